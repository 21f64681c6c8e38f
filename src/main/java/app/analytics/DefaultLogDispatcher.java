/*
 * Buffers log records in memory, writes them to the database in batches, and uploads stored logs
 * in the background. enqueue and insert add a record to pendingLogs and write the whole buffer
 * through the DAO once shouldFlush allows it: either the 500 ms throttle has passed or nine
 * records are already waiting. enqueue then calls updateCount, which tracks how many logs are
 * stored and starts flush once that count reaches batchSize. flush reads up to batchSize rows,
 * uploads them, and hands the ids returned by the server to deleteLogs, which removes those rows
 * and clears the uploading flag.
 */
package app.analytics;

import com.veldato.maiduidui.db.entity.LogInfo;

import java.util.List;

import app.db.AppDatabaseHolder;
import app.db.dao.LogInfoDao;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultLogDispatcher extends LogSender {

    /**
     * Last known number of stored logs. The value -1 means it has not yet been read, so the first
     * update queries countOtherTypeLogs instead of adding to it.
     */
    public int pendingCount = -1;
    /**
     * Time of the last full recount. updateCount recounts from the database once syncIntervalMs
     * has passed since this time.
     */
    public long lastSyncTime = 0L;
    public LogInfoDao logInfoDao;
    public long lastTriggerTime = 0;
    public final long throttleIntervalMs = 500L;    // 节流间隔（毫秒）
    /**
     * shouldFlush compares the size against maxPendingBatch - 1 before the new record is added, so
     * a buffer holding 9 records is written out together with the 10th.
     */
    public final int maxPendingBatch = 10;          // 批量优化：积压条数达到上限时触发
    public final int syncIntervalMs = 5 * 60 * 1000; // 每5分钟从数据库同步一次日志数量

    @Override
    public void enqueue(LogInfo logRecordBuilder) {
        // shouldFlush runs before the add, so its size test counts only the records already
        // waiting.
        if (!shouldFlush()) {
            pendingLogs.add(logRecordBuilder);
            // Nothing reached the database, so the count grows by 0. The call still allows a
            // first-time or overdue recount and a possible flush.
            updateCount(0);
        } else {
            pendingLogs.add(logRecordBuilder);
            int allCount = pendingLogs.size();
            try {
                getLogInfoDao().insertAll(pendingLogs);
            } catch (Exception e) {
                Logger2.log("MddLogApi", "-> insert异常");
                return;
            }
            Logger2.log("MddLogApi", "-> 数据库插入:2-> " + System.currentTimeMillis() + "  " + allCount);
            // The buffer is cleared only after a successful insert. The stored count then rises by
            // the number written; for example, a flush of 10 records adds 10.
            pendingLogs.clear();
            updateCount(allCount);
        }
    }

    /**
     * Keeps its own count bookkeeping instead of calling updateCount, so this path never checks
     * batchSize or starts an upload.
     */
    @Override
    public void insert(LogInfo logRecordBuilder) {
        if (!shouldFlush()) {
            pendingLogs.add(logRecordBuilder);
        } else {
            pendingLogs.add(logRecordBuilder);
            getLogInfoDao().insertAll(pendingLogs);
            Logger2.log("MddLogApi", "-> 数据库插入:1-> " + System.currentTimeMillis());
            int size = pendingLogs.size();
            pendingLogs.clear();
            // The first flushing insert reads the count from the database. Later ones add the
            // number of records just written.
            if (pendingCount == -1) {
                pendingCount = getLogInfoDao().countOtherTypeLogs();
                lastSyncTime = System.currentTimeMillis();
            } else {
                pendingCount += size;
            }
            Logger2.log("MddLogApi", "本地日志累计screen:" + pendingCount + " / " + size + "  " + System.currentTimeMillis());
        }
    }


    @Override
    public void flush() {
        // The uploading flag prevents overlapping uploads. It stays true until deleteLogs
        // finishes, or until the task ends without a server result.
        if (uploading) {
            return;
        }
        uploading = true;
        fixedExecutor.execute(new Runnable() {
                                  @Override
                                  public void run() {
                                      try {
                                          // Reads at most batchSize rows. updateCount resolves
                                          // batchSize before it calls flush.
                                          List<LogInfo> logInfos = getLogInfoDao().getOtherTypeLogs(batchSize);
                                          if (logInfos != null && logInfos.size() > 0) {
                                              JSONObject paramsData = LogUploader2.upload(logInfos);
                                              if (paramsData != null) {
                                                  Logger2.info("=== Log Result ===", paramsData.toString());
                                                  JSONArray paramsArr = paramsData.optJSONArray("paramsData");
                                                  // The ids come from the paramsData array in the
                                                  // upload response. An entry without an id is
                                                  // recorded as 0.
                                                  long[] logIds = new long[paramsArr.length()];
                                                  for (int i = 0; i < paramsArr.length(); i++) {
                                                      JSONObject logData = (JSONObject) paramsArr.get(i);
                                                      int idFromLogData = logData.optInt("id", 0);
                                                      logIds[i] = idFromLogData;
                                                  }
                                                  // The uploading flag is left set here; deleteLogs
                                                  // clears it only after the rows are removed, so no
                                                  // new upload starts before deletion completes.
                                                  deleteLogs(logIds);
                                                  return;
                                              }
                                          }
                                      } catch (Exception e) {
                                          Logger2.info("=== Log Exception ===", e.toString());
                                      }
                                      // Reached when there are no rows, when the upload returns
                                      // null, or when an exception occurs. In each case the rows
                                      // stay stored for a later flush.
                                      uploading = false;
                                  }
                              }
        );
    }


    public boolean shouldFlush() {
        // Math.abs also treats a backwards clock jump of more than 500 ms as elapsed time. Passing
        // the throttle resets lastTriggerTime, so each call to this method can change state.
        boolean overThrottle = Math.abs(System.currentTimeMillis() - lastTriggerTime) > throttleIntervalMs;
        if (overThrottle) {
            lastTriggerTime = System.currentTimeMillis();
        }
        // For example, with 9 records waiting, this test passes even inside the throttle window.
        boolean overBatch = pendingLogs.size() >= maxPendingBatch - 1;
        boolean flush = overThrottle || overBatch;
        return flush;
    }


    /**
     * The DAO is fetched from AppDatabaseHolder on first use and reused afterwards.
     */
    public LogInfoDao getLogInfoDao() {
        if (logInfoDao == null) {
            logInfoDao = AppDatabaseHolder.getLogInfoDao();
        }
        return logInfoDao;
    }

    /**
     * Synchronized on this dispatcher, the same lock deleteLogs takes when it lowers the count, so
     * the two updates do not interleave.
     */
    public synchronized void updateCount(int size) {
        if (pendingCount == -1) {
            pendingCount = getLogInfoDao().countOtherTypeLogs();
            Logger2.log("MddLogApi", "-> 初始化日志数量:" + pendingCount + " " + System.currentTimeMillis());
            lastSyncTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastSyncTime > syncIntervalMs) {
            pendingCount = getLogInfoDao().countOtherTypeLogs();
            Logger2.log("MddLogApi", "-> 同步日志数量:" + pendingCount + " " + System.currentTimeMillis());
            lastSyncTime = System.currentTimeMillis();
        } else {
            pendingCount += size;
            Logger2.log("MddLogApi", "本地日志累计:" + pendingCount + " / " + size + "  " + (System.currentTimeMillis() - lastSyncTime));
        }
        if (batchSize == -1) {
            // The batch size is read once from the LOG_UPLOAD_COUNT setting, defaulting to "20",
            // and then kept.
            batchSize = NumberUtils2.parseInt(LegacySpUtil.getStringOrDefault("LOG_UPLOAD_COUNT", "20"));
        }
        // A parsed value of zero or less falls back to 20.
        if (batchSize <= 0) {
            batchSize = 20;
        }
        // Example: with batchSize 20 and 18 logs stored, adding 2 reaches 20 and starts an upload.
        if (pendingCount >= batchSize) {
            flush();
        }
    }

    /**
     * Deletions run on singleExecutor. The count is lowered by the number of ids and floored at 0,
     * and the uploading flag is cleared under the same lock as updateCount.
     */
    public final void deleteLogs(long[] ids) {
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getLogInfoDao().deleteByIds(ids);
                synchronized (DefaultLogDispatcher.this) {
                    pendingCount -= ids.length;
                    if (pendingCount < 0) {
                        pendingCount = 0;
                    }
                    uploading = false;
                }
            }
        });
    }

}
