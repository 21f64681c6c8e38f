// Stand-in for the meishu ad SDK's image download handler (com.meishu.sdk, not served by any registry): turns a finished download into an
// image for the request's callbacks.
package com.meishu.sdk.core.cache.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageDownloadTask {
    private final ImageRequest request;

    public ImageDownloadTask(ImageRequest request) {
        this.request = request;
    }

    public void onDownloaded(byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            request.deliverError(data == null ? 1 : 2);
        } else {
            request.deliverSuccess(bitmap, data);
        }
    }
}
