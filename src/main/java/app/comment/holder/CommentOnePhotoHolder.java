/*
 * Binds a reply comment with one image and opens a one-image preview on tap. onBind takes the
 * image URL from the item's thumbnail or the comment's first image and shows a default drawable
 * when neither exists. Otherwise it loads a resized image through the image cache, unless the view
 * already shows that URL. openPhotoViewer builds the preview data from the holder's current
 * comment, using the post when one is present.
 */
package app.comment.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.ArrayList;

import ad.shortvideo.pendant.FeedItem;
import app.common.DebugLog2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;
import app.comment.host.CommentViewHost;
import preview.ImagePreview;

public class CommentOnePhotoHolder extends CommentViewHolder {
    public CommentOnePhotoHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_one_photo;
    }

    @Override
    public void onBind(FeedItem item, int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
        PostImageView imageView = (PostImageView)getHolder().getView(R.id.img);
        if(item.comment.getIsDel() == 1){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
        }
        // The thumbnail wins and the first comment image is the fallback; for example, an empty
        // thumbnail with images [a, b] gives a.
        String url = item.getThumbnail();
        if (TextUtils.isEmpty(url)) {
            if (item.comment.getImageArray() != null && item.comment.getImageArray().size() > 0) {
                url = item.comment.getImageArray().get(0);
            }
        }
        // Clearing tag_first here forces a real load the next time a URL arrives for this view.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(R.drawable.default_image);
            imageView.setTag(R.id.tag_first, null);
            return;
        }
        // Chosen from the URL's ending only; for example, a URL ending in .gif gives true.
        imageView.setGif(url.endsWith("gif"));
        // A tag_first URL that matches means the image is already shown, so only a log message is
        // written.
        if (imageView.getTag(R.id.tag_first) != null && imageView.getTag(R.id.tag_first).toString().equals(url)) {
            DebugLog2.printToConsole("img", "缓存使用");
        } else {
            DebugLog2.printToConsole("img", "缓存使用nnnnnn");
            imageView.setTag(R.id.tag_first, url);
            // The load is bounded to 100 dp width and a maximum height of 186 dp, converted to
            // pixels for this display.
            final int maxheight = DisplayUtils.dpToPx(getContext(),186);
            int width = DisplayUtils.dpToPx(getContext(),100);
            // Clears the previous image so a recycled view does not show another comment's picture
            // while the new one loads.
            imageView.setImageResource(0);
            SvgaImageCache.getInstance().loadUrlResizeView(imageView.getContext(), url, imageView, width,
                    maxheight, false, ImageLoaderOption.create()
                    .memoryCacheDisabled()
                    .downloadOnly()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.getContext())));
        }
        // Not reached when no URL was found, since that case returns earlier.
        imageView.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            openPhotoViewer();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Shows only the first image of the post or comment, at index 0. It returns silently when the
     * chosen source has no images or when the item has neither a post nor a comment. The context
     * is cast to Activity, so this holder must live in an Activity context.
     */
    public void openPhotoViewer(){
        FeedItem comment = getComment();
        if (comment.post != null) {
            if (comment.post.getImageArray() == null || comment.post.getImageArray().size() == 0) {
                return;
            }
            String img = comment.post.getImageArray().get(0);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(img);
            // The followed flag is true only when owner info exists with a positive follow type.
            boolean isFollowed = comment.post.getOwnerMemberInfo() != null
                    && comment.post.getOwnerMemberInfo().getFollowType() > 0;
            new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                    .setPageType(0)
                    .setMemberUuid(comment.post.getMemberUuid())
                    .setVodVip(comment.post.getIsVodVip())
                    .setPostUuid(comment.post.getUuid())
                    .setFollowed(isFollowed)
                    .setLiked(comment.post.getIsLike()>0)
                    .setCommentNum(comment.post.getCommentNum())
                    .setLikeNum(comment.post.getLikeNum())
                    .setImages(imageList).setCurrentIndex(0)
                    .setHeadImage(comment.post.getHeadImage())
                    .setNickName(comment.post.getNickName())
                    .setContent(comment.post.getContent())
                    .show();
        } else if (comment.comment != null) {
            if (comment.comment.getImageArray() == null || comment.comment.getImageArray().size() == 0) {
                return;
            }
            String img = comment.comment.getImageArray().get(0);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(img);
            boolean isFollowed = comment.comment.getOwnerMemberInfo() != null
                    && comment.comment.getOwnerMemberInfo().getFollowType() > 0;
            // Comment previews use page type 2 and pass the comment uuid, while post previews
            // above use page type 0 with the post uuid.
            new ImagePreview.ImagePreviewBuilder((Activity) getContext())
                    .setPageType(2)
                    .setCommentUuid(comment.comment.getUuid())
                    .setMemberUuid(comment.comment.getMemberUuid())
                    .setVodVip(comment.comment.getIsVodVip())
                    .setFollowed(isFollowed)
                    .setLiked(comment.comment.getIsLike()>0)
                    .setCommentNum(comment.comment.getCommentNum())
                    .setLikeNum(comment.comment.getLikeNum())
                    .setImages(imageList).setCurrentIndex(0)
                    .setHeadImage(comment.comment.getMemberImage())
                    .setNickName(comment.comment.getMemberName())
                    .setContent(comment.comment.getContent())
                    .show();
        }
    }

    /**
     * Night styling also gives the image frame black rounded corners.
     */
    @Override
    public void applyDarkTheme() {
        applyDefaultStyleWithContent();
        FastRatioFrameLayout imgLayout = (FastRatioFrameLayout)getHolder().getView(R.id.layout_img);
        imgLayout.setRoundColor(Color.BLACK);
    }

    @Override
    public void applyReadOnlyState() {
        applyDarkStyleWithContent();
    }
}
