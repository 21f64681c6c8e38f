// Stand-in for the mediation SDK's object helpers (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.common.function;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
