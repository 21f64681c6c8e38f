/*
 * Ad playback callbacks keyed by the ad URL: an error with a long response code and an error-info
 * model, progress, status, time and buffering updates, skip and shown, plus a finished signal that
 * takes no URL.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.GoogleADErrorInfoModel;

public interface GoogleAdListener {
    void onAdError(String adUrl, long responseCode, GoogleADErrorInfoModel errorInfo);
    void onAdFinished();
    void onAdProgress(String adUrl, int type);
    void onAdStatusChanged(String adUrl, int type);
    void onAdTimeUpdate(String adUrl, long position);
    void onAdBuffering(String adUrl, int status);
    void onAdSkipped(String adUrl);
    void onAdShown(String adUrl);
}
