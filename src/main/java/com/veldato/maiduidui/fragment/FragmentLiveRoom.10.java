package com.veldato.maiduidui.fragment;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DiffUtil;

import app.live.LiveUserPresenter;
import app.live.LivePKPresenter;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveRoomClientAdapter;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.dialog.LiveRoomLiveNoticeDialog;
import com.veldato.maiduidui.dialog.LiveRoomSendDialog;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.MusicModel;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePKHistoryPopupView;
import com.veldato.maiduidui.view.LivePlayBgmView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LivePKGroupView;

import ad.shortvideo.pendant.MemberProfile;
import app.account.FanClubManager;
import app.common.HeartController;
import app.common.IMMessageManager;
import app.common.LiveSessionManager;
import app.config13.TaskReporter;
import app.dialog2.NoBalanceTipsDialog;
import media.BgmPlayer;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiveRoom extends BaseFragment {
    public LiveRoomClientAdapter clientAdapter;
    private LiveUserPresenter controller;
    public FanClubManager fansGroupController;
    private FansGroupJoinEntranceView fansGroupView;
    private RelativeLayout heardParentLayout;
    private HeartController heartShowController;
    public GiftNewGroupView layoutGift;
    private LiveAudienceMgrDialog liveAudienceMgrDialog;
    private LiveBottomMsgView liveBottomMsgView;
    private IMMessageManager liveMsgShowController;
    private NoBalanceTipsDialog liveNoBalanceTipsDialog;
    private LivePKGroupView livePKGroupView;
    private LivePKHistoryPopupView livePKHistoryPopupView;
    private LivePlayBgmView livePlayBgmView;
    private LiveRoomLiveNoticeDialog liveRoomNoticeDialog;
    private LiveRoomSendDialog liveRoomSendDialog;
    private long mCountLiveTime;
    private float mDownClickX;
    private float mDownClickY;
    private float mLastClickX;
    private float mLastClickY;
    private int mPkType;
    private View rootLayout;
    private TCHeartLayout tcHeartLayout;
    private TextView textRoomName;
    public TextView textTopFansName;
    private final String TAG = FragmentLiveRoom.class.getSimpleName();
    public List<MemberProfile> clientDatas = new ArrayList<>();
    private boolean isKeyBoardShow;
    private int mKeyBoardHeight;
    private long lastSendLikeTime;
    private int likeCount;
    private String liveTaskSessionId;
    private int upLiveWatchLiveWaitTime;
    private final Handler handler;
    private LiveFansGroupDialog lastFansGroupDialog;
    private LiveFansGroupDialog.OnJoinFansGroupListener onJoinFansGroupResultListener;
    private int lastPosition;
    private boolean isResume;
    private int newCount;
    private boolean isShowLastMsg;
    private Runnable verticalFadingEdgeRunnable;
    private boolean isPKHistoryToUserInfoDialog;
    private LivePKPresenter.OnPKViewChangeListener pkViewChangeListener;
    private final LiveRoomMessageAdapter.OnMessageItemClickCallback clickRoomMessageItemCb;

    public View getRootLayout() {
        return rootLayout;
    }

    public void showUserInfo(String userId, int type, boolean isAnchor, int index) {
        // throttle repeated clicks within one second
        if (!ClickThrottle.canClick("showUserInfo", 1000L)) {
            return;
        }
        controller.showUserInfo(userId, type, isAnchor, index);
    }

    public void startUpWatchLiveTask() {
        handler.removeMessages(3000);
        // Drops any pending 3000 message first, so only one watch-task report is queued and each
        // call restarts the wait of upLiveWatchLiveWaitTime ms.
        handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
    }

    public void clearUpWatchLiveTask() {
        handler.removeMessages(3000);
    }

    public void stopHandler() {
        if (handler != null) {
            // A null token clears every pending callback and message on this handler, including
            // the 3000 watch-task message.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(3000);
        }
    }

    public void updateRoomEditTextDialog(SendNobleSpeakShoutModel model) {
        if (liveRoomSendDialog != null) {
            liveRoomSendDialog.updateNobleTrumptView(model);
        }
    }

    public void showFansGroupDialog(int fansGroupId, String nickName, boolean isJoin, String headerUrl) {
        // This throttle key is separate from the one in showUserInfo, so opening a user card does
        // not block this dialog within the same second.
        if (!ClickThrottle.canClick("lastFansGroupDialog", 1000L)) {
            return;
        }
        LiveFansGroupDialog dialog = new LiveFansGroupDialog();
        // Keeps a reference to the most recently shown dialog; each call replaces it with a new
        // instance.
        lastFansGroupDialog = dialog;
        dialog.setFansGroupController(fansGroupController);
        dialog.setFansGroupId(fansGroupId);
        dialog.setNickName(nickName);
        dialog.setHeaderUrl(headerUrl);
        dialog.setJoin(isJoin);
        dialog.setLoginListener(new LiveFansGroupDialog.OnLoginListener() {
            @Override
            public void onLogin() {
                toLogin();
            }
        });
        // A successful rename updates the top fans-group label at once; a failure leaves the label
        // unchanged.
        lastFansGroupDialog.setUpdateFansGroupNameListener(new FanClubManager.OnUpdateFansGroupNameListener() {
            @Override
            public void onSuccess(UpdateFansGroupNameParam param) {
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
        // Null or empty batches and a finishing activity are ignored, so nothing is queued on a
        // closing screen.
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
        if (liveInfoVoMsgCt == null) return;
        // The old entries are copied before clearing because DiffUtil needs the previous and new
        // lists as separate contents; diffing the cleared list against itself would dispatch no
        // changes.
        List<MemberProfile> temp = new ArrayList<>(clientDatas);
        clientDatas.clear();
        // After the refresh the list holds at most one disabled placeholder, and only while the
        // live session is active; otherwise it is empty.
        if (LiveSessionManager.getInstance().isLiveActive()) {
            MemberProfile newItem = new MemberProfile();
            newItem.setEnabled(false);
            clientDatas.add(newItem);
        }
        DiffUtil.Callback diffCb = clientAdapter.createDiffCb(temp, clientDatas);
        // Passing true lets DiffUtil report moved items as moves instead of a remove plus an
        // insert.
        DiffUtil.calculateDiff(diffCb, true).dispatchUpdatesTo(clientAdapter);
    }

    /**
     * 收到礼物消息
     */
    public void onReceiveSendGift(List<GiftMsgCt> list) {
        if (list == null) return;
        //消息中显示礼物
        if (null != liveMsgShowController) {
            liveMsgShowController.showGiftMessages(list);
        }
        //播放礼物动画
        if (enableSendGift()) {
            // Each gift is queued for animation in the order it arrived in the batch.
            for (GiftMsgCt model : list) {
                layoutGift.addGift(model);
            }
        }
    }

    private void clickLiveRoomHead() {
        // Type 1 with isAnchor true and index 0 opens the anchor's card.
        showUserInfo(LiveSessionManager.getInstance().getAnchorId(), 1, true, 0);
    }

    private boolean isLogin() {
        return UserSession.isLogin();
    }

    private void playBgm(MusicModel model) {
        // A null track is ignored and the current playback is left as it is.
        if (model != null) {
            livePlayBgmView.play(BgmPlayer.getInstance(getContext()), model);
        }
    }

    private void showClientSessionView() {
        ((LiveRoomActivity) getActivity()).showOrHideChatSession();
    }

    private void showManagerUserDialog(GetLiveUserInfoModel userInfo, CheckLiveUserPermissionModel permission) {
        controller.showManagerUserDialog(userInfo, permission);
    }

    public void createLiveTaskSessionId() {
        liveTaskSessionId = TaskReporter.getInstance().createSessionId();
    }

    public void danmuInit(Configuration configuration) {
    }

    /**
     * 是否支持发礼物
     */
    public boolean enableSendGift() {
        return true;
    }


    /**
     * 是否接收开播动画和通知
     */
    public boolean enableReceiveLiveAnimNotice() {
        return true;
    }

    /**
     * 隐藏顶部公告栏
     */
    public boolean hideTopNotice() {
        return true;
    }


    /**
     * 是否显示共享屏幕按钮
     */
    public boolean enableShareScreenButton() {
        return false;
    }

    public void changePKBottomViewBgColor(boolean isRed) {
    }


    public boolean enableResolution() {
        return false;
    }

    public boolean enableFullButton() {
        return false;
    }

    public int getMultiLiveContentHeaderOffsetPx() {
        return 0;
    }

    public void handleImgExitClick() {
        exitLiveRoom();
    }

    public boolean isKeyBoardShow() {
        return isKeyBoardShow;
    }

    public boolean isPKViewVisible() {
        // Both INVISIBLE and GONE count as not visible.
        return livePKGroupView.getVisibility() == View.VISIBLE;
    }

    public boolean isPKing() {
        // A PK counts as running while the controller holds non-null PK info, whether or not its
        // view is shown.
        return LivePKController.getInstance().getCurrentPKInfo() != null;
    }

    public boolean isTouchLiveButton(int leftPadding, int rightPadding, int width, int height) {
        // Only rightPadding and height are compared: true when rightPadding lies within the bottom
        // 50 dp, for example height 1920 px and 150 px per 50 dp gives true above 1770.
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
        // Half the message area height plus its top margin, for example height 600 and topMargin
        // 40 give 340 px.
        return baseParams.height / 2 + baseParams.topMargin;
    }

    /**
     * 嘉宾横屏：消息区 Top 边距（dp）
     */
    public int getArtistLandscapeMessageTopGapDp() {
        // The value is in dp, not px, and must be converted before it is used as a margin.
        return 40;
    }

    public void notifyStartShareScreen() {
    }

    public void notifyStopShareScreen() {
    }

    public void adjustArtistDanmuMsgList(int height) {
    }

    public void updateUnReadNum() {
        // The badge shows the sum of unread chats from users who are followed and users who are
        // not.
        initChatNewNum(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT);
    }
}
