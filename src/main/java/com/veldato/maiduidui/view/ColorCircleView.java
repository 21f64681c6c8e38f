/*
 * Draws one filled circle centred in the view, and draws the whole view at 60% opacity. When
 * attributes are given, the colour comes from the ColorCircleView_color XML attribute, or white if
 * that attribute is absent. Otherwise a fixed translucent default is used. onSizeChanged records
 * the size that onDraw uses for the centre and the radius.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.veldato.maiduidui.R;

public class ColorCircleView extends View {
    public Paint paint;
    public Context context;
    public int color = Color.BLACK;
    public int viewWidth, viewHeight;
    public boolean pendingDraw = false;//延迟重绘

    public ColorCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        paint = new Paint();
        setAlpha(0.6f);
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleView, 0, 0);
                // Reading inside try ensures recycle runs even if reading fails. The TypedArray
                // must not be used after recycle.
                color = a.getColor(R.styleable.ColorCircleView_color, Color.WHITE);
            } finally {
                a.recycle();
            }
        }
        // Views built in code without attributes get the fixed translucent colour, not the field's
        // black default.
        paint.setColor(attrs != null ? color : Color.parseColor("#55ffffff"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn on every draw.
        // Radius is half the width, so in a 100x60 view the circle centered at (50,30) with
        // radius 50 extends past the top and bottom.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, paint);
        pendingDraw = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored here because onDraw uses these fields rather than getWidth/getHeight.
        // Before the first layout both are 0, so the circle has zero radius.
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        pendingDraw = true;
    }
}
