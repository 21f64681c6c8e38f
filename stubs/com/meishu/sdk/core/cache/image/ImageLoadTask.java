// Stand-in for the meishu ad SDK's pending image load (com.meishu.sdk, not served by any registry): the callbacks waiting for one image.
package com.meishu.sdk.core.cache.image;

import android.graphics.Bitmap;

import com.meishu.sdk.core.cache.ImageLoadCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageLoadTask {
    final List<ImageLoadCallback> callbacks = new CopyOnWriteArrayList<>();

    public ImageLoadTask addCallback(ImageLoadCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        return this;
    }

    void deliverSuccess(Bitmap bitmap, byte[] data) {
        for (ImageLoadCallback callback : callbacks) {
            callback.onSuccess(bitmap, data, false);
        }
    }

    void deliverError(int errorType) {
        for (ImageLoadCallback callback : callbacks) {
            callback.onError(errorType);
        }
    }
}
