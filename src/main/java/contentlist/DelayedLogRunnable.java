/*
 * Deferred task that runs the list exposure check with the RecyclerView, host, items and reporter
 * a ListChangeObserver was built with.
 */
package contentlist;

public class DelayedLogRunnable implements Runnable {
    public final ListChangeObserver observer;

    public DelayedLogRunnable(ListChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ListExposureLogger.logRecyclerItems(observer.host, observer.recyclerView, observer.items, observer.reporter);
    }
}
