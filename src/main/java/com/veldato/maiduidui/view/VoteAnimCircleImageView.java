/*
 * A circle image that draws a white circle over itself at 70 percent of full alpha, and fades that
 * overlay by the time elapsed since setStartTime. The alpha is recomputed only in onSizeChanged,
 * so the fade advances when the view's size changes after setStartTime. isHideWithe picks whether
 * the overlay fades out or fades in.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.view.CircleImageView;

import app.util5.DisplayUtils;

public class VoteAnimCircleImageView extends CircleImageView {

    private Context context;
    private int width;
    private int height;
    private Paint paint;
    private int color = Color.BLACK;

    private boolean isDraw = false;
    private long startTime;
    /**
     * Peak opacity: 255 * 0.7 = 178.5, cut to 178 when cast to int.
     */
    private float alphaSize = 0.7f;
    private boolean isHideWithe = false;

    public boolean isHideWithe() {
        return isHideWithe;
    }

    public void setHideWithe(boolean hideWithe) {
        isHideWithe = hideWithe;
    }

    public static final int animTime = 500;
    /**
     * 450 ms; after this point the overlay jumps to its final alpha.
     */
    public static final int endTime = animTime - 50;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    private int maxSize;
    private int minSize;

    /**
     * Must be called before the size changes that drive the fade, or the elapsed time is measured
     * from 0.
     */
    public void setStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public VoteAnimCircleImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.argb((int) (255 * alphaSize), 255, 255, 255));
    }

    private void test() {
        DisplayUtils.dpToPx(getContext(), 19F);
        DisplayUtils.dpToPx(getContext(), 32F);
        DisplayUtils.dpToPx(getContext(), 23F);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centered on the size from onSizeChanged, with radius width / 2, so a wider-than-tall
        // view draws a circle larger than its height.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        isDraw = false;
    }

    @Override
    public void onSizeChanged(int w2, int h2, int w, int h) {
        super.onSizeChanged(w2, h2, w, h);

        this.width = w2;
        this.height = h2;
        isDraw = true;

        // Elapsed time over 1000 gives the fade fraction, e.g. 200 ms gives 0.2.
        int time = (int) (System.currentTimeMillis() - startTime);

        float scale = 1F * time / 1000;
        // Past 450 ms the final alpha is fixed: 0 when hiding, 178 otherwise.
        if (time > endTime) {
            if (isHideWithe) {
                paint.setColor(getAlphaColor(0));
            } else {
                paint.setColor(getAlphaColor((int) (255 * alphaSize)));
            }
        } else {
            if (isHideWithe) {
                // At 200 ms hiding gives (int) (0.8 * 178.5) = 142, while showing gives (int) (0.2
                // * 178.5) = 35.
                int tempAlpha = (int) ((1 - scale) * (255 * alphaSize));
                paint.setColor(getAlphaColor(tempAlpha));
            } else {
                int tempAlpha = (int) (scale * (255 * alphaSize));
                paint.setColor(getAlphaColor(tempAlpha));
            }

        }

    }


    public VoteAnimCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteAnimCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int getAlphaColor(int tempAlpha) {
        return Color.argb(tempAlpha, 255, 255, 255);
    }


}
