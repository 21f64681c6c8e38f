/*
 * Binds a reply comment with several images into a nine-cell grid and opens a full-screen preview
 * when a cell is tapped. onBind shows or hides the grid by the deleted flag, caps the list at nine
 * URLs and hands it to a grid adapter styled for day or night. photoListener later reads the
 * holder's current comment through getComment and builds the preview from the post when the item
 * has one, otherwise from the comment.
 */
package app.comment.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.ArrayList;
import java.util.List;

import ad.shortvideo.pendant.FeedItem;
import app.common.NineGridImageAdapter;
import app.comment.host.CommentViewHost;
import preview.ImagePreview;

public class CommentMorePhotoHolder extends CommentViewHolder {
    public CommentMorePhotoHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_more_photo;
    }

    @Override
    public void onBind(FeedItem item, int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
        NinePhotoView ninePhotoView = (NinePhotoView) getHolder().getView(R.id.gallery);
        if(item.comment.getIsDel() == 1){
            ninePhotoView.setVisibility(View.GONE);
        }else{
            ninePhotoView.setVisibility(View.VISIBLE);
        }
        // An empty or absent image list returns here and leaves the grid's adapter as it was.
        if (item.comment.getImageArray() == null || item.comment.getImageArray().size() == 0) {
            return;
        }

        List<String> photos;

        // Only the first nine URLs fit the grid; for example, 12 images give indices 0 to 8. They
        // are copied into a new list because subList alone would be a view backed by the comment's
        // own list.
        if (item.comment.getImageArray().size() > 9) {
            photos = new ArrayList<>();
            photos.addAll(item.comment.getImageArray().subList(0, 9));
        } else {
            photos = item.comment.getImageArray();
        }
        // Reuses an adapter stored on the holder under tag key 0 when present; otherwise a new one
        // is created with 24 dp padding.
        NineGridImageAdapter nineAdapter = (NineGridImageAdapter) getHolder().getTag(0);
        if (nineAdapter == null) {
            nineAdapter = new NineGridImageAdapter(getContext(), photos);
            nineAdapter.setPaddingDp(24);
        }
        // The rounded-corner colour matches the background: black at night and white by day.
        if(isNightMode()){
            nineAdapter.setRoundColor(Color.BLACK);
        }else{
            nineAdapter.setRoundColor(Color.WHITE);
        }
        nineAdapter.setItems(photos);
        ninePhotoView.setAdapter(nineAdapter);
        // Passes the row's current adapter position to the grid along with the tap listener.
        ninePhotoView.setPhotoClickListener(getHolder().getAdapterPosition(), photoListener);
    }

    /**
     * The preview is given the full image list from the post or comment, not the capped grid list,
     * and starts at the tapped cell position.
     */
    public NinePhotoView.NinePhotoClickListener photoListener = new NinePhotoView.NinePhotoClickListener() {
        @Override
        public void onPhotoClick(NinePhotoView view, int position, Object data, View itemView) {
            int index = (int) data;
            FeedItem comment = getComment();
            // Post images open with page type 0 and the post uuid, and comment images with page
            // type 2 and the comment uuid. The followed flag is true only when owner info exists
            // with a positive follow type.
            if (comment.post != null) {
                boolean isFollowed = comment.post.getOwnerMemberInfo() != null
                        && comment.post.getOwnerMemberInfo().getFollowType() > 0;
                List<String> imageList = comment.post.getImageArray();
                // Nothing opens when the list is empty, and nothing opens when the item has
                // neither a post nor a comment.
                if (imageList == null || imageList.isEmpty()) return;
                // The context is cast to Activity, so this holder must be bound in an Activity
                // context.
                new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                        .setPageType(0)
                        .setMemberUuid(comment.post.getMemberUuid())
                        .setVodVip(comment.post.getIsVodVip())
                        .setPostUuid(comment.post.getUuid())
                        .setFollowed(isFollowed)
                        .setLiked(comment.post.getIsLike()>0)
                        .setCommentNum(comment.post.getCommentNum())
                        .setLikeNum(comment.post.getLikeNum())
                        .setImages(imageList).setCurrentIndex(position)
                        .setHeadImage(comment.post.getHeadImage())
                        .setNickName(comment.post.getNickName())
                        .setContent(comment.post.getContent())
                        .show();
            } else if (comment.comment != null) {
                boolean isFollowed = comment.comment.getOwnerMemberInfo() != null
                        && comment.comment.getOwnerMemberInfo().getFollowType() > 0;
                List<String> imageList = comment.comment.getImageArray();
                if (imageList == null || imageList.isEmpty()) return;
                new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                        .setPageType(2)
                        .setCommentUuid(comment.comment.getUuid())
                        .setMemberUuid(comment.comment.getMemberUuid())
                        .setVodVip(comment.comment.getIsVodVip())
                        .setFollowed(isFollowed)
                        .setLiked(comment.comment.getIsLike()>0)
                        .setCommentNum(comment.comment.getCommentNum())
                        .setLikeNum(comment.comment.getLikeNum())
                        .setImages(imageList).setCurrentIndex(position)
                        .setHeadImage(comment.comment.getMemberImage())
                        .setNickName(comment.comment.getMemberName())
                        .setContent(comment.comment.getContent())
                        .show();
            }

        }
    };

    @Override
    public void applyDarkTheme() {
        applyDefaultStyleWithContent();
    }

    @Override
    public void applyReadOnlyState() {
        applyDarkStyleWithContent();
    }
}
