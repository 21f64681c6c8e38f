/*
 * Wraps a PostModel; the static post takes an event the caller has already built and sends it
 * unchanged to the default EventBus.
 */
package app.event;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import org.greenrobot.eventbus.EventBus;

public class PostUpdateEvent {

    public PostModel post;

    public PostUpdateEvent(PostModel post) {
        this.post = post;
    }

    public static void post(PostUpdateEvent event) {
        EventBus.getDefault().post(event);
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }


}
