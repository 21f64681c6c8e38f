/*
 * Hosts a danmaku (scrolling comment) surface inflated from a layout and drives it. It builds the
 * drawing context with an empty parser, turns each DanmuModel into a plain, rich or animated
 * danmaku, and feeds it to the surface. The operate, report and merging overlays are inflated from
 * view stubs the first time they are needed. Saved settings read through LegacySpUtil (alpha,
 * speed, text size, display-area percentage) go into the shared DanmakuContext and, once it
 * exists, into the merging view. The cacheStuffer proxy loads role bitmaps and animation frames,
 * then invalidates the affected danmaku when they are ready; pause, resume, clear and release fan
 * out to the surface, the merging view and the animation provider.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuPatternCodeResult;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.image2.ResourceCallback;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.R2LRichDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.DanmaThreadExecutor;
import master.flame.danmaku.ui.widget.DanmakuView;

import danmu.render.DanmuCacheStuffer;

import anim.AnimDrawable;

import app.callback2.DanmuDataListener;
import app.callback2.DanmuListener;

public class DanmuMainView extends FrameLayout {


    /**
     * The surface from the inflated layout. releaseDanmaku sets it to null, which is why nearly
     * every method checks it first.
     */
    private DanmakuView danmakuView;

    /**
     * Created once in initDanmakuView and handed to the operate and merging overlays when they
     * inflate, so it must exist before any overlay is created.
     */
    private DanmakuContext danmakuContext;
    /**
     * Renderer registered with the context together with the cacheStuffer proxy declared near the
     * end of the class.
     */
    private final DanmuCacheStuffer danmuCacheStuffer = new DanmuCacheStuffer();
    /**
     * Optional observer of raw touches on the surface. It is told of every event but cannot
     * consume one, because the wrapping listener always returns false.
     */
    private View.OnTouchListener touchListener;
    private MddVideoView videoView;

    /**
     * Set through setDanmuCache; receives onDanmuAdded from recordDanmuSent.
     */
    private DanmuDataListener danmuStatsReporter;

    private BaseDanmakuParser danmakuParser;
    /**
     * Holds one of the Configuration orientation constants. setVideoOrientation uses it to choose
     * the base for danmuAreaHeight, and it is copied into each overlay when that overlay inflates.
     */
    private int videoOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Window size captured once during init, used as the area base in landscape and portrait.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * This view's own size from its first global layout, used as the area base for undefined and
     * square orientations.
     */
    private int viewWidth;
    private int viewHeight;

    private DanmuOperateView operateView;


    /**
     * Height in px that setDanmuHeightPercentage takes its percentage of. It stays zero until the
     * first layout pass or an orientation change sets it.
     */
    private int danmuAreaHeight;
    private DanmuReportView reportView;
    private DanmuListener viewListener;

    private MergingDanmuReportView mergingReportView;
    private DanmuDuplicateMergingLayoutView duplicateMergingView;

    /**
     * Optional source of image and animation frames for rich danmaku. Overlays receive the value
     * current when they inflate, so it should be set before the first click or merging display.
     */
    private DanmuAnimCacheManager2 animResProvider;

    private DanmuHeightListener heightListener;

    /**
     * Last factor passed to setScaleTextSizeFactor, kept so callers can read it back. It starts at
     * 1.0.
     */
    private float scaleTextSizeFactor = 1.0f;

    /**
     * Each constructor inflates the layout and wires the surface right away, so the context must
     * be an Activity: initDanmakuView casts it to one.
     */
    public DanmuMainView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DanmuMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmuMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initDanmakuView() {
        danmakuView = findViewById(R.id.sv_danmaku);
        // Makes the library's GIF work run on the same executor as AnimDrawable.
        DanmaThreadExecutor.getInstance().setGifExecutor(AnimDrawable.getExecutor());
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 5);
        // Danmaku types mapped to true here get overlap prevention through preventOverlapping.
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        danmakuContext = DanmakuContext.create();
        // Fixed style, renderer and margin are set once. applyVideoConfig then layers the saved
        // user settings on top, which is why it must run after the context exists.
        danmakuContext.setDanmakuStyle(2
                        , DisplayUtils.dpToPxCompat(getContext(), 0.5f))
                .setDuplicateMergingEnabled(false)
                .setCacheStuffer(danmuCacheStuffer, cacheStuffer)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(13);
        applyVideoConfig();
        // The parser returns an empty collection, so nothing is preloaded; every danmaku reaches
        // the surface later through addDanmu.
        danmakuParser = new BaseDanmakuParser() {
            @Override
            public Danmakus parse() {
                return new Danmakus();
            }
        };
        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);
        // Playback starts as soon as the surface reports that it is prepared. The other callbacks
        // are left empty.
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {


            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
        // Returning false lets the surface keep its own click detection after the optional
        // observer has seen the event.
        danmakuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchListener != null) {
                    touchListener.onTouch(v, event);
                }
                return false;
            }
        });

        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // When the video view has danmu clicks disabled, the click is reported as not
                // handled.
                if (videoView != null && videoView.isDanmuClickDisabled()) {
                    return false;
                }
                boolean handled = false;
                // Only the last danmaku among those hit is looked at. The click counts as handled
                // whenever that danmaku carries a DanmuModel tag. Only a model with a positive
                // uuid triggers the listener callbacks and binds the operate panel.
                BaseDanmaku danmaku = danmakus.last();
                if (danmaku != null && danmaku.tag instanceof DanmuModel) {
                    DanmuModel model = (DanmuModel) danmaku.tag;
                    handled = true;
                    if (model != null && model.getUuid() > 0) {
                        if(viewListener != null){
                            viewListener.onDanmuDelete(model);
                            viewListener.onDanmuCopy(model);
                        }
                        ensureOperateView();
                        if (operateView != null) {
                            operateView.bindDanmaku(danmaku, model);
                        }
                    }
                }
                return handled;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {

                // Taps outside any danmaku are passed to the video view as touch coordinates
                // relative to the surface.
                if (videoView != null) {
                    videoView.handleVideoTap(view.getTouchViewX(), view.getTouchViewY());
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }
        });
        // Any Context other than an Activity fails this cast.
        screenWidth = DisplayUtils.getWindowWidth((Activity) getContext());
        screenHeight = DisplayUtils.getWindowHeight((Activity) getContext());

        // The listener removes itself so it runs once. The size from this first layout becomes the
        // area base before the saved percentage (default 30) is applied. For example, a height of
        // 600 px at 30 gives 180 px, unless the maximum line height is larger.
        danmakuView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (danmakuView != null) {
                    danmakuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                viewWidth = getWidth();
                viewHeight = getHeight();
                danmuAreaHeight = viewHeight;

                // 根据当前弹幕区域大小设置弹幕区域
                int percent = LegacySpUtil.getInt("DANMU_DISPLAY", 30);
                setDanmuHeightPercentage(percent);
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_danmu_view, this);
        initDanmakuView();
    }


    /**
     * Both state queries answer false once the surface has been released.
     */
    public boolean isDanmakuPrepared() {
        return danmakuView == null ? false : danmakuView.isPrepared();
    }

    public boolean isDanmakuPaused() {
        return danmakuView == null ? false : danmakuView.isPaused();
    }


    /**
     * The episode uuid stays an empty string when there is no video view or episode. The stats
     * reporter and the view listener are each called only if set, independently of each other.
     */
    public void recordDanmuSent(DanmuModel danmuModel) {
        String uuid = "";

        if (danmuStatsReporter != null) {
            if(videoView != null && videoView.getVideoEpisode() != null) {
                uuid = videoView.getVideoEpisode().getUuid();
            }

            danmuStatsReporter.onDanmuAdded(uuid, danmuModel);
        }

        if(viewListener != null){
            viewListener.onDanmuReport(danmuModel);
        }
    }

    public void setDanmuCache(DanmuDataListener statsReporter) {
        this.danmuStatsReporter = statsReporter;
    }

    /**
     * Answers false when no view listener has been set.
     */
    public boolean isUserLogin(){
        boolean isLogin = false;
        if(viewListener != null){
            isLogin = viewListener.isLogin();
        }

        return isLogin;
    }

    public void setDanmuTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setMddVideoView(MddVideoView view) {
        this.videoView = view;
    }

    public void stopDanmaku() {
        if (danmakuView != null) {
            danmakuView.stop();
        }
    }

    /**
     * Click on the merging view. It inflates the merging report panel on first use and shows it;
     * the last call reports the click to the tracking helper.
     */
    @SensorsDataInstrumented
    private void onMergingReportClick(View v) {
        ensureMergingReportView();
        if (mergingReportView != null) {
            mergingReportView.show();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the merging report panel; does nothing if the panel was never inflated.
     */
    private void onMergingLayoutClick() {
        if (mergingReportView != null) {
            mergingReportView.hide();
        }
    }

    /**
     * Passes remeasure through unchanged: true makes the surface measure the danmaku again, not
     * just redraw it.
     */
    public void invalidateDanmaku2(BaseDanmaku danmaku, boolean remeasure) {
        if(danmakuView != null){
            danmakuView.invalidateDanmaku(danmaku, remeasure);
        }
    }

    /**
     * Only the constructors build a surface, so after this call the view stays without one. The
     * merging view is hidden and every animation resource held by the provider is freed.
     */
    public void releaseDanmaku() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        if(duplicateMergingView != null){
            duplicateMergingView.hide();
        }
        if(animResProvider != null){
            animResProvider.releaseAll();
        }
    }

    public void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }

        if(duplicateMergingView != null){
            duplicateMergingView.pause();
        }

        if(animResProvider != null){
            animResProvider.pauseAllGifs();
        }
    }

    public void resumeDanmaku() {
        if (danmakuView != null) {
            danmakuView.resume();
        }

        if(duplicateMergingView != null){
            duplicateMergingView.resume();
        }

        if(animResProvider != null){
            animResProvider.startAllGifs();
        }
    }

    /**
     * Unlike releaseDanmaku, the surface stays usable after this: on-screen and queued danmaku are
     * dropped, but the view is kept.
     */
    public void clearDanmus() {
        if (danmakuView != null) {
            danmakuView.clearDanmakusOnScreen();
            danmakuView.clear();
            danmakuView.removeAllDanmakus(true);
        }
        if(duplicateMergingView != null){
            duplicateMergingView.hide();
        }

        if(animResProvider != null){
            animResProvider.releaseAll();
        }
    }

    /**
     * Moves the top of the danmaku drawing area to the given offset in px (its top margin here).
     * The cast needs the surface to sit directly in this FrameLayout.
     */
    public void setDrawerTop(int top) {
        if (danmakuView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (LayoutParams) danmakuView.getLayoutParams();
        params.topMargin = top;
        danmakuView.setLayoutParams(params);
    }

    /**
     * Drops the renderer's drawing caches (those of the cache stuffer).
     */
    public void clearCache() {
        danmuCacheStuffer.clearCaches();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Also closes the operate and report panels; hideReport resets the raised translationZ.
     */
    public void hideDanmu() {
        this.setVisibility(View.GONE);
        hideOperate();
        hideReport();
    }

    /**
     * Takes a value from 0 to 1. applyVideoConfig, for example, turns a stored 70 into 0.7. The
     * merging view is updated only if it has been inflated.
     */
    public void setDanmakuTransparency(float transparency){
        if(danmakuContext != null){
            danmakuContext.setDanmakuTransparency(transparency);
        }

        if(duplicateMergingView != null){
            duplicateMergingView.setDanmakuTransparency(transparency);
        }

    }

    public void setScrollSpeedFactor(float scrollFactor){
        if(danmakuContext != null){
            danmakuContext.setScrollSpeedFactor(scrollFactor);
        }
    }

    /**
     * The factor is stored even before the context exists. The merging view is then told to
     * recompute its own text size.
     */
    public void setScaleTextSizeFactor(float factor){
        this.scaleTextSizeFactor = factor;
        if(danmakuContext != null){
            danmakuContext.setScaleTextSize(factor);
        }

        if(duplicateMergingView != null){
            duplicateMergingView.updateTextSize();
        }
    }



    public float getScaleTextSizeFactor(){
        return scaleTextSizeFactor;
    }


    /**
     * 开始展示
     */
    public boolean showMergingDanmu(BaseDanmaku danmaku, DanmuModel danmuModel){
        // Returns false, and does nothing else, when either argument is null.
        if(danmaku == null || danmuModel == null){
            return false;
        }
        // A ViewStub can inflate only once, so the inflated view is kept in the field and reused.
        // It receives the context and the animation provider as they are at this moment.
        if(duplicateMergingView == null){
            ViewStub stub = findViewById(R.id.stub_danmu_duplicate_merging);
            duplicateMergingView = (DanmuDuplicateMergingLayoutView) stub.inflate();
            duplicateMergingView.attachDanmuContext(danmakuContext, animResProvider);
            duplicateMergingView.setListener(this::onMergingLayoutClick);
            duplicateMergingView.setOnClickListener(this::onMergingReportClick);
        }
        // The result is whatever tryShowDanmaku reports for this danmaku and the model's merging
        // count. requestLayout follows so the view resizes to fit the new content.
        boolean added = duplicateMergingView.tryShowDanmaku(danmaku, danmuModel.getMergingCount());
        duplicateMergingView.requestLayout();
        return added;
    }

    /**
     * 手动取消展示
     */
    public void removeMergingDanmu(DanmuModel danmuModel){
        // Hides the merging view only when the model is flagged for merge removal and is the one
        // currently shown.
        if(duplicateMergingView != null && danmuModel != null
                && danmuModel.getDuplicateMergingRemove() && duplicateMergingView.isShowingDanmu(danmuModel)){
            duplicateMergingView.hide();
        }
    }


    /**
     * 应用用户配置
     */
    public void applyVideoConfig() {
        // Stored percent 70 becomes alpha 0.7. The defaults are speed 3 and text size 2, each
        // mapped through DanmuConfig before reaching the context.
        setDanmakuTransparency(((float) LegacySpUtil.getInt("DM_ALPHA", 70)) / 100);
        setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(0, LegacySpUtil.getInt("DANMU_SPEED", 3)));
        setScaleTextSizeFactor(DanmuConfig.computeScaleFactor(0, LegacySpUtil.getInt("DANMU_TEXT_SIZE", 2)));
    }


    /**
     * 配置默认样式
     */
    public void applyDefaultStyle() {
        // Ignores saved settings: the area is 30 percent of the current danmuAreaHeight, danmaku
        // are fully opaque at 1.0, and speed and size use the same defaults as applyVideoConfig.
        setDanmuHeightPercentage(30);
        setDanmakuTransparency(1.0f);
        setScrollSpeedFactor(DanmuConfig.computeSpeedFactor(0, 3));
        setScaleTextSizeFactor(DanmuConfig.computeScaleFactor(0, 2));
    }

    /**
     * Forwards the bounds only if the operate panel has been inflated.
     */
    public void updateOperatePosition(int left, int top, int right, int bottom){
        if(operateView != null){
            operateView.updateLikeState(left, top, right, bottom);
        }
    }


    /**
     * Multiplying before dividing keeps integer precision; the max keeps room for at least one
     * line. For example, an area of 1080 at 30 gives 324 px, while an area of 0 before layout
     * falls back to the line height. The listener receives the final px value.
     */
    public void setDanmuHeightPercentage(int percentage) {
        if (danmakuView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (LayoutParams) danmakuView.getLayoutParams();
        params.height = Math.max((danmuAreaHeight * percentage) / 100, DanmuConfig.getMaxLineHeight(0));
        danmakuView.setLayoutParams(params);
        if (heightListener != null) {
            heightListener.onHeightChanged(params.height);
        }
    }

    /**
     * Animates to the target alpha instead of setting it. The merging view also stores the value
     * for the danmaku it draws.
     */
    public void setDanmuAlpha(float alpha) {
        if (danmakuView != null) {
            danmakuView.animate().alpha(alpha);
        }

        if(duplicateMergingView != null){
            duplicateMergingView.setAnimateAlphaDanmakuValue(alpha);
            duplicateMergingView.animate().alpha(alpha);
        }
    }

    /**
     * Shows the operate panel for the model on the danmaku last bound; before any danmaku was
     * clicked there is none, and the call does nothing.
     */
    public void showOperate(DanmuModel danmuModel) {
        ensureOperateView();
        if (operateView != null) {
            operateView.bindDanmaku(operateView.currentDanmaku, danmuModel);
        }
    }

    // 隐藏操作区域
    public void hideOperate() {
        if (operateView != null) {
            operateView.dismiss();
        }
    }



    /**
     * The panel inflates on first use with this view, the current orientation and the current
     * listener. translationZ 1 lifts this view above siblings at Z 0 until hideReport lowers it
     * again.
     */
    public void showReport(DanmuModel danmuModel) {
        if (reportView == null) {
            ViewStub stub = findViewById(R.id.stub_danmu_report_view);
            reportView = (DanmuReportView) stub.inflate();
            reportView.setDanmuMainView(this);
            reportView.setVideoOrientation(videoOrientation);
            reportView.setOnDanmuViewListener(viewListener);

        }
        reportView.showReport(danmuModel);
        this.setTranslationZ(1.0f);
    }

    public void hideReport() {
        if (reportView != null) {
            reportView.hide();
        }
        this.setTranslationZ(0.0f);
    }

    /**
     * Inflates the operate panel only once and binds it to this view, the orientation, the context
     * and the animation provider as they are when this runs.
     */
    private void ensureOperateView() {
        if (operateView == null) {
            ViewStub operateStub = findViewById(R.id.stub_danmu_operate_view);
            operateView = (DanmuOperateView) operateStub.inflate();
            operateView.setDanmuMainView(this);
            operateView.setVideoOrientation(videoOrientation);
            operateView.attachContext(danmakuContext, animResProvider);
        }
    }

    /**
     * Only onMergingReportClick calls this, and that listener is attached to the merging view, so
     * duplicateMergingView already exists here. A report click opens the detail for the model the
     * merging view is tagged with, and nothing happens when that model is null.
     */
    private void ensureMergingReportView() {
        if (mergingReportView == null) {
            ViewStub operateStub = findViewById(R.id.stub_merging_danmu_report_view);
            mergingReportView = (MergingDanmuReportView) operateStub.inflate();
            mergingReportView.setDanmuMainView(this);
            mergingReportView.setDanmuMergingView(duplicateMergingView);
            mergingReportView.setOnDanmuReportClick(new MergingDanmuReportView.OnDanmuReportClickListener() {
                @Override
                public void onReportClick() {
                    DanmuModel model = null;
                    if(duplicateMergingView != null) {
                        model = duplicateMergingView.getTagDanmu();
                    }
                    if(model != null) {
                        openDanmuDetail(model);
                    }
                }
            });
        }
    }


    /**
     * Receives the danmaku area height in px after each setDanmuHeightPercentage that reaches the
     * surface.
     */
    public interface DanmuHeightListener {
        void onHeightChanged(int height);
    }

    public void setOnDanmuViewCallBack(DanmuHeightListener listener) {
        this.heightListener = listener;
    }

    /**
     * Landscape uses the screen height captured at init; portrait uses the shorter screen side,
     * for example 1080 on a 1080×2340 window, which gives 324 px at 30 percent. Undefined and
     * square fall back to the view height with the default style. Any other value leaves the size
     * and style unchanged but is still passed on to the inflated overlays.
     */
    public void setVideoOrientation(int orientation) {
        this.videoOrientation = orientation;

        int percent = LegacySpUtil.getInt("DANMU_DISPLAY", 30);
        if(videoOrientation == Configuration.ORIENTATION_UNDEFINED){
            danmuAreaHeight = viewHeight;
            applyDefaultStyle();
        }else if(videoOrientation == Configuration.ORIENTATION_LANDSCAPE){ // 横屏
            danmuAreaHeight = screenHeight;
            setDanmuHeightPercentage(percent);
            applyVideoConfig();
        }else if(videoOrientation == Configuration.ORIENTATION_PORTRAIT){// 竖屏
            danmuAreaHeight = Math.min(screenHeight, screenWidth);
            setDanmuHeightPercentage(percent);
            applyVideoConfig();
        }else if(videoOrientation == Configuration.ORIENTATION_SQUARE){
            danmuAreaHeight = viewHeight;
            applyDefaultStyle();
        }

        if (operateView != null) {
            operateView.setVideoOrientation(orientation);
        }
        if (reportView != null) {
            reportView.setVideoOrientation(orientation);
        }
    }

    /**
     * Returns null without a video view.
     */
    public DanmuRoleModel getCurrentRoleModel(){
        if(videoView != null){
            return videoView.getCurrentRoleModel();
        }
        return null;
    }

    /**
     * Nothing is added without a model or a surface.
     */
    public void addDanmu(DanmuModel danmuModel) {
        if ( danmuModel == null || danmakuView == null) {
            return;
        }
        // With a role image set, the text becomes role name, a full-width colon, then the content.
        // Empty content becomes a single space, so the danmaku text is never empty.
        String content = " ";
        if(!TextUtils.isEmpty(danmuModel.getRoleImage())){
            content = danmuModel.getRoleName() + "：" + (!TextUtils.isEmpty(danmuModel.getContent()) ? danmuModel.getContent() : " ");
        }else{
            content = (!TextUtils.isEmpty(danmuModel.getContent()) ? danmuModel.getContent() : " ");
        }

        // The provider receives the model and its final text before the danmaku is created.
        if(animResProvider != null){
            animResProvider.updateDanmu(danmuModel, content);
        }
        BaseDanmaku danmaku;
        // Animated models, rich or merge-removal models, and everything else each get a different
        // factory type. Rich items are built below only when the factory returns an
        // R2LRichDanmaku.
        if(danmuModel.isGifAnim()){
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, 1);
        }else{
            if(danmuModel.isRichText() || danmuModel.getDuplicateMergingRemove()) {
                danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, 2);
            }else{
                danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, 0);
            }
        }

        if (danmaku != null) {
            if (danmakuView != null) {
                danmaku.tag = danmuModel;
                danmaku.text = content;
                danmaku.isLive = false;
                danmaku.padding = 2;
                // Adds up to 1200 ms of random delay, so danmaku added in a burst do not all start
                // at the same instant.
                danmaku.setTime(danmakuView.getCurrentTime() + (long) (Math.random() * 1200));
                // The base size is fixed; user scaling comes from the context's scale factor.
                danmaku.textSize = DanmuConfig.baseTextSize;
                danmaku.textColor = danmuModel.getStartColorInt();
                danmaku.textShadowColor = Color.parseColor("#979797");
                // The viewer's own danmaku gets priority 1 and a border in its own text color;
                // everyone else's gets 0.
                if(danmuModel.isSelf()){
                    // 设置弹幕优先级
                    danmaku.priority = (byte) 1;
                    danmaku.borderColor = danmaku.textColor;
                }else{
                    danmaku.priority = (byte) 0;
                }

                if(danmaku instanceof R2LRichDanmaku){
                    buildRichItems((R2LRichDanmaku) danmaku, danmuModel);
                }

                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    /**
     * Clears first so that rebuilding never appends to old items. With no pattern result, only
     * merge-removal models get items: their text plus a repeat marker; others are left empty.
     * Matched items that have neither a sized cache nor a config are dropped. hasGif records
     * whether any animated item was added.
     */
    private void buildRichItems(R2LRichDanmaku danmaku, DanmuModel model){
        danmaku.clearRichItem();
        DanmuPatternCodeResult codeResult = model.getPatternCodeResult();
        if(codeResult == null || codeResult.getItems() == null){
            if(model.getDuplicateMergingRemove()) {
                List<R2LRichDanmaku.RichItem> listItem = new ArrayList<>();
                listItem.add(R2LRichDanmaku.createText(model.getContent()));
                listItem.add(R2LRichDanmaku.createRepeat());
                danmaku.initRichItem(listItem, false);
            }
            return;
        }
        boolean hasGif = false;
        List<R2LRichDanmaku.RichItem> listItem = new ArrayList<>();
        for (DanmuPatternCodeResult.PatternItemBean itemBean : codeResult.getItems()) {
            if (!itemBean.isMatch) {
                R2LRichDanmaku.RichItem danmaText = R2LRichDanmaku.createText(itemBean.content);
                listItem.add(danmaText);
            } else if (itemBean.isConfig && itemBean.cache != null && itemBean.cache.hasSize()) {
                // 图片类型 1 为 gif
                if (itemBean.cache.getEmojiImageType() == 1) {

                    R2LRichDanmaku.RichItem danmaItem = R2LRichDanmaku.createGif(itemBean.cache.getUuid()
                            , itemBean.cache.getEmojiText(), itemBean.cache.getIntrinsicWidth(), itemBean.cache.getIntrinsicHeight());

                    listItem.add(danmaItem);
                    hasGif = true;
                } else {
                    R2LRichDanmaku.RichItem danmaItem = R2LRichDanmaku.createImg(itemBean.cache.getUuid()
                            , itemBean.cache.getEmojiText(), itemBean.cache.getIntrinsicWidth(), itemBean.cache.getIntrinsicHeight());

                    listItem.add(danmaItem);
                }
            }else if(itemBean.isConfig && itemBean.config != null){
                R2LRichDanmaku.RichItem danmaText = R2LRichDanmaku.createText(itemBean.config.getEmojiText());
                listItem.add(danmaText);
            }
        }
        // The repeat marker always comes after every content item.
        if(model.getDuplicateMergingRemove()) {
            listItem.add(R2LRichDanmaku.createRepeat());
        }

        danmaku.initRichItem(listItem, hasGif);
    }

    /**
     * Library hook that fills in images and frames for the renderer and frees them when a danmaku
     * is discarded.
     */
    BaseCacheStuffer.Proxy cacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
            // Assumes any tag is a DanmuModel. Danmaku whose tag was cleared by releaseResource
            // return here.
            DanmuModel model = (DanmuModel)danmaku.tag;
            if(model == null){
                return;
            }
            // Rich danmaku are drawn by the provider and invalidated without remeasuring once all
            // parts are ready. Returning here keeps the role-image path below from also running
            // for them, and nothing is done once the Activity is finishing.
            if(danmaku instanceof R2LRichDanmaku){
                if(animResProvider != null && getContext() != null
                        && getContext() instanceof Activity && !((Activity)getContext()).isFinishing()){
                    animResProvider.drawRichDanmaku(getContext(), (R2LRichDanmaku)danmaku, model, new DanmuAnimCacheManager2.DanmuCompletionListener() {
                        @Override
                        public void onComplete(boolean allReady) {
                            if(allReady && danmakuView != null){
                                danmakuView.invalidateDanmaku(danmaku, false);
                            }
                        }
                    });
                }
                return;
            }

            // The role image is loaded on the UI thread as a 48 dp square bitmap. It is stored on
            // the model, and the danmaku is redrawn without remeasuring.
            if(!TextUtils.isEmpty(model.getRoleImage())
                    && getContext() != null && getContext() instanceof Activity && !((Activity)getContext()).isFinishing()) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHelper.getInstance().loadBitmapCallback(getContext()
                                , model.getRoleImage(), new ImageLoaderOption().overrideDimensions(
                                        DisplayUtils.dpToPxCompat(getContext(), 48f)
                                        , DisplayUtils.dpToPxCompat(getContext(), 48f))
                                , new ResourceCallback<Bitmap>() {
                                    @Override
                                    public void accept(Bitmap bitmap) {
                                        model.setLogoBitmap(bitmap);
                                        if (danmakuView != null) {
                                            danmakuView.invalidateDanmaku(danmaku, false);
                                        }

                                    }
                                });
                    }
                });
            }
        }


        @Override
        public void preRefreshAnim(BaseDanmaku danmaku, boolean fromWorkerThread){
            if(danmaku instanceof R2LRichDanmaku){
                List<R2LRichDanmaku.RichItem> itemBeans = ((R2LRichDanmaku) danmaku).getRichItems();
                if(itemBeans == null || itemBeans.isEmpty()){
                    return;
                }
                for (R2LRichDanmaku.RichItem itemBean : itemBeans){
                    // 类型 2 为 gif 表情
                    if(itemBean.type == 2){
                        itemBean.frame = animResProvider != null ? animResProvider.getBitmap(itemBean.uuid) : null;
                    }
                }
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if(danmaku.tag != null && BaseDanmaku.isRichDanma(danmaku)){
                if(animResProvider != null){
                    animResProvider.releaseDanmu(danmaku);
                }
            }
            danmaku.tag = null;
        }
    };



    /**
     * An already inflated report panel is updated right away; one inflated later picks the
     * listener up in showReport.
     */
    public void setOnDanmuViewListener(DanmuListener listener) {
        this.viewListener = listener;
        if(reportView != null){
            reportView.setOnDanmuViewListener(listener);
        }
    }

    /**
     * Each forwarder here does nothing without a listener. The listener method names differ from
     * these: action goes to onDanmuLike and shown goes to onDanmuTop.
     */
    public void openDanmuDetail(DanmuModel model){
        if(viewListener != null){
            viewListener.onDanmuItemClick(model);
        }
    }

    public void notifyDanmuAction(DanmuModel model){
        if(viewListener != null){
            viewListener.onDanmuLike(model);
        }
    }

    public void notifyDanmuShown(DanmuModel model){
        if(viewListener != null){
            viewListener.onDanmuTop(model);
        }
    }

    public void notifyDanmuHide(DanmuModel model){
        if(viewListener != null){
            viewListener.onDanmuHide(model);
        }
    }

    /**
     * Scans only the visible danmaku and stops at the first whose model uuid equals the argument.
     * That one is redrawn without remeasuring.
     */
    public void updateDanmuUuid(int uuid){
        if(danmakuView == null ){
            return;
        }
        IDanmakus danmakus = danmakuView.getCurrentVisibleDanmakus();
        if( danmakus != null && danmakus.size() > 0){
            for(BaseDanmaku baseDanmaku : danmakus.getCollection()){
                if(baseDanmaku != null){
                    DanmuModel danmuModel = (DanmuModel) baseDanmaku.tag;
                    if(danmuModel != null && danmuModel.getUuid() == uuid){
                        danmuModel.setUuid(uuid);
                        baseDanmaku.tag = danmuModel;
                        danmakuView.invalidateDanmaku(baseDanmaku, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null manager clears the provider but leaves the refresh time as it was; otherwise the
     * refresh time follows the manager's maximum cache size.
     */
    public void setDanmuAnimResProvider(DanmuAnimCacheManager2 manager){
        this.animResProvider = manager;
        if(manager != null){
            danmakuContext.setDanmaAnimRefreshTime(manager.getMaxCacheSize());
        }
    }
}
