// Stand-in for the wangmai ad SDK's native video listener (com.wangmai, not served by any registry).
package com.wangmai.common.nativepot;

public interface WMVideoListener {
    void onStart();

    void onStop();

    void onComplete();

    void onError(String code);
}
