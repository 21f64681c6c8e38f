package com.veldato.maiduidui.activity;

import ad.shortvideo.pendant.InsertAdScheduler;
import app.analytics.ActionCodes;
import app.analytics.LogManager;
import app.callback2.AdViewHost;
import app.callback2.EpisodeListAdViewController;
import app.callback2.VideoPlayerCallbackAdapter;
import app.common.PlayIndexState;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import app.dlna2.ScreenCastController;
import app.navigation.PageNavigator;
import app.playback.NetworkUtils;
import danmu.render.VipTipsDialog;

import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.uicase.EpisodeListAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;

/**
 * Base screen for video playback. It holds the controllers and UI cases that the player callbacks
 * dispatch to.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements
        BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    public MddVideoView videoView;

    public VideoLoginController videoLoginController; //登录控制
    public VideoAdController videoAdController;
    public VideoPlayController videoPlayController;//播放控制
    public VideoTsAdController tsAdController;
    public VideoPlayOtherController videoPlayOtherController;//视频其它功能
    public VodProxyCacheController proxyCacheController;
    public ScreenCastController videoDLNAController;

    public VideoSusAdUiCase videoSusAdUiCase = null;
    public EpisodeListAdUiCase episodeListAdUiCase;

    public VodPlayerUiPluginUiCase playerUiPluginUiCase;

    public VideoPlayActivityLog activityLog;//播放日志

    public VodDetailData vodData; //视频数据
    public String vodUuid;//视频ID

    /**
     * Player event callbacks that forward to the activity's controllers. Each controller is
     * null-checked because it may not be set yet.
     */
    public class PlayerListener implements MddVideoView.PlayerEventListener {
        /**
         * Routes suspension-ad show requests to the activity's showSusAd.
         */
        public final VideoSusAdController.ShowInterceptor adCallback;

        public PlayerListener() {
            adCallback = (index, seatAdModel, susAdMaterialModel) ->
                    showSusAd(index, seatAdModel, susAdMaterialModel);
        }

        /**
         * Tells the ad and proxy-cache controllers about the network change. Either one may be
         * absent.
         */
        @Override
        public void onNetworkChanged() {
            if (videoAdController != null) {
                videoAdController.netWorkChange();
            }
            if (proxyCacheController != null) {
                proxyCacheController.onNetworkChange();
            }
        }

        /**
         * Order matters here. Head/tail progress is read from videoView before the history upload
         * and suspend calls, and exit log data is handled last.
         */
        @Override
        public void onPlayStopped() {
            if (activityLog != null && videoView != null) {
                activityLog.reportHeadTailPlay(videoView, tsAdController, videoView.getPlayerProgress(), videoView.getPlayerDuration());
            }
            if (videoPlayController != null) {
                videoPlayController.uploadPlayHistory(true);
            }
            if (videoPlayOtherController != null) {
                videoPlayOtherController.updateTimingOff();
            }
            handlerUpWatchTaskTime(true);
            vodSuspend(5, true);
            // The picture-in-picture auto-close is reported only when the try-watch status is
            // above 0.
            if (isInPictureInPicture()) {
                if (activityLog != null && videoView != null && videoView.getTryWatchStatus() > 0) {
                    activityLog.reportPipAutoClose(videoView, 2);
                }
            }
            handleExitLogData();
        }

        /**
         * Assumes videoView is set, since it is read here without a null check.
         */
        @Override
        public void onPlayStarted() {
            PlayIndexState.setPlayIndex(videoView.getCurrentPosition());
            if (videoAdController != null) {
                videoAdController.handlerCenterAdTime(videoView.getPlayerProgress(), videoView.getPlayerDuration(), 0, true);
            }
            // Runs after the center-ad time update, so a pause the ad controller just asked for is
            // applied at once.
            if (videoAdController != null && videoAdController.isPauseContent()) {
                pauseVideo(true);
            }
            if (tsAdController != null) {
                tsAdController.onVideoStart();
            }
        }
    }

    /**
     * Player UI callbacks bound to this activity. Most handlers log an event and delegate to a
     * controller.
     */
    public class PlayerEventHandler extends VideoPlayerCallbackAdapter {
        public VipTipsDialog callbacks;

        @Override
        public void onNextClick() {
            if (BaseVideoPlayActivity.this.activityLog != null) {
                BaseVideoPlayActivity.this.activityLog.reportTvWifiClick();
            }
        }

        /**
         * Ignored while an ad is playing, so an ad cannot be skipped this way.
         */
        @Override
        public void playNext() {
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                return;
            }
            videoPlayNext();
        }

        @Override
        public void onProgressDrag(int index) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.requestDanmuByProgress(index);
            }
            if (playerUiPluginUiCase != null) {
                playerUiPluginUiCase.closePlugin();
            }
        }

        /**
         * Logs the download-button click and then returns whether the download check/start
         * succeeded. vodData must be non-null. The free-limit flag is sent as "1" or "0".
         */
        @Override
        public boolean isCasting() {
            String params = LogFormatter.joinObjects5(vodUuid, vodData.getPlayingEpisodeNum(),
                    "1", vodData.isCurrentEpisodeFreeLimit() ? "1" : "0", vodData.getCurrentEpisodeUuid());
            LogManager.logEventWithExpend(context, "drama_detail_page", "vod_download_btn_click", params, LogFormatter.emptyLogRecord(), getLogExpendJson());
            return checkOrStartDownLoadFor(BaseVideoPlayActivity.this);
        }

        @Override
        public void onSeekComplete(int position) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.loadDanmu(position);
            }
        }

        /**
         * Returning -1 cancels the seek. Without a network, a non-local source is blocked before
         * any seek logging runs. A seek is also dropped while an ad is playing or showing. A
         * non-zero position from the ad controller replaces the requested one and clears the
         * pending task. Otherwise the requested position passes through unchanged.
         */
        @Override
        public long adjustPosition(long position) {
            if (videoView != null && !videoView.isLocalSource() && !NetworkUtils.isNetworkConnected(context)) {
                //没网络不能操作
                videoView.cancelSeek();
                videoView.showNoNetworkTip();
                return -1;
            }

            if (activityLog != null) {
                activityLog.reportSpeedPlay("preSeek", 1, isFinished);
                // The play-state record is delayed by 100 ms.
                activityLog.recordPlayStateDelayed("preSeekStart", 0, 100);
            }
            if (videoAdController != null && videoView != null) {
                long adjustedPosition = videoAdController.onPreStopTrackingTouch(position);
                if (videoAdController.isAdPlaying() || videoView.isAdShowing()) {
                    return -1;
                } else if (adjustedPosition != 0) {
                    videoAdController.clearTaskBean();
                    InsertAdScheduler.reportEvent("onPreStopTrackingTouch : " + position);
                    return adjustedPosition;
                }
            }
            return position;
        }

        @Override
        public void onDanmuSend(DanmuModel model) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.checkDanmuLike(model);
            }
        }

        @Override
        public void onDanmuDelete(DanmuModel model) {
            super.onDanmuDelete(model);
            // The like flag is 1 only when there is more than one like. For example, likeNum 1
            // gives 0 and likeNum 2 gives 1.
            LogManager.logEvent(context, "drama_detail_page", "dm_click", LogFormatter.joinObjects2(model.getUuid(), model.getLikeNum() > 1 ? 1 : 0), LogFormatter.emptyLogRecord());
        }

        /**
         * Hidden danmu get a toast and nothing else. Visible ones are added to the blocked set
         * before the login check, so logged-out users still have them blocked. Only logged-in
         * users reach the click handler and the "dm_agree" log. videoPlayOtherController must be
         * non-null here.
         */
        @Override
        public void onDanmuTop(DanmuModel model) {
            if (!videoPlayOtherController.isDanmuVisible(model)) {
                toastShort(context, "无法重复操作");
                return;
            }

            videoPlayOtherController.addBlockedDanmu(model);

            if (!UserSession.isLoggedIn()) {
                toastShort(context, "登录有惊喜哦");
                return;
            }

            onDanmuItemClick(model);
            LogManager.logEvent(context, "drama_detail_page", "dm_agree", String.valueOf(model.getUuid()), LogFormatter.emptyLogRecord());
        }

        @Override
        public void onRegionChange(int left, int top, AdViewHost adViewHost) {
            if (getOptionViewAdUiCase(BaseVideoPlayActivity.this) != null) {
                getOptionViewAdUiCase(BaseVideoPlayActivity.this).updateRegion(left, top, adViewHost);
            }
        }

        /**
         * Relayout is posted only while the suspension ad is visible. The skip report is sent only
         * when entering fullscreen.
         */
        @Override
        public void onDisplayModeChanged(boolean fullscreen, int displayMode) {
            super.onDisplayModeChanged(fullscreen, displayMode);

            if (videoSusAdUiCase != null && videoSusAdUiCase.isAdVisible()) {
                videoSusAdUiCase.postRelayout();
            }

            if (fullscreen && activityLog != null) {
                activityLog.reportVodSkip(true, displayMode, BaseVideoPlayActivity.this);
            }
        }

        @Override
        public void onScreenCastChanged(boolean casting) {
            super.onScreenCastChanged(casting);
            if (videoDLNAController != null) {
                videoDLNAController.updateCastState(casting);
            }
        }

        @Override
        public void onCastClick() {
            if (BaseVideoPlayActivity.this.activityLog != null) {
                BaseVideoPlayActivity.this.activityLog.reportBitrateSwitchTipsShow(BaseVideoPlayActivity.this.videoView, BaseVideoPlayActivity.this.vodData);
            }
        }

        @Override
        public void onPlayerReady() {
            super.onPlayerReady();
            if (BaseVideoPlayActivity.this.activityLog != null) {
                BaseVideoPlayActivity.this.activityLog.reportDramaNumOpen(BaseVideoPlayActivity.this.vodUuid);
            }
        }

        @Override
        public void onCloseClick() {
            String param = vodUuid + "," + vodData.getPlayingEpisodeNum() + ",2";
            LogManager.logEvent(context, "drama_detail_page", "language_setting_enter", param, LogFormatter.emptyLogRecord());
        }

        /**
         * Report position is 1-based. For example, index 0 is sent as seq 1 and position "1".
         */
        @Override
        public void onRecommendItemClick(int index, VodRecommendModel vod) {
            String eventParam = LogFormatter.joinObjects3(vod.getUuid(), vodUuid, vodData.getPlayingEpisodeNum());
            int pos = index + 1;
            String var = LogFormatter.joinStrings7Padded("10", "-1", String.valueOf(pos), "3", "-1", ActionCodes.CODE_UNKNOWN, vod.getMetaData());
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_vod_show", eventParam, var);
            LogManager.recordBaseLog("drama_detail_page", "exposure", LogFormatter.createLogLabel(context, 3)
                            .putParam0("target_media_id", vod.getUuid())
                            .putParam1("current_media_id", vodUuid)
                            .putParam2("vod_num", vodData.getPlayingEpisodeNum())
                            .putData("target_type", vod.getRouterLogId())
                            .putData("target_id", vod.getUuid())
                            .setFirstActionTypeToV2(0)
                            .setSecondActionTypeToV2(23)
                            .cancelMergeRecommendField(),
                    LogFormatter.buildLogValue(context).setPosId("10").setSeq(pos).setModuleId("3").setRcmdId(vod.getMetaData()), LogFormatter.createLogDetail(context));
        }

        /**
         * activityLog must be non-null here. The speed-click report is sent only when the change
         * did not come from the user.
         */
        @Override
        public void onRateChanged(float rate, boolean isUser) {
            BaseVideoPlayActivity.this.activityLog.reportSpeedPlay("rateChange", -1, false);
            BaseVideoPlayActivity.this.activityLog.recordPlayStateDelayed("rateChange", 0, 200);
            if (!isUser) {
                BaseVideoPlayActivity.this.activityLog.reportSpeedClick(rate);
            }
        }

        /**
         * activityLog, vodData and videoView must all be non-null.
         */
        @Override
        public void onTryWatchTimeChanged(int time) {
            BaseVideoPlayActivity.this.activityLog.reportVipBuyShowDefault(
                    BaseVideoPlayActivity.this.vodUuid,
                    getVodType(),
                    BaseVideoPlayActivity.this.vodData.getPlayingEpisodeNum(),
                    time,
                    BaseVideoPlayActivity.this.videoView.getTryWatchTime()
            );
        }

        @Override
        public void onPrepared() {
            BaseVideoPlayActivity.this.videoLoginController.toLogin(null);
        }

        @Override
        public void onFinishRequested() {
            BaseVideoPlayActivity.this.finish();
        }

        @Override
        public void onNavigateClick() {
            PageNavigator.open(BaseVideoPlayActivity.this.context);
        }

        @Override
        public void onPlayStart() {
            BaseVideoPlayActivity.this.danmuShowVipPay();
        }

        @Override
        public EpisodeListAdViewController getStateListener() {
            return episodeListAdUiCase;
        }

        /**
         * Returns true after starting a URL refresh when the play controller asks for a history
         * upload. In every other case the answer comes from the superclass.
         */
        @Override
        public boolean isDanmuEnabled() {
            if (activityLog != null) {
                // Exit code 3 is reported when there is no play controller or no multi-episode
                // state is active.
                if (videoPlayController == null || !videoPlayController.isMultiEpisodeActive()) {
                    activityLog.reportUserExit(3);
                }
            }
            if (tsAdController != null) {
                // Sets the ts-ad controller delay to 3000 before the URL check.
                tsAdController.setDelay(3000);
            }
            if (videoPlayController != null && videoPlayController.shouldUploadHistory()) {
                ToastUtils.showPlaceholder(context, "URL过期，重新刷新");
                BaseVideoPlayActivity.handleUrlOutTimeFor(BaseVideoPlayActivity.this);
                return true;
            }
            return super.isDanmuEnabled();
        }

        /**
         * vodData and videoView must be non-null here.
         */
        @Override
        public void onDanmuToggleClick() {
            String param = vodUuid + "," + vodData.getPlayingEpisodeNum();
            LogManager.logEvent(context, "drama_detail_page", "play_set_btn_click", param, LogFormatter.emptyLogRecord());

            // Sharing happens only for orientation 0 or 3 and when share info exists. The share
            // URL gets the episode number before the copy is made, so the copy carries it. This
            // block also needs videoPlayOtherController to be non-null.
            if ((videoView.getVideoOrientation() == 0
                    || videoView.getVideoOrientation() == 3)
                    && vodData.getShareInfo() != null) {
                vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getPlayingEpisodeNum());
                // Share type is 1 in portrait and 2 otherwise.
                videoPlayOtherController.setShareVodType(BaseVideoPlayActivity.isPortraitFromView(context) ? 1 : 2);
                ShareInfo shareInfo = vodData.getShareInfo();
                ShareManager.getInstance().shareWithOtherListener(context, shareInfo.copyForReport(true), videoPlayOtherController.getShareResultListener(), videoPlayOtherController.getShareItemListener());
                BaseVideoPlayActivity.this.clickVideoShareLog();
            }
            if (videoPlayOtherController != null) {
                videoPlayOtherController.onPlaySettingClick();
            }
        }

        @Override
        public boolean isPlaying2() {
            return canShareScreen();
        }

        @Override
        public void onDanmuHide(DanmuModel model) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.likeDanmu(model);
            }
        }

        @Override
        public void onBack() {
            BaseVideoPlayActivity.this.onBackPressed();
        }

        @Override
        public void onLanguageChanged(VodLanguageModel model) {
            BaseVideoPlayActivity.this.handleVodLanguageSwitch(model, 2);
        }

        @Override
        public void onPlayListItemClick(VideoEpisode episode) {
            BaseVideoPlayActivity.this.onEpisodeItemClick(episode);
        }

        @Override
        public void onPlayModeChanged(boolean fullscreen, int displayMode) {
            BaseVideoPlayActivity.this.videoView.changePlayMode(fullscreen, displayMode);
        }

        /**
         * The token argument is not read. The view is simply refreshed.
         */
        private void refreshVideoView(String token) {
            BaseVideoPlayActivity.this.videoView.refreshVideo();
        }

        /**
         * A null item is ignored and no live room is opened.
         */
        @Override
        public void onLiveNotifyShow(LiveNotifyItemModel liveItem) {
            if (liveItem == null) {
                return;
            }
            LiveRoomActivity.startPlay(BaseVideoPlayActivity.this.context, liveItem.getMemberUuid());
        }

        @Override
        public void onDanmuRemove(DanmuModel model) {
            showDanmuVipDialog(model);
        }

        @Override
        public boolean isLogin() {
            return UserSession.isLoggedIn();
        }

        @Override
        public void onBufferProgress(int currentPosition, int percent) {
        }

        private void reportDanmuByType(DanmuModel model, ReportReasonType type) {
            onDanmuAt(type.getType(), model);
        }

        private void reportDanmuWithType(DanmuModel model, ReportReasonType type) {
            onDanmuAt(type.getType(), model);
        }

        /**
         * Disabling hides the danmu. Enabling only logs and does not show them again here.
         */
        @Override
        public void onCaptionToggled(boolean enabled) {
            if (activityLog != null) {
                activityLog.reportDmToggle(enabled);
            }
            if (videoView != null && !enabled) {
                videoView.hideDanmu();
            }
        }

        /**
         * Static accessor for the handler's callbacks field.
         */
        public static VipTipsDialog getCallbacks(PlayerEventHandler handler) {
            return handler.callbacks;
        }

    }
}
