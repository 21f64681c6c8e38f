/*
 * Tracks and schedules download tasks. A subclass supplies the executor through execute and a
 * connection config, and one provider instance is installed with setProvider. Submitted tasks are
 * given the lifecycle listener, added to a shared copy-on-write list and handed to the provider;
 * the listener removes a task from the list when it ends. Lookups and cancellations scan that list
 * by task id, and a new submission first cancels other tasks with the same id.
 */
package app.belbeto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.download4.DownloadConnection;
import download2.BaseDownTask;
import download2.M3U8MasterDownWithDBTask;
import download2.Mp4DownloadTask;
import listener.TaskLifecycleListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务调度基类
 */
public abstract class TaskManager {

    public volatile static TaskManager instance;
    /**
     * Copy-on-write lets the cancel and lookup scans iterate while tasks remove themselves on end.
     * Cancelling does not remove an entry; it stays listed until onTaskEnd.
     */
    public static final CopyOnWriteArrayList<BaseDownTask> taskList = new CopyOnWriteArrayList<>();

    /**
     * 任务生命周期监听器，任务结束时从任务列表中移除
     */
    public final static TaskLifecycleListener taskListener = new TaskLifecycleListener() {
        @Override
        public void onTaskStart(BaseDownTask task) {

        }

        @Override
        public void onTaskEnd(BaseDownTask task) {
            // Removal uses equals; a task that never reports its end stays listed and keeps
            // matching hasTask.
            getTaskList().remove(task);
        }
    };

    /**
     *取消任务
     *
     */
    public static boolean cancelTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Every matching task is cancelled, not just the first one; the flag only says whether any
        // task matched.
        boolean hasRemove = false;
        if (!taskList.isEmpty()) {
            for (BaseDownTask task : taskList) {
                String taskKey = task.getTaskId();
                if (TextUtils.equals(taskKey, key)) {
                    task.cancel();
                    hasRemove = true;
                }
            }
        }
        return hasRemove;
    }

    /**
     * 开始M3U8下载任务
     */
    public static void startTask(M3U8MasterDownWithDBTask task) {
        // The listener must be set before submission so the task can report its end and leave the
        // list.
        task.setTaskListener(taskListener);
        submitTask(task);
    }

    /**
     * 开始文件下载任务
     */
    public static void startFileTask(Mp4DownloadTask task) {
        task.setTaskListener(taskListener);
        submitTask(task);
    }


    /**
     * 执行任务
     * @param task
     */
    public static void executeOn(Runnable task) {
        // With no provider the runnable is dropped and nothing is tracked for it.
        TaskManager mgr = getProvider();
        if (mgr == null) {
            return;
        }
        mgr.execute(task);
    }

    public static boolean hasTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        for (BaseDownTask task : taskList) {
            if (TextUtils.equals(task.getTaskId(), key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交任务
     * @param task
     */
    public synchronized static void submitTask(BaseDownTask task) {
        TaskManager mgr = getProvider();
        // Without a provider the task is neither listed nor run.
        if (mgr == null) return;
        // Older tasks with the same id are cancelled before the new one is listed; if this same
        // object is already in the list, the identity check spares it.
        cancelDuplicates(task.getTaskId(), task);
        // The task is listed before it runs, so hasTask sees it at once and an end reported from
        // the executor can remove it; a RuntimeException from execute undoes the add and is
        // rethrown.
        taskList.add(task);
        try {
            mgr.execute(task);
        } catch (RuntimeException e) {
            taskList.remove(task);
            throw e;
        }
    }

    /**
     * 取消除当前任务外 key 相同的其他任务
     */
    public static void cancelDuplicates(String key, BaseDownTask current) {
        if (TextUtils.isEmpty(key) || taskList.isEmpty()) return;

        // The iterator walks a snapshot, so tasks added or removed meanwhile are not seen, and
        // cancelled tasks are not removed here.
        Iterator<BaseDownTask> iterator = taskList.iterator();
        while (iterator.hasNext()) {
            BaseDownTask existing = iterator.next();
            if (existing == current) continue;
            if (TextUtils.equals(existing.getTaskId(), key)) {
                existing.cancel();
            }
        }
    }

    /**
     * Returns the live shared list as a raw type, not a copy.
     */
    public static CopyOnWriteArrayList getTaskList() {
        return taskList;
    }


    public static TaskManager getProvider() {
        return instance;
    }

    /**
     * 设置任务提供者实例，用于全局任务调度管理。
     * <p>
     * 传入 {@code null} 可解除当前任务提供者。
     *
     * @param provider 需要设置的任务提供者，传 {@code null} 则解除当前任务提供者
     */
    static public void setProvider(@Nullable TaskManager provider) {
        instance = provider;
    }

    /**
     * 获取当前任务总数
     *
     * @return 当前任务总数
     */
    public static int getTaskCount() {
        // Counts listed tasks, including cancelled ones that have not yet reported their end.
        return taskList.size();
    }

    /**
     * 执行具体任务的方法，子类必须实现该方法以完成具体任务的执行。
     *
     * @param runnable 待执行的任务对象
     */
    public abstract void execute(Runnable runnable);

    public abstract DownloadConnection getConfig();
}
