package com.veldato.maiduidui.activity;

import ad.interstitial.InterstitialAdController;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import androidx.lifecycle.ViewModelProviders;
import app.account.VodPayPresenter;
import app.analytics.LogManager;
import app.analytics.PlaybackLogTracker;
import app.callback2.VideoPlayerCallbackAdapter;
import app.config13.AppConfigManager;
import app.dlna2.BitrateToastController;
import app.dlna2.PauseAdManager;
import app.dlna2.ScreenCastController;
import app.download.dispatch.DownloadDispatcherTask;
import app.event.LoginEvent;
import app.event.PipEvent;
import app.event.RefreshAllEvent;
import app.event.RefreshEvent2;
import app.pay.PayManager;
import app.playback.VideoTimer;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;
import app.util5.ThreadPools;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;
import com.veldato.maiduidui.view.BuyVodPopupView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.view.VodLanguageDialog;
import com.veldato.maiduidui.viewcontroller.ActionDispatcher;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen for on-demand playback that wires the player, ad, cast, pay and log controllers
 * together. Several EventBus handlers below run on the main thread, and they assume the
 * controllers they call without a null check are already set.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    public MddVideoView videoView;
    public ActionDispatcher vodFocusManager = new ActionDispatcher();
    public VideoSusAdController videoSusAdController;
    public VideoTsAdController tsAdController;
    public VideoAdController videoAdController;
    public BitrateToastController toastController;
    public VideoPlayController videoPlayController;
    public PostDetailController videoHorizontalPostController;
    public VodLanguageDialog vodLanguageDialog;
    public VideoPlayOtherController videoPlayOtherController;
    public PauseAdManager pauseCenterAdController;
    public VideoPlayActivityLog activityLog;
    public VodTicketAdTaskController vodTicketAdTaskController;
    public VodPayPresenter buyVodController;
    public VideoDetailPageViewModel pageViewModel;
    public VodPlayerUiPluginUiCase playerUiPluginUiCase;
    public ScreenRotateUtil screenNewRotateUtil;
    public ScreenCastController videoDLNAController;
    public VodDetailData vodData;
    public String vodUuid;
    public final InterstitialAdController interstitialAdController = new InterstitialAdController(this);

    public VideoPlayerCallbackAdapter onVideoViewCallback;
    public MddVideoView.PlayerEventListener onPlayerEventListener;

    private static final int videoLanguageSuspend = 3;


    /**
     * Callbacks and the log object are created before background init is queued, so the background
     * work never sees them null. vodData is taken from the ViewModel, so it outlives a
     * configuration change.
     */
    private void preInitViewModel() {
        pageViewModel = ViewModelProviders.of(this).get(VideoDetailPageViewModel.class);
        vodData = pageViewModel.vodData;

        onVideoViewCallback = createVideoViewCallback();
        onPlayerEventListener = createVideoEventListener();
        activityLog = new VideoPlayActivityLog(this);

        ThreadPools.getInstance().execute(this::preInitInBackground);
    }


    /**
     * On a pad the isPad flag is passed through to a separate DisplayUtils overload.
     */
    public static boolean isPortraitFromView(Activity contextView) {
        return AppInfoModel.isPad() ? DisplayUtils.isPortrait(contextView, AppInfoModel.isPad()) : DisplayUtils.isPortrait(contextView);
    }


    private PayManager getPayManagerOrNull() {
        if (buyVodController != null) {
            return buyVodController.obtainPayApi();
        }
        return null;
    }


    private static void startIntent(Context context, String vodUuid, int redirectVodPlayNum, int redirectVodPlayTime, boolean showEpisodeSheet, boolean scrollToComment, String rCmdId, Class<?> cls, int landscapeFlag) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("vodUuid", vodUuid);
        intent.putExtra("redirectVodPlayNum", redirectVodPlayNum);
        intent.putExtra("redirectVodPlayTime", redirectVodPlayTime);
        intent.putExtra("openEpisodes", showEpisodeSheet);
        intent.putExtra("enterFullScreen", landscapeFlag);
        // rCmdId is only put when non-empty, so a receiver reading it finds no extra rather than
        // an empty string.
        if (!TextUtils.isEmpty(rCmdId)) {
            intent.putExtra("rCmdId", rCmdId);
        }
        intent.putExtra("comment", scrollToComment);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        if (videoSusAdController != null) {
            videoSusAdController.onLoginStateChanged();
        }

        videoPlayController.loadAdvertList(false);
        videoView.setLoginRequired(false);
        AppConfigManager.getInstance().fetchTraditionalMinePage();

        // The current progress is saved as an unfinished history entry so resolveEpisodeAndPlay
        // resumes where the viewer was. The time is truncated to whole seconds, e.g. 95,400 ms
        // becomes 95. If nothing has played, the history is cleared and resolution starts fresh.
        vodData.clearEpisodeIndex();
        if (videoView != null && videoView.getPlayerProgress() > 0) {
            PlayHistory history = new PlayHistory();
            history.setIsOver(0);
            history.setTime(videoView.getMddTsAdSourceProgressMs() / 1000);
            history.setSactionUuid(vodData.getCurrentEpisodeUuid());
            vodData.setPlayHistory(history);
        } else {
            vodData.setPlayHistory(null);
        }
        if (videoPlayController != null) {
            videoPlayController.resolveEpisodeAndPlay();
        }
        if (playerUiPluginUiCase != null)
            playerUiPluginUiCase.onLoginEvent();
        if (vodTicketAdTaskController != null)
            vodTicketAdTaskController.onLoginEvent();
        afterLoginEvent();
    }


    public void handlerAllVideoPlayEnd(boolean isPlayEnd) {
        List<VideoEpisode> list = vodData.getEpisodes();
        // In picture-in-picture the list restarts at the first episode with log action type 5, and
        // the player is not stopped. An empty or null list does nothing.
        if (isInPictureInPicture()) {
            if (list != null && list.size() > 0) {
                onEpisodeItemClick(list.get(0));
                setLogPlayActionType(5);
            }
            return;
        }
        if (videoSusAdController != null) {
            videoSusAdController.hideAd();
        }
        if (tsAdController != null) {
            tsAdController.onStop();
        }
        videoView.stopPlay();
        // The episode ad is shown only for a real play end, in full screen, with the screen
        // unlocked.
        if (!isPlayEnd || !videoView.isFullScreen() || videoView.isScreenLocked()) {
            return;
        }
        videoPlayOtherController.showEpisodeAd(1500);
    }

    public void hidePayLayout(View layout, VipPayView vipPayView, BuyVodPopupView buyVodPopupView) {
        // Calls are throttled per key to one per 500 ms, and an already hidden layout is left
        // alone.
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500L) || layout.getVisibility() == View.GONE) {
            return;
        }
        // Any running fade is cancelled, so the new one starts from full opacity.
        layout.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500L);
        layout.startAnimation(animation);
        layout.setVisibility(View.GONE);
        if (buyVodPopupView != null && buyVodPopupView.isShowing()) {
            buyVodPopupView.hide(false);
        }
        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
        }
    }


    public void handleExitLogData() {
        saveStuckRecord();
        if (tsAdController != null) {
            tsAdController.onVideoProgressAd();
        }

        // The play-over report is sent only for thirdPartyType 0, with an episode number above 0
        // and some play time.
        if ((vodData.thirdPartyType == 0)
                && vodData.getPlayingEpisodeNum() > 0
                && videoView.getTotalPlayTime() > 0L){
            if (activityLog != null)
                activityLog.reportVodPlayOver(this, vodData, videoView, null);
        }

        PlaybackLogTracker.forContext(context)
                .addEvent("5501");

        PlaybackLogTracker.forContext(context).report(
                this,
                "drama_detail_page",
                vodUuid,
                vodData.getPlayingEpisodeNum(),
                getLogExpendJson()
        );
    }



    public void createLiveTaskSessionId(boolean hasResult,boolean isTimeOn) {
        if (videoPlayOtherController == null) return;
        videoPlayOtherController.onPlayProgress(hasResult,isTimeOn);
    }


    public void handleVodLanguageSwitch(VodLanguageModel vodLanguageModel, int position) {
        // The dialog is dismissed even when the same language is picked again.
        if(vodLanguageDialog.isAdded()){
            vodLanguageDialog.dismissAllowingStateLoss();
        }
        if (TextUtils.equals(vodUuid, vodLanguageModel.getVodUuid())) {
            return;
        }
        if (videoSusAdController != null) {
            videoSusAdController.hideAd();
        }
        if (tsAdController != null) {
            tsAdController.onStop();
        }
        // History, play time and exit logs are all sent before vodUuid is replaced, so they
        // describe the title being left. The log value is "uuid,episode,position,lang", e.g.
        // "v1,3,1,…".
        videoPlayController.uploadPlayHistory(false);
        videoPlayOtherController.reportPlayTime(true);
        String languageLog = vodUuid + "," + vodData.getPlayingEpisodeNum() + "," + position + "," + vodLanguageModel.getLogLang();
        LogManager.logEvent(context, "drama_detail_page", "language_setting_select", languageLog, LogFormatter.emptyLogRecord());
        vodSuspend(videoLanguageSuspend);
        handleExitLogData();
        String uuid = vodLanguageModel.getVodUuid();
        // A null uuid becomes "", so setVodUuid never receives null.
        if (uuid == null) {
            uuid = "";
        }
        vodUuid = uuid;
        videoPlayController.setVodUuid(vodUuid);
        vodData.clearEpisodeIndex();
        vodData.setRating(vodData.getPlayingEpisodeNum());

        // While casting, the cast device's progress is kept only when it is positive. Otherwise
        // the local progress in ms is converted to seconds. When neither is positive, commentCount
        // keeps its previous value.
        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            if (MddDlnaManager.getInstance().getTagProgress() > 0) {
                vodData.commentCount = MddDlnaManager.getInstance().getTagProgress();
            }
        } else if (videoView.getMddTsAdSourceProgressMs() > 0) {
            vodData.commentCount = videoView.getMddTsAdSourceProgressMs() / 1000;
        }
        afterHandleVodLanguageSwitch(vodLanguageModel, position);
        // The player is reset before initData so the new title starts from a clean player.
        videoView.resetPlayer();

        initData();

        // The ad controller is finished, then refreshed with the new vodUuid, then given the
        // resume time.
        if (videoAdController != null) {
            videoAdController.finish(true);
            videoAdController.refresh(vodUuid);
            videoAdController.setPlayHistoryTime(vodData.commentCount);
        }
    }






    public int getCurrentEpisodeNum() {
        // Returns -1 when no detail data is loaded.
        return vodData != null ? vodData.getPlayingEpisodeNum() : -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChangeEvent(DeviceChangeEvent event) {
        if (videoDLNAController != null) {
            videoDLNAController.onDeviceChange(event);
        }
    }

    public VideoEpisode getVideoEpisode() {
        if (videoView == null) {
            return null;
        }
        return videoView.getVideoEpisode();
    }

    /**
     * 分享按钮点击时埋点
     */
    public void clickVideoShareLog() {
        String name = "drama_detail_page";
        String sacrUuid = vodUuid;
        String screen = (isPortraitFromView(context) ? "1" : "2");
        String data1 = LogFormatter.joinObjects2(sacrUuid, isPortraitFromView(context) ? 1 : 2);
        String data2 = LogFormatter.emptyLogRecord();

        LogManager.logEvent(context, name, "vod_share_btn_click", data1, data2);
        LogManager.recordBaseLog(name, "share",
                LogFormatter.createLogLabel(context, 2).putParam0("current_media_id", sacrUuid).putParam1("screen_type", screen),
                LogFormatter.buildLogValue(context), LogFormatter.createLogDetail(context));
    }

    public void handlerPausePlayFocus() {
        if (vodFocusManager != null)
            vodFocusManager.notifyReady();
    }

    public void handlerResumePlayFocus() {
        if (vodFocusManager != null)
            vodFocusManager.dispatch();
    }

    public void hideDLNADeviceWindow(){
        if(videoDLNAController != null){
            videoDLNAController.dismissDialogs();
        }
    }

    public void danmuShowVipPay() {
        // Playback is paused before the pay view opens.
        videoView.pausePlay();

        activityLog.reportVipBuyClickDefault(
                vodUuid,
                getVodType(),
                vodData.getPlayingEpisodeNum(),
                16,
                videoView.getTryWatchTime());

        showVipPayView();
    }


    public int getVodTypeID() {
        // Returns -1 when content is missing or the type is unknown. The mapping is 0→2, 1→4, 2→3,
        // 3→1, 4→5.
        if (vodData.getVideoContent() == null) {
            return -1;
        }
        switch (vodData.getVideoContent().getVodType()) {
            case 0:
                return 2;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 1;
            case 4:
                return 5;
            default:
                return -1;
        }
    }

    public int getVodType() {
        if (vodData == null) {
            return -1;
        }
        if (vodData.getVideoContent() == null) {
            return -1;
        }
        return vodData.getVideoContent().getMddLogType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerH5BuyVipEvent(RefreshAllEvent event) {
        // Nothing is done when the user is already a VOD VIP.
        if (UserSession.isVodVip()) {
            return;
        }
        if (videoView == null) {
            return;
        }
        videoView.resetPlayer();
        vodData.clearEpisodeIndex();
        // The resume time is replaced only when the stored episode differs from the playing one or
        // no positive time is stored. This keeps a time set earlier for the same episode. The
        // playing episode is then stored as the reference.
        if (vodData.getRating() != vodData.getPlayingEpisodeNum() || vodData.commentCount <= 0) {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        vodData.setRating(vodData.getPlayingEpisodeNum());
        initData();
        if (videoAdController != null) {
            videoAdController.changeSkipType(SkipAdType.BUY_VIP);
        }
        afterHandlerH5BuyVipEvent();
    }

    public boolean canResumeScreenRotate() {
        // Rotation is allowed only when no pay view, interstitial or post overlay is showing.
        return videoView.canRotateScreen() && !isShowVipPayView()
                && !interstitialAdController.isShowing()
                && !videoHorizontalPostController.isPostVisible();
    }


    public boolean canShareScreen() {
        // Sharing is allowed when no ad controller exists.
        if (videoAdController != null) {
            return videoAdController.canShareScreen();
        }
        return true;
    }

    public void handleBuyVodSuccess() {
        if (UserSession.isVodVip()) {
            return;
        }
        videoView.resetPlayer();
        vodData.clearEpisodeIndex();
        // The same resume rule as the H5 VIP handler applies here.
        if (vodData.getRating() != vodData.getPlayingEpisodeNum() || vodData.commentCount <= 0) {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        vodData.setRating(vodData.getPlayingEpisodeNum());
        initData();
        AppConfigManager.getInstance().scheduleDelayedRequest();
    }

    public void handlerUpWatchTaskTime(boolean isVip) {
        if (videoPlayOtherController == null) return;
        videoPlayOtherController.reportPlayTime(isVip);
    }

    public final String getLogExpendJson() {
        if (activityLog == null) {
            return null;
        }

        return activityLog.buildPlayerParam();
    }

    @Override
    public void finish() {
        // The stuck check reads videoView before onFinishClear runs. The download dispatcher
        // starts again only after super.finish().
        VodUploadErrorRecordHelper.checkPlayerStuck(videoView);
        onFinishClear();
        // This instance's hashCode is the key passed to the timer manager.
        VodTimingOffManager.cancelIfMode(this.hashCode());
        super.finish();
        DownloadDispatcherTask.Companion.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeTimeCheckEvent(RefreshEvent2 event) {
        if (activityLog != null && activityLog.isFreeTimeEnabled()) {
            activityLog.reportFreeTimeProgress(this, vodData, VideoTimer.fromPlayer(videoView));
        }
    }


    public boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            toLogin();
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowTaskToast() {
        // isInPictureInPictureMode exists only from API 24, so older devices always allow the
        // toast.
        if (Build.VERSION.SDK_INT >= 24 && isInPictureInPictureMode()) {
            return false;
        }
        return true;
    }

    /**
     * 处理投屏
     */
    public void afterDLNARestartPlay(VideoEpisode episode, int sacrProcessSec) {
        if (episode == null) {
            return;
        }
        // A positive cast position takes priority. Otherwise the current local progress is used in
        // whole seconds. History is cleared so it cannot override the position set here.
        if (sacrProcessSec > 0) {
            videoView.setHistoryProgress(sacrProcessSec);
        } else if (videoView.getPlayerProgress() > 0) {
            videoView.setHistoryProgress(videoView.getMddTsAdSourceProgressMs() / 1000);
        }
        vodData.setPlayHistory(null);
        videoView.loadEpisode(episode);
        videoView.startPlay();
        if (videoPlayController != null) {
            videoPlayController.scheduleHistoryUpload(10000);
        }
    }

    public void initAdController() {
        // The controller is created once. Later calls keep the existing instance and its
        // registrations.
        if (videoAdController == null) {
            videoAdController = new VideoAdController(this, videoView, screenNewRotateUtil, vodUuid);
            videoAdController.setPauseAdViewSizeProvider(pauseAdViewSizeProvider);
            videoAdController.setVodAdCallback(new VideoAdController.VodAdCallback() {
                @Override
                public void onAdFinished() {
                    // A finished ad passes false to showPendingTicketToast and a skipped ad passes
                    // true.
                    if (videoPlayController != null) {
                        videoPlayController.showPendingTicketToast(false);
                    }
                }

                @Override
                public void onAdSkipped() {
                    if (videoPlayController != null) {
                        videoPlayController.showPendingTicketToast(true);
                    }
                }
            });
            // The controller is added as a lifecycle observer so it follows this activity's
            // lifecycle.
            getLifecycle().addObserver(videoAdController);
            videoHorizontalPostController.setAdController(videoAdController);
            vodFocusManager.register(videoAdController.getPreAdPLayFocusChild());
        }
    }

    public int[] getPauseAdContainerSize() {
        if (pauseCenterAdController != null) {
            return pauseCenterAdController.getContainerSize();
        }
        // {0, 0} is returned when there is no pause ad manager.
        return new int[]{0, 0};
    }

    public BitrateToastController getToastController() {
        // The controller is created lazily, and onCreate is called right away on first use.
        if (toastController == null) {
            toastController = new BitrateToastController(this);
            toastController.onCreate(null);
        }
        return toastController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePicInPicEventBus(PipEvent event) {
        // The event is ignored unless this activity is in picture-in-picture.
        if (!isInPictureInPicture()) {
            return;
        }
        if (event.isPipActive()) {
            if (videoView != null) {
                videoView.setPipMode(true);
            }
        }
        // Without known progress the event only switches the player into PiP mode.
        if (!event.isProgressKnown()) {
            return;
        }
        // A value that differs from this activity's hashCode makes this instance log the
        // auto-close and finish.
        if (event.getDuration() != hashCode()) {
            if (activityLog != null) {
                activityLog.reportPipAutoClose(videoView, event.getPosition());
            }
            finish();
        }
    }

}
