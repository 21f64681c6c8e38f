/*
 * Runs the tablet video-play screen. It inflates a split layout whose video view, bottom content
 * fragment and right-side ranking fragment are hosted by a VideoPadLayoutView, and it adds
 * tablet-specific full-screen, status bar and back handling on top of the shared play activity.
 * onCreate runs readIntentParam, initView, pageInit and initData in that order, and initView binds
 * videoView and the fragments that later controller callbacks write into. Controller callbacks
 * forward loaded episodes, banners and content to the detail fragment, which is reached through
 * the content fragment, and ranking data to the rank fragment. The right-side overlays (episode
 * list and summary detail) and the pay surfaces are inflated lazily from ViewStubs; the overlays
 * share one mask view, and the two pay surfaces hide each other.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.ResourceShowH5View;
import com.veldato.maiduidui.fragment.VideoPadPlayBingeWatchRankFragment;
import com.veldato.maiduidui.fragment.VideoPadPlayContentFragment;
import com.veldato.maiduidui.fragment.VideoPadPlayDetailFragment;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.EpisodeAdModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoPlayVipAdModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PadBuyVodPopupView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.VideoEpisodeListView;
import com.veldato.maiduidui.view.VideoPadLayoutView;
import com.veldato.maiduidui.view.VideoSummaryDetailPadView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;

import ad.shortvideo.pendant.SmallBannerAdBean;

import app.account.VodPayPresenter;
import com.veldato.maiduidui.log.LogManager;
import app.callback.SearchKeywordFilter;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.VisibilityLockListener;
import app.common.ScreenUtil;
import app.common.toast.ToastUtils;
import app.event.PausePlayFocusEvent;
import app.event.PhotoPagerCloseEvent;
import app.common2.DensityUtils;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.ScreenRotateUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tablet subclass of BaseVideoPlayActivity. Play state such as vodData, videoView,
 * buyVodController, activityLog and screenNewRotateUtil is inherited, and this class supplies the
 * tablet views and callbacks the base class asks for.
 */
public class VideoPadPlayActivity extends BaseVideoPlayActivity {

    /**
     * Inflated from a ViewStub by showVideoEpisodeListView and null until the episode list is
     * first opened, so every use checks for null.
     */
    private VideoEpisodeListView videoEpisodeListView;
    /**
     * Mask taken from the pad layout that sits behind the right-side overlays; tapping it closes
     * whichever overlay is open.
     */
    public View rightOverMaskLayout;
    private ImageView backButton;
    /**
     * Spacer that is given the status bar height in portrait, so content starts below the
     * transparent status bar set up in initStatusBar.
     */
    private View statusBarSpaceView;
    /**
     * Cover shown in place of the player for third-party sources or when no data loaded; clicking
     * it opens the H5 page through toH5VodActivity.
     */
    private View videoCoverImageLayout;
    private ImageView videoCoverImageView;
    /**
     * Owns the video view, the bottom and right fragment containers, and the full-screen flag that
     * isVideoViewFullStyle and back handling read.
     */
    private VideoPadLayoutView padLayoutView;
    /**
     * Inflated on the first onToSummaryDetailClick and null until then.
     */
    public VideoSummaryDetailPadView videoSummaryDetailView;

    /**
     * Created in initVideoContentPanel; until then getDetailFragment returns null and the
     * controller updates meant for the detail panel are dropped.
     */
    private VideoPadPlayContentFragment contentFragment = null;
    /**
     * Created in initBingeWatchRankPanel; it receives ranking data from onLikeAdLoaded.
     */
    private VideoPadPlayBingeWatchRankFragment rankFragment = null;

    /**
     * Hides each right-side overlay that is showing, except ignoreView, so opening one overlay
     * closes the other; passing null closes both, as the mask click does. The episode list counts
     * as showing when it holds episodes.
     */
    private void closeOtherRightOverView(View ignoreView) {
        if (null != videoEpisodeListView && videoEpisodeListView.hasEpisodes() && videoEpisodeListView != ignoreView) {
            videoEpisodeListView.hideWithAnimation();
        }
        if (null != videoSummaryDetailView && videoSummaryDetailView.isPanelVisible() && videoSummaryDetailView != ignoreView) {
            videoSummaryDetailView.hide();
        }

    }

    /**
     * Shows or hides the status bar spacer and the back button for the current layout, and does
     * nothing in picture-in-picture. While the ad controller reports paused content, the back
     * button follows the pad full-screen state (hidden in full screen) rather than the visiable
     * flag. The spacer height is read again from getStatusBarHeight on every show.
     */
    @Override
    public void setStatusBarHolderVisiable(boolean visiable) {
        if (isInPictureInPicture()) { // 画中画模式永不显示状态栏
            return;
        }
        if (videoAdController != null && videoAdController.isPauseContent()) {
            backButton.setVisibility(padLayoutView.isFullScreen() ? View.GONE : View.VISIBLE);
        } else {
            backButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        if (visiable) {
            statusBarSpaceView.setVisibility(View.VISIBLE);
            statusBarSpaceView.getLayoutParams().height = getStatusBarHeight();
            videoView.setStatusBarSpaceVisiable(false);
        } else {
            statusBarSpaceView.setVisibility(View.GONE);
            videoView.setStatusBarSpaceVisiable(false);
        }
    }

    /**
     * The null checks cover a pad layout that supplies no mask view.
     */
    private void closeRightOverMaskLayout() {
        if (null != rightOverMaskLayout) {
            rightOverMaskLayout.setVisibility(View.GONE);
        }
    }

    private void showRightOverMaskLayout() {
        if (null != rightOverMaskLayout) {
            rightOverMaskLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the ranking fragment to the pad layout's right container. commitAllowingStateLoss lets
     * the commit go through even if the activity state has already been saved.
     */
    private void initBingeWatchRankPanel() {
        rankFragment = VideoPadPlayBingeWatchRankFragment.Companion.create();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(padLayoutView.getFragmentRight().getId(), rankFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern for the bottom container, which holds the content fragment and, through it, the
     * detail fragment.
     */
    private void initVideoContentPanel() {
        contentFragment = VideoPadPlayContentFragment.Companion.createFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(padLayoutView.getFragmentBottom().getId(), contentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null while the content fragment is missing, so callers must check. The controller
     * callbacks call it twice, once to check and once to use, and both calls read the same
     * contentFragment.
     */
    @Nullable
    public VideoPadPlayDetailFragment getDetailFragment() {
        if (null != contentFragment) {
            return contentFragment.getDetailFragment();
        }
        return null;
    }

    /**
     * Binds views and wires listeners. videoView is taken from the pad layout before initMddPlayer
     * runs, and the fragments are added last because their container ids come from padLayoutView.
     */
    private void initView() {
        videoCoverImageLayout = findViewById(R.id.video_cover_image_layout);
        videoCoverImageView = findViewById(R.id.video_cover_image_view);
        videoCoverImageLayout.setOnClickListener(this);

        padLayoutView = findViewById(R.id.video_pad_layout_view);
        videoView = padLayoutView.getVideoView();
        rightOverMaskLayout = padLayoutView.getRightOverMaskLayout();

        if (null != rightOverMaskLayout) {
            rightOverMaskLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    closeOtherRightOverView(null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        statusBarSpaceView = findViewById(R.id.status_bar_space_view);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        // The back button's top margin is pushed down by the status bar height because the window
        // draws under a transparent status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight(context);
        backButton.setLayoutParams(params);

        bgPayTop = findViewById(R.id.bg_pay_top);
        bgPayTop.setOnClickListener(this);

        // Starts in the portrait arrangement, with the spacer and back button visible.
        setStatusBarHolderVisiable(true);
        initMddPlayer(videoView);

        // pad 播放器的播放视图大小调整后重新调整播放内容样式
        padLayoutView.setLayoutChangeCallback(new VideoPadLayoutView.LayoutChangeCallback() {
            @Override
            public void onLayoutChanged(int viewId, boolean landscape) {
                if (landscape) {
                    updateLandscapeView();
                } else {
                    updatePortraitView();
                }
                // The pause-ad container is sized from the video area, so it is recalculated after
                // every layout switch, in both orientations.
                pauseCenterAdController.updateContainerSize();
            }
        });

        initVideoContentPanel();
        initBingeWatchRankPanel();
    }

    /**
     * Inflates the episode list on first use and registers this activity as its item click
     * listener, along with the shared visibility listener. The free description is refreshed on
     * every call. If the list already holds episodes, the method returns before closing other
     * overlays or calling showEpisodes; otherwise the other overlay closes and the list shows
     * vodData's episodes for the current vod type.
     */
    private void showVideoEpisodeListView() {
        if (null == videoEpisodeListView) {
            ViewStub viewStub = findViewById(R.id.video_episode_list_viewstub);
            videoEpisodeListView = viewStub.inflate().findViewById(R.id.video_episode_list_view);
            videoEpisodeListView.setOnEpisodeItemClickListener(this);
            videoEpisodeListView.setOnEpisodeListShowListener(createOnEpisodeListShowListener());
        }
        if (vodData.getVideoContent() != null) {
            videoEpisodeListView.setFreeDesc(vodData.getVideoContent().getFreeDesc());
        }

        if (videoEpisodeListView.hasEpisodes()) {
            return;
        }

        closeOtherRightOverView(videoEpisodeListView);
        videoEpisodeListView.showEpisodes(vodData.getVodType(), vodData.getEpisodes());
    }

    /**
     * Every span click is handled here.
     */
    public final SearchKeywordFilter handlerSpanClickListener = new SearchKeywordFilter() {
        // Returns true for any keyword without acting on it.
        @Override
        public boolean onSpanClick(String spanClickKeyword) {
            return true;
        }
    };


    /**
     * Player event handler for the tablet. It maps the pause control to pad layout and orientation
     * changes and ties the back button's alpha to the selected speed.
     */
    public class PadViewCallback extends PlayerEventHandler {

        /**
         * Speed indices 0 and 3 set the back button alpha to 0.9; every other index restores full
         * opacity.
         */
        @Override
        public void onSpeedSelected(int i) {
            super.onSpeedSelected(i);
            if (i == 0 || i == 3) {
                backButton.setAlpha(0.9f);
            } else {
                backButton.setAlpha(1);
            }
        }

        /**
         * When portrait full screen is enabled, this forces pad full screen and flips the video
         * orientation: landscape becomes 0 with the portrait view update, and anything else
         * becomes landscape, is synced and gets the landscape view. Otherwise a device held in
         * portrait marks the rotation and requests landscape. In landscape, the pad full-screen
         * flag is toggled with the scan animation and the layout is asked to apply the change.
         */
        @Override
        public void onPauseClick() {
            if (videoView.isPortraitFullScreenEnabled()) {
                padLayoutView.setFullScreen(true);
                if (videoView.getVideoOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    videoView.setVideoOrientation(0);
                    updatePortraitView();

                } else {
                    videoView.setVideoOrientation(Configuration.ORIENTATION_LANDSCAPE);
                    videoView.syncOrientation();
                    updateLandscapeView();
                }
            } else {
                int currentOrientation = context.getResources().getConfiguration().orientation;
                if (BaseVideoPlayActivity.isPortraitFromView(context)) {
                    screenNewRotateUtil.markOrientationChanged();
                    DensityUtils.requestLandscape(context);
                } else {
                    if (padLayoutView.isFullScreen()) {
                        padLayoutView.setStartScanAnim(true);
                        padLayoutView.setFullScreen(false);
                    } else {
                        padLayoutView.setStartScanAnim(true);
                        padLayoutView.setFullScreen(true);
                    }

                    padLayoutView.requestLayoutChange();
                }


            }
        }


        /**
         * Keeps the base decision. When the base intercepts while the pad is full screen,
         * onBackPressed also runs, which leaves full screen first.
         */
        @Override
        public boolean onInterceptSeek(boolean needCheck) {
            boolean isIntercept = super.onInterceptSeek(needCheck);
            if (isIntercept && isVideoViewFullStyle()) {
                //横屏状态点击左上角的调整返回按钮
                onBackPressed();
            }
            return isIntercept;
        }

        @Override
        public void onBack() {
            super.onBack();
        }
    }

    /**
     * Returning the pad subclass routes player events through the overrides in PadViewCallback.
     */
    @Override
    public VideoPlayerCallbackAdapter createVideoViewCallback() {
        return new PadViewCallback();
    }

    /**
     * No H5 resource view exists on this screen, so callers receive null.
     */
    @Override
    public ResourceShowH5View getResourceH5View() {
        return null;
    }

    @Override
    public View getSusAdH5FullBg() {
        return null;
    }

    /**
     * Resuming the ad screen is always refused here.
     */
    @Override
    public boolean canResumeAdScreen() {
        return false;
    }

    /**
     * An ad-driven VIP purchase opens the pad VIP pay view with all goods shown (the year-only
     * filter off).
     */
    @Override
    public void toOpenAdPayVip() {
        showVipPayView();
    }

    @Override
    public void toPaySuccess() {

    }

    @Override
    public void openH5AdDialog(VideoSusAdUiCase.AdSource adSource, boolean isEndAd) {

    }

    /**
     * Refreshes the list only if it has been inflated; a later first open loads its data through
     * showVideoEpisodeListView.
     */
    @Override
    public void updateVideoEpisodeListView() {
        if (null != videoEpisodeListView) {
            videoEpisodeListView.setEpisodes(vodData.getVodType(), vodData.getEpisodes());
        }
    }

    /**
     * The same listener instance is returned on every call.
     */
    @Override
    public VisibilityLockListener createOnEpisodeListShowListener() {
        return onEpisodeListShowListener;
    }

    /**
     * Links the episode list to the right-side mask.
     */
    private final VisibilityLockListener onEpisodeListShowListener = new VisibilityLockListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!visible) {
                showRightOverMaskLayout();
            }
        }

        // Every lock change is logged as a close click first; the mask closes only when show is
        // false.
        @Override
        public void onLockChanged(boolean show) {
            LogManager.trackClick(VideoPadPlayActivity.this.getApplicationContext(), "drama_detail_page", "drama_num_close", vodUuid, LogFormatter.emptyLogRecord(), getLogExpendJson());
            if (!show) {
                closeRightOverMaskLayout();
            }
        }
    };

    /**
     * Stores the presenter in the inherited field as well as returning it, because the pay views
     * here read buyVodController directly.
     */
    @Override
    public VodPayPresenter createBuyVodController() {
        buyVodController = new VodPayPresenter(this, activityLog);
        return buyVodController;
    }

    /**
     * After the base updates the current episode, the summary panel refreshes its adapter if it
     * has been inflated.
     */
    @Override
    public void updateCurrentEpisodeNum() {
        super.updateCurrentEpisodeNum();
        if (null != videoSummaryDetailView) {
            videoSummaryDetailView.refreshAdapter();
        }

    }

    /**
     * Both factories return fields set when the object was constructed, so the controllers get the
     * same instance on every call.
     */
    @Override
    public VideoPlayController.VideoPlayCallback createVideoPlayControllerCallBack() {
        return videoPlayControllerCallBack;
    }

    @Override
    public VideoPlayOtherController.PlayOtherCallback createVideoOtherControllerCallBack() {
        return videoOtherControllerCallBack;
    }

    /**
     * Routes controller results into the detail fragment, dropping the data whenever the fragment
     * does not exist yet. VIP ads, ad tags and hot tips are ignored on the tablet.
     */
    private VideoPlayController.VideoPlayCallback videoPlayControllerCallBack = new VideoPlayController.VideoPlayCallback() {
        @Override
        public void setEpisodes(List<VideoEpisode> data) {
            if (null != getDetailFragment()) {
                getDetailFragment().updateVideoEpisodeModels(data);
            }
        }

        @Override
        public void addEpisodeAds(List<EpisodeAdModel> data) {
            // Episode ads go to the inherited episode-list ad use case rather than the fragment,
            // so they are kept even while the fragment is absent.
            episodeListAdUiCase.setAdModels(data);
        }

        @Override
        public void showVipAd(VideoPlayVipAdModel vipAdModel, AdvertModel advertPopupModel, AdvertModel.AdvertsItemModel advertPopupItemModel) {
        }

        @Override
        public void addBannerAds(List<AdvertModel.AdvertsItemModel> itemModels, String banner, String subbanner) {
            if (null != getDetailFragment()) {
                getDetailFragment().updateVideoEpisodeSubjectModel(itemModels, banner, subbanner);
            }
        }

        @Override
        public void addAdTags(List<SmallBannerAdBean> models) {
        }

        @Override
        public void addHotTips(VodRecommendHotTipsModel vodRecommendHotTipsModel) {
        }

        @Override
        public void setVodContent(VideoContentModel videoContentModel) {
            if (null != getDetailFragment()) {
                getDetailFragment().initVideoContentModel(videoContentModel);
            }
        }

        // A new episode loading is passed to the detail fragment the same way as an item click, so
        // its selection follows playback.
        @Override
        public void onEpisodeLoading(String vodUuid, int episodeNum) {
            if (null != getDetailFragment()) {
                getDetailFragment().onEpisodeItemClickCallBack(vodUuid, episodeNum);
            }
        }


    };

    /**
     * onLikeAdLoaded sets the activity and log on the ranking fragment again before each update;
     * onStarsLoaded stores stars on vodData, which onToSummaryDetailClick later reads.
     */
    private VideoPlayOtherController.PlayOtherCallback videoOtherControllerCallBack = new VideoPlayOtherController.PlayOtherCallback() {
        @Override
        public void onLikeAdLoaded(VideoPlayLikeAdModel model) {

            if (null != rankFragment) {
                rankFragment.setVideoPlayActivity(VideoPadPlayActivity.this);
                rankFragment.setVideoPlayActivityLog(activityLog);
                rankFragment.notifyRankChange(model);
            }

        }

        @Override
        public void onEpisodesLoaded(List<VideoEpisode> data) {
            if (null != getDetailFragment()) {
                getDetailFragment().updateVideoEpisodeModels(data);
            }
        }

        @Override
        public void onStarsLoaded(List<VideoStarModel> stars) {
            if (null != vodData) {
                vodData.setStars(stars);
            }
        }
    };

    /**
     * The landscape layout hides the status bar spacer and back button (subject to the
     * paused-content rule in setStatusBarHolderVisiable); the portrait override below shows them.
     */
    @Override
    public void updateLandscapeView() {
        super.updateLandscapeView();
        setStatusBarHolderVisiable(false);
    }

    @Override
    public void updatePortraitView() {
        super.updatePortraitView();
        setStatusBarHolderVisiable(true);
    }

    /**
     * Static helpers that the summary panel's visibility listener uses to toggle the given
     * activity's mask.
     */
    private static void hideRightOverMask(VideoPadPlayActivity minePadActivity) {
        minePadActivity.closeRightOverMaskLayout();
    }

    private static void showRightOverMask(VideoPadPlayActivity minePadActivity) {
        minePadActivity.showRightOverMaskLayout();
    }

    /**
     * Delivered on the main thread; a PausePlayFocusEvent tells the focus manager it is ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePausePlayFocusEvent(PausePlayFocusEvent event) {
        if (vodFocusManager != null) {
            vodFocusManager.notifyReady();
        }
    }

    /**
     * Closing the photo pager calls dispatch on the focus manager, the counterpart of the pause
     * event handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResumePlayFocusEvent(PhotoPagerCloseEvent event) {
        if (vodFocusManager != null) {
            vodFocusManager.dispatch();
        }
    }

    /**
     * Devices held in portrait use the default back behaviour. In landscape, back first leaves pad
     * full screen; otherwise child panels get the chance to consume it, and the activity finishes
     * only if none does. Example: landscape, full screen, VIP pay view open: the first back leaves
     * full screen, the second hides the pay view and the third finishes.
     */
    @Override
    public void onBackPressed() {
        if (BaseVideoPlayActivity.isPortraitFromView(this)) {
            super.onBackPressed();
            return;
        }
        if (padLayoutView.isFullScreen()) {
            padLayoutView.setStartScanAnim(true);
            padLayoutView.setFullScreen(false);
            padLayoutView.requestLayoutChange();
        } else if (!onChildViewBackPressed()) {
            finish();
        }
    }

    /**
     * On rotation to portrait the pad full-screen flag is cleared before the layout handles the
     * new configuration, so portrait never starts in the full-screen arrangement.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);//竖屏：1，横屏2
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            padLayoutView.setFullScreen(false);
        }
        padLayoutView.handleConfigChange(newConfig);
    }

    /**
     * Launches with an empty intent, so no play parameters are passed.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, VideoPadPlayActivity.class);
        context.startActivity(i);
    }

    @Override
    public boolean isVideoViewFullStyle() {
        return padLayoutView.isFullScreen();
    }

    /**
     * Setup order matters: content view first, then intent parameters, views, page and data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup already sees orientation handling disabled.
        ScreenUtil.isOrientationAllowed = false;
        super.onCreate(savedInstanceState);
        // A recreated instance calls finish but still completes setup in this call.
        if (null != savedInstanceState) {
            finish();
        }
        setContentView(R.layout.activity_video_pad_play);

        readIntentParam();
        initView();
        pageInit();
        initData();
    }

    /**
     * After the base switches episode, the detail fragment receives the uuid and the now-current
     * episode number from vodData.
     */
    @Override
    public void onEpisodeItemClick(VideoEpisode episode) {
        super.onEpisodeItemClick(episode);
        VideoPadPlayDetailFragment detailFragment = getDetailFragment();
        if (null != detailFragment) {
            detailFragment.onEpisodeItemClickCallBack(vodData.getVodUuid(), vodData.getCurrentEpisodeNum());
        }
    }

    /**
     * False until the pay view has been inflated.
     */
    @Override
    public boolean isShowVipPayView() {
        if (null == vipPayView) {
            return false;
        }
        return vipPayView.getVisibility() == View.VISIBLE;
    }

    /**
     * Content is laid out behind a transparent status bar; the spacer and the back button margin
     * set in initView make room for it.
     */
    @Override
    public void initStatusBar() {
        int uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiFlag);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

    }

    @Override
    public void showVipPayView() {
        showVipPayView(false);
    }

    /**
     * Refused with a toast in youth or visitor mode, and does nothing when the view is already
     * visible. On first use the view is inflated with the pay API from buyVodController, so
     * createBuyVodController must have run first. Any open purchase popup is hidden so that only
     * one pay surface shows. When only year goods are wanted, the first year card is preselected
     * and the goods are filtered; otherwise the filter is cleared. The delayed goods load is
     * started before the view and the backdrop animation show.
     */
    @Override
    public void showVipPayView(boolean onlyShowYearGoods) {
        //防沉迷提示
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
            return;
        }
        if (isShowVipPayView()) {
            return;
        }
        if (vipPayView == null) {
            ViewStub viewStub = findViewById(R.id.video_vip_pay_viewstub);
            vipPayView = viewStub.inflate().findViewById(R.id.video_vip_pay_view);
            vipPayView.setPayController(buyVodController.obtainPayApi());
            vipPayView.attachActivity(this);
            vipPayView.setClosePayViewListener(closePayViewListener);
        }

        if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
            buyVodPopupView.hidePopup();
        }

        if (onlyShowYearGoods) {
            vipPayView.setSelectFirstYearCard(true);
        }
        vipPayView.setFilterYearCardGoods(onlyShowYearGoods);

        vipPayView.setLogSource(vodUuid, 1, vodData.getCurrentEpisodeNum());
        vipPayView.loadGoodsDelayed(600);
        vipPayView.showPayView();
        showPayBgAnim(bgPayTop);
    }

    /**
     * On close the pay layout is hidden. When the payment succeeded and UserSession does not yet
     * mark the user as VIP, the player and episode index are reset, the current episode is stored
     * through setRating, and initData reloads the page.
     */
    private VipPayView.ClosePayViewListener closePayViewListener = new VipPayView.ClosePayViewListener() {
        @Override
        public void onPayViewClosed(boolean isSuccess) {
            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
            if (vipPayView.isPaySuccess() && isSuccess) {
                //非会员用户支付成功后，刷新页面
                if (!UserSession.isVodVip()) {
                    videoView.resetPlayer();
                    vodData.resetEpisodeIndex();
                    if (vodData.getRating() != vodData.getCurrentEpisodeNum() || vodData.commentCount <= 0) {
                        vodData.commentCount = videoView.getVideoPlayProgress();
                    }
                    vodData.setRating(vodData.getCurrentEpisodeNum());

                    initData();
                    if (videoAdController != null) {
                        // isPaySuccess is already true inside this branch, so the skip type set
                        // here is always BUY_VIP.
                        videoAdController.changeSkipType(vipPayView.isPaySuccess() ? SkipAdType.BUY_VIP : SkipAdType.NONE);
                    }
                }
            }
        }

        @Override
        public void onPayViewRefresh() {
        }
    };

    /**
     * Checked in this order: a pay view waiting to refresh after payment takes the back press
     * without doing anything, a visible pay view is hidden, and a showing purchase popup is
     * hidden. Returns false when none of these applies, so the caller can finish.
     */
    @Override
    public boolean onChildViewBackPressed() {
        if (null != vipPayView && vipPayView.needRefreshAfterPay()) {
            return true;
        }
        if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
            return true;
        }
        if (null != buyVodPopupView && buyVodPopupView.isShowing()) {
            buyVodPopupView.hidePopup();
            return true;
        }

        return false;
    }

    /**
     * Codes 400 and 401 show the player's limit error state; any other code covers the player with
     * the default image and disables playback.
     */
    @Override
    public void showNoneDataStyle(int code) {
        if (code == 400 || code == 401) {
            this.videoView.showLimitErrorState();
        } else {
            videoCoverImageLayout.setVisibility(View.VISIBLE);
            videoCoverImageView.setImageResource(R.drawable.default_image);
            if (null != videoView) {
                videoView.setPlayEnabled(false);
            }
        }
    }

    /**
     * Logs every orientation request for debugging.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        Logger2.debug("", "pad setRequestedOrientation : " + requestedOrientation);
    }

    /**
     * Comment counts go to the content fragment and are dropped before it exists.
     */
    @Override
    public void setCommentNum(int commentNum) {
        if (null != contentFragment) {
            contentFragment.changeCommentNum(commentNum);
        }
    }

    /**
     * The payment is reported with the popup's details before the base handles success; reporting
     * is skipped when there is no log or the popup was never inflated.
     */
    @Override
    public void handleBuyVodSuccess() {
        if (null != activityLog && null != buyVodPopupView) {
            activityLog.reportPayFinish(vodUuid, vodData.getCurrentEpisodeNum(), buyVodPopupView.getVodTicketGoodModel(),
                    buyVodPopupView.getLogPayType(), buyVodPopupView.getLogGoodsType(),
                    buyVodPopupView.getLogShowPayTime(), buyVodPopupView.getLogPlanId(), buyVodController.getVodName());
        }
        super.handleBuyVodSuccess();
    }

    /**
     * A portrait request is also treated as locked when the system rotation setting reads 0. The
     * initial requested orientation follows how the device is held, and system auto-rotation is
     * enabled.
     */
    @Override
    public void createScreenNewRotateUtil() {
        screenNewRotateUtil = new ScreenRotateUtil(this, !UserSession.isVisitorMode()) {
            @Override
            public boolean isOrientationLocked(int requestedOrientation) {
                // 如果系统设置关闭，并且当前客户端设置竖屏后，则返回。
                if (getSystemRotationSetting() == 0 && Configuration.ORIENTATION_PORTRAIT == requestedOrientation) {
                    return true;
                }

                return super.isOrientationLocked(requestedOrientation);
            }
        };
        if (BaseVideoPlayActivity.isPortraitFromView(this)) {
            screenNewRotateUtil.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            screenNewRotateUtil.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        screenNewRotateUtil.setAutoRotateSystem(true);
    }

    /**
     * When visible, an empty URL shows the bundled tips image; otherwise the cover is loaded
     * fit-centred and grayscaled, with a placeholder. When not visible, the cover layout is
     * removed.
     */
    @Override
    public void showThirdSourceCover(boolean visiable, String coverUrl) {
        super.showThirdSourceCover(visiable, coverUrl);
        if (visiable) {
            videoCoverImageLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(coverUrl)) {
                videoCoverImageView.setImageResource(R.drawable.bg_video_player_tips);
            } else {

                ImageLoaderHelper.getInstance().loadImageWithOption(context, videoCoverImageView, coverUrl,
                        ImageLoaderOption.create()
                                .fitCenter()
                                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                                .downloadOnly().grayscale());

            }
        } else {
            videoCoverImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The pay selection is cleared on every login. For a VIP user, open pay surfaces are closed;
     * for a non-VIP user they stay open, with goods loaded if the list is empty and the popup
     * bound to the new user.
     */
    @Override
    public void afterLoginEvent() {
        if (null != vipPayView) {
            vipPayView.clearPaySelection();
        }
        if (UserSession.isVodVip()) {
            if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
                vipPayView.resetPayListener();
                vipPayView.hidePayView();
            }
            if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
                buyVodPopupView.hidePopup();
            }
        } else {
            if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
                vipPayView.loadGoodsIfEmpty();
            }
            if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
                buyVodPopupView.bindUser();
            }
        }

    }

    /**
     * After an H5 VIP purchase, any visible pay view or purchase popup is closed, and the pay
     * listener is reset before the pay view hides.
     */
    @Override
    public void afterHandlerH5BuyVipEvent() {

        if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.resetPayListener();
            vipPayView.hidePayView();
        }
        if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
            buyVodPopupView.hidePopup();
        }
    }

    /**
     * Only a visible pay view refreshes its config and pay type; a hidden one is left alone.
     */
    @Override
    public void refreshUserDuibi() {
        if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.refreshPayConfig();
            vipPayView.checkMddPayType();
        }
    }


    /**
     * Base click handling runs first for every view. The back button runs onBackPressed before
     * logging the return click, a tap on the backdrop hides the pay surfaces, and the cover opens
     * the H5 page. Every click is reported for tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.back_button) {
            onBackPressed();
            LogManager.trackClick(getApplicationContext(), "drama_detail_page", "drama_num_return", vodUuid, LogFormatter.emptyLogRecord(), getLogExpendJson());

        } else if (viewId == R.id.bg_pay_top) {
            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
        } else if (viewId == R.id.video_cover_image_layout) {
            toH5VodActivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until vodData has content. On first use the summary panel is inflated with
     * listeners that toggle the right-side mask. Each call refreshes the summary, list and stars
     * and closes the episode list before showing the panel. Third-party type 1 is shown without
     * the vod uuid.
     */
    public void onToSummaryDetailClick() {
        if (vodData != null && vodData.getVideoContent() != null) {
            VideoContentModel videoContentModel = vodData.getVideoContent();
            if (null == videoSummaryDetailView) {
                ViewStub viewStub = findViewById(R.id.video_summary_deail_pad_video_stub);
                videoSummaryDetailView = (VideoSummaryDetailPadView) viewStub.inflate().findViewById(R.id.video_episode_list_view);
                videoSummaryDetailView.setOnVisibleListener(new VideoSummaryDetailPadView.VisibleListener() {
                    @Override
                    public void onHidden() {
                        hideRightOverMask(VideoPadPlayActivity.this);
                    }

                    @Override
                    public void onShown() {
                        showRightOverMask(VideoPadPlayActivity.this);
                    }
                });
            }
            videoSummaryDetailView.updateSummary(videoContentModel);
            videoSummaryDetailView.refreshAdapter();
            videoSummaryDetailView.updateStarList(vodData.getStars());
            videoSummaryDetailView.setOnEpisodeItemClickListener(this);
            closeOtherRightOverView(videoSummaryDetailView);
            if (vodData.thirdPartyType == 1) {
                videoSummaryDetailView.show(null);
            } else {
                videoSummaryDetailView.show(vodUuid);
            }
        }
    }

    /**
     * The open is logged before the list is shown, including when showVideoEpisodeListView returns
     * early because the list is already loaded.
     */
    public void onToAllEpisodesClick() {
        if (activityLog != null) {
            activityLog.reportDramaNumOpen(vodUuid);
        }
        showVideoEpisodeListView();
    }

    //------------------------单剧多集 begin-------------------------------------------------------

    private View bgPayTop;
    /**
     * Pay surfaces inflated on first show and null until then; bgPayTop is the backdrop behind
     * them, and a click on it hides them.
     */
    private VipPayView vipPayView;
    private PadBuyVodPopupView buyVodPopupView;

    private PadBuyVodPopupView.PopupListener onPadBuyVodPopupViewListener = new PadBuyVodPopupView.PopupListener() {
        @Override
        public void onStartPay(int paytype) {
            // Pay type 101 opens the VIP popup and 102 pays by coupon; other types do nothing.
            if (paytype == 101) {
                buyVodController.showVipPopup();
            } else if (paytype == 102) {
                buyVodController.payByCoupon();
            }
        }

        @Override
        public void onPlanChanged(int planId) {
            buyVodController.openAgreement(planId);
        }

        @Override
        public void onPayButtonClicked(int mddPayType, int planId) {
            // The click is reported only while the popup exists.
            if (buyVodPopupView != null) {
                activityLog.reportVipPayClick(
                        vodUuid,
                        vodData.getCurrentEpisodeNum(),
                        buyVodPopupView.getLogPayType(),
                        buyVodPopupView.getLogGoodsType(),
                        buyVodPopupView.getGoodsUuid(),
                        buyVodPopupView.getLogShowPayTime(),
                        planId
                );
            }
        }

        @Override
        public void onHideRequested() {
            if (buyVodPopupView != null) {
                // The cancel is reported with plan id -1.
                int planId = -1;
                activityLog.reportVipBuyTipsCancel(vodUuid, vodData.getCurrentEpisodeNum(), planId, buyVodPopupView.getGoodsUuid());
            }
        }

        @Override
        public void onShown() {
            // Rotation listening is paused while the popup is visible and resumed in onHidden; pay
            // info is refreshed each time the popup opens.
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
            if (buyVodController != null) {
                buyVodController.refreshPayInfo();
            }
            showPayBgAnim(bgPayTop);
        }

        @Override
        public void onHidden() {
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.resume();
            }
            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
        }
    };


    // 显示单剧购买弹窗
    @Override
    public void showBuyVodPopupView(GetVodTicketGoodModel model) {
        // Refused in youth or visitor mode. The popup is inflated on first use with the shared
        // listener, and an open VIP pay view is hidden so only one pay surface shows. The show
        // event is logged with plan id -1 after showPopup has run.
        if (UserSession.isYouthOrVisitorMode()) {
            toastShort(VideoPadPlayActivity.this, UserSession.getPurchaseDisabledText());
            return;
        }

        if (buyVodPopupView == null) {
            ViewStub viewStub = findViewById(R.id.buy_vod_popup_viewstub);
            buyVodPopupView = viewStub.inflate().findViewById(R.id.buy_vod_popup_view);
            buyVodPopupView.setListener(onPadBuyVodPopupViewListener);
        }

        if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
        }

        buyVodPopupView.showPopup(model);
        activityLog.reportVipBuyTipsShow(vodUuid, vodData.getCurrentEpisodeNum(), -1, buyVodPopupView.getGoodsUuid());
    }
    //------------------------单剧多集 end-------------------------------------------------------
}
