package app.analytics;

import com.veldato.maiduidui.db.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where LogHelper hands its log records: a sender keeps them in pendingLogs, stores them and
 * uploads them in batches of batchSize. Records are built and queued on the single executor
 * (getExecutor), so pendingLogs is touched by one thread only; uploads run on the fixed one.
 */
public abstract class LogSender {

    public final List<LogInfo> pendingLogs = new ArrayList<>();
    /**
     * Set while an upload is on its way, so that a second one does not start.
     */
    public volatile boolean uploading = false;
    /**
     * How many stored records make an upload; -1 until read from the settings.
     */
    public int batchSize = -1;
    public final Executor singleExecutor = Executors.newSingleThreadExecutor();
    public final Executor fixedExecutor = Executors.newFixedThreadPool(1);

    public Executor getExecutor() {
        return singleExecutor;
    }

    /**
     * Queues a record; a due batch is stored and may start an upload.
     */
    public abstract void enqueue(LogInfo logInfo);

    /**
     * Queues a record; a due batch is stored without starting an upload.
     */
    public abstract void insert(LogInfo logInfo);

    /**
     * Uploads one batch of the stored records and deletes what the server took.
     */
    public abstract void flush();
}
