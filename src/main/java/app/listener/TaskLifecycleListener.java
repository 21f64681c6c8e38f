package app.listener;

import app.download.BaseTask;

/**
 * Told when a download task starts and when it ends; the download manager keeps its table of
 * running tasks with it.
 */
public interface TaskLifecycleListener {
    void onTaskStart(BaseTask task);

    void onTaskEnd(BaseTask task);
}
