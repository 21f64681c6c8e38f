/*
 * Holds one resource entry for a multi-episode tab; every field has a default, so null or 0 means
 * absent data.
 */
package com.veldato.maiduidui.libs.repository.model

data class MultiEpisodeTabResourceModel(
    val uuid: String? = null,
    val coverImage: String? = null,
    val name: String? = null,
    val sactionUuid: String? = null,
    val duration: Int = 0,
    val size: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val oriUrl: String? = null
)
