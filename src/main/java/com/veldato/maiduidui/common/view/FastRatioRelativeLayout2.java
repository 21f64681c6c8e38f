/*
 * A RelativeLayout that clips its whole drawing, background and children included, to a rectangle
 * with selectively rounded corners of radius roundRadius, handing the geometry to
 * RoundRectClipper. initAttrs reads radius and flags, onMeasure passes the measured size to the
 * clipper, and draw applies the clip around the normal drawing. Setters for the radius and each
 * corner all end in updateWillNotDraw, which decides whether draw gets called at all.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import app.util5.RoundRectClipper;

import app.common.toast.Logger2;

public class FastRatioRelativeLayout2 extends RelativeLayout implements Logger2 {

    public float roundRadius = 0;

    public boolean drawLeftUp = true;

    public boolean drawRightUp = true;

    public boolean drawLeftDown = true;

    public boolean drawRightDown = true;

    public RoundRectClipper roundHelper = new RoundRectClipper();

    public FastRatioRelativeLayout2(Context context) {
        super(context);
        initAttrs(null);
    }

    /**
     * With willNotDraw set and no background, the framework may skip draw() and go straight to
     * dispatchDraw, leaving the children unclipped; the flag is cleared only when the radius is
     * above 0 and some corner is enabled.
     */
    public void updateWillNotDraw() {

        // 设置是否重绘
        boolean willNotDraw = true;
        if (roundRadius > 0 && (drawLeftUp || drawLeftDown || drawRightUp || drawRightDown)) {
            willNotDraw = false;
        }
        setWillNotDraw(willNotDraw);
    }


    public FastRatioRelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    /**
     * Without attrs the radius stays 0, so willNotDraw stays set and no clip is made until a
     * positive radius is set.
     */
    public final void initAttrs(AttributeSet attrs) {

        // 获取属性
        if (attrs != null) { // java 代码new 时 为空
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioRelativeLayout2);
            roundRadius = ta.getDimension(R.styleable.FastRatioRelativeLayout2_r2RoundRadius, 0);
            drawLeftUp = ta.getBoolean(R.styleable.FastRatioRelativeLayout2_r2DrawLeftUp, true);
            drawLeftDown = ta.getBoolean(R.styleable.FastRatioRelativeLayout2_r2DrawLeftDown, true);
            drawRightUp = ta.getBoolean(R.styleable.FastRatioRelativeLayout2_r2DrawRightUp, true);
            drawRightDown = ta.getBoolean(R.styleable.FastRatioRelativeLayout2_r2DrawRightDown, true);
            ta.recycle();
        }
        updateWillNotDraw();

    }


    /**
     * The size is handed over after RelativeLayout has measured, so the clip path matches the
     * latest measured bounds.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (roundHelper != null) {
            roundHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * 上右 下右
     * <p>
     * 上左 下左
     */
    public void enableAllCorners() {
        drawLeftDown = true;
        drawLeftUp = true;
        drawRightDown = true;
        drawRightUp = true;
        updateWillNotDraw();
    }


    public void disableAllCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
        updateWillNotDraw();
    }


    /**
     * The radius is pushed to the clipper on every draw, so setRoundRadius needs no separate step.
     * Save and restore confine the clip to this view's own drawing. A null roundHelper means save
     * and restore with no clip between.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {

        //如果裁剪圆角 开启裁剪
        //如果没有圆角则不设置
        if (roundRadius != 0) {
            if (drawRightUp || drawRightDown || drawLeftUp || drawLeftDown) {
                canvas.save();
                if (roundHelper != null) {
                    roundHelper.setCornerRadius(roundRadius);
                    roundHelper.clipArcCorners(canvas, drawRightUp, drawRightDown, drawLeftUp, drawLeftDown);
                }
                super.draw(canvas);
                canvas.restore();
            } else {
                super.draw(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }

    public FastRatioRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }


    /**
     * The radius is stored in pixels as given; a value of 0 or less turns clipping off through
     * updateWillNotDraw.
     */
    public void setRoundRadius(int radius) {
        roundRadius = radius;
        updateWillNotDraw();
    }

    /**
     * 是否绘制左下角圆弧
     */
    public void setToDrawLeftDown(boolean toDrawLeftDown) {
        this.drawLeftDown = toDrawLeftDown;
        updateWillNotDraw();
    }

    /**
     * 绘制左上角圆弧
     */
    public void setToDrawLeftUp(boolean drawLeftUp) {
        this.drawLeftUp = drawLeftUp;
        updateWillNotDraw();
    }

    /**
     * 绘制右下角圆弧
     */
    public void setToDrawRightDown(boolean drawRightDown) {
        this.drawRightDown = drawRightDown;
        updateWillNotDraw();
    }

    /**
     * 绘制右上角圆弧
     */
    public void setToDrawRightUp(boolean drawRightUp) {
        this.drawRightUp = drawRightUp;
        updateWillNotDraw();
    }

    @Override
    public void setLog(String s) {

    }
}
