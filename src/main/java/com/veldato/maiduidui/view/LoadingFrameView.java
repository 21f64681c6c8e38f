/*
 * FrameLayout that inflates a loading layout with a tip TextView and an SVGA player, loads
 * short_vod_loading.svga into the player once at construction, and ties the player to the view's
 * lifecycle. startSvgaAnim runs when the view is attached or its window becomes visible;
 * stopSvgaAnim runs when it is detached or its window is hidden.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

import app.util5.SvgaImageCache;

public class LoadingFrameView extends FrameLayout {

    public TextView tipTextView;
    public SVGAImageView svgaImageView;

    public LoadingFrameView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LoadingFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    public final void initView() {
        // attachToRoot true puts the inflated children directly inside this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading_frame, this, true);

        tipTextView = findViewById(R.id.tv_tips);

        svgaImageView = (SVGAImageView) findViewById(R.id.iv_image);
        // The asset is loaded only here; playback is then driven by the attach and visibility
        // callbacks below.
        SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), svgaImageView, "short_vod_loading.svga", true);
    }


    /**
     * 修改Loading提示文案
     */
    public void setTipText(String msg) {
        // tipTextView stays null if the layout has no tv_tips view, so the call is skipped.
        if(tipTextView != null) {
            tipTextView.setText(msg);
        }
    }


    public final void startSvgaAnim(){
        if(svgaImageView != null) {
            svgaImageView.w();
        }
    }

    public void stopSvgaAnim(){
        if(svgaImageView != null) {
            svgaImageView.C();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with onAttachedToWindow, so each attach and detach cycle calls startSvgaAnim and
        // stopSvgaAnim in turn.
        stopSvgaAnim();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSvgaAnim();
    }

    /**
     * Stops the animation when the window is hidden and starts it again when it becomes visible.
     */
    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
        if(visibility != View.VISIBLE){
            stopSvgaAnim();
        } else {
            startSvgaAnim();
        }
    }


}
