/*
 * Base adapter for a topic detail feed of FeedEntry rows. It maps numeric row types to layouts,
 * styles post headers when a holder is created, and binds comment rows through PostCommentView.
 * Most other row types are left to subclasses through empty show methods. The constructor wires
 * one shared ClickSpanUtil whose listener reads the position and link movement from view tags,
 * then opens a post, topic, member page or comment media depending on the link type. The comment,
 * reply and topic-log listeners given through the setters are read only when a row binds or a link
 * is clicked, so they should be set before rows appear.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostCommentView;

import ad.shortvideo.pendant.FeedEntry;

import app.common2.DebugLog;
import app.common.ListVideoPlayHelper;
import app.util5.ClickSpanUtil;
import app.util5.ClickableLinkMovement;
import app.util5.DeviceInfo;
import app.util5.DrawableUtils;
import app.util5.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

import preview.ImagePreview.ImagePreviewBuilder;

/**
 * 话题 (默认专用)
 */
public class TopicDefaultAdapter extends BaseAdapter<FeedEntry> {

    /**
     * Log tag used by the link-click debug output.
     */
    private final String TAG = "TopicDetialAdapter";

    public Context context;                                 //上下文
    private ItemChangeListener commentLogListener;
    private ItemActionListener replyCommentListener;
    public ClickSpanUtil clickSpanUtil;                     //点击事件
    public TopicLogCallback topicLogCallBack;       //回调

    public boolean isShowTop = true;								   //是否显示置顶标识
    public ListVideoPlayHelper listVideoPlayUtil;
    /**
     * Screen size captured once in the constructor; the width sets the height of video containers.
     */
    public int viewPortWidth, viewPortHeight;
    /**
     * Holds the time in milliseconds of the most recent type 3 comment-link click.
     */
    public long clickLinkTime = 0;

    public TopicDefaultAdapter(Context context, List<FeedEntry> datas) {
        super(datas);
        this.context = context;
        clickSpanUtil = new ClickSpanUtil();
        useRecycled = false;

        // Index 0 of the returned array is used as the width and index 1 as the height.
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = size[0];
        viewPortHeight = size[1];

        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View view, String content, int type) {
                // -1 means tag_first held no Integer; a click is dropped unless both the position
                // and a ClickableLinkMovement are tagged on the view.
                int position = -1;
                if (view.getTag(R.id.tag_first) != null && view.getTag(R.id.tag_first) instanceof Integer) {
                    position = (Integer) view.getTag(R.id.tag_first);
                }

                ClickableLinkMovement linkMove = null;
                if (view.getTag(R.id.tag_second) != null && view.getTag(R.id.tag_second) instanceof ClickableLinkMovement) {
                    linkMove = (ClickableLinkMovement) view.getTag(R.id.tag_second);
                }
                if (position == -1) {
                    return ;
                }

                if (linkMove == null) {
                    return ;
                }

                DebugLog.printToConsole(TAG, "点击类型" + linkMove.isEnabled());

                // Type 0 opens a post, 1 a topic, 2 a member page and 3 comment media. Types 2 and
                // 3 return early, so only 0, 1 and any other type reach onLinkClick, and other
                // types navigate nowhere.
                if (type == 0) {
                    NewPostDetailActivity.startIntent(context, content); //话题帖子
                } else
                if (type == 1) {
                    TopicMainActivity.startIntent(context, content);  // 连接话题
                } else
                if (type == 3) {
                    // The time is recorded before the tag_data check, so it is updated even when
                    // no comment is attached.
                    clickLinkTime = System.currentTimeMillis();
                    if (view.getTag(R.id.tag_data) == null) {
                        return ;
                    }
                    // tag_data must hold a CommentModel here, or the cast throws.
                    CommentModel model  = (CommentModel)view.getTag(R.id.tag_data);
                    toClickCommentLink(model);
                    return ;
                } else
                if (type == 2) {
                    MemberPageActivity.startIntent(context, content);  //用户主页
                    return ;
                }
                if (topicLogCallBack != null) {
                    topicLogCallBack.onLinkClick(content, position);
                }
            }
        });
    }

    /**
     * Content type 1 previews the comment's images starting at the first, and type 2 opens the
     * comment as an autoplay video. Other types, and image comments with no images, do nothing.
     * The image branch requires the adapter's context to be an Activity because of the cast.
     */
    private void toClickCommentLink(CommentModel model)
    {
        if (model.getContentType() == 1) { //图片评论
            List<String> datas = model.getImageArray();
            if (datas == null || datas.isEmpty()) {
                return ;
            }
            ImagePreviewBuilder builder = new ImagePreviewBuilder((Activity) context);
            builder.setImages(datas);
            builder.setCurrentIndex(0);
            builder.setEnterType(0);
            builder.setHeadImage(model.getMemberImage());
            builder.setNickName(model.getMemberName());
            builder.setContent(model.getContent());
            builder.show();
        } else
        if (model.getContentType() == 2) { //视频评论
            AutoVideoItem item = new AutoVideoItem();
            item.setUuid(model.getUuid());
            item.setPhotoUrl(model.getMemberImage());
            item.setPhotoName(model.getMemberName());
            item.setLikeQty(model.getLikeNum());
            item.setCommentQty(model.getCommentNum());
            // The member's avatar is used as the only cover image of the video item.
            List<String> thums = new ArrayList<>();
            thums.add(model.getMemberImage());
            item.setThumb(thums);//封面
            item.setTitle(model.getContent());
            item.setVideoUrl(model.getVideoUrl());
            item.setOpenType(2);
            item.setPostLikeStatus(model.getIsLike());
            NewAutoPlayActivity.startCommentAutoPlayActivity(context, model.getPostUuid(), model.getUuid(), item);
        }
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        if (viewType == 0
                ||  viewType == 1
                ||  viewType == 2
                ||  viewType == 3
                ||  viewType == 4
                ) {
            View layoutTools = holder.getView(R.id.layoutTools);
            TextView textChoice = (TextView) holder.getView(R.id.textChoice);
            TextView textTop = (TextView) holder.getView(R.id.textTop);

            textChoice.setVisibility(View.GONE);
            textTop.setVisibility(View.GONE);
            layoutTools.setVisibility(View.GONE);
        }
        if (viewType == 9) { //置顶关注
            QMUILinearLayout view = holder.getView(R.id.layoutMainFollow);

            // Type 9 gets rounded corners and a shadow on its follow layout.
            view.setRadiusAndShadow(20,50, 0.6f);
        }

        if (viewType == 0) {
            View layout = holder.getView(R.id.videoParentLayout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // Video posts get a 16:9 container from the screen width; for example, 1080 * 9 / 16
            // gives 607 with integer division.
            layout.getLayoutParams().height = viewPortWidth * 9 /16;
            layout.setLayoutParams(params);
        }

        if (viewType == 0
                ||  viewType == 1
                ||  viewType == 2
                ||  viewType == 3
                ||  viewType == 4
        ) {
            TextView textChoice = (TextView) holder.getView(R.id.textChoice);
            TextView textTop = (TextView) holder.getView(R.id.textTop);

            DrawableUtils.applyBackground(textChoice, DrawableUtils.strokedRoundedColored(context, Color.WHITE, Color.parseColor("#27aafe"), 0.4f, 4));
            DrawableUtils.applyBackground(textTop, DrawableUtils.strokedRoundedColored(context, Color.WHITE, Color.parseColor("#ff7200"), 0.4f, 4));
        }
        if (viewType == 3) {
            ListVoicePlayView view = (ListVoicePlayView) holder.getView(R.id.voicePlayView);
            // Voice posts get margins of 30 on each side and hide the close control.
            view.applyMarginsWithTime(30, 30);
            view.setCloseVisible(false);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every comment-load type is collapsed into the single type 500000; all other types pass
        // through unchanged.
        int viewType = data.get(position).getType();
        if (ItemTypeUtils.isCommentLoad(viewType)) {
            return 500000;
        }
        return viewType;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 9) {        //置顶话题与关注
            return R.layout.item_topic_top_follow;
        } else
        if (viewType == 10) {     //评论标题
            return R.layout.item_topic_comment_title;
        } else
        if (ItemTypeUtils.isAllCommentType(viewType)) { //所有评论
            return R.layout.item_topic_new_comment;
        } else
        if (viewType == 101) {  //话题详情头
            return R.layout.item_topic_home_top;
        } else
        if (viewType == 102) {   //圈子为空状态
            return R.layout.item_people_no_topic;
        } else
        if (viewType == 103) {     //评论为空提示
            return R.layout.item_topic_comment_empty;
        } else
        if (viewType == 201) {  //上拉加载
            return R.layout.item_load_more_data;
        } else
        if (viewType == 202) {     //上拉到底
            return R.layout.item_no_more_data;
        } else
        if (viewType == 203) {     //话题简介
            return R.layout.item_topic_info;
        } else
        if (viewType == 300) {     //发帖时置顶时间
            return R.layout.item_top_publish_time;
        } else
        if (viewType == 400) { //空白界面
            return R.layout.item_empty_space;
        } else
        if (viewType == 600) { //最热尾部
            return R.layout.item_hot_empty_space;
        }
        return 0;
    }

    /**
     * Returns the index of the first comment-title row (type 10), found by a linear scan. For
     * example, a title at index 4 returns 4, while a list with no title returns 0, the same as a
     * title at the top.
     */
    public int getTitleIndex()
    {
        int sum = getData().size();
        for (int i = 0; i < sum; i++) {
            int viewType = getData().get(i).getType();
            if (viewType == 10) { //评论标题
                return i;
            }
        }
        return 0;
    }

    @Override
    public void convert(BaseHolder helper, FeedEntry data) {

        if (getItemViewType(helper.getAdapterPosition()) == 9) {         //置顶关注
            showTopFollow(helper, data);
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 102) {    //圈子为空状态
            showDataEmpty(helper, data);
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 10) {  //评论标题
            showCommentTitle(helper, data);
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 203) {  //话题简介
            showTopicInfo(helper, data);
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 300) {  //发帖时置顶时间
            showTopPublishTime(helper, data);
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 400) {  //空白区域
        } else
        if (getItemViewType(helper.getAdapterPosition()) == 600) {  //最热底部信息
            showHotEndLine(helper, data);
        } else
        if (ItemTypeUtils.isNewCommentItem(getItemViewType(helper.getAdapterPosition()))) {
            PostCommentView commentView = (PostCommentView) helper.getView(R.id.view_comment);
            commentView.setShowSelectedCommentFlag(true);
            commentView.setShowTopCommentFlag(true);
            commentView.setReplyCommentListener(replyCommentListener);
            // The first comment sits right after the title, so a title at index 4 gives a top
            // index of 5.
            commentView.setTopIndex(getTitleIndex() + 1);
            commentView.bindCommentData(helper, data, clickSpanUtil);
            // The end marker is shown only on the row at the last index of the list.
            commentView.setCommentEndVisible((helper.getAdapterPosition() == (this.data.size() - 1)));
            if (commentLogListener != null) {
                // The listener is told about every comment row each time it binds, so a re-bound
                // row reports again.
                commentLogListener.onItemInserted(helper.getAdapterPosition(), data.source);
            }
            commentView.setCommentLogListener(commentLogListener);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only delegates to the base class; it adds no behaviour of its own.
        BaseHolder holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }

    //关注置顶子类重写
    public void showTopFollow(BaseHolder helper, FeedEntry data) {

    }

    //话题简介子类重写
    public void showTopicInfo(BaseHolder helper, FeedEntry data) {

    }

    //数据为空子类重写
    public void showDataEmpty(BaseHolder helper, FeedEntry data) {

    }

    //评论标题子类重写
    public void showCommentTitle(BaseHolder helper, FeedEntry data) {

    }

    //发帖时置顶时间
    private void showTopPublishTime(BaseHolder helper, FeedEntry data) {
        // Shows the entry's text field as the pinned publish time.
        helper.setText(R.id.tv_title_time, data.text);
    }

    //最热尾部筐子类重写
    public void showHotEndLine(BaseHolder helper, FeedEntry data) {
        
    }

    //评论操作监听
    public void setCommentLogListener(ItemChangeListener commentLogListener) {
        // Read on each comment bind, so a change affects only rows bound afterwards.
        this.commentLogListener = commentLogListener;
    }

    public void setListVideoPlayUtil(ListVideoPlayHelper listVideoPlayUtil) {
        this.listVideoPlayUtil = listVideoPlayUtil;
    }

    public void setReplyCommentListener(ItemActionListener replyCommentListener) {
        // Passed to each comment view when it binds, not to views that are already bound.
        this.replyCommentListener = replyCommentListener;
    }

    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    public void setTopicLogCallBack(TopicLogCallback topicLogCallBack) {
        // Read when a link is clicked, so it may be set or replaced at any time.
        this.topicLogCallBack = topicLogCallBack;
    }

    //点击日志回调
    public interface TopicLogCallback {
        void onHeaderClick(int position); //头部点击
        void onMoreClick(int position);  //更多点击
        void onFollowClick(int position); //关注点击
        void onVoicePlay(int position);
        void onVideoPause(int position); //暂停视频
        void onVideoPlay(int position); //播放视频
        void onCommentAction(int position, CommentModel commentModel); //评论点击回调
        /**
         * Of the callbacks in this interface, this adapter itself calls only onLinkClick, passing
         * the link content and the row position.
         */
        void onLinkClick(String uuid, int linkType); //链接点击
        void onTopicTagClick(int position); //话题标签点击回调
        void onPageChanged(int category, int page);

        /**
         * Default no-op, so implementers may leave it out.
         */
        default void onItemClick(int position) {
        }
    }
}
