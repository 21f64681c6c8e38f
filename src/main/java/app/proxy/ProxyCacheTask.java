/*
 * Base for a proxy task that holds one source and one cache, both checked non-null at
 * construction. It also carries a lock, a volatile status and a stop flag for subclasses. Static
 * helpers map a file extension or a URL to one of the TYPE_ constants. The on* callbacks are empty
 * hooks that subclasses may override, and shutdown sets the stop flag and closes the cache under
 * the lock.
 */
package app.proxy;

import android.text.TextUtils;

import com.zennerel.httpproxycachelib.InterruptedProxyCacheException;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import cache.proxy.CacheProcess;
import proxy.source.ProxySource;
import storage.CacheBase;
import util.ListenerChecker;
import app.util5.UrlUtils2;

public class ProxyCacheTask {

    public final String logTag = ProxyCacheTask.class.getSimpleName();

    public final Object lock = new Object();
    public final ProxySource source;
    public final CacheBase cache;
    public volatile int status = -1;
    public volatile boolean stopped;
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_M3U8 = 1;
    public static final int TYPE_TS = 2;
    public static final int TYPE_MP4 = 3;
    public static final int TYPE_OTHER = 4;
    public static final int TYPE_LIVE = 5;
    public static final int TYPE_SPECIAL = 6;
    /**
     * TYPE_DEFAULT has the same value as TYPE_MP4, so state starts as MP4 and getTypeByUrl treats
     * empty or unmatched URLs as MP4.
     */
    public static final int TYPE_DEFAULT = 3;
    public int state = TYPE_DEFAULT;

    /**
     * Matching is exact. "m3u8" and "M3U8" both give TYPE_M3U8, while "Ts" or "MP4" fall through
     * to TYPE_UNKNOWN, as do null and empty input.
     */
    public static int getTypeByExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return TYPE_UNKNOWN;
        }

        if (TextUtils.equals("m3u8", extension) ||
                TextUtils.equals("M3U8", extension)) {
            return TYPE_M3U8;
        } else if (TextUtils.equals("ts", extension)) {
            return TYPE_TS;
        } else if (TextUtils.equals("mp4", extension)) {
            return TYPE_MP4;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    /**
     * The checks run in the order other, live, m3u8, ts, so a URL matching several predicates gets
     * the first match. Unlike getTypeByExtension, empty input gives TYPE_DEFAULT rather than
     * TYPE_UNKNOWN.
     */
    public static int getTypeByUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return TYPE_DEFAULT;
        }


        if (UrlUtils2.isOtherUrl(url)) {
            return TYPE_OTHER;
        }

        if (UrlUtils2.isLiveUrl(url)) {
            return TYPE_LIVE;
        }

        if (UrlUtils2.isM3u8Url(url)) {
            return TYPE_M3U8;
        }

        if (UrlUtils2.isTsUrl(url)) {
            return TYPE_TS;
        }

        return TYPE_DEFAULT;
    }

    public ProxyCacheTask(ProxySource source, CacheBase cache) {
        this.source = ListenerChecker.checkNotNull(source);
        this.cache = ListenerChecker.checkNotNull(cache);
    }

    public void shutdown() {
        // stopped is set before close, so it is already true even when close throws and the error
        // goes to handleError.
        synchronized (this.lock) {
            try {
                this.stopped = true;
                this.cache.close();
            } catch (ProxyCacheException e) {
                handleError(e);
            }

        }
    }

    public final void handleError(final Throwable e) {
        boolean interrupted = e instanceof InterruptedProxyCacheException;
    }

    public void onBytesAvailable(byte[] buffer, long offset, int length) {

    }

    public void onPercentAvailable(int percentsAvailable) {

    }

    public void onProcessUpdate(CacheProcess process) {

    }
}
