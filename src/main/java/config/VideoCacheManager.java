/*
 * Keeps video cache bookkeeping in one lazily created singleton. It holds listener groups keyed by
 * listener class and URL, task listeners, and in-memory CacheProcess entries keyed by a
 * caller-chosen string. Cache records come from CacheManager. Deleting one drops the process
 * entry, then the record, then the file. Bulk work (expiry, trimming by size in megabytes,
 * delete-all, delete by URL, size queries) is queued on a single-thread executor. Task start and
 * finish events and size results are handed to the main thread through mainHandler. Files that
 * ProxyCacheServer reports as in use are skipped by expiry and trimming.
 */
package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.cache.CacheManager;
import app.cache2.CacheInfo;
import cache.proxy.CacheProcess;
import cache.listener.CacheListener;
import listener.CacheSizeCallback;
import cache.listener.DownloadListener;
import listener.TaskListener;
import proxycache.ProxyCacheServer;
import util.CacheHelper;
import util.ListenerChecker;
import util.ProxyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCacheManager {
    public static final int ONE_HOUR_MS = 3600000;
    public static final String MULTIPLE_QUERY = "openMddMultiple=1";
    public static VideoCacheManager instance;
    /**
     * ACTION_COMPLETE carries task starts and ACTION_PROGRESS carries task finishes: postStart and
     * postFinish send them, and dispatchAction maps them to onTaskStart and onTaskFinish.
     */
    public final int ACTION_COMPLETE = 16;
    public final int ACTION_PROGRESS = 17;
    /**
     * One worker thread, so queued deletions, trims and size queries run one after another in
     * submission order and never overlap each other.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Each group holds the listeners of one listener class for one URL; getListenerGroup creates
     * groups on demand and nothing here removes them.
     */
    public final List<ListenerGroup> listenerGroups = new ArrayList<>();
    public final List<TaskListener> taskListeners = new ArrayList<>();
    //缓存到内存的正在下载任务
    public final Map<String, CacheProcess> processes = new HashMap<>();
    public List<ProxyRecord> records = new ArrayList<>();

    /**
     * Bound to the main looper, so task listeners are called on the UI thread whichever thread
     * posted the event; other message codes are ignored.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int action = msg.what;
            if (ACTION_COMPLETE == action || ACTION_PROGRESS == action) {
                dispatchAction((String) msg.obj, action);
            }
        }
    };


    /**
     * Does nothing until getInstance has created the singleton, so events posted before that are
     * dropped rather than queued.
     */
    public static void postFinish(String finishUrl) {
        VideoCacheManager cacheManager = instance;
        if (cacheManager == null) {
            return;
        }
        Message message = cacheManager.mainHandler.obtainMessage();
        message.obj = finishUrl;
        message.what = cacheManager.ACTION_PROGRESS;
        cacheManager.mainHandler.sendMessage(message);
    }

    public static void postStart(String startUrl) {
        VideoCacheManager cacheManager = instance;
        if (cacheManager == null) {
            return;
        }
        Message message = cacheManager.mainHandler.obtainMessage();
        message.obj = startUrl;
        message.what = cacheManager.ACTION_COMPLETE;
        cacheManager.mainHandler.sendMessage(message);
    }

    /**
     * Creates the instance on first call; postStart and postFinish depend on this having happened.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    /**
     * A null or empty URL is reported as not cached without asking CacheHelper.
     */
    public static boolean isCached(String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            return false;
        }

        return CacheHelper.getInstance().isCached(sourceUrl);
    }

    /**
     * A plain substring test: the marker matches anywhere in the URL, not only as a parsed query
     * parameter.
     */
    public static boolean hasMultipleParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(MULTIPLE_QUERY);
    }

    /**
     * 注意CacheListener与DownloadListener不是同一个观察者
     *
     * @param listener 缓存监听器
     * @param url      下载链接
     */
    public void addCacheListener(CacheListener listener, String url) {
        // After validation, finds or creates the group for this exact URL; adding the same
        // listener twice stores it twice, since the list allows duplicates.
        ListenerChecker.checkListener(listener, url);
        ListenerGroup<CacheListener> listenerGroup = getListenerGroup(CacheListener.class, url);
        listenerGroup.addListener(listener);
    }

    /**
     * 注意CacheListener与DownloadListener不是同一个观察者
     *
     * @param listener 下载监听器
     * @param url      下载链接
     */
    public void addDownloadListener(DownloadListener listener, String url) {
        ListenerChecker.checkListener(listener, url);
        ListenerGroup<DownloadListener> listenerGroup = getListenerGroup(DownloadListener.class, url);
        listenerGroup.addListener(listener);
    }

    /**
     * Walks every group, whatever its URL, and removes the listener wherever it appears.
     */
    public void removeCacheListenerAll(CacheListener listener) {
        for (ListenerGroup<CacheListener> listenerGroup : listenerGroups) {
            listenerGroup.removeListener(listener);
        }
    }

    public void removeCacheListener(CacheListener listener, String url) {
        ListenerChecker.checkListener(listener, url);
        // Looking up the group here creates an empty one if the URL had none.
        ListenerGroup<CacheListener> listenerGroup = getListenerGroup(CacheListener.class, url);
        listenerGroup.removeListener(listener);
    }

    public void removeDownloadListener(DownloadListener listener, String url) {
        ListenerChecker.checkListener(listener, url);
        ListenerGroup<DownloadListener> listenerGroup = getListenerGroup(DownloadListener.class, url);
        listenerGroup.removeListener(listener);
    }

    /**
     * Called directly this runs on the caller's thread; deleteExpiredCachesAsync queues it on the
     * executor instead.
     */
    public void deleteExpiredCaches(int hours) {
        List<CacheInfo> caches = getAllCaches();
        if (caches == null || caches.isEmpty()) {
            return;
        }

        long now = System.currentTimeMillis();
        // 正在使用中的缓存文件路径，这些不能删除
        List<String> filePaths = ProxyCacheServer.getInUseCachePaths();
        for (CacheInfo cache : caches) {
            if (isInUse(cache.getPath(), filePaths)) {
                ProxyLog.d("%s \u8be5\u7f13\u5b58\u6b63\u5728\u4f7f\u7528\u4e2d\uff0c\u6682\u4e0d\u80fd\u5220\u9664 %s", cache.getPath(), cache.getUrl());
                continue;
            }
            // The later of update and creation time counts as last use; abs treats a timestamp
            // ahead of the clock the same as one that far behind it.
            long time = Math.max(cache.getUpdateTime(), cache.getCreationTime());
            long interval = Math.abs(now - time);
            // Casting before multiplying keeps the limit in long range: hours = 24 gives
            // 86,400,000 ms, and hours = 1000 gives 3,600,000,000, which would not fit in an int.
            if (interval > (long) ONE_HOUR_MS * hours) {
                deleteCache(cache.getUuid());
            }
        }
    }

    public final void trimToSize(int maxSize) {
        List<CacheInfo> caches = getAllCaches();
        if (caches == null || caches.isEmpty()) {
            return;
        }

        long cacheSize = 0;
        // 正在使用中的缓存文件路径，这些不能删除
        List<String> filePaths = ProxyCacheServer.getInUseCachePaths();
        // Sorted oldest first by AccessTimeComparator, so the deletion loop below removes the
        // least recently touched entries first.
        Collections.sort(caches, new AccessTimeComparator());
        for (CacheInfo cache : caches) {
            // Sizes are summed in whole megabytes per file, dropping each remainder; a 900 KB file
            // adds 0.
            cacheSize += cache.getFileSize() / 1024 / 1024;
        }

        // Example: maxSize 500 with 650 MB cached gives delSize 150, and the loop deletes the
        // oldest entries until at least 150 MB are freed. When the cache already fits, nothing is
        // deleted.
        long delSize = Math.abs(maxSize - cacheSize);
        if (maxSize >= cacheSize) {
            return;
        }
        long successDelSize = 0;
        for (CacheInfo cache : caches) {
            // In-use files are skipped and not counted, so the cache can stay above maxSize when
            // enough of it is in use.
            if (isInUse(cache.getPath(), filePaths)) {
                ProxyLog.d("%s \u8be5\u7f13\u5b58\u6b63\u5728\u4f7f\u7528\u4e2d\uff0c\u6682\u4e0d\u80fd\u5220\u9664 %s", cache.getPath(), cache.getUrl());
                continue;
            }
            successDelSize += cache.getFileSize() / 1024 / 1024;
            deleteCache(cache.getUuid());
            if (successDelSize >= delSize) {
                return;
            }
        }
    }

    /**
     * @param sourceUrl 缓存源地址
     */
    public void deleteCacheByUrl(final String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }

        execute(new Runnable() {
            @Override
            public void run() {
                // The key derived from the URL is the record's uuid, the same value getCacheKey
                // returns.
                String uuid = CryptoConfig.generateKey(sourceUrl);
                ProxyLog.d("delCacheByUrl %s %s", uuid, sourceUrl);
                deleteCache(uuid);
            }
        });
    }

    public void deleteCache(String uuid) {
        // 删除数据库中的记录
        CacheInfo cacheInfo = CacheManager.getInstance().getByUuid(uuid);
        // Without a database record nothing is deleted, not even a file at the expected path.
        if (cacheInfo == null) {
            return;
        }
        // The in-memory process is dropped only if it was stored under this same uuid string.
        VideoCacheManager.getInstance().removeProcess(uuid);

        CacheManager.getInstance().deleteByUuid(uuid);

        // 删除本地文件
        String path = cacheInfo.getPath();
        // The record is already gone here; an empty path just leaves nothing on disk to remove.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            boolean success = file.delete();
            ProxyLog.e("\u5220\u9664\u6587\u4ef6:" + success);
        } else {
            ProxyLog.e("\u6587\u4ef6\u4e0d\u5b58\u5728");
        }

    }

    /**
     * Runs on the main thread through mainHandler; each listener gets the event in the order it
     * was added.
     */
    public final void dispatchAction(String url, int curAction) {
        for (TaskListener taskListener : taskListeners) {
            if (ACTION_COMPLETE == curAction) {
                taskListener.onTaskStart(url);
            } else if (ACTION_PROGRESS == curAction) {
                taskListener.onTaskFinish(url);
            }
        }
    }

    /**
     * A linear search that matches the exact class and compares the URL with TextUtils.equals,
     * where two nulls are equal. A miss creates and keeps a new empty group, so lookups made for
     * removal or reading also grow the list.
     */
    public final <T> ListenerGroup<T> getListenerGroup(Class<T> tagClass, String url) {
        for (ListenerGroup<T> listenerGroup : listenerGroups) {
            if (tagClass != listenerGroup.tagClass) {
                continue;
            }
            if (TextUtils.equals(url, listenerGroup.url)) {
                return listenerGroup;
            }
        }

        ListenerGroup<T> tListenerGroup = new ListenerGroup<>(tagClass, url);
        listenerGroups.add(tListenerGroup);
        return tListenerGroup;
    }

    /**
     * Paths are compared as exact strings; an empty path or an empty in-use list means not in use.
     */
    public final boolean isInUse(String cachePath, List<String> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(cachePath)) {
            return false;
        }

        for (String filePath : filePaths) {
            if (TextUtils.equals(filePath, cachePath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key is whatever string the caller passes; deleteCache removes entries by uuid, so only
     * processes stored under a uuid are cleared there.
     */
    public void putProcess(String url, CacheProcess process) {
        processes.put(url, process);
    }

    public void removeProcess(String url) {
        processes.remove(url);
    }

    public void removeTaskListener(TaskListener taskListener) {
        taskListeners.remove(taskListener);
    }

    public void addTaskListener(TaskListener taskListener) {
        taskListeners.add(taskListener);
    }

    /**
     * Deletes each record and its file one by one on the executor, then flushes CacheManager; an
     * empty cache returns before the flush.
     */
    public void deleteAllCaches() {
        execute(new Runnable() {
            @Override
            public void run() {
                List<CacheInfo> caches = getAllCaches();
                if (caches == null || caches.isEmpty()) {
                    return;
                }
                for (CacheInfo cache : caches) {
                    deleteCache(cache.getUuid());
                }
                CacheManager.getInstance().flush();
            }
        });
    }

    public void deleteExpiredCachesAsync(final int hours) {
        execute(new Runnable() {
            @Override
            public void run() {
                deleteExpiredCaches(hours);
            }
        });
    }

    public void trimToSizeAsync(final int maxSize) {
        execute(new Runnable() {
            @Override
            public void run() {
                VideoCacheManager.this.trimToSize(maxSize);
            }
        });
    }

    /**
     * 获取cacheKey
     *
     * @param sourceUrl 源地址
     */
    public String getCacheKey(String sourceUrl) {
        return CryptoConfig.generateKey(sourceUrl);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public List<CacheInfo> getCachesByType(String type) {
        return CacheManager.getInstance().getByType(type);
    }

    public List<CacheInfo> getAllCaches() {
        return CacheManager.getInstance().getAll();
    }

    public CacheProcess getProcess(String url) {
        return processes.get(url);
    }

    /**
     * A null callback is ignored. Otherwise the entry count and total megabytes are computed on
     * the executor and delivered on the main thread, as 0 and 0 when getAllCaches returns null.
     */
    public void queryCacheSize(final CacheSizeCallback callback) {
        if (callback == null) {
            return;
        }

        execute(new Runnable() {
            @Override
            public void run() {
                List<CacheInfo> caches = VideoCacheManager.this.getAllCaches();
                int size = 0;
                long totalSize = 0;
                if (caches != null) {
                    size = caches.size();
                    for (CacheInfo cache : caches) {
                        totalSize += cache.getFileSize() / 1024 / 1024;
                    }
                }

                final int finalSize = size;
                final long finalTotalSize = totalSize;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(finalSize, finalTotalSize);
                    }
                });
            }
        });
    }

    /**
     * Returns the group's live list, which is null until a listener has been added for that URL.
     */
    public List<CacheListener> getCacheListeners(String sourceUrl) {
        return getListenerGroup(CacheListener.class, sourceUrl).listeners;
    }

    public List<DownloadListener> getDownloadListeners(String downloadUrl) {
        return getListenerGroup(DownloadListener.class, downloadUrl).listeners;
    }

    public static File getVideoCacheDir(Context context) {
        return CacheFiles.getCacheDir(context);
    }

    public class ListenerGroup<T> {
        public String url;
        /**
         * Compared by identity in getListenerGroup, which keeps cache and download listeners for
         * the same URL in separate groups.
         */
        public Class tagClass;
        public List<T> listeners;

        public ListenerGroup(Class tagClass, String url) {
            this.url = url;
            this.tagClass = tagClass;
        }

        /**
         * The list is created here on first add; removeListener tolerates it still being null.
         */
        public void addListener(T listener) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }

        public void removeListener(T listener) {
            if (listeners == null) {
                return;
            }
            listeners.remove(listener);
        }

    }

    public class ProxyRecord {
        public String cacheKey;
        public String cachePath;
        public final List<String> pendingUrls = new ArrayList<>();
    }

    // 按最近更新时间（无则按创建时间）升序排列
    public class AccessTimeComparator implements Comparator<CacheInfo> {
        @Override
        public int compare(CacheInfo lCache, CacheInfo rCache) {
            // A non-positive update time counts as absent. For example, update 0 and creation 1000
            // sorts by 1000, while update 2000 and creation 1000 sorts by 2000.
            long lTime = lCache.getUpdateTime() <= 0 ? lCache.getCreationTime() : lCache.getUpdateTime();
            long rTime = rCache.getUpdateTime() <= 0 ? rCache.getCreationTime() : rCache.getUpdateTime();
            return Long.compare(lTime, rTime);
        }
    }
}
