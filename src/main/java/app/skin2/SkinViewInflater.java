/*
 * Declares two view-creation hooks taking a name, a context and attributes, one of them with an
 * optional parent view.
 */
package app.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SkinViewInflater {
    View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs);

    View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs);
}
