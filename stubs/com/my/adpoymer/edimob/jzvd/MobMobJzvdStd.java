// Stand-in for the ad SDK's reward video player (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the player is not rebuilt; starting it tells
// the listener the video failed, on the main thread.
package com.my.adpoymer.edimob.jzvd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.model.edimob.BidObject;

public class MobMobJzvdStd extends FrameLayout {
    private final MyVideoListener listener;
    private String url;

    public MobMobJzvdStd(Context context, MyVideoListener listener, BidObject bidObject) {
        super(context);
        this.listener = listener;
    }

    public void setUp(String url, String title) {
        this.url = url;
    }

    public void startVideo() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no video player"));
        }
    }
}
