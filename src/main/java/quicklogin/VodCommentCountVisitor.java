/*
 * Sets the comment number of each visited VideoContentModel to the count from a UuidNameCountEvent
 * and records the video. PostListBase.onVodCommentNumEvent runs it through updatePostsByUuid keyed
 * by the event uuid.
 */
package quicklogin;

import app.event2.UuidNameCountEvent;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class VodCommentCountVisitor extends PostListBase.PostVisitor<VideoContentModel> {
    @Override
    public void visit(VideoContentModel contentModel) {
        contentModel.setCommentNum(this.event.getCount());
        this.changed.add(contentModel);
    }

    public VodCommentCountVisitor(PostListBase owner, UuidNameCountEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final UuidNameCountEvent event;
    public final List changed;
}
