/*
 * Request data pairing an uploadUrl with a filePath; neither has a default.
 */
package com.veldato.maiduidui.libs.repository.remote.param

data class UploadFileToCosParam(
    val uploadUrl: String,
    val filePath: String
) : RemoteParam()
