/*
 * Adapts an existing Drawable to ImageSource by passing it to Glide's load(Drawable); the getter
 * returns the same public field.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

public class DrawableSource implements ImageSource {

    public final Drawable drawable;

    public DrawableSource(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        return rb.load(drawable);
    }
}
