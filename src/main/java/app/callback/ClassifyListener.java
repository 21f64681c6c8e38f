/*
 * Classify result callback: plain success, or failure with a nullable code and message.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public interface ClassifyListener {
    void onClassIfyResult();

    void onClassIfyResultFail(@Nullable Integer code, @Nullable String msg);
}
