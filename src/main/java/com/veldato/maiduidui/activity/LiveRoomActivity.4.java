package com.veldato.maiduidui.activity;
import ad.reward.LinkMicCallback;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import ad.thirdparty.AbTestLoadCallback;
import app.live.LiveRoomController;
import app.live.LivePushController;
import app.live.PortraitLiveOverlay;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom;
import com.veldato.maiduidui.fragment.FragmentLiveNotice;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.fragment.FragmentNewLiveEmpty;
import com.veldato.maiduidui.fragment.FragmentVipLiveState;
import com.veldato.maiduidui.fragment.PreLiveFragment;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.ICommonRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.interfaces.IPullerRoom;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager;

import ad.shortvideo.pendant.LiveConfig;

import java.util.ArrayList;
import java.util.List;
import app.util5.StringUtils2;
import app.util5.DisplayUtils;
import app.util5.PermissionHelper;
import app.util5.LegacySpUtil;
import app.util5.ScreenRotateUtil;

import app.analytics.LogManager;

import app.common.toast.ToastUtils;

import app.ui.home.LiveSharePanel;

import app.common.OtherLiveManager;
import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;
import app.common.DebugLog2;

import app.live2.BeautyEngine;
import net.NetworkUtils;
import permission.PermissionRequester;

/**
 * Hosts one live room, either as pusher or viewer depending on liveType. It switches rooms through
 * a three-page pager.
 */
public class LiveRoomActivity extends BaseActivity implements LinkMicCallback, LiveQualityChecker.PushStateListener {
    private static final String TAG = LiveRoomActivity.class.getSimpleName();
    private static final String KEY_UUID = "UUID";
    private static final String KEY_LIVE_TAG = "LIVE_TYPE";

    //消息
    private static final int RESET_SCREEN_STATE = 293;
    //播放或者推流
    private TXCloudVideoView videoView;
    //主界面
    private LiveScrollView layoutMain;
    //观看直播宣传图
    private ImageView imgDefLiveCover;
    //上拉下拉的封面图和标题
    private ImageView imgPreLiveCover, imgNextLiveCover;
    private TextView textPreLiveTitle, textNextLiveTitle;
    //无网络提示布局
    private View layoutLiveNetError;
    private TextView textLiveNetError;
    private TextView textLiveNetErrorTips;
    //切换上拉下拉直播是的ViewPager
    private NoScrollViewPager viewpager;
    //pro模式的直播房间描述等信息
    private FragmentLiveNotice fragmentLiveInfo;
    private FragmentLiveRoom fragmentLiveVideo;
    private FragmentNewLiveEmpty fragmentLiveEmpty;
    //pro模式的直播预告
    private PreLiveFragment preLiveFragment;
    //LAND模式的直播预告
    private PreLiveFragment preLiveFragmentLand;
    //直播预告封面
    private View proLiveContent;
    //vip limit fragment
    private FragmentVipLiveState fragmentVipLiveState;
    private BaseFragment fragmentLiveState;
    public PortraitLiveOverlay multiLiveStreamController;
    private LiveRoomChatView liveRoomChatView;

    private CommontFragmentPagerAdapter adapter;

    // fragmentLiveEmpty:空页面，用来上拉或者下拉以后显示的空页面
    // fragmentLiveVideo:播放的主页面
    // fragmentLiveInfo:介绍页面
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 1 takes the pusher path (camera preview, quality checker). 2 takes the viewer path
     * (enterLive2). startPlay always passes 2 through KEY_LIVE_TAG.
     */
    private int liveType = 2;
    //当前直播间的uuid
    private String memberUuid = null;
    //房间操作实现
    private ICommonRoom roomManager;
    //房间控制 {clientDefController、pusherController}
    private LiveRoomController clientDefController;
    private LivePushController pusherController;
    //手机旋转监听
    private ScreenRotateUtil screenNewRotateUtil = null;
    private Handler handler;
    private LiveSharePanel shareScreenUiCase;
    public boolean isLinkingBefore;
    private long enterLiveRoomTime;
    public long mLastUnLinkUuid;
    public long mLastLinkUuid;
    public boolean isAnchorTypeLinking;
    private PushOrPullEventHandler mPushOrPullEventHandler;
    private TextView tvLinkMicAudienceName;
    private boolean isHideCoverImg;
    private final AbTestLoadCallback abTestVideoAbLoadCallBack;
    private boolean isLastPortrait;

    /**
     * Static, so it is shared by every instance. isKeyBoardShow resets it after skipping one
     * check.
     */
    public static boolean isClickFullEvent = false;

    /**
     * Portrait (0) and landscape (1) previews share one container, with only the portrait one
     * shown. commitAllowingStateLoss does not throw after state is saved, but the change can be
     * lost.
     */
    private void initProLiveFragment() {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        preLiveFragment = PreLiveFragment.create(0);
        preLiveFragmentLand = PreLiveFragment.create(1);
        transaction.add(R.id.pro_live_content, preLiveFragment, "PreLiveFragment");
        transaction.add(R.id.pro_live_content, preLiveFragmentLand, "preLiveFragmentLand");
        transaction.hide(preLiveFragmentLand);
        preLiveFragmentLand.setUserVisibleHint(false);
        preLiveFragment.setUserVisibleHint(true);
        transaction.show(preLiveFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initViewPager() {
        if (fragmentVipLiveState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The VIP fragment is cleared and removed before the pager is shown again, so it does
            // not stay over the live content.
            fragmentVipLiveState.clear();
            transaction.remove(fragmentVipLiveState);
            transaction.commitAllowingStateLoss();
        }
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.GONE);
        }
        // On a second call the pager and its fragments are reused. Only data is refreshed and the
        // page reselected, so no duplicate fragments are added.
        if (adapter != null) {
            if (fragmentLiveVideo != null) {
                fragmentLiveVideo.refreshLoginData();
            }
            if (multiLiveStreamController != null) {
                multiLiveStreamController.refresh(true, false);
            }
            if (viewpager != null) {
                viewpager.setVisibility(View.VISIBLE);
            }
            if (shareScreenUiCase != null && shareScreenUiCase.isShareScreenOpen()) {
                // Jumps to the empty page without animation while screen sharing is open, instead
                // of the video page.
                viewpager.setCurrentItem(2, false);
            } else {
                viewpager.setCurrentItem(1);
            }
            keepScreenOn(true);
            return;
        }
        keepScreenOn(true);
        if (liveType == 1) {
            fragmentLiveVideo = FragmentLiveRoom.newInstance(true);
        } else {
            fragmentLiveVideo = FragmentClientLiveRoom.newInstance(false);
        }
        fragmentLiveEmpty = FragmentNewLiveEmpty.newInstance(false);
        fragmentLiveInfo = FragmentLiveNotice.newInstance(false);
        // Page order fixes the indices used by setCurrentItem: 0 is info, 1 is video, 2 is empty.
        fragments.add(fragmentLiveInfo);
        fragments.add(fragmentLiveVideo);
        fragments.add(fragmentLiveEmpty);
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setVisibility(View.VISIBLE);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(1);
        // With only three pages, a limit of 3 keeps every page alive while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setPositionOffsetPixels(LiveRoomActivity.this, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        changeLinkMicStatePlayView();
        if (multiLiveStreamController != null) {
            multiLiveStreamController.refresh(true, false);
        }
    }

    private boolean onMultiLiveItemLongClick(View view, int position) {
        return switchMultiLive(LiveSessionManager.getInstance().getStreamInfoAt(position), true);
    }

    /**
     * Creates a new room on every call and binds the same instance to both controllers. The cast
     * throws if the created room is not an IPullerRoom.
     */
    private void resetRoomManager() {
        roomManager = BeautyEngine.createRoom(context);
        IPullerRoom pullerRoom = (IPullerRoom) roomManager;
        if (clientDefController != null) {
            clientDefController.bindRoom(pullerRoom);
        }
        if (pusherController != null) {
            pusherController.setPusherRoom(roomManager);
        }
    }

    /**
     * Cloud config is requested only when the share-screen button is enabled and the device is not
     * a pad.
     */
    private void loadLiveRoomAbTest() {
        if (fragmentLiveVideo == null) {
            return;
        }
        boolean isShowFixedButton = fragmentLiveVideo.enableShareScreenButton();
        if (isShowFixedButton && !AppInfoModel.isPad()) {
            // 请求云控配置
            AbTestStrategy.instance.updateSecondCallback(abTestVideoAbLoadCallBack);
            AbTestStrategy.instance.observeDefaultConfig(this);
        }
    }

    /**
     * Logs the quality before the change as -1 when no current quality is set, together with the
     * checker's upgrade count.
     */
    private void logPushDemote(String mBeanId, int liveState) {
        int beforeLevel;
        if (QualityUtils.getInstance().getCurrentQuality() != null) {
            beforeLevel = QualityUtils.getInstance().getCurrentQuality().getQuality();
        } else {
            beforeLevel = -1;
        }
        int mCurLevel = LiveQualityChecker.getInstance().getUpgradeCount();
        String extras = LogFormatter.joinObjects4(LiveSessionManager.getInstance().getLiveUuid3(), liveState, beforeLevel, mCurLevel);
        LogManager.logEventType7(MddApplication.getApp(), "live_page", mBeanId,
                extras, LogFormatter.emptyLogRecord(), null);
    }

    private void reLoadScreenState() {
        // Pending resets are dropped first, so calls in quick succession leave only one pair of
        // resets, at 500 ms and 1500 ms.
        handler.removeMessages(RESET_SCREEN_STATE);
        handler.sendEmptyMessageDelayed(RESET_SCREEN_STATE, 500);
        handler.sendEmptyMessageDelayed(RESET_SCREEN_STATE, 1500);
    }

    /**
     * Portrait never hides the follow view. Landscape hides it only while the live-room dialog
     * shows.
     */
    private boolean isHideFollowView() {
        if (DisplayUtils.isPortrait(context)) {
            return false;
        }
        return fragmentLiveVideo != null && fragmentLiveVideo.isShowLiveRoomDialog();
    }

    /**
     * "next" is the swipe-up room and "pre" the swipe-down room. A missing room shows the default
     * cover and a no-other-live title. Nothing is touched while covers are hidden.
     */
    private void refreshOtherLiveCoverData() {
        if (isHideCoverImg) {
            return;
        }
        GetOtherLiveModel nextOtherLive = LiveSessionManager.getInstance().getOtherLive();
        GetOtherLiveModel preOtherLive = LiveSessionManager.getInstance().getOtherLiveRoom();

        if (nextOtherLive == null) {
            textNextLiveTitle.setText("当前无其他直播");
            ImageLoaderHelper.getInstance().loadResourceIdToView(LiveRoomActivity.this,
                    imgNextLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
        } else {
            textNextLiveTitle.setText("上拉换一个直播看看");
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imgNextLiveCover,
                    nextOtherLive.getLiveCoverImage(),
                    ImageLoaderOption.create()
                            .animate()
                            .withPlaceholderRes(R.drawable.bg_live_def_cover)
                            .withSize(20, 3));
        }

        if (preOtherLive == null) {
            textPreLiveTitle.setText("当前无其他直播");
            ImageLoaderHelper.getInstance().loadResourceIdToView(LiveRoomActivity.this,
                    imgPreLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
        } else {
            textPreLiveTitle.setText("下拉换一个直播看看");
            ImageLoaderHelper.getInstance().loadImageWithOption(context, imgPreLiveCover,
                    preOtherLive.getLiveCoverImage(),
                    ImageLoaderOption.create()
                            .animate()
                            .withPlaceholderRes(R.drawable.bg_live_def_cover)
                            .withSize(20, 3));
        }
    }

    /**
     * The field is nulled after release so a second call does nothing.
     */
    private void removeScreenRotateUtil() {
        if (screenNewRotateUtil != null) {
            screenNewRotateUtil.release();
            screenNewRotateUtil = null;
        }
    }

    /**
     * mPushOrPullEventHandler must already be set, or this throws.
     */
    private void resetLikMicUIState() {
        isLinkingBefore = false;
        mLastLinkUuid = 0;
        mLastUnLinkUuid = 0;
        isAnchorTypeLinking = false;
        mPushOrPullEventHandler.setLinkMicMsg(null);
    }

    private boolean sendPKErrorLocalMsg() {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.sendPKErrorLocalMsg();
            return true;
        }
        return false;
    }

    private void setBeauty() {
        // The converted params are stored in the static BeautyConfig.params and also applied.
        // roomManager must already exist here.
        BeautyParams params = BeautyConfig.params = BeautyConfig.modelA2B(BeautyConfig.getInstance(), BeautyParams.class);
        roomManager.updateBeautyParams(params);
    }

    // 用连麦观众名生成水印图片
    private void setWatermark() {
        // The user name is cut to 7 by StringUtils2.ellipsize before it becomes the watermark.
        String audienceName = StringUtils2.ellipsize(UserSession.getUserName(), 7);
        tvLinkMicAudienceName.setText(audienceName);
        // The drawing cache is read 500 ms later, after the text set above has been laid out. A
        // finishing activity and a null or recycled bitmap are skipped.
        tvLinkMicAudienceName.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            getTvLinkMicAudienceName(LiveRoomActivity.this).buildDrawingCache();
            Bitmap drawingCache = getTvLinkMicAudienceName(LiveRoomActivity.this).getDrawingCache();
            if (drawingCache != null && !drawingCache.isRecycled()) {
                getRoomManager2(LiveRoomActivity.this).setWatermark(drawingCache, 0.0F, 0.0F, 1.0F);
            }
        }, 500L);
    }

    private void showLinkPKChange(boolean isLink, LinkMicMsgCt linkMicMsg) {
        if (isFragmentLiveVideoValidate()) {
            fragmentLiveVideo.changePKGroupView(isLink, getPKViewBottomSize());
        }
    }

    private void showReloadView() {
        textLiveNetError.setVisibility(View.VISIBLE);
        textLiveNetErrorTips.setVisibility(View.VISIBLE);
        layoutLiveNetError.setVisibility(View.VISIBLE);
    }

    /**
     * If the VIP fragment already exists, only its tips are refreshed. Otherwise the pager and
     * cover are hidden, landscape is released to auto orientation, and any previous state fragment
     * is replaced. A null response gives null anchor info.
     */
    private void showVipLimit(OpenLiveResultModel response, String tips) {
        if (proLiveContent != null) {
            proLiveContent.setVisibility(View.VISIBLE);
        }
        hideCoverImgAnim();
        showLiveLoad(false);

        if (fragmentVipLiveState != null) {
            fragmentVipLiveState.refreshStatus(tips);
            return;
        }

        viewpager.setVisibility(View.GONE);
        imgDefLiveCover.setVisibility(View.GONE);
        if (!DisplayUtils.isPortrait(context)) {
            DisplayUtils.setAutoOrientation(this);
        }
        LiveAnchorInfoBean anchorInfoBean = response != null ? response.getAnchorInfo() : null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentLiveState != null) {
            transaction.remove(fragmentLiveState);
            fragmentLiveState = null;
        }
        fragmentVipLiveState = FragmentVipLiveState.create(anchorInfoBean, memberUuid, tips);
        transaction.add(R.id.pro_live_content, fragmentVipLiveState, "fragmentVipLiveState");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开始直播
     *
     * @param uuid        直播间的uuid
     * @param liveCover   是否刷新上拉下拉的直播封面
     * @param isDelayOpen
     */
    private void startLivePage(String uuid, boolean liveCover, boolean isDelayOpen) {
        DebugLog2.printToConsole(TAG, "开始进入直播间 : " + uuid);
        // Link-mic state is cleared before the new uuid is stored, so nothing from the previous
        // room carries over.
        resetLikMicUIState();
        memberUuid = uuid;
        enterLiveRoomTime = System.currentTimeMillis();
        DebugLog2.printToConsole(TAG, "memberUuid:" + memberUuid);
        LiveSessionManager.getInstance().setLiveUserUuid(memberUuid);

        if (liveType == 1) {
            imgDefLiveCover.setVisibility(View.GONE);
            layoutMain.setLimitScroll(true);
            changeLivePusherVideoSize();
            initProLiveFragment();
            LiveSessionManager.getInstance().setBlocked(true);
            LiveConfig.isChatEnabled = true;
            keepScreenOn(true);

            // The room and local preview are created only if the camera is already granted.
            // Otherwise roomManager stays as it was, and the request further down asks for the
            // permission.
            int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                BeautyEngine.setRoomType(1);
                resetRoomManager();
                roomManager.startLocalPreview(LiveConfig.isChatEnabled, 1, videoView);
                getBeautyConfig();
            }

            LiveQualityChecker.getInstance().setOnCheckListener(this);
            LiveQualityChecker.getInstance().start();
        } else {
            // The viewer path stops the quality checker that the pusher path starts.
            LiveQualityChecker.getInstance().destroy();
            layoutMain.setLimitScroll(false);
            LiveSessionManager.getInstance().setBlocked(false);

            // A cover bitmap cached for this uuid takes priority over the default drawable.
            Bitmap cachedBitmap = LiveSessionManager.getCachedBitmap(memberUuid);
            if (isHideCoverImg) {
                imgDefLiveCover.setVisibility(View.GONE);
            } else {
                imgDefLiveCover.setVisibility(View.VISIBLE);
                if (cachedBitmap != null) {
                    imgDefLiveCover.setImageBitmap(cachedBitmap);
                } else {
                    ImageLoaderHelper.getInstance().loadResourceIdToView(this, imgDefLiveCover, R.drawable.bg_live_def_cover, ImageLoaderOption.create().animate());
                }
            }
            if (liveCover) {
                refreshOtherLiveCoverData();
            }
        }

        if (liveType == 2) {
            // The login flag is sent as 1 or 0.
            clientDefController.enterLive2(memberUuid, UserSession.isLoggedIn() ? 1 : 0, isDelayOpen, 1);
        } else {
            int cameraPermissionStatus = PermissionHelper.INSTANCE.checkPermissionStatus(this, Manifest.permission.CAMERA);
            // Only PermissionHelper statuses 1 and 2 trigger a request, with request code 100.
            if (cameraPermissionStatus == 1 || cameraPermissionStatus == 2) {
                PermissionRequester.requestActivityPermission(this, 100, Manifest.permission.CAMERA);
            }
        }
        // Each room entry starts with the main layout scrolled back to the top.
        layoutMain.scrollTo(0, 0);
    }

    private void keyBoardShowChangeViewHeight(int key_board_height) {
        if (liveRoomChatView.getVisibility() == View.VISIBLE) {
            changeChatViewHeight(key_board_height);
        }
    }

    /**
     * 判断键盘高度 判断被过滤与未过滤的
     *
     * @param key_board_height
     * @return true:键盘弹起，false：没有抬起
     */
    private boolean isKeyBoardShow(int key_board_height) {
        //点击全屏event
        if (isClickFullEvent) {
            //过滤掉事件
            DebugLog2.printToConsole(TAG, "点击全屏-过滤屏幕变化");
            isClickFullEvent = false;
            isLastPortrait = DisplayUtils.isPortrait(context);
            return false;
        }
        boolean portrait = DisplayUtils.isPortrait(context);
        DebugLog2.printToConsole(TAG, "键盘弹起过滤 : " + portrait + " / " + isLastPortrait);
        if (portrait != isLastPortrait) {
            isLastPortrait = portrait;
            return false;
        }
        //记录状态
        isLastPortrait = portrait;
        //获取屏幕高度和宽度 判断当前横屏模式下的高度变化
        int screenH = DisplayUtils.getWindowHeight(this);
        int w = DisplayUtils.getWindowWidth(this);
        int barHeight = DisplayUtils.getStatusBarHeight(context);
        int h1 = layoutMain.getHeight();
        int w1 = layoutMain.getWidth();
        DebugLog2.printToConsole(TAG,
                "分辨率:" + screenH + "  " + w + "  " + key_board_height + " " + barHeight + " " + DisplayUtils.isPortrait(context) + " " + h1 + "  "
                        + w1);

        // If the width-height gap of the main layout matches the reported height, the change is
        // taken as a rotation resize, not a keyboard. Example: 1080x1920 gives a gap of 840. With
        // a 60 px status bar, heights of 840, 900 or 780 (each within 10 px) all return false.
        int dValue = w1 - h1;//宽度-高度
        if (Math.abs(dValue) == key_board_height) {
            //直接被过滤
            return false;
        }

        if (Math.abs(dValue) == key_board_height) {
            //直接被过滤
            return false;
        }
        if (Math.abs(Math.abs(dValue) - (key_board_height - barHeight)) < 10) {
            //直接被过滤
            return false;
        }
        if (Math.abs(Math.abs(dValue) - (barHeight + key_board_height)) < 10) {
            //直接被过滤
            return false;
        }
        // A height larger than the shorter side of the layout cannot be a keyboard.
        return key_board_height <= Math.min(h1, w1);
    }

    /**
     * Keyboard height is stored separately for each orientation.
     */
    private void saveKeyBoardHeight(int keyboardHeight) {
        if (DisplayUtils.isPortrait(this)) {
            LegacySpUtil.putInt("PORTRAIL_KEY_BOARD_HEIGHT", keyboardHeight);
        } else {
            LegacySpUtil.putInt("LANDSCA_PEKEY_BOARD_HEIGHT", keyboardHeight);
        }
    }

    // 公用跳转接口
    public static void startPlay(Context context, String uuid, boolean isHideTextLiveTag, String requestId, int sortSource) {
        // Youth mode and no network stop the entry with a toast. The entry source is recorded
        // before the self-live check, so it is kept even when entry is refused.
        if (UserSession.isYouthModeLoggedIn()) {
            ToastUtils.showResString(context, R.string.child_mode_can_not_watch_live);
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showShortMessage(context, context.getResources().getText(R.string.mdd_network_error_toast));
            return;
        }
        OtherLiveManager.getInstance().setEntry(requestId, sortSource, uuid);
        if (!UserSession.isLoggedIn()) {
            DebugLog2.printMessage(TAG, "游客进直播间");
        }
        // A user who is currently the live streamer cannot enter another room.
        if (TextUtils.equals(UserSession.getUuid(), LiveSessionManager.getInstance().getLiveUserUuid())) {
            //直播间正在直播的自己，不能获取其他主播的信息，可以看到直播间信息，但是不能进入直播间
            ToastUtils.showShortMessage(context, "当前正在直播中，无法进入其他人直播间");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(KEY_LIVE_TAG, 2);
        intent.putExtra(KEY_UUID, uuid);
        context.startActivity(intent);
    }

    public static void startPlayInModule(Context context, String userUuid, String requestId, int position) {
        //首先清理掉上次的逻辑
        OtherLiveManager.getInstance().clearSortSource();
        startPlay(context, userUuid, true, requestId, position);
    }
}
