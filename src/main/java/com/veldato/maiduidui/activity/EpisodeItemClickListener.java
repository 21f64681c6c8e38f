/*
 * Decides what a tap on one episode does in the cache-selection screen, reading and changing state
 * on the owning activity. A tap first has to pass the activity's canPlayEpisode check and a
 * free-storage check, and then it branches on any existing download task for the episode. With no
 * task, the episode is queued, behind a one-time mobile-data warning when off Wi-Fi. With a task
 * at another bitrate, a switch dialog leads to WifiWarningClickListener. With a task at the same
 * bitrate, it is deleted at once or after a cancel dialog. Every dialog is the activity's single
 * commonDialog, and each path sets its own message and OK listener.
 */
package com.veldato.maiduidui.activity;

import android.text.SpannableString;

import app.callback.OnEpisodeSelectListener;
import app.common.toast.ToastUtils;
import app.config13.TaskReporter;
import app.download8.DownloadManager;
import playback.NetworkUtils;
import app.util5.DeviceUtils;
import app.util5.DownloadHintSpans;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.util.DownLoadCheckOperate;

public class EpisodeItemClickListener implements OnEpisodeSelectListener {

    /**
     * Package-private so the dialog listeners in this package can reach the activity's dialog,
     * adapter and bitrate state through it.
     */
    final SelectEpisodeToCacheActivity activity;

    public EpisodeItemClickListener(SelectEpisodeToCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelect(int position,
                                VideoEpisode videoEpisode) {
        // A null episode is ignored before any check or dialog.
        if (null == videoEpisode) return;

        // The log data carries the episode number and -1L, while the download-all path in the
        // activity passes -1 for the episode.
        boolean canPlayFlag = activity.downLoadCheckOperate.canPlayEpisode(
                activity.vodUuid,
                videoEpisode,
                activity.videoInfo.getVodCacheType(),
                activity.getCurrentUseBitrateType(),
                new DownLoadCheckOperate.DownLoadLogData("down_select_page",
                        activity.vodUuid,
                        VideoContentModel.getMddLogType(activity.videoInfo.getVodType()),
                        videoEpisode.getNum(),
                        -1L));

        if (!canPlayFlag) {
            return;
        }

        // The episode's size at the currently selected bitrate is compared with free storage, and
        // equal sizes pass. When there is not enough room, a short toast is shown and nothing is
        // queued.
        long episodeVideoSize = videoEpisode.getVideoSizeByBitrateType(activity.currentBitrateType);
        long remainingSize = DeviceUtils.getAvailableStorage();
        if (episodeVideoSize > remainingSize) {
            activity.toastShort(activity, "手机内存不足");
            return;
        }

        // This turns single-episode mode back on, so downloadCallback.onTaskWaiting shows VIP tips
        // for error codes again after a download-all run has turned them off.
        activity.isSingleVodDownLoad = true;

        String videoEpisodeUuid = videoEpisode.getUuid();

        DownloadTaskModel downloadTaskModel = DownloadManager.getInstance().getTaskByEpisodeId(videoEpisodeUuid);

        if (downloadTaskModel == null) {

            // Once this preference is written true, nothing in this code sets it back, so the
            // traffic warning appears at most once. Later taps off Wi-Fi download straight away.
            boolean hasShow4GAlertDialog = LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false);
            if (!NetworkUtils.isWifiConnected(activity.context) && !hasShow4GAlertDialog) {
                LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);

                activity.commonDialog.show();
                activity.commonDialog.setMessage(R.string.downloading_traffic_warning);
                activity.commonDialog.setOK(new EpisodeDownloadConfirmListener(this,videoEpisode));
            } else {
                downloadEpisodeWithToast(videoEpisode);
            }
        } else {
            TaskStatus taskStatus = downloadTaskModel.getTaskStatus();
            // A task with no status gets no action at all.
            if (taskStatus == null) {
                return;
            }

            // A task is reported as already done only when it is finished and at the selected
            // bitrate. A finished task at another bitrate falls through to the switch dialog.
            if (taskStatus == TaskStatus.finished && activity.currentBitrateType == downloadTaskModel.getBitrateType()) {
                activity.toastShort(activity, "该视频已下载完成");
                return;
            }

            int bitrateType = downloadTaskModel.getBitrateType();

            if (activity.currentBitrateType != bitrateType) {
                String confirmTips;
                // The finished and in-progress cases differ only in the opening text. Both name
                // the old and the new bitrate and warn that the original will be deleted.
                if (taskStatus == TaskStatus.finished) {
                    confirmTips = DownloadHintSpans.getEpisodeCachedText() + activity.getBitrateCnByType2(bitrateType) + DownloadHintSpans.getQualitySuffix() + activity.getBitrateCnByType2(activity.currentBitrateType) + DownloadHintSpans.getDeleteOriginalWarning();
                } else {
                    confirmTips = DownloadHintSpans.getEpisodeDownloadingText() + activity.getBitrateCnByType2(bitrateType) + DownloadHintSpans.getQualitySuffix() + activity.getBitrateCnByType2(activity.currentBitrateType) + DownloadHintSpans.getDeleteOriginalWarning();
                }

                activity.commonDialog.show();
                // When highlightDownloadStatus returns null, the plain string is shown instead.
                SpannableString confirmTipsSpannableString = DownloadHintSpans.highlightDownloadStatus(activity.context, confirmTips);
                if (null == confirmTipsSpannableString) {
                    activity.commonDialog.setMessageText(confirmTips);
                } else {
                    activity.commonDialog.setMessageSpannable(confirmTipsSpannableString);
                }

                activity.commonDialog.setOK(new WifiWarningClickListener(this, videoEpisode));
            } else {

                // Example: progress 0 deletes the task silently without a dialog, while progress
                // 35 opens a cancel dialog whose message contains 35.
                int percent = downloadTaskModel.getProgress();
                if (percent <= 0) {
                    videoEpisode.setDownloadStatus(0);
                    activity.selectToCacheEpisodesAdapter.notifyDataSetChanged();
                    DownloadManager.getInstance().deleteTask(videoEpisodeUuid);
                } else {
                    activity.commonDialog.show();

                    String confirmTips = DownloadHintSpans.getVideoDownloadedText() + percent + DownloadHintSpans.getCancelDownloadPrompt();

                    SpannableString confirmTipsSpannableString = DownloadHintSpans.highlightDownloadStatus(activity.context, confirmTips);
                    if (null == confirmTipsSpannableString) {
                        activity.commonDialog.setMessageText(confirmTips);
                    } else {
                        activity.commonDialog.setMessageSpannable(confirmTipsSpannableString);
                    }

                    activity.commonDialog.setOK(new DownloadCancelConfirmListener(this, videoEpisode, videoEpisodeUuid));
                }
            }
        }
    }

    /**
     * Used after the user confirms a bitrate switch. It sets status 1 and hands a model rebuilt at
     * the current bitrate to cancelTaskAndFiles. Unlike downloadEpisodeWithToast, it shows no VIP
     * tip, calls no addTask and makes no TaskReporter call. The log flag is 0, as on every
     * single-episode path.
     */
    void downloadEpisodeDirectly(VideoEpisode videoEpisode) {
        videoEpisode.setDownloadStatus(1);
        activity.selectToCacheEpisodesAdapter.notifyDataSetChanged();
        DownloadManager.getInstance().cancelTaskAndFiles(activity.transEpisodeToDownloadBaseModel(videoEpisode));
        activity.updateDownloadSumView();

        activity.vodDownloadLog(videoEpisode, activity.currentBitrateType, 0);
    }

    /**
     * Queues a new task for the episode. The VIP tip toast shows at most once per activity
     * instance, because isVipTipsToasted is shared with the download-all path. After the toast
     * check, it sets status 1, redraws the list, adds the task, reports cache use for the video,
     * and updates the badge and log.
     */
    void downloadEpisodeWithToast(VideoEpisode videoEpisode) {
        if (!activity.isVipTipsToasted) {
            ToastUtils.showShortMessage(activity, activity.getDownToastTips(videoEpisode.hasYearVipIcon()));
            activity.isVipTipsToasted = true;
        }

        videoEpisode.setDownloadStatus(1);
        activity.selectToCacheEpisodesAdapter.notifyDataSetChanged();
        DownloadManager.getInstance().addTask(activity.transEpisodeToDownloadBaseModel(videoEpisode));
        TaskReporter.getInstance().useCache(activity.vodUuid,activity.vodType);

        activity.updateDownloadSumView();

        activity.vodDownloadLog(videoEpisode, activity.currentBitrateType, 0);
    }
}
