/*
 * Handles the OK button of the one-time mobile-data warning for an episode that has no download
 * task yet. Confirming queues the episode through downloadEpisodeWithToast, which also shows the
 * VIP tip once, and then closes the shared dialog.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

class EpisodeDownloadConfirmListener implements View.OnClickListener {
    private final EpisodeItemClickListener listener;
    private final VideoEpisode videoEpisode;

    EpisodeDownloadConfirmListener(EpisodeItemClickListener listener, VideoEpisode videoEpisode) {
        this.listener = listener;
        this.videoEpisode = videoEpisode;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        listener.downloadEpisodeWithToast(videoEpisode);
        listener.activity.commonDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
