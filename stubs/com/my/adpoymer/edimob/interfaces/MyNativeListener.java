// Stand-in for the ad SDK's own-platform native listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.interfaces;

import android.view.View;

import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.view.MobAdView;

import java.util.List;

public interface MyNativeListener {
    void onAdReceived(List<MobNativeADInfo> list);

    void OnAdViewReceived(List<MobAdView> list);

    void onAdFailed(String msg);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);
}
