/*
 * Wraps one nullable white-list flag, so callers must handle null apart from false.
 */
package com.veldato.maiduidui.libs.repository.model

data class PostComponentWhiteMemberModel(
    val isWhiteMember: Boolean?//是否是白名单成员
)
