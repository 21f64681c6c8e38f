/*
 * Drives the video-play page: a player area that is 16:9 of the screen width in portrait and full
 * screen in landscape, above a collapsing header and a ViewPager of tabs for details, comments and
 * an optional web tab. onCreate runs in a fixed order: intent parameters, views, pageInit, the
 * collection and tab controllers, then initData. initView must run before pageInit, because
 * pageInit binds the ad UI cases and the tab background to views that initView found. Data from
 * VideoPlayController and VideoPlayOtherController arrives through two callback fields and is
 * passed on to the tab controller, the header and the summary panel. Overlays such as the episode
 * list, summary, buy popup, VIP pay panel, H5 ad view and timing-off black screen are inflated
 * from ViewStubs on first use; the back press closes them in a set priority order. fullscreenTime
 * links the landscape and portrait switches: it decides when preset danmu texts are handed on and
 * when the guess-you-like ad is shown.
 */
package com.veldato.maiduidui.activity;

import ad.reward.WebTabController;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import ad.shortvideo.pendant.SmallBannerAdBean;

import app.account.VodPayPresenter;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.VisibilityLockListener;
import app.common.DeviceProfile;
import app.common.JumpRouter;
import app.common.ScreenUtil;
import app.common.ShareManager;
import app.common.toast.ToastUtils;
import app.event.FloatWindowEvent;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.pay.PayManager;
import player.pip.PipHelper;
import app.callback.SearchKeywordFilter;
import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.callback.OnPageChangeDefListener;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.constant.SkipAdType;
import com.veldato.maiduidui.controller.VodPlayGuessLikeAdController;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.ResourceShowH5View;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.fragment.PostDetailFragment;
import com.veldato.maiduidui.fragment.VideoPlayDetailFragment;
import com.veldato.maiduidui.fragment.VideoPlayPostFragment;
import com.veldato.maiduidui.fragment.VodWebFragment;
import com.veldato.maiduidui.fragment.YouZanMallVodTabFragment;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.EpisodeAdModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoPlayVipAdModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.uicase.VideoPlayTabBgUiCase;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;
import com.veldato.maiduidui.videoplayer.view.VideoErrorView;
import com.veldato.maiduidui.view.BuyVodPopupView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.TouchViewPager;
import com.veldato.maiduidui.view.VideoEpisodeListView;
import com.veldato.maiduidui.view.VideoPlayHeadView;
import com.veldato.maiduidui.view.VideoSummaryDetailView;
import com.veldato.maiduidui.view.VipPayView;
import com.veldato.maiduidui.viewcontroller.VideoPlayController;
import com.veldato.maiduidui.viewcontroller.VideoPlayOtherController;
import com.veldato.maiduidui.viewcontroller.VideoTabController;
import com.veldato.maiduidui.viewcontroller.VodPlayCollectionController;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plugs this page's views into BaseVideoPlayActivity by overriding its create and show hooks, such
 * as createBuyVodController, createVideoViewCallback, createScreenNewRotateUtil, the callback
 * getters and the pay and overlay methods.
 */
public class VideoPlayActivity extends BaseVideoPlayActivity {

    /**
     * Obtained once in pageInit from the shared instance and handed to tabBgUiCase; the null check
     * there keeps a repeated pageInit from fetching it again.
     */
    private AppVideoPlayDataModel appVideoPlayDataModel;
    private ImageView backButton;
    /**
     * Cover shown for third-party sources by showThirdSourceCover; clicks on its layout or the
     * play image open the H5 video page through onClick.
     */
    public ImageView videoCoverImageView;
    public FrameLayout videoCoverImageLayout;
    private ImageView videoPlayImageView;
    private View statusBarSpaceView;
    /**
     * Player container: changeVideoLayout switches its height between a 16:9 height and
     * MATCH_PARENT, and its measured height also positions the buy popup, the VIP pay panel and
     * the portrait H5 ad.
     */
    private View layoutVideoContent;
    /**
     * Holds the tabs; hidden in landscape by changeVideoLayout and while picture-in-picture is
     * active.
     */
    private View layoutTabParent;

    /**
     * Clickable overlay over the video area, sized to 16:9 in initView; a tap hides it and sends
     * back to the horizontal post controller.
     */
    private View viewVideoTopOther;

    private View imgConfigBgView;

    public VideoPlayTabBgUiCase tabBgUiCase; // 切换tab时的背景图组件

    /**
     * An adapter on this pager marks that initViewPager has already run, so the tabs are built
     * only once.
     */
    private TouchViewPager viewPager;
    private VideoEpisodeListView videoEpisodeListView;
    private InfoFlowAdViewModel infoFlowAdViewModel;

    public VideoPlayHeadView headLayout; // 标题视图
    private BuyVodPopupView buyVodPopupView;
    private VipPayView vipPayView;
    private View vodTimingOffBlackView;
    private View bgPayTop;
    /**
     * Filled by getResourceH5View. pageInit calls that getter, so the portrait branch of
     * openH5AdDialog can use this field directly.
     */
    private ResourceShowH5View resourceShowH5View = null;
    /**
     * Created in pageInit, set up in initData (again on each later initData call) and released in
     * onDestroy.
     */
    private VodPlayGuessLikeAdController guessLikeAdController;

    public VodPlayCollectionController collectionController;
    public VideoTabController videoTabController;
    /**
     * The three tab fragments stay null until initViewPager creates them, which is why the header
     * offset listener, the page listener and the back and result hooks check them for null.
     */
    public VideoPlayDetailFragment videoDetailFragment;
    public VideoPlayPostFragment videoCommentFragment;
    public WebTabController webFragment;

    private View susAdH5FullBgView = null;

    /**
     * Epoch millis of the latest switch to landscape, set at the end of updateLandscapeView; it is
     * 0 until the first switch. showLikeAd measures from it, and updateLandscapeView treats 0 as
     * the first landscape entry.
     */
    private long fullscreenTime; // 切到横屏全屏的时间戳

    private final String TAG = VideoPlayActivity.class.getName();

    /**
     * Portrait sets the height from the window width at 16:9 using integer math: for example,
     * width 1080 gives 1080*9/16 = 607 px. Landscape fills the parent and hides the tabs. The
     * width is MATCH_PARENT in both cases, and the params are set back so that the new height
     * takes effect.
     */
    private void changeVideoLayout(boolean isPortrait) {
        ViewGroup.LayoutParams layoutParams = layoutVideoContent.getLayoutParams();
        if (isPortrait) {
            layoutParams.height = DisplayUtils.getWindowWidth(VideoPlayActivity.this.context) * 9 / 16; // 高度为视频的16:9的比例
            layoutTabParent.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT; // 铺满全屏
            layoutTabParent.setVisibility(View.GONE);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        layoutVideoContent.setLayoutParams(layoutParams);
    }


    /**
     * Player callback handed to the base class by createVideoViewCallback; it adds dimming of the
     * back button when a playback speed is chosen.
     */
    public class VideoPlayViewCallback extends PlayerEventHandler {
        @Override
        public void onSpeedSelected(int position) {
            // The base speed handling runs first. After it, positions 0 and 3 set the back
            // button's alpha to 0.9 and any other position sets it to 1.
            super.onSpeedSelected(position);
            float alphaFloat = 1;
            if (position == 0 || position == 3) {
                alphaFloat = 0.9f;
            }
            backButton.setAlpha(alphaFloat);
        }
    }

    /**
     * 简介界面
     */
    public VideoSummaryDetailView videoSummaryDetailView;

    /**
     * Inflates the summary panel on first use and fills it from vodData: content, episode adapter
     * and stars. After inflation the stub is no longer in the layout, so findViewById would return
     * null and the cast inflate would fail; the early return keeps repeat calls working.
     */
    private void initVideoSummaryDetailView() {
        if (videoSummaryDetailView != null) {
            return;
        }
        videoSummaryDetailView = (VideoSummaryDetailView) ((ViewStub) findViewById(R.id.video_summary_detail_viewstub)).inflate();
        videoSummaryDetailView.setVodData(vodData);
        // The activity itself receives episode clicks from the panel, the same as from the episode
        // list view.
        videoSummaryDetailView.setOnEpisodeItemClickListener(this);
        videoSummaryDetailView.updateSummary(vodData.getVideoContent());
        videoSummaryDetailView.refreshAdapter();
        videoSummaryDetailView.updateStarList(vodData.getStars());
    }

    /**
     * Finds and sizes the page views. The cover, the player and the top overlay each get a height
     * of widthPixels*9/16, and the player layout follows the current orientation. Header callbacks
     * are wired here, before tabBgUiCase and the fragments exist.
     */
    private void initView() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        imgConfigBgView = findViewById(R.id.img_config_bg_view);

        statusBarSpaceView = findViewById(R.id.status_bar_space_view);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        layoutVideoContent = findViewById(R.id.layout_video_content);

        layoutTabParent = findViewById(R.id.layout_tab_parent);
        // layoutTabParent must be found before this call, because changeVideoLayout toggles its
        // visibility.
        changeVideoLayout(DisplayUtils.isPortrait(this));

        bgPayTop = findViewById(R.id.bg_pay_top);
        bgPayTop.setOnClickListener(this);

        videoCoverImageLayout = findViewById(R.id.video_cover_image_layout);
        videoCoverImageLayout.setOnClickListener(this);
        ViewGroup.LayoutParams coverLayoutParams = videoCoverImageLayout.getLayoutParams();
        coverLayoutParams.height = screenWidth * 9 / 16;

        videoCoverImageView = findViewById(R.id.video_cover_image_view);
        videoPlayImageView = findViewById(R.id.video_play_image_view);
        videoPlayImageView.setOnClickListener(this);

        videoView = findViewById(R.id.video_player_view);
        // Initialises the player on this view before its layout params are read and resized below.
        initMddPlayer(videoView);
        ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
        videoViewLayoutParams.height = screenWidth * 9 / 16;


        viewVideoTopOther = findViewById(R.id.view_video_top_other);
        viewVideoTopOther.setOnClickListener(this);
        viewVideoTopOther.setClickable(true);
        viewVideoTopOther.getLayoutParams().height = screenWidth * 9 / 16;
        viewPager = findViewById(R.id.vp_video_play_page);
        headLayout = findViewById(R.id.abl_video_play_bar);
        headLayout.setVideoPlayActivity(this);
        headLayout.setViewPager(viewPager);
        headLayout.setVideoPlayActivityLog(activityLog);
        // Index 1 is the comments tab that initViewPager adds second, so the comment count sticks
        // to that tab.
        headLayout.setCommentNumStickTabIndex(1);
        // Passes the header's collapse offset on to the tab background and the details tab. Both
        // are null-checked because tabBgUiCase comes from pageInit and the fragment from
        // initViewPager, and both are created later than this listener.
        headLayout.setOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (tabBgUiCase != null) {
                tabBgUiCase.syncBgWithHead(headLayout, verticalOffset);
            }
            if (videoDetailFragment != null) {
                videoDetailFragment.onOffsetChanged(headLayout, verticalOffset);
            }
        });

        // In youth or visitor mode the pager cannot be swiped and the header is hidden;
        // onPageSelected applies the same swipe rule on each selection.
        if (UserSession.isYouthOrVisitorMode()) {
            viewPager.setDisableScroll(true);
            headLayout.setVisibility(View.GONE);
        }

        // Shows the status bar spacer and the back button, unless picture-in-picture, the
        // small-window ad or the L-shape ad blocks it.
        setStatusBarHolderVisiable(true);
        // The flag is cleared before the list is opened, so the episode list pops up automatically
        // just once per flag.
        if (vodData.isLoading) {
            vodData.isLoading = false;
            // 自动弹出
            showVideoEpisodeListView();
        }
    }

    // 设置ViewPager
    private void initViewPager(VodWebTabAdModel model) {
        if (viewPager.getAdapter() != null) { //初始化过了
            return;
        }

        // The empty-state view is shown only when vodData exists and has no video content; a null
        // vodData leaves it off.
        boolean showNoneView = vodData != null && !vodData.hasVideoContent();
        SlidingTabLayout tabLayout = headLayout.getSlidingTabLayout();

        videoDetailFragment = VideoPlayDetailFragment.newInstance();
        videoCommentFragment = VideoPlayPostFragment.newInstance();

        videoDetailFragment.setShowNoneView(showNoneView);
        videoCommentFragment.setShowNoneView(showNoneView);

        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(videoDetailFragment);
        fragments.add(videoCommentFragment);


        boolean setSelectForWeb = false;
        // The header receives the model and the show event is reported even when model is null,
        // that is, when there is no web tab.
        headLayout.setWebTabAdModel(model);
        if (activityLog != null) {
            activityLog.reportBannerShowWeb(model); // 上报埋点
        }

        if (model != null) {
            headLayout.setWebTabIndex(2);
            setSelectForWeb = model.isDefSelect();

            // The mall variant turns the model's route URL, redirect type and redirect value into
            // a PushModel, builds an app route from it and passes that route's log value to the
            // mall fragment. Other models open their web URL, which setWebTabAdData copied in
            // before this call.
            if (model.isYouzanMall()) {
                PushModel pushModel = new PushModel();
                pushModel.setMddUrl(model.getRouteUrl());
                pushModel.setRedirectType(model.getRedirectType());
                pushModel.setDataUuid(model.getRedirectValue());
                RouteLogInfo logInfo = MddRouter.buildLogInfo(JumpRouter.buildMddUrl(pushModel), null, null);
                webFragment = YouZanMallVodTabFragment.Companion.newInstance(logInfo.getLogValue(), null);
            } else {
                webFragment = VodWebFragment.Companion.newInstance(model.getWebUrl());
            }

            // Cast to Fragment for the pager; this requires each factory's controller to be a
            // Fragment, otherwise a ClassCastException is thrown here.
            fragments.add((Fragment) webFragment);
            webFragment.setWebTabAdModel(model);

            // When the model asks for default selection, the web tab replaces details as the first
            // shown tab and its click is reported at once.
            if (setSelectForWeb) {// H5默认选中
                videoDetailFragment.setFirstTab(false);
                webFragment.setFirstTab();

                if (activityLog != null) {
                    activityLog.reportBannerClickWeb(model); // 上报埋点
                }
            }

            // 设置ViewPager
            viewPager.setAdapter(new CommontFragmentPagerAdapter(this.getSupportFragmentManager(), fragments, Arrays.asList(getString(R.string.video), getString(R.string.vod_discuss), model.getTabTitle())));
        } else {
            // 设置ViewPager
            viewPager.setAdapter(new CommontFragmentPagerAdapter(this.getSupportFragmentManager(), fragments, Arrays.asList(getString(R.string.video), getString(R.string.vod_discuss))));
        }

        // The selection of index 2 is done after the adapter is set, because setCurrentItem needs
        // the page to exist; the configured background then slides out.
        if (setSelectForWeb) {
            viewPager.setCurrentItem(2);
            if (tabBgUiCase != null) {
                tabBgUiCase.slideConfigBgOut();
            }
        }

        tabLayout.setViewPager(viewPager);

        // 预加载的页数
        viewPager.setOffscreenPageLimit(fragments.size());
        // Scroll progress goes to the header and the tab background. A selection updates tab
        // colours and style, starts lazy data loading for the selected tab, reports clicks and
        // re-applies the swipe rules.
        viewPager.addOnPageChangeListener(new OnPageChangeDefListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                headLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (tabBgUiCase != null) {
                    tabBgUiCase.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (tabBgUiCase != null) {
                    tabBgUiCase.updateTabColors();
                }
                headLayout.changeTabStyle(position);

                // The details tab is told on each selection whether it is shown, and loads its
                // data when it is selected.
                if (position == 0 && videoDetailFragment != null) {
                    videoDetailFragment.pageShow();
                    videoDetailFragment.toInitData();
                } else if (videoDetailFragment != null) {
                    videoDetailFragment.pageHide();
                }

                if (position == 1) {
                    if (videoCommentFragment != null) {
                        videoCommentFragment.toInitData();
                    }

                    if (vodData != null) {
                        activityLog.reportCommentTabClick(vodUuid, vodData.getCurrentEpisodeNum());
                    }
                }

                // When the web tab declines to load (wantToInitData false) and needs a login, the
                // default login dialog is shown instead.
                if (position == 2 && webFragment != null) {
                    if (!webFragment.wantToInitData()) {
                        if (webFragment.isNeedCheckLoginState()) {
                            LoginRouter.showDefaultLoginDialog(VideoPlayActivity.this.context);
                        }
                    }

                    if (activityLog != null) {
                        activityLog.reportBannerClickWeb(webFragment.getWebTabAdModel()); // 上报埋点
                    }
                }

                // 禁止ViewPager滑动，禁止切换tab
                if (position == 2 && webFragment != null && webFragment.isYouZanMallTab()) {
                    viewPager.setDisableScroll(true);
                    return;
                }

                // Away from the mall tab, swiping is enabled except in youth or visitor mode.
                if (UserSession.isYouthOrVisitorMode()) {
                    viewPager.setDisableScroll(true);
                } else {
                    viewPager.setDisableScroll(false);
                }

            }
        });
    }

    // 退出全屏后展示猜你喜欢
    private void showLikeAd() {
        int showTime = AppInfoModel.getVodPlayShowLikeAdLimitTime();
        // The long literal makes the seconds-to-millis product use long arithmetic, so a large
        // configured limit cannot overflow int.
        if (System.currentTimeMillis() - this.fullscreenTime < showTime * 1000L) {
            // Posted 100 ms later on the header, which shows the ad and then tells the controller
            // it was shown.
            headLayout.postDelayed(() -> {
                headLayout.showLikeAd(true);
                guessLikeAdController.onLikeAdShown();
            }, 100L);
        } else {
            // Each missing piece, whether controller view, error view, matching status or episode
            // list, ends the method without showing the ad.
            VideoControllerView videoControllerView = videoView.getVideoControllerView();
            if (videoControllerView == null) {
                return;
            }
            VideoErrorView errorView = videoControllerView.getErrorView();
            if (errorView == null) {
                return;
            }
            if (errorView.getCurrentErrorStatus() != 6) {
                return;
            }
            List<VideoEpisode> VodEpisodes = vodData.getEpisodes();
            if (VodEpisodes == null || VodEpisodes.isEmpty()) {
                return;
            }
            // Compares against the num of the last list element, not the list size, so episode
            // numbering does not need to start at 1.
            if (vodData.getCurrentEpisodeNum() != VodEpisodes.get(VodEpisodes.size() - 1).getNum()) {
                return;
            }
            headLayout.postDelayed(() -> {
                headLayout.showLikeAd(true);
                guessLikeAdController.onLikeAdShown();
            }, 100L);
        }
    }

    /**
     * Inflates the episode list once and wires click and show-lock listeners. Each call then
     * refreshes the free description (when there is content), the in-list ad provider and the
     * episodes before showing them.
     */
    private void showVideoEpisodeListView() {
        if (videoEpisodeListView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.video_episode_list_viewstub);
            View layout = stub.inflate();
            videoEpisodeListView = layout.findViewById(R.id.video_episode_list_view);
            videoEpisodeListView.setOnEpisodeItemClickListener(this);
            videoEpisodeListView.setOnEpisodeListShowListener(createOnEpisodeListShowListener());
        }
        if (vodData.getVideoContent() != null) {
            videoEpisodeListView.setFreeDesc(vodData.getVideoContent().getFreeDesc());
        }
        videoEpisodeListView.setEpisodeListInnerAdViewProvider(episodeListAdUiCase);
        videoEpisodeListView.showEpisodes(vodData.getVodType(), vodData.getEpisodes());
    }

    /**
     * Built at construction, so it already exists when initView may open the episode list.
     * Visibility changes are ignored; a lock change logs the episode-list close event.
     */
    private final VisibilityLockListener onEpisodeListShowListener = new VisibilityLockListener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {

        }

        @Override
        public void onLockChanged(boolean isLock) {
            LogManager.logDetailEvent(getApplicationContext(), "drama_detail_page", "drama_num_close", vodUuid, LogFormatter.emptyLogRecord(), getLogExpendJson());
        }
    };

    /**
     * The overloads fill defaults one at a time (entry type 0, episode index 0, not from push, no
     * VIP opening) and all end in the base class launcher with a null last argument.
     */
    public static void startIntent(Context context, String vodUuid) {
        startIntent(context, vodUuid, 0);
    }

    public static void startIntent(Context context, String vodUuid, int entryType) {
        startIntent(context, vodUuid, entryType, 0);
    }

    public static void startIntent(Context context, String vodUuid, int entryType, int episodeIndex) {
        startIntent(context, vodUuid, entryType, episodeIndex, false);
    }

    public static void startIntent(Context context, String vodUuid, int entryType, int episodeIndex, boolean fromPush) {
        startIntent(context, vodUuid, entryType, episodeIndex, fromPush, false);
    }

    public static void startIntent(Context context,
                                   String vodUuid, int entryType, int episodeIndex, boolean fromPush, boolean isOpenVip) {
        BaseVideoPlayActivity.startIntent(context, vodUuid, entryType, episodeIndex, fromPush, isOpenVip, null);
    }

    // 购买弹窗的回调
    private BuyVodPopupView.PopupCallback onBuyVodPopupViewListener = new BuyVodPopupView.PopupCallback() {
        @Override
        public void onClose() {
            if (buyVodPopupView != null) {
                // -1 is passed as the third report argument, the same as in the show report in
                // showBuyVodPopupView.
                activityLog.reportVipBuyTipsCancel(vodUuid, vodData.getCurrentEpisodeNum(), -1, buyVodPopupView.getGoodsUuid());
            }
        }

        @Override
        public void onPayClick(int payMethod, int vipGradeIndex) {
            if (buyVodPopupView != null) {
                activityLog.reportVipPayClick(vodUuid, vodData.getCurrentEpisodeNum(), buyVodPopupView.getLogPayType(), buyVodPopupView.getLogGoodsType(), buyVodPopupView.getGoodsUuid(), buyVodPopupView.getLogShowPayTime(), vipGradeIndex);
            }
        }

        // Resumes the rotation listener that onShow paused, then hides the shared pay background
        // and panels.
        @Override
        public void onHide() {
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.resume();
            }
            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
        }

        // Rotation listening is paused while the popup is visible and resumed in onHide; pay info
        // is refreshed each time it opens.
        @Override
        public void onShow() {
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
            if (buyVodController != null) {
                buyVodController.refreshPayInfo();
            }
            showPayBgAnim(bgPayTop);
        }

        // Maps type codes to presenter calls: 0 WeChat, 1 Alipay, 2 wallet, 3 submitMddPay, 14
        // payByDuibCoin. Any other code does nothing. buyVodController must already exist from
        // createBuyVodController.
        @Override
        public void onPay(int type) {
            if (type == 0) {
                buyVodController.payByWechat();
            } else if (type == 1) {
                buyVodController.payByAlipay();
            } else if (type == 2) {
                buyVodController.payByWallet();
            } else if (type == 3) {
                buyVodController.submitMddPay();
            } else if (type == 14) {
                buyVodController.payByDuibCoin();
            }
        }

        @Override
        public boolean canPay(int type) {
            // When the config requires a phone number for third-party temporary members and the
            // user signed in through a third party, payment is blocked (false) and a bind-phone
            // dialog is shown. Its OK button starts the binding flow.
            if (AppInfoModel.getThirdTempMemberNeedNumBuyVip() && UserSession.isThirdLogin()) { // 提示绑定手机号
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setTitle(getString(R.string.warm_tips));
                builder.setMessage(getString(R.string.bind_phone_tips_dialog_content_long));
                builder.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
                builder.setNoText(getString(R.string.cancel));
                builder.setShowCloseButton(true);
                builder.setOkClickListener(dialogFragment ->
                        onBindPhoneConfirm(dialogFragment));
                builder.build().show(getSupportFragmentManager());
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onPayTypeSelected(int type) {
            buyVodController.openAgreement(type);
        }

        @Override
        public long getBalance() {
            return buyVodController.getBalance();
        }

        @Override
        public void onMddPayTypeShown() {
            buyVodController.checkMddPayType();
        }
    };

    /**
     * Static, so the dialog holds no reference to the activity; the dialog argument is not used.
     */
    private static void onBindPhoneConfirm(DialogFragment dialog) {
        MddRouter.getService().thirdBindingPhone();
    }

    /**
     * When a video inside a post starts, the pre-roll ad (if it is playing) and the main player
     * are paused.
     */
    public final PostDetailFragment.PostVideoPlayListener clickPostVideoPlayListener = new PostDetailFragment.PostVideoPlayListener() {
        @Override
        public void onVideoPlay() {
            if (videoAdController != null && videoAdController.isAdPlaying()) {
                videoAdController.pauseAdVideo();
            }
            if (videoView != null) {
                videoView.pausePlayer();
            }
        }
    };

    /**
     * A clicked span's text loads matching posts into the horizontal post controller, and that
     * post fragment gets the pause-on-play listener. It returns true even when the controller is
     * null.
     */
    public final SearchKeywordFilter handlerSpanClickListener = new SearchKeywordFilter() {
        @Override
        public boolean onSpanClick(String content) {
            if (videoHorizontalPostController != null) {
                videoHorizontalPostController.loadPost(content);
                videoHorizontalPostController.getPostFragment()
                        .setClickPostVideoPlayListener(clickPostVideoPlayListener);
            }
            return true;
        }
    };

    /**
     * 内容加载数据回调
     */
    private VideoPlayController.VideoPlayCallback videoPlayControllerCallBack = new VideoPlayController.VideoPlayCallback() {

        @Override
        public void addBannerAds(List<AdvertModel.AdvertsItemModel> advertsItemModels,
                                 String title,
                                 String uuid) {
            videoTabController.showVodSubject(advertsItemModels, title, uuid);
        }

        @Override
        public void addAdTags(List<SmallBannerAdBean> adTagModels) {
            videoTabController.showSmallBanner(adTagModels);
        }

        @Override
        public void onEpisodeLoading(String videoUuid, int episodeNum) {
            videoTabController.showSelectEpisode(videoUuid, episodeNum);
        }

        // The summary panel is updated only if it is already inflated; otherwise
        // initVideoSummaryDetailView reads the content from vodData when the panel first opens.
        @Override
        public void setVodContent(VideoContentModel videoContentModel) {
            videoTabController.showVideoContent(videoContentModel);
            if (videoSummaryDetailView != null) {
                videoSummaryDetailView.updateSummary(videoContentModel);
            }
        }

        @Override
        public void setEpisodes(List<VideoEpisode> episodes) {
            videoTabController.showEpisodeList(episodes);
        }

        @Override
        public void addHotTips(VodRecommendHotTipsModel vodRecommendHotTipsModel) {
            videoTabController.showRecommendHotTip(vodRecommendHotTipsModel);
        }

        // Ads are stored on episodeListAdUiCase, which showVideoEpisodeListView installs as the
        // list's in-list ad provider.
        @Override
        public void addEpisodeAds(List<EpisodeAdModel> episodeAdModels) {
            episodeListAdUiCase.setAdModels(episodeAdModels);
        }

        @Override
        public void showVipAd(VideoPlayVipAdModel vipAdModel,
                              AdvertModel advertModel,
                              AdvertModel.AdvertsItemModel advertsItemModel) {
            setVideoPlayVipAdModel(vipAdModel, advertModel, advertsItemModel);
        }
    };

    /**
     * Unpacks the advert's uuid and the item's uuid, route URL and experimental group into the
     * header. advertModel and the item must be non-null, since both are dereferenced.
     */
    public void setVideoPlayVipAdModel(VideoPlayVipAdModel vipAdModel, AdvertModel advertModel, AdvertModel.AdvertsItemModel advertsItemModel1) {
        headLayout.setVideoPlayVipAdModel(
                vipAdModel,

                advertModel.getUuid(),
                advertsItemModel1.getUuid(),
                advertsItemModel1.getRouteUrl(),

                advertsItemModel1.getExperimentalGroupUuid(),
                advertsItemModel1.getExperimentalGroupName()
        );
    }

    /**
     * 内容之外的数据回调
     */
    private VideoPlayOtherController.PlayOtherCallback videoOtherControllerCallBack = new VideoPlayOtherController.PlayOtherCallback() {

        @Override
        public void onLikeAdLoaded(VideoPlayLikeAdModel videoPlayLikeAdModel) {
            if (headLayout != null) {
                headLayout.setVideoPlayLikeAdModel(videoPlayLikeAdModel);
            }
        }

        @Override
        public void onEpisodesLoaded(List<VideoEpisode> episodes) {
            // The cache-selection state is cleared and refreshed before the new list is shown, so
            // no stale selection remains.
            selectEpisodeToCacheViewController.clearSelection();
            selectEpisodeToCacheViewController.refreshEpisodeList();

            videoTabController.showEpisodeList(episodes);
        }

        @Override
        public void onStarsLoaded(List<VideoStarModel> stars) {
            // Stars are stored in vodData as well, so a summary panel inflated later reads them in
            // initVideoSummaryDetailView.
            if (vodData != null) {
                vodData.setStars(stars);
            }
            if (videoSummaryDetailView != null) {
                videoSummaryDetailView.updateStarList(stars);
            }

            videoTabController.showVideoStars(stars);
        }
    };

    /**
     * readIntentParam runs before initView, because initView reads vodData. Views come before
     * pageInit, the controllers are built after the views, and initData runs last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            finish();
        }
        setContentView(R.layout.activity_video_play);
        readIntentParam();
        initView();
        pageInit();

        collectionController = new VodPlayCollectionController(this, vodUuid);
        videoTabController = new VideoTabController(this);

        initData();
    }

    /**
     * The flag is consumed once; 300 ms later the activity asks for sensor landscape again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 延迟恢复横屏
        if (vodData != null && vodData.isPlayingOnline) {
            vodData.isPlayingOnline = false;
            postUiTask(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }, 300L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guessLikeAdController != null) {
            guessLikeAdController.release();
        }
    }

    /**
     * The tab background is reset on each change. The layout is left untouched while the
     * small-window ad or the L-shape ad is active; pageInit bound both to layoutVideoContent.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (tabBgUiCase != null) {
            tabBgUiCase.resetBgPosition();
        }
        if (videoSusAdUiCase != null && videoSusAdUiCase.isSmallWindow()) {
            return;
        }
        if (videoLShapeAdUiCase != null && videoLShapeAdUiCase.isAdShowing()) {
            return;
        }
        changeVideoLayout(configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Re-colours the tabs and re-applies the style of the selected tab after a theme change.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (tabBgUiCase != null) {
            tabBgUiCase.updateTabColors();
        }
        if (headLayout != null && viewPager != null) {
            headLayout.changeTabStyle(viewPager.getCurrentItem());
        }
    }

    /**
     * Returns -1 in landscape or before the details tab exists; otherwise the details tab gives
     * the height.
     */
    @Override
    public int findEpisodesListTopItemHeight() {
        if (!DisplayUtils.isPortrait(context)) {
            return -1;
        }
        if (videoDetailFragment != null) {
            return videoDetailFragment.findEpisodesListTopItemHeight();
        }
        return -1;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (videoDetailFragment != null) {
            videoDetailFragment.smoothScrollToPosition(position);
        }
    }

    /**
     * Creates the pay presenter, keeps it in buyVodController and returns it. A balance update
     * refreshes whichever pay view exists, and a completed payment hides the buy popup if it is
     * showing.
     */
    @Override
    public VodPayPresenter createBuyVodController() {
        buyVodController = new VodPayPresenter(VideoPlayActivity.this, activityLog);
        buyVodController.setBalanceListener(new VodPayPresenter.PayBalanceListener() {
            @Override
            public void onBalance(long balance) {
                if (buyVodPopupView != null) {
                    buyVodPopupView.refreshPayState(balance);
                }
                if (vipPayView != null) {
                    vipPayView.refreshSelectedGoods(balance);
                }
            }
        });
        buyVodController.setPaySuccessListener(new VodPayPresenter.PayCompleteListener() {
            @Override
            public void onComplete() {
                if (buyVodPopupView != null && buyVodPopupView.isShowing()) {
                    buyVodPopupView.hide(false);
                }
            }
        });
        buyVodController.setStatusListener(mddPaySubmitLogListener);
        return buyVodController;
    }

    /**
     * Blocked with a toast in youth or visitor mode. From landscape it first switches to auto
     * orientation. The VIP pay panel is hidden so that one pay panel is visible at a time.
     */
    @Override
    public void showBuyVodPopupView(GetVodTicketGoodModel vodTicketGoodModel) {
        if (UserSession.isYouthOrVisitorMode()) {
            toastShort(this, UserSession.getPurchaseDisabledText());
            return;
        }
        if (!DisplayUtils.isPortrait(VideoPlayActivity.this)) {
            DisplayUtils.setAutoOrientation(VideoPlayActivity.this);
        }
        // The first call inflates the popup and places it below the player. For example, a 607 px
        // player plus a 72 px spacer gives a top margin of 679, or 339 on a narrow screen. The
        // heights are measured heights, so they are valid only after layout.
        if (buyVodPopupView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.buy_vod_popup_viewstub);
            View layout = stub.inflate();
            buyVodPopupView = layout.findViewById(R.id.buy_vod_popup_view);
            buyVodPopupView.setOnBuyVodPopupViewListener(onBuyVodPopupViewListener);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) buyVodPopupView.getLayoutParams();
            layoutParams.topMargin = layoutVideoContent.getHeight() + statusBarSpaceView.getHeight();
            if (DeviceProfile.getInstance().isNarrowScreen(context)) {
                layoutParams.topMargin = layoutParams.topMargin / 2;
            }
            buyVodPopupView.setLayoutParams(layoutParams);
        }

        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
        }
        buyVodPopupView.bindAndShow(vodTicketGoodModel);
        activityLog.reportVipBuyTipsShow(vodUuid, vodData.getCurrentEpisodeNum(), -1, buyVodPopupView.getGoodsUuid());
    }

    @Override
    public VideoPlayerCallbackAdapter createVideoViewCallback() {
        return new VideoPlayViewCallback();
    }

    /**
     * Creates the rotation helper, with its second constructor argument false in visitor mode. It
     * reports orientation 1 as locked when the system rotation setting reads 0, and otherwise
     * defers to the base check. Tablets start in landscape with code 0, other devices in portrait
     * with code 1, and auto-rotation follows the system.
     */
    @Override
    public void createScreenNewRotateUtil() {
        screenNewRotateUtil = new ScreenRotateUtil(this, !UserSession.isVisitorMode()) {
            @Override
            public boolean isOrientationLocked(int orientation) {
                if (getSystemRotationSetting() == 0 && 1 == orientation) {
                    return true;
                }
                return super.isOrientationLocked(orientation);
            }
        };
        if (DeviceProfile.getInstance().isPadModel()) {//适配平板, 横屏播放
            screenNewRotateUtil.requestLandscape();
            screenNewRotateUtil.setRequestedOrientation(0);
        } else {
            screenNewRotateUtil.requestPortrait();
            screenNewRotateUtil.setRequestedOrientation(1);
        }
        screenNewRotateUtil.setAutoRotateSystem(true);
    }

    /**
     * Refreshes the list only once it has been inflated; before that, showVideoEpisodeListView
     * loads the episodes when the list opens.
     */
    @Override
    public void updateVideoEpisodeListView() {
        if (videoEpisodeListView != null) {
            videoEpisodeListView.setEpisodes(vodData.getVodType(), vodData.getEpisodes());
        }
    }

    /**
     * Reports 0 until the play controller exists.
     */
    public int getDownStyleResCount() {
        return videoPlayController != null ? videoPlayController.getStyleCount() : 0;
    }

    /**
     * Inflated on first call and cached; pageInit triggers it, so the view exists from then on.
     */
    @Override
    public ResourceShowH5View getResourceH5View() {
        if (resourceShowH5View == null) {
            resourceShowH5View = (ResourceShowH5View) ((ViewStub) findViewById(R.id.h5_show_layout)).inflate();
        }
        return resourceShowH5View;
    }

    public VideoPlayHeadView getHeadLayout() {
        return headLayout;
    }

    @Override
    public View getSusAdH5FullBg() {
        if (susAdH5FullBgView == null) {
            susAdH5FullBgView = ((ViewStub) findViewById(R.id.view_stub_vod_sus_ad_h5_bg)).inflate();
        }
        return susAdH5FullBgView;
    }

    /**
     * These return the same prebuilt instance on each call instead of creating new ones.
     */
    @Override
    public VideoPlayOtherController.PlayOtherCallback createVideoOtherControllerCallBack() {
        return videoOtherControllerCallBack;
    }

    @Override
    public VideoPlayController.VideoPlayCallback createVideoPlayControllerCallBack() {
        return videoPlayControllerCallBack;
    }

    @Override
    public VisibilityLockListener createOnEpisodeListShowListener() {
        return onEpisodeListShowListener;
    }

    @Override
    public void updateLandscapeView() {
        super.updateLandscapeView();

        // The preset danmu texts (the presetBarrageList extra, kept as redirectUrls) go to the
        // player here. On the first landscape switch (fullscreenTime still 0) they are handed on
        // after 500 ms with the send dialog opened (false) if there is no ad controller, or if no
        // pre-roll is loading or playing. Otherwise they are handed on at once without the dialog.
        if (vodData.hasRedirectUrls()) {
            if (this.fullscreenTime == 0) {
                if (null == videoAdController) {
                    postUiTask(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task unregisters itself first. Without a login it opens
                            // login and hands on nothing.
                            removeUiTask(this);

                            if (!(UserSession.isLoggedIn())) {
                                toLogin();
                                return;
                            }
                            videoView.setHlsDanmuHotMessages(vodData.getRedirectUrls(), false);
                        }
                    }, 500L);
                } else {
                    if (!videoAdController.isLoadPreAd && !videoAdController.isAdPlaying()) {
                        postUiTask(new Runnable() {
                            @Override
                            public void run() {
                                removeUiTask(this);

                                if (!(UserSession.isLoggedIn())) {
                                    toLogin();
                                    return;
                                }
                                videoView.setHlsDanmuHotMessages(vodData.getRedirectUrls(), false);
                            }
                        }, 500L);
                    } else {
                        videoView.setHlsDanmuHotMessages(vodData.getRedirectUrls(), true);
                    }
                }
            } else {
                videoView.setHlsDanmuHotMessages(vodData.getRedirectUrls(), true);
            }

        }
        // Stamped after the preset-text block, so that block sees 0 only on the first landscape
        // switch; showLikeAd measures the time in landscape from this value.
        this.fullscreenTime = System.currentTimeMillis();
    }

    /**
     * Base portrait handling runs first, then the guess-you-like ad may be shown, depending on the
     * time spent in landscape.
     */
    @Override
    public void updatePortraitView() {
        super.updatePortraitView();

        showLikeAd();

    }

    @Override
    public void showVipPayView() {
        showVipPayView(false);
    }

    /**
     * Blocked in youth or visitor mode. The small-window ad is restored to normal, rotation is
     * paused and landscape switches to auto orientation; these steps come before the
     * already-visible check, so they also run when the panel is up. The panel itself is built and
     * shown 300 ms later.
     */
    @Override
    public void showVipPayView(final boolean filterYearCard) {
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText());
            return;
        }
        if (videoSusAdUiCase != null && videoSusAdUiCase.isSmallWindow()) {
            setContinueLockScreen(true);
            videoSusAdUiCase.resetToNormal();
        }
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }


        if (!DisplayUtils.isPortrait(VideoPlayActivity.this)) {
            DisplayUtils.setAutoOrientation(VideoPlayActivity.this);
        }

        if (isShowVipPayView()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Built on first use, with the same top margin as the buy popup; it needs
                // buyVodController from createBuyVodController for its pay API.
                if (vipPayView == null) {
                    ViewStub stub = findViewById(R.id.video_vip_pay_viewstub);
                    vipPayView = stub.inflate().findViewById(R.id.video_vip_pay_view);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vipPayView.getLayoutParams();
                    layoutParams.topMargin = layoutVideoContent.getHeight() + statusBarSpaceView.getHeight();
                    if (DeviceProfile.getInstance().isNarrowScreen(VideoPlayActivity.this.context)) {
                        layoutParams.topMargin = layoutParams.topMargin / 2;
                    }
                    vipPayView.setLayoutParams(layoutParams);
                    vipPayView.setPayController(buyVodController.obtainPayApi());
                    vipPayView.attachActivity(VideoPlayActivity.this);
                    vipPayView.setClosePayViewListener(new VipPayView.ClosePayViewListener() {
                        // On close, the pay layout is hidden and rotation resumes; toPaySuccess
                        // runs only when the view records a success and payResult is true.
                        @Override
                        public void onPayViewClosed(boolean payResult) {
                            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
                            if (vipPayView.isPaySuccess() && payResult) {
                                toPaySuccess();
                            }
                            if (screenNewRotateUtil != null) {
                                screenNewRotateUtil.resume();
                            }
                        }

                        // A refresh pauses rotation again, because the panel stays open.
                        @Override
                        public void onPayViewRefresh() {
                            if (screenNewRotateUtil != null) {
                                screenNewRotateUtil.pauseListener();
                            }
                        }
                    });
                    vipPayView.setPaySubscribeListener(new PayManager.PaySubscribeListener() {
                        @Override
                        public void onPayResult(int code, String msg) {
                            // Result code 1 and state code 1 both hide the panel; other codes
                            // leave it open.
                            if (code == 1) {
                                vipPayView.hidePayView();
                            }
                        }

                        @Override
                        public void onPayStateChanged(int code, String msg) {
                            if (code == 1) {
                                vipPayView.hidePayView();
                            }
                        }
                    });
                }

                // The buy popup is hidden so that it does not overlap the VIP panel.
                if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
                    buyVodPopupView.hide(false);
                }

                // 过滤年卡的设置变化时，清空已选内容
                if (vipPayView.isFilterYearCard() != filterYearCard) {
                    vipPayView.clearPaySelection();
                    vipPayView.clearCardSelection();
                }
                vipPayView.setFilterYearCardGoods(filterYearCard);
                if (filterYearCard) {
                    vipPayView.refreshCards();
                }

                // Sets the log source to this video with source 1 and the current episode, then
                // loads goods 600 ms later and shows the panel.
                vipPayView.setLogSource(vodUuid, 1, vodData.getCurrentEpisodeNum());
                vipPayView.loadGoodsDelayed(600);
                vipPayView.showPayView();

                showPayBgAnim(bgPayTop);
            }
        }, 300);
    }


    /**
     * Needs initView to have run: the small-window ad gets the H5 view (inflating it) and the
     * player views, and the L-shape ad gets the content and the page root. Then the tab
     * background, an activity-scoped InfoFlowAdViewModel and the guess-you-like controller are
     * created.
     */
    @Override
    public void pageInit() {
        super.pageInit();
        if (null == appVideoPlayDataModel) {
            appVideoPlayDataModel = AppVideoPlayDataModel.Companion.getInstance(this);
        }
        this.videoSusAdUiCase.attachH5View(this.getResourceH5View());
        this.videoSusAdUiCase.bindViews(layoutVideoContent, videoView);
        this.videoLShapeAdUiCase.setLayoutVideoContent(layoutVideoContent, videoView, findViewById(R.id.layout_vod_parent_main));

        ImageView configView = findViewById(R.id.img_vod_tab_bg); // tab背景图
        tabBgUiCase = new VideoPlayTabBgUiCase(appVideoPlayDataModel, configView, headLayout, imgConfigBgView, this);

        infoFlowAdViewModel = ViewModelProviders.of(this).get(InfoFlowAdViewModel.class);
        this.guessLikeAdController = new VodPlayGuessLikeAdController(this, headLayout, infoFlowAdViewModel);
    }

    /**
     * guessLikeAdController must already exist from pageInit. toPaySuccess calls initData again,
     * which repeats this setup.
     */
    @Override
    public void initData() {
        super.initData();
        this.guessLikeAdController.setupAdController();
    }

    @Override
    public void refreshVideoAbTest() {
        super.refreshVideoAbTest();
        if (null != this.videoDetailFragment) {
            this.videoDetailFragment.refreshAbTest();
        }
    }

    /**
     * 更新全部评论的评论数
     */
    public void updateCommentNum(int increaseAmount) {
        if (vodData.getVideoContent() == null) {
            return;
        }

        vodData.getVideoContent().setCommentNum(vodData.getVideoContent().getCommentNum() + increaseAmount);

        headLayout.setCommentNum(vodData.getVideoContent().getCommentNum());
    }

    // menu
    public void onToSummaryDetailClick() {
        initVideoSummaryDetailView();

        // For thirdPartyType 1 the panel is shown with null instead of this video's uuid.
        if (vodData.thirdPartyType == 1) {
            videoSummaryDetailView.show(null);
        } else {
            videoSummaryDetailView.show(vodUuid);
        }
    }

    public void onToAllEpisodesClick() {
        if (activityLog != null) {
            activityLog.reportDramaNumOpen(vodUuid);
        }
        showVideoEpisodeListView();
    }

    public void onVodCollectionBtnClick() {
        if (collectionController != null) {
            collectionController.onVodCollectionBtnClick();
        }
    }

    /**
     * Needs a login. It moves to the comments tab with animation, then opens the comment editor
     * anchored at the button 500 ms later; videoCommentFragment must exist by then from
     * initViewPager.
     */
    public void onVodCommentBtnClick(View anchorView) {
        if (!checkLogin()) {
            return;
        }
        viewPager.setCurrentItem(1, true);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoCommentFragment.showVideoCommentEditView(anchorView, false, vodUuid);
            }
        }, 500L);
    }

    /**
     * Blocked in youth or visitor mode and skipped without share info. The share URL gets the
     * current episode number, and the share type is 1 in portrait and 2 in landscape.
     */
    public void onVodShareBtnClick() {
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        if (vodData.getShareInfo() == null) {
            return;
        }
        vodData.getShareInfo().setShareURLWithEpisodeNum(vodData.getCurrentEpisodeNum());
        videoPlayOtherController.setShareVodType(DisplayUtils.isPortrait(context) ? 1 : 2);
        ShareManager.getInstance().shareWithOtherListener(this, vodData.getShareInfo(),
                videoPlayOtherController.getShareResultListener(), videoPlayOtherController.getShareItemListener());
        clickVideoShareLog();
    }

    /**
     * The base handles the subscribe first, then the click is reported and the collection
     * controller is told.
     */
    @Override
    public void onClickVodSubscribe(boolean subscribe, SubscribeModule module) {
        super.onClickVodSubscribe(subscribe, module);
        if (activityLog != null) {
            activityLog.reportSubscribeClick(module, subscribe);
        }
        if (collectionController != null) {
            collectionController.onClickVodSubscribe(subscribe, module);
        }
    }

    @Override
    public void onEpisodeItemClick(VideoEpisode videoEpisode) {
        super.onEpisodeItemClick(videoEpisode);
        // After the base switches episode, the details tab highlights vodData's current episode.
        videoTabController.showSelectEpisode(vodData.getVodUuid(), vodData.getCurrentEpisodeNum());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base handles its own ids first; the analytics click tracking runs last, whichever
        // branch was taken.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.video_play_image_view) {
            toH5VodActivity();
        } else if (id == R.id.video_cover_image_layout) {
            toH5VodActivity();
        } else if (id == R.id.back_button) {
            onBackPressed();
            // The portrait check runs after onBackPressed, so the return event is logged only if
            // the page is in portrait after the back press.
            if (BaseVideoPlayActivity.isPortraitFromView(this)) {
                LogManager.logDetailEvent(getApplicationContext(), "drama_detail_page", "drama_num_return", vodUuid, LogFormatter.emptyLogRecord(), getLogExpendJson());
            }
        } else if (id == R.id.view_video_top_other) {
            viewVideoTopOther.setVisibility(View.GONE);
            videoHorizontalPostController.onBackPressed();
        } else if (id == R.id.bg_pay_top) {
            hidePayLayout(bgPayTop, vipPayView, buyVodPopupView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean isShowVipPayView() {
        return vipPayView != null && vipPayView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isH5AdDialogShow() {
        return this.resourceShowH5View != null && this.resourceShowH5View.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLShapeAdViewShow() {
        if (videoLShapeAdUiCase != null) {
            return videoLShapeAdUiCase.isAdShowing();
        }
        return false;
    }

    /**
     * 顶部状态栏显示隐藏处理
     */
    @Override
    public void setStatusBarHolderVisiable(boolean visiable) {
        if (isInPictureInPicture()) {
            return;
        }

        if (videoSusAdUiCase != null && videoSusAdUiCase.isSmallWindow()) {
            return;
        }
        if (videoLShapeAdUiCase != null && videoLShapeAdUiCase.isAdShowing()) {
            return;
        }

        // 暂停内容展示时不隐藏顶部back按钮
        if (videoAdController != null && videoAdController.isPauseContent()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }

        if (visiable) {
            statusBarSpaceView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.statusBarSpaceView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            // 隐藏全屏展示的顶部蒙层
            videoView.setStatusBarSpaceVisiable(false);
        } else {
            statusBarSpaceView.setVisibility(View.GONE);
            // 隐藏全屏展示的顶部蒙层
            videoView.setStatusBarSpaceVisiable(false);
        }
    }

    @Override
    public void setWebTabAdData(VodWebTabAdModel webTabAdModel, String webHtmlUrl) {
        super.setWebTabAdData(webTabAdModel, webHtmlUrl);

        // Without a model or a URL, the tabs are built without a web tab. Otherwise the URL is
        // copied into the model before initViewPager reads it; since initViewPager runs once, the
        // first call decides the tabs.
        if (webTabAdModel == null || TextUtils.isEmpty(webHtmlUrl)) {
            initViewPager(null);
            return;
        }

        webTabAdModel.setWebUrl(webHtmlUrl);
        initViewPager(webTabAdModel);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // When the page is in landscape after the request and a share dialog is open, the dialog
        // is dismissed.
        if (videoView != null && !DisplayUtils.isPortrait(context) && ShareManager.getInstance().getShareDialog() != null) {
            ShareManager.getInstance().getShareDialog().dismiss();
        }
    }

    public void switchFirstTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void showTestUrlDialog() {
        super.showTestUrlDialog();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    @Override
    public void handleBuyVodSuccess() {
        // Reported before the base success handling, and only when the buy popup exists, since the
        // report reads its goods and log fields.
        if (activityLog != null && buyVodPopupView != null) {
            activityLog.reportPayFinish(
                    vodUuid,
                    vodData.getCurrentEpisodeNum(),
                    buyVodPopupView.getVodTicketGoodModel(),
                    buyVodPopupView.getLogPayType(),
                    buyVodPopupView.getLogGoodsType(),
                    buyVodPopupView.getLogShowPayTime(),
                    buyVodPopupView.getLogPlanId(),
                    buyVodController.getVodName());
        }
        super.handleBuyVodSuccess();
    }

    /**
     * The back button is forced hidden while the small-window or L-shape ad is active; otherwise
     * its visibility is changed only when it differs.
     */
    @Override
    public void showTopBackButton(boolean visible) {
        if (backButton == null) {
            return;
        }

        if (videoSusAdUiCase != null && videoSusAdUiCase.isSmallWindow()) {
            backButton.setVisibility(View.GONE);
            return;
        }

        if (videoLShapeAdUiCase != null && videoLShapeAdUiCase.isAdShowing()) {
            backButton.setVisibility(View.GONE);
            return;
        }

        if (visible) {
            if (this.backButton.getVisibility() != View.VISIBLE) {
                this.backButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.backButton.getVisibility() == View.VISIBLE) {
                this.backButton.setVisibility(View.GONE);
            }
        }
    }

    public int getViewPagerCurrentItem() {
        // Returns -1 before the views are found.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    //更新当前集数
    @Override
    public void updateCurrentEpisodeNum() {
        super.updateCurrentEpisodeNum();
        if (videoSummaryDetailView != null) {
            videoSummaryDetailView.refreshAdapter();
        }
    }

    /**
     * In landscape the H5 content is 20% of the window height (1080 px gives 216) over a
     * full-screen mask. In portrait the view is shown, and after one layout pass its height minus
     * the player and spacer heights (halved on narrow screens) is used; for example, 2000 minus
     * 679 gives 1321.
     */
    @Override
    public void openH5AdDialog(VideoSusAdUiCase.AdSource adSource, boolean isFromPreAd) {
        if (null == videoSusAdUiCase) {
            return;
        }
        boolean isPortrait = DisplayUtils.isPortrait(this);
        if (!isPortrait) {
            int contentHeight = (int) (DisplayUtils.getWindowHeight(this) * 0.2f);

            videoSusAdUiCase.bindMask(getSusAdH5FullBg());
            videoSusAdUiCase.bindH5View(adSource, isFromPreAd, -1, contentHeight);
        } else {
            int contentHeight =
                    layoutVideoContent.getHeight() + statusBarSpaceView.getHeight();
            if (DeviceProfile.getInstance().isNarrowScreen(context)) {
                contentHeight = contentHeight / 2;
            }
            resourceShowH5View.setVisibility(View.VISIBLE);
            final int offsetHeight = contentHeight;
            resourceShowH5View.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself at once, so binding happens on the first
                            // layout pass only.
                            resourceShowH5View.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            videoSusAdUiCase.bindH5View(
                                    adSource,
                                    isFromPreAd,
                                    resourceShowH5View.getHeight() - offsetHeight,
                                    -1);
                        }
                    });
        }
    }

    /**
     * Closes one overlay per back press, in this order: VIP pay panel, buy popup, episode list,
     * summary panel, ticket dialog. It returns true when a press was consumed. A VIP panel that
     * needs a refresh after payment takes the press without closing anything.
     */
    @Override
    public boolean onChildViewBackPressed() {
        if (vipPayView != null && vipPayView.needRefreshAfterPay()) {
            return true;
        }
        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.hidePayView();
            return true;
        }
        if (buyVodPopupView != null && buyVodPopupView.isShowing()) {
            buyVodPopupView.hide(false);
            return true;
        }
        // The episode list is checked by whether it has episodes, not by its visibility.
        if (videoEpisodeListView != null && videoEpisodeListView.hasEpisodes()) {
            videoEpisodeListView.hideWithAnimation();
            return true;
        }
        if (videoSummaryDetailView != null && videoSummaryDetailView.isPanelVisible()) {
            videoSummaryDetailView.hide();
            return true;
        }
        if (vodTicketAdTaskUiCase != null && vodTicketAdTaskUiCase.hideDialogIfShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void setCommentNum(int commentNum) {
        super.setCommentNum(commentNum);
        // The header shows the same count that the base class stores.
        headLayout.setCommentNum(commentNum);
    }

    @Override
    public void showNoneDataStyle(int errorCode) {
        // Error codes 400 and 401 show the data error state and build the tabs without a web tab;
        // other codes hide the cover, disable the player controls and show the server error state.
        if (errorCode == 400 || errorCode == 401) {
            videoView.showDataErrorState();
            initViewPager(null); // 显示无数据
        } else {
            videoCoverImageLayout.setVisibility(View.GONE);
            if (videoView != null) {
                videoView.setControllerEnabled(false);
                videoView.showServerErrorState();
            }
        }
    }

    @Override
    public void showThirdSourceCover(boolean isShow, String coverUrl) {
        super.showThirdSourceCover(isShow, coverUrl);
        if (isShow) {
            videoCoverImageLayout.setVisibility(View.VISIBLE);
            // The cover is loaded centred, in grayscale, with the default placeholder.
            ImageLoaderHelper.getInstance().loadImageWithOption(context, videoCoverImageView, coverUrl,
                    ImageLoaderOption.create()
                            .fitCenter()
                            .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                            .downloadOnly()
                            .grayscale());
        } else {
            videoCoverImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated once with a click handler: a tap that actually hides the black screen also resumes
     * the timing-off controller. Showing it always returns true.
     */
    @Override
    public boolean showTimingOffBlackView() {
        if (vodTimingOffBlackView == null) {
            ViewStub stub = findViewById(R.id.view_stub_vod_timing_off_black);
            vodTimingOffBlackView = stub.inflate();

            vodTimingOffBlackView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (hideTimingOffBlackView()) {
                        if (videoPlayOtherController != null) {
                            videoPlayOtherController.onResumeTimingOff();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        this.vodTimingOffBlackView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * Returns false when the view is not inflated or not visible. Otherwise it hides the view,
     * keeps the screen on and restores the brightness.
     */
    @Override
    public boolean hideTimingOffBlackView() {
        if (vodTimingOffBlackView == null ||
                vodTimingOffBlackView.getVisibility() != View.VISIBLE) {
            return false;
        }

        vodTimingOffBlackView.setVisibility(View.GONE);

        keepScreenOn(true);

        if (videoPlayOtherController != null) {
            videoPlayOtherController.restoreBrightness();
        }

        return true;
    }

    /**
     * Resets the small-window ad, the player and the episode index. The rating is compared with
     * the current episode and then set to it; commentCount takes the playback progress when the
     * episode differs or the stored value is at most 0. For example, rating 3 on episode 5 stores
     * the progress and sets the rating to 5. Data is then reloaded, and the ad skip type becomes
     * BUY_VIP.
     */
    @Override
    public void toPaySuccess() {
        if (videoSusAdController != null) {
            videoSusAdController.reset();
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
    }

    @Override
    public void toOpenAdPayVip() {
        showVipPayView();
    }

    /**
     * Permission results go to the collection controller, the ad controller, the web tab when it
     * is a Fragment, and the H5 ad view while it is visible.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (collectionController != null) {
            collectionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (videoAdController != null) {
            videoAdController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (webFragment instanceof Fragment) {
            Fragment fragment = (Fragment) webFragment;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (resourceShowH5View != null && resourceShowH5View.getVisibility() == View.VISIBLE) {
            resourceShowH5View.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoCommentFragment != null) {
            videoCommentFragment.onActivityResult(requestCode, resultCode, data);
        }

        // instanceof is false for null, so this also covers pages with no web tab.
        if (webFragment instanceof Fragment) {
            Fragment fragment = (Fragment) webFragment;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pay selections are cleared after login. A VIP user gets both pay panels closed; otherwise a
     * visible VIP panel loads goods if it has none and a visible popup refreshes the user info.
     */
    @Override
    public void afterLoginEvent() {
        if (vipPayView != null) {
            vipPayView.clearPaySelection();
        }

        //用户升级了
        if (UserSession.isVodVip()) {
            if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
                vipPayView.resetPayListener();
                vipPayView.hidePayView();
            }
            if (buyVodPopupView != null && buyVodPopupView.getVisibility() == View.VISIBLE) {
                buyVodPopupView.hide(false);
            }
        } else {
            if (null != vipPayView && vipPayView.getVisibility() == View.VISIBLE) {
                vipPayView.loadGoodsIfEmpty();
            }
            if (null != buyVodPopupView && buyVodPopupView.getVisibility() == View.VISIBLE) {
                buyVodPopupView.updateUserInfo();
            }
        }

    }

    @Override
    public void afterHandlerH5BuyVipEvent() {
        if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.resetPayListener();
            vipPayView.hidePayView();
        }
        if (buyVodPopupView != null && buyVodPopupView.getVisibility() == View.VISIBLE) {
            buyVodPopupView.hide(false);
        }
    }

    @Override
    public void refreshVodTabData() {
        super.refreshVodTabData();
        if (videoDetailFragment != null) {
            videoDetailFragment.refreshListLazy();
        }
    }

    /**
     * A visible buy popup takes precedence: only its pay type is checked, and a visible VIP panel
     * refreshes its config and pay type only when the popup is not visible.
     */
    @Override
    public void refreshUserDuibi() {

        if (buyVodPopupView != null && buyVodPopupView.getVisibility() == View.VISIBLE) {
            if (buyVodController != null) {
                buyVodController.checkMddPayType();
            }
        } else if (vipPayView != null && vipPayView.getVisibility() == View.VISIBLE) {
            vipPayView.refreshPayConfig();
            vipPayView.checkMddPayType();
        }
    }

    // action  消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityPortraitAction(FloatWindowEvent event) {
        if (null != videoSusAdUiCase && this.videoSusAdUiCase.isSmallWindow()) {
            setContinueLockScreen(true);
            //需要恢复小窗到正常处理
            videoSusAdUiCase.resetToNormal();
        }

        if (null != screenNewRotateUtil) {
            screenNewRotateUtil.pauseListener();
        }

        ScreenUtil.setSkipOrientationCheck(true);
        event.apply(this);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Reads the state from PipHelper rather than the parameter: the spacer, back button and
        // tabs are hidden while video PiP is active and shown otherwise.
        if (PipHelper.isVideoPipActive(this)) {
            statusBarSpaceView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            if (layoutTabParent != null) {
                layoutTabParent.setVisibility(View.GONE);
            }
        } else {
            statusBarSpaceView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            if (layoutTabParent != null) {
                layoutTabParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterHandleVodLanguageSwitch(VodLanguageModel vodLanguageModel, int connectType) {
        super.afterHandleVodLanguageSwitch(vodLanguageModel, connectType);
        // After a language switch, the play controller's adClearPending flag is set.
        if (videoPlayController != null) {
            videoPlayController.adClearPending = true;
        }
    }
}
