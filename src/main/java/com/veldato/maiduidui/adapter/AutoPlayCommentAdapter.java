/*
 * Turns a list of FeedItem entries into comment rows, each drawn by the PostCommentView found
 * under R.id.view_comment. The constructor sets up one shared ClickSpanUtil whose callback routes
 * span taps by type: 1 opens a topic page, 2 opens a member page and 3 opens the comment's images
 * or video. createBaseHolder copies the black and vertical style flags into each new view, and
 * convert binds the item together with the reply and log listeners. So setBlack, setVertical and
 * both listener setters must be called before rows are created or bound to take effect. Topic and
 * member navigation is skipped when the cached app info reports the HK area.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;
import ad.shortvideo.pendant.FeedItem;
import app.util5.ClickSpanUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.post.PostCommentView;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayCommentAdapter extends BaseAdapter<FeedItem> {
    /**
     * One span helper shared by every row; convert hands it to bindComment, so span taps from all
     * rows reach the callback set in the constructor.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    private Context context;
    /**
     * Starts as the black style; it is read only in createBaseHolder, so a later change affects
     * only holders created afterwards.
     */
    private boolean isBlack = true;
    private ItemActionListener replyCommentListener;
    private ItemChangeListener commentLogListener;

    private boolean isVertical = false;

    public AutoPlayCommentAdapter(Context context, List<FeedItem> data) {
        super(data);
        this.context = context;
        useRecycled = false;

        clickSpanUtil.setClickListener((view, content, type) -> {
            // Type 1 is a topic span: it needs a plain tag on the tapped view, and the topic is
            // opened with the span content.
            if (type == 1) {
                if (view.getTag() == null) {
                    return;
                }
                // The HK-area check comes after the tag check, so an untagged view returns before
                // the cache is read.
                if (isLimitHkStyle()) return;
                TopicMainActivity.startIntent(context, content);
                int topicId = (Integer) view.getTag();
            } else if (type == 3) {
                if (view.getTag(R.id.tag_data) == null) {
                    return;
                }
                CommentModel commentModel = (CommentModel) view.getTag(R.id.tag_data);
                toClickCommentLink(commentModel);
            } else if (type == 2) {

                // Type 2 passes the span content straight to the member page as the member's
                // sequence id.
                String uSeqId = content;
                if (isLimitHkStyle()) return;
                MemberPageActivity.startIntent(context, uSeqId);
            }
        });

        // Both colors apply to every span the shared helper draws, across all rows.
        clickSpanUtil.setDefaultTextColor(Color.parseColor("#63A8F7"));
        clickSpanUtil.setLinkColor(Color.parseColor("#ff9d9da5"));
    }

    /**
     * Content type 1 shows an image preview starting at the first image, with the commenter's
     * avatar, name and text. Type 2 wraps the comment in an AutoVideoItem and opens the comment
     * auto-play screen. Any other type does nothing. The preview casts context to Activity, so an
     * image comment needs an Activity context or the cast throws.
     */
    private void toClickCommentLink(CommentModel commentModel) {
        if (commentModel.getContentType() == 1) {
            List<String> images = commentModel.getImageArray();
            // A null or empty image list opens nothing rather than an empty preview.
            if (images == null || images.isEmpty()) return;
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(images)
                    .setCurrentIndex(0).setHeadImage(commentModel.getMemberImage())
                    .setNickName(commentModel.getMemberName()).setContent(commentModel.getContent())
                    .show();
        } else if (commentModel.getContentType() == 2) {
            // 视频跳转
            AutoVideoItem item = new AutoVideoItem();
            item.setUuid(commentModel.getUuid());
            item.setPhotoUrl(commentModel.getMemberImage());
            item.setPhotoName(commentModel.getMemberName());
            item.setLikeQty(commentModel.getLikeNum());
            item.setCommentQty(commentModel.getCommentNum());
            // The thumbnail list gets exactly one entry, the member's avatar URL.
            List<String> list = new ArrayList<>();
            list.add(commentModel.getMemberImage());
            item.setThumb(list);
            item.setTitle(commentModel.getContent());
            item.setVideoUrl(commentModel.getVideoUrl());
            item.setOpenType(2);
            item.setPostLikeStatus(commentModel.getIsLike());
            // Both the post uuid and the comment uuid go along with the built item.
            NewAutoPlayActivity.startCommentAutoPlayActivity(context, commentModel.getPostUuid(), commentModel.getUuid(), item);
        }
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        // Reply, comment and comment-load types all get the same style setup; any other view type
        // is created with no style applied here.
        if (ItemTypeUtils.isReplyType(viewType)) {
            PostCommentView commentView = (PostCommentView) holder.getView(R.id.view_comment);
            commentView.setBlackStyle(isBlack);
            commentView.setVerticalStyle(isVertical);

        } else if (ItemTypeUtils.isCommentType(viewType)) {
            PostCommentView commentView = (PostCommentView) holder.getView(R.id.view_comment);
            commentView.setBlackStyle(isBlack);
            commentView.setVerticalStyle(isVertical);
        } else if (ItemTypeUtils.isCommentLoad(viewType)) {
            PostCommentView commentView = (PostCommentView) holder.getView(R.id.view_comment);
            commentView.setBlackStyle(isBlack);
            commentView.setVerticalStyle(isVertical);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every comment-load type maps to the single view type 500000, and every other type passes
        // through unchanged. For example, two items with different load types share one view type
        // and so one holder pool.
        int oldType = data.get(position).getType();
        if (ItemTypeUtils.isCommentLoad(oldType)) {
            return 500000;
        }
        return oldType;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every branch, including the fallback, returns item_topic_new_comment. All view types
        // therefore inflate the same layout and differ only in the styling createBaseHolder
        // applies.
        if (viewType == 300000) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 300001) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 300002) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 300003) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 300004) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 400000) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 400001) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 400002) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 400003) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 400004) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 500000) {
            return R.layout.item_topic_new_comment;
        } else if (viewType == 300005) {
            return R.layout.item_topic_new_comment;
        } else {
            return R.layout.item_topic_new_comment;
        }

    }

    @Override
    public void convert(BaseHolder helper, FeedItem item) {
        PostCommentView commentView = (PostCommentView) helper.getView(R.id.view_comment);
        // Enabled on every bind, before the comment is bound.
        commentView.setCheckHkArea(true);
        commentView.setReplyCommentListener(replyCommentListener);
        commentView.bindComment(helper, item, clickSpanUtil);
        // Called on each bind with the holder's current adapter position, so a row that is rebound
        // is reported again.
        if (commentLogListener != null) {
            commentLogListener.onItemInserted(helper.getAdapterPosition(), item);
        }
        commentView.setCommentLogListener(commentLogListener);
    }

    public boolean isLimitHkStyle() {
        // Read at tap time by both the topic path and the member path, so a change in the cached
        // value affects the next tap.
        return AppInfoModel.isHKAreaFromCache();
    }

    public void setBlack(boolean black) {
        // Has an effect only on holders created after this call.
        isBlack = black;
    }

    public void setCommentLogListener(ItemChangeListener commentLogListener) {
        // The listener is passed to each row view in convert and is also called there, so it
        // applies from the next bind.
        this.commentLogListener = commentLogListener;
    }

    public void setReplyCommentListener(ItemActionListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setVertical(boolean vertical) {
        // Like setBlack, this reaches only holders created after the call.
        isVertical = vertical;
    }
}
