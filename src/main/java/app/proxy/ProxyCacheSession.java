/*
 * Keeps the proxy state for one URL: the first request builds a ProxyTask with its FileCache and
 * source, later requests reuse it, and the task is shut down when the last concurrent client
 * finishes. createProxy picks an integer type from the file extension, query parameters and
 * ProxyProvider checks, and that number drives the three factory switches for cache, source and
 * task. Task progress is posted through two Handlers on the main looper to the listeners
 * VideoCacheManager holds for the URL. Task creation, counting and release lock on the session.
 */
package app.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import storage.FileCache;
import storage.FileNameGenerator;
import storage.LimitedFileCache;
import storage.ParamFileCache;
import storage.ProxyFileCache;
import storage.ResettableFileCache;
import cache.listener.CacheListener;
import cache.listener.DownloadListener;
import cache.proxy.CacheProcess;
import config.CryptoConfig;
import proxy.source.AbstractProxySource;
import proxy.source.Mp4CachedSource;
import proxy.source.Mp4Source;
import proxy.source.PlainSource;
import proxy.source.TsSource;
import util.CacheHelper;
import util.ListenerChecker;
import util.ProxyLog;
import app.util5.UrlUtils2;
import config.VideoCacheManager;

/**
 * 代理类的缓存使用类
 * 构造 代理类和 cache处理类
 * 交给 代理类开始请求
 * 1 . 获取对应文件类型，构建cache
 */
public final class ProxyCacheSession {

    public final String logTag = "[VideoCacheLog -> ] " + ProxyCacheSession.class.getSimpleName();

    /**
     * Stored as given; createProxy derives its own key from the URL for the cache and source and
     * does not use this one.
     */
    public final String key;
    /**
     * Null until the first request, and again after the last client leaves or shutdown runs.
     * Written only under the session lock; volatile so getCacheFile can read it without the lock.
     */
    public volatile ProxyTask proxyTask;

    /**
     * Counts requests currently running against the present task; shutdown resets it to 0.
     */
    public final AtomicInteger clientCount = new AtomicInteger(0);
    public final String url;
    public final CacheListener cacheListener;
    public final DownloadListener downListener;
    public final CryptoConfig cacheConfig;
    /**
     * Latest request; createProxy reads it for logging and the ProxyProvider checks, so
     * processRequest stores it before ensureProxy.
     */
    public ProxyRequest request;


    public Socket socket = null;
    public long lastRequestTime = 0;

    /**
     * url and cacheConfig must be non-null (checkNotNull); key is not checked.
     */
    public ProxyCacheSession(String key, String url, CryptoConfig cacheConfig) {
        this.url = ListenerChecker.checkNotNull(url);
        this.key = key;
        this.cacheConfig = ListenerChecker.checkNotNull(cacheConfig);
        this.cacheListener =  new CacheProgressHandler(url);
        this.downListener =  new DownloadProgressHandler(url);
    }

    /**
     * 根据文件的类型、构建需要的代理类，对于一些特殊类型文件的代理
     */
    public final ProxyTask createProxyTask(int type, AbstractProxySource source, FileCache cache) {
        ProxyTask proxy = null;
        // Type to task: 1 M3u8ProxyCache, 2 TsProxyCacheTask, 4 DirectProxyTask, 5
        // TsParamProxyCache, 6 Mp4ParamProxyCache; anything else, including 3, gets Mp4ProxyCache.
        switch (type) {
            case 1:
                proxy = new M3u8ProxyCache(url, source, cache);
                break;
            case 2:
                proxy = new TsProxyCacheTask(url, source, cache);
                break;
            case 4:
                proxy = new DirectProxyTask(url, source, cache);
                break;
            case 5:
                proxy = new TsParamProxyCache(url, source, cache);
                break;
            case 6:
                proxy = new Mp4ParamProxyCache(url, source, cache);
                break;
            default:
                proxy = new Mp4ProxyCache(url, source, cache);
                break;
        }
        return proxy;
    }

    /**
     * 根据文件的类型、构建需要的具体缓存文件
     */
    public final FileCache createCache(int type, String cacheKey) throws ProxyCacheException {
        FileCache cache = null;
        // Every branch uses the URL's cache file from cacheConfig; types 5 and 6 take a new
        // FileNameGenerator instead of the size limit.
        switch (type) {
            case 1:
                cache = new FileCache(cacheKey, cacheConfig.getCacheFile(url), cacheConfig.cacheLimit);
                break;
            case 2:
                cache = new ProxyFileCache(cacheKey, cacheConfig.getCacheFile(url), cacheConfig.cacheLimit);
                break;
            case 3:
                cache = new ParamFileCache(cacheKey, cacheConfig.getCacheFile(url), cacheConfig.cacheLimit);
                break;
            case 6:
                cache = new ResettableFileCache(cacheKey, cacheConfig.getCacheFile(url), new FileNameGenerator());

                break;
            case 5:
                cache = new LimitedFileCache(cacheKey, this.cacheConfig.getCacheFile(this.url), new FileNameGenerator());
                break;
            default:
                cache = new FileCache(cacheKey, cacheConfig.getCacheFile(url), cacheConfig.cacheLimit);

                break;
        }
        return cache;
    }

    /**
     * 创建资源获取的对象
     */
    public final AbstractProxySource createSource(int type, String cacheKey) {
        AbstractProxySource source = null;

        // Example: type 3 pairs Mp4CachedSource with ParamFileCache and, as createProxyTask has no
        // case 3, Mp4ProxyCache. Types 4 and 5 use the base class.
        switch (type) {
            case 1:
                source = new PlainSource(cacheKey, url, cacheConfig.sourceStorage, cacheConfig.headerProvider);
                break;
            case 2:
                source = new TsSource(cacheKey, url, cacheConfig.sourceStorage, cacheConfig.headerProvider);
                break;
            case 3:
                source = new Mp4CachedSource(cacheKey, url, cacheConfig.sourceStorage, cacheConfig.headerProvider);
                break;
            case 6:
                source = new Mp4Source(cacheKey, url, cacheConfig.sourceStorage, cacheConfig.headerProvider);
                break;
            default:
                source = new AbstractProxySource(cacheKey, url, cacheConfig.sourceStorage, cacheConfig.headerProvider);
                break;
        }
        return source;
    }

    public void processRequest(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Set before ensureProxy, because createProxy reads request when a new task is built.
        this.socket = socket;
        this.request = request;
        ProxyTask task;
        // Creating and counting under one lock keeps another client's releaseClient from shutting
        // the task down before this increment; the task is copied to a local so it runs outside
        // the lock.
        synchronized (this) {
            ensureProxy();
            clientCount.incrementAndGet();
            task = this.proxyTask;
        }
        lastRequestTime = System.currentTimeMillis();
        try {
            task.processRequest(request, socket);
        } catch (Exception e) {
            ProxyLog.error("processRequest error " + e.toString());
        } finally {
            // Runs for every counted request whose task is still current. The last client to leave
            // shuts the task down, and the next request builds a fresh one.
            synchronized (this) {
                // If shutdown ran meanwhile, proxyTask is null or a newer task this client never
                // counted, so releasing would dereference null or lower another task's count.
                if (proxyTask == task) {
                    releaseClient();
                }
            }
        }
    }

    /**
     * 关闭保存的代理信息，防止退出后仍然在进行数据的请求
     */
    public synchronized void shutdown() {
        if (proxyTask != null) {
            // The listener is cleared first so the stopping task posts no more progress to the
            // main thread.
            proxyTask.setCacheListener(null);
            proxyTask.shutdown();
            proxyTask = null;
        }
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        clientCount.set(0);
    }

    /**
     * 根据最新的信息，释放当前创建的代理类
     */
    public final synchronized void releaseClient() {
        // Example: two clients raise the count to 2; the first to finish drops it to 1 and the
        // task stays, the second drops it to 0 and the task is stopped and cleared. proxyTask must
        // be non-null here.
        if (clientCount.decrementAndGet() <= 0) { //关闭所有的连接
            proxyTask.shutdown();
            proxyTask = null;
        }
    }

    /**
     * 构建新的代理类信息
     */
    public final synchronized void ensureProxy() throws ProxyCacheException {
        // Reuses a live task; if createProxy throws, proxyTask stays null and the exception
        // reaches processRequest's caller.
        proxyTask = proxyTask == null ? createProxy() : proxyTask;
    }

    /**
     * Null before the first request, after the last client leaves, or when the task has no cache.
     */
    public File getCacheFile() {
        if (proxyTask != null && proxyTask.cache2 != null) {
            return proxyTask.cache2.getCacheFile();
        }
        return null;
    }

    //service 的创建的简单代理
    public final ProxyTask createProxy() throws ProxyCacheException {
        if (ProxyLog.DEBUG) {
            ProxyLog.print(logTag, "代理地址: " + this.request.uri);
            ProxyLog.print(logTag, "资源地址: " + this.url);
        }
        // This local key shadows the field and is what names the cache and source.
        String key = CryptoConfig.generateKey(url);
        String fileName = CryptoConfig.getFileName(url);
        int type = ProxyCacheTask.getTypeByExtension(CacheHelper.getInstance().getExtension(fileName));

        // Overrides are checked in order and the first match wins: a cacheable URL with query
        // parameters gives 3, a provider cache request 5, an m3u8 the provider can cache 6.
        if (CacheHelper.getInstance().isCacheable(url) && UrlUtils2.hasQueryParams(url)) {
            type = 3;
        } else if (ProxyProvider.getInstance() != null && ProxyProvider.getInstance().isCacheRequest(this.request)) {
            type = 5;
        } else if (ProxyProvider.getInstance() != null && ProxyProvider.getInstance().canCacheM3u8(this.request)) {
            type = 6;
        }

        //如果获取的类型为空，则按url判断类型
        type = type == 0 ? ProxyCacheTask.getTypeByUrl(url) : type;
        FileCache cache = createCache(type, key);
        AbstractProxySource source = createSource(type, key);
        source.setUuid(key);
        source.onFileReady(String.valueOf(cache.file));

        ProxyTask proxyTask = createProxyTask(type, source, cache);
        if (ProxyLog.DEBUG) {
            ProxyLog.print(logTag, "选择代理类 : " + proxyTask.getClass().getSimpleName());
        }
        // These are this session's handlers, so all progress from the task goes through the
        // main-looper forwarding below.
        proxyTask.setCacheListener(cacheListener);
        proxyTask.setDownListener(downListener);
        return proxyTask;
    }

    public int getClientCount() {
        return clientCount.get();
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Posts download progress to the main thread and hands it to each download listener registered
     * for this URL.
     */
    public static final class DownloadProgressHandler extends Handler implements DownloadListener {
        public final String url;

        public DownloadProgressHandler(String url) {
            super(Looper.getMainLooper());
            this.url = url;
        }

        @Override
        public void onDownloadProgress(String cachedUrl, long download, long max) {
            Message result = obtainMessage();
            // Both values go in a long[] because Message's arg1 and arg2 are ints and byte counts
            // can exceed them.
            result.obj = new long[]{download, max};
            sendMessage(result);
        }

        @Override
        public void handleMessage(Message msg) {
            // Listeners are looked up when the message is handled on the main thread, not when
            // progress was posted.
            List<DownloadListener> listeners = VideoCacheManager.getInstance().getDownloadListeners(url);
            if (listeners != null && !listeners.isEmpty()) {
                for (DownloadListener listener : listeners) {
                    long[] array = (long[]) msg.obj;
                    listener.onDownloadProgress(url, array[0], array[1]);
                }
            }
        }
    }

    /**
     * 监听进度的句柄信息
     */
    public static final class CacheProgressHandler extends Handler implements CacheListener {

        public final int WHAT_PERCENTS = 1;
        public final int WHAT_PROCESS = 2;
        public final String url;

        public CacheProgressHandler(String url) {
            super(Looper.getMainLooper());
            this.url = url;
        }

        @Override
        public void onProcessChanged(File file, String url, CacheProcess process) {
            Message result = obtainMessage();
            // Main-thread listeners get the CacheProcess.copy result, not the process passed in.
            result.obj = CacheProcess.copy(process);
            result.what = WHAT_PROCESS;
            sendMessage(result);
        }

        @Override
        public void onCacheAvailable(File file, String url, int percentsAvailable) {
            Message result = obtainMessage();
            result.arg1 = percentsAvailable;
            result.obj = file;
            result.what = WHAT_PERCENTS;
            sendMessage(result);
        }

        @Override
        public void handleMessage(Message msg) {
            List<CacheListener> listeners = VideoCacheManager.getInstance().getCacheListeners(url);
            if (listeners != null && !listeners.isEmpty()) {
                for (CacheListener listener : listeners) {
                    switch (msg.what) {
                        case WHAT_PERCENTS:
                            File pcache = (File) msg.obj;
                            listener.onCacheAvailable(pcache, url, msg.arg1);
                            break;
                        case WHAT_PROCESS:
                            // Process updates carry no file, so listeners receive null for it.
                            listener.onProcessChanged(null, url, (CacheProcess) msg.obj);
                            break;
                    }
                }
            }
        }
    }
}
