/*
 * Writes the count from a TitleCountEvent into the comment quantity of each ArticleModel it visits
 * and adds that article to the shared list. PostListBase runs it through updatePostsByUuid with
 * the event title as the uuid.
 */
package quicklogin;

import app.event2.TitleCountEvent;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;

import java.util.List;

public class ArticleCommentCountVisitor extends PostListBase.PostVisitor<ArticleModel> {
    @Override
    public void visit(ArticleModel articleModel) {
        articleModel.setCommentQty(this.event.getCount());
        this.changed.add(articleModel);
    }

    public ArticleCommentCountVisitor(PostListBase owner, TitleCountEvent event, List changed) {
        owner.super();
        this.owner = owner;
        this.event = event;
        this.changed = changed;
    }

    public final PostListBase owner;
    public final TitleCountEvent event;
    public final List changed;
}
