package app.event;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import vy.c_2;

public class PostUpdateEvent {

    public PostModel post;

    public PostUpdateEvent(PostModel post) {
        this.post = post;
    }

    public static void post(PostUpdateEvent event) {
        c_2.f().o(event);
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }


}
