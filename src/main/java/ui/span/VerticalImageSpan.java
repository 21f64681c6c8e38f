/*
 * Draws an image inside text so that its vertical middle lines up with the middle of the text
 * glyphs, and sizes the line to fit the image around that same middle.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // save and restore keep the translation from carrying over into later drawing on the same
        // canvas.
        canvas.save();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this sum is twice the offset from the baseline to the text
        // middle. For example, ascent -28 and descent 8 give -20, so a 40-high image is moved to y
        // - 10 - 20 = y - 30 and spans y - 30 to y + 10.
        float fontHeight = fm.descent + fm.ascent;
        float textHeight = b.getBounds().height();
        float transY = y + fontHeight / 2 - textHeight / 2; //计算y方向的位移
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        float iWidth = rect.height();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fHeight = fontMetrics.descent + fontMetrics.ascent;
        if (fm != null) {
            // Uses the same centring as draw: with the example above, the line gets top -30 and
            // bottom 10, so it reserves the image's full height.
            fm.top = (int) (fHeight / 2 - iWidth / 2);
            fm.ascent = (int) (fHeight / 2 - iWidth / 2);
            fm.bottom = (int) (fm.top + iWidth);
            fm.descent = (int) (fm.top + iWidth);
        }
        // The reported width is the right edge of the bounds, which equals the image width only
        // when the bounds start at 0.
        return rect.right;
    }
}
