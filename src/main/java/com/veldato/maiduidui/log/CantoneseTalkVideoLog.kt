/*
 * Builds and sends analytics events for the follow detail page of CantoneseTalkVideoActivity. Each
 * method assembles a label, a value and a detail with LogFormatter and passes them to
 * LogManager.recordTyped2 under the page id "follow_detail_page". vodData supplies the daily model
 * uuid, the practice vod uuid, the theme and the golden phrase text that most events carry. Show
 * events for slang cards and analysis videos are sent at most once per key for the life of this
 * object, through reportedKeys. Video timing state is shared by onVideoStart, onVideoProgress and
 * reportVodPlay, so the play report reads playType before onVideoStart changes it.
 */
package com.veldato.maiduidui.log

import com.veldato.maiduidui.log.LogManager
import android.content.Context
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.model.bean.CantoneseDetailData
import com.veldato.maiduidui.videoplayer.MddVideoView
import kotlin.math.abs
import kotlin.math.min
import app.playback.PlaybackStats

/**
 * Log reporting for [com.veldato.maiduidui.activity.CantoneseTalkVideoActivity].
 */
class CantoneseTalkVideoLog(
    val activity: CantoneseTalkVideoActivity,
    val vodData: CantoneseDetailData
) {
    /**
     * Sent as the play type in vod_play: the first report after construction carries 0, and every
     * later one carries 5, which onVideoStart sets after reporting.
     */
    var playType: Int = 0
    /**
     * Rounded watch total, in seconds, seen by the previous onVideoProgress report; it is the
     * baseline for the next delta.
     */
    var lastPlaySecond: Long = 0
    /**
     * Start time of the play stats seen by the previous progress report, used as the identity of a
     * play session; -1 means none has been seen yet.
     */
    var lastVideoId: Long = -1
    /**
     * Keys of show events already sent; nothing in this class clears it, so each key is reported
     * once per instance.
     */
    private val reportedKeys = mutableListOf<String>()

    /**
     * The type keeps slang card shows (1) apart from analysis video shows (2), so uuid "42" gives
     * "key_1_42" and "key_2_42" and each can be sent once.
     */
    fun buildKey(id: String, type: Int): String = "key_${type}_${id}"

    // ---- follow page ----

    fun reportFollowMode() {
        // The count given to createLogLabel matches the number of params put after it, here two:
        // the daily model uuid and the practice vod uuid.
        val label = LogFormatter.createLogLabel(activity, 2)
            .putParam0("PARAM_0", vodData.dateModel?.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.practiceVod?.uuid)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildGoldenPhrasesParams())
        LogManager.recordTyped2("follow_detail_page", "follow_mode_click", label, LogFormatter.createLogValue(activity), detail)
    }

    /**
     * Returns a fresh builder on each call, so every event appends its own copy of the shared
     * golden phrase fields.
     */
    fun buildGoldenPhrasesParams(): LogFormatter.LogJsonBuilder {
        return LogFormatter.newLogJsonBuilder()
            .putText("golden_phrases_theme", vodData.dateModel?.theme)
            .putText("golden_phrases_text", vodData.dateModel?.findGoldenPhrasesText())
    }

    fun reportPlaybackClick() {
        val label = LogFormatter.createLogLabel(activity, 2)
            .putParam0("PARAM_0", vodData.dateModel?.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.practiceVod?.uuid)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildGoldenPhrasesParams())
        LogManager.recordTyped2("follow_detail_page", "follow_playback_click", label, LogFormatter.createLogValue(activity), detail)
    }

    fun reportVoiceClick(voiceTag: Int) {
        // Same label as the other follow events, plus the voice tag as a third param.
        val label = LogFormatter.createLogLabel(activity, 3)
            .putParam0("PARAM_0", vodData.dateModel?.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.practiceVod?.uuid)
            .putParam2("PARAM_2", voiceTag)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildGoldenPhrasesParams())
        LogManager.recordTyped2("follow_detail_page", "follow_voice_click", label, LogFormatter.createLogValue(activity), detail)
    }

    fun reportGetPrizeClick(dateUuid: Long, tt: Int, allLadderUuidList: List<Long>) {
        // Joins the ladder uuids with underscores, so [3, 7, 9] becomes "3_7_9"; an empty list is
        // sent as "-1".
        val ladders = if (allLadderUuidList.isEmpty()) "-1"
        else allLadderUuidList.joinToString("_") { it.toString() }
        val label = LogFormatter.createLogLabel(activity, 3)
            .putParam0("PARAM_0", dateUuid)
            .putParam1("PARAM_1", tt)
            .putParam2("PARAM_2", ladders)
        val detail = LogFormatter.createLogDetail(activity)
        LogManager.recordTyped2("follow_detail_page", "get_prize_click", label, LogFormatter.createLogValue(activity), detail)
    }

    fun reportOpenTeachingMode() {
        // Falls back to "-1" when the daily model or its practice vod is missing.
        val practiceVodUuid = vodData.dateModel?.practiceVod?.uuid ?: "-1"
        val label = LogFormatter.createLogLabel(activity, 1)
            .putParam0("PARAM_0", practiceVodUuid)
        val detail = LogFormatter.createLogDetail(activity)
        LogManager.recordTyped2("follow_detail_page", "open_teaching_mode_click", label, LogFormatter.createLogValue(activity), detail)
    }

    // ---- video ----

    fun onVideoStart(videoView: MddVideoView) {
        // Reports first so that vod_play carries the playType in effect before this start.
        reportVodPlay(videoView)
        playType = 5
    }

    fun reportPlaySpeedClick(speed: Float, speedIndex: Int) {
        // The second and third params are fixed placeholders; only the speed and its index vary.
        val label = LogFormatter.createLogLabel(activity, 5)
            .putParam0("PARAM_0", vodData.dateModel?.practiceVod?.uuid)
            .putParam1("PARAM_1", LogFormatter.INVALID_ID)
            .putParam2("PARAM_2", "-1")
            .putParam3("PARAM_3", speed)
            .putParam4("PARAM_4", speedIndex)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildGoldenPhrasesParams())
        LogManager.recordTyped2("follow_detail_page", "play_speed_click", label, LogFormatter.createLogValue(activity), detail)
    }

    // ---- slang ----

    fun reportSlangPlayClick(cantoneseSlang: CantoneseSlang?) {
        // A null slang drops the event without reporting anything.
        if (cantoneseSlang == null) return
        val label = LogFormatter.createLogLabel(activity, 2)
            .putParam0("PARAM_0", cantoneseSlang.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.uuid)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildSlangParams(cantoneseSlang))
        LogManager.recordTyped2("follow_detail_page", "slang_play_click", label, LogFormatter.createLogValue(activity), detail)
    }

    fun buildSlangParams(cantoneseSlang: CantoneseSlang): LogFormatter.LogJsonBuilder {
        return LogFormatter.newLogJsonBuilder()
            .putText("golden_phrases_theme", vodData.dateModel?.theme)
            .putText("golden_phrases_text", vodData.dateModel?.findGoldenPhrasesText())
            .putText("slang_text", cantoneseSlang.slangCantonese)
    }

    fun reportSlangCollect(cantoneseSlang: CantoneseSlang?, isCollect: Boolean) {
        if (cantoneseSlang == null) return
        val label = LogFormatter.createLogLabel(activity, 2)
            .putParam0("PARAM_0", cantoneseSlang.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.uuid)
        val detail = LogFormatter.createLogDetail(activity)
        // One method serves both directions; the flag picks the event id.
        val eventId = if (isCollect) "slang_collect" else "slang_collect_cancel"
        LogManager.recordTyped2("follow_detail_page", eventId, label, LogFormatter.createLogValue(activity), detail)
    }

    fun reportVodClick(cantoneseSlang: CantoneseSlang?) {
        if (cantoneseSlang == null) return
        val featuredUuid = cantoneseSlang.slangAnalysisVod?.uuid
        // Slangs without an analysis video send no click event.
        if (featuredUuid != null) {
            val label = LogVodShowClickLabelData.createDef(activity, featuredUuid, 3)
                .setCardBhvType("0")
            val detail = LogFormatter.createLogDetail(activity)
                .append(buildSlangVodParams(cantoneseSlang))
            LogManager.recordTyped2("follow_detail_page", "vod_click", label, LogFormatter.createLogValue(activity), detail)
        }
    }

    fun reportVodShow(cantoneseSlang: CantoneseSlang) {
        val featuredUuid = cantoneseSlang.slangAnalysisVod?.uuid
        if (featuredUuid != null) {
            // Adds the key before sending, so any later show of the same video is skipped even if
            // this send does nothing.
            val key = buildKey(featuredUuid, 2)
            if (key in reportedKeys) return
            reportedKeys.add(key)
            val label = LogVodShowClickLabelData.createDef(activity, featuredUuid, 3)
                .setCardBhvType("0")
            val detail = LogFormatter.createLogDetail(activity)
                .append(buildSlangVodParams(cantoneseSlang))
            LogManager.recordTyped2("follow_detail_page", "vod_show", label, LogFormatter.createLogValue(activity), detail)
        }
    }

    fun buildSlangVodParams(cantoneseSlang: CantoneseSlang): LogFormatter.LogJsonBuilder {
        return LogFormatter.newLogJsonBuilder()
            .putLong("golden_phrases_uuid", vodData.dateModel?.uuid ?: 0L)
            .putText("golden_phrases_theme", vodData.dateModel?.theme)
            .putText("golden_phrases_text", vodData.dateModel?.findGoldenPhrasesText())
            .putLong("slang_uuid", cantoneseSlang.uuid)
            .putText("slang_text", cantoneseSlang.slangCantonese)
    }

    fun reportSlangCardShow(cantoneseSlang: CantoneseSlang) {
        // Card shows are keyed by slang uuid with type 1, separate from the video shows keyed in
        // reportVodShow.
        val key = buildKey(cantoneseSlang.uuid.toString(), 1)
        if (key in reportedKeys) return
        reportedKeys.add(key)
        val label = LogFormatter.createLogLabel(activity, 2)
            .putParam0("PARAM_0", cantoneseSlang.uuid)
            .putParam1("PARAM_1", vodData.dateModel?.uuid)
        val detail = LogFormatter.createLogDetail(activity)
            .append(buildSlangParams(cantoneseSlang))
        LogManager.recordTyped2("follow_detail_page", "slang_card_show", label, LogFormatter.createLogValue(activity), detail)
    }

    // ---- video player progress ----

    fun onVideoProgress(videoView: MddVideoView, qualityText: Int, isError: Boolean) {
        // Nothing is reported once the activity is finishing.
        if (activity.isFinishing) return
        // Progress while the video is playing normally is ignored; a report is made only on error
        // or when playback has stopped.
        if (isError || !videoView.isPlaying()) {
            // Whole seconds by integer division, so 125,900 ms gives 125.
            val totalDuration = videoView.getMddTsAdSourceProgressMs() / 1000
            val playStats = PlaybackStats.fromView(videoView)
            // Rounds to the nearest second, so 12,600 ms gives 13.
            val roundedSeconds = Math.round(playStats.totalWatchMs / 1000.0)
            var playDurationSeconds = roundedSeconds
            val videoId = playStats.startTime
            // Same video as last time: only report the seconds watched since the previous report
            if (videoId != lastVideoId) {
                lastVideoId = videoId
                lastPlaySecond = roundedSeconds
            } else {
                val diff = abs(lastPlaySecond - roundedSeconds)
                playDurationSeconds = min(diff, roundedSeconds)
                lastPlaySecond = roundedSeconds
            }
            // A zero delta, such as two pauses with no watching between them, sends nothing.
            if (playDurationSeconds <= 0) return
            // With 120 total seconds and a 15 second delta this gives 105; a delta longer than the
            // total is clamped to 0.
            val playedSeconds = totalDuration - playDurationSeconds
            reportVodSuspend(qualityText, videoView, playDurationSeconds, if (playedSeconds < 0) 0L else playedSeconds, totalDuration.toLong())
        }
    }

    fun reportVodSuspend(qualityText: Int, videoView: MddVideoView, playDuration: Long, playedDuration: Long, totalDuration: Long) {
        // Reports -1 for the bitrate when the view has no video info.
        val bitRateType = if (videoView.videoInfo != null) videoView.videoInfo.selectedBitrateType else -1
        val practiceVodUuid = vodData.dateModel?.practiceVod?.uuid ?: "-1"
        // Eight positional params; the fifth and eighth are fixed "-1" placeholders.
        val label = LogFormatter.createLogLabel(activity, 8)
            .putParam0("PARAM_0", practiceVodUuid)
            .putParam1("PARAM_1", playDuration)
            .putParam2("PARAM_2", playedDuration)
            .putParam3("PARAM_3", totalDuration)
            .putParam4("PARAM_4", "-1")
            .putParam5("PARAM_5", qualityText)
            .putParam6("PARAM_6", bitRateType)
            .putParam7("PARAM_7", "-1")
        val detail = LogFormatter.createLogDetail(activity)
        LogManager.recordTyped2("follow_detail_page", "vod_suspend", label, LogFormatter.createLogValue(activity), detail)
    }

    fun reportVodPlay(videoView: MddVideoView) {
        // With no video info, no context or no accumulated play time nothing is sent, and neither
        // the stats nor the play time are reset.
        if (videoView.videoInfo == null) return
        val context: Context? = videoView.context
        if (context == null) return
        if (videoView.totalPlayTime <= 0) return

        val playStats = PlaybackStats.fromView(videoView)
        // Seconds truncated by integer division, so 12,600 ms gives 12, unlike the rounding in
        // onVideoProgress.
        val playRealDuration  = (playStats.totalWatchMs / 1000).toInt()
        val playStartTime     = (playStats.firstPosition / 1000).toInt()
        val playMaxTime       = (playStats.maxPosition  / 1000).toInt()
        val totalDuration = videoView.getMddTsAdSourceProgressMs() / 1000
        val invalid = LogFormatter.INVALID_ID
        // A first position under one second truncates to 0 and counts as a start from the
        // beginning (0); anything later is 1.
        val startPlayType = if (playStartTime == 0) 0 else 1
        // 1 when the view reports its own player, otherwise 2.
        val playerType = if (videoView.isSelfPlayer()) 1 else 2
        // This local shadows the vodData property, so the media id is read through this.vodData.
        val vodData: LogVodPlayData = LogVodPlayData.createDef(context)
            .setCurrentMediaId(this.vodData.dateModel?.practiceVod?.uuid)
            .setContentType("16")
            .setPlayType("$playType")
            .setPlayDuration(videoView.totalPlayTime)
            .setVodNum(invalid)
            .setContextSourceId("-1")
            .setPlayBitrate("-1")
            .setPlayRealDuration(playRealDuration)
            .setPlayStartTime(playStartTime)
            .setPlayMaxTime(playMaxTime)
            .setPcdnType(-1)
            .setCdnType(-1)
            .setPlayVipType(-1)
            .setPlayerType(playerType)
            .setPlayerTime(totalDuration)
            .setVodSactionUuid("-1")
            .setVodSactionIsPositive(invalid)
            .setVodSactionIsFree(invalid)
            .setStartPlayType(startPlayType)
            .setVodView(invalid)
            .setVodCache(invalid)
            .setVodVip(invalid)
            .setQuitContentType(invalid)
            .setAdPlayDurationActual(-1L)
            .setVodSactionProperties(invalid)
            .setBitrateSize(-1L)
            .setVodSactionName("-1")
        // Uses the view's context, which the guard above checked, instead of the activity.
        val logValue = LogFormatter.createLogValue(context)
        val logDetail = LogFormatter.createLogDetail(context)
        LogManager.recordTyped2("follow_detail_page", "vod_play", vodData, logValue, logDetail)
        // Reset after sending so the next vod_play counts only playback that happens after this
        // report; reportVodPlay then skips sending until more play time builds up.
        playStats.clear()
        videoView.resetTotalPlayTime()
    }
}
