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
import com.veldato.maiduidui.view.NoScrollViewPager;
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

/**
 * Hosts a live room either as a viewer (pull) or as an anchor (push), chosen by liveType, and
 * receives link-mic and push-state callbacks.
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {
    /**
     * The viewer mode value; it must stay different from LIVE_PUSHER so that liveType can tell the
     * two modes apart.
     */
    public static final int LIVE_PLAYER = 2;
    public static final int LIVE_PUSHER = 1;
    public static final String LIVE_TYPE = "LIVE_TYPE";
    /**
     * This request code must differ from any other request code used by this activity, or results
     * for different requests cannot be told apart.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;

    public static final String UUID = "UUID";
    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    /**
     * Static counters are shared by every instance and outlive any single activity, so their
     * values span all rooms opened in the process.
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
     * Defaults to the viewer mode; it stays LIVE_PLAYER unless it is assigned LIVE_PUSHER.
     */
    private int liveType = LIVE_PLAYER;
    //记录初始进入时间
    private long enterLiveRoomTime;
    //登录成功的会员UUID
    private String memberUuid = null;
    public boolean isAnchorTypeLinking;
    public boolean isLinkingBefore;
    public boolean isHandlingPKException;
    public boolean isLivePageVisible = false;
    private boolean isNavigationBarShow;

    private LiveScrollView layoutMain;
    private View layoutPreLiveCover;
    private View layoutNextLiveCover;
    /**
     * Public and starts at 0, the unscrolled position.
     */
    public int liveScrollY = 0;
    private int positionOffsetPixels = 0;
    private ViewStub vsShareScreenPanel;
    private LiveSharePanel shareScreenUiCase;
    /**
     * Built during construction with this, before any lifecycle callback has run, so its
     * constructor sees an activity with no views or window yet.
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
     * These final fields have no initializer, so every constructor must assign each of them
     * exactly once or the class will not compile.
     */
    private final int KEY_BOARD_SHOW_EVENT;
    private final int KEY_BOARD_HIDE_EVENT;
    private final int LOAD_SCREEN_STATE;
    private final int REFRESH_MULTI_LIVE;
    //判断是否是第一次进入直播间
    private boolean isFirstJoinRoom;
    private SVGAImageView svgImgLoad;
    private boolean isHideCoverImg;
    private LiveRoomOptionViewUiCase optionViewUiCase;
    /**
     * Final without an initializer, so it must be set in every constructor.
     */
    private final AbTestLoadCallback abTestVideoAbLoadCallBack;

    private DelayedQueue.ItemListener onToastQueueCallback;

    private boolean isLastPortrait;
    private long lastFetchViTokenTime;
    private boolean isTokenExpireHandled;

    private SoftKeyboardWatcher.OnSoftKeyBoardChangeListener keyBoardChangeListener;
    private android.os.Handler handler;
    private boolean isExitMainRoom;
    private LiveDanmuUiCase danmuUiCase;
    private long configChangeTime;
    private ExitLiveRoomDialog exitLiveRoomDialog;
    private FragmentVipLiveState fragmentVipLiveState;
    private Object endLiveModel;
    private FollowLiveRoomView followLiveRoomView;
    private View frameLayoutPush;
    private VipPayController vipPayUiCase;
    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    private ICommonRoom roomManager;
    private BaseFragment fragmentLiveState;
    private NoScrollViewPager viewpager;

    private CommontFragmentPagerAdapter adapter;

    /**
     * Starts empty and non-null, so it can be filled without a null check.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentLiveNotice fragmentLiveInfo;
    private FragmentNewLiveEmpty fragmentLiveEmpty;

    /**
     * Static, so a value set by one instance is visible to any later or concurrent
     * LiveRoomActivity until it is reset.
     */
    public static boolean isClickFullEvent = false;
    private FragmentLiveRoom fragmentLiveVideo;

    private ImageView imgDefLiveCover;
    private LinearLayout llLiveLoading;
    private TextView tvLiveLoadingTip;
    private LiveRoomController clientDefController;
    private TXCloudVideoView videoView;
    private LivePushController pusherController;
    public long mLastUnLinkUuid;
    public long mLastLinkUuid;

    public PortraitLiveOverlay multiLiveStreamController;
    private TextView tvCatonTip;

    private LiveRoomController.LiveRoomCallback liveClientCallBack;

    private LivePushController.CloseLiveCallback liveRoomCallBack;
    private LiveRoomController.LiveClientListener imReceiveListener;
    private LiveRoomGiftGivingView.GiftPanelListener giftActionListener;

    //用来发送进入房间消息的
    private Runnable sendJoinRoomRun;
    private int num;
    private int count;
    /*礼物动画队列*/
    private LiveRoomGiftGivingView liveRoomGiftGivingView;

    private LiveScrollView.LiveScrollListener liveScrollListener;
    /**
     * Final without an initializer, so it must be set in every constructor.
     */
    private final ItemLongClickListener multiLiveStreamClickCb;
    private View layoutLiveNetError;
    private LiveRoomChatView liveRoomChatView;
    private View proLiveContent;
    private StartLiveNumView viewStartNum;
    private PushOrPullEventHandler mPushOrPullEventHandler;

}
