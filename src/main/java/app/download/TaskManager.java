/*
 * Manages download tasks held by the engine service. Each operation builds a request URL with the
 * engine's URL builder and sends it, and the reply is parsed by StatusCallback (code and msg) or
 * TaskListCallback (a task list) before a ResultCallback is invoked. Progress listeners are stored
 * per task id in taskMap. While that map is non-empty, pollRunnable queries all tasks on the main
 * thread, each parsed task goes to its listener, and a poll reply schedules the next poll one
 * interval later. Every public request method reports ERR_NOT_STARTED when isServiceReady is
 * false.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import com.ksyun.pp.TaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpRequestTask;
import app.kcg.KcgEngine;
import app.log.LogHelper;

public class TaskManager {
    public static final String TAG = "d";
    /**
     * The delay between polls in milliseconds; (int) 1e3 is 1000, so tasks are polled about once
     * per second.
     */
    public static int refreshIntervalMs = (int) 1e3;
    public static volatile TaskManager instance;

    /**
     * The last id handed out by addTask, used to keep ids strictly increasing.
     */
    public long lastTaskId = 0;

    public static final int ERR_NONE = 0;
    public static final int ERR_NOT_STARTED = -20;
    public static final int ERR_SERVICE = -21;
    public static final int ERR_JSON = -22;

    public Object lock = new Object();
    /**
     * Runs on the main looper. When the service is down it only reschedules itself. Otherwise it
     * queries every task with id 0 and no result listener, so the reply reaches notifyProgress and
     * TaskListCallback schedules the next run.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isServiceReady()) {
                schedulePoll();
                return;
            }
            if (!taskMap.isEmpty()) {
                String url = KcgEngine.getInstance().getUrlBuilder().buildQueryUrl(0L);
                KcgEngine.getInstance().request(url, new TaskManager.TaskListCallback(0L, null));
            }
        }
    };

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by task id. addListener, removeListener and the posted progress delivery hold lock,
     * while schedulePoll and pollRunnable read the map without it.
     */
    public Map<Long, ProgressListener> taskMap = new HashMap<>();

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public void addListener(long taskId, ProgressListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            // A later listener for the same id replaces the earlier one. After a put the map is
            // not empty, so this call always starts polling.
            taskMap.put(taskId, listener);
            if (!taskMap.isEmpty()) {
                startPoll();
            } else {
                cancelPoll();
            }
        }
    }

    public final boolean isServiceReady() {
        return KcgEngine.getInstance() != null && SyroBex.getInstance().isServiceRunning();
    }

    public void deleteTask(long taskId, ResultCallback<String> listener) {
        removeTask(taskId, false, listener);
    }

    public long addTask(String url, String savePath, DownloadConfig downloadConfig, ResultCallback<String> listener, ProgressListener progressListener) {
        // Ids come from the wall clock but are forced upward: two calls within millisecond 5000
        // yield 5000 and then 5001, and a clock that steps back still yields lastTaskId + 1.
        long taskId = System.currentTimeMillis();
        if (taskId <= lastTaskId) {
            taskId = lastTaskId + 1;
        }

        // The id is consumed before the readiness check, so a call that fails still advances
        // lastTaskId.
        lastTaskId = taskId;

        if (!isServiceReady()) {
            listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
            // On failure the return value is ERR_NOT_STARTED (-20) rather than an id, and the
            // listener has already received the error.
            return ERR_NOT_STARTED;
        }

        TaskInfo info = new TaskInfo();
        info.q = taskId;
        info.r = url;
        info.g = savePath;
        info.n = 1;
        info.s = downloadConfig.toString();

        String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildAddUrl(info.q, info.r, info.g, info.s);
        LogHelper.debug(TAG, "addTask: " + requestUrl);
        // The progress listener is registered before the request is sent, so the first poll can
        // already reach it; addListener ignores a null listener.
        addListener(taskId, progressListener);
        KcgEngine.getInstance().request(requestUrl, new TaskManager.StatusCallback(taskId, listener));
        return taskId;
    }

    public void pauseTask(long taskId, ResultCallback<String> listener) {
        if (!isServiceReady()) {
            listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
            return;
        }
        String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildPauseUrl(taskId, null);
        KcgEngine.getInstance().request(requestUrl, new TaskManager.StatusCallback(taskId, listener));
    }

    public void queryAllTasks(ResultCallback<List<TaskInfo>> listener) {
        if (!isServiceReady()) {
            listener.onError(0L, ERR_NOT_STARTED, "kcg service not start");
            return;
        }
        String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildQueryUrl(0L);
        // Id 0 asks for every task, and TaskListCallback then delivers the whole list.
        KcgEngine.getInstance().request(requestUrl, new TaskManager.TaskListCallback(0L, listener));
    }

    public void queryTask(long taskId, ResultCallback<TaskInfo> listener) {
        if (!isServiceReady()) {
            listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
            return;
        }
        String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildQueryUrl(taskId);
        // With a non-zero id, TaskListCallback delivers only the first parsed task, or null when
        // none came back.
        KcgEngine.getInstance().request(requestUrl, new TaskListCallback(taskId, listener));
    }

    public final void schedulePoll() {
        // Removing first leaves at most one pending poll; nothing is scheduled once taskMap is
        // empty, which is how polling ends after the last listener goes.
        handler.removeCallbacks(pollRunnable);
        if (!taskMap.isEmpty()) {
            handler.postDelayed(pollRunnable, refreshIntervalMs);
        }
    }

    public void removeListener(long taskId) {
        synchronized (lock) {
            // A poll that is already pending still runs once; with an empty map it sends nothing
            // and does not reschedule.
            taskMap.remove(taskId);
        }
    }

    public void updateTaskName(long taskId, String name, ResultCallback<String> listener) {
        if (!isServiceReady()) {
            listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
            return;
        }
        String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildUpdateNameUrl(taskId, name, "");
        KcgEngine.getInstance().request(requestUrl, new TaskManager.StatusCallback(taskId, listener));
    }

    public void updateTask(long taskId, ResultCallback<String> listener) {
        updateTaskName(taskId, null, listener);
    }

    public long addTaskWithParams(String url, String savePath, DownloadConfig downloadConfig, ResultCallback<String> listener) {
        return addTask(url, savePath, downloadConfig, listener, null);
    }

    public long addTaskSimple(String url, String savePath, ResultCallback<String> listener) {
        // Uses a default DownloadConfig (dsratio 1, 1000 parallel, any network, auto resume and
        // network change on) and no progress listener.
        return addTask(url, savePath, new DownloadConfig(), listener, null);
    }

    public long addTaskWithProgress(String url, String savePath, ResultCallback<String> listener, ProgressListener progressListener) {
        return addTask(url, savePath, new DownloadConfig(), listener, progressListener);
    }

    public void removeTask(long taskId, boolean delfile, ResultCallback<String> listener) {
        if (!isServiceReady()) {
            listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
            return;
        }
        // delfile chooses between the delete request and the remove request; deleteTask always
        // takes the remove branch.
        if (delfile) {
            String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildDeleteUrl(taskId, null);
            new StringBuilder().append("delete: ").append(requestUrl);
            KcgEngine.getInstance().request(requestUrl, new TaskManager.StatusCallback(taskId, listener));
        } else {
            String requestUrl = KcgEngine.getInstance().getUrlBuilder().buildRemoveUrl(taskId, "");
            KcgEngine.getInstance().request(requestUrl, new TaskManager.StatusCallback(taskId, listener));
        }
    }

    public final void cancelPoll() {
        handler.removeCallbacks(pollRunnable);
    }

    public final void startPoll() {
        // Posts without delay, so the first query goes out on the next main-loop pass rather than
        // after refreshIntervalMs.
        handler.post(pollRunnable);
    }

    public final void notifyProgress(TaskInfo info) {
        // The map is checked on the calling thread so nothing is posted needlessly, and checked
        // again under lock inside the Runnable, because the listener may be removed before the
        // post runs.
        if (!taskMap.isEmpty() && taskMap.containsKey(info.q())
                && taskMap.get(info.q) != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (!taskMap.isEmpty() && taskMap.containsKey(info.q())
                                && taskMap.get(info.q) != null) {
                            taskMap.get(info.q).onProgress(info);
                        }
                    }
                }
            });
        }
    }

    public interface ProgressListener {
        void onProgress(TaskInfo taskInfo);
    }

    public interface ResultCallback<T> {
        void onSuccess(long taskId, T result);

        void onError(long taskId, int errorCode, String errorInfo);
    }

    /**
     * Serves both explicit queries and polls. taskId 0 means a list query and any other id means a
     * single-task query. A null listener marks a poll reply, which schedules the next poll
     * whatever the outcome.
     */
    public static class TaskListCallback implements HttpRequestTask.ResponseListener {
        public long taskId;
        public ResultCallback listener;

        public TaskListCallback(long taskId, ResultCallback listener) {
            this.taskId = taskId;
            this.listener = listener;
        }

        @Override
        public void onResponse(int status, String response) {
            if (status == 200) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    String msg = json.optString("msg");
                    // A code of 0 means success; any other code goes to onError together with the
                    // service's msg.
                    if (code == 0) {
                        List<TaskInfo> list = parseTasks(json.optJSONArray("resources"));
                        if (list == null && listener != null) {
                            listener.onSuccess(taskId, null);
                        } else if (listener != null && taskId != 0) {
                            listener.onSuccess(taskId, list.size() > 0 ? list.get(0) : null);
                        } else if (listener != null && taskId == 0) {
                            listener.onSuccess(taskId, list);
                        }

                        // Every parsed task is also passed to its progress listener, so explicit
                        // queries refresh progress as well.
                        for (TaskInfo taskInfo : list) {
                            TaskManager.getInstance().notifyProgress(taskInfo);
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(taskId, code, "kcg service error:" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(taskId, ERR_JSON, "kcg service json error:" + response);
                    }
                }
            } else {
                LogHelper.error(TAG, "http error :" + status + ",response:" + response);

                // A non-200 status is reported as ERR_NOT_STARTED if the service has stopped in
                // the meantime, and as ERR_SERVICE otherwise.
                if (KcgEngine.getInstance() == null || !SyroBex.getInstance().isServiceRunning()) {
                    if (listener != null) {
                        listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
                    }
                } else {
                    if (listener != null) {
                        listener.onError(taskId, ERR_SERVICE, "kcg service error");
                    }
                }
            }

            // Only listener-less requests, that is the poll, keep polling alive; explicit queries
            // never reschedule it.
            if (listener == null) {
                TaskManager.getInstance().schedulePoll();
            }
        }

        /**
         * Returns an empty list, not null, for a missing or empty array. Entries whose taskid is
         * absent, non-numeric or not positive are skipped, so "abc" parses to 0 and is dropped. A
         * non-object element throws JSONException to onResponse.
         */
        public final List<TaskInfo> parseTasks(JSONArray array) throws JSONException {
            List<TaskInfo> list = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String idStr = json.optString("taskid");
                    long id = 0;
                    try {
                        id = Long.parseLong(idStr);
                    } catch (NumberFormatException e) {
                        id = 0;
                        LogHelper.warn(TAG, "download taskid not long type:" + idStr);
                    }

                    if (id > 0) {
                        TaskInfo info = new TaskInfo();
                        info.q = id;
                        info.a = json.optLong("createTime");
                        info.b = json.optLong("downloadRate");
                        info.c = json.optLong("downloadRateLastest");
                        info.d = (float) json.optDouble("dsratio");
                        info.e = json.optInt("errorCode");
                        info.f = json.optString("errorInfo");
                        info.g = json.optString("filepath");
                        info.h = json.optString("filepathTmp");
                        info.i = json.optLong("finishedSize");
                        info.j = json.optLong("finishedTime");
                        info.k = json.optString("name");
                        info.l = (float) json.optDouble("progress");
                        info.m = json.optLong("size");
                        // The state is translated before the reason check below, which compares
                        // against the translated value 7.
                        info.n = mapTaskState(json.optInt("state"));
                        // a failed task reports its error code as the reason
                        if (info.e != 0 && 7 == info.n) {
                            info.o = info.e;
                        } else {
                            info.o = json.optInt("reason");
                        }
                        info.p = json.optString("stateName");
                        info.r = json.optString("url");
                        list.add(info);
                    }
                }
                LogHelper.debug(TAG, "query download tasks:" + list.size());
            }
            return list;
        }

        // Maps the service's state codes to TaskInfo state codes
        public final int mapTaskState(int state) {
            // Several service codes fold together: 3 and 6 become 2, 4 and 8 become 7, 1 becomes
            // 4, 2 becomes 6 and 5 stays 5. Any other value becomes 1, including an absent state,
            // which optInt reads as 0.
            switch (state) {
                case 1:
                    return 4;
                case 2:
                    return 6;
                case 3:
                case 6:
                    return 2;
                case 4:
                case 8:
                    return 7;
                case 5:
                    return 5;
                default:
                    return 1;
            }
        }
    }

    /**
     * Handles replies that carry only code and msg; with a null listener the reply is dropped
     * unparsed.
     */
    public static class StatusCallback implements HttpRequestTask.ResponseListener {
        public long taskId;
        public ResultCallback listener;

        public StatusCallback(long taskId, ResultCallback listener) {
            this.taskId = taskId;
            this.listener = listener;
        }

        @Override
        public void onResponse(int status, String response) {
            if (listener == null) {
                return;
            }
            if (status == 200) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // msg is read with getString, so a reply without msg is reported as ERR_JSON
                    // even when code is 0.
                    String msg = json.getString("msg");
                    if (code == 0) {
                        listener.onSuccess(taskId, msg);
                    } else {
                        listener.onError(taskId, code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(taskId, ERR_JSON, "kcg service json error:" + response);
                }
            } else {
                LogHelper.error(TAG, "base request error," + status + "," + response);
                if (KcgEngine.getInstance() == null || !SyroBex.getInstance().isServiceRunning()) {
                    listener.onError(taskId, ERR_NOT_STARTED, "kcg service not start");
                } else {
                    listener.onError(taskId, ERR_SERVICE, "kcg service error");
                }
            }
        }

    }
}
