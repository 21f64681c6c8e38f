/*
 * Runs the side features of the on-demand play screen around the activity's MddVideoView: danmu
 * fetch, send, like and report; video abuse reports; share results; a sleep timer; watch-time task
 * reports; live-list polling; and download status sync. onCreate must run first, since it obtains
 * the view models and registers the Observer fields that turn request results into view updates.
 * One Handler carries the recurring work, such as the self-rescheduling play-time report, timer
 * ticks and live polling, and onDestroy cancels all of it. Most entry points return early through
 * isReleased when the activity or its view is gone.
 */
package com.veldato.maiduidui.viewcontroller;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.common.EpisodeDownloadUtil;
import app.common.LiveUtils;
import app.common.ShareManager;
import app.account.LifecycleListener;
import app.download2.DownloadTaskListener;
import app.download8.DownloadManager;
import app.login.LoginRouter;
import app.network.Resource;
import player.pip.PipHelper;
import app.playback.DurationHelper;
import app.playback.VodNetAnalysisHelper;
import app.navigation.MddRouter;
import app.config13.TaskReporter;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.dialog.FullScreenReportWebDialog;
import com.veldato.maiduidui.dialog.ShareDialog;
import com.veldato.maiduidui.dialog.VodTimingOffTipDialog;
import com.veldato.maiduidui.dialog.report.BaseReportDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.dialog.report.FullScreenReportDialog;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodLiveListModel;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.GetDanmuStickerListParam;
import com.veldato.maiduidui.http.params.GetVideoLikeAdParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.http.params.VodLiveListParam;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ShareItem;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean;
import com.veldato.maiduidui.uicase.EpisodeListAdUiCase;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimResUtil;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点播播放弹幕、分享、举报、定时关闭 相关逻辑 Controller 层
 */
public class VideoPlayOtherController implements LifecycleListener {

    /**
     * Host screen; every view, fragment manager and navigation call goes through it, and
     * isReleased treats a null here as released.
     */
    public BaseVideoPlayActivity activity;

    /**
     * Shows the VIP tip dialogs when downloadListener sees a waiting task that carries a limit
     * error code.
     */
    public DownLoadCheckOperate downLoadCheckOperate;

    /**
     * Receives stars, like-ad data and refreshed episode lists; every call site checks for null,
     * so results are dropped until setCallback runs.
     */
    public PlayOtherCallback callback;

    /**
     * The three view models are fetched from the activity in onCreate and stay null before it, so
     * no request method may run earlier.
     */
    public VideoPlayViewModel playViewModel;
    public VideoViewViewModel videoViewModel;
    public CommonViewModel commonViewModel;

    /**
     * Shared detail data taken from VideoDetailPageViewModel in onCreate; danmu params, share and
     * play-time reports and the sticker cache all read it.
     */
    public VodDetailData vodData;
    /**
     * Handler message code whose handling calls reportPlayTime(false), which re-sends it, forming
     * the periodic watch-time report loop.
     */
    public final int MSG_DANMU_REFRESH = 293;
    /**
     * Seconds between live-list polls; liveListObserver overwrites it with the server's value, and
     * liveListRunnable multiplies it by 1000 for its delay.
     */
    public int callFrequency = 60;

    /**
     * Handler message code that re-runs updateTimingOffDisplay, driving the custom timer countdown
     * every 900 ms.
     */
    public final int MSG_TIMING_OFF = 1124;

    /**
     * Delay in milliseconds between watch-time reports; onCreate recomputes it from a stored
     * setting.
     */
    public int danmuRefreshDelay = 10000;

    /**
     * Total play time recorded at the last report; reportPlayTime sends the absolute difference
     * from the current total, and a reset to 0 makes the next report cover the whole total.
     */
    public long lastPlayTime = 0;

    /**
     * Watch session id from TaskReporter, created when onPlayProgress reports a completed play;
     * while null or empty reportPlayTime sends nothing.
     */
    public String sessionId = null;

    /**
     * Zero means the end-of-video sleep mode is not armed; updateTimingOff stores the current time
     * when it is, and isTimingOffOn only tests for a value above zero.
     */
    public long timingOffEndTime = 0;
    /**
     * Danmu uuids kept as strings; isDanmuVisible hides any danmu whose String.valueOf(uuid) is
     * listed. Duplicates are allowed.
     */
    public List<String> blockedDanmuUuids = new ArrayList<>();
    /**
     * Brightness read before the sleep dialog darkened the screen; -1 means none saved, and
     * restoreBrightness skips negative values.
     */
    public int savedBrightness = -1;
    /**
     * Set when updateScreenKeep's status 4 calls keepScreenOn(false) and cleared when a later
     * status of 1, 2 or 3 calls keepScreenOn(true); each call fires only when this flag changes,
     * so repeated statuses do nothing.
     */
    public boolean screenKeptOn = false;

    /**
     * Supplies danmu animation resources; its lookup callback is attached in onCreate and it is
     * released in onDestroy.
     */
    public final VodDanmuAnimResProvider danmuAnimResProvider = new VodDanmuAnimResProvider(null);

    /**
     * Only stores references; view models, observers and listeners are wired later in onCreate.
     */
    public VideoPlayOtherController(BaseVideoPlayActivity activity, DownLoadCheckOperate downLoadCheckOperate) {
        this.activity = activity;
        this.downLoadCheckOperate = downLoadCheckOperate;
    }

    /**
     * When the activity is gone, not resumed or in picture-in-picture, no dialog is shown;
     * startTimingOff(0) is called instead and the method returns.
     */
    public void showTimingOffTip() {
        if (activity == null || !activity.isResume || activity.isInPictureInPicture()) {
            VodTimingOffManager.startTimingOff(0);
            return;
        }
        // Returns without a dialog when ClickThrottle refuses this key inside its 1000 ms window,
        // so a burst of timer events shows one dialog.
        if (!ClickThrottle.isActionAllowed("handlerVodTimingOffEvent", 1000L)) {
            return;
        }
        VodTimingOffTipDialog dialog = new VodTimingOffTipDialog();
        dialog.setListener(new VodTimingOffTipDialog.Listener() {
            // Darkens and pauses rather than closing: the current brightness is saved first so
            // restoreBrightness can bring it back, then brightness goes to 0 and playback pauses.
            @Override
            public void onStop(boolean isClose) {
                if (activity == null || !activity.isResume) {
                    return;
                }
                if (activity.getVideoView() != null) {
                    savedBrightness = activity.getVideoView().getCurrentBrightness();
                    activity.getVideoView().setBrightness(0);
                    activity.getVideoView().pausePlayback(true);
                }
                // Screen wake is released only when the activity reports that it showed the black
                // cover view.
                if (activity.showTimingOffBlackView()) {
                    activity.keepScreenOn(false);
                }
            }

            // With the end-of-video flag armed, the flag is cleared before the next video plays;
            // otherwise the paused video simply resumes.
            @Override
            public void onKeepPlaying() {
                if (activity == null || activity.getVideoView() == null) {
                    return;
                }
                if (isTimingOffOn()) {
                    resetTimingOff();
                    activity.videoPlayNext();
                } else {
                    activity.getVideoView().resumePlayback();
                }
            }
        });
        // When the end-of-video flag is not armed, the player's suspended state is cleared with
        // setPlaybackSuspended(false, false) before the dialog opens.
        if (!isTimingOffOn() && activity.getVideoView() != null) {
            activity.getVideoView().setPlaybackSuspended(false, false);
        }
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * True only while the player is ready and its current segment tag is 10000 or higher;
     * loadDanmu and requestDanmuByProgress skip danmu requests then. Returns false once released.
     */
    public final boolean isInAd() {
        if (isReleased()) {
            return false;
        }
        return getVideoView().isPlayerReady() && getVideoView().getCurrentSegTag() >= 10000;
    }

    /**
     * Sends operType 0 for a like; dislikeDanmu sends the same request with operType 1, and
     * likeObserver applies the returned counts. Guests get a toast and no request.
     */
    public void likeDanmu(DanmuModel danmuModel) {
        if (isReleased()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(danmuModel.getUuid());
        param.setBarrageType(0);
        param.setOperType(0);
        videoViewModel.likeDanmu(param);
        LogManager.logEvent(activity,
                "drama_detail_page",
                "dm_like",
                danmuModel.getUuid() + "",
                LogFormatter.emptyLogRecord());
    }

    /**
     * 加载播放资源和点赞广告的请求参数设置
     */
    public void requestVodInfo() {
        // Needs onCreate to have run, since both view models are used. Fires the star list, danmu
        // roles, like-ad data, live-list polling and sticker list requests; each answer arrives
        // through its own observer.
        if (activity == null) {
            return;
        }
        GetVodInfoParam infoParam = new GetVodInfoParam(activity.getVodUuid());
        infoParam.setTransformHKText(AppInfoModel.isHKArea(activity));
        playViewModel.getVodStarList(infoParam);

        // 青少年模式隐藏播放器弹幕相关按钮，避免请求报错
        if (!UserSession.isYouthOrVisitorMode()) {
            videoViewModel.getDanmuRoleList(new GetVodInfoParam(activity.getVodUuid()));
        }

        GetVideoLikeAdParam likeAdParam = new GetVideoLikeAdParam(activity.getVodUuid());
        likeAdParam.setTransformHKText(AppInfoModel.isHKArea(activity));
        videoViewModel.likeAdParam(likeAdParam);

        // Restarts the live-list poll at once instead of waiting for its next tick.
        refreshLiveList();
        // 查询弹幕贴纸列表
        videoViewModel.getDanmuStickerList(new GetDanmuStickerListParam(activity.getVodUuid()));
    }

    /**
     * 设置定时关闭
     */
    public void setTimingOff(int minutes) {
        // The timer only starts when startTimingOff accepts the minutes; the display refreshes
        // either way, so a rejected value still clears or updates the panel.
        if (VodTimingOffManager.startTimingOff(minutes)) {
            VodTimingOffManager.startTimer();
        }
        updateTimingOffDisplay();
    }

    /**
     * Login is required, as in likeDanmu. A danmu marked for duplicate-merge removal is taken off
     * the screen locally before the report request is sent.
     */
    public void reportDanmu(int accusationType, DanmuModel danmuModel) {
        if (isReleased()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        ReportDanmuParam reportDanmuParam = new ReportDanmuParam();
        reportDanmuParam.setBarrageUuid(danmuModel.getUuid());
        reportDanmuParam.setBarrageType(0);
        reportDanmuParam.setAccusationType(accusationType);
        if (danmuModel.getDuplicateMergingRemove()) {
            if (activity != null && activity.getVideoView() != null) {
                activity.getVideoView().removeDuplicateDanmu(danmuModel);
            }
        }
        videoViewModel.reportDanmu(reportDanmuParam);
    }

    /**
     * Opens the in-player report panel for this danmu and logs the click; unlike the other danmu
     * actions it does not check login.
     */
    public void abuseDanmu(DanmuModel danmuModel) {
        if (isReleased()) {
            return;
        }
        getVideoView().showDanmuReport(danmuModel);
        LogManager.logEvent(activity,
                "drama_detail_page",
                "dm_abuse",
                danmuModel.getUuid() + "",
                LogFormatter.emptyLogRecord());
    }


    /**
     * 发送弹幕
     *
     */
    public void sendDanmu(final DanmuModel danmuModel) {
        // Checks run in the order released, empty content, login, so an empty message from a guest
        // gets the empty-content tip.
        if (isReleased()) {
            return;
        }
        if (TextUtils.isEmpty(danmuModel.getContent())) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_empty_tips));
            return;
        }
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, activity.getString(R.string.player_send_danmu_login_tips));
            return;
        }

        SendDanmuParam param = new SendDanmuParam();
        // Short-video tabs take ids from the episode playing in the view; if that episode is null
        // both ids stay unset. Other tabs use the activity's vod id and vodData's current episode.
        if (vodData != null && vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            VideoEpisode tempEpisode = getVideoView().getVideoEpisode();
            if (tempEpisode != null) {
                param.setVodUuid(tempEpisode.getVodUuid());
                param.setSactionUuid(tempEpisode.getUuid());
            }
        } else {
            // 赋值视频id
            param.setVodUuid(activity.getVodUuid());
            // 赋值选集id
            param.setSactionUuid(vodData.getCurrentEpisodeUuid());
        }
        param.setContent(danmuModel.getContent());
        // The send time is the playable seconds reported by DurationHelper, not the raw player
        // position.
        param.setTimes(DurationHelper.companion.getPlayableSecondsOf(getVideoView()));
        // 赋值弹幕ID
        param.setBarrageUuid(String.valueOf(danmuModel.getBarrageUuid()));
        // 赋值弹幕颜色
        param.setColor(danmuModel.getColor());
        // 赋值弹幕角色
        param.setRoleUuid(danmuModel.getRoleUuid());
        // The local danmu rides along in the request so sendDanmuObserver can draw it at once and
        // stamp the server uuid on it.
        param.setTempDanmuModel(danmuModel);
        // 赋值发送的弹幕是否是表情贴
        int isBarrageEmoji = danmuModel.getEmojiUuidListSize() > 0 ? 1 : 0;
        param.setIsBarrageEmoji(isBarrageEmoji);
        // 赋值使用的表情列表
        param.setEmojiUuidList(danmuModel.getEmojiUuidList());
        // 赋值针对广告弹幕的额外标识
        int adMark = 0;
        // adMark becomes 1 only when a view exists, the player is ready and the current PTS tag is
        // 10000 or more; every other case sends 0.
        MddVideoView videoView = activity.getVideoView();
        if (videoView != null) {
            if (videoView.isPlayerReady()) {
                if (videoView.getCurrentPtsAdTag() >= 10000) {
                    adMark = 1;
                }
            }
        }
        param.setIsAd(adMark);
        videoViewModel.sendDanmuParam(param);
    }

    /**
     * While the end-of-video flag is armed, clears it, plays the next video and returns true to
     * mark the click as handled; otherwise returns false and does nothing.
     */
    public boolean onNextClick(View next) {
        if (isTimingOffOn()) {
            resetTimingOff();
            activity.videoPlayNext();
            return true;
        }
        return false;
    }

    /**
     * 请求弹幕
     */
    public void requestDanmuByProgress(int currentMillis) {
        // The end-of-video flag is cleared before the release check, so even a released controller
        // drops it.
        resetTimingOff();

        if (isReleased()) {
            return;
        }
        if (isInAd()) {
            return;
        }
        // Old danmu are cleared first. With a ready player no request is sent here; the throttle
        // key is removed so the next loadDanmu passes its 5000 ms check. Otherwise a request goes
        // out without adjustDanmuTimes.
        getVideoView().clearDanmus();
        if (getVideoView().isPlayerReady()) {
            ClickThrottle.removeTimestamp("vod_getDanmuByTimes");
        } else {
            getVideoView().setLoadingDanmu(true);

            GetDanmuInScreenParam param = buildDanmuParam(currentMillis);
            // 如果是青少年或者试看用户，禁止请求弹幕
            if (!UserSession.isYouthOrVisitorMode()) {
                videoViewModel.setDanmuVodParam(param);
            }
        }

        // Stamps the time that loadDanmu's 1500 ms gate reads when the player is ready.
        lastDanmuRequestTime = System.currentTimeMillis();
        activity.vodSuspend(1, true);
    }

    /**
     * Arms the end-of-video flag with the current time when VodTimingOffManager handles
     * end-of-video mode, and clears it otherwise.
     */
    public void updateTimingOff() {
        if (VodTimingOffManager.handleEndOfVideoMode()) {
            timingOffEndTime = System.currentTimeMillis();
        } else {
            timingOffEndTime = 0;
        }
    }

    /**
     * Returns early unless the activity is resumed with a view. With no active timer all three
     * values are zeroed. Otherwise remaining and total time are divided by 1000 and rounded, so
     * 89600 becomes 90.
     */
    public final void updateTimingOffDisplay() {
        if (activity == null || activity.getVideoView() == null || !activity.isResume) {
            return;
        }
        if (!VodTimingOffManager.isActive()) {
            activity.getVideoView().updatePlayerSettingTime(0, 0, 0);
            return;
        }
        boolean needs = activity.getVideoView().updatePlayerSettingTime(VodTimingOffManager.getCurrentMode(),
                Math.round(VodTimingOffManager.getRemaining() / 1000f),
                Math.round(VodTimingOffManager.getDurationFor(VodTimingOffManager.getCurrentMode()) / 1000f));
        if (needs && VodTimingOffManager.isCustomMode()) {
            // If the view reports the panel needs ticking and the mode is custom, one tick is
            // re-queued after 900 ms; removing first keeps at most one pending, and the loop ends
            // once either condition fails.
            handler.removeMessages(MSG_TIMING_OFF);
            handler.sendEmptyMessageDelayed(MSG_TIMING_OFF, 900);
        }
    }

    /** The player settings panel shows the sleep timer, so opening it refreshes that time. */
    public void onPlaySettingClick() {
        updateTimingOffDisplay();
    }

    /**
     * Reapplies the saved brightness; savedBrightness is not cleared, so later calls apply the
     * same value again.
     */
    public void restoreBrightness() {
        // 恢复亮度
        if (savedBrightness >= 0 && activity != null && activity.getVideoView() != null) {
            activity.getVideoView().setBrightness(savedBrightness);
        }
    }

    /**
     * Sends an error record only when the helper is open and the view has an episode, a network
     * analysis helper and a media player. Short-video tab episodes are not reported, but their
     * network samples are still reset so the next record starts from fresh samples.
     */
    public void recordErrorStart(MddVideoView videoView) {
        if (!VodUploadErrorRecordHelper.Companion.isOpen()) return;
        if (videoView == null || videoView.getVideoEpisode() == null) return;
        if (videoView.getNetAnalysisHelper() == null) return;
        MddVideoPlayer mediaPlayer = videoView.getMediaPlayer();
        if (mediaPlayer == null) return;

        String sactionUuid = videoView.getVideoEpisode().getUuid();
        VodNetAnalysisHelper netAnalysis = videoView.getNetAnalysisHelper();

        if (!videoView.getVideoEpisode().isMultiTabShortVodEpisode) {
            VodUploadErrorRecordHelper.reportError(
                    sactionUuid,
                    videoView.getVideoPlayUrl(),
                    mediaPlayer.getPcdnStatus(sactionUuid),
                    netAnalysis.getLowSampleCount(),
                    netAnalysis.getTotalLowSpeed()
            );
        }
        netAnalysis.resetSamples();
    }

    /**
     * Same gates and sample reset as recordErrorStart, but files a stuck record through
     * reportStuck.
     */
    public void recordErrorEnd(MddVideoView videoView) {
        if (!VodUploadErrorRecordHelper.Companion.isOpen()) return;
        if (videoView == null || videoView.getNetAnalysisHelper() == null) return;
        if (videoView.getVideoEpisode() == null) return;
        MddVideoPlayer mediaPlayer = videoView.getMediaPlayer();
        if (mediaPlayer == null) return;

        String sactionUuid = videoView.getVideoEpisode().getUuid();
        VodNetAnalysisHelper netAnalysis = videoView.getNetAnalysisHelper();

        if (!videoView.getVideoEpisode().isMultiTabShortVodEpisode) {
            VodUploadErrorRecordHelper.reportStuck(
                    sactionUuid,
                    videoView.getVideoPlayUrl(),
                    mediaPlayer.getPcdnStatus(sactionUuid),
                    netAnalysis.getLowSampleCount(),
                    netAnalysis.getTotalLowSpeed()
            );
        }
        netAnalysis.resetSamples();
    }

    /**
     * Must be set for star, like-ad and episode results to reach the screen; a later call replaces
     * the earlier callback.
     */
    public void setCallback(@NonNull PlayOtherCallback callback) {
        this.callback = callback;
    }



    /**
     * Fourth field of the share log line; stays 1 until setShareVodType changes it.
     */
    public int shareVodType = 1;

    public void setShareVodType(int shareVodType) {
        this.shareVodType = shareVodType;
    }

    /**
     * Throttled for 1000 ms under the other-action key. Guests get the login dialog instead.
     * Full-style video gets the full-screen dialog forced into night mode; the chosen reason goes
     * through onReportSelected to reportAccusation.
     */
    public void showReportDialog() {
        if (!ClickThrottle.isActionAllowed("onClickOtherAction", 1000L)) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity);
            return;
        }
        if (activity.getActivityLog() != null) {
            activity.getActivityLog().reportVodAbuseClick();
        }
        BaseReportDialog dialog;
        if (activity.isVideoViewFullStyle()) {
            dialog = FullScreenReportDialog.create(ReportReasonType.getVodList());
            dialog.setForceUiModeNight(Configuration.UI_MODE_NIGHT_YES);
        } else {
            dialog = CommonReportDialog.create(ReportReasonType.getVodList());
        }
        dialog.setReportCallback(this::onReportSelected);
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Bound to the constructing thread's Looper, so the controller must be built on a thread that
     * has one. Only the two message codes are handled; Runnables posted here run directly.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each refresh message sends a watch-time report, and that report re-arms the next
                // message.
                case MSG_DANMU_REFRESH:
                    reportPlayTime(false);
                    break;
                case MSG_TIMING_OFF:
                    updateTimingOffDisplay();
                    break;
            }
        }
    };

    /**
     * Reports the chosen reason against the field vodData, the detail data the screen is showing.
     */
    private void onReportSelected(ReportReasonType reportType) {
        reportAccusation(vodData, reportType.getType());
    }

    /**
     * Polls the live list, then reposts itself after callFrequency seconds, e.g. 60 gives 60000
     * ms. It stops only when removed from the handler, as onDestroy and refreshLiveList do.
     */
    public Runnable liveListRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && handler != null) {
                playViewModel.getVodLiveList(new VodLiveListParam(activity.getVodUuid()));
                handler.postDelayed(liveListRunnable, callFrequency * 1000);
            }
        }
    };

    /**
     * Removing the pending run before posting keeps only one poll loop alive however often this is
     * called.
     */
    public final void refreshLiveList() {
        if (activity == null || handler == null) {
            return;
        }
        handler.removeCallbacks(liveListRunnable);
        handler.post(liveListRunnable);
    }

    /**
     * Any pending hide-ad run is cancelled before the null checks, so even an early return leaves
     * none queued. In landscape the orientation is set to auto and the rotation listener paused;
     * hideAdRunnable then runs after delayMillis.
     */
    public void showEpisodeAd(int delayMillis) {
        removeHideAd();
        if (activity == null || vodData == null) {
            return;
        }
        if (!DisplayUtils.isPortrait(activity)) {
            DisplayUtils.setAutoOrientation(activity);
            if (activity.screenNewRotateUtil != null) {
                activity.screenNewRotateUtil.pauseListener();
            }
        }
        handler.postDelayed(hideAdRunnable, delayMillis);
    }

    /**
     * When the episode-list ad case has ads, the first one opens; otherwise the promotion item's
     * route url is opened and logged, provided an item, a log and a non-empty url exist. Player
     * state is synced afterwards, but the early returns skip that sync.
     */
    public final Runnable hideAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (vodData == null || activity == null || activity.episodeListAdUiCase == null) {
                return;
            }
            if (activity.episodeListAdUiCase.hasAds()) {
                activity.episodeListAdUiCase.openFirstAd(true);
            } else {
                VideoPlayActivityLog activityLog = activity.getActivityLog();
                PromotionEpisodeNumConfigBean.ItemBean item = vodData.findPromotionItem();
                if (item == null || activityLog == null) {
                    return;
                }
                String url = item.getRouteUrl();
                if (!TextUtils.isEmpty(url)) {
                    MddRouter.getInstance().createRequest(url).navigate();
                    activityLog.reportLastSactionEnterClick(true, vodData, url, vodData.getCurrentEpisode());
                }
            }
            if (activity != null) {
                MddVideoView videoView = activity.getVideoView();
                if (videoView != null) {
                    videoView.syncPlayerState();
                }
            }
        }
    };

    public void removeHideAd() {
        if (handler != null) {
            handler.removeCallbacks(hideAdRunnable);
        }
    }

    public final void reportAccusation(VodDetailData vodData, int accusationType) {
        if (accusationType == ReportReasonType.COPYRIGHT.getType()) {
            if (activity.isVideoViewFullStyle()) {
                // 以自定义样式弹框展示h5
                new FullScreenReportWebDialog()
                        .showWithUrl(activity.getSupportFragmentManager(), AppInfoModel.getCopyrightReportDescH5Url());
            } else {
                MddRouter.getService().web(AppInfoModel.getCopyrightReportDescH5Url());
            }
            return;
        }

        AccusationParam param = new AccusationParam();

        param.setVodUuid(vodData.getVodUuid());
        param.setSactionUuid(vodData.getCurrentEpisodeUuid());
        param.setAccusationType(accusationType);
        param.setType(4);

        param.setExtraData(vodData);

        commonViewModel.accusation(param);
    }

    /**
     * Login-gated. Rotation is paused before the clip UI starts, then the clip service list is
     * requested. The log line joins vod id, episode number, a fixed 1 and play progress with
     * commas, e.g. "v1,3,1,4500".
     */
    public void cutVod() {
        if (isReleased()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        if (activity.screenNewRotateUtil != null) {
            activity.screenNewRotateUtil.pauseListener();
        }
        getVideoView().startVideoClip();
        videoViewModel.getVodServiceList(new GetVodInfoParam(activity.getVodUuid()));
        String data = activity.getVodUuid() + "," + vodData.getCurrentEpisodeNum() + "," + (1) + "," + getVideoView().getVideoPlayProgress();
        LogManager.logEvent(activity,
                "drama_detail_page",
                "cut_btn_click",
                data,
                LogFormatter.emptyLogRecord());
    }

    /**
     * Same request as likeDanmu but with operType 1 and the dm_no_like log event.
     */
    public void dislikeDanmu(DanmuModel danmuModel) {
        if (isReleased()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            activity.toastShort(activity, "登录有惊喜哦");
            return;
        }
        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(danmuModel.getUuid());
        param.setBarrageType(0);
        param.setOperType(1);
        videoViewModel.likeDanmu(param);
        LogManager.logEvent(activity,
                "drama_detail_page",
                "dm_no_like",
                danmuModel.getUuid() + "",
                LogFormatter.emptyLogRecord());
    }

    /**
     * 调整弹幕同步参数，广告播放中时按正片进度换算请求时间
     */
    public final void adjustDanmuTimes(int danmuTimes, boolean isAdVodTime, GetDanmuInScreenParam param) {
        // The input is kept as source time. Only with a ready player are times rewritten:
        // placement = playable seconds + (input − progress), or + 0 for ad time, and diffTime =
        // input − placement. Example: input 120, progress 150, playable 100 gives diff −30,
        // placement 70, diffTime 50; danmuListObserver later adds 50 back to each returned time.
        // Without a ready player, times keeps buildDanmuParam's value.
        param.setSourceTimes(danmuTimes);
        if (getVideoView().isPlayerReady()) {
            int diff;
            if (isAdVodTime) {
                diff = 0;
            } else {
                diff = danmuTimes - getVideoView().getPlayerProgress();
            }
            int placementTimes = DurationHelper.companion.getPlayableSecondsOf(getVideoView()) + diff;
            param.setDiffTime(danmuTimes - placementTimes);
            // 计算后置相对时间戳
            param.setTimes(placementTimes);
        }
    }

    /**
     * With the flag armed and no playing episode, the flag is cleared, the next video plays and
     * player state is synced; with an episode, only the default controls are shown.
     */
    public void onResumeTimingOff() {
        if (activity == null || !isTimingOffOn()) {
            return;
        }
        if (activity.getVodData() == null || !activity.getVodData().hasPlayingEpisode()) {
            resetTimingOff();
            activity.videoPlayNext(false);
            activity.getVideoView().syncPlayerState();
            return;
        }
        if (activity.getVideoView() != null && activity.getVideoView().getVideoControllerView() != null) {
            activity.getVideoView().getVideoControllerView().showControllerDefault();
        }
    }

    /**
     * Null danmu are never visible; an empty block list skips the scan. The check compares uuid
     * strings, matching how addBlockedDanmu stores them.
     */
    public boolean isDanmuVisible(DanmuModel danmu) {
        if (danmu == null) {
            return false;
        }
        if (blockedDanmuUuids.isEmpty()) {
            return true;
        }
        return !blockedDanmuUuids.contains(String.valueOf(danmu.getUuid()));
    }

    /**
     * 检查该弹幕点赞状态
     *
     * @param danmu 当前弹幕对象
     */
    public void checkDanmuLike(DanmuModel danmu) {
        // Unlike like or dislike, there is no login check and no operType; the answer updates the
        // like display through checkLikeObserver.
        LikeDanmuParam param = new LikeDanmuParam();
        param.setBarrageUuid(danmu.getUuid());
        param.setBarrageType(0);
        videoViewModel.checkDanmuLikeState(param);
    }

    /**
     * Sets only the ids and the raw time; loadDanmu then runs adjustDanmuTimes on it. Short-video
     * tabs use the tab resource's ids, and a missing resource leaves them unset; other tabs read
     * the activity's vod id and vodData, so vodData must be set there.
     */
    @NonNull
    public final GetDanmuInScreenParam buildDanmuParam(int currentMillis) {
        GetDanmuInScreenParam param = new GetDanmuInScreenParam();
        param.setTimes(currentMillis);
        if (vodData != null && vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            MultiEpisodeTabResourceModel currentResource = vodData.getShortVodResource();
            if (currentResource != null) {
                param.setVodUuid(currentResource.getUuid());
                param.setSactionUuid(currentResource.getSactionUuid());
            }
        } else {
            param.setVodUuid(activity.getVodUuid());
            param.setSactionUuid(vodData.getCurrentEpisodeUuid());
        }
        return param;
    }

    /**
     * 最近一次进行弹幕请求的时间
     */
    public long lastDanmuRequestTime = 0;
    /**
     * Same text as the throttle key literal used in loadDanmu and requestDanmuByProgress.
     */
    public final String danmuByTimesTag = "vod_getDanmuByTimes";

    /**
     * On success with data, stores the server's poll interval for the next liveListRunnable delay
     * and hands the plan list to the view; errors change nothing.
     */
    public Observer<Resource<VodLiveListModel>> liveListObserver = new Observer<Resource<VodLiveListModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VodLiveListModel> response) {
            if (response.status == Status.SUCCESS) {
                VodLiveListModel liveModel = response.data;
                if (liveModel == null) {
                    return;
                }
                callFrequency = liveModel.getCallFrequency();
                if (activity.getVideoView() != null) {
                    activity.getVideoView().setLiveNotifyItemModelList(liveModel.getVodPlanLiveList());
                }
            }
        }
    };

    /**
     * Ignores results after release. Success clears loading and groups danmu by shifted time: each
     * container's time plus the request's diffTime, floored at 0, becomes a string key. Example:
     * 70 with diffTime 50 gives "120"; −20 with diffTime 5 gives "0". Containers landing on the
     * same key keep the last one's list, because HashMap.put replaces. Errors only clear loading.
     */
    public Observer<Resource<List<DanmuContainerModel>>> danmuListObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> response) {
            String message = response.message;
            Status status = response.status;
            if (isReleased()) {
                return;
            }
            if (status == Status.SUCCESS) {
                getVideoView().setLoadingDanmu(false);
                List<DanmuContainerModel> danmuViewModels = response.data;
                if (danmuViewModels == null) {
                    return;
                }
                GetDanmuInScreenParam requestParam = (GetDanmuInScreenParam) response.param;
                Map<String, List<DanmuModel>> newDanmuMap = new HashMap<>();
                for (int i = 0; i < danmuViewModels.size(); i++) {
                    DanmuContainerModel viewModel = danmuViewModels.get(i);
                    if (viewModel == null) {
                        continue;
                    }
                    int time = viewModel.getTimes() + requestParam.getDiffTime();
                    if (time < 0) {
                        // 时间小于0时，分组到0时刻
                        time = 0;
                    }
                    newDanmuMap.put(time + "", viewModel.getBarrageList());
                }
                getVideoView().setDanmuListMap(newDanmuMap);
            } else if (status == Status.ERROR) {
                getVideoView().setLoadingDanmu(false);
            }
        }
    };

    /**
     * Success: the local danmu gets the server uuid, is drawn and the input cleared (skipped after
     * release), and the request drops its reference to it. Logging uses the server danmu, else the
     * local one, and stops if both are null or no episode is playing. Error: the typed text
     * returns to the input as a draft and the message is toasted.
     */
    public Observer<Resource<DanmuModel>> sendDanmuObserver = new Observer<Resource<DanmuModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuModel> response) {
            String message = response.message;
            Status status = response.status;
            if (status == Status.SUCCESS) {
                RemoteParam requestParamObj = response.param;
                SendDanmuParam requestParam = requestParamObj instanceof SendDanmuParam ? (SendDanmuParam) requestParamObj : null;
                // 获取本地弹幕缓存
                DanmuModel tempDanmuModel = requestParam == null ? null : requestParam.getTempDanmuModel();
                DanmuModel sendDanmuModel = response.data;

                if (sendDanmuModel != null && tempDanmuModel != null) {
                    tempDanmuModel.setUuid(sendDanmuModel.getUuid());
                }
                if (!isReleased()) {
                    if (tempDanmuModel != null) {
                        getVideoView().addDanmu(tempDanmuModel);
                    }
                    getVideoView().clearDanmuInput();
                }
                if (requestParam != null) {
                    requestParam.setTempDanmuModel(null);
                }
                DanmuModel resultDanmu = sendDanmuModel != null ? sendDanmuModel : tempDanmuModel;
                if (resultDanmu == null) {
                    return;
                }
                String content = requestParam != null ? requestParam.getContent() : null;
                if (TextUtils.isEmpty(content)) {
                    content = tempDanmuModel != null ? tempDanmuModel.getContent() : null;
                }
                // Log time starts as raw player progress and is replaced by playable seconds once
                // the player is ready.
                int times = 0;
                if (getVideoView() != null) {
                    times = getVideoView().getPlayerProgress();
                }
                if (getVideoView() != null && getVideoView().isPlayerReady()) {
                    times = DurationHelper.companion.getPlayableSecondsOf(getVideoView());
                }
                VideoEpisode episode = activity.getVideoEpisode();
                if (episode == null) {
                    return;
                }
                int vodType;
                if (vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
                    vodType = 1;
                } else {
                    vodType = activity.getVodTypeID();
                }
                // A danmu uuid of 0 or less is logged as "-1". Short-video tabs log vod type 1,
                // others the activity's type.
                String data = LogFormatter.joinObjects6(
                        episode.getVodUuid(),
                        episode.getNum(),
                        resultDanmu.getUuid() > 0 ? String.valueOf(resultDanmu.getUuid()) : "-1",
                        vodType,
                        times,
                        episode.getUuid()
                );
                LogFormatter.LogJsonBuilder extraInfo = LogFormatter.newLogJsonBuilder();
                extraInfo.putText("dm_content", content);
                // Mission fields are added only when redirect urls exist; is_preset_content
                // becomes "1" when the sent text contains any of them.
                if (vodData.getRedirectUrls() != null && !vodData.getRedirectUrls().isEmpty()) {
                    extraInfo.putText("mission_uuid", vodData.getStartPosition() + "");
                    extraInfo.putText("mission_type", "3");
                    extraInfo.putText("is_preset_content", "0");
                    if (!TextUtils.isEmpty(content)) {
                        for (String url : vodData.getRedirectUrls()) {
                            if (content.contains(url)) {
                                extraInfo.putText("is_preset_content", "1");
                                break;
                            }
                        }
                    }
                }

                LogManager.logEventWithDetail(activity,
                        "drama_detail_page",
                        "dm_send",
                        data,
                        LogFormatter.emptyLogRecord(),
                        extraInfo.toString());
            } else if (status == Status.ERROR) {
                if (!isReleased()) {
                    if (response.param instanceof SendDanmuParam) {
                        getVideoView().setDanmuSendInputDraft(((SendDanmuParam) response.param).getContent());
                    }
                }
                activity.toastShort(activity, message);
            }
        }
    };

    /**
     * Replaces the player's whole danmu list on success; errors are ignored.
     */
    public Observer<Resource<List<DanmuModel>>> danmuModelObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> response) {
            String message = response.message;
            if (response.status == Status.SUCCESS) {
                activity.getVideoView().setDanmuList(response.data);
            }
        }
    };

    /**
     * Same update as likeObserver: result type, points and like and unlike counts go to the view,
     * and a null body is ignored.
     */
    public Observer<Resource<LikeDanmuModel>> checkLikeObserver = new Observer<Resource<LikeDanmuModel>>() {

        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> response) {
            if (response.status == Status.SUCCESS) {
                LikeDanmuModel resultModel = response.data;
                if (resultModel == null) {
                    return;
                }
                activity.getVideoView().updateLikeState(resultModel.getResultType(),
                        resultModel.getPoint(),
                        resultModel.getLikeNum(),
                        resultModel.getUnLikeNum());
            }
        }
    };

    public Observer<Resource<LikeDanmuModel>> likeObserver = new Observer<Resource<LikeDanmuModel>>() {

        @Override
        public void onChanged(@Nullable Resource<LikeDanmuModel> response) {
            String message = response.message;
            if (response.status == Status.SUCCESS) {
                LikeDanmuModel resultModel = response.data;
                if (resultModel == null) {
                    return;
                }
                activity.getVideoView().updateLikeState(resultModel.getResultType(),
                        resultModel.getPoint(),
                        resultModel.getLikeNum(),
                        resultModel.getUnLikeNum());
            }
        }
    };

    public Observer<Resource<ReportDanmuModel>> reportObserver = new Observer<Resource<ReportDanmuModel>>() {

        @Override
        public void onChanged(@Nullable Resource<ReportDanmuModel> response) {
            String message = response.message;
            if (response.status == Status.SUCCESS) {
                ReportDanmuModel resultModel = response.data;
            }
        }
    };

    /**
     * Passes the role list to the view on success, even when the list is null.
     */
    public Observer<Resource<List<DanmuRoleModel>>> roleObserver = new Observer<Resource<List<DanmuRoleModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<DanmuRoleModel>> response) {
            if (response.status == Status.SUCCESS) {
                List<DanmuRoleModel> data = response.data;
                activity.getVideoView().setDanmuRoles(data);
            }
        }
    };

    /**
     * Forwards the star list to the callback on success; nothing happens without a callback.
     */
    public Observer<Resource<List<VideoStarModel>>> starsObserver = new Observer<Resource<List<VideoStarModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoStarModel>> response) {
            if (response.status == Status.SUCCESS) {
                if (callback != null) {
                    callback.onStarsLoaded(response.data);
                }
            }
        }
    };

    public Observer<Resource<ShareVodResultModel>> shareVodObserver = new Observer<Resource<ShareVodResultModel>>() {

        @Override
        public void onChanged(@Nullable Resource<ShareVodResultModel> response) {
        }
    };
    /**
     * Success stores every config on vodData, then gives the view either the multi-episode tab's
     * filtered subset (when a tab controller exists and vodData has tabs) or the full list.
     * Preloading always covers the full list, in a fresh ArrayList, and reports back through
     * danmuAnimResListener.
     */
    public Observer<Resource<List<DanmuAnimConfigModel>>> stickerObserver = new Observer<Resource<List<DanmuAnimConfigModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<DanmuAnimConfigModel>> response) {
            if (response.status == Status.SUCCESS) {
                List<DanmuAnimConfigModel> data = response.data;
                if (data == null) {
                    return;
                }
                vodData.setDanmuAnimConfigs(data);

                MddVideoView videoView = activity.getVideoView();
                if (videoView != null) {
                    MultiEpisodeTabController controller = activity.getVideoPlayController() == null ? null : activity.getVideoPlayController().getMultiEpisodeTabController();
                    if (controller != null && vodData.hasMultiEpisodeTabs()) {
                        List<DanmuAnimConfigModel> tabConfigs = controller.filterDanmuConfigs(data);
                        videoView.setDanmuAnimConfigList(tabConfigs);
                    } else {
                        videoView.setDanmuAnimConfigList(data);
                    }
                }

                // 预加载动画资源
                DanmuAnimResUtil
                        .Companion
                        .getInstance()
                        .load(new ArrayList<>(data), activity, danmuAnimResListener);
            }
        }
    };
    /**
     * Lets the resource provider look up configs and caches by code or uuid on the current
     * vodData; every lookup returns null while vodData is null.
     */
    public final VodDanmuAnimResProvider.AnimResCallback danmuAnimProviderCallback = new VodDanmuAnimResProvider.AnimResCallback() {

        @Nullable
        @Override
        public DanmuAnimConfigModel getConfigModelBySource(@NonNull String code) {
            if (vodData != null) {
                return vodData.findDanmuAnimConfigByCode(code);
            }
            return null;
        }

        @Nullable
        @Override
        public DanmuAnimCacheModel getCacheModelBySource(@NonNull String code) {
            if (vodData != null) {
                return vodData.findDanmuAnimCacheByCode(code);
            }
            return null;
        }

        @Nullable
        @Override
        public DanmuAnimCacheModel getCacheModelByIndex(int configUuid) {
            if (vodData != null) {
                return vodData.findDanmuAnimCacheByUuid(configUuid);
            }
            return null;
        }
    };

    /**
     * 动画资源加载完成的回调
     */
    public DanmuAnimResUtil.LoadDanmuResListener danmuAnimResListener = new DanmuAnimResUtil.LoadDanmuResListener() {

        // The complete cache list replaces vodData's copy and is handed to the view as well.
        @Override
        public void loadFinish(@NonNull ArrayList<DanmuAnimCacheModel> caches) {
            vodData.setDanmuAnimCaches(caches);
            // 正在使用的播放器内的列表也进行更新
            MddVideoView videoView = activity.getVideoView();
            if (videoView != null) {
                videoView.updateDanmuAnimCaches(caches);
            }
        }

        // Each finished item is pushed to the view alone, so it can be used before the full load
        // ends; vodData itself is only updated in loadFinish.
        @Override
        public void loadItemSuccess(@NonNull DanmuAnimCacheModel cache) {
            MddVideoView videoView = activity.getVideoView();
            if (videoView != null) {
                videoView.updateDanmuAnimCaches(Collections.singletonList(cache));
            }
        }

        @Override
        public void loadItemError(@NonNull DanmuAnimConfigModel config) {

        }
    };
    /**
     * Forwards non-null like-ad data to the callback; this observer is only registered outside
     * youth/visitor mode.
     */
    public Observer<Resource<VideoPlayLikeAdModel>> likeAdObserver = new Observer<Resource<VideoPlayLikeAdModel>>() {

        @Override
        public void onChanged(@Nullable Resource<VideoPlayLikeAdModel> response) {
            if (response.status == Status.SUCCESS) {
                VideoPlayLikeAdModel data = response.data;
                if (data == null) {
                    return;
                }
                if (callback != null) {
                    callback.onLikeAdLoaded(data);
                }
            }
        }
    };

    /**
     * Must run first: it creates the view models every request uses and registers each result
     * observer with the activity as LifecycleOwner, so LiveData delivers only while the activity
     * is at least started and drops the observers on destroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        playViewModel = ViewModelProviders.of(activity).get(VideoPlayViewModel.class);
        playViewModel.getVodStarResults().observe(activity, starsObserver);
        playViewModel.getShareVodResults().observe(activity, shareVodObserver);
        playViewModel.getVodLiveListResults().observe(activity, liveListObserver);

        videoViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
        videoViewModel.getDanmuVodResults().observe(activity, danmuListObserver);
        videoViewModel.getSendDanmuResults().observe(activity, sendDanmuObserver);
        videoViewModel.getDanmuListResults().observe(activity, danmuModelObserver);
        videoViewModel.checkDanmuLikeStateResults().observe(activity, checkLikeObserver);
        videoViewModel.likeDanmuResults().observe(activity, likeObserver);
        videoViewModel.reportDanmuResults().observe(activity, reportObserver);
        videoViewModel.getDanmuRoleListResults().observe(activity, roleObserver);
        videoViewModel.getDanmuStickerListResults().observe(activity, stickerObserver);

        commonViewModel = ViewModelProviders.of(activity).get(CommonViewModel.class);
        commonViewModel.accusationVodResults().observe(activity, accusationObserver);

        VideoDetailPageViewModel pageViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        // vodData is the page view model's own instance, so changes made here reach every other
        // holder of that instance.
        vodData = pageViewModel.vodData;

        // 青少年模式隐藏点赞广告，避免请求报错
        if (!UserSession.isYouthOrVisitorMode()) {
            videoViewModel.postLikeAdParamResult().observe(activity, likeAdObserver);
        }

        // Reads the report interval in seconds from stored settings, with 10 as fallback, and
        // converts it to ms, e.g. 30 gives 30000; it is then raised to LiveUtils.TEN_THOUSAND if
        // not above it.
        danmuRefreshDelay = NumberUtils2.parseIntWithFallback(LegacySpUtil.getString("WATCH_VOD_DURATION_UPLOAD_TIME"), 10) * 1000;
        if (danmuRefreshDelay <= LiveUtils.TEN_THOUSAND) {
            danmuRefreshDelay = LiveUtils.TEN_THOUSAND;
        }
        lastPlayTime = 0;
        // The lifecycle and download observers added here are removed in onDestroy; the download
        // listener stays registered across pause and stop.
        activity.getLifecycle().addObserver(lifecycleObserver);
        // 下载任务状态同步，需要保持一直监听下载的变化
        DownloadManager.getInstance().addObserver(downloadListener);
        // 弹幕动效资源提供者
        danmuAnimResProvider.setCallback(danmuAnimProviderCallback);
    }

    /**
     * Cancels all handler work: timer ticks, the report loop, live polling and the pending ad run.
     * liveListRunnable is nulled afterwards, so refreshLiveList must not be called after destroy.
     */
    @Override
    public void onDestroy() {
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
        if (handler != null) {
            handler.removeMessages(MSG_TIMING_OFF);
            handler.removeMessages(MSG_DANMU_REFRESH);
            handler.removeCallbacks(liveListRunnable);
            handler.removeCallbacks(hideAdRunnable);
            liveListRunnable = null;
        }
        danmuAnimResProvider.release();
        DownloadManager.getInstance().removeObserver(downloadListener);
    }

    /**
     * A completed play resets the report baseline and starts a new session id. For long videos a
     * report message is queued after danmuRefreshDelay; this send does not remove earlier pending
     * messages.
     */
    public void onPlayProgress(boolean completed, boolean longVideo) {
        if (completed) {
            lastPlayTime = 0;
            sessionId = TaskReporter.getInstance().generateId();
        }
        if (longVideo) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_DANMU_REFRESH, danmuRefreshDelay);
            }
        }
    }

    /**
     * Gates in order: released, in an ad, a ready player with a request less than 1500 ms ago,
     * then the 5000 ms throttle. Passing all, it marks loading and sends an adjusted request
     * unless in youth/visitor mode.
     */
    public void loadDanmu(int currentMillis) {
        if (isReleased()) {
            return;
        }
        if (isInAd()) {
            return;
        }
        if (getVideoView().isPlayerReady()
                && Math.abs(System.currentTimeMillis() - lastDanmuRequestTime) < 1500L) {
            return;
        }
        if (!ClickThrottle.isActionAllowed("vod_getDanmuByTimes", 5000L)) {
            return;
        }
        getVideoView().setLoadingDanmu(true);
        GetDanmuInScreenParam danmuParam = buildDanmuParam(currentMillis);
        adjustDanmuTimes(currentMillis, false, danmuParam);
        if (!UserSession.isYouthOrVisitorMode()) {
            videoViewModel.setDanmuVodParam(danmuParam);
        }
    }

    /**
     * Statuses 1 to 3 call keepScreenOn(true) only if the last call was made for status 4; status
     * 4 calls keepScreenOn(false) only if not already done. Other statuses do nothing.
     */
    public void updateScreenKeep(int status) {
        if (status == 1
                || status == 2
                || status == 3) {
            if (screenKeptOn) {
                screenKeptOn = false;
                activity.keepScreenOn(true);
            }
            return;
        }
        if (status == 4 && !screenKeptOn) {
            screenKeptOn = true;
            activity.keepScreenOn(false);
        }
    }

    /**
     * Sends one watch-time task report. Skipped when released, logged out, without a session or
     * with no play time. The amount is the absolute difference between baseline and total, e.g.
     * 30000 and 45000 give 15000. A looping call stores the total as the new baseline and re-arms
     * after danmuRefreshDelay; a forced call (needLooping true) resets the baseline to 0 and does
     * not re-arm.
     */
    public void reportPlayTime(boolean needLooping) {
        if (isReleased()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (getVideoView().getTotalPlayTime() <= 0) {
            return;
        }
        long time = Math.abs(lastPlayTime - getVideoView().getTotalPlayTime());

        // Nothing new played: only a looping call re-arms, and it does so without clearing pending
        // messages.
        if (time <= 0) {
            if (!needLooping && handler != null) {
                handler.sendEmptyMessageDelayed(MSG_DANMU_REFRESH, danmuRefreshDelay);
            }
            return;
        }
        if (needLooping) {
            lastPlayTime = 0;
        } else {
            lastPlayTime = getVideoView().getTotalPlayTime();
        }

        // Short-video tabs send no task report, but the baseline still moves and the loop keeps
        // running.
        if (vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            if (handler != null) {
                handler.removeMessages(MSG_DANMU_REFRESH);
                // 如果有强制的一次，这里轮训的定时器不再启动
                if (!needLooping) {
                    handler.sendEmptyMessageDelayed(MSG_DANMU_REFRESH, danmuRefreshDelay);
                }
            }
            return;
        }

        // The duration sent is the difference computed above; vod type is added only when video
        // content is present.
        RemoteParam param = new TaskActionSubParam();
        ((TaskActionSubParam) param).setVodUuid(activity.getVodUuid());
        ((TaskActionSubParam) param).setSessionId(sessionId);
        ((TaskActionSubParam) param).setDuration(time);
        if (vodData.getVideoContent() != null) {
            ((TaskActionSubParam) param).setVodType(vodData.getVideoContent().getVodType());
        }
        TaskReporter.getInstance().watchVod((TaskActionSubParam) param);
        if (handler != null) {
            // 先移除旧的定时启动
            handler.removeMessages(MSG_DANMU_REFRESH);
            // 如果有强制的一次，这里轮训的定时器不再启动
            if (!needLooping) {
                handler.sendEmptyMessageDelayed(MSG_DANMU_REFRESH, danmuRefreshDelay);
            }
        }
    }

    /**
     * Maps result codes 0, 1 and 2 to success, error and cancel; any other code is ignored.
     */
    public ShareManager.ShareCallback shareResultListener = new ShareManager.ShareCallback() {

        @Override
        public void onShareResult(@NonNull ShareResult result) {
            if (activity == null) {
                return;
            }
            String vodUuid = activity.getVodUuid();
            switch (result.getResultCode()) {
                case 0:
                    handleShareSuccess(vodUuid, result);
                    break;
                case 1:
                    handleShareError(vodUuid, result);
                    break;
                case 2:
                    handleShareCancel(vodUuid, result);
                    break;
            }
        }

        // Shows a toast and tells the server about the share for every platform type; only
        // platform type 0 is also logged with flag 1 and reported as an outbound-share task.
        private void handleShareSuccess(String vodUuid, ShareResult result) {
            // 显示Toast
            activity.toastShort(activity, "分享成功");

            playViewModel.setShareVodParam(new ShareVodParam(vodUuid, "1"));
            if (result.getSharePlatformType() != 0) {
                return;
            }
            String dolphinData;
            dolphinData = LogFormatter.joinObjects4(
                    vodUuid,
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()),
                    1,
                    shareVodType);
            LogManager.logEvent(activity, "drama_detail_page",
                    "vod_share",
                    dolphinData,
                    LogFormatter.emptyLogRecord());
            // 上报分享任务
            TaskActionSubParam param = new TaskActionSubParam();
            param.setVodUuid(vodUuid);
            if (vodData.getVideoContent() != null) {
                param.setVodType(vodData.getVideoContent().getVodType());
            }
            TaskReporter.getInstance().shareVodToOut(param);
        }

        // Always toasts; logs with flag 0 only for platform type 0.
        private void handleShareError(String vodUuid, ShareResult result) {
            activity.toastShort(activity, "抱歉分享出错，再试试吧，好东西值得跟大家分享");

            if (result.getSharePlatformType() != 0) {
                return;
            }

            String dolphinData = LogFormatter.joinObjects4(
                    vodUuid,
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()),
                    0,
                    shareVodType);
            LogManager.logEvent(activity, "drama_detail_page",
                    "vod_share",
                    dolphinData,
                    LogFormatter.emptyLogRecord());
        }

        // No toast; logs with the same flag 0 as an error, so the log line alone does not separate
        // cancel from error.
        private void handleShareCancel(String vodUuid, ShareResult result) {
            if (result.getSharePlatformType() != 0) {
                return;
            }

            String dolphinData = LogFormatter.joinObjects4(
                    vodUuid,
                    ShareManager.getPlatformPrefix(result.getmSHARE_media()),
                    0,
                    shareVodType);

            LogManager.logEvent(activity, "drama_detail_page",
                    "vod_share",
                    dolphinData,
                    LogFormatter.emptyLogRecord());
        }
    };

    /**
     * Only share items of platform type 3 act here, opening the video report dialog; others are
     * ignored.
     */
    public ShareDialog.OtherActionListener shareItemListener = new ShareDialog.OtherActionListener() {

        @Override
        public void onOtherAction(ShareItem shareItem) {
            if (shareItem.getSharePlatformType() == 3) {
                showReportDialog();
            }
        }
    };

    public ShareDialog.OtherActionListener getShareItemListener() {
        return shareItemListener;
    }

    /**
     * Host-side hooks, called on the main thread from LiveData observers or through runOnUiThread.
     */
    public interface PlayOtherCallback {

        void onStarsLoaded(List<VideoStarModel> stars);

        void onLikeAdLoaded(VideoPlayLikeAdModel activityListModel);

        void onEpisodesLoaded(List<VideoEpisode> allEpisodes);
    }

    /**
     * Dereferences activity without a check; callers guard with isReleased first.
     */
    public MddVideoView getVideoView() {
        return activity.getVideoView();
    }

    /**
     * Only onResume adds behavior; the other overrides just call the defaults.
     */
    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
            // In custom mode the display refresh waits for the queue's first idle moment;
            // returning false removes the idle handler after one run.
            if (VodTimingOffManager.isCustomMode()) {
                Looper.myQueue().addIdleHandler(() -> {
                    updateTimingOffDisplay();
                    return false;
                });
            }
            // onResumeTimingOff runs only when the activity reports that it hid the sleep cover.
            if (activity != null && activity.hideTimingOffBlackView()) {
                onResumeTimingOff();
            }
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
        }
    };

    /**
     * Registered for the controller's lifetime. Callbacks switch to the UI thread with
     * runOnUiThread before touching dialogs or the view.
     */
    public DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onTaskWaiting(DownloadTaskModel task) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only in single-video download mode: code 412 shows the task's own message as
                    // a VIP tip, -10010 shows the bitrate-limit tip, and other codes show nothing.
                    if (activity.isSingleVodDownLoad()) {
                        DownLoadCheckOperate.DownLoadLogData logData = new DownLoadCheckOperate.DownLoadLogData(
                                "drama_detail_page",
                                task.getVodId(),
                                VideoContentModel.getMddLogType(task.getVodType()),
                                task.getEpisodeNum(),
                                -1L);
                        if (task.getErrorCode() == 412) {
                            downLoadCheckOperate.showVipTips(task.getErrorMsg(), logData);
                        } else if (task.getErrorCode() == -10010) {
                            String errorTips = DownLoadCheckOperate.getBitrateLimitTips(activity);
                            downLoadCheckOperate.showVipTips(errorTips, logData);
                        }
                    }
                }
            });
        }

        @Override
        public void onTaskFinished(DownloadTaskModel task) {
            super.onTaskFinished(task);
            refreshEpisodes();
        }

        @Override
        public void onTaskFailed(DownloadTaskModel task) {
            refreshEpisodes();
        }

        @Override
        public void onTaskCleared() {
            refreshEpisodes();
        }

        // Re-syncs the download status of vodData's episodes for the current vod, then pushes the
        // list to the view and the callback. Release is checked before posting, not inside the
        // posted run.
        private void refreshEpisodes() {
            if (isReleased()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<VideoEpisode> episodes = vodData.getEpisodes();
                    EpisodeDownloadUtil.syncEpisodeStatusesForVod(activity.getVodUuid(), episodes);
                    getVideoView().setEpisodeList(episodes);
                    if (callback != null) {
                        callback.onEpisodesLoaded(episodes);
                    }
                }
            });
        }
    };


    /**
     * Logs the reason with a success flag and shows either the success resource toast or the
     * server message. The param is cast to AccusationParam, the type reportAccusation sends.
     */
    public Observer<Resource<String>> accusationObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(@Nullable Resource<String> response) {
            if (response != null && response.status == Status.SUCCESS) {
                if (activity.getActivityLog() != null && response.param != null) {
                    AccusationParam accusationParam = (AccusationParam) response.param;
                    activity.getActivityLog().reportAbuseReasonShow(accusationParam.getAccusationType(), true);
                }
                ToastUtils.showResString(activity, R.string.vod_report_success_tips);
            } else if (response != null && response.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, response.message);
                if (activity.getActivityLog() != null && response.param != null) {
                    AccusationParam accusationParam = (AccusationParam) response.param;
                    activity.getActivityLog().reportAbuseReasonShow(accusationParam.getAccusationType(), false);
                }
            }
        }
    };

    /**
     * Asks the provider to free animation resources no longer referenced.
     */
    public void clearDanmuAnimCache() {
        danmuAnimResProvider.releaseUnreferenced();
    }

    /**
     * Pausing clears the end-of-video flag, so a later resume does not act on it.
     */
    public void onPauseCallback() {
        resetTimingOff();
    }

    /**
     * Resuming refreshes the timer panel.
     */
    public void onResumeCallback() {
        updateTimingOffDisplay();
    }

    /**
     * Released means no activity or no video view; most entry points return early on this.
     */
    public final boolean isReleased() {
        return activity == null || activity.getVideoView() == null;
    }

    public final void resetTimingOff() {
        timingOffEndTime = 0;
    }

    public boolean isTimingOffOn() {
        return timingOffEndTime > 0;
    }

    /**
     * Adapts one MddVideoView to PipHelper's picture-in-picture callbacks; as an inner class it
     * reaches activity and vodData.
     */
    public class PlayerCallbackImpl implements PipHelper.PipCallback {
        public MddVideoView videoView;

        public PlayerCallbackImpl(MddVideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public int[] getVideoSize() {
            // Width and height as the view is currently laid out.
            return new int[]{videoView.getWidth(), videoView.getHeight()};
        }

        @Override
        public void start() {
            videoView.startPlayback(false);
        }

        @Override
        public void seekTo(int current) {
            videoView.seekToMs(current);
        }

        @Override
        public int getCurrentPosition() {
            return videoView.getPlayerProgress();
        }

        @Override
        public boolean isPlaying() {
            return videoView.isPlaying();
        }

        /**
         * Pauses, then logs the picture-in-picture suspend 100 ms later if a log existed at pause
         * time.
         */
        @Override
        public void onPause() {
            videoView.pausePlayback(true);
            if (activity != null && activity.getActivityLog() != null) {
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getActivityLog().reportPipSuspend(2, videoView, vodData);
                    }
                }, 100L);
            }
        }

        @Override
        public void onResume() {
            videoView.resumePlayback();
        }
    }

    /**
     * Each call creates a new adapter bound to the given view.
     */
    public PipHelper.PipCallback createPlayerCallback(MddVideoView videoView) {
        return new PlayerCallbackImpl(videoView);
    }

    /**
     * Always returns null; neither declared exception is thrown.
     */
    public String getNullString() throws NoSuchFieldException, IllegalAccessException {
        return null;
    }

    /**
     * Returns the provider's frame count widened to long.
     */
    public long getDanmuAnimTime() {
        return danmuAnimResProvider.getFrameCount();
    }

    public VodDanmuAnimResProvider getDanmuAnimResProvider() {
        return danmuAnimResProvider;
    }

    public ShareManager.ShareCallback getShareResultListener() {
		return shareResultListener;
	}

    /**
     * Adds without a duplicate check; isDanmuVisible hides the danmu from then on.
     */
    public void addBlockedDanmu(DanmuModel danmuModel) {
        blockedDanmuUuids.add(String.valueOf(danmuModel.getUuid()));
    }


}
