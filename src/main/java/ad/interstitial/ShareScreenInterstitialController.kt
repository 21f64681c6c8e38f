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
     * Set by the first load and cleared only in onDestroy; while true, quiet loads, requests and
     * shows all return early.
     */
    var shown: Boolean = false

    /**
     * The base class handles this load before the flag is set.
     */
    override fun onAdLoaded(adEventListener: AdInfo?) {
        super.onAdLoaded(adEventListener)
        // 标记后不再加载、请求或展示，直到销毁
        shown = true

    }

    override fun loadAdQuietly() {
        if (shown) return
        super.loadAdQuietly()
    }

    override fun requestAd(isShow: Boolean) {
        if (shown) return
        super.requestAd(isShow)
    }

    override fun tryShow() {
        if (shown) return
        super.tryShow()
    }

    override val channelSource: String
        get() = "drama_detail_page"

    override val adProvider: InterstitialAdPlatform?
        get() = viewModel?.shareScreenAdvertSource?.toInt()
            ?.let { AdFactory.getInterstitialAd(it) }

    /**
     * Same fallbacks as the mine-page controller: -1, -1 and 1 when no view model is attached.
     */
    override fun applyConfig(strategy: AdDisplayStrategy) {
        strategy.maxDisplayQuantity = viewModel?.shareScreenMaxDisplayQuantity ?: -1

        strategy.displayInterval = viewModel?.shareScreenDisplayInterval ?: -1

        strategy.globalFrequencyControl = viewModel?.shareScreenGlobalFrequencyControl ?: 1
    }

    override fun getSensorsData(): SensorsData? = viewModel?.shareScreenSensorsData

    override val showTimeList: List<Int>
        get() = viewModel?.shareScreenAdGroupList ?: emptyList()

    override val adSlotId: String
        get() = viewModel?.shareScreenAdTopOnId ?: ""

    override val adType: Int
        get() = 10

    override val adPlacement: String
        get() = viewModel?.shareScreenAdMddIdAnd ?: ""

    override val adLimit: Int?
        get() = viewModel?.shareScreenAdMddUuid

    /**
     * Clearing after base teardown lets a later load start again.
     */
    override fun onDestroy() {
        super.onDestroy()
        shown = false
    }

    companion object {
        const val controllerName: String = "ShareScreenInterstitialAdController"

    }
}
