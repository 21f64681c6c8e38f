/*
 * Defines the per-platform engine that drives a reward video ad through a RewardVideoHolder. A
 * holder is built from an ad seat uuid and an ad class, checked for eligibility, loaded and then
 * shown, and it can be interrupted or the ad destroyed. Events reach the listener registered on
 * the processor.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every holder parameter is nullable, so implementations must accept the null that
 * buildRewardVideoHolder may return. Unregistering takes no argument, so it clears whatever
 * listener was registered rather than a particular one.
 */
public interface RewardVideoAdProcessor {
    /**
     * 检查请求条件判断是否可触发激励视频请求
     */
    @NotNull
    RewardVideoAdStatus checkRewardVideo(@Nullable RewardVideoHolder adUnitId);

    /**
     * 构造RewardVideoHolder
     */
    @Nullable
    RewardVideoHolder buildRewardVideoHolder(@NotNull String adSeatUuid, @NotNull String adClass);

    /**
     * 注册激励视频监听
     */
    void registerOnRewardVideoListener(@Nullable OnRewardVideoCallBack listener);

    /**
     * 取消注册激励视频监听
     */
    void unRegisterOnRewardVideoListener();

    /**
     * 加载激励视频广告
     */
    @Nullable
    String loadRewardVideo(@Nullable RewardVideoHolder rewardVideoHolder);

    /**
     * 展示激励视频广告
     *
     * @param mActivity          当前的栈顶Activity
     * @param rewardVideoHolder 广告配置文件
     */
    void showRewardVideo(@NotNull Activity mActivity, @Nullable RewardVideoHolder rewardVideoHolder);

    /**
     * 展示激励视频广告
     */
    void showRewardVideo(@Nullable RewardVideoHolder rewardVideoHolder);

    /**
     * 销毁激励视频广告
     */
    void destroyReward();

    /**
     * 中断激励视频广告
     */
    void interruptLoadAd(@Nullable RewardVideoHolder rewardVideoHolder);
}
