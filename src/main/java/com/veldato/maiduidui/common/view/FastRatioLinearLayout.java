/*
 * A LinearLayout that fakes rounded corners by painting, after each child is drawn, the area
 * between each enabled square corner and a quarter-ellipse arc in roundColor, so the corners look
 * cut when that colour matches what lies behind the layout. initAttrs runs from every constructor
 * and reads the corner size, colour and per-corner flags, then builds the fill paint. drawChild
 * paints the enabled corners on top of the children. applySkin can replace the corner colour.
 * After each layout pass the measured height is reported, together with index, to layoutListener
 * when one is set.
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
import android.widget.LinearLayout;

import com.veldato.maiduidui.common.R;

import app.util5.DisplayUtils;
import app.util2.LogUtils;

import app.skin2.SkinSupport;

import app.common.toast.Logger2;

@Deprecated
public class FastRatioLinearLayout extends LinearLayout implements Logger2,
SkinSupport {
    public interface LayoutListener {
        public void onSizeChanged(int index, int h);
    }

    public int index;
    public static final String ATTR_ROUND_COLOR = "rlColor";
    /**
     * Horizontal and vertical corner radii, in pixels once initAttrs has run; each arc sits inside
     * a box of 2*roundWidth by 2*roundHeight.
     */
    public int roundWidth = 20;
    public int roundHeight = 20;
    public int roundColor = 0xffffffff;
    public Paint paint;
    public Paint textPaint;
    public String label;
    public int measuredWidth;
    public int measuredHeight;
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;

    public final String tag = "FastRatioLinearLayout";
    public LayoutListener layoutListener;

    /**
     * With every flag off, drawChild still draws the children but paints no corner.
     */
    public void disableCorners() {
        drawLeftDown = false;
        drawLeftUp = false;
        drawRightDown = false;
        drawRightUp = false;
    }

    public final String[] skinAttrs = {ATTR_ROUND_COLOR};

    public FastRatioLinearLayout(Context context) {
        super(context);
        initAttrs(null);
    }

    /**
     * Only rlColor with type color is applied; a null value is ignored, and a value that is not an
     * Integer throws ClassCastException on the cast.
     */
    @Override
    public void applySkin(String attrName, String attrType, Object value) {
        if (value == null) {
            return;
        }
        if (TextUtils.equals(FastRatioLinearLayout.ATTR_ROUND_COLOR, attrName) && TextUtils.equals(attrType, "color")) {
            setRoundColor((Integer) value);
        }
    }

    /**
     * Example for a 200 px tall view with 40 px radii: the path runs from (0,160) down to (0,200)
     * and across to (40,200), then follows the arc of box (0,120,80,200) from its bottom point
     * back to (0,160), which encloses the sliver outside the curve.
     */
    public final void drawLeftDownCorner(Canvas canvas) {
        Path path3 = new Path();
        path3.moveTo(0, getHeight() - roundHeight);
        path3.lineTo(0, getHeight());
        path3.lineTo(roundWidth, getHeight());
        path3.arcTo(new RectF(0, getHeight() - 2 * roundHeight, (0 + roundWidth * 2), getHeight()), 90, 90);
        path3.close();
        canvas.drawPath(path3, paint);
    }

    /**
     * Arc angles start at three o'clock and grow clockwise, so start -90 with sweep -90 runs
     * counterclockwise from (roundWidth,0) to (0,roundHeight), where the straight edges began.
     */
    public final void drawLeftUpCorner(Canvas canvas) {
        Path path4 = new Path();
        path4.moveTo(0, roundHeight);
        path4.lineTo(0, 0);
        path4.lineTo(roundWidth, 0);
        path4.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path4.close();
        canvas.drawPath(path4, paint);
    }

    public final void drawRightDownCorner(Canvas canvas) {
        Path path2 = new Path();
        path2.moveTo(getWidth() - roundWidth, getHeight());
        path2.lineTo(getWidth(), getHeight());
        path2.lineTo(getWidth(), getHeight() - roundHeight);
        path2.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path2.close();
        canvas.drawPath(path2, paint);
    }

    /**
     * Called once per child, so the corners are repainted after every child and the last call
     * leaves them above all children; paint takes roundColor here, so a colour set through
     * setRoundColor or a skin appears on the next draw.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean flag;
        flag = super.drawChild(canvas, child, drawingTime);
        paint.setColor(roundColor);
        if (drawRightDown) {
            drawRightDownCorner(canvas);
        }
        if (drawRightUp) {
            drawRightUpCorner(canvas);
        }
        if (drawLeftDown) {
            drawLeftDownCorner(canvas);
        }

        if (drawLeftUp) {
            drawLeftUpCorner(canvas);
        }

        return flag;
    }

    /**
     * The right and top edges are laid down before the arc from the top point to the right point
     * of box (width-2*roundWidth, 0, width, 2*roundHeight), so the closed path covers the whole
     * square corner outside the curve.
     */
    public final void drawRightUpCorner(Canvas canvas) {
        Path path1 = new Path();
        path1.moveTo(getWidth(), roundHeight);
        path1.lineTo(getWidth(), 0); //防止直角露出来
        path1.lineTo(getWidth() - roundWidth, 0);
        path1.arcTo(new RectF(getWidth() - 2 * roundWidth, 0, getWidth(), 2 * roundHeight), -90, 90);
        path1.close(); //防止直角露出来
        canvas.drawPath(path1, paint);
    }

    public final void initAttrs(AttributeSet attrs) {
        boolean widthInPx = false, heightInPx = false;
        if (attrs != null) { // java 代码new 时 为空
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioLinearLayout);
            // hasValue is read before getDimension so that the conversion below can tell an
            // explicit size, already in pixels, from the fallback default.
            widthInPx = ta.hasValue(R.styleable.FastRatioLinearLayout_rlWidth);
            heightInPx = ta.hasValue(R.styleable.FastRatioLinearLayout_rlHeight);
            roundWidth = (int) ta.getDimension(R.styleable.FastRatioLinearLayout_rlWidth, roundWidth);
            roundHeight = (int) ta.getDimension(R.styleable.FastRatioLinearLayout_rlHeight, roundHeight);
            roundColor = ta.getColor(R.styleable.FastRatioLinearLayout_rlColor, 0xffffffff);
            drawLeftUp = ta.getBoolean(R.styleable.FastRatioLinearLayout_lDrawLeftUp, true);
            drawLeftDown = ta.getBoolean(R.styleable.FastRatioLinearLayout_lDrawLeftDown, true);
            drawRightUp = ta.getBoolean(R.styleable.FastRatioLinearLayout_lDrawRightUp, true);
            drawRightDown = ta.getBoolean(R.styleable.FastRatioLinearLayout_lDrawRightDown, true);
            ta.recycle();
        }
        // Runs for every constructor, so the default of 20 is treated as dp. At density 2.0 it
        // becomes 40 px. Sizes given as attributes are already in pixels.
        if (!heightInPx) roundHeight = DisplayUtils.dpToPx(getContext(), roundHeight);
        if (!widthInPx) roundWidth = DisplayUtils.dpToPx(getContext(), roundWidth);
        LogUtils.print(tag, "设置宽高:" + roundHeight + " " + roundWidth);
        paint = new Paint();
        //涂笔颜色
        paint.setColor(roundColor);
        //画笔抗锯齿
        paint.setAntiAlias(true);
        //画霍取宽
        paint.setStrokeWidth(20.0f);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(60);
        textPaint.setAntiAlias(true);
    }

    /**
     * Fires on every layout pass whether or not changed is true, and reports getMeasuredHeight
     * rather than the laid-out bounds.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = getMeasuredHeight();
        if (layoutListener != null) {
            layoutListener.onSizeChanged(index, height);
        }
    }

    /**
     * Cached after LinearLayout has measured; no other method in this class reads these two
     * fields.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public FastRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public FastRatioLinearLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    @Override
    public String[] getSupportSkinAttr() {
        return skinAttrs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLog(String s) {

    }

    public void setRoundColor(int color) {
        roundColor = color;
    }

    /**
     * Takes pixels and uses them as-is, without the dp conversion initAttrs gives the default; the
     * new size shows on the next draw.
     */
    public void setRoundHeight(int height) {
        roundHeight = height;
    }

    public void setRoundWidth(int width) {
        roundWidth = width;
    }
}
