/*
 * Manages reward-video sessions for ad placements on top of the UMT SDK, keyed by placement id.
 * obtainHolder hands out a session, either reusing one from RewardVideoCachePool or building a
 * fresh request. getLogId starts a load and returns a request log id, showAd displays the loaded
 * ad, and RewardAdListenerProxy feeds the SDK's results back into the session flags that
 * getAdStatus reads. Each session handed out is also kept in holderCache, so init can later
 * destroy shown ads and return the rest to the pool.
 */
package ad.adapter

import android.app.Activity
import ad.cache.RewardVideoCachePool
import ad.sdk.AdDeviceHelper
import ad.ubix.UbixAdUtil
import app.common2.DebugLog
import com.ubimax.api.UMTAdConfig
import rewardvideo.RewardVideoAdManager
import rewardvideo.RewardVideoAdStatus
import rewardvideo.RewardVideoHolder
import rewardvideo.RewardVideoListener
import java.lang.ref.WeakReference
import java.util.LinkedList

class RewardAdProcessor(private val activityRef: WeakReference<Activity>?): RewardVideoAdManager {
    companion object {
        private const val TAG  = "UbixRewardAdProcessor"
    }
    /**
     * Per placement, up to 30 sessions handed out by obtainHolder, oldest first.
     */
    private val holderCache = mutableMapOf<String, LinkedList<RewardVideoHolder>>()
    private var listener: RewardVideoListener? = null

    /**
     * There are three outcomes. No holder gives all "-1". A holder without a built request reports
     * only its isLoaded flag. A holder with a request is not ready when it has no listener2 or was
     * already shown; otherwise it reports isLoaded plus the firm id from the loaded ad's network
     * info, or "-1" when there is none.
     */
    override fun getAdStatus(rewardVideoHolder: RewardVideoHolder?): RewardVideoAdStatus {
        if(null != rewardVideoHolder){
            val proxyHolder = (rewardVideoHolder as RewardAdSession)
            proxyHolder.getAdInfo()?.let { dspAdRequestImpl->
                if (proxyHolder.getListener2() == null || rewardVideoHolder.isShown){
                    DebugLog.printDebug(TAG,"广告未加载成功或已经展示了，Ad对象:${dspAdRequestImpl}，是否Loading:${rewardVideoHolder.isLoaded} ")
                    return RewardVideoAdStatus(false,false,rewardVideoHolder.adSeatUuid, "-1")
                }
                DebugLog.printDebug(TAG,"Ad对象 :${dspAdRequestImpl}，是否Loading:${rewardVideoHolder.isLoaded} ， 是否展示过：${rewardVideoHolder.isShown}")
                val isAdReady = rewardVideoHolder.isLoaded
                var configId = "-1"
                proxyHolder.getRewardAd()?.adnInfo?.let {
                    configId = UbixAdUtil.getFirmId(it) ?: "-1"
                }
                return RewardVideoAdStatus(isAdReady,true,rewardVideoHolder.adSeatUuid,configId)
            }
            val isLoadingRewardVideo = rewardVideoHolder.isLoaded
            return RewardVideoAdStatus(isLoadingRewardVideo,false,rewardVideoHolder.adSeatUuid, "-1")
        }
        return RewardVideoAdStatus(false,false,"-1","-1")
    }

    override fun loadAd(rewardVideoHolder: RewardVideoHolder?) {
    }

    override fun getLogId(rewardVideoHolder: RewardVideoHolder?): String?{
        activityRef?.get()?.let { activity->
            if(null != rewardVideoHolder) {
                val proxyHolder = (rewardVideoHolder as RewardAdSession)
                // Returns null while a previous request is still in flight, so repeated calls
                // don't stack loads.
                if(rewardVideoHolder.isLoaded) {
                    DebugLog.printDebug(TAG,"调用 loadRewardVideo 正在加载中...")
                    return null
                }
                if(rewardVideoHolder.isShown) {
                    proxyHolder.getRewardAd()?.destroy()
                    proxyHolder.setRewardAd(null)
                }
                if(proxyHolder.getAdInfo() == null || rewardVideoHolder.isClosed)
                    createAd(proxyHolder)
                proxyHolder.getAdInfo()?.loadRewardAd2(activity)
                rewardVideoHolder.isLoaded = true
                // Setting isClosed makes the next call rebuild the request through createAd unless
                // the flag is cleared first; isRewarded is reset so the proxy reports this load's
                // result.
                rewardVideoHolder.isClosed = true
                rewardVideoHolder.isRewarded = false
                rewardVideoHolder.paramBean.requestLogId = AdDeviceHelper.buildDeviceTag()
                DebugLog.printDebug(TAG,"调用 loadRewardVideo， Ad对象:${proxyHolder.getAdInfo()}"+"，requestLogId:${rewardVideoHolder.paramBean.requestLogId}")
                return rewardVideoHolder.paramBean.requestLogId
            }
        }
        return null
    }

    override fun obtainHolder(userUuid: String, adPid: String): RewardVideoHolder? {
        val activity = activityRef?.get()
        if(null  != activity) {
            val proxyCache = RewardAdSession(adPid)
            // A pooled session is reused as it is; only a new session gets a request built by
            // createAd.
            RewardVideoCachePool.pollRewardVideo(adPid)?.let {
                cacheHolder(adPid,it as RewardAdSession)
                return it
            } ?: kotlin.run {
                createAd(proxyCache)
                cacheHolder(adPid,proxyCache)
                return proxyCache
            }
        }
        return  null
    }

    override fun setListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    override fun showAd(activity: Activity, rewardVideoHolder: RewardVideoHolder?) {
        if(null != rewardVideoHolder ) {
            val proxyHolder = (rewardVideoHolder as RewardAdSession)
            rewardVideoHolder.isShown = true
            // The listener is attached at show time, so callbacks reach the one most recently
            // passed to setListener.
            rewardVideoHolder.listener = this.listener
            proxyHolder.getRewardAd()?.show(activity)
            DebugLog.printDebug(TAG,"展示广告，Ad对象:${proxyHolder.getAdInfo()}")
        }
    }

    override fun init() {
        DebugLog.printDebug(TAG,"destroyReward")
        // Empties every cached list, destroying shown ads and returning unshown sessions to
        // RewardVideoCachePool for a later obtainHolder; the map keys stay behind with empty
        // lists.
        holderCache.forEach { (placementId,holderArray) ->
            for (i in 0 until holderArray.size) {
                val rewardAdSession = holderArray.poll() as RewardAdSession?
                if (rewardAdSession?.isShown == true) {
                    rewardAdSession.getRewardAd()?.destroy()
                    rewardAdSession.setRewardAd(null)
                } else {
                    RewardVideoCachePool.putRewardVideo(placementId, rewardAdSession)
                }
            }
        }
    }

    override fun release() {
        listener = null
    }
    /**
     * isRewarded makes the listener proxy skip its load and error reports; isLoaded is cleared so
     * getLogId will start a new request.
     */
    override fun destroyHolder(rewardVideoHolder: RewardVideoHolder?) {
        rewardVideoHolder?.apply {
            isLoaded = false
            isRewarded = true
        }
    }

    /**
     * Does nothing without a live Activity; the new listener proxy captures the session, and the
     * slot id is the session's adSeatUuid.
     */
    private fun createAd(rewardVideoHolder: RewardAdSession?){
        activityRef?.get()?.let { activity->
            rewardVideoHolder?.let {
                val rewardVideoListenerProxy = RewardAdListenerProxy(it,it.adSeatUuid)
                it.listener = this.listener
                val adParams = UMTAdConfig.Builder().setSlotId(it.adSeatUuid).build()
                val adInfo = RewardAdRequest(adParams, rewardVideoListenerProxy)
                it.setAdInfo(adInfo)
                DebugLog.printDebug(TAG,"创建广告，id:${it.adSeatUuid}，Ad对象:${it.getAdInfo()}")
            }
        }
    }
    private fun cacheHolder(adPid: String,holder : RewardAdSession?){
        holder?.apply {
            var hoderLink = holderCache[adPid]
            if(hoderLink == null) hoderLink = LinkedList<RewardVideoHolder>()
            // At 30 entries the oldest is dropped first, so a 31st holder leaves 30; this also
            // happens when the holder is already listed, which leaves 29.
            if(hoderLink.size >= 30) hoderLink.removeFirst()
            if(!hoderLink.contains(holder)) hoderLink.offer(holder)
            holderCache[adPid] = hoderLink
        }
    }
}
