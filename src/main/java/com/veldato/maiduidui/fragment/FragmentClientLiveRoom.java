/*
 * Runs the viewer side of a live room on top of FragmentLiveRoom. initView builds the landscape
 * notice controller, the share-screen controller, the danmu helper and the content-tab controller.
 * Keyboard, orientation, share-screen and tab events then toggle the bottom controls and relayout
 * the chat list. A main-looper Handler carries delayed follow prompts, a bitrate-login dialog and
 * a timed hide of the landscape chrome, and the lifecycle and room-exit methods remove those
 * messages. The content-tab controller exists only between initView and onDestroyView, so the
 * other methods null-check it.
 */
package com.veldato.maiduidui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.controller.live.LiveRoomContentTabController;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;

import ad.shortvideo.pendant.LiveConfig;

import app.common.LiveSessionManager;
import app.ui.home.LiveSharePanel;
import app.ui.home.ShareScreenController;
import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众界面
 */
public class FragmentClientLiveRoom extends FragmentLiveRoom {

    private final String TAG = FragmentClientLiveRoom.class.getSimpleName();


    /**
     * The four int constants are Message.what codes for clientHandler only; no two share a value.
     */
    private final int FOLLOW_ANIM = 18;

    private final int FOLLOW_DIALOG = 19;

    private final int LIVE_BITRATE_LOGIN = 20;

    /**
     * Also used as a number in onConfigurationChanged, where 40 * 125 gives 5000 ms, the same
     * delay as hideAllViewByDanmuTime.
     */
    private final int HIDE_VIEW_WAIT_TIME = 40;

    /**
     * Kept so that a new pulse, changeNoneLiveRoom and onDestroy can cancel a running one; null
     * when nothing is running.
     */
    private AnimatorSet animatorSetPeople;

    /**
     * Delay in milliseconds before HIDE_VIEW_WAIT_TIME fires after keyboard hide, resume,
     * landscape danmu init or a danmu root tap.
     */
    private final int hideAllViewByDanmuTime = 5000;


    /**
     * When null, adjustShareScreenButton falls back to the superclass and enableShareScreenButton
     * returns false.
     */
    private ShareScreenController artistLiveClientUiCase = null;

    /**
     * Taken from the activity in initView. It stays null if the activity is missing or finishing,
     * and danmuInit then does nothing.
     */
    private LiveDanmuUiCase liveDanmuUiCase = null;
    private LiveRoomContentTabController liveRoomContentTabController = null;
    /**
     * Registered in a field initializer, so registration happens when the fragment is constructed,
     * as the Activity Result API requires. The callback ignores the result code and only tells the
     * tab controller that playback returned.
     */
    private final ActivityResultLauncher<android.content.Intent> collectionPlaybackLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (liveRoomContentTabController != null) {
                    liveRoomContentTabController.onCollectionPlaybackStarted();
                }
            });
    private View rootView;
    /**
     * True while the content tab is selected; applyLiveContentTabState hides the bottom chrome and
     * ads while it holds.
     */
    private boolean liveContentTabSelected = false;
    /**
     * Set by keyBoardShow when the web tab owned the keyboard, so the matching keyBoardHide also
     * skips the superclass relayout.
     */
    private boolean contentWebKeyboardSession = false;
    /**
     * The offset currently subtracted from the chat top margin, in px; it is reset in
     * onDestroyView.
     */
    private int chatOffsetAppliedPx = 0;
    /**
     * The top margin this class last wrote. If the live margin differs, another writer reset it,
     * and the stored offset counts as 0.
     */
    private int chatTopMarginWrittenPx = 0;


    // 创建一个Handler对象
    private final Handler clientHandler = new Handler(Looper.getMainLooper()) {

        // Runs on the main thread. The follow messages re-check the follow state when they fire,
        // so following before the delay ends suppresses the prompt.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 处理消息
            // 在这里更新UI

            if (msg.what == FOLLOW_ANIM) {

                if(!LiveSessionManager.getInstance().isFollowed()) {
                    showTopFollowImgAnim();
                }

            }else if(msg.what == FOLLOW_DIALOG) {
                if(!LiveSessionManager.getInstance().isFollowed()) {
                    ((LiveRoomActivity)getActivity()).showFollowLiveUserView();
                }
            }else if(msg.what == LIVE_BITRATE_LOGIN) {
                ((LiveRoomActivity)getActivity()).openLiveRateLoginDialog();
            }else if(msg.what == HIDE_VIEW_WAIT_TIME) {
                // Drops any other queued hide so one hide does not chain into another.
                clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
                danmuFullScreenHideAllView();
            }
        }
    };

    /**
     * isLive travels in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static FragmentClientLiveRoom newInstance(boolean isLive) {
        FragmentClientLiveRoom fragmentClientLiveRoom = new FragmentClientLiveRoom();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        fragmentClientLiveRoom.setArguments(bundle);
        return fragmentClientLiveRoom;
    }

    /**
     * Shifts the chat list, tab container and page container by targetOffsetPx, but only when a
     * portrait tab bar has height. Example for a non-public room: the margin written was 300,
     * nothing applied, target 120 → margin 180, applied 120. The same call again changes nothing.
     * Target 0 → 180 - (0 - 120) = 300.
     */
    @Override
    public void onMultiLiveMessageOffsetChanged(int targetOffsetPx) {
        View root = getView();
        if (root == null) {
            return;
        }
        // Prefers the field and falls back to an id lookup when the field is not yet bound.
        View messageContainer = layoutChatMsg != null ? layoutChatMsg : root.findViewById(R.id.layout_chat_msg);
        if (messageContainer == null) {
            return;
        }
        View tabBar = root.findViewById(R.id.live_room_content_tab_bar);
        View tabDivider = root.findViewById(R.id.live_room_content_tab_divider);
        // Both must hold: with a target of 200 but a hidden or zero-height tab bar, every margin
        // is set to 0.
        boolean shouldOffsetContent = getMultiLiveContentHeaderOffsetPx() > 0 && targetOffsetPx > 0;
        int targetTopMargin = shouldOffsetContent ? targetOffsetPx : 0;

        ViewGroup.MarginLayoutParams messageParams =
                (ViewGroup.MarginLayoutParams) messageContainer.getLayoutParams();
        if (LiveSessionManager.getInstance().isPublicShow()) {
            // changeMessageLayout sets the height afresh before every call, so a public show
            // grows it by the whole offset.
            if (targetTopMargin > 0) {
                messageParams.height += targetTopMargin;
                messageContainer.setLayoutParams(messageParams);
            }
        } else {
            // Other rooms pull the top margin up. The caller does not always set it afresh, so
            // only the difference from the offset still applied is used: repeated calls do not
            // shift again and a zero target restores the margin.
            int appliedPx = messageParams.topMargin == chatTopMarginWrittenPx ? chatOffsetAppliedPx : 0;
            if (targetTopMargin != appliedPx) {
                messageParams.topMargin -= targetTopMargin - appliedPx;
                chatOffsetAppliedPx = targetTopMargin;
                chatTopMarginWrittenPx = messageParams.topMargin;
                messageContainer.setLayoutParams(messageParams);
            }
        }
        // These two containers get the absolute margin through setViewTopMargin, so they need no
        // tracking fields.
        setViewTopMargin(root.findViewById(R.id.live_room_content_tab_container), targetTopMargin);
        View multiPageContainer = root.findViewById(R.id.live_room_content_page_container);
        if (multiPageContainer == null) {
            // Uses the view with the page stub id when the page container id is absent from the
            // hierarchy.
            multiPageContainer = root.findViewById(R.id.live_room_content_page_stub);
        }
        setViewTopMargin(multiPageContainer, targetTopMargin);
        // Translations are zeroed because the offset is applied through margins; a leftover
        // translation would add to it.
        if (tabBar != null) {
            tabBar.setTranslationY(0);
        }
        if (tabDivider != null) {
            tabDivider.setTranslationY(0);
        }
    }

    /**
     * Skips null views, non-margin params and unchanged values, so repeated offsets cause no
     * layout pass.
     */
    private void setViewTopMargin(View view, int targetTopMargin) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams.topMargin == targetTopMargin) {
            return;
        }
        layoutParams.topMargin = targetTopMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the tab bar height only on a phone in portrait with the bar visible. Before the
     * first layout getHeight is 0, so the declared height is used, and negative sizes such as
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) clamp to 0.
     */
    @Override
    public int getMultiLiveContentHeaderOffsetPx() {
        View root = getView();
        if (AppInfoModel.isPad() || root == null || !DisplayUtils.isPortrait(root.getContext())) {
            return 0;
        }
        View tabBar = root.findViewById(R.id.live_room_content_tab_bar);
        if (tabBar == null || tabBar.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int height = tabBar.getHeight();
        if (height > 0) {
            return height;
        }
        return Math.max(0, tabBar.getLayoutParams().height);
    }

    /**
     * Order: danmu, then content tab, then superclass. Because && binds tighter than ||,
     * super.onBackPressed runs only when the controller is null or declines.
     */
    @Override
    public boolean onBackPressed() {
        LiveDanmuUiCase danmuUiCase = getDanmuUiCase();
        if (danmuUiCase != null && danmuUiCase.onBackPressed()) {
            return true;
        }
        return liveRoomContentTabController != null
                && liveRoomContentTabController.onBackPressed()
                || super.onBackPressed();
    }

    /**
     * Null when no LiveRoomActivity is attached.
     */
    public LiveDanmuUiCase getDanmuUiCase() {
        if (getLiveRoomActivity() == null) {
            return null;
        }
        return getLiveRoomActivity().getDanmuUiCase();
    }

    /**
     * Sizes the full-screen button to 32dp square and places it so its bottom sits 10dp above the
     * player's bottom. Example at density 3: width 96, gap 30, player top 100 and height 600 →
     * topMargin 700 - 126 = 574, so the button ends at 670.
     */
    @Override
    public void adjustFullButton(boolean isLive) {
        if(isLive) {

            if(enableFullButton()) {
                ViewGroup.MarginLayoutParams mirrorParams = ((LiveRoomActivity)tagActivity).calculatePushLayoutParamsForLandscapeStyle();

                if (imgToFull.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams fullP = (ViewGroup.MarginLayoutParams)imgToFull.getLayoutParams();
                    int widthPx = DisplayUtils.dpToPx(context, 32);
                    fullP.width = widthPx;
                    fullP.height = widthPx;

                    int marginCha = DisplayUtils.dpToPx(context, 10);

                    int needHidden = widthPx + marginCha;
                    // With no player params the size is still applied but the top margin is left
                    // as it was.
                    if(mirrorParams != null) {
                        fullP.topMargin = (mirrorParams.height + mirrorParams.topMargin) - needHidden;
                    }
                }
                imgToFull.setVisibility(View.VISIBLE);
            } else {
                imgToFull.setVisibility(View.GONE);
            }
        } else {
            imgToFull.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rootView = view;

        // One minute after the view is built, the follow pulse and the bitrate-login dialog fire.
        clientHandler.sendEmptyMessageDelayed(FOLLOW_ANIM, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000);
        // Two FOLLOW_DIALOG messages, at one and five minutes, are both queued;
        // removeMessages(FOLLOW_DIALOG) clears both.
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000*5);

        clientHandler.sendEmptyMessageDelayed(LIVE_BITRATE_LOGIN, 60 * 1000);

        liveLandscapeNoticeController = new LiveLandscapeNoticeController(
                view, (BaseActivity) getActivity());
        liveLandscapeNoticeController.onCreate(null);
        liveLandscapeNoticeController.setViewModel(topNoticeViewModel);
        // The landscape notice may show only while liveRoomController reports landscape; it stays
        // hidden if no controller exists.
        liveLandscapeNoticeController.setListener(new LiveLandscapeNoticeController.VisibilityCondition() {
            @Override
            public boolean canShow() {
                if(liveRoomController != null) {
                    return liveRoomController.isLandscape();
                }
                return false;
            }
        });

        artistLiveClientUiCase = new ShareScreenController(
                this,
                ivShareScreen,
                ivShareScreenMenu
        );

        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if(liveRoomActivity != null && !liveRoomActivity.isFinishing()) {
            liveDanmuUiCase = liveRoomActivity.getDanmuUiCase();
            // Observes the view lifecycle, not the fragment's, so it follows view creation and
            // destruction.
            getViewLifecycleOwner().getLifecycle().addObserver(liveDanmuUiCase);
            liveDanmuUiCase.setCaseCallback(new LiveDanmuUiCase.CaseCallback() {
                @Override
                public void onDanmuTextSent(String text) {
                    showUserInfo(text, 0, false, 1);
                }

                @Override
                public void onDanmuInputToggled(boolean open) {
                    // The chat message layout is visible only while the danmu input is open.
                    layoutChatMsg.setVisibility(open ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onDanmuReport(@NonNull GetLiveUserInfoModel chatModel,
                                          List<? extends LiveChatBean> liveReportBeanList) {
                    showReportUserDialog(chatModel, (List<LiveChatBean>) liveReportBeanList);
                }
            });
        }

        adjustShareScreenButton();

        changeNoneClientListLayout(view);

        // Created last, after the share-screen button and client list are adjusted; refreshRoom
        // loads the first room state.
        liveRoomContentTabController = new LiveRoomContentTabController(this, view);
        liveRoomContentTabController.refreshRoom();

    }

    /**
     * Takes the superclass margin and passes it, with the status bar height, to
     * resolveChatKeyboardTopMarginPx; with no context the status bar counts as 0.
     */
    @Override
    public int getArtistLandscapeKeyboardMessageTopMarginPx(
            ViewGroup.MarginLayoutParams playerLayoutParams) {
        int actualPlayerLayoutParamsHeight = super.getArtistLandscapeKeyboardMessageTopMarginPx(
                playerLayoutParams);
        final Context context = this.context;
        int statusBarHeight = (context != null)
                ? DisplayUtils.getStatusBarHeight(context)
                : 0;
        return resolveChatKeyboardTopMarginPx(
                AppInfoModel.isPad(),
                statusBarHeight,
                actualPlayerLayoutParamsHeight);
    }


    @Override
    public boolean hideTopNotice() {
        // The viewer never hides the top notice.
        return false;
    }

    /**
     * Static and without side effects. On a phone it returns the status bar height clamped at 0
     * (72 → 72, -5 → 0); on a pad it returns the player height unchanged.
     */
    public static int resolveChatKeyboardTopMarginPx(boolean pad,
                                                      int statusBarHeight,
                                                      int actualPlayerLayoutParamsHeight) {
        if (!pad) {
            return Math.max(0, statusBarHeight);
        }
        return actualPlayerLayoutParamsHeight;
    }

    @Override
    public int getArtistLandscapeMessageTopGapDp() {
        // On phones the landscape message list gets no extra top gap.
        return AppInfoModel.isPad()
                ? super.getArtistLandscapeMessageTopGapDp()
                : 0;
    }

    /**
     * Cancels any running pulse first, so at most one AnimatorSet drives imgTopFollow. The set's
     * 2000 ms duration applies to both children, and each child scales 1 → 0.8 → 1.1 → 1, then
     * repeats 60 more times.
     */
    public void showTopFollowImgAnim() {

        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }

        animatorSetPeople = new AnimatorSet();
        animatorSetPeople.setDuration(2000);

        //缩放动画
        //X 轴的缩放动画
        ValueAnimator anim1 = ObjectAnimator.ofFloat(imgTopFollow, "scaleX", 1.0f, 0.8f, 1.1f, 1.0f);
        //Y 轴的缩放动画
        ValueAnimator anim2 = ObjectAnimator.ofFloat(imgTopFollow, "scaleY", 1.0f, 0.8f, 1.1f, 1.0f);
        anim1.setRepeatCount(60);
        anim2.setRepeatCount(60);

        animatorSetPeople.setInterpolator(new LinearInterpolator());


        //将动画添加到 AnimatorSet 中
        animatorSetPeople.play(anim1).with(anim2);
        animatorSetPeople.start();


    }


    /**
     * Viewer bottom bar: gift and more are shown, the rest hidden. Passing false re-applies the
     * tab state without forcing the input closed.
     */
    @Override
    public void changeLiveRoomBottomStyle() {

        textResolution.setVisibility(View.GONE);

        imgGift.setVisibility(View.VISIBLE);

        layoutLiveMore.setVisibility(View.VISIBLE);

        layoutChat.setVisibility(View.GONE);

        imgShare.setVisibility(View.GONE);

        imgToMusic.setVisibility(View.GONE);
        applyLiveContentTabState(false);

    }

    /**
     * Fixes the client list at 100dp with weight 0 so it stops sharing leftover space in its
     * LinearLayout, and shows the top-right area.
     */
    private void changeNoneClientListLayout(View view) {

        if(clientList != null) {
            LinearLayout.LayoutParams x2 = (LinearLayout.LayoutParams)clientList.getLayoutParams();
            int width_dp = 100;
            x2.width = DisplayUtils.dpToPx(context, width_dp);
            x2.weight = 0;
            clientList.setLayoutParams(x2);
        }

        View viewNow = view.findViewById(R.id.live_top_right);
        if(viewNow != null) viewNow.setVisibility(View.VISIBLE);

    }

    /**
     * Restarts the follow and bitrate-login timers from the moment of login, then refreshes the
     * tab room for the new user.
     */
    @Override
    public void refreshLoginData() {
        super.refreshLoginData();

        // Pending follow and bitrate-login messages are cleared before re-queuing.
        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_ANIM, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000*5);

        clientHandler.sendEmptyMessageDelayed(LIVE_BITRATE_LOGIN, 60 * 1000);
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.refreshRoom();
        }
    }

    /**
     * Badge rules: 0 or less is hidden, 1–9 uses the narrow background, 10–99 the wide one, and
     * anything above shows "99+" on the wide one (150 → "99+").
     */
    @Override
    public void initChatNewNum(int num) {
        super.initChatNewNum(num);

        if(num <= 0) {
            textChatNewMsgNum.setVisibility(View.GONE);
        } else {

            textChatNewMsgNum.setVisibility(View.VISIBLE);

            if(num <= 9) {
                textChatNewMsgNum.setText(String.valueOf(num));
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num);
            } else if(num <= 99) {
                textChatNewMsgNum.setText(String.valueOf(num));
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            } else {
                textChatNewMsgNum.setText( "99+");
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            }

        }

    }


    @Override
    public void changeNoneLiveRoom() {
        // The tab is stopped before the superclass tears down the room; afterwards the pulse and
        // the follow and login timers are cleared.
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.onStopped();
        }
        super.changeNoneLiveRoom();

        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }

        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);

    }


    /**
     * When the web tab owns the keyboard, the superclass chat relayout is skipped. Navigation is
     * enabled while the keyboard is up, and any pending hide is cancelled so the chrome stays
     * while typing.
     */
    @Override
    public void keyBoardShow(int keyBoardHeight) {
        boolean contentTabWebKeyboard = liveRoomContentTabController != null
                && liveRoomContentTabController.isWebTabShowing();
        contentWebKeyboardSession = contentTabWebKeyboard;
        if (!contentTabWebKeyboard) {
            super.keyBoardShow(keyBoardHeight);
        }
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.setNavigationEnabled(true);
        }
        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
    }



    /**
     * Pairs with keyBoardShow through contentWebKeyboardSession and clears it, then restarts the
     * 5000 ms hide countdown.
     */
    @Override
    public void keyBoardHide(int keyBoardHeight) {
        if (contentWebKeyboardSession) {
            contentWebKeyboardSession = false;
        } else {
            super.keyBoardHide(keyBoardHeight);
        }
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.setNavigationEnabled(false);
        }

        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);

        clientHandler.sendEmptyMessageDelayed(HIDE_VIEW_WAIT_TIME, hideAllViewByDanmuTime);
    }

    /**
     * The value 1 always shows the list; any other value hides it only while the session wants
     * barrage shown.
     */
    @Override
    public void adjustArtistDanmuMsgList(int horizontalOrientation) {

        if(messageRecycleView == null) return;

        if(horizontalOrientation == 1) {
            messageRecycleView.setVisibility(View.VISIBLE);
        } else {
            if(LiveSessionManager.getInstance().shouldShowBarrage()) {
                messageRecycleView.setVisibility(View.GONE);
            } else {
                messageRecycleView.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Landscape with barrage starts a 5000 ms hide countdown; portrait cancels it. Other
     * orientation values change nothing here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.onConfigurationChanged(newConfig);
        }

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(LiveSessionManager.getInstance().shouldShowBarrage()) {
                clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
                clientHandler.sendEmptyMessageDelayed(HIDE_VIEW_WAIT_TIME, HIDE_VIEW_WAIT_TIME * 125);
            }
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
        }

    }

    /**
     * Relayouts the chat only in portrait with a LiveRoomActivity host and a bound chat layout.
     */
    public void onContentTabNavigationVisibilityChanged() {
        if (context == null
                || !(tagActivity instanceof LiveRoomActivity)
                || layoutChatMsg == null
                || !DisplayUtils.isPortrait(context)) {
            return;
        }
        changeMessageLayout(false, 0);
    }

    /**
     * Only a real change forces the input closed and updates the venue mode; setting the same
     * value again just re-applies visibility.
     */
    public void setLiveContentTabSelected(boolean selected) {
        boolean changed = liveContentTabSelected != selected;
        liveContentTabSelected = selected;
        applyLiveContentTabState(changed);
        if (changed) {
            onLiveContentTabVenueModeChanged(selected);
        }
    }

    /**
     * The bottom operation bar and ad resources show only while no content tab is selected; the
     * input is hidden only when the tab is selected and forceHideInput is true.
     */
    private void applyLiveContentTabState(boolean forceHideInput) {
        boolean bottomChromeVisible = !liveContentTabSelected;
        setLiveBottomOperationVisible(bottomChromeVisible);
        setLiveBottomResourceVisible(bottomChromeVisible);
        if (liveContentTabSelected && forceHideInput) {
            hideLiveRoomInputAndKeyboard();
        }
    }

    /**
     * Does nothing before the ad controller exists.
     */
    public void setLiveBottomResourceVisible(boolean visible) {
        if (liveRoomAdViewController != null) {
            liveRoomAdViewController.setAdEnabled(visible);
        }
    }

    /**
     * Passes the content tab's venue mode to the activity and relayouts the chat messages in portrait.
     */
    public void onLiveContentTabVenueModeChanged(boolean immersive) {
        // Without a LiveRoomActivity host, neither the venue mode nor the chat layout is touched.
        if (!(tagActivity instanceof LiveRoomActivity)) {
            return;
        }
        ((LiveRoomActivity) tagActivity).setContentTabSuppressesMultiLiveVenue(immersive);
        if (context != null
                && DisplayUtils.isPortrait(context)
                && layoutChatMsg != null) {
            changeMessageLayout(false, 0);
        }
    }

    /**
     * False whenever the tab controller is null, that is before initView or after onDestroyView.
     */
    @Override
    public boolean isTouchContentPage(int rawX, int rawY) {
        return liveRoomContentTabController != null
                && liveRoomContentTabController.isTouchInContent(rawX, rawY);
    }

    public boolean isTouchSelectedContentPage(int rawX, int rawY) {
        return liveRoomContentTabController != null
                && liveRoomContentTabController.isTouchInSelectedContent(rawX, rawY);
    }

    /**
     * Any launch lands in the callback registered on collectionPlaybackLauncher.
     */
    public void launchCollectionPlayback(@NonNull Intent intent) {
        collectionPlaybackLauncher.launch(intent);
    }


    /**
     * Portrait hides the danmu and cancels the hide countdown; landscape shows the danmu on
     * rootView and starts it. Both branches need barrage enabled and a danmu helper, and
     * showOrHideDanmu records which was done.
     */
    @Override
    public void danmuInit(Configuration newConfig) {

        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (LiveSessionManager.getInstance().shouldShowBarrage()) {
                if(liveDanmuUiCase != null) {
                    showOrHideDanmu = false;
                    liveDanmuUiCase.hideDanmu();
                    clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
                }

            }
        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(LiveSessionManager.getInstance().shouldShowBarrage()) {
                if(liveDanmuUiCase != null) {
                    showOrHideDanmu = true;
                    liveDanmuUiCase.showDanmuView(rootView);

                    clientHandler.sendEmptyMessageDelayed(HIDE_VIEW_WAIT_TIME, hideAllViewByDanmuTime);
                }
            }
        }

    }

    /**
     * Each tap cancels the countdown, and in landscape restarts it from 5000 ms.
     */
    @Override
    public void danmuRootClick() {
        super.danmuRootClick();

        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
        if(liveRoomController.isLandscape()) {
            clientHandler.sendEmptyMessageDelayed(HIDE_VIEW_WAIT_TIME, hideAllViewByDanmuTime);
        }

    }


    /**
     * False while the share panel reports sharing; otherwise true only for a non-public show with
     * LiveConfig.isLiveMuted set, in portrait.
     */
    @Override
    public boolean enableFullButton() {
        LiveRoomActivity liveRoomActivity = getLiveRoomActivity();
        if(liveRoomActivity != null) {
            LiveSharePanel shareScreenUiCase = getLiveRoomActivity().getShareScreenUiCase();
            if (shareScreenUiCase != null) {
                if (shareScreenUiCase.isSharing()) {
                    return false;
                }
            }
        }
        return !LiveSessionManager.getInstance().isPublicShow()
                && LiveConfig.isLiveMuted
                && DisplayUtils.isPortrait(context);
    }


    /**
     * Uses the share-screen controller once it exists, otherwise the superclass version.
     */
    @Override
    public void adjustShareScreenButton() {
        if (artistLiveClientUiCase != null) {
            artistLiveClientUiCase.updateVisibility();
        } else {
            super.adjustShareScreenButton();
        }
    }

    @Override
    public boolean enableShareScreenButton() {
        return artistLiveClientUiCase != null && artistLiveClientUiCase.isShareScreenEnabled();
    }

    /**
     * While sharing, the full-screen button, share controls, on-screen danmu and gift layout are
     * hidden or reset.
     */
    @Override
    public void notifyStartShareScreen() {

        super.notifyStartShareScreen();

        imgToFull.setVisibility(View.GONE);

        if (artistLiveClientUiCase != null) {
            artistLiveClientUiCase.hideAll();
        }

        if(liveDanmuAnimController != null) {
            liveDanmuAnimController.dismissAllDanmu();
        }

        if(layoutGift != null) {
            layoutGift.reset();
        }

    }

    /**
     * Portrait exits the room. Landscape marks the click and hands orientation back to the sensor,
     * unless the activity is gone, in which case it exits.
     */
    @Override
    public void handleImgExitClick() {
        if (DisplayUtils.isPortrait(context)) {
            exitLiveRoom();
            return;
        }

        LiveRoomActivity.isClickFullEvent = true;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            exitLiveRoom();
            return;
        }
        DisplayUtils.setAutoOrientation(getActivity());
    }

    @Override
    public void notifyStopShareScreen() {
        // The superclass runs first, so enableFullButton sees the panel's updated sharing state
        // before the button is restored.
        super.notifyStopShareScreen();

        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.onShareScreenStopped();
        }

        if (enableFullButton()) {
            imgToFull.setVisibility(View.VISIBLE);
        }

        if (artistLiveClientUiCase != null) {
            artistLiveClientUiCase.showIfEnabled();
        }

    }

    /**
     * False only while the share panel reports sharing; true when there is no activity or no
     * panel.
     */
    @Override
    public boolean enableSendGift() {

        if(getLiveRoomActivity() != null) {
            LiveSharePanel shareScreenUiCase = getLiveRoomActivity().getShareScreenUiCase();
            if (shareScreenUiCase != null) {
                if (shareScreenUiCase.isSharing()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Same rule as enableSendGift, applied to live animation notices.
     */
    @Override
    public boolean enableReceiveLiveAnimNotice() {

        if(getLiveRoomActivity() != null) {
            LiveSharePanel shareScreenUiCase = getLiveRoomActivity().getShareScreenUiCase();
            if (shareScreenUiCase != null) {
                if (shareScreenUiCase.isSharing()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pauses the tab and cancels the hide countdown; onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.onPause();
        }
        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.onResume();
        }
        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);
        clientHandler.sendEmptyMessageDelayed(HIDE_VIEW_WAIT_TIME, hideAllViewByDanmuTime);

    }


    @Override
    public void onDestroyView() {
        // View-bound state is reset before super.onDestroyView so a recreated view starts with no
        // applied offset or keyboard session.
        contentWebKeyboardSession = false;
        chatOffsetAppliedPx = 0;
        chatTopMarginWrittenPx = 0;
        if (liveRoomContentTabController != null) {
            liveRoomContentTabController.release();
            // Nulled after release so late callbacks skip the controller through their null
            // checks.
            liveRoomContentTabController = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // The handler is bound to the main looper and outlives the fragment, so all four message
        // kinds are removed here, along with the pulse.
        super.onDestroy();

        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }

        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);

        clientHandler.removeMessages(HIDE_VIEW_WAIT_TIME);

        if(liveLandscapeNoticeController != null) {
            liveLandscapeNoticeController.onDestroy();
        }

    }

    /**
     * Hides the test layout and its button, then sets up that layout's first five children as
     * buttons that queue enter events on the danmu animation controller.
     */
    public void test(View view) {

        ViewGroup layoutTest = (ViewGroup) view.findViewById(R.id.layout_test);
        layoutTest.setVisibility(View.GONE);

        View layoutTestBtn = view.findViewById(R.id.layout_test_btn);
        layoutTestBtn.setVisibility(View.GONE);

        Button btn1 = (Button) layoutTest.getChildAt(0);
        btn1.setVisibility(View.VISIBLE);
        btn1.setText("贵族进场");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEnterTest(10);
            }
        });

        Button btn2 = (Button) layoutTest.getChildAt(1);
        btn2.setVisibility(View.VISIBLE);
        btn2.setText("粉丝进场");
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEnterTest(11);
            }
        });

        Button btn6 = (Button) layoutTest.getChildAt(2);
        btn6.setVisibility(View.VISIBLE);
        btn6.setText("默认坐骑");
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LiveRoomActivity liveRoomActivity = (LiveRoomActivity)getActivity();
                List<UserMsgCt> ets = new ArrayList<>();
                UserMsgCt enterUserMsgCt = liveRoomActivity.getClientDefController().createJoinUserMsg();
                if(enterUserMsgCt.getEffectInfo() != null) {
                    enterUserMsgCt.getEffectInfo().setSubType(11);
                }
                // The subtype set just above is then discarded with the effect info, so this
                // message carries only the empty mount effect.
                enterUserMsgCt.setEffectInfo(null);
                enterUserMsgCt.setMountEffect(new MountEffectCt());
                ets.add(enterUserMsgCt);
                liveDanmuAnimController.addEnterEvents(ets, true);

            }
        });

        Button btn3 = (Button) layoutTest.getChildAt(3);
        btn3.setVisibility(View.VISIBLE);
        btn3.setText("勋章进场");
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEnterTest(13);
            }
        });

        Button btn4 = (Button) layoutTest.getChildAt(4);
        btn4.setVisibility(View.VISIBLE);
        btn4.setText("活动进场");
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEnterTest(14);
            }
        });

    }

    /**
     * Builds one join message from the client controller, sets the given subtype when effect info
     * exists, attaches an empty mount effect and queues it.
     */
    private void sendEnterTest(int lowShowValue) {
        LiveRoomActivity liveRoomActivity = (LiveRoomActivity)getActivity();
        List<UserMsgCt> ets = new ArrayList<>();
        UserMsgCt enterUserMsgCt = liveRoomActivity.getClientDefController().createJoinUserMsg();
        if(enterUserMsgCt.getEffectInfo() != null) {
            enterUserMsgCt.getEffectInfo().setSubType(lowShowValue);
        }
        enterUserMsgCt.setMountEffect(new MountEffectCt());
        ets.add(enterUserMsgCt);
        liveDanmuAnimController.addEnterEvents(ets, true);
    }


    @Override
    public boolean enableResolution() {

        // Resolution is always enabled for viewers.
        return true;
    }

}
