/*
 * Shows live-room ads in four slots: 1 top, 2 top right, 3 side and 4 bottom. Per-slot models are
 * kept in adList, and findAdByPosition picks the model for a slot. Each show method preloads that
 * model's images through LiveAdPreloader, sizes the slot view from the returned dimensions, then
 * fills it and may play an entrance animation. Full refreshes go through refreshRunnable posted
 * 500 ms later, so bursts of calls collapse into one. lastStartTime suppresses entrance animations
 * for 5 s after such a schedule. Clicks on any slot go through one listener that throttles,
 * filters by jump type and routes the ad. initViews must run first, since nearly every method
 * dereferences the views, context and activity it sets.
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

import app.account.LifecycleListener;
import app.common.JumpRouter;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.live.LiveWebViewManager;
import app.live.stats.LiveReporter;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdModel;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveRoomAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间广告管理类
 */
public class LiveRoomAdManager implements LifecycleListener {


    public final String logTag = LiveRoomAdManager.class.getSimpleName();

    /**
     * findAdByPosition returns the first entry for a slot that has showable ads, so list order
     * decides which model wins; onAdListReceived inserts new models at index 0 for that reason.
     */
    public List<LiveRoomAdListModel> adList = new ArrayList<>();
    /**
     * Slot 1 sits in a LinearLayout (its params are cast to LinearLayout.LayoutParams); slots 3
     * and 4 are cast to ConstraintLayout.LayoutParams elsewhere, so the layouts must match those
     * types.
     */
    public LiveRoomAdView adView1;
    public LiveRoomAdView adView2;
    public LiveRoomAdView adView3;
    public LiveRoomAdView adView4;
    public LinearLayout liveTopLayout;
    public View topFansLayout;
    public int defaultMargin = 96;
    /**
     * Keys have the form "position_hashCode"; a key is reported once until onDestroy clears the
     * list.
     */
    public List<String> shownAdKeys = new ArrayList<>();    //记录已经展示过一次曝光的广告

    public BaseActivity activity;
    public Context context;
    /**
     * Gates only the bottom slot; the other three slots ignore it.
     */
    public boolean adEnabled = true;
    /**
     * Set by refreshAds and cleared by onDestroy; toggleSideAd will not re-show the side ad while
     * it is false.
     */
    public boolean started = false;
    public LiveWebViewManager halfWebViewController;
    public LiveAdCallback adCallback;
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
     * manager must be created on a Looper thread, normally the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Time a delayed refresh was last scheduled by refreshWithoutAnim or onOrientationChanged;
     * starting at 0 lets early refreshes animate.
     */
    public long lastStartTime = 0L;
    /**
     * A single shared instance, so removeCallbacks can cancel the pending refresh before a new one
     * is posted.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAds();
        }
    };
    public boolean canShowAds() {
        return true;
    }

    /**
     * Jump types the click handler will route; any other type only shows the "version too low"
     * toast.
     */
    public Integer[] supportedJumpTypes = new Integer[]{
            11,
            9,
            0,
            2,   //播放页
            17,
            8,
            5,
            23,
            3,
            30,
            42
    };

    /**
     * One listener is set on all four slot views; position tells which slot reported the event.
     */
    public LiveRoomAdView.AdClickListener adClickListener = new LiveRoomAdView.AdClickListener() {
        @Override
        public void onAdClick(int position, LiveRoomAdModel ad) {
            // The throttle key "ad_click" is shared by every slot with a 1000 ms window, so rapid
            // clicks on two different ads still count as repeats.
            if (!ClickThrottle.isActionAllowed("ad_click", 1000)) {
                return;
            }
            // 检查跳转类型是否被支持
            if (!isJumpTypeSupported(ad.getJumpType())) {
                ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));
                return;
            }
            // Reported before the type-specific checks, so a click later stopped by the live or
            // link-mic checks is still counted.
            LiveReporter.reportLiveAdClick(ad, position);
            // Type 23 is handed entirely to the host callback; nothing is opened here, and with no
            // callback the click does nothing more.
            if (ad.getJumpType() == 23) {
                if (adCallback != null) adCallback.onSpecialAdClick();
                return;
            }
            // 拦截直播跳播放
            if (ad.getJumpType() == 2) {
                if (LiveSessionManager.getInstance().isBlocked()) {
                    ToastUtils.showShortMessage(context, "直播中无法跳转至播放页");
                    return;
                }
                LiveLinkMicController.LinkMicState linkMicState = LiveLinkMicController.getInstance().getLinkMicState();
                if (linkMicState != null && linkMicState != LiveLinkMicController.LinkMicState.IDEL) {
                    ToastUtils.showShortMessage(context, "连麦中无法跳转至播放页");
                    return;
                }
            }
            //半屏可跳转自定义
            if (ad.getJumpType() == 3 && ad.getFullScreen() == 0) {
                showHalfWebView(ad.getHalfWindowHeightRatio(), ad.getValue());
                return;
            }
            // Copies the ad's fields into a PushModel and lets JumpRouter pick the destination
            // from the redirect type.
            PushModel pushModel = new PushModel<>();
            if (ad.getJumpType() == 3) {
                //直接打开Android跳转链接
                pushModel.setAndroidUrl(ad.getValue());
            }
            pushModel.setRedirectType(ad.getJumpType());
            pushModel.setDataUuid(ad.getValue());
            pushModel.setVodType(ad.getVodType());
            pushModel.setMddUrl(ad.getMddUrl());
            pushModel.setAndroidUrl(ad.getValue());
            JumpRouter.openPush(context, pushModel);
            // Finishing after openPush lets the navigation start before the live room closes.
            if (ad.getJumpType() == 2) {
                //跳播放页时关闭直播间
                activity.finish();
            }
        }

        @Override
        public void onAdLongClick(int position, LiveRoomAdModel ad) {
            // 检查广告是否已经打过了曝光事件
            String eventKey = position + "_" + String.valueOf(ad.hashCode());
            if (!shownAdKeys.contains(eventKey)) {
                shownAdKeys.add(eventKey);
                LiveReporter.reportLiveAdShow(ad, position);
            }
        }
    };

    /**
     * 初始化广告位
     * 这个方法在界面初始化的时候进行控件绑定
     */
    public void initViews(View root, BaseActivity activity) {
        // Context comes from the root view, and the activity is kept for window-size queries and
        // finish().
        this.activity = activity;
        context = root.getContext();
        // 初始化半屏网页控制器
        halfWebViewController = new LiveWebViewManager(activity);

        adView1 = root.findViewById(R.id.img_ad_view_1);
        adView2 = root.findViewById(R.id.img_ad_view_2_1);
        adView3 = root.findViewById(R.id.img_ad_view_3);
        adView4 = root.findViewById(R.id.img_ad_view_4);
        liveTopLayout = root.findViewById(R.id.layout_live_top);
        topFansLayout = root.findViewById(R.id.layout_top_fans);

        // Every slot starts hidden; a slot only becomes visible after its preload succeeds.
        adView1.setAdVisibility(View.GONE);
        adView2.setAdVisibility(View.GONE);
        adView3.setAdVisibility(View.GONE);
        adView4.setAdVisibility(View.GONE);

        adView1.setClickAdListener(adClickListener);
        adView2.setClickAdListener(adClickListener);
        adView3.setClickAdListener(adClickListener);
        adView4.setClickAdListener(adClickListener);

        //获取首次初始化的广告列表
        List<LiveRoomAdListModel> adList = LiveSessionManager.getInstance().getAdvertisementList();
        setAdList(adList);
    }

    /**
     * Rebuilds all four slots in a fixed order; each show method hides its slot when it has no
     * showable model, so an empty list leaves every slot hidden.
     */
    public void refreshAds() {
        // 为每个广告位设置对应的广告列表
        showTopAd();
        showTopRightAd();
        showSideAd();
        showBottomAd();
        if (adCallback != null) {
            adCallback.onNoAds();
        }
        started = true;
    }

    /**
     * 判断半屏网页是否正在展示
     */
    public boolean isHalfWebViewShown() {
        // Returns false before initViews has created the controller.
        return halfWebViewController != null && halfWebViewController.isWebViewShowing();
    }

    /**
     * 判断指定坐标是否在侧边广告位内
     */
    public boolean isTouchInSideAd(int x, int y, int screenWidth, int screenHeight) {
        if (adView3 != null && adView3.getVisibility() != View.GONE) {
            int[] location = new int[2];
            adView3.getLocationOnScreen(location);
            boolean isXInRange = x > location[0] && x < location[0] + adView3.getWidth();
            boolean isYInRange = y > location[1] && y < location[1] + adView3.getHeight();
            if (isXInRange && isYInRange) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定坐标是否在底部广告位内
     */
    public boolean isTouchInBottomAd(int x, int y, int screenWidth, int screenHeight) {
        // Same exclusive screen-coordinate test as isTouchInSideAd, applied to the bottom slot.
        if (adView4 != null && adView4.getVisibility() != View.GONE) {
            int[] location = new int[2];
            adView4.getLocationOnScreen(location);
            boolean isXInRange = x > location[0] && x < location[0] + adView4.getWidth();
            boolean isYInRange = y > location[1] && y < location[1] + adView4.getHeight();
            if (isXInRange && isYInRange) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理屏幕方向变化
     */
    public void onOrientationChanged(Configuration newConfig) {
        // The side margin changes at once, while the full refresh waits 500 ms; setting
        // lastStartTime keeps the refreshed slots from replaying entrance animations.
        updateSideAdMargin();
        // 获取新方向
        int newOrientation = newConfig.orientation;
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 500);  //延迟执行
        lastStartTime = System.currentTimeMillis();
        // 更新底部广告位的边距和可见性
        updateBottomAd();
    }

    /**
     * Positions outside 1 to 4 are skipped; a repeated position re-runs that slot once per
     * occurrence.
     */
    public final void refreshPositions(List<Integer> positionsToReposition) {
        for (Integer position : positionsToReposition) {
            switch (position) {
                case 1:
                    showTopAd();
                    break;
                case 2:
                    showTopRightAd();
                    break;
                case 3:
                    showSideAd();
                    break;
                case 4:
                    showBottomAd();
                    break;
            }
        }
    }


    /**
     * 刷新广告
     */
    public void refreshWithoutAnim() {
        // Notifies the callback on an empty list, but still schedules the refresh, which then
        // hides every slot that has no model.
        if (adList == null || adList.isEmpty()) {
            if (adCallback != null) adCallback.onNoAds();
        }
        Logger2.print("startInitAnim refreshNoAnim");
        // Cancelling first keeps one pending refresh; the timestamp makes animateAdView skip
        // animations for the preload results that follow.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 500);  //延迟执行
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * Merges a partial update: for each non-null model, the slot's current showable entry is
     * removed and the new model goes to the front, then only those slots redraw, at once and
     * without the 500 ms delay. Example: list [A(1), B(4)] and update [C(4)] give [C, A] and
     * redraw slot 4. An older entry with no showable ads is not found and stays, but the new model
     * at index 0 is found first. A null list changes nothing.
     */
    public void onAdListReceived(List<LiveRoomAdListModel> adListModels) {
        if (adListModels != null) {
            // 确定哪些广告需要重新定位
            List<Integer> positionsToReposition = new ArrayList<>();
            for (LiveRoomAdListModel adModel : adListModels) {
                if (adModel == null) continue;
                int position = adModel.getPosition();
                LiveRoomAdListModel currentAd = findAdByPosition(position);
                if (currentAd != null) {
                    adList.remove(currentAd);
                }
                adList.add(0, adModel);
                positionsToReposition.add(position);
            }
            refreshPositions(positionsToReposition);
        }
    }

    /**
     * 设置底部广告位是否启用
     */
    public void setAdEnabled(boolean enabled) {
        // Returning on an unchanged state avoids a new preload or a needless hide.
        if (this.adEnabled == enabled) {
            return; // 如果状态相同，直接返回，避免不必要的处理
        }
        this.adEnabled = enabled;
        if (enabled) {
            showBottomAd();
        } else {
            hideBottomAd();
        }
    }

    /**
     * Top slot width is held between 10 dp and 150 dp; the height comes from the layout.
     */
    public final void showTopAd() {
        LiveRoomAdListModel model = findAdByPosition(1);
        if (model == null || model.getCanShowAdListSize() == 0) {
            adView1.setAdVisibility(View.GONE);
            adView1.clearAds();
            return;
        }
        int defaultWidthDP = 10;
        int maxWidthDP = 150;
        int minWidth = DisplayUtils.dpToPx(context, defaultWidthDP);
        int maxWidth = DisplayUtils.dpToPx(context, maxWidthDP);
        Logger2.debug(logTag, "显示广告1");
        showAdView(1, adView1, model, minWidth, maxWidth);
    }

    /**
     * Every branch ends with the side slot GONE; only the last branch first starts a 200 ms upward
     * slide by the top bar's height. Anchor link-mic, or a current link with link type 1, hides it
     * without animation.
     */
    public void hideSideAdAnimated() {
        LiveRoomAdListModel model = findAdByPosition(3);
        if (model == null) {
            // 如果没有广告，直接隐藏侧边广告位
            adView3.setAdVisibility(View.GONE);
            return;
        }
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            //主播连麦不展示此广告位
            adView3.clearAnimation();
            adView3.setAdVisibility(View.GONE);
            return;
        }
        LinkMicMsgCt linkMsgCt = LiveLinkMicController.getInstance().getCurrentLinkMsg();
        if (linkMsgCt != null && linkMsgCt.getLinkInfo() != null && linkMsgCt.getLinkInfo().getLinkType() == 1) {
            adView3.setAdVisibility(View.GONE);
            return;
        }
        adView3.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -liveTopLayout.getHeight());
        animation.setDuration(200);
        adView3.startAnimation(animation);
        adView3.setAdVisibility(View.GONE);
   }

    /**
     * Null-checked, unlike most slot methods, so it is usable before initViews.
     */
    public void hideBottomAd() {
        LiveRoomAdView bottom = adView4;
        if (bottom != null) {
            bottom.setAdVisibility(View.GONE);
        }
    }


    /**
     * 通过 positionId 查找广告
     */
    public final LiveRoomAdListModel findAdByPosition(int position) {
        if (this.adList.isEmpty()) return null;
        for (LiveRoomAdListModel ad : this.adList) {
            if (ad.getPosition() == position) {
                // 取这个广告位的可用广告列表
                ad.initCanShowAdList(LiveSessionManager.getInstance().getLiveUserUuid(), UserSession.getUuid());
                if (ad.getCanShowAdListSize() > 0) return ad;
            }
        }
        return null;
    }

    /**
     * Recomputes the slot's showable list as a side effect of the lookup.
     */
    public boolean hasTopAd() {
        LiveRoomAdListModel topAd = findAdByPosition(1);
        return topAd != null;
    }

    public boolean hasBottomAd() {
        LiveRoomAdListModel bottomAd = findAdByPosition(4);
        return bottomAd != null;
    }

    /**
     * 计算侧边广告右边距
     */
    public static int computeSideMargin(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int w = DisplayUtils.getWindowWidth(activity);
        int h = DisplayUtils.getWindowHeight(activity);
        int shortEdge = Math.min(h, w);
        int longEdge = Math.max(h, w);
        double ratio = longEdge * 1.0f / shortEdge;
        if (ratio <= 16 / 9.0) {
            return DisplayUtils.dpToPx(activity, 15);
        } else {
            return (int) activity.getResources().getDimension(R.dimen.live_room_horizontal_ui_margin);
        }
    }

    /**
     * 隐藏所有广告
     */
    public final void hideAllAds() {
        adView1.setAdVisibility(View.GONE);
        adView2.setAdVisibility(View.GONE);
        adView3.setAdVisibility(View.GONE);
        adView4.setAdVisibility(View.GONE);
    }

    /**
     * 隐藏半屏展示的 WebView
     */
    public void hideHalfWebView() {
        if (halfWebViewController != null) {
            halfWebViewController.dismissWebView();
        }
    }

    /**
     * 显示半屏展示的 WebView
     */
    public void showHalfWebView(int ratio, String url) {
        if (!ClickThrottle.isActionAllowed("showHalfWebView", 1000)) {
            return;
        }
        if (halfWebViewController != null) {
            halfWebViewController.showWebView(ratio, url);
        }
    }

    /**
     * 检查指定位置的广告
     */
    public final void checkAdPosition(int positionId) {
        findAdByPosition(positionId);
    }

    /**
     * 执行中上广告位的进入动画
     */
    public final void animateTopAdIn() {
        // 计算动画的起始和结束位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adView1.getLayoutParams();
        // adView1's width is read from its layout params, which showAdView just set, while adView2
        // uses its measured width. Example at density 3 with adView1 at 300 px and no other parts:
        // start is -(300 + 150) = -450 px, end is 30 px.
        int view1Width = layoutParams.width;
        int view2Width = adView2.getWidth();
        int extraWidth = DisplayUtils.dpToPx(context, 50);
        int liveTopWidth = view1Width + extraWidth;
        if (adView2.getVisibility() == View.VISIBLE) {
            liveTopWidth += view2Width + DisplayUtils.dpToPx(context, 10);
        }
        // With the host panel visible, the fans layout is included in the offset and made visible
        // so it slides with the row.
        if (adCallback != null && adCallback.isPanelVisible()) {
            liveTopWidth += topFansLayout.getWidth() + DisplayUtils.dpToPx(context, 10);
            topFansLayout.setVisibility(View.VISIBLE);
        }
        int startX = -liveTopWidth;
        int endX = DisplayUtils.dpToPx(context, 10);
        ValueAnimator animator = ValueAnimator.ofInt(startX, endX);
        animator.setDuration(600); // 动画持续时间
        animator.setStartDelay(300); // 动画延迟时间
        // The start margin is applied at once, so the view stays off screen through the 300 ms
        // start delay.
        layoutParams.leftMargin = startX;
        adView1.setLayoutParams(layoutParams);
        // 设置动画效果
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新视图的位置
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adView1.getLayoutParams();
                int currentValue = (int) animation.getAnimatedValue();
                lp.leftMargin = currentValue;
                adView1.setLayoutParams(lp);
            }
        });
        // 启动动画
        animator.start();
    }

    /**
     * Same as the top slot but with a 240 dp maximum width.
     */
    public final void showTopRightAd() {
        LiveRoomAdListModel model = findAdByPosition(2);
        if (model == null || model.getCanShowAdListSize() == 0) {
            adView2.setAdVisibility(View.GONE);
            adView2.clearAds();
            return;
        }
        int defaultWidthDP = 10;
        int maxWidthDP = 240;
        int minWidth = DisplayUtils.dpToPx(context, defaultWidthDP);
        int maxWidth = DisplayUtils.dpToPx(context, maxWidthDP);
        showAdView(2, adView2, model, minWidth, maxWidth);
    }

    /**
     * 处理 AdView 的图片加载和显示逻辑
     */
    public final void showAdView(int position, LiveRoomAdView adView, LiveRoomAdListModel ad, int minWidth, int maxWidth) {
        LiveAdPreloader.create(ad.getCanShowAdList(), new LiveAdPreloader.Callback2() {
            @Override
            public void onSizeReady(int[] wh, String dir, List<LiveRoomAdModel> resolved) {
                ViewGroup.LayoutParams lp = adView.getLayoutParams();
                int w2 = wh[0];
                int h2 = wh[1];
                if (h2 > w2) {
                    if (h2 > w2 * 2) {
                        lp.width = minWidth;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        // Integer arithmetic truncates, e.g. 100×150 at height 120 gives 80 px.
                        lp.width = w2 * lp.height / h2;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                } else {
                    lp.width = w2 * lp.height / h2;
                    if (lp.width > maxWidth) {
                        lp.width = maxWidth;
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                }
                if (lp.width < minWidth) {
                    adView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    lp.width = minWidth;
                }
                adView.setLayoutParams(lp);
                // 设置广告数据并显示
                LiveRoomAdListModel target = findAdByPosition(position);
                adView.showAds(target, lp.width, lp.height);
                adView.setAdVisibility(View.VISIBLE);
                // The animation runs only when no delayed refresh was scheduled in the last 5 s.
                animateAdView(adView);
            }

            @Override
            public void onEmpty() {
                adView.setAdVisibility(View.GONE);
            }
        }).preloadAll();
    }

    /**
     * The side slot is hidden during anchor link-mic but its ads are kept, so later show calls can
     * bring it back.
     */
    public final void showSideAd() {
        LiveRoomAdListModel model = findAdByPosition(3);
        if (model == null || model.getCanShowAdListSize() == 0) {
            adView3.setAdVisibility(View.GONE);
            adView3.clearAds();
            return;
        }
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            //主播连麦不展示此广告位
            adView3.setAdVisibility(View.GONE);
            return;
        }
        LiveAdPreloader.create(model.getCanShowAdList(), new LiveAdPreloader.Callback2() {
            @Override
            public void onSizeReady(int[] wh, String dir, List<LiveRoomAdModel> resolved) {
                // Made visible before sizing, so animateAdView works on a visible view.
                adView3.setAdVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView3.getLayoutParams();
                int expectedWidth = wh[0];
                int expectedHeight = wh[1];
                // Portrait places it 50 dp below the status bar, 10 dp from the right; landscape
                // uses 54 dp from the top and computeSideMargin on the right.
                int rightMargin = DisplayUtils.dpToPx(context, 10);
                if (DisplayUtils.isPortrait(context)) {
                    lp.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(context, 50);
                } else {
                    rightMargin = computeSideMargin(activity);
                    lp.topMargin = DisplayUtils.dpToPx(context, 54);
                }
                // Preload sizes are in a 1080-short-edge design space; with a 1440 px short edge,
                // 300×200 becomes 400×266.
                float scaleFactor = getScaleFactor();
                lp.rightMargin = rightMargin;
                lp.height = (int) (expectedHeight * 1.0f * scaleFactor);
                lp.width = (int) (expectedWidth * 1.0f * scaleFactor);
                adView3.setLayoutParams(lp);
                adView3.showAds(findAdByPosition(3), lp.width, lp.height);
                animateAdView(adView3);
            }

            @Override
            public void onEmpty() {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView3.getLayoutParams();
                lp.width = DisplayUtils.dpToPx(context, 86);
                lp.height = DisplayUtils.dpToPx(context, 60);
                if (DisplayUtils.isPortrait(context)) {
                    lp.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(context, 50);
                } else {
                    lp.topMargin = DisplayUtils.dpToPx(context, 54);
                }
                adView3.setLayoutParams(lp);
            }
        }).preloadAll();
    }

    /**
     * 执行侧边广告位的进入动画
     */
    public final void animateSideAdIn() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adView3.getLayoutParams();
        int viewWidth = layoutParams.width;
        int startX = viewWidth + DisplayUtils.dpToPx(context, 10);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, startX,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        animation.setDuration(500);
        animation.setStartOffset(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        adView3.clearAnimation();
        adView3.startAnimation(animation);
    }

    /**
     * Hidden while bottom ads are disabled or a PK is running, even if a model exists.
     */
    public final void showBottomAd() {
        // 检查底部广告位是否被启用
        if (!this.adEnabled) {
            adView4.setAdVisibility(View.GONE);
            return;
        }
        if (LiveSessionManager.getInstance().isPkRunning()) {
            adView4.setAdVisibility(View.GONE);
            return;
        }
        LiveRoomAdListModel model = findAdByPosition(4);
        if (model == null || model.getCanShowAdListSize() == 0) {
            adView4.setAdVisibility(View.GONE);
            adView4.clearAds();
            return;
        }
         LiveAdPreloader.create(model.getCanShowAdList(), new LiveAdPreloader.Callback2() {
             @Override
             public void onEmpty() {
                 adView4.setAdVisibility(View.GONE);
                 ViewGroup.LayoutParams lp = adView4.getLayoutParams();
                 lp.width = DisplayUtils.dpToPx(context, 86);
                 lp.height = DisplayUtils.dpToPx(context, 60);
             }

             @Override
             public void onSizeReady(int[] wh, String dir, List<LiveRoomAdModel> resolved) {
                 // 再次检查以防状态在预加载期间发生变化
                 if (!adEnabled) {
                     adView4.setAdVisibility(View.GONE);
                     return;
                 }
                 adView4.setAdVisibility(View.VISIBLE);
                 ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView4.getLayoutParams();
                 int expectedWidth = wh[0];
                 int expectedHeight = wh[1];
                 float scaleFactor = getScaleFactor();
                 lp.height = (int) (expectedHeight * 1.0f * scaleFactor);
                 lp.width = (int) (expectedWidth * 1.0f * scaleFactor);
                 // As link-mic audience the ad sits 10 dp above the host's panel height, or above
                 // 0 with no callback. Otherwise it sits 158 dp up in portrait or 148 dp in
                 // landscape, lowered by 90 dp when the fan-club remark is not shown, e.g. 68 dp
                 // in portrait.
                 if (LiveLinkMicController.getInstance().isLinkingAsAudience()) {
                     int panelHeight = adCallback != null ? adCallback.getPanelHeight() : 0;
                     lp.bottomMargin = panelHeight + DisplayUtils.dpToPx(context, 10);
                 } else {
                     if (DisplayUtils.isPortrait(activity)) {
                         lp.bottomMargin = DisplayUtils.dpToPx(context, 158);
                     } else {
                         lp.bottomMargin = DisplayUtils.dpToPx(context, 148);
                     }
                     if (!LiveSessionManager.getInstance().shouldShowFanClubRemark()) {
                         lp.bottomMargin = lp.bottomMargin - DisplayUtils.dpToPx(context, 90);
                     }
                 }
                 adView4.setLayoutParams(lp);
                 adView4.showAds(findAdByPosition(4), lp.width, lp.height);
                 animateAdView(adView4);
             }
         }).preloadAll();
    }

    /**
     * Example: a refresh scheduled at 10,000 ms whose preload finishes at 10,800 ms is 800 ms
     * apart, so no animation. The absolute value also treats a time before lastStartTime as inside
     * the window.
     */
    public final void animateAdView(View adView) {
        // 距上次刷新不足 5 秒时不执行进入动画
        if (Math.abs(lastStartTime - System.currentTimeMillis()) < 5 * 1000) {
            return;
        }
        Logger2.debug(logTag, "startInitAnim 开始执行动画 : " + adView);
        if (adView1 == adView) {
            animateTopAdIn();
        } else if (adView2 == adView) animateTopAdIn2();
        else if (adView3 == adView) {
            animateSideAdIn();
        } else if (adView4 == adView) {
            animateBottomAdIn();
        }
    }

    /**
     * Slot 2 has no motion; its entrance only sets it visible.
     */
    public final void animateTopAdIn2() {
        adView2.setAdVisibility(View.VISIBLE);
    }

    /**
     * On null or empty input the views are hidden and the callback notified, but the previous
     * contents of adList are kept. lastStartTime is not touched, so this refresh may animate.
     */
    public final void setAdList(List<LiveRoomAdListModel> adList) {
        if (adList == null || adList.isEmpty()) {
            hideAllAds();
            if (adCallback != null) adCallback.onNoAds();
            return;
        }
        this.adList.clear();
        this.adList.addAll(adList);
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 500);  //延迟执行
    }

    /**
     * 连麦状态变化时调整广告位
     */
    public void onLinkMicStateChanged(boolean linking, LinkMicMsgCt linkMsgCt, int height) {
        if (linkMsgCt.getLinkInfo().getLinkType() == 0) {
            updateBottomAdMargin(true, height);
        } else {
            toggleSideAd(true);
        }
    }

    /**
     * 设置侧边广告是否显示
     * @param hide true:隐藏侧边广告
     */
    public void toggleSideAd(boolean hide) {
        // Hide and show share the "hide_ad_3" key with a 500 ms window, so a show right after a
        // hide is dropped.
        if (adView3 == null) return;

        // 检查是否有广告（必须做此检查）
        LiveRoomAdListModel model = findAdByPosition(3);
        if (model == null) {
            adView3.setAdVisibility(View.GONE);
            return;
        }

        // 防抖
        if (!ClickThrottle.isActionAllowed("hide_ad_3", 500L)) {
            return;
        }

        if (hide) {
            // 隐藏侧边广告（只隐藏，可用于后续重显）
            int viewWidth = ((ConstraintLayout.LayoutParams) adView3.getLayoutParams()).width;
            int endX = viewWidth + DisplayUtils.dpToPx(context, 10);

            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, endX,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());

            adView3.clearAnimation();
            adView3.startAnimation(animation);
            adView3.setAdVisibility(View.GONE);

        }  else {
            // A re-show waits until refreshAds has run at least once, and is skipped while the
            // host is full screen.
            if (!started) return;
            if (adCallback != null && adCallback.isFullScreen()) {
                return;
            }
            int viewWidth = ((ConstraintLayout.LayoutParams) adView3.getLayoutParams()).width;
            int startX = viewWidth + DisplayUtils.dpToPx(context, 10);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, startX,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            adView3.clearAnimation();
            adView3.startAnimation(animation);
            adView3.setAdVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the side ad in from above by the top bar's height over 200 ms; with no model it does
     * nothing, leaving visibility unchanged.
     */
    public void showSideAdAnimated() {
        LiveRoomAdListModel model = findAdByPosition(3);
        if (model == null) {
            return;
        }
        if (LiveLinkMicController.getInstance().isLinkingAsAnchor()) {
            //主播连麦不展示此广告位
            adView3.clearAnimation();
            adView3.setAdVisibility(View.GONE);
            return;
        }
        adView3.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -liveTopLayout.getHeight(),
                Animation.ABSOLUTE, 0f);
        animation.setDuration(200);
        adView3.startAnimation(animation);
        adView3.setAdVisibility(View.VISIBLE);
    }

    /**
     * A visible side ad resets the bottom margins to their defaults; otherwise the side ad is
     * asked to slide back in.
     */
    public void updateSideAdVisibility() {
        if (adView3.getVisibility() == View.VISIBLE) {
            updateBottomAdMargin(false, 0);
        } else {
            toggleSideAd(false);
        }
    }

    /**
     * 更新侧边广告的外边距
     */
    public final void updateSideAdMargin() {
        if (adView3 == null) return;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView3.getLayoutParams();
        if (DisplayUtils.isPortrait(context)) {
            lp.rightMargin = DisplayUtils.dpToPx(context, 10);
        } else {
            // Landscape shares its right margin with the bottom slot through computeSideMargin.
            lp.rightMargin = computeSideMargin(activity);
        }
        adView3.setLayoutParams(lp);
    }

    /**
     * 更新底部广告位
     */
    public final void updateBottomAd() {
        if (adView4.getVisibility() == View.GONE) {
            return;
        }
        updateBottomAdMargin(false, 0);
    }

    /**
     * 设置底部广告位的边距
     *
     * @param bottomMargin 底部边距值
     * @param isToke       是否使用传入的底部边距
     */
    public void setBottomMargin(int bottomMargin, boolean isToke) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView4.getLayoutParams();
        if (isToke) {
            lp.bottomMargin = bottomMargin;
        } else {
            if (DisplayUtils.isPortrait(context)) {
                lp.bottomMargin = DisplayUtils.dpToPx(context, 158);
            } else {
                lp.bottomMargin = DisplayUtils.dpToPx(context, 148);
            }
        }
        adView4.setLayoutParams(lp);

    }



    /**
     * 更新底部广告位的外边距
     */
    public void updateBottomAdMargin(boolean isTlk, int height) {
        if (adView4 != null && context != null) {
            LiveRoomAdListModel bottom = findAdByPosition(4);
            if (bottom == null) {
                adView4.setAdVisibility(View.GONE);
                return;
            }
            int rightMargin = DisplayUtils.dpToPx(context, 10);
            ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) adView4.getLayoutParams();
            if (isTlk) {
                lp2.bottomMargin = height + DisplayUtils.dpToPx(context, 10);
            } else {
                if (DisplayUtils.isPortrait(context)) {
                    lp2.bottomMargin = DisplayUtils.dpToPx(context, 158);
                } else {
                    lp2.bottomMargin = DisplayUtils.dpToPx(context, 148);
                    rightMargin = computeSideMargin(activity);
                }
                if (!LiveSessionManager.getInstance().shouldShowFanClubRemark()) {
                    lp2.bottomMargin = lp2.bottomMargin - DisplayUtils.dpToPx(context, 90);
                }
            }
            lp2.rightMargin = rightMargin;
            Logger2.debug("", "连麦广告4：" + lp2.bottomMargin);
            adView4.setLayoutParams(lp2);

        }
    }

    /**
     * Same slide-in from the right as the side slot, applied to the bottom slot.
     */
    public final void animateBottomAdIn() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adView4.getLayoutParams();
        int viewWidth = layoutParams.width;
        int startX = viewWidth + DisplayUtils.dpToPx(context, 10);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, startX,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        animation.setDuration(500);
        animation.setStartOffset(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        adView4.clearAnimation();
        adView4.startAnimation(animation);
    }

    /**
     * The short window edge over 1080, e.g. 720 gives about 0.667 and 1440 about 1.333; it scales
     * the preload sizes of slots 3 and 4.
     */
    public final float getScaleFactor() {
        int w = DisplayUtils.getWindowWidth(activity);
        int h = DisplayUtils.getWindowHeight(activity);
        int shortEdge = Math.min(w, h);
        return shortEdge * 1.0f / 1080;
    }

    /**
     * Linear scan of the 11 supported types; each Integer is unboxed for the comparison.
     */
    public final boolean isJumpTypeSupported(int jumpType) {
        for (Integer type : supportedJumpTypes) {
            if (type == jumpType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is allowed; each use of the callback in this class checks for null first.
     */
    public void setAdCallback(LiveAdCallback callback) {
        this.adCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Clears each slot's image-cache tag, animation and ads, and resets shared state. Removing
     * refreshRunnable stops a pending refresh from running after destruction, and clearing
     * shownAdKeys lets exposures report again in a new session.
     */
    @Override
    public void onDestroy() {
        Logger2.debug(logTag, "广告数据销毁");
        if (adView1 != null){
            adView1.setTag(R.id.tag_img_cache,null);
            adView1.clearAnimation();
            adView1.clearAds();
            adView1.setAdVisibility(View.GONE);
        }
        if (adView2 != null){
            adView2.setTag(R.id.tag_img_cache,null);
            adView2.clearAnimation();
            adView2.clearAds();
            adView2.setAdVisibility(View.GONE);
        }
        if (adView3 != null){
            adView3.setTag(R.id.tag_img_cache,null);
            adView3.clearAnimation();
            adView3.clearAds();
            adView3.setAdVisibility(View.GONE);
        }
        if (adView4 != null){
            adView4.setTag(R.id.tag_img_cache,null);
            adView4.clearAnimation();
            adView4.clearAds();
            adView4.setAdVisibility(View.GONE);
        }
        started = false;
        adList.clear();
        shownAdKeys.clear();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Hooks into the hosting screen: full-screen and panel state, the panel height used for the
     * bottom margin, the type 23 click and the no-ads notice.
     */
    public interface LiveAdCallback {
        boolean isFullScreen();

        void onSpecialAdClick();

        boolean isPanelVisible();

        int getPanelHeight();

        void onNoAds();
    }
}
