// Stand-in for the kuaishou ad SDK's loaded feed ad (com.kwad.sdk, not served by any registry). The stand-in never loads one.
package com.kwad.sdk.api;

import android.view.View;

public interface KsFeedAd {
    interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    int getECPM();

    void render(AdRenderListener listener);

    void setAdInteractionListener(AdInteractionListener listener);
}
