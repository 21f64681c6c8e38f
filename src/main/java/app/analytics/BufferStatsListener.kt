/*
 * Sends a periodic download-statistics report for a playing video. bind installs one listener on a
 * player, or refreshes the video id and number on a listener already installed. onStats, when
 * called with a PlayStatsReporter, reads the play and buffer deltas and the speed figures, skips
 * reports with nothing to say, and resets the speed sampler. It then sends one minute_bit_download
 * entry built from those figures, the player's user agent, the sign taken from the source URL, and
 * the buffer profile log.
 */
package app.analytics

import android.text.TextUtils
import app.player.PlayStatsReporter
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.videoplayer.VodPlayerWrapper
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import player.PlayStatsListener
import com.veldato.maiduidui.log.LogManager

/**
 * 播放下载统计（播放/缓冲增量与速率）的上报监听器。
 */
class BufferStatsListener(
    private val tag: String,
    private var vodUuid: String?,
    private var num: Int,
    private val player: VodPlayerWrapper
) : PlayStatsListener {

    override fun onStats(statsHelper: PlayStatsReporter) {
        val playerDeltaGap = statsHelper.playPositionDelta
        val playoutIntervalMs = statsHelper.lastReportTime
        val bufferDeltaGap = statsHelper.bufferPositionDelta
        // Nothing is sent when the duration is not positive, the interval is not positive, or
        // neither delta grew. One growing delta is enough, so a play delta of 0 with a buffer
        // delta of 2048 still reports.
        if (player.durationSec <= 0 || playoutIntervalMs <= 0 || (playerDeltaGap <= 0 && bufferDeltaGap <= 0)) return
        // A null or empty vodUuid falls back to the player's source URL as the video identity.
        val videoIdentity = if (TextUtils.isEmpty(vodUuid)) player.sourceUrl else vodUuid
        val maxRate = statsHelper.maxSpeed
        val minRate = statsHelper.minSpeed
        val averRate = statsHelper.averageSpeed
        // The three rates are read before the sampler is reset. An early return above leaves the
        // sampler untouched.
        statsHelper.resetSpeedSampler()
        val clientSign = player.userAgent
        val kbValue = 1024L
        val informationEvent = LogFormatter.newLogLabel(15)
        // Both deltas are divided by 1024 before sending, so a delta of 3072 goes out as 3.
        informationEvent.putParam0("PARAM_0", playerDeltaGap / kbValue)
        informationEvent.putParam1("PARAM_1", playoutIntervalMs)
        informationEvent.putParam2("PARAM_2", bufferDeltaGap / kbValue)
        informationEvent.putParam3("PARAM_3", -1)
        informationEvent.putParam4("PARAM_4", -1)
        informationEvent.putParam5("PARAM_5", videoIdentity)
        informationEvent.putParam6("PARAM_6", num)
        informationEvent.putParam7("PARAM_7", -1)
        informationEvent.putParam8("PARAM_8", 1)
        informationEvent.putParam9("PARAM_9", -1)
        informationEvent.putParam10("PARAM_10", clientSign)
        informationEvent.putParam11("PARAM_11", MddPlayerBufferLimitHelper.companion.extractSign(player.sourceUrl))
        informationEvent.putParam12("PARAM_12", maxRate)
        informationEvent.putParam13("PARAM_13", minRate)
        informationEvent.putParam14("PARAM_14", averRate)
        val jsonObject = LogFormatter.createLogDetail(null).append(player.bufferProfileLog)
        LogManager.reportDetail(
            "-1", "minute_bit_download", informationEvent,
            LogFormatter.newLogValue(), jsonObject
        )
    }

    companion object {
        /**
         * @param vodUuid 视频id
         * @param player 正在播放的视频
         */
        fun bind(tag: String, vodUuid: String?, num: Int, player: VodPlayerWrapper?) {
            if (TextUtils.isEmpty(tag) || player == null) return
            player.setStatsEnabled(true)
            val mediaStats = player.getMediaStats()
            // A null media-stats object gives a null listener, so a new listener is installed in
            // that case too.
            val listener = mediaStats?.getListener()
            if (listener == null) {
                player.setNetListener(
                    BufferStatsListener(
                        tag,
                        vodUuid,
                        num,
                        player
                    )
                )
            } else if (listener is BufferStatsListener) {
                // An existing BufferStatsListener is updated in place rather than replaced, which
                // is why vodUuid and num are var. A listener of any other type is left as it is.
                listener.vodUuid = vodUuid
                listener.num = num
            }
        }
    }

    override fun isEnabled(): Boolean = false
}
