// Stand-in for the ad SDK's splash (spread) ad listener (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.interfaces;

public interface SpreadListener {
    void onAdReceived(String msg);

    void onRenderSuccess();

    void onAdFailed(String msg);

    void onAdDisplay(String msg);

    void onAdClick();

    void onAdClose(String msg);

    void onADTick(long millisUntilFinished);
}
