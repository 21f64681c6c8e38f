/*
 * Holds one process-wide AppRuntime in a public static field. Callers read it through
 * getInstance() or get() and replace it through setInstance(). Subclasses supply the login,
 * device, agreement and channel values that the abstract methods declare. Until an instance is
 * set, both getters return null.
 */
package app.runtime;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 应用运行时抽象，持有全局实例。
 */
public abstract class AppRuntime {

    /**
     * Public and writable, so assigning it directly does the same as setInstance() and skips no
     * checks.
     */
    public static AppRuntime instance;

    public static AppRuntime getInstance() {
        return instance;
    }

    /** The name Kotlin callers use for getInstance(). */
    @Nullable
    public static AppRuntime get() {
        return instance;
    }

    public static void setInstance(@Nullable AppRuntime appRuntime) {
        instance = appRuntime;
    }

    public abstract long getTimeout();

    public abstract Context getContext();

    public abstract boolean isLoggedIn();

    public abstract boolean isTablet();

    public abstract boolean isPad();

    public abstract boolean isDebugMode();

    public abstract Boolean getAgreementStatus();

    /** The signed-in user's token, empty when there is none. */
    public abstract String getAppToken();

    public abstract int getVisitorStatus();

    public abstract int getThirdStatus();

    public abstract String getChannel();

    public abstract String getDeviceNum();
}
