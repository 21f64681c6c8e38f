/*
 * Passes IM callbacks on to the registered listeners in the order they were added. onJoinSuccess
 * is not forwarded; it only sets the ready flag, which deactivate clears. Listeners stay
 * registered through deactivate and any later join.
 */
package app.im;

import com.veldato.maiduidui.libs.im.model.RoomMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each IM event on to every added listener, and knows whether the current session has
 * joined its group (from onJoinSuccess until deactivate).
 */
public class CompositeImListener extends NoOpImListener {

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot. A listener may add or remove
     * listeners, itself included, while an event is being delivered.
     */
    public final List<ImListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile, so a join recorded on one thread is seen by isReady on another.
     */
    public volatile boolean ready;

    public void addListener(ImListener listener) {
        // Null and already added listeners (by equals) are skipped, so each listener hears each
        // event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImListener listener) {
        listeners.remove(listener);
    }

    public boolean isReady() {
        return ready;
    }

    public void deactivate() {
        ready = false;
    }

    @Override
    public void onJoinSuccess() {
        ready = true;
    }

    @Override
    public void onRoomMessage(RoomMessage message) {
        // The loop catches nothing, so a listener that throws stops delivery to the listeners
        // after it.
        for (ImListener listener : listeners) {
            listener.onRoomMessage(message);
        }
    }

    @Override
    public void onResume() {
        for (ImListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (ImListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onError(int errCode, String errDesc) {
        for (ImListener listener : listeners) {
            listener.onError(errCode, errDesc);
        }
    }

    @Override
    public void onRefresh() {
        for (ImListener listener : listeners) {
            listener.onRefresh();
        }
    }

    @Override
    public void onWarning(int warning, String msg) {
        for (ImListener listener : listeners) {
            listener.onWarning(warning, msg);
        }
    }

    @Override
    public void onNotice(String notice) {
        for (ImListener listener : listeners) {
            listener.onNotice(notice);
        }
    }

    @Override
    public void onConnected() {
        for (ImListener listener : listeners) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        for (ImListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onUserSigExpired() {
        for (ImListener listener : listeners) {
            listener.onUserSigExpired();
        }
    }
}
