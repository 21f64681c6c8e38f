/*
 * Each implementation loads its own model into the given Glide request.
 */
package app.image2;

import com.bumptech.glide.RequestBuilder;

public interface ImageSource {
    <T> RequestBuilder<T> apply(RequestBuilder<T> rb);
}
