/*
 * Copies expiry, repost count, vote state, vote options and click count from a source post onto
 * each visited PostModel, then records the target. It is run through updatePostsByUuid, so only
 * top-level posts with the source's uuid are changed.
 */
package quicklogin;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class PostFieldSyncTask extends PostListBase.PostVisitor<PostModel> {
    @Override
    public void visit(PostModel postModel) {
        postModel.setEffectiveDays(this.source.getEffectiveDays());
        postModel.setEffectiveTime(this.source.getEffectiveTime());
        postModel.setLeftTimestamps(this.source.getLeftTimestamps());
        postModel.setRepostNum(this.source.getRepostNum());
        postModel.setIsVoted(this.source.getIsVoted());
        postModel.setVoteChooseList(this.source.getVoteChooseList());
        postModel.setClickNum(this.source.getClickNum());
        this.result.add(postModel);
    }

    public PostFieldSyncTask(PostListBase owner, PostModel source, List result) {
        owner.super();
        this.owner = owner;
        this.source = source;
        this.result = result;
    }

    public final PostListBase owner;
    public final List result;
    public final PostModel source;
}
