/*
 * Uploads single log entries of type 6 or 7 on a one-thread executor. uploadConfigLog and
 * uploadReportLog choose the type, and uploadLogByType ignores any other type. uploadLogAsync
 * wraps the builder's text in a LogInfo and passes a one-element list to LogUploader2.upload. The
 * outcome only goes to the log; callers get nothing back.
 */
package app.analytics;

import app.util5.Logger2;
import com.veldato.maiduidui.db.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogJsonApi {

    public static final String TAG = "MddLogJsonApi";
    /**
     * A single worker thread runs uploads one at a time, in the order they were submitted.
     */
    public static final Executor executor = Executors.newFixedThreadPool(1);

    public static final LogUploader2 api = new LogUploader2();

    public static LogUploader2 getApi() {
        return api;
    }

    public static void uploadConfigLog(final Object logBuilder) {
        uploadLogByType(6, logBuilder);
    }

    public static void uploadReportLog(final Object logBuilder) {
        uploadLogByType(7, logBuilder);
    }

    /**
     * Types other than 6 and 7 are dropped without logging.
     */
    public static void uploadLogByType(int type, final Object logBuilder) {
        switch (type) {
            case 6:
            case 7:
                uploadLogAsync(type, logBuilder);
                break;
            default:
                break;
        }
    }

    /**
     * logBuilder.toString runs on the worker thread, so its text is read when the task runs, not
     * when it is queued.
     */
    public static void uploadLogAsync(final int type, final Object logBuilder) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<LogInfo> list = new ArrayList<>();
                    LogInfo logInfo = new LogInfo();
                    list.add(logInfo);

                    logInfo.setTime(System.currentTimeMillis());
                    // The id is set equal to the creation time in milliseconds.
                    logInfo.setId(logInfo.getTime());
                    logInfo.setType(type);
                    logInfo.setLog(logBuilder.toString());

                    getApi();
                    // A non-null result counts as success and null as failure.
                    if (LogUploader2.upload(list) != null) {
                        Logger2.e(TAG, "uploadConfigLog success");
                    } else {
                        Logger2.e(TAG, "uploadConfigLog failed");
                    }
                } catch (Exception e) {
                    // Any exception is printed and logged as a failure, and the task then ends
                    // normally.
                    e.printStackTrace();
                    Logger2.e(TAG, "uploadConfigLog failed");
                }
            }
        });
    }
}
