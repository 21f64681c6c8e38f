package com.veldato.maiduidui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import app.analytics.LogManager;
import app.analytics.PlaybackLogTracker;
import app.dlna2.PauseAdManager;
import app.callback2.VideoPlayerCallbackAdapter;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.dialog.VodNetLogPopupWindow;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.http.model.VodPreAdModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.uicase.EpisodeListAdUiCase;
import com.veldato.maiduidui.uicase.VideoPlayOptionViewAdUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.VodLanguageDialog;
import com.veldato.maiduidui.viewcontroller.ActionDispatcher;
import com.veldato.maiduidui.viewcontroller.PostDetailController;
import com.veldato.maiduidui.viewcontroller.VideoAdController;
import com.veldato.maiduidui.viewcontroller.VideoLoginController;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController;
import app.config13.AppConfigManager;
import app.common.DebugLog2;

import diagnose.NetDiagnoser;

import app.event.TypeEvent;
import app.constants2.FlagHolder;
import interstitial.VideoInterstitialAdController;
import java.util.List;
import java.util.Map;
import app.account.MediaSessionController;
import app.ui.home.VodTicketAdTaskPanel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timer.VodTimingOffEvent;
import ad.log.AdShowLogTracker;
import app.util5.ClickThrottle;
import app.util5.EventBusUtils;
import app.util5.ScreenRotateUtil;

public abstract class BaseVideoPlayActivity extends BaseActivity implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    /////////////////////////////////////////////////////////////////////////////////////抽取//////////////////////////////////////////////////////////////////////
    public void setPauseAdContainerSize() {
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
            // The end-episode router is on when the vod enables it or the episode list has ads.
            // Nothing changes if any of the three objects is still null.
            this.videoView.setConfigEndEpisodeRouter(this.vodData.isEndEpisodeRouterEnabled() || this.episodeListAdUiCase.hasAds());
        }
    }

    private VodLanguageDialog.VodLanguageListener onVodLanguageListener = new VodLanguageDialog.VodLanguageListener() {
        @Override
        public void onLanguageSelected(VodLanguageModel vodLanguageModel) {
            BaseVideoPlayActivity.this.handleVodLanguageSwitch(vodLanguageModel, 1);
        }
    };


    /**
     * Ignores a tap while the dialog is already showing, so it is not shown twice.
     */
    public void onVodLanguageBtnClick(List<VodLanguageModel> list) {
        if (this.vodLanguageDialog.isCheckIsShow()) {
            return;
        }
        this.vodLanguageDialog.setVodMultiLangEntries(this.vodUuid, list);
        this.vodLanguageDialog.show(getSupportFragmentManager());
        // Log value is "uuid,episodeId,1", for example "v42,7,1".
        String vodUuid = this.vodUuid + "," + this.vodData.getCurrentEpisodeId() + ",1";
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
            this.videoAdController.onWindowFocusChanged(hasFocus);
        }

    }



    /////////////////////////////////////////////////////////////////////////////////////logic//////////////////////////////////////////////////////////////////////

    public void pageInit() {
        // Turns network diagnosis off before controllers are created.
        NetDiagnoser.enabled = false;
        // Controllers must exist before their focus views are registered below and before EventBus
        // delivers events to them.
        initController();
        EventBusUtils.register(this);
        this.vodFocusManager.register(this.videoPlayController.getPrimaryFocusView());
        this.vodFocusManager.register(this.videoPlayController.getSecondaryFocusView());
        this.vodFocusManager.register(this.videoHorizontalPostController.getFocusView());
        this.vodLanguageDialog = new VodLanguageDialog();
        this.vodLanguageDialog.setOnVodLanguageListener(this.onVodLanguageListener);

        if (!UserSession.isVodVip() && AppConfigManager.getInstance().isTransformPending()) {
            AppConfigManager.getInstance().fetchTraditionalMinePage();
        }

        if (UserSession.isYouthOrVisitorMode()) {
            handlerChildModelClickEvent();
        }

        PlaybackLogTracker.forContext(context).setCallback(new PlaybackLogTracker.OnLimitListener() {
            @Override
            public void onLimitReached() {
                // Reads vodData when the limit fires, so the report carries the episode current at
                // that moment, not the one at page init.
                PlaybackLogTracker.forContext(context).report(context, "drama_detail_page", vodUuid, vodData.getCurrentEpisodeId(), getLogExpendJson());


            }
        });

        vodTicketAdTaskUiCase = new VodTicketAdTaskPanel(this);
        vodTicketAdTaskController = new VodTicketAdTaskController(this, vodTicketAdTaskUiCase);
        vodTicketAdTaskController.onCreate(null);

    }

    /**
     * Pauses only a video that is playing. skipRecord true skips both the play history upload and
     * pausing the rotate listener, but still logs suspend type 2.
     */
    public void pauseVideo(boolean skipRecord) {
        MddVideoView mddVideoView = this.videoView;
        if (mddVideoView != null && mddVideoView.isPlaying() && this.videoPlayController != null) {
            if (!skipRecord) {
                this.videoPlayController.uploadPlayHistory(false);
            }
            this.videoView.pause();
            vodSuspend(2);
            if (!skipRecord) {
                this.screenNewRotateUtil.pauseListener();
            }
        }
    }

    /**
     * A missing "vodUuid" extra becomes "" rather than null, so later string concatenation never
     * yields "null".
     */
    public void readIntentParam() {
        String stringExtra = getIntent().getStringExtra("vodUuid");
        vodUuid = stringExtra != null ? stringExtra : "";
        this.vodData.title = getIntent().getStringExtra("rCmdId");
        this.vodData.setPlayingEpisodeUuid(getIntent().getStringExtra("nextEpisodeUuid"));
        // Keeps the episode the page was opened with, separate from the playing episode that
        // changes on switches.
        this.vodData.startEpisodeUuid = this.vodData.getPlayingEpisodeUuid();
        this.vodData.setLocked(getIntent().getBooleanExtra("redirectNextNum", false));
        this.vodData.setRating(getIntent().getIntExtra("redirectVodPlayNum", 0));
        this.vodData.commentCount = getIntent().getIntExtra("redirectVodPlayTime", 0);
        this.vodData.isLoading = getIntent().getBooleanExtra("openEpisodes", false);
        this.vodData.isFavorite = getIntent().getBooleanExtra("comment", false);
        // Only an int extra of exactly 1 turns this on. Absent or any other value means false.
        this.vodData.isPlayingOnline = getIntent().getIntExtra("enterFullScreen", 0) == 1;
        // 预设弹幕列表
        this.vodData.setRedirectUrls(getIntent().getStringArrayListExtra("presetBarrageList"));
        // Start position defaults to 0 when the extra is absent.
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

    public void refreshVideoAbTest() {
        if (this.videoAdController != null) {
            this.videoAdController.refreshVideoAbTest();
        }

        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.showPatchAd(this);
        }
        // Interstitial ads are not set up in youth or visitor mode or on tablets.
        if (!UserSession.isYouthOrVisitorMode() && !isTableDevice() && this.interstitialAdController != null) {
            this.interstitialAdController.initAd(this.screenOrientationController);
        }
        if (this.optionViewAdUiCase != null) {
            this.optionViewAdUiCase.resetViewModel();
        }


    }

    /**
     * Handles playback events: type 1 resumes, type 0 pauses and type 2 refreshes the post view.
     * Any other type is ignored, and so is every event while in picture-in-picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoPlayStatus(TypeEvent event) {

        // 若为画中画模式，不处理
        if(isInPictureInPicture()){
            return;
        }


        if (event.getType() == 1) {
            // While an ad is playing, a resume event goes only to the ad, and only when the page
            // is resumed. The main video stays as it is, and resumePending is left untouched.
            if (this.videoAdController != null && this.videoAdController.isAdPlaying()) {
                if (isResume) {
                    this.videoAdController.resumeAdVideo(0);
                }
                return;
            }

            // Cancels a pause that a type 0 event scheduled less than 500 ms ago, so a quick pause
            // then resume does not end paused.
            if (this.handler != null) {
                this.handler.removeCallbacks(this.pauseRunnable);
            }
            // resumePending is set by the last type 0 event. If the video was not playing then, a
            // resume event must not start it.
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
                // Records whether playback was active before this pause. The next type 1 event
                // only resumes when this is true.
                this.videoHorizontalPostController.resumePending = this.videoView.isInPlaybackState();
                if (this.videoHorizontalPostController.resumePending) {
                    this.videoView.setIsViewInBackground(false);
                }
                // Suspend type 3, marked as coming from the background.
                vodSuspend(3, true);
            }
            if (this.handler != null) {
                // Removing before posting keeps at most one pending pauseRunnable, run 500 ms
                // after the latest pause event.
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


    public void resumeVideo() {


        if (isPortraitFromView(this)) {
            showTopBackButton(true);
        } else {
            showTopBackButton(false);
        }

        // No local resume while a DLNA device is present. resumePending must be set, so a video
        // the user had paused stays paused.
        if (!MddDlnaManager.getInstance().hasDLNADevice() && this.videoView != null && this.videoHorizontalPostController.resumePending) {
            this.videoView.resume();
        }
        // Screen rotation follows the sensor again only once the player is ready with video info,
        // and no VIP pay view or post is covering it.
        if (this.videoView != null && this.videoView.getVideoInfo() != null && this.videoView.isPlayerReady() && !isShowVipPayView() && !this.videoHorizontalPostController.isPostVisible()) {
            this.screenNewRotateUtil.resume();
        }
    }

    /**
     * Records an error end only when there is no play controller or no history upload is due.
     */
    public void saveStuckRecord() {
        if (this.videoPlayController == null || !this.videoPlayController.shouldUploadHistory()) {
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

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The super call comes first, so the ad controller sees the orientation already requested.
        super.setRequestedOrientation(requestedOrientation);
        if (this.videoAdController != null) {
            this.videoAdController.setRequestedOrientation(requestedOrientation);
        }
    }

    public void showIconH5View(VideoSusAdUiCase.AdSource adSource, boolean autoOpen) {
        if (this.videoSusAdLogController != null) {
            this.videoSusAdLogController.copyLogForSource(adSource);
        }
        openH5AdDialog(adSource, autoOpen);
    }

    /**
     * Skipped on tablets. Otherwise posted to the UI thread, with the ad type chosen from current
     * playback progress.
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

    /**
     * Fades the view in from alpha 0 to 1 over 500 ms. The "hidePayLayout" throttle key allows one
     * call per 500 ms. A view that is already visible is left alone so the fade does not restart.
     */
    public void showPayBgAnim(final View view) {
        if (!ClickThrottle.isActionAllowed("hidePayLayout", 500L)) {
            return;
        }
        if(view.getVisibility() == View.VISIBLE){
            return;
        }
        // Cancels any running animation so the new fade starts from 0.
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
            this.videoPlayController.showNetworkDialog(this.videoView);
        }
    }

    /**
     * Remove-then-post keeps a single pending liveNotifyRunnable, fired 60 000 ms (one minute)
     * after the latest call.
     */
    public void startLoadLiveScrollData() {
        if (this.handler != null && this.liveNotifyRunnable != null) {
            this.handler.removeCallbacks(this.liveNotifyRunnable);
            this.handler.postDelayed(this.liveNotifyRunnable, 60000L);
        }
    }

    /**
     * Saves the current progress as history first, so the restart resumes from the same point.
     */
    public void testRestart() {
        if (this.videoView != null) {
            this.videoView.setHistoryProgress(this.videoView.getPlayerProgress());
            this.videoView.restartPlay();
        }
    }

    public void toH5VodActivity() {
        List<VideoEpisode> episodes = this.vodData.getEpisodes();
        // Returns without action when there is no episode list or the index is outside 0..size-1.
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

    /**
     * Returns false when no video callback is set.
     */
    public boolean toShareScreen(boolean fromUser) {
        if (this.onVideoViewCallback != null) {
            return this.onVideoViewCallback.onInterceptSeek(fromUser);
        }
        return false;
    }

    /**
     * Switches the player into its reduced fullscreen layout: all controls hidden except the
     * bottom progress. Returns without change if videoView is null.
     */
    public void updateMinification(boolean isPortraitPlay) {
        if (this.videoView == null) {
            return;
        }
        this.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (BaseVideoPlayActivity.this.videoView == null) {
                    return;
                }
                // Recomputes the player size only when its bounds actually change.
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                    BaseVideoPlayActivity.this.videoView.refreshLayoutSize();
                }
            }
        });
        if (this.pauseCenterAdController != null) {
            this.pauseCenterAdController.hidePauseAd();
        }
        if (this.playerUiPluginUiCase != null) {
            this.playerUiPluginUiCase.closePlugin();
        }
        this.videoView.getVideoControllerView().hideControllers();
        if (!isInPictureInPicture()) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Window flags and system bars are
            // left alone in picture-in-picture.
            getWindow().addFlags(1024);
            handleSystemBars(true);
        }
        this.setStatusBarHolderVisiable(false);
        FlagHolder.enabled = UserSession.isLoggedIn();
        this.videoView.setShowBackButton(false);
        this.videoView.setShowFullScreenButton(false);
        this.videoView.setShowSmallWindowButton(false);
        this.videoView.setShowChoosePlayButton(false);
        this.videoView.setShowEpisodeButton(false);
        this.videoView.setShowSpeedButton(false);
        this.videoView.setShowResolutionButton(false);
        this.videoView.setShowBarrageButton(false);
        this.videoView.setShowBottomProgress(true);
        this.videoView.setShowTitle(false);
        this.videoView.setShowNextButton(false);
        this.videoView.setShowRotateButton(false);
        this.videoView.setShowMoreButton(false);
        this.videoView.setShowLanguageButton(false);
        this.videoView.refreshControllerViews();
        this.videoView.requestLayout();
        if (isPortraitPlay) {
            this.videoView.getVideoControllerView().showControllers(true);
        }
    }

    /**
     * Expects videoView to be set, because it is used without a null check.
     */
    public void updatePortraitView() {
        this.videoView.getVideoControllerView().hideControllers();
        if (!isInPictureInPicture()) {
            // Leaves fullscreen; skipped in picture-in-picture as in the landscape path.
            getWindow().clearFlags(1024);
            handleSystemBars(false);
        }
        setStatusBarHolderVisiable(true);
        if (this.videoAdController != null) {
            this.videoAdController.updatePortraitView(false);
        }
        this.videoView.setShowBackButton(true);
        this.videoView.setShowFullScreenButton(true);
        this.videoView.setShowSmallWindowButton(false);
        this.videoView.setShowChoosePlayButton(false);
        this.videoView.setShowEpisodeButton(false);
        this.videoView.setShowSpeedButton(false);
        this.videoView.setShowResolutionButton(false);
        this.videoView.setShowBarrageButton(false);
        this.videoView.setShowBottomProgress(false);
        this.videoView.setShowNextButton(false);
        this.videoView.setShowRotateButton(true);
        this.videoView.setShowMoreButton(true);
        this.videoView.setShowLanguageButton(false);
        this.videoView.refreshControllerViews();
        this.videoView.requestLayout();
        this.videoView.getVideoControllerView().showControllers(true);
    }

    public void videoPlayNext() {
        videoPlayNext(true);
    }

    /**
     * Type 1 never records a suspend entry. Type 2 is also skipped when the player has not started
     * playback yet. onVodSuspend still runs in both cases whenever the view, player and log exist.
     */
    public void vodSuspend(int type, boolean fromBackground) {
        if (this.videoView != null && this.videoView.getMediaPlayer() != null && this.activityLog != null) {
            boolean pausedBeforeStart = type == 2 && !this.videoView.getMediaPlayer().isPlaybackStarted();
            if (type != 1 && !pausedBeforeStart) {
                this.activityLog.recordSuspend("vodSuspend", type, isFinished);
                this.activityLog.postTimedEvent("vodSuspendStart", 0, 100L);
            }
            this.activityLog.onVodSuspend(type, fromBackground, this.videoView, this.vodData, isFinished);
        }
    }

    public void updateLandscapeView() {
        updateLandscapeView(true);
    }

    /**
     * isPortraitPlay only decides whether controls are shown again after the layout refresh.
     */
    public void updateLandscapeView(boolean isPortraitPlay) {
        this.videoView.getVideoControllerView().hideControllers();
        if(!isInPictureInPicture()){
            getWindow().addFlags(1024);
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
            this.videoView.setShowChoosePlayButton(true);
        } else {
            this.videoView.setShowChoosePlayButton(false);
        }

        

        this.videoView.setShowEpisodeButton(true);
        this.videoView.setShowSpeedButton(true);
        this.videoView.setShowResolutionButton(true);
        this.videoView.setShowBackButton(true);
        this.videoView.setShowFullScreenButton(false);
        this.videoView.setShowMoreButton(true);
        this.videoView.setShowLanguageButton(true);
        this.videoView.setShowBarrageButton(true);
        this.videoView.setShowBottomProgress(true);
        this.videoView.setShowTitle(true);
        this.videoView.setShowNextButton(true);
        // The rotate button appears in landscape only on tablets.
        this.videoView.setShowRotateButton(isTableDevice());
        this.videoView.refreshControllerViews();
        this.videoView.requestLayout();

        // The language dialog is closed on entering landscape. Allowing state loss avoids an
        // exception if state was already saved.
        if (this.vodLanguageDialog.isAdded()) {
            this.vodLanguageDialog.dismissAllowingStateLoss();
        }
        if (isPortraitPlay) {
            this.videoView.getVideoControllerView().showControllers(true);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////field//////////////////////////////////////////////////////////////////////
    public String vodUuid;
    public VodDetailData vodData;
    public MddVideoView videoView;
    public VideoPlayerCallbackAdapter onVideoViewCallback;
    public EpisodeListAdUiCase episodeListAdUiCase;
    public VodPlayerUiPluginUiCase playerUiPluginUiCase;
    public VideoAdController videoAdController;
    public VideoPlayController videoPlayController;
    public VideoLoginController videoLoginController;
    private VideoPlayOptionViewAdUiCase optionViewAdUiCase;
    public AdShowLogTracker videoSusAdLogController;
    public final VideoInterstitialAdController interstitialAdController = new VideoInterstitialAdController(this);//插屏广告
    public PauseAdManager pauseCenterAdController;
    public VideoPlayOtherController videoPlayOtherController;
    public MediaSessionController screenOrientationController = null;//屏幕方向
    public VodTicketAdTaskController vodTicketAdTaskController;
    public VodTicketAdTaskPanel vodTicketAdTaskUiCase;
    public VodLanguageDialog vodLanguageDialog;
    public PostDetailController videoHorizontalPostController;
    public ActionDispatcher vodFocusManager = new ActionDispatcher();
    public ScreenRotateUtil screenNewRotateUtil;
    public VideoPlayActivityLog activityLog;
    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    public final String TAG = BaseVideoPlayActivity.class.getSimpleName();
    public boolean isShowChoosePlayButton = true;
}
