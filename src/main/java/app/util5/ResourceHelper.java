/*
 * Formats a string resource with arguments through the application context held by AppRuntime.
 * INSTANCE carries no state, and getString2 is the static entry point.
 */
package app.util5;

import androidx.annotation.StringRes;

import java.util.Arrays;

import app.runtime.AppRuntime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ResourceHelper {

    @NotNull
    public static final ResourceHelper INSTANCE  = new ResourceHelper();

    @JvmStatic
    @NotNull
    public static final String getString2(@StringRes int resId, @NotNull Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Arrays.copyOf passes a copy of args as the format-argument array.
        String string = AppRuntime.getInstance().getContext().getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

}
