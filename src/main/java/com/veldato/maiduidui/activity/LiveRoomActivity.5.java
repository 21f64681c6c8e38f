package com.veldato.maiduidui.activity;

import ad.reward.BindingNode;
import ad.reward.LinkMicCallback;

import app.common.DebugLog2;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.dialog.LoadingDialog;
import app.dialog2.CommonDialog;
import app.event.FloatWindowEvent;
import app.event.ResultEvent;
import app.live.LivePushController;
import app.live.LiveRoomController;
import app.live.stats.LiveReporter;
import app.live2.BeautyEngine;
import app.login.LoginRouter;
import app.network.Resource;
import app.ui.home.LiveSharePanel;
import app.util5.DisplayUtils;
import app.util5.ScreenRotateUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.EndLinkMicResult;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;

import ad.shortvideo.pendant.LiveConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {
    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    // 1 主播 2 直播间/观众
    private int liveType = 2;
    private TXCloudVideoView videoView;
    private TXCloudVideoView videoViewSmaller;
    private RelativeLayout videoViewSmallerHolder;
    private View vVideoViewSmallForeground;
    //小主播主播姓名
    private View layoutSlaveAnchorName;
    public boolean isAnchorTypeLinking; //是否是主播自己在直播连线
    private LiveRoomController clientDefController;
    private LiveRoomGiftGivingView liveRoomGiftGivingView;
    private LiveScrollView layoutMain;
    private View viewChatTop;

    private ImageView imgPagerStartBg;
    private View frameLayoutPush;
    private ImageView imgPagerEndBg;
    private ICommonRoom roomManager;
    private ImageView imgLiveNetError;
    private View viewChatBottom;
    private TextView tvLinkMicAudienceName;
    private TextView tvCloseLinkMic;
    private ImageView ivCloseLinkMic;
    private LiveRoomChatView liveRoomChatView;
    private LivePushController pusherController;
    private LiveSharePanel shareScreenUiCase;
    private FragmentLiveRoom fragmentLiveVideo;
    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;
    private ScreenRotateUtil screenNewRotateUtil = null;

    public static void startPush(Context context, String uuid) {

        // Child mode is checked before login, so a logged-out child-mode user only sees the
        // child-mode toast.
        if (UserSession.isChildMode()) {//青少年模式
            ToastUtils.showResString(context, R.string.child_mode_can_not_watch_live);
            return;
        }

        //未登录或未知登录状态
        if (!UserSession.isLogin()) {
            ToastUtils.showResString(context, R.string.login_no_login_tips);
            LoginRouter.showDefaultLoginDialog(context);
            return;
        }

        Intent intent = new Intent(context, LiveRoomActivity.class);
        // LIVE_TYPE 1 opens the room as the anchor.
        intent.putExtra("LIVE_TYPE", 1);
        intent.putExtra("UUID", uuid);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ResultEvent event) {
        handleTokenExpireEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityPortraitAction(FloatWindowEvent event) {
        // This acts only when the float window is not shown for this activity. The rotation
        // listener is paused before the event is applied.
        if (!event.isShowing(this)) {
            if (screenNewRotateUtil != null) {
                screenNewRotateUtil.pauseListener();
            }
            event.apply(this);
        }
    }

    private void startReloadViewAnim() {
        imgLiveNetError.clearAnimation();
        // Spins around its own centre. repeatCount 1 plays it twice, 600ms in total.
        // clearAnimation lets a repeated tap restart the spin from zero.
        Animation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(300);
        mAnimation.setRepeatCount(1);
        imgLiveNetError.startAnimation(mAnimation);
    }

    private void switchCameraOrientation(int type) {
        // Without camera permission the switch is silently ignored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (roomManager != null) {
                //前端摄像头 前后摄像头切换
                if (!BeautyEngine.canSwitchCamera(type))//是否允许切换
                    return;
                // The order matters: stop the preview, record the facing, reset the room manager,
                // restart the preview on videoView, then reapply beauty to the new preview.
                roomManager.stopLocalPreview();
                // true表示前置
                LiveConfig.liveStateFlag = (type == 0);
                resetRoomManager();
                roomManager.startLocalPreview(LiveConfig.isChatEnabled, type, videoView);
                setBeauty();
            }
        }
    }


    /**
     * Only preLiveFragment is null-checked, and the two fragments always swap together. Their
     * visibility hints are flipped to match. commitAllowingStateLoss lets this commit after the
     * state has been saved.
     */
    private void switchPreLiveLandscape(Configuration newConfig) {
        if (preLiveFragment != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(preLiveFragmentLand);
                transaction.show(preLiveFragment);
                preLiveFragment.setUserVisibleHint(true);
                preLiveFragmentLand.setUserVisibleHint(false);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(preLiveFragment);
                transaction.show(preLiveFragmentLand);
                preLiveFragment.setUserVisibleHint(false);
                preLiveFragmentLand.setUserVisibleHint(true);
                transaction.commitAllowingStateLoss();
                ToastUtils.showShortMessage(this, "横版直播不支持连麦");
            }
        }
    }

    private void toStartLive(OpenLiveResultModel result) {
        // The result is stored even when there is no pusher to start.
        LiveSessionManager.getInstance().setLiveResult(result);
        if (pusherController == null) {
            return;
        }
        //真正开启直播
        pusherController.startPush();
        LiveReporter.startTimers();

        // Runs after pushing and the report timers have started.
        initViewPager();

        // The gift view is bound only when the result carries live info.
        if (result.getLiveInfo() != null) {
            liveRoomGiftGivingView.bindLifecycle(LiveRoomActivity.this, result.getLiveInfo().getLiveUuid(), false);
        }

    }


    private void updateLinkMicAnchorPosition() {
        //小主播主播姓名
        if (layoutSlaveAnchorName == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutSlaveAnchorName.getLayoutParams();
        int ios_5 = DisplayUtils.dpToPx(this, 5);
        // The name label starts 5dp right of the screen's horizontal centre, over the right half
        // where the second anchor's video sits. Example: a 1080px window at density 3 gives 540 +
        // 15 = 555px.
        lp.leftMargin = (int) (DisplayUtils.getWindowWidth(this) / 2.0f) + ios_5;
        lp.topMargin = LiveLinkMicController.getInstance().calcLinkMicOffsetNarrow(getPushLayoutHeight(), 0) + ios_5;
        layoutSlaveAnchorName.setLayoutParams(lp);
    }

    @Override
    public void afterCreateLoadDialog(LoadingDialog dialog) {
        super.afterCreateLoadDialog(dialog);
        if (dialog != null) {
            // A zero dim keeps the loading dialog from darkening the video behind it.
            dialog.setDimAmount(0);
        }
    }

    //横版直播间,推流设置的布局
    public ViewGroup.MarginLayoutParams calculatePushLayoutParamsForLandscapeStyle() {
        int screenWidth = DisplayUtils.getWindowWidth(this);
        // Integer 16:9 height from the width. Example: 1080px gives 607, because 9720 / 16
        // truncates.
        int pushLayoutHeight = screenWidth * 9 / 16;
        // The status bar height less 20dp is added to the 105dp header. It can be negative on a
        // status bar shorter than 20dp.
        int statBarHeight = DisplayUtils.getStatusBarHeight(context) - DisplayUtils.dpToPx(context, 20);

        //screen size,//相对容器高度的位置
        ViewGroup.MarginLayoutParams tmpLayoutParams = new ViewGroup.MarginLayoutParams(screenWidth, pushLayoutHeight);
        //allocate layoutParams
        tmpLayoutParams.topMargin = DisplayUtils.dpToPx(context, 105) + statBarHeight;
        return tmpLayoutParams;
    }

    public void canScrollNextLiveRoom() {
        //直播间屏蔽状态下，滑动控件应该禁用滑动
        if (layoutMain == null) {
            return;
        }
        // Scrolling to the next room stays locked while blocked, and in any link mic state other
        // than IDEL, including null.
        if (LiveSessionManager.getInstance().isBlocked()) {
            layoutMain.setLimitScroll(true);
        } else {
            if (LiveLinkMicController.getInstance().getLinkMicState() != null &&
                    LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.IDEL) {
                layoutMain.setLimitScroll(false);
            } else {
                //1.取消了上下滑动（设置为true）
                //2.连接状态
                layoutMain.setLimitScroll(true);
            }
        }
    }

    public void changeChatViewHeight(int height) {

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) viewChatBottom.getLayoutParams();
        viewChatBottom.setVisibility(View.VISIBLE);
        // The bottom spacer takes a fixed height. The top spacer gets 0 height and weight 1, so it
        // takes what is left.
        layoutParam.height = height;
        viewChatBottom.setLayoutParams(layoutParam);

        LinearLayout.LayoutParams paramChatTop = (LinearLayout.LayoutParams) viewChatTop.getLayoutParams();
        paramChatTop.height = DisplayUtils.dpToPx(context, 0);
        paramChatTop.weight = 1f;
        viewChatTop.setLayoutParams(paramChatTop);
        viewChatTop.setVisibility(View.VISIBLE);

        // In landscape the chat view is also resumed.
        if (!DisplayUtils.isPortrait(context)) {    //横竖板切换相关
            liveRoomChatView.onResume();
        }
    }


    public void changeFullBgStyle() {

        int showType = LiveSessionManager.getInstance().getShowType2();
        // Show type 0 leaves the backgrounds untouched.
        if (showType == 0) {
            return;
        }

        //直播间屏蔽状态下不修改
        if (LiveSessionManager.getInstance().isBlocked()) {
            return;
        }

        //判断是否是竖屏还是横屏
        if (DisplayUtils.isPortrait(context)) {//竖屏
            //top
            int pushLayoutHeight = DisplayUtils.getWindowWidth(this) * 9 / 16;
            int statBarHeight = DisplayUtils.getStatusBarHeight(context) - DisplayUtils.dpToPx(context, 20);
            int headViewHeight = DisplayUtils.dpToPx(context, 105);
            int paddingTop = statBarHeight + headViewHeight;

            FrameLayout.LayoutParams singleLayoutStartParams = (FrameLayout.LayoutParams) imgPagerStartBg.getLayoutParams();
            singleLayoutStartParams.topMargin = 0;
            singleLayoutStartParams.height = paddingTop;
            imgPagerStartBg.setLayoutParams(singleLayoutStartParams);

            //bottom
            FrameLayout.LayoutParams singleLayoutEndParams = (FrameLayout.LayoutParams) imgPagerEndBg.getLayoutParams();
            // The bottom background starts right below the header plus the player. It has to
            // follow the start height set just above.
            singleLayoutEndParams.topMargin = pushLayoutHeight + singleLayoutStartParams.height;
            singleLayoutEndParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            imgPagerEndBg.setLayoutParams(singleLayoutEndParams);

            //竖屏布局设置
            imgPagerEndBg.setVisibility(View.VISIBLE);
            imgPagerStartBg.setVisibility(View.VISIBLE);

            // Auto bitrate is on in portrait and off in landscape.
            if (clientDefController != null) {
                clientDefController.setAutoBitrate(true);
            }

        } else {//横屏
            //logic invisible
            imgPagerEndBg.setVisibility(View.GONE);
            imgPagerStartBg.setVisibility(View.GONE);

            if (clientDefController != null) {
                clientDefController.setAutoBitrate(false);
            }
            frameLayoutPush.setBackgroundResource(R.drawable.img_live_room_player_lscape_style_bg);
        }
    }

    @Override
    public void changeLinkMicStatePlayView() {

        //小主播主播姓名
        updateLinkMicAnchorPosition();

        FrameLayout.LayoutParams lpSmall = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        FrameLayout.LayoutParams lpLittle = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();

        LiveLinkMicController.LinkMicState linkMicState = LiveLinkMicController.getInstance().getLinkMicState();
        LiveLinkMicController.LinkMicRole linkMicRole = LiveLinkMicController.getInstance().getLinkMicRole();
        LinkMicMsgCt linkMicMsgCt = LiveLinkMicController.getInstance().getCurrentLinkMsg();

        // 0 means not linking, so the default branch handles it. 1 is only for an anchor viewing
        // their own link of link type 1, which puts two half-width tiles side by side. Every other
        // linking case is 2.
        int layoutType; // 1. 小类型 2.大类型
        if (linkMicState == LiveLinkMicController.LinkMicState.LINKING) {
            if (LiveSessionManager.getInstance().isAnchorSelf() &&
                    linkMicMsgCt != null && linkMicMsgCt.getLinkInfo() != null && linkMicMsgCt.getLinkInfo().getLinkType() == 1) {
                layoutType = 1;
            } else {
                layoutType = 2;
            }
        } else {
            layoutType = 0;
        }

        switch (layoutType) {
            case 1://小类型
                int deviceWidth = (int) (DisplayUtils.getWindowWidth(this) / 2.0f);
                // Dividing by 0.5625 (9/16) gives a 9:16 portrait tile. Example: 540px wide gives
                // 960px tall.
                int deviceHeight = (int) (deviceWidth / 0.5625f);
                int deviceTopMargin = 0;
                int layoutMainHeight = layoutMain.getHeight();
                // layoutMain reports 0 before its first layout pass, so the window height stands
                // in for it.
                if (layoutMainHeight <= 0) {
                    layoutMainHeight = DisplayUtils.getWindowHeight(this);
                }
                deviceTopMargin = (int) (layoutMainHeight * 0.15f);

                //大的
                lpSmall.width = deviceWidth;
                lpSmall.height = deviceHeight;
                lpSmall.topMargin = deviceTopMargin;
                videoView.setLayoutParams(lpSmall);

                //小的。外层盒子
                lpLittle.width = deviceWidth;
                lpLittle.height = deviceHeight;
                lpLittle.topMargin = deviceTopMargin;
                lpLittle.rightMargin = 0;
                lpLittle.gravity = Gravity.TOP | Gravity.RIGHT;
                videoViewSmallerHolder.setLayoutParams(lpLittle);
                videoViewSmallerHolder.setVisibility(View.VISIBLE);

                tvLinkMicAudienceName.setVisibility(View.GONE);
                tvCloseLinkMic.setVisibility(View.VISIBLE);
                ivCloseLinkMic.setVisibility(View.GONE);
                vVideoViewSmallForeground.setVisibility(View.GONE);
                break;
            case 2:
                lpSmall.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.height = FrameLayout.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(lpSmall);

                // About 5/18 of the window width, with a 16:9 portrait height. Example: 1080px
                // gives 300 x 533.
                lpLittle.width = (int) (DisplayUtils.getWindowWidth(this) * 0.2777778f);
                lpLittle.height = (int) (lpLittle.width * 1.77777777778f);
                lpLittle.rightMargin = DisplayUtils.dpToPx(this, 10);
                lpLittle.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                videoViewSmallerHolder.setLayoutParams(lpLittle);
                videoViewSmallerHolder.setVisibility(View.VISIBLE);

                tvLinkMicAudienceName.setVisibility(linkMicRole == LiveLinkMicController.LinkMicRole.LINK_MIC_AUDIENCE ? View.VISIBLE : View.GONE);
                tvCloseLinkMic.setVisibility(View.GONE);
                ivCloseLinkMic.setVisibility(View.VISIBLE);
                vVideoViewSmallForeground.setVisibility(View.VISIBLE);
                break;
            default:
                lpSmall.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lpSmall.topMargin = 0;
                videoView.setLayoutParams(lpSmall);

                videoViewSmallerHolder.setVisibility(View.GONE);
                tvLinkMicAudienceName.setVisibility(View.GONE);
                vVideoViewSmallForeground.setVisibility(View.GONE);
                break;
        }

        // Type 1 only re-anchors the push container to the top in portrait. Every other type
        // recomputes the container from the live type and show type.
        if (layoutType == 1) {

            FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
            //竖屏重新设置推流容器范围
            if (DisplayUtils.isPortrait(context)) {
                layoutParamPushLayout.gravity = Gravity.TOP;
                frameLayoutPush.setLayoutParams(layoutParamPushLayout);
            }


        } else {

            //判定是否为横版直播
            OpenLiveResultModel currentLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
            // The anchor (liveType 1) always resizes the pusher video, whatever the show type.
            if (liveType == 1) {
                changeLivePusherVideoSize();
            } else {
                if (currentLiveResultModel != null && currentLiveResultModel.getLiveInfo() != null && currentLiveResultModel.getLiveInfo().getShowType() == 1) {
                    changeVideoViewLandscapeStyle();
                } else {
                    // An anchor-linking stream with a positive orientation gets a fixed 16:9
                    // portrait box. Otherwise the push container fills its parent.
                    if (isAnchorTypeLinking && LiveLinkMicController.getInstance().calcScreenOrientation() > 0) {
                        changeLivePusherVideoSize();
                        FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();

                        int width = DisplayUtils.getWindowWidth(this);
                        // Portrait 16:9 box with integer division, so 1080px wide gives 1920px
                        // tall.
                        int height = width * 16 / 9;
                        layoutParamPushLayout.width = width;
                        layoutParamPushLayout.height = height;
                        layoutParamPushLayout.gravity = Gravity.TOP;
                        // This centres the 16:9 box vertically in layoutMain, then lifts it by 3%
                        // of layoutMain's height. Example: a 2200px layoutMain with a 1920px box
                        // gives (2200 - 1920) / 2 - 66 = 74. It is clamped to 0 when the box is
                        // taller than layoutMain.
                        int topMargin = (int) ((layoutMain.getHeight() - height) / 2.0f - layoutMain.getHeight() * 0.03f);
                        if (topMargin < 0) {
                            topMargin = 0;
                        }
                        layoutParamPushLayout.topMargin = topMargin;

                        frameLayoutPush.setLayoutParams(layoutParamPushLayout);

                    } else {
                        FrameLayout.LayoutParams layoutParamPushLayout = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
                        layoutParamPushLayout.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParamPushLayout.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParamPushLayout.topMargin = 0;
                        frameLayoutPush.setLayoutParams(layoutParamPushLayout);
                    }
                }
            }
        }
    }

   
    public int changeMessageLayoutCb(ViewGroup.MarginLayoutParams layoutParams, boolean forcePortrait) {
        // Passes 0 as the third argument.
        return changeMessageLayoutCb(layoutParams, forcePortrait, 0);
    }

    public void changePKLiveBgStyle() {

        LinkMicMsgCt linkMicMsgCt = LiveLinkMicController.getInstance().getActiveLinkMsg();
        // Link type 1 is treated as PK.
        boolean isPKing = (linkMicMsgCt != null && linkMicMsgCt.getLinkInfo() != null && linkMicMsgCt.getLinkInfo().getLinkType() == 1);

        if (isPKing) {
            //bottom
            ViewGroup.LayoutParams cacheLayoutEndParams = imgPagerEndBg.getLayoutParams();
            cacheLayoutEndParams.height = getPKViewBottomSize();
            imgPagerEndBg.setLayoutParams(cacheLayoutEndParams);
            imgPagerEndBg.setVisibility(View.VISIBLE);
            DebugLog2.printToConsole(TAG, "changePKLiveBgStyle:" + cacheLayoutEndParams.height + " " + getMainLayoutHeight() + "  " + getPKViewBottomSize());

            //top
            ViewGroup.LayoutParams cacheLayoutStartParams = imgPagerStartBg.getLayoutParams();
            cacheLayoutStartParams.height = getPKViewTopSize();
            imgPagerStartBg.setLayoutParams(cacheLayoutStartParams);
            imgPagerStartBg.setVisibility(View.VISIBLE);

            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.changePKBottomViewBgColor(true);
            }

        } else {
            imgPagerEndBg.setVisibility(View.GONE);
            imgPagerStartBg.setVisibility(View.GONE);
            // Outside PK both backgrounds are hidden first. changeFullBgStyle may return early,
            // and then they stay hidden.
            changeFullBgStyle();
            if (isFragmentLiveVideoValidate()) {
                fragmentLiveVideo.changePKBottomViewBgColor(false);
            }
        }
    }

    public void danmuTouchEvent(MotionEvent event) {
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.danmuTouchEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChangeEvent(DeviceChangeEvent event) {
        if (shareScreenUiCase != null) {
            shareScreenUiCase.onDeviceChanged(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The follow prompt is dismissed before the event reaches any view.
        dismissFollowPromptBeforeContentGesture(ev);
        return super.dispatchTouchEvent(ev);
    }

    // 结束连麦
    public void endLinkMic() {
        // With no current link there is nothing to end and no dialog is shown.
        final LinkMicMsgCt msg = LiveLinkMicController.getInstance().getCurrentLinkMsg();
        if (msg == null || msg.getLinkInfo() == null) {
            return;
        }
        // Ending the link is refused while a PK is running.
        if (!LivePKController.getInstance().isNotPKing()) {
            ToastUtils.showShortMessage(this, "正在PK中，无法取消连麦。");
            return;
        }

        final CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMessageText("是否停止连麦");
        dialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The role is captured at click time, so the local teardown uses the role from
                // before the request, not whatever the controller holds when the callback arrives.
                final LiveLinkMicController.LinkMicRole linkMicRole = LiveLinkMicController.getInstance().getLinkMicRole();
                LiveLinkMicController.getInstance().endLinkMic(msg.getLinkInfo().getLinkUuid(),
                        new BindingNode<EndLinkMicResult>() {
                            @Override
                            public void onBound() {
                                super.onBound();
                                // The loading dialog is shown in onRelease and hidden in onBound.
                                hideLoadingDialog();
                            }

                            @Override
                            public void bindContent(Resource<EndLinkMicResult> result) {
                                // A busy error still tears down the local link. Any other failure
                                // only shows a toast.
                                if (LiveLinkMicController.getInstance().isLinkMicBusyError(result)) {
                                    endLocalLinkMic(linkMicRole);
                                } else {

                                    // A generic text is used when the server sends no message.
                                    ToastUtils.showPlaceholder(context, result.message == null ? "退出连麦失败" : result.message);
                                }
                            }

                            @Override
                            public void onRelease() {
                                super.onRelease();
                                showLoadingDialog();
                            }

                            @Override
                            public void enableContent(Resource<EndLinkMicResult> result) {
                                // Only a result of 1 tears down the local link.
                                if (result.data != null && result.data.getResult() == 1) {
                                    endLocalLinkMic(linkMicRole);
                                } else {
                                    ToastUtils.showPlaceholder(context, result.message == null ? "退出连麦失败" : result.message);
                                }
                            }
                        });
                // The click is tracked after the request is sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void endLocalLinkMic(LiveLinkMicController.LinkMicRole role) {
        // A null role falls back to the controller's current role.
        LiveLinkMicController.LinkMicRole linkMicRole = role == null ? LiveLinkMicController.getInstance().getLinkMicRole()
                : role;
        switch (linkMicRole) {
            case MAIN_ANCHOR:
            case SLAVE_ANCHOR://主播端
                // The anchor side only stops the remote video in the small view. Its own push goes
                // on.
                roomManager.stopRemoteView(videoViewSmaller);
                videoViewSmaller.setVisibility(View.GONE);
                layoutSlaveAnchorName.setVisibility(View.GONE);
                break;
            case LINK_MIC_AUDIENCE://观众端
                // The audience side stops its own camera and leaves the anchor's room.
                roomManager.stopLocalPreview();
                roomManager.quitJoinAnchor();
                videoViewSmaller.setVisibility(View.GONE);
                break;
        }
        // Runs for every role, so the layout falls back to match the controller's link state.
        changeLinkMicStatePlayView();


    }



}
