// Stand-in for the fanwei ad SDK's splash ad (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdError;

public interface PtgSplashAd extends PtgAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onDismiss(int type);

        void onRenderSuccess();

        void onRenderError(AdError error);
    }

    void showAd(ViewGroup container);

    void setSplashInteractionListener(AdInteractionListener listener);
}
