/*
 * Connects a video view's episode-cache picker to the download manager. The constructor registers
 * an EpisodeSelectListener on the view. Its callbacks check permission through
 * DownLoadCheckOperate and look up any existing task in DownloadManager. Each then starts a task,
 * deletes one, or shows a prompt through showEpisodeCacheButton whose click listener carries the
 * pending action. Shared controller state is the current videoInfo, the last episode list, a
 * one-time start-tip flag and canDownload. Batch downloads add tasks on a single background
 * executor, then post back to the main thread to toast and refresh the task count shown on the
 * view.
 */
package quicklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.DownloadVodActivity;
import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.view.SelectEpisodeToCacheView;

import com.veldato.maiduidui.log.LogManager;
import app.config13.TaskReporter;
import app.common.EpisodeDownloadHelper;
import app.util5.ClickThrottle;
import app.common2.HighlightHelper;
import app.common2.PreferenceUtils;
import app.util5.DeviceUtils;
import app.common2.ThreadPoolManager;
import app.download8.DownloadManager;
import app.download2.VodDownloadHelper;
import app.image.placeholder.Toaster;
import playback.NetworkUtils;

import java.util.List;

public class VodDownloadController {
    private Activity activity;
    /**
     * Set to true after the first start tip is shown, by either the single or the batch path. No
     * shown code resets it, so each controller shows the tip at most once.
     */
    private boolean toastShown;
    private DownLoadCheckOperate checkOperate;
    /**
     * Starts as an empty VideoInfo so getters work before setVideoInfo is called. setVideoInfo
     * skips null, so the field keeps its last non-null value.
     */
    private VideoInfo videoInfo = new VideoInfo();
    private MddVideoView videoView;
    private int selectedBitrate = -1;
    /**
     * Holds the list from the last onEpisodesSelected or onEpisodesDownload call; saveEpisodes
     * syncs this list.
     */
    private List<VideoEpisode> episodeList;
    private SelectEpisodeToCacheView.EpisodeCacheListener episodeListener;
    /**
     * Becomes true once a single-episode click passes its permission check and false once a batch
     * request passes; callers read it through getCanDownload.
     */
    private boolean canDownload = true;

    /**
     * The listener is created before it is registered, so the view never receives a null listener.
     */
    public VodDownloadController(final Activity activity, MddVideoView videoView, DownLoadCheckOperate downLoadCheckOperate) {
        episodeListener = new EpisodeSelectListener(this);
        this.activity = activity;
        this.videoView = videoView;
        this.checkOperate = downLoadCheckOperate;
        this.videoView.setSelectEpisodeToCacheViewListener(episodeListener);
    }

    /**
     * Static nested class that reaches controller state only through c; every prompt click
     * listener below keeps a reference to it to do the same.
     */
    private static final class EpisodeSelectListener implements SelectEpisodeToCacheView.EpisodeCacheListener {
        private final VodDownloadController c;

        EpisodeSelectListener(VodDownloadController controller) {
            this.c = controller;
        }

        @Override
        public void onRefresh() {
            c.updateVideoViewState();
        }

        @Override
        public void onOpenDownloadPage() {
            LogManager.addDefaultActionLog(c.activity, "drama_detail_page", "download_page_btn_click",
                    "-1", LogFormatter.emptyLogRecord());
            Intent intent = new Intent(c.activity, DownloadVodActivity.class);
            c.activity.startActivity(intent);
        }

        @Override
        public void onEpisodesSelected(int bitrateType, List<VideoEpisode> episodes) {
            // Stored before syncing so that a later saveEpisodes works on the same list.
            c.episodeList = episodes;
            String videoUuid = c.videoInfo.getVideoUuid();
            // Episode statuses are synced under the current video's UUID before the picker is
            // dismissed.
            EpisodeDownloadHelper.syncEpisodeStatusByVod(videoUuid, episodes);

            c.videoView.dismissEpisodeCache();
        }

        @Override
        public void onEpisodeClick(final int bitrateType, final VideoEpisode episode) {
            if (episode == null) {
                return;
            }
            // Single-episode permission check, keyed by getVodType and the use type for this
            // bitrate. If it fails, the method returns before canDownload or any task is changed.
            if(!c.checkOperate.checkEpisodePermission(c.videoInfo.getVideoUuid(), episode,c.videoInfo.getVodType(),
                    c.getUseTypeByBitrate(bitrateType),
                    new DownLoadCheckOperate.DownloadLogData("drama_detail_page", c.videoInfo.getVideoUuid(), VideoContentModel.getMddLogType(c.videoInfo.getVodType()),episode.getNum(), -1))){
                return;
            }

            c.canDownload = true;

            // Compares the episode's size at the chosen bitrate with free storage. For example, a
            // 500 MB episode with 300 MB free gets the low-storage toast, and no task is added.
            long freeSize = DeviceUtils.getAvailableStorage();
            if (episode.getVideoSizeByBitrateType(bitrateType) > freeSize) {
                c.showToast(c.activity, "手机内存不足");
                return;
            }

            String epiUuid = episode.getUuid();
            DownloadTaskModel model = DownloadManager.getInstance().getTaskByEpisodeId(epiUuid);
            // No task yet. On Wi-Fi, or once the traffic warning has been shown before, the
            // download starts at once; otherwise the warning prompt is shown.
            if (model == null) {
                //先提示一次流量
                boolean state = PreferenceUtils.getBoolean("sp_download_4g_alert_dialog_show", false);
                if (NetworkUtils.isWifiConnected(c.activity) || state) {
                    startEpisodeDownload(bitrateType, episode);
                    return;
                }
                // The flag is saved as soon as the warning is shown, even if the user never
                // confirms. After that, later clicks off Wi-Fi start downloads without a prompt.
                PreferenceUtils.putBoolean("sp_download_4g_alert_dialog_show", true);
                c.videoView.showEpisodeCacheButton(c.activity.getString(R.string.downloading_traffic_warning)
                        , new ConfirmTrafficDownloadClick(this, bitrateType, episode));
            } else {
                TaskStatus taskStatus = model.getTaskStatus();
                if (taskStatus == null) {
                    return;
                }
                // A finished task at the same bitrate only produces a toast; nothing is re-queued.
                if (taskStatus == TaskStatus.finished && bitrateType == model.getBitrateType()) {
                    c.showToast(c.activity, "该视频已下载完成");
                    return;
                }

                int epiType = model.getBitrateType();
                // An existing task at a different bitrate produces a switch prompt. The prefix
                // depends on whether that task finished, and the text names the old rate, then the
                // new one. Confirming runs StartSingleDownloadClick.
                if (bitrateType != epiType) {
                    String contentStr = taskStatus == TaskStatus.finished
                            ?HighlightHelper.getPhrase12() + c.getRateNameByCode(epiType)+ HighlightHelper.getPhrase2()
                            + c.getRateNameByCode(bitrateType) + HighlightHelper.getPhrase3()
                            :HighlightHelper.getPhrase13() + c.getRateNameByCode(epiType) + HighlightHelper.getPhrase2() + c.getRateNameByCode(bitrateType) + HighlightHelper.getPhrase3();
                    c.videoView.showEpisodeCacheButton(contentStr,
                            new StartSingleDownloadClick(this, episode, bitrateType));
                } else {
                    int progress = model.getProgress();
                    // With zero progress, a click on a queued task removes it without a prompt;
                    // with some progress, the user is asked to confirm cancellation.
                    if (progress <= 0) {
                        episode.setDownloadStatus(0);
                        c.videoView.dismissEpisodeCache();
                        DownloadManager.getInstance().deleteTask(epiUuid);
                    } else {
                        c.videoView.showEpisodeCacheButton(HighlightHelper.getPhrase4() + progress + HighlightHelper.getPhrase5(),
                                new CancelDownloadClick(this, episode, epiUuid));
                    }
                }
            }
        }

        @Override
        public void onEpisodesDownload(final int bitrateType, final List<VideoEpisode> episodes) {
            // Stored before the permission check, so it changes even when the check fails.
            c.episodeList = episodes;

            // Batch permission check; unlike the single path, it passes getVodCacheType.
            if(!c.checkOperate.checkEpisodeListPermission(c.videoInfo.getVideoUuid(), episodes, c.videoInfo.getVodCacheType(),
                    c.getUseTypeByBitrate(bitrateType),
                    new DownLoadCheckOperate.DownloadLogData("drama_detail_page", c.videoInfo.getVideoUuid(), VideoContentModel.getMddLogType(c.videoInfo.getVodType()),-1, -1))) {
                return;
            }

            c.canDownload = false;

            String contentStr;
            int otherRateCount = 0;
            boolean hasFinished = false;
            // Counts episodes that already have a task at another bitrate, skipping null episodes,
            // empty UUIDs and episodes with no task. For example, with 10 episodes of which 3 have
            // tasks at another rate and one of those finished, otherRateCount is 3 and hasFinished
            // is true, so the Phrase1 text with 3 is used.
            for (int i = 0, size = episodes.size(); i < size; i++) {
                VideoEpisode episode = episodes.get(i);
                if (episode == null) {
                    continue;
                }
                String epiUuid = episode.getUuid();
                if (TextUtils.isEmpty(epiUuid)) {
                    continue;
                }

                DownloadTaskModel model = DownloadManager.getInstance().getTaskByEpisodeId(epiUuid);
                if (model == null) {
                    continue;
                }

                if (bitrateType != model.getBitrateType()) {
                    otherRateCount++;
                    TaskStatus taskStatus = model.getTaskStatus();
                    if (taskStatus != null && taskStatus == TaskStatus.finished) {
                        hasFinished = true;
                    }
                }
            }

            if (otherRateCount > 0) {
                if (hasFinished) {
                    contentStr = HighlightHelper.getPhrase1() + c.getRateNameByCode(bitrateType) + HighlightHelper.getPhrase7() + otherRateCount + HighlightHelper.getPhrase8();
                } else {
                    contentStr = HighlightHelper.getPhrase6() + c.getRateNameByCode(bitrateType) + HighlightHelper.getPhrase7() + otherRateCount + HighlightHelper.getPhrase8();
                }
            } else {
                // When no episode conflicts, the text depends on the count from
                // countNotDownloaded. Zero gives the all-downloaded literal, a count equal to the
                // list size gives Phrase9, and anything else gives Phrase10. For example, 4 of 10
                // gives the Phrase10 text with 4.
                int notCacheCount = EpisodeDownloadHelper.countNotDownloaded(episodes);
                if (notCacheCount == 0) {
                    // DownloadAllClick compares against this exact literal to skip its log entry,
                    // so the two strings must stay identical.
                    contentStr = "当前码率已全部下载完";
                } else if (notCacheCount == episodes.size()) {
                    contentStr = HighlightHelper.getPhrase9() + notCacheCount + HighlightHelper.getPhrase11();
                } else {
                    contentStr = HighlightHelper.getPhrase10() + notCacheCount + HighlightHelper.getPhrase11();
                }
            }
            // The confirm button is offered even when everything is downloaded; the task it queues
            // then adds nothing new.
            c.videoView.showEpisodeCacheButton(contentStr, new DownloadAllClick(this, contentStr, episodes, bitrateType));
        }

        /**
         * Shows the start tip once, marks the episode as downloading (status 1), adds the task,
         * reports cache use and refreshes the view's task count. It logs with action type 0, the
         * single-episode value.
         */
        void startEpisodeDownload(int bitrateType, VideoEpisode clickEpisode) {
            if (!c.toastShown) {
                Toaster.showShortToast(c.activity, c.getDownloadTips(bitrateType, clickEpisode.hasYearVipIcon()));
                c.toastShown = true;
            }
            clickEpisode.setDownloadStatus(1);
            c.videoView.dismissEpisodeCache();
            DownloadManager.getInstance().addTask(c.createDownloadModel(bitrateType, clickEpisode));
            TaskReporter.getInstance().useCache(c.videoInfo.getVideoUuid(), c.videoInfo.getVodType());
            c.updateVideoViewState();
            logEpisodeDownload(c, clickEpisode, bitrateType, 0);
        }

        /**
         * Holds a raw List; DownloadAllTask casts each element back to VideoEpisode.
         */
        private static final class DownloadAllClick implements View.OnClickListener {
            private final EpisodeSelectListener listener;
            private final String tipText;
            private final List episodes;
            private final int bitrateType;

            DownloadAllClick(EpisodeSelectListener listener, String tipText, List episodes, int bitrateType) {
                this.listener = listener;
                this.tipText = tipText;
                this.episodes = episodes;
                this.bitrateType = bitrateType;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clicks within 3000 ms of the last one allowed under the "commonDialog" key are
                // only tracked and do nothing else.
                if (!ClickThrottle.isClickAllowed("commonDialog", 3000L)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                listener.c.videoView.hideEpisodeCache();
                // The download-all log entry is skipped when the prompt text is the all-downloaded
                // literal.
                if (!TextUtils.equals(tipText, "当前码率已全部下载完")) {
                    LogManager.addDefaultActionLog(listener.c.activity, "drama_detail_page","vod_download_all_btn_click"
                            , listener.c.videoInfo.getVideoUuid() + ",1",LogFormatter.emptyLogRecord());
                }
                // Tasks are added on the shared single executor, so this loop runs off the main
                // thread and queued batches run one after another.
                ThreadPoolManager.getInstance().getSingleExecutor().execute(new DownloadAllTask(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private static final class DownloadAllTask implements Runnable {
                private final DownloadAllClick click;

                @Override
                public void run() {
                    // Set from episodes that are newly added only; it chooses the year-VIP start
                    // tip.
                    boolean hasYearVip = false;

                    for (int i = 0, size = click.episodes.size(); i < size; ++i) {
                        VideoEpisode episode = (VideoEpisode) click.episodes.get(i);
                        if (episode == null) {
                            continue;
                        }

                        // An episode with no task is added at the chosen bitrate. One with a task
                        // at another bitrate goes to cancelTaskAndFiles with a model built for the
                        // new bitrate. One already at the chosen bitrate is left untouched. Both
                        // changed cases set status 1 and log with action type 1.
                        DownloadTaskModel model = DownloadManager.getInstance().getTaskByEpisodeId(episode.getUuid());
                        if (model == null) {
                            if (episode.hasYearVipIcon()) {
                                hasYearVip = true;
                            }
                            episode.setDownloadStatus(1);
                            DownloadManager.getInstance().addTask(click.listener.c.createDownloadModel(click.bitrateType, episode));
                            logEpisodeDownload(click.listener.c,episode,click.bitrateType,1);
                        } else {
                            int epiType = model.getBitrateType();
                            if (click.bitrateType != epiType) {
                                episode.setDownloadStatus(1);
                                DownloadManager.getInstance().cancelTaskAndFiles(click.listener.c.createDownloadModel(click.bitrateType, episode));
                                logEpisodeDownload(click.listener.c,episode,click.bitrateType,1);
                            }
                        }
                    }

                    // UI work is handed back to the main thread once every episode has been
                    // processed.
                    ThreadPoolManager.getInstance().postToMain(new DownloadAllFinished(this, hasYearVip));
                }

                DownloadAllTask(DownloadAllClick click) {
                    this.click = click;
                }

                /**
                 * Runs on the main thread. It shows the start tip once, dismisses the picker,
                 * reports cache use and refreshes the task count, the same steps that
                 * startEpisodeDownload takes for one episode.
                 */
                static final class DownloadAllFinished implements Runnable {
                    private final boolean hasYearVip;
                    private final DownloadAllTask task;

                    @Override
                    public void run() {
                        if (!task.click.listener.c.toastShown) {
                            Toaster.showShortToast(task.click.listener.c.activity, task.click.listener.c.getDownloadTips(task.click.bitrateType, hasYearVip));
                            task.click.listener.c.toastShown = true;
                        }

                        task.click.listener.c.videoView.dismissEpisodeCache();
                        TaskReporter.getInstance().useCache(task.click.listener.c.videoInfo.getVideoUuid(),task.click.listener.c.videoInfo.getVodType());
                        task.click.listener.c.updateVideoViewState();
                    }

                    DownloadAllFinished(DownloadAllTask task, boolean hasYearVip) {
                        this.task = task;
                        this.hasYearVip = hasYearVip;
                    }
                }
            }
        }

        /**
         * The episode UUID is captured when the prompt is built. Confirming sets status 0, deletes
         * that task and closes the prompt.
         */
        private static final class CancelDownloadClick implements View.OnClickListener {
            private final EpisodeSelectListener listener;
            private final VideoEpisode episode;
            private final String uuid;

            CancelDownloadClick(EpisodeSelectListener listener, VideoEpisode episode, String str) {
                this.listener = listener;
                this.episode = episode;
                this.uuid = str;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                episode.setDownloadStatus(0);
                listener.c.videoView.dismissEpisodeCache();
                DownloadManager.getInstance().deleteTask(uuid);
                listener.c.videoView.hideEpisodeCache();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * 从流量确认缓存
         */
        private static final class ConfirmTrafficDownloadClick implements View.OnClickListener {
            private final EpisodeSelectListener listener;
            /**
             * Carries the bitrate type from onEpisodeClick, passed as the first argument to
             * startEpisodeDownload.
             */
            private final int position;
            private final VideoEpisode episode;

            ConfirmTrafficDownloadClick(EpisodeSelectListener listener, int position, VideoEpisode episode) {
                this.listener = listener;
                this.position = position;
                this.episode = episode;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts the download first, then hides the prompt.
                listener.startEpisodeDownload(position, episode);
                listener.c.videoView.hideEpisodeCache();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * Confirms switching one episode's existing task to a new bitrate; position carries that
         * bitrate type.
         */
        private static final class StartSingleDownloadClick implements View.OnClickListener {
            private final EpisodeSelectListener listener;
            private final VideoEpisode episode;
            private final int position;

            StartSingleDownloadClick(EpisodeSelectListener listener, VideoEpisode episode, int position) {
                this.listener = listener;
                this.episode = episode;
                this.position = position;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                listener.c.videoView.hideEpisodeCache();
                // The traffic flag is read again at click time, since another prompt may have set
                // it after this one was built.
                boolean bool = PreferenceUtils.getBoolean("sp_download_4g_alert_dialog_show", false);
                if (NetworkUtils.isWifiConnected(listener.c.activity) || bool) {
                    episode.setDownloadStatus(1);
                    listener.c.videoView.dismissEpisodeCache();
                    // The model built for the new bitrate is handed to cancelTaskAndFiles, then
                    // the count is refreshed and a single-episode log is written. No start tip or
                    // cache-use report is made on this path.
                    DownloadManager.getInstance().cancelTaskAndFiles(listener.c.createDownloadModel(position, episode));
                    listener.c.updateVideoViewState();
                    logEpisodeDownload(listener.c,episode,position,0);
                } else {
                    // Off Wi-Fi with the flag unset, the flag is saved and the traffic warning is
                    // shown. Its confirm button repeats the steps above.
                    PreferenceUtils.putBoolean("sp_download_4g_alert_dialog_show", true);
                    listener.c.videoView.showEpisodeCacheButton(listener.c.activity.getString(R.string.downloading_traffic_warning), new ConfirmSingleDownloadClick(this));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            /**
             * Reads episode and position from the enclosing click, so the confirmed switch uses
             * the same values as the original prompt.
             */
            private static final class ConfirmSingleDownloadClick implements View.OnClickListener {
                private final StartSingleDownloadClick click;

                ConfirmSingleDownloadClick(StartSingleDownloadClick click) {
                    this.click = click;
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    click.episode.setDownloadStatus(1);
                    click.listener.c.videoView.dismissEpisodeCache();
                    DownloadManager.getInstance().cancelTaskAndFiles(click.listener.c.createDownloadModel(click.position, click.episode));
                    click.listener.c.updateVideoViewState();
                    click.listener.c.videoView.hideEpisodeCache();
                    logEpisodeDownload(click.listener.c,click.episode,click.position,0);

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        }

    }

    /**
     * Builds a six-part parameter string: video UUID, episode number, log bitrate type, action
     * type, free-limit flag and episode UUID. The episode's extended JSON is passed as the detail.
     * The callers here use action 0 for single episodes and 1 for batches.
     */
    private void logDownloadClick(VideoEpisode episode, int bitrateType, int actionType) {
        // 记录下载埋点日志
        if (episode == null) {
            return;
        }
        int num = episode.getNum();
        int videoType = MddBitrateModel.getLogBitrateType(bitrateType);
        String params = LogFormatter.joinObjects6(videoInfo.getVideoUuid(),num,videoType,actionType,episode.getIsFreeLimit(),episode.getUuid());
        String actDetail = VodDownloadHelper.buildExtendJson(episode);
        LogManager.addActionLogWithDetail(activity, "drama_detail_page","vod_download",params, LogFormatter.emptyLogRecord(),actDetail);
    }

    /**
     * Static bridge so the static nested classes can log through a controller reference.
     */
    private static void logEpisodeDownload(VodDownloadController controller, VideoEpisode episode, int bitrateType, int actionType) {
        controller.logDownloadClick(episode, bitrateType, actionType);
    }

    public boolean getCanDownload() {
        return canDownload;
    }

    /**
     * Resolves a rate code to its display name, or the "unknown" string when there is no video
     * info or no matching rate setting.
     */
    private String getRateNameByCode(int rate) {
        if (videoInfo == null) {
            return activity.getString(R.string.unknown);
        }

        RateSettingModel model = videoInfo.findByRateCode(rate);
        if (model == null) {
            return activity.getString(R.string.unknown);
        }

        return model.getRateName();
    }

    //根据码率获取码率使用类型
    private int getUseTypeByBitrate(int bitrateType) {
        if (videoInfo != null) {
            MddBitrateModel model = videoInfo.getBitrateModelByBitrateType(bitrateType);
            if (model != null) {
                return model.getUseType();
            }
        }
        // Fallback use type when no bitrate model matches the given type.
        return 1;
    }

    public void setBitrateType(int bitrateType) {
        this.selectedBitrate = bitrateType;
    }

    /**
     * Null is ignored, so the previous video info stays in place.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            this.videoInfo = videoInfo;
        }
    }

    public void showToast(Activity act, String msg) {
        Toaster.showShortToast(act, msg);
    }

    /**
     * The view shows the total task count from EpisodeDownloadHelper, not a per-video count.
     */
    public void updateVideoViewState() {
        int countDownloadTasks = EpisodeDownloadHelper.countDownloadTasks();
        videoView.updateEpisodeCacheProgress(countDownloadTasks);
    }

    /**
     * Passes the bitrate list and cache type, with null and 0 when there is no video info.
     */
    public String getDownloadTips(int bitrateType, boolean hasYearVip) {
        VideoInfo videoInfo = this.videoInfo;
        return getDownloadStartTips(activity, hasYearVip
                , videoInfo != null ? videoInfo.getBitrateModels() : null,
                bitrateType, videoInfo != null ? videoInfo.getVodCacheType() : 0);
    }


    /**
     * Returns null without a context. Otherwise it chooses the year-VIP start tip or the regular
     * VIP one.
     */
    private static String getDownloadStartTips(Context ctx, boolean yearVipIcon,
                                               List<MddBitrateModel> bitrateList, int bitrateType, int vodCacheType) {
        if (ctx == null) {
            return null;
        }

        // 只看第一个匹配当前码率的模型
        int vipIcon = 0;
        if (bitrateList != null && !bitrateList.isEmpty()) {
            for (MddBitrateModel model : bitrateList) {
                if (bitrateType == model.getType()) {
                    // The VIP check wins: a matching model with isVipBitrate 2 and
                    // isYearVipBitrate 3 yields vipIcon 2, so the year tip then needs cache type 3
                    // or the caller's flag.
                    if (model.getIsVipBitrate() == 2) {
                        vipIcon = 2;
                    } else if (model.getIsYearVipBitrate() == 3) {
                        vipIcon = 3;
                    }
                    break;
                }

            }
        }

        // Any one of three signals selects the year-VIP tip: cache type 3, a year-VIP matching
        // bitrate, or the caller's year-VIP icon flag.
        boolean isYearVip = vodCacheType == 3 || vipIcon == 3 || yearVipIcon;

        return isYearVip ? ctx.getString(R.string.player_trial_year_vip_down_start_tips)
                : ctx.getString(R.string.player_trial_vip_down_start_tips);
    }

    //生成添加到下载队列的模型
    public DownloadBaseModel createDownloadModel(int bitrateType, VideoEpisode episode) {
        DownloadBaseModel baseModel = null;
        // The use type comes from the same bitrate lookup used for permission checks, with 1 as
        // the fallback.
        int useType = getUseTypeByBitrate(bitrateType);
        if (this.videoInfo != null) {
            VideoInfo info = this.videoInfo;
            baseModel = EpisodeDownloadHelper.buildDownloadModel(info.getVideoUuid(),
                    info.getVideoName(), info.getCoverImage(),bitrateType, episode, useType,info.getVodType());
        } else {
            // Without video info, an empty DownloadBaseModel is returned instead of null.
            baseModel = new DownloadBaseModel();
        }
        return baseModel;
    }

    public void saveEpisodes() {
        // Syncs the list stored by the last selection or batch callback, under the current video's
        // UUID.
        EpisodeDownloadHelper.syncEpisodeStatusByVod(videoInfo.getVideoUuid(), episodeList);
        videoView.dismissEpisodeCache();
    }
}
