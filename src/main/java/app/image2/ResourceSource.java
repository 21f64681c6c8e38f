/*
 * Adapts an Android resource id to ImageSource.
 */
package app.image2;

import com.bumptech.glide.RequestBuilder;

public class ResourceSource implements ImageSource {

    public final int resId;

    public ResourceSource(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        // Boxing to Integer selects Glide's load(Integer) overload, which treats the value as a
        // resource id.
        return rb.load(Integer.valueOf(resId));
    }
}
