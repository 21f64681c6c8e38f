/*
 * Single callback invoked with the article model after a tap.
 */
package app.article.listener;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;

public interface ArticleClickListener {
    /**
     * 文章点击后操作
     */
    void onArticleClick(ArticleModel itemModel);
}
