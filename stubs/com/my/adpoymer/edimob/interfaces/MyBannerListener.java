// Stand-in for the ad SDK's own-platform banner listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.edimob.interfaces;

public interface MyBannerListener {
    void onAdReady(String msg);

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdFailed(String msg);

    void onAdClose(String msg);
}
