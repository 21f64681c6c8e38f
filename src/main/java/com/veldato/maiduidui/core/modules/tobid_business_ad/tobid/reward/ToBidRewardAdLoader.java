/*
 * Starts a rewarded-video load for one ad seat and hands back the SDK ad object. Each call to
 * loadAd builds a request from the seat id and the user id from ToBidAdUtil, attaches the listener
 * proxy, and applies a filter built from the disabled request sources. It then starts the load.
 * The seat, listener and source list are fixed in the constructor and only read afterwards.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.reward;

import android.app.Activity;

import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil;
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardAdRequest;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToBidRewardAdLoader {
    @NotNull
    private final String adSeatUuid;

    @NotNull
    private final WMRewardAdListener listenerProxy;

    /**
     * Null is allowed here and is treated the same as an empty list when the filter is built.
     */
    @Nullable
    private final List<String> disableRequestSourceList;

    public ToBidRewardAdLoader(@NotNull String adSeatUuid, @NotNull WMRewardAdListener listenerProxy, @Nullable List<String> disableRequestSourceList) {
        this.adSeatUuid = adSeatUuid;
        this.listenerProxy = listenerProxy;
        this.disableRequestSourceList = disableRequestSourceList;
    }

    @NotNull
    public final String getAdSeatUuid() {
        return this.adSeatUuid;
    }

    @NotNull
    public final WMRewardAdListener getListenerProxy() {
        return this.listenerProxy;
    }

    @Nullable
    public final List<String> getDisableRequestSourceList() {
        return this.disableRequestSourceList;
    }

    @NotNull
    public final WMRewardAd loadAd(@NotNull Activity activity) {
        // Every call creates a new request and a new ad object, so calling loadAd twice starts two
        // separate loads that report to the same listener.
        WMRewardAdRequest wMRewardAdRequest = new WMRewardAdRequest(this.adSeatUuid, ToBidAdUtil.INSTANCE.getUserId(), null);
        WMRewardAd wMRewardAd = new WMRewardAd(activity, wMRewardAdRequest);
        // The listener is attached before loadAd is called, so callbacks raised by this load reach
        // the proxy.
        wMRewardAd.setRewardAdListener(this.listenerProxy);
        TobidAdFilter.Companion companion = TobidAdFilter.Companion;
        List<String> list = this.disableRequestSourceList;
        // Falling back to an empty list means the filter builder always receives a non-null list,
        // even when no sources are disabled.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        wMRewardAd.setFilter(companion.build(list));
        wMRewardAd.loadAd();
        return wMRewardAd;
    }
}
