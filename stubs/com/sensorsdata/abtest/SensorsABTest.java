// Stand-in for the Sensors A/B testing SDK (no registry serves it): no experiment server is
// reachable, so every experiment answers, on the main thread, with the default value that the
// caller passed, as the SDK does when it cannot fetch one.
package com.sensorsdata.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class SensorsABTest {
    private static final SensorsABTest INSTANCE = new SensorsABTest();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> customIds = new HashMap<>();
    private SensorsABTestConfigOptions options;

    private SensorsABTest() {
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public static SensorsABTest startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
        INSTANCE.options = options;
        return INSTANCE;
    }

    public void setCustomIDs(Map<String, String> ids) {
        customIds.clear();
        if (ids != null) {
            customIds.putAll(ids);
        }
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        fastFetchABTest(paramName, defaultValue, 30 * 1000, callback);
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, int timeoutMillis, OnABTestReceivedData<T> callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(defaultValue));
        }
    }
}
