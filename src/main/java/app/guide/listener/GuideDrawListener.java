/*
 * Hands the implementer a Canvas and a RectF to paint with.
 */
package app.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 绘制回调
 */
public interface GuideDrawListener {
    void draw(Canvas canvas, RectF rectF);
}
