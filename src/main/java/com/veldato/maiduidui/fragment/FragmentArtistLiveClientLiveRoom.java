/*
 * Runs the client-side live room screen as a subclass of FragmentLiveRoom. A main-looper handler
 * schedules timed prompts: a pulsing follow-avatar animation and a follow dialog after one minute,
 * a second follow dialog after five minutes, and a rating-login dialog after one minute. These are
 * rescheduled on login refresh and cancelled when the room switches to its no-live state or the
 * fragment is destroyed. Visibility of the full-screen and screen-share buttons is derived from
 * session state, orientation and whether the activity's share panel is sharing. A test panel
 * injects synthetic join events into the enter-animation controller.
 */
package com.veldato.maiduidui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLandscapeNoticeController;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;

import ad.shortvideo.pendant.LiveConfig;

import app.common.LiveSessionManager;

import app.ui.home.LiveSharePanel;

import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentArtistLiveClientLiveRoom extends FragmentLiveRoom {
    /**
     * Holds the running follow-avatar pulse so it can be cancelled before a new one starts or when
     * the room is torn down.
     */
    private AnimatorSet animatorSetPeople;

    private final int FOLLOW_ANIM = 18;//头像的关注动画
    private final int FOLLOW_DIALOG = 19;//弹出关注弹窗
    private final int LIVE_BITRATE_LOGIN = 20;//弹出评价登录弹窗

    /**
     * Both follow prompts check isFollowed only when the message fires, so a user who follows
     * before the delay sees nothing. The handler is bound to the main looper, so each prompt runs
     * on the UI thread.
     */
    private Handler clientHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FOLLOW_ANIM) {
                if (!LiveSessionManager.getInstance().isFollowed()) {//未关注显示关注动画
                    showTopFollowImgAnim();
                }
            } else if (msg.what == FOLLOW_DIALOG) {
                if (!LiveSessionManager.getInstance().isFollowed()) {//未关注弹出关注弹窗
                    ((LiveRoomActivity) getActivity()).showFollowLiveUserView();
                }
            } else if (msg.what == LIVE_BITRATE_LOGIN) {
                ((LiveRoomActivity) getActivity()).openLiveRateLoginDialog();
            }
        }
    };



    /**
     * 创建fragment实例
     */
    public static FragmentArtistLiveClientLiveRoom newInstance(boolean isLive) {
        // The flag is stored in the arguments under the key isLive rather than in a field.
        FragmentArtistLiveClientLiveRoom fragment = new FragmentArtistLiveClientLiveRoom();
        Bundle args = new Bundle();
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always offers the resolution option on this client screen.
     */
    @Override
    public boolean enableResolution() {
        return true;
    }

    /**
     * Keeps the top notice shown on this client screen.
     */
    @Override
    public boolean hideTopNotice() {
        return false;
    }

    @Override
    public void changeNoneLiveRoom() {
        super.changeNoneLiveRoom();
        // Leaving the live state stops the pulse and drops every queued prompt, including both
        // pending FOLLOW_DIALOG messages, so no prompt appears over a room that is no longer live.
        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }
        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);
    }

    @Override
    public void initChatNewNum(int titleNum) {
        super.initChatNewNum(titleNum);
        // Zero and negative counts hide the badge. Examples: 5 shows "5" on the small badge, 42
        // shows "42" on the wide badge, and 150 shows "99+" on the wide badge.
        if (titleNum <= 0) {
            textChatNewMsgNum.setVisibility(View.GONE);
        } else {
            textChatNewMsgNum.setVisibility(View.VISIBLE);
            if (titleNum <= 9) {
                textChatNewMsgNum.setText(String.valueOf(titleNum));
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num);
            } else if (titleNum <= 99) {
                textChatNewMsgNum.setText(String.valueOf(titleNum));
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            } else {
                textChatNewMsgNum.setText("99+");
                textChatNewMsgNum.setBackgroundResource(R.drawable.ic_live_new_msg_num_2);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The same message id is queued twice on purpose: FOLLOW_DIALOG fires at 60 s and again at
        // 300 s. A single removeMessages call clears both.
        clientHandler.sendEmptyMessageDelayed(FOLLOW_ANIM, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 5 * 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(LIVE_BITRATE_LOGIN, 60 * 1000);

        // The landscape notice controller is built on the inflated view and receives the inherited
        // topNoticeViewModel after its onCreate call.
        liveLandscapeNoticeController = new LiveLandscapeNoticeController(view, (BaseActivity) getActivity());
        liveLandscapeNoticeController.onCreate(null);
        liveLandscapeNoticeController.setViewModel(topNoticeViewModel);
    }

    @Override
    public void refreshLoginData() {
        super.refreshLoginData();
        // All pending prompts are cleared before rescheduling, so none is queued twice.
        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);
        // Same schedule as initView, restarted from the moment of login.
        clientHandler.sendEmptyMessageDelayed(FOLLOW_ANIM, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(FOLLOW_DIALOG, 5 * 60 * 1000);
        clientHandler.sendEmptyMessageDelayed(LIVE_BITRATE_LOGIN, 60 * 1000);
    }

    @Override
    public void changeLiveRoomBottomStyle() {
        // Does not call super, so the bottom bar ends up exactly as set here: gift and more
        // buttons shown, resolution, chat, share and music hidden.
        textResolution.setVisibility(View.GONE);
        imgGift.setVisibility(View.VISIBLE);
        layoutLiveMore.setVisibility(View.VISIBLE);
        layoutChat.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);
        imgToMusic.setVisibility(View.GONE);
    }

    public void showTopFollowImgAnim() {
        // Cancels any earlier pulse first, so repeated FOLLOW_ANIM messages never leave two
        // animators driving the same view.
        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }
        animatorSetPeople = new AnimatorSet();
        // AnimatorSet.setDuration applies to each child, so one pass of 1 → 0.8 → 1.1 → 1 takes 2
        // s. A repeat count of 60 gives 61 passes, about 122 s of pulsing.
        animatorSetPeople.setDuration(1000 * 2);
        ValueAnimator animator1 = ObjectAnimator.ofFloat(imgTopFollow, "scaleX", 1f, 0.8f, 1.1f, 1f);
        ValueAnimator animator2 = ObjectAnimator.ofFloat(imgTopFollow, "scaleY", 1f, 0.8f, 1.1f, 1f);
        animator1.setRepeatCount(30 * 2);
        animator2.setRepeatCount(30 * 2);
        animatorSetPeople.setInterpolator(new LinearInterpolator());
        animatorSetPeople.play(animator1).with(animator2);
        animatorSetPeople.start();
    }

    @Override
    public void notifyStartShareScreen() {
        // While the screen is shared, the full-screen button and both share-screen buttons are
        // hidden.
        super.notifyStartShareScreen();
        imgToFull.setVisibility(View.GONE);
        ivShareScreenMenu.setVisibility(View.GONE);
        ivShareScreen.setVisibility(View.GONE);
    }

    @Override
    public void notifyStopShareScreen() {
        super.notifyStopShareScreen();
        // On stop, each button is restored only if its enable rule allows it. Portrait uses the
        // inline share button, and landscape uses the menu variant.
        if (enableFullButton()){
            imgToFull.setVisibility(View.VISIBLE);
        }
        if (enableShareScreenButton()) {
            if (DisplayUtils.isPortrait(context)) {
                ivShareScreen.setVisibility(View.VISIBLE);
            } else {
                ivShareScreenMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean enableFullButton() {
        // An active share session always disables full screen. Otherwise the button shows only for
        // a live with showType 1, LiveConfig.isLiveMuted set, and portrait orientation. A missing
        // live result or live info yields false.
        if (getActivity() instanceof LiveRoomActivity) {
            LiveSharePanel shareScreenUiCase = ((LiveRoomActivity) getActivity()).getShareScreenUiCase();
            if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
                return false;
            }
        }
        boolean show = false;
        OpenLiveResultModel liveResultModel = LiveSessionManager.getInstance().getLiveResult();
        if (liveResultModel != null && liveResultModel.getLiveInfo() != null) {
            if (liveResultModel.getLiveInfo().getShowType() == 1 && LiveConfig.isLiveMuted && DisplayUtils.isPortrait(context)) {
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean enableShareScreenButton() {
        // Same sharing guard as enableFullButton. After that, the button requires a replay session
        // with showType2 equal to 1 and LiveConfig.isLiveLocked set.
        if (getActivity() instanceof LiveRoomActivity) {
            LiveSharePanel shareScreenUiCase = ((LiveRoomActivity) getActivity()).getShareScreenUiCase();
            if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
                return false;
            }
        }
        return LiveSessionManager.getInstance().isReplay() && LiveSessionManager.getInstance().getShowType2() == 1 && LiveConfig.isLiveLocked;
    }

    @Override
    public void handleImgExitClick() {
        // In portrait the exit button leaves the room. In landscape it flags a full-screen click
        // and returns to auto orientation, but it exits instead if the activity is missing,
        // finishing or destroyed.
        if (DisplayUtils.isPortrait(context)) {
            exitLiveRoom();
        } else {
            LiveRoomActivity.isClickFullEvent = true;
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()){
                exitLiveRoom();
            } else {
                DisplayUtils.setAutoOrientation(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages would otherwise fire after destruction and call getActivity on a
        // detached fragment, so they are removed along with the animation and the notice
        // controller.
        if (animatorSetPeople != null) {
            animatorSetPeople.cancel();
            animatorSetPeople = null;
        }
        clientHandler.removeMessages(FOLLOW_ANIM);
        clientHandler.removeMessages(FOLLOW_DIALOG);
        clientHandler.removeMessages(LIVE_BITRATE_LOGIN);
        if (liveLandscapeNoticeController != null) {
            liveLandscapeNoticeController.onDestroy();
        }
    }

    @Override
    public void adjustShareScreenButton() {
        if (!enableShareScreenButton()) {
            ivShareScreen.setVisibility(View.GONE);
            ivShareScreenMenu.setVisibility(View.GONE);
        } else {
            // In portrait the inline button is placed 10 dp below the activity's computed
            // push-layout top margin. Example: a 200 px top margin at density 3 gives 200 + 30 =
            // 230 px. If no push params are returned, the margin is left unchanged.
            if (DisplayUtils.isPortrait(context)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivShareScreen.getLayoutParams();
                if (ivShareScreen.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    LiveRoomActivity activity = (LiveRoomActivity) tagActivity;
                    ViewGroup.MarginLayoutParams pushLayoutParams = activity.calculatePushLayoutParamsForLandscapeStyle();
                    int margin = DisplayUtils.dpToPx(context, 10f);
                    if (pushLayoutParams != null) {
                        params.topMargin = pushLayoutParams.topMargin + margin;
                        ivShareScreen.setLayoutParams(params);
                    }
                }
                ivShareScreen.setVisibility(View.VISIBLE);
                ivShareScreenMenu.setVisibility(View.GONE);
            } else {
                ivShareScreen.setVisibility(View.GONE);
                ivShareScreenMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    public void test(View view) {
        // Hides the test container and its toggle button, then sets up the container's first five
        // children, which must be Buttons. Each one injects a join event with a chosen subtype.
        ViewGroup layoutTest = view.findViewById(R.id.layout_test);
        layoutTest.setVisibility(View.GONE);
        view.findViewById(R.id.layout_test_btn).setVisibility(View.GONE);
        Button btn1 = (Button) (layoutTest.getChildAt(0));
        btn1.setVisibility(View.VISIBLE);
        btn1.setText("贵族进场");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEnterTest(FragmentArtistLiveClientLiveRoom.this, 10);
            }
        });
        Button btn2 = (Button) (layoutTest.getChildAt(1));
        btn2.setVisibility(View.VISIBLE);
        btn2.setText("粉丝进场");
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEnterTest(FragmentArtistLiveClientLiveRoom.this, 11);
            }
        });

        Button btn3 = (Button) (layoutTest.getChildAt(2));
        btn3.setVisibility(View.VISIBLE);
        btn3.setText("默认坐骑");
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets subtype 11 on any effect info, then clears the effect info, so the event
                // carries only an empty MountEffectCt.
                LiveRoomActivity activity = (LiveRoomActivity) getActivity();
                List<UserMsgCt> userList = new ArrayList<>();
                UserMsgCt sendUser = activity.getClientDefController().createJoinUserMsg();
                if (sendUser.getEffectInfo() != null) {
                    sendUser.getEffectInfo().setSubType(11);
                }
                sendUser.setEffectInfo(null);
                sendUser.setMountEffect((new MountEffectCt()));
                userList.add(sendUser);
                liveDanmuAnimController.addEnterEvents(userList, true);
            }
        });
        Button btn4 = (Button) (layoutTest.getChildAt(3));
        btn4.setVisibility(View.VISIBLE);
        btn4.setText("勋章进场");
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEnterTest(FragmentArtistLiveClientLiveRoom.this, 13);
            }
        });
        Button btn5 = (Button) (layoutTest.getChildAt(4));
        btn5.setVisibility(View.VISIBLE);
        btn5.setText("活动进场");
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEnterTest(FragmentArtistLiveClientLiveRoom.this, 14);
            }
        });

    }

    /**
     * Static entry point used by the anonymous click listeners to reach the private sender.
     */
    public static void startEnterTest(FragmentArtistLiveClientLiveRoom fragment, int subType) {
        fragment.sendEnterTest(subType);
    }

    private void sendEnterTest(int subType) {
        // Builds a join message from the activity's client controller and overwrites its subtype
        // only when effect info exists. It then attaches an empty MountEffectCt and hands a
        // one-element list to addEnterEvents with the flag true.
        LiveRoomActivity activity = (LiveRoomActivity) getActivity();
        List<UserMsgCt> userList = new ArrayList<>();
        UserMsgCt sendUser = activity.getClientDefController().createJoinUserMsg();
        if (sendUser.getEffectInfo() != null) {
            sendUser.getEffectInfo().setSubType(subType);
        }
        sendUser.setMountEffect((new MountEffectCt()));
        userList.add(sendUser);
        liveDanmuAnimController.addEnterEvents(userList, true);
    }
}
