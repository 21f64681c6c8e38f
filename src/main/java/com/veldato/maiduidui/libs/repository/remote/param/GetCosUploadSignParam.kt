package com.veldato.maiduidui.libs.repository.remote.param

/**
 * 上传凭证接口请求参数
 */
data class GetCosUploadSignParam(
    val type: Int,
    val fileName: String,
    val fileSize: Long,
) : RemoteParam()
