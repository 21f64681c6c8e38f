/*
 * Draws a placeholder bitmap, scaled to fit and centered in the bounds, over this drawable's
 * gradient background. Bitmaps are decoded once per resource id and light or dark mode into a
 * static soft-reference cache shared by all instances. The constructor fills the cache and draw
 * looks it up again on each frame, so if the bitmap has been cleared, only the background is drawn
 * until another instance is constructed. Alpha and color filter changes are copied to the bitmap
 * paint.
 */
package app.placeholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.DrawableRes;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderDrawable2 extends GradientDrawable {
    @NotNull
    public static final Companion Companion = new Companion();

    private final int placeholderRid;
    /**
     * Read once in the constructor and never updated, so a later night-mode change does not change
     * which cache entry this instance uses.
     */
    private boolean isDarkStyle;
    
    @NotNull
    private final Paint mPaint;
    @NotNull
    private final RectF mTempSrc;
    @NotNull
    private final RectF mTempDst;
    @NotNull
    private final Matrix mMatrix;

    public PlaceholderDrawable2(@NotNull Resources resources, @DrawableRes int phRid) {
        super();
        this.placeholderRid = phRid;
        this.mPaint = new Paint(6); // FILTER_BITMAP_FLAG | DITHER_FLAG
        this.mTempSrc = new RectF();
        this.mTempDst = new RectF();
        this.mMatrix = new Matrix();
        // night mode: (uiMode & UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
        boolean darkStyle = (resources.getConfiguration().uiMode & 48) == 32;
        this.isDarkStyle = darkStyle;
        // Must run after isDarkStyle is set, because the cache key depends on it.
        loadPlaceholder(resources);
    }

    private final void loadPlaceholder(Resources resources) {
        String key = buildCacheKey();

        SoftReference softReference = (SoftReference) bitMapCache.get(key);
        // Skips decoding only when the cached bitmap is still alive. If the entry is missing or
        // was cleared, it is decoded again.
        if ((softReference != null ? (Bitmap) softReference.get() : null) != null) {
            return;
        }
        // If decoding yields null, a reference to null is stored, and the next construction tries
        // again because get() returns null.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, this.placeholderRid);
        bitMapCache.put(key, new SoftReference(bitmap));

    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        super.draw(canvas);
        // Looks the bitmap up again instead of keeping a strong reference, so the cache stays
        // reclaimable. A cleared entry means no bitmap is drawn.
        SoftReference softReference = (SoftReference) bitMapCache.get(buildCacheKey());
        Bitmap bitmap = softReference != null ? (Bitmap) softReference.get() : null;
        if (bitmap != null) {
            Matrix matrix = this.mMatrix;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int destRectWidth = getBounds().width();
            int destRectHeight = getBounds().height();
            this.mTempSrc.set(0.0f, 0.0f, bitmapWidth, bitmapHeight);
            this.mTempDst.set(getBounds().left, getBounds().top, getBounds().left + destRectWidth, getBounds().top + destRectHeight);
            // For a 100x50 bitmap in 200x200 bounds at (0,0), the scale is min(2,4)=2, giving
            // 200x100, centered from (0,50) to (200,150).
            matrix.setRectToRect(this.mTempSrc, this.mTempDst, Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, matrix, this.mPaint);
        }
    }

    @Override
    public void setAlpha(int i) {
        // The paint alpha changes only when the value differs from the current one, while super
        // always records it.
        if (i != getAlpha()) {
            this.mPaint.setAlpha(i);
        }
        super.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Objects.equals handles null, so clearing the filter with null also reaches the paint
        // when one was set.
        if (!Objects.equals(colorFilter, getColorFilter())) {
            this.mPaint.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }

    private final String buildCacheKey() {
        // For resource 42 in night mode the key is "42_DarkStyle", and otherwise it is
        // "42_LightStyle".
        return this.placeholderRid + "_" + (this.isDarkStyle ? "DarkStyle" : "LightStyle");
    }

    public final int getPlaceholderRid() {
        return this.placeholderRid;
    }

    public static final class Companion {
        public Companion() {
        }
    }
        /**
         * Static and shared across instances. Keys stay in the map after their bitmaps are
         * cleared, and only the soft values can be reclaimed.
         */
        @NotNull
    private static final Map<String, SoftReference<Bitmap>> bitMapCache = new LinkedHashMap<>();
}
