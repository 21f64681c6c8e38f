package com.veldato.maiduidui.activity;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.viewcontroller.MultiEpisodeTabController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;

import java.util.List;
import app.util5.ScreenRotateUtil;

import app.plugin.PluginRegistry;
import app.dlna2.ScreenCastController;
import app.analytics.ActionCodes;
import app.analytics.LogManager;

import danmu.render.VipTipsDialog;

import ad.interstitial.ScreenOrientationController;

import app.callback2.VideoPlayerCallbackAdapter;

import app.ui.home.BitrateLimitDialogController;
import app.ui.home.VodTicketAdTaskPanel;

import app.common.ShareManager;
import app.common.EpisodeDownloadUtil;
import app.common.DeviceProfile;
import app.common.toast.ToastUtils;
import app.account.VodPayPresenter;
import app.navigation.MddRouter;
import app.playback.DensityUtils;

/**
 * Abstract base for video play screens. Its public fields are shared with the player callback
 * handler, and several of them are null-checked there.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    public ScreenRotateUtil screenNewRotateUtil;
    public final ScreenOrientationController interstitialAdController = new ScreenOrientationController(this);

    public VideoSusAdUiCase videoSusAdUiCase = null;

    /**
     * Player callback handler. It routes view events to the activity's controllers and logs them,
     * and it reads the outer activity's fields directly.
     */
    public class PlayerEventHandler extends VideoPlayerCallbackAdapter {
        public VipTipsDialog mShareSDialoga;

        @Override
        public void onRetry(int what) {
            // Only code 6 replays from the last episode. It first clears the cast state when a
            // DLNA device exists, then lets a short-vod replay take over, and only then falls back
            // to the episode list.
            if (what == 6) {
                if (MddDlnaManager.getInstance().hasDLNADevice()) {
                    //重试时重置播放历史
                    vodData.setPlayHistory(null);
                    videoView.setCastingState(false);
                }

                MultiEpisodeTabController controller = null;
                if (videoPlayController != null) {
                    controller = videoPlayController.getMultiEpisodeTabController();
                }

                if (controller != null && controller.tryReplayShortVod()) {
                    return;
                }

                List<VideoEpisode> videoEpisodes = vodData.getEpisodes();
                // With a null or empty episode list, code 6 does nothing after the cast reset.
                if (videoEpisodes != null && videoEpisodes.size() > 0) {
                    handleExitLogData();
                    vodData.clearEpisodeIndex();
                    //最后一集
                    videoEpisodes.get(videoEpisodes.size() - 1).setPlaying(false);
                    onEpisodeItemClick(videoEpisodes.get(videoEpisodes.size() - 1));
                    setLogPlayActionType(5);
                }

            } else if (what == 5) {
                videoLoginController.toLogin(null);
            } else if (what == 12) {
                // Local playback is switched off before reloading, so the reload goes to the
                // online source instead of the local copy.
                videoPlayController.markEpisodeWatched(videoView.getVideoEpisode());
                videoView.getVideoInfo().setPlayLocalVideo(false);
                videoView.reloadPlayback();
            } else {
                // Any other code acts only when there is no play controller or its multi-episode
                // tabs aren't ready; otherwise the retry is ignored.
                if (videoPlayController == null || !videoPlayController.isMultiEpisodeReady()) {
                    if (videoView != null) {
                        videoView.resetPlayerView();
                    }
                    if (vodData != null) {
                        // The current episode is looked up by uuid first. initData runs only when
                        // vodData is null or no episode matches.
                        VideoEpisode episode = vodData.findEpisodeByUuidOrNull(vodData.getCurrentEpisodeUuid());
                        if (episode != null) {
                            vodData.clearEpisodeIndex();
                            onEpisodeItemClick(episode);
                            setLogPlayActionType(5);
                            return;
                        }
                    }

                    initData();
                }
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            super.onOrientationChanged(orientation);
            // Orientation -1 only logs the share click. Without share info nothing else runs, so
            // plugins are not reloaded.
            if (orientation == -1) {
                clickVideoShareLog();
                return;
            } else if (vodData.getShareInfo() == null) {
                return;
            }
            PluginRegistry.Companion.reloadPlugins();
            vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getEpisodeNum());

            // 1 when the view is portrait, 2 otherwise; the same value decides the login prompt
            // below.
            int mCurrentMjList = BaseVideoPlayActivity.isPortraitFromView(context) ? 1 : 2;
            videoPlayOtherController.setShareVodType(mCurrentMjList);
            // A logged-out user with orientation 0 in the non-portrait case gets the login prompt
            // instead of the share.
            if (orientation == 0 && !UserSession.isLoggedIn() && mCurrentMjList == 2) {
                videoLoginController.toLogin("登录后参与更多互动");
            } else {
                ShareManager.getInstance().setShareCallback(videoPlayOtherController.getShareCallback());
                ShareManager.getInstance().shareToPlatformByType(context, vodData.getShareInfo(), orientation);
            }
        }

        @Override
        public void onVideoPlayerLog(int playActionType, String source) {
            if (videoPlayController != null) {
                videoPlayController.onPlayerEvent(playActionType, source);
            }
        }

        @Override
        public void onBitrateItemClick(int position, MddBitrateModel item) {
            // The VIP limit check can veto the switch; returning here happens before
            // stopCurrentPlayback, so the current stream keeps playing.
            if (vodVipLimitDialogUiCase != null && vodVipLimitDialogUiCase.checkBitrate(position, item)) {
                return;
            }

            int type = item.getType();
            getToastController().showSwitchTip(item, buyVodController.getRetryCount());
            videoView.stopCurrentPlayback();
            // Switching to or away from type 6 marks the item so its bitrate switch is disabled;
            // only switching to type 6 also delays the switch by 1000 ms.
            if (item.getType() == 6) {
                item.setDisableMddSwitchBitrate(true);
                videoView.delaySwitch(1000L);
            } else if (videoView.getLastRateType() == 6) {
                item.setDisableMddSwitchBitrate(true);
            } else {
                item.clearDisableMddSwitchBitrate();
            }

            // There are three paths. A usable download plays locally; if local playback is on but
            // no download applies, playback goes back online; otherwise the bitrate is switched on
            // the current stream.
            if (EpisodeDownloadUtil.applyDownloadInfo(type, videoView.getVideoEpisode(), buyVodController.getRetryCount())) {
                videoView.getVideoInfo().setPlayLocalVideo(true);
                videoView.getVideoInfo().changeLastBitrateTypeFromUser(type);
                // The current progress is stored before reloading, so the new source resumes at
                // the same position.
                videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                if (videoView.getVideoEpisode() != null && videoView.getVideoEpisode().getLocalCacheFileType() == 1) {
                    // Cache file type 1 needs its local URL resolved asynchronously; the view is
                    // refreshed from the callback instead of reloaded here.
                    EpisodeDownloadUtil.resolveLocalUrlAsync(videoView.getVideoEpisode(), true, localUrl -> refreshVideoView(localUrl));
                } else {
                    videoView.reloadPlayback();
                }
                // onBitrateSwitch is reported only when moving between local and online sources,
                // never for an in-place switch.
                if (onVideoViewCallback != null) {
                    onVideoViewCallback.onBitrateSwitch(item, true);
                }
            } else if (videoView.getVideoInfo().isPlayLocalVideo()) {
                videoView.getVideoInfo().setPlayLocalVideo(false);
                videoView.getVideoInfo().changeLastBitrateTypeFromUser(type);
                videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                videoView.reloadPlayback();
                if (onVideoViewCallback != null) {
                    onVideoViewCallback.onBitrateSwitch(item, true);
                }
            } else {
                // An active stream switches in place and resumes. Otherwise a player that is not
                // yet prepared is paused before switchBitrate if it is playing.
                if (videoView.isStreamingActive()) { 
                    // 直接切换码率
                    videoView.switchBitrateInPlace(type, true);
                    videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                    videoView.resumeAfterSwitch();
                } else {
                    if (!videoView.isPrepared() && videoView.getMediaPlayer() != null) {
                        boolean currentlyPlaying = videoView.getMediaPlayer().isPlaying();
                        if (currentlyPlaying) {
                            videoView.pausePlayback();
                        }
                    }
                    
                    videoView.switchBitrate(item, true); 
                }
            }
        }

        @Override
        public void onSeekTo(int position) {
            if (activityLog != null) {
                activityLog.reportPlayCellClick(videoView, vodData, position);
            }
        }

        @Override
        public void onFilterSelected(int filterType) {
            // Filter type 2 is logged as "1"; every other value is logged as "2".
            String logString = LogFormatter.joinStrings7Padded("-1", filterType == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_mda_select_page", "mda_select_show", "-1", logString);
        }

        @Override
        public void onStickerSelected(int stickerIndex) {
            // Sticker index 2 is logged as "1"; every other value is logged as "2".
            String logString = LogFormatter.joinStrings7Padded("-1", stickerIndex == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_page", "share_mdd_btn_click", "-1", logString);
        }

        @Override
        public void onTextInput(String input) {
            String message = vodUuid + "," + vodData.getEpisodeNum() + "," + input;
            LogManager.logEvent(context, "drama_detail_page", "cut_fail", message, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onPreviewToggle(boolean isPreview) {
            if (isPreview) {
                // The rotation listener resumes only while the VIP pay view is hidden, so that
                // view keeps its orientation.
                if (!isShowVipPayView()) {
                    screenNewRotateUtil.resume();
                }
            } else {
                screenNewRotateUtil.pauseListener();
            }
        }

        @Override
        public void onStartPlay() {
            super.onStartPlay();
            if (vodTicketAdTaskUiCase != null) {
                vodTicketAdTaskUiCase.logClick(3);
            }
            if (vodTicketAdTaskController != null) {
                vodTicketAdTaskController.onTicketRewardVodClick(0);
            }
        }

        @Override
        public void onPauseClick() {
            // In multi-window mode only a tip is shown and the orientation never changes.
            if (DeviceProfile.isInMultiWindow(context)) {
                ToastUtils.showResString(context, R.string.multi_window_mode_limit_tips);
                return;
            }
            if (videoView.isFullScreen()) {
                // Full screen toggles between orientations 2 and 0. Only the switch to 2 calls
                // applyOrientation.
                if (videoView.getVideoOrientation() == 2) {
                    videoView.setVideoOrientation(0);
                    updatePortraitView();
                } else {
                    videoView.setVideoOrientation(2);
                    videoView.applyOrientation(2);
                    updateLandscapeView();
                }
            } else {
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.refreshDisplay(context);
            }
        }

        @Override
        public void onLiveNotifyClick(LiveNotifyItemModel item) {
            if (item == null) {
                return;
            }
            String value = LogFormatter.joinStrings3(item.getPlanUuid(), item.getMemberUuid(), vodUuid);
            LogManager.logEvent(
                    context,
                    "drama_detail_page",
                    "vod_barrage_click",
                    value,
                    LogFormatter.emptyLogRecord()
            );
        }

        @Override
        public void onLiveNotifyClose(LiveNotifyItemModel item) {
            if (item == null) {
                return;
            }
            String value = LogFormatter.joinStrings3(item.getPlanUuid(), item.getMemberUuid(), vodUuid);
            LogManager.logEvent(
                    context,
                    "drama_detail_page",
                    "vod_barrage_show",
                    value,
                    LogFormatter.emptyLogRecord()
            );
        }

        @Override
        public void onRecommendClose() {
            String logString = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "3", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_show", vodUuid + "," + vodData.getEpisodeNum(), logString);
        }

        @Override
        public void onPatchClose(VodPatchModel item) {
            if (item == null) {
                return;
            }

            // Empty object data is logged as "-1" so the route log always has a value.
            String jumpValue = TextUtils.isEmpty(item.getObjectData()) ? "-1" : item.getObjectData();
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(item.getMddUrl(), item.getRedirectType(), jumpValue);

            String value = LogFormatter.joinObjects6(item.getUuid(), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), vodUuid, item.getRequestLogId(), item.getExperimentalGroupUuid());
            LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
            // The experimental group name goes into the detail JSON only when it is non-empty.
            if (!TextUtils.isEmpty(item.getExperimentalGroupName())) {
                logBuilder.putText("experimental_group_name", item.getExperimentalGroupName());
            }
            LogManager.logEventWithDetail(
                    context,
                    "drama_detail_page",
                    "vod_popup_close",
                    value,
                    LogFormatter.joinStrings10(
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            item.getResourceId()
                    ),
                    logBuilder.toString()
            );
        }

        @Override
        public void onSaveClick() {
            LogManager.logEvent(context, "cut_select_page", "cut_select_show", vodUuid + "," + vodData.getEpisodeNum() + ",1", LogFormatter.emptyLogRecord());
        }

        @Override
        public void onDanmuAt(int position, DanmuModel item) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.reportDanmu(position, item);
            }
        }

        @Override
        public void onQualityChanged(int qualityLevel) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.setTimingOff(qualityLevel);
            }
        }

        @Override
        public void onSpeedPanelToggle(boolean isShow) {
            super.onSpeedPanelToggle(isShow);
            vodSuspend(2);
        }

        @Override
        public List<MddHlsInsertTsAdBean> onHlsInsertAdSegmentListCallback() {
            // The preload is scheduled before the list is built. Without a ts ad controller the
            // callback returns null.
            if (tsAdController != null) {
                tsAdController.scheduleTsPreload();
                return tsAdController.buildTsAdList();
            }
            return null;
        }

        @Override
        public boolean onInterceptSeek(boolean play) {
            // While an ad is playing the request is refused before the sensor upload and
            // interstitial, and false is returned.
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                ToastUtils.showShortMessage(context, "当前场景暂不支持投屏");
                return false;
            }
            AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG", "drama_detail_page");
            // The interstitial is skipped on pad devices.
            if (!BaseVideoPlayActivity.isPadDevice()) {
                interstitialAdController.showInterstitialAd();
            }
            // When a DLNA controller exists its result is returned and the super implementation is
            // never called.
            if (videoDLNAController != null) {
                return videoDLNAController.startScreenShare(play);
            }

            return super.onInterceptSeek(play);
        }

        @Override
        public void onDanmuReport(DanmuModel danmuModel) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.dislikeDanmu(danmuModel);
            }
        }

        @Override
        public void onErrorRetryClick() {
            // Without share info this does nothing, not even the share log.
            if (vodData.getShareInfo() != null) {
                vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getEpisodeNum());
                videoPlayOtherController.setShareVodType(BaseVideoPlayActivity.isPortraitFromView(context) ? 1 : 2);
                ShareManager.getInstance().shareWithOtherListener(context, vodData.getShareInfo(), videoPlayOtherController.getShareCallback(), videoPlayOtherController.getOtherShareListener());
                clickVideoShareLog();
            }
        }

        @Override
        public void onSettingsClick() {
            super.onSettingsClick();

            // Playback is paused for casting before the checks, so it stays paused even when a
            // toast explains why casting can't start.
            videoView.pauseForCast();
            if (MddDlnaManager.getInstance().getSelectedDevice() == null) {
                ToastUtils.showShortMessage(context, "请选择投屏设备，开启大片观影模式~");
            } else if (videoView.getVideoInfo() == null) {
                ToastUtils.showShortMessage(context, "网络错误，稍后重试（错误:003）");
            } else {
                if (videoDLNAController != null) {
                    videoDLNAController.startDlnaPlayback();
                }

                // The suspension ad is released only when the cast start path is taken.
                if (videoSusAdUiCase != null) {
                    videoSusAdUiCase.releaseAd();
                }
            }
        }
    }

    public VodDetailData vodData;
    public VideoTsAdController tsAdController;
    public VideoLoginController videoLoginController;
    public VideoPlayController videoPlayController;
    public VideoAdController videoAdController;
    public VideoPlayOtherController videoPlayOtherController;
    public VodPayPresenter buyVodController;
    public ScreenCastController videoDLNAController;
    public MddVideoView videoView;
    public VideoPlayActivityLog activityLog;
    public VideoPlayerCallbackAdapter onVideoViewCallback;
    public VodTicketAdTaskController vodTicketAdTaskController;
    public VodTicketAdTaskPanel vodTicketAdTaskUiCase;
    public BitrateLimitDialogController vodVipLimitDialogUiCase = null;
    public String vodUuid;

}
