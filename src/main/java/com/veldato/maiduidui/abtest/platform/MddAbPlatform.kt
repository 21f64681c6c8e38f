/*
 * Fetches ad-placement settings from the ad repository and turns each returned entry into an
 * AdDataParam held in a public field, so other code can read the settings for each ad slot. Two
 * loads feed these fields. loadDefAbTest requests the app-wide model, can cache it as JSON through
 * ThirdAdParamManager, and falls back to that cache when a request fails. loadVideoPlayerAbTest
 * requests per-video settings tied to a LifecycleOwner. Both route each entry by its positionType,
 * build the slot's AdParam from provider JSON only for requestSource 1 or 2, convert the tracking
 * map with toSensorsData, and end by calling the caller's AbTestLoadCallback.onLoaded.
 */
package com.veldato.maiduidui.abtest.platform

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.common.ServerTimeHolder
import app.repository.AdRepository2
import app.util5.JsonUtils2
import com.google.gson.reflect.TypeToken
import com.tencent.ttpic.util.GsonUtils
import com.veldato.maiduidui.http.model.AdData
import com.veldato.maiduidui.http.model.AdDataParam
import com.veldato.maiduidui.http.model.AdMemberGroupLabel
import com.veldato.maiduidui.http.model.AdParam
import com.veldato.maiduidui.http.model.AdSourceBlackStrategy
import com.veldato.maiduidui.http.model.EnterTaskCenterInterstitialAdParam
import com.veldato.maiduidui.http.model.ForceCloseEntranceStrategy
import com.veldato.maiduidui.http.model.GetAllTaskRewardInterstitialAdParam
import com.veldato.maiduidui.http.model.GuessYourLikeAdParam
import com.veldato.maiduidui.http.model.HomeBackInterstitialAdParam
import com.veldato.maiduidui.http.model.HomeModuleAdParam
import com.veldato.maiduidui.http.model.HomeStartInterstitialAdParam
import com.veldato.maiduidui.http.model.MddAdParameterModel
import com.veldato.maiduidui.http.model.MineHistoryAdParam
import com.veldato.maiduidui.http.model.MineInterstitialAdParam
import com.veldato.maiduidui.http.model.MineMiddleMenuAdParam
import com.veldato.maiduidui.http.model.ProjectScreenInterstitialAdParam
import com.veldato.maiduidui.http.model.Provide
import com.veldato.maiduidui.http.model.SearchBoxParam
import com.veldato.maiduidui.http.model.SearchResultAdParam
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.http.model.SplashAdParam
import com.veldato.maiduidui.http.model.StaggeredAdParam
import com.veldato.maiduidui.http.model.Strategy
import com.veldato.maiduidui.http.model.TopBannerAdParam
import com.veldato.maiduidui.http.model.VideoPlayerBarAdParam
import com.veldato.maiduidui.http.model.VideoPlayerFilterAdParam
import com.veldato.maiduidui.http.model.VideoPlayerInsertAdParam
import com.veldato.maiduidui.http.model.VideoPlayerPauseAdParam
import com.veldato.maiduidui.http.model.VideoPlayerPreAdParam
import com.veldato.maiduidui.http.model.VideoPlayerSideBarAdParam
import com.veldato.maiduidui.http.model.VodPlayEpisodeSubjectInfoFLowAdParam
import com.veldato.maiduidui.http.model.VodPlayGuessLikeInfoFLowAdParam
import com.veldato.maiduidui.http.model.VodTicketIncentiveAdParam
import com.veldato.maiduidui.http.model.RewardPreAdParam
import com.veldato.maiduidui.http.params.ThirdPartAdParam
import com.veldato.maiduidui.http.params.VideoThirdPartAdParam
import com.veldato.maiduidui.libs.repository.remote.Status
import ad.thirdparty.AbTestLoadCallback
import ad.thirdparty.ThirdAdParamManager


/**
 * Each slot field stays null until a load parses an entry whose positionType matches it. The
 * strategy fields are filled only from the strategy list of the global model.
 */
class MddAbPlatform : AbTestPlatform() {

    // 全局参数
    var splashAd: AdDataParam? = null    // 闪屏
    /**
     * Filled from positionType 2 in parseAdParameterModel and nulled by resetAdParams.
     */
    var topBannerAd: AdDataParam? = null
    var homeModuleAd: AdDataParam? = null   // 首页模块
    var staggeredAd: AdDataParam? = null    // 瀑布流
    var guessYourLikeAd: AdDataParam? = null    // 猜你喜欢
    var mineHistoryAd: AdDataParam? = null // 个人空间历史记录
    /**
     * Filled from positionType 21 in parseAdParameterModel.
     */
    var mineMiddleMenuAd: AdDataParam? = null
    var searchBoxAd: AdDataParam? = null    // 搜索框广告
    var searchResultAd: AdDataParam? = null    // 搜索结果广告
    var mineInterstitialAd: AdDataParam? = null    // 我的-插屏广告
    var homeStartInterstitialAd: AdDataParam? = null // 首页-起播插屏
    var homeBackInterstitialAd: AdDataParam? = null // 首页-退出插屏

    // 播放器参数
    var videoPlayerBarAd: AdDataParam? = null    // 底部操作区域
    var videoPlayerSideBarAd: AdDataParam? = null    // 侧边操作区域
    var videoPlayerInsertAd: AdDataParam? = null   // 插入广告
    var videoPlayerPauseAd: AdDataParam? = null   // 暂停广告
    var rewardPreAd: AdDataParam? = null   // 奖励前置
    var projectScreenAd: AdDataParam? = null       // 视频投屏界面插屏
    /**
     * Built from the same positionType 10 entry as projectScreenAd; it differs only in the
     * liveProjectionScreen value set on its adParam.
     */
    var liveProjectionScreenAd: AdDataParam? = null  // 视频直投
    var videoPlayerGuessLikeAd: AdDataParam? = null   // 播放器底部-猜你喜欢
    var episodeSubjectAd: AdDataParam? = null   // 播放器底部-选集广告
    var ticketIncentiveAd: AdDataParam? = null   // 小票激励

    // 播放器限制广告参数(多次广告)
    var adDataParams: MutableList<AdDataParam> = mutableListOf()

    /**
     * Assigned only when a strategy with code INSERT_AD_FREQUENCY is parsed; neither reset method
     * touches it.
     */
    var insertFrequencyStrategy: Strategy? = null
    /**
     * Built from the FORCE_CLOSE_THE_ENTRANCE strategy. After parsing, its disabledAdTypes holds
     * the toSourceCode strings for its disabledAdSources.
     */
    var forceCloseStrategy: ForceCloseEntranceStrategy? = null

    // 任务中心
    var enterTaskCenterAd: AdDataParam? = null // 任务页-进入任务中心插屏广告
    var getAllTaskRewardAd: AdDataParam? = null // 任务页-获取全部奖励广告

    // 广告屏蔽源
    val blackStrategies = mutableListOf<AdSourceBlackStrategy>()

    //用户标签
    val labelMap = HashMap<String, String>()


    // 是否使用本地缓存
    private var useLocalCache = true

    /**
     * Copied from the model's eDeviceNum, or empty when the model or the field is null;
     * resetAdParams also empties it.
     */
    var deviceNum = ""

    /**
     * True only when the model's inShakeWhitelist equals 1. Any other value, null, or a null model
     * gives false, and only this class can change it.
     */
    var inShakeWhitelist: Boolean = false
        private set

    /**
     * Created on the first request, so constructing the platform does not create a repository.
     */
    private val adRepository by lazy { AdRepository2() }


    /**
     * Nulls the global slot fields and deviceNum before parseAdParameterModel fills them again. A
     * slot missing from the new response therefore does not keep the value from the previous
     * response.
     */
    fun resetAdParams() {
        splashAd = null   // 闪屏
        topBannerAd = null
        homeModuleAd = null   // 首页模块
        searchBoxAd = null   // 搜索框广告
        searchResultAd = null   // 搜索结果广告
        mineInterstitialAd = null   // 我的-插屏广告
        homeStartInterstitialAd = null
        homeBackInterstitialAd = null
        guessYourLikeAd = null
        mineHistoryAd = null
        staggeredAd = null
        mineMiddleMenuAd = null
        deviceNum = ""
    }

    /**
     * Empties the per-video player state, so each successful loadVideoPlayerAbTest result replaces
     * the previous video's ads instead of adding to them.
     */
    private fun clearAllAdParams() {
        // 播放器参数
        videoPlayerBarAd = null    // 底部操作区域
        // The positionType 7 branch appends one entry per provider to this list. Without this
        // clear, pre-roll entries from earlier videos would pile up.
        adDataParams.clear()
        rewardPreAd = null   // 奖励前置
        videoPlayerInsertAd = null   // 插入广告
        videoPlayerPauseAd = null   // 暂停广告
        projectScreenAd = null  // 投屏界面广告
        liveProjectionScreenAd = null  // 视频直投
        videoPlayerSideBarAd = null   // 侧边广告
        videoPlayerGuessLikeAd = null   //播放器底部-猜你喜欢
        episodeSubjectAd = null //播放器底部-选集
        ticketIncentiveAd = null   // 小票激励
    }


    /**
     * Requests the global ad model. On SUCCESS it parses the data and calls onLoaded; with
     * forceUpdate true it first stores the data as JSON. On ERROR it reads that cache only while
     * useLocalCache is still true, and it posts onLoaded whether or not the cache held anything.
     * TOKEN_EXPIRED calls onLoaded without parsing; LOADING and any other status do nothing.
     */
    override fun loadDefAbTest(forceUpdate: Boolean, onMddServerAbLoadCallBack: AbTestLoadCallback?) {
        // Only activation is filled in the request body, using the same first-run time that the
        // player load sends.
        val param = ThirdPartAdParam()
        val requestData = ThirdPartAdParam.RequestDataDTO()
        requestData.activation = ServerTimeHolder.getInstance().firstRunTime
        param.requestData = requestData
        val result = adRepository.getThirdPartAd(param)
        // observeForever has no lifecycle owner, so this observer gets every status the repository
        // posts, whatever state the screens are in.
        result.observeForever { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    // Only a forced update writes the cache; a normal success leaves the stored
                    // JSON unchanged. Null data is not saved.
                    if (forceUpdate) {
                        var model = resource.data
                        if (model != null) {
                            var json = GsonUtils.obj2Json(model)
                            ThirdAdParamManager.INSTANCE.saveCacheAsync(json)
                        }
                    }
                    // Runs even when data is null. In that case it still resets the global slots,
                    // empties the blacklist and labels, and turns off the cache fallback.
                    parseAdParameterModel(resource.data)
                    onMddServerAbLoadCallBack?.onLoaded()
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {
                    // parseAdParameterModel sets useLocalCache to false. Once a response or a
                    // non-empty cache has been parsed, later errors skip the cache and only report
                    // onLoaded.
                    if (useLocalCache) {
                        ThirdAdParamManager.INSTANCE.loadCacheAsync { json ->
                            if (!json.isNullOrEmpty()) {
                                // Reads back the GsonUtils JSON written in the SUCCESS branch as
                                // an MddAdParameterModel. A null or empty string skips parsing and
                                // leaves the current fields as they are.
                                var model: MddAdParameterModel? = GsonUtils.json2Obj(json,object : TypeToken<MddAdParameterModel?>() {}.type
                                ) as MddAdParameterModel?
                                parseAdParameterModel(model)
                            }
                            // onLoaded is posted through mainHandler rather than called directly
                            // inside the loadCacheAsync callback.
                            mainHandler.post {
                                onMddServerAbLoadCallBack?.onLoaded()
                            }
                        }
                    } else {
                        // The callback is still posted when the cache is off, so callers get
                        // onLoaded after every ERROR.
                        mainHandler.post {
                            onMddServerAbLoadCallBack?.onLoaded()
                        }
                    }
                }
                // An expired token counts as loaded at once, with no parse and no cache read, so
                // earlier values stay in place.
                Status.TOKEN_EXPIRED -> {
                    onMddServerAbLoadCallBack?.onLoaded()
                }
                else -> {}
            }

        }

    }

    // 广告源类型转换为来源编码
    fun toSourceCode(integer: Int?): String {
        // Maps a numeric source type to a source code string through a fixed table. Null, or any
        // value outside 0 to 15, gives an empty string: for example, 3 gives "2" and 16 gives "".
        // The force-close branch treats an empty result as no match and drops it.
        return when (integer) {
            0 -> "18"
            1 -> "1"
            2 -> "10"
            3 -> "2"
            4 -> "6"
            5 -> "20"
            6 -> "14"
            7 -> "21"
            8 -> "19"
            9 -> "12"
            10 -> "25"
            11 -> "26"
            12 -> "9"
            13 -> "27"
            14 -> "111"
            15 -> "28"

            else -> ""
        }
    }

    /**
     * Requests per-video ad settings and observes the result with mOwner, so updates follow that
     * owner's lifecycle. Only SUCCESS clears and refills the player fields; other statuses keep
     * the previous video's values. onLoaded fires for every non-LOADING update, including a null
     * resource, because null does not equal LOADING.
     */
    override fun loadVideoPlayerAbTest(
        mOwner: LifecycleOwner,
        vodUuid: String?,
        onMddServerAbLoadCallBack: AbTestLoadCallback?
    ) {
        // The request carries vodUuid, which may be null, plus the same first-run activation as
        // the global load.
        val param = VideoThirdPartAdParam()
        val requestData = VideoThirdPartAdParam.RequestDataDTO()
        requestData.vodUuid = vodUuid

        requestData.activation = ServerTimeHolder.getInstance().firstRunTime
        param.requestData = requestData
        adRepository.getVideoThirdPartAd(param).observe(mOwner) {
            if (it?.status == Status.SUCCESS) {
                clearAllAdParams()
                // A null data object or a null adData list leaves every player field in its
                // cleared state.
                it?.data?.apply {
                    // Entries are handled in list order. When two entries share a positionType,
                    // the later one replaces the earlier slot, except for 7, whose entries are
                    // appended. positionTypes without a branch are ignored.
                    this.adData?.forEach { data ->
                        when (data.positionType) {
                            6 -> {
                                videoPlayerBarAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data,VideoPlayerBarAdParam::class.java)
                                }
                            }
                            8 -> {
                                videoPlayerInsertAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    // This slot parses extra directly with GsonUtils instead of
                                    // buildExtraAdParam. For any requestSource other than 1 or 2,
                                    // the AdDataParam is still created but its adParam is not set
                                    // here.
                                    if (data.requestSource == 1 || data.requestSource == 2) {
                                        adParam = GsonUtils.json2Obj(JsonUtils2.toJson4(data.provide?.extra), object : TypeToken<VideoPlayerInsertAdParam?>() {}.getType()) as AdParam?
                                        adParam?.mddAdId = data.code
                                        adParam?.advertSource = data.provide?.thirdpartSourceType
                                    }
                                }
                            }
                            9 -> {
                                videoPlayerPauseAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data,VideoPlayerPauseAdParam::class.java)
                                }
                            }
                            22 -> {
                                // The whole slot depends on provide being present: with a null
                                // provide, rewardPreAd stays null after the clear. There is no
                                // requestSource check, so every source gets an adParam parsed from
                                // extra.
                                data.provide?.apply {
                                    rewardPreAd = AdDataParam().apply {
                                        uuid = data.uuid
                                        requestSource = data.requestSource
                                        sensorsdata = toSensorsData(data.sensorsdata)
                                        adParam = GsonUtils.json2Obj(JsonUtils2.toJson4(data.provide?.extra),object : TypeToken<RewardPreAdParam?>() {}.getType()) as AdParam?
                                        adParam?.mddAdId = data.code
                                        adParam?.advertSource = data.provide?.thirdpartSourceType
                                    }
                                }
                            }
                            10 -> {
                                projectScreenAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data,ProjectScreenInterstitialAdParam::class.java)
                                }
                                // liveProjectionScreen is set only on this field's adParam, and a
                                // missing provide or value gives 0. If buildExtraAdParam returned
                                // null or another type, the as? cast skips the assignment.
                                liveProjectionScreenAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data, ProjectScreenInterstitialAdParam::class.java)
                                    (adParam as? ProjectScreenInterstitialAdParam)?.liveProjectionScreen = data.provide?.liveProjectionScreen ?: 0
                                }
                            }
                            25 -> {
                                videoPlayerGuessLikeAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data, VodPlayGuessLikeInfoFLowAdParam::class.java)
                                }
                            }
                            26 -> {
                                episodeSubjectAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data, VodPlayEpisodeSubjectInfoFLowAdParam::class.java)
                                }
                            }
                            27 -> {
                                ticketIncentiveAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data, VodTicketIncentiveAdParam::class.java)
                                    (adParam as? VodTicketIncentiveAdParam)?.provideUuid = data.provide?.uuid ?: 0
                                }
                            }
                            7 -> {
                                // 每个提供方生成一条参数
                                if (data.requestSource == 1 || data.requestSource == 2) {
                                    data.provideList?.forEach {
                                        var adParameter = AdDataParam().apply {
                                            uuid = data.uuid
                                            requestSource = data.requestSource
                                            sensorsdata = toSensorsData(data.sensorsdata)
                                            adParam =
                                                GsonUtils.json2Obj(JsonUtils2.toJson4(it.extra),object : TypeToken<VideoPlayerPreAdParam?>() {}.getType()) as AdParam?
                                            adParam?.mddAdId = data.code
                                            adParam?.advertSource =
                                                it.thirdpartSourceType
                                            // buildFilterAdParam parses this provider's
                                            // clientFilter into VideoPlayerFilterAdParam and sets
                                            // the same mddAdId and advertSource as the adParam
                                            // above.
                                            adFilterParam = buildFilterAdParam(data,it, VideoPlayerFilterAdParam::class.java)
                                        }
                                        adDataParams.add(adParameter)
                                    }
                                }
                            }

                            19 -> {
                                videoPlayerSideBarAd = AdDataParam().apply {
                                    uuid = data.uuid
                                    requestSource = data.requestSource
                                    sensorsdata = toSensorsData(data.sensorsdata)
                                    adParam = buildExtraAdParam(data,VideoPlayerSideBarAdParam::class.java)
                                }
                            }
                        }
                    }
                }
            }
            // Runs for SUCCESS and for failure statuses alike, so callers are told the load ended
            // even when the player fields were left unchanged.
            if (it?.status != Status.LOADING) {
                // 广告参数请求完
                onMddServerAbLoadCallBack?.onLoaded()
            }
        }
    }


    /**
     * Rebuilds the global state from one model. It first turns off the cache fallback and resets
     * the slots, then maps each adData entry by positionType, then rebuilds the strategy state. A
     * null model therefore leaves empty slots, an empty deviceNum, a false inShakeWhitelist and
     * empty blacklist and label collections.
     */
    private fun parseAdParameterModel(model: MddAdParameterModel?) {
        // Set before anything else, so that both a server response and a cached model end the
        // cache fallback for this instance.
        useLocalCache = false
        resetAdParams()
        deviceNum = model?.eDeviceNum ?: ""
        inShakeWhitelist = model?.inShakeWhitelist == 1
        // positionTypes without a branch are ignored, and a repeated positionType keeps the last
        // entry in the list.
        model?.adData?.forEach { data ->
            when (data.positionType) {
                1 -> {
                    splashAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data,SplashAdParam::class.java)
                    }
                }
                2 -> {
                    topBannerAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, TopBannerAdParam::class.java)
                    }
                }
                3 -> {
                    homeModuleAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, HomeModuleAdParam::class.java)
                    }
                }
                4 -> {
                    searchBoxAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data,SearchBoxParam::class.java)
                    }
                }

                5 -> {
                    searchResultAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data,SearchResultAdParam::class.java)
                    }
                }

                11 -> {
                    mineInterstitialAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, MineInterstitialAdParam::class.java)
                    }
                }

                14 -> {
                    homeStartInterstitialAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, HomeStartInterstitialAdParam::class.java)
                    }
                }
                15 -> {
                    homeBackInterstitialAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, HomeBackInterstitialAdParam::class.java)
                    }
                }
                16 -> {
                    guessYourLikeAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, GuessYourLikeAdParam::class.java)
                    }
                }
                17 -> {
                    mineHistoryAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, MineHistoryAdParam::class.java)
                    }
                }
                18 -> {
                    staggeredAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, StaggeredAdParam::class.java)
                    }
                }
                21 -> {
                    mineMiddleMenuAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, MineMiddleMenuAdParam::class.java)
                    }
                }
                23 -> {
                    enterTaskCenterAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, EnterTaskCenterInterstitialAdParam::class.java)
                    }
                }
                24 -> {
                    getAllTaskRewardAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, GetAllTaskRewardInterstitialAdParam::class.java)
                    }
                }
                // positionType 27 is also handled in loadVideoPlayerAbTest. ticketIncentiveAd
                // therefore holds whichever load parsed it last, and clearAllAdParams nulls it on
                // the next successful player load.
                27 -> {
                    ticketIncentiveAd = AdDataParam().apply {
                        uuid = data.uuid
                        requestSource = data.requestSource
                        sensorsdata = toSensorsData(data.sensorsdata)
                        adParam = buildExtraAdParam(data, VodTicketIncentiveAdParam::class.java)
                        (adParam as? VodTicketIncentiveAdParam)?.provideUuid = data.provide?.uuid ?: 0
                    }
                }
            }
        }


        // 频次限制
        this.blackStrategies.clear()
        // The blacklist and labels are rebuilt from scratch on every parse, so entries missing
        // from the new model disappear. insertFrequencyStrategy and forceCloseStrategy are
        // replaced only when their codes appear.
        this.labelMap.clear()
        model?.strategy?.forEach { strategy ->
            when (strategy.code) {
                "INSERT_AD_FREQUENCY" -> {
                    insertFrequencyStrategy = strategy
                }
                "THIRDPART_SOURCE_TYPE_BLACK_LIST" -> {
                    if (strategy.strategyData != null && JsonUtils2.toJson4(strategy.strategyData) != "{}") {
                        val strategyBlack =
                            JsonUtils2.fromJson3(AdSourceBlackStrategy::class.java, JsonUtils2.toJson4(strategy.strategyData))
                        strategyBlack.disableRequestSource = toSourceCode(strategyBlack.disableRequestSource?.toDouble()?.toInt())
                        blackStrategies.add(strategyBlack)
                    }
                }
                "AD_MEMBER_GROUP_LABEL" -> {
                    if (strategy.strategyData != null && JsonUtils2.toJson4(strategy.strategyData) != "{}") {
                        val memberGroupLabel = JsonUtils2.fromJson3(AdMemberGroupLabel::class.java, JsonUtils2.toJson4(strategy.strategyData))
                        // A label is stored only when its key is non-empty. A null value is stored
                        // as an empty string, and a repeated key keeps the last value.
                        if (memberGroupLabel.labelKey != null && memberGroupLabel.labelKey!!.length > 0) {
                            labelMap[memberGroupLabel.labelKey!!] = memberGroupLabel.labelValue ?: ""
                        }
                    }
                }
                "VOD_POP_UP_OR_INSERT_INTERVAL" -> {

                }
                "FORCE_CLOSE_THE_ENTRANCE" -> {
                    // Each disabled source is mapped with toSourceCode and empty results are
                    // dropped. For example, sources [0, 99] become disabledAdTypes ["18"].
                    forceCloseStrategy =
                        JsonUtils2.fromJson3(ForceCloseEntranceStrategy::class.java, JsonUtils2.toJson4(strategy.strategyData))
                    var listStr = mutableListOf<String>()
                    forceCloseStrategy?.disabledAdSources?.forEach { ad ->
                        if(!TextUtils.isEmpty(toSourceCode(ad))){
                            listStr.add(toSourceCode(ad))
                        }
                    }
                    // disabledAdTypes is overwritten with the mapped list, replacing whatever
                    // value it had after parsing.
                    forceCloseStrategy?.disabledAdTypes = listStr

                }
            }
        }
    }

    /**
     * Follows the same rule as buildExtraAdParam but reads the given provider's clientFilter
     * instead of the entry's provide.extra, so each pre-roll provider gets its own filter. Returns
     * null for sources other than 1 or 2, or when the parsed object is not an AdParam.
     */
    private fun <T> buildFilterAdParam(data : AdData,provide : Provide?,cls : Class<T>): AdParam? {
        return when (data.requestSource) {
            1, 2 -> {
                (JsonUtils2.fromJson3(cls, JsonUtils2.toJson4(provide?.clientFilter)) as? AdParam)
                    ?.apply {
                        mddAdId = data.code
                        advertSource = provide?.thirdpartSourceType
                    }
            }
            else -> {
                null
            }
        }
    }


    /**
     * Serializes provide.extra with JsonUtils2 and parses it back as cls. It then sets the entry's
     * code as mddAdId and the provider's thirdpartSourceType as advertSource. Only requestSource 1
     * or 2 produce a value: source 3, for example, returns null, so the slot keeps a null adParam.
     * The as? cast also gives null when cls does not yield an AdParam.
     */
    private fun <T> buildExtraAdParam(data : AdData,cls : Class<T>): AdParam? {
        return when (data.requestSource) {
            1, 2 -> {
                (JsonUtils2.fromJson3(cls, JsonUtils2.toJson4(data.provide?.extra)) as? AdParam)
                    ?.apply {
                        mddAdId = data.code
                        advertSource = data.provide?.thirdpartSourceType
                    }
            }
            else -> {
                null
            }
        }
    }


    /**
     * Builds SensorsData from the entry's tracking map. The experiment id and group id are taken
     * only when they are strings, and ab_group_data only when it is a map. A null map gives null,
     * so the slot carries no tracking data.
     */
    private fun toSensorsData(map: Map<String, Any?>?): SensorsData? {
        if (map != null) {
            val abtestExperimentId = map["abtest_experiment_id"] as? String
            val abtestExperimentGroupId = map["abtest_experiment_group_id"] as? String
            val mddAbGroupData = map["ab_group_data"] as? Map<String, Any>
            val data = SensorsData(
                abtestExperimentId,
                abtestExperimentGroupId,
                mddAbGroupData
            )
            // The whole original map is kept next to the extracted fields, so keys not read here
            // stay available to readers of SensorsData.
            data.sensorsdataMap = map as Map<String, Any>
            // exp_id, exp_group_id and ab_group come from the nested map and stay null when
            // missing or not strings. abGroup is set only when the key exists and its value is a
            // String.
            if (mddAbGroupData != null) {
                data.expId = (mddAbGroupData["exp_id"] as? String)
                data.expGroupId = (mddAbGroupData["exp_group_id"] as? String)
                data.abGroup = if (mddAbGroupData.containsKey("ab_group")) {
                    val abGroup = mddAbGroupData["ab_group"]
                    if (abGroup is String) {
                        abGroup
                    } else {
                        null
                    }

                } else null
            }
            return data
        } else {
            return null
        }
    }
}
