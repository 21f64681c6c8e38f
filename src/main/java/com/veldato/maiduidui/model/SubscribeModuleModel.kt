/*
 * Carries a single subscription flag, which stays false unless set otherwise.
 */
package com.veldato.maiduidui.model

data class SubscribeModuleModel(
    var isSub: Boolean = false
)
