/*
 * Wraps a string image address for Glide after rewriting it in up to two steps. First,
 * ProxyUrlResolver may replace it with a URL built for the option's override width and height.
 * Then the registered image loader may transform it again. apply loads the result as a
 * SignedImageUrl when SignedImageUrl.isSignUrl accepts it, and as a plain string otherwise.
 */
package app.image2;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import app.image.SignedImageUrl;
import app.imageloader.ImageLoaderHolder;
import app.image.ProxyUrlResolver;
import com.bumptech.glide.RequestBuilder;

public class StringSource implements ImageSource {
    public final String url;

    public StringSource(Context context, String value, ImageLoaderOption option) {
        String finalUrl;

        // 解析路径，成功时使用解析结果
        ProxyUrlResolver.ProxyUrlResult pathResult = ProxyUrlResolver.resolve(
                context,
                value,
                option.getOverrideWidth(),
                option.getOverrideHeight()
        );
        // When resolution fails, the raw value is kept and option.preload is not called.
        if (pathResult.resolved) {
            finalUrl = pathResult.url;
            option.preload();
        } else {
            finalUrl = value;
        }

        // 再经过ImageLoader处理路径
        if (ImageLoaderHolder.INSTANCE.getImageLoader() == null || finalUrl == null) {
            // With no image loader registered, or a null address, the address passes through
            // unchanged.
            this.url = finalUrl;
        } else {
            String resolvedUrl = ImageLoaderHolder.INSTANCE.getImageLoader().transformImageUrl(finalUrl);
            // A null or empty transform result falls back to the address from the first step
            // rather than clearing it.
            if (resolvedUrl == null || resolvedUrl.isEmpty()) {
                this.url = finalUrl;
            } else {
                this.url = resolvedUrl;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        if (SignedImageUrl.isSignUrl(this.url)) {
            return rb.load(new SignedImageUrl(this.url));
        }
        return rb.load(this.url);
    }

    public boolean isGif() {
        if (TextUtils.isEmpty(this.url)) {
            return false;
        }
        // Case-insensitive substring match, so "a.GIF" and "a.gif?x=1" both count as GIF; a null
        // or empty url already returned false above.
        String lowerUrl = this.url.toLowerCase();
        return lowerUrl.contains(".gif");
    }
}
