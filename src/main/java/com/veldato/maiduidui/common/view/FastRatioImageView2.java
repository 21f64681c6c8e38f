/*
 * An ImageView that clips its whole drawing to rounded corners through RoundRectClipper inside
 * draw(), and can take its size from the measure spec by a fixed proportion instead of from the
 * image. Width-from-height wins when both ratios are positive, and each derived size is capped by
 * the view's max width or height. onMeasure passes the final size to the clipper. A radius of 0,
 * or all four corners off, draws with no clip.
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

/**
 * des: view自适应圆角 ,
 */
@SuppressLint("AppCompatCustomView")
public class FastRatioImageView2 extends ImageView {


    /**圆角大小*/
    public float roundRadius = 0;
    /** 判断是否绘制各个角落 */
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;
    /**
     * 宽度和高度对应的比例
     */
    public float widthToHeightRatio = -1;
    public float heightToWidthRatio = -1;


    /**
     * Created with the view, so the null checks matter only if the public field is replaced with
     * null.
     */
    public RoundRectClipper ratioHelper = new RoundRectClipper();

    /**
     * init ignores its context argument and uses getContext(), and with no attributes the field
     * defaults are kept.
     */
    public FastRatioImageView2(Context context) {
        super(context);
        init(null, null);
    }

    public FastRatioImageView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FastRatioImageView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioImageView2);
            roundRadius = typedArray.getDimension(R.styleable.FastRatioImageView2_iv2RoundRadius, 0);
            drawLeftUp = typedArray.getBoolean(R.styleable.FastRatioImageView2_iv2DrawLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.FastRatioImageView2_iv2DrawLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.FastRatioImageView2_iv2DrawRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.FastRatioImageView2_iv2DrawRightDown, true);

            heightToWidthRatio = typedArray.getFloat(R.styleable.FastRatioImageView2_iv2HeightToWidthRatio, -1);
            widthToHeightRatio = typedArray.getFloat(R.styleable.FastRatioImageView2_iv2WidthToHeightRatio, -1);

            typedArray.recycle();
        }
    }

    public float getHeightToWidthRatio() {
        return heightToWidthRatio;
    }

    public float getWidthToHeightRatio() {
        return widthToHeightRatio;
    }

    /**
     * 开启全部的时候
     */
    public void enableAllCorners() {
        drawLeftDown = true;
        drawLeftUp = true;
        drawRightDown = true;
        drawRightUp = true;
    }

    /**
     * 禁止四个角绘制
     */
    public void disableAllCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike the size setters of the layouts, the setters here do not invalidate, so a radius
        // or corner change shows at the next draw.
        if (roundRadius != 0) {
            if (!drawRightUp && !drawRightDown && !drawLeftUp && !drawLeftDown) {
                super.draw(canvas);
            } else {
                // canvas.save() 保存一份canvas.restore()恢复
                canvas.save();
                // The radius is applied on every draw, so setRoundRadius and setRoundRadiusByDb
                // need no other step.
                if (ratioHelper != null) {
                    ratioHelper.setCornerRadius(roundRadius);
                    ratioHelper.clipArcCorners(canvas, drawRightUp, drawRightDown, drawLeftUp, drawLeftDown);
                }
                super.draw(canvas);
                canvas.restore();
            }
        } else {
            super.draw(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthToHeightRatio > 0) {
            // The spec size is used whatever its mode, and super.onMeasure is skipped, so the
            // drawable's own size plays no part. Example: height 200 with ratio 0.75 gives width
            // 150, capped by getMaxWidth.
            final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(Math.min((int) (measuredHeight * widthToHeightRatio), getMaxWidth()), measuredHeight);
        } else if (heightToWidthRatio > 0) {
            final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 with ratio 0.5 gives height 150, capped by getMaxHeight; the int
            // cast truncates any fraction.
            setMeasuredDimension(measuredWidth, Math.min((int) (measuredWidth * heightToWidthRatio), getMaxHeight()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // The clipper gets the size that was set, whichever branch ran.
        if (ratioHelper != null) {
            ratioHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * 按dp设置圆角半径
     */
    public void setRoundRadiusByDb(int dp) {
        this.roundRadius = DisplayUtils.dpToPxCompat(getContext(), dp);
    }

    public void setToDrawLeftUp(boolean leftUp) {
        drawLeftUp = leftUp;
    }

    public void setToDrawRightUp(boolean rightUp) {
        drawRightUp = rightUp;
    }

    public void setToDrawLeftDown(boolean leftDown) {
        drawLeftDown = leftDown;
    }

    public void setToDrawRightDown(boolean rightDown) {
        drawRightDown = rightDown;
    }

    /**
     * The ratio setters do not request a layout, so the new value applies at the next measure
     * pass.
     */
    public void setWidthToHeightRatio(float widthToHeightRatio) {
        this.widthToHeightRatio = widthToHeightRatio;
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        this.heightToWidthRatio = heightToWidthRatio;
    }
}
