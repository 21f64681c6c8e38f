/*
 * Carries optional uuid, name, cover image and play URL strings for one video, each null by
 * default.
 */
package com.veldato.maiduidui.libs.repository.model

data class SlangAnalysisVod(
    val uuid: String? = null,
    val name: String? = null,
    val coverImage: String? = null,
    val playUrl: String? = null
)
