/*
 * A FrameLayout that can size itself by a fixed proportion, either the width from the height or
 * the height from the width, and can clip its whole drawing to rounded corners of radius
 * roundRadius through RoundRectClipper. The clip wraps the overridden draw(), so background,
 * children and foreground all fall inside it. updateWillNotDraw keeps the view's willNotDraw flag
 * in step with whether any rounding is needed; init, the two all-corner methods and each radius or
 * corner setter call it after changing state. onMeasure passes the final size to the clipper so
 * the clip matches the laid-out bounds.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import app.common.toast.Logger2;
import app.util5.RoundRectClipper;

/**
 * des: 增强型比例viewGroup, 允许指定宽适配,或者高适配,然后按照对应的比例放大对应的view尺寸, 也允许单独的圆角
 */
public class FastRatioFrameLayout2 extends FrameLayout implements Logger2 {

    /**圆角大小*/
    public float roundRadius = 0;
    /** 判断是否绘制各个角落 */
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;
    /**
     * 宽度和高度对应的比例   default -1 不使用
     */
    public float widthToHeightRatio = -1;
    /** default -1 不使用   */
    public float heightToWidthRatio = -1;
    public boolean squareBaseWidth = false;


    /**
     * Created with the view, so the null checks below matter only if the public field is replaced
     * with null.
     */
    public RoundRectClipper ratioHelper = new RoundRectClipper();

    public FastRatioFrameLayout2(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public void setLog(String log) {

    }

    public FastRatioFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FastRatioFrameLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioFrameLayout2);
            roundRadius = typedArray.getDimension(R.styleable.FastRatioFrameLayout2_f2RoundRadius, 0);
            drawLeftUp = typedArray.getBoolean(R.styleable.FastRatioFrameLayout2_f2DrawLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.FastRatioFrameLayout2_f2DrawLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.FastRatioFrameLayout2_f2DrawRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.FastRatioFrameLayout2_f2DrawRightDown, true);
            squareBaseWidth = typedArray.getBoolean(R.styleable.FastRatioFrameLayout2_f2SquareBaseWidth, false);
            heightToWidthRatio = typedArray.getFloat(R.styleable.FastRatioFrameLayout2_f2HeightToWidthRatio, -1);
            widthToHeightRatio = typedArray.getFloat(R.styleable.FastRatioFrameLayout2_f2WidthToHeightRatio, -1);
            typedArray.recycle();
        }
        // ViewGroups start with willNotDraw set, and while it is set the framework can skip draw()
        // and call dispatchDraw directly, which would bypass the clip. The flag therefore has to
        // be cleared whenever rounding is needed.
        updateWillNotDraw();
    }

    /**
     * 开启全部的时候
     */
    public void enableAllCorners() {
        drawLeftDown = true;
        drawLeftUp = true;
        drawRightDown = true;
        drawRightUp = true;
        updateWillNotDraw();
    }

    /**
     * 禁止四个角绘制
     */
    public void disableAllCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
        updateWillNotDraw();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A radius of 0 draws normally with no save or clip.
        if (roundRadius != 0) {
            // With every corner flag off, the clip is skipped even when a radius is set.
            if (!drawRightUp && !drawRightDown && !drawLeftUp && !drawLeftDown) {
                super.draw(canvas);
            } else {
                // canvas.save() 保存一份canvas.restore()恢复
                canvas.save();
                if (ratioHelper != null) {
                    ratioHelper.setCornerRadius(roundRadius);
                    ratioHelper.clipArcCorners(canvas, drawRightUp, drawRightDown, drawLeftUp, drawLeftDown);
                }
                super.draw(canvas);
                // The restore drops the clip so it does not leak into the parent's drawing.
                canvas.restore();
            }
        } else {
            super.draw(canvas);
        }

    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used, except that an unspecified spec takes the size from the content.
        // In the ratio branches super.onMeasure is called with exact specs, so children are measured
        // too. Example: height 100 with ratio 1.5 gives width 150.
        if (widthToHeightRatio > 0) {
            // 宽度是高度的多少:高度固定
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                measuredHeight = getMeasuredHeight();
            }
            // The int cast truncates. Example: height 101 with ratio 1.5 gives 151.5, so the width
            // is 151.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (measuredHeight * widthToHeightRatio), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        } else if (heightToWidthRatio > 0) {
            // This branch runs only when widthToHeightRatio is not positive, so if both ratios are
            // set, width-from-height wins.
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                measuredWidth = getMeasuredWidth();
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (measuredWidth * heightToWidthRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // The clipper is given the size actually set by whichever branch ran.
        if (ratioHelper != null) {
            ratioHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        updateWillNotDraw();
    }


    public void setToDrawLeftUp(boolean leftUp) {
        drawLeftUp = leftUp;
        updateWillNotDraw();
    }

    public void setToDrawRightUp(boolean rightUp) {
        drawRightUp = rightUp;
        updateWillNotDraw();
    }

    public void setToDrawLeftDown(boolean leftDown) {
        drawLeftDown = leftDown;
        updateWillNotDraw();
    }

    public void setToDrawRightDown(boolean rightDown) {
        drawRightDown = rightDown;
        updateWillNotDraw();
    }

    public void updateWillNotDraw() {
        // Rounding is needed only for a positive radius with at least one corner on. Example:
        // radius 8 with all corners off sets willNotDraw to true.
        final boolean requiredDraw = roundRadius > 0 && (drawLeftUp || drawLeftDown || drawRightUp || drawRightDown);
        setWillNotDraw(!requiredDraw);
    }
}
