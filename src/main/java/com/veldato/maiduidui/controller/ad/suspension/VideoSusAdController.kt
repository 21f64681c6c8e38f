/*
 * Decides whether a floating ad may appear over the playing video at a given playback index,
 * fetches a candidate from a scheduling queue and shows it with logging and click handling. load()
 * must run first to get the view model and feed its ad lists, limits and time links into the
 * queue. obtainDisplayQueue() builds the queue once, then re-applies the view model's current
 * values on every later call. tryShowAd() runs the gating checks and asks the queue for an item;
 * the item passes through the optional filter into showAd(), which logs, displays and records it
 * back in the queue. reset() and onDestroy() clear the shared index, identifiers, view model and
 * queue.
 */
package com.veldato.maiduidui.controller.ad.suspension

import ad.log.AdvertDataSource
import ad.log.VodAdScheduler
import ad.reward.ItemCallback
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.navigation.MddRouter
import app.util5.IoExecutor
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.controller.MonitoringLinkController
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.uicase.VideoSusAdUiCase
import com.veldato.maiduidui.view.VideoSusAdView
import com.veldato.maiduidui.viewmodel.VideoSusAdViewModel

class VideoSusAdController(private val activity: BaseVideoPlayActivity, private val videoSusAdUiCase: VideoSusAdUiCase) :
    LifecycleListener {

    companion object {
        const val TAG: String = "VideoSusAdController"
    }

    /**
     * Stays null until the first load(), so any queue built before then gets Int.MAX_VALUE limits
     * and null ad lists.
     */
    private var viewModel: VideoSusAdViewModel? = null

    /**
     * Passed into each ad log; load() overwrites both, and reset() sets source to null and adUuid
     * to an empty string.
     */
    private var source: String? = "-1"
    private var adUuid: String? = "-1"

    private val monitoringLinkController: MonitoringLinkController by lazy {
        MonitoringLinkController(activity)
    }

    private var displayQueue: AdvertDataSource? = null
    private var redirectValue: String? = null
    private var routeUrl: String? = null
    /**
     * Last index handed to tryShowAd(); -1 means none yet, and both load() and reset() return it
     * to -1.
     */
    private var lastIndex = -1

    /**
     * A true result only means a load request reached the queue; the ad itself appears later, if
     * at all, from the callback.
     */
    fun tryShowAd(index: Int, filter: AdFilter?): Boolean {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false
        }

        if (lastIndex == index) {
            return false
        }
        // The index is stored before the remaining checks, so an index rejected below is not
        // retried until a different index arrives or the state is reset.
        lastIndex = index

        if (activity.videoView?.isAdShowing() == true) {
            return false
        }
        if (videoSusAdUiCase.isAdVisible()) {
            return false
        }
        if (videoSusAdUiCase.canClose()) {
            return false
        }
        if (activity.playerUiPluginUiCase?.isPluginShow() == true) {
            return false
        }

        // Short-video tabs never get this ad.
        if (activity.getVodData()?.tabType == VodDetailData.MultiTabType.SHORT_VOD) {
            return false
        }

        val dataSource = obtainDisplayQueue()

        val callback: ItemCallback<AdvertModel.AdvertsItemModel?> =
            ItemCallback<AdvertModel.AdvertsItemModel?> { data ->

                val adMaterial: AdvertModel.SusAdMaterial? = AdvertModel.SusAdMaterial.parse(data?.material)

                if (filter != null) {
                    // A filter result of true suppresses the ad, so returning false lets it
                    // through to showAd().
                    if (filter.shouldShow(index, data, adMaterial)) {
                        return@ItemCallback
                    }
                }

                // A null item from the queue means nothing is shown.
                if (null != data) {
                    showAd(index, data, adMaterial)
                }
            }
        dataSource.loadAdvert(index, callback)

        return true
    }

    /**
     * Unlike onStop(), also clears the repeat-index guard, the view model data and the queue
     * contents.
     */
    fun reset() {
        source = null
        adUuid = ""
        lastIndex = -1
        viewModel?.clear()
        obtainDisplayQueue().clear()
        videoSusAdUiCase.closeAd()
    }

    private fun obtainDisplayQueue(): AdvertDataSource {
        var displayQueue: AdvertDataSource? = this.displayQueue
        if (null == displayQueue) {
            val rule = viewModel?.displayRestriction

            displayQueue = VodAdScheduler(
                rule?.getSingleEpisodeDisplayLimit() ?: Int.MAX_VALUE,
                rule?.getProgressIntervalLimit() ?: Int.MAX_VALUE,
                viewModel?.internalAdverts,
                viewModel?.externalAdverts,
                viewModel?.labelTimeLinks
            )
            this.displayQueue = displayQueue
        } else {
            // The existing queue is kept but refreshed with the view model's current limits and
            // lists, so data loaded later still reaches it.
            val rule = viewModel?.displayRestriction
            displayQueue.setCurrentIndex(rule?.getSingleEpisodeDisplayLimit() ?: Int.MAX_VALUE)
            displayQueue.removeAt(rule?.getProgressIntervalLimit() ?: Int.MAX_VALUE)
            displayQueue.setAdvertsCache(viewModel?.internalAdverts)
            displayQueue.setAdverts(viewModel?.externalAdverts)
            displayQueue.setTimeLinks(viewModel?.labelTimeLinks)
        }

        return displayQueue
    }

    /**
     * Closes the ad on screen; the queue stays for the next trigger.
     */
    fun onStop() {
        videoSusAdUiCase.closeAd()
    }

    override fun onCreate(bundle: Bundle?) {
    }

    override fun onDestroy() {
        reset()
        videoSusAdUiCase.dismiss()
    }

    fun loadAdvertsRange(maxIndex: Int, positions: Int, callback: ItemCallback<AdvertModel.AdvertsItemModel?>) {
        val dataSource = obtainDisplayQueue()
        dataSource.loadAdvertsRange(maxIndex, positions, callback)
    }

    fun load(model: AdvertModel?, source: String?) {
        // The view model is scoped to the activity and fetched only once; later loads reuse it.
        if (null == viewModel) {
            this.viewModel = ViewModelProviders.of(activity).get(VideoSusAdViewModel::class.java)
        }

        this.source = source
        // With no model or a null uuid the id falls back to "-1".
        this.adUuid = if (null == model?.uuid) "-1" else model.uuid

        // The guard, view model and queue are cleared before refreshData(), so nothing from the
        // previous model survives into the new one.
        lastIndex = -1
        viewModel?.clear()
        obtainDisplayQueue().clear()
        viewModel?.refreshData(model)
        obtainDisplayQueue().getLabelTimeLinks()
    }

    fun pauseH5IfVisible() {
        if (videoSusAdUiCase.isH5Visible()) {
            videoSusAdUiCase.onPause()
            videoSusAdUiCase.releaseAd()
        }
    }

    fun showAd(index: Int, model: AdvertModel.AdvertsItemModel?, material: AdvertModel.SusAdMaterial?): Boolean {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false
        }

        // A material whose showPosition is 0 is never displayed.
        if (material?.showPosition == 0) {
            return false
        }

        val controller = activity.videoPlayController
        // Checks the span the ad would stay open, from index to index plus closeTime (10 when
        // absent). For example, index 30 with no material gives 30..40; if the play controller
        // answers true for that span, the ad is skipped.
        if (null != controller && controller.shouldShowAd(index, index + (material?.closeTime ?: 10))) {
            return false
        }

        val logInfo = MddRouter.buildLogInfo(model?.routeUrl, "-1", "-1")

        activity.videoSusAdLogController.createSusLog(
            model,
            material,
            source,
            adUuid,
            logInfo,
            viewModel?.getDropTag(index, if (null == model?.uuid) "-1" else model.uuid)
        )
        activity.videoSusAdLogController.reportDetailStart(activity, false)

        monitoringLinkController.reportMonitoring(model?.displayMonitoringLink1)
        monitoringLinkController.reportMonitoring(model?.displayMonitoringLink2)

        // The route URL is kept only for route ids "1059" or "1060"; any other id leaves it null,
        // so clicks fall through to the redirect handling.
        routeUrl = if (logInfo.routeId == "1059" || logInfo.routeId == "1060") model?.routeUrl else null

        // A non-empty log value from the route info takes priority over the model's own redirect
        // value.
        redirectValue = if (logInfo.logValue.isNullOrEmpty()) model?.redirectValue else logInfo.logValue

        material?.setAdvertType(model?.advertType ?: 0)
        videoSusAdUiCase.showAd(material, object : VideoSusAdView.AdShowCallback {
            override fun onClose() {
                activity.videoSusAdLogController.reportDetailPause(activity)
            }

            override fun onClick(): Boolean {
                // Returning false here and below means the click was not handled.
                if (activity.isLShapeAdViewShow()) {
                    return false
                }

                if (redirectValue.isNullOrEmpty() || TextUtils.equals(redirectValue, "-1")) {
                    return false
                }

                activity.videoSusAdLogController.reportDetailShow(activity, false)
                if (!TextUtils.isEmpty(routeUrl)) {
                    var delay: Long = 0
                    // In landscape, the screen is switched to portrait first and navigation waits
                    // 500 ms; in portrait it is posted with no delay.
                    if (!DensityUtil.isPortrait(activity)) {
                        DensityUtil.toggleScreenOrientation(activity)
                        delay = 500
                    }
                    IoExecutor.getInstance().postToMainDelayed(Runnable {
                        MddRouter.getInstance()
                            .createRequest(routeUrl)
                            .navigate()
                    }, delay)
                } else if (WebActivity.isWhiteUrl(activity, redirectValue)) {
                    activity.showIconH5View(VideoSusAdUiCase.AdSource(redirectValue, VideoSusAdUiCase.Source.SUS), true)
                }

                monitoringLinkController.reportMonitoring(model?.clickMonitoringLink1)
                monitoringLinkController.reportMonitoring(model?.clickMonitoringLink2)
                return true
            }
        })

        // 插入队列
        obtainDisplayQueue().insertAdvert(index, model)

        // True means the ad was handed to the UI and inserted into the queue.
        return true
    }

    /**
     * Lambda-friendly hook for tryShowAd(); called before display with the parsed material, and
     * true blocks the ad.
     */
    fun interface AdFilter {
        fun shouldShow(index: Int, model: AdvertModel.AdvertsItemModel?, material: AdvertModel.SusAdMaterial?): Boolean
    }
}
