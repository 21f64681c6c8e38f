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
    var adData: AdRequestInfo? = null
    var lastError :String = "-1"

    override fun onAdClick(ad: UMTRewardAd?) {
        holder.getListener()?.onAdClicked(holder.getParamBean(), adData)
        // Clearing the pool means a later obtainHolder for this placement cannot reuse a pooled
        // holder.
        holder.setLoadResult(null)
        RewardVideoCachePool.clearRewardPool(placementId)
    }

    override fun onAdDismiss(ad: UMTRewardAd?) {//展示成功后的关闭
        RewardVideoCachePool.clearRewardPool(placementId)
        holder.setLoaded( false)
        holder.setLoadResult(null)
        holder.getListener()?.onAdLoaded(holder.getParamBean(),adData)
        adData = null
    }

    override fun onAdLoaded(ad: UMTRewardAd?) {
        // If the SDK passes a null ad, adData stays null.
        var adRequestInfo : AdRequestInfo? = null
        ad?.let {
            val stMaterial = UbixAdUtil.buildAdInfo(holder.getAdSeatUuid(), it.adnInfo)
            adRequestInfo = AdRequestInfo(0L, mFirmInfo = stMaterial)
        }
        adData = adRequestInfo
        holder.setShown(false)
        holder.setLoaded(false)
        holder.setRewardAd(ad)
        // A non-null result marks a successful load. The other callbacks clear it with null.
        holder.setLoadResult(Unit)
        // destroyHolder sets the rewarded flag, and from then on load and error results are not
        // forwarded.
        if(holder.isRewarded()) return
        holder.getListener()?.onVerify(holder.getParamBean(),false)
    }

    override fun onAdShow(ad: UMTRewardAd?) {
        holder.setShown(true)
        holder.getListener()?.onAdRewarded(holder.getParamBean(), adData)
    }

    override fun onError(error: UMTErrorInfo?) {
        // A null error gives the string "null" here.
        lastError = error.toString()
        holder.setLoaded( false)
        holder.setLoadResult(null)
        if(holder.isRewarded()) return
        holder.getListener()?.onAdFailed(holder.getParamBean(), lastError)
    }

    override fun onRewardVerify() {
        holder.getListener()?.onAdClosed(holder.getParamBean(), adData)
    }

    override fun onVideoPlayComplete() {
        holder.setLoadResult(null)
        holder.getListener()?.onAdShown(holder.getParamBean(),adData)
    }

    override fun onVideoPlayError(error: UMTErrorInfo?) {
        holder.setLoadResult(null)
        holder.getListener()?.onAdRequestFailed(holder.getParamBean(), adData,"-1_播放错误")
    }

    override fun onVideoPlayStart() {
        holder.setShown(true)
        holder.getListener()?.onAdCompleted(holder.getParamBean(), adData)
    }

    override fun onVideoSkip() {}
}
