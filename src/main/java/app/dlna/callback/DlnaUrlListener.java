/*
 * Callback that reports a start event and a resolved URL, which may be null.
 */
package app.dlna.callback;

import org.jetbrains.annotations.Nullable;

public interface DlnaUrlListener {

    void onUrlResolved(@Nullable String str);

    void onStart();

}
