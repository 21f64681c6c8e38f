// Stand-in for the fanwei ad SDK's native video listener (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

public interface PtgVideoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoProgressUpdate(long current, long duration);

    void onVideoComplete();

    void onVideoError(int what, String message);
}
