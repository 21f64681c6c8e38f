/*
 * The seven Application.ActivityLifecycleCallbacks methods overridden here all have empty bodies.
 * A subclass registered with an Application therefore overrides only the activity events it needs.
 * The constructors do nothing beyond setting finishOnCreate.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @NotNull
    public static final String TAG = "DefaultActivityLifecycleCallbacks";
    @NotNull
    public static final CompanionHelper Companion = new CompanionHelper();
    /**
     * Fixed at construction; it is false when the no-argument constructor is used.
     */
    public final boolean finishOnCreate;

    @JvmOverloads
    public DefaultLifecycleCallbacks(boolean finishOnCreate) {
        this.finishOnCreate = finishOnCreate;
    }

    /**
     * The Bundle is null on a first creation and holds saved state when the activity is recreated.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(@NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@NotNull Activity activity) {
    }

    /**
     * An override can write to outState here; that state comes back as the Bundle of
     * onActivityCreated after recreation.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@NotNull Activity activity) {
    }

    public static final class CompanionHelper {
        public CompanionHelper() {
        }
    }

    /**
     * Delegates to the one-argument constructor, so finishOnCreate defaults to false.
     */
    @JvmOverloads
    public DefaultLifecycleCallbacks() {
        this(false);
    }
}
