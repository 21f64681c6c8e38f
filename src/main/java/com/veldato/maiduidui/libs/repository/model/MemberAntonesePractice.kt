/*
 * Pairs a member's practice level with the image for that level.
 */
package com.veldato.maiduidui.libs.repository.model

data class MemberAntonesePractice(
    val level: Int = 0,//等级
    val levelImg: String? = null, //等级对应img
)
