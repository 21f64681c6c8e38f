// Stand-in for the ubimax ad SDK's feed-ad event listener (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

public abstract class UMTFeedEventListener {
    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdDismiss() {
    }

    public void onShowError(UMTErrorInfo error) {
    }
}
