/*
 * Plain holder of a PostModel, one tag, a list of tags and a checked flag. tags starts as an empty
 * ArrayList, but getTags returns that same list and setTags replaces it, possibly with null. Edits
 * made through the getter therefore change this object's own state.
 */
package app.event;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.ArrayList;
import java.util.List;

public class PostDetailInfo {


    public PostModel post;
    public String tag;
    public List<String> tags = new ArrayList<>();
    public boolean checked;

    public PostModel getPost() {
        return post;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
