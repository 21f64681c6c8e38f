// Stand-in for the octopus ad SDK's full-screen video ad (com.octopus.ad, not served by any registry): a load answers "no ad" (code 204) through the
// listener, on the main thread.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenVideoAd {
    private final String placementId;
    private FullScreenVideoAdListener listener;
    private boolean openInNativeBrowser;

    public FullScreenVideoAd(Context context, String placementId, FullScreenVideoAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void openAdInNativeBrowser(boolean open) {
        this.openInNativeBrowser = open;
    }

    public void loadAd() {
        final FullScreenVideoAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(204));
        }
    }

    public boolean isValid() {
        return false;
    }

    public void show(Activity activity) {
    }

    public String getRequestId() {
        return "";
    }

    public int getPrice() {
        return 0;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String reason, String winner) {
    }

    public void destroy() {
        listener = null;
    }
}
