/*
 * Tracks play progress and download speed for a session and hands itself to a ViewDataListener
 * about once a minute. onPlayChanged feeds the latest play time, position and speed, and a changed
 * startTime resets the counters and opens a new report window. startCheck posts checkRunnable on
 * the main-thread handler; each tick reports and reschedules at the next minute boundary until
 * stopCheck removes it. After a report, the last* baselines move so the deltas cover the next
 * interval.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback2.ViewDataListener;
import app.runtime.AppRuntime;
import app.util5.Logger2;

public final class PlayStatsMonitor {
    public final String TAG = PlayStatsMonitor.class.getSimpleName();

    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds up to 1000 samples, fed only when onPlayChanged sees the play time change.
     */
    public final @NotNull SpeedMeter speedMeter = new SpeedMeter(this.TAG, 1000);

    @Nullable
    public ViewDataListener listener;
    public long startTime;
    public long reportTime;
    public boolean enabled;
    public long lastPlayTime;
    public long lastPosition;
    public long lastUpdateTime;
    public long currentPlayTime;
    public long currentPosition;
    public long lastSampleTime;
    public long reportIntervalMs = 60000;
    public final int maxListSize = 100;
    /**
     * Both lists stop growing at maxListSize (100). Further samples are dropped, not rotated,
     * until clearLists runs.
     */
    public final @NotNull ArrayList<Long> bufferList = new ArrayList<>(maxListSize);
    public final @NotNull ArrayList<Long> speedList = new ArrayList<>(maxListSize);
    public final @NotNull Runnable checkRunnable = () -> {
        this.onCheckTick();
    };

    private void onCheckTick() {
        this.reportStats();
        this.scheduleCheck();
    }

    /**
     * logMsg is not used. startTime is kept, while the zeroed reportTime blocks reportStats until
     * startLog sets it again.
     */
    public final void resetStats(String logMsg) {
        this.reportTime = 0;
        this.lastPlayTime = 0;
        this.lastPosition = 0;
        this.currentPlayTime = 0;
        this.lastUpdateTime = 0;
        this.currentPosition = 0;
        this.clearLists();
        this.resetSpeedMeter();
    }

    public final void clearLists() {
        this.lastSampleTime = 0;
        this.bufferList.clear();
        this.speedList.clear();
    }

    public final void onPlayChanged(long startTime, long playTime, long position, long recordSpeed) {
        if (playTime < 0) {
            return;
        }
        // A different startTime marks a new session: everything is cleared, then startLog reopens
        // the report window with zero baselines.
        if (startTime != this.startTime) {
            this.resetStats("play change [" + this.startTime + " -> " + startTime + "]");
            this.startLog("[downStatistic]");
        }
        // A repeated play time adds no sample to speedMeter.
        if (currentPlayTime == playTime) {
            recordSpeed = 0;
        }
        if (currentPlayTime != playTime) {
            this.speedMeter.addSample(recordSpeed);
        }
        this.startTime = startTime;
        this.currentPlayTime = playTime;
        this.currentPosition = position;
        this.lastUpdateTime = System.currentTimeMillis();
        // On pads only, an update arriving more than 62 s (the interval plus 2 s) after the last
        // report runs a check at once, which reports and reschedules the timer.
        if (AppRuntime.getInstance().isPad() && System.currentTimeMillis() - reportTime > reportIntervalMs + 2000) {
            checkRunnable.run();
        }
    }

    @NotNull
    public final String getSpeedListString() {
        // Joins values with underscores; for example, [120, 80, 95] gives "120_80_95". An empty
        // list gives "-1".
        if (this.speedList.isEmpty()) {
            return "-1";
        } else {
            StringBuffer sb = new StringBuffer();
            int size = this.speedList.size();

            for (int i = 0; i < size; ++i) {
                if (i > 0) {
                    sb.append("_");
                }

                Long speed = this.speedList.get(i);
                sb.append(speed.longValue());
            }

            return sb.toString();
        }
    }

    @NotNull
    public final String getBufferListString() {
        if (this.bufferList.isEmpty()) {
            return "-1";
        } else {
            StringBuffer sb = new StringBuffer();
            int size = this.bufferList.size();

            for (int i = 0; i < size; ++i) {
                if (i > 0) {
                    sb.append("_");
                }

                Long buffer = this.bufferList.get(i);
                sb.append(buffer.longValue());
            }

            return sb.toString();
        }
    }

    /**
     * Play time gained since the last report. If the current value is below the baseline, the
     * current value itself is returned: baseline 5000 and current 3000 give 3000. A zero or
     * negative current value gives 0.
     */
    public final long getPlayDelta() {
        if (this.currentPlayTime <= 0) {
            return 0;
        }
        return this.currentPlayTime >= this.lastPlayTime ?
                Math.abs(this.currentPlayTime - this.lastPlayTime) :
                this.currentPlayTime;
    }

    public final long getPositionDelta() {
        if (this.currentPosition <= 0) {
            return 0;
        }
        return this.currentPosition >= this.lastPosition ?
                Math.abs(this.currentPosition - this.lastPosition) :
                this.currentPosition;
    }

    /**
     * Removing first keeps at most one tick pending from this call.
     */
    public final void scheduleCheck() {
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.postDelayed(this.checkRunnable, nextReportDelay());
    }

    /**
     * Baselines and lists reset only when a listener exists and reports ready, but the timer is
     * cancelled either way.
     */
    public final void stopCheck(boolean hasReport) {
        if (hasReport) {
            this.reportStats();
        }
        if (listener != null && listener.isReady()) {
            this.resetStats("reset " + hasReport);
        }
        this.handler.removeCallbacks(this.checkRunnable);
    }

    public final void recordSample(long buffer, long speedKB) {
        this.lastSampleTime = System.currentTimeMillis();
        if (this.bufferList.size() < this.maxListSize) {
            this.bufferList.add(buffer);
        }
        if (this.speedList.size() < this.maxListSize) {
            this.speedList.add(speedKB);
        }
    }

    public final void startCheck() {
        if (listener != null && listener.isReady()) {
            this.startLog("[start]");
        }
        // Posts without removing an earlier pending tick, unlike scheduleCheck.
        this.handler.postDelayed(this.checkRunnable, this.nextReportDelay());
    }

    public final void startLog(String msg) {
        this.reportTime = System.currentTimeMillis();
        this.lastPlayTime = 0L;
        this.lastPosition = 0L;
        Logger2.log(this.TAG, "startLog " + msg);
    }

    /**
     * Sends a report only with an open window (reportTime set), at least one onPlayChanged update,
     * and positive play time; otherwise the baselines stay. The listener reads the deltas before
     * the baselines move to the current values.
     */
    public final void reportStats() {
        if (this.reportTime > 0 &&
                this.lastUpdateTime > 0 &&
                this.currentPlayTime > 0
        ) {
            if (this.listener != null) {
                this.listener.onDataReceived(this);
            }
            this.reportTime = System.currentTimeMillis();
            this.lastPlayTime = this.currentPlayTime;
            this.lastPosition = this.currentPosition;
        }
    }

    public final void resetSpeedMeter() {
        this.speedMeter.reset();
    }

    @Nullable
    public final ViewDataListener getListener() {
        return this.listener;
    }

    /** Milliseconds until the start of the next minute. */
    public final long nextReportDelay() {
        // Example: at second 45 of the minute this gives 15000. At second 0 or second 59 it gives
        // 60000, so second 59 skips the boundary one second away.
        long now = System.currentTimeMillis() / (long) 1000;
        long secondsInMinute = now % (long) 60;
        return secondsInMinute >= (long) 59 ? 60000L : (long) 1000 * ((long) 60 - secondsInMinute);
    }

    public final long getSpeedMax() {
        return this.speedMeter.getMax();
    }

    public final long getSpeedAverage() {
        return this.speedMeter.average();
    }

    public final long getSpeedMin() {
        return this.speedMeter.getMin();
    }

    public final long getReportTime() {
        return this.reportTime;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Also true after clearLists, because a zero lastSampleTime makes the difference the full
     * clock value.
     */
    public final boolean isSampleStale() {
        return Math.abs(System.currentTimeMillis() - this.lastSampleTime) >= (long) 950;
    }

    public final void setListener(@Nullable ViewDataListener listener) {
        this.listener = listener;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
