/*
 * Pairs a sign-reward copywriting text with a day count that defaults to zero when a constructor
 * call omits it.
 */
package com.veldato.maiduidui.http.model

data class VipModuleSignRewardPrompt(
    val day: Int = 0,
    val copywriting: String?
)
