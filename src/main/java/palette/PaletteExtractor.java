/*
 * Converts the drawable given to setDrawable into a bitmap, runs androidx Palette over it and
 * passes the dominant colour straight to the callback. setDrawable must be called before extract.
 * extract returns without calling back in three cases: no drawable is set, the drawable has no
 * bitmap and no positive intrinsic size, or the callback is null.
 */
package palette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

/**
 * Finds the dominant colour of a drawable with androidx Palette and hands it to a callback on
 * the thread that called extract.
 */
public class PaletteExtractor {

    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void extract(PaletteCallback callback) {
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null || callback == null) {
            return;
        }
        // Palette returns Color.TRANSPARENT when it finds no dominant swatch, so callers can get a
        // fully transparent colour.
        callback.onColorExtracted(Palette.from(bitmap).generate().getDominantColor(Color.TRANSPARENT));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is sampled as is. Any other drawable is drawn once into a
        // new bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables such as ColorDrawable report -1 here, so they give no bitmap and no callback.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
