/*
 * Wraps a Glide URL so the image cache key is the supplied string rather than one derived from the
 * URL.
 */
package app.image;

import com.bumptech.glide.load.model.GlideUrl;

public class CacheKeyGlideUrl extends GlideUrl {

    public final String cacheKey;

    public CacheKeyGlideUrl(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
