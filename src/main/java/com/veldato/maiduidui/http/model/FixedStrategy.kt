package com.veldato.maiduidui.http.model

/**
 * 固定频次策略
 *
 * @property limit 有限制
 * @property noLimit 无限制
 */
data class FixedStrategy(
    /**
     * 有限制
     */
    val limit: List<Limit>?,

    /**
     * 无限制
     */
    val noLimit: List<Float>?,
)
