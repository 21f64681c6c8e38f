/*
 * Describes one option with its vote count, vote rate and Int selected and answer flags.
 */
package com.veldato.maiduidui.libs.repository.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills imageUrl from the JSON key imgUrl.
 */
class PostComponentOptionModel(
    val uuid: String?,
    val optionName: String?,
    val optionDescription: String?,
    @SerializedName("imgUrl")
    val imageUrl: String?,
    val voteNum: Int?,
    val voteRate: Float?,
    val isSelected: Int?,
    val isAnswerOption: Int?
)
