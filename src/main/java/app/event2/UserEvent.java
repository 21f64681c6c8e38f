/*
 * Carries a user to subscribers, along with a mark that records whether this event was already
 * posted.
 */
package app.event2;

import app.bus.EventDispatcher;

import com.veldato.maiduidui.model.User;

public class UserEvent {

    public User user;
    public boolean posted;

    public UserEvent(User user) {
        this.user = user;
    }

    /**
     * Posts first and then sets posted, so later calls with the same event do nothing. A null
     * event throws NullPointerException.
     */
    public static void postOnce(UserEvent event) {
        if (!event.posted) {
            EventDispatcher.getDefault().post(event);
            event.posted = true;
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
