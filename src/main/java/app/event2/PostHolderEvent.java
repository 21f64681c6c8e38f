/*
 * Holds a PostModel reference, set at construction and replaceable through the setter, and has no
 * posting helper of its own.
 */
package app.event2;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostHolderEvent {
    public PostModel post;

    public PostHolderEvent(PostModel post) {
        super();
        this.post = post;
    }

    public PostModel getPost() {
        return post;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }
}
