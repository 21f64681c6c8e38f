/*
 * Binds a reply comment that carries a video. It shows the cover image, tags the view with the
 * holder, the position and the video URL, and on tap opens the autoplay screen with a video item
 * built from the current comment. A deleted comment hides the cover and returns before loading,
 * tagging or attaching the click listener.
 */
package app.comment.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.ArrayList;
import java.util.List;

import ad.shortvideo.pendant.FeedItem;
import app.util5.SvgaImageCache;
import app.comment.host.CommentViewHost;

public class CommentVideoHolder extends CommentViewHolder {
    public CommentVideoHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_video;
    }

    @Override
    public void onBind(FeedItem item, int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
        ImageView imageView = (ImageView)getHolder().getView(R.id.img);
        if(item.comment.getIsDel() == 1){
            imageView.setVisibility(View.GONE);
            return;
        }else{
            imageView.setVisibility(View.VISIBLE);
        }

        SvgaImageCache.getInstance()
                .loadImageWithPlaceholder(
                        getContext() ,
                        imageView,
                        item.comment.getCoverImg(),
                        PlaceholderDrawable2.createDefault(getContext())
                );
        // These tags store the bound holder, its adapter position at bind time and the video URL
        // on the cover view, for any code that reads them from the view.
        imageView.setTag(R.id.tag_first, getHolder());
        imageView.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        imageView.setTag(R.id.tag_second, item.comment.getVideoUrl());
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void applyDarkTheme() {
        applyDefaultStyleWithContent();
        // Night styling gives the video frame black rounded corners.
        FastRatioRelativeLayout videoParentLayout = (FastRatioRelativeLayout)getHolder().getView(R.id.videoParentLayout);
        videoParentLayout.setRoundColor(Color.BLACK);
    }

    @Override
    public void applyReadOnlyState() {
        applyDarkStyleWithContent();
    }

    /**
     * Reads the holder's current comment at tap time rather than the one from bind. The click is
     * recorded for analytics on both the early-exit path and the normal path.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            FeedItem comment = getComment();
            if (comment == null || comment.comment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Copies the member, counts, cover and text from the comment into a single-item video
            // model; the cover becomes a one-element thumbnail list and the open type is set to 2.
            AutoVideoItem videoItem = new AutoVideoItem();
            videoItem.setUuid(comment.comment.getUuid());
            videoItem.setPhotoUrl(comment.comment.getMemberImage());
            videoItem.setPhotoName(comment.comment.getMemberName());
            videoItem.setLikeQty(comment.comment.getLikeNum());
            videoItem.setCommentQty(comment.comment.getCommentNum());

            List<String> thumb = new ArrayList<>();
            thumb.add(comment.comment.getCoverImg());
            videoItem.setThumb(thumb);
            videoItem.setTitle(comment.comment.getContent());
            videoItem.setVideoUrl(comment.comment.getVideoUrl());
            videoItem.setOpenType(2);
            videoItem.setPostLikeStatus(comment.comment.getIsLike());
            // Starts the player with the comment's post uuid and its own uuid alongside the model.
            NewAutoPlayActivity.startCommentAutoPlayActivity(getContext(),comment.comment.getPostUuid(), comment.comment.getUuid(), videoItem);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
