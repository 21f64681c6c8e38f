/*
 * A ConstraintLayout that clips its whole drawing, background and children alike, to a rectangle
 * with arc corners of a given radius on chosen corners. init reads the radius (in pixels, default
 * 0) and the four corner flags. The setters and the open/stop methods call checkWillNotDraw, so
 * the overridden draw runs only when there is rounding to do. draw itself skips clipping when the
 * radius is 0 or no corner is on, and otherwise clips with RoundRectClipper sized in onMeasure.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.common.R;

import app.util5.RoundRectClipper;

import app.common.toast.Logger2;

public class FastRatioConstraintLayout2 extends ConstraintLayout implements Logger2 {

    public FastRatioConstraintLayout2(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public FastRatioConstraintLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public FastRatioConstraintLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }


    /**
     * Radius in pixels. At 0, draw does no clipping.
     */
    private float mRoundRadius = 0f;//弧形高度

    private boolean toDrawLeftUp = true;
    private boolean toDrawRightUp = true;
    private boolean toDrawLeftDown = true;
    private boolean toDrawRightDown = true;
    private RoundRectClipper radioViewHelper = new RoundRectClipper();

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioConstraintLayout2);
            mRoundRadius = typedArray.getDimension(R.styleable.FastRatioConstraintLayout2_c2RoundRadius, mRoundRadius);

            toDrawLeftUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawLeftUp, true);
            toDrawLeftDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawLeftDown, true);
            toDrawRightUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawRightUp, true);
            toDrawRightDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawRightDown, true);

            typedArray.recycle();
        }
        // A ViewGroup that will-not-draw has draw() skipped by the framework. Clearing the flag
        // when rounding is needed makes the override below run.
        checkWillNotDraw();
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        // No radius, so the layout draws normally.
        if (mRoundRadius == 0) {
            super.draw(canvas);
            return;
        }
        if (!toDrawRightUp && !toDrawRightDown && !toDrawLeftUp && !toDrawLeftDown) {
            super.draw(canvas);
            return;
        }
        // Save and restore keep the clip to this draw call.
        canvas.save();

        if (radioViewHelper != null) {
            radioViewHelper.setCornerRadius(mRoundRadius);
            // Uses arc corners, and gives the flags in the order right-up, right-down, left-up,
            // left-down.
            radioViewHelper.clipArcCorners(canvas, toDrawRightUp, toDrawRightDown, toDrawLeftUp, toDrawLeftDown);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (radioViewHelper != null) {
            // Sizes the clipper after each measure so the arcs sit at the view's corners.
            radioViewHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Turns off all corners and updates willNotDraw, so draw is skipped again.
     */
    public void stopDrawRatio() {
        toDrawLeftDown = false;
        toDrawLeftUp = false;
        toDrawRightDown = false;
        toDrawRightUp = false;
        checkWillNotDraw();
    }

    public void openDrawRatio() {
        toDrawLeftDown = true;
        toDrawLeftUp = true;
        toDrawRightDown = true;
        toDrawRightUp = true;
        checkWillNotDraw();
    }

    @Override
    public void setLog(String log) {
    }


    /**
     * Takes an int in pixels and stores it as a float, then updates willNotDraw.
     */
    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;

        checkWillNotDraw();
    }


    public void setToDrawLeftUp(boolean toDrawLeftUp) {
        this.toDrawLeftUp = toDrawLeftUp;

        checkWillNotDraw();
    }

    public void setToDrawRightUp(boolean toDrawRightUp) {
        this.toDrawRightUp = toDrawRightUp;

        checkWillNotDraw();
    }

    public void setToDrawLeftDown(boolean toDrawLeftDown) {
        this.toDrawLeftDown = toDrawLeftDown;

        checkWillNotDraw();
    }

    public void setToDrawRightDown(boolean toDrawRightDown) {
        this.toDrawRightDown = toDrawRightDown;

        checkWillNotDraw();
    }

    public void checkWillNotDraw() {
        // willNotDraw is false only when the radius is positive and at least one corner is on. For
        // example, radius 12 with only left-up on gives false, so draw runs. Radius 0 gives true
        // whatever the flags are.
        setWillNotDraw(!(mRoundRadius > 0 && (toDrawLeftUp || toDrawLeftDown || toDrawRightUp || toDrawRightDown)));
    }

}
