/*
 * Builds a circular avatar logo with two border layers and can run a looping "breathing" effect on
 * it. initView inflates the layout into this frame and caches the avatar and both border views,
 * and every other method works on those cached views. setLogoSize resizes the avatar in dp and
 * insets both borders by the same margin, and resetLayoutSize applies the 24dp / 1dp default.
 * startBreathAnimation and stopAnimation share the animators list and the isAnimating flag, so a
 * second start cancels the running set before adding new animators.
 */
package com.veldato.maiduidui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class LiveLogoView extends FrameLayout {

    public CircleImageView avatarImageView;
    public View borderView;
    public View vBorderView;
    /**
     * True from the end of startBreathAnimation until stopAnimation. stopAnimation does nothing
     * while it is false, so the animators list is cleared only through this flag.
     */
    public boolean isAnimating;
    /**
     * Holds the five animators of the current breathing set so they can all be cancelled together.
     */
    public List<ObjectAnimator> animators = new ArrayList<>();

    public LiveLogoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Ignored when the border view was not found in the inflated layout.
     */
    public void setBorderAlpha(float alpha) {
        if (borderView == null) {
            return;
        }
        borderView.setAlpha(alpha);
    }

    public void setBorderScale(float scaleX, float scaleY) {
        if (borderView == null) {
            return;
        }
        borderView.setScaleX(scaleX);
        borderView.setScaleY(scaleY);
    }

    public void setAvatarScale(float scaleX, float scaleY) {
        if (avatarImageView == null) {
            return;
        }
        avatarImageView.setScaleX(scaleX);
        avatarImageView.setScaleY(scaleY);
    }

    /**
     * Both arguments are in dp. The borders fill the frame minus the margin on each side; for
     * example, resetLayoutSize gives a 24dp avatar with both borders inset by 1dp on all four
     * edges. The layout params are read without null checks, so initView must already have found
     * all three views.
     */
    public void setLogoSize(int dp, int margin) {
        ViewGroup.LayoutParams params = avatarImageView.getLayoutParams();
        params.width = DisplayUtils.dpToPx(getContext(), dp);
        params.height = DisplayUtils.dpToPxCompat(getContext(), dp);
        avatarImageView.setLayoutParams(params);

        margin = DisplayUtils.dpToPxCompat(getContext(), margin);
        FrameLayout.LayoutParams borderParams = (LayoutParams) borderView.getLayoutParams();
        borderParams.topMargin = margin;
        borderParams.bottomMargin = margin;
        borderParams.leftMargin = margin;
        borderParams.rightMargin = margin;
        borderParams.width = LayoutParams.MATCH_PARENT;
        borderParams.height = LayoutParams.MATCH_PARENT;
        borderView.setLayoutParams(borderParams);

        FrameLayout.LayoutParams vBorderParams = (LayoutParams) vBorderView.getLayoutParams();
        vBorderParams.topMargin = margin;
        vBorderParams.bottomMargin = margin;
        vBorderParams.leftMargin = margin;
        vBorderParams.rightMargin = margin;
        vBorderParams.width = LayoutParams.MATCH_PARENT;
        vBorderParams.height = LayoutParams.MATCH_PARENT;
        vBorderView.setLayoutParams(vBorderParams);
    }

    public void resetLayoutSize() {
        setLogoSize(24, 1);
    }

    /**
     * Both border layers change together, and GONE also removes them from layout.
     */
    public void setBorderVisible(boolean visible) {
        borderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        vBorderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isAnimationRunning() {
        return isAnimating;
    }

    public void setLogoImage(String url) {
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(),avatarImageView,url);
    }

    /**
     * Every constructor runs this, so the three view fields are assigned before any other method
     * can be called.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_logo_layout, this);
        avatarImageView = findViewById(R.id.avatar_imageview);
        borderView = findViewById(R.id.live_logo_border_view);
        vBorderView = findViewById(R.id.v_border);
    }

    /**
     * Restarting first cancels any running set, so at most five animators run at once. The avatar
     * pulses in scale 0.9→1.0→0.9 while the border grows from 1.0 to 1.125 and fades from 1.0 to
     * 0.1. All five last 1000 ms and restart forever, so each second the border snaps back to full
     * size and opacity in step with the avatar's pulse.
     */
    public void startBreathAnimation() {
        if (isAnimating) {
            stopAnimation();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(avatarImageView, "scaleX", 0.9f, 1.0f, 0.9f);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(avatarImageView, "scaleY", 0.9f, 1.0f, 0.9f);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(borderView, "scaleX", 1.0f, 1.125f);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(borderView, "scaleY", 1.0f, 1.125f);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        animators.add(animator);

        animator = ObjectAnimator.ofFloat(borderView, "alpha", 1.0f, 0.1f);
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        animators.add(animator);
        isAnimating = true;
    }

    /**
     * Cancelling leaves each view at the scale and alpha it had at that moment, and nothing here
     * resets them. Callers can restore values with setAvatarScale, setBorderScale and
     * setBorderAlpha.
     */
    public void stopAnimation() {
        if (isAnimating) {
            if (!animators.isEmpty()) {
                for (ObjectAnimator animator : animators) {
                    animator.cancel();
                }
                animators.clear();
            }
            isAnimating = false;
        }
    }
}
