/*
 * Binds a text-only comment into the text stub, using only the base class's shared comment
 * binding. The dark theme maps to the base default style and read-only state maps to the base dark
 * style.
 */
package app.comment.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;

public class CommentTextHolder2 extends CommentViewHolder {

	public CommentTextHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_text;
	}

	@Override
	public void onInflated(View itemView, FeedItem data, int position) {
		super.onInflated(itemView, data, position);
	}

	@Override
	public void onBind(FeedItem data, int position) {
		// All the visible content comes from bindComment; this class adds no per-item work of its
		// own.
		bindComment(data, position);
	}

	@Override
	public void applyDarkTheme() {
		applyDefaultStyle();
	}

	@Override
	public void applyReadOnlyState() {
		applyDarkStyle();
	}
}
