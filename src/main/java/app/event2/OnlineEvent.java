/*
 * Holds one online flag set at construction, with no setter and no posting helper.
 */
package app.event2;

public class OnlineEvent {
    public boolean online;

    public OnlineEvent(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }
}
