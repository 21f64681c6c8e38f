// Stand-in for the wangmai ad SDK's splash ad (com.wangmai, not served by any registry): a load answers "no ad" through the listener, on the
// main thread.
package com.wangmai.appsdkdex.ads;

import android.view.ViewGroup;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdSplashad {
    private WMAdSlot slot;
    private XAdSplashListener listener;

    public void load(WMAdSlot slot, XAdSplashListener listener) {
        this.slot = slot;
        this.listener = listener;
        noAd();
    }
    private void noAd() {
        final XAdSplashListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd("no ad"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup container) {
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotificationWithInfo(Bundle info) {
    }

    public void destroy() {
        listener = null;
    }
}
