/*
 * Sets the comment number of each visited PostModel to the count from a NameCountEvent and records
 * the post. PostListBase runs it through updatePostsByUuid keyed by the event name.
 */
package quicklogin;

import app.event2.NameCountEvent;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class PostCommentCountVisitor extends PostListBase.PostVisitor<PostModel> {
    @Override
    public void visit(PostModel postModel) {
        postModel.setCommentNum(this.event.getCount());
        this.changed.add(postModel);
    }

    public PostCommentCountVisitor(PostListBase owner, NameCountEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final NameCountEvent event;
    public final List changed;
}
