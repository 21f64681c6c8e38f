/*
 * Shows one banner cover that is either a GIF in gifView or an SVGA animation in svgaView, picked
 * from the cover URL's extension. setData and showUrl choose the view and start the load, and
 * coverUrl and loadingUrl record what is shown or still loading. CoverLoadCallback uses those two
 * fields to ignore results for URLs that have since been replaced. Page pause/resume, window
 * attach/detach and visibility changes update pageVisible and attached and then pause or resume
 * the animation. Animation resumes only while isPlayable holds. Height is always forced to width ×
 * ASPECT_RATIO.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.lifecycle.ScreenChangeListener;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 单一Banner组件，封面支持 GIF 图片和 SVGA 动画
 */
public class SingleCompressedBannerView extends FrameLayout implements Recyclable, PageLifecycleListener, ScreenChangeListener {

    // 高度相对屏宽的缩放比例
    public static final float ASPECT_RATIO = 0.17291066F;

    /**
     * Converted to pixels in initView and used as both the round width and round height of the GIF
     * cover.
     */
    public static final int CORNER_RADIUS_DP = 6;

    /**
     * After showUrl with a non-empty URL, exactly one of gifView and svgaView is VISIBLE and the
     * other is GONE.
     */
    public ListGifImageView gifView;
    public SVGAImageView svgaView;

    /**
     * Passed to the click listener, and its cover URL is used to reload the SVGA when the view
     * resumes without a drawable.
     */
    @Nullable
    public VideoContentModel videoModel;
    @Nullable
    public OnBannerClickListener bannerClickListener;
    /**
     * Last non-empty URL given to showUrl; setData compares against it to skip reloading the same
     * cover, and clearState or a failed SVGA load resets it to null.
     */
    public String coverUrl;
    // 正在加载的 SVGA 地址
    public String loadingUrl;

    // 页面级别的可见性
    public boolean pageVisible = true;
    // View 的 attached 状态
    public boolean attached = false;

    // 记录上次的屏幕高度
    public int lastSize = -1;

    public SingleCompressedBannerView(@NonNull Context context) {
        this(context, null);
    }

    public SingleCompressedBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the click listener is set up once
     * per instance.
     */
    public SingleCompressedBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The listener fires only when both a listener and a model are set, but the click is always
     * passed to tracking.
     */
    @SensorsDataInstrumented
    private void onViewClick(View view) {
        if (bannerClickListener != null && videoModel != null) {
            bannerClickListener.onVideoClick(videoModel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Used when the view is recycled: it drops the model and listener and resets all cover state
     * so the next bind starts fresh.
     */
    @Override
    public void clearListener() {
        videoModel = null;
        bannerClickListener = null;
        clearState();
    }

    /**
     * Nulling both URLs makes the next setData call reload even if it is given the same cover URL.
     */
    public final void clearState() {
        coverUrl = null;
        loadingUrl = null;

        if (gifView != null) {
            gifView.releaseGif();
        }

        clearSvga();
    }

    public final void clearSvga() {
        if (svgaView != null) {
            svgaView.D(true);
            svgaView.setImageDrawable(null);
            // Clearing the cache tag makes isCoverLoaded return false for every URL afterwards.
            svgaView.setTag(R.id.tag_img_cache, null);
        }
    }

    /**
     * Only the height is compared, so a change in width alone does not trigger a new layout.
     */
    @Override
    public void onScreenChanged(int width, int height) {
        if (lastSize == height) {
            return;
        }
        lastSize = height;

        // requestLayout runs onMeasure again, which derives the height from the new width.
        requestLayout();
    }

    public final void initView() {
        View.inflate(this.getContext(), com.veldato.maiduidui.R.layout.layout_single_compressed_banner_view, this);
        gifView = (ListGifImageView) this.findViewById(com.veldato.maiduidui.R.id.single_compressed_banner_gif_view);
        svgaView = (SVGAImageView) this.findViewById(com.veldato.maiduidui.R.id.single_compressed_banner_svga_view);
        int roundPx = DisplayUtils.dpToPxCompat(getContext(), CORNER_RADIUS_DP);
        gifView.setRoundWidth(roundPx);
        gifView.setRoundHeight(roundPx);

        // Clicks on any part of the banner go through onViewClick.
        this.setOnClickListener(this::onViewClick);
    }

    /**
     * True only when this URL is the one being loaded and the SVGA view's cache tag matches it. An
     * unset tag becomes the text "null" through String.valueOf, so it never matches a real URL.
     */
    public final boolean isCoverLoaded(String url) {
        return TextUtils.equals(loadingUrl, url)
                && svgaView != null
                && TextUtils.equals(String.valueOf(svgaView.getTag(R.id.tag_img_cache)), url);
    }

    /**
     * Any parent height spec is ignored. Example: a width of 1080 px gives (int)(1080 ×
     * 0.17291066) = 186 px, measured EXACTLY.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ASPECT_RATIO),
                MeasureSpec.EXACTLY));
    }

    /**
     * Page pause passes true to pauseGif, while detach and visibility changes pass false.
     */
    @Override
    public void onPagePause() {
        pageVisible = false;
        pauseAnimation(true);
    }

    @Override
    public void onPageResume() {
        pageVisible = true;
        resumeAnimation();
    }

    @Override
    public void onViewAttachedToWindow() {
        attached = true;
        resumeAnimation();
    }

    @Override
    public void onViewDetachedFromWindow() {
        attached = false;
        pauseAnimation(false);
    }

    /**
     * resumeAnimation checks this view's own visibility, so a change reported for an ancestor
     * resumes only if this view is VISIBLE too.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation(false);
        }
    }

    /**
     * Callers must pass a non-null URL. Example: "A.SVGA?x=1" is lowercased, cut at '?' to
     * "a.svga", and then matches.
     */
    public final boolean isSvgaUrl(String url) {
        String tmp = url.toLowerCase(Locale.US);
        int endIndex = tmp.indexOf('?');
        if (endIndex >= 0) {
            tmp = tmp.substring(0, endIndex);
        }
        return tmp.endsWith(".svga") || tmp.endsWith(".svg");
    }

    /**
     * An empty or null URL clears everything and leaves both views as they were.
     */
    public final void showUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            clearState();
            return;
        }

        coverUrl = url;
        // The GIF is paused and released before the switch, so it stops decoding while hidden.
        if (isSvgaUrl(url)) {
            gifView.pauseGif(false);
            gifView.releaseGif();
            clearSvga();
            gifView.setVisibility(GONE);
            svgaView.setVisibility(VISIBLE);
            loadSvga(url);
        } else {
            // Clearing loadingUrl makes isCoverLoaded false, so a later switch back to the same
            // SVGA URL loads it again.
            loadingUrl = null;
            clearSvga();
            svgaView.setVisibility(GONE);
            gifView.setVisibility(VISIBLE);
            gifView.loadUrl(url);
            // loadUrl may start playback, so the GIF is paused again at once when the banner
            // cannot play.
            if (!isPlayable()) {
                gifView.pauseGif(false);
            }
        }
    }

    // 外部只需设置模型，view 根据模型内容加载自己的即可
    public void setData(VideoContentModel videoModel) {
        if (videoModel == null) {
            this.videoModel = null;
            clearState();
            return;
        }

        String url = videoModel.getCoverImage();
        this.videoModel = videoModel;
        // The load is skipped only for the same non-empty URL when it is a GIF, or an SVGA that is
        // loading with a matching tag or already showing a drawable.
        if (!TextUtils.isEmpty(url)
                && TextUtils.equals(coverUrl, url)
                && (!isSvgaUrl(url)
                || isCoverLoaded(url)
                || isSvgaVisible() && svgaView.getDrawable() != null)) {
            return;
        }

        showUrl(url);
    }

    /**
     * A second call for a URL already loading with a matching tag does nothing.
     */
    public final void loadSvga(String url) {
        if (isCoverLoaded(url)) {
            return;
        }

        // loadingUrl is set before the load starts, so the callback can tell whether its result is
        // still wanted.
        loadingUrl = url;
        SvgaImageCache.getInstance().loadSvgaLoopListener(getContext(), svgaView, url, new CoverLoadCallback(this, url));
        if (!isPlayable()) {
            svgaView.s();
        }
    }

    /**
     * All three must hold: attached to a window, page resumed, and this view VISIBLE.
     */
    public final boolean isPlayable() {
        return attached && pageVisible && getVisibility() == VISIBLE;
    }

    public final boolean isSvgaVisible() {
        return svgaView != null && svgaView.getVisibility() == VISIBLE;
    }

    /**
     * s() is called only when the SVGA view is visible, but pauseGif is called whenever the GIF
     * view exists.
     */
    public final void pauseAnimation(boolean onlyPauseGif) {
        if (isSvgaVisible()) {
            svgaView.s();
        }
        if (gifView != null) {
            gifView.pauseGif(onlyPauseGif);
        }
    }

    public final void resumeAnimation() {
        if (!isPlayable()) {
            return;
        }
        // A visible SVGA with no drawable, such as one cleared after a failed load, is loaded
        // again from the model's cover URL.
        if (isSvgaVisible()) {
            if (svgaView.getDrawable() != null) {
                svgaView.w();
            } else if (videoModel != null) {
                loadSvga(videoModel.getCoverImage());
            }
        } else if (gifView != null) {
            gifView.resumeGif(false, true);
        }
    }

    /**
     * Holds the view weakly, so a pending load does not keep it reachable. Once the view is
     * collected, both callbacks return without doing anything.
     */
    public static class CoverLoadCallback implements SvgaImageCache.SvgaLoadListener {

        public final WeakReference<SingleCompressedBannerView> viewRef;
        public final String coverUrl;

        public CoverLoadCallback(SingleCompressedBannerView view, String coverUrl) {
            this.viewRef = new WeakReference<>(view);
            this.coverUrl = coverUrl;
        }

        @Override
        public void onFailure() {
            SingleCompressedBannerView v = viewRef.get();
            if (v == null) {
                return;
            }
            // loadingUrl is cleared only if it still names this load, so a newer load in progress
            // is left alone.
            if (TextUtils.equals(getLoadingUrl(v), coverUrl)) {
                setLoadingUrl(v, null);
            }

            // Only a cover that still matches is torn down. Nulling coverUrl lets setData with the
            // same URL try again.
            if (TextUtils.equals(getCoverUrl(v), coverUrl)) {
                // 清理背景图和Svga动画
                setCoverUrl(v, null);
                resetSvgaOf(v);

                // 隐藏 Svga 视图
                getSvgaView(v).setVisibility(GONE);
            }
        }

        @Override
        public void onSuccess(Drawable drawable, double width, double height) {
            SingleCompressedBannerView v = viewRef.get();
            if (v == null) {
                return;
            }
            if (TextUtils.equals(getLoadingUrl(v), coverUrl)) {
                setLoadingUrl(v, null);
            }
            // Results for a cover that has since been replaced are dropped.
            if (!TextUtils.equals(getCoverUrl(v), coverUrl)) {
                return;
            }
            // Makes the same s() call as pauseAnimation when the banner cannot play at the moment
            // the load finishes.
            if (!checkPlayable(v)) {
                getSvgaView(v).s();
            }
        }
    }

    // area utils

    public static void resetSvgaOf(SingleCompressedBannerView v) {
        // These static accessors give CoverLoadCallback access to the view's state through its
        // weak reference.
        v.clearSvga();
    }

    public static SVGAImageView getSvgaView(SingleCompressedBannerView v) {
        return v.svgaView;
    }

    public static boolean checkPlayable(SingleCompressedBannerView v) {
        return v.isPlayable();
    }

    public static String getLoadingUrl(SingleCompressedBannerView v) {
        return v.loadingUrl;
    }

    public static void setLoadingUrl(SingleCompressedBannerView v, String loadingUrl) {
        v.loadingUrl = loadingUrl;
    }

    public static String getCoverUrl(SingleCompressedBannerView v) {
        return v.coverUrl;
    }

    public static void setCoverUrl(SingleCompressedBannerView v, String coverUrl) {
        v.coverUrl = coverUrl;
    }


    /**
     * Called only with a non-null model, as checked in onViewClick.
     */
    public interface OnBannerClickListener {
        void onVideoClick(@NonNull VideoContentModel videoModel);
    }

    /**
     * Passing null turns clicks into tracking only.
     */
    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }
}
