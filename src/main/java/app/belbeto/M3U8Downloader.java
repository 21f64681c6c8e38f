/*
 * Front end for HLS and MP4 caching. It reads download progress and sizes from the cache database,
 * loads and parses playlists off the main thread, and starts, cancels and checks download tasks.
 * Playlist loading runs through TaskManager.executeOn, and results come back on the main thread
 * through a Handler bound to the main looper. Starting a download first cancels any tracked task
 * with the same uuid, then registers the new task through TaskManager, whose lifecycle listener
 * drops it from the shared list when it ends. The database readers return 0 when the cache is not
 * ready, the id is empty or the query throws.
 */
package app.belbeto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cache.db2.M3u8Master;
import app.hls.cache.LogHelper;
import app.hls.cache.M3u8Utils;
import bean.CacheItemBuilder;
import bean.CacheKeyBuilder;
import bean.M3U8Info;
import bean.SimpleDownloadBean;
import cachedb.CacheHelper;
import download2.HlsStartTask;
import download2.M3U8MasterDownWithDBTask;
import download2.Mp4DownloadTask;
import download2.Mp4StartTask;
import listener.DownloadCallback;
import listener.HlsDownloadListener;
import listener.M3U8InfoListener;
import listener.SimpleDownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class M3U8Downloader {
    public static final String TAG = "d";
    /**
     * Created lazily by getInstance while holding the class lock.
     */
    public static M3U8Downloader instance;

    // M3U8 下载回调标识
    public static final int MSG_ERROR = 1101;
    public static final int MSG_INFO = 1102;

    // 回调监听器，监听下载事件
    public M3U8InfoListener infoListener;

    // 主线程消息处理Handler
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread and forwards the two message kinds to whichever listener
        // fetchM3U8Info stored last. The field is read when the message is handled, not when it
        // was posted, and any other what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 错误处理
                case MSG_ERROR:
                    infoListener.onError((Throwable) msg.obj);
                    break;
                // 收到M3U8信息
                case MSG_INFO:
                    infoListener.onM3U8Info((M3U8Info) msg.obj);
                    break;
            }
        }
    };

    /**
     * 获取M3U8Downloader单例实例
     * 使用同步块实现线程安全的单例
     * @return M3U8Downloader的唯一实例
     */
    public static M3U8Downloader getInstance() {
        synchronized (M3U8Downloader.class) {
            if (instance == null) {
                instance = new M3U8Downloader();
            }
        }
        return instance;
    }

    /**
     * 获取指定 m3u8 视频的下载状态。
     *
     * @param m3u8Uuid m3u8 视频的唯一标识符
     * @return 第一条匹配记录的 tsCount；缓存未就绪、参数为空、无记录或查询失败时返回0
     */
    public int getDownloadState(String m3u8Uuid) {
        // 检查缓存是否就绪，未就绪返回0
        if (!CacheHelper.isReady()) {
            return 0;
        }

        // 检查m3u8Uuid是否为空，为空则返回0
        if (TextUtils.isEmpty(m3u8Uuid)) {
            return 0;
        }

        // 确保数据库准备就绪，如果没准备好则返回0
        if (CacheHelper.getTsDao() == null) {
            return 0;
        }

        try {
            // The tsCount column of the first master record serves as the state, so when a uuid
            // has several records only the first one is reported; any exception falls through to
            // 0.
            List<M3u8Master> m3U8MasterList = CacheHelper.getM3u8Dao().findByUuid(m3u8Uuid);
            // 检查查询结果是否为空，为空则返回0
            if (m3U8MasterList == null || m3U8MasterList.isEmpty()) {
                return 0;
            }
            // 返回第一个匹配项的tsCount值作为下载状态
            return m3U8MasterList.get(0).getTsCount();
        } catch (Exception e) {
        }

        // 默认返回0，表示未下载或查询失败
        return 0;
    }

    public int getTsCount(String m3u8Uuid) {
        if (!CacheHelper.isReady()) {
            return 0;
        }
        if (TextUtils.isEmpty(m3u8Uuid)) {
            return 0;
        }
        if (CacheHelper.getTsDao() == null) {
            return 0;
        }
        try {
            // Counts segment rows for the uuid; an exception is swallowed and reported as 0, the
            // same value as having no segments.
            return CacheHelper.getTsDao().countByM3u8Uuid(m3u8Uuid);
        } catch (Exception e) {
        }
        return 0;
    }

    public long getCachedSize(String vodId) {
        if (!CacheHelper.isReady()) {
            return 0L;
        }
        if (TextUtils.isEmpty(vodId)) {
            return 0L;
        }
        if (CacheHelper.getTsDao() == null) {
            return 0L;
        }
        try {
            // The vodId is used as an m3u8 uuid when summing segment file sizes; any exception
            // gives 0.
            return CacheHelper.getTsDao().sumFileSizeByM3u8Uuid(vodId);
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * 获取M3U8文件的信息
     * <p>
     * 本方法用于异步加载和解析M3U8播放列表，一旦解析完成或发生错误，
     * 会通过传入的监听器将结果返回给调用者。
     *
     * @param path     M3U8文件的路径
     * @param vodDir   视频缓存目录，可为null
     * @param listener 加载结果监听器
     */
    public synchronized void fetchM3U8Info(final String path,@Nullable final File vodDir, final M3U8InfoListener listener) {
        // The field is overwritten on every call, so postError and postM3U8Info reach only the
        // latest listener. onStart runs synchronously on the caller's thread, before the load is
        // scheduled.
        infoListener = listener;
        infoListener.onStart();
        // With no TaskManager provider the runnable is dropped and onStart is the only callback.
        // Only IOException is caught, so other failures inside loadPlaylist never reach the
        // listener.
        TaskManager.executeOn(new Runnable() {
            @Override
            public void run() {
                try {
                    final M3U8Info m3u8Info = M3u8Utils.loadPlaylist(path,vodDir,null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Delivers to the listener passed to this call, not to the field, so a
                            // later fetch cannot redirect this result.
                            listener.onM3U8Info(m3u8Info);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public final void postError(Throwable e) {
        // obtainMessage takes a pooled Message that already targets this handler.
        Message message = handler.obtainMessage();
        message.obj = e;
        message.what = MSG_ERROR;
        handler.sendMessage(message);
    }

    public final void postM3U8Info(M3U8Info m3u8Info) {
        Message message = handler.obtainMessage();
        message.obj = m3u8Info;
        message.what = MSG_INFO;
        handler.sendMessage(message);
    }

    /**
     * 开启M3U8下载任务（带数据库缓存）
     * @param downBean 定义视频下载所需的各种参数和属性
     * @param listener 下载回调
     */
    public void startM3U8DownloadWithDb(CacheKeyBuilder downBean, HlsDownloadListener listener) {
        final String uuid = downBean.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        // 以 uuid 的常量池字符串作为锁
        final String taskKey = uuid.intern();


        // Equal uuid strings intern to one object, so concurrent starts for the same uuid run
        // their cancel-then-submit pair one at a time, while different uuids do not block each
        // other.
        synchronized (taskKey) {
            cancelTask(uuid);

            M3U8MasterDownWithDBTask task = new M3U8MasterDownWithDBTask(downBean, listener);
            TaskManager.startTask(task);
        }
        if (LogHelper.isEnabled()) {
            LogHelper.verbose(TAG, String.format("startDownM3U8WithDB [%s]", uuid));
        }
    }

    /**
     * 创建并启动Mp4DownloadTask任务
     *
     * @param downBean 下载内容的信息
     * @param listener 下载任务进度内容
     */
    public void startDownloadTask(CacheItemBuilder downBean, DownloadCallback listener) {
        // There is no empty-uuid guard here: cancelTask ignores an empty key, and submitTask still
        // cancels any listed tasks with the same id before adding the new one.
        cancelTask(downBean.getUuid());
        TaskManager.startFileTask(new Mp4DownloadTask(downBean, listener));
    }

    /**
     * 开始简单M3U8下载任务
     *
     * @param downBean 视频下载元数据对象
     * @param listener M3U8下载结果回调接口
     */
    public void startSimpleDownload(SimpleDownloadBean downBean,final SimpleDownloadListener listener) {
        final String uuid = downBean.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        cancelTask(uuid);

        M3U8MasterDownWithDBTask task = new M3U8MasterDownWithDBTask(downBean,listener,downBean.getTaskConfig());
        TaskManager.startTask(task);

        if (LogHelper.isEnabled()) {
            LogHelper.verbose(TAG, String.format("startSimpleDownWithDb [%s]", uuid));
        }
    }

    // 取消指定任务，返回是否有任务被取消
    public static boolean isTaskActive(String uuidName) {
        // An empty name returns false without touching any task.
        return TaskManager.cancelTask(uuidName);
    }


    public final void cancelTask(String key) {
        TaskManager.cancelTask(key);
    }

    // 提交M3U8下载任务
    public void queueM3U8Task(CacheKeyBuilder task) {
        // executeOn does not add the runnable to the task list, so the hasTask-based checks below
        // cannot see it.
        TaskManager.executeOn(new HlsStartTask(task));
    }
    // 提交MP4下载任务
    public void queueMp4Task(CacheItemBuilder task) {
        TaskManager.executeOn(new Mp4StartTask(task));
    }
    // 检查任务是否已提交
    public boolean isTaskQueued(String uuid) {
        // Both checks scan only tasks registered through submitTask, matched by task id.
        return TaskManager.hasTask(uuid);
    }
    // 检查任务是否存在
    public boolean isTaskPending(String naturalKey) {
        return TaskManager.hasTask(naturalKey);
    }
}
