/*
 * Binds a comment that has only text, handing every step to the base class. bindItem does the
 * shared comment binding, and the two layout methods choose between the normal and highlight
 * themes.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;

public class TextViewHolder extends PostCommentHolder {

    public TextViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    @Override
    public int getLayoutId() {
        return R.id.view_comment_text;
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);
    }

    @Override
    public void bindItemView(View itemView, FeedItem item, int position) {
        super.bindItemView(itemView, item, position);
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }
}
