/*
 * Inserts TopOn info-flow ads into the module list of a FragmentModule2, in the top banner module
 * (itemType 21) and the guess-you-like module (itemType 24). Each handler returns early if the
 * fragment's list is empty or ads are disabled, and sends a sensor event. It then reads slot
 * settings from InfoFlowAdViewModel and calls initAd on the shared InfoFlowAdAutoShowController.
 * Finally it attaches placeholder ad models to the wrapper and calls loadAd for each. The init
 * flags and last-pid fields stop init from repeating, and an ad list already set on a wrapper
 * stops that wrapper from being filled twice.
 */
package com.veldato.maiduidui.viewcontroller

import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ad.shortvideo.pendant.InfoFlowAdConfig

import app.common.Logger

import app.common2.DebugLog
import app.common2.DensityUtils

import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.fragment.FragmentModule2
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel
import com.veldato.maiduidui.http.model.MultiBannerModel
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

/**
 * TopOn信息流广告 业务
 */
class ModuleTopOnAdController constructor(
    private val adViewModel: InfoFlowAdViewModel
    , val topOnAdShowController: InfoFlowAdAutoShowController
    , val moduleFragment: FragmentModule2
) : LifecycleObserver {

    /**
     * 是否已经初始化猜你喜欢设置
     */
    private var isInitGuessYouLikeInfoFlowAd = false
    /**
     * Pid last passed to initAd for the guess-you-like slot. A different pid triggers init
     * again.
     */
    var lastGuessMddId: String? = null
    var lastGuessAdPidId: String? = null

    /**
     * 是否已经初始化置顶广告设置
     */
    private var isInitTopBannerInfoFlowAd = false
    /**
     * Pid last passed to initAd for the top banner slot. A different pid triggers init
     * again. The guess-you-like slot keeps its own flag and pid.
     */
    var lastTopBannerAdPid: String? = null
    /**
     * Written next to lastTopBannerAdPid whenever init runs; a changed mddId with the same pid
     * does not start init again.
     */
    var lastTopBannerMddId: String? = null


    /**
     * 处理 置顶广告 信息流广告
     */
    fun handlerTopBannerFlowAdModule(bannerWidth: Int?, bannerHeight: Int?) {
        if (moduleFragment.moduleCategoryList.isNullOrEmpty()) {
            return
        }

        if (!isEnableInfoFlowAd()) {
            Logger.e(tag, "handleInfoFlowAdModule enableInfoFlowAd:true")
            return
        }

        // Only the first itemType 21 wrapper is checked: the event is sent only if it has banners,
        // and the loop stops there either way.
        for (data in moduleFragment.moduleCategoryList) {
            if (data.itemType == 21) {
                val multiBannerList = data.multiBannerList
                if (!multiBannerList.isNullOrEmpty()) {
                    // 打点 RETURN 顶部广告bannerModule 服务器返回的结果 返回的数据
                    AdSensorGroupManager.uploadSensorGroup("TYPE_TOP_BANNER_AD_GROUP_CONFIG", topOnAdShowController.adConfigManager.logPageId)
                }
                break
            }
        }

        val topBannerSite: List<Int>? = adViewModel.topBannerSite
        if (topBannerSite.isNullOrEmpty()) {
            return
        }

        val topBannerAdSource: Int? = adViewModel.topBannerAdSource


        if (TextUtils.isEmpty(adViewModel.topBannerMddId) || TextUtils.isEmpty(adViewModel.topBannerAdPid) || topBannerAdSource == null) {
            return
        }

        // Init runs on the first call and again whenever the view model's pid differs from the
        // stored one, e.g. pid A, then A again skips, then B inits.
        if (!isInitTopBannerInfoFlowAd || !TextUtils.equals(lastTopBannerAdPid, adViewModel.topBannerAdPid)) {
            lastTopBannerAdPid = adViewModel.topBannerAdPid
            lastTopBannerMddId=adViewModel.topBannerMddId
            isInitTopBannerInfoFlowAd = true
            topOnAdShowController.initAd(
                moduleFragment.activity
                , adViewModel.topBannerMddUuid
                , adViewModel.topBannerMddId
                , adViewModel.topBannerAdPid
                , false
                , adViewModel.topBannerAdMode ?: 1
                , topBannerAdSource
            )
        }

        for (index in moduleFragment.moduleCategoryList.indices) {
            val data = moduleFragment.moduleCategoryList[index]
            if (data.itemType == 21) {
                DebugLog.printDebug(tag, "handleInfoFlowAdModule current data is 置顶banner:$topBannerSite")
                // A wrapper that already has ads is skipped and the search goes on to the next
                // itemType 21 wrapper.
                if (data.topAdBannerList != null) {
                    continue
                }
                // 置顶banner 数据
                val topBannerList: List<MultiBannerModel> = data.multiBannerList.orEmpty()
                // 广告位置
                val configList = generateTopModuleInfoFlowAd(
                    adViewModel.topBannerMddId ?: ""
                    , adViewModel.topBannerAdPid ?: ""
                    , topBannerList
                    , topBannerSite
                    , data
                )
                // 每个实体 配置 广告显示位置坐标
                var itemPosition = 1
                // Banner positions skip every ad slot so banners and ads share one numbering: with
                // site [2,4] and three banners, the banners get 1, 3 and 5.
                for (itemIndex in topBannerList.indices) {
                    while (topBannerSite.contains(itemPosition)) {
                        itemPosition++
                    }
                    val model = topBannerList[itemIndex]
                    model.itemPosition = itemPosition
                    itemPosition++
                }
                // Null banner sizes reach loadAd as 0. An empty configList still marks the
                // wrapper as handled, so it is not retried.
                if (configList != null) {
                    data.topAdBannerList = configList
                    for (configItem in configList) {
                        val topOnRequestConfig = configItem.topOnRequestConfig
                        // 请求广告的配置
                        topOnAdShowController.loadAd(topOnRequestConfig,bannerWidth?:0,bannerHeight?:0)
                    }
                }
                // The loop stops after the first wrapper handled, even when configList was null;
                // that wrapper keeps a null topAdBannerList and is handled again on a later call.
                break
            }
        }
    }





    /**
     * 处理 猜你喜欢 信息流广告
     */
    fun handlerGuessYouLikeFlowAdModule() {
        if (moduleFragment.moduleCategoryList.isNullOrEmpty()) {
            Logger.e(tag, "handleInfoFlowAdModule guessLike is empty")
            return
        }

        if (!isEnableInfoFlowAd()) {
            Logger.e(tag, "handleInfoFlowAdModule enableInfoFlowAd:true")
            return
        }

        // As in the top banner handler, only the first itemType 24 wrapper decides whether the
        // event is sent.
        for (data in moduleFragment.moduleCategoryList) {
            if (data.itemType == 24) {
                val guessYouLikeDramaModels = data.guessYouLikeDramaModels
                if (!guessYouLikeDramaModels.isNullOrEmpty()) {
                    // 打点 猜你喜欢 服务器返回的结果
                    AdSensorGroupManager.uploadSensorGroup("TYPE_HOME_GUESS_LIKE_AD_GROUP_CONFIG", topOnAdShowController.adConfigManager.logPageId)
                }
                break
            }
        }

        val guessAdSource: Int? = adViewModel.guessAdSource

        if (TextUtils.isEmpty(adViewModel.guessMddId) || TextUtils.isEmpty(adViewModel.guessAdPidId) || guessAdSource == null) {
            return
        }

        // These fallbacks only fix the types; the check above has already ruled out null or empty
        // ids.
        val guessMddId = adViewModel.guessMddId ?: ""
        val guessAdPidId = adViewModel.guessAdPidId ?: ""
        val guessAdMode = adViewModel.guessAdMode?:1

        if (!isInitGuessYouLikeInfoFlowAd || !TextUtils.equals(lastGuessAdPidId, guessAdPidId)) {
            isInitGuessYouLikeInfoFlowAd = true
            lastGuessAdPidId = guessAdPidId
            lastGuessMddId=guessMddId
            topOnAdShowController.initAd(
                moduleFragment.activity
                , adViewModel.guessMddUuid
                , guessMddId
                , guessAdPidId
                , false
                , guessAdMode
                , guessAdSource
            )
        }

        // There is no break here, so every itemType 24 wrapper with dramas and no ads gets its own
        // ad model and load.
        for (index in moduleFragment.moduleCategoryList.indices) {
            val data = moduleFragment.moduleCategoryList[index]
            if (data.itemType == 24) {
                val list: List<GuessYouLikeDramaModel>? = data.guessYouLikeDramaModels
                if (list.isNullOrEmpty() || data.guessYouLikeDramaAds != null) {
                    continue
                }

                // The single ad always takes slot 3, even when the list has fewer than three
                // dramas.
                val guessPosition = 3
                // The request id has the form mddId-pid-guess_3_millis.
                val requestId = adViewModel.guessMddId + "-" + guessAdPidId + "-" + "guess" + "_" + guessPosition + "_" + System.currentTimeMillis()
                val infoFlowAdConfig = InfoFlowAdConfig(
                    guessMddId
                    , guessAdPidId
                    , requestId
                    , topOnAdShowController.tagPageId
                    , false
                    , "-1"
                    , guessPosition.toString()
                    , data.moduleItemPosition.toString()
                    , data.uuid
                    , 16
                    ,adViewModel.guessSensorsData
                )
                val configList = ArrayList<GuessYouLikeDramaModel>()
                val model = GuessYouLikeDramaModel()
                model.isTopOnAd = true
                model.topOnAdIndex = guessPosition
                model.topOnRequestConfig = infoFlowAdConfig
                model.topOnAdRequestId = requestId
                configList.add(model)
                // Setting guessYouLikeDramaAds before the load marks this wrapper as handled for
                // later calls.
                data.guessYouLikeDramaAds = configList

                val itemWidth = DensityUtils.dpToPx(moduleFragment.context, 105f)


                // The width is 105 dp converted to pixels, and the height is passed as 0.
                topOnAdShowController.loadAd(infoFlowAdConfig, itemWidth, 0)

                // 每个实体 配置 广告显示位置坐标
                var itemPosition = 1
                // Drama positions skip 3: five dramas get 1, 2, 4, 5 and 6. A drama with null
                // vodInfo gets no position but still uses up a number.
                for (itemIndex in list.indices) {
                    if (itemPosition == 3) {
                        itemPosition++
                    }
                    val dramaModel = list[itemIndex]
                    dramaModel.vodInfo?.itemPosition = itemPosition
                    itemPosition++
                }
            }
        }
    }


    /**
     * Runs only once this object is added as an observer to a lifecycle, and it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.t(tag, "ON_RESUME")
    }

    /**
     * 置顶 广告 item 的位置和 model
     */
    private fun generateTopModuleInfoFlowAd(
        mddAdId: String
        , adTopOnPosId: String
        , bannerList: List<MultiBannerModel>?
        , site: List<Int>?
        , dataWrapper: ModuleDataWrapper
    ): List<MultiBannerModel>? {
        val configList = ArrayList<MultiBannerModel>()

        // Returns null, not an empty list, when there are no banners or no sites; the caller then
        // leaves the wrapper's topAdBannerList unset.
        if (bannerList.isNullOrEmpty() || site.isNullOrEmpty()) {
            return null
        }

        // The range is inclusive, so slots 1 through size+1 are checked and an ad can follow the
        // last banner: three banners with site [2,4,6] give ads at 2 and 4 only.
        for (index in 0..bannerList.size) {
            DebugLog.printDefault("遍历置顶banner $index")
            val contains = site.contains(index + 1)
            Logger.e(tag, "handleInfoFlowAdModule 遍历置顶banner$index / $contains")
            if (contains) {
                val banner = MultiBannerModel()
                // The request id has the form mddId-pid-slot_millis, so ads built in one call
                // differ by slot.
                val requestId = mddAdId + "-" + adTopOnPosId + "-" + (index + 1) + "_" + System.currentTimeMillis()
                val infoFlowAdConfig = InfoFlowAdConfig(
                    mddAdId
                    , adTopOnPosId
                    , requestId
                    , topOnAdShowController.tagPageId
                    , false
                    , "-1"
                    , (index + 1).toString()
                    , dataWrapper.moduleItemPosition.toString()
                    , dataWrapper.uuid
                    , 2
                    , adViewModel.topBannerSensorsData
                )

                banner.isTopOnAd = true
                // topOnAdIndex is the 1-based slot, the same value passed as the position string
                // in the config.
                banner.topOnAdIndex = index + 1
                banner.topOnAdRequestId = requestId
                banner.topOnRequestConfig = infoFlowAdConfig

                configList.add(banner)
            }
        }
        return configList
    }

    companion object {
        private val TAG = "ModuleTopOnAdController"
        val tag: String
            get() {
                return TAG
            }

    }

    /**
     * Gives true only outside restricted mode and under a FragmentMainFirstTab whose tabEntrance
     * has entranceType 0. A missing parent, another parent type or a null entrance all give false.
     */
    private fun isEnableInfoFlowAd(): Boolean {
        if (UserSession.isRestrictedMode()) {
            return false
        }
        var result = false

        val parentFragment = moduleFragment.parentFragment ?: return false

        if (parentFragment is FragmentMainFirstTab) {
            val tabEntrance = parentFragment.tabEntrance
            if (tabEntrance != null && tabEntrance.entranceType == 0) {
                result = true
            }
        }
        return result
    }


}
