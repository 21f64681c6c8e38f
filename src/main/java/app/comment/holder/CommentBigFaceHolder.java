/*
 * Binds a reply comment that carries a single sticker-style image loaded from the comment's face
 * URL. The parent holder's bindSubComment does the shared binding. This class adds the image,
 * skips reloading when the view already holds the same URL, and forwards image taps to the parent
 * comment view.
 */
package app.comment.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import app.common.DebugLog2;
import app.comment.host.CommentViewHost;

public class CommentBigFaceHolder extends CommentViewHolder {
    /**
     * Placeholder created on first use and reused for every later bind of this holder.
     */
    public Drawable defaultDrawable;
    public CommentBigFaceHolder(PostCommentView commentView, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host ) {
        super(commentView, itemView,host);
    }

    @Override
    public int getViewStubId() {
        return R.id.view_comment_reply_big_face;
    }

    public Drawable getDefaultDrawable(){
        // Stays null while no context is available, so callers may receive null.
        if(defaultDrawable == null && getContext() != null){
            defaultDrawable = PlaceholderDrawable2.createDefault(getContext());
        }
        return defaultDrawable;
    }

    @Override
    public void onBind(FeedItem item, final int position) {
        if(item == null || item.comment == null){
            return;
        }
        bindSubComment(item,position);
        final ListGifImageView imageView = (ListGifImageView)getHolder().getView(R.id.img);
        imageView.setDefaultDrawable(getDefaultDrawable());
        // A deleted comment (flag 1) hides the image, but its URL is still tagged and loaded
        // below.
        if(item.comment.getIsDel() == 1){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
        }
        String url = item.comment.getFaceUrl();
        // The URL stored under tag_first records what the view is showing; a matching tag means
        // rebinding the same comment only logs a message and skips the load.
        if (imageView.getTag(R.id.tag_first) != null && imageView.getTag(R.id.tag_first).toString().equals(url)) {
            DebugLog2.printToConsole("img", "缓存使用");
        } else {
            DebugLog2.printToConsole("img", "缓存使用nnnnnn");
            imageView.setTag(R.id.tag_first, url);
            imageView.setInitScaleType(1);
            imageView.loadUrl(url);
        }
        // The listener captures the position and item from this bind, so it reports those even if
        // the row has moved since.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemRemoved(position,item);
                }
                commentView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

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
