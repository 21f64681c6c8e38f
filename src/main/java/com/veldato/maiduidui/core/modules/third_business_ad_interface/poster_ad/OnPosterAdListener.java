/*
 * Callbacks through which a poster ad processor reports loading, showing, user actions and
 * playback to the screen hosting it. Loading has callbacks for a single third-party request,
 * carrying ThirdAdInfo and error strings, and separate callbacks for the poster ad as a whole.
 * Most interaction and playback callbacks pass the same optional set: a custom ad bean,
 * third-party info, adType and adId. Any of these may be null, so an implementation must check for
 * null whichever kind of ad is playing.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告播放回调接口
 */
public interface OnPosterAdListener {
    void onStartLoadNativeAd(@NotNull String adPid);

    void onLoadThirdPosterAdSuccess(@Nullable ThirdAdInfo adInfo);

    void onLoadThirdPosterAdFail(@Nullable ThirdAdInfo adInfo, @NotNull String errorCode, @NotNull String errorInfo);

    void onPosterAdLoaded();

    void onPosterAdLoadFail(@NotNull String msg);

    void onShowPosterAdFail(@Nullable ThirdAdInfo adInfo, @NotNull String msg);

    /**
     * totalDuration is a double, the same type that CustomPosterAd.getVideoDuration returns. The
     * adType and adId are boxed Integers that can be null, unlike the int state codes used
     * elsewhere.
     */
    void onShowPosterAdSuccess(double totalDuration, @Nullable MddCustomAdBean customAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer adType, @Nullable Integer adId, @Nullable String adLogo);

    /**
     * @param currentDuration 当前媒体播放时长
     * @param thirdAdInfo     第三方广告基本信息
     * @param adId            自定义广告位Id
     */
    void onSkipBtnClick(double currentDuration, @Nullable MddCustomAdBean customAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer adType, @Nullable Integer adId);


    void onStartShowPosterAd();

    /**
     * @param currentDuration 当前媒体播放时长（秒）
     * @param customAdBean    自定义广告类型
     * @param thirdAdInfo     第三方广告基本信息
     * @param adId            自定义广告位Id
     */
    void onDisLikeCloseBtnClick(double currentDuration, @Nullable MddCustomAdBean customAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer adType, @Nullable Integer adId);

    /**
     * @param currentDuration 当前媒体播放时长（秒）
     * @param customAdBean    自定义广告类型
     * @param thirdAdInfo     第三方广告基本信息
     * @param adId            自定义广告位Id
     */
    void onClickDetailBtn(double currentDuration, @Nullable MddCustomAdBean customAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer adType, @Nullable Integer adId);


    void onClickBackBtn();

    void onMuteVoiceClick(boolean isClose);

    void onClickSub(@Nullable MddCustomAdBean customAdBean);

    void onAllPosterAdFinish();

    void onPosterAdStateCallBack(int adState);

    void onClickFullScreenBtn();

    /**
     * isEnd separates the final report from earlier ones. playPer is a nullable string rather than
     * a number. playerType is a plain int, while adType and adId may be null.
     */
    void onAdPlayDotCallBack(boolean isEnd, double totalDuration, @Nullable String playPer, int playerType, @Nullable MddCustomAdBean customAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer adType, @Nullable Integer adId);

}
