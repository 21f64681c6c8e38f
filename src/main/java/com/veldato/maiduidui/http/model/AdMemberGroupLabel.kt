/*
 * Holds one member-group label as a name, value and key, each nullable.
 */
package com.veldato.maiduidui.http.model

data class AdMemberGroupLabel(
    val labelName: String?,
    val labelValue: String?,
    val labelKey: String?
)
