/*
 * Fills a narrow triangle with a horizontal colour gradient: the apex is on the top edge and the
 * base lies along the bottom edge. onSizeChanged builds the gradient and bounds for the current
 * size. onDraw clips the canvas to the triangle path and fills the bounds through that clip.
 * setColors, setMoveX and setLineSize change what the next draw shows. The gradient spans the full
 * view width, so the triangle shows whichever slice of colours lies under its horizontal position.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 用于显示背景颜色三角效果
*/

public class ColorTriangleView extends View {
    /**
     * This is half the base width: the base runs from the centre minus lineSize to the centre plus
     * lineSize.
     */
    public int lineSize = 50;//从顶点到底边的粗细,像素
    public Paint paint;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public Rect bounds;
    public int startColor =  0xffffffff;
    public int endColor = 0xff000000;
    public LinearGradient gradient;
    public int moveX = 0;//顶点向左偏移(负数)，向右(正数)
    public ColorTriangleView(Context context) {
        super(context);
        init(context);
    }

    public ColorTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint();
    }

    /**
     * 设置线条默认宽度
    */
    public void setLineSize(int size) {
        // Takes effect on the next draw. It does not invalidate, so call refresh to see the change
        // at once.
        this.lineSize = size;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Before the first layout the width is 0, so only the colours are stored, and
        // onSizeChanged builds the gradient later.
        if (viewWidth != 0) {
            gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2, startColor, endColor, Shader.TileMode.REPEAT);
        }
    }

    /**
     * 在三角中间画园
    */
    public final void drawCenterCircle(Canvas canvas) {
        paint.setColor(0xff8bc5ba);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        // The radius is a quarter of the width, for example 50px in a 200px-wide view, with a 10px
        // stroke centred on that radius.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        Path path = new Path();
        // With width 200, height 100, lineSize 50 and moveX 0, the apex is (100,0) and the base
        // runs from (150,100) to (50,100). A moveX of -20 shifts all three points 20px left.
        path.moveTo(moveX + viewWidth / 2, 0);
        path.lineTo(moveX + viewWidth / 2 + lineSize, viewHeight);
        path.lineTo(moveX + viewWidth / 2 - lineSize, viewHeight);
        path.close();
        canvas.clipPath(path);
        // Only the clipped triangle is painted, so the rest of the view stays transparent.
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2, startColor, endColor, Shader.TileMode.REPEAT);
        bounds = new Rect(0, 0, w, h);
    }

    public void refresh() {
        postInvalidate();
    }

    /**
     * postInvalidate schedules a redraw and can be called from a background thread.
     */
    public void setMoveX(int x) {
        this.moveX = x;
        postInvalidate();
    }
}
