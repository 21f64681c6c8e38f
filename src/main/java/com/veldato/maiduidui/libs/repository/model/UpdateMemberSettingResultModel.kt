/*
 * Pairs a nullable result code with a nullable member setting, as a RepositoryModel.
 */
package com.veldato.maiduidui.libs.repository.model

data class UpdateMemberSettingResultModel(
    val result: Int?,
    val setting: MemberSettingModel?
) : RepositoryModel()
