/*
 * Contract for painting guide visuals onto a canvas within a given rectangle.
 */
package app.guide3;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface GuideDrawer {
    void draw(Canvas canvas, RectF rect);
}
