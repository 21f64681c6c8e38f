package app.util5;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

/**
 * Colour helpers built on androidx Palette.
 */
public class PaletteUtils {

    /**
     * The dominant colour of the bitmap as "#AARRGGBB" (transparent when no colour is found).
     */
    public static String getDominantColorHex(Bitmap bitmap) {
        int color = Color.TRANSPARENT;
        if (bitmap != null && !bitmap.isRecycled()) {
            color = Palette.from(bitmap).generate().getDominantColor(Color.TRANSPARENT);
        }
        return String.format("#%08X", color);
    }
}
