/*
 * Counts null and zero-length strings as empty; every other object, including empty collections
 * and whitespace-only strings, counts as not empty.
 */
package app.util2;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyCheck {

    @NotNull
    public final static EmptyCheck INSTANCE = new EmptyCheck();

    public final boolean isEmpty(@Nullable Object object) {
        boolean result = false;
        if (object instanceof String) {
            result = TextUtils.isEmpty(object.toString());
        } else if (object == null) {
            result = true;
        }

        return result;
    }
}
