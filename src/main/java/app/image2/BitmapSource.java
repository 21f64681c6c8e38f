/*
 * Adapts an in-memory Bitmap to ImageSource by passing it to Glide's load(Bitmap); the getter
 * returns the same public field.
 */
package app.image2;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

public class BitmapSource implements ImageSource {

    public final Bitmap bitmap;

    public BitmapSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        return rb.load(bitmap);
    }
}
