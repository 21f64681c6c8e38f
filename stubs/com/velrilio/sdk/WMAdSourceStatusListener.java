// Stand-in for the mediation SDK's per-source status listener (com.velrilio.sdk, not served by any
// registry). The failure callbacks come in two forms, as the host's listeners implement them.
package com.velrilio.sdk;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;

public interface WMAdSourceStatusListener {
    void onAdSourceLoadStart(AdInfo adInfo);

    void onAdSourceLoadSuccess(AdInfo adInfo);

    default void onAdSourceLoadFailed(AdInfo adInfo, WindMillError error) {
    }

    default void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error) {
    }

    void onAdSourceBiddingStart(AdInfo adInfo);

    void onAdSourceBiddingSuccess(AdInfo adInfo);

    default void onAdSourceBiddingFailed(AdInfo adInfo, WindMillError error) {
    }

    default void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error) {
    }
}
