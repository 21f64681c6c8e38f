/*
 * Configures the base interstitial controller for the task-center entry slot, reading every
 * setting from the view model's enterTaskCenter fields, and makes each instance one-shot. Once
 * onAdShown sets shown, loadAdQuietly, requestAd and tryShow each return before reaching the base
 * class, so showing the ad again needs a new controller instance.
 */
package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

/**
 * 进入任务中心广告控制器
 */
class EnterTaskCenterAdController(activity: BaseActivity) :
    InterstitialAdController(activity) {

    /**
     * 该广告是否已展示
     */
    var shown = false


    /**
     * shown turns true once the ad is shown, after the base handler has run. From then on
     * loading, requesting and showing all return early for this instance.
     */
    override fun onAdShown(listener: AdInfo?) {
        super.onAdShown(listener)
        shown = true
    }

    override fun loadAdQuietly() {
        if (shown) return
        super.loadAdQuietly()
    }

    override fun requestAd(flag: Boolean) {
        if (shown) return
        super.requestAd(flag)
    }

    override fun tryShow() {
        if (shown) return
        super.tryShow()
    }

    /**
     * Copies limits into the given strategy. If the view model is null or a field is absent, max
     * quantity and display interval fall back to -1 and global frequency control falls back to 1.
     */
    override fun applyConfig(strategy: AdDisplayStrategy) {
        strategy.setMaxDisplayQuantity(viewModel?.enterTaskCenterMaxDisplayQuantity ?: -1)
        strategy.setDisplayInterval(viewModel?.enterTaskCenterDisplayInterval ?: -1)
        strategy.setGlobalFrequencyControl(viewModel?.enterTaskCenterGlobalFrequencyControl ?: 1)
    }

    override fun getAdProvider(): InterstitialAdPlatform? {
        // With no view model or no configured source there is no platform and the method returns
        // null; otherwise the source is converted with toInt() before the factory lookup.
        val source = viewModel?.enterTaskCenterAdvertSource ?: return null
        return AdFactory.instance.getInterstitialAd(source.toInt())
    }

    override fun getAdType(): Int = 23

    override fun getChannelSource(): String = "task_page"

    override fun getShowTimeList(): List<Int> = viewModel?.enterTaskCenterAdGroupList ?: emptyList()

    override fun getSensorsData(): SensorsData? = viewModel?.enterTaskCenterSensorsData

    override fun getAdSlotId(): String = viewModel?.enterTaskCenterAdTopOnId ?: ""

    override fun getAdPlacement(): String = viewModel?.enterTaskCenterAdMddIdAnd ?: ""

    override fun getAdLimit(): Int? = viewModel?.enterTaskCenterAdMddUuid
}
