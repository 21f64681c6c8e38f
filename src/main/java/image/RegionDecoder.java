package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Call decodeBounds first, then decodeRegion while isReady returns true, then recycle to release
 * the decoder. decodeBounds also returns the full image size that regions are cut from.
 */
public interface RegionDecoder {
    /**
     * Prepares the decoder for the image at the given uri.
     * @return Dimensions of the image.
     * @throws Exception if preparation fails.
     */
    @NonNull
    Point decodeBounds(Context context, @NonNull Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     * @param rect    The area to load.
     * @param sample  Sample size for subsampling.
     * @return The decoded region.
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect rect, int sample);

    /**
     * Returns true if the decoder is ready to decode regions.
     */
    boolean isReady();

    /**
     * Releases the decoder.
     */
    void recycle();
}
