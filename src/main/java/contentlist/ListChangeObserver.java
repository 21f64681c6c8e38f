/*
 * Adapter data observer that schedules a delayed exposure check each time the adapter reports a
 * full data change. Its public fields are read back by DelayedLogRunnable when that check runs.
 */
package contentlist;

import ad.reward.ExposureReporter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 观察者监听数据变化
 * */
public class ListChangeObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final Object host;
    public final List items;
    public final ExposureReporter reporter;

    public ListChangeObserver(RecyclerView recyclerView, Object host, List items, ExposureReporter reporter) {
        this.recyclerView = recyclerView;
        this.host = host;
        this.items = items;
        this.reporter = reporter;
    }


    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted inherit the
     * base class's empty handlers and trigger no check.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        if (recyclerView == null) {
            return;
        }
        // The 50 ms delayed post runs the check on the view's message queue, after this callback
        // has returned.
        recyclerView.postDelayed(new DelayedLogRunnable(this), 50);
    }
}
