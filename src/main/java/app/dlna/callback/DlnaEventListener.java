/*
 * Callback pair that reports completion, or an error with a code and an optional message.
 */
package app.dlna.callback;

import org.jetbrains.annotations.Nullable;

public interface DlnaEventListener {

    void onFinish();

    void onError(int code, @Nullable String str);
}
