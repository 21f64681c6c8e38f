/*
 * Drives the pause-time ad slot of the video player. loadAds builds one third-party
 * InfoFlowAdController per ad pid from AdFactory and wires each controller's listener to tracking
 * reports. showAd, onAdExpose and attachBanner then gather the loaded ad data into infoFlowAds and
 * show it in a VideoPatchAdBannerView placed inside the pause view's layoutPauseAd. The size that
 * onVisibilityChanged reports is compared with the size recorded when the ads were requested, to
 * decide whether an ad that arrives may still be shown. The override onAdLoaded clears the slot
 * and reloads it, using any parameters that saveParams stored earlier.
 */
package app.mine

import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.model.VideoPlayInfo
import ad.sdk.AdOption
import ads.BaseAdData
import ads2.InfoFlowAdController
import ads2.InfoFlowAdListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.common2.ConfigUtils
import app.common2.DensityUtils
import app.common2.DeviceInfo
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView
import com.veldato.maiduidui.view.VideoPatchAdBannerView
import app.player3.PauseAdController

/**
 * Implements the player's PauseAdController. The player pushes size changes, lifecycle events and
 * show requests in, and the close and end listeners set here carry results back out.
 */
class VideoPauseAdController : PauseAdController {

    /**
     * 播放中暂停, 单剧 id
     */
    var dramaId:String? = "-1"

    /**
     * 播放中暂停, 集数
     */
    var episodeIndex = -1

    /**
     * 播放中暂停, 广告打开方式
     */
    var pauseAdType = 0

    //二方-计算上报字段
    private var requestStartTime: Long = 0

    //三方-计算上报字段
    private var pauseAdShowTime: Long = 0

    /**
     * Created lazily by attachBanner and set back to null by onAdLoaded and by the all-showing
     * branch of onAdError. While it is null, onPause, onResume and onAdLoaded return early.
     */
    private var bannerView: VideoPatchAdBannerView? = null //布局承载控件

    /**
     * Host view handed in by showAd. hideAds, showAds, isPauseAdShowing and attachBanner all act
     * on its layoutPauseAd child.
     */
    var pauseAdView: VideoBasePauseAdView? = null
    /**
     * Receives onClose when there is nothing to show. That happens when there are no controllers,
     * or when every controller reports isShowing after an error while the pause view is still
     * visible at an unchanged size.
     */
    var loadCallback: PauseAdCloseListener? = null
    /**
     * Gets onEnd only from onVideoComplete with success true.
     */
    var pauseAdListener: PauseAdEndListener? = null

    //是否在播放中暂停广告
    var pauseAdShowing = false

    /**
     * Size recorded when ads were last requested (refreshAds) or reset (onAdLoaded).
     * isSizeUnchanged compares it with width and height.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Current size and orientation, written only by onVisibilityChanged. attachBanner reads
     * landscape to pick the banner height.
     */
    private var width = 0
    private var height = 0
    private var landscape = false

    //第三方广告
    private val thirdPartyAds: MutableList<InfoFlowAdController> = mutableListOf()

    //待展示的广告数据
    private val infoFlowAds: MutableList<BaseAdData> = mutableListOf()

    //广告位置
    private val pageType = 9

    /**
     * Arguments held by saveParams until the next onAdLoaded with a banner attached replays them
     * through loadAds and clears the map. Nullable arguments are left out of the map when they are
     * null.
     */
    private val pendingParams = HashMap<String, Any>()

    /**
     * 加载广告 含留言广告
     */
    fun loadAds(
        activity: Activity,
        mddAdUuid: Int?,
        mddAdPid: String,
        adPidList: List<String>,
        platform: Int,
        isPad: Boolean,
        adType: Int,
        sensorsData: SensorsData?
    ) {
        // Config flag that defaults to true when unset. It goes into AdOption together with the
        // device ids and the A/B map used to init the factory.
        val recommendSwitch = ConfigUtils.getBoolean("RECOMMEND_SWITCH", true)
        val adOption = AdOption(
            LogManager.oaid,
            DeviceInfo.getAndroidIdCompat(activity.applicationContext),
            ShareAppChecker.getSavedPackages(),
            recommendSwitch,
            DeviceInfo.getTdChannelId(activity),
            AppInfoModel.UNIQUE_ID,
            AbTestStrategy.getAbTestMap()
        )
        // When this returns null, every ?. call below is skipped and no controller is added.
        // thirdPartyAds then stays empty after the clear, so later showAd and refreshAds go
        // straight to loadCallback?.onClose().
        val adFactory = AdFactory.getPauseAd(platform)

        adFactory?.init(activity, adOption)
        //先清空，重新添加
        thirdPartyAds.clear()

        //第三方广告：
        for (adPid in adPidList) {
            // One controller per pid. ProcessorExtConfig carries adType and the strategies looked
            // up by mddAdUuid, which may be null.
            val thirdAdController =
                adFactory?.createAd(
                    activity, adPid, isPad, ProcessorExtConfig(
                        adType, AbTestStrategy.getMddAdStrategies(mddAdUuid)
                    )
                )
            if (thirdAdController != null) {
                // Each listener captures its own adPid and thirdAdController, so its reports and
                // onAdExpose act on the controller that fired.
                thirdAdController.listener = object : InfoFlowAdListener {
                    //广告加载完成
                    override fun onAdLoaded(thirdAdInfo: AdRequestInfo, data: VideoPlayInfo?) {
                        // openType is 1 when UserSession.isVodVip() is true, else 0.
                        val openType = if (UserSession.isVodVip()) 1 else 0
                        // Duration as text, or "-1" when data or its videoDuration is null.
                        val videoTime: String = if (data?.videoDuration?.toString() == null) {
                            "-1"
                        } else {
                            data.videoDuration.toString()
                        }

                        //广告时长，视频播放完成时取视频时长
                        var playTime = (System.currentTimeMillis() - pauseAdShowTime) / 1000
                        // playTime is the seconds since showAd set pauseAdShowTime. A finished
                        // video replaces it with its videoDuration, or -1 if that is null. For
                        // example, 12500 ms elapsed gives 12, while a finished video with
                        // videoDuration 15 gives 15.
                        if (data != null && data.isVideo && data.isAdFinished) {
                            playTime = data.videoDuration ?: -1L
                        }
                        // Sent through reportAdClickDefault with the drama, episode, pauseAdType,
                        // firm and placement ids, and the request log id.
                        AdTrackingLogger.reportAdClickDefault(
                            "drama_detail_page",
                            "-1",
                            dramaId,
                            episodeIndex,
                            videoTime,
                            pauseAdType,
                            "-1",
                            mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                            1,
                            1,
                            openType,
                            playTime,
                            thirdAdInfo.adFirmInfo?.adPlacementId,
                            adPid,
                            "-1",
                            0,
                            thirdAdInfo.requestLogId,
                            pageType,
                            sensorsData
                        )
                    }

                    //记录请求开始时间并上报请求
                    override fun onAdFailed(requestLogId: String) {
                        // Records the start time that onAdError and onAdExpose subtract to get
                        // their durations, then reports an SDK send for this pid.
                        requestStartTime = System.currentTimeMillis()
                        AdTrackingLogger.reportAdSdkSendDefault(
                            "drama_detail_page", mddAdPid,
                            "-1", 1, dramaId,
                            episodeIndex, "-1", adPid,
                            requestLogId, pageType, sensorsData
                        )
                    }

                    //广告点击
                    override fun onAdClick(thirdAdInfo: AdRequestInfo, data: VideoPlayInfo?) {
                        val openType = if (UserSession.isVodVip()) 1 else 0
                        val videoTime: String = if (data?.videoDuration?.toString() == null) {
                            "-1"
                        } else {
                            data.videoDuration.toString()
                        }
                        //广告时长，视频播放完成时取视频时长
                        var playTime = (System.currentTimeMillis() - pauseAdShowTime) / 1000
                        if (data != null && data.isVideo && data.isAdFinished) {
                            playTime = data.videoDuration ?: -1L
                        }
                        //是否播放完置1，未播放完置0
                        var playFinish = 0
                        // playFinish is 1 whenever data says the ad finished, video or not. It is
                        // reported through reportAdPlayDefault alongside playTime.
                        if (data != null && data.isAdFinished) {
                            playFinish = 1
                        }
                        AdTrackingLogger.reportAdPlayDefault(
                            "drama_detail_page", "-1", dramaId, episodeIndex, videoTime,
                            pauseAdType, "-1", mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1, 1, openType,
                            playTime, playFinish, thirdAdInfo.adFirmInfo?.adPlacementId,
                            adPid, "-1", 0, thirdAdInfo.requestLogId, pageType,
                            sensorsData
                        )
                    }

                    //广告关闭
                    override fun onAdClose(thirdAdInfo: AdRequestInfo, data: VideoPlayInfo?) {
                        val openType = if (UserSession.isVodVip()) 1 else 0
                        val videoTime: String = if (data?.videoDuration?.toString() == null) {
                            "-1"
                        } else {
                            data.videoDuration.toString()
                        }
                        //广告时长，视频播放完成时取视频时长
                        var playTime = (System.currentTimeMillis() - pauseAdShowTime) / 1000
                        if (data != null && data.isVideo && data.isAdFinished) {
                            playTime = data.videoDuration ?: -1L
                        }
                        // Carries the same fields as the report in onAdLoaded.
                        AdTrackingLogger.reportAdClickDefault(
                            "drama_detail_page", "-1", dramaId,
                            episodeIndex, videoTime, pauseAdType, "-1", mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1, 1, openType,
                            playTime, thirdAdInfo.adFirmInfo?.adPlacementId, adPid,
                            "-1", 0, thirdAdInfo.requestLogId, pageType,
                            sensorsData
                        )
                    }

                    //激励视频广告播放完成
                    override fun onAdReward(thirdAdInfo: AdRequestInfo, data: VideoPlayInfo?) {
                        val openType = if (UserSession.isVodVip()) 1 else 0
                        // isLogin is 1 for a logged-in user. This report passes it where the
                        // others pass playTime, and no play time is computed here.
                        val isLogin = if (UserSession.isLoggedIn()) 1 else 0
                        val videoTime: String = if (data?.videoDuration?.toString() == null) {
                            "-1"
                        } else {
                            data.videoDuration.toString()
                        }
                        AdTrackingLogger.reportAdClickDefault(
                            "drama_detail_page", "-1", dramaId, episodeIndex,
                            videoTime, pauseAdType, "-1", mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1, 1, openType,
                            thirdAdInfo.adFirmInfo?.adPlacementId, isLogin, adPid, "-1", 0,
                            thirdAdInfo.requestLogId, pageType, sensorsData
                        )
                    }

                    //广告加载失败
                    override fun onAdError(errorMsg: String, errorCode: String, thirdAdInfo: AdRequestInfo) {
                        // For errorCode "-112", the same elapsed time since requestStartTime goes
                        // into three reports: not displayed, SDK get and load time. Any other code
                        // sends a single load-error report that includes errorMsg.
                        if (errorCode == "-112") {
                            val duration = System.currentTimeMillis() - requestStartTime
                            AdTrackingLogger.reportAdNotDisplayed(
                                "drama_detail_page", 0, "-1",
                                thirdAdInfo.adFirmInfo?.adPlacementId,
                                thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId,
                                1, thirdAdInfo.requestLogId, pageType,
                                null, sensorsData, adPid
                            )
                            AdTrackingLogger.reportAdSdkGetWithoutTag(
                                "drama_detail_page", "-1", mddAdPid,
                                thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1,
                                dramaId, episodeIndex, thirdAdInfo.adFirmInfo?.adPlacementId,
                                duration, adPid, thirdAdInfo.requestLogId, pageType, sensorsData
                            )
                            AdTrackingLogger.reportAdLoadTimeDefault(
                                "drama_detail_page", "-1", mddAdPid,
                                thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1, duration,
                                dramaId, episodeIndex,
                                thirdAdInfo.adFirmInfo?.adPlacementId,
                                adPid, thirdAdInfo.requestLogId, pageType, sensorsData
                            )
                        } else {
                            AdTrackingLogger.reportAdLoadErrorDefault(
                                "drama_detail_page", "-1", mddAdPid,
                                thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1,
                                System.currentTimeMillis() - requestStartTime,
                                dramaId, episodeIndex, "-1", errorMsg,
                                adPid, thirdAdInfo.requestLogId, pageType, sensorsData
                            )
                        }
                        // Runs after either branch. isAllAdsReady is true when every controller
                        // reports isShowing, and also when the list is empty.
                        if (isAllAdsReady()) {
                            hideAds()
                            // Dropping the reference makes onPause, onResume and onAdLoaded skip
                            // their work until attachBanner builds a new banner.
                            bannerView = null
                            // Asks the player to close only when the pause view is still visible
                            // and the size has not changed since the load.
                            if (pauseAdView != null && pauseAdView!!.visibility == View.VISIBLE && isSizeUnchanged()) {
                                loadCallback?.onClose()
                            }
                        }
                    }

                    //广告曝光
                    override fun onAdExpose(thirdAdInfo: AdRequestInfo) {
                        // Sends the same elapsed-time reports as the "-112" error branch, measured
                        // from the last onAdFailed.
                        val duration = System.currentTimeMillis() - requestStartTime
                        AdTrackingLogger.reportAdSdkGetWithoutTag(
                            "drama_detail_page", "-1", mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1,
                            dramaId, episodeIndex, thirdAdInfo.adFirmInfo?.adPlacementId,
                            duration, adPid, thirdAdInfo.requestLogId, pageType, sensorsData
                        )
                        AdTrackingLogger.reportAdLoadTimeDefault(
                            "drama_detail_page", "-1", mddAdPid,
                            thirdAdInfo.adFirmInfo?.mddDotAdFinalFirmId, 1, duration,
                            dramaId, episodeIndex,
                            thirdAdInfo.adFirmInfo?.adPlacementId,
                            adPid, thirdAdInfo.requestLogId, pageType, sensorsData
                        )
                        // The ad is added only while the pause ad is on screen and the size
                        // matches the one the request was made for. Otherwise it is not added
                        // here, and collectInfoFlowAds asks each controller for getAdData again on
                        // the next showAd.
                        if (isPauseAdShowing()&& isSizeUnchanged()) {
                            // Appends this controller's data, then attachBanner lays out the
                            // banner again from the whole list.
                            addInfoFlowAd(thirdAdController.getAdData())
                            attachBanner(pauseAdView)
                        }
                    }

                    override fun onAdShow(errorMsg: String, thirdAdInfo: AdRequestInfo) {
                    }

                    //广告播放完成
                    override fun onVideoComplete(success: Boolean) {
                        // A completion with success false sends nothing.
                        if (success) {
                            pauseAdListener?.onEnd()
                        }
                    }
                }
                // Only non-null controllers are kept, so thirdPartyAds can hold fewer entries than
                // adPidList.
                thirdPartyAds.add(thirdAdController)
            }
        }
    }

    // 判断所有广告是否已完成展示
    fun isAllAdsReady(): Boolean {
        return thirdPartyAds.all { it.isShowing() }
    }

    // 判断任一广告是否正在加载
    fun isAnyAdLoading(): Boolean {
        // True if at least one controller reports isLoading, and false for an empty list. showAd
        // uses it so it does not start another load while one is running.
        return thirdPartyAds.any { it.isLoading() }
    }

    //尺寸无变化
    fun isSizeUnchanged(): Boolean {
        // For example, last 1080x600 against current 1080x600 gives true. After a change to
        // 2340x1080 it gives false until refreshAds or onAdLoaded copies the new size.
        return lastWidth == width && lastHeight == height
    }

    //留言广告展示中
    fun isPauseAdShowing(): Boolean {
        // Needs both the container to be visible and the pauseAdShowing flag, which showAd sets
        // and onAdLoaded clears.
        return pauseAdView?.layoutPauseAd?.visibility == View.VISIBLE && pauseAdShowing
    }

    fun refreshAds() {
        // With no controllers there is nothing to load, so the player is told to close.
        if (thirdPartyAds.isEmpty()) {
            loadCallback?.onClose()
        } else {
            //更新长宽并加载广告
            lastWidth = width
            lastHeight = height
            // The size was recorded just before, so isSizeUnchanged can later tell whether the
            // slot changed size while these loads ran.
            for (thirdAdController in thirdPartyAds) {
                thirdAdController.load()
            }
        }
    }

    //释放当前资源
    override fun onDestroy() {
        // Destroys controllers first, then calls the banner's detach hook, then empties the
        // container. The references and lists are kept; release clears them.
        for (thirdAdController in thirdPartyAds) {
            thirdAdController.onAdDestroy()
        }
        bannerView?.onViewDetachedFromWindow()
        pauseAdView?.layoutPauseAd?.removeAllViews()
    }

    override fun onPause() {
        // Without a banner, the controllers are not paused and nothing else happens.
        if (bannerView == null) return
        for (thirdAdController in thirdPartyAds) {
            thirdAdController.onAdPause()
        }
        bannerView?.onPagePause()
    }

    override fun onResume() {
        if (bannerView == null) return
        for (thirdAdController in thirdPartyAds) {
            thirdAdController.onAdResume()
        }
        // Controllers are resumed whenever a banner exists, but the banner's page resume runs only
        // while the pause ad is showing.
        if (isPauseAdShowing()) {
            bannerView?.onPageResume()
        }
    }

    override fun showAd(view: VideoBasePauseAdView?, type: Int) {
        // Returns before storing the view, so pauseAdView keeps its previous value.
        if (thirdPartyAds.isEmpty()) {
            loadCallback?.onClose()
            return
        }
        pauseAdView = view
        // A null view is still stored, and the method then returns without showing anything.
        if (pauseAdView == null) return
        pauseAdShowing = true
        // Rebuilds infoFlowAds from whatever each controller already holds, before the slot is
        // made visible.
        collectInfoFlowAds()
        pauseAdShowTime = System.currentTimeMillis()
        pauseAdType = type
        showAds()
        // With no ad data, a new load starts unless one is already running. onAdExpose then
        // attaches the banner when an ad arrives.
        if (infoFlowAds.isEmpty()) {
            //没有可展示的广告且未在加载时，重新加载
            if (!isAnyAdLoading()) {
                refreshAds()
            }
        } else {
            attachBanner(pauseAdView)
        }
    }

    /**
     * Resets and reloads the slot. It records the current size, unmutes the controllers, rebuilds
     * them from pendingParams if any are stored, and starts a load on every controller. It then
     * hides and empties the slot and marks the pause ad as not showing.
     */
    override fun onAdLoaded(view: VideoBasePauseAdView?, showNow: Boolean) {
        //广告包裹容器为null，已被回收
        if (bannerView == null) {
            // With no banner attached nothing happens, and pendingParams is left untouched.
            return
        }
        //重置长宽
        lastWidth = width
        lastHeight = height

        for (thirdAdController in thirdPartyAds) {
            thirdAdController.setMuted(false)
        }

        if (pendingParams.isNotEmpty()) {
            // saveParams leaves out a null mddAdUuid or sensorsData, so those lookups return null,
            // which the nullable casts accept. saveParams always writes the other keys.
            val activity = pendingParams["activity"] as Activity
            val mddAdUuid = pendingParams["mddAdUuid"] as Int?
            val mddAdPid = pendingParams["mddAdPid"] as String
            val adPidList = pendingParams["adPidList"] as List<String>
            val platform = pendingParams["platform"] as Int
            val isPad = pendingParams["isPad"] as Boolean
            val adType = pendingParams["adType"] as Int
            val sensorsData = pendingParams["sensorsData"] as SensorsData?
            loadAds(
                activity,
                mddAdUuid,
                mddAdPid,
                adPidList,
                platform,
                isPad,
                adType,
                sensorsData
            )
            //加载后清空
            pendingParams.clear()
            // loadAds replaced every controller, so the new ones get the current size and
            // orientation here.
            for (thirdAdController in thirdPartyAds) {
                thirdAdController.updateLayout(width, height, landscape)
            }
        }

        // Loads each controller, whether it came from an earlier loadAds or from the call above.
        if (thirdPartyAds.isNotEmpty()) {
            for (thirdAdController in thirdPartyAds) {
                //第三方广告
                thirdAdController.load()
            }
        }

        // The clearing runs after the load calls. Ads that expose afterwards find pauseAdShowing
        // false and are not added until the next showAd collects them.
        hideAds()

        view?.layoutPauseAd?.removeAllViews()
        infoFlowAds.clear()
        bannerView?.removeAllViews()
        bannerView = null

        pauseAdShowing = false
    }

    /**
     * @param newWidth  newWidth
     * @param newHeight newHeight
     */
    override fun onVisibilityChanged(newWidth: Int, newHeight: Int, isLandscape: Boolean) {
        // Stores the new size before any checks, so isSizeUnchanged compares it with the size from
        // the last load.
        width = newWidth
        height = newHeight
        landscape = isLandscape

        for (thirdAdController in thirdPartyAds) {
            thirdAdController.updateLayout(width, height, isLandscape)
        }

        // A showing ad whose size changed is hidden.
        if (isPauseAdShowing() && !isSizeUnchanged()) {
            hideAds()
        }

        //展示中且尺寸无变化，继续展示
        if (bannerView != null && isSizeUnchanged()) {
            // Shown again only when a banner exists and the size still matches. After a size
            // change, bannerView stays set but hidden.
            showAds()
        }
    }

    /**
     * 隐藏广告位
     */
    fun hideAds() {
        // Sets both the container and the banner to GONE; pauseAdView itself keeps its visibility.
        pauseAdView?.layoutPauseAd?.visibility = View.GONE
        bannerView?.visibility = View.GONE
    }

    fun showAds() {
        // Makes the pause view, its container and the banner visible; any part that is null is
        // skipped.
        pauseAdView?.visibility = View.VISIBLE
        pauseAdView?.layoutPauseAd?.visibility = View.VISIBLE
        bannerView?.visibility = View.VISIBLE
    }

    /**
     * 绑定广告位
     * @param view 广告容器
     */
    fun attachBanner(view: VideoBasePauseAdView?) {

        // With no ad data it returns before creating a banner, so bannerView may stay null.
        if (infoFlowAds.size == 0) return
        if (bannerView == null) {
            // Built once and reused until onAdLoaded or onAdError sets bannerView back to null.
            bannerView = VideoPatchAdBannerView(view?.context)
            bannerView?.setOnBannerListener(object :
                VideoPatchAdBannerView.BannerListener2 {
                override fun onItemClick(baseAdData: BaseAdData?) {
                }

                // For each bound item, every controller whose canShow accepts that data attaches
                // its ad to the item's container.
                override fun onItemBound(infoFlowAdData: BaseAdData, position: Int, container: ViewGroup) {
                    // 为每个广告位绑定对应的广告
                    for (thirdAdController in thirdPartyAds) {
                        if (thirdAdController.canShow(infoFlowAdData)) {
                            thirdAdController.attachTo(container, infoFlowAdData)
                        }
                    }
                }
            })
        }

        //根据需求调整对应宽高
        var width = infoFlowAds[0].requestWidth ?: 0
        // Width comes from the first ad's requestWidth, or 0 if that is null. Height starts at 0
        // and stays 0 when the view or its context is null.
        var height = 0
        if (view != null) {
            val context = view.context
            if (context != null) {
                if (landscape) {
                    // Landscape adds 35 dp, plus 20 dp more when there are several ads. For
                    // example, requestHeight 300 px with two ads at density 2 gives 300 + 70 + 40
                    // = 410.
                    height = if (infoFlowAds.size > 1) {
                        (infoFlowAds[0].requestHeight
                            ?: 0) + DensityUtils.dp2px(context, 35f) + DensityUtils.dp2px(context, 20f)
                    } else {
                        (infoFlowAds[0].requestHeight ?: 0) + DensityUtils.dp2px(context, 35f)
                    }
                } else {
                    // Portrait adds 20 dp only when there are several ads, so a single ad of 300
                    // px stays at 300.
                    height = if (infoFlowAds.size > 1) {
                        (infoFlowAds[0].requestHeight ?: 0) + DensityUtils.dp2px(context, 20f)
                    } else {
                        infoFlowAds[0].requestHeight ?: 0
                    }
                }
            }
        }
        val layoutParams = ViewGroup.LayoutParams(width, height)
        bannerView?.layoutParams = layoutParams
        bannerView?.setBannerDataList(infoFlowAds)
        // Removing the children first leaves exactly one banner in the container each time this
        // runs.
        view?.layoutPauseAd?.removeAllViews()
        view?.layoutPauseAd?.addView(bannerView)
    }

    /**
     * 添加广告
     */
    fun addInfoFlowAd(adData: BaseAdData?) {
        // Null data is ignored.
        if (adData != null)
            infoFlowAds.add(adData)
    }

    //收集已加载的广告数据
    fun collectInfoFlowAds() {
        // Keeps the list in the same order as thirdPartyAds and skips controllers that return no
        // data.
        infoFlowAds.clear()
        for (thirdAdController in thirdPartyAds) {
            val baseAdData = thirdAdController.getAdData() ?: continue
            infoFlowAds.add(baseAdData)
        }
    }

    override fun onCountdownTick(second: Int) {

    }

    override fun onAdDismissed(countdownBg: Int) {

    }

    /**
     * Stored as loadCallback, which every onClose call in this class goes through.
     */
    override fun setCloseListener(listener: PauseAdCloseListener?) {
        loadCallback = listener
    }

    override fun setEndListener(listener: PauseAdEndListener?) {
        pauseAdListener = listener
    }

    override fun onPositionChanged(second: Int) {

    }

    override fun setMute(mute: Boolean) {

    }

    /**
     * 保存广告参数，延迟加载
     */
    fun saveParams(
        activity: Activity,
        mddAdUuid: Int?,
        mddAdPid: String,
        adPidList: List<String>,
        platform: Int,
        isPad: Boolean,
        adType: Int,
        sensorsData: SensorsData?
    ) {
        // Only stores the arguments; nothing loads until onAdLoaded runs with a banner attached.
        // The keys must match the ones onAdLoaded reads back.
        pendingParams["activity"] = activity
        if (mddAdUuid != null) {
            pendingParams["mddAdUuid"] = mddAdUuid
        }
        pendingParams["mddAdPid"] = mddAdPid
        pendingParams["adPidList"] = adPidList
        pendingParams["platform"] = platform
        pendingParams["isPad"] = isPad
        pendingParams["adType"] = adType
        if (sensorsData != null) {
            pendingParams["sensorsData"] = sensorsData
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Tears down the controllers and views through onDestroy before the lists are emptied.
        // Afterwards, showAd and refreshAds find no controllers and call loadCallback?.onClose().
        onDestroy()

        //二方广告数据清空
        infoFlowAds.clear()

        //第三方广告销毁
        thirdPartyAds.clear()
    }
}
