/*
 * Drives the four ad slots of a live room, numbered by position 1 to 4, from the ad models held in
 * adList. bindViews looks up the views, hides them, attaches the shared click listener and seeds
 * adList from LiveSessionManager. setAdList, refreshAds and orientation changes then post
 * showAdsRunnable with a 500 ms delay; it runs the per-slot show methods and tells the host
 * through LiveAdHost.onAdsReady. Each show method asks findAdByPosition for its slot's model,
 * preloads images through LiveAdPreloader, and sizes the view from the reported image size and the
 * screen. It then runs an entry animation gated by lastAnimTime, while link-mic, PK and rotation
 * callbacks adjust margins or slide the right ad, and onDestroy resets all shared state.
 */
package com.veldato.maiduidui.controller.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveRoomAdView;

import app.common.JumpRouter;
import app.common.LiveSessionManager;
import app.util5.ClickThrottle;
import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.image.placeholder.Toaster;
import app.live.track.LivePageTracker;

import app.live.LiveWebViewManager;

import quicklogin.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间广告控制器
 * 负责顶部/右侧/底部广告的加载、显示、动画及点击处理
 */
public class LiveRoomAdController implements LifecycleListener {

    public final String TAG = LiveRoomAdController.class.getSimpleName();

    // ========================== 回调接口 ==========================

    /**
     * 宿主界面需要实现的回调
     */
    public interface LiveAdHost {
        /** 获取底部广告区域的偏移量（连麦时用于计算广告底部边距） */
        int getBottomOffset();

        /** 当前是否处于连麦状态 */
        boolean isLinkMicActive();

        /** 顶部粉丝榜是否已展示（决定顶部广告是否额外加上粉丝榜宽度） */
        boolean isTopFansVisible();

        /** 请求关闭（跳转类型 23） */
        void onRequestClose();

        /** 广告展示流程结束 */
        void onAdsReady();
    }

    // ========================== 字段 ==========================

    public BaseActivity activity;
    public Context context;
    /**
     * Created in bindViews; the half-screen methods check it for null, so they do nothing before
     * binding.
     */
    public LiveWebViewManager halfWebHelper;
    /**
     * Set only through setHost; every call site null-checks it, so a missing host just drops the
     * callback.
     */
    public LiveAdHost host;

    /** 顶部布局（用于右侧广告上下滑动的距离） */
    public LinearLayout topLayout;

    /** 顶部粉丝榜视图（处于显示状态时需参与顶部广告布局计算） */
    public View topFansLayout;

    /**
     * 顶部广告控件 (承载 广告1 的图片)
     */
    public LiveRoomAdView topAdView;

    /**
     * 侧边广告控件 (承载 广告2 的图片)
     */
    public LiveRoomAdView sideAdView;

    /**
     * 右侧广告控件 (承载 广告3 的图片)
     */
    public LiveRoomAdView rightAdView;

    /**
     * 底部广告控件 (承载 广告4 的图片)
     */
    public LiveRoomAdView bottomAdView;

    public int adMarginDp = 96;

    /** 已经统计过的广告key列表（position_hashCode），避免重复上报曝光 */
    public List<String> shownAdKeys = new ArrayList<>();

    /** 广告是否已完成一次统一展示 */
    public boolean adsReady = false;

    /** 上一次广告刷新触发时间，用于限制频繁执行动画 */
    public long lastAnimTime = 0;

    /**
     * The no-arg Handler binds to the constructing thread's Looper, so showAdsRunnable runs there.
     * Every post is preceded by removeCallbacks, so a burst of refresh requests collapses into one
     * showAllAds call 500 ms after the last request.
     */
    public Handler handler = new Handler();

    /** 延迟加载所有广告的Runnable */
    public Runnable showAdsRunnable = new Runnable() {
        @Override
        public void run() {
            showAllAds();
        }
    };

    /** 支持的广告跳转类型 */
    public Integer[] liveAdSpm = new Integer[]{11, 9, 0, 2, 17, 8, 5, 23, 3, 30, 42};

    // ========================== 点击监听 ==========================

    /** 广告点击回调 */
    public LiveRoomAdView.AdClickListener adClickListener = new LiveRoomAdView.AdClickListener() {
        @Override
        public void onAdClick(int adIndex, LiveRoomAdModel model) {
            // Clicks on any of the four views share the throttle key "ad_click". A second click
            // within 1000 ms of an allowed one is dropped before any check or report.
            if (!ClickThrottle.allow("ad_click", 1000L)) {
                return;
            }
            // 检查跳转类型是否支持
            if (!isSupportedJumpType(model.getJumpType())) {
                // Jump types missing from liveAdSpm stop here with a toast and are never reported
                // as clicks.
                Toaster.showShortToast(context, context.getString(R.string.version_too_low_to_open));
                return;
            }
            // 直播间广告点击跳转上报
            LivePageTracker.reportLiveAdClick(model, adIndex);
            // 跳转类型 23：交由宿主处理关闭
            if (model.getJumpType() == 23) {
                // Type 23 is reported as a click above and then handed to the host; with no host
                // set, the click does nothing further.
                if (host != null) host.onRequestClose();
                return;
            }
            // 跳转播放页前的拦截
            if (model.getJumpType() == 2) {
                // 直播中无法跳转
                if (LiveSessionManager.getInstance().isBlocked()) {
                    Toaster.showShortToast(context, "直播中无法跳转至播放页");
                    return;
                }
                // 连麦当中无法跳转
                LiveLinkMicController.LinkMicState linkMicState = LiveLinkMicController.getInstance().getLinkMicState();
                if (linkMicState != null && linkMicState != LiveLinkMicController.LinkMicState.IDEL) {
                    Toaster.showShortToast(context, "连麦中无法跳转至播放页");
                    return;
                }
            }
            // 半屏H5跳转逻辑
            if (model.getJumpType() == 3 && model.getFullScreen() == 0) {
                // Type 3 with fullScreen 0 opens the half-screen web view instead of routing,
                // using the model's height ratio and its value as the URL. It is also subject to
                // showHalfWebView's own throttle.
                showHalfWebView(model.getHalfWindowHeightRatio(), model.getValue());
                return;
            }
            // 通用跳转逻辑
            PushModel pushModel = new PushModel();
            if (model.getJumpType() == 3) {
                pushModel.setAndroidUrl(model.getValue());
            }
            // Every other supported type builds a PushModel in which value serves as both the data
            // UUID and the Android URL; JumpRouter picks the target from the redirect type.
            pushModel.setRedirectType(model.getJumpType());
            pushModel.setDataUuid(model.getValue());
            pushModel.setVodType(model.getVodType());
            pushModel.setMddUrl(model.getMddUrl());
            pushModel.setAndroidUrl(model.getValue());
            JumpRouter.openPush(context, pushModel);
            if (model.getJumpType() == 2) {
                // Leaving for the play page closes the live room activity right after the route is
                // started.
                activity.finish();
            }
        }

        @Override
        public void onAdLongClick(int adIndex, LiveRoomAdModel model) {
            // 对每个展示的广告，记录上报曝光（防重复）
            String key = adIndex + "_" + model.hashCode();
            // The key is slot index plus model hashCode, e.g. "3_123456". Repeat callbacks with
            // the same index and hash report only once until onDestroy clears shownAdKeys, while
            // different slots get separate keys.
            if (!shownAdKeys.contains(key)) {
                shownAdKeys.add(key);
                LivePageTracker.reportLiveAdShow(model, adIndex);
            }
        }
    };

    // ========================== 工具方法 ==========================

    /**
     * 计算右侧/底部广告相对于屏幕右边缘的边距（px）
     * 屏幕比例超过16:9时使用资源中的边距
     */
    public static int calcAdMargin(Activity activity) {
        // Returns 0 with no activity; otherwise it compares the long screen side to the short one.
        // For example, 1920x1200 gives 1.6, within 16:9, so the margin is 15dp; 2400x1080 gives
        // about 2.22, so the dimension resource is used.
        if (activity == null) return 0;
        int screenW = DensityUtils.getScreenWidth(activity);
        int screenH = DensityUtils.getScreenHeight(activity);
        int shorter = Math.min(screenH, screenW);
        int longer = Math.max(screenH, screenW);
        if ((longer * 1.0f / shorter) <= 16.0 / 9.0) {
            return DensityUtils.dp2px(activity, 15);
        }
        return (int) activity.getResources().getDimension(R.dimen.live_room_horizontal_ui_margin);
    }

    // ========================== 底部广告相关 ==========================

    /** 隐藏底部广告 */
    public void hideBottomAd() {
        if (bottomAdView != null) bottomAdView.setAdVisibility(View.GONE);
    }

    // ========================== 初始化（绑定View） ==========================

    /**
     * 绑定广告相关的View
     *
     * @param root    根View
     * @param activity 宿主Activity
     */
    public void bindViews(View root, BaseActivity activity) {
        // Most show, hide and animation methods use the views and context set here without a null
        // check, so this must run first.
        this.activity = activity;
        this.context = root.getContext();
        halfWebHelper = new LiveWebViewManager(activity);

        topAdView = (root.findViewById(R.id.img_ad_view_1));
        sideAdView = (root.findViewById(R.id.img_ad_view_2_1));
        rightAdView = (root.findViewById(R.id.img_ad_view_3));
        bottomAdView = (root.findViewById(R.id.img_ad_view_4));

        topLayout = root.findViewById(R.id.layout_live_top);
        topFansLayout = root.findViewById(R.id.layout_top_fans);

        // All slots start hidden and become visible only once a preload reports a size.
        topAdView.setAdVisibility(View.GONE);
        sideAdView.setAdVisibility(View.GONE);
        rightAdView.setAdVisibility(View.GONE);
        bottomAdView.setAdVisibility(View.GONE);

        topAdView.setClickAdListener(adClickListener);
        sideAdView.setClickAdListener(adClickListener);
        rightAdView.setClickAdListener(adClickListener);
        bottomAdView.setClickAdListener(adClickListener);

        // 从直播管理器获取初始广告数据
        List<LiveRoomAdListModel> streamInfoList = LiveSessionManager.getInstance().getAdvertisementList();
        // With an empty or missing list this calls onAdsReady immediately, which reaches the host
        // only if setHost ran before bindViews.
        setAdList(streamInfoList);
    }

    // ========================== 广告显示入口 ==========================

    /**
     * 统一展示全部广告位
     * 由 showAdsRunnable 延迟触发，内部依次调用四个独立的展示方法
     */
    public void showAllAds() {
        // Each call either hides its slot or starts an asynchronous preload, so onAdsReady and
        // adsReady below are set before any image has been laid out.
        showTopAd();
        showSideAd();
        showRightAd();
        showBottomAd();

        if (host != null) {
            host.onAdsReady();
        }
        // adsReady gates toggleRightAd's slide-in and is reset only by onDestroy.
        adsReady = true;
    }

    /**
     * 展示顶部广告（广告1，按 position = 1 查找资源）
     */
    public final void showTopAd() {
        // findAdByPosition returns either null or a model with at least one showable ad, so a
        // non-null result already passes the size check.
        LiveRoomAdListModel adModel = findAdByPosition(1);

        if (adModel == null || adModel.getCanShowAdListSize() == 0) {
            topAdView.setAdVisibility(View.GONE);
            // clearAds releases the slot's previous content, unlike the paths that only hide the
            // view.
            topAdView.clearAds();
            return;
        }

        // Bounds handed to loadAdImage: the top slot's laid-out width is clamped between 10dp and
        // 150dp.
        int minWidth = DensityUtils.dp2px(context, 10);
        int maxWidth = DensityUtils.dp2px(context, 150);
        DebugLog.printLine(TAG, "显示广告1");
        loadAdImage(1,  topAdView, adModel, minWidth, maxWidth);
    }

    /**
     * 入场动画：从屏幕外左侧滑入到目标位置
     * 由 animateView() 在顶部广告图片加载完成后触发
     */
    public final void animateTopAdIn() {
        // The cast requires the top view's parent to be a LinearLayout; the entry animates
        // leftMargin rather than applying a translation.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topAdView.getLayoutParams();
        // Worked example at 1dp = 1px: width 120, side view visible at 80 wide, fans hidden gives
        // startX = -(120+50) - (80+10) = -260, animated to 10.
        int startX = -(params.width + DensityUtils.dp2px(context, 50));

        // 侧边广告(广告2)已显示时，需额外偏移
        if (sideAdView.getVisibility() == View.VISIBLE) {
            startX -= (sideAdView.getWidth() + DensityUtils.dp2px(context, 10));
        }
        // 顶部粉丝榜已显示时，需额外偏移
        if (host != null && host.isTopFansVisible()) {
            startX -= (topFansLayout.getWidth() + DensityUtils.dp2px(context, 10));
            // The fans layout is forced visible whenever the host reports it as shown.
            topFansLayout.setVisibility(View.VISIBLE);
        }

        ValueAnimator animator = ValueAnimator.ofInt(startX, DensityUtils.dp2px(context, 10));
        animator.setDuration(600);
        animator.setStartDelay(300);
        // The start margin is applied at once, so the view sits off-screen during the 300 ms start
        // delay.
        params.leftMargin = startX;
        topAdView.setLayoutParams(params);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) topAdView.getLayoutParams();
                p.leftMargin = (Integer) anim.getAnimatedValue();
                topAdView.setLayoutParams(p);
            }
        });
        animator.start();
    }

    /**
     * 展示侧边广告（广告2，按 position = 2 查找资源）
     * 无可展示数据时隐藏并释放已缓存的图片
     */
    public final void showSideAd() {
        LiveRoomAdListModel adModel = findAdByPosition(2);

        if ( adModel == null || adModel.getCanShowAdListSize() == 0) {
            sideAdView.setAdVisibility(View.GONE);
            sideAdView.clearAds();
            return;
        }

        int minWidth = DensityUtils.dp2px(context, 10);
        // The side slot allows up to 240dp of width, wider than the top slot's 150dp.
        int maxWidth = DensityUtils.dp2px(context, 240);
        loadAdImage(2, sideAdView, adModel, minWidth, maxWidth);
    }

    /**
     * Called from animateView for the side slot; loadAdImage has already made the view visible, so
     * the side slot has no motion of its own.
     */
    public final void showSideAdView() {
        sideAdView.setAdVisibility(View.VISIBLE);
    }

    /**
     * 展示右侧广告（广告3，按 position = 3 查找资源）
     * 无可展示数据时隐藏并释放已缓存的图片；连麦时只隐藏
     */
    public final void showRightAd() {
        LiveRoomAdListModel adModel = findAdByPosition(3);

        // 没有广告数据则不显示右侧广告
        if (adModel == null || adModel.getCanShowAdListSize() == 0) {
            rightAdView.setAdVisibility(View.GONE);
            rightAdView.clearAds();
            return;
        }

        // 连麦点对点时不显示右侧广告
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            // While linking as anchor, the slot is hidden but its ads are not cleared.
            rightAdView.setAdVisibility(View.GONE);
            return;
        }

        // preloadAll reports back through onSizeReady or onEmpty; imageSize is read as [width,
        // height] and sizes the whole slot.
        LiveAdPreloader.create(adModel.getCanShowAdList(), new LiveAdPreloader.Callback2() {

            @Override
            public void onSizeReady(int[] imageSize, String filePath, List<LiveRoomAdModel> canShowAdList) {
                rightAdView.setAdVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                        rightAdView.getLayoutParams();
                int imgWidth = imageSize[0];
                int imgHeight = imageSize[1];

                int rightMargin = DensityUtils.dp2px(context, 10);
                // Landscape keeps a fixed 10dp right margin and a top margin below the status bar;
                // portrait uses calcAdMargin and 54dp.
                if (DensityUtils.isLandscape(context)) {
                    // 上边距 = 状态栏高度 + 50dp
                    int statusH = DensityUtils.getStatusBarHeight(context);
                    params.topMargin = statusH + DensityUtils.dp2px(context, 50);
                }
                else {
                    rightMargin = calcAdMargin(activity);
                    params.topMargin = DensityUtils.dp2px(context, 54);
                }

                // 按屏幕短边/1080 的比例缩放
                float ratio = computeScale();
                params.rightMargin = rightMargin;
                // Example: a 720px short side gives a ratio of about 0.667, so a 258x180 image
                // becomes 172x120 px.
                params.height = (int) (imgHeight * 1.0f * ratio);
                params.width = (int) (imgWidth * 1.0f * ratio);

                rightAdView.setLayoutParams(params);
                // The model is looked up again when the load finishes, so showAds uses adList as it
                // is then, not the model the load was started with.
                rightAdView.showAds(findAdByPosition(3), params.width, params.height);
                // animateView runs the slide-in only when the last refresh was at least 5 s ago.
                animateView(rightAdView);
            }

            @Override
            public void onEmpty() {
                // 加载失败，恢复默认尺寸
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightAdView.getLayoutParams();
                // On an empty preload the slot only gets the default 86x60dp size and its top
                // margin; its visibility is left as it was.
                params.width = DensityUtils.dp2px(context, 86);
                params.height = DensityUtils.dp2px(context, 60);
                if (DensityUtils.isLandscape(context)) {
                    // 上边距 = 状态栏高度 + 50dp
                    int statusH = DensityUtils.getStatusBarHeight(context);
                    params.topMargin = statusH + DensityUtils.dp2px(context, 50);
                }
                else {
                    params.topMargin = DensityUtils.dp2px(context, 54);
                }
                rightAdView.setLayoutParams(params);
            }
        }).preloadAll();
    }

    /**
     * 右侧广告入场动画
     * 由 animateView() 触发
     */
    public final void slideRightAdIn() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightAdView.getLayoutParams();
        // The view starts shifted right by its own width plus 10dp and returns to 0, beginning
        // after a 300 ms offset.
        int slideDistance = params.width + DensityUtils.dp2px(context, 10);
        Animation anim = new TranslateAnimation(slideDistance, 0, 0, 0);
        anim.setDuration(500);
        anim.setStartOffset(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Clearing first cancels any running slide, so the new one starts from the offset.
        rightAdView.clearAnimation();
        rightAdView.startAnimation(anim);
    }

    /**
     * 展示底部广告（广告4，按 position = 4 查找资源）
     * 无可展示数据时隐藏并释放已缓存的图片
     */
    public final void showBottomAd() {
        // PK 进行中不显示底部广告
        if (LiveSessionManager.getInstance().isPkRunning()) {
            // During a PK the slot is hidden without clearing its ads, and nothing is preloaded.
            bottomAdView.setAdVisibility(View.GONE);
            return;
        }

        LiveRoomAdListModel adModel = findAdByPosition(4);

        if (adModel == null || adModel.getCanShowAdListSize() == 0) {
            bottomAdView.setAdVisibility(View.GONE);
            bottomAdView.clearAds();
            return;
        }

        LiveAdPreloader.create(adModel.getCanShowAdList(), new LiveAdPreloader.Callback2() {

            @Override
            public void onSizeReady(int[] imageSize, String filePath, List<LiveRoomAdModel> canShowAdList) {
                bottomAdView.setAdVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) bottomAdView.getLayoutParams();

                int imgWidth = imageSize[0];
                int imgHeight = imageSize[1];

                // 按屏幕短边/1080 的比例缩放
                float ratio = computeScale();
                params.height = (int) (imgHeight * 1.0f * ratio);
                params.width = (int) (imgWidth * 1.0f * ratio);

                // Audience link-mic lifts the ad above the host's reported offset; e.g. offset
                // 400px at 3x density gives 30 + 400 = 430px.
                if (LiveLinkMicController.getInstance().isLinkingAsAudience()) {
                    // 连麦时动态计算底部边距
                    int offset = 0;
                    if (host != null) offset = host.getBottomOffset();
                    params.bottomMargin = DensityUtils.dp2px(context, 10) + offset;
                }
                else {
                    if (DensityUtils.isLandscape(activity)) {
                        params.bottomMargin = DensityUtils.dp2px(context, 158);
                    } else {
                        params.bottomMargin = DensityUtils.dp2px(context, 148);
                    }
                    // Without the fan-club remark, the default margin drops by 90dp; e.g. portrait
                    // 148 - 90 = 58dp.
                    if (!LiveSessionManager.getInstance().shouldShowFanClubRemark()) {
                        // 不显示加入粉丝团
                        params.bottomMargin = params.bottomMargin - DensityUtils.dp2px(context, 90);
                    }
                }

                bottomAdView.setLayoutParams(params);
                // As in the right slot, the model is looked up again when the load completes.
                bottomAdView.showAds(findAdByPosition(4), params.width, params.height);
                animateView(bottomAdView);
            }

            @Override
            public void onEmpty() {
                // An empty preload hides the slot and resets it to 86x60dp, without clearing
                // earlier ads.
                bottomAdView.setAdVisibility(View.GONE);
                // 加载失败，恢复默认尺寸
                ViewGroup.LayoutParams bp = bottomAdView.getLayoutParams();
                bp.width = DensityUtils.dp2px(context, 86);
                bp.height = DensityUtils.dp2px(context, 60);
                bottomAdView.setLayoutParams(bp);
            }
        }).preloadAll();
    }

    /**
     * 底部广告入场动画
     * 由 animateView() 触发
     */
    public final void slideBottomAdIn() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomAdView.getLayoutParams();
        // Same slide as the right slot: offset right by width + 10dp, with a 300 ms delay and a
        // 500 ms run.
        int slideDistance = params.width + DensityUtils.dp2px(context, 10);
        Animation anim = new TranslateAnimation(slideDistance, 0, 0, 0);
        anim.setDuration(500);
        anim.setStartOffset(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAdView.clearAnimation();
        bottomAdView.startAnimation(anim);
    }

    // ========================== 挂起与恢复 ==========================

    /**
     * 触发广告的重新展示（供外部主动调用）
     */
    public void refreshAds() {
        // An empty adList notifies the host at once, but the reload is still posted, so showAllAds
        // will call onAdsReady a second time.
        if (adList == null || adList.isEmpty()) {
            if (host != null) {
                host.onAdsReady();
            }
        }
        DebugLog.printDefault("startInitAnim refreshNoAnim");
        handler.removeCallbacks(showAdsRunnable);
        handler.postDelayed(showAdsRunnable, 500);
        // Stamping lastAnimTime makes animateView skip entry animations for loads that finish
        // within 5 s, so a refresh re-lays out the ads without replaying them. The first load
        // after bindViews animates because lastAnimTime starts at 0.
        lastAnimTime = System.currentTimeMillis();
    }

    /**
     * 生命周期 - 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Merges incoming slot models into adList and redraws only their slots; a null list or null
     * items are skipped.
     */
    public void updateAdList(List<LiveRoomAdListModel> list) {
        if (null == list) return;
        List<Integer> positionList = new ArrayList<>();
        for (LiveRoomAdListModel item : list) {
            if (null == item) continue;
            // This local adList is the current showable model for the position, not the field. An
            // older entry for the same position with no showable ads is not found, so it stays in
            // the list.
            LiveRoomAdListModel adList = findAdByPosition(item.getPosition());
            if (null != adList) {
                this.adList.remove(adList);
            }
            // Inserting at the front makes the new item the first match findAdByPosition sees, so
            // it wins over any remaining entry for the same position.
            this.adList.add(0, item);
            positionList.add(item.getPosition());
        }
        showAdsByPositions(positionList);
    }

    /**
     * 根据广告位ID列表触发对应广告的展示
     * @param positionList 广告位ID列表（对应 position 字段：1=顶部条、2=侧边条、3=右侧、4=底部）
     */
    public final void showAdsByPositions(List<Integer> positionList) {
        for (Integer position : positionList) {
            // Positions are handled in list order, so a duplicate redraws its slot more than once;
            // values outside 1 to 4 fall through the switch and are ignored.
            switch (position) {
                case 1:  // 顶部条广告
                    showTopAd();
                    break;
                case 2:  // 侧边条广告
                    showSideAd();
                    break;
                case 3:  // 右侧广告
                    showRightAd();
                    break;
                case 4:  // 底部广告
                    showBottomAd();
                    break;
            }
        }
    }

    public boolean isAdEnabled() {return true;}

    /**
     * 半屏H5弹窗是否正在展示
     */
    public boolean isHalfWebShowing() {
        return null != halfWebHelper && halfWebHelper.isWebViewShowing();
    }

    /**
     * 屏幕坐标点是否落在右侧广告区域内
     * @param x 触摸点 x 坐标
     * @param y 触摸点 y 坐标
     * @param width 未使用
     * @param height 未使用
     */
    public boolean isPointInRightAd(int x, int y, int width, int height) {
        // Only GONE is excluded, so an INVISIBLE view is still hit-tested.
        if (rightAdView == null || rightAdView.getVisibility() == View.GONE) return false;

        int[] location = new int[2];
        rightAdView.getLocationOnScreen(location);
        // The bounds are strict, so points on the view's edges count as outside; x and y must be
        // screen coordinates to match getLocationOnScreen.
        boolean inX = x > location[0] && x < (location[0] + rightAdView.getWidth());
        boolean inY = y > location[1] && y < (location[1] + rightAdView.getHeight());
        return inX && inY;
    }

    /**
     * 判断给定坐标是否落在底部广告区域内
     * @param x          待判断的x坐标
     * @param y          待判断的y坐标
     * @param param      未使用
     * @param horizontal 未使用
     * @return true：坐标在底部广告区域内；false：不在
     */
    public boolean isPointInBottomAd(int x, int y, int param, int horizontal) {
        if(null == bottomAdView || bottomAdView.getVisibility() == View.GONE) return false;

        // 获取广告View在屏幕上的绝对位置
        int[] loc = new int[2];
        // Same strict screen-space test as isPointInRightAd.
        bottomAdView.getLocationOnScreen(loc);
        // 判断x坐标是否在广告左右边界内
        boolean inX = x > loc[0] && x < loc[0] + bottomAdView.getWidth();
        // 判断y坐标是否在广告上下边界内
        boolean inY = y > loc[1] && y < loc[1] + bottomAdView.getHeight();
        return inX && inY;
    }

    /**
     * 切换横竖屏时的界面调整
     */
    public void onOrientationChanged(Configuration nc) {
        // 切换横竖屏时重新设置右侧广告边距
        updateRightAdMargin();
        int orientation = nc.orientation;
        // Reposts the reload and stamps lastAnimTime as refreshAds does, so the ads are re-sized
        // for the new orientation without replaying entry animations.
        handler.removeCallbacks(showAdsRunnable);
        handler.postDelayed(showAdsRunnable, 500);
        lastAnimTime = System.currentTimeMillis();
        // 屏幕旋转时重新计算底部边距
        refreshBottomAd();
    }

    public final void refreshBottomAd() {
        // A GONE slot is skipped. Otherwise the margins are recomputed as if no link-mic were
        // active, which replaces any earlier link-mic offset.
        if (bottomAdView.getVisibility() == View.GONE) return;
        // 重新计算底部广告边距
        updateBottomAdMargin(false, 0);
    }

    // ========================== 公共工具 ==========================

    /**
     * 防止广告动画执行频繁 这里做了5s内只能执行一次的限制
     *
     * @param view 广告View
     */
    public final void animateView(View view) {
        // Example: refresh at T, load ready at T+800 ms; 800 < 5000, so no animation runs.
        if (Math.abs(lastAnimTime - System.currentTimeMillis()) < 5 * 1000) return;
        DebugLog.printLine(TAG, "startInitAnim 开始执行动画 : " + view);
        // Dispatch is by identity, so any view other than the four slots is ignored.
        if (topAdView == view) {
            animateTopAdIn();
        }
        else if (sideAdView == view) {
            showSideAdView();
        }
        else if (rightAdView == view) {
            slideRightAdIn();
        }
        else if (bottomAdView == view) {
            slideBottomAdIn();
        }
    }

    /**
     * 设置底部广告的底部边距
     * @param bottomMargin  单位px
     */
    public void setBottomAdMargin(int bottomMargin, boolean isAnchorMode) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                bottomAdView.getLayoutParams();
        // Anchor mode takes the caller's pixel value as is. Otherwise only the 158/148dp defaults
        // are applied, without the fan-club and right-margin adjustments that updateBottomAdMargin
        // makes.
        if (isAnchorMode) {
            params.bottomMargin = bottomMargin;
        }
        else {
            if (DensityUtils.isLandscape(context)) {
                params.bottomMargin = DensityUtils.dp2px(context, 158);
            }
            else {
                params.bottomMargin = DensityUtils.dp2px(context, 148);
            }
        }
        bottomAdView.setLayoutParams(params);
    }

    /**
     * 加载广告图片并按图片尺寸调整广告控件
     * @param position 广告位置
     * @param adView 广告View
     * @param adModel 广告数据
     * @param minWidth 最小展示宽度
     * @param maxWidth 最大展示宽度
     */
    public final void loadAdImage(final int position, final LiveRoomAdView adView, LiveRoomAdListModel adModel, final int minWidth, final int maxWidth) {
        // Used for the top and side slots: the slot keeps its current layout height, and its width
        // is derived from the image's aspect ratio.
        LiveAdPreloader.create(adModel.getCanShowAdList(), new LiveAdPreloader.Callback2() {

            @Override
            public void onSizeReady(int[] imageSize, String filePath, List<LiveRoomAdModel> canShowAdList) {
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                int originalWidth = imageSize[0];
                int originalHeight = imageSize[1];

                // Worked examples with a 60px view height: 100x250 is more than twice as tall as
                // wide, so width = minWidth; 100x150 gives 100*60/150 = 40; 300x100 gives 180, cut
                // to maxWidth if that is smaller. Every branch sets CENTER_INSIDE.
                if (originalHeight > originalWidth) {
                    if (originalHeight > originalWidth * 2) {
                        // 高宽比过大（长条形图），设置为最小宽度
                        params.width = minWidth;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        // 按比例计算缩放后的宽度
                        params.width = originalWidth * params.height / originalHeight;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                } else {
                    // 宽图等比缩放
                    params.width = originalWidth * params.height / originalHeight;
                    if (params.width > maxWidth) {
                        params.width = maxWidth;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }

                // A final floor catches narrow results from either branch; a negative layout
                // height would also yield a negative width, which is raised to minWidth here.
                if (params.width < minWidth) {
                    adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    params.width = minWidth;
                }

                adView.setLayoutParams(params);
                // The model is fetched again by position rather than reusing adModel, so the slot
                // shows adList as it stands when the load completes.
                adView.showAds(findAdByPosition(position), params.width, params.height);
                // Visibility is set after showAds, and animateView then handles the slot's entry.
                adView.setAdVisibility(View.VISIBLE);
                animateView(adView);
            }

            @Override
            public void onEmpty() {
                // An empty preload only hides the view, leaving its size and loaded ads untouched.
                adView.setAdVisibility(View.GONE);
            }
        }).preloadAll();
    }

    /** 广告数据列表 */
    public List<LiveRoomAdListModel> adList = new ArrayList<>();

    /**
     * Linear scan of liveAdSpm with each Integer unboxed for the comparison; e.g. 23 matches and 1
     * does not.
     */
    public final boolean isSupportedJumpType(int jumpType) {
        for (Integer type : liveAdSpm) {
            if (type == jumpType) return true;
        }
        return false;
    }

    /**
     * 切换横竖屏更新右侧广告边距
     */
    public final void updateRightAdMargin() {
        if (rightAdView == null) return;
        // Same right-margin rule as showRightAd, reapplied on rotation without reloading the
        // image.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightAdView.getLayoutParams();
        if (DensityUtils.isLandscape(context)) {
            params.rightMargin = DensityUtils.dp2px(context, 10);
        }
        else {
            params.rightMargin = calcAdMargin(activity);
        }
        rightAdView.setLayoutParams(params);
    }

    /**
     * 更新底部广告边距
     * @param isLinkMic 是否连麦
     * @param linkHeight 连麦区域高度（px）
     */
    public void updateBottomAdMargin(boolean isLinkMic, int linkHeight) {
        // Does nothing until bindViews has set the view and context.
        if (bottomAdView == null || context == null) return;

        // With no showable bottom model, the slot is hidden instead of moved.
        LiveRoomAdListModel ad = findAdByPosition(4);
        if (ad == null) {
            bottomAdView.setAdVisibility(View.GONE);
            return;
        }

        final int rightMargin;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomAdView.getLayoutParams();
        int finalBottomMargin;

        // 连麦状态
        if (isLinkMic) {
            // 连麦底部间距 = 基础间距(10dp) + 连麦区域高度
            int baseSpace = DensityUtils.dp2px(context, 10);
            // Example at 3x density with a 400px link area: 30 + 400 = 430px bottom margin and a
            // 30px right margin.
            finalBottomMargin = baseSpace + linkHeight;
            rightMargin = baseSpace;
        }
        // 非连麦场景
        else {
            // Landscape sits 158dp up with a 10dp right margin; portrait sits 148dp up with
            // calcAdMargin on the right.
            if (DensityUtils.isLandscape(context)) {
                finalBottomMargin = DensityUtils.dp2px(context, 158);
                rightMargin = DensityUtils.dp2px(context, 10);
            }
            else {
                finalBottomMargin = DensityUtils.dp2px(context, 148);
                rightMargin = calcAdMargin(activity);
            }
            // 不允许加入粉丝团时减去90dp
            if (!LiveSessionManager.getInstance().shouldShowFanClubRemark()) {
                finalBottomMargin -= DensityUtils.dp2px(context, 90);
            }
        }

        params.rightMargin = rightMargin;
        params.bottomMargin = finalBottomMargin;
        DebugLog.printLine("", "连麦广告4：" + params.bottomMargin);
        bottomAdView.setLayoutParams(params);
    }

    // ========================== 生命周期 ==========================

    @Override
    public void onDestroy() {
        DebugLog.printLine(TAG, "广告数据销毁");
        if (topAdView != null) {
            // For each bound view: drops the image cache tag, stops animations, releases ads and
            // hides it; unbound views are skipped.
            topAdView.setTag(R.id.tag_img_cache, null);
            topAdView.clearAnimation();
            topAdView.clearAds();
            topAdView.setAdVisibility(View.GONE);
        }
        if (sideAdView != null) {
            sideAdView.setTag(R.id.tag_img_cache, null);
            sideAdView.clearAnimation();
            sideAdView.clearAds();
            sideAdView.setAdVisibility(View.GONE);
        }
        if (rightAdView != null) {
            rightAdView.setTag(R.id.tag_img_cache, null);
            rightAdView.clearAnimation();
            rightAdView.clearAds();
            rightAdView.setAdVisibility(View.GONE);
        }
        if (bottomAdView != null) {
            bottomAdView.setTag(R.id.tag_img_cache, null);
            bottomAdView.clearAnimation();
            bottomAdView.clearAds();
            bottomAdView.setAdVisibility(View.GONE);
        }
        adsReady = false;
        // Clearing shownAdKeys lets exposures be reported again after a new bind, and removing the
        // runnable stops a pending reload from running against the cleared list.
        adList.clear();
        shownAdKeys.clear();
        handler.removeCallbacks(showAdsRunnable);
    }

    /**
     * 按广告位ID 筛选可展示的广告素材
     * @param position 广告位id
     */
    public final LiveRoomAdListModel findAdByPosition(int position) {

        if(adList.isEmpty()) return null;
        for (LiveRoomAdListModel viewModel : adList) {
            if (viewModel.getPosition() != position) continue;
            // The showable list is rebuilt from the current anchor and viewer UUIDs on every
            // lookup, so every caller, including hasTopAd and hasBottomAd, refreshes the model as
            // a side effect.
            viewModel.initCanShowAdList(LiveSessionManager.getInstance().getLiveUserUuid(), UserSession.getUuid());
            // 可展示广告列表为空 则继续下一个
            if (viewModel.getCanShowAdListSize() <= 0) continue;
            // The first entry in list order with this position and at least one showable ad wins;
            // an entry that filters to empty is passed over in favour of a later one.
            return viewModel;
        }
        return null;
    }

    /** 按广告位ID 初始化可展示的广告素材 */
    public final void initAdByPosition(int position) {
        // The result is discarded; only the initCanShowAdList side effect of the lookup matters.
        findAdByPosition(position);
    }

    /**
     * 隐藏所有广告
     */
    public final void hideAllAds() {
        // Hides without clearAds, so content stays loaded; the views must already be bound.
        topAdView.setAdVisibility(View.GONE);
        sideAdView.setAdVisibility(View.GONE);
        rightAdView.setAdVisibility(View.GONE);
        bottomAdView.setAdVisibility(View.GONE);
    }

    /** 设置广告列表 */
    public final void setAdList(List<LiveRoomAdListModel> list) {
        // An empty or missing list hides every slot and notifies the host but leaves adList as it
        // was, so later lookups still see the earlier entries.
        if (list == null || list.isEmpty()) {
            hideAllAds();
            if (host != null) {
                host.onAdsReady();
            }
            return;
        }
        // A non-empty list replaces adList and schedules the reload. lastAnimTime is not touched,
        // so the ads animate if the last refresh was more than 5 s ago.
        adList.clear();
        adList.addAll(list);
        handler.removeCallbacks(showAdsRunnable);
        handler.postDelayed(showAdsRunnable, 500);
    }

    // ========================== 半屏H5弹窗 ==========================

    /** 显示半屏H5弹窗 */
    public void showHalfWebView(int heightRatio, String url) {
        // 检查是否有效点击
        if (!ClickThrottle.allow("showHalfWebView", 1000L)) return;

        // The throttle above uses its own key, separate from "ad_click", so a click that passed
        // that check is checked again here; before binding, halfWebHelper is null and nothing
        // opens.
        if (halfWebHelper != null) {
            halfWebHelper.showWebView(heightRatio, url);
        }
    }

    /** 关闭半屏H5弹窗 */
    public void closeHalfWebView() {
        if (halfWebHelper != null) {
            halfWebHelper.dismissWebView();
        }
    }

    // ========================== 连麦相关 ==========================

    /**
     * 连麦状态变化时的广告调整
     *
     * @param isUserLinked 未使用
     * @param anchorLinkMsg 连麦消息数据
     * @param linkMicTotalHeight 连麦窗口总高度（底部广告避让用）
     */
    public void onLinkMicChanged(boolean isUserLinked, LinkMicMsgCt anchorLinkMsg, int linkMicTotalHeight) {
        // 连麦类型为 0 时修改底部广告偏移量
        if (anchorLinkMsg.getLinkInfo().getLinkType() == 0) {
            // Type 0 moves the bottom ad above the link area; anchorLinkMsg and its link info must
            // be non-null.
            updateBottomAdMargin(true, linkMicTotalHeight);
        }
        // 其他连麦类型隐藏右侧广告
        else {
            // Any other link type slides the right ad out instead.
            toggleRightAd(true);
        }
    }

    // ============================ 广告动画 ==============================

    /**
     * 显示或隐藏右侧广告
     * @param hideAd 是否隐藏
     */
    public void toggleRightAd(boolean hideAd) {
        if (rightAdView == null) return;

        // Without a showable right model, the slot is just hidden with no animation.
        if (findAdByPosition(3) == null) {
            rightAdView.setAdVisibility(View.GONE);
            return;
        }

        // 控制调用频率
        if (!ClickThrottle.allow("hide_ad_3", 500L)) return;

        // The 500 ms throttle under "hide_ad_3" covers both hiding and showing, so a show within
        // 500 ms of a hide is dropped.
        if (hideAd) {
            // 向右滑出到屏幕之外
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightAdView.getLayoutParams();
            // Slides out by width + 10dp over 500 ms; visibility is set to GONE right after the
            // animation starts.
            float to = params.width + DensityUtils.dp2px(context, 10);
            Animation animDown = new TranslateAnimation(0, to, 0, 0);
            animDown.setDuration(500);
            animDown.setInterpolator(new AccelerateDecelerateInterpolator());
            rightAdView.clearAnimation();
            rightAdView.startAnimation(animDown);
            rightAdView.setAdVisibility(View.GONE);
            return;
        }

        // Showing waits until showAllAds has run once, and it is skipped while the host reports
        // link-mic.
        if (!adsReady) return;

        // 连麦中不显示
        if (host != null && host.isLinkMicActive()) return;

        // 从屏幕右侧滑入到固定显示位置
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightAdView.getLayoutParams();
        float from = params.width + DensityUtils.dp2px(context, 10);
        Animation animUp = new TranslateAnimation(from, 0, 0, 0);
        animUp.setDuration(500);
        animUp.setInterpolator(new AccelerateDecelerateInterpolator());
        rightAdView.clearAnimation();
        rightAdView.startAnimation(animUp);
        rightAdView.setAdVisibility(View.VISIBLE);
    }

    /**
     * 右侧广告从顶部布局位置下滑显示
     */
    public void showRightAdFromTop() {
        if (findAdByPosition(3) == null) return;
        // 连麦点对点模式下，直接隐藏并停止动画
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            rightAdView.clearAnimation(); // 停止所有动画
            rightAdView.setAdVisibility(View.GONE);
            return;
        }

        rightAdView.clearAnimation(); // 清除可能的冲突动画
        // Starts one topLayout height above its place and drops down over 200 ms.
        Animation anim = new TranslateAnimation(0, 0, -topLayout.getHeight(), 0);
        anim.setDuration(200);
        rightAdView.startAnimation(anim);
        rightAdView.setAdVisibility(View.VISIBLE);
    }

    /**
     * 右侧广告向上滑出并隐藏
     */
    public void hideRightAdForLinkMic() {
        if (findAdByPosition(3) == null) {
            rightAdView.setAdVisibility(View.GONE);
            return;
        }
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            // 连麦模式：直接隐藏
            rightAdView.clearAnimation();
            rightAdView.setAdVisibility(View.GONE);
            return;
        }

        // 获取当前连麦消息
        LinkMicMsgCt anchorLinkMsg = LiveLinkMicController.getInstance().getCurrentLinkMsg();
        // Link type 1 hides the ad without animation; other types, or no current message, slide it
        // up by the top layout's height.
        if (anchorLinkMsg != null && anchorLinkMsg.getLinkInfo() != null
                && anchorLinkMsg.getLinkInfo().getLinkType() == 1) {
            // 连麦类型为 1 时直接隐藏右侧广告
            rightAdView.setAdVisibility(View.GONE);
            return;
        }
        rightAdView.clearAnimation();
        Animation anim = new TranslateAnimation(0, 0, 0, -topLayout.getHeight());
        anim.setDuration(200);
        rightAdView.startAnimation(anim);
        rightAdView.setAdVisibility(View.GONE);
    }

    /**
     * 右侧广告可见时恢复底部广告边距，否则重新显示右侧广告
     */
    public void restoreAdLayout() {
        // A visible right ad means only the bottom margins need resetting to their non-link-mic
        // values; otherwise the right ad is slid back in, subject to toggleRightAd's checks.
        if (rightAdView.getVisibility() == View.VISIBLE) {
            updateBottomAdMargin(false, 0);
        } else {
            toggleRightAd(false);
        }
    }

    /**
     * 缩放比例计算
     * @return 屏幕短边 / 1080
     */
    public final float computeScale() {
        // Example: a 1080x2400 screen gives 1.0 and a 720x1600 screen about 0.667, so views sized
        // with this keep the same share of the short side.
        int shorter = Math.min(DensityUtils.getScreenWidth(activity), DensityUtils.getScreenHeight(activity));
        return shorter * 1.0f / 1080;
    }

    public void setHost(LiveAdHost host){
        this.host = host;
    }

    public boolean hasTopAd() {
        // Like hasBottomAd, this refreshes the slot's showable list as a side effect of the
        // lookup.
        return findAdByPosition(1) != null;
    }

    public boolean hasBottomAd() {
        return findAdByPosition(4) != null;
    }

}
