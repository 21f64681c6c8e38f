package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.common.DebugLog2;
import app.common.HeartController;
import app.common.IMMessageManager;
import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.common.ShareManager;
import app.config13.TaskReporter;
import app.live.LiveRoomOverlayManager;
import app.live.LivePKPresenter;
import app.live.TopNoticeBar;
import app.ui.home.LiveSharePanel;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;
import app.util5.NumberUtils2;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.LiveRoomLiveNoticeDialog;
import com.veldato.maiduidui.dialog.LiveRoomSendDialog;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.dialog.live.LiveRankingListDialog;
import com.veldato.maiduidui.dialog.live.LiveRoomMoreDialog;
import com.veldato.maiduidui.dialog.live.SelectLiveChatUserDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiveRoom extends BaseFragment {
    private final String TAG = FragmentLiveRoom.class.getSimpleName();
    private View rootLayout;
    public LiveRoomOverlayManager liveRoomController;
    /*********************礼物模块*****************************/
    public GiftNewGroupView layoutGift;
    /**
     * 直播公告文字视图
     */
    public TopNoticeBar topNoticeController;

    private int upLiveWatchLiveWaitTime;
    /************************弹幕相关********************************/
    public LiveDanmuController liveDanmuAnimController;
    /************************聊天模块********************************/
    public RecyclerView messageRecycleView;
    /**
     * 聊天数据源
     */
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    /**
     * 心跳动画
     */
    private HeartController heartShowController;
    /**
     * 聊天动画
     */
    private IMMessageManager liveMsgShowController;
    /**
     * 广告处理类
     */
    public LiveRoomAdManager liveRoomAdViewController;
    /**
     * 排行榜
     */
    public LiveRankingListDialog liveRankingListDialog;
    /**
     * PK组件管理类
     */
    public LivePKPresenter livePKViewController;
    public long watchingLiveStartTime;
    private String liveTaskSessionId;
    /**
     * 弹出公告窗口
     */
    private LiveRoomLiveNoticeDialog liveRoomNoticeDialog;

    /**
     * 弹幕发送窗口
     */
    private LiveRoomSendDialog liveRoomSendDialog;

    /***************************界面弹出式框*******************************/
    /**
     * 直播间用户信息弹窗
     */
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog;
    private Runnable hideSendDialogRunnable;
    public TextView textMoreNewMsgNum;

    /**************************@人列表弹框****************************/
    /**
     * @人列表
     */
    private SelectLiveChatUserDialog selectLiveChatUserDialog;
    private final Handler handler;
    private LivePKPresenter.PKListener pkViewChangeListener;

    /**
     * Resets the PK view first, then tells the listener. The listener is called even when there is
     * no PK view controller.
     */
    public void clearPK() {
        if (livePKViewController != null) {
            livePKViewController.reset();
        }
        pkViewChangeListener.onPKReset();
    }

    /**
     * Pass true only on final teardown: the heart and message controllers are then released, not
     * just reset, and the PK view is destroyed as well as reset.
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
            // Drops every pending callback and message on this handler, including the scheduled
            // watch-time report (3000). The heart rebuild posted below must come after this line,
            // or it would be removed too.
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
        // Thresholds: 1 to 9 uses the single-digit badge, 10 to 99 the wider badge, and anything
        // above 99 shows "99+" on the wider badge.
        if (newNum <= 0) {
            textMoreNewMsgNum.setVisibility(View.GONE);
        } else {
            textMoreNewMsgNum.setVisibility(View.GONE);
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

    /**
     * Each call flips the overlay. The danmaku layer is dimmed to 0.2 alpha while the overlay
     * shows and restored to 1 when it hides.
     */
    public void danmuRootClick() {
        if (liveRoomController != null) {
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
     * Acts only while the overlay is visible, so this can only hide it, never show it.
     */
    public void danmuFullScreenHideAllView() {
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
     * Reports watched seconds since the last report. It skips guests, the streamer watching their
     * own room, a detached fragment and a negative live uuid.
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
        if (TextUtils.isEmpty(liveTaskSessionId)) {
            createLiveTaskSessionId();
        }
        taskActionSubParam.setSessionId(liveTaskSessionId);
        taskActionSubParam.setLiveUuid(String.valueOf(liveUuid));
        taskActionSubParam.setMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
        long currentTime = System.currentTimeMillis();
        long diffTime = Math.abs(currentTime - watchingLiveStartTime) / 1000;
        // A sub-second interval returns before the start time is reset, so those milliseconds
        // count toward the next report.
        if (diffTime == 0) {
            return;
        }
        // 超过最大累计时间
        if (diffTime > upLiveWatchLiveWaitTime) {
            diffTime = upLiveWatchLiveWaitTime;
        }
        // The start time resets even when the page is hidden and nothing is sent, so hidden time
        // is never reported.
        watchingLiveStartTime = currentTime;
        taskActionSubParam.setDuration(diffTime);
        if(liveRoomActivity.isLivePageVisible){
            TaskReporter.getInstance().watchLive(taskActionSubParam);
        }
        // Any pending report is cancelled. A forced call reports once and leaves no follow-up.
        // Otherwise the next report is scheduled, with the delay in milliseconds.
        handler.removeMessages(3000);
        if(!forceExecute){
            handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
        }
    }

    /**
     * Starts a new watch session: timing restarts from now, a new session id is created, and the
     * first periodic report is scheduled.
     */
    public void initTaskData(){
        watchingLiveStartTime = System.currentTimeMillis();
        createLiveTaskSessionId();
        handler.removeMessages(3000);
        handler.sendEmptyMessageDelayed(3000, upLiveWatchLiveWaitTime);
    }

    public void handlerReLinkMic(LinkMicMsgCt linkMicMsgCt){
        if(linkMicMsgCt == null || linkMicMsgCt.getLinkInfo() == null) {
            return;
        }
        if(livePKViewController == null){
            return;
        }
        // Only a PK whose result panel is showing is cleared here.
        if(!livePKViewController.hasResultShown()) {
            return;
        }
        long linkStartTimestamp = linkMicMsgCt.getLinkInfo().getLinkStartTimestamp();
        boolean shouldUnFrez = false;
        PKInfo currentPk = LivePKController.getInstance().getPKInfo();
        // The PK is cleared if there is no PK info, or if the PK ended before this link started. A
        // PK that ended at or after the link start is kept.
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
            // Being one side of an active link overrides the timestamp check and always clears.
            if (linkMicState == LiveLinkMicController.LinkMicState.LINKING) {
                shouldUnFrez = true;
                DebugLog2.printToConsole(TAG,"连麦清除 : 是连麦的其中一方");
            }
        }
        DebugLog2.printToConsole(TAG,"连麦清除 :" + shouldUnFrez);

        if(!shouldUnFrez){
            return;
        }
        livePKViewController.reset();
        // Passing null drops the stored PK info, so isPKing() below reflects the cleared state.
        LivePKController.getInstance().onPKInfoReceived(null);
        DebugLog2.printToConsole(TAG,"handlerReLinkMic start:" + isPKing());
        // The listener is told 600 ms after the view reset, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pkViewChangeListener.onPKReset();
            }
        },600);
    }

    private LiveRoomMoreDialog lastMoreDialog;
    private LiveFansGroupDialog lastFansGroupDialog;
    private FansGroupJoinEntranceView fansGroupView;

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * check.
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
        // This dialog is dismissed and dropped whether or not it is showing. The ranking dialog
        // below is dropped only when it is visible.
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

        // Moving focus to the root keeps a cleared input from taking focus back.
        if (rootLayout != null) {
            rootLayout.requestFocus();
        }
    }

    /**
     * Walks backwards from currentIndex, inclusive, and collects up to 10 type-3 messages from
     * uuid, newest first. An index outside datas gives an empty list.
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

    public int getLiveMsgSize() {
        if (messageDatas == null) {
            return 0;
        }
        return messageDatas.size();
    }

    /**
     * Returns the list's x,y position on screen. It is {0, 0} when the list view does not exist.
     */
    public int[] getLiveMsgListHeight() {
        int[] location = new int[2];
        if (messageRecycleView == null) {
            return location;
        }
        messageRecycleView.getLocationOnScreen(location);
        return location;
    }

    public void danmuTouchEvent(MotionEvent event) {
        if (rootLayout != null) {
            rootLayout.onTouchEvent(event);
        }
    }

    public void handlerPreLoadNobleLevelConfig() {
        NobleInfoCt currentUserNobelInfo = LiveSessionManager.getInstance().getNobleInfo2();
        int currentLevel = currentUserNobelInfo != null ? currentUserNobelInfo.getNobleLevel() : 0;
        List<Integer> levelsToPredownload = new ArrayList<>();
        // Levels up to 5, including no noble info (level 0), preload the next three levels; higher
        // levels preload only the next one. For example, level 2 gives 3, 4, 5; level 7 gives 8;
        // no info gives 1, 2, 3.
        int range = (currentLevel <= 5) ? 3 : 1;
        for (int i = 0; i < range; i++) {
            levelsToPredownload.add(currentLevel + i + 1);
        }
        LiveEffectCache.getInstance().predownloadNobleConfigs(levelsToPredownload);
    }

    public void handleShareScreenClick() {
        boolean enableBtn = enableShareScreenButton();
        if (!enableBtn) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) fragmentActivity;
            // 暂停屏幕旋转监听器
            liveRoomActivity.pauseScreenRotateUtil();
            LiveSharePanel shareScreenUiCase = liveRoomActivity.getShareScreenUiCase();
            if (shareScreenUiCase != null) {
                shareScreenUiCase.show();
            }
        }
    }

    /**
     * clearData posts a delayed heart rebuild, and removeCallbacksAndMessages below cancels it, so
     * after destroy that rebuild never runs.
     */
    public void destroy() {
        clearData(true);
        onWindowFocusChanged(false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(hideSendDialogRunnable);
        }
        clearLastUserInfoDialog();
        // The callback is detached before the reference is dropped, so the dialog no longer calls
        // into this fragment.
        if (liveRoomSendDialog != null) {
            liveRoomSendDialog.setCallBack(null);
            liveRoomSendDialog = null;
        }
        if (liveRoomController != null) {
            liveRoomController.onDestroy();
        }
    }

}
