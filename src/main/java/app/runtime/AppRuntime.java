package app.runtime;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 应用运行时抽象，持有全局实例。
 */
public abstract class AppRuntime {

    /**
     * Holds one process-wide instance. getInstance returns null until setInstance is called, and
     * passing null clears it again.
     */
    public static AppRuntime instance;

    public static AppRuntime getInstance() {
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
}
