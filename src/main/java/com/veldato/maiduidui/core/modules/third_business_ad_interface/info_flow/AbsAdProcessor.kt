/*
 * Queues info-flow ad requests for one ad slot id and runs them one at a time through subclass
 * hooks, keeping loaded and bound ads in a NativeAdCachePool. loadInfoFlowAd drops requests that
 * are already bound, in flight, queued or answerable from cache, asks buildInfoFlowAdRequestData
 * for the outgoing request, queues it and, when no load chain is running, calls
 * startRequestNativeAd. A subclass reports results through onLoadThirdSuccess or onLoadThirdFail
 * and then calls resetCurrentRequestParam, which starts the next queued request or marks the chain
 * idle. Start times kept per request id become a handle time stamped on the ads that later calls
 * return.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import android.app.Activity
import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.cache.NativeAdCachePool
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo

import java.lang.ref.WeakReference
import java.util.LinkedList

abstract class AbsAdProcessor(
    weakActivity: WeakReference<Activity?>?,
    adPid: String,
    isAllowShareAdCache: Boolean
) : InfoFlowAdProcessor {
    /**
     * Starts at "-1" but the init block overwrites it with the constructor argument.
     */
    var adPid = "-1"
    private val activityRef: WeakReference<Activity?>? = weakActivity
    val activity: Activity?
        get() = activityRef?.get()

    var isAllowShareAdCache = false
    /**
     * In this class observers are notified only when a request is answered from cache.
     */
    val infoFlowAdObservers: MutableList<InfoFlowAdListener> = ArrayList()
    /**
     * Pending requests, with the head run next and the tail dropped first when the queue is full.
     */
    private val requestLinkedQueue = LinkedList<InfoFlowAdRequestData?>()
    private val MAX_REQUEST_CACHE = 20
    /**
     * True while no load is running, so the next loadInfoFlowAd call must start the chain itself.
     * Otherwise queued requests wait for resetCurrentRequestParam.
     */
    private var mIsNeedStartLoadAd = true

    /**
     * The request in flight, whose id and page id onLoadThirdSuccess and onLoadThirdFail attach to
     * their results, so it must not change before those are called.
     */
    var currentRequestParameter: InfoFlowAdRequestData? = null
    /**
     * Request id to start time in milliseconds, filled when a request leaves the queue.
     */
    private val loadTimeMap: MutableMap<String, Long> = LinkedHashMap()
    private val cachePool = NativeAdCachePool()

    init {
        // The activity is only held weakly, so a cached processor does not keep a finished
        // activity alive. It reads null once the reference is cleared.
        this.adPid = adPid
        this.isAllowShareAdCache = isAllowShareAdCache
    }

    /**
     * 请求第三方Api获取广告
     */
    open fun startRequestNativeAd(requestData: InfoFlowAdRequestData?) {
    }

    /**
     * Poll returns null on an empty queue, and startRequestNativeAd is still called with null
     * then.
     */
    @Synchronized
    private fun requestNativeAd() {
        currentRequestParameter = requestLinkedQueue.poll()
        if (currentRequestParameter != null) {
            // A request without an id is timed under the key "-1".
            loadTimeMap[if (currentRequestParameter!!.requestId == null) "-1" else currentRequestParameter!!.requestId!!] =
                System.currentTimeMillis()
        }
        startRequestNativeAd(currentRequestParameter)
    }

    override fun onFlowAdPause(requestId: String): BaseInfoFlowAdData? {
        return cachePool.findBindingAdByRequestId(requestId)
    }

    override fun onFlowAdResume(requestId: String): BaseInfoFlowAdData? {
        return cachePool.findBindingAdByRequestId(requestId)
    }

    override fun playVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        return cachePool.findBindingAdByRequestId(requestId)
    }

    override fun pauseVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        val infoFlowAdData = cachePool.findBindingAdByRequestId(requestId)
        if (infoFlowAdData != null) {
            // A missing start time falls back to now, giving a handle time of 0. For an ad whose
            // request started at 1000 ms and is read at 1350 ms, 350 is stored.
            // getThirdAdInfoByRequestId and onEvent stamp the same way, creating a ThirdAdInfo
            // when the ad has none.
            val loadTime: Long = loadTimeMap[infoFlowAdData.requestId] ?: System.currentTimeMillis()
            val handleTime: Long = System.currentTimeMillis() - loadTime
            val ad = if (infoFlowAdData.thirdAdInfo != null) {
                infoFlowAdData.thirdAdInfo!!.methodHandleTime = handleTime
                infoFlowAdData.thirdAdInfo
            } else {
                ThirdAdInfo(handleTime, null)
            }
            infoFlowAdData.thirdAdInfo = ad
        }
        return infoFlowAdData
    }

    override fun isExistRequest(requestId: String): Boolean {
        for (requestData in requestLinkedQueue) {
            // Scans only the pending queue, not the request in flight.
            if (requestId == requestData!!.requestId) {
                return true
            }
        }
        return false
    }

    override fun isBindViewByRequestId(requestId: String): Boolean {
        val infoFlowAdData = cachePool.findBindingAdByRequestId(requestId)
        return if (infoFlowAdData != null) true else false
    }

    override fun loadInfoFlowAd(requestParameter: InfoFlowAdRequestData) {
        // An ad already bound to this id needs no new load.
        if (isBindViewByRequestId(requestParameter.requestId ?: "-1")) {
            return
        }
        // Skips a request whose id is in flight or already queued, so each id is loaded at most
        // once at a time.
        if ((currentRequestParameter != null && requestParameter.requestId == currentRequestParameter?.requestId) || isExistRequest(requestParameter.requestId ?: "-1")) {
            return
        }
        val isExistCacheAd = cachePool.isExistCacheFlowAdDataByRequestId(
            adPid, requestParameter.requestId, isAllowShareAdCache
        )
        // A cached ad satisfies the request without a network call, and observers are told it came
        // from cache through the true flag.
        if (isExistCacheAd) {
            for (observer in infoFlowAdObservers) {
                observer.onLoadInfoFlowAdSuccess(
                    requestParameter.requestId, requestParameter.pageId, true,
                    null
                )
            }
            return
        }
        // The subclass may return null to drop the request entirely.
        val param = buildInfoFlowAdRequestData(requestParameter)
            ?: return
        // When more than 20 are pending the newest queued one is discarded before adding, so the
        // queue holds at most 21 entries.
        if (requestLinkedQueue.size > MAX_REQUEST_CACHE) {
            requestLinkedQueue.removeLast()
        }
        requestLinkedQueue.offer(param)
        // Only the first request after idle starts loading, and later ones are picked up through
        // resetCurrentRequestParam.
        if (mIsNeedStartLoadAd) {
            mIsNeedStartLoadAd = false
            requestNativeAd()
        }
    }

    override fun bindInfoFlowAdToView(
        requestId: String,
        listPosTag: String?,
        layout: InfoFlowAdCustomLayoutInterface?,
        config: InfoFlowAdCustomConfigInterface?
    ): BaseInfoFlowAdData? {
        val currentActivity = activity
        // Binding needs a live activity, so null is returned once the weak reference is cleared.
        if (currentActivity != null) {
            val adData = cachePool.bindCacheFlowAdDataToRequestId(
                currentActivity, adPid, requestId, listPosTag, isAllowShareAdCache
            )
            // If nothing was bound adData is null, and a handle time is still computed but only
            // returned null.
            val loadTime: Long = loadTimeMap[adData?.requestId] ?: System.currentTimeMillis()
            val handleTime: Long = System.currentTimeMillis() - loadTime
            var ad: ThirdAdInfo?
            if (adData?.thirdAdInfo != null) {
                adData?.thirdAdInfo!!.methodHandleTime = handleTime
                ad = adData.thirdAdInfo
            } else {
                ad = ThirdAdInfo(handleTime, null)
            }
            if (adData != null) {
                adData!!.thirdAdInfo = ad
            }
            return adData
        }
        return null
    }

    override fun unBindInfoFlowAdToView(requestId: String) {
        val adData = cachePool.findBindingAdByRequestId(requestId)
        if (adData != null) {
            // Detaches the views from their parents but leaves the ad in the binding map, so it
            // can still be found and bound again.
            if (adData.adView?.parent != null) {
                (adData.adView?.parent as ViewGroup).removeView(adData.adView)
            }
            // Media children are cleared before the media view itself is detached.
            if (adData.mediaView is ViewGroup) {
                (adData.mediaView as ViewGroup).removeAllViews()
            }
            if (adData.mediaView?.parent != null) {
                (adData.mediaView?.parent as ViewGroup).removeView(adData.mediaView)
            }
        }
    }

    override fun releaseAllInfoFlowAd(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        val adDataList: MutableList<BaseInfoFlowAdData> = ArrayList()
        // Clears every pending request, not only the given ids, and reopens the load gate.
        requestLinkedQueue.clear()
        mIsNeedStartLoadAd = true
        for (requestId in requestIds) {
            loadTimeMap.remove(requestId)
            val adData = cachePool.removeBindingAdByRequestId(requestId)
            if (adData != null) {
                adData.onAdViewDestroy()
                adData.onAdDestroy()
                adDataList.add(adData)
            }
        }
        return adDataList
    }

    override fun destroyInfoFlow(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        return releaseAllInfoFlowAd(requestIds)
    }

    override fun removeInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        // Unlike releaseAllInfoFlowAd, this destroys only the ad view and not the ad.
        val nativeAdData = cachePool.removeBindingAdByRequestId(requestId)
        if (nativeAdData != null) {
            nativeAdData.onAdViewDestroy()
            onEvent(nativeAdData, "removeAd")
        }
        return nativeAdData
    }

    override fun registerInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener) {
        infoFlowAdObservers.add(infoFlowAdListener)
    }

    override fun unRegisterInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener) {
        if (infoFlowAdObservers.contains(infoFlowAdListener)) {
            infoFlowAdObservers.remove(infoFlowAdListener)
        }
    }

    override fun isRegisteredInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener): Boolean {
        return infoFlowAdObservers.contains(infoFlowAdListener)
    }

    override fun getThirdAdInfoByRequestId(requestId: String): BaseInfoFlowAdData? {
        val adData = cachePool.findBindingAdByRequestId(requestId)
        if (adData != null) {
            val loadTime: Long = loadTimeMap[adData.requestId] ?: System.currentTimeMillis()
            val handleTime: Long = System.currentTimeMillis() - loadTime
            val ad = if (adData.thirdAdInfo != null) {
                adData.thirdAdInfo!!.methodHandleTime = handleTime
                adData.thirdAdInfo
            } else {
                ThirdAdInfo(handleTime, null)
            }
            adData.thirdAdInfo = ad
        }
        return adData
    }

    open fun buildInfoFlowAdRequestData(requestParameter: InfoFlowAdRequestData): InfoFlowAdRequestData? {
        return null
    }

    override fun isExistCacheFlowAdData(
        adPid: String,
        listPosTag: String?
    ): Boolean {
        return cachePool.isExistCacheFlowAdData(adPid, listPosTag, isAllowShareAdCache)
    }

    fun onEvent(infoFlowAdData: BaseInfoFlowAdData, eventName: String): BaseInfoFlowAdData {
        val loadTime: Long = loadTimeMap[infoFlowAdData.requestId] ?: System.currentTimeMillis()
        val handleTime: Long = System.currentTimeMillis() - loadTime
        val ad = if (infoFlowAdData.thirdAdInfo != null) {
            infoFlowAdData.thirdAdInfo!!.methodHandleTime = handleTime
            infoFlowAdData.thirdAdInfo
        } else {
            ThirdAdInfo(handleTime, null)
        }
        infoFlowAdData.thirdAdInfo = ad
        return infoFlowAdData
    }

    fun onLoadThirdFail(): ThirdAdInfo {
        // Failure is timed against the request in flight, and the log id falls back to "-1".
        val loadTime: Long =
            loadTimeMap[currentRequestParameter?.requestId] ?: System.currentTimeMillis()
        val handleTime: Long = System.currentTimeMillis() - loadTime
        return ThirdAdInfo(
            handleTime, null, currentRequestParameter?.requestLogId ?: "-1"
        )
    }

    fun onLoadThirdSuccess(
        cacheInfoFlowAd: BaseCacheInfoFlowAd,
        thirdAdInfo: ThirdAdInfo
    ): ThirdAdInfo {
        // Tags the loaded ad with the in-flight request so it can later be bound by that id.
        cacheInfoFlowAd.setRequestId(currentRequestParameter?.requestId)
        cacheInfoFlowAd.setPageId(currentRequestParameter?.pageId)
        val loadTime: Long =
            loadTimeMap[currentRequestParameter?.requestId] ?: System.currentTimeMillis()
        thirdAdInfo.methodHandleTime = System.currentTimeMillis() - loadTime

        cacheInfoFlowAd.setThirdAdInfo(thirdAdInfo)
        // Stored under adPid, so any request for this slot can take it from the cache.
        cachePool.putNativeAdToFlowCachePoolMap(adPid, cacheInfoFlowAd)
        return thirdAdInfo
    }

    override fun destroy(): List<String?> {
        requestLinkedQueue.clear()
        mIsNeedStartLoadAd = true
        loadTimeMap.clear()
        val list: MutableList<String?> = ArrayList()
        // Bound ads are destroyed and their ids returned, with a null id reported as an empty
        // string.
        val nativeList = cachePool.clearAllBindingAd()
        for (baseNativeAdData in nativeList) {
            list.add(baseNativeAdData.requestId ?: "")
            baseNativeAdData.onAdViewDestroy()
            baseNativeAdData.onAdDestroy()
        }
        // Unbound cached ads are destroyed too, leaving the pool empty.
        val cachePoolMap = cachePool.clearAllCacheAd()
        for ((_, value) in cachePoolMap) {
            for (cacheInfoFlowAd in value) {
                cacheInfoFlowAd!!.destroy()
            }
        }
        return list
    }

    fun resetCurrentRequestParam(isRemoveAdFlag: Boolean) {
        // With nothing queued the chain goes idle so the next load starts it again, or else the
        // next queued request starts immediately.
        if (requestLinkedQueue.size == 0) {
            mIsNeedStartLoadAd = true
            currentRequestParameter = null
            return
        }
        requestNativeAd()
    }

    companion object {
        const val TAG: String = "InfoFlowAdProcessor"
    }
}
