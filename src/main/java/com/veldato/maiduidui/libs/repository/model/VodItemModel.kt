/*
 * Describes one video item for listing; rightBottomText picks the corner label from
 * informationType, using provider string resources or a formatted duration.
 */
package com.veldato.maiduidui.libs.repository.model

import com.veldato.maiduidui.common.hk.TransformHKParam
import com.veldato.maiduidui.libs.repository.R
import app.config10.ProviderHolder
import app.player.TimeFormatter

data class VodItemModel(
    val uuid: String,
    val vodType: Int,
    val seq: Int,
    @TransformHKParam val name: String?,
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
    var isUploadDot: Boolean = false,
    @TransformHKParam
    var starring: String?,
    var materialName: String?,
    var informationType: Int = -1,
    var duration: Int = 0
) {
    /**
     * Returns null for unknown types, for type 0 with no positive totalNum and for type 3 with no
     * positive duration.
     */
    fun rightBottomText(): String? {
        return when (informationType) {
            0 ->  // 完结
                if (totalNum <= 0) {
                    null
                } else {
                    // For example, a totalNum of 12 is passed as "12" into episode_status_total.
                    ProviderHolder.getProvider().getString(
                        R.string.episode_status_total, "$totalNum"
                    )
                }

            1 ->  // 更新
                ProviderHolder.getProvider().getString(
                    R.string.episode_status_update_to, "${updateNum}"
                )

            2 ->  // 即将开播
                ProviderHolder.getProvider().getString(R.string.episode_status_coming_soon)

            3 ->  // 时长
                if (duration > 0) {
                    TimeFormatter.formatDuration(duration)
                } else {
                    null
                }

            else -> null // 未知类型, 不显示
        }
    }
}
