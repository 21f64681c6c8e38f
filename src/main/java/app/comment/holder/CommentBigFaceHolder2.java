/*
 * Binds a comment whose body is one large image: after the shared comment binding it loads the
 * item's display image into a gif-capable view, unless the view's tag already holds that same URL.
 * A tap on the image notifies the listener and then forwards the click to the enclosing comment
 * view. The theme hooks map onto the base class's default and dark styles.
 */
package app.comment.holder;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;
import app.common.DebugLog2;

public class CommentBigFaceHolder2 extends CommentViewHolder {

	public CommentBigFaceHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_big_face;
	}


	@Override
	public void onBind(FeedItem data, final int position) {
		// Shared comment fields from the base class are bound first, before the image-specific
		// work.
		bindComment(data, position);

		ListGifImageView img = getHolder().getView(R.id.img);
		final String newImageUrl = data.getDisplayImage();
		// skip reloading when the view already shows this url
		if (img.getTag(R.id.tag_first) != null && img.getTag(R.id.tag_first).toString().equals(newImageUrl)) {
			DebugLog2.printToConsole("img", "缓存使用");
		} else {
			DebugLog2.printToConsole("img", "缓存使用nnnnnn");
			// The tag is stored before the load starts, so a later rebind with the same URL takes
			// the skip branch above instead of loading again.
			img.setTag(R.id.tag_first, newImageUrl);
			img.setInitScaleType(1);
			img.setDefaultDrawable(PlaceholderDrawable2.createDefault(img.getContext()));
			img.loadUrl(newImageUrl);
		}
		// A new listener is set on every bind and captures this bind's position and data, so a
		// click reports the item that was bound most recently.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemRemoved(position, data);
				}
				commentView.performClick();
			}
		});
	}


	@Override
	public void applyReadOnlyState() {
		applyDarkStyle();
	}

	@Override
	public void applyDarkTheme() {
		applyDefaultStyle();
		FastRatioFrameLayout view = getHolder().getView(R.id.layout_img);
		// In the dark theme the image frame's rounded corners are painted black.
		view.setRoundColor(Color.BLACK);
	}
}
