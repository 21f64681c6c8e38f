/*
 * Immutable error value handed to the app's interstitial listener when a load or play fails,
 * carrying the request log id, an error code and message, two platform fields and the full error
 * text. AdListenerProxy fills it with the SDK code as a string, "-1" for a missing message, empty
 * strings for both platform fields and the SDK error's toString as the full message.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.interstitial;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdError;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdErrorWrapper implements AdError {
    @NotNull
    private final String code;
    @NotNull
    private final String desc;
    @NotNull
    private final String fullMessage;
    @NotNull
    private final String platformCode;
    @NotNull
    private final String platformMSG;
    /**
     * Ties the error to the request that produced it, matching the id returned by
     * AdProcessor.loadAd.
     */
    @NotNull
    private final String requestLogId;

    public InterstitialAdErrorWrapper(@NotNull String requestLogId, @NotNull String code, @NotNull String desc, @NotNull String platformCode, @NotNull String platformMSG, @NotNull String fullMessage) {
        this.requestLogId = requestLogId;
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
        this.fullMessage = fullMessage;
    }

    @Override
    @NotNull
    public String getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String getDesc() {
        return this.desc;
    }

    @Override
    @NotNull
    public String getFullMessage() {
        return this.fullMessage;
    }

    @Override
    @NotNull
    public String getPlatformCode() {
        return this.platformCode;
    }

    @Override
    @NotNull
    public String getPlatformMSG() {
        return this.platformMSG;
    }

    @Override
    @NotNull
    public String getRequestLogId() {
        return this.requestLogId;
    }
}
