/*
 * Shows a circular avatar inside a border view and runs a looping pulse on them. Each second the
 * avatar grows from 90% to full size and back, while the border grows by an eighth and fades out.
 * The constructors inflate the layout through initViews, and setLogoImage fills the avatar through
 * the shared image cache. startAnimations builds the animators and keeps them in a list, which the
 * window attach and detach callbacks use to resume and cancel them.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberPageLiveLogoView extends FrameLayout {
    public CircleImageView avatarImage; // 头像
    public View liveLogoBorderView; // 外边框控件
    /**
     * Holds the animators from the latest startAnimations call; it is empty until then, so attach
     * and detach do nothing before that call.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();

    public MemberPageLiveLogoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MemberPageLiveLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MemberPageLiveLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflates into this view itself, so the layout's children become children here and the
        // two lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_page_live_logo_layout, this);
        avatarImage = findViewById(R.id.avatar_imageview);
        liveLogoBorderView = findViewById(R.id.live_logo_border_view);
    }

    public void setLogoImage(String logo){
        // avatarImage must already be bound, which each constructor ensures by calling initViews
        // first.
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), avatarImage, logo);
    }

    public void setBorderAlpha(float value) {
        // The views are public fields that can be replaced or cleared from outside, so each setter
        // checks for null before using them.
        if (liveLogoBorderView == null) {
            return;
        }
        liveLogoBorderView.setAlpha(value);
    }

    public void setBorderScale(float value, float value2) {
        if (liveLogoBorderView == null) {
            return;
        }
        liveLogoBorderView.setScaleX(value);
        liveLogoBorderView.setScaleY(value2);
    }

    public void setAvatarScale(float value, float value2) {
        if (avatarImage == null) {
            return;
        }
        avatarImage.setScaleX(value);
        avatarImage.setScaleY(value2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator a : animators) {
            // A cancelled animator reports not started, so reattaching restarts each one cancelled
            // on detach, while one still running is left alone rather than restarted from its
            // beginning.
            if (!a.isStarted()) {
                a.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite repeats so they no longer update views that are off
        // screen.
        for (ObjectAnimator a : animators) {
            a.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * This starts five infinite animators and keeps them, so they stop when the view is detached
     * and start again when it is attached. Each call replaces the previous set.
     */
    public void startAnimations() {
        // Cancel before clearing, since a dropped animator that kept running would still drive the
        // same views alongside the new set.
        for (ObjectAnimator a : animators) {
            a.cancel();
        }
        animators.clear();
        // Keyframes 0.9, 1.0, 0.9 make each one-second cycle end where it began, so RESTART
        // repeats without a jump; both axes use the same values to keep the avatar round.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(avatarImage, "scaleX", 0.9f, 1.0f, 0.9f);
        animator1.setDuration(1000);
        animator1.setRepeatMode(ValueAnimator.RESTART);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.start();

        ObjectAnimator animator1_1 = ObjectAnimator.ofFloat(avatarImage, "scaleY", 0.9f, 1.0f, 0.9f);
        animator1_1.setDuration(1000);
        animator1_1.setRepeatMode(ValueAnimator.RESTART);
        animator1_1.setRepeatCount(ValueAnimator.INFINITE);
        animator1_1.start();

        // The border scales from 1.0 to 1.125 while animator3 fades it from 1.0 to 0.1 over the
        // same second, then both jump back, giving an expanding, fading ring each cycle.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(liveLogoBorderView, "scaleX", 1.0f, 1.125f);
        animator2.setDuration(1000);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.start();

        ObjectAnimator animator2_2 = ObjectAnimator.ofFloat(liveLogoBorderView, "scaleY", 1.0f, 1.125f);
        animator2_2.setDuration(1000);
        animator2_2.setRepeatMode(ValueAnimator.RESTART);
        animator2_2.setRepeatCount(ValueAnimator.INFINITE);
        animator2_2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(liveLogoBorderView, "alpha", 1.0f, 0.1f);
        animator3.setDuration(1000);
        animator3.setRepeatMode(ValueAnimator.RESTART);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.start();
        // The animators are added after they start, so when this returns the list holds only
        // running animators.
        Collections.addAll(animators, animator1, animator1_1, animator2, animator2_2, animator3);
    }
}
