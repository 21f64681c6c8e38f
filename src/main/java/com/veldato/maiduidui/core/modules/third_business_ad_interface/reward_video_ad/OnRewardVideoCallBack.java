/*
 * Declares the listener through which a reward video ad reports its lifecycle: load, show, play
 * start and end, click, reward and close, plus request and playback failures. Every callback
 * carries the non-null RewardVideoParamBean of the request, so one receiver can tell which ad seat
 * fired. Most callbacks also pass optional third-party ad info, and the two failure callbacks pass
 * an optional message.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onAdLoaded-请求到的激励视频ad 不为空&&视频物料准备好了  => 具备了播放的条件
 * onAdShow-视频开始播放并显示在视图上
 * onReward-达到正常的激励视频奖励条件，开发者应该在此给用户发奖励
 * onAdClosed-视频播放关闭事件
 * onAdFailed-广告请求失败
 * onAdPlayFailed-广告播放失败
 * onAdPlayStart-广告播放开始
 * onAdPlayEnd-广告播放完成
 * onAdPlayClicked-广告点击事件
 */
public interface OnRewardVideoCallBack {
    /**
     * Readiness arrives as a flag rather than as a separate callback, so a load whose video cannot
     * yet play is still reported here with isReady false.
     */
    void onAdLoaded(@NotNull RewardVideoParamBean paramsInfo, boolean isReady);

    void onAdShow(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);

    void onReward(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);

    void onAdClosed(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);

    /**
     * Unlike onAdPlayFailed, a request failure carries no ThirdAdInfo, only the optional message.
     */
    void onAdFailed(@NotNull RewardVideoParamBean paramsInfo, @Nullable String msg);

    void onAdPlayFailed(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo, @Nullable String msg);

    void onAdPlayStart(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);

    void onAdPlayEnd(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);

    void onAdPlayClicked(@NotNull RewardVideoParamBean paramsInfo, @Nullable ThirdAdInfo thirdAdInfo);
}
