/*
 * Provides default behaviour for every ReportCallback method except attach, lookupValue and
 * lookupName, so concrete subclasses must supply those three. The defaults ignore their arguments:
 * getCode gives -1, isActive gives false, and the rest do nothing. The enabled flag is stored
 * here, but none of these defaults reads it.
 */
package app.lifecycle2;

import org.jetbrains.annotations.Nullable;

public abstract class BaseReportCallback implements ReportCallback {
    /**
     * Public as well as exposed through the accessors below, so it can be changed without calling
     * setEnabled.
     */
    public boolean enabled;

    @Override
    public void reportEvent(@Nullable String name, int value) {
    }

    @Override
    public void logEvent(@Nullable String name, int value) {}

    @Override
    public int getCode(@Nullable String name) {
        // The same value comes back for every name, null included.
        return -1;
    }

    @Override
    public void recordValue(@Nullable String name, int value) {
    }

    @Override
    public void recordTimedValue(@Nullable String name, long time) {
    }

    @Override
    public void reportError(@Nullable String name, int value) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setLevel(int level) {
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
