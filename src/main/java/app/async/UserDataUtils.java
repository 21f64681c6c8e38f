/*
 * Holds releaseUserData, which accepts a UserData and does nothing with it.
 */
package app.async;

import org.chromium.base.UserData;

public final class UserDataUtils {

    public static void releaseUserData(UserData data) {
        // No-op.
    }
}
