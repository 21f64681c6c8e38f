/*
 * Supplies the settings-page interstitial settings to the base controller, reading each value from
 * the mine-prefixed fields of the inherited viewModel. Nothing is cached: every getter reads
 * viewModel again on each access, so new data there takes effect on the next read. When viewModel
 * or a field is null, a fixed fallback is used instead.
 */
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
     * Falls back to true when viewModel or its field is null.
     */
    val isExclusive: Boolean
        get() = viewModel?.mineIsExclusive ?: true

    /**
     * The stored source is turned into an Int and passed to AdFactory; a missing viewModel or
     * source yields null instead of a platform.
     */
    override val adPlatform: InterstitialAdPlatform?
        get() = viewModel?.mineAdvertSource?.toInt()
            ?.let { AdFactory.buildInterstitialAdPlatform(it) }

    override val placementKey: String
        get() = "setting_page"

    override fun getSensorsData(): SensorsData? = viewModel?.mineSensorsData

    override fun applyAdLogConfig(strategy: InterstitialAdStrategy) {
        // The strategy object is changed in place. Missing values become -1 for the count and the
        // interval, and 1 for global frequency control.
        strategy.maxDisplayQuantity = viewModel?.mineMaxDisplayQuantity ?: -1

        strategy.displayInterval = viewModel?.mineDisplayInterval ?: -1

        strategy.globalFrequencyControl = viewModel?.mineGlobalFrequencyControl ?: 1
    }

    /**
     * Gives an empty list, not null, when viewModel is absent.
     */
    val showTimeList: List<Int>
        get() = viewModel?.getMinePageAdGroupList() ?: emptyList()

    override val placementId: String
        get() = viewModel?.minePageAdPosId ?: ""

    /**
     * A fixed slot number; the share-screen controller uses 10.
     */
    override val adSlotId: Int
        get() = 11

    override val sourceName: String
        get() = viewModel?.minePageAdMddId ?: ""

    override val channelType: Int?
        get() = viewModel?.minePageAdMddUuid

    companion object {
        const val controllerName: String = "MinePageInterstitialAdController"
    }
}
