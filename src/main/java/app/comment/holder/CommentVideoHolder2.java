/*
 * Binds a video comment. It shows the cover image, or a local placeholder when content type is 2
 * and there is no cover, and opens a vertical video player when tapped. The click listener reads
 * the current item at tap time. It opens the comment's video when the item carries a comment, and
 * otherwise the post's video.
 */
package app.comment.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;
import app.util5.SvgaImageCache;

public class CommentVideoHolder2 extends CommentViewHolder {

	public CommentVideoHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_video;
	}

	@Override
	public void onBind(FeedItem data, int position) {
		bindComment(data, position);

		ImageView img = getHolder().getView(R.id.img);
		// content type 2 without a cover shows the local placeholder
		if (data.getContentType() == 2 && TextUtils.isEmpty(data.getCoverImage())) {
			img.setImageResource(R.mipmap.bg_topic_load_vod);
		} else {
			// This branch also covers items of other content types that have an empty cover. Their
			// empty URL goes to the loader together with the default placeholder.
			SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), img, data.getCoverImage(), PlaceholderDrawable2.createDefault(getContext()));
		}
		RelativeLayout rl_video_content = getHolder().getView(R.id.videoParentLayout);
		// The tag holds the position from this bind.
		rl_video_content.setTag(position);
		rl_video_content.setOnClickListener(videoClickListener);
	}

	/**
	 * Here the comment is checked before the post, which is the reverse of the order in the photo
	 * holders' previews. A null item does nothing.
	 */
	public View.OnClickListener videoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FeedItem commentModel = getComment();
			if (commentModel == null) {
				return;
			}
			if (commentModel.comment != null) {
				CommentModel comment = commentModel.comment;
				// The comment's post UUID and its own UUID are passed together, with null as the
				// last argument.
				VerticalVideoPlayActivity.startCommentVideoIntent(getContext(), comment.getPostUuid(), comment.getUuid(), null);
			} else if (commentModel.post != null) {
				VerticalVideoPlayActivity.startPostVideoIntent(getContext(), commentModel.post.getUuid(), null);
			}
		}
	};


	@Override
	public void applyReadOnlyState() {
		applyDarkStyle();
	}

	@Override
	public void applyDarkTheme() {
		applyDefaultStyle();
		// In the dark theme the video frame's rounded corners are painted black.
		FastRatioRelativeLayout rl_video_content = getHolder().getView(R.id.videoParentLayout);
		rl_video_content.setRoundColor(Color.BLACK);
	}
}
