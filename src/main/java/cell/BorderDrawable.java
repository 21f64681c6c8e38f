package cell;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded background with a fill colour and a border, used behind the first tab's search box.
 * The colours are kept so that the search bar animation can start from them.
 */
public class BorderDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;
    private int color;
    private int strokeColor;
    private int strokeWidth;

    public BorderDrawable() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    public void setColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        strokePaint.setStrokeWidth(width);
        strokePaint.setColor(color);
        invalidateSelf();
    }

    /** Keeps the stroke width; only the border color changes. */
    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(color);
        invalidateSelf();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void draw(Canvas canvas) {
        // The border is drawn inside the bounds: half the stroke width in from each edge.
        float inset = strokeWidth / 2f;
        rect.set(getBounds());
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        if (strokeWidth > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
