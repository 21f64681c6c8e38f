package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity

/**
 * app下载信息
 */
data class AdDownloadAppInfo(
    val appName: String?,
    val appVersionName: String?,
    val appSize: Long?,
    val appPublisher: String?,
    val privacyAgreementUrl: String?,
    val permissionUrl: String?,
    val functionUrl: String?
)
