package com.veldato.maiduidui.activity;

import ad.reward.GiftSendCallback;
import ad.reward.LinkMicCallback;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.LiveRoomController;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.event.H5LiveRoomEvent;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentVipLiveState;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.LiveScrollView;

import ad.shortvideo.pendant.LiveConfig;
import app.event.FollowEvent2;
import app.event.LoginEvent;
import app.util5.LegacySpUtil;
import app.util5.ScreenRotateUtil;

import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.DebugLog2;

import app.analytics.LogManager;

import app.common.toast.ToastUtils;

import ad.interstitial.LiveShareScreenInterstitialAdController;

import app.network.Resource;

import app.permission.PermissionHelper;

import permission.PermissionRequester;

import sign.UserSignFetchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间
 *
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {

    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    private BaseFragment fragmentLiveState;
    private FragmentVipLiveState fragmentVipLiveState;

    private PreLiveFragment preLiveFragment;
    private PreLiveFragment preLiveFragmentLand;

    private FragmentLiveRoom fragmentLiveVideo;

    private LiveRoomController clientDefController;

    private int liveType = 2;

    private String memberUuid = null;

    private LiveScrollView layoutMain;

    private ImageView ivCloseLinkMic;

    private TextView tvCloseLinkMic;

    private View layoutSlaveAnchorName;

    private LiveRoomGiftGivingView liveRoomGiftGivingView;

    public final LiveShareScreenInterstitialAdController interstitialAdController =
            new LiveShareScreenInterstitialAdController(this);

    private ScreenRotateUtil screenNewRotateUtil = null;




    private PushOrPullEventHandler mPushOrPullEventHandler;





    private LiveRoomOptionViewUiCase optionViewUiCase;

    private ICommonRoom roomManager;


    /************************************************** Event *****************************************************/



    private long lastFetchViTokenTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchUserSignEvent(final UserSignFetchEvent event) {
        final String visitorToken = LegacySpUtil.getString("VISITOR_TOKEN");
        final String visitorUuid = LegacySpUtil.getString("VISITOR_UUID");

        // Visitor registration runs only for a logged-out user whose stored visitor token or uuid
        // is empty. It runs at most once per 2900 ms, so a burst of fetch events makes one
        // request.
        if (!UserSession.isLoggedIn() && clientDefController != null
                && (TextUtils.isEmpty(visitorToken) || TextUtils.isEmpty(visitorUuid))
                && System.currentTimeMillis() - lastFetchViTokenTime > 2900) {
            clientDefController.registerVisitor();
            lastFetchViTokenTime = System.currentTimeMillis();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 event) {
        Resource result = event.getResult();
        if (result == null || result.data == null) {
            return;
        }
        FollowStatusModel followStatusModel = (FollowStatusModel) result.data;
        // Only follow changes aimed at the current anchor update session state and the room
        // fragment.
        if (followStatusModel.getMemberUuid() == null) {
            return;
        }
        if (LiveSessionManager.getInstance().getLiveResult() == null || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo() == null
                || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo() == null
                || LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid() == null) {
            return;
        }
        String anchorMemberUuid = LiveSessionManager.getInstance().getLiveResult().getAnchorInfo().getMemberBaseInfo().getMemberUuid();
        String myFollowUserMemberUuid = followStatusModel.getFollowMemberUuid();
        if (myFollowUserMemberUuid.equals(anchorMemberUuid)) {
            LiveSessionManager.getInstance().setFollowed2(((FollowStatusModel) result.data).getFollowType());
            if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.changeFollowAnchor(followStatusModel.getFollowType());
            }
        } else {
            return;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5LiveRoomEvent(final H5LiveRoomEvent event) {
        // Page-initiated messages and gifts are ignored while the session reports started. No JS
        // callback is sent then.
        if (LiveSessionManager.getInstance().isStarted()) {
            return;
        }
        try {
            switch (event.getType()) {
                case 0:
                    // Invalid or logged-out requests get status -1 before the login prompt, so the
                    // page always hears back on this path.
                    if (event.getSendMsgOption() == null || !event.getSendMsgOption().isValidate() || !UserSession.isLoggedIn()) {
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("status", -1);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        event.getJsBridge().callBackToJs("sendLiveRoomMsgCallback", obj);
                        if (!UserSession.isLoggedIn()) {
                            toLogin();
                        }
                        return;
                    }
                    sendIMMessage(event.getSendMsgOption().msg, event.getSendMsgOption().textColor, "web", new ILiveRoomListener.SendMsgCallback() {
                        @Override
                        public void onSuccess() {
                            notifyJs(0,0,null);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            notifyJs(-1,code,desc);
                        }

                        public final void notifyJs(int status, int errCode, String msg) {
                            if(event.getJsBridge() == null) {
                                return;
                            }
                            final JSONObject obj = new JSONObject();
                            try {
                                obj.put("status", status);
                                // errCode and msg are added only on failure. Success carries
                                // status 0 alone.
                                if(status != 0) {
                                    obj.put("errCode", errCode);
                                    obj.put("msg", msg);
                                }

                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            event.getJsBridge().callBackToJs("sendLiveRoomMsgCallback", obj);
                        }
                    });
                    break;
                case 1:
                    if (event.getSendGiftOption() == null ||
                            LiveSessionManager.getInstance().isAnchorSelf() ||
                            !event.getSendGiftOption().isValidate() || !UserSession.isLoggedIn()) {
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("status", -1);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        event.getJsBridge().callBackToJs("sendLiveRoomGiftCallback", obj);
                        if (!UserSession.isLoggedIn()) {
                            toLogin();
                        }
                        return;
                    }
                    // A liveUuid of 0 or less falls back to the current session's live uuid.
                    if (event.getSendGiftOption().liveUuid <= 0) {
                        event.getSendGiftOption().liveUuid = LiveSessionManager.getInstance().getLiveUuid3();
                    }
                    if (event.getSendGiftOption().liveGiftModel != null) {
                        event.getSendGiftOption().liveGiftModel.setBatchUuid(event.getSendGiftOption().batchUuid);
                    }

                    // A count of 0 or less is sent as 1.
                    int num = event.getSendGiftOption().num <= 0 ? 1 : event.getSendGiftOption().num;
                    boolean isContinuityGift = event.getSendGiftOption().isSupportContinuity == 0;

                    // The view receives a copy carrying the batch uuid, separate from the model in
                    // the option.
                    LiveGiftModel liveStoreGiftModel = event.getSendGiftOption().liveGiftModel.copy();
                    liveStoreGiftModel.setBatchUuid(event.getSendGiftOption().batchUuid);
                    liveRoomGiftGivingView.sendGiftOutside(liveStoreGiftModel, num, event.getSendGiftOption().liveUuid, event.getSendGiftOption().deductWay, event.getSendGiftOption().batchUuid, event.getSendGiftOption().isSupportContinuity, new GiftSendCallback() {
                        @Override
                        public void onGiftSent(boolean isSuccess, @NonNull SendGiftParam param, @NonNull LiveGiftModel liveGiftModel) {
                            if (event.getJsBridge() == null) {
                                return;
                            }

                            final JSONObject obj = new JSONObject();
                            try {
                                // Status is 0 on success, -1 on failure. The page also gets
                                // liveUuid, batchUuid and deductWay back from the send parameters.
                                obj.put("status", isSuccess ? 0 : -1);
                                obj.put("liveUuid", param.getLiveUuid());
                                obj.put("batchUuid", param.getBatchUuid());
                                obj.put("deductWay", param.getDeductWay());

                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            event.getJsBridge().callBackToJs("sendLiveRoomGiftCallback", obj);
                        }
                    });
                    // Gifts without continuity support end their batch right away
                    if (isContinuityGift) {
                        liveRoomGiftGivingView.recordBlindBoxResult(event.getSendGiftOption().batchUuid, 1);
                    }
                    break;
                case 2:
                    if (!UserSession.isLoggedIn()) {
                        toLogin();
                        return;
                    }
                    // Type 2 closes a continuity batch with the total the page reports. It needs a
                    // logged-in user.
                    liveRoomGiftGivingView.recordBlindBoxResult(event.getSendContinuityEndOption().batchUuid, event.getSendContinuityEndOption().total);
                    break;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onHandlerBackgroundClick(float x, float y) {
        // Background taps reach these views only while the main layout is scrolled to the top.
        if (layoutMain.getScrollY() != 0) {
            return false;
        }
        final View[] views = new View[]{ivCloseLinkMic, tvCloseLinkMic, layoutSlaveAnchorName};
        // Margins pair with views by index. Only the close-link-mic icon gets 20 extra pixels.
        final int[] clickWidth = new int[]{20, 0, 0};
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            final int[] location = new int[2];
            int w;
            int h;
            if (view.isShown()) {
                view.getLocationOnScreen(location);
                w = view.getWidth();
                h = view.getHeight();
            } else {
                w = 0;
                h = 0;
            }
            int extra;
            if (i < clickWidth.length) {
                extra = clickWidth[i];
            } else {
                extra = 0;
            }
            // The hit box grows by extra on every side. With a view at x=100, width 40 and extra
            // 20, x from 80 to 160 matches. Views not shown count as 0 by 0 and never match.
            if (w != 0 && h != 0 && x >= location[0] - extra && x <= location[0] + w + extra && y >= location[1] - extra && y <= location[1] + h + extra) {
                view.performClick();
                return true;
            }
        }
        return false;
    }
    public boolean isAnchorTypeLinking;
    public long mLastLinkUuid;
    public long mLastUnLinkUuid;
    public boolean isLinkingBefore;

    @Override
    public void onLinkMicUIChange(boolean isLinking, @Nullable LinkMicMsgCt msg) {
        canScrollNextLiveRoom();

        if (isLinking && msg != null && msg.getLinkInfo() != null) {
            mLastLinkUuid = msg.getLinkInfo().getLinkUuid();
            // An anchor link (type 1) that reuses the uuid already marked as ended clears that
            // mark to 0. Without this, the end message could never be sent again for that uuid.
            if (msg.getLinkInfo().getLinkType() == 1
                    && mLastUnLinkUuid == mLastLinkUuid) {
                mLastUnLinkUuid = 0L;
            }
        }

        // The end-of-link local message goes out once per link uuid. Once it is sent,
        // mLastUnLinkUuid equals mLastLinkUuid, so repeated non-linking callbacks skip it until a
        // new link uuid arrives.
        if (this.mLastUnLinkUuid != this.mLastLinkUuid) {
            if (isLinkingBefore && !isLinking && fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
                fragmentLiveVideo.sendEndLinkLocalMsg();
                mLastUnLinkUuid = mLastLinkUuid;
            }
        }

        // After this line isLinkingBefore equals isLinking, so the check near the end of this
        // method runs when the current callback is not linking.
        isLinkingBefore = isLinking;

        // Anchor-type linking needs link type 1 and a non-null member. The play view changes only
        // when this flag flips, not on every callback.
        final boolean isAnchorTypeLinking = isLinking && msg != null && msg.getLinkInfo() != null && msg.getLinkMember() != null && msg.getLinkInfo().getLinkType() == 1;

        if (this.isAnchorTypeLinking != isAnchorTypeLinking) {
            this.isAnchorTypeLinking = isAnchorTypeLinking;
            changeLinkMicStatePlayView();
        }

        if (isLinking && msg != null && msg.getLinkInfo() != null && msg.getLinkMember() != null) {
            showLinkMicAnchor(msg.getLinkInfo().getLinkType(), msg.getLinkMember());
            handlerLinkMicFragmentEvent(isLinking, msg);
        } else {
            // A type of -1 with a null member hides the linked anchor, and the fragment gets the
            // non-linking event.
            showLinkMicAnchor(-1, null);
            handlerLinkMicFragmentEvent(false, null);
        }
        changePKLiveBgStyle();
        checkPKException();
        if (!isLinkingBefore) {
            PushOrPullEventHandler.runHandlePushRetry(mPushOrPullEventHandler);
            mPushOrPullEventHandler.setLinkMicMsg(null);
        }

    }

    /**
     * Priority 1 delivers this before default-priority subscribers of LoginEvent on EventBus.
     */
    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (liveType == 2 && !TextUtils.isEmpty(memberUuid) && UserSession.isLoggedIn()) {
            if (fragmentVipLiveState != null) {
                // The second argument is 1 when the VIP state fragment exists, otherwise 2.
                clientDefController.enterLive2(memberUuid, 1, true, 1);
            } else {
                clientDefController.enterLive2(memberUuid, 2, true, 1);
            }
        }

        // A pending rate of -1 means none is set. A pending rate is applied once and then reset to
        // -1. Otherwise the default bitrate is used, if there is one.
        if (LiveSessionManager.getInstance().getPendingRate() != -1) {
            clientDefController.changeBitrate(LiveSessionManager.getInstance().getPendingRate(), true);
        } else {
            MddLiveBitrateBean bean = LiveSessionManager.getInstance().getDefaultBitrate();
            if (bean != null) {
                clientDefController.changeBitrate(bean.getRateType(), true);
            }
        }
        LiveSessionManager.getInstance().setPendingRate(-1);
        loadLiveRoomAbTest();

        if(optionViewUiCase!=null){
            optionViewUiCase.dismissLoginRateTips();
        }
    }

    @Override
    public void onPKChange(@Nullable PKInfo pkInfo) {
        if (pkInfo == null) {
            return;
        }
        // The age limit is liveRetryCount times 1000, so a count of 3 gives 3000. A stale PK
        // clears the controller's PK info and stops here.
        if (pkInfo.isOldPk(LiveConfig.liveRetryCount  * 1000)) {
            LivePKController.getInstance().onPKInfoReceived(null);
            return;
        }
        changePKLiveBgStyle();
        showLinkPKChange(isLinkMic(), LiveLinkMicController.getInstance().getActiveLinkMsg());
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.onPKChange(pkInfo);
        }
        checkPKException();

    }

    @Override
    public void onPause() {
        super.onPause();

        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }

        toLogCloseLive();
        interstitialAdController.pause();


    }

    private int num;

    @Override
    public void onPushBusy() {
        // While linking, only a network tip is shown. At the lowest quality there is nothing lower
        // to drop to, so only a tip is shown.
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播连麦，请及时调整网络环境");
            return;
        }

        if (QualityUtils.getInstance().isLowestQuality()) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播，请及时调整网络环境");
            return;
        }

        // With auto setting enabled, busy pushes show no tip here.
        if (!LiveQualityChecker.getInstance().isAutoSettingEnabled()) {
            LiveQualityChecker.showTipThrottled(this, "当前网络状况差，为了保证流畅的直播，请及时调整清晰度");
        }
    }

    @Override
    public void onPushDemote(int code) {
        logPushDemote("live_push_quality_demote", code);

        // A demotion records a -1 level change and sets the demote limit. It then drops the anchor
        // one quality step and resumes the checker. Code 0 selects the network wording of the
        // toast, and any other code selects the device-load wording.
        LiveQualityChecker.getInstance().recordLevelChange(-1);
        LiveQualityChecker.getInstance().setDemoteLimit();
        final Quality lowerQuality = QualityUtils.getInstance().getLowerQuality();
        roomManager.setAnchorVideoQuality(lowerQuality.getQuality());
        ToastUtils.showShortMessage(this, (code == 0 ? "检测到当前网络较差，为了保证流畅直播，将为你调整清晰度至" : "检测到当前设备持续负载过高，为了保证流畅直播，将为您调整清晰度至") + lowerQuality.getName());
        LiveQualityChecker.getInstance().resume();
    }

    @Override
    public void onPushFpsLow() {
        if (LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            LiveQualityChecker.showTipThrottled(this, "检测到当前设备持续负载过高，可能会导致直播卡顿");
            return;
        }

        if (QualityUtils.getInstance().isLowestQuality()) {
            LiveQualityChecker.showTipThrottled(this, "设备当前CPU负载过高，可能会导致直播卡顿");
            return;
        }

        if (!LiveQualityChecker.getInstance().isAutoSettingEnabled()) {
            LiveQualityChecker.showTipThrottled(this, "检测到当前设备持续负载过高，为了保证流畅直播，请及时调整清晰度");
        }

    }

    @Override
    public void onPushUpgrade() {
        // -1 is logged when no current quality is set.
        final int quality = QualityUtils.getInstance().getCurrentQuality() != null ? QualityUtils.getInstance().getCurrentQuality().getQuality() : -1;
        final String data = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), quality, LiveQualityChecker.getInstance().getUpgradeCount());
        LogManager.logEventType7(MddApplication.getApp(), "live_page", "live_push_quality_upgrade", data, LogFormatter.emptyLogRecord(), null);
        ToastUtils.showWithDuration(this, "检测到当前设备网络环境良好，将为你提高直播画面质量。", 1);
        final Quality higherQuality = QualityUtils.getInstance().getHigherQuality();
        // An upgrade raises the anchor one quality step, then resumes the checker.
        roomManager.setAnchorVideoQuality(higherQuality.getQuality());
        LiveQualityChecker.getInstance().resume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult");
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionRequester.onActivityPermissionsResult(this, requestCode, permissions, grantResults);
        // Permission results go on only to pre-live fragments that are currently visible.
        if (preLiveFragment != null && preLiveFragment.getUserVisibleHint()) {
            preLiveFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (preLiveFragmentLand != null && preLiveFragmentLand.getUserVisibleHint()) {
            preLiveFragmentLand.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DebugLog2.printToConsole(TAG, "onRestart");
        // The screen is kept on only when no live-state fragment exists and a live result is
        // loaded.
        if (fragmentLiveState == null) {
            if (LiveSessionManager.getInstance().getLiveResult() != null) {
                keepScreenOn(true);
            }
        }
        handlerPreReStart();
    }



}
