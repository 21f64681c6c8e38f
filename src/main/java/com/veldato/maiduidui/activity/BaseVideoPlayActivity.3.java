package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.ad.lad.VideoLShapeAdController;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.controller.vod.VodPlayerUiPluginController;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.EpisodeListAdUiCase;
import com.veldato.maiduidui.uicase.VideoLShapeAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.MddNetLogUploadUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController;
import com.veldato.maiduidui.viewcontroller.NativePatchAdShowController;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;
import com.veldato.maiduidui.viewcontroller.ActionDispatcher;

import app.playback.DensityUtils;
import app.playback.VodNetAnalysisHelper;
import player.pip.PipHelper;
import player.pip.PipMediaControl;
import java.util.List;
import app.util5.LegacySpUtil;
import app.util5.ScreenRotateUtil;
import app.dlna2.PauseAdManager;
import app.dlna2.ScreenCastController;
import app.dlna2.VideoSharePresenter;
import dlna.PauseAdController;

import app.account.MediaSessionController;
import app.account.VodDetailPresenter;

import ad.interstitial.ScreenOrientationController;

import app.callback2.ControllerViewListener;
import app.callback2.VideoPlayerCallbackAdapter;

import ad.log.AdLogger;
import ad.log.AdShowLogTracker;
import app.account.VodPayPresenter;
import app.ui.home.VodTicketAdTaskPanel;
import app.common.DeviceProfile;

/**
 * Abstract base for the video play screen. It also receives episode clicks from the detail episode
 * list, and most fields stay null until initController runs.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity
        implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    public AdLogger tsAdLogController;
    public VodDetailData vodData;
    public MddVideoView videoView;
    public VideoPlayActivityLog activityLog;
    public VodProxyCacheController proxyCacheController;
    public VideoPlayOtherController videoPlayOtherController;
    public final ScreenOrientationController interstitialAdController = new ScreenOrientationController(this);
    public NativePatchAdShowController nativePatchAdShowController;
    public MediaSessionController screenOrientationController = null;
    /**
     * 暂停广告总管理
     */
    public PauseAdManager pauseCenterAdController;
    /**
     * 悬浮广告
     */
    public VideoSusAdController videoSusAdController;
    public VideoSusAdUiCase videoSusAdUiCase = null;
    public AdShowLogTracker videoSusAdLogController;
    public VideoLShapeAdUiCase videoLShapeAdUiCase = null;
    public VideoLShapeAdController videoLShapeAdController;
    /**
     * 插件
     */
    public VodPlayerUiPluginUiCase playerUiPluginUiCase;
    public VodPlayerUiPluginController playerUiPluginController;
    public VodTicketAdTaskPanel vodTicketAdTaskUiCase;
    public VideoTsAdController tsAdController;
    public ScreenRotateUtil screenNewRotateUtil;
    public VideoPlayController videoPlayController;
    public VideoSharePresenter videoCutGifController;
    public ScreenCastController videoDLNAController;
    public ActionDispatcher vodFocusManager = new ActionDispatcher();
    public VideoAdController videoAdController;
    public VodPayPresenter buyVodController;
    public EpisodeListAdUiCase episodeListAdUiCase;
    public VideoLoginController videoLoginController;
    /**
     * 监听动作的回调
     */
    public VideoPlayerCallbackAdapter onVideoViewCallback;
    public final PipHelper.PipModeChecker resetPIPLayoutRunnable = new PipHelper.PipModeChecker(this);
    private final DownLoadCheckOperate downLoadCheckOperate = new DownLoadCheckOperate(this);
    public String vodUuid;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    /**
     * Finishes the activity. Back handling posts it 1000 ms after turning to portrait on fold
     * devices, and onConfigurationChanged removes it, so it fires only if no configuration change
     * arrives within that second.
     */
    private final Runnable toggleScreenToFinishForPadRunnable = new Runnable() {
        @Override
        public void run() {
            BaseVideoPlayActivity.this.finish();
        }
    };
    /**
     * Set once the patch ad has been requested, so initThirdAdParam requests it at most once.
     */
    public boolean isHasRequestPatchAd;
    public boolean isFinishLoadEpisodeInfo;
    public List<String> patchAdPidList;
    /**
     * 画中画功能
     */
    public PipMediaControl pictureInPictureController;
    public MddVideoView.PlayerEventListener onPlayerEventListener;
    public VodDetailPresenter selectEpisodeToCacheViewController;
    public PostDetailController videoHorizontalPostController;

    /**
     * Order matters here: videoView must already be set, videoSusAdUiCase must exist before both
     * videoSusAdController and tsAdController (they share it), and videoPlayOtherController must
     * exist before its danmu and PIP providers are read.
     */
    public void initController() {
        downLoadCheckOperate.setOnOpenVipTipsListener(this::showVipPayView);
        videoLoginController = new VideoLoginController(this);
        videoPlayController = new VideoPlayController(this, vodFocusManager);
        videoPlayController.onCreate(null);
        videoPlayController.setPlayCallback(createVideoPlayControllerCallBack());
        // 购买相关
        buyVodController = createBuyVodController();
        BaseVideoPlayActivity activity = this;
        videoSusAdUiCase = new VideoSusAdUiCase.Builder().withPayProvider(activity::obtainPayManager)
                .withH5ShowCallback(onH5ShowAdCallBack).withRewardCallback(onH5GetRewordCallBack)
                .withScreenCallback(onScreenDirectionCallBack).build(this);
        videoSusAdController = new VideoSusAdController(this, videoSusAdUiCase);
        videoSusAdLogController = new AdShowLogTracker();
        videoLShapeAdUiCase = new VideoLShapeAdUiCase.Builder().build(this);
        videoLShapeAdController = new VideoLShapeAdController(this, videoLShapeAdUiCase);
        videoLShapeAdController.onCreate(null);
        playerUiPluginUiCase = new VodPlayerUiPluginUiCase(this);
        playerUiPluginController = new VodPlayerUiPluginController(this, playerUiPluginUiCase);
        playerUiPluginController.onCreate(null);
        tsAdLogController = new AdLogger();
        tsAdController = new VideoTsAdController(this, videoSusAdUiCase, tsAdLogController);
        tsAdController.onCreate(null);
        proxyCacheController = new VodProxyCacheController(this);
        proxyCacheController.onCreate(null);
        // The provider is read after proxyCacheController.onCreate.
        videoView.setCheckPreVodCacheProvider(proxyCacheController.getCheckPreVodCacheProvider());
        // 爆点 DLNA等
        videoCutGifController = new VideoSharePresenter(this);
        videoCutGifController.onCreate(null);
        videoPlayOtherController = new VideoPlayOtherController(this, downLoadCheckOperate);
        videoPlayOtherController.onCreate(null);
        videoPlayOtherController.setCallback(createVideoOtherControllerCallBack());
        videoView.setDanmuAnimResProvider(videoPlayOtherController.getDanmuAnimResProvider());
        videoDLNAController = new ScreenCastController(this);
        videoDLNAController.onCreate(null);
        videoHorizontalPostController = new PostDetailController(this);
        videoHorizontalPostController.setVisibilityListener(halfPostViewHideOrShowListener);
        videoHorizontalPostController.setPlayingChecker(() -> videoView != null && videoView.isPlaying());

        // screenNewRotateUtil has to be created before it is handed to MediaSessionController.
        createScreenNewRotateUtil();
        screenOrientationController = new MediaSessionController(this, screenNewRotateUtil);
        screenOrientationController.setListener(() -> {
            if (activityLog != null && videoView != null) {
                activityLog.reportFullScreenReturn(vodData, videoView.getTotalPlayTime());
            }
        });
        videoDLNAController.setDlnaListener(screenOrientationController);
        // 暂停广告管理
        pauseCenterAdController = new PauseAdManager();
        // Pause ad components are added in this order: type 1, then the native patch one (only
        // outside youth or visitor mode), then type 0.
        pauseCenterAdController.addComponent(new PauseAdController(this, 1, videoView, onVideoViewCallback));
        if (!UserSession.isYouthOrVisitorMode()) {
            nativePatchAdShowController = new NativePatchAdShowController();
            nativePatchAdShowController.setFallbackVideoId(vodUuid);
            // vodData must be non-null here whenever the user is not in youth or visitor mode.
            nativePatchAdShowController.setFallbackPlatformId(vodData.getPlayingEpisodeNum());
            InfoFlowAdLogController.LogInfoProvider logInfoProvider = videoPlayController.getLogInfoProvider();
            nativePatchAdShowController.setVideoInfo(logInfoProvider);
            pauseCenterAdController.addComponent(nativePatchAdShowController);

            interstitialAdController.setVideoId(vodUuid);
            interstitialAdController.setEpisodeNum(vodData.getPlayingEpisodeNum());
            interstitialAdController.setVideoInfo(logInfoProvider);
            // The interstitial stays disabled at setup; initThirdAdParam refreshes its ids and
            // keeps it disabled.
            interstitialAdController.setShowEnabled(false);
        }
        pauseCenterAdController.addComponent(new PauseAdController(this, 0, videoView, onVideoViewCallback));
        videoView.setPauseCenterAdListener(pauseCenterAdController);
        pauseCenterAdController.attachVideoCallbacks();
        pauseCenterAdController.attachCallbacks();
        pauseCenterAdController.setPauseAdListener(new PauseAdManager.PauseAdListener2() {
            @Override
            public void onShow() {
                if (videoView != null) {
                    videoView.setPauseAdShowing(true);
                }
                if (videoSusAdUiCase != null) {
                    if (!videoSusAdUiCase.isAdVisible()) {
                        return;
                    }
                    videoSusAdUiCase.startAd();
                }
            }

            @Override
            public void onHide(boolean isUserEvent) {
                if (videoView != null) {
                    videoView.setPauseAdShowing(false);
                }
                if (videoSusAdUiCase != null && !isUserEvent) {
                    if (!videoSusAdUiCase.isAdFinished()) {
                        return;
                    }
                    if (videoSusAdUiCase.isAdVisible()) {
                        return;
                    }
                    videoSusAdUiCase.resumeAd();
                }
            }
        });
        pauseCenterAdController.setSizeProvider(pauseAdViewSizeProvider);
        selectEpisodeToCacheViewController = new VodDetailPresenter(this, videoView, downLoadCheckOperate);
        // 画中画功能
        pictureInPictureController = new PipMediaControl(this, videoPlayOtherController.getPipListener(videoView));
        episodeListAdUiCase = new EpisodeListAdUiCase(this);
    }

    /**
     * buyVodController is used without a null check, so initController must have run first.
     */
    public void initData() {
        videoView.setEnableP2pProxy(true);
        videoView.setVodUuid(vodUuid);
        buyVodController.setVodUuid(vodUuid);
        if (videoPlayController != null) {
            videoPlayController.loadVodInfo();
        }
        if (videoPlayOtherController != null) {
            videoPlayOtherController.requestVodInfo();
        }
        if (proxyCacheController != null) {
            proxyCacheController.prepareCache();
        }
    }

    /**
     * Reloads the current video after the ticket reward task ad. Playback is suspended with code
     * 7, exit logs are flushed, and the player is stopped before the data is reloaded. Always
     * returns true.
     */
    public boolean initDataAfterTicketRewardTaskAd() {
        vodSuspend(7, true);
        handleExitLogData();
        videoView.stopPlayback();
        vodData.clearEpisodeIndex();
        // The saved commentCount is kept when rating already equals the playing episode and
        // commentCount is positive. In every other case it takes the current play progress.
        if (vodData.getRating() == vodData.getPlayingEpisodeNum() && vodData.commentCount > 0) {
        } else {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        // rating now matches the playing episode, so a second call for the same episode keeps the
        // progress saved here.
        vodData.setRating(vodData.getPlayingEpisodeNum());
        initData();
        return true;
    }

    /**
     * createPlayer must run before initPlayConfig and the settings calls below. activityLog must
     * be non-null.
     */
    public void initMddPlayer(MddVideoView videoView) {
        videoView.getVideoControllerView().hideLoadingAnim();
        // 播放器初始化
        videoView.createPlayer();
        videoView.setEnableAutoRefreshBufferConfig(true);
        videoView.initPlayConfig();
        videoView.setOnEpisodeListShowListener(createOnEpisodeListShowListener());
        videoView.setShowPlayLog(MddNetLogUploadUtil.Companion.isShowPlayLog());
        videoView.setShowNetSpeed(true);
        videoView.setLimitMenuBtn(UserSession.isVisitorMode());
        videoView.setOnVideoViewCallback(onVideoViewCallback);
        videoView.setOnVideoLogCallback(activityLog.getPlayerEventListener());

        videoView.setShowEpisodeButton(true);
        videoView.setShowDanmuButton(true);
        videoView.setShowLockButton(false);
        videoView.setShowShareButton(false);
        videoView.setShowBackButton(false);
        videoView.setShowCutButton(true);
        videoView.setAdjustCutIconForSkip(true);
        videoView.setOnPlayerEventListener(onPlayerEventListener);
        videoView.setControlDisplayListener(new ControllerViewListener() {
            @Override
            public void onControllerAttached(VideoControllerView controllerView) {
                if (videoSusAdUiCase != null && videoSusAdUiCase.isAdVisible()) {
                    videoSusAdUiCase.postRelayout();
                }
            }

            @Override
            public void onControllerDetached(VideoControllerView controllerView) {
                if (videoSusAdUiCase != null && videoSusAdUiCase.isAdVisible()) {
                    videoSusAdUiCase.postRelayout();
                }
            }

            @Override
            public void onControllerToggle(boolean visible) {
            }
        });
        // This reads the field, not the parameter, so the field must already be set. Danmu is on
        // when the stored value is "0": an unset key defaults to "0" and turns it on, while "1"
        // turns it off.
        this.videoView.getPlayConfig().setDanmuSwitchOn("0".equals(LegacySpUtil.getStringOrDefault("BULLET_SCREEN_ENABLE", "0")));
        // Smart bitrate is used only on non-tablet devices with the feature enabled.
        if (!isTableDevice() && AppInfoModel.isEnableSmartBitrate()) {
            videoView.initSmartBitratePlugin();
        }
        videoView.applyPlayerSettings();
        if (MddVodFreeTimeAnalysisManager.isFreeTimeAnalysisEnabled()) {
            videoView.initFreeTimeAnalysis();
        }
        VodNetAnalysisHelper netAnalysisHelper = videoView.getNetAnalysisHelper();
        if (netAnalysisHelper != null) {
            netAnalysisHelper.setMinSpeed(VodUploadErrorRecordHelper.Companion.getTag());
        }
    }

    /**
     * Called once episode info is loaded. It refreshes the ad ids with the current video and
     * episode and marks the episode info as loaded.
     */
    public void initThirdAdParam() {
        if (interstitialAdController != null) {
            interstitialAdController.setVideoId(vodUuid);
            interstitialAdController.setEpisodeNum(vodData.getPlayingEpisodeNum());
            interstitialAdController.setShowEnabled(false);
        }
        if (nativePatchAdShowController != null) {
            nativePatchAdShowController.setFallbackVideoId(vodUuid);
            nativePatchAdShowController.setFallbackPlatformId(vodData.getPlayingEpisodeNum());
            isFinishLoadEpisodeInfo = true;
            // Needs a non-empty pid list, and the request happens at most once.
            if (!isHasRequestPatchAd && patchAdPidList != null && patchAdPidList.size() > 0) {
                isHasRequestPatchAd = true;
                // The array holds width at index 0 and height at index 1.
                int[] containerSize = getPauseAdContainerSize();
                int containerWidth = containerSize[0];
                int containerHeight = containerSize[1];
                boolean videoViewFullStyle = isVideoViewFullStyle();
                nativePatchAdShowController.setPauseAdContainerSize(containerWidth, containerHeight, videoViewFullStyle);
                // No new request while a pause ad is already showing.
                if (!nativePatchAdShowController.isPauseAdVisible()) {
                    nativePatchAdShowController.requestPatchAd();
                }
            }
        }
    }
    public boolean isHalfVideoPostPlaying() {
        if (videoHorizontalPostController == null) {
            return false;
        }
        return videoHorizontalPostController.isPostVideoPlaying();
    }
    public boolean isMiniFullStyle() {
        if (videoView != null) {
            return videoView.isMiniFullStyle();
        }
        return false;
    }
    public boolean isPostVideoPlaying() {
        if (videoHorizontalPostController != null) {
            return videoHorizontalPostController.isPostVideoPlaying();
        }
        return false;
    }
    /**
     * Returns true when the cache view controller is absent.
     */
    public boolean isSingleVodDownLoad() {
        if (selectEpisodeToCacheViewController != null) {
            return selectEpisodeToCacheViewController.isEnabled();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoSusAdUiCase != null) {
            videoSusAdUiCase.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The suspension ad is always reset first. If its H5 page was open, the end is logged to the
     * ts ad logger or the suspension ad logger, depending on its source.
     */
    @Override
    public void onBackPressed() {
        if (videoSusAdUiCase != null) {
            if (videoSusAdUiCase.isH5Visible()) {
                if (videoSusAdUiCase.isTsSource()) {
                    if (tsAdController != null) {
                        tsAdController.reportCurrentAdLog();
                    }
                } else {
                    videoSusAdLogController.reportDetailEnd(this);
                }
            }
            videoSusAdUiCase.resetToNormal();
        }
        if (videoLShapeAdUiCase != null) {
            boolean isUpdatingLog = false;
            boolean pauseOrExit = true;
            // An L-shape ad playing its hide animation consumes the press.
            if (videoLShapeAdUiCase.wantToAnimHide(isUpdatingLog, pauseOrExit)) {
                return;
            }
        }
        if (isPortraitFromView(this)) {
            // Video orientation 2 goes back to 0 and the press stops here, so the activity does
            // not close.
            if (videoView.getVideoOrientation() == 2) {
                videoView.setVideoOrientation(0);
                videoView.switchOrientation(0);
                updatePortraitView();
            } else {
                if (onChildViewBackPressed()) {
                    return;
                }
                // videoHorizontalPostController is used without a null check here and below, so
                // initController must have run.
                if (videoHorizontalPostController.handleBackPressed()) {
                    return;
                }
                super.onBackPressed();
            }
        } else {
            if (videoHorizontalPostController.handleBackPressed()) {
                return;
            }
            // In multi-window mode the default back handling runs, and the steps below still
            // follow.
            if (DeviceProfile.isInMultiWindow(this)) {
                super.onBackPressed();
            }
            // While a video ad plays, the screen goes back to portrait even when the player is
            // locked or not full screen.
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.setPortraitOrientation(this);
            } else {
                // A locked or non-full-screen player consumes the press without leaving landscape.
                if (videoView.isScreenLocked()) {
                    return;
                }
                if (videoView.isFullScreen() != true) {
                    return;
                }
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.setPortraitOrientation(this);
                // Fold devices schedule a finish 1000 ms later unless a configuration change
                // cancels it first.
                if (DeviceProfile.isFoldDevice()) {
                    removeUiTask(toggleScreenToFinishForPadRunnable);
                    postUiTask(toggleScreenToFinishForPadRunnable, 1000L);
                }
                if (activityLog != null && videoView != null) {
                    activityLog.reportFullScreenReturn(vodData, videoView.getTotalPlayTime());
                }
            }
        }
    }
    /**
     * The full-screen button on the pre-roll ad is routed to the pause click callback.
     */
    public void onClickPreAdFullScreenBtn() {
        if (onVideoViewCallback != null) {
            onVideoViewCallback.onPauseClick();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change cancels the pending finish set up in onBackPressed.
        if (DeviceProfile.isFoldDevice()) {
            removeUiTask(toggleScreenToFinishForPadRunnable);
        }
        //横屏广告显示时，转屏不做处理。
        if (videoLShapeAdUiCase != null) {
            if (videoLShapeAdUiCase.isAdShowing()) {
                videoLShapeAdUiCase.onConfigurationChanged(newConfig);
            }
        }
        if (playerUiPluginUiCase != null) {
            if (playerUiPluginUiCase.isPluginShow()) {
                playerUiPluginUiCase.onConfigurationChanged(newConfig);
            }
        }
        // Ad, plugin and ticket panels get the new configuration before the early returns below.
        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.onConfigurationChanged(newConfig);
        }

        // While the suspension ad is in a small window or the L-shape ad is showing, nothing below
        // runs: orientation, the PIP layout reset and the half-screen report are all skipped.
        if ((videoSusAdUiCase != null) && (videoSusAdUiCase.isSmallWindow()))
            return;

        if ((videoLShapeAdUiCase != null) && (videoLShapeAdUiCase.isAdShowing()))
            return;
        // Portrait maps to video orientation 0 and landscape to 1. Other values leave it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoView.setVideoOrientation(0);
            updatePortraitView();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setVideoOrientation(1);
            updateLandscapeView();
        }
        if (isInPictureInPicture()) {
            if (handler != null) {
                // Replaces any pending PIP layout reset with one 1000 ms later for this
                // configuration, unless the checker already reports a PIP mode change.
                if (!resetPIPLayoutRunnable.isPipModeChanged()) {
                    resetPIPLayoutRunnable.configuration = newConfig;
                    handler.removeCallbacks(resetPIPLayoutRunnable);
                    handler.postDelayed(resetPIPLayoutRunnable, 1000);
                }
            }
        }

        if ((videoSusAdUiCase != null) && (videoSusAdUiCase.isAdVisible()))
            videoSusAdUiCase.postRelayout();

        // Half-screen play is reported only when the new orientation is portrait and the activity
        // is not in picture-in-picture.
        if (!isInPictureInPicture() && (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) { //切换到竖屏播放时，上报一次半屏
            if (activityLog != null) {
                activityLog.reportFullScreenPlay(videoView, vodData, false);
            }
        }
    }
}
