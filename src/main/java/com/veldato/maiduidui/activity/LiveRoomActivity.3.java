package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.LogManager;
import app.guide3.AnimationEndListener;
import app.live2.BeautyEngine;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentVipLiveState;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;

import ad.shortvideo.pendant.LiveConfig;
import app.live.LivePushController;
import app.live.LiveRoomController;
import app.live.PortraitLiveOverlay;
import java.util.List;
import ad.reward.LinkMicCallback;
import app.common.DebugLog2;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.OtherLiveManager;
import app.account.LiveOpenPresenter;
import app.util6.BackStackManager;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DelayedQueue;
import app.util5.DisplayUtils;
import app.util5.EventBusUtils;
import app.util5.ScreenRotateUtil;
import app.util5.SvgaImageCache;

public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {
    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    public static int finishCount;
    public static boolean isClickFullEvent = false;
    public boolean isLinkingBefore;//正在连麦中
    public PortraitLiveOverlay multiLiveStreamController;
    public boolean isHandlingPKException;//是否pk连麦异常
    private TXCloudVideoView videoView;
    private TXCloudVideoView videoViewSmaller;//其他直播间推流视图
    private LinearLayout llLiveLoading;

    private View frameLayoutPush;
    private LiveScrollView layoutMain;
    private NoScrollViewPager viewpager;


    private LiveOpenPresenter preLiveController;
    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    private View layoutNextLiveCover;
    private View layoutPreLiveCover;
    private TextView textLiveNetError;
    private TextView textLiveNetErrorTips;
    private View layoutLiveNetError;

    private FragmentLiveRoom fragmentLiveVideo;
    private BaseFragment fragmentLiveState;
    private FragmentVipLiveState fragmentVipLiveState;
    private ImageView imgDefLiveCover;

    private LiveRoomController clientDefController;
    private ICommonRoom roomManager;
    private LivePushController pusherController;
    private LiveRoomChatView liveRoomChatView;
    private boolean isTokenExpireHandled;
    private boolean isHideCoverImg;
    private int liveType = 2;
    private ScreenRotateUtil screenNewRotateUtil = null;
    private FollowLiveRoomView followLiveRoomView;
    private LiveRoomOptionViewUiCase optionViewUiCase;
    private boolean isExitMainRoom;
    private Handler handler;
    private Runnable sendJoinRoomRun;

    private void hideCoverImgAnim() {
        DebugLog2.printToConsole(TAG, "receiveFirstIFrame:" + System.currentTimeMillis());

        // Throttle key includes the session finish count, so repeat calls with the same count
        // within 600 ms return here before the isHideCoverImg check.
        if (!ClickThrottle.isActionAllowed("receiveFirstIFrame" + LiveSessionManager.getFinishCount(), 600L)) {
            return;
        }
        // 避免重复触发
        if (isHideCoverImg) {
            return;
        }

        if (multiLiveStreamController != null) {
            multiLiveStreamController.fadeOutCover();
        }
        if (imgDefLiveCover != null && imgDefLiveCover.getVisibility() != View.GONE) {
            // The cover fades from full to zero alpha over 500 ms; the overlay cover, if any,
            // fades separately above.
            Animation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            mAlphaAnimation.setDuration(500);
            imgDefLiveCover.clearAnimation();
            imgDefLiveCover.startAnimation(mAlphaAnimation);
            mAlphaAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // Without fillAfter the view snaps back to full alpha when the animation ends,
                    // so it is hidden here to keep the cover from reappearing.
                    LiveRoomActivity.getImgDefLiveCover(LiveRoomActivity.this).setVisibility(View.GONE);
                }
            });
        }
    }

    private void adjustLoadingViewLayout() {
        if (llLiveLoading == null) {
            return;
        }
        // Assumes the loading view sits in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llLiveLoading.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            ViewGroup.MarginLayoutParams pushLayoutParams = calculatePushLayoutParamsForLandscapeStyle();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            int height = llLiveLoading.getHeight();
            // Height is 0 before the first layout pass, so 56 dp stands in until the view is
            // measured.
            if (height <= 0) {
                height = DisplayUtils.dpToPx(context, 56.0F);
            }
            // Centres the loading view on the push area, e.g. topMargin 200, push height 720,
            // loading height 168 gives 200 + 360 - 84 = 476.
            layoutParams.topMargin = pushLayoutParams.topMargin + pushLayoutParams.height / 2 - height / 2;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.CENTER;
        }
        llLiveLoading.setLayoutParams(layoutParams);
    }

    private void changeLivePusherVideoSize() {
        // Keeps a 16:9 box around the push view, integer-truncated.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            int windowWidth = DisplayUtils.getWindowWidth(this);
            // Portrait uses full width, e.g. width 1080 gives height 1920; 1079 gives 1918.
            int heightWidth = windowWidth * 16 / 9;
            layoutParams.width = windowWidth;
            layoutParams.height = heightWidth;
        } else {
            int windowHeight = DisplayUtils.getWindowHeight(this);
            // Landscape uses full height, e.g. height 1080 gives width 1920.
            int widthHeight = windowHeight * 16 / 9;
            layoutParams.width = widthHeight;
            layoutParams.height = windowHeight;
        }
        layoutParams.gravity = Gravity.CENTER;
        frameLayoutPush.setLayoutParams(layoutParams);
    }

    private void changeVideoViewLandscapeStyle() {
        OpenLiveResultModel model = LiveSessionManager.getInstance().getLiveResult();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutPush.getLayoutParams();
        // Only portrait with a live info showType of 1 gets the sized box; every other case fills
        // the parent with no top margin.
        if (DisplayUtils.isPortrait(context) && model != null && model.getLiveInfo() != null && model.getLiveInfo().getShowType() == 1) {
            ViewGroup.MarginLayoutParams newPortraitParams = calculatePushLayoutParamsForLandscapeStyle();
            layoutParams.width = newPortraitParams.width;
            layoutParams.height = newPortraitParams.height;
            layoutParams.topMargin = newPortraitParams.topMargin;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        frameLayoutPush.setLayoutParams(layoutParams);
    }

    private void checkPKException() {
        // Only the anchor handles PK exceptions; viewers return at once.
        if (!LiveSessionManager.getInstance().isAnchorSelf()) {
            return;
        }
        PKInfo msgContent = LivePKController.getInstance().getPKInfo();
        // The flag makes the error message fire once per PK status of 1; it is cleared only once
        // isLinkingBefore is true.
        if (!isHandlingPKException && !isLinkingBefore && msgContent != null && msgContent.getPkStatus() == 1) {
            isHandlingPKException = true;
            boolean isShowedTop = sendPKErrorLocalMsg();
            // If the message could not be shown, one retry is posted on layoutMain after 200 ms;
            // with no layoutMain there is no retry.
            if (!isShowedTop && layoutMain != null) {
                layoutMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveRoomActivity.retrySendPKErrorLocalMsg(LiveRoomActivity.this);
                    }
                }, 200);
            }
        }
        if (isLinkingBefore) {
            isHandlingPKException = false;
        }


    }

    private void clientSendExitRoom() {
        toLogCloseLive();
        if (clientDefController != null) {
            clientDefController.updateOnlineStatus();
        }
        if (UserSession.isLoggedIn()) {
            clientDefController.sendQuitRoomMessage();
        }
        showLoadingDialog();
        hideLoadingDialog(800);
        // The finish is delayed 1000 ms on handler, so clearing handler callbacks before then
        // drops it and the activity stays open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OtherLiveManager.getInstance().reset();
                SvgaImageCache.clearAllMemoryCache();
                LiveRoomActivity.this.finish();
            }
        }, 1000);
    }

    //关闭其他直播间
    private void closeOtherLiveRoom() {
        // Finishes only the first other LiveRoomActivity found, then returns; this instance is
        // never finished here.
        List<BackStackManager.ActivityEntry> activities = BackStackManager.getInstance().getActivities();
        if (activities != null && !activities.isEmpty()) {
            for (BackStackManager.ActivityEntry entry : activities) {
                Activity activity = entry.activity;
                if (activity != null && activity != LiveRoomActivity.this) {
                    if (activity instanceof LiveRoomActivity) {
                        activity.finish();
                        BackStackManager.getInstance().finishByName(entry.key);
                        return;
                    }
                }
            }
        }
    }

    private void configScreenRotateUtil() {
        // liveType 1 skips rotation handling entirely; the util is built only once.
        if (liveType != 1) {
            if (screenNewRotateUtil == null) {
                if (screenNewRotateUtil == null) {
                    screenNewRotateUtil = new ScreenRotateUtil(this) {
                        @Override
                        public boolean isOrientationLocked(int rotation) {
                            // Returning true locks orientation: on full-screen click, liveType 1,
                            // within 800 ms of a config change, or while portrait.
                            if (isClickFullEvent) {
                                return true;
                            }
                            if (getLiveType2(LiveRoomActivity.this) == 1) {
                                return true;
                            }
                            boolean isPortrait = DisplayUtils.isPortrait(LiveRoomActivity.this.context);
                            if (Math.abs(System.currentTimeMillis() - getConfigChangeTime(LiveRoomActivity.this)) < 800) {
                                return true;
                            }
                            // In landscape only rotation values 0 and 8 are left unlocked.
                            return isPortrait ? true : (rotation != 0 && 8 != rotation);
                        }
                    };
                }
                // Forces portrait and turns off system auto-rotate when the util is first set up.
                screenNewRotateUtil.requestPortrait();
                screenNewRotateUtil.setRequestedOrientation(1);
                screenNewRotateUtil.setAutoRotateSystem(false);
                if (!DisplayUtils.isPortrait(context)) {
                    //不更新 onConfigChanged切换
                    screenNewRotateUtil.pauseListener();
                }
            }
        }
    }


    private void destoryCamera() {
        if (roomManager != null) {
            roomManager.stopLocalPreview();
            // Beauty is reset only when a room manager exists to stop the preview.
            BeautyEngine.setLevel(1);
            BeautyEngine.reset();
        }
    }

    private void dismissFollowPromptBeforeContentGesture(MotionEvent event) {
        // Only the down event decides, so one gesture hides the prompt at most once.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (followLiveRoomView == null
                || followLiveRoomView.getVisibility() != View.VISIBLE
                || !(fragmentLiveVideo instanceof FragmentClientLiveRoom)) {
            return;
        }
        // Raw screen coordinates are used because both hit tests work in screen space.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Hides the follow prompt only when the touch misses it but lands on the selected content
        // page.
        if (followLiveRoomView.isTouchInside(rawX, rawY)
                || !((FragmentClientLiveRoom) fragmentLiveVideo).isTouchSelectedContentPage(rawX, rawY)) {
            return;
        }
        followLiveRoomView.hideSelf();
    }

    /**
     * isFinish false tears down the current room while the activity stays for another room; true
     * also destroys controllers, the fragment and the event bus registration.
     */
    private void endLivePage(boolean isFinish) {
        DelayedQueue.getInstance().clear();
        LiveLinkMicController.getInstance().resetState();
        LivePKController.getInstance().onPKInfoReceived(null);

        if (!isFinish && null != fragmentLiveState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragmentLiveState);
            // commitAllowingStateLoss lets removal run after onSaveInstanceState without
            // IllegalStateException; the removal may be lost if state is restored.
            transaction.commitAllowingStateLoss();
            fragmentLiveState = null;
        }
        if (!isFinish && null != fragmentVipLiveState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentVipLiveState.clear();
            transaction.remove(fragmentVipLiveState);
            transaction.commitAllowingStateLoss();
            fragmentVipLiveState = null;
        }
        if (!isFinish) {
            toLogCloseLive();
        }
        if (null != fragmentLiveVideo) {
            fragmentLiveVideo.handlerUpWatchingLiveLog(true);
        }
        if (!isFinish && fragmentLiveVideo != null) {
            fragmentLiveVideo.changeNoneLiveRoom();
            followLiveRoomView.setVisibility(View.GONE);
        }

        if (handler != null) {
            // Drops every pending runnable and message on handler, including a delayed finish from
            // clientSendExitRoom.
            handler.removeCallbacksAndMessages(null);
        }
        if (clientDefController != null) {
            clientDefController.updateOnlineStatus();
        }
        if (UserSession.isLoggedIn()) {
            if (clientDefController != null) {
                clientDefController.sendQuitRoomMessage();
            }
        }
        LiveSessionManager.getInstance().reset();
        handler.removeCallbacks(sendJoinRoomRun);
        handler.removeMessages(293);
        handler.removeMessages(292);
        handler.removeMessages(291);
        handler.removeMessages(294);

        LiveConfig.resetLiveState();
        //销毁预览界面
        if (null != preLiveFragment) {
            preLiveFragment.destroy();
        }
        //清理弹幕列表
        liveRoomChatView.onEnter();
        //重置推流的信息
        pusherController.onDestroy();

        if (null != roomManager) {
            // exitMainRoom dereferences roomManager, so it is only reached when one exists.
            roomManager.stopLocalPreview();
            exitMainRoom();
        }
        destoryCamera();
        pusherController.onDestroy();

        if (isFinish) {
            clientDefController.onDestroy();
        }
        clientDefController.resetFlags();
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(isFinish);
        }
        if (isFinish && fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.destroy();
        }
        if (null != viewpager) {
            viewpager.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoViewSmaller != null) {
            videoViewSmaller.onDestroy();
        }
        if (isFinish) {
            EventBusUtils.unregister(this);
        }

        // Live logs are flushed before the quality checker and controllers are reset.
        LogManager.flushLiveLogs();
        SvgaImageCache.clearAllMemoryCache();

        if (!isFinish) {
            // The room manager is reset only when the activity stays for another room.
            resetRoomManager();
        }
        //停止质量检测
        LiveQualityChecker.getInstance().destroy();

        if (clientDefController != null) {
            clientDefController.resetLiveState();
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.clearCover(isFinish);
        }
        if (null != optionViewUiCase) {
            optionViewUiCase.closeOpenedPanel();
        }
        // Counted on every teardown, finishing or not; the counter is static and shared by all
        // instances.
        finishCount++;
        DebugLog2.logErrorTag("DEBUG", "finish：" + finishCount);
    }

    private void exitMainRoom() {
        // Screen-on is released even when the early return below is taken.
        keepScreenOn(false);
        if (isExitMainRoom) {
            return;
        }


        isExitMainRoom = false;
        // Exit result is only logged; an error is not retried.
        roomManager.exitRoom(new ILiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                DebugLog2.printToConsole(getTag(), "onError 退出房间：" + errCode + " " + errMsg);
            }

            @Override
            public void onSuccess() {
                DebugLog2.printToConsole(getTag(), "onSuccess 退出房间：");
            }
        });
    }

    private void getBeautyConfig() {

        // Listener is set before the request so a result arriving during the request is not
        // missed.
        preLiveController.setGetbeautyConfigListResultListenerListener(new LiveOpenPresenter.BeautyListListener() {


            @Override
            public void onSuccess(List<LiveBeautyModel> data) {
                BeautyConfig.getInstance().convertToConfig(data);
                setBeauty2(LiveRoomActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                // With no params loaded, the local list is loaded and its params pushed straight
                // to the room manager; otherwise applied through setBeauty2.
                if (null == BeautyConfig.params) {
                    BeautyConfig.getInstance().getConfigList(LiveRoomActivity.this.getApplicationContext());
                    getRoomManager2(LiveRoomActivity.this).updateBeautyParams(BeautyConfig.params);
                } else {
                    BeautyConfig.getInstance().getConfigList(LiveRoomActivity.this.getApplicationContext());
                    setBeauty2(LiveRoomActivity.this);
                }
            }


        });

        preLiveController.requestBeautyConfigList();
    }

    private int getPushLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = frameLayoutPush.getLayoutParams();
        // MATCH_PARENT uses the measured height, which is 0 before layout.
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return frameLayoutPush.getHeight();
        }
        // A fixed height is capped by the main layout, e.g. 1920 against a main height of 1800
        // gives 1800.
        return Math.min(layoutMain.getHeight(), layoutParams.height);
    }

    private int getPushLayoutTop() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayoutPush.getLayoutParams();
        // A MATCH_PARENT push area is treated as starting at the top whatever its margin.
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return 0;
        }
        return layoutParams.topMargin;
    }

    private void handleTokenExpireEvent() {
        // Handled once per activity instance; the flag is never cleared here.
        if (isTokenExpireHandled) {
            return;
        }
        isTokenExpireHandled = true;
        ToastUtils.showToast(this, getString(R.string.login_status_timeout), 1);
        MainHomeActivity homeActivity = BackStackManager.getInstance().getMainHomeActivity();
        // Home is notified only if it exists and is not finishing, then this activity finishes
        // regardless.
        if (homeActivity != null && !homeActivity.isFinishing()) {
            homeActivity.handleTokenExpired();
        }
        finish();
    }

    private void handlerLinkMicFragmentEvent(boolean isAnchorSelfLinking, LinkMicMsgCt msgCt) {
        if (isAnchorSelfLinking) {
            showLinkAdChange(isAnchorSelfLinking, msgCt);
        } else {
            hideLinkAdChange();
        }
        // PK views refresh whenever PK is running, whether or not the anchor is linking.
        if (isPKing()) {
            onPKChange(LivePKController.getInstance().getPKInfo());
            showLinkPKChange(isAnchorSelfLinking, LiveLinkMicController.getInstance().getActiveLinkMsg());
        }
        if (isAnchorSelfLinking && isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.handlerReLinkMic(msgCt);
        }
    }

    private void handlerPreReStart() {
        // Tags must match those used when the preview fragments were added, or restored fragments
        // are not found.
        Fragment oldFragment = getSupportFragmentManager().
                findFragmentByTag("PreLiveFragment");
        Fragment oldLandFragment = getSupportFragmentManager().
                findFragmentByTag("preLiveFragmentLand");
        DebugLog2.printToConsole(TAG, "预览恢复逻辑 :" + oldFragment + " " + oldLandFragment);
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        // Once a live result exists the preview is no longer needed, so both restored previews are
        // removed and the fields cleared.
        if (openLiveResultModel != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (oldFragment != null) {
                transaction.remove(oldFragment);
            }
            if (oldLandFragment != null) {
                transaction.remove(oldLandFragment);
            }
            transaction.commitAllowingStateLoss();
            preLiveFragment = null;
            preLiveFragmentLand = null;
            return;
        }
        // Only when both previews were restored is the one matching the current orientation shown;
        // a single restored one is left as is.
        if (oldFragment != null && oldLandFragment != null) {
            if (DisplayUtils.isPortrait(context)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(oldLandFragment);
                transaction.show(oldFragment);
                oldFragment.setUserVisibleHint(true);
                oldLandFragment.setUserVisibleHint(false);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(oldFragment);
                transaction.show(oldLandFragment);
                oldFragment.setUserVisibleHint(false);
                oldLandFragment.setUserVisibleHint(true);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void hideLinkAdChange() {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.hideLinkAdChange();
        }
    }

    private void hideReloadView() {
        textLiveNetError.setVisibility(View.GONE);
        textLiveNetErrorTips.setVisibility(View.GONE);
        layoutLiveNetError.setVisibility(View.GONE);
    }

    private void initOtherLiveCoverLayout() {
        layoutNextLiveCover.setVisibility(View.VISIBLE);
        layoutPreLiveCover.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams nextLayoutParams = (FrameLayout.LayoutParams) layoutNextLiveCover.getLayoutParams();
        FrameLayout.LayoutParams preLayoutParams = (FrameLayout.LayoutParams) layoutPreLiveCover.getLayoutParams();
        // Places the next cover one screen below and the previous one screen above, e.g. main
        // height 1800 gives tops of 1800 and -1800; before layout both are 0.
        nextLayoutParams.topMargin = layoutMain.getHeight();
        nextLayoutParams.height = layoutMain.getHeight();
        preLayoutParams.topMargin = -layoutMain.getHeight();
        preLayoutParams.height = layoutMain.getHeight();
        layoutPreLiveCover.setLayoutParams(preLayoutParams);
        layoutNextLiveCover.setLayoutParams(nextLayoutParams);
        refreshOtherLiveCoverData();
    }

}
