/*
 * Carries the UMT ad config and feed listener that prepareRequest builds and
 * onCurrentRequestChanged passes to loadFeedAd.
 */
package infoflow2

import ads.AdRequest
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTFeedAdListener

class UbixFeedRequestParameter : AdRequest() {

    var adConfig: UMTAdConfig? = null
    var adListener: UMTFeedAdListener? = null


    internal fun setAdParams(adConfig: UMTAdConfig, adListener: UMTFeedAdListener) {
        this.adConfig = adConfig
        this.adListener = adListener
    }
}
