/*
 * Shows queued strings one at a time through a single listener, each for 2000 ms. The item being
 * shown stays at the head of pendingItems until dispatchRunnable removes it, which is how enqueue
 * decides between dispatching at once and only appending. dispatch and the runnable form a loop on
 * the Handler of the thread that created the instance, and the loop ends when the list is empty.
 */
package app.util5;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DelayedQueue {
    public static DelayedQueue instance;
    public ItemListener listener;
    public List<String> pendingItems = new ArrayList<>();
    /**
     * Bound to the Looper of the creating thread, so the first getInstance call has to happen on a
     * thread that has one.
     */
    public Handler handler = new Handler();
    // Drops the item just shown and dispatches the next one, if any.
    public Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingItems.size() > 0) {
                pendingItems.remove(0);
            }
            if (pendingItems.size() > 0) {
                dispatch(pendingItems.get(0));
            }
        }
    };

    public static DelayedQueue getInstance() {
        if (instance == null) {
            instance = new DelayedQueue();
        }
        return instance;
    }

    public void enqueue(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        if (pendingItems.size() <= 0) {
            pendingItems.add(item);
            dispatch(pendingItems.get(0));
        } else {
            pendingItems.add(item);
        }
    }

    public void clear() {
        pendingItems.clear();
        handler.removeCallbacks(dispatchRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the queue first, so items queued for the old listener are never delivered to the new
     * one.
     */
    public void setListener(ItemListener listener) {
        clear();
        this.listener = listener;
    }

    public final void dispatch(String item) {
        if (this.listener != null) {
            this.listener.onItem(item);
        }
        handler.postDelayed(dispatchRunnable, 2000);
    }

    public interface ItemListener {
        void onItem(String item);
    }
}
