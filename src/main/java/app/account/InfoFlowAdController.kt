/*
 * Routes info-flow ad calls for a placement, identified by an ad position id plus a placement id,
 * to a shared platform instance and that platform's per-placement processor. initAndBuildProcessor
 * must run first for a placement: it records the platform id, creates or reuses one instance per
 * platform id, runs its init when needed, and builds the processor. requestAd queues requests
 * while the platform is not yet initialised, and the init success callback replays the queue
 * through loadAd. Every other public method resolves platform then processor and forwards one
 * call, doing nothing or returning a default when ids are empty or a lookup misses.
 */
package app.account

import android.app.Activity
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomLayoutInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdPlatform
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdRequestData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.log.LogManager
import app.common.ShareAppChecker
import app.util5.DeviceInfo
import app.util5.LegacySpUtil

/**
 * 类功能介绍：信息流广告控制器。管理信息流广告的加载、绑定、暂停、播放等生命周期。
 */
class InfoFlowAdController {

    /**
     * A request captured by requestAd before its platform finished init; onSDKInitSuccess replays
     * it through loadAd with these same three values.
     */
    class PendingRequest(
        val adPosId: String,
        val mddPlacementID: String,
        val requestData: InfoFlowAdRequestData,
    )

    companion object {
        const val TAG = "InfoFlowAdController"
    }

    /**
     * One instance per platform id, keyed by the id as a decimal string (platform 3 is stored
     * under "3"), so every placement that uses that platform shares the same instance.
     */
    private val platforms = mutableMapOf<String, InfoFlowAdPlatform>()
    /**
     * Maps the placement key from buildKey to its platform id. It is written at the top of
     * initAndBuildProcessor before any failure can occur, so a placement whose platform could not
     * be built still has an entry here while platforms has none.
     */
    private val platformIdByKey = mutableMapOf<String, Int>()
    /**
     * A single queue shared by all placements and platforms; whichever platform reports init
     * success first drains all of it.
     */
    private val pendingRequests = mutableListOf<PendingRequest>()

    /**
     * Placement key used by platformIdByKey, for example adPosId "a1" and mddPlacementId "p9" give
     * "a1_p9".
     */
    private fun buildKey(adPosId: String, mddPlacementId: String): String = "${adPosId}_$mddPlacementId"

    /**
     * 初始化并构建指定广告位的广告处理器
     */
    fun initAndBuildProcessor(
        activity: Activity,
        adPosId: String?,
        mddPlacementId: String?,
        adPlatform: Int,
        isSupportC2S: Boolean,
        processorExtConfig: ProcessorExtConfig,
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
    ) {
        // Empty ids return with neither onSuccess nor onFailed invoked, so the caller receives no
        // callback at all.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) {
            return
        }

        val key = buildKey(adPosId, mddPlacementId)
        // Overwritten on each call, so registering a placement again with another platform id
        // redirects every later lookup for it.
        platformIdByKey[key] = adPlatform

        // An instance already in the map is used at once only when its init has finished. One
        // whose init is pending or failed goes through initPlatform again below.
        var adPlatformInstance = platforms[adPlatform.toString()]

        // Fast path: the instance is shared and already initialised, so only this placement's
        // processor has to be built.
        if (adPlatformInstance != null && adPlatformInstance.isInit()) {
            adPlatformInstance.buildAdProcessor(
                activity,
                adPosId,
                mddPlacementId,
                isSupportC2S,
                processorExtConfig,
            )
            onSuccess.invoke()
            return
        }

        // Reuses the stored but uninitialised instance, or asks the factory for a new one. A null
        // from the factory reports failure and stores nothing, so findPlatform returns null for
        // this placement from then on.
        adPlatformInstance = adPlatformInstance ?: AdFactory.buildInfoFlowAdPlatform(
            adPlatform,
        ) ?: run {
            onFailed.invoke()
            return
        }

        // Stored before init completes, so a second position on the same platform reuses this
        // instance and builds its processor only from its own init callback.
        platforms[adPlatform.toString()] = adPlatformInstance

        // A newly built instance may already report isInit, in which case no initPlatform call or
        // option gathering is needed.
        if (adPlatformInstance.isInit()) {
            adPlatformInstance.buildAdProcessor(
                activity,
                adPosId,
                mddPlacementId,
                isSupportC2S,
                processorExtConfig,
            )
            onSuccess.invoke()
            return
        }

        // These device and app values are read each time initPlatform is about to run. They are not
        // refreshed for instances that are already initialised.
        val isEnableRecommend: Boolean = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
        val oaid: String? = LogManager.oaid
        val ssaId: String = DeviceInfo.getAndroidIdFor(activity)
        val appList: List<String> = ShareAppChecker.getSavedPackages()
        val channelId: String = DeviceInfo.getTdChannelId(activity)
        val enableShakeAd: Boolean = AppInfoModel.enableShakeAd()
        val abTestStrategy = AbTestStrategy
        val testPlanNo = abTestStrategy.getTestParams()
        val abTestConfig = abTestStrategy.getConfigJson()
        // Arguments are positional, so their order has to follow the AdOption constructor exactly.
        val option = AdOption(
            oaid,
            ssaId,
            appList,
            isEnableRecommend,
            channelId,
            enableShakeAd,
            testPlanNo,
            abTestConfig,
        )

        // Init runs for every call that finds the instance not yet initialised. After
        // onSDKInitFailed the instance stays in platforms, and the next call for the same
        // platform id calls initPlatform on it again.
        adPlatformInstance.initPlatform(
            activity,
            option,
            object : AdPlatformInitListener {
                // Builds the processor only for the placement of this call. Other placements
                // waiting on the same instance registered their own listener through their own
                // initPlatform call.
                override fun onSDKInitSuccess() {
                    adPlatformInstance.buildAdProcessor(
                        activity,
                        adPosId,
                        mddPlacementId,
                        isSupportC2S,
                        processorExtConfig,
                    )
                    onSuccess.invoke()

                    // 处理待发起的广告请求
                    for (request in pendingRequests) {
                        // Each queued request goes to loadAd whatever its platform. One whose
                        // processor does not exist yet, such as a placement on a platform still
                        // initialising, finds no processor and is dropped, because the clear below
                        // removes it as well.
                        loadAd(
                            request.adPosId,
                            request.mddPlacementID,
                            request.requestData,
                        )
                    }
                    // Runs after the loop; loadAd never adds to pendingRequests, so the list is
                    // not changed while it is being iterated.
                    pendingRequests.clear()
                }

                // Only the caller is told. Queued requests stay in pendingRequests until another
                // init succeeds or finish clears them.
                override fun onSDKInitFailed(errCode: Int, errMessage: String?) {
                    onFailed.invoke()
                }
            },
        )
    }

    /**
     * 暂停视频广告
     */
    fun pauseVideoAd(
        adPosId: String?,
        mddPlacementId: String?,
        requestId: String?,
    ): ThirdAdInfo? {
        // Returns the ThirdAdInfo taken from the pause result, or null when an id is empty or the
        // platform, processor or pause result is missing.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return null
        }
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        return processor?.pauseVideoInfoFlowAd(requestId)?.thirdAdInfo
    }

    /**
     * Resumes a paused video ad; returns nothing, and any failed lookup is ignored.
     */
    fun playVideoAd(
        adPosId: String?,
        mddPlacementId: String?,
        requestId: String?,
    ) {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.playVideoInfoFlowAd(requestId)
    }

    /**
     * 暂停信息流广告
     */
    fun pauseAd(adPosId: String?, mddPlacementId: String?, requestId: String?) {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.onFlowAdPause(requestId)
    }

    /**
     * 恢复信息流广告
     */
    fun resumeAd(adPosId: String?, mddPlacementId: String?, requestId: String?) {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.onFlowAdResume(requestId)
    }

    /**
     * 查找信息流广告平台
     */
    fun findPlatform(adPosId: String, mddPlacementId: String): InfoFlowAdPlatform? {
        // Two-step lookup: placement key to platform id, then id string to instance. It returns
        // null if the placement was never registered or its platform was never stored, and it does
        // not check isInit.
        val key = buildKey(adPosId, mddPlacementId)
        val adPlatformId = platformIdByKey[key] ?: return null
        return platforms[adPlatformId.toString()]
    }

    /**
     * 检查是否存在指定广告位的平台
     */
    fun hasPlatform(adPosId: String?, mddPlacementId: String?): Boolean =
        !adPosId.isNullOrEmpty() && !mddPlacementId.isNullOrEmpty() &&
            findPlatform(adPosId, mddPlacementId) != null

    /**
     * 检查是否存在信息流广告处理器
     */
    fun hasProcessor(adPosId: String?, mddPlacementId: String?): Boolean {
        // True only once the platform has built a processor for this exact placement.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) {
            return false
        }
        return findPlatform(adPosId, mddPlacementId)
            ?.findInfoFlowAdProcessor(adPosId, mddPlacementId) != null
    }

    /**
     * 请求广告
     */
    fun requestAd(
        mAdPageId: String?,
        adPosId: String?,
        mddPlacementId: String?,
        sceneId: String?,
        pageStartNo: Int,
        adNum: Int,
    ) {
        // A placement with no registered platform drops the request without any queueing or
        // callback.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) {
            return
        }
        val platform = findPlatform(adPosId, mddPlacementId) ?: run {
            return
        }
        // pageStartNo and adNum are passed through unchanged; the fifth value is the same fixed
        // string on every request.
        val requestData = InfoFlowAdRequestData(mAdPageId, sceneId, pageStartNo, adNum, "-1")

        // 平台尚未初始化时先缓存请求，初始化成功后再加载
        if (platform.isInit().not()) {
            // There is no de-duplication, so two identical calls made before init lead to two
            // loads once init succeeds.
            pendingRequests.add(
                PendingRequest(
                    adPosId, mddPlacementId, requestData,
                ),
            )
            return
        }

        // The platform is initialised here, so the request goes straight to the processor.
        loadAd(adPosId, mddPlacementId, requestData)
    }

    /**
     * 加载广告
     */
    fun loadAd(
        adPosId: String?,
        mddPlacementId: String?,
        requestData: InfoFlowAdRequestData,
    ) {
        // No init check is done here; callers rely on requestAd or the init callback to call this
        // only after init. A missing processor drops the request.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)?.let {
            it.loadInfoFlowAd(requestData)
        }
    }

    /**
     * 获取第三方广告信息
     */
    fun getThirdAdInfo(
        adPosId: String?,
        mddPlacementId: String?,
        requestId: String?,
    ): ThirdAdInfo? {
        // Looks up the ad info by request id in the processor's cache; null if any id is empty or
        // a lookup misses.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return null
        }
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        return processor?.getThirdAdInfoByRequestId(requestId)?.thirdAdInfo
    }

    /**
     * 销毁广告
     */
    fun destroyAds(adPosId: String?, mddPlacementId: String?, requestIdList: List<String>?) {
        // Only a null list is rejected; an empty list is still forwarded to the processor.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestIdList == null) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.destroyInfoFlow(requestIdList)
    }

    /**
     * 检查是否已绑定视图
     */
    fun isBoundToView(adPosId: String?, mddPlacementId: String?, requestId: String?): Boolean {
        // Empty ids give true. The != false below also turns a missing platform, processor or
        // answer into true, so false is returned only when the processor explicitly reports false.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return true
        }
        return findPlatform(adPosId, mddPlacementId)
            ?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
            ?.isBindViewByRequestId(requestId) != false
    }

    /**
     * 检查缓存中是否存在广告数据
     */
    fun hasCachedAdData(adPosId: String?, mddPlacementId: String?, requestId: String?): Boolean {
        // Same defaulting as isBoundToView: empty ids or a failed lookup give true. The processor
        // is queried with adPosId and requestId, not the placement id.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            return true
        }
        return findPlatform(adPosId, mddPlacementId)
            ?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
            ?.isExistCacheFlowAdData(adPosId, requestId) != false
    }

    /**
     * 将广告绑定到视图（不带自定义配置）
     */
    fun bindAdToViewSimple(
        requestId: String?,
        frameLayout: String?,
        adPosId: String?,
        mddPlacementId: String?,
        viewCallback: InfoFlowAdCustomLayoutInterface?,
    ): BaseInfoFlowAdData? = bindAdToView(requestId, frameLayout, adPosId, mddPlacementId, viewCallback, null)

    /**
     * 将广告绑定到视图
     */
    fun bindAdToView(
        requestId: String?,
        frameLayout: String?,
        adPosId: String?,
        mddPlacementId: String?,
        viewCallback: InfoFlowAdCustomLayoutInterface?,
        configCallback: InfoFlowAdCustomConfigInterface?,
    ): BaseInfoFlowAdData? {
        // Unlike the other methods, requestId is checked only for null, so an empty string still
        // reaches the processor; frameLayout may be null and is passed on as given.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId == null) {
            return null
        }
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        return processor?.bindInfoFlowAdToView(requestId, frameLayout, viewCallback, configCallback)
    }

    /**
     * 解绑广告视图
     */
    fun unbindAdFromView(adPosId: String?, mddPlacementId: String?, requestId: String?) {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.unBindInfoFlowAdToView(requestId)
    }

    /**
     * 释放所有广告
     */
    fun releaseAllAds(adPosId: String?, mddPlacementId: String?, requestIdList: List<String>?) {
        // As in destroyAds, only a null list stops the call; an empty list is forwarded.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestIdList == null) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.releaseAllInfoFlowAd(requestIdList)
    }

    /**
     * 注册广告状态回调监听器
     */
    fun registerListener(
        adPosId: String?,
        mddPlacementId: String?,
        listener: InfoFlowAdListener,
    ) {
        // If the processor is not built yet, for example during init, the listener is silently not
        // registered; isListenerRegistered can confirm it.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.registerInfoFlowAdStateCallBack(listener)
    }

    /**
     * 检查是否已注册监听器
     */
    fun isListenerRegistered(
        adPosId: String?,
        mddPlacementId: String?,
        listener: InfoFlowAdListener,
    ): Boolean {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return false
        // A missing platform or processor counts as not registered.
        return findPlatform(adPosId, mddPlacementId)
            ?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
            ?.isRegisteredInfoFlowAdStateCallBack(listener) ?: false
    }

    /**
     * 取消注册广告状态回调监听器
     */
    fun unregisterListener(
        adPosId: String?,
        mddPlacementId: String?,
        listener: InfoFlowAdListener,
    ) {
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.unRegisterInfoFlowAdStateCallBack(listener)
    }

    /**
     * 完成广告处理器
     */
    fun finish(activity: Activity?, adPosId: String?, mddPlacementId: String?) {
        // With a null activity the processor is not finished, but the pending queue is still
        // cleared. With a non-null activity and an empty id, the method returns before the clear.
        if (activity != null) {
            if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return
            val platform = findPlatform(adPosId, mddPlacementId)
            platform?.finishInfoFlowAdProcessor(activity, adPosId, mddPlacementId)
        }
        // Clears the queue shared by every placement, so requests still waiting for any platform's
        // init are dropped, not only this placement's.
        pendingRequests.clear()
    }

    /**
     * 移除广告
     */
    fun removeFlowAd(adPosId: String?, mddPlacementId: String?, requestId: String?) {
        // Removes one ad by request id; empty ids or a missing processor make this a no-op.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty() || requestId.isNullOrEmpty()) return
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        processor?.removeInfoFlowAd(requestId)
    }

    /**
     * 销毁所有广告
     */
    fun destroy(adPosId: String?, mddPlacementId: String?): List<String> {
        // Returns the processor's list, or an empty list when ids are empty or the platform or
        // processor is missing. Neither map is changed, so the placement still resolves
        // afterwards.
        if (adPosId.isNullOrEmpty() || mddPlacementId.isNullOrEmpty()) return emptyList()
        val platform = findPlatform(adPosId, mddPlacementId)
        val processor = platform?.findInfoFlowAdProcessor(adPosId, mddPlacementId)
        return processor?.destroy() ?: emptyList()
    }
}
