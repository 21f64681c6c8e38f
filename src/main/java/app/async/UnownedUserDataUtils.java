package app.async;

import org.chromium.base.UnownedUserData;
import org.chromium.base.UnownedUserDataHost;

public final class UnownedUserDataUtils {

    /**
     * Does nothing.
     * @param data the {@link UnownedUserData}.
     * @param host the {@link UnownedUserDataHost}.
     */
    public static void attachToHost(UnownedUserData data, UnownedUserDataHost host) {
    }

    /**
     * @param data the {@link UnownedUserData}.
     * @return always true.
     */
    public static boolean isSupported(UnownedUserData data) {
        // Returns true for any argument, even null, because the data is never read.
        return true;
    }
}
