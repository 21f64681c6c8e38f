package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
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

/**
 * Abstract base for video playback pages. It holds the player, its ad, pay and orientation
 * controllers, and the listeners they call back into. It also receives episode item clicks.
 */
public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    public final String TAG = BaseVideoPlayActivity.class.getSimpleName();
    public MddVideoView videoView;
    public VideoTsAdController tsAdController;
    public AdLogger tsAdLogController;

    public VideoAdController videoAdController;

    public PipMediaControl pictureInPictureController;

    private boolean isDestroyClear = false;

    private boolean isFinishClear = false;

    private boolean isPageStop = false;

    private int logPlayActionType = 1;

    public long createTime;

    public VideoDetailPageViewModel pageViewModel;

    public MddVideoView.OnPlayerEventListener onPlayerEventListener;

    public VodDetailData vodData;
    public String vodUuid;

    /**
     * 控制请求补丁广告的条件
     */
    public boolean isHasRequestPatchAd;
    public List<String> patchAdPidList;
    public boolean isShowChoosePlayButton = true;
    /**
     * 标记有没有请求过详情页数据
     */
    public boolean isFinishLoadEpisodeInfo;
    private boolean beforeOnPauseIsPlaying;

    public VodDetailPresenter selectEpisodeToCacheViewController;
    public VodProxyCacheController proxyCacheController;
    public NativePatchAdShowController nativePatchAdShowController;


    public EpisodeListAdUiCase episodeListAdUiCase;

    public BitrateLimitDialogController vodVipLimitDialogUiCase = null;

    public final ScreenOrientationController interstitialAdController = new ScreenOrientationController(this);

    private VideoPlayOptionViewAdUiCase optionViewAdUiCase;

    public VodTicketAdTaskController vodTicketAdTaskController;

    public VodTicketAdTaskPanel vodTicketAdTaskUiCase;

    public VodLanguageDialog vodLanguageDialog;

    public VodPlayerUiPluginController playerUiPluginController;

    public VodPlayerUiPluginUiCase playerUiPluginUiCase;

    public VideoLoginController videoLoginController;

    public VodPayPresenter buyVodController;

    public BitrateToastController toastController;

    public PostDetailController videoHorizontalPostController;

    public VideoPlayController videoPlayController;

    public VideoPlayOtherController videoPlayOtherController;

    // 进入播放界面的日志
    public VideoPlayActivityLog activityLog;

    public ScreenRotateUtil screenNewRotateUtil;

    public MediaSessionController screenOrientationController = null;

    public ScreenCastController videoDLNAController;

    public VideoSharePresenter videoCutGifController;

    public VideoPlayerCallbackAdapter onVideoViewCallback;
    public PauseAdManager pauseCenterAdController;
    public VideoSusAdController videoSusAdController;
    public VideoSusAdUiCase videoSusAdUiCase = null;

    public AdShowLogTracker videoSusAdLogController;

    public VideoLShapeAdUiCase videoLShapeAdUiCase = null;

    public VideoLShapeAdController videoLShapeAdController;

    public ActionDispatcher vodFocusManager = new ActionDispatcher();

    /**
     * 检测是否可以开始下载
     */
    private boolean checkOrStartDownLoad() {
        // Without the limit dialog controller, download is never allowed.
        if (vodVipLimitDialogUiCase != null) {
            return vodVipLimitDialogUiCase.checkPlayPermission();
        }
        return false;
    }

    public final PipHelper.PipModeChecker resetPIPLayoutRunnable = new PipHelper.PipModeChecker(this);

    private final DownLoadCheckOperate downLoadCheckOperate = new DownLoadCheckOperate(this);

    /**
     * Tablet devices use the pad activity; all other devices use the phone activity.
     */
    private static Class findTagPageClass() {
        if (isTableDevice()) {
            return VideoPadPlayActivity.class;
        } else {
            return VideoPlayActivity.class;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();

    private void handleSystemBars(boolean show) {
        if (show) {
            SystemBarUtils.hideNavigationBarDirect(this);
        } else {
            SystemBarUtils.showNavigationBarDirect(this);
        }
    }

    private final Runnable toggleScreenToFinishForPadRunnable = new Runnable() {
        @Override
        public void run() {
            BaseVideoPlayActivity.this.finish();
        }
    };


    private ResourceShowH5View.H5AdListener onH5ShowAdCallBack = new ResourceShowH5View.H5AdListener() {
        @Override
        public void onAdLoaded() {
            // toPaySuccess is called only for users without VOD VIP.
            if (!UserSession.isVodVip()) {
                toPaySuccess();
            }
        }

        @Override
        public void onAdClose(boolean isSuccess, @Nullable VideoSusAdUiCase.AdSource adSource) {
            // Completion is reported only for a successful close with a known source: the TS
            // controller logs TS ads and the suspension log controller logs all other sources.
            if (isSuccess && adSource != null) {
                if (adSource.getSourceType() == VideoSusAdUiCase.Source.TS) {
                    if (tsAdController != null) {
                        tsAdController.reportCurrentAdLog();
                    }
                } else {
                    videoSusAdLogController.reportDetailEnd(context);
                }
            }
            // In landscape this reverses onShow: orientation 1 and normal style replace
            // orientation 3 and mini-full style.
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
                // States 1 and 2 mute and pause rotation only when both rotation helpers exist.
                // State 2 also lifts the player by 15 dp and turns on the landscape overlay; state
                // 1 resets both. Unknown states are ignored.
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
                    // State 0 unmutes whenever the orientation controller exists, but resumes
                    // rotation only when no lock was requested. The lock flag is cleared on every
                    // state-0 event, so it affects exactly one ad close.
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
            // In landscape the player switches to orientation 3 and mini-full style while the H5
            // ad is shown; onAdClose restores it.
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
            vodData.clearEpisodeIndex();
            // Play progress is written only when the rewarded episode differs from the stored one
            // or no positive progress is stored yet, so a saved resume point for the same episode
            // is kept. The stored episode is then set to the playing one before data reloads.
            if (vodData.getRating() != vodData.getPlayingEpisodeNum() || vodData.commentCount <= 0) {
                vodData.commentCount = videoView.getVideoPlayProgress();
            }
            vodData.setRating(vodData.getPlayingEpisodeNum());
            initData();
        }

    };

    /**
     * Set when a small-window suspension ad is reset for a screen-direction request; read and
     * cleared by the state-0 ad progress event.
     */
    public boolean isContinueLockScreen = false;

    private JsBridge.ScreenDirectionCallBack onScreenDirectionCallBack = new JsBridge.ScreenDirectionCallBack() {
        @Override
        public boolean handleScreenDirection(int status) {

            // In portrait the direction is applied at once without the icon and false is returned.
            // In landscape true is returned even when no suspension ad UI exists, in which case
            // nothing is applied.
            if (DisplayUtils.isPortrait(BaseVideoPlayActivity.this)) {
                handleCompulsionPortraitFor(BaseVideoPlayActivity.this, status, false);
                return false;
            }

            if (videoSusAdUiCase != null) {
                if (videoSusAdUiCase.isSmallWindow()) {
                    // A small-window ad sets the lock flag so that the state-0 ad event does not
                    // resume auto rotation.
                    setContinueLockScreen(true);
                }
                videoSusAdUiCase.resetToNormal();
                DisplayUtils.setAutoOrientation(BaseVideoPlayActivity.this);
                // Applied 300 ms later, after the ad is reset and orientation is set to auto, this
                // time with the icon shown.
                handler.postDelayed(() -> applyScreenDirection(status), 300);
            }
            return true;
        }

        private void applyScreenDirection(int status) {
            handleCompulsionPortraitFor(BaseVideoPlayActivity.this, status, true);
        }
    };

    private Runnable liveNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            //更新直播的状态
            if (handler != null && videoView != null) {
                videoView.refreshLiveState();
                // Reschedules itself every 120000 ms (1000 * 120). The loop stops once the handler
                // or the video view is null.
                handler.postDelayed(getLiveNotifyRunnable(BaseVideoPlayActivity.this), 1000 * 120);
            }
        }
    };

    /**
     * Visitor mode: each of these player controls only shows the visitor-unusable message. Views
     * missing from the layout are skipped.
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
                    // The danmu toggle is reverted so it can never stay checked in this mode.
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

    private void handlerCompulsionPortrait(int status, boolean showIcon) {
        // Status 2 opens the VIP pay view and status 1 opens login; any other status only affects
        // the icon.
        if (status == 2) {
            showVipPayView();
        } else if (status == 1) {
            toLogin();
        }
        if (showIcon) {
            // The ad source is read when the runnable runs 600 ms later, not when it is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIconH5View(videoSusAdUiCase.getAdSource(), false);
                }
            }, 600);
        }
    }


    private Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            // While the post panel is visible, the video is paused only if the controller says
            // play should be skipped. With no visible post it is always paused.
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

    private void handlerUrlOutTime() {
        if (videoView == null) {
            return;
        }
        // Nothing is reloaded while another multi-episode item follows; otherwise playback is
        // suspended, exit logs are sent and the current episode is reloaded at its last position.
        if (videoPlayController != null && videoPlayController.hasNextMultiEpisode()) {
            return;
        }
        vodSuspend(3);
        handleExitLogData();
        vodData.clearEpisodeIndex();
        vodData.setRating(vodData.getPlayingEpisodeNum());
        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            // Progress is taken from the cast device when one is connected, otherwise from the
            // player. It is read before stopPlayback, and a value of zero or less leaves the
            // previously stored progress unchanged.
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

    private VodLanguageDialog.VodLanguageListener onVodLanguageListener = new VodLanguageDialog.VodLanguageListener() {
        @Override
        public void onLanguageSelected(VodLanguageModel model) {
            handleVodLanguageSwitch(model, 1);
        }

    };

    public VodPayPresenter.PayStatusListener mddPaySubmitLogListener = new VodPayPresenter.PayStatusListener() {
        @Override
        public void onStatus(int status) {
            // No tracking happens unless the controller, its ticket goods and the location goods
            // all exist.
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
            // Status 0 tracks cancel, 1 tracks show, and any other value tracks confirm. All three
            // send the same page, ids and goods id.
            if (status == 0) {
                VipTipsTracker.trackVipTipsCancel(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getPlayingEpisodeNum(),
                        2,
                        4,
                        goodId);
            } else if (status == 1) {
                VipTipsTracker.trackVipTipsShow(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getPlayingEpisodeNum(),
                        2,
                        4,
                        goodId);
            } else {
                VipTipsTracker.trackVipTipsSure(
                        "drama_detail_page",
                        vodUuid,
                        1,
                        vodData.getPlayingEpisodeNum(),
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
            if (videoView.isFullscreenMode() && !isShowVipPayView()) {
                // Rotation is resumed only in fullscreen and only while the VIP pay view is not
                // shown; show() pauses the listener.
                screenNewRotateUtil.resume();
            }
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                videoAdController.resumeAdVideo(0);
            } else {
                // When no ad is playing, playback resumes only if the panel was closing, and the
                // flag is reset so a later hide does not resume again.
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

    public RangeProvider pauseAdViewSizeProvider = new RangeProvider() {

        public int[] range = new int[2];

        @Override
        public boolean isFullStyle() {
            return isVideoViewFullStyle();
        }

        @Override
        public int[] getRange() {
            // The same array is returned on each call. If the video view is null it keeps the last
            // size, and before any measurement it is {0, 0}.
            if (videoView != null) {
                range[0] = videoView.getWidth();
                range[1] = videoView.getHeight();
            }
            return range;
        }
    };

}
