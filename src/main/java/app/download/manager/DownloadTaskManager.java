/*
 * Singleton that starts, pauses, resumes and cancels episode downloads, and that receives the
 * DownloadListener callbacks of the DownloadTask objects it creates. Tasks live in a static map
 * keyed by episode id: runTask adds them, and completion, removal or pauseAll(true) takes them
 * out. Callbacks update the model's status, pass the event to the registered
 * DownloadListenerAdapter listeners and, for progress and completion, write to the database on the
 * download pool. After a task finishes, fails or is removed, startQueuedTasks pulls pending models
 * from app.download3.DownloadTaskManager and runs them. startTask and hasReachedRunningLimit cap
 * the number of running tasks at a configured count.
 */
package app.download.manager;

import android.app.Activity;

import app.db.DatabaseManager;

import app.common.ViewUtil;
import app.util5.ClickThrottle;

import app.common2.DebugLog;
import app.common.ListUtils;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;

import app.download2.ConfigStore;

import app.download3.DownloadListenerAdapter;

import app.download4.DownloadTask;

import app.download5.DownloadReporter;
import app.download5.TimeUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

import app.net.http.DownloadListener;

import app.event2.RefreshDownNumEvent;

import app.core.ActivityStack;

import app.download3.DownloadTaskQueue;

import app.image.placeholder.Toaster;

public class DownloadTaskManager implements DownloadListener {
    public static DownloadTaskManager INSTANCE = new DownloadTaskManager();
    /**
     * Shared by every instance because it is static. Entries stay in the map through a pause, so
     * resumeAll can hand the same models back to runTask, which reuses the mapped DownloadTask.
     */
    public static volatile Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    public String tag = DownloadTaskManager.class.getSimpleName();
    /**
     * Held by startQueuedTasks, so only one thread drains the pending queue at a time.
     */
    public final Object lock = new Object();
    public boolean scheduling = false;
    /**
     * Copy-on-write, so each dispatch loop iterates over a snapshot, and a listener added or
     * removed during a callback only takes effect on the next event.
     */
    public List<DownloadListenerAdapter> listeners = new CopyOnWriteArrayList<>();

    public static synchronized DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * A listener that is already registered is ignored, so registering it again does not deliver
     * events twice.
     */
    public void addListener(DownloadListenerAdapter listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Cancels the task and then starts whatever is pending.
     */
    public void deleteTask(String episodeId) {
        removeTask(episodeId, true);
    }

    public DownloadTaskModel loadTaskModel(String episodeId) {
        return DownloadTaskQueue.getInstance().getTask(episodeId);
    }

    /**
     * Stamps the start time on the model before any listener sees it, so onTaskStarted handlers
     * can read that time.
     */
    public final void notifyTaskStart(DownloadTaskModel downloadModel) {
        downloadModel.setStartDownloadTime(System.currentTimeMillis());
        if (!this.listeners.isEmpty()) {
            for (DownloadListenerAdapter listener : this.listeners) {
                if (listener != null) {
                    listener.onTaskStarted(downloadModel);
                }
            }
        }
    }

    /**
     * If a DownloadTask already exists for the episode, it is resubmitted as is, unless the passed
     * model is canceled, in which case nothing happens. Otherwise a new task is built with this
     * manager as its listener, whatever the model's status, and is mapped before it is submitted.
     * In both paths the model is marked running first, and running is the status that
     * hasReachedRunningLimit counts.
     */
    public final void runTask(DownloadTaskModel downloadModel) {
        if (tasks.containsKey(downloadModel.getEpisodeId())) {
            DownloadTask task = tasks.get(downloadModel.getEpisodeId());
            if (downloadModel.getTaskStatus() != TaskStatus.canceled) {
                downloadModel.setTaskStatus(TaskStatus.running);
                ThreadPoolManager.getInstance().executeDownload(task);
                notifyTaskStart(downloadModel);
                return;
            }
            return;
        }
        DownloadTask downloadTask = new DownloadTask(downloadModel, this);
        downloadModel.setTaskStatus(TaskStatus.running);
        tasks.put(downloadModel.getEpisodeId(), downloadTask);
        ThreadPoolManager.getInstance().executeDownload(downloadTask);
        notifyTaskStart(downloadModel);
    }

    /**
     * Drops the map entry before cancelling the task. When needToNext is set, the queue is drained
     * next, even if the id was unknown.
     */
    public void removeTask(String episodeId, boolean needToNext) {
        DownloadTask task = getTask(episodeId);
        tasks.remove(episodeId);
        if (task != null) {
            task.cancel();
        }
        if (needToNext) {
            startQueuedTasks();
        }
    }

    public DownloadTask getTask(String episodeId) {
        return tasks.get(episodeId);
    }

    public List<DownloadListenerAdapter> getListeners() {
        return this.listeners;
    }

    /**
     * Pending models come from the separate app.download3.DownloadTaskManager, not from this
     * class's map.
     */
    public List<DownloadTaskModel> getPendingTasks() {
        return app.download3.DownloadTaskManager.getInstance().getTasksToRun();
    }

    @Override
    public void onCancel(Request request) {
    }

    @Override
    public void onRequestStart(Request request) {
    }

    @Override
    public void onProgress(Request request, long total, long progress, final DownloadTaskModel stageTask) {
        // Throttled per model, keyed on its hashCode with an interval of 600 passed to
        // ClickThrottle, so most progress events are dropped before they reach listeners or the
        // database.
        if (ClickThrottle.isActionAllowed("down_process_" + stageTask.hashCode(), 600)) {
            // Works in double arithmetic: 25 MB of 100 MB gives 0.25, then 25.0, which is cast to
            // 25. A total of 0 gives NaN, which casts to 0, when progress is also 0, and Infinity,
            // which casts to Integer.MAX_VALUE, otherwise.
            double completeProgress = ((double) progress) / ((double) total);
            final double p = completeProgress * 100.0d;
            stageTask.updateProgress();
            if (!this.listeners.isEmpty()) {
                // The model's stored progress is set only while someone is listening, but the
                // database write below happens either way.
                stageTask.setProgress((int) p);
                for (DownloadListenerAdapter listener : this.listeners) {
                    if (listener != null) {
                        listener.onTaskProgress(stageTask, (int) p, progress);
                    }
                }
            }
            // Written on the download pool, so the callback thread does not wait for the DAO.
            ThreadPoolManager.getInstance().executeDownload(new Runnable() {
                @Override
                public void run() {
                    DatabaseManager.getDownloadRunningDao().updateProgress(stageTask.getEpisodeId(), (int) p, progress, total, stageTask.getFileType());
                }
            });
        }
    }

    @Override
    public void onStart(Request request, DownloadTaskModel stageTask) {
        // A request start reaches listeners as onTaskAdded. runTask fires onTaskStarted
        // separately.
        for (DownloadListenerAdapter listener : this.listeners) {
            if (listener != null) {
                listener.onTaskAdded(stageTask);
            }
        }
    }

    @Override
    public void onPause(Request request, DownloadTaskModel stageTask) {
        for (DownloadListenerAdapter listener : this.listeners) {
            if (listener != null) {
                listener.onTaskPaused(stageTask);
            }
        }
        DownloadReporter.reportDownloadSpeed(stageTask, false);
    }

    @Override
    public void onResponse(Request request, Response response, final DownloadTaskModel stageTask) {
        if (response != null && response.body() != null) {
            DebugLog.logVerboseTag("DownloadTask", "onResult,name:" + stageTask.getEpisodeName() + ",已完成大小:" + stageTask.getCompleteSize() + ".总大小:" + stageTask.getFileSize() + ",resultCode:" + response.code());
            // Counts as complete only when some bytes exist and they match either the response
            // body's length or the model's file size. For example, completeSize 5000 with fileSize
            // 5000 qualifies even if contentLength differs. Any other response changes nothing
            // here.
            if (stageTask.getCompleteSize() > 0 && (response.body().contentLength() == stageTask.getCompleteSize() || stageTask.getFileSize() == stageTask.getCompleteSize())) {
                // Only 200 and 206 (partial content) finish the task, and any other code leaves it
                // mapped and queued.
                if (response.code() == 200 || response.code() == 206) {
                    DownloadReporter.reportVodCacheEnd(stageTask);
                    // The map and queue entries are dropped on the callback thread, before
                    // startQueuedTasks below, which does not wait for the database work sent to
                    // the pool.
                    tasks.remove(stageTask.getEpisodeId());
                    stageTask.setTaskStatus(TaskStatus.finished);
                    DownloadTaskQueue.getInstance().removeTask(stageTask.getEpisodeId());
                    ThreadPoolManager.getInstance().executeDownload(new Runnable() {
                        @Override
                        public void run() {
                            stageTask.setFinishTime(TimeUtils.nowMillis());
                            DatabaseManager.getDownloadRunningDao().deleteByEpisodeId(stageTask.getEpisodeId());
                            // A row goes into the finished table only when none exists yet. If a
                            // row is already there, the toast, the listener calls and the speed
                            // report are all skipped as well, so a repeated completion is not
                            // announced twice.
                            if (DatabaseManager.getDownloadFinishDao().getByEpisodeId(stageTask.getEpisodeId()) == null) {
                                DatabaseManager.getDownloadFinishDao().insert(DownloadModelConverter.ConvervtDownloadTaskModel2FinishDbBean(stageTask));
                                app.download3.DownloadTaskManager.getInstance().addTask(stageTask);
                                DebugLog.logVerboseTag("DownloadTask", "任务完成,name:" + stageTask.getEpisodeName() + ",已完成大小:" + stageTask.getCompleteSize() + ".总大小:" + stageTask.getFileSize());
                                ((Activity) ConfigStore.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!MddApplication.isRunInBackground) {
                                            Toaster.showToast(ConfigStore.getContext(), String.format("%1$s 第%2$d集 下载完成", stageTask.getVodName(), Integer.valueOf(stageTask.getEpisodeNum())));
                                        }
                                        Activity topActivity = ActivityStack.getInstance().getTop();
                                        // Marks a new download unless the top screen's class name
                                        // starts with Download. Having no top activity also counts
                                        // as new, while a top DownloadListActivity stores 0.
                                        boolean haveNewDownVod = topActivity == null || !topActivity.getClass().getSimpleName().startsWith("Download");
                                        PreferenceUtils.putInt("HAVE_NEW_DOWN_VOD", haveNewDownVod ? 1 : 0);
                                        RefreshDownNumEvent.post(haveNewDownVod, app.download8.DownloadManager.getInstance().getTaskCount());
                                    }
                                });
                                for (DownloadListenerAdapter listener : DownloadTaskManager.this.listeners) {
                                    if (listener != null) {
                                        listener.onTaskFinished(stageTask);
                                    }
                                }
                                DownloadReporter.reportDownloadSpeed(stageTask, true);
                            }
                        }
                    });
                    startQueuedTasks();
                }
            }
        }
    }

    @Override
    public void onSuccess(Request request, Response response, DownloadTaskModel stageTask) {
        // Only a status of 400 or above acts here, and a null response is ignored.
        if (response != null) {
            stageTask.setErrorCode(response.code());
            if (response.code() >= 400) {
                // deleteTask removes the task, cancels it and drains the queue before the model is
                // marked failed. The queue is drained again after listeners hear about the
                // failure.
                deleteTask(stageTask.getEpisodeId());
                stageTask.setTaskStatus(TaskStatus.failed);
                for (DownloadListenerAdapter listener : this.listeners) {
                    if (listener != null) {
                        listener.onTaskFailed(stageTask);
                    }
                }
                startQueuedTasks();
                DownloadReporter.reportDownloadSpeed(stageTask, false);
            }
        }
    }

    @Override
    public void onRetry(Request request, DownloadTaskModel stageTask) {
        // Resume events are held back while ViewUtil.isPlayThrottled() reports true.
        if (!ViewUtil.isPlayThrottled()) {
            for (DownloadListenerAdapter listener : this.listeners) {
                if (listener != null) {
                    listener.onTaskResumed(stageTask);
                }
            }
        }
    }

    @Override
    public void onError(int statusCode, String errorMsg, DownloadTaskModel stageTask) {
        // The task stays in the map with a failed status, and listeners are told before the queue
        // advances.
        stageTask.setErrorCode(statusCode);
        stageTask.setErrorMsg(errorMsg);
        stageTask.setTaskStatus(TaskStatus.failed);
        for (DownloadListenerAdapter listener : this.listeners) {
            if (listener != null) {
                listener.onTaskFailed(stageTask);
            }
        }
        startQueuedTasks();
        DownloadReporter.reportDownloadSpeed(stageTask, false);
    }

    @Override
    public void onFailure(Request request, Throwable t, DownloadTaskModel stageTask) {
        // Unlike onError, pending tasks start before listeners are notified. The failed task stays
        // mapped but is no longer counted as running.
        stageTask.setTaskStatus(TaskStatus.failed);
        startQueuedTasks();
        for (DownloadListenerAdapter listener : this.listeners) {
            if (listener != null) {
                listener.onTaskFailed(stageTask);
            }
        }
        DownloadReporter.reportDownloadSpeed(stageTask, false);
    }

    /**
     * With cancel false, the cancelled tasks stay mapped for resumeAll to pass back to runTask.
     * With true the map is emptied and those tasks are forgotten.
     */
    public void pauseAll(boolean cancel) {
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            entry.getValue().cancel();
        }
        if (cancel) {
            tasks.clear();
        }
    }

    public void pauseTask(String episodeId) {
        DownloadTask task = getTask(episodeId);
        if (task != null) {
            task.pauseToWait();
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeListener(DownloadListenerAdapter listener) {
        if (!this.listeners.isEmpty()) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Listeners receive one onTaskPaused call with a null model rather than one call per task, so
     * their handlers must accept null.
     */
    public void pendAll() {
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            entry.getValue().pendDownload();
        }
        if (!this.listeners.isEmpty()) {
            for (DownloadListenerAdapter listener : this.listeners) {
                if (listener != null) {
                    listener.onTaskPaused(null);
                }
            }
        }
    }

    /**
     * Goes through runTask, so a mapped model whose status is canceled is skipped. Listeners then
     * receive a single onTaskResumed(null).
     */
    public void resumeAll() {
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            runTask(entry.getValue().getTaskModel());
        }
        if (!this.listeners.isEmpty()) {
            for (DownloadListenerAdapter listener : this.listeners) {
                if (listener != null) {
                    listener.onTaskResumed(null);
                }
            }
        }
    }

    /**
     * Drains the queue on the general pool rather than the caller's thread, because
     * startQueuedTasks can block on the lock and loop.
     */
    public void pendTask(String episodeId) {
        DownloadTask task = getTask(episodeId);
        if (task != null) {
            task.pendDownload();
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.this.startQueuedTasks();
            }
        });
    }

    public void startQueuedTasks() {
        List<DownloadTaskModel> queueTaskList;
        this.scheduling = true;
        synchronized (this.lock) {
            // Keep starting waiting tasks until the queue is empty.
            queueTaskList = getPendingTasks();
            // A null result ends the loop just as an empty one does. Any model still pending after
            // runTask is run again on the next pass.
            while (queueTaskList != null && !queueTaskList.isEmpty()) {
                for (DownloadTaskModel queueTask : queueTaskList) {
                    runTask(queueTask);
                }
                queueTaskList = getPendingTasks();
            }
        }
    }

    /**
     * Does nothing if the model is not in the queue or is already running.
     */
    public void startTask(String episodeId) {
        DownloadTaskModel queueTask = loadTaskModel(episodeId);
        if (queueTask != null && queueTask.getTaskStatus() != TaskStatus.running) {
            // With no running task to displace, a request at the limit is refused. At the limit
            // with a running task, the last running task is paused and set to waitting, in memory
            // at once and in the database on the pool, and the new task takes its slot. With a
            // limit of 3 and 3 running, one task is swapped out and the count stays at 3. Below
            // the limit, the new task simply starts alongside the others.
            DownloadTaskModel downloadModel = app.download3.DownloadTaskManager.getInstance().getLastRunningTask();
            if (downloadModel == null) {
                if (hasReachedRunningLimit()) {
                    DebugLog.printDebug(this.tag, "downloadTask, startTask, curRunningTaskNum over MaxNum");
                } else {
                    runTask(queueTask);
                }
            } else {
                if (hasReachedRunningLimit()) {
                    pauseTask(downloadModel.getEpisodeId());
                    app.download3.DownloadTaskManager.getInstance().updateTaskStatus(downloadModel.getEpisodeId(), TaskStatus.waitting);
                    final DownloadTaskModel pauseTaskModel = downloadModel;
                    ThreadPoolManager.getInstance().executeDownload(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseManager.getDownloadRunningDao().updateTaskStatus(pauseTaskModel.getEpisodeId(), TaskStatus.waitting.ordinal());
                        }
                    });
                }
                runTask(queueTask);
            }
        }
    }

    /**
     * Counts mapped tasks whose model is running, so failed or paused tasks that are still mapped
     * are ignored. Compares that count with transtask_maxtotal, with 3 passed as the parseInt
     * default: 2 running gives false, and 3 gives true.
     */
    public final boolean hasReachedRunningLimit() {
        int curRunningTaskNum = 0;
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            if (entry.getValue().getTaskModel().getTaskStatus() == TaskStatus.running) {
                curRunningTaskNum++;
            }
        }
        if (curRunningTaskNum < ListUtils.parseInt(ConfigStore.getString("transtask_maxtotal"), 3)) {
            return false;
        }
        return true;
    }
}
