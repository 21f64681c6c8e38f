/*
 * A text span that applies its own text size, colour and optional typeface to the paint the text
 * is laid out and drawn with. The size is converted from sp once, in the constructor, using the
 * system display metrics, so a span that already exists keeps that pixel size. updateMeasureState
 * sets the size and typeface used for layout, and updateDrawState repeats that and adds the
 * colour.
 */
package cell;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Draws the spanned text at its own size (sp) and colour, with the typeface set on getPaint().
 */
public class ColoredTextSpan extends MetricAffectingSpan {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public ColoredTextSpan(int textSizeSp, @ColorInt int textColor) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                Resources.getSystem().getDisplayMetrics()));
        paint.setColor(textColor);
    }

    @NonNull
    public TextPaint getPaint() {
        return paint;
    }

    public void setTextColor(@ColorInt int textColor) {
        paint.setColor(textColor);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        textPaint.setTextSize(paint.getTextSize());
        // With no typeface set through getPaint(), the text keeps the typeface it already had.
        if (paint.getTypeface() != null) {
            textPaint.setTypeface(paint.getTypeface());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        updateMeasureState(textPaint);
        textPaint.setColor(paint.getColor());
    }
}
