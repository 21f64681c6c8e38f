/*
 * Holds the state of one rewarded-video slot for an ad seat: the SDK ad object, the loader that
 * created it, and the ad info reported by the SDK. The fields start as null and change only
 * through their setters, which code outside this class calls as the load goes on. getAdFirmInfo
 * builds firm information from windAdInfo through ToBidAdUtil and falls back to the empty
 * placeholder. getMddAdFirmId reads its value from that result.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidRewardVideoHolder extends RewardVideoHolder {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private static final String TAG = "ToBidRewardVideoHolder";

    @Nullable
    private WMRewardAd thirdRewardAd;

    @Nullable
    private ToBidRewardAdLoader thirdRewardLoader;

    @Nullable
    private Unit tobidAdInfo;

    /**
     * This is the only input to getAdFirmInfo. While it is null, firm lookups return the empty
     * placeholder.
     */
    @Nullable
    private AdInfo windAdInfo;

    public ToBidRewardVideoHolder(@NotNull String adSeatUuid) {
        super(adSeatUuid);
    }

    /**
     * Never returns null. The empty placeholder is returned when no ad info has been set yet, or
     * when the builder returns null for the info that was set.
     */
    @NotNull
    public final AdFirmInfo getAdFirmInfo() {
        AdInfo adInfo = this.windAdInfo;
        if (adInfo != null) {
            AdFirmInfo buildAdFirmInfo = ToBidAdUtil.INSTANCE.buildAdFirmInfo(getAdSeatUuid(), adInfo);
            if (buildAdFirmInfo != null) {
                return buildAdFirmInfo;
            }
        }
        return AdFirmInfo.Companion.getEmpty();
    }

    /**
     * The firm info is rebuilt on every call, so the id reflects whatever windAdInfo holds at the
     * moment. Before that field is set, the id comes from the empty placeholder.
     */
    @Override
    @NotNull
    public String getMddAdFirmId() {
        return getAdFirmInfo().getMddAdFirmId();
    }

    @Nullable
    public final WMRewardAd getThirdRewardAd() {
        return this.thirdRewardAd;
    }

    @Nullable
    public final ToBidRewardAdLoader getThirdRewardLoader() {
        return this.thirdRewardLoader;
    }

    @Nullable
    public final Unit getTobidAdInfo() {
        return this.tobidAdInfo;
    }

    @Nullable
    public final AdInfo getWindAdInfo() {
        return this.windAdInfo;
    }

    public final void setThirdRewardAd(@Nullable WMRewardAd thirdRewardAd) {
        this.thirdRewardAd = thirdRewardAd;
    }

    public final void setThirdRewardLoader(@Nullable ToBidRewardAdLoader thirdRewardLoader) {
        this.thirdRewardLoader = thirdRewardLoader;
    }

    public final void setTobidAdInfo(@Nullable Unit tobidAdInfo) {
        this.tobidAdInfo = tobidAdInfo;
    }

    public final void setWindAdInfo(@Nullable AdInfo adInfo) {
        this.windAdInfo = adInfo;
    }

    public static final class Companion {
        private Companion() {
        }
    }


}
