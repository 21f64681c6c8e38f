package com.veldato.maiduidui.libs.repository.model

/**
 * 粤语俚语收藏的结果模型
 */
data class CantoneseSlangCollectionResultModel(
    // 粤语俚语单元id
    val uuid: Long = 0L,
    // 收藏状态
    val isCollected: Int = 0
)
