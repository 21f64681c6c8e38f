/*
 * Applies a comment like result to comments nested in a PostModel. The PagedTitleEvent's title
 * holds the comment uuid, its total the like count and its page the like flag.
 * PostListBase.onLikeCommentEvent runs it over every PostModel and refreshes when the shared list
 * gains an entry.
 */
package quicklogin;

import android.text.TextUtils;

import app.event2.PagedTitleEvent;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class LikeCommentVisitor extends PostListBase.PostVisitor<PostModel> {
    @Override
    public void visit(PostModel model) {
        CommentModel commentModel = model.getSubPostComment();
        if (commentModel != null) {
            if (TextUtils.equals(commentModel.getUuid(), this.event.getTitle())) {
                commentModel.setLikeNum(this.event.getTotal());
                commentModel.setIsLike(this.event.getPage());
                this.changed.add(commentModel);
            }
            // The second level is checked even when the first matched; TextUtils.equals lets a
            // null uuid or title compare without throwing.
            CommentModel subModel = commentModel.getSubPostComment();
            if (subModel != null && TextUtils.equals(subModel.getUuid(), this.event.getTitle())) {
                subModel.setLikeNum(this.event.getTotal());
                subModel.setIsLike(this.event.getPage());
                this.changed.add(subModel);
            }
        }
    }

    public LikeCommentVisitor(PostListBase owner, PagedTitleEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final PagedTitleEvent event;
    public final List changed;
}
