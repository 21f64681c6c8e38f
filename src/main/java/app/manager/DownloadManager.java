/*
 * Holds the global download provider: a fixed pool of worker threads, the map of running tasks and
 * the factory for database connections. A subclass supplies createDatabase and is installed with
 * setProvider, as CacheManager.init does. The static execute and submit methods use the installed
 * instance, so one must be set before any task is submitted. Submitted tasks get the shared
 * taskCallback, which records a task by id when it starts and drops it when it ends. isTaskRunning
 * and cancelTask look tasks up in that record.
 */
package app.manager;

import androidx.annotation.Nullable;

import database.CacheDatabase;

import app.listener.TaskLifecycleListener;

import app.download.BaseTask;
import app.download.DownloadTask2;
import app.download.M3u8DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Global provider holding the download thread pool and the running tasks.
 */
public abstract class DownloadManager {

    /**
     * Read only by initExecutor, so changing it later does not resize an existing pool.
     */
    public int threadCount = 4;
    public Executor executor;

    public static DownloadManager instance;

    public DownloadManager() {
        // Runs after all field initializers, so threadCount and threadFactory are already set
        // here.
        initExecutor();
    }

    //1.管理任务回调
    public static volatile Map<String, BaseTask> taskMap = new ConcurrentHashMap();
    /**
     * Shared by every submitted task. Keying by task id means a second task with the same id
     * replaces the first entry.
     */
    public static TaskLifecycleListener taskCallback = new TaskLifecycleListener() {

        @Override
        public void onTaskStart(BaseTask taskRunnable) {
            getTaskMap().put(taskRunnable.getTaskId(), taskRunnable);
        }

        @Override
        public void onTaskEnd(BaseTask taskRunnable) {
            getTaskMap().remove(taskRunnable.getTaskId());
        }

    };

    //2.database
    public abstract CacheDatabase createDatabase();

    //3.pool
    public void initExecutor() {
        executor = Executors.newFixedThreadPool(threadCount, threadFactory);
    }

    public final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Numbers threads from 1 in creation order, e.g. "MddM3U8DownThread #1", then "#2".
            Thread thread = new Thread(r, "MddM3U8DownThread #" + threadNumber.getAndIncrement());
            // One below Thread.NORM_PRIORITY (5), so downloads yield to normal-priority work.
            thread.setPriority(4);
            return thread;
        }
    };

    public static Map getTaskMap() {
        return taskMap;
    }

    public static void execute(Runnable task) {
        instance.executor.execute(task);
    }

    public static void submitM3u8Task(M3u8DownloadTask task) {
        M3u8DownloadTask task2 = task;
        task2.setTaskListener(taskCallback);
        instance.executor.execute(task);
    }

    public static void submitMp4Task(DownloadTask2 task) {
        DownloadTask2 task2 = task;
        task2.setTaskListener(taskCallback);
        instance.executor.execute(task2);
    }


    /**
     * An unknown id is ignored. The entry is removed at once rather than on onTaskEnd, so
     * isTaskRunning reports false straight after cancelling.
     */
    public static void cancelTask(String taskId) {
        BaseTask task = taskMap.get(taskId);
        if (task == null) { // 表示无效任务
            return;
        }
        //取消
        task.cancel();

        //立刻删除
        taskMap.remove(taskId);
    }

    public static boolean isTaskRunning(String taskId) {
        return taskMap != null && !taskMap.isEmpty() &&
                taskMap.get(taskId) != null;
    }

    /** A connection from the installed provider, or null when none is installed. */
    public static CacheDatabase openConnection() {
        DownloadManager provider = getProvider();
        return provider != null ? provider.createDatabase() : null;
    }

    public static DownloadManager getProvider() {
        return instance;
    }

    public static void setProvider(@Nullable DownloadManager provider) {
        instance = provider;
    }


    public void onDownloadStart(String url, String filePath){}
}
