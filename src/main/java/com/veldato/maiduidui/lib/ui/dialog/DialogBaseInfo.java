/*
 * Holds the window-level look of a dialog as a serializable bean: night mode override, background
 * transparency and drawable, dim amount, outside-touch dismissal, gravity, size and window
 * animation style. Every setter stores its value unchanged with no range checks. Because it is
 * Serializable, an instance can be put into a Bundle and rebuilt from it.
 */
package com.veldato.maiduidui.lib.ui.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：Dialog 基础样式参数
 */
public final class DialogBaseInfo implements Serializable {
    /**
     * Boxed so that null, its starting value, can be held apart from every real mode value.
     */
    @Nullable
    private Integer forceNightMode;

    private boolean      isBgTransparent;
    /**
     * Starts at -1, a value no valid resource ID takes, so a reader can tell "no drawable chosen"
     * apart from a real drawable.
     */
    private int          drawableResource        = -1;
    /**
     * Defaults to 0.2 on the window dim scale, where 0 means no dimming and 1 means fully dark;
     * the setter does not clamp values outside that range.
     */
    private float        dimAmount               = 0.2f;
    private boolean      isDismissOnTouchOutside = true;
    private int          gravity                 = Gravity.CENTER;
    /**
     * Width and height both start as WRAP_CONTENT; they also accept MATCH_PARENT or a size in
     * pixels.
     */
    private int          width                   = WindowManager.LayoutParams.WRAP_CONTENT;
    private int          height                  = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Uses the same -1 starting value as drawableResource to mean no animation style has been
     * chosen.
     */
    @StyleRes
    private int          animationsResId         = -1;

    @Nullable
    public final Integer getForceNightMode() {
        return this.forceNightMode;
    }

    public final void setForceNightMode(@Nullable Integer forceNightMode) {
        this.forceNightMode = forceNightMode;
    }

    public final boolean isBgTransparent() {
        return isBgTransparent;
    }

    public final void setBgTransparent(boolean transparent) {
        isBgTransparent = transparent;
    }

    public final int getDrawableResource() {
        return this.drawableResource;
    }

    public final void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
    }

    public final float getDimAmount() {
        return this.dimAmount;
    }

    public final void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public final boolean isDismissOnTouchOutside() {
        return this.isDismissOnTouchOutside;
    }

    public final void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.isDismissOnTouchOutside = dismissOnTouchOutside;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getAnimationsResId() {
        return this.animationsResId;
    }

    public final void setAnimationsResId(@StyleRes int animationsResId) {
        this.animationsResId = animationsResId;
    }
}
