/*
 * Wraps a PostModel so it can be passed as an event; the field is mutable through setPostModel.
 */
package app.event;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostModelEvent {
    public PostModel postModel;

    public PostModelEvent(PostModel postModel) {
        this.postModel = postModel;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }
}
