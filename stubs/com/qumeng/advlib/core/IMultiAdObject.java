// Stand-in for the qumeng ad SDK's loaded ad (com.qumeng.advlib, not served by any registry). The stand-in never loads one.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface ADStateListener {
        void onAdEvent(int type, Bundle bundle);
    }

    interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    int getECPM();

    String getTitle();

    String getDesc();

    String getAppName();

    String getAppPackageName();

    String getAppLogoUrl();

    String getQMLogo();

    List<String> getImageUrls();

    int getMaterialType();

    int getInteractionType();

    /** Video length in seconds. */
    int getVideoDuration();

    Pair<Integer, Integer> getMediaSize();

    AppInformation getAppInformation();

    View getVideoView(Context context);

    void bindView(ViewGroup container, ADEventListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void setADStateListener(ADStateListener listener);

    void setOnMediaStateListener(MediaStateListener listener);

    void setDownloadListener(IAppDownloadListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void winNotice(int price);

    void lossNotice(int price, String reason, String winner);

    void destroy();
}
