/*
 * Turns the interstitial ad experiment result from AbTestStrategy into plain per-placement fields
 * for seven ad slots, plus two global limits. loadAbTestData runs once at construction and can be
 * called again; each call either blanks everything in restricted mode, leaves every field as it is
 * when no model is available, or rewrites each slot from its bean. A slot is filled only when its
 * switch equals 1, and otherwise its fields are set to null and its group list is emptied. Group
 * lists are looked up by matching the slot's position id against the shared group config, and
 * callers only ever receive copies of them.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.model.AbTestInterstitialAdModel
import com.veldato.maiduidui.util.UserSession

/**
 * Holds the state as mutable public fields; callers read them directly after loadAbTestData has
 * run, and a new call overwrites them in place.
 */
class InterstitialAdViewModel : ViewModel() {

    companion object {
        /**
         * Resolves to the class's simple name, "InterstitialAdViewModel".
         */
        val TAG: String = InterstitialAdViewModel::class.java.simpleName
    }

    // 成员变量 - 统一管理：埋点数据
    var shareScreenSensorsData: SensorsData? = null
    var mineSensorsData: SensorsData? = null
    var homePageStartSensorsData: SensorsData? = null
    var homePageResumeSensorsData: SensorsData? = null
    var liveShareScreenSensorsData: SensorsData? = null
    var enterTaskCenterSensorsData: SensorsData? = null
    var getAllTaskRewardSensorsData: SensorsData? = null

    // 成员变量 - 统一管理：广告分组列表
    private val _shareScreenAdGroupList: MutableList<Int> = mutableListOf()
    private val _minePageAdGroupList: MutableList<Int> = mutableListOf()
    private val _homePageStartInterstitialAdGroupList: MutableList<Int> = mutableListOf()
    private val _homePageResumeInterstitialAdGroupList: MutableList<Int> = mutableListOf()
    private val _liveShareScreenAdGroupList: MutableList<Int> = mutableListOf()
    private val _enterTaskCenterAdGroupList: MutableList<Int> = mutableListOf()
    private val _getAllTaskRewardAdGroupList: MutableList<Int> = mutableListOf()

    // 成员变量 - 统一管理：全局配置
    var maxAdShowCountByDay: Int = Int.MAX_VALUE // 广告每日最大展示数量
    var adShowIntervalTime: Long = 0 // 广告显示间隔时间

    // 成员变量 - 投屏
    var shareScreenAdMddUuid: Int? = null
    var shareScreenAdMddIdAnd: String? = null
    var shareScreenAdTopOnId: String? = null
    var shareScreenAdvertSource: Int? = null
    var shareScreenMaxDisplayQuantity: Int? = null
    var shareScreenDisplayInterval: Long? = null
    var shareScreenGlobalFrequencyControl: Int? = null

    // 成员变量 - 个人页
    var minePageAdMddUuid: Int? = null
    var minePageAdMddId: String? = null
    var minePageAdPosId: String? = null
    var mineAdvertSource: Int? = null
    /**
     * Only the mine page and home resume slots carry an exclusive flag; the other five have no
     * such field.
     */
    var mineIsExclusive: Boolean? = null
    var mineMaxDisplayQuantity: Int? = null
    var mineDisplayInterval: Long? = null
    var mineGlobalFrequencyControl: Int? = null

    // 成员变量 - 首页启动
    var homePageStartAppMddUuid: Int? = null
    var homePageStartAppMddId: String? = null
    var homePageStartAppPosAdId: String? = null
    var homePageStartAdvertSource: Int? = null
    var homePageStartMaxDisplayQuantity: Int? = null
    var homePageStartDisplayInterval: Long? = null
    var homePageStartGlobalFrequencyControl: Int? = null

    // 成员变量 - 从后台切到home展示
    var homePageResumeMddUuid: Int? = null
    var homePageResumeMddId: String? = null
    var homePageResumePosAdId: String? = null
    var homePageResumeAdvertSource: Int? = null
    var homePageResumeIsExclusive: Boolean? = null
    var homePageResumeMaxDisplayQuantity: Int? = null
    var homePageResumeDisplayInterval: Long? = null
    var homePageResumeGlobalFrequencyControl: Int? = null

    // 成员变量 - 直播投屏
    var liveShareScreenAdMddUuid: Int? = null
    var liveShareScreenAdMddIdAnd: String? = null
    var liveShareScreenAdTopOnId: String? = null
    var liveShareScreenAdvertSource: Int? = null
    var liveShareScreenMaxDisplayQuantity: Int? = null
    var liveShareScreenDisplayInterval: Long? = null
    var liveShareScreenGlobalFrequencyControl: Int? = null

    // 成员变量 - 点击进入任务中心
    var enterTaskCenterAdMddUuid: Int? = null
    var enterTaskCenterAdMddIdAnd: String? = null
    var enterTaskCenterAdTopOnId: String? = null
    var enterTaskCenterAdvertSource: Int? = null
    var enterTaskCenterMaxDisplayQuantity: Int? = null
    var enterTaskCenterDisplayInterval: Long? = null
    var enterTaskCenterGlobalFrequencyControl: Int? = null

    // 成员变量 - 领取全部任务奖励
    var getAllTaskRewardAdMddUuid: Int? = null
    var getAllTaskRewardAdMddIdAnd: String? = null
    var getAllTaskRewardAdTopOnId: String? = null
    var getAllTaskRewardAdvertSource: Int? = null
    var getAllTaskRewardMaxDisplayQuantity: Int? = null
    var getAllTaskRewardDisplayInterval: Long? = null
    var getAllTaskRewardGlobalFrequencyControl: Int? = null

    /**
     * Loading in init means fields are already populated, or deliberately left at defaults, by the
     * time the instance is handed out.
     */
    init {
        loadAbTestData()
    }

    /**
     * Safe to call repeatedly: every enabled slot clears its list before refilling, and every
     * disabled slot nulls its fields, so a reload never mixes values from two results except where
     * the restricted branch leaves fields untouched.
     */
    fun loadAbTestData() {
        // 禁用时全部都不可用
        if (UserSession.isRestrictedMode()) {
            // 投屏
            shareScreenAdMddUuid = null
            shareScreenAdMddIdAnd = null
            shareScreenAdTopOnId = null
            shareScreenAdvertSource = null
            // 个人页
            minePageAdMddUuid = null
            minePageAdMddId = null
            minePageAdPosId = null
            mineAdvertSource = null
            // 首页启动
            homePageStartAppMddUuid = null
            homePageStartAppMddId = null
            homePageStartAppPosAdId = null
            homePageStartAdvertSource = null
            // 从后台切到home展示
            homePageResumeMddUuid = null
            homePageResumeMddId = null
            homePageResumePosAdId = null
            homePageResumeAdvertSource = null
            // 直播投屏
            liveShareScreenAdMddUuid = null
            liveShareScreenAdMddIdAnd = null
            liveShareScreenAdTopOnId = null
            liveShareScreenAdvertSource = null
            // 进入任务中心插屏
            enterTaskCenterAdMddUuid = null
            enterTaskCenterAdMddIdAnd = null
            enterTaskCenterAdTopOnId = null
            enterTaskCenterAdvertSource = null
            // 领取全部任务奖励插屏
            getAllTaskRewardAdMddUuid = null
            getAllTaskRewardAdMddIdAnd = null
            getAllTaskRewardAdTopOnId = null
            getAllTaskRewardAdvertSource = null
            // 全局配置
            maxAdShowCountByDay = 0
            adShowIntervalTime = Long.Companion.MAX_VALUE
            // 清空列表
            _minePageAdGroupList.clear()
            _shareScreenAdGroupList.clear()
            _liveShareScreenAdGroupList.clear()
            _homePageStartInterstitialAdGroupList.clear()
            _homePageResumeInterstitialAdGroupList.clear()
            _enterTaskCenterAdGroupList.clear()
            _getAllTaskRewardAdGroupList.clear()
            // Returning here skips the experiment lookup entirely, so a model that is available
            // cannot re-enable any slot while restricted mode holds.
            return
        }

        // 没有实验结果时保持现有配置
        val model = AbTestStrategy.getInterstitialAdModel() ?: return

        // 全局配置
        adShowIntervalTime = model.adShowIntervalTime
        maxAdShowCountByDay = model.maxAdShowCountByDay

        // 投屏；分组列表按广告位 id 从分组配置中查找
        val videoPlayerAb = model.videoPlayerAbBean
        // Assigned before the switch test, so sensors data is kept even for a slot whose ad is
        // switched off.
        shareScreenSensorsData = videoPlayerAb.sensorsData
        // Only the exact value 1 enables the slot; 0, 2 or any other number takes the else branch
        // and nulls everything.
        if (videoPlayerAb.shareScreenAdSwitch == 1) {
            shareScreenAdMddUuid = videoPlayerAb.shareScreenAdMddUuid
            shareScreenAdMddIdAnd = videoPlayerAb.shareScreenAdMddIdAnd
            // The position id must be stored before the lookup below, because the find lambda
            // compares against this field rather than the bean value.
            shareScreenAdTopOnId = videoPlayerAb.shareScreenAdPosIdAnd
            shareScreenAdvertSource = videoPlayerAb.advertSource
            // Clearing first prevents accumulation: with a list of [1, 2] and the same config
            // reloaded, skipping the clear would give [1, 2, 1, 2].
            _shareScreenAdGroupList.clear()
            // Lookup example: with group config entries (adPosId "A", groups [1, 2]) and (adPosId
            // "B", groups [3]) and a position id of "B", the list becomes [3]; with "C", no match,
            // or a null config it stays empty; with isSensorParam false it stays empty regardless;
            // find takes the first matching entry if ids repeat.
            if (videoPlayerAb.isSensorParam) {
                _shareScreenAdGroupList.addAll(
                    model.groupConfigBean?.find { it.adPosId == shareScreenAdTopOnId }?.groupList
                        ?: emptyList()
                )
            }
            shareScreenMaxDisplayQuantity = videoPlayerAb.maxDisplayQuantity
            shareScreenDisplayInterval = videoPlayerAb.displayInterval
            shareScreenGlobalFrequencyControl = videoPlayerAb.globalFrequencyControl
        } else {
            // 投屏
            shareScreenAdMddUuid = null
            shareScreenAdMddIdAnd = null
            shareScreenAdTopOnId = null
            shareScreenAdvertSource = null
            shareScreenMaxDisplayQuantity = null
            shareScreenDisplayInterval = null
            shareScreenGlobalFrequencyControl = null
            _shareScreenAdGroupList.clear()
        }

        // 个人页
        val mineAb = model.minePageAbBean
        mineSensorsData = mineAb.sensorsData
        if (mineAb.adSwitch == 1) {
            minePageAdMddUuid = mineAb.adMddUuid
            minePageAdMddId = mineAb.adMddIdAnd
            minePageAdPosId = mineAb.adPosIdAnd
            mineAdvertSource = mineAb.advertSource
            _minePageAdGroupList.clear()
            if (mineAb.isSensorParam) {
                _minePageAdGroupList.addAll(
                    model.groupConfigBean?.find { it.adPosId == minePageAdPosId }?.groupList
                        ?: emptyList()
                )
            }
            mineIsExclusive = mineAb.isExclusive
            mineMaxDisplayQuantity = mineAb.maxDisplayQuantity
            mineDisplayInterval = mineAb.displayInterval
            mineGlobalFrequencyControl = mineAb.globalFrequencyControl
        } else {
            // 个人页
            minePageAdMddUuid = null
            minePageAdMddId = null
            minePageAdPosId = null
            mineAdvertSource = null
            mineIsExclusive = null
            mineMaxDisplayQuantity = null
            mineDisplayInterval = null
            mineGlobalFrequencyControl = null
            _minePageAdGroupList.clear()
        }

        // 首页启动
        val homePageStartAb = model.homePageStartAppAbBean
        homePageStartSensorsData = homePageStartAb.sensorsData
        if (homePageStartAb.adSwitch == 1) {
            homePageStartAppMddUuid = homePageStartAb.adMddUuid
            homePageStartAppMddId = homePageStartAb.adMddIdAnd
            homePageStartAppPosAdId = homePageStartAb.adPosIdAnd
            homePageStartAdvertSource = homePageStartAb.advertSource
            homePageStartMaxDisplayQuantity = homePageStartAb.maxDisplayQuantity
            homePageStartDisplayInterval = homePageStartAb.displayInterval
            homePageStartGlobalFrequencyControl = homePageStartAb.globalFrequencyControl
            _homePageStartInterstitialAdGroupList.clear()
            if (homePageStartAb.isSensorParam) {
                _homePageStartInterstitialAdGroupList.addAll(
                    model.groupConfigBean?.find { it.adPosId == homePageStartAppPosAdId }?.groupList
                        ?: emptyList()
                )
            }
        } else {
            // 首页启动
            homePageStartAppMddUuid = null
            homePageStartAppMddId = null
            homePageStartAppPosAdId = null
            homePageStartAdvertSource = null
            homePageStartMaxDisplayQuantity = null
            homePageStartDisplayInterval = null
            homePageStartGlobalFrequencyControl = null
            _homePageStartInterstitialAdGroupList.clear()
        }

        // 从后台切到home展示
        val homePageResumeAb = model.homePageResumeAbBean
        homePageResumeSensorsData = homePageResumeAb.sensorsData
        if (homePageResumeAb.adSwitch == 1) {
            homePageResumeMddUuid = homePageResumeAb.adMddUuid
            homePageResumeMddId = homePageResumeAb.adMddIdAnd
            homePageResumePosAdId = homePageResumeAb.adPosIdAnd
            homePageResumeAdvertSource = homePageResumeAb.advertSource
            homePageResumeIsExclusive = homePageResumeAb.isExclusive
            homePageResumeMaxDisplayQuantity = homePageResumeAb.maxDisplayQuantity
            homePageResumeDisplayInterval = homePageResumeAb.displayInterval
            homePageResumeGlobalFrequencyControl = homePageResumeAb.globalFrequencyControl
            _homePageResumeInterstitialAdGroupList.clear()
            if (homePageResumeAb.isSensorParam) {
                _homePageResumeInterstitialAdGroupList.addAll(
                    model.groupConfigBean?.find { it.adPosId == homePageResumePosAdId }?.groupList
                        ?: emptyList()
                )
            }
        } else {
            // 从后台切到home展示
            homePageResumeMddUuid = null
            homePageResumeMddId = null
            homePageResumePosAdId = null
            homePageResumeAdvertSource = null
            homePageResumeIsExclusive = null
            homePageResumeMaxDisplayQuantity = null
            homePageResumeDisplayInterval = null
            homePageResumeGlobalFrequencyControl = null
            _homePageResumeInterstitialAdGroupList.clear()
        }

        // 直播投屏
        val liveShareScreenAb = model.liveShareScreenAbBean
        liveShareScreenSensorsData = liveShareScreenAb.sensorsData
        if (liveShareScreenAb.adSwitch == 1) {
            liveShareScreenAdMddUuid = liveShareScreenAb.adMddUuid
            liveShareScreenAdMddIdAnd = liveShareScreenAb.adMddIdAnd
            liveShareScreenAdTopOnId = liveShareScreenAb.adPosIdAnd
            liveShareScreenAdvertSource = liveShareScreenAb.advertSource
            liveShareScreenMaxDisplayQuantity = liveShareScreenAb.maxDisplayQuantity
            liveShareScreenDisplayInterval = liveShareScreenAb.displayInterval
            liveShareScreenGlobalFrequencyControl = liveShareScreenAb.globalFrequencyControl
            _liveShareScreenAdGroupList.clear()
            if (liveShareScreenAb.isSensorParam) {
                _liveShareScreenAdGroupList.addAll(
                    model.groupConfigBean?.find { it.adPosId == liveShareScreenAdTopOnId }?.groupList
                        ?: emptyList()
                )
            }
        } else {
            // 直播投屏
            liveShareScreenAdMddUuid = null
            liveShareScreenAdMddIdAnd = null
            liveShareScreenAdTopOnId = null
            liveShareScreenAdvertSource = null
            liveShareScreenMaxDisplayQuantity = null
            liveShareScreenDisplayInterval = null
            liveShareScreenGlobalFrequencyControl = null
            _liveShareScreenAdGroupList.clear()
        }

        // 进入任务中心插屏
        model.enterTaskCenterAbBean.let { enterTaskCenterAb ->
            enterTaskCenterSensorsData = enterTaskCenterAb?.sensorsData
            // Comparing the nullable switch to 1 succeeds only for a non-null bean, which lets the
            // block below read the bean without further null checks.
            if (enterTaskCenterAb?.adSwitch == 1) {
                enterTaskCenterAdMddUuid = enterTaskCenterAb.adMddUuid
                enterTaskCenterAdMddIdAnd = enterTaskCenterAb.adMddIdAnd
                enterTaskCenterAdTopOnId = enterTaskCenterAb.adPosIdAnd
                enterTaskCenterAdvertSource = enterTaskCenterAb.advertSource
                _enterTaskCenterAdGroupList.clear()
                if (enterTaskCenterAb.isSensorParam) {
                    _enterTaskCenterAdGroupList.addAll(
                        model.groupConfigBean?.find { it.adPosId == enterTaskCenterAdTopOnId }?.groupList
                            ?: emptyList()
                    )
                }
                enterTaskCenterMaxDisplayQuantity = enterTaskCenterAb.maxDisplayQuantity
                enterTaskCenterDisplayInterval = enterTaskCenterAb.displayInterval
                enterTaskCenterGlobalFrequencyControl = enterTaskCenterAb.globalFrequencyControl
            } else {
                // 进入任务中心插屏
                enterTaskCenterAdMddUuid = null
                enterTaskCenterAdMddIdAnd = null
                enterTaskCenterAdTopOnId = null
                enterTaskCenterAdvertSource = null
                enterTaskCenterMaxDisplayQuantity = null
                enterTaskCenterDisplayInterval = null
                enterTaskCenterGlobalFrequencyControl = null
                _enterTaskCenterAdGroupList.clear()
            }
        }

        // 领取全部任务奖励插屏
        model.getAllTaskRewardAdBean.let { getAllTaskRewardAb ->
            getAllTaskRewardSensorsData = getAllTaskRewardAb?.sensorsData
            if (getAllTaskRewardAb?.adSwitch == 1) {
                getAllTaskRewardAdMddUuid = getAllTaskRewardAb.adMddUuid
                getAllTaskRewardAdMddIdAnd = getAllTaskRewardAb.adMddIdAnd
                getAllTaskRewardAdTopOnId = getAllTaskRewardAb.adPosIdAnd
                getAllTaskRewardAdvertSource = getAllTaskRewardAb.advertSource
                _getAllTaskRewardAdGroupList.clear()
                if (getAllTaskRewardAb.isSensorParam) {
                    _getAllTaskRewardAdGroupList.addAll(
                        model.groupConfigBean?.find { it.adPosId == getAllTaskRewardAdTopOnId }?.groupList
                            ?: emptyList()
                    )
                }
                getAllTaskRewardMaxDisplayQuantity = getAllTaskRewardAb.maxDisplayQuantity
                getAllTaskRewardDisplayInterval = getAllTaskRewardAb.displayInterval
                getAllTaskRewardGlobalFrequencyControl = getAllTaskRewardAb.globalFrequencyControl
            } else {
                // 领取全部任务奖励插屏
                getAllTaskRewardAdMddUuid = null
                getAllTaskRewardAdMddIdAnd = null
                getAllTaskRewardAdTopOnId = null
                getAllTaskRewardAdvertSource = null
                getAllTaskRewardMaxDisplayQuantity = null
                getAllTaskRewardDisplayInterval = null
                getAllTaskRewardGlobalFrequencyControl = null
                _getAllTaskRewardAdGroupList.clear()
            }
        }
    }

    // 广告组列表（返回副本）
    fun getShareScreenAdGroupList(): List<Int> = _shareScreenAdGroupList.toList()
    fun getMinePageAdGroupList(): List<Int> = _minePageAdGroupList.toList()
    fun getHomePageStartInterstitialAdGroupList(): List<Int> = _homePageStartInterstitialAdGroupList.toList()
    fun getHomePageResumeInterstitialAdGroupList(): List<Int> = _homePageResumeInterstitialAdGroupList.toList()
    fun getLiveShareScreenAdGroupList(): List<Int> = _liveShareScreenAdGroupList.toList()
    fun getEnterTaskCenterAdGroupList(): List<Int> = _enterTaskCenterAdGroupList.toList()
    fun getGetAllTaskRewardAdGroupList(): List<Int> = _getAllTaskRewardAdGroupList.toList()
}
