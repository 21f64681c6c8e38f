// Stand-in for the mediation SDK's native-ad load listener that receives the loaded list
// (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.natives;

import com.velrilio.sdk.WindMillError;

import java.util.List;

public interface WMNativeAdLoadListener extends WMNativeAd.NativeAdLoadListener {
    void onFeedAdLoad(List<WMNativeAdData> nativeAdDataList, String placementId);

    @Override
    default void onFeedAdLoad(String placementId) {
    }

    @Override
    void onError(WindMillError error, String placementId);
}
