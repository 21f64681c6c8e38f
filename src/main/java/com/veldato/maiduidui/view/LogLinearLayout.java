/*
 * LinearLayout that keeps its latest measured width and height in public fields and holds a red,
 * anti-aliased Paint with 60-pixel text. It implements Logger2 through setLog; drawing of children
 * is left to LinearLayout.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common.toast.Logger2;

public class LogLinearLayout extends LinearLayout implements Logger2 {

    public int measuredWidth;
    public int measuredHeight;
    public Paint logPaint;
    public String logText;

    public LogLinearLayout(Context context) {
        super(context);
        initPaint();
    }

    public LogLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LogLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        logPaint = new Paint();
        logPaint.setColor(Color.RED);
        // Text size is given in pixels, so it does not scale with density or font settings.
        logPaint.setTextSize(60);
        logPaint.setAntiAlias(true);
    }

    @Override
    public void setLog(String log){
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must come after super.onMeasure, which is where this pass's measured dimensions are
        // stored.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Passes through the superclass's flag telling the framework whether the child needs
        // another frame.
        boolean result = super.drawChild(canvas, child, drawingTime);
        return result;
    }

}
