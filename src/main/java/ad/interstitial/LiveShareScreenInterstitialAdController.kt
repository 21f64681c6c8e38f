/*
 * Interstitial controller for the live share screen page that takes its ad source, slot ids,
 * frequency settings, groups and tracking data from the inherited viewModel and allows one showing
 * per lifetime. Once onAdShown sets adShown, loadAdQuietly, requestAd and tryShow return before
 * reaching the base class. onDestroy or setAdShown(false) clears the flag and lets ads load again.
 */
package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

class LiveShareScreenInterstitialAdController(
    baseActivity: BaseActivity
) : InterstitialAdController(baseActivity) {

    private var adShown = false
    private var pageKey: String = ""

    override fun loadAdQuietly() {
        if (adShown) {
            return
        }
        super.loadAdQuietly()
    }

    override fun requestAd(showNow: Boolean) {
        if (adShown) {
            return
        }
        super.requestAd(showNow)
    }

    override fun tryShow() {
        if (adShown) {
            return
        }
        super.tryShow()
    }

    override fun applyConfig(displayStrategy: AdDisplayStrategy) {
        // Missing viewModel values fall back to -1, -1L and 1; on a FrequencyCheckStrategy these
        // become the per-position cap and interval and switch the global checks on, while a cap or
        // interval that is not positive skips that check.
        displayStrategy.setMaxDisplayQuantity(viewModel?.liveShareScreenMaxDisplayQuantity ?: -1)
        displayStrategy.setDisplayInterval(viewModel?.liveShareScreenDisplayInterval ?: -1L)
        displayStrategy.setGlobalFrequencyControl(viewModel?.liveShareScreenGlobalFrequencyControl ?: 1)
    }

    override fun getAdProvider(): InterstitialAdPlatform? {
        // Null when the viewModel or its source is missing; otherwise AdFactory picks the platform
        // for that source.
        return viewModel?.liveShareScreenAdvertSource?.let { source ->
            AdFactory.getInterstitialAd(source)
        }
    }

    override fun getAdSlotId(): String = viewModel?.liveShareScreenAdTopOnId ?: ""

    override fun getAdPlacement(): String = viewModel?.liveShareScreenAdMddIdAnd ?: ""

    override fun getAdType(): Int = 10

    override fun getAdLimit(): Int? = viewModel?.liveShareScreenAdMddUuid

    override fun getShowTimeList(): List<Int> = viewModel?.liveShareScreenAdGroupList ?: listOf()

    override fun getSensorsData(): SensorsData? = viewModel?.liveShareScreenSensorsData

    override fun getChannelSource(): String = "live_page"

    override fun onAdShown(bean: AdInfo?) {
        // The flag is set after the base handling, so the base onAdShown still runs while adShown
        // is false.
        super.onAdShown(bean)
        adShown = true
    }

    fun getPageKey(): String {
        return pageKey
    }

    fun setPageKey(pageKey: String) {
        this.pageKey = pageKey
    }

    fun isAdShown(): Boolean {
        return adShown
    }

    fun setAdShown(adShown: Boolean) {
        this.adShown = adShown
    }

    override fun onDestroy() {
        super.onDestroy()
        adShown = false
    }

    companion object {
        const val TAG3 = "LiveShareScreenInterstitialAdController"
    }
}
