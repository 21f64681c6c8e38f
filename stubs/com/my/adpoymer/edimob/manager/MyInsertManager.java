// Stand-in for the ad SDK's own-platform interstitial loader (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a load answers "no ad" through
// the listener, on the main thread.
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.edimob.interfaces.MyInsertListener;

public class MyInsertManager {
    private final MyInsertListener listener;

    public MyInsertManager(Context context, String appKey, String appId, String adSpaceId, String uid, MyInsertListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd() {
    }
}
