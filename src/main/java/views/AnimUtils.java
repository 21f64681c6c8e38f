package views;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class AnimUtils {

    private AnimUtils() {
    }

    /** The view with this id under root (root itself included), or null. */
    @Nullable
    public static View findView(@Nullable View root, @IdRes int id) {
        return root == null ? null : root.findViewById(id);
    }
}
