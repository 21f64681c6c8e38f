/*
 * Supplies the base interstitial controller with the settings for the claim-all-task-rewards slot,
 * each read from the view model's getAllTaskReward fields. Unlike the task-center entry
 * controller, it keeps no shown flag, so how often the ad repeats is left to the limits that
 * applyConfig writes into the strategy.
 */
package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

/**
 * 领取全部任务奖励广告控制器
 */
class GetAllTaskRewardAdController(activity: BaseActivity) :
    InterstitialAdController(activity) {

    /**
     * If the view model or a field is missing, max quantity and interval fall back to -1 and
     * global frequency control falls back to 1.
     */
    override fun applyConfig(strategy: AdDisplayStrategy) {
        strategy.setMaxDisplayQuantity(viewModel?.getAllTaskRewardMaxDisplayQuantity ?: -1)
        strategy.setDisplayInterval(viewModel?.getAllTaskRewardDisplayInterval ?: -1)
        strategy.setGlobalFrequencyControl(viewModel?.getAllTaskRewardGlobalFrequencyControl ?: 1)
    }

    override fun getAdProvider(): InterstitialAdPlatform? {
        val source = viewModel?.getAllTaskRewardAdvertSource ?: return null
        return AdFactory.instance.getInterstitialAd(source.toInt())
    }

    override fun getAdType(): Int = 24

    override fun getChannelSource(): String = "task_page"

    override fun getShowTimeList(): List<Int> = viewModel?.getAllTaskRewardAdGroupList ?: emptyList()

    override fun getSensorsData(): SensorsData? = viewModel?.getAllTaskRewardSensorsData

    /**
     * Falls back to an empty string when unset, so callers always get a non-null id.
     */
    override fun getAdSlotId(): String = viewModel?.getAllTaskRewardAdTopOnId ?: ""

    override fun getAdPlacement(): String = viewModel?.getAllTaskRewardAdMddIdAnd ?: ""

    override fun getAdLimit(): Int? = viewModel?.getAllTaskRewardAdMddUuid
}
