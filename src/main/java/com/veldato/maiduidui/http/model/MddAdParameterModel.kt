/*
 * Bundles nullable ad data, strategy lists, device number and whitelist flag.
 */
package com.veldato.maiduidui.http.model

data class MddAdParameterModel(
    val adData: List<AdData>?,
    val strategy: List<Strategy>?,
    val eDeviceNum: String?,
    val inShakeWhitelist: Int?
)
