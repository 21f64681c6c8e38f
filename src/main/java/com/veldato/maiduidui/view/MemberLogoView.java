/*
 * Circular live avatar with a border view, both from `live_logo_layout`. `startAnimation` runs an
 * endless one-second pulse: the avatar scale goes 0.9, 1.0, 0.9, while the border grows from 1.0
 * to 1.125 and fades from full to 0.1 alpha. The public setters let other code set border alpha or
 * scale and avatar scale directly.
 */
package com.veldato.maiduidui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

import app.util5.SvgaImageCache;

/**
 * 带边框动画的直播头像
 */
public class MemberLogoView extends FrameLayout {


    public CircleImageView avatarView;
    public View borderView;

    public MemberLogoView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Does nothing if the border view was not found in the inflated layout.
     */
    public void setBorderAlpha(float alpha) {
        if (borderView == null) return;
        borderView.setAlpha(alpha);

    }

    public void setBorderScale(float scaleX, float scaleY) {
        if (borderView == null) return;
        borderView.setScaleX(scaleX);
        borderView.setScaleY(scaleY);
    }

    /**
     * Does nothing if the avatar view was not found.
     */
    public void setAvatarScale(float scaleX, float scaleY) {
        if (avatarView == null) return;
        avatarView.setScaleX(scaleX);
        avatarView.setScaleY(scaleY);
    }

    public MemberLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must provide both ids, or the setters silently skip and `setLogoImage` gets a
     * null target.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_logo_layout, this);
        avatarView = findViewById(R.id.avatar_imageview);
        borderView = findViewById(R.id.live_logo_border_view);
    }
    public void setLogoImage(String logoImageUrl) {
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), avatarView, logoImageUrl);
    }

    /**
     * Each call creates and starts five new animators that are not kept in fields. Calling it
     * again starts a second set on the same properties.
     */
    public void startAnimation() {
        // The avatar keyframes start and end at 0.9, so each restart continues without a jump.
        ObjectAnimator animatorAvatarScaleX = ObjectAnimator.ofFloat(avatarView, "scaleX", new float[]{0.9f, 1.0f, 0.9f});
        animatorAvatarScaleX.setDuration(1000);
        animatorAvatarScaleX.setRepeatMode(ValueAnimator.RESTART);
        animatorAvatarScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorAvatarScaleX.start();

        ObjectAnimator animatorAvatarScaleY = ObjectAnimator.ofFloat(avatarView, "scaleY", new float[]{0.9f, 1.0f, 0.9f});
        animatorAvatarScaleY.setDuration(1000);
        animatorAvatarScaleY.setRepeatMode(ValueAnimator.RESTART);
        animatorAvatarScaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorAvatarScaleY.start();

        // Restarting snaps the border back to scale 1.0 and full alpha every second, so it appears
        // to pulse outward repeatedly.
        ObjectAnimator animatorBorderScaleX = ObjectAnimator.ofFloat(borderView, "scaleX", new float[]{1.0f, 1.125f});
        animatorBorderScaleX.setDuration(1000);
        animatorBorderScaleX.setRepeatMode(ValueAnimator.RESTART);
        animatorBorderScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorBorderScaleX.start();

        ObjectAnimator animatorBorderScaleY = ObjectAnimator.ofFloat(borderView, "scaleY", new float[]{1.0f, 1.125f});
        animatorBorderScaleY.setDuration(1000);
        animatorBorderScaleY.setRepeatMode(ValueAnimator.RESTART);
        animatorBorderScaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorBorderScaleY.start();

        ObjectAnimator animatorBorderAlpha = ObjectAnimator.ofFloat(borderView, "alpha", new float[]{1.0f, 0.1f});
        animatorBorderAlpha.setDuration(1000);
        animatorBorderAlpha.setRepeatMode(ValueAnimator.RESTART);
        animatorBorderAlpha.setRepeatCount(ValueAnimator.INFINITE);
        animatorBorderAlpha.start();
    }
}
