package app.event;

import com.veldato.maiduidui.model.User;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps a User. posted guards against sending the same instance twice.
 */
public class UserEvent {
    public User user;

    public boolean posted;

    public UserEvent(User user) {
        this.user = user;
    }

    public static void post(UserEvent event){
        // The flag is set only after EventBus.getDefault().post returns. If that call throws, a later call will
        // retry.
        if (!event.posted) {
            EventBus.getDefault().post(event);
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
