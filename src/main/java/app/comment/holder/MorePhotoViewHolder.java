/*
 * Shows a comment or post with several images in a NinePhotoView grid, and opens an image preview
 * when a cell is tapped. bindItem fills the grid through an ImageGridAdapter and registers the
 * shared photoClickListener. The adapter's round colour depends on whether the list is in vertical
 * autoplay mode. The listener reads the bound data through getCommentData when the tap happens
 * instead of capturing an item, so one instance serves every bind.
 */
package app.comment.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;
import app.common.ImageGridAdapter;
import preview.ImagePreview;

import java.util.List;

public class MorePhotoViewHolder extends PostCommentHolder {

    public MorePhotoViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    /*
     * 九宫格图片点击，打开图片浏览
     */
    public NinePhotoView.NinePhotoClickListener photoClickListener = new NinePhotoView.NinePhotoClickListener() {
        @Override
        public void onPhotoClick(NinePhotoView item, int pos, Object obj, View view) {
            int index = (int) obj;
            FeedItem commentItem = getCommentData();
            if (commentItem.post != null) {
                boolean isFollowed = commentItem.post.getOwnerMemberInfo() != null && commentItem.post.getOwnerMemberInfo().getFollowType() > 0;
                List<String> imageList = commentItem.post.getImageArray();
                // A missing or empty image list opens nothing, so the preview is only ever opened
                // with at least one image.
                if (imageList == null || imageList.isEmpty()) {
                    return;
                }
                new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                        .setPageType(0)
                        .setMemberUuid(commentItem.post.getMemberUuid())
                        .setVodVip(commentItem.post.getIsVodVip())
                        .setFollowed(isFollowed)
                        .setPostUuid(commentItem.post.getUuid())
                        .setLiked(commentItem.post.getIsLike() > 0)
                        .setCommentNum(commentItem.post.getCommentNum())
                        .setLikeNum(commentItem.post.getLikeNum())
                        .setImages(imageList)
                        .setCurrentIndex(pos)
                        .setHeadImage(commentItem.post.getHeadImage())
                        .setNickName(commentItem.post.getNickName())
                        .setContent(commentItem.post.getContent())
                        .show();
            } else if (commentItem.comment != null) {
                boolean isFollowed = commentItem.comment.getOwnerMemberInfo() != null && commentItem.comment.getOwnerMemberInfo().getFollowType() > 0;
                List<String> imageList = commentItem.comment.getImageArray();
                if (imageList == null || imageList.isEmpty()) {
                    return;
                }
                new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                        .setPageType(2)
                        .setMemberUuid(commentItem.comment.getMemberUuid())
                        .setVodVip(commentItem.comment.getIsVodVip())
                        .setCommentUuid(commentItem.comment.getUuid())
                        .setFollowed(isFollowed)
                        .setLiked(commentItem.comment.getIsLike() > 0)
                        .setCommentNum(commentItem.comment.getCommentNum())
                        .setLikeNum(commentItem.comment.getLikeNum())
                        .setImages(imageList)
                        .setCurrentIndex(pos)
                        .setHeadImage(commentItem.comment.getMemberImage())
                        .setNickName(commentItem.comment.getMemberName())
                        .setContent(commentItem.comment.getContent())
                        .show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.id.view_comment_more_photo;
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);

        NinePhotoView photoView = (NinePhotoView) getHolder().getView(R.id.gallery);
        // An adapter found under holder tag 0 is reused; otherwise a new one is built from this
        // item's images with a margin of 24.
        ImageGridAdapter adapter = (ImageGridAdapter) getHolder().getTag(0);
        List<String> imageList = item.getImageList();
        // With no images the grid is not touched, so it keeps whatever adapter and listener an
        // earlier bind gave it.
        if (imageList != null && !imageList.isEmpty()) {
            if (adapter == null) {
                adapter = new ImageGridAdapter(getContext(), imageList);
                adapter.setMarginDp(24);
            }

            // The round colour is set on every bind, not only when the adapter is created, because
            // a reused adapter may still carry the colour of the other mode.
            if (isVerticalAutoPlay()) {
                adapter.setRoundColor(Color.BLACK);
            } else {
                adapter.setRoundColor(Color.WHITE);
            }
            adapter.setItems(imageList);
            photoView.setAdapter(adapter);
            // The adapter position, not the position argument of this bind, is passed along with
            // the listener.
            photoView.setPhotoClickListener(this.getHolder().getAdapterPosition(), photoClickListener);
        }
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();
    }
}
