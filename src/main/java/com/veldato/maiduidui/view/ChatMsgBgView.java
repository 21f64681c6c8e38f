/*
 * Draws a rounded, translucent dark background behind a chat bubble's children. onDraw calls
 * drawShadow, which picks the corner radius from the current height before filling.
 * drawGradientBorder reuses the same Paint and the cornerRadius field last set by drawShadow to
 * stroke a border and fill an inner gradient. init must run before any drawing, because it creates
 * the Paint and converts the 30dp height threshold to pixels.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util5.DisplayUtils;

/**
 * 聊天界面泡泡背景
*/

public class ChatMsgBgView extends FrameLayout {
    public String tag = ChatMsgBgView.class.getSimpleName();
    public Paint paint;
    /**
     * drawShadow overwrites this on every call, so the initial 360 only matters if
     * drawGradientBorder runs before drawShadow.
     */
    public int cornerRadius = 360;//圆角
    public int defaultRadius = 15;
    public int strokeWidth = 6;
    public Context context;
    public int minHeight = 0;//业务高度和最小高度对比，如果大于最小高度就是圆角矩形，如果小于几乎就是个圆形
    public ChatMsgBgView(Context context) {
        super(context);
        init(context);
    }

    public ChatMsgBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMsgBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void drawShadow(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // At a density of 3, minHeight is 90px. A 120px-tall bubble gets radius 15, a rounded
        // rectangle. A 60px one gets 300, far beyond half its height, so the ends become fully
        // rounded.
        if(h>minHeight){
            cornerRadius = 15;
        }else{
            cornerRadius = 300;
        }
        int color = Color.parseColor("#55000000");
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        RectF r1 = new RectF();
        // Insetting by half the stroke width (6/2 = 3px with integer division) keeps this shape
        // the same size as the bordered variant.
        r1.left = strokeWidth/2;
        r1.top = strokeWidth/2;
        r1.right = w-strokeWidth/2;
        r1.bottom = h-strokeWidth/2;
        canvas.drawRoundRect(r1, cornerRadius, cornerRadius,paint);
    }

    public final void drawGradientBorder(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        int centerY = h / 2;
        //设置渐变
        LinearGradient linearGradient = new LinearGradient(0, centerY, w, centerY,
                Color.parseColor("#F5A623"), Color.parseColor("#F5A623"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);

        //绘制边框
        paint.setColor(0xff0000ff);
        paint.setStyle(Paint.Style.STROKE);//描边边框
        paint.setStrokeWidth(strokeWidth);
        RectF r1 = new RectF();
        // A stroke is centred on its path, so insetting by half its width keeps the whole 6px
        // border inside the view.
        int delta = strokeWidth / 2;
        r1.left = delta;
        r1.top = delta;
        r1.right = w - delta;
        r1.bottom = h - delta;
        canvas.drawRoundRect(r1, cornerRadius, cornerRadius, paint);

        //绘制背景
        Shader shader = new LinearGradient(0,centerY, w,centerY,
                Color.parseColor("#421b1203"), Color.parseColor("#38ff7000"), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        RectF r2 = new RectF();
        delta = 0;
        // The fill is inset by the full stroke width and its radius reduced by 5, so it sits
        // inside the border stroke rather than under it.
        r2.left = delta + strokeWidth;
        r2.top = delta + strokeWidth;
        r2.right = w - delta - strokeWidth;
        r2.bottom = h - delta - strokeWidth;
        canvas.drawRoundRect(r2, cornerRadius-5, cornerRadius-5, paint);
    }

    public final void init(Context context) {
        this.context = context;
        paint = new Paint();
        minHeight = DisplayUtils.dpToPx(context,30);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShadow(canvas);
    }
}
