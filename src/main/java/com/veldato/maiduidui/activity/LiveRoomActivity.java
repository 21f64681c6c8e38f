package com.veldato.maiduidui.activity;

import ad.reward.LinkMicCallback;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.live.LiveRoomController;
import app.live.LivePushController;
import app.live.PortraitLiveOverlay;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.dialog.live.ExitLiveRoomDialog;
import com.veldato.maiduidui.fragment.FragmentLiveNotice;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentNewLiveEmpty;
import com.veldato.maiduidui.fragment.FragmentVipLiveState;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;
import com.veldato.maiduidui.view.live.StartLiveNumView;

import java.util.ArrayList;
import java.util.List;
import app.util5.DelayedQueue;
import app.util5.ScreenRotateUtil;
import app.util5.SoftKeyboardWatcher;

import ad.thirdparty.AbTestLoadCallback;

import app.account.LiveOpenPresenter;

import ad.interstitial.LiveShareScreenInterstitialAdController;

import app.lifecycle.ItemLongClickListener;

import app.ui.home.LiveSharePanel;
import app.ui.home.VipPayController;
import app.common.LiveQualityChecker;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveEndStatVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.LiveSessionManager;
import app.common.OtherLiveManager;
import app.live.stats.LiveReporter;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import androidx.fragment.app.FragmentTransaction;
import app.guide3.AnimationEndListener;
import app.live2.BeautyEngine;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import ad.shortvideo.pendant.LiveConfig;
import app.util6.BackStackManager;
import app.util5.EventBusHelper;
import app.util5.SvgaImageCache;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPullerRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;
import app.util5.StringUtils2;
import app.util5.LegacySpUtil;
import playback.NetworkUtils;
import permission.PermissionRequester;
import ad.reward.BindingNode;
import app.dialog.LoadingDialog;
import app.dialog2.CommonDialog;
import app.event.FloatWindowEvent;
import app.event.ResultEvent;
import app.login.LoginRouter;
import app.network.Resource;
import android.content.res.Configuration;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.http.model.EndLinkMicResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Color;
import app.callback2.ResultCallback;
import app.pay.PayManager;
import app.event.CloseLiveEvent;
import org.greenrobot.eventbus.EventBus;
import cache.MemoryCacheManager;
import cleanup.RoomCleaner;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.login.LoginBaseActivity;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.fragment.FragmentAnchorEndLive;
import com.veldato.maiduidui.fragment.FragmentLiveState;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import app.playback.PlayerPool;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.videoplayer.view.LiveOptionView;
import com.veldato.maiduidui.view.LiveNobleContentView;
import app.event.PipEvent;
import java.util.HashMap;
import java.util.Map;
import app.util5.ScreenUtil;
import app.util5.DrawableUtils;
import plugins.PluginRegistry;
import app.permission.PermissionHelper2;
import app.common.ShareManager;
import app.common.LiveUtils;
import ad.reward.GiftSendCallback;
import android.util.Log;
import androidx.annotation.Nullable;
import com.veldato.maiduidui.event.H5LiveRoomEvent;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import app.event.FollowEvent2;
import app.event2.LoginEvent;
import app.permission.PermissionHelper;
import event.UserSignFetchEvent;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.ActivityInfo;
import android.text.method.LinkMovementMethod;
import androidx.fragment.app.FragmentManager;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import account.ErrorReport;
import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.http.model.live.LiveShareInfoBean;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import app.event.ResumeEvent;
import app.config13.TaskReporter;
import android.content.DialogInterface;
import app.event.SettingsEvent;
import java.util.Iterator;
import app.util5.LogHelper;
import status.LiveStatusCodes;

public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {
    /**
     * Values of the LIVE_TYPE intent extra: startPush puts 1 and startPlay puts 2, and onCreate
     * falls back to 2 when the extra is missing. Most branches in this class compare liveType with
     * the literals 1 and 2 rather than with these names, so the values cannot change without those
     * literals changing too.
     */
    public static final int LIVE_PLAYER = 2;
    public static final int LIVE_PUSHER = 1;
    public static final String LIVE_TYPE = "LIVE_TYPE";
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;

    public static final String UUID = "UUID";
    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    /**
     * Static counters kept for debug logs: finishCount is bumped at the end of every endLivePage
     * and destroyCount in onDestroy. Because they are static they add up over every
     * LiveRoomActivity instance in the process, not per room or per instance.
     */
    public static int onCreateCount = 0;
    public static int finishCount = 0;
    public static int destroyCount = 0;
    private View viewChatTop;
    private View viewChatBottom;
    private View vVideoViewSmallForeground;
    private TXCloudVideoView videoViewSmaller;
    private RelativeLayout videoViewSmallerHolder;
    private ImageView imgPreLiveCover;
    private ImageView imgNextLiveCover;
    private ImageView imgPagerStartBg;
    private ImageView imgPagerEndBg;
    private TextView textLiveNetError;
    private TextView textLiveNetErrorTips;
    private TextView textPreLiveTitle;
    private TextView textNextLiveTitle;
    private ImageView imgLiveNetError;
    private LiveOpenPresenter preLiveController;
    /**
     * Starts as viewer mode; onCreate overwrites it from the intent before the first
     * startLivePage, and nearly every layout, entry and exit path branches on it afterwards.
     */
    private int liveType = LIVE_PLAYER;
    /**
     * Stamped by startLivePage on every room entry, including swipes and reloads. exitLiveRoom
     * compares it with the clock to decide whether a viewer has stayed long enough to be offered
     * the follow-before-exit dialog.
     */
    private long enterLiveRoomTime = 0;
    //登录成功的会员UUID
    private String memberUuid = null;
    /**
     * Link-mic flags written by onLinkMicUIChange and checkPKException: isAnchorTypeLinking is
     * true while linked with link type 1 and a link member, isLinkingBefore keeps the previous
     * isLinking value, and isHandlingPKException stops the PK error message being sent twice for
     * the same PK. resetLikMicUIState clears the first two at each room entry.
     */
    public boolean isAnchorTypeLinking;
    public boolean isLinkingBefore;
    public boolean isHandlingPKException;
    /**
     * Set in onCreate and onResume, cleared in onStop.
     */
    public boolean isLivePageVisible = false;
    private boolean isNavigationBarShow;

    private LiveScrollView layoutMain;
    private View layoutPreLiveCover;
    private View layoutNextLiveCover;
    /**
     * Last vertical scroll offset of layoutMain as reported by onScrollChanged, exposed through
     * getLastScroll; positionOffsetPixels is the ViewPager's horizontal drag offset from its page
     * listener.
     */
    public int liveScrollY = 0;
    private int positionOffsetPixels = 0;
    private ViewStub vsShareScreenPanel;
    private LiveSharePanel shareScreenUiCase;
    /**
     * Built as a field initializer so it exists before onCreate. abTestVideoAbLoadCallBack below
     * is a method reference bound to this instance when that field is initialised, so this
     * declaration must stay above it: a method reference on a null receiver throws during
     * construction.
     */
    public final LiveShareScreenInterstitialAdController interstitialAdController =
            new LiveShareScreenInterstitialAdController(this);
    /**
     * 旋转工具ScreenRotateUtil
     */
    private ScreenRotateUtil screenNewRotateUtil = null;
    private View layoutSlaveAnchorName;
    private TextView tvSlaveAnchorName;
    private TextView tvCloseLinkMic;
    private ImageView ivCloseLinkMic;
    private TextView tvLinkMicAudienceName;
    private CircleImageView ivSlaveAnchorAvatar;
    /**
     * Handler message codes. endLivePage removes pending messages by the literal values 291 to
     * 294, so renumbering here means updating that list too. LOAD_SCREEN_STATE shares 293 with
     * RESET_SCREEN_STATE, which is how the samples posted by reLoadScreenState reach the
     * orientation branch of handler.
     */
    private final int KEY_BOARD_SHOW_EVENT = 291;
    private final int KEY_BOARD_HIDE_EVENT = 292;

    private final int LOAD_SCREEN_STATE = 293;
    private final int REFRESH_MULTI_LIVE = 294;
    /**
     * Set back to true whenever new room info arrives and consumed by onRoomReady, so the
     * join-room message is posted once per room even when the IM room reports ready several times.
     */
    private boolean isFirstJoinRoom = true;
    private SVGAImageView svgImgLoad;
    /**
     * While true, startLivePage hides the default cover, refreshOtherLiveCoverData does nothing,
     * the swipe path takes no cover snapshot and hideCoverImgAnim returns early.
     */
    private boolean isHideCoverImg = false;
    private LiveRoomOptionViewUiCase optionViewUiCase = null;
    // 视频 AB 测试加载回调
    private final AbTestLoadCallback abTestVideoAbLoadCallBack = interstitialAdController::loadAdDefault;
    /**
     * Shows each item DelayedQueue hands over as a short toast. onCreate installs it; onDestroy
     * removes it only if the queue still points at this listener, so a newer room that installed
     * its own listener keeps it.
     */
    private DelayedQueue.ItemListener onToastQueueCallback = new DelayedQueue.ItemListener() {
        @Override
        public void onItem(String item) {
            ToastUtils.showShortMessage(context, item);
        }
    };
    /**
     * Orientation seen at the last filter pass. isKeyBoardShow uses it to drop height changes
     * caused by rotation, the LOAD_SCREEN_STATE message refreshes it, and the swipe listener
     * refuses room switching while it is false.
     */
    private boolean isLastPortrait = true;
    /**
     * Time of the last visitor registration; onFetchUserSignEvent waits more than 2900 ms between
     * two requests.
     */
    private long lastFetchViTokenTime;
    /**
     * Makes handleTokenExpireEvent one-shot, since two EventBus event types (ResultEvent and
     * ErrorReport) both route to it and could arrive together.
     */
    private boolean isTokenExpireHandled;

    /**
     * Not registered with SoftKeyboardWatcher itself: initSoftKeyboardListener debounces the raw
     * watcher events and handler calls these two methods 800 ms later with the keyboard height in
     * arg1.
     */
    private SoftKeyboardWatcher.OnSoftKeyBoardChangeListener keyBoardChangeListener = new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
        @Override
        public void onKeyboardShown(int height) {
            // Multi-window mode and narrow screens return before reLoadScreenState. onKeyboardHidden
            // has no such check, so it still runs for them.
            if (DeviceProfile.isInMultiWindow(context) || DeviceProfile.getInstance().isNarrowScreen(context)) {
                return;
            }
            // Runs before any filter, so isLastPortrait is sampled again 500 ms and 1500 ms later
            // even for events that are then dropped.
            reLoadScreenState();
            // Only reacts when this activity is on top of the back stack; a page opened above the
            // room ignores the keyboard here.
            if (!isTagActivity()) {
                return;
            }
            if (!isKeyBoardShow(height)) {
                DebugLog2.printToConsole(TAG, "过滤 非键盘弹起 1");
                return;
            }
            // The height is stored per orientation first; the chat view, the live fragment and the
            // chat spacers then all get the same value.
            saveKeyBoardHeight(height);
            DebugLog2.logTrace(TAG, "键盘弹起:" + height + "  " + DisplayUtils.getWindowHeight(context) + " " + layoutMain.getHeight());
            liveRoomChatView.setKeyBoardShow(true);
            liveRoomChatView.onKeyBoardShow(height);
            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.keyBoardShow(height);
            }
            // 键盘高度变化
            keyBoardShowChangeViewHeight(height);
        }

        @Override
        public void onKeyboardHidden(int height) {

            // Orientation sampling is re-armed on hide as well, before the same top-activity and
            // rotation filters as the show path.
            reLoadScreenState();

            if (!isTagActivity()) {
                return;
            }

            if (!isKeyBoardShow(height)) {
                DebugLog2.printToConsole(TAG, "过滤 非键盘弹起 1");
                return;
            }

            saveKeyBoardHeight(height);
            DebugLog2.logTrace(TAG, "键盘隐藏:" + height + "  ");
            liveRoomChatView.setKeyBoardShow(false);
            // Spacers and chat are only rearranged when the chat view is open: viewChatTop goes
            // back to filling the space above the chat and the keyboard-sized bottom spacer is
            // removed.
            if (liveRoomChatView.getVisibility() == View.VISIBLE) {
                liveRoomChatView.onKeyBoardHide(height);
                viewChatTop.setVisibility(View.VISIBLE);
                viewChatBottom.setVisibility(View.GONE);
            }
            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.keyBoardHide(height);
            }
            // The gift panel is told about the new height whether or not the chat is open.
            if (liveRoomGiftGivingView != null) {
                liveRoomGiftGivingView.onKeyboardChanged(height);
            }
        }
    };

    /**
     * Main-looper handler for all delayed work of this activity: debounced keyboard events,
     * orientation samples, the debounced stream-info refresh and posted runnables such as
     * sendJoinRoomRun and the login dialog. endLivePage and onDestroy clear it with
     * removeCallbacksAndMessages(null), which drops all of them at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == KEY_BOARD_HIDE_EVENT) {
                keyBoardChangeListener.onKeyboardHidden(msg.arg1);
            } else if (msg.what == KEY_BOARD_SHOW_EVENT) {
                keyBoardChangeListener.onKeyboardShown(msg.arg1);
            } else if (msg.what == LOAD_SCREEN_STATE) {
                // Orientation sample posted by reLoadScreenState, so isKeyBoardShow later compares
                // with a settled orientation rather than one read mid-rotation.
                isLastPortrait = DisplayUtils.isPortrait(context);
                DebugLog2.printToConsole(TAG, "键盘弹起过滤 校验:" + isLastPortrait);
            } else if (msg.what == REFRESH_MULTI_LIVE) {
                receiveRefreshLiveStreamInfoImpl();
            }
        }
    };

    /**
     * Makes exitMainRoom call exitRoom only once per room manager; resetRoomManager clears it
     * whenever a fresh room manager replaces the old one.
     */
    private boolean isExitMainRoom = false;
    private LiveDanmuUiCase danmuUiCase;
    /**
     * Set in onConfigurationChanged; the rotate util reports the orientation as locked for 800 ms
     * after each change so one rotation does not trigger another.
     */
    private long configChangeTime = 0;
    private ExitLiveRoomDialog exitLiveRoomDialog;
    private FragmentVipLiveState fragmentVipLiveState;
    /**
     * Non-null once the current room has ended, holding the CloseLiveModel or the IM end message.
     * While set, toLogCloseLive reports nothing, onLiveEnded ignores repeats and onBackPressed
     * skips its exit dialog. onRoomInfoUpdated clears it for the next room.
     */
    private Object endLiveModel = null;
    private FollowLiveRoomView followLiveRoomView;
    private View frameLayoutPush;
    private VipPayController vipPayUiCase;
    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    /**
     * Created by resetRoomManager and replaced again on camera switches and on non-finishing
     * teardown, so every controller that holds the room has to be rebound there.
     */
    private ICommonRoom roomManager;
    private BaseFragment fragmentLiveState;
    private NoScrollViewPager2 viewpager;

    private CommontFragmentPagerAdapter adapter;

    /**
     * Pager pages in fixed order: index 0 the notice page, 1 the live room, 2 the empty page that
     * screen sharing switches to. initLiveStateFragment clears the list, after which current-item
     * index checks fail.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentLiveNotice fragmentLiveInfo;
    private FragmentNewLiveEmpty fragmentLiveEmpty;

    /**
     * Static so other classes can flag a full-screen click. isKeyBoardShow consumes it to skip the
     * next height change and the rotate util reports the orientation as locked while it is set;
     * onCreate clears it.
     */
    public static boolean isClickFullEvent = false;
    private FragmentLiveRoom fragmentLiveVideo;

    private ImageView imgDefLiveCover;
    private LinearLayout llLiveLoading;
    private TextView tvLiveLoadingTip;
    private LiveRoomController clientDefController;
    private TXCloudVideoView videoView;
    LivePushController pusherController;
    /**
     * Link uuids used by onLinkMicUIChange: mLastLinkUuid is the latest link seen while linked,
     * and mLastUnLinkUuid is set to it once the end-of-link local message has been sent, so each
     * link produces that message at most once.
     */
    public long mLastUnLinkUuid;
    public long mLastLinkUuid;

    /**
     * Overlay for multi-stream rooms built on the root view in onCreate; it owns its own cover and
     * is told about room state, orientation, stream switches and teardown.
     */
    public PortraitLiveOverlay multiLiveStreamController;
    private TextView tvCatonTip;

    /**
     * Room-level results from LiveRoomController (entry success or failure, follow changes, stream
     * errors, first frame, noble shouts) turned into layout and fragment changes.
     */
    private LiveRoomController.LiveRoomCallback liveClientCallBack = new LiveRoomController.LiveRoomCallback() {
        @Override
        public void onRoomInfoUpdated(OpenLiveResultModel fullModel) {
            // Clearing endLiveModel lets a later live-end message for this room be handled, and
            // isFirstJoinRoom re-arms the one-shot join message for the next onRoomReady.
            endLiveModel = null;
            isFirstJoinRoom = true;
            // The spinner and reload prompt are cleared and the shown report sent before the null
            // check, so even a null model leaves the screen without them.
            showLiveLoad(false);
            LiveReporter.reportLiveShown();
            hideReloadView();
            if (fullModel == null) {
                return;
            }

            // Layout first: a playing room with showType 1 gets the rotate util, the 16:9 band
            // layout and a cleared danmu list; any other playing room drops the rotate util and
            // lets the push container fill its parent.
            if (fullModel.getLiveInfo() != null && fullModel.getLiveInfo().isLivePlaying()) {
                if (fullModel.getLiveInfo().getShowType() == 1) {
                    configScreenRotateUtil();
                    changeVideoViewLandscapeStyle();
                    danmuUiCase.clearDanmu();
                } else {
                    removeScreenRotateUtil();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
                    layoutParams.topMargin = 0;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    frameLayoutPush.setLayoutParams(layoutParams);
                }
            }

            changeFullBgStyle();

            DebugLog2.printToConsole(TAG, "开始显示直播");
            if (fullModel.getLiveInfo() != null) {
                // A room that is not playing gets the offline fragment; a playing one builds or
                // reuses the pager, logs live_enter and binds the gift panel to this live uuid.
                if (!fullModel.getLiveInfo().isLivePlaying()) {
                    showNoOnLine(fullModel);
                } else {
                    initViewPager();
                    String other_msg = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid());
                    LogManager.logEventWithExtra(MddApplication.getApp(), "live_page", "live_enter", other_msg, LogFormatter.emptyLogRecord(), null);

                    if (fullModel.getLiveInfo() != null) {
                        liveRoomGiftGivingView.bindLifecycle(LiveRoomActivity.this, fullModel.getLiveInfo().getLiveUuid(), true);
                    }
                    // Landscape-style rooms load the A/B config and, when the ad controller's
                    // stored live uuid is empty or different, store the new one and load an ad.
                    // Example: stored "" and live 42 → load; stored "42" and live 42 → nothing, so
                    // re-delivered room info does not reload the ad.
                    if (fullModel.getLiveInfo().isLivePlaying() && fullModel.getLiveInfo().getShowType() == 1) {
                        loadLiveRoomAbTest();
                        if (interstitialAdController.getLiveUuid().isEmpty()
                                || !TextUtils.equals(interstitialAdController.getLiveUuid(), "" + fullModel.getLiveInfo().getLiveUuid())
                        ) {
                            interstitialAdController.setLiveUuid("" + fullModel.getLiveInfo().getLiveUuid());
                            interstitialAdController.loadAdInternal(false);
                        }
                    }
                }
            }
        }

        // Entry refused with a reason: the VIP-limit screen shows the server's message instead of
        // the reload prompt.
        @Override
        public void onEnterError(OpenLiveResultModel openLiveResultModel, int code, String err) {
            hideReloadView();
            showVipLimit(openLiveResultModel, err);
        }

        // Entry failed without a reason: the reload prompt appears and initViewPager still runs so
        // the room pages exist behind it; a centre tap then calls startLivePage again.
        @Override
        public void onEnterFailed() {
            showReloadView();
            showLiveLoad(false);
            initViewPager();
        }

        @Override
        public void onBitrateChanged(int bitrate) {
            // The controller's delayed retry after a failed enter hands back the user type; the
            // enter is retried only for liveType 2 with a member uuid and a logged-in user.
            if (liveType == 2 && !TextUtils.isEmpty(memberUuid) && UserSession.isLoggedIn()) {
                clientDefController.enterLive2(memberUuid, bitrate, true, 1);
            }
        }

        // Unread counts are refreshed on the live fragment, when added, and always on the chat
        // view.
        @Override
        public void onUnreadUpdated() {
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.updateUnReadNum();
            }
            liveRoomChatView.refreshUnReadNum();
        }

        // Follow changes for any member other than the current live user are ignored. For that
        // user the status is stored and pushed to the fragment, a follow message is sent to the
        // room, and the change is logged as follow_anchor when followType is 1 or more, otherwise
        // as quit_follow_anchor.
        @Override
        public void onFollowStatusChanged(FollowStatusModel followStatus) {
            if (null == followStatus) {
                return;
            }

            if (!LiveSessionManager.getInstance().isLiveUser(followStatus.getFollowMemberUuid())) {
                return;
            }

            serFollowStatus(followStatus.getFollowType());

            sendFollowAnchorMsg();

            String other_msg_follow = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid(), -1);
            String record_follow = LogFormatter.emptyLogRecord();
            if (followStatus.getFollowType() >= 1) {
                LogManager.logEvent(context, "live_page", "follow_anchor", other_msg_follow, record_follow);
            } else {
                LogManager.logEvent(context, "live_page", "quit_follow_anchor", other_msg_follow, record_follow);
            }
        }

        // Pull and push errors are forwarded to mPushOrPullEventHandler, which chooses between
        // toasts, the loader and retry dialogs; the isCloseLive flag becomes its checkValid
        // argument.
        @Override
        public void onPullError(int errorCode) {
            if (mPushOrPullEventHandler != null) {
                mPushOrPullEventHandler.onNetworkStatus(errorCode);
            }
        }

        @Override
        public void onPushError(int error, boolean isCloseLive) {
            if (mPushOrPullEventHandler != null) {
                mPushOrPullEventHandler.onNetworkWarning(error, isCloseLive);
            }
        }

        @Override
        public void onStreamEnded() {
        }

        // First frame played: the default cover fades out, subject to the throttle in
        // hideCoverImgAnim.
        @Override
        public void onPlayStart() {
            hideCoverImgAnim();
        }

        // A sent noble shout refreshes the room's edit dialog in the live fragment; a null model
        // is ignored.
        @Override
        public void onSpeakShoutSent(SendNobleSpeakShoutModel model) {
            if (model != null && fragmentLiveVideo != null) {
                fragmentLiveVideo.updateRoomEditTextDialog(model);
            }
        }
    };

    /**
     * Result of the broadcaster closing their own live. A null result only finishes the activity;
     * otherwise the anchor end fragment replaces the room, the room is exited, the session is
     * marked started and the viewer controller's live state is reset.
     */
    private LivePushController.CloseLiveCallback liveRoomCallBack = new LivePushController.CloseLiveCallback() {
        @Override
        public void onResult(CloseLiveModel result) {
            if (null == result) {
                LiveRoomActivity.this.finish();
            } else {
                // Must run before endLiveModel is assigned, because toLogCloseLive returns at once
                // when endLiveModel is non-null and the close would then never be reported.
                toLogCloseLive();
                // Set before exitMainRoom so a later live-end IM message for this room is ignored. It
                // is cleared again when new room info arrives.
                endLiveModel = result;
                // 关播界面
                initLiveStateFragment(result);
                // exitMainRoom also turns keep-screen-on off.
                exitMainRoom();
                LiveSessionManager.getInstance().markStarted();

                if (LiveRoomActivity.this.getClientDefController() != null) {
                    clientDefController.resetLiveState();
                }
            }
        }
    };

    /**
     * IM traffic for the room, fanned out to the live fragment; most handlers only forward when
     * fragmentLiveVideo exists and drop the message otherwise.
     */
    private LiveRoomController.LiveClientListener imReceiveListener = new LiveRoomController.LiveClientListener() {
        // Kicked out of the IM session: a toast, then the activity finishes.
        @Override
        public void onClosed() {
            ToastUtils.showShortMessage(context, context.getResources().getText(R.string.living_room_kick_login_out));
            LiveRoomActivity.this.finish();
        }

        // Only the first ready after each room info posts the join message, 50 ms later;
        // sendJoinRoomRun then checks login and that the user is not their own room's broadcaster.
        @Override
        public void onRoomReady() {
            DebugLog2.printToConsole(TAG, "腾讯IM登录成功 : onIMSuccess " + System.currentTimeMillis());
            if (!isFirstJoinRoom) {
                return;
            }
            isFirstJoinRoom = false;
            handler.postDelayed(sendJoinRoomRun, 50L);
        }

        @Override
        public void onUsersJoined(List<UserMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveJoinLiveRoom(list);
            }
        }

        @Override
        public void onChatMessages(List<ChatMsgMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveMessage(list);
            }
        }

        @Override
        public void onAdvertisements(List<LiveRoomAdListModel> list) {
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.refreshAd(list);
            }
        }

        // Live ended through IM. Skipped when endLiveModel is already set, for example after the
        // broadcaster's own close callback. Viewers get the client end fragment and the
        // broadcaster the anchor end fragment; toLogCloseLive runs before endLiveModel is set so
        // the close is still reported.
        @Override
        public void onLiveEnded(LiveEndStatVoMsgCt liveEnd) {
            if (endLiveModel != null) {
                return;
            }
            if (liveType == 2) {
                initClientEndLiveStateFragment(liveEnd);
            } else {
                initIMLiveEndStateFragment(liveEnd);
            }
            toLogCloseLive();
            endLiveModel = liveEnd;
            exitMainRoom();
            LiveSessionManager.getInstance().markStarted();
        }

        @Override
        public void onUsersFollowed(List<UserMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveFollow(list);
            }
        }

        @Override
        public void onNotice(NoticeMsgCt notice) {
            if (notice == null) {
                return;
            }
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveNotice(notice);
            }
        }

        // Stores the new model and debounces the stream-info refresh: each update removes the
        // pending REFRESH_MULTI_LIVE and posts a fresh one 1000 ms later. Three updates 300 ms
        // apart therefore cause a single refresh, 1000 ms after the last one.
        @Override
        public void onLiveModelUpdated(OpenLiveResultModel model) {
            LiveSessionManager.getInstance().setOpenLiveResult(model);
            handler.removeMessages(REFRESH_MULTI_LIVE);
            handler.sendEmptyMessageDelayed(REFRESH_MULTI_LIVE, 1000L);
        }

        @Override
        public void onHeartMessages(List<HeartMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveHeart(list);
            }
        }

        // Reloads the gift list unless LiveSessionManager currently blocks gift refreshes.
        @Override
        public void onRefresh() {
            if (liveRoomGiftGivingView != null && !LiveSessionManager.getInstance().isGiftRefreshBlocked()) {
                liveRoomGiftGivingView.refreshGifts();
            }
        }

        // A null list is ignored before its size is logged.
        @Override
        public void onUsersQuit(List<UserMsgCt> list) {
            if (list == null) {
                return;
            }
            DebugLog2.printToConsole(TAG, "退出房间人数 ：" + list.size());
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.quitLiveRoomListener(list);
            }
        }

        @Override
        public void onFanClubJoined(UserMsgCt user, FanClubImInfo fanClubInfo, int type) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.joinFanGroupMsg(user, fanClubInfo, type);
            }
        }

        @Override
        public void onAnnouncement(AnnouncementItemCt announcement) {
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.receiveAnnouncement(announcement);
            }
        }

        @Override
        public void onGifts(List<GiftMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(list);
            }
        }

        @Override
        public void onLiveInfoChanged(LiveInfoVoMsgCt liveInfo) {
            DebugLog2.printToConsole(TAG, "刷新主播信息");
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.refreshLiveRoomLazy(liveInfo);
            }
        }
    };

    /**
     * Gift panel events: local display of gifts being sent, IM announcements of sent gifts, and
     * redirects to login or the fan-club dialog. num counts send starts and count successful
     * sends; here both only feed the debug logs.
     */
    private LiveRoomGiftGivingView.GiftPanelListener giftActionListener = new LiveRoomGiftGivingView.GiftPanelListener() {

        @Override
        public void onDismiss() {
        }

        // End of a combo batch; nothing happens when no send succeeded. The batch position is
        // sendCount, unless exactly one gift went out, in which case position is kept when above
        // 1, else 1. Example: sendCount 1 and position 5 → 5; sendCount 1 and position 0 → 1;
        // sendCount 3 → 3. The gift is then announced over IM and shown locally with the final
        // flag true.
        @Override
        public void onBatchFinished(int sendCount, int totalNum, LiveGiftModel giftBean, int position) {
            DebugLog2.printToConsole(TAG, "礼物发消息回调5 : 上层接口" + count + " " + num);
            DebugLog2.printToConsole(TAG, "连击礼物结果 : 成功次数" + sendCount + " 总数：" + totalNum + "失败次数：" + (totalNum - sendCount));
            if (sendCount == 0) {
                return;
            }
            if (giftBean == null) {
                ToastUtils.showPlaceholder(LiveRoomActivity.this.context, "礼物数据错误");
                return;
            }
            giftBean.setPositionOfBatch(sendCount == 1 ? position > 1 ? position : sendCount : sendCount);
            clientDefController.sendGiftMessage(giftBean);
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(giftBean, position, true);
            }
        }

        // Every send start is shown locally at once with the final flag false, before the server
        // answers.
        @Override
        public void onGiftSendStart(LiveGiftModel gift, int positionOfBatch) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(gift, positionOfBatch, false);
            }
            num++;
            DebugLog2.printToConsole(TAG, "礼物发消息回调1 : 上层接口" + count + " " + num);
        }

        @Override
        public void onGiftSendFailed(LiveGiftModel gift) {
            DebugLog2.printToConsole(TAG, "礼物发消息回调3 : 上层接口" + count + " " + num + " 接口失败了一次");
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.sendGiftFailCallBack(gift);
            }
        }

        @Override
        public void onGiftTapped(LiveGiftModel giftModel) {
            DebugLog2.printToConsole(TAG, "礼物发消息回调4 :此批次礼物结束");
        }

        // Goes through toLogin, which returns for a logged-in user and otherwise opens the login
        // dialog.
        @Override
        public void onBlindBoxClosed() {
            toLogin();
        }

        // Each successful send is announced over IM together with its position inside the batch.
        @Override
        public void onGiftSendSuccess(LiveGiftModel giftModel, int positionOfBatch) {
            clientDefController.sendGiftMessageWithCount(giftModel, positionOfBatch);
            count++;
            DebugLog2.printToConsole(TAG, "礼物发消息回调2 : 上层接口" + count + " " + num);
        }

        @Override
        public void onFanClubRequired() {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.showFansGroupGiftDialog();
            }
        }
    };

    /**
     * Posted 50 ms after the first onRoomReady of a room. Only a logged-in user who is not
     * broadcasting their own live sends the join message; visitors and the broadcaster send
     * nothing.
     */
    private Runnable sendJoinRoomRun = new Runnable() {
        @Override
        public void run() {
            if (UserSession.isLoggedIn() && !LiveSessionManager.getInstance().isSelfLive()) {
                sendJoinRoomMessage();
            }
        }
    };
    /**
     * Gift counters for the debug logs in giftActionListener.
     */
    private int num;
    private int count;
    /** Held scroll locks; while any is held the room swipe is blocked. */
    private int scrollLockCount;
    /** Whether the current room has loaded; cleared when a swipe starts loading another room. */
    private boolean isLiveReady;
    /*礼物动画队列*/
    private LiveRoomGiftGivingView liveRoomGiftGivingView;

    /**
     * Decides which touches may start a vertical room swipe and turns a settled swipe into a
     * switch to the neighbouring room.
     */
    private LiveScrollView.LiveScrollListener liveScrollListener = new LiveScrollView.LiveScrollListener() {
        // Smaller and larger window sides, computed on the first touch and then kept for the
        // listener's life; the live fragment's hit tests use them to scale its regions.
        public int minSide = -1;
        public int maxSide = -1;

        // Returns true when a touch at (x, y) may scroll layoutMain. The checks run in order: any
        // scroll lock, landscape or a missing pager refuse; a hidden pager (end, offline or VIP
        // screen) allows; a blocked room refuses; then the gift panel and the ad, fan-group,
        // header, content page, chat list and bottom-button regions refuse; finally only an IDEL
        // link-mic state allows.
        @Override
        public boolean isTouchInContent(int x, int y) {
            if (scrollLockCount != 0) {
                return false;
            }
            // 横屏时页面滑动禁用
            if (!isLastPortrait) {
                return false;
            }
            if (viewpager == null) {
                return false;
            }
            // Returns before the blocked check, so end and offline screens stay swipeable towards
            // another room.
            if (viewpager.getVisibility() == View.GONE) {
                return true;
            }
            if (LiveSessionManager.getInstance().isBlocked()) {
                return false;
            }
            if (minSide <= 0) {
                minSide = Math.min(DisplayUtils.getWindowHeight(context), DisplayUtils.getWindowWidth(context));
            }
            if (maxSide <= 0) {
                maxSide = Math.max(DisplayUtils.getWindowHeight(context), DisplayUtils.getWindowWidth(context));
            }
            if (viewpager.getVisibility() == View.GONE) {
                return false;
            }
            // Once initLiveStateFragment clears the fragments list the current item is no longer a
            // valid index, which blocks swiping on the broadcaster end screen.
            if (!NumberUtils2.isValidIndex(viewpager.getCurrentItem(), fragments)) {
                return false;
            }
            // With no live fragment there are no regions to protect, so the touch is allowed.
            if (fragmentLiveVideo == null) {
                return true;
            }
            if (liveRoomGiftGivingView != null && liveRoomGiftGivingView.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (fragmentLiveVideo.isTouchAdView(x, y, minSide, maxSide)) {
                DebugLog2.printToConsole(TAG, "滚动限制 广告位");
                return false;
            }
            if (fragmentLiveVideo.isTouchFansGroup(x, y, minSide, maxSide)) {
                DebugLog2.printToConsole(TAG, "滚动限制 粉丝团");
                return false;
            }
            if (fragmentLiveVideo.isTouchTopHead(x, y, minSide, maxSide)) {
                DebugLog2.printToConsole(TAG, "滚动限制 头部区域");
                return false;
            }
            if (fragmentLiveVideo.isTouchContentPage(x, y)) {
                DebugLog2.printToConsole(TAG, "滚动限制 内容页面");
                return false;
            }
            if (fragmentLiveVideo.isTouchChatList(x, y, minSide, maxSide)) {
                DebugLog2.printToConsole(TAG, "滚动限制 聊天区域");
                return false;
            }
            if (fragmentLiveVideo.isTouchLiveButton(x, y, minSide, maxSide)) {
                DebugLog2.printToConsole(TAG, "滚动限制 是否点击直播间底部");
                return false;
            }
            // A null link-mic state refuses too, so a swipe needs the controller to report IDEL.
            return LiveLinkMicController.getInstance().getLinkMicState() != null
                    && LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL;
        }

        // Tap on the centre of the screen. It only reloads while the net-error text is visible and
        // the live is not active, at most once per 1000 ms under the "re_load_live" key; viewers
        // also get a spin of the reload icon.
        @Override
        public void onCenterClick() {
            if (textLiveNetError != null && textLiveNetError.getVisibility() == View.VISIBLE && !LiveSessionManager.getInstance().isLiveActive()) {
                if (!ClickThrottle.isActionAllowed("re_load_live", 1000L)) {
                    return;
                }
                // 加载失败 重新加载直播
                startLivePage(memberUuid, false, false);
                if (liveType == 2) {
                    startReloadViewAnim();
                }
            }
        }

        @Override
        public void onScrollChanged(int scrollX, int scrollY) {
            liveScrollY = scrollY;
            if (scrollY == 0) {
                return;
            }
            // Both directions ask for the other-live list the same way (loadData drops calls while
            // one is loading or within its 3000 ms throttle). Zero is skipped, but liveScrollY is
            // still updated.
            if (scrollY > 0) {
                OtherLiveManager.getInstance().loadData();
            } else if (scrollY < 0) {
                OtherLiveManager.getInstance().loadData();
            }
        }

        // Direction 1 needs a next room and -1 a previous room in LiveSessionManager; any other
        // direction value returns false.
        @Override
        public boolean canScroll(int scrollDirection) {
            Object liveInfoVoModel = null;
            if (scrollDirection == 1) {
                liveInfoVoModel = LiveSessionManager.getInstance().getNextLiveInfo();
            } else if (scrollDirection == -1) {
                liveInfoVoModel = LiveSessionManager.getInstance().getPreviousLiveInfo();
            }

            return null != liveInfoVoModel;
        }

        // A swipe settled. The neighbour in that direction comes from OtherLiveManager, its cover
        // is snapshotted so the new room can show it at once, and startLivePage enters it; without
        // a neighbour the current live user is entered again. Direction values other than 1 and -1
        // return before anything is reported.
        @Override
        public void onScrollSettled(int scrollDirection) {
            LiveSessionManager.clearLiveCache();
            GetOtherLiveModel total = null;
            if (scrollDirection == 1) {
                total = OtherLiveManager.getInstance().getNextLive(isInit());

                // Skipped while covers are hidden. Any exception or OutOfMemoryError during the
                // copy only loses the cached cover; the room switch below still goes ahead.
                if (!isHideCoverImg) {
                    try {
                        // The drawing cache is on only for the snapshot. Bitmap.createBitmap
                        // copies it before setDrawingCacheEnabled(false) releases the view's
                        // cached bitmap, and the copy is stored under the neighbour's member uuid,
                        // where startLivePage reads it back with getCachedBitmap.
                        imgNextLiveCover.setDrawingCacheEnabled(true);
                        Bitmap bitmap = imgNextLiveCover.getDrawingCache();
                        if (bitmap != null) {
                            bitmap = Bitmap.createBitmap(bitmap);
                        }
                        imgNextLiveCover.setDrawingCacheEnabled(false);
                        if (total != null && bitmap != null) {
                            LiveSessionManager.putLiveCover(total.getMemberUuid(), bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // 捕获OOM异常
                        e.printStackTrace();
                    }
                }
            } else if (scrollDirection == -1) {
                // Same snapshot, taken from the previous-room cover view.
                total = OtherLiveManager.getInstance().getPreviousLive(isInit());

                if (!isHideCoverImg) {
                    try {
                        imgPreLiveCover.setDrawingCacheEnabled(true);
                        Bitmap bitmap = imgPreLiveCover.getDrawingCache();
                        if (bitmap != null) {
                            bitmap = Bitmap.createBitmap(bitmap);
                        }
                        imgPreLiveCover.setDrawingCacheEnabled(false);
                        if (total != null && bitmap != null) {
                            LiveSessionManager.putLiveCover(total.getMemberUuid(), bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        // 捕获OOM异常
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }

            DebugLog2.printToConsole(TAG, "直播切换 开始 : " + total);

            // The pinned member uuid is read before setEntry and written back after it, so the
            // switch keeps whatever was pinned before, whatever setEntry changes.
            String selfLiveMemberUuid = OtherLiveManager.getInstance().getPinnedMemberUuid();

            String selfMemberUuid = LiveSessionManager.getInstance().getLiveUserUuid();
            // The slide is reported with the target room's live uuid, or with the current one when
            // there is no neighbour.
            long selfLiveUuid = LiveSessionManager.getInstance().getLiveUuid3();
            if (total != null) {
                selfLiveUuid = total.getLiveUuid();
            }
            if (scrollDirection == 1) {
                LiveReporter.reportUpSlide(selfLiveUuid);
            } else if (scrollDirection == -1) {
                LiveReporter.reportDownSlide(selfLiveUuid);
            }
            // Marks the room as not loaded before startLivePage enters the next one.
            isLiveReady = false;
            // 没有相邻直播数据时重新加载当前主播
            if (total == null) {
                OtherLiveManager.getInstance().setEntry(OtherLiveManager.getInstance().getModuleUuid(), OtherLiveManager.getInstance().getEnterType(), selfMemberUuid);
                startLivePage(selfMemberUuid, true, true);
            } else {
                OtherLiveManager.getInstance().setEntry(OtherLiveManager.getInstance().getModuleUuid(), OtherLiveManager.getInstance().getEnterType(), total.getMemberUuid());
                startLivePage(total.getMemberUuid(), true, true);
            }
            OtherLiveManager.getInstance().setPinnedMemberUuid(selfLiveMemberUuid);
        }
    };

    /**
     * Shared item click callback handed to the share panel and to the multi-live option; it
     * switches stream through onMultiLiveItemLongClick with the rate limits on.
     */
    private final ItemLongClickListener multiLiveStreamClickCb = (view, position) -> onMultiLiveItemLongClick(view, position);
    private View layoutLiveNetError;
    private LiveRoomChatView liveRoomChatView;
    private View proLiveContent;
    private StartLiveNumView viewStartNum;
    /**
     * Handles push and pull error codes and their dialogs for the whole activity; the link-mic
     * message it keeps is cleared with each new room by resetLikMicUIState.
     */
    private PushOrPullEventHandler mPushOrPullEventHandler = new PushOrPullEventHandler();



    /**
     * Fades the default cover once the first frame arrives or a state screen replaces the room.
     * Calls within 600 ms are dropped; the throttle key includes finishCount, so a later teardown
     * does not share the window of an earlier room.
     */
    private void hideCoverImgAnim() {
        DebugLog2.printToConsole(TAG, "receiveFirstIFrame:" + System.currentTimeMillis());

        if (!ClickThrottle.isActionAllowed("receiveFirstIFrame" + LiveSessionManager.getFinishCount(), 600L)) {
            return;
        }
        // 避免重复触发
        if (isHideCoverImg) {
            return;
        }

        // The multi-stream overlay fades its own cover independently of imgDefLiveCover.
        if (multiLiveStreamController != null) {
            multiLiveStreamController.fadeOutCover();
        }
        // A 500 ms alpha fade, after which the cover is set GONE so it stops drawing and taking
        // touches.
        if (imgDefLiveCover != null && imgDefLiveCover.getVisibility() != View.GONE) {
            Animation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAlphaAnimation.setDuration(500);
            imgDefLiveCover.clearAnimation();
            imgDefLiveCover.startAnimation(mAlphaAnimation);
            mAlphaAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    LiveRoomActivity.this.imgDefLiveCover.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Positions the loading tip. In portrait it is centred on the 16:9 video band: for a band at
     * topMargin 327 with height 607 and a tip 168 px tall, topMargin = 327 + 303 − 84 = 546.
     * Before the tip is measured its height is taken as 56 dp. Landscape simply centres it with no
     * margin.
     */
    private void adjustLoadingViewLayout() {
        if (llLiveLoading == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llLiveLoading.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            ViewGroup.MarginLayoutParams pushLayoutParams = calculatePushLayoutParamsForLandscapeStyle();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            int height = llLiveLoading.getHeight();
            if (height <= 0) {
                height = DisplayUtils.dpToPx(context, 56.0F);
            }
            layoutParams.topMargin = pushLayoutParams.topMargin + pushLayoutParams.height / 2 - height / 2;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.CENTER;
        }
        llLiveLoading.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the push container at 9:16 of the window in portrait and 16:9 in landscape, centred.
     * Example: a 1080 px wide portrait window gives 1080 × 1920; a 1080 px tall landscape window
     * gives 1920 × 1080. Integer division drops any remainder.
     */
    private void changeLivePusherVideoSize() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            int windowWidth = DisplayUtils.getWindowWidth(this);
            int heightWidth = windowWidth * 16 / 9;
            layoutParams.width = windowWidth;
            layoutParams.height = heightWidth;
        } else {
            int windowHeight = DisplayUtils.getWindowHeight(this);
            int widthHeight = windowHeight * 16 / 9;
            layoutParams.width = widthHeight;
            layoutParams.height = windowHeight;
        }
        layoutParams.gravity = Gravity.CENTER;
        frameLayoutPush.setLayoutParams(layoutParams);
    }

    /**
     * Only a portrait screen showing a showType 1 room uses the band from
     * calculatePushLayoutParamsForLandscapeStyle; landscape, or any other room, fills the parent
     * with no top margin.
     */
    private void changeVideoViewLandscapeStyle() {
        OpenLiveResultModel model = LiveSessionManager.getInstance().getLiveResult();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
        if (DisplayUtils.isPortrait(context) && model != null && model.getLiveInfo() != null && model.getLiveInfo().getShowType() == 1) {
            ViewGroup.MarginLayoutParams newPortraitParams = calculatePushLayoutParamsForLandscapeStyle();
            layoutParams.width = newPortraitParams.width;
            layoutParams.height = newPortraitParams.height;
            layoutParams.topMargin = newPortraitParams.topMargin;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        frameLayoutPush.setLayoutParams(layoutParams);
    }

    /**
     * Broadcaster only. When the PK controller reports PK status 1 but this device was not linked
     * (isLinkingBefore false), a PK error message goes to the room once; if the live fragment is
     * not attached yet, a single retry runs 200 ms later. Seeing a link again clears the guard so
     * a later PK can report again.
     */
    private void checkPKException() {
        if (!LiveSessionManager.getInstance().isAnchorSelf()) {
            return;
        }
        PKInfo msgContent = LivePKController.getInstance().getPKInfo();
        if (!isHandlingPKException && !isLinkingBefore && msgContent != null && msgContent.getPkStatus() == 1) {
            isHandlingPKException = true;
            boolean isShowedTop = sendPKErrorLocalMsg();
            if (!isShowedTop && layoutMain != null) {
                layoutMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendPKErrorLocalMsg();
                    }
                }, 200);
            }
        }
        if (isLinkingBefore) {
            isHandlingPKException = false;
        }


    }

    /**
     * Viewer exit: reports the close, updates online status, sends the quit message when logged
     * in, shows the loading dialog for 800 ms and finishes 1000 ms later after resetting the
     * other-live list and the SVGA memory cache.
     */
    private void clientSendExitRoom() {
        toLogCloseLive();
        if (clientDefController != null) {
            clientDefController.updateOnlineStatus();
        }
        if (UserSession.isLoggedIn()) {
            clientDefController.sendQuitRoomMessage();
        }
        showLoadingDialog();
        hideLoadingDialog(800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OtherLiveManager.getInstance().reset();
                SvgaImageCache.clearAllMemoryCache();
                LiveRoomActivity.this.finish();
            }
        }, 1000);
    }

    //关闭其他直播间
    private void closeOtherLiveRoom() {
        // Finishes the first other LiveRoomActivity found in the back stack and removes its entry
        // by key, then returns; at most one other room is closed per call.
        List<BackStackManager.ActivityEntry> activities = BackStackManager.getInstance().getActivities();
        if (activities != null && !activities.isEmpty()) {
            for (BackStackManager.ActivityEntry entry : activities) {
                Activity activity = entry.activity;
                if (activity != null && activity != LiveRoomActivity.this) {
                    if (activity instanceof LiveRoomActivity) {
                        activity.finish();
                        BackStackManager.getInstance().finishByName(entry.key);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Viewer only, and the rotate util is created once. Its lock check refuses rotation while a
     * full-screen click is pending, in broadcaster mode, within 800 ms of the last configuration
     * change, and in portrait; in landscape it allows only rotation values 0 and 8. It starts by
     * requesting portrait with system auto-rotate off, and is paused at once when the screen is
     * currently landscape.
     */
    private void configScreenRotateUtil() {
        if (liveType != 1) {
            if (screenNewRotateUtil == null) {
                if (screenNewRotateUtil == null) {
                    screenNewRotateUtil = new ScreenRotateUtil(this) {
                        @Override
                        public boolean isOrientationLocked(int rotation) {
                            if (isClickFullEvent) {
                                return true;
                            }
                            if (LiveRoomActivity.this.liveType == 1) {
                                return true;
                            }
                            boolean isPortrait = DisplayUtils.isPortrait(LiveRoomActivity.this.context);
                            if (Math.abs(System.currentTimeMillis() - LiveRoomActivity.this.configChangeTime) < 800) {
                                return true;
                            }
                            return isPortrait ? true : (rotation != 0 && 8 != rotation);
                        }
                    };
                }
                screenNewRotateUtil.requestPortrait();
                screenNewRotateUtil.setRequestedOrientation(1);
                screenNewRotateUtil.setAutoRotateSystem(false);
                if (!DisplayUtils.isPortrait(context)) {
                    //不更新 onConfigChanged切换
                    screenNewRotateUtil.pauseListener();
                }
            }
        }
    }


    /**
     * Stops the camera preview and resets the beauty engine to level 1; without a room manager
     * nothing happens.
     */
    private void destoryCamera() {
        if (roomManager != null) {
            roomManager.stopLocalPreview();
            BeautyEngine.setLevel(1);
            BeautyEngine.reset();
        }
    }

    /**
     * Runs for every touch before normal dispatch. On ACTION_DOWN in a viewer room with the follow
     * card visible, a touch outside the card but inside the selected content page hides the card;
     * the event itself always continues to the views.
     */
    private void dismissFollowPromptBeforeContentGesture(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (followLiveRoomView == null
                || followLiveRoomView.getVisibility() != View.VISIBLE
                || !(fragmentLiveVideo instanceof FragmentClientLiveRoom)) {
            return;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        if (followLiveRoomView.isTouchInside(rawX, rawY)
                || !((FragmentClientLiveRoom) fragmentLiveVideo).isTouchSelectedContentPage(rawX, rawY)) {
            return;
        }
        followLiveRoomView.hideSelf();
    }

    /**
     * Tears the current room down. finish passes true to release everything; false keeps the
     * activity usable for another room by removing the state fragments, resetting the live
     * fragment and building a fresh room manager. Order: queues and link-mic/PK state, state
     * fragments, handler work, quit message, session reset, room exit and preview, camera and
     * pusher, pager and video views, logs and caches, quality checker, covers and panels.
     */
    private void endLivePage(boolean isFinish) {
        DelayedQueue.getInstance().clear();
        LiveLinkMicController.getInstance().resetState();
        LivePKController.getInstance().onPKInfoReceived(null);

        // State fragments are only removed when the activity stays; on finish they go away with
        // it.
        if (!isFinish && null != fragmentLiveState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragmentLiveState);
            transaction.commitAllowingStateLoss();
            fragmentLiveState = null;
        }
        if (!isFinish && null != fragmentVipLiveState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentVipLiveState.clear();
            transaction.remove(fragmentVipLiveState);
            transaction.commitAllowingStateLoss();
            fragmentVipLiveState = null;
        }
        if (!isFinish) {
            toLogCloseLive();
        }
        // The watch-time log is uploaded in both modes of teardown.
        if (null != fragmentLiveVideo) {
            fragmentLiveVideo.handlerUpWatchingLiveLog(true);
        }
        if (!isFinish && fragmentLiveVideo != null) {
            fragmentLiveVideo.changeNoneLiveRoom();
            followLiveRoomView.setVisibility(View.GONE);
        }

        // All pending handler work is dropped here, so no delayed join, keyboard or refresh
        // message runs against the old room.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (clientDefController != null) {
            clientDefController.updateOnlineStatus();
        }
        if (UserSession.isLoggedIn()) {
            if (clientDefController != null) {
                clientDefController.sendQuitRoomMessage();
            }
        }
        LiveSessionManager.getInstance().reset();
        handler.removeCallbacks(sendJoinRoomRun);
        handler.removeMessages(293);
        handler.removeMessages(292);
        handler.removeMessages(291);
        handler.removeMessages(294);

        LiveConfig.resetLiveState();
        //销毁预览界面
        if (null != preLiveFragment) {
            preLiveFragment.destroy();
        }
        //清理弹幕列表
        liveRoomChatView.onEnter();
        //重置推流的信息
        pusherController.onDestroy();

        // Room exit only when a room manager exists; the guard in exitMainRoom makes any second
        // call a no-op.
        if (null != roomManager) {
            roomManager.stopLocalPreview();
            exitMainRoom();
        }
        destoryCamera();
        pusherController.onDestroy();

        // Only finishing destroys the viewer controller; resetFlags and resetLiveState keep it
        // ready for the next room otherwise.
        if (isFinish) {
            clientDefController.onDestroy();
        }
        clientDefController.resetFlags();
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(isFinish);
        }
        if (isFinish && fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.destroy();
        }
        if (null != viewpager) {
            viewpager.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoViewSmaller != null) {
            videoViewSmaller.onDestroy();
        }
        // Unregistered from EventBus only on finish, so a room switch keeps receiving events.
        if (isFinish) {
            EventBusHelper.unregister(this);
        }

        LogManager.flushLiveLogs();
        SvgaImageCache.clearAllMemoryCache();

        // A new room manager is built and rebound into both controllers for the next room.
        if (!isFinish) {
            resetRoomManager();
        }
        //停止质量检测
        LiveQualityChecker.getInstance().destroy();

        if (clientDefController != null) {
            clientDefController.resetLiveState();
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.clearCover(isFinish);
        }
        if (null != optionViewUiCase) {
            optionViewUiCase.closeOpenedPanel();
        }
        // Counted for the debug log and for the throttle key of hideCoverImgAnim.
        finishCount++;
        DebugLog2.logErrorTag("DEBUG", "finish：" + finishCount);
    }

    /**
     * Leaves the stream room once per room manager. keepScreenOn(false) runs even when the room
     * was already exited; both callbacks only log.
     */
    private void exitMainRoom() {
        keepScreenOn(false);
        if (isExitMainRoom) {
            return;
        }


        isExitMainRoom = true;
        roomManager.exitRoom(new ILiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                DebugLog2.printToConsole(TAG, "onError 退出房间：" + errCode + " " + errMsg);
            }

            @Override
            public void onSuccess() {
                DebugLog2.printToConsole(TAG, "onSuccess 退出房间：");
            }
        });
    }

    /**
     * Loads beauty presets from the server. The listener is attached before
     * requestBeautyConfigList is called; success converts the list into BeautyConfig and applies
     * it through setBeauty.
     */
    private void getBeautyConfig() {

        preLiveController.setGetbeautyConfigListResultListenerListener(new LiveOpenPresenter.BeautyListListener() {


            @Override
            public void onSuccess(List<LiveBeautyModel> data) {
                BeautyConfig.getInstance().convertToConfig(data);
                setBeauty();
            }

            @Override
            public void onFail(int code, String msg) {
                // With no params loaded, the local list is loaded and its params pushed straight
                // to the room manager; otherwise applied through setBeauty.
                if (null == BeautyConfig.params) {
                    BeautyConfig.getInstance().getConfigList(LiveRoomActivity.this.getApplicationContext());
                    LiveRoomActivity.this.roomManager.updateBeautyParams(BeautyConfig.params);
                } else {
                    BeautyConfig.getInstance().getConfigList(LiveRoomActivity.this.getApplicationContext());
                    setBeauty();
                }
            }


        });

        preLiveController.requestBeautyConfigList();
    }

    /**
     * Visible height of the push container: its measured height when it fills the parent,
     * otherwise its layout height capped by layoutMain. Example: a 1920 px 9:16 container inside
     * an 1800 px main layout reports 1800.
     */
    private int getPushLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = frameLayoutPush.getLayoutParams();
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return frameLayoutPush.getHeight();
        }
        return Math.min(layoutMain.getHeight(), layoutParams.height);
    }

    /**
     * Top of the push container inside layoutMain: 0 when it fills the parent, otherwise its top
     * margin.
     */
    private int getPushLayoutTop() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayoutPush.getLayoutParams();
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return 0;
        }
        return layoutParams.topMargin;
    }

    /**
     * Shows the timeout toast, lets the home activity handle the expired token when it exists and
     * is not finishing, and finishes this room.
     */
    private void handleTokenExpireEvent() {
        if (isTokenExpireHandled) {
            return;
        }
        isTokenExpireHandled = true;
        ToastUtils.showToast(this, getString(R.string.login_status_timeout), 1);
        MainHomeActivity homeActivity = BackStackManager.getInstance().getMainHomeActivity();
        if (homeActivity != null && !homeActivity.isFinishing()) {
            homeActivity.handleTokenExpired();
        }
        finish();
    }

    /**
     * The link-ad banner follows the anchor link state; while a PK is active the PK data and group
     * view are refreshed as well, and an anchor-self link also re-links inside the live fragment.
     */
    private void handlerLinkMicFragmentEvent(boolean isAnchorSelfLinking, LinkMicMsgCt msgCt) {
        if (isAnchorSelfLinking) {
            showLinkAdChange(isAnchorSelfLinking, msgCt);
        } else {
            hideLinkAdChange();
        }
        if (isPKing()) {
            onPKChange(LivePKController.getInstance().getPKInfo());
            showLinkPKChange(isAnchorSelfLinking, LiveLinkMicController.getInstance().getActiveLinkMsg());
        }
        if (isAnchorSelfLinking && isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.handlerReLinkMic(msgCt);
        }
    }

    /**
     * Runs on restart and after the start countdown. Once a live result exists the pre-live
     * fragments are no longer needed, so both tagged fragments are removed and the fields cleared.
     * Otherwise, when both exist, the one matching the current orientation is shown with its
     * user-visible hint set and the other hidden.
     */
    private void handlerPreReStart() {
        Fragment oldFragment = getSupportFragmentManager().
                findFragmentByTag("PreLiveFragment");
        Fragment oldLandFragment = getSupportFragmentManager().
                findFragmentByTag("preLiveFragmentLand");
        DebugLog2.printToConsole(TAG, "预览恢复逻辑 :" + oldFragment + " " + oldLandFragment);
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        if (openLiveResultModel != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (oldFragment != null) {
                transaction.remove(oldFragment);
            }
            if (oldLandFragment != null) {
                transaction.remove(oldLandFragment);
            }
            transaction.commitAllowingStateLoss();
            preLiveFragment = null;
            preLiveFragmentLand = null;
            return;
        }
        if (oldFragment != null && oldLandFragment != null) {
            if (DisplayUtils.isPortrait(context)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(oldLandFragment);
                transaction.show(oldFragment);
                oldFragment.setUserVisibleHint(true);
                oldLandFragment.setUserVisibleHint(false);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(oldFragment);
                transaction.show(oldLandFragment);
                oldFragment.setUserVisibleHint(false);
                oldLandFragment.setUserVisibleHint(true);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void hideLinkAdChange() {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.hideLinkAdChange();
        }
    }

    private void hideReloadView() {
        textLiveNetError.setVisibility(View.GONE);
        textLiveNetErrorTips.setVisibility(View.GONE);
        layoutLiveNetError.setVisibility(View.GONE);
    }

    /**
     * Places the previous-room cover one layoutMain height above and the next-room cover one
     * height below, both as tall as layoutMain, so a vertical scroll uncovers them. Example:
     * height 2200 gives top margins −2200 and 2200. Called from the layout listener whenever
     * layoutMain's top or bottom changes.
     */
    private void initOtherLiveCoverLayout() {
        layoutNextLiveCover.setVisibility(View.VISIBLE);
        layoutPreLiveCover.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams nextLayoutParams = (FrameLayout.LayoutParams) layoutNextLiveCover.getLayoutParams();
        FrameLayout.LayoutParams preLayoutParams = (FrameLayout.LayoutParams) layoutPreLiveCover.getLayoutParams();
        nextLayoutParams.topMargin = layoutMain.getHeight();
        nextLayoutParams.height = layoutMain.getHeight();
        preLayoutParams.topMargin = -layoutMain.getHeight();
        preLayoutParams.height = layoutMain.getHeight();
        layoutPreLiveCover.setLayoutParams(preLayoutParams);
        layoutNextLiveCover.setLayoutParams(nextLayoutParams);
        refreshOtherLiveCoverData();
    }

    /**
     * Same strings as UUID and LIVE_TYPE; startPlay uses these names while startPush and onCreate
     * use the literals.
     */
    private static final String KEY_UUID = "UUID";
    private static final String KEY_LIVE_TAG = "LIVE_TYPE";

    //消息
    private static final int RESET_SCREEN_STATE = 293;

    /**
     * Adds both pre-live fragments to pro_live_content, portrait created with 0 and landscape with
     * 1, showing only the portrait one. switchPreLiveLandscape, handlerPreReStart and
     * toStartPushAnim find them by these tags, so the tags must stay in step.
     */
    private void initProLiveFragment() {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        preLiveFragment = PreLiveFragment.create(0);
        preLiveFragmentLand = PreLiveFragment.create(1);
        transaction.add(R.id.pro_live_content, preLiveFragment, "PreLiveFragment");
        transaction.add(R.id.pro_live_content, preLiveFragmentLand, "preLiveFragmentLand");
        transaction.hide(preLiveFragmentLand);
        preLiveFragmentLand.setUserVisibleHint(false);
        preLiveFragment.setUserVisibleHint(true);
        transaction.show(preLiveFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the room pages. Any VIP-limit fragment is removed first. With an existing adapter the
     * pages are reused: data is refreshed and the pager goes to page 2 while screen sharing, else
     * page 1. On first use the pages are built, with FragmentLiveRoom for the broadcaster and
     * FragmentClientLiveRoom for viewers between the notice and empty pages.
     */
    private void initViewPager() {
        if (fragmentVipLiveState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentVipLiveState.clear();
            transaction.remove(fragmentVipLiveState);
            transaction.commitAllowingStateLoss();
        }
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.GONE);
        }
        if (adapter != null) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.refreshLoginData();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.updateLiveState(true, false);
            }
            if (viewpager != null) {
                viewpager.setVisibility(View.VISIBLE);
            }
            if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
                viewpager.setCurrentItem(2, false);
            } else {
                viewpager.setCurrentItem(1);
            }
            keepScreenOn(true);
            return;
        }
        keepScreenOn(true);
        if (liveType == 1) {
            fragmentLiveVideo = FragmentLiveRoom.newInstance(true);
        } else {
            fragmentLiveVideo = FragmentClientLiveRoom.newInstance(false);
        }
        fragmentLiveEmpty = FragmentNewLiveEmpty.newInstance(false);
        fragmentLiveInfo = FragmentLiveNotice.newInstance(false);
        fragments.add(fragmentLiveInfo);
        fragments.add(fragmentLiveVideo);
        fragments.add(fragmentLiveEmpty);
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setVisibility(View.VISIBLE);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(1);
        // A limit of 3 keeps all three pages alive while moving between them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LiveRoomActivity.this.positionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The link-mic layout is applied once the pages exist.
        changeLinkMicStatePlayView();
        if (multiLiveStreamController != null) {
            multiLiveStreamController.updateLiveState(true, false);
        }
    }

    /**
     * Switches to the stream at the tapped position, with rate limits on.
     */
    private boolean onMultiLiveItemLongClick(View view, int position) {
        return switchMultiLive(LiveSessionManager.getInstance().getStreamInfoAt(position), true);
    }

    /**
     * Creates a fresh room manager and rebinds it: the exit guard is cleared so the new room can
     * be exited, the viewer controller receives it as an IPullerRoom (so createRoom must return
     * one) and the pusher controller as its push room.
     */
    private void resetRoomManager() {
        roomManager = BeautyEngine.createRoom(context);
        isExitMainRoom = false;
        IPullerRoom pullerRoom = (IPullerRoom) roomManager;
        if (clientDefController != null) {
            clientDefController.bindRoom(pullerRoom);
        }
        if (pusherController != null) {
            pusherController.setPusherRoom(roomManager);
        }
    }

    /**
     * Loads the A/B config only when the live fragment enables the screen-share button and the
     * device is not a pad; the callback registered loads the default interstitial ad.
     */
    private void loadLiveRoomAbTest() {
        if (fragmentLiveVideo == null) {
            return;
        }
        boolean isShowFixedButton = fragmentLiveVideo.enableShareScreenButton();
        if (isShowFixedButton && !AppInfoModel.isPad()) {
            // 请求云控配置
            AbTestStrategy.INSTANCE.updateSecondCallback(abTestVideoAbLoadCallBack);
            AbTestStrategy.INSTANCE.observeDefaultConfig(this);
        }
    }

    /**
     * Logs a push quality demotion with the live uuid, the state code, the quality before the
     * change (-1 when none is set) and the checker's upgrade count.
     */
    private void logPushDemote(String mBeanId, int liveState) {
        int beforeLevel;
        if (QualityUtils.getInstance().getCurrentQuality() != null) {
            beforeLevel = QualityUtils.getInstance().getCurrentQuality().getQuality();
        } else {
            beforeLevel = -1;
        }
        int mCurLevel = LiveQualityChecker.getInstance().getUpgradeCount();
        String extras = LogFormatter.joinObjects4(LiveSessionManager.getInstance().getLiveUuid3(), liveState, beforeLevel, mCurLevel);
        LogManager.logEventType7(MddApplication.getApp(), "live_page", mBeanId,
                extras, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Samples orientation twice, 500 ms and 1500 ms after the latest call. Both pending samples
     * are dropped first, so a burst of keyboard events keeps only the pair from the last one.
     */
    private void reLoadScreenState() {
        handler.removeMessages(RESET_SCREEN_STATE);
        handler.sendEmptyMessageDelayed(RESET_SCREEN_STATE, 500);
        handler.sendEmptyMessageDelayed(RESET_SCREEN_STATE, 1500);
    }

    /**
     * In landscape with a live-room dialog open the follow card stays hidden and a toast is used
     * instead.
     */
    private boolean isHideFollowView() {
        if (DisplayUtils.isPortrait(context)) {
            return false;
        }
        return fragmentLiveVideo != null && fragmentLiveVideo.isShowLiveRoomDialog();
    }

    /**
     * Fills both neighbour covers and titles from LiveSessionManager; a missing neighbour shows
     * the default cover and the no-other-live title. Skipped while covers are hidden.
     */
    private void refreshOtherLiveCoverData() {
        if (isHideCoverImg) {
            return;
        }
        GetOtherLiveModel nextOtherLive = LiveSessionManager.getInstance().getOtherLive();
        GetOtherLiveModel preOtherLive = LiveSessionManager.getInstance().getOtherLiveRoom();

        if (nextOtherLive == null) {
            textNextLiveTitle.setText("当前无其他直播");
            ImageLoaderHelper.getInstance().loadResourceIdToView(LiveRoomActivity.this,
                    imgNextLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
        } else {
            textNextLiveTitle.setText("上拉换一个直播看看");
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imgNextLiveCover,
                    nextOtherLive.getLiveCoverImage(),
                    ImageLoaderOption.create()
                            .animate()
                            .withPlaceholderRes(R.drawable.bg_live_def_cover)
                            .withSize(20, 3));
        }

        if (preOtherLive == null) {
            textPreLiveTitle.setText("当前无其他直播");
            ImageLoaderHelper.getInstance().loadResourceIdToView(LiveRoomActivity.this,
                    imgPreLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
        } else {
            textPreLiveTitle.setText("下拉换一个直播看看");
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imgPreLiveCover,
                    preOtherLive.getLiveCoverImage(),
                    ImageLoaderOption.create()
                            .animate()
                            .withPlaceholderRes(R.drawable.bg_live_def_cover)
                            .withSize(20, 3));
        }
    }

    private void removeScreenRotateUtil() {
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.release();
            screenNewRotateUtil = null;
        }
    }

    /**
     * Clears link-mic memory at each room entry so flags and the held message from the previous
     * room do not carry into the next.
     */
    private void resetLikMicUIState() {
        isLinkingBefore = false;
        mLastLinkUuid = 0;
        mLastUnLinkUuid = 0;
        isAnchorTypeLinking = false;
        mPushOrPullEventHandler.setLinkMicMsg(null);
    }

    /**
     * Returns false when the live fragment is not attached, which makes checkPKException schedule
     * its single retry.
     */
    private boolean sendPKErrorLocalMsg() {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.sendPKErrorLocalMsg();
            return true;
        }
        return false;
    }

    /**
     * Converts BeautyConfig into BeautyParams, keeps them in the static BeautyConfig.params and
     * pushes them to the current room manager; switchCameraOrientation and joinAnchor call it
     * again after the preview restarts.
     */
    private void setBeauty() {
        BeautyParams params = BeautyConfig.params = BeautyConfig.modelA2B(BeautyConfig.getInstance(), BeautyParams.class);
        roomManager.updateBeautyParams(params);
    }

    // 用连麦观众名生成水印图片
    private void setWatermark() {
        // The nickname is ellipsized with a limit of 7 before being rendered into the label.
        String audienceName = StringUtils2.ellipsize(UserSession.getNickName(), 7);
        tvLinkMicAudienceName.setText(audienceName);
        // The 500 ms delay lets the label lay out the new name before its drawing cache becomes
        // the watermark; nothing is set when the activity is finishing or the cache bitmap is null
        // or recycled.
        tvLinkMicAudienceName.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            tvLinkMicAudienceName.buildDrawingCache();
            Bitmap drawingCache = tvLinkMicAudienceName.getDrawingCache();
            if (drawingCache != null && !drawingCache.isRecycled()) {
                LiveRoomActivity.this.roomManager.setWatermark(drawingCache, 0.0F, 0.0F, 1.0F);
            }
        }, 500L);
    }

    private void showLinkPKChange(boolean isLink, LinkMicMsgCt linkMicMsg) {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.changePKGroupView(isLink, getPKViewBottomSize());
        }
    }

    private void showReloadView() {
        textLiveNetError.setVisibility(View.VISIBLE);
        textLiveNetErrorTips.setVisibility(View.VISIBLE);
        layoutLiveNetError.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the VIP-limit screen. If it is already up only its text changes. Otherwise the pager
     * and cover are hidden, landscape is released to auto orientation, any state fragment is
     * removed, and a FragmentVipLiveState for the anchor, member uuid and tips is added.
     */
    private void showVipLimit(OpenLiveResultModel response, String tips) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        hideCoverImgAnim();
        showLiveLoad(false);

        if (fragmentVipLiveState != null) {
            fragmentVipLiveState.refreshStatus(tips);
            return;
        }

        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        LiveAnchorInfoBean anchorInfoBean = response != null ? response.getAnchorInfo() : null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentLiveState != null) {
            transaction.remove(fragmentLiveState);
            fragmentLiveState = null;
        }
        fragmentVipLiveState = FragmentVipLiveState.create(anchorInfoBean, memberUuid, tips);
        transaction.add(R.id.pro_live_content, fragmentVipLiveState, "fragmentVipLiveState");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开始直播
     *
     * @param uuid        直播间的uuid
     * @param liveCover   是否刷新上拉下拉的直播封面
     * @param isDelayOpen
     */
    private void startLivePage(String uuid, boolean liveCover, boolean isDelayOpen) {
        // Entry point for every room. Link-mic memory is cleared, the member uuid and entry time
        // are recorded and the uuid stored in LiveSessionManager; then the mode branch runs and
        // the page scroll returns to the middle.
        DebugLog2.printToConsole(TAG, "开始进入直播间 : " + uuid);
        resetLikMicUIState();
        memberUuid = uuid;
        enterLiveRoomTime = System.currentTimeMillis();
        DebugLog2.printToConsole(TAG, "memberUuid:" + memberUuid);
        LiveSessionManager.getInstance().setLiveUserUuid(memberUuid);

        // Broadcaster: swiping is locked, the container is sized 9:16, the pre-live fragments are
        // added and the room marked blocked. Preview and beauty start only when camera permission
        // is already granted; otherwise requestCameraSuccess starts them later.
        if (liveType == 1) {
            imgDefLiveCover.setVisibility(View.GONE);
            layoutMain.setLimitScroll(true);
            changeLivePusherVideoSize();
            initProLiveFragment();
            LiveSessionManager.getInstance().setBlocked(true);
            LiveConfig.isChatEnabled = true;
            keepScreenOn(true);

            int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                BeautyEngine.setRoomType(1);
                resetRoomManager();
                roomManager.startLocalPreview(LiveConfig.isChatEnabled, 1, videoView);
                getBeautyConfig();
            }

            // The quality checker starts reporting to this activity's onPush* callbacks.
            LiveQualityChecker.getInstance().setOnCheckListener(this);
            LiveQualityChecker.getInstance().start();
        } else {
            // Viewer: the quality checker stops, swiping is allowed, and the cover comes from the
            // snapshot cached by the last swipe or falls back to the default drawable.
            LiveQualityChecker.getInstance().destroy();
            layoutMain.setLimitScroll(false);
            LiveSessionManager.getInstance().setBlocked(false);

            Bitmap cachedBitmap = LiveSessionManager.getCachedBitmap(memberUuid);
            if (isHideCoverImg) {
                imgDefLiveCover.setVisibility(View.GONE);
            } else {
                imgDefLiveCover.setVisibility(View.VISIBLE);
                if (cachedBitmap != null) {
                    imgDefLiveCover.setImageBitmap(cachedBitmap);
                } else {
                    ImageLoaderHelper.getInstance().loadResourceIdToView(this, imgDefLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
                }
            }
            // Neighbour covers are only refreshed when asked for, which the swipe path does.
            if (liveCover) {
                refreshOtherLiveCoverData();
            }
        }

        // Viewers enter with 1 when logged in and 0 otherwise. Broadcasters request the camera
        // when the permission helper returns 1 or 2, using request code 100, which
        // requestCameraSuccess listens for.
        if (liveType == 2) {
            clientDefController.enterLive2(memberUuid, UserSession.isLoggedIn() ? 1 : 0, isDelayOpen, 1);
        } else {
            int cameraPermissionStatus = app.common2.PermissionHelper.INSTANCE.getPermissionStatus(this, Manifest.permission.CAMERA);
            if (cameraPermissionStatus == 1 || cameraPermissionStatus == 2) {
                PermissionRequester.requestActivityPermission(this, 100, Manifest.permission.CAMERA);
            }
        }
        // Scroll back to 0 so the current room is in view and the neighbour covers sit off screen.
        layoutMain.scrollTo(0, 0);
    }

    /**
     * Keyboard space is reserved under the chat only while the chat is open.
     */
    private void keyBoardShowChangeViewHeight(int key_board_height) {
        if (liveRoomChatView.getVisibility() == View.VISIBLE) {
            changeChatViewHeight(key_board_height);
        }
    }

    /**
     * 判断键盘高度 判断被过滤与未过滤的
     *
     * @param key_board_height
     * @return true:键盘弹起，false：没有抬起
     */
    private boolean isKeyBoardShow(int key_board_height) {
        //点击全屏event
        if (isClickFullEvent) {
            //过滤掉事件
            DebugLog2.printToConsole(TAG, "点击全屏-过滤屏幕变化");
            // A pending full-screen click consumes this event: the flag is cleared, the
            // orientation recorded, and the height change ignored.
            isClickFullEvent = false;
            isLastPortrait = DisplayUtils.isPortrait(context);
            return false;
        }
        boolean portrait = DisplayUtils.isPortrait(context);
        DebugLog2.printToConsole(TAG, "键盘弹起过滤 : " + portrait + " / " + isLastPortrait);
        // A rotation also changes window height, so the first event after an orientation change is
        // dropped.
        if (portrait != isLastPortrait) {
            isLastPortrait = portrait;
            return false;
        }
        //记录状态
        isLastPortrait = portrait;
        //获取屏幕高度和宽度 判断当前横屏模式下的高度变化
        int screenH = DisplayUtils.getWindowHeight(this);
        int w = DisplayUtils.getWindowWidth(this);
        int barHeight = DisplayUtils.getStatusBarHeight(context);
        int mainHeight = layoutMain.getHeight();
        int mainWidth = layoutMain.getWidth();
        DebugLog2.printToConsole(TAG,
                "分辨率:" + screenH + "  " + w + "  " + key_board_height + " " + barHeight + " " + DisplayUtils.isPortrait(context) + " " + mainHeight + "  "
                        + mainWidth);

        // Heights that match the gap between layoutMain's width and height come from rotation or
        // system bars, not a keyboard. Example: main 1080 × 2200 gives |dValue| 1120, so 1120 is
        // dropped, and with a 72 px status bar so is anything within 10 of 1192 or 1048.
        int dValue = mainWidth - mainHeight;//宽度-高度
        if (Math.abs(dValue) == key_board_height) {
            //直接被过滤
            return false;
        }

        if (Math.abs(dValue) == key_board_height) {
            //直接被过滤
            return false;
        }
        if (Math.abs(Math.abs(dValue) - (key_board_height - barHeight)) < 10) {
            //直接被过滤
            return false;
        }
        if (Math.abs(Math.abs(dValue) - (barHeight + key_board_height)) < 10) {
            //直接被过滤
            return false;
        }
        // A real keyboard is never taller than the shorter side of layoutMain.
        return key_board_height <= Math.min(mainHeight, mainWidth);
    }

    /**
     * Stored per orientation under separate keys so each orientation keeps its own height.
     */
    private void saveKeyBoardHeight(int keyboardHeight) {
        if (DisplayUtils.isPortrait(this)) {
            LegacySpUtil.putInt("PORTRAIL_KEY_BOARD_HEIGHT", keyboardHeight);
        } else {
            LegacySpUtil.putInt("LANDSCA_PEKEY_BOARD_HEIGHT", keyboardHeight);
        }
    }

    // 公用跳转接口
    public static void startPlay(Context context, String uuid, boolean isHideTextLiveTag, String requestId, int sortSource) {
        // Opens a viewer room. Youth-mode users and offline devices get a toast. The entry source
        // is recorded before the checks below. A user whose uuid equals the current live user's
        // uuid is refused with a toast; visitors are let in.
        if (UserSession.isYouthModeLoggedIn()) {
            ToastUtils.showResString(context, R.string.child_mode_can_not_watch_live);
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showShortMessage(context, context.getResources().getText(R.string.mdd_network_error_toast));
            return;
        }
        OtherLiveManager.getInstance().setEntry(requestId, sortSource, uuid);
        if (!UserSession.isLoggedIn()) {
            DebugLog2.printMessage(TAG, "游客进直播间");
        }
        if (TextUtils.equals(UserSession.getUuid(), LiveSessionManager.getInstance().getLiveUserUuid())) {
            //直播间正在直播的自己，不能获取其他主播的信息，可以看到直播间信息，但是不能进入直播间
            ToastUtils.showShortMessage(context, "当前正在直播中，无法进入其他人直播间");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(KEY_LIVE_TAG, 2);
        intent.putExtra(KEY_UUID, uuid);
        context.startActivity(intent);
    }

    /**
     * Clears the previous sort source before the shared startPlay.
     */
    public static void startPlayInModule(Context context, String userUuid, String requestId, int position) {
        //首先清理掉上次的逻辑
        OtherLiveManager.getInstance().clearSortSource();
        startPlay(context, userUuid, true, requestId, position);
    }


    /**
     * Opens broadcaster mode; youth mode is refused, and a logged-out user gets a toast and the
     * login dialog.
     */
    public static void startPush(Context context, String uuid) {

        if (UserSession.getInstance().youthMode) {//青少年模式
            ToastUtils.showResString(context, R.string.child_mode_can_not_watch_live);
            return;
        }

        //未登录或未知登录状态
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showResString(context, R.string.login_no_login_tips);
            LoginRouter.showDefaultLoginDialog(context);
            return;
        }

        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("LIVE_TYPE", 1);
        intent.putExtra("UUID", uuid);
        context.startActivity(intent);
    }

    /**
     * This and the ErrorReport overload both route to handleTokenExpireEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ResultEvent event) {
        handleTokenExpireEvent();
    }

    /**
     * When the float-window event reports this activity as not showing, the rotate util is paused
     * before the event applies its change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityPortraitAction(FloatWindowEvent event) {
        if (!event.isShowing(this)) {
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
            event.apply(this);
        }
    }

    /**
     * One 300 ms linear turn repeated once, so the icon spins twice.
     */
    private void startReloadViewAnim() {
        imgLiveNetError.clearAnimation();
        Animation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(300);
        mAnimation.setRepeatCount(1);
        imgLiveNetError.startAnimation(mAnimation);
    }

    /**
     * Pre-live camera switch after rotation. It needs camera permission, a room manager and
     * BeautyEngine's approval for the type. The preview is stopped, the front flag stored, a new
     * room manager built and the preview restarted on videoView, and beauty is applied to the new
     * room.
     */
    private void switchCameraOrientation(int type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (roomManager != null) {
                //前端摄像头 前后摄像头切换
                if (!BeautyEngine.canSwitchCamera(type))//是否允许切换
                    return;
                roomManager.stopLocalPreview();
                // true表示前置
                LiveConfig.liveStateFlag = (type == 0);
                resetRoomManager();
                roomManager.startLocalPreview(LiveConfig.isChatEnabled, type, videoView);
                setBeauty();
            }
        }
    }


    /**
     * Shows the pre-live fragment for the new orientation and hides the other one; landscape also
     * shows a toast about link-mic.
     */
    private void switchPreLiveLandscape(Configuration newConfig) {
        if (preLiveFragment != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(preLiveFragmentLand);
                transaction.show(preLiveFragment);
                preLiveFragment.setUserVisibleHint(true);
                preLiveFragmentLand.setUserVisibleHint(false);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(preLiveFragment);
                transaction.show(preLiveFragmentLand);
                preLiveFragment.setUserVisibleHint(false);
                preLiveFragmentLand.setUserVisibleHint(true);
                transaction.commitAllowingStateLoss();
                ToastUtils.showShortMessage(this, "横版直播不支持连麦");
            }
        }
    }

    /**
     * The result is stored first, even when no pusher controller exists; then pushing starts,
     * report timers restart, the room pages are shown and the gift panel bound to this live.
     */
    private void toStartLive(OpenLiveResultModel result) {
        LiveSessionManager.getInstance().setLiveResult(result);
        if (pusherController == null) {
            return;
        }
        //真正开启直播
        pusherController.startPush();
        LiveReporter.startTimers();

        initViewPager();

        if (result.getLiveInfo() != null) {
            liveRoomGiftGivingView.bindLifecycle(LiveRoomActivity.this, result.getLiveInfo().getLiveUuid(), false);
        }

    }


    /**
     * Places the other anchor's name badge 5 dp right of the window centre, with its top at the
     * controller's narrow link-mic offset plus 5 dp. Runs on push-container layout changes and
     * when the badge is filled.
     */
    private void updateLinkMicAnchorPosition() {
        //小主播主播姓名
        if (layoutSlaveAnchorName == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutSlaveAnchorName.getLayoutParams();
        int ios_5 = DisplayUtils.dpToPx(this, 5);
        lp.leftMargin = (int) (DisplayUtils.getWindowWidth(this) / 2.0f) + ios_5;
        lp.topMargin = LiveLinkMicController.getInstance().calcLinkMicOffsetNarrow(getPushLayoutHeight(), 0) + ios_5;
        layoutSlaveAnchorName.setLayoutParams(lp);
    }

    /**
     * Removes the dim behind the loading dialog.
     */
    @Override
    public void afterCreateLoadDialog(LoadingDialog dialog) {
        super.afterCreateLoadDialog(dialog);
        if (dialog != null) {
            dialog.setDimAmount(0);
        }
    }

    //横版直播间,推流设置的布局
    public ViewGroup.MarginLayoutParams calculatePushLayoutParamsForLandscapeStyle() {
        // Band for 16:9 video in portrait: full width, height width × 9 / 16, and top margin 105
        // dp plus the part of the status bar beyond 20 dp. Example at density 3 with a 72 px
        // status bar: width 1080 gives 1080 × 607 at top 315 + 12 = 327.
        int screenWidth = DisplayUtils.getWindowWidth(this);
        int pushLayoutHeight = screenWidth * 9 / 16;
        int statBarHeight = DisplayUtils.getStatusBarHeight(context) - DisplayUtils.dpToPx(context, 20);

        //screen size,//相对容器高度的位置
        ViewGroup.MarginLayoutParams tmpLayoutParams = new ViewGroup.MarginLayoutParams(screenWidth, pushLayoutHeight);
        //allocate layoutParams
        tmpLayoutParams.topMargin = DisplayUtils.dpToPx(context, 105) + statBarHeight;
        return tmpLayoutParams;
    }

    /**
     * A blocked room never swipes; otherwise swiping is allowed only when link-mic is IDEL and
     * locked for any other or null state.
     */
    public void canScrollNextLiveRoom() {
        //直播间屏蔽状态下，滑动控件应该禁用滑动
        if (layoutMain == null) {
            return;
        }
        if (LiveSessionManager.getInstance().isBlocked()) {
            layoutMain.setLimitScroll(true);
        } else {
            if (LiveLinkMicController.getInstance().getLinkMicState() != null &&
                    LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL) {
                layoutMain.setLimitScroll(false);
            } else {
                //1.取消了上下滑动（设置为true）
                //2.连接状态
                layoutMain.setLimitScroll(true);
            }
        }
    }

    /**
     * Makes room for the keyboard: the bottom spacer takes its height and the top spacer, zero
     * height with weight 1, fills what remains above the chat. In landscape the chat view's
     * onResume runs afterwards.
     */
    public void changeChatViewHeight(int height) {

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) viewChatBottom.getLayoutParams();
        viewChatBottom.setVisibility(View.VISIBLE);
        layoutParam.height = height;
        viewChatBottom.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams paramChatTop = (LinearLayout.LayoutParams) viewChatTop.getLayoutParams();
        paramChatTop.height = DisplayUtils.dpToPx(context, 0);
        paramChatTop.weight = 1f;
        viewChatTop.setLayoutParams(paramChatTop);
        viewChatTop.setVisibility(View.VISIBLE);

        if (!DisplayUtils.isPortrait(context)) {    //横竖板切换相关
            liveRoomChatView.onResume();
        }
    }


    /**
     * Background bands around a landscape-style video; showType 0 and blocked rooms are left
     * unchanged.
     */
    public void changeFullBgStyle() {

        int showType = LiveSessionManager.getInstance().getShowType2();
        if (showType == 0) {
            return;
        }

        //直播间屏蔽状态下不修改
        if (LiveSessionManager.getInstance().isBlocked()) {
            return;
        }

        //判断是否是竖屏还是横屏
        if (DisplayUtils.isPortrait(context)) {//竖屏
            //top
            int pushLayoutHeight = DisplayUtils.getWindowWidth(this) * 9 / 16;
            // Portrait: the top band covers status bar and header, the bottom band starts below
            // the video. Example: width 1080, 72 px status bar, density 3 → top band 327 px,
            // bottom band from 327 + 607 = 934.
            int statBarHeight = DisplayUtils.getStatusBarHeight(context) - DisplayUtils.dpToPx(context, 20);
            int headViewHeight = DisplayUtils.dpToPx(context, 105);
            int paddingTop = statBarHeight + headViewHeight;

            FrameLayout.LayoutParams singleLayoutStartParams = (FrameLayout.LayoutParams) imgPagerStartBg.getLayoutParams();
            singleLayoutStartParams.topMargin = 0;
            singleLayoutStartParams.height = paddingTop;
            imgPagerStartBg.setLayoutParams(singleLayoutStartParams);

            //bottom
            FrameLayout.LayoutParams singleLayoutEndParams = (FrameLayout.LayoutParams) imgPagerEndBg.getLayoutParams();
            singleLayoutEndParams.topMargin = pushLayoutHeight + singleLayoutStartParams.height;
            singleLayoutEndParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            imgPagerEndBg.setLayoutParams(singleLayoutEndParams);

            //竖屏布局设置
            imgPagerEndBg.setVisibility(View.VISIBLE);
            imgPagerStartBg.setVisibility(View.VISIBLE);

            // Auto bitrate is on in portrait and off in landscape.
            if (clientDefController != null) {
                clientDefController.setAutoBitrate(true);
            }

        } else {//横屏
            //logic invisible
            imgPagerEndBg.setVisibility(View.GONE);
            imgPagerStartBg.setVisibility(View.GONE);

            // Landscape hides the bands and gives the push container the landscape player
            // background.
            if (clientDefController != null) {
                clientDefController.setAutoBitrate(false);
            }
            frameLayoutPush.setBackgroundResource(R.drawable.img_live_room_player_lscape_style_bg);
        }
    }

    /**
     * Lays out the main and small video views for the link-mic state. Type 1 (this broadcaster
     * linked with link type 1) puts two half-width views side by side; type 2 (any other link)
     * keeps the main view full and a small view bottom right; type 0 hides the small view. The
     * push container is sized afterwards.
     */
    @Override
    public void changeLinkMicStatePlayView() {

        //小主播主播姓名
        updateLinkMicAnchorPosition();

        FrameLayout.LayoutParams lpSmall = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        FrameLayout.LayoutParams lpLittle = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();

        LiveLinkMicController.LinkMicState linkMicState = LiveLinkMicController.getInstance().getLinkMicState();
        LiveLinkMicController.LinkMicRole linkMicRole = LiveLinkMicController.getInstance().getLinkMicRole();
        LinkMicMsgCt linkMicMsgCt = LiveLinkMicController.getInstance().getCurrentLinkMsg();

        int layoutType; // 1. 小类型 2.大类型
        if (linkMicState == LiveLinkMicController.LinkMicState.LINKING) {
            if (LiveSessionManager.getInstance().isAnchorSelf() &&
                    linkMicMsgCt != null && linkMicMsgCt.getLinkInfo() != null && linkMicMsgCt.getLinkInfo().getLinkType() == 1) {
                layoutType = 1;
            } else {
                layoutType = 2;
            }
        } else {
            layoutType = 0;
        }

        switch (layoutType) {
            case 1://小类型
                // Side by side: each half is width / 2 wide at 9:16 (width / 0.5625) and both
                // start at 15% of layoutMain's height, or of the window before layout. Example:
                // 1080 × 2200 → 540 × 960 at top 330.
                int deviceWidth = (int) (DisplayUtils.getWindowWidth(this) / 2.0f);
                int deviceHeight = (int) (deviceWidth / 0.5625f);
                int deviceTopMargin = 0;
                int layoutMainHeight = layoutMain.getHeight();
                if (layoutMainHeight <= 0) {
                    layoutMainHeight = DisplayUtils.getWindowHeight(this);
                }
                deviceTopMargin = (int) (layoutMainHeight * 0.15f);

                //大的
                lpSmall.width = deviceWidth;
                lpSmall.height = deviceHeight;
                lpSmall.topMargin = deviceTopMargin;
                videoView.setLayoutParams(lpSmall);

                //小的。外层盒子
                lpLittle.width = deviceWidth;
                lpLittle.height = deviceHeight;
                lpLittle.topMargin = deviceTopMargin;
                lpLittle.rightMargin = 0;
                lpLittle.gravity = Gravity.TOP | Gravity.RIGHT;
                videoViewSmallerHolder.setLayoutParams(lpLittle);
                videoViewSmallerHolder.setVisibility(View.VISIBLE);

                tvLinkMicAudienceName.setVisibility(View.GONE);
                tvCloseLinkMic.setVisibility(View.VISIBLE);
                ivCloseLinkMic.setVisibility(View.GONE);
                vVideoViewSmallForeground.setVisibility(View.GONE);
                break;
            case 2:
                lpSmall.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.height = FrameLayout.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(lpSmall);

                // Picture in picture: about 27.8% of the width at 9:16. Example: 1080 px → 300 ×
                // 533, 10 dp from the right edge.
                lpLittle.width = (int) (DisplayUtils.getWindowWidth(this) * 0.2777778f);
                lpLittle.height = (int) (lpLittle.width * 1.77777777778f);
                lpLittle.rightMargin = DisplayUtils.dpToPx(this, 10);
                lpLittle.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                videoViewSmallerHolder.setLayoutParams(lpLittle);
                videoViewSmallerHolder.setVisibility(View.VISIBLE);

                // The audience name label only shows when this user is the link-mic audience.
                tvLinkMicAudienceName.setVisibility(linkMicRole == LiveLinkMicController.LinkMicRole.LINK_MIC_AUDIENCE ? View.VISIBLE : View.GONE);
                tvCloseLinkMic.setVisibility(View.GONE);
                ivCloseLinkMic.setVisibility(View.VISIBLE);
                vVideoViewSmallForeground.setVisibility(View.VISIBLE);
                break;
            default:
                lpSmall.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.topMargin = 0;
                videoView.setLayoutParams(lpSmall);

                videoViewSmallerHolder.setVisibility(View.GONE);
                tvLinkMicAudienceName.setVisibility(View.GONE);
                vVideoViewSmallForeground.setVisibility(View.GONE);
                break;
        }

        // Side by side in portrait pins the push container to the top.
        if (layoutType == 1) {

            FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
            //竖屏重新设置推流容器范围
            if (DisplayUtils.isPortrait(context)) {
                layoutParamPushLayout.gravity = Gravity.TOP;
                frameLayoutPush.setLayoutParams(layoutParamPushLayout);
            }


        } else {

            //判定是否为横版直播
            OpenLiveResultModel currentLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
            // Other layouts: the broadcaster gets 9:16, landscape-style rooms the band,
            // anchor-type linking with a positive orientation from the controller a top-aligned
            // 9:16 view, anything else the full parent.
            if (liveType == 1) {
                changeLivePusherVideoSize();
            } else {
                if (currentLiveResultModel != null && currentLiveResultModel.getLiveInfo() != null && currentLiveResultModel.getLiveInfo().getShowType() == 1) {
                    changeVideoViewLandscapeStyle();
                } else {
                    if (isAnchorTypeLinking && LiveLinkMicController.getInstance().calcScreenOrientation() > 0) {
                        changeLivePusherVideoSize();
                        FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();

                        int width = DisplayUtils.getWindowWidth(this);
                        int height = width * 16 / 9;
                        layoutParamPushLayout.width = width;
                        layoutParamPushLayout.height = height;
                        layoutParamPushLayout.gravity = Gravity.TOP;
                        // Centred vertically, lifted by 3% of layoutMain and never above 0.
                        // Example: main 2200, height 1920 → 280 / 2 − 66 = 74.
                        int topMargin = (int) ((layoutMain.getHeight() - height) / 2.0f - layoutMain.getHeight() * 0.03f);
                        if (topMargin < 0) {
                            topMargin = 0;
                        }
                        layoutParamPushLayout.topMargin = topMargin;

                        frameLayoutPush.setLayoutParams(layoutParamPushLayout);

                    } else {
                        FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
                        layoutParamPushLayout.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParamPushLayout.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParamPushLayout.topMargin = 0;
                        frameLayoutPush.setLayoutParams(layoutParamPushLayout);
                    }
                }
            }
        }
    }

   
    /**
     * Overload with type 0.
     */
    public int changeMessageLayoutCb(ViewGroup.MarginLayoutParams layoutParams, boolean forcePortrait) {
        return changeMessageLayoutCb(layoutParams, forcePortrait, 0);
    }

    /**
     * PK backgrounds: while the active link has link type 1 the bands are sized to the space above
     * and below the PK views; otherwise both are hidden and changeFullBgStyle restores the
     * landscape-style bands where they apply.
     */
    public void changePKLiveBgStyle() {

        LinkMicMsgCt linkMicMsgCt = LiveLinkMicController.getInstance().getActiveLinkMsg();
        boolean isPKing = (linkMicMsgCt != null && linkMicMsgCt.getLinkInfo() != null && linkMicMsgCt.getLinkInfo().getLinkType() == 1);

        if (isPKing) {
            //bottom
            ViewGroup.LayoutParams cacheLayoutEndParams = imgPagerEndBg.getLayoutParams();
            cacheLayoutEndParams.height = getPKViewBottomSize();
            imgPagerEndBg.setLayoutParams(cacheLayoutEndParams);
            imgPagerEndBg.setVisibility(View.VISIBLE);
            DebugLog2.printToConsole(TAG, "changePKLiveBgStyle:" + cacheLayoutEndParams.height + " " + getMainLayoutHeight() + "  " + getPKViewBottomSize());

            //top
            ViewGroup.LayoutParams cacheLayoutStartParams = imgPagerStartBg.getLayoutParams();
            cacheLayoutStartParams.height = getPKViewTopSize();
            imgPagerStartBg.setLayoutParams(cacheLayoutStartParams);
            imgPagerStartBg.setVisibility(View.VISIBLE);

            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.changePKBottomViewBgColor(true);
            }

        } else {
            imgPagerEndBg.setVisibility(View.GONE);
            imgPagerStartBg.setVisibility(View.GONE);
            changeFullBgStyle();
            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.changePKBottomViewBgColor(false);
            }
        }
    }

    public void danmuTouchEvent(MotionEvent event) {
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.danmuTouchEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChangeEvent(DeviceChangeEvent event) {
        if (shareScreenUiCase != null) {
            shareScreenUiCase.onDeviceChanged(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The follow-card check runs before normal dispatch and never consumes the event.
        dismissFollowPromptBeforeContentGesture(ev);
        return super.dispatchTouchEvent(ev);
    }

    // 结束连麦
    public void endLinkMic() {
        // Asks to end the current link after a confirm dialog; refused while a PK is running.
        final LinkMicMsgCt msg = LiveLinkMicController.getInstance().getCurrentLinkMsg();
        if (msg == null || msg.getLinkInfo() == null) {
            return;
        }
        if (!LivePKController.getInstance().isNotPKing()) {
            ToastUtils.showShortMessage(this, "正在PK中，无法取消连麦。");
            return;
        }

        final CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMessageText("是否停止连麦");
        dialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The role is read when the user confirms, so the local teardown matches the role
                // that was ended even if the controller's role changes before the reply.
                final LiveLinkMicController.LinkMicRole linkMicRole = LiveLinkMicController.getInstance().getLinkMicRole();
                // onRelease shows the loading dialog and onBound hides it. bindContent ends the
                // link locally only when isLinkMicBusyError accepts the result; enableContent only
                // when the data's result is 1. Otherwise both toast the server message or a
                // fallback text.
                LiveLinkMicController.getInstance().endLinkMic(msg.getLinkInfo().getLinkUuid(),
                        new BindingNode<EndLinkMicResult>() {
                            @Override
                            public void onBound() {
                                super.onBound();
                                hideLoadingDialog();
                            }

                            @Override
                            public void bindContent(Resource<EndLinkMicResult> result) {
                                if (LiveLinkMicController.getInstance().isLinkMicBusyError(result)) {
                                    endLocalLinkMic(linkMicRole);
                                } else {

                                    ToastUtils.showPlaceholder(context, result.message == null ? "退出连麦失败" : result.message);
                                }
                            }

                            @Override
                            public void onRelease() {
                                super.onRelease();
                                showLoadingDialog();
                            }

                            @Override
                            public void enableContent(Resource<EndLinkMicResult> result) {
                                if (result.data != null && result.data.getResult() == 1) {
                                    endLocalLinkMic(linkMicRole);
                                } else {
                                    ToastUtils.showPlaceholder(context, result.message == null ? "退出连麦失败" : result.message);
                                }
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stops link streams locally. Anchors stop the remote view and hide the other anchor's badge;
     * the audience stops its own preview and leaves the anchor. Then the layout is recalculated.
     */
    @Override
    public void endLocalLinkMic(LiveLinkMicController.LinkMicRole role) {
        LiveLinkMicController.LinkMicRole linkMicRole = role == null ? LiveLinkMicController.getInstance().getLinkMicRole()
                : role;
        switch (linkMicRole) {
            case MAIN_ANCHOR:
            case SLAVE_ANCHOR://主播端
                roomManager.stopRemoteView(videoViewSmaller);
                videoViewSmaller.setVisibility(View.GONE);
                layoutSlaveAnchorName.setVisibility(View.GONE);
                break;
            case LINK_MIC_AUDIENCE://观众端
                roomManager.stopLocalPreview();
                roomManager.quitJoinAnchor();
                videoViewSmaller.setVisibility(View.GONE);
                break;
        }
        changeLinkMicStatePlayView();


    }


    /**
     * User-requested exit, refused during PK. Broadcasters get the close-live dialog. Viewers on
     * an end or offline screen finish at once; logged-in viewers past 180 s who do not follow get
     * the follow-and-exit dialog; everyone else exits through clientSendExitRoom.
     */
    public void exitLiveRoom() {
        DebugLog2.printToConsole(TAG, " exitLiveRoom  start ");
        if (!LivePKController.getInstance().isNotPKing()) {
            ToastUtils.showShortMessage(this, "正在PK中，无法关闭直播间。");
            return;
        }
        if (liveType == 1) {
            pusherController.showCloseLiveDialog();
        } else {
            if (fragmentLiveState != null) {
                toLogCloseLive();
                OtherLiveManager.getInstance().reset();
                SvgaImageCache.clearAllMemoryCache();
                finish();
                return;
            }

            // 0 while the viewer has been in the room for at most 180 seconds
            int showType = Math.abs((enterLiveRoomTime - System.currentTimeMillis()) / 1000) <= 180 ? 0 : 1;
            // Example: entered 200 s ago and not following → dialog; entered 60 s ago → direct
            // exit.
            if (isLogin() && showType != 0 && !LiveSessionManager.getInstance().isFollowed()) {
                showClientExitRoomDialog();
                return;
            }
            clientSendExitRoom();
        }
    }

    public void fastToast(String message) {
        if (pusherController != null) {
            pusherController.showToast(message);
        }
    }

    /**
     * super.finish runs first, then the teardown. LiveSessionManager.release and endLivePage(true)
     * are wrapped so a failure still reaches RoomCleaner.clear, and the fragment's handler and the
     * memory caches are released afterwards.
     */
    @Override
    public void finish() {
        if (layoutMain != null) {
            layoutMain.setBackgroundColor(Color.TRANSPARENT);
        }
        super.finish();
        try {
            LiveSessionManager.release();
            endLivePage(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RoomCleaner.clear();
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.stopHandler();
        }
        System.gc();
        MemoryCacheManager.getInstance().clear();
    }

    /**
     * Space from the top of the link view to the bottom of layoutMain: while linking, from the
     * small holder's window position; otherwise from the controller's wide offset on the push
     * container.
     */
    public int getLinkViewTop() {
        int linkViewTopSize;
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            int[] location = new int[2];
            videoViewSmallerHolder.getLocationInWindow(location);
            linkViewTopSize = layoutMain.getHeight() - location[1];
        } else {
            linkViewTopSize = layoutMain.getHeight() - LiveLinkMicController.getInstance().calcLinkMicOffsetWide(getPushLayoutHeight(), getPushLayoutTop());
        }
        return linkViewTopSize;
    }

    /**
     * Falls back to the screen height while layoutMain is not yet set.
     */
    public int getMainLayoutHeight() {

        return layoutMain != null ? layoutMain.getHeight() : DisplayUtils.getScreenHeight(this);
    }

    public PayManager getMddPayController() {
        return vipPayUiCase != null ? vipPayUiCase.getPayFragment() : null;
    }

    public void getNobleInfoProgress() {
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.getNobleInfoProgress();
        }
    }

    /**
     * Height below the PK views: while linking, layoutMain minus the small holder's bottom;
     * otherwise from the controller's ratio offset. Example: main 2200, holder top 330 and height
     * 960 → 910.
     */
    public int getPKViewBottomSize() {
        int pkBottom;
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();
            pkBottom = layoutMain.getHeight() - (layoutParams.topMargin + layoutParams.height);
        } else {
            pkBottom = layoutMain.getHeight() - LiveLinkMicController.getInstance().calcLinkMicOffsetRatio(getPushLayoutHeight(), getPushLayoutTop());
        }
        return pkBottom;
    }

    /**
     * Height above the PK views: the small holder's top margin while linking, else the
     * controller's narrow offset.
     */
    public int getPKViewTopSize() {
        int pkTop;
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();
            pkTop = layoutParams.topMargin;
        } else {
            pkTop = LiveLinkMicController.getInstance().calcLinkMicOffsetNarrow(getPushLayoutHeight(), getPushLayoutTop());
        }
        return pkTop;
    }

    public void getSendNobleSpeakBalance() {
        if (clientDefController != null) {
            clientDefController.requestNobleSpeakBalance();
        }
    }


    /**
     * Closes the live fragment's dialogs, the gift panel and the follow card, then sets
     * keep-screen-on as asked; end screens pass false.
     */
    public void hideAllDialog(boolean needKeepScreenOn) {
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.hideAllDialog();
        }
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.dismissPanel();
        }

        if (null != followLiveRoomView) {
            followLiveRoomView.hideSelf();
        }

        keepScreenOn(needKeepScreenOn);
    }

    /**
     * Closes a login page left on top of the back stack.
     */
    public void hideLogin() {
        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (activity instanceof LoginBaseActivity) {
            activity.finish();
        }
    }


    /**
     * Viewer end screen. The watch log and fragment data are cleared even when an end screen is
     * already up; only the first call adds FragmentLiveState, closes dialogs and panels, posts
     * CloseLiveEvent, pauses screen sharing and resets the live state.
     */
    public void initClientEndLiveStateFragment(LiveEndStatVoMsgCt liveEndStats) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.handlerUpWatchingLiveLog(true);
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(false);
        }
        if (fragmentLiveState != null) {
            return;
        }
        showLiveLoad(false);
        hideAllDialog(false);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentLiveState = FragmentLiveState.create();
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        beginTransaction.commitAllowingStateLoss();
        mPushOrPullEventHandler.dismissAllDialogs();
        EventBus.getDefault().post(new CloseLiveEvent());
        shareScreenUiCase.pauseShareScreen();
        LiveRoomController liveStateCtrl = getClientDefController();
        if (liveStateCtrl != null) {
            liveStateCtrl.resetLiveState();
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.hideAll();
        }
        if (optionViewUiCase != null) {
            optionViewUiCase.closeOpenedPanel();
        }
    }

    /**
     * Broadcaster end screen from an IM message, built by FragmentAnchorEndLive from the end
     * stats; added only when no state fragment exists.
     */
    public void initIMLiveEndStateFragment(final LiveEndStatVoMsgCt liveEndStats) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(false);
        }
        if (fragmentLiveState != null) {
            return;
        }
        hideAllDialog(false);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentLiveState = FragmentAnchorEndLive.create(null, liveEndStats);
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        beginTransaction.commitAllowingStateLoss();
        EventBus.getDefault().post(new CloseLiveEvent());
    }


    /**
     * Broadcaster end screen from its own close result. Unlike the IM path it also clears the
     * fragments list and pager views and logs end_live; only the first call adds the fragment,
     * under its own tag.
     */
    public void initLiveStateFragment(CloseLiveModel closeLiveModel) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        if (fragmentLiveState != null) {
            return;
        }
        hideAllDialog(false);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        fragments.clear();
        viewpager.removeAllViews();
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentLiveState = FragmentAnchorEndLive.create(closeLiveModel);
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentAnchorEndLive");
        beginTransaction.commitAllowingStateLoss();
        mPushOrPullEventHandler.dismissAllDialogs();
        String extra = LogFormatter.joinObjects2(
                LiveSessionManager.getInstance().getLiveUuid3(),
                LiveSessionManager.getInstance().getLiveUserUuid());
        LogManager.logEvent(getApplicationContext(), "-1", "end_live", extra, LogFormatter.emptyLogRecord());
    }

    /**
     * The loading dialog is created once, cancellable, and passed to afterCreateLoadDialog.
     */
    @Override
    public void initLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            afterCreateLoadDialog(loadingDialog);
        }
    }

    /**
     * Content is laid out behind a transparent status bar, with a black navigation bar and
     * setNavigationBarLightIcons false.
     */
    @Override
    public void initStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getWindow().setNavigationBarColor(Color.BLACK);
        NavigationBarUtil.INSTANCE.setNavigationBarColorMode(this, true, shouldMakeNavigationBarTransparent());
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), false);
    }

    public boolean isLinkMic() {
        boolean isLinkMic = LiveLinkMicController.getInstance().isLinkMicActive();
        DebugLog2.printToConsole(TAG, "isLinkMic:" + isLinkMic);
        return isLinkMic;
    }

    /**
     * Starts link-mic streams. The handler keeps the message for retries and the layout updates
     * first. Anchors play the other side's pull URL in the small view; the audience previews
     * itself there, applies beauty and watermark and joins with its push and pull URLs. A message
     * missing those URLs changes only the layout.
     */
    @Override
    public void joinAnchor(LinkMicMsgCt linkMicMsg) {
        if (linkMicMsg == null) {
            return;
        }
        mPushOrPullEventHandler.setLinkMicMsg(linkMicMsg);
        changeLinkMicStatePlayView();
        switch (LiveLinkMicController.getInstance().getLinkMicRole()) {
            case MAIN_ANCHOR:
            case SLAVE_ANCHOR:
                if (linkMicMsg.getPullStream() != null && !TextUtils.isEmpty(linkMicMsg.getPullStream().getPullRtmpUrl())) {
                    if (linkMicMsg.getLinkMember() != null && linkMicMsg.getLinkInfo() != null) {
                        showLinkMicAnchor(linkMicMsg.getLinkInfo().getLinkType(), linkMicMsg.getLinkMember());
                    }
                    LiveQualityChecker.getInstance().applyQualityToRoom(roomManager);
                    roomManager.startRemoteView(linkMicMsg.getPullStream().getPullRtmpUrl(), videoViewSmaller);
                    return;
                }
                break;
            case LINK_MIC_AUDIENCE:
                if (linkMicMsg.getPushStream() != null && !TextUtils.isEmpty(linkMicMsg.getPushStream().getPushUrl())
                        && linkMicMsg.getPullStream() != null && !TextUtils.isEmpty(linkMicMsg.getPullStream().getPullRtmpUrl())) {
                    roomManager.startLocalPreview(true, 1, videoViewSmaller);
                    setBeauty();
                    setWatermark();
                    roomManager.joinAnchor(linkMicMsg.getPushStream().getPushUrl(), linkMicMsg.getPullStream().getPullRtmpUrl(), videoViewSmaller, new ResultCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            DebugLog2.printToConsole(TAG, "连麦拉流:onRoomError: " + code + "  " + msg);
                            // Only error code -2 shows a toast; other codes are just logged.
                            if (code == -2) {
                                ToastUtils.showPlaceholder(context, "连麦断开");
                            }
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.showShortMessage(context, "已开始连麦");
                        }
                    });
                    // Beauty is applied once more after the join call.
                    setBeauty();
                    return;
                }
                break;
            default:
                break;
        }
    }

    public void limitViewPagerScroll(boolean isLimit) {
        if (viewpager != null) {
            viewpager.setNoScroll(isLimit);
        }
    }

    /**
     * Pads get no ad; others post the show-or-load to the UI thread.
     */
    public void notifyConnectDeviceAndStartShare() {
        if (AppInfoModel.isPad()) {
            return;
        }
        postUiTask(interstitialAdController::showAdOrLoad);
    }

    /**
     * Screen sharing started, viewer only. The pager jumps to the empty page and both swipe
     * directions lock, the player pauses, all three pages are told, the ad sensor group is
     * uploaded and, off pads, the default ad loads.
     */
    public void notifyStartShareScreen() {
        if (liveType == 1) {
            return;
        }
        if (viewpager != null && fragments != null && !fragments.isEmpty()) {
            viewpager.setCurrentItem(2, false);
            viewpager.setNoScroll(true);
        }
        if (layoutMain != null) {
            layoutMain.setLimitScroll(true);
        }

        if (null != clientDefController) {
            clientDefController.onPause();
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.notifyStartShareScreen();
        }
        if (fragmentLiveEmpty != null) {
            fragmentLiveEmpty.notifyStartShareScreen();
        }
        if (fragmentLiveInfo != null) {
            fragmentLiveInfo.notifyStartShareScreen();
        }

        AdSensorGroupManager.INSTANCE.uploadSensorGroup(
                "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG",
                "live_page"
        );
        if (!AppInfoModel.isPad()) {
            interstitialAdController.loadAdDefault();
        }
    }

    /**
     * Reverses notifyStartShareScreen: back to the live page, swipes unlocked, the room resumed
     * and the pages told.
     */
    public void notifyStopShareScreen() {
        if (liveType == 1) {
            return;
        }
        if (viewpager != null && fragments != null && !fragments.isEmpty()) {
            viewpager.setCurrentItem(1, false);
            viewpager.setNoScroll(false);
        }
        if (layoutMain != null) {
            layoutMain.setLimitScroll(false);
        }

        if (null != clientDefController) {
            clientDefController.resumeRoom2();
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.notifyStopShareScreen();
        }
        if (fragmentLiveEmpty != null) {
            fragmentLiveEmpty.notifyStopShareScreen();
        }
        if (fragmentLiveInfo != null) {
            fragmentLiveInfo.notifyStopShareScreen();
        }
    }


    /**
     * Request code 69 with RESULT_OK and data goes to the chat view; every result also goes to
     * whichever pre-live fragment is marked visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 69) {
            liveRoomChatView.onActivityResult(requestCode, resultCode, data);
        }
        if (preLiveFragment != null && preLiveFragment.getUserVisibleHint()) {
            preLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (preLiveFragmentLand != null && preLiveFragmentLand.getUserVisibleHint()) {
            preLiveFragmentLand.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back press priority: an end screen closes; then the live fragment, follow card, gift panel,
     * chat session, option panel and VIP pay view may each consume it; a landscape broadcaster
     * exits; other landscape returns to auto orientation; a room that has not ended asks to exit;
     * otherwise default back.
     */
    @Override
    public void onBackPressed() {
        int item = viewpager.getCurrentItem();
        if (fragmentLiveState != null) {
            super.onBackPressed();
            OtherLiveManager.getInstance().reset();
            SvgaImageCache.clearAllMemoryCache();
            return;
        }

        if (NumberUtils2.isValidIndex(item, fragments) && item == 1 && fragmentLiveVideo != null && fragmentLiveVideo.onBackPressed()) {
            return;
        }

        if (followLiveRoomView.tryHide()) {
            return;
        }

        if (liveRoomGiftGivingView.hideIfShowing()) {
            return;
        }

        if (liveRoomChatView.isChatSessionShowing()) {
            showOrHideChatSession();
            return;
        }

        if (optionViewUiCase != null && optionViewUiCase.closeOpenedPanel()) {
            return;
        }

        if (vipPayUiCase != null && vipPayUiCase.dismissIfShowing()) {
            return;
        }

        if (LiveSessionManager.getInstance().isSelfLive() && !DisplayUtils.isPortrait(context)) {
            exitLiveRoom();
            return;
        }
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
            return;
        }
        if (endLiveModel == null && LiveSessionManager.getInstance().getLiveResult() != null) {
            exitLiveRoom();
            return;
        }
        super.onBackPressed();
    }



    /**
     * Ignored unless this activity is on top. Records the change time for the rotate util's 800 ms
     * lock, switches chat, overlay, full-screen flag and swipe lock for the new orientation, swaps
     * pre-live fragments, and resizes video, bands, loader and message layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog2.printToConsole(TAG, "键盘弹起过滤 onConfigurationChanged : " + DisplayUtils.isPortrait(context));
        if (!LiveSessionManager.isTopActivity(this, LiveRoomActivity.class.getName())) {
            return;
        }
        configChangeTime = System.currentTimeMillis();
        DebugLog2.printToConsole(TAG, "onConfigurationChanged：" + configChangeTime + ",orientation:" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (liveRoomChatView != null) {
                liveRoomChatView.switchToPortrait();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.refreshOptionView();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (liveType == 1) {
                layoutMain.setLimitScroll(true);
                switchPreLiveLandscape(newConfig);
                // Before a live starts, broadcasters switch to camera type 1 in portrait and type
                // 0 in landscape.
                if (!LiveSessionManager.getInstance().hasActiveLive()) {
                    switchCameraOrientation(1);
                }
            } else {
                layoutMain.setLimitScroll(false);
            }
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutMain.setLimitScroll(true);
            if (liveRoomChatView != null) {
                liveRoomChatView.switchToLandscape();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.hideAll();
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
        if (liveType == 2) {
            changeVideoViewLandscapeStyle();
        } else if (liveType == 1) {
           changeLivePusherVideoSize();
        }
        changeFullBgStyle();
        adjustLoadingViewLayout();

        if (fragmentLiveVideo != null) {
            changeMessageLayoutCb(calculatePushLayoutParamsForLandscapeStyle(),
                    fragmentLiveVideo.isKeyBoardShow());
        }
    }

    /**
     * Order matters: SDKs load before room work, any older room is closed, liveType is read before
     * mode-dependent views, the room manager exists before both controllers bind it, and
     * startLivePage runs only after controllers and listeners are wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreLiveFragment.reset();
        PipEvent.sender.postPosition(3);
        PluginRegistry.Companion companion = PluginRegistry.Companion;
        companion.loadTencentLivePushSdk();
        companion.loadTencentImSdk();
        companion.loadUmengSdk();
        LogManager.flushLiveLogs();
        // Finishes an older LiveRoomActivity so only one room stays open.
        closeOtherLiveRoom();
        ImageLoaderHelper.getInstance().clearMemory2(this);
        // Max push quality defaults to 3 when the config has no value.
        QualityUtils.getInstance().setMaxQuality(CommonLiveConfig.getIntValue("MAX_PUSH_VIDEO_QUALITY", 3));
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
        liveType = getIntent().getIntExtra("LIVE_TYPE", 2);
        liveRoomGiftGivingView = findViewById(R.id.v_live_room_gift_giving);
        liveRoomGiftGivingView.setOnActionListener(giftActionListener);
        liveRoomGiftGivingView.setRefreshNobleInfoListener(new LiveNobleContentView.NobleRefreshListener() {
            @Override
            public void onRefresh() {
                if (LiveRoomActivity.this.clientDefController != null) {
                    LiveRoomActivity.this.clientDefController.requestMemberChatEffect();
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
        // The countdown view is a square with the shorter window side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewStartNum.getLayoutParams();
        layoutParams.width = layoutParams.height = Math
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
                if (!isLogin()) {
                    toLogin();
                    return;
                }

                toFollowLiver(LiveSessionManager.getInstance().getLiveUserUuid());
            }
        });

        // Member uuid from the intent; startLivePage near the end of onCreate enters it.
        memberUuid = getIntent().getStringExtra("UUID");
        liveRoomChatView = findViewById(R.id.live_room_chat_view);
        liveRoomChatView.attachActivity(this);
        initSoftKeyboardListener();
        preLiveController = LiveOpenPresenter.getInstance().bind(this);
        // Viewers get gradient shades over the neighbour covers; broadcasters instead load the
        // saved mirror setting, default true.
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

        resetRoomManager();
        /* 创建主播视频服务 */
        pusherController = new LivePushController(this);
        pusherController.onCreate(savedInstanceState);
        pusherController.setCloseLiveCallback(liveRoomCallBack);
        pusherController.setPusherRoom(roomManager);
        pusherController.setVideoView(videoView);
        /* 创建观众视频拉流播放服务 */
        clientDefController = new LiveRoomController(this);
        clientDefController.onCreate(savedInstanceState);
        // Both controllers share roomManager and videoView; the viewer controller also takes the
        // room and IM callbacks.
        clientDefController.setRoomCallback(liveClientCallBack);
        clientDefController.bindRoom(roomManager);
        clientDefController.setPlayerView(videoView);
        clientDefController.setMessageListener(imReceiveListener);

        // Clicks on overlay items are routed to onMultiLiveItemLongClick with the item position.
        multiLiveStreamController = new PortraitLiveOverlay(getRootView());
        multiLiveStreamController.setItemClickListener((view1, position) -> LiveRoomActivity.this.onMultiLiveItemLongClick(view1, position));

        EventBusHelper.register(this);
        // When layoutMain's top or bottom moves, the neighbour covers are placed again; if
        // navigation-bar visibility changed, link-mic and PK layouts are refreshed as well.
        layoutMain.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((top != oldTop || bottom != oldBottom)) {
                    /* 底部虚拟按键 */
                    initOtherLiveCoverLayout();
                    DebugLog2.printMessage(TAG, "监听底部虚拟按键");
                    boolean currentNavigation = ScreenUtil.hasNavigationBar(LiveRoomActivity.this);
                    if (currentNavigation != LiveRoomActivity.this.isNavigationBarShow) {
                        DebugLog2.printMessage(TAG, "虚拟按键显示改变");
                        changeLinkMicStatePlayView();
                        /* 切换导航栏显示逻辑，更新PK布局 */
                        if (LiveRoomActivity.this.fragmentLiveVideo != null && LiveRoomActivity.this.fragmentLiveVideo.isAdded()) {
                            LiveRoomActivity.this.fragmentLiveVideo.refreshPKLayout();
                        }
                    }

                    LiveRoomActivity.this.isNavigationBarShow = currentNavigation;

                }
            }
        });
        // A bottom change of the push container moves the other anchor's badge.
        frameLayoutPush.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom != oldBottom) {
                    updateLinkMicAnchorPosition();
                }
            }
        });
        LiveUtils.doNothing();
        startLivePage(memberUuid, false, true);
        PlayerPool.getInstance().clearAll();
        isLivePageVisible = true;
        // Option panels are ViewStubs handed to LiveRoomOptionViewUiCase under fixed keys.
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
        // Any open option panel locks room swiping; hiding it unlocks.
        optionViewUiCase.setLiveViewShowHideListener(new LiveOptionView.LiveViewShowHideListener() {
            @Override
            public void onShown() {
                if (LiveRoomActivity.this.layoutMain != null) {
                    LiveRoomActivity.this.layoutMain.setLimitScroll(true);
                }
            }

            @Override
            public void onHidden() {
                if (LiveRoomActivity.this.layoutMain != null) {
                    LiveRoomActivity.this.layoutMain.setLimitScroll(false);
                }
            }
        });
        vsShareScreenPanel = findViewById(R.id.vsShareScreenPanel);
        // Screen-cast panel placed over the push container.
        shareScreenUiCase = new LiveSharePanel(this, frameLayoutPush, vsShareScreenPanel);
        shareScreenUiCase.initDlna();
        shareScreenUiCase.setListener(multiLiveStreamClickCb);
        danmuUiCase = new LiveDanmuUiCase(this);
        vipPayUiCase = new VipPayController(this);
        // Interstitial ads are set up only for normal users off pads.
        if (!UserSession.isYouthOrVisitorMode() && !AppInfoModel.isPad() && interstitialAdController != null) {
            interstitialAdController.initAd(null);
        }
    }

    /**
     * viewChatTop toggles the chat session, the bottom spacer hides itself, and both close-link
     * views ask to end the link.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewChatTop) {
            showOrHideChatSession();
        } else if (v == viewChatBottom) {
            viewChatBottom.setVisibility(View.GONE);
        } else if (v == ivCloseLinkMic || v == tvCloseLinkMic) {
            endLinkMic();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Releases pay UI, share callback, handler, presenter and the toast queue listener (only if
     * still ours), then the share panel and ad controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vipPayUiCase != null) {
            vipPayUiCase.release();
            vipPayUiCase = null;
        }
        ShareManager.getInstance().setShareCallback(null);
        DebugLog2.logErrorTag("DEBUG", "onDestroy：" + destroyCount++);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (preLiveController != null) {
            preLiveController.release();
            preLiveController = null;
        }
        if (DelayedQueue.getInstance().listener == onToastQueueCallback) {
            DelayedQueue.getInstance().setListener(null);
        }
        shareScreenUiCase.onDestroy();
        interstitialAdController.onDestroy();
    }


    /**
     * Visitors without a stored token or uuid register again, at most once per 2900 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchUserSignEvent(final UserSignFetchEvent event) {
        final String visitorToken = LegacySpUtil.getString("VISITOR_TOKEN");
        final String visitorUuid = LegacySpUtil.getString("VISITOR_UUID");

        if (!UserSession.isLoggedIn() && clientDefController != null
                && (TextUtils.isEmpty(visitorToken) || TextUtils.isEmpty(visitorUuid))
                && System.currentTimeMillis() - lastFetchViTokenTime > 2900) {
            clientDefController.registerVisitor();
            lastFetchViTokenTime = System.currentTimeMillis();
        }
    }

    /**
     * Follow results from elsewhere update this room only when the followed member is the anchor
     * of the current live result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 event) {
        Resource result = event.getResult();
        if (result == null || result.data == null) {
            return;
        }
        FollowStatusModel followStatusModel = (FollowStatusModel) result.data;
        if (followStatusModel.getMemberUuid() == null) {
            return;
        }
        if (LiveSessionManager.getInstance().getLiveResult() == null || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo() == null
                || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo() == null
                || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid() == null) {
            return;
        }
        String anchorMemberUuid = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid();
        String myFollowUserMemberUuid = followStatusModel.getFollowMemberUuid();
        if (myFollowUserMemberUuid.equals(anchorMemberUuid)) {
            LiveSessionManager.getInstance().setFollowed2(((FollowStatusModel) result.data).getFollowType());
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.changeFollowAnchor(followStatusModel.getFollowType());
            }
        } else {
            return;
        }

    }

    /**
     * Requests from a web page in the room, ignored while isStarted. Type 0 sends a chat message,
     * 1 a gift, 2 ends a gift combo; invalid or logged-out requests answer the page with status -1
     * and logged-out users go to login. Exceptions are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5LiveRoomEvent(final H5LiveRoomEvent event) {
        if (LiveSessionManager.getInstance().isStarted()) {
            return;
        }
        try {
            switch (event.getType()) {
                case 0:
                    if (event.getSendMsgOption() == null || !event.getSendMsgOption().isValidate() || !UserSession.isLoggedIn()) {
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("status", -1);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        event.getJsBridge().callBackToJs("sendLiveRoomMsgCallback", obj);
                        if (!UserSession.isLoggedIn()) {
                            toLogin();
                        }
                        return;
                    }
                    sendIMMessage(event.getSendMsgOption().msg, event.getSendMsgOption().textColor, "web", new ILiveRoomListener.SendMsgCallback() {
                        @Override
                        public void onSuccess() {
                            notifyJs(0,0,null);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            notifyJs(-1,code,desc);
                        }

                        // Success sends status 0; failure adds errCode and msg.
                        public final void notifyJs(int status, int errCode, String msg) {
                            if(event.getJsBridge() == null) {
                                return;
                            }
                            final JSONObject obj = new JSONObject();
                            try {
                                obj.put("status", status);
                                if(status != 0) {
                                    obj.put("errCode", errCode);
                                    obj.put("msg", msg);
                                }

                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            event.getJsBridge().callBackToJs("sendLiveRoomMsgCallback", obj);
                        }
                    });
                    break;
                case 1:
                    if (event.getSendGiftOption() == null ||
                            LiveSessionManager.getInstance().isAnchorSelf() ||
                            !event.getSendGiftOption().isValidate() || !UserSession.isLoggedIn()) {
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("status", -1);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        event.getJsBridge().callBackToJs("sendLiveRoomGiftCallback", obj);
                        if (!UserSession.isLoggedIn()) {
                            toLogin();
                        }
                        return;
                    }
                    // A missing live uuid defaults to the current room's.
                    if (event.getSendGiftOption().liveUuid <= 0) {
                        event.getSendGiftOption().liveUuid = LiveSessionManager.getInstance().getLiveUuid3();
                    }
                    if (event.getSendGiftOption().liveGiftModel != null) {
                        event.getSendGiftOption().liveGiftModel.setBatchUuid(event.getSendGiftOption().batchUuid);
                    }

                    // A count of 0 or less becomes 1; isContinuityGift is true when
                    // isSupportContinuity is 0.
                    int num = event.getSendGiftOption().num <= 0 ? 1 : event.getSendGiftOption().num;
                    boolean isContinuityGift = event.getSendGiftOption().isSupportContinuity == 0;

                    // The page's gift model is copied and given the batch uuid, so the panel sends
                    // its own instance.
                    LiveGiftModel liveStoreGiftModel = event.getSendGiftOption().liveGiftModel.copy();
                    liveStoreGiftModel.setBatchUuid(event.getSendGiftOption().batchUuid);
                    // The reply carries status, live uuid, batch uuid and deduct way from the send
                    // parameters.
                    liveRoomGiftGivingView.sendGiftOutside(liveStoreGiftModel, num, event.getSendGiftOption().liveUuid, event.getSendGiftOption().deductWay, event.getSendGiftOption().batchUuid, event.getSendGiftOption().isSupportContinuity, new GiftSendCallback() {
                        @Override
                        public void onGiftSent(boolean isSuccess, @NonNull SendGiftParam param, @NonNull LiveGiftModel liveGiftModel) {
                            if (event.getJsBridge() == null) {
                                return;
                            }

                            final JSONObject obj = new JSONObject();
                            try {
                                obj.put("status", isSuccess ? 0 : -1);
                                obj.put("liveUuid", param.getLiveUuid());
                                obj.put("batchUuid", param.getBatchUuid());
                                obj.put("deductWay", param.getDeductWay());

                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            event.getJsBridge().callBackToJs("sendLiveRoomGiftCallback", obj);
                        }
                    });
                    // Gifts without continuity support end their batch right away
                    if (isContinuityGift) {
                        liveRoomGiftGivingView.recordBlindBoxResult(event.getSendGiftOption().batchUuid, 1);
                    }
                    break;
                case 2:
                    if (!UserSession.isLoggedIn()) {
                        toLogin();
                        return;
                    }
                    // Combo end records the page's total for the batch.
                    liveRoomGiftGivingView.recordBlindBoxResult(event.getSendContinuityEndOption().batchUuid, event.getSendContinuityEndOption().total);
                    break;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual hit test for the close-link and badge views when taps reach the background; only with
     * layoutMain unscrolled. Hidden views are skipped and the close icon gets 20 px of slack.
     * Example: icon at (900, 300) sized 60 × 60 → taps within x 880–980 and y 280–380 click it.
     */
    public boolean onHandlerBackgroundClick(float x, float y) {
        if (layoutMain.getScrollY() != 0) {
            return false;
        }
        final View[] views = new View[]{ivCloseLinkMic, tvCloseLinkMic, layoutSlaveAnchorName};
        final int[] clickWidth = new int[]{20, 0, 0};
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            final int[] location = new int[2];
            int w;
            int h;
            if (view.isShown()) {
                view.getLocationOnScreen(location);
                w = view.getWidth();
                h = view.getHeight();
            } else {
                w = 0;
                h = 0;
            }
            int extra;
            if (i < clickWidth.length) {
                extra = clickWidth[i];
            } else {
                extra = 0;
            }
            if (w != 0 && h != 0 && x >= location[0] - extra && x <= location[0] + w + extra && y >= location[1] - extra && y <= location[1] + h + extra) {
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Link state changed. Updates the swipe lock, sends one end-of-link local message per link,
     * remembers the state, re-lays out when anchor-type linking changes, shows or hides the badge
     * and link ads, refreshes PK backgrounds and the PK check, and once unlinked runs the push
     * retry and clears the held message.
     */
    @Override
    public void onLinkMicUIChange(boolean isLinking, @Nullable LinkMicMsgCt msg) {
        canScrollNextLiveRoom();

        // An anchor-type link whose uuid equals the last ended link clears mLastUnLinkUuid, so its
        // end message can be sent again.
        if (isLinking && msg != null && msg.getLinkInfo() != null) {
            mLastLinkUuid = msg.getLinkInfo().getLinkUuid();
            if (msg.getLinkInfo().getLinkType() == 1
                    && mLastUnLinkUuid == mLastLinkUuid) {
                mLastUnLinkUuid = 0L;
            }
        }

        // Sent when going from linked to unlinked and not yet sent for this link.
        if (this.mLastUnLinkUuid != this.mLastLinkUuid) {
            if (isLinkingBefore && !isLinking && fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.sendEndLinkLocalMsg();
                mLastUnLinkUuid = mLastLinkUuid;
            }
        }

        isLinkingBefore = isLinking;

        final boolean isAnchorTypeLinking = isLinking && msg != null && msg.getLinkInfo() != null && msg.getLinkMember() != null && msg.getLinkInfo().getLinkType() == 1;

        if (this.isAnchorTypeLinking != isAnchorTypeLinking) {
            this.isAnchorTypeLinking = isAnchorTypeLinking;
            changeLinkMicStatePlayView();
        }

        if (isLinking && msg != null && msg.getLinkInfo() != null && msg.getLinkMember() != null) {
            showLinkMicAnchor(msg.getLinkInfo().getLinkType(), msg.getLinkMember());
            handlerLinkMicFragmentEvent(isLinking, msg);
        } else {
            showLinkMicAnchor(-1, null);
            handlerLinkMicFragmentEvent(false, null);
        }
        changePKLiveBgStyle();
        checkPKException();
        if (!isLinkingBefore) {
            PushOrPullEventHandler.runHandlePushRetry(mPushOrPullEventHandler);
            mPushOrPullEventHandler.setLinkMicMsg(null);
        }

    }

    /**
     * Priority 1 on EventBus. Viewers re-enter after login, with 1 while the VIP screen is up and
     * 2 otherwise. A bitrate chosen while logged out is applied, else the default; the pending
     * value is reset to -1.
     */
    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (liveType == 2 && !TextUtils.isEmpty(memberUuid) && UserSession.isLoggedIn()) {
            if (fragmentVipLiveState != null) {
                clientDefController.enterLive2(memberUuid, 1, true, 1);
            } else {
                clientDefController.enterLive2(memberUuid, 2, true, 1);
            }
        }

        if (LiveSessionManager.getInstance().getPendingRate() != -1) {
            clientDefController.changeBitrate(LiveSessionManager.getInstance().getPendingRate(), true);
        } else {
            MddLiveBitrateBean bean = LiveSessionManager.getInstance().getDefaultBitrate();
            if (bean != null) {
                clientDefController.changeBitrate(bean.getRateType(), true);
            }
        }
        LiveSessionManager.getInstance().setPendingRate(-1);
        loadLiveRoomAbTest();

        if(optionViewUiCase!=null){
            optionViewUiCase.dismissLoginRateTips();
        }
    }

    /**
     * Null is ignored. A PK judged old by isOldPk with liveRetryCount × 1000 ms is dropped from
     * the controller. Otherwise PK backgrounds, the PK group view and the fragment are updated and
     * the PK check runs.
     */
    @Override
    public void onPKChange(@Nullable PKInfo pkInfo) {
        if (pkInfo == null) {
            return;
        }
        if (pkInfo.isOldPk(LiveConfig.liveRetryCount  * 1000)) {
            LivePKController.getInstance().onPKInfoReceived(null);
            return;
        }
        changePKLiveBgStyle();
        showLinkPKChange(isLinkMic(), LiveLinkMicController.getInstance().getActiveLinkMsg());
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.onPKChange(pkInfo);
        }
        checkPKException();

    }

    /**
     * Pauses rotation, reports the close timers and the interstitial ad closure.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }

        toLogCloseLive();
        interstitialAdController.reportAdClosed();


    }

    /**
     * Push congestion: a link-mic tip while linked; at lowest quality a network tip; otherwise a
     * quality tip only when auto setting is off. showTipThrottled rate-limits each.
     */
    @Override
    public void onPushBusy() {
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播连麦，请及时调整网络环境");
            return;
        }

        if (QualityUtils.getInstance().isLowestQuality()) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播，请及时调整网络环境");
            return;
        }

        if (!LiveQualityChecker.getInstance().isAutoSettingEnabled()) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播，请及时调整清晰度");
        }
    }

    /**
     * Drops one quality step: logs, records -1, sets the demote limit, applies the lower quality,
     * toasts the new name (code 0 for network, anything else for device load) and resumes
     * checking.
     */
    @Override
    public void onPushDemote(int code) {
        logPushDemote("live_push_quality_demote", code);

        LiveQualityChecker.getInstance().recordLevelChange(-1);
        LiveQualityChecker.getInstance().setDemoteLimit();
        final Quality lowerQuality = QualityUtils.getInstance().getLowerQuality();
        roomManager.setAnchorVideoQuality(lowerQuality.getQuality());
        ToastUtils.showShortMessage(this, (code == 0 ? "检测到当前网络较差，为了保证流畅直播，将为你调整清晰度至" : "检测到当前设备持续负载过高，为了保证流畅直播，将为您调整清晰度至") + lowerQuality.getName());
        LiveQualityChecker.getInstance().resume();
    }

    /**
     * Frame-rate drop: the same order as onPushBusy, with device-load tips.
     */
    @Override
    public void onPushFpsLow() {
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            LiveQualityChecker.showTipThrottled(this, "检测到当前设备持续负载过高，可能会导致直播卡顿");
            return;
        }

        if (QualityUtils.getInstance().isLowestQuality()) {
            LiveQualityChecker.showTipThrottled(this, "设备当前CPU负载过高，可能会导致直播卡顿");
            return;
        }

        if (!LiveQualityChecker.getInstance().isAutoSettingEnabled()) {
            LiveQualityChecker.showTipThrottled(this, "检测到当前设备持续负载过高，为了保证流畅直播，请及时调整清晰度");
        }

    }

    /**
     * Raises one quality step after logging the current level and upgrade count, then resumes
     * checking.
     */
    @Override
    public void onPushUpgrade() {
        final int quality = QualityUtils.getInstance().getCurrentQuality() != null ? QualityUtils.getInstance().getCurrentQuality().getQuality() : -1;
        final String data = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), quality, LiveQualityChecker.getInstance().getUpgradeCount());
        LogManager.logEventType7(MddApplication.getApp(), "live_page", "live_push_quality_upgrade", data, LogFormatter.emptyLogRecord(), null);
        ToastUtils.showToast(this, "检测到当前设备网络环境良好，将为你提高直播画面质量。", 1);
        final Quality higherQuality = QualityUtils.getInstance().getHigherQuality();
        roomManager.setAnchorVideoQuality(higherQuality.getQuality());
        LiveQualityChecker.getInstance().resume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult");
        // Results go to both permission helpers and to whichever pre-live fragment is marked
        // visible.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionRequester.onActivityPermissionsResult(this, requestCode, permissions, grantResults);
        if (preLiveFragment != null && preLiveFragment.getUserVisibleHint()) {
            preLiveFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (preLiveFragmentLand != null && preLiveFragmentLand.getUserVisibleHint()) {
            preLiveFragmentLand.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DebugLog2.printToConsole(TAG, "onRestart");
        // Keeps the screen on again for a room with a live result and no end screen, then re-syncs
        // the pre-live fragments.
        if (fragmentLiveState == null) {
            if (LiveSessionManager.getInstance().getLiveResult() != null) {
                keepScreenOn(true);
            }
        }
        handlerPreReStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (screenNewRotateUtil != null && !DisplayUtils.isPortrait(context)) {
            screenNewRotateUtil.resume();
        }
        LiveReporter.startTimers();
        isLivePageVisible = true;
        if (fragmentLiveVideo != null) {
            // Restarts watch time and the watch upload task of the live fragment.
            fragmentLiveVideo.watchingLiveStartTime = System.currentTimeMillis();
            fragmentLiveVideo.startUpWatchLiveTask();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragmentLiveVideo != null) {
            // Uploads the watch log and stops its task unless isStarted.
            if (!LiveSessionManager.getInstance().isStarted()) {
                fragmentLiveVideo.handlerUpWatchingLiveLog(false);
                fragmentLiveVideo.clearUpWatchLiveTask();
            }
        }
        isLivePageVisible = false;
    }

    /**
     * 未登录时去登录，横屏时先切回竖屏再延迟执行
     */
    public void toLogin() {
        if (UserSession.isLoggedIn()) {
            return;
        }
        boolean isPortrait = DisplayUtils.isPortrait(context);
        long delayTime;
        // In landscape the orientation is released first and the dialog waits 500 ms.
        if (isPortrait) {
            delayTime = 0;
        } else {
            DisplayUtils.setAutoOrientation(LiveRoomActivity.this);
            delayTime = 500;
        }
        handler.postDelayed(this::onLoginDelayed, delayTime);
    }

    private void onLoginDelayed() {
        LoginRouter.showDefaultLoginDialog(context);
    }

    /**
     * 直播间流程未激活时展示清晰度登录提示
     */
    public void openLiveRateLoginDialog() {
        // Login-rate tips appear only when the room flow is not active and the option UI allows
        // them.
        boolean notLogged = clientDefController == null || !clientDefController.isRoomFlowActive();
        if (notLogged) {
            if (optionViewUiCase != null && optionViewUiCase.canShowLoginRateTips()) {
                optionViewUiCase.showLoginRateTips();
            }
        }
    }

    /**
     * 更多操作View
     */
    public void openMorePanelLiveOption() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showMorePanel();
        }
    }

    /**
     * 多码率选择
     */
    public void openMultiBitrateLiveOptionView() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showMultiBitrateOption();
        }
    }

    /**
     * 多路直播
     */
    public void openMultiLiveOption() {
        if (optionViewUiCase != null) {
            // The option sheet starts right below the video band.
            ViewGroup.MarginLayoutParams layoutParams = calculatePushLayoutParamsForLandscapeStyle();
            int optionTop = layoutParams.height + layoutParams.topMargin;
            optionViewUiCase.showMultiLiveOption(optionTop, multiLiveStreamClickCb);
        }
    }

    /**
     * 分享直播间
     */
    public void openSharePanelLiveOption() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showSharePanel();
        }
    }

    public void pauseScreenRotateUtil() {
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }
    }

    /**
     * =================================以下是对外暴露接口的实现=================================
     */
    public void receiveRefreshLiveStreamInfoImpl() {
        if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.receiveRefreshLiveStreamInfoImpl();
        }
        // The fragment updates first. A single-stream room whose anchor changed, or a multi-stream
        // room no longer listing the current anchor, switches to the current stream without rate
        // limits; the multi case also closes the option list. Then the overlay refreshes, and
        // single-stream rooms refresh the option.
        String changedAnchorUuid = LiveSessionManager.getInstance().getAnchorUuid2();
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled() && LiveSessionManager.getInstance().isAnchorChanged()) {
            switchMultiLive(LiveSessionManager.getInstance().getCurrentStream(), false);
        } else if (LiveSessionManager.getInstance().isMultiStreamEnabled() && !LiveSessionManager.getInstance().containsAnchor(changedAnchorUuid)) {
            switchMultiLive(LiveSessionManager.getInstance().getCurrentStream(), false);
            if (optionViewUiCase != null) {
                optionViewUiCase.closeMultiLiveOption();
            }
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.updateLiveState(DisplayUtils.isPortrait(context), true);
        }
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled()) {
            refreshMultiLiveOption();
        }
    }

    public void refreshMultiLiveOption() {
        if (optionViewUiCase != null) {
            ViewGroup.MarginLayoutParams layoutParams = calculatePushLayoutParamsForLandscapeStyle();
            int optionTop = layoutParams.height + layoutParams.topMargin;
            optionViewUiCase.refreshMultiLiveOption(optionTop);
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void requestCameraSuccess() {
        // Camera granted: broadcasters with a room manager start the preview, type 0 when
        // liveStateFlag is set and 1 otherwise, and load beauty presets.
        boolean isRoomActive = roomManager != null;
        boolean isFollowMode = liveType == 1;
        boolean hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (isRoomActive && isFollowMode && hasCamera) {
            roomManager.startLocalPreview(
                    LiveConfig.isChatEnabled,
                    LiveConfig.liveStateFlag ? 0 : 1,
                    videoView
            );
            getBeautyConfig();
        }
    }

    /**
     * 发送弹幕消息，禁言中则只提示
     */
    public void sendDanmuIMMessage(LiveChatBean bean, ILiveRoomListener.SendMsgCallback callback) {
        if (LiveSessionManager.getInstance().isInLiveRoom()
                && !LiveSessionManager.getInstance().getLiveResult().getLivePermission().canSendMsg()) {
            ToastUtils.showShort(context, "你被禁言中");
            return;
        }
        // Mute is checked only while in a live room.
        LiveReporter.reportDmSend();
        clientDefController.sendChatBean(bean, callback);
    }

    public void sendIMMessage(String message) {
        sendIMMessage(message, null, null, null);
    }

    /**
     * 展示自己进入直播间的动画
     */
    public void sendMineEnterMsg() {
        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            if (fragmentLiveVideo != null) {
                if (clientDefController != null) {
                    fragmentLiveVideo.showMineEnterAnim(clientDefController.createJoinUserMsg());
                }
            }
        }
    }

    public void sendNobleSpeakShout(String content) {
        if (clientDefController != null) {
            clientDefController.sendNobleSpeakShout(content);
        }
    }

    public void serFollowStatus(int status) {
        LiveSessionManager.getInstance().setFollowStatus(status);
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.changeFollowAnchor(status);
        }
    }

    public void setContentTabSuppressesMultiLiveVenue(boolean keepMultiFamilyFloatingHidden) {
        if (multiLiveStreamController != null) {
            multiLiveStreamController.setSuppressed(keepMultiFamilyFloatingHidden);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // Switching to sensor portrait also pauses the rotate util.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            pauseScreenRotateUtil();
        }
    }

    public void showCatonTip(CharSequence cs) {
        // Same text already visible: nothing changes. LinkMovementMethod makes links inside the
        // tip clickable.
        if (tvCatonTip.getVisibility() == View.VISIBLE && tvCatonTip.getText().equals(cs)) {
            return;
        }
        tvCatonTip.setVisibility(View.VISIBLE);
        tvCatonTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvCatonTip.setText(cs);
    }

    /**
     * 展示退出直播间弹窗
     */
    public void showClientExitRoomDialog() {
        // Fast clicks are dropped. Follow-and-exit follows the current live user then exits; the
        // other choice only exits.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        exitLiveRoomDialog = new ExitLiveRoomDialog();
        exitLiveRoomDialog.setListener(new ExitLiveRoomDialog.ExitListener() {
            @Override
            public void onFollowAndExit() {
                String roomUuid = LiveSessionManager.getInstance().getLiveUserUuid();
                toFollowLiver(roomUuid);
                clientSendExitRoom();
            }

            @Override
            public void onNotFollow() {
                clientSendExitRoom();
            }
        });
        exitLiveRoomDialog.show(getSupportFragmentManager());
    }

    /**
     * 展示充值弹窗
     */
    public void showDuibiRechargeDialog() {
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.fetchAndShowGifts();
        }
    }

    public void showFansGroupDialog() {
        if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.showFansGroupDialog();
        }
    }

    /**
     * Already visible: no-op. Landscape with a room dialog: toast. Needs anchor info; then fills
     * and slides in the card.
     */
    public void showFollowLiveUserView() {
        if (followLiveRoomView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isHideFollowView()) {
            ToastUtils.showLong(context, "请关注主播");
            return;
        }
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        if (openLiveResultModel == null || openLiveResultModel.getAnchorInfo() == null
                || openLiveResultModel.getAnchorInfo().getMemberBaseInfo() == null) {
            return;
        }
        LiveAnchorInfoBean liveAnchorInfoBean = openLiveResultModel.getAnchorInfo();
        followLiveRoomView.setFollowInfo(liveAnchorInfoBean.getMemberBaseInfo().getHeadimgurl(), liveAnchorInfoBean.getMemberBaseInfo().getNickName());
        followLiveRoomView.setVisibility(View.VISIBLE);
        followLiveRoomView.slideInFollowLayout();
    }

    /**
     * 展示礼物打赏
     */
    public void showGiftGiving() {
        if (liveRoomGiftGivingView.isShown()) {
            liveRoomGiftGivingView.hide();
        } else {
            liveRoomGiftGivingView.show();
        }
    }

    /**
     * Other-anchor badge, only for the AUDIENCE role and event 1. The member is tagged on the view
     * so the same member is not reloaded; a new one updates name (ellipsized to 6 by char width),
     * avatar with border and position, and a click opens user info at most once per 1000 ms.
     */
    @Override
    public void showLinkMicAnchor(int event, MemberBaseInfo userInfo) {
        if (layoutSlaveAnchorName == null) {
            return;
        }
        boolean shouldShow = userInfo != null && event == 1
                && LiveLinkMicController.getInstance().getLinkMicRole() == LiveLinkMicController.LinkMicRole.AUDIENCE;
        if (!shouldShow) {
            layoutSlaveAnchorName.setVisibility(View.GONE);
            return;
        }
        layoutSlaveAnchorName.setVisibility(View.VISIBLE);
        Object tagData = layoutSlaveAnchorName.getTag(R.id.tag_data);
        if (tagData instanceof MemberBaseInfo) {
            MemberBaseInfo oldUserInfo = (MemberBaseInfo) tagData;
            if (oldUserInfo.getMemberUuid() != null && oldUserInfo.getMemberUuid().equals(userInfo.getMemberUuid())) {
                return;
            }
        }
        layoutSlaveAnchorName.setTag(R.id.tag_data, userInfo);
        tvSlaveAnchorName.setText(StringUtils2.ellipsizeByCharWidth(userInfo.getNickName(), 6));
        ivSlaveAnchorAvatar.setBorderWidth(DisplayUtils.dpToPx(this, 1.0F));
        ivSlaveAnchorAvatar.setBorderColor(Color.parseColor("#FFD676"));
        SvgaImageCache.getInstance().loadImageCircle(this, ivSlaveAnchorAvatar, userInfo.getHeadimgurl());
        updateLinkMicAnchorPosition();
        layoutSlaveAnchorName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!ClickThrottle.isActionAllowed("live_showUserInfo", 1000)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (LiveRoomActivity.this.fragmentLiveVideo != null && LiveRoomActivity.this.fragmentLiveVideo.isAdded()) {
                            LiveRoomActivity.this.fragmentLiveVideo.showUserInfo(userInfo.getMemberUuid(), 1, false, 0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    public void showLiveLoad(boolean flag) {
        DebugLog2.printMessage("showLiveLoad", flag + "");
        if (svgImgLoad == null) {
            return;
        }
        // A true flag returns early when svgImgLoad.o() is true; otherwise the svg_stop_paly tag
        // is set false before loading. A false flag sets the tag true before calling C().
        if (flag) {
            if (svgImgLoad.o()) {
                return;
            }
            svgImgLoad.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaSimple(this, svgImgLoad, "verticalscreen_liveloading.svga");
        } else {
            svgImgLoad.setTag(R.id.svg_stop_paly, true);
            svgImgLoad.C();
        }
    }

    /**
     * 展示开播提示加载view，返回是否展示成功
     *
     * @return true:展示成功/ false失败
     */
    public boolean showLiveLoadingTip() {
        // Returns false when already visible, so callers know whether they showed it.
        if (llLiveLoading.getVisibility() == View.VISIBLE) {
            return false;
        }
        updateLiveLoadingTip(getString(R.string.mdd_loadig));
        llLiveLoading.setVisibility(View.VISIBLE);
        adjustLoadingViewLayout();
        return true;
    }

    /**
     * 展示与指定用户的聊天会话
     *
     * @param model 用户信息
     */
    public void showMemberSession(GetLiveUserInfoModel model) {
        if (model != null && model.getMemberProfile() != null) {
            viewChatTop.setVisibility(View.VISIBLE);
            liveRoomChatView.show(
                    model.getMemberProfile().getUuid(),
                    model.getMemberProfile().getHeadimgurl(),
                    model.getMemberProfile().getNickName()
            );
        }
    }

    public void showNoOnLine(OpenLiveResultModel liveResultModel) {
        showLiveLoad(false);
        hideCoverImgAnim();
        //展示未开播的界面
        if (fragmentLiveState != null) {
            return;
        }
        // Offline screen, added once: pager and cover hidden, landscape released, VIP screen
        // removed and FragmentLiveState added.
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(LiveRoomActivity.this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragmentVipLiveState != null) {
            transaction.remove(fragmentVipLiveState);
            fragmentVipLiveState.clear();
            fragmentVipLiveState = null;
        }
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        fragmentLiveState = FragmentLiveState.create();
        transaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        transaction.commitAllowingStateLoss();
    }


    /**
     * 显示或隐藏聊天区域
     */
    public void showOrHideChatSession() {
        // An open chat is hidden with its top spacer; a closed one runs the chat's onDestroy and
        // onExit around showing the spacer. Unread messages are checked afterwards.
        if (liveRoomChatView.getVisibility() == View.VISIBLE) {
            liveRoomChatView.onHide();
            viewChatTop.setVisibility(View.GONE);
        } else {
            liveRoomChatView.onDestroy();
            viewChatTop.setVisibility(View.VISIBLE);
            liveRoomChatView.onExit();
        }
        clientDefController.checkUnreadMessages();
    }

    /**
     * 观众主动开通会员播放弹层
     */
    public void showVipPayView() {
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }
        if (vipPayUiCase != null) {
            vipPayUiCase.showWithLoginCheck();
        }
    }

    public void switchCamera() {
        // Toggles the flag, switches camera, and mirrors only when the flag is true, using the
        // saved mirror setting.
        LiveConfig.isChatEnabled = !LiveConfig.isChatEnabled;
        BeautyEngine.getInstance(this).switchCamera();

        if (LiveConfig.isChatEnabled) {
            BeautyEngine.getInstance(this).setMirror(LiveConfig.isDanmakuEnabled);
        } else {
            BeautyEngine.getInstance(this).setMirror(false);
        }
    }

    //=========镜像处理=================

    public void switchMirror() {
        // The mirror setting is toggled and saved; onCreate restores it for broadcasters.
        LiveConfig.isDanmakuEnabled = !LiveConfig.isDanmakuEnabled;
        LegacySpUtil.putBoolean(LiveConfig.LIVE_MIRROR_STATUS_KEY, LiveConfig.isDanmakuEnabled);
        BeautyEngine
                .getInstance(this)
                .setMirror(LiveConfig.isDanmakuEnabled);
    }

    /**
     * 多路直播切换
     *
     * @param liveStreamInfoBean 目标直播路视频信息
     * @return true 开始切换   false 切换失败
     */
    public boolean switchMultiLive(LiveStreamInfoBean liveStreamInfoBean, boolean rateLimit) {
        if (liveStreamInfoBean == null || clientDefController == null || multiLiveStreamController == null) {
            return false;
        }
        // Needs stream, controller and overlay. With rateLimit, refused in the first 5000 ms in
        // the room, within 2000 ms of the last switch, or for the anchor already playing. Example:
        // entered 3 s ago → false. On success bitrates and rate permission refresh; screen sharing
        // resumes, else the cover loads and the room re-enters.
        long timeInRoomMillis = Math.abs(System.currentTimeMillis() - clientDefController.getEnterLiveTime());
        // 进入直播间不满5s，防抖不做操作
        if (rateLimit && timeInRoomMillis < 5000L) {
            return false;
        }
        //防抖
        if (rateLimit && !ClickThrottle.isActionAllowed("switchMultiLive", 2_000)) {
            return false;
        }
        // 防止多次切换同一个播放流
        if (rateLimit && TextUtils.equals(LiveSessionManager.getInstance().getAnchorUuid2(), liveStreamInfoBean.getAnchorUuid())) {
            return false;
        }
        LiveReporter.reportCloseLiveStream();
        LiveReporter.updateTimers(false, true);
        boolean updateSucc = clientDefController.updateStreamInfo(liveStreamInfoBean);
        if (!updateSucc) {
            return false;
        }
        LiveSessionManager.getInstance().refreshBitrates();
        LiveSessionManager.getInstance().checkRatePermission();
        if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
            this.shareScreenUiCase.resumeShare();
        } else {
            multiLiveStreamController.applyCoverForActivity(context, this.calculatePushLayoutParamsForLandscapeStyle());
            multiLiveStreamController.loadCover();
            clientDefController.enterRoom2(false);
        }
        return true;
    }

    /**
     * Reports the close once; after the room ended it is skipped.
     */
    public void toLogCloseLive() {
        if (endLiveModel != null) {
            return;
        }
        LiveReporter.reportCloseLive();
        LiveReporter.reportCloseLiveStream();
        LiveReporter.startTimers();
    }


    @Override
    public boolean canTaskToastBreak() {
        return false;
    }

    /**
     * 构建分享信息，然后通过 ShareManager 调起第三方分享
     */
    public void toShareLiveRoom(final int type) {
        // Builds ShareInfo from the live result. Type 3 leaves out subtitle and description. The
        // live's redirect URL wins over the share URL. Result 0 toasts and reports success, and
        // platform type 0 also reports the share task; results 1 and 2 report failure.
        OpenLiveResultModel model = LiveSessionManager.getInstance().getLiveResult();
        if (model == null || model.getShareInfo() == null) {
            ToastUtils.showResString(LiveRoomActivity.this, R.string.share_error_tips);
            return;
        }
        LiveShareInfoBean shareInfoBean = model.getShareInfo();

        // 构建统一分享对象
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setIcon(shareInfoBean.getShareImage());
        shareInfo.setTitle(shareInfoBean.getShareTitle());
        if (type != 3) {
            shareInfo.setSubTitle(shareInfoBean.getShareDesc());
            shareInfo.setDescription(shareInfoBean.getShareDesc());
        }
        shareInfo.setName(shareInfoBean.getShareTitle());
        String shareRedirectUrl = null;
        if (model.getLiveInfo() != null) {
            shareRedirectUrl = model.getLiveInfo().getShareRedirectUrl();
        }
        if (!TextUtils.isEmpty(shareRedirectUrl)) {
            shareInfo.setShareURL(shareRedirectUrl);
        } else {
            shareInfo.setShareURL(shareInfoBean.getShareUrl());
        }
        //分享回调额外携带字段
        shareInfo.setInnerShareContentUuid(String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()));
        shareInfo.setInnerShareContentType(12);

        ShareManager.getInstance().setShareCallback(new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult shareResult) {
                int resultCode = shareResult.getResultCode();
                if (resultCode == 0) {
                    ToastUtils.showShortMessage(LiveRoomActivity.this, "分享成功");
                    LiveReporter.reportShareLive(shareResult, 1);
                    if (shareResult.getSharePlatformType() == 0) {
                        //分享直播间,调用接口上报分享成功事件
                        TaskActionSubParam param = new TaskActionSubParam();
                        param.setLiveUuid(String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()));
                        param.setMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
                        TaskReporter.getInstance().shareLive(param);
                    }
                } else if (resultCode == 1) {
                    LiveReporter.reportShareLive(shareResult, 0);
                } else if (resultCode == 2) {
                    LiveReporter.reportShareLive(shareResult, 0);
                }
            }
        });

        ShareManager.getInstance().shareToPlatformByType(LiveRoomActivity.this, shareInfo, type);
    }

    /**
     * Broadcaster start: pre-live fragments removed by field and tag, countdown shown, and after
     * 2100 ms the live starts. The PK timestamp moves 2100 ms ahead to match that delay.
     */
    public void toStartPushAnim(final OpenLiveResultModel model) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (preLiveFragment != null) {
            ft.remove(preLiveFragment);
        }
        if (preLiveFragmentLand != null) {
            ft.remove(preLiveFragmentLand);
        }
        if (getSupportFragmentManager().findFragmentByTag("PreLiveFragment") != null) {
            ft.remove(getSupportFragmentManager().findFragmentByTag("PreLiveFragment"));
        }
        if (getSupportFragmentManager().findFragmentByTag("preLiveFragmentLand") != null) {
            ft.remove(getSupportFragmentManager().findFragmentByTag("preLiveFragmentLand"));
        }
        ft.commitAllowingStateLoss();
        preLiveFragment = null;
        preLiveFragmentLand = null;

        viewStartNum.show(this);
        if (model != null && model.getPkInfo() != null) {
            model.getPkInfo().setCurrentTimestamp(model.getPkInfo().getCurrentTimestamp() + 2100);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerPreReStart();
                toStartLive(model);

                // 日志上报统计
                LogManager.recordLivePageCountdown("live_page", "live_open_begin_countdown", new EventLogBuilder()
                                .addLabel("liveId", LiveSessionManager.getInstance().getLiveUuid3())
                );

                String eventValue = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid());
                LogManager.logEvent(LiveRoomActivity.this.getApplicationContext(), "-1", "start_live", eventValue, LogFormatter.emptyLogRecord());
            }
        }, 2100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadMsgNumEvent(ResumeEvent event) {
        DebugLog2.printMessage(TAG, "updateUnReadMsgNumEvent");
        // At most once per 2000 ms.
        if (ClickThrottle.isActionAllowed("updateUnReadMsgNumEvent", 2000L)) {
            clientDefController.checkUnreadMessages();
        }
    }

    public void wantToScrollNext() {
        if (null != layoutMain) {
            layoutMain.expand();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ErrorReport event) {
        handleTokenExpireEvent();
    }

    public int changeMessageLayoutCb(ViewGroup.MarginLayoutParams layoutParams, boolean isShowPkInfoLayout, int type) {

        // Returns 0 without the overlay.
        if (multiLiveStreamController != null) {
            return multiLiveStreamController.applyVideoParamsAt(layoutParams, isShowPkInfoLayout, type);
        }
        return 0;
    }

    public void sendIMMessage(String text, String sessionId, String sequenceId, ILiveRoomListener.SendMsgCallback callback) {
        //全局禁言
        if (LiveSessionManager.getInstance().hasLiveResult() && !LiveSessionManager.getInstance().getLiveResult().getLivePermission().canSendMsg()) {
            ToastUtils.showShortMessage(context, "你被禁言中");
            return;
        }

        // Muted users were already stopped with a toast above.
        LiveReporter.reportImSend();
        clientDefController.sendChatText(text, sessionId, sequenceId, callback);
    }

    /**
     * Clears the sort source; sortSource 2.
     */
    public static void startPlay(Context context, String liveId) {
        OtherLiveManager.getInstance().clearSortSource();
        LiveRoomActivity.startPlay(context, liveId, true, null, 2);
    }

    /**
     * Sets the sort list for neighbour rooms.
     */
    public static void startPlay(Context context, String liveId, List<GetOtherLiveModel> list) {
        OtherLiveManager.getInstance().setSortSourceList(list);
        LiveRoomActivity.startPlay(context, liveId, true, null, 2);
    }

    @PermissionFail(requestCode = 100)
    private void requestCameraFailed() {
        // 相机权限被拒绝
        Log.e(TAG, "selectPicFromCameraFailed");
    }

    /**
     * Raw keyboard events are debounced 800 ms. A show replaces pending shows and hides; a hide
     * only replaces pending hides, so a queued show can still run.
     */
    private void initSoftKeyboardListener() {
        SoftKeyboardWatcher.createWithKeyboard(this,
                new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void onKeyboardHidden(int keyboardHeightInPx) {
                        Message message = handler.obtainMessage(292);
                        message.arg1 = keyboardHeightInPx;
                        handler.removeMessages(292);
                        handler.removeMessages(292);
                        handler.sendMessageDelayed(message, 800L);
                    }

                    @Override
                    public void onKeyboardShown(int keyboardHeightInPx) {
                        // Multi-window and narrow screens drop show events here at the source too.
                        if (DeviceProfile.isInMultiWindow(context) || DeviceProfile.getInstance().isNarrowScreen(context)) {
                            return;
                        }
                        Message message = handler.obtainMessage(291);
                        message.arg1 = keyboardHeightInPx;
                        handler.removeMessages(291);
                        handler.removeMessages(292);
                        handler.sendMessageDelayed(message, 800L);
                    }
                }
        );
    }

    private void showLinkAdChange(final boolean isShow, final LinkMicMsgCt linkMicMsg) {
        // 稍后再刷新连麦广告，界面已关闭或直播片段未添加时跳过
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LiveRoomActivity.this.isFinishing() && isFragmentLiveVideoValidate()) {
                    fragmentLiveVideo.showLinkAdChange(isShow, linkMicMsg, getLinkViewTop());
                }
            }
        }, 300L);
    }

    public FragmentLiveRoom getFragmentLiveVideo() {
        return this.fragmentLiveVideo;
    }

    public int getLastScroll() {
        return liveScrollY;
    }

    public LiveScrollView getLayoutMain() {
        return layoutMain;
    }

    public OpenLiveResultModel getLiveRoomModel() {
        return LiveSessionManager.getInstance().getLiveResult();
    }

    public LiveDanmuUiCase getDanmuUiCase() {
        return danmuUiCase;
    }

    public int getLiveType() {
        return liveType;
    }

    public ICommonRoom getRoomManager() {
        return roomManager;
    }

    private boolean isFragmentLiveVideoValidate() {
        return fragmentLiveVideo != null && fragmentLiveVideo.isAdded();
    }

    private boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    private boolean isTagActivity() {
        return BackStackManager.getInstance().getTopActivity() == LiveRoomActivity.this;
    }

    @Override
    public String getLogPageName() {
        return "live_page";
    }

    public boolean isPKing() {
        return LivePKController.getInstance().getPKInfo() != null;
    }

    public boolean isInit() {
        return LiveSessionManager.getInstance().isInitialized();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    public void paySuccessNotify(int payType) {
        loadLiveRoomAbTest();
    }

    public LiveRoomController getClientDefController() {
        return clientDefController;
    }

    /** The screen-cast panel of the push view; null until the push layout is set up. */
    public LiveSharePanel getShareScreenUiCase() {
        return shareScreenUiCase;
    }

    public void hideCatonTip() {
        tvCatonTip.setVisibility(View.GONE);
    }

    public boolean isShowingLiveLoadingTip() {
        return llLiveLoading.getVisibility() == View.VISIBLE;
    }

    public void hideLiveLoadingTip() {
        llLiveLoading.setVisibility(View.GONE);
    }


    /**
     * Per-activity handler for push and pull errors. pushState tracks the link-mic error dialog:
     * -1 none, 0 push error, 1 link error, 2 both. dialogs holds every open dialog for
     * dismissAllDialogs.
     */
    public class PushOrPullEventHandler {

        public final String tag = "PushOrPullEventHandler";
        /** The room this handler belongs to, read by the link-mic click listener and callback. */
        public final LiveRoomActivity liveRoomActivity = LiveRoomActivity.this;

        public final int stateNone = 0;
        public final int stateLinking = 1;
        public final int stateRestart = 2;
        public int pushState = -1;

        public LinkMicMsgCt linkMicMsg;
        public long lastToastTime;

        public List<CommonDialog> dialogs = new ArrayList<>();
        public boolean dialogShowing;
        /**
         * True while the reopen-live dialog is up, so handlePushRetry does not stack another.
         */
        public boolean liveStopPending;

        public CommonDialog linkMicDialog;

        /**
         * 检查是否连麦中
         *
         * @return true:是 false:否
         */
        public final boolean isLinking() {
            boolean linking;

            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            if (linking && linkMicMsg != null && linkMicMsg.getLinkInfo() != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 网络问题
         */
        public void onNetworkStatus(int errCode) {
            // Ignored when finishing, without a room, or when started.
            if (isInvalidState()) {
                showLiveLoad(false);
                return;
            }

            boolean linking;
            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            // Fatal codes: link error dialog while linking, otherwise one error dialog whose
            // cancel exits and confirm re-enters the room. Confirm shows only with a live result.
            if (LiveStatusCodes.isFatalError(errCode)) {
                if (linking) {
                    showLinkMicErrorDialog(stateLinking);
                } else {
                    if (!dialogShowing) {
                        CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogShowing = false;
                                dialogs.remove(dialog);
                            }
                        });
                        dialogShowing = true;
                        dialogs.add(dialog);
                        dialog.show();
                        dialog.setMessageText("\u76f4\u64ad\u51fa\u4e86\u70b9\u5c0f\u72b6\u51b5\uff0c\u8bf7\u4fdd\u6301\u826f\u597d\u7684\u7f51\u7edc\u540e\u91cd\u8bd5");
                        dialog.setCancelText("\u9000\u51fa\u76f4\u64ad\u95f4");
                        dialog.setConfirmText("\u91cd\u8bd5");
                        dialog.setConfirmButtonVisible(LiveSessionManager.getInstance().getLiveResult() != null);
                        dialog.setNo(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitLiveRoom();
                                dialog.dismiss();
                            }
                        });
                        dialog.setOK(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                LiveRoomActivity.this.clientDefController.enterRoom2(true);
                            }
                        });
                    }

                }
            } else if (LiveStatusCodes.isPoorNetwork(errCode)) {
                // Poor network: toast unless the loading tip is visible; the loader shows for the
                // AUDIENCE role.
                if (LiveStatusCodes.shouldWarnPoorNetwork(errCode)) {
                    if (!isShowingLiveLoadingTip()) {
                        ToastUtils.showShortMessage(LiveRoomActivity.this, "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u5207\u6362\u5230\u66f4\u6d41\u7545\u7684\u7f51\u7edc");
                    }
                }
                if (LiveLinkMicController.getInstance().getLinkMicRole() == LiveLinkMicController.LinkMicRole.AUDIENCE) {
                    showLiveLoad(true);
                }
            } else if (LiveStatusCodes.isNetworkRecovered(errCode)) {
                showLiveLoad(false);
            }
        }

        /**
         * 严重网络警告
         */
        public void onNetworkWarning(int errCode, boolean checkValid) {

            if (isInvalidState()) {
                showLiveLoad(false);
                return;
            }

            boolean linking;
            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            // Broken stream or checkValid: link dialog while linking, else the reopen dialog for
            // the broadcaster.
            if (LiveStatusCodes.isStreamBroken(errCode) || checkValid) {
                if (linking) {
                    showLinkMicErrorDialog(stateNone);
                } else if (LiveSessionManager.getInstance().isAnchorSelf()) {
                    if (!dialogShowing) {
                        showReopenLiveDialog();
                    }
                }
            } else if (LiveStatusCodes.isNetworkWarning(errCode)) {
                // Toast at most once per 3000 ms.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    ToastUtils.showShortMessage(LiveRoomActivity.this, "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u5207\u6362\u5230\u66f4\u6d41\u7545\u7684\u7f51\u7edc");
                    lastToastTime = System.currentTimeMillis();
                }
            }
        }

        /**
         * 显示重新开播dialog
         */
        public final void showReopenLiveDialog() {
            // Cancel closes the live; confirm closes it and, in onBound, starts broadcaster mode
            // again.
            CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                    liveStopPending = false;
                    dialogs.remove(dialog);
                }
            });
            dialogs.add(dialog);
            dialog.show();
            dialogShowing = true;
            liveStopPending = true;
            dialog.setMessageText("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u76f4\u64ad\u65ad\u5f00\uff0c\u662f\u5426\u91cd\u65b0\u5f00\u64ad?");
            dialog.setCancelText("\u9000\u51fa\u76f4\u64ad");
            dialog.setConfirmText("\u91cd\u65b0\u5f00\u64ad");
            dialog.setNo(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
                    if (result != null && result.getLiveInfo() != null) {
                        LiveRoomActivity.this.pusherController.closeLive(result.getLiveInfo().getLiveUuid(), null);
                    }

                }
            });
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
                    if (result != null && result.getLiveInfo() != null) {
                        LiveRoomActivity.this.pusherController.closeLive(result.getLiveInfo().getLiveUuid(),
                                new BindingNode<CloseLiveModel>() {
                                    @Override
                                    public void bindContent(Resource<CloseLiveModel> resource) {}
                                    @Override
                                    public void enableContent(Resource<CloseLiveModel> resource) {}
                                    @Override
                                    public void onBound() {
                                        super.onBound();
                                        LiveRoomActivity.startPush(LiveRoomActivity.this.context, UserSession.getUuid());
                                    }
                                });
                    }

                }
            });
        }

        /**
         * 检测直播间状态是否无效
         *
         * @return true 无效 false 有效
         */
        public boolean isInvalidState() {

            // Invalid when finishing, without a live result, or when started.
            return isFinishing() || LiveSessionManager.getInstance().getLiveResult() == null ||
                    LiveSessionManager.getInstance().isStarted();

        }

        /**
         * Dismisses and removes each dialog; errors are printed.
         */
        public void dismissAllDialogs() {
            try {
                Iterator<CommonDialog> iterator = dialogs.iterator();

                while (iterator.hasNext()) {
                    CommonDialog dialog = iterator.next();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 重试推流(主播重新开播)
         */
        public final void handlePushRetry() {

            // pushState is read first: a retry only for 0 or 2, by a broadcaster without a pending
            // stop.
            boolean handlePush;
            handlePush = pushState == stateNone || pushState == stateRestart;

            if (linkMicDialog != null) {
                linkMicDialog.dismiss();
            }

            if (handlePush) {
                if (LiveSessionManager.getInstance().isAnchorSelf() && !liveStopPending) {
                    showReopenLiveDialog();
                }
            }

        }

        /**
         * 显示连麦错误恢复dialog
         */
        public final void showLinkMicErrorDialog(int type) {

            // Same type: ignored. A dialog already open for another type: marked 2 (both) without
            // a new dialog. Example: 0 then 1 → 2. Dismiss resets it to -1.
            if (pushState == type) {
                return;
            }

            if (pushState >= 0) {
                pushState = stateRestart;
                return;
            }

            pushState = type;

            CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
            linkMicDialog = dialog;
            dialogs.add(dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pushState = -1;
                    dialogShowing = false;
                    dialogs.remove(dialog);
                }
            });
            dialog.show();
            dialogShowing = true;
            dialog.setMessageText("\u8fde\u9ea6\u51fa\u4e86\u70b9\u5c0f\u72b6\u51b5\uff0c\u8bf7\u95ee\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u7ee7\u7eed\u8fde\u9ea6\uff1f");
            dialog.setCancelText("\u9000\u51fa\u8fde\u9ea6");
            dialog.setConfirmText("\u7ee7\u7eed\u8fde\u9ea6");
            dialog.setNo(new LinkMicClickListener(this, dialog));
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    if (!isLinking()) {
                        return;
                    }

                    // Confirm: states 1 and 2 fetch fresh link info; state 0 retries push.
                    if (pushState == stateLinking || pushState == stateRestart) {
                        retryLinkMic(pushState);
                    } else {
                        retryPushOrPull(pushState, false);
                    }

                }
            });

        }

        /**
         * 连麦异常-重试连麦
         *
         * @param type 单推流异常:0 拉流异常:1,2
         */
        public final void retryLinkMic(int type) {

            if (!isLinking()) {
                return;
            }

            // bindContent toasts and retries with the old address; enableContent replaces the pull
            // stream and retries with the new one.
            LiveLinkMicController.getInstance().getLiveLinkInfo4Linker(linkMicMsg.getLinkInfo().getLinkUuid(), new BindingNode<LinkMicMsgCt>() {
                @Override
                public void bindContent(Resource<LinkMicMsgCt> resource) {
                    ToastUtils.showShortMessage(LiveRoomActivity.this, resource != null && resource.message != null ? resource.message : "\u91cd\u8bd5\u5931\u8d25");
                    retryPushOrPull(type, false);
                }

                @Override
                public void enableContent(Resource<LinkMicMsgCt> resource) {
                    if (linkMicMsg != null && resource != null && resource.data != null && resource.data.getPullStream() != null) {
                        if (linkMicMsg.getPullStream() != null) {
                            LogHelper.logDebug(tag, "\u65e7\u62c9\u6d41\u5730\u5740\uff1a" + linkMicMsg.getPullStream().getPullRtmpUrl());
                        }
                        LogHelper.logDebug(tag, "\u65b0\u62c9\u6d41\u5730\u5740\uff1a" + resource.data.getPullStream().getPullRtmpUrl());
                        linkMicMsg.setPullStream(resource.data.getPullStream());
                    }

                    retryPushOrPull(type, true);

                }

            });

        }

        /**
         * 连麦异常-重试推拉流
         *
         * @param type           0----单推流
         *                       1----拉流
         *                       2----推流和拉流
         * @param reGetPullAddr true:重获取拉流地址　false:不用重获取
         */
        public final void retryPushOrPull(int type, boolean reGetPullAddr) {

            if (!isLinking()) {
                return;
            }

            // Type 0 retries push, 1 pull, 2 both. Anchors restart push or the remote view; the
            // audience recovers the join with flags for push or pull.
            boolean anchorSelf = LiveSessionManager.getInstance().isAnchorSelf();
            boolean pushOrReJoin = type == 0 || type == 2;
            boolean hier = type == 1 || type == 2;

            if (pushOrReJoin) {

                if (anchorSelf) {//主播自己推流失败

                    LogHelper.logDebug(tag, "\u4e3b\u64ad\u81ea\u5df1\u63a8\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5");
                    pusherController.startPush();
                } else {//观众连麦推流失败

                    LogHelper.logDebug(tag, "\u89c2\u4f17\u8fde\u9ea6\u65f6\u63a8\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5");

                    LiveRoomActivity.this.roomManager
                            .reconveryJoinAnchor(linkMicMsg.getPushStream().getPushUrl(),
                                    linkMicMsg.getPullStream().getPullRtmpUrl(),
                                    false, true, null);

                }
            }

            if (hier) {//高清流

                if (anchorSelf) {

                    LogHelper.logDebug(tag, "\u4e3b\u64ad\u62c9\u9ad8\u901f\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5  \u662f\u5426\u91cd\u83b7\u53d6\u62c9\u6d41\u5730\u5740\uff1a" + reGetPullAddr);

                    LiveQualityChecker.getInstance();
                    LiveQualityChecker.applyQualityToRoom(LiveRoomActivity.this.roomManager);

                    LiveRoomActivity.this.roomManager
                            .startRemoteView(linkMicMsg.getPullStream().getPullRtmpUrl(), videoViewSmaller);

                } else {

                    LogHelper.logDebug(tag, "\u89c2\u4f17\u62c9\u9ad8\u901f\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5  \u662f\u5426\u91cd\u83b7\u53d6\u62c9\u6d41\u5730\u5740\uff1a" + reGetPullAddr);

                    LiveRoomActivity.this.roomManager.reconveryJoinAnchor(linkMicMsg.getPushStream().getPushUrl(),
                            linkMicMsg.getPullStream().getPullRtmpUrl(), true, false, null);
                }

            }

        }

        public void setLinkMicMsg(LinkMicMsgCt linkMicMsg) {
            this.linkMicMsg = linkMicMsg;
        }

        /**
         * Static accessors.
         */
        public static int getPushState(PushOrPullEventHandler handler) {
            return handler.pushState;
        }

        public static void setPushState(PushOrPullEventHandler handler, int pushState) {
            handler.pushState = pushState;
        }

        public static boolean isLinkingWithInfo(PushOrPullEventHandler handler) {
            return handler.isLinking();
        }

        public static LinkMicMsgCt getLinkMicMsg(PushOrPullEventHandler handler) {
            return handler.linkMicMsg;
        }

        public static void runHandlePushRetry(PushOrPullEventHandler handler) {
            handler.handlePushRetry();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOtherLiveEvent(SettingsEvent event) {
        refreshOtherLiveCoverData();
    }

    public void setCurrentItem(int index) {
        viewpager.setCurrentItem(index, false);
    }

    public void sendClickLike(int count) {
        clientDefController.sendHeartMessage(count);
    }

    public void updateLiveLoadingTip(String tips) {
        tvLiveLoadingTip.setText(tips);
    }

    public void sendFollowAnchorMsg() {
        clientDefController.sendFollowAnchorMessage();
    }

    public void sendJoinRoomMessage() {
        clientDefController.sendJoinRoomMessage();
    }

    public void sendLiveNotice(boolean show, String msg) {
        pusherController.sendNotice(show, msg);
    }

    public void toFollowLiver(String anchorUuid) {
        clientDefController.followMember(anchorUuid);
    }
}
