/*
 * Carries a sent post or comment together with its uuid and content. Each constructor fills one of
 * post or comment and leaves the other null.
 */
package app.event2;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostSendEvent {

    public static final String EVENT_NAME = "SendPostEvent";

    public String uuid;
    public String content;
    public PostModel post;
    public CommentModel comment;

    public PostSendEvent(String uuid, String content, PostModel post) {
        this.uuid = uuid;
        this.content = content;
        this.post = post;
    }

    /**
     * A receiver tells which constructor was used by checking getPost or getComment for null.
     */
    public PostSendEvent(String uuid, String content, CommentModel comment) {
        this.uuid = uuid;
        this.content = content;
        this.comment = comment;
    }

    public CommentModel getComment() {
        return comment;
    }

    public String getUuid() {
        return uuid;
    }

    public PostModel getPost() {
        return post;
    }

    public String getContent() {
        return content;
    }
}
