/*
 * Wraps a Uri for Glide, first letting the registered image loader rewrite its string form and
 * then reparsing the result.
 */
package app.image2;

import android.net.Uri;

import app.imageloader.ImageLoaderHolder;
import com.bumptech.glide.RequestBuilder;

public class UriSource implements ImageSource {

    public final Uri uri;

    public UriSource(Uri uri) {
        if (ImageLoaderHolder.INSTANCE.getImageLoader() == null || uri == null) {
            this.uri = uri;
        } else {
            String resolvedUrl = ImageLoaderHolder.INSTANCE.getImageLoader().transformImageUrl(uri.toString());
            // A null or empty rewrite keeps the original Uri; a null Uri skips the loader and
            // reaches Glide as is.
            if (resolvedUrl == null || resolvedUrl.isEmpty()) {
                this.uri = uri;
            } else {
                this.uri = Uri.parse(resolvedUrl);
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        return rb.load(uri);
    }
}
