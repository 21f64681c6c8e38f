// Stand-in for the ad SDK's own-platform interstitial (insert) listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.interfaces;

public interface MyInsertListener {
    void onAdReceived(String msg);

    void onRenderSuccess();

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdDismiss(String msg);

    void onAdFailed(String msg);
}
