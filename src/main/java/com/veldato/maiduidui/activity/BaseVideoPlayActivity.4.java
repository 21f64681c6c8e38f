package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.controller.vod.VodPlayerUiPluginController;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.MddAdVideoPlayerManager;
import com.veldato.maiduidui.core.sdks.lelink.event.PreDlnaSdkSwitchEvent;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.VideoLShapeAdUiCase;
import com.veldato.maiduidui.uicase.VideoPlayOptionViewAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;
import com.veldato.maiduidui.videoplayer.view.LeftButtonLimitTipsV2View;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;
import com.veldato.maiduidui.viewcontroller.cast.ClingCastLogUtil;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;

import player.pip.PipHelper;
import player.pip.PipMediaControl;

import event.FreeTimeCacheRefreshEvent;
import event.FreeTimePreDownEvent;
import app.event.MarkerEvent;
import app.event.PipEvent;

import app.util5.EventBusUtils;
import app.util5.PermissionHelper;
import app.util5.ScreenRotateUtil;

import app.plugin.PluginRegistry;

import app.dlna2.BitrateToastController;
import app.dlna2.VideoSharePresenter;
import app.dlna2.ScreenCastController;
import app.dlna2.PauseAdManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.PlaybackLogTracker;
import app.analytics.LogManager;

import ad.interstitial.ScreenOrientationController;

import app.ui.home.BitrateLimitDialogController;

import app.common.ShareManager;
import app.common.TraceRouteLogger;
import app.common.ScreenUtil;
import app.common.DebugLog2;
import app.common.DeviceProfile;

import app.util6.BackStackManager;

import app.common.toast.ToastUtils;

import app.account.VodPayPresenter;

import app.playback.PlayerPool;
import app.playback.PlayTimeTracker;

import bus.EventBusHelper;

import preview.ImagePreview;

/**
 * Base screen for video-on-demand playback. It owns the playback, ad, cast and logging controllers
 * and drives them through the activity lifecycle. Most controllers may still be null at any
 * callback, so each use is null-checked.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    public final String TAG = BaseVideoPlayActivity.class.getSimpleName();

    /**
     * Taken in onPause before the view is paused. onResume passes it to the suspension ad UI,
     * because by then the view is no longer playing.
     */
    private boolean beforeOnPauseIsPlaying = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    public final PipHelper.PipModeChecker resetPIPLayoutRunnable = new PipHelper.PipModeChecker(this);

    /**
     * Only removed from the UI task queue on fold devices, in onDestroyClear.
     */
    private final Runnable toggleScreenToFinishForPadRunnable = new Runnable() {
        @Override
        public void run() {
            BaseVideoPlayActivity.this.finish();
        }
    };

    public BitrateLimitDialogController vodVipLimitDialogUiCase = null;

    public VodDetailData vodData;
    public String vodUuid;
    public MddVideoView videoView;

    public BitrateToastController toastController;
    public PauseAdManager pauseCenterAdController;
    public ScreenCastController videoDLNAController;
    public final ScreenOrientationController interstitialAdController = new ScreenOrientationController(this);
    public VideoAdController videoAdController;
    public VideoTsAdController tsAdController;
    public VideoPlayOtherController videoPlayOtherController;
    public VideoPlayController videoPlayController;
    public VodProxyCacheController proxyCacheController;
    public VideoSusAdController videoSusAdController;
    public VideoSusAdUiCase videoSusAdUiCase = null;
    public VideoLShapeAdUiCase videoLShapeAdUiCase = null;
    public PostDetailController videoHorizontalPostController;
    public VideoSharePresenter videoCutGifController;
    public VodPlayerUiPluginController playerUiPluginController;
    public VodTicketAdTaskController vodTicketAdTaskController;
    public PipMediaControl pictureInPictureController;
    public VodPayPresenter buyVodController;
    public ScreenRotateUtil screenNewRotateUtil;

    public VideoPlayActivityLog activityLog;

    private VideoPlayOptionViewAdUiCase optionViewAdUiCase ;

    public long createTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate, so the proxy cache plugin, player type, cleared
        // player pool and reset free-time analysis are in place before the base class setup runs.
        PluginRegistry.Companion.loadHttpProxyCacheServer();
        MddAdVideoPlayerManager.initPlayerType(AppInfoModel.isUseVodMddPlayer());
        PlayerPool.getInstance().clearAll();
        // The PCDN SDK is only loaded for non-visitor sessions.
        if (!UserSession.isVisitorMode()){
            PluginRegistry.Companion.loadPcdnSdk();
        }
        MddVodFreeTimeAnalysisManager.Companion.getInstance().reset();
        super.onCreate(savedInstanceState);
        preInitViewModel();
        LeftButtonLimitTipsV2View.Companion.reset();

        vodVipLimitDialogUiCase = new BitrateLimitDialogController(this);
        MddPlayerBufferLimitHelper.Companion.setLimitEnabled(false);

        optionViewAdUiCase = new VideoPlayOptionViewAdUiCase(this);
        keepScreenOn(true);

    }

    @Override
    public void onDestroy() {
        // Must run before onDestroyClear, which releases the video view this check reads.
        VodUploadErrorRecordHelper.checkPlayerStuck(videoView);
        onDestroyClear();
        super.onDestroy();
        ClingCastLogUtil.Companion.clearLog();
    }

    /**
     * Can be reached from onDestroy and from a PiP change after onStop. The flag makes the
     * teardown run only once.
     */
    public void onDestroyClear() {
        if (isDestroyClear) return;
        isDestroyClear = true;
        ScreenUtil.isOrientationAllowed = true;

        if (videoView != null) {
            videoView.release();
        }
        if (pauseCenterAdController != null) {
            pauseCenterAdController.onDestroy();
        }
        ScreenUtil.isOrientationAllowed = true;
        if (interstitialAdController != null) {
            interstitialAdController.onDestroy();
        }
        if (videoPlayOtherController != null) {
            videoPlayOtherController.onDestroy();
        }

        if (videoCutGifController != null) {
            videoCutGifController.onDestroy();
        }

        if (handler != null) {
            handler.removeCallbacks(liveNotifyRunnable);
            liveNotifyRunnable = null;
            handler.removeCallbacks(pauseRunnable);
            // Clears every remaining callback and message, not just the two removed by name,
            // before the handler is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (DeviceProfile.isFoldDevice()) {
            this.removeUiTask(toggleScreenToFinishForPadRunnable);
        }
        PlaybackLogTracker.forContext(context).setCallback(null);
        PlaybackLogTracker.forContext(context).release();
        // Unregistered here, so the @Subscribe handlers below stop receiving events after
        // teardown.
        EventBusUtils.unregister(this);
        if (pictureInPictureController != null) {
            pictureInPictureController.onPipExit();
        }

        if (toastController != null) {
            toastController.onDestroy();
        }
        if (videoPlayController != null) {
            videoPlayController.onDestroy();
        }
        if (videoDLNAController != null) {
            videoDLNAController.onDestroy();
        }
        if (videoAdController != null) {
            videoAdController.finish(true);
        }
        if (videoSusAdController != null) {
            videoSusAdController.onDestroy();
        }
        if (videoLShapeAdUiCase != null) {
            videoLShapeAdUiCase.onDestroy();
        }
        if (tsAdController != null) {
            tsAdController.onDestroy();
        }
        if (proxyCacheController != null) {
            proxyCacheController.onDestroy();
        }
        if (optionViewAdUiCase != null){
            optionViewAdUiCase.destroy();
        }
        if(playerUiPluginController != null){
            playerUiPluginController.onDestroy();
        }
        if (vodTicketAdTaskController != null) {
            vodTicketAdTaskController.onDestroy();
        }
    }

    public void onEpisodeInfoLoading() {
        if (activityLog != null)
            activityLog.resetAllTimers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDlnaSdkSwitchEvent(PreDlnaSdkSwitchEvent preDlnaSdkSwitchEvent) {
        if (videoDLNAController != null) {
            videoDLNAController.onSdkSwitch(preDlnaSdkSwitchEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTimeCacheRefreshEvent(FreeTimeCacheRefreshEvent event) {
        if (proxyCacheController != null) {
            proxyCacheController.onFreeTimeCacheRefresh(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTimePreDownEvent(FreeTimePreDownEvent event) {
        if (proxyCacheController != null) {
            proxyCacheController.onFreeTimePreDown(event);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (videoPlayOtherController != null)
            videoPlayOtherController.onDanmuClear();
    }

    /**
     * Set true in onStop and false in onResume. A PiP change arriving while it is true means the
     * PiP window went away with the page stopped.
     */
    private boolean isPageStop = false;

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Read before onActivityPause, which would make isPlaying report the paused state.
            beforeOnPauseIsPlaying = videoView.isPlaying();
        }

        if (videoSusAdUiCase != null) {
            videoSusAdUiCase.resumeAd();
        }

        if (videoPlayOtherController != null) {
            videoPlayOtherController.removeHideAd();
        }

        if (videoView != null) {
            videoView.onActivityPause();
        }
        canResumeAdScreen();

        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }

        // 画中画模式下不执行后续暂停逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
            return;
        }

        if (MddApplication.isNeedShowSplashAd) {
            return;
        }

        videoPlayOtherController.reportPlayTime(false);
        // Captured before the view is marked as background and suspended, so it records whether
        // playback should resume later.
        videoHorizontalPostController.resumePending = videoView.isPlaying();
        DebugLog2.printToConsole(TAG, "暂停播放逻辑:" + videoHorizontalPostController.resumePending);
        if (videoView != null) {
            videoView.setIsViewInBackground(true);
        }
        if (videoHorizontalPostController.isPhotoPagerTop()) {
            //图片详情界面显示时允许后台播放
            videoView.setIsViewInBackground(false);
        }
        // With the image preview open the video is not suspended.
        if (!ImagePreview.isShowing()) {
            vodSuspend(3, true);
        }
        handlerPausePlayFocus();
        interstitialAdController.onPagePause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Uses PipHelper's own check for everything below. Only the suspension-ad branch uses the
        // framework argument.
        boolean isPipMode = PipHelper.isInPipMode(this);
        if (isInPictureInPictureMode) {
            if (videoSusAdUiCase != null) {
                videoSusAdUiCase.onEnterPip();
            }
        }
        // The page is already stopped, so leaving PiP means the window was closed. Finish and tear
        // down right away instead of logging a PiP exit.
        if (isPageStop) {
            finish();
            onDestroyClear();
        }
        if (!isPageStop) {
            if (activityLog != null && vodData != null) {
                if (isPipMode) {
                    activityLog.startPipTimer();
                    activityLog.reportPipEnter();
                } else {
                    activityLog.stopPipTimer();
                    activityLog.reportPipExit(this, vodData, PlayTimeTracker.getPlayInfo(videoView));
                    // On PiP exit the player is restored to its page layout and pooled players are
                    // dropped.
                    videoView.restoreLayout();
                    PlayerPool.getInstance().clearAll();
                }
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        videoView.setPipMode(isPipMode);
        if (pictureInPictureController != null) {
            pictureInPictureController.onPipModeChanged(isPipMode, newConfig);
        }
        if (videoAdController != null) {
            videoAdController.onPictureInPictureModeChanged(isPipMode);
        }
        AppInfoModel.onPictureInPictureModeChanged(isPipMode);
    }

    @Override
    public void onEpisodeItemClick(VideoEpisode data) {
        if (videoLShapeAdUiCase != null) {
            if (videoLShapeAdUiCase.isAdShowing()) {
                videoLShapeAdUiCase.wantToAnimHide(isVideoViewFullStyle(), false);
            }
        }
        if (videoPlayOtherController != null)
            videoPlayOtherController.removeHideAd();

        if (proxyCacheController != null) {
            proxyCacheController.onEpisodeChanged(data);
        }

        // The exit for the old episode is reported before playEpisode switches. The play time is
        // reset only after the switch.
        if (activityLog != null)
            activityLog.reportUserExit(0);

        if (videoSusAdController != null) {
            videoSusAdController.hideAd();
        }

        if (tsAdController != null) {
            tsAdController.onStop();
        }
        if (videoPlayController != null) {
            videoPlayController.playEpisode(data);
        }
        if (activityLog != null)
            activityLog.resetPlayTime();

        MddVodFreeTimeAnalysisManager.Companion.getInstance().reset();

    }

    private boolean isDestroyClear = false;
    private boolean isFinishClear = false;

    /**
     * The flag is set only after the PiP suspend report and the handler cleanup, but the early
     * return still makes the whole body run at most once.
     */
    public void onFinishClear() {
        if (isFinishClear) return;
        MddVodFreeTimeAnalysisManager.Companion.destroyInstance();
        AppInfoModel.onPictureInPictureModeChanged(false);
        if (isInPictureInPicture()) {
            if (activityLog != null) {
                if (videoView != null) {
                    activityLog.reportPipSuspend(4, videoView, vodData);
                    // Stores the total play time before vodSuspend(4) below suspends playback.
                    activityLog.lastPlaySecond = videoView.getTotalPlayTime();
                }
            }
        }

        if (handler != null) {
            handler.removeCallbacks(resetPIPLayoutRunnable);
        }

        isFinishClear = true;
        if (videoPlayOtherController != null)
            videoPlayOtherController.reportPlayTime(false);
        if (activityLog != null)
            activityLog.reportUserExit(1);

        EventBusHelper.getDefault().post(new MarkerEvent());
        ShareManager.getInstance().clearShareCallback();
        ScreenUtil.isOrientationAllowed = true;
        vodSuspend(4, true);
        EventBusHelper.getDefault().unregister(this);
        TraceRouteLogger.getInstance().clearIgnored();
        MddAdVideoPlayerManager.destroy();
        ClingCastLogUtil.Companion.clearLog();
    }

    @Override
    public void onPreBackPressed() {
        super.onPreBackPressed();
        if (videoPlayController != null){
            videoPlayController.reportPlayQuit();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111001 is handled. It leads to a screenshot.
        if (requestCode != 111001) {
            return;
        }
        if (videoPlayController == null) return;
        MddVideoView mMddVideoView = getVideoView();
        if (mMddVideoView != null) {
            VideoControllerView videoViewC = mMddVideoView.getVideoControllerView();
            if (videoViewC != null) {
                boolean permiss = PermissionHelper.INSTANCE.areAllPermissionsGranted(this, permissions);
                // Called even when permissions are denied. The boolean tells the controller which
                // case it is in.
                videoViewC.takeScreenshot(permiss);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by this instance's hashCode. onStop cancels with the same key, so only a mode set
        // by this instance is cancelled.
        VodTimingOffManager.setTimingOffMode(hashCode());
        isPageStop = false;
        boolean isInPictureInPicture = AppInfoModel.isInPictureInPicture();
        // Outside PiP, other video play screens are finished so that only this one stays in the
        // back stack.
        if (isInPictureInPicture) {
           PipEvent.sender.send(1, hashCode());
        } else {
            BackStackManager.getInstance().finishOtherVideoPlay(this);
        }

        // While the splash ad is pending, the ad, history and rotation work below is skipped.
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        canResumeAdScreen();
        refreshUserDuibi();

        if (handler != null) {
            handler.removeCallbacks(pauseRunnable);
        }

        if (videoView != null) {
            videoView.setIsViewInBackground(false);
        }

        if (videoPlayController != null && videoPlayController.shouldUploadHistory()) {
            ToastUtils.showPlaceholder(context, "URL过期，重新刷新");
            handlerUrlOutTime();
        }

        MddApplication.getApp().setLastTime();

        //旋转屏幕的控制
        if (videoView != null && videoView.getVideoInfo() != null
                && videoView.isPrepared() && !isShowVipPayView() && !interstitialAdController.isAdShowing()
                && !videoHorizontalPostController.isPostVisible()) {

            if (videoDLNAController == null || !videoDLNAController.isDialogShowing()) {
                screenNewRotateUtil.resume();
            }
        }

        handlerResumePlayFocus();
        if (videoSusAdUiCase != null && videoView != null) {
            videoSusAdUiCase.onPlayerVisibilityChanged(beforeOnPauseIsPlaying);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped during the splash ad. onStop bails out under the same flag before it reads
        // createTime.
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }

        createTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        VodTimingOffManager.cancelIfMode(hashCode());
        // Set before the splash-ad check, so onPictureInPictureModeChanged sees the stopped state
        // even when the rest of this method is skipped.
        isPageStop = true;
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        if (videoSusAdUiCase != null) {
            videoSusAdUiCase.onDestroyH5();
        }
        if (videoPlayOtherController != null) {
            videoPlayOtherController.removeHideAd();
        }

        if (videoPlayController != null) {
            videoPlayController.onPlayerStop();
            videoPlayController.uploadPlayHistory(false);
        }
        if (PipHelper.isPipActive(this)) {
            if (activityLog != null) {
                if (videoView != null) {
                    activityLog.reportPipSuspend(4, videoView, vodData);
                    activityLog.lastPlaySecond = videoView.getTotalPlayTime();
                }
            }
        }
        this.handleExitLogData();
        // Stay time in whole seconds, truncated. For example, 75,400 ms gives
        // "75,<vodUuid>,<type>".
        long enterTime = System.currentTimeMillis() - createTime;
        String oper = String.format("%s,%s,%s", (int) (enterTime / 1000), vodUuid, getVodType());
        LogManager.logEvent(context, "drama_detail_page", "page_stay", oper, LogFormatter.emptyLogRecord());

        videoView.onActivityStop();
    }

    public void onVodDownloadBtnClick() {
        // Youth and visitor sessions get a toast and no download.
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        String oper = LogFormatter.joinObjects5(vodUuid, vodData.getPlayingEpisodeNum(), "-1", vodData.isCurrentEpisodeFreeLimit() ? "1" : "0", vodData.getCurrentEpisodeUuid());

        // The click is logged before the download check, so it is recorded even if the check stops
        // the flow.
        LogManager.logEventWithExtra(context, "drama_detail_page", "vod_download_btn_click", oper, LogFormatter.emptyLogRecord(), this.getLogExpendJson());
        if (!this.checkOrStartDownLoad()) {
            return;
        }
        SelectEpisodeToCacheActivity.startIntent(context, vodUuid, vodData.getPlayingEpisodeNum(), buyVodController.getRetryCount());
    }
}
