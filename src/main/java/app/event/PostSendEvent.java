/*
 * Carries a target id and a text, with either a PostModel or a CommentModel attached.
 */
package app.event;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostSendEvent {

    public static final String TAG = "SendPostEvent";

    public String targetId;

    public String text;

    public PostModel post;


    public CommentModel comment;

    public CommentModel getComment() {
        return comment;
    }

    public String getTargetId() {
        return targetId;
    }

    public PostModel getPost() {
        return post;
    }

    public String getText() {
        return text;
    }

    /**
     * Leaves comment null, so receivers can recognise this form by a non-null post.
     */
    public PostSendEvent(String targetId, String text, PostModel post) {
        this.targetId = targetId;
        this.text = text;
        this.post = post;
    }


    /**
     * Leaves post null; neither constructor fills both references, so only one of them is ever set
     * at construction.
     */
    public PostSendEvent(String targetId, String text, CommentModel comment) {
        this.targetId = targetId;
        this.text = text;
        this.comment = comment;
    }
}
