/*
 * An interface for decoding an image Uri into a whole Bitmap, with errors thrown to the caller.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes images into {@link Bitmap}s.
 */
public interface BitmapDecoder {
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;
}
