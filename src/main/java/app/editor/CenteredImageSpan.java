/*
 * Image span that draws its drawable centred on the middle of the text and reports line metrics
 * sized to the drawable, so a tall image grows the line instead of being clipped.
 */
package app.editor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x, final int top, final int y,
                     final int bottom, final Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float drawableHeight = b.getBounds().height();
        // Ascent is negative, so half of descent plus ascent is the offset from the baseline to
        // the glyph midline; with ascent -30, descent 8 and a 40 px drawable, center is y - 11 and
        // transY is y - 31.
        float fontHeight = fm.descent + fm.ascent;
        float center = y + fontHeight / 2;
        float transY = center - drawableHeight / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end, final Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        float drawableHeight = rect.height();
        Paint.FontMetrics metrics = paint.getFontMetrics();

        float fontHeight = metrics.descent + metrics.ascent;

        if (fm != null) {
            // Same midline as draw, so the reserved space matches the drawn position: with the
            // numbers above, top and ascent become -31 and bottom and descent become 9.
            int actualTop = (int) (fontHeight / 2 - drawableHeight / 2);
            fm.ascent = actualTop;
            fm.top = fm.ascent;
            fm.bottom = (int) (drawableHeight + actualTop);
            fm.descent = fm.bottom;
        }

        // Width is the right edge of the drawable bounds, which equals its width when the bounds
        // start at x = 0.
        return rect.right;
    }
}
