/*
 * Ad info handed to the app's interstitial listener, tying a request log id and placement id to
 * the SDK interstitial object. The proxy attaches the SDK's own AdInfo and, on show, an eCPM
 * string after construction. The id doubles as the request log id, and firm info is derived on
 * demand from the placement id and the attached SDK AdInfo.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.velrilio.sdk.interstitial.WMInterstitialAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdInfoWrapper implements AdInfo {
    @NotNull
    private final String id;
    /**
     * Null in the wrapper built on load failure; other wrappers hold the same SDK object as the
     * processor's stored one.
     */
    @Nullable
    private final WMInterstitialAd internal;
    @NotNull
    private final String placementId;
    @Nullable
    private com.velrilio.sdk.models.AdInfo windAdInfo;
    @Nullable
    private String eCPM;
    @NotNull
    private static final String TAG = "ToBidAdInterstitialInfoWrapper";
    @NotNull
    public static final Companion Companion = new Companion();

    public InterstitialAdInfoWrapper(@NotNull String id, @NotNull String placementId, @Nullable WMInterstitialAd wMInterstitialAd) {
        this.id = id;
        this.placementId = placementId;
        this.internal = wMInterstitialAd;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Returns the empty firm info when no SDK AdInfo is attached, as in a load-failure or
     * not-yet-cached wrapper, or when the builder returns null.
     */
    @Override
    @NotNull
    public AdFirmInfo getAdFirmInfo() {
        String placementId2 = this.placementId;
        com.velrilio.sdk.models.AdInfo adInfo = this.windAdInfo;
        if (adInfo == null) {
            return AdFirmInfo.Companion.getEmpty();
        }
        AdFirmInfo buildAdFirmInfo = ToBidAdUtil.INSTANCE.buildAdFirmInfo(placementId2, adInfo);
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

    @Nullable
    public final WMInterstitialAd getInternal() {
        return this.internal;
    }

    @NotNull
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return this.id;
    }

    @Nullable
    public final com.velrilio.sdk.models.AdInfo getWindAdInfo() {
        return this.windAdInfo;
    }

    @Override
    public void setECPM(@Nullable String eCPM) {
        this.eCPM = eCPM;
    }

    public final void setWindAdInfo(@Nullable com.velrilio.sdk.models.AdInfo adInfo) {
        this.windAdInfo = adInfo;
    }
}
