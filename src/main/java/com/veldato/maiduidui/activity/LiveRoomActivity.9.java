package com.veldato.maiduidui.activity;
import ad.reward.LinkMicCallback;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.live.LiveRoomController;
import app.live.PortraitLiveOverlay;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.util.permissiongen.PermissionSuccess;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.dialog.live.ExitLiveRoomDialog;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentLiveState;
import com.veldato.maiduidui.fragment.FragmentVipLiveState;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.LiveChatBean;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.uicase.LiveRoomOptionViewUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ILiveRoomListener;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.NoScrollViewPager;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;

import app.live.stats.LiveReporter;
import app.live2.BeautyEngine;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.ScreenRotateUtil;
import app.util5.SvgaImageCache;
import app.util5.StringUtils2;
import ad.shortvideo.pendant.LiveConfig;

import app.common.toast.ToastUtils;

import app.lifecycle.ItemLongClickListener;

import app.ui.home.LiveSharePanel;
import app.ui.home.VipPayController;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.DebugLog2;

/**
 * 直播间 - 开播/观看待机/观看直播/退出 清晰度 码率切换 摄像头切换 镜像状态 等所有的业务入口
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {

    private NoScrollViewPager viewpager;
    /**
     * 聊天信息
     */
    private LiveRoomChatView liveRoomChatView;
    /**
     * 关注学习号布局
     */
    private FollowLiveRoomView followLiveRoomView;
    /**
     * 聊天 匿名 金币背景
     */
    private View viewChatTop;
    /**
     * 直播未开播的界面
     */
    private BaseFragment fragmentLiveState;

    /**
     * vip体验态
     */
    private FragmentVipLiveState fragmentVipLiveState;
    private View proLiveContent;

    /**
     * 直播结束信息
     */
    private Object endLiveModel;

    /**
     * ===================以下是直播间的相关业务===========================
     */
    /**
     * 直播视频视图
     */
    private TXCloudVideoView videoView;
    /**
     * 视频播放器视图
     */
    private FragmentLiveRoom fragmentLiveVideo;
    /**
     * 直播间业务控制
     */
    private LiveRoomController clientDefController;
    /**
     * 直播间选项面板
     */
    private LiveRoomOptionViewUiCase optionViewUiCase;
    /**
     * 礼物打赏
     */
    private LiveRoomGiftGivingView liveRoomGiftGivingView;
    /**
     * vip支付操作类，控制vip支付流程
     */
    private VipPayController vipPayUiCase;
    /**
     * 分享直播操作类
     */
    private LiveSharePanel shareScreenUiCase;
    public PortraitLiveOverlay multiLiveStreamController;
    private ImageView imgDefLiveCover;
    /**
     * 直播加载动画
     */
    private SVGAImageView svgImgLoad;
    /**
     * 直播加载提示布局
     */
    private LinearLayout llLiveLoading;
    /**
     * 卡顿提示view
     */
    private TextView tvCatonTip;
    // ==== 退出
    /**
     * 退出观看提示框
     */
    private ExitLiveRoomDialog exitLiveRoomDialog;

    private Handler handler;

    //--------链麦--------
    /**
     * 连麦主播名称布局
     */
    private View layoutSlaveAnchorName;
    /**
     * 连麦主播头像
     */
    private CircleImageView ivSlaveAnchorAvatar;
    /**
     * 连麦主播昵称
     */
    private TextView tvSlaveAnchorName;

    /**
     * 直播房间
     */
    private ICommonRoom roomManager;
    /**
     * True between onResume and onStop.
     */
    public boolean isLivePageVisible = false;
    /**
     * requestCameraSuccess acts only when this is 1.
     */
    private int liveType = 2;
    private ScreenRotateUtil screenNewRotateUtil = null;
    private final ItemLongClickListener multiLiveStreamClickCb;

    @Override
    public void onResume() {
        super.onResume();
        // The rotation util is resumed only in landscape. Each resume resets the watch start time
        // and restarts the watch-log task.
        if (screenNewRotateUtil != null && !DisplayUtils.isPortrait(context)) {
            screenNewRotateUtil.resume();
        }
        LiveReporter.startTimers();
        isLivePageVisible = true;
        if (fragmentLiveVideo != null) {
            fragmentLiveVideo.watchingLiveStartTime = System.currentTimeMillis();
            fragmentLiveVideo.startUpWatchLiveTask();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragmentLiveVideo != null) {
            // The watch log is uploaded and its task cleared only when the session is not started.
            // Otherwise the task keeps running in the background.
            if (!LiveSessionManager.getInstance().isStarted()) {
                fragmentLiveVideo.handlerUpWatchingLiveLog(false);
                fragmentLiveVideo.clearUpWatchLiveTask();
            }
        }
        isLivePageVisible = false;
    }

    /**
     * 未登录时去登录，横屏时先切回竖屏再延迟执行
     */
    public void toLogin() {
        if (UserSession.isLoggedIn()) {
            return;
        }
        boolean isPortrait = DisplayUtils.isPortrait(context);
        long delayTime;
        if (isPortrait) {
            delayTime = 0;
        } else {
            DisplayUtils.setAutoOrientation(LiveRoomActivity.this);
            delayTime = 500;
        }
        // From landscape the orientation is released first and login waits 500 ms. In portrait it
        // runs on the next handler turn. Nothing happens when already logged in.
        handler.postDelayed(this::onLoginDelayed, delayTime);
    }

    /**
     * 直播间流程未激活时展示清晰度登录提示
     */
    public void openLiveRateLoginDialog() {
        // The tips are shown when there is no controller or its room flow is not active, and only
        // if the option panel allows them.
        boolean notLogged = clientDefController == null || !clientDefController.isRoomFlowActive();
        if (notLogged) {
            if (optionViewUiCase != null && optionViewUiCase.canShowLoginRateTips()) {
                optionViewUiCase.showLoginRateTips();
            }
        }
    }

    /**
     * 更多操作View
     */
    public void openMorePanelLiveOption() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showMorePanel();
        }
    }

    /**
     * 多码率选择
     */
    public void openMultiBitrateLiveOptionView() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showMultiBitrateOption();
        }
    }

    /**
     * 多路直播
     */
    public void openMultiLiveOption() {
        if (optionViewUiCase != null) {
            // The option panel is placed just below the push area. For example, a height of 211 px
            // with a 48 px top margin gives 259.
            ViewGroup.MarginLayoutParams layoutParams = calculatePushLayoutParamsForLandscapeStyle();
            int optionTop = layoutParams.height + layoutParams.topMargin;
            optionViewUiCase.showMultiLiveOption(optionTop, multiLiveStreamClickCb);
        }
    }

    /**
     * 分享直播间
     */
    public void openSharePanelLiveOption() {
        if (optionViewUiCase != null) {
            optionViewUiCase.showSharePanel();
        }
    }

    public void pauseScreenRotateUtil() {
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }
    }

    /**
     * =================================以下是对外暴露接口的实现=================================
     */
    public void receiveRefreshLiveStreamInfoImpl() {
        if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.receiveRefreshLiveStreamInfoImpl();
        }
        String changedAnchorUuid = LiveSessionManager.getInstance().getAnchorUuid2();
        // In single-stream mode a changed anchor forces a switch to the current stream. In
        // multi-stream mode a switch happens only when the new anchor is no longer in the stream
        // list; the open option panel is then closed.
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled() && LiveSessionManager.getInstance().isAnchorChanged()) {
            switchMultiLive(LiveSessionManager.getInstance().getCurrentStream(), false);
        } else if (LiveSessionManager.getInstance().isMultiStreamEnabled() && !LiveSessionManager.getInstance().containsAnchor(changedAnchorUuid)) {
            switchMultiLive(LiveSessionManager.getInstance().getCurrentStream(), false);
            if (optionViewUiCase != null) {
                optionViewUiCase.closeMultiLiveOption();
            }
        }
        if (multiLiveStreamController != null) {
            multiLiveStreamController.updateLiveState(DisplayUtils.isPortrait(context), true);
        }
        // The multi-live option is refreshed here only in single-stream mode.
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled()) {
            refreshMultiLiveOption();
        }
    }

    public void refreshMultiLiveOption() {
        if (optionViewUiCase != null) {
            ViewGroup.MarginLayoutParams layoutParams = calculatePushLayoutParamsForLandscapeStyle();
            int optionTop = layoutParams.height + layoutParams.topMargin;
            optionViewUiCase.refreshMultiLiveOption(optionTop);
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void requestCameraSuccess() {
        boolean isRoomActive = roomManager != null;
        boolean isFollowMode = liveType == 1;
        boolean hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (isRoomActive && isFollowMode && hasCamera) {
            roomManager.startLocalPreview(
                    LiveConfig.isChatEnabled,
                    LiveConfig.liveStateFlag ? 0 : 1,
                    videoView
            );
            getBeautyConfig();
        }
    }

    /**
     * 发送弹幕消息，禁言中则只提示
     */
    public void sendDanmuIMMessage(LiveChatBean bean, ILiveRoomListener.SendMsgCallback callback) {
        // The mute check applies only while in the live room. The send is reported before it is
        // handed to the controller.
        if (LiveSessionManager.getInstance().isInLiveRoom()
                && !LiveSessionManager.getInstance().getLiveResult().getLivePermission().canSendMsg()) {
            ToastUtils.showShort(context, "你被禁言中");
            return;
        }
        LiveReporter.reportSendDanmu();
        clientDefController.sendDanmuMessage(bean, callback);
    }

    public void sendIMMessage(String message) {
        sendIMMessage(message, null, null, null);
    }

    /**
     * 展示自己进入直播间的动画
     */
    public void sendMineEnterMsg() {
        if (LiveSessionManager.getInstance().getLiveResult() != null) {
            if (fragmentLiveVideo != null) {
                if (clientDefController != null) {
                    fragmentLiveVideo.showMineEnterAnim(clientDefController.getMineEnterInfo());
                }
            }
        }
    }

    public void sendNobleSpeakShout(String content) {
        if (clientDefController != null) {
            clientDefController.sendNobleShout(content);
        }
    }

    public void serFollowStatus(int status) {
        // The session follow status is stored even when the video fragment is not valid to update.
        LiveSessionManager.getInstance().setFollowStatus(status);
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.changeFollowAnchor(status);
        }
    }

    public void setContentTabSuppressesMultiLiveVenue(boolean keepMultiFamilyFloatingHidden) {
        if (multiLiveStreamController != null) {
            multiLiveStreamController.setSuppressed(keepMultiFamilyFloatingHidden);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        // Forcing sensor portrait pauses the rotation listener. onResume resumes it only when the
        // screen is not portrait.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            pauseScreenRotateUtil();
        }
    }

    public void showCatonTip(CharSequence cs) {
        // A tip that is already visible with equal text is not set again. LinkMovementMethod lets
        // clickable spans in the text respond to taps.
        if (tvCatonTip.getVisibility() == View.VISIBLE && tvCatonTip.getText().equals(cs)) {
            return;
        }
        tvCatonTip.setVisibility(View.VISIBLE);
        tvCatonTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvCatonTip.setText(cs);
    }

    /**
     * 展示退出直播间弹窗
     */
    public void showClientExitRoomDialog() {
        // Fast repeated taps are dropped. Following the anchor always comes before the exit
        // request.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        exitLiveRoomDialog = new ExitLiveRoomDialog();
        exitLiveRoomDialog.setListener(new ExitLiveRoomDialog.ExitListener() {
            @Override
            public void onFollowAndExit() {
                String roomUuid = LiveSessionManager.getInstance().getLiveUserUuid();
                toFollowLiver(roomUuid);
                sendExitRoom(LiveRoomActivity.this);
            }

            @Override
            public void onNotFollow() {
                sendExitRoom(LiveRoomActivity.this);
            }
        });
        exitLiveRoomDialog.show(getSupportFragmentManager());
    }

    /**
     * 展示充值弹窗
     */
    public void showDuibiRechargeDialog() {
        if (liveRoomGiftGivingView != null) {
            liveRoomGiftGivingView.fetchAndShowGifts();
        }
    }

    public void showFansGroupDialog() {
        if (fragmentLiveVideo != null && fragmentLiveVideo.isAdded()) {
            fragmentLiveVideo.showFansGroupDialog();
        }
    }

    public void showFollowLiveUserView() {
        // Returns if the view is already shown. When isHideFollowView is true, a toast is shown
        // instead. The view also needs anchor member info to be present.
        if (followLiveRoomView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isHideFollowView()) {
            ToastUtils.showLong(context, "请关注主播");
            return;
        }
        OpenLiveResultModel openLiveResultModel = LiveSessionManager.getInstance().getLiveResult();
        if (openLiveResultModel == null || openLiveResultModel.getAnchorInfo() == null
                || openLiveResultModel.getAnchorInfo().getMemberBaseInfo() == null) {
            return;
        }
        LiveAnchorInfoBean liveAnchorInfoBean = openLiveResultModel.getAnchorInfo();
        followLiveRoomView.setFollowInfo(liveAnchorInfoBean.getMemberBaseInfo().getHeadimgurl(), liveAnchorInfoBean.getMemberBaseInfo().getNickName());
        followLiveRoomView.setVisibility(View.VISIBLE);
        followLiveRoomView.slideInFollowLayout();
    }

    /**
     * 展示礼物打赏
     */
    public void showGiftGiving() {
        if (liveRoomGiftGivingView.isShown()) {
            liveRoomGiftGivingView.hide();
        } else {
            liveRoomGiftGivingView.show2();
        }
    }

    @Override
    public void showLinkMicAnchor(int event, MemberBaseInfo userInfo) {
        if (layoutSlaveAnchorName == null) {
            return;
        }
        // The name bar is shown only for event 1 with non-null user info while the local link-mic
        // role is AUDIENCE. Every other case hides it.
        boolean shouldShow = userInfo != null && event == 1
                && LiveLinkMicController.getInstance().getLinkMicRole() == LiveLinkMicController.LinkMicRole.AUDIENCE;
        if (!shouldShow) {
            layoutSlaveAnchorName.setVisibility(View.GONE);
            return;
        }
        layoutSlaveAnchorName.setVisibility(View.VISIBLE);
        Object tagData = layoutSlaveAnchorName.getTag(R.id.tag_data);
        // The previous user is kept in the view tag. If the uuid matches, this returns after
        // making the bar visible, so the avatar and name are not reloaded. A null stored uuid
        // always counts as different.
        if (tagData instanceof MemberBaseInfo) {
            MemberBaseInfo oldUserInfo = (MemberBaseInfo) tagData;
            if (oldUserInfo.getMemberUuid() != null && oldUserInfo.getMemberUuid().equals(userInfo.getMemberUuid())) {
                return;
            }
        }
        layoutSlaveAnchorName.setTag(R.id.tag_data, userInfo);
        tvSlaveAnchorName.setText(StringUtils2.ellipsizeByCharWidth(userInfo.getNickName(), 6));
        ivSlaveAnchorAvatar.setBorderWidth(DisplayUtils.dpToPx(this, 1.0F));
        ivSlaveAnchorAvatar.setBorderColor(Color.parseColor("#FFD676"));
        SvgaImageCache.getInstance().loadImageCircle(this, ivSlaveAnchorAvatar, userInfo.getHeadimgurl());
        updateLinkMicAnchorPosition();
        layoutSlaveAnchorName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // This click is throttled per key to one action per 1000 ms. The analytics
                        // click is tracked on both the throttled and the normal path.
                        if (!ClickThrottle.isActionAllowed("live_showUserInfo", 1000)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (getFragmentLiveVideo2(LiveRoomActivity.this) != null && getFragmentLiveVideo2(LiveRoomActivity.this).isAdded()) {
                            getFragmentLiveVideo2(LiveRoomActivity.this).showUserInfo(userInfo.getMemberUuid(), 1, false, 0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    public void showLiveLoad(boolean flag) {
        DebugLog2.printMessage("showLiveLoad", flag + "");
        if (svgImgLoad == null) {
            return;
        }
        if (flag) {
            if (svgImgLoad.o()) {
                return;
            }
            svgImgLoad.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaSimple(this, svgImgLoad, "verticalscreen_liveloading.svga");
        } else {
            svgImgLoad.setTag(R.id.svg_stop_paly, true);
            svgImgLoad.C();
        }
    }

    /**
     * 展示开播提示加载view，返回是否展示成功
     *
     * @return true:展示成功/ false失败
     */
    public boolean showLiveLoadingTip() {
        // Returns false when the tip is already visible, so callers can tell a fresh show from a
        // repeat. The layout is adjusted only after the view becomes visible.
        if (llLiveLoading.getVisibility() == View.VISIBLE) {
            return false;
        }
        updateLiveLoadingTip(getString(R.string.mdd_loadig));
        llLiveLoading.setVisibility(View.VISIBLE);
        adjustLoadingViewLayout();
        return true;
    }

    /**
     * 展示与指定用户的聊天会话
     *
     * @param model 用户信息
     */
    public void showMemberSession(GetLiveUserInfoModel model) {
        if (model != null && model.getMemberProfile() != null) {
            viewChatTop.setVisibility(View.VISIBLE);
            liveRoomChatView.show(
                    model.getMemberProfile().getUuid(),
                    model.getMemberProfile().getHeadimgurl(),
                    model.getMemberProfile().getNickName()
            );
        }
    }

    public void showNoOnLine(OpenLiveResultModel liveResultModel) {
        showLiveLoad(false);
        hideCoverImgAnim();
        //展示未开播的界面
        if (fragmentLiveState != null) {
            return;
        }
        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(LiveRoomActivity.this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The VIP state fragment is removed in the same transaction that adds the state page, so
        // the two are never attached together.
        if (fragmentVipLiveState != null) {
            transaction.remove(fragmentVipLiveState);
            fragmentVipLiveState.clear();
            fragmentVipLiveState = null;
        }
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        fragmentLiveState = FragmentLiveState.create();
        transaction.add(R.id.pro_live_content, fragmentLiveState, "fragmentLiveState");
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing. The
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 显示或隐藏聊天区域
     */
    public void showOrHideChatSession() {
        if (liveRoomChatView.getVisibility() == View.VISIBLE) {
            liveRoomChatView.onHide();
            viewChatTop.setVisibility(View.GONE);
        } else {
            liveRoomChatView.onDestroy();
            viewChatTop.setVisibility(View.VISIBLE);
            liveRoomChatView.onExit();
        }
        // Unread messages are checked after either branch.
        clientDefController.checkUnreadMessages();
    }

    /**
     * 观众主动开通会员播放弹层
     */
    public void showVipPayView() {
        // The rotation listener is paused before the pay layer opens.
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.pauseListener();
        }
        if (vipPayUiCase != null) {
            vipPayUiCase.showWithLoginCheck();
        }
    }

    public void switchCamera() {
        LiveConfig.isChatEnabled = !LiveConfig.isChatEnabled;
        BeautyEngine.getInstance(this).switchCamera();

        // Mirroring follows isDanmakuEnabled only while isChatEnabled is true after the toggle
        // above. Otherwise it is forced off.
        if (LiveConfig.isChatEnabled) {
            BeautyEngine.getInstance(this).setMirror(LiveConfig.isDanmakuEnabled);
        } else {
            BeautyEngine.getInstance(this).setMirror(false);
        }
    }

    //=========镜像处理=================

    public void switchMirror() {
        LiveConfig.isDanmakuEnabled = !LiveConfig.isDanmakuEnabled;
        // The mirror flag is persisted under LIVE_MIRROR_STATUS_KEY, so the setting outlasts this
        // screen.
        LegacySpUtil.putBoolean(LiveConfig.LIVE_MIRROR_STATUS_KEY, LiveConfig.isDanmakuEnabled);
        BeautyEngine
                .getInstance(this)
                .setMirror(LiveConfig.isDanmakuEnabled);
    }

    /**
     * 多路直播切换
     *
     * @param liveStreamInfoBean 目标直播路视频信息
     * @return true 开始切换   false 切换失败
     */
    public boolean switchMultiLive(LiveStreamInfoBean liveStreamInfoBean, boolean rateLimit) {
        if (liveStreamInfoBean == null || clientDefController == null || multiLiveStreamController == null) {
            return false;
        }
        // Math.abs keeps the gap positive if the clock now reads earlier than the enter time. For
        // example, an enter time 10,000 ms ahead of now gives 10,000, which passes the 5 s check.
        long timeInRoomMillis = Math.abs(System.currentTimeMillis() - clientDefController.getEnterLiveTime());
        // 进入直播间不满5s，防抖不做操作
        if (rateLimit && timeInRoomMillis < 5000L) {
            return false;
        }
        //防抖
        if (rateLimit && !ClickThrottle.isActionAllowed("switchMultiLive", 2_000)) {
            return false;
        }
        // 防止多次切换同一个播放流
        if (rateLimit && TextUtils.equals(LiveSessionManager.getInstance().getAnchorUuid2(), liveStreamInfoBean.getAnchorUuid())) {
            return false;
        }
        // Both report calls run before updateStreamInfo, so they fire even when the update then
        // fails and false is returned.
        LiveReporter.reportCloseLiveStream();
        LiveReporter.markTimestamps(false, true);
        boolean updateSucc = clientDefController.updateStreamInfo(liveStreamInfoBean);
        if (!updateSucc) {
            return false;
        }
        // Bitrates and rate permission are refreshed only after the stream info was accepted, and
        // before the room is entered again.
        LiveSessionManager.getInstance().refreshBitrates();
        LiveSessionManager.getInstance().checkRatePermission();
        // While sharing is active the share is resumed instead of applying the cover and
        // re-entering the room.
        if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
            this.shareScreenUiCase.resumeShare();
        } else {
            multiLiveStreamController.applyCoverForActivity(context, this.calculatePushLayoutParamsForLandscapeStyle());
            multiLiveStreamController.loadCover();
            clientDefController.enterRoom2(false);
        }
        return true;
    }

    public void toLogCloseLive() {
        // Nothing is reported once end-live info exists. Otherwise the close reports are sent and
        // the timers restarted.
        if (endLiveModel != null) {
            return;
        }
        LiveReporter.reportCloseLive();
        LiveReporter.reportCloseLiveStream();
        LiveReporter.startTimers();
    }
}
