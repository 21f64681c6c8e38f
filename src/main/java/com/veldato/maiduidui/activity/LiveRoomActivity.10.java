package com.veldato.maiduidui.activity;

import account.ErrorReport;
import app.analytics.EventLogBuilder;
import app.analytics.LogManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.permissiongen.PermissionFail;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveShareInfoBean;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.uicase.LiveDanmuUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager;
import com.veldato.maiduidui.view.live.StartLiveNumView;

import app.common.DebugLog2;
import app.common.DeviceProfile;
import common.LiveRoomDispatcher;
import app.common.LiveSessionManager;
import app.common.OtherLiveManager;
import app.common.ShareManager;
import app.event.ResumeEvent;
import app.live.LivePushController;
import app.live.LiveRoomController;
import app.live.PortraitLiveOverlay;
import ad.reward.LinkMicCallback;
import app.ui.home.LiveSharePanel;
import app.live.stats.LiveReporter;
import app.util6.BackStackManager;
import app.config13.TaskReporter;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.SoftKeyboardWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one live room. Room state (live result, live uuid, user uuid) is read from the
 * LiveSessionManager singleton, not kept here, so getLiveRoomModel reflects whatever room the
 * session currently holds.
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveRoomDispatcher.Listener {

    private final static String TAG = LiveRoomActivity.class.getSimpleName();
    public int liveScrollY = 0;
    public PortraitLiveOverlay multiLiveStreamController;
    private Handler handler;
    private TextView textLiveNetError;
    private LiveScrollView layoutMain;
    private boolean isFirstJoinRoom;
    private TextView tvLinkMicAudienceName;
    private boolean isHideCoverImg;
    private LivePushController pusherController;
    private SoftKeyboardWatcher.OnSoftKeyBoardChangeListener keyBoardChangeListener;
    private boolean isNavigationBarShow;
    private View viewChatTop;
    private View viewChatBottom;
    private long configChangeTime;
    private Object endLiveModel;
    private Runnable sendJoinRoomRun;
    private TextView tvCatonTip;
    private LiveSharePanel shareScreenUiCase;
    private ICommonRoom roomManager;
    private TXCloudVideoView videoViewSmaller;

    @Override
    public boolean canTaskToastBreak() {
        return false;
    }

    /**
     * 构建分享信息，然后通过 ShareManager 调起第三方分享
     */
    public void toShareLiveRoom(final int type) {
        OpenLiveResultModel model = LiveSessionManager.getInstance().getLiveResult();
        if (model == null || model.getShareInfo() == null) {
            ToastUtils.showResString(LiveRoomActivity.this, R.string.share_error_tips);
            return;
        }
        LiveShareInfoBean shareInfoBean = model.getShareInfo();

        // 构建统一分享对象
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setIcon(shareInfoBean.getShareImage());
        shareInfo.setTitle(shareInfoBean.getShareTitle());
        // Type 3 gets only the icon, title and name, with no subtitle or description.
        if (type != 3) {
            shareInfo.setSubTitle(shareInfoBean.getShareDesc());
            shareInfo.setDescription(shareInfoBean.getShareDesc());
        }
        shareInfo.setName(shareInfoBean.getShareTitle());
        String shareRedirectUrl = null;
        if (model.getLiveInfo() != null) {
            shareRedirectUrl = model.getLiveInfo().getShareRedirectUrl();
        }
        // A non-empty redirect URL from the live info wins. A null or empty one falls back to the
        // share info URL.
        if (!TextUtils.isEmpty(shareRedirectUrl)) {
            shareInfo.setShareURL(shareRedirectUrl);
        } else {
            shareInfo.setShareURL(shareInfoBean.getShareUrl());
        }
        //分享回调额外携带字段
        shareInfo.setInnerShareContentUuid(String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()));
        shareInfo.setInnerShareContentType(12);

        // The callback is set on the ShareManager singleton right before sharing, so it replaces
        // any earlier callback and keeps a reference to this activity.
        ShareManager.getInstance().setShareCallback(new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult shareResult) {
                int resultCode = shareResult.getResultCode();
                // Result 0 is reported as success (1). Results 1 and 2 are both reported as 0. Any
                // other code is not reported.
                if (resultCode == 0) {
                    ToastUtils.showShortMessage(LiveRoomActivity.this, "分享成功");
                    LiveReporter.reportShareLive(shareResult, 1);
                    // Only platform type 0 also reports the share through TaskReporter.
                    if (shareResult.getSharePlatformType() == 0) {
                        //分享直播间,调用接口上报分享成功事件
                        TaskActionSubParam param = new TaskActionSubParam();
                        param.setLiveUuid(String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()));
                        param.setMemberUuid(LiveSessionManager.getInstance().getLiveUserUuid());
                        TaskReporter.getInstance().shareLive(param);
                    }
                } else if (resultCode == 1) {
                    LiveReporter.reportShareLive(shareResult, 0);
                } else if (resultCode == 2) {
                    LiveReporter.reportShareLive(shareResult, 0);
                }
            }
        });

        ShareManager.getInstance().shareToPlatformByType(LiveRoomActivity.this, shareInfo, type);
    }

    public void toStartPushAnim(final OpenLiveResultModel model) {
        // Removes the pre-live fragments both through the fields and by tag, since the fragment
        // manager can hold instances the fields do not point to.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (preLiveFragment != null) {
            ft.remove(preLiveFragment);
        }
        if (preLiveFragmentLand != null) {
            ft.remove(preLiveFragmentLand);
        }
        if (getSupportFragmentManager().findFragmentByTag("PreLiveFragment") != null) {
            ft.remove(getSupportFragmentManager().findFragmentByTag("PreLiveFragment"));
        }
        if (getSupportFragmentManager().findFragmentByTag("preLiveFragmentLand") != null) {
            ft.remove(getSupportFragmentManager().findFragmentByTag("preLiveFragmentLand"));
        }
        // Allowing state loss keeps this commit from throwing if it runs after the activity state
        // has been saved.
        ft.commitAllowingStateLoss();
        // Cleared after the commit so later calls do not try to remove fragments that are already
        // gone.
        preLiveFragment = null;
        preLiveFragmentLand = null;

        viewStartNum.show(this);
        if (model != null && model.getPkInfo() != null) {
            // Moves the PK clock forward by the same 2100 ms that toStartLive is delayed below, so
            // PK timing stays aligned once the countdown ends. Example: a timestamp of T becomes T
            // + 2100.
            model.getPkInfo().setCurrentTimestamp(model.getPkInfo().getCurrentTimestamp() + 2100);
        }

        // The countdown shown above runs first. Starting the live and logging both happen only
        // after the 2100 ms delay, and the PK offset above depends on that value.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerPreReStart();
                toStartLive(model);

                // 日志上报统计
                LogManager.recordLivePageCountdown("live_page", "live_open_begin_countdown", new EventLogBuilder()
                                .addLabel("liveId", LiveSessionManager.getInstance().getLiveUuid3())
                );

                // The event value joins the live uuid and the user uuid in that order.
                String eventValue = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid());
                LogManager.logEvent(LiveRoomActivity.this.getApplicationContext(), "-1", "start_live", eventValue, LogFormatter.emptyLogRecord());
            }
        }, 2100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadMsgNumEvent(ResumeEvent event) {
        DebugLog2.printMessage(TAG, "updateUnReadMsgNumEvent");
        // Runs at most once per 2000 ms under this key. Calls inside that window are dropped.
        if (ClickThrottle.isActionAllowed("updateUnReadMsgNumEvent", 2000L)) {
            clientDefController.checkUnreadMessages();
        }
    }

    public void wantToScrollNext() {
        if (null != layoutMain) {
            layoutMain.expand();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TokenExpireEvent(ErrorReport event) {
        handleTokenExpireEvent();
    }

    public int changeMessageLayoutCb(ViewGroup.MarginLayoutParams layoutParams, boolean isShowPkInfoLayout, int type) {

        // Returns 0 when there is no stream controller, so callers get no offset.
        if (multiLiveStreamController != null) {
            return multiLiveStreamController.applyVideoParamsAt(layoutParams, isShowPkInfoLayout, type);
        }
        return 0;
    }

    public void sendIMMessage(String text, String sessionId, String sequenceId, ILiveRoomListener.SendMsgCallback callback) {
        //全局禁言
        if (LiveSessionManager.getInstance().hasLiveResult() && !LiveSessionManager.getInstance().getLiveResult().getLivePermission().canSendMsg()) {
            ToastUtils.showShortMessage(context, "你被禁言中");
            return;
        }

        LiveReporter.reportImSend();
        clientDefController.sendChatText(text, sessionId, sequenceId, callback);
    }

    public static void startPlay(Context context, String liveId) {
        OtherLiveManager.getInstance().clearSortSource();
        // Clears any earlier sort source so this play is not ordered by a stale list.
        LiveRoomActivity.startPlay(context, liveId, true, null, 2);
    }

    public static void startPlay(Context context, String liveId, List<GetOtherLiveModel> list) {
        // Stores the caller's list as the sort source before delegating. Both overloads pass true,
        // null and 2.
        OtherLiveManager.getInstance().setSortSourceList(list);
        LiveRoomActivity.startPlay(context, liveId, true, null, 2);
    }

    @PermissionFail(requestCode = 100)
    private void requestCameraFailed() {
        // 相机权限被拒绝
        Log.e(TAG, "selectPicFromCameraFailed");
    }

    private void initSoftKeyboardListener() {
        SoftKeyboardWatcher.createWithKeyboard(this,
                new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void onKeyboardHidden(int keyboardHeightInPx) {
                        // The keyboard height travels in arg1. Pending 292 messages are removed
                        // before queueing, so only one is pending at a time.
                        Message message = handler.obtainMessage(292);
                        message.arg1 = keyboardHeightInPx;
                        handler.removeMessages(292);
                        handler.removeMessages(292);
                        handler.sendMessageAtTime(message, 800L);
                    }

                    @Override
                    public void onKeyboardShown(int keyboardHeightInPx) {
                        // In multi-window mode or on narrow screens, keyboard-shown events are
                        // ignored.
                        if (DeviceProfile.isInMultiWindow(context) || DeviceProfile.getInstance().isNarrowScreen(context)) {
                            return;
                        }
                        Message message = handler.obtainMessage(291);
                        message.arg1 = keyboardHeightInPx;
                        handler.removeMessages(292);
                        handler.removeMessages(292);
                        handler.sendMessageAtTime(message, 800L);
                    }
                }
        );
    }

    private void showLinkAdChange(final boolean isShow, final LinkMicMsgCt linkMicMsg) {
        // 稍后再刷新连麦广告，界面已关闭或直播片段未添加时跳过
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LiveRoomActivity.this.isFinishing() && isFragmentLiveVideoValidate()) {
                    fragmentLiveVideo.showLinkAdChange(isShow, linkMicMsg, getLinkViewTop());
                }
            }
        }, 300L);
    }

    private LiveRoomController clientDefController;

    private ImageView imgPreLiveCover;
    private ImageView imgDefLiveCover;
    private FragmentLiveRoom fragmentLiveVideo;

    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    private List<Fragment> fragments = new ArrayList<>();

    private PushOrPullEventHandler mPushOrPullEventHandler;

    private NoScrollViewPager viewpager;

    private ImageView imgNextLiveCover;

    private LiveDanmuUiCase danmuUiCase;

    private int liveType = 2;

    private int num, count;

    private String memberUuid = null;

    private StartLiveNumView viewStartNum;

    public FragmentLiveRoom getFragmentLiveVideo() {
        return this.fragmentLiveVideo;
    }

    private View frameLayoutPush;

    private LinearLayout llLiveLoading;

    private LiveRoomGiftGivingView liveRoomGiftGivingView;

    private boolean isLastPortrait = false;

    private int positionOffsetPixels = 0;

    public int getLastScroll() {
        return liveScrollY;
    }

    public LiveScrollView getLayoutMain() {
        return layoutMain;
    }

    public OpenLiveResultModel getLiveRoomModel() {
        return LiveSessionManager.getInstance().getLiveResult();
    }

    public LiveDanmuUiCase getDanmuUiCase() {
        return danmuUiCase;
    }

    public int getLiveType() {
        return liveType;
    }

    public ICommonRoom getRoomManager() {
        return roomManager;
    }

    /**
     * Guard before touching fragmentLiveVideo. It may be null or not yet attached.
     */
    private boolean isFragmentLiveVideoValidate() {
        return fragmentLiveVideo != null && fragmentLiveVideo.isAdded();
    }

    private boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    private boolean isTagActivity() {
        // True only while this activity is the top of BackStackManager's stack.
        return BackStackManager.getInstance().getTopActivity() == LiveRoomActivity.this;
    }

    @Override
    public String getLogPageName() {
        return "live_page";
    }

    /**
     * A PK counts as running exactly when LivePKController holds PK info.
     */
    public boolean isPKing() {
        return LivePKController.getInstance().getPKInfo() != null;
    }

    public boolean isInit() {
        return LiveSessionManager.getInstance().isInitialized();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    public void paySuccessNotify(int payType) {
        // The payment type is not used. Any payment result reloads the A/B test.
        loadLiveRoomAbTest();
    }

    public LiveRoomController getClientDefController() {
        return clientDefController;
    }

    public LiveSharePanel getShareScreenUiCase() {
        return shareScreenUiCase;
    }

    private LiveRoomChatView liveRoomChatView;

    public void hideCatonTip() {
        tvCatonTip.setVisibility(View.GONE);
    }

    public boolean isShowingLiveLoadingTip() {
        return llLiveLoading.getVisibility() == View.VISIBLE;
    }

    public void hideLiveLoadingTip() {
        llLiveLoading.setVisibility(View.GONE);
    }
}
