/*
 * A Glide bitmap transformation that shrinks the source by a sampling factor and then blurs it. It
 * tries RenderScript first and falls back to a pure Java blur when RenderScript throws. equals,
 * hashCode and updateDiskCacheKey are all derived from radius and sampling, so instances with the
 * same pair share memory and disk cache entries. The no-argument constructor uses radius 25 and
 * sampling 1.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

/**
 * 毛玻璃
 */
public class SupportRsBlurTransformation extends BitmapTransformation {

    /**
     * This string is folded into the disk cache digest, so changing it stops previously cached
     * blurred images from matching.
     */
    public static final String CACHE_KEY = "jp.wasabeef.glide.transformations.SupportRSBlurTransformation.1";
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;
    public static final int VERSION = 1;

    public int radius;
    public int sampling;

    public SupportRsBlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public SupportRsBlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public SupportRsBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The division is integer division, so sampling must be at least 1. For example, a
        // 1080x720 source with sampling 4 gives 270x180.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // The target comes from Glide's pool at the reduced size, so the blur processes fewer
        // pixels.
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        // 按采样率缩小后绘制
        final Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, fill
        // the reduced bitmap; sampling 4 gives a scale of 0.25.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        final Paint paint = new Paint();
        // Filtering smooths the downscale instead of picking nearest pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        //android rs 毛玻璃
        try {
            return RSBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) { // RenderScript 不可用时改用 Java 实现
            // The fallback blurs the same reduced bitmap with the same radius.
            return FastBlur.blur(bitmap, radius, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SupportRsBlurTransformation) {
            SupportRsBlurTransformation other = (SupportRsBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash adds radius*1000 and sampling*10 to a constant. Radius 25 and sampling 1 give
        // 1842095596 + 25000 + 10 = 1842120606, and equal instances always get equal hashes.
        return 1842095596 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The digest input is, for example, CACHE_KEY followed by "radius=25,sampling=1", encoded
        // with Key.CHARSET.
        messageDigest.update((CACHE_KEY + "radius=" + radius + ",sampling=" + sampling).getBytes(Key.CHARSET));
    }
}
