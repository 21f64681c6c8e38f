package cell;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A round particle: a filled circle of the given radius at the shape's current position.
 */
public class CircleShape extends PointShape {
    public int radius;

    public CircleShape(PointF origin, Paint paint, int radius) {
        super(origin, paint);
        this.radius = radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
