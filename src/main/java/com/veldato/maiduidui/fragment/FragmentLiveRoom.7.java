package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LivePKPresenter;
import app.live.LiveRoomOverlayManager;
import app.live.LiveUserPresenter;
import app.live.TopNoticeBar;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePlayBgmView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LiveClearScreenGuideView;
import com.veldato.maiduidui.view.live.LivePKGroupView;
import com.veldato.maiduidui.view.live.PKUserGroupView;
import com.veldato.maiduidui.viewmodel.LiveStatusViewModel;
import com.veldato.maiduidui.viewmodel.TopNoticeViewModel;

import common.DebugLog;
import app.common.HeartController;
import app.common.IMMessageManager;
import app.common.LiveSessionManager;
import app.common.LiveUtils;
import app.common.OtherLiveManager;
import app.live.stats.LiveReporter;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Portrait and landscape overlay of the live room: chat, gifts, PK, notices, likes and the bottom
 * send bar. initView wires views, listeners and controllers in a single pass.
 */
public class FragmentLiveRoom extends BaseFragment {

    // =========== 1. UI 组件与视图 (View & Layout) ===========

    private View rootLayout;
    public View layoutChat;
    private View layoutBottom;
    private View viewHorizontalSend; // 横屏时发送消息区域
    public View layoutMultiLive;
    public View layoutLiveMore;
    public View layoutChatMsg;
    private View viewPagerEndBg;
    private View viewPagerTopBg;
    private View nameLayout;
    private View layoutTopNoble;
    private View layoutRoomHead; // 顶部直播间信息区
    public View layoutTopFans;
    private View layoutLiveTopParent;
    public LinearLayout layoutSend; // 竖屏时发送消息区
    public LinearLayout layoutSendHorizontal; // 横屏时发送消息区
    private LinearLayout layoutLiveTop;

    private EditText editFocusable;
    private ImageView imgExit;
    public ImageView imgToFull;           // 全屏按钮（切换横竖屏）
    public ImageView imgToMusic;          // 音乐按钮
    public ImageView imgToPK;             // PK按钮
    public ImageView imgGift;             // 礼物选择按钮（打开礼物面板）
    public ImageView imgChatSession;      // 私信入口按钮
    public ImageView imgShare;            // 分享按钮
    public ImageView imgTopFollow;        // 顶部主播信息区的关注按钮
    public ImageView ivShareScreen;       // 屏幕分享
    public ImageView ivShareScreenMenu;   // 屏幕分享菜单
    private ImageView imgRoomLogo;

    public TextView tvSwitchLiveTitle;    // 切换直播标题
    public TextView textResolution;       // 清晰度显示
    private TextView textRoomHotValue;    // 房间人气
    private TextView textRoomName;        // 房间名称
    public TextView textTopFansName;      // 顶部粉丝名称
    private ImageView imgNobleEnterBg;
    private TextView textNobleNum;
    public TextView textChatNewMsgNum;    // 聊天消息新消息数角标
    public TextView textMoreNewMsgNum;    // 更多消息新消息数角标
    public TextView textNewMessage;

    public FrameLayout fl_layout_send;
    private FansGroupJoinEntranceView fansGroupView; // 粉丝团入口视图
    private LiveBottomMsgView liveBottomMsgView;
    private LivePKGroupView livePKGroupView;
    private LivePlayBgmView livePlayBgmView; // 背景音乐播放器UI

    private RelativeLayout heardParentLayout;
    private TCHeartLayout tcHeartLayout; // 飘心动画容器

    public GiftNewGroupView layoutGift; // 礼物面板容器
    public RecyclerView clientList;      // 观众列表
    public RecyclerView messageRecycleView; // 聊天消息列表

    // =========== 2. 核心控制器与管理器 (Controllers & Managers) ===========

    public AudioManager am; // 系统音频管理
    private LiveUserPresenter controller; // 用户个人信息控制器
    public LiveRoomMessageAdapter messageAdapter; // 消息列表适配器

    // 核心管理器
    public LiveRoomOverlayManager liveRoomController;
    public LivePKPresenter livePKViewController;       // PK控制器
    public LiveRoomAdManager liveRoomAdViewController; // 广告控制器
    public TopNoticeBar topNoticeController;        // 顶部公告控制器
    public TopNoticeViewModel topNoticeViewModel;        // 顶部公告ViewModel
    private HeartController heartShowController;           // 飘心控制器
    private IMMessageManager liveMsgShowController;             // 消息显示控制器
    public LiveDanmuController liveDanmuAnimController;


    public LiveLandscapeNoticeController liveLandscapeNoticeController;

    public List<LiveChatBean> reportMsgList;

    // ==================== 状态变量 ====================
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    private LiveClearScreenGuideView clearScreenGuideView = null;

    private final Handler handler;

    // 常量
    private final String TAG = FragmentLiveRoom.class.getSimpleName();

    // 观看时长上报间隔（毫秒）
    private int upLiveWatchLiveWaitTime;

    private IMMessageManager.IMMessageListener imShowListener;

    private LiveUserPresenter.LiveUserListener pageListener;

    private LivePKPresenter.PKViewChangeListener pkViewChangeListener;

    private LiveRoomAdManager.AdLayoutListener changeAdLayoutListener;

    private LiveDanmuController.StateListener testBottomListener;

    private LiveDanmuController.OpenWebListener liveDanmuAnimCallBack;

    /**
     * Must run on a fragment hosted by LiveRoomActivity: getActivity() is cast to it and to
     * BaseActivity throughout, so any other host throws ClassCastException. It also assumes every
     * looked-up id exists in the inflated layout, since most views are used without null checks.
     */
    public void initView(View view) {
        // The stored value is in seconds and is converted to milliseconds. A missing or unparsable
        // value falls back to 10, giving 10000 ms; a stored "3" gives 3000 ms.
        upLiveWatchLiveWaitTime = NumberUtils.parseIntWithFallback(LegacySpUtil.getString("WATCH_LIVE_DURATION_UPLOAD_TIME"), 10) * 1000;
        // Raises the interval to LiveUtils.MIN_WATCH_DURATION_UPLOAD_TIME, so a small or negative
        // stored value can't produce a shorter upload interval.
        if (upLiveWatchLiveWaitTime < LiveUtils.MIN_WATCH_DURATION_UPLOAD_TIME) {
            upLiveWatchLiveWaitTime = LiveUtils.MIN_WATCH_DURATION_UPLOAD_TIME;
        }
        controller = new LiveUserPresenter((BaseActivity) getActivity());
        controller.onCreate(null);
        controller.setListener(pageListener);
        viewHorizontalSend = view.findViewById(R.id.view_horizontal_send);
        layoutTopNoble = view.findViewById(R.id.layout_top_noble);
        nameLayout = view.findViewById(R.id.name_layout);
        textTopFansName = view.findViewById(R.id.text_top_fans_name);
        layoutTopFans = view.findViewById(R.id.layout_top_fans);
        layoutTopFans.setOnClickListener(this);
        tcHeartLayout = view.findViewById(R.id.heart_layout);
        heardParentLayout = view.findViewById(R.id.heardParentLayout);
        rootLayout = view.findViewById(R.id.rootLayout);
        imgExit = view.findViewById(R.id.img_exit);
        fansGroupView = view.findViewById(R.id.fans_group_view);
        imgRoomLogo = view.findViewById(R.id.img_room_logo);
        textRoomHotValue = view.findViewById(R.id.text_room_hot_value);
        textRoomName = view.findViewById(R.id.text_room_name);
        editFocusable = view.findViewById(R.id.edit_focusable);
        textChatNewMsgNum = view.findViewById(R.id.text_chat_new_msg_num);
        textMoreNewMsgNum = view.findViewById(R.id.text_more_new_msg_num);
        layoutChat = view.findViewById(R.id.layout_chat);
        layoutLiveMore = view.findViewById(R.id.layout_live_more);
        layoutMultiLive = view.findViewById(R.id.layout_multi_live);
        tvSwitchLiveTitle = view.findViewById(R.id.tv_switch_live_title);
        layoutGift = (GiftNewGroupView) view.findViewById(R.id.layoutGift);
        layoutChatMsg = view.findViewById(R.id.layout_chat_msg);
        imgNobleEnterBg = (ImageView) view.findViewById(R.id.img_noble_enter_bg);
        textNobleNum = view.findViewById(R.id.text_noble_num);

        // 礼物组件：绑定动画容器
        layoutGift.setImgFullGift((SVGAImageView) view.findViewById(R.id.img_full_gift));
        clientList = (RecyclerView) view.findViewById(R.id.clientList);
        layoutLiveTop = view.findViewById(R.id.layout_live_top);
        layoutLiveTopParent = view.findViewById(R.id.layout_live_top_parent);
        layoutBottom = view.findViewById(R.id.layout_bottom);

        messageRecycleView = (RecyclerView) view.findViewById(R.id.messageRecycleView);
        messageRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 置为无边缘发光
        clientList.setVisibility(View.GONE);

        livePKGroupView = (LivePKGroupView) view.findViewById(R.id.pk_group_view);
        viewPagerEndBg = view.findViewById(R.id.view_pager_end_bg);
        viewPagerTopBg = view.findViewById(R.id.view_pager_top_bg);
        layoutRoomHead = view.findViewById(R.id.layoutRoomHead);
        layoutRoomHead.setOnClickListener(this);
        imgGift = (ImageView) view.findViewById(R.id.img_gift_select);
        imgTopFollow = (ImageView) view.findViewById(R.id.img_top_follow_liver);
        textNewMessage = (TextView) view.findViewById(R.id.text_new_message);

        layoutSend = (LinearLayout) view.findViewById(R.id.layout_send);
        layoutSendHorizontal = view.findViewById(R.id.layout_send_horizontal);
        textResolution = (TextView) view.findViewById(R.id.text_resolution);
        imgShare = (ImageView) view.findViewById(R.id.img_share);
        imgChatSession = (ImageView) view.findViewById(R.id.img_chat);
        imgToFull = (ImageView) view.findViewById(R.id.img_to_full);
        ivShareScreen = view.findViewById(R.id.ivShareScreen);
        ivShareScreenMenu = view.findViewById(R.id.ivShareScreenMenu);
        imgToMusic = (ImageView) view.findViewById(R.id.img_to_music);
        imgToPK = (ImageView) view.findViewById(R.id.img_to_pk);
        livePlayBgmView = (LivePlayBgmView) view.findViewById(R.id.live_play_bgm_view);
        liveBottomMsgView = (LiveBottomMsgView) view.findViewById(R.id.live_top_msg_view);
        fl_layout_send = (FrameLayout) view.findViewById(R.id.fl_layout_send);

        imgShare.setOnClickListener(this);
        imgTopFollow.setClickable(true);
        imgTopFollow.setOnClickListener(this);
        imgToFull.setOnClickListener(this);
        ivShareScreen.setOnClickListener(this);
        ivShareScreenMenu.setOnClickListener(this);
        textResolution.setOnClickListener(this);
        imgChatSession.setOnClickListener(this);
        layoutSend.setOnClickListener(this);
        textNewMessage.setOnClickListener(this);
        layoutLiveMore.setOnClickListener(this);
        layoutMultiLive.setOnClickListener(this);
        imgToMusic.setOnClickListener(this);
        imgToPK.setOnClickListener(this);
        imgExit.setOnClickListener(this);
        imgNobleEnterBg.setOnClickListener(this);

        // The click is tracked on every exit path, including the early return for an inactive live
        // session. When gifting is forbidden, only a toast is shown and the panel stays closed.
        imgGift.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!LiveSessionManager.getInstance().isLiveActive()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (LiveSessionManager.getInstance().isSendGiftForbidden()) {
                    toastShort(requireActivity(), "主播未开启送礼");
                } else {
                    LiveReporter.reportGiftListOpen();
                    ((LiveRoomActivity) tagActivity).showGiftGiving();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Returns false so the touch is not consumed and the root click listener below still
        // fires. DOWN stores screen (raw) coordinates, while UP stores coordinates local to
        // rootLayout; only the UP pair is passed to onHandlerBackgroundClick.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downClickX = motionEvent.getRawX();
                        downClickY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        lastClickX = motionEvent.getX();
                        lastClickY = motionEvent.getY();
                        break;
                }
                return false;
            }
        });

        // danmuRootClick runs on every root click, even when the live session is inactive. A like
        // is sent only if the activity does not handle the background click at the recorded point
        // and getLastScroll() returns 0.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                danmuRootClick();  // 点击根布局，触发弹幕区域的相关处理
                if (!LiveSessionManager.getInstance().isLiveActive()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!((LiveRoomActivity) getActivity()).onHandlerBackgroundClick(lastClickX, lastClickY)
                        && ((LiveRoomActivity) getActivity()).getLastScroll() == 0) {
                    callToClickLike();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Defaults to true, so the guide appears until it is dismissed once. onDismiss writes
        // false, which stops it on later entries.
        boolean showClearGuide = LegacySpUtil.getBooleanOrDefault("CLEAR_LIVE_SCREEN_GUIDE", true);
        // clearScreenGuideView is a field that outlives a single initView call. Detaching the old
        // instance first keeps a second guide from being stacked in rootLayout.
        if (clearScreenGuideView != null && clearScreenGuideView.getParent() != null) {
            // 已有引导实例且仍挂在父容器，先将其从父容器中移除，避免重复添加
            ((ViewGroup) clearScreenGuideView.getParent()).removeView(clearScreenGuideView);
        }

        if (showClearGuide) {
            // 新建引导视图并设置布局参数，铺满父容器
            clearScreenGuideView = new LiveClearScreenGuideView.Builder(getActivity())
                    .setText2("左右滑动可清屏哦！")
                    .setShowExtraImage(enableFullButton())
                    .setHideGuideImages(true)
                    .setDelay(0L)
                    .setDuration(3000L)
                    .setListener(new LiveClearScreenGuideView.GuideListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onDismiss() {
                            LegacySpUtil.putBoolean("CLEAR_LIVE_SCREEN_GUIDE", false);
                        }
                    })
                    .build();
            clearScreenGuideView.setId(R.id.liveClearScreenGuideView);
            // -1 is MATCH_PARENT in both directions, so the guide covers the whole root layout.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            clearScreenGuideView.setLayoutParams(params);
            // 加入根布局并展示引导视图
            ((ViewGroup) rootLayout).addView(clearScreenGuideView, params);
            clearScreenGuideView.show();
        }

        // 监听清晰度变化，实时更新清晰度文字
        ViewModelProviders.of((LiveRoomActivity) getActivity()).get(LiveStatusViewModel.class)
                .getBitrateData().observe(getActivity(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer bitrate) {
                        textResolution.setText(LiveSessionManager.getInstance().getCurrentRateTitle());
                    }
                });

        liveRoomController = new LiveRoomOverlayManager(this);
        liveRoomController.onCreate(null);
        liveRoomController.addContainer((ViewGroup) getRootLayout());
        // liveLandscapeNoticeController is not created in initView, so both callbacks check it for
        // null before scheduling or clearing a notice.
        liveRoomController.setCallback(new LiveRoomOverlayManager.VisibilityListener() {
            @Override
            public void onShow() {
                if (liveLandscapeNoticeController != null) {
                    liveLandscapeNoticeController.scheduleNext();
                }
            }

            @Override
            public void onHide() {
                if (liveLandscapeNoticeController != null) {
                    liveLandscapeNoticeController.clearNotice();
                }
            }
        });


        // The heart controller is bound to the parent and heart layouts found above, so it must be
        // built after those lookups.
        heartShowController = new HeartController(heardParentLayout, tcHeartLayout);

        // 设置背景
        DrawableUtils.applyBackground(viewPagerEndBg,
                DrawableUtils.roundedGradientDp(getContext(),
                        Color.parseColor("#8c000000"),
                        Color.parseColor("#00000000"),
                        0,
                        GradientDrawable.Orientation.BOTTOM_TOP
                ));

        DrawableUtils.applyBackground(layoutTopFans,
                DrawableUtils.roundedGradientDp(getContext(),
                        Color.parseColor("#FFFFCE00"),
                        Color.parseColor("#FFFF8E00"),
                        60,
                        GradientDrawable.Orientation.LEFT_RIGHT
                ));

        // Top shade: the same colours drawn top to bottom, mirroring the bottom shade.
        DrawableUtils.applyBackground(viewPagerTopBg,
                DrawableUtils.roundedGradientDp(getContext(),
                        Color.parseColor("#8c000000"),
                        Color.parseColor("#00000000"),
                        0,
                        GradientDrawable.Orientation.TOP_BOTTOM
                ));

        // Room header and send bar share one translucent black fill with a zero-width stroke and a
        // 60 corner radius.
        DrawableUtils.applyBackground(layoutRoomHead,
                DrawableUtils.strokedRoundedColored(getContext(),
                        Color.parseColor("#66000000"),
                        Color.parseColor("#66000000"),
                        0.0F,
                        60.0F
                ));

        DrawableUtils.applyBackground(layoutSend,
                DrawableUtils.strokedRoundedColored(getContext(),
                        Color.parseColor("#66000000"),
                        Color.parseColor("#66000000"),
                        0.0F,
                        60.0F
                ));


        // PK组件：点击用户触发“查看个人信息”
        livePKGroupView.setClickPKUserListener(new PKUserGroupView.PKUserClickListener() {
            // Passes messageDatas.size() - 1 as the index, so an empty message list passes -1. The
            // user's collected messages are stored in reportMsgList before the user info is
            // requested.
            @Override
            public void onUserClick(String userId) {
                reportMsgList = messageAdapter.findUserSendContent(messageDatas.size() - 1, userId);
                controller.loadUserInfo(userId, 0);
            }
        });

        // 顶部公告ViewModel（绑定Activity生命周期）
        topNoticeViewModel = ViewModelProviders.of((LiveRoomActivity) getActivity()).get(TopNoticeViewModel.class);

        // 初始化消息列表
        initMessageList();
        // 初始化观众列表
        initClientList();

        // 调整消息布局
        changeMessageLayout(false, 0);
        // Both layouts start in their default state (false, 0) before the bottom style and buttons
        // are adjusted.
        changeNewMsgTextLayout(false, 0);
        // 根据横竖屏调整底部UI
        changeLiveRoomBottomStyle();

        // 调整全屏、切换直播与屏幕分享按钮
        adjustFullButton(true);
        adjustSwitchLiveButton(true);
        adjustShareScreenButton();
        // 初始化私信新消息数
        initChatNewNum(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT);

        // 房间基础信息
        initLiveRoomData();
        // 调整顶部边距
        changeLivePaddingTop();
        // 调整礼物面板顶部位置
        changeGiftViewTop();

        // 消息显示控制器
        liveMsgShowController = new IMMessageManager();
        // Each controller is created, given its listener, then initialised with the root view. The
        // listener fields are read at this point, so later reassignment does not reach the
        // controller.
        liveMsgShowController.setShowListener(imShowListener);

        // 广告控制器
        liveRoomAdViewController = new LiveRoomAdManager();
        liveRoomAdViewController.onCreate(null);
        liveRoomAdViewController.setAdCallback(changeAdLayoutListener);
        liveRoomAdViewController.initViews(view, (BaseActivity) getActivity());

        // 顶部公告
        topNoticeController = new TopNoticeBar();
        topNoticeController.setViewModel(topNoticeViewModel);
        topNoticeController.init(view, (BaseActivity) getActivity());

        // PK 控制器
        livePKViewController = new LivePKPresenter();
        livePKViewController.init(view, (LiveRoomActivity) getActivity());
        livePKViewController.setListener(pkViewChangeListener);

        // 弹幕相关
        liveDanmuAnimController = new LiveDanmuController((BaseActivity) getActivity(), view);
        liveDanmuAnimController.setStateListener(testBottomListener);
        liveDanmuAnimController.setOpenWebListener(liveDanmuAnimCallBack);

        changeSendViewStyle();

        // 延迟 1 秒再次调整礼物面板位置
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeGiftViewTop();
            }
        }, 1000L);

        // 恢复PK状态下UI
        if (isPKing()) {
            changePKGroupView(isLinkMic(), ((LiveRoomActivity) getActivity()).getPKViewBottomSize());
            onPKChange(LivePKController.getInstance().getPKInfo());
        }

        // 音量管理器
        am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // Other-live data is loaded only when the session is not blocked.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            OtherLiveManager.getInstance().loadData();
        }

        // 自己进房提示
        if (!LiveSessionManager.getInstance().isBlocked()) {
            ((LiveRoomActivity) getActivity()).sendMineEnterMsg();
        }

        handlerPreLoadNobleLevelConfig();

        initTaskData();

        appendMarginStyle();
    }

    /**
     * Logs every query, so frequent callers add a console line each time.
     */
    public boolean isLinkMic() {
        boolean isLinkMic = LiveLinkMicController.getInstance().isLinkMicActive();
        DebugLog.printToConsole(TAG, "isLinkMic:" + isLinkMic);
        return isLinkMic;
    }

    // 消息列表是否可见
    public boolean isMsgListShow() {
        if (messageRecycleView == null) {
            return false;
        }
        return messageRecycleView.isShown();
    }

}
