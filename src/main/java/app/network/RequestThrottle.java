/*
 * A per-key rate limiter: tryAcquire allows a key never seen before, or one whose last allowed use
 * was more than the interval ago, and records the time of each allowed use.
 */
package app.network;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public class RequestThrottle<KEY> {

    public final long interval;
    public ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    public RequestThrottle(int intervalDuration, TimeUnit unit) {
        this.interval = unit.toMillis(intervalDuration);
    }

    /**
     * After remove, the next tryAcquire for that key succeeds at once.
     */
    public synchronized void remove(KEY key) {
        timestamps.remove(key);
    }

    public synchronized boolean tryAcquire(KEY key) {
        Long last = timestamps.get(key);
        long now = now();

        if (last == null) {
            timestamps.put(key, now);
            return true;
        }

        // The gap must be strictly greater: with an interval of 1000 and last at 5000, 6000 is
        // refused and 6001 allowed. A refused attempt does not move the timestamp.
        if (now - last > interval) {
            timestamps.put(key, now);
            return true;
        }

        return false;
    }

    public final long now() {
        // uptimeMillis stops during deep sleep, so time asleep does not count toward the interval.
        return SystemClock.uptimeMillis();
    }

}
