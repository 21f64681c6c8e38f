/*
 * Draws a dot inside a fainter ring: two concentric circles centred in the view, sized from the
 * height recorded in onSizeChanged.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NewMedalRedView extends View {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public Context context;

    public int bgColor = Color.parseColor("#55FF8276");
    public int dotColor = Color.parseColor("#FFFF6455");


    public NewMedalRedView(Context context) {
        super(context);
        initView(context);
    }

    public NewMedalRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }
    public NewMedalRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    public final void initView(Context context){
        this.context = context;
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        // The outer radius is half the height and the inner radius a quarter of it, using integer
        // division; a 21px-tall view gives radii 10 and 5 centred at y 10. The radii follow the
        // height only, so a view narrower than it is tall is clipped at the sides. Before the
        // first size change both sizes are 0 and nothing shows.
        canvas.drawCircle((viewWidth / 2), (viewHeight / 2), (viewHeight / 2), paint);

        paint.setColor(dotColor);
        canvas.drawCircle((viewWidth / 2), (viewHeight / 2), (viewHeight / 4), paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

}
