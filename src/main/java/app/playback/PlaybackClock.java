/*
 * Holds a start time, a counter, three integer state slots and a started flag, and measures
 * elapsed time on SystemClock.elapsedRealtime, which ignores wall-clock changes. Because isElapsed
 * subtracts startTime from elapsedRealtime, startTime has to come from now() and not from the wall
 * clock. reset returns every field to zero or false.
 */
package app.playback;

import android.os.SystemClock;

public final class PlaybackClock {
    public long count;
    public long startTime;
    public int stateA;
    public int stateB;
    public int stateC;
    public boolean started;

    public final boolean isElapsed(int thresholdMs) {
        // A zero startTime, whether unset or after reset, gives false for any threshold. For
        // example, start 10000 and now 75000 give 65000, which passes the 60000 check.
        return this.startTime > 0 && this.now() - this.startTime >= (long) thresholdMs;
    }

    public final void reset() {
        this.started = false;
        this.stateA = 0;
        this.stateB = 0;
        this.stateC = 0;
        this.count = 0;
        this.startTime = 0;
    }

    public final void increment() {
        ++this.count;
    }

    public final int getStateB() {
        return this.stateB;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    public final long getCount() {
        return this.count;
    }

    public final int getStateA() {
        return this.stateA;
    }

    public final int getStateC() {
        return this.stateC;
    }

    public final boolean isRunning() {
        // Requires both A and B to be positive; stateC and started play no part.
        return this.stateA > 0 && this.stateB > 0;
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final boolean isOneMinuteElapsed() {
        return this.isElapsed(60000);
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final void setStateB(int stateB) {
        this.stateB = stateB;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setCount(long count) {
        this.count = count;
    }

    public final void setStateA(int stateA) {
        this.stateA = stateA;
    }

    public final void setStateC(int stateC) {
        this.stateC = stateC;
    }
}
