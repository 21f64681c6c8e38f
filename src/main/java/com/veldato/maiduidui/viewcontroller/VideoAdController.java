package com.veldato.maiduidui.viewcontroller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import app.callback.MddAdListener;
import app.callback.RangeProvider;
import app.callback2.PlaybackListener;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.JumpRouter;
import app.common.SensorsAbTestManager;
import app.common.ServerTimeHolder;
import app.common.toast.ToastUtils;
import app.dlna2.PosterVideoAdController;
import app.event2.LoginEvent;
import kotlin.Unit;
import playback.NetworkUtils;
import app.playback.VodNetAnalysisHelper;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.ScreenRotateUtil;
import app.util6.BackStackManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.controller.MonitoringLinkController;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.http.model.VodPreAdModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AbTestInsertAdModel;
import com.veldato.maiduidui.model.AbTestPreModel;
import com.veldato.maiduidui.model.AbTestRewardPreConfigModel;
import com.veldato.maiduidui.model.AbTestRewardPreModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.AdBrandLimitHelper;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.view.AdInsertABTestLimitTipsView;
import com.veldato.maiduidui.videoplayer.view.NoWifiTipsView;
import com.veldato.maiduidui.videoplayer.view.VideoErrorView;
import com.veldato.maiduidui.videoplayer.view.VodLoadingView;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import ad.shortvideo.pendant.AdBreakPoint;
import ad.shortvideo.pendant.InsertAdScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 视频广告控制类
 */
public class VideoAdController implements LifecycleObserver, PreAdCollectionController.PreAdCollectionCallback, RewardPosterVideoAdController.RewardListener {
    /**
     * 看完全程广告的时间, key: sactionUuid
     */
    private static Map<String, Long> watchFullAdTimes = new HashMap<>();

    private String TAG = VideoAdController.class.getSimpleName();

    BaseVideoPlayActivity activity;
    /**
     * 播放器对象
     */
    private MddVideoView videoView;

    /**
     * Resumed in wantLoadVideoAd so rotation is listened to again once an ad load begins.
     */
    private ScreenRotateUtil screenNewRotateUtil;
    /**
     * 当前需要播放的广告类型，前贴or中插
     */
    public int currentAdType;
    /**
     * 广告的父布局
     */
    private View adLayout;
    /**
     * Ad video container taken from the player in the constructor; startLoadPreAd passes its
     * measured width and height to the ad SDK, and hideAdLayout and showAdLayout toggle it
     * together with adLayout.
     */
    private ViewGroup adVideoLayout;
    /**
     * 广告的通用加载框
     */
    private VodLoadingView adLoadingView;
    /**
     * 异常状态布局
     */
    private VideoErrorView videoErrorView;

    /**
     * Inflated lazily by the first showNoWifiNotice call and null until then, so each use checks
     * it for null.
     */
    private NoWifiTipsView noWifiTipsView;

    /**
     * Inflated lazily by showAbLimitTips; netWorkChange checks its visibility before doing
     * anything else.
     */
    private AdInsertABTestLimitTipsView abTestLimitTipsView;

    /**
     * Filled by refreshVideoAbTest; canLoadPreAd reads its skip-limit interval, and startLoadPreAd
     * reads its sensors data and whether the SDK must be initialised for mid-rolls.
     */
    AbTestInsertAdModel abTestInsertAdModel;

    /**
     * Supplies isFullStyle for getTagVodOrientation; when unset, the full style counts as false.
     */
    private RangeProvider pauseAdViewSizeProvider;

    /**
     * Values 3, 4 and 5 turn off both pre-rolls and mid-rolls in canLoadPreAd, canLoadInsertAd and
     * isDestroyAd.
     */
    int vodType;

    /**
     * Starts as NONE; changeSkipType and onLoginEvent replace it, and isReloadAd and isDestroyAd
     * branch on it.
     */
    private SkipAdType skipAdType = SkipAdType.NONE;

    /**
     * Last state reported by onAdProgress. States 1 to 3 show the loading spinner, and the resume
     * and retry switches read it; clearCenterAdConfig puts it back to 0 only after a mid-roll.
     */
    private int adLiveState = 0;

    /**
     * A value of 1 blocks mid-roll loading in canLoadInsertAd.
     */
    public int isTryWatch = 0;

    /**
     * Only the value 1 allows mid-rolls; any other value makes canLoadInsertAd return false.
     */
    public int episodeVodType = 0;

    private String vodUuid = null;

    /**
     * Passed as the source id to the poster controller before every ad load.
     */
    public int vodIndex = -1;

    /**
     * Key into watchFullAdTimes, and compared with skipSactionUuid in canLoadPreAd to limit
     * pre-rolls after a skip click.
     */
    public String sactionUuid = null;

    /**
     * Created only when the ad view stub is still uninflated. Most methods dereference it, so the
     * controller is effectively inert when construction returned early.
     */
    private PosterVideoAdController posterVideoAdController;
    private RewardPosterVideoAdController rewardPosterVideoAdController;
    /**
     * 前置广告数据
     * [key]: 0:商业广告, 1:品牌广告
     * [value]: 前置广告集合
     */
    private final Map<Integer, List<MddCustomAdBean>> integerListMap = new HashMap<>();

    /**
     * 前贴广告数据
     */
    private final Map<String, List<VodPreAdModel>> mVodPreAdModelMap = new HashMap<>();
    /**
     * 中插广告数据
     */
    private final Map<String, List<VodPreAdModel>> mVodInsertModelMap = new HashMap<>();
    /**
     * 品牌广告数据
     */
    private List<VodPreAdModel> brandAdverts = null;
    /**
     * 商业广告数据
     */
    private List<VodPreAdModel> businessAdverts = null;

    /**
     * 主线程Handler
     */
    private Handler handler = new Handler();

    /**
     * Created in the constructor together with the poster controllers; onRequestPermissionsResult
     * forwards permission results to it.
     */
    @Nullable
    PreAdCollectionController mPreAdCollectionController;

    /**
     * Set once loadVodPreAd has started a pre-roll load; nothing in this class sets it back to
     * false.
     */
    public boolean isLoadPreAd = false;

    VodAdCallback vodAdCallback;


    public void setVodAdCallback(VodAdCallback vodAdCallback) {
        this.vodAdCallback = vodAdCallback;
    }

    public interface VodAdCallback {
        void onAdSkipped();

        void onAdFinished();
    }

    /**
     * Created and started with onCreate(null) in the constructor; onDestroy destroys it and clears
     * the field.
     */
    MonitoringLinkController monitoringLinkController;

    /**
     * Read once from the page view model in the constructor; the A/B model lookups and mid-roll
     * scheduling use it for episode data.
     */
    VodDetailData vodData;

    private VideoDetailPageViewModel pageViewModel;

    //点击去开通会员
    private View.OnClickListener clickToPayViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.toOpenAdPayVip();
        }
    };

    /**
     * 广告播放时获取焦点状态
     */
    private ActionDispatcher.Action2 preAdPLayFocusChild = new ActionDispatcher.Action2(2, "preAd") {

        @Override
        public void onRun() {//onPause
            DebugLog2.printToConsole(TAG, "onPause focus");
            // While the splash ad is pending, the ad playback is left as it is.
            if (MddApplication.isNeedShowSplashAd) {
                return;
            }
            if (!isAdPlaying()) {
                return;
            }
            // Both the poster and its video are paused, so the ad stays still whichever part is
            // showing.
            if (posterVideoAdController != null) {
                posterVideoAdController.pausePoster();
                posterVideoAdController.pauseVideo();
            }
            videoAdPlayLog();
        }

        @Override
        public void onFire() {//onResume
            DebugLog2.printToConsole(TAG, "onResume focus");
            if (activity == null) {
                return;
            }

            if (!isAdPlaying()) {
                return;
            }

            if (MddApplication.isNeedShowSplashAd) {
                return;
            }

            if (posterVideoAdController == null) {
                return;
            }

            // No resume while the no-WiFi tips or the error view is on screen; the user must act
            // on that view first.
            if (noWifiTipsView != null && noWifiTipsView.getVisibility() == View.VISIBLE) {
                return;
            }

            if (videoErrorView != null && videoErrorView.getVisibility() == View.VISIBLE) {
                return;
            }


            // 移动网络下不允许非WiFi播放时不恢复广告
            if (isMobileConnect() && !isAllowUnWifiPlay()) {
                return;
            }

            // States 4 and 5 resume the ad video through resumeAdVideo; state 2 resumes the poster
            // and shows it again for the current screen type. Any other state is left alone.
            switch (adLiveState) {
                case 4:
                case 5:
                    resumeAdVideo(500);
                    break;
                case 2:
                    posterVideoAdController.resumePoster();
                    posterVideoAdController.showPosterAd(getAdScreenType());
                    break;
            }

        }

        @Override
        public boolean canRun() {
            return isAdPlaying();
        }
    };

    /**
     * Posted by resumeAdVideo for a delayed resume and removed by pauseAdVideo, so a resume still
     * pending cannot undo a later pause.
     */
    public Runnable resumeAdVideoRun = new Runnable() {
        @Override
        public void run() {
            if (posterVideoAdController != null) {
                posterVideoAdController.resumeAd();
            }
        }
    };

    /**
     * The pre listener goes to initPosterAd for type 1 (pre-roll); the insert listener is used for
     * every other type, including the failure path.
     */
    private MddAdListener adPreOperationCallBack = new com.veldato.maiduidui.viewcontroller.PreModelAdCallback(this);
    private MddAdListener adInsertOperationCallBack = new com.veldato.maiduidui.viewcontroller.DefaultAdCallback(this);

    /**
     * When set, it is hidden in picture-in-picture mode and shown again when the mode ends.
     */
    private TextView textAdLog = null;

    /**
     * 中插广告时间段
     */
    final InsertAdScheduler adInsertTimeData = new InsertAdScheduler();

    /**
     * Needs the activity layout to hold the ad view stub; with no stub, or a stub already inflated
     * (no parent), it returns early with the ad controllers left null.
     */
    public VideoAdController(BaseVideoPlayActivity activity, MddVideoView videoView, ScreenRotateUtil screenNewRotateUtil, String vodUuid) {
        this.activity = activity;
        this.videoView = videoView;
        this.vodUuid = vodUuid;
        this.screenNewRotateUtil = screenNewRotateUtil;
        // ViewModelProviders.of(activity) gives the view model scoped to the activity, so the
        // page's vodData is shared with the rest of the screen.
        pageViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        vodData = pageViewModel.vodData;
        ViewStub googleAdController;
        googleAdController = activity.findViewById(R.id.google_ad_controller_viewstub);

        if (googleAdController == null) {
            return;
        }

        if (googleAdController.getParent() != null) {
            posterVideoAdController = new PosterVideoAdController();
            rewardPosterVideoAdController = new RewardPosterVideoAdController(activity);
            rewardPosterVideoAdController.setRewardListener(this);
            mPreAdCollectionController = new PreAdCollectionController(activity);
            mPreAdCollectionController.setPreAdCollectionCallback(this);

            monitoringLinkController = new MonitoringLinkController(activity);
            monitoringLinkController.onCreate(null);

            // Inflating replaces the stub, which is why a later construction on the same layout
            // finds no parent and skips all of this.
            adLayout = googleAdController.inflate();
            if (adLayout == null) {
                return;
            }

            adLoadingView = adLayout.findViewById(R.id.ad_loading_view);
            // The overlay starts with its spinner running, so it shows loading until an ad reports
            // progress.
            adLoadingView.showLoading();
            adVideoLayout = videoView.getLayoutAd();
            //监听登录事件
            EventBusHelper.register(this);

        }
    }

    /**
     * 处理中插广告播放
     */
    private void centerInsertAdProcess(int currentPlayPosition, int seekProgress, int totalDuration) {

        // Runs on every tick after createCenterInsertAd. diffCount is the break second minus the
        // play position; for example, a break at 120 and a position of 117 give 3, which shows a
        // 3-second countdown and locks the seek bar.
        AdBreakPoint item = this.adInsertTimeData.getCurrentPoint();

        if (item == null) {
            this.videoView.hideCenterAdView();
            return;
        }
        int adKind = item.getKind();
        int diffCount = adKind - currentPlayPosition;
        // A point whose timestamp differs from server time by at least 15 * 60, checked exactly 5
        // seconds before its break, is cancelled (offset -1) if no insert data and no poster ad
        // exist; this clears a stale countdown.
        long dif = ServerTimeHolder.getServerTime() - item.getTimestamp();
        if (Math.abs(dif) >= 15 * 60 && diffCount == 5) {
            if (getInsertModelMapSize() == 0 && !posterVideoAdController.hasPosterAd() && item.getOffset() == 1) {
                item.setOffset(-1);
                this.videoView.setSeekBarEnable(true);
                this.videoView.hideCenterAdView();
            }
        }


        // Countdown window is 0 to 5 inclusive and applies only while the point is still pending;
        // outside it, the countdown view is hidden.
        if (diffCount <= 5 && diffCount >= 0 && item.getOffset() == 1) {
            InsertAdScheduler.reportEvent("广告倒计时:" + diffCount);
            this.videoView.setSeekBarEnable(false);
            this.videoView.showAdComingTime(diffCount, (this.videoView.getCurrentState() == 4));
        } else {
            this.videoView.hideCenterAdView();
        }

        //隐藏倒计时
        if (item.getOffset() == -1) {
            return;
        }

        InsertAdScheduler.reportEvent("开始展示广告 start:" + diffCount + " " + item.getOffset());

        // At or past the break: with a poster ad ready, content pauses, the casting window closes
        // and the overlay shows. Setting offset 2 stops the next tick from showing it again;
        // without an ad, the point is cancelled and seeking is allowed again.
        if (diffCount <= 0 && item.getOffset() == 1) {
            this.videoView.hideCenterAdView();
            if (posterVideoAdController.hasPosterAd()) {
                // Passes the break second as the poster's play index.
                setAdPlayProcessTime(item.getKind());
                activity.pauseVideo(true);
                activity.hideDLNADeviceWindow();
                item.setOffset(2);
                showAdLayout();
                toShowAd();
                InsertAdScheduler.reportEvent("开始展示广告 开始:" + diffCount);

            } else {
                if (videoView != null) {
                    videoView.setSeekBarEnable(true);
                }
                item.setOffset(-1);
                InsertAdScheduler.reportEvent("开始展示 异常:" + diffCount + " " + adLiveState);
            }

        }
    }

    /**
     * Sets the type that loadPreMapAd, startLoadPreAd and the callbacks read, so it must come
     * before loadPreMapAd; it also switches the poster's view mode.
     */
    public void setCurrentAdType(int adType) {

        this.currentAdType = adType;
        posterVideoAdController.updateViewMode(adType);
    }

    /**
     * Returns true when it put up a blocker. Offline shows the ad error view; mobile data shows
     * the no-WiFi notice unless the player's own no-WiFi tips are already up. Otherwise it hides
     * the notice and returns false.
     */
    public boolean checkNetworkError() {

        boolean wifiTips = videoView.getVideoControllerView().isNoWifiTipsShowing();
        if (!NetworkUtils.isConnected(activity)) {
            showAdNetError();
            return true;
        }

        if (isMobileConnect() && !wifiTips) {
            showNoWifiNotice();
            return true;
        }

        hideNoWifiNotice();
        return false;
    }

    /**
     * 无wifi展示
     */
    public void showNoWifiNotice() {
        // Hides the error and limit tips first, so only one blocker shows over the ad overlay. If
        // the stub was inflated elsewhere and the field is still null, it returns without showing
        // anything.
        if (adLayout == null) {
            return;
        }

        showAdLayout();
        if (videoErrorView != null) {
            videoErrorView.reset();
        }

        if (abTestLimitTipsView != null) {
            abTestLimitTipsView.hide();
        }

        showAdLoading(false);

        if (noWifiTipsView == null) {
            ViewStub netErrorControllerViewStub;
            netErrorControllerViewStub = adLayout.findViewById(R.id.no_wifi_tips_ad_viewstub);
            if (netErrorControllerViewStub == null) {
                return;
            }

            if (netErrorControllerViewStub.getParent() != null) {

                noWifiTipsView = (NoWifiTipsView) netErrorControllerViewStub.inflate();
                noWifiTipsView.setOnNoWifiTipsListener(new NoWifiTipsView.NoWifiTipsListener() {
                    @Override
                    public void onBitrateSelected(int type) {
                        // After forwarding the chosen bitrate to the player, an idle pre-roll
                        // restarts the A/B flow; otherwise state 2 shows the poster again, 5
                        // resumes the video and 0 loads the pre-roll.
                        if (noWifiTipsView != null) {
                            noWifiTipsView.hide();
                        }
                        videoView.getVideoControllerView().noWifiListener.onBitrateSelected(type);

                        if (isPreAdIdleStatus()) {
                            startAdFormABTest();
                            return;
                        }

                        switch (adLiveState) {
                            case 2:
                                posterVideoAdController.showPosterAd(getAdScreenType());
                                break;
                            case 5:
                                resumeAdVideo(0);
                                break;
                            case 0:
                                loadVodPreAd();
                                break;
                        }
                    }

                    @Override
                    public void onBackClicked() {

                    }
                });
            } else {
                return;
            }
        }

        // Forced to match parent on every call, so the notice covers the whole overlay in either
        // orientation.
        ViewGroup.LayoutParams viewGroupParams = noWifiTipsView.getLayoutParams();
        viewGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        noWifiTipsView.setLayoutParams(viewGroupParams);

        // Passes the current progress, duration and play state so the notice can show the
        // try-watch counts.
        boolean isPlaying = false;
        if (videoView.getMediaPlayer() != null) {
            isPlaying = videoView.getMediaPlayer().isPlaying();
        }
        noWifiTipsView.setTryWatchStatus(videoView.getTryWatchStatus());
        noWifiTipsView.setTryWatchCounts(videoView.getPlayerProgress(), videoView.getDuration(), isPlaying);
        noWifiTipsView.setVideoInfo(videoView.getVideoInfo());
        noWifiTipsView.setVideoEpisode(videoView.getVideoEpisode());
        if (videoView.getVideoControllerView() != null) {
            noWifiTipsView.setBitrateList(videoView.getVideoControllerView().getBitrateList());
        }

        noWifiTipsView.updateBitrateView();

        noWifiTipsView.refreshBackView();

    }

    /**
     * Shows the error view with type 4 passed to showErrorState.
     */
    public void showAdNetError() {
        showError(4);
    }

    /**
     * Same lazy-inflate pattern as the no-WiFi notice: other blockers are hidden, and a stub
     * without a parent with no view yet ends the call.
     */
    private void showError(int type) {

        if (adLayout == null) {
            return;
        }

        showAdLoading(false);
        if (noWifiTipsView != null) {
            noWifiTipsView.hide();
        }

        if (abTestLimitTipsView != null) {
            abTestLimitTipsView.hide();
        }


        if (videoErrorView == null) {
            ViewStub netErrorControllerViewStub;
            netErrorControllerViewStub = adLayout.findViewById(R.id.ad_video_net_error_viewstub);
            if (netErrorControllerViewStub == null) {
                return;
            }

            if (netErrorControllerViewStub.getParent() != null) {
                videoErrorView = (VideoErrorView) netErrorControllerViewStub.inflate();
            } else {
                return;
            }
            // The view's start action goes back through the activity; index selection acts as
            // retry.
            videoErrorView.setOnErrorViewListener(new PlaybackListener() {
                @Override
                public void onStart() {

                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onEnd() {
                }

                @Override
                public void onIndexSelected(int index) {
                    // Retry is throttled to once per 800 ms under the ad_retry key; while offline
                    // it only spins the retry icon.
                    if (!ClickThrottle.isActionAllowed("ad_retry", 800L)) {
                        return;
                    }

                    if (!NetworkUtils.isConnected(activity)) {
                        videoErrorView.rotateRetryIcon();
                        return;
                    }

                    showAdLayout();

                    // Retry follows the same dispatch as the bitrate choice: an idle state
                    // restarts the A/B flow, and states 5, 2 and 0 resume the video, show the
                    // poster or load the pre-roll.
                    if (VideoAdController.this.isPreAdIdleStatus()) {
                        VideoAdController.this.startAdFormABTest();
                        return;
                    }

                    switch (adLiveState) {
                        case 5:
                            VideoAdController.this.resumeAdVideo(0);
                            break;
                        case 2:

                            posterVideoAdController.showPosterAd(getAdScreenType());
                            break;
                        case 0:
                            loadVodPreAd();
                            break;
                    }
                }

                @Override
                public boolean isSelected() {
                    return false;
                }
            });
        }

        // The size is set before the error state shows, so the view never appears at the size of
        // the previous orientation.
        boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());
        changeNetErrorViewSize(isPortrait);

        videoErrorView.setVideoOrientation(getTagVodOrientation());
        videoErrorView.showErrorState(null, type);
        videoErrorView.setBackgroundColor(Color.BLACK);
    }

    public void hideNoWifiNotice() {
        if (noWifiTipsView != null) {
            noWifiTipsView.hide();
        }
    }

    /**
     * Hides both the overlay and the ad video container; each is touched only while VISIBLE.
     */
    public void hideAdLayout() {
        if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
        }
        if (adVideoLayout != null && adVideoLayout.getVisibility() == View.VISIBLE) {
            adVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The relayout for the orientation runs only on the change from GONE, and true is passed so
     * the poster's screen layout is not reset.
     */
    public void showAdLayout() {
        if (adLayout != null && adLayout.getVisibility() == View.GONE) {
            adLayout.setVisibility(View.VISIBLE);
            boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());
            if (isPortrait) {
                updatePortraitView(true);
            } else {
                updateLandscapeView(true);
            }
        }
        if (adVideoLayout != null && adVideoLayout.getVisibility() == View.GONE) {
            adVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the id that startLoadPreAd hands to the poster controller as its last ad id.
     */
    public void refresh(String vodUUID) {
        this.vodUuid = vodUUID;
    }

    /**
     * 广告加载菊花
     */
    public void showAdLoading(boolean isShow) {

        // Visibility is written only when it changes, so repeated calls from progress callbacks do
        // not relayout the view.
        if (adLoadingView == null) {
            return;
        }
        if (isShow) {
            if (adLoadingView.getVisibility() != View.VISIBLE) {
                adLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (adLoadingView.getVisibility() != View.GONE) {
                adLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否移动网络
     */
    public boolean isMobileConnect() {
        // True only when connected and the connection is mobile data.
        boolean isConnect = NetworkUtils.isConnected(activity);
        boolean mobileConnect = NetworkUtils.isMobile(activity);

        boolean wifiConnect = NetworkUtils.isWifi(activity);
        return isConnect && mobileConnect;
    }

    public void changeSkipType(SkipAdType skipType) {
        DebugLog2.printToConsole(TAG, "changeSkipType :" + skipType);
        this.skipAdType = skipType;
    }

    /**
     * True only for SkipAdType.NONE; every other skip type returns false.
     */
    public boolean isReloadAd() {
        if (this.skipAdType == SkipAdType.NONE) {
            return true;
        } else if (this.skipAdType == SkipAdType.BUY_VIP) {
            return false;
        } else if (this.skipAdType == SkipAdType.LOGIN) {
            return false;
        }
        return false;
    }

    /**
     * Returns false only when the vod type is not 3, 4 or 5, the user is not VIP, no full ad was
     * watched within the interval, and skipAdType is LOGIN. Every other case returns true.
     */
    public boolean isDestroyAd() {

        if (vodType == 4
                || vodType == 3
                || vodType == 5
        ) {
            return true;
        } else if (UserSession.isVodVip()) {
            return true;
        } else if (isWatchAdInConfigTime()) {
            return true;
        } else if (skipAdType == SkipAdType.NONE) {
            return true;
        } else if (skipAdType == SkipAdType.BUY_VIP) {
            return true;
        } else if (skipAdType == SkipAdType.LOGIN) {
            //判断下当前用户是否为VIP
            if (UserSession.isVodVip()) {
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * Mid-rolls need: vod type not 3, 4 or 5; a non-VIP user; no try-watch; episodeVodType 1; no
     * casting device; a tab that is not short video; and insert ads enabled on the player.
     */
    public boolean canLoadInsertAd() {
        if (vodType == 4
                || vodType == 3
                || vodType == 5
        ) {
            return false;
        }
        if (UserSession.isVodVip()) {
            return false;
        }
        if (this.isTryWatch == 1) {
            return false;
        }

        if (this.episodeVodType != 1) {
            return false;
        }

        if (MddDlnaManager.getInstance().hasDLNADevice()) {
            return false;
        }

        if (this.vodData != null && this.vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            return false;
        }

        if (videoView != null && !videoView.isInsertAdEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Pre-rolls need: vod type not 3, 4 or 5; a non-VIP user; no selected casting device; a tab
     * that is not short video; no full watch inside the interval; and no recent skip of this
     * sactionUuid.
     */
    public boolean canLoadPreAd() {
        if (vodType == 4
                || vodType == 3
                || vodType == 5
        ) {
            return false;
        }

        if (UserSession.isVodVip()) {
            return false;
        }

        if (MddDlnaManager.getInstance().getSelectedDevice() != null) {
            return false;
        }

        if (vodData != null && vodData.getTabType() == VodDetailData.MultiTabType.SHORT_VOD) {
            return false;
        }

        if (isWatchAdInConfigTime()) {
            return false;
        }

        // 点击跳过后的限制时间内不再播放前贴
        if (abTestInsertAdModel != null && skipSactionUuid != null && skipSactionTime > 0) {
            // The interval is in seconds, and * 1000 turns it into ms. For example, an interval of
            // 30 gives 30000; a skip at time T checked at T + 10000 is inside it, so this returns
            // false.
            long expiredTime = abTestInsertAdModel.getClickAdLimitPreShowInterval() * 1000;
            boolean isClick = TextUtils.equals(skipSactionUuid, sactionUuid);
            boolean isExpired = Math.abs(ServerTimeHolder.getServerTime() - skipSactionTime) < expiredTime;
            // 被点击了并且在限制时间内
            if (isClick && isExpired) {
                return false;
            }
        }

        return true;

    }

    /**
     * 判断是否在配置的时间间隔内看过全程广告
     */
    private boolean isWatchAdInConfigTime() {

        // Without an episode, an A/B pre model or a stored time for this sactionUuid, the answer
        // is false, so pre-rolls are allowed.
        if (vodData == null || vodData.getCurrentEpisode() == null) {
            return false;
        }

        AbTestPreModel preModel = AbTestStrategy.INSTANCE.getPreModel(vodData.getVodType()
                , vodData.getThirdPartyType(), vodData.getCurrentEpisode().getDuration());

        if (preModel == null) {
            return false;
        }

        if (watchFullAdTimes == null || watchFullAdTimes.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(sactionUuid)) {
            return false;
        }

        Long time = watchFullAdTimes.get(sactionUuid);
        if (time == null) {
            return false;
        }

        //多长时间限制内不弹前贴视频
        long offsetSecond = Math.abs(ServerTimeHolder.getServerTime() - time) / 1000;

        // Example: with a stored time t and a server time of t + 90000, offsetSecond is 90. With a
        // showAdInterval of 120 this returns true, which means the pre-roll is skipped.
        if (offsetSecond <= preModel.getShowAdInterval()) {
            //限制时间内
            return true;
        }

        return false;
    }

    /**
     * Picks the brand and business lists for pre-roll (type 1) or mid-roll (type 4); any other
     * type keeps the lists from the last load. integerListMap is cleared and refilled, so the ad
     * module reads it through getAdDataMap.
     */
    public void loadPreMapAd() {

        switch (currentAdType) {
            case 1:
                DebugLog2.printToConsole(TAG, "加载广告: 前贴");
                brandAdverts = mVodPreAdModelMap.get("externalAdverts");
                businessAdverts = mVodPreAdModelMap.get("internalAdverts");
                break;
            case 4:
                DebugLog2.printToConsole(TAG, "加载广告: 中插");
                brandAdverts = mVodInsertModelMap.get("insert_externalAdverts");
                businessAdverts = mVodInsertModelMap.get("insert_internalAdverts");
                break;
            default:
                break;
        }

        integerListMap.clear();

        // 品牌广告查询展示量限制
        if (brandAdverts != null && !brandAdverts.isEmpty()) {
            // 品牌广告
            List<AdBrandQueryBean> queryBeans = new ArrayList<>();
            // One query per brand ad, tagged with the placement id of the current type, so the
            // helper can check that ad's day, hour and second show budgets.
            for (VodPreAdModel item : brandAdverts) {
                AdBrandQueryBean queryBean = new AdBrandQueryBean();
                queryBean.setAdUuid(item.getUuid());
                if (currentAdType == 1) {
                    queryBean.setMddPlacementID("VOD_PRE_AD");
                } else if (currentAdType == 4) {
                    queryBean.setMddPlacementID("VOD_INSERT_AD");
                }
                queryBean.setMemberExhibitionBudgetDay(item.getMemberExhibitionBudgetDay());
                queryBean.setMemberExhibitionBudgetHour(item.getMemberExhibitionBudgetHour());
                queryBean.setMemberExhibitionBudgetSecond(item.getMemberExhibitionBudgetSecond());
                queryBeans.add(queryBean);
            }

            // Maps each available bean back to its ad by uuid, in the helper's order. A null or
            // empty result leaves no brand ads, while business ads are kept either way; the load
            // starts only inside this callback.
            AdBrandLimitHelper.Companion.fetchAvailableAds(queryBeans, (availableBeans) -> {
                List<VodPreAdModel> currentAds = new ArrayList<>();
                if (availableBeans != null && !availableBeans.isEmpty()) {
                    for (AdBrandQueryBean item : availableBeans) {
                        for (VodPreAdModel vod : brandAdverts) {
                            if (TextUtils.equals(item.getAdUuid(), vod.getUuid())) {
                                currentAds.add(vod);
                                break;
                            }
                        }
                    }
                }
                // Key 1 holds brand ads and key 0 business ads, matching the type tag given to
                // each bean.
                integerListMap.put(1, getMddCustomAds(currentAds, 1));
                integerListMap.put(0, getMddCustomAds(businessAdverts, 0));
                startLoadPreAd();
            });
        } else {
            integerListMap.put(1, getMddCustomAds(brandAdverts, 1));
            integerListMap.put(0, getMddCustomAds(businessAdverts, 0));
            startLoadPreAd();
        }
    }

    /**
     * Returns a new list, empty for a null or empty input. Each bean copies the ad's display,
     * redirect, subscription and monitoring fields, plus its A/B group, tagged with the given
     * type.
     */
    private List<MddCustomAdBean> getMddCustomAds(List<VodPreAdModel> adverts, int type) {

        List<MddCustomAdBean> mddCustomAdBeanList = new ArrayList<>();
        if (adverts == null || adverts.isEmpty())
            return mddCustomAdBeanList;

        MddCustomAdBean mddCustomAdBean;
        for (VodPreAdModel vodPreAdModel : adverts) {
            mddCustomAdBean = new MddCustomAdBean(vodPreAdModel.getUuid(), type, vodPreAdModel.getSourceUrl(), vodPreAdModel.getAdvertDuration(), vodPreAdModel.getBtnContext(), vodPreAdModel.getRedirectType(), vodPreAdModel.getRedirectValue(), vodPreAdModel.getRouteUrl(), vodPreAdModel.getResourceId(), vodPreAdModel.getOpenSubscribeGuide(), vodPreAdModel.getSubscribeType(), vodPreAdModel.getSubscribeId(), vodPreAdModel.getScheduleText(), vodPreAdModel.getScheduleDateTime(), vodPreAdModel.getSubscribeOnlineTime(), vodPreAdModel.getSubscribeStatus(), vodPreAdModel.getDisplayMonitoringLink1(), vodPreAdModel.getClickMonitoringLink1(), vodPreAdModel.getDisplayMonitoringLink2(), vodPreAdModel.getClickMonitoringLink2());

            //AB Test分组信息
            mddCustomAdBean.setExperimentalGroupName(vodPreAdModel.getExperimentalGroupName());
            mddCustomAdBean.setExperimentalGroupUuid(vodPreAdModel.getExperimentalGroupUuid());

            mddCustomAdBeanList.add(mddCustomAdBean);
        }

        return mddCustomAdBeanList;
    }

    /**
     * 开始加载贴片广告
     */
    private void startLoadPreAd() {

        // The ids are set before the layout check, so they are updated even when no container
        // exists.
        posterVideoAdController.setLastAdId(vodUuid);
        posterVideoAdController.setSourceId(vodIndex);

        if (adVideoLayout == null) {
            return;
        }

        //这里等待VideoView获取真实的宽高数据后再去初始化Adsdk
        adVideoLayout.post(() -> {
            // The pre model is looked up inside the posted task, so it reflects the episode at the
            // time the task runs.
            final AbTestPreModel preModel = (vodData == null || vodData.getCurrentEpisode() == null) ? null
                    : AbTestStrategy.INSTANCE.getPreModel(vodData.getVodType()
                    , vodData.getThirdPartyType(), vodData.getCurrentEpisode().getDuration());
            // The SDK init flag comes from isNeedInitAdSdk. On success the ad id is the
            // millisecond clock followed by six random characters; the poster is set up with 7 for
            // pre-rolls and 8 otherwise, each with its matching listener.
            posterVideoAdController.initAdPlatform(activity, isNeedInitAdSdk(preModel, abTestInsertAdModel), () -> {
                //initAdSdk成功回调
                posterVideoAdController.setAdContainerView(adVideoLayout.getWidth(), adVideoLayout.getHeight(), adVideoLayout);

                long curMills = System.currentTimeMillis();
                String adId = curMills + AdUtil.INSTANCE.getRandomString(6);
                String logId = AdUtil.INSTANCE.getRequestLogId();
                MddAdListener adListener;
                if (currentAdType == 1) {
                    SensorsData sensorsData = preModel == null ? null : preModel.getSensorsData();
                    posterVideoAdController.initPosterAd(7, adId, logId, sensorsData, adPreOperationCallBack);
                    adListener = adPreOperationCallBack;
                } else {
                    SensorsData sensorsData = abTestInsertAdModel == null ? null : abTestInsertAdModel.getSensorsData();
                    posterVideoAdController.initPosterAd(8, adId, logId, sensorsData, adInsertOperationCallBack);
                    adListener = adInsertOperationCallBack;
                }

                // Without a processor, nothing loads; the listener's error handler resumes the
                // content instead.
                if (posterVideoAdController.hasProcessor()) {
                    posterVideoAdController.loadPosterAd();
                } else {
                    adListener.onAdError("无效的广告平台");
                }
                return Unit.INSTANCE;
            }, () -> {
                MddAdListener adListener = currentAdType == 1 ? adPreOperationCallBack : adInsertOperationCallBack;
                adListener.onAdError("无效贴片广告处理器失败");
                return Unit.INSTANCE;
            });
        });
    }


    /**
     * True only when the model for the current type exists, its ad source is 7 and getAdMddIdAnd
     * is not empty. Type 1 reads the pre model, and any other type reads the insert model.
     */
    private boolean isNeedInitAdSdk(AbTestPreModel preModel, AbTestInsertAdModel insertModel) {

        if (currentAdType == 1) {
            if (preModel == null) {
                return false;
            }

            if (preModel.getAdSource() != 7) {
                return false;
            }

            return !TextUtils.isEmpty(preModel.getAdMddIdAnd());

        } else {
            if (insertModel == null) {
                return false;
            }

            if (insertModel.getAdSource() != 7) {
                return false;
            }

            return !TextUtils.isEmpty(insertModel.getAdMddIdAnd());

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        DebugLog2.printToConsole(TAG, "onCreate");

        // The reward ad is preloaded at creation, so plan B can play it without a full load.
        if (rewardPosterVideoAdController != null) {
            rewardPosterVideoAdController.preloadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        DebugLog2.printToConsole(TAG, "onStart");

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    /**
     * 设置播放历史时间
     *
     * @param playIndex 播放历史时间
     */
    public void setPlayHistoryTime(int playIndex) {
        // Seeds both the poster's play index and the scheduler's start offset, so breaks before
        // the resumed position can be accounted for.
        if (posterVideoAdController != null) {
            posterVideoAdController.setPlayIndex(playIndex);
        }

        if (adInsertTimeData != null) {
            adInsertTimeData.setStartOffset(playIndex);
        }
    }

    public void setAdPlayProcessTime(int processTime) {
        if (posterVideoAdController != null) {
            posterVideoAdController.setPlayIndex(processTime);
        }
    }

    /**
     * Always true; it does no work.
     */
    public boolean initAdManager() {
        return true;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Resumes the poster when the page returns, and clears the reward controller's playing
        // flag.
        if (posterVideoAdController != null) {
            posterVideoAdController.resumePoster();
        }

        if (rewardPosterVideoAdController != null) {
            rewardPosterVideoAdController.clearPlaying();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        DebugLog2.printToConsole(TAG, "onStop");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        DebugLog2.printToConsole(TAG, "onDestroy");

        // Unregisters the login subscriber, stops the spinner, resets the mid-roll scheduler and
        // releases the reward ad; the poster ad itself is destroyed only through finish(true).
        EventBusHelper.unregister(this);

        if (adLoadingView != null) {
            adLoadingView.stopLoading();
        }

        clearCenterAdConfig();

        if (rewardPosterVideoAdController != null) {
            rewardPosterVideoAdController.releaseAd();
        }

        if (monitoringLinkController != null) {
            monitoringLinkController.onDestroy();
            monitoringLinkController = null;
        }
    }

    public void setRequestedOrientation(int requestedOrientation) {
        if (posterVideoAdController != null) {
            posterVideoAdController.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Closes the poster ad, passing the cancel flag on unchanged.
     */
    public void cancelAd(boolean cancel) {
        if (posterVideoAdController != null) {
            posterVideoAdController.closePosterAd(cancel);
        }
    }

    public void pauseAdVideo() {
        if (posterVideoAdController == null) {
            return;
        }
        // The pending delayed resume is removed first, so it cannot restart the ad after this
        // pause.
        handler.removeCallbacks(resumeAdVideoRun);
        posterVideoAdController.pauseVideo();
    }

    public void resumeAdVideo(int delayMilli) {

        if (posterVideoAdController == null) {
            return;
        }

        // Resuming is skipped while the overlay is hidden, so an ad is not restarted behind the
        // content.
        if (this.adLayout == null || adLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // Any earlier pending resume is dropped before scheduling, so at most one is queued; a
        // delay of zero or less resumes at once.
        handler.removeCallbacks(resumeAdVideoRun);
        if (delayMilli <= 0) {
            posterVideoAdController.resumeAd();
        } else {
            handler.postDelayed(resumeAdVideoRun, 500);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Does nothing while the overlay is gone. Losing focus pauses the ad, while gaining it
        // resumes at once, unless a post video, the splash, a blocker view or mobile data without
        // permission holds it.
        if (adLayout == null || adLayout.getVisibility() == View.GONE) {
            return;
        }

        if (!hasFocus) {
            pauseAdVideo();
            return;
        }

        if (activity.isPostVideoPlaying()) {
            return;
        }

        if (MddApplication.isNeedShowSplashAd) {
            return;
        }

        if (posterVideoAdController == null) {
            return;
        }

        if (noWifiTipsView != null && noWifiTipsView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (videoErrorView != null && videoErrorView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isMobileConnect() && !isAllowUnWifiPlay()) {
            return;
        }

        resumeAdVideo(0);
    }

    public void updateLandscapeView(final boolean skipUpdateView) {

        if (this.adLayout == null || this.adLayout.getVisibility() == View.GONE) {
            return;
        }
        // Posted so it runs after the overlay is laid out. Phones force the overlay to match
        // parent, while pads keep their size; the poster gets the real screen size unless
        // skipUpdateView is true.
        this.adLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!AppInfoModel.isPad()) {
                    if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        adLayout.setLayoutParams(layoutParams);
                    }
                }

                changeNetErrorViewSize(false);

                changeABTestTipsViewSize(false);
                int[] size = DisplayUtils.getRealScreenSize(activity);

                if (!skipUpdateView) {
                    if (posterVideoAdController != null) {
                        posterVideoAdController.setScreenLayout(size[0], size[1], getAdScreenType());
                    }
                }
            }
        });
    }

    public void updatePortraitView(final boolean skipUpdateView) {

        if (this.adLayout == null || this.adLayout.getVisibility() == View.GONE) {
            return;
        }
        this.adLayout.post(new Runnable() {
            @Override
            public void run() {
                // The shorter side is used as the width and the height is its 9:16 share. For
                // example, 1080 x 2340 gives 1080 and 1080 * 9 / 16 = 607.5, truncated to 607.
                int[] screenSize = new int[]{DisplayUtils.getScreenWidth(activity), DisplayUtils.getWindowHeight(activity)};
                screenSize[0] = Math.min(screenSize[0], screenSize[1]);
                int videoGroundHeight = (int) (screenSize[0] * 1.0f * 9f / 16f);

                if (!AppInfoModel.isPad()) {
                    if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        adLayout.setLayoutParams(layoutParams);
                    }
                }

                changeNetErrorViewSize(true);

                changeABTestTipsViewSize(true);


                if (!skipUpdateView) {
                    if (posterVideoAdController != null) {
                        posterVideoAdController.setScreenLayout(screenSize[0], videoGroundHeight, getAdScreenType());
                    }
                }
            }
        });
    }

    public void videoAdPlayLog() {

    }

    /**
     * Casting is refused with a toast while the ad overlay is visible or the player is showing its
     * own ad.
     */
    public boolean canShareScreen() {
        if (isAdPlaying() || (videoView != null && videoView.isAdShowing())) {
            ToastUtils.showShortMessage(activity, "广告播放过程中暂不支持投屏，请稍后再试");
            return false;
        }
        return true;
    }

    /**
     * 获取广告的画面类型
     * @return 广告的画面类型
     */
    private int getAdScreenType() {
        // Returns 2 for the mini full style, 1 when not in full style, and 0 for full style;
        // without an activity it stays 1.
        int adScreenType = 1;
        if (activity != null) {
            if (activity.isMiniFullStyle()) {
                adScreenType = 2;
            } else if (!activity.isVideoViewFullStyle()) {
                adScreenType = 1;
            } else {
                adScreenType = 0;
            }
        }

        return adScreenType;
    }

    /**
     * Counts only the business (internal) mid-roll list, so brand-only data counts as no insert
     * data.
     */
    private int getInsertModelMapSize() {
        if (mVodInsertModelMap == null || mVodInsertModelMap.isEmpty()) {
            return 0;
        }

        List<VodPreAdModel> internalAdverts = mVodInsertModelMap.get("insert_internalAdverts");
        if (internalAdverts == null || internalAdverts.isEmpty()) {
            return 0;
        }

        return internalAdverts.size();
    }

    /**
     * While the A/B limit tips are visible, it only swaps the error view and returns. Otherwise
     * player-side ads are handled first, and then the poster overlay when it is shown.
     */
    public void netWorkChange() {
        if (activity == null) {
            return;
        }

        boolean isConnect = NetworkUtils.isConnected(activity);

        if (abTestLimitTipsView != null && abTestLimitTipsView.isVisible()) {
            if (!isConnect) {
                hideNoWifiNotice();
                showAdNetError();
                pauseAdVideo();
                abTestLimitTipsView.refreshLoginButton();
            } else {
                hideAdNetError();
            }
            return;
        }

        handlerBeforeAdFromNetError(isConnect);

        if (posterVideoAdController == null) {
            return;
        }

        if (this.adLayout == null || adLayout.getVisibility() == View.GONE) {
            return;
        }

        boolean isPhone = NetworkUtils.isMobile(activity);
        boolean isWifi = NetworkUtils.isWifi(activity);

        // Offline: the no-WiFi notice gives way to the error view and the ad pauses.
        if (!isConnect) {
            //无网
            hideNoWifiNotice();
            showAdNetError();
            pauseAdVideo();
        } else {
            //有网
            hideAdNetError();
            if (isWifi) {
                hideNoWifiNotice();
                // Work is limited to when this activity is on top, so a background page does not
                // start loading ads.
                if (!isTop()) {
                    return;
                }

                // States 2, 4, 5 and 6 resume the existing ad; any other state reloads the
                // pre-roll with the spinner.
                if (canResumePlayAd()) {
                    showAdLoading(false);
                    resumeAdVideo(500);
                } else {
                    showAdLayout();
                    showAdLoading(true);
                    loadVodPreAd();
                }

            } else if (isPhone) {
                // Mobile data without permission to play off WiFi shows the notice and pauses; a
                // connection that is neither WiFi nor mobile only hides the error view.
                if (!isAllowUnWifiPlay()) {
                    //不允许非WiFi播放, 显示提示
                    showNoWifiNotice();
                    pauseAdVideo();
                } else {
                    //允许非WiFi播放
                    hideNoWifiNotice();
                    hideAdNetError();
                    if (!isTop()) {
                        return;
                    }

                    if (canResumePlayAd()) {
                        showAdLoading(false);
                        resumeAdVideo(500);
                    } else {
                        showAdLayout();
                        showAdLoading(true);
                        loadVodPreAd();
                    }
                }
            }
        }
    }

    public void refreshCollectionStatus(String adId, boolean isSubscribe) {

        // 前贴广告状态更新
        List<VodPreAdModel> preAdModels = this.mVodPreAdModelMap.get("internalAdverts");
        // Only the first matching cached pre-roll is updated, while every matching business bean
        // in key 0 is updated, and then the poster's current ad.
        if (preAdModels != null && !preAdModels.isEmpty()) {
            for (VodPreAdModel preAdvert : preAdModels) {
                if (Objects.equals(preAdvert.getSubscribeId(), adId)) {
                    preAdvert.setSubscribeStatus(isSubscribe ? 1 : 0);
                    break;
                }
            }
        }

        // 商业广告状态更新
        List<MddCustomAdBean> brands = this.integerListMap.get(0);
        if (brands != null && !brands.isEmpty()) {
            for (MddCustomAdBean brand : brands) {
                if (Objects.equals(brand.getSubscribeId(), adId)) {
                    brand.setSubscribeStatus(isSubscribe ? 1 : 0);
                }
            }
        }

        // 更新当前贴片广告状态
        posterVideoAdController.refreshPreAdSubStatus(adId, isSubscribe);
    }

    public void releaseInsertAd() {
        if (videoView != null) {
            videoView.hideCenterAdView();
        }
    }

    /**
     * Clearing the current point stops the countdown and show steps on the next tick, since
     * centerInsertAdProcess returns early when there is no point.
     */
    public void removeTagInsertAdDataFromDLNA() {
        adInsertTimeData.setCurrentPoint(null);
        if (videoView != null) {
            videoView.hideCenterAdView();
        }
    }

    /**
     * Replaces all entries with those of the given map; the lists are held by reference, so
     * getInsertModelMapSize and loadPreMapAd see them.
     */
    public void setVodInsertAdModelMap(Map<String, List<VodPreAdModel>> map) {
        mVodInsertModelMap.clear();
        mVodInsertModelMap.putAll(map);
    }

    public void setVodPreAdModelMap(Map<String, List<VodPreAdModel>> map) {
        mVodPreAdModelMap.clear();
        mVodPreAdModelMap.putAll(map);
    }


    public SkipAdType getSkipAdType() {
        return this.skipAdType;
    }


    public ActionDispatcher.Action2 getPreAdPLayFocusChild() {
        return preAdPLayFocusChild;
    }

    /**
     * Reports overlay visibility, so it is also true while the error, no-WiFi or limit tips show
     * inside the overlay.
     */
    public boolean isAdPlaying() {
        return adLayout != null && adLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isPauseContent() {
        return adLayout != null && adLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Merges only the subscription fields of the new internal pre-roll list into the cached one,
     * matched by uuid. If the current poster ad's state flips, for example from 1 to 0, which
     * gives isOldSub true and isNewSub false, refreshCollectionStatus is called with false.
     */
    public void updateVodPreAdData(final Map<String, List<VodPreAdModel>> preAdListMap) {

        if (preAdListMap == null || preAdListMap.isEmpty()) {
            return;
        }

        List<VodPreAdModel> newInternalList = preAdListMap.get("internalAdverts");
        if (newInternalList == null || newInternalList.isEmpty()) {
            return;
        }

        List<VodPreAdModel> cacheInternalList = this.mVodPreAdModelMap.get("internalAdverts");
        if (cacheInternalList == null || cacheInternalList.isEmpty()) {
            return;
        }

        MddCustomAdBean currentAdBean = posterVideoAdController.getCurrentMddCustomPosterAd();

        boolean isOldSub = false;
        if (currentAdBean != null) {
            isOldSub = currentAdBean.getSubscribeStatus() == 1;
        }

        // 先更新一下缓存的数据
        boolean isNewSub = isOldSub;
        for (VodPreAdModel cacheBean : cacheInternalList) {
            for (VodPreAdModel newBean : newInternalList) {
                if (Objects.equals(cacheBean.getUuid(), newBean.getUuid())) {
                    // 找到对应的商业广告，那么就进行更新
                    cacheBean.setOpenSubscribeGuide(newBean.getOpenSubscribeGuide());
                    cacheBean.setSubscribeType(newBean.getSubscribeType());
                    cacheBean.setSubscribeId(newBean.getSubscribeId());
                    cacheBean.setScheduleText(newBean.getScheduleText());
                    cacheBean.setScheduleDateTime(newBean.getScheduleDateTime());
                    cacheBean.setSubscribeOnlineTime(newBean.getSubscribeOnlineTime());
                    cacheBean.setSubscribeStatus(newBean.getSubscribeStatus());

                    if (currentAdBean != null) {
                        // 当前广告使用最新的订阅状态
                        if (Objects.equals(currentAdBean.getUuid(), newBean.getUuid())) {
                            isNewSub = newBean.getSubscribeStatus() == 1;
                        }
                    }
                }
            }
        }

        if (currentAdBean != null) {
            // 判断一下新旧的状态，如果不一致，需要刷新
            if (isOldSub != isNewSub) {
                refreshCollectionStatus(currentAdBean.getSubscribeId(), isNewSub);
            }
        }
    }

    public boolean isHalfVideoPostPlaying() {
        if (activity == null) {
            return false;
        }
        return activity.isHalfVideoPostPlaying();
    }

    public boolean isAdLimitUnLock() {
        return isAdPlaying();
    }


    /**
     * Only needDestroy true logs and destroys the poster ad; false does nothing.
     */
    public void finish(boolean needDestroy) {

        if (needDestroy) {
            videoAdPlayLog();
        }

        if (needDestroy) {
            if (posterVideoAdController != null) {
                posterVideoAdController.destroyAd();
            }
        }
    }

    public void onPlayerReceiveFirstFrame() {
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    /**
     * Runs on the main thread with priority 1; the LOGIN skip type makes isDestroyAd depend on the
     * VIP state.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        changeSkipType(SkipAdType.LOGIN);
        DebugLog2.printToConsole(TAG, "用户登录切换了 : " + this.skipAdType);
    }

    /**
     * 展示广告
     */
    private void toShowAd() {

        // Network blockers come first and end the call. The poster shows only when this activity
        // is on top and the app is in the foreground, and the suspended ad is hidden first so the
        // two never overlap.
        if (checkNetworkError()) {
            return;
        }

        if (isHalfVideoPostPlaying()) {
            return;
        }

        Activity topActivity = BackStackManager.getInstance().getTopActivity();
        if (topActivity == activity && !MddApplication.isRunInBackground) {
            if (activity.videoSusAdUiCase != null && activity.videoSusAdUiCase.isAdVisible()) {
                activity.videoSusAdUiCase.hide();
            }

            posterVideoAdController.showPosterAd(getAdScreenType());
        }
        InsertAdScheduler.reportEvent("开始展示广告 toShowAd : " + currentAdType);
    }

    /**
     * Idle means state 0 with no pending mid-roll break.
     */
    private boolean isPreAdIdleStatus() {
        return adLiveState == 0 && adInsertTimeData.getCurrentPoint() == null;
    }

    /**
     * 当前页面是否在栈顶
     */
    private boolean isTop() {
        return BackStackManager.getInstance().getTopActivity() == activity;
    }

    /**
     * States for which an ad exists and can be resumed rather than loaded again.
     */
    private boolean canResumePlayAd() {
        return adLiveState == 2
                || adLiveState == 5 || adLiveState == 4
                || adLiveState == 6;
    }

    private void handlerBeforeAdFromNetError(boolean isConnect) {
        // Covers ads shown inside the player (isAdShowing): going offline pauses the player and
        // shows the error in the overlay, and reconnecting resumes it and hides the overlay.
        if (videoView == null || adLayout == null) {
            return;
        }

        if (!isConnect) {
            if (videoView != null && videoView.isAdShowing()) {
                videoView.pausePlayer();
                hideNoWifiNotice();
                showAdNetError();
                showAdLayout();
            }
        } else {
            if (videoView != null && videoView.isAdShowing()) {
                videoView.resumePlayback();
                hideNoWifiNotice();
                hideAdNetError();
                hideAdLayout();
            }
        }
    }

    /**
     * 根据AB实验配置开始播放广告
     */
    public void startAdFormABTest() {

        // A failed config fetch falls back to plan A, so the pre-roll still plays.
        SensorsAbTestManager.getInstance().fetchVideoFrontAdStrategy(new SensorsAbTestManager.ResultCallback<AbTestRewardPreConfigModel>() {
            @Override
            public void onSuccess(@NonNull AbTestRewardPreConfigModel config) {
                AbTestRewardPreModel rewardPreModel = AbTestStrategy.INSTANCE.getRewardPreModel();
                if (rewardPreModel != null) {
                    rewardPreModel.setSensorsData(config.getSensorsData());
                }
                realStartAdWithAbTest(config);
            }

            @Override
            public void onFailure() {
                handlerStartAdVideoForPlanA();
            }
        });
    }

    private void realStartAdWithAbTest(AbTestRewardPreConfigModel config) {
        // Plans B and C apply only to a VIP-only episode (video type 1) that is not try-watch,
        // with a pre model whose ad source is 7; everything else goes to plan A.
        if (vodData == null || vodData.getCurrentEpisode() == null) {
            //数据有问题
            handlerStartAdVideoForPlanA();
            return;
        }

        final VideoEpisode currentEpisode = vodData.getCurrentEpisode();
        AbTestPreModel preAdModel = AbTestStrategy.INSTANCE.getPreModel(vodData.getVodType(),
                vodData.getThirdPartyType(), currentEpisode.getDuration());

        boolean isOnlyVip = currentEpisode.getVideoType() == 1;
        boolean isTry = currentEpisode.getIsTryWatch() == 1;

        if (!isOnlyVip || isTry || preAdModel == null || preAdModel.getAdSource() != 7) {
            handlerStartAdVideoForPlanA();
            return;
        }

        String planType = config.getValue();

        // Config value "2" selects plan B and "3" plan C; any other value, including null, selects
        // plan A.
        if (TextUtils.equals(planType, "2")) {
            // 方案 B
            handlerStartAdVideoForPlanB(config);
        }
        // 方案 C
        else if (TextUtils.equals(planType, "3")) {
            handlerStartAdVideoForPlanC(config);
        } else {
            // 方案 A
            handlerStartAdVideoForPlanA();
        }
    }

    private void handlerStartAdVideoForPlanA() {
        // States -1 and 0 load the pre-roll; states 2 to 6 resume the current ad; any other state,
        // such as 1, does nothing.
        switch (adLiveState) {
            case -1:
            case 0: {
                loadVodPreAd();
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                resumeAdVideo(0);
                break;
            }
        }
    }

    /**
     * B and C show the same tips with their plan type; the difference is in the watch button,
     * where B loads a reward video.
     */
    private void handlerStartAdVideoForPlanB(AbTestRewardPreConfigModel config) {
        showAbLimitTips("2", config);
    }

    private void handlerStartAdVideoForPlanC(AbTestRewardPreConfigModel config) {
        showAbLimitTips("3", config);
    }

    /**
     * Visibility is set directly rather than through showAdLayout, so no orientation relayout
     * runs; the spinner is shown and rotation listening resumes.
     */
    public void wantLoadVideoAd(String vodId) {
        hideNoWifiNotice();
        hideAdNetError();
        if (this.adLayout != null) {
            this.adLayout.setVisibility(View.VISIBLE);
        }
        if (adVideoLayout != null) {
            adVideoLayout.setVisibility(View.VISIBLE);
        }
        showAdLoading(true);
        this.initAdManager();
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.resume();
        }
    }


    /**
     * 加载前贴广告
     */
    private void loadVodPreAd() {
        // The ad type is set to 1 before loadPreMapAd, which reads it to choose the pre-roll
        // lists; tips and errors are hidden so the loading overlay is clear.
        AbTestPreModel preModel = (vodData == null || vodData.getCurrentEpisode() == null) ? null
                : AbTestStrategy.INSTANCE.getPreModel(vodData.getVodType()
                , vodData.getThirdPartyType(), vodData.getCurrentEpisode().getDuration());
        SensorsData sensorsData = preModel == null ? null : preModel.getSensorsData();
        //前贴广告-开始加载广告视频
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_PRE_AD_GROUP_CONFIG", "drama_detail_page", sensorsData);
        //加载广告类型:前贴广告
        setCurrentAdType(1);
        showAdLayout();
        hideABTestTipsView();
        hideAdNetError();
        //这里去加载前贴广告
        loadPreMapAd();
        isLoadPreAd = true;
    }

    /**
     * Called on each playback tick. With insert ads disabled the break points are cleared; without
     * a special ad source, or when mid-rolls are not allowed, it stops here.
     */
    public void handlerCenterAdTime(int currentPlayPosition, int seekProgress, int totalDuration, boolean forceStartTime) {
        if (this.videoView == null) {
            return;
        }

        if (videoView != null && !videoView.isInsertAdEnabled()) {
            this.adInsertTimeData.clearPoint();
            return;
        }

        if (this.adInsertTimeData != null && !this.adInsertTimeData.isSpecialAdSource()) {
            return;
        }

        if (!canLoadInsertAd()) {
            return;
        }

        // On a forced start the breaks are scheduled once, from the content's vod type or -1 when
        // no content exists.
        if (forceStartTime && this.adInsertTimeData != null && !adInsertTimeData.isTriggered()) {
            int vodType = -1;

            if (this.vodData.getVideoContent() != null) {
                vodType = this.vodData.getVideoContent().getVodType();
            }
            this.adInsertTimeData.scheduleBreaks(vodType, currentPlayPosition, seekProgress);
        }

        //加载中插广告数据
        createCenterInsertAd(currentPlayPosition, seekProgress, totalDuration);
        //处理中插广告倒计时与展示
        centerInsertAdProcess(currentPlayPosition, seekProgress, totalDuration);


    }

    /**
     * 创建中插广告对象
     */
    private void createCenterInsertAd(int currentPlayPosition, int seekProgress, int totalDuration) {

        // Creation runs before centerInsertAdProcess, so a point set on this tick gets its
        // countdown on the same tick.
        if (this.videoView == null) {
            return;
        }

        if (currentPlayPosition <= 0) {
            return;
        }

        // Breaks inside the interval already played, or marked to skip, clear the current point
        // and hide the countdown.
        Integer offsetSecond = this.adInsertTimeData.findBreakAt(currentPlayPosition);
        if (offsetSecond == null) {
            this.videoView.hideCenterAdView();
            return;
        }

        if (this.adInsertTimeData.isWithinPlayInterval(offsetSecond, seekProgress)) {
            this.adInsertTimeData.setCurrentPoint(null);
            this.videoView.hideCenterAdView();
            return;
        }

        if (this.adInsertTimeData.shouldSkipBreak(offsetSecond)) {
            this.adInsertTimeData.setCurrentPoint(null);
            this.videoView.hideCenterAdView();
            return;
        }

        AdBreakPoint currentPoint = this.adInsertTimeData.getCurrentPoint();
        // Example: a break at 300 with position 292 gives diff 8, inside (5, 10], so a point (300,
        // 1) is set and the ad loads even without data. Position 297 gives diff 3, which loads
        // only if insert data exists.
        int diff = offsetSecond - currentPlayPosition;

        //5 到 10 秒之间需要加载
        if (diff > 5 && diff <= 10) {

            // A point already set for this break stops the load from repeating on every tick.
            if (currentPoint != null && currentPoint.getKind() == offsetSecond) {
                return;
            }

            AdBreakPoint nextPoint = AdBreakPoint.create(offsetSecond, 1);
            this.adInsertTimeData.setCurrentPoint(nextPoint);
            loadVodInsertAd();
            return;
        }

        //5s内当未加载过广告时
        if (diff <= 5 && diff >= 0) {

            if (currentPoint != null && currentPoint.getKind() == offsetSecond) {
                return;
            }
            //没有中插广告数据时不加载
            int adDataSize = getInsertModelMapSize();
            if (adDataSize <= 0) {
                return;
            }

            //设置广告播放点位
            AdBreakPoint nextPoint = AdBreakPoint.create(offsetSecond, 1);
            this.adInsertTimeData.setCurrentPoint(nextPoint);
            loadVodInsertAd();

        }
    }


    private void loadVodInsertAd() {
        // Type 4 is set before loadPreMapAd so the mid-roll lists and placement id are used.
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_INSERT_AD_GROUP_CONFIG", "drama_detail_page");
        InsertAdScheduler.reportEvent("loadVodInsertAd");
        // 记录广告播放类型
        setCurrentAdType(4);
        loadPreMapAd();
    }

    public void refreshVideoAbTest() {
        this.abTestInsertAdModel = AbTestStrategy.INSTANCE.getInsertAdModel();
    }

    public void clearTaskBean() {
        if (this.adInsertTimeData != null) {
            this.adInsertTimeData.clearPoint();
        }
    }

    public void refreshCenterAdConfig() {
        AbTestInsertAdModel insertAdModel = AbTestStrategy.INSTANCE.getInsertAdModel();
        this.adInsertTimeData.setInsertAdModel(insertAdModel);
    }

    /**
     * The scheduler is always reset, but the state goes back to 0 only when the last ad was a
     * mid-roll, leaving a pre-roll state as it was.
     */
    public void clearCenterAdConfig() {

        if (this.adInsertTimeData != null) {
            this.adInsertTimeData.reset();
        }

        if (currentAdType == 4) {
            adLiveState = 0;
        }
    }

    public void setPauseAdViewSizeProvider(RangeProvider rangeProvider) {
        this.pauseAdViewSizeProvider = rangeProvider;
    }

    /**
     * Without a size provider, the full style counts as false.
     */
    private boolean isFullStyle() {
        if (this.pauseAdViewSizeProvider != null) {
            return this.pauseAdViewSizeProvider.isFullStyle();
        }

        return false;
    }


    /**
     * 展示AB实验的限制提示
     *
     * @param abPlanType 方案类型
     */
    public void showAbLimitTips(String abPlanType, AbTestRewardPreConfigModel config) {
        // Hides the other blockers and inflates the tips view once. The purchase show is reported
        // only when the episode number differs from the last one recorded, so showing it again on
        // the same episode logs once.
        if (adLayout == null) {
            return;
        }

        showAdLayout();

        if (videoErrorView != null) {
            videoErrorView.reset();
        }

        if (noWifiTipsView != null) {
            noWifiTipsView.hide();
        }

        showAdLoading(false);

        if (abTestLimitTipsView == null) {
            ViewStub netErrorControllerViewStub;
            netErrorControllerViewStub = adLayout.findViewById(R.id.ad_insert_abtest_limit_viewstub);
            if (netErrorControllerViewStub == null) {
                return;
            }

            if (netErrorControllerViewStub.getParent() != null) {
                abTestLimitTipsView = (AdInsertABTestLimitTipsView) netErrorControllerViewStub.inflate();
            } else {
                return;
            }

            abTestLimitTipsView.setListener(new AdInsertABTestLimitTipsView.Listener() {
                @Override
                public void onOpenVipClick() {
                    if (activity != null && vodData != null) {
                        if (activity.activityLog != null && abTestLimitTipsView != null) {
                            activity.activityLog.reportVipBuyClick(vodUuid, activity.getVodType()
                                    , vodData.getCurrentEpisodeNum(), 30, videoView.getTryWatchTime()
                                    , getRewardPreAdTestConfigLog(config));
                        }
                        activity.toOpenAdPayVip();
                    }
                }

                @Override
                public void onWatchAdClick() {
                    // Throttled to one click per 1000 ms. Plan "2" with a reward controller loads
                    // the reward video; otherwise the tips close and plan A runs.
                    if (!ClickThrottle.isClickAllowed(1000)) {
                        return;
                    }
                    String planType = config.getValue();
                    if (activity != null && activity.activityLog != null && vodData != null) {
                        activity.activityLog.reportAdPlayClick(vodUuid, vodData.getCurrentEpisodeNum()
                                , vodData.getCurrentEpisodeUuid(), getRewardPreAdTestConfigLog(config));
                    }
                    if (rewardPosterVideoAdController != null && TextUtils.equals(planType, "2")) {
                        rewardPosterVideoAdController.loadRewardVideoAd();
                    } else {
                        hideABTestTipsView();
                        handlerStartAdVideoForPlanA();
                    }
                }

                @Override
                public void onLoginClick() {
                    activity.toLogin();
                }

                @Override
                public boolean isLogin() {
                    return UserSession.isLoggedIn();
                }
            });
        }

        boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());
        changeABTestTipsViewSize(isPortrait);

        abTestLimitTipsView.setAbPlanType(abPlanType);
        abTestLimitTipsView.refreshLoginButton();

        if (this.vodData != null && this.activity != null && this.activity.activityLog != null && this.videoView != null) {
            if (abTestLimitTipsView.getLastLimitEpisodeNum() != this.vodData.getCurrentEpisodeNum()) {
                this.activity.activityLog.reportVipBuyShow(vodUuid, this.activity.getVodType()
                        , this.vodData.getCurrentEpisodeNum(), 30
                        , videoView.getTryWatchTime()
                        , getRewardPreAdTestConfigLog(config));
            }
        }

        if (this.vodData != null) {
            abTestLimitTipsView.setLastLimitEpisodeNum(this.vodData.getCurrentEpisodeNum());
        }
    }

    public void hideAdNetError() {
        if (videoErrorView != null) {
            videoErrorView.reset();
        }
    }

    /**
     * 隐藏 ABTestTip 提示
     */
    public void hideABTestTipsView() {
        if (abTestLimitTipsView != null) {
            abTestLimitTipsView.hide();
        }
    }

    /**
     * Builds the report parameters from the config's sensors data, or returns null when no builder
     * results.
     */
    private String getRewardPreAdTestConfigLog(AbTestRewardPreConfigModel config) {
        SensorsData sData = config == null ? null : config.getSensorsData();
        LogFormatter.LogJsonBuilder adTestBuilder = AdSensorGroupManager.INSTANCE.buildReportParams(sData);
        return adTestBuilder == null ? null : adTestBuilder.toString();
    }

    /**
     * Portrait uses the screen width and its 9:16 height, for example 1080 giving 607; landscape
     * fills the parent.
     */
    private void changeNetErrorViewSize(boolean isVertical) {
        if (videoErrorView == null) {
            return;
        }

        ViewGroup.LayoutParams viewGroupParams = videoErrorView.getLayoutParams();
        if (isVertical) {
            viewGroupParams.width = DisplayUtils.getScreenWidth(activity);
            viewGroupParams.height = (int) (viewGroupParams.width * 1.0f * 9f / 16f);
        } else {
            viewGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewGroupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        videoErrorView.setLayoutParams(viewGroupParams);
    }

    private void changeABTestTipsViewSize(boolean isVertical) {
        if (abTestLimitTipsView == null) {
            return;
        }

        ViewGroup.LayoutParams viewGroupParams = abTestLimitTipsView.getLayoutParams();
        if (isVertical) {
            viewGroupParams.width = DisplayUtils.getScreenWidth(activity);
            viewGroupParams.height = (int) (viewGroupParams.width * 1.0f * 9f / 16f);
        } else {
            viewGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewGroupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        abTestLimitTipsView.setLayoutParams(viewGroupParams);
    }

    /**
     * On a play error it hides the countdown and the overlay and clears the current break point.
     */
    public void handlePlayError() {
        if (videoView != null) {
            videoView.hideCenterAdView();
        }

        hideAdLayout();

        clearTaskBean();
    }

    /**
     * Entering picture-in-picture re-enables seeking and hides the countdown, because the mid-roll
     * UI cannot be used there.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (textAdLog != null) {
            textAdLog.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        }

        if (videoView != null && isInPictureInPictureMode) {
            videoView.setSeekBarEnable(true);
            videoView.hideCenterAdView();
        }

    }

    /**
     * 广告模块回调接口,用来获取数据或者关闭广告
     */
    public abstract class BaseAdOperationCallback implements MddAdListener {

        public BaseAdOperationCallback() {
        }

        // Plan A/B, DefaultAdCallback and PreModelAdCallback pass null here.
        public BaseAdOperationCallback(@Nullable Object owner) {
        }

        /**
         * An inner class, so every callback reads the controller's current fields; currentAdType
         * at callback time decides between pre-roll and mid-roll.
         */
        @Override
        public void onAdExposed(String adId, @Nullable MddCustomAdBean model) {

            // The brand show is recorded under the placement prefix joined to the ad id, for
            // example "VOD_PRE_AD" + adId; other types record nothing.
            if (currentAdType == 1) {
                AdBrandLimitHelper.Companion.recordBrandAdShowAsync("VOD_PRE_AD" + adId);
            } else if (currentAdType == 4) {
                AdBrandLimitHelper.Companion.recordBrandAdShowAsync("VOD_INSERT_AD" + adId);
            }

            if (activity == null || activity.getActivityLog() == null || videoView == null) {
                return;
            }

            // The command is 17 for pre-rolls, 20 for mid-rolls and -1 otherwise.
            int cmd = -1;
            if (currentAdType == 1) {
                cmd = 17;
            } else if (currentAdType == 4) {
                cmd = 20;
            }

            activity.getActivityLog().reportVipBuyShow(vodUuid, activity.getVodType(),
                    activity.getCurrentEpisodeNum(), cmd, videoView.getTryWatchTime());
        }

        @Override
        public void onAdClicked(MddCustomAdBean adBean) {
            // Throttled to once per 500 ms. The redirect value serves as both data uuid and
            // Android URL before routing.
            if(!ClickThrottle.isActionAllowed("onClickPreAdDetailBtn",500L)) {
                return;
            }

            PushModel pushModel = new PushModel();
            pushModel.setRedirectType(adBean.getRedirectType());
            pushModel.setDataUuid(adBean.getRedirectValue());
            pushModel.setAndroidUrl(adBean.getRedirectValue());
            pushModel.setMddUrl(adBean.getRouteUrl());

            JumpRouter.openPush(activity, pushModel);

        }

        @Override
        public void onAdComplete() {
            // Storing the full-watch time under sactionUuid makes isWatchAdInConfigTime true
            // within the interval, which stops the next pre-roll.
            resumeContent();

            if (!TextUtils.isEmpty(sactionUuid)) {
                VideoAdController.getWatchFullAdTimes().put(sactionUuid, ServerTimeHolder.getServerTime());
            }
        }

        @Override
        public void onAdError(@NotNull String message) {
            // An error resumes content without recording a full watch.
            resumeContent();
        }

        @NonNull
        @Override
        public Map<Integer, List<MddCustomAdBean>> getAdDataMap() {
            // Returns the live map that loadPreMapAd fills, not a copy.
            return integerListMap;
        }

        @Override
        public void onCloseClick() {
            // Multi-window finishes the activity and a pad goes back; a phone in portrait
            // finishes, and in landscape it switches back to automatic orientation.
            if (activity == null) {
                return;
            }
            //关闭广告
            if (DeviceProfile.isInMultiWindow(activity)) {
                activity.finish();
                return;
            }

            if (AppInfoModel.isPad()) {
                activity.onBackPressed();
            } else {
                boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());
                if (isPortrait) {
                    activity.finish();
                } else {
                    DisplayUtils.setAutoOrientation(activity);
                }
            }
        }

        @Override
        public void onAdCollect(@Nullable MddCustomAdBean adBean) {

        }

        @Override
        public void onAdReady() {
            toShowAd();
        }

        @Override
        public void onAdProgress(int liveState) {

            // Stored first, so the resume paths see the latest state.
            adLiveState = liveState;

            if (adLiveState == 1
                    || adLiveState == 2
                    || adLiveState == 3) {
                showAdLoading(true);
            } else {
                showAdLoading(false);
            }
        }

        @Override
        public void onPayVipClick() {
            if (activity == null) {
                return;
            }

            //点击去开通会员
            activity.toOpenAdPayVip();

            if (activity != null && activity.getActivityLog() != null && videoView != null) {

                int cmd = -1;
                if (currentAdType == 1) {
                    cmd = 17;
                } else if (currentAdType == 4) {
                    cmd = 20;
                }

                activity.getActivityLog().reportVipBuyClick(vodUuid, activity.getVodType(),
                        activity.getCurrentEpisodeNum(), cmd, videoView.getTryWatchTime());
            }
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onFullScreenClick() {
            activity.onClickPreAdFullScreenBtn();
        }
    }

    /**
     * Base of PlanAAdCallback and PlanBAdCallback: the hooks they override, doing nothing here.
     */
    public abstract class AdCallbackAdapter extends BaseAdOperationCallback {
        public AdCallbackAdapter(@Nullable Object owner) {
            super(owner);
        }

        public void onAdLoaded(MddCustomAdBean bean) {
        }

        public void onAdStart(@NotNull String type) {
        }

        public void onAdEnd() {
        }

        public void onAdFinished() {
        }

        public void onReminderRequest(@Nullable MddCustomAdBean bean) {
        }

        public void onAdEvent(@NotNull String eventType, @Nullable MddCustomAdBean bean) {
        }
    }

    private boolean isAllowUnWifiPlay() {
        return VodNetAnalysisHelper.COMPANION.isAutoPlay();
    }

    /**
     * Adds nothing to the base callback.
     */
    public abstract class DefaultAdCallback extends BaseAdOperationCallback {
    }

    /**
     * Only delegates to the base error handling, which resumes content.
     */
    public abstract class PreModelAdCallback extends BaseAdOperationCallback {
        @Override
        public void onAdError(@NotNull String message) {
            super.onAdError(message);
        }
    }

    /**
     * 刷新当前商业广告的订阅信息
     */
    @Override
    public void onPreAdCollectionUpdate(@Nullable MddCustomAdBean bean) {
        // Updates the ad caches first and then, on a VideoPlayActivity, the current video's
        // subscription module, refreshing the detail fragment when either the video or the event
        // matched.
        if (bean == null) {
            return;
        }

        String refreshId = bean.getSubscribeId();
        int status = bean.getSubscribeStatus();
        boolean isSubscribe = status == 1;
        boolean isRefresh = false;

        if (!TextUtils.isEmpty(refreshId)) {
            refreshCollectionStatus(refreshId, isSubscribe);
        }

        if (!(this.activity instanceof VideoPlayActivity)) {
            return;
        }

        VideoPlayActivity playActivity = (VideoPlayActivity) this.activity;
        VideoContentModel vCModel = vodData.getVideoContent();
        SubscribeModule subscriber = null;
        if (vCModel != null) {
            subscriber = vCModel.getSubscribeModule();
        }

        //判断是否为当前视频的订阅事件更新
        if (Objects.equals(vodUuid, refreshId) && bean.getSubscribeType() == 0) {
            isRefresh = true;
            vodData.needRefresh = isSubscribe;

            if (subscriber != null) {
                int subscribeType = subscriber.getSubscribeType();
                if (subscribeType != 1) {
                    subscriber.setSubscribeStatus(status);
                }
            }

        }

        // 订阅事件更新
        Integer groupInfoId = bean.getEventId();
        // A bean event id equal to the module's subscribe event uuid also updates the module.
        if (subscriber != null && groupInfoId != null && subscriber.getSubscribeEventUuid() == groupInfoId) {
            subscriber.setSubscribeStatus(status);
            isRefresh = true;
        }
        if (isRefresh && playActivity.videoDetailFragment != null) {
            playActivity.videoDetailFragment.refreshCollectionStatus();
        }

    }

    /**
     * 点击跳过的记录
     */
    private static String skipSactionUuid = null;
    /**
     * Together with skipSactionUuid, set from outside through the static setters and read in
     * canLoadPreAd.
     */
    private static long skipSactionTime = 0;

    public static void setSkipSactionUuid(String skipSactionUuid) {
        VideoAdController.skipSactionUuid = skipSactionUuid;
    }

    public static void setSkipSactionTime(long skipSactionTime) {
        VideoAdController.skipSactionTime = skipSactionTime;
    }

    /**
     * Returns the shared static map itself; writes through it change the state every controller
     * reads.
     */
    public static Map getWatchFullAdTimes() {
        return watchFullAdTimes;
    }

    public long onPreStopTrackingTouch(long position) {
        // Moves a seek target before a pending break. For example, with insert data and a break at
        // 300, a seek to 297 returns 295; a seek to 290 gives 10, which is not under 5, so 290 is
        // kept.
        Integer time = adInsertTimeData.findBreakAt((int) position);
        if (time == null) {
            return position;
        }
        boolean triggered = adInsertTimeData.shouldSkipBreak(time);
        if (triggered) {
            return position;
        }
        boolean played = adInsertTimeData.isWithinPlayInterval(time, adInsertTimeData.getCurrentPosition());
        if (played) {
            return position;
        }
        int size = getInsertModelMapSize();
        // 有中插广告数据时播放位置提前5秒
        if (size > 0 && (time - position) < 5L) {
            return time - 5;
        } else {
            return position;
        }
    }

    @Override
    public void onReachedRewardCondition(@NonNull RewardVideoHolder data) {
        // Reaching the reward counts as a full watch, and content resumes after 500 ms.
        DebugLog2.printMessage(TAG, "前贴激励广告已达成奖励条件");
        hideABTestTipsView();
        if (!TextUtils.isEmpty(sactionUuid)) {
            watchFullAdTimes.put(sactionUuid, ServerTimeHolder.getServerTime());
        }
        handler.postDelayed(() -> resumeContent(), 500);
    }

    void resumeContent() {
        // Hides the overlay, drops the break point and the tips, then resumes the suspended ad if
        // it was started and is not showing.
        hideAdLayout();

        if (adInsertTimeData != null) {
            adInsertTimeData.setCurrentPoint(null);
        }

        if (abTestLimitTipsView != null) {
            abTestLimitTipsView.hide();
        }

        VideoSusAdUiCase videoSusAdUiCase = activity.videoSusAdUiCase;
        // The suspended ad is shown again only if it was started and is not already showing.
        if (videoSusAdUiCase != null && videoSusAdUiCase.isAdFinished() && !videoSusAdUiCase.isAdVisible()) {
            videoSusAdUiCase.resumeAd();
        }

        // The mini full style returns early with orientation 3 and skips the back-button and
        // rotation handling below.
        if (activity.isMiniFullStyle()) {
            videoView.setVideoOrientation(3);
            videoView.setSeekBarEnable(true);
            videoView.resumePlayback();
            return;
        }

        if (activity != null) {
            boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());
            if (isPortrait) {
                // In portrait the back button is hidden, rotation resumes when allowed, and the
                // button is shown again; in landscape it stays hidden.
                activity.showTopBackButton(false);
                if (activity.canResumeScreenRotate()
                        && activity.screenNewRotateUtil != null) {
                    activity.screenNewRotateUtil.resume();
                }
                activity.showTopBackButton(true);
            } else {
                activity.showTopBackButton(false);
            }
        }

        if (videoView != null) {
            videoView.setVideoOrientation(getTagVodOrientation());
            videoView.setSeekBarEnable(true);
            videoView.resumePlayback();
        }

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (mPreAdCollectionController != null) {
            mPreAdCollectionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Portrait gives 2 in full style and 0 otherwise; landscape gives 1 in full style and 3
     * otherwise.
     */
    private int getTagVodOrientation() {
        int defaultOrientation;
        boolean isPortrait = DisplayUtils.isPortrait(activity, AppInfoModel.isPad());

        if (isPortrait) {
            if (isFullStyle()) {
                defaultOrientation = 2;
            } else {
                defaultOrientation = 0;
            }
        } else {
            if (isFullStyle()) {
                defaultOrientation = 1;
            } else {
                defaultOrientation = 3;
            }
        }
        return defaultOrientation;
    }

    @Override
    public void onRewardVideoLoadError() {
        DebugLog2.printMessage(TAG, "前贴激励广告加载失败, 降级到ABTestUtil.REWARD_PRE_AD_TYPE_A方案");
        hideABTestTipsView();
        handlerStartAdVideoForPlanA();
    }

    @Override
    public void onUnReachedRewardCondition(@NonNull RewardVideoHolder data) {
        DebugLog2.printMessage(TAG, "前贴激励广告未达成奖励条件");
    }

    @Override
    public void onPlayRewardVideoStart(@NonNull RewardVideoHolder data) {
        DebugLog2.printMessage(TAG, "前贴激励广告开始播放");
    }
}
