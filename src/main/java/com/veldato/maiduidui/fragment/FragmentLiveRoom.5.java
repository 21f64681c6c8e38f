package com.veldato.maiduidui.fragment;

import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.client.LiveRoomClientItem;
import app.live.LivePKPresenter;
import app.live.LiveRoomOverlayManager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveRoomClientAdapter;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.dialog.live.LiveLaunchPKDialog;
import com.veldato.maiduidui.dialog.live.UnlinkMicInvitePKDialog;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.FanClubInfoBean;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveMemberInfoBean;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LivePKGroupView;

import java.util.ArrayList;
import java.util.List;
import app.util5.DateUtils2;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import app.common.DialogFragmentManager;
import app.common.LiveSessionManager;
import app.common.DebugLog2;

public class FragmentLiveRoom extends BaseFragment {
    private final String TAG = FragmentLiveRoom.class.getSimpleName();

    // View
    public FrameLayout fl_layout_send;
    public LinearLayout layoutSend;
    public LinearLayout layoutSendHorizontal;
    private View viewHorizontalSend;
    public RecyclerView messageRecycleView;
    public ImageView imgGift;

    public View layoutChat;
    public View layoutChatMsg;

    public ImageView imgShare;
    public ImageView ivShareScreen;
    public ImageView ivShareScreenMenu;
    public ImageView imgToMusic;
    public ImageView imgToPK;
    public ImageView imgToFull;
    public View layoutLiveMore;
    public View layoutMultiLive;
    public TextView tvSwitchLiveTitle;
    public TextView textResolution;

    private TextView textRoomHotValue;
    private ImageView imgRoomLogo;


    private TextView textRoomName;
    private LivePKGroupView livePKGroupView;

    private boolean isKeyBoardShow;
    public LivePKPresenter livePKViewController;

    // Data
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    public List<LiveRoomClientItem> clientDatas = new ArrayList<>();
    public LiveRoomMessageAdapter messageAdapter;

    private final Handler handler;

    public TextView textNewMessage;
    public ImageView imgTopFollow;
    public LiveRoomClientAdapter clientAdapter;
    public View layoutTopFans;

    private LiveBottomMsgView liveBottomMsgView;
    private int newCount;

    private TCHeartLayout tcHeartLayout;
    private int likeCount;

    private long mCountLiveTime = 0;

    private FansGroupJoinEntranceView fansGroupView;
    private Runnable changeMessageLayoutRunnable;
    private Runnable mCountLiveTimeRunnable;

    private void startCountLiveTime() {
        // The timer runs only while the session reports blocked. Otherwise nothing is shown or
        // scheduled.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            return;
        }

        // Elapsed time is derived from the server start timestamp only when no count is held. A
        // running count is kept across calls. For example, a start 10,000 ms ago gives 10000.
        if (mCountLiveTime <= 0
                && LiveSessionManager.getInstance().getLiveResult() != null
                && LiveSessionManager.getInstance().getLiveResult().getLiveInfo() != null
                && LiveSessionManager.getInstance().getLiveResult().getLiveInfo().getStartTimestamp() > 0) {
            long startTimestamp = LiveSessionManager.getInstance().getLiveResult().getLiveInfo().getStartTimestamp();
            mCountLiveTime = System.currentTimeMillis() - startTimestamp;

            // A start timestamp ahead of the local clock would give a negative duration, so it is
            // clamped to 0.
            if (mCountLiveTime <= 0) {
                mCountLiveTime = 0;
            }
        }

        // Replacing the filters lifts any length limit on this view, so the full duration string
        // is shown.
        textRoomName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        textRoomName.setText(String.valueOf(DateUtils2.formatPaddedDuration(mCountLiveTime)));
        // Schedules the next tick after one second. stopCountLiveTime removes it.
        handler.postDelayed(mCountLiveTimeRunnable, 1000);
    }

    private void stopCountLiveTime() {
        handler.removeCallbacks(mCountLiveTimeRunnable);
        // Resetting to 0 makes the next start recompute elapsed time from the start timestamp.
        mCountLiveTime = 0;
    }

    private boolean isShowLastMsg;

    public LiveRoomOverlayManager liveRoomController;


    private void toClickLike() {
        // Likes count only during an active live. Each tap adds a heart and schedules message 85
        // half a second later.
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
                    // In their own room, the live user is always treated as a member. Any missing
                    // link in the result chain shows nothing.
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

        // Only a room whose relation is not yet followed (0) starts a follow. Logged-out users are
        // sent to login instead.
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
        // Login is delegated only when hosted by LiveRoomActivity. Otherwise this does nothing.
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.toLogin();
        }
    }

    private void toPK() {
        LiveLaunchPKDialog launchDialog = new LiveLaunchPKDialog();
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
                if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                    // The link member is read once here and reused after the end-PK confirmation.
                    // A null member means no invite is sent.
                    MemberBaseInfo linkMember = LiveLinkMicController.getInstance().getLinkMember2();
                    // A false return means no end-PK dialog was shown, so the invite goes out at
                    // once. Otherwise the listener first clears the current PK, then invites.
                    if (!callShowEndPKUIAndInvitePKDialog(FragmentLiveRoom.this, new View.OnClickListener() {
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
                    // The same pattern applies without link mic: the current PK is cleared first,
                    // then the anchor picker opens.
                    if (!callShowEndPKUIAndInvitePKDialog(FragmentLiveRoom.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePKController.getInstance().onPKInfoReceived(null);
                            FragmentLiveRoom.this.clearPK();
                            callShowSelectAnchorToPKDialog(FragmentLiveRoom.this);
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
                                callShowSelectAnchorToPKDialog(FragmentLiveRoom.this);
                            }
                        });
                        dialog.show(getChildFragmentManager());
                    }
                }
            }

            @Override
            public void onNotAllowPKChanged(boolean isNotAllowPK) {
                // The controller takes 1 for not allowed and 0 for allowed.
                LivePKController.getInstance().setNotAllowPK(isNotAllowPK ? 1 : 0);
            }
        });

    }


    public boolean canShowAllView() {
        // With no overlay manager, everything may be shown.
        if (liveRoomController != null) {
            return liveRoomController.isVisible();
        }
        return true;
    }

    public void changeFollowAnchor(int followed) {
        // The follow icon shows only for 0. The top-fans view is re-evaluated on every call.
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

        // The PK entry is offered only for a public show that is not a replay.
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


    public void changeNoneLiveRoom() {
        if (textRoomHotValue != null) {
            textRoomHotValue.setText("");
        }
        if (liveBottomMsgView != null) {
            liveBottomMsgView.reset();
        }
        changeMessageLayout(false, 0);
        // Both lists are cleared and the messages are left holding a single system tip of type
        // -12, so the adapter never shows an empty room.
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

        // Resets unread tracking so the next room starts scrolled to the latest message with no
        // new-message count.
        isShowLastMsg = true;
        newCount = 0;
    }

    private int pkBottomSize;

    public void changePKGroupView(boolean isShow, int bottom) {
        if (livePKGroupView == null) {
            return;
        }
        DebugLog2.printToConsole(TAG, "changePKGroupView:" + isShow + "  " + bottom + "  " + livePKGroupView.getHeight());

        // Stored before the keyboard check, so changeMessageLayout can use the latest PK bottom
        // even while the PK view is hidden.
        pkBottomSize = bottom;

        // While the keyboard is up, the PK view is hidden and the method returns early. The result
        // overlay and fading edge are then not refreshed until a later call.
        if (isKeyBoardShow) {
            livePKGroupView.setVisibility(View.GONE);
            return;
        } else {
            if (isShow) {
                livePKGroupView.setVisibility(View.VISIBLE);
                int pkViewHeight = DisplayUtils.dpToPx(context, 84);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) livePKGroupView.getLayoutParams();
                // The margin is measured from the given bottom less the 84dp view height. For
                // example, bottom 300 px at density 3 gives 300 - 252 = 48 px. A bottom below 84dp
                // gives a negative margin.
                layoutParams1.bottomMargin = bottom - pkViewHeight;

                livePKGroupView.setLayoutParams(layoutParams1);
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

        if (livePKViewController.hasResultShown()) {
            livePKGroupView.showResult(isShow, livePKViewController.getPkValueDiff());
        }
        showVerticalFadingEdge(true);
    }


    public void changeSendViewStyle() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_layout_send.getLayoutParams();
        // In portrait the send area fills the remaining width by weight. In landscape it takes a
        // fixed 320dp with barrage or 280dp without.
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

    public void changeTopFansViewStatus() {
        if (isShowTopFansCupView()) {
            layoutTopFans.setVisibility(View.VISIBLE);
        } else {
            layoutTopFans.setVisibility(View.GONE);
        }
    }


    public void adjustFullButton(boolean isPortrait) {
        if (imgToFull != null) {
            // Always hidden, whatever the orientation.
            imgToFull.setVisibility(View.GONE);
        }
    }

    public void adjustSwitchLiveButton(boolean isPortrait) {
        if (layoutMultiLive != null) {
            boolean isVisible = LiveSessionManager.getInstance().isMultiStreamEnabled();
            // Shown only in landscape with multi-stream enabled. The title is set even when
            // hidden.
            layoutMultiLive.setVisibility(!isPortrait && isVisible ? View.VISIBLE : View.GONE);
            String title = LiveSessionManager.getInstance().getMultiStreamButtonText2("切换会场");
            tvSwitchLiveTitle.setText(title);
        }
    }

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
        // Returns before any layout work when detached from a context or activity.
        if (context == null) {
            return;
        }
        if (tagActivity == null) {
            return;
        }
        if (handler != null) {
            // Clear any deferred relayout first, so a call that gets through is not overridden
            // later by an older queued one.
            handler.removeCallbacks(changeMessageLayoutRunnable);
        }
        // Calls arriving too close together are deferred
        if (!ClickThrottle.isActionAllowed("changeMessageLayout", 150)) {
            // Deferring by 300 ms puts the retry past the 150 ms throttle window. Because the
            // pending runnable was removed above, a burst of calls leaves only one deferred
            // relayout.
            handler.postDelayed(changeMessageLayoutRunnable, 300);
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutChatMsg.getLayoutParams();

        // 键盘弹出
        if (isKeyboardShow) {
            // With the keyboard up, the chat sits above it with 74dp in portrait or 60dp in
            // landscape. Without it, the margins are 75dp and 60dp.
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
        ViewGroup.MarginLayoutParams lp = activity.calculatePushLayoutParamsForLandscapeStyle();

        int pushHeight = activity.changeMessageLayoutCb(lp, isKeyboardShow, getMultiLiveContentHeaderOffsetPx());

        if (DisplayUtils.isPortrait(context)) {
            if (LiveSessionManager.getInstance().isPublicShow()) {
                DisplayUtils.getWindowHeight(tagActivity);
                if (isPKing()) {
                    int pkViewHeight = DisplayUtils.dpToPx(context, 76);
                    if (!isLinkMic() && !isKeyboardShow) {
                        // Without link mic or keyboard, the chat is raised by a further 101dp on
                        // top of the base margin.
                        layoutParams.bottomMargin += DisplayUtils.dpToPx(context, 101);
                    }
                    // Fall back to the activity's PK bottom when changePKGroupView has not stored
                    // one yet (0 or less).
                    if (pkBottomSize <= 0) {
                        pkBottomSize = ((LiveRoomActivity) tagActivity).getPKViewBottomSize();
                    }
                    int height = pkBottomSize - pkViewHeight;

                    // Chat height in PK is the space above the PK view, minus 50dp and the push
                    // offset. For example, with density 2, pkBottomSize 800 and pushHeight 0, the
                    // height is 800 - 152 - 100 = 548 px.
                    layoutParams.height = height - DisplayUtils.dpToPxCompat(context, 50) - pushHeight;
                } else {
                    layoutParams.height = DisplayUtils.dpToPx(context, 210) - pushHeight;
                }
            } else if (LiveSessionManager.getInstance().isReplay()) {
                if (isKeyboardShow) {
                    // During replay with the keyboard up, the chat fills down from a top margin
                    // instead of using a fixed height.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.topMargin = getArtistLandscapeKeyboardMessageTopMarginPx(lp);
                } else {
                    if (lp != null) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // This places the chat below the push view: its top and height, a gap, and
                        // the push offset.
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
        // Called after the new params are applied, with the same push offset used for the height.
        onMultiLiveMessageOffsetChanged(pushHeight);
    }

}
