/*
 * Draws a white speech bubble: a rounded rectangle over all but the bottom ARROW_HEIGHT pixels,
 * plus a triangular arrow in that bottom strip, both filled as one path. setArrow stores the
 * direction, alignment and offset and then invalidates. onDraw rebuilds both paths from the
 * measured size and mirrors the whole view with scale -1 on X and/or Y to point the arrow. It
 * gives every child the same scale so the two flips cancel and the children stay upright.
 */
package com.veldato.maiduidui.view.uninterestedpopwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util5.DisplayUtils;

public class FitPopupWindowLayout extends RelativeLayout {
    /**
     * 箭头的方向
     * 朝左时，即气泡在左边，箭头往左，为DIRECTION_LEFT；
     * 朝右时，即气泡在右边，箭头往右，为DIRECTION_RIGHT
     **/
    public int direction=DIRECTION_RIGHT;// 默认朝右，可以更改
    /**
     * 箭头对齐的方式
     * 1、对齐气泡顶端，即，ORIENTATION_TOP
     * 2、对齐气泡底部，即，ORIENTATION_BOTTOM
     ***/
    public int orientation= ORIENTATION_BOTTOM;// 默认对齐底部，可以更改
    /**
     * Horizontal shift in pixels of the arrow's left point. Any value of 0 or less switches
     * buildArrowPath to an arrow that hugs the left edge.
     */
    public int arrowOffset=20;// 箭头偏移距离
    public Paint fillPaint;
    public Path bubblePath = new Path();// 气泡区域
    public static final int DIRECTION_LEFT = 2, DIRECTION_RIGHT = 3, ORIENTATION_TOP = 1, ORIENTATION_BOTTOM = 4;
    public static final int ARROW_WIDTH = 50, ARROW_HEIGHT = 50; // 箭头的长和高
    public static final int CORNER_RADIUS = 20;
    public Path arrowPath = new Path(); // 箭头路径

    public FitPopupWindowLayout(Context context) {
        this(context, null);
    }

    public FitPopupWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitPopupWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A non-null background, even a fully transparent one, lets this ViewGroup's onDraw run.
        setBackgroundColor(0x00000000);
        fillPaint = new Paint();
        fillPaint.setColor(0xffffffff);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Appends to arrowPath without resetting it; onDraw resets it first, so a call from anywhere
     * else adds a second triangle. With arrowOffset 20 and dpToPxCompat returning 76 for 38 and 28
     * for 14, the points are (96, h-60), (146, h) and (174, h-50), where h is the measured height.
     */
    public final Path buildArrowPath() { // 创建箭头路径
        if (arrowOffset>0){
            int xLeft = arrowOffset + DisplayUtils.dpToPxCompat(getContext(), 38);
            int xRight = xLeft+ARROW_WIDTH+DisplayUtils.dpToPxCompat(getContext(), 14);
            arrowPath.moveTo(xLeft,getMeasuredHeight()-ARROW_HEIGHT-10);
            arrowPath.lineTo(xLeft+ARROW_HEIGHT,getMeasuredHeight());
            arrowPath.lineTo(xRight,getMeasuredHeight()-ARROW_HEIGHT);
        }else {
            // For an offset of 0 or less, the triangle is (80, h-80), (0, h), (0, h-80), flush
            // against the left edge.
            int xRight = ARROW_HEIGHT + 30;
            arrowPath.moveTo(xRight,getMeasuredHeight()-ARROW_HEIGHT-30);
            arrowPath.lineTo(0,getMeasuredHeight());
            arrowPath.lineTo(0,getMeasuredHeight()-ARROW_HEIGHT-30);
        }
        return arrowPath;
    }

    public void setArrow(int direction, int orientation, int arrowOffset) { // 入口函数,设置箭头
        this.direction = direction;
        this.orientation = orientation;
        this.arrowOffset = arrowOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        bubblePath.reset();
        arrowPath.reset();
        // The bubble body stops ARROW_HEIGHT above the bottom, leaving the strip that the arrow
        // occupies.
        bubblePath.addRoundRect(new RectF(0, 0, (float) getMeasuredWidth(), (float) (getMeasuredHeight() - ARROW_HEIGHT)),CORNER_RADIUS,CORNER_RADIUS,Path.Direction.CW);
        // Rounds the joins where the arrow meets the bubble, as well as the arrow tip and the
        // other corners of the combined path.
        fillPaint.setPathEffect(new CornerPathEffect(8));
        bubblePath.addPath(this.buildArrowPath());
        canvas.drawPath(bubblePath,fillPaint);
        // 设置上下左右颠倒
        if (direction == DIRECTION_RIGHT && orientation == ORIENTATION_TOP) {
            setScaleX(1.0F);
            setScaleY(1.0F);
            setChildScale(1.0F,1.0F);
        } else if (direction == DIRECTION_RIGHT && orientation == ORIENTATION_BOTTOM) {
            setScaleX(1.0F);
            setScaleY(-1.0F);
            setChildScale(1.0F,-1.0F);
        } else if (direction == DIRECTION_LEFT && orientation == ORIENTATION_TOP) {
            setScaleX(-1.0F);
            setScaleY(1.0F);
            setChildScale(-1.0F,1.0F);
        } else if (direction == DIRECTION_LEFT && orientation == ORIENTATION_BOTTOM) {
            setScaleX(-1.0F);
            setScaleY(-1.0F);
            setChildScale(-1.0F,-1.0F);
        }
    }
    /**
     * Children inherit the parent's mirroring, so applying the same factors to them turns their
     * content back the right way round.
     */
    public final void setChildScale(float x , float y){
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(x);
            getChildAt(i).setScaleY(y);
        }
    }
}
