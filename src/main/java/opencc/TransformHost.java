/*
 * Supplies the converter's environment: the enable flag read by canTransform, the executor for the
 * table load, the Context for assets and conversion, and logging.
 */
package opencc;

import android.content.Context;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransformHost {
    boolean isEnabled();

    @Nullable
    String serialize(@Nullable Object object);

    void logError(@NotNull String tag, @NotNull String msg);

    void logInfo(@NotNull String tag, @NotNull String msg);

    @NotNull
    Executor getExecutor();

    @NotNull
    Context getContext();
}
