// Stand-in for the fanwei ad SDK's native/express ad (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdError;

import java.util.List;

public interface PtgNativeExpressAd extends PtgAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onRenderSuccess(View view);

        void onRenderFail(AdError error);
    }

    /** A video the host plays with its own player, reporting the playback back. */
    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause();

        void reportVideoResume();

        void reportVideoComplete();

        void reportVideoError();
    }

    boolean isSelfRender();

    boolean isVideo();

    NativeAdvertData getAdvertData();

    View getExpressAdView();

    View getMediaView();

    CustomizeVideo getCustomizeVideo();

    void setExpressInteractionListener(AdInteractionListener listener);

    void setVideoAdListener(PtgVideoAdListener listener);

    void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView);

    void render();

    void startVideo();

    void pauseVideo();
}
