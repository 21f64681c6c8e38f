/*
 * A LinearLayout that clips everything it draws, background included, to a rectangle whose enabled
 * corners are rounded with roundRadius, leaving the clip geometry to RoundRectClipper. initAttrs
 * reads the radius and per-corner flags, onMeasure hands the measured size to the clipper, and
 * draw sets the radius and applies the clip before drawing. Every change to the radius or a flag
 * goes through updateWillNotDraw, which enables drawing only when a clip is needed.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import app.util5.RoundRectClipper;

import app.common.toast.Logger2;

public class FastRatioLinearLayout2 extends LinearLayout implements Logger2 {

    public float roundRadius = 0;
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;

    public RoundRectClipper roundHelper = new RoundRectClipper();

    public FastRatioLinearLayout2(Context context) {
        super(context);
        initAttrs(null);
    }


    /**
     * ViewGroups start with willNotDraw set, and the framework may then skip draw() and call
     * dispatchDraw directly, so the clip in draw would not run; the flag is cleared only for a
     * positive radius with at least one corner on.
     */
    public void updateWillNotDraw() {

        // 设置是否重绘
        boolean willNotDraw = true;
        if (roundRadius > 0 && (drawLeftUp || drawLeftDown || drawRightUp || drawRightDown)) {
            willNotDraw = false;
        }
        setWillNotDraw(willNotDraw);
    }


    public FastRatioLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }


    /**
     * With attrs null the radius stays 0, so clipping stays off until setRoundRadius gives a
     * positive value.
     */
    public final void initAttrs(AttributeSet attrs) {

        // 获取属性
        if (attrs != null) { // java 代码new 时 为空
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioLinearLayout2);

            roundRadius = ta.getDimension(R.styleable.FastRatioLinearLayout2_l2RoundRadius, 0);

            drawLeftUp = ta.getBoolean(R.styleable.FastRatioLinearLayout2_l2DrawLeftUp, true);

            drawLeftDown = ta.getBoolean(R.styleable.FastRatioLinearLayout2_l2DrawLeftDown, true);

            drawRightUp = ta.getBoolean(R.styleable.FastRatioLinearLayout2_l2DrawRightUp, true);

            drawRightDown = ta.getBoolean(R.styleable.FastRatioLinearLayout2_l2DrawRightDown, true);

            ta.recycle();
        }


        updateWillNotDraw();

    }


    /**
     * The clipper receives the size after LinearLayout has measured, so draw clips to the current
     * measured bounds.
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
     * Clipping before super.draw covers background, content and children alike, and save with
     * restore keeps the clip from reaching whatever the parent draws next; if roundHelper is null
     * the canvas is only saved and restored.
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

    public FastRatioLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }


    /**
     * The radius is taken in pixels with no dp conversion.
     */
    public void setRoundRadius(int radius) {
        roundRadius = radius;
        updateWillNotDraw();
    }

    /**
     * 是否绘制左下角圆角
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
