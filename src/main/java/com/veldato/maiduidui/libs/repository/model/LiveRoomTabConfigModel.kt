/*
 * Holds one live-room tab config; uuid, status, seq and the jump fields drive
 * LiveRoomTabConfigFilter's validation and ordering.
 */
package com.veldato.maiduidui.libs.repository.model

import com.google.gson.annotations.SerializedName

data class LiveRoomTabConfigModel(
    val uuid: Long = 0L,
    val status: Int? = null,
    @SerializedName("tabName")
    val tabName: String? = null,
    val seq: Int = 0,
    val liveAnchorUuid: Long = 0L,
    val jumpType: String? = null,
    val jumpContent: String? = null,
    val isLimitedTime: Int = 0
)
