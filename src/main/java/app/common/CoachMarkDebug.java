/*
 * Gathers the settings of a debug trace store: a preferences file name, a key, an entry cap, a
 * shared instance and an in-memory list of entries. getPrefs opens that preferences file through
 * the application object.
 */
package app.common;

import android.content.SharedPreferences;

import com.veldato.maiduidui.base.MddApplication;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CoachMarkDebug {

    @NotNull
    public static final String tag = "KongMeCoachMarkDebug";

    @NotNull
    public static final String prefsName = "kong_me_coach_mark_debug_trace";

    @NotNull
    public static final String traceKey = "trace";

    public static final int maxTraceEntries = 120;

    @NotNull
    public static final CoachMarkDebug instance = new CoachMarkDebug();


    /**
     * Looks the file up again on every call in mode 0 (private to the app), so MddApplication.app
     * must already be set.
     */
    public final SharedPreferences getPrefs() {
        return MddApplication.app.getSharedPreferences(prefsName, 0);
    }

    public static final void trace(@NotNull String source, @NotNull String message) {
    }

    public static final void clearTraces() {
    }

    @NotNull
    public static final String getTraceText() {
        return "";
    }

    @NotNull
    public static final String getTraceKey() {
        return "trace";
    }

    @NotNull
    public static final String getPrefsName() {
        return "kong_me_coach_mark_debug_trace";
    }


    @NotNull
    public static final List<String> traceEntries = new ArrayList<>();
}
