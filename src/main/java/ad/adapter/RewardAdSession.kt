package ad.adapter

import com.ubimax.api.bean.UMTRewardAd
import ad.ubix.UbixAdUtil
import kotlin.Unit
import rewardvideo.RewardVideoHolder

/**
 * Holds the reward ad, its info and its listener for one ad seat. All three start as null and
 * change only through the setters.
 */
class RewardAdSession(  uBixAdSeatUuid:String ) : RewardVideoHolder( uBixAdSeatUuid) {

    private var rewardAd: UMTRewardAd? = null
    private var adInfo: RewardAdInfo? = null
    private var listener: Unit? = null
    override fun getExtraInfo(): String? {
        // Returns null until a reward ad has been set.
        return rewardAd?.let {
            UbixAdUtil.getFirmId(it.adnInfo)
        }
    }
    fun getListener2(): Unit? {
        return listener
    }
    fun getRewardAd():UMTRewardAd? {
        return rewardAd

    }
    fun getAdInfo():RewardAdInfo? {
        return adInfo
    }
    fun setListener(listener: Unit?) {
        this.listener = listener
    }
    fun setRewardAd(rewardAd: UMTRewardAd?) {
        this.rewardAd = rewardAd
    }
    fun setAdInfo(adInfo: RewardAdInfo?) {
        this.adInfo = adInfo
    }
}
