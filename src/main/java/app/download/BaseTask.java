package app.download;

/**
 * A cache download task (an m3u8 with its segments, or one file) that runs on the download pool,
 * known there by its task id until it ends or is cancelled.
 */
public abstract class BaseTask implements Runnable {
    private final String taskId;

    public BaseTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public abstract void cancel();
}
