/*
 * Configures the share-screen interstitial from the shareScreen-prefixed fields of viewModel, and
 * limits it to one show per lifetime. After the first show, the shown flag makes the load,
 * internal load and show entry points return before the base class runs. onDestroy clears the
 * flag, so the same instance can load and show again if it is used after destruction.
 */
package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

class ShareScreenInterstitialController(
    activity: BaseActivity
) : InterstitialAdController(activity) {

    /**
     * Set by the first show and cleared only in onDestroy; while true, quiet loads, requests and
     * shows all return early.
     */
    var shown: Boolean = false

    /**
     * The base class handles this show before the flag is set.
     */
    override fun onAdShown(adEventListener: AdInfo?) {
        super.onAdShown(adEventListener)
        // 标记后不再加载、请求或展示，直到销毁
        shown = true

    }

    override fun loadAdDefault() {
        // Each entry point is guarded on its own, so after the first show a call to any of them
        // does nothing.
        if (shown) return
        super.loadAdDefault()
    }

    override fun loadAdInternal(isShow: Boolean) {
        if (shown) return
        super.loadAdInternal(isShow)
    }

    override fun tryShowAd() {
        if (shown) return
        super.tryShowAd()
    }

    override val placementKey: String
        get() = "drama_detail_page"

    /**
     * The source is turned into an Int and built through AdFactory; a missing viewModel or source
     * gives no platform.
     */
    override val adPlatform: InterstitialAdPlatform?
        get() = viewModel?.shareScreenAdvertSource?.toInt()
            ?.let { AdFactory.buildInterstitialAdPlatform(it) }

    override fun applyAdLogConfig(strategy: InterstitialAdStrategy) {
        // Missing values become -1 for the count and the interval, and 1 for global frequency
        // control.
        strategy.maxDisplayQuantity = viewModel?.shareScreenMaxDisplayQuantity ?: -1

        strategy.displayInterval = viewModel?.shareScreenDisplayInterval ?: -1

        strategy.globalFrequencyControl = viewModel?.shareScreenGlobalFrequencyControl ?: 1
    }

    override fun getSensorsData(): SensorsData? = viewModel?.shareScreenSensorsData

    val showTimeList: List<Int>
        get() = viewModel?.getShareScreenAdGroupList() ?: emptyList()

    /**
     * Gives an empty string when viewModel or the id is null.
     */
    override val placementId: String
        get() = viewModel?.shareScreenAdTopOnId ?: ""

    /**
     * A fixed slot number, distinct from the 11 used by the settings-page controller.
     */
    override val adSlotId: Int
        get() = 10

    override val sourceName: String
        get() = viewModel?.shareScreenAdMddIdAnd ?: ""

    override val channelType: Int?
        get() = viewModel?.shareScreenAdMddUuid

    override fun onDestroy() {
        // The base class is torn down first, and only then is the one-show limit lifted.
        super.onDestroy()
        shown = false
    }

    companion object {
        const val controllerName: String = "ShareScreenInterstitialAdController"

    }
}
