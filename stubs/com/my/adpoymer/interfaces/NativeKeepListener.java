// Stand-in for the ad SDK's listener for kept (cached) native ads (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.interfaces;

import android.view.View;

public interface NativeKeepListener {
    void onAdReceived();

    void onAdClick();

    void onAdClose(View view);
}
