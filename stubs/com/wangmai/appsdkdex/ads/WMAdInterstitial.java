// Stand-in for the wangmai ad SDK's interstitial ad (com.wangmai, not served by any registry): a load answers "no ad" through the listener, on the
// main thread.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdInterstitial {
    private final WMAdSlot slot;
    private XAdInterstitialListener listener;

    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        noAd();
    }
    private void noAd() {
        final XAdInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd("no ad"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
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
