/*
 * Drives a horizontal ProgressBar through one ObjectAnimator on its progress property. start runs
 * from 0 to 90 over eight seconds on a decelerating curve. complete runs from the current progress
 * to 100 in 300 ms, then fades the view out over another 300 ms and hides it. Each entry point
 * first cancels whatever is running, so the calls may come in any order.
 */
package com.veldato.maiduidui.common.view.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：start() 后进度先快后慢地走到九成等待页面，complete() 时很快走满并淡出。
 */
public class CoolIndicator extends ProgressBar {

    /**
     * Milliseconds for the creep to 90; DecelerateInterpolator(2f) covers most of that distance
     * early.
     */
    private static final int WAIT_DURATION = 8000;
    /**
     * Milliseconds used both for the final fill and for the fade.
     */
    private static final int FINISH_DURATION = 300;

    private ObjectAnimator progressAnimator;

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /** Starts again from zero and creeps towards nine tenths until complete() is called. */
    public void start() {
        cancelAnimation();
        // Undoes an earlier fade, which leaves alpha at 0 and the view GONE.
        setAlpha(1f);
        setVisibility(VISIBLE);
        setProgress(0);
        // With max 100, 100 * 9 / 10 gives a target of 90.
        progressAnimator = ObjectAnimator.ofInt(this, "progress", 0, getMax() * 9 / 10);
        progressAnimator.setDuration(WAIT_DURATION);
        progressAnimator.setInterpolator(new DecelerateInterpolator(2f));
        progressAnimator.start();
    }

    /** Runs to the end, then fades out and hides. */
    public void complete() {
        cancelAnimation();
        // Starting at getProgress() continues from wherever the creep stopped instead of jumping
        // back to zero.
        progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), getMax());
        progressAnimator.setDuration(FINISH_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().alpha(0f).setDuration(FINISH_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                }).start();
            }
        });
        progressAnimator.start();
    }

    private void cancelAnimation() {
        // Stops a running fade so its end action cannot hide the bar after a new start.
        animate().cancel();
        if (progressAnimator != null) {
            // Listeners are removed first because cancel() also calls onAnimationEnd, which would
            // otherwise start the fade and hide a bar that was just restarted.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animators that would otherwise keep updating a detached view.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
