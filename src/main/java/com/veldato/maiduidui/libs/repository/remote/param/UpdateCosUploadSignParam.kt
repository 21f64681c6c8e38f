/*
 * Request data pairing a uuid with an accessUrl; both are required.
 */
package com.veldato.maiduidui.libs.repository.remote.param

data class UpdateCosUploadSignParam(
    val uuid: String,
    val accessUrl: String
) : RemoteParam()
