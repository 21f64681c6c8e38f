/*
 * Converts a network collection model into a display bean and picks which image to show for an
 * item. Null strings become "" and isChecked always starts false. The seq and isChecked fields
 * stay mutable so ordering and selection can change after parsing.
 */
package com.veldato.maiduidui.model.bean

import android.text.TextUtils

import com.veldato.maiduidui.http.model.CollectionVodListModel

class CollectionVodListBean(
        val uuid: String = "",
        val coverImage: String = "",
        val downImage: String = "",
        val sideImage: String = "",
        val name: String = "",
        val totalNum: Int = 0,
        val playNum: Long = 0,
        val isVip: Int = 0,
        val time: Long = 0,
        val num: Int = 0,
        val updateNum: Int = 0,
        val topNewNum: Int = 0,
        var seq: Int = 0,
        var isChecked: Boolean = false
) : Bean {
    companion object {
        /**
         * Numeric fields are copied unchanged; only the five string fields need null handling, and
         * isChecked is set to false whatever the model holds.
         */
        fun parseMode(model: CollectionVodListModel): CollectionVodListBean {
            return CollectionVodListBean(
                    model.uuid ?: "",
                    model.coverImage ?: "",
                    model.downImage ?: "",
                    model.sideImage ?: "",
                    model.name ?: "",
                    model.totalNum,
                    model.playNum,
                    model.isVip,
                    model.time,
                    model.num,
                    model.updateNum,
                    model.topNewNum,
                    model.seq,
                    false
            )
        }
    }

    // Cover image first, then the preferred orientation, then the other one.
    fun getImageV2(isVerticalFirst: Boolean): String {
        // Example: coverImage empty, isVerticalFirst false, sideImage empty and downImage "d"
        // gives "d"; if all three are empty the result is "".
        return if (!TextUtils.isEmpty(coverImage)) {
            coverImage
        } else if (!TextUtils.isEmpty(if (isVerticalFirst) downImage else sideImage)) {
            if (isVerticalFirst) downImage else sideImage
        } else if (!TextUtils.isEmpty(if (isVerticalFirst) sideImage else downImage)) {
            if (isVerticalFirst) sideImage else downImage
        } else ""
    }
}
