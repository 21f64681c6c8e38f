package util;

/**
 * Argument checks of the proxy cache: each throws NullPointerException for a null argument.
 */
public final class ListenerChecker {

    private ListenerChecker() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void check(Object... references) {
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }

    public static void checkListener(Object listener, String url) {
        check(listener, url);
    }
}
