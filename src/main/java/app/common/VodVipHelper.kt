/*
 * Checks an episode against purchase, free-limit and membership state, and supplies localized tip
 * strings for the related dialogs.
 */
package app.common

import android.content.Context
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.util.UserSession
import quicklogin.VodBuyHelper

/**
 * 单集 VIP 判定及相关提示文案。
 */
class VodVipHelper {
    companion object {
        @JvmStatic
        fun isVipRequired(videoInfo: VideoEpisode?): Boolean {
            if (videoInfo == null) {
                return false
            }

            // A bought section returns true before the free-limit and VIP-type checks.
            if (VodBuyHelper.isSectionBought(videoInfo.getVodUuid(), videoInfo.getNum())) {
                return true
            }

            val vip = videoInfo.isVipSaction
            val freeLimit = videoInfo.isFreeLimit
            // For example, type 3 without a year card gives false. Besides missing memberships,
            // only a null episode gives false.
            return if (freeLimit == 1) {
                true
            } else when (vip) {
                1 -> UserSession.isVodVip()
                3 -> UserSession.isYearCardVip()
                else -> true
            }
        }

        @JvmStatic
        fun getBitrateWatchTips(context: Context?): String {
            // A null context falls back to MddApplication.getApp(), so these getters work without
            // an activity.
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_vod_vip_bitrate_watch_tips)
        }

        @JvmStatic
        fun getVipOpenTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_vod_vip_open_tips)
        }

        @JvmStatic
        fun getYearVipBitrateWatchTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_year_vip_bitrate_watch_tips)
        }

        @JvmStatic
        fun getYearVipOpenTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_year_vip_open_tips)
        }
    }
}
