package com.veldato.maiduidui.fragment;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.live.LivePKPresenter;
import app.live.LiveUserPresenter;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.dialog.live.LiveRankingListDialog;
import com.veldato.maiduidui.dialog.live.LiveRoomMoreDialog;
import com.veldato.maiduidui.dialog.live.ReportUserMsgDialog;
import com.veldato.maiduidui.dialog.live.SelectLiveChatUserDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.params.GetLiveUserInfoParam;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKLiverInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.live.PKUserGroupView;

import ad.shortvideo.pendant.LiveConfig;

import app.callback.EmptyBottomDialogListener;
import app.common.IMMessageManager;
import app.common.DebugLog2;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat, PK, fan-group and user-card logic for the live room screen. Several callbacks cast the
 * host to LiveRoomActivity, so this fragment expects to be attached to that activity.
 */
public class FragmentLiveRoom extends BaseFragment {
    //观看直播计时
    public long watchingLiveStartTime = -1;

    public boolean isShowGiftLayout;

    private int upLiveWatchLiveWaitTime = 10;

    public TextView textNewMessage;
    public GiftNewGroupView layoutGift;
    public View layoutTopFans;

    private long lastSendLikeTime = 0;
    private int likeCount = 0;

    // UserInfo
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog = null;

    private int pkBottomSize = -1;

    //布局动画
    public LiveRoomAdManager liveRoomAdViewController;

    public LiveRankingListDialog liveRankingListDialog;

    private boolean showOrHideTopNotice = true;

    public boolean showOrHideDanmu = false;

    private String liveTaskSessionId = null;

    //大家来说说
    public RecyclerView messageRecycleView;
    /**
     * Chat rows backing messageAdapter. While the page is resumed and the list is shown, single
     * messages trim it back to 100 entries. Otherwise it may grow past 200 before
     * callCutEndMsgData(100) runs.
     */
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    public LiveRoomMessageAdapter messageAdapter;
    /**
     * -1 means the list is following the newest row. Only in that state does a sliding single
     * message use notifyItemInserted instead of a full refresh.
     */
    private int lastPosition = -1;

    private boolean isResume = false;
    /**
     * Unread count for the "条新消息" label. It only grows while isShowLastMsg is false and is capped
     * at 99.
     */
    private int newCount = 0;
    /**
     * When true, new messages scroll the list to the bottom. When false, they are counted in
     * newCount instead.
     */
    private boolean isShowLastMsg = true;

    private LiveFansGroupDialog lastFansGroupDialog = null;

    public List<LiveChatBean> reportMsgList = null;

    private LiveRoomMoreDialog lastMoreDialog = null;

    private int topAnimTime = 60;
    private int msgAnimTime = 50;

    // IM消息展示回调
    private IMMessageManager.IMMessageListener imShowListener = new IMMessageManager.IMMessageListener() {

        @Override
        public void onAnimMessage(LiveChatBean chatBean, boolean isSlide) {
            prepareShow();
            showBottomAnim(chatBean, isSlide);
        }

        @Override
        public void onMessageList(List<LiveChatBean> chatBeans, boolean isSlide) {
            prepareShow();
            showMessageList(chatBeans, isSlide);
        }

        // 列表个数处理
        @Override
        public void onMessage(LiveChatBean bean, boolean isSlide) {
            prepareShow();
            requestPopDanmuMessage(bean);
            // Fine-grained notifications and scrolling happen only when the page is resumed and
            // the list is visible. Otherwise the bean is appended with a full refresh.
            if (isResume && isMsgListShow()) {
                // 仅仅显示100条
                int history = messageDatas.size();
                // Trim the oldest rows before appending. For example, 103 rows means 3 removals,
                // then the new bean makes 101.
                if (history > 100) {
                    int mRemove = history - 100;
                    for (int i = 0; i < mRemove; i++) {
                        // 每次移除最早的一条
                        if (NumberUtils2.isValidIndex(0, messageDatas)) {
                            messageDatas.remove(0);
                        }
                        DebugLog2.printToConsole(TAG, "移除多余的消息数据:" + i);
                    }
                    // A single removal keeps the item animation. Larger trims fall back to a full
                    // refresh.
                    if (mRemove == 1) {
                        messageAdapter.notifyItemRemoved(0);
                    } else {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
                messageDatas.add(bean);

                // Follow the bottom when the user is already at the newest message, or when fewer
                // than 6 rows exist.
                if (isShowLastMsg || messageDatas.size() < 6) {
                    if (lastPosition == -1) {
                        if (isSlide) {
                            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
                        } else {
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        messageAdapter.notifyDataSetChanged();
                    }
                    // Scrolling resets lastPosition to -1, so the next message is treated as
                    // following the bottom again.
                    messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    lastPosition = -1;
                } else {
                    messageAdapter.notifyDataSetChanged();
                    newCount++;
                    // The label never shows more than 99. For example, 150 unread messages still
                    // read "99条新消息".
                    if (newCount > 99) {
                        newCount = 99;
                    }
                    textNewMessage.setText(newCount + "条新消息");
                    // In danmu mode the count keeps growing, but the label stays hidden.
                    if (showOrHideDanmu) {
                        textNewMessage.setVisibility(View.GONE);
                    } else {
                        textNewMessage.setVisibility(View.VISIBLE);
                    }
                }
                callShowVerticalFadingEdge(false);
            } else {
                // 处理非当前页面的消息
                if (messageDatas.size() > 200) {
                    callCutEndMsgData(100);
                }
                messageDatas.add(bean);
                messageAdapter.notifyDataSetChanged();
            }
        }

        // Plays the bottom bar animation for types 0, 1, 4 and 19. Returns false for other types
        // or when the adapter, bean or bar is missing. Returns true when the bean was handled,
        // including when it was throttled.
        public final boolean showBottomAnim(LiveChatBean bean, boolean isSlide) {
            if (bean != null && messageAdapter != null && liveBottomMsgView != null) {
                // Animations closer together than the bar's anim time plus 50 ms are dropped but
                // still reported as handled. For example, a 300 ms animation gives a 350 ms
                // window.
                if (!ClickThrottle.isActionAllowed("live_bottom_anim", liveBottomMsgView.getAnimTime() + 50L)) {
                    return true;
                }
                BaseHolder itemView;
                switch (bean.getType()) {
                    // 控制进场动画
                    case 0:
                        itemView = liveBottomMsgView.obtainHolder(bean);
                        messageAdapter.showEnterLiveRoom(itemView, bean);
                        break;
                    // 关注动画
                    case 1:
                        itemView = liveBottomMsgView.obtainHolder(bean);
                        messageAdapter.showFollowAnchor(itemView, bean);
                        break;
                    // 送爱心动画
                    case 4:
                        itemView = liveBottomMsgView.obtainHolder(bean);
                        messageAdapter.showSendHeart(itemView, bean);
                        break;
                    // 加入粉丝团
                    case 19:
                        itemView = liveBottomMsgView.obtainHolder(bean);
                        messageAdapter.showJoinFanGroup(itemView, bean);
                        break;
                    default:
                        return false;
                }
                // The holder is bound even when paused, but the bar is shown and animated only
                // while resumed.
                if (isResume) {
                    liveBottomMsgView.setVisibility(View.VISIBLE);
                    liveBottomMsgView.startAnim();
                    // In danmu mode the bar hides itself 5000 ms later through message 9000.
                    // Otherwise any pending hide is cancelled, so the bar stays visible.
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
            if (listChatMsg == null || listChatMsg.isEmpty()) {
                return;
            }

            // 气泡动画
            requestPopDanmuMessage(listChatMsg);
            if (isResume && isMsgListShow()) {
                // When not following the bottom, the whole batch is added to newCount, which is
                // still capped at 99.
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
                // A batch of 100 or more replaces every row and is kept whole. For example, 150
                // incoming messages leave 150 rows.
                if (listChatMsg.size() >= 100) {
                    messageDatas.clear();
                    messageAdapter.notifyItemRangeRemoved(0, history);
                    messageDatas.addAll(listChatMsg);

                    if (isShowLastMsg) {
                        messageAdapter.notifyItemRangeChanged(0, messageDatas.size());
                        messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    } else {
                        // 局部刷新
                        messageAdapter.notifyItemRangeChanged(history, messageDatas.size());
                    }
                } else if ((listChatMsg.size() + messageDatas.size() <= 100)) {
                    messageDatas.addAll(listChatMsg);
                    messageAdapter.notifyItemRangeChanged(0, messageDatas.size());
                    if (isShowLastMsg) {
                        messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                } else {
                    // Collect as many of the oldest rows as the batch size, limited to the rows
                    // that exist. For example, 80 rows plus 30 incoming drops the first 30,
                    // leaving 50, then appends to 80.
                    List<LiveChatBean> mRemoveDada = new ArrayList<>(listChatMsg.size());
                    for (int i = 0; i < listChatMsg.size(); i++) {
                        if (NumberUtils2.isValidIndex(i, messageDatas)) {
                            mRemoveDada.add(messageDatas.get(i));
                        } else {
                            break;
                        }
                    }
                    // removeAll drops every element equal to a collected one, not just the first
                    // occurrence.
                    messageDatas.removeAll(mRemoveDada);
                    messageDatas.addAll(listChatMsg);
                    messageAdapter.notifyItemRangeChanged(0, messageDatas.size());
                }
                callShowVerticalFadingEdge(false);
            } else {
                // 处理非当前页面的消息
                if (messageDatas.size() > 200) {
                    callCutEndMsgData(100);
                }
                messageDatas.addAll(listChatMsg);
                messageAdapter.notifyDataSetChanged();
            }
        }

        public final void prepareShow() {
        }
    };

    private int statusBarHeight = -1;

    //输入框显示关闭处理
    private boolean isKeyBoardShow = false;
    private int mKeyBoardHeight = 0;

    private final int VERTICAL_MSG_BOTTOM = 50;

    private final int MSG_LIST_EXTEND_BOTTOM = 19;

    /**
     * Bound to the main looper, so each case can touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9000://隐藏礼物左侧动画栏
                    // Clears any duplicate queued hide requests before hiding the bar once.
                    this.removeMessages(9000);
                    if (liveBottomMsgView.getVisibility() == View.VISIBLE) {
                        liveBottomMsgView.setVisibility(View.GONE);
                    }
                    break;
                case 85:
                    // Without an activity nothing is sent, and likeCount keeps its pending total.
                    if (tagActivity == null) {
                        return;
                    }
                    // 点赞合并上报，两次上报至少间隔2秒
                    long currentTimeMillis = System.currentTimeMillis();
                    // Likes are reported only when more than 2000 ms have passed since the last
                    // report. Otherwise the send is retried every 500 ms. For example, with the
                    // last send at t=0, a message at t=1200 retries at 1700, then sends at 2200.
                    if (currentTimeMillis - lastSendLikeTime > 2000) {
                        ((LiveRoomActivity) tagActivity).sendClickLike(likeCount);
                        // Reset after sending so the next report carries only likes made since
                        // this one.
                        likeCount = 0;
                        lastSendLikeTime = currentTimeMillis;
                    } else {
                        handler.removeMessages(85);
                        handler.sendEmptyMessageDelayed(85, 500);
                    }
                    break;
                case 3000:
                    handlerUpWatchingLiveLog(false);
                    break;
            }
        }
    };
    private int testCount = 0;
    /**
     * Injects generated chat messages for display testing. The count comes from the view tag and
     * falls back to 1 if the tag doesn't parse.
     */
    public View.OnClickListener testAddClickListener = new View.OnClickListener() {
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
                // The 21st iteration produces a heart message instead of a chat line, so this only
                // happens when count is above 20.
                if (i == 20) {
                    List<HeartMsgCt> heartMsgCts = new ArrayList<>();
                    HeartMsgCt heartMsgCt = new HeartMsgCt();
                    MemberBaseInfo baseInfo = LiveSessionManager.getInstance().getHidePrivilege().getHideMemberInfo();
                    heartMsgCt.setMemberBaseInfo(baseInfo);
                    heartMsgCt.getMemberBaseInfo().setMemberUuid(String.valueOf(System.currentTimeMillis()));
                    // currentTimeMillis % 2 only ever picks the first two names in the array.
                    String name1 = name[(int) (System.currentTimeMillis() % 2)];

                    heartMsgCt.getMemberBaseInfo().setNickName(name1);
                    heartMsgCts.add(heartMsgCt);
                    liveMsgShowController.showHeartMessages(heartMsgCts);
                } else {
                    // With exactly two messages and a logged-in user, the chat lines are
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

            liveMsgShowController.showChatMessages(list);
        }
    };

    private LiveFansGroupDialog.JoinFansGroupListener onJoinFansGroupResultListener = new LiveFansGroupDialog.JoinFansGroupListener() {

        @Override
        public void onJoinSuccess(JoinFanClubResultModel model) {
            // Follow state is read before the session is updated. This way the follow status and
            // follow message are sent only for a user who wasn't already following.
            boolean isFollowed = LiveSessionManager.getInstance().isFollowed();
            if (lastFansGroupDialog != null) {
                lastFansGroupDialog.dismiss();
            }
            layoutJoinFansTip.setVisibility(View.GONE);
            LiveSessionManager.getInstance().setInfanClub2(1);
            if (liveRoomAdViewController != null) {
                liveRoomAdViewController.updateBottomAdMargin(false, 0);
            }
            if (model != null) {
                LiveSessionManager.getInstance().setMedalLevel2(model.getMedalLevel());
            }
            if (!isFollowed && getActivity() instanceof LiveRoomActivity) {
                ((LiveRoomActivity) getActivity()).serFollowStatus(1);
                ((LiveRoomActivity) getActivity()).sendFollowAnchorMsg();
            }
            ((LiveRoomActivity) getActivity()).getNobleInfoProgress();
        }

        @Override
        public void onFail(int errorCode, String msg) {

            // 30001常量: 余额不足
            if (30001 == errorCode) {
                showTopUpDialog();
            } else if (20002 == errorCode) {
                if (lastFansGroupDialog != null) {
                    lastFansGroupDialog.dismiss();
                }
                layoutJoinFansTip.setVisibility(View.GONE);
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

    private LiveRoomUserInfoPopupView.UserInfoListener userInfoListener = new LiveRoomUserInfoPopupView.UserInfoListener() {

        @Override
        public void onInviteLinkMic(GetLiveUserInfoModel model, int linkType) {
            ((LiveRoomActivity) getActivity()).hideAllDialog(true);
            // linkType 0 invites an audience member and 1 invites an anchor. Each can be switched
            // off separately by the live config.
            if (linkType == 0 && CommonLiveConfig.isLinkAudienceDisable()) {
                ToastUtils.showShortMessage(context, "邀请观众连麦功能正在内测中，敬请期待");
                return;
            }
            if (linkType == 1 && CommonLiveConfig.isLinkAnchorDisable()) {
                ToastUtils.showShortMessage(context, "邀请主播连麦功能正在内测中，敬请期待");
                return;
            }
            GetLiveUserInfoModel.MemberProfileBean memberProfile = model.getMemberProfile();
            // Only nickname, avatar and uuid are passed on to the link-mic invite.
            MemberBaseInfo info = new MemberBaseInfo();
            info.setNickName(memberProfile.getNickName());
            info.setHeadimgurl(memberProfile.getHeadimgurl());
            info.setMemberUuid(memberProfile.getUuid());
            LiveLinkMicController.getInstance().inviteLinkMic(info, linkType, linkMicInviteListener, null);
        }

        @Override
        public void onDismiss() {
            // 从PK历史进入的用户信息，关闭后回到PK历史
            if (isPKHistoryToUserInfoDialog) {
                // The flag is cleared before reopening the history, so a later dismiss that didn't
                // start from PK history just clears the dialog.
                isPKHistoryToUserInfoDialog = false;
                showLivePKHistoryPopupView();
            }
            clearUserInfoDialog();
        }

        @Override
        public void onPrivateChatClick(GetLiveUserInfoModel model) {
            ((LiveRoomActivity) getActivity()).showMemberSession(model);
        }

        @Override
        public void onFollowClick(String userUuid) {
            if (LiveSessionManager.getInstance().isAnchor(userUuid)) {
                ((LiveRoomActivity) getActivity()).toFollowLiver(userUuid);
            } else {
                ((LiveRoomActivity) getActivity()).toFollowLiver(userUuid);
            }
        }

        @Override
        public void onNeedLogin() {
            callToLogin();
        }

        @Override
        public void onReportClick(GetLiveUserInfoModel model) {
            if (model == null) {
                return;
            }
            // The newest row index is passed as the position for collecting the reported user's
            // messages.
            showReportUserDialog(model,
                    getReportMsg(messageDatas.size() - 1, model.getMemberProfile().getUuid(), messageDatas));
        }

        @Override
        public void onManageClick(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permission) {
            showManageDialog(model, permission);
        }

        @Override
        public void onMoreClick() {
            showUserInfoMore();
        }

        @Override
        public void onHomePageClick(String userUuid) {
            MemberPageActivity.startIntent(context, userUuid);
        }
    };

    private SelectLiveChatUserDialog.OnUserSelectListener clickUserInfoListener = new SelectLiveChatUserDialog.OnUserSelectListener() {
        @Override
        public void onUserSelect(String userUuid, boolean isLinkMic) {
            showUserInfo(userUuid, 0, isLinkMic, 0);
        }
    };

    private Runnable hideSendDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (sendMessageDialog != null && sendMessageDialog.isAdded()) {
                sendMessageDialog.dismiss();
            }
        }
    };

    private Runnable showGiftLayoutRun = new Runnable() {
        @Override
        public void run() {
            layoutGift.setVisibility(isShowGiftLayout ? View.VISIBLE : View.GONE);
        }
    };

    private Runnable hideTopAnimRun = new Runnable() {
        @Override
        public void run() {
            hideTopLayout();
            liveRoomAdViewController.hideTopView();
        }
    };

    private Runnable showTopAnimRun = new Runnable() {
        @Override
        public void run() {
            showTopLayout();
            liveRoomAdViewController.showTopView();
        }
    };

    private Runnable changeMessageLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLog2.printToConsole(TAG, "聊天框高度变换: 延迟修改");
            changeMessageLayout(isKeyBoardShow, mKeyBoardHeight);
        }
    };

    private Runnable verticalFadingEdgeRunnable = new Runnable() {
        @Override
        public void run() {
            if (needVerticalFadingEdge()) {
                messageRecycleView.setVerticalFadingEdgeEnabled(true);
                messageRecycleView.invalidate();
                messageRecycleView.setTag(R.id.tag_flow, Boolean.TRUE);
            } else {
                messageRecycleView.setVerticalFadingEdgeEnabled(false);
            }
        }
    };

    private LiveUserPresenter.UserInfoLoadListener pageListener = new LiveUserPresenter.UserInfoLoadListener() {
        @Override
        public void onUserPermissionLoaded(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permission) {
            boolean isSelf = TextUtils.equals(UserSession.getUuid(), model.getMemberProfile().getUuid());
            showUserInfoPopup(model, permission, isSelf);
        }

        @Override
        public void onUserInfoLoaded(GetLiveUserInfoModel model, GetLiveUserInfoParam param) {
            // Routing: anchor lookups show the anchor card. Other users, while link-mic is open,
            // get the link-user card. Everyone else, including the current user, gets the audience
            // card.
            if (param != null && model != null && model.getMemberProfile() != null) {
                userInfoPkType = param.getPkType();
                boolean isSelf = TextUtils.equals(UserSession.getUuid(), model.getMemberProfile().getUuid());
                if (param.getIsAnchor() == 1) {
                    showAnchorInfo(model, isSelf);
                } else if (!isSelf && LiveSessionManager.getInstance().isLinkMicOpen()) {
                    liveUserPresenter.showLinkUserInfo(model.getMemberProfile().getUuid(), model, param.isAnchorLink());
                } else {
                    showAudienceInfo(model, isSelf);
                }
            }
        }
    };

    private PKUserGroupView.PKUserClickListener onPKUserClickListener = new PKUserGroupView.PKUserClickListener() {
        @Override
        public void onUserClick(String userUuid) {
            // Messages are captured before loading, so a report from the card opened here has this
            // user's content.
            reportMsgList = messageAdapter.findUserSendContent(messageDatas.size() - 1, userUuid);
            liveUserPresenter.loadUserInfo(userUuid, 0);
            // This marks the coming user card as opened from PK history, so its dismissal reopens
            // the history popup.
            isPKHistoryToUserInfoDialog = true;
            if (livePKHistoryPopupView != null) {
                livePKHistoryPopupView.dismiss();
            }
        }
    };

    private boolean isPKHistoryToUserInfoDialog = false;

    private Runnable mCountLiveTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached the runnable stops reposting itself, which ends the
            // one-second timer.
            if (!isAdded()) {
                return;
            }
            // countLiveTime is kept in milliseconds and grows by 1000 per tick.
            countLiveTime = countLiveTime + 1000;
            textRoomName.setText(String.valueOf(DateUtils2.formatPaddedDuration(countLiveTime)));
            handler.postDelayed(this, 1000);
        }
    };

    private LivePKPresenter.PKViewChangeListener pkViewChangeListener = new LivePKPresenter.PKViewChangeListener() {
        @Override
        public void onPKViewChanged() {
            if (livePKGroupView == null) {
                return;
            }
            if (tagActivity == null) {
                return;
            }
            if (isPKing()) {
                changePKGroupView(isLinkMic(), ((LiveRoomActivity) tagActivity).getPKViewBottomSize());
                if (layoutJoinFansTip != null) {
                    layoutJoinFansTip.setVisibility(View.GONE);
                }
                if (liveRoomAdViewController != null) {
                    liveRoomAdViewController.hideForPK();
                }
            } else {
                // Leaving PK restores the default layout with the current keyboard state. It
                // reapplies the message layout 300 ms later, reading the keyboard fields at that
                // time.
                DebugLog2.printToConsole(TAG, "恢复默认直播间样式:" + isKeyBoardShow + " " + mKeyBoardHeight);
                changeMessageLayout(isKeyBoardShow, mKeyBoardHeight);
                changeBottomLayout(isKeyBoardShow, mKeyBoardHeight);
                handler.postDelayed(changeMessageLayoutRunnable, 300);
                if (liveRoomAdViewController != null) {
                    liveRoomAdViewController.restoreFromPK();
                }
            }
            Activity activity = tagActivity;
            if (activity instanceof LiveRoomActivity) {
                ((LiveRoomActivity) activity).changePKLiveBgStyle();
            }
        }

        @Override
        public void onPKEnd(PKInfo info) {
            if (info == null) {
                return;
            }
            PKLiverInfo winner = info.getWinner();
            LiveChatBean bean;
            // A missing winner is shown as a draw.
            if (winner == null) {
                bean = new LiveChatBean("PK结束。双方PK值相同，平局。");
            } else {
                bean = new LiveChatBean(String.format("PK结束，主播%s获得这场PK的胜利。", winner.getNickName()));
            }
            // Both PK notices use type -12. They are appended directly, outside the 100-row
            // trimming.
            bean.setType(-12);
            messageDatas.add(bean);
            if (LiveSessionManager.getInstance().isPkAutoClose()) {
                LiveChatBean closeBean = new LiveChatBean(String.format("PK将在%s秒后自动关闭。",
                        Integer.valueOf(LiveConfig.pkAutoCloseSeconds)));
                closeBean.setType(-12);
                messageDatas.add(closeBean);
            }
            if (isShowLastMsg) {
                messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
            messageAdapter.notifyDataSetChanged();
            DebugLog2.printToConsole(TAG, "pk结束消息发送");
        }

        @Override
        public boolean isKeyBoardShow() {
            return isKeyBoardShow;
        }
    };

    private LiveRoomAdManager.AdLayoutListener changeAdLayoutListener = new LiveRoomAdManager.AdLayoutListener() {
        @Override
        public void onRankingClick() {
            if (ClickThrottle.isClickAllowed() && LiveSessionManager.getInstance().getRankingCount() > 0) {
                // A visible ranking dialog is dismissed and replaced, so only one is kept in the
                // field.
                if (liveRankingListDialog != null && liveRankingListDialog.isVisible()) {
                    liveRankingListDialog.dismiss();
                    liveRankingListDialog = null;
                }
                liveRankingListDialog = new LiveRankingListDialog();
                liveRankingListDialog.show(getChildFragmentManager());
                liveRankingListDialog.setOnDialogListener(new EmptyBottomDialogListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        // The field is cleared on dismiss, so the next click builds a fresh
                        // dialog.
                        if (liveRankingListDialog != null) {
                            ToastUtils.showDebugMessage(getActivity(), "隐藏主播榜单");
                            liveRankingListDialog = null;
                        }
                    }
                });
            }
        }

        @Override
        public int getLinkViewTop() {
            return ((LiveRoomActivity) getActivity()).getLinkViewTop();
        }

        @Override
        public void onTopLayoutChanged() {
            updateTopLayout();
            // Top fans visibility is changed only while no top ad is showing.
            if (!liveRoomAdViewController.isTopAdShowing()) {
                if (isShowTopFans()) {
                    layoutTopFans.setVisibility(View.VISIBLE);
                } else {
                    layoutTopFans.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean isKeyBoardShow() {
            return isKeyBoardShow;
        }

        @Override
        public boolean canShowTopFans() {
            return isShowTopFans();
        }
    };

    private LiveDanmuController.BottomListener testBottomListener = new LiveDanmuController.BottomListener() {
        @Override
        public void onBottomChanged(int bottom) {
        }
    };

    private LiveDanmuController.DanmuAnimCallBack liveDanmuAnimCallBack = new LiveDanmuController.DanmuAnimCallBack() {
        @Override
        public void onAnimShow(String content, int type) {
            if (liveRoomAdViewController != null) {
                liveRoomAdViewController.showDanmuAnim(type, content);
            }
        }
    };

    private final LiveRoomMessageAdapter.OnMessageItemClickListener clickRoomMessageItemCb = new LiveRoomMessageAdapter.OnMessageItemClickListener() {
        @Override
        public void onUserClick(LiveChatBean bean, List<LiveChatBean> reportMsgList) {
            // Clicks are ignored while the room is scrolled away from its resting position.
            if (((LiveRoomActivity) getActivity()).liveScrollY != 0) {
                return;
            }
            FragmentLiveRoom.this.reportMsgList = reportMsgList;
            liveUserPresenter.loadUserInfo(bean.getUserUuid(),
                    LiveSessionManager.getInstance().isAnchor(bean.getUserUuid()) ? 1 : 0);
        }

        @Override
        public void onMessageClick(LiveChatBean bean, List<LiveChatBean> reportMsgList) {
            if (((LiveRoomActivity) requireActivity()).liveScrollY != 0) {
                return;
            }
            FragmentLiveRoom.this.reportMsgList = reportMsgList;
            ReportUserMsgDialog dialog = new ReportUserMsgDialog();
            dialog.setMNane(bean.getSubNikeName());
            dialog.setMContent(bean.getChatMsg().getContent());
            dialog.setMUuid(bean.getUserUuid());
            dialog.setMVieClickListener(new ReportUserMsgDialog.OnViewClickListener() {
                @Override
                public void onUserInfoClick(@Nullable String userUuid) {
                    showUserInfo(userUuid, LiveSessionManager.getInstance().isAnchor(bean.getUserUuid()) ? 1 : 0, false, 0);
                }

                @Override
                public void onReportClick(@Nullable String userUuid) {
                    if (!UserSession.isLoggedIn()) {
                        callToLogin();
                        return;
                    }
                    GetLiveUserInfoModel model = new GetLiveUserInfoModel();
                    GetLiveUserInfoModel.MemberProfileBean profile = new GetLiveUserInfoModel.MemberProfileBean();
                    profile.setNickName(bean.getSubNikeName());
                    profile.setUuid(userUuid);
                    model.setMemberProfile(profile);
                    // 找到被举报的这条消息的位置
                    int position = messageDatas.size() - 1;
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
            // The message dialog closes itself after 3000 ms if it is still showing.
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

    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger2.i("onAudioFocusChange", "focusChange = " + focusChange);
        }
    };

    public FragmentLiveRoom() {
    }
}
