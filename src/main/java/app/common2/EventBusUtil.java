/*
 * Wraps the default EventBus instance so callers can register, unregister and post without checks
 * of their own. Null subscribers and null events are ignored. register and unregister consult
 * isRegistered first, so repeated calls are harmless instead of hitting the exception EventBus
 * throws on a double registration.
 */
package app.common2;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }

        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        if (event == null) {
            return;
        }
        EventBus.getDefault().postSticky(event);
    }

}
