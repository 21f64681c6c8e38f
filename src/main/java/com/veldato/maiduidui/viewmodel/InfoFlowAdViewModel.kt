/*
 * Keeps the ad settings for each screen placement, taken from an A/B test model, and passes
 * info-flow ad lifecycle calls to a lazily created controller. loadABData runs once when the view
 * model is built and again on reset. In youth or visitor mode it wipes most placement fields.
 * Otherwise it copies values from the model's home, mine, video-player and optional search
 * sections, mostly gated by per-placement switches. Each pause, release and destroy call checks
 * its ids, calls adController, then tells every registered ReceiveInfoFlowAdDataListener in the
 * order they were added.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import app.account.InfoFlowAdController
import app.common.DebugLog2
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.model.AbTestInfoFlowModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController

/**
 * All state is held in public mutable vars that screens read directly. The class itself writes
 * them only inside loadABData, so a value reflects the last load, or a caller's own write.
 */
class InfoFlowAdViewModel: ViewModel() {

    // 猜你喜欢SDK类型
    var guessAdSource: Int? = null
    // 猜你喜欢MDDUuid（点位ID）
    var guessMddUuid: Int? = null
    // 猜你喜欢MDDIdAnd（安卓广告位ID）
    var guessMddId: String? = null
    // 猜你喜欢广告位id
    var guessAdPidId: String? = null
    /**
     * The youth/visitor branch of loadABData never writes this field, and the same holds for the
     * top banner, module, staggered, search box, search result, history and vod detail bar sensors
     * data. These keep whatever the last normal load set.
     */
    var guessSensorsData: SensorsData? = null

    // 顶部banner图SDK类型
    var topBannerAdSource: Int? = null
    // 顶部banner图MDDUuid（点位ID）
    var topBannerMddUuid: Int? = null
    // 顶部banner图MDDIdAnd（安卓广告位ID）
    var topBannerMddId: String? = null
    // 顶部banner图TopOn广告id
    var topBannerAdPid: String? = null
    var topBannerSensorsData: SensorsData? = null
    // 顶部banner图展示位置
    var topBannerSite: List<Int>? = null

    // 信息模块广告SDK类型
    var infoFlowAdSource: Int? = null

    // 信息模块广告轮播的时间定向时长
    var moduleShowInterval: Int = 0

    // 信息模块MDDUuid（点位ID）
    var infoFlowMddUuid: Int? = null
    // 信息模块MDDIdAnd（安卓广告位ID）
    var infoFlowMddId: String? = null
    // 信息模块topOn广告id
    var infoFlowAdPid: String? = null
    var moduleSensorsData: SensorsData? = null

    // 瀑布流广告SDK类型
    var staggeredAdSource: Int? = null
    // 瀑布流MDDUuid（点位ID）
    var staggeredMddUuid: Int? = null
    // 瀑布流MDDIdAnd（安卓广告位ID）
    var staggeredMddId: String? = null
    // 瀑布流topOn横幅广告id
    var staggeredHorizontalAdPid: String? = null
    // 瀑布流topOn竖幅广告id
    var staggeredVerticalAdPid: String? = null
    var staggeredSensorsData: SensorsData? = null
    // 瀑布流广告插入间隔
    var staggeredShowInterval: Int = 0
    // 瀑布流首个广告位置
    var staggeredFirstAdPosition: Int = 0


    // 搜索框SDK类型
    var searchBoxAdSource: Int? = null
    // 搜索框MDDUuid（点位ID）
    var searchBoxMddUuid: Int? = null
    // 搜索框MDDIdAnd（安卓广告位ID）
    var searchBoxMddId: String? = null
    // 搜索框topOn广告id
    var searchBoxAdPosIdAnd: String? = null

    var searchBoxSensorsData: SensorsData? = null
    // 搜索结果SDK类型
    var searchResultAdSource: Int? = null
    // 搜索结果MDDUuid（点位ID）
    var searchResultMddUuid: Int? = null
    // 搜索结果MDDIdAnd（安卓广告位ID）
    var searchResultMddId: String? = null
    // 搜索结果topOn广告id
    var searchResultAdPosIdAnd: String? = null

    var searchResultSensorsData: SensorsData? = null


    // 我的历史记录
    // 历史记录SDK类型
    var historyAdSource: Int? = null
    // 历史记录MDDUuid（点位ID）
    var historyMddUuid: Int? = null
    // 历史记录MDDIdAnd（安卓广告位ID）
    var historyMddId: String? = null
    // 历史记录topOn广告id
    var historyAdPosIdAnd: String? = null
    var historySensorsData: SensorsData? = null

    // 影视详情底部横幅
    // 影视详情底部SDK类型
    var vodDetailBarAdSource: Int? = null
    // 影视详情底部MDDUuid（点位ID）
    var vodDetailBarMddUuid: Int? = null
    // 影视详情底部MDDIdAnd（安卓广告位ID）
    var vodDetailBarMddId: String? = null
    // 影视详情底部广告位id
    var vodDetailBarAdPid: String? = null

    // 影视详情-相关专题MDDIDAnd
    var vodDetailSubjectMddId: String? = null
    // 影视详情-相关专题topOn广告id
    var vodDetailSubjectTopOnId: String? = null
    // 影视详情-相关专题site
    var vodDetailSubjectSite: List<Int>? = null
    // 影视详情-相关影视MDDIdAnd
    var vodDetailRelatedVideoMddId: String? = null
    // 影视详情-相关影视topOn广告id
    var vodDetailRelatedVideoTopOnId: String? = null
    // 影视详情-相关影视site
    var vodDetailRelatedSite: List<Int>? = null
    var vodDetailBarSensorsData: SensorsData? = null

    // 我的-中间横幅
    // 我的-中间横幅SDK类型
    var mineMiddleMenuAdSource: Int? = null
    // 我的-中间横幅MDDUuid（点位ID）
    var mineMiddleMenuMddUuid: Int? = null
    // 我的-中间横幅MDDIdAnd（安卓广告位ID）
    var mineMiddleMenuMddId: String? = null
    // TopOn id
    var mineMiddleMenuAdPosIdAnd: String? = null
    var mineMiddleMenuSensorsData: SensorsData? = null

    // 影视详情侧边栏
    // 影视详情侧边栏SDK类型
    var videoPlayerSideBarAdSource: Int? = null
    // 影视详情侧边栏MDDUuid（点位ID）
    var videoPlayerSideBarMddUuid: Int? = null
    // 影视详情侧边栏MDDIdAnd（安卓广告位ID）
    var videoPlayerSideBarMddId: String? = null
    // 影视详情侧边栏广告位id
    var videoPlayerSideBarAdPosIdAnd: String? = null
    var videoPlayerSideBarSensorsData: SensorsData? = null

    /**
     * Mode for the vod detail bottom bar (the vodDetailBar* fields). loadABData writes it from
     * ubixVideoPlayerBarAdMode only when videoPlayerBarSwitch is 1, and the youth/visitor branch
     * resets it to 1.
     */
    var videoPlayerBarAdMode: Int? = 1
    // 猜你喜欢广告刷新模式
    var guessAdMode: Int? = 1

    // 首页-顶部横幅广告
    var topBannerAdMode: Int? = 1

    // 信息模块(首页-信息流)
    var moduleAdMode: Int? = 1

    // 电影首页瀑布流广告
    var staggeredAdMode: Int? = 1

    // 搜索框
    var searchBoxAdMode: Int? = 1

    // 搜索结果
    var searchResultAdMode: Int? = 1

    // 我的历史记录
    var historyAdMode: Int? = 1
    // 影视详情页广告请求策略
    var vodPageAdRequestStrategy: Int = 1

    // 影视详情侧边栏
    var videoPlayerSideBarAdMode: Int? = 1

    // 个人中心 中间菜单
    var mineMiddleMenuAdMode: Int? = 1

    // 影视详情猜你喜欢
    var vodPlayGuessLikeAdSource: Int? = null
    var vodPlayGuessLikeMddUuid: Int? = null
    var vodPlayGuessLikeMddId: String? = null
    var vodPlayGuessLikeAdMode: Int? = 1
    var vodPlayGuessLikeAdPosIdAnd: String? = null
    var vodPlayGuessLikeSensorsData: SensorsData? = null

    // 影视详情底部特殊专题
    var vodPlayEpisodeSpecialAdSource: Int? = null
    var vodPlayEpisodeSpecialMddUuid: Int? = null
    var vodPlayEpisodeSpecialMddId: String? = null
    var vodPlayEpisodeSpecialAdMode: Int? = 1
    var vodPlayEpisodeSpecialAdPosIdAnd: String? = null
    var vodPlayEpisodeSpecialSensorsData: SensorsData? = null

    /**
     * Kotlin runs init blocks and property initializers in the order they are written. The
     * listener list below is still unassigned when this runs, so loadABData must never touch it or
     * the controller.
     */
    init {
        // 初始化时读取一次AB测试分行
        loadABData()
    }

    /**
     * Built on first use, which is the first lifecycle or query call below, not construction. The
     * default lazy mode is synchronized, so only one controller instance exists per view model.
     */
    val adController: InfoFlowAdController by lazy {
        InfoFlowAdController()
    }

    /**
     * The view model calls these on the caller's thread, right after the matching adController
     * call returns. requestId values are the same ones passed to, or returned by, the triggering
     * method.
     */
    interface ReceiveInfoFlowAdDataListener {
        fun onInfoFlowAdReleased(requestId: List<String>)
        fun onInfoFlowAdPaused(requestId: String, info: ThirdAdInfo?)
        fun onInfoFlowAdDestroyed(requestId: List<String>)
    }

    /**
     * A plain list with no duplicate check. A listener added twice gets every event twice until it
     * is removed twice.
     */
    private val receiveInfoFlowAdDataListenerList: MutableList<ReceiveInfoFlowAdDataListener> = mutableListOf()

    /**
     * Picks one of three paths. Youth/visitor mode clears fields and returns. A null model logs
     * and returns with nothing changed. Otherwise it copies values section by section. No path
     * reads or changes listeners or the controller.
     */
    fun loadABData() {
        // Ids and sources become null, while modes become 1 rather than null, and the two interval
        // fields become 0. These are the same values the fields start with, so screens see the
        // first-launch state.
        if (UserSession.isYouthOrVisitorMode()){
            // 猜你喜欢SDK类型
            guessAdSource = null
            // 猜你喜欢MDDUuid（点位ID）
            guessMddUuid = null
            // 猜你喜欢MDDIdAnd（安卓广告位ID）
            guessMddId = null
            // 猜你喜欢广告位id
            guessAdPidId = null

            guessAdMode = 1

            topBannerAdSource = null

            topBannerMddUuid = null

            topBannerMddId = null
            // 顶部banner图TopOn广告id
            topBannerAdPid = null

            topBannerAdMode = 1

            topBannerSite = null

            infoFlowAdSource = null

            // 信息模块MDDUuid（点位ID）
            infoFlowMddUuid = null
            // 信息模块MDDIdAnd（安卓广告位ID）
            infoFlowMddId = null

            moduleAdMode = 1
            // 信息模块topOn广告id
            infoFlowAdPid = null

            // 信息模块广告轮播的时间定向时长
            moduleShowInterval = 0

            // 瀑布流广告SDK类型
            staggeredAdSource = null
            // 瀑布流MDDUuid（点位ID）
            staggeredMddUuid = null
            // 瀑布流MDDIdAnd（安卓广告位ID）
            staggeredMddId = null
            // 瀑布流topOn横幅广告id
            staggeredHorizontalAdPid = null
            // 瀑布流topOn竖幅广告id
            staggeredVerticalAdPid = null

            staggeredAdMode = 1
            // 瀑布流广告插入间隔
            staggeredShowInterval = 0
            // 瀑布流首个广告位置
            staggeredFirstAdPosition = 0

            // 搜索框SDK类型
            searchBoxAdSource = null
            // 搜索框MDDUuid（点位ID）
            searchBoxMddUuid = null
            // 搜索框MDDIdAnd（安卓广告位ID）
            searchBoxMddId = null

            searchBoxAdMode = 1
            // 搜索框topOn广告id
            searchBoxAdPosIdAnd = null

            // 搜索结果SDK类型
            searchResultAdSource = null
            // 搜索结果MDDUuid（点位ID）
            searchResultMddUuid = null
            // 搜索结果MDDIdAnd（安卓广告位ID）
            searchResultMddId = null

            searchResultAdMode = 1
            // 搜索结果topOn广告id
            searchResultAdPosIdAnd = null

            // 我的历史记录
            historyAdSource = null
            historyMddUuid = null
            historyMddId = null
            historyAdMode = 1
            historyAdPosIdAnd = null

            // 影视详情底部
            vodDetailBarAdSource = null
            vodDetailBarMddUuid = null
            vodDetailBarMddId = null
            // This is the vod detail bar's mode, even though it has the video player name.
            videoPlayerBarAdMode = 1
            vodDetailBarAdPid = null
            // 影视详情-相关专题MDDIDAnd
            vodDetailSubjectMddId = null
            // 影视详情-相关专题topOn广告id
            vodDetailSubjectTopOnId = null
            // 影视详情-相关专题site
            vodDetailSubjectSite = null
            // 影视详情-相关影视MDDIdAnd
            vodDetailRelatedVideoMddId = null
            // 影视详情-相关影视topOn广告id
            vodDetailRelatedVideoTopOnId = null
            // 影视详情-相关影视site
            vodDetailRelatedSite = null

            // 中间横幅广告
            mineMiddleMenuAdSource = null
            mineMiddleMenuMddUuid = null
            mineMiddleMenuMddId = null
            mineMiddleMenuAdMode = 1
            mineMiddleMenuAdPosIdAnd = null
            // From here down, the four ungated placements also clear their sensors data, unlike
            // the gated ones above.
            mineMiddleMenuSensorsData = null


            // 影视详情侧边栏
            videoPlayerSideBarAdSource = null
            videoPlayerSideBarMddUuid = null
            videoPlayerSideBarMddId = null
            videoPlayerSideBarAdMode = 1
            videoPlayerSideBarAdPosIdAnd = null
            videoPlayerSideBarSensorsData = null

            // 影视详情猜你喜欢
            vodPlayGuessLikeAdSource = null
            vodPlayGuessLikeMddUuid = null
            vodPlayGuessLikeMddId = null
            vodPlayGuessLikeAdMode = 1
            vodPlayGuessLikeAdPosIdAnd = null
            vodPlayGuessLikeSensorsData = null

            // 影视详情底部特殊专题
            vodPlayEpisodeSpecialAdSource = null
            vodPlayEpisodeSpecialMddUuid = null
            vodPlayEpisodeSpecialMddId = null
            vodPlayEpisodeSpecialAdMode = 1
            vodPlayEpisodeSpecialAdPosIdAnd = null
            vodPlayEpisodeSpecialSensorsData = null
            // Returning here skips the model lookup entirely, so vodPageAdRequestStrategy and the
            // sensors data of the gated placements are left as they were.
            return
        }

        // Every field stays as it was when this is null. On a first load that means constructor
        // defaults, for example moduleShowInterval 0 and every mode 1.
        val model: AbTestInfoFlowModel? = AbTestStrategy.getInfoFlowModel()

        if (model == null){
            DebugLog2.printMessage(
                ModuleTopOnAdController.tag,
                "handleInfoFlowAdModule model is null"
            )
            return
        }
        // homeAb, mineAb and videoPlayerAb are used without null checks. Only searchAb below is
        // handled as optional.
        val homeAb = model.homeAb
        val mineAb = model.mineAb
        val videoAb = model.videoPlayerAb

        // 猜你喜欢位置
        guessSensorsData = homeAb.guessLikeSensorsData
        // Each switched placement follows the same rule. Its sensors data is assigned before the
        // check, so it updates even when the switch is off. Its ids, source and mode are written
        // only when the switch equals 1; otherwise they keep their previous values, which is null
        // on the first load, except guess-like, which clears them and sets its mode back to 1.
        if(homeAb.guessLikeSwitch == 1){
            guessAdSource = homeAb.guessLikeAdvertSource
            guessMddUuid = homeAb.guessLikeMddUuid
            guessMddId = homeAb.guessLikeMddIdAnd
            // 是否刷新
            guessAdMode = homeAb.ubixGuessLikeAdModeAnd
            guessAdPidId = homeAb.guessLikeAdPosIdAnd
        } else {
            guessAdSource = null
            guessMddUuid = null
            guessMddId = null
            guessAdMode = 1
            guessAdPidId = null
        }

        // 顶部banner位置
        topBannerSensorsData = homeAb.topBannerSensorsData
        if(homeAb.topBannerSwitch == 1){
            // 顶部banner，SDK类型
            topBannerAdSource = homeAb.topBannerAdvertSource

            // 顶部banner图MDDUuid（点位ID）
            topBannerMddUuid = homeAb.topBannerMddUuid

            // 顶部banner图MDDIdAnd（安卓广告位ID）
            topBannerMddId = homeAb.topBannerMddIdAnd

            // 是否刷新
            topBannerAdMode = homeAb.ubixTopBannerAdMode

            // Top banner site is a list of positions. It is copied whole, so a null or empty list
            // from the model replaces the previous one as is.
            topBannerSite = homeAb.topBannerSite

            // 顶部banner图TopOn广告id
            topBannerAdPid = homeAb.topBannerAdPosIdAnd
        }

        // 信息模块位置
        moduleSensorsData = homeAb.moduleSensorsData

        // Example: if moduleSwitch is 0 on a reload after an earlier load with switch 1,
        // infoFlowAdSource, moduleShowInterval and the ids keep the earlier values. Only
        // moduleSensorsData changes.
        if(homeAb.moduleSwitch == 1){
            // 信息模块广告，SDK类型
            infoFlowAdSource = homeAb.moduleAdvertSource

            // 信息模块广告轮播的时间定向时长
            moduleShowInterval = homeAb.moduleShowInterval

            // 信息模块MDDUuid（点位ID）
            infoFlowMddUuid = homeAb.moduleMddUuid

            // 信息模块MDDIdAnd（安卓广告位ID）
            infoFlowMddId = homeAb.moduleMddIdAnd

            // 是否刷新
            moduleAdMode = homeAb.ubixModuleAdMode

            // 信息模块topOn广告id
            infoFlowAdPid = homeAb.moduleAdPosIdAnd
        }


        // 瀑布流位置
        staggeredSensorsData = homeAb.staggeredSensorsData

        // Besides ids, this copies the insert interval and first position, both non-null ints.
        // While the switch is off they stay at their previous values, which is 0 before any load.
        if(homeAb.staggeredSwitch == 1){
            // 瀑布流广告SDK类型
            staggeredAdSource = homeAb.staggeredAdvertSource

            // 瀑布流MDDUuid（点位ID）
            staggeredMddUuid = homeAb.staggeredMddUuid

            // 瀑布流MDDIdAnd（安卓广告位ID）
            staggeredMddId = homeAb.staggeredMddIdAnd
            // 瀑布流横幅广告位id
            staggeredHorizontalAdPid = homeAb.ubixStaggeredHorizontalAdIdAnd
            // 瀑布流竖幅广告位id
            staggeredVerticalAdPid = homeAb.ubixStaggeredVerticalAdIdAnd
            // 是否刷新
            staggeredAdMode = homeAb.ubixStaggeredAdModeAnd

            // 瀑布流广告插入间隔
            staggeredShowInterval = homeAb.staggeredInsertInterval
            // 瀑布流首个广告位置
            staggeredFirstAdPosition = homeAb.staggeredFirstAdPosition
        }

        // 我的---历史记录位置
        historySensorsData = mineAb.historyRecordSensorsData

        // History uses the mine section of the model, not home.
        if(mineAb.historyRecordSwitch == 1){

            // 历史记录SDK类型
            historyAdSource = mineAb.historyAdvertSource

            // 历史记录MDDUuid（点位ID）
            historyMddUuid = mineAb.historyRecordMddUuid

            // 历史记录MDDIdAnd（安卓广告位ID）
            historyMddId = mineAb.historyRecordMddIdAnd

            historyAdMode = mineAb.ubixHistoryRecordAdModeAnd

            // 历史记录TopOn广告id
            historyAdPosIdAnd = mineAb.historyRecordAdPosIdAnd
        }

        // 我的---中间横幅
        mineMiddleMenuSensorsData = mineAb.mineMiddleMenuSensorsData

        // Mine middle menu has no switch. All five values are copied on every normal load, so a
        // null in the model clears the field.
        mineMiddleMenuAdSource = mineAb.mineMiddleMenuAdvertSource

        mineMiddleMenuMddId = mineAb.mineMiddleMenuMddIdAnd

        mineMiddleMenuMddUuid = mineAb.mineMiddleMenuMddUuid

        mineMiddleMenuAdMode = mineAb.mineMiddleMenuAdMode

        mineMiddleMenuAdPosIdAnd = mineAb.mineMiddleMenuAdPosIdAnd

        // 影视详情底部
            // 影视详情位置
            vodDetailBarSensorsData = videoAb.videoPlayerBarSensorsData

            // This branch also sets vodPageAdRequestStrategy. It is the only place outside
            // youth/visitor mode that touches videoPlayerBarAdMode.
            if(videoAb.videoPlayerBarSwitch == 1){

                // 影视详情底部，SDK类型
                vodDetailBarAdSource = videoAb.videoPlayerBarAdvertSource

                // 影视详情底部MDDUuid（点位ID）
                vodDetailBarMddUuid = videoAb.videoPlayerBarMddUuid

                // 影视详情底部MDDIdAnd（安卓广告位ID）
                vodDetailBarMddId = videoAb.videoPlayerBarMddIdAnd

                videoPlayerBarAdMode = videoAb.ubixVideoPlayerBarAdMode

                vodPageAdRequestStrategy = videoAb.requestStrategy

                vodDetailBarAdPid = videoAb.videoPlayerBarAdPosIdAnd
            }

            // 影视详情底部-相关专题
            if(videoAb.episodeSubjectSwitch == 1){
                // 影视详情-相关专题 MDDIDAnd
                vodDetailSubjectMddId = videoAb.episodeSubjectMddIdAnd
                // 影视详情-相关专题 topOn广告id
                vodDetailSubjectTopOnId = videoAb.episodeSubjectAdPosIdAnd
                vodDetailSubjectSite = videoAb.episodeSubjectSite
            }

            // 影视详情底部-相关影视
            if(videoAb.relatedVideoSwitch == 1){
                // 影视详情-相关影视 MDDIDAnd
                vodDetailRelatedVideoMddId = videoAb.relatedVideoMddIdAnd
                // 影视详情-相关影视 topOn广告id
                vodDetailRelatedVideoTopOnId = videoAb.relatedVideoAdPosIdAnd
                vodDetailRelatedSite = videoAb.relatedVideoSite
            }


        // 影视详情侧边栏
        videoPlayerSideBarSensorsData = videoAb.videoPlayerSideBarSensorsData

        // Like the mine middle menu, the sidebar, vod play guess-like and episode special
        // placements are not gated. Each load copies their values, nulls included, straight from
        // videoAb.
        videoPlayerSideBarAdSource = videoAb.videoPlayerSideBarAdvertSource

        videoPlayerSideBarMddId = videoAb.videoPlayerSideBarMddIdAnd

        videoPlayerSideBarMddUuid = videoAb.videoPlayerSideBarMddUuid

        videoPlayerSideBarAdMode = videoAb.videoPlayerSideBarAdMode

        videoPlayerSideBarAdPosIdAnd = videoAb.videoPlayerSideBarAdPosIdAnd

        vodPlayGuessLikeSensorsData = videoAb.vodPlayGuessLikeSensorsData

        vodPlayGuessLikeAdSource = videoAb.vodPlayGuessLikeAdvertSource

        vodPlayGuessLikeMddId = videoAb.vodPlayGuessLikeMddIdAnd

        vodPlayGuessLikeMddUuid = videoAb.vodPlayGuessLikeMddUuid

        vodPlayGuessLikeAdMode = videoAb.vodPlayGuessLikeAdMode

        vodPlayGuessLikeAdPosIdAnd = videoAb.vodPlayGuessLikeAdPosIdAnd

        vodPlayEpisodeSpecialSensorsData = videoAb.vodPlayEpisodeSpecialSensorsData

        vodPlayEpisodeSpecialAdSource = videoAb.vodPlayEpisodeSpecialAdvertSource

        vodPlayEpisodeSpecialMddId = videoAb.vodPlayEpisodeSpecialMddIdAnd

        vodPlayEpisodeSpecialMddUuid = videoAb.vodPlayEpisodeSpecialMddUuid

        vodPlayEpisodeSpecialAdMode = videoAb.vodPlayEpisodeSpecialAdMode

        vodPlayEpisodeSpecialAdPosIdAnd = videoAb.vodPlayEpisodeSpecialAdPosIdAnd

        // 搜索框
        val searchAb = model.searchAb
        // When searchAb is null, both search placements keep all their previous values, including
        // their sensors data.
        searchAb?.let {
            // 搜索框位置
            searchBoxSensorsData = it.searchBoxSensorsData
            // 搜索结果位置
            searchResultSensorsData = it.searchResultSensorsData

            if(it.searchBoxSwitch == 1){
                // 搜索框SDK类型
                searchBoxAdSource = it.searchBoxAdvertSource
                // 搜索框MDDUuid（点位ID）
                searchBoxMddUuid = it.searchBoxMddUuid
                // 搜索框MDDIdAnd（安卓广告位ID）
                searchBoxMddId = it.searchBoxMddIdAnd

                searchBoxAdMode = it.ubixSearchBoxAdMode

                searchBoxAdPosIdAnd = it.searchBoxAdPosIdAnd
            }

            // Search result is gated on its own switch, apart from the search box. Either one can
            // be on while the other keeps its old values.
            if(it.searchResultSwitch == 1){
                // 搜索结果SDK类型
                searchResultAdSource = it.searchResultAdvertSource
                // 搜索结果MDDUuid（点位ID）
                searchResultMddUuid = it.searchResultMddUuid
                // 搜索结果MDDIdAnd（安卓广告位ID）
                searchResultMddId = it.searchResultMddIdAnd

                searchResultAdMode = it.ubixSearchResultAdMode

                searchResultAdPosIdAnd = it.searchResultAdPosIdAnd
            }

        }
    }

    /**
     * 重置AB分组
     */
    fun reset(){
        // This reruns the same load. Fields skipped by a switch (other than guess-like's) or a null
        // model are not cleared first.
        loadABData()
    }

    /**
     * 加载信息流广告, topOnAdPosId:top_on平台广告位ID,mddPlacementID:mdd平台广告位ID
     */
    fun loadInfoFlowAd(topOnAdPosId: String?, mddPlacementID: String?, requestId: String?, userId: String?, width: Int, height: Int){
        // Only requestId and userId are required. Both ad position ids may be null or empty and
        // are passed through. The controller takes its arguments in the order TopOn id, requestId,
        // userId, MDD id, so keep that order when editing.
        if (requestId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        // 信息流点位
        adController.requestAd(topOnAdPosId, requestId, userId, mddPlacementID, width, height)
    }

    /**
     * 暂停广告播放
     */
    fun pauseInfoFlowAd(topOnAdPosId: String?,mddPlacementID: String?, requestId: String?){
        // This logs before the checks, so calls that are then rejected are still written to the
        // console.
        DebugLog2.printToConsole("信息流广告ViewModel", "暂停广告播放 topOnAdPosId:$topOnAdPosId, mddPlacementID:$mddPlacementID, requestId:$requestId")
        // All three ids must be non-empty. Otherwise nothing is paused and no listener is told.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return
        }
        // 信息流点位
        val thirdAdInfo = adController.pauseVideoAd(topOnAdPosId, mddPlacementID, requestId)
        // thirdAdInfo is whatever pauseVideoAd returned and may be null. Listeners receive it as
        // is.
        receiveInfoFlowAdDataListenerList.forEach { it ->
            it.onInfoFlowAdPaused(requestId, thirdAdInfo)
        }
    }

    /**
     * 释放广告
     */
    fun releaseInfoFlowAd(topOnAdPosId: String?,mddPlacementID: String?, requestIdList: List<String>?){
        // Only null rejects the list. An empty list still reaches releaseAllAds and the listeners.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestIdList == null) {
            return
        }
        // 信息流点位
        adController.releaseAllAds(topOnAdPosId, mddPlacementID, requestIdList)
        receiveInfoFlowAdDataListenerList.forEach { it ->
            it.onInfoFlowAdReleased(requestIdList)
        }
    }

    /**
     * 销毁广告
     */
    fun destroyInfoFlowAd(topOnAdPosId: String?,mddPlacementID: String?, requestIdList: List<String>?){
        // Same checks as release. An empty requestIdList is still passed on and reported to
        // listeners.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestIdList == null) {
            return
        }
        // 信息流点位
        adController.destroyAds(topOnAdPosId, mddPlacementID, requestIdList)
        receiveInfoFlowAdDataListenerList.forEach { it ->
            it.onInfoFlowAdDestroyed(requestIdList)
        }
    }

    /**
     * 销毁广告
     */
    fun destroyInfoFlowAd(topOnAdPosId: String?,mddPlacementID: String?):List<String>{
        // With a missing id this returns a new empty list, and the controller and listeners are
        // never reached.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) {
            return listOf()
        }
        // 信息流点位
        val requestIdList = adController.destroy(topOnAdPosId, mddPlacementID)
        // Listeners get the ids the controller reports as destroyed, not ids chosen by the caller,
        // so they learn which requests went away.
        receiveInfoFlowAdDataListenerList.forEach { it ->
            it.onInfoFlowAdDestroyed(requestIdList)
        }
        return requestIdList
    }

    /**
     * 返回元数据
     */
    fun getAdDataByRequestId(topOnAdPosId: String?,mddPlacementID: String?, hostId: String?, requestId: String?, customLayout: InfoFlowAdCustomLayoutInterface?):BaseInfoFlowAdData?{
        // Only hostId and requestId are checked here. The ad position ids go to bindAdToViewSimple
        // even when null, and no listener is told.
        if (hostId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return null
        }
        // 信息流点位
        return adController.bindAdToViewSimple(topOnAdPosId, mddPlacementID, hostId, requestId, customLayout)
    }

    /**
     * 返回元数据
     */
    fun getAdDataByRequestId(topOnAdPosId: String?,mddPlacementID: String?, hostId: String?, requestId: String?, customLayout: InfoFlowAdCustomLayoutInterface?, customConfig: InfoFlowAdCustomConfigInterface?):BaseInfoFlowAdData?{
        // Same checks as the overload above. This one uses bindAdToView so the custom config also
        // reaches the controller.
        if (hostId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return null
        }
        // 信息流点位
        return adController.bindAdToView(topOnAdPosId, mddPlacementID, hostId, requestId, customLayout, customConfig)
    }

    /**
     * 返回广告是否缓存了Bean
     */
    fun isExistCacheFlowAdData(topOnAdPosId: String?,mddPlacementID: String?, requestId: String?):Boolean{
        // When any id is missing this returns true, not false, and does not ask the controller.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return true
        }
        return adController.hasCachedAdData(topOnAdPosId, mddPlacementID, requestId)
    }

    /**
     * 返回广告是否在使用
     */
    fun isBindViewByRequestId(topOnAdPosId: String?,mddPlacementID: String?, requestId: String?):Boolean{
        // requestId is not checked and may reach the controller as null. A missing ad position id
        // returns true without a lookup.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) {
            return true
        }
        return adController.isBoundToView(topOnAdPosId, mddPlacementID, requestId)
    }

    /**
     * 根据 requestId 获取 ThirdAdInfo 实例
     */
    fun getThirdAdInfoByRequestId(topOnAdPosId: String?,mddPlacementID: String?, requestId: String?):ThirdAdInfo?{
        // As with isBindViewByRequestId, requestId is passed through even when null or empty.
        if (topOnAdPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) {
            return null
        }
        return adController.getThirdAdInfo(topOnAdPosId, mddPlacementID, requestId)
    }

    /**
     * 添加广告播放监听
     */
    fun addReceiveInfoFlowAdDataListener(listener: ReceiveInfoFlowAdDataListener) {
        // No duplicate check, so the same listener can be registered more than once.
        receiveInfoFlowAdDataListenerList.add(listener)
    }

    /**
     * 移除广告播放监听
     */
    fun removeReceiveInfoFlowAdDataListener(listener: ReceiveInfoFlowAdDataListener) {
        // MutableList.remove drops only the first equal entry. A listener added twice must be
        // removed twice.
        receiveInfoFlowAdDataListenerList.remove(listener)
    }

    /**
     * 查找锁定的信息流广告平台见是否为有效广告数据
     */
    fun hasValidInfoFlowAdPlatform(topOnAdPosId: String?,mddPlacementID: String?): Boolean {
        // No checks happen here. Null or empty ids go straight to hasPlatform, and the controller
        // decides the result.
        return adController.hasPlatform(topOnAdPosId, mddPlacementID)
    }

}
