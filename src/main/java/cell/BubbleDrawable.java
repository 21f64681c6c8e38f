package cell;

import android.content.res.Resources;

/**
 * Background of an expanded post's quoted content: a rounded box in the fill colour with a
 * one-dp border in the border colour.
 */
public class BubbleDrawable extends BorderDrawable {

    public BubbleDrawable(int fillColor, int borderColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        setColor(fillColor);
        setStroke(Math.max(1, Math.round(density)), borderColor);
        setCornerRadius(8 * density);
    }
}
