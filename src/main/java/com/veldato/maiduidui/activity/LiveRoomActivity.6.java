package com.veldato.maiduidui.activity;
import ad.reward.LinkMicCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.live.LiveRoomController;
import app.live.LivePushController;
import app.live.PortraitLiveOverlay;
import app.callback2.ResultCallback;
import app.dialog2.LoadingDialog;
import app.pay.PayManager;
import app.common.LiveQualityChecker;
import app.common.OtherLiveManager;
import app.common.LiveSessionManager;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.util5.SvgaImageCache;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.analytics.LogManager;
import app.util6.BackStackManager;
import app.event.CloseLiveEvent;
import app.ui.home.LiveSharePanel;
import app.ui.home.VipPayController;
import ad.interstitial.LiveShareScreenInterstitialAdController;
import bus.EventCenter;
import cache.MemoryCacheManager;
import cleanup.RoomCleaner;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.login.LoginBaseActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.fragment.FragmentAnchorEndLive;
import com.veldato.maiduidui.fragment.FragmentLiveNotice;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentLiveState;
import com.veldato.maiduidui.fragment.FragmentNewLiveEmpty;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.content.LiveEndStatVoMsgCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live room screen for both pushing (liveType 1) and watching (any other liveType). It also
 * receives link-mic callbacks and push-state changes.
 */
public class LiveRoomActivity extends BaseActivity implements
        LinkMicCallback, LiveQualityChecker.PushStateListener {

    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    private TXCloudVideoView videoViewSmaller;
    private LiveScrollView layoutMain;

    private ICommonRoom roomManager;
    private int liveType = 2;

    private PushOrPullEventHandler mPushOrPullEventHandler;

    private FragmentLiveRoom fragmentLiveVideo;
    private BaseFragment fragmentLiveState;
    private FragmentLiveNotice fragmentLiveInfo;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentNewLiveEmpty fragmentLiveEmpty;
    private ImageView imgDefLiveCover;
    private NoScrollViewPager viewpager;
    private View proLiveContent;

    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    private LiveSharePanel shareScreenUiCase;
    public final LiveShareScreenInterstitialAdController interstitialAdController = new LiveShareScreenInterstitialAdController(this);
    private Object endLiveModel;

    private LiveRoomOptionViewUiCase optionViewUiCase;
    private VipPayController vipPayUiCase;

    public PortraitLiveOverlay multiLiveStreamController;


    private LivePushController pusherController;
    private RelativeLayout videoViewSmallerHolder;

    private FollowLiveRoomView followLiveRoomView;
    private LiveRoomGiftGivingView liveRoomGiftGivingView;
    private LiveRoomChatView liveRoomChatView;

    private LiveRoomController clientDefController;

    /**
     * Millisecond timestamp; exitLiveRoom compares it with System.currentTimeMillis() to decide
     * whether the exit dialog is offered.
     */
    private long enterLiveRoomTime;

    public void exitLiveRoom() {
        DebugLog2.printToConsole(TAG, " exitLiveRoom  start ");
        // Leaving is blocked during a PK; the toast is the only effect.
        if (!LivePKController.getInstance().isNotPKing()) {
            ToastUtils.showShortMessage(this, "正在PK中，无法关闭直播间。");
            return;
        }
        // liveType 1 takes the pushing path, so closing goes through the pusher's confirmation
        // dialog instead of leaving at once.
        if (liveType == 1) {
            pusherController.showCloseLiveDialog();
        } else {
            if (fragmentLiveState != null) {
                toLogCloseLive();
                OtherLiveManager.getInstance().reset();
                SvgaImageCache.clearAllMemoryCache();
                finish();
            }

            // 0 while the viewer has been in the room for at most 180 seconds
            int showType = Math.abs((enterLiveRoomTime - System.currentTimeMillis()) / 1000) <= 180 ? 0 : 1;
            // The exit dialog appears only for a logged-in viewer who has stayed more than 180
            // seconds and does not follow the room. For example, entering 200 seconds ago gives
            // showType 1, so the dialog shows; otherwise the exit message is sent directly.
            if (isLogin() && showType != 0 && !LiveSessionManager.getInstance().isFollowed()) {
                showClientExitRoomDialog();
                return;
            }
            clientSendExitRoom();
        }
    }

    public void fastToast(String message) {
        if (pusherController != null) {
            pusherController.showFastToast(message);
        }
    }

    @Override
    public void finish() {
        if (layoutMain != null) {
            layoutMain.setBackgroundColor(Color.TRANSPARENT);
        }
        // The window starts closing before the session is released; the background above is
        // cleared first.
        super.finish();
        try {
            LiveSessionManager.release();
            endLivePage(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so room state is cleared even when releasing the session or ending
            // the page throws.
            RoomCleaner.clear();
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.stopHandler();
        }
        System.gc();
        MemoryCacheManager.getInstance().clear();
    }

    public int getLinkViewTop() {
        int linkViewTopSize;
        // While linking, the top comes from the small video holder's window position. For example,
        // a main height of 1920 with the holder at y 1200 gives 720.
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            int[] location = new int[2];
            videoViewSmallerHolder.getLocationInWindow(location);
            linkViewTopSize = layoutMain.getHeight() - location[1];
        } else {
            linkViewTopSize = layoutMain.getHeight() - LiveLinkMicController.getInstance().calcLinkMicOffsetWide(getPushLayoutHeight(), getPushLayoutTop());
        }
        return linkViewTopSize;
    }

    public int getMainLayoutHeight() {

        // Falls back to the screen height until the main layout is bound.
        return layoutMain != null ? layoutMain.getHeight() : DisplayUtils.getScreenHeight(this);
    }

    public PayManager getMddPayController() {
        return vipPayUiCase != null ? vipPayUiCase.getPayFragment() : null;
    }

    public void getNobleInfoProgress() {
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.getNobleInfoProgress();
        }
    }

    public int getPKViewBottomSize() {
        int pkBottom;
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            // The cast needs the holder's parent to be a FrameLayout. For example, main height
            // 1920, topMargin 300 and height 600 give a bottom size of 1020.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();
            pkBottom = layoutMain.getHeight() - (layoutParams.topMargin + layoutParams.height);
        } else {
            pkBottom = layoutMain.getHeight() - LiveLinkMicController.getInstance().calcLinkMicOffsetRatio(getPushLayoutHeight(), getPushLayoutTop());
        }
        return pkBottom;
    }

    public int getPKViewTopSize() {
        int pkTop;
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewSmallerHolder.getLayoutParams();
            // While linking, the PK top matches the small video's top margin. Otherwise it is
            // derived from the push layout.
            pkTop = layoutParams.topMargin;
        } else {
            pkTop = LiveLinkMicController.getInstance().calcLinkMicOffsetNarrow(getPushLayoutHeight(), getPushLayoutTop());
        }
        return pkTop;
    }

    public void getSendNobleSpeakBalance() {
        if (clientDefController != null) {
            clientDefController.requestNobleSpeakBalance();
        }
    }


    public void hideAllDialog(boolean needKeepScreenOn) {
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.hideAllDialog();
        }
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.dismissAll();
        }

        if (null != followLiveRoomView) {
            followLiveRoomView.hideSelf();
        }

        // Every dialog-closing path also decides the screen-on flag, so callers must pass the
        // state they want kept.
        keepScreenOn(needKeepScreenOn);
    }

    public void hideLogin() {
        // Only a login screen on top of the back stack is closed.
        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (activity instanceof LoginBaseActivity) {
            activity.finish();
        }
    }


    public void initClientEndLiveStateFragment(LiveEndStatVoMsgCt liveEndStats) {
        // The content area is shown and the video data cleared even when an end-state fragment
        // already exists.
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.handlerUpWatchingLiveLog(true);
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(false);
        }
        // The return keeps a second end-state fragment from being added when the end is reported
        // more than once.
        if (fragmentLiveState != null) {
            return;
        }
        showLiveLoad(false);
        hideAllDialog(false);
        // The end-state page is laid out for portrait, so landscape is turned back to auto
        // orientation.
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentLiveState = FragmentLiveState.create();
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        // Allows the commit after the state was saved, since the live end can arrive while the
        // activity is in the background.
        beginTransaction.commitAllowingStateLoss();
        mPushOrPullEventHandler.dismissAllDialogs();
        EventCenter.getDefault().post(new CloseLiveEvent());
        // Screen sharing is paused and live state reset, so nothing keeps streaming behind the end
        // page.
        shareScreenUiCase.pauseShareScreen();
        LiveRoomController liveStateCtrl = getClientDefController();
        if (liveStateCtrl != null) {
            liveStateCtrl.resetLiveState();
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.setActive(false);
        }
        if (optionViewUiCase != null) {
            optionViewUiCase.closeOpenedPanel();
        }
    }

    public void initIMLiveEndStateFragment(final LiveEndStatVoMsgCt liveEndStats) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.clearData(false);
        }
        if (fragmentLiveState != null) {
            return;
        }
        hideAllDialog(false);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // No close model here; the page is built from the IM end statistics alone.
        fragmentLiveState = FragmentAnchorEndLive.create(null, liveEndStats);
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        beginTransaction.commitAllowingStateLoss();
        EventCenter.getDefault().post(new CloseLiveEvent());
    }


    public void initLiveStateFragment(CloseLiveModel closeLiveModel) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        if (fragmentLiveState != null) {
            return;
        }
        hideAllDialog(false);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        // Pager pages are dropped before the end page is added; later pager checks see an empty
        // list.
        fragments.clear();
        viewpager.removeAllViews();
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentLiveState = FragmentAnchorEndLive.create(closeLiveModel);
        beginTransaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentAnchorEndLive");
        beginTransaction.commitAllowingStateLoss();
        mPushOrPullEventHandler.dismissAllDialogs();
        // The end_live log carries the live uuid and the user uuid.
        String extra = LogFormatter.joinObjects2(
                LiveSessionManager.getInstance().getLiveUuid3(),
                LiveSessionManager.getInstance().getLiveUserUuid());
        LogManager.logEvent(getApplicationContext(), "-1", "end_live", extra, LogFormatter.emptyLogRecord());
    }

    @Override
    public void initLoadDialog() {
        // Created once and reused; cancelable so back can dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            afterCreateLoadDialog(loadingDialog);
        }
    }

    @Override
    public void initStatusBar() {
        // Lets content draw under the transparent status bar while keeping a stable layout.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getWindow().setNavigationBarColor(Color.BLACK);
        NavigationBarUtil.INSTANCE.setNavigationBarColorMode(this, true, shouldMakeNavigationBarTransparent());
        NavigationBarUtil.INSTANCE.setNavigationBarLightIcons(getWindow(), false);
    }

    public boolean isLinkMic() {
        boolean isLinkMic = LiveLinkMicController.getInstance().isLinkMicActive();
        DebugLog2.printToConsole(TAG, "isLinkMic:" + isLinkMic);
        return isLinkMic;
    }

    @Override
    public void joinAnchor(LinkMicMsgCt linkMicMsg) {
        if (linkMicMsg == null) {
            return;
        }
        mPushOrPullEventHandler.setLinkMicMsg(linkMicMsg);
        changeLinkMicStatePlayView();
        // Anchors only need a pull URL to show the partner's stream. A link-mic viewer needs both
        // push and pull URLs before it starts its own preview and joins.
        switch (LiveLinkMicController.getInstance().getLinkMicRole()) {
            case MAIN_ANCHOR:
            case SLAVE_ANCHOR:
                if (linkMicMsg.getPullStream() != null && !TextUtils.isEmpty(linkMicMsg.getPullStream().getPullRtmpUrl())) {
                    if (linkMicMsg.getLinkMember() != null && linkMicMsg.getLinkInfo() != null) {
                        showLinkMicAnchor(linkMicMsg.getLinkInfo().getLinkType(), linkMicMsg.getLinkMember());
                    }
                    LiveQualityChecker.getInstance().applyQualityToRoom(roomManager);
                    roomManager.startRemoteView(linkMicMsg.getPullStream().getPullRtmpUrl(), videoViewSmaller);
                    return;
                }
                break;
            case LINK_MIC_AUDIENCE:
                if (linkMicMsg.getPushStream() != null && !TextUtils.isEmpty(linkMicMsg.getPushStream().getPushUrl())
                        && linkMicMsg.getPullStream() != null && !TextUtils.isEmpty(linkMicMsg.getPullStream().getPullRtmpUrl())) {
                    roomManager.startLocalPreview(true, 1, videoViewSmaller);
                    setBeauty();
                    setWatermark();
                    roomManager.joinAnchor(linkMicMsg.getPushStream().getPushUrl(), linkMicMsg.getPullStream().getPullRtmpUrl(), videoViewSmaller, new ResultCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            DebugLog2.printToConsole(TAG, "连麦拉流:onRoomError: " + code + "  " + msg);
                            // Only code -2 is shown to the user as a disconnect; other errors are
                            // only logged.
                            if (code == -2) {
                                ToastUtils.showPlaceholder(context, "连麦断开");
                            }
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtils.showShortMessage(context, "已开始连麦");
                        }
                    });
                    setBeauty();
                    return;
                }
                break;
            // Missing URLs or any other role leave the views as they are.
            default:
                break;
        }
    }

    public void limitViewPagerScroll(boolean isLimit) {
        if (viewpager != null) {
            viewpager.setNoScroll(isLimit);
        }
    }

    public void notifyConnectDeviceAndStartShare() {
        if (AppInfoModel.isPad()) {
            return;
        }
        // The ad is shown or loaded on the UI thread; pads never get it.
        postUiTask(interstitialAdController::showAdOrLoad);
    }

    public void notifyStartShareScreen() {
        // Share-screen switching applies only to the watching path.
        if (liveType == 1) {
            return;
        }
        if (viewpager != null && fragments != null && !fragments.isEmpty()) {
            // Page 2 is selected and swiping locked while sharing. Stopping returns to page 1 and
            // unlocks it.
            viewpager.setCurrentItem(2, false);
            viewpager.setNoScroll(true);
        }
        if (layoutMain != null) {
            layoutMain.setLimitScroll(true);
        }

        if (null != clientDefController) {
            // Room playback is stopped during sharing and resumed in notifyStopShareScreen.
            clientDefController.stopRoom2();
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.notifyStartShareScreen();
        }
        if (fragmentLiveEmpty != null) {
            fragmentLiveEmpty.notifyStartShareScreen();
        }
        if (fragmentLiveInfo != null) {
            fragmentLiveInfo.notifyStartShareScreen();
        }

        AdSensorGroupManager.INSTANCE.uploadSensorGroup(
                "TYPE_VIDEO_SCREEN_INTERSTITIAL_AD_GROUP_CONFIG",
                "live_page"
        );
        // The interstitial is preloaded only off pads, matching notifyConnectDeviceAndStartShare.
        if (!AppInfoModel.isPad()) {
            interstitialAdController.loadAdDefault();
        }
    }

    public void notifyStopShareScreen() {
        if (liveType == 1) {
            return;
        }
        if (viewpager != null && fragments != null && !fragments.isEmpty()) {
            viewpager.setCurrentItem(1, false);
            viewpager.setNoScroll(false);
        }
        if (layoutMain != null) {
            layoutMain.setLimitScroll(true);
        }

        if (null != clientDefController) {
            clientDefController.resumeRoom2();
        }

        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.notifyStopShareScreen();
        }
        if (fragmentLiveEmpty != null) {
            fragmentLiveEmpty.notifyStopShareScreen();
        }
        if (fragmentLiveInfo != null) {
            fragmentLiveInfo.notifyStopShareScreen();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 69 goes to the chat view only on RESULT_OK with data.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 69) {
            liveRoomChatView.onActivityResult(requestCode, resultCode, data);
        }
        // Pre-live fragments get every result, but only while visible.
        if (preLiveFragment != null && preLiveFragment.getUserVisibleHint()) {
            preLiveFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (preLiveFragmentLand != null && preLiveFragmentLand.getUserVisibleHint()) {
            preLiveFragmentLand.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        int item = viewpager.getCurrentItem();
        // Once the end page is showing, back leaves normally and drops other-live and SVGA caches.
        if (fragmentLiveState != null) {
            super.onBackPressed();
            OtherLiveManager.getInstance().reset();
            SvgaImageCache.clearAllMemoryCache();
            return;
        }

        // The video fragment gets the first chance at back, but only while page 1 is current.
        if (NumberUtils2.isValidIndex(item, fragments) && item == 1 && fragmentLiveVideo != null && fragmentLiveVideo.onBackPressed()) {
            return;
        }

        // Overlays are closed one per press in this order before the room can be left.
        if (followLiveRoomView.tryHide()) {
            return;
        }

        if (liveRoomGiftGivingView.hideIfShowing()) {
            return;
        }

        if (liveRoomChatView.isChatSessionShowing()) {
            showOrHideChatSession();
            return;
        }

        if (optionViewUiCase != null && optionViewUiCase.closeOpenedPanel()) {
            return;
        }

        if (vipPayUiCase != null && vipPayUiCase.dismissIfShowing()) {
            return;
        }

        // Your own live in landscape goes straight to the exit flow instead of rotating back.
        if (LiveSessionManager.getInstance().isSelfLive() && !DisplayUtils.isPortrait(context)) {
            exitLiveRoom();
            return;
        }
        // Any other landscape press only rotates back to portrait.
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
            return;
        }
        // With a live result and no end model, back runs the exit flow; otherwise it falls through
        // to the default back.
        if (endLiveModel == null && LiveSessionManager.getInstance().getLiveResult() != null) {
            exitLiveRoom();
            return;
        }
        super.onBackPressed();
    }
}
