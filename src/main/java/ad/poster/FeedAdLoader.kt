/*
 * Holds a feed ad config and listener; each loadAd call asks a new UMTSDK loader to load a feed ad
 * into that listener, and clear does nothing.
 */
package ad.poster

import android.app.Activity
import com.ubimax.UMTSDK
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTFeedAdListener

/**
 * 信息流广告Loader，通过UMTSDK加载Feed广告
 */
data class UMTFeedAdLoader(val umtAdConfig: UMTAdConfig, val umtFeedAdListener: UMTFeedAdListener) {

    fun loadAd(activity: Activity) {
        UMTSDK.createAdLoader().loadFeedAd(activity, umtAdConfig, umtFeedAdListener)
    }

    fun clear() {

    }
}
