/*
 * Routes info-flow ad calls for a slot to the third-party ad implementation that loaded it. loadAd
 * records which sourceType serves each adPosId plus mddPlacementID pair in adIdToSource. It keeps
 * one AdManager2 per sourceType in adSources, and creates and initializes a new one through
 * AdFactory when none exists or when createAd on the existing one gives null. Every other method
 * repeats the same lookup: pair to sourceType, sourceType to manager, then findCachedAd for the
 * slot's cached ad, which receives the forwarded call. So loadAd must run for a pair before the
 * other calls can reach an ad; until then they return their default or do nothing.
 */
package quicklogin

import ad.model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.sdk.AdOption
import ads.AdLoadListener
import ads.AdManager2
import ads.AdRequest
import ads.BaseAdData
import ads.InfoFlowAdRenderer
import android.app.Activity
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.common2.DeviceInfo
import app.common2.PreferenceUtils
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.model.AppInfoModel

class InfoFlowAdManager {

    // 保存注册过的第三方广告实现
    private val adSources = mutableMapOf<String, AdManager2>()

    /*
     * 不同的posId选择不同的广告实现接口
     */
    private val adIdToSource = mutableMapOf<String, Int>()


    /*
     * 设置广告主
     * @param adPosId 广告位id
     */
    fun setAdPrimary(
        adPosId: String?,
        mddPlacementID: String?,
        primary: String?
    ) {
        // All three values must be non-empty, otherwise nothing is forwarded.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || primary.isNullOrEmpty()
        ) return

        val key = adPosId + mddPlacementID
        // With no recorded pair, sourceType is null and null.toString() is "null". loadAd only
        // stores numeric keys, so that lookup misses and the call is skipped; every method below
        // behaves the same way.
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // The primary value goes to the slot's cached ad. When no ad is cached, nothing is
            // called.
            findCachedAd(adPosId, mddPlacementID)?.getInfoFlowAd(primary)
        }
    }

    /**
     * 加载新广告
     * @param activity 加载activity
     * @param adPosId 广告位id
     * @param mddPlacementID 投放位id
     * @param sourceType 广告来源 sourceType
     * @param reload 是否强制重新加载
     * @param extConfig 策略
     */
    fun loadAd(
        activity: Activity,
        adPosId: String?,
        mddPlacementID: String?,
        sourceType: Int,
        reload: Boolean,
        extConfig: ProcessorExtConfig,
    ) {
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return

        // 保存sourceType
        val key = adPosId + mddPlacementID
        // The mapping is saved before any ad is created, so it stays even when AdFactory offers no
        // implementation below.
        adIdToSource[key] = sourceType
        val adsItem = adSources[sourceType.toString()]
        // This is null either because no manager exists for this sourceType or because the
        // existing one's createAd returned null. Both cases lead to building a fresh manager.
        val isEmpty = adsItem?.createAd(activity, adPosId, mddPlacementID, reload, extConfig)

        if (adsItem == null || isEmpty == null) {
            // When AdFactory returns null for the sourceType, nothing is created or registered.
            AdFactory.getInfoFlowAd(sourceType)?.let { ad ->
                val isEnableRecommend = PreferenceUtils.getBoolean("RECOMMEND_SWITCH", true)
                val oaid = LogManager.oaid
                val androidId = DeviceInfo.getAndroidIdCompat(activity)
                val installPackages = ShareAppChecker.getSavedPackages()
                val tdChannelId = DeviceInfo.getTdChannelId(activity)
                val uniqueId = AppInfoModel.UNIQUE_ID
                val abTestMap = AbTestStrategy.getTestParams()
                val adOption = AdOption(oaid, androidId, installPackages, isEnableRecommend, tdChannelId, uniqueId, abTestMap)
                // initialize runs before createAd on the new manager. The manager is then stored
                // over any earlier entry for this sourceType, so later lookups reach it.
                ad.initialize(activity, adOption)
                ad.createAd(activity, adPosId, mddPlacementID, reload, extConfig)
                adSources[sourceType.toString()] = ad
            }
        }
    }

    fun resumeAd(activity: Activity?, adPosId: String?, mddPlacementID: String?) {
        // Nothing happens unless the activity is present and both ids are non-empty. preloadAd
        // goes straight to the manager without findCachedAd.
        if (activity != null && !adPosId.isNullOrEmpty() && !mddPlacementID.isNullOrEmpty()) {
            val key = adPosId + mddPlacementID
            val sourceType = adIdToSource[key]
            adSources[sourceType.toString()]?.apply {
                preloadAd(activity, adPosId, mddPlacementID)
            }
        }
    }


    /**
     * 获取广告实例
     * @param requestId 请求id
     * @param adPosId 广告位id
     * @param mddPlacementID 投放位id
     * @param infoFlowAdCustomInterface 自定义广告控制器传递参数
     */
    fun getAdData(
        requestId: String?,
        pageId: String?,
        adPosId: String?,
        mddPlacementID: String?,
        infoFlowAdCustomInterface: InfoFlowAdRenderer?
    ): BaseAdData? {
        // Only a null requestId is refused here; an empty one is passed on.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId == null)
            return null

        val key = adPosId + mddPlacementID
        var daAd: BaseAdData? = null
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // The result stays null when there is no manager, no cached ad, or no data from
            // createAd.
            findCachedAd(adPosId, mddPlacementID)?.createAd(requestId, pageId, infoFlowAdCustomInterface)?.also {
                daAd = it
                return@apply
            }
        }
        return daAd
    }

    /*
     * 获取第三方广告请求信息
     * @param adPosId 广告位id
     * @param requestId 请求id
     */
    fun getAdConfig(adPosId: String?, mddPlacementID: String?, requestId: String?): AdRequestInfo? {
        // All three ids must be non-empty.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty())
            return null

        val key = adPosId + mddPlacementID
        var daAdRequestInfo: AdRequestInfo? = null
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // Yields thirdAdInfo of the ad cached under requestId, or null when any step finds
            // nothing.
            findCachedAd(adPosId, mddPlacementID)?.getCachedAd(requestId)?.also {
                daAdRequestInfo = it.thirdAdInfo
                return@apply
            }
        }
        return daAdRequestInfo
    }

    /*
     * 判断是否有可以展示的广告
     */
    fun hasAd(adPosId: String?, mddPlacementID: String?): Boolean {
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return false

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        // True once the manager for the recorded sourceType has a cached ad for the pair.
        return adSources[sourceType.toString()]?.findCachedAd(adPosId, mddPlacementID) != null
    }

    /*
     * 判断后台配置是否启用广告
     */
    fun canShowAd(adPosId: String?, mddPlacementID: String?, requestId: String?): Boolean {
        // Missing ids give true, as does a slot with no manager or no cached ad. Otherwise the
        // cached ad's hasAd(requestId) decides.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty()) return true
        var show = true
        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.hasAd(requestId)?.also {
                show = it
                return@apply
            }
        }
        return show
    }

    /*
     * 判断广告是否加载完成
     */
    fun hasAdLoaded(adPosId: String?, mddPlacementID: String?): Boolean {
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return false

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        return adSources[sourceType.toString()]?.findCachedAd(adPosId, mddPlacementID) != null
    }

    /*
     * 判断是否有可以展示的广告
     * @param adPosId 广告位id
     * @param mddPlacementID 投放位id
     * @param requestId 请求id
     */
    fun canDisplayAd(adPosId: String?, mddPlacementID: String?, requestId: String?): Boolean {
        // Same defaults as canShowAd: true unless the cached ad's loadAd(adPosId, requestId)
        // answers false.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty()) return true

        val key = adPosId + mddPlacementID
        var show = true
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.loadAd(adPosId, requestId)?.also {
                show = it
                return@apply
            }
        }
        return show
    }

    fun registerAdListener(
        adPosId: String?,
        mddPlacementID: String?,
        infoFlowAdListener: AdLoadListener
    ): Boolean {
        // False when the ids are missing, nothing is cached, or tryRegisterListener gives null;
        // otherwise it is that call's own answer.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return false
        val key = adPosId + mddPlacementID
        var result = false
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.tryRegisterListener(infoFlowAdListener)?.also {
                result = it
                return@apply
            }
        }
        return result
    }

    /*
     * 设置自渲染广告位宽高
     */
    fun setAdPosition(
        requestId: String?,
        adPosId: String?,
        mddPlacementID: String?,
        pageId: String?,
        w: Int,
        h: Int
    ) {
        // requestId and pageId may be null. They go into AdRequest with the width and height
        // unchecked.
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return
        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.registerCallback(
                AdRequest(requestId, pageId, w, h)
            )
        }
    }


    fun setAdKeywords(
        adPosId: String?,
        mddPlacementID: String?,
        list: List<String>?
    ) {
        // An empty list passes; only a null list stops the call.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || list == null
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // Only the call on the cached ad is made; nothing is returned to the caller.
            findCachedAd(adPosId, mddPlacementID)?.getAdsByIds(list)
        }
    }


    fun setAdTitle(
        adPosId: String?,
        mddPlacementID: String?,
        title: String?
    ) {
        // The title must be non-empty and reaches the cached ad through findAd.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || title.isNullOrEmpty()
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.findAd(title)
        }
    }


    fun setAdSubtitle(
        adPosId: String?,
        mddPlacementID: String?,
        subTitle: String?
    ) {
        // The subtitle must be non-empty and reaches the cached ad through getAdDetail.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || subTitle.isNullOrEmpty()
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.getAdDetail(subTitle)
        }
    }


    /*
 * 获取广告请求id的广告信息
 * @param adPosId 广告位id
 * @param mddPlacementID 投放位id
 * @param requestId 请求id
 * @return 第三方广告请求信息
 */
    fun getAdConfigByRequest(adPosId: String?, mddPlacementID: String?, requestId: String?): AdRequestInfo? {
        // Works like getAdConfig, but the entry comes from getNativeAd(requestId).
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty() || requestId.isNullOrEmpty()) return null
        var ad:AdRequestInfo? = null
        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.getNativeAd(requestId)?.also {
                ad = it.thirdAdInfo
                return@apply
            }
        }

        return ad
    }


    fun setAdBadge(
        adPosId: String?,
        mddPlacementID: String?,
        badge: String?
    ) {
        // The badge must be non-empty and reaches the cached ad through getExpressAd.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || badge.isNullOrEmpty()
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.getExpressAd(badge)
        }
    }

    fun setAdListener(
        adPosId: String?,
        mddPlacementID: String?,
        infoFlowAdListener: AdLoadListener
    ) {
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // With no cached ad for the pair, the listener is not handed on.
            findCachedAd(adPosId, mddPlacementID)?.addListener(infoFlowAdListener)
        }
    }



    fun setAdTags(
        adPosId: String?,
        mddPlacementID: String?,
        list: List<String>?
    ) {
        // An empty list passes; it reaches the cached ad through getAdList.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || list == null
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.getAdList(list)
        }
    }

    fun setAdCategory(
        adPosId: String?,
        mddPlacementID: String?,
        category: String?
    ) {
        // The category must be non-empty and reaches the cached ad through removeAd.
        if (adPosId.isNullOrEmpty()
            || mddPlacementID.isNullOrEmpty()
            || category.isNullOrEmpty()
        ) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            findCachedAd(adPosId, mddPlacementID)?.removeAd(category)
        }
    }

    fun removeAdListener(
        adPosId: String?,
        mddPlacementID: String?,
        infoFlowAdListener: AdLoadListener
    ) {
        if (adPosId.isNullOrEmpty() || mddPlacementID.isNullOrEmpty()) return

        val key = adPosId + mddPlacementID
        val sourceType = adIdToSource[key]
        adSources[sourceType.toString()]?.apply {
            // removeListener reaches only the cached ad for this pair; with none cached, nothing
            // is called.
            findCachedAd(adPosId, mddPlacementID)?.removeListener(infoFlowAdListener)
        }
    }

}
