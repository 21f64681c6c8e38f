/*
 * Coordinates offline video downloads by combining an in-memory task store, a download scheduler
 * and two database tables, one for running downloads and one for finished downloads, behind one
 * lazily created singleton. Most commands first update the in-memory store on the caller's thread,
 * then hand the database writes and scheduler calls to the download thread pool, so those effects
 * land after the method returns. `init` must run first: it stores the Activity used for the
 * download directory and for logging, then reloads saved tasks in the background. Delete paths
 * remove files and database rows, call `onAllTasksChanged` on every registered listener and
 * refresh the badge event. Lookup helpers try a direct query first and fall back to scanning the
 * full task list.
 */
package app.download2;

import com.veldato.maiduidui.log.LogManager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common2.DebugLog;
import app.common2.FileUtil;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;
import app.core.ActivityStack;
import app.db.DatabaseManager;
import app.download.manager.DownloadTaskManager;
import app.download1.DownloadDbManager;
import app.download3.DownloadListenerAdapter;
import app.download4.FixBugDownloader;
import app.download5.EpisodeUrlRequester;
import app.event2.RefreshDownNumEvent;

/**
 * Process-wide entry point for download commands; callers reach it only through `getInstance()`.
 */
public class DownloadManager {
    /**
     * Set by `init`. Until then it is null, so `getDownloadDir` returns an empty string and
     * `logDownloadCancel` passes a null context to the log manager.
     */
    public Activity activity;

    public static DownloadManager instance;

    /**
     * Synchronized so that two threads calling it at the same moment cannot each create an
     * instance. The first call creates the object and later calls return the same one.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Must run before any download is added, because `addDownloads` builds each task's local path
     * from `getDownloadDir`, and that method needs the Activity stored here.
     */
    public void init(Activity activity) {
        this.activity = activity;
        ConfigStore.init(activity);
        EpisodeUrlRequester.getInstance().ensureClient();
        // Loading and restoring saved tasks touch the database, so they run on the download pool
        // rather than on the caller's thread.
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // Each loaded task is copied into `DownloadDbManager`. The whole set is then put
                // through `stopAllDownloads`, and the badge is refreshed so the count reflects the
                // restored tasks.
                loadTasks(new app.download1.DownloadManager.TaskListCallback() {
                    @Override
                    public void onTasksLoaded(List<DownloadTaskModel> taskList) {
                        for (DownloadTaskModel downloadModel : taskList) {
                            DownloadDbManager.getInstance().saveTask(downloadModel);
                        }
                        stopAllDownloads();
                        updateDownloadBadge();
                    }
                });

                // Called right after `loadTasks` inside the same background runnable, so it starts
                // only once `loadTasks` has returned.
                app.download1.DownloadManager.getInstance().restoreTasks();
            }
        });
        // Clears this flag on every `init`, so whatever it gates starts from false each time the
        // manager is initialised.
        PreferenceUtils.putBoolean("sp_download_4g_alert_dialog_show", false);
        // This refresh runs right away on the caller's thread, before the background load
        // finishes. The refresh inside the load callback later posts the restored count.
        updateDownloadBadge();
    }

    /**
     * Marks every task paused in `DownloadDbManager` on the calling thread, then bulk-updates the
     * running table on the pool.
     */
    public void stopAllDownloads() {
        DownloadDbManager.getInstance().pauseAll();
        DownloadTaskManager.getInstance().getTaskListCount();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().updateAllTaskStatus();
            }
        });
    }

    /**
     * Resumes every task in `DownloadDbManager` and then, on the pool, sets all rows in the
     * running table to waiting.
     */
    public void startAllDownloads() {
        DownloadDbManager.getInstance().resumeAll();
        DownloadTaskManager.getInstance().cancelAll();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().markAllWaiting();
            }
        });
    }

    /**
     * The in-memory pause happens right away. The scheduler call and the database write are two
     * separate runnables on the download pool.
     */
    public void pauseDownload(final String episodeId) {
        DownloadDbManager.getInstance().pauseTask(episodeId);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().resumeTask(episodeId);
            }
        });
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().markTaskStopped(episodeId);
            }
        });
    }

    /**
     * Updates the status in the in-memory store first. The running-table row then stores the
     * enum's `ordinal()`, so reordering the `TaskStatus` constants would change how existing rows
     * read back.
     */
    public void updateTaskStatus(final String episodeId, final TaskStatus downStatus) {
        app.download1.DownloadManager.getInstance().updateTaskStatus(episodeId, downStatus);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().cancelTask(episodeId);
            }
        });
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().updateTaskStatus(episodeId, downStatus.ordinal());
            }
        });
    }

    /**
     * Only asks the scheduler to start whatever tasks are queued; it registers no listener itself.
     */
    public void refreshListeners() {
        DownloadTaskManager.getInstance().startQueuedTasks();
    }

    /**
     * Scans the download directory on the general pool, not the download pool, and reports through
     * the given listener. Before `init` the directory is an empty string.
     */
    public void scanLocalFiles(FixBugDownloader.ResultListener resultListener) {
        FixBugDownloader fixBugDownloader = new FixBugDownloader(getDownloadDir(), resultListener);
        ThreadPoolManager.getInstance().execute(fixBugDownloader);
    }

    /**
     * Prefers the app's internal files directory and falls back to its cache directory. For
     * example, a files directory of /data/x/files gives "/data/x/files/". The trailing slash lets
     * callers append a file name straight on. Returns "" when there is no Activity or neither
     * directory is available.
     */
    public final String getDownloadDir() {
        if (activity != null) {
            File filesDir = activity.getFilesDir();
            if (filesDir != null) {
                DebugLog.logVerboseTag("DownloadTask,下载目录:", filesDir.getAbsolutePath() + "/");
                return filesDir.getAbsolutePath() + "/";
            } else {
                File cacheDir = activity.getCacheDir();
                if (cacheDir != null) {
                    DebugLog.logVerboseTag("DownloadTask,下载目录:", cacheDir.getAbsolutePath() + "/");
                    return cacheDir.getAbsolutePath() + "/";
                }
            }
        }
        return "";
    }

    /**
     * 多点下载
     */
    public synchronized void addDownload(final DownloadBaseModel downloadModel) {
        // A null model is ignored, so no badge refresh is posted either.
        if (downloadModel == null) {
            return;
        }
        // Wraps the single model in a list so the add logic lives in one place, `addDownloads`.
        // The badge refresh follows only this single-item path.
        List<DownloadBaseModel> modelList = new ArrayList<>();
        modelList.add(downloadModel);
        addDownloads(modelList);
        updateDownloadBadge();
    }

    /**
     * 多点下载
     */
    public synchronized void addDownloads(List<DownloadBaseModel> downloadModels) {
        ArrayList<DownloadRunningBean> downRunningBeans = new ArrayList<>();
        for (DownloadBaseModel downloadModel : downloadModels) {
            //duplicate or existing
            if (isTaskExisting(downloadModel)) {
                continue;
            }
            //save task
            DownloadTaskModel downloadTaskModel = DownloadModelConverter.createDownloadTaskModel(downloadModel, getDownloadDir());
            saveTask(downloadTaskModel);
            downRunningBeans.add(DownloadModelConverter.ConvervtDownloadTaskModel2RunningDbBean(downloadTaskModel, downloadTaskModel.getLocalPath(), TaskStatus.waitting));

        }
        // All rows from this batch go in with one background insert. An empty batch still submits
        // the insert and the start request.
        saveRunningTasks(downRunningBeans);
        // Starting queued tasks is a separate runnable on the download pool, submitted after the
        // insert.
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().startQueuedTasks();
            }
        });
    }

    /**
     * Collects the tasks for a vod in two stages on the download pool: first the result of
     * `getTasksByVodId`, then whatever `queryTask` returns, appended to the same list. The
     * callback receives the combined list on whichever thread `queryTask` delivers on.
     */
    public void queryTasks(final String vodId, final DownloadListCallback callback) {
        final ArrayList<DownloadTaskModel> taskModels = new ArrayList<>();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                List<DownloadTaskModel> dbTasks = getTasksByVodId(vodId);
                // If the first lookup returns null, the method returns without ever calling the
                // callback.
                if (dbTasks == null) {
                    return;
                }
                taskModels.addAll(dbTasks);
                queryTask(vodId, new app.download1.DownloadManager.DownloadListCallback() {
                    @Override
                    public void onDownloadsLoaded(List<DownloadTaskModel> downloadModels) {
                        taskModels.addAll(downloadModels);
                        if (callback != null) {
                            callback.onDownloadsLoaded(taskModels);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each reset step follows the same order: the in-memory store now, then the running table,
     * then a scheduler start request, the last two as separate pool tasks.
     */
    public void resetDownloads() {
        DownloadDbManager.getInstance().resetAll();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().resetAll();
            }
        });
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().startQueuedTasks();
            }
        });
    }

    /**
     * Same three steps as `resetDownloads`, using the restart operations of the in-memory store
     * and the running table.
     */
    public void restartDownloads() {
        DownloadDbManager.getInstance().restartAll();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().restartAll();
            }
        });
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().startQueuedTasks();
            }
        });
    }

    /**
     * Stops everything in the in-memory store and pauses all rows in the running table. It then
     * asks the scheduler to start queued tasks, which finds whatever state those earlier calls
     * left behind.
     */
    public void pauseAll() {
        DownloadDbManager.getInstance().stopAll();
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().pauseAll();
            }
        });
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().startQueuedTasks();
            }
        });
    }
    /**
     * Here the scheduler call at the end runs on the caller's thread, while the database status
     * reset runs on the pool. The scheduler call can therefore run before the row is updated.
     */
    public void pauseTask(final String episodeId) {
        DownloadDbManager.getInstance().pauseTaskById(episodeId);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().resetTaskStatus(episodeId);
            }
        });
        DownloadTaskManager.getInstance().startTask(episodeId);
    }
    /**
     * Checks only by episode id, so a model with the same episode but a different bitrate still
     * counts as existing. Throws if the model is null.
     */
    public final boolean isTaskExisting(DownloadBaseModel downloadModel) {
        DownloadTaskModel task = getTaskByEpisodeId(downloadModel.getEpisodeId());
        return task != null;
    }


    /**
     * Clears the in-memory store and pauses the scheduler first. Then, on the pool, it logs a
     * cancel for every running row, deletes each row's file, empties the running table and
     * notifies listeners.
     */
    public void cancelAllDownloads() {
        DownloadDbManager.getInstance().cancelAll();
        DownloadTaskManager.getInstance().pauseAll(true);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                List<DownloadRunningBean> downRunningBeans = DatabaseManager.getDownloadRunningDao().getAll();
                for (int i = 0; i < downRunningBeans.size(); i++) {
                    DownloadRunningBean downruningBean = downRunningBeans.get(i);
                    // Passes the row's loop index as the position field of the log, and `true` for
                    // the auto-cancel flag, for every row.
                    logDownloadCancel(downruningBean.getVodId(),
                            downruningBean.getEpisodeId(),
                            downruningBean.getIsVipSaction(),
                            downruningBean.getIsFreeLimit(),
                            downruningBean.getEpisodeNum(),
                            downruningBean.getBitrateType(),
                            true,
                            "vod_download_cancel",
                            i);
                    deleteFile(downruningBean.getLocalPath());
                }
                DatabaseManager.getDownloadRunningDao().deleteAll();
                notifyListeners();
            }
        });
    }

    /**
     * Removes the task from the in-memory store at once; the scheduler removal, logging, file
     * deletion and row deletion follow on the pool.
     */
    public void  cancelDownload(final String episodeId) {
        DownloadDbManager.getInstance().deleteTask(episodeId);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().deleteTask(episodeId);
                DownloadRunningBean downruningBean = DatabaseManager.getDownloadRunningDao().getByEpisodeId(episodeId);
                if (downruningBean != null) {
                    logDownloadCancel(downruningBean.getVodId(),
                            downruningBean.getEpisodeId(),
                            downruningBean.getIsVipSaction(),
                            downruningBean.getIsFreeLimit(),
                            downruningBean.getEpisodeNum(),
                            downruningBean.getBitrateType(),
                            false,
                            "vod_download_cancel", -1);
                    // The file and the row are removed only when both the local path and the
                    // episode id are non-empty. A row without a path stays in the table, but
                    // listeners are still notified.
                    if (!TextUtils.isEmpty(downruningBean.getLocalPath()) && !TextUtils.isEmpty(downruningBean.getEpisodeId())) {
                        deleteFile(downruningBean.getLocalPath());
                        DatabaseManager.getDownloadRunningDao().deleteByEpisodeId(episodeId);
                    }
                }
                notifyListeners();
            }
        });
    }

    /**
     * 取消任务
     */
    public void cancelTasks(final List<DownloadTaskModel> deleteModels, final boolean autoStart) {
        final ArrayList<DownloadTaskModel> deleteTaskModelLists = new ArrayList<>();
        deleteTaskModelLists.addAll(deleteModels);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskModel taskModel : deleteTaskModelLists) {
                    DownloadDbManager.getInstance().deleteTask(taskModel.getEpisodeId());
                    DownloadTaskManager.getInstance().removeTask(taskModel.getEpisodeId(), false);
                    // `autoStart` goes into the log's auto-cancel flag, and each task's dot
                    // sequence value is used as the position field.
                    logDownloadCancel(taskModel.getVodId(),
                            taskModel.getEpisodeId(),
                            taskModel.getIsVipSaction(),
                            taskModel.getIsFreeLimit(),
                            taskModel.getEpisodeNum(),
                            taskModel.getBitrateType(),
                            autoStart,
                            "vod_download_cancel", taskModel.getDotSeq());
                    if (!TextUtils.isEmpty(taskModel.getLocalPath()) && !TextUtils.isEmpty(taskModel.getEpisodeId())) {
                        deleteFile(taskModel.getLocalPath());
                        DatabaseManager.getDownloadRunningDao().deleteByEpisodeId(taskModel.getEpisodeId());
                    }
                }
                // Once every deletion is done, the scheduler is asked to start queued tasks and
                // listeners are notified, each exactly once per call.
                DownloadTaskManager.getInstance().startQueuedTasks();
                notifyListeners();
            }
        });
    }

    /**
     * Listeners are held by the scheduler, and `notifyListeners` reads them back from there.
     */
    public void addTaskListener(DownloadListenerAdapter downloadListener) {
        DownloadTaskManager.getInstance().addListener(downloadListener);
    }

    public void removeTaskListener(DownloadListenerAdapter downloadListener) {
        DownloadTaskManager.getInstance().removeListener(downloadListener);
    }

    /**
     * Runs the lookup on the download pool, so the callback fires off the caller's thread.
     */
    public void queryTask(String episodeId, app.download1.DownloadManager.DownloadListCallback callback) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                app.download1.DownloadManager.getInstance().queryTask(episodeId, callback);
            }
        });
    }

    public void queryAllTasks(app.download1.DownloadManager.DownloadListCallback callback) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                app.download1.DownloadManager.getInstance().queryAllTasks(callback);
            }
        });
    }

    public DownloadTaskModel getTaskById(String taskId) {
        return app.download1.DownloadManager.getInstance().getTaskById(taskId);
    }

    public DownloadTaskModel getTaskByEpisodeId(String episodeId) {
        return app.download1.DownloadManager.getInstance().getTaskByEpisodeId(episodeId);
    }

    /**
     * Returns the task only when its bitrate equals the requested one; otherwise it returns null,
     * even if a task exists for that episode.
     */
    public DownloadTaskModel findTaskByBitrate(String episodeId, int bitrateType) {
        DownloadTaskModel downloadTaskModel = app.download1.DownloadManager.getInstance().getTask(episodeId);
        if (downloadTaskModel != null && downloadTaskModel.getBitrateType() == bitrateType) {
            return downloadTaskModel;

        }
        return null;

    }

    /**
     * Reads a pending-download counter from preferences. If the top Activity's simple class name
     * begins with "Download", the counter is reset to 0 in preferences as well. `haveNewVod` is
     * true only when the counter is exactly 1. For example, a stored 1 with some other Activity on
     * top posts true, a stored 2 posts false, and a stored 1 while a download screen is on top
     * posts false. The posted count comes from `getTaskCount`.
     */
    public final void updateDownloadBadge() {
        boolean haveNewVod = false;
        int downNum = 0;

        int num = PreferenceUtils.getInt("HAVE_NEW_DOWN_VOD", 0);
        downNum = num;
        Activity current = ActivityStack.getInstance().getTop();
        if (current != null) {
            String className = current.getClass().getSimpleName();
            if (className.startsWith("Download")) {
                PreferenceUtils.putInt("HAVE_NEW_DOWN_VOD", 0);
                downNum = 0;
            }
        }
        haveNewVod = downNum == 1;//是否新缓存
        RefreshDownNumEvent.post(haveNewVod, getInstance().getTaskCount());

    }

    public List<DownloadTaskModel> getAllDownloadedTasks() {
        return app.download1.DownloadManager.getInstance().getTaskList();
    }

    public List<DownloadTaskModel> getAllTasks() {
        return app.download1.DownloadManager.getInstance().getAllTasks();
    }

    public List<DownloadTaskModel> getAllTasksList() {
        return app.download1.DownloadManager.getInstance().getDownloadingTasks();
    }

    public List<DownloadTaskModel> getTasksByStatus(TaskStatus downloadStatus) {
        return app.download1.DownloadManager.getInstance().getTasksByStatus(downloadStatus);
    }

    public List<DownloadTaskModel> getTasksByVodId(String vodId) {
        return app.download1.DownloadManager.getInstance().getTasksByVod(vodId);
    }

    public List<DownloadTaskModel> getTasksByVodIdAndBitrate(String vodId, int bitrateType) {
        return app.download1.DownloadManager.getInstance().getTasksByVodAndBitrate(vodId, bitrateType);
    }

    public void loadTasks(app.download1.DownloadManager.TaskListCallback callback) {
        app.download1.DownloadManager.getInstance().loadTasks(callback);
    }

    public DownloadTaskModel findTask(String vodId) {
        return app.download1.DownloadManager.getInstance().findTask(vodId);
    }

    /**
     * Tries the direct episode-and-bitrate lookup first. The fallback scan does not break on a
     * match, so if several tasks match, the last one in the list is returned.
     */
    @Deprecated
    public DownloadTaskModel findTaskByEpisodeIdAndBitrate(String episodeId, int bitrateType) {
        if (TextUtils.isEmpty(episodeId)) {
            return null;
        }

        DownloadTaskModel downloadTaskModel = getTaskByEpisodeAndBitrate(episodeId, bitrateType);
        if (downloadTaskModel == null) {
            List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
            if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
                for (DownloadTaskModel task : downloadTaskModels) {
                    if (task == null) {
                        continue;
                    }
                    if (episodeId.equals(task.getEpisodeId()) && bitrateType == task.getBitrateType()) {
                        downloadTaskModel = task;
                    }
                }
            }
        }

        return downloadTaskModel;
    }

    @Deprecated
    public DownloadTaskModel getTaskByEpisodeAndBitrate(String episodeId, int qualityType) {
        return app.download1.DownloadManager.getInstance().getTaskByEpisodeAndBitrate(episodeId, qualityType);
    }

    /**
     * `episodeId` is only used in the first lookup. The fallback scan matches on vod id and
     * episode number alone, and the last match in the list wins.
     */
    public DownloadTaskModel findTaskByVodAndEpisodeNum(String vodId, String episodeId, int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        DownloadTaskModel downloadTaskModel = getTaskByVodEpisodeBitrate(vodId, episodeId, episodeNum);
        if (downloadTaskModel == null) {
            List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
            if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
                for (DownloadTaskModel task : downloadTaskModels) {
                    if (task == null) {
                        continue;
                    }
                    if (vodId.equals(task.getVodId()) && episodeNum == task.getEpisodeNum()) {
                        downloadTaskModel = task;
                    }
                }
            }
        }

        return downloadTaskModel;
    }

    public DownloadTaskModel getTaskByVodEpisodeBitrate(String vodId, String episodeId, int episodeNum) {
        return app.download1.DownloadManager.getInstance().getTaskByVodAndEpisode(vodId, episodeId, episodeNum);
    }

    /**
     * `TextUtils.equals` treats two nulls as equal, so a null `episodeId` also matches a task of
     * the same vod whose episode id is null. Either rule ends the scan at the first match.
     */
    public DownloadTaskModel findTaskByVodAndEpisode(String vodId, @Nullable String episodeId, int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        DownloadTaskModel downloadTaskModel = app.download1.DownloadManager.getInstance().getTaskByVodAndEpisode(vodId, episodeId, episodeNum);
        if (downloadTaskModel == null) {
            List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
            if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
                for (DownloadTaskModel task : downloadTaskModels) {
                    if (task == null) {
                        continue;
                    }
                    if (TextUtils.equals(episodeId, task.getEpisodeId()) && TextUtils.equals(task.getVodId(), vodId)) {
                        downloadTaskModel = task;
                        break;
                    }
                    if (vodId.equals(task.getVodId()) && episodeNum == task.getEpisodeNum()) {
                        downloadTaskModel = task;
                        break;
                    }
                }
            }
        }

        return downloadTaskModel;
    }

    /**
     * The direct lookup takes the bitrate before the episode number. In the fallback, an exact
     * match on episode id, vod and bitrate stops the scan. A match on vod, bitrate and episode
     * number is kept but can be replaced by a later task, so it acts as a last-match-wins
     * fallback.
     */
    public DownloadTaskModel findTaskByVodEpisodeBitrate(String vodId, @Nullable String episodeId, int episodeNum, int bitrate) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        DownloadTaskModel downloadTaskModel = app.download1.DownloadManager.getInstance().getTaskByVodEpisodeBitrate(vodId, episodeId, bitrate, episodeNum);
        if (downloadTaskModel == null) {
            List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
            if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
                for (DownloadTaskModel task : downloadTaskModels) {
                    if (task == null) {
                        continue;
                    }
                    if (bitrate == task.getBitrateType() && TextUtils.equals(episodeId, task.getEpisodeId()) && TextUtils.equals(task.getVodId(), vodId)) {
                        downloadTaskModel = task;
                        break;
                    }
                    if (vodId.equals(task.getVodId())
                            && bitrate == task.getBitrateType()
                            && episodeNum == task.getEpisodeNum()) {
                        downloadTaskModel = task;
                    }
                }
            }
        }

        return downloadTaskModel;
    }

    /**
     * Returns an empty list, never null, for an empty vod id. Results from the direct query come
     * first, then matches from scanning the task list; nothing removes a task that appears in
     * both.
     */
    public List<DownloadTaskModel> getTasksByVodAndBitrate(String vodId, int bitRate) {
        List<DownloadTaskModel> downloadTaskModelArrayList = new ArrayList<>();
        if (TextUtils.isEmpty(vodId)) {
            return downloadTaskModelArrayList;
        }

        List<DownloadTaskModel> downloadTaskModelsDB = getTasksByVodIdAndBitrate(vodId, bitRate);
        if (downloadTaskModelsDB != null && downloadTaskModelsDB.size() > 0) {
            downloadTaskModelArrayList.addAll(downloadTaskModelsDB);
        }

        List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
        if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
            for (DownloadTaskModel task : downloadTaskModels) {
                if (task == null) {
                    continue;
                }
                if (vodId.equals(task.getVodId()) && bitRate == task.getBitrateType()) {
                    downloadTaskModelArrayList.add(task);
                }
            }
        }
        return downloadTaskModelArrayList;
    }

    /**
     * Same two-source merge as the bitrate variant but filtered by vod id only, so the same task
     * can appear twice in the result.
     */
    public List<DownloadTaskModel> getTasksByVod(String vodId) {
        List<DownloadTaskModel> downloadTaskModelArrayList = new ArrayList<>();
        if (TextUtils.isEmpty(vodId)) {
            return downloadTaskModelArrayList;
        }

        List<DownloadTaskModel> downloadTaskModelsDB = getTasksByVodId(vodId);
        if (downloadTaskModelsDB != null && downloadTaskModelsDB.size() > 0) {
            downloadTaskModelArrayList.addAll(downloadTaskModelsDB);
        }

        List<DownloadTaskModel> downloadTaskModels = app.download1.DownloadManager.getInstance().getTaskList();
        if (downloadTaskModels != null && downloadTaskModels.size() > 0) {
            for (DownloadTaskModel task : downloadTaskModels) {
                if (task == null) {
                    continue;
                }
                if (vodId.equals(task.getVodId())) {
                    downloadTaskModelArrayList.add(task);
                }
            }
        }
        return downloadTaskModelArrayList;
    }

    public boolean hasTasks() {
        return app.download1.DownloadManager.getInstance().getTaskList().size() > 0;
    }

    /**
     * Treats a null list as zero tasks. This is the count sent out by `updateDownloadBadge`.
     */
    public int getTaskCount() {
        List<DownloadTaskModel> downlaodModelList = app.download1.DownloadManager.getInstance().getAllTasks();
        return downlaodModelList == null ? 0 : downlaodModelList.size();
    }

    public boolean isTaskExists(String episodeId) {
        return app.download1.DownloadManager.getInstance().isTaskExists(episodeId);
    }

    public interface DownloadListCallback {
        void onDownloadsLoaded(List<DownloadTaskModel> downloadModels);
    }

    /**
     * Skips empty paths and files that no longer exist, so deleting the same path twice is
     * harmless.
     */
    public final void deleteFile(final String downloadFilePath) {
        if (!TextUtils.isEmpty(downloadFilePath) && new File(downloadFilePath).exists()) {
            FileUtil.deleteRegularFile(downloadFilePath);
        }
    }

    /**
     * Calls `onAllTasksChanged` on every non-null listener from the scheduler, then refreshes the
     * badge. When called from the pool, the listeners run on a pool thread.
     */
    public final void notifyListeners() {
        List<DownloadListenerAdapter> homeDownloadListeners = DownloadTaskManager.getInstance().getListeners();
        for (DownloadListenerAdapter downloadAdapter : homeDownloadListeners) {
            if (downloadAdapter != null) {
                downloadAdapter.onAllTasksChanged();
            }
        }
        updateDownloadBadge();
    }

    /**
     * The insert runs later on the pool and uses the list passed in, so the caller should not
     * change that list afterwards.
     */
    public final void saveRunningTasks(ArrayList<DownloadRunningBean> downRunningBeans) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDownloadRunningDao().insertAll(downRunningBeans);
            }
        });
    }

    public final void saveTask(DownloadTaskModel downloadTaskModel) {
        DownloadDbManager.getInstance().saveTask(downloadTaskModel);
    }

    /**
     * Removes the episode's scheduled task, running row, finished row and their files, then queues
     * the model again with `addDownload`. The effect is that the episode downloads from scratch.
     */
    public void deleteTask(final DownloadBaseModel downloadModel) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().deleteTask(downloadModel.getEpisodeId());
                DownloadRunningBean downruningBean = DatabaseManager.getDownloadRunningDao().getByEpisodeId(downloadModel.getEpisodeId());
                if (downruningBean != null) {
                    // The in-memory entry is removed only when a running row exists for this
                    // episode.
                    DownloadDbManager.getInstance().deleteTask(downloadModel.getEpisodeId());
                    if (!TextUtils.isEmpty(downruningBean.getLocalPath()) && !TextUtils.isEmpty(downruningBean.getEpisodeId())) {
                        deleteFile(downruningBean.getLocalPath());
                        DatabaseManager.getDownloadRunningDao().deleteByEpisodeId(downloadModel.getEpisodeId());
                    }
                }
                DownloadFinishBean downloadFinishBean = DatabaseManager.getDownloadFinishDao().getByEpisodeId(downloadModel.getEpisodeId());
                if (downloadFinishBean != null) {
                    // Before its file is deleted, the finished record is turned into a task model
                    // and handed to the in-memory store's `addTask`.
                    app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                    deleteFile(downloadFinishBean.getLocalPath());
                }
                DatabaseManager.getDownloadFinishDao().deleteByEpisodeId(downloadModel.getEpisodeId());
                addDownload(downloadModel);
                notifyListeners();
            }
        });
    }

    /**
     * Runs the same remove-then-re-add sequence as `deleteTask` for each model, then adds them all
     * again in one batch. Unlike `cancelTasks`, it works on the caller's list itself, not a copy.
     */
    public void deleteTasks(List<DownloadBaseModel> taskModels) {
        final List<DownloadBaseModel> tempList = taskModels;
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                for (DownloadBaseModel taskModel : tempList) {
                    DownloadTaskManager.getInstance().deleteTask(taskModel.getEpisodeId());
                    DownloadRunningBean downruningBean = DatabaseManager.getDownloadRunningDao().getByEpisodeId(taskModel.getEpisodeId());
                    if (downruningBean != null && !TextUtils.isEmpty(downruningBean.getLocalPath()) && !TextUtils.isEmpty(downruningBean.getEpisodeId())) {
                        deleteFile(downruningBean.getLocalPath());
                        DatabaseManager.getDownloadRunningDao().deleteByEpisodeId(taskModel.getEpisodeId());
                    }
                    DownloadFinishBean downloadFinishBean = DatabaseManager.getDownloadFinishDao().getByEpisodeId(taskModel.getEpisodeId());
                    if (downloadFinishBean != null) {
                        app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                        deleteFile(downloadFinishBean.getLocalPath());
                    }
                    DatabaseManager.getDownloadFinishDao().deleteByEpisodeId(taskModel.getEpisodeId());
                }
                addDownloads(tempList);
                notifyListeners();
            }
        });

    }

    /**
     * If no finished record exists, the delete-by-id still runs and listeners are still notified.
     */
    public void deleteFinishedTask(final String episodeId) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                DownloadFinishBean downloadFinishBean = DatabaseManager.getDownloadFinishDao().getByEpisodeId(episodeId);
                if (downloadFinishBean != null) {
                    app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                    deleteFile(downloadFinishBean.getLocalPath());
                }
                DatabaseManager.getDownloadFinishDao().deleteByEpisodeId(episodeId);
                notifyListeners();
            }
        });
    }

    /**
     * Submits the running-side cancel and the finished-side delete as separate pool tasks, so
     * listeners are notified once for each.
     */
    public void removeDownload(final String episodeId) {
        cancelDownload(episodeId);
        deleteFinishedTask(episodeId);
    }

    /**
     * Copies the ids first, then deletes each finished record and its file in the background, and
     * notifies listeners once at the end.
     */
    public void deleteFinished(List<String> taskModels) {
        final List<String> tempList = new ArrayList<>();
        tempList.addAll(taskModels);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                for (String episodeId : tempList) {
                    DownloadFinishBean downloadFinishBean = DatabaseManager.getDownloadFinishDao().getByEpisodeId(episodeId);
                    if (downloadFinishBean != null) {
                        app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                        deleteFile(downloadFinishBean.getLocalPath());
                    }
                    DatabaseManager.getDownloadFinishDao().deleteByEpisodeId(episodeId);
                }
                notifyListeners();
            }
        });
    }

    /**
     * The bulk delete by vod id runs only when at least one finished record was found, but
     * listeners are notified either way.
     */
    public void deleteFinishedByVod(final String vodId) {
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                List<DownloadFinishBean> downloadFinishBeanList = DatabaseManager.getDownloadFinishDao().getByVodId(vodId);
                if (downloadFinishBeanList != null && downloadFinishBeanList.size() > 0) {
                    for (DownloadFinishBean downloadFinishBean : downloadFinishBeanList) {
                        // `addTask` is called before the null check on the record, so the check
                        // below guards only the file deletion.
                        app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                        if (downloadFinishBean != null) {
                            deleteFile(downloadFinishBean.getLocalPath());
                        }
                    }
                    DatabaseManager.getDownloadFinishDao().deleteByVodId(vodId);
                }
                notifyListeners();
            }
        });
    }

    /**
     * Each string is looked up and deleted as a vod id in the finished table, using the same steps
     * as `deleteFinishedByVod`, with a single notification after the whole list.
     */
    public void deleteEpisodes(List<String> episodeId) {
        final List<String> list = new ArrayList<>(episodeId.size());
        list.addAll(episodeId);
        ThreadPoolManager.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                for (String eid : list) {
                    List<DownloadFinishBean> downloadFinishBeans = DatabaseManager.getDownloadFinishDao().getByVodId(eid);
                    if (downloadFinishBeans != null && downloadFinishBeans.size() > 0) {
                        for (DownloadFinishBean downloadFinishBean : downloadFinishBeans) {
                            app.download1.DownloadManager.getInstance().addTask(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean));
                            if (downloadFinishBean != null) {
                                deleteFile(downloadFinishBean.getLocalPath());
                            }
                        }
                        DatabaseManager.getDownloadFinishDao().deleteByVodId(eid);
                    }
                }
                notifyListeners();
            }
        });
    }

    /**
     * Builds and submits one cancel log entry. `i` fills the position slot of the padded field
     * string, and the auto-cancel flag is written as 1 or 0.
     */
    public final void logDownloadCancel(String vodId, String episodeId, int isVip, int isFree, int episodeNum, int bitrate, boolean isAutoCancle, String ep, int i) {
        //下载列表页面
        String other = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(i), "-1", "-1", "-1", "-1");
        String vodDatas = LogFormatter.joinObjects6(vodId, episodeNum, VodDownloadHelper.logBitrateType(bitrate), isAutoCancle ? 1 : 0, isFree, episodeId);
        VodExtendData vodExtendData = new VodExtendData();
        // The VIP value becomes 3 only when `isVip` is 3 and `isFree` is 0. It becomes 1 when
        // `isVip` is 1; every other case, including 3 with `isFree` 1, gives 0.
        if (isVip == 3 && isFree == 0) {
            vodExtendData.setVod_vip(3);
        } else if (isVip == 1) {
            vodExtendData.setVod_vip(1);
        } else {
            vodExtendData.setVod_vip(0);
        }
        String extendData = JsonUtil.toJson4(vodExtendData);
        Activity audioplayFragment = ActivityStack.getInstance().getTop();
        // The page id comes from the top Activity when it is a `BaseActivity`. It falls back to
        // "download_page" when there is no such Activity or it reports an empty string or "-1".
        String pgid = "";
        if (audioplayFragment != null && audioplayFragment instanceof BaseActivity) {
            pgid = ((BaseActivity) audioplayFragment).getLogPageName();
        } else {
            pgid = "download_page";
        }
        if (TextUtils.isEmpty(pgid) || TextUtils.equals("-1", pgid)) {
            pgid = "download_page";
        }
        LogManager.addPageActionLog(activity, pgid, ep, vodDatas, other, extendData);
    }

}
