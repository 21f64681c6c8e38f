/*
 * Shows a guide overlay, set up through Builder, that appears after an optional delay, stays for a
 * set time, then fades out over 500 ms and goes GONE; any touch on it dismisses it at once. All
 * timing runs through one main-thread Handler. show, dismiss, touch and detach each first remove
 * every pending callback, so only the latest request stays scheduled. The builder must be set
 * through build before show, since show, both runnables, inflateGuide and onTouch all read it.
 * GuideListener hears onStart when the fade begins and onDismiss when the fade ends or the guide
 * is touched.
 */
package com.veldato.maiduidui.view.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class LiveClearScreenGuideView extends FrameLayout implements View.OnTouchListener {
    /**
     * Bound to the main looper, so both runnables run on the UI thread;
     * removeCallbacksAndMessages(null) drops both of them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by Builder.build; the constructors leave it null. It is read at each show, so later
     * changes to the same Builder apply to the next show.
     */
    public Builder builder;
    /**
     * inflate with this view as root and attachToRoot true returns the root, so this field holds
     * the guide view itself, and the fade in hideRunnable animates the alpha of the whole view.
     */
    public View guideView;
    // Shows the guide after the delay and schedules its hiding
    public final Runnable showRunnable = new Runnable() {
        public void run() {
            // Clears any queued callbacks, then does what show does for a zero delay.
            LiveClearScreenGuideView.this.handler.removeCallbacksAndMessages(null);
            LiveClearScreenGuideView.this.setVisibility(View.VISIBLE);
            LiveClearScreenGuideView.this.inflateGuide();
            LiveClearScreenGuideView.this.handler.postDelayed(LiveClearScreenGuideView.this.hideRunnable, LiveClearScreenGuideView.this.builder.duration);
        }
    };
    // Fades the guide out and hides it
    public final Runnable hideRunnable = new Runnable() {
        public void run() {
            // An AnimatorSet with a single alpha animator from 1 to 0, accelerating over 500 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(500L);
            animatorSet.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    if (LiveClearScreenGuideView.this.builder.listener != null) {
                        LiveClearScreenGuideView.this.builder.listener.onStart();
                    }

                }

                public void onAnimationEnd(Animator animation) {
                    LiveClearScreenGuideView.this.handler.removeCallbacksAndMessages(null);
                    LiveClearScreenGuideView.this.setVisibility(View.GONE);
                    // guideView is this view, so without restoring alpha to 1 the next show would
                    // start fully transparent.
                    LiveClearScreenGuideView.this.guideView.setAlpha(1.0F);
                    if (LiveClearScreenGuideView.this.builder.listener != null) {
                        LiveClearScreenGuideView.this.builder.listener.onDismiss();
                    }

                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(LiveClearScreenGuideView.this.guideView, "alpha", new float[]{1.0F, 0.0F})});
            animatorSet.start();
        }
    };

    /**
     * Each constructor starts the view GONE with itself as touch listener; builder stays null
     * until build.
     */
    public LiveClearScreenGuideView(@NonNull Context context) {
        super(context);
        this.builder = null;
        this.guideView = null;
        this.setup(context);
    }

    public LiveClearScreenGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.builder = null;
        this.guideView = null;
        this.setup(context);
    }

    public LiveClearScreenGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.builder = null;
        this.guideView = null;
        this.setup(context);
    }

    public LiveClearScreenGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.builder = null;
        this.guideView = null;
        this.setup(context);
    }

    /**
     * Hides the view at once and cancels pending show or hide steps without calling the listener.
     * A fade already running is not stopped, so its end still hides the view and calls onDismiss.
     */
    public void dismiss() {
        this.handler.removeCallbacksAndMessages(null);
        this.setVisibility(View.GONE);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setup(Context context) {
        this.setVisibility(View.GONE);
        this.setOnTouchListener(this);
    }

    /**
     * Rebuilds the guide for the current orientation. In portrait, hideGuideImages wins: when it
     * is true all four images are hidden whatever showExtraImage says, as with the Builder
     * defaults; when it is false, imageView26 follows showExtraImage and the other three are
     * shown. Landscape leaves its layout's images untouched.
     */
    public final void inflateGuide() {
        // A repeated show replaces the layout of the last one instead of stacking another copy.
        this.removeAllViews();
        if (DisplayUtils.isPortrait(this.builder.context)) {
            this.guideView = LayoutInflater.from(this.builder.context).inflate(R.layout.live_portrait_clear_screen_guide, this);
            if (this.builder.hideGuideImages) {
                this.guideView.findViewById(R.id.imageView26).setVisibility(View.GONE);
                this.guideView.findViewById(R.id.imageView25).setVisibility(View.GONE);
                this.guideView.findViewById(R.id.imageView22).setVisibility(View.GONE);
                this.guideView.findViewById(R.id.imageView24).setVisibility(View.GONE);
            } else {
                if (this.builder.showExtraImage) {
                    this.guideView.findViewById(R.id.imageView26).setVisibility(View.VISIBLE);
                } else {
                    this.guideView.findViewById(R.id.imageView26).setVisibility(View.GONE);
                }

                this.guideView.findViewById(R.id.imageView25).setVisibility(View.VISIBLE);
                this.guideView.findViewById(R.id.imageView22).setVisibility(View.VISIBLE);
                this.guideView.findViewById(R.id.imageView24).setVisibility(View.VISIBLE);
            }
        } else {
            this.guideView = LayoutInflater.from(this.builder.context).inflate(R.layout.live_landscape_clear_screen_guide, this);
        }

        ((TextView)this.guideView.findViewById(R.id.text_clear_msg)).setText(this.builder.text);
    }

    /**
     * With delay 0 the guide shows now and its fade is posted after duration. With delay 1000,
     * showRunnable runs one second later, shows the guide and then schedules the fade after
     * duration. Calling show again first cancels whatever the last call queued.
     */
    public void show() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.builder.delay == 0L) {
            this.setVisibility(View.VISIBLE);
            this.inflateGuide();
            this.handler.postDelayed(this.hideRunnable, this.builder.duration);
        } else {
            this.handler.postDelayed(this.showRunnable, this.builder.delay);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps queued show or hide steps from running after the view has left the window.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.handler.removeCallbacksAndMessages(null);
        this.setVisibility(View.GONE);
        if (this.builder.listener != null) {
            this.builder.listener.onDismiss();
        }

        return false;
    }

    /**
     * Only build calls this.
     */
    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Fields are read when show runs, not copied at build. Defaults are duration and delay 0, so a
     * plain show appears and queues its fade with no wait; text is null and the portrait images
     * are hidden.
     */
    public static class Builder {
        // How long the guide stays visible
        public long duration;
        // Delay before the guide shows; 0 shows it at once
        public long delay;
        public String text;
        public boolean hideGuideImages = true;
        public boolean showExtraImage = false;
        public GuideListener listener = null;
        public Context context;

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setShowExtraImage(boolean showExtraImage) {
            this.showExtraImage = showExtraImage;
            return this;
        }

        public Builder setHideGuideImages(boolean hideGuideImages) {
            this.hideGuideImages = hideGuideImages;
            return this;
        }

        /**
         * Sets the text shown in text_clear_msg.
         */
        public Builder setText2(String text) {
            this.text = text;
            return this;
        }

        public Builder setListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Creates the view with the builder's context and links this builder to it; the view is
         * not attached anywhere here.
         */
        public LiveClearScreenGuideView build() {
            LiveClearScreenGuideView guide = new LiveClearScreenGuideView(this.context);
            guide.setBuilder(this);
            return guide;
        }
    }

    /**
     * onStart fires only when the fade begins; onDismiss fires when the fade ends or on touch, but
     * not from dismiss().
     */
    public interface GuideListener {
        void onDismiss();

        void onStart();
    }
}
