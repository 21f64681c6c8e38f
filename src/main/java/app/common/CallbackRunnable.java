/*
 * Hands a finished merge task's list to its callback on the thread that runs it, doing nothing
 * when no callback was given.
 */
package app.common;

class CallbackRunnable implements Runnable {
    private final MergeHistoryTask task;

    CallbackRunnable(MergeHistoryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.accept(task.merged);
        }
    }
}
