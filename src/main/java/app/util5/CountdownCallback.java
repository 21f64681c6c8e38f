package app.util5;

import android.util.Log;

/**
 * Debug log of screens and the free-time pre-cache: log writes a message under a tag, record an
 * event of a video (its uuid and the event type).
 */
public final class CountdownCallback {
    private static final String EVENT_TAG = "FreeTimeEvent";

    private CountdownCallback() {
    }

    public static void log(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void record(String vodUuid, String eventType) {
        Log.i(EVENT_TAG, vodUuid + " " + eventType);
    }
}
