/*
 * Flag that blinks over a blind-box gift. While active it fades in over 400 ms, stays for three
 * seconds, fades out and stays hidden for three seconds, then repeats; two runnables drive the
 * cycle by posting each other on one Handler. updateVisibility starts the cycle only for a gift
 * whose type is 4 in portrait and hides the flag in every other case. hideFlag stops the cycle by
 * removing all pending callbacks.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveGiftModel;

public class BlindBoxGiftFlagView extends FrameLayout {

    public LiveGiftModel giftModel;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * view, and the runnables run on that thread.
     */
    public Handler handler = new Handler();
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    public boolean portrait = false;
    /**
     * Guards against restarting the cycle: further updateVisibility calls while active leave the
     * running cycle alone.
     */
    public boolean active = false;

    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
            clearAnimation();
            fadeInAnimator.start();
            // auto hide after 3 sec.
            handler.postDelayed(hideRunnable, 3 * 1000);
        }
    };

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            clearAnimation();
            fadeOutAnimator.start();
            // show again after 3 sec.
            handler.postDelayed(showRunnable, 3 * 1000);
        }
    };

    public BlindBoxGiftFlagView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BlindBoxGiftFlagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxGiftFlagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LiveGiftModel getGiftModel() {
        return giftModel;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setGiftModel(LiveGiftModel giftName) {
        this.giftModel = giftName;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void updateVisibility() {
        LiveGiftModel giftModel = this.giftModel;
        if (giftModel == null) {
            hideFlag();
            return;
        }
        if (giftModel.getType() == 4 && isPortrait()) {
            if (!active) {
                active = true;
                cancelCallbacks();
                setVisibility(GONE);
                // Starts hidden after clearing any earlier cycle, and lets showRunnable fade the
                // flag in on the next message.
                handler.post(showRunnable);
            }
        } else {
            hideFlag();
        }
    }

    public final void cancelCallbacks() {
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(hideRunnable);
        // Passing null removes every pending callback and message on this handler, including the
        // two removed above.
        handler.removeCallbacksAndMessages(null);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_blind_box_gift_flag, this);
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1f);
        fadeInAnimator.setDuration(400);
        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0);
        fadeOutAnimator.setDuration(400);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Makes a faded-out flag GONE so it takes no space while it waits for the next
                // show.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void hideFlag() {
        cancelCallbacks();
        setVisibility(GONE);
        // Clearing active lets the next matching updateVisibility start a fresh cycle.
        active = false;
    }
}
