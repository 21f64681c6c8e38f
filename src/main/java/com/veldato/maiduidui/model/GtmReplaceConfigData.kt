/*
 * Groups Android-specific config entries, the common ConfigData and a version number.
 */
package com.veldato.maiduidui.model

data class GtmReplaceConfigData(
    val androidConfig: List<AndroidConfig>?,
    val commonConfig: ConfigData?,
    val version: Int?,
)
