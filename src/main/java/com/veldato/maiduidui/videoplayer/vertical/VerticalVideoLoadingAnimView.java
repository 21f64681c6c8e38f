package com.veldato.maiduidui.videoplayer.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 竖屏视频缓冲加载动画View
 */
public final class VerticalVideoLoadingAnimView extends VideoLoadingAnimView {

    /**
     * Instantiates a new vertical video loading anim view.
     *
     * @param context the context
     */
    public VerticalVideoLoadingAnimView(@NotNull Context context) {
        super(context);
        initAnim();
    }

    public final void initAnim() {
        // The animation is capped at 300 loops, and the view is not cleared when it stops.
        setLoops(300);
        setClearsAfterStop(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation starts only when the view is visible, so a hidden view that is re-attached
        // does not load or play it.
        if (getVisibility() == View.VISIBLE) {
            startAnim();
        }
    }

    /**
     * Instantiates a new vertical video loading anim view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public VerticalVideoLoadingAnimView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    /**
     * Instantiates a new vertical video loading anim view.
     *
     * @param context      the context
     * @param attributeSet the attribute set
     * @param defStyle     the def style
     */
    public VerticalVideoLoadingAnimView(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAnim();
    }

    @Override
    public void startAnim() {
        // No callback is passed, so nothing is told when the asset finishes loading or fails.
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), this, "short_vod_loading.svga", true);
    }
}
