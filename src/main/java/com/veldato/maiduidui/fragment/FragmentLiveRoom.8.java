package com.veldato.maiduidui.fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.common.HeartController;
import app.common.IMMessageManager;
import app.common.LiveSessionManager;
import app.common.MusicFileHelper;
import app.live.LivePKPresenter;
import app.live.LiveRoomOverlayManager;
import app.live.TopNoticeBar;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveDanmuController;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.controller.live.LiveRoomAdManager;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.dialog.live.LiveRankingListDialog;
import com.veldato.maiduidui.dialog.popview.LiveRoomUserInfoPopupView;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.libs.im.model.content.ChatMsgMsgCt;
import com.veldato.maiduidui.libs.im.model.content.FanClubImInfo;
import com.veldato.maiduidui.libs.im.model.content.HeartMsgCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.view.GiftNewGroupView;
import com.veldato.maiduidui.view.LivePKHistoryPopupView;
import com.veldato.maiduidui.view.like.TCHeartLayout;
import com.veldato.maiduidui.view.live.FansGroupJoinEntranceView;
import com.veldato.maiduidui.view.live.LiveBottomMsgView;
import com.veldato.maiduidui.view.live.LivePKGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Portrait and landscape overlay of a live room: chat list, gifts, hearts, PK panel, notices and
 * ads. It also answers touch hit tests for the host activity.
 */
public class FragmentLiveRoom extends BaseFragment{
    private EditText editFocusable;
    private FansGroupJoinEntranceView fansGroupView;
    private HeartController heartShowController;
    public ImageView imgChatSession;
    private ImageView imgExit;
    private ImageView imgNobleEnterBg;
    public ImageView imgShare;
    public ImageView imgToFull;
    public ImageView imgToMusic;
    public ImageView imgToPK; // PK
    public ImageView imgTopFollow;
    public ImageView ivShareScreen;
    public ImageView ivShareScreenMenu;
    /**
     * lastPosition and lastOffset hold the chat scroll spot restored on keyboard show and hide;
     * tapping the new-message hint sets both to -1.
     */
    private int lastOffset;
    public GiftNewGroupView layoutGift;
    public View layoutLiveMore;
    private LinearLayout layoutLiveTop;
    public View layoutMultiLive;
    private View layoutRoomHead;
    public LinearLayout layoutSend;
    public View layoutTopFans;
    private LiveAudienceMgrDialog liveAudienceMgrDialog; // 观众管理面板
    private LiveBottomMsgView liveBottomMsgView;
    public LiveDanmuController liveDanmuAnimController;
    public LiveLandscapeNoticeController liveLandscapeNoticeController;
    private IMMessageManager liveMsgShowController; //im消息管理器
    private LivePKGroupView livePKGroupView; // pk面板数据显示
    private LivePKHistoryPopupView livePKHistoryPopupView;
    public LivePKPresenter livePKViewController;
    public LiveRankingListDialog liveRankingListDialog; // 排行榜
    public LiveRoomAdManager liveRoomAdViewController;
    public LiveRoomOverlayManager liveRoomController;
    public LiveRoomMessageAdapter messageAdapter;
    public RecyclerView messageRecycleView;
    private LinearLayoutManager msgLayoutManager;
    private TCHeartLayout tcHeartLayout; // 点赞心动画
    public TextView textNewMessage;
    public TextView textResolution;
    public TopNoticeBar topNoticeController;
    public List<LiveChatBean> messageDatas = new ArrayList<>();
    private boolean isKeyBoardShow;
    private int mKeyBoardHeight;
    private boolean showOrHideTopNotice; //是否可以显示顶部公告
    public boolean showOrHideDanmu; //是否显示弹幕
    private final Handler handler;
    private LiveFansGroupDialog lastFansGroupDialog; // 粉丝团
    private LiveRoomUserInfoPopupView lastShowUserInfoDialog;
    private int lastPosition;
    private Runnable hideSendDialogRunnable;
    private int topAnimTime;
    private Runnable hideTopAnimRun;
    private Runnable showTopAnimRun;
    private boolean isResume;
    /**
     * Reset to 0 when the new-message hint is tapped.
     */
    private int newCount;        //新消息数量
    private boolean isShowLastMsg;

    public boolean isShowLiveRoomDialog() {
        // The user info popup counts once it is added, even before it is visible; the other panels
        // count only while visible.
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

    public boolean isTouchAdView(int x, int y, int width, int height) {
        if (liveRoomAdViewController == null) {
            return false;
        }
        if (liveRoomAdViewController.isTouchInSideAd(x, y, width, height)) {
            return true;
        }
        return liveRoomAdViewController.isTouchInBottomAd(x, y, width, height);
    }

    public boolean isTouchChatList(int x, int y, int width, int height) {
        // the chat list only covers the left part of the screen
        if (x >= width * 0.65) return false;
        if (messageRecycleView == null || msgLayoutManager == null) return false;
        int firstIndex = msgLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = msgLayoutManager.findLastVisibleItemPosition();
        // Both positions are -1 when no row is laid out, e.g. an empty list, so that case never
        // counts as a hit.
        if (firstIndex < 0 || lastIndex < 0) return false;
        // Walks lastIndex - firstIndex + 1 laid-out children and skips null ones; a hit is any y
        // at or below the top of a visible row, and no bottom edge is checked.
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

    public boolean isTouchFansGroup(int x, int y, int width, int height) {
        if (fansGroupView == null) return false;
        if (fansGroupView.getVisibility() == View.GONE) {
            return false;
        }
        int[] location = new int[2];
        fansGroupView.getLocationOnScreen(location);
        // True for any point strictly right of and below the view's top-left corner on screen;
        // width and height are not used, and an INVISIBLE view still counts.
        return x > location[0] && y > location[1];
    }

    public boolean isTouchTopHead(int x, int y, int width, int height) {
        if (layoutLiveTop == null) return false;
        int[] location = new int[2];
        layoutLiveTop.getLocationOnScreen(location);
        // Only y is tested: anything above the bottom edge of the top bar hits, whatever x is.
        return y < (location[1] + layoutLiveTop.getHeight());
    }

    public void joinFanGroupMsg(UserMsgCt userMsgCt, FanClubImInfo fanClubImInfo, int memberSize) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addJoinFanGroupMsg(userMsgCt, fanClubImInfo, memberSize);
        }
    }

    public void keyBoardHide(int height) {
        if (livePKGroupView == null || messageRecycleView == null) return;
        isKeyBoardShow = false;
        mKeyBoardHeight = height;
        // The PK panel is restored only while a PK is running; keyBoardShow hides it every time.
        if (isPKing() && getActivity() != null) {
            int pkBottomSize = ((LiveRoomActivity) getActivity()).getPKViewBottomSize();
            changePKGroupView(isLinkMic(), pkBottomSize);
        }
        messageRecycleView.setFocusable(false);
        showGiftLayout(true);
        // Both top animations are cancelled first so only one is ever pending, and here the show
        // animation runs after topAnimTime.
        handler.removeCallbacks(hideTopAnimRun);
        handler.removeCallbacks(showTopAnimRun);
        handler.postDelayed(showTopAnimRun, topAnimTime);
        changeMessageLayout(false, 0);
        changeNewMsgTextLayout(false, 0);
        // Removing before posting keeps a single pending send-bar hide, which runs 300 ms after
        // the keyboard closes.
        handler.removeCallbacks(hideSendDialogRunnable);
        handler.postDelayed(hideSendDialogRunnable, 300);

        // Puts the chat list back at the position saved before the layout changed size.
        scrollToPosition(lastPosition, lastOffset);

        if (topNoticeController != null) {
            topNoticeController.updateVisibility(false, showOrHideTopNotice);
        }
    }

    public void keyBoardShow(int height) {
        if (livePKGroupView == null || messageRecycleView == null) return;
        isKeyBoardShow = true;
        mKeyBoardHeight = height;
        // INVISIBLE keeps the panel's space in the layout while the keyboard is up.
        livePKGroupView.setVisibility(View.INVISIBLE);
        messageRecycleView.setFocusable(false);
        showGiftLayout(false);
        changeMessageLayout(true, height);
        editFocusable.requestFocus();
        changeNewMsgTextLayout(true, height);
        handler.removeCallbacks(hideTopAnimRun);
        handler.removeCallbacks(showTopAnimRun);
        handler.postDelayed(hideTopAnimRun, topAnimTime);
        // Cancels a send-bar hide still pending from a keyboard close within the last 300 ms, so
        // the bar stays up.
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
            playBgm(MusicFileHelper.parseMusicResult(requestCode, resultCode, data));
        }
    }

    public boolean onBackPressed() {
        // Returns true only when the PK history popup took the back press; false leaves it to the
        // caller.
        if (livePKHistoryPopupView != null && livePKHistoryPopupView.isShowing()) {
            livePKHistoryPopupView.hidePopup();
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // Until the room is ready only the exit button works; every other click is just tracked
        // and dropped.
        if (!LiveSessionManager.getInstance().isRoomReady() && view != imgExit) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view == imgTopFollow) {
            toFollowLiver();
        } else if (view == imgShare) {
            handleOpenSharePanelLiveOption();
        } else if (view == imgToFull) {
            LiveRoomActivity.isClickFullEvent = true;
            DisplayUtils.setLandscape(getActivity());
        } else if (view == ivShareScreen || view == ivShareScreenMenu) {
            handleShareScreenClick();
        } else if (view == imgChatSession) {
            showClientSessionView();
        } else if (view == textResolution) {
            handleOpenMultiBitrateLiveOptionView();
        } else if (view == layoutLiveMore) {
            // This key is shared with layoutMultiLive, so a click on either blocks both for 500
            // ms.
            if (!ClickThrottle.canClick(getClass().getName(), 500L) || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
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
            // Uses its own key and a longer 1000 ms window, so it does not share a throttle with
            // the other buttons.
            if (!ClickThrottle.canClick("inputImg", 1000L)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showRoomEditTextDialog();
        } else if (view == textNewMessage) {
            // With an empty message list this scrolls to -1.
            messageRecycleView.scrollToPosition(messageDatas.size() - 1);
            textNewMessage.setVisibility(View.GONE);
            newCount = 0;
            isShowLastMsg = true;
            // Clears the saved scroll position with -1 along with the unread count, and marks the
            // list as showing its newest message.
            lastPosition = -1;
            lastOffset = -1;
        } else if (view == layoutRoomHead) {
            clickLiveRoomHead();
        } else if (view == imgExit) {
            handleImgExitClick();
        } else if (view == imgToMusic) {
            MusicFileHelper.openMusicPicker(this);
        } else if (view == layoutTopFans) {
            toFansGroupShow();
        } else if (view == imgToPK) {
            toPK();
        } else if (view == imgNobleEnterBg) {
            clickManagerAction(-1);
        }
        // Every path out of this method reports the click, including the early returns above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            editFocusable.setVisibility(View.GONE);
            textResolution.setVisibility(View.GONE);
            // Portrait always allows the top notice; in landscape hideTopNotice() decides. This
            // flag must be set before the notice, landscape notice and bottom message controllers
            // read it further down.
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
        changeLivePaddingTop();
        changeMessageLayout(false, 0);
        changeGiftViewTop();
        // Rebinds every message so rows are redrawn for the new orientation.
        messageAdapter.notifyDataSetChanged();

        // Runs 500 ms after the change. The params object is taken from the old heart layout,
        // resized to 100 dp wide, full height, 30 dp bottom and 8 dp right margin, then reused for
        // the new one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentLiveRoom.getTcHeartLayout(FragmentLiveRoom.this).loadBitmaps();
                FragmentLiveRoom.getTcHeartLayout(FragmentLiveRoom.this).clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) FragmentLiveRoom.getTcHeartLayout(FragmentLiveRoom.this).getLayoutParams();
                params.width = DisplayUtils.dpToPxCompat(context, 100.0F);
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.bottomMargin = DisplayUtils.dpToPxCompat(context, 30.0F);
                params.rightMargin = DisplayUtils.dpToPxCompat(context, 8.0F);
                //重新加载点赞动画
                FragmentLiveRoom.getHeartParentLayout(FragmentLiveRoom.this).removeAllViews();
                FragmentLiveRoom.setTcHeartLayout(FragmentLiveRoom.this, new TCHeartLayout(context, null));
                FragmentLiveRoom.getHeartShowController(FragmentLiveRoom.this).setHeartLayout(FragmentLiveRoom.getTcHeartLayout(FragmentLiveRoom.this));
                FragmentLiveRoom.getHeartParentLayout(FragmentLiveRoom.this).addView(FragmentLiveRoom.getTcHeartLayout(FragmentLiveRoom.this), params);
            }
        }, 500);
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
            // The landscape notice is active exactly when the top notice is off.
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
        showOrHideLiveBottomMsgView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCountLiveTime();
    }

    public void onPKChange(PKInfo pkInfo) {
        if (livePKViewController != null) {
            livePKViewController.updatePKInfo(pkInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;

        // The danmu controller is released on every pause, not only on destroy.
        if(liveDanmuAnimController!=null){
            liveDanmuAnimController.release();
        }
    }

    public void onReceiveFollow(List<UserMsgCt> msgCtList) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addFollowMsgs(msgCtList);
        }
    }

    public void onReceiveHeart(List<HeartMsgCt> heartMsgCtList) {
        // Heart animations need the heart layout; the message list still receives the hearts
        // without it.
        if(tcHeartLayout != null){
            heartShowController.addHearts(heartMsgCtList);
        }

        if (liveMsgShowController != null) {
            liveMsgShowController.addHeartMsgs(heartMsgCtList);
        }
    }

    public void onReceiveJoinLiveRoom(List<UserMsgCt> msgCtList) {
        if (liveMsgShowController != null) {
            liveMsgShowController.addJoinRoomMsgs(msgCtList);
        }

        if (liveDanmuAnimController != null) {
            liveDanmuAnimController.addEnterEvents(msgCtList, false);
        }
    }

    public void onReceiveMessage(List<ChatMsgMsgCt> msgCtList) {
        // With no message manager, incoming chat messages are dropped.
        if (liveMsgShowController == null) {
            return;
        }
        liveMsgShowController.addChatMsgs(msgCtList);
    }
}
