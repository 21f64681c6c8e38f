// Stand-in for the ubimax ad SDK's feed-ad load listener (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

import java.util.List;

public abstract class UMTFeedAdListener {
    public void onAdLoaded(List<UMTFeedAd> ads) {
    }

    public void onError(UMTErrorInfo error) {
    }
}
