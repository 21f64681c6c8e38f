/*
 * Gathers network and loading figures for a playback session and tells registered NetLowListener
 * objects when loading looks slow or a load runs long. beginLoad marks a load and arms a
 * main-looper timeout message; endLoad records the load's duration and disarms the timeout, and a
 * timeout that fires first calls onLowEnd on each listener. Each onFrame call feeds a counter over
 * a windowMs window, which calls onLowStart once the count reaches countThreshold. recordSample
 * and addSample collect speed figures, and updateNetState counts network changes with a 3 s
 * debounce. startLoading and pendingReset decide whether a new load wipes the collected figures.
 * The thresholds are static and shared by every instance through Companion.
 */
package app.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;
import playback.NetworkUtils;

public final class VodNetAnalysisHelper {
    public static final Companion COMPANION;
    public static final String TAG;
    /**
     * These thresholds are static, so a change made through Companion reaches every instance at
     * the next check that reads them.
     */
    public static int countThreshold;
    public static boolean debugEnabled;
    public static int timeoutMs;
    public static int windowMs;
    public boolean reported;
    public boolean mobileConnected;
    /**
     * recordSample ignores speeds below this value; it is 5000 unless setMinSpeed changes it.
     */
    public int minSpeed;
    public boolean loading;
    public boolean wifiConnected;
    public long frameCount;
    public long loadStartTime;
    public int qualityLevel;
    public int lowCount;
    public long lowStartTime;
    public int speedLevel;
    public int bufferLevel;
    public long lastSampleTime;
    public long totalLowSpeed;
    /**
     * Set by startLoading; while it stays set, resetStats(false) does nothing, so later non-forced
     * startLoading calls keep the collected figures.
     */
    public boolean pendingReset;
    public long loadStartCount;
    public boolean networkAvailable;
    public final String simpleName;
    public final SpeedMeter sampleStore;
    public int lowSampleCount;
    /**
     * The what code of the timeout message; the Handler reacts only to messages that carry it.
     */
    public final int timeoutMessage;
    public final Handler timeoutHandler;
    public long lastLoadDuration;
    public long lastNetChangeTime;
    public int netSwitchCount;
    public final ArrayList<NetLowListener> listeners;
    public int netType;
    /** The last sampled speed, in the sample store's unit (KB/s); -1 before the first sample. */
    public long currentSpeed = -1L;

    static {
        COMPANION = new Companion(null);
        TAG = "VodNetAnalysisHelper";
        countThreshold = 4;
        timeoutMs = 5000;
        windowMs = 10000;
    }

    public final void onTimeout() {
        // Reached from the main-looper handler when a load outlasts timeoutMs without endLoad, so
        // listeners get onLowEnd on the UI thread.
        this.timeoutHandler.removeMessages(this.timeoutMessage);
        this.notifyLowEnd();
    }

    // Counts events inside a sliding window of windowMs; notifies once countThreshold is reached.
    public final void checkLowSpeed() {
        // With no window open, this call starts one and counts as its first event.
        if (this.lowStartTime <= 0L) {
            this.lowStartTime = SystemClock.elapsedRealtime();
            this.lowCount = 1;
        } else {
            // Once the window has expired, this call starts a new window counted as 1; with
            // windowMs 10000, a call 11 s after the window start resets the count instead of
            // adding to it.
            if (Math.abs(SystemClock.elapsedRealtime() - this.lowStartTime) > windowMs) {
                this.lowStartTime = SystemClock.elapsedRealtime();
                this.lowCount = 1;
                return;
            }
            final int n2 = this.lowCount + 1;
            this.lowCount = n2;
            // Equality makes the notification fire once per window. With countThreshold 4, calls
            // at 0, 2, 4 and 6 s notify at 6 s; a fifth call at 8 s raises lowCount without
            // notifying again.
            if (n2 == countThreshold) {
                this.notifyLowStart();
            }
        }
    }

    public VodNetAnalysisHelper() {
        this.networkAvailable = true;
        this.speedLevel = -1;
        this.qualityLevel = -1;
        this.bufferLevel = -1;
        this.minSpeed = 5000;
        this.simpleName = VodNetAnalysisHelper.class.getSimpleName();
        this.listeners = new ArrayList<NetLowListener>();
        this.timeoutMessage = 17;
        this.netType = -1;
        Intrinsics.checkNotNullExpressionValue(this.simpleName, "TAG");
        this.sampleStore = new SpeedMeter(this.simpleName, 100);
        final Looper looper = Looper.getMainLooper();
        // Bound to the main looper, so scheduleTimeout may be called from any thread while
        // onTimeout always runs on the UI thread.
        this.timeoutHandler = new Handler(looper) {
            public void handleMessage(final Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                super.handleMessage(message);
                if (message.what == VodNetAnalysisHelper.this.timeoutMessage) {
                    VodNetAnalysisHelper.this.onTimeout();
                }
            }
        };
    }

    public final void updateNetState(final boolean networkAvailable, final boolean mobileConnected, final boolean wifiConnected) {
        this.reported = true;
        this.networkAvailable = networkAvailable;
        this.mobileConnected = mobileConnected;
        this.wifiConnected = wifiConnected;
        // Changes less than 3000 ms after the last counted one are merged, and the very first
        // change only records the time. Calls at T, T+1 s and T+5 s leave netSwitchCount at 1,
        // added by the third call; the state flags above are still updated on every call.
        if (Math.abs(System.currentTimeMillis() - this.lastNetChangeTime) > 3000L) {
            if (this.lastNetChangeTime != 0L) {
                this.netSwitchCount++;
            }
            this.lastNetChangeTime = System.currentTimeMillis();
        }
    }

    public final void reset() {
        // pendingReset is cleared so that the next startLoading(false) resets again; all listeners
        // are removed as well.
        this.pendingReset = false;
        this.resetStats(true);
        this.clearListeners();
    }

    public final void setLevels(final int speedLevel, final int qualityLevel, final int bufferLevel) {
        this.speedLevel = speedLevel;
        this.qualityLevel = qualityLevel;
        this.bufferLevel = bufferLevel;
    }

    public final void removeListener(final NetLowListener netLowListener) {
        Intrinsics.checkNotNullParameter(netLowListener, "netLowListener");
        if (this.listeners.contains(netLowListener)) {
            this.listeners.remove(netLowListener);
        }
    }

    public final void resetStats(final boolean b) {
        // Non-forced resets are skipped while a load session is pending.
        if (!b && this.pendingReset) {
            return;
        }
        this.frameCount = 0L;
        this.loadStartCount = 0L;
        this.loading = false;
        this.loadStartTime = 0L;
        this.lastLoadDuration = 0L;
        // After a reset the three levels read 0, not the -1 set by the constructor; lowStartTime,
        // lowCount, the network state and netSwitchCount keep their values.
        this.speedLevel = 0;
        this.qualityLevel = 0;
        this.bufferLevel = 0;
        this.resetSamples();
        this.clearSamples();
        // Also disarms any pending timeout, so a load that was reset never ends in onLowEnd.
        this.timeoutHandler.removeMessages(this.timeoutMessage);
    }

    public final void saveNetStatus(final Context context) {
        if (context == null) {
            return;
        }
        // When ClickThrottle refuses this key within 3000 ms, netType keeps its previous value.
        if (!ClickThrottle.isActionAllowed("saveLoadingNetStatus", 3000L)) {
            return;
        }
        // 0: no network, 1: connected but not wifi, 2: wifi
        this.netType = (NetworkUtils.isNetworkConnected(context) ? (NetworkUtils.isWifi(context) ? 2 : 1) : 0);
    }

    public final void notifyLowEnd() {
        final Iterator<NetLowListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onLowEnd();
        }
    }

    public final void notifyLowStart() {
        final Iterator<NetLowListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onLowStart();
        }
    }

    public final void scheduleTimeout() {
        // Removing first keeps one timeout queued at most; each call restarts the full delay,
        // using timeoutMs as it is at call time.
        this.timeoutHandler.removeMessages(this.timeoutMessage);
        this.timeoutHandler.sendEmptyMessageDelayed(this.timeoutMessage, timeoutMs);
    }

    public final void onFrame() {
        // Every call counts toward the low-speed window and may call onLowStart on the calling
        // thread.
        ++this.frameCount;
        this.checkLowSpeed();
    }

    public final void addListener(final NetLowListener netLowListener) {
        Intrinsics.checkNotNullParameter(netLowListener, "netLowListener");
        // Listeners are stored once each by equals; adding a duplicate, or removing one that is
        // absent, does nothing.
        if (!this.listeners.contains(netLowListener)) {
            this.listeners.add(netLowListener);
        }
    }

    public final void startLoading(final boolean b) {
        // resetStats runs before pendingReset is set, so the first startLoading of a session
        // always resets, and later ones reset only when b is true. Because a reset sets loading to
        // false, beginLoad then starts a fresh load.
        this.resetStats(b);
        this.pendingReset = true;
        this.beginLoad();
    }

    public final void recordSample(final long n, final long lastSampleTime, final long n2) {
        // Only samples with positive n and time count. A sample is accepted at most once per 1000
        // ms of sample time, and only at or above minSpeed. With minSpeed 5000, a speed of 4000 is
        // dropped, while 6000 at time 2500 after an accepted sample at 1000 adds 6000 to
        // totalLowSpeed and 1 to lowSampleCount.
        if (n > 0L && lastSampleTime > 0L) {
            if (Math.abs(lastSampleTime - this.lastSampleTime) < 1000L) {
                return;
            }
            if (n2 < this.minSpeed) {
                return;
            }
            this.lastSampleTime = lastSampleTime;
            ++this.lowSampleCount;
            this.totalLowSpeed += n2;
        }
    }

    public final void beginLoad() {
        // A repeated call during a load neither counts again nor re-arms the timeout.
        if (this.loading) {
            return;
        }
        this.loading = true;
        ++this.loadStartCount;
        this.loadStartTime = SystemClock.elapsedRealtime();
        this.scheduleTimeout();
    }

    public final void setLastSampleTime(final long lastSampleTime) {
        this.lastSampleTime = lastSampleTime;
    }

    public final void addSample(final long n) {
        // Integer division: 204800 gives 200 and anything under 1024 gives 0, while the store
        // receives the raw value.
        this.currentSpeed = n / 1024L;
        this.sampleStore.addSample(n);
    }

    public final void clearListeners() {
        this.listeners.clear();
    }

    public final void resetSamples() {
        final long n = 0L;
        this.totalLowSpeed = 0L;
        this.lowSampleCount = 0;
        this.lastSampleTime = n;
    }

    public final void clearSamples() {
        this.sampleStore.reset();
    }

    public final void clearPending() {
        this.pendingReset = false;
    }

    public final void endLoad() {
        // The duration is kept only when a load was running; the timeout is disarmed either way.
        if (this.loading) {
            this.loading = false;
            this.lastLoadDuration = Math.abs(SystemClock.elapsedRealtime() - this.loadStartTime);
        }
        this.timeoutHandler.removeMessages(this.timeoutMessage);
    }

    public static final void access$setDebug(final boolean debug) {
        VodNetAnalysisHelper.debugEnabled = debug;
    }

    public static final boolean access$isDebug() {
        return VodNetAnalysisHelper.debugEnabled;
    }

    public static final int access$getCountThreshold() {
        return VodNetAnalysisHelper.countThreshold;
    }

    public static final int access$getWindowMs() {
        return VodNetAnalysisHelper.windowMs;
    }

    public static final int access$getWhat(final VodNetAnalysisHelper vodNetAnalysisHelper) {
        return vodNetAnalysisHelper.timeoutMessage;
    }

    public static final void access$setTimeoutMs(final int timeoutMs) {
        VodNetAnalysisHelper.timeoutMs = timeoutMs;
    }

    public static final int access$getTimeoutMs() {
        return VodNetAnalysisHelper.timeoutMs;
    }

    public static final void access$setWindowMs(final int windowMs) {
        VodNetAnalysisHelper.windowMs = windowMs;
    }

    public static final void access$setCountThreshold(final int countThreshold) { VodNetAnalysisHelper.countThreshold = countThreshold; }

    public final int getNetType() {
        return this.netType;
    }

    public final long getLastLoadDuration() {
        return this.lastLoadDuration;
    }

    public final long getLoadCount() {
        return this.loadStartCount;
    }

    public final long getFrameCount() {
        return this.frameCount;
    }

    public final boolean isWifiConnected() {
        return this.wifiConnected;
    }

    public final boolean isReported() {
        return this.reported;
    }

    public final boolean isMobileConnected() {
        return this.mobileConnected;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isNetworkAvailable() {
        return this.networkAvailable;
    }

    public final long getLowStartTime() {
        return this.lowStartTime;
    }

    public final int getLowCount() {
        return this.lowCount;
    }

    /**
     * The network counts as slow once the loads in the current window have reached countThreshold,
     * the point at which listeners heard onLowStart.
     */
    public final boolean isSlowNetwork() {
        // With the default threshold and window, four calls within 6 s give true, and the result
        // turns false 10 s after lowStartTime even before another onFrame resets the window.
        return this.lowCount >= countThreshold
                && Math.abs(SystemClock.elapsedRealtime() - this.lowStartTime) <= windowMs;
    }

    public final long getLoadStartTime() {
        return this.loadStartTime;
    }

    public final int getSpeedLevel() {
        return this.speedLevel;
    }

    public final int getBufferLevel() {
        return this.bufferLevel;
    }

    /**
     * This and several getters below read the SpeedMeter that addSample fills and clearSamples
     * empties.
     */
    public final long getLowTime() {
        return this.sampleStore.getZeroCount();
    }

    public final int getLowSampleCount() {
        return this.lowSampleCount;
    }

    public final long getTotalLowSpeed() {
        return this.totalLowSpeed;
    }

    public final long getSampleBytes() {
        return this.sampleStore.getMin();
    }

    /**
     * Returns netSwitchCount, the debounced change count kept by updateNetState.
     */
    public final int getNetFailCount() {
        return this.netSwitchCount;
    }

    public final long getAvgSpeed() {
        return this.sampleStore.average();
    }

    public final long getCurrentSpeed() {
        return this.currentSpeed;
    }

    public final long getSampleCount() {
        return this.sampleStore.getMax();
    }

    public final int getQuality() {
        return this.qualityLevel;
    }

    public final void setBufferLevel(final int bufferLevel) {
        this.bufferLevel = bufferLevel;
    }

    public final void setFrameCount(final long frameCount) {
        this.frameCount = frameCount;
    }

    public final void setMinSpeed(final int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public final void setMobileConnected(final boolean mobileConnected) {
        this.mobileConnected = mobileConnected;
    }

    public final void setNetFailCount(final int netSwitchCount) {
        this.netSwitchCount = netSwitchCount;
    }

    public final void setNetworkAvailable(final boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    public final void setQualityLevel(final int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public final void setReported(final boolean reported) {
        this.reported = reported;
    }

    public final void setSpeedLevel(final int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public final void setWifiConnected(final boolean wifiConnected) {
        this.wifiConnected = wifiConnected;
    }

    /**
     * Static access to the shared thresholds and debug flag; its setters change the values that
     * every instance reads.
     */
    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final int getCountThreshold() {
            return VodNetAnalysisHelper.access$getCountThreshold();
        }

        public final int getWindowMs() {
            return VodNetAnalysisHelper.access$getWindowMs();
        }

        public final int getTimeoutMs() {
            return VodNetAnalysisHelper.access$getTimeoutMs();
        }

        public final boolean isDebug() {
            return VodNetAnalysisHelper.access$isDebug();
        }

        public final void setCountThreshold(final int n) {
            VodNetAnalysisHelper.access$setCountThreshold(n);
        }

        public final void setWindowMs(final int n) {
            VodNetAnalysisHelper.access$setWindowMs(n);
        }

        public final void setDebug(final boolean b) {
            VodNetAnalysisHelper.access$setDebug(b);
        }

        public final void setTimeoutMs(final int n) {
            VodNetAnalysisHelper.access$setTimeoutMs(n);
        }

        public final boolean isAutoPlay() {
            // A stored setting of 1 turns auto play on; otherwise the result follows the debug
            // flag.
            if (LegacySpUtil.getInt("VIDEO_AUTO_PLAY", 0) == 1) {
                return true;
            }
            return VodNetAnalysisHelper.COMPANION.isDebug();
        }
    }


    /**
     * onLowStart comes from checkLowSpeed on the thread calling onFrame, and onLowEnd from the
     * main-looper timeout.
     */
    public interface NetLowListener {
        void onLowEnd();

        void onLowStart();
    }

}
