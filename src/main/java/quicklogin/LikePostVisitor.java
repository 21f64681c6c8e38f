/*
 * Applies a post like result from an ItemEvent: the key is the post uuid, total the like count and
 * count the like flag. A PostModel is matched by its own uuid, and a VideoContentModel by the uuid
 * of its comment post. PostListBase.onLikePostEvent runs it over every item.
 */
package quicklogin;

import android.text.TextUtils;

import app.event2.ItemEvent;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class LikePostVisitor extends PostListBase.PostVisitor<Object> {
    @Override
    public void visit(Object entity) {
        if (entity instanceof PostModel) {
            PostModel selfPost = (PostModel) entity;
            if (TextUtils.equals(selfPost.getUuid(), this.event.getKey())) {
                selfPost.setLikeNum(this.event.getTotal());
                selfPost.setIsLike(this.event.getCount());
                this.changed.add(selfPost);
            }
        } else if (entity instanceof VideoContentModel) {
            // The video's own uuid is not compared; only its comment post, when present, can match
            // the event key.
            PostModel repost = ((VideoContentModel) entity).getCommentPost();
            if (repost != null && TextUtils.equals(repost.getUuid(), this.event.getKey())) {
                repost.setLikeNum(this.event.getTotal());
                repost.setIsLike(this.event.getCount());
                this.changed.add(repost);
            }
        }
    }

    public LikePostVisitor(PostListBase owner, ItemEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final ItemEvent event;
    public final List changed;
}
