// Stand-in for the ad SDK's own-platform splash listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.interfaces;

import android.view.ViewGroup;

import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

public interface MySplashListener {
    void onAdReceived(String msg);

    void onAdReceived(int type, Object info, BidObject bidObject, OptimizeObject optimizeObject, MySplashListener listener, ViewGroup container);

    void onAdFailed(String msg);

    void onAdDisplay(String msg);

    void onAdClick();

    void onAdClose(String msg);

    void onADTick(long millisUntilFinished);
}
