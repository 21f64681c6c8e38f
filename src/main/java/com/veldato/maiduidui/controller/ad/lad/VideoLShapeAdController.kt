/*
 * Shows an L-shaped advert (a right-side portrait image plus a bottom horizontal image) once per
 * advert set, near the end of a portrait-oriented episode, and reports its monitoring links and
 * logs. setAdverts stores the advert set and preloads images, then onPlayPosition checks each
 * playback position against adTriggerPosition and, on a match, fires requestAd. requestAd picks an
 * advert through queryAdvert, builds the log bean, loads both bitmaps on a background thread and
 * shows them on the main thread through the ui case. onCreate must run first so the ui case
 * reports show, hide and click events to adViewListener, which reads currentAdvert and adLogBean.
 */
package com.veldato.maiduidui.controller.ad.lad

import ad.log.AdLogReporter
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import ad.reward.ItemCallback
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.controller.MonitoringLinkController
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager
import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.VodLShapeAdSourceModel
import com.veldato.maiduidui.model.bean.AdInternalLogBean
import com.veldato.maiduidui.uicase.VideoLShapeAdUiCase
import com.veldato.maiduidui.util.AdBrandLimitHelper
import com.veldato.maiduidui.view.vod.VodLShapeAdView
import app.account.LifecycleListener
import app.navigation.MddRouter
import app.util5.DisplayUtils
import app.util5.Logger2
import app.util5.IoExecutor
/**
 * 视频播放页 L 形广告控制器
 */
internal class VideoLShapeAdController(
    private val activity: BaseVideoPlayActivity,
    private val uiCase: VideoLShapeAdUiCase
) : LifecycleListener {

    private val logTag = javaClass.simpleName

    /**
     * Holds the advert set from setAdverts; hasAdvert depends only on this being non-null, and
     * reset clears it.
     */
    private var advertModel: AdvertModel? = null
    private var sourceId: String? = "-1"
    /**
     * Set by requestAd to the chosen advert; adViewListener reads its monitoring links and route
     * from here.
     */
    private var currentAdvert: AdvertModel.AdvertsItemModel? = null
    private var sourceModel: VodLShapeAdSourceModel? = null
    /**
     * Built in requestAd; while null, the show, exit and click logs and the click monitoring links
     * are skipped.
     */
    private var adLogBean: AdInternalLogBean? = null

    private var pendingIndex = -1
    /**
     * Makes the trigger one-shot: once set, onPlayPosition does nothing until reset clears it.
     */
    private var adTriggered = false
    /**
     * Stops the same reported position from being checked twice in a row.
     */
    private var lastTriggerPosition = -1

    private val monitoringLinkController by lazy {
        MonitoringLinkController(activity)
    }

    private val adLogController by lazy {
        AdLogReporter()
    }

    /**
     * Receives view events from the ui case after onCreate registers it.
     */
    private val adViewListener = object : VodLShapeAdView.AdCallback {
        // Reports both display monitoring links, stamps the show start time, logs the show, and
        // records the show under the "VOD_L_AD" prefix plus the advert uuid, the same placement id
        // used in the brand queries built by queryAdvert.
        override fun onShow() {
            // 上报监播链接
            monitoringLinkController.reportMonitoring(
                currentAdvert?.displayMonitoringLink1
            )
            monitoringLinkController.reportMonitoring(
                currentAdvert?.displayMonitoringLink2
            )
            adLogBean?.let { adLogBean ->
                // 记录开始展示时间
                adLogBean.startShowTime = System.currentTimeMillis()
                // 上报展示日志
                adLogController.reportShowOnce(activity, "drama_detail_page", adLogBean, null)
                AdBrandLimitHelper.recordBrandAdShowAsync("VOD_L_AD" + adLogBean.uuid)
            }
        }

        override fun onBack() {}

        // Exit is logged only when the view asks for it through reportExit.
        override fun onHide(reportExit: Boolean) {
            if (!reportExit) return
            adLogBean?.let { logBean ->
                // 上报退出日志
                adLogController.reportExit(activity, "drama_detail_page", logBean)
            }
        }

        // Click monitoring links are reported only when a log bean exists, but navigation below
        // still runs whenever the advert has a non-empty route.
        override fun onAdClicked(model: Int) {
            adLogBean?.let { logBean ->
                // 上报点击日志
                adLogController.reportShow(activity, "drama_detail_page", logBean, null)
                monitoringLinkController.reportMonitoring(
                    currentAdvert?.clickMonitoringLink1
                )
                monitoringLinkController.reportMonitoring(
                    currentAdvert?.clickMonitoringLink2
                )
            }

            val path: String? = currentAdvert?.routeUrl
            val logInfo = MddRouter.buildLogInfo(currentAdvert?.routeUrl, null, null)
            if (TextUtils.isEmpty(path)) {
                return
            }
            var time = 0L
            // For these four route ids, a device not in portrait is switched to auto orientation
            // and navigation waits 600 ms; any other route navigates with no delay.
            if (TextUtils.equals(
                    "1013",
                    logInfo.routeId
                ) || (TextUtils.equals("1035", logInfo.routeId) || (TextUtils.equals(
                    "1019",
                    logInfo.routeId
                ) || TextUtils.equals(
                    "1053",
                    logInfo.routeId
                )))
            ) {
                if (!DisplayUtils.isPortrait(activity)) {
                    DisplayUtils.setAutoOrientation(activity)
                    time = 600L
                }
            }
            val finalPath = path
            IoExecutor.getInstance().postToMainDelayed({
                MddRouter.getInstance()
                    .createRequest(finalPath)
                    .navigate()
            }, time)
        }
    }

    /**
     * Resets first, so an empty or null model leaves the controller cleared and hasAdvert false;
     * for example 0 external and 0 internal adverts returns before anything is stored.
     */
    fun setAdverts(advertModel: AdvertModel?, sourceId: String?) {
        reset()
        val internalAdCount: Int = advertModel?.internalAdverts?.size ?: 0
        val externalAdCount: Int = advertModel?.externalAdverts?.size ?: 0
        if (externalAdCount + internalAdCount <= 0) return
        this.sourceId = sourceId
        this.advertModel = advertModel
        // 预加载广告图片资源
        prefetchAdImages()
    }

    // 空实现
    fun onAdvertsReceived(advertModel: AdvertModel?, sourceId: String?) {}

    /**
     * External adverts are queued before internal ones; both images are preloaded only for
     * materials that parse and report ready.
     */
    private fun prefetchAdImages() {
        val externalAdverts = advertModel?.externalAdverts
        val internalAdverts = advertModel?.internalAdverts
        val allAds = mutableListOf<AdvertModel.AdvertsItemModel>()
        if (!externalAdverts.isNullOrEmpty()) allAds.addAll(externalAdverts)
        if (!internalAdverts.isNullOrEmpty()) allAds.addAll(internalAdverts)
        if (allAds.isEmpty()) {
            Logger2.info(logTag, "没有广告资源需要预加载")
            return
        }
        for (advert in allAds) {
            VodLShapeAdSourceModel.toBean(advert.material)?.let { sourceModel ->
                // 预加载图片
                if (sourceModel.isReady() == true) {
                    ImageLoaderHelper.getInstance()
                        .preloadFileWithDefaults(activity, sourceModel.getPortraitImg())
                    ImageLoaderHelper.getInstance()
                        .preloadFileWithDefaults(activity, sourceModel.getHorizontalImg())
                }
            }
        }
    }

    /**
     * Clears all advert state and re-arms the trigger; a later setAdverts is needed before another
     * advert can show.
     */
    fun reset() {
        sourceId = null
        advertModel = null
        currentAdvert = null
        sourceModel = null
        adLogBean = null
        pendingIndex = -1
        adTriggered = false
        lastTriggerPosition = -1
    }

    /**
     * Expected to be called repeatedly with the current playback position.
     */
    fun onPlayPosition(position: Int) {
        if (adTriggered || activity.isInPictureInPicture) return

        val v = activity.videoView
        if (v == null || v.videoOrientation != 1) return

        if (MddDlnaManager.getInstance().hasDLNADevice()) return

        val videoView = activity.videoView
        val playState = videoView != null && !videoView.isPlaying()
        val ssDialog = videoView?.isAdShowing() == true
        val tryStatus = videoView?.tryWatchStatus ?: 0
        val tryType = activity.vodData?.videoContent?.lShapeAdFlag ?: 0

        val vod = activity.vodData
        //短剧类型
        val shortTab = vod?.tabType === VodDetailData.MultiTabType.SHORT_VOD

        //条件判断
        if (playState || ssDialog || tryStatus > 0 || tryType != 1 || lastTriggerPosition == position) return

        if (!this.hasAdvert()) return

        if (shortTab) return

        // Recorded before the match test, so each distinct position is evaluated once.
        lastTriggerPosition = position
        val finalPlaybackRate = videoView?.mediaPlayer?.playbackRate ?: 1.0f
        val adPos = adTriggerPosition
        // Allows a window as wide as the playback rate so a faster player cannot step over the
        // trigger; with adPos 102 and rate 1.5, position 103 matches (1 < 1.5) but 104 does not.
        if (position == adPos || (position >= adPos && position - adPos < finalPlaybackRate)) {
            adTriggered = true
            requestAd()
        }
    }

    /**
     * A null choice or a material whose isReady is false calls reset, which also drops advertModel
     * so no later trigger fires; a material that fails to parse goes on, and startLoadingBitmaps
     * then stops on the empty image URLs.
     */
    private fun requestAd() {
        queryAdvert { advertsItemModel: AdvertModel.AdvertsItemModel? ->
            if (advertsItemModel == null) {
                reset()
                return@queryAdvert
            }
            currentAdvert = advertsItemModel
            // 解析广告素材
            sourceModel = VodLShapeAdSourceModel.toBean(advertsItemModel.material)
            if (sourceModel?.isReady() == false) {
                reset()
                return@queryAdvert
            }

            val logInfo = MddRouter.buildLogInfo(advertsItemModel.routeUrl, null, null)
            adLogBean = AdInternalLogBean(
                advertsItemModel.uuid,
                advertsItemModel.advertType,
                advertsItemModel.spreadType,
                logInfo.routeId,
                logInfo.logValue,
                AdUtil.getRequestLogId(),
                11,
                sourceId,
                advertModel?.uuid
            ).apply {
                this.showStyle = 1
                this.experimentalGroupUuid = advertsItemModel.experimentalGroupUuid
                this.experimentalGroupName = advertsItemModel.experimentalGroupName
                this.episodeNum = activity.vodData.playingEpisodeNum
                this.episodeUuid = activity.vodData.currentEpisodeUuid
            }
            // 开始异步加载图片
            startLoadingBitmaps()
        }
    }

    /**
     * Both image URLs must be non-empty; otherwise nothing is shown and adTriggered stays set.
     */
    private fun startLoadingBitmaps() {
        val portraitImg: String = sourceModel?.getPortraitImg() ?: ""
        val horizontalImg: String = sourceModel?.getHorizontalImg() ?: ""
        if (TextUtils.isEmpty(portraitImg) || TextUtils.isEmpty(horizontalImg)) return
        IoExecutor.getInstance().executeSingle(Runnable {
            loadBitmapsAndShow(portraitImg, horizontalImg)
        })
    }

    /**
     * Runs on the single background executor, so the synchronous loads do not block the main
     * thread; if either bitmap fails, the ad is silently dropped.
     */
    private fun loadBitmapsAndShow(portraitImg: String, horizontalImg: String) {
        // 同步加载广告图片
        val rightBitmap = ImageLoaderHelper.getInstance()
            .loadBitmapSync(activity, portraitImg, ImageLoaderOption.Companion.asBitmap())
        val bottomBitmap = ImageLoaderHelper.getInstance()
            .loadBitmapSync(activity, horizontalImg, ImageLoaderOption.Companion.asBitmap())

        if (rightBitmap == null || bottomBitmap == null) {
            return
        }

        // Avoids posting UI work to an activity that is closing.
        if (activity.isFinishing) return

        // 图片加载完毕，在主线程展示广告
        IoExecutor.getInstance().postToMain {
            showAdBitmaps(rightBitmap, bottomBitmap)
        }
    }

    /**
     * Orientation is checked again because the video may have changed orientation while the
     * bitmaps loaded.
     */
    private fun showAdBitmaps(rightBitmap: Bitmap, bottomBitmap: Bitmap) {
        val videoView = activity.videoView
        if (videoView != null && videoView.videoOrientation == 1) {
            // 显示广告容器
            uiCase.showLShapeAd()
            uiCase.showAdResFromBitmap(rightBitmap, bottomBitmap)
        }
    }

    /**
     * With external adverts, each becomes a brand query tagged "VOD_L_AD" with its day, hour and
     * second budgets, and the result arrives asynchronously. The first internal advert, if any, is
     * kept as the fallback. With no external adverts, the first internal advert is used directly,
     * or null when there is none.
     */
    private fun queryAdvert(callback: ItemCallback<AdvertModel.AdvertsItemModel>) {
        val externalAdverts = advertModel?.externalAdverts
        val internalAdverts = advertModel?.internalAdverts
        val externalAdCount: Int = externalAdverts?.size ?: 0
        if (externalAdCount > 0) {
            val queryList: MutableList<AdBrandQueryBean> = mutableListOf()
            for (model in externalAdverts!!) {
                val adBrandQueryBean = AdBrandQueryBean()
                adBrandQueryBean.adUuid = model.uuid
                adBrandQueryBean.mddPlacementID = "VOD_L_AD"
                adBrandQueryBean.memberExhibitionBudgetDay = model.memberExhibitionBudgetDay
                adBrandQueryBean.memberExhibitionBudgetHour = model.memberExhibitionBudgetHour
                adBrandQueryBean.memberExhibitionBudgetSecond = model.memberExhibitionBudgetSecond
                queryList.add(adBrandQueryBean)
            }
            val internalAdvert = if (!internalAdverts.isNullOrEmpty()) {
                internalAdverts[0]
            } else {
                null
            }
            AdBrandLimitHelper.fetchFirstAvailableAd(queryList) { bean: AdBrandQueryBean? ->
                matchBrandQueryResult(callback, internalAdvert, externalAdverts, bean)
            }
            return
        }
        // 没有外部广告时直接使用第一个内部广告，没有内部广告则回调 null
        if (internalAdverts.isNullOrEmpty()) {
            callback.accept(null)
            return
        }

        callback.accept(internalAdverts[0])
    }

    /**
     * A null result falls back to the internal advert, which may itself be null. Otherwise the
     * external advert whose uuid equals the result's is passed on. If no uuid matches, the
     * callback is never called and no ad is shown.
     */
    private fun matchBrandQueryResult(
        callback: ItemCallback<AdvertModel.AdvertsItemModel>,
        internalAdvert: AdvertModel.AdvertsItemModel?,
        externalAdverts: List<AdvertModel.AdvertsItemModel>,
        result: AdBrandQueryBean?
    ) {
        if (result == null) {
            callback.accept(internalAdvert)
            return
        }

        for (externalAdvert in externalAdverts) {
            if (TextUtils.equals(
                    result.adUuid,
                    externalAdvert.uuid
                )
            ) {
                callback.accept(externalAdvert)
                break
            }
        }
    }

    /**
     * The trigger point is the video duration minus the episode's end-credit time (when positive)
     * minus 10; for example, duration 120 with endTimes 8 gives 102. It returns -1 when there is
     * no video view or episode, or when the result is not positive.
     */
    val adTriggerPosition: Int
        get() {
            val videoView = activity.videoView
            if (videoView != null) {
                var duration = videoView.duration
                val episode = activity.videoView?.videoEpisode ?: return -1

                if (episode.endTimes > 0) {
                    duration -= episode.endTimes
                }
                duration -= 10
                if (duration <= 0) return -1
                return duration
            }
            return -1
        }

    fun hasAdvert(): Boolean {
        return advertModel != null
    }

    override fun onCreate(savedState: Bundle?) {
        // Registers the listener that receives show, hide and click events from the ad view.
        uiCase.setOnShowAdListener(adViewListener)
    }

    override fun onDestroy() {
        // Clears advert state when the screen is destroyed; an image load already running may
        // still finish and post to the main thread.
        reset()
    }
}
