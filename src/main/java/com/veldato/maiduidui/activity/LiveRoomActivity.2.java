package com.veldato.maiduidui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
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
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;

import app.analytics.LogManager;
import autoplay.AutoPlayStrategy;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.OtherLiveManager;
import ad.interstitial.LiveShareScreenInterstitialAdController;
import app.live.LivePushController;
import app.live.LiveRoomController;
import ad.reward.LinkMicCallback;
import app.live.stats.LiveReporter;
import ad.thirdparty.AbTestLoadCallback;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DelayedQueue;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SoftKeyboardWatcher;

import java.util.List;

/**
 * Live room screen. It routes room, IM, gift, keyboard and swipe callbacks into the video fragment
 * and side views.
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {

    public final LiveShareScreenInterstitialAdController interstitialAdController = new LiveShareScreenInterstitialAdController(this);
    public int liveScrollY = 0;
    /**
     * Handler message codes. They must stay distinct because handleMessage tells them apart only
     * by what.
     */
    private final int KEY_BOARD_SHOW_EVENT = 291;
    private final int KEY_BOARD_HIDE_EVENT = 292;

    private final int LOAD_SCREEN_STATE = 293;
    private final int REFRESH_MULTI_LIVE = 294;

    /**
     * Runs on the main looper, so keyboard, screen-state and refresh work touches views on the UI
     * thread. Keyboard messages carry the height in arg1.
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
                // Refreshes the orientation flag read by the swipe check.
                isLastPortrait = DisplayUtils.isPortrait(context);
                DebugLog2.printToConsole(TAG, "键盘弹起过滤 校验:" + isLastPortrait);
            } else if (msg.what == REFRESH_MULTI_LIVE) {
                receiveRefreshLiveStreamInfoImpl();
            }
        }
    };
    private long enterLiveRoomTime = 0;
    private PushOrPullEventHandler mPushOrPullEventHandler = new PushOrPullEventHandler();
    private boolean isFirstJoinRoom = true;
    private boolean isHideCoverImg = false;
    private LiveRoomOptionViewUiCase optionViewUiCase = null;
    // 视频 AB 测试加载回调
    private final AbTestLoadCallback abTestVideoAbLoadCallBack = interstitialAdController::onAbTestVideoLoaded;
    /**
     * Each queued item is shown as a short toast.
     */
    private DelayedQueue.ItemListener onToastQueueCallback = new DelayedQueue.ItemListener() {
        @Override
        public void onItem(String item) {
            ToastUtils.showShortMessage(context, item);
        }
    };
    /**
     * Starts as portrait. While false, the swipe check blocks room switching.
     */
    private boolean isLastPortrait = true;

    private SoftKeyboardWatcher.OnSoftKeyBoardChangeListener keyBoardChangeListener = new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
        @Override
        public void onKeyboardShown(int height) {
            // Ignored devices and narrow screens return before reLoadScreenState. onKeyboardHidden
            // has no such check, so it still runs for them.
            if (DeviceProfile.isKeyboardIgnored(context) || DeviceProfile.getInstance().isNarrowScreen(context)) {
                return;
            }
            reLoadScreenState();
            if (!isTagActivity()) {
                return;
            }
            // Heights that isKeyBoardShow rejects are dropped before the height is saved or any
            // view moves.
            if (!isKeyBoardShow(height)) {
                DebugLog2.printToConsole(TAG, "过滤 非键盘弹起 1");
                return;
            }
            saveKeyBoardHeight(height);
            DebugLog2.logTrace(TAG, "键盘弹起:" + height + "  " + DisplayUtils.getWindowHeight(context) + " " + layout_main.getHeight());
            liveRoomChatView.setKeyBoardShow(true);
            liveRoomChatView.onKeyBoardShow(height);
            if (isFragmentLiveVideoValid()) {
                fragmentLiveVideo.keyBoardShow(height);
            }
            // 键盘高度变化
            keyBoardShowChangeViewHeight(height);
        }

        @Override
        public void onKeyboardHidden(int height) {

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
            // The chat top and bottom views are swapped only while the chat view is visible.
            if (liveRoomChatView.getVisibility() == View.VISIBLE) {
                liveRoomChatView.onKeyBoardHide(height);
                viewChatTop.setVisibility(View.VISIBLE);
                viewChatBottom.setVisibility(View.GONE);
            }
            if (isFragmentLiveVideoValid()) {
                fragmentLiveVideo.keyBoardHide(height);
            }
            if (liveRoomGiftGivingView != null) {
                liveRoomGiftGivingView.onKeyBoardHide(height);
            }
        }
    };

    private boolean isExitMainRoom = false;
    private long configChangeTime = 0;
    /**
     * Holds either a CloseLiveModel or a LiveEndStatVoMsgCt. Non-null means the current room has
     * ended.
     */
    private Object endLiveModel = null;

    private LivePushController.CloseLiveCallback liveRoomCallBack = new LivePushController.CloseLiveCallback() {
        @Override
        public void onResult(CloseLiveModel result) {
            // A null result finishes the activity. Otherwise the close-live screen is shown and
            // the session is marked.
            if (null == result) {
                LiveRoomActivity.this.finish();
            } else {
                toLogCloseLive();
                // Set before exitMain so a later live-end IM message for this room is ignored. It
                // is cleared again when new room info arrives.
                endLiveModel = result;
                // 关播界面
                initLiveStateFragment(result);
                exitMain();
                LiveSessionManager.getInstance().markStarted();

                if (LiveRoomActivity.this.getClientDefController() != null) {
                    clientDefController.onLiveClosed();
                }
            }
        }
    };

    private LiveRoomController.LiveRoomCallback liveClientCallBack = new LiveRoomController.LiveRoomCallback() {
        @Override
        public void onRoomInfoUpdated(OpenLiveResultModel fullModel) {
            // Resets per-room state before anything else. Clearing endLiveModel lets the next
            // room's end be handled. Setting isFirstJoinRoom lets the next IM login send one join
            // message. Loading and reload views are hidden even when fullModel is null.
            endLiveModel = null;
            isFirstJoinRoom = true;
            showLiveLoad(false);
            LiveReporter.reportLiveShown();
            hideReload();
            if (fullModel == null) {
                return;
            }

            // Show type 1 sets up rotation and the landscape video layout, and clears danmu. Any
            // other type removes rotation and gives the push frame the full screen with no top
            // margin.
            if (fullModel.getLiveInfo() != null && fullModel.getLiveInfo().isLivePlaying()) {
                if (fullModel.getLiveInfo().getShowType() == 1) {
                    configScreenRotate();
                    changeVideoViewLandscape();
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
                if (!fullModel.getLiveInfo().isLivePlaying()) {
                    showNoOnLine(fullModel);
                } else {
                    initPager();
                    String other_msg = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid());
                    LogManager.logEventWithExtra(MddApplication.getApp(), "live_page", "live_enter", other_msg, LogFormatter.emptyLogRecord(), null);

                    if (fullModel.getLiveInfo() != null) {
                        liveRoomGiftGivingView.initGiftData(LiveRoomActivity.this, fullModel.getLiveInfo().getLiveUuid(), true);
                    }
                    if (fullModel.getLiveInfo().isLivePlaying() && fullModel.getLiveInfo().getShowType() == 1) {
                        loadLiveRoomAbTest();
                        // The interstitial is loaded only for a new live. An empty uuid means none
                        // has been loaded yet. The live uuid is turned into a string with "" +
                        // before comparing and storing.
                        if (interstitialAdController.getLiveUuid().isEmpty()
                                || !TextUtils.equals(interstitialAdController.getLiveUuid(), "" + fullModel.getLiveInfo().getLiveUuid())
                        ) {
                            interstitialAdController.setLiveUuid("" + fullModel.getLiveInfo().getLiveUuid());
                            interstitialAdController.loadAd(false);
                        }
                    }
                }
            }
        }

        @Override
        public void onEnterError(OpenLiveResultModel openLiveResultModel, int code, String err) {
            hideReload();
            // The enter error goes to the VIP-limit screen with the server message.
            showVipLimit(openLiveResultModel, err);
        }

        @Override
        public void onEnterFailed() {
            // A failed enter still builds the pager so the screen is not left empty.
            showWithLoginCheck();
            showLiveLoad(false);
            initPager();
        }

        @Override
        public void onBitrateChanged(int bitrate) {
            // Definition changes apply only for liveType 2 with a member uuid and a logged-in
            // user.
            if (liveType == 2 && !TextUtils.isEmpty(memberUuid) && UserSession.isLoggedIn()) {
                clientDefController.changeDefinition(memberUuid, bitrate, true, 1);
            }
        }

        @Override
        public void onUnreadUpdated() {
            // Ads, unread counts and announcements are passed on only when the fragment is
            // attached. Other messages only need it non-null.
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.updateUnReadNum();
            }
            liveRoomChatView.refreshUnReadNum();
        }

        @Override
        public void onFollowStatusChanged(FollowStatusModel followStatus) {
            if (null == followStatus) {
                return;
            }

            // Follow changes for users other than the current anchor are ignored.
            if (!LiveSessionManager.getInstance().isLiveUser(followStatus.getFollowMemberUuid())) {
                return;
            }

            serFollowStatus(followStatus.getFollowType());

            sendFollowAnchorMsg();

            String other_msg_follow = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid(), -1);
            String record_follow = LogFormatter.emptyLogRecord();
            // A followType of 1 or more is logged as a follow. Anything lower is logged as an
            // unfollow.
            if (followStatus.getFollowType() >= 1) {
                LogManager.logEvent(context, "live_page", "follow_anchor", other_msg_follow, record_follow);
            } else {
                LogManager.logEvent(context, "live_page", "quit_follow_anchor", other_msg_follow, record_follow);
            }
        }

        @Override
        public void onPullError(int errorCode) {
            if (mPushOrPullEventHandler != null) {
                mPushOrPullEventHandler.onPullError(errorCode);
            }
        }

        @Override
        public void onPushError(int error, boolean isCloseLive) {
            if (mPushOrPullEventHandler != null) {
                mPushOrPullEventHandler.onPushError(error, isCloseLive);
            }
        }

        @Override
        public void onStreamEnded() {
        }

        @Override
        public void onPlayStart() {
            hideCoverImg();
        }

        @Override
        public void onSpeakShoutSent(SendNobleSpeakShoutModel model) {
            if (model != null && fragmentLiveVideo != null) {
                fragmentLiveVideo.updateRoomEditTextDialog(model);
            }
        }
    };

    private LiveRoomController.LiveClientListener imReceiveListener = new LiveRoomController.LiveClientListener() {
        @Override
        public void onKickedOut() {
            // The kick-out message is shown before finishing, using the activity context.
            ToastUtils.showShortMessage(context, context.getResources().getText(R.string.living_room_kick_login_out));
            LiveRoomActivity.this.finish();
        }

        @Override
        public void onIMSuccess() {
            DebugLog2.printToConsole(TAG, "腾讯IM登录成功 : onIMSuccess " + System.currentTimeMillis());
            // Only the first IM success per room sends the join message. Later reconnects return
            // here until onRoomInfoUpdated sets the flag again.
            if (!isFirstJoinRoom) {
                return;
            }
            isFirstJoinRoom = false;
            // The 50 ms delay runs sendJoinRoomRun, which checks login and self-live when it runs,
            // not here.
            handler.postDelayed(sendJoinRoomRun, 50L);
        }

        @Override
        public void onReceiveJoinRoom(List<UserMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveJoinLiveRoom(list);
            }
        }

        @Override
        public void onReceiveMessage(List<ChatMsgMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveMessage(list);
            }
        }

        @Override
        public void onReceiveAd(List<LiveRoomAdListModel> list) {
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.refreshAd(list);
            }
        }

        @Override
        public void onReceiveLiveEnd(LiveEndStatVoMsgCt liveEnd) {
            // A non-null endLiveModel means the room is already shown as ended, from either this
            // message or the close-live callback. This keeps the end screen from being built
            // twice.
            if (endLiveModel != null) {
                return;
            }
            // liveType 2 uses the client end screen. Other types use the IM end screen.
            if (liveType == 2) {
                initClientEndLiveStateFragment(liveEnd);
            } else {
                initIMLiveEndStateFragment(liveEnd);
            }
            toLogCloseLive();
            endLiveModel = liveEnd;
            exitMain();
            LiveSessionManager.getInstance().markStarted();
        }

        @Override
        public void onReceiveFollow(List<UserMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveFollow(list);
            }
        }

        @Override
        public void onReceiveNotice(NoticeMsgCt notice) {
            if (notice == null) {
                return;
            }
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveNotice(notice);
            }
        }

        @Override
        public void onReceiveLiveStreamInfo(OpenLiveResultModel model) {
            LiveSessionManager.getInstance().setOpenLiveResult(model);
            // Debounces stream-info refreshes. The pending refresh is dropped and rescheduled 1000
            // ms out, so a burst of updates inside a second gives one refresh. The model was
            // stored just above, so that refresh uses the newest one.
            handler.removeMessages(REFRESH_MULTI_LIVE);
            handler.sendEmptyMessageDelayed(REFRESH_MULTI_LIVE, 1000L);
        }

        @Override
        public void onReceiveHeart(List<HeartMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveHeart(list);
            }
        }

        @Override
        public void onReceiveGiftRefresh() {
            // Gift data is not refreshed while the session blocks gift refreshes.
            if (liveRoomGiftGivingView != null && !LiveSessionManager.getInstance().isGiftRefreshBlocked()) {
                liveRoomGiftGivingView.refreshGiftData();
            }
        }

        @Override
        public void onReceiveQuitRoom(List<UserMsgCt> list) {
            // A null quit list is ignored. An empty list is passed on.
            if (list == null) {
                return;
            }
            DebugLog2.printToConsole(TAG, "退出房间人数 ：" + list.size());
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.quitLiveRoomListener(list);
            }
        }

        @Override
        public void onReceiveJoinFanGroup(UserMsgCt user, FanClubImInfo fanClubInfo, int type) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.joinFanGroupMsg(user, fanClubInfo, type);
            }
        }

        @Override
        public void onReceiveAnnouncement(AnnouncementItemCt announcement) {
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.receiveAnnouncement(announcement);
            }
        }

        @Override
        public void onReceiveSendGift(List<GiftMsgCt> list) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(list);
            }
        }

        @Override
        public void onReceiveAnchorInfo(LiveInfoVoMsgCt liveInfo) {
            DebugLog2.printToConsole(TAG, "刷新主播信息");
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.refreshLiveRoomLazy(liveInfo);
            }
        }
    };

    private Runnable sendJoinRoomRun = new Runnable() {
        @Override
        public void run() {
            // Self-live users and guests send no join message.
            if (UserSession.isLoggedIn() && !LiveSessionManager.getInstance().isSelfLive()) {
                sendJoinRoomMessage();
            }
        }
    };
    private int num;
    private int count;

    private LiveRoomGiftGivingView.GiftPanelListener giftActionListener = new LiveRoomGiftGivingView.GiftPanelListener() {

        @Override
        public void onDismiss() {
        }

        @Override
        public void onBatchFinished(int sendCount, int totalNum, LiveGiftModel giftBean, int position) {
            DebugLog2.printToConsole(TAG, "礼物发消息回调5 : 上层接口" + count + " " + num);
            DebugLog2.printToConsole(TAG, "连击礼物结果 : 成功次数" + sendCount + " 总数：" + totalNum + "失败次数：" + (totalNum - sendCount));
            // A batch with no successes sends no message.
            if (sendCount == 0) {
                return;
            }
            // Reached only after at least one success, so a null gift is reported instead of sent.
            if (giftBean == null) {
                ToastUtils.showPlaceholder(LiveRoomActivity.this.context, "礼物数据错误");
                return;
            }
            // Picks the batch position sent with the gift message. A single success uses the
            // caller's position when it is above 1, otherwise 1. Any other count uses the success
            // count. For example, sendCount 1 with position 5 gives 5, sendCount 1 with position 0
            // gives 1, and sendCount 3 gives 3.
            giftBean.setPositionOfBatch(sendCount == 1 ? position > 1 ? position : sendCount : sendCount);
            clientDefController.sendBatchGiftMessage(giftBean);
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(giftBean, position, true);
            }
        }

        @Override
        public void onGiftSendStart(LiveGiftModel gift, int positionOfBatch) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.onReceiveSendGift(gift, positionOfBatch, false);
            }
            // num counts send starts and count counts successes. Both are used only in logs.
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

        @Override
        public void onBlindBoxClosed() {
            toLogin();
        }

        @Override
        public void onGiftSendSuccess(LiveGiftModel giftModel, int positionOfBatch) {
            clientDefController.sendGiftMessage(giftModel, positionOfBatch);
            count++;
            DebugLog2.printToConsole(TAG, "礼物发消息回调2 : 上层接口" + count + " " + num);
        }

        @Override
        public void onPanelHidden() {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.showFansGroupGiftDialog();
            }
        }
    };

    private LiveScrollView.LiveScrollListener liveScrollListener = new LiveScrollView.LiveScrollListener() {
        public int minSide = -1;
        public int maxSide = -1;

        @Override
        public boolean isTouchInContent(int x, int y) {
            // Returns true only when a touch may drive the vertical room swipe. Every area below
            // returns false to keep the touch for itself. The checks are ordered: a held scroll
            // lock, landscape, or a missing pager block the swipe first. A hidden pager allows it
            // before the blocked-session check.
            if (scrollLockCount != 0) {
                return false;
            }
            // 横屏时页面滑动禁用
            if (!isLastPortrait) {
                return false;
            }
            if (viewPager == null) {
                return false;
            }
            if (viewPager.getVisibility() == View.GONE) {
                return true;
            }
            if (LiveSessionManager.getInstance().isBlocked()) {
                return false;
            }
            // Sides are measured once, on the first touch, and cached (-1 means not measured). Min
            // and max are passed instead of height and width, so the hit tests do not depend on
            // orientation.
            if (minSide <= 0) {
                minSide = Math.min(DisplayUtils.getWindowHeight(context), DisplayUtils.getWindowWidth(context));
            }
            if (maxSide <= 0) {
                maxSide = Math.max(DisplayUtils.getWindowHeight(context), DisplayUtils.getWindowWidth(context));
            }
            if (viewPager.getVisibility() == View.GONE) {
                return false;
            }
            // The pager's current item must be a valid index into fragments before any hit test
            // runs.
            if (!NumberUtils2.isValidIndex(viewPager.getCurrentItem(), fragments)) {
                return false;
            }
            // With no video fragment there are no areas to protect, so swiping is allowed.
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
            // Swiping is allowed only while link-mic is idle. A null state blocks it.
            return LiveLinkMicController.getInstance().getLinkMicState() != null
                    && LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL;
        }

        @Override
        public void onCenterClick() {
            if (textLiveNetError != null && textLiveNetError.getVisibility() == View.VISIBLE && !LiveSessionManager.getInstance().isLiveActive()) {
                // Reloads are throttled to one per 1000 ms. A reload only happens while the error
                // text is visible and the live is not active.
                if (!ClickThrottle.isActionAllowed("re_load_live", 1000L)) {
                    return;
                }
                // 加载失败 重新加载直播
                loadLiveRoom(memberUuid, false, false);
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
            // Both directions notify the same way. Zero is skipped, but liveScrollY is still
            // updated.
            if (scrollY > 0) {
                OtherLiveManager.getInstance().onLiveScroll();
            } else if (scrollY < 0) {
                OtherLiveManager.getInstance().onLiveScroll();
            }
        }

        @Override
        public boolean canScroll(int scrollDirection) {
            Object liveInfoVoModel = null;
            // 1 asks for the next room and -1 for the previous one. Any other value leaves the
            // model null, so the method answers false.
            if (scrollDirection == 1) {
                liveInfoVoModel = LiveSessionManager.getInstance().getNextLiveInfo();
            } else if (scrollDirection == -1) {
                liveInfoVoModel = LiveSessionManager.getInstance().getPreviousLiveInfo();
            }

            return null != liveInfoVoModel;
        }

        @Override
        public void onScrollSettled(int scrollDirection) {
            // The live cache is cleared before the next or previous room is chosen.
            LiveSessionManager.clearLiveCache();
            GetOtherLiveModel total = null;
            if (scrollDirection == 1) {
                total = OtherLiveManager.getInstance().toNextLive(isInit());

                if (!isHideCoverImg) {
                    // Snapshots the neighbour's cover before the drawing cache is disabled, and
                    // caches it under the new anchor's uuid. OutOfMemoryError is an Error, not an
                    // Exception, so it needs its own catch. Either failure only skips the cover.
                    try {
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
                total = OtherLiveManager.getInstance().toPreviousLive(isInit());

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
                // Only 1 (next) and -1 (previous) switch rooms. Any other direction does nothing.
                return;
            }

            DebugLog2.printToConsole(TAG, "直播切换 开始 : " + total);

            // Read before the switch and written back after loadLiveRoom, so the value survives
            // loading the new room.
            String selfLiveMemberUuid = OtherLiveManager.getInstance().getSelfLiveMemberUuid();

            String selfMemberUuid = LiveSessionManager.getInstance().getLiveUserUuid();
            // Falls back to the current live uuid when there is no adjacent room. The slide report
            // then still carries a uuid.
            long selfLiveUuid = LiveSessionManager.getInstance().getLiveUuid3();
            if (total != null) {
                selfLiveUuid = total.getLiveUuid();
            }
            if (scrollDirection == 1) {
                LiveReporter.reportSlideNext(selfLiveUuid);
            } else if (scrollDirection == -1) {
                LiveReporter.reportSlidePrevious(selfLiveUuid);
            }
            // Cleared before loading so nothing treats the old room as ready while the new one
            // loads.
            isLiveReady = false;
            // 没有相邻直播数据时重新加载当前主播
            if (total == null) {
                OtherLiveManager.getInstance().recordSwitch(OtherLiveManager.getInstance().getSourceType(), OtherLiveManager.getInstance().getSourceId(), selfMemberUuid);
                loadLiveRoom(selfMemberUuid, true, true);
            } else {
                OtherLiveManager.getInstance().recordSwitch(OtherLiveManager.getInstance().getSourceType(), OtherLiveManager.getInstance().getSourceId(), total.getMemberUuid());
                loadLiveRoom(total.getMemberUuid(), true, true);
            }
            OtherLiveManager.getInstance().setSelfLiveMemberUuid(selfLiveMemberUuid);
        }
    };

    /**
     * Forwards multi-stream clicks with the clicked view and position.
     */
    private final AutoPlayStrategy multiLiveStreamClickCb = (view, position) -> onMultiLiveStreamClick(view, position);

}
