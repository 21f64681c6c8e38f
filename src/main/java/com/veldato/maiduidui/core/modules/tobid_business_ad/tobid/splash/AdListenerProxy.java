/*
 * Adapts the SDK's splash callbacks to the app's SplashAdListener, and skips every forward while
 * no listener is set. On a successful load it refreshes the processor's last loaded AdInfoWrapper
 * from the first valid cached ad. It then fires onAdLoaded and onAdReady, and asks onStartShow
 * whether to display the ad. If the listener agrees, the ad is shown in the container. Otherwise
 * an error is reported. Load and present failures become AdErrorWrapper objects that use the SDK's
 * code or a fallback code. Exposure, click and close events forward the processor's last loaded ad
 * rather than the SDK's argument.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdListener;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint({"LongLogTag"})
public class AdListenerProxy implements WMSplashAdListener {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String TAG = "ToBidSplashAdListenerProxy";

    @NotNull
    private final ToBidSplashAdProcessor adProcessor;

    @NotNull
    private final ViewGroup container;

    @NotNull
    private final String placementId;

    // Can be replaced or cleared at any time through setProxy. Each callback reads the field
    // again, so a change takes effect on the next event.
    @Nullable
    private SplashAdListener proxy;

    // Every AdErrorWrapper built here carries this value. It stays "-1" until setRequestLogId is
    // called.
    @NotNull
    private String requestLogId;

    public AdListenerProxy(@NotNull ToBidSplashAdProcessor adProcessor, @NotNull ViewGroup container, @NotNull String placementId, @Nullable SplashAdListener proxy) {
        this.adProcessor = adProcessor;
        this.container = container;
        this.placementId = placementId;
        this.proxy = proxy;
        this.requestLogId = "-1";
    }

    // When the SDK gives no error object, the fallback "-9980" is used as both the code and the
    // platform code. Otherwise the SDK code is turned into a string, for example 1002 becomes
    // "1002", and the platform fields are left empty. A null placement becomes "".
    @Override
    public void onSplashAdFailToLoad(@Nullable WindMillError windMillError, @Nullable String placementId) {
        Objects.toString(windMillError);
        if (windMillError == null) {
            SplashAdListener splashAdListener = this.proxy;
            if (splashAdListener != null) {
                splashAdListener.onAdError(new AdErrorWrapper(this.requestLogId, "-9980", "ToBid splash ad has error !!!", "-9980", "", placementId == null ? "" : placementId), null);
            }
            return;
        }
        SplashAdListener splashAdListener2 = this.proxy;
        if (splashAdListener2 != null) {
            splashAdListener2.onAdError(new AdErrorWrapper(this.requestLogId, String.valueOf(windMillError.getErrorCode()), windMillError.getMessage(), "", "", placementId == null ? "" : placementId), null);
        }
    }

    // Follows the same rules as a load failure, but the fallback code is "-9984" so that present
    // failures can be told apart.
    @Override
    public void onSplashAdFailToPresent(@Nullable WindMillError windMillError, @Nullable String placementId) {
        Objects.toString(windMillError);
        if (windMillError == null) {
            SplashAdListener splashAdListener = this.proxy;
            if (splashAdListener != null) {
                splashAdListener.onAdError(new AdErrorWrapper(this.requestLogId, "-9984", "ToBid splash ad has error !!!", "-9984", "", placementId == null ? "" : placementId), null);
            }
            return;
        }
        SplashAdListener splashAdListener2 = this.proxy;
        if (splashAdListener2 != null) {
            splashAdListener2.onAdError(new AdErrorWrapper(this.requestLogId, String.valueOf(windMillError.getErrorCode()), windMillError.getMessage(), "", "", placementId == null ? "" : placementId), null);
        }
    }

    @Override
    public void onSplashAdSuccessLoad(@Nullable String placementId) {
        SplashAdListener splashAdListener;
        AdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        if (lastLoadedAd != null) {
            AdInfo adInfo = lastLoadedAd.getWindAdInfo();
            if (adInfo != null) {
                adInfo.getNetworkName();
            }
        }
        AdInfoWrapper lastLoadedAd2 = this.adProcessor.getLastLoadedAd();
        WMSplashAd internal;
        // When there is no last loaded ad, or it has no internal ad, the chain yields null. That
        // null is then replaced with an empty list, so the isEmpty check below cannot fail on
        // null.
        List<AdInfo> checkValidAdCaches = (lastLoadedAd2 == null || (internal = lastLoadedAd2.getInternal()) == null) ? null : internal.checkValidAdCaches();
        if (checkValidAdCaches == null) {
            checkValidAdCaches = CollectionsKt.emptyList();
        }
        // Prefer the first valid cached ad as the current ad info
        if (!checkValidAdCaches.isEmpty()) {
            AdInfoWrapper lastLoadedAd3 = this.adProcessor.getLastLoadedAd();
            if (lastLoadedAd3 != null) {
                lastLoadedAd3.setWindAdInfo(checkValidAdCaches.get(0));
            }
        }
        // The wrapper is read after the cache update, so onAdLoaded, onAdReady and onStartShow all
        // see the refreshed ad info.
        AdInfoWrapper lastLoadedAd4 = this.adProcessor.getLastLoadedAd();
        splashAdListener = this.proxy;
        if (splashAdListener != null) {
            splashAdListener.onAdLoaded(lastLoadedAd4);
        }
        splashAdListener = this.proxy;
        if (splashAdListener != null) {
            splashAdListener.onAdReady(lastLoadedAd4);
        }
        splashAdListener = this.proxy;
        // The ad is shown only when a listener exists and onStartShow returns true. If onStartShow
        // returns true but there is no last loaded ad, nothing is shown and no error is reported.
        if (splashAdListener != null && splashAdListener.onStartShow(lastLoadedAd4)) {
            if (lastLoadedAd4 != null) {
                WMSplashAd adInternal = lastLoadedAd4.getInternal();
                if (adInternal != null) {
                    adInternal.showAd(this.container);
                }
            }
            return;
        }
        // Reached when onStartShow returns false or no listener is set. In the second case this
        // call is skipped as well, so the event is simply dropped.
        SplashAdListener splashAdListener2 = this.proxy;
        if (splashAdListener2 != null) {
            splashAdListener2.onAdError(new AdErrorWrapper(this.requestLogId, "-9982", "ToBid splash ad is isn't ready", "-9982", "", placementId == null ? "" : placementId), null);
        }
    }

    // The presented ad's info and eCPM are stored on the wrapper before onAdExposure fires, so the
    // listener reads current values. A null adInfo clears both fields, and getAdFirmInfo then
    // returns the empty placeholder.
    @Override
    public void onSplashAdSuccessPresent(@Nullable AdInfo adInfo) {
        AdInfoWrapper lastLoadedAd = this.adProcessor.getLastLoadedAd();
        if (lastLoadedAd != null) {
            lastLoadedAd.setWindAdInfo(adInfo);
        }
        AdInfoWrapper lastLoadedAd2 = this.adProcessor.getLastLoadedAd();
        if (lastLoadedAd2 != null) {
            lastLoadedAd2.setECPM(adInfo != null ? adInfo.geteCPM() : null);
        }
        SplashAdListener splashAdListener = this.proxy;
        if (splashAdListener != null) {
            splashAdListener.onAdExposure(this.adProcessor.getLastLoadedAd());
        }
    }

    @NotNull
    public final ViewGroup getContainer() {
        return this.container;
    }

    @NotNull
    public final String getPlacementId() {
        return this.placementId;
    }

    @Nullable
    public final SplashAdListener getProxy() {
        return this.proxy;
    }

    @NotNull
    public final String getRequestLogId() {
        return this.requestLogId;
    }

    // The listener receives the processor's last loaded wrapper. The SDK's adInfo argument is
    // ignored here and in onSplashClosed.
    @Override
    public void onSplashAdClicked(@Nullable AdInfo adInfo) {
        SplashAdListener splashAdListener = this.proxy;
        if (splashAdListener != null) {
            splashAdListener.onAdClick(this.adProcessor.getLastLoadedAd());
        }
    }

    @Override
    public void onSplashClosed(@Nullable AdInfo adInfo) {
        SplashAdListener splashAdListener = this.proxy;
        if (splashAdListener != null) {
            splashAdListener.onAdClosed(this.adProcessor.getLastLoadedAd());
        }
    }

    public final void setProxy(@Nullable SplashAdListener splashAdListener) {
        this.proxy = splashAdListener;
    }

    // Errors raised before this is called carry "-1" as their request log id.
    public final void setRequestLogId(@NotNull String str) {
        this.requestLogId = str;
    }

    public static final class Companion {
        private Companion() {
        }
    }


}
