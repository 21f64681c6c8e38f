/*
 * Static nullable slot for one provider that maps a string to a pcdn URL; getInstance returns null
 * until setInstance stores an implementation.
 */
package app.rennodor;

import androidx.annotation.Nullable;

public abstract class PcdnUrlProvider {
    @Nullable
    public static PcdnUrlProvider instance;

    public static PcdnUrlProvider getInstance() {
        return instance;
    }

    public static void setInstance(@Nullable PcdnUrlProvider instance) {
        PcdnUrlProvider.instance = instance;
    }

    public abstract String getPcdnUrl(String p);
}
