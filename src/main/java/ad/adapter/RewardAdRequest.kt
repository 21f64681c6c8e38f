/*
 * Pairs an SDK slot config with the listener proxy; each loadRewardAd2 call creates a new loader
 * and starts a load, whose results arrive through that listener.
 */
package ad.adapter

import android.app.Activity
import com.ubimax.UMTSDK
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTRewardAdListener

class RewardAdRequest(val adParams: UMTAdConfig, val listenerProxy: UMTRewardAdListener){
    fun loadRewardAd2(activity: Activity) {
        UMTSDK.createAdLoader().loadRewardAd(activity, adParams, listenerProxy)
    }
}
