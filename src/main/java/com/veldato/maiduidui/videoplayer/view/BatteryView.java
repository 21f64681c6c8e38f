/*
 * Draws a battery level as a white filled rounded bar whose width scales with powerNum. initView
 * fixes the geometry once from dp values stored in layoutParams, batteryWidth and radius.
 * setPowerNum stores a new level and invalidates the view. onDraw then calls drawBattery, which
 * clamps the level to 0..100 and sizes rect before drawing it.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.util5.DisplayUtils;

public class BatteryView extends FrameLayout {
    public Context context;
    public int powerNum = 100;     // 电池电量百分比
    public int batteryWidth = 0;
    public Paint paint = new Paint();
    public RectF rect = new RectF();
    public int radius = 1;
    public FrameLayout.LayoutParams layoutParams;

    public BatteryView(Context context) {
        super(context);
        initView(context);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // These params hold the bar's geometry: drawBattery reads the margins as its offset and
        // the height as its height.
        this.layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context,15), DisplayUtils.dpToPx(context,13));
        this.layoutParams.leftMargin = DisplayUtils.dpToPx(context,4.5f);
        this.layoutParams.rightMargin = DisplayUtils.dpToPx(context,7);
        this.layoutParams.topMargin = DisplayUtils.dpToPx(context,7.5f);;

        this.batteryWidth = DisplayUtils.dpToPx(context,16);
        this.radius = DisplayUtils.dpToPx(context,1);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);                    //单位为像素
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBattery(canvas);                    // 绘制电量百分比
    }

    //电量
    public void setPowerNum(int num) {

        // An unchanged level skips the redraw. Out-of-range values are stored as given and are
        // clamped only at draw time.
        if (powerNum == num) {
            return;
        }
        powerNum = num;

        invalidate();
    }

    public final void drawBattery(Canvas canvas) {

        // The clamp writes back into powerNum, so a stored 150 becomes 100 after the first draw.
        if (powerNum < 0) {
            powerNum = 0;
        } else if (powerNum > 100) {
            powerNum = 100;
        }

        if (layoutParams != null && rect != null) {
            rect.left = layoutParams.leftMargin;
            rect.top = layoutParams.topMargin;
            rect.bottom = rect.top + layoutParams.height;
            // The width is batteryWidth scaled by the level. With batteryWidth 48px and powerNum
            // 25, right = left + (int)(48 * 0.25) = left + 12. The height stays at 13dp and the
            // offset at 4.5dp by 7.5dp.
            rect.right = rect.left + (int) (batteryWidth * (powerNum / 100.0f));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

    }
}
