/*
 * Draws a downward-pointing triangle filled with a horizontal linear gradient, whose apex slides
 * sideways by moveX. onSizeChanged records the size and builds the gradient and the fill
 * rectangle; onDraw clips the canvas to the triangle path and fills the rectangle, so the gradient
 * shows only inside the triangle.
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

/**
 * 动态彩带
 */
public class DownColorTriangleView extends View {

    public Paint paint;
    public int viewWidth = 0;
    public int viewHeight = 0;

    //左右两侧的边延展的边长
    public int lineSize = 50;
    /**
     * Rebuilt from startColor and endColor on every size change, and by setGradientColors once a
     * width is known.
     */
    public LinearGradient gradient;
    public Rect rect;
    public int startColor = Color.WHITE;
    public int endColor = Color.BLACK;
    //偏移量
    public int moveX = 0;

    public DownColorTriangleView(Context context) {
        super(context);
        initPaint(context);
    }

    public DownColorTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DownColorTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Before the first layout viewWidth is 0, so only the colors are stored and onSizeChanged
        // builds the gradient from them.
        if (viewWidth != 0) {
            gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2, startColor, endColor, Shader.TileMode.REPEAT);
        }
    }

    /**
     * 画一个圆圈
     */
    public final void drawCircleOutline(Canvas canvas) {
        // Changes the shared paint's color, style and stroke width, and these stay set for later
        // draws.
        paint.setColor(0xFF8BC5BA);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        Path path = new Path();
        // Apex on the bottom edge, base corners on the top edge lineSize to either side; for
        // example width 200, height 100, moveX 0 and lineSize 50 give apex (100,100) and corners
        // (150,0) and (50,0).
        path.moveTo(viewWidth / 2 + moveX, viewHeight);
        path.lineTo(viewWidth / 2 + moveX + lineSize, 0);
        path.lineTo((viewWidth / 2 + moveX - lineSize), 0);
        // 闭合路径 回到起始点
        path.close();
        canvas.clipPath(path);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        gradient = new LinearGradient(0, h / 2, w, h / 2, startColor, endColor, Shader.TileMode.REPEAT);

        rect = new Rect(0, 0, w, h);
    }

    public void refresh() {
        postInvalidate();
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void setMoveX(int moveX) {
        this.moveX = moveX;
        postInvalidate();
    }

    /**
     * No redraw is requested; the new length shows at the next draw.
     */
    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }
}
