// Stand-in for the ubimax ad SDK's feed-ad video listener (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

public abstract class UMTFeedVideoAdListener {
    public void onVideoLoaded() {
    }

    public void onVideoReady() {
    }

    public void onVideoStart() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoProgressUpdate(long current, long duration) {
    }

    public void onVideoFinish() {
    }

    public void onVideoError(UMTErrorInfo error) {
    }
}
