/*
 * Wraps EventBus's default instance so that null events and subscribers are ignored, and
 * registering or unregistering twice does nothing.
 */
package app.util5;

public class EventBusHelper {
    public static boolean isRegistered(Object subscriber) {
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber);
    }

    public static void postEvent(Object event) {
        if (event == null) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(Object event) {
        if (event == null) {
            return;
        }
        // EventBus keeps a sticky event for its class and also delivers it to subscribers that
        // register later.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // EventBus throws when one object registers twice, so this check makes repeated calls
        // harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }
}
