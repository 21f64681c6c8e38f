/*
 * Callbacks for an interstitial ad's lifecycle: load success or failure, show, click, close, and
 * video start, end or error. Every parameter is nullable, so implementers must handle a missing ad
 * info or error.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad

interface InterstitialAdListener {

    /**
     * 广告加载完成
     */
    fun onInterstitialAdLoaded(adInfo: AdInfo?)

    /**
     * 广告加载失败
     */
    fun onInterstitialAdLoadFail(adInfo: AdInfo?, adError: AdError?)

    /**
     * 广告显示
     */
    fun onInterstitialAdShow(adInfo: AdInfo?)

    /**
     * 广告关闭
     */
    fun onInterstitialAdClose(adInfo: AdInfo?)

    /**
     * 广告点击
     */
    fun onInterstitialAdClicked(adInfo: AdInfo?)

    /**
     * 视频开始
     */
    fun onInterstitialAdVideoStart(adInfo: AdInfo?)

    /**
     * 视频结束
     */
    fun onInterstitialAdVideoEnd(adInfo: AdInfo?)

    /**
     * 视频错误
     */
    fun onInterstitialAdVideoError(adError: AdError?)

}
