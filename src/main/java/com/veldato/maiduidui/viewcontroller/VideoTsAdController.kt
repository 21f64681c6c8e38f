/*
 * Drives in-stream ads that the player splices into an HLS episode as extra TS segments, covering
 * ad setup, start position, clicks, logging and DNS preloading. Ads enter through setAdSources
 * into the shared TsAdLimitController singleton. buildTsAdList then turns the ads that the
 * singleton reports as limited into tagged insert beans, which it keeps in tsAdList.
 * resolveStartTime must run before applyStartTime and getStartTimeOffset, because it caches the
 * start-time bean they read; reset clears that bean. Tags link player events back to ads:
 * findAdByTag searches the singleton's sources, while offsets, durations and log times come from
 * tsAdList, so these return -1 or null until the list is built.
 */
package com.veldato.maiduidui.viewcontroller

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import ad.log.AdLogger
import app.account.LifecycleListener
import app.common.ServerTimeHolder
import app.navigation.MddRouter
import app.playback.AdTimer
import app.playback.DurationHelper
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.IoExecutor
import app.util5.UrlUtils2
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.controller.MonitoringLinkController
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.MddHlsInsertAdSourceModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.bean.AdInternalLogBean
import com.veldato.maiduidui.player.MddVodPlayerConfig
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean
import com.veldato.maiduidui.uicase.VideoSusAdUiCase
import com.veldato.maiduidui.util.AdBrandLimitHelper
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.bean.MddTsStartTimeBean
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import kotlin.math.abs

/**
 * Registered as a LifecycleListener so that onDestroy dismisses the ad UI and tears down the limit
 * controller's state.
 */
class VideoTsAdController(
    private val activity: BaseVideoPlayActivity,
    private val videoSusAdUiCase: VideoSusAdUiCase,
    private val tsAdLogController: AdLogger):
    LifecycleListener {

    /**
     * Supplies the single-episode cap read by buildTsAdList and the URL redirect method read by
     * onAdClick; setAdSources replaces it on each call.
     */
    var displayRestriction: AdvertModel.DisplayRestrictionExtraData? = null

    /**
     * Insert beans from the last buildTsAdList, in insertion order, which getAdOffset relies on to
     * sum the durations of earlier ads. Null before a build, after clearTsAds, or when a build
     * exits early.
     */
    private var tsAdList: List<MddHlsInsertTsAdBean>? = null

    /**
     * Time of the last setDelay call; 0 means no pending delay, so resolveStartTime sees a huge
     * elapsed time and proceeds.
     */
    private var delayStartTime: Long = 0

    private var adImageView: ImageView? = null

    private var adShowing = false

    private var startTimeBean: MddTsStartTimeBean? = null

    /**
     * Copied from the player config by buildTsAdList; volumeFilter is kept without its "volume="
     * prefix and passed to every wrapped ad.
     */
    private var enableVolumeFilter = false
    private var volumeFilter: String? = null

    /**
     * Tag of the last clicked ad that had a route URL, read by reportCurrentAdLog; -1 until such a
     * click.
     */
    private var currentAdTag: Int = -1

    private val TAG = VideoTsAdController::class.java.simpleName

    private val monitoringLink by lazy {
        MonitoringLinkController(activity)
    }

    /**
     * Returns null, leaving tsAdList null, for episodes whose type is not 1, try-watch episodes,
     * short-VOD tabs, or when no ad is limited-eligible.
     */
    fun buildTsAdList(): List<MddHlsInsertTsAdBean>? {
        tsAdList = null
        val videoView = activity.videoView ?: return null
        val episode = videoView.videoEpisode ?: return null

        if (episode.videoType != 1) return null
        if (episode.isTryWatch == 1) return null

        if (activity.vodData.tabType == VodDetailData.MultiTabType.SHORT_VOD) return null

        val limitedUuids = TsAdLimitController.INSTANCE.getLimitedAds().map { it.advertsBean.uuid }

        val unlimitedAds = TsAdLimitController.INSTANCE.getAds()
        if (limitedUuids.isEmpty()) return null
        // A missing or negative cap is treated as 999 slots, which shrink by the number of beans
        // each admitted ad produces.
        var singleEpisodeDisplayLimit = displayRestriction?.singleEpisodeDisplayLimit ?: -1
        if (singleEpisodeDisplayLimit < 0) singleEpisodeDisplayLimit = 999

        val startTimes = episode.startTimes
        var result: List<MddHlsInsertTsAdBean> = mutableListOf()
        // Tag of the first ad; each following ad starts 100 higher.
        var tag = 10000

        videoView.mediaPlayer?.apply {
            (options as? MddVodPlayerConfig)?.let {
                volumeFilter = it.volumeFilter
                if (TextUtils.isEmpty(volumeFilter).not()
                        && volumeFilter?.contains("volume=") == true)
                    volumeFilter = volumeFilter?.replace("volume=", "") ?: ""
                enableVolumeFilter = it.isEnableVolumeFilter
            }
        }

        // Every stored ad is wrapped and advances the tag, even ads skipped below, so a tag
        // reflects the ad's position in getAds: the third ad always gets 10200.
        for (item in unlimitedAds) {
            val wrapper = wrapTsAds(item, startTimes, singleEpisodeDisplayLimit, tag)
            tag += 100
            if (limitedUuids.contains(item.advertsBean.uuid).not()) continue
            // Example: with a cap of 3, if the first admitted ad yields 2 beans, the next ad is
            // wrapped with a cap of 1.
            singleEpisodeDisplayLimit -= wrapper?.size ?: 0
            wrapper?.let { result = result + it }
        }

        this@VideoTsAdController.tsAdList = result
        return result
    }

    fun setAdSources(
        data: List<TsAdBean>?,
        displayRestriction: AdvertModel.DisplayRestrictionExtraData?
    ) {
        TsAdLimitController.INSTANCE.setAds(data)
        this.displayRestriction = displayRestriction
    }

    /**
     * Opens a window during which resolveStartTime returns 0 once, for example right after a
     * manual seek.
     */
    fun setDelay(delayMs: Long) {
        delayDuration = delayMs
        delayStartTime = System.currentTimeMillis()
    }

    fun onVideoStart() {
        applyStartTime()
    }

    /**
     * Long-video tags suspend playback, while other tags report the episode start at the cached
     * start offset; either way, a matched ad is logged and counted.
     */
    fun onAdFinished(startTime: Int, tag: Int) {
        if (DurationHelper.companion.isLongVideo(tag))
            activity.vodSuspend(6, true)

        if (!DurationHelper.companion.isLongVideo(tag))
            activity.activityLog?.reportVodStartPlay(activity.vodData, getStartTimeOffset())

        findAdByTag(tag)?.let { ad ->
            tsAdLogController.logAdOnce(activity,
                "drama_detail_page", ad.log, activity.vodData,
                buildAdLogExtra(tag)
            )

            // The same key feeds both the brand limit and the limit controller, so one show counts
            // toward each.
            val key = "VOD_TS_AD" + ad.advertsBean.uuid
            AdBrandLimitHelper.recordBrandAdShowAsync(key)

            TsAdLimitController.INSTANCE.recordShow(key)

            monitoringLink.reportMonitoring(ad.advertsBean.displayMonitoringLink1)
            monitoringLink.reportMonitoring(ad.advertsBean.displayMonitoringLink2)
        }

        reportAdProgress(startTime)
    }

    fun onVideoProgressAd() {
        val view = activity.videoView ?: return
        // Skips reporting until the player is ready, since buildAdLogTime would return null
        // anyway.
        if (view.isPlayerReady.not())return
        reportAdProgress(view.getCurrentSegTag())
    }

    fun reportAdProgress(tag: Int) {
        buildAdLogTime(tag)?.let { logTime ->
            findAdByTag(tag)?.let { bean ->
                val timer = AdTimer.fromPlayer(activity.videoView) ?: return
                tsAdLogController.logAdProgress(activity, "drama_detail_page", bean.log,
                    logTime.adInsertTime, logTime.adEndTime,
                    activity.videoView.videoPlayProgress, activity.vodData,
                    timer, null)
                // Reset after each report so the next progress log measures only the time since
                // this one.
                timer.resetAndCount()
            }
        }
    }

    private var delayDuration = 500L

    /**
     * Example: setDelay(500) followed by a call 200 ms later returns 0 and clears the stamp, so
     * the next call proceeds normally.
     */
    fun resolveStartTime(): Int {
        if (!canShowTsAd()) return 0
        val timeDiff = abs(delayStartTime - System.currentTimeMillis())
        if (delayDuration > timeDiff) {
            this.delayStartTime = 0
            return 0
        }

        val view = activity.videoView ?: return 0

        view.setEnableInsertAdStartTime(true)

        val startTimeBean = view.buildStartTimeBean()
        // The bean decides both the returned start time and whether the player seeks once the
        // first ad ends.
        view.setEnableSeekAtFirstAd(startTimeBean.useVodStartTime)

        this@VideoTsAdController.startTimeBean = startTimeBean
        return startTimeBean.finalStartTime
    }

    fun getStartTimeOffset(): Int {
        if (!canShowTsAd()) return 0
        startTimeBean?.let { return it.finalStartTime }
        return 0
    }

    /**
     * Only touches in the bottom quarter of the view height count.
     */
    private val visibleRatio = 1 - 0.25f

    // Counts only touches in the lower part of the view that land on the video picture.
    fun tryTriggerAtPosition(view: MddVideoView?, ax: Float, ay: Float): Boolean {
        if (!canShowTsAd()) return false
        if (view == null) return false
        if (view.isMenuShowing() || view.isDialogShowing()
            || activity.isH5AdDialogShow() || view.isScreenLocked()) return false

        val vw = view.width
        val vh = view.height
        if (vw <= 0 || vh <= 0) return false

        // Example: a view 1080 high needs ay of at least 810.
        if (vh * visibleRatio > ay) return false

        val player = view.mediaPlayer ?: return false

        val rw = player.streamSwitchParam1
        val rh = player.streamSwitchParam2
        if (rw <= 0 || rh <= 0) return false

        val wr = rw * 1f / rh
        val vr = vw * 1f / vh

        if (!view.isAdPlayingAt(false)) return false

        val adTag = player.adTsTag

        // A stream at least as wide, relative to its height, as the view fills the full width, so
        // any horizontal position lies on the picture.
        if (wr >= vr) {
            onAdClick(adTag)
            return true
        }

        // Otherwise the picture is centered between side bars: a 1920x1080 view with a 4:3 stream
        // gives rvw 1440 and bars of 240, so ax must lie in 240..1680.
        val rvw = vh * wr
        val ofWidth = (vw - rvw) / 2
        if (ax >= ofWidth && ax <= vw - ofWidth) {
            onAdClick(adTag)
            return true
        }

        return false;
    }

    /**
     * Throttled to one lookup per 3 s across both branches. isStart picks the first TS of any
     * stored ad source; otherwise it picks the first segment of the built insert list. The
     * resolved address is not used here.
     */
    fun preloadDomain(isStart: Boolean) {
        val view = activity.videoView ?: return
        val player = view.mediaPlayer ?: return
        if (player.isDnsCacheEnabled.not())
            return

        if (HttpDnsHelper.dnsEnabled && ClickThrottle.isActionAllowed("tsPreLoadDomain", 3000L)) {
            if (isStart) {
                firstTsUrl()?.let { url -> HttpDnsHelper.getResolvedIp(url) }
            } else {
                firstAdUrl()?.let { url -> HttpDnsHelper.getResolvedIp(url) }
            }
        }
    }

    fun onAdClick(adTag: Int) {
        val ad = findAdByTag(adTag) ?: return
        val item = ad.advertsBean

        tsAdLogController.logAdEvent(
            activity,
            "drama_detail_page",
            ad.log,
            activity.vodData,
            buildAdLogExtra(adTag)
        )


        monitoringLink.reportMonitoring(ad.advertsBean.clickMonitoringLink1)

        monitoringLink.reportMonitoring(ad.advertsBean.clickMonitoringLink2)

        // Without a route URL, the click is still logged and monitored, but nothing opens.
        val url = item.routeUrl ?: return
        if (TextUtils.isEmpty(url)) return

        // Stamped only when something will open; the stored tag lets reportCurrentAdLog log the
        // duration later.
        ad.log.startShowTime = System.currentTimeMillis()
        currentAdTag = adTag
        var redirectType = displayRestriction?.urlRedirectionMethod ?: 0
        val log = MddRouter.buildLogInfo(url, -1, -1) ?: return

        // Route id "1013" with redirect method 0 goes to openH5Page instead of the router.
        if (TextUtils.equals(log.routeId, "1013") && redirectType == 0) {
            openH5Page(item)
            return
        }

        var switchOrientationDelay: Long = 0
        // When the route leaves a landscape player, the activity is switched to auto orientation
        // first and navigation waits 600 ms.
        if (!log.isNoJump && !DisplayUtils.isPortrait(activity)) {
            DisplayUtils.setAutoOrientation(activity)
            switchOrientationDelay = 600
        }

        IoExecutor.getInstance().postToMainDelayed({ openRoute(url) }, switchOrientationDelay)
    }

    private fun openRoute(url: String) {
        MddRouter.getInstance().createRequest(url).navigate()
    }


    /**
     * Prefers the log value parsed from the route URL and falls back to redirectValue; a URL that
     * fails WebActivity.isWhiteUrl is silently ignored.
     */
    fun openH5Page(item: AdvertModel.AdvertsItemModel?) {
        if (activity.isFinishing || activity.isDestroyed) return

        val urlInfo = MddRouter.buildLogInfo(item?.routeUrl, "-1", "-1")


        val url = if (urlInfo?.logValue.isNullOrEmpty()) {
            item?.redirectValue
        } else {
            urlInfo?.logValue
        }

        if (WebActivity.isWhiteUrl(activity, url)) {
            val adSource = VideoSusAdUiCase.AdSource(url, VideoSusAdUiCase.Source.TS)
            activity.showIconH5View(adSource, true)
        }
    }

    /**
     * Returns null for a missing model or list, an ad past a positive endTimestamp by server time,
     * or any null entry in the list; the log bean is built before the null check on entries.
     */
    fun createTsAdBean(
        pageName: String?,
        data: VodDetailData?,
        model: AdvertModel.AdvertsItemModel?,
        list: List<MddHlsInsertAdSourceModel>?
    ): TsAdBean? {
        if (model == null) return null
        if (list == null) return null
        if (model.endTimestamp > 0L && ServerTimeHolder.getServerTime() > model.endTimestamp) return null

        var allSourcesPresent = true
        for (source in list) {
            if (source == null) allSourcesPresent = false
        }

        val info = MddRouter.buildLogInfo(model.routeUrl, null, null)
        val log = AdInternalLogBean(
            model.uuid, model.advertType, model.spreadType, info.routeId, info.logValue,
            AdUtil.getRequestLogId(), 6, data?.vodUuid, pageName
        )
        // Marks the log as a TS-video ad so the logger can tell it apart from other ad styles.
        log.showStyle = 2
        log.isTsVideo = true
        log.experimentalGroupUuid = model.experimentalGroupUuid
        log.experimentalGroupName = model.experimentalGroupName
        return if (allSourcesPresent) TsAdBean(model, list, log, model.endTimestamp) else null
    }

    /**
     * Tags that isLongVideo rejects never match; the search covers every stored ad, not only the
     * limited ones.
     */
    fun findAdByTag(tag: Int): TsAdBean? {
        val models = TsAdLimitController.INSTANCE.getAds()
        if (models.isNullOrEmpty()) return null

        if (DurationHelper.companion.isLongVideo(tag).not()) return null

        with(TsAdLimitController.INSTANCE.getAds()) {
            for (item in this) {
                for (src in item.mddHlsAdList)
                    if (src.tag == tag) return item
            }
        }

        return null
    }

    /**
     * Flattens the segment URLs of every stored ad source, skipping null entries and null ts
     * values; returns an empty list when no ads are stored.
     */
    fun collectAllTsUrls(): MutableList<String> {
        val urls = mutableListOf<String>()
        val ads = TsAdLimitController.INSTANCE.getAds()
        if (ads.isEmpty()) return urls

        for (ad in ads)
            for (source in ad.mddHlsAdList)
                source.allTsList?.forEach { it?.ts?.let(urls::add)
            }

        return urls
    }

    fun firstTsUrl(): String? = collectAllTsUrls().firstOrNull()

    /**
     * preloadTs checks that the list is non-empty before calling.
     */
    fun firstAdUrl(): String? {
        val ads = tsAdList ?: return null
        val ad = ads[0] ?: return null
        val ts = ad.tsList ?: return null
        if (ts.isEmpty()) return null
        return ts[0]?.url ?: return null
    }

    override fun onDestroy() {
        videoSusAdUiCase.dismiss()
        TsAdLimitController.INSTANCE.onDestroy()
    }

    /**
     * Example: first insert at 60000 ms and earlier ads totalling 15000 ms, with this ad lasting
     * 30000 ms, give 75..105 s; progress 70 s is clamped to 75.
     */
    fun buildAdLogTime(tag: Int): AdInsertLogTime? {
        val view = activity.videoView ?: return null
        if (view.isPlayerReady.not()) return null

        if (DurationHelper.companion.isLongVideo(tag).not()) return null

        val startTime: Long = view.mddFirstAdTsInsertTime
        if (startTime < 0L)
            return null

        val offset = getAdOffset(tag)
        val adInsertTime = startTime + offset
        if (offset < 0L || adInsertTime < 0L) return null

        val adDuration = getAdDuration(tag)
        val adEndTime = adInsertTime + adDuration

        var progressTime = view.videoPlayProgress
        // Progress is in seconds while the insert and end times are in ms, hence the factor of
        // 1000.
        if (progressTime * 1000 < adInsertTime) {
            progressTime = (adInsertTime / 1000L).toInt()
        } else if (progressTime * 1000 > adEndTime) {
            progressTime = (adEndTime / 1000L).toInt()
        }

        return AdInsertLogTime(
            adInsertTime.toInt() / 1000,
            adEndTime.toInt() / 1000, progressTime
        )
    }

    data class AdInsertLogTime(
        val adInsertTime: Int,
        val adEndTime: Int,
        val progress: Int
    )

    /**
     * Returns -1 when no list is built or the tag is not in it.
     */
    fun getAdDuration(tag: Int): Long {
        tsAdList?.forEach { ad->
            if (ad.tag == tag) return ad.duration
        }
        return -1L
    }

    /**
     * Returns null whenever buildAdLogTime does, so log calls then go out without extra data.
     */
    fun buildAdLogExtra(tag: Int): String? {
        val logTime = buildAdLogTime(tag) ?: return null
        return LogFormatter
            .newLogJsonBuilder()
            .putInt("ad_internal_start_time", logTime.adInsertTime)
            .putInt("ad_internal_end_time", logTime.adEndTime)
            .putInt("ad_internal_show_time", logTime.progress)
            .toString()
    }

    /**
     * Also clears the logger's set of logged uuids, so logAdOnce can log the same ads again on a
     * new build.
     */
    fun clearTsAds() {
        tsAdList = null
        tsAdLogController.clearLoggedUuids()
    }

    /**
     * Drops the cached start-time bean and recomputes which ads are limited-eligible, ahead of the
     * next episode's build.
     */
    fun reset() {
        startTimeBean = null
        TsAdLimitController.INSTANCE.refreshLimited()
    }

    /**
     * Seeks only if resolveStartTime cached a bean that asks for the VOD start time and the
     * episode has a positive start time.
     */
    fun applyStartTime() {
        val timeBean = startTimeBean ?: return
        val view = activity.videoView ?: return
        val startTime: Int = view.videoEpisode?.startTimes ?: 0
        if (!canShowTsAd()) return
        if (timeBean.useVodStartTime && startTime > 0) {
            view.seekToVodStartTime(true)
        }
    }

    fun reportCurrentAdLog() {
        val ad = findAdByTag(currentAdTag) ?: return
        tsAdLogController.logAdDuration(activity,
            "drama_detail_page", ad.log, activity.vodData)
    }

    /**
     * Runs the preload on the main thread 10 ms later, and only when the player's DNS cache is
     * enabled.
     */
    fun scheduleTsPreload() {
        val view = activity.videoView ?: return
        val player = view.mediaPlayer ?: return
        if (player.isDnsCacheEnabled.not())
            return
        IoExecutor.getInstance().postToMainDelayed({ preloadTs() }, 10L)
    }

    private fun preloadTs() {
        val ad = tsAdList ?: return
        if (ad.isEmpty())
            return
        val adUrl = firstAdUrl() ?: return

        val dnsHlsIp = HttpDnsHelper.getResolvedIp(adUrl)
        val domain = HttpDnsHelper.parseHost(adUrl)
        // An empty lookup triggers a throttled resolve; the cache is still set with whatever
        // address this call returned.
        if (TextUtils.isEmpty(dnsHlsIp))
            preloadDomain(false)
        val player = activity.videoView?.mediaPlayer ?: return
        player.setDomainDnsCache(1, domain, dnsHlsIp, UrlUtils2.getDefaultPort(adUrl))
    }

    /**
     * Sums the durations of the ads before the match: durations 15000 and 30000 with tags 10000
     * and 10100 give 15000 for tag 10100. Returns -1 if the tag or the list is missing.
     */
    fun getAdOffset(tag: Int): Long {
        var offset = 0L
        tsAdList?.forEach { ad ->
            if (ad.tag == tag)
                return offset
            offset += ad.duration
        } ?: return -1L
        return -1L
    }

    /**
     * Returns the sound config of the first segment in the first ad that has any segments.
     */
    fun getVolumeSoundConfig(): String? {
        val adList = tsAdList ?: return null
        adList.forEach { ad ->
            ad.tsList?.let { list ->
                if (list.isNotEmpty()) {
                    return (list[0] as MddHlsInsertTsAdBean.AdTsBean).tsSoundConfig
                }
            }
        }
        return null
    }

    fun onStop() {
        videoSusAdUiCase.closeAd()
    }

    /**
     * Returns null for a missing ad or one past a positive endTimestamp by server time; tabTag is
     * scaled by 1000 before it is passed to the wrapper.
     */
    fun wrapTsAds(ad: TsAdBean?, tabTag: Int, limit: Int, tag: Int): List<MddHlsInsertTsAdBean>? {
        val collection = ad ?: return null

        if (collection.endTimestamp > 0L && ServerTimeHolder.getServerTime() > collection.endTimestamp) return null

        val result = MddHlsInsertAdSourceModel.wrapper(
            collection.mddHlsAdList,
            tabTag * 1000L,
            limit,
            tag,
            volumeFilter
        )

        result?.forEach { model->
             model.tsList?.forEach { source ->
                 if (source != null) {
                     source.durationMs
                 }
             }
        }
        return result
    }

    fun onVisibilityVisibleChanged(isVisible: Boolean) { }

    override fun onCreate(bundle: Bundle?) {}

    fun onPause() {
    }

    fun onResume() {
    }

    /**
     * Requires a type-1 episode that is not try-watch, inserts enabled on the view, and at least
     * one limited-eligible ad.
     */
    fun canShowTsAd(): Boolean {
        val view = activity.videoView ?: return false
        val episode = view.videoEpisode ?: return false
        if (episode.videoType != 1) return false

        if (episode.isTryWatch == 1) return false
        if (!view.isInsertAdEnabled()) return false

        return !TsAdLimitController.INSTANCE.getLimitedAds().isNullOrEmpty()
    }


    /**
     * An endTimestamp of 0 or less means the ad never expires, since every expiry check requires a
     * positive value.
     */
    data class TsAdBean(
        val advertsBean: AdvertModel.AdvertsItemModel,
        val mddHlsAdList: List<MddHlsInsertAdSourceModel>,
        val log: AdInternalLogBean,
        val endTimestamp: Long
    )

}
