// Stand-in for the ubimax ad SDK's loaded feed ad (com.ubimax, not served by any registry). The stand-in never loads one.
package com.ubimax.api.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ubimax.feed.api.UMTFeedAdView;

import java.util.List;

/**
 * Declares only abstract members and nested creative interfaces, so it has no behaviour of its
 * own; UMTAdLoader here answers every feed load with onError and never hands one out.
 */
public abstract class UMTFeedAd {
    public interface ImageInfo {
        String getImgUrl();
    }

    public interface VideoInfo {
        String getVideoUrl();

        /** Milliseconds. */
        long getVideoDuration();
    }

    public interface DownloadAppInfo {
        String getAppName();

        String getAppVersionName();

        /** Bytes. */
        long getAppSize();

        String getAppPublisher();

        String getPrivacyAgreementUrl();

        String getPermissionUrl();

        String getFunctionUrl();
    }

    /** The ad's creative. */
    public interface Material {
        String getTitle();

        String getDescription();

        boolean isVideo();

        int getAdPatternType();

        int getInteractionType();

        ImageInfo getMainImgInfo();

        List<ImageInfo> getImageList();

        VideoInfo getVideoInfo();

        DownloadAppInfo getDownloadAppInfo();

        View getAdMediaView();
    }

    public abstract UMTAdnInfo getAdnInfo();

    public abstract Material getMaterial();

    public abstract boolean isExpressAd();

    public abstract AdnReadyStatus isValid();

    public abstract void setFeedEventListener(UMTFeedEventListener listener);

    public abstract void setFeedVideoAdListener(UMTFeedVideoAdListener listener);

    public abstract void register(Activity activity, UMTFeedAdView adView, ViewGroup container, UMTFeedExtraInfo extraInfo);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void resumeVideo();

    public abstract void pauseVideo();

    public abstract void setVideoMute(boolean mute);

    public abstract void destroy();
}
