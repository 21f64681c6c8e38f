/*
 * Holds a global switch for logging: isEnabled returns true while no instance is set and otherwise
 * asks the instance, so setting the instance to null restores the always-on default.
 */
package app.analytics;

import androidx.annotation.Nullable;

/**
 * 控制日志开关的抽象类
 */
public abstract class LogSwitcher {
    public static LogSwitcher instance;

    /**
     * @return true为开启，false为关闭
     */
    public abstract boolean isActive();

    public static boolean isEnabled() {
        if (instance == null) {
            return true;
        }
        return instance.isActive();
    }

    public static LogSwitcher getInstance() {
        return instance;
    }

    public static void setInstance(@Nullable LogSwitcher instance) {
        LogSwitcher.instance = instance;
    }
}
