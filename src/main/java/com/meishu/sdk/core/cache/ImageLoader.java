/*
 * Adapts the Bitmap-based cache loader to a ResponseCallback that receives the raw image bytes
 * wrapped in a successful HttpResponse, or an IOException on failure. When isExecuteOnUiThread is
 * set and the result arrives off the main thread, delivery is posted through SdkHandler; otherwise
 * it happens on the calling thread.
 */
package com.meishu.sdk.core.cache;

import android.graphics.Bitmap;
import android.os.Looper;

import com.meishu.sdk.activity.ActivityLogUtils;
import com.meishu.sdk.core.domain.HttpResponse;
import com.meishu.sdk.core.safe.SafeRunnable;
import com.meishu.sdk.core.utils.ResponseCallback;
import com.meishu.sdk.core.utils.SdkHandler;

import java.io.IOException;

public class ImageLoader {
    public static void loadImage(String url, final ResponseCallback callback, final boolean isExecuteOnUiThread) {
        ImageCache.loadBitmap(url, new ImageLoadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Bitmap bitmap, byte[] imageData, boolean isLocal) {
                // Cache hits arrive synchronously on the caller's thread, so with
                // isExecuteOnUiThread false a caller on a background thread also receives the
                // response there.
                if (Looper.getMainLooper() != Looper.myLooper() && isExecuteOnUiThread) {
                    SdkHandler.runOnMainThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            deliverBytes(imageData);
                        }
                    });
                } else {
                    deliverBytes(imageData);
                }
            }

            @Override
            public void onError(final int errorType) {
                try {
                    // Both branches report the same message, for example download image error2:9
                    // when the cache lookup threw.
                    if (Looper.getMainLooper() == Looper.myLooper() || !isExecuteOnUiThread) {
                        if (null != callback) {
                            callback.onFailure(new IOException("download image error2:" + errorType));
                        }
                    } else {
                        SdkHandler.runOnMainThread(new SafeRunnable() {
                            @Override
                            public void safeRun() {
                                if (null != callback) {
                                    callback.onFailure(new IOException(ActivityLogUtils.newBuilder("download image error2:").append(errorType).toString()));
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Passes the encoded bytes rather than the decoded Bitmap; a null callback means the
            // result is silently dropped, and exceptions thrown by the callback are caught here.
            private void deliverBytes(byte[] responseBody) {
                try {
                    if (null != callback) {
                        HttpResponse<byte[]> response = new HttpResponse<>();
                        response.setSuccessful(true);
                        response.setResponseBody(responseBody);
                        callback.onResponse(response);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
