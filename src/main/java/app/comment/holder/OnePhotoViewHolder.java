/*
 * Shows a comment or post carrying one picture and opens it in the image preview on tap. bindItem
 * records the loaded URL in the view's tag_first tag, so rebinding a recycled view with the same
 * URL skips the load. Otherwise the image is resized and loaded through SvgaImageCache, with the
 * memory cache disabled and a cross-fade. openImagePreview reads the bound data when clicked and
 * passes only the first image of the list.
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
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;
import app.common.Logger;
import app.common2.DensityUtils;
import app.util5.SvgaImageCache;
import preview.ImagePreview;
import imageutil.ShapedPlaceholderDrawable;

import java.util.ArrayList;

public class OnePhotoViewHolder extends PostCommentHolder {


    public OnePhotoViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    @Override
    public int getLayoutId() {
        return R.id.view_comment_one_photo;
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);
        PostImageView imageView = (PostImageView) getHolder().getView(R.id.img);

        String imgUrl = item.getImageUrl();

        // With no URL, only the default image is shown. The recorded tag is cleared and no click
        // listener is set, so the view keeps any listener from an earlier bind.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setTag(R.id.tag_first, null);
            imageView.setImageResource(R.drawable.default_img);
            return;
        }
        // GIF mode is chosen from the URL suffix alone. It is set on every bind, even when the
        // load below is skipped.
        imageView.setGif(imgUrl.endsWith("gif"));
        if (imageView.getTag(R.id.tag_first) != null && imageView.getTag(R.id.tag_first).toString().equals(imgUrl)) {
            Logger.log("img", "缓存使用");
        } else {
            Logger.log("img", "缓存使用nnnnnn");
            imageView.setTag(R.id.tag_first, imgUrl);

            // The load is resized to a target of 100 wide by 186 high, each converted from dp to
            // pixels for the screen's density.
            int height = DensityUtils.dp2px(getContext(), 186.0F);
            int width = DensityUtils.dp2px(getContext(), 100.0F);

            // Clearing the drawable first keeps a recycled view from showing the previous row's
            // picture while the new one loads.
            imageView.setImageResource(0);
            SvgaImageCache.getInstance().loadUrlResizeView(imageView.getContext(), imgUrl, imageView, width, height, false, ImageLoaderOption.create().memoryCacheDisabled().crossFade().withPlaceholder(ShapedPlaceholderDrawable.create(imageView.getContext())));
        }
        imageView.setOnClickListener(imageClickListener);
    }

    /**
     * One listener instance serves every bind because openImagePreview reads the data through
     * getCommentData when clicked rather than capturing an item.
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openImagePreview();
        }
    };

    /**
     * A post is checked before a comment, so a post wins if both are set; page type is 0 for posts
     * and 2 for comments.
     */
    public void openImagePreview() {
        FeedItem item = getCommentData();
        // The preview list always holds exactly one URL, so the starting index stays 0.
        int index = 0;
        if (item.post != null) {
            // With a missing or empty image array nothing opens. Otherwise only element 0 is
            // wrapped in a new single-item list, even if the array has more.
            if (item.post.getImageArray() == null || item.post.getImageArray().size() == 0) {
                return;
            }
            String imageUrl = item.post.getImageArray().get(0);
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imageUrl);

            boolean isFollowed = item.post.getOwnerMemberInfo() != null && item.post.getOwnerMemberInfo().getFollowType() > 0;
            new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                    .setPageType(0)
                    .setMemberUuid(item.post.getMemberUuid())
                    .setVodVip(item.post.getIsVodVip())
                    .setPostUuid(item.post.getUuid())
                    .setFollowed(isFollowed)
                    .setLiked(item.post.getIsLike() > 0)
                    .setCommentNum(item.post.getCommentNum())
                    .setLikeNum(item.post.getLikeNum())
                    .setImages(imgList)
                    .setCurrentIndex(index)
                    .setHeadImage(item.post.getHeadImage())
                    .setNickName(item.post.getNickName())
                    .setContent(item.post.getContent())
                    .show();
        } else if (item.comment != null) {
            // Unlike the post branch, the follow state is computed before the empty-list check,
            // but the outcome is the same: no image, no preview.
            boolean isFollowed = item.comment.getOwnerMemberInfo() != null && item.comment.getOwnerMemberInfo().getFollowType() > 0;
            if (item.comment.getImageArray() == null || item.comment.getImageArray().size() == 0) {
                return;
            }
            String imageUrl = item.comment.getImageArray().get(0);
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imageUrl);
            new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                    .setPageType(2)
                    .setCommentUuid(item.comment.getUuid())
                    .setMemberUuid(item.comment.getMemberUuid())
                    .setVodVip(item.comment.getIsVodVip())
                    .setFollowed(isFollowed)
                    .setLiked(item.comment.getIsLike() > 0)
                    .setCommentNum(item.comment.getCommentNum())
                    .setLikeNum(item.comment.getLikeNum())
                    .setImages(imgList)
                    .setCurrentIndex(index)
                    .setHeadImage(item.comment.getMemberImage())
                    .setNickName(item.comment.getMemberName())
                    .setContent(item.comment.getContent())
                    .show();
        }
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();

        // Vertical mode also sets the image frame's round colour to black; preview mode leaves it
        // unchanged.
        FastRatioFrameLayout imageLayout = (FastRatioFrameLayout) getHolder().getView(R.id.layout_img);
        imageLayout.setRoundColor(Color.BLACK);
    }
}
