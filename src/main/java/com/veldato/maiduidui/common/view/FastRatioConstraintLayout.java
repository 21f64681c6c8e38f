/*
 * A ConstraintLayout that cuts each child to a rounded rectangle, with the corner radius and the
 * corners that get rounded read from XML attributes. init reads the attributes and converts
 * default sizes from dp to px. onMeasure passes the measured size to a RoundRectClipper, and
 * drawChild clips the canvas before drawing each child and restores it afterwards. It also takes a
 * color through the skin attribute "rlColor".
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.common.R;

import app.util5.DisplayUtils;
import app.util5.RoundRectClipper;

import app.skin2.SkinSupport;

import app.common.toast.Logger2;

/**
 * 不 Support 了
 */
@Deprecated
public class FastRatioConstraintLayout extends ConstraintLayout implements Logger2, SkinSupport {
    private Context context;
    /**
     * Cached in onMeasure and also passed to the clipper.
     */
    public int measuredHeight;
    public int measuredWidth;

    public FastRatioConstraintLayout(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public FastRatioConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public FastRatioConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private Paint paint;
    private Paint logPaint;
    private String log;
    /**
     * Default of 20, treated as dp. An XML value is used as pixels instead.
     */
    private int roundWidth = 20;
    private int roundHeight = 20;//弧形高度
    private int roundColor = Color.WHITE;

    private boolean toDrawLeftUp = true;
    private boolean toDrawRightUp = true;
    private boolean toDrawLeftDown = true;
    private boolean toDrawRightDown = true;
    private RoundRectClipper radioViewHelper = new RoundRectClipper();

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        // Records whether XML gave a size. getDimension already returns pixels in that case.
        boolean widthInPx = false, heightInPx = false;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioConstraintLayout);
            widthInPx = typedArray.hasValue(R.styleable.FastRatioConstraintLayout_cWidth);
            heightInPx = typedArray.hasValue(R.styleable.FastRatioConstraintLayout_cHeight);
            roundWidth = (int) typedArray.getDimension(R.styleable.FastRatioConstraintLayout_cWidth, roundWidth);
            roundHeight = (int) typedArray.getDimension(R.styleable.FastRatioConstraintLayout_cHeight, roundHeight);
            roundColor = typedArray.getColor(R.styleable.FastRatioConstraintLayout_cColor, Color.WHITE);

            toDrawLeftUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout_cDrawLeftUp, true);
            toDrawLeftDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout_cDrawLeftDown, true);
            toDrawRightUp = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout_cDrawRightUp, true);
            toDrawRightDown = typedArray.getBoolean(R.styleable.FastRatioConstraintLayout_cDrawRightDown, true);

            typedArray.recycle();
        }

        // Only defaults are converted, so XML values are not scaled twice.
        if (!heightInPx) roundHeight = DisplayUtils.dpToPx(getContext(), roundHeight);
        if (!widthInPx) roundWidth = DisplayUtils.dpToPx(getContext(), roundWidth);

        paint = new Paint();
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(20.0F);

        logPaint = new Paint();
        logPaint.setColor(Color.RED);
        logPaint.setTextSize(60.0F);
        logPaint.setAntiAlias(true);
    }


    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Save and restore keep the clip to this child's draw.
        canvas.save();

        if (radioViewHelper != null) {
            // The corner radius comes from roundWidth alone.
            radioViewHelper.setCornerRadius(roundWidth);
            // The flags are passed in the order right-up, right-down, left-up, left-down.
            radioViewHelper.clipQuadCorners(canvas, toDrawRightUp, toDrawRightDown, toDrawLeftUp, toDrawLeftDown);
        }
        boolean draw = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return draw;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Hands the new size to the clipper after each measure so the clip matches the view
        // bounds.
        measuredWidth = getMeasuredWidth();

        measuredHeight = getMeasuredHeight();

        if (radioViewHelper != null) {
            radioViewHelper.setSize(measuredWidth, measuredHeight);
        }
    }

    /**
     * Turns off all four corners. Nothing is invalidated, so the change shows on the next draw.
     */
    public void disableRound() {
        toDrawLeftDown = false;
        toDrawLeftUp = false;
        toDrawRightDown = false;
        toDrawRightUp = false;
    }

    @Override
    public void setLog(String log) {
    }


    /**
     * These setters only store values and do not redraw. The width is in pixels.
     */
    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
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


    public static final String rlColor = "rlColor";
    /**
     * The skin attributes this view reports through getSupportSkinAttr.
     */
    private final String[] skinAttrName = {rlColor};

    @Override
    public String[] getSupportSkinAttr() {
        return skinAttrName;
    }

    @Override
    public void applySkin(String attrName, String resName, Object value) {
        if (value == null) {
            return;
        }
        // Acts only on "rlColor" with resource type "color". The value must be an Integer, or the
        // cast fails.
        if (TextUtils.equals(rlColor, attrName) && TextUtils.equals(resName, "color")) {
            int colorValue = (int) value;
            setRoundColor(colorValue);
        }
    }
}
