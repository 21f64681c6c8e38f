/*
 * A ConstraintLayout that clips its whole drawing to a rectangle with arc corners of a set radius
 * on chosen corners, using the FastRatioConstraintLayout2 XML attributes. init reads the radius in
 * pixels (default 0) and the four corner flags. draw clips on every call, whatever the radius or
 * flags, through a RoundRectClipper sized in onMeasure. The setters and the open/stop methods only
 * store values: they neither redraw nor change willNotDraw.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.common.R;

import app.util5.RoundRectClipper;

import app.common.toast.Logger2;

/**
 * 不 Support 了
 */
@Deprecated
public class FastRatioConstraintLayout3 extends ConstraintLayout implements Logger2 {

    public FastRatioConstraintLayout3(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public FastRatioConstraintLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public FastRatioConstraintLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private Paint logPaint;
    private String log;

    /**
     * Radius in pixels, from the c2RoundRadius attribute or setRoundRadius.
     */
    private float mRoundRadius = 0f;//弧形高度

    private boolean toDrawLeftUp = true;
    private boolean toDrawRightUp = true;
    private boolean toDrawLeftDown = true;
    private boolean toDrawRightDown = true;
    private RoundRectClipper radioViewHelper = new RoundRectClipper();

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Reads the same styleable as FastRatioConstraintLayout2, so the XML uses the
            // c2-prefixed attributes.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioConstraintLayout2);
            mRoundRadius = typedArray.getDimension(R.styleable.FastRatioConstraintLayout2_c2RoundRadius, mRoundRadius);

            toDrawLeftUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawLeftUp, true);
            toDrawLeftDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawLeftDown, true);
            toDrawRightUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawRightUp, true);
            toDrawRightDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout2_c2DrawRightDown, true);

            typedArray.recycle();
        }
        logPaint = new Paint();
        logPaint.setColor(Color.RED);
        logPaint.setTextSize(60.0F);
        logPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clips on every call, even with radius 0 or all corners off. Save and restore keep the
        // clip to this draw.
        canvas.save();

        if (radioViewHelper != null) {
            radioViewHelper.setCornerRadius(mRoundRadius);
            // Flags are given in the order right-up, right-down, left-up, left-down.
            radioViewHelper.clipArcCorners(canvas, toDrawRightUp, toDrawRightDown, toDrawLeftUp, toDrawLeftDown);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (radioViewHelper != null) {
            // Sizes the clipper after each measure so the arcs match the view bounds.
            radioViewHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * 不画了
     */
    public void stopDrawRatio() {
        // Nothing is invalidated, so the change shows on the next draw.
        toDrawLeftDown = false;
        toDrawLeftUp = false;
        toDrawRightDown = false;
        toDrawRightUp = false;
    }

    /**
     * Turns all four corners back on. Like stopDrawRatio, it does not redraw.
     */
    public void openDrawRatio() {
        toDrawLeftDown = true;
        toDrawLeftUp = true;
        toDrawRightDown = true;
        toDrawRightUp = true;
    }

    @Override
    public void setLog(String log) {
    }


    /**
     * Pixel radius stored as a float. It applies on the next draw.
     */
    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
    }


    public void setToDrawLeftUp(boolean toDrawLeftUp) {
        this.toDrawLeftUp = toDrawLeftUp;
    }

    public void setToDrawRightUp(boolean toDrawRightUp) {
        this.toDrawRightUp = toDrawRightUp;
    }

    public void setToDrawLeftDown(boolean toDrawLeftDown) {
        this.toDrawLeftDown = toDrawLeftDown;
    }

    public void setToDrawRightDown(boolean toDrawRightDown) {
        this.toDrawRightDown = toDrawRightDown;
    }

}
