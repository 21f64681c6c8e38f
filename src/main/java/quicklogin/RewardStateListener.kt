/*
 * Callbacks for ad ready, shown and closed, each given nullable ad data.
 */
package quicklogin

import ad.bean.CmccBannerAdBean

interface RewardStateListener {

    fun onAdReady(data: CmccBannerAdBean?)

    fun onAdShown(data: CmccBannerAdBean?)

    fun onAdClosed(data: CmccBannerAdBean?)

}
