/*
 * Builds the ad in two steps: loadAd creates the SDK NativeAd with its own listener and starts the
 * request, and the callbacks then report back through the listener kept by OpNativeAd. A success
 * replaces the contents of the shared nativeAdDataList with the single entry that createAdData
 * makes. OpNativeAdDraw overrides createAdData to flag that entry. destroyAd releases the SDK ad
 * before calling the parent's cleanup. While no SDK ad exists, the request id, win and loss calls
 * fall back to an empty string or do nothing.
 */
package com.velrilio.octopus;

import android.content.Context;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.Map;

/**
 * Wraps the SDK NativeAd: a loaded ad becomes one native ad data entry, and a failure reaches the
 * listener as a load error.
 */
public class OpNativeAdImpl extends OpNativeAd {

    private static final String TAG = "octopus.OpNativeAdImpl";
    /**
     * Set once by the constructor, where OpNativeAdDraw passes false; it is written onto every
     * data entry and returned by isExpressRender.
     */
    private final boolean isExpressAd;
    private NativeAd opNativeAd;

    public OpNativeAdImpl(WMCustomNativeAdapter nativeAdapter, AdListener listener, boolean isExpressAd) {
        super(nativeAdapter, listener);
        this.isExpressAd = isExpressAd;
    }

    @Override
    public void loadAd(Context context, String placementId, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The field is assigned before loadAd runs because the callbacks and createAdData read the
        // price from it.
        opNativeAd = new NativeAd(context, placementId, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {
                LogFactory.getLogger().i(TAG, () -> "onAdLoaded");
                // listener is null after destroyAd, and results that arrive later are dropped.
                if (listener == null) {
                    return;
                }
                // Clearing first means the list holds only this response's entry and never one
                // left from an earlier load.
                nativeAdDataList.clear();
                nativeAdDataList.add(createAdData(response));
                listener.onNativeAdLoadSuccess(nativeAdDataList, opNativeAd.getPrice());
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogFactory.getLogger().i(TAG, () -> "onAdFailed: " + errorCode);
                if (listener == null) {
                    return;
                }
                // The SDK's error code is passed through unchanged, but the message is always the
                // generic ADN load-failure text.
                listener.onNativeAdFailToLoad(new WMAdapterError(errorCode, TBError.ERROR_ADN_LOAD.getMessage()));
            }
        });
        opNativeAd.loadAd();
    }

    /**
     * The ad's texts, images and price as native ad data.
     */
    protected WMCustomNativeAdData createAdData(NativeAdResponse response) {
        // The anonymous subclass returns the raw SDK response as the origin data, so callers can
        // still reach the SDK object.
        WMCustomNativeAdData data = new WMCustomNativeAdData() {
            @Override
            public Object getOriginNativeAdData() {
                return response;
            }
        };
        data.setTitle(response.getTitle());
        data.setDesc(response.getDescription());
        data.setIconUrl(response.getIconUrl());
        data.setImageUrlList(response.getImageUrls());
        // The price becomes a decimal string: a price of 150 gives an ecpm of "150".
        data.setEcpm(String.valueOf(opNativeAd.getPrice()));
        data.setIsExpressAd(isExpressAd);
        return data;
    }

    @Override
    public String getRequestId() {
        if (opNativeAd != null) {
            return opNativeAd.getRequestId();
        }
        // This is returned before loadAd has run or after destroyAd.
        return "";
    }

    @Override
    public boolean isExpressRender() {
        return isExpressAd;
    }

    @Override
    public void destroyAd() {
        if (opNativeAd != null) {
            opNativeAd.destroy();
            // Once this is null, getRequestId returns "" and the notices are dropped.
            opNativeAd = null;
        }
        // The SDK ad is released first, then the parent's cleanup runs.
        super.destroyAd();
    }

    @Override
    public void sendLossNotice(int ecpm, String winBuyId, String loseBidReason) {
        // A notice sent before loading or after destroy is dropped without any error.
        if (opNativeAd != null) {
            opNativeAd.sendLossNotice(ecpm, winBuyId, loseBidReason);
        }
    }

    @Override
    public void sendWinNotice(int ecpm) {
        if (opNativeAd != null) {
            opNativeAd.sendWinNotice(ecpm);
        }
    }
}
