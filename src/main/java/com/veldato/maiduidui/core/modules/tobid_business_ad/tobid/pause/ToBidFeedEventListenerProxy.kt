/*
 * Turns the SDK's click, error and exposure callbacks for a native feed ad into PauseAdListener
 * calls. Each handler takes the ad's stored ThirdAdInfo, or builds a fresh one from the
 * processor's adPid when none is stored. Click and exposure also send a ThirdAdLogExtInfo with the
 * video flags of the shared ToBidInfoFlowAd. Setting proxy to null silences every callback.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import android.view.View
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAdData

/**
 * 类介绍：toBidSDK（优友）的信息流广告事件监听类
 */
class ToBidFeedEventListenerProxy(
    private val adProcessor: AdProcessor,
    private val infoFlowAdData: ToBidInfoFlowAd,
    var proxy: PauseAdListener?
) : WMNativeAdData.NativeAdInteractionListener {

    companion object {
        const val TAG = "ToBidPauseAdPlatform"
    }

    override fun onADClicked(adInfo: AdInfo?) {
        var thirdAdInfo = infoFlowAdData.thirdAdInfo
        // A missing stored info gets a fresh ThirdAdInfo with 0L and the built ad info; it is not
        // written back to infoFlowAdData.
        if (thirdAdInfo == null) {
            thirdAdInfo = ThirdAdInfo(0L, infoFlowAdData.buildThirdAdInfo(adProcessor.adPid))
        }
        // Flags are read when the click happens, so isFinishAd holds whatever the video listener
        // wrote last.
        val info = ThirdAdLogExtInfo(
            infoFlowAdData.isVideo,
            infoFlowAdData.isFinishAd,
            infoFlowAdData.videoDuration
        )
        proxy?.onClickPauseAd(thirdAdInfo, info)
    }

    override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
        var thirdAdInfo = infoFlowAdData.thirdAdInfo
        if (thirdAdInfo == null) {
            thirdAdInfo = ThirdAdInfo(0L, infoFlowAdData.buildThirdAdInfo(adProcessor.adPid))
        }
        // A null error is reported as an empty message.
        proxy?.onShowPauseAdFail(error?.toString() ?: "", thirdAdInfo)
    }

    override fun onADExposed(adInfo: AdInfo?) {
        var thirdAdInfo = infoFlowAdData.thirdAdInfo
        if (thirdAdInfo == null) {
            // The exposure fallback also carries "-1" and the SDK eCPM.
            thirdAdInfo = ThirdAdInfo(
                0L,
                infoFlowAdData.buildThirdAdInfo(adProcessor.adPid),
                "-1",
                adInfo?.geteCPM()
            )
        }
        val info = ThirdAdLogExtInfo(
            infoFlowAdData.isVideo,
            infoFlowAdData.isFinishAd,
            infoFlowAdData.videoDuration
        )
        // Runs on reused info too, and a null adInfo sets eCPM to null.
        thirdAdInfo.eCPM = adInfo?.geteCPM()
        proxy?.onShowPauseAdSuccess(thirdAdInfo, info)
    }

    /**
     * Render success is not forwarded.
     */
    override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
    }
}
