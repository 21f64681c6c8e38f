/*
 * Drives the download choices made in the player's episode-cache popup for one video. The
 * constructor registers an EpisodeCacheListener on the MddVideoView. Its callbacks check
 * permission through DownLoadCheckOperate and compare each episode with its existing
 * DownloadManager task. They then either act at once or show a button whose click object carries
 * the bitrate and episodes forward. The presenter holds the shared state: the VideoInfo, the last
 * chosen episode list, the single/batch flag and the once-only VIP tip flag. Batch downloads add
 * tasks on an IO executor and post back to the main thread for the view refresh.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.veldato.maiduidui.log.LogManager;
import app.common.EpisodeDownloadUtil;
import app.common.toast.ToastUtils;
import app.config13.TaskReporter;
import app.download8.DownloadManager;
import app.download8.VodDownloadUtils;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.DeviceUtils;
import app.util5.DownloadHintSpans;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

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

import java.util.List;

/**
 * 剧集详情页的下载缓存逻辑presenter。
 *
 * <p>负责处理剧集选集弹窗的所有交互：选择比特率、点击剧集下载、取消下载、
 * 批量下载等。下载前的检查委托给 {@link DownLoadCheckOperate}。</p>
 */
public class VodDetailPresenter {

    // ==================== 依赖 ====================

    public Activity activity;
    /**
     * Receives the list refreshes, the prompt buttons and the download count; its popup is wired
     * to listener in the constructor.
     */
    public MddVideoView videoView;
    /**
     * Gates single and batch downloads; a false answer ends the click with no further action here.
     */
    public DownLoadCheckOperate downloadChecker;
    /**
     * Starts as an empty VideoInfo so the listener's getters work before setVideoInfo supplies
     * real data.
     */
    public VideoInfo videoInfo = new VideoInfo();
    // 单集下载时为 true，批量下载时为 false
    public boolean enabled = true;
    /**
     * Written by onBitrateSelected and onDownloadClick, read by saveEpisodes, and set to null by
     * clearSelection.
     */
    public List<VideoEpisode> episodes;
    // VIP下载提示是否已显示过
    public boolean tipShown;
    /**
     * Every interaction in the popup arrives through this object, which reaches back into the
     * presenter for its state.
     */
    public SelectEpisodeToCacheView.SelectEpisodeToCacheListener listener;

    // ==================== 构造方法 ====================

    /**
     * 创建剧集详情页面的下载presenter，并绑定到{@link MddVideoView}的选集弹窗。
     */
    public VodDetailPresenter(Activity activity, MddVideoView videoView, DownLoadCheckOperate downloadChecker) {
        // The listener is built first but registered only after videoView is assigned, because
        // registration calls into the view.
        this.listener = new EpisodeCacheListener(this);
        this.activity = activity;
        this.videoView = videoView;
        this.downloadChecker = downloadChecker;
        this.videoView.setSelectEpisodeToCacheViewListener(listener);
    }

    // ==================== 静态辅助 ====================

    /**
     * 构建播放器VIP下载提示文案。
     */
    public static String buildVipDownloadTips(Context context, boolean hasYearVipIcon,
                                              java.util.List<MddBitrateModel> bitrateModels,
                                              int bitratType, int vodCacheType) {
        if (context == null) {
            return null;
        }
        // Only the first entry whose type equals bitratType is examined, and the loop breaks
        // there. An isVipBitrate of 2 takes precedence over an isYearVipBitrate of 3 on that
        // entry. With no matching entry, vipLevel stays 0.
        int vipLevel = 0;
        if (bitrateModels != null && !bitrateModels.isEmpty()) {
            for (MddBitrateModel clarity : bitrateModels) {
                if (bitratType != clarity.getType()) {
                    continue;
                }
                if (clarity.getIsVipBitrate() == 2) {
                    vipLevel = 2;
                } else if (clarity.getIsYearVipBitrate() == 3) {
                    vipLevel = 3;
                }
                break;
            }
        }
        // Example: vodCacheType 1 and a matching entry with isVipBitrate 0 and isYearVipBitrate 3
        // give vipLevel 3, so the year-VIP text is chosen. vipLevel 2 still yields the year text
        // if hasYearVipIcon is true.
        boolean isYearVip = vodCacheType == 3 || vipLevel == 3 || hasYearVipIcon;
        if (isYearVip) {
            return context.getString(R.string.player_trial_year_vip_down_start_tips);
        }
        return context.getString(R.string.player_trial_vip_down_start_tips);
    }

    // ==================== 访问方法 ====================

    Activity getActivity() { return activity; }

    /**
     * These package-private accessors are how EpisodeCacheListener and its click objects read and
     * change presenter state.
     */
    DownLoadCheckOperate getDownloadChecker() { return downloadChecker; }

    boolean isTipShown() { return tipShown; }

    VideoInfo getVideoInfo() { return videoInfo; }

    MddVideoView getVideoView() { return videoView; }

    void setEpisodes(List<VideoEpisode> episodes) { this.episodes = episodes; }

    void setEnabled(boolean enabled) { this.enabled = enabled; }

    void setTipShown(boolean tipShown) { this.tipShown = tipShown; }

    // ==================== 公开方法 ====================

    public boolean isEnabled() {
        return enabled;
    }

    /** 设置当前视频信息（从详情页数据更新） */
    public void setVideoInfo(VideoInfo videoInfo) {
        // Null is ignored, so videoInfo keeps its previous value.
        if (videoInfo != null) {
            this.videoInfo = videoInfo;
        }
    }

    /** 显示Toast短提示 */
    public void showToast(Activity activity, String message) {
        ToastUtils.showShortMessage(activity, message);
    }

    /** 构建下载用的DownloadBaseModel */
    public DownloadBaseModel createDownloadModel(int bitrateType, VideoEpisode episode) {
        // getBitrateUseType returns 1 when videoInfo or the bitrate entry is missing, so this
        // value is always usable.
        int bitrateUseType = getBitrateUseType(bitrateType);
        if (videoInfo != null) {
            return EpisodeDownloadUtil.buildDownloadModel(
                    videoInfo.getVideoUuid(), videoInfo.getVideoName(), videoInfo.getCoverImage(),
                    bitrateType, episode, bitrateUseType, videoInfo.getVodType());
        }
        // Reached only when the public videoInfo field was set to null directly; an empty model is
        // returned.
        return new DownloadBaseModel();
    }

    /** 用当前下载任务数刷新选集弹窗 */
    public void refreshEpisodeList() {
        // The count comes from EpisodeDownloadUtil without a video id, and the view shows it as
        // the download count.
        int downloadTaskCount = EpisodeDownloadUtil.getDownloadTaskCount();
        videoView.setDownloadCount(downloadTaskCount);
    }

    /** Drops the episodes stored by the last bitrate or download choice. */
    public void clearSelection() {
        episodes = null;
    }

    /** 同步当前 episodes 的下载状态并刷新 UI */
    public void saveEpisodes() {
        // Resyncs whichever list the last bitrate or download choice stored; after clearSelection,
        // episodes is null.
        EpisodeDownloadUtil.syncEpisodeStatusesForVod(videoInfo.getVideoUuid(), episodes);
        videoView.notifyEpisodesChanged();
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 获取指定比特率的 useType。
     *
     * @param bitrateType 比特率类型
     * @return {@link MddBitrateModel} 的 useType 值，默认 1
     */
    public final int getBitrateUseType(int bitrateType) {
        // Example: if bitrateType maps to a model with useType 2, the result is 2; an unmapped
        // type gives 1.
        if (videoInfo != null) {
            MddBitrateModel bitrateModel = videoInfo.getBitrateModelByBitrateType(bitrateType);
            if (bitrateModel != null) {
                return bitrateModel.getUseType();
            }
        }
        return 1;
    }

    /**
     * 获取比特率的用户可读名称。
     *
     * @param bitrateType 比特率类型
     * @return 比特率名称，找不到则返回 R.string.unknown
     */
    public final String getRateName(int bitrateType) {
        if (videoInfo == null) {
            return activity.getString(R.string.unknown);
        } else {
            // The result goes into the switch-quality prompts, so an unmatched code appears there
            // as the unknown text.
            RateSettingModel rateSetting = videoInfo.findByRateCode(bitrateType);
            return rateSetting == null ? activity.getString(R.string.unknown) : rateSetting.getRateName();
        }
    }

    /** 获取指定比特率的 VIP 下载提示文案 */
    public String getVipDownloadTips(int bitrateType, boolean hasYearVipIcon) {
        // With no videoInfo, the defaults 0 and null leave hasYearVipIcon as the only input that
        // can select the year-VIP text.
        int vodCacheType = 0;
        List<MddBitrateModel> bitrateModels = null;
        if (videoInfo != null) {
            vodCacheType = videoInfo.getVodCacheType();
            bitrateModels = videoInfo.getBitrateModels();
        }
        return buildVipDownloadTips(activity, hasYearVipIcon, bitrateModels, bitrateType, vodCacheType);
    }

    // ==================== 事件上报 ====================

    /**
     * 上报下载相关的日志和埋点事件。
     *
     * @param episode     被操作的剧集对象
     * @param bitrateType 比特率类型
     * @param chargeOption 下载方式（0=单集下载, 1=批量下载）
     */
    public final void reportDownloadClick(VideoEpisode episode, int bitrateType, int chargeOption) {
        if (episode == null) {
            return;
        }
        int episodeNumber = episode.getNum();
        // Joined in this order: video uuid, episode number, logged bitrate type, chargeOption,
        // isFreeLimit flag and episode uuid. Callers here pass 0 for single and 1 for batch.
        String logData = LogFormatter.joinObjects6(
                videoInfo.getVideoUuid(),
                episodeNumber,
                MddBitrateModel.getLogBitrateType(bitrateType),
                chargeOption,
                episode.getIsFreeLimit(),
                episode.getUuid());
        LogManager.logEventWithExtra(activity, "drama_detail_page", "vod_download", logData,
                LogFormatter.emptyLogRecord(),
                VodDownloadUtils.toExtendJson(episode));
    }

    // ==================== 事件监听器实现 ====================

    /**
     * {@link SelectEpisodeToCacheView.SelectEpisodeToCacheListener} 的实现，
     * 处理选集弹窗中的所有用户交互。
     */
    static class EpisodeCacheListener implements SelectEpisodeToCacheView.SelectEpisodeToCacheListener {

        /**
         * Every callback and nested click object reaches the presenter's state through this
         * reference.
         */
        private final VodDetailPresenter presenter;

        EpisodeCacheListener(VodDetailPresenter presenter) {
            this.presenter = presenter;
        }

        // ==================== 回调方法 ====================

        @Override
        public void onEpisodeSelected(int bitrateType, VideoEpisode episode) {
            if (episode == null) return;

            // 下载前检查，不通过则拦截
            if (!presenter.getDownloadChecker().canPlayEpisode(
                    presenter.getVideoInfo().getVideoUuid(),
                    episode,
                    presenter.getVideoInfo().getVodType(),
                    presenter.getBitrateUseType(bitrateType),
                    new DownLoadCheckOperate.DownLoadLogData(
                            "drama_detail_page",
                            presenter.getVideoInfo().getVideoUuid(),
                            VideoContentModel.getMddLogType(presenter.getVideoInfo().getVodType()),
                            episode.getNum(),
                            -1L))) {
                return;
            }
            // Single-episode mode is marked only after the check passes; onDownloadClick sets it
            // to false.
            presenter.setEnabled(true);
            // 存储空间不足时提示并拦截本次下载
            if (episode.getVideoSizeByBitrateType(bitrateType) > DeviceUtils.getAvailableStorage()) {
                presenter.showToast(presenter.getActivity(), "手机内存不足");
                return;
            }
            String episodeUuid = episode.getUuid();
            // The episode's existing task decides the branch. No task starts a download; otherwise
            // its status and bitrate choose the response.
            DownloadTaskModel downloadTaskModel = DownloadManager.getInstance().getTaskByEpisodeId(episodeUuid);
            if (downloadTaskModel == null) {
                // The flag means the mobile-data warning was already shown once. After that, or on
                // Wi-Fi, the download starts without asking.
                boolean has4gNoticeShowed = LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false);
                if (NetworkUtils.isWifiConnected(presenter.getActivity()) || has4gNoticeShowed) {
                    startDownload(bitrateType, episode);
                } else {
                    // The flag is stored before the prompt appears, so the warning shows only once
                    // even if the user never confirms.
                    LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);
                    presenter.getVideoView().showEpisodeCacheButton(
                            presenter.getActivity().getString(R.string.downloading_traffic_warning),
                            new ConfirmDownloadClick(this, bitrateType, episode));
                }
            } else {
                TaskStatus taskStatus = downloadTaskModel.getTaskStatus();
                // A task with no status gets no response at all.
                if (taskStatus == null) {
                    return;
                }
                if (taskStatus == TaskStatus.finished && bitrateType == downloadTaskModel.getBitrateType()) {
                    presenter.showToast(presenter.getActivity(), "该视频已下载完成");
                } else {
                    int bitrate = downloadTaskModel.getBitrateType();
                    // A task at another bitrate leads to a switch prompt. Its wording depends on
                    // whether that task is finished, and confirming runs CellularWarningClick.
                    if (bitrateType != bitrate) {
                        String tips;
                        if (taskStatus == TaskStatus.finished) {
                            tips = DownloadHintSpans.getEpisodeCachedText()
                                    + presenter.getRateName(bitrate) + DownloadHintSpans.getQualitySuffix()
                                    + presenter.getRateName(bitrateType) + DownloadHintSpans.getDeleteOriginalWarning();
                        } else {
                            tips = DownloadHintSpans.getEpisodeDownloadingText()
                                    + presenter.getRateName(bitrate) + DownloadHintSpans.getQualitySuffix()
                                    + presenter.getRateName(bitrateType) + DownloadHintSpans.getDeleteOriginalWarning();
                        }
                        presenter.getVideoView().showEpisodeCacheButton(tips,
                                new CellularWarningClick(this, episode, bitrateType));
                    } else {
                        int progress = downloadTaskModel.getProgress();
                        // Same bitrate, not finished: a task at progress 0 or less is deleted
                        // without asking. Otherwise the prompt shows the progress, e.g. 35, and
                        // offers a cancel via PauseDownloadClick.
                        if (progress <= 0) {
                            episode.setDownloadStatus(0);
                            presenter.getVideoView().notifyEpisodesChanged();
                            DownloadManager.getInstance().deleteTask(episodeUuid);
                        } else {
                            presenter.getVideoView().showEpisodeCacheButton(
                                    DownloadHintSpans.getVideoDownloadedText() + progress
                                            + DownloadHintSpans.getCancelDownloadPrompt(),
                                    new PauseDownloadClick(this, episode, episodeUuid));
                        }
                    }
                }
            }
        }

        @Override
        public void onShow() {
            // Refreshes the download count each time the popup opens.
            presenter.refreshEpisodeList();
        }

        @Override
        public void onBitrateSelected(int bitrateType, List<VideoEpisode> episodes) {
            // Stored so a later saveEpisodes call resyncs the same list.
            presenter.setEpisodes(episodes);
            EpisodeDownloadUtil.syncEpisodeStatusesForVod(
                    presenter.getVideoInfo().getVideoUuid(), episodes);
            presenter.getVideoView().notifyEpisodesChanged();
        }

        @Override
        public void onDownloadClick(int bitrateType, List<VideoEpisode> episodes) {
            // Stored before the check, so a rejected batch still replaces the stored list.
            presenter.setEpisodes(episodes);

            // 批量下载前检查，不通过则拦截
            if (!presenter.getDownloadChecker().canPlayEpisodes(
                    presenter.getVideoInfo().getVideoUuid(),
                    episodes,
                    presenter.getVideoInfo().getVodCacheType(),
                    presenter.getBitrateUseType(bitrateType),
                    new DownLoadCheckOperate.DownLoadLogData(
                            "drama_detail_page",
                            presenter.getVideoInfo().getVideoUuid(),
                            VideoContentModel.getMddLogType(presenter.getVideoInfo().getVodType()),
                            -1,
                            -1L))) {
                return;
            }

            // Batch mode is marked only after the check passes.
            presenter.setEnabled(false);
            // Counts episodes with a task at another bitrate, and hasFinished becomes true if any
            // of those is finished. Null episodes and empty uuids are skipped. Example: 5
            // episodes, 2 tasked at another bitrate, one finished, gives the cached-quality prompt
            // naming 2.
            int otherCount = 0;
            boolean hasFinished = false;
            for (int i = 0; i < episodes.size(); i++) {
                VideoEpisode episode = episodes.get(i);
                if (episode != null) {
                    String episodeUuid = episode.getUuid();
                    if (!TextUtils.isEmpty(episodeUuid)) {
                        DownloadTaskModel downloadTaskModel = DownloadManager.getInstance().getTaskByEpisodeId(episodeUuid);
                        if (downloadTaskModel != null && bitrateType != downloadTaskModel.getBitrateType()) {
                            otherCount++;
                            TaskStatus taskStatus = downloadTaskModel.getTaskStatus();
                            if (taskStatus != null && taskStatus == TaskStatus.finished) {
                                hasFinished = true;
                            }
                        }
                    }
                }
            }
            String tips;
            if (otherCount > 0) {
                if (hasFinished) {
                    tips = DownloadHintSpans.getCachedQualityPrefix()
                            + presenter.getRateName(bitrateType) + DownloadHintSpans.getDeleteOriginalPrefix()
                            + otherCount + DownloadHintSpans.getDeleteOriginalSuffix();
                } else {
                    tips = DownloadHintSpans.getDownloadingQualityPrefix()
                            + presenter.getRateName(bitrateType) + DownloadHintSpans.getDeleteOriginalPrefix()
                            + otherCount + DownloadHintSpans.getDeleteOriginalSuffix();
                }
            } else {
                // Reached only when there are no such conflicts. Example: 3 of 10 still
                // undownloaded gives the remaining-episodes prompt with 3; 10 of 10 gives the
                // confirm-all prompt.
                int undownloadedEpisodes = EpisodeDownloadUtil.countUndownloadedEpisodes(episodes);
                if (undownloadedEpisodes == 0) {
                    // DownloadAllClick compares against this exact string to skip its click log,
                    // so the two must match.
                    tips = "当前码率已全部下载完";
                } else if (undownloadedEpisodes == episodes.size()) {
                    tips = DownloadHintSpans.getConfirmDownloadText() + undownloadedEpisodes
                            + DownloadHintSpans.getEpisodeVideoSuffix();
                } else {
                    tips = DownloadHintSpans.getConfirmRemainingPrefix() + undownloadedEpisodes
                            + DownloadHintSpans.getEpisodeVideoSuffix();
                }
            }
            // The button appears in every case, the all-done text included, and its click always
            // runs the batch task.
            presenter.getVideoView().showEpisodeCacheButton(tips,
                    new DownloadAllClick(this, tips, episodes, bitrateType));
        }

        @Override
        public void onDownloadListClick() {
            // Logs the button click, then opens the download list screen.
            LogManager.logEvent(presenter.getActivity(),
                    "drama_detail_page", "download_page_btn_click",
                    "-1", LogFormatter.emptyLogRecord());
            Intent intent = new Intent(presenter.getActivity(),
                    DownloadVodActivity.class);
            presenter.getActivity().startActivity(intent);
        }

        // ==================== 业务方法 ====================

        /** 执行下载：添加任务 → 刷新UI → 埋点上报 */
        private void startDownload(int bitrateType, VideoEpisode episode) {
            // The VIP tip toast appears only on the first download from this presenter; the batch
            // finish task uses the same flag.
            if (!presenter.isTipShown()) {
                ToastUtils.showShortMessage(presenter.getActivity(),
                        presenter.getVipDownloadTips(bitrateType, episode.hasYearVipIcon()));
                presenter.setTipShown(true);
            }
            // Status 1 is set and the list refreshed before the task is added.
            episode.setDownloadStatus(1);
            presenter.getVideoView().notifyEpisodesChanged();
            DownloadManager.getInstance().addTask(presenter.createDownloadModel(bitrateType, episode));
            TaskReporter.getInstance().useCache(
                    presenter.getVideoInfo().getVideoUuid(), presenter.getVideoInfo().getVodType());
            presenter.refreshEpisodeList();
            // chargeOption 0 marks a single-episode download in the log.
            presenter.reportDownloadClick(episode, bitrateType, 0);
        }

        // ==================== 内部类：点击事件监听器 ====================

        /** 确认下载按钮点击，触发实际下载 */
        private static class ConfirmDownloadClick implements View.OnClickListener {
            private final EpisodeCacheListener listener;
            private final int bitrateType;
            private final VideoEpisode episode;

            ConfirmDownloadClick(EpisodeCacheListener listener, int bitrateType, VideoEpisode episode) {
                this.listener = listener;
                this.bitrateType = bitrateType;
                this.episode = episode;
            }

            @Override
            public void onClick(View v) {
                // Takes the same startDownload path as the Wi-Fi case, then closes the popup.
                listener.startDownload(bitrateType, episode);
                listener.presenter.getVideoView().dismissEpisodeCache();
            }
        }

        /** 确认切换比特率，移动网络下先给出流量提示 */
        private static class CellularWarningClick implements View.OnClickListener {
            private final EpisodeCacheListener listener;
            private final VideoEpisode episode;
            private final int bitrateType;

            CellularWarningClick(EpisodeCacheListener listener, VideoEpisode episode, int bitrateType) {
                this.listener = listener;
                this.episode = episode;
                this.bitrateType = bitrateType;
            }

            @Override
            public void onClick(View v) {
                MddVideoView videoView4g = listener.presenter.getVideoView();
                // The popup closes first; if the mobile-data warning is still due, a new button is
                // shown instead.
                videoView4g.dismissEpisodeCache();
                boolean has4gNoticeShowed = LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false);
                if (NetworkUtils.isWifiConnected(listener.presenter.getActivity()) || has4gNoticeShowed) {
                    // On Wi-Fi, or once the warning has been seen, the switch runs here.
                    // cancelTaskAndFiles gets a model built for the newly chosen bitrate.
                    episode.setDownloadStatus(1);
                    listener.presenter.getVideoView().notifyEpisodesChanged();
                    DownloadManager.getInstance().cancelTaskAndFiles(
                            listener.presenter.createDownloadModel(bitrateType, episode));
                    listener.presenter.refreshEpisodeList();
                    listener.presenter.reportDownloadClick(episode, bitrateType, 0);
                } else {
                    // Uses the same one-time flag as onEpisodeSelected; confirming continues in
                    // CellularConfirmClick.
                    LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);
                    listener.presenter.getVideoView().showEpisodeCacheButton(
                            listener.presenter.getActivity().getString(R.string.downloading_traffic_warning),
                            new CellularConfirmClick(this));
                }
            }

            /** 确认使用移动网络继续下载 */
            private static class CellularConfirmClick implements View.OnClickListener {
                private final CellularWarningClick warningClick;

                CellularConfirmClick(CellularWarningClick warningClick) {
                    this.warningClick = warningClick;
                }

                @Override
                public void onClick(View v) {
                    // Repeats the direct switch steps of CellularWarningClick, closing the popup
                    // after the count refresh instead of before.
                    warningClick.episode.setDownloadStatus(1);
                    warningClick.listener.presenter.getVideoView().notifyEpisodesChanged();
                    DownloadManager.getInstance().cancelTaskAndFiles(
                            warningClick.listener.presenter.createDownloadModel(warningClick.bitrateType, warningClick.episode));
                    warningClick.listener.presenter.refreshEpisodeList();
                    MddVideoView videoView4g = warningClick.listener.presenter.getVideoView();
                    videoView4g.dismissEpisodeCache();
                    warningClick.listener.presenter.reportDownloadClick(warningClick.episode, warningClick.bitrateType, 0);
                }
            }
        }

        /** 取消下载：删除该剧集已有的下载任务 */
        private static class PauseDownloadClick implements View.OnClickListener {
            private final EpisodeCacheListener listener;
            private final VideoEpisode episode;
            private final String episodeUuid;

            PauseDownloadClick(EpisodeCacheListener listener, VideoEpisode episode, String episodeUuid) {
                this.listener = listener;
                this.episode = episode;
                this.episodeUuid = episodeUuid;
            }

            @Override
            public void onClick(View v) {
                // The episode is reset to status 0 and the list refreshed before its task is
                // deleted.
                episode.setDownloadStatus(0);
                listener.presenter.getVideoView().notifyEpisodesChanged();
                DownloadManager.getInstance().deleteTask(episodeUuid);
                listener.presenter.getVideoView().dismissEpisodeCache();
            }
        }

        /** 批量下载：用户点击"全部下载"按钮 */
        private static class DownloadAllClick implements View.OnClickListener {
            private final EpisodeCacheListener listener;
            /**
             * The prompt text, compared on click against the all-done text.
             */
            private final String text;
            /**
             * A raw list; DownloadAllTask casts each entry to VideoEpisode.
             */
            private final List episodes;
            private final int bitrateType;

            DownloadAllClick(EpisodeCacheListener listener, String text, List episodes, int bitrateType) {
                this.listener = listener;
                this.text = text;
                this.episodes = episodes;
                this.bitrateType = bitrateType;
            }

            @Override
            public void onClick(View v) {
                // A click within 3000 ms of an earlier one under the shared commonDialog key is
                // dropped, so one batch is not started twice.
                if (!ClickThrottle.isActionAllowed("commonDialog", 3000L)) {
                    return;
                }
                listener.presenter.getVideoView().dismissEpisodeCache();
                // The all-done prompt is not logged; otherwise the logged value is the video uuid
                // followed by ",1".
                if (!TextUtils.equals(text, "当前码率已全部下载完")) {
                    LogManager.logEvent(listener.presenter.getActivity(),
                            "drama_detail_page", "vod_download_all_btn_click",
                            listener.presenter.getVideoInfo().getVideoUuid() + ",1",
                            LogFormatter.emptyLogRecord());
                }
                // Task lookups and adds for the whole list run on the executor, not in the click
                // handler.
                IoExecutor.getInstance().getSingleExecutor().execute(new DownloadAllTask(this));
            }

            /** 在后台线程批量添加下载任务，然后回主线程刷新UI */
            private static class DownloadAllTask implements Runnable {
                private final DownloadAllClick click;

                DownloadAllTask(DownloadAllClick click) {
                    this.click = click;
                }

                @Override
                public void run() {
                    // Set only if a newly added episode has the year-VIP icon; episodes that
                    // already had a task do not count.
                    boolean hasYearVip = false;
                    for (int i = 0; i < click.episodes.size(); i++) {
                        VideoEpisode episode = (VideoEpisode) click.episodes.get(i);
                        if (episode != null) {
                            DownloadTaskModel downloadTaskModel =
                                    DownloadManager.getInstance().getTaskByEpisodeId(episode.getUuid());
                            // No task: add one at the chosen bitrate. A task at another bitrate:
                            // handled below. A task at the same bitrate: skipped.
                            if (downloadTaskModel == null) {
                                if (episode.hasYearVipIcon()) {
                                    hasYearVip = true;
                                }
                                // Episode statuses change here, but the view is notified only
                                // once, after the loop, on the main thread.
                                episode.setDownloadStatus(1);
                                DownloadManager.getInstance().addTask(
                                        click.listener.presenter.createDownloadModel(click.bitrateType, episode));
                                // chargeOption 1 marks a batch download in the log.
                                click.listener.presenter.reportDownloadClick(episode, click.bitrateType, 1);
                            } else if (downloadTaskModel.getBitrateType() != click.bitrateType) {
                                // 码率不同且已有下载任务：按新码率替换该任务
                                episode.setDownloadStatus(1);
                                DownloadManager.getInstance().cancelTaskAndFiles(
                                        click.listener.presenter.createDownloadModel(click.bitrateType, episode));
                                click.listener.presenter.reportDownloadClick(episode, click.bitrateType, 1);
                            }
                        }
                    }
                    // Posted once after every episode is processed, carrying hasYearVip to the
                    // main thread.
                    IoExecutor.getInstance().postToMain(new DownloadAllFinishTask(this, hasYearVip));
                }

                /** 主线程：刷新 UI + 上报 + Toast 提示 */
                private static class DownloadAllFinishTask implements Runnable {
                    private final DownloadAllTask task;
                    private final boolean isYearVip;

                    DownloadAllFinishTask(DownloadAllTask task, boolean isYearVip) {
                        this.task = task;
                        this.isYearVip = isYearVip;
                    }

                    @Override
                    public void run() {
                        // Shares the once-only tip flag with startDownload; the batch's hasYearVip
                        // is passed as the hasYearVipIcon argument.
                        if (!task.click.listener.presenter.isTipShown()) {
                            ToastUtils.showShortMessage(
                                    task.click.listener.presenter.getActivity(),
                                    task.click.listener.presenter.getVipDownloadTips(task.click.bitrateType, isYearVip));
                            task.click.listener.presenter.setTipShown(true);
                        }
                        task.click.listener.presenter.getVideoView().notifyEpisodesChanged();
                        // useCache is reported once per batch, not once per episode.
                        TaskReporter.getInstance().useCache(
                                task.click.listener.presenter.getVideoInfo().getVideoUuid(),
                                task.click.listener.presenter.getVideoInfo().getVodType());
                        // The download count is refreshed last, after the tasks are added.
                        task.click.listener.presenter.refreshEpisodeList();
                    }
                }
            }
        }
    }
}
