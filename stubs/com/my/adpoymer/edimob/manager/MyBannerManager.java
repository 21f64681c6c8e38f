// Stand-in for the ad SDK's own-platform banner loader (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a load answers "no ad" through the
// listener, on the main thread.
package com.my.adpoymer.edimob.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;

public class MyBannerManager {
    private final MyBannerListener listener;

    public MyBannerManager(Context context, String appKey, String appId, String adSpaceId, String uid, int type, MyBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    /** No ad is loaded, so there is no price. */
    public int getEcpm() {
        return 0;
    }

    /** No ad is loaded, so nothing is shown. */
    public void showBanner(ViewGroup container) {
    }
}
