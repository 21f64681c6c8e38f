/*
 * Turns raw byte counts from response bodies into per-URL download callbacks. Listeners and last
 * reported percentages sit in static maps keyed by URL string. update fires start once, progress
 * only when the whole percentage changes, and finish once, after which the URL's entries are
 * dropped.
 */
package app.download6;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class DownloadProgressDispatcher implements ProgressListener {
    public static final String TAG = "DispatchingProgressListener";

    /**
     * Static, so registrations are shared by every dispatcher instance.
     */
    public final static Map<String, DownloadListener> listeners = new HashMap<>();
    public final static Map<String, Integer> lastProgress = new HashMap<>();

    public static void addListener(String url, DownloadListener listener) {
        listeners.put(url, listener);
    }

    public static void removeListener(String url) {
        listeners.remove(url);
        // Clearing the saved percentage too means a URL registered again gets a fresh
        // onDownloadStart.
        lastProgress.remove(url);
    }

    public static boolean isTracking(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return listeners.containsKey(url);
    }

    @Override
    public void update(HttpUrl httpUrl, long bytesRead, long contentLength) {
        String url = httpUrl.toString();
        if (!listeners.containsKey(url)) {
            return;
        }
        DownloadListener listener = listeners.get(url);
        if (null == listener) {
            return;
        }
        Integer last = lastProgress.get(url);
        // No saved percentage means this is the first update since registration, so start fires
        // before any progress or finish.
        if (null == last) {
            listener.onDownloadStart();
        }

        // A zero-length body finishes on its first update; an unknown length of -1 is also below
        // any byte count, so start and finish fire together.
        if (contentLength <= bytesRead) {
            listener.onDownloadFinish();
            removeListener(url);
            return;
        }

        // Float division keeps the fraction: 512 of 2048 bytes gives 0.25, so 25, where long
        // division would stay 0 until the end.
        int progress = (int) ((bytesRead / (float) contentLength) * 100);
        if (last == null || progress != last) {
            lastProgress.put(url, progress);
            listener.onProgress(progress);
        }
    }
}
