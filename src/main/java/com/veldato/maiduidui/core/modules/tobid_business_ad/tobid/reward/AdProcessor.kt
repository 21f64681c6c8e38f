/*
 * Manages reward video ads for one activity. buildRewardVideoHolder creates a holder with a loader
 * wired to an AdListenerProxy and records the holder under its ad id. loadRewardVideo starts a
 * load and returns a request log id, checkRewardVideo reports whether the ad is ready,
 * showRewardVideo plays it, and destroyReward destroys every recorded ad. The registered callback
 * is copied into a holder only when its loader is created or when it is shown. Each method that
 * takes a holder casts it to ToBidRewardVideoHolder, so any other RewardVideoHolder type throws.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward

import android.app.Activity
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdStatus
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor
import app.common2.DebugLog
import java.lang.ref.WeakReference
import java.util.LinkedList

class AdProcessor(
    private val activityRef: WeakReference<Activity?>?,
    private val config: ProcessorExtConfig,
) : RewardVideoAdProcessor {

    private var mOnRewardVideoCallBack: OnRewardVideoCallBack? = null

    /**
     * Keyed by the ad id given to buildRewardVideoHolder, each queue holds at most 30 holders,
     * oldest first, for destroyReward to clean up.
     */
    private val tempRewardVideoHolderMap = mutableMapOf<String, LinkedList<RewardVideoHolder?>>()

    companion object {
        const val TAG = "ToBidRewardAdProcessor"
    }


    override fun showRewardVideo(activity: Activity, holder: RewardVideoHolder?) {
        holder?.run {
            val toBidRewardVideoHolder = this as ToBidRewardVideoHolder
            // Marking the ad as shown before it plays makes checkRewardVideo report it as not
            // ready. It also makes the next loadRewardVideo destroy this ad.
            this.isRewardVideoAdShowed = true
            this.onRewardVideoCallBack = mOnRewardVideoCallBack
            // If no ad object exists, nothing is shown and no callback fires, yet the holder is
            // still marked as shown.
            toBidRewardVideoHolder.thirdRewardAd?.show(activity, null)
            DebugLog.e(
                TAG, "展示广告，" + "Ad对象:" + toBidRewardVideoHolder.thirdRewardLoader
            )
        }
    }

    override fun showRewardVideo(holder: RewardVideoHolder?) {

    }

    override fun registerOnRewardVideoListener(
        mOnRewardVideoCallBack: OnRewardVideoCallBack?
    ) {
        this.mOnRewardVideoCallBack = mOnRewardVideoCallBack
    }

    override fun unRegisterOnRewardVideoListener() {
        this.mOnRewardVideoCallBack = null
    }


    /**
     * The ad is reported ready only when a loader exists, tobidAdInfo is set and the ad has not
     * been shown. For example, right after a successful load the status is (isLoading, true,
     * placementId, mddAdFirmId). After showRewardVideo it is (isLoading, false, placementId,
     * "-1").
     */
    override fun checkRewardVideo(rewardVideoHolder: RewardVideoHolder?): RewardVideoAdStatus {
        rewardVideoHolder?.let {
            val toBidRewardVideoHolder = it as ToBidRewardVideoHolder
            if (toBidRewardVideoHolder.thirdRewardLoader != null) {
                return if (toBidRewardVideoHolder.tobidAdInfo != null && !it.isRewardVideoAdShowed) {
                    it.isLoading
                    it.isRewardVideoAdShowed
                    RewardVideoAdStatus(
                        it.isLoading,
                        true,
                        toBidRewardVideoHolder.adFirmInfo.adPlacementId,
                        toBidRewardVideoHolder.mddAdFirmId
                    )
                } else {
                    RewardVideoAdStatus(
                        it.isLoading,
                        false,
                        toBidRewardVideoHolder.adFirmInfo.adPlacementId,
                        "-1"
                    )
                }
            } else {
                return RewardVideoAdStatus(
                    it.isLoading,
                    false,
                    toBidRewardVideoHolder.adFirmInfo.adPlacementId,
                    "-1"
                )
            }
        }
        // A null holder gets an all-negative status with "-1" ids.
        return RewardVideoAdStatus(false, false, "-1", "-1")

    }

    override fun buildRewardVideoHolder(userUuid: String, adPid: String): RewardVideoHolder? {

        // Without a live activity, no loader is created and the holder is not recorded, so null is
        // returned.
        val activity = activityRef?.get()
        val toBidRewardVideoHolder = ToBidRewardVideoHolder(adPid)
        if (activity != null) {
            createRewardVideoLoader(toBidRewardVideoHolder)
            putRewardVideoToTempMap(adPid, toBidRewardVideoHolder)
            return toBidRewardVideoHolder
        }
        return null
    }

    /**
     * Returns null when the activity is gone, the holder is null or a load is already running.
     * Otherwise it returns the new request log id.
     */
    override fun loadRewardVideo(rewardVideoHolder: RewardVideoHolder?): String? {


        val activity = activityRef?.get()
        if (activity == null || rewardVideoHolder == null) {
            return null
        }
        val toBidRewardVideoHolder = rewardVideoHolder as ToBidRewardVideoHolder
        if (rewardVideoHolder.isLoading) {
            DebugLog.e(TAG, "调用 loadRewardVideo 正在加载中...")
            return null
        }
        if (rewardVideoHolder.isRewardVideoAdShowed) {
            toBidRewardVideoHolder.thirdRewardAd?.destroy()
            toBidRewardVideoHolder.thirdRewardAd = null
        }
        // isHadLoaded is true after any earlier load, so every load except the first builds a
        // fresh loader and AdListenerProxy. The new proxy starts with mAdInfo null and errorMsg
        // "-1".
        if (toBidRewardVideoHolder.thirdRewardLoader == null || rewardVideoHolder.isHadLoaded) {
            createRewardVideoLoader(toBidRewardVideoHolder)
        }

        // Any previous ad object is destroyed before it is replaced, so only one ad object per
        // holder stays alive.
        toBidRewardVideoHolder.thirdRewardAd?.destroy()
        toBidRewardVideoHolder.thirdRewardAd =
            toBidRewardVideoHolder.thirdRewardLoader?.loadAd(activity)
        rewardVideoHolder.isLoading = true
        rewardVideoHolder.isHadLoaded = true
        // Clearing the interrupt lets the listener proxy deliver results for this load.
        rewardVideoHolder.isInterrupt = false
        rewardVideoHolder.rewardVideoParamBean.requestLogId = AdUtil.getRequestLogId()
        DebugLog.e(
            TAG, "调用 loadRewardVideo，" + " Ad对象:" + toBidRewardVideoHolder.thirdRewardLoader + "，requestLogId:" + rewardVideoHolder.rewardVideoParamBean.requestLogId
        )
        return rewardVideoHolder.rewardVideoParamBean.requestLogId

    }

    /**
     * Setting isLoading to false lets a new load start at once. Setting isInterrupt makes
     * AdListenerProxy hold back the pending load's success or failure callback until the next
     * loadRewardVideo clears the flag.
     */
    override fun interruptLoadAd(holder: RewardVideoHolder?) {
        holder?.let {
            it.isLoading = false
            it.isInterrupt = true
        }
    }

    override fun destroyReward() {
        DebugLog.e(TAG, "destroyReward")
        for (entry in tempRewardVideoHolderMap.entries) {
            val list = entry.value
            // The loop polls exactly size times, which empties each queue as its ads are
            // destroyed.
            for (i in 0 until list.size) {
                val rewardVideoHolder = list.poll() as ToBidRewardVideoHolder?
                rewardVideoHolder?.let {
                    it.thirdRewardAd?.destroy()
                }
                rewardVideoHolder?.let {
                    it.thirdRewardAd = null
                }
            }
        }
        tempRewardVideoHolderMap.clear()
    }

    /**
     * The proxy receives the holder itself, so every SDK callback updates this same holder. The
     * callback is the one registered at this moment, so registering later does not reach this
     * holder until it is shown or gets a new loader.
     */
    private fun createRewardVideoLoader(holder: ToBidRewardVideoHolder?) {
        holder?.let {
            val adListenerProxy = AdListenerProxy(it, it.adSeatUuid)
            it.onRewardVideoCallBack = mOnRewardVideoCallBack
            it.thirdRewardLoader = ToBidRewardAdLoader(
                it.adSeatUuid,
                adListenerProxy,
                config.disableRequestSourceList
            )
            DebugLog.e(TAG, "创建广告，id:${it.adSeatUuid}，Ad对象:${it.thirdRewardLoader}")
        }
    }

    private fun putRewardVideoToTempMap(adPid: String, holder: ToBidRewardVideoHolder?) {
        holder?.run {

            var linkedList = tempRewardVideoHolderMap[adPid]
            if (linkedList == null) {
                linkedList = LinkedList()
            }
            // When the queue is full, the oldest holder is dropped without being destroyed. For
            // example, with 30 entries a new holder replaces the first and the size stays 30. The
            // removal also happens when the holder is already queued, leaving 29.
            if (linkedList.size >= 30) {
                linkedList.removeFirst()
            }
            if (!linkedList.contains(this)) {
                linkedList.offer(this)
            }
            tempRewardVideoHolderMap[adPid] = linkedList
        }
    }

}
