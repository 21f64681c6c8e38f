package com.veldato.maiduidui.fragment;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.live.LivePKPresenter;
import app.live.LiveRoomOverlayManager;
import app.live.TopNoticeBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.adapter.LiveRoomClientAdapter;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.dialog.live.LiveLaunchLinkMicDialog;
import com.veldato.maiduidui.dialog.live.ReportLiveUserDialog;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.BBoxGiftCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePKHistoryPopupView;
import com.veldato.maiduidui.view.live.LivePKGroupView;
import com.veldato.maiduidui.view.live.PKUserGroupView;
import com.veldato.maiduidui.viewmodel.TopNoticeViewModel;
import ad.shortvideo.pendant.AnnouncementRecord;
import ad.shortvideo.pendant.MemberProfile;

import java.util.ArrayList;
import java.util.List;
import app.util5.DisplayUtils;

import app.dialog2.LiveFansGroupGiftDialog;
import app.dialog2.NoBalanceTipsDialog;

import app.account.FanClubManager;

import app.common.OtherLiveManager;
import app.common.IMMessageManager;
import app.common.LiveSessionManager;
import app.common.DebugLog2;

/**
 * Live room screen: routes chat, notice, gift, PK, link-mic and ad events to their views and
 * controllers, and owns the chat message list shown in messageRecycleView.
 */
public class FragmentLiveRoom extends BaseFragment {
    private final String TAG = FragmentLiveRoom.class.getSimpleName();
    public RecyclerView messageRecycleView;
    public LiveRoomMessageAdapter messageAdapter;
    public LiveRoomClientAdapter clientAdapter;
    public List<MemberProfile> clientDatas = new ArrayList<>();
    public List<LiveChatBean> messageDatas = new ArrayList<>();

    private View layoutBottom;
    private TextView textRoomHotValue;
    public GiftNewGroupView layoutGift;
    private IMMessageManager liveMsgShowController;
    public LiveLandscapeNoticeController liveLandscapeNoticeController;
    private LivePKGroupView livePKGroupView;

    private NoBalanceTipsDialog liveNoBalanceTipsDialog;
    private LivePKHistoryPopupView livePKHistoryPopupView;
    private LiveFansGroupGiftDialog liveFansGroupGiftDialog;
    public boolean showOrHideDanmu;
    public LiveRoomOverlayManager liveRoomController;
    public LiveRoomAdManager liveRoomAdViewController;
    public LivePKPresenter livePKViewController;
    public LiveDanmuController liveDanmuAnimController;
    public TopNoticeViewModel topNoticeViewModel;
    public TopNoticeBar topNoticeController;
    private boolean showOrHideTopNotice;
    public FanClubManager fansGroupController;
    public AudioManager am;
    public AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    private final Handler handler;
    private boolean isShowLastMsg;
    private boolean isResume;
    public List<LiveChatBean> reportMsgList;
    private LiveFansGroupDialog.OnJoinFansGroupResultListener onJoinFansGroupResultListener;
    private Runnable changeMessageLayoutRunnable;
    private PKUserGroupView.OnPKUserClickListener onPKUserClickListener;
    private LivePKPresenter.PKViewChangeListener pkViewChangeListener;

    /**
     * 顶部公告出现
     */
    public void onReceiveNotice(NoticeMsgCt noticeInfo) {
        if (noticeInfo == null) {
            return;
        }
        // When showOrHideTopNotice is true, notices go to the top bar or the message list.
        // Otherwise they go to the landscape notice controller and, if eligible, also to the
        // message list.
        if (showOrHideTopNotice) {
            if (noticeInfo.getIsTop() == 1) {
                //更新顶部公告数据
                topNoticeController.setNotice(noticeInfo);
                topNoticeController.showNotice(noticeInfo.getContent());
            } else {
                // A non-top notice whose uuid matches the notice currently held in the view model
                // closes the top bar instead of being shown. Any other non-top notice with content
                // goes to the message list.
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
                // The landscape controller receives every notice, including top and empty ones.
                // Only non-empty, non-top notices reach the message list below.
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
        // Does nothing when the message controller is absent, so the gift then shows neither in
        // chat nor in the gift animation.
        if (liveMsgShowController != null) {
            GiftMsgCt giftmsg = new GiftMsgCt();
            // This is a locally sent gift, so sender info comes from the current user's session
            // rather than from a server message.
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
            // Permission flags are left at their defaults when no live result is cached.
            if (LiveSessionManager.getInstance().getLiveResult() != null) {
                giftmsg.setIsSuperManager(LiveSessionManager.getInstance().getLiveResult().getLivePermission().getIsSuperManager());
                giftmsg.setIsManager(LiveSessionManager.getInstance().getLiveResult().getLivePermission().getIsManager());
            }

            // hasMore marks a gift that is not the last of its batch: the count is its position
            // within the batch. For the last gift the combo count is clamped to at least 1, so 0
            // or -3 become 1 and 5 stays 5.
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
            // Only the last gift of a batch is passed to the gift animation layer, and only when
            // enableSendGift() allows it.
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
        isResume = true;
        // The PK user group is restored only while the PK view is visible and no result is on
        // screen.
        if (livePKGroupView != null && livePKGroupView.getVisibility() == View.VISIBLE) {
            if (!livePKViewController.hasResultShown()) {
                livePKGroupView.setUserGroupState(true);
            }
        }
        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.scheduleNext();
        }
        // Resuming requests audio focus again through the same path used for window focus changes.
        onWindowFocusChanged(true);
    }

    /**
     * Requests and abandons audio focus with the same listener, so the abandon call matches the
     * earlier request.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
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

    public void openDefaultAnimator() {
        if (messageRecycleView == null) {
            return;
        }
        if (messageRecycleView.getItemAnimator() == null) {
            return;
        }
        // Shortens the add animation to 50 ms. The cast below requires the animator to be a
        // SimpleItemAnimator.
        messageRecycleView.getItemAnimator().setAddDuration(50);
        ((SimpleItemAnimator) messageRecycleView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    public void quitLiveRoomListener(List<UserMsgCt> receiveQuitLists) {
        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.removeLeavingUsers(receiveQuitLists);
        }
    }

    public void receiveAnnouncement(AnnouncementItemCt announcementMsg) {
        if (liveDanmuAnimController != null && enableReceiveLiveAnimNotice()) {
            liveDanmuAnimController.addNotice(new AnnouncementRecord(announcementMsg));
        }
    }

    public void receiveRefreshLiveStreamInfoImpl() {
        adjustSwitchLiveButton(DisplayUtils.isPortrait(context));
        if (DisplayUtils.isPortrait(context)) {
            // Delayed 50 ms and done only in portrait. The message layout is not changed in
            // landscape here.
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
        // The list is rebuilt from scratch. It holds one unselected placeholder while live is
        // active and is empty otherwise.
        clientDatas.clear();
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile clientItem = new MemberProfile();
            clientItem.setSelected(false);
            clientDatas.add(clientItem);
        }
        clientAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public void refreshLiveRoom(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveInfoVoMsgCt == null)
            return;
        // Updates the hot value text, then client data and noble counts, from the same message.
        DebugLog2.printToConsole(TAG, "refreshLiveRoom:" + liveInfoVoMsgCt.getHotValue() + "  " + liveInfoVoMsgCt.getStarValue());
        textRoomHotValue.setText("热度:" + liveInfoVoMsgCt.getHotValue());
        refreshClientData(liveInfoVoMsgCt);
        refreshVipClientData(liveInfoVoMsgCt);
    }

    /**
     * Queues the update in the overlay manager instead of applying it at once. It is dropped if
     * the manager is null.
     */
    public void refreshLiveRoomLazy(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveRoomController != null) {
            liveRoomController.enqueueMessage(liveInfoVoMsgCt);
        }
    }

    public void refreshLoginData() {
        initLiveRoomData();
        changeLiveRoomBottomStyle();
        adjustFullButton(true);
        adjustSwitchLiveButton(true);
        adjustShareScreenButton();
        initTaskData();
        // Blocked users skip other-live loading, the top notice and the enter message.
        if (!LiveSessionManager.getInstance().isBlocked()) {
            OtherLiveManager.getInstance().loadData();
        }
        // The top notice loads only in portrait and when showOrHideDanmu is false.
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
        if (messageRecycleView != null) {
            if (!showOrHideDanmu) {
                // The message list is reset and shown only when showOrHideDanmu is false.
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

    public void refreshVipClientData(LiveInfoVoMsgCt liveInfoVoMsgCt) {
        if (liveInfoVoMsgCt == null)
            return;
        if (liveInfoVoMsgCt.getNobleStatistics() != null) {
            //刷新贵族人数
            initTopNobleOnLineNum(liveInfoVoMsgCt.getNobleStatistics().getNobleCount());
        }

        // Copies the statistics into the cached live result so later reads match this update. A
        // null value is copied as well.
        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            //数据统一
            LiveSessionManager.getInstance().getLiveResult().setNobleStatistics(liveInfoVoMsgCt.getNobleStatistics());
        }
    }

    public void requestPopDanmuMessage(LiveChatBean lastBean) {
        if (lastBean == null) {
            return;
        }
        // Wraps a single message so the list overload does the work. A null message is ignored.
        List<LiveChatBean> datas = new ArrayList<>();
        datas.add(lastBean);
        requestPopDanmuMessage(datas);
    }

    public void sendEndLinkLocalMsg() {
        LiveChatBean tip = new LiveChatBean("连麦已结束");
        // Type -12 is used here and in the two methods below for locally generated tip lines added
        // to the chat list.
        tip.setType(-12);
        messageDatas.add(tip);
        // Jumps to the bottom only when isShowLastMsg is set, so a user reading older messages
        // keeps their position.
        if (isShowLastMsg) {
            messageRecycleView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        messageAdapter.notifyDataSetChanged();
    }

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
        // Visibility is set only when it differs, which avoids needless relayout on repeated
        // calls.
        if (layoutBottom.getVisibility() != visibleValue) {
            layoutBottom.setVisibility(visibleValue);
        }
    }

    public void showFansGroupDialog() {
        toFansGroupShow();
    }

    public void showFansGroupGiftDialog() {
        // The dialog is created once and reused. The listener and presenter are bound again after
        // each show.
        if (liveFansGroupGiftDialog == null) {
            liveFansGroupGiftDialog = new LiveFansGroupGiftDialog(getContext());
        }
        liveFansGroupGiftDialog.show();
        liveFansGroupGiftDialog.setJoinFansGroupListener(onJoinFansGroupResultListener);
        liveFansGroupGiftDialog.bindPresenter(fansGroupController);
    }

    public void showLaunchLinkMicDialog() {
        // Returns without showing anything when invitations are not allowed.
        if (!LiveLinkMicController.getInstance().checkCanInvite(getContext(), true)) {
            return;
        }
        LiveLaunchLinkMicDialog launchLinkMicDialog = new LiveLaunchLinkMicDialog();
        launchLinkMicDialog.show(getChildFragmentManager());
        launchLinkMicDialog.setOnLauchLinkMicListener(new LiveLaunchLinkMicDialog.LinkMicListener() {
            @Override
            public void onAudienceLinkClick() {
                launchLinkMicDialog.dismiss();
                // The audience option passes 0 and the anchor option passes 1 as the first
                // argument. Both pass 0 as the second.
                FragmentLiveRoom.callShowSelectLiveChatUserDialog(FragmentLiveRoom.this, 0, 0);
            }

            @Override
            public void onAnchorLinkClick() {
                launchLinkMicDialog.dismiss();
                FragmentLiveRoom.callShowSelectLiveChatUserDialog(FragmentLiveRoom.this, 1, 0);
            }

            @Override
            public void onNotAllowLinkMicChanged(boolean allow) {
                LiveLinkMicController.getInstance().setAllowLinkMic(allow);
            }
        });
    }

    public void showLinkAdChange(boolean show, LinkMicMsgCt linkMicMsgCt, int linkViewTop) {
        DebugLog2.printToConsole(TAG, "获取高度linkViewTop:" + linkViewTop);
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.onLinkMicChanged(show, linkMicMsgCt, linkViewTop);
        }
        // The fan group view is laid out again after every link-mic ad change, whether it is shown
        // or hidden.
        changeFanGroupViewLayout();
    }

    public void showLivePKHistoryPopupView() {
        // A ViewStub can be inflated only once, so the inflated popup is cached and later calls
        // only show it.
        if (livePKHistoryPopupView == null) {
            ViewStub stub = (ViewStub) getView().findViewById(R.id.live_pk_history_popup_viewstub);
            View view = stub.inflate();
            livePKHistoryPopupView = (LivePKHistoryPopupView) view.findViewById(R.id.live_pk_history_popup_view);
            livePKHistoryPopupView.setOnPKUserClickListener(onPKUserClickListener);
        }
        livePKHistoryPopupView.show();
    }

    public void showMineEnterAnim(UserMsgCt msg) {
        if (msg == null) {
            return;
        }
        if (liveDanmuAnimController != null) {
            List<UserMsgCt> enterEventList = new ArrayList<>();
            enterEventList.add(msg);
            // Own entry events are passed with true, unlike events coming from other users.
            liveDanmuAnimController.addEnterEvents(enterEventList, true);
        }
    }

    public void showReportUserDialog(GetLiveUserInfoModel userInfoCt, List<LiveChatBean> chatList) {
        // Requires a member profile, because its uuid, avatar and nickname fill the dialog.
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
                // Messages passed by the caller take priority. An empty or null list falls back to
                // reportMsgList.
                if (chatList != null && chatList.size() > 0) {
                    FragmentLiveRoom.getController(FragmentLiveRoom.this).reportUser(userInfoCt.getMemberProfile().getUuid(), reportType, chatList);
                } else {
                    FragmentLiveRoom.getController(FragmentLiveRoom.this).reportUser(userInfoCt.getMemberProfile().getUuid(), reportType, FragmentLiveRoom.this.reportMsgList);
                }
            }
        });
        reportLiveUserDialog.initUserInfo(userInfoCt.getMemberProfile().getUuid(), userInfoCt.getMemberProfile().getHeadimgurl(), userInfoCt.getMemberProfile().getNickName());
        reportLiveUserDialog.show(getChildFragmentManager());
    }

    public void showTopUpDialog() {
        // Created once and reused. Text and click handlers are set again on each show.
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
                FragmentLiveRoom.getLiveNoBalanceTipsDialog(FragmentLiveRoom.this).dismiss();
                // Checks for a context because the fragment may already be detached when the click
                // arrives.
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
                FragmentLiveRoom.getLiveNoBalanceTipsDialog(FragmentLiveRoom.this).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
