/*
 * Draws a round tab: a filled circle, a white 3 px outline and one line of text centred inside it.
 * The fill switches to a fixed orange while the tab is selected. The tab also stores a position
 * percentage and an index for a parent to read. ArcTabLayout uses hasPositionPercent and
 * getPositionPercent to place the tab along its arc instead of spacing it by child order.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ArcTabItem extends View {

    public String text = "Tab";
    public int fillColor = Color.BLUE;
    public int textColor = Color.WHITE;
    public float textSize = 36f;
    public boolean selected = false;
    public Paint fillPaint, textPaint, strokePaint;
    public Path arcPath;

    /**
     * -1 means unset. setPositionPercent clamps into 0–1, so once a value is set through it, it is
     * never negative and hasPositionPercent turns true.
     */
    public float positionPercent = -1f; // 0.0-1.0, 用于手动指定位置
    public int tagIndex = -1; // 存储标签位置索引

    // 位置变化动画参数
    public float nextAnimPercent = -1f;


    public ArcTabItem(Context context) {
        this(context, null);
    }

    public ArcTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * The paints take the field values once, at construction. Assigning textColor or textSize
     * directly does not reach textPaint, and assigning any public field does not trigger a redraw;
     * the setters do both.
     */
    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 计算圆心和半径
        float centerX = width / 2f;
        float centerY = height / 2f;
        // Five pixels come off the radius so the 3 px outline, which straddles the circle edge,
        // stays inside the view. A 100×60 view gives radius 25.
        int radius = Math.min(width, height) / 2 - 5;

        // Selection is checked on every draw; fillColor is used only while the tab is unselected.
        if (selected) {
            fillPaint.setColor(Color.parseColor("#FF6B35"));
        } else {
            fillPaint.setColor(fillColor);
        }

        // 绘制圆形背景
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // 绘制边框
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        // 绘制文字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // Puts the vertical middle of the text box on centerY. With ascent −30 and descent 8,
        // fontHeight is 38 and the baseline sits 11 px below centre.
        float baseline = centerY + fontHeight / 2f - fontMetrics.descent;

        canvas.drawText(text, centerX, baseline, textPaint);
    }

    // 设置位置（0.0-1.0）
    public void setPositionPercent(float percent) {
        this.positionPercent = Math.max(0f, Math.min(1f, percent));
    }

    // 获取位置
    public float getPositionPercent() {
        return positionPercent;
    }

    // 判断是否手动设置了位置
    public boolean hasPositionPercent() {
        return positionPercent >= 0f;
    }

    // 设置标签位置索引
    public void setTagIndex(int index) {
        this.tagIndex = index;
    }

    // 获取标签位置索引
    public int getTagIndex() {
        return tagIndex;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.fillColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void setNextAnimPercent(float percent) {
        this.nextAnimPercent = percent;
    }

    public float getNextAnimPercent() {
        return nextAnimPercent;
    }
}
