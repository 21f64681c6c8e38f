package com.android.cast.dlna.dmc.session;

import cast.ControlEvent;

/**
 * Watches one discovery refresh: when no device turns up within the timeout, it reports a
 * DISCOVERY_TIMEOUT failure. A found device or stop() ends the watch.
 */
public class DiscoveryWatchdog {
    /** How long a refresh that started with an empty device list may go without a device. */
    public static final long timeoutMs = 10000L;

    public interface TaskScheduler {
        /** Runs task after delayMs; replaces a task scheduled earlier. */
        void schedule(long delayMs, Runnable task);

        void cancel();
    }

    public interface FailureListener {
        void onFailure(ControlEvent failure);
    }

    private final TaskScheduler timer;
    private final FailureListener listener;
    private boolean watching;

    public DiscoveryWatchdog(TaskScheduler timer, FailureListener listener) {
        this.timer = timer;
        this.listener = listener;
    }

    /** Starts watching a refresh; with devices already listed there is nothing to wait for. */
    public synchronized void start(boolean hasDevices) {
        stop();
        if (hasDevices) {
            return;
        }
        watching = true;
        timer.schedule(timeoutMs, this::onTimeout);
    }

    public synchronized void onDeviceFound() {
        stop();
    }

    public synchronized void stop() {
        watching = false;
        timer.cancel();
    }

    private void onTimeout() {
        synchronized (this) {
            if (!watching) {
                return;
            }
            watching = false;
        }
        listener.onFailure(new ControlEvent(CastErrorCategory.DISCOVERY, "DISCOVERY_TIMEOUT",
                "No device found, please retry."));
    }
}
