// Stand-in for the mediation SDK's loaded native ad (com.velrilio.sdk, not served by any registry).
// The stand-in SDK never loads one; the fields hold what is set on the object and the bind calls
// attach nothing.
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

/**
 * Listeners, video option and logo params are only stored; the connect, bind, video and mute calls
 * have empty bodies, and destroy clears just the two listeners.
 */
public abstract class WMNativeAdData {
    /** A video the host plays with its own player, reporting the playback back. */
    public interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause(long playPos);

        void reportVideoResume(long playPos);

        void reportVideoCompleted();

        void reportVideoError(long playPos, int errorCode, int extra);

        void reportVideoPreload();
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface NativeADMediaListenerExt extends NativeADMediaListener {
        void onVideoProgressUpdate(long current, long duration);
    }

    private NativeAdInteractionListener interactionListener;
    private NativeADMediaListener mediaListener;
    private WMVideoOption mediaViewOption;
    private FrameLayout.LayoutParams adLogoParams;

    public abstract int getNetworkId();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract int getAdPatternType();

    public abstract int getInteractionType();

    public abstract List<WMImage> getImageList();

    public abstract boolean isExpressAd();

    public abstract long getVideoDuration();

    public abstract WMNativePrivacyInfo getAppInfo();

    public abstract CustomizeVideo getCustomizeVideo();

    public abstract View getAdChoice();

    public abstract boolean isReady();

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
        this.mediaListener = listener;
    }

    public void setMediaViewOption(WMVideoOption option) {
        this.mediaViewOption = option;
    }

    public FrameLayout.LayoutParams getAdLogoParams() {
        return adLogoParams;
    }

    public void setAdLogoParams(FrameLayout.LayoutParams params) {
        this.adLogoParams = params;
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void destroy() {
        interactionListener = null;
        mediaListener = null;
    }
}
