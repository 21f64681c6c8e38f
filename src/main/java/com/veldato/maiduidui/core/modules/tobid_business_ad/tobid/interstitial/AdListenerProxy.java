/*
 * Bridges the ad SDK's interstitial callbacks to the app's InterstitialAdListener by wrapping SDK
 * data into InterstitialAdInfoWrapper and InterstitialAdErrorWrapper values. It reads the
 * processor's last loaded ad and clears it on close and on errors, so the callbacks refer to the
 * ad that AdProcessor.loadAd stored. The request log id must be set before each load so every
 * wrapper and error carries that request's id. Forwarding to the app listener is skipped whenever
 * no proxy has been configured.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdListenerProxy implements WMInterstitialAdListener {
    @NotNull
    public static final String TAG = "TobidInterstitialAdListenerProxy";
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private final AdProcessor adProcessor;
    @NotNull
    private final String placementId;
    @Nullable
    private InterstitialAdListener proxy;
    /**
     * Starts as "-1" and is replaced by AdProcessor.loadAd before each request; each wrapper and
     * error copies the value current when the callback runs.
     */
    @NotNull
    private String requestLogId;

    public AdListenerProxy(@NotNull AdProcessor adProcessor, @NotNull String placementId, @Nullable InterstitialAdListener proxy) {
        this.adProcessor = adProcessor;
        this.placementId = placementId;
        this.proxy = proxy;
        this.requestLogId = "-1";
    }

    @Override
    public void onInterstitialAdLoadSuccess(@Nullable String adPlacementId) {
        List<AdInfo> list;
        WMInterstitialAd internal;
        // A missing stored wrapper, a missing SDK object or a null cache list all end as an empty
        // list, so the block below is skipped.
        InterstitialAdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        if (lastLoadedAd == null || (internal = lastLoadedAd.getInternal()) == null) {
            list = null;
        } else {
            list = internal.checkValidAdCaches();
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // Only the first cached entry is attached to the stored wrapper, which is what later lets
        // getAdFirmInfo build non-empty firm info.
        if (!list.isEmpty()) {
            InterstitialAdInfoWrapper currentAd = this.adProcessor.getLastLoadedAd();
            if (currentAd != null) {
                currentAd.setWindAdInfo(list.get(0));
            }
            AdInfo adInfo = list.get(0);
            if (adInfo != null) {
                adInfo.getNetworkName();
            }
        }
        // The loaded callback is sent only while a stored ad still exists; if it was cleared in
        // the meantime, the listener hears nothing.
        InterstitialAdInfoWrapper loadedAd = this.adProcessor.getLastLoadedAd();
        if (loadedAd != null) {
            InterstitialAdListener listener = this.proxy;
            if (listener != null) {
                listener.onInterstitialAdLoaded(loadedAd);
            }
        }
    }

    @Override
    public void onInterstitialAdLoadError(@NotNull WindMillError windMillError, @Nullable String adPlacementId) {
        String errorMessage;
        Objects.toString(windMillError);
        // Clearing the stored ad makes isAdReady report false and showAd do nothing until the next
        // loadAd.
        this.adProcessor.setLastLoadedAd(null);
        // A null message becomes "-1", both platform fields are left empty, and the error's full
        // toString is kept as the full message.
        String errorCode = String.valueOf(windMillError.getErrorCode());
        String message = windMillError.getMessage();
        if (message == null) {
            errorMessage = "-1";
        } else {
            errorMessage = message;
        }
        InterstitialAdErrorWrapper interstitialAdErrorWrapper = new InterstitialAdErrorWrapper(this.requestLogId, errorCode, errorMessage, "", "", windMillError.toString());
        // The failure wrapper carries no SDK object, and a null placement id from the SDK becomes
        // an empty string instead of this proxy's placement id.
        InterstitialAdInfoWrapper interstitialAdInfoWrapper = new InterstitialAdInfoWrapper(this.requestLogId, adPlacementId != null ? adPlacementId : "", null);
        InterstitialAdListener interstitialAdListener = this.proxy;
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdLoadFail(interstitialAdInfoWrapper, interstitialAdErrorWrapper);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(@Nullable AdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdPlayStart(@Nullable AdInfo adInfo) {
        InterstitialAdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        // A fresh wrapper is built rather than reusing the stored one, pairing the stored SDK
        // object with the AdInfo passed in and its eCPM, which is null when AdInfo is null.
        InterstitialAdInfoWrapper interstitialAdInfoWrapper = new InterstitialAdInfoWrapper(this.requestLogId, this.placementId, lastLoadedAd != null ? lastLoadedAd.getInternal() : null);
        interstitialAdInfoWrapper.setWindAdInfo(adInfo);
        interstitialAdInfoWrapper.setECPM(adInfo == null ? null : adInfo.geteCPM());
        // Exposure is reported to the global handler before the app listener hears of the show;
        // with no AdInfo, getAdFirmInfo yields the empty firm info.
        ThirdAdModuleConfig.AdListenerHandler adListenerHandler = ThirdAdModuleConfig.INSTANCE.getAdListenerHandler();
        if (adListenerHandler != null) {
            // report the exposure with ad type 2
            adListenerHandler.handleAdExpress(2, interstitialAdInfoWrapper.getAdFirmInfo());
        }
        InterstitialAdListener interstitialAdListener = this.proxy;
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdShow(interstitialAdInfoWrapper);
        }
    }

    @Override
    public void onInterstitialAdClicked(@Nullable AdInfo adInfo) {
        InterstitialAdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        // Built like the show wrapper but without an eCPM, so the clicked wrapper's eCPM stays
        // null.
        InterstitialAdInfoWrapper interstitialAdInfoWrapper = new InterstitialAdInfoWrapper(this.requestLogId, this.placementId, lastLoadedAd != null ? lastLoadedAd.getInternal() : null);
        interstitialAdInfoWrapper.setWindAdInfo(adInfo);
        InterstitialAdListener interstitialAdListener = this.proxy;
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdClicked(interstitialAdInfoWrapper);
        }
    }

    @Override
    public void onInterstitialAdClosed(@Nullable AdInfo adInfo) {
        InterstitialAdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        InterstitialAdInfoWrapper interstitialAdInfoWrapper = new InterstitialAdInfoWrapper(this.requestLogId, this.placementId, lastLoadedAd != null ? lastLoadedAd.getInternal() : null);
        interstitialAdInfoWrapper.setWindAdInfo(adInfo);
        InterstitialAdListener interstitialAdListener = this.proxy;
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdClose(interstitialAdInfoWrapper);
        }
        // The stored ad is cleared only after the listener returns, so the listener can still
        // reach it through the processor during onInterstitialAdClose.
        this.adProcessor.setLastLoadedAd(null);
    }

    @Override
    public void onInterstitialAdPlayError(@NotNull WindMillError windMillError, @Nullable String adPlacementId) {
        // A play error also drops the stored ad, but unlike a load error the listener gets only
        // the error wrapper and no ad info.
        this.adProcessor.setLastLoadedAd(null);
        String errorCode = String.valueOf(windMillError.getErrorCode());
        String message = windMillError.getMessage();
        if (message == null) {
            message = "-1";
        }
        InterstitialAdErrorWrapper interstitialAdErrorWrapper = new InterstitialAdErrorWrapper(this.requestLogId, errorCode, message, "", "", windMillError.toString());
        InterstitialAdListener interstitialAdListener = this.proxy;
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdVideoError(interstitialAdErrorWrapper);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @NotNull
    public final String getPlacementId() {
        return this.placementId;
    }

    @Nullable
    public final InterstitialAdListener getProxy() {
        return this.proxy;
    }

    @NotNull
    public final String getRequestLogId() {
        return this.requestLogId;
    }

    public final void setProxy(@Nullable InterstitialAdListener interstitialAdListener) {
        this.proxy = interstitialAdListener;
    }

    public final void setRequestLogId(@NotNull String requestLogId) {
        this.requestLogId = requestLogId;
    }
}
