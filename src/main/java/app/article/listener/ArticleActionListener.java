/*
 * Callback contract for an article list item: one method reports a tap, the other an action with a
 * source string.
 */
package app.article.listener;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;

public interface ArticleActionListener {

    void onItemClick(ArticleClickListener mClickListener, View view, ArticleModel itemModel, int position);

    void onItemAction(ArticleClickListener mClickListener, View view, ArticleModel itemModel, int position, String from);
}
