/*
 * Holds what every proxy cache shares: a required network source and cache store, a lock, volatile
 * shutdown and availability fields, and static helpers that turn a URL or a type string into an
 * integer type code. The hooks onCacheData, onPercentAvailable and onStatus are empty here for
 * subclasses to override. shutdown sets the flag and closes the cache under the lock, sending a
 * ProxyCacheException from close to handleError.
 */
package proxy.cache;

import android.text.TextUtils;

import com.zennerel.httpproxycachelib.InterruptedProxyCacheException;
import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;
import download.DownloadProcess;
import proxy.source.ProxySource;
import storage.Cache2;
import util.Checks;
import util.UrlUtils;

public class AbstractProxyCache {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_M3U8 = 1;
    public static final int TYPE_TS = 2;
    public static final int TYPE_MP4 = 3;
    public static final int TYPE_DIRECT = 4;
    public static final int TYPE_CUSTOM = 5;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_BYTES = 6;

    public final String tag = AbstractProxyCache.class.getSimpleName();
    /**
     * 缓存
     */
    public final Cache2 cache;
    /**
     * 网络源
     */
    public final ProxySource source;
    /**
     * 线程同步锁
     */
    public final Object lock = new Object();
    /**
     * 可用百分比
     */
    public volatile int availablePercent = -1;
    /**
     * 状态
     */
    public int state = 3;
    /**
     * 准备释放
     */
    public volatile boolean shutdown;


    /**
     * Both arguments pass through Checks.requireNonNull before being stored in the final fields.
     */
    public AbstractProxyCache(ProxySource source, Cache2 cache) {
        this.source = Checks.requireNonNull(source);
        this.cache = Checks.requireNonNull(cache);
    }

    /**
     * 获取类型
     */
    public static int getUrlType(String url) {

        // A null or empty URL yields TYPE_OTHER here, while parseType gives TYPE_NONE for an empty
        // string.
        if (TextUtils.isEmpty(url)) {
            return TYPE_OTHER;
        }

        // The checks run in this order, so a URL that matches several rules gets the first one:
        // direct, then custom, then m3u8, then ts.
        if (UrlUtils.isDirect(url)) {
            return TYPE_DIRECT;
        }

        if (UrlUtils.isCustom(url)) {
            return TYPE_CUSTOM;
        }

        if (UrlUtils.isM3u8(url)) {
            return TYPE_M3U8;
        }

        if (UrlUtils.isTs(url)) {
            return TYPE_TS;
        }

        return TYPE_OTHER;
    }

    /**
     * 解析类型
     */
    public static int parseType(String urlType) {
        if (TextUtils.isEmpty(urlType)) {
            return TYPE_NONE;
        }
        // Matching is exact: m3u8 is accepted in all-lower or all-upper case, but ts and mp4 only
        // in lower case, so "TS" or "Mp4" gives TYPE_NONE.
        if (TextUtils.equals("m3u8", urlType) || TextUtils.equals("M3U8", urlType)) {
            return TYPE_M3U8;
        }
        if (TextUtils.equals("ts", urlType)) {
            return TYPE_TS;
        }
        if (TextUtils.equals("mp4", urlType)) {
            return TYPE_MP4;
        }

        return TYPE_NONE;
    }

    public void shutdown() {
        // Setting the flag and closing the cache inside the lock keeps them together for any code
        // that also synchronizes on lock.
        synchronized (lock) {
            try {
                shutdown = true;
                cache.close();
            } catch (ProxyCacheException e) {
                handleError(e);
            }
        }
    }

    public void onCacheData(byte[] data, long offset, int readBytes) {
    }

    public void onPercentAvailable(int percentsAvailable) {
    }

    public void onStatus(final DownloadProcess process) {

    }

    public final void handleError(final Throwable e) {
        boolean interrupted = e instanceof InterruptedProxyCacheException;
    }

}
