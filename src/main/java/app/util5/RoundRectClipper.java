/*
 * Clips a canvas to a width-by-height rectangle at the origin, with a choice of which corners are
 * rounded. setSize supplies the size and cornerRadius the rounding. Until setSize runs, both sizes
 * are 0 and nothing is clipped. clipQuadCorners approximates each corner with a quadratic curve,
 * while clipArcCorners uses circular arcs. Each call intersects the canvas's current clip, and the
 * result lasts until the caller restores the canvas.
 */
package app.util5;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundRectClipper {

    /**
     * Scratch bounds rewritten for each corner arc in clipArcCorners.
     */
    public final RectF cornerBounds = new RectF();
    public int width;
    public int height;
    public float cornerRadius = 20.0F;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The flags come in the order right-top, right-bottom, left-top, left-bottom, which is not the
     * clockwise drawing order. A false flag ends the curve at the corner point itself, which
     * leaves a square corner.
     */
    public void clipQuadCorners(Canvas canvas, boolean rightTop, boolean rightBottom, boolean leftTop,
                                boolean leftBottom) {
        // Skips clipping unless both sides exceed the radius; for example, a 20-wide view with the
        // default radius is left unclipped.
        if (width <= cornerRadius || height <= cornerRadius) {
            return;
        }
        Path path = new Path();
        path.moveTo(cornerRadius, 0);
        path.lineTo(width - cornerRadius, 0);
        path.quadTo(width, 0, width, rightTop ? cornerRadius : 0);
        path.lineTo(width, height - cornerRadius);
        path.quadTo(width, height, width - (rightBottom ? cornerRadius : 0), height);
        path.lineTo(cornerRadius, height);
        path.quadTo(0, height, 0, height - (leftBottom ? cornerRadius : 0));
        path.lineTo(0, cornerRadius);
        path.quadTo(0, 0, leftTop ? cornerRadius : 0, 0);
        canvas.clipPath(path);
    }

    public void clipArcCorners(Canvas canvas, boolean rtTop, boolean rtBottom, boolean lfTop, boolean lfBottom) {
        if (width <= cornerRadius || height <= cornerRadius) {
            return;
        }
        Path path = new Path();
        path.moveTo(cornerRadius, 0);
        path.lineTo(width - cornerRadius, 0);
        if (rtTop) {
            cornerBounds.left = 0 + width - (2 * cornerRadius);
            cornerBounds.top = 0;
            cornerBounds.right = 0 + width;
            cornerBounds.bottom = 0 + cornerRadius * 2;
            // The arc's square is 2r on a side and sits in the corner. Starting at -90 and
            // sweeping 90 runs from the top edge to the right edge, and arcTo joins the arc to the
            // current point with a line.
            path.arcTo(cornerBounds, -90, 90);
        } else {
            path.lineTo(width, 0);
        }
        path.lineTo(width, height - cornerRadius);
        if (rtBottom) {
            cornerBounds.left = 0 + width - (2 * cornerRadius);
            cornerBounds.top = 0 + height - (2 * cornerRadius);
            cornerBounds.right = 0 + width;
            cornerBounds.bottom = 0 + height;
            path.arcTo(cornerBounds, 0, 90);
        } else {
            path.lineTo(width, height);
        }
        path.lineTo(cornerRadius, height);
        if (lfBottom) {
            cornerBounds.left = 0;
            cornerBounds.top = 0 + height - (2 * cornerRadius);
            cornerBounds.right = 0 + cornerRadius * 2;
            cornerBounds.bottom = 0 + height;
            path.arcTo(cornerBounds, -270, 90);
        } else {
            path.lineTo(0, height);
        }
        path.lineTo(0, cornerRadius);
        if (lfTop) {
            cornerBounds.left = 0;
            cornerBounds.top = 0;
            cornerBounds.right = 0 + cornerRadius * 2;
            cornerBounds.bottom = 0 + cornerRadius * 2;
            path.arcTo(cornerBounds, -180, 90);
        } else {
            path.lineTo(0, 0);
        }
        canvas.clipPath(path);
    }

    public void clipRounded(Canvas canvas) {
        clipQuadCorners(canvas, true, true, true, true);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
