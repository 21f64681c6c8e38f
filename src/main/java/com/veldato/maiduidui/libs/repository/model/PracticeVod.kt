package com.veldato.maiduidui.libs.repository.model

/**
 * 影片清单数据
 * @property uuid String?
 * @property name String?
 * @property coverImage String?
 * @property oriUrl String?
 * @constructor
 */
data class PracticeVod(
    val uuid: String? = null,
    val name: String? = null,
    val coverImage: String? = null,
    val oriUrl: String? = null
)
