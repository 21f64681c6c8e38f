/*
 * Holds the per-request state of one reward video ad. This state is the seat uuid it was created
 * for and the parameter bean passed to every callback. It also keeps flags for loading,
 * instantiation, display and interruption, an optional callback and a data key. All of it is
 * mutable and reached through final accessors. The holder only stores these values and never acts
 * on them itself.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract but with no abstract methods; getMddAdFirmId is the only method a subclass can
 * override, since every other accessor is final.
 */
public abstract class RewardVideoHolder {
    @NotNull
    private RewardVideoParamBean rewardVideoParamBean;

    @NotNull
    private final String adSeatUuid;
    public RewardVideoHolder(@NotNull String adSeatUuid) {
        this.adSeatUuid = adSeatUuid;
        // The bean is seeded with the same uuid, so callbacks and getAdSeatUuid name the same seat
        // until setRewardVideoParamBean swaps the bean.
        this.rewardVideoParamBean = new RewardVideoParamBean(adSeatUuid);
    }

    // 视频播放当前状态
    // 是否正在加载视频
    private boolean isLoading;
    // 是否实例化了激励视频广告
    private boolean isHadLoaded;
    // 激励视频广告是否已经播放
    private boolean isRewardVideoAdShowed;

    /**
     * Set when a load is interrupted; nothing in this class reads it except its getter.
     */
    private boolean isInterrupt;

    /**
     * Per-holder callback, stored apart from any listener registered on a processor.
     */
    @Nullable
    private OnRewardVideoCallBack onRewardVideoCallBack;

    @NotNull
    public final RewardVideoParamBean getRewardVideoParamBean() {
        return rewardVideoParamBean;
    }

    public final void setRewardVideoParamBean(@NotNull RewardVideoParamBean rewardVideoParamBean) {
        this.rewardVideoParamBean = rewardVideoParamBean;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final void setLoading(boolean loading) {
        isLoading = loading;
    }

    public final boolean isHadLoaded() {
        return isHadLoaded;
    }

    public final void setHadLoaded(boolean hadLoaded) {
        isHadLoaded = hadLoaded;
    }

    public final boolean isRewardVideoAdShowed() {
        return isRewardVideoAdShowed;
    }

    public final void setRewardVideoAdShowed(boolean rewardVideoAdShowed) {
        isRewardVideoAdShowed = rewardVideoAdShowed;
    }

    @NotNull
    public final String getAdSeatUuid() {
        return adSeatUuid;
    }

    public final boolean isInterrupt() {
        return isInterrupt;
    }

    public final void setInterrupt(boolean interrupt) {
        isInterrupt = interrupt;
    }

    @Nullable
    public final OnRewardVideoCallBack getOnRewardVideoCallBack() {
        return onRewardVideoCallBack;
    }

    public final void setOnRewardVideoCallBack(@Nullable OnRewardVideoCallBack onRewardVideoCallBack) {
        this.onRewardVideoCallBack = onRewardVideoCallBack;
    }

    /**
     * Starts as an empty string rather than null, so getDataKey returns a non-null value even
     * before setDataKey is called.
     */
    @NotNull
    private String dataKey = "";

    @NotNull
    public final String getDataKey() {
        return dataKey;
    }

    public final void setDataKey(@NotNull String dataKey) {
        this.dataKey = dataKey;
    }

    @Nullable
    public String getMddAdFirmId() {
        // The base returns null, so callers must handle holders whose subclass does not override
        // this.
        return null;
    }
}
