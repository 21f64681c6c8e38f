/*
 * Declares the callbacks a listener receives while ads load: one success callback per ad format,
 * plus progress, error, message, delayed-load and placement-rule callbacks, each keyed by the ad
 * id and placement id.
 */
package ads

import ad.model.AdRequestInfo

interface AdLoadListener {
    fun onNativeLoad(adPid: String?, mddPlacementID: String?, mAdInfo : AdRequestInfo?)
    fun onBannerLoad(adPid: String?, mddPlacementID: String?, mAdInfo : AdRequestInfo?)
    fun onInterstitialLoad(adPid: String?, mddPlacementID: String?, mAdInfo : AdRequestInfo?)
    /**
     * Only this callback takes non-null ids, so implementations may use them without null checks.
     */
    fun onRewardVideoLoad(adPid: String, mddPlacementID: String, mAdInfo : AdRequestInfo?)
    fun onSplashLoad(adPid: String?, mddPlacementID: String?, mAdInfo : AdRequestInfo?)
    fun onFeedLoad(adPid: String?, mddPlacementID: String?, isAllowShareAdCache: Boolean, mAdInfo : AdRequestInfo?)

    fun onLoadProgress(adPid: String?, mddPlacementID: String?, progress: Int)
    fun onLoadError(adPid: String?, mddPlacementID: String?, mAdInfo : AdRequestInfo?)

    fun onLoadMessage(adPid:String?, mddPlacementID:String?, err: String)

    fun onDelayedLoad(adPid:String?, mddPlacementID:String?, isAllowShareAdCache: Boolean, count:Long ,mAdInfo : AdRequestInfo?)

    fun onPlacementLoad(adPid:String?, mddPlacementID:String?, ruleConfigData :String, rulePlacementdata :String, mAdInfo : AdRequestInfo?)
}
