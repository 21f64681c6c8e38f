// Stand-in for the wangmai ad SDK's loaded self-render ad (com.wangmai, not served by any registry). The stand-in never loads one.
package com.wangmai.common.nativepot;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeWMResponse {
    AdBaseInfo getBaseInfo();

    ViewGroup buildContainer();

    void bindToAdContainer(ViewGroup container, View adView);

    void registerClickableViews(List<View> views);

    void notifyAdViewShow();

    WMVideoBean buildVideoView(WMVideoOption option, WMVideoListener listener);
}
