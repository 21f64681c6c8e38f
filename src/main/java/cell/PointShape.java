package cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A particle of GravView: a paint and a position that starts at its spawn point (the origin) and
 * that the animators move along x or y.
 */
public abstract class PointShape {
    public final PointF origin;
    public final Paint paint;
    public float x;
    public float y;
    public long timestamp;

    public PointShape(PointF origin, Paint paint) {
        this.origin = new PointF(origin.x, origin.y);
        this.paint = paint;
        this.x = origin.x;
        this.y = origin.y;
    }

    public PointF getOrigin() {
        return origin;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void draw(Canvas canvas);
}
