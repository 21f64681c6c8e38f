package app.common2;

import ex.c_2;

/**
 * Null subscribers and events are ignored, so callers need not check for null.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }

        if (!c_2.f().m(subscriber)) {
            c_2.f().t(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        if (c_2.f().m(subscriber)) {
            c_2.f().y(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return c_2.f().m(subscriber);
    }

    public static void post(Object event) {
        if (event == null) {
            return;
        }
        c_2.f().w(event);
    }

    public static void postSticky(Object event) {
        if (event == null) {
            return;
        }
        c_2.f().r(event);
    }

}
