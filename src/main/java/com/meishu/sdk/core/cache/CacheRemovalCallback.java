/*
 * Created by ImageCache for each new network image request; removes the URL's entry from
 * ImageCache.pendingRequests once loading succeeds or fails.
 */
package com.meishu.sdk.core.cache;

import android.graphics.Bitmap;

import com.meishu.sdk.core.bquery.CacheFiles;

/**
 * 图片请求结束后，删除请求
 */
public class CacheRemovalCallback implements ImageLoadCallback {
    public final String url;

    public CacheRemovalCallback(String url) {
        this.url = url;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Bitmap bitmap, byte[] imageData, boolean isLocal) {
        try {
            ImageCache.pendingRequests.remove(CacheFiles.getCacheKey(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal on error matters too: a left-over entry would make later loads of this URL join the
     * finished task instead of starting a new download.
     */
    @Override
    public void onError(int errorType) {
        try {
            ImageCache.pendingRequests.remove(CacheFiles.getCacheKey(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
