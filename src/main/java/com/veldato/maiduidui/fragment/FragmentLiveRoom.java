package com.veldato.maiduidui.fragment;

import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.MemberProfile;
import app.live.LivePKPresenter;
import app.live.LiveRoomOverlayManager;
import app.live.LiveUserPresenter;
import app.live.TopNoticeBar;
import com.veldato.maiduidui.adapter.LiveRoomClientAdapter;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.LiveRoomLiveNoticeDialog;
import com.veldato.maiduidui.dialog.LiveRoomSendDialog;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.dialog.live.LiveRankingListDialog;
import com.veldato.maiduidui.dialog.live.LiveRoomMoreDialog;
import com.veldato.maiduidui.dialog.live.SelectLiveChatUserDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePKHistoryPopupView;
import com.veldato.maiduidui.view.LivePlayBgmView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LiveClearScreenGuideView;
import com.veldato.maiduidui.view.live.LivePKGroupView;
import com.veldato.maiduidui.view.live.PKUserGroupView;
import com.veldato.maiduidui.viewmodel.TopNoticeViewModel;

import java.util.ArrayList;
import java.util.List;

import app.account.FanClubManager;
import app.common.HeartController;
import app.common.IMMessageManager;
import app.dialog2.LiveFansGroupGiftDialog;
import app.dialog2.NoBalanceTipsDialog;

/**
 * Fragment that holds the live room screen: its view fields, controllers,
 * dialogs and listener references, with the constants and state the room
 * uses while a stream plays.
 */
public class FragmentLiveRoom extends BaseFragment {

    /**
     * Read as milliseconds, like the 3000 = 3 s watch task delay below, so this is 2 s. It pairs
     * with lastSendLikeTime and likeCount.
     */
    private static final int SEND_LIKE_WAIT_TIME = 2000;
    /**
     * 隐藏底部显示的弹窗互动信息
     */
    private static final int HIDE_LIVE_BOTTOM_MSG_VIEW = 9000;
    private static final int SEND_HEART_HTTP = 85;
    /**
     * 观看直播奖励任务3s
     */
    private static final int UP_WATCHING_LIVE_TASK_TIME = 3000;
    public LiveRoomOverlayManager liveRoomController;
    public LiveLandscapeNoticeController liveLandscapeNoticeController;//直播间横屏重要信息

    public View layoutLiveMore;
    public LiveRankingListDialog liveRankingListDialog;
    private View nameLayout;
    public View layoutTopFans;
    public TextView textTopFansName;
    private View viewHorizontalSend;

    public View layoutChatMsg;
    public View layoutChat;
    public View layoutMultiLive;
    public TextView textNewMessage;
    public TextView textMoreNewMsgNum;
    public LivePKPresenter livePKViewController;
    public AudioManager am;
    private LivePKHistoryPopupView livePKHistoryPopupView;//pk历史弹窗
    public LiveDanmuController liveDanmuAnimController;
    public boolean showOrHideDanmu;
    public RecyclerView messageRecycleView;
    public LiveRoomMessageAdapter messageAdapter;
    public RecyclerView clientList;
    public LiveRoomClientAdapter clientAdapter;
    public LinearLayout layoutSend;
    public LinearLayout layoutSendHorizontal;
    public FrameLayout fl_layout_send;
    /**
     * Created eagerly, so both lists start empty rather than null. reportMsgList below has no
     * initializer and stays null until something assigns it.
     */
    public List<MemberProfile> clientDatas = new ArrayList<>();
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    public LiveRoomAdManager liveRoomAdViewController;
    private LiveUserPresenter controller;
    public GiftNewGroupView layoutGift;
    public boolean isShowGiftLayout;
    public TextView tvSwitchLiveTitle;
    public TopNoticeBar topNoticeController;
    public TopNoticeViewModel topNoticeViewModel;
    private IMMessageManager liveMsgShowController;
    private NoBalanceTipsDialog liveNoBalanceTipsDialog;
    public ImageView imgGift;
    public ImageView imgToMusic;
    public ImageView imgToPK;
    public ImageView imgTopFollow;
    public ImageView imgShare;
    public ImageView imgToFull;
    public ImageView imgChatSession;
    public TextView textResolution;
    public ImageView ivShareScreenMenu;
    public ImageView ivShareScreen;
    /**
     * The explicit null is the same as the default for object fields. The guide view exists only
     * once it is assigned, so every use has to allow for null.
     */
    private LiveClearScreenGuideView clearScreenGuideView = null;
    private View layoutLiveTopParent;
    private LivePKGroupView livePKGroupView;

    public long watchingLiveStartTime;
    /**
     * Blank final with no initializer, so every constructor must assign it exactly once; after
     * that the value is fixed for the fragment's lifetime, unlike the mutable layout fields around
     * it.
     */
    private final int VERTICAL_MSG_BOTTOM;
    /**
     * 竖屏聊天框扩展bottom
     */
    private final int MSG_LIST_EXTEND_BOTTOM;
    private TextView textRoomName;
    private TextView textRoomHotValue;
    private TCHeartLayout tcHeartLayout;
    private RelativeLayout heardParentLayout;
    private View layoutBottom;
    public TextView textChatNewMsgNum;
    private LinearLayoutManager msgLayoutManager;
    private ImageView imgRoomLogo;
    private View layoutRoomHead;
    private ImageView imgNobleEnterBg;
    private TextView textNobleNum;
    private View layoutTopNoble;
    private View viewPagerTopBg;
    private View viewPagerEndBg;
    private ImageView imgExit;
    private EditText editFocusable;
    private boolean isResume;
    private int newCount;
    private LinearLayout layoutLiveTop;
    private int statusBarHeight;
    private boolean isKeyBoardShow = false;
    private int mKeyBoardHeight;
    private boolean isShowLastMsg;
    //上次点赞的时间戳
    private long lastSendLikeTime;
    //此次点赞数
    private int likeCount;
    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    private LivePlayBgmView livePlayBgmView;
    //pk时底部的高度
    private int pkBottomSize;
    private String liveTaskSessionId;
    //多久更新一次直播间观看时间
    private int upLiveWatchLiveWaitTime;
    private long mCountLiveTime;
    private Runnable mCountLiveTimeRunnable;
    private LiveFansGroupDialog lastFansGroupDialog;
    private boolean showOrHideTopNotice;
    public List<LiveChatBean> reportMsgList;
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog;
    private int topAnimTime;
    private int msgAnimTime;
    private LiveRoomAdManager.LiveAdCallback changeAdLayoutListener;
    public FanClubManager fansGroupController;
    private boolean isPKHistoryToUserInfoDialog;
    private LiveRoomLiveNoticeDialog liveRoomNoticeDialog;
    private LiveBottomMsgView liveBottomMsgView;
    private LivePKPresenter.PKListener pkViewChangeListener;
    private int mPkType;
    private LiveRoomSendDialog liveRoomSendDialog;
    private int lastPosition;
    private int lastOffset;
    private SelectLiveChatUserDialog selectLiveChatUserDialog;

    private HeartController heartShowController;
    /**
     * Final and assigned during construction, so this callback reference never changes once the
     * fragment is built.
     */
    private final LiveRoomMessageAdapter.MessageClickListener clickRoomMessageItemCb;
    private SelectLiveChatUserDialog.UserSelectListener clickUserInfoListener;
    private LiveUserPresenter.LiveUserListener pageListener;
    private LiveRoomMoreDialog lastMoreDialog;
    private IMMessageManager.IMMessageListener imShowListener;
    private FansGroupJoinEntranceView fansGroupView;
    private LiveFansGroupGiftDialog liveFansGroupGiftDialog;
    private LiveAudienceMgrDialog liveAudienceMgrDialog;
    private LiveDanmuController.OpenWebListener liveDanmuAnimCallBack;
    /**
     * Final, so the runnables below are always posted to and removed from this one handler
     * instance. A removal issued on any other handler would leave their pending callbacks queued.
     */
    private final Handler handler;
    private Runnable hideTopAnimRun;
    private Runnable showTopAnimRun;
    private LiveRoomUserInfoPopupView.Listener userInfoListener;
    private Runnable hideSendDialogRunnable;
    private Runnable showGiftLayoutRun;
    private float mDownClickX;
    private float mDownClickY;
    private float mLastClickX;
    private float mLastClickY;
    private int testCount;
    private Runnable verticalFadingEdgeRunnable;
    private Runnable changeMessageLayoutRunnable;
    private LiveDanmuController.StateListener testBottomListener;
    private LiveFansGroupDialog.JoinFansGroupListener onJoinFansGroupResultListener;
    private PKUserGroupView.PKUserClickListener onPKUserClickListener;
    public View.OnClickListener testAddClickListener;
    private View rootLayout;
    /**
     * Taken from the class literal, so it resolves to "FragmentLiveRoom" and follows a rename of
     * the class.
     */
    private final String TAG = FragmentLiveRoom.class.getSimpleName();
}
