/*
 * Computes watched-content duration in seconds by subtracting ad time, which is reported in
 * milliseconds and divided by 1000 first. getPlayDuration uses the view's own counter when insert
 * ads are on. getPlayerDuration reads the underlying player, using its source pts when TS ads are
 * added, and getPlayerDurationOf routes a view to it.
 */
package app.player

import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.MddVideoPlayer

/**
 * 播放时长计算工具类
 * 
 * 能力：
 * - 计算画面播放累计时长（扣除广告播放时长）
 * - 计算底层播放器的播放累计时长
 * - 根据 TS 标签进行判断
 */
class PlayDurationUtil {

    companion object {

        /**
         * 获取指定播放器的画面播放累计时长（单位：秒）
         * 逻辑：分段模式下先扣除广告播放累计时长
         * 
         * @param videoView 播放器实例
         * @return 画面播放累计时长（秒）
         */
        fun getPlayDuration(videoView: MddVideoView?): Int {
            if (videoView == null) return 0
            val playDuration = videoView.getVideoPlayDuration()
            
            if (!videoView.isInsertAdEnabled()) return playDuration
            
            //广告播放结束才能获取到正确的数进行减法，否则会出现负数
            val realTime = playDuration - (videoView.getAdTotalDuration() / 1000).toInt()
            // A zero or negative difference falls back to the unadjusted counter: 8 s played with
            // 12000 ms of ads gives -4, so 8 is returned.
            if (realTime <= 0) {
                val temp = videoView.getVideoPlayDuration()
                return temp
            }
            return realTime
        }

        /**
         * 获取底层播放器的画面播放累计时长（单位：秒）
         * 逻辑：扣除广告播放累计时长
         * 
         * @param player 底层播放器实例
         * @return 播放累计时长（秒）
         */
        fun getPlayerDuration(player: MddVideoPlayer?): Int {
            if (player == null) {
                return 0
            }
            
            return if (player.isAddTsAd()) {
                // Two is taken off the pts and negatives clamp to 0. A zero result falls back to
                // duration minus ad seconds when that is positive, e.g. pts 1, duration 60, ads
                // 15000 ms gives 45.
                val currentPts = player.getCurrentMddSourcePts().toInt() - 2
                val result = if (currentPts > 0) currentPts
                else 0
                val adSeconds = (player.getAdTotalDuration() / 1000).toInt()
                if (result == 0 && player.getDuration() > adSeconds) {
                    return player.getDuration() - adSeconds
                }
                result
            } else {
                player.getDuration()
            }
        }

        /**
         * 获取播放器底层播放器的画面播放累计时长（单位：秒）
         * 
         * @param videoView 播放器实例
         * @return 播放累计时长（秒）
         */
        fun getPlayerDurationOf(videoView: MddVideoView?): Int {
            return getPlayerDuration(videoView?.getMediaPlayer())
        }

        /**
         * 根据 TS 标签判断（标签值不小于 10000）
         * 
         * @param tsTag TS 标签
         * @return 标签值是否不小于 10000
         */
        fun isLongVideoTag(tsTag: Int): Boolean = tsTag >= 10000
    }
}
