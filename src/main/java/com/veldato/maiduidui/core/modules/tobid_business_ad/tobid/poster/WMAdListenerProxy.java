/*
 * Adapts the SDK's native feed-ad load callbacks into two functions supplied by the caller. On
 * success, onFeedAdLoad passes the loaded ad data list to onAdLoad, together with the valid-cache
 * list of the native ad stored through setAdBean. If no ad bean was stored before the callback
 * arrives, that second argument is null. On failure, onError hands the SDK error to onAdLoadError.
 * The bidding and ad-source status callbacks reach neither function, and adBean is the only state
 * that changes after construction.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdLoadListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 信息流广告监听器代理
 */
public final class WMAdListenerProxy implements WMAdSourceStatusListener, WMNativeAdLoadListener {
    /**
     * Receives the feed data list and the cache list on each successful load; either argument can
     * be null.
     */
    private final Function2<List<? extends WMNativeAdData>, List<? extends AdInfo>, Unit> onAdLoad;
    /**
     * Receives the SDK error on load failure; the error passed in may itself be null.
     */
    private final Function1<WindMillError, Unit> onAdLoadError;

    /**
     * Native ad whose cached entries go with each success report; it stays null until setAdBean is
     * called.
     */
    @Nullable
    private WMNativeAd adBean;

    public static final String TAG = "WMAdListenerProxy";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public WMAdListenerProxy(@NotNull Function2<? super List<? extends WMNativeAdData>, ? super List<? extends AdInfo>, Unit> onAdLoad, @NotNull Function1<? super WindMillError, Unit> onAdLoadError) {
        Intrinsics.checkNotNullParameter(onAdLoad, "onAdLoad");
        Intrinsics.checkNotNullParameter(onAdLoadError, "onAdLoadError");
        // Generics are erased, so this cast only narrows the wildcard type and does no runtime
        // check.
        this.onAdLoad = (Function2<List<? extends WMNativeAdData>, List<? extends AdInfo>, Unit>) (Function2) onAdLoad;
        this.onAdLoadError = (Function1<WindMillError, Unit>) onAdLoadError;
    }

    @Override
    public void onError(@Nullable WindMillError windMillError, @Nullable String ext) {
        WMNativeAd wMNativeAd = this.adBean;
        if (wMNativeAd != null) {
            wMNativeAd.getLoadFailMessages();
        }

        Objects.toString(windMillError);

        // The error is forwarded as received, including null, after the fail messages are read
        // from the ad bean when one is set.
        this.onAdLoadError.invoke(windMillError);
    }

    /**
     * Both arguments may be null: the SDK list is passed through as is, and the cache list is null
     * when adBean is unset.
     */
    @Override
    public void onFeedAdLoad(@Nullable List<? extends WMNativeAdData> list, @Nullable String str) {
        Objects.toString(list);

        Function2<List<? extends WMNativeAdData>, List<? extends AdInfo>, Unit> twoArgFunction = this.onAdLoad;
        WMNativeAd wMNativeAd = this.adBean;
        // checkValidAdCaches is called when the callback arrives, so it shows the bean's cache at
        // success time, not at request time.
        twoArgFunction.invoke(list, wMNativeAd != null ? wMNativeAd.checkValidAdCaches() : null);
    }

    /** 竞价开始 */
    @Override
    public void onAdSourceBiddingStart(@Nullable AdInfo windAdInfo) {
        Objects.toString(windAdInfo);
    }

    /** 竞价成功 */
    @Override
    public void onAdSourceBiddingSuccess(@Nullable AdInfo windAdInfo) {
        Objects.toString(windAdInfo);
    }

    /** 竞价失败 */
    @Override
    public void onAdSourceBiddingFailed(@Nullable AdInfo windAdInfo, @Nullable WindMillError windMillError) {
        if (windMillError != null) {
            windMillError.getErrorCode();
        }
        if (windMillError != null) {
            windMillError.getMessage();
        }
        Objects.toString(windAdInfo);
    }

    /** 广告源加载开始 */
    @Override
    public void onAdSourceLoadStart(@Nullable AdInfo windAdInfo) {
        Objects.toString(windAdInfo);
    }

    /** 广告源加载成功 */
    @Override
    public void onAdSourceLoadSuccess(@Nullable AdInfo windAdInfo) {
        Objects.toString(windAdInfo);
    }

    /** 广告源加载失败 */
    @Override
    public void onAdSourceLoadFailed(@Nullable AdInfo windAdInfo, @Nullable WindMillError windMillError) {
        if (windMillError != null) {
            windMillError.getErrorCode();
        }
        if (windMillError != null) {
            windMillError.getMessage();
        }
        Objects.toString(windAdInfo);
    }

    @Nullable
    public final WMNativeAd getAdBean() {
        return this.adBean;
    }

    @NotNull
    public final Function2<List<? extends WMNativeAdData>, List<? extends AdInfo>, Unit> getOnAdLoad() {
        return this.onAdLoad;
    }

    @NotNull
    public final Function1<WindMillError, Unit> getOnAdLoadError() {
        return this.onAdLoadError;
    }

    /**
     * Must be called before the SDK reports a load; otherwise onAdLoad gets null as its second
     * argument.
     */
    public final void setAdBean(@Nullable WMNativeAd wMNativeAd) {
        this.adBean = wMNativeAd;
    }


}
