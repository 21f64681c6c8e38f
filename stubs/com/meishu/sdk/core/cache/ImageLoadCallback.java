// Stand-in for the meishu ad SDK's image-load callback (com.meishu.sdk, not served by any registry) (the first commit holds the rest of this
// package).
package com.meishu.sdk.core.cache;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onStart();

    void onSuccess(Bitmap bitmap, byte[] imageData, boolean isLocal);

    /** errorType: 0 no URL, 1 download failed, 2 not an image, 9 other failure. */
    void onError(int errorType);
}
