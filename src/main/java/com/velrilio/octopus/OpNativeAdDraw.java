package com.velrilio.octopus;

import com.octopus.ad.NativeAdResponse;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

/**
 * The draw-video form of the native ad: self-rendered, and its data is marked as a draw ad.
 */
public class OpNativeAdDraw extends OpNativeAdImpl {

    public OpNativeAdDraw(WMCustomNativeAdapter nativeAdapter, AdListener listener) {
        super(nativeAdapter, listener, false);
    }

    @Override
    protected WMCustomNativeAdData createAdData(NativeAdResponse response) {
        WMCustomNativeAdData data = super.createAdData(response);
        data.setIsNativeDrawAd(true);
        return data;
    }
}
