/*
 * Runs the video detail and playback page. One MddVideoView plays the episodes of the
 * VodDetailData kept in a VideoDetailPageViewModel. Controllers built in initController handle
 * pre-roll, pause, suspension, L-shape, TS-insert and interstitial ads, plus payment, login,
 * screen casting, proxy caching, picture-in-picture and play logging. Player callbacks arrive
 * through two inner classes and are fanned out to those controllers: PlayerEventHandler takes view
 * and control events, PlayerListener takes engine events. Reloads (login, purchase, reward,
 * language switch, expired URL) store the episode number with setRating and the resume second in
 * vodData.commentCount, then call initData. Teardown runs through onFinishClear and
 * onDestroyClear, each guarded by its own flag.
 */
package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.controller.ad.lad.VideoLShapeAdController;
import com.veldato.maiduidui.controller.ad.suspension.VideoSusAdController;
import com.veldato.maiduidui.controller.vod.VodPlayerUiPluginController;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.dialog.ResourceShowH5View;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.uicase.EpisodeListAdUiCase;
import com.veldato.maiduidui.uicase.VideoLShapeAdUiCase;
import com.veldato.maiduidui.uicase.VideoPlayOptionViewAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.VodLanguageDialog;
import com.veldato.maiduidui.viewcontroller.NativePatchAdShowController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTsAdController;
import com.veldato.maiduidui.viewcontroller.VodProxyCacheController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.ActionDispatcher;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import player.pip.PipHelper;
import player.pip.PipMediaControl;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;

import app.dlna2.BitrateToastController;
import app.dlna2.VideoSharePresenter;
import app.dlna2.ScreenCastController;
import app.dlna2.PauseAdManager;

import ui.dialog.SystemBarUtils;

import app.account.MediaSessionController;
import app.account.VodDetailPresenter;
import app.account.VodPayPresenter;

import ad.interstitial.ScreenOrientationController;

import app.callback.RangeProvider;

import app.vip.pay.VipTipsTracker;

import app.callback2.VideoPlayerCallbackAdapter;

import app.ui.home.BitrateLimitDialogController;
import app.ui.home.VodTicketAdTaskPanel;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import ad.log.AdLogger;
import ad.log.AdShowLogTracker;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import androidx.lifecycle.ViewModelProviders;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.VideoPlayTracker;
import app.config13.AppConfigManager;
import app.download.dispatch.DownloadDispatcherTask;
import app.event2.LoginEvent;
import app.event.PipEvent;
import app.event.RefreshAllEvent;
import app.event.RefreshEvent2;
import app.pay.PayManager;
import app.playback.VideoTimer;
import app.util5.ClickThrottle;
import app.util5.IoExecutor;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper;
import com.veldato.maiduidui.videoplayer.utils.VodTimingOffManager;
import com.veldato.maiduidui.view.BuyVodPopupView;
import com.veldato.maiduidui.view.VipPayView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.Configuration;
import com.veldato.maiduidui.util.MddNetLogUploadUtil;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController;
import app.common2.DensityUtils;
import app.playback.VodNetAnalysisHelper;
import app.util5.LegacySpUtil;
import app.dlna2.PauseAdController;
import app.callback2.ControllerViewListener;
import app.common.DeviceProfile;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.MddAdVideoPlayerManager;
import com.veldato.maiduidui.core.sdks.lelink.event.PreDlnaSdkSwitchEvent;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;
import com.veldato.maiduidui.videoplayer.view.LeftButtonLimitTipsV2View;
import com.veldato.maiduidui.viewcontroller.cast.ClingCastLogUtil;
import app.event.VodPlayEvent;
import app.event.VodUuidEvent;
import app.event.MarkerEvent;
import app.util5.EventBusHelper;
import app.common2.PermissionHelper;
import plugins.PluginRegistry;
import app.common.ShareManager;
import app.common.TraceRouteLogger;
import app.common.ScreenUtil;
import app.util6.BackStackManager;
import app.playback.PlayerPool;
import app.playback.PlayTimeTracker;
import preview.ImagePreview;
import com.veldato.maiduidui.dialog.VodNetLogPopupWindow;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.http.model.VodPreAdModel;
import diagnose.NetDiagnoser;
import app.event.TypeEvent;
import app.constants2.FlagHolder;
import java.util.Map;
import events.VodTimingOffEvent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.veldato.maiduidui.core.sdks.lelink.event.PlayNextShareVideoEvent;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.model.VodIntentParam;
import com.veldato.maiduidui.receiver.MddAudioActionReceiver;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.view.PadBuyVodPopupView;
import app.event.LoginOutEvent;
import app.event.MinePageConfigEvent;
import app.event.ToggleEvent3;
import app.analytics.ActionCodes;
import app.navigation.MddRouter;
import danmu.render.VipTipsDialog;
import app.callback2.AdViewHost;
import app.callback2.IndexListener;
import app.callback2.VisibilityLockListener;
import app.common.JumpRouter;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.dialog.report.FullScreenReportDialog;
import com.veldato.maiduidui.http.model.AppGuideItemModel;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;
import com.veldato.maiduidui.videoplayer.view.TryWatchMessageView;
import app.playback.DurationHelper;
import ad.shortvideo.pendant.ToastMessage;
import app.config13.TaskReporter;
import danmu.render.DanmuColorManager;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;
import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;
import com.veldato.maiduidui.viewcontroller.MultiEpisodeTabController;
import app.common.EpisodeDownloadUtil;
import ad.shortvideo.pendant.InsertAdScheduler;
import app.callback2.EpisodeListAdViewController;
import app.common.PlayIndexState;
import app.navigation.PageNavigator;
import playback.NetworkUtils;
import com.veldato.maiduidui.model.ShareInfo;
import android.util.Log;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;
import com.veldato.maiduidui.http.model.AdvertModel;
import app.hls.cache.M3u8Utils;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import app.analytics.DeviceInfoUtil;
import pcdn.PcdnTaskInfo;
import app.util5.DeviceInfo;
import app.util5.TraceRouteManager;

/**
 * Abstract base for the phone and pad play pages. Subclasses supply the pay controller, the play
 * and other-controller callbacks, the rotation helper, status-bar handling and the H5 and pay
 * views through the abstract methods near the end. The class also receives episode clicks from the
 * episode list adapter.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    /**
     * Log tag for DebugLog2 output and for the debug lines sent through
     * videoPlayController.logDebug.
     */
    public final String TAG = BaseVideoPlayActivity.class.getSimpleName();
    /**
     * The single player view. Many methods dereference it without a null check, and initController
     * configures it directly, so it must be assigned before pageInit runs.
     */
    public MddVideoView videoView;
    /**
     * Created in initController with the suspension-ad UI case and tsAdLogController. Asked for
     * the inserted TS ad list, start time, preload and gesture hits.
     */
    public VideoTsAdController tsAdController;
    /**
     * Log collector for TS ads, handed to tsAdController when that controller is built.
     */
    public AdLogger tsAdLogController;

    /**
     * Created lazily by initAdController, so every use here checks it for null first.
     */
    public VideoAdController videoAdController;

    /**
     * Built last in initController from the other controller's player callback. Drives entering
     * PiP and PiP state updates.
     */
    public PipMediaControl pictureInPictureController;

    /**
     * Set on the first onDestroyClear call, so that method can be reached from both onDestroy and
     * onPictureInPictureModeChanged without releasing twice.
     */
    private boolean isDestroyClear = false;

    /**
     * Guards onFinishClear. It is set once the PiP report and PiP runnable removal have run, so
     * later calls return at the first check.
     */
    private boolean isFinishClear = false;

    /**
     * True from onStop until the next onResume. onPictureInPictureModeChanged finishes the page
     * when a mode change arrives while it is set.
     */
    private boolean isPageStop = false;

    /**
     * Action type kept for play logs. It starts at 1. The episode-advance paths set 0; replay, PiP
     * looping and retry paths set 5.
     */
    private int logPlayActionType = 1;

    /**
     * Stamped in onStart. onStop subtracts it from the current time to log how many whole seconds
     * the page stayed.
     */
    public long createTime;

    /**
     * Obtained from ViewModelProviders for this activity. Its vodData field is shared by reference
     * as vodData below.
     */
    public VideoDetailPageViewModel pageViewModel;
    /**
     * Filled by createVideoEventListener in preInitViewModel, by default a PlayerListener. Handed
     * to the view in initMddPlayer.
     */
    public MddVideoView.PlayerEventListener onPlayerEventListener;

    /**
     * Same object as pageViewModel.vodData. Through setRating and commentCount it also carries the
     * episode number and resume second between reloads.
     */
    public VodDetailData vodData;
    /**
     * Never null after readIntentParam, which falls back to "". Replaced by
     * handleVodLanguageSwitch when another language version is chosen.
     */
    public String vodUuid;

    /**
     * 控制请求补丁广告的条件
     */
    public boolean isHasRequestPatchAd;
    /**
     * Placement ids for patch ads. initThirdAdParam requests patch ads only when this list is
     * non-null and non-empty.
     */
    public List<String> patchAdPidList;
    /**
     * Read by updateLandscapeView to decide whether the landscape episode list is shown.
     */
    public boolean isShowChoosePlayButton = true;
    /**
     * 标记有没有请求过详情页数据
     */
    public boolean isFinishLoadEpisodeInfo;

    /**
     * Playing state captured at onPause, passed to the suspension ad UI case on the next onResume.
     */
    private boolean beforeOnPauseIsPlaying = false;

    /**
     * Episode-cache presenter. isSingleVodDownLoad reports true while it is missing.
     */
    public VodDetailPresenter selectEpisodeToCacheViewController;
    public VodProxyCacheController proxyCacheController;
    public NativePatchAdShowController nativePatchAdShowController;


    /**
     * Created at the end of initController. refreshEpisodeEndInnerAdConfig reads its hasAds, and
     * PlayerEventHandler.getStateListener returns it.
     */
    public EpisodeListAdUiCase episodeListAdUiCase;

    /**
     * Created in onCreate. It can veto bitrate switches and downloads; checkOrStartDownLoad
     * returns false while it is null.
     */
    public BitrateLimitDialogController vodVipLimitDialogUiCase = null;

    /**
     * Built at field initialisation with this activity, so it is never null. Configured in
     * initController and initThirdAdParam.
     */
    public final ScreenOrientationController interstitialAdController = new ScreenOrientationController(this);

    /**
     * Created in onCreate. The inner callback class reaches it through getOptionViewAdUiCase.
     */
    private VideoPlayOptionViewAdUiCase optionViewAdUiCase;

    /**
     * Created in pageInit together with its panel. Receives login, progress and try-watch click
     * events.
     */
    public VodTicketAdTaskController vodTicketAdTaskController;

    public VodTicketAdTaskPanel vodTicketAdTaskUiCase;

    /**
     * Created in pageInit. handleVodLanguageSwitch, updateLandscapeView and onVodLanguageBtnClick
     * use it without a null check, so pageInit must run before them.
     */
    public VodLanguageDialog vodLanguageDialog;

    public VodPlayerUiPluginController playerUiPluginController;

    public VodPlayerUiPluginUiCase playerUiPluginUiCase;

    public VideoLoginController videoLoginController;

    /**
     * From the abstract createBuyVodController. initData and the bitrate paths use it without a
     * null check.
     */
    public VodPayPresenter buyVodController;

    /**
     * Created on first use by getToastController.
     */
    public BitrateToastController toastController;

    /**
     * Half-screen post panel controller. Its resumePending and closing flags carry play state
     * across pause, resume and panel hide.
     */
    public PostDetailController videoHorizontalPostController;

    public VideoPlayController videoPlayController;

    public VideoPlayOtherController videoPlayOtherController;

    // 进入播放界面的日志
    public VideoPlayActivityLog activityLog;

    /**
     * Assigned by the subclass in createScreenNewRotateUtil. That call happens inside
     * initController, before MediaSessionController is constructed with it.
     */
    public ScreenRotateUtil screenNewRotateUtil;

    /**
     * Built with the rotate helper. Also set as the DLNA listener and used to initialise
     * interstitial ads.
     */
    public MediaSessionController screenOrientationController = null;

    public ScreenCastController videoDLNAController;

    public VideoSharePresenter videoCutGifController;

    /**
     * From createVideoViewCallback, by default a PlayerEventHandler. Also given to the two
     * PauseAdController components.
     */
    public VideoPlayerCallbackAdapter onVideoViewCallback;
    /**
     * Holds up to three pause-ad components, added in a fixed order in initController.
     */
    public PauseAdManager pauseCenterAdController;
    public VideoSusAdController videoSusAdController;
    public VideoSusAdUiCase videoSusAdUiCase = null;

    public AdShowLogTracker videoSusAdLogController;

    public VideoLShapeAdUiCase videoLShapeAdUiCase = null;

    public VideoLShapeAdController videoLShapeAdController;

    /**
     * Children are registered from initAdController and pageInit. notifyReady is sent on pause and
     * dispatch on resume.
     */
    public ActionDispatcher vodFocusManager = new ActionDispatcher();

    /**
     * 检测是否可以开始下载
     */
    private boolean checkOrStartDownLoad() {
        if (vodVipLimitDialogUiCase != null) {
            return vodVipLimitDialogUiCase.checkPlayPermission();
        }
        return false;
    }

    /**
     * Posted one second after a configuration change in PiP. It keeps the latest Configuration in
     * its configuration field.
     */
    public final PipHelper.PipModeChecker resetPIPLayoutRunnable = new PipHelper.PipModeChecker(this);

    /**
     * Shared with VideoPlayOtherController and VodDetailPresenter. initController points its
     * open-VIP listener at showVipPayView.
     */
    private final DownLoadCheckOperate downLoadCheckOperate = new DownLoadCheckOperate(this);

    /**
     * Chooses the target activity for every public startIntent overload: pads open
     * VideoPadPlayActivity, other devices VideoPlayActivity.
     */
    private static Class findTagPageClass() {
        if (isTableDevice()) {
            return VideoPadPlayActivity.class;
        } else {
            return VideoPlayActivity.class;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();

    /**
     * The flag means full screen: true hides the navigation bar directly, false shows the system
     * bars again.
     */
    private void handleSystemBars(boolean show) {
        if (show) {
            SystemBarUtils.hideNavigationBarDirect(this);
        } else {
            SystemBarUtils.showNavigationBars(this);
        }
    }

    /**
     * Posted for one second after a back press leaves full screen on fold devices.
     * onConfigurationChanged removes it, so the page finishes only if no configuration change
     * arrives in that second.
     */
    private final Runnable toggleScreenToFinishForPadRunnable = new Runnable() {
        @Override
        public void run() {
            BaseVideoPlayActivity.this.finish();
        }
    };


    /**
     * Listener for the H5 ad view that the suspension ad UI case opens. Passed in through the
     * builder in initController.
     */
    private ResourceShowH5View.H5AdListener onH5ShowAdCallBack = new ResourceShowH5View.H5AdListener() {
        @Override
        public void onAdLoaded() {
            if (!UserSession.isVodVip()) {
                toPaySuccess();
            }
        }

        @Override
        public void onAdClose(boolean isSuccess, @Nullable VideoSusAdUiCase.AdSource adSource) {
            if (isSuccess && adSource != null) {
                if (adSource.getSource() == VideoSusAdUiCase.Source.TS) {
                    if (tsAdController != null) {
                        tsAdController.reportCurrentAdLog();
                    }
                } else {
                    videoSusAdLogController.reportDetailEnd(context);
                }
            }
            if (!DisplayUtils.isPortrait(BaseVideoPlayActivity.this)) {
                videoView.setVideoOrientation(1);
                videoView.setAdMiniFullStyle(false);
                updateLandscapeView();
            }
        }

        @Override
        public void onAdProgress(int state) {
            if (videoView == null) {
                return;
            }
            switch (state) {
                case 1:
                    if (screenOrientationController != null && screenNewRotateUtil != null) {
                        screenOrientationController.setMuted(true);
                        screenOrientationController.pause();
                    }
                    videoView.setBottomOffset(0);
                    videoView.setLandscapeOverlay(false);
                    break;
                case 0:
                    if (screenOrientationController != null) {
                        screenOrientationController.setMuted(false);
                    }
                    // Resume is skipped once after handleScreenDirection set the flag for a
                    // small-window ad, and the next line consumes the flag.
                    if (screenOrientationController != null && screenNewRotateUtil != null && !isContinueLockScreen) {
                        screenOrientationController.resume();
                    }
                    setContinueLockScreen(false);
                    videoView.setBottomOffset(0);
                    videoView.setLandscapeOverlay(false);
                    break;

                case 2:
                    if (screenOrientationController != null && screenNewRotateUtil != null) {
                        screenOrientationController.setMuted(true);
                        screenOrientationController.pause();
                    }
                    videoView.setBottomOffset(DisplayUtils.dpToPxCompat(context, 15.0F));
                    videoView.setLandscapeOverlay(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onShow() {
            if (!DisplayUtils.isPortrait(BaseVideoPlayActivity.this)) {
                videoView.setVideoOrientation(3);
                videoView.setAdMiniFullStyle(true);

                updateMinification(true);
            }
        }

        @Override
        public void onBack() {
            onBackPressed();
        }
    };

    private JsBridge.H5RewardCallBack onH5GetRewordCallBack = new JsBridge.H5RewardCallBack() {
        @Override
        public void onRewardReceived() {
            if (videoView == null) {
                return;
            }
            videoView.stopPlayback();
            vodData.resetEpisodeIndex();
            if (vodData.getRating() != vodData.getCurrentEpisodeNum() || vodData.commentCount <= 0) {
                vodData.commentCount = videoView.getVideoPlayProgress();
            }
            vodData.setRating(vodData.getCurrentEpisodeNum());
            initData();
        }

    };

    /**
     * One-shot flag set when an H5 direction request arrives while the suspension ad is in its
     * small window. The next state-0 progress callback reads and clears it.
     */
    public boolean isContinueLockScreen = false;

    private JsBridge.ScreenDirectionCallBack onScreenDirectionCallBack = new JsBridge.ScreenDirectionCallBack() {
        @Override
        public boolean handleScreenDirection(int status) {

            if (DisplayUtils.isPortrait(BaseVideoPlayActivity.this)) {
                handleCompulsionPortraitFor(BaseVideoPlayActivity.this, status, false);
                return false;
            }

            if (videoSusAdUiCase != null) {
                if (videoSusAdUiCase.isSmallWindow()) {
                    setContinueLockScreen(true);
                }
                videoSusAdUiCase.resetToNormal();
                DisplayUtils.setAutoOrientation(BaseVideoPlayActivity.this);
                handler.postDelayed(() -> applyScreenDirection(status), 300);
            }
            return true;
        }

        private void applyScreenDirection(int status) {
            handleCompulsionPortraitFor(BaseVideoPlayActivity.this, status, true);
        }
    };

    /**
     * Shows the live notice, then reposts itself every 120 s (1000 × 120 ms).
     * startLoadLiveScrollData schedules the first run after 60 s. The chain stops once
     * onDestroyClear clears the handler and this field.
     */
    private Runnable liveNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            //更新直播的状态
            if (handler != null && videoView != null) {
                videoView.showLiveNotify();
                handler.postDelayed(getLiveNotifyRunnable(BaseVideoPlayActivity.this), 1000 * 120);
            }
        }
    };

    /**
     * In youth or visitor mode, replaces the click handling of six landscape controls with the
     * "unusable" toast: danmu toggle, danmu settings, send danmu, download, cast and share. Each
     * listener also reports the click through the analytics helper.
     */
    private void handlerChildModelClickEvent() {
        View view = findViewById(R.id.danmu_toggle_button_fullscreen_landscape);
        if (view != null && view instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) view;
            toggleButton.setChecked(false);
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Forces the toggle back off, so danmu cannot be switched on from here.
                    buttonView.setChecked(false);
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }

        View settingView = findViewById(R.id.danmu_setting_button_fullscreen_landscape);
        if (settingView != null) {
            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        View mSendDanmuView = findViewById(com.veldato.maiduidui.videoplayer.R.id.send_danmu_entra_layout_landscape);
        if (mSendDanmuView != null) {
            mSendDanmuView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        View mDownLoadView = findViewById(com.veldato.maiduidui.videoplayer.R.id.layout_down_btn);
        if (mDownLoadView != null) {
            mDownLoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        ImageView mCastToTvImgView = (ImageView) findViewById(com.veldato.maiduidui.videoplayer.R.id.to_share_screen_button);
        if (mCastToTvImgView != null) {
            mCastToTvImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        View mToShareScrView = findViewById(com.veldato.maiduidui.videoplayer.R.id.to_share_button);
        if (mToShareScrView != null) {
            mToShareScrView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Status 2 opens the VIP pay view and status 1 opens login; other values only reach the icon
     * step. With showIcon, the current ad source's H5 view reopens 600 ms later without auto-open,
     * reading videoSusAdUiCase when the post runs.
     */
    private void handlerCompulsionPortrait(int status, boolean showIcon) {
        if (status == 2) {
            showVipPayView();
        } else if (status == 1) {
            toLogin();
        }
        if (showIcon) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIconH5View(videoSusAdUiCase.getAdSource(), false);
                }
            }, 600);
        }
    }


    /**
     * Posted 500 ms after a type-0 TypeEvent and cancelled by onResume or a type-1 event. While
     * the post panel is visible it pauses only if the panel says playback should be skipped;
     * otherwise it always pauses without skipping the history save.
     */
    private Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoHorizontalPostController != null && videoHorizontalPostController.isPostVisible()) {
                if (!videoHorizontalPostController.shouldSkipPlay()) {
                    return;
                }
                pauseVideo(false);
            } else {
                pauseVideo(false);
            }
        }
    };

    /**
     * Recovers from an expired play URL. When the multi-episode tab controller still has a next
     * episode it does nothing. Otherwise it logs suspend type 3 and the exit data, then stores a
     * positive resume second from the DLNA device or the player. Finally it stops playback and
     * reloads through initData.
     */
    private void handlerUrlOutTime() {
        if (videoView == null) {
            return;
        }
        if (videoPlayController != null && videoPlayController.getMultiEpisodeTabController().hasNextEpisode()) {
            return;
        }
        vodSuspend(3);
        handleExitLogData();
        vodData.resetEpisodeIndex();
        vodData.setRating(vodData.getCurrentEpisodeNum());
        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            if (MddDlnaManager.getInstance().getTagProgress() > 0) {
                vodData.commentCount = MddDlnaManager.getInstance().getTagProgress();
            }
        } else {
            if (videoView.getVideoPlayProgress() > 0) {
                vodData.commentCount = videoView.getVideoPlayProgress();
            }
        }
        videoView.stopPlayback();
        initData();
    }

    /**
     * Position 1 marks a pick made in the dialog; PlayerEventHandler.onLanguageChanged passes 2
     * instead.
     */
    private VodLanguageDialog.VodLanguageListener onVodLanguageListener = new VodLanguageDialog.VodLanguageListener() {
        @Override
        public void onLanguageSelected(VodLanguageModel model) {
            handleVodLanguageSwitch(model, 1);
        }

    };

    public VodPayPresenter.PayStatusListener mddPaySubmitLogListener = new VodPayPresenter.PayStatusListener() {
        @Override
        public void onStatus(int status) {
            if (buyVodController == null) {
                return;
            }
            if (buyVodController.getTicketGood() == null) {
                return;
            }
            if (buyVodController.getTicketGood().getLocationVodTicketGoods() == null) {
                return;
            }
            String goodId = buyVodController.getTicketGood().getLocationVodTicketGoods().getGoodsUuid();
            if (status == 0) {
                VipTipsTracker.trackVipTipsCancel(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getCurrentEpisodeNum(),
                        2,
                        4,
                        goodId);
            } else if (status == 1) {
                VipTipsTracker.trackVipTipsShow(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getCurrentEpisodeNum(),
                        2,
                        4,
                        goodId);
            } else {
                VipTipsTracker.trackVipTipsSure(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getCurrentEpisodeNum(),
                        2,
                        4,
                        goodId);
            }
        }
    };

    private PostDetailController.VisibilityListener halfPostViewHideOrShowListener = new PostDetailController.VisibilityListener() {
        @Override
        public void hide() {
            DebugLog2.printToConsole(TAG, "半框帖子显示");
            if (videoView.isFullScreen() && !isShowVipPayView()) {
                screenNewRotateUtil.resume();
            }
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                videoAdController.resumeAdVideo(0);
            } else {
                if (!videoHorizontalPostController.closing) {
                    return;
                }
                if (videoView != null) {
                    videoView.resumePlayback();
                }
                videoHorizontalPostController.closing = false;
            }
        }

        @Override
        public void show() {
            screenNewRotateUtil.pauseListener();
            DebugLog2.printToConsole(TAG, "半框帖子隐藏");
        }
    };

    /**
     * One two-element array is reused and returned on every call. Holders see later updates, and
     * the last size (initially 0, 0) stays when videoView is null.
     */
    public RangeProvider pauseAdViewSizeProvider = new RangeProvider() {

        public int[] range = new int[2];

        @Override
        public boolean isFullStyle() {
            return isVideoViewFullStyle();
        }

        @Override
        public int[] getRange() {
            if (videoView != null) {
                range[0] = videoView.getWidth();
                range[1] = videoView.getHeight();
            }
            return range;
        }
    };



    /**
     * Suspend type passed to vodSuspend when the language version changes.
     */
    private static final int videoLanguageSuspend = 3;


    /**
     * Order matters. The view model and vodData come first. The two player callbacks and the
     * activity log are then created so that initMddPlayer and initController can hand them to the
     * view. Finally the codec report is queued on the IO executor.
     */
    private void preInitViewModel() {
        pageViewModel = ViewModelProviders.of(this).get(VideoDetailPageViewModel.class);
        vodData = pageViewModel.vodData;

        onVideoViewCallback = createVideoViewCallback();
        onPlayerEventListener = createVideoEventListener();
        activityLog = new VideoPlayActivityLog(this);

        IoExecutor.getInstance().execute(this::preInitInBackground);
    }

    /**
     * Work that needs no view, kept off the main thread: the one-time codec (H.265) support report,
     * whose codec queries are slow.
     */
    private void preInitInBackground() {
        VideoPlayActivityLog.reportH265Support(this);
    }


    public static boolean isPortraitFromView(Activity contextView) {
        // Pads use the two-argument check with the pad flag; other devices use the plain portrait
        // check.
        return AppInfoModel.isPad() ? DisplayUtils.isPortrait(contextView, AppInfoModel.isPad()) : DisplayUtils.isPortrait(contextView);
    }


    /**
     * Supplier passed to the suspension ad UI builder. It reads buyVodController at call time, so
     * it yields null until that controller exists.
     */
    private PayManager getPayManagerOrNull() {
        if (buyVodController != null) {
            return buyVodController.obtainPayApi();
        }
        return null;
    }


    /**
     * Packs the legacy extras. rCmdId is added only when non-empty. landscapeFlag is stored as
     * enterFullScreen, which readIntentParam treats as full screen only when it equals 1.
     */
    private static void startIntent(Context context, String vodUuid, int redirectVodPlayNum, int redirectVodPlayTime, boolean showEpisodeSheet, boolean scrollToComment, String rCmdId, Class<?> cls, int landscapeFlag) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("vodUuid", vodUuid);
        intent.putExtra("redirectVodPlayNum", redirectVodPlayNum);
        intent.putExtra("redirectVodPlayTime", redirectVodPlayTime);
        intent.putExtra("openEpisodes", showEpisodeSheet);
        intent.putExtra("enterFullScreen", landscapeFlag);
        if (!TextUtils.isEmpty(rCmdId)) {
            intent.putExtra("rCmdId", rCmdId);
        }
        intent.putExtra("comment", scrollToComment);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        if (videoSusAdController != null) {
            videoSusAdController.reset();
        }

        videoPlayController.loadAdData(false);
        videoView.setLoginRequired(false);
        AppConfigManager.getInstance().fetchTraditionalMinePage();

        vodData.resetEpisodeIndex();
        // With no progress yet, play history is cleared so playback starts from the episode's
        // default position.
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
            videoPlayController.playFromHistory();
        }
        if (playerUiPluginUiCase != null)
            playerUiPluginUiCase.onLoginEvent();
        if (vodTicketAdTaskController != null)
            vodTicketAdTaskController.onLoginEvent();
        afterLoginEvent();
    }


    /**
     * In PiP the page loops back to the first episode with action type 5 instead of stopping.
     * Otherwise ads and playback stop. The end-of-episode ad appears after 1500 ms only for a real
     * play end in unlocked full screen.
     */
    public void handlerAllVideoPlayEnd(boolean isPlayEnd) {
        List<VideoEpisode> list = vodData.getEpisodes();
        if (isInPictureInPicture()) {
            if (list != null && list.size() > 0) {
                onEpisodeItemClick(list.get(0));
                setLogPlayActionType(5);
            }
            return;
        }
        if (videoSusAdController != null) {
            videoSusAdController.onStop();
        }
        if (tsAdController != null) {
            tsAdController.onStop();
        }
        videoView.stopPlay();
        if (!isPlayEnd || !videoView.isFullScreen() || videoView.isScreenLocked()) {
            return;
        }
        videoPlayOtherController.showEpisodeAd(1500);
    }

    public void hidePayLayout(View layout, VipPayView vipPayView, BuyVodPopupView buyVodPopupView) {
        // The throttle key "hidePayLayout" is shared with showPayBgAnim and the pad overload, so a
        // second show or hide within 500 ms is dropped. The layout is set to GONE right after
        // starting the 500 ms fade.
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500L) || layout.getVisibility() == View.GONE) {
            return;
        }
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


    /**
     * Common exit report used by stop, completion, language switch, expired URL and retry paths.
     * The play-over report is sent only for first-party content (thirdPartyType 0) with a positive
     * episode number and some played time. Event 5501 and the play report are sent every time.
     */
    public void handleExitLogData() {
        saveStuckRecord();
        if (tsAdController != null) {
            tsAdController.onVideoProgressAd();
        }

        if ((vodData.thirdPartyType == 0)
                && vodData.getCurrentEpisodeNum() > 0
                && videoView.getTotalPlayTime() > 0L){
            if (activityLog != null)
                activityLog.reportVodPlayOver(this, vodData, videoView, null);
        }

        VideoPlayTracker.getInstance(context)
                .addEvent("5501");

        VideoPlayTracker.getInstance(context).reportVideoPlay(
                this,
                "drama_detail_page",
                vodUuid,
                vodData.getCurrentEpisodeNum(),
                getLogExpendJson()
        );
    }



    /**
     * Forwards both flags to the other controller's onPlayProgress, and does nothing before that
     * controller exists.
     */
    public void createLiveTaskSessionId(boolean hasResult,boolean isTimeOn) {
        if (videoPlayOtherController == null) return;
        videoPlayOtherController.onPlayProgress(hasResult,isTimeOn);
    }


    /**
     * Picking the language version already playing only closes the dialog. Otherwise the old
     * version's ads stop, its history and play time are saved, and the switch is logged as
     * "uuid,episode,position,language". The exit is reported with suspend type 3. The new uuid
     * (null becomes "") is then loaded at the same episode number and a carried-over resume
     * second.
     */
    public void handleVodLanguageSwitch(VodLanguageModel vodLanguageModel, int position) {
        if(vodLanguageDialog.isAdded()){
            vodLanguageDialog.dismissAllowingStateLoss();
        }
        if (TextUtils.equals(vodUuid, vodLanguageModel.getVodUuid())) {
            return;
        }
        if (videoSusAdController != null) {
            videoSusAdController.onStop();
        }
        if (tsAdController != null) {
            tsAdController.onStop();
        }
        videoPlayController.savePlayHistory(false);
        videoPlayOtherController.reportPlayTime(true);
        String languageLog = vodUuid + "," + vodData.getCurrentEpisodeNum() + "," + position + "," + vodLanguageModel.getLogLang();
        LogManager.logEvent(context, "drama_detail_page", "language_setting_select", languageLog, LogFormatter.emptyLogRecord());
        vodSuspend(videoLanguageSuspend);
        handleExitLogData();
        String uuid = vodLanguageModel.getVodUuid();
        if (uuid == null) {
            uuid = "";
        }
        vodUuid = uuid;
        videoPlayController.setVodUuid(vodUuid);
        vodData.resetEpisodeIndex();
        vodData.setRating(vodData.getCurrentEpisodeNum());

        // The resume second comes from the DLNA device while casting, otherwise from ms progress.
        // Example: 61,250 ms becomes 61. Zero or negative progress leaves commentCount unchanged.
        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            if (MddDlnaManager.getInstance().getTagProgress() > 0) {
                vodData.commentCount = MddDlnaManager.getInstance().getTagProgress();
            }
        } else if (videoView.getMddTsAdSourceProgressMs() > 0) {
            vodData.commentCount = videoView.getMddTsAdSourceProgressMs() / 1000;
        }
        afterHandleVodLanguageSwitch(vodLanguageModel, position);
        videoView.resetPlayer();

        initData();

        // The ad controller is finished and refreshed for the new uuid, and given the resume
        // second so its ad timing matches.
        if (videoAdController != null) {
            videoAdController.finish(true);
            videoAdController.refresh(vodUuid);
            videoAdController.setPlayHistoryTime(vodData.commentCount);
        }
    }






    /**
     * Returns -1 before the view model has supplied vodData.
     */
    public int getCurrentEpisodeNum() {
        return vodData != null ? vodData.getCurrentEpisodeNum() : -1;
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
                LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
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

    /**
     * Pauses, reports a VIP buy click with the fixed value 16 and the try-watch time, then opens
     * the pay view.
     */
    public void danmuShowVipPay() {
        videoView.pausePlayer();

        activityLog.reportVipBuyClick(
                vodUuid,
                getVodType(),
                vodData.getCurrentEpisodeNum(),
                16,
                videoView.getTryWatchTime());

        showVipPayView();
    }


    /**
     * Maps the content's vod type to a log type id: 0→2, 1→4, 2→3, 3→1, 4→5. Any other type, or no
     * content, gives -1.
     */
    public int getVodTypeID() {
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

    /**
     * Returns -1 when vodData or its content is missing; otherwise the content's own log type.
     */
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
        if (UserSession.isVodVip()) {
            return;
        }
        if (videoView == null) {
            return;
        }
        videoView.resetPlayer();
        vodData.resetEpisodeIndex();
        if (vodData.getRating() != vodData.getCurrentEpisodeNum() || vodData.commentCount <= 0) {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        vodData.setRating(vodData.getCurrentEpisodeNum());
        initData();
        if (videoAdController != null) {
            videoAdController.changeSkipType(SkipAdType.BUY_VIP);
        }
        afterHandlerH5BuyVipEvent();
    }

    /**
     * Unlike the onResume check, this does not need video info or a closed cast dialog. It reads
     * videoView and the post controller without null checks, so it only works after
     * initController.
     */
    public boolean canResumeScreenRotate() {
        // Rotation is allowed only once the player shows its first frame and no pay view,
        // interstitial or post overlay is showing, as onResume checks.
        return videoView.isPlayerReady() && !isShowVipPayView()
                && !interstitialAdController.isAdShowing()
                && !videoHorizontalPostController.isPostVisible();
    }


    /**
     * Without an ad controller, casting is allowed.
     */
    public boolean canShareScreen() {
        if (videoAdController != null) {
            return videoAdController.canShareScreen();
        }
        return true;
    }

    /**
     * Reloads the current episode after a purchase with the same resume rule, then schedules a
     * delayed config request. Users with VOD VIP are skipped.
     */
    public void handleBuyVodSuccess() {
        if (UserSession.isVodVip()) {
            return;
        }
        videoView.resetPlayer();
        vodData.resetEpisodeIndex();
        if (vodData.getRating() != vodData.getCurrentEpisodeNum() || vodData.commentCount <= 0) {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        vodData.setRating(vodData.getCurrentEpisodeNum());
        initData();
        AppConfigManager.getInstance().scheduleDelayedRequest();
    }

    public void handlerUpWatchTaskTime(boolean isVip) {
        if (videoPlayOtherController == null) return;
        videoPlayOtherController.reportPlayTime(isVip);
    }

    /**
     * Player parameter JSON for extended logs, or null before the activity log exists.
     */
    public final String getLogExpendJson() {
        if (activityLog == null) {
            return null;
        }

        return activityLog.buildPlayerParam();
    }

    @Override
    public void finish() {
        VodUploadErrorRecordHelper.checkPlayerStuck(videoView);
        onFinishClear();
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


    /**
     * Opens login and returns false for a guest; returns true for a logged-in user.
     */
    public boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            toLogin();
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowTaskToast() {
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
        if (sacrProcessSec > 0) {
            videoView.setHistoryProgress(sacrProcessSec);
        } else if (videoView.getPlayerProgress() > 0) {
            videoView.setHistoryProgress(videoView.getMddTsAdSourceProgressMs() / 1000);
        }
        vodData.setPlayHistory(null);
        videoView.setCurrentEpisode(episode);
        videoView.play();
        if (videoPlayController != null) {
            videoPlayController.postRefreshDelayed(10000);
        }
    }

    public void initAdController() {
        // Creates the ad controller only once. Finished ads report false and skipped ads report
        // true to the play controller's load step. It needs the post controller and the rotate
        // helper from initController.
        if (videoAdController == null) {
            videoAdController = new VideoAdController(this, videoView, screenNewRotateUtil, vodUuid);
            videoAdController.setPauseAdViewSizeProvider(pauseAdViewSizeProvider);
            videoAdController.setVodAdCallback(new VideoAdController.VodAdCallback() {
                @Override
                public void onAdFinished() {
                    if (videoPlayController != null) {
                        videoPlayController.onVodInfoLoadStepResult(false);
                    }
                }

                @Override
                public void onAdSkipped() {
                    if (videoPlayController != null) {
                        videoPlayController.onVodInfoLoadStepResult(true);
                    }
                }
            });
            getLifecycle().addObserver(videoAdController);
            videoHorizontalPostController.setAdController(videoAdController);
            vodFocusManager.register(videoAdController.getPreAdPLayFocusChild());
        }
    }

    public int[] getPauseAdContainerSize() {
        if (pauseCenterAdController != null) {
            return pauseCenterAdController.getContainerSize();
        }
        // Falls back to zero width and height when no pause ad manager exists.
        return new int[]{0, 0};
    }

    public BitrateToastController getToastController() {
        // Lazily created and started with onCreate(null). Later calls return the same instance,
        // and onDestroyClear destroys it.
        if (toastController == null) {
            toastController = new BitrateToastController(this);
            toastController.onCreate(null);
        }
        return toastController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePicInPicEventBus(PipEvent event) {
        if (!isInPictureInPicture()) {
            return;
        }
        if (event.isPipActive()) {
            if (videoView != null) {
                videoView.setPictureInPictureMode(true);
            }
        }
        if (!event.isProgressKnown()) {
            return;
        }
        if (event.getDuration() != hashCode()) {
            if (activityLog != null) {
                activityLog.reportPipAutoClose(videoView, event.getPosition());
            }
            finish();
        }
    }


    /**
     * Builds every controller in dependency order. The play controller comes before the pay and ad
     * cases. The rotate helper is created before MediaSessionController and the DLNA listener.
     * Pause-ad components are added as type 1, then the native patch ad, then type 0. PiP is built
     * last because it needs the other controller's player callback.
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
        videoSusAdUiCase = new VideoSusAdUiCase.Builder().withPayProvider(activity::getPayManagerOrNull)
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
        videoView.setCheckPreVodCacheProvider(proxyCacheController.getCondition());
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
        pauseCenterAdController.addComponent(new PauseAdController(this, 1, videoView, onVideoViewCallback));
        // Youth and visitor modes get no native patch ad and no interstitial setup.
        // nativePatchAdShowController then stays null, and initThirdAdParam skips it.
        if (!UserSession.isYouthOrVisitorMode()) {
            nativePatchAdShowController = new NativePatchAdShowController();
            nativePatchAdShowController.setFallbackVideoId(vodUuid);
            nativePatchAdShowController.setFallbackPlatformId(vodData.getCurrentEpisodeNum());
            InfoFlowAdLogController.LogInfoProvider logInfoProvider = videoPlayController.getLogInfoProvider();
            nativePatchAdShowController.setVideoInfo(logInfoProvider);
            pauseCenterAdController.addComponent(nativePatchAdShowController);

            interstitialAdController.setVideoId(vodUuid);
            interstitialAdController.setEpisodeNum(vodData.getCurrentEpisodeNum());
            interstitialAdController.setVideoInfo(logInfoProvider);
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
                    videoView.setBgCenterPauseAdVisibleState(true);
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
                    videoView.setBgCenterPauseAdVisibleState(false);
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
        pictureInPictureController = new PipMediaControl(this, videoPlayOtherController.createPlayerCallback(videoView));
        episodeListAdUiCase = new EpisodeListAdUiCase(this);
    }

    /**
     * Entry point for every (re)load. It turns on the P2P proxy, pushes the uuid to the view and
     * the pay controller, then starts the info loads and a cache refresh.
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
            proxyCacheController.scheduleCacheRefresh();
        }
    }

    /**
     * Logs suspend type 7 from the background and reloads the current episode after a ticket
     * reward ad. The resume second is kept only when the episode matches and is positive,
     * otherwise replaced by current progress. This method only ever returns true.
     */
    public boolean initDataAfterTicketRewardTaskAd() {
        vodSuspend(7, true);
        handleExitLogData();
        videoView.stopPlayback();
        vodData.resetEpisodeIndex();
        if (vodData.getRating() == vodData.getCurrentEpisodeNum() && vodData.commentCount > 0) {
        } else {
            vodData.commentCount = videoView.getVideoPlayProgress();
        }
        vodData.setRating(vodData.getCurrentEpisodeNum());
        initData();
        return true;
    }

    /**
     * Creates and configures the player engine on the given view. It needs activityLog and
     * onVideoViewCallback from preInitViewModel. The danmu switch and smart bitrate steps use the
     * videoView field.
     */
    public void initMddPlayer(MddVideoView videoView) {
        videoView.getVideoControllerView().stopLoadingAnim();
        // 播放器初始化
        videoView.createVideoPlayer();
        videoView.setEnableAutoRefreshBufferConfig(true);
        videoView.initPlayConfig();
        videoView.setOnEpisodeListShowListener(createOnEpisodeListShowListener());
        videoView.setShowPlayLog(MddNetLogUploadUtil.Companion.getEnabled());
        videoView.setShowNetSpeed(true);
        videoView.setLimitMenuBtn(UserSession.isVisitorMode());
        videoView.setOnVideoViewCallback(onVideoViewCallback);
        videoView.setOnVideoLogCallback(activityLog.getPlayerEventListener());

        videoView.setShowEpisodeButton(true);
        videoView.setDanmuSwitchVisible(true);
        videoView.setShowLockButton(false);
        videoView.getVideoControllerView().setShareLayoutVisible(false);
        videoView.getVideoControllerView().setBackButtonVisible(false);
        videoView.setVideoEditEnable(true);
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
        // Danmu is on when the stored setting is missing or equals "0".
        this.videoView.getPlayConfig().setDanmuSwitchOn("0".equals(LegacySpUtil.getStringOrDefault("BULLET_SCREEN_ENABLE", "0")));
        // The smart-bitrate plugin is set up only on non-pad devices with the app flag enabled.
        if (!isTableDevice() && AppInfoModel.isEnableSmartBitrate()) {
            videoView.initSmartBitratePlugin();
        }
        videoView.applyPlayerSettings();
        if (MddVodFreeTimeAnalysisManager.isEnabled()) {
            videoView.initFreeTimeAnalysis();
        }
        VodNetAnalysisHelper netAnalysisHelper = videoView.getNetAnalysisHelper();
        if (netAnalysisHelper != null) {
            netAnalysisHelper.setMinSpeed(VodUploadErrorRecordHelper.Companion.getMIN_STUCK_TIME());
        }
    }

    /**
     * Runs when episode info is ready and refreshes the ids the third-party ads report. Patch ads
     * are requested at most once, through isHasRequestPatchAd, and only with a non-empty placement
     * list. The request is sized to the pause-ad container and the current full style. A visible
     * pause ad skips the load, but the one-time flag is still set.
     */
    public void initThirdAdParam() {
        if (interstitialAdController != null) {
            interstitialAdController.setVideoId(vodUuid);
            interstitialAdController.setEpisodeNum(vodData.getCurrentEpisodeNum());
            interstitialAdController.setShowEnabled(false);
        }
        if (nativePatchAdShowController != null) {
            nativePatchAdShowController.setFallbackVideoId(vodUuid);
            nativePatchAdShowController.setFallbackPlatformId(vodData.getCurrentEpisodeNum());
            isFinishLoadEpisodeInfo = true;
            if (!isHasRequestPatchAd && patchAdPidList != null && patchAdPidList.size() > 0) {
                isHasRequestPatchAd = true;
                int[] containerSize = getPauseAdContainerSize();
                int containerWidth = containerSize[0];
                int containerHeight = containerSize[1];
                boolean videoViewFullStyle = isVideoViewFullStyle();
                nativePatchAdShowController.setPauseAdContainerSize(containerWidth, containerHeight, videoViewFullStyle);
                if (!nativePatchAdShowController.isPauseAdVisible()) {
                    nativePatchAdShowController.loadAds();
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
            // Reads the mini full style flag straight from the controller view; false when there
            // is no player view.
            return videoView.getVideoControllerView().adMiniFullStyle;
        }
        return false;
    }
    public boolean isPostVideoPlaying() {
        if (videoHorizontalPostController != null) {
            return videoHorizontalPostController.isPostVideoPlaying();
        }
        return false;
    }
    public boolean isSingleVodDownLoad() {
        if (selectEpisodeToCacheViewController != null) {
            return selectEpisodeToCacheViewController.isEnabled();
        }
        // With no episode-cache presenter, single-episode download counts as enabled.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the suspension ad UI case handle results from screens it opened.
        if (videoSusAdUiCase != null) {
            videoSusAdUiCase.onActivityResult(requestCode, resultCode, data);
        }
    }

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
            if (videoLShapeAdUiCase.wantToAnimHide(isUpdatingLog, pauseOrExit)) {
                return;
            }
        }
        // In portrait, orientation 2 (the full-screen toggle from onPauseClick) returns to 0.
        // Otherwise the subclass, then the post panel, may consume back before the default
        // handling.
        if (isPortraitFromView(this)) {
            if (videoView.getVideoOrientation() == 2) {
                videoView.setVideoOrientation(0);
                videoView.syncOrientation();
                updatePortraitView();
            } else {
                if (onChildViewBackPressed()) {
                    return;
                }
                if (videoHorizontalPostController.onBackPressed()) {
                    return;
                }
                super.onBackPressed();
            }
        } else {
            if (videoHorizontalPostController.onBackPressed()) {
                return;
            }
            // In multi-window the default back runs and the landscape steps below still run.
            if (DeviceProfile.isInMultiWindow(this)) {
                super.onBackPressed();
            }
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.setPortraitOrientation(this);
            } else {
                // A locked screen or a non-full-screen player ignores back in landscape.
                if (videoView.isScreenLocked()) {
                    return;
                }
                if (videoView.isFullScreen() != true) {
                    return;
                }
                // Flags the orientation change for the rotate helper, then forces portrait. Fold
                // devices also finish after one second unless a configuration change arrives
                // first.
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.setPortraitOrientation(this);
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
    public void onClickPreAdFullScreenBtn() {
        // With the default callback this reaches PlayerEventHandler.onPauseClick, which toggles
        // the full-screen orientation.
        if (onVideoViewCallback != null) {
            onVideoViewCallback.onPauseClick();
        }
    }
    /**
     * The L-shape ad, player plugin and ticket panel get the new configuration first. A
     * small-window suspension ad or a showing L-shape ad then stops further handling, which skips
     * the layout switch, the PiP relayout and the half-screen report.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
        if (vodTicketAdTaskUiCase != null) {
            vodTicketAdTaskUiCase.onConfigurationChanged(newConfig);
        }

        if ((videoSusAdUiCase != null) && (videoSusAdUiCase.isSmallWindow()))
            return;

        if ((videoLShapeAdUiCase != null) && (videoLShapeAdUiCase.isAdShowing()))
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoView.setVideoOrientation(0);
            updatePortraitView();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setVideoOrientation(1);
            updateLandscapeView();
        }
        // In PiP, the layout reset is rescheduled for one second later, replacing any pending one,
        // unless the helper says the PiP mode itself changed.
        if (isInPictureInPicture()) {
            if (handler != null) {
                if (!resetPIPLayoutRunnable.isPipModeChanged()) {
                    resetPIPLayoutRunnable.configuration = newConfig;
                    handler.removeCallbacks(resetPIPLayoutRunnable);
                    handler.postDelayed(resetPIPLayoutRunnable, 1000);
                }
            }
        }

        if ((videoSusAdUiCase != null) && (videoSusAdUiCase.isAdVisible()))
            videoSusAdUiCase.postRelayout();

        if (!isInPictureInPicture() && (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) { //切换到竖屏播放时，上报一次半屏
            if (activityLog != null) {
                activityLog.reportFullScreenPlay(videoView, vodData, false);
            }
        }
    }



    /**
     * After super.onCreate: the view model and callbacks are built, left-button tips are cleared,
     * the VIP-limit controller is created, the player buffer limit is disabled, the option ad case
     * is created, and the screen is kept on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate, so the proxy cache plugin, player type, cleared
        // player pool and stopped free-time ticks are in place before the base class setup runs.
        PluginRegistry.Companion.loadProxyCacheSdk();
        MddAdVideoPlayerManager.initPlayerType(AppInfoModel.isUseVodMddPlayer());
        PlayerPool.getInstance().clearAll();
        if (!UserSession.isVisitorMode()){
            PluginRegistry.Companion.loadPcdnSdk();
        }
        MddVodFreeTimeAnalysisManager.stopTicks();
        super.onCreate(savedInstanceState);
        preInitViewModel();
        LeftButtonLimitTipsV2View.Companion.clearAll();

        vodVipLimitDialogUiCase = new BitrateLimitDialogController(this);
        MddPlayerBufferLimitHelper.Companion.setBufferLimitEnabled(false);

        optionViewAdUiCase = new VideoPlayOptionViewAdUiCase(this);
        keepScreenOn(true);

    }

    @Override
    public void onDestroy() {
        VodUploadErrorRecordHelper.checkPlayerStuck(videoView);
        onDestroyClear();
        super.onDestroy();
        ClingCastLogUtil.Companion.requestFlush();
    }

    /**
     * Releases the player, all controllers and the handler. Setting handler to null makes later
     * null-checked posts no-ops. EventBus is unregistered and PiP is exited.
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
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (DeviceProfile.isFoldDevice()) {
            this.removeUiTask(toggleScreenToFinishForPadRunnable);
        }
        VideoPlayTracker.getInstance(context).setFlushListener(null);
        VideoPlayTracker.getInstance(context).release();
        EventBusHelper.unregister(this);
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
        // Clears all activity-log timers before new episode info loads.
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
    public void onFreeTimeCacheRefreshEvent(VodPlayEvent event) {
        if (proxyCacheController != null) {
            proxyCacheController.onVodPlayEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTimePreDownEvent(VodUuidEvent event) {
        if (proxyCacheController != null) {
            proxyCacheController.onVodUuidEvent(event);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (videoPlayOtherController != null)
            videoPlayOtherController.clearDanmuAnimCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            beforeOnPauseIsPlaying = videoView.isPlaying();
        }

        // resumeAd shows a hidden ad again; a pause refreshes only one that is showing.
        if (videoSusAdUiCase != null && videoSusAdUiCase.isAdVisible()) {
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
        // Stores whether to resume later, as read by refreshVideoPlayStatus and resumeVideo.
        videoHorizontalPostController.resumePending = videoView.isPlaying();
        DebugLog2.printToConsole(TAG, "暂停播放逻辑:" + videoHorizontalPostController.resumePending);
        if (videoView != null) {
            videoView.setIsViewInBackground(true);
        }
        // While the photo pager of a post is on top, the player is not treated as in the
        // background.
        if (videoHorizontalPostController.isPhotoPagerTop()) {
            //图片详情界面显示时允许后台播放
            videoView.setIsViewInBackground(false);
        }
        // Suspend type 3 is logged from the background unless an image preview is showing.
        if (!ImagePreview.isShowing()) {
            vodSuspend(3, true);
        }
        handlerPausePlayFocus();
        interstitialAdController.onPagePause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        boolean isPipMode = PipHelper.isVideoPipActive(this);
        if (isInPictureInPictureMode) {
            if (videoSusAdUiCase != null) {
                videoSusAdUiCase.closeAd();
            }
        }
        if (isPageStop) {
            finish();
            onDestroyClear();
        }
        if (!isPageStop) {
            if (activityLog != null && vodData != null) {
                if (isPipMode) {
                    activityLog.startPipTimer();
                    activityLog.reportPipVodSuccess();
                } else {
                    activityLog.stopPipTimer();
                    activityLog.reportPipVodPlay(this, vodData, PlayTimeTracker.findForView(videoView));
                    videoView.restoreLayoutSize(0);
                    PlayerPool.getInstance().clearAll();
                }
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        videoView.setPictureInPictureMode(isPipMode);
        if (pictureInPictureController != null) {
            pictureInPictureController.onPipConfigChanged(isPipMode, newConfig);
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

        if (activityLog != null)
            activityLog.reportUserExit(0);

        if (videoSusAdController != null) {
            videoSusAdController.onStop();
        }

        if (tsAdController != null) {
            tsAdController.onStop();
        }
        if (videoPlayController != null) {
            videoPlayController.playEpisode(data);
        }
        if (activityLog != null)
            activityLog.resetPlayTime();

        MddVodFreeTimeAnalysisManager.stopTicks();

    }

    /**
     * Runs on finish. In PiP it reports suspend type 4 and saves the total play time. It then logs
     * exit 1, posts a MarkerEvent, clears the share callback, re-allows orientation and logs
     * suspend type 4. EventBus and trace route state are released, and the ad player manager is
     * destroyed.
     */
    public void onFinishClear() {
        if (isFinishClear) return;
        MddVodFreeTimeAnalysisManager.stopTicks();
        AppInfoModel.onPictureInPictureModeChanged(false);
        if (isInPictureInPicture()) {
            if (activityLog != null) {
                if (videoView != null) {
                    activityLog.reportPipSuspend(4, videoView, vodData);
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

        EventBusHelper.postEvent(new MarkerEvent());
        ShareManager.getInstance().clearShareCallback();
        ScreenUtil.isOrientationAllowed = true;
        vodSuspend(4, true);
        EventBusHelper.unregister(this);
        TraceRouteLogger.getInstance().clearIgnored();
        MddAdVideoPlayerManager.destroy();
        ClingCastLogUtil.Companion.requestFlush();
    }

    @Override
    public void onPreBackPressed() {
        // Reports page quit before the back handling runs.
        super.onPreBackPressed();
        if (videoPlayController != null){
            videoPlayController.reportPageQuit();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111001 is handled. It passes whether all requested permissions were
        // granted to the controller's screenshot call.
        if (requestCode != 111001) {
            return;
        }
        if (videoPlayController == null) return;
        MddVideoView mMddVideoView = getVideoView();
        if (mMddVideoView != null) {
            VideoControllerView videoViewC = mMddVideoView.getVideoControllerView();
            if (videoViewC != null) {
                boolean permiss = PermissionHelper.INSTANCE.areAllPermissionsGranted(this, permissions);
                videoViewC.takeScreenshot(permiss);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VodTimingOffManager.setModeValue(hashCode());
        isPageStop = false;
        boolean isInPictureInPicture = AppInfoModel.isInPictureInPicture();
        if (isInPictureInPicture) {
           PipEvent.sender.postProgress(1, hashCode());
        } else {
            BackStackManager.getInstance().finishOtherVideoPlay(this);
        }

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

        // An expired play URL shows a placeholder toast and goes through handlerUrlOutTime.
        if (videoPlayController != null && videoPlayController.isSignExpired()) {
            ToastUtils.showPlaceholder(context, "URL过期，重新刷新");
            handlerUrlOutTime();
        }

        MddApplication.getApp().setLastTime();

        //旋转屏幕的控制
        if (videoView != null && videoView.getVideoInfo() != null
                && videoView.isPlayerReady() && !isShowVipPayView() && !interstitialAdController.isAdShowing()
                && !videoHorizontalPostController.isPostVisible()) {

            if (videoDLNAController == null || !videoDLNAController.isDialogShowing()) {
                screenNewRotateUtil.resume();
            }
        }

        // Sends dispatch to the focus children, then tells the suspension ad case whether the
        // video was playing before the pause.
        handlerResumePlayFocus();
        if (videoSusAdUiCase != null && videoView != null) {
            videoSusAdUiCase.onPlayerVisibilityChanged(beforeOnPauseIsPlaying);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }

        createTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        VodTimingOffManager.cancelIfMode(hashCode());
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
            videoPlayController.onVideoStop();
            videoPlayController.savePlayHistory(false);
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
        long enterTime = System.currentTimeMillis() - createTime;
        String oper = String.format("%s,%s,%s", (int) (enterTime / 1000), vodUuid, getVodType());
        LogManager.logEvent(context, "drama_detail_page", "page_stay", oper, LogFormatter.emptyLogRecord());

        videoView.onActivityStop();
    }

    public void onVodDownloadBtnClick() {
        // Youth and visitor modes only see the toast. The download click is logged with "-1",
        // where PlayerEventHandler.isCasting logs "1". The cache page opens only when
        // checkOrStartDownLoad allows it.
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        String oper = LogFormatter.joinObjects5(vodUuid, vodData.getCurrentEpisodeNum(), "-1", vodData.isCurrentEpisodeFreeLimit() ? "1" : "0", vodData.getCurrentEpisodeUuid());

        LogManager.logEventWithExtra(context, "drama_detail_page", "vod_download_btn_click", oper, LogFormatter.emptyLogRecord(), this.getLogExpendJson());
        if (!this.checkOrStartDownLoad()) {
            return;
        }
        SelectEpisodeToCacheActivity.startIntent(context, vodUuid, vodData.getCurrentEpisodeNum(), buyVodController.getRetryCount());
    }

    /////////////////////////////////////////////////////////////////////////////////////抽取//////////////////////////////////////////////////////////////////////
    public void setPauseAdContainerSize() {
        // Asks the pause-ad manager to re-read its container size.
        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vodTimingOffEvent(VodTimingOffEvent vodTimingOffEvent) {
        if (this.videoPlayOtherController != null) {
            this.videoPlayOtherController.showTimingOffTip();
        }
    }




    public void refreshEpisodeEndInnerAdConfig() {
        if (this.videoView != null && this.vodData != null && this.episodeListAdUiCase != null) {
            // The end-episode router is on when the vod has a promotion route or the episode list has ads.
            // Nothing changes if any of the three objects is still null.
            this.videoView.setConfigEndEpisodeRouter(this.vodData.hasPromotionItem() || this.episodeListAdUiCase.hasAds());
        }
    }


    public void onVodLanguageBtnClick(List<VodLanguageModel> list) {
        // Does nothing while the dialog is already shown. The enter log ends with ",1";
        // onCloseClick logs the same event ending with ",2".
        if (this.vodLanguageDialog.isCheckIsShow()) {
            return;
        }
        this.vodLanguageDialog.setVodMultiLangEntries(this.vodUuid, list);
        this.vodLanguageDialog.show(getSupportFragmentManager());
        String vodUuid = this.vodUuid + "," + this.vodData.getCurrentEpisodeNum() + ",1";
        LogManager.logEvent(this.context, "drama_detail_page", "language_setting_enter", vodUuid, LogFormatter.emptyLogRecord());
    }

    /**
     * 当前 Activity 获取或失去焦点时触发
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog2.printToConsole(this.TAG, "onWindowFocusChanged:" + hasFocus);
        if (this.videoAdController != null) {
            // Passes window focus changes to the ad controller.
            this.videoAdController.onWindowFocusChanged(hasFocus);
        }

    }



    /////////////////////////////////////////////////////////////////////////////////////logic//////////////////////////////////////////////////////////////////////

    public void pageInit() {
        NetDiagnoser.enabled = false;
        initController();
        EventBusHelper.register(this);
        this.vodFocusManager.register(this.videoPlayController.getMddPlayerAction());
        this.vodFocusManager.register(this.videoPlayController.getDlnaAction());
        this.vodFocusManager.register(this.videoHorizontalPostController.getHandler());
        this.vodLanguageDialog = new VodLanguageDialog();
        this.vodLanguageDialog.setOnVodLanguageListener(this.onVodLanguageListener);

        if (!UserSession.isVodVip() && AppConfigManager.getInstance().isTransformPending()) {
            AppConfigManager.getInstance().fetchTraditionalMinePage();
        }

        if (UserSession.isYouthOrVisitorMode()) {
            handlerChildModelClickEvent();
        }

        VideoPlayTracker.getInstance(context).setFlushListener(new VideoPlayTracker.OnFlushListener() {
            @Override
            public void onFlush() {
                VideoPlayTracker.getInstance(context).reportVideoPlay(context, "drama_detail_page", vodUuid, vodData.getCurrentEpisodeNum(), getLogExpendJson());


            }
        });

        vodTicketAdTaskUiCase = new VodTicketAdTaskPanel(this);
        vodTicketAdTaskController = new VodTicketAdTaskController(this, vodTicketAdTaskUiCase);
        vodTicketAdTaskController.onCreate(null);

    }

    /**
     * Acts only while the video is playing and the play controller exists. Ad-driven callers pass
     * true to skip the history save and keep rotation listening. Suspend type 2 is logged whenever
     * the pause happens.
     */
    public void pauseVideo(boolean skipRecord) {
        MddVideoView mddVideoView = this.videoView;
        if (mddVideoView != null && mddVideoView.isPlaying() && this.videoPlayController != null) {
            if (!skipRecord) {
                this.videoPlayController.savePlayHistory(false);
            }
            this.videoView.pausePlayer();
            vodSuspend(2);
            if (!skipRecord) {
                this.screenNewRotateUtil.pauseListener();
            }
        }
    }

    /**
     * Copies launch extras into vodData. vodUuid falls back to "". redirectVodPlayNum goes to
     * setRating and redirectVodPlayTime to commentCount, both defaulting to 0. enterFullScreen
     * counts only when it equals 1.
     */
    public void readIntentParam() {
        String stringExtra = getIntent().getStringExtra("vodUuid");
        vodUuid = stringExtra != null ? stringExtra : "";
        this.vodData.title = getIntent().getStringExtra("rCmdId");
        this.vodData.setPlayingEpisodeUuid(getIntent().getStringExtra("nextEpisodeUuid"));
        this.vodData.startEpisodeUuid = this.vodData.getPlayingEpisodeUuid();
        this.vodData.setLocked(getIntent().getBooleanExtra("redirectNextNum", false));
        this.vodData.setRating(getIntent().getIntExtra("redirectVodPlayNum", 0));
        this.vodData.commentCount = getIntent().getIntExtra("redirectVodPlayTime", 0);
        this.vodData.isLoading = getIntent().getBooleanExtra("openEpisodes", false);
        this.vodData.isFavorite = getIntent().getBooleanExtra("comment", false);
        this.vodData.isPlayingOnline = getIntent().getIntExtra("enterFullScreen", 0) == 1;
        // 预设弹幕列表
        this.vodData.setRedirectUrls(getIntent().getStringArrayListExtra("presetBarrageList"));
        this.vodData.setStartPosition(getIntent().getLongExtra("taskUuid", 0L));
    }

    public void setVodPreAdToController(Map<String, List<VodPreAdModel>> map) {
        if (this.videoAdController != null) {
            this.videoAdController.setVodPreAdModelMap(map);
        }
    }

    public void refreshVodTicketRewardTaskAd(VideoEpisode videoEpisode) {
        if (this.vodTicketAdTaskController != null) {
            this.vodTicketAdTaskController.refreshVodTicketRewardTaskAd(videoEpisode);
        }
    }

    public void setVodInsertAdToController(Map<String, List<VodPreAdModel>> map) {
        if (this.videoAdController != null) {
            this.videoAdController.setVodInsertAdModelMap(map);
        }
    }

    /**
     * Re-runs ad setup after AB config changes. Interstitial ads initialise only on phones outside
     * youth and visitor modes.
     */
    public void refreshVideoAbTest() {
        if (this.videoAdController != null) {
            this.videoAdController.refreshVideoAbTest();
        }

        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.showPatchAd(this);
        }
        if (!UserSession.isYouthOrVisitorMode() && !isTableDevice() && this.interstitialAdController != null) {
            this.interstitialAdController.initAd(this.screenOrientationController);
        }
        if (this.optionViewAdUiCase != null) {
            this.optionViewAdUiCase.resetViewModel();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoPlayStatus(TypeEvent event) {

        // 若为画中画模式，不处理
        if(isInPictureInPicture()){
            return;
        }


        if (event.getType() == 1) {
            // For type 1, a playing ad is resumed only while the page is resumed, and content is
            // left untouched.
            if (this.videoAdController != null && this.videoAdController.isAdPlaying()) {
                if (isResume) {
                    this.videoAdController.resumeAdVideo(0);
                }
                return;
            }

            if (this.handler != null) {
                this.handler.removeCallbacks(this.pauseRunnable);
            }
            // Content resumes only if it was playing at the last pause and the visible post panel
            // allows auto-play.
            if (!this.videoHorizontalPostController.resumePending) {
                return;
            }
            if (this.videoHorizontalPostController.isPostVisible() && this.videoHorizontalPostController.shouldAutoPlay()) {
                resumeVideo();
            }
        } else if (event.getType() == 0) {
            if (this.videoAdController != null && this.videoAdController.isAdPlaying()) {
                this.videoAdController.pauseAdVideo();
            }
            if (this.videoView != null) {
                // For type 0 the playing state is recorded. A playing video is kept out of
                // background mode until the delayed pauseRunnable decides.
                this.videoHorizontalPostController.resumePending = this.videoView.isPlaying();
                if (this.videoHorizontalPostController.resumePending) {
                    this.videoView.setIsViewInBackground(false);
                }
                vodSuspend(3, true);
            }
            if (this.handler != null) {
                this.handler.removeCallbacks(this.pauseRunnable);
                this.handler.postDelayed(this.pauseRunnable, 500L);
            }
        } else if (event.getType() == 2) {
            this.videoHorizontalPostController.onStatusRefresh();
        }
    }

    public void removeTagInsertAdDataFromDLNA() {
        if (this.videoAdController != null) {
            this.videoAdController.removeTagInsertAdDataFromDLNA();
        }
    }


    /**
     * Shows the top back button in portrait only. Playback resumes when not casting and
     * resumePending is set. Rotation resumes under the same conditions as onResume, minus the
     * interstitial and cast-dialog checks.
     */
    public void resumeVideo() {


        if (isPortraitFromView(this)) {
            showTopBackButton(true);
        } else {
            showTopBackButton(false);
        }

        if (!MddDlnaManager.getInstance().hasDLNADevice() && this.videoView != null && this.videoHorizontalPostController.resumePending) {
            this.videoView.resumePlayback();
        }
        if (this.videoView != null && this.videoView.getVideoInfo() != null && this.videoView.isPlayerReady() && !isShowVipPayView() && !this.videoHorizontalPostController.isPostVisible()) {
            this.screenNewRotateUtil.resume();
        }
    }

    public void saveStuckRecord() {
        // Skipped while the play URL is expired, since the reload path handles that case.
        if (this.videoPlayController == null || !this.videoPlayController.isSignExpired()) {
            if (this.videoPlayOtherController != null) {
                this.videoPlayOtherController.recordErrorEnd(this.videoView);
            }
        }
    }

    public void setIsViewInBackground(boolean inBackground) {
        if (this.videoView != null) {
            this.videoView.setIsViewInBackground(inBackground);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////action//////////////////////////////////////////////////////////////////////
    public void setMddPauseAdData(int adType, List<VodPauseAdModel> list) {
        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.updatePatchAds(list, adType);
        }
    }

    /**
     * Keeps the ad controller informed of every requested orientation.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        if (this.videoAdController != null) {
            this.videoAdController.setRequestedOrientation(requestedOrientation);
        }
    }

    public void showIconH5View(VideoSusAdUiCase.AdSource adSource, boolean autoOpen) {
        // Copies the log data for this source before the subclass opens the H5 dialog.
        if (this.videoSusAdLogController != null) {
            this.videoSusAdLogController.copyLogForSource(adSource);
        }
        openH5AdDialog(adSource, autoOpen);
    }

    /**
     * Phones only. It runs on the UI thread so it can be called from other threads, and picks the
     * ad type from current progress before showing or loading.
     */
    public void showInterstitialAd() {
        if (!isTableDevice()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseVideoPlayActivity.this.interstitialAdController.setAdType(BaseVideoPlayActivity.this.getVideoView().getVideoPlayProgress());
                    BaseVideoPlayActivity.this.interstitialAdController.showAdOrLoad();
                }
            });
        }
    }

    public void showPayBgAnim(final View view) {
        // Shares the "hidePayLayout" throttle with hidePayLayout. An already visible view is left
        // alone; otherwise it fades in over 500 ms.
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500L)) {
            return;
        }
        if(view.getVisibility() == View.VISIBLE){
            return;
        }
        view.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    public void showTestFromLongClick() {
        new VodNetLogPopupWindow(this).showAtCenter(getRootView());
    }

    public void showTestUrlDialog() {
        if (this.videoPlayController != null && this.videoView != null) {
            this.videoPlayController.showPlayerInfoDialog(this.videoView);
        }
    }

    public void startLoadLiveScrollData() {
        // Restarts the live-notice chain: the first run comes 60 s from now, later runs every 120
        // s.
        if (this.handler != null && this.liveNotifyRunnable != null) {
            this.handler.removeCallbacks(this.liveNotifyRunnable);
            this.handler.postDelayed(this.liveNotifyRunnable, 60000L);
        }
    }

    public void testRestart() {
        // Restarts the player at its current progress.
        if (this.videoView != null) {
            this.videoView.setHistoryProgress(this.videoView.getPlayerProgress());
            this.videoView.replayPlayer();
        }
    }

    public void toH5VodActivity() {
        // Does nothing when the episode list is missing or the stored index is outside it.
        // Otherwise it plays that episode as if clicked.
        List<VideoEpisode> episodes = this.vodData.getEpisodes();
        if (episodes == null || this.vodData.getEpisodeIndex() < 0 || this.vodData.getEpisodeIndex() >= episodes.size()) {
            return;
        }
        VideoEpisode episode = episodes.get(this.vodData.getEpisodeIndex());
        if (episode != null) {
            onEpisodeItemClick(episode);
        }
    }

    public void toLogin() {
        if (this.videoLoginController != null) {
            this.videoLoginController.toLogin(null);
        }
    }

    public boolean toShareScreen(boolean fromUser) {
        // Delegates to the callback's onInterceptSeek, which in PlayerEventHandler starts screen
        // casting.
        if (this.onVideoViewCallback != null) {
            return this.onVideoViewCallback.onInterceptSeek(fromUser);
        }
        return false;
    }

    /**
     * Tells the player about any change in its bounds while in the minified layout.
     */
    private final View.OnLayoutChangeListener minificationLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (BaseVideoPlayActivity.this.videoView == null) {
                return;
            }
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                BaseVideoPlayActivity.this.videoView.onConfigurationSizeChanged();
            }
        }
    };

    /**
     * Shrunken ad layout. The listener is removed before being added so it is never attached
     * twice. Pause ad and plugins are hidden, full screen is applied outside PiP, and almost every
     * control is hidden except the bottom progress. The controller is shown again only when
     * isPortraitPlay is true.
     */
    public void updateMinification(boolean isPortraitPlay) {
        if (this.videoView == null) {
            return;
        }
        this.videoView.removeOnLayoutChangeListener(this.minificationLayoutListener);
        this.videoView.addOnLayoutChangeListener(this.minificationLayoutListener);
        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.hidePauseAd();
        }
        if (this.playerUiPluginUiCase != null) {
            this.playerUiPluginUiCase.closePlugin();
        }
        this.videoView.getVideoControllerView().hideController();
        if (!isInPictureInPicture()) {
            // Window flags and system bars are left alone in picture-in-picture.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            handleSystemBars(true);
        }
        this.setStatusBarHolderVisiable(false);
        FlagHolder.enabled = UserSession.isLoggedIn();
        this.videoView.getVideoControllerView().setBackButtonVisible(false);
        this.videoView.setShowFullScreenButton(false);
        this.videoView.getVideoControllerView().setPicInPicVisible(false);
        this.videoView.setEpisodeListVisible(false);
        this.videoView.setShowEpisodeButton(false);
        this.videoView.setShowSpeedButton(false);
        this.videoView.setBitrateVisible(false);
        this.videoView.getVideoControllerView().setDanmuFullscreenVisible(false);
        this.videoView.setShowBottomProgress(true);
        this.videoView.getVideoControllerView().setTitleContainerVisible(false);
        this.videoView.setShowNextButton(false);
        this.videoView.setShowRotateButton(false);
        this.videoView.setShowMoreButton(false);
        this.videoView.getVideoControllerView().setLanguageButtonVisible(false);
        this.videoView.getVideoControllerView().refreshIconStyle();
        this.videoView.requestLayout();
        if (isPortraitPlay) {
            this.videoView.getVideoControllerView().showController(true);
        }
    }

    /**
     * Half-screen layout: leaves full screen outside PiP, shows the status bar holder, tells the
     * ad controller, and keeps back, full-screen, rotate and more buttons. The controller is then
     * shown.
     */
    public void updatePortraitView() {
        this.videoView.getVideoControllerView().hideController();
        if (!isInPictureInPicture()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            handleSystemBars(false);
        }
        setStatusBarHolderVisiable(true);
        if (this.videoAdController != null) {
            this.videoAdController.updatePortraitView(false);
        }
        this.videoView.getVideoControllerView().setBackButtonVisible(true);
        this.videoView.setShowFullScreenButton(true);
        this.videoView.getVideoControllerView().setPicInPicVisible(false);
        this.videoView.setEpisodeListVisible(false);
        this.videoView.setShowEpisodeButton(false);
        this.videoView.setShowSpeedButton(false);
        this.videoView.setBitrateVisible(false);
        this.videoView.getVideoControllerView().setDanmuFullscreenVisible(false);
        this.videoView.setShowBottomProgress(false);
        this.videoView.setShowNextButton(false);
        this.videoView.setShowRotateButton(true);
        this.videoView.setShowMoreButton(true);
        this.videoView.getVideoControllerView().setLanguageButtonVisible(false);
        this.videoView.getVideoControllerView().refreshIconStyle();
        this.videoView.requestLayout();
        this.videoView.getVideoControllerView().showController(true);
    }

    public void videoPlayNext() {
        videoPlayNext(true);
    }

    /**
     * Needs the view, its media player and the activity log. Seeks (type 1) and pauses before the
     * player has started (type 2) skip the speed report. Every call that passes the first check
     * reports play progress.
     */
    public void vodSuspend(int type, boolean fromBackground) {
        if (this.videoView != null && this.videoView.getMediaPlayer() != null && this.activityLog != null) {
            boolean pausedBeforeStart = type == 2 && !this.videoView.getMediaPlayer().hasStarted();
            if (type != 1 && !pausedBeforeStart) {
                this.activityLog.reportSpeedPlay("vodSuspend", type, isFinished);
                this.activityLog.recordPlayStateDelayed("vodSuspendStart", 0, 100L);
            }
            this.activityLog.reportPlayProgress(type, fromBackground, this.videoView, this.vodData, isFinished);
        }
    }

    public void updateLandscapeView() {
        updateLandscapeView(true);
    }

    /**
     * Full-screen landscape layout. The episode list follows isShowChoosePlayButton, the rotate
     * button appears only on pads, and an open language dialog is dismissed. The controller is
     * shown when isPortraitPlay is true.
     */
    public void updateLandscapeView(boolean isPortraitPlay) {
        this.videoView.getVideoControllerView().hideController();
        if(!isInPictureInPicture()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            handleSystemBars(true);
        }
        setStatusBarHolderVisiable(false);
        if (this.videoAdController != null) {
            this.videoAdController.updateLandscapeView(false);
        }
        FlagHolder.enabled = UserSession.isLoggedIn();
        if (this.videoPlayController != null) {
            this.videoPlayController.updateVideoPlayable();
        }
        if (this.isShowChoosePlayButton) {
            this.videoView.setEpisodeListVisible(true);
        } else {
            this.videoView.setEpisodeListVisible(false);
        }

        

        this.videoView.setShowEpisodeButton(true);
        this.videoView.setShowSpeedButton(true);
        this.videoView.setBitrateVisible(true);
        this.videoView.getVideoControllerView().setBackButtonVisible(true);
        this.videoView.setShowFullScreenButton(false);
        this.videoView.setShowMoreButton(true);
        this.videoView.getVideoControllerView().setLanguageButtonVisible(true);
        this.videoView.getVideoControllerView().setDanmuFullscreenVisible(true);
        this.videoView.setShowBottomProgress(true);
        this.videoView.getVideoControllerView().setTitleContainerVisible(true);
        this.videoView.setShowNextButton(true);
        this.videoView.setShowRotateButton(isTableDevice());
        this.videoView.getVideoControllerView().refreshIconStyle();
        this.videoView.requestLayout();

        if (this.vodLanguageDialog.isAdded()) {
            this.vodLanguageDialog.dismissAllowingStateLoss();
        }
        if (isPortraitPlay) {
            this.videoView.getVideoControllerView().showController(true);
        }
    }


    public VideoPlayController getVideoPlayController() {
        return videoPlayController;
    }

    public void videoPlayNext(boolean isAutoPlay) {
        // Timing-off blocks auto-advance, and an empty list does nothing. Event 5504 is then
        // logged.
        if (videoPlayOtherController != null && videoPlayOtherController.isTimingOffOn()) {
            return;
        }
        List<VideoEpisode> videoEpisodes = vodData.getEpisodes();
        if (videoEpisodes == null || videoEpisodes.size() <= 0) {
            return;
        }
        VideoPlayTracker.getInstance(this).addEvent("5504");
        // With several episode tabs the controller gets the first chance (it runs the end-of-all
        // handling itself when its tabs are done); only if it declines does the flat-list scan
        // below run.
        if (vodData.hasMultiEpisodeTabs()) {
            if (videoPlayController != null && videoPlayController.getMultiEpisodeTabController()
                    .playNextEpisode(() -> handlerAllVideoPlayEnd(isAutoPlay))
                    != MultiEpisodeTabController.PlayNextResult.NOT_HANDLED) {
                setLogPlayActionType(0);
                return;
            }
        }

        // Index 0 doubles as "no next": the next index is at least 1. Example with 5 episodes:
        // playing index 2 gives 3. Playing index 4, or none marked playing, leaves 0 and ends
        // playback.
        int nextEpisodeIndex = 0;
        int endEpisodeIndex = videoEpisodes.size() - 1;
        for (int i = 0; i < videoEpisodes.size(); i++) {
            if (videoEpisodes.get(i).isPlaying() &&
                    i < endEpisodeIndex) {
                nextEpisodeIndex = i + 1;
                break;
            }
        }
        if (nextEpisodeIndex == 0) {
            handlerAllVideoPlayEnd(isAutoPlay);
            return;
        }
        // Plays the next episode with action type 0 and reports leaving DLNA playback.
        onEpisodeItemClick(videoEpisodes.get(nextEpisodeIndex));
        setLogPlayActionType(0);
        if (videoDLNAController != null) {
            videoDLNAController.reportDlnaQuit();
        }
    }

    public int getVodType(boolean returnShortVodType) {
        // Short-vod tabs report the log type for content type 3 when asked; otherwise the
        // content's own type.
        if (returnShortVodType && vodData != null &&
                VodDetailData.MultiTabType.SHORT_VOD == vodData.getTabType()) {
            return VideoContentModel.getMddLogType(3);
        } else {
            return getVodType();
        }
    }

    public void vodSuspend(int type) {
        vodSuspend(type, false);
    }

    public static void startIntent(Context context, VodIntentParam intentParam) {
        startIntent(context, intentParam, findTagPageClass());
    }

    /**
     * Only non-null extras are added, plus rCmdId when non-empty and taskUuid when not 0. Missing
     * keys fall back to readIntentParam's defaults.
     */
    private static void startIntent(Context context, VodIntentParam intentParam, Class tagClass) {
        Intent intent = new Intent(context, tagClass);
        if (intentParam.vodUuid != null) {
            intent.putExtra("vodUuid", intentParam.vodUuid);
        }
        if (intentParam.redirectVodPlayNum != null) {
            intent.putExtra("redirectVodPlayNum", intentParam.redirectVodPlayNum);
        }
        if (intentParam.redirectVodPlayTime != null) {
            intent.putExtra("redirectVodPlayTime", intentParam.redirectVodPlayTime);
        }
        if (intentParam.openEpisodes != null) {
            intent.putExtra("openEpisodes", intentParam.openEpisodes);
        }
        if (intentParam.nextEpisodeUuid != null) {
            intent.putExtra("nextEpisodeUuid", intentParam.nextEpisodeUuid);
        }
        if (!TextUtils.isEmpty(intentParam.rCmdId)) {
            intent.putExtra("rCmdId", intentParam.rCmdId);
        }
        if (intentParam.isShowComment != null) {
            intent.putExtra("comment", intentParam.isShowComment);
        }
        if (intentParam.redirectNextNum != null) {
            intent.putExtra("redirectNextNum", intentParam.redirectNextNum);
        }
        if (intentParam.taskUuid != 0) {
            intent.putExtra("taskUuid", intentParam.taskUuid);
        }
        if (intentParam.presetBarrageList != null) {
            intent.putStringArrayListExtra("presetBarrageList", intentParam.presetBarrageList);
        }
        context.startActivity(intent);
    }


    /**
     * Pad version of hidePayLayout. It uses the same throttle key and 500 ms fade and hides the
     * pad buy popup.
     */
    public void hidePayLayout(View viewAd, VipPayView vipPayView, PadBuyVodPopupView padBuyPop) {
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500)) {
            return;
        }
        if (viewAd.getVisibility() == View.GONE) {
            return;
        }
        viewAd.clearAnimation();
        Animation hideAction = new AlphaAnimation(1.0f, 0.0f);
        hideAction.setDuration(500);

        viewAd.startAnimation(hideAction);
        viewAd.setVisibility(View.GONE);

        if (padBuyPop != null && padBuyPop.isShowing()) {
            padBuyPop.hidePopup();
        }
        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
        }
    }

    /**
     * vodType is passed through as landscapeFlag and stored under enterFullScreen.
     */
    public static void startIntent(Context context, String vodUuid, int redirectVodEpisodeNumber,
                                   int redirectVodPlayTime, boolean openEpisodes, boolean showComment, String rCmdId, int vodType) {
        startIntent(context, vodUuid, redirectVodEpisodeNumber, redirectVodPlayTime, openEpisodes, showComment, rCmdId,
                findTagPageClass(), vodType);
    }

    /**
     * Passes 0 as landscapeFlag, so the page does not open in full screen.
     */
    public static void startIntent(Context context, String vodUuid, int redirectVodEpisodeNumber,
                                   int redirectVodPlayTime, boolean openEpisodes, boolean showComment, String rCmdId) {
        startIntent(context, vodUuid, redirectVodEpisodeNumber, redirectVodPlayTime, openEpisodes, showComment, rCmdId,
                findTagPageClass(), 0);
    }

    private static boolean isTableDevice() {
        return AppInfoModel.isPad();
    }

    /**
     * Returns true when the subclass consumed a portrait back press.
     */
    public abstract boolean onChildViewBackPressed();

    public MddVideoView.PlayerEventListener createVideoEventListener() {
        return new PlayerListener();
    }

    public abstract VodPayPresenter createBuyVodController();

    public abstract VideoPlayController.VideoPlayCallback createVideoPlayControllerCallBack();

    public abstract VideoPlayOtherController.PlayOtherCallback createVideoOtherControllerCallBack();

    /**
     * Must assign screenNewRotateUtil. initController calls it before building
     * MediaSessionController and before any rotation use.
     */
    public abstract void createScreenNewRotateUtil();


    @Override
    public boolean canTaskToastBreak() {
        return false;
    }

    /**
     * Overridable. The default handler reads and drives this activity's fields directly.
     */
    public VideoPlayerCallbackAdapter createVideoViewCallback() {
        return new PlayerEventHandler();
    }

    // Static accessors to private members of this activity
    public static Runnable getLiveNotifyRunnable(BaseVideoPlayActivity activity) {
        return activity.liveNotifyRunnable;
    }

    public static VideoPlayOptionViewAdUiCase getOptionViewAdUiCase(BaseVideoPlayActivity activity) {
        return activity.optionViewAdUiCase;
    }

    public static boolean checkOrStartDownLoadFor(BaseVideoPlayActivity activity) {
        return activity.checkOrStartDownLoad();
    }

    public boolean isPreCacheProxyPlaying() {
        return proxyCacheController != null && proxyCacheController.isPlayingFromProxyCache();
    }

    public boolean isPreDownTaskFinish(String taskUuid) {
        return proxyCacheController != null && proxyCacheController.isEpisodeCacheFinished(taskUuid);
    }

    public boolean isUserDownCacheTask(String taskUuid) {
        return proxyCacheController != null && proxyCacheController.needsDownload(taskUuid);
    }

    public static void handleUrlOutTimeFor(BaseVideoPlayActivity activity) {
        activity.handlerUrlOutTime();
    }

    public static void handleCompulsionPortraitFor(BaseVideoPlayActivity activity, int currentStatus, boolean isFullStyle) {
        activity.handlerCompulsionPortrait(currentStatus, isFullStyle);
    }

    public static boolean isPadDevice() {
        return isTableDevice();
    }

    /**
     * Full style means the page is in landscape.
     */
    public boolean isVideoViewFullStyle() {
        return !isPortraitFromView(context);
    }

    /**
     * 剧集列表显示监听
     */
    public VisibilityLockListener createOnEpisodeListShowListener() {
        return null;
    }

    /**
     * Subclass shows the status bar holder when passed true and hides it when passed false.
     */
    public abstract void setStatusBarHolderVisiable(boolean isFull);

    public boolean isH5AdDialogShow() {
        return false;
    }

    public boolean isLShapeAdViewShow() {
        return false;
    }

    public abstract View getSusAdH5FullBg();

    public abstract ResourceShowH5View getResourceH5View();

    public abstract void openH5AdDialog(VideoSusAdUiCase.AdSource source, boolean useTimeTips);

    public abstract void showNoneDataStyle(int type);

    public abstract void showVipPayView();

    public abstract void showVipPayView(boolean fullScreen);

    public abstract void showBuyVodPopupView(GetVodTicketGoodModel ticketGoodModel);

    public abstract void toOpenAdPayVip();

    public abstract void toPaySuccess();

    public abstract void afterHandlerH5BuyVipEvent();


    /**
     * Base pages never report a pay view. Subclasses override this so rotation stays off while one
     * shows.
     */
    public boolean isShowVipPayView() {
        return false;
    }

    /**
     * Called on each onResume once the splash check passes.
     */
    public abstract void refreshUserDuibi();

    public void refreshVodTabData() {
    }

    public void setCommentNum(int commentNum) {
    }

    public void updateVideoEpisodeListView() {
    }

    public void smoothScrollToPosition(int position) {
    }

    public void updateCurrentEpisodeNum() {

    }

    public void showTopBackButton(boolean isShowBackButton) {

    }

    public void showThirdSourceCover(boolean isShow, String coverUrl) {

    }

    public void afterHandleVodLanguageSwitch(VodLanguageModel languageModel, int position) {

    }

    public void setWebTabAdData(VodWebTabAdModel vodWebTabAdModel, String activityInfo) {

    }

    /**
     * Default player UI callback. Most handlers either log an event or forward to a controller.
     * callbacks holds the danmu VIP dialog, created on first use.
     */
    public class PlayerEventHandler extends VideoPlayerCallbackAdapter {
        public VipTipsDialog tipsDialog;

        @Override
        public void onAdContainerReady(int viewId, FrameLayout container,
                                       AdViewHost adHost, IndexListener indexListener) {
            if (BaseVideoPlayActivity.getOptionViewAdUiCase(BaseVideoPlayActivity.this) != null) {
                BaseVideoPlayActivity.getOptionViewAdUiCase(BaseVideoPlayActivity.this).showAd(viewId, container, adHost, indexListener);
            }
        }


        @Override
        public boolean onKeyIntercept(int keyCode) {
            if (keyCode > 0 && isInPictureInPicture()) {
                handlePicInPicEventBus(new PipEvent(true, true, 2, -1));
                return true;
            }
            if (!UserSession.isLoggedIn() || !UserSession.isVodVip()) {
                pictureInPictureController.setStartAction();
                return true;
            }
            return false;
        }

        @Override
        public void onPatchShow(VodPatchModel vodPatchModel) {
            if (vodPatchModel == null) {
                return;
            }
            String objectData = TextUtils.isEmpty(vodPatchModel.getObjectData()) ? "-1" : vodPatchModel.getObjectData();
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(vodPatchModel.getMddUrl(), vodPatchModel.getRedirectType(),
                    objectData);
            String statEventValue = LogFormatter.joinObjects6(vodPatchModel.getUuid(), routeLogInfo.getRouteId(),
                    routeLogInfo.getLogValue(), vodUuid, vodPatchModel.getRequestLogId(),
                    vodPatchModel.getExperimentalGroupUuid());
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(vodPatchModel.getExperimentalGroupName())) {
                jsonBuilder.putText("experimental_group_name", vodPatchModel.getExperimentalGroupName());
            }
            LogManager.recordLogDetail(context, "drama_detail_page", "vod_popup_click", statEventValue,
                    LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                            vodPatchModel.getResourceId()), jsonBuilder.toString());
            LogValueJsonData valueJsonData = new LogValueJsonData().setPositionId(vodPatchModel.getResourceId());
            LogManager.recordBaseLog("drama_detail_page", "click", LogFormatter.createLogLabel(context, 6).setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo)).setFirstActionTypeToV2(0).setSecondActionTypeToV2(16).putParam0("advert_id", vodPatchModel.getUuid()).putParam1("target_type", routeLogInfo.getRouteId()).putParam2("target_id", routeLogInfo.getLogValue()).putParam3("current_media_id", vodUuid).putParam4("is_unique_id", vodPatchModel.getRequestLogId()).putParam5("experimental_group_id", vodPatchModel.getExperimentalGroupUuid()).putData("experimental_group_name", vodPatchModel.getExperimentalGroupName()), valueJsonData, LogFormatter.createLogDetail(context));

            JumpRouter.openVodPatch(context, vodPatchModel);
        }

        @Override
        public boolean handleViewClick(View view) {
            if (videoPlayOtherController != null) {
                return videoPlayOtherController.onNextClick(view);
            }
            return false;
        }


        @Override
        public void onDescriptionChanged(String description, String shortTitle) {
            String eventValue = vodUuid + "," + vodData.getCurrentEpisodeNum() + "," + shortTitle;
            String labelTwo = LogFormatter.joinStrings7Padded("-1", description, "-1", "-1", "-1",
                    ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_page", "save_local_btn_click", eventValue, labelTwo);
        }

        @Override
        public void onTitleChanged(String tabName, String shortTitle) {
            String code = LogFormatter.joinObjects6("-1", shortTitle, "-1", "-1", "-1",
                    ActionCodes.CODE_STATUS_20);
            LogManager.reportEvent(context, "cut_page", "tab_click", tabName, code);
        }

        @Override
        public void onEditorOpen(EditorParam param) {
            if (videoCutGifController != null) {
                videoCutGifController.uploadSourceFile(param);
            }
        }

        @Override
        public void onEditorClose(EditorParam param) {
            if (videoCutGifController != null) {
                videoCutGifController.uploadCutVideoGif(param);
            }
        }

        @Override
        public void onUploadFinished(EditorParam param, UploadCutVideoGifResultModel uploadResponseBean) {
            if (videoCutGifController != null) {
                videoCutGifController.startShare(param, uploadResponseBean);
            }
        }

        @Override
        public void onLockClick() {
            if(activityLog!=null)
                activityLog.reportDmSetClick();
        }

        @Override
        public void onDanmuItemClick(DanmuModel danmuModel) {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.sendDanmu(danmuModel);
            }
        }

        @Override
        public void onControllerShown() {
            if(activityLog!=null)
                activityLog.reportBitrateSwitchTipsClick(videoView,vodData);
        }


        @Override
        public void onControllerHidden() {
            if(activityLog!=null)
                activityLog.reportPlayCellShow(videoView,vodData);
        }

        @Override
        public void onSeekAction(int duration) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
            } else {
                buyVodController.payRefresh();
            }

        }

        @Override
        public void onRecommendShow() {
            String label = LogFormatter.joinObjects7("12", "-1", "-1", "3", "-1",
                    ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_vod_close",
                    vodUuid + "," + vodData.getCurrentEpisodeNum(), label);
        }

        @Override
        public void onVolumeChanged(int volume) {
            super.onVolumeChanged(volume);
            videoPlayOtherController.showReportDialog();
        }

        @Override
        public void onPlaybackFinished() {
            if (!UserSession.isLoggedIn()) {
                toLogin();
            } else {
                videoView.onLoginCheckPassed();

            }
        }



        public VipTipsDialog callbacks;

        @Override
        public void onBitrateSwitch(MddBitrateModel mddBitrate, boolean changed) {
            if (mddBitrate == null) {
                return;
            }
            int vodType = (vodData.getVideoContent() != null ? vodData.getVideoContent().getVodType() : 0);
            if (changed) {
                TaskReporter.getInstance().useDefinition(vodUuid, vodType, mddBitrate.toBitrateDigitP());
            }
        }

        @Override
        public void onProgressSeek(int position) {
            activityLog.reportVipBuyClick(vodUuid, getVodType(), vodData.getCurrentEpisodeNum(), position, videoView.getTryWatchTime());
            boolean isNotLimitedExclusive = TryWatchMessageView.isSVipExclusiveState(position);
            showVipPayView(isNotLimitedExclusive);
        }

        @Override
        public void onShareClick() {
            super.onShareClick();

            if (activityLog != null && vodData != null) {
                String log = activityLog.buildVodStatusParam(videoView, vodData);
                activityLog.reportPipVodClick(log);
            }


            pictureInPictureController.enterPip();

        }


        @Override
        public void onShareClick2() {
            super.onShareClick2();
            if (playerUiPluginUiCase != null) {
                playerUiPluginUiCase.closePlugin();
            }

        }

        @Override
        public void onSubtitleShow() {
            if (videoSusAdController != null) {
                videoSusAdController.onStop();
            }
            if (tsAdController != null) {
                tsAdController.onStop();
            }
            String logValue = vodUuid + "," + vodData.getCurrentEpisodeNum() + "," + videoView.getVideoPlayDuration();
            LogManager.logEvent(context, "drama_detail_page", "vod_view_over", logValue, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onSubtitleHide() {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
                return;
            }
            if (vodTicketAdTaskController != null) {
                vodTicketAdTaskController.onTryWatchVodTicketAdClick();
            }
        }

        @Override
        public boolean isFullscreen() {
            if (videoAdController != null) {
                return videoAdController.isAdLimitUnLock();
            }
            return super.isFullscreen();
        }

        @Override
        public boolean onVideoGesture(MddVideoView view, float xPercent, float yPercent) {
            if (tsAdController != null) {
                return tsAdController.tryTriggerAtPosition(view, xPercent, yPercent);
            }

            return false;
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

            MddVideoPlayer player = videoView.getMediaPlayer();
            if (player != null) {
                player.setVolumeFilter(isLoading ? 1 : 0);
            }

        }

        @Override
        public void onTipShow(String tips, int duration) {
            if (getToastController() != null) {
                getToastController().clearQueue();
                getToastController().enqueueTip(ToastMessage.createWithText(1, tips));
                getToastController().showNextTip();
            }
        }

        @Override
        public void onBufferStart() {

            if (activityLog != null) {
                activityLog.resetPlayState();
                activityLog.recordPlayStateDelayed("iframe", 0, 500L);
            }

            // A ready player on a long-video segment counts as preload and skips the start-play
            // report.
            boolean preLoad = videoView.isPlayerReady() && DurationHelper.companion.isLongVideo(videoView.getCurrentSegTag());
            if (activityLog != null && !preLoad) {
                activityLog.reportVodStartPlay(vodData, 0);
            }

            if (videoPlayController != null) {
                videoPlayController.resetPlayState();
            }
            if (videoAdController != null) {
                videoAdController.onPlayerReceiveFirstFrame();
            }


            startLoadLiveScrollData();
            if (videoPlayOtherController != null) {
                videoPlayOtherController.onPauseCallback();
                videoPlayOtherController.onPlayProgress(false, true);
            }
            if (activityLog != null) {
                activityLog.reportPlayerStartPerformance(videoView);
            }
            if (null != playerUiPluginController) {
                playerUiPluginController.resumePluginsFromLogin();
            }
        }

        @Override
        public boolean canShowNext() {
            if (videoView == null || videoView.getVideoEpisode() == null) {
                return false;
            }
            MddVideoPlayer player = videoView.getMediaPlayer();
            if (player == null) {
                return false;
            }
            VideoInfo info = videoView.getVideoInfo();
            if (info == null) {
                return false;
            }
            VideoEpisode episode = videoView.getVideoEpisode();

            if (videoView.getTryWatchStatus() > 0) {
                return episode.canShowWatermark();
            }

            int lastRateType = info.getLastRateType();
            String url = player.getPlayUrl();
            // A URL not starting with "http" (https also starts with it) takes the local path.
            // With lastRateType -1 the plain check runs, otherwise the rate-specific one.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                if (lastRateType == -1) {
                    return episode.canShowWatermark();
                }
                return episode.canShowWatermark("", lastRateType);
            }

            // Encode types 1 and 2 use the rate-specific check; other types use the plain check.
            int encodeType = episode.getVideoEncodeType();
            if (encodeType == 2) {
                return episode.canShowWatermark("", lastRateType);
            }
            if (encodeType == 1) {
                return episode.canShowWatermark("", lastRateType);
            }
            return episode.canShowWatermark();
        }

        @Override
        public void onPatchClick(VodPatchModel patch) {
            if (null == patch) {
                return;
            }
            if (activityLog != null) {
                activityLog.reportPatchPopupShow(vodData, patch);
            }
        }

        @Override
        public void onMoreClick() {
            if (!UserSession.isLoggedIn()) {
                toLogin();
                return;
            }

            videoView.showDanmuSendDialog();

        }

        @Override
        public void onReplayClick() {
            if (activityLog != null) {
                activityLog.reportDmSetDefaultClick();
            }

        }

        @Override
        public void onRecommendLoaded(final VodRecommendModel vodRecommend) {
            String log = LogFormatter.joinObjects3(vodRecommend.getUuid(), vodUuid, vodData.getCurrentEpisodeNum());
            String value = LogFormatter.joinStrings7Padded(vodRecommend.getLogPosID(), "-1", String.valueOf(vodRecommend.getPosition() + 1), "3"
                    , "-1", ActionCodes.CODE_UNKNOWN, vodRecommend.getMetaData());
            LogManager.logEvent(context, "drama_detail_page", "", log, value);

            LogManager.recordBaseLog("drama_detail_page", "click", LogFormatter.createLogLabel(context, 3)
                            .putParam0("target_media_id", vodRecommend.getUuid())
                            .putParam1("current_media_id", vodUuid)
                            .putParam2("", vodData.getCurrentEpisodeNum())
                            .putData("target_type", vodRecommend.getRouterLogId())
                            .putData("target_id", vodRecommend.getUuid())
                            .setFirstActionTypeToV2(0).setSecondActionTypeToV2(23)
                            .cancelMergeRecommendField(),
                    LogFormatter.createLogValue(context)
                            .setPosId("10")
                            .setSeq(vodRecommend.getPosition() + 1)
                            .setModuleId("3")
                            .setRcmdId(vodRecommend.getMetaData()),
                    LogFormatter.createLogDetail(context));

            if (!DisplayUtils.isPortrait(context)) {
                DisplayUtils.setAutoOrientation(BaseVideoPlayActivity.this);
            }

            postUiTask(() -> {
                final VideoContentModel videoModel = new VideoContentModel();
                videoModel.setUuid(vodRecommend.getUuid());
                videoModel.setVodType(vodRecommend.getVodType());

                JumpRouter.playVideoDefault(context, videoModel);
            }, 150L);
        }

        @Override
        public void onRecommendHide() {
            String value = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "3"
                    , "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "drama_detail_page", "", vodUuid + "," + vodData.getCurrentEpisodeNum(), value);
        }

        @Override
        public void onCollectClick() {
            if (videoPlayOtherController != null) {
                videoPlayOtherController.cutVod();
            }
        }

        @Override
        public void onDownloadClick() {
            if (videoPlayController != null && !TextUtils.isEmpty(videoPlayController.getSusAdRedirectValue())
                    && !TextUtils.equals(videoPlayController.getSusAdRedirectValue(), "-1")) {
                if (videoSusAdLogController != null) {
                    videoSusAdLogController.reportDetailShow(context, true);
                }
                if (WebActivity.isWhiteUrl(context, videoPlayController.getSusAdRedirectValue())) {
                    showIconH5View(new VideoSusAdUiCase.AdSource(videoPlayController.getSusAdRedirectValue()
                            , VideoSusAdUiCase.Source.ICON), true);
                }

            }

        }

        @Override
        public void onBrightnessChanged(int brightness) {
            super.onBrightnessChanged(brightness);
            if (activityLog != null) {
                activityLog.reportVodSkip(false, brightness, BaseVideoPlayActivity.this);
            }
        }

        @Override
        public void onFullscreenClick() {
            if (videoDLNAController != null) {
                videoDLNAController.openIntroPage();
            }
        }

        @Override
        public String getGuideCopywriting() {
            MinePageConfigModel mineConfig = AppConfigManager.getInstance().getMinePageConfig();
            if (mineConfig == null) {
                return null;
            }

            AppGuideItemModel selectedItem = mineConfig.findByGuideType(3);
            if (selectedItem == null) {
                return null;
            }
            return selectedItem.getCopywriting();
        }

        @Override
        public void onDanmuSend(final DanmuModel danmu) {
            if (!UserSession.isLoggedIn()) {
                toLogin();
                return;
            }
            LogManager.logEvent(context, "drama_detail_page", "dm_again", String.valueOf(danmu.getUuid()), LogFormatter.emptyLogRecord());
            if (!UserSession.isVodVip()) {
                showDanmuVipDialog(danmu);
                return;
            }

            videoView.showDanmuSendDialog(danmu);

        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            if (isPlaying) {
                screenNewRotateUtil.pauseListener();
            } else if (videoView.isPlayerReady() && !isShowVipPayView() && !videoHorizontalPostController.isPostVisible()) {
                screenNewRotateUtil.resume();
            }
        }

        /**
         * Reuses one dialog across calls and shows the danmu colour name when found. Confirm
         * pauses and goes through onProgressSeek(16), which reports and opens the pay view. Cancel
         * and show are both logged.
         */
        public final void showDanmuVipDialog(DanmuModel danmu) {
            if (callbacks == null) {
                callbacks = new VipTipsDialog(context);
            }
            callbacks.show();
            DanmuColorModel danmuColorModel = DanmuColorManager.findColorByUuid(danmu.getBarrageUuid());
            if (danmuColorModel != null) {
                callbacks.setMessage("" + danmuColorModel.getName() + "");
            }
            callbacks.setConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    callbacks.dismiss();
                    videoView.pausePlayer();
                    onProgressSeek(16);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            callbacks.setCancelListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    callbacks.dismiss();
                    LogManager.logEvent(context, "drama_detail_page", "dm_buy_vip_tips_cancel", "-1", LogFormatter.emptyLogRecord());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LogManager.logEvent(context, "drama_detail_page", "dm_buy_vip_tips_show", "-1", LogFormatter.emptyLogRecord());
            activityLog.reportVipBuyShow(vodUuid, getVodType(), vodData.getCurrentEpisodeNum(), 16, videoView.getTryWatchTime());
        }

        @Override
        public void onDanmuLike(final DanmuModel danmu) {
            LogManager.logEvent(context, "drama_detail_page", "dm_abuse", String.valueOf(danmu.getUuid()), LogFormatter.emptyLogRecord());
            if (getVideoView().getVideoOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                FullScreenReportDialog.create(ReportReasonType.getDanmuList(), 3, 32,
                        reportReasonType -> reportDanmuByType(danmu, reportReasonType))
                        .show(getSupportFragmentManager());
            } else {
                CommonReportDialog.create(ReportReasonType.getDanmuList(), 3, 32,
                        reportReasonType -> reportDanmuWithType(danmu, reportReasonType))
                        .show(getSupportFragmentManager());
            }
        }

        @Override
        public void onCropRangeChanged(long startPosition, long endPosition) {
            LogManager.logEvent(context, "cut_select_page", "", vodUuid + "," + vodData.getCurrentEpisodeNum() + ",1," + (startPosition / 1000L) + "," + (endPosition / 1000L), LogFormatter.emptyLogRecord());
        }

        public VipTipsDialog mShareSDialoga;

        @Override
        public void onRetry(int what) {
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
                if (videoEpisodes != null && videoEpisodes.size() > 0) {
                    handleExitLogData();
                    vodData.resetEpisodeIndex();
                    //最后一集
                    videoEpisodes.get(videoEpisodes.size() - 1).setPlaying(false);
                    onEpisodeItemClick(videoEpisodes.get(videoEpisodes.size() - 1));
                    setLogPlayActionType(5);
                }

            } else if (what == 5) {
                videoLoginController.toLogin(null);
            } else if (what == 12) {
                videoPlayController.markEpisodeWatched(videoView.getVideoEpisode());
                videoView.getVideoInfo().setPlayLocalVideo(false);
                videoView.resetPlayer();
            } else {
                // Any other code reloads the episode unless the multi-episode tabs take the retry
                // over by refreshing an expired resource and playing it.
                if (videoPlayController == null || !videoPlayController.getMultiEpisodeTabController().retryPendingExpiredRefresh()) {
                    if (videoView != null) {
                        videoView.resetPlayer();
                    }
                    if (vodData != null) {
                        VideoEpisode episode = vodData.findEpisodeByUuidOrNull(vodData.getCurrentEpisodeUuid());
                        if (episode != null) {
                            vodData.resetEpisodeIndex();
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
        public void onShareAction(int orientation) {
            super.onShareAction(orientation);
            // Orientation -1 only logs the share click. Without share info nothing else runs, so
            // the share plugin is not loaded.
            if (orientation == -1) {
                clickVideoShareLog();
                return;
            } else if (vodData.getShareInfo() == null) {
                return;
            }
            PluginRegistry.Companion.loadUmengSdk();
            vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getCurrentEpisodeNum());

            int mCurrentMjList = BaseVideoPlayActivity.isPortraitFromView(context) ? 1 : 2;
            videoPlayOtherController.setShareVodType(mCurrentMjList);
            if (orientation == 0 && !UserSession.isLoggedIn() && mCurrentMjList == 2) {
                videoLoginController.toLogin("登录后参与更多互动");
            } else {
                ShareManager.getInstance().setShareCallback(videoPlayOtherController.getShareResultListener());
                ShareManager.getInstance().shareToPlatformByType(context, vodData.getShareInfo(), orientation);
            }
        }

        @Override
        public void onVideoPlayerLog(int playActionType, String source) {
            if (videoPlayController != null) {
                videoPlayController.onPlayerEvent(playActionType, source);
            }
        }

        /**
         * Four cases. A local download for this type switches to the local file, resolving type-1
         * cache files asynchronously. Leaving a local file goes back online. An active stream
         * switches bitrate in place. Anything else pauses a playing but unready player before
         * switchBitrate.
         */
        @Override
        public void onBitrateItemClick(int position, MddBitrateModel item) {
            // The VIP limit check can veto the switch; returning here happens before the bitrate
            // panel is closed, so the current stream keeps playing.
            if (vodVipLimitDialogUiCase != null && vodVipLimitDialogUiCase.checkBitrate(position, item)) {
                return;
            }

            int type = item.getType();
            getToastController().showSwitchingTips(item, buyVodController.getRetryCount());
            videoView.getVideoControllerView().hideBitrateOptions();
            // Switching to or away from type 6 marks the item so its bitrate switch is disabled;
            // only switching to type 6 also shows the year-VIP switch overlay for 1000 ms.
            if (item.getType() == 6) {
                item.setDisableMddSwitchBitrate(true);
                videoView.getVideoControllerView().showSwitchBitrateLoading(1000L);
            } else if (videoView.getLastRateType() == 6) {
                item.setDisableMddSwitchBitrate(true);
            } else {
                item.clearDisableMddSwitchBitrate();
            }

            if (EpisodeDownloadUtil.applyDownloadInfo(type, videoView.getVideoEpisode(), buyVodController.getRetryCount())) {
                videoView.getVideoInfo().setPlayLocalVideo(true);
                videoView.getVideoInfo().changeLastBitrateTypeFromUser(type);
                videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                if (videoView.getVideoEpisode() != null && videoView.getVideoEpisode().getLocalCacheFileType() == 1) {
                    EpisodeDownloadUtil.resolveLocalUrlAsync(videoView.getVideoEpisode(), true, localUrl -> refreshVideoView(localUrl));
                } else {
                    videoView.resetPlayer();
                }
                if (onVideoViewCallback != null) {
                    onVideoViewCallback.onBitrateSwitch(item, true);
                }
            } else if (videoView.getVideoInfo().isPlayLocalVideo()) {
                videoView.getVideoInfo().setPlayLocalVideo(false);
                videoView.getVideoInfo().changeLastBitrateTypeFromUser(type);
                videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                videoView.resetPlayer();
                if (onVideoViewCallback != null) {
                    onVideoViewCallback.onBitrateSwitch(item, true);
                }
            } else {
                if (videoView.isStreamingActive()) { 
                    // 直接切换码率
                    videoView.setBitrateByType(type, true);
                    videoView.setHistoryProgress(videoView.getVideoPlayProgress());
                    videoView.resumeAfterSwitch();
                } else {
                    if (!videoView.isPlayerReady() && videoView.getMediaPlayer() != null) {
                        boolean currentlyPlaying = videoView.getMediaPlayer().isPlaying();
                        if (currentlyPlaying) {
                            videoView.pausePlayer();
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
            String logString = LogFormatter.joinStrings7Padded("-1", filterType == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_mda_select_page", "mda_select_show", "-1", logString);
        }

        @Override
        public void onStickerSelected(int stickerIndex) {
            String logString = LogFormatter.joinStrings7Padded("-1", stickerIndex == 2 ? "1" : "2", "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "cut_page", "share_mdd_btn_click", "-1", logString);
        }

        @Override
        public void onTextInput(String input) {
            String message = vodUuid + "," + vodData.getCurrentEpisodeNum() + "," + input;
            LogManager.logEvent(context, "drama_detail_page", "cut_fail", message, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onPreviewToggle(boolean isPreview) {
            if (isPreview) {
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
            if (DeviceProfile.isInMultiWindow(context)) {
                ToastUtils.showResString(context, R.string.multi_window_mode_limit_tips);
                return;
            }
            if (videoView.isFullScreen()) {
                // Full screen toggles between orientations 2 and 0. Only the switch to 2 pushes
                // the orientation on to the controller (syncOrientation).
                if (videoView.getVideoOrientation() == 2) {
                    videoView.setVideoOrientation(0);
                    updatePortraitView();
                } else {
                    videoView.setVideoOrientation(2);
                    videoView.syncOrientation();
                    updateLandscapeView();
                }
            } else {
                screenNewRotateUtil.markOrientationChanged();
                DensityUtils.requestLandscape(context);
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
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_show", vodUuid + "," + vodData.getCurrentEpisodeNum(), logString);
        }

        @Override
        public void onPatchClose(VodPatchModel item) {
            if (item == null) {
                return;
            }

            String jumpValue = TextUtils.isEmpty(item.getObjectData()) ? "-1" : item.getObjectData();
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(item.getMddUrl(), item.getRedirectType(), jumpValue);

            String value = LogFormatter.joinObjects6(item.getUuid(), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), vodUuid, item.getRequestLogId(), item.getExperimentalGroupUuid());
            LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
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
            LogManager.logEvent(context, "cut_select_page", "cut_select_show", vodUuid + "," + vodData.getCurrentEpisodeNum() + ",1", LogFormatter.emptyLogRecord());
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
            if (tsAdController != null) {
                tsAdController.scheduleTsPreload();
                return tsAdController.buildTsAdList();
            }
            return null;
        }

        @Override
        public boolean onInterceptSeek(boolean play) {
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                ToastUtils.showShortMessage(context, "当前场景暂不支持投屏");
                return false;
            }
            AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG", "drama_detail_page");
            if (!BaseVideoPlayActivity.isPadDevice()) {
                interstitialAdController.showInterstitialAd();
            }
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
            if (vodData.getShareInfo() != null) {
                vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getCurrentEpisodeNum());
                videoPlayOtherController.setShareVodType(BaseVideoPlayActivity.isPortraitFromView(context) ? 1 : 2);
                ShareManager.getInstance().shareWithOtherListener(context, vodData.getShareInfo(), videoPlayOtherController.getShareResultListener(), videoPlayOtherController.getShareItemListener());
                clickVideoShareLog();
            }
        }

        @Override
        public void onSettingsClick() {
            super.onSettingsClick();

            videoView.pausePlayer();
            if (MddDlnaManager.getInstance().getSelectedDevice() == null) {
                ToastUtils.showShortMessage(context, "请选择投屏设备，开启大片观影模式~");
            } else if (videoView.getVideoInfo() == null) {
                ToastUtils.showShortMessage(context, "网络错误，稍后重试（错误:003）");
            } else {
                if (videoDLNAController != null) {
                    videoDLNAController.startDlnaPlayback();
                }

                if (videoSusAdUiCase != null) {
                    videoSusAdUiCase.releaseAd();
                }
            }
        }


        @Override
        public void onNextClick() {
            if (BaseVideoPlayActivity.this.activityLog != null) {
                BaseVideoPlayActivity.this.activityLog.reportTvWifiClick();
            }
        }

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

        @Override
        public boolean isCasting() {
            String params = LogFormatter.joinObjects5(vodUuid, vodData.getCurrentEpisodeNum(),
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

        @Override
        public long adjustPosition(long position) {
            if (videoView != null && !videoView.isPlayingLocal() && !NetworkUtils.isNetworkConnected(context)) {
                //没网络不能操作
                videoView.pausePlayer();
                videoView.getVideoControllerView().showNetworkError();
                return -1;
            }

            if (activityLog != null) {
                activityLog.reportSpeedPlay("preSeek", 1, isFinished);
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
        public void onDanmuDelete(DanmuModel model) {
            super.onDanmuDelete(model);
            LogManager.logEvent(context, "drama_detail_page", "dm_click", LogFormatter.joinObjects2(model.getUuid(), model.getLikeNum() > 1 ? 1 : 0), LogFormatter.emptyLogRecord());
        }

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
                getOptionViewAdUiCase(BaseVideoPlayActivity.this).finishAd(left, top, adViewHost);
            }
        }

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
            String param = vodUuid + "," + vodData.getCurrentEpisodeNum() + ",2";
            LogManager.logEvent(context, "drama_detail_page", "language_setting_enter", param, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onRecommendItemClick(int index, VodRecommendModel vod) {
            String eventParam = LogFormatter.joinObjects3(vod.getUuid(), vodUuid, vodData.getCurrentEpisodeNum());
            int pos = index + 1;
            String var = LogFormatter.joinStrings7Padded("10", "-1", String.valueOf(pos), "3", "-1", ActionCodes.CODE_UNKNOWN, vod.getMetaData());
            LogManager.logEvent(context, "drama_detail_page", "rcmd_pop_vod_show", eventParam, var);
            LogManager.recordBaseLog("drama_detail_page", "exposure", LogFormatter.createLogLabel(context, 3)
                            .putParam0("target_media_id", vod.getUuid())
                            .putParam1("current_media_id", vodUuid)
                            .putParam2("vod_num", vodData.getCurrentEpisodeNum())
                            .putData("target_type", vod.getRouterLogId())
                            .putData("target_id", vod.getUuid())
                            .setFirstActionTypeToV2(0)
                            .setSecondActionTypeToV2(23)
                            .cancelMergeRecommendField(),
                    LogFormatter.createLogValue(context).setPosId("10").setSeq(pos).setModuleId("3").setRcmdId(vod.getMetaData()), LogFormatter.createLogDetail(context));
        }

        @Override
        public void onRateChanged(float rate, boolean isUser) {
            BaseVideoPlayActivity.this.activityLog.reportSpeedPlay("rateChange", -1, false);
            BaseVideoPlayActivity.this.activityLog.recordPlayStateDelayed("rateChange", 0, 200);
            if (!isUser) {
                BaseVideoPlayActivity.this.activityLog.reportSpeedClick(rate);
            }
        }

        @Override
        public void onTryWatchTimeChanged(int time) {
            BaseVideoPlayActivity.this.activityLog.reportVipBuyShow(
                    BaseVideoPlayActivity.this.vodUuid,
                    getVodType(),
                    BaseVideoPlayActivity.this.vodData.getCurrentEpisodeNum(),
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

        @Override
        public boolean isDanmuEnabled() {
            if (activityLog != null) {
                if (videoPlayController == null || !videoPlayController.isMultiEpisodeActive()) {
                    activityLog.reportUserExit(3);
                }
            }
            if (tsAdController != null) {
                tsAdController.setDelay(3000);
            }
            if (videoPlayController != null && videoPlayController.isSignExpired()) {
                ToastUtils.showPlaceholder(context, "URL过期，重新刷新");
                BaseVideoPlayActivity.handleUrlOutTimeFor(BaseVideoPlayActivity.this);
                return true;
            }
            return super.isDanmuEnabled();
        }

        @Override
        public void onDanmuToggleClick() {
            String param = vodUuid + "," + vodData.getCurrentEpisodeNum();
            LogManager.logEvent(context, "drama_detail_page", "play_set_btn_click", param, LogFormatter.emptyLogRecord());

            if ((videoView.getVideoOrientation() == 0
                    || videoView.getVideoOrientation() == 3)
                    && vodData.getShareInfo() != null) {
                vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getCurrentEpisodeNum());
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
            BaseVideoPlayActivity.this.videoView.checkStartTimeSkip(fullscreen, displayMode);
        }

        /**
         * The token is ignored; the player is reset to pick up the resolved local file.
         */
        private void refreshVideoView(String token) {
            BaseVideoPlayActivity.this.videoView.resetPlayer();
        }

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
            // Both report paths pass the chosen reason type as the position to onDanmuAt.
            onDanmuAt(type.getType(), model);
        }

        private void reportDanmuWithType(DanmuModel model, ReportReasonType type) {
            onDanmuAt(type.getType(), model);
        }

        @Override
        public void onCaptionToggled(boolean enabled) {
            if (activityLog != null) {
                activityLog.reportDmToggle(enabled);
            }
            if (videoView != null && !enabled) {
                videoView.updateDanmuVisibility(false);
            }
        }

        /**
         * Static access to the lazily created dialog field.
         */
        public static VipTipsDialog getCallbacks(PlayerEventHandler handler) {
            return handler.callbacks;
        }
    }

    @Override
    public boolean enableForceScreenOrientation() {
        return false;
    }

    /**
     * Default true. onPause and onResume call it without using the result.
     */
    public boolean canResumeAdScreen() {
        return true;
    }

    public boolean isContinueLockScreen() {
        return isContinueLockScreen;
    }

    public void setContinueLockScreen(boolean continueLockScreen) {
        isContinueLockScreen = continueLockScreen;
    }

    public boolean hideTimingOffBlackView() {
        return false;
    }

    public boolean showTimingOffBlackView() {
        return false;
    }

    public int findEpisodesListTopItemHeight() {
        return -1;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    public int getLogPlayActionType() {
        return logPlayActionType;
    }

    public void setLogPlayActionType(int logPlayActionType) {
        this.logPlayActionType = logPlayActionType;
    }

    public String getNextEpisodeUuid() {
        // Returns the uuid of the episode marked playing, or null without vodData.
        if (vodData != null) {
            String nextVodUuid = vodData.findPlayingEpisodeUuid();
            return nextVodUuid;
        }
        return null;
    }

    public MddVideoView getVideoView() {
        return videoView;
    }

    public VideoPlayActivityLog getActivityLog() {
        return activityLog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoPlayNextShareVideo(PlayNextShareVideoEvent event) {
        videoPlayNext();
    }

    @Override
    public String getLogPageName() {
        return "drama_detail_page";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(ToggleEvent3 toggleEvent) {
        MddAudioActionReceiver.Companion.handleAudioEvent(toggleEvent, isResume, videoView);
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public VodDetailData getVodData() {
        return vodData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LoginOutEvent event) {
        PipEvent.sender.postPosition(5);
    }


    public abstract void afterLoginEvent();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConfig(MinePageConfigEvent configEvent) {
        if(videoView!=null)
        videoView.refreshPlayerConfig();
    }

    public void onClickVodSubscribe(boolean deleteOne, SubscribeModule pageInfoModel) {

    }


    /**
     * Default engine listener. The suspension-ad gate adCallback defers to the player plugin
     * controller.
     */
    public class PlayerListener implements MddVideoView.PlayerEventListener {
        public final VideoSusAdController.AdFilter adCallback;

        public PlayerListener() {
            adCallback = (index, seatAdModel, susAdMaterialModel) ->
                    showSusAd(index, seatAdModel, susAdMaterialModel);
        }

        @Override
        public void onNetworkChanged() {
            if (videoAdController != null) {
                videoAdController.netWorkChange();
            }
            if (proxyCacheController != null) {
                proxyCacheController.checkWifiForFreeTime();
            }
        }

        @Override
        public void onPlayComplete() {
            if (activityLog != null && videoView != null) {
                activityLog.reportHeadTailPlay(videoView, tsAdController, videoView.getPlayerProgress(), videoView.getPlayerDuration());
            }
            if (videoPlayController != null) {
                videoPlayController.savePlayHistory(true);
            }
            if (videoPlayOtherController != null) {
                videoPlayOtherController.updateTimingOff();
            }
            handlerUpWatchTaskTime(true);
            vodSuspend(5, true);
            if (isInPictureInPicture()) {
                if (activityLog != null && videoView != null && videoView.getTryWatchStatus() > 0) {
                    activityLog.reportPipAutoClose(videoView, 2);
                }
            }
            handleExitLogData();
        }

        @Override
        public void onPlayBegin() {
            PlayIndexState.setPlayIndex(videoView.getCurrentPosition());
            if (videoAdController != null) {
                videoAdController.handlerCenterAdTime(videoView.getPlayerProgress(), videoView.getPlayerDuration(), 0, true);
            }
            if (videoAdController != null && videoAdController.isPauseContent()) {
                pauseVideo(true);
            }
            if (tsAdController != null) {
                tsAdController.onVideoStart();
            }
        }


		/**
		 * Only code 2006 is reported, as a play-over event.
		 */
		public final void reportStartupEvent(int code, Bundle bundle) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				MddVideoView videoView = activity.videoView;
				if (videoView != null && code == 2006) {
					activityLog.reportPlayOverEvent(videoView, code, bundle);
				}
			}
		}

		/**
		 * Records the event code on the URL's PCDN trace. A retryable error also pings with type
		 * 3, when video PCDN is on and the URL is traced.
		 */
		public final void handlePcdnEvent(int code) {
			MddVideoView view = BaseVideoPlayActivity.this.videoView;
			if (view == null) {
				return;
			}
			String url = view.getVideoPlayUrl();
			PcdnTaskInfo pcdnTaskInfo = TraceRouteManager.getInstance().getTraceInfo(url);
			if (pcdnTaskInfo != null) {
				pcdnTaskInfo.recordEvent(code);
			}
			if (TraceRouteLogger.isRetryableError(code)) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().ping(url, 3, code);
			}
		}

		/**
		 * Only codes 11003 and 12004 are reported as decode errors.
		 */
		public final void reportErrorEvent(int code, Bundle bundle) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				MddVideoView videoView = activity.videoView;
				if (videoView != null && (code == 11003 || code == 12004)) {
					activityLog.reportPlayerDecodeError(videoView, code, bundle);
				}
			}
		}

		@Override
		public void onStreamSwitchSuccess() {
			MddVideoView video = BaseVideoPlayActivity.this.videoView;
			if (video != null && video.getVideoInfo() != null) {
				int bitrateType = BaseVideoPlayActivity.this.videoView.getVideoInfo().getSelectedBitrateType();
				if (bitrateType == -1) {
					return;
				}
				MddBitrateModel model = BaseVideoPlayActivity.this.videoView.getVideoInfo()
						.getBitrateModelByBitrateType(bitrateType);
				if (model == null) {
					return;
				}
				BaseVideoPlayActivity.this.getToastController()
						.showSwitchResultTips(model, BaseVideoPlayActivity.this.buyVodController.getRetryCount());
			}
		}

		/**
		 * Called with the player state. State 1 starts a trace task described by the episode and
		 * device fields, then pings type 0. State 2 pings type 2. State 7 pushes HTTP DNS hosts
		 * and preloads the TS ad domain. The first two need video PCDN and a traced URL.
		 */
		public final void updatePcdnTask(int code) {
			String url = BaseVideoPlayActivity.this.videoView.getVideoPlayUrl();
			String episodeUuid = BaseVideoPlayActivity.this.videoView.getVideoEpisodeUuid();
			if (code == 1) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().start();
				PcdnTaskInfo info = new PcdnTaskInfo();
				info.setUrl(url);
				info.setVodUuid(BaseVideoPlayActivity.this.vodUuid);
				info.setVodName(BaseVideoPlayActivity.this.vodData.getVodName());
				info.setEpisodeIndex(BaseVideoPlayActivity.this.vodData.getCurrentEpisodeNum());
				info.setEpisodeUuid(BaseVideoPlayActivity.this.vodData.getCurrentEpisodeUuid());

				info.putExtra("PCDN_TYPE", String.valueOf(PcdnModelCache.getDefaultCache().getMatchedType(episodeUuid)));
				info.putExtra("VOD_UUID", BaseVideoPlayActivity.this.vodUuid);
				info.putExtra("VOD_INDEX", String.valueOf(BaseVideoPlayActivity.this.vodData.getCurrentEpisodeNum()));
				info.setDeviceId(DeviceInfoUtil.getDeviceId(MddApplication.getApp()));
				info.setIp(DeviceInfoUtil.getIp());
				info.setSdkVersion(DeviceInfo.getSdkVersion());
				info.setTaskId(M3u8Utils.randomUuid());
				info.setStartTime(System.currentTimeMillis());
				TraceRouteManager.getInstance().traceWithCallback(url, info);
				TraceRouteManager.getInstance().ping(url, 0, -1);
			} else if (code == 2) {
				if (!TraceRouteLogger.isVideoPcdnEnabled()) {
					return;
				}
				if (!TraceRouteLogger.getInstance().shouldTraceRoute(url)) {
					return;
				}
				TraceRouteManager.getInstance().ping(url, 2, -1);
			} else if (code == 7) {
				HttpDnsHelper.Companion dnsHelper = HttpDnsHelper.Companion;
				if (!dnsHelper.getDnsEnabled()) {
					return;
				}
				dnsHelper.pushHostsToSdk(url);
				VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
				if (tsAdController != null) {
					tsAdController.preloadDomain(true);
				}
			}
		}

		/**
		 * A suspension ad may show only when the plugin controller exists and allows it at this
		 * second.
		 */
		private boolean showSusAd(int progressSecond, AdvertModel.AdvertsItemModel advert, AdvertModel.SusAdMaterial data) {
			VodPlayerUiPluginController playerUiPluginController = BaseVideoPlayActivity.this.playerUiPluginController;
			return playerUiPluginController != null && playerUiPluginController.canShowAdAt(progressSecond, advert, data);
		}

		@Override
		public void setHeaderCb(int type, Map<String, String> headers, String path) {
			VideoPlayController videoPlayController = BaseVideoPlayActivity.this.videoPlayController;
			if (videoPlayController != null) {
				videoPlayController.addHttpDnsHeaders(type, headers, path);
			}
		}

		@Override
		public boolean isActive() {
			VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
			return videoAdController != null && videoAdController.isAdPlaying();
		}

		@Override
		public String onMddProxyUrlPreCreate(String path) {
			return null;
		}

		@Override
		public boolean onMddPlayerProxyCreate(String path, String uuidKey, String realUrl) {
			VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
			if (proxyCacheController != null) {
				return proxyCacheController.addProxySession(path, uuidKey, realUrl);
			}
			return false;
		}

		@Override
		public boolean onMddCheckFreePreProxyCache(String path) {
			VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
			if (proxyCacheController != null) {
				return proxyCacheController.shouldStartCache(path);
			}
			return false;
		}

		@Override
		public int onPreStartPlayTimeCb() {
			VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
			if (tsAdController != null) {
				return tsAdController.resolveStartTime();
			}
			return 0;
		}

		@Override
		public void onMddPlayerAdTsTagChange(int type, int tag) {
			VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
			if (tsAdController != null) {
				tsAdController.onAdFinished(type, tag);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.onMddPlayerAdTsTagChange(type, tag);
			}
		}

		@Override
		public void onProgressUpdate(int progressMs, int cachedProgressMs, int durationMs) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				activityLog.reportHeadTailPlay(activity.videoView, activity.tsAdController, progressMs, cachedProgressMs);
			}
			VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
			if (videoAdController != null && videoAdController.isPauseContent()) {
				BaseVideoPlayActivity.this.pauseVideo(true);
			}
			VideoAdController centerAdController = BaseVideoPlayActivity.this.videoAdController;
			if (centerAdController != null) {
				centerAdController.handlerCenterAdTime(progressMs, cachedProgressMs, durationMs, false);
			}
			VideoLShapeAdController videoLShapeAdController = BaseVideoPlayActivity.this.videoLShapeAdController;
			if (videoLShapeAdController != null && videoLShapeAdController.hasAdvert()) {
				BaseVideoPlayActivity.this.videoLShapeAdController.onPlayPosition(progressMs);
			}
			BaseVideoPlayActivity current = BaseVideoPlayActivity.this;
			if (current.videoSusAdController != null && current.videoView != null) {
				if (MddDlnaManager.getInstance().hasDLNADevice()) {
					return;
				}
				MddVideoView videoView = BaseVideoPlayActivity.this.videoView;
				if (videoView != null && videoView.isSuspensionAdBlocked()) {
					return;
				}
				VideoEpisode currentEpisode = BaseVideoPlayActivity.this.getVideoEpisode();
				MddVideoView video = BaseVideoPlayActivity.this.videoView;
				// At the very start, skip while playback resumes from history or jumps past the opening.
				if (video != null && currentEpisode != null && progressMs == 0 && video.hasSkipOrTryWatch()) {
					// Logs the history progress and the history-or-skip-head flag behind the skip.
					Log.e("getHistoryProgress",
							BaseVideoPlayActivity.this.videoView.getHistoryProgress() + ":"
							+ video.hasSkipOrTryWatch());
					return;
				}
				// Whole seconds from ms; for example 125,900 ms gives second 125. A plugin is
				// tried only when no suspension ad shows.
				int second = BaseVideoPlayActivity.this.videoView.getMddTsAdSourceProgressMs() / 1000;
				if (!BaseVideoPlayActivity.this.videoSusAdController.tryShowAd(second, adCallback)) {
					VodPlayerUiPluginController playerUiPluginController = BaseVideoPlayActivity.this.playerUiPluginController;
					if (playerUiPluginController != null) {
						playerUiPluginController.tryShowPluginAt(second);
					}
				}
			}
			VodTicketAdTaskController vodTicketAdTaskController = BaseVideoPlayActivity.this.vodTicketAdTaskController;
			if (vodTicketAdTaskController != null) {
				vodTicketAdTaskController.onProgress(progressMs, cachedProgressMs);
			}
		}

		@Override
		public void onSeekTo(int second) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			if (activity.activityLog != null && activity.videoView != null) {
				activity.vodSuspend(1, true);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.closePlugin();
			}
		}

		@Override
		public void loadDNSError(String uuidKey) {
			String realHost = HttpDnsHelper.parseHost(uuidKey);
			HttpDnsHelper.Companion.addHost(realHost, true);
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			VideoPlayActivityLog activityLog = activity.activityLog;
			if (activityLog != null) {
				activityLog.resetEpisodeRange(activity.videoView, activity.vodData);
			}
		}

		@Override
		public void initPcdnUrlResult(int success, boolean fail) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			if (activity.activityLog != null && activity.vodData != null) {
				MddVideoView videoView = activity.videoView;
				if (videoView != null) {
					int cdnType = videoView.getCdnType();
					activity.activityLog.reportPcdnUrlConvert(
							activity.vodData.getVodUuid(),
							activity.vodData.getCurrentEpisodeNum(),
							cdnType,
							success,
							fail);
				}
			}
		}

		@Override
		public void onSnapshotSaveResult(boolean snap) {
			VideoPlayActivityLog activityLog = BaseVideoPlayActivity.this.activityLog;
			if (activityLog != null) {
				activityLog.reportCutButton(snap);
			}
		}

		@Override
		public void onPlayEvent(int code, Bundle bundle) {
			reportStartupEvent(code, bundle);
			handlePcdnEvent(code);
			reportErrorEvent(code, bundle);
		}

		@Override
		public void onStateChanged(int state) {
			VideoPlayOtherController videoPlayOtherController = BaseVideoPlayActivity.this.videoPlayOtherController;
			if (videoPlayOtherController != null) {
				videoPlayOtherController.updateScreenKeep(state);
			}
			VodPlayerUiPluginUiCase playerUiPluginUiCase = BaseVideoPlayActivity.this.playerUiPluginUiCase;
			if (playerUiPluginUiCase != null) {
				playerUiPluginUiCase.onPlayerStateChanged(state);
			}
			// States 7 and -1 both load the proxy cache plugin, keep the failed episode off the
			// proxy and record the error start. State -1 also runs the ad error handling below.
			if (state == 7 || state == -1) {
				PluginRegistry.Companion.loadProxyCacheSdk();
				VodProxyCacheController proxyCacheController = BaseVideoPlayActivity.this.proxyCacheController;
				if (proxyCacheController != null) {
					proxyCacheController.recordLastEpisodeUuid();
				}
				BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
				VideoPlayOtherController otherController = activity.videoPlayOtherController;
				if (otherController != null) {
					otherController.recordErrorStart(activity.videoView);
				}
			}
			if (state == -1) {
				VideoAdController videoAdController = BaseVideoPlayActivity.this.videoAdController;
				if (videoAdController != null) {
					videoAdController.handlePlayError();
				}
			}
			if (state == 1) {
				VideoPlayOtherController otherController = BaseVideoPlayActivity.this.videoPlayOtherController;
				if (otherController != null) {
					otherController.removeHideAd();
				}
				BaseVideoPlayActivity.this.videoPlayController.enableHttpLog();
			} else if (state == 7) {
				BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
				VideoPlayController videoPlayController = activity.videoPlayController;
				if (videoPlayController != null) {
					videoPlayController.checkConnection(activity.videoView, activity.vodUuid, activity.vodData.getCurrentEpisodeNum());
				}
			} else if (state == 5) {
				VideoPlayController videoPlayController = BaseVideoPlayActivity.this.videoPlayController;
				if (videoPlayController != null) {
					videoPlayController.savePlayHistory(true);
				}
				VideoLShapeAdUiCase videoLShapeAdUiCase = BaseVideoPlayActivity.this.videoLShapeAdUiCase;
				if (videoLShapeAdUiCase != null && videoLShapeAdUiCase.isAdShowing()) {
					BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
					activity.videoLShapeAdUiCase.wantToAnimHide(activity.isVideoViewFullStyle(), false);
				}
			}
			if (BaseVideoPlayActivity.this.isInPictureInPicture()) {
				PipMediaControl pictureInPictureController = BaseVideoPlayActivity.this.pictureInPictureController;
				if (pictureInPictureController != null) {
					pictureInPictureController.onPlaybackStateChanged(state);
				}
			}
			updatePcdnTask(state);
		}

		@Override
		public void readFrameOutTimeCallBack(int state) {
			BaseVideoPlayActivity activity = BaseVideoPlayActivity.this;
			if (activity.videoView == null) {
				return;
			}
			VideoPlayController videoPlayController = activity.videoPlayController;
			if (videoPlayController != null) {
				videoPlayController.logDebug(activity.TAG, "readFrameOutTimeCallBack ic call");
			}
			// Restart playback from the current position, at most once every 5 seconds.
			if (ClickThrottle.isActionAllowed("readFrameOutTimeCallBack", 5000L)) {
				VideoPlayTracker.getInstance(BaseVideoPlayActivity.this.context).addEvent("5505");
				int progress = BaseVideoPlayActivity.this.videoView.getCurrentPosition();
				BaseVideoPlayActivity.this.videoView.stopPlay();
				BaseVideoPlayActivity.this.videoView.setHistoryProgress(progress);
				BaseVideoPlayActivity current = BaseVideoPlayActivity.this;
				VideoPlayController restartController = current.videoPlayController;
				if (restartController != null) {
					restartController.logDebug(current.TAG, "readFrameOutTimeCallBack_restart");
				}
				BaseVideoPlayActivity.this.videoView.postDelayed(new Runnable() {
					@Override
					public void run() {
						VideoTsAdController tsAdController = BaseVideoPlayActivity.this.tsAdController;
						if (tsAdController != null) {
							tsAdController.setDelay(500L);
						}
						BaseVideoPlayActivity.this.videoView.replayPlayer();
						VodNetLogPopupWindow.Companion.recordRetry();
					}
				}, 500L);
			}
		}
    }
}
