package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live2.BeautyEngine;
import app.common.DebugLog2;
import app.common.DialogFragmentManager;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.LiveUtils;
import app.live.stats.LiveReporter;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.dialog.LiveRoomLiveNoticeDialog;
import com.veldato.maiduidui.dialog.LiveRoomSendDialog;
import com.veldato.maiduidui.dialog.live.LiveAdjustSharpnessDialog;
import com.veldato.maiduidui.dialog.live.LiveBeautityDialog;
import com.veldato.maiduidui.dialog.live.LiveRoomMoreDialog;
import com.veldato.maiduidui.dialog.live.SelectAnchorToPKDialog;
import com.veldato.maiduidui.dialog.live.SelectLiveChatUserDialog;
import com.veldato.maiduidui.dialog.live.UnlinkMicInvitePKDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live room overlay fragment. It owns the chat message list, the top bar animation, and the
 * dialogs opened from the room. A Handler delays and coalesces UI updates.
 */
public class FragmentLiveRoom extends BaseFragment {


    private final String TAG = FragmentLiveRoom.class.getSimpleName();

    private View viewPagerEndBg;


    // 消息弹幕列表
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    private LinearLayoutManager msgLayoutManager;
    public RecyclerView messageRecycleView;

    public LiveRoomMessageAdapter messageAdapter;
    private LinearLayout layoutLiveTop;
    private View layoutLiveTopParent;

    private LiveRoomSendDialog liveRoomSendDialog;
    private LiveRoomLiveNoticeDialog liveRoomNoticeDialog;
    public TextView textNewMessage;//未读消息

    private ImageView imgNobleEnterBg;
    private TextView textNobleNum;


    private int lastPosition;
    private int lastOffset;


    //是否显示弹幕
    public boolean showOrHideDanmu;

    private SelectLiveChatUserDialog selectLiveChatUserDialog;


    private int mPkType;

    private LiveBottomMsgView liveBottomMsgView;

    public boolean isShowGiftLayout;


    private final Handler handler;


    private Runnable showGiftLayoutRun;


    private Runnable verticalFadingEdgeRunnable;

    private final LiveRoomMessageAdapter.MessageClickListener clickRoomMessageItemCb;
    private LiveRoomUserInfoPopupView.Listener userInfoListener;
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog;


    private void initMessageList() {
        liveBottomMsgView.setClickMsgListener(new LiveBottomMsgView.MsgClickListener() {
            @Override
            public void onMsgClick(@Nullable LiveChatBean msg) {
                if (msg != null && messageAdapter != null && messageDatas != null) {
                    // The search starts at the last index, so messageDatas must not be empty. The
                    // matching list for that user is handed to the item click callback together
                    // with the message.
                    List<LiveChatBean> list = messageAdapter.findUserSendContent(messageDatas.size() - 1, msg.getUserUuid());

                    FragmentLiveRoom.getClickRoomMessageItemCb(FragmentLiveRoom.this).onMessageClick(msg, list);

                }
            }
        });

        // The system tip goes in before the adapter is built, so when there is a live result it is
        // always the first item of the list.
        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            LiveChatBean con = new LiveChatBean(getString(R.string.living_room_sys_tips));
            con.setType(-12);
            messageDatas.add(con);
        }


        msgLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps short lists anchored to the bottom edge, next to the newest
        // message.
        msgLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        messageRecycleView.setLayoutManager(msgLayoutManager);

        // The fade length is prepared here while the edge itself stays off. Only the flag needs
        // changing to show it.
        messageRecycleView.setFadingEdgeLength(DisplayUtils.dpToPx(getContext(), 40.0F));
        messageRecycleView.setVerticalFadingEdgeEnabled(false);


        messageAdapter = new LiveRoomMessageAdapter(getActivity(), messageDatas);

        // Both holders of the bottom message view go through the adapter, so they get the same
        // setup as rows in the list.
        messageAdapter.afterCreateView(liveBottomMsgView.getBaseHolderBefore());
        messageAdapter.afterCreateView(liveBottomMsgView.getBaseHolderNext());
        messageRecycleView.setAdapter(messageAdapter);

        messageRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FragmentLiveRoom.setDownClickX(FragmentLiveRoom.this, event.getRawX());
                        FragmentLiveRoom.setDownClickY(FragmentLiveRoom.this, event.getRawY());
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        FragmentLiveRoom.setLastClickX(FragmentLiveRoom.this, event.getRawX());
                        FragmentLiveRoom.setLastClickY(FragmentLiveRoom.this, event.getRawY());
                        // Threshold in raw screen pixels, not dp. A move of exactly 30 on either
                        // axis already counts as a move.
                        float sub = 30;

                        // a move beyond the threshold, or a tap the activity does not handle, goes on here
                        if (!(Math.abs(FragmentLiveRoom.getLastClickX(FragmentLiveRoom.this) - FragmentLiveRoom.getDownClickX(FragmentLiveRoom.this)) < sub) ||
                                !(Math.abs(FragmentLiveRoom.getLastClickY(FragmentLiveRoom.this) - FragmentLiveRoom.getDownClickY(FragmentLiveRoom.this)) < sub) ||
                                !((LiveRoomActivity) getActivity()).onHandlerBackgroundClick(FragmentLiveRoom.getLastClickX(FragmentLiveRoom.this), FragmentLiveRoom.getLastClickY(FragmentLiveRoom.this))) {
                            FragmentLiveRoom.callToClickLike(FragmentLiveRoom.this);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work after this listener has looked at the touch.
                return false;
            }
        });
        messageAdapter.setListener(clickRoomMessageItemCb);
        messageRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog2.printToConsole(FragmentLiveRoom.getTag(FragmentLiveRoom.this), "直播间消息 onScrollStateChanged:" + newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Bottom detection and saving the position
                // only run once scrolling has stopped.
                if (newState == 0) {
                    if (isVisBottom(messageRecycleView)) {
                        setNewCount(FragmentLiveRoom.this, 0);
                        textNewMessage.setVisibility(View.GONE);
                        setShowLastMsg(FragmentLiveRoom.this, true);
                    } else {
                        setShowLastMsg(FragmentLiveRoom.this, false);
                    }

                    // The position and offset are saved after every idle, whether or not the list
                    // is at the bottom.
                    callGetPositionAndOffset(FragmentLiveRoom.this);
                }
            }
        });

    }


    private void initTopNobleOnLineNum(int num) {
        if (imgNobleEnterBg != null && textNobleNum != null) {
            // Zero and negative counts both fall back to the default icon with the badge hidden.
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
     * Replays never show the view. When blocked, only a fan club allows it. Otherwise following or
     * fan club membership is enough.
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
        // The cast requires a LinearLayoutManager on the list. Another manager type throws
        // ClassCastException, and no manager at all throws NullPointerException at the next call.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        // visibleItemCount > 0 keeps an empty list from counting as "at bottom": with 0 items both
        // lastVisibleItemPosition and totalItemCount - 1 are -1 and would match. Requiring
        // SCROLL_STATE_IDLE makes a list still flinging past the end report false.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    public static FragmentLiveRoom newInstance(boolean isLive) {
        FragmentLiveRoom fragment = new FragmentLiveRoom();
        Bundle args = new Bundle();
        // The flag is stored under the key "isLive" in the fragment arguments, so it is kept when
        // the fragment is recreated.
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * 滚动到指定位置
     */
    private void scrollToPosition(int pos, int offset) {

        // -1 means "jump to the newest message". Any other negative position is ignored. The saved
        // position and offset change only for pos >= 0.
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

    private boolean showEndPKUIAndInvitePKDialog(final View.OnClickListener cb) {
        // True means the confirm dialog is now showing and the caller should stop. False means the
        // PK is not finished and nothing was shown. On confirm, cb gets a null View.
        if (LivePKController.getInstance().isPKFinished()) {
            final UnlinkMicInvitePKDialog dialog = new UnlinkMicInvitePKDialog();
            dialog.show(getChildFragmentManager());
            dialog.setMsg("是否提前关闭PK并且再发起下一次PK邀请");
            dialog.setOkText("关闭并发起PK邀请");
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


    private void showGiftLayout(boolean show) {
        isShowGiftLayout = show;

        // Clearing the pending run first keeps at most one pending. Showing waits 300 ms while
        // hiding runs at once, so a hide right after a show cancels the delayed show.
        handler.removeCallbacks(showGiftLayoutRun);
        int delay = 0;

        if (show) {
            delay = 300;
        }

        handler.postDelayed(showGiftLayoutRun, delay);
    }

    private LiveRoomMoreDialog lastMoreDialog;


    private void showLivePublisherMoreDialog() {
        LiveReporter.reportAuthorMoreClick();
        LiveRoomMoreDialog dialog = new LiveRoomMoreDialog();
        lastMoreDialog = dialog;
        // The badge shows the sum of both chat counters.
        dialog.setUnReadNum(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT);
        dialog.setListener(new LiveRoomMoreDialog.MoreDialogListener() {

            @Override
            public void onOtherAction() {
                ((LiveRoomActivity) getActivity()).showOrHideChatSession();
            }

            @Override
            public void onAdjustSharpnessClick() {
                LiveReporter.reportClearAdjustClick();

                // Sharpness can only change while the link-mic role is IDLE. Any other role just
                // shows a toast.
                if (LiveLinkMicController.getInstance().getLinkMicRole() != LiveLinkMicController.LinkMicRole.IDLE) {
                    ToastUtils.showShortMessage(getActivity(), "连麦中不可调整清晰度哦");
                    return;
                }
                LiveAdjustSharpnessDialog dialog = new LiveAdjustSharpnessDialog();

                dialog.setOnQualityChangeListener(new LiveAdjustSharpnessDialog.QualityChangeListener() {
                    @Override
                    public void onQualityChanged(Quality quality) {
                        // The quality checker is paused across the switch and resumed afterwards.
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
                callShowRoomNoticeTextDialog(FragmentLiveRoom.this);
            }

        });
        dialog.show(getChildFragmentManager());
    }


    private void showManagerClientDialog(GetLiveUserInfoModel model, CheckLiveUserPermissionModel permissionModel, boolean isFollow) {

        LiveRoomUserInfoPopupView dialog = new LiveRoomUserInfoPopupView();
        lastShowUserInfoDialog = dialog;
        dialog.init(model, isFollow);
        dialog.setPermissionModel(permissionModel);
        dialog.setListener(userInfoListener);
        dialog.show(getChildFragmentManager());
    }

    private void showOrHideLiveBottomMsgView() {
        if (liveBottomMsgView != null) {
            if (showOrHideDanmu) {
                // Removing before re-sending keeps a single message 9000 pending. Each call
                // restarts the 5000 ms wait.
                handler.removeMessages(9000);
                handler.sendEmptyMessageDelayed(9000, 5000L);
            } else {
                // With danmu off, the pending message is dropped and the bottom view is forced
                // visible again.
                handler.removeMessages(9000);
                if (liveBottomMsgView.getVisibility() == View.GONE) {
                    liveBottomMsgView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void showRoomClientDialog(GetLiveUserInfoModel model, boolean isFollow) {
        // Resets the PK type to 0 and clears the previous user info view before opening a new one,
        // so only the latest is kept in lastShowUserInfoDialog.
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

        // Repeated opens of the input dialog within 1000 ms under the "input" key are dropped.
        if (!ClickThrottle.isActionAllowed("input", 1000L)) {
            return;
        }

        // The send dialog and its callback are built once and reused. Type 1 goes out as a noble
        // shout, every other type as a normal message.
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
        // The width is read at show time. It is 0 if viewPagerEndBg has not been laid out yet.
        int viewWidth = viewPagerEndBg.getWidth();
        liveRoomSendDialog.setMaxWidth(viewWidth);
        liveRoomSendDialog.show(getChildFragmentManager(), "liveRoomSendDialog");

        ((LiveRoomActivity) getActivity()).getSendNobleSpeakBalance();
    }


    private void showRoomLiveDialog(GetLiveUserInfoModel model, boolean isFollow) {
        // Same reset and clear as in showRoomClientDialog before the new view is shown.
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
        if (liveRoomNoticeDialog == null) {
            liveRoomNoticeDialog = new LiveRoomLiveNoticeDialog();
            liveRoomNoticeDialog.setCallBack(new LiveRoomLiveNoticeDialog.NoticeSendCallback() {
                @Override
                public void onNoticeSend(boolean isTop, String noticeContent) {
                    FragmentLiveRoom.getLiveRoomNoticeDialog(FragmentLiveRoom.this).dismiss();
                    ((LiveRoomActivity) getActivity()).sendLiveNotice(isTop, noticeContent);
                }
            });
        }
        // The notice dialog is reused, so a second show while it is still added would fail. That
        // case returns early.
        if (liveRoomNoticeDialog.isAdded()) {
            return;
        }
        // Each open starts with the top flag cleared.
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
                showUserInfo(userUuid, 0, true, 1);
            }
        });
        dialog.show(getChildFragmentManager());

    }


    private SelectLiveChatUserDialog.UserSelectListener clickUserInfoListener;

    /**
     * @param userType 0邀请观众连麦，1邀请主播连麦
     */
    private void showSelectLiveChatUserDialog(int userType, int pkType) {

        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        // Each user type has its own switch in the live config. A disabled type only shows a toast
        // and opens nothing.
        if (userType == 0 && CommonLiveConfig.isLinkAudienceDisable()) {
            ToastUtils.showShortMessage(context, "邀请观众连麦功能正在内测中，敬请期待");
            return;
        }

        if (userType == 1 && CommonLiveConfig.isLinkAnchorDisable()) {
            ToastUtils.showShortMessage(context, "邀请主播连麦功能正在内测中，敬请期待");
            return;
        }

        // Any previous selection dialog is dismissed before the new one is created, so at most one
        // exists at a time.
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
        // Clearing first stops a running animation from fighting the new one.
        layoutLiveTopParent.clearAnimation();

        // The parent slides down from minus the height of layoutLiveTop over 150 ms. Before layout
        // that height is 0 and nothing visibly moves.
        Animation translateAnimation = new TranslateAnimation(0, 0, -layoutLiveTop.getHeight(), 0f);
        translateAnimation.setDuration(150);
        layoutLiveTopParent.startAnimation(translateAnimation);
        layoutLiveTopParent.setVisibility(View.VISIBLE);
    }

    private void showVerticalFadingEdge(boolean isDelay) {
        DebugLog2.printToConsole(TAG, "showVerticalFadingEdge isDelayed:" + isDelay);
        // Only one fading edge run is ever pending. It runs at once only when the throttle allows
        // and no delay was asked for. Otherwise it runs after 500 ms.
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

}
