// Stand-in for the fanwei ad SDK's interstitial ad (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import android.app.Activity;

import com.ptg.adsdk.lib.model.AdError;

public interface PtgInteractionAd extends PtgAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onRenderError(AdError error);
    }

    void showInteractionAd(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);
}
