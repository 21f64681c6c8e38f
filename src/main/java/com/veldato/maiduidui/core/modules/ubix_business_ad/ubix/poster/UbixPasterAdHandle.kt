/*
 * Fetches feed ads through UMTFeedAdLoader, filters them into a PosterAdLoader queue, and plays
 * the queued ads one after another in a caller-supplied container, with a PosterAdControlView
 * overlay. The calls follow an order. requestAd builds the loader and, once loader init succeeds,
 * the feed request. showAd or setSize supply the container size. setVideoUrl starts the request.
 * Each load outcome or timeout ends in prepareFirstAd, which polls the first ad. setVolume shows
 * the current ad and wires its callbacks, and playNextAd advances the queue until it is empty,
 * when setMuted tears everything down. The shared state is mStatus, reported through onProgress,
 * plus mScene, mIsPlaying and isWaiting, which guard against double advances, paused playback and
 * stale SDK callbacks.
 */
package com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.poster

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedAdListener
import ad.AdBlacklistFilter
import ad.poster.MddCustomPosterAd
import ad.poster.PosterAdLoader
import ad.poster.PosterInitListener
import ad.poster.UMTFeedAdLoader
import ad.poster.UmtFeedPosterAd
import ad.poster.UmtImagePosterAd
import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.ubix.UbixAdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import app.customad.MddCustomConfigBean
import app.display.DelayedCallback
import app.display.DisplayUtil
import app.display.PollingWatcher
import poster.ad.PosterAd
import poster.ad.PosterAdListener
import poster.ad.PosterAdPlayListener
import poster.ad.PosterAdView
import java.lang.ref.WeakReference

class UbixPasterAdHandle(private val activityRef: WeakReference<Activity>?) : PosterAdView {

    companion object {
        const val POSTER_TYPE = "ubix_poster"
    }
    /**
     * Last value sent to onProgress; the code uses -1, 0, 1, 2, 3, 4, 5 and 6. pauseVideo only
     * moves 3 or 4 to 5, and resumeVideo only moves 5 back to 4.
     */
    private var mStatus = 0
    /**
     * Becomes 1 as soon as playNextAd starts on the current ad. setVolume, onAdClosed and setMuted
     * set it back to 0. The play-listener and watchdog callbacks return early while it is 1, so
     * one ad is advanced only once, and resumeVideo reads it to finish an advance that was
     * deferred while paused.
     */
    private var mScene = 0
    /**
     * Built only inside onInit when mRequesting is true. setVideoUrl calls loadAd on it, and
     * setMuted and onDestroy clear it.
     */
    private var mAdRequest: UMTFeedAdLoader? = null
    /**
     * Pixel sizes from showAd or setSize. onInit converts them to dp at the moment it runs, so
     * they are still 0 there if neither has been called yet.
     */
    private var mContainerWidth = 0
    private var mContainerHeight = 0
    private var mAdContainer: ViewGroup? = null
    /**
     * Ad now being shown, polled from loader.adQueue. setMuted sets it to null, but onDestroy
     * keeps it.
     */
    private var currentCustomPosterAd: PosterAd? = null
    private var mPosterAdListener: PosterAdListener? = null
    /**
     * True only when loader init reported success and adPid is non-empty. It decides whether
     * setVideoUrl sends a request or goes straight to prepareFirstAd.
     */
    private var mRequesting = false
    /**
     * False between onPause and onResume. While false, setVolume returns at once and playNextAd
     * only records the end flag.
     */
    private var mIsPlaying = true
    // The end flag of an ad that ended while paused, used when resumeVideo finishes that step.
    private var mPendingPlayEnd = false
    /**
     * Toggled by the voice button and passed to show for each new ad. setMuted resets it to false.
     */
    private var mMute = false
    /**
     * Seconds left across the whole queue. It starts as the sum of durations in prepareFirstAd and
     * drops by each finished ad's duration in playNextAd.
     */
    private var mTotalPosterAdTime = 0.0
    /**
     * Both watchdogs are created lazily on first use, and the same instances serve every ad and
     * request of this handle.
     */
    private val requestAdWatchDog: DelayedCallback by lazy { DelayedCallback() }
    private val videoProgressWatchDog: PollingWatcher by lazy { PollingWatcher() }
    private var mAdConfig: MddCustomConfigBean? = null
    /**
     * Last whole second reported by onAdTimeUpdate. The progress watchdog compares it with the
     * ad's duration. Only setMuted resets it to 0.
     */
    private var mMaxAdTime = 0
    private var posterAdControlView: PosterAdControlView? = null
    /**
     * Starts at 1. setVolume and setSize overwrite it, and playNextAd passes it back into
     * setVolume for the next ad.
     */
    private var mScreenLayout = 1
    private var loader: PosterAdLoader? = null
    /**
     * Holds "-1" until setVideoUrl stores the caller's id. Every AdRequestInfo built here carries
     * it.
     */
    private var currentRequsetLogId = "-1"

    /**
     * An ad whose isShowing is false must be an MddCustomPosterAd, because its mddPosterAd is read
     * through a cast. For showing ads, null is passed instead. The listener events in the
     * control-view and play callbacks below follow the same rule.
     */
    private fun reportEvent(isPlayEnd: Boolean) {
        // Does nothing when no ad is current.
        currentCustomPosterAd?.let {
            val duration = it.getDuration()
            val isShowing = it.isShowing()
            if (isShowing) {
                mPosterAdListener?.onVideoComplete(isPlayEnd, duration,
                    (it.getAdUrl()),
                    mScene,
                    null,
                    AdRequestInfo(
                        0,
                        (it.getAdBean(mAdConfig?.adPid ?: "")),
                        currentRequsetLogId
                    ),
                    mAdConfig?.retryCount,
                    mAdConfig?.failCount
                )
            } else {
                mPosterAdListener?.onVideoComplete(isPlayEnd,
                    duration,
                    (it.getAdUrl()),
                    mScene,
                    (it as MddCustomPosterAd).mddPosterAd,
                    AdRequestInfo(
                        0,
                        (it.getAdBean(mAdConfig?.adPid ?: "")),
                        currentRequsetLogId
                    ),
                    mAdConfig?.retryCount,
                    mAdConfig?.failCount
                )
            }

        }
    }

    /**
     * Reached from onAdMuteChanged, from the watchdog callbacks and from resumeVideo. It stops the
     * watchdog and sets mScene to 1 before anything else, so the other triggers see 1 and skip a
     * second advance of the same ad.
     */
    private fun playNextAd(isPlayEnd: Boolean) {
        videoProgressWatchDog.cancel()
        videoProgressWatchDog.stop()
        mScene = 1
        // When paused, only the flag is stored. resumeVideo later calls back here with it, because
        // mScene stays 1.
        if (!mIsPlaying) mPendingPlayEnd = isPlayEnd
        if (mIsPlaying) {
            mStatus = 6
            mPosterAdListener?.onProgress(6)
            reportEvent(isPlayEnd)
            val duration = currentCustomPosterAd?.getDuration() ?: 0.0
            // Example: with 45 s left and a 15 s ad finishing, 30 is shown. A negative result is
            // clamped to 0 before reaching the control view.
            mTotalPosterAdTime -= duration
            if (mTotalPosterAdTime < 0) {
                mTotalPosterAdTime = 0.0
            }
            posterAdControlView?.setAdTime(mTotalPosterAdTime.toInt())
            activityRef?.get()?.let {
                currentCustomPosterAd?.init(it)
                currentCustomPosterAd?.release(it)
            }
            // An empty queue ends the session. A non-empty one shows the next ad through
            // setVolume, which resets mScene to 0 and re-wires every callback.
            if (loader?.adQueue.isNullOrEmpty()) {
                mPosterAdListener?.onAdDismiss()
                // Passes false because completion was already reported above. With true, setMuted
                // would call reportEvent a second time for the same ad.
                setMuted(false)

            } else {
                currentCustomPosterAd = loader?.adQueue?.poll()
                setVolume(mScreenLayout)
            }
        }

    }

    /**
     * Every load outcome ends here: success, empty or filtered result, SDK error and timeout.
     * setVolume also calls it while the request is still pending, and so does setVideoUrl when no
     * request is made.
     */
    private fun prepareFirstAd() {
        requestAdWatchDog.cancel()
        mRequesting = false
        // Clearing isWaiting makes any later onAdLoaded or onError return without effect, so a
        // result that arrives after a timeout is dropped.
        isWaiting = false
        mTotalPosterAdTime = 0.0
        if (loader?.adQueue.isNullOrEmpty()) {
            mStatus = 0
            mPosterAdListener?.onProgress(0)
            mPosterAdListener?.onAdMessage("onLoadFinish adList.isNullOrEmpty()")
        } else {

            // Example: queued durations of 15.0 and 30.0 give 45, which becomes both the control
            // view's duration and its remaining time before the first ad is polled off the queue.
            loader?.adQueue?.let { adQueue ->
                adQueue.forEach {
                    mTotalPosterAdTime += it.getDuration()
                }
                posterAdControlView?.setSkipAd(mAdConfig?.retryCount)
                posterAdControlView?.setSkipAdTime(mAdConfig?.failCount)
                this.posterAdControlView?.setAdDuration(mTotalPosterAdTime.toInt())
                this.posterAdControlView?.setAdTime(mTotalPosterAdTime.toInt())
                currentCustomPosterAd = adQueue.poll()
                // This is the listener call made once the first ad is ready, right before status
                // 2.
                mPosterAdListener?.onAdError()
                mStatus = 2
                mPosterAdListener?.onProgress(2)
            }

        }
    }

    /**
     * The SDK error's text wins when present. With null, the given message is returned unchanged.
     */
    private fun getErrorMsg(message: String, umtErrorInfo: UMTErrorInfo?): String {
        return umtErrorInfo?.toString() ?: message
    }

    /**
     * Returns false on every call and does nothing when the activity is gone. Each call replaces
     * the control view, config, listener and loader. The actual request only starts later in
     * setVideoUrl, and only if onInit has set mRequesting.
     */
    override fun requestAd(
        mddAdInfoBean: MddCustomConfigBean?,
        mddVideoPreAdMap: Map<Int, List<MddCustomAdBean>>?,
        onPosterAdListener: PosterAdListener,
        processorExtConfig: ProcessorExtConfig?
    ): Boolean {
        // The blacklist is built from processorExtConfig's disableRequestSourceList. The load
        // callback checks every candidate ad against it.
        activityRef?.get()?.let { contxt ->
            var adBlacklistFilter: AdBlacklistFilter = AdBlacklistFilter(processorExtConfig?.disableRequestSourceList)
            posterAdControlView = PosterAdControlView(contxt.applicationContext)
            this.mAdConfig = mddAdInfoBean
            this.mPosterAdListener = onPosterAdListener
            mRequesting = false
            loader = PosterAdLoader()
            loader?.init(mddAdInfoBean, mddVideoPreAdMap, object : PosterInitListener {
                override fun onInit(success: Boolean, code: Int) {
                    // An empty adPid forces false whatever init reported, so setVideoUrl then
                    // skips the network request.
                    mRequesting = if (TextUtils.isEmpty(mddAdInfoBean?.adPid)) false else success
                    // The dp sizes are taken from whatever mContainerWidth and mContainerHeight
                    // hold when onInit runs. Later setSize calls do not rebuild this config.
                    val width = DisplayUtil.pxToDp(
                        contxt,
                        mContainerWidth
                    )
                    val height = DisplayUtil.pxToDp(
                        contxt,
                        mContainerHeight
                    )
                    if (mRequesting) {
                        // Uses a 5000 ms fetch timeout and the dp size, and passes minimum and
                        // maximum video durations of 6 and 61 as extra keys.
                        val config = UMTAdConfig.Builder().setSlotId(mddAdInfoBean?.adPid)
                            .fetchAdTimeOut(5000).setWidth(width).setHeight(height)  //注"width"和"height"的单位为dp
                            .setExtraMap(mapOf("min_video_duration" to 6, "max_video_duration" to 61)).build()
                        mAdRequest = UMTFeedAdLoader(
                            config,
                            object : UMTFeedAdListener() {
                                // Returns at once unless a request is pending. Every path that
                                // does not return ends with loadAds and then prepareFirstAd, so
                                // the queue is set before its first ad is polled.
                                override fun onAdLoaded(pasterAdBeans: List<UMTFeedAd>) {
                                    if(!isWaiting){
                                        return
                                    }
                                    // An empty result is reported with code -113 and an empty ad
                                    // info, and the queue is loaded empty.
                                    if (pasterAdBeans.isEmpty()) {
                                        mPosterAdListener?.onAdReport(
                                            AdRequestInfo(
                                                0,
                                                (UbixAdUtil.createEmptyAdInfo(
                                                    mddAdInfoBean?.adPid ?: ""
                                                )),
                                                currentRequsetLogId),
                                            getErrorMsg("pasterAdBeans is null", null),
                                            "-113"
                                        )
                                        loader?.loadAds(null)
                                        prepareFirstAd()
                                        return
                                    }
                                    // Video material becomes UmtFeedPosterAd. Non-video material
                                    // becomes UmtImagePosterAd only for pattern types 10, 11, 12
                                    // or 19. Any other ad is dropped here without a report.
                                    var filterList = mutableListOf<PosterAd>()
                                    pasterAdBeans.forEach {
                                        if (it.material.isVideo) {
                                            filterList.add(UmtFeedPosterAd(it))
                                        } else if (it.material.adPatternType == 12 ||
                                            it.material.adPatternType == 11 ||
                                            it.material.adPatternType == 10 ||
                                            it.material.adPatternType == 19
                                        ) {
                                            filterList.add(UmtImagePosterAd(it))
                                        }
                                    }
                                    if (filterList.isEmpty()) {
                                        mPosterAdListener?.onAdReport(
                                            AdRequestInfo(
                                                0,
                                                (UbixAdUtil.createEmptyAdInfo(
                                                    mddAdInfoBean?.adPid ?: ""
                                                )),
                                                currentRequsetLogId),
                                            getErrorMsg("filter list is null", null),
                                            "-113"
                                        )
                                        loader?.loadAds(null)
                                        prepareFirstAd()
                                    } else {
                                        var blockedFilterList = mutableListOf<PosterAd>()
                                        // Each candidate is checked in turn. One longer than 60 is
                                        // reported as -109 and dropped. One whose firm id is on
                                        // the blacklist is reported as -112 and dropped. The rest
                                        // go into blockedFilterList in their original order.
                                        filterList.forEachIndexed { index, it ->
                                            it as UmtFeedPosterAd
                                            if (it.getDuration() > 60) {
                                                mPosterAdListener?.onAdReport(
                                                    AdRequestInfo(
                                                        0,
                                                        (it.getAdBean(mddAdInfoBean?.adPid ?: "")),
                                                        currentRequsetLogId),
                                                    getErrorMsg(
                                                        "视频广告大于60秒丢弃",
                                                        null
                                                    ),
                                                    "-109"
                                                )
                                            } else {
                                                //判断广告平台黑名单
                                                val firmId = UbixAdUtil.getFirmId((it.umtFeedAd.adnInfo))
                                                if(adBlacklistFilter.isBlocked(firmId)) {
                                                    mPosterAdListener?.onAdReport(
                                                        AdRequestInfo(
                                                            0,
                                                            (it.getAdBean(mddAdInfoBean?.adPid ?: "")),
                                                            currentRequsetLogId),
                                                        getErrorMsg(
                                                            "不支持该广告平台",
                                                            null
                                                        ),
                                                        "-112"
                                                    )
                                                }else{
                                                    blockedFilterList.add(filterList[index])
                                                }

                                            }
                                        }
                                        // If every candidate was dropped, onAdShow is not sent and
                                        // prepareFirstAd takes its empty-queue path.
                                        if (blockedFilterList.isEmpty()) {
                                            loader?.loadAds(null)
                                            prepareFirstAd()
                                            return
                                        }
                                        // Sent once per load, with the bean of the first kept ad
                                        // only, before the kept list becomes the queue.
                                        mPosterAdListener?.onAdShow(
                                            AdRequestInfo(
                                                0,
                                                ((blockedFilterList[0] as UmtFeedPosterAd).getAdBean(mddAdInfoBean?.adPid ?: "")),
                                                currentRequsetLogId))
                                        loader?.loadAds(blockedFilterList)
                                        prepareFirstAd()
                                    }
                                }

                                // Ignored unless a request is pending. Otherwise it reports the
                                // SDK's error text and code, then continues with an empty queue.
                                override fun onError(error: UMTErrorInfo) {
                                    if(!isWaiting){
                                        return
                                    }
                                    mPosterAdListener?.onAdReport(
                                        AdRequestInfo(
                                            0,
                                            (UbixAdUtil.createEmptyAdInfo(
                                                mddAdInfoBean?.adPid ?: ""
                                            )),
                                            currentRequsetLogId),
                                        getErrorMsg("error list is null", error),
                                        error.code
                                    )
                                    loader?.loadAds(null)
                                    prepareFirstAd()

                                }
                            })
                    }
                }
            })
        }
        return false
    }



    /**
     * Only stores the size and container. Nothing is drawn until setVolume runs.
     */
    override fun showAd(width: Int, height: Int, adContainer: ViewGroup) {
        mContainerWidth = width
        mContainerHeight = height
        mAdContainer = adContainer

    }


    /**
     * Shows currentCustomPosterAd in mAdContainer and wires the control-view and play callbacks.
     * playNextAd calls it again for each queued ad, and it resets mScene to 0 for that ad.
     */
    override fun setVolume(screenLayout: Int) {
        mScreenLayout = screenLayout
        mScene = 0
        // While paused, only the layout is stored and nothing is shown.
        if (!mIsPlaying) {
            return
        }
        // Each missing prerequisite (container, activity, current ad) sets status -1 and is
        // reported through onAdClickReport with a matching message, then the method returns.
        if (mAdContainer == null) {
            mStatus = -1
            mPosterAdListener?.onProgress(-1)
            mPosterAdListener?.onAdClickReport(
                AdRequestInfo(
                    0,
                    (UbixAdUtil.createEmptyAdInfo(
                        mAdConfig?.adPid ?: ""
                    )),
                    currentRequsetLogId
                ),
                getErrorMsg("mAdContainer == null", null)

            )
            return
        }
        val activity = activityRef?.get()
        if (activity == null) {
            mStatus = -1
            mPosterAdListener?.onProgress(-1)
            mPosterAdListener?.onAdClickReport(
                AdRequestInfo(
                    0,
                    (UbixAdUtil.createEmptyAdInfo(
                        mAdConfig?.adPid ?: ""
                    )),
                    currentRequsetLogId
                ),
                getErrorMsg("activity == null", null)

            )
            return
        }
        // A request still pending is abandoned with an empty queue. prepareFirstAd then leaves
        // currentCustomPosterAd untouched, so without an earlier ad the null check below fails.
        if(isWaiting){
            loader?.loadAds(null)
            prepareFirstAd()
        }
        // Guards the show, label and watchdog steps below, which all need a current ad.
        if (currentCustomPosterAd == null) {
            mStatus = -1
            mPosterAdListener?.onProgress(-1)
            mPosterAdListener?.onAdClickReport(
                AdRequestInfo(
                    0,
                    (UbixAdUtil.createEmptyAdInfo(
                        mAdConfig?.adPid ?: ""
                    )),
                    currentRequsetLogId
                ),
                getErrorMsg("currentCustomPosterAd == null", null)

            )
            return
        }
        // The control-view listener is replaced on each show, so its callbacks always read
        // whichever ad is current when they fire.
        mPosterAdListener?.onAdSkip()
        mStatus = 3
        mPosterAdListener?.onProgress(3)
        posterAdControlView?.setOnControlViewEventListener(object :
            PosterAdControlView.ControlEventListener {
            override fun onBackClick() {
                mPosterAdListener?.onAdPause()
            }

            override fun onFullScreenClick() {
                mPosterAdListener?.onAdStart()
            }

            // Reports onVideoResume for the current ad, then onAdDismiss. setMuted(true) then
            // reports completion with false and tears down the whole session, dropping the
            // listener and current ad.
            override fun onSkipAdClick() {
                currentCustomPosterAd?.let {
                    val duration = it.getDuration()
                    if (it.isShowing()) {
                        mPosterAdListener?.onVideoResume(duration,
                            null,
                            AdRequestInfo(
                                0,
                                (it.getAdBean(mAdConfig?.adPid ?: "")),
                                currentRequsetLogId
                            ),
                            mAdConfig?.retryCount,
                            mAdConfig?.failCount)
                    } else {
                        mPosterAdListener?.onVideoResume(duration,
                            (it as MddCustomPosterAd).mddPosterAd,
                            AdRequestInfo(
                                0,
                                (it.getAdBean(mAdConfig?.adPid ?: "")),
                                currentRequsetLogId
                            ),
                            mAdConfig?.retryCount,
                            mAdConfig?.failCount)
                    }
                }
                mPosterAdListener?.onAdDismiss()
                setMuted(true)
            }

            // Acts only for MddCustomPosterAd. It hands that ad's bean to onAdLoaded, and any
            // other ad type ignores the click.
            override fun onCtaClick() {
                val currentAd = currentCustomPosterAd as? MddCustomPosterAd
                currentAd?.let {
                    mPosterAdListener?.onAdLoaded(it.mddPosterAd)
                }

            }

            // Sends onVideoStart with the current ad's duration and bean. Nothing happens when no
            // ad is current.
            override fun onVipCloseClick() {
                val ad = currentCustomPosterAd
                ad?.let {
                    val duration = it.getDuration()
                    if (it.isShowing()) {
                        mPosterAdListener?.onVideoStart(duration,
                            null,
                            AdRequestInfo(
                                0,
                                (it.getAdBean(mAdConfig?.adPid ?: "")),
                                currentRequsetLogId
                            ),
                            mAdConfig?.retryCount,
                            mAdConfig?.failCount
                        )
                    } else {
                        mPosterAdListener?.onVideoStart(
                            duration,
                            (it as MddCustomPosterAd).mddPosterAd,
                            AdRequestInfo(
                                0, (it.getAdBean(mAdConfig?.adPid ?: "")),
                                currentRequsetLogId
                            ), mAdConfig?.retryCount, mAdConfig?.failCount
                        )
                    }
                }
            }

            // Flips mMute, passes the new value to the ad's setFullScreen and updates the control
            // view's mute icon. The value carries over to later ads until setMuted.
            override fun onVoiceClick() {
                mMute = !mMute
                activityRef?.get()?.let {
                    currentCustomPosterAd?.setFullScreen(it, mMute)
                }
                posterAdControlView?.setMuteVoice(mMute)
            }
        })
        // The play listener below is the one place where the SDK drives advancing, timing and
        // status changes for the shown ad.
        currentCustomPosterAd?.show(activity, mAdContainer,
            mMute, object : PosterAdPlayListener {
                // Advances with the received flag as the end flag, unless an advance of this ad is
                // already under way.
                override fun onAdMuteChanged(isMute: Boolean) {
                    if (mScene == 1) {
                        return
                    }
                    playNextAd(isMute)
                }

                // Converts to whole seconds, e.g. 2500 ms gives 2. A repeat of the same second
                // returns early.
                override fun onAdTimeUpdate(millis: Long) {
                    val i = (millis / 1000.0).toInt()
                    // Because of the early return, first reaching second 1 sets status 4 only once
                    // per distinct value.
                    if (mMaxAdTime == i) {
                        return
                    }
                    mMaxAdTime = i
                    if (mIsPlaying) {
                        // Status 4 is sent when the first second is reached, unless it is already
                        // 4.
                        if (mMaxAdTime == 1 && mStatus != 4) {
                            mStatus = 4
                            mPosterAdListener?.onProgress(mStatus)
                        }
                        // The queue-wide total minus this ad's elapsed seconds, e.g. 45 − 2 = 43.
                        // It is clamped at 0 before display.
                        var totalAdTime = mTotalPosterAdTime - mMaxAdTime
                        if (totalAdTime < 0) totalAdTime = 0.0
                        posterAdControlView?.setAdTime(totalAdTime.toInt())
                    }
                    // Runs even while paused. The subscription label updates only for
                    // MddCustomPosterAd whose openSubscribeGuide is 1 and whose subscribeId is
                    // set.
                    val config = (currentCustomPosterAd as? MddCustomPosterAd)?.mddPosterAd
                        //开启预约宣导
                        if (config?.openSubscribeGuide == 1 && config.subscribeId != null) {
                            posterAdControlView?.updateSubscription((config.subscribeId ?: ""))
                }


                }

                // Forwards a click on the ad as onVideoProgress with its duration and bean.
                override fun onAdClicked() {
                    currentCustomPosterAd?.let {
                        val duration = it.getDuration()
                        if (it.isShowing()) {
                            mPosterAdListener?.onVideoProgress(duration,
                                null,
                                AdRequestInfo(
                                    0,
                                    (it.getAdBean(mAdConfig?.adPid ?: "")),
                                    currentRequsetLogId
                                ), mAdConfig?.retryCount,
                                mAdConfig?.failCount
                            )
                        } else {
                            mPosterAdListener?.onVideoProgress(
                                duration,
                                (it as MddCustomPosterAd).mddPosterAd,
                                AdRequestInfo(
                                    0, (it.getAdBean(mAdConfig?.adPid ?: "")),
                                    currentRequsetLogId
                                ),
                                mAdConfig?.retryCount,
                                mAdConfig?.failCount
                            )
                        }
                    }
                }

                // Sets status 4 if not already, then forwards the impression as onVideoPause.
                override fun onAdImpressed() {
                    currentCustomPosterAd?.let {
                        if (mStatus != 4) {
                            mStatus = 4
                            mPosterAdListener?.onProgress(mStatus)
                        }
                        val duration = it.getDuration()
                        if (it.isShowing()) {
                            mPosterAdListener?.onVideoPause(duration,
                                null,
                                AdRequestInfo(
                                    0,
                                    (it.getAdBean(mAdConfig?.adPid ?: "")),
                                    currentRequsetLogId
                                ),
                                mAdConfig?.retryCount, mAdConfig?.failCount)
                        } else {
                            mPosterAdListener?.onVideoPause(duration,
                                ((it as MddCustomPosterAd).mddPosterAd),
                                AdRequestInfo(
                                    0,
                                    (it.getAdBean(mAdConfig?.adPid ?: "")),
                                    currentRequsetLogId
                                ),
                                mAdConfig?.retryCount, mAdConfig?.failCount)
                        }

                    }
                }

                // For UmtFeedPosterAd, a controller adType of 0 or 1 gives status 4. Every
                // other ad, or a missing controller, gives 3.
                override fun onAdClosed() {
                    mScene = 0
                    val isImage = (currentCustomPosterAd as? UmtFeedPosterAd)?.let {
                        it.controller?.adType==0
                    }?:false
                    val isVideo =(currentCustomPosterAd as? UmtFeedPosterAd)?.let {
                        it.controller?.adType==1
                    }?:false
                    if (!isImage && !isVideo) {
                        mStatus = 3
                    } else {
                        mStatus = 4
                    }
                    mPosterAdListener?.onProgress(mStatus)

                }
            })

        // Showing ads get click type -1 and, when their bean has one, their own mddAdFirmId as
        // label. Other ads get the fixed label "8" and a click type chosen as below.
        mAdConfig?.let { config ->
            currentCustomPosterAd?.let {
                if (it.isShowing()) {
                    posterAdControlView?.setMddClickType(-1)
                    it.getAdBean(config.adPid ?: "")?.mddAdFirmId?.let { alias ->
                        posterAdControlView?.setAdFirmLabel(
                            alias
                        )
                    }

                } else {
                    posterAdControlView?.setAdFirmLabel("8")
                    // materialType 1 forces click type 0. Otherwise the configured
                    // mddClickType is used, falling back to 1.
                    if ((it as MddCustomPosterAd).mddPosterAd.materialType == 1) {
                        posterAdControlView?.setMddClickType(0)
                    } else {
                        posterAdControlView?.setMddClickType(config.mddClickType ?: 1)
                    }

                }
            }
        }
        posterAdControlView?.setMuteVoice(mMute)
        posterAdControlView?.setShowAdCta(currentCustomPosterAd)
        posterAdControlView?.setDownLoadInfo(currentCustomPosterAd)
        this.posterAdControlView?.setScreenLayout(mScreenLayout)
        // Detaches the control view from any earlier parent first, since Android's addView throws
        // when the child already has a parent.
        if (this.posterAdControlView?.parent != null) {
            (this.posterAdControlView?.parent as ViewGroup).removeView(posterAdControlView)
        }
        // The overlay is added with the container's own layoutParams.
        mAdContainer?.addView(posterAdControlView, mAdContainer?.layoutParams)


        // The progress watchdog runs only when the configured timeOut is above 0. The old handler
        // is stopped before the new one is set.
        val timeOut = mAdConfig?.timeOut?.toInt() ?: 0
        if (timeOut >0) {
            videoProgressWatchDog.stop()
            // currentValue is the elapsed second from onAdTimeUpdate, and targetValue is the
            // current ad's duration truncated to an integer. onChanged advances with false, onStop
            // with true, and both do nothing once an advance has started.
            videoProgressWatchDog.setOnWatchHandle(object : PollingWatcher.Callback2 {
                override fun onChanged() {
                    if (mScene == 1) {
                        return
                    }
                    playNextAd(false)
                }

                override fun onStop() {
                    if (mScene == 1) {
                        return
                    }
                    playNextAd(true)
                }

                // The value is read live from the fields on each query, not captured at scheduling
                // time.
                override val currentValue: Int get() {
                    return mMaxAdTime
                }

                override val targetValue: Int get() {
                    return (currentCustomPosterAd?.getDuration() ?: 0.0).toInt()
                }
            })
            videoProgressWatchDog.setIntervalSeconds(timeOut)
            videoProgressWatchDog.schedule()
        }
        }

        /**
         * True while ads are queued, a request is pending, or an ad is current.
         */
        override fun isAdPlaying(): Boolean {
            val isLoaderLoading = loader?.adQueue?.isNotEmpty()?:false
            return isLoaderLoading || isWaiting || currentCustomPosterAd != null
        }

        /**
         * Ends the session. It cancels the progress watchdog and resets the scene, request flag,
         * timers and mute.
         */
        override fun setMuted(isPlayEnd: Boolean) {
            videoProgressWatchDog.cancel()
            mScene = 0
            mRequesting = false
            mMaxAdTime = 0
            mTotalPosterAdTime = 0.0
            mMute = false
            // When an ad is current, status 6 is sent first, then completion with false if
            // isPlayEnd is true.
            if (currentCustomPosterAd != null) {
                mStatus = 6
                mPosterAdListener?.onProgress(mStatus)
                if (isPlayEnd) {
                    reportEvent(false)
                }
            }
            // Status 0 is sent before the listener is dropped, so the caller still receives it.
            mStatus = 0
            mPosterAdListener?.onProgress(mStatus)
            loader?.cacheReadyAds()
            mAdContainer?.removeAllViews()
            activityRef?.get()?.let {
                currentCustomPosterAd?.release(it)
            }
            mAdRequest?.clear()
            // After this, no events reach the caller until requestAd installs a new listener.
            mPosterAdListener = null
            currentCustomPosterAd = null

        }

        /**
         * Returns null for feed ads, since only MddCustomPosterAd carries an MddCustomAdBean.
         */
        override fun getCurrentAd(): MddCustomAdBean? {
            return (currentCustomPosterAd as? MddCustomPosterAd)?.mddPosterAd
        }

        /**
         * Forwards the orientation to the control view.
         */
        override fun setProgress(orientation: Int) {

            posterAdControlView?.setRequestedOrientation(orientation)
        }

        /**
         * Updates the stored size and layout but does not re-show the ad. onInit's request size is
         * not rebuilt either.
         */
        override fun setSize(width: Int, height: Int, screenLayout: Int) {
            mContainerWidth = width
            mContainerHeight = height
            mScreenLayout = screenLayout
            posterAdControlView?.setScreenLayout(mScreenLayout)

        }

        /**
         * Forwards the subscription id and flag to the control view. It shares its name with the
         * private reportEvent but has no link to it.
         */
        override fun reportEvent(uuid: String, mddInfo: Boolean) {
            posterAdControlView?.updateSubscription(uuid, mddInfo)
        }

        /**
         * True from setVideoUrl until prepareFirstAd. The SDK callbacks drop results while it is
         * false.
         */
        private var isWaiting = false

        /**
         * Starts the pending request under the given log id, or goes straight to prepareFirstAd
         * when no request is possible.
         */
        override fun setVideoUrl(requestLogId: String) {
            // Only after onInit has set this does a request go out.
            if (mRequesting) {
                mAdConfig?.requestTimeOut?.toInt()?.let {
                    if (it > 0) {
                        requestAdWatchDog.setDelaySeconds(it)
                        requestAdWatchDog.listener = object : DelayedCallback.Listener {
                            // On timeout, reports -108 with the log id passed here, then continues
                            // with an empty queue. prepareFirstAd clears isWaiting, so a late SDK
                            // result is ignored.
                            override fun onTimeout() {
                                mPosterAdListener?.let {
                                    it.onAdReport(
                                        AdRequestInfo(
                                            0,
                                            (UbixAdUtil.createEmptyAdInfo((mAdConfig?.adPid ?: ""))),
                                            requestLogId
                                        ),
                                        getErrorMsg("-108_广告超时", null),
                                        "-108"
                                    )
                                }
                                loader?.loadAds(null)
                                prepareFirstAd()
                            }
                        }
                        requestAdWatchDog.schedule()
                    }
                }


                // The log id is stored before loadAd, so every report from this request carries
                // it.
                this.currentRequsetLogId = requestLogId
                mPosterAdListener?.onAdUrl(requestLogId)
                // Marked as waiting before loadAd, so a result delivered at once is not dropped.
                isWaiting = true
                mStatus = 1
                mPosterAdListener?.onProgress(mStatus)
                activityRef?.get()?.let {
                    mAdRequest?.loadAd(it)
                }

            } else {
                // Reached when init failed or adPid is empty. Whatever loader.adQueue holds
                // decides whether status 2 or 0 follows.
                prepareFirstAd()
            }
        }

        /**
         * Like setMuted, but it also cancels the request timeout. It sends no completion event and
         * keeps currentCustomPosterAd and the counters unchanged.
         */
        override fun onDestroy() {
            requestAdWatchDog.cancel()
            videoProgressWatchDog.cancel()
            if (currentCustomPosterAd != null) {
                mStatus = 6
                mPosterAdListener?.onProgress(mStatus)
            }
            mStatus = 0
            mPosterAdListener?.onProgress(mStatus)
            loader?.cacheReadyAds()
            mAdContainer?.removeAllViews()
            activityRef?.get()?.let {
                currentCustomPosterAd?.release(it)
            }
            mAdRequest?.clear()
            mPosterAdListener = null

        }

        /**
         * Sets the paused flag so later advances are deferred. It then calls the ad's onShow and
         * reports a completion event with false for the current ad.
         */
        override fun onPause() {
            mIsPlaying = false
            currentCustomPosterAd?.onShow()
            reportEvent(false)
        }

        /**
         * Only clears the paused flag and calls the ad's onHide. A deferred advance is finished by
         * resumeVideo, not here.
         */
        override fun onResume() {
            mIsPlaying = true
            currentCustomPosterAd?.onHide()

        }

        /**
         * Calls the ad's onAdClick with the activity and moves status 3 or 4 to 5. The watchdog is
         * cancelled even when the activity is gone.
         */
        override fun pauseVideo() {
            activityRef?.get()?.let {
                currentCustomPosterAd?.onAdClick(it)
                if (currentCustomPosterAd != null && (mStatus == 3 || mStatus == 4)) {
                    mStatus = 5
                    mPosterAdListener?.onProgress(mStatus)
                }
            }
            videoProgressWatchDog.cancel()
        }

        /**
         * With mScene 1, an advance was deferred or is under way, so playNextAd is called again
         * with the stored end flag. It acts only if onResume has already cleared the paused state.
         */
        override fun resumeVideo() {
            // Otherwise the ad's onClose runs, status 5 returns to 4, and the progress watchdog is
            // rescheduled.
            if (mScene == 1) {
                playNextAd(mPendingPlayEnd)
            } else {
                activityRef?.get()?.let {
                    currentCustomPosterAd?.onClose(it)
                    if (currentCustomPosterAd != null && mStatus == 5) {
                        mStatus = 4
                        mPosterAdListener?.onProgress(mStatus)
                    }
                }
                videoProgressWatchDog.schedule()
            }
        }

    }
