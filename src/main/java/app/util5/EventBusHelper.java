package app.util5;

public class EventBusHelper {
    public static boolean isRegistered(Object subscriber) {
        return vy.c_2.f().m(subscriber);
    }

    public static void postEvent(Object event) {
        if (event == null) {
            return;
        }
        vy.c_2.f().w(event);
    }

    public static void postStickyEvent(Object event) {
        if (event == null) {
            return;
        }
        vy.c_2.f().r(event);
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // t is called only when m reports false, and y only when m reports true. Null subscribers
        // and events are dropped silently.
        if (!vy.c_2.f().m(subscriber)) {
            vy.c_2.f().t(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        if (vy.c_2.f().m(subscriber)) {
            vy.c_2.f().y(subscriber);
        }
    }
}
