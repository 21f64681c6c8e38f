/*
 * Applies a video like result from a StateEvent: enabled becomes like flag 1 or 0 and the code
 * becomes the like count. onLikeVodEvent runs it through updatePostsByUuid keyed by the event
 * name.
 */
package quicklogin;

import app.event2.StateEvent;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class VodLikeVisitor extends PostListBase.PostVisitor<VideoContentModel> {
    @Override
    public void visit(VideoContentModel contentModel) {
        contentModel.setIsLike(this.event.isEnabled() ? 1 : 0);
        contentModel.setLikeNum(this.event.getCode());
        this.changed.add(contentModel);
    }

    public VodLikeVisitor(PostListBase owner, StateEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final StateEvent event;
    public final List changed;
}
