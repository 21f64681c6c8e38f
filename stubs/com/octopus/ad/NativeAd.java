// Stand-in for the octopus ad SDK's native ad (com.octopus.ad, not served by any registry): a load answers "no ad" (code 204) through the
// listener, on the main thread.
package com.octopus.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailed(204));
        }
    }

    /** No ad is loaded, so there is no price. */
    public int getPrice() {
        return 0;
    }

    public String getRequestId() {
        return "";
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String reason, String winner) {
    }

    public void destroy() {
        listener = null;
    }
}
