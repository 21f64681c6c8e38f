/*
 * Binds a comment with one image. With no display URL it shows a default image; otherwise it loads
 * the URL, resized, into a PostImageView, and skips the load when the view's tag already holds the
 * same URL. A tap opens a preview holding only the first image of the item's post or, when there
 * is no post, of its comment.
 */
package app.comment.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.ArrayList;
import java.util.List;

import ad.shortvideo.pendant.FeedItem;
import app.comment.host.CommentViewHost;
import app.common.DebugLog2;
import preview.ImagePreview.ImagePreviewBuilder;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class CommentOnePhotoHolder2 extends CommentViewHolder {

	public CommentOnePhotoHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_one_photo;
	}


	public View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openPostImages();
		}
	};

	@Override
	public void onBind(FeedItem data, int position) {
		bindComment(data, position);

		PostImageView img = getHolder().getView(R.id.img);
		final String newImageUrl = data.getDisplayImage();
		// An empty URL shows the default image and clears the tag, so the next non-empty URL
		// always loads. It also returns before the click listener below is set.
		if (TextUtils.isEmpty(newImageUrl)) {
			img.setImageResource(R.drawable.default_img);
			img.setTag(R.id.tag_first, null);
			return;
		} else {
			// The gif flag is set on every bind, even when the load is skipped. It is true for any
			// URL ending in "gif", for example "a.gif", and false for "a.png".
			img.setGif(newImageUrl.endsWith("gif"));
			// skip reloading when the view already shows this url
			if (img.getTag(R.id.tag_first) != null && img.getTag(R.id.tag_first).toString().equals(newImageUrl)) {
				DebugLog2.printToConsole("img", "缓存使用");
			} else {
				DebugLog2.printToConsole("img", "缓存使用nnnnnn");
				img.setTag(R.id.tag_first, newImageUrl);
				// The load target is 100dp wide by 186dp high, converted to pixels for this
				// context.
				int loadHeight = DisplayUtils.dpToPx(getContext(), 186);
				int loadWidth = DisplayUtils.dpToPx(getContext(), 100);
				// Resource 0 clears the current drawable, so a recycled view does not show its
				// previous picture while the new one loads.
				img.setImageResource(0);
				// The load runs with the memory cache disabled, in download-only mode, and shows
				// the default placeholder until it finishes.
				SvgaImageCache.getInstance().loadUrlResizeView(img.getContext(), newImageUrl, img,
						loadWidth, loadHeight, false, ImageLoaderOption.create().memoryCacheDisabled().downloadOnly().withPlaceholder(PlaceholderDrawable2.createDefault(img.getContext())));
			}
		}
		img.setOnClickListener(imageClickListener);

	}

	/**
	 * The preview always gets a one-element list and start index 0, whatever images the grid
	 * shows. It returns without opening when the chosen source has no images, and the post is
	 * checked before the comment.
	 */
	public void openPostImages() {
		FeedItem commentModel = getComment();
		if (commentModel.post != null) {
			if (commentModel.post.getImageArray() == null || commentModel.post.getImageArray().size() == 0) {
				return;
			}
			String s = commentModel.post.getImageArray().get(0);
			List<String> arrimage = new ArrayList<>();
			arrimage.add(s);
			boolean isFollow = commentModel.post.getOwnerMemberInfo() != null && commentModel.post.getOwnerMemberInfo().getFollowType() > 0;
			// Casting the context to Activity requires the holder to be hosted directly by an
			// Activity.
			new ImagePreviewBuilder((Activity) getContext())
					.setPageType(0).setMemberUuid(commentModel.post.getMemberUuid())
					.setVodVip(commentModel.post.getIsVodVip()).setPostUuid(commentModel.post.getUuid())
					.setFollowed(isFollow).setLiked(commentModel.post.getIsLike() <= 0 ? false : true).setCommentNum(commentModel.post.getCommentNum())
					.setLikeNum(commentModel.post.getLikeNum()).setImages(arrimage)
					.setCurrentIndex(0).setHeadImage(commentModel.post.getHeadImage()).setNickName(commentModel.post.getNickName())
					.setContent(commentModel.post.getContent()).show();
		} else if (commentModel.comment != null) {
			// The comment branch opens with page type 2 and the comment's UUID, and takes the
			// avatar and name from getMemberImage and getMemberName.
			boolean isFollow = commentModel.comment.getOwnerMemberInfo() != null && commentModel.comment.getOwnerMemberInfo().getFollowType() > 0;

			if (commentModel.comment.getImageArray() == null || commentModel.comment.getImageArray().size() == 0) {
				return;
			}
			String s = commentModel.comment.getImageArray().get(0);
			List<String> arrimage = new ArrayList<>();
			arrimage.add(s);
			new ImagePreviewBuilder((Activity) getContext())
					.setPageType(2).setCommentUuid(commentModel.comment.getUuid()).setMemberUuid(commentModel.comment.getMemberUuid())
					.setVodVip(commentModel.comment.getIsVodVip()).setFollowed(isFollow)
					.setLiked(commentModel.comment.getIsLike() <= 0 ? false : true)
					.setCommentNum(commentModel.comment.getCommentNum()).setLikeNum(commentModel.comment.getLikeNum()).setImages(arrimage)
					.setCurrentIndex(0).setHeadImage(commentModel.comment.getMemberImage()).setNickName(commentModel.comment.getMemberName())
					.setContent(commentModel.comment.getContent()).show();
		}
	}

	@Override
	public void applyReadOnlyState() {
		applyDarkStyle();
	}

	@Override
	public void applyDarkTheme() {
		applyDefaultStyle();
		// In the dark theme the image frame's rounded corners are painted black.
		FastRatioFrameLayout view = getHolder().getView(R.id.layout_img);
		view.setRoundColor(Color.BLACK);
	}
}
