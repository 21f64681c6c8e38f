/*
 * Handles the OK button of the dialog shown when the user taps an episode whose same-bitrate
 * download has progress above zero. Confirming resets the episode's status to 0 and redraws the
 * list, deletes the task by episode uuid through DownloadManager, and closes the shared dialog.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import app.download8.DownloadManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

class DownloadCancelConfirmListener implements View.OnClickListener {
    private final EpisodeItemClickListener listener;

    private final VideoEpisode videoEpisode;
    private final String uuid;

    DownloadCancelConfirmListener(EpisodeItemClickListener listener, VideoEpisode videoEpisode, String videoEpisodeUuid) {
        this.listener = listener;
        this.videoEpisode = videoEpisode;
        this.uuid = videoEpisodeUuid;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Status 0 and the refresh match what EpisodeItemClickListener does when it deletes a task
        // with no progress, so both cancel paths leave the list in the same state.
        videoEpisode.setDownloadStatus(0);
        listener.activity.selectToCacheEpisodesAdapter.notifyDataSetChanged();
        DownloadManager.getInstance().deleteTask(uuid);
        listener.activity.commonDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
