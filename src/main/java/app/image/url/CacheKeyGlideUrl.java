package app.image.url;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 自定义的 GlideUrl 类，允许我们提供显式的缓存键。
 * 当 Glide 需要缓存资源时，它会使用 getCacheKey() 方法返回的值作为键。
 */
public class CacheKeyGlideUrl extends GlideUrl {
    /**
     * Used as Glide's cache key in place of the URL, so different URLs with one key share a cached
     * entry.
     */
    public final String cacheKey;

    public CacheKeyGlideUrl(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }

    /**
     * 重写 getCacheKey() 方法，返回我们提供的自定义缓存键。
     * 这是 Glide 将用于此资源在内存和磁盘缓存中的标识符。
     */
    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
