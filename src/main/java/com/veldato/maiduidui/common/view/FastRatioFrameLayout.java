/*
 * A FrameLayout that rounds the corners of what its children draw, in one of two modes chosen by
 * ratioType. TYPE_CLIP clips the canvas before each child is drawn, using RoundRectClipper when it
 * exists and its own quadratic path when it does not. TYPE_PLAIN draws the child first and then
 * paints solid corner wedges in roundColor over it. Each corner has its own flag, and with all
 * four off the children are drawn unchanged. onMeasure can derive the height from the width
 * through ratio and hands the final size to the clipper, so clipping relies on a measure pass
 * having run first.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import app.common.toast.Logger2;
import app.skin2.SkinSupport;
import app.util5.DisplayUtils;
import app.util5.RoundRectClipper;

/**
 * des: 里面包含一个孩子,最后可以绘制圆角
 */
public class FastRatioFrameLayout extends FrameLayout implements Logger2, SkinSupport {

    //默认类型0, 子view绘制完成后用画笔在四角绘制圆角
    public static final int TYPE_PLAIN = 0;
    //类型1, 通过裁剪的方式构造圆角
    public static final int TYPE_CLIP = 1;

    /**
     * The only key listed in supportSkinAttrs and the only key that applySkin reacts to.
     */
    public static final String SKIN_TAG = "rlColor";
    public Context context;
    //绘制类型
    public int ratioType = TYPE_PLAIN;
    //比例类型1的圆角裁剪辅助类
    public RoundRectClipper ratioHelper;
    //圆角高度 没有dp化
    public int roundHeight = 20;
    //圆角宽度  没有dp化
    public int roundWidth = 20;
    //圆角处绘制的颜色
    public int roundColor = Color.WHITE;
    /**
     * Set in onMeasure, with measuredHeight replaced by the ratio-derived height when ratio > 0;
     * clipToRoundedRect builds its path from these, and both stay 0 until the first measure.
     */
    public int measuredWidth, measuredHeight;
    //裁剪方式使用的圆角半径, 裁剪时取圆角宽度
    public int cornerRadius = 75;
    //默认全部绘制
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;
    //canvas画笔
    public Paint strokePaint;
    //文本画笔 , 不需要了
    @SuppressWarnings("all")
    public Paint textPaint;
    //默认宽高比
    public float ratio = 0;
    //是否需要dp转换
    public boolean dpChange = true;
    /**
     * These objects are reused on every draw and reset at the start of each use, so the corner
     * methods and the clip path share them without allocating during drawing.
     */
    public final Path clipPath = new Path();
    public final Path drawPath =  new Path();
    public final RectF rectF = new RectF();

    public String skinKey;

    /**
     * Returned as is by getSupportSkinAttr.
     */
    public final String[] supportSkinAttrs = new String[]{SKIN_TAG};

    public FastRatioFrameLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FastRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FastRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Attributes are read only when attrs is non-null; the one-argument constructor keeps the
     * field defaults and never creates ratioHelper. The dpChange step below runs after the reads
     * and converts the defaults of 20; sizes given as attributes are already in pixels.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        boolean widthInPx = false, heightInPx = false;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioFrameLayout);
            // hasValue tells a supplied size apart from getDimension quietly returning the current
            // field value, which is the only way the dp step below can skip sizes that came from
            // attributes.
            widthInPx = typedArray.hasValue(R.styleable.FastRatioFrameLayout_fWidth);
            heightInPx = typedArray.hasValue(R.styleable.FastRatioFrameLayout_fHeight);
            // getDimension resolves the attribute's unit to pixels and the int cast drops the
            // fraction.
            roundWidth = (int) typedArray.getDimension(R.styleable.FastRatioFrameLayout_fWidth, roundWidth);
            roundHeight = (int) typedArray.getDimension(R.styleable.FastRatioFrameLayout_fHeight, roundHeight);
            roundColor = typedArray.getColor(R.styleable.FastRatioFrameLayout_fColor, Color.WHITE);
            ratio = typedArray.getFloat(R.styleable.FastRatioFrameLayout_fRatio, 0);
            ratioType = typedArray.getInt(R.styleable.FastRatioFrameLayout_fRatioType, TYPE_PLAIN);
            dpChange = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_ratioDpChange, true);
            // When useRatioHelper is false, ratioHelper stays null and TYPE_CLIP falls back to
            // clipToRoundedRect.
            final boolean ratioHelperDefSet = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_useRatioHelper, true);
            if (ratioHelperDefSet) {
                ratioHelper = new RoundRectClipper();
            }

            drawLeftUp = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_fDrawLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_fDrawLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_fDrawRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.FastRatioFrameLayout_fDrawRightDown, true);
            typedArray.recycle();
        }
        if (dpChange) {
            // Example: a layout that sets fWidth but not fHeight keeps roundWidth in pixels from
            // the attribute, while roundHeight is still converted from its default of 20.
            if (!heightInPx) roundHeight = DisplayUtils.dpToPx(getContext(), roundHeight);
            if (!widthInPx) roundWidth = DisplayUtils.dpToPx(getContext(), roundWidth);
        }
        // The paint keeps Paint's default FILL style, so each corner path is painted as a solid
        // wedge.
        strokePaint = new Paint();
        strokePaint.setColor(roundColor);
        strokePaint.setAntiAlias(true);

        strokePaint.setStrokeWidth(20);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(60);
        textPaint.setAntiAlias(true);
    }

    /**
     * 绘制子view, 类型1时先裁剪出圆角, 否则绘制完成后用画笔覆盖四角
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean draw = false;
        // With every corner flag off, the child is drawn with no save, clip or overlay.
        if (!drawRightUp && !drawRightDown && !drawLeftUp && !drawLeftDown) {
            draw = super.drawChild(canvas, child, drawingTime);
        } else {
            if (ratioType == TYPE_CLIP) {
                // canvas.save() 保存一份canvas.restore()恢复
                canvas.save();
                if (ratioHelper != null) {
                    // The clipper's radius is taken from roundWidth on every draw, so in clip mode
                    // roundHeight plays no part.
                    ratioHelper.setCornerRadius(roundWidth);
                    ratioHelper.clipArcCorners(canvas, drawRightUp, drawRightDown, drawLeftUp, drawLeftDown);
                } else {
                    // Used only when useRatioHelper was false in the attributes, or when the view
                    // was built without attributes.
                    clipToRoundedRect(canvas);
                }
                draw = super.drawChild(canvas, child, drawingTime);
                // Restoring drops the clip, so it covers only this child and not the next child or
                // the parent's later drawing.
                canvas.restore();

            } else {
                draw = super.drawChild(canvas, child, drawingTime);
                // The wedges are painted after the child so they cover its corners; drawChild runs
                // once per child, so with several children they are painted again after each one,
                // always at the view's own bounds.
                drawCorners(canvas);
            }
        }
        return draw;
    }

    public final void drawCorners(Canvas canvas) {
        // The colour is reapplied on each call, so a value set through setRoundColor or applySkin
        // shows on the next draw.
        strokePaint.setColor(roundColor);
        //right down
        if (drawRightDown) {
            drawRightDownCorner(canvas);
        }

        //right up
        if (drawRightUp) {
            drawRightUpCorner(canvas);
        }
        //left down
        if (drawLeftDown) {
            drawLeftDownCorner(canvas);
        }

        //left up
        if (drawLeftUp) {
            drawLeftUpCorner(canvas);
        }
    }

    /**
     * Builds a wedge between the top-left corner point and a quarter ellipse with radii roundWidth
     * and roundHeight. The path runs from (0, roundHeight) to the corner and then to (roundWidth,
     * 0), and the arc brings it back to the start.
     */
    public final void drawLeftUpCorner(Canvas canvas) {
        drawPath.reset();

        drawPath.moveTo(0, roundHeight);

        drawPath.lineTo(0, 0);
        drawPath.lineTo(roundWidth, 0);

        rectF.set(0, 0, 0 + roundWidth * 2, 0 + roundHeight * 2);
        // The arc starts at -90 degrees, the top of the oval, at (roundWidth, 0), and sweeps -90
        // counter-clockwise to the left side at (0, roundHeight). Example with 20/20: the oval is
        // 0,0,40,40 and the arc runs from (20,0) to (0,20).
        drawPath.arcTo(rectF, -90, -90);

        // 关闭路径，形成闭合区域
        drawPath.close();

        canvas.drawPath(drawPath, strokePaint);
    }

    public final void drawRightUpCorner(Canvas canvas) {
        drawPath.reset();

        drawPath.moveTo(getWidth(), roundHeight);

        drawPath.lineTo(getWidth(), 0);
        drawPath.lineTo(getWidth() - roundWidth, 0);

        rectF.set(getWidth() - roundWidth * 2, 0, getWidth(), 0 + roundHeight * 2);
        // The oval covers the top-right 2*roundWidth by 2*roundHeight box, and the arc sweeps
        // clockwise from its top to its right side. Example: width 300 with 20/20 gives an oval
        // from 260 to 300 and an arc from (280,0) to (300,20).
        drawPath.arcTo(rectF, -90, 90);

        // 关闭路径，形成闭合区域
        drawPath.close();

        canvas.drawPath(drawPath, strokePaint);
    }

    public final void drawRightDownCorner(Canvas canvas) {
        drawPath.reset();

        drawPath.moveTo(getWidth() - roundWidth, getHeight());

        drawPath.lineTo(getWidth(), getHeight());
        drawPath.lineTo(getWidth(), getHeight() - roundHeight);

        rectF.set(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight());
        // The arc runs from the oval's right side at (width, height - roundHeight) clockwise to
        // its bottom at (width - roundWidth, height), which is where the path started.
        drawPath.arcTo(rectF, 0, 90);

        // 关闭路径，形成闭合区域
        drawPath.close();

        canvas.drawPath(drawPath, strokePaint);
    }

    public final void drawLeftDownCorner(Canvas canvas) {

        drawPath.reset();

        drawPath.moveTo(0, getHeight() - roundHeight);

        drawPath.lineTo(0, getHeight());
        drawPath.lineTo(roundWidth, getHeight());

        rectF.set(0, getHeight() - roundHeight * 2, 0 + roundWidth * 2, getHeight());
        // The arc runs from the oval's bottom at (roundWidth, height) clockwise to its left side
        // at (0, height - roundHeight), closing the wedge at its start.
        drawPath.arcTo(rectF, 90, 90);

        // 关闭路径，形成闭合区域
        drawPath.close();

        canvas.drawPath(drawPath, strokePaint);
    }


    /**
     * 绘制方式2, 通过剪切子view边框实现圆角 和画笔绘制原理不同
     */
    public final void clipToRoundedRect(Canvas canvas) {

        // cornerRadius is overwritten from roundWidth on every call, so its initial value of 75
        // never reaches the path.
        cornerRadius = roundWidth;
        // If the view is not larger than the radius in both directions, or has not been measured
        // yet (both sizes 0), no clip is applied and the child draws unclipped.
        if (measuredWidth <= cornerRadius || measuredHeight <= cornerRadius) {
            return;
        }
        // Path used for clipping
        clipPath.reset();
        // The outline is traced clockwise from just after the top-left corner. Each enabled corner
        // is a quadratic curve whose control point is the corner itself, and each disabled corner
        // runs straight through it. Example: 200x100 with radius 20 gives a top edge from 20 to
        // 180 and a curve to (200,20).
        clipPath.moveTo(cornerRadius, 0);
        clipPath.lineTo(measuredWidth - cornerRadius, 0);
        if (drawRightUp) {
            clipPath.quadTo(measuredWidth, 0, measuredWidth, cornerRadius); // Top-right corner
        } else {
            clipPath.lineTo(measuredWidth, 0);
        }
        clipPath.lineTo(measuredWidth, measuredHeight - cornerRadius);

        if (drawRightDown) {
            clipPath.quadTo(measuredWidth, measuredHeight, measuredWidth - cornerRadius, measuredHeight); // Bottom-right corner
        } else {
            clipPath.lineTo(measuredWidth, measuredHeight);
        }
        clipPath.lineTo(cornerRadius, measuredHeight);

        if (drawLeftDown) {
            clipPath.quadTo(0, measuredHeight, 0, measuredHeight - cornerRadius); // Bottom-left corner
        } else {
            clipPath.lineTo(0, measuredHeight);
        }
        clipPath.lineTo(0, cornerRadius);

        // The path is not closed explicitly; clipping fills it, and filling joins the last point
        // back to (cornerRadius, 0).
        if (drawLeftUp) {
            clipPath.quadTo(0, 0, cornerRadius, 0); // Top-left corner
        } else {
            clipPath.lineTo(0, 0);
        }
        // Clip the canvas using the path
        canvas.clipPath(clipPath);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children and fixes the width that the ratio is applied to.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Example: ratio 1.5 and a measured width of 300 give a height of 200. Only the height is
        // replaced, and a ratio of 0 or less leaves the measured size as it is.
        if (ratio > 0) {
            measuredHeight = (int) (1d * measuredWidth / ratio);
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
        // The clipper gets the final size, including any ratio-derived height, before the next
        // draw uses it.
        if (ratioHelper != null) {
            ratioHelper.setSize(measuredWidth, measuredHeight);
        }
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
     * 关闭4个角的时候
     */
    public void turnOffCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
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

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
        // Invalidating redraws at once in the new mode.
        invalidate();
    }


    @Override
    public void setLog(String log) {

    }

    @Override
    public String[] getSupportSkinAttr() {
        return supportSkinAttrs;
    }

    @Override
    public void applySkin(String attrKey, String attrType, Object value) {
        // A null skin value is ignored and leaves the current colour.
        if (value == null) {
            return;
        }
        // Only a "color" value for SKIN_TAG is applied. The value is cast to int, so anything
        // other than an Integer throws ClassCastException.
        if (TextUtils.equals(SKIN_TAG, attrKey)) {
            if (TextUtils.equals(attrType, "color")) {
                setRoundColor((int) value);
            }
        }
    }
}
