/*
 * Holds one item's fields and derives its bottom-right caption, choosing the text by
 * informationType and reading localized strings through the shared application instance.
 */
package com.veldato.maiduidui.http.model.fentaRa

import app.playback.TimeFormatter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.hk.TransformHKParam

data class VodItemModel(
    val uuid: String,
    val vodType: Int,
    val seq: Int,
    @TransformHKParam
    val name: String?,
    val totalNum: Int,
    val updateNum: Int,
    val introduction: String?,
    val coverImage: String,
    val sideImage: String?,
    val downImage: String?,
    val cornerImage: String?,
    val freeDesc: String?,
    val hotNum: Int? = null,
    var metaData: String = "-1",
    var isUploadDot: Boolean = false, // 是否上报埋点
    @TransformHKParam
    var starring: String?,
    var materialName: String?,
    var informationType: Int?,
    var duration: Int = 0, // 视频时长
) {
    // 底部右侧文案
    fun rightBottomText() : String? {
        // Null or any informationType other than 0 to 3 matches no branch and falls through to
        // null.
        when(informationType) {
            0 -> {
                // An ended series shows its total count only when totalNum is positive; zero
                // returns null.
                if (totalNum > 0) return MddApplication.app.getString(R.string.episode_status_end, totalNum.toString())
            }
            1 -> {
                return MddApplication.app.getString(R.string.episode_status_update_to, updateNum.toString())
            }
            2 -> {
                return MddApplication.app.getString(R.string.episode_status_coming_soon)
            }
            3 -> {
                // The duration is formatted as a clock string only when positive, so the default 0
                // yields no caption.
                if (duration > 0) return TimeFormatter.formatClock(duration)
            }
        }
        return null
    }
}
