package com.veldato.maiduidui.activity;

import ad.interstitial.LiveShareScreenInterstitialAdController;
import ad.reward.LinkMicCallback;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.live.LiveRoomController;
import app.live.LivePushController;
import app.live.PortraitLiveOverlay;

import app.playback.PlayerPool;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderManager;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.view.LiveOptionView;
import com.veldato.maiduidui.view.LiveNobleContentView;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;
import com.veldato.maiduidui.view.live.StartLiveNumView;

import app.lifecycle.ItemLongClickListener;

import ad.shortvideo.pendant.LiveConfig;

import app.event.PipEvent;
import java.util.HashMap;
import java.util.Map;

import app.util5.ScreenUtil;
import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.ScreenRotateUtil;
import app.util5.EventBusUtils;
import app.util5.DelayedQueue;

import app.account.LiveOpenPresenter;

import app.analytics.LogManager;

import app.plugin.PluginRegistry;

import permission.PermissionRequester;
import app.permission.PermissionHelper2;

import app.ui.home.LiveSharePanel;
import app.ui.home.VipPayController;

import app.common.ShareManager;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.DebugLog2;
import app.common.LiveUtils;

public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {

    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    public static boolean isClickFullEvent = false;
    public boolean isLivePageVisible = false;
    public final LiveShareScreenInterstitialAdController interstitialAdController = new LiveShareScreenInterstitialAdController(this);
    public PortraitLiveOverlay multiLiveStreamController;
    /*直播类型：1: 推流 2: 拉流*/
    private int liveType = 2;
    private String memberUuid = null;
    private FragmentLiveRoom fragmentLiveVideo;
    /* 主播视频流 the view for live streaming. */
    private TXCloudVideoView videoView;
    /* 观众连麦小视频TXCloudVideoView */
    private TXCloudVideoView videoViewSmaller;
    private FollowLiveRoomView followLiveRoomView;
    private StartLiveNumView viewStartNum;
    private SVGAImageView svgImgLoad;
    private LiveOpenPresenter preLiveController;
    private NoScrollViewPager viewpager;
    /* 观众连麦小视频view的父view */
    private RelativeLayout videoViewSmallerHolder;
    private View vVideoViewSmallForeground;
    private LivePushController pusherController;
    private LiveRoomController clientDefController;
    private ICommonRoom roomManager;
    private DelayedQueue.ItemListener onToastQueueCallback;
    private View proLiveContent;
    /* 关闭直播回调 .*/

    private LivePushController.CloseLiveCallback liveRoomCallBack;

    private LiveRoomController.LiveRoomCallback liveClientCallBack;
    private LiveRoomController.LiveClientListener imReceiveListener;
    private LiveRoomChatView liveRoomChatView;
    private LinearLayout llLiveLoading;
    private VipPayController vipPayUiCase;
    private TextView textLiveNetError;
    private TextView textLiveNetErrorTips;
    private TextView tvLiveLoadingTip;
    private TextView tvCatonTip;

    private ImageView imgPreLiveCover;
    private ImageView imgNextLiveCover;
    private TextView textNextLiveTitle;
    private TextView textPreLiveTitle;
    private ImageView imgDefLiveCover;
    private ImageView imgPagerEndBg;
    private ImageView imgPagerStartBg;
    private ImageView imgLiveNetError;
    private View layoutLiveNetError;
    private ImageView ivCloseLinkMic;
    private TextView tvCloseLinkMic;

    private ViewStub vsShareScreenPanel;
    private LiveSharePanel shareScreenUiCase;
    private LiveDanmuUiCase danmuUiCase;
    private LiveRoomOptionViewUiCase optionViewUiCase;
    /** 副主播名称区域 */
    private View layoutSlaveAnchorName;
    /** 副主播头像 */
    private CircleImageView ivSlaveAnchorAvatar;
    /** 副主播昵称 */
    private TextView tvSlaveAnchorName;
    /** 被连麦者名称 */
    private TextView tvLinkMicAudienceName;
    private ScreenRotateUtil screenNewRotateUtil = null;
    private Handler handler;
    /**
     * The count of destroy.
     */
    public static int destroyCount;
    /**
     * 主播列表，可上下滑动
     */
    private LiveScrollView layoutMain;

    private LiveRoomGiftGivingView.GiftPanelListener giftActionListener;
    private LiveRoomGiftGivingView liveRoomGiftGivingView;
    private long configChangeTime;
    private View layoutPreLiveCover;
    private View layoutNextLiveCover;
    private View frameLayoutPush;
    private View viewChatTop;
    private View viewChatBottom;
    private LiveScrollView.LiveScrollListener liveScrollListener;

    private final ItemLongClickListener multiLiveStreamClickCb;


    /**
     * Runs only while this activity is on top, so a rotation seen by a covered instance leaves its
     * layout alone. Portrait leaves fullscreen and landscape enters it. The time of each handled
     * change is kept in configChangeTime.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog2.printToConsole(TAG, "键盘弹起过滤 onConfigurationChanged : " + DisplayUtils.isPortrait(context));
        if (!LiveSessionManager.isTopActivity(this, LiveRoomActivity.class.getName())) {
            return;
        }
        // Recorded after the top-activity check, so configChangeTime only reflects changes this
        // instance acted on.
        configChangeTime = System.currentTimeMillis();
        DebugLog2.printToConsole(TAG, "onConfigurationChanged：" + configChangeTime + ",orientation:" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (liveRoomChatView != null) {
                liveRoomChatView.switchToPortrait();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.switchToPortrait();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In portrait the room list can be scrolled only when pulling (liveType 2). Pushing
            // keeps it limited, as landscape always does.
            if (liveType == 1) {
                layoutMain.setLimitScroll(true);
                switchPreLiveLandscape(newConfig);
                // The camera follows the screen (1 portrait, 0 landscape) only before a live is
                // active, so a running push keeps its orientation.
                if (!LiveSessionManager.getInstance().hasActiveLive()) {
                    switchCameraOrientation(1);
                }
            } else {
                layoutMain.setLimitScroll(false);
            }
            // The rotate listener is paused in portrait and resumed in landscape.
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutMain.setLimitScroll(true);
            if (liveRoomChatView != null) {
                liveRoomChatView.switchToLandscape();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.switchToLandscape();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (liveType == 1) {
                switchPreLiveLandscape(newConfig);
                if (!LiveSessionManager.getInstance().hasActiveLive()) {
                    switchCameraOrientation(0);
                }
            }
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.resume();
            }
        }
        // Video resizing depends on liveType. A value other than 1 or 2 gets neither resize, but
        // the background and loading layout are still updated.
        if (liveType == 2) {
            changeVideoViewLandscapeStyle();
        } else if (liveType == 1) {
           changeLivePusherVideoSize();
        }
        changeFullBgStyle();
        adjustLoadingViewLayout();

        // The message area is laid out again for the new orientation, taking the current keyboard
        // state into account.
        if (fragmentLiveVideo != null) {
            changeMessageLayoutCb(calculatePushLayoutParamsForLandscapeStyle(),
                    fragmentLiveVideo.isKeyBoardShow());
        }
    }

    /**
     * Order matters here. The plugin SDKs are loaded and other live rooms are closed before any
     * view or controller exists. roomManager is reset before both controllers receive it. The
     * first page starts only after every listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreLiveFragment.reset();
        PipEvent.sender.send(3);
        PluginRegistry.Companion companion = PluginRegistry.Companion;
        companion.loadTencentLivePushSdk();
        companion.loadTencentImSdk();
        companion.loadUmengSdk();
        LogManager.flushLiveLogs();
        closeOtherLiveRoom();
        ImageLoaderManager.getInstance().clearMemory(this);
        // When MAX_PUSH_VIDEO_QUALITY is not configured, the push quality cap defaults to 3.
        QualityUtils.getInstance().setMaxQuality(CommonLiveConfig.getIntValue("MAX_PUSH_VIDEO_QUALITY", 3));
        // DelayedQueue is a singleton holding this listener until onDestroy clears it.
        DelayedQueue.getInstance().setListener(onToastQueueCallback);
        PermissionRequester.setGlobalCallback(PermissionHelper2.instance.getCallback());
        setContentView(R.layout.activity_live_room);
        /* 直播间ui */
        proLiveContent = findViewById(R.id.pro_live_content);
        layoutPreLiveCover = findViewById(R.id.layout_pre_live_cover);
        layoutNextLiveCover = findViewById(R.id.layout_next_live_cover);
        imgPreLiveCover = findViewById(R.id.img_pre_live_cover);
        imgNextLiveCover = findViewById(R.id.img_next_live_cover);
        textNextLiveTitle = findViewById(R.id.text_next_live_title);
        textPreLiveTitle = findViewById(R.id.text_pre_live_title);
        imgDefLiveCover = findViewById(R.id.img_def_live_cover);
        textLiveNetError = findViewById(R.id.text_live_net_error);
        textLiveNetErrorTips = findViewById(R.id.text_live_net_error_tips);
        layoutLiveNetError = findViewById(R.id.layout_live_net_error);
        imgLiveNetError = findViewById(R.id.img_live_net_error);
        DrawableUtils.applyBackground(layoutLiveNetError, DrawableUtils.roundedGradientDp(context, Color.parseColor("#FFFFD02B"),
                Color.parseColor("#FFFFE34D"), DisplayUtils.dpToPx(context, 30.0F), GradientDrawable.Orientation.LEFT_RIGHT));
        DrawableUtils.applyBackground(textLiveNetErrorTips, DrawableUtils.roundedSolid(context, Color.parseColor("#B3000000"), DisplayUtils.dpToPx(context, 30.0F)));
        // The flag is static and outlives this activity, so every new room starts with it cleared.
        isClickFullEvent = false;
        viewChatTop = findViewById(R.id.view_chat_top);
        viewChatBottom = findViewById(R.id.view_chat_bottom);
        frameLayoutPush = findViewById(R.id.frame_layout_push);
        layoutMain = findViewById(R.id.layout_main);
        viewChatBottom.setOnClickListener(this);
        viewChatTop.setOnClickListener(this);
        layoutMain.setOnClickListener(this);

        layoutMain.setLiveScrollListener(liveScrollListener);

        viewpager = findViewById(R.id.viewpager);
        viewpager.setNoScroll(false);
        // Missing extra means pulling (2); only 1 selects pushing. Everything below that branches
        // on liveType depends on this being read first.
        liveType = getIntent().getIntExtra("LIVE_TYPE", 2);
        liveRoomGiftGivingView = findViewById(R.id.v_live_room_gift_giving);
        liveRoomGiftGivingView.setOnActionListener(giftActionListener);
        liveRoomGiftGivingView.setRefreshNobleInfoListener(new LiveNobleContentView.NobleRefreshListener() {
            @Override
            public void onRefresh() {
                // The controller is fetched again on each refresh and skipped when null, so a
                // refresh without a controller does nothing.
                if (getClientDefController2(LiveRoomActivity.this) != null) {
                    getClientDefController2(LiveRoomActivity.this).requestMemberChatEffect();
                }
            }
        });
        videoView = findViewById(R.id.video_view_full_screen);
        videoViewSmaller = findViewById(R.id.video_view_small);
        videoViewSmallerHolder = findViewById(R.id.video_view_small_holder);
        vVideoViewSmallForeground = findViewById(R.id.video_view_small_foreground);
        followLiveRoomView = findViewById(R.id.follow_live_room_view);
        viewStartNum = findViewById(R.id.view_start_num);
        svgImgLoad = findViewById(R.id.svg_img_load);
        // The start-count view is a square sized to the shorter window side, e.g. a 1080x2340
        // window gives 1080x1080. It stays hidden until needed.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewStartNum.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) Math
                .min(DisplayUtils.getWindowWidth(this),
                        DisplayUtils.getWindowHeight(this));
        viewStartNum.setLayoutParams(layoutParams);
        viewStartNum.setVisibility(View.GONE);
        ivCloseLinkMic = findViewById(R.id.iv_close_link_mic);
        tvCloseLinkMic = findViewById(R.id.tv_close_link_mic);
        ivCloseLinkMic.setOnClickListener(this);
        tvCloseLinkMic.setOnClickListener(this);
        layoutSlaveAnchorName = findViewById(R.id.layout_slave_anchor_name);
        tvSlaveAnchorName = findViewById(R.id.tv_slave_anchor_name);
        ivSlaveAnchorAvatar = findViewById(R.id.iv_slave_anchor_avatar);
        tvLinkMicAudienceName  = findViewById(R.id.tv_link_mic_audience_name);
        imgPagerEndBg = findViewById(R.id.img_pager_end_bg);
        imgPagerStartBg = findViewById(R.id.img_pager_start_bg);
        llLiveLoading = findViewById(R.id.llLiveLoading);
        tvLiveLoadingTip = findViewById(R.id.tvLiveLoadingTip);
        tvCatonTip = findViewById(R.id.tvCatonTip);
        followLiveRoomView.setListener(new FollowLiveRoomView.FollowListener() {
            @Override
            public void onFollowClick() {
                // Following needs a logged-in user; otherwise the login page opens and no follow
                // is sent.
                if (!isLogin2(LiveRoomActivity.this)) {
                    toLogin();
                    return;
                }

                toFollowLiver(LiveSessionManager.getInstance().getLiveUserUuid());
            }
        });

        memberUuid = getIntent().getStringExtra("UUID");
        liveRoomChatView = findViewById(R.id.live_room_chat_view);
        liveRoomChatView.attachActivity(this);
        initSoftKeyboardListener();
        preLiveController = LiveOpenPresenter.getInstance().bind(this);
        // Pull rooms get dark gradients over the previous and next covers. Push rooms instead load
        // LiveConfig.isDanmakuEnabled from LIVE_MIRROR_STATUS_KEY, true when nothing is stored.
        if (liveType == 2) {
                /* 普通直播间顶部和底部背景 */
            DrawableUtils.applyBackground(findViewById(R.id.view_bg_pre_live),
                        DrawableUtils.roundedGradientDp(context, Color.parseColor("#8c000000"), Color.parseColor(
                                "#00000000"), 0, GradientDrawable.Orientation.BOTTOM_TOP));
            DrawableUtils.applyBackground(findViewById(R.id.view_bg_next_live),
                        DrawableUtils.roundedGradientDp(context, Color.parseColor("#00000000"), Color.parseColor(
                                "#8c000000"), 0, GradientDrawable.Orientation.BOTTOM_TOP));

        } else {
            LiveConfig.isDanmakuEnabled = LegacySpUtil.getBooleanOrDefault(LiveConfig.LIVE_MIRROR_STATUS_KEY, true);
        }

        // Must run before both controllers are built, since each is handed roomManager.
        resetRoomManager();
        /* 创建主播视频服务 */
        pusherController = new LivePushController(this);
        // Both the push and the pull controller are always created and share videoView, whatever
        // liveType is.
        pusherController.onCreate(savedInstanceState);
        pusherController.setCloseLiveCallback(liveRoomCallBack);
        pusherController.setPusherRoom(roomManager);
        pusherController.setVideoView(videoView);
        /* 创建观众视频拉流播放服务 */
        clientDefController = new LiveRoomController(this);
        clientDefController.onCreate(savedInstanceState);
        clientDefController.setLiveClientCallback(liveClientCallBack);
        clientDefController.bindRoom(roomManager);
        clientDefController.setPlayerView(videoView);
        clientDefController.setImReceiveListener(imReceiveListener);

        // Clicks on overlay items are routed to onMultiLiveItemClick with the item position.
        multiLiveStreamController = new PortraitLiveOverlay(getRootView());
        multiLiveStreamController.setItemClickListener((view1, position) -> LiveRoomActivity.this.onMultiLiveItemClick(view1, position));

        EventBusUtils.register(this);
        // Only vertical changes are treated as a possible navigation bar change. The link-mic view
        // and PK layout are redone only when the bar's visibility actually flipped. The stored
        // state is updated on every vertical change.
        layoutMain.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((top != oldTop || bottom != oldBottom)) {
                    /* 底部虚拟按键 */
                    initOtherLiveCover(LiveRoomActivity.this);
                    DebugLog2.printMessage(LiveRoomActivity.getTag(), "监听底部虚拟按键");
                    boolean currentNavigation = ScreenUtil.hasNavigationBar(LiveRoomActivity.this);
                    if (currentNavigation != isNavigationBarShow(LiveRoomActivity.this)) {
                        DebugLog2.printMessage(LiveRoomActivity.getTag(), "虚拟按键显示改变");
                        changeLinkMicStatePlayView();
                        /* 切换导航栏显示逻辑，更新PK布局 */
                        if (getFragmentLiveVideo2(LiveRoomActivity.this) != null && getFragmentLiveVideo2(LiveRoomActivity.this).isAdded()) {
                            getFragmentLiveVideo2(LiveRoomActivity.this).refreshPKLayout();
                        }
                    }

                    setNavigationBarShow(LiveRoomActivity.this, currentNavigation);

                }
            }
        });
        // When the bottom of the push frame moves, the link-mic anchor is repositioned to follow
        // it.
        frameLayoutPush.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom != oldBottom) {
                    LiveRoomActivity.updateLinkMicAnchor(LiveRoomActivity.this);
                }
            }
        });
        LiveUtils.doNothing();
        // Started only after the controllers, scroll listener and layout listeners are attached.
        startLivePage(memberUuid, false, true);
        PlayerPool.getInstance().clearAll();
        isLivePageVisible = true;
        // Each lazily inflated panel stub is passed to the option view case under a fixed key.
        Map<String, ViewStub> viewStubMap = new HashMap<>();
        // 多码率选择
        ViewStub vsMultiBitrateLiveOption = findViewById(R.id.vsMultiBitrateLiveOption);
        // 更多面板
        ViewStub vsMorePanel = findViewById(R.id.vLiveMorePanelView);
        // 分享面板
        ViewStub vsShare = findViewById(R.id.vLiveSharePanelView);
        // 多路直播
        ViewStub vsMultiLiveStream = findViewById(R.id.vLiveMultiStreamView);
        viewStubMap.put("MULTI_BITRATE_OPTION", vsMultiBitrateLiveOption);
        viewStubMap.put("MORE_PANEL_OPTION", vsMorePanel);
        viewStubMap.put("SHARE_PANEL_OPTION", vsShare);
        viewStubMap.put("MULTI_LIVE_OPTION", vsMultiLiveStream);
        optionViewUiCase = new LiveRoomOptionViewUiCase(this, viewStubMap);
        optionViewUiCase.setLiveStatusViewModel(clientDefController.getLiveStatusViewModel());
        // While an option panel is shown, vertical room scrolling is locked, and it is unlocked
        // again when the panel hides.
        optionViewUiCase.setLiveViewShowHideListener(new LiveOptionView.LiveViewShowHideListener() {
            @Override
            public void onShown() {
                if (getLayoutMain2(LiveRoomActivity.this) != null) {
                    getLayoutMain2(LiveRoomActivity.this).setLimitScroll(true);
                }
            }

            @Override
            public void onHidden() {
                if (getLayoutMain2(LiveRoomActivity.this) != null) {
                    getLayoutMain2(LiveRoomActivity.this).setLimitScroll(false);
                }
            }
        });
        vsShareScreenPanel = findViewById(R.id.vsShareScreenPanel);
        shareScreenUiCase = new LiveSharePanel(this, frameLayoutPush, vsShareScreenPanel);
        shareScreenUiCase.initDlna();
        shareScreenUiCase.setListener(multiLiveStreamClickCb);
        danmuUiCase = new LiveDanmuUiCase(this);
        vipPayUiCase = new VipPayController(this);
        // The interstitial ad is prepared only outside youth or visitor mode and not on pads.
        if (!UserSession.isYouthOrVisitorMode() && !AppInfoModel.isPad() && interstitialAdController != null) {
            interstitialAdController.initAd(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewChatTop) {
            showOrHideChatSession();
        } else if (v == viewChatBottom) {
            // Tapping the bottom chat cover only hides it; nothing re-shows it here.
            viewChatBottom.setVisibility(View.GONE);
        } else if (v == ivCloseLinkMic || v == tvCloseLinkMic) {
            endLinkMic();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears everything that outlives the activity: the share callback, queued handler messages
     * and the DelayedQueue listener. Otherwise these would keep calling into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after release, so a repeated destroy path does not release twice.
        if (vipPayUiCase != null) {
            vipPayUiCase.release();
            vipPayUiCase = null;
        }
        ShareManager.getInstance().setShareCallback(null);
        // Post-increment logs the count before this destroy, e.g. the first onDestroy logs 0.
        DebugLog2.logErrorTag("DEBUG", "onDestroy：" + destroyCount++);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (preLiveController != null) {
            preLiveController.release();
            preLiveController = null;
        }
        DelayedQueue.getInstance().setListener(null);
        shareScreenUiCase.destroy();
        interstitialAdController.onDestroy();
    }

}
