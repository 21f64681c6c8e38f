/*
 * Narrows a PostListBase walk to one uuid: it sees every item, drops those that are not of the
 * wrapped visitor's declared type, and forwards an item only when its uuid equals targetUuid. Only
 * PostModel, VideoContentModel and ArticleModel uuids are compared, so other item types are never
 * forwarded. Only visit is forwarded; the wrapped visitor's visitWithIndex is not reached through
 * it.
 */
package quicklogin;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

// 只把 uuid 相同且类型符合的条目交给被包装的 visitor
public class UuidMatchVisitor extends PostListBase.PostVisitor {
    public UuidMatchVisitor(PostListBase owner, PostListBase.PostVisitor postVisitor, String uuid) {
        owner.super();
        this.owner = owner;
        this.visitor = postVisitor;
        this.targetUuid = uuid;
    }

    @Override
    public void visit(Object o) {
        // getType on the wrapped visitor yields its declared type; e.g. for
        // PostVisitor<ArticleModel> a PostModel is dropped here even when its uuid matches.
        if (!this.owner.getType(this.visitor).isInstance(o)) {
            return;
        }
        if (o instanceof PostModel) {
            PostModel postModel = (PostModel) o;
            if (this.targetUuid.equals(postModel.getUuid())) {
                this.visitor.visit(postModel);
            }
        } else if (o instanceof VideoContentModel) {
            VideoContentModel target = (VideoContentModel) o;
            if (this.targetUuid.equals(target.getUuid())) {
                this.visitor.visit(target);
            }
        } else if (o instanceof ArticleModel) {
            ArticleModel target2 = (ArticleModel) o;
            if (this.targetUuid.equals(target2.getUuid())) {
                this.visitor.visit(target2);
            }
        }
    }

    public final PostListBase owner;
    public final PostListBase.PostVisitor visitor;
    public final String targetUuid;
}
