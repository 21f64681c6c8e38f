/*
 * Holds a tab id, defaulting to zero, and an optional name.
 */
package com.veldato.maiduidui.libs.repository.model

data class MultiEpisodeTabModel(
    val id: Long = 0L,
    val tabName: String? = null,
)
