/*
 * Buffers log records in the inherited pendingLogs list, writes them to the log database in
 * batches, and uploads stored logs once the tracked row count reaches batchSize. enqueue and
 * insert add a record and, when shouldFlush says a batch is due, insert the whole buffer. enqueue
 * then calls updateCount, which keeps localCount in step with the database and calls flush at the
 * threshold. flush reads rows on fixedExecutor, uploads them, and hands the ids in the response to
 * deleteUploaded, which removes them on singleExecutor. The uploading flag and localCount are
 * shared between these threads.
 */
package app.analytics;

import com.veldato.maiduidui.db.entity.LogInfo;

import app.db.dao.LogInfoDao;
import app.db.DatabaseManager;
import app.common2.DebugLog;
import app.util5.NumberUtils2;
import app.common2.PreferenceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds logs in memory, writes them to the database in batches, and starts an upload once the
 * stored count reaches batchSize.
 */
public class MddLogBuffer extends LogSender {

    /**
     * Start of the current flush window; shouldFlush moves it forward whenever more than
     * flushIntervalMs has passed.
     */
    public long lastCheckTime = 0;
    /**
     * Estimated number of stored logs. -1 means not yet read, so the next updateCount or insert
     * flush loads it with countOtherTypeLogs.
     */
    public int localCount = -1;
    public long lastSyncTime = 0;

    public final long flushIntervalMs = 500;//刷新间隔
    public final int maxBatchSize = 10;//最大消息数
    /**
     * 5 * 60 * 1000 = 300000 ms. Once this much time has passed since lastSyncTime, updateCount
     * re-reads the count from the database instead of adding to its estimate.
     */
    public final int syncIntervalMs = 5 * 60 * 1000;//同步间隔
    public LogInfoDao database;

    @Override
    public void enqueue(LogInfo log) {
        // Not due yet, so the record only stays in memory. updateCount(0) still runs, so a resync
        // or an upload can start even though nothing was written.
        if (!shouldFlush()) {
            pendingLogs.add(log);
            updateCount(0);
            return;
        }
        pendingLogs.add(log);
        int size = pendingLogs.size();
        try {
            getDatabase().insertAll(pendingLogs);
        } catch (Exception e) {
            DebugLog.printLine("MddLogApi", "-> insert异常");
            // The buffer is not cleared on failure, so these records stay pending and are written
            // again with the next batch.
            return;
        }
        DebugLog.printLine("MddLogApi", "-> 数据库插入:2-> " + System.currentTimeMillis() + "  " + size);
        pendingLogs.clear();
        updateCount(size);
    }

    @Override
    public void insert(LogInfo log) {
        // Unlike enqueue, this path never calls updateCount, so it updates localCount itself and
        // never starts an upload.
        if (!shouldFlush()) {
            pendingLogs.add(log);
            return;
        }
        pendingLogs.add(log);
        getDatabase().insertAll(pendingLogs);
        DebugLog.printLine("MddLogApi", "-> 数据库插入:1-> " + System.currentTimeMillis());
        int size = pendingLogs.size();
        pendingLogs.clear();
        if (localCount == -1) {
            localCount = getDatabase().countOtherTypeLogs();
            lastSyncTime = System.currentTimeMillis();
        } else {
            localCount += size;
        }
        DebugLog.printLine("MddLogApi", "本地日志累计screen:" + localCount + " / " + size + "  " + System.currentTimeMillis());
    }

    @Override
    public void flush() {
        // Allows only one upload at a time. uploading is cleared on every path: no rows, a null
        // result, an exception, or after deleteUploaded has finished.
        if (uploading) {
            return;
        }
        uploading = true;
        fixedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<LogInfo> logs = getDatabase().getOtherTypeLogs(batchSize);
                    if (null == logs || logs.size() <= 0) {
                        uploading = false;
                        return;
                    }
                    JSONObject jsonObject = LogUploader2.upload(logs);
                    if (jsonObject != null) {
                        DebugLog.logTag("=== Log Result ===", jsonObject.toString());
                        JSONArray paramsData = jsonObject.optJSONArray("paramsData");
                        // Each id is the "id" field of an item in the response's paramsData array,
                        // or 0 when that field is missing. These ids choose the rows
                        // deleteUploaded removes.
                        long[] ids = new long[paramsData.length()];
                        for (int i = 0; i < paramsData.length(); i++) {
                            JSONObject item = (JSONObject) paramsData.get(i);
                            ids[i] = item.optInt("id", 0);
                        }
                        deleteUploaded(ids);
                    } else {
                        uploading = false;
                    }
                } catch (Exception e) {
                    DebugLog.logTag("=== Log Exception ===", e.toString());
                    uploading = false;
                }
            }
        });
    }

    public boolean shouldFlush() {
        // Math.abs stops a clock set backwards from blocking the time check. The count check runs
        // before the caller adds its record: with maxBatchSize 10, nine pending records make this
        // true, and the added record brings the written batch to ten.
        long duration = Math.abs(System.currentTimeMillis() - lastCheckTime);
        boolean timeUp = false;
        boolean countUp = false;
        if (duration > flushIntervalMs) {
            timeUp = true;
            lastCheckTime = System.currentTimeMillis();
        }
        if (pendingLogs.size() >= maxBatchSize - 1) {
            countUp = true;
        }
        return timeUp || countUp;
    }

    public LogInfoDao getDatabase() {
        if (null == database) {
            database = DatabaseManager.getLogInfoDao();
        }
        return database;
    }

    public synchronized void updateCount(int size) {
        if (localCount == -1) {
            localCount = getDatabase().countOtherTypeLogs();
            DebugLog.printLine("MddLogApi", "-> 初始化日志数量:" + localCount + " " + System.currentTimeMillis());
            lastSyncTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastSyncTime > syncIntervalMs) {
                localCount = getDatabase().countOtherTypeLogs();
                DebugLog.printLine("MddLogApi", "-> 同步日志数量:" + localCount + " " + System.currentTimeMillis());
                lastSyncTime = System.currentTimeMillis();
            } else {
                localCount += size;
                DebugLog.printLine("MddLogApi", "本地日志累计:" + localCount + " / " + size + "  " + (System.currentTimeMillis() - lastSyncTime));
            }
        }
        // -1 means unread, so the value is loaded once from the LOG_UPLOAD_COUNT preference
        // (default "20"). Any result of zero or less falls back to 20.
        if (batchSize == -1) {
            String count = PreferenceUtils.getString("LOG_UPLOAD_COUNT", "20");
            batchSize = NumberUtils2.parseInt(count);
        }
        if (batchSize <= 0) {
            batchSize = 20;
        }
        // Example: batchSize 20 and localCount 18. A written batch of 3 makes 21 >= 20, so flush
        // starts an upload.
        if (localCount >= batchSize) {
            flush();
        }
    }

    public final void deleteUploaded(final long[] ids) {
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getDatabase().deleteByIds(ids);
                synchronized (MddLogBuffer.this) {
                    // Clamped at zero because localCount is only an estimate and can be smaller
                    // than the number of ids removed.
                    localCount -= ids.length;
                    if (localCount < 0) {
                        localCount = 0;
                    }
                    // uploading is cleared only after the delete, so the next flush cannot query the
                    // rows that were just uploaded.
                    uploading = false;
                }
            }
        });
    }
}
