/*
 * Replaces a span of text with a fixed placeholder string. The span is drawn at the run's x on the
 * line baseline and is exactly as wide as that string measured with the current paint. fm is left
 * unchanged, so the surrounding text sets the line height.
 */
package danmu.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlaceholderSpan extends ReplacementSpan {
    @NotNull
    public final String placeholderText;

    public PlaceholderSpan(@NotNull String placeholderText) {
        super();
        this.placeholderText = placeholderText;
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint) {
        int save = canvas.save();
        // Only x is translated, so y is already the baseline in canvas coordinates.
        canvas.translate(x, 0.0F);

        try {
            String placeholder = this.placeholderText;
            canvas.drawText(placeholder, 0, placeholder.length(), 0.0F, (float) y, paint);
        } finally {
            canvas.restoreToCount(save);
        }

    }

    @Override
    public int getSize(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Truncated to int, so the reported width can be up to one pixel narrower than the drawn
        // text.
        return (int) paint.measureText(this.placeholderText);
    }
}
