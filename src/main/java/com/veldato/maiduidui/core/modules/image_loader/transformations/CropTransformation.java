/*
 * Glide bitmap transformation that scales an image to cover a target size and crops the overflow.
 * Vertically it keeps the top, center or bottom part, and horizontally it always centers. A width
 * or height of zero means the source's own size in that direction. The configured width, height
 * and crop type are what identify the transformation: equals, hashCode and the disk cache key are
 * all built from them, so instances with the same values share cached results.
 */
package com.veldato.maiduidui.core.modules.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * Transform a crop
 */
@SuppressWarnings("unused")
public class CropTransformation extends BitmapTransformation {

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    public static final int VERSION = 1;

    /**
     * This text is the fixed prefix of every disk cache key, so changing it leaves all earlier
     * cached results unused.
     */
    public static final String KEY =
            "jp.wasabeef.glide.transformations.CropTransformation.1";

    public int width;
    public int height;
    public CropType cropType = CropType.CENTER;

    public CropTransformation(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    public CropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                    @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        // Zero means the source size. It is resolved for each image and not written back to the
        // field, so equals, hashCode and the cache key keep the configured value.
        int targetWidth = width == 0 ? toTransform.getWidth() : width;
        int targetHeight = height == 0 ? toTransform.getHeight() : height;

        // getConfig can return null, and in that case ARGB_8888 is used; otherwise the result
        // keeps the source's config.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(targetWidth, targetHeight, config);
        // The result is marked as possibly transparent, so a source with alpha keeps it after
        // drawing.
        result.setHasAlpha(true);

        float scaleX = (float) targetWidth / toTransform.getWidth();
        float scaleY = (float) targetHeight / toTransform.getHeight();
        // Taking the larger ratio makes the scaled image cover the target in both directions.
        // Example: a 200x100 source into 100x100 gives scaleX 0.5 and scaleY 1.0, so the scale is
        // 1.0. The image is drawn at 200x100 with left -50, and CENTER gives top 0, so the middle
        // 100 columns stay visible.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        // Horizontal placement is always centered; only the vertical offset depends on cropType.
        float left = (targetWidth - scaledWidth) / 2;
        float top = computeOffset(scaledHeight, targetHeight);
        RectF targetRect = new RectF(left, top, left+scaledWidth,  top + scaledHeight);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, null, targetRect, null);

        return result;
    }

    /**
     * This public variant uses the configured height field. transform uses the private overload
     * with the resolved target height instead, and the two give different results when height is
     * 0.
     */
    public final float computeOffset(float scaledHeight) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaledHeight) / 2;
            case BOTTOM:
                return height - scaledHeight;
            default:
                return 0;
        }
    }

    /**
     * The offsets are zero or negative, because transform always passes a scaledHeight at least as
     * large as targetHeight. Example: a 100x300 source into 100x100 has scale 1 and an overflow of
     * 200, so CENTER gives -100 and BOTTOM gives -200.
     */
    private float computeOffset(float scaledHeight, int targetHeight) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (targetHeight - scaledHeight) / 2;
            case BOTTOM:
                return targetHeight - scaledHeight;
            default:
                return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropTransformation) {
            CropTransformation other = (CropTransformation) o;
            return other.width == width
                    && other.height == height
                    && other.cropType == cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal instances get equal
        // hashes.
        return -1462327117 + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType +
                ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The fields are appended to KEY with no separator; for example, width 100, height 50 and
        // CENTER add 10050CENTER. Key.CHARSET fixes the byte encoding.
        messageDigest.update((KEY + width + height + cropType).getBytes(Key.CHARSET));
    }
}
