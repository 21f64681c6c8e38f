/*
 * RelativeLayout that holds a red, anti-aliased Paint with 60-pixel text and a log string. setLog
 * stores new text and requests a redraw, and child drawing goes straight to RelativeLayout.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class LogRelativeLayout extends RelativeLayout {

    public Paint logPaint;
    public String logText;

    public LogRelativeLayout(Context context) {
        super(context);
        initPaint();
    }

    public LogRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LogRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        logPaint = new Paint();
        logPaint.setColor(Color.RED);
        // Pixels, not sp: the size is the same on every density and font scale.
        logPaint.setTextSize(60);
        logPaint.setAntiAlias(true);
    }

    public void setLog(String log){
        logText = log;
        // Marks the view dirty so a draw pass follows the new text.
        invalidate();
    }


    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        return result;
    }
}
