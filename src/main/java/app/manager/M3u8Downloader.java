/*
 * Lazily created singleton that fronts the download pool. It parses playlists off the main thread
 * and delivers the outcome on the main looper, and it wraps download requests into tasks for
 * DownloadManager. Parsing takes its database connections from DownloadManager.openConnection, so
 * a provider should be installed first. Requests with a listener go through the submit methods,
 * which attach the lifecycle callback and make the tasks visible to isDownloading and cancel.
 * downloadTask and downloadMp4 use plain execute, which attaches no such callback.
 */
package app.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import app.listener.DownloadCallback;
import app.listener.M3u8InfoListener;
import app.listener.M3u8Listener;
import app.listener.M3u8ProgressListener;

import app.download.DownloadTask2;
import app.download.M3u8DownloadTask;
import app.download.M3u8Task;
import app.download.Mp4Task;

import app.hls.cache.M3u8Utils;

import java.io.File;
import java.io.IOException;

import app.bean.DownBean;
import app.bean.DownloadBean;
import app.bean.HlsDeleteRequest;
import bean.M3U8Info;

public class M3u8Downloader {

    public static final String TAG = "d";
    public static final int MSG_ERROR = 1101;
    public static final int MSG_M3U8 = 1102;

    /**
     * Replaced by each parseM3u8 call. sendError and sendResult deliver through this field, so
     * they reach whichever listener was set last and need parseM3u8 to have set one.
     */
    public M3u8InfoListener listener; // 最终/错误回调

    /**
     * Bound to the main looper, so queued messages and posted runnables both run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    listener.onError((Throwable) msg.obj);
                    break;
                case MSG_M3U8:
                    listener.onM3u8Info((M3U8Info) msg.obj);
                    break;
            }
        }
    };

    public static M3u8Downloader instance;

    /**
     * Locks on every call, so concurrent first calls still create a single instance.
     */
    public static M3u8Downloader getInstance() {
        synchronized (M3u8Downloader.class) {
            if (instance == null) {
                instance = new M3u8Downloader();
            }
        }
        return instance;
    }

    /**
     * onStart runs on the calling thread. Parsing runs on the download pool, and its result or
     * IOException comes back through the handler. Each call replaces the shared listener field,
     * but its own result is posted to the listener passed to that call.
     */
    public synchronized void parseM3u8(final String url, @Nullable final File file, final M3u8InfoListener listener) {
        this.listener = listener;
        listener.onStart();
        DownloadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final M3U8Info m3u8 = M3u8Utils.loadPlaylist(url, file, null, DownloadManager::openConnection);
                    handler.post(() -> listener.onM3u8Info(m3u8));
                } catch (IOException e) {
                    handler.post(() -> listener.onError(e));
                }
            }
        });

    }

    /**
     * Delivers on the main thread through the shared listener field, unlike parseM3u8, which posts
     * to the listener of its own call.
     */
    public final void sendError(Throwable e) {
        Message msg = this.handler.obtainMessage();
        msg.obj = e;
        msg.what = MSG_ERROR;
        this.handler.sendMessage(msg);
    }

    public final void sendResult(M3U8Info m3u8) {
        Message msg = this.handler.obtainMessage();
        msg.obj = m3u8;
        msg.what = MSG_M3U8;
        this.handler.sendMessage(msg);
    }

    // 取消下载
    public static void cancel(String taskId) {
        DownloadManager.cancelTask(taskId);
    }

    /**
     * Runs on the pool with no lifecycle callback, so isDownloading and cancel do not see this
     * task through that path.
     */
    public void downloadTask(HlsDeleteRequest bean) {
        M3u8Task task = new M3u8Task(bean);
        DownloadManager.execute(task);
    }

    public void downloadMp4(DownloadBean bean) {
        Mp4Task task = new Mp4Task(bean);
        DownloadManager.execute(task);
    }

    // 任务是否正在下载
    public boolean isDownloading(String taskId) {
        return DownloadManager.isTaskRunning(taskId);
    }


    /**
     * @param m3u8Listener m3u8下载过程监听
     */
    public void downloadTaskWithListener(HlsDeleteRequest bean, M3u8ProgressListener m3u8Listener) {
        // Submitted with the lifecycle callback, so the task is tracked by its id while it runs.
        M3u8DownloadTask task = new M3u8DownloadTask(bean, m3u8Listener);
        DownloadManager.submitM3u8Task(task);
    }

    public void downloadMp4WithListener(DownloadBean bean, DownloadCallback m3u8Listener) {
        DownloadTask2 task = new DownloadTask2(bean, m3u8Listener);
        DownloadManager.submitMp4Task(task);
    }

    public void downloadM3u8WithListener(DownBean bean, M3u8Listener m3u8Listener) {
        // Also passes the bean's own params to the task.
        M3u8DownloadTask task = new M3u8DownloadTask(bean, m3u8Listener,bean.getParams());
        DownloadManager.submitM3u8Task(task);
    }
}
