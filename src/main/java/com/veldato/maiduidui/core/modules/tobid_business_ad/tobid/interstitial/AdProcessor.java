/*
 * Loads and shows one interstitial at a time through the ad SDK, holding it in lastLoadedAd, which
 * AdListenerProxy also reads and clears from its callbacks. Each loadAd destroys any earlier ad,
 * takes a new request log id, builds an SDK request sized from the window width, attaches the
 * shared listener proxy and a source filter, and starts the load. isAdReady and showAd act only on
 * the stored ad, so callers load first and wait for the loaded callback before showing. The app
 * listener lives on the proxy, so it survives reloads.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdListener;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdProcessor;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.util5.Logger2;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint({"LongLogTag"})
public final class AdProcessor implements InterstitialAdProcessor {
    @NotNull
    private final Activity activity;
    // Holds at most one ad; set by loadAd before the SDK load starts, and set to null by
    // releaseAd, the next loadAd, or the proxy on close, load error or play error.
    @Nullable
    private InterstitialAdInfoWrapper lastLoadedAd;
    @NotNull
    private final String placementId;
    @Nullable
    private final ProcessorExtConfig processorExtConfig;
    // Created once per processor and reused by every request, so its listener and request log id
    // carry across loads.
    @NotNull
    private AdListenerProxy listenerProxy;
    private int adHeight;
    private int adWidth;
    @NotNull
    public static final String TAG = "TobidInterstitialAdProcessor";
    @NotNull
    public static final Companion Companion = new Companion();

    public AdProcessor(@NotNull Activity activity, @NotNull String placementId, @Nullable ProcessorExtConfig processorExtConfig) {
        this.activity = activity;
        this.placementId = placementId;
        this.processorExtConfig = processorExtConfig;
        // The proxy constructor only stores this reference, so handing it out before the size
        // fields below are set does not expose them.
        this.listenerProxy = new AdListenerProxy(this, getPlacementId(), null);
        this.adWidth = -1;
        this.adHeight = -1;
        this.adWidth = DisplayUtils.getWindowWidth(getActivity());
        // Height is one and a half times the window width with integer division: width 1080 gives
        // 1620, width 1081 gives 3243 / 2 = 1621. The -1 values above are overwritten at once.
        this.adHeight = (this.adWidth * 3) / 2;
    }

    @Override
    @NotNull
    public String loadAd() {
        List<String> disableRequestSourceList;
        Logger2.e(TAG, "Tobid- loadAd");
        // Any earlier SDK ad is destroyed and forgotten before a new one is made, so one processor
        // never holds two.
        if (this.lastLoadedAd != null) {
            InterstitialAdInfoWrapper interstitialAdInfoWrapper = this.lastLoadedAd;
            if (interstitialAdInfoWrapper != null) {
                WMInterstitialAd internal = interstitialAdInfoWrapper.getInternal();
                if (internal != null) {
                    internal.destroy();
                }
            }
            this.lastLoadedAd = null;
        }
        // The new id goes to the proxy before the load starts so this request's callbacks carry
        // it; the same id is returned to the caller.
        String requestLogId = AdUtil.INSTANCE.getRequestLogId();
        this.listenerProxy.setRequestLogId(requestLogId);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("ad_key_width", this.adWidth);
        hashMap.put("ad_key_height", this.adHeight);
        WMInterstitialAdRequest wMInterstitialAdRequest = new WMInterstitialAdRequest(getPlacementId(), ToBidAdUtil.INSTANCE.getUserId(), hashMap);
        WMInterstitialAd wMInterstitialAd = new WMInterstitialAd(getActivity(), wMInterstitialAdRequest);
        wMInterstitialAd.setInterstitialAdListener(this.listenerProxy);
        // The wrapper is stored before loadAd runs, because the proxy's load callbacks look it up
        // through getLastLoadedAd.
        this.lastLoadedAd = new InterstitialAdInfoWrapper(requestLogId, getPlacementId(), wMInterstitialAd);
        TobidAdFilter.Companion companion = TobidAdFilter.Companion;
        ProcessorExtConfig processorExtConfig = this.processorExtConfig;
        // A missing config and a null list both give the filter an empty disable list.
        if (processorExtConfig == null || (disableRequestSourceList = processorExtConfig.getDisableRequestSourceList()) == null) {
            disableRequestSourceList = CollectionsKt.emptyList();
        }
        wMInterstitialAd.setFilter(companion.build(disableRequestSourceList));
        wMInterstitialAd.loadAd();
        return requestLogId;
    }

    @Override
    public void releaseAd() {
        Logger2.e(TAG, "Tobid-releaseAd:" + getPlacementId());
        if (this.lastLoadedAd != null) {
            InterstitialAdInfoWrapper interstitialAdInfoWrapper = this.lastLoadedAd;
            if (interstitialAdInfoWrapper != null) {
                WMInterstitialAd internal = interstitialAdInfoWrapper.getInternal();
                if (internal != null) {
                    internal.destroy();
                }
            }
            this.lastLoadedAd = null;
        }
    }

    @Override
    public boolean isAdReady() {
        // False when no ad is stored or it has no SDK object; otherwise whatever the SDK reports
        // for readiness.
        boolean z = false;
        if (this.lastLoadedAd != null) {
            InterstitialAdInfoWrapper interstitialAdInfoWrapper = this.lastLoadedAd;
            if (interstitialAdInfoWrapper != null) {
                WMInterstitialAd internal = interstitialAdInfoWrapper.getInternal();
                if (internal != null) {
                    z = internal.isReady();
                }
            }
        }
        return z;
    }

    @Override
    public void showAd(@NotNull Activity activity) {
        // A finishing activity is skipped with no callback, and the stored ad stays in place.
        if (!activity.isFinishing()) {
            Logger2.e(TAG, "Tobid-showAd:" + getPlacementId());
            InterstitialAdInfoWrapper interstitialAdInfoWrapper = this.lastLoadedAd;
            if (interstitialAdInfoWrapper != null) {
                WMInterstitialAd internal = interstitialAdInfoWrapper.getInternal();
                if (internal != null) {
                    // The stored wrapper is kept here; the proxy clears it when the ad closes or
                    // fails to play.
                    internal.show(activity, null);
                }
            }
        }
    }

    @Override
    public void configAdListener(@NotNull InterstitialAdListener interstitialAdListener) {
        this.listenerProxy.setProxy(interstitialAdListener);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final InterstitialAdInfoWrapper getLastLoadedAd() {
        return this.lastLoadedAd;
    }

    @NotNull
    public final AdListenerProxy getListenerProxy() {
        return this.listenerProxy;
    }

    @Override
    @NotNull
    public String getPlacementId() {
        return this.placementId;
    }

    @Nullable
    public final ProcessorExtConfig getProcessorExtConfig() {
        return this.processorExtConfig;
    }

    public final void setLastLoadedAd(@Nullable InterstitialAdInfoWrapper interstitialAdInfoWrapper) {
        this.lastLoadedAd = interstitialAdInfoWrapper;
    }

    public final void setListenerProxy(@NotNull AdListenerProxy adListenerProxy) {
        this.listenerProxy = adListenerProxy;
    }
}
