/*
 * Sends play-stage ad events for video-on-demand pages, first stamping each log bean with the
 * episode that VodDetailData reports as playing; only reportHide also sets showTime.
 * reportShowOnce keeps a per-instance uuid list, so each ad's show is sent once until
 * clearReported empties it.
 */
package ad.playback

import android.content.Context
import app.analytics.AdInternalLogReporter
import app.playback.AdTimer
import com.veldato.maiduidui.model.bean.AdInternalLogBean
import com.veldato.maiduidui.entry.VodDetailData

class VodAdLogger {

    private val reportedUuids = ArrayList<String>()

    fun reportShow(context: Context, category: String, log: AdInternalLogBean, vodData: VodDetailData, blankWidth: String?) {
        log.episodeUuid = vodData.currentEpisodeUuid
        log.episodeNum = vodData.playingEpisodeNum
        AdInternalLogReporter.reportClickSimple(context, category, log, blankWidth)
    }

    fun reportHide(context: Context, category: String, log: AdInternalLogBean, vodData: VodDetailData) {
        log.showTime = System.currentTimeMillis() - log.startShowTime
        log.episodeUuid = vodData.currentEpisodeUuid
        log.episodeNum = vodData.playingEpisodeNum
        AdInternalLogReporter.reportClose(context, category, log)
    }

    fun reportProgress(context: Context, category: String, log: AdInternalLogBean, eventType: Int, isVideoChange: Int, currentPosition: Int, vodData: VodDetailData, stats: AdTimer?, blankWidth: String?) {
        log.episodeUuid = vodData.currentEpisodeUuid
        log.episodeNum = vodData.playingEpisodeNum
        // eventType, isVideoChange, currentPosition and stats pass through unchanged; this method
        // only adds the episode fields.
        AdInternalLogReporter.reportPlay(context, category, log, eventType, isVideoChange, currentPosition, stats, blankWidth)
    }

    /**
     * At most one report per uuid until clearReported. Episode fields and isTsVideo are set only
     * when the report is actually sent.
     */
    fun reportShowOnce(context: Context, category: String, log: AdInternalLogBean, vodData: VodDetailData, blankWidth: String?) {
        // A null uuid is keyed as "-1", so every log without a uuid after the first is skipped.
        if (reportedUuids.contains(log.uuid ?: "-1")) return
        reportedUuids.add(log.uuid ?: "-1")
        log.episodeUuid = vodData.currentEpisodeUuid
        log.episodeNum = vodData.playingEpisodeNum
        log.isTsVideo = true
        AdInternalLogReporter.reportShow(context, category, log, blankWidth)
    }

    fun clearReported() {
        // After clearing, the next reportShowOnce for any uuid is sent again.
        reportedUuids.clear()
    }
}
