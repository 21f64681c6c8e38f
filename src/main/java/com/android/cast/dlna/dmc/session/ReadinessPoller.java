package com.android.cast.dlna.dmc.session;

import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/**
 * Waits for the cast service to become ready: checks it at a fixed interval on the given timer
 * and reports onReady, or onRetry once the wait has run out. One wait at a time.
 */
public class ReadinessPoller {
    public static final long pollIntervalMs = 200L;
    public static final long maxWaitMs = 3000L;

    public interface ReadinessListener {
        void onReady(long elapsedMs);

        /** The wait ran out without the service becoming ready. */
        void onRetry(long elapsedMs);
    }

    private final DiscoveryWatchdog.TaskScheduler timer;
    private long activeGeneration = -1L;
    private long startedAt;
    private BooleanSupplier readiness;
    private ReadinessListener listener;

    public ReadinessPoller(DiscoveryWatchdog.TaskScheduler timer) {
        this.timer = timer;
    }

    public synchronized void start(long generation, BooleanSupplier readiness,
            ReadinessListener listener) {
        cancel();
        this.activeGeneration = generation;
        this.startedAt = SystemClock.elapsedRealtime();
        this.readiness = readiness;
        this.listener = listener;
        schedulePoll(generation);
    }

    /** Ends the running wait; returns how long it ran, or -1 when none was running. */
    public synchronized long cancel() {
        if (activeGeneration < 0L) {
            return -1L;
        }
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        finish();
        timer.cancel();
        return elapsed;
    }

    /** Ends the wait only when it belongs to the given generation. */
    public synchronized boolean cancelIfActive(long generation) {
        if (activeGeneration < 0L || activeGeneration != generation) {
            return false;
        }
        cancel();
        return true;
    }

    private void schedulePoll(long generation) {
        timer.schedule(pollIntervalMs, () -> poll(generation));
    }

    private void poll(long generation) {
        ReadinessListener target;
        long elapsed;
        boolean ready;
        synchronized (this) {
            if (activeGeneration != generation) {
                return;
            }
            elapsed = SystemClock.elapsedRealtime() - startedAt;
            ready = readiness.getAsBoolean();
            if (!ready && elapsed < maxWaitMs) {
                schedulePoll(generation);
                return;
            }
            target = listener;
            finish();
        }
        if (ready) {
            target.onReady(elapsed);
        } else {
            target.onRetry(elapsed);
        }
    }

    private void finish() {
        activeGeneration = -1L;
        readiness = null;
        listener = null;
    }
}
