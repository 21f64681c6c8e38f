/*
 * Holds the process-wide Application in a static field set by init. getApplication throws
 * IllegalArgumentException until init has run, and a later init replaces the stored instance.
 */
package app.util2;

import android.app.Application;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppContext {
    @Nullable
    public static Application application;

    @NotNull
    public static final AppContext INSTANCE = new AppContext();

    @JvmStatic
    @NotNull
    public static final Application getApplication() {
        if(application==null) {
            throw new IllegalArgumentException("app is not config");
        }
        return application;
    }

    @JvmStatic
    public static final void init(@NotNull Application app) {
        application = app;
    }
}
