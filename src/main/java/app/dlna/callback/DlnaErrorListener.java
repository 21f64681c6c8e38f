/*
 * Callback that receives an int error code with an optional message.
 */
package app.dlna.callback;

import org.jetbrains.annotations.Nullable;

public interface DlnaErrorListener {
    void onError(int i, @Nullable String msg);
}
