/*
 * Routes the app's download actions to three places: the in-memory DownloadTaskQueue, the executor
 * reached through manager.DownloadManager, and the running and finished tables behind
 * AppDatabaseHolder. Queue changes are made on the caller's thread. Database writes and many
 * executor calls are wrapped in Runnables handed to IoExecutor.executeDownload, so they complete
 * after the method returns, in whatever order that pool runs them. Lookups ask DownloadTaskManager
 * first and, when that finds nothing, scan its full task list with their own matching rules. Every
 * cancel and delete path ends in refreshAll, which notifies listeners and reposts the badge count.
 */
package app.download8;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;

import com.veldato.maiduidui.log.LogManager;
import app.db.AppDatabaseHolder;
import app.download2.DownloadTaskListener;
import app.download3.DownloadTaskManager;
import app.download3.DownloadTaskQueue;
import app.download5.DownloadRequestHelper;
import app.event.DownloadCountEvent;
import app.hls.cache.CacheKeyBuilder;
import app.plugin.HttpProxyCacheServerPlugin;
import app.common2.FileUtil;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.IoExecutor;
import app.util6.BackStackManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理器（单例）
 *
 * 提供任务的添加、查询、暂停、恢复、取消、删除等操作接口，
 * 并在 App 启动时恢复上次的下载任务（initTasks）
 */
public class DownloadManager {
    /**
     * Shared instance, created lazily by getInstance on its first call.
     */
    public static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        // Runs under the class lock, so two threads making the first call at the same time still
        // build only one manager.
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public interface LoadCallback {
        /**
         * Receives the merged list built by DownloadListLoader: the tasks from its direct lookup,
         * followed by the tasks from the later query.
         */
        void onLoaded(List<DownloadTaskModel> result);
    }

    /**
     * 根据集数 ID 和码率类型查找匹配的任务
     * @param episodeId 集数 ID
     * @param bitrate   码率类型
     * @return 匹配的任务，未找到返回 null
     */
    public DownloadTaskModel getTaskByEpisodeAndBitrate(String episodeId, int bitrate) {
        // Only the single task returned for the episode is checked. If its bitrate differs, null
        // is returned and no other task is searched.
        DownloadTaskModel task = DownloadTaskManager.getInstance().getTaskByEpisodeId(episodeId);
        if (task != null && task.getBitrateType() == bitrate) {
            return task;
        }
        return null;
    }

    /**
     * 获取未完成的任务数量
     */
    public int getTaskCount() {
        List<DownloadTaskModel> tasks = DownloadTaskManager.getInstance().getUnfinishedTasks();
        // A null list from the task manager is counted as zero, so the badge never fails on it.
        return tasks == null ? 0 : tasks.size();
    }

    public final String getDownloadDir() {
        Context context = MddApplication.getApp();
        // Without an application context there is no directory to use, so an empty string is
        // returned. addTasks passes that value straight to the converter.
        if (context == null) {
            return "";
        }
        File file;
        // The app's files directory is preferred and the cache directory is the fallback. The
        // returned path always ends in '/', so callers can append a file name directly.
        if ((file = context.getFilesDir()) != null) {
            Logger2.log("DownloadTask,下载目录:", file.getAbsolutePath() + "/");
            return file.getAbsolutePath() + "/";
        } else if ((file = context.getCacheDir()) != null) {
            Logger2.log("DownloadTask,下载目录:", file.getAbsolutePath() + "/");
            return file.getAbsolutePath() + "/";
        } else {
            return "";
        }
    }

    /**
     * 根据集数 ID + 码率类型查找任务
     */
    @Deprecated
    public DownloadTaskModel findTaskByEpisodeId(String episodeId, int bitrate) {
        if (TextUtils.isEmpty(episodeId)) {
            return null;
        }
        // The direct lookup comes first. The list scan below runs only when it returns null.
        DownloadTaskModel task = queryTaskByEpisodeBitrate(episodeId, bitrate);
        if (task == null) {
            List<DownloadTaskModel> list = DownloadTaskManager.getInstance().getAllTasks();
            if (list != null && list.size() > 0) {
                for (DownloadTaskModel model : list) {
                    // The loop does not break, so when several tasks match both episode id and
                    // bitrate, the last one in the list is returned.
                    if (model != null && episodeId.equals(model.getEpisodeId())
                            && bitrate == model.getBitrateType()) {
                        task = model;
                    }
                }
            }
        }
        return task;
    }

    /**
     * 根据视频 ID + 集数编 ID + 集序号查找任务
     */
    public DownloadTaskModel findTaskByVodEpisode(String vodId, String episodeId, int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        // If the direct lookup finds nothing, the scan matches on vodId and episodeNum only and
        // ignores episodeId. The loop keeps the last match.
        DownloadTaskModel task = queryTaskByVodEpisode(vodId, episodeId, episodeNum);
        if (task == null) {
            List<DownloadTaskModel> list = DownloadTaskManager.getInstance().getAllTasks();
            if (list != null && list.size() > 0) {
                for (DownloadTaskModel model : list) {
                    if (model != null && vodId.equals(model.getVodId()) && episodeNum == model.getEpisodeNum()) {
                        task = model;
                    }
                }
            }
        }
        return task;
    }

    /**
     * 根据视频 ID 或集数编 ID 查找任务（任一匹配即返回）
     */
    public DownloadTaskModel findTaskByVodOrEpisode(String vodId, @Nullable String episodeId, int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        DownloadTaskModel task = DownloadTaskManager.getInstance().findTaskByVodAndEpisode(vodId, episodeId, episodeNum);
        if (task == null) {
            List<DownloadTaskModel> list = DownloadTaskManager.getInstance().getAllTasks();
            if (list != null && list.size() > 0) {
                for (DownloadTaskModel model : list) {
                    if (model != null) {
                        // First test: episodeId and vodId are both equal. TextUtils.equals treats
                        // two nulls as equal, so a null episodeId matches tasks whose episode id
                        // is also null.
                        if (TextUtils.equals(episodeId, model.getEpisodeId()) && TextUtils.equals(model.getVodId(), vodId)) {
                            return model;
                        }
                        // Second test, for tasks whose episode id differs: the same vodId and
                        // episodeNum also count as a match. The first task passing either test is
                        // returned at once.
                        if (vodId.equals(model.getVodId()) && episodeNum == model.getEpisodeNum()) {
                            return model;
                        }
                    }
                }
            }
        }
        return task;
    }

    /**
     * 根据视频 ID + 集数编 ID + 码率 + 集序号 综合查找（优先精确匹配，其次模糊匹配）
     */
    public DownloadTaskModel findTaskByVodEpisodeBitrate(String vodId, @Nullable String episodeId, int episodeNum, int bitrate) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        // The task manager's own matcher is tried first. The two-priority scan below is used only
        // when it returns null.
        DownloadTaskModel task = DownloadTaskManager.getInstance().findMatchingTask(vodId, episodeId, bitrate, episodeNum);
        if (task == null) {
            List<DownloadTaskModel> list = DownloadTaskManager.getInstance().getAllTasks();
            if (list != null && list.size() > 0) {
                for (DownloadTaskModel model : list) {
                    if (model != null) {
                        // 优先级 1：bitrate + episodeId + vodId 完全匹配
                        if (bitrate == model.getBitrateType() && TextUtils.equals(episodeId, model.getEpisodeId())
                                && TextUtils.equals(model.getVodId(), vodId)) {
                            return model;
                        }
                        // 优先级 2：vodId + bitrate + episodeNum 匹配（作为备选）
                        if (vodId.equals(model.getVodId()) && bitrate == model.getBitrateType()
                                && episodeNum == model.getEpisodeNum()) {
                            // A fallback match is remembered but the scan continues, so a later
                            // exact match still wins. Among several fallback matches the last one
                            // is kept.
                            task = model;
                        }
                    }
                }
            }
        }
        return task;
    }


    /**
     * App 启动时恢复上次的下载任务
     */
    public void initTasks() {
        // Defaults and the request API are set up synchronously, before any restored task can be
        // enqueued and started.
        SessionCache.loadDefaults();
        DownloadRequestHelper.getInstance().initApi();

        // 异步加载已有任务并重新入队
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // Loaded tasks are re-enqueued inside the callback, so they start only once
                // loadAllTasks delivers the list, whether it does so on this thread or later.
                loadAllTasks(new DownloadTaskManager.AllTasksCallback() {
                    @Override
                    public void accept(List<DownloadTaskModel> list) {
                        for (DownloadTaskModel task : list) {
                            DownloadTaskQueue.getInstance().enqueue(task);
                        }
                        // This runs after every loaded task has been enqueued. It kicks the
                        // executor so that the queued tasks start.
                        DownloadManager.this.syncRunningTasks();
                        updateBadge();
                    }
                });
                // Finished tasks are reloaded separately from the unfinished list above, on the
                // same pool job.
                DownloadTaskManager.getInstance().reloadFinishedTasks();
            }
        });

        // Resets the mobile-data alert flag on every launch, so the warning can be shown again in
        // this session.
        LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", false);

        // Runs right away with whatever count is known now. The callback above posts the badge
        // again after the restored tasks are in place.
        updateBadge();
    }

    /**
     * Empties the queue and calls pauseAll on the caller's thread. The table-wide status update is
     * then handed to the pool, so it runs after both.
     */
    public void syncAllStores() {
        DownloadTaskQueue.getInstance().clear();
        manager.DownloadManager.getInstance().pauseAll();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().updateAllTaskStatus();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    public void pauseTask(String vodId) {
        // The queue is updated before returning. The executor call and the database write are two
        // separate pool submissions, and their relative order is left to IoExecutor.
        DownloadTaskQueue.getInstance().pauseTask(vodId);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                manager.DownloadManager.getInstance().pauseTaskAsync(vodId);
            }
        };
        IoExecutor.getInstance().executeDownload(task);
        Runnable task1 = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().markTaskStopped(vodId);
            }
        };
        IoExecutor.getInstance().executeDownload(task1);
    }

    public void pauseAllTasks() {
        // Only the executor call is made synchronously here. The markAllWaiting write follows
        // later on the pool.
        DownloadTaskQueue.getInstance().markAllPending();
        manager.DownloadManager.getInstance().resumeAll();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().markAllWaiting();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    /**
     * 更新 Tab 角标数量
     */
    public final void updateBadge() {
        // A stored value of 1 marks a new download; any other value means none. Example: the value
        // is 1 and the top activity's simple name begins with "Download", so the flag is reset to
        // 0 and the event is posted with false.
        int status = LegacySpUtil.getInt("HAVE_NEW_DOWN_VOD", 0);
        Activity topActivity = BackStackManager.getInstance().getTopActivity();
        // The page is detected by the class-name prefix alone, so renaming a download activity
        // changes whether the flag gets cleared.
        boolean isDownloadPage = topActivity != null && topActivity.getClass().getSimpleName().startsWith("Download");
        // 当前处于下载页面时清除新下载标记
        if (isDownloadPage) {
            status = 0;
            LegacySpUtil.putInt("HAVE_NEW_DOWN_VOD", 0);
        }
        // The count comes from getTaskCount, so only unfinished tasks are counted.
        DownloadCountEvent.post(status == 1, getInstance().getTaskCount());
    }

    public final void refreshAll() {
        // 通知 UI 层刷新列表
        for (DownloadTaskListener listener : manager.DownloadManager.getInstance().getListeners()) {
            if (listener != null) {
                listener.onTaskCleared();
            }
        }
        updateBadge();
    }

    /**
     * 重新启动所有等待中和暂停的任务
     */
    public void startAllTasks() {
        // The queue is switched first. The stalled-row reset and the executor start are two
        // separate pool jobs with no ordering between them.
        DownloadTaskQueue.getInstance().pendingToWaiting();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().resetStalledTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
        Runnable task_1 = new Runnable() {
            @Override
            public void run() {
                manager.DownloadManager.getInstance().startQueuedTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task_1);
    }

    public void stopAllTasks() {
        // Same pattern as startAllTasks, but with resumeTasks on the queue and
        // resetInterruptedTasks in the table.
        DownloadTaskQueue.getInstance().resumeTasks();
        Runnable task_1 = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().resetInterruptedTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task_1);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                manager.DownloadManager.getInstance().startQueuedTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    /**
     * 添加单个下载任务（内部委托 addTasks 批量处理）
     */
    public synchronized void addTask(DownloadBaseModel taskBean) {
        // A null bean is dropped here because isTaskExists, reached from addTasks, reads its
        // episode id without a null check.
        if (taskBean == null) {
            return;
        }
        List<DownloadBaseModel> list = new ArrayList<>();
        list.add(taskBean);
        // Both methods lock the same instance, and Java monitors are reentrant, so calling
        // addTasks while holding the lock does not deadlock.
        addTasks(list);
        updateBadge();
    }

    /**
     * 恢复所有等待中的下载任务
     */
    public void resumeAllTasks() {
        // Failed tasks are retried in the queue now. The waiting-row reset and the executor start
        // follow as two pool jobs.
        DownloadTaskQueue.getInstance().retryFailedTasks();

        Runnable task_1 = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().resetWaitingTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task_1);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                manager.DownloadManager.getInstance().startQueuedTasks();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    /**
     * 批量添加下载任务（核心入口）
     * 已存在的任务跳过不重复添加，新任务入队并写入记录，最后触发执行器
     */
    public synchronized void addTasks(List<DownloadBaseModel> taskList) {
        ArrayList<DownloadRunningBean> runningBeanList = new ArrayList<>();
        for (DownloadBaseModel item : taskList) {
            // Duplicates are skipped by episode id through getTaskByEpisodeId, including
            // duplicates already queued earlier in this same list.
            if (isTaskExists(item)) {
                continue;
            }
            // The converter gets the current download directory, which may be an empty string when
            // no context exists. The task is enqueued before its database row is written.
            DownloadTaskModel taskModel = DownloadModelConverter.createDownloadTaskModel(item, getDownloadDir());
            saveTask(taskModel);
            // Each new task is stored with status waitting, built from the same model and local
            // path used for the queue entry.
            runningBeanList.add(DownloadModelConverter.ConvervtDownloadTaskModel2RunningDbBean(taskModel, taskModel.getLocalPath(), TaskStatus.waitting));
        }
        // Rows are inserted on a pool job, while the executor start is a second job. An empty
        // input still submits both.
        saveRunningTasks(runningBeanList);
        IoExecutor.getInstance().executeDownload(new Runnable() {

            @Override
            public void run() {
                manager.DownloadManager.getInstance().startQueuedTasks();
            }
        });
    }

    public void removeTask(String vodId) {
        // The queue entry and executor start happen on the caller's thread. Only the status reset
        // in the table waits for the pool.
        DownloadTaskQueue.getInstance().resumeTask(vodId);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getDownloadRunningDao().resetTaskStatus(vodId);
            }
        };
        IoExecutor.getInstance().executeDownload(task);
        manager.DownloadManager.getInstance().startTask(vodId);
    }

    public final void reportDownloadLog(String vodId, String episodeId, int vipType, int freeLimit, int episodeNum, int bitrate, boolean freeDownload, String dType, int dotSeq) {
        // Seven labels, with dotSeq in the third slot and -1 in every other slot.
        String tLabels = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(dotSeq), "-1", "-1", "-1", "-1");
        // Six fields in this order: vodId, episodeNum, bitrate log type, 1 or 0 for freeDownload,
        // freeLimit, episodeId.
        String bizId = LogFormatter.joinObjects6(vodId, episodeNum, VodDownloadUtils.getBitrateLogType(bitrate), freeDownload ? 1 : 0, freeLimit, episodeId);
        VodExtendData vodExtendData = new VodExtendData();
        // Example: vipType 3 with freeLimit 0 logs 3, but vipType 3 with freeLimit 1 falls through
        // and logs 0. vipType 1 always logs 1.
        if (vipType == 3 && freeLimit == 0) {
            vodExtendData.setVod_vip(3);
        } else if (vipType == 1) {
            vodExtendData.setVod_vip(1);
        } else {
            vodExtendData.setVod_vip(0);
        }
        Activity activity = BackStackManager.getInstance().getTopActivity();
        String pageName = "download_page";
        // Only BaseActivity pages supply their own log page name. A null, empty or "-1" name falls
        // back to "download_page".
        if (activity != null && activity instanceof BaseActivity) {
            pageName = ((BaseActivity) activity).getLogPageName();
        }
        if (TextUtils.isEmpty(pageName) || TextUtils.equals("-1", pageName)) {
            pageName = "download_page";
        }
        String extendData = JsonUtils2.toJson4(vodExtendData);
        LogManager.reportEvent(MddApplication.getApp(), pageName, dType, bizId, tLabels, extendData);
    }

    public void updateTaskStatus(String vodId, TaskStatus newStatus) {
        // In-memory status changes at once. The executor pause and the status write are separate
        // pool jobs.
        DownloadTaskManager.getInstance().updateTaskStatus(vodId, newStatus);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                manager.DownloadManager.getInstance().pauseTask(vodId);
            }
        };
        IoExecutor.getInstance().executeDownload(task);
        Runnable task_2 = new Runnable() {
            @Override
            public void run() {
                // Stores the enum ordinal, so reordering TaskStatus constants changes what
                // existing rows mean.
                AppDatabaseHolder.getDownloadRunningDao().updateTaskStatus(vodId, newStatus.ordinal());
            }
        };
        IoExecutor.getInstance().executeDownload(task_2);
    }

    /**
     * 取消所有下载任务（删除记录 + 本地文件 + 日志上报）
     */
    public void cancelAllTasks() {
        // The queue is emptied and the executor stopped on the caller's thread, before the pool
        // job below reads the rows.
        DownloadTaskQueue.getInstance().removeAllTasks();
        manager.DownloadManager.getInstance().stopAll(true);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                List<DownloadRunningBean> list = AppDatabaseHolder.getDownloadRunningDao().getAll();
                // Each row is reported with its list index as dotSeq and with freeDownload set to
                // true.
                for (int i = 0; i < list.size(); i++) {
                    DownloadRunningBean finishBean = list.get(i);
                    reportDownloadLog(finishBean.getVodId(), finishBean.getEpisodeId(), finishBean.getIsVipSaction(), finishBean.getIsFreeLimit(), finishBean.getEpisodeNum(), finishBean.getBitrateType(), true, "vod_download_cancel", i);
                    deleteLocalFile(finishBean.getLocalPath());
                    // For file type 1, a cache key built from the episode id, the constant 1 and
                    // the bitrate is passed to the proxy cache plugin.
                    if (finishBean.getFileType() == 1) {
                        HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(finishBean.getEpisodeId(), 1, finishBean.getBitrateType()), null));
                    }
                }
                // The whole running table is deleted only after every row's file and log entry has
                // been handled.
                AppDatabaseHolder.getDownloadRunningDao().deleteAll();
                refreshAll();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    /**
     * 批量删除已完成的任务（含本地缓存文件）
     */
    public void removeFinishedTasks(List<String> vodIds) {
        // Copies the ids at call time, so later changes to the caller's list do not reach the pool
        // job.
        final List<String> list = new ArrayList<>();
        list.addAll(vodIds);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (String vodId : list) {
                    // Each id is looked up with getByEpisodeId and deleted with deleteByEpisodeId.
                    DownloadFinishBean finishBean = AppDatabaseHolder.getDownloadFinishDao().getByEpisodeId(vodId);
                    if (finishBean != null) {
                        DownloadTaskManager.getInstance().remove(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(finishBean));
                        deleteLocalFile(finishBean.getLocalPath());
                        if (finishBean.getFileType() == 1) {
                            HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(finishBean.getEpisodeId(), 1, finishBean.getBitrateType()), null));
                        }
                    }
                    // Deletion runs even when no row was found, which makes a missing id harmless.
                    AppDatabaseHolder.getDownloadFinishDao().deleteByEpisodeId(vodId);
                }
                refreshAll();
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    public final void deleteLocalFile(String path) {
        // Empty or nonexistent paths are ignored, so calling this twice for the same path is
        // harmless.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            FileUtil.deleteFile(path);
        }
    }

    public void cancelTask(String vodId) {
        // Only the queue removal happens before return. The executor cancel, log, file cleanup and
        // row deletion all run later on the pool.
        DownloadTaskQueue.getInstance().removeTask(vodId);
        Runnable task_2 = new Runnable() {
            @Override
            public void run() {
                // 通知下载执行器停止
                manager.DownloadManager.getInstance().cancelTask(vodId);

                // 删除记录 + 清理缓存 + 日志上报
                DownloadRunningBean runningBean = AppDatabaseHolder.getDownloadRunningDao().getByEpisodeId(vodId);
                if (runningBean != null) {
                    // A single cancel reports freeDownload as false and dotSeq as -1, unlike the
                    // batch and cancel-all paths.
                    reportDownloadLog(runningBean.getVodId(), runningBean.getEpisodeId(), runningBean.getIsVipSaction(), runningBean.getIsFreeLimit(), runningBean.getEpisodeNum(), runningBean.getBitrateType(), false, "vod_download_cancel", -1);
                    // The file and the running row are removed only when both the path and the
                    // episode id are non-empty. Otherwise the row stays in the table.
                    if (!TextUtils.isEmpty(runningBean.getLocalPath()) && !TextUtils.isEmpty(runningBean.getEpisodeId())) {
                        // 清理缓存文件
                        deleteLocalFile(runningBean.getLocalPath());
                        AppDatabaseHolder.getDownloadRunningDao().deleteByEpisodeId(vodId);
                    }

                    if (runningBean.getFileType() == 1) {
                        HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(runningBean.getEpisodeId(), 1, runningBean.getBitrateType()), null));
                    }
                }
                refreshAll();
            }
        };
        IoExecutor.getInstance().executeDownload(task_2);
    }

    /**
     * 批量取消下载任务
     * 流程：从队列移除 → 通知下载执行器 → 日志上报 → 清理缓存文件 → 删除记录
     */
    public void cancelTasks(List<DownloadTaskModel> tasks, boolean isBatch) {
        // The caller's list is copied before the job is queued. Queue removal for each task also
        // runs inside the job, not on the caller's thread.
        final ArrayList<DownloadTaskModel> list = new ArrayList<>();
        list.addAll(tasks);
        Runnable task_1 = new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskModel baseModel : list) {
                    DownloadTaskQueue.getInstance().removeTask(baseModel.getEpisodeId());

                    // 通知下载执行器停止
                    manager.DownloadManager.getInstance().removeTask(baseModel.getEpisodeId(), false);
                    // isBatch is passed in the freeDownload position, so it becomes the 1 or 0
                    // field of the logged business id.
                    reportDownloadLog(baseModel.getVodId(), baseModel.getEpisodeId(), baseModel.getIsVipSaction(), baseModel.getIsFreeLimit(), baseModel.getEpisodeNum(), baseModel.getBitrateType(), isBatch, "vod_download_cancel", baseModel.getDotSeq());
                    if (!TextUtils.isEmpty(baseModel.getLocalPath()) && !TextUtils.isEmpty(baseModel.getEpisodeId())) {
                        deleteLocalFile(baseModel.getLocalPath());
                        AppDatabaseHolder.getDownloadRunningDao().deleteByEpisodeId(baseModel.getEpisodeId());
                    }

                    if (baseModel.getFileType() == 1) {
                        HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(baseModel.getEpisodeId(), 1, baseModel.getBitrateType()), null));
                    }
                }
                // After all removals the executor is kicked once, so tasks still queued can start
                // in the freed slots.
                manager.DownloadManager.getInstance().startQueuedTasks();
                refreshAll();
            }
        };
        IoExecutor.getInstance().executeDownload(task_1);
    }

    /**
     * 删除下载任务（取消 + 删除已完成记录及缓存文件）
     */
    public void deleteTask(String vodId) {
        // The two calls submit independent pool jobs. Running-table and finished-table cleanup are
        // not ordered against each other.
        cancelTask(vodId);
        removeFinishedTask(vodId);
    }

    /**
     * 异步加载指定视频的任务
     * @param vodId    视频 ID
     * @param callback 加载完成后的回调
     */
    public void loadTasksByVod(String vodId, LoadCallback callback) {
        // Results start empty and are filled by the loader's direct lookup and then by the later
        // query, before the callback fires.
        List<DownloadTaskModel> tasks = new ArrayList<>();
        DownloadListLoader loader = new DownloadListLoader(this, vodId, tasks, callback);
        IoExecutor.getInstance().executeDownload(loader);
    }

    /**
     * 按 vodId + bitrate 查询任务（合并两处查询结果）
     */
    public List<DownloadTaskModel> getTasksByVodBitrate(String vodId, int bitrate) {
        List<DownloadTaskModel> result = new ArrayList<>();
        if (TextUtils.isEmpty(vodId)) {
            return result;
        }
        // Results from this lookup come first and the matching tasks from getAllTasks are appended
        // after them. Nothing is de-duplicated, so a task returned by both appears twice.
        List<DownloadTaskModel> dbTasks = getTasksByVodBitrateInDb(vodId, bitrate);
        if (dbTasks != null && dbTasks.size() > 0) {
            result.addAll(dbTasks);
        }
        // Matches vodId and bitrate exactly. Null entries in the list are skipped.
        List<DownloadTaskModel> memoryTasks = DownloadTaskManager.getInstance().getAllTasks();
        if (memoryTasks != null && memoryTasks.size() > 0) {
            for (DownloadTaskModel model : memoryTasks) {
                if (model != null && vodId.equals(model.getVodId()) && bitrate == model.getBitrateType()) {
                    result.add(model);
                }
            }
        }
        return result;
    }

    /**
     * 按 vodId 查询所有任务（合并两处查询结果）
     */
    public List<DownloadTaskModel> getTasksByVod(String vodId) {
        List<DownloadTaskModel> result = new ArrayList<>();
        if (TextUtils.isEmpty(vodId)) {
            return result;
        }
        // Same merge as getTasksByVodBitrate but without the bitrate filter. Duplicates are kept
        // here too.
        List<DownloadTaskModel> dbTasks = getTasksByVodId(vodId);
        if (dbTasks != null && dbTasks.size() > 0) {
            result.addAll(dbTasks);
        }
        List<DownloadTaskModel> memoryTasks = DownloadTaskManager.getInstance().getAllTasks();
        if (memoryTasks != null && memoryTasks.size() > 0) {
            for (DownloadTaskModel model : memoryTasks) {
                if (model != null && vodId.equals(model.getVodId())) {
                    result.add(model);
                }
            }
        }
        return result;
    }

    /**
     * 任务列表查询加载任务
     */
    public class DownloadListLoader implements Runnable {
        /**
         * The loader runs on the pool. Its direct lookup fills results and then starts a second
         * query, whose ListLoadCallback adds more tasks and calls callback once.
         */
        public final DownloadManager manager;
        public final String vodId;
        /**
         * Shared between the loader and its ListLoadCallback, which appends to the same list and
         * passes it on.
         */
        public final List results;
        public final LoadCallback callback;

        @Override
        public void run() {
            List<DownloadTaskModel> tasks = manager.getTasksByVodId(vodId);
            // When the direct lookup returns null, the follow-up query is never started and
            // callback is never called.
            if (tasks != null) {
                results.addAll(tasks);
                // The query is submitted as a new pool job, so callback fires after run has
                // returned.
                manager.addListener(vodId, new ListLoadCallback(this));
            }
        }

        public DownloadListLoader(DownloadManager manager, String vodId, List results, LoadCallback callback) {
            this.manager = manager;
            this.vodId = vodId;
            this.results = results;
            this.callback = callback;
        }

        /**
         * 内部回调：异步加载完成后合并结果并通知外部
         */
        public class ListLoadCallback implements DownloadTaskManager.VodTasksCallback {
            /**
             * Holds the loader so the query result can be appended to its results and passed to
             * its callback.
             */
            public final DownloadListLoader loader;

            @Override
            public void accept(List<DownloadTaskModel> list) {
                loader.results.addAll(list);
                // A null callback is allowed. The results are still merged but nobody is told.
                if (loader.callback != null) {
                    loader.callback.onLoaded(loader.results);
                }
            }

            public ListLoadCallback(DownloadListLoader loader) {
                this.loader = loader;
            }
        }
    }

    public void addListener(String vodId, DownloadTaskManager.VodTasksCallback callback) {
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // Runs the per-vod query on the pool and hands its result to callback. No listener
                // list in this class is changed.
                DownloadTaskManager.getInstance().queryTasksByVodId(vodId, callback);
            }
        });
    }

    public DownloadTaskModel getTaskById(String vodId) {
        return DownloadTaskManager.getInstance().findTaskByEpisodeId(vodId);
    }

    public List<DownloadTaskModel> getAllTasks() {
        return DownloadTaskManager.getInstance().getUnfinishedTasks();
    }

    public void removeListener(DownloadTaskManager.VodTasksCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Submits callback to queryAllTasksByVodIdAsync on the pool. No listener registry
                // in this class is touched.
                DownloadTaskManager.getInstance().queryAllTasksByVodIdAsync(callback);
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    public List<DownloadTaskModel> getTasksByStatus(TaskStatus requestStatus) {
        return DownloadTaskManager.getInstance().getTasksByStatus(requestStatus);
    }

    public DownloadTaskModel getTaskByEpisode(String episodeId) {
        return DownloadTaskManager.getInstance().getQueuedTask(episodeId);
    }

    public List<DownloadTaskModel> getTasksByVodId(String vodId) {
        return DownloadTaskManager.getInstance().getTasksByVodId(vodId);
    }

    public List<DownloadTaskModel> getTasksByVodBitrateInDb(String vodId, int bitrate) {
        return DownloadTaskManager.getInstance().getTasksByVodIdAndBitrate(vodId, bitrate);
    }

    public void loadAllTasks(DownloadTaskManager.AllTasksCallback callback) {
        DownloadTaskManager.getInstance().queryAllTasks(callback);
    }

    /**
     * 根据集数 ID + 码率类型查询任务
     */
    @Deprecated
    public DownloadTaskModel queryTaskByEpisodeBitrate(String episodeId, int bitrate) {
        return DownloadTaskManager.getInstance().findTaskByEpisodeAndBitrate(episodeId, bitrate);
    }

    public DownloadTaskModel queryTaskByVodEpisode(String vodId, String episodeId, int episodeNum) {
        return DownloadTaskManager.getInstance().findTaskByVodAndEpisode(vodId, episodeId, episodeNum);
    }

    public final void saveRunningTasks(ArrayList<DownloadRunningBean> list) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The whole list goes to insertAll in one pool job.
                AppDatabaseHolder.getDownloadRunningDao().insertAll(list);
            }
        };
        IoExecutor.getInstance().executeDownload(task);
    }

    public boolean hasTasks() {
        // True when getAllTasks returns at least one task.
        return DownloadTaskManager.getInstance().getAllTasks().size() > 0;
    }

    public boolean hasTaskById(String vodId) {
        return DownloadTaskManager.getInstance().isTaskInQueue(vodId);
    }

    public boolean hasFinishedTask(String vodId) {
        return DownloadTaskManager.getInstance().isTaskInWaitQueue(vodId);
    }

    public void removeObserver(DownloadTaskListener observer) {
        manager.DownloadManager.getInstance().removeListener(observer);
    }

    public void addObserver(DownloadTaskListener observer) {
        manager.DownloadManager.getInstance().addListener(observer);
    }

    /**
     * 将任务加入下载队列
     */
    public final void saveTask(DownloadTaskModel taskModel) {
        // Only the in-memory queue is changed. The database row is written separately through
        // saveRunningTasks.
        DownloadTaskQueue.getInstance().enqueue(taskModel);
    }

    /**
     * 触发执行器处理队列中的任务
     */
    public void syncRunningTasks() {
        manager.DownloadManager.getInstance().startQueuedTasks();
    }

    /**
     * 检查任务是否已存在
     */
    public final boolean isTaskExists(DownloadBaseModel bean) {
        // Existence means getTaskByEpisodeId finds the task, so any bitrate counts. The bean
        // itself must not be null.
        return getTaskByEpisodeId(bean.getEpisodeId()) != null;
    }

    public void cancelTaskAndFiles(DownloadBaseModel taskBean) {
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // 停止任务
                manager.DownloadManager.getInstance().cancelTask(taskBean.getEpisodeId());

                // 查询运行数据库中的记录
                DownloadRunningBean runningBean = AppDatabaseHolder.getDownloadRunningDao().getByEpisodeId(taskBean.getEpisodeId());
                if (runningBean != null) {
                    // The queue entry is removed only when a running row exists for the episode.
                    DownloadTaskQueue.getInstance().removeTask(taskBean.getEpisodeId());
                    // 清理缓存文件
                    if (!TextUtils.isEmpty(runningBean.getLocalPath()) && !TextUtils.isEmpty(runningBean.getEpisodeId())) {
                        deleteLocalFile(runningBean.getLocalPath());
                        AppDatabaseHolder.getDownloadRunningDao().deleteByEpisodeId(taskBean.getEpisodeId());
                    }
                    if (runningBean.getFileType() == 1) {
                        HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(runningBean.getEpisodeId(), 1, runningBean.getBitrateType()), null));
                    }
                }
                // 同时清理已完成表中的缓存文件
                DownloadFinishBean finishBean = AppDatabaseHolder.getDownloadFinishDao().getByEpisodeId(taskBean.getEpisodeId());
                if (finishBean != null) {
                    DownloadTaskManager.getInstance().remove(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(finishBean));
                    deleteLocalFile(finishBean.getLocalPath());
                }
                AppDatabaseHolder.getDownloadFinishDao().deleteByEpisodeId(taskBean.getEpisodeId());
                // The same bean is added again, so the download restarts from a clean state.
                // addTask skips it if getTaskByEpisodeId still finds the task.
                DownloadManager.this.addTask(taskBean);
                refreshAll();
            }
        });

    }

    public void removeFinishedTask(String vodId) {
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // The finished row is looked up and deleted by episode id. The in-memory copy and
                // the local file are removed only when the row exists.
                DownloadFinishBean finishBean = AppDatabaseHolder.getDownloadFinishDao().getByEpisodeId(vodId);
                if (finishBean != null) {
                    DownloadTaskManager.getInstance().remove(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(finishBean));
                    deleteLocalFile(finishBean.getLocalPath());
                    if (finishBean.getFileType() == 1) {
                        HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(finishBean.getEpisodeId(), 1, finishBean.getBitrateType()), null));
                    }
                }
                AppDatabaseHolder.getDownloadFinishDao().deleteByEpisodeId(vodId);
                refreshAll();
            }
        });
    }

    public void removeFinishedTasksByVod(String vodId) {
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // Every finished row for the vod is removed from memory and disk, then the rows
                // are deleted in one call.
                List<DownloadFinishBean> list = AppDatabaseHolder.getDownloadFinishDao().getByVodId(vodId);
                if (list != null && list.size() > 0) {
                    for (DownloadFinishBean finishBean : list) {
                        DownloadTaskManager.getInstance().remove(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(finishBean));
                        if (finishBean != null) {
                            deleteLocalFile(finishBean.getLocalPath());
                            if (finishBean.getFileType() == 1) {
                                HttpProxyCacheServerPlugin.addTaskListener(bean.CacheKeyBuilder.build(null, CacheKeyBuilder.buildKey(finishBean.getEpisodeId(), 1, finishBean.getBitrateType()), null));
                            }
                        }
                    }
                    // The rows are deleted only when the query returned something. refreshAll
                    // still runs for an empty result.
                    AppDatabaseHolder.getDownloadFinishDao().deleteByVodId(vodId);
                }
                refreshAll();
            }
        });
    }

    public List<DownloadTaskModel> getCachedTasks() {
        // Returns getAllTasks, which may include tasks that getUnfinishedTasks and getTaskCount
        // leave out.
        return DownloadTaskManager.getInstance().getAllTasks();
    }

    public List<DownloadTaskModel> getUnfinishedTasks() {
        // Returns the list from getAllTasksWithQueue.
        return DownloadTaskManager.getInstance().getAllTasksWithQueue();
    }

    public DownloadTaskModel getTaskByEpisodeId(String episodeId) {
        // Used by isTaskExists, so it decides which added beans count as duplicates.
        return DownloadTaskManager.getInstance().findTask(episodeId);
    }
}
