/*
 * Binds a comment that has several images into a nine-grid gallery, and opens a full-screen
 * preview when a photo is tapped. onBind reuses an adapter kept in holder tag 0 if there is one,
 * or else creates one. It then sets the adapter's corner colour from night mode and hands it the
 * item's image URLs. The tap listener builds the preview from the item's post when present, or
 * otherwise from its comment.
 */
package app.comment.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.List;

import app.comment.host.CommentViewHost;
import app.common.NineGridImageAdapter;
import preview.ImagePreview.ImagePreviewBuilder;
import ad.shortvideo.pendant.FeedItem;

public class CommentMorePhotoHolder2 extends CommentViewHolder {

	public CommentMorePhotoHolder2(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> commentViewHost) {
		super(commentView, itemView, commentViewHost);
	}

	@Override
	public int getViewStubId() {
		return R.id.view_comment_more_photo;
	}


	@Override
	public void onBind(FeedItem data, int position) {
		bindComment(data, position);

		NinePhotoView gallery = getHolder().getView(R.id.gallery);
		// An adapter cached in the holder's tag 0 is reused. Otherwise a new one is created below
		// with 24dp padding.
		NineGridImageAdapter localImageAdapter = (NineGridImageAdapter) getHolder().getTag(0);
		List<String> imageList = data.getImageUrlList();
		// A null or empty URL list skips all gallery setup, so a recycled gallery keeps whatever
		// adapter and images it already had.
		if (imageList == null || imageList.isEmpty()) {
		} else {
			if (localImageAdapter == null) {
				localImageAdapter = new NineGridImageAdapter(getContext(), imageList);
				localImageAdapter.setPaddingDp(24);
			}
			// The corner colour is applied on every bind, so a reused adapter also follows the
			// current night-mode state.
			if (isNightMode()) {
				localImageAdapter.setRoundColor(Color.BLACK);
			} else {
				localImageAdapter.setRoundColor(Color.WHITE);
			}
			localImageAdapter.setItems(imageList);
			gallery.setAdapter(localImageAdapter);
			// The adapter position at bind time is passed along with the shared tap listener.
			gallery.setPhotoClickListener(getHolder().getAdapterPosition(), photoClickListener);
		}
	}

	/**
	 * The position argument becomes the preview's start index. The preview shows the post's or
	 * comment's getImageArray, not the getImageUrlList used for the grid.
	 */
	public NinePhotoView.NinePhotoClickListener photoClickListener = new NinePhotoView.NinePhotoClickListener() {
		@Override
		public void onPhotoClick(NinePhotoView ninePicturesView, int position, Object object, View view) {
			int index = (Integer) object;
			FeedItem comment1 = getComment();
			// The post is checked before the comment and opens with page type 0. Liked is true
			// only when getIsLike() is above 0; for example 1 gives liked, while 0 or -1 give not
			// liked. Followed needs owner info with a follow type above 0.
			if (comment1.post != null) {
				boolean isFollow = comment1.post.getOwnerMemberInfo() != null && comment1.post.getOwnerMemberInfo().getFollowType() > 0;
				final List<String> imageList = comment1.post.getImageArray();
				if (imageList == null || imageList.isEmpty()) {
					return;
				}
				// The holder's context is cast to Activity, so this only works when the list lives
				// directly in an Activity.
				new ImagePreviewBuilder((Activity) getContext())
						.setPageType(0).setMemberUuid(comment1.post.getMemberUuid())
						.setVodVip(comment1.post.getIsVodVip()).setFollowed(isFollow)
						.setPostUuid(comment1.post.getUuid()).setLiked(comment1.post.getIsLike() <= 0 ? false : true)
						.setCommentNum(comment1.post.getCommentNum()).setLikeNum(comment1.post.getLikeNum())
						.setImages(imageList).setCurrentIndex(position)
						.setHeadImage(comment1.post.getHeadImage()).setNickName(comment1.post.getNickName())
						.setContent(comment1.post.getContent()).show();
			} else if (comment1.comment != null) {
				// The comment branch uses page type 2 and the comment's UUID, and takes the avatar
				// and name from getMemberImage and getMemberName.
				boolean isFollow = comment1.comment.getOwnerMemberInfo() != null && comment1.comment.getOwnerMemberInfo().getFollowType() > 0;
				final List<String> imageList = comment1.comment.getImageArray();
				if (imageList == null || imageList.isEmpty()) {
					return;
				}
				new ImagePreviewBuilder((Activity) getContext())
						.setPageType(2).setMemberUuid(comment1.comment.getMemberUuid())
						.setVodVip(comment1.comment.getIsVodVip()).setCommentUuid(comment1.comment.getUuid())
						.setFollowed(isFollow).setLiked(comment1.comment.getIsLike() <= 0 ? false : true)
						.setCommentNum(comment1.comment.getCommentNum()).setLikeNum(comment1.comment.getLikeNum())
						.setImages(imageList).setCurrentIndex(position)
						.setHeadImage(comment1.comment.getMemberImage()).setNickName(comment1.comment.getMemberName())
						.setContent(comment1.comment.getContent()).show();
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
	}
}
