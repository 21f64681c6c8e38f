/*
 * Binds a mixed list of ContentItem rows (empty placeholders, article cards, article flow rows,
 * and comment, reply and load-more comment rows) into holders through BaseAdapter's
 * getItemViewType, getLayoutRes, createBaseHolder and convert hooks. createBaseHolder styles each
 * new holder from the isBlack and isVertical flags, so those flags must be set before the list
 * creates holders. convert then fills the holder and hands comment rows to PostCommentView. Click
 * listeners read a row position, model or holder from view tags, check it against data, and then
 * forward to the optional listeners or open previews, member pages, topic pages, articles or the
 * video player. Each ArticlePostItemView reports its measured height into itemHeights, which
 * getItemMaxHeight sums.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;
import ad.shortvideo.pendant.ContentItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.log.LogManager;
import app.callback.PostActionListener;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.login.LoginRouter;
import preview.ImagePreview;
import app.util5.ClickableLinkMovement;
import app.util5.ClickSpanUtil;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.ArticleTag;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicLinkModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ArticlePostItemView;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.post.PostCommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over BaseAdapter's data list. Most behaviour lives in the lambda fields below, which are
 * attached to views elsewhere and read their position from view tags.
 */
public class ArticlePostAdapter extends BaseAdapter<ContentItem> {

    /**
     * One shared span builder. Its click handler is set in the constructor, and it is passed to
     * every PostCommentView.bindComment call, so span taps in comment rows reach that handler.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    /**
     * Dark-style flag. It is read when a holder is created, when a reply movement is first built,
     * and when an unlike resets the like text colour.
     */
    private boolean isBlack = false;
    /**
     * Passed to each comment-type PostCommentView in createBaseHolder.
     */
    private boolean isVertical = false;
    /**
     * Chooses, for video taps, between post autoplay (open type 1) and comment autoplay (open type
     * 2 with the post uuid).
     */
    private boolean isPostData = true;
    private Context context;
    /**
     * Screen width and height, filled once in the constructor.
     */
    private int viewPortWidth;
    private int viewPortHeight;
    /**
     * Dark background. It is also used as both colours of the reply ClickableLinkMovement in dark
     * mode.
     */
    private int blackColor = Color.parseColor("#1b1b1b");
    private boolean showMoreDialog = true;
    /**
     * Measured heights keyed by adapter index. Because the keys are indices, a second measurement
     * of the same row replaces the first instead of adding to the total.
     */
    private SparseArray<Integer> itemHeights =new SparseArray<>();

    /**
     * Needs a Context that is an Activity, because the preview builders below cast it.
     */
    public ArticlePostAdapter(Context context, List<ContentItem> dataList) {
        super(dataList);
        this.context = context;
        this.useRecycled = false;
        // Taps inside ClickThrottle's recent-action window are dropped before the span type is
        // looked at.
        clickSpanUtil.setClickListener((view, data, type) -> {
            if (ClickThrottle.isRecentAction()) {
                return;
            }
            // 1 话题, 3 评论, 2 用户
            if (type == 1) {
                // Topic spans need an Integer position in the view's default tag, which
                // showCommentText sets. Without the tag, nothing opens and nothing is logged.
                if (view.getTag() == null) {
                    return;
                }
                // The topic page opens before the position is read, so logging happens only after
                // navigation has started.
                TopicMainActivity.startIntent(context, data);
                int index = (int) view.getTag();
                if (logCallBack != null) {
                    logCallBack.onTopicClicked(index, data);
                }
            } else if (type == 3) {
                // Media reply spans need the CommentModel that showCommentText stores in tag_data,
                // and it stores one only for content types 1 to 3.
                if (view.getTag(R.id.tag_data) == null) {
                    return;
                }
                CommentModel commentModel = (CommentModel) view.getTag(R.id.tag_data);
                toClickCommentLink(commentModel);
            } else if (type == 2) {
                // For user spans, the span data is passed straight to the member page as the
                // member id.
                MemberPageActivity.startIntent(context, data);
            }
        });
        clickSpanUtil.setDefaultTextColor(Color.parseColor("#63A8F7"));
        // getScreenSize is read as width at index 0 and height at index 1.
        int[] sc = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = sc[0];
        viewPortHeight = sc[1];
    }

    /**
     * Recolours a non-comment holder for dark mode once, at creation. Views text, textName,
     * textTime, textGood, comment_sum_view, ic_comment_img and icon_more are dereferenced without
     * checks, so the layout must contain them. The ratio frame and line_black are optional.
     */
    private void changeBlack(BaseHolder holder, ViewGroup parent, int viewType) {
        FastRatioFrameLayout ratioFrameLayout = holder.getView(R.id.layout_img_ratio);
        if (ratioFrameLayout != null) {
            ratioFrameLayout.setRoundColor(blackColor);
        }
        holder.itemView.setBackgroundColor(blackColor);
        TextView contentText = holder.getView(R.id.text);
        TextView nameText = holder.getView(R.id.textName);
        TextView timeText = holder.getView(R.id.textTime);

        contentText.setTextColor(Color.WHITE);
        nameText.setTextColor(Color.WHITE);
        timeText.setTextColor(Color.parseColor("#c5cad2"));

        TextView gootNumText = holder.getView(R.id.textGood);
        TextView commentNumText = holder.getView(R.id.comment_sum_view);

        gootNumText.setTextColor(Color.WHITE);
        commentNumText.setTextColor(Color.WHITE);

        ImageView imgCommentIcon = holder.getView(R.id.ic_comment_img);
        imgCommentIcon.setImageResource(R.drawable.ic_auto_post_comment_false);


        ImageView iconMore = holder.getView(R.id.icon_more);
        iconMore.setImageResource(R.drawable.ic_post_more_withe);

        holder.getView(R.id.to_comment_button_layout);

        View bottomLine = holder.getView(R.id.line_black);
        if (null != bottomLine) {
            bottomLine.setBackgroundColor(Color.parseColor("#33ffffff"));
        }

        VipCircleImageLayout logo = holder.getView(R.id.logo);

    }

    /**
     * Installed on every item view in convert. It records heights for indices 0 to 20 only, so the
     * stored total never covers more than 21 rows. For example, index 25 is ignored, while index 3
     * measured at 150 overwrites any earlier value for 3.
     */
    public ArticlePostItemView.LayoutCallback measureCallBack=new ArticlePostItemView.LayoutCallback() {
        @Override
        public void onItemMeasured(int index, int height) {
            if (index>20){
                return;
            }
            itemHeights.put(index,height);
            // The sum is recomputed and logged on each accepted measurement, and the returned
            // value is discarded here.
            getItemMaxHeight();
        }
    };

    /**
     * Expects a non-null ArticleTag on the item. Only the first thumbnail is loaded, and no load
     * is requested when the thumb array is null or empty.
     */
    private void showArticle(BaseHolder holder, ContentItem contentItem) {
        ArticleTag articleTag = contentItem.getTag();
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvComment = holder.getView(R.id.tv_comment);
        RatioImageView iv = holder.getView(R.id.iv);
        tvTitle.setText(articleTag.getTitle());
        tvComment.setText(LiveUtils.formatCountWanPlus(articleTag.getCommentQty()));
        if (articleTag.getThumb() != null && articleTag.getThumb().length > 0) {
            ImageLoaderHelper.getInstance().loadImage(context, iv, articleTag.getThumb()[0]);
        }
        // Stores the bind-time position for clickArticle, which checks it against data before use.
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickArticle);
    }

    /**
     * Rows of type 410 use a static layout and bind no data.
     */
    private void showEmpty(BaseHolder holder, ContentItem contentItem) {
    }

    /**
     * Hides the source line when both memName and content are empty. Otherwise it shows memName
     * and builds the reply line from the post's comment. The reply line is hidden when the post
     * has no comment.
     */
    private void showCommentText(TextView tvSrc, TextView tvReply, PostModel postModel, String nickName, String memName, String content, int position) {
        if (TextUtils.isEmpty(memName) && TextUtils.isEmpty(content)) {
            tvSrc.setVisibility(View.GONE);
            return;
        } else {
            tvSrc.setVisibility(View.VISIBLE);
        }
        CommentModel commentModel = postModel.getComment();
        tvSrc.setText(memName);
        if (commentModel == null) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);

            SpannableStringBuilder replyText;
            // Picture, video and audio comments (types 1, 2, 3) get a media reply with a label
            // from getContentTypeCn, plus the tag_data model that the type-3 span handler needs.
            // Other types get a plain reply.
            if (commentModel.getContentType() == 1 || commentModel.getContentType() == 2 || commentModel.getContentType() == 3) {
                String contendTypeCn = getContentTypeCn(tvReply.getContext(), commentModel);
                replyText = clickSpanUtil.buildReplyWithMedia(postModel.getUuid(), commentModel.getContent(),
                        contendTypeCn, commentModel.getReplyContentText(), content, null);
                tvReply.setTag(R.id.tag_data, commentModel);
            } else {
                replyText = clickSpanUtil.buildReply(postModel.getUuid(),
                        commentModel.getReplyContentText(), content);
            }
            tvReply.setText(replyText);
            ClickableLinkMovement movement;
            // The movement is cached in tag_second and reused on rebinds. Its colours are fixed
            // when it is first created, so a later setBlack does not restyle this view.
            if (tvReply.getTag(R.id.tag_second) != null) {
                movement = (ClickableLinkMovement) tvReply.getTag(R.id.tag_second);
            } else {
                if (isBlack) {
                    movement = new ClickableLinkMovement(blackColor, blackColor);
                } else {
                    movement = new ClickableLinkMovement(Color.parseColor("#eeeeee"),
                            Color.parseColor("#00000000"));
                }
                tvReply.setTag(R.id.tag_second, movement);
            }
            tvReply.setMovementMethod(movement);
            // The position is kept both in tag_first and in the default tag. The topic span
            // handler reads the default tag.
            tvReply.setTag(R.id.tag_first, position);
            tvReply.setTag(position);
        }
    }

    /**
     * Runs once per new holder. The three comment kinds are checked before isBlack, so dark
     * comment rows are styled by PostCommentView rather than by changeBlack.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        if (ItemTypeUtils.isReplyType(viewType)) {
            PostCommentView commentLayout = (PostCommentView) holder.getView(R.id.view_comment);
            commentLayout.setBlackStyle(isBlack);
            commentLayout.setVerticalStyle(isVertical);
        } else if (ItemTypeUtils.isCommentType(viewType)) {
            PostCommentView commentLayout = (PostCommentView) holder.getView(R.id.view_comment);
            commentLayout.setBlackStyle(isBlack);
            commentLayout.setVerticalStyle(isVertical);
        } else if (ItemTypeUtils.isCommentLoad(viewType)) {
            PostCommentView commentLayout = (PostCommentView) holder.getView(R.id.view_comment);
            commentLayout.setBlackStyle(isBlack);
            commentLayout.setVerticalStyle(isVertical);

        } else if (isBlack) {
            changeBlack(holder, parent, viewType);
        } else {
            // Only in light mode does a 417 flow row get a rounded background with a stroke and
            // fill of the same yellow on like_layout.
            if (viewType == 417) {
                DrawableUtils.applyBackground(holder.getView(R.id.like_layout), DrawableUtils.strokedRoundedColored(context, Color.parseColor("#FFC336"), Color.parseColor("#FFC336"), 0, 30));
            }
        }
    }

    /**
     * Handles taps on a reply's media. Type 1 previews the comment images from the first one, type
     * 2 starts comment autoplay, and any other type does nothing.
     */
    private void toClickCommentLink(CommentModel commentModel) {
        if (commentModel.getContentType() == 1) {
            List<String> array = commentModel.getImageArray();
            if (array == null || array.isEmpty()) {
                return;
            }
            // The cast requires the adapter's context to be an Activity.
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(array)
                    .setCurrentIndex(0)
                    .setHeadImage(commentModel.getMemberImage())
                    .setNickName(commentModel.getMemberName())
                    .setContent(commentModel.getContent())
                    .show();
        } else if (commentModel.getContentType() == 2) {
            AutoVideoItem autoVideoItem = new AutoVideoItem();
            autoVideoItem.setUuid(commentModel.getUuid());
            autoVideoItem.setPhotoUrl(commentModel.getMemberImage());
            autoVideoItem.setPhotoName(commentModel.getMemberName());
            autoVideoItem.setLikeQty(commentModel.getLikeNum());
            autoVideoItem.setCommentQty(commentModel.getCommentNum());
            // The video thumbnail list holds the member's image, since the comment model supplies
            // no cover.
            List<String> list = new ArrayList<>();
            list.add(commentModel.getMemberImage());
            autoVideoItem.setThumb(list);
            autoVideoItem.setTitle(commentModel.getContent());
            autoVideoItem.setVideoUrl(commentModel.getVideoUrl());
            // Open type 2 marks a comment video, the same value onVideoClickListener uses outside
            // post mode.
            autoVideoItem.setOpenType(2);
            autoVideoItem.setPostLikeStatus(commentModel.getIsLike());
            NewAutoPlayActivity.startCommentAutoPlayActivity(context,
                    commentModel.getPostUuid(), commentModel.getUuid(), autoVideoItem);
        }
    }

    /**
     * Maps content types 0 to 3 to the text, picture, video and audio strings. Null or any other
     * value gives the unknown string. For example, type 2 returns R.string.video.
     */
    public String getContentTypeCn(Context context, CommentModel
            commentModel) {
        if (commentModel == null) {
            return context.getString(R.string.unknown);
        }
        int contentType = commentModel.getContentType();
        if (contentType == 0) {
            return context.getString(R.string.text);
        } else if (contentType == 1) {
            return context.getString(R.string.picture);
        } else if (contentType == 2) {
            return context.getString(R.string.video);
        } else if (contentType == 3) {
            return context.getString(R.string.audio);
        } else {
            return context.getString(R.string.unknown);
        }
    }

    /**
     * Adds every stored height, whatever its key. Example: {0: 200, 1:
     * 120} gives 320.
     */
    public int getItemMaxHeight() {
        int height = 0;
        // Walks the values by storage slot rather than by key, so gaps in the indices do not
        // matter. Null values are skipped.
        for (int i = 0; i < itemHeights.size(); i++) {
            Integer e = itemHeights.valueAt(i);
            if (e!=null){
                height+=e;
            }
        }
        DebugLog2.printToConsole("ArticlePostItemView","测量总高度:"+height);
        return height;
    }

    @Override
    public int getItemViewType(int position) {
        // Every comment-load type is collapsed into the single view type 500000, so these rows
        // share one holder type. All other types pass through unchanged. For example, 415 stays
        // 415.
        int type = data.get(position).getType();
        if (ItemTypeUtils.isCommentLoad(type)) {
            return 500000;
        }
        return type;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Types 410, 415, 416 and 417 each have their own layout, and all comment kinds share
        // item_topic_new_comment. Unmatched types return 0.
        if (viewType == 410) {
            return R.layout.item_topic_comment_empty;
        } else if (viewType == 415) {
            return R.layout.list_item_article;
        } else if (viewType == 416) {
            return R.layout.item_article_empty;
        } else if (viewType == 417) {
            return R.layout.item_article_flow;
        } else if (ItemTypeUtils.isAllCommentType(viewType)) {
            return R.layout.item_topic_new_comment;
        }
        return 0;
    }

    /**
     * Expects a PostModel in tag_data and an Integer in tag_index. It opens the post's hyperlink
     * only when one exists.
     */
    private View.OnClickListener clickLinkListener = v -> {
        PostModel post = (PostModel) v.getTag(R.id.tag_data);
        int index = (int) v.getTag(R.id.tag_index);
        // 链接跳转
        TopicLinkModel link = post.getPostInfoHyperlink();
        if (link == null) {
            return;
        }
        JumpRouter.openTopicLink(context, link);

    };

    /**
     * Expects the member id string in tag_data.
     */
    public View.OnClickListener toMemberPageClick = v -> {
        String memberId = (String) v.getTag(R.id.tag_data);
        MemberPageActivity.startIntent(context, memberId);
    };

    /**
     * Forwards the tag_index position to clickPostMoreListener. Without a listener the tap does
     * nothing.
     */
    private View.OnClickListener clickPostMore = v -> {
        int position = (int) v.getTag(R.id.tag_index);
        if (this.clickPostMoreListener != null) {
            this.clickPostMoreListener.onMoreClick(v, position);
        }
    };

    /**
     * 帖子更多 点击事件
     */
    public interface ClickPostMoreListener {
        /**
         * 帖子更多 点击事件
         *
         * @param view     帖子更多
         * @param position 帖子位置
         */
        void onMoreClick(View view, int position);
    }

    /**
     * Reads the position from the default tag, drops positions outside data and rows without a
     * post, and then notifies the post listener before the log callback.
     */
    private View.OnClickListener onItemClickListener = v -> {
        int position = (int) v.getTag();
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        // 检查帖子是否有效
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        if (this.onPostListListener != null) {
            this.onPostListListener.onPostClick(position, post);
        }
        if (this.logCallBack != null) {
            this.logCallBack.onItemClicked(position);
        }
    };

    /**
     * Checks in this order: a 500 ms click throttle, login (showing the login dialog if needed),
     * position and post validity, then a per-post pending guard. It then updates the UI
     * optimistically and finally calls onPostLike.
     */
    private View.OnClickListener onLikeClickListener = v -> {
        if (!ClickThrottle.isClickAllowed(500)) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
            return;
        }
        int position = (int) v.getTag();
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        // 检查帖子是否有效
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        // tag_first must hold this row's BaseHolder. The like text and icon are taken from it, not
        // from v.
        BaseHolder holder = (BaseHolder) v.getTag(R.id.tag_first);
        TextView likeText = holder.getView(R.id.textGood);
        LikeView likeImageView = holder.getView(R.id.imgLike);
        // 防抖动
        if (post.isLikeLoad()) {
            // 大于5s之后才能重新点击
            if (System.currentTimeMillis() - post.getLikeStartTime() > 5000) {
                post.setLikeLoad(true);
                post.setLikeStartTime(System.currentTimeMillis());
            } else {
                return;
            }
        } else {
            post.setLikeLoad(true);
            post.setLikeStartTime(System.currentTimeMillis());
        }
        // 0 没有点赞 1 已点赞
        if (post.getIsLike() == 0) {
            likeText.setText(LiveUtils.formatCountWanPlus(post.getLikeNum() + 1));
            likeText.setTextColor(context.getResources().getColor(R.color.yellow_v300));
            likeImageView.startLikeAnim();
        } else {
            likeText.setText(LiveUtils.formatCountWanPlus(post.getLikeNum() - 1));
            // On unlike, the text colour returns to white in dark mode or #222222 in light mode,
            // each with its own icon reset.
            if (isBlack) {
                likeText.setTextColor(Color.WHITE);
                likeImageView.showLikeState(false);
            } else {
                likeText.setTextColor(Color.parseColor("#222222"));
                likeImageView.showLikeIconDefault(false);
            }
        }
        if (this.onPostListListener != null) {
            this.onPostListListener.onPostLike(position, post);
        }
    };

    /**
     * 评论点击监听
     */
    private View.OnClickListener toCommentClickListener = v -> {
        // Uses the same default-tag position check as the item click, then notifies the post
        // listener and after it the log callback.
        int position = (int) v.getTag();
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        // 检查帖子是否有效
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        if (this.onPostListListener != null) {
            this.onPostListListener.onPostComment(position, post);
        }
        if (this.logCallBack != null) {
            this.logCallBack.onCommentClicked(position, post);
        }
    };

    /**
     * 图片点击监听
     */
    private View.OnClickListener onImageClickListener = v -> {
        // Previews all the post's images from the first one. Nothing opens when the list is null
        // or empty.
        int position = (int) v.getTag();
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        // 检查帖子是否有效
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        List<String> imageList = post.getImageArray();
        if (imageList != null && imageList.size() > 0) {
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(imageList)
                    .setCurrentIndex(0)
                    .setHeadImage(post.getHeadImage())
                    .setNickName(post.getNickName())
                    .setContent(post.getContent())
                    .show();
        }
    };

    // 音频播放自动记录
    public ListVoicePlayView.LogCallBack audioLogCallBack =
            position -> {
                // 检查位置是否有效
                if (!NumberUtils2.isValidIndex(position, data)) {
                    return;
                }
                // Only positions inside data are forwarded to the log callback.
                if (this.logCallBack != null) {
                    this.logCallBack.onAudioPlayed(position);
                }
            };

    private View.OnClickListener onVideoClickListener = v -> {
        // Validates the row and logs the tap before building the player item, so the log fires
        // even if the launch fails.
        int position = (int) v.getTag();
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        // 检查帖子是否有效
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        if (this.logCallBack != null) {
            this.logCallBack.onVideoClicked(position);
        }
        AutoVideoItem autoVideoItem = new AutoVideoItem();
        autoVideoItem.setUuid(post.getUuid());
        autoVideoItem.setPhotoUrl(post.getHeadImage());
        autoVideoItem.setPhotoName(post.getNickName());
        autoVideoItem.setLikeQty(post.getLikeNum());
        autoVideoItem.setCommentQty(post.getCommentNum());
        List<String> list = new ArrayList<>();
        list.add(post.getCoverImg());
        autoVideoItem.setThumb(list);
        autoVideoItem.setServiceName(post.getServiceName());
        autoVideoItem.setServiceUuid(post.getServiceUuid());
        // An empty title falls back to the post content.
        if (TextUtils.isEmpty(post.getTitle())) {
            autoVideoItem.setTitle(post.getContent());
        } else {
            autoVideoItem.setTitle(post.getTitle());
        }
        autoVideoItem.setVideoUrl(post.getVideoUrl());
        autoVideoItem.setOpenType(1);
        autoVideoItem.setPostLikeStatus(post.getIsLike());
        autoVideoItem.setDataType(post.getDataType());

        autoVideoItem.setShareTitle(post.getShareTitle());
        autoVideoItem.setShareSubTitle(post.getShareSubTitle());
        autoVideoItem.setShareImage(post.getShareImage());
        autoVideoItem.setShareUrl(post.getShareUrl());

        // Post mode opens post autoplay with open type 1. Otherwise the open type is changed to 2,
        // and the post uuid and item uuid are passed separately.
        if (isPostData) {
            NewAutoPlayActivity.startPostAutoPlay(context, post.getUuid(), autoVideoItem);
        } else {
            autoVideoItem.setOpenType(2);
            NewAutoPlayActivity.startCommentAutoPlayActivity(context, post.getPostUuid(), post.getUuid(), autoVideoItem);
        }
    };

    /**
     * 显示全部图片
     */
    public NinePhotoView.NinePhotoClickListener itemImageClick = (nineImageView, index, o, imageView) -> {
        // o is the row position object given by NinePhotoView and must be an Integer. index must
        // be inside imageList, because get throws otherwise.
        int position = (int) o;
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        ContentItem ci = data.get(position);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        List<String> imageList = post.getImageArray();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        String imgUrl = imageList.get(index);
        // The log callback receives the tapped image URL, its index within the post, and the row
        // position.
        if (this.logCallBack != null) {
            this.logCallBack.onImageClicked(imgUrl, index, position);
        }
        if (isPostData) {
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(imageList)
                    .setCurrentIndex(index)
                    .setHeadImage(post.getHeadImage())
                    .setNickName(post.getNickName())
                    .setContent(post.getContent())
                    .show();
        } else {
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(imageList)
                    .setCurrentIndex(index)
                    .setHeadImage(post.getHeadImage())
                    .setNickName(post.getNickName())
                    .setContent(post.getContent())
                    .show();
        }
    };

    /**
     * Reads the row position from tag_index, then copies the redirect type, uuid, show URL and vod
     * uuid from the ArticleTag into an ArticleModel for JumpRouter.
     */
    public View.OnClickListener clickArticle = v -> {
        int index = (int) v.getTag(R.id.tag_index);
        // 检查位置是否有效
        if (!NumberUtils2.isValidIndex(index, data)) {
            return;
        }
        ArticleTag articleTag = data.get(index).getTag();
        if (articleTag == null) {
            return;
        }
        String articleId = articleTag.getUuid();
        Map<String, Object> params = new HashMap<>();
        params.put("文章标题", articleTag.getTitle());
        // Reports the click with the article uuid before navigation.
        LogManager.deprecatedNoopA(context, "detail_page", "click", articleId, "-1");
        ArticleModel articleModel = new ArticleModel();
        articleModel.setRedirectType(articleTag.getRedirectType());
        articleModel.setUuid(articleTag.getUuid());
        articleModel.setShowUrl(articleTag.getShowUrl());
        articleModel.setVodUuid(articleTag.getVodUuid());
        JumpRouter.openArticleDefault(context, articleModel);
    };

    private View.OnClickListener clickItem = v-> {
    };

    private View.OnClickListener clickOnePhoto = v -> {
        // tag_index must hold an Integer row position.
        int index = (int) v.getTag(R.id.tag_index);
        toClickOnePhoto(index);
    };

    /**
     * index is not range-checked here, so callers must pass a valid position. Only the first image
     * is previewed, as a one-item list opened at index 0.
     */
    public void toClickOnePhoto(int index) {
        ContentItem ci = data.get(index);
        PostModel post = ci.getPost();
        if (post == null) {
            return;
        }
        if (post.getImageArray() == null || post.getImageArray().size() == 0) {
            return;
        }
        String imgUrl = post.getImageArray().get(0);
        if (logCallBack != null) {
            logCallBack.onImageClicked(imgUrl, 0, index);
        }
        if (isPostData) {
            List<String> array = new ArrayList<>();
            array.add(imgUrl);
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(array)
                    .setCurrentIndex(0)
                    .setHeadImage(post.getHeadImage())
                    .setNickName(post.getNickName())
                    .setContent(post.getContent())
                    .show();
        } else {
            List<String> array = new ArrayList<>();
            array.add(imgUrl);
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(array)
                    .setCurrentIndex(0)
                    .setHeadImage(post.getHeadImage())
                    .setNickName(post.getNickName())
                    .setContent(post.getContent())
                    .show();
        }
    }

    /**
     * The index and measure callback are reset on every bind, so a reused view reports its height
     * under its current position. Types 410, 415 and 417 are matched on the item type. Comment
     * kinds are matched on the holder's view type, where comment-load rows appear as 500000.
     */
    @Override
    public void convert(BaseHolder holder, ContentItem data) {
        ArticlePostItemView sv = (ArticlePostItemView) holder.itemView;
        sv.setIndex(holder.getAdapterPosition());
        sv.setCallBack(measureCallBack);
        if (data.getType() == 410) {
            showEmpty(holder, data);
        } else if (data.getType() == 415) {
            showArticle(holder, data);
        } else if (data.getType() == 417) {


        } else if (ItemTypeUtils.isCommentType(getItemViewType(holder.getAdapterPosition()))) {
            PostCommentView commentLayout = holder.getView(R.id.view_comment);
            commentLayout.setReplyCommentListener(replyCommentListener);
            // Comment, reply and load-more rows all bind the same way, through PostCommentView
            // with the shared span builder and the reply listener.
            commentLayout.bindComment(holder, data.source, clickSpanUtil);
        } else if (ItemTypeUtils.isReplyType(getItemViewType(holder.getAdapterPosition()))) {
            PostCommentView commentLayout = holder.getView(R.id.view_comment);
            commentLayout.setReplyCommentListener(replyCommentListener);
            commentLayout.bindComment(holder, data.source, clickSpanUtil);
        } else if (ItemTypeUtils.isCommentLoad(getItemViewType(holder.getAdapterPosition()))) {
            PostCommentView commentLayout = holder.getView(R.id.view_comment);
            commentLayout.setReplyCommentListener(replyCommentListener);
            commentLayout.bindComment(holder, data.source, clickSpanUtil);
        }
        // The comment log listener is told about every bound row, comment or not.
        if (commentLogListener != null) {
            commentLogListener.onItemInserted(holder.getAdapterPosition(), data.source);
        }
        // The instanceof check guards layouts that have no PostCommentView under view_comment.
        if (holder.getView(R.id.view_comment) instanceof PostCommentView) {
            ((PostCommentView) (holder.getView(R.id.view_comment))).setCommentLogListener(commentLogListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Reports the position each time a holder is attached, so a row scrolled back into view is
        // reported again.
        int position = holder.getAdapterPosition();
        if (logCallBack != null) {
            logCallBack.onViewAttached(position);
        }
    }

    /**
     * 话题日志回调
     */
    public interface LogCallBack {
        /**
         * Called from onViewAttachedToWindow with the holder's adapter position.
         */
        void onViewAttached(int index);

        /**
         * image is the URL, index is the image's place in the post, and position is the row.
         */
        void onImageClicked(String image, int index, int position);

        void onCommentClicked(int index, PostModel post);

        void onVideoClicked(int index);

        /**
         * Called from the topic span handler with the position tag and the topic span data.
         */
        void onTopicClicked(int index, String topic);

        /**
         * Called from audioLogCallBack after the position check.
         */
        void onAudioPlayed(int index);

        void onItemClicked(int index);

        /**
         * 新评论语音播放日志
         *
         * @param layout 语音播放布局
         * @param p      播放位置
         * @param item   评论数据
         */
        void onVoicePlayStateChanged(ListVoicePlayView layout, int p, ContentItem item);
    }

    /**
     * All listeners are optional. Each call site null-checks before use.
     */
    private PostActionListener onPostListListener;
    private ItemActionListener replyCommentListener;
    private LogCallBack logCallBack;
    private ClickPostMoreListener clickPostMoreListener;
    private ItemChangeListener commentLogListener;


    /**
     * Set before taps happen. It is read at click time by the video and image handlers.
     */
    public void isPostData(boolean isPostData) {
        this.isPostData = isPostData;
    }

    /**
     * Must be set before holders are created. createBaseHolder reads it once per holder, so
     * existing holders keep their old style.
     */
    public void setBlack(boolean black) {
        isBlack = black;
    }


    public void setClickPostMoreListener(ClickPostMoreListener clickPostMoreListener 
) {
        this.clickPostMoreListener = clickPostMoreListener;
    }

    public void setCommentLogListener(ItemChangeListener commentLogListener) {
        this.commentLogListener = commentLogListener;
    }

    public void setLogCallBack(LogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    public void setOnPostListListener(PostActionListener onPostListListener) {
        this.onPostListListener = onPostListListener;
    }

    /**
     * Given to every PostCommentView in convert, so it must be set before binding to take effect.
     */
    public void setReplyCommentListener(ItemActionListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setShowMoreDialog(boolean showMoreDialog) {
        this.showMoreDialog = showMoreDialog;
    }

    /**
     * Like setBlack, this is read only in createBaseHolder and affects holders created afterwards.
     */
    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public static final int EMPTY_HEIGHT = 200;
    public static final int ARTICLE_HEIGHT = 120;
    public static final int TITLE_TOP = 68;
}
