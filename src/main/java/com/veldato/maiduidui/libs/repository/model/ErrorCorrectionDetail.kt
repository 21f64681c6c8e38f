package com.veldato.maiduidui.libs.repository.model

/**
 * 纠错-正确和错误
 */
data class ErrorCorrectionDetail(
    val correct: IntArray? = null,
    val error: IntArray? = null,
)
