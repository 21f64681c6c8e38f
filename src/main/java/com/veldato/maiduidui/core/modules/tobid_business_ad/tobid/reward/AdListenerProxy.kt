/*
 * Turns reward video SDK callbacks into calls on the holder's onRewardVideoCallBack and updates
 * the holder's state flags along the way. A successful load takes the first valid cached ad info
 * into holder.windAdInfo and builds mAdInfo from it. Every later click, show, reward, end, failure
 * and close callback carries that mAdInfo. When holder.isInterrupt is set, load success and load
 * failure still reset the holder's state but report nothing. AdProcessor sets that flag through
 * interruptLoadAd.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward

import android.annotation.SuppressLint
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.reward.WMRewardAdListener
import com.velrilio.sdk.reward.WMRewardInfo

@SuppressLint("LongLogTag")
internal class AdListenerProxy(
    private val holder: ToBidRewardVideoHolder,
    val placementId: String,
) : WMRewardAdListener {

    companion object {
        const val TAG = "ToBidRewardAdListenerProxy"
    }

    var mAdInfo: ThirdAdInfo? = null

    /**
     * Stays "-1" until a load error arrives, then holds that error's string form, which is passed
     * to onAdFailed.
     */
    var errorMsg = "-1"


    /**
     * 聚合激励视频点击回调
     */
    override fun onVideoAdClicked(adInfo: AdInfo?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.networkName
        holder.onRewardVideoCallBack?.onAdPlayClicked(holder.rewardVideoParamBean, mAdInfo)
        holder.setTobidAdInfo(null)
    }

    /**
     * 聚合激励视频关闭点击回调
     */
    override fun onVideoAdClosed(adInfo: AdInfo?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.networkName
        holder.isLoading = false
        holder.setTobidAdInfo(null)
        holder.onRewardVideoCallBack?.onAdClosed(holder.rewardVideoParamBean, mAdInfo)
        // This is cleared only after onAdClosed, so the close callback still receives the ad info.
        mAdInfo = null
    }

    /**
     * 聚合激励视频加载失败回调
     */
    override fun onVideoAdLoadError(adInfo: WindMillError?, placementId: String?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.toString()
        errorMsg = adInfo.toString()
        // The holder's state is reset before the interrupt check, so an interrupted holder can be
        // loaded again even though the caller is never told.
        holder.isLoading = false
        holder.setTobidAdInfo(null)
        if (holder.isInterrupt) return
        holder.onRewardVideoCallBack?.onAdFailed(holder.rewardVideoParamBean, errorMsg)
    }

    /**
     * 聚合激励视频加载成功回调
     */
    override fun onVideoAdLoadSuccess(placementId: String?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        holder.windAdInfo?.networkName

        // A null result from checkValidAdCaches is treated as an empty list.
        val adInfos = holder.thirdRewardAd?.checkValidAdCaches()?: emptyList()

        // When no valid cache is found, windAdInfo keeps whatever value it had before, so mAdInfo
        // may be built from an earlier load.
        if (adInfos.isNotEmpty()) {
            holder.windAdInfo = adInfos[0]
        }

        // mAdInfo is null when windAdInfo is null, and then every later callback receives null ad
        // info.
        mAdInfo = holder.windAdInfo?.let {
            ThirdAdInfo(0L, ToBidAdUtil.buildAdFirmInfo(holder.adSeatUuid, it))
        }


        // Clearing this flag lets AdProcessor.checkRewardVideo report the new ad as ready.
        holder.isRewardVideoAdShowed = false
        holder.isLoading = false
        holder.setTobidAdInfo(Unit)
        if (holder.isInterrupt) return
        holder.onRewardVideoCallBack?.onAdLoaded(holder.rewardVideoParamBean, false)
    }


    /**
     * 聚合激励视频播放完成回调
     */
    override fun onVideoAdPlayEnd(adInfo: AdInfo?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.networkName
        holder.setTobidAdInfo(null)
        holder.onRewardVideoCallBack?.onAdPlayEnd(holder.rewardVideoParamBean, mAdInfo)
    }

    /**
     * 聚合激励视频播放失败回调
     */
    override fun onVideoAdPlayError(adInfo: WindMillError?, placementId: String?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        holder.adFirmInfo.mddAdFirmName
        adInfo?.toString()
        holder.setTobidAdInfo(null)
        holder.onRewardVideoCallBack?.onAdPlayFailed(holder.rewardVideoParamBean, mAdInfo, "-1_播放错误")
    }

    /**
     * 聚合激励视频播放开始回调
     */
    override fun onVideoAdPlayStart(adInfo: AdInfo?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.networkName

        holder.isRewardVideoAdShowed = true
        // The eCPM of the ad that actually starts playing overwrites the value in mAdInfo. If
        // adInfo is null, eCPM is set to null.
        mAdInfo?.let { it.eCPM = adInfo?.geteCPM() }
        holder.onRewardVideoCallBack?.onAdShow(holder.rewardVideoParamBean, mAdInfo)

        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        adInfo?.networkName

        holder.isRewardVideoAdShowed = true

        holder.onRewardVideoCallBack?.onAdPlayStart(holder.rewardVideoParamBean, mAdInfo)

    }

    /**
     * 聚合激励视频完成回调
     */
    override fun onVideoRewarded(adInfo: AdInfo?, verify: WMRewardInfo?) {
        holder.adSeatUuid
        holder.rewardVideoParamBean.requestLogId
        holder.onRewardVideoCallBack?.onReward(holder.rewardVideoParamBean, mAdInfo)
    }


}
