/*
 * Wraps one PostModel, held by reference. dispatch posts the caller's own instance non-sticky on
 * the default EventBus without copying it.
 */
package app.event2;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import org.greenrobot.eventbus.EventBus;

public class PostEvent {
    public PostModel post;

    public PostEvent(PostModel post) {
        this.post = post;
    }

    static public void dispatch(PostEvent event) {
        EventBus.getDefault().post(event);
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }
}
