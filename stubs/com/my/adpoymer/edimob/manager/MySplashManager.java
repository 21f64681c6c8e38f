// Stand-in for the ad SDK's own-platform splash loader (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a load answers "no ad" through the
// listener, on the main thread.
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MySplashListener;

public class MySplashManager {
    private final MySplashListener listener;

    public MySplashManager(Context context, String appKey, String appId, String adSpaceId, String uid, ViewGroup container, MySplashListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public int getEcpm() {
        return 0;
    }

    public void showSplash(ViewGroup container) {
    }
}
