/*
 * Binds a list of CommentModel rows into RecyclerView items and routes taps on them to other
 * screens. Each row shows a header with the publish time, a verb and a name, and, for replies and
 * comments on comment-posts, a quoted line with the replied-to text and a tappable media marker.
 * Below that come the row's own text with @ links, a card for the parent post, and an image, face,
 * video or audio area picked by the row's content type. convert stores the adapter position in
 * view tags and the click listeners read it back to index replyMsgModelList, so every tag they
 * read must be set during binding. Taps on "more" and the comment-post jump are reported through
 * OnActionListener, and row taps through RecyclerItemClickListener.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.view.LinkTextView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import adapterlog.RecyclerItemClickListener;

import com.veldato.maiduidui.log.LogManager;
import app.common.LinkTouchMovement;
import app.common.toast.CenteredImageSpan;
import app.common.toast.ToastUtils;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.ClickSpanUtil;
import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import app.common2.DensityUtils;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layouts are chosen from each model's contentType. All click handling goes through a few
 * shared listener fields rather than per-row listener objects, and each row is identified only by
 * its position tag.
 */
public class MyCommentReplyAdapter extends BaseAdapter<CommentModel> {
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    /**
     * Rows are read from this reference by position in every listener and in getItemViewType. The
     * same reference is handed to BaseAdapter, so any change to it must be followed by the
     * matching notify call.
     */
    private List<CommentModel> replyMsgModelList;
    /**
     * Used to start activities and cast to Activity for the image preview, so it must be an
     * Activity when images can be tapped, or the cast throws ClassCastException.
     */
    private Context context;
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Optional. Each call on it is guarded by a null check, so with no listener the "more" taps
     * and the comment-post jump only do their local work.
     */
    private OnActionListener mOnActionListener;

    /**
     * Click target for the media label in the quoted line; one instance is shared by every row. It
     * finds its row through the R.id.tag_object tag that convert puts on the quoted TextView, and
     * every exit path calls the analytics click hook.
     */
    private ClickableSpan clickableMediaSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // A null tag means the view was never bound with a model, so the tap is only tracked.
            CommentModel model = (CommentModel) widget.getTag(R.id.tag_object);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                return;
            }

            PostModel post = null;
            CommentModel comment = model;

            // For a reply (commentType 1) the media belongs to the replied-to comment. For a plain
            // comment (type 0) on a comment-post it belongs to the post. Otherwise the row's own
            // model is used, since comment starts out as model.
            if (model.getCommentType() == 1) {
                comment = model.getComment();
            } else if (model.getCommentType() == 0) {
                if (model.getPost() != null && model.getPost().isCommentPost()) {
                    post = model.getPost();
                }
            }

            // Happens when a reply carries no nested comment; there is nothing to open.
            if (comment == null && post == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                return;
            }

            int contentType;
            String memberImage;
            String name;
            String content;
            List<String> imagesList;

            // Exactly one source is used from here on: post when it was picked above, otherwise
            // comment. All five fields are read from that one source.
            if (post == null) {
                contentType = comment.getContentType();
            } else {
                contentType = post.getContentType();
            }

            memberImage = post == null ? comment.getMemberImage() : post.getMemberHeadImg();
            name = post == null ? comment.getMemberName() : post.getNickName();
            content = post == null ? comment.getContent() : post.getContent();
            imagesList = post == null ? comment.getImageArray() : post.getImageArray();

            // Type 1 opens the image preview at the first image, and an empty list does nothing.
            // Type 2 starts video autoplay. Other types fall through to tracking only; convert
            // never attaches this span for type 3.
            if (contentType == 1) {
                if (imagesList == null || imagesList.size() <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }
                // The cast requires context to be an Activity.
                new ImagePreview.ImagePreviewBuilder((Activity) context)
                        .setImages(imagesList).setCurrentIndex(0)
                        .setHeadImage(memberImage).setNickName(name).setContent(content).show();
            } else if (contentType == 2) {
                // A comment video is played through the comment entry point, with its post and
                // comment uuids and an item parsed from the comment. A post video is played by
                // post uuid alone.
                if (post == null) {
                    NewAutoPlayActivity.startCommentAutoPlayActivity(context, comment.getPostUuid(), comment.getUuid(), AutoVideoItem.parse(comment));
                } else {
                    NewAutoPlayActivity.startPostAutoPlay(context, post.getUuid(), null);
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        // Keeps the media label styled only by the colour spans set in convert, with no link
        // underline.
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * The list is kept both here and in BaseAdapter, so both see the same rows.
     */
    public MyCommentReplyAdapter(Context context, List<CommentModel> replyMsgModelList) {
        super(replyMsgModelList);
        this.replyMsgModelList = replyMsgModelList;
        this.context = context;

        // ClickSpanUtil reports span taps with an id and an action code. Action 1 opens the topic
        // page for that id, action 2 opens the member page, and any other code is ignored.
        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View v, String id, int action) {
                // 1：话题，2：@用户
                if (action == 1) {
                    TopicMainActivity.startIntent(context, id);
                } else if (action == 2) {
                    MemberPageActivity.startIntent(context, id);
                }
            }
        });
    }


    /**
     * Opens the parent post or its data source for the row at position. The only caller here, the
     * row click listener, passes isCommentClick true and showKeyBoard false, so the comment-scoped
     * detail page opens without the keyboard.
     */
    private void openPostDetail(boolean isCommentClick, boolean showKeyBoard, int position) {
        CommentModel model = replyMsgModelList.get(position);

        if (model == null) {
            return;
        }

        // A missing post, an empty post uuid or post status 0 shows a toast instead of navigating.
        if (model.getPost() == null || TextUtils.isEmpty(model.getPostUuid()) || model.getPost().getStatus() == 0) {
            ToastUtils.showShortMessage(context, "无法跳转，跳转页面已被删除");
            return;
        }

        PostModel post = model.getPost();

        // A comment-post with a data source opens that data source and then tells the action
        // listener. Without a data source it falls through to the normal post-detail path.
        if (post.getDataSource() != null && post.isCommentPost()) {
            NewTopicHolderUtil.openDataSource(context, post);
            if (mOnActionListener != null) {
                mOnActionListener.onOpenCommentPost(model, position);
            }
        } else {
            // A comment click opens the detail page focused on this comment's uuid; otherwise only
            // the post uuid is passed.
            if (isCommentClick) {
                NewPostDetailActivity.startTopicComment(context, model.getPostUuid(), model.getUuid(), showKeyBoard);
            } else {
                NewPostDetailActivity.startIntent(context, model.getPostUuid());
            }
        }
    }

    /**
     * The view type is the row's own contentType, so the same value drives both getLayoutRes and
     * the media branch at the end of convert.
     */
    @Override
    public int getItemViewType(int position) {
        if (replyMsgModelList != null && replyMsgModelList.size() > 0) {
            CommentModel commentModel = replyMsgModelList.get(position);
            if (commentModel != null) {
                return commentModel.getContentType();
            }
        }

        // An empty list or a null row gives -1, which getLayoutRes maps to none_layout.
        return -1;
    }

    /**
     * Type 0 maps to the text layout, 1 and 5 share the image layout, 2 maps to video, 3 to audio,
     * and any other value, including -1, maps to none_layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.layout_my_comment_adapter_item_text;
        } else if (viewType == 1 || viewType == 5) {
            //图片、表情
            return R.layout.layout_my_comment_adapter_item_image;
        } else if (viewType == 2) {
            return R.layout.layout_my_comment_adapter_item_video;
        } else if (viewType == 3) {
            return R.layout.layout_my_comment_adapter_item_audio;
        }

        return R.layout.none_layout;
    }

    /**
     * Binds one row in a fixed order: header, quoted line, the row's own text, the post card, then
     * the media for the row's contentType. Every visibility and movement method is set on each
     * branch because recycled views keep whatever the last bind left.
     */
    @Override
    public void convert(BaseHolder holder, CommentModel model) {
        // The position is stored in view tags and later cast back with (int), so each tagged view
        // must get an Integer here before it can be clicked.
        int position = holder.getAdapterPosition();
        // A row whose layout has no icon_more view is left unbound.
        if (holder.getView(R.id.icon_more) == null) {
            return;
        }

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemClickListener);

        holder.getView(R.id.icon_more).setTag(position);
        holder.getView(R.id.icon_more).setOnClickListener(onMoreCLickListener);

        TextView publishTime = (TextView) holder.getView(R.id.tv_publish_time);
        // The header uses the first verb only for a plain comment (type 0) on a post that is
        // missing or is not a comment-post. Replies, and comments on comment-posts, use the second
        // verb.
        boolean isPost = model.getCommentType() == 0 && (model.getPost() == null || !model.getPost().isCommentPost());
        String tip = String.format("%s %s ", DateUtils2.formatPublishTime(model.getPublishTime()), isPost ? "评论了" : "回复了");

        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#C5CAD2"));
        // The grey span stops one character short of the end, so the trailing space is not
        // coloured. With a header of length 10 it covers indices 0 to 8. The name appended next
        // stays uncoloured.
        builder.setSpan(span, 0, tip.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The replied-to member name is preferred. If it is null, the post's nickname is used only
        // for comment-posts; otherwise no name is appended.
        if (model.getCommentMemberName() != null) {
            builder.append(model.getCommentMemberName());
        } else {
            if (model.getPost() != null && model.getPost().isCommentPost()) {
                builder.append(model.getPost().getNickName());
            }
        }

        publishTime.setText(builder);

        TextView tvMsgContent = (TextView) holder.getView(R.id.content_view);
        // Only visibility is set here; the text itself is filled in after the quoted line is
        // built.
        if (TextUtils.isEmpty(model.getContent())) {
            tvMsgContent.setVisibility(View.GONE);
        } else {
            tvMsgContent.setVisibility(View.VISIBLE);
        }

        TextView originReplayView = (TextView) holder.getView(R.id.origin_reply_message_view);
        // This tag is how clickableMediaSpan finds the row, so it is set before the text that
        // carries the span.
        originReplayView.setTag(R.id.tag_object, model);
        // A comment on a comment-post that has a data source is quoted like a reply, with the
        // post's content as the quoted text.
        boolean isComment = model.getCommentType() == 0 && model.getPost() != null &&
                model.getPost().getDataSource() != null && model.getPost().isCommentPost();

        if (model.getCommentType() == 1 || isComment) {
            PostModel post = model.getPost();
            CommentModel commentModel = model.getComment();

            String originContent;
            int contentType;

            originReplayView.setVisibility(View.VISIBLE);

            // For a reply without a nested comment, the quoted text is empty and the content type
            // is 0, so no media marker is added.
            if (isComment) {
                originContent = post.getContent();
                contentType = post.getContentType();
            } else {
                originContent = commentModel != null ? commentModel.getContent() : "";
                contentType = commentModel != null ? commentModel.getContentType() : 0;
            }

            String mddMedia = "";
            // The signed-in uuid is read from stored preferences and defaults to an empty string.
            // The speaker name and the replied-to name are each replaced by the self label when
            // their uuid matches it.
            String meMsg = LegacySpUtil.getStringOrDefault("UUID", "");
            String msgUuid = isComment ? post.getMemberUuid() : model.getCommentMemberUuid();
            String meName = isComment ? post.getNickName() : model.getCommentMemberName();
            if (TextUtils.equals(msgUuid, meMsg)) {
                meName = "我";
            }

            String atName = "";
            String atUuid = "";


            // The replied-to name depends on the nested comment's own type. Type 0 names the post
            // owner, which needs a post. Type 1 names the member that comment replied to. Any
            // other case leaves atName empty, and then no reply segment is added.
            if (commentModel != null) {
                if (commentModel.getCommentType() == 0 && post != null) {
                    atUuid = post.getMemberUuid();
                    atName = post.getNickName();
                } else if (commentModel.getCommentType() == 1) {
                    atUuid = commentModel.getCommentMemberUuid();
                    atName = commentModel.getCommentMemberName();
                }
            }

            if (TextUtils.equals(atUuid, meMsg)) {
                atName = "我";
            }

            // Types 1, 2 and 3 each add a marker plus a label string and an icon. Any other type
            // leaves mddMedia empty and the drawable null, which turns off the media spans below.
            Drawable mediaDrawable = null;
            if (contentType == 1) {
                mddMedia = " [多媒体]" + context.getResources().getString(R.string.picture);
                mediaDrawable = context.getResources().getDrawable(R.drawable.icon_reply_image);
            } else if (contentType == 2) {
                mddMedia = " [多媒体]" + MddApplication.app.getString(R.string.video);
                mediaDrawable = context.getResources().getDrawable(R.drawable.icon_reply_video);
            } else if (contentType == 3) {
                mddMedia = " [多媒体]" + context.getString(R.string.voice);
                mediaDrawable = context.getResources().getDrawable(R.drawable.icon_reply_audio);
            }

            //昵称 [回复 昵称]：内容 [多媒体]
            String content;
            // Builds "speaker[ reply target]：quoted[ marker label]". needReplay records whether
            // the middle segment was added, so the span offsets below know whether it is there.
            boolean needReplay = false;
            if (TextUtils.isEmpty(atName)) {
                content = meName;
            } else {
                content = meName + " " + holder.itemView.getContext().getString(R.string.reply) + " " + atName;
                needReplay = true;
            }

            // The quoted text is shortened by StringUtils2.ellipsize with a limit of 55 before the
            // media suffix is appended, so the suffix always stays at the end.
            content = content + "：" + StringUtils2.ellipsize(originContent, 55) + mddMedia;

            int nameLast = meName.length();
            SpannableString ss = new SpannableString(content);

            // The offsets assume the reply string is two characters. With speaker "A" the text is
            // "A RR B": the muted span covers indices 1 to 3 (the space and the reply string), and
            // the target name starts at 1 + 4 = 5.
            if (needReplay) {
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(originReplayView.getResources().getColor(R.color.def_t3_text_color));  //设置字体颜色
                ss.setSpan(foregroundColorSpan3, meName.length(), meName.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //蚌友
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(originReplayView.getResources().getColor(R.color.def_t1_text_color));  //设置字体颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(originReplayView.getResources().getColor(R.color.def_t1_text_color));  //设置字体颜色

            // The speaker name, indices 0 to nameLast, gets the primary text colour.
            ss.setSpan(foregroundColorSpan, 0, nameLast, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(atName)) {
                int atNameLast = atName.length();
                //蚌友
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(originReplayView.getResources().getColor(R.color.def_t1_text_color));  //设置字体颜色
                // Colours the target name from the offset derived above through its length, so the
                // exact speaker/space/reply/space layout must be kept if the text format changes.
                ss.setSpan(foregroundColorSpan3, nameLast + 4, nameLast + 4 + atNameLast, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // lastIndexOf picks the appended marker even when the quoted text itself contains the
            // same characters. The drawable check keeps a marker inside the quoted text from being
            // styled when no media suffix was added.
            int mddMediaIndex = content.lastIndexOf("[多媒体]");
            if (mddMediaIndex >= 0 && mediaDrawable != null) {
                // The marker is five characters, so the label starts at marker + 5 and runs to the
                // end of the text; that range gets both the colour and the click span.
                ss.setSpan(foregroundColorSpan2, mddMediaIndex + 5, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Audio gets the icon and colour but no tap action, matching clickableMediaSpan,
                // which handles only types 1 and 2.
                if (contentType != 3) {
                    ss.setSpan(clickableMediaSpan, mddMediaIndex + 5, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // The icon replaces the five marker characters, so only the icon and the label are
                // shown.
                ss.setSpan(new CenteredImageSpan(mediaDrawable), mddMediaIndex, mddMediaIndex + 5, ImageSpan.ALIGN_BASELINE);

                // The clickable span only receives taps when a link movement method is installed.
                // The LinkTextView flag is set only when the view is that subclass.
                originReplayView.setMovementMethod(LinkTouchMovement.getInstance());
                if (originReplayView instanceof LinkTextView) {
                    ((LinkTextView) originReplayView).setDontConsumeNonUrlClicks(true);
                }
            } else {
                // Clearing the movement method keeps a recycled view from holding link handling
                // from an earlier row that had media.
                originReplayView.setMovementMethod(null);
            }

            originReplayView.setText(ss);
        } else {
            originReplayView.setVisibility(View.GONE);
        }

        // Builds the row's own text with @member spans that route to the listener set in the
        // constructor. Only the uuid, content and at-member list are passed.
        SpannableStringBuilder spannableStringBuilder = clickSpanUtil.buildWithListeners(model.getUuid(), model.getContent(), null,
                null, null, model.getAtMemberList(), null, false, false);
        tvMsgContent.setMovementMethod(LinkTouchMovement.getInstance());
        tvMsgContent.setText(spannableStringBuilder);

        // Without @members, link handling is removed and the LinkTextView flag is reset; with
        // them, the flag is set. Both branches set it because views are recycled.
        if (model.getAtMemberList() == null || model.getAtMemberList().isEmpty()) {
            tvMsgContent.setMovementMethod(null);
            if (tvMsgContent instanceof LinkTextView) {
                ((LinkTextView) tvMsgContent).setDontConsumeNonUrlClicks(false);
            }
        } else {
            if (tvMsgContent instanceof LinkTextView) {
                ((LinkTextView) tvMsgContent).setDontConsumeNonUrlClicks(true);
            }
        }

        RatioImageView imageView = (RatioImageView) holder.getView(R.id.iv);
        PostModel post = model.getPost();

        // Both badges are hidden first so that only the branch that needs them turns them back on.
        holder.setVisable(R.id.play_button_view, View.GONE);
        holder.setVisable(R.id.vote_msg_flag_view, View.GONE);

        // A missing post shows a fixed title with the default avatar and no description.
        if (post == null) {
            holder.setText(R.id.tv_title, "该帖子已被删除");
            holder.getView(R.id.tv_desc).setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.default_avatar);
        } else {
            boolean isTitleShow = !TextUtils.isEmpty(post.getTitle());
            holder.setVisable(R.id.tv_title, isTitleShow ? View.VISIBLE : View.GONE);
            // postType 1 draws a vote card. The image is the first vote choice's image if one is
            // set, otherwise the post head image. The prefix is the owner's nickname when owner
            // info exists, otherwise the post nickname.
            if (post.getPostType() == 1) {
                //投票蚌
                holder.setVisable(R.id.vote_msg_flag_view, View.VISIBLE);
                String image = null;
                if (post.getVoteChooseList() != null && !post.getVoteChooseList().isEmpty()
                        && !TextUtils.isEmpty(post.getVoteChooseList().get(0).getImage())) {
                    image = post.getVoteChooseList().get(0).getImage();
                }

                if (TextUtils.isEmpty(image)) {
                    image = post.getHeadImage();
                }

                ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, image, ImageLoaderOption.create()
                        .withPlaceholderRes(R.color.biz_loading_img_bg)
                        .withWidth(20));

                holder.setText(R.id.tv_title, post.getTitle());

                holder.setVisable(R.id.tv_desc_prefix, View.VISIBLE);
                MemberInfoModel memberInfo = post.getOwnerMemberInfo();
                holder.setText(R.id.tv_desc_prefix, memberInfo != null ? memberInfo.getNickName() : post.getNickName());

                // Description text: a fixed label, the click count with its unit, then the
                // remaining-time text from NewTopicHolderUtil.
                StringBuilder sb = new StringBuilder();
                sb.append("发起  ").append(post.getClickNum()).append("埋堆  ").append(NewTopicHolderUtil.getRemainingTextOf(post));
                holder.setText(R.id.tv_desc, sb);
                holder.setVisable(R.id.tv_desc_prefix, View.VISIBLE);
            } else {
                holder.setVisable(R.id.tv_desc_prefix, View.GONE);
                holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);

                DataSourceModel ds = post.getDataSource();
                // A comment-post with a data source shows the source's name, introduction and head
                // image, falling back to the default logo from the post head image. The play badge
                // appears only for dataType 1.
                if (post.isCommentPost() && ds != null) {
                    holder.setText(R.id.tv_title, ds.getName());
                    holder.setText(R.id.tv_desc, ds.getIntroduction());

                    if (!TextUtils.isEmpty(ds.getHeadImage())) {
                        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView, ds.getHeadImage(), PlaceholderDrawable2.createDefault(context));
                    } else {
                        SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, post.getHeadImage());
                    }

                    holder.setVisable(R.id.play_button_view, ds.getDataType() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    String content = post.getTitle();
                    String altContent = post.getContent();
                    String replayMessage;
                    int contentType = post.getContentType();

                    // The thumbnail depends on the post type: type 1 uses the first image, type 2
                    // the cover (or the head image when there is no cover) and shows the play
                    // badge, and any other type uses the head image.
                    if (contentType == 1) {
                        replayMessage = "我发布了图片";
                        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
                        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView, post.getFirstImageURL(), PlaceholderDrawable2.createDefault(context));
                    } else if (contentType == 2) {
                        replayMessage = "我发布了视频";
                        holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(post.getCoverImg())) {
                            SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView, post.getCoverImg(), PlaceholderDrawable2.createDefault(context));
                        } else if (!TextUtils.isEmpty(post.getHeadImage())) {
                            SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, post.getHeadImage());
                        }
                    } else {
                        replayMessage = contentType == 3 ? "我发布了音频" : null;
                        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
                        SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, post.getHeadImage());
                    }

                    // Title fallback order: post title, then post content, then the fixed message
                    // for types 1, 2 and 3. Other types fall back to null, and the line below then
                    // hides the title.
                    if (TextUtils.isEmpty(content)) {
                        content = altContent;
                    }

                    if (TextUtils.isEmpty(content)) {
                        content = replayMessage;
                    }

                    holder.setText(R.id.tv_title, content);
                    holder.setVisable(R.id.tv_desc_prefix, View.VISIBLE);
                    holder.setText(R.id.tv_desc_prefix, post.getNickName());
                    holder.setText(R.id.tv_desc, "发起");
                }

                TextView title = (TextView) holder.getView(R.id.tv_title);
                TextView desc = (TextView) holder.getView(R.id.tv_desc);
                // Decided from the text actually set, so both non-vote branches hide an empty
                // title or description the same way.
                holder.setVisable(R.id.tv_title, TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
                holder.setVisable(R.id.tv_desc, TextUtils.isEmpty(desc.getText()) ? View.GONE : View.VISIBLE);
            }
        }

        // The media area uses the row's own contentType, the same value that chose the layout in
        // getItemViewType, so each branch only touches views in its matching layout.
        int contentType = model.getContentType();

        // Type 5 shows a single face image and hides every picture tile; it shares the image
        // layout with type 1.
        if (contentType == 5) {
            // 表情
            String faceUrl = model.getFaceUrl();

            holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.VISIBLE);
            ListGifImageView listGifImageView = (ListGifImageView) holder.getView(R.id.type_picture_layout_big_face);
            // Each bind sets the init scale type to 1 before loading, so a recycled view does not
            // keep an earlier setting.
            listGifImageView.setInitScaleType(1);

            listGifImageView.loadUrl(faceUrl);

            holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
        } else if (contentType == 1) {
            //图片
            List<String> list = model.getImageArray();

            // With an empty or null image list every picture layout is hidden.
            boolean hasMsg = list != null && list.size() > 0;
            // size is 0 for a null list, so the last branch hides every tile.
            int size = 0;
            if (list != null) {
                size = list.size();
            }

            String imageUrl = null;
            if (hasMsg) {
                imageUrl = list.get(0);
            }

            // A single image uses the wide tile, loaded through loadUrlResizeView with a dp-scaled
            // value and an unbounded limit. The options turn off the memory cache and download
            // only.
            if ((size == 1) || (size == 0 && !TextUtils.isEmpty(imageUrl))) {
                //单图
                RatioImageView imageView12 = (RatioImageView) holder.getView(R.id.picture_imageview_one_wrap);
                int radius = DensityUtils.dp2px(context, 99.0F);
                SvgaImageCache.getInstance().loadUrlResizeView(context, imageUrl, imageView12, radius, Integer.MAX_VALUE, false,
                        ImageLoaderOption.create().memoryCacheDisabled().downloadOnly()
                                .withPlaceholder(PlaceholderDrawable2.createDefault(context)));

                // The GIF badge is decided only by a ".gif" suffix on the URL; an empty URL hides
                // it.
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.VISIBLE);
                }

                // Two tags feed onImageClickListener: the plain tag holds the row position and the
                // keyed tag holds the image index, here 0.
                holder.getView(R.id.type_picture_layout_one_wrap).setTag(Integer.valueOf(holder.getAdapterPosition()));
                holder.getView(R.id.type_picture_layout_one_wrap).setTag(R.id.type_picture_layout_one, Integer.valueOf(0));
                holder.getView(R.id.type_picture_layout_one_wrap).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);

            } else if (size == 2) {
                // With two images, tiles one and two get indices 0 and 1, and tile three stays
                // hidden.
                imageUrl = list.get(0);
                RatioImageView imageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView1, imageUrl, PlaceholderDrawable2.createDefault(context));

                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                imageUrl = list.get(1);
                RatioImageView imageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView2, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);

                holder.getView(R.id.type_picture_layout_two).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_two).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_two).setTag(R.id.type_picture_layout_one, 1);
                holder.getView(R.id.type_picture_layout_two).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            } else if (size == 3) {
                // With exactly three images all three tiles are filled and the count label on tile
                // three is hidden.
                imageUrl = list.get(0);
                RatioImageView imageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView1, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                imageUrl = list.get(1);
                RatioImageView imageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView2, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                }

                imageUrl = list.get(2);
                RatioImageView imageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView3, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);

                holder.getView(R.id.image_size_view_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_three).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_three).setTag(R.id.type_picture_layout_one, 2);
                holder.getView(R.id.type_picture_layout_three).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_two).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_two).setTag(R.id.type_picture_layout_one, 1);
                holder.getView(R.id.type_picture_layout_two).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_two).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            } else if (size > 0) {
                // More than three images fill the first three tiles only. Tile three then shows
                // the total count: with 5 images, entries 0 to 2 are loaded and the label shows 5.
                // Tapping any tile still previews the full list at that index.
                imageUrl = list.get(0);
                RatioImageView imageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView1, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                imageUrl = list.get(1);
                RatioImageView imageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView2, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                }

                imageUrl = list.get(2);
                RatioImageView imageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageView3, imageUrl, PlaceholderDrawable2.createDefault(context));
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.image_size_view_three).setVisibility(View.VISIBLE);
                holder.setText(R.id.image_size_view_three, "共" + list.size() + "图");
                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_three).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_three).setTag(R.id.type_picture_layout_one, 2);
                holder.getView(R.id.type_picture_layout_three).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_two).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_two).setTag(R.id.type_picture_layout_one, 1);
                holder.getView(R.id.type_picture_layout_two).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_two).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            } else {
                // Reached only for an empty or null list, where every picture tile is hidden.
                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            }
        } else if (contentType == 2) {
            //视频
            RatioImageView videoView = (RatioImageView) holder.getView(R.id.video_imageview);
            // The cover is loaded as the still image. The tap goes to onVideoClickListener through
            // the position tag.
            String imgUrl = model.getCoverImg();
            SvgaImageCache.getInstance().loadImageWithPlaceholder(context, videoView, imgUrl, PlaceholderDrawable2.createDefault(context));

            holder.getView(R.id.type_video_layout).setTag(holder.getAdapterPosition());
            holder.getView(R.id.type_video_layout).setOnClickListener(onVideoClickListener);
        } else if (contentType == 3) {
            ListVoicePlayView audioPlayLayout = (ListVoicePlayView) holder.getView(R.id.audio_play_view);
            audioPlayLayout.setPlayUrl(model.getAudioUrl());
            // The audio time is multiplied by 1000 before formatting, so a value of 12 is passed
            // as 12000. The index is the adapter position.
            audioPlayLayout.setVoiceTime(DateUtils2.formatDuration(model.getAudioTime() * 1000));
            audioPlayLayout.setIndex(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the guard in getItemViewType.
        return replyMsgModelList != null ? replyMsgModelList.size() : 0;
    }


    /**
     * Previews the tapped row's own images. It requires the position tag and the Activity context
     * set up when the row was bound.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();

            CommentModel model = replyMsgModelList.get(position);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            List<String> imageUrls = model.getImageArray();
            if (imageUrls == null || imageUrls.size() <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The preview opens at the image that was tapped, read from the index tag set in convert.
            Object indexTag = v.getTag(R.id.type_picture_layout_one);
            int index = indexTag instanceof Integer ? (Integer) indexTag : 0;
            // Passes the row's member image, member name and content to the preview along with the
            // images.
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(imageUrls).setCurrentIndex(index)
                    .setHeadImage(model.getMemberImage()).setNickName(model.getMemberName()).setContent(model.getContent()).show();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Builds an AutoVideoItem from the row itself and opens comment autoplay.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();

            CommentModel model = replyMsgModelList.get(position);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            AutoVideoItem item = new AutoVideoItem();
            item.setUuid(model.getUuid());
            // The member image is used both as the photo and as the only thumbnail entry.
            item.setPhotoUrl(model.getMemberImage());
            item.setPhotoName(model.getMemberName());
            item.setLikeQty(model.getLikeNum());
            item.setCommentQty(model.getCommentNum());
            List<String> urls = new ArrayList<>();
            urls.add(model.getMemberImage());
            item.setThumb(urls);
            item.setTitle(model.getContent());
            item.setVideoUrl(model.getVideoUrl());
            // Open type 2 is passed with the item; the like status is copied from the row.
            item.setOpenType(2);
            item.setPostLikeStatus(model.getIsLike());

            NewAutoPlayActivity.startCommentAutoPlayActivity(context, model.getPostUuid(), model.getUuid(), item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private View.OnClickListener onOriginClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int position = (int) view.getTag();

            CommentModel msgContent = replyMsgModelList.get(position);
            if (msgContent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            LogManager.deprecatedNoopA(context, "my_speech_page", "source_click",
                    msgContent.getMddLogContentType() + "," + msgContent.getUuid(), "-1,0," + (position + 1) + ",0");
            String postUuid = msgContent.getPostUuid();
            NewPostDetailActivity.startIntent(context, postUuid);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Row tap: notifies the optional item listener first, then opens the post through
     * openPostDetail. The listener runs even when openPostDetail then shows its toast.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommentModel model = replyMsgModelList.get(position);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }

            openPostDetail(true, false, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Forwards a "more" tap only when both the row and the action listener exist; otherwise the
     * tap is just tracked.
     */
    private View.OnClickListener onMoreCLickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommentModel model = replyMsgModelList.get(position);

            if (model != null && mOnActionListener != null) {
                mOnActionListener.onClickMore(position, model, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Receives "more" taps and the comment-post open event; null turns both off.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Notified on row taps before navigation; null turns it off.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener listener) {
        onRecyclerItemClickListener = listener;
    }

    /**
     * onClickMore receives the position, the row and the tapped view. onOpenCommentPost is called
     * only after a data source has been opened for a comment-post.
     */
    public interface OnActionListener {
        void onClickMore(int position, CommentModel commentModel, View view);

        void onOpenCommentPost(CommentModel commentModel, int position);
    }
}
