/*
 * Binds a reply comment that has only text. After a null check it relies entirely on the shared
 * sub-comment binding. Like the other reply holders, it maps dark theme to the default content
 * style and read-only state to the dark content style.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;

public class CommentTextHolder extends CommentViewHolder {
    public CommentTextHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_text;
    }

    @Override
    public void onBind(FeedItem item, int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
    }

    @Override
    public void applyDarkTheme() {
        applyDefaultStyleWithContent();
    }

    @Override
    public void applyReadOnlyState() {
        applyDarkStyleWithContent();
    }
}
