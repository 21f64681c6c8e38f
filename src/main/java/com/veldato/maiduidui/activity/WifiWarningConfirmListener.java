/*
 * Handles the OK button of the mobile-data warning opened by WifiWarningClickListener. Through
 * that listener's fields it reaches the episode and EpisodeItemClickListener, calls
 * downloadEpisodeDirectly, then closes the shared dialog.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WifiWarningConfirmListener implements View.OnClickListener {
    private final WifiWarningClickListener wifiListener;

    WifiWarningConfirmListener(WifiWarningClickListener wifiListener) {
        this.wifiListener = wifiListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        wifiListener.listener.downloadEpisodeDirectly(wifiListener.videoEpisode);
        wifiListener.listener.activity.commonDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
