/*
 * Holds the state of one reward video ad slot: the loaded UMTRewardAd, the request it came from,
 * and a load result value. Each field is written and read through its own plain accessor, and
 * getExtraInfo reads a firm id from the stored ad.
 */
package ad.adapter

import com.ubimax.api.bean.UMTRewardAd
import ad.ubix.UbixAdUtil
import kotlin.Unit
import rewardvideo.RewardVideoHolder

class RewardAdSession(  uBixAdSeatUuid:String ) : RewardVideoHolder( uBixAdSeatUuid) {

    private var rewardAd: UMTRewardAd? = null
    private var adInfo: RewardAdRequest? = null
    /**
     * Typed as Unit?, so this field can only hold null or Unit, which tells whether a result was
     * stored.
     */
    private var loadResult: Unit? = null
    override fun getExtraInfo(): String? {
        // Returns null until setRewardAd stores a non-null ad.
        return rewardAd?.let {
            UbixAdUtil.getFirmId(it.adnInfo)
        }
    }
    fun getListener2(): Unit? {
        return loadResult
    }
    fun getRewardAd():UMTRewardAd? {
        return rewardAd

    }
    fun getAdInfo():RewardAdRequest? {
        return adInfo
    }
    fun setLoadResult(loadResult: Unit?) {
        this.loadResult = loadResult
    }
    fun setRewardAd(rewardAd: UMTRewardAd?) {
        this.rewardAd = rewardAd
    }
    fun setAdInfo(adInfo: RewardAdRequest?) {
        this.adInfo = adInfo
    }
}
