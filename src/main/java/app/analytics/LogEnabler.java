/*
 * Global logging switch: isEnabled asks the installed instance's checkEnabled, and returns true
 * whenever no instance is set, including after setInstance(null).
 */
package app.analytics;

import androidx.annotation.Nullable;

public abstract class LogEnabler {
    public static boolean isEnabled(){
        if(instance == null) return true;
        return instance.checkEnabled();
    }

    public static LogEnabler instance;

    public abstract boolean checkEnabled();

    public static LogEnabler getInstance() {
        return instance;
    }

    public static void setInstance(@Nullable LogEnabler instance) {
        LogEnabler.instance = instance;
    }
}
