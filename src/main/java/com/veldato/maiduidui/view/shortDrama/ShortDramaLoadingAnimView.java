/*
 * A looping loading animation for short-drama playback, built on VideoLoadingAnimView. Each
 * constructor sets the loop count and stop behaviour. startAnim then loads an SVGA asset into this
 * view through the shared SvgaImageCache. Attaching to a window starts the animation only when the
 * view is visible.
 */
package com.veldato.maiduidui.view.shortDrama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaLoadingAnimView extends VideoLoadingAnimView {

    public ShortDramaLoadingAnimView(@NotNull Context context) {
        super(context);
        initAnim();
    }

    public ShortDramaLoadingAnimView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    public ShortDramaLoadingAnimView(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAnim();
    }

    @Override
    public void startAnim() {
         // Replaces the base start logic: the shared cache loads the named asset with this view as
         // its target, and no completion callback is used.
         SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(),this, "short_vod_loading.svga",true);
    }

    public final void initAnim(){
        // Called from every constructor, so every instance gets the same loop count and stop
        // behaviour before any animation is loaded.
        setLoops(300);
        setClearsAfterStop(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a visible view starts on attach; a hidden one stays idle until startAnim is called
        // explicitly.
        if(getVisibility() == View.VISIBLE ){
            startAnim();
        }
    }
}
