/*
 * Holds active download tasks in two structures. A FIFO wait queue is what the manager scans for
 * scheduling and lookups, and an episode-id map serves direct access and the bulk status changes.
 * enqueue and enqueueAll add to both, while removeTask, clear and removeAllTasks take from both.
 * The bulk methods walk the map to move statuses between pendding, waitting, paused and failed,
 * whereas pauseTask and resumeTask change one task's status without moving it in the queue.
 * getWaitQueue and getTaskMap hand out the live structures.
 */
package app.download3;

import android.text.TextUtils;

import app.util5.Logger2;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadTaskQueue {
    public static final String TAG = "DownloadTaskQueue";
    public static DownloadTaskQueue INSTANCE = new DownloadTaskQueue();
    /**
     * Insertion order is the scan order of every manager query, and the same task can appear here
     * more than once.
     */
    public BlockingQueue<DownloadTaskModel> waitQueue;
    public ConcurrentHashMap<String, DownloadTaskModel> tasksByEpisodeId;

    public static synchronized DownloadTaskQueue getInstance() {
        DownloadTaskQueue downloadTaskQueue;
        synchronized (DownloadTaskQueue.class) {
            downloadTaskQueue = INSTANCE;
        }
        return downloadTaskQueue;
    }

    public DownloadTaskQueue() {
        this.waitQueue = new LinkedBlockingQueue<>();
        this.tasksByEpisodeId = new ConcurrentHashMap<>();
    }

    /**
     * Walks the map, not the queue, so each episode is updated once.
     */
    public synchronized void pendingToWaiting() {
        for (Map.Entry<String, DownloadTaskModel> entry : getTaskMap().entrySet()) {
            if (entry.getValue().getTaskStatus() == TaskStatus.pendding) {
                entry.getValue().setTaskStatus(TaskStatus.waitting);
            }
        }
    }

    /**
     * Every task, succeed, canceled and running included, becomes pendding.
     */
    public synchronized void markAllPending() {
        for (Map.Entry<String, DownloadTaskModel> entry : getTaskMap().entrySet()) {
            entry.getValue().setTaskStatus(TaskStatus.pendding);
        }
    }

    /**
     * Succeed, canceled and already paused tasks keep their status.
     */
    public synchronized void pauseActiveTasks() {
        for (Map.Entry<String, DownloadTaskModel> entry : getTaskMap().entrySet()) {
            DownloadTaskModel task = entry.getValue();
            TaskStatus status = task.getTaskStatus();
            if (status == TaskStatus.running || status == TaskStatus.pendding
                    || status == TaskStatus.waitting || status == TaskStatus.failed) {
                task.setTaskStatus(TaskStatus.paused);
            }
        }
    }

    /**
     * Paused tasks stay paused here; resumeTasks also moves paused ones back to waitting.
     */
    public synchronized void retryFailedTasks() {
        for (Map.Entry<String, DownloadTaskModel> entry : getTaskMap().entrySet()) {
            DownloadTaskModel task = entry.getValue();
            TaskStatus status = task.getTaskStatus();
            if (status == TaskStatus.pendding || status == TaskStatus.failed) {
                task.setTaskStatus(TaskStatus.waitting);
            }
        }
    }

    public synchronized void resumeTasks() {
        for (Map.Entry<String, DownloadTaskModel> entry : getTaskMap().entrySet()) {
            DownloadTaskModel task = entry.getValue();
            TaskStatus status = task.getTaskStatus();
            if (status == TaskStatus.pendding || status == TaskStatus.paused || status == TaskStatus.failed) {
                task.setTaskStatus(TaskStatus.waitting);
            }
        }
    }

    public BlockingQueue<DownloadTaskModel> getWaitQueue() {
        return this.waitQueue;
    }

    /**
     * Sorts by DownloadTaskModel's natural order, so the model must be Comparable or Arrays.sort
     * throws ClassCastException.
     */
    public DownloadTaskModel[] getAllTasks() {
        DownloadTaskModel[] items = new DownloadTaskModel[this.tasksByEpisodeId.size()];
        items = this.tasksByEpisodeId.values().toArray(items);
        Arrays.sort(items);
        return items;
    }

    /**
     * Applies the same natural-order sort as getAllTasks to the tasks with the given status.
     */
    public synchronized DownloadTaskModel[] getTasksByStatus(TaskStatus taskStatus) {
        List<DownloadTaskModel> items = new ArrayList<>();
        for (Map.Entry<String, DownloadTaskModel> entry : this.tasksByEpisodeId.entrySet()) {
            DownloadTaskModel task = entry.getValue();
            if (task.getTaskStatus() == taskStatus) {
                items.add(task);
            }
        }
        DownloadTaskModel[] itemarray = new DownloadTaskModel[items.size()];
        items.toArray(itemarray);
        Arrays.sort(itemarray);
        return itemarray;
    }

    public DownloadTaskModel getTask(String episodeId) {
        return this.tasksByEpisodeId.get(episodeId);
    }

    /**
     * Linear scan of the wait queue; TextUtils.equals lets a null id match a task whose id is
     * null.
     */
    public synchronized boolean isInWaitQueue(String episodeId) {
        Iterator item = this.waitQueue.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && TextUtils.equals(episodeId, task.getEpisodeId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A repeated episode id replaces the map entry, but the queue gets a second entry.
     */
    public synchronized void enqueue(DownloadTaskModel taskModel) {
        if (taskModel == null) {
            Logger2.i(TAG, "addTaskToWaitQueue, taskModel is null");
            return;
        }
        this.tasksByEpisodeId.put(taskModel.getEpisodeId(), taskModel);
        // Rebuilds the queue if it was set to null through the public field.
        if (this.waitQueue == null) {
            this.waitQueue = new LinkedBlockingQueue<>();
            this.waitQueue.add(taskModel);
            return;
        }
        this.waitQueue.add(taskModel);
    }

    /**
     * Only the status changes and the task keeps its queue position; null means the episode is not
     * in the map.
     */
    public DownloadTaskModel resumeTask(String episodeId) {
        DownloadTaskModel downloadTaskModel = null;
        downloadTaskModel = this.tasksByEpisodeId.get(episodeId);
        if (downloadTaskModel != null) {
            downloadTaskModel.setTaskStatus(TaskStatus.waitting);
        }
        return downloadTaskModel;
    }

    public DownloadTaskModel pauseTask(String episodeId) {
        DownloadTaskModel downloadTaskModel = null;
        downloadTaskModel = this.tasksByEpisodeId.get(episodeId);
        if (downloadTaskModel != null) {
            downloadTaskModel.setTaskStatus(TaskStatus.paused);
        }
        return downloadTaskModel;
    }

    /**
     * Same effect as removeAllTasks.
     */
    public synchronized void clear() {
        this.waitQueue.clear();
        this.tasksByEpisodeId.clear();
    }

    public ConcurrentHashMap<String, DownloadTaskModel> getTaskMap() {
        return this.tasksByEpisodeId;
    }

    public synchronized void enqueueAll(DownloadTaskModel[] taskModels) {
        if (taskModels == null) {
            Logger2.i(TAG, "addTasksToWaitQueue, taskModels is null");
            return;
        }
        for (DownloadTaskModel downloadTaskModel : taskModels) {
            enqueue(downloadTaskModel);
        }
    }

    public synchronized void removeAllTasks() {
        this.tasksByEpisodeId.clear();
        this.waitQueue.clear();
    }

    /**
     * When the id is not in the map, null is returned and the wait queue is left as it is;
     * otherwise every queue entry with that id is removed, duplicates included.
     */
    public synchronized DownloadTaskModel removeTask(String episodeId) {
        DownloadTaskModel downloadTaskModel = this.tasksByEpisodeId.remove(episodeId);
        if (downloadTaskModel != null) {
            Iterator item = this.waitQueue.iterator();
            while (item.hasNext()) {
                if (episodeId.equals(((DownloadTaskModel) item.next()).getEpisodeId())) {
                    item.remove();
                }
            }
            return downloadTaskModel;
        }
        return null;
    }
}
