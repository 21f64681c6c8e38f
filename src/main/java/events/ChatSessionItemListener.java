package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens that follow the login state that it has changed (UserSession calls refresh
 * after a login and after a logout).
 */
public final class ChatSessionItemListener {

    private ChatSessionItemListener() {
    }

    /**
     * Posts a {@link LoginStatusEvent} on the default EventBus.
     */
    public static void refresh() {
        EventBus.getDefault().post(new LoginStatusEvent());
    }
}
