/*
 * Drawable version of the load adapter: both callbacks return false by default, so a subclass
 * overrides only the outcome it needs.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class DrawableLoadAdapter implements LoadListener<Drawable> {
    @Override
    public boolean onLoadFailed(@Nullable Exception e) {
        return false;
    }

    @Override
    public boolean onLoadSuccess(Drawable drawable) {
        return false;
    }
}
