// Stand-in for the meishu ad SDK's image request (com.meishu.sdk, not served by any registry): one URL and the callbacks waiting for it.
package com.meishu.sdk.core.cache.image;

import com.meishu.sdk.core.cache.ImageLoadCallback;

public class ImageRequest extends ImageLoadTask {
    public final String url;

    public ImageRequest(String url, ImageLoadCallback first) {
        this.url = url;
        addCallback(first);
    }

    @Override
    public ImageRequest addCallback(ImageLoadCallback callback) {
        super.addCallback(callback);
        return this;
    }
}
