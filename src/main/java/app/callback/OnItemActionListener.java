/*
 * Callback for two events: an index being selected, and a value changing, where both the index and
 * the value may be null.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public interface OnItemActionListener {
    void onIndexSelected(int index);
    void onValueChanged(@Nullable Integer index, @Nullable String value);
}
