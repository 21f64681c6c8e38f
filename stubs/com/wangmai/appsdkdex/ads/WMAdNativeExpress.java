// Stand-in for the wangmai ad SDK's express native ad (com.wangmai, not served by any registry): a load answers "no ad" through the listener, on the
// main thread.
package com.wangmai.appsdkdex.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdNativeExpress {
    private final WMAdSlot slot;
    private XAdNativeExpressListener listener;

    /** Loading starts as soon as the ad is made. */
    public WMAdNativeExpress(WMAdSlot slot, XAdNativeExpressListener listener) {
        this.slot = slot;
        this.listener = listener;
        noAd();
    }
    private void noAd() {
        final XAdNativeExpressListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd("no ad"));
        }
    }

    public boolean isReady() {
        return false;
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
