/*
 * Draws a downward-pointing triangle filled with a left-to-right linear gradient. onSizeChanged
 * records the size and builds the gradient and the bounding rectangle. onDraw clips the canvas to
 * the triangle and fills that rectangle with the gradient shader. Colors passed to
 * setGradientColors appear on the next draw once the view has a size.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class InvertedTriangleView extends View {

    public int viewWidth = 0;
    public int viewHeight = 0;
    public Rect bounds;
    public int lineSize = 50;
    public Paint paint;
    public int startColor = Color.WHITE;
    public int endColor = Color.BLACK;

    public InvertedTriangleView(Context context) {
        super(context);

        initPaint(context);
    }

    //设置线性渐变 先起点颜色，后终点颜色
    public void setGradientColors(int startColor, int endColor) {

        this.startColor = startColor;
        this.endColor = endColor;

        if (viewWidth != 0) {
            // Before the first layout the width is 0, so only the colors are stored and
            // onSizeChanged builds the gradient from them later. Nothing here requests a redraw,
            // so callers follow up with invalidateView.
            gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2,
                    startColor, endColor, Shader.TileMode.REPEAT);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setShader(gradient);

        // The vertices are top-left, top-right and the bottom midpoint, so the point faces down.
        // Integer halving means a width of 101 puts the tip at x 50.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth / 2, viewHeight);
        path.close();

        // Clipping first and then filling the whole rectangle leaves only the triangle painted.
        canvas.clipPath(path);
        canvas.drawRect(bounds,paint);
    }

    public LinearGradient gradient;

    @Override
    public void onSizeChanged(int w,int h,int oldw,int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

         // The gradient runs along the vertical middle from x 0 to the full width, so each color
         // meets exactly one side and the repeat mode never shows inside the view.
         gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2,
                startColor, endColor, Shader.TileMode.REPEAT);

        bounds = new Rect(0,0,viewWidth,viewHeight);
    }

    public InvertedTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    public InvertedTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint(context);
    }

    public InvertedTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaint(context);
    }

    public final void initPaint(Context context) {

        paint = new Paint();
    }

    public void invalidateView() {

        // postInvalidate means this can be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setLineSize(int size) {

        lineSize = size;
    }

}
