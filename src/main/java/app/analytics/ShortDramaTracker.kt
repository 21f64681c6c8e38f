/*
 * Builds and sends analytics events for the short-drama page: likes, pay button clicks, payment
 * completion, VIP buy button show and click, playback speed, episode switches, episode exposure,
 * start of play, end of play and periodic download statistics. The tracker holds a view model, a
 * video view and a play type, set through the bind and update methods. Most log methods read the
 * current episode and content model from the bound view model and silently return when something
 * they need is unbound or null, so binding must come before logging. Nearly every event goes
 * through LogManager under the "short_drama_page" page name. Payment completion is also sent to
 * SensorsTracker.
 */
package app.analytics

import android.content.Context
import app.common2.JsonUtil
import app.player.PlayStatsReporter
import app.playback.PlaybackStats
import player.PlayStatsListener
import analytics2.EventProperties
import analytics2.SensorsTracker
import ad.bean.VodStatusModel
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.params.LikeVodParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.view.shortDrama.MddShortDramaVideoView
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel
import com.veldato.maiduidui.log.LogManager

class ShortDramaTracker {
    @JvmField
    val TAG = ShortDramaTracker::class.java.simpleName
    @JvmField
    var playType: Int = 0
    @JvmField
    var viewModel: ShortDramaDataViewModel? = null
    @JvmField
    var videoView: MddShortDramaVideoView? = null

    // Position of the last episode reported as shown, to avoid duplicate exposure logs
    @JvmField
    var lastShowPosition: Int = -1

    /**
     * Returns null when no view model or current episode is bound; otherwise it serialises a
     * VodStatusModel whose VIP flag and counts are fixed at 0, e.g. isVipSaction 2 gives
     * paidViewingType 1 and any other value gives 0. logVodPlay and logVodStartPlay append the
     * result to their detail logs.
     */
    fun getLogExpendJson2(): String? {
        val viewModel = viewModel ?: return null
        val episode = viewModel.shortDramaData.currentEpisode ?: return null
        val widgetModel = VodStatusModel().apply {
            vipFlag = 0
            viewCount = 0
            cacheCount = 0
            vodSectionName = episode.name
            paidViewingType = if (episode.isVipSaction == 2) 1 else 0
        }
        return JsonUtil.toJson4(widgetModel)
    }

    /**
     * Returns unless the request parameter is a LikeVodParam whose originLikeStatus is not 1, and
     * also when no video view context is bound; the same three logs are sent twice, once as the
     * "vod_like" label event and once as the "like" base event.
     */
    fun logLikeClick(statusCode: Int, param: RemoteParam?) {
        val param = param as? LikeVodParam ?: return
        if (param.originLikeStatus==1){
            return
        }
        val context = videoView?.context ?: return

        val labelLog = LogFormatter.createLogLabel(context, 2)
            .putParam0("current_media_id", param.vodUuid)
            .putParam1("is_success", statusCode.toString())
        val valueLog = LogFormatter.createLogValue(context)
        val detailLog = LogFormatter.createLogDetail(context)

        LogManager.addLabelLog2("short_drama_page", "vod_like", labelLog, valueLog, detailLog)
        LogManager.addBaseLog("short_drama_page", "like", labelLog, valueLog, detailLog)
    }


    /**
     * Turns on player statistics and registers a listener that reports download figures each time
     * the player calls onReport. The listener captures the videoView and dataViewModel arguments,
     * not the tracker's fields, so later rebinding does not change what it reads.
     */
    fun bindPlayer(
        videoView: MddVideoView,
        dataViewModel: ShortDramaDataViewModel
    ) {
        videoView.mediaPlayer?.let { it.setStatsEnabled(true) }
        videoView.mediaPlayer?.let {
            it.setNetListener(object : PlayStatsListener {
                override fun isEnabled(): Boolean {
                    return true
                }

                override fun onReport(statsHelper: PlayStatsReporter) {
                    val playDelta = statsHelper.playPositionDelta
                    val reportInterval = statsHelper.lastReportTime
                    val duration = videoView.duration.toLong()
                    // No report is sent for a zero interval or an unknown duration, and the speed
                    // sampler is not reset on this path.
                    if (reportInterval <= 0 || duration <= 0) return

                    val videoInfo = videoView.videoInfo ?: return
                    val bufferDelta = statsHelper.bufferPositionDelta
                    val episode = dataViewModel.shortDramaData.currentEpisode ?: return
                    val currentBitrateModel = videoView.currentBitrateModel
                    val bitRateType = if (currentBitrateModel != null) {
                        videoInfo.findBitRateTypeByIndex(currentBitrateModel.index)
                    } else {
                        -1
                    }
                    // Reports where neither play position nor buffer position moved are dropped;
                    // because this check comes before resetSpeedSampler, the next report's max,
                    // min and average speeds cover the whole longer window.
                    if (playDelta <= 0 && bufferDelta <= 0) return
                    val maxSpeed = statsHelper.maxSpeed
                    val minSpeed = statsHelper.minSpeed
                    val avgSpeed = statsHelper.averageSpeed
                    // Resetting only after the three speeds are read makes each sent report carry
                    // the speeds measured since the previous sent report.
                    statsHelper.resetSpeedSampler()
                    val cdnType = videoView.cdnType
                    val usePcdnType = videoView.usePcdnType
                    val userAgent = videoView.mediaPlayer?.getUserAgent()
                    val playUrlState = MddPlayerBufferLimitHelper.Companion.getPlayUrlState(videoView.videoPlayUrl)

                    // The let block only scopes building the label, and its receiver value is not
                    // used.
                    val labelLog =0L.let {
                        val label = LogFormatter.newLogLabel(15)

                        // Both deltas are divided by 1024 before sending, e.g. 204800 becomes 200.
                        label.putParam0("PARAM_0", playDelta / 1024)
                        label.putParam1("PARAM_1", reportInterval)
                        label.putParam2("PARAM_2", bufferDelta / 1024)
                        label.putParam3("PARAM_3", cdnType)
                        label.putParam4("PARAM_4", usePcdnType)
                        label.putParam5("PARAM_5", episode.vodUuid)
                        label.putParam6("PARAM_6", episode.getNum())
                        // This is -1 when the view has no current bitrate model, as in logVodPlay
                        // and logVodStartPlay.
                        label.putParam7("PARAM_7", bitRateType)
                        label.putParam8("PARAM_8", 1)
                        label.putParam9("PARAM_9", episode.uuid)
                        label.putParam10("PARAM_10", userAgent)
                        label.putParam11("PARAM_11", playUrlState)
                        label.putParam12("PARAM_12", maxSpeed)
                        label.putParam13("PARAM_13", minSpeed)
                        label.putParam14("PARAM_14", avgSpeed)
                        label
                    }
                    val valueLog = LogFormatter.newLogValue()
                    val detailLog= LogFormatter.createLogDetail(null).append(videoView?.getMediaPlayer()?.getBufferLimitLog())
                    // Sent through the live-label channel with id "-1" and event
                    // "minute_bit_download"; the detail log carries the player's buffer-limit log.
                    LogManager.addLiveLabelLog("-1", "minute_bit_download", labelLog, valueLog, detailLog)

                }
            })
        }
    }



    /**
     * Negative episode numbers are sent as 0, e.g. -1 becomes 0, and playLogType is -1 when there
     * is no content model. The eight values are joined by position, so their order is the field
     * layout of the pay log.
     */
    fun logPayButtonClick(payBtnShowTime: Long, payType: Int, goodsType: Int, goodsId: String, payFrom: Int, payStrategyUuid: Int?) {
        val viewModel = viewModel ?: return
        val episode = viewModel.shortDramaData.getCurrentEpisode() ?: return
        val model = viewModel.shortDramaData.getContentModel()
        val playLogType = model?.mddLogType ?: -1
        val vodNum = if (episode.num < 0) 0 else episode.num
        val params = LogFormatter.joinObjects8(
            payBtnShowTime, episode.vodUuid, playLogType, vodNum, payType, goodsType, goodsId, payFrom
        )
        val extraParams = LogFormatter.newLogJsonBuilder()
        // The extend JSON carries playlet_strategy_id only when a strategy id is given; otherwise
        // the builder is left without values.
        if (payStrategyUuid != null) extraParams.putValue("playlet_strategy_id", payStrategyUuid)
        val extend = extraParams.toString()
        LogManager.addPayLog(
            MddApplication.getApp(),
            "short_drama_page",
            "vip_pay_btn_click",
            params,
            LogFormatter.emptyLogRecord(),
            extend
        )
    }

    /**
     * Sends the same completion twice: a positional pay log with nineteen values and the
     * "pay_finish_to_sc" Sensors event. The two sets differ: only the Sensors event has activity
     * goods uuid, sequence, goods name and activity name, while only the pay log has play log
     * type, payment time, countdown type, star flag, discount and pay scene.
     */
    fun logPayFinish(
        goodsId: String,
        activityId: String,
        originPrice: String,
        payPrice: String,
        paymentTime: Long,
        payType: Int,
        goodsType: Int,
        goodsPositionStrategyId: String?,
        goodsStrategyId: String?,
        isSubscribe: Int,
        isAddCart: Int,
        countDownType: Int,
        isStar: Int,
        discountPrice: Int,
        payScene: Int,
        orderId: String,
        payStrategyUuid: Int?,
        activityGoodsUuid: String?,
        goodSeq: Int?,
        goodsName: String?,
        activityName: String?
    ) {
        val viewModel = viewModel ?: return
        val episode = viewModel.shortDramaData.getCurrentEpisode() ?: return
        val model = viewModel.shortDramaData.getContentModel()
        val playLogType = model?.mddLogType ?: -1
        val vodNum = if (episode.num < 0) 0 else episode.num
        // Positional join, so reordering these arguments changes which field each value lands in.
        val params = LogFormatter.joinObjects19(
            goodsId,
            activityId,
            originPrice,
            payPrice,
            paymentTime,
            episode.vodUuid,
            playLogType,
            vodNum,
            payType,
            goodsType,
            goodsPositionStrategyId,
            goodsStrategyId,
            isSubscribe,
            isAddCart,
            countDownType,
            isStar,
            discountPrice,
            payScene,
            orderId
        )
        val extraParams = LogFormatter.newLogJsonBuilder()

        if (payStrategyUuid != null) extraParams.putValue("playlet_strategy_id", payStrategyUuid)
        val extend = extraParams.toString()
        LogManager.addPayLog(
            MddApplication.getApp(),
            "short_drama_page",
            "pay_finish",
            params,
            LogFormatter.emptyLogRecord(),
            extend
        )
        val properties = EventProperties()
            .put("good_uuid", goodsId)
            .put("activity_uuid", activityId)
            .put("activity_goods_uuid", activityGoodsUuid)
            .put("VIP_price", originPrice)
            .put("pay_amount", payPrice)
            .put("content_uuid", episode.vodUuid)
            .put("vod_num", vodNum)
            .put("pay_type", payType)
            .put("good_category", goodsType)
            .put("position_strategy_id", goodsPositionStrategyId)
            .put("goods_strategy_id", goodsStrategyId)
            .put("seq", goodSeq)
            .put("is_auto_renew", isSubscribe)
            .put("order_additional_type", isAddCart)
            .put("good_name", goodsName)
            .put("activity_name", activityName)
            .put("order_id", orderId)
            .put("playlet_strategy_id", payStrategyUuid)

        SensorsTracker.trackEventWithProps("pay_finish_to_sc", properties)


    }

    /**
     * Builds the same seven values as logVipBuyButtonShow and differs only in the event name;
     * try-watch time is 0 when no video view is bound, and the last two values are always "-1".
     */
    fun logVipBuyButtonClick(payFrom: Int) {
        val viewModel = viewModel ?: return
        val episode = viewModel.shortDramaData.getCurrentEpisode() ?: return
        val tryWatchTime = videoView?.tryWatchTime ?: 0L
        val model = viewModel.shortDramaData.getContentModel()
        val playLogType = model?.mddLogType ?: -1
        val vodNum = if (episode.num < 0) 0 else episode.num
        val params = LogFormatter.joinObjects7(
            episode.vodUuid,
            playLogType,
            vodNum,
            payFrom,
            tryWatchTime,
            "-1",
            "-1"
        )
        LogManager.addDefaultActionLog(
            MddApplication.getApp(),
            "short_drama_page",
            "vip_buy_btn_click",
            params,
            LogFormatter.emptyLogRecord()
        )
    }

    /**
     * Sent when the VIP buy button is shown, with the same clamped episode number and try-watch
     * value as the click event, so the two can be matched on these fields.
     */
    fun logVipBuyButtonShow(payFrom: Int) {
        val viewModel = viewModel ?: return
        val episode = viewModel.shortDramaData.getCurrentEpisode() ?: return
        val tryWatchTime = videoView?.tryWatchTime ?: 0L

        val model = viewModel.shortDramaData.getContentModel()
        val playLogType = model?.mddLogType ?: -1
        val vodNum = if (episode.num < 0) 0 else episode.num
        val params = LogFormatter.joinObjects7(
            episode.vodUuid,
            playLogType,
            vodNum,
            payFrom,
            tryWatchTime,
            "-1",
            "-1"
        )
        LogManager.addDefaultActionLog(
            MddApplication.getApp(),
            "short_drama_page",
            "vip_buy_btn_show",
            params,
            LogFormatter.emptyLogRecord()
        )
    }

    /**
     * Needs a bound video view context, view model and current episode; the speed and strategy are
     * passed through unchanged.
     */
    fun logPlaySpeedClick(
        speed: Float,
        strategy: Int
    ) {
        val context = videoView?.context ?: return
        val dataViewModel = this.viewModel ?: return
        val shortDramaData = dataViewModel.shortDramaData ?: return
        val episode = shortDramaData.getCurrentEpisode() ?: return
        val model = shortDramaData.getContentModel()
        val vodUuid = episode.vodUuid
        val num = episode.getNum()
        // This local holds the content model's log type, -1 without a model, and hides the
        // playType field, so the value from updatePlayType is not used here.
        val playType = model?.getMddLogType() ?: -1

        val labelLog = LogFormatter.createLogLabel(context, 5)
            .putParam0("PARAM_0", vodUuid)
            .putParam1("PARAM_1", num)
            .putParam2("PARAM_2", playType)
            .putParam3("PARAM_3", speed)
            .putParam4("PARAM_4", strategy)
        val valueLog = LogFormatter.createLogValue(context)
        val detailLog = LogFormatter.createLogDetail(context)
        LogManager.addLabelLog2("short_drama_page", "play_speed_click", labelLog, valueLog, detailLog)
    }

    /**
     * isUp picks the event name, "up_vod" or "down_vod". Both positions must resolve to episodes,
     * or nothing is logged. The label sends the target episode only by vodUuid; the section uuid
     * and number come from the episode being left.
     */
    fun logSwitchVod(isUp: Boolean, oldPosition: Int, newPosition: Int) {
        val dataViewModel = viewModel ?: return

        val context = videoView?.context ?: return

        val dataSource = dataViewModel.shortDramaData
        val episodeFrom = dataSource.getEpisodeAt(oldPosition) ?: return
        val episodeTo = dataSource.getEpisodeAt(newPosition) ?: return
        val mediaName = if (isUp) "up_vod" else "down_vod"
        val labelLog = LogFormatter.createLogLabel(context, 4)
            .putParam0("PARAM_0", episodeFrom.vodUuid)
            .putParam1("PARAM_1", episodeTo.vodUuid)
            .putParam2("PARAM_2", episodeFrom.uuid)
            .putParam3("PARAM_3", episodeFrom.getNum())
        val valueLog = LogFormatter.createLogValue(context)
        val detailLog = LogFormatter.createLogDetail(context)
        LogManager.addLabelLog2("short_drama_page", mediaName, labelLog, valueLog, detailLog)
    }

    /**
     * Logs the end of an episode as the "vod_play" label event and the "playover" base event, then
     * clears the playback stats and pauses the player. When totalPlayTime is 0 or less it returns
     * before any of this, so the stats are not cleared and the player is not paused.
     */
    fun logVodPlay() {
        val dataViewModel = viewModel ?: return

        // Falls back to "-1" when the content model, owner info or member uuid is missing.
        val currentMemberUuid =
            dataViewModel.shortDramaData.contentModel?.ownerMemberInfo?.memberUuid?:"-1"

        val videoView = this.videoView ?: return
        val episode = dataViewModel.shortDramaData.currentEpisode ?: return
        val videoInfo = videoView.videoInfo ?: return

        val context = videoView.context ?: return
        if (videoView.totalPlayTime <= 0) {
            return
        }
        val playbackStats = PlaybackStats.fromView(videoView)
        val playDuration = videoView.totalPlayTime
        // Millisecond stats become whole seconds by truncation, e.g. 12999 ms of watch time is
        // sent as 12.
        val playRealDuration = (playbackStats.totalWatchMs / 1000L).toInt()
        val playStartTime = (playbackStats.firstPosition / 1000L).toInt()
        val playMaxTime = (playbackStats.maxPosition / 1000L).toInt()
        val playerTime = videoView.mddTsAdSourceProgressMs / 1000
        val vodSectionUuid = episode.uuid
        val vodSectionIsPositive = episode.videoType
        val vodSectionIsFree = episode.isFreeLimit
        val model = dataViewModel.shortDramaData.contentModel
        val vodLogType = model?.mddLogType ?: -1
        val currentBitrateModel = videoView.currentBitrateModel
        val bitRateType = if (currentBitrateModel != null) {
            videoInfo.findBitRateTypeByIndex(currentBitrateModel.index)
        } else {
            -1
        }
        val bitrate = currentBitrateModel?.bitrate ?: -1L
        val usePcdnType = videoView.usePcdnType
        val cdnType = videoView.cdnType
        val isCloudPlayer = videoView.isSelfPlayer()
        // 1 when the view reports its own player, else 2.
        val finalPlayModel = if (isCloudPlayer) 1 else 2
        val playIsVip = UserSession.isVodVip()


        // 1: VIP, 2: experience member, 0: neither
        val vipType = if (playIsVip) {
            1
        } else if (!UserSession.isExperience()) {
            0
        } else {
            2
        }


        val labelLog = LogVodPlayData.createDef(context)
            .setCurrentMediaId(episode.vodUuid)
            .setContentType(vodLogType.toString())
            .setPlayType(playType.toString())
            .setPlayDuration(playDuration)
            .setVodNum(episode.getNum())
            .setContextSourceId(currentMemberUuid)
            .setPlayBitrate(bitRateType.toString())
            .setPlayRealDuration(playRealDuration)
            .setPlayStartTime(playStartTime)
            .setPlayMaxTime(playMaxTime)
            .setPcdnType(usePcdnType)
            .setCdnType(cdnType)
            .setPlayVipType(vipType)
            .setPlayerType(finalPlayModel)
            .setPlayerTime(playerTime.toLong())
            .setVodSactionUuid(vodSectionUuid)
            .setVodSactionIsPositive(if (vodSectionIsPositive == 1) 1 else 0)
            .setVodSactionIsFree(vodSectionIsFree)
            .setStartPlayType(if (playStartTime == 0) 0 else 1)
            .setVodView(0)
            .setVodCache(0)
            .setVodVip(0)
            .setQuitContentType(0)
            .setAdPlayDurationActual(0)
            .setVodSactionProperties(vodSectionIsPositive).setBitrateSize(bitrate)
            .setVodSactionName(episode.name)


        val valueLog = LogFormatter.createLogValue(context)
        val detailLog = LogFormatter.createLogDetail(context).append(getLogExpendJson2())
        LogManager.addLabelLog2("short_drama_page", "vod_play", labelLog, valueLog, detailLog)
        LogManager.addBaseLog("short_drama_page", "playover", labelLog, valueLog, detailLog)

        // Clearing comes after both logs are built, so they carry the stats of the play that just
        // ended.
        playbackStats.clear()
        videoView.pausePlayer()

    }


    /**
     * Skips a repeated call for the same position before anything else, so scrolling back and
     * forth only logs when the position changes. The sequence sent is position plus 1, e.g.
     * position 0 is sent as seq 1, and the same logs go out as "vod_show" and "exposure".
     */
    fun logVodShow(context: Context?, position: Int) {
        if (position == lastShowPosition) {
            return
        }
        lastShowPosition = position
        context ?: return
        val dataViewModel = viewModel ?: return
        val episode = dataViewModel.shortDramaData.getEpisodeAt(position) ?: return
        val labelLog = LogVodShowClickLabelData.createDef(context, episode.vodUuid, 7).setVodNum(episode.num)
        val valueLog = LogFormatter.createLogValue(context)
            .setSeq(position+1)
            .setStyle(Logger.STYLE_CARD)
        val detailLog = LogFormatter.createLogDetail(context)
        LogManager.addLabelLog2("short_drama_page", "vod_show", labelLog, valueLog, detailLog)
        LogManager.addBaseLog("short_drama_page", "exposure", labelLog, valueLog, detailLog)
    }



    /**
     * Logs the start of an episode as the "vod_start_play" label event and the "play" base event.
     * It needs a view model, a video view with video info and a current episode.
     */
    fun logVodStartPlay() {

        val dataViewModel = viewModel ?: return

        val videoView = videoView ?: return

        val episode = dataViewModel.shortDramaData.getCurrentEpisode() ?: return
        val videoInfo = videoView.videoInfo ?: return
        val context = videoView.context ?: return
        val currentBitrateModel = videoView.currentBitrateModel
        val bitRateType = if (currentBitrateModel != null) {
            videoInfo.findBitRateTypeByIndex(currentBitrateModel.index)
        } else {
            -1
        }
        // Any recorded progress above 0 ms marks the start as 1 and no progress as 0, unlike
        // logVodPlay, which decides from the first watched position.
        val startPlayType = if (videoView.mddTsAdSourceProgressMs > 0) 1 else 0
        val videoType = episode.videoType
        val labelLog = LogVodStartPlayData.createDef(context)
            .setCurrentMediaId(episode.vodUuid)
            .setVodSactionUuid(episode.uuid)
            .setStartPlayType(startPlayType)
            .setVodView(0)
            .setVideoType(if (videoType == 1) 1 else 0)
            .setVodNum(episode.num)
            .setPlayBitrate(bitRateType.toString())




        val valueLog = LogFormatter.createLogValue(context)
        val detailLog = LogFormatter.createLogDetail(context).append(getLogExpendJson2())
        LogManager.addLabelLog2("short_drama_page", "vod_start_play", labelLog, valueLog, detailLog)
        LogManager.addBaseLog("short_drama_page", "play", labelLog, valueLog, detailLog)



    }

    /**
     * Accepts null, which turns off the logs that need a context or player values until a view is
     * bound again.
     */
    fun bindVideoView(videoView: MddShortDramaVideoView?) {
        this.videoView = videoView
    }

    /**
     * Only changes the play type sent by later logVodPlay calls; earlier logs are not affected.
     */
    fun updatePlayType(playType: Int) {
        this.playType = playType
    }

    /**
     * Replaces the data source for all later logs, but not for a listener already registered
     * through bindPlayer.
     */
    fun bindDataViewModel(dataViewModel: ShortDramaDataViewModel) {
        viewModel = dataViewModel
    }
}
