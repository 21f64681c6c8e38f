/*
 * Carries a strategy code, untyped strategy data and an integer request source.
 */
package com.veldato.maiduidui.http.model

/**
 * strategyData is typed Any?, so callers must check its runtime type before use.
 */
data class Strategy(val code: String?, val strategyData: Any?, val requestSource: Int)
