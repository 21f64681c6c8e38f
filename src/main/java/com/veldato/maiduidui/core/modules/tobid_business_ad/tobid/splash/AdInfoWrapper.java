/*
 * Presents one WMSplashAd as the app's splash AdInfo. The constructor registers the wrapper as the
 * ad's source-status listener, so each successful source load records the SDK's ad info.
 * getAdFirmInfo turns the recorded info into AdFirmInfo through ToBidAdUtil, falling back to the
 * empty placeholder. The eCPM is not set by the wrapper itself and must be supplied through
 * setECPM. The id passed in also serves as the request log id.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdInfo;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.splash.WMSplashAd;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdInfoWrapper implements AdInfo, WMAdSourceStatusListener {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private static final String TAG = "ToBidAdSplashInfoWrapper";

    /**
     * Stays null until setECPM is called. AdListenerProxy calls it when the ad is presented.
     */
    @Nullable
    private String eCPM;

    @NotNull
    private final String id;

    @NotNull
    private final WMSplashAd internal;

    @NotNull
    private final String placementId;

    /**
     * Written both by onAdSourceLoadSuccess and by setWindAdInfo, and the last write wins.
     * AdListenerProxy overwrites it with the first valid cached ad on load, and again with the
     * presented ad's info on present.
     */
    @Nullable
    private com.velrilio.sdk.models.AdInfo windAdInfo;

    public AdInfoWrapper(@NotNull String id, @NotNull String placementId, @NotNull WMSplashAd internal) {
        this.id = id;
        this.placementId = placementId;
        this.internal = internal;
        // Registering in the constructor means source events are collected from the moment the
        // wrapper exists. No separate setup call is needed.
        internal.setAdSourceStatusListener(this);
    }

    @Override
    public void onAdSourceLoadSuccess(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        Objects.toString(adInfo);
        // Each successful source load replaces the previous value, so when several sources load,
        // the latest one is kept.
        this.windAdInfo = adInfo;
    }

    @Override
    @NotNull
    public AdFirmInfo getAdFirmInfo() {
        // The field is read once into a local, so the null check and the build both use the same
        // value.
        com.velrilio.sdk.models.AdInfo adInfo = this.windAdInfo;
        if (adInfo == null) {
            return AdFirmInfo.Companion.getEmpty();
        }
        AdFirmInfo buildAdFirmInfo = ToBidAdUtil.INSTANCE.buildAdFirmInfo(this.placementId, adInfo);
        
        // The builder may return null. The empty placeholder is returned instead, so callers never
        // receive null.
        return buildAdFirmInfo == null ? AdFirmInfo.Companion.getEmpty() : buildAdFirmInfo;
    }

    @Override
    @Nullable
    public String getECPM() {
        return this.eCPM;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final WMSplashAd getInternal() {
        return this.internal;
    }

    @NotNull
    public final String getPlacementId() {
        return this.placementId;
    }

    /**
     * Returns the same value as getId. The wrapper's id is the request log id.
     */
    @Override
    @NotNull
    public String getRequestLogId() {
        return this.id;
    }

    @Nullable
    public final com.velrilio.sdk.models.AdInfo getWindAdInfo() {
        return this.windAdInfo;
    }

    /**
     * The bidding and load-failure callbacks below only read their arguments and change no state.
     * Only onAdSourceLoadSuccess updates the wrapper.
     */
    @Override
    public void onAdSourceBiddingFailed(@Nullable com.velrilio.sdk.models.AdInfo adInfo, @Nullable WindMillError windMillError) {
        if (windMillError != null) {
            windMillError.getErrorCode();
        }
        if (windMillError != null) {
            windMillError.getMessage();
        }
        Objects.toString(adInfo);
    }

    @Override
    public void onAdSourceBiddingStart(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        Objects.toString(adInfo);
    }

    @Override
    public void onAdSourceBiddingSuccess(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        Objects.toString(adInfo);
    }

    @Override
    public void onAdSourceLoadFailed(@Nullable com.velrilio.sdk.models.AdInfo adInfo, @Nullable WindMillError windMillError) {
        if (windMillError != null) {
            windMillError.getErrorCode();
        }
        if (windMillError != null) {
            windMillError.getMessage();
        }
        Objects.toString(adInfo);
    }

    @Override
    public void onAdSourceLoadStart(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        Objects.toString(adInfo);
    }

    /**
     * This is a plain store. A null value is kept as is and later returned from getECPM.
     */
    @Override
    public void setECPM(@Nullable String str) {
        this.eCPM = str;
    }

    public final void setWindAdInfo(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        this.windAdInfo = adInfo;
    }

    public static final class Companion {
        private Companion() {
        }
    }


}
