package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

class MinePageInterstitialController(
    activity: BaseActivity
) : InterstitialAdController(activity) {

    /**
     * Defaults to true when no view model is attached.
     */
    val isExclusive: Boolean
        get() = viewModel?.mineIsExclusive ?: true

    /**
     * Null when the view model or its source is missing, so no provider is looked up.
     */
    override val adProvider: InterstitialAdPlatform?
        get() = viewModel?.mineAdvertSource?.toInt()
            ?.let { AdFactory.getInterstitialAd(it) }

    override val channelSource: String
        get() = "setting_page"

    override fun getSensorsData(): SensorsData? = viewModel?.mineSensorsData

    /**
     * Without a view model, quantity and interval fall back to -1 and global frequency control to
     * 1.
     */
    override fun applyConfig(strategy: AdDisplayStrategy) {
        strategy.maxDisplayQuantity = viewModel?.mineMaxDisplayQuantity ?: -1

        strategy.displayInterval = viewModel?.mineDisplayInterval ?: -1

        strategy.globalFrequencyControl = viewModel?.mineGlobalFrequencyControl ?: 1
    }

    override val showTimeList: List<Int>
        get() = viewModel?.minePageAdGroupList ?: emptyList()

    override val adSlotId: String
        get() = viewModel?.minePageAdPosId ?: ""

    override val adType: Int
        get() = 11

    override val adPlacement: String
        get() = viewModel?.minePageAdMddId ?: ""

    override val adLimit: Int?
        get() = viewModel?.minePageAdMddUuid

    companion object {
        const val controllerName: String = "MinePageInterstitialAdController"
    }
}
