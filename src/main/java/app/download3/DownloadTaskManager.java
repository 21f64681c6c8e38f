/*
 * Tracks download tasks in two places. One is a list and episode-id map of finished downloads
 * owned here, refilled from the finish table by reloadFinishedTasks. The other is the active tasks
 * held by DownloadTaskQueue, which most lookups here scan. The scheduling helpers count running
 * entries in the queue's wait queue and pick waiting ones up to a limit: either the session value
 * transtask_maxtotal or maxRunningTasks. The finders skip succeed and canceled entries and stamp
 * each match with item type 258 before returning it. Database fetches run on IoExecutor's download
 * pool while the caller waits with a timeout.
 */
package app.download3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.db.AppDatabaseHolder;
import app.download8.SessionCache;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.IoExecutor;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;

import downloadtask.FetchFinishedListTask;
import downloadtask.FetchRunningListTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton reached through getInstance; queue state lives in DownloadTaskQueue's own
 * singleton, not here.
 */
public class DownloadTaskManager {
    public static final String TAG = "a";
    /**
     * Created at class load; findTask and findTaskByEpisodeId go through this field rather than
     * through this.
     */
    public static DownloadTaskManager INSTANCE = new DownloadTaskManager();
    /**
     * Limit used by getWaitingTasksToRun and getLastRunningTask, while getTasksToRun and
     * isMaxTotalReached read the session setting instead.
     */
    public int maxRunningTasks = 1;
    /**
     * Finished tasks; addTask, remove and reloadFinishedTasks keep this list and tasksByEpisodeId
     * in step, and copy-on-write lets getAllTasks copy it while a reload writes.
     */
    public CopyOnWriteArrayList<DownloadTaskModel> tasks;
    public ConcurrentHashMap<String, DownloadTaskModel> tasksByEpisodeId;
    private final Object reloadLock = new Object();

    public DownloadTaskManager() {
        this.tasks = new CopyOnWriteArrayList<>();
        this.tasksByEpisodeId = new ConcurrentHashMap<>();
    }

    /**
     * Scans the wait queue rather than the queue's map, so a task enqueued twice is counted twice;
     * a null or empty queue gives 0.
     */
    public final int countRunning() {
        int num = 0;
        Collection tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        if (tasks != null && !tasks.isEmpty()) {
            Iterator item = tasks.iterator();
            while (item.hasNext()) {
                if (((DownloadTaskModel) item.next()).getTaskStatus() == TaskStatus.running) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Scans the queue's episode-id map instead of the wait queue, so each episode counts once
     * however often it was enqueued.
     */
    public int countByStatus(TaskStatus taskStatus) {
        int result = 0;
        for (Map.Entry<String, DownloadTaskModel> entry : DownloadTaskQueue.getInstance().getTaskMap().entrySet()) {
            if (entry.getValue().getTaskStatus() == taskStatus) {
                result++;
            }
        }
        return result;
    }

    // Marks waiting tasks as running until the configured total limit is reached.
    public List<DownloadTaskModel> getTasksToRun() {
        // Example with limit 3 and one task already running: scanning waiting A, B, C marks A and
        // B running and returns them, then stops at C because the count has reached 3. The limit
        // is checked before each entry, and callers receive tasks already switched to running.
        Collection tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        List<DownloadTaskModel> result = new ArrayList<>();
        if (tasks == null || tasks.isEmpty()) {
            return result;
        }
        int curDownloadTaskNum = countRunning();
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (curDownloadTaskNum >= getMaxTotalTasks()) {
                Logger2.n(TAG, "transTask, getDownloadTaskToRun, curDownloadTaskNum over MaxNum, curDownloadTaskNum = " + curDownloadTaskNum);
                return result;
            } else if (task.getTaskStatus() == TaskStatus.waitting) {
                task.setTaskStatus(TaskStatus.running);
                result.add(task);
                curDownloadTaskNum++;
            }
        }
        return result;
    }

    /**
     * Touches only the finished list and map; DownloadTaskQueue keeps its copy.
     */
    public void remove(DownloadTaskModel task) {
        this.tasks.remove(task);
        this.tasksByEpisodeId.remove(task.getEpisodeId());
    }

    /**
     * Both updaters look the task up in DownloadTaskQueue, not in the finished map, and return
     * null without change when the episode is not queued. They lock this manager, not the queue.
     */
    public synchronized DownloadTaskModel updateCompleteSize(String episodeId, long completeSize) {
        DownloadTaskModel downloadTaskModel = DownloadTaskQueue.getInstance().getTask(episodeId);
        if (downloadTaskModel != null) {
            downloadTaskModel.setCompleteSize(completeSize);
        }
        return downloadTaskModel;
    }

    public synchronized DownloadTaskModel updateTaskStatus(String episodeId, TaskStatus taskStatus) {
        DownloadTaskModel downloadTaskModel = DownloadTaskQueue.getInstance().getTask(episodeId);
        if (downloadTaskModel != null) {
            downloadTaskModel.setTaskStatus(taskStatus);
        }
        return downloadTaskModel;
    }

    public void addTask(DownloadTaskModel task) {
        this.tasks.add(task);
        this.tasksByEpisodeId.put(task.getEpisodeId(), task);
    }

    /**
     * Reads the same setting as getMaxTotalTasks on each call; true once the count equals the
     * limit, e.g. 3 of 3.
     */
    public boolean isMaxTotalReached(int curDownloadTaskNum) {
        Logger2.i(TAG, "transTask, checkTotalTaskNum, curRunningTaskNum = " + curDownloadTaskNum);
        return curDownloadTaskNum >= NumberUtils2.parseIntOrDefault(SessionCache.getString("transtask_maxtotal"), 3);
    }

    /**
     * Returns a fresh copy, so callers can change it without touching the manager's list.
     */
    public List<DownloadTaskModel> getAllTasks() {
        List<DownloadTaskModel> allTasks = new ArrayList<>();
        allTasks.addAll(this.tasks);
        return allTasks;
    }

    /**
     * Queued tasks come first in the natural order applied by DownloadTaskQueue.getAllTasks, then
     * finished tasks in list order; a task held in both is listed once from each source.
     */
    public List<DownloadTaskModel> getAllTasksWithQueue() {
        List<DownloadTaskModel> allTask = new ArrayList();
        DownloadTaskModel[] downloadTasks = DownloadTaskQueue.getInstance().getAllTasks();
        allTask.addAll(Arrays.asList(downloadTasks));
        allTask.addAll(this.tasks);
        return allTask;
    }

    /**
     * The callback runs on the calling thread after the wait, not on the pool.
     */
    public void queryTasksByVodId(String vodId, VodTasksCallback callback) {
        FetchFinishedListTask task = new FetchFinishedListTask(vodId);
        FutureTask<List<DownloadTaskModel>> mission = new FutureTask<>(task);
        IoExecutor.getInstance().executeDownload(mission);
        List<DownloadTaskModel> tasks = new ArrayList<>();
        try {
            // Blocks the calling thread for up to 2 s. On timeout, interruption or failure the
            // stack trace is printed and callback gets an empty list.
            tasks = (List) mission.get(2000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
        if (callback != null) {
            callback.accept(tasks);
        }
    }

    /**
     * Waits up to 10 s. The callback runs only when the fetch succeeds; on timeout or failure the
     * trace is printed, the callback is skipped and null is returned.
     */
    public List<DownloadTaskModel> queryAllTasks(AllTasksCallback callback) {
        FetchRunningListTask task = new FetchRunningListTask();
        FutureTask<List<DownloadTaskModel>> mission = new FutureTask<>(task);
        IoExecutor.getInstance().executeDownload(mission);
        List<DownloadTaskModel> tasks = null;
        try {
            tasks = (List) mission.get(10000, TimeUnit.MILLISECONDS);
            if (callback != null) {
                callback.accept(tasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tasks;
    }

    /**
     * An empty or null id returns null before any lookup, which matters because ConcurrentHashMap
     * rejects null keys. Queued tasks are searched before finished ones.
     */
    public DownloadTaskModel findTask(String episodeId) {
        if (TextUtils.isEmpty(episodeId)) {
            return null;
        }
        DownloadTaskModel taskModel = getQueuedTask(episodeId);
        if (taskModel == null) {
            taskModel = DownloadTaskManager.getInstance().getTaskByEpisodeId(episodeId);
        }
        return taskModel;
    }

    /**
     * Unlike getTasksToRun, this picks waiting tasks without changing their status and caps with
     * maxRunningTasks. With maxRunningTasks 1: none running gives the first waiting entry; one
     * already running gives an empty list.
     */
    public final List<DownloadTaskModel> getWaitingTasksToRun(int count) {
        List<DownloadTaskModel> downloadTaskList = new ArrayList<>();
        Collection tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        if (tasks == null || tasks.isEmpty()) {
            return downloadTaskList;
        }

        int curDownloadTaskNum = countRunning();
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (curDownloadTaskNum >= maxRunningTasks) {
                Logger2.n(TAG, "transTask, getDownloadTaskToRun, curDownloadTaskNum over MaxNum, curDownloadTaskNum = " + curDownloadTaskNum);
                return downloadTaskList;
            } else if (task.getTaskStatus() == TaskStatus.waitting) {
                downloadTaskList.add(task);
                curDownloadTaskNum++;
            }
        }
        return downloadTaskList;
    }

    /**
     * Keeps each wait-queue entry that is neither succeed nor canceled; contains uses equals, so
     * an entry enqueued twice is returned once. The item type is set in place on the shared task
     * object.
     */
    public List<DownloadTaskModel> getUnfinishedTasks() {
        List<DownloadTaskModel> unfinishedTasks = new ArrayList<>();
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (!(task.getTaskStatus() == TaskStatus.succeed || task.getTaskStatus() == TaskStatus.canceled)) {
                task.setItemType(258);
                if (!unfinishedTasks.contains(task)) {
                    unfinishedTasks.add(task);
                }
            }
        }
        return unfinishedTasks;
    }


    /**
     * Succeed and canceled are filtered out before the status test, so asking for either always
     * gives an empty list.
     */
    public List<DownloadTaskModel> getTasksByStatus(TaskStatus taskStatus) {
        List<DownloadTaskModel> downloadTaskList = new ArrayList<>();
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskList;
        }

        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled) {
                if (task.getTaskStatus() == taskStatus) {
                    task.setItemType(258);
                    downloadTaskList.add(task);
                }
            }
        }
        return downloadTaskList;
    }

    /**
     * An empty vodId gives null while an empty queue gives an empty list, so callers must handle
     * both.
     */
    public List<DownloadTaskModel> getTasksByVodId(String vodId) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        List<DownloadTaskModel> downloadTaskList = new ArrayList<>();
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskList;
        }

        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled) {
                if (vodId.equals(task.getVodId())) {
                    task.setItemType(258);
                    downloadTaskList.add(task);
                }
            }
        }
        return downloadTaskList;
    }

    /**
     * Same filtering as getTasksByVodId, with the bitrate type also required to match.
     */
    public List<DownloadTaskModel> getTasksByVodIdAndBitrate(String vodId, int bitrateType) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        List<DownloadTaskModel> downloadTaskList = new ArrayList<>();
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskList;
        }
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled &&
                    vodId.equals(task.getVodId()) && bitrateType == task.getBitrateType()) {
                task.setItemType(258);
                downloadTaskList.add(task);
            }
        }
        return downloadTaskList;
    }

    /**
     * The loop runs to the end, so with several matches the last one in queue order is returned;
     * every match gets its item type set.
     */
    public DownloadTaskModel findTaskByEpisodeAndBitrate(String episodeId, int bitrateType) {
        if (TextUtils.isEmpty(episodeId)) {
            return null;
        }
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        DownloadTaskModel downloadTaskModel = null;
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskModel;
        }
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled &&
                    episodeId.equals(task.getEpisodeId()) && bitrateType == task.getBitrateType()) {
                task.setItemType(258);
                downloadTaskModel = task;
            }
        }
        return downloadTaskModel;
    }

    // A match by episode id wins over a match by episode number.
    public DownloadTaskModel findMatchingTask(String vodId, @Nullable String episodeId,
                                              int bitrateType, int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        DownloadTaskModel downloadTaskModel = null;
        DownloadTaskModel episodeTaskModel = null;
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskModel;
        }
        // Two candidates are tracked in one pass: downloadTaskModel for vodId, episode number and
        // bitrate, and episodeTaskModel for episodeId, vodId and bitrate. The last of each kind
        // wins, and TextUtils.equals lets a null episodeId match tasks with a null id.
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled) {
                if (vodId.equals(task.getVodId())) {
                    if (episodeNum == task.getEpisodeNum()
                            && bitrateType == task.getBitrateType()) {
                        task.setItemType(258);
                        downloadTaskModel = task;
                    }
                }
                if (TextUtils.equals(episodeId, task.getEpisodeId())) {
                    if (TextUtils.equals(task.getVodId(), vodId)) {
                        if (bitrateType == task.getBitrateType()) {
                            episodeTaskModel = task;
                        }
                    }
                }
            }
        }
        // Example: at the same bitrate, task X has vod v and number 2 and task Y has vod v and id
        // e; calling with v, e, 2 finds both and returns Y.
        if (episodeTaskModel != null) {
            return episodeTaskModel;
        }
        return downloadTaskModel;
    }

    // A match by episode id wins over a match by episode number.
    public DownloadTaskModel findTaskByVodAndEpisode(String vodId, @Nullable String episodeId,
                                                     int episodeNum) {
        if (TextUtils.isEmpty(vodId)) {
            return null;
        }
        Collection<DownloadTaskModel> tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        DownloadTaskModel downloadTaskModel = null;
        DownloadTaskModel episodeTaskModel = null;
        if (tasks == null || tasks.size() <= 0) {
            return downloadTaskModel;
        }
        // Same scan as findMatchingTask without the bitrate check. Only the number match gets item
        // type 258, so an id match is returned with its item type unchanged.
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel task = (DownloadTaskModel) item.next();
            if (task != null && task.getTaskStatus() != TaskStatus.succeed
                    && task.getTaskStatus() != TaskStatus.canceled) {
                if (vodId.equals(task.getVodId())) {
                    if (episodeNum == task.getEpisodeNum()) {
                        task.setItemType(258);
                        downloadTaskModel = task;
                    }
                }
                if (TextUtils.equals(episodeId, task.getEpisodeId())) {
                    if (TextUtils.equals(task.getVodId(), vodId)) {
                        episodeTaskModel = task;
                    }
                }
            }
        }
        if (episodeTaskModel != null) {
            return episodeTaskModel;
        }
        return downloadTaskModel;
    }

    /**
     * Counts wait-queue entries of every status, succeed and canceled included, and counts
     * duplicates.
     */
    public int getTaskCount() {
        return DownloadTaskQueue.getInstance().getWaitQueue().size();
    }

    /**
     * Searches only the singleton's finished map; queued tasks are not considered.
     */
    public DownloadTaskModel findTaskByEpisodeId(String episodeId) {
        return getInstance().getTaskByEpisodeId(episodeId);
    }

    public DownloadTaskModel getTaskByEpisodeId(String episodeId) {
        if (TextUtils.isEmpty(episodeId)) {
            return null;
        }
        DownloadTaskModel taskModel = null;
        // The empty check above keeps null away from containsKey and get, which reject null keys.
        if (tasksByEpisodeId != null && !tasksByEpisodeId.isEmpty() && tasksByEpisodeId.containsKey(episodeId)) {
            taskModel = tasksByEpisodeId.get(episodeId);
        }
        return taskModel;
    }

    /**
     * Collects running wait-queue entries in queue order and returns the last one only when their
     * number has reached maxRunningTasks. With the limit 1, running A and B gives B, and none
     * running gives null.
     */
    public synchronized DownloadTaskModel getLastRunningTask() {
        DownloadTaskModel task = null;
        List<DownloadTaskModel> runningDownTaskList = new ArrayList<>();
        Collection tasks = DownloadTaskQueue.getInstance().getWaitQueue();
        if (tasks == null || tasks.isEmpty()) {
            return task;
        }
        Iterator item = tasks.iterator();
        while (item.hasNext()) {
            DownloadTaskModel downloadTaskModel = (DownloadTaskModel) item.next();
            if (downloadTaskModel.getTaskStatus() == TaskStatus.running) {
                runningDownTaskList.add(downloadTaskModel);
            }
        }
        if (runningDownTaskList.size() >= maxRunningTasks) {
            task = runningDownTaskList.get(runningDownTaskList.size() - 1);
        }
        return task;
    }

    /**
     * Static accessors through which the anonymous Runnable in reloadFinishedTasks reaches the
     * outer instance's fields.
     */
    public static CopyOnWriteArrayList getTaskList(DownloadTaskManager downloadTaskManager) {
        return downloadTaskManager.tasks;
    }

    public static ConcurrentHashMap getTaskMap(DownloadTaskManager downloadTaskManager) {
        return downloadTaskManager.tasksByEpisodeId;
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; the reload happens later on the download pool.
     */
    public void reloadFinishedTasks() {
        IoExecutor.getInstance().executeDownload(new Runnable() {
            @Override
            public void run() {
                // Runs on the download pool. Both the list and the map are cleared and refilled;
                // reloads run one at a time.
                synchronized (reloadLock) {
                // Readers that don't hold reloadLock, such as getAllTasks, can see the list empty
                // or partly refilled while this runs.
                DownloadTaskManager.getTaskList(DownloadTaskManager.this).clear();
                DownloadTaskManager.getTaskMap(DownloadTaskManager.this).clear();
                List<DownloadFinishBean> downloadFinishBeans = AppDatabaseHolder.getDownloadFinishDao().getAll();
                if (downloadFinishBeans != null && !downloadFinishBeans.isEmpty()) {
                    for (DownloadFinishBean downloadFinishBean : downloadFinishBeans) {
                        DownloadTaskModel downloadTaskModel =
                                DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(downloadFinishBean);
                        DownloadTaskManager.getTaskList(DownloadTaskManager.this).add(downloadTaskModel);
                        // If two rows share an episode id, the list keeps both while the map keeps
                        // the later one.
                        DownloadTaskManager.getTaskMap(DownloadTaskManager.this).put(downloadTaskModel.getEpisodeId(), downloadTaskModel);
                    }
                }
                }
            }
        });
    }

    /**
     * Looks up the queue's map directly, whereas isTaskInWaitQueue walks the wait queue; a null id
     * throws here because ConcurrentHashMap rejects null keys.
     */
    public boolean isTaskInQueue(String episodeId) {
        return DownloadTaskQueue.getInstance().getTaskMap().containsKey(episodeId);
    }

    public boolean isTaskInWaitQueue(String episodeId) {
        return DownloadTaskQueue.getInstance().isInWaitQueue(episodeId);
    }

    /**
     * Goes through queryTasksByVodId with an empty vodId, so it blocks the caller for up to 2 s
     * just the same.
     */
    public void queryAllTasksByVodIdAsync(VodTasksCallback callback) {
        queryTasksByVodId("", callback);
    }

    /**
     * Read on each call, so a changed session value applies to the next getTasksToRun; 3 is the
     * fallback passed to parseIntOrDefault.
     */
    public int getMaxTotalTasks() {
        return NumberUtils2.parseIntOrDefault(SessionCache.getString("transtask_maxtotal"), 3);
    }

    /**
     * Returns null when the episode is not in the queue's map.
     */
    public DownloadTaskModel getQueuedTask(String episodeId) {
        return DownloadTaskQueue.getInstance().getTaskMap().get(episodeId);
    }

    /**
     * Receives the result of queryTasksByVodId, an empty list when the fetch fails.
     */
    public interface VodTasksCallback {
        void accept(List<DownloadTaskModel> downloadTaskList);
    }

    /**
     * Receives the result of queryAllTasks, and only after a successful fetch.
     */
    public interface AllTasksCallback {
        void accept(List<DownloadTaskModel> downloadTaskList);
    }
}
