/*
 * Callbacks a pause ad reports to: load start, success and failure, show success or failure,
 * touch, click, dislike-close and play events.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo

interface PauseAdListener {

    fun onStartLoadPauseAd(adPid: String)

    fun onPauseAdLoaded(thirdAdInfo: ThirdAdInfo)

    /**
     * A load failure still passes a non-null ThirdAdInfo along with the ad pid and message.
     */
    fun onPauseAdLoadFail(adPid: String, message: String, thirdAdInfo: ThirdAdInfo)

    /**
     * Touch, show, click and play callbacks take a nullable exposure info, while the ad info is
     * always non-null.
     */
    fun onTouchAdView(thirdAdInfo: ThirdAdInfo, adExposureInfo: ThirdAdLogExtInfo?)

    fun onShowPauseAdSuccess(thirdAdInfo: ThirdAdInfo, adExposureInfo: ThirdAdLogExtInfo?)

    fun onShowPauseAdFail(message: String, thirdAdInfo: ThirdAdInfo)

    fun onClickPauseAd(thirdAdInfo: ThirdAdInfo, adExposureInfo: ThirdAdLogExtInfo?)

    fun onDisLikeCloseBtnClick(closeAd: Boolean)

    fun onPauseAdPlayDotCallBack(thirdAdInfo: ThirdAdInfo, adExposureInfo: ThirdAdLogExtInfo?)

}
