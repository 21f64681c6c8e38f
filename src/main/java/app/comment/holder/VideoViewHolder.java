/*
 * Shows a comment or post video as a cover image and starts the vertical video player when the
 * cover area is tapped. bindItem picks a cover, tags the video layout with the position and sets
 * the shared click listener. The listener looks up the bound data when tapped and chooses either
 * the comment or the post launch path.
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
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;
import app.util5.SvgaImageCache;
import imageutil.ShapedPlaceholderDrawable;

public class VideoViewHolder extends PostCommentHolder {
    public VideoViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    @Override
    public int getLayoutId() {
        return R.id.view_comment_video;
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);
        ImageView imageView = (ImageView) getHolder().getView(R.id.img);
        // Content type 2 with no cover URL gets a fixed local image. Every other case goes to the
        // loader, including an empty cover for other content types.
        if(item.getContentType() == 2 && TextUtils.isEmpty(item.getCoverImage())){
            imageView.setImageResource(R.mipmap.bg_topic_load_vod);
        }else {
            SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(),imageView, item.getCoverImage(), ShapedPlaceholderDrawable.create(getContext()));
        }
        RelativeLayout videoLayout = (RelativeLayout) getHolder().getView(R.id.videoParentLayout);
        videoLayout.setTag(position);
        videoLayout.setOnClickListener(videoClickListener);
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();

        FastRatioRelativeLayout videoLayout = (FastRatioRelativeLayout) getHolder().getView(R.id.videoParentLayout);
        // Vertical mode sets the video frame's round colour to black; preview mode leaves it
        // unchanged.
        videoLayout.setRoundColor(Color.BLACK);
    }

    /**
     * 点击播放视频
     */
    public View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FeedItem commentItemData = getCommentData();
            if (commentItemData == null) return;
            // Here a comment is checked before a post, the reverse of the photo holders. A comment
            // launch also passes the uuid of the post it belongs to.
            if (commentItemData.comment != null) {
                CommentModel item = commentItemData.comment;
                VerticalVideoPlayActivity.startCommentVideoIntent(getContext(), item.getPostUuid(), item.getUuid(), null);
            } else if (commentItemData.post != null) {
                VerticalVideoPlayActivity.startPostVideoIntent(getContext(), commentItemData.post.getUuid(), null);
            }
        }
    };
}
