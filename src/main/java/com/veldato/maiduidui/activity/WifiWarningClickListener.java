/*
 * Handles the OK button of the bitrate-switch dialog from EpisodeItemClickListener. It closes that
 * dialog, then repeats the one-time mobile-data check. Off Wi-Fi with the warning not yet seen, it
 * marks the warning as shown and reuses the same dialog for it, with WifiWarningConfirmListener as
 * OK. Otherwise it calls downloadEpisodeDirectly at once.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import playback.NetworkUtils;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

class WifiWarningClickListener implements View.OnClickListener {
    /**
     * The fields are package-private because WifiWarningConfirmListener reads both of them.
     */
    final EpisodeItemClickListener listener;
    final VideoEpisode videoEpisode;
    WifiWarningClickListener(EpisodeItemClickListener listener, VideoEpisode videoEpisode) {
        this.listener=listener;
        this.videoEpisode = videoEpisode;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissed first, because the warning branch below shows the same dialog instance again
        // with new content.
        listener.activity.commonDialog.dismiss();

        boolean hasShow4GAlertDialog = LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false);
        if (!NetworkUtils.isWifiConnected(listener.activity.context) && !hasShow4GAlertDialog) {
            LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);

            listener.activity.commonDialog.show();
            listener.activity.commonDialog.setMessage(R.string.downloading_traffic_warning);
            listener.activity.commonDialog.setOK(new WifiWarningConfirmListener(this));
        } else {
            listener.downloadEpisodeDirectly(videoEpisode);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
