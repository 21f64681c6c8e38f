/*
 * Forwards plain posts, sticky posts and unregistration to EventBus.getDefault(), through one
 * shared dispatcher that both getters return.
 */
package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on the default EventBus, where the subscribers register
 * (EventBusUtils.register).
 */
public class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public static EventDispatcher getInstance() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void unregister(Object subscriber) {
        // Makes unregistering an object that was never registered, or is already removed, do
        // nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
