/*
 * Extends DanmuModel with a type, sender info, an image URL, a gift count and two bitmaps. The
 * sender's avatar URL, nickname and uuid are not stored separately; they are read through from
 * memberBaseInfo.
 */
package com.veldato.maiduidui.model

import android.graphics.Bitmap
import android.text.TextUtils
import app.util5.NumberUtils2
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo
import com.veldato.maiduidui.videoplayer.bean.DanmuModel

data class LiveDanmuModel(

    var type: Int = 3

) : DanmuModel() {
    /**
     * When null, headImage, nikeName, subNikeName and memberUuid all return null.
     */
    var memberBaseInfo: MemberBaseInfo? = null
    var imgUrl: String? = null
    var giftNum: Int = 0
    var avatarBitmap: Bitmap? = null
    var giftBitmap: Bitmap? = null

    val headImage: String?
        get() {
            return memberBaseInfo?.headimgurl
        }

    val nikeName: String?
        get() {
            return memberBaseInfo?.nickName
        }

    // Nickname cut to 12 characters, with "..." appended when it was shortened
    val subNikeName: String?
        get() {
            return nikeName?.run {
                var str = NumberUtils2.truncateByWidth(this, 12)
                // TextUtils.equals compares contents, so the "..." is added only when
                // truncateByWidth returned something different from the full nickname.
                if (!TextUtils.equals(str, this)) {
                    str += "..."
                }

                str
            }
        }

    val memberUuid: String?
        get() {
            return memberBaseInfo?.memberUuid
        }
}
