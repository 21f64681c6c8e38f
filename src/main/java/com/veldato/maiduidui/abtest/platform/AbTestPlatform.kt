/*
 * Turns the ad settings held by one lazily created MddAbPlatform into per-scene models for the ad
 * code. Each build method reads one or more platform fields, creates its cached model the first
 * time, and has ThirdAdParamManager fill that model in place, so later builds return the same
 * object, refreshed. The small getters pass platform values straight through, and
 * getDisabledRequestSources turns black strategies into a list of request sources for one uid.
 * requestAdParams limits global reloads to one per hour using a saved timestamp, and init starts
 * the player-scene load. Builds reflect only what the platform holds at the moment they run.
 */
package com.veldato.maiduidui.abtest.platform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import ad.thirdparty.AbTestLoadCallback
import ad.thirdparty.ThirdAdParamManager
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import com.veldato.maiduidui.http.model.ForceCloseEntranceStrategy
import com.veldato.maiduidui.http.model.GetVodAdParamDataModel
import com.veldato.maiduidui.http.model.InterstitialStrategy
import com.veldato.maiduidui.http.model.VideoPlayerFilterAdParam
import com.veldato.maiduidui.model.AbTestConfigModel
import com.veldato.maiduidui.model.AbTestInfoFlowModel
import com.veldato.maiduidui.model.AbTestInsertAdModel
import com.veldato.maiduidui.model.AbTestInterstitialAdModel
import com.veldato.maiduidui.model.AbTestPreModel
import com.veldato.maiduidui.model.AbTestRewardPreModel
import com.veldato.maiduidui.model.AbTestVodTicketRewardModel

/**
 * Open so subclasses can override. The open loadDefAbTest and loadVideoPlayerAbTest here are
 * empty, and requestAdParams and init call the MddAbPlatform versions, not these hooks.
 */
open class AbTestPlatform {

    companion object {
        /**
         * LegacySpUtil key holding the millisecond time of the last request started by
         * requestAdParams, which both reads and writes it.
         */
        const val KEY_AD_PARAM_REQUEST_TIME = "AD_PARAM_REQUEST_TIME"
    }

    /**
     * These cached models start null and are each created on their first successful build, then
     * reused. A caller holding an earlier reference sees later fills on the same instance.
     */
    private var splashAdParameterModel: AbTestConfigModel.SplashAdParameterModel? = null
    private var infoFlowModel: AbTestInfoFlowModel? = null
    private var vodAdParamModel: GetVodAdParamDataModel? = null
    private var preModel: AbTestPreModel? = null
    private var rewardPreModel: AbTestRewardPreModel? = null
    private var vodTicketRewardModel: AbTestVodTicketRewardModel? = null
    private var insertAdModel: AbTestInsertAdModel? = null
    private var interstitialAdModel: AbTestInterstitialAdModel? = null
    /**
     * Created on first use by any getter, build or load. Every method reads from this one
     * instance, so its loaded fields are what all models are built from.
     */
    private val mddAbPlatform: MddAbPlatform by lazy { MddAbPlatform() }

    /**
     * 强制禁用入口策略
     */
    fun getForceCloseEntranceStrategy(): ForceCloseEntranceStrategy? {
        return mddAbPlatform.forceCloseStrategy
    }

    /**
     * 从AbTestPlatform中获取Ab测试匹配到的多维属性
     */
    fun getAbParamMap(): Map<String, String> {
        return mddAbPlatform.labelMap
    }

    /**
     * 设备号
     */
    fun getAbTestVersion(): String {
        // Returns the platform's deviceNum as it stands.
        return mddAbPlatform.deviceNum
    }

    /**
     * 是否能Ab测试
     */
    fun isAbTestEnabled(): Boolean {
        // Returns the platform's inShakeWhitelist flag unchanged.
        return mddAbPlatform.inShakeWhitelist
    }

    /**
     * 根据入口id，获取禁用的请求来源类型
     */
    fun getDisabledRequestSources(uid: Int): List<String>? {
        val disabledRequestSources = mutableListOf<String>()
        // With no black strategies the result is null. If strategies exist but none apply, the
        // result is an empty list, so callers can tell the two cases apart.
        if (mddAbPlatform.blackStrategies.isEmpty()) {
            return null
        }
        for (strategy in mddAbPlatform.blackStrategies) {
            val disabledRequestSource = strategy.disableRequestSource
            // Type 0 applies to every uid and type 1 only to uids listed in disablePositionUuids.
            // Any other type, and any null or empty source, is skipped. Repeated sources are not
            // removed. Example: strategies {type 0, "a"} and {type 1, uuids [5], "b"} give
            // ["a","b"] for uid 5 and ["a"] for uid 6.
            when (strategy.disablePositionType) {
                0 -> {
                    //表示是所有的广告位id
                    if (!disabledRequestSource.isNullOrEmpty()) {
                        disabledRequestSources.add(disabledRequestSource)
                    }
                }

                1 -> {
                    //表示关闭指定uid
                    if (strategy.disablePositionUuids?.contains(uid) == true) {
                        if (!disabledRequestSource.isNullOrEmpty()) {
                            disabledRequestSources.add(disabledRequestSource)
                        }
                    }
                }
            }
        }
        return disabledRequestSources
    }

    /**
     * 构建所有信息流广告
     *
     */
    fun buildInfoFlowModel(): AbTestInfoFlowModel? {
        // Always returns a non-null model. Each section bean is created only if missing, then
        // filled from its platform fields, which are passed on even when null. Sections are filled
        // in order: home, mine, search, player.
        if (infoFlowModel == null) {
            infoFlowModel = AbTestInfoFlowModel()
        }

        //首页
        if (infoFlowModel?.homeAb == null) {
            infoFlowModel?.homeAb = AbTestInfoFlowModel.HomeAbBean()
        }
        //顶部banner广告
        ThirdAdParamManager.INSTANCE.fillTopBannerAd(mddAbPlatform.topBannerAd, infoFlowModel?.homeAb)
        //首页分类模块
        ThirdAdParamManager.INSTANCE.fillHomeModuleAd(mddAbPlatform.homeModuleAd, infoFlowModel?.homeAb)
        //瀑布流广告
        ThirdAdParamManager.INSTANCE.fillStaggeredAd(mddAbPlatform.staggeredAd, infoFlowModel?.homeAb)
        //猜你喜欢广告
        ThirdAdParamManager.INSTANCE.fillGuessLikeAd(mddAbPlatform.guessYourLikeAd, infoFlowModel?.homeAb)

        //我的
        if (infoFlowModel?.mineAb == null) {
            infoFlowModel?.mineAb = AbTestInfoFlowModel.MineAbBean()
        }
        //最近浏览
        ThirdAdParamManager.INSTANCE.fillMineHistoryAd(mddAbPlatform.mineHistoryAd, infoFlowModel?.mineAb)
        //个人中心菜单
        ThirdAdParamManager.INSTANCE.fillMineMiddleMenuAd(
            mddAbPlatform.mineMiddleMenuAd, infoFlowModel?.mineAb
        )

        //搜索
        if (infoFlowModel?.searchAb == null) {
            infoFlowModel?.searchAb = AbTestInfoFlowModel.SearchAbBean()
        }
        //搜索框广告
        ThirdAdParamManager.INSTANCE.fillSearchBoxAd(mddAbPlatform.searchBoxAd, infoFlowModel?.searchAb)
        //搜索结果广告
        ThirdAdParamManager.INSTANCE.fillSearchResultAd(
            mddAbPlatform.searchResultAd, infoFlowModel?.searchAb
        )

        //播放器
        if (infoFlowModel?.videoPlayerAb == null) {
            infoFlowModel?.videoPlayerAb = AbTestInfoFlowModel.VideoPlayerAbBean()
        }
        //播放器栏广告
        ThirdAdParamManager.INSTANCE.fillVideoPlayerBarAd(
            mddAbPlatform.videoPlayerBarAd, infoFlowModel?.videoPlayerAb
        )
        //播放器侧边栏广告
        ThirdAdParamManager.INSTANCE.fillVideoPlayerSideBarAd(
            mddAbPlatform.videoPlayerSideBarAd, infoFlowModel?.videoPlayerAb
        )
        //点播猜你喜欢广告位
        ThirdAdParamManager.INSTANCE.fillVodPlayGuessLikeAd(
            mddAbPlatform.videoPlayerGuessLikeAd, infoFlowModel?.videoPlayerAb
        )
        //剧集专题广告位
        ThirdAdParamManager.INSTANCE.fillVodPlayEpisodeSpecialAd(
            mddAbPlatform.episodeSubjectAd, infoFlowModel?.videoPlayerAb
        )

        return infoFlowModel
    }

    fun buildInsertAdModel(): AbTestInsertAdModel? {
        // If videoPlayerInsertAd is absent the method returns null. Any model cached earlier stays
        // as it was and is not returned.
        val adDataParam = mddAbPlatform.videoPlayerInsertAd
        return if (adDataParam != null) {
            if (insertAdModel == null) {
                insertAdModel = AbTestInsertAdModel()
            }
            ThirdAdParamManager.INSTANCE.fillVideoPlayerInsertAd(adDataParam, insertAdModel!!)
            insertAdModel
        } else {
            null
        }
    }

    fun buildInterstitialAdModel(): AbTestInterstitialAdModel? {
        // Like buildInfoFlowModel, this always returns the cached model after creating any missing
        // scene bean and filling all seven scenes.
        if (interstitialAdModel == null) {
            interstitialAdModel = AbTestInterstitialAdModel()
        }
        //播放器投屏
        if (interstitialAdModel?.videoPlayerAbBean == null) {
            interstitialAdModel?.videoPlayerAbBean =
                AbTestInterstitialAdModel.VideoPlayerAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillProjectScreenAd(
            mddAbPlatform.projectScreenAd, interstitialAdModel?.videoPlayerAbBean
        )

        //直播投屏
        if (interstitialAdModel?.liveShareScreenAbBean == null) {
            interstitialAdModel?.liveShareScreenAbBean =
                AbTestInterstitialAdModel.LiveShareScreenAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillLiveShareScreenAd(
            mddAbPlatform.liveProjectionScreenAd, interstitialAdModel?.liveShareScreenAbBean
        )

        //首页冷启
        if (interstitialAdModel?.homePageStartAppAbBean == null) {
            interstitialAdModel?.homePageStartAppAbBean =
                AbTestInterstitialAdModel.HomePageStartAppAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillHomeStartAppAd(
            mddAbPlatform.homeStartInterstitialAd, interstitialAdModel?.homePageStartAppAbBean
        )

        //首页热启
        if (interstitialAdModel?.homePageResumeAbBean == null) {
            interstitialAdModel?.homePageResumeAbBean =
                AbTestInterstitialAdModel.HomePageResumeAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillHomePageResumeAd(
            mddAbPlatform.homeBackInterstitialAd, interstitialAdModel?.homePageResumeAbBean
        )

        //我的页面
        if (interstitialAdModel?.minePageAbBean == null) {
            interstitialAdModel?.minePageAbBean = AbTestInterstitialAdModel.MinePageAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillMinePageAd(
            mddAbPlatform.mineInterstitialAd, interstitialAdModel?.minePageAbBean
        )

        //任务中心广告
        if (interstitialAdModel?.enterTaskCenterAbBean == null) {
            interstitialAdModel?.enterTaskCenterAbBean =
                AbTestInterstitialAdModel.EnterTaskCenterAbBean()
        }
        ThirdAdParamManager.INSTANCE.fillEnterTaskCenterAd(
            mddAbPlatform.enterTaskCenterAd, interstitialAdModel?.enterTaskCenterAbBean
        )

        //领取所有任务奖励广告
        if (interstitialAdModel?.getAllTaskRewardAdBean == null) {
            interstitialAdModel?.getAllTaskRewardAdBean =
                AbTestInterstitialAdModel.GetAllTaskRewardAdBean()
        }
        ThirdAdParamManager.INSTANCE.fillGetAllTaskRewardAd(
            mddAbPlatform.getAllTaskRewardAd, interstitialAdModel?.getAllTaskRewardAdBean
        )

        //插屏广告频控策略
        val interstitialStrategy = mddAbPlatform.insertFrequencyStrategy
        if (interstitialStrategy != null) {
            val requestSource = interstitialStrategy.requestSource
            // Frequency control is applied only for requestSource 1 or 2. For any other value, or
            // when insertFrequencyStrategy is null, the interval and daily count keep whatever the
            // model already holds.
            if (requestSource == 1 || requestSource == 2) {
                //非空才解析频控，否则就是默认配置
                val strategyData: InterstitialStrategy? =
                    if (interstitialStrategy.strategyData != null && JsonUtils2.toJson4(
                            interstitialStrategy.strategyData
                        ) != "{}"
                    ) JsonUtils2.fromJson3(
                        InterstitialStrategy::class.java,
                        JsonUtils2.toJson4(interstitialStrategy.strategyData)
                    ) else null
                // With no parsed strategy, the interval becomes 0 and the daily maximum
                // Int.MAX_VALUE. Fields that are null in the parsed strategy get the same defaults
                // one by one.
                interstitialAdModel?.adShowIntervalTime = strategyData?.showIntervalTime ?: 0L
                interstitialAdModel?.maxAdShowCountByDay =
                    strategyData?.maxShowNumByDay ?: Int.MAX_VALUE
            }
        }

        return interstitialAdModel
    }

    fun buildVodAdParamModel(): GetVodAdParamDataModel? {
        // If videoPlayerPauseAd is absent the method returns null and leaves the cached
        // vodAdParamModel untouched.
        val adDataParam = mddAbPlatform.videoPlayerPauseAd
        return if (adDataParam != null) {
            if (vodAdParamModel == null) {
                vodAdParamModel = GetVodAdParamDataModel()
            }
            ThirdAdParamManager.INSTANCE.fillVodAd(adDataParam, vodAdParamModel!!)
            vodAdParamModel
        } else {
            null
        }
    }

    /**
     * The model is created before any match is found, so a call that returns null still leaves an
     * empty cached preModel for later calls.
     */
    fun buildPreModel(videoType: Int, vidType: Int, mode: Int): AbTestPreModel? {
        val adDataParams = mddAbPlatform.adDataParams
        if (preModel == null) {
            preModel = AbTestPreModel()
        }

        //vidType为1时按视频类型3匹配
        val type = if (vidType == 1) 3 else videoType

        // Only entries whose adFilterParam is a VideoPlayerFilterAdParam can match. The first
        // match is filled using mode and returned, and later entries are ignored.
        for (adDataParam in adDataParams) {
            val adFilterParam = adDataParam.adFilterParam
            var videoPlayerFilterAdParam: VideoPlayerFilterAdParam? = null
            var isTypeMatch = false
            if (adFilterParam is VideoPlayerFilterAdParam) {
                videoPlayerFilterAdParam = adFilterParam
            }
            if (videoPlayerFilterAdParam != null && videoPlayerFilterAdParam.videoType == type) {
                isTypeMatch = true
            }
            if (isTypeMatch) {
                ThirdAdParamManager.INSTANCE.fillVideoPlayerPreAd(
                    adDataParam, preModel!!, mode
                )
                return preModel
            }
        }
        // Reached when adDataParams is empty or no entry has the wanted video type.
        return null
    }

    fun buildRewardPreModel(): AbTestRewardPreModel? {
        // If rewardPreAd is absent the method returns null and the cached model is left as last
        // filled.
        val adDataParam = mddAbPlatform.rewardPreAd
        return if (adDataParam != null) {
            if (rewardPreModel == null) {
                rewardPreModel = AbTestRewardPreModel()
            }
            ThirdAdParamManager.INSTANCE.fillRewardPreAd(adDataParam, rewardPreModel!!)
            rewardPreModel
        } else {
            null
        }
    }

    fun buildVodTicketRewardModel(): AbTestVodTicketRewardModel? {
        // If ticketIncentiveAd is absent the method returns null, and the cached ticket model
        // keeps its earlier values.
        val adDataParam = mddAbPlatform.ticketIncentiveAd
        return if (adDataParam != null) {
            if (vodTicketRewardModel == null) {
                vodTicketRewardModel = AbTestVodTicketRewardModel()
            }
            ThirdAdParamManager.INSTANCE.fillVodTicketRewardAd(adDataParam, vodTicketRewardModel!!)
            vodTicketRewardModel
        } else {
            null
        }
    }

    fun buildSplashAdParameterModel(): AbTestConfigModel.SplashAdParameterModel? {
        // If splashAd is absent the method returns null. Otherwise the single cached splash model
        // is refilled and returned.
        val adDataParam = mddAbPlatform.splashAd
        return if (adDataParam != null) {
            if (splashAdParameterModel == null) {
                splashAdParameterModel =
                    AbTestConfigModel.SplashAdParameterModel()
            }
            ThirdAdParamManager.INSTANCE.fillSplashAd(adDataParam, splashAdParameterModel!!)
            splashAdParameterModel
        } else {
            null
        }
    }

    /**
     * 请求间隔时间，1小时
     */
    private val requestIntervalMillis = 1 * 60 * 60 * 1000

    /**
     * 请求广告参数，获取第三方sdk参数
     *
     * @param isRefresh 是否强制更新
     * @param loadAdParametersBlock 回调
     */
    open fun requestAdParams(
        isRefresh: Boolean, loadAdParametersBlock: AbTestLoadCallback?
    ) {
        // A default of 0 means a first run always passes the time check below.
        val lastRequestTime = LegacySpUtil.getLong(KEY_AD_PARAM_REQUEST_TIME, 0)
        // The elapsed milliseconds are compared against the one-hour interval. Example: a request
        // 30 minutes ago gives 1,800,000, which is not above 3,600,000, so without isRefresh
        // nothing is loaded and the callback is never called.
        if (isRefresh || (System.currentTimeMillis() - lastRequestTime) > requestIntervalMillis) {
            // The time is saved before the load starts, so non-forced calls in the next hour are
            // skipped however that load ends.
            LegacySpUtil.putLong(KEY_AD_PARAM_REQUEST_TIME, System.currentTimeMillis())
            mddAbPlatform.loadDefAbTest(isRefresh, loadAdParametersBlock)
        }
    }

    /**
     * 向服务端请求默认（全局）广告参数，由 MddAbPlatform 实现
     */
    open fun loadDefAbTest(forceUpdate: Boolean, onMddServerAbLoadCallBack: AbTestLoadCallback?) {
    }

    /**
     * 向服务端请求播放器广告参数，由 MddAbPlatform 实现
     */
    open fun loadVideoPlayerAbTest(
        mOwner: LifecycleOwner,
        vodUuid: String?,
        onMddServerAbLoadCallBack: AbTestLoadCallback?
    ) {
    }

    /**
     * 主线程Handler
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化
     */
    open fun init(
        mOwner: LifecycleOwner,
        baseUrl: String?,
        loadAdParametersBlock: AbTestLoadCallback?
    ) {
        // Forwards the owner, baseUrl and callback to the platform's player-scene load. This path
        // has no throttle, unlike requestAdParams.
        mddAbPlatform.loadVideoPlayerAbTest(mOwner, baseUrl, loadAdParametersBlock)
    }


}
