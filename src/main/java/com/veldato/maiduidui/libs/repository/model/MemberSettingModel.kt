/*
 * Holds one member setting as a nullable key and integer flag.
 */
package com.veldato.maiduidui.libs.repository.model

data class MemberSettingModel(
    val settingEnum: String?,
    val isOpen: Int?
) : RepositoryModel()
