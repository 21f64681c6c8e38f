package com.veldato.maiduidui.controller

import android.app.Activity
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.adapter.VideoPlayLikeAdAdapter
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.view.VideoPlayHeadView
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import ad.shortvideo.pendant.InfoFlowAdConfig
import app.util5.DisplayUtils
import app.util5.Logger2

/**
 * The info-flow ad in the play page's "guess you like" list. setupAdController prepares the ad
 * position from the view model's vodPlayGuessLike settings, onLikeAdShown requests an ad once the
 * list is on screen, and a loaded ad is added to the list as one more item.
 */
class VodPlayGuessLikeAdController(
    private val activity: Activity,
    private val headView: VideoPlayHeadView,
    private val adViewModel: InfoFlowAdViewModel,
) {
    companion object {
        const val TAG = "VodPlayGuessLikeAdController"
    }

    /** Passed as the ad request's page id and as the host id, so loaded data is bound to this page. */
    private val instanceId = activity.hashCode().toString()
    private var adConfig: InfoFlowAdConfig? = null
    private var adItem: VideoPlayLikeAdAdapter.Item2? = null

    private val adListener = object : InfoFlowAdListener {
        override fun onStartLoadInfoFlow(adPid: String, mddPlacementID: String, adInfo: ThirdAdInfo?) {}

        override fun receiveInfoFlowAd(adPid: String?, mddPlacementID: String?, isSuccess: Boolean, costTime: Long, adInfo: ThirdAdInfo?) {}

        override fun onLoadInfoFlowAdSuccess(adPid: String?, mddPlacementID: String?, isCache: Boolean, adInfo: ThirdAdInfo?) {
            showAdItem()
        }

        override fun onLoadInfoFlowAdFail(adPid: String?, mddPlacementID: String?, code: String, msg: String, adInfo: ThirdAdInfo?) {
            Logger2.e(TAG, "加载广告失败, code:$code, msg:$msg")
        }

        override fun onInfoFlowAdShowFail(adPid: String?, mddPlacementID: String?, msg: String) {}

        override fun onInfoFlowAdClose(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?) {
            removeAdItem()
        }

        override fun onClickInfoFlowAd(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?) {}

        override fun onInfoFlowAdImpressed(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?) {}

        override fun onInfoFlowAdVideoStart(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?) {}

        override fun onInfoFlowAdVideoProgress(adPid: String?, mddPlacementID: String?, progress: Int) {}

        override fun onInfoFlowAdVideoEnd(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?) {}
    }

    /**
     * Runs on every initData, so an earlier setup is released first. Without an ad source and both
     * ids nothing is prepared and the list stays ad-free.
     */
    fun setupAdController() {
        release()
        val source = adViewModel.vodPlayGuessLikeAdSource
        val mddAdId = adViewModel.vodPlayGuessLikeMddId
        val adTopOnPosId = adViewModel.vodPlayGuessLikeAdPosIdAnd
        if (source == null || mddAdId.isNullOrEmpty() || adTopOnPosId.isNullOrEmpty()) {
            return
        }
        // Scene 19 as the play page's other info-flow ad.
        val config = InfoFlowAdConfig(
            mddAdId,
            adTopOnPosId,
            "$mddAdId-$adTopOnPosId-${System.currentTimeMillis()}",
            instanceId,
            false,
            "-1",
            "-1",
            "-1",
            "-1",
            19,
            adViewModel.vodPlayGuessLikeSensorsData,
        )
        adConfig = config
        val extConfig = ProcessorExtConfig(
            adViewModel.vodPlayGuessLikeAdMode ?: 1,
            AbTestStrategy.getTestGroupList(adViewModel.vodPlayGuessLikeMddUuid),
        )
        adViewModel.adController.initAndBuildProcessor(
            activity,
            adTopOnPosId,
            mddAdId,
            source,
            false,
            extConfig,
            { adViewModel.adController.registerListener(adTopOnPosId, mddAdId, adListener) },
            {},
        )
    }

    /**
     * The list is on screen: requests one ad, unless one is already in the list. The ad is asked
     * for at one list card's width (120dp); its height is left to the ad.
     */
    fun onLikeAdShown() {
        val config = adConfig ?: return
        if (adItem != null) {
            return
        }
        // Passed by position in the order the other callers use (request id, page id, position
        // id, placement id): that is the order loadInfoFlowAd hands them on in, whatever its
        // parameter names say.
        adViewModel.loadInfoFlowAd(
            config.sdRequestId,
            instanceId,
            config.toponAdPosId,
            config.mddPlacementId,
            DisplayUtils.dpToPx(activity, 120f),
            0,
        )
    }

    private fun showAdItem() {
        val config = adConfig ?: return
        val adapter = headView.videoPlayLikeAdDataAdapter ?: return
        // Same order as loadInfoFlowAd: request id, page (host) id, position id, placement id.
        val adData = adViewModel.getAdDataByRequestId(
            config.sdRequestId, instanceId, config.toponAdPosId, config.mddPlacementId, null,
        ) ?: return
        adapter.setInfoFlowAdViewModel(adViewModel)
        adapter.setInfoFlowAdData(adData)
        if (adItem == null) {
            val item = VideoPlayLikeAdAdapter.Item2()
            item.setInfoFlowAd(config)
            headView.dataList.add(item)
            adItem = item
        }
        adapter.notifyDataSetChanged()
    }

    private fun removeAdItem() {
        val item = adItem ?: return
        adItem = null
        headView.dataList.remove(item)
        headView.videoPlayLikeAdDataAdapter?.notifyDataSetChanged()
    }

    /**
     * Takes the ad out of the list, stops listening and destroys the loaded ads.
     */
    fun release() {
        val config = adConfig ?: return
        removeAdItem()
        adViewModel.adController.unregisterListener(config.toponAdPosId, config.mddPlacementId, adListener)
        adViewModel.destroyInfoFlowAd(config.toponAdPosId, config.mddPlacementId)
        adViewModel.adController.finish(activity, config.toponAdPosId, config.mddPlacementId)
        adConfig = null
    }
}
