// Stand-in for the octopus ad SDK's native ad listener (com.octopus.ad, not served by any registry).
package com.octopus.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int errorCode);
}
