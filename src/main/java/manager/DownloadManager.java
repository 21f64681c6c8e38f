/*
 * Schedules episode downloads and relays their progress and outcome to registered listeners. Each
 * started task gets a DownloadDispatcherTask runner, stored in the static taskMap under its
 * episode id and handed to the download executor. The runner reports back through the
 * DownloadListener callbacks this class implements. The number of runners in running status is
 * capped by a session-configured limit, and startTask may pause the last running task to make
 * room. After success, failure or removal, startQueuedTasks pulls waiting tasks from
 * DownloadTaskManager. Database writes for status, progress and completion are posted to the I/O
 * executor.
 */
package manager;

import android.app.Activity;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;

import app.download2.DownloadTaskListener;

import app.download.dispatch.DownloadDispatcherTask;
import app.download.dispatch.DownloadTaskBase;

import app.net.http.DownloadListener;

import app.download5.DownloadReporter;
import app.download5.TimeUtil;

import app.event.DownloadCountEvent;

import app.util5.ClickThrottle;
import app.util5.Logger2;
import app.util5.IoExecutor;
import app.util5.NumberUtils2;
import app.util5.LegacySpUtil;

import app.db.AppDatabaseHolder;

import app.common.toast.ToastUtils;

import app.util6.BackStackManager;

import app.download3.DownloadTaskManager;
import app.download3.DownloadTaskQueue;

import app.download8.SessionCache;

import app.common.ViewUtil;

import okhttp3.Request;
import okhttp3.Response;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager implements DownloadListener {
    public String tag = DownloadManager.class.getSimpleName();
    /**
     * Eagerly created singleton; getInstance always returns this same object.
     */
    public static DownloadManager instance = new DownloadManager();
    /**
     * CopyOnWriteArrayList lets the notification loops below iterate while listeners are added or
     * removed on other threads without a ConcurrentModificationException.
     */
    public List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Guards startQueuedTasks so only one thread at a time drains the waiting list.
     */
    public final Object lock = new Object();
    /**
     * Episode id to runner; entries are added in runTask and removed on success, in removeTask and
     * by stopAll(true). isRunningLimitReached counts only entries whose model is in running
     * status.
     */
    public static volatile Map<String, DownloadTaskBase> taskMap = new ConcurrentHashMap<>();
    public boolean flushed = false;

    public static synchronized DownloadManager getInstance(){
        return instance;
    }

    /**
     * Unknown ids and tasks already running are ignored. With no last running task, the task
     * starts only while under the limit. Otherwise, if the limit is reached, the last running task
     * is paused and marked waiting so the new one takes its place. Example: limit 3 with 3
     * running; one is paused and the new one starts, keeping 3 running.
     */
    public void startTask(String erId){
        DownloadTaskModel task = findTaskModel(erId);
        if (task==null||task.getTaskStatus()== TaskStatus.running){
            return;
        }
        //查找正在下载中的任务
        DownloadTaskModel lastRunningTask = DownloadTaskManager.getInstance().getLastRunningTask();
        if (lastRunningTask==null){
            if (!isRunningLimitReached()) {

                runTask(task);
            }else{
                Logger2.e(tag, "downloadTask, startTask, curRunningTaskNum over MaxNum");
            }
        }else{
            if (isRunningLimitReached()) {
                pauseTask(lastRunningTask.getEpisodeId());
                // The in-memory status is set now; the matching database update runs later on the
                // download executor.
                DownloadTaskManager.getInstance().updateTaskStatus(lastRunningTask.getEpisodeId(), TaskStatus.waitting);
                IoExecutor.getInstance().executeDownload(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabaseHolder.getDownloadRunningDao().updateTaskStatus(lastRunningTask.getEpisodeId(), TaskStatus.waitting.ordinal());
                    }
                });
            }
            runTask(task);
        }

    }

    /**
     * Counts running runners in taskMap and compares the count with transtask_maxtotal from
     * SessionCache, using 3 as the default. Example: with the value "3", 2 running gives false and
     * 3 running gives true; a value of "0" makes it true even with nothing running.
     */
    public final boolean isRunningLimitReached() {
        int runningTaskCount = 0;
        for (Map.Entry<String, DownloadTaskBase> entry : taskMap.entrySet()) {
            DownloadTaskBase download = entry.getValue();
            if (download.getDownloadTask().getTaskStatus() == TaskStatus.running) {
                runningTaskCount++;
            }
        }
        int maxNum = NumberUtils2.parseIntOrDefault(SessionCache.getString("transtask_maxtotal"), 3);
        return runningTaskCount >= maxNum ? true : false;
    }

    /**
     * 同步暂停
     */
    public void pauseTask(String id){
        // The runner is finished but stays in taskMap; nothing is done when no runner exists for
        // the id.
        DownloadTaskBase download = getTaskRunner(id);
        if (download!=null){
            download.finish();
        }
    }

    @Override
    public void onRequestStart(Request request) {

    }

    @Override
    public void onResponse(Request request, Response response, DownloadTaskModel task) {
        // Without a body there is no content length to check, so the callback is ignored.
        if(response == null || response.body() == null) {
            return;
        }
        Logger2.log("DownloadTask"
                ,"onResult,name:"+task.getEpisodeName()
                        +",已完成大小:"+task.getCompleteSize()+".总大小:"+task.getFileSize()
                        +",resultCode:"+response.code());
        long completeSize = task.getCompleteSize();
        // Success needs bytes written, a written size equal to either the body's content length or
        // the model's file size, and status 200 or 206. Example: completeSize 1048576, fileSize
        // 1048576 and code 206 pass even when contentLength is -1.
        boolean isSucc = completeSize>0
                && (response.body().contentLength()==completeSize ||task.getFileSize() == completeSize)
                && (response.code() == 200 || response.code() == 206 );
        if(isSucc){
            DownloadReporter.reportVodCacheEnd(task);//上报缓存结束
            // Removing the runner and queue entry here, before the asynchronous database work,
            // means the finished task is no longer counted against the running limit when
            // startQueuedTasks runs below.
            taskMap.remove(task.getEpisodeId());
            task.setTaskStatus(TaskStatus.finished);
            DownloadTaskQueue.getInstance().removeTask(task.getEpisodeId());
            IoExecutor.getInstance().executeDownload(new Runnable() {
                @Override
                public void run() {
                    task.setFinishTime(TimeUtil.now());
                    AppDatabaseHolder.getDownloadRunningDao().deleteByEpisodeId(task.getEpisodeId());//删除
                    // The insert, toast, count event, listener calls and speed report happen only
                    // when no finished row exists yet. A repeated success callback for the same
                    // episode therefore only deletes the running row again.
                    if (AppDatabaseHolder.getDownloadFinishDao().getByEpisodeId(task.getEpisodeId())==null) {
                        AppDatabaseHolder.getDownloadFinishDao().insert(DownloadModelConverter.ConvervtDownloadTaskModel2FinishDbBean(task));//新增
                        DownloadTaskManager.getInstance().addTask(task);//完成
                        Logger2.log("DownloadTask"
                                , "任务完成,name:" + task.getEpisodeName()
                                        + ",已完成大小:" + task.getCompleteSize() + ".总大小:" + task.getFileSize());
                        // Toasts and events must run on the main thread; the toast is shown only
                        // while the app is in the foreground.
                        IoExecutor.getInstance().postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (!MddApplication.isRunInBackground){
                                    ToastUtils.showShort(BackStackManager.getInstance().getTopActivity(), String.format("%1$s 第%2$d集 下载完成", task.getVodName(), task.getEpisodeNum()));
                                }
                                Activity activity = BackStackManager.getInstance().getTopActivity();
                                // The flag is 1 when there is no top activity or its class name
                                // does not start with "Download". It is persisted under
                                // HAVE_NEW_DOWN_VOD and posted with the count of unfinished tasks.
                                int flag = 0;
                                if (activity != null && activity.getClass().getSimpleName().startsWith("Download")) {
                                    flag = 0;
                                } else {
                                    flag = 1;
                                }
                                LegacySpUtil.putInt("HAVE_NEW_DOWN_VOD", flag);
                                DownloadCountEvent.post(flag == 1, app.download8.DownloadManager.getInstance().getTaskCount());
                            }
                        });
                        // These listener calls run on the download executor thread, not on the
                        // main thread.
                        for(DownloadTaskListener listener:listeners){
                            if (listener!=null) {
                                listener.onTaskFailed(task);
                            }
                        }
                        DownloadReporter.reportDownloadSpeed(task,true);//上报下载速度
                    }
                }
            });
            //开始其他任务
            startQueuedTasks();
        }
    }

    public void addListener(DownloadTaskListener listener) {
        // Keeps at most one registration per listener, compared with equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Under the lock, fetches the tasks to run, starts each one, then fetches again. The loop ends
     * only when getWaitingTasks returns null or an empty list, so it relies on runTask's status
     * change taking those tasks out of that list.
     */
    public void startQueuedTasks() {
        flushed = true;
            synchronized (lock) {
                //下载列表
            List<DownloadTaskModel> list = getWaitingTasks();
            while (!( list==null||list.isEmpty())){
                for (DownloadTaskModel task:list) {
                    runTask(task);
                }
                list = getWaitingTasks();
            }
        }

    }

    @Override
    public void onStart(Request request, DownloadTaskModel task) {
        for (DownloadTaskListener listener:listeners) {
            if (listener!=null) {
                listener.onTaskCreated(task);
            }
        }

    }

    @Override
    public void onPause(Request request, DownloadTaskModel task) {
        // While ViewUtil.isPlayThrottled() is true, the pause is dropped and no listener hears of
        // it.
        if (ViewUtil.isPlayThrottled()){
            return;
        }
        for (DownloadTaskListener listener:listeners) {
            if (listener!=null) {
                listener.onTaskPaused(task);
            }
        }

    }

    @Override
    public void onError(int statusCode, String responseString, DownloadTaskModel task) {
        task.setErrorCode(statusCode);
        task.setErrorMsg(responseString);
        task.setTaskStatus(TaskStatus.failed);
        for (DownloadTaskListener listener:listeners) {
            if (listener!=null) {
                listener.onTaskWaiting(task);
            }
        }
        startQueuedTasks();
        DownloadReporter.reportDownloadSpeed(task,false);
    }

    @Override
    public void onSuccess(Request request, Response response, DownloadTaskModel task) {
        // Only codes of 400 and up act here; lower codes are just recorded. Example: a 404 removes
        // and pauses the runner through cancelTask, which itself drains the queue. The task is
        // then marked failed, listeners are told, and the queue is drained a second time.
        if(response == null) {
            return;
        }
        task.setErrorCode(response.code());
        if (response.code()>=400){
            cancelTask(task.getEpisodeId());
            task.setTaskStatus(TaskStatus.failed);
            for (DownloadTaskListener listener:listeners) {
                if (listener!=null) {
                    listener.onTaskWaiting(task);
                }
            }
            startQueuedTasks();
            DownloadReporter.reportDownloadSpeed(task,false);
        }
    }

    @Override
    public void onFailure(Request request, Throwable error, DownloadTaskModel task) {
        // The failed status is set before startQueuedTasks so the queue is refilled before
        // listeners are told.
        task.setTaskStatus(TaskStatus.failed);
        startQueuedTasks();
        for (DownloadTaskListener listener:listeners) {
            if (listener!=null) {
                listener.onTaskWaiting(task);
            }
        }
        DownloadReporter.reportDownloadSpeed(task,false);
    }

    @Override
    public void onRetry(Request request, DownloadTaskModel task) {
        for (DownloadTaskListener listener:listeners) {
            if (listener!=null) {
                listener.onTaskStarted(task);
            }
        }
        DownloadReporter.reportDownloadSpeed(task,false);
    }

    @Override
    public void onCancel(Request request) {
    }

    @Override
    public void onProgress(Request request, final long totalSize, final long currentSize, final DownloadTaskModel task) {
        if (task==null){
            return;
        }
        // At most one progress update per model object every 600 ms, keyed by its hashCode. A
        // dropped call updates neither the listeners nor the database, so the stored progress can
        // trail the real one.
        if (!ClickThrottle.isActionAllowed("down_process_" + task.hashCode(), 600))
            return;//防抖
        // Example: 524288 of 1048576 bytes gives 50.0, cast to 50. A totalSize of 0 yields
        // Infinity, cast to Integer.MAX_VALUE, or NaN when currentSize is also 0, cast to 0.
        final double process = (double)currentSize/(double)totalSize * 100;
        task.updateProgress();
        if (!listeners.isEmpty()){
            // The model's progress field is set only when someone is listening; the database write
            // below happens either way.
            task.setProgress((int)process);
            for (DownloadTaskListener listener:listeners) {
                if (listener!=null) {
                    listener.onTaskProgress(task,(int)process,currentSize);
                }
            }
        }
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().updateProgress(task.getEpisodeId()
                        ,(int)process, currentSize, totalSize, task.getFileType());
            }
        });

    }


    /**
     * Returns null when no runner is registered for the id.
     */
    public DownloadTaskBase getTaskRunner(String taskId){
        DownloadTaskBase download = taskMap.get(taskId);
        return  download;
    }

    /**
     * Calls start() on every registered runner. Listeners then receive null in place of a task, so
     * their implementations must accept null.
     */
    public void pauseAll() {
        for (Map.Entry<String, DownloadTaskBase> entry : taskMap.entrySet()) {
            DownloadTaskBase d = entry.getValue();
            d.start();
        }
        if (!listeners.isEmpty()){
            for (DownloadTaskListener listener:listeners){
                if (listener!=null) {
                    listener.onTaskStarted(null);
                }
            }
        }
    }
    /**
     * Pauses every runner without telling listeners. With remove true, the map is emptied, so a
     * later runTask creates fresh runners.
     */
    public void stopAll(boolean remove) {
        for (Map.Entry<String, DownloadTaskBase> entry : taskMap.entrySet()) {
            DownloadTaskBase d = entry.getValue();
            d.pause();
        }
        if (remove){
            taskMap.clear();
        }
    }

    /**
     * 暂停下载
     */
    public void pauseTaskAsync(String taskId) {
        // The runner's start() runs on the calling thread and the runner stays in taskMap. The
        // queue is drained on the general executor rather than the download one.
        DownloadTaskBase download = getTaskRunner(taskId);
        if (download!=null){
            download.start();
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startQueuedTasks();
            }
        });

    }

    public void cancelTask(String taskId) {
        removeTask(taskId,true);
    }


    /**
     * The runner leaves the map before it is paused, so it stops counting toward the limit at
     * once. With reOrder true, waiting tasks are then started.
     */
    public void removeTask(String taskId,boolean reOrder){
        DownloadTaskBase download = getTaskRunner(taskId);
        taskMap.remove(taskId);
        if (download!=null){
            download.pause();
        }
        if (reOrder){
            startQueuedTasks();
        }

    }

    /**
     * Returns null for an unknown id; startTask relies on that null to return early.
     */
    public DownloadTaskModel findTaskModel(String id){
        return DownloadTaskQueue.getInstance().getTask(id);
    }

    /**
     * Calls cancel() on every registered runner and notifies listeners with a null task.
     */
    public void resumeAll() {
        for (Map.Entry<String, DownloadTaskBase> entry : taskMap.entrySet()) {
            DownloadTaskBase d = entry.getValue();
            d.cancel();
        }
        if (!listeners.isEmpty()){
            for (DownloadTaskListener listener:listeners){
                if (listener!=null) {
                    listener.onTaskPaused(null);
                }
            }

        }

    }

    public List<DownloadTaskModel> getWaitingTasks() {
        return DownloadTaskManager.getInstance().getTasksToRun();
    }

    public List<DownloadTaskListener> getListeners() {
        return listeners;
    }


    public void removeListener(DownloadTaskListener listener) {
        if (!listeners.isEmpty()){
            listeners.remove(listener);
        }
    }
    /**
     * Stamps the start time in epoch milliseconds, then calls onTaskFinished on each listener.
     */
    public final void notifyStarted(final DownloadTaskModel task){
        task.setStartDownloadTime(System.currentTimeMillis());
        if (!listeners.isEmpty()){

            for (DownloadTaskListener listener:listeners){
                if (listener!=null) {
                    listener.onTaskFinished(task);
                }
            }
        }
    }

    /**
     * An existing runner is resubmitted unless the given model is canceled, in which case nothing
     * happens. Otherwise a new runner is created with this manager as its callback target. It is
     * stored in the map and marked running before it is submitted, so the limit check already
     * counts it.
     */
    public final void runTask(DownloadTaskModel task) {
        if (taskMap.containsKey(task.getEpisodeId())) {
            DownloadTaskBase download_file = taskMap.get(task.getEpisodeId());
            if (task.getTaskStatus()!= TaskStatus.canceled) {
                task.setTaskStatus(TaskStatus.running);
                IoExecutor.getInstance().executeDownload(download_file);
                notifyStarted(task);
            }
        } else {
            DownloadTaskBase download_file = new DownloadDispatcherTask(task, DownloadManager.this);
            task.setTaskStatus(TaskStatus.running);
            taskMap.put(task.getEpisodeId(), download_file);
            IoExecutor.getInstance().executeDownload(download_file);
            notifyStarted(task);
        }
    }

}
