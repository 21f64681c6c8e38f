/*
 * Runs the on-screen layer of a live-stream room: the top bar, chat list, audience strip, PK and
 * link-mic panels, gift layer, heart animation and bottom buttons, routing taps to dialogs or to
 * the host, which it casts to LiveRoomActivity throughout. Incoming IM content enters through the
 * onReceive methods, goes to an IMMessageManager, and returns through imShowListener, which
 * appends to messageDatas, trims it and notifies messageAdapter while tracking whether the list is
 * pinned to its newest entry. One main-looper handler carries the timed work: hiding the bottom
 * message view, batching like reports, periodic watch-time reports, the live-time counter and
 * deferred layout passes. The chat box, new-message label and PK panel are re-laid out from shared
 * state (keyboard shown and height, PK and link-mic status, orientation) whenever one of these
 * changes. initView must run first, because it creates the controllers, adapters and views that
 * much of the rest uses without null checks.
 */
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
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.dialog.live.ReportUserMsgDialog;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.params.GetLiveUserInfoParam;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKLiverInfo;
import com.veldato.maiduidui.util.UserSession;
import ad.shortvideo.pendant.LiveConfig;
import app.callback.EmptyBottomDialogListener;
import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import android.view.animation.TranslateAnimation;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.adapter.AudienceListAdapter;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.FanClubInfoBean;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRelationInfoBean;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import app.live.stats.LiveReporter;
import app.util5.DisplayUtils;
import app.common2.DensityUtils;
import app.util5.SvgaImageCache;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.Animation;
import androidx.fragment.app.DialogFragment;
import app.live2.BeautyEngine;
import app.common.DialogFragmentManager;
import app.common.LiveQualityChecker;
import app.common.LiveUtils;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.dialog.live.LiveAdjustSharpnessDialog;
import com.veldato.maiduidui.dialog.live.LiveBeautityDialog;
import com.veldato.maiduidui.dialog.live.SelectAnchorToPKDialog;
import com.veldato.maiduidui.dialog.live.UnlinkMicInvitePKDialog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import android.text.InputFilter;
import android.view.ViewGroup;
import com.veldato.maiduidui.dialog.live.LiveLaunchPKDialog;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import androidx.fragment.app.FragmentActivity;
import app.common.LiveEffectCache;
import app.common.ShareManager;
import app.config13.TaskReporter;
import app.ui.home.LiveSharePanel;
import app.util5.KeyboardUtil;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.viewmodel.LiveStatusViewModel;
import app.common2.DebugLog;
import app.common.OtherLiveManager;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import app.common.MusicFileHelper;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import android.annotation.SuppressLint;
import android.view.ViewStub;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.dialog.live.LiveLaunchLinkMicDialog;
import com.veldato.maiduidui.dialog.live.ReportLiveUserDialog;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.BBoxGiftCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import ad.shortvideo.pendant.AnnouncementRecord;
import androidx.recyclerview.widget.DiffUtil;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.model.MusicModel;
import media.BgmPlayer;

/**
 * Fragment that holds the live room screen: its view fields, controllers,
 * dialogs and listener references, with the constants and state the room
 * uses while a stream plays.
 */
public class FragmentLiveRoom extends BaseFragment {

    /**
     * Minimum gap in milliseconds between two like reports. The handler's like case compares
     * against the literal 2000, not this constant, so both have to change together.
     */
    private static final int SEND_LIKE_WAIT_TIME = 2000;
    /**
     * 隐藏底部显示的弹窗互动信息
     */
    private static final int HIDE_LIVE_BOTTOM_MSG_VIEW = 9000;
    /**
     * Message code for the batched like report. The handler, toClickLike and clearData all use the
     * literal 85 instead of this constant.
     */
    private static final int SEND_HEART_HTTP = 85;
    /**
     * 观看直播奖励任务3s
     */
    private static final int UP_WATCHING_LIVE_TASK_TIME = 3000;
    /**
     * Overlay manager built in initView over the root layout. It toggles the room controls'
     * visibility, applies the registered side margins on rotation and queues LiveInfoVoMsgCt
     * refreshes through enqueueMessage. While it is null, canShowAllView reports true.
     */
    public LiveRoomOverlayManager liveRoomController;
    /**
     * Receives notices while the top notice bar is inactive. Each rotation sets it active with the
     * inverse of showOrHideTopNotice, and every use here is null-checked.
     */
    public LiveLandscapeNoticeController liveLandscapeNoticeController;//直播间横屏重要信息

    public View layoutLiveMore;
    /**
     * Current ranking list dialog. Its dismiss listener and hideAllDialog both set it back to
     * null, so a non-null value means one was opened and not yet dismissed.
     */
    public LiveRankingListDialog liveRankingListDialog;
    private View nameLayout;
    public View layoutTopFans;
    public TextView textTopFansName;
    /**
     * Horizontal send area that changeSendViewStyle shows only in landscape.
     */
    private View viewHorizontalSend;

    /**
     * Container of the chat list. changeMessageLayout recomputes its bottom margin and height, and
     * appendMarginStyle also registers a left margin for it with the overlay manager.
     */
    public View layoutChatMsg;
    public View layoutChat;
    public View layoutMultiLive;
    /**
     * New-message label shown while entries arrive with the list scrolled up. Tapping it jumps to
     * the end and resets the unread counter and the saved scroll position.
     */
    public TextView textNewMessage;
    /**
     * Badge for unread private messages, set by initChatNewNum from the two AppInfoModel counters.
     */
    public TextView textMoreNewMsgNum;
    /**
     * PK presenter created in initView. It reports PK resets and results back through
     * pkViewChangeListener and knows whether a PK result is on screen.
     */
    public LivePKPresenter livePKViewController;
    /**
     * Audio service fetched in initView. onWindowFocusChanged requests or abandons music-stream
     * focus through it, so focus calls made before initView do nothing.
     */
    public AudioManager am;
    /**
     * PK history popup, inflated from its ViewStub on first use and then reused.
     */
    private LivePKHistoryPopupView livePKHistoryPopupView;//pk历史弹窗
    public LiveDanmuController liveDanmuAnimController;

    /**
     * When true, the new-message label stays hidden and the bottom message view is set to hide 5
     * seconds after each update. When false, that view stays up. Nothing in this class assigns it
     * after initialisation.
     */
    public boolean showOrHideDanmu = false;
    /**
     * Chat list. Its layout manager stacks from the end, so the newest entry sits at the bottom.
     */
    public RecyclerView messageRecycleView;
    public LiveRoomMessageAdapter messageAdapter;
    /**
     * Horizontal audience strip, hidden in initView and filled from clientDatas.
     */
    public RecyclerView clientList;
    public LiveRoomClientAdapter clientAdapter;
    public LinearLayout layoutSend;
    public LinearLayout layoutSendHorizontal;
    public FrameLayout fl_layout_send;
    /**
     * Backing list of clientAdapter. Both refreshClientData overloads and initClientList rebuild
     * it to hold one disabled placeholder MemberProfile while live is active, and nothing
     * otherwise.
     */
    public List<MemberProfile> clientDatas = new ArrayList<>();
    /**
     * Backing list of messageAdapter, also searched by getReportMsg and the click handlers.
     * Foreground appends keep it near 100 entries, while background appends cut it to the newest
     * 100 once it passes 200. Notices built here (entry tip, PK result, link end, gift failure)
     * are appended with type -12.
     */
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    /**
     * Ad manager created in initView. It owns the side, bottom and top ads and the half-screen web
     * view, and calls back through changeAdLayoutListener.
     */
    public LiveRoomAdManager liveRoomAdViewController;
    /**
     * Presenter that loads user info, checks permissions and sends reports. Its results come back
     * through pageListener.
     */
    private LiveUserPresenter controller;
    /**
     * Gift animation layer. showGiftLayout changes its visibility, and changeGiftViewTop sets its
     * top margin.
     */
    public GiftNewGroupView layoutGift;
    /**
     * Read by showGiftLayoutRun when it runs, not when it is posted, so the last call to
     * showGiftLayout decides the final visibility.
     */
    public boolean isShowGiftLayout;
    public TextView tvSwitchLiveTitle;
    /**
     * Top notice bar. It takes isTop notices while showOrHideTopNotice is true and updates its
     * visibility on keyboard changes.
     */
    public TopNoticeBar topNoticeController;
    public TopNoticeViewModel topNoticeViewModel;
    /**
     * Message pipeline created in initView. The onReceive methods feed it, and it calls back
     * through imShowListener to render into the list, the bottom view or the danmaku layer.
     */
    private IMMessageManager liveMsgShowController;
    /**
     * No-balance dialog, created once by showTopUpDialog and reused.
     */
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
     * Clear-screen guide added to the root layout by initView. A previous instance is detached
     * from its parent first, so a second initView never adds it twice.
     */
    private LiveClearScreenGuideView clearScreenGuideView = null;
    private View layoutLiveTopParent;
    private LivePKGroupView livePKGroupView;
    //观看直播计时
    public long watchingLiveStartTime = -1;

    private final int VERTICAL_MSG_BOTTOM = 50;

    private final int MSG_LIST_EXTEND_BOTTOM = 19;
    private TextView textRoomName;
    private TextView textRoomHotValue;
    private TCHeartLayout tcHeartLayout;
    private RelativeLayout heardParentLayout;
    /**
     * Down and up coordinates of the latest tap. The chat list's touch listener stores raw screen
     * coordinates here, while the root layout's listener stores raw down but view-relative up
     * coordinates, which the root click handler passes to the activity.
     */
    private float downClickX;
    private float downClickY;
    private float lastClickX;
    private float lastClickY;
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

    /**
     * True between onResume and onPause. While it is false, incoming messages skip the 100-entry
     * trim and the scroll bookkeeping and are just appended.
     */
    private boolean isResume = false;
    /**
     * Unread entries counted while the list is scrolled up, capped at 99 and shown in
     * textNewMessage.
     */
    private int newCount = 0;
    /**
     * Top bar whose padding initClientList and changeLivePaddingTop set, and whose height sizes
     * the slide animations.
     */
    private LinearLayout layoutLiveTop;

    private int statusBarHeight = -1;
    /**
     * Keyboard state kept by keyBoardShow and keyBoardHide. changeMessageLayoutRunnable and
     * onPKReset replay these two fields instead of the arguments of the call they follow.
     */
    private boolean isKeyBoardShow = false;
    private int mKeyBoardHeight = 0;
    /**
     * True while the list is pinned to its newest entry. The scroll listener sets it from
     * isVisBottom whenever scrolling stops, and tapping the new-message label or
     * changeNoneLiveRoom sets it back to true.
     */
    private boolean isShowLastMsg = true;

    /**
     * Likes are counted locally and sent as one batch. toClickLike raises likeCount, and handler
     * case 85 sends the sum once more than 2000 ms have passed since lastSendLikeTime, then zeroes
     * the count and stamps the time.
     */
    private long lastSendLikeTime = 0;
    private int likeCount = 0;

    /**
     * Audio focus listener used by onWindowFocusChanged. It only logs each focus change.
     */
    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.i("onAudioFocusChange", "focusChange = " + focusChange);
        }
    };
    /**
     * Background music view that playBgm binds to a picked track.
     */
    private LivePlayBgmView livePlayBgmView;

    /**
     * -1 until changePKGroupView records the bottom it was given. changeMessageLayout asks the
     * activity again while this is still not positive.
     */
    private int pkBottomSize = -1;

    /**
     * Session id attached to watch-time reports, generated by createLiveTaskSessionId and
     * regenerated by initTaskData.
     */
    private String liveTaskSessionId = null;

    /**
     * Interval in milliseconds between watch-time reports. initView replaces the starting 10 with
     * the stored value times 1000, raised to at least LiveUtils.TEN_THOUSAND.
     * handlerUpWatchingLiveLog divides it by 1000 to cap each reported duration in seconds.
     */
    private int upLiveWatchLiveWaitTime = 10;

    /**
     * Elapsed live time in milliseconds. startCountLiveTime seeds it, each tick adds 1000, and
     * stopCountLiveTime zeroes it.
     */
    private long mCountLiveTime = 0;

    /**
     * Ticks once a second and reposts itself, writing the elapsed time into textRoomName. The loop
     * ends when the fragment detaches, when stopCountLiveTime removes it, or when the handler is
     * cleared.
     */
    private Runnable mCountLiveTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // A detached fragment neither updates the text nor reposts, which ends the tick loop
            // without an explicit stop.
            if (!isAdded()) {
                return;
            }
            // mCountLiveTime is kept in milliseconds and grows by 1000 per tick.
            mCountLiveTime = mCountLiveTime + 1000;
            textRoomName.setText(String.valueOf(DateUtils2.formatPaddedDuration(mCountLiveTime)));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Latest fan club dialog. The join callbacks and hideAllDialog dismiss it through this field.
     */
    private LiveFansGroupDialog lastFansGroupDialog = null;

    /**
     * True in portrait. In landscape it takes the value of hideTopNotice(). It decides whether
     * notices go to the top bar or to the landscape notice controller and the chat list.
     */
    private boolean showOrHideTopNotice = true;

    /**
     * Recent messages of the last user whose card was requested, captured before the request.
     * showReportUserDialog falls back to it when its caller passes an empty or null list.
     */
    public List<LiveChatBean> reportMsgList = null;

    // UserInfo
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog = null;

    /**
     * Delay in milliseconds before the top bar slides out or back in after a keyboard change.
     */
    private int topAnimTime = 60;
    private int msgAnimTime = 50;

    /**
     * Callbacks for the ad manager: open the ranking list from a special ad, report panel height
     * and layout state, and re-lay out the top bar when no ads remain.
     */
    private LiveRoomAdManager.LiveAdCallback changeAdLayoutListener = new LiveRoomAdManager.LiveAdCallback() {
        @Override
        public void onSpecialAdClick() {
            // Opens only when the click throttle allows it and the session has at least one
            // ranking entry. A visible ranking dialog is dismissed first, so the field refers to a
            // single instance.
            if (ClickThrottle.isClickAllowed() && LiveSessionManager.getInstance().getRankingCount() > 0) {
                if (liveRankingListDialog != null && liveRankingListDialog.isVisible()) {
                    liveRankingListDialog.dismiss();
                    liveRankingListDialog = null;
                }
                liveRankingListDialog = new LiveRankingListDialog();
                liveRankingListDialog.show(getChildFragmentManager());
                // The listener is attached after show. On dismiss it shows a toast and clears the
                // field, which hideAllDialog and isShowLiveRoomDialog rely on.
                liveRankingListDialog.setOnDialogListener(new EmptyBottomDialogListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        if (liveRankingListDialog != null) {
                            ToastUtils.showPlaceholder(getActivity(), "隐藏主播榜单");
                            liveRankingListDialog = null;
                        }
                    }
                });
            }
        }

        @Override
        public int getPanelHeight() {
            // The host's link view top serves as the panel height. The cast is unchecked, so the
            // host has to be a LiveRoomActivity.
            return ((LiveRoomActivity) getActivity()).getLinkViewTop();
        }

        @Override
        public void onNoAds() {
            // The top padding is recomputed first. The fans cup badge is only re-evaluated when no
            // top ad occupies the space.
            changeLivePaddingTop();
            if (!liveRoomAdViewController.hasTopAd()) {
                if (isShowTopFansCupView()) {
                    layoutTopFans.setVisibility(View.VISIBLE);
                } else {
                    layoutTopFans.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean isFullScreen() {
            // The ad manager's full-screen query is answered with the keyboard flag.
            return isKeyBoardShow;
        }

        @Override
        public boolean isPanelVisible() {
            return isShowTopFansCupView();
        }
    };
    /**
     * Fan club presenter created on first use by initFansView and passed to both fan club dialogs.
     */
    public FanClubManager fansGroupController;

    /**
     * Set when a user card is opened from the PK history popup. Closing that card then reopens the
     * history and clears the flag.
     */
    private boolean isPKHistoryToUserInfoDialog = false;
    private LiveRoomLiveNoticeDialog liveRoomNoticeDialog;
    /**
     * Bottom view that plays one animated entry at a time (entering, following, hearts, fan club
     * joins) outside the chat list.
     */
    private LiveBottomMsgView liveBottomMsgView;

    /**
     * Reacts to the PK presenter. onPKReset re-lays out the room for the current PK state,
     * onPKFinished posts the result into the chat list, and isBlocked answers with the keyboard
     * flag.
     */
    private LivePKPresenter.PKListener pkViewChangeListener = new LivePKPresenter.PKListener() {
        @Override
        public void onPKReset() {
            // Both the PK panel and the host are needed, so resets that arrive before initView or
            // after detach do nothing.
            if (livePKGroupView == null) {
                return;
            }
            if (tagActivity == null) {
                return;
            }
            // During a PK, the PK panel is placed at the activity's PK bottom, the fan club
            // entrance is hidden and side ads are toggled. Otherwise the chat box and label are
            // restored from the saved keyboard state, and the box is laid out again 300 ms later
            // in case the throttle in changeMessageLayout deferred the first pass.
            if (isPKing()) {
                changePKGroupView(isLinkMic(), ((LiveRoomActivity) tagActivity).getPKViewBottomSize());
                if (fansGroupView != null) {
                    fansGroupView.setVisibility(View.GONE);
                }
                if (liveRoomAdViewController != null) {
                    liveRoomAdViewController.toggleSideAd(true);
                }
            } else {
                DebugLog2.printToConsole(TAG, "恢复默认直播间样式:" + isKeyBoardShow + " " + mKeyBoardHeight);
                changeMessageLayout(isKeyBoardShow, mKeyBoardHeight);
                changeNewMsgTextLayout(isKeyBoardShow, mKeyBoardHeight);
                handler.postDelayed(changeMessageLayoutRunnable, 300);
                if (liveRoomAdViewController != null) {
                    liveRoomAdViewController.updateSideAdVisibility();
                }
            }
            // Either way the host then updates its PK background style, through an instanceof
            // check instead of an unchecked cast.
            Activity activity = tagActivity;
            if (activity instanceof LiveRoomActivity) {
                ((LiveRoomActivity) activity).changePKLiveBgStyle();
            }
        }

        @Override
        public void onPKFinished(PKInfo info) {
            if (info == null) {
                return;
            }
            // A null winner means a draw and produces the tie message. Otherwise the winner's
            // nickname fills in the victory message.
            PKLiverInfo winner = info.getWinner();
            LiveChatBean bean;
            if (winner == null) {
                bean = new LiveChatBean("PK结束。双方PK值相同，平局。");
            } else {
                bean = new LiveChatBean(String.format("PK结束，主播%s获得这场PK的胜利。", winner.getNickName()));
            }
            // Type -12 is the same type the other notices built in this class use.
            bean.setType(-12);
            messageDatas.add(bean);
            // With auto-close on, a second notice gives LiveConfig.liveRetryCount as the number of
            // seconds until the PK closes.
            if (LiveSessionManager.getInstance().isPkAutoClose()) {
                LiveChatBean closeBean = new LiveChatBean(String.format("PK将在%s秒后自动关闭。",
                        Integer.valueOf(LiveConfig.liveRetryCount)));
                closeBean.setType(-12);
                messageDatas.add(closeBean);
            }
            // Scrolls to the last adapter position only when the list is pinned to the end. The
            // full refresh that follows is sent either way.
            if (isShowLastMsg) {
                messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
            messageAdapter.notifyDataSetChanged();
            DebugLog2.printToConsole(TAG, "pk结束消息发送");
        }

        @Override
        public boolean isBlocked() {
            return isKeyBoardShow;
        }
    };
    /**
     * PK type stored from the last user-info request and passed to startLinkMicInvite. The anchor
     * and audience card builders reset it to 0.
     */
    private int mPkType;
    private LiveRoomSendDialog liveRoomSendDialog;
    /**
     * Adapter position of the first visible chat entry saved by getPositionAndOffset, or -1 for
     * none. keyBoardShow and keyBoardHide restore it together with lastOffset.
     */
    private int lastPosition = -1;
    private int lastOffset;
    private SelectLiveChatUserDialog selectLiveChatUserDialog;

    /**
     * Heart animation controller built in initView. Each time the heart layout is rebuilt, the new
     * layout is passed to it.
     */
    private HeartController heartShowController;

    /**
     * Handles taps on chat entries. Both callbacks ignore taps while the activity's liveScrollY is
     * not zero, and both save the sender's recent messages in reportMsgList before anything opens.
     */
    private final LiveRoomMessageAdapter.MessageClickListener clickRoomMessageItemCb = new LiveRoomMessageAdapter.MessageClickListener() {
        @Override
        public void onMessageClick(LiveChatBean bean, List<LiveChatBean> reportMsgList) {
            if (((LiveRoomActivity) getActivity()).liveScrollY != 0) {
                return;
            }
            FragmentLiveRoom.this.reportMsgList = reportMsgList;
            // Requests the sender's info, passing 1 when the sender is the anchor. The result
            // arrives in pageListener.onUserInfoLoaded, which picks the card.
            controller.loadUserInfo(bean.getUserUuid(),
                    LiveSessionManager.getInstance().isAnchor(bean.getUserUuid()) ? 1 : 0);
        }

        @Override
        public void onChatMessageClick(LiveChatBean bean, List<LiveChatBean> reportMsgList) {
            if (((LiveRoomActivity) requireActivity()).liveScrollY != 0) {
                return;
            }
            FragmentLiveRoom.this.reportMsgList = reportMsgList;
            // Small action dialog on a chat line: the name opens the user card, and report builds
            // a minimal profile and reports that user.
            ReportUserMsgDialog dialog = new ReportUserMsgDialog();
            dialog.setMNane(bean.getSubNikeName());
            dialog.setMContent(bean.getChatMsg().getContent());
            dialog.setMUuid(bean.getUserUuid());
            dialog.setMVieClickListener(new ReportUserMsgDialog.ReportActionListener() {
                @Override
                public void onUserNameClicked(@Nullable String userUuid) {
                    showUserInfo(userUuid, LiveSessionManager.getInstance().isAnchor(bean.getUserUuid()) ? 1 : 0, false, 0);
                }

                @Override
                public void onReportClicked(@Nullable String userUuid) {
                    // Guests are sent to login instead of reporting.
                    if (!UserSession.isLoggedIn()) {
                        toLogin();
                        return;
                    }
                    GetLiveUserInfoModel model = new GetLiveUserInfoModel();
                    GetLiveUserInfoModel.MemberProfileBean profile = new GetLiveUserInfoModel.MemberProfileBean();
                    profile.setNickName(bean.getSubNikeName());
                    profile.setUuid(userUuid);
                    model.setMemberProfile(profile);
                    // 找到被举报的这条消息的位置
                    int position = messageDatas.size() - 1;
                    // Searches backwards for the newest type-3 entry from this user with the same
                    // text. If none matches, position stays at the last index, so the report still
                    // collects the user's latest messages. Example: with 50 entries and a match at
                    // index 47, getReportMsg scans from 47 down to 0.
                    for (int i = messageDatas.size() - 1; i >= 0; i--) {
                        LiveChatBean item = messageDatas.get(i);
                        if (item.getType() == 3
                                && item.getChatMsg().getContent().equals(bean.getChatMsg().getContent())
                                && TextUtils.equals(item.getUserUuid(), userUuid)) {
                            position = i;
                            break;
                        }
                    }
                    showReportUserDialog(model, getReportMsg(position, userUuid, messageDatas));
                }
            });
            dialog.show(getChildFragmentManager());
            // The action dialog closes itself after 3 seconds if it is still showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isCheckIsShow()) {
                        dialog.dismiss();
                    }
                }
            }, 3000);
        }
    };

    /**
     * A user picked in the link-mic picker opens that user's card with type 0 and index 0,
     * carrying the picker's link-mic flag.
     */
    private SelectLiveChatUserDialog.UserSelectListener clickUserInfoListener = new SelectLiveChatUserDialog.UserSelectListener() {
        @Override
        public void onUserSelected(String userUuid, boolean isLinkMic) {
            showUserInfo(userUuid, 0, isLinkMic, 0);
        }
    };

    private LiveUserPresenter.LiveUserListener pageListener = new LiveUserPresenter.LiveUserListener() {
        @Override
        public void onAudienceReady(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permission) {
            // isSelf compares the current session uuid with the loaded profile and is passed as
            // the card's follow flag.
            boolean isSelf = TextUtils.equals(UserSession.getUuid(), model.getMemberProfile().getUuid());
            showManagerClientDialog(model, permission, isSelf);
        }

        @Override
        public void onUserInfoLoaded(GetLiveUserInfoModel model, GetLiveUserInfoParam param) {
            // Routing: anchor lookups show the anchor card. Other users, when the current user may
            // manage the room (anchor or manager), get the card with their permission (its 管理).
            // Everyone else, including the current user, gets the audience card.
            if (param != null && model != null && model.getMemberProfile() != null) {
                // Only the permission branch below keeps this PK type, since showRoomLiveDialog
                // and showRoomClientDialog both reset mPkType to 0 before showing.
                mPkType = param.getPkType();
                boolean isSelf = TextUtils.equals(UserSession.getUuid(), model.getMemberProfile().getUuid());
                // An anchor request always gets the anchor card, whoever the current user is.
                if (param.getIsAnchor() == 1) {
                    showRoomLiveDialog(model, isSelf);
                } else if (!isSelf && LiveSessionManager.getInstance().isLinkMicOpen()) {
                    // For another user while link mic is open, the presenter checks permission
                    // first, and no card is shown from this branch.
                    controller.checkPermission(model.getMemberProfile().getUuid(), model, param.isAnchorLink());
                } else {
                    showRoomClientDialog(model, isSelf);
                }
            }
        }
    };

    /**
     * Publisher's more-menu dialog. hideAllDialog dismisses it while it is visible.
     */
    private LiveRoomMoreDialog lastMoreDialog = null;

    // IM消息展示回调
    private IMMessageManager.IMMessageListener imShowListener = new IMMessageManager.IMMessageListener() {

        // One animated entry goes to the bottom message view instead of the list. showBottomAnim
        // picks the animation by the entry's type.
        @Override
        public void onAnimMessage(LiveChatBean chatBean, boolean isSlide) {
            prepareShow();
            showBottomAnim(chatBean, isSlide);
        }

        // A batch of entries is rendered by showMessageList, which also forwards it to the danmaku
        // layer.
        @Override
        public void onMessageList(List<LiveChatBean> chatBeans, boolean isSlide) {
            prepareShow();
            showMessageList(chatBeans, isSlide);
        }

        // 列表个数处理
        @Override
        public void onMessage(LiveChatBean bean, boolean isSlide) {
            // Each single message is first offered to the danmaku layer, then rendered into the
            // list (resumed and visible) or just stored.
            prepareShow();
            requestPopDanmuMessage(bean);
            if (isResume && isMsgListShow()) {
                // 仅仅显示100条
                int history = messageDatas.size();
                // Trimming happens before the append. With 103 entries, the three oldest are
                // removed and one full refresh covers them, so the new bean brings the list to
                // 101. With exactly 101, only index 0 goes and a single removal is notified.
                if (history > 100) {
                    int mRemove = history - 100;
                    for (int i = 0; i < mRemove; i++) {
                        // 每次移除最早的一条
                        if (NumberUtils2.isValidIndex(0, messageDatas)) {
                            messageDatas.remove(0);
                        }
                        DebugLog2.printToConsole(TAG, "移除多余的消息数据:" + i);
                    }
                    if (mRemove == 1) {
                        messageAdapter.notifyItemRemoved(0);
                    } else {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
                messageDatas.add(bean);

                // The newest entry is shown when the list is pinned to the end or holds fewer than
                // 6 entries. A saved scroll position (lastPosition not -1) forces a full refresh
                // and is then dropped, since the list jumps to the end.
                if (isShowLastMsg || messageDatas.size() < 6) {
                    if (lastPosition == -1) {
                        if (isSlide) {
                            // A sliding entry animates only the appended row, while other entries
                            // refresh the whole list.
                            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
                        } else {
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        messageAdapter.notifyDataSetChanged();
                    }
                    messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    lastPosition = -1;
                } else {
                    messageAdapter.notifyDataSetChanged();
                    // Otherwise the unread counter rises, capped at 99, and the label appears
                    // unless danmaku mode keeps it hidden.
                    newCount++;
                    if (newCount > 99) {
                        newCount = 99;
                    }
                    textNewMessage.setText(newCount + "条新消息");
                    if (showOrHideDanmu) {
                        textNewMessage.setVisibility(View.GONE);
                    } else {
                        textNewMessage.setVisibility(View.VISIBLE);
                    }
                }
                // The fading edge check is posted without delay, subject to its own throttle in
                // showVerticalFadingEdge.
                showVerticalFadingEdge(false);
            } else {
                // 处理非当前页面的消息
                if (messageDatas.size() > 200) {
                    // In the background there is no trim at 100. Once the list holds more than 200
                    // entries, only the newest 100 are kept, then the bean is appended: 201
                    // entries become 100, then 101.
                    cutEndMsgData(100);
                }
                messageDatas.add(bean);
                messageAdapter.notifyDataSetChanged();
            }
        }

        // Shows one animated entry in the bottom message view. Calls arriving within the view's
        // animation time plus 50 ms are dropped but still reported as handled (true). Types other
        // than 0, 1, 4 and 19 return false, as does a missing bean, adapter or view.
        public final boolean showBottomAnim(LiveChatBean bean, boolean isSlide) {
            if (bean != null && messageAdapter != null && liveBottomMsgView != null) {
                if (!ClickThrottle.isActionAllowed("live_bottom_anim", liveBottomMsgView.getAnimTime() + 50L)) {
                    return true;
                }
                // showMessage returns the holder that now displays the bean, and the adapter binds
                // the matching animation onto it.
                BaseHolder itemView;
                switch (bean.getType()) {
                    // 控制进场动画
                    case 0:
                        itemView = liveBottomMsgView.showMessage(bean);
                        messageAdapter.showEnterLiveRoom(itemView, bean);
                        break;
                    // 关注动画
                    case 1:
                        itemView = liveBottomMsgView.showMessage(bean);
                        messageAdapter.showFollowAnchor(itemView, bean);
                        break;
                    // 送爱心动画
                    case 4:
                        itemView = liveBottomMsgView.showMessage(bean);
                        messageAdapter.showSendHeart(itemView, bean);
                        break;
                    // 加入粉丝团
                    case 19:
                        itemView = liveBottomMsgView.showMessage(bean);
                        messageAdapter.showJoinFanGroup(itemView, bean);
                        break;
                    default:
                        return false;
                }
                // The view is only revealed while resumed. In danmaku mode a 5-second hide
                // (message 9000) is re-armed, otherwise any pending hide is cancelled so the view
                // stays up.
                if (isResume) {
                    liveBottomMsgView.setVisibility(View.VISIBLE);
                    liveBottomMsgView.swapMessage();
                    if (showOrHideDanmu) {
                        // 设置5000毫秒后隐藏动画
                        handler.removeMessages(9000);
                        handler.sendEmptyMessageDelayed(9000, 5000);
                    } else {
                        handler.removeMessages(9000);
                    }
                }
                return true;
            }
            return false;
        }

        // 处理列表显示
        public void showMessageList(List<LiveChatBean> listChatMsg, boolean isSlide) {
            // Batch form of onMessage. A null or empty batch does nothing, not even the danmaku
            // forward.
            if (listChatMsg == null || listChatMsg.isEmpty()) {
                return;
            }

            // 气泡动画
            requestPopDanmuMessage(listChatMsg);
            if (isResume && isMsgListShow()) {
                // Unread count grows by the batch size before rendering, capped at 99: 95 unread
                // plus a batch of 10 shows 99.
                if (!isShowLastMsg) {
                    newCount += listChatMsg.size();
                    if (newCount > 99) {
                        newCount = 99;
                    }
                    textNewMessage.setText(newCount + "条新消息");
                    if (showOrHideDanmu) {
                        textNewMessage.setVisibility(View.GONE);
                    } else {
                        textNewMessage.setVisibility(View.VISIBLE);
                    }
                }
                // 当前页面聊天面板上显示
                int history = messageDatas.size();
                // Three cases by size. A batch of 100 or more replaces the list outright. If batch
                // plus history fit within 100, the batch is appended. Otherwise as many entries as
                // the batch holds are removed from the front before appending: 90 held plus 20 new
                // drops the oldest 20, leaving 90.
                if (listChatMsg.size() >= 100) {
                    messageDatas.clear();
                    // The removal is notified with the old size before the new entries are
                    // inserted, so the adapter sees a consistent sequence of changes.
                    messageAdapter.notifyItemRangeRemoved(0, history);
                    messageDatas.addAll(listChatMsg);

                    if (isShowLastMsg) {
                        messageAdapter.notifyItemRangeInserted(0, messageDatas.size());
                        messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    } else {
                        // 局部刷新
                        messageAdapter.notifyItemRangeInserted(0, messageDatas.size());
                    }
                } else if ((listChatMsg.size() + messageDatas.size() <= 100)) {
                    messageDatas.addAll(listChatMsg);
                    messageAdapter.notifyItemRangeChanged(0, messageDatas.size());
                    if (isShowLastMsg) {
                        messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                } else {
                    // Front entries are collected first and removed with removeAll. The loop stops
                    // early when the batch is longer than the history.
                    List<LiveChatBean> mRemoveDada = new ArrayList<>(listChatMsg.size());
                    for (int i = 0; i < listChatMsg.size(); i++) {
                        if (NumberUtils2.isValidIndex(i, messageDatas)) {
                            mRemoveDada.add(messageDatas.get(i));
                        } else {
                            break;
                        }
                    }
                    messageDatas.removeAll(mRemoveDada);
                    messageDatas.addAll(listChatMsg);
                    // The range change covers the whole list after trim and append.
                    messageAdapter.notifyItemRangeChanged(0, messageDatas.size());
                }
                showVerticalFadingEdge(false);
            } else {
                // 处理非当前页面的消息
                if (messageDatas.size() > 200) {
                    // Background batches follow the same rule as single messages: above 200
                    // entries, keep the newest 100, then append.
                    cutEndMsgData(100);
                }
                messageDatas.addAll(listChatMsg);
                messageAdapter.notifyDataSetChanged();
            }
        }

        public final void prepareShow() {
        }
    };
    private FansGroupJoinEntranceView fansGroupView;
    /**
     * Fan club gift dialog, created once by showFansGroupGiftDialog.
     */
    private LiveFansGroupGiftDialog liveFansGroupGiftDialog;
    /**
     * Audience management dialog. clickManagerAction replaces it, and its dismiss listener clears
     * the field.
     */
    private LiveAudienceMgrDialog liveAudienceMgrDialog;

    /**
     * Danmaku entries that ask for a web page open it in the ad manager's half-screen web view,
     * passing the type and content through.
     */
    private LiveDanmuController.OpenWebListener liveDanmuAnimCallBack = new LiveDanmuController.OpenWebListener() {
        @Override
        public void onOpenRequested(String content, int type) {
            if (liveRoomAdViewController != null) {
                liveRoomAdViewController.showHalfWebView(type, content);
            }
        }
    };

    /**
     * Main-looper handler shared by every timer here. Message 9000 hides the bottom view, 85 sends
     * batched likes and 3000 reports watch time, and runnables carry the other delays. clearData,
     * destroy and stopHandler empty it completely, which also stops the live-time counter and the
     * watch report cycle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9000://隐藏礼物左侧动画栏
                    // Removes any other queued hide, so duplicate hide messages collapse into this
                    // one.
                    this.removeMessages(9000);
                    if (liveBottomMsgView.getVisibility() == View.VISIBLE) {
                        liveBottomMsgView.setVisibility(View.GONE);
                    }
                    break;
                // Sends the batch once more than 2000 ms have passed since the last send,
                // otherwise retries in 500 ms, so taps made in between pile into likeCount. A tap
                // at t=0 after a send at t=-1000 retries at 500 and 1000 and sends at about 1500,
                // carrying every tap made by then.
                case 85:
                    // Without a host the batch stays in likeCount and no retry is posted. The next
                    // toClickLike queues a new attempt.
                    if (tagActivity == null) {
                        return;
                    }
                    // 点赞合并上报，两次上报至少间隔2秒
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastSendLikeTime > 2000) {
                        ((LiveRoomActivity) tagActivity).sendClickLike(likeCount);
                        likeCount = 0;
                        // The stamp moves only on an actual send, so the 2000 ms gap is measured
                        // between sends, not between taps.
                        lastSendLikeTime = currentTimeMillis;
                    } else {
                        handler.removeMessages(85);
                        handler.sendEmptyMessageDelayed(85, 500);
                    }
                    break;
                // Periodic watch-time report. handlerUpWatchingLiveLog(false) schedules the next
                // one itself.
                case 3000:
                    handlerUpWatchingLiveLog(false);
                    break;
            }
        }
    };

    /**
     * Posted by keyBoardShow after topAnimTime ms. It hides the top bar and the side ads together.
     */
    private Runnable hideTopAnimRun = new Runnable() {
        @Override
        public void run() {
            hideTopAnim();
            liveRoomAdViewController.hideSideAdAnimated();
        }
    };

    /**
     * Posted by keyBoardHide after topAnimTime ms. It brings back the top bar and the side ads
     * together.
     */
    private Runnable showTopAnimRun = new Runnable() {
        @Override
        public void run() {
            showTopAnim();
            liveRoomAdViewController.showSideAdAnimated();
        }
    };

    /**
     * Actions raised by the user info card.
     */
    private LiveRoomUserInfoPopupView.Listener userInfoListener = new LiveRoomUserInfoPopupView.Listener() {

        @Override
        public void onLinkMicClick(GetLiveUserInfoModel model, int linkType) {
            ((LiveRoomActivity) getActivity()).hideAllDialog(true);
            // After the host hides its dialogs, an invite is refused with a toast when config
            // disables that link type: 0 for audience, 1 for anchor.
            if (linkType == 0 && CommonLiveConfig.isLinkAudienceDisable()) {
                ToastUtils.showShortMessage(context, "邀请观众连麦功能正在内测中，敬请期待");
                return;
            }
            if (linkType == 1 && CommonLiveConfig.isLinkAnchorDisable()) {
                ToastUtils.showShortMessage(context, "邀请主播连麦功能正在内测中，敬请期待");
                return;
            }
            GetLiveUserInfoModel.MemberProfileBean memberProfile = model.getMemberProfile();
            MemberBaseInfo info = new MemberBaseInfo();
            info.setNickName(memberProfile.getNickName());
            info.setHeadimgurl(memberProfile.getHeadimgurl());
            info.setMemberUuid(memberProfile.getUuid());
            // The invite carries mPkType, which only the permission branch of onUserInfoLoaded
            // leaves non-zero.
            LiveLinkMicController.getInstance().startLinkMicInvite(info, linkType, mPkType, null);
        }

        @Override
        public void onPopupDismissed() {
            // 从PK历史进入的用户信息，关闭后回到PK历史
            if (isPKHistoryToUserInfoDialog) {
                isPKHistoryToUserInfoDialog = false;
                showLivePKHistoryPopupView();
            }
            // Clearing is throttled to once per 150 ms, so repeated dismiss events within that
            // window leave the reference alone.
            clearLastUserInfoDialog();
        }

        @Override
        public void onChatClick(GetLiveUserInfoModel model) {
            ((LiveRoomActivity) getActivity()).showMemberSession(model);
        }

        @Override
        public void onFollowClick(String userUuid) {
            // Both branches call the same host method with the uuid.
            if (LiveSessionManager.getInstance().isAnchor(userUuid)) {
                ((LiveRoomActivity) getActivity()).toFollowLiver(userUuid);
            } else {
                ((LiveRoomActivity) getActivity()).toFollowLiver(userUuid);
            }
        }

        @Override
        public void onLoginRequired() {
            toLogin();
        }

        @Override
        public void onReportUserClick(GetLiveUserInfoModel model) {
            // A null model does nothing. Otherwise up to 10 of the user's type-3 messages are
            // collected, scanning back from the end of messageDatas.
            if (model == null) {
                return;
            }
            showReportUserDialog(model,
                    getReportMsg(messageDatas.size() - 1, model.getMemberProfile().getUuid(), messageDatas));
        }

        @Override
        public void onManagerUserClick(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permission) {
            showManagerUserDialog(model, permission);
        }

        @Override
        public void onFansMedalClick() {
            showFansGroupDialog();
        }

        @Override
        public void onMemberHomeClick(String userUuid) {
            // Opens the member page with the card's uuid.
            MemberPageActivity.startIntent(context, userUuid);
        }
    };

    /**
     * Posted 300 ms after the keyboard hides, and cancelled when it shows again, so closing and
     * reopening the keyboard quickly keeps the input dialog.
     */
    private Runnable hideSendDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveRoomSendDialog != null && liveRoomSendDialog.isAdded()) {
                liveRoomSendDialog.dismiss();
            }
        }
    };

    /**
     * Applies the latest isShowGiftLayout: VISIBLE or GONE.
     */
    private Runnable showGiftLayoutRun = new Runnable() {
        @Override
        public void run() {
            layoutGift.setVisibility(isShowGiftLayout ? View.VISIBLE : View.GONE);
        }
    };
    private float mDownClickX;
    private float mDownClickY;
    private float mLastClickX;
    private float mLastClickY;
    /**
     * Counter with no reads or writes in this class.
     */
    private int testCount = 0;

    /**
     * Turns on the chat list's fading edge when canMsgScroll says content overflows, and tags the
     * list with tag_flow. When it does not overflow the edge is turned off, but the tag stays as
     * set.
     */
    private Runnable verticalFadingEdgeRunnable = new Runnable() {
        @Override
        public void run() {
            if (canMsgScroll()) {
                messageRecycleView.setVerticalFadingEdgeEnabled(true);
                messageRecycleView.invalidate();
                messageRecycleView.setTag(R.id.tag_flow, Boolean.TRUE);
            } else {
                messageRecycleView.setVerticalFadingEdgeEnabled(false);
            }
        }
    };

    /**
     * Deferred chat box layout. It reads isKeyBoardShow and mKeyBoardHeight at run time, so it
     * uses the latest stored keyboard state.
     */
    private Runnable changeMessageLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLog2.printToConsole(TAG, "聊天框高度变换: 延迟修改");
            changeMessageLayout(isKeyBoardShow, mKeyBoardHeight);
        }
    };

    /**
     * Danmaku state listener with an empty body.
     */
    private LiveDanmuController.StateListener testBottomListener = new LiveDanmuController.StateListener() {
        @Override
        public void onStateChanged(int bottom) {
        }
    };

    /**
     * Result of joining the fan club, shared by the fan club dialog and the fan club gift dialog.
     */
    private LiveFansGroupDialog.JoinFansGroupListener onJoinFansGroupResultListener = new LiveFansGroupDialog.JoinFansGroupListener() {

        @Override
        public void onJoinSuccess(JoinFanClubResultModel model) {
            // Follow state is read before anything changes, so a viewer who was not following gets
            // a follow status and a follow message sent when the join succeeds.
            boolean isFollowed = LiveSessionManager.getInstance().isFollowed();
            if (lastFansGroupDialog != null) {
                lastFansGroupDialog.dismiss();
            }
            // The entrance is hidden, the session marks the viewer as a member, and the bottom ad
            // margin is reset, since the entrance no longer takes space.
            fansGroupView.setVisibility(View.GONE);
            LiveSessionManager.getInstance().setInfanClub2(1);
            if (liveRoomAdViewController != null) {
                liveRoomAdViewController.updateBottomAdMargin(false, 0);
            }
            if (model != null) {
                LiveSessionManager.getInstance().setMedalLevel2(model.getMedalLevel());
            }
            // The host refreshes noble progress afterwards through an unchecked cast.
            if (!isFollowed && getActivity() instanceof LiveRoomActivity) {
                ((LiveRoomActivity) getActivity()).serFollowStatus(1);
                ((LiveRoomActivity) getActivity()).sendFollowAnchorMsg();
            }
            ((LiveRoomActivity) getActivity()).getNobleInfoProgress();
        }

        // Only two codes are handled and any other failure is ignored silently.
        @Override
        public void onFail(int errorCode, String msg) {

            // 30001常量: 余额不足
            if (30001 == errorCode) {
                showTopUpDialog();
            } else if (20002 == errorCode) {
                // Code 20002 hides the entrance, marks membership and follow status in the
                // session, and shows the server's message.
                if (lastFansGroupDialog != null) {
                    lastFansGroupDialog.dismiss();
                }
                fansGroupView.setVisibility(View.GONE);
                LiveSessionManager.getInstance().setInfanClub2(1);
                if (liveRoomAdViewController != null) {
                    liveRoomAdViewController.updateBottomAdMargin(false, 0);
                }
                if (getActivity() instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) getActivity()).serFollowStatus(1);
                }
                ToastUtils.showShortMessage(getContext(), msg);
            }
        }
    };

    /**
     * Used by the PK history popup: it loads the user card, sets isPKHistoryToUserInfoDialog so
     * closing the card reopens the history, and hides the popup meanwhile.
     */
    private PKUserGroupView.PKUserClickListener onPKUserClickListener = new PKUserGroupView.PKUserClickListener() {
        @Override
        public void onUserClick(String userUuid) {
            reportMsgList = messageAdapter.findUserSendContent(messageDatas.size() - 1, userUuid);
            controller.loadUserInfo(userUuid, 0);
            isPKHistoryToUserInfoDialog = true;
            if (livePKHistoryPopupView != null) {
                livePKHistoryPopupView.hide();
            }
        }
    };
    /**
     * Click handler that injects generated chat and heart messages through liveMsgShowController.
     * The view's tag gives the count, falling back to 1 when it cannot be parsed.
     */
    public View.OnClickListener testAddClickListener = new View.OnClickListener() {
        // Increments per generated chat message, so each generated text is distinct.
        public long sequence = 0;

        @Override
        public void onClick(View v) {
            final int count = NumberUtils2.parseIntWithFallback(String.valueOf(v.getTag()), 1);
            DebugLog2.printToConsole(TAG,
                    String.format("是否艺人直播 %s , 是否屏蔽礼物 %s 添加数量 %s",
                    LiveSessionManager.getInstance().isReplay(), LiveSessionManager.getInstance().isSendGiftForbidden(), count));
            List<ChatMsgMsgCt> list = new ArrayList<>();
            final String[] name = new String[]{"张三444", "李四", "李四3333", "test_3433333", "刘五_____33"};
            for (int i = 0; i < count; i++) {
                // When the count reaches past 20, iteration 20 sends one heart message instead of
                // a chat message.
                if (i == 20) {
                    List<HeartMsgCt> heartMsgCts = new ArrayList<>();
                    HeartMsgCt heartMsgCt = new HeartMsgCt();
                    // The heart uses the session's hidden-member info object and overwrites its
                    // uuid (the current time) and nickname on that object.
                    MemberBaseInfo baseInfo = LiveSessionManager.getInstance().getHidePrivilege().getHideMemberInfo();
                    heartMsgCt.setMemberBaseInfo(baseInfo);
                    heartMsgCt.getMemberBaseInfo().setMemberUuid(String.valueOf(System.currentTimeMillis()));
                    // The index is the clock modulo 2, so only the first two names are ever
                    // picked.
                    String name1 = name[(int) (System.currentTimeMillis() % 2)];

                    heartMsgCt.getMemberBaseInfo().setNickName(name1);
                    heartMsgCts.add(heartMsgCt);
                    liveMsgShowController.showHeartMessages(heartMsgCts);
                } else {
                    // With exactly two messages and a logged-in user, each generated chat is
                    // attributed to the current user's uuid and nickname.
                    if (count == 2 && UserSession.isLoggedIn()) {
                        ChatMsgMsgCt chatMsgBean = ChatMsgMsgCt.createTest(name[(int) (System.currentTimeMillis() % 2)],
                                "create_" + (System.currentTimeMillis() % 100) + "_" + sequence++);
                        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
                        memberBaseInfo.setMemberUuid(UserSession.getUuid());
                        memberBaseInfo.setNickName(UserSession.getNickName());
                        chatMsgBean.setMemberBaseInfo(memberBaseInfo);
                        list.add(chatMsgBean);
                    } else {
                        list.add(ChatMsgMsgCt.createTest(name[(int) (System.currentTimeMillis() % 2)],
                                "create_" + (System.currentTimeMillis() % 100) + "_" + sequence++));
                    }
                }
            }

            // All chat messages go through in one call, after the loop.
            liveMsgShowController.showChatMessages(list);
        }
    };
    /**
     * Root view. It gets the clear-screen guide, the tap-to-like listeners and, in
     * hideLiveRoomInputAndKeyboard, the focus.
     */
    private View rootLayout;
    private final String TAG = FragmentLiveRoom.class.getSimpleName();


    /**
     * Public no-argument constructor, which the framework uses to recreate fragments.
     */
    public FragmentLiveRoom() {
    }

    /**
     * 给指定元素增加边距
     */
    private void appendMarginStyle(){
        // Registers side margins with the overlay manager, which applies them on rotation through
        // applyMargins: a left margin for the chat box built from 10dp and marginMax, and
        // marginMax left and right for the top and bottom bars. Skipped until the manager exists.
        if (this.liveRoomController==null){
            return;
        }
        int marginMax = LiveRoomAdManager.computeSideMargin(getActivity());
        this.liveRoomController.addMargin(
                LiveRoomOverlayManager.MarginItem.forLeft(
                layoutChatMsg,DisplayUtils.dpToPx(context,10f),marginMax));
        this.liveRoomController.addMargin(
                LiveRoomOverlayManager.MarginItem.forAll(
                layoutLiveTopParent,0,marginMax,0,marginMax));
        this.liveRoomController.addMargin(LiveRoomOverlayManager.MarginItem.forAll(
                layoutBottom,0,marginMax,0,marginMax
        ));
    }
    /**
     * 初始化直播间的数据信息
     */
    private void initLiveRoomData() {

        // Fills the top bar, follow button and chat list from the session's open-live result. Each
        // gap is reported to LiveReporter.reportErrorLiveEnter with its own code: 0 no host, 1 no
        // result, 2 no anchor base info, 3 no anchor info.
        if(getActivity()==null || !(getActivity() instanceof LiveRoomActivity)){
            LiveReporter.reportErrorLiveEnter(0);
            return;
        }
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        // Without a result the room shows an empty state: list cleared, follow button shown, fans
        // badge gone, and the name area kept at least 60dp wide.
        if(null == openLiveResultModel){
            LiveReporter.reportErrorLiveEnter(1);
            this.layoutTopNoble.setVisibility(View.GONE);
            this.nameLayout.setMinimumWidth(DisplayUtils.dpToPx(getContext(),60f));
            messageDatas.clear();
            messageAdapter.notifyDataSetChanged();
            this.imgTopFollow.setVisibility(View.VISIBLE);
            this.layoutTopFans.setVisibility(View.GONE);
            return;
        }
        // With a result the minimum width is dropped, since the name fills the area.
        this.nameLayout.setMinimumWidth(0);
        this.layoutTopNoble.setVisibility(View.GONE);
        if(openLiveResultModel.getAnchorInfo()!=null && openLiveResultModel.getAnchorInfo().getMemberBaseInfo()!=null){
            LiveMemberInfoBean liveMemberInfoBean = openLiveResultModel.getAnchorInfo().getMemberBaseInfo();
            textRoomName.setText(liveMemberInfoBean.getNickName());
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(),imgRoomLogo,liveMemberInfoBean.getHeadimgurl());
        }else {
            LiveReporter.reportErrorLiveEnter(2);
        }
        if(openLiveResultModel.getAnchorInfo()!=null){
            this.textRoomHotValue.setText("热度:"+String.valueOf(openLiveResultModel.getAnchorInfo().getHotValue()));
        }else {
            LiveReporter.reportErrorLiveEnter(3);
        }

        // The list is reset to only the entry tip, so stale messages from a previous room
        // disappear.
        messageDatas.clear();
        //进入直播间的系统提示消息
        LiveChatBean sysTips = new LiveChatBean(getString(R.string.living_room_sys_tips));
        sysTips.setType(-12);
        messageDatas.add(sysTips);

        // The audience strip is rebuilt and scrolled back to its start.
        refreshClientData(openLiveResultModel);
        clientList.scrollToPosition(0);
        if(openLiveResultModel.getRelationInfo()!=null&& openLiveResultModel.getRelationInfo().getFanClubInfo()!=null){
            this.fansGroupView.setFansGroupNmae(openLiveResultModel.getRelationInfo().getFanClubInfo().getName());
        }
        // The follow button is hidden when isBlocked() is true or the viewer already follows
        // (followed == 1), and shown otherwise.
        boolean isBlocked = LiveSessionManager.getInstance().isBlocked();
        if(isBlocked){
            this.imgTopFollow.setVisibility(View.GONE);
        }else if(openLiveResultModel.getRelationInfo()!=null && openLiveResultModel.getRelationInfo().getFollowed() == 1){
            this.imgTopFollow.setVisibility(View.GONE);
        }else {
            this.imgTopFollow.setVisibility(View.VISIBLE);
        }
        this.messageAdapter.notifyDataSetChanged();
        // Sets up the fan club entrance, then starts the live-time counter, which itself only runs
        // when isBlocked() is true.
        this.initFansView(openLiveResultModel);
        this.startCountLiveTime();
        // INVISIBLE keeps the badge's space in the layout, unlike GONE in the other branch.
        if(this.isShowTopFansCupView()){
            this.layoutTopFans.setVisibility(View.INVISIBLE);//粉丝团头衔
        }else {
            this.layoutTopFans.setVisibility(View.GONE);//粉丝团头衔
        }

    }

    /**
     * Decides whether the chat list holds more than fits, which turns on the fading edge. More
     * than 20 entries counts as scrollable without measuring, and fewer than 2 never does.
     */
    private boolean canMsgScroll(){
        DebugLog2.printToConsole(TAG,"showVerticalFadingEdge canMsgScroll:");
        if(this.messageDatas.size()>20){
            return true;
        }
        if(this.messageDatas.size()<2){
            return false;
        }
        // With 2 to 20 entries the visible children are measured: if the first visible item is not
        // item 0, or any child's top is within 3px of the list's top on screen or above it, the
        // list overflows.
        if(this.messageRecycleView!=null && this.msgLayoutManager!=null){
            //获取第一个显示的位置
            int firstIndex = this.msgLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = this.msgLayoutManager.findLastVisibleItemPosition();
            if(firstIndex<0 || lastIndex<0){
                return false;
            }
            if(firstIndex>0){
                return true;
            }
            //监控可见消息的显示位置
            int countChildren = lastIndex - firstIndex;
            int[] pRentLocation = new int[2];
            this.messageRecycleView.getLocationOnScreen(pRentLocation);
            DebugLog2.printToConsole(TAG,"遍历滑动list:".concat(pRentLocation[0]+" "+pRentLocation[1]+" / "));
            for (int i = 0; i <= countChildren; i++) {
                int msgIndex = firstIndex+i;
                // getChildAt(i) indexes the attached children, and msgIndex is only used for the
                // log line.
                View v = this.msgLayoutManager.getChildAt(i);
                if(v!=null){//正常情况来说，非null
                    int[] childLocation = new int[2];
                    v.getLocationOnScreen(childLocation);
                    DebugLog2.printToConsole(TAG,"遍历滑动:".concat(msgIndex+"  "+pRentLocation[1]+" "+childLocation[1]+" / "));
                    // Example: list top at y=300 and a child at y=302 counts, because 303 >= 302.
                    // A child at y=304 does not.
                    if(pRentLocation[1]+3>=childLocation[1]){//3px 容错
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the fan club name and entrance from the relation info, creating fansGroupController on
     * first use. Every branch leaves the entrance GONE, while changeFanGroupViewLayout and
     * hideLinkAdChange decide when it shows.
     */
    private void initFansView(OpenLiveResultModel liveResultModel){
        if(liveResultModel==null){
            return;
        }
        if(null==liveResultModel.getRelationInfo()){
            return;
        }
        if(this.fansGroupController==null){
            this.fansGroupController = FanClubManager.create(this.getActivity()).observeViewModel();
        }
        LiveRelationInfoBean mRelationInfo	 = liveResultModel.getRelationInfo();
        if(mRelationInfo == null){
            return;
        }
        int inFanClub =mRelationInfo.getInfanClub();
        FanClubInfoBean fanClubInfo = null;
        if(liveResultModel.getRelationInfo().getFanClubInfo()!=null){

            String anchorRemark = liveResultModel.getRelationInfo().getFanClubInfo().getName();
            textTopFansName.setText(anchorRemark);
        }
        // Only a viewer who is neither a member (inFanClub 0) nor the live user gets price, name
        // and a click handler. A missing club info or show == 0 stops before that.
        if(inFanClub==0 && !LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())){
            //没加入粉丝团，且自己不是主播
            this.fansGroupView.setVisibility(View.GONE);
            fanClubInfo = liveResultModel.getRelationInfo().getFanClubInfo();
            if(fanClubInfo==null){
                this.fansGroupView.setVisibility(View.GONE);
                return;
            }
            String remark = fanClubInfo.getName();
            int price = fanClubInfo.getPrice();
            if(fanClubInfo.getShow() == 0){
                this.fansGroupView.setVisibility(View.GONE);
                return;
            }else {
                this.fansGroupView.setVisibility(View.GONE);
                this.fansGroupView.setPrice(price);
                this.fansGroupView.setFansGroupNmae(remark);
                // Anchor name and avatar default to empty strings when the anchor info is missing,
                // and are copied to finals for the click handler.
                final int fanClubUuid = fanClubInfo.getFanClubUuid();
                String anchorName = "";
                String anchorAvatar = "";
                if(liveResultModel.getAnchorInfo()!=null && liveResultModel.getAnchorInfo().getMemberBaseInfo()!=null){
                    LiveMemberInfoBean anchor = liveResultModel.getAnchorInfo().getMemberBaseInfo();
                    if(anchor!=null){
                        anchorName = anchor.getNickName();
                        anchorAvatar = anchor.getHeadimgurl();
                    }
                }
                final String anchorName2 = anchorName;
                final String anchorAvatar2 = anchorAvatar;
                this.fansGroupView.setOnClickListener(new View.OnClickListener() {//打开未加入粉丝团页面
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(!isLogin()){
                            toLogin();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // inFanClub is always 0 on this path, so the dialog opens in not-joined
                        // mode.
                        showFansGroupDialog(fanClubUuid,anchorName2,inFanClub==0?false:true,anchorAvatar2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }else{
            this.fansGroupView.setVisibility(View.GONE);
        }
    }

    // 获取RecyclerView滑动后的偏移量
    private void getPositionAndOffset() {
        // Saves the first attached child's adapter position and top offset into lastPosition and
        // lastOffset, which keyBoardShow and keyBoardHide restore through scrollToPosition.
        // Nothing is saved when no child is attached.
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecycleView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if(topView != null){
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
            DebugLog2.logTrace(TAG,"偏移量改变:"+lastOffset+" "+lastPosition);
        }
    }

    /**
     * 修改礼物消息层相对于顶部的距离
     */
    private void changeGiftViewTop() {
        // The gift layer sits 36dp below the top in portrait and 1dp in landscape. initView runs
        // this again after one second.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutGift.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 36f);
        } else {
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 1f);
        }
        layoutGift.setLayoutParams(layoutParams);
    }

    /**
     * 修改顶部布局的上边距
     */
    private void changeLivePaddingTop() {
        // In portrait the top bar is padded by the status bar plus 8dp and the hidden edit field
        // sits at the status bar plus 18dp. In landscape both use 12dp. Example: a 24px status bar
        // at density 3 gives 48px padding and a 78px margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) editFocusable.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            layoutLiveTop.setPadding(0, statusBarHeight + DisplayUtils.dpToPx(context, 8f), 0, 0);
            layoutParams.topMargin = statusBarHeight + DisplayUtils.dpToPx(context, 18f);
        } else {
            layoutLiveTop.setPadding(0, DisplayUtils.dpToPx(getContext(), 12f), 0, 0);
            layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 12f);
        }
        editFocusable.setLayoutParams(layoutParams);
    }

    /**
     * 修改fans view的位置
     */
    private void changeFanGroupViewLayout() {
        // Places the fan club entrance. It is hidden during a PK or when the session says no
        // remark should show.
        if(this.fansGroupView == null){
            return;
        }
        if(LiveSessionManager.getInstance().isPkRunning()){
            this.fansGroupView.setVisibility(View.GONE);
            return;
        }
        if (getActivity() == null || !(getActivity() instanceof LiveRoomActivity) ){
            return;
        }
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
        boolean needShowFansView = LiveSessionManager.getInstance().shouldShowFanClubRemark();
        LinkMicMsgCt micInfo = LiveLinkMicController.getInstance().getActiveLinkMsg();
        if(needShowFansView){
            ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.fansGroupView.getLayoutParams();

            // During an audience link (link type 0) the entrance sits 10dp above the link view, or
            // stays hidden 50dp up when a bottom ad is present. Otherwise it shows 50dp above the
            // bottom.
            if (this.isLinkMic() && micInfo!=null && micInfo.getLinkInfo().getLinkType()==0) {
                if(this.liveRoomAdViewController.hasBottomAd()){
                    layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 50f);
                    this.fansGroupView.setVisibility(View.GONE);
                }else {
                    layoutParams.bottomMargin = liveRoomActivity.getLinkViewTop()+DisplayUtils.dpToPx(context, 10f);
                    this.fansGroupView.setVisibility(View.VISIBLE);
                }

            } else {
                layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 50f);
                this.fansGroupView.setVisibility(View.VISIBLE);
            }
            this.fansGroupView.setLayoutParams(layoutParams);
        } else {
            this.fansGroupView.setVisibility(View.GONE);
        }
    }



    /**
     * 打开观众管理弹框
     */
    private void clickManagerAction(int action) {
        // Opens the audience management dialog for an action (0 from the audience strip, -1 from
        // the noble badge), throttled per action to once a second. It needs the live uuid and the
        // anchor's member uuid in the room model.
        if (!ClickThrottle.isActionAllowed("clickManagerAction_"+action,1000)) {
            return;
        }
        OpenLiveResultModel liveRoomModel = ((LiveRoomActivity) getActivity()).getLiveRoomModel();
        if (null != liveRoomModel && null != liveRoomModel.getLiveInfo() && null != liveRoomModel.getAnchorInfo() && null != liveRoomModel.getAnchorInfo().getMemberBaseInfo()
            && null != liveRoomModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid()) {
            // A previous instance is dismissed first, so the field always refers to the one on
            // screen.
            if (null != liveAudienceMgrDialog) {
                liveAudienceMgrDialog.dismiss();
                liveAudienceMgrDialog = null;
            }
            liveAudienceMgrDialog = LiveAudienceMgrDialog.create(liveRoomModel.getLiveInfo().getLiveUuid(), liveRoomModel.getAnchorInfo().getMemberBaseInfo().getMemberUuid(), action);
            liveAudienceMgrDialog.setHidePageViewListener(new AudienceListAdapter.HidePageViewListener() {
                @Override
                public void onHidePage() {
                    if (null != liveAudienceMgrDialog) {
                        liveAudienceMgrDialog.dismiss();
                    }
                }

                @Override
                public void onHidePageResult(String userUuid, boolean success) {
                    // A result from the list loads that user's card.
                    FragmentLiveRoom.this.controller.loadUserInfo(userUuid, 0);
                }
            });
            // Shown on getFragmentManager(), unlike most dialogs here, which use the child
            // manager.
            liveAudienceMgrDialog.show(getFragmentManager());
            liveAudienceMgrDialog.setOnDialogListener(new EmptyBottomDialogListener(){
                @Override
                public void onDismiss(DialogInterface dialog) {
                    super.onDismiss(dialog);
                    if(liveAudienceMgrDialog!=null){
                        DebugLog2.printToConsole(TAG,"销毁贡献榜列表");
                        liveAudienceMgrDialog = null;
                    }
                }
            });
        }
    }


    private void handleOpenSharePanelLiveOption() {

        // Each of these forwarders acts only while the host is a LiveRoomActivity that is neither
        // finishing nor destroyed.
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openSharePanelLiveOption();
    }
    private void handleOpenMorePanelLiveOption() {

        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMorePanelLiveOption();
    }

    /**
     * Keeps only the newest num entries. With 250 entries and num 100, entries 150 to 249 are
     * copied out, the list is cleared and refilled. Negative num or a list no longer than num does
     * nothing.
     */
    private void cutEndMsgData(int num) {
        if (num < 0) {
            return;
        }

        if (null == messageDatas || messageDatas.isEmpty()) {
            return;
        }

        if(messageDatas.size() <= num) {
            return;
        }
        synchronized (FragmentLiveRoom.class) {
            // subList is a view over the list about to be cleared, so its contents are copied into
            // tempList before clear().
            List<LiveChatBean> result = messageDatas.subList(messageDatas.size() - num, messageDatas.size());
            List<LiveChatBean> tempList = new ArrayList<>();
            if (null != result) {
                tempList.addAll(result);
            }
            messageDatas.clear();
            messageDatas.addAll(tempList);
        }
    }

    private void handleOpenMultiLiveOption() {
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMultiLiveOption();
    }

    private void handleOpenMultiBitrateLiveOptionView() {
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (null == liveRoomActivity || liveRoomActivity.isFinishing() || liveRoomActivity.isDestroyed()) {
            return;
        }
        (liveRoomActivity).openMultiBitrateLiveOptionView();
    }

    private void changeNewMsgTextLayout(boolean showFansGroup,int extraOffset) {
        // Positions the new-message label: 55dp plus the offset when the first flag is set
        // (callers pass the keyboard state and height), 137dp (52 + 85) during a PK without link
        // mic, and 52dp otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textNewMessage.getLayoutParams();
        if(showFansGroup){
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 55f)+extraOffset;
        }else if(isPKing() && !LiveLinkMicController.getInstance().isLinkMicActive()){
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 52f)+DisplayUtils.dpToPx(context, 85f);
        }else{
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 52f);
        }
        textNewMessage.setLayoutParams(layoutParams);
    }

    private void clearLastUserInfoDialog() {

        // Throttled to once per 150 ms. A call inside that window leaves the current card and its
        // reference untouched.
        if(!ClickThrottle.isActionAllowed("clearLastUserInfoDialog",150)){
            return;
        }

        if (lastShowUserInfoDialog != null) {
            DebugLog2.printToConsole(TAG, "清除用户信息弹框");
            lastShowUserInfoDialog.dismiss();
            // The listener is detached after dismiss, so the dismissed card no longer reaches
            // userInfoListener.
            lastShowUserInfoDialog.setListener(null);
            lastShowUserInfoDialog = null;
        }
    }

    private void initClientList() {
        // Builds the horizontal audience strip with one disabled placeholder while live is active,
        // no item animator, and a 10dp fading edge on both sides.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clientDatas.clear();
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile clientProfile = new MemberProfile();
            clientProfile.setEnabled(false);
            clientDatas.add(clientProfile);
        }
        clientAdapter = new LiveRoomClientAdapter(getContext(), clientDatas);
        clientList.setFadingEdgeLength(DisplayUtils.dpToPx(getContext(), 10f));//10dp 左右小渐变
        clientList.setHorizontalFadingEdgeEnabled(true);
        clientList.setLayoutManager(manager);
        clientList.setItemAnimator(null);
        clientList.setAdapter(clientAdapter);
        clientAdapter.setListener(new LiveRoomClientAdapter.OnItemActionListener() {
            @Override
            public void onUserClick(MemberProfile memberProfile) {
                if (null != memberProfile && null != memberProfile.getMemberInfo()) {
                    // Tapping a member captures that member's recent messages for reporting, then
                    // loads the card.
                    reportMsgList = messageAdapter.findUserSendContent(messageDatas.size() - 1, memberProfile.getMemberInfo().getMemberUuid());
                    FragmentLiveRoom.this.controller.loadUserInfo(memberProfile.getMemberInfo().getMemberUuid(), 0);
                }
            }

            @Override
            public void onManagerClick() {
                clickManagerAction(0);//打开观众列表
            }
        });

        // Status bar padding is set here first. changeLivePaddingTop later replaces it with the
        // status bar plus 8dp in portrait.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            layoutLiveTop.setPadding(0, statusBarHeight, 0, 0);
        }
        // The noble badge starts from the session's online count.
        this.initTopNobleOnLineNum(LiveSessionManager.getInstance().getOnlineNum());
    }

    private void hideTopAnim() {
        layoutLiveTopParent.clearAnimation();
        // Slides the top bar up by its own height over 150 ms, and sets GONE right after the
        // animation starts.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -layoutLiveTop.getHeight());
        anim.setDuration(150);
        layoutLiveTopParent.startAnimation(anim);
        layoutLiveTopParent.setVisibility(View.GONE);
    }



    private void initMessageList() {
        // Taps on the bottom message view reuse the chat list's click path, with that user's
        // recent messages attached.
        liveBottomMsgView.setClickMsgListener(new LiveBottomMsgView.MsgClickListener() {
            @Override
            public void onMsgClick(@Nullable LiveChatBean msg) {
                if (msg != null && messageAdapter != null && messageDatas != null) {
                    List<LiveChatBean> list = messageAdapter.findUserSendContent(messageDatas.size() - 1, msg.getUserUuid());

                    FragmentLiveRoom.this.clickRoomMessageItemCb.onMessageClick(msg, list);

                }
            }
        });

        // The entry tip is added only when a live result exists. initLiveRoomData later resets the
        // list to the tip anyway.
        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            LiveChatBean con = new LiveChatBean(getString(R.string.living_room_sys_tips));
            con.setType(-12);
            messageDatas.add(con);
        }


        msgLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end anchors short lists to the bottom of the box, where the newest
        // entry appears.
        msgLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        messageRecycleView.setLayoutManager(msgLayoutManager);

        messageRecycleView.setFadingEdgeLength(DisplayUtils.dpToPx(getContext(), 40.0F));
        messageRecycleView.setVerticalFadingEdgeEnabled(false);


        messageAdapter = new LiveRoomMessageAdapter(getActivity(), messageDatas);

        // The adapter gets the bottom view's two holders, so both can display entries in the
        // adapter's style.
        messageAdapter.afterCreateView(liveBottomMsgView.getBaseHolderBefore());
        messageAdapter.afterCreateView(liveBottomMsgView.getBaseHolderNext());
        messageRecycleView.setAdapter(messageAdapter);

        messageRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FragmentLiveRoom.this.downClickX = event.getRawX();
                        FragmentLiveRoom.this.downClickY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        FragmentLiveRoom.this.lastClickX = event.getRawX();
                        FragmentLiveRoom.this.lastClickY = event.getRawY();
                        // A tap is an up event within 30px of the down point on both axes: down at
                        // (100, 200) and up at (120, 215) moved 20 and 15, so it counts. It
                        // becomes a like only when the activity does not claim that point.
                        float sub = 30;

                        // a tap within the threshold that the activity does not handle goes on here
                        if ((Math.abs(FragmentLiveRoom.this.lastClickX - FragmentLiveRoom.this.downClickX) < sub) &&
                                (Math.abs(FragmentLiveRoom.this.lastClickY - FragmentLiveRoom.this.downClickY) < sub) &&
                                !((LiveRoomActivity) getActivity()).onHandlerBackgroundClick(FragmentLiveRoom.this.lastClickX, FragmentLiveRoom.this.lastClickY)) {
                            toClickLike();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                // Returns false so the list still scrolls and delivers its own clicks.
                return false;
            }
        });
        messageAdapter.setListener(clickRoomMessageItemCb);
        messageRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog2.printToConsole(FragmentLiveRoom.this.TAG, "直播间消息 onScrollStateChanged:" + newState);
                // State 0 is idle. When scrolling stops, the list is pinned if it shows the last
                // entry, which also clears the unread label. Otherwise new entries start counting
                // as unread.
                if (newState == 0) {
                    if (isVisBottom(messageRecycleView)) {
                        newCount = 0;
                        textNewMessage.setVisibility(View.GONE);
                        isShowLastMsg = true;
                    } else {
                        isShowLastMsg = false;
                    }

                    // The position is saved on every stop, so keyboard changes restore where the
                    // user left the list.
                    getPositionAndOffset();
                }
            }
        });

    }


    private void initTopNobleOnLineNum(int num) {
        if (imgNobleEnterBg != null && textNobleNum != null) {
            // Zero or below shows the default noble icon with no count. A positive value shows the
            // count formatted by LiveUtils.formatBadgeCount.
            if (num <= 0) {
                imgNobleEnterBg.setImageResource(R.drawable.ic_noble_def_top_menu);
                textNobleNum.setVisibility(View.GONE);
            } else {
                imgNobleEnterBg.setImageResource(R.drawable.ic_noble_num_top_menu);
                textNobleNum.setVisibility(View.VISIBLE);
                textNobleNum.setText(LiveUtils.formatBadgeCount(num));
            }
        }
    }

    /**
     * Never shown in replay. When isBlocked() is true, shown only if the anchor has a fan club.
     * Otherwise shown when the viewer follows or is in the club.
     */
    private boolean isShowTopFansCupView() {
        if (LiveSessionManager.getInstance().isReplay()) {
            return false;
        }
        if (LiveSessionManager.getInstance().isBlocked()) {
            if (LiveSessionManager.getInstance().hasFanClub()) {
                return true;
            } else {
                return false;
            }
        } else {
            return LiveSessionManager.getInstance().isFollowed() || LiveSessionManager.getInstance().isInFanClub();
        }
    }


    //判断列表是否在最底部
    public static boolean isVisBottom(RecyclerView recyclerView) {
        // At the bottom means at least one child attached, the last visible position being the
        // last item, and the list idle. With 30 items it is true only while item 29 is visible and
        // no scroll is running, and an empty list gives false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Factory that stores the isLive flag in the arguments bundle.
     */
    public static FragmentLiveRoom newInstance(boolean isLive) {
        FragmentLiveRoom fragment = new FragmentLiveRoom();
        Bundle args = new Bundle();
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * 滚动到指定位置
     */
    private void scrollToPosition(int pos, int offset) {

        // -1 means no saved position and jumps to the last entry. Otherwise item pos is placed
        // offset px below the top and both values are stored again.
        if (pos == -1) {
            messageRecycleView.scrollToPosition(messageDatas.size() - 1);
        } else {
            RecyclerView.LayoutManager layoutManager = messageRecycleView.getLayoutManager();
            if (layoutManager != null && pos >= 0) {
                DebugLog2.logTrace(TAG, "恢复位置:" + pos + " " + offset + " " + pos);
                lastPosition = pos;
                lastOffset = offset;
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pos, offset);
            }
        }
    }

    /**
     * If the last PK has finished, asks whether to close it and invite again, runs cb on confirm
     * and returns true. When no finished PK exists it returns false at once, and the caller goes
     * on directly.
     */
    private boolean showEndPKUIAndInvitePKDialog(final View.OnClickListener cb) {
        if (LivePKController.getInstance().isPKFinished()) {
            final UnlinkMicInvitePKDialog dialog = new UnlinkMicInvitePKDialog();
            dialog.show(getChildFragmentManager());
            dialog.setMsg("是否提前关闭PK并且再发起下一次PK邀请");
            dialog.setOkText("关闭并发起PK邀请");
            // The dialog is registered with DialogFragmentManager, and cancelling unregisters it.
            DialogFragmentManager.getInstance().addDialog(dialog);
            dialog.setCallback(new UnlinkMicInvitePKDialog.PKInviteCallback() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                    DialogFragmentManager.getInstance().removeDialog(dialog);
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    if (cb != null) {
                        cb.onClick(null);
                    }
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Hiding applies on the next loop, and showing waits 300 ms. Any pending change is cancelled
     * first, so quick keyboard toggles end in the last requested state.
     */
    private void showGiftLayout(boolean show) {
        isShowGiftLayout = show;

        handler.removeCallbacks(showGiftLayoutRun);
        int delay = 0;

        if (show) {
            delay = 300;
        }

        handler.postDelayed(showGiftLayoutRun, delay);
    }


    private void showLivePublisherMoreDialog() {
        LiveReporter.reportAuthorMoreClick();
        // The dialog carries the combined unread count of both private-message counters.
        LiveRoomMoreDialog dialog = new LiveRoomMoreDialog();
        lastMoreDialog = dialog;
        dialog.setUnReadNum(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT);
        dialog.setListener(new LiveRoomMoreDialog.MoreDialogListener() {

            @Override
            public void onOtherAction() {
                ((LiveRoomActivity) getActivity()).showOrHideChatSession();
            }

            @Override
            public void onAdjustSharpnessClick() {
                LiveReporter.reportClearAdjustClick();

                // Sharpness can only change while the link-mic role is IDLE.
                if (LiveLinkMicController.getInstance().getLinkMicRole() != LiveLinkMicController.LinkMicRole.IDLE) {
                    ToastUtils.showShortMessage(getActivity(), "连麦中不可调整清晰度哦");
                    return;
                }
                LiveAdjustSharpnessDialog dialog = new LiveAdjustSharpnessDialog();

                dialog.setOnQualityChangeListener(new LiveAdjustSharpnessDialog.QualityChangeListener() {
                    @Override
                    public void onQualityChanged(Quality quality) {
                        // The quality checker is paused around the engine change and resumed after
                        // it.
                        LiveQualityChecker.getInstance().pause();
                        BeautyEngine.getInstance(getContext()).setAnchorVideoQuality(quality.getQuality());
                        ToastUtils.showShortMessage(getActivity(), "成功切换直播清晰度");
                        LiveQualityChecker.getInstance().resume();
                    }
                });

                dialog.show(getChildFragmentManager());
            }

            @Override
            public void onFaceClick() {
                LiveBeautityDialog dialog = new LiveBeautityDialog();
                dialog.show(getChildFragmentManager());
            }

            @Override
            public void onCameraClick() {
                ((LiveRoomActivity) getActivity()).switchCamera();
            }

            @Override
            public void onSwitchMirrorClick() {
                ((LiveRoomActivity) getActivity()).switchMirror();

            }

            @Override
            public void onLinkMicClick() {
                showLaunchLinkMicDialog();
            }

            @Override
            public void onNoticeClick() {
                showRoomNoticeTextDialog();
            }

        });
        dialog.show(getChildFragmentManager());
    }


    /**
     * Card with the permission model attached, shown from onAudienceReady. Unlike the other two
     * card builders, it neither clears a previous card nor resets mPkType.
     */
    private void showManagerClientDialog(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permissionModel, boolean isFollow) {

        LiveRoomUserInfoPopupView dialog = new LiveRoomUserInfoPopupView();
        lastShowUserInfoDialog = dialog;
        dialog.init(model, isFollow);
        dialog.setPermissionModel(permissionModel);
        dialog.setListener(userInfoListener);
        dialog.show(getChildFragmentManager());
    }

    /**
     * Danmaku mode re-arms the 5-second hide. Otherwise any pending hide is cancelled and a GONE
     * view is shown again.
     */
    private void showOrHideLiveBottomMsgView() {
        if (liveBottomMsgView != null) {
            if (showOrHideDanmu) {
                handler.removeMessages(9000);
                handler.sendEmptyMessageDelayed(9000, 5000L);
            } else {
                handler.removeMessages(9000);
                if (liveBottomMsgView.getVisibility() == View.GONE) {
                    liveBottomMsgView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void showRoomClientDialog(GetLiveUserInfoModel model, boolean isFollow) {
        // Resets mPkType and clears any previous card before building a new one.
        mPkType = 0;
        clearLastUserInfoDialog();

        LiveRoomUserInfoPopupView dialog = new LiveRoomUserInfoPopupView();
        lastShowUserInfoDialog = dialog;
        dialog.init(model, isFollow);
        dialog.setListener(userInfoListener);
        dialog.show(getChildFragmentManager());
    }

    private void showRoomEditTextDialog() {
        if (!isLogin()) {
            toLogin();
            return;
        }

        // Needs a login, and repeated opens within one second are ignored.
        if (!ClickThrottle.isActionAllowed("input", 1000L)) {
            return;
        }

        // Created once and reused. Type 1 goes out as a noble shout, and any other type as an IM
        // chat message.
        if (liveRoomSendDialog == null) {
            liveRoomSendDialog = new LiveRoomSendDialog();
            liveRoomSendDialog.setCallBack(new LiveRoomSendDialog.MessageSendCallback() {
                @Override
                public void onMessageSend(int type, String message) {
                    if (type == 1) {
                        ((LiveRoomActivity) getActivity()).sendNobleSpeakShout(message);
                    } else {
                        ((LiveRoomActivity) getActivity()).sendIMMessage(message);
                    }
                }
            });

        }
        // The width of viewPagerEndBg caps the dialog width. The noble shout balance is fetched on
        // every open.
        int viewWidth = viewPagerEndBg.getWidth();
        liveRoomSendDialog.setMaxWidth(viewWidth);
        liveRoomSendDialog.show(getChildFragmentManager(), "liveRoomSendDialog");

        ((LiveRoomActivity) getActivity()).getSendNobleSpeakBalance();
    }


    /**
     * Same steps as the audience card: mPkType reset, previous card cleared, new card shown.
     */
    private void showRoomLiveDialog(GetLiveUserInfoModel model, boolean isFollow) {
        mPkType = 0;
        clearLastUserInfoDialog();

        LiveRoomUserInfoPopupView dialog = new LiveRoomUserInfoPopupView();
        lastShowUserInfoDialog = dialog;
        dialog.init(model, isFollow);
        dialog.setListener(userInfoListener);
        dialog.show(getChildFragmentManager());
    }

    private void showRoomNoticeTextDialog() {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        // Created once. While it is already added, a second open is ignored, and each open resets
        // the top flag to false.
        if (liveRoomNoticeDialog == null) {
            liveRoomNoticeDialog = new LiveRoomLiveNoticeDialog();
            liveRoomNoticeDialog.setCallBack(new LiveRoomLiveNoticeDialog.NoticeSendCallback() {
                @Override
                public void onNoticeSend(boolean isTop, String noticeContent) {
                    FragmentLiveRoom.this.liveRoomNoticeDialog.dismiss();
                    ((LiveRoomActivity) getActivity()).sendLiveNotice(isTop, noticeContent);
                }
            });
        }
        if (liveRoomNoticeDialog.isAdded()) {
            return;
        }
        liveRoomNoticeDialog.setTop(false);
        int viewWidth = viewPagerEndBg.getWidth();
        liveRoomNoticeDialog.setMaxWidth(viewWidth);
        liveRoomNoticeDialog.show(getChildFragmentManager(), "liveRoomNoticeDialog");
    }

    private void showSelectAnchorToPKDialog() {
        SelectAnchorToPKDialog dialog = new SelectAnchorToPKDialog();
        dialog.setListener(new SelectAnchorToPKDialog.UserSelectListener() {
            @Override
            public void onUserSelected(String userUuid, boolean isOpenCamera) {
                // A chosen anchor opens that user's card with type 0, isAnchor true and index 1.
                showUserInfo(userUuid, 0, true, 1);
            }
        });
        dialog.show(getChildFragmentManager());

    }

    /**
     * @param userType 0邀请观众连麦，1邀请主播连麦
     */
    private void showSelectLiveChatUserDialog(int userType, int pkType) {

        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        // Config can disable either invite kind: 0 for audience, 1 for anchor. Each gets its own
        // toast.
        if (userType == 0 && CommonLiveConfig.isLinkAudienceDisable()) {
            ToastUtils.showShortMessage(context, "邀请观众连麦功能正在内测中，敬请期待");
            return;
        }

        if (userType == 1 && CommonLiveConfig.isLinkAnchorDisable()) {
            ToastUtils.showShortMessage(context, "邀请主播连麦功能正在内测中，敬请期待");
            return;
        }

        // Any previous picker is dismissed first so one at a time is referenced.
        DialogFragment lastDialog = selectLiveChatUserDialog;
        if (lastDialog != null) {
            lastDialog.dismiss();
            selectLiveChatUserDialog = null;
        }
        selectLiveChatUserDialog = new SelectLiveChatUserDialog();
        selectLiveChatUserDialog.setUserType(userType);
        selectLiveChatUserDialog.setPkType(pkType);

        selectLiveChatUserDialog.setListener(clickUserInfoListener);

        selectLiveChatUserDialog.show(getChildFragmentManager());
    }


    private void showTopAnim() {
        layoutLiveTopParent.clearAnimation();

        // Slides the top bar down from minus its height to 0 over 150 ms and makes it visible.
        Animation translateAnimation = new TranslateAnimation(0, 0, -layoutLiveTop.getHeight(), 0f);
        translateAnimation.setDuration(150);
        layoutLiveTopParent.startAnimation(translateAnimation);
        layoutLiveTopParent.setVisibility(View.VISIBLE);
    }

    private void showVerticalFadingEdge(boolean isDelay) {
        DebugLog2.printToConsole(TAG, "showVerticalFadingEdge isDelayed:" + isDelay);
        // Any pending check is cancelled first. When the fast-click throttle refuses, the check
        // always waits 500 ms, so bursts of messages lead to one measurement after the burst.
        handler.removeCallbacks(verticalFadingEdgeRunnable);
        if (ClickThrottle.isFastClickAllowed()) {
            if (isDelay) {
                handler.postDelayed(verticalFadingEdgeRunnable, 500);
            } else {
                handler.post(verticalFadingEdgeRunnable);
            }
        } else {
            handler.postDelayed(verticalFadingEdgeRunnable, 500);
        }
    }


    private void startCountLiveTime() {
        // Runs only when isBlocked() is true.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            return;
        }

        // On first start the counter is seeded from the live start timestamp: a start 90000 ms ago
        // gives 90000, and a start in the future clamps to 0.
        if (mCountLiveTime <= 0
                && LiveSessionManager.getInstance().getLiveResult() != null
                && LiveSessionManager.getInstance().getLiveResult().getLiveInfo() != null
                && LiveSessionManager.getInstance().getLiveResult().getLiveInfo().getStartTimestamp() > 0) {
            long startTimestamp = LiveSessionManager.getInstance().getLiveResult().getLiveInfo().getStartTimestamp();
            mCountLiveTime = System.currentTimeMillis() - startTimestamp;

            if (mCountLiveTime <= 0) {
                mCountLiveTime = 0;
            }
        }

        // The name view's length filter is widened so the duration text is not cut, then the
        // one-second tick is restarted with any earlier one removed.
        textRoomName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        textRoomName.setText(String.valueOf(DateUtils2.formatPaddedDuration(mCountLiveTime)));
        handler.removeCallbacks(mCountLiveTimeRunnable);
        handler.postDelayed(mCountLiveTimeRunnable, 1000);
    }

    private void stopCountLiveTime() {
        handler.removeCallbacks(mCountLiveTimeRunnable);
        mCountLiveTime = 0;
    }


    private void toClickLike() {
        // Ignored when live is not active. Otherwise one heart is drawn, a batch report is queued
        // 500 ms out, and the count grows.
        if (!LiveSessionManager.getInstance().isLiveActive()) {
            return;
        }
        tcHeartLayout.addHeart();
        handler.sendEmptyMessageDelayed(85, 500);
        likeCount++;
    }

    private void toFansGroupShow() {
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult != null && liveResult.getRelationInfo() != null
                && liveResult.getRelationInfo().getFanClubInfo() != null) {
            FanClubInfoBean fanClubInfoBean = liveResult.getRelationInfo().getFanClubInfo();
            LiveAnchorInfoBean anchorInfoBean = liveResult.getAnchorInfo();
            if (anchorInfoBean != null) {
                LiveMemberInfoBean anchorBean = anchorInfoBean.getMemberBaseInfo();
                if (anchorBean != null) {
                    // The live user always sees the dialog as joined, and other viewers by their
                    // club membership. Without club info or anchor base info nothing opens.
                    if (!LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())) {
                        showFansGroupDialog(fanClubInfoBean.getFanClubUuid(), anchorBean.getNickName(),
                                LiveSessionManager.getInstance().isInFanClub(), anchorBean.getHeadimgurl());
                    } else {
                        showFansGroupDialog(fanClubInfoBean.getFanClubUuid(), anchorBean.getNickName(),
                                true, anchorBean.getHeadimgurl());
                    }
                }
            }
        }
    }

    private void toFollowLiver() {
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        if (liveResult == null) {
            return;
        }

        if (liveResult.getRelationInfo() == null) {
            return;
        }

        // Follows only when relation info exists and reports followed == 0. A guest is sent to
        // login.
        if (liveResult.getRelationInfo().getFollowed() != 0) {
            return;
        }

        if (isLogin()) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.toFollowLiver(LiveSessionManager.getInstance().getLiveUserUuid());
        } else {
            toLogin();
        }
    }

    private void toLogin() {
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.toLogin();
        }
    }

    private void toPK() {
        LiveLaunchPKDialog launchDialog = new LiveLaunchPKDialog();
        // Inviting is allowed when not linking, or linking as the anchor, and no PK is in the
        // PKING state.
        boolean isLinking = LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING;

        //连麦中以self为本场主播，如果降级为嘉宾则不允许发起PK
        boolean inviteable = ((isLinking && LiveLinkMicController.getInstance().isLinkingAsAnchor()) || !isLinking)
                && LivePKController.getInstance().getPKState() != LivePKController.PKState.PKING;
        launchDialog.setInviteable(inviteable);
        launchDialog.show(getChildFragmentManager());
        launchDialog.setOnLauchListener(new LiveLaunchPKDialog.PKListener() {
            @Override
            public void onPKRecordClick() {
                launchDialog.dismiss();
                showLivePKHistoryPopupView();
            }

            @Override
            public void onInvitePKClick() {
                launchDialog.dismiss();
                // While linked, the invite goes to the link partner. Not linked, the user confirms
                // and then picks an anchor. In both cases a finished PK is closed first after
                // confirmation, with PK info cleared and the layout reset.
                if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                    MemberBaseInfo linkMember = LiveLinkMicController.getInstance().getLinkMember2();
                    if (!showEndPKUIAndInvitePKDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePKController.getInstance().onPKInfoReceived(null);
                            FragmentLiveRoom.this.clearPK();
                            if (linkMember != null) {
                                LivePKController.getInstance().invitePK(linkMember);
                            }
                        }
                    })) {
                        if (linkMember != null) {
                            LivePKController.getInstance().invitePK(linkMember);
                        }
                    }
                } else {
                    if (!showEndPKUIAndInvitePKDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePKController.getInstance().onPKInfoReceived(null);
                            FragmentLiveRoom.this.clearPK();
                            showSelectAnchorToPKDialog();
                        }
                    })) {
                        UnlinkMicInvitePKDialog dialog = new UnlinkMicInvitePKDialog();
                        DialogFragmentManager.getInstance().addDialog(dialog);
                        dialog.setCallback(new UnlinkMicInvitePKDialog.PKInviteCallback() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                                DialogFragmentManager.getInstance().removeDialog(dialog);
                            }

                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                showSelectAnchorToPKDialog();
                            }
                        });
                        dialog.show(getChildFragmentManager());
                    }
                }
            }

            // The dialog's checkbox value maps to the room's link PK setting: true sends 1, false
            // sends 0.
            @Override
            public void onNotAllowPKChanged(boolean isNotAllowPK) {
                // The value is the room's linkPk: the dialog's box is checked at 0 (PK not
                // allowed) and hands on its inverse, so 1 allows PK.
                LivePKController.getInstance().updateLiveLinkPK(isNotAllowPK ? 1 : 0);
            }
        });

    }


    /**
     * True while the overlay is visible, or when there is no overlay manager yet.
     */
    public boolean canShowAllView() {
        if (liveRoomController != null) {
            return liveRoomController.isVisible();
        }
        return true;
    }

    /**
     * followed 0 shows the follow button, any other value hides it. The fans badge is re-evaluated
     * from session state either way.
     */
    public void changeFollowAnchor(int followed) {
        if (followed == 0) {
            imgTopFollow.setVisibility(View.VISIBLE);
        } else {
            imgTopFollow.setVisibility(View.GONE);
        }
        if (isShowTopFansCupView()) {
            layoutTopFans.setVisibility(View.VISIBLE);
        } else {
            layoutTopFans.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the gift, chat and resolution buttons and shows music, more and share. The PK button
     * shows only for public-show sessions outside replay.
     */
    public void changeLiveRoomBottomStyle() {
        if (imgGift != null) {
            imgGift.setVisibility(View.GONE);
        }
        if (layoutChat != null) {
            layoutChat.setVisibility(View.GONE);
        }
        if (textResolution != null) {
            textResolution.setVisibility(View.GONE);
        }

        if (imgToPK != null) {
            imgToPK.setVisibility(LiveSessionManager.getInstance().isPublicShow()
                    && !LiveSessionManager.getInstance().isReplay() ? View.VISIBLE : View.GONE);
        }

        if (imgToMusic != null) {
            imgToMusic.setVisibility(View.VISIBLE);
        }

        if (layoutLiveMore != null) {
            layoutLiveMore.setVisibility(View.VISIBLE);
        }

        if (imgShare != null) {
            imgShare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Resets the screen to an empty room: texts and logo cleared, bottom view reset, chat box at
     * rest, and lists reduced to the entry tip and an empty audience strip.
     */
    public void changeNoneLiveRoom() {
        if (textRoomHotValue != null) {
            textRoomHotValue.setText("");
        }
        if (liveBottomMsgView != null) {
            liveBottomMsgView.reset();
        }
        changeMessageLayout(false, 0);
        clientDatas.clear();
        messageDatas.clear();
        LiveChatBean liveChatBean = new LiveChatBean(getString(R.string.living_room_sys_tips));
        liveChatBean.setType(-12);
        messageDatas.add(liveChatBean);
        if (messageRecycleView != null) {
            messageRecycleView.setVerticalFadingEdgeEnabled(false);
        }
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        if (clientAdapter != null) {
            clientAdapter.notifyDataSetChanged();
        }
        if (textRoomName != null) {
            textRoomName.setText("");
        }
        if (imgRoomLogo != null) {
            imgRoomLogo.setImageResource(R.drawable.ic_default_logo);
        }

        if (textNewMessage != null) {
            textNewMessage.setVisibility(View.GONE);
        }

        if (fansGroupView != null) {
            fansGroupView.setVisibility(View.GONE);
        }

        // The pin and unread counter are reset last, so the next message starts a fresh view of
        // the list.
        isShowLastMsg = true;
        newCount = 0;
    }

    /**
     * Lays out the PK panel. While the keyboard is up it is hidden and returns early, but the
     * bottom is still stored.
     */
    public void changePKGroupView(boolean isShow, int bottom) {
        if (livePKGroupView == null) {
            return;
        }
        DebugLog2.printToConsole(TAG, "changePKGroupView:" + isShow + "  " + bottom + "  " + livePKGroupView.getHeight());

        pkBottomSize = bottom;

        if (isKeyBoardShow) {
            livePKGroupView.setVisibility(View.GONE);
            return;
        } else {
            if (isShow) {
                livePKGroupView.setVisibility(View.VISIBLE);
                int pkViewHeight = DisplayUtils.dpToPx(context, 84);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) livePKGroupView.getLayoutParams();
                // With isShow (callers pass the link-mic state) the margin is the given bottom
                // minus the 84dp panel: 600px at density 3 gives 348px. Otherwise it is a fixed
                // 50dp.
                layoutParams1.bottomMargin = bottom - pkViewHeight;

                livePKGroupView.setLayoutParams(layoutParams1);
                // Both branches re-lay out the chat box and label in their rest state.
                changeMessageLayout(false, 0);
                changeNewMsgTextLayout(false, 0);
                DebugLog2.printToConsole(TAG, "changePKGroupView : bottom :" + layoutParams1.bottomMargin);
            } else {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) livePKGroupView.getLayoutParams();
                layoutParams2.bottomMargin = DisplayUtils.dpToPx(context, 50);
                livePKGroupView.setLayoutParams(layoutParams2);
                livePKGroupView.setVisibility(View.VISIBLE);
                changeMessageLayout(false, 0);
                changeNewMsgTextLayout(false, 0);
                DebugLog2.printToConsole(TAG, "changePKGroupView : bottom :" + layoutParams2.bottomMargin);
            }
        }

        // A shown PK result is refreshed with the new placement, then the fading edge is measured
        // again after 500 ms.
        if (livePKViewController.hasResultShown()) {
            livePKGroupView.showResult(isShow, livePKViewController.getPkValueDiff());
        }
        showVerticalFadingEdge(true);
    }


    public void changeSendViewStyle() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_layout_send.getLayoutParams();
        // In portrait the send box stretches by weight. In landscape it takes a fixed 320dp with
        // the danmaku bar (new-message label hidden) or 280dp without it.
        if (DisplayUtils.isPortrait(context)) {
            viewHorizontalSend.setVisibility(View.GONE);
            layoutParams.weight = 1;
            layoutParams.width = 0;
            fl_layout_send.setLayoutParams(layoutParams);
            layoutSend.setVisibility(View.VISIBLE);
            if (layoutSendHorizontal != null) {
                layoutSendHorizontal.setVisibility(View.GONE);
            }
        } else {
            viewHorizontalSend.setVisibility(View.VISIBLE);
            if (LiveSessionManager.getInstance().isShouldShowBarrage()) {
                layoutParams.width = DisplayUtils.dpToPx(context, 320);
                layoutParams.weight = 0;
                layoutSend.setVisibility(View.GONE);
                textNewMessage.setVisibility(View.GONE);
                if (layoutSendHorizontal != null) {
                    layoutSendHorizontal.setVisibility(View.VISIBLE);
                }
            } else {
                layoutParams.width = DisplayUtils.dpToPx(context, 280);
                layoutParams.weight = 0;
                layoutSend.setVisibility(View.VISIBLE);
                if (layoutSendHorizontal != null) {
                    layoutSendHorizontal.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the fans cup badge by the same rule as isShowTopFansCupView.
     */
    public void changeTopFansViewStatus() {
        if (isShowTopFansCupView()) {
            layoutTopFans.setVisibility(View.VISIBLE);
        } else {
            layoutTopFans.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the full-screen button whatever the orientation.
     */
    public void adjustFullButton(boolean isPortrait) {
        if (imgToFull != null) {
            imgToFull.setVisibility(View.GONE);
        }
    }

    public void adjustSwitchLiveButton(boolean isPortrait) {
        if (layoutMultiLive != null) {
            // Visible only in landscape with multi-stream enabled. The title comes from the
            // session, with '切换会场' passed in.
            boolean isVisible = LiveSessionManager.getInstance().isMultiStreamEnabled();
            layoutMultiLive.setVisibility(!isPortrait && isVisible ? View.VISIBLE : View.GONE);
            String title = LiveSessionManager.getInstance().getMultiStreamButtonText2("切换会场");
            tvSwitchLiveTitle.setText(title);
        }
    }

    /**
     * Both share-screen buttons are hidden.
     */
    public void adjustShareScreenButton() {
        ivShareScreen.setVisibility(View.GONE);
        ivShareScreenMenu.setVisibility(View.GONE);
    }

    /**
     * 调整聊天框位置
     *
     * @param isKeyboardShow 是否键盘弹起
     * @param keyboardHeight 键盘高度
     */
    public void changeMessageLayout(boolean isKeyboardShow, int keyboardHeight) {
        // Recomputes the chat box's bottom margin and height from the keyboard, orientation,
        // session kind and PK state. Nothing happens before attach or without a host.
        if (context == null) {
            return;
        }
        if (tagActivity == null) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(changeMessageLayoutRunnable);
        }
        // Calls arriving too close together are deferred
        if (!ClickThrottle.isActionAllowed("changeMessageLayout", 150)) {
            // The deferred pass reads isKeyBoardShow and mKeyBoardHeight instead of these
            // arguments, so a retry of a call made with (false, 0) lays out from the stored
            // keyboard state.
            handler.postDelayed(changeMessageLayoutRunnable, 300);
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutChatMsg.getLayoutParams();

        // 键盘弹出
        if (isKeyboardShow) {
            // Bottom margin: keyboard height plus 74dp in portrait or 60dp in landscape, and 75dp
            // or 60dp with no keyboard. An 800px keyboard at density 3 in portrait gives 1022px.
            if (DisplayUtils.isPortrait(context)) {
                layoutParams.bottomMargin = keyboardHeight + DisplayUtils.dpToPxCompat(context, 74);
            } else {
                layoutParams.bottomMargin = keyboardHeight + DisplayUtils.dpToPxCompat(context, 60);
            }
        } else {
            if (DisplayUtils.isPortrait(context)) {
                layoutParams.bottomMargin = DisplayUtils.dpToPxCompat(context, 75);
            } else {
                layoutParams.bottomMargin = DisplayUtils.dpToPxCompat(context, 60);
            }
        }
        LiveRoomActivity activity = (LiveRoomActivity) tagActivity;
        // The host computes its landscape push params and returns a push height, which reduces the
        // box height below. getMultiLiveContentHeaderOffsetPx (0 here) is passed along.
        ViewGroup.MarginLayoutParams lp = activity.calculatePushLayoutParamsForLandscapeStyle();

        int pushHeight = activity.changeMessageLayoutCb(lp, isKeyboardShow, getMultiLiveContentHeaderOffsetPx());

        if (DisplayUtils.isPortrait(context)) {
            if (LiveSessionManager.getInstance().isPublicShow()) {
                DisplayUtils.getWindowHeight(tagActivity);
                // In a public show during a PK, the box moves up another 101dp when neither link
                // mic nor the keyboard is active. Its height is the PK bottom minus the 76dp
                // panel, 50dp and the push height: pkBottomSize 900px at density 3 gives 522px
                // minus the push.
                if (isPKing()) {
                    int pkViewHeight = DisplayUtils.dpToPx(context, 76);
                    if (!isLinkMic() && !isKeyboardShow) {
                        layoutParams.bottomMargin += DisplayUtils.dpToPx(context, 101);
                    }
                    if (pkBottomSize <= 0) {
                        pkBottomSize = ((LiveRoomActivity) tagActivity).getPKViewBottomSize();
                    }
                    int height = pkBottomSize - pkViewHeight;

                    layoutParams.height = height - DisplayUtils.dpToPxCompat(context, 50) - pushHeight;
                } else {
                    // Outside a PK the public-show box is 210dp minus the push height.
                    layoutParams.height = DisplayUtils.dpToPx(context, 210) - pushHeight;
                }
            } else if (LiveSessionManager.getInstance().isReplay()) {
                // Replay fills the height below the push area. With the keyboard it starts halfway
                // down that area. Otherwise it starts at the area's bottom plus the gap from
                // getArtistLandscapeMessageTopGapDp and the push height, or falls back to 210dp
                // when the host gives no push params.
                if (isKeyboardShow) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.topMargin = getArtistLandscapeKeyboardMessageTopMarginPx(lp);
                } else {
                    if (lp != null) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.topMargin = lp.height + lp.topMargin + DisplayUtils.dpToPx(context, getArtistLandscapeMessageTopGapDp()) + pushHeight;
                    } else {
                        layoutParams.height = DisplayUtils.dpToPx(context, 210) - pushHeight;
                    }
                }
            } else {
                layoutParams.height = DisplayUtils.dpToPx(context, 210) - pushHeight;
            }
        } else {
            // Landscape always uses a fixed 124dp height.
            layoutParams.height = DisplayUtils.dpToPx(context, 124);
        }
        DebugLog2.printToConsole(TAG, "聊天框高度变换:" + layoutParams.height + " / " + layoutParams.bottomMargin + "  " + pkBottomSize);

        layoutChatMsg.setLayoutParams(layoutParams);
        // The push height is reported to a hook with an empty body in this class.
        onMultiLiveMessageOffsetChanged(pushHeight);
    }


    /**
     * Resets the PK presenter, then re-lays out the room through the same path a presenter reset
     * takes.
     */
    public void clearPK() {
        if (livePKViewController != null) {
            livePKViewController.reset();
        }
        pkViewChangeListener.onPKReset();
    }

    /**
     * Empties the gift, heart, message, ad, PK, danmaku and notice state. isDestroy releases the
     * heart and message controllers and destroys the PK presenter, otherwise they are only reset
     * for reuse.
     */
    public void clearData(boolean isDestroy) {
        if(layoutGift != null){
            layoutGift.reset();
        }
        if (heartShowController != null) {
            if (isDestroy) {
                heartShowController.release();
            } else {
                heartShowController.reset();
            }
        }
        if (liveMsgShowController != null) {
            if (isDestroy) {
                liveMsgShowController.release();
            } else {
                liveMsgShowController.clear();
            }
        }
        if (handler != null) {
            // Dropping every callback here also stops the live-time counter and the watch report
            // cycle.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(85);
        }
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onDestroy();
        }
        if (livePKViewController != null) {
            livePKViewController.reset();
            if (isDestroy) {
                livePKViewController.onDestroy();
            }
        }
        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.clearAll();
        }
        if (liveMsgShowController != null) {
            liveMsgShowController.clear();
        }

        if(topNoticeController != null) {
            topNoticeController.clearNotice();
        }

        // Rebuild the heart layout after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after the clear above. The heart layout is replaced by a fresh
                // TCHeartLayout 60dp wide, full height, with a 30dp bottom margin, and handed to
                // heartShowController.
                if (tcHeartLayout == null) {
                    return;
                }
                tcHeartLayout.clearHearts();
                tcHeartLayout.clearAnimation();
                // 获取原始的布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tcHeartLayout.getLayoutParams();
                params.width = DisplayUtils.dpToPxCompat(context, 60); // 设置新的宽度值
                params.height = ViewGroup.LayoutParams.MATCH_PARENT; // 设置新的高度值
                params.bottomMargin = DisplayUtils.dpToPxCompat(context, 30);
                heardParentLayout.removeAllViews();
                tcHeartLayout = new TCHeartLayout(context, null);
                heartShowController.setHeartLayout(tcHeartLayout); // 直播间心跳
                heardParentLayout.addView(tcHeartLayout, params);
            }
        }, 100L);


        DebugLog2.printToConsole(TAG, "资源释放 onDestroy");
    }

    /**
     * 初始化新消息数量
     */
    public void initChatNewNum(final int newNum) {
        // 1 to 9 uses the small badge, 10 to 99 the wide one, and anything above 99 shows '99+' on
        // the wide one. Zero or less hides it.
        if (newNum <= 0) {
            textMoreNewMsgNum.setVisibility(View.GONE);
        } else {
            textMoreNewMsgNum.setVisibility(View.VISIBLE);
            if (newNum <= 9) {
                textMoreNewMsgNum.setText(String.valueOf(newNum));
                textMoreNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num);
            } else if (newNum <= 99) {
                textMoreNewMsgNum.setText(String.valueOf(newNum));
                textMoreNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            } else {
                textMoreNewMsgNum.setText("99+");
                textMoreNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            }
        }
    }

    public void danmuRootClick() {
        if (liveRoomController != null) {
            LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
            if(liveRoomActivity == null){
                return;
            }
            // Toggles the overlay. The danmaku view dims to 0.2 alpha while the overlay is visible
            // and returns to full alpha when it is hidden.
            liveRoomController.toggleVisibility();
            // 获取弹幕视图和控制区的状态
            LiveDanmuUiCase danmuUiCase = liveRoomActivity.getDanmuUiCase();
            if (danmuUiCase != null) {
                danmuUiCase.animateAlphaDanmakuView(liveRoomController.isVisible() ? 0.2f : 1f);
            }
        }
    }

    public void danmuFullScreenHideAllView() {
        // Acts only while the overlay is visible, so this call can hide the overlay but never show
        // it.
        if (liveRoomController != null && liveRoomController.isVisible()) {
            LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
            if(liveRoomActivity == null){
                return;
            }
            liveRoomController.toggleVisibility();
            // 获取弹幕视图和控制区的状态
            LiveDanmuUiCase danmuUiCase = liveRoomActivity.getDanmuUiCase();
            if (danmuUiCase != null) {
                danmuUiCase.animateAlphaDanmakuView(liveRoomController.isVisible() ? 0.2f : 1f);
            }
        }
    }

    /**
     * Reports watch time for the task system. Guests, the live user, a missing host or a negative
     * live uuid return before anything is sent or rescheduled.
     */
    public void handlerUpWatchingLiveLog(boolean forceExecute) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())) {
            return;
        }
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if(liveRoomActivity == null) {
            return;
        }
        long liveUuid = LiveSessionManager.getInstance().getLiveUuid3();
        if (liveUuid < 0) {
            return;
        }
        TaskActionSubParam taskActionSubParam = new TaskActionSubParam();
        // A session id is created on first use when none exists yet.
        if (TextUtils.isEmpty(liveTaskSessionId)) {
            createLiveTaskSessionId();
        }
        taskActionSubParam.setSessionId(liveTaskSessionId);
        taskActionSubParam.setLiveUuid(String.valueOf(liveUuid));
        taskActionSubParam.setMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
        long currentTime = System.currentTimeMillis();
        // Whole seconds since the last mark. Math.abs keeps a -1 start or a clock change positive,
        // and the cap below limits it. A zero gap returns before the next report is scheduled.
        long diffTime = Math.abs(currentTime - watchingLiveStartTime) / 1000;
        if (diffTime == 0) {
            return;
        }
        // 超过最大累计时间
        if (diffTime > upLiveWatchLiveWaitTime / 1000) {
            // Capped at the interval in seconds: with a 10000 ms interval and 14 s since the last
            // mark, 10 is sent.
            diffTime = upLiveWatchLiveWaitTime / 1000;
        }
        // The mark moves to now even when the page is hidden and nothing is sent, so hidden time
        // is not carried into the next report.
        watchingLiveStartTime = currentTime;
        taskActionSubParam.setDuration(diffTime);
        if(liveRoomActivity.isLivePageVisible){
            TaskReporter.getInstance().watchLive(taskActionSubParam);
        }
        handler.removeMessages(3000);
        // Forced calls send once without scheduling another report.
        if(!forceExecute){
            handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
        }
    }

    /**
     * Marks the start of watching, creates a fresh session id and schedules the first report one
     * interval away.
     */
    public void initTaskData(){
        watchingLiveStartTime = System.currentTimeMillis();
        createLiveTaskSessionId();
        handler.removeMessages(3000);
        handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
    }

    /**
     * When a link starts while a PK result is on screen, decides whether to clear that result: yes
     * when no PK info exists, the PK ended before the link started, or the user is LINKING.
     */
    public void handlerReLinkMic(LinkMicMsgCt linkMicMsgCt){
        if(linkMicMsgCt == null || linkMicMsgCt.getLinkInfo() == null) {
            return;
        }
        if(livePKViewController == null){
            return;
        }
        if(!livePKViewController.hasResultShown()) {
            return;
        }
        long linkStartTimestamp = linkMicMsgCt.getLinkInfo().getLinkStartTimestamp();
        boolean shouldUnFrez = false;
        PKInfo currentPk = LivePKController.getInstance().getPKInfo();
        if (currentPk != null) {
            PKInfo pkInfo = LivePKController.getInstance().getPKInfo();
            if (pkInfo.getEndTimestamp() < linkStartTimestamp) {
                shouldUnFrez = true;
            } else {
                shouldUnFrez = false;
                DebugLog2.printToConsole(TAG,"连麦清除 :" + pkInfo.getEndTimestamp() + "  " + linkStartTimestamp);
            }
        } else {
            shouldUnFrez = true;
        }
        LiveLinkMicController.LinkMicState linkMicState = LiveLinkMicController.getInstance().getLinkMicState();
        if (linkMicState != null) {
            if (linkMicState == LiveLinkMicController.LinkMicState.LINKING) {
                shouldUnFrez = true;
                DebugLog2.printToConsole(TAG,"连麦清除 : 是连麦的其中一方");
            }
        }
        DebugLog2.printToConsole(TAG,"连麦清除 :" + shouldUnFrez);

        if(!shouldUnFrez){
            return;
        }
        // Clearing resets the presenter and PK info now, and re-runs onPKReset 600 ms later.
        livePKViewController.reset();
        LivePKController.getInstance().onPKInfoReceived(null);
        DebugLog2.printToConsole(TAG,"handlerReLinkMic start:" + isPKing());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pkViewChangeListener.onPKReset();
            }
        },600);
    }

    /**
     * Null when detached or hosted by another activity type, which is why callers check it instead
     * of casting.
     */
    public LiveRoomActivity getLiveRoomActivity() {
        if (getActivity() == null) {
            return null;
        }
        if (getActivity() instanceof LiveRoomActivity) {
            return (LiveRoomActivity) getActivity();
        }
        return null;
    }

    public void exitLiveRoom() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.exitLiveRoom();
        }
    }

    /**
     * Closes login, the user card, the share dialog, fan club, input, notice, link-mic picker,
     * ranking list, more menu and half-screen web page, then hides the keyboard.
     */
    public void hideAllDialog() {
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.hideLogin();
        }
        if (lastShowUserInfoDialog != null && lastShowUserInfoDialog.isAdded()) {
            lastShowUserInfoDialog.dismiss();
        }
        if (ShareManager.getInstance().getShareDialog() != null) {
            ShareManager.getInstance().getShareDialog().dismiss();
        }
        if (lastFansGroupDialog != null && lastFansGroupDialog.isVisible()) {
            lastFansGroupDialog.dismiss();
        }
        if (liveRoomSendDialog != null && liveRoomSendDialog.isVisible()) {
            liveRoomSendDialog.dismiss();
        }
        if (liveRoomNoticeDialog != null && liveRoomNoticeDialog.isVisible()) {
            liveRoomNoticeDialog.dismiss();
        }
        if (selectLiveChatUserDialog != null) {
            selectLiveChatUserDialog.dismiss();
            selectLiveChatUserDialog = null;
        }
        if (liveRankingListDialog != null && liveRankingListDialog.isVisible()) {
            liveRankingListDialog.dismiss();
            liveRankingListDialog = null;
        }
        if (lastMoreDialog != null && lastMoreDialog.isVisible()) {
            lastMoreDialog.dismiss();
        }
        if (liveRoomAdViewController != null && liveRoomAdViewController.isHalfWebViewShown()) {
            liveRoomAdViewController.hideHalfWebView();
        }
        KeyboardUtil.hideKeyboard(tagActivity);
    }

    /**
     * The fan club entrance first follows the session's remark flag, then changeFanGroupViewLayout
     * may override that with PK and link-mic placement.
     */
    public void hideLinkAdChange() {
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.updateSideAdVisibility();
        }
        boolean isAnchorJoin = LiveSessionManager.getInstance().shouldShowFanClubRemark();
        if (fansGroupView != null) {
            fansGroupView.setVisibility(isAnchorJoin ? View.VISIBLE : View.GONE);
            changeFanGroupViewLayout();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideLiveRoomInputAndKeyboard() {
        // Dismisses the input dialog, hides the keyboard for the focused view (or the window when
        // none has focus), and then moves focus to the root layout.
        if (liveRoomSendDialog != null && liveRoomSendDialog.isVisible()) {
            liveRoomSendDialog.hideKeyboard();
            liveRoomSendDialog.dismiss();
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            KeyboardUtil.hideKeyboardView(activity, currentFocus);
            currentFocus.clearFocus();
        } else {
            KeyboardUtil.hideKeyboard(activity);
        }

        if (rootLayout != null) {
            rootLayout.requestFocus();
        }
    }

    /**
     * Collects up to 10 type-3 entries from the user, scanning backwards from currentIndex
     * inclusive, newest first. An invalid index yields an empty list. Example: index 49 in a
     * 50-entry list where the user's entries sit at 48, 30 and 5 returns those three in that
     * order.
     */
    public List<LiveChatBean> getReportMsg(int currentIndex, String uuid, List<LiveChatBean> datas) {
        List<LiveChatBean> liveMsgs = new ArrayList<>();
        if (!NumberUtils2.isValidIndex(currentIndex, datas)) {
            return liveMsgs;
        }
        for (int i = currentIndex; i >= 0; --i) {
            LiveChatBean temp = datas.get(i);
            if (temp.getType() != 3) {
                continue;
            }
            if (!TextUtils.equals(temp.getUserUuid(), uuid)) {
                continue;
            }
            liveMsgs.add(temp);
            if (liveMsgs.size() == 10) {
                return liveMsgs;
            }
        }
        return liveMsgs;
    }

    /**
     * Zero when the list is missing, otherwise the entry count.
     */
    public int getLiveMsgSize() {
        if (messageDatas == null) {
            return 0;
        }
        return messageDatas.size();
    }

    /**
     * Gives the chat list's on-screen x and y, or {0, 0} without a list.
     */
    public int[] getLiveMsgListHeight() {
        int[] location = new int[2];
        if (messageRecycleView == null) {
            return location;
        }
        messageRecycleView.getLocationOnScreen(location);
        return location;
    }

    /**
     * Forwards a danmaku touch to the root layout so its tap and like handling also applies there.
     */
    public void danmuTouchEvent(MotionEvent event) {
        if (rootLayout != null) {
            rootLayout.onTouchEvent(event);
        }
    }

    public void handlerPreLoadNobleLevelConfig() {
        NobleInfoCt currentUserNobelInfo = LiveSessionManager.getInstance().getNobleInfo2();
        // Predownloads effects for the next noble levels: three when the level is 5 or below,
        // otherwise one. Level 2 gives 3, 4, 5. Level 7 gives 8. No noble info counts as level 0
        // and gives 1, 2, 3.
        int currentLevel = currentUserNobelInfo != null ? currentUserNobelInfo.getNobleLevel() : 0;
        List<Integer> levelsToPredownload = new ArrayList<>();
        int range = (currentLevel <= 5) ? 3 : 1;
        for (int i = 0; i < range; i++) {
            levelsToPredownload.add(currentLevel + i + 1);
        }
        LiveEffectCache.getInstance().predownloadNobleConfigs(levelsToPredownload);
    }

    public void handleShareScreenClick() {
        boolean enableBtn = enableShareScreenButton();
        // Gated by enableShareScreenButton, which returns false in this class.
        if (!enableBtn) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) fragmentActivity;
            // 暂停屏幕旋转监听器
            liveRoomActivity.pauseScreenRotateUtil();
            // After pausing rotation handling, the host's share panel starts a device search.
            LiveSharePanel shareScreenUiCase = liveRoomActivity.getShareScreenUiCase();
            if (shareScreenUiCase != null) {
                shareScreenUiCase.searchDevices();
            }
        }
    }

    public void destroy() {
        // clearData(true) releases the controllers, then audio focus is abandoned.
        clearData(true);
        onWindowFocusChanged(false);
        // Emptying the handler after clearData also cancels the heart rebuild that clearData
        // posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(hideSendDialogRunnable);
        }
        clearLastUserInfoDialog();
        if (liveRoomSendDialog != null) {
            // The send dialog's callback is detached before the reference is dropped, so a late
            // send no longer reaches the host.
            liveRoomSendDialog.setCallBack(null);
            liveRoomSendDialog = null;
        }
        if (liveRoomController != null) {
            liveRoomController.onDestroy();
        }
    }


    /**
     * Builds the whole screen in one pass. Order matters: the presenter comes first for any user
     * lookups, views are looked up before the list setup uses them, and the ad, notice, PK and
     * danmaku controllers are created after the room data.
     */
    public void initView(View view) {
        // Stored '30' gives 30000 ms. An unparsable value falls back to 10, which gives 10000 ms.
        upLiveWatchLiveWaitTime = NumberUtils2.parseIntWithFallback(LegacySpUtil.getString("WATCH_LIVE_DURATION_UPLOAD_TIME"), 10) * 1000;
        // Raises the interval to LiveUtils.TEN_THOUSAND, so a small or negative
        // stored value can't produce a shorter upload interval.
        if (upLiveWatchLiveWaitTime < LiveUtils.TEN_THOUSAND) {
            upLiveWatchLiveWaitTime = LiveUtils.TEN_THOUSAND;
        }
        // The presenter reports through pageListener from here on.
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
        // The audience strip starts hidden.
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

        imgGift.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Gift taps do nothing until live is active. When the anchor disabled gifts a
                // toast says so, otherwise the host's gift panel opens.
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

        // Records the raw down point and the view-relative up point for the root click handler
        // below. Returns false so the click still fires.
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

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A root tap always toggles the overlay first.
                danmuRootClick();  // 点击根布局，触发弹幕区域的相关处理
                if (!LiveSessionManager.getInstance().isLiveActive()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // While live, the tap becomes a like unless the activity claims the point or the
                // page is scrolled (getLastScroll not 0).
                if (!((LiveRoomActivity) getActivity()).onHandlerBackgroundClick(lastClickX, lastClickY)
                        && ((LiveRoomActivity) getActivity()).getLastScroll() == 0) {
                    toClickLike();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The guide shows until its first dismissal, which stores false under
        // CLEAR_LIVE_SCREEN_GUIDE.
        boolean showClearGuide = LegacySpUtil.getBooleanOrDefault("CLEAR_LIVE_SCREEN_GUIDE", true);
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
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clearScreenGuideView.setLayoutParams(params);
            // 加入根布局并展示引导视图
            ((ViewGroup) rootLayout).addView(clearScreenGuideView, params);
            // The guide is added filling the root layout and then started.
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

        // The overlay's visibility drives the landscape notice controller: showing schedules its
        // next notice, hiding clears it.
        liveRoomController = new LiveRoomOverlayManager(this);
        liveRoomController.onCreate(null);
        liveRoomController.addContainer((ViewGroup) getRootLayout());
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


        // The heart controller needs both the parent and the first heart layout, and later
        // rebuilds hand it replacements.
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

        DrawableUtils.applyBackground(viewPagerTopBg,
                DrawableUtils.roundedGradientDp(getContext(),
                        Color.parseColor("#8c000000"),
                        Color.parseColor("#00000000"),
                        0,
                        GradientDrawable.Orientation.TOP_BOTTOM
                ));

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
            @Override
            public void onUserClick(String userId) {
                // Unlike the PK history listener, this panel listener does not set
                // isPKHistoryToUserInfoDialog, so closing the card does not reopen the history.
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
        // Both the chat box and the label start in the no-keyboard layout.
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
        // From here incoming messages render through imShowListener.
        liveMsgShowController.setShowListener(imShowListener);

        // 广告控制器
        liveRoomAdViewController = new LiveRoomAdManager();
        liveRoomAdViewController.onCreate(null);
        // The ad callback is set before initViews, so layout callbacks raised while the ads set up
        // reach the fragment.
        liveRoomAdViewController.setAdCallback(changeAdLayoutListener);
        liveRoomAdViewController.initViews(view, (BaseActivity) getActivity());

        // 顶部公告
        topNoticeController = new TopNoticeBar();
        topNoticeController.setViewModel(topNoticeViewModel);
        topNoticeController.init(view, (BaseActivity) getActivity());

        // PK 控制器
        livePKViewController = new LivePKPresenter();
        livePKViewController.init(view, (LiveRoomActivity) getActivity());
        // PK resets and results reach pkViewChangeListener from here on.
        livePKViewController.setListener(pkViewChangeListener);

        // 弹幕相关
        liveDanmuAnimController = new LiveDanmuController((BaseActivity) getActivity(), view);
        liveDanmuAnimController.setStateListener(testBottomListener);
        liveDanmuAnimController.setOpenWebListener(liveDanmuAnimCallBack);

        // The send area is sized for the current orientation.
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
            // Restores the PK layout when a PK is already running and passes the current PK info
            // to the presenter.
            changePKGroupView(isLinkMic(), ((LiveRoomActivity) getActivity()).getPKViewBottomSize());
            onPKChange(LivePKController.getInstance().getPKInfo());
        }

        // 音量管理器
        am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // When isBlocked() is false, the other-lives data loads and the host sends the user's own
        // entry message.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            OtherLiveManager.getInstance().loadData();
        }

        // 自己进房提示
        if (!LiveSessionManager.getInstance().isBlocked()) {
            ((LiveRoomActivity) getActivity()).sendMineEnterMsg();
        }

        // Effects for the next noble levels start downloading.
        handlerPreLoadNobleLevelConfig();

        // The first watch-time report is scheduled from this point.
        initTaskData();

        // Margins are registered last, after the overlay manager exists.
        appendMarginStyle();
    }

    public boolean isLinkMic() {
        boolean isLinkMic = LiveLinkMicController.getInstance().isLinkMicActive();
        DebugLog.printToConsole(TAG, "isLinkMic:" + isLinkMic);
        return isLinkMic;
    }

    // 消息列表是否可见
    public boolean isMsgListShow() {
        // isShown is false when the list or any of its parents is not visible.
        if (messageRecycleView == null) {
            return false;
        }
        return messageRecycleView.isShown();
    }


    /**
     * True when any of the tracked dialogs or the half-screen web page is on screen.
     */
    public boolean isShowLiveRoomDialog() {
        if (lastShowUserInfoDialog != null && lastShowUserInfoDialog.isAdded()) {
            return true;
        }
        if (lastFansGroupDialog != null && lastFansGroupDialog.isVisible()) {
            return true;
        }
        if (liveAudienceMgrDialog != null && liveAudienceMgrDialog.isVisible()) {
            return true;
        }
        if (liveRankingListDialog != null && liveRankingListDialog.isVisible()) {
            return true;
        }
        return liveRoomAdViewController != null && liveRoomAdViewController.isHalfWebViewShown();
    }

    /**
     * Touch hits an ad if it lands in the side ad or the bottom ad.
     */
    public boolean isTouchAdView(int x, int y, int width, int height) {
        if (liveRoomAdViewController == null) {
            return false;
        }
        if (liveRoomAdViewController.isTouchInSideAd(x, y, width, height)) {
            return true;
        }
        return liveRoomAdViewController.isTouchInBottomAd(x, y, width, height);
    }

    /**
     * Touch counts as the chat list when x is in the left 65% of the width and y is at or below
     * the top of a visible item. On a 1080px screen x=700 qualifies and x=710 does not, since 0.65
     * × 1080 = 702.
     */
    public boolean isTouchChatList(int x, int y, int width, int height) {
        // the chat list only covers the left part of the screen
        if (x >= width * 0.65) return false;
        if (messageRecycleView == null || msgLayoutManager == null) return false;
        int firstIndex = msgLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = msgLayoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || lastIndex < 0) return false;
        for (int i = 0; i <= (lastIndex - firstIndex); i++) {
            View itemView = msgLayoutManager.getChildAt(i);
            if (itemView != null) {
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);
                if (y >= location[1]) return true;
            }
        }
        return false;
    }

    /**
     * True for any point right of and below the entrance's top-left corner while it is not GONE.
     * Width and height are not used.
     */
    public boolean isTouchFansGroup(int x, int y, int width, int height) {
        if (fansGroupView == null) return false;
        if (fansGroupView.getVisibility() == View.GONE) {
            return false;
        }
        int[] location = new int[2];
        fansGroupView.getLocationOnScreen(location);
        return x > location[0] && y > location[1];
    }

    /**
     * True for any point above the top bar's bottom edge on screen.
     */
    public boolean isTouchTopHead(int x, int y, int width, int height) {
        if (layoutLiveTop == null) return false;
        int[] location = new int[2];
        layoutLiveTop.getLocationOnScreen(location);
        return y < (location[1] + layoutLiveTop.getHeight());
    }

    public void joinFanGroupMsg(UserMsgCt userMsgCt, FanClubImInfo fanClubImInfo, int memberSize) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addJoinFanGroupMsg(userMsgCt, fanClubImInfo, memberSize);
        }
    }

    /**
     * Restores the layout after the keyboard closes: the PK panel during a PK, the gift layer
     * after 300 ms, the top bar after topAnimTime, the chat box and label at rest, the input
     * dialog dismissed after 300 ms, the saved scroll and the top notice.
     */
    public void keyBoardHide(int height) {
        if (livePKGroupView == null || messageRecycleView == null) return;
        isKeyBoardShow = false;
        mKeyBoardHeight = height;
        if (isPKing() && getActivity() != null) {
            int pkBottomSize = ((LiveRoomActivity) getActivity()).getPKViewBottomSize();
            changePKGroupView(isLinkMic(), pkBottomSize);
        }
        messageRecycleView.setFocusable(false);
        // The keyboard state is stored before the re-layout calls, so onPKReset and deferred
        // passes read it as closed.
        showGiftLayout(true);
        handler.removeCallbacks(hideTopAnimRun);
        handler.removeCallbacks(showTopAnimRun);
        handler.postDelayed(showTopAnimRun, topAnimTime);
        changeMessageLayout(false, 0);
        changeNewMsgTextLayout(false, 0);
        handler.removeCallbacks(hideSendDialogRunnable);
        handler.postDelayed(hideSendDialogRunnable, 300);

        // The position saved at the last scroll stop is restored because the box height has just
        // changed.
        scrollToPosition(lastPosition, lastOffset);

        if (topNoticeController != null) {
            topNoticeController.updateVisibility(false, showOrHideTopNotice);
        }
    }

    /**
     * Prepares for an open keyboard: PK panel INVISIBLE, gift layer hidden, chat box and label
     * lifted by the height, top bar out after topAnimTime, and the pending input dialog dismissal
     * cancelled.
     */
    public void keyBoardShow(int height) {
        if (livePKGroupView == null || messageRecycleView == null) return;
        isKeyBoardShow = true;
        mKeyBoardHeight = height;
        livePKGroupView.setVisibility(View.INVISIBLE);
        messageRecycleView.setFocusable(false);
        showGiftLayout(false);
        changeMessageLayout(true, height);
        // Focus goes to the hidden edit field while the keyboard is up.
        editFocusable.requestFocus();
        changeNewMsgTextLayout(true, height);
        handler.removeCallbacks(hideTopAnimRun);
        handler.removeCallbacks(showTopAnimRun);
        handler.postDelayed(hideTopAnimRun, topAnimTime);
        handler.removeCallbacks(hideSendDialogRunnable);

        scrollToPosition(lastPosition, lastOffset);

        if (topNoticeController != null) {
            topNoticeController.updateVisibility(true, showOrHideTopNotice);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the background music picker
        if (12873 == requestCode) {
            // MusicFileHelper turns the picker result into a model, and playBgm does nothing for
            // null.
            playBgm(MusicFileHelper.parseMusicModel(requestCode, resultCode, data));
        }
    }

    /**
     * Back closes an open PK history popup and reports it as handled. Otherwise the caller handles
     * back.
     */
    public boolean onBackPressed() {
        if (livePKHistoryPopupView != null && livePKHistoryPopupView.isShowing()) {
            livePKHistoryPopupView.hide();
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // Until the room is ready, every button except exit is ignored. Each path ends with the
        // click tracked.
        if (!LiveSessionManager.getInstance().isRoomReady() && view != imgExit) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view == imgTopFollow) {
            toFollowLiver();
        } else if (view == imgShare) {
            handleOpenSharePanelLiveOption();
        } else if (view == imgToFull) {
            // The static flag is set before the host is asked to switch to landscape.
            LiveRoomActivity.isClickFullEvent = true;
            DensityUtils.requestLandscape(getActivity());
        } else if (view == ivShareScreen || view == ivShareScreenMenu) {
            handleShareScreenClick();
        } else if (view == imgChatSession) {
            showClientSessionView();
        } else if (view == textResolution) {
            handleOpenMultiBitrateLiveOptionView();
        } else if (view == layoutLiveMore) {
            // The more and multi-live buttons share a throttle key (the class name) and 500 ms
            // window, so tapping one blocks the other briefly.
            if (!ClickThrottle.canClick(getClass().getName(), 500L) || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The publisher gets the broadcaster menu, and viewers get the host's more panel.
            if (LiveSessionManager.getInstance().isPublisher()) {
                showLivePublisherMoreDialog();
            } else {
                handleOpenMorePanelLiveOption();
            }
        } else if (view == layoutMultiLive) {
            if (!ClickThrottle.canClick(getClass().getName(), 500L) || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            handleOpenMultiLiveOption();
        } else if (view == layoutSend) {
            if (!ClickThrottle.canClick("inputImg", 1000L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showRoomEditTextDialog();
        } else if (view == textNewMessage) {
            // Jumps to the newest entry and clears the unread counter, the pin and the saved
            // position, so the next keyboard change does not scroll back.
            messageRecycleView.scrollToPosition(messageDatas.size() - 1);
            textNewMessage.setVisibility(View.GONE);
            newCount = 0;
            isShowLastMsg = true;
            lastPosition = -1;
            lastOffset = -1;
        } else if (view == layoutRoomHead) {
            clickLiveRoomHead();
        } else if (view == imgExit) {
            handleImgExitClick();
        } else if (view == imgToMusic) {
            MusicFileHelper.pickAudio(this);
        } else if (view == layoutTopFans) {
            toFansGroupShow();
        } else if (view == imgToPK) {
            toPK();
        } else if (view == imgNobleEnterBg) {
            // The noble badge opens the audience dialog with action -1.
            clickManagerAction(-1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait turns the top notice bar back on, shows the overlay and applies portrait
        // margins.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            editFocusable.setVisibility(View.GONE);
            textResolution.setVisibility(View.GONE);
            showOrHideTopNotice = true;
            if (liveRoomController != null) {
                liveRoomController.showViews();
            }
            adjustFullButton(true);
            adjustSwitchLiveButton(true);
            adjustShareScreenButton();
            if (liveRoomController != null) {
                liveRoomController.applyMargins(true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape focuses the edit field then hides it, shows the resolution label only when
            // enableResolution allows, and takes the top notice flag from hideTopNotice.
            editFocusable.requestFocus();
            editFocusable.setVisibility(View.GONE);
            adjustFullButton(false);
            adjustSwitchLiveButton(false);
            adjustShareScreenButton();
            if (enableResolution()) {
                textResolution.setVisibility(View.VISIBLE);
                textResolution.setText(LiveSessionManager.getInstance().getCurrentRateTitle());
            } else {
                textResolution.setVisibility(View.GONE);
            }
            showOrHideTopNotice = hideTopNotice();
            if (liveRoomController != null) {
                liveRoomController.applyMargins(false);
            }
        }
        // Layout shared by both orientations: top padding, chat box at rest and gift position,
        // then a full list refresh for the new width.
        changeLivePaddingTop();
        changeMessageLayout(false, 0);
        changeGiftViewTop();
        messageAdapter.notifyDataSetChanged();

        // 500 ms later the heart layout is rebuilt 100dp wide with a 30dp bottom and 8dp right
        // margin, after the new orientation has been laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentLiveRoom.this.tcHeartLayout.clearHearts();
                FragmentLiveRoom.this.tcHeartLayout.clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) FragmentLiveRoom.this.tcHeartLayout.getLayoutParams();
                params.width = DisplayUtils.dpToPxCompat(context, 100.0F);
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.bottomMargin = DisplayUtils.dpToPxCompat(context, 30.0F);
                params.rightMargin = DisplayUtils.dpToPxCompat(context, 8.0F);
                //重新加载点赞动画
                FragmentLiveRoom.this.heardParentLayout.removeAllViews();
                FragmentLiveRoom.this.tcHeartLayout = new TCHeartLayout(context, null);
                FragmentLiveRoom.this.heartShowController.setHeartLayout(FragmentLiveRoom.this.tcHeartLayout);
                FragmentLiveRoom.this.heardParentLayout.addView(FragmentLiveRoom.this.tcHeartLayout, params);
            }
        }, 500);
        // The send area, gift image, ads, top notice, landscape notices and danmaku are updated
        // for the new orientation in turn.
        changeSendViewStyle();
        if (layoutGift != null) {
            layoutGift.layoutGiftImage();
        }
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onOrientationChanged(newConfig);
        }

        if (topNoticeController != null) {
            topNoticeController.onConfigChanged(newConfig, showOrHideTopNotice);
        }

        if (liveLandscapeNoticeController != null) {
            liveLandscapeNoticeController.setActive(!showOrHideTopNotice);
        }

        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.onConfigurationChanged(newConfig);
        }

        adjustArtistDanmuMsgList(newConfig.orientation);
        danmuInit(newConfig);
        if (liveBottomMsgView != null) {
            liveBottomMsgView.showMessageAction(newConfig, messageAdapter, showOrHideDanmu);
        }
        // The bottom view's hide timer is re-armed or cancelled for the current danmaku mode.
        showOrHideLiveBottomMsgView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned as is, after initView has wired everything.
        View view = inflater.inflate(R.layout.fragment_live_room, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy runs after the framework's own onDestroy.
        destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the counter stops here. Other handler work continues until destroy or stopHandler.
        stopCountLiveTime();
    }

    /**
     * Passes new PK info to the presenter, which calls back through pkViewChangeListener.
     */
    public void onPKChange(PKInfo pkInfo) {
        if (livePKViewController != null) {
            livePKViewController.updatePKInfo(pkInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Incoming messages from now on are only stored, and danmaku playback is released until
        // onResume schedules it again.
        isResume = false;

        if(liveDanmuAnimController!=null){
            liveDanmuAnimController.release();
        }
    }

    /**
     * Follow messages only go to the message pipeline.
     */
    public void onReceiveFollow(List<UserMsgCt> msgCtList) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addFollowMsgs(msgCtList);
        }
    }

    /**
     * Hearts are animated and also posted to the message pipeline.
     */
    public void onReceiveHeart(List<HeartMsgCt> heartMsgCtList) {
        if(tcHeartLayout != null){
            heartShowController.addHearts(heartMsgCtList);
        }

        if (liveMsgShowController != null) {
            liveMsgShowController.addHeartMsgs(heartMsgCtList);
        }
    }

    /**
     * Join messages go to the list pipeline and also to the danmaku enter effects.
     */
    public void onReceiveJoinLiveRoom(List<UserMsgCt> msgCtList) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addJoinRoomMsgs(msgCtList);
        }

        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.addEnterEvents(msgCtList, false);
        }
    }

    /**
     * Chat messages go to the pipeline, which renders them through imShowListener.
     */
    public void onReceiveMessage(List<ChatMsgMsgCt> msgCtList) {
        if (liveMsgShowController == null) {
            return;
        }
        liveMsgShowController.addChatMsgs(msgCtList);
    }


    /**
     * 顶部公告出现
     */
    public void onReceiveNotice(NoticeMsgCt noticeInfo) {
        // While the top bar is active, isTop 1 notices show there, and other notices either
        // dismiss the top notice with the same uuid or go to the chat list when they have content.
        // While inactive, every notice goes to the landscape controller, and non-empty, non-top
        // ones also go to the chat list.
        if (noticeInfo == null) {
            return;
        }
        if (showOrHideTopNotice) {
            if (noticeInfo.getIsTop() == 1) {
                //更新顶部公告数据
                topNoticeController.setNotice(noticeInfo);
                topNoticeController.showNotice(noticeInfo.getContent());
            } else {
                NoticeMsgCt noticeMsgCt = topNoticeViewModel.getTopNoticeMsg().getValue();
                if (noticeMsgCt != null && noticeMsgCt.getUuid() == noticeInfo.getUuid()) {
                    //关闭顶部公告
                    topNoticeController.dismissNotice();
                } else {
                    //加入到消息栏
                    if (TextUtils.isEmpty(noticeInfo.getContent())) {
                        return;
                    }
                    if (liveMsgShowController == null) {
                        return;
                    }
                    liveMsgShowController.addNotice(noticeInfo);
                }
            }
        } else {
            //加入到横屏消息栏
            if (liveLandscapeNoticeController != null) {
                liveLandscapeNoticeController.addNotice(noticeInfo);
            }
            if (TextUtils.isEmpty(noticeInfo.getContent())) {
                return;
            }
            if (noticeInfo.getIsTop() == 1) {
                return;
            }
            if (liveMsgShowController == null) {
                return;
            }
            liveMsgShowController.addNotice(noticeInfo);
        }
    }

    /**
     * 本地赠送礼物后加入消息栏
     */
    public void onReceiveSendGift(LiveGiftModel lastGiftBean, int lianjiCount, boolean hasMore) {
        // Builds a gift message for a gift the current user just sent, from the session profile,
        // badges and permissions plus the gift model, and posts it to the message pipeline.
        if (liveMsgShowController != null) {
            GiftMsgCt giftmsg = new GiftMsgCt();
            MemberBaseInfo baseInfo = new MemberBaseInfo();
            baseInfo.setHeadimgurl(UserSession.getHeadUrl());
            baseInfo.setMemberUuid(UserSession.getUuid());
            baseInfo.setNickName(UserSession.getNickName());
            giftmsg.setMemberBaseInfo(baseInfo);
            giftmsg.setUuid(String.valueOf(lastGiftBean.getUuid()));
            giftmsg.setName(lastGiftBean.getName());
            giftmsg.setImgUrl(lastGiftBean.getEffectsSmallImage());
            giftmsg.setBigImageUrl(lastGiftBean.getEffectsBigImage());
            giftmsg.setHorizontalEffectsBigImage(lastGiftBean.getHorizontalEffectsBigImage());
            // Blind box gifts carry the box name and rarity.
            if (lastGiftBean.getBboxInfo() != null) {
                BBoxGiftCt blindGift = new BBoxGiftCt();
                blindGift.setName(lastGiftBean.getBboxInfo().getName());
                blindGift.setIsRare(lastGiftBean.getIsRare());
                giftmsg.setBboxInfo(blindGift);
            }
            giftmsg.setMedalSub(LiveSessionManager.getInstance().getMedalSub2());
            giftmsg.setHidePrivilege(LiveSessionManager.getInstance().getHidePrivilege());
            giftmsg.setIsFans(LiveSessionManager.getInstance().isInFanClub() ? 1 : 0);
            giftmsg.setMedalLevel(LiveSessionManager.getInstance().getMedalLevel3());
            giftmsg.setNobleInfo(LiveSessionManager.getInstance().getNobleInfo2());
            giftmsg.setChatEffect(LiveSessionManager.getInstance().getChatEffect());
            if (LiveSessionManager.getInstance().getLiveResult() != null) {
                giftmsg.setIsSuperManager(LiveSessionManager.getInstance().getLiveResult().getLivePermission().getIsSuperManager());
                giftmsg.setIsManager(LiveSessionManager.getInstance().getLiveResult().getLivePermission().getIsManager());
            }

            // Mid-batch sends (hasMore) show the position in the batch and are marked 1 for list
            // display. The final send uses the combo count (lianjiCount 0 becomes 1, 5 stays 5),
            // is marked 0, and also plays in the gift layer.
            if (hasMore) {
                giftmsg.setNum(lastGiftBean.getPositionOfBatch());
                giftmsg.setIsShowGiftMsg(1);
            } else {
                giftmsg.setNum(lianjiCount <= 1 ? 1 : lianjiCount);
                giftmsg.setIsShowGiftMsg(0);
            }
            giftmsg.setLevel(lastGiftBean.getLevel());
            giftmsg.setSendSession(lastGiftBean.getBatchUuid());
            giftmsg.setIsContinuity(lastGiftBean.getIsContinuity());
            DebugLog2.printToConsole("", "连击标识:" + lastGiftBean.getBatchUuid());

            giftmsg.setLevel(lastGiftBean.getLevel());


            List<GiftMsgCt> giftList = new ArrayList<>();
            giftList.add(giftmsg);
            liveMsgShowController.addGifts(giftList);
            if (!hasMore) {
                if (enableSendGift()) {
                    layoutGift.addGift(giftmsg);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed state makes new messages render and scroll in the list again.
        isResume = true;
        // A visible PK panel with no result on screen gets its user group state back.
        if (livePKGroupView != null && livePKGroupView.getVisibility() == View.VISIBLE) {
            if (!livePKViewController.hasResultShown()) {
                livePKGroupView.setUserGroupState(true);
            }
        }
        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.scheduleNext();
        }
        // Audio focus is requested again on every resume.
        onWindowFocusChanged(true);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining focus requests music-stream focus, and losing it abandons focus, both with the
        // same listener.
        if (hasFocus) {
            if (am != null) {
                am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } else {
            if (am != null) {
                am.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }

    }

    /**
     * Enables change animations and a 50 ms add duration on the chat list's animator, when one is
     * set.
     */
    public void openDefaultAnimator() {
        if (messageRecycleView == null) {
            return;
        }
        if (messageRecycleView.getItemAnimator() == null) {
            return;
        }
        messageRecycleView.getItemAnimator().setAddDuration(50);
        ((SimpleItemAnimator) messageRecycleView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    /**
     * Users who leave are removed from the danmaku enter effects.
     */
    public void quitLiveRoomListener(List<UserMsgCt> receiveQuitLists) {
        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.removeLeavingUsers(receiveQuitLists);
        }
    }

    /**
     * Announcements go to the danmaku layer only when enableReceiveLiveAnimNotice allows it, which
     * is always here.
     */
    public void receiveAnnouncement(AnnouncementItemCt announcementMsg) {
        if (liveDanmuAnimController != null && enableReceiveLiveAnimNotice()) {
            liveDanmuAnimController.addNotice(new AnnouncementRecord(announcementMsg));
        }
    }

    /**
     * The switch button is re-evaluated, and in portrait the chat box is laid out again 50 ms
     * later.
     */
    public void receiveRefreshLiveStreamInfoImpl() {
        adjustSwitchLiveButton(DisplayUtils.isPortrait(context));
        if (DisplayUtils.isPortrait(context)) {
            handler.postDelayed(changeMessageLayoutRunnable, 50);
        }
    }


    public void refreshAd(List<LiveRoomAdListModel> advertisements) {
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onAdListReceived(advertisements);
        }
    }

    public void refreshClientData(OpenLiveResultModel liveResult) {
        if (liveResult == null) {
            return;
        }
        // The list is rebuilt from scratch. It holds one disabled placeholder while live is
        // active and is empty otherwise.
        clientDatas.clear();
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile clientItem = new MemberProfile();
            clientItem.setEnabled(false);
            clientDatas.add(clientItem);
        }
        clientAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the heat text and the audience and noble data from a live info message.
     */
    @SuppressLint("SetTextI18n")
    public void refreshLiveRoom(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveInfoVoMsgCt == null)
            return;
        DebugLog2.printToConsole(TAG, "refreshLiveRoom:" + liveInfoVoMsgCt.getHotValue() + "  " + liveInfoVoMsgCt.getStarValue());
        textRoomHotValue.setText("热度:" + liveInfoVoMsgCt.getHotValue());
        // This overload dispatches a DiffUtil result instead of a full refresh.
        refreshClientData(liveInfoVoMsgCt);
        refreshVipClientData(liveInfoVoMsgCt);
    }

    /**
     * Hands the live info to the overlay manager's queue instead of applying it at once.
     */
    public void refreshLiveRoomLazy(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveRoomController != null) {
            liveRoomController.enqueueMessage(liveInfoVoMsgCt);
        }
    }

    /**
     * Re-runs room setup after a login change: room data, buttons, watch task, other lives, top
     * notice, entry message, noble count and ads.
     */
    public void refreshLoginData() {
        initLiveRoomData();
        changeLiveRoomBottomStyle();
        adjustFullButton(true);
        adjustSwitchLiveButton(true);
        adjustShareScreenButton();
        initTaskData();
        if (!LiveSessionManager.getInstance().isBlocked()) {
            OtherLiveManager.getInstance().loadData();
        }
        // The top notice reloads only in portrait, outside danmaku mode, and when isBlocked() is
        // false.
        if (topNoticeController != null && !showOrHideDanmu) {
            if (DisplayUtils.isPortrait(context) && !LiveSessionManager.getInstance().isBlocked()) {
                topNoticeController.loadTopNotice();
            }
        }
        if (!LiveSessionManager.getInstance().isBlocked()) {
            DebugLog2.printToConsole(TAG, "发送本地特效 : " + LiveSessionManager.getInstance().getLiveUserUuid());
            ((LiveRoomActivity) getActivity()).sendMineEnterMsg();
        }
        initTopNobleOnLineNum(LiveSessionManager.getInstance().getNobleOnlineCount());
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onAdListReceived(LiveSessionManager.getInstance().getAdvertisementList());
        }
        // Outside danmaku mode the chat box is reset and the list made visible.
        if (messageRecycleView != null) {
            if (!showOrHideDanmu) {
                changeMessageLayout(false, 0);
                messageRecycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshPKLayout() {
        if (pkViewChangeListener != null) {
            pkViewChangeListener.onPKReset();
        }
    }

    /**
     * Refreshes the noble count when statistics exist, and copies the statistics into the
     * session's live result even when they are null.
     */
    public void refreshVipClientData(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveInfoVoMsgCt == null)
            return;
        if (liveInfoVoMsgCt.getNobleStatistics() != null) {
            //刷新贵族人数
            initTopNobleOnLineNum(liveInfoVoMsgCt.getNobleStatistics().getNobleCount());
        }

        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            //数据统一
            LiveSessionManager.getInstance().getLiveResult().setNobleStatistics(liveInfoVoMsgCt.getNobleStatistics());
        }
    }

    /**
     * Wraps one bean in a list for the list form.
     */
    public void requestPopDanmuMessage(LiveChatBean lastBean) {
        if (lastBean == null) {
            return;
        }
        List<LiveChatBean> datas = new ArrayList<>();
        datas.add(lastBean);
        requestPopDanmuMessage(datas);
    }

    /**
     * Local notice appended at the end. It scrolls there only when pinned, and refreshes either
     * way.
     */
    public void sendEndLinkLocalMsg() {
        LiveChatBean tip = new LiveChatBean("连麦已结束");
        tip.setType(-12);
        messageDatas.add(tip);
        if (isShowLastMsg) {
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Failure notice with the gift's name, appended like other local notices.
     */
    public void sendGiftFailCallBack(LiveGiftModel model) {
        if (model == null) {
            return;
        }
        LiveChatBean lastBean = new LiveChatBean(model.getName() + "礼物赠送失败");
        lastBean.setType(-12);
        messageDatas.add(lastBean);
        if (isShowLastMsg) {
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void sendPKErrorLocalMsg() {
        LiveChatBean tip = new LiveChatBean("连麦异常中断。PK还在进行中，收到的礼物还会计算PK值。可重新与原PK主播发起连麦");
        tip.setType(-12);
        messageDatas.add(tip);
        if (isShowLastMsg) {
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void setLiveBottomOperationVisible(boolean visible) {
        if (layoutBottom == null) {
            return;
        }
        int visibleValue = visible ? View.VISIBLE : View.GONE;
        // Visibility is only written when it changes.
        if (layoutBottom.getVisibility() != visibleValue) {
            layoutBottom.setVisibility(visibleValue);
        }
    }

    public void showFansGroupDialog() {
        toFansGroupShow();
    }

    /**
     * Created once. The listener and presenter are attached again after each show.
     */
    public void showFansGroupGiftDialog() {
        if (liveFansGroupGiftDialog == null) {
            liveFansGroupGiftDialog = new LiveFansGroupGiftDialog(getContext());
        }
        liveFansGroupGiftDialog.show();
        liveFansGroupGiftDialog.setJoinFansGroupListener(onJoinFansGroupResultListener);
        liveFansGroupGiftDialog.bindPresenter(fansGroupController);
    }

    public void showLaunchLinkMicDialog() {
        // Stops when the link-mic controller says no invite is possible now.
        if (!LiveLinkMicController.getInstance().checkCanInvite(getContext(), true)) {
            return;
        }
        LiveLaunchLinkMicDialog launchLinkMicDialog = new LiveLaunchLinkMicDialog();
        launchLinkMicDialog.show(getChildFragmentManager());
        launchLinkMicDialog.setOnLauchLinkMicListener(new LiveLaunchLinkMicDialog.LinkMicListener() {
            @Override
            public void onAudienceLinkClick() {
                launchLinkMicDialog.dismiss();
                showSelectLiveChatUserDialog(0, 0);
            }

            @Override
            public void onAnchorLinkClick() {
                launchLinkMicDialog.dismiss();
                showSelectLiveChatUserDialog(1, 0);
            }

            @Override
            public void onNotAllowLinkMicChanged(boolean allow) {
                // Toggling the dialog's option passes the flag straight to the controller.
                LiveLinkMicController.getInstance().setAllowLinkMic(allow);
            }
        });
    }

    /**
     * Ads re-lay out for the link state, then the fan club entrance is placed again.
     */
    public void showLinkAdChange(boolean show, LinkMicMsgCt linkMicMsgCt, int linkViewTop) {
        DebugLog2.printToConsole(TAG, "获取高度linkViewTop:" + linkViewTop);
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onLinkMicStateChanged(show, linkMicMsgCt, linkViewTop);
        }
        changeFanGroupViewLayout();
    }

    /**
     * The ViewStub can be inflated only once, so the popup reference is kept and reused on later
     * calls.
     */
    public void showLivePKHistoryPopupView() {
        if (livePKHistoryPopupView == null) {
            ViewStub stub = (ViewStub) getView().findViewById(R.id.live_pk_history_popup_viewstub);
            View view = stub.inflate();
            livePKHistoryPopupView = (LivePKHistoryPopupView) view.findViewById(R.id.live_pk_history_popup_view);
            livePKHistoryPopupView.setOnPKUserClickListener(onPKUserClickListener);
        }
        livePKHistoryPopupView.show();
    }

    /**
     * The user's own entry is queued in the danmaku layer with the self flag set.
     */
    public void showMineEnterAnim(UserMsgCt msg) {
        if (msg == null) {
            return;
        }
        if (liveDanmuAnimController != null) {
            List<UserMsgCt> enterEventList = new ArrayList<>();
            enterEventList.add(msg);
            liveDanmuAnimController.addEnterEvents(enterEventList, true);
        }
    }

    /**
     * Needs a profile. The chosen report type is sent with chatList when it has entries, otherwise
     * with reportMsgList.
     */
    public void showReportUserDialog(GetLiveUserInfoModel userInfoCt, List<LiveChatBean> chatList) {
        if (userInfoCt == null || userInfoCt.getMemberProfile() == null) {
            return;
        }
        ReportLiveUserDialog reportLiveUserDialog = new ReportLiveUserDialog();
        reportLiveUserDialog.setModel(userInfoCt);
        reportLiveUserDialog.setListener(new ReportLiveUserDialog.ReportTypeListener() {
            @Override
            public void onReportTypeSelected(GetLiveUserInfoModel userInfoCt, int reportType) {
                if (userInfoCt == null || userInfoCt.getMemberProfile() == null) {
                    return;
                }
                if (chatList != null && chatList.size() > 0) {
                    FragmentLiveRoom.this.controller.reportUser(userInfoCt.getMemberProfile().getUuid(), reportType, chatList);
                } else {
                    FragmentLiveRoom.this.controller.reportUser(userInfoCt.getMemberProfile().getUuid(), reportType, FragmentLiveRoom.this.reportMsgList);
                }
            }
        });
        reportLiveUserDialog.initUserInfo(userInfoCt.getMemberProfile().getUuid(), userInfoCt.getMemberProfile().getHeadimgurl(), userInfoCt.getMemberProfile().getNickName());
        reportLiveUserDialog.show(getChildFragmentManager());
    }

    /**
     * Created once and reused. Confirm opens the top-up page when a context exists, and both
     * buttons dismiss the dialog.
     */
    public void showTopUpDialog() {
        if (liveNoBalanceTipsDialog == null) {
            liveNoBalanceTipsDialog = new NoBalanceTipsDialog(getActivity());
        }
        liveNoBalanceTipsDialog.show();
        liveNoBalanceTipsDialog.setConfirmText("立即充值");
        liveNoBalanceTipsDialog.setCancelText(getString(R.string.cancel));
        liveNoBalanceTipsDialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentLiveRoom.this.liveNoBalanceTipsDialog.dismiss();
                if (getContext() != null) {
                    TopUpActivity.startIntent(getContext(), 0L);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        liveNoBalanceTipsDialog.setNo(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentLiveRoom.this.liveNoBalanceTipsDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Root layout found in initView.
     */
    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Throttled to once per second, then the presenter fetches the info and answers through
     * pageListener.
     */
    public void showUserInfo(String userId, int type, boolean isAnchor, int index) {
        // throttle repeated clicks within one second
        if (!ClickThrottle.canClick("showUserInfo", 1000L)) {
            return;
        }
        controller.requestUserInfo(userId, type, isAnchor, index);
    }

    /**
     * Restarts the watch report timer from now, dropping any pending report.
     */
    public void startUpWatchLiveTask() {
        handler.removeMessages(3000);
        handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
    }

    public void clearUpWatchLiveTask() {
        handler.removeMessages(3000);
    }

    /**
     * Empties the handler, which also stops the counter, the like retries and the watch reports.
     */
    public void stopHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(3000);
        }
    }

    /**
     * Passes the shout model to the open input dialog.
     */
    public void updateRoomEditTextDialog(SendNobleSpeakShoutModel model) {
        if (liveRoomSendDialog != null) {
            liveRoomSendDialog.updateNobleTrumptView(model);
        }
    }

    /**
     * Throttled to once per second. A renamed club updates the top badge text, and join results go
     * to the shared join listener.
     */
    public void showFansGroupDialog(int fansGroupId, String nickName, boolean isJoin, String headerUrl) {
        if (!ClickThrottle.canClick("lastFansGroupDialog", 1000L)) {
            return;
        }
        LiveFansGroupDialog dialog = new LiveFansGroupDialog();
        lastFansGroupDialog = dialog;
        dialog.setFansGroupController(fansGroupController);
        dialog.setFansGroupId(fansGroupId);
        dialog.setNickName(nickName);
        dialog.setHeaderUrl(headerUrl);
        dialog.setJoin(isJoin);
        dialog.setLoginListener(new LiveFansGroupDialog.LoginListener() {
            @Override
            public void onLoginRequired() {
                toLogin();
            }
        });
        lastFansGroupDialog.setUpdateFansGroupNameListener(new FanClubManager.UpdateFansGroupNameListener() {
            @Override
            public void onNameUpdated(UpdateFansGroupNameParam param) {
                TextView textTopFansName = FragmentLiveRoom.this.textTopFansName;
                if (textTopFansName != null) {
                    textTopFansName.setText(param.getName());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        dialog.setJoinFansGroupListener(onJoinFansGroupResultListener);
        dialog.show(getChildFragmentManager());
    }

    /**
     * 请求弹幕消息
     */
    public void requestPopDanmuMessage(List<LiveChatBean> data) {
        // Skipped for an empty batch or a host that is missing or finishing.
        if (data == null || data.isEmpty()) return;
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if (liveRoomActivity == null || liveRoomActivity.isFinishing()) return;
        LiveDanmuUiCase liveDanmuUiCase = liveRoomActivity.getDanmuUiCase();
        if (liveDanmuUiCase != null) {
            liveDanmuUiCase.receiveMessage(data);
        }
    }

    /**
     * 更新房间人数
     */
    public void refreshClientData(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        // Rebuilds the list like the other overload, but dispatches a DiffUtil result computed
        // from a copy of the previous list, with move detection on.
        if (liveInfoVoMsgCt == null) return;
        List<MemberProfile> temp = new ArrayList<>(clientDatas);
        clientDatas.clear();
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile newItem = new MemberProfile();
            newItem.setEnabled(false);
            clientDatas.add(newItem);
        }
        DiffUtil.Callback diffCb = clientAdapter.createDiffCb(temp, clientDatas);
        DiffUtil.calculateDiff(diffCb, true).dispatchUpdatesTo(clientAdapter);
    }

    /**
     * 收到礼物消息
     */
    public void onReceiveSendGift(List<GiftMsgCt> list) {
        // Received gifts go to the message list and also to the gift layer when enableSendGift
        // allows it.
        if (list == null) return;
        //消息中显示礼物
        if (null != liveMsgShowController) {
            liveMsgShowController.showGiftMessages(list);
        }
        //播放礼物动画
        if (enableSendGift()) {
            for (GiftMsgCt model : list) {
                layoutGift.addGift(model);
            }
        }
    }

    private void clickLiveRoomHead() {
        // The room head opens the anchor's card with type 1 and isAnchor true.
        showUserInfo(LiveSessionManager.getInstance().getAnchorId(), 1, true, 0);
    }

    private boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    /**
     * Binds a picked track to the music view with the shared player.
     */
    private void playBgm(MusicModel model) {
        if (model != null) {
            livePlayBgmView.bindMusic(BgmPlayer.getInstance(getContext()), model);
        }
    }

    /**
     * Asks the host to toggle the private chat panel.
     */
    private void showClientSessionView() {
        ((LiveRoomActivity) getActivity()).showOrHideChatSession();
    }

    /**
     * Passes the user and permission to the presenter's audience view.
     */
    private void showManagerUserDialog(GetLiveUserInfoModel userInfo, CheckLiveUserPermissionModel permission) {
        controller.showAudience(userInfo, permission);
    }

    public void createLiveTaskSessionId() {
        liveTaskSessionId = TaskReporter.getInstance().generateId();
    }

    /**
     * Empty hook called on each rotation.
     */
    public void danmuInit(Configuration configuration) {
    }

    /**
     * 是否支持发礼物
     */
    public boolean enableSendGift() {
        // Always true here, so the gift layer always plays gifts.
        return true;
    }


    /**
     * 是否接收开播动画和通知
     */
    public boolean enableReceiveLiveAnimNotice() {
        // Always true here, so announcements always reach the danmaku layer.
        return true;
    }

    /**
     * 隐藏顶部公告栏
     */
    public boolean hideTopNotice() {
        // Its value becomes showOrHideTopNotice in landscape. With true, the top bar keeps
        // handling notices after rotation and the landscape controller is set inactive.
        return true;
    }


    /**
     * 是否显示共享屏幕按钮
     */
    public boolean enableShareScreenButton() {
        // False here, so both share-screen click paths stop immediately.
        return false;
    }

    public void changePKBottomViewBgColor(boolean isRed) {
    }


    /**
     * False here, so the resolution label stays hidden in landscape.
     */
    public boolean enableResolution() {
        return false;
    }

    /**
     * False here, so the clear-screen guide is built without its extra image.
     */
    public boolean enableFullButton() {
        return false;
    }

    /**
     * Zero here, so the host adds no header offset in changeMessageLayout.
     */
    public int getMultiLiveContentHeaderOffsetPx() {
        return 0;
    }

    /**
     * Exit goes straight to the host's exitLiveRoom.
     */
    public void handleImgExitClick() {
        exitLiveRoom();
    }

    public boolean isKeyBoardShow() {
        return isKeyBoardShow;
    }

    /**
     * Dereferences the PK panel, so it needs initView to have run.
     */
    public boolean isPKViewVisible() {
        return livePKGroupView.getVisibility() == View.VISIBLE;
    }

    /**
     * A PK counts as running whenever the PK controller holds PK info, finished or not.
     */
    public boolean isPKing() {
        return LivePKController.getInstance().getPKInfo() != null;
    }

    public boolean isTouchLiveButton(int leftPadding, int rightPadding, int width, int height) {
        // True when the second coordinate lies within 50dp of the given height: height 2000 at
        // density 3 accepts values above 1850.
        return rightPadding > height - DisplayUtils.dpToPx(context, 50.0F);
    }

    public boolean isTouchContentPage(int leftPadding, int rightPadding) {
        return false;
    }

    public void onMultiLiveMessageOffsetChanged(int offset) {
    }

    /**
     * 嘉宾横屏：键盘显示时 消息区 Top 距属性（px）
     */
    public int getArtistLandscapeKeyboardMessageTopMarginPx(ViewGroup.MarginLayoutParams baseParams) {
        // Half the push area's height plus its top margin: height 600 and top 100 give 400.
        return baseParams.height / 2 + baseParams.topMargin;
    }

    /**
     * 嘉宾横屏：消息区 Top 边距（dp）
     */
    public int getArtistLandscapeMessageTopGapDp() {
        // 40dp gap below the push area, used by changeMessageLayout in replay.
        return 40;
    }

    public void notifyStartShareScreen() {
    }

    public void notifyStopShareScreen() {
    }

    public void adjustArtistDanmuMsgList(int height) {
    }

    public void updateUnReadNum() {
        // Refreshes the private chat badge from the same two counters initView uses.
        initChatNewNum(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT);
    }
}
