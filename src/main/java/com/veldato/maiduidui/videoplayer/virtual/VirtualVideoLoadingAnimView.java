/*
 * Plays a looping loading animation for video by loading a bundled SVGA asset into this view
 * through SvgaImageCache. Every constructor applies the same loop count and stop setting. The
 * animation starts on attach only when the view is visible, so a hidden instance loads nothing
 * until startAnim is called elsewhere.
 */
package com.veldato.maiduidui.videoplayer.virtual;

import android.content.Context;
import android.util.AttributeSet;

import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView;

import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;

public final class VirtualVideoLoadingAnimView extends VideoLoadingAnimView {
    public VirtualVideoLoadingAnimView(@NotNull Context context) {
        super(context);
        this.initAnim();
    }

    public final void initAnim() {
        this.setLoops(300);
        this.setClearsAfterStop(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 0 is View.VISIBLE, so an INVISIBLE or GONE view skips the load here.
        if (this.getVisibility() == 0) {
            this.startAnim();
        }

    }

    public VirtualVideoLoadingAnimView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAnim();
    }

    public VirtualVideoLoadingAnimView(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initAnim();
    }

    @Override
    public void startAnim() {
        SvgaImageCache.getInstance().loadSvgaNoCallback(this.getContext(), this, "short_vod_loading.svga", true);
    }
}
