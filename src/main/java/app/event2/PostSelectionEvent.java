package app.event2;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a chosen post with its tags, a reason and a selected flag for subscribers.
 */
public class PostSelectionEvent {

    public PostModel post;
    /**
     * Starts as an empty list, so getTags is not null until setTags replaces the list, possibly
     * with null.
     */
    public List<String> tags = new ArrayList<>();
    public String reason;
    public boolean selected;

    public PostModel getPost() {
        return post;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
