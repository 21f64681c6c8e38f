/*
 * Binds a comment row showing one large animated image. After the shared comment binding, it loads
 * the item's image URL into a ListGifImageView. The URL is kept in the view's tag_first tag, so
 * rebinding with the same URL skips the reload. A tap on the image notifies the action listener
 * and then clicks the enclosing comment view.
 */
package app.comment.holder;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedItem;
import adapter.ItemHost;
import app.common.Logger;
import imageutil.ShapedPlaceholderDrawable;

public class BigFaceViewHolder extends PostCommentHolder {

    public BigFaceViewHolder(PostCommentView commentView, @NonNull View itemView, @NonNull ItemHost<FeedItem> host) {
        super(commentView, itemView, host);
    }

    @Override
    public int getLayoutId() {
        return R.id.view_comment_big_face;
    }

    @Override
    public void bindItem(FeedItem item, int position) {
        bindMainComment(item, position);
        ListGifImageView imageView = (ListGifImageView) getHolder().getView(R.id.img);

        String url = item.getImageUrl();
        // A recycled view whose tag already equals the URL is left as it is; any other tag, or no
        // tag, starts a fresh load with a placeholder drawable.
        if (imageView.getTag(R.id.tag_first) != null && imageView.getTag(R.id.tag_first).toString().equals(url)) {
            Logger.log("img", "缓存使用");
        } else {
            Logger.log("img", "缓存使用nnnnnn");
            imageView.setTag(R.id.tag_first, url);
            imageView.setInitScaleType(1);
            imageView.setDefaultDrawable(ShapedPlaceholderDrawable.create(imageView.getContext()));
            imageView.loadImage(url);
        }

        // The listener captures this bind's position and item, so a new listener is set on every
        // bind to keep them current.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDeselect(position, item);
                }
                commentView.performClick();
            }
        });
    }

    @Override
    public void bindPreviewLayout() {
        applyHighlightTheme();
    }

    @Override
    public void bindVerticalLayout() {
        applyNormalTheme();
        FastRatioFrameLayout imageLayout = (FastRatioFrameLayout) getHolder().getView(R.id.layout_img);
        imageLayout.setRoundColor(Color.BLACK);
    }
}
