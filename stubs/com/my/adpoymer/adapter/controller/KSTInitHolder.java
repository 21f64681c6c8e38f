// Stand-in for the ad SDK's kuaishou SDK init holder (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): initialising succeeds, on the main
// thread (the stand-in kuaishou loader then answers "no ad").
package com.my.adpoymer.adapter.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KSTInitHolder {
    public interface KSInitListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public KSTInitHolder(Context context, String appId, KSInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
