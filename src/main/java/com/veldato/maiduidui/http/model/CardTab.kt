/*
 * Holds one switchable tab of a card as read by Gson; the link field takes JSON key routeUrl, or
 * mddUrl as an alternate name.
 */
package com.veldato.maiduidui.http.model

import com.google.gson.annotations.SerializedName

data class CardTab(
    /**卡片-切换Tab-id*/
    val uuid: Long?,
    /**卡片-切换Tab-名称*/
    val name: String?,
    /**卡片-切换Tab-图标*/
    val img: String?,
    /**点击类型*/
    val redirectType: Int? = 0,
    /**点击跳转内容*/
    val redirectValue: String?,
    /**跳转链接，序列化名为 routeUrl，兼容 mddUrl*/
    @SerializedName(value = "routeUrl", alternate = ["mddUrl"])
    val mddUrl: String?
)
