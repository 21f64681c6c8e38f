package graphics;

import android.graphics.drawable.GradientDrawable;

/**
 * A plain background of one solid color with rounded corners (radius in pixels), as the tip
 * bubbles use it; setCornerRadius changes the radius later.
 */
public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(int color, float cornerRadius) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadius(cornerRadius);
    }
}
