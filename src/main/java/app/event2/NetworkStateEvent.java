/*
 * Carries an online flag. post wraps it in a new event and sends it through the default
 * EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class NetworkStateEvent {

    public boolean online;

    public NetworkStateEvent(boolean online) {
        this.online = online;
    }

    public static void post(boolean online) {
        EventDispatcher.getDefault().post(new NetworkStateEvent(online));
    }

    public boolean getOnline() {
        return online;
    }
}
