/*
 * Draws its mark through one GradientDrawable it keeps as its background: size changes set the
 * corners, and the colour and stroke setters all write to that same drawable.
 */
package com.veldato.maiduidui.common.view.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读消息提示：红底白字的圆角标记，没有文字时是一个小红点。
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private boolean radiusHalfHeight = true;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        background.setColor(0xFFFF3B30);
        setBackground(background);
    }

    /** The corners are half the height, so the mark is a pill, or a circle when it is square. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(radiusHalfHeight ? h / 2f : 0f);
    }

    /** Colours the mark itself, keeping its rounded shape. */
    @Override
    public void setBackgroundColor(int color) {
        // Field initializers run only after the superclass constructor, so a call made from there
        // finds background null and falls back to the plain view background.
        if (background == null) {
            super.setBackgroundColor(color);
            return;
        }
        background.setColor(color);
    }

    public void setIsRadiusHalfHeight(boolean radiusHalfHeight) {
        this.radiusHalfHeight = radiusHalfHeight;
        // Uses the current height; before the first layout that is 0, so the corners stay square
        // until onSizeChanged sets them.
        background.setCornerRadius(radiusHalfHeight ? getHeight() / 2f : 0f);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Both stroke values are kept so either setter can reapply the pair; the width starts at
        // 0, so a colour alone draws no stroke.
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        background.setStroke(strokeWidth, strokeColor);
    }
}
