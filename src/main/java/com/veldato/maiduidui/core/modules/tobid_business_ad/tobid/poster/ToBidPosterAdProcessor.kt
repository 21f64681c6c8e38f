/*
 * Plays a queue of pre-roll poster ads into a host container, and reports each stage to an
 * OnPosterAdListener. initPosterAd builds the control overlay and a PosterAdLogicOperate.
 * loadPosterAd either starts a third-party request under a timeout watch dog or goes straight to
 * onLoadFinish, which sums the queued durations and takes the first ad. showPosterAd renders the
 * current ad with the overlay and a progress watch dog, and finishCurrentVideoPlay reports it,
 * shows the next ad or closes. mPosterAdState, isFinishAd and isResume tie these steps together,
 * so the expected order is initPosterAd, setAdContainerView, loadPosterAd, then showPosterAd.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.RequestAdWatchDog
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.VideoProgressWatchDog
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.WindMillError
import java.lang.ref.WeakReference

/**
 * ToBid 前贴片广告处理器
 */
class ToBidPosterAdProcessor(private val activityRef: WeakReference<Activity>?) :
    PosterAdProcessor {

    /**
     * Written only by setAdContainerView; while it is null, showPosterAd reports state -1 and a
     * show failure instead of rendering.
     */
    private var mAdContainer: ViewGroup? = null

    /**
     * Kept so that finishCurrentVideoPlay can show the next queued ad with the same layout; set by
     * setScreenLayoutShow and showPosterAd.
     */
    private var screenType: Int = 1

    /*广告处理器*/
    internal var posterAdLogicOperate: PosterAdLogicOperate? = null

    /*控制UI层*/
    private var posterAdControlView: PosterAdControlView? = null

    /*全部广告剩余总时长*/
    private var totalPosterAdTime: Double = 0.0

    //是否静音
    private var isMuteVoice = false
    /**
     * True from the third-party branch of loadPosterAd until onLoadFinish; showPosterAd uses it to
     * cut a pending request short, and isExistPosterAd counts it as an ad being present.
     */
    internal var isLoadingThirdAd = false

    /*当前正在展示广告*/
    private var currentCustomPosterAd: CustomPosterAd? = null

    /*广告配置*/
    private var mddCustomConfigBean: MddCustomConfigBean? = null

    /*广告事件通知*/
    internal var mOnPosterAdListener: OnPosterAdListener? = null

    /*当前视频播放进度*/
    private var currentProgress = 0

    /**
     * Holds 1 once the current ad has finished and 0 otherwise. Late end events and watch dog
     * events check it so that one ad is never finished twice. resumeVideo uses it to run a finish
     * that was held back in the background, and it is passed through to the play dot.
     */
    private var isFinishAd: Int = 0

    /*后台结束时记录的埋点标志，恢复时使用*/
    private var pendingDotError = false

    /*记录广告状态值：-1 异常，0 初始，1 加载中，2 就绪，3 播放，4 可点击，5 暂停，6 结束*/
    private var mPosterAdState = 0

    /*标识当前生命周期*/
    private var isResume = true

    /**
     * Stays "-1" until loadPosterAd stores the caller's id; every ThirdAdInfo this class builds
     * carries it.
     */
    internal var requestLogId: String = "-1"

    /**
     * Written by setAdContainerView and setScreenLayoutShow; this class never reads them, and
     * internal visibility lets other code in the module do so.
     */
    internal var requestAdWidth: Int = 0
    internal var requestAdHeight: Int = 0

    /**
     * No line in this class sets this to true; it is only cleared, by initPosterAd, onLoadFinish
     * and closePosterAd, and loadPosterAd reads it to choose between a third-party request and an
     * immediate finish.
     */
    internal var isNeedLoadThirdAd = false

    /**
     * Never assigned in this class; loadPosterAd calls loadAd on it, and closePosterAd and
     * onDestroy destroy it.
     */
    internal var toBidFeedAdLoader: ToBidFeedAdLoader? = null

    /* 第三方广告请求 watch dog*/
    private val requestAdWatchDog: RequestAdWatchDog by lazy { RequestAdWatchDog() }

    /*看门狗检查广告播放状态*/
    private val videoProgressWatchDog: VideoProgressWatchDog by lazy { VideoProgressWatchDog() }

    /**
     * Reports a play dot for the current ad and does nothing when there is none. Third-party ads
     * send null for the custom bean. Any other ad is cast to MddCustomPosterAd so that its
     * mddPosterAd can be sent. isFinishAd goes out as it stands, so a dot sent during onPause
     * carries 0 and one sent after finishing carries 1.
     */
    private fun dotAdPlay(isCloseDot: Boolean) {
        val currentPosterAd = currentCustomPosterAd
        if (currentPosterAd != null) {
            val duration = currentPosterAd.getVideoDuration()
            val isThirdAd = currentPosterAd.isThirdAd()
            if (isThirdAd) {
                mOnPosterAdListener?.let {
                    it.onAdPlayDotCallBack(
                        isCloseDot,
                        duration,
                        currentPosterAd.getVideoUrl(),
                        isFinishAd,
                        null,
                        ThirdAdInfo(
                            0,
                            currentPosterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: ""),
                            requestLogId
                        ),
                        mddCustomConfigBean?.frontPatchSkip,
                        mddCustomConfigBean?.frontPatchSkipTime
                    )

                }
            } else {
                mOnPosterAdListener?.let {
                    // Every ad that is not third-party must be an MddCustomPosterAd here; any
                    // other type makes this cast throw.
                    val mddCustomPosterAd = (currentPosterAd as MddCustomPosterAd).mddPosterAd
                    it.onAdPlayDotCallBack(
                        isCloseDot,
                        duration,
                        currentPosterAd.getVideoUrl(),
                        isFinishAd,
                        mddCustomPosterAd,
                        ThirdAdInfo(
                            0,
                            currentPosterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: ""),
                            requestLogId
                        ),
                        mddCustomConfigBean?.frontPatchSkip,
                        mddCustomConfigBean?.frontPatchSkipTime
                    )
                }
            }
        }
    }


    /**
     * Ends the current ad and moves the queue on. The progress watch dog is stopped and
     * unregistered straight away. When the host is in the background (isResume false), the rest is
     * held back: only isFinishAd = 1 and the dot flag are kept, and resumeVideo calls this again
     * with pendingDotError later.
     */
    private fun finishCurrentVideoPlay(isDotError: Boolean) {
        videoProgressWatchDog.stopWatchDog()
        videoProgressWatchDog.unRegisterOnWatchObserver()
        isFinishAd = 1
        // Written only in the background, so a later resume replays the finish with the flag of
        // the event that ended the ad.
        if (!isResume) pendingDotError = isDotError
        if (isResume) {
            mPosterAdState = 6
            mOnPosterAdListener?.onPosterAdStateCallBack(6)
            //埋点
            dotAdPlay(isDotError)
            // Takes the finished ad off the overlay countdown. For example, queued ads of 15 s and
            // 10 s give a total of 25, then 10 after the first finish, then 0.
            val duration = currentCustomPosterAd?.getVideoDuration() ?: 0.0
            totalPosterAdTime -= duration
            // Clamped because durations are summed as doubles, so a total can fall below zero; a
            // negative countdown is never shown.
            if (totalPosterAdTime < 0.0) {
                totalPosterAdTime = 0.0
            }
            posterAdControlView?.setAdTime(totalPosterAdTime.toInt())
            // The finished ad is cleared and destroyed before currentCustomPosterAd is replaced,
            // since it can no longer be reached once the field is overwritten.
            activityRef?.get()?.let { activity ->
                currentCustomPosterAd?.let {
                    it.clear(activity)
                    it.onDestroy(activity)
                }
            }
            // With the queue empty, the listener first hears onAllPosterAdFinish, and then
            // closePosterAd(false) drops the listener.
            if (posterAdLogicOperate?.adList.isNullOrEmpty()) {
                mOnPosterAdListener?.onAllPosterAdFinish()
                closePosterAd(false)
            } else {
                // showPosterAd resets isFinishAd to 0 for the newly polled ad and reuses the
                // stored screenType.
                currentCustomPosterAd = posterAdLogicOperate?.adList?.poll()
                showPosterAd(screenType)
            }
        }
    }

    /**
     * Ends loading, whether the request succeeded, timed out or was cut short by showPosterAd. The
     * total is rebuilt from scratch by summing every queued ad before the first one is polled, so
     * it includes the ad about to play. For example, 5.5 s and 10.0 s give 15.5, shown as 15. An
     * empty or missing queue gives state 0 and a load failure instead of state 2.
     */
    internal fun onLoadFinish() {
        requestAdWatchDog.stopWatchDog()
        isNeedLoadThirdAd = false
        isLoadingThirdAd = false
        totalPosterAdTime = 0.0
        // This branch is also taken when posterAdLogicOperate is null, since isNullOrEmpty treats
        // null as empty.
        if (posterAdLogicOperate?.adList.isNullOrEmpty()) {
            mPosterAdState = 0
            mOnPosterAdListener?.onPosterAdStateCallBack(0)
            mOnPosterAdListener?.onPosterAdLoadFail("onLoadFinish adList.isNullOrEmpty()")
            return
        }

        posterAdLogicOperate?.adList?.let {
            for (posterAd in it)
                totalPosterAdTime += posterAd.getVideoDuration()
            // The overlay gets the skip settings and the total before the first ad is polled, so
            // its countdown starts from the full sum.
            posterAdControlView?.setSkipAd(mddCustomConfigBean?.frontPatchSkip)
            posterAdControlView?.setSkipAdTime(mddCustomConfigBean?.frontPatchSkipTime)
            posterAdControlView?.adDuration = totalPosterAdTime.toInt()
            posterAdControlView?.setAdTime(totalPosterAdTime.toInt())
            currentCustomPosterAd = it.poll()
            mOnPosterAdListener?.onPosterAdLoaded()
            mPosterAdState = 2
            mOnPosterAdListener?.onPosterAdStateCallBack(2)
        }
    }

    /**
     * 关闭广告，点击跳过时也会调用
     */
    override fun closePosterAd(isDotError: Boolean) {
        videoProgressWatchDog.stopWatchDog()
        isFinishAd = 0
        isNeedLoadThirdAd = false
        currentProgress = 0
        totalPosterAdTime = 0.0
        isMuteVoice = false
        if (currentCustomPosterAd != null) {
            mPosterAdState = 6
            mOnPosterAdListener?.onPosterAdStateCallBack(6)
            if (isDotError) {
                //埋点
                dotAdPlay(false)
            }
        }
        mPosterAdState = 0
        mOnPosterAdListener?.onPosterAdStateCallBack(0)
        posterAdLogicOperate?.release()
        mAdContainer?.removeAllViews()
        activityRef?.get()?.let { activity ->
            currentCustomPosterAd?.onDestroy(activity)
        }
        toBidFeedAdLoader?.destroy()
        mOnPosterAdListener = null
        currentCustomPosterAd = null
    }

    /**
     * 第一步对外接口初始化
     */
    override fun initPosterAd(
        mddCustomConfigBean: MddCustomConfigBean?,
        customAdMap: Map<Int, List<MddCustomAdBean>>?,
        onPosterAdListener: OnPosterAdListener,
        processorExtConfig: ProcessorExtConfig?
    ) : Boolean {
        // When the activity is gone nothing is set up and the processor stays inert. The overlay
        // is built on the application context, and the init listener receives this processor
        // together with the config and activity.
        activityRef?.get()?.let { activity ->
            posterAdControlView = PosterAdControlView(activity.applicationContext)
            this.mddCustomConfigBean = mddCustomConfigBean
            mOnPosterAdListener = onPosterAdListener
            isNeedLoadThirdAd = false
            //广告输出逻辑
            posterAdLogicOperate = PosterAdLogicOperate()
            posterAdLogicOperate?.initPosterAdLogic(
                mddCustomConfigBean,
                customAdMap,
                ToBidPosterAdInitListener(
                    this@ToBidPosterAdProcessor,
                    mddCustomConfigBean,
                    activity,
                    processorExtConfig
                )
            )
        }
        // Returns false on every path, including after a successful setup.
        return false
    }

    override fun isExistPosterAd(): Boolean {
        // True while ads remain queued, while a third-party load is running, or while an ad is
        // current, even if playback has ended.
        return !posterAdLogicOperate?.adList.isNullOrEmpty() || isLoadingThirdAd || currentCustomPosterAd != null
    }

    /*开始加载广告*/
    override fun loadPosterAd(requestLogId: String) {
        // When no third-party ad is needed, loading ends at once through onLoadFinish, which can
        // call back before this method returns.
        if (isNeedLoadThirdAd) {
            mddCustomConfigBean?.requestTimeOut?.let {
                val requestTimeOut = it.toInt()
                // A timeout of zero or less arms no request watch dog, so the request waits for
                // its own result or for showPosterAd to cut it short.
                if (requestTimeOut > 0) {
                    requestAdWatchDog.watchTime = requestTimeOut
                    requestAdWatchDog.onRequestWatchObserver =
                        object : RequestAdWatchDog.OnRequestWatchObserver {
                            // On timeout a -108 failure is reported, recombineThirdPosterAd(null)
                            // is called on the queue, and onLoadFinish plays whatever is already
                            // queued. The failure uses the requestLogId parameter captured by this
                            // object.
                            override fun dogFindRequestTimeOut() {
                                mOnPosterAdListener?.run {
                                    onLoadThirdPosterAdFail(
                                        ThirdAdInfo(
                                            0,
                                            ToBidAdUtil.buildNullAdFirmInfo(
                                                mddCustomConfigBean?.adPid ?: ""
                                            ),
                                            requestLogId
                                        ),
                                        getErrorMsgDot("-108_广告超时", null),
                                        "-108"
                                    )
                                }
                                posterAdLogicOperate?.recombineThirdPosterAd(null)
                                onLoadFinish()
                            }
                        }
                    requestAdWatchDog.startRequestWatchDog()
                }
            }
            // Stored before the loader starts, so every ThirdAdInfo built from here on carries
            // this request's id.
            this.requestLogId = requestLogId
            mOnPosterAdListener?.onStartLoadNativeAd(requestLogId)
            isLoadingThirdAd = true
            mPosterAdState = 1
            mOnPosterAdListener?.onPosterAdStateCallBack(1)
            // If the activity is already gone no request starts, but state 1 and isLoadingThirdAd
            // remain until the timeout fires or showPosterAd forces a finish.
            activityRef?.get()?.let { activity ->
                toBidFeedAdLoader?.loadAd(activity)
            }
        } else {
            onLoadFinish()
        }
    }

    /**
     * This stops the request watch dog and the progress one. It also keeps
     * currentCustomPosterAd and the time counters as they are.
     */
    override fun onDestroy() {
        // Like closePosterAd it emits 6 and then 0, releases everything and drops the listener,
        // but it sends no play dot and leaves isFinishAd and mute unchanged.
        requestAdWatchDog.stopWatchDog()
        videoProgressWatchDog.stopWatchDog()
        videoProgressWatchDog.unRegisterOnWatchObserver()
        if (currentCustomPosterAd != null) {
            mPosterAdState = 6
            mOnPosterAdListener?.onPosterAdStateCallBack(6)
        }
        mPosterAdState = 0
        mOnPosterAdListener?.onPosterAdStateCallBack(0)
        posterAdLogicOperate?.release()
        mAdContainer?.removeAllViews()
        activityRef?.get()?.let { activity ->
            currentCustomPosterAd?.onDestroy(activity)
        }
        toBidFeedAdLoader?.destroy()
        mOnPosterAdListener = null
    }

    /**
     * While isResume is false, finishes are held back, showPosterAd returns without rendering, and
     * onAdProgress stops updating the countdown. A dot with isCloseDot false is sent here for the
     * ad playing at pause time.
     */
    override fun onPause() {
        isResume = false
        currentCustomPosterAd?.onPause()
        //处于播放暂停埋点
        dotAdPlay(false)
    }

    override fun onResume() {
        isResume = true
        currentCustomPosterAd?.onResume()
    }

    /**
     * Only states 3 (playing) and 4 (clickable) move to 5 (paused). The progress watch dog is
     * stopped even without an activity, so it does not keep checking a paused video.
     */
    override fun pauseVideo() {
        activityRef?.get()?.let { activity ->
            currentCustomPosterAd?.pauseVideo(activity)
            if (currentCustomPosterAd != null) {
                if (mPosterAdState == 3 || mPosterAdState == 4) {
                    mPosterAdState = 5
                    mOnPosterAdListener?.onPosterAdStateCallBack(5)
                }
            }
        }
        videoProgressWatchDog.stopWatchDog()
    }

    override fun resumeVideo() {
        // A finish held back during the background is completed now with its stored flag, instead
        // of resuming a video that already ended.
        if (isFinishAd == 1) {
            finishCurrentVideoPlay(pendingDotError)
        } else {
            activityRef?.get()?.let { activity ->
                currentCustomPosterAd?.resumeVideo(activity)
                if (currentCustomPosterAd != null) {
                    // A paused ad comes back as 4 (clickable) rather than 3.
                    if (mPosterAdState == 5) {
                        mPosterAdState = 4
                        mOnPosterAdListener?.onPosterAdStateCallBack(4)
                    }
                }
            }
            videoProgressWatchDog.startWatchDog()
        }
    }

    /**
     * 设置广告容器及请求宽高
     */
    override fun setAdContainerView(requestAdWidth: Int, requestAdHeight: Int, adContainer: ViewGroup) {
        this.requestAdWidth = requestAdWidth
        this.requestAdHeight = requestAdHeight
        mAdContainer = adContainer
    }

    /**
     * The screen type also applies to the next ad shown from the queue, since
     * finishCurrentVideoPlay reuses the stored value.
     */
    override fun setScreenLayoutShow(requestAdWidth: Int, requestAdHeight: Int, screenType: Int) {
        this.requestAdWidth = requestAdWidth
        this.requestAdHeight = requestAdHeight
        this.screenType = screenType
        posterAdControlView?.setScreenLayout(screenType)
    }

    /**
     * adContainer必须传入，展示广告至 adContainer
     */
    override fun showPosterAd(screenType: Int) {
        // screenType and isFinishAd are updated before the background check, so a call made in the
        // background still records the layout but renders nothing and reports nothing.
        this.screenType = screenType
        isFinishAd = 0

        if (!isResume) {
            return
        }

        // The empty run block returns Unit when a container exists, so the failure branch after ?:
        // runs only when mAdContainer is null.
        mAdContainer?.run {

        } ?: run {
            mPosterAdState = -1
            mOnPosterAdListener?.onPosterAdStateCallBack(-1)
            mOnPosterAdListener?.run {
                onShowPosterAdFail(
                    ThirdAdInfo(
                        0,
                        ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                        requestLogId
                    ),
                    getErrorMsgDot("mAdContainer == null", null)
                )
            }
            return
        }

        val activity = activityRef?.get()
        if (activity == null) {
            mPosterAdState = -1
            mOnPosterAdListener?.onPosterAdStateCallBack(-1)
            mOnPosterAdListener?.run {
                onShowPosterAdFail(
                    ThirdAdInfo(
                        0,
                        ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                        requestLogId
                    ),
                    getErrorMsgDot("activity == null", null)
                )
            }
            return
        }

        //如果第三方广告请求在加载，强制结束请求
        if (isLoadingThirdAd) {
            posterAdLogicOperate?.recombineThirdPosterAd(null)
            onLoadFinish()
        }

        if (currentCustomPosterAd == null) {
            mPosterAdState = -1
            mOnPosterAdListener?.onPosterAdStateCallBack(-1)
            mOnPosterAdListener?.run {
                onShowPosterAdFail(
                    ThirdAdInfo(
                        0,
                        ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                        requestLogId
                    ),
                    getErrorMsgDot("currentCustomPosterAd == null", null)
                )
            }
            return
        }
        /*开始展示广告*/
        mOnPosterAdListener?.onStartShowPosterAd()
        mPosterAdState = 3
        mOnPosterAdListener?.onPosterAdStateCallBack(3)
        // A new listener is set on each show; each handler reads currentCustomPosterAd at click
        // time, so it acts on the ad playing at that moment.
        posterAdControlView?.onControlViewEventListener =
            object : PosterAdControlView.OnControlViewEventListener {
                override fun onClickSub() {
                    // as? yields null for third-party ads, so a subscribe click is reported only
                    // for own ads.
                    val currentPosterAd = currentCustomPosterAd as? MddCustomPosterAd
                    currentPosterAd?.let {
                        mOnPosterAdListener?.onClickSub(it.mddPosterAd)
                    }
                }

                // The new mute state goes to the ad, the overlay and the host. It carries over to
                // later queued ads because showPosterAd passes isMuteVoice into each of them.
                override fun onClickVoice() {
                    if (isMuteVoice) {
                        isMuteVoice = false
                    } else {
                        isMuteVoice = true
                    }
                    activityRef?.get()?.let { activity ->
                        currentCustomPosterAd?.setVideoMute(activity, isMuteVoice)
                    }
                    posterAdControlView?.setMuteVoice(isMuteVoice)
                    //外界记录
                    mOnPosterAdListener?.onMuteVoiceClick(isMuteVoice)
                }

                // This only reports the dislike; the ad keeps playing unless the host acts on it.
                override fun onDisLikeCloseBtnClick() {
                    val posterAd = currentCustomPosterAd
                    posterAd?.let {
                        val duration = posterAd.getVideoDuration()
                        val isThirdAd = it.isThirdAd()
                        if (isThirdAd) {
                            mOnPosterAdListener?.let { listener ->
                                val adFirmInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onDisLikeCloseBtnClick(
                                    duration,
                                    null,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )

                            }
                        } else {
                            mOnPosterAdListener?.let { listener ->
                                val mddCustomPosterAd = (posterAd as MddCustomPosterAd)
                                val mddPosterAd = mddCustomPosterAd.mddPosterAd
                                val adFirmInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onDisLikeCloseBtnClick(
                                    duration,
                                    mddPosterAd,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )
                            }
                        }
                    }
                }

                // Skipping reports the skip, then onAllPosterAdFinish, then closePosterAd(true),
                // which sends one more play dot with isCloseDot false for the skipped ad. Ads
                // still queued are discarded.
                override fun onUserFinishAd() {
                    val posterAd = currentCustomPosterAd
                    posterAd?.let {
                        val duration = posterAd.getVideoDuration()
                        val isThirdAd = it.isThirdAd()
                        if (isThirdAd) {
                            mOnPosterAdListener?.let { listener ->
                                val adFirmInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onSkipBtnClick(
                                    duration,
                                    null,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )

                            }
                        } else {
                            mOnPosterAdListener?.let { listener ->
                                val mddCustomPosterAd = (posterAd as MddCustomPosterAd)
                                val mddPosterAd = mddCustomPosterAd.mddPosterAd
                                val adFirmInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onSkipBtnClick(
                                    duration,
                                    mddPosterAd,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )
                            }
                        }
                    }

                    mOnPosterAdListener?.onAllPosterAdFinish()
                    closePosterAd(true)
                }

                override fun onClickBackBtn() {
                    mOnPosterAdListener?.onClickBackBtn()
                }

                override fun onClickFullScreenBtn() {
                    mOnPosterAdListener?.onClickFullScreenBtn()
                }
            }
        currentCustomPosterAd?.showPosterAd(
            activity,
            mAdContainer,
            isMuteVoice,
            object : OnPosterAdPlayEventListener {
                override fun onAdClicked() {
                    currentCustomPosterAd?.let {
                        val duration = it.getVideoDuration()
                        val isThirdAd = it.isThirdAd()
                        if (isThirdAd) {
                            mOnPosterAdListener?.let { listener ->
                                val adFirmInfo =
                                    it.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onClickDetailBtn(
                                    duration,
                                    null,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )
                            }
                        } else {
                            mOnPosterAdListener?.let { listener ->
                                val mddCustomPosterAd = (it as MddCustomPosterAd)
                                val mddPosterAd = mddCustomPosterAd.mddPosterAd
                                val adFirmInfo =
                                    it.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onClickDetailBtn(
                                    duration,
                                    mddPosterAd,
                                    ThirdAdInfo(0, adFirmInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime
                                )
                            }
                        }
                    }

                }

                // Impression forces state 4 at most once per ad. eCPM is sent only for
                // ToBidCustomPosterAd third-party ads, null for other third-party ads and an empty
                // string for own ads.
                override fun onAdImpressed() {
                    val posterAd = currentCustomPosterAd
                    posterAd?.let {
                        if (mPosterAdState != 4) {
                            mPosterAdState = 4
                            mOnPosterAdListener?.onPosterAdStateCallBack(mPosterAdState)
                        }

                        val duration = posterAd.getVideoDuration()
                        val isThirdAd = it.isThirdAd()

                        if (isThirdAd) {
                            mOnPosterAdListener?.let { listener ->
                                val buildThirdAdInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onShowPosterAdSuccess(
                                    duration,
                                    null,
                                    ThirdAdInfo(0, buildThirdAdInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime,
                                    (posterAd as? ToBidCustomPosterAd)?.getECPM()
                                )

                            }
                        } else {
                            mOnPosterAdListener?.let { listener ->
                                val mddCustomPosterAd = (posterAd as MddCustomPosterAd)
                                val mddPosterAd = mddCustomPosterAd.mddPosterAd
                                val buildThirdAdInfo =
                                    posterAd.buildThirdAdInfo(mddCustomConfigBean?.adPid ?: "")
                                listener.onShowPosterAdSuccess(
                                    duration,
                                    mddPosterAd,
                                    ThirdAdInfo(0, buildThirdAdInfo, requestLogId),
                                    mddCustomConfigBean?.frontPatchSkip,
                                    mddCustomConfigBean?.frontPatchSkipTime,
                                    ""
                                )
                            }
                        }

                    }
                }

                /**
                 * 广告播放结束
                 *
                 * @param isDotError 传给播放埋点的标志
                 */
                override fun onAdPlayEnd(isDotError: Boolean) {
                    // Ignored once the ad has finished, because a watch dog event may already have
                    // finished it.
                    if (isFinishAd == 1) {
                        return
                    }
                    finishCurrentVideoPlay(isDotError)
                }

                override fun onAdPlayStart() {
                    isFinishAd = 0
                    val providerType =
                        (currentCustomPosterAd as? ToBidCustomPosterAd)?.posterRender?.posterAdPlayerType
                    // Player types 0 and 1 become clickable (4) as soon as play starts; others
                    // start at 3 and reach 4 at the first whole second or on impression.
                    if (providerType == 0 || providerType == 1) {
                        mPosterAdState = 4
                        mOnPosterAdListener?.onPosterAdStateCallBack(mPosterAdState)
                    } else {
                        mPosterAdState = 3
                        mOnPosterAdListener?.onPosterAdStateCallBack(mPosterAdState)
                    }
                }

                override fun onAdProgress(progressMil: Long) {
                    // Milliseconds are truncated to whole seconds, for example 1999 ms gives 1,
                    // and repeats return early, so the rest runs at most once per second.
                    val second = (progressMil / 1000.0).toInt()
                    if (currentProgress == second) {
                        return
                    }
                    currentProgress = second
                    if (isResume) {
                        if (currentProgress == 1) {
                            if (mPosterAdState != 4) {//保证至少有一次可点击状态
                                mPosterAdState = 4
                                mOnPosterAdListener?.onPosterAdStateCallBack(mPosterAdState)
                            }
                        }
                        // The countdown is the remaining total minus the seconds played of the
                        // current ad. With 25 s remaining and 7 s played, the overlay shows 18.
                        var time = totalPosterAdTime - currentProgress
                        if (time < 0.0) {
                            time = 0.0
                        }
                        posterAdControlView?.setAdTime(time.toInt())
                    }


                    // Runs even in the background. Only own ads with openSubscribeGuide == 1 and a
                    // non-null subscribeId refresh the subscribe button.
                    val currentCustomMddPosterAd = currentCustomPosterAd as? MddCustomPosterAd
                    currentCustomMddPosterAd?.mddPosterAd?.run {
                        if (openSubscribeGuide == 1 && subscribeId != null)
                            posterAdControlView?.updateSubBtnStatus(subscribeId ?: "")
                    }
                }
            })

        // The logo and click type are set only when a config exists. Third-party ads get click
        // type -1 and a logo from their firm id, which is skipped when that id is null.
        mddCustomConfigBean?.let { bean ->
            currentCustomPosterAd?.let {
                //展示广告来源图标
                if (it.isThirdAd()) { //第三方广告统一类型
                    posterAdControlView?.mddClickType = -1
                    val adFirmInfo = it.buildThirdAdInfo(bean.adPid ?: "")
                    adFirmInfo?.run {
                        adFirmInfo.mddAdFirmId?.let { id ->
                            posterAdControlView?.showAdLogo(id)
                        }
                    }
                } else {
                    posterAdControlView?.showAdLogo("8")
                    // Only ads that are not third-party reach this branch; each must be an
                    // MddCustomPosterAd, or this cast throws.
                    val currentCustomMddPosterAd = currentCustomPosterAd as MddCustomPosterAd
                    val materialType =
                        currentCustomMddPosterAd.mddPosterAd.materialType
                    // materialType 1 forces click type 0; otherwise the config's mddClickType is
                    // used, with 1 when it is null.
                    if (materialType == 1) {
                        posterAdControlView?.mddClickType = 0
                    } else {
                        posterAdControlView?.mddClickType =
                            bean.mddClickType ?: 1
                    }
                }
            }
        }
        posterAdControlView?.setMuteVoice(isMuteVoice)
        posterAdControlView?.setShowAdCta(currentCustomPosterAd)
        posterAdControlView?.setDownLoadInfo(currentCustomPosterAd)
        posterAdControlView?.setScreenLayout(screenType)
        // The overlay is reused across ads, and a View may have only one parent, so it is detached
        // from any previous container before being added again; addView throws on a view that
        // still has a parent.
        if (posterAdControlView?.parent != null) {
            (posterAdControlView?.parent as ViewGroup).removeView(posterAdControlView)
        }

        // The overlay takes the container's own layout params.
        mAdContainer?.let { adContainer ->
            adContainer.addView(posterAdControlView, adContainer.layoutParams)
        }

        //防止视频播放失败无异常处理 或者视频播放时间异常 不调用广告真实时长
        mddCustomConfigBean?.timeOut?.let {
            // A timeout of zero or less arms no progress watch dog for this ad. Otherwise any
            // earlier observer is unregistered first, so each ad has exactly one.
            val timeOut = it.toInt()
            if (timeOut > 0) {
                videoProgressWatchDog.unRegisterOnWatchObserver()
                videoProgressWatchDog.registerOnWatchObserver(object :
                    VideoProgressWatchDog.OnWatchObserver {

                    // A stall finishes the ad with the dot error flag set; a normal finish seen by
                    // the watch dog passes false.
                    override fun dogFindProgressError() {
                        if (isFinishAd == 1) {
                            return
                        }
                        finishCurrentVideoPlay(true)
                    }

                    override fun dogFindProgressFinish() {
                        if (isFinishAd == 1) {
                            return
                        }
                        finishCurrentVideoPlay(false)
                    }

                    // The duration is truncated to whole seconds, for example 15.7 gives 15, to
                    // match the whole seconds in currentProgress.
                    override fun watchDuration(): Int {
                        return currentCustomPosterAd?.getVideoDuration()?.toInt() ?: 0
                    }

                    override fun watchProgress(): Int {
                        return currentProgress
                    }
                })
                videoProgressWatchDog.watchTime = timeOut
                videoProgressWatchDog.startWatchDog()
            }
        }
    }



    internal fun getErrorMsgDot(errorMsgStr: String, windMillError: WindMillError?): String {
        // A non-null WindMillError's text replaces the given message; otherwise the message is
        // returned unchanged.
        return windMillError?.toString() ?: errorMsgStr
    }

    override fun configMuteVoiceOption(isMuteVoice: Boolean) {
        // Takes effect at the next showPosterAd; closePosterAd resets it to false.
        this.isMuteVoice = isMuteVoice
    }


    override fun getCurrentMddCustomPosterAdIfExist(): MddCustomAdBean? {
        // Null when no ad is current or the current ad is third-party.
        return (currentCustomPosterAd as? MddCustomPosterAd)?.mddPosterAd
    }

    override fun refreshPreAdSubStatus(uuid: String, showSubBtn: Boolean) {
        posterAdControlView?.updateSubBtnStatus(uuid, showSubBtn)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        posterAdControlView?.setRequestedOrientation(requestedOrientation)
    }

    companion object {
        const val TAG = "ToBidPosterAdProcessor"
    }
}
