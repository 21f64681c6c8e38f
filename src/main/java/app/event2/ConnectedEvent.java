/*
 * Event carrying a single public connected flag for subscribers.
 */
package app.event2;

public class ConnectedEvent {

    public boolean connected;

    public ConnectedEvent(boolean connected) {
        this.connected = connected;
    }
}
