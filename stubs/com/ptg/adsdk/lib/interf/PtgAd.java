// Stand-in for the fanwei ad SDK's loaded-ad base (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.AdBidLossReason;

public interface PtgAd {
    long getEcpm();

    boolean isReady();

    void notifyBidWin(double winPrice, double secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();
}
