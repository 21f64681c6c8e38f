package ad.model

/**
 * @describe 下载类广告的应用信息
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
