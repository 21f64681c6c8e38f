/*
 * Fills the single clip cache file from an episode URL on a new background thread per call and
 * reports the result on the main thread. A later cacheVideo or a cancel supersedes earlier work.
 * The cancelled flag and the current-worker check both decide whether a finished thread may delete
 * the file or deliver its result. currentCall holds the HTTP call in flight so cancel can abort
 * it. Only the thread recorded in worker deletes a failed file, and only that thread's callback is
 * delivered, and only while not cancelled.
 */
package com.veldato.maiduidui.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import config.CacheFiles;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Copies the playing episode into the clip editor's cache file (CacheFiles.getClipCacheFile) on a
 * background thread. A local file is copied; an HTTP source is downloaded, and an HLS playlist is
 * followed to its media segments, which are written one after another into the file. The callback
 * runs on the main thread; after cancel() no callback comes.
 */
public class VideoClipCacheHelper {

    public interface CacheCallback {
        void onCacheFailure();

        void onCacheSuccess();
    }

    /**
     * One client, created on first use and shared by every helper.
     */
    private static OkHttpClient httpClient;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile Call currentCall;
    private volatile Thread worker;
    /**
     * Only stored for callers; the caching itself never reads it.
     */
    private int startProgress;

    public VideoClipCacheHelper(Context context) {
        // Keeps the application context when there is one, so the helper does not hold on to the
        // Context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The play position (s) at which the cached clip was taken. */
    public void setStartProgress(int startProgress) {
        this.startProgress = startProgress;
    }

    public int getStartProgress() {
        return startProgress;
    }

    public void cacheVideo(final String url, final CacheCallback callback) {
        // Stops the previous job first, then clears the flag for this one. An older thread may
        // still be running, but once worker points at the new thread it can neither delete the
        // file nor deliver a callback.
        cancel();
        cancelled = false;
        final File target = CacheFiles.getClipCacheFile(context);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    // Success also requires that no cancel arrived during the copy. An empty URL
                    // fails without touching the file.
                    success = !TextUtils.isEmpty(url) && copyTo(url, target) && !cancelled;
                } catch (IOException e) {
                    success = false;
                }
                synchronized (VideoClipCacheHelper.this) {
                    // Only the newest job deletes the file on failure. A thread that has been
                    // superseded leaves it to the job that is now writing it.
                    if (!success && Thread.currentThread() == worker) {
                        target.delete();
                    }
                }
                deliver(callback, success);
            }
        }, "clip-cache");
        synchronized (this) {
            worker = thread;
        }
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        // currentCall is read once because the worker may clear or replace it at any time.
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void deliver(final CacheCallback callback, final boolean success) {
        final Thread thread = Thread.currentThread();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // These checks run on the main thread at delivery time, so a cancel or new job
                // started after the work ended still suppresses this result.
                if (cancelled || thread != worker || callback == null) {
                    return;
                }
                if (success) {
                    callback.onCacheSuccess();
                } else {
                    callback.onCacheFailure();
                }
            }
        });
    }

    private boolean copyTo(String url, File target) throws IOException {
        String scheme = Uri.parse(url).getScheme();
        // A string with no scheme is treated as a file path and a file: URI gives its path. Any
        // other scheme goes to the HTTP branch.
        if (scheme == null || "file".equals(scheme)) {
            File source = scheme == null ? new File(url) : new File(Uri.parse(url).getPath());
            if (!source.isFile()) {
                return false;
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return true;
        }
        if (cancelled) {
            return false;
        }
        Call call = client().newCall(new Request.Builder().url(url).build());
        currentCall = call;
        // The target is opened before the response is checked, so a failed response leaves an
        // empty file, which run() then deletes.
        try (Response response = call.execute(); OutputStream out = new FileOutputStream(target)) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            String type = body.contentType() != null ? body.contentType().toString() : "";
            // Treated as a playlist when the content type contains "mpegurl" or the URL contains
            // ".m3u8". Otherwise the body is streamed straight into the file.
            if (type.contains("mpegurl") || url.contains(".m3u8")) {
                return writeSegments(url, body.string(), out);
            }
            copy(body.byteStream(), out);
            return true;
        } finally {
            currentCall = null;
        }
    }

    /** Writes the media segments of a playlist; a master playlist is followed to its first variant. */
    private boolean writeSegments(String playlistUrl, String playlist, OutputStream out) throws IOException {
        List<String> uris = new ArrayList<>();
        boolean master = false;
        for (String line : playlist.split("\n")) {
            line = line.trim();
            // A stream-info tag marks a master playlist. Every non-empty line not starting with
            // '#' is a URI, resolved against this playlist's URL.
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                uris.add(resolve(playlistUrl, line));
            }
        }
        if (uris.isEmpty()) {
            return false;
        }
        // Only the first listed variant is downloaded and parsed, with its own URL as the base for
        // its segments.
        if (master) {
            byte[] variant = download(uris.get(0));
            return variant != null && writeSegments(uris.get(0), new String(variant, "UTF-8"), out);
        }
        // Segments are written in playlist order and joined back to back. A cancel or a failed
        // download stops the loop and fails the whole job.
        for (String segment : uris) {
            if (cancelled) {
                return false;
            }
            byte[] data = download(segment);
            if (data == null) {
                return false;
            }
            out.write(data);
        }
        return true;
    }

    /**
     * Absolute http or https references are kept as they are. For example, "seg1.ts" against a
     * playlist at /v/index.m3u8 becomes /v/seg1.ts on the same host. If the URL cannot be parsed,
     * the reference is returned unchanged.
     */
    private static String resolve(String base, String reference) {
        if (reference.startsWith("http://") || reference.startsWith("https://")) {
            return reference;
        }
        try {
            return new java.net.URL(new java.net.URL(base), reference).toString();
        } catch (java.net.MalformedURLException e) {
            return reference;
        }
    }

    /**
     * Returns the whole body in memory, or null when cancelled or the response is unsuccessful or
     * has no body.
     */
    private byte[] download(String url) throws IOException {
        if (cancelled) {
            return null;
        }
        Call call = client().newCall(new Request.Builder().url(url).build());
        currentCall = call;
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.bytes();
        } finally {
            currentCall = null;
        }
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * Copies in 64 KiB chunks until end of stream and writes exactly the bytes each read returned.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
