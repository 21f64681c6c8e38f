/*
 * Carries a card module decoded by Gson: a list of cards with redirect data, plus fields marked
 * @Transient, which Gson skips by default, so callers fill them in after parsing. isEmpty and
 * isReady let callers check the card list before using it.
 */
package com.veldato.maiduidui.http.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.common.hk.TransformHKParam

data class YearVipAnimCardModuleModel(
    var uuid: Long = 0,
    var describe: String?,
    var leftButtonText: String?,
    var rightButtonText: String?,
    var bubbleText: String?,
    var redirectType: Int = -1,
    var redirectValue: String?,
    var routeUrl: String?,
    @field:TransformHKParam
    var cardList: List<YearVipPageCardBean>? = null,
    @Transient
    var requestLogId: String? = null,
    @Transient
    var moduleItemPosition: Int? = null,
    @Transient
    var itemPosition: Int? = null,
    @Transient
    var moduleUuid: String? = null
) {
    /**
     * True when cardList is null or has no items.
     */
    fun isEmpty(): Boolean {
        return cardList.isNullOrEmpty()
    }

    /**
     * A null list counts as zero, so null or four cards gives false and five or more gives true.
     */
    fun isReady() = (cardList?.size ?: 0) >= 5

    /**
     * Gson fills routeUrl from either the "routeUrl" or the "mddUrl" JSON key.
     */
    data class YearVipPageCardBean(
        val uuid: Long,
        @field:TransformHKParam
        var title: String?,
        var seq: Int = -1,
        val bigImg: String?,
        val iconImg: String?,
        val notSelectIconImg: String?,
        @SerializedName(value = "routeUrl", alternate = ["mddUrl"])
        val routeUrl: String?,
        val redirectType: Int = -1,
        val redirectValue: String?
    ) {
        /**
         * TextUtils.equals treats two null strings as equal, so cards with matching null fields
         * compare as the same.
         */
        fun isSameContent(other : YearVipPageCardBean): Boolean {
            return uuid == other.uuid &&
                    TextUtils.equals(title, other.title) &&
                    seq == other.seq &&
                    TextUtils.equals(bigImg, other.bigImg) &&
                    TextUtils.equals(iconImg, other.iconImg) &&
                    TextUtils.equals(routeUrl, other.routeUrl) &&
                    redirectType == other.redirectType &&
                    TextUtils.equals(redirectValue, other.redirectValue)
        }
    }
}
