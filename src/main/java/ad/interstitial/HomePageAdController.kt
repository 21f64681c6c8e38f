/*
 * Drives the home-page interstitial in two modes chosen by the inherited isStart flag: start, with
 * ad type 14, and resume, with ad type 15. Each getter reads either the start fields or the resume
 * fields of the view model, and applyConfig branches on the ad type, so the getters and
 * applyConfig stay in step. isReady reloads A/B data and then checks availability through
 * getConfig(false), while refreshAd calls getConfig(true).
 */
package ad.interstitial

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.http.model.SensorsData

/**
 * 首页广告控制器，区分启动和返回广告
 */
class HomePageAdController(activity: BaseActivity) :
    InterstitialAdController(activity) {

    override fun getSensorsData(): SensorsData? =
        if (isStart) viewModel?.homePageStartSensorsData else viewModel?.homePageResumeSensorsData

    fun isReady(): Boolean {
        // Reloads A/B test data first so the checks below see current view-model values; an empty
        // slot id short-circuits to not ready.
        viewModel?.loadAbTestData()
        if (adSlotId.isEmpty()) return false
        return getUpdatedConfig().isAvailable()
    }

    fun isExclusive(): Boolean {
        // Only the resume type (15) can be non-exclusive. Start and any other type count as
        // exclusive, and a missing view-model value also counts as exclusive.
        if (adType != 15) return true
        return viewModel?.homePageResumeIsExclusive ?: true
    }

    override fun applyConfig(strategy: AdDisplayStrategy) {
        when (adType) {
            15 -> {
                strategy.setMaxDisplayQuantity(viewModel?.homePageResumeMaxDisplayQuantity ?: -1)
                strategy.setDisplayInterval(viewModel?.homePageResumeDisplayInterval ?: -1)
                strategy.setGlobalFrequencyControl(viewModel?.homePageResumeGlobalFrequencyControl ?: 1)
            }

            14 -> {
                strategy.setMaxDisplayQuantity(viewModel?.homePageStartMaxDisplayQuantity ?: -1)
                strategy.setDisplayInterval(viewModel?.homePageStartDisplayInterval ?: -1)
                strategy.setGlobalFrequencyControl(
                    viewModel?.homePageStartGlobalFrequencyControl ?: 1
                )
            }

            else -> {
                strategy.setMaxDisplayQuantity(-1)
                strategy.setDisplayInterval(-1)
                strategy.setGlobalFrequencyControl(1)

            }
        }
    }

    override fun getUpdatedConfig(): AdDisplayStrategy {
        // Passes false to getConfig, whereas refreshAd passes true.
        return super.getConfig(false)
    }

    override fun getAdType(): Int = if (isStart) 14 else 15

    override fun getShowTimeList(): List<Int> {
        val showTimeList = if (isStart)
            viewModel?.homePageStartInterstitialAdGroupList
        else
            viewModel?.homePageResumeInterstitialAdGroupList
        // toList() builds a new list from the group list, and a missing list yields an empty one.
        return showTimeList?.toList() ?: emptyList()
    }

    override fun getChannelSource(): String = "home_page"

    override fun getAdProvider(): InterstitialAdPlatform? {
        val adProvider = if (isStart)
            viewModel?.homePageStartAdvertSource
        else
            viewModel?.homePageResumeAdvertSource
        return adProvider?.let { AdFactory.instance.getInterstitialAd(it.toInt()) }
    }

    override fun getAdSlotId(): String =
        (if (isStart) viewModel?.homePageStartAppPosAdId else viewModel?.homePageResumePosAdId)
            ?: ""

    fun refreshAd() {
        getConfig(true)
    }

    override fun getAdPlacement(): String {
        return (if (isStart) viewModel?.homePageStartAppMddId else viewModel?.homePageResumeMddId)
            ?: ""
    }

    override fun getAdLimit(): Int? {
        return if (isStart) viewModel?.homePageStartAppMddUuid else viewModel?.homePageResumeMddUuid
    }
}
