// Stand-in for the ad SDK's image loader (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): downloads the image with OkHttp off the main thread
// and answers on the main thread.
package com.my.adpoymer.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncImageLoader {
    private static final AsyncImageLoader INSTANCE = new AsyncImageLoader();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        void onLoaded(Drawable drawable);

        void onError(Exception e);
    }

    public static AsyncImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadDrawable(String url, ImageCallback callback) {
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    throw new IOException("no image at " + url);
                }
                Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
                main.post(() -> callback.onLoaded(drawable));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
