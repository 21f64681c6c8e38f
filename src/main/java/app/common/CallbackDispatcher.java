package app.common;

/**
 * Delivers the merged list itself. A null callback is skipped.
 */
public class CallbackDispatcher implements Runnable {

    public final MergeHistoryTask task;

    public CallbackDispatcher(MergeHistoryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.accept(task.merged);
        }
    }
}
