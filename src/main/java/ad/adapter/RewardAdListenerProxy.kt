/*
 * Receives the SDK's reward-ad callbacks for one placement and turns each into state changes on
 * the shared RewardAdSession plus a call on that session's listener. onAdLoaded stores the loaded
 * ad and builds adData, which the later callbacks pass along. onError, onAdDismiss and onAdClick
 * reset the load result, and the dismiss and click paths also clear the placement's entries in
 * RewardVideoCachePool.
 */
package ad.adapter

import android.annotation.SuppressLint
import ad.cache.RewardVideoCachePool
import ad.model.AdRequestInfo
import ad.ubix.UbixAdUtil
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTRewardAd
import com.ubimax.api.bean.UMTRewardAdListener

@SuppressLint("LongLogTag")
class RewardAdListenerProxy(private val holder: RewardAdSession, val placementId:String) : UMTRewardAdListener() {
    companion object {
        private const val TAG = "UbixRewardAdListenerProxy"
    }
    /**
     * Built from the loaded ad's network info in onAdLoaded and cleared on dismiss, so callbacks
     * after dismissal pass null.
     */
    var adData: AdRequestInfo? = null
    /**
     * Holds the string form of the last error; a null error becomes the text "null" through
     * Kotlin's toString on a nullable value.
     */
    var lastError :String = "-1"

    override fun onAdClick(ad: UMTRewardAd?) {
        holder.listener?.onAdClicked(holder.paramBean, adData)
        holder.setLoadResult(null)
        RewardVideoCachePool.clearRewardPool(placementId)
    }

    override fun onAdDismiss(ad: UMTRewardAd?) {//展示成功后的关闭
        RewardVideoCachePool.clearRewardPool(placementId)
        holder.isLoaded = false
        holder.setLoadResult(null)
        holder.listener?.onAdLoaded(holder.paramBean,adData)
        adData = null
    }

    override fun onAdLoaded(ad: UMTRewardAd?) {
        var adRequestInfo : AdRequestInfo? = null
        ad?.let {
            val stMaterial = UbixAdUtil.buildAdInfo(holder.adSeatUuid, it.adnInfo)
            adRequestInfo = AdRequestInfo(0L, adFirmInfo = stMaterial)
        }
        adData = adRequestInfo
        // isLoaded works as an in-flight flag: the processor sets it when a request starts, and it
        // is cleared here once the ad arrives.
        holder.isShown = false
        holder.isLoaded = false
        holder.setRewardAd(ad)
        holder.setLoadResult(Unit)
        // isRewarded is set by destroyHolder, so a discarded session stops reporting loads and
        // errors to its listener.
        if(holder.isRewarded) return
        holder.listener?.onVerify(holder.paramBean,false)
    }

    override fun onAdShow(ad: UMTRewardAd?) {
        holder.isShown = true
        holder.listener?.onAdRewarded(holder.paramBean, adData)
    }

    override fun onError(error: UMTErrorInfo?) {
        lastError = error.toString()
        holder.isLoaded = false
        holder.setLoadResult(null)
        if(holder.isRewarded) return
        holder.listener?.onAdFailed(holder.paramBean, lastError)
    }

    override fun onRewardVerify() {
        holder.listener?.onAdClosed(holder.paramBean, adData)
    }

    override fun onVideoPlayComplete() {
        holder.setLoadResult(null)
        holder.listener?.onAdShown(holder.paramBean,adData)
    }

    override fun onVideoPlayError(error: UMTErrorInfo?) {
        holder.setLoadResult(null)
        holder.listener?.onAdRequestFailed(holder.paramBean, adData,"-1_播放错误")
    }

    override fun onVideoPlayStart() {
        holder.isShown = true
        holder.listener?.onAdCompleted(holder.paramBean, adData)
    }

    override fun onVideoSkip() {}
}
