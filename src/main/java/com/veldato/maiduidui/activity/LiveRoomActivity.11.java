package com.veldato.maiduidui.activity;

import ad.reward.BindingNode;
import ad.reward.LinkMicCallback;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.live.LivePushController;
import app.live.LiveRoomController;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.NoScrollViewPager;
import app.event.SettingsEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.util5.LogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.dialog2.CommonDialog;
import status.LiveStatusCodes;

/**
 * <pre>
 * 直播间
 * </pre>
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {

    private TextView tvLiveLoadingTip;
    private NoScrollViewPager viewpager;

    private LiveRoomController clientDefController;
    private LivePushController pusherController;

    /**
     * Handles push/pull failures in the room. pushState is -1 when no link-mic error dialog is
     * open; otherwise it holds the retry type: 0 push only, 1 pull only, 2 both.
     */
    public class EventHandler {

        public final String tag = "PushOrPullEventHandler";

        public final int stateNone = 0;
        public final int stateLinking = 1;
        public final int stateRestart = 2;
        public int pushState = -1;

        public LinkMicMsgCt linkMicMsg;
        public long lastToastTime;

        public List<CommonDialog> dialogs = new ArrayList<>();
        public boolean dialogShowing;
        public boolean liveStopPending;

        public CommonDialog linkMicDialog;

        /**
         * 检查是否连麦中
         *
         * @return true:是 false:否
         */
        public final boolean isLinking() {
            boolean linking;

            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            // Linking counts only when a link-mic message with link info is present, so callers
            // that pass this check can read linkMicMsg.getLinkInfo() without a null check.
            if (linking && linkMicMsg != null && linkMicMsg.getLinkInfo() != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 网络问题
         */
        public void onNetworkStatus(int errCode) {
            // When the room is finishing, has no live result, or isStarted() is true, the method
            // only hides the loading view and shows no dialog.
            if (isInvalidState()) {
                showLiveLoad(false);
                return;
            }

            boolean linking;
            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            if (LiveStatusCodes.isFatalError(errCode)) {
                // While linking, a fatal error is treated as a pull failure (type 1).
                if (linking) {
                    showLinkMicErrorDialog(stateLinking);
                } else {
                    // dialogShowing limits this to one dialog at a time. The dismiss listener
                    // clears the flag and removes the dialog from the list.
                    if (!dialogShowing) {
                        CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogShowing = false;
                                dialogs.remove(dialog);
                            }
                        });
                        dialogShowing = true;
                        dialogs.add(dialog);
                        dialog.show();
                        dialog.setMessageText("\u76f4\u64ad\u51fa\u4e86\u70b9\u5c0f\u72b6\u51b5\uff0c\u8bf7\u4fdd\u6301\u826f\u597d\u7684\u7f51\u7edc\u540e\u91cd\u8bd5");
                        dialog.setCancelText("\u9000\u51fa\u76f4\u64ad\u95f4");
                        dialog.setConfirmText("\u91cd\u8bd5");
                        // Retry is offered only when a live result exists. Without one, the only
                        // choice is to exit.
                        dialog.setConfirmButtonVisible(LiveSessionManager.getInstance().getLiveResult() != null);
                        dialog.setNo(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitLiveRoom();
                                dialog.dismiss();
                            }
                        });
                        dialog.setOK(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                getClientDefController2(LiveRoomActivity.this).enterRoom2(true);
                            }
                        });
                    }

                }
            } else if (LiveStatusCodes.isPoorNetwork(errCode)) {
                if (LiveStatusCodes.shouldWarnPoorNetwork(errCode)) {
                    // The toast is skipped while the loading tip is on screen, so the warning is
                    // not shown twice.
                    if (!isShowingLiveLoadingTip()) {
                        ToastUtils.showShortMessage(LiveRoomActivity.this, "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u5207\u6362\u5230\u66f4\u6d41\u7545\u7684\u7f51\u7edc");
                    }
                }
                // The loading view is shown only for the audience role.
                if (LiveLinkMicController.getInstance().getLinkMicRole() == LiveLinkMicController.LinkMicRole.AUDIENCE) {
                    showLiveLoad(true);
                }
            } else if (LiveStatusCodes.isNetworkRecovered(errCode)) {
                showLiveLoad(false);
            }
        }

        /**
         * 严重网络警告
         */
        public void onNetworkWarning(int errCode, boolean checkValid) {

            if (isInvalidState()) {
                showLiveLoad(false);
                return;
            }

            boolean linking;
            if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
                linking = true;
            } else {
                linking = false;
            }

            // Passing checkValid as true takes the broken-stream path whatever the error code.
            if (LiveStatusCodes.isStreamBroken(errCode) || checkValid) {
                if (linking) {
                    // While linking, this is treated as a push-only failure (type 0).
                    showLinkMicErrorDialog(stateNone);
                } else if (LiveSessionManager.getInstance().isAnchorSelf()) {
                    if (!dialogShowing) {
                        showReopenLiveDialog();
                    }
                }
            } else if (LiveStatusCodes.isNetworkWarning(errCode)) {
                // The toast is throttled to one per 3000 ms. For example, warnings at 0, 1500 and
                // 3200 ms after the last toast show a toast only at 3200.
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    ToastUtils.showShortMessage(LiveRoomActivity.this, "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u5207\u6362\u5230\u66f4\u6d41\u7545\u7684\u7f51\u7edc");
                    lastToastTime = System.currentTimeMillis();
                }
            }
        }

        /**
         * 显示重新开播dialog
         */
        public final void showReopenLiveDialog() {
            CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                    liveStopPending = false;
                    dialogs.remove(dialog);
                }
            });
            dialogs.add(dialog);
            dialog.show();
            dialogShowing = true;
            // liveStopPending stays true until this dialog is dismissed, so handlePushRetry does
            // not open a second reopen dialog.
            liveStopPending = true;
            dialog.setMessageText("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u76f4\u64ad\u65ad\u5f00\uff0c\u662f\u5426\u91cd\u65b0\u5f00\u64ad?");
            dialog.setCancelText("\u9000\u51fa\u76f4\u64ad");
            dialog.setConfirmText("\u91cd\u65b0\u5f00\u64ad");
            // Exiting closes the live with no callback. If there is no live result or live info,
            // the dialog only closes.
            dialog.setNo(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
                    if (result != null && result.getLiveInfo() != null) {
                        getPusherController(LiveRoomActivity.this).closeLive(result.getLiveInfo().getLiveUuid(), null);
                    }

                }
            });
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
                    if (result != null && result.getLiveInfo() != null) {
                        // Push is restarted only from onBound, after the close request has run.
                        getPusherController(LiveRoomActivity.this).closeLive(result.getLiveInfo().getLiveUuid(),
                                new BindingNode<CloseLiveModel>() {
                                    @Override
                                    public void bindContent(Resource<CloseLiveModel> resource) {}
                                    @Override
                                    public void enableContent(Resource<CloseLiveModel> resource) {}
                                    @Override
                                    public void onBound() {
                                        super.onBound();
                                        LiveRoomActivity.startPush(LiveRoomActivity.this.context, UserSession.getUuid());
                                    }
                                });
                    }

                }
            });
        }

        /**
         * 检测直播间状态是否无效
         *
         * @return true 无效 false 有效
         */
        public boolean isInvalidState() {

            return isFinishing() || LiveSessionManager.getInstance().getLiveResult() == null ||
                    LiveSessionManager.getInstance().isStarted();

        }

        public void dismissAllDialogs() {
            try {
                Iterator<CommonDialog> iterator = dialogs.iterator();

                // Removal goes through the iterator. An exception is caught and logged, and it
                // ends the loop, so any dialogs after the failing one stay in the list.
                while (iterator.hasNext()) {
                    CommonDialog dialog = iterator.next();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 重试推流(主播重新开播)
         */
        public final void handlePushRetry() {

            boolean handlePush;
            // This is read before the link-mic dialog is dismissed, because its dismiss listener
            // resets pushState to -1. Only states that involve push (0 or 2) lead to the reopen
            // dialog.
            handlePush = pushState == stateNone || pushState == stateRestart;

            if (linkMicDialog != null) {
                linkMicDialog.dismiss();
            }

            if (handlePush) {
                // The anchor does not get a reopen dialog while one is already pending.
                if (LiveSessionManager.getInstance().isAnchorSelf() && !liveStopPending) {
                    showReopenLiveDialog();
                }
            }

        }

        /**
         * 显示连麦错误恢复dialog
         */
        public final void showLinkMicErrorDialog(int type) {

            // A repeat report of the same type is ignored.
            if (pushState == type) {
                return;
            }

            // A different failure while a dialog is already open escalates to type 2 (push and
            // pull) and does not open a new dialog.
            if (pushState >= 0) {
                pushState = stateRestart;
                return;
            }

            pushState = type;

            CommonDialog dialog = new CommonDialog(LiveRoomActivity.this);
            linkMicDialog = dialog;
            dialogs.add(dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Resetting to -1 lets the next failure open a new dialog.
                    pushState = -1;
                    dialogShowing = false;
                    dialogs.remove(dialog);
                }
            });
            dialog.show();
            dialogShowing = true;
            dialog.setMessageText("\u8fde\u9ea6\u51fa\u4e86\u70b9\u5c0f\u72b6\u51b5\uff0c\u8bf7\u95ee\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u7ee7\u7eed\u8fde\u9ea6\uff1f");
            dialog.setCancelText("\u9000\u51fa\u8fde\u9ea6");
            dialog.setConfirmText("\u7ee7\u7eed\u8fde\u9ea6");
            dialog.setNo(new LinkMicClickListener(this, dialog));
            dialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // If linking has ended by the time the user confirms, nothing is retried.
                    if (!isLinking()) {
                        return;
                    }

                    // Types 1 and 2 involve pulling, so the pull address is fetched again first.
                    // Type 0 retries push with the addresses already held.
                    if (pushState == stateLinking || pushState == stateRestart) {
                        retryLinkMic(pushState);
                    } else {
                        retryPushOrPull(pushState, false);
                    }

                }
            });

        }

        /**
         * 连麦异常-重试连麦
         *
         * @param type 单推流异常:0 拉流异常:1,2
         */
        public final void retryLinkMic(int type) {

            if (!isLinking()) {
                return;
            }

            // The new address is requested with the current link's uuid. isLinking() above
            // guarantees that the link info is non-null.
            LiveLinkMicController.getInstance().getLiveLinkInfo4Linker(linkMicMsg.getLinkInfo().getLinkUuid(), new BindingNode<LinkMicMsgCt>() {
                @Override
                public void bindContent(Resource<LinkMicMsgCt> resource) {
                    // On failure a message is shown, using the server's text when there is one.
                    // The retry still runs with the old pull address.
                    ToastUtils.showShortMessage(LiveRoomActivity.this, resource != null && resource.message != null ? resource.message : "\u91cd\u8bd5\u5931\u8d25");
                    retryPushOrPull(type, false);
                }

                @Override
                public void enableContent(Resource<LinkMicMsgCt> resource) {
                    // The stored pull stream is replaced only when the response carries a non-null
                    // pull stream.
                    if (linkMicMsg != null && resource != null && resource.data != null && resource.data.getPullStream() != null) {
                        if (linkMicMsg.getPullStream() != null) {
                            LogHelper.logDebug(tag, "\u65e7\u62c9\u6d41\u5730\u5740\uff1a" + linkMicMsg.getPullStream().getPullRtmpUrl());
                        }
                        LogHelper.logDebug(tag, "\u65b0\u62c9\u6d41\u5730\u5740\uff1a" + resource.data.getPullStream().getPullRtmpUrl());
                        linkMicMsg.setPullStream(resource.data.getPullStream());
                    }

                    // The retry runs with reGetPullAddr set to true even when no new address was
                    // stored; the flag is only logged.
                    retryPushOrPull(type, true);

                }

            });

        }

        /**
         * 连麦异常-重试推拉流
         *
         * @param type           0----单推流
         *                       1----拉流
         *                       2----推流和拉流
         * @param reGetPullAddr true:重获取拉流地址　false:不用重获取
         */
        public final void retryPushOrPull(int type, boolean reGetPullAddr) {

            if (!isLinking()) {
                return;
            }

            boolean anchorSelf = LiveSessionManager.getInstance().isAnchorSelf();
            // Type 2 sets both flags, so push and pull are each retried in turn.
            boolean pushOrReJoin = type == 0 || type == 2;
            boolean hier = type == 1 || type == 2;

            if (pushOrReJoin) {

                if (anchorSelf) {//主播自己推流失败

                    LogHelper.logDebug(tag, "\u4e3b\u64ad\u81ea\u5df1\u63a8\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5");
                    getPusherController(LiveRoomActivity.this).startPush();
                } else {//观众连麦推流失败

                    LogHelper.logDebug(tag, "\u89c2\u4f17\u8fde\u9ea6\u65f6\u63a8\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5");

                    // The audience path expects linkMicMsg to hold both a push stream and a pull
                    // stream. isLinking() does not check either one.
                    getRoomManager2(LiveRoomActivity.this)
                            .reconveryJoinAnchor(linkMicMsg.getPushStream().getPushUrl(),
                                    linkMicMsg.getPullStream().getPullRtmpUrl(),
                                    false, true, null);

                }
            }

            if (hier) {//高清流

                if (anchorSelf) {

                    LogHelper.logDebug(tag, "\u4e3b\u64ad\u62c9\u9ad8\u901f\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5  \u662f\u5426\u91cd\u83b7\u53d6\u62c9\u6d41\u5730\u5740\uff1a" + reGetPullAddr);

                    LiveQualityChecker.getInstance();
                    // Quality settings are applied before the remote view is restarted.
                    LiveQualityChecker.applyQualityToRoom(getRoomManager2(LiveRoomActivity.this));

                    getRoomManager2(LiveRoomActivity.this)
                            .startRemoteView(linkMicMsg.getPullStream().getPullRtmpUrl(), getVideoViewSmaller(LiveRoomActivity.this));

                } else {

                    LogHelper.logDebug(tag, "\u89c2\u4f17\u62c9\u9ad8\u901f\u6d41\u5931\u8d25--\u300b\u91cd\u8bd5  \u662f\u5426\u91cd\u83b7\u53d6\u62c9\u6d41\u5730\u5740\uff1a" + reGetPullAddr);

                    getRoomManager2(LiveRoomActivity.this).reconveryJoinAnchor(linkMicMsg.getPushStream().getPushUrl(),
                            linkMicMsg.getPullStream().getPullRtmpUrl(), true, false, null);
                }

            }

        }

        public void setLinkMicMsg(LinkMicMsgCt linkMicMsg) {
            this.linkMicMsg = linkMicMsg;
        }

    }

    /**
     * Delivered on the main thread, so the refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOtherLiveEvent(SettingsEvent event) {
        refreshOtherLiveCoverData();
    }

    public void setCurrentItem(int index) {
        // Passing false jumps to the page without a scroll animation.
        viewpager.setCurrentItem(index, false);
    }

    public void sendClickLike(int count) {
        clientDefController.sendHeartMessage(count);
    }

    public void updateLiveLoadingTip(String tips) {
        tvLiveLoadingTip.setText(tips);
    }

    public void sendFollowAnchorMsg() {
        clientDefController.sendFollowAnchorMessage();
    }

    public void sendJoinRoomMessage() {
        clientDefController.sendJoinRoomMessage();
    }

    public void sendLiveNotice(boolean show, String msg) {
        pusherController.sendNotice(show, msg);
    }

    public void toFollowLiver(String anchorUuid) {
        clientDefController.followMember(anchorUuid);
    }
}
