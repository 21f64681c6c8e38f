// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). Ids and error text.
package com.cmic.tyrz_android_common.utils;

import java.util.UUID;

public final class UmcUtils {
    private UmcUtils() {
    }

    /** A random UUID without dashes. */
    public static String getSimpleUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The class and message of the failure. */
    public static String getExceptionMsg(Throwable t) {
        return t == null ? "" : t.toString();
    }
}
