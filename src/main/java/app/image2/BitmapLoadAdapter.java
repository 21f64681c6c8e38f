/*
 * Gives LoadListener<Bitmap> default callbacks that both return false, so a subclass overrides
 * only the outcome it needs.
 */
package app.image2;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public abstract class BitmapLoadAdapter implements LoadListener<Bitmap> {
    @Override
    public boolean onLoadFailed(@Nullable Exception e)
    {
        return false;
    }

    @Override
    public boolean onLoadSuccess(Bitmap bitmap)
    {
        return false;
    }
}
