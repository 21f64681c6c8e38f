/*
 * Inflates a guide layout into this frame, hides its inner guide frame, and 600 ms later shows it
 * while starting a bouncing vertical animation on it. The two shorter constructors chain down to
 * the three-argument one, so every construction path schedules the same delayed reveal.
 */
package com.veldato.maiduidui.view.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

public class LiveGuideView extends FrameLayout {

    public LiveGuideView(Context context) {
        this(context, null);
    }

    public LiveGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGuideView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View guideView = LayoutInflater.from(context).inflate(R.layout.view_live_guide_page_item, this, true);
        final FrameLayout guide = guideView.findViewById(R.id.fl_live_guide);
        guide.setVisibility(GONE);

        // The runnable captures the final guide frame, so the show and the animation act on the
        // same child that was hidden above.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves from -10 to 15 px; with 3 repeats in REVERSE mode it plays four 500 ms
                // passes (down, up, down, up), about 2 s, and ends back at -10.
                ObjectAnimator hand = ObjectAnimator.ofFloat(guide, "translationY", -10, 15);
                hand.setDuration(500);
                hand.setRepeatCount(3);
                hand.setRepeatMode(ValueAnimator.REVERSE);
                hand.start();
                guide.setVisibility(VISIBLE);
            }
        }, 600);
    }
}
