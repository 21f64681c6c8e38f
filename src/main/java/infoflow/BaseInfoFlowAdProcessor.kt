/*
 * Runs ad requests one at a time against the shared AdCachePool and hands cached ads back to
 * callers. registerCallback either tells listeners at once when the pool already has an ad, or
 * queues the request that a subclass builds in prepareRequest. advanceQueue makes the head of the
 * queue the current request, records its start time and calls the onCurrentRequestChanged hook.
 * The subclass is expected to store each result with saveCacheAdInfo while that request is still
 * current, then call refreshQueue to move on. Each read method writes the time elapsed since the
 * request's start into thirdAdInfo.methodHandleTime.
 */
package infoflow

import ad.cache.AdCachePool
import ad.model.AdRequestInfo
import ads.AdLoadListener
import ads.AdRequest
import ads.BaseAdData
import ads.AdRequestInfo as CacheInfoFlowAd
import ads.InfoFlowAdManager
import ads.InfoFlowAdRenderer
import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList

/**
 * @describe 信息流广告基础实现类
 */
abstract class BaseInfoFlowAdProcessor(activityRef: WeakReference<Activity>?, adPid: String, isAllowShareAdCache: Boolean) :
    InfoFlowAdManager {
    /**
     * 广告pid
     */
    private var adPid: String = ""

    /**
     * 当前正在请求的广告
     */
    private var currentRequest: AdRequest? = null

    /**
     * 注册的监听器
     */
    private val listeners: MutableList<AdLoadListener> = ArrayList()

    /**
     * 等待请求的广告队列
     */
    private val requestQueue: LinkedList<AdRequest> = LinkedList()

    /**
     * 等待队列最大长度
     */
    private val maxQueueSize = 20

    /**
     * 是否空闲
     */
    private var idle = true

    /**
     * 请求开始时间记录
     */
    private val requestStartTimes = mutableMapOf<String, Long>()

    /**
     * 活动对象
     */
    private var activity: Activity? = null

    /**
     * 是否在不同页面中共享广告的缓存
     */
    private var allowShareAdCache = false

    /**
     * The Activity is read from the weak reference only here, so a null or cleared reference
     * leaves activity null, and createAd then returns null until setActivity supplies one.
     */
    init {
        activity = activityRef?.get()
        this.adPid = adPid
        this.allowShareAdCache = isAllowShareAdCache
    }

    /**
     * 请求成功/失败，刷新队列
     * @param isSuccess 广告数据是否成功加载
     */
    fun refreshQueue(isSuccess: Boolean) {
        // With nothing waiting, the processor goes idle so that the next registerCallback restarts
        // the queue; otherwise the next request becomes current right away.
        if (requestQueue.size == 0) {
            idle = true
            currentRequest = null
        } else {
            advanceQueue()
        }
    }

    override fun removeListener(infoFlowAdListener: AdLoadListener) {
        if (listeners.contains(infoFlowAdListener)) {
            listeners.remove(infoFlowAdListener)
        }
    }

    /**
     * Looks the ad up with getRequestAd rather than removeRequestAd, so its views are detached
     * from their parents but the ad stays in the pool.
     */
    override fun removeAd(requestId: String) {
        AdCachePool.getRequestAd(requestId)?.run {
            adView?.run {
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
            }
            mediaView?.run {
                if (this is ViewGroup) this.removeAllViews()
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }
            }
        }
    }

    override fun registerCallback(requestParameter: AdRequest) {
        // Three early exits: the ad is already in the pool, the request is the current one, or it
        // is already waiting in the queue. A null id is checked as "-1".
        if (hasAd(requestParameter.requestId ?: "-1")) {
            return
        }
        // Both ids are compared as nullable values, so when no request is current, a request with
        // a null id also matches here and is dropped.
        if (requestParameter.requestId == currentRequest?.requestId) return
        if (isAdValid(requestParameter.requestId ?: "-1")) return

        // A ready ad is reported to every listener straight away. Nothing is queued and no start
        // time is recorded in this branch.
        if (AdCachePool.isAdReady(adPid, requestParameter.requestId, allowShareAdCache)) {
            listeners.forEach { listener ->
                listener.onFeedLoad(
                    requestParameter.requestId, requestParameter.pageId, true, null
                )
            }
        } else {
            // prepareRequest in this class returns null, so nothing is queued unless a subclass
            // overrides it.
            var request = prepareRequest(requestParameter) ?: return
            // Trimming happens before the offer and only when size is above 20. A queue of 20
            // therefore grows to 21, and after that each new request replaces the newest waiting
            // one, not the oldest.
            if (requestQueue.size > maxQueueSize) {
                requestQueue.removeLast()
            }
            requestQueue.offer(request)
            // The idle flag lets only the first request start the queue. Later requests wait until
            // refreshQueue advances it.
            if (idle) {
                idle = false
                advanceQueue()
            }
        }
    }

    open fun prepareRequest(requestParameter: AdRequest): AdRequest? {
        return null
    }

    override fun getCachedAd(requestId: String): BaseAdData? {
        return AdCachePool.getRequestAd(requestId)?.apply {
            // If the request started at 1000 ms and this runs at 1350 ms, duration is 350. With no
            // recorded start time, the fallback is now, so duration is 0.
            val requestTime = requestStartTimes[this.requestId] ?: System.currentTimeMillis()
            val duration: Long = System.currentTimeMillis() - requestTime
            // An existing thirdAdInfo is updated in place; only when it is null is a new
            // AdRequestInfo built with the duration.
            thirdAdInfo = thirdAdInfo?.apply {
                methodHandleTime = duration
            } ?: AdRequestInfo(duration, null)
        }
    }

    override fun createAd(
        requestId: String, pageId: String?, infoFlowAdCustomInterface: InfoFlowAdRenderer?
    ): BaseAdData? {
        // Returns null without touching the pool when no activity is set. Otherwise the pool
        // builds or returns the ad for this pid and page, using the sharing flag.
        return activity?.let {
            AdCachePool.obtainCachedAd(it, adPid, requestId, pageId, allowShareAdCache)?.apply {
                val requestTime = requestStartTimes[this.requestId] ?: System.currentTimeMillis()
                val duration: Long = System.currentTimeMillis() - requestTime
                thirdAdInfo = thirdAdInfo?.apply {
                    methodHandleTime = duration
                } ?: AdRequestInfo(duration, null)
            }
        }
    }

    override fun getInfoFlowAd(requestId: String): BaseAdData? {
        // Takes the ad out of the pool and clears and detaches both views, so the caller can
        // attach them to a new parent.
        return AdCachePool.removeRequestAd(requestId)?.apply {
            mediaView?.run {
                if (this is ViewGroup) this.removeAllViews()
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }
            }
            adView?.run {
                if (this is ViewGroup) this.removeAllViews()
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }
            }
            val requestTime = requestStartTimes[this.requestId] ?: System.currentTimeMillis()
            val duration: Long = System.currentTimeMillis() - requestTime
            thirdAdInfo = thirdAdInfo?.apply {
                methodHandleTime = duration
            } ?: AdRequestInfo(duration, null)
        }
    }

    override fun getNativeAd(requestId: String): BaseAdData? {
        return AdCachePool.getRequestAd(requestId)?.apply {
            val requestTime = requestStartTimes[this.requestId] ?: System.currentTimeMillis()
            val duration: Long = System.currentTimeMillis() - requestTime
            thirdAdInfo = thirdAdInfo?.apply {
                methodHandleTime = duration
            } ?: AdRequestInfo(duration, null)
        }
    }

    /**
     * Clears every waiting request and marks the processor idle, while currentRequest is left as
     * it is. The returned list holds only the ids found in the pool, so it is empty for no matches
     * and never null.
     */
    override fun getAdList(requestIds: List<String>): List<BaseAdData>? {
        val list = mutableListOf<BaseAdData>()
        // 重置队列
        requestQueue.clear()
        // 队列重新开始
        idle = true
        requestIds.forEach { requestId ->
            requestStartTimes.remove(requestId) // 移除请求时间
            AdCachePool.removeRequestAd(requestId)?.let {
                list.add(it)
                it.mediaView?.run {
                    if (this is ViewGroup) this.removeAllViews()
                    if (this.parent != null) {
                        (this.parent as ViewGroup).removeView(this)
                    }
                }
                it.adView?.run {
                    if (this is ViewGroup) this.removeAllViews()
                    if (this.parent != null) {
                        (this.parent as ViewGroup).removeView(this)
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns true only while the id is waiting in the queue. The current request has already been
     * polled out of the queue and does not count.
     */
    override fun isAdValid(requestId: String): Boolean {
        for (request in requestQueue) {
            if (requestId == request.requestId) {
                return true
            }
        }
        return false
    }

    /**
     * 计算请求耗时并更新广告信息
     * @param infoFlowAdData 广告数据
     */
    fun applyDuration(
        infoFlowAdData: BaseAdData, eventName: String
    ): BaseAdData {
        val requestTime = requestStartTimes[infoFlowAdData.requestId] ?: System.currentTimeMillis()
        val duration: Long = System.currentTimeMillis() - requestTime
        infoFlowAdData.thirdAdInfo = infoFlowAdData.thirdAdInfo?.apply {
            methodHandleTime = duration
        } ?: AdRequestInfo(duration, null)
        return infoFlowAdData
    }

    /**
     * 构建当前请求的广告信息
     */
    fun buildCurrentAdInfo(): AdRequestInfo {
        // With no current request, the lookup misses, so duration is 0 and requestLogId is empty.
        val requestTime = requestStartTimes[currentRequest?.requestId] ?: System.currentTimeMillis()
        val duration: Long = System.currentTimeMillis() - requestTime
        return AdRequestInfo(
            duration,
            null,
            requestLogId = currentRequest?.requestLogId ?: "",
        )
    }

    /**
     * 保存广告到缓存池并更新请求数据
     * @param cacheInfoFlowAd 广告信息
     * @param thirdAdInfo 三方广告信息
     */
    fun saveCacheAdInfo(
        cacheInfoFlowAd: CacheInfoFlowAd, thirdAdInfo: AdRequestInfo
    ): AdRequestInfo {
        // The ad is tagged with the current request's ids, so this must run before refreshQueue or
        // advanceQueue replaces currentRequest.
        cacheInfoFlowAd.requestId = currentRequest?.requestId
        cacheInfoFlowAd.pageId = currentRequest?.pageId
        val requestTime = requestStartTimes[currentRequest?.requestId] ?: System.currentTimeMillis()
        thirdAdInfo.methodHandleTime = System.currentTimeMillis() - requestTime
        cacheInfoFlowAd.thirdAdInfo = thirdAdInfo
        AdCachePool.putAd(adPid, cacheInfoFlowAd)
        return thirdAdInfo
    }

    /**
     * 当前请求切换时回调，由子类实现
     */
    open fun onCurrentRequestChanged(request: AdRequest?) {

    }

    /**
     * 取出下一条请求并记录开始时间
     */
    @Synchronized
    fun advanceQueue() {
        // poll returns null on an empty queue. In that case currentRequest becomes null and the
        // hook is still called with null.
        currentRequest = requestQueue.poll()
        currentRequest?.let {
            // A null request id is timed under the key "-1", the same key that registerCallback
            // uses in its checks.
            requestStartTimes[it.requestId ?: "-1"] = System.currentTimeMillis()
        }
        onCurrentRequestChanged(currentRequest)
    }

    fun getAdPid(): String {
        return adPid
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setAdPid(adPid: String) {
        this.adPid = adPid
    }

    fun setAllowShareAdCache(allowShareAdCache: Boolean) {
        this.allowShareAdCache = allowShareAdCache
    }

    /**
     * Replaces the current request without recording a start time, so later durations for it fall
     * back to 0 unless a time already exists.
     */
    fun setCurrentRequest(currentRequest: AdRequest?) {
        this.currentRequest = currentRequest
    }

    fun getCurrentRequest(): AdRequest? {
        return currentRequest
    }

    /**
     * Returns the live list, so changes made by the caller affect which listeners registerCallback
     * notifies.
     */
    fun getListeners(): MutableList<AdLoadListener> {
        return listeners
    }

    fun isAllowShareAdCache(): Boolean {
        return allowShareAdCache
    }

    override fun findAd(requestId: String): BaseAdData? {
        return AdCachePool.getRequestAd(requestId)
    }

    /**
     * Only checks the pool; nothing is requested. It uses the pid passed in, not this instance's
     * adPid.
     */
    override fun loadAd(adPid: String, requestId: String?): Boolean {
        return AdCachePool.containsAd(adPid, requestId, allowShareAdCache)
    }

    override fun addListener(infoFlowAdListener: AdLoadListener) {
        listeners.add(infoFlowAdListener)
    }

    override fun getAdDetail(requestId: String): BaseAdData? {
        return AdCachePool.getRequestAd(requestId)
    }

    override fun getExpressAd(requestId: String): BaseAdData? {
        return AdCachePool.getRequestAd(requestId)
    }

    override fun hasAd(requestId: String): Boolean {
        return AdCachePool.getRequestAd(requestId) != null
    }

    /**
     * Delegates to getAdList, so it also empties the waiting queue and resets idle.
     */
    override fun getAdsByIds(requestIds: List<String>): List<BaseAdData>? {
        return getAdList(requestIds)
    }

    /**
     * Only reports whether the listener is already registered; it does not add it.
     */
    override fun tryRegisterListener(infoFlowAdListener: AdLoadListener): Boolean {
        return listeners.contains(infoFlowAdListener)
    }

    companion object {
        const val TAG: String = "InfoFlowAdProcessor"
    }
}
