/*
 * Copies the changeable fields of a result post, through PostListBase.copyPostFields, onto every
 * list post with the same uuid and onto any post whose repost has that uuid. Each updated object
 * goes into the shared list. updatePostEverywhere runs it over all posts.
 */
package quicklogin;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class RepostSyncVisitor extends PostListBase.PostVisitor<PostModel> {
    @Override
    public void visit(PostModel postModel) {
        if (this.uuid.equals(postModel.getUuid())) {
            this.owner.copyPostFields(this.source, postModel);
            this.changed.add(postModel);
        }
        // Checked even after the outer post matched, so a post reposting itself would update at
        // both levels.
        if (postModel.getRepost() != null && this.uuid.equals(postModel.getRepost().getUuid())) {
            this.owner.copyPostFields(this.source, postModel.getRepost());
            this.changed.add(postModel.getRepost());
        }
    }

    public RepostSyncVisitor(PostListBase owner, String uuid, PostModel source, List changed) {
        owner.super();
        this.owner = owner;
        this.uuid = uuid;
        this.source = source;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final List changed;
    public final PostModel source;
    public final String uuid;
}
