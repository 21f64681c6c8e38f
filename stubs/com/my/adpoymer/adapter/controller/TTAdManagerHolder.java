// Stand-in for the ad SDK's CSJ (Pangle) SDK holder (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): hands out the stand-in Pangle manager.
package com.my.adpoymer.adapter.controller;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface TTAdInitListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    public static TTAdManager get() {
        return MANAGER;
    }
}
