/*
 * A lazily created, synchronized process-wide singleton; startTracking records the
 * elapsed-realtime start, which counts deep sleep and ignores changes to the wall clock.
 */
package common;

import android.os.SystemClock;

/**
 * 冷启动耗时统计：开屏页初始化时开始计时。
 */
public class StartupTracker {

    private static StartupTracker instance;

    private long startTime;

    public static synchronized StartupTracker getInstance() {
        if (instance == null) {
            instance = new StartupTracker();
        }
        return instance;
    }

    public void startTracking() {
        startTime = SystemClock.elapsedRealtime();
    }
}
