package com.veldato.maiduidui.libs.repository.model

/**
 * 查询得分数据
 * @property level Int
 * @property levelImg String?
 * @property scoreTaskStatus Int
 * @property errorCorrectionDetailDto ErrorCorrectionDetail?
 * @constructor
 */
data class QueryCantonesePracticeScoreModel(
    val level: Int = 0,
    val levelImg: String?,
    val scoreTaskStatus: Int = 0,
    var errorCorrectionDetailDto: ErrorCorrectionDetail? = null
)
