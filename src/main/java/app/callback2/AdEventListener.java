/*
 * Callback interface for ad lifecycle events keyed by an ad id; start and end add an ad type,
 * errors add a time and error info, and skip carries nothing.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.GoogleADErrorInfoModel;

public interface AdEventListener {
    void onAdClick(String adId);

    void onAdEnd(String adId, int adType);

    void onAdError(String adId, long time, GoogleADErrorInfoModel errorInfo);

    void onAdLoad(String adId);

    void onAdPause(String adId, int skipCountdown);

    void onAdProgress(String adId, long progress);

    void onAdSkip();


    void onAdStart(String adId, int adType);
}
