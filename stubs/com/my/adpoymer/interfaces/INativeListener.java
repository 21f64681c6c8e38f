// Stand-in for the ad SDK's native ad listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

public interface INativeListener {
    void onAdReceived(List list);

    void OnAdViewReceived(List<? extends View> list);

    void onAdFailed(String msg);

    void onAdDisplay(View view);

    void onADClosed(View view);

    void onAdClick();
}
