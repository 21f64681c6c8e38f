/*
 * An ImageView that can fix its aspect ratio while measuring and clip its drawing to a rectangle
 * with selectively rounded corners. onMeasure derives one side from the other through
 * widthToHeightRatio or heightToWidthRatio, or falls back to ImageView measuring. It then passes
 * the result to RoundRectClipper, and draw sets the radius and clips before ImageView draws.
 * Radius, corner flags and ratios come from attributes or setters. The setters only store values,
 * which take effect on the next measure or draw.
 */
package com.veldato.maiduidui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import app.util5.DisplayUtils;
import app.util5.RoundRectClipper;

@SuppressLint("AppCompatCustomView")
public class FastRatioView2 extends ImageView {

    public float roundRadius = 0;

    public boolean drawLeftUp = true;

    public boolean drawRightUp = true;

    public boolean drawLeftDown = true;

    public boolean drawRightDown = true;

    public RoundRectClipper roundHelper = new RoundRectClipper();

    //图片的高宽 除比值
    public float heightToWidthRatio = -1;
    //图片的宽高 除比值
    public float widthToHeightRatio = -1;

    /**
     * initAttrs(null, null) leaves the radius at 0 and both ratios at -1, so neither clipping nor
     * ratio sizing applies until setters change them.
     */
    public FastRatioView2(Context context) {
        super(context);
        initAttrs(null, null);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {

        // 获取属性
        if (attrs != null) { // java 代码new 时 为空
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioView2);

            roundRadius = ta.getDimension(R.styleable.FastRatioView2_v2RoundRadius, 0);

            drawLeftUp = ta.getBoolean(R.styleable.FastRatioView2_v2DrawLeftUp, true);

            drawLeftDown = ta.getBoolean(R.styleable.FastRatioView2_v2DrawLeftDown, true);

            drawRightUp = ta.getBoolean(R.styleable.FastRatioView2_v2DrawRightUp, true);

            drawRightDown = ta.getBoolean(R.styleable.FastRatioView2_v2DrawRightDown, true);

            //高度/宽度 比例
            heightToWidthRatio = ta.getFloat(R.styleable.FastRatioView2_v2HeightToWidthRatio, -1);
            //宽度/高度 比例
            widthToHeightRatio = ta.getFloat(R.styleable.FastRatioView2_v2WidthToHeightRatio, -1);

            ta.recycle();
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
    }


    public void disableAllCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
    }


    /**
     * Save, clip, draw, restore keeps the clip on this view's own drawing only; with a null
     * roundHelper the canvas is saved and restored without a clip.
     */
    @Override
    public void draw(Canvas canvas) {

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


    public FastRatioView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public FastRatioView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public float getHeightToWidthRatio() {
        return heightToWidthRatio;
    }

    public float getWidthToHeightRatio() {
        return widthToHeightRatio;
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        this.heightToWidthRatio = heightToWidthRatio;
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    /**
     * 用db单位设置圆角
     */
    public void setRoundRadiusByDb(int radiusDpUnit) {
        // Converted to pixels through DisplayUtils.dpToPxCompat before storing, whereas
        // setRoundRadius stores its argument unconverted.
        roundRadius = DisplayUtils.dpToPxCompat(getContext(), radiusDpUnit);
    }

    /**
     * 是否绘制左下角圆弧
     */
    public void setToDrawLeftDown(boolean toDrawLeftDown) {
        this.drawLeftDown = toDrawLeftDown;
    }

    /**
     * 绘制左上角圆弧
     */
    public void setToDrawLeftUp(boolean drawLeftUp) {
        this.drawLeftUp = drawLeftUp;
    }

    /**
     * 绘制右下角圆弧
     */
    public void setToDrawRightDown(boolean drawRightDown) {
        this.drawRightDown = drawRightDown;
    }

    /**
     * 绘制右上角圆弧
     */
    public void setToDrawRightUp(boolean drawRightUp) {
        this.drawRightUp = drawRightUp;
    }

    /**
     * Only stored; the new ratio applies on the next measure pass.
     */
    public void setWidthToHeightRatio(float widthToHeightRatio) {
        
        this.widthToHeightRatio = widthToHeightRatio;
    }

    /**
     * widthToHeightRatio wins when both ratios are set and derives width from the height spec
     * size: 400 with 0.75 gives 300 by 400. Otherwise heightToWidthRatio derives height from the
     * width spec size: 600 with 0.5 gives 600 by 300. Spec modes are ignored, so a spec size of 0
     * gives a zero side, and the int cast drops fractions.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        float heightToWidthRatio = this.heightToWidthRatio;

        if (widthToHeightRatio > 0) {
            int sizeSpec = MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(
                    (int) (sizeSpec * widthToHeightRatio),
                    sizeSpec);
        } else if (heightToWidthRatio > 0) {
            int sizeSpec = MeasureSpec.getSize(widthMeasureSpec);

            setMeasuredDimension(
                    sizeSpec,
                    (int) (this.heightToWidthRatio * sizeSpec)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


        // Runs after whichever branch was taken, so the clipper always receives the final measured
        // size.
        if (roundHelper != null) {
            roundHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }

    }
}
