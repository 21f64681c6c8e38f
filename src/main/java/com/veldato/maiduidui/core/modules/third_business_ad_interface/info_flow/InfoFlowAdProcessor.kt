/*
 * Runs native info-flow ad loads one at a time. loadInfoFlowAd skips requests that are already
 * bound, loading, queued or cached, then queues a copy built by the subclass. When no load is
 * running, it moves the queue head into currentRequestParameter and passes it to
 * startRequestNativeAd. The subclass reports results through onLoadThirdSuccess or
 * onLoadThirdFail, then calls resetCurrentRequestParam to move on to the next request. Loaded ads
 * live in InfoFlowCachePool under adPid and are bound by request id. The lookup methods write the
 * milliseconds elapsed since dispatch into thirdAdInfo.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import android.app.Activity
import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.cache.InfoFlowCachePool
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo

import java.lang.ref.WeakReference
import java.util.LinkedList

abstract class InfoFlowAdProcessor : InfoFlowAdInterface {

    companion object {
        const val TAG = "InfoFlowAdProcessor"
    }

    /*** 请求队列 ****/
    private val requestLinkedQueue: LinkedList<InfoFlowAdRequestData> = LinkedList()

    /*** 最大缓存数 ****/
    private val MAX_REQUEST_CACHE: Int = 20

    /**
     * Read once from the weak reference at construction; while it is null, bindInfoFlowAdToView
     * returns null without touching the pool.
     */
    var activity: Activity? = null

    /** 广告位id **/
    var adPid: String = "-1"

    /*** 当前请求参数 ****/
    var currentRequestParameter: InfoFlowAdRequestData? = null

    /*** 是否需要开始加载广告 ****/
    private var mIsNeedStartLoadAd: Boolean = true

    /**
     * 是否允许共享缓存池， 所有广告请求都共用一个，还是分开？
     */
    var isAllowShareAdCache: Boolean = false

    /*** 请求状态通知 ****/
    val infoFlowAdObservers: MutableList<InfoFlowAdListener> = mutableListOf()

    /**
     * Dispatch time in milliseconds per request id, set when a request leaves the queue; a missing
     * or null id falls back to now, so the elapsed time comes out as 0.
     */
    private val loadTimeMap = mutableMapOf<String?, Long>()

    constructor(activityRef: WeakReference<Activity>?, adPid: String, isAllowShareAdCache: Boolean) {
        activity = activityRef?.get()
        this.adPid = adPid
        this.isAllowShareAdCache = isAllowShareAdCache
    }

    override fun registerInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener) {
        infoFlowAdObservers.add(infoFlowAdListener)
    }

    override fun isRegisteredInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener): Boolean {
        return infoFlowAdObservers.contains(infoFlowAdListener)
    }

    override fun unRegisterInfoFlowAdStateCallBack(infoFlowAdListener: InfoFlowAdListener) {
        if (infoFlowAdObservers.contains(infoFlowAdListener)) {
            infoFlowAdObservers.remove(infoFlowAdListener)
        }
    }

    override fun isBindViewByRequestId(requestId: String): Boolean {
        // A request id counts as bound when the pool already holds an ad bound to it.
        return InfoFlowCachePool.findFlowAdDataByBindId(requestId) != null
    }

    override fun loadInfoFlowAd(requestParameter: InfoFlowAdRequestData) {

        // A null request id is looked up as "-1"; a request that is already bound needs no new
        // load.
        if (isBindViewByRequestId(requestParameter.requestId ?: "-1")) {
            return
        }
        // Skips duplicates: the request now loading, or one still waiting in the queue.
        if ((currentRequestParameter != null && requestParameter.requestId == currentRequestParameter?.requestId) || isExistRequest(requestParameter.requestId ?: "-1")) {
            return
        }

        val isExistCache = InfoFlowCachePool.isExistCacheFlowAdDataByRequestId(adPid, requestParameter.requestId, isAllowShareAdCache)

        // A cached ad is reported at once as a success with the cache flag set to true, and
        // nothing is queued.
        if (isExistCache) {
            for (infoFlowAdObserver in infoFlowAdObservers) {
                infoFlowAdObserver.onLoadInfoFlowAdSuccess(requestParameter.requestId, requestParameter.pageId, true, null)
            }
            return
        }

        // The base version returns null, so nothing is queued or started unless a subclass
        // overrides it.
        val infoFlowAdRequestData = buildInfoFlowAdRequestData(requestParameter) ?: return

        // offer adds at the tail and poll takes from the head. Once the queue holds more than 20
        // entries, the newest one is dropped before adding, so the queue peaks at 21.
        if (requestLinkedQueue.size > MAX_REQUEST_CACHE) {
            requestLinkedQueue.removeLast()
        }
        requestLinkedQueue.offer(infoFlowAdRequestData)

        // Only the first request after construction, a release or an empty reset starts a load;
        // later ones wait for resetCurrentRequestParam.
        if (mIsNeedStartLoadAd) {
            mIsNeedStartLoadAd = false
            requestNativeAd()
        }
    }

    open fun buildInfoFlowAdRequestData(requestParameter: InfoFlowAdRequestData): InfoFlowAdRequestData? {
        return null
    }

    @Synchronized
    private fun requestNativeAd() {
        // On an empty queue, poll yields null, which is passed on to startRequestNativeAd.
        currentRequestParameter = requestLinkedQueue.poll()
        currentRequestParameter?.apply {
            loadTimeMap[requestId ?: "-1"] = System.currentTimeMillis()
        }
        startRequestNativeAd(currentRequestParameter)
    }

    /**
     * Subclass hook that performs the actual load for the polled request; it may receive null.
     */
    open fun startRequestNativeAd(requestData: InfoFlowAdRequestData?) {

    }

    /**
     * Searches only the waiting requests, not the one currently loading.
     */
    override fun isExistRequest(requestId: String): Boolean {
        for (infoFlowAdRequestData in requestLinkedQueue) {
            if (requestId == infoFlowAdRequestData.requestId) {
                return true
            }
        }
        return false
    }

    override fun isExistCacheFlowAdData(adPid: String, requestId: String?): Boolean {
        return InfoFlowCachePool.isExistCacheFlowAdData(adPid, requestId, isAllowShareAdCache)
    }

    /**
     * Asks the pool to bind a cached adPid ad to this request id and stamps the elapsed time on
     * it; returns null when nothing could be bound.
     */
    override fun bindInfoFlowAdToView(requestId: String, pageId: String?, infoFlowAdCustomInterface: InfoFlowAdCustomInterface?): BaseInfoFlowAdData? {
        return activity?.let { activity ->

            return InfoFlowCachePool.bindCacheFlowAdDataToRequestId(activity, adPid, requestId, pageId, isAllowShareAdCache)?.apply {
                // Example: dispatched at 1000 ms and bound at 1800 ms gives 800; with no recorded
                // time it gives now minus now, which is 0.
                var costTime = loadTimeMap[this.requestId] ?: System.currentTimeMillis()
                costTime = System.currentTimeMillis() - costTime

                this.thirdAdInfo = thirdAdInfo?.also { it.methodHandleTime = costTime } ?: ThirdAdInfo(costTime, null)
            }
        }
    }

    override fun getThirdAdInfoByRequestId(requestId: String): BaseInfoFlowAdData? {
        // Applies the same timing stamp to the ad already bound to this id.
        val baseInfoFlowAdData = InfoFlowCachePool.findFlowAdDataByBindId(requestId)
        return baseInfoFlowAdData?.apply {
            var costTime = loadTimeMap[this.requestId] ?: System.currentTimeMillis()
            costTime = System.currentTimeMillis() - costTime

            this.thirdAdInfo = thirdAdInfo?.also { it.methodHandleTime = costTime } ?: ThirdAdInfo(costTime, null)
        }
    }

    override fun playVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        // Returns the bound ad as it is, with no timing stamp.
        return InfoFlowCachePool.findFlowAdDataByBindId(requestId)
    }

    /**
     * 信息流广告 暂停视频
     * @param requestId String
     * @return BaseInfoFlowAdData?
     */
    override fun pauseVideoInfoFlowAd(requestId: String): BaseInfoFlowAdData? {
        val baseInfoFlowAdData = InfoFlowCachePool.findFlowAdDataByBindId(requestId)
        return baseInfoFlowAdData?.apply {
            var costTime = loadTimeMap[this.requestId] ?: System.currentTimeMillis()
            costTime = System.currentTimeMillis() - costTime

            this.thirdAdInfo = thirdAdInfo?.also { it.methodHandleTime = costTime } ?: ThirdAdInfo(costTime, null)
        }
    }

    override fun onFlowAdPause(requestId: String): BaseInfoFlowAdData? {
        return InfoFlowCachePool.findFlowAdDataByBindId(requestId)
    }

    override fun onFlowAdResume(requestId: String): BaseInfoFlowAdData? {
        return InfoFlowCachePool.findFlowAdDataByBindId(requestId)
    }


    /**
     * Detaches the bound ad's views but leaves the ad in the pool, unlike removeInfoFlowAd.
     */
    override fun unBindInfoFlowAdToView(requestId: String) {
        InfoFlowCachePool.findFlowAdDataByBindId(requestId)?.let {
            if (it.adView?.parent != null) {
                (it.adView?.parent as ViewGroup).removeView(it.adView)
            }
            // The media view is emptied before it is detached from its parent.
            if (it.mediaView is ViewGroup) {
                (it.mediaView as ViewGroup).removeAllViews()
            }
            if (it.mediaView?.parent != null) {
                (it.mediaView?.parent as ViewGroup).removeView(it.mediaView)
            }
        }
    }

    override fun destroyInfoFlow(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        return releaseAllInfoFlowAd(requestIds)
    }

    /**
     * Clears every waiting request whatever ids are passed, and reopens the start gate;
     * currentRequestParameter keeps its value.
     */
    override fun releaseAllInfoFlowAd(requestIds: List<String>): List<BaseInfoFlowAdData>? {
        val destroyAdDatas = mutableListOf<BaseInfoFlowAdData>()
        /**在加载请求， 清空请求队列**/
        requestLinkedQueue.clear()
        mIsNeedStartLoadAd = true

        // For each id, drops the dispatch time and the bound pool entry; removed ads have their
        // views emptied and detached, and are collected into the returned list.
        requestIds.forEach { requestId ->
            loadTimeMap.remove(requestId)
            InfoFlowCachePool.removeCacheBindFlowAdPool(requestId)?.apply {
                destroyAdDatas.add(this)
                if (mediaView is ViewGroup) {
                    (mediaView as ViewGroup).removeAllViews()
                }
                if (mediaView?.parent != null) {
                    (mediaView?.parent as ViewGroup).removeView(mediaView)
                }
                if (adView is ViewGroup) {
                    (adView as ViewGroup).removeAllViews()
                }
                if (adView?.parent != null) {
                    (adView?.parent as ViewGroup).removeView(adView)
                }
            }
        }
        return destroyAdDatas
    }

    /**
     * Removes the bound ad from the pool, clears its views and stamps the elapsed time, but keeps
     * its dispatch time in loadTimeMap.
     */
    override fun removeInfoFlowAd(requestId: String): BaseInfoFlowAdData? {

        var costTime =0L
        return InfoFlowCachePool.removeCacheBindFlowAdPool(requestId)?.apply {

            if (mediaView is ViewGroup) {
                (mediaView as ViewGroup).removeAllViews()
            }
            if (mediaView?.parent != null) {
                (mediaView?.parent as ViewGroup).removeView(mediaView)
            }
            if (adView is ViewGroup) {
                (adView as ViewGroup).removeAllViews()
            }
            if (adView?.parent != null) {
                (adView?.parent as ViewGroup).removeView(adView)
            }

            costTime = loadTimeMap[this.requestId] ?: System.currentTimeMillis()
            costTime = System.currentTimeMillis() - costTime

            thirdAdInfo = thirdAdInfo?.also { it.methodHandleTime = costTime } ?: ThirdAdInfo(costTime, null)
        }
    }

    /**
     * Call after each load ends: with an empty queue it clears the current request and reopens the
     * gate; otherwise it dispatches the next request.
     */
    fun resetCurrentRequestParam(force: Boolean) {
        if (requestLinkedQueue.size == 0) {
            mIsNeedStartLoadAd = true
            currentRequestParameter = null
        } else {
            requestNativeAd()
        }
    }

    /**
     * Tags the ad with the current request's id and page and caches it under adPid; this must run
     * before resetCurrentRequestParam replaces currentRequestParameter.
     */
    fun onLoadThirdSuccess(cacheInfoFlowAd: BaseCacheInfoFlowAd, thirdAdInfo: ThirdAdInfo): ThirdAdInfo {
        cacheInfoFlowAd.requestId = currentRequestParameter?.requestId
        cacheInfoFlowAd.pageId = currentRequestParameter?.pageId

        var costTime = loadTimeMap[currentRequestParameter?.requestId] ?: System.currentTimeMillis()
        costTime = System.currentTimeMillis() - costTime

        thirdAdInfo.methodHandleTime = costTime
        cacheInfoFlowAd.thirdAdInfo = thirdAdInfo

        InfoFlowCachePool.putNativeAdToFlowCachePoolMap(adPid, cacheInfoFlowAd)
        return thirdAdInfo
    }

    /**
     * Returns the elapsed time and the current log id, or "-1" if there is none; nothing is
     * cached.
     */
    fun onLoadThirdFail(): ThirdAdInfo {
        var costTime = loadTimeMap[currentRequestParameter?.requestId] ?: System.currentTimeMillis()
        costTime = System.currentTimeMillis() - costTime
        return ThirdAdInfo(costTime, null, currentRequestParameter?.requestLogId ?: "-1")
    }

    /**
     * Stamps the elapsed time into the ad's thirdAdInfo, creating one if absent, and returns the
     * same object.
     */
    fun onEvent(infoFlowAdData: BaseInfoFlowAdData, eventName: String): BaseInfoFlowAdData {

        var costTime =loadTimeMap[infoFlowAdData.requestId] ?: System.currentTimeMillis()
        costTime = System.currentTimeMillis() - costTime

        infoFlowAdData.thirdAdInfo = infoFlowAdData.thirdAdInfo?.also { it.methodHandleTime = costTime } ?: ThirdAdInfo(costTime, null)
        return infoFlowAdData
    }
}
