// Stand-in for the octopus ad SDK's full-screen video listener (com.octopus.ad, not served by any registry).
package com.octopus.ad;

public interface FullScreenVideoAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean isVideo);

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
