/*
 * Declares the callbacks a reporting component must handle: activity lifecycle hooks, events and
 * errors with int values, values recorded with long times, a level setting, attachment to a
 * Context, and nullable lookups keyed by non-null strings.
 */
package app.lifecycle2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReportCallback {
    public void onResume();
    public void onPause();
    public void onDestroy();

    public void reportEvent(@Nullable String name, int value);
    public void reportError(@Nullable String name, int value);

    public boolean isActive();

    public void logEvent(@Nullable String name, int value);

    public int getCode(@Nullable String name);

    public void recordValue(@Nullable String name, int value);

    public void recordTimedValue(@Nullable String name, long time);

    public void setLevel(int level);

    /**
     * This is the only member that takes a Context, and BaseReportCallback leaves it abstract.
     */
    public void attach(@NotNull Context context);

    /**
     * A null result means the lookup produced nothing.
     */
    @Nullable
    public String lookupValue(@NotNull String key);

    @Nullable
    public String lookupName(@NotNull String key);
}
