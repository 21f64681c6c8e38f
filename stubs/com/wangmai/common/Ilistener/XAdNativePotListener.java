// Stand-in for the wangmai ad SDK's self-render native listener (com.wangmai, not served by any registry).
package com.wangmai.common.Ilistener;

import com.wangmai.common.nativepot.NativeWMResponse;

public interface XAdNativePotListener {
    void onAdRequest();

    void onNoAd(String message);

    void onNativePresent(NativeWMResponse response);

    void onExposure();

    void onClick();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String message);
}
