/*
 * Binds the messages that mention the current user into rows of a recycler list and routes taps on
 * those rows. The view type of each row comes from the content type of the mentioning comment or
 * post, and that type picks one of four layouts. convert then fills in the sender, the mention
 * text, the media, a quoted parent reply and a card for the referenced article, video or post. The
 * adapter and its base share one list, and each click handler indexes that list with the adapter
 * position saved in a view tag at bind time. Item taps go through openPostDetail, which logs an
 * event and then opens the matching detail screen.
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
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.AtMsgInfoModel;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.MsgRefInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

import adapterlog.RecyclerItemClickListener;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.common.JumpRouter;
import app.common.LiveUtils;
import preview.ImagePreview.ImagePreviewBuilder;
import app.common.toast.CenteredImageSpan;
import app.topic.holder.NewTopicHolderUtil;

import util.AudioLogHelper;
import app.util5.ClickSpanUtil;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemViewType and getLayoutRes pick the layout, then convert binds the row. The Context given
 * to the constructor must be an Activity, because the image preview handlers cast it to one.
 */
public class AtMeMsgAdapter extends BaseAdapter<AtMeMsgModel> {
    /**
     * Same list object as the one passed to the base adapter, so positions stored in view tags
     * index both. getItemCount and getItemViewType treat null as empty.
     */
    private List<AtMeMsgModel> replyMsgModelList;
    private Context context;
    /**
     * Optional external hook. When set, onItemClickListener calls it before openPostDetail runs.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Builds the spannable mention text with clickable topic and member spans. Its listener and
     * default colour are set once in the constructor and reused for every row.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    /**
     * Attached only to the media hint of the quoted parent reply. It reads the AtMsgInfoModel that
     * convert stored under tag_object on the origin reply view. Content type 1 opens the image
     * preview at the first image, type 2 starts autoplay, and other types do nothing.
     */
    private ClickableSpan clickableMediaSpan = new ClickableSpan(){

        @Override
        public void onClick(View v) {
            AtMsgInfoModel atMsgInfoModel = (AtMsgInfoModel) v.getTag(R.id.tag_object);
            if(atMsgInfoModel == null){
                return;
            }

            int mediaType = atMsgInfoModel.getContentType();
            if(mediaType == 1){
                List<String> urlArray = atMsgInfoModel.getImageArray();
                // A missing or empty image list gives nothing to preview, so the tap is ignored.
                if (urlArray == null || urlArray.size() <= 0) {
                    return;
                }
                // The cast to Activity only succeeds when the adapter was built with an Activity
                // context.
                new ImagePreviewBuilder((Activity) context)
                        .setImages(urlArray)
                        .setCurrentIndex(0)
                        .setHeadImage(atMsgInfoModel.getSenderHeadImage())
                        .setNickName(atMsgInfoModel.getSenderName())
                        .setContent(atMsgInfoModel.getSenderContent())
                        .show();
            }else if(mediaType == 2){
                // The autoplay screen gets a video item assembled from the message. The sender's
                // head image serves as both the photo and the single thumbnail, and the sender
                // content serves as the title.
                AutoVideoItem autoVideoItem = new AutoVideoItem();
                autoVideoItem.setUuid(atMsgInfoModel.getCommentUuid());
                autoVideoItem.setPhotoUrl(atMsgInfoModel.getSenderHeadImage());
                autoVideoItem.setPhotoName(atMsgInfoModel.getSenderName());
                List<String> thumbList = new ArrayList<>();
                thumbList.add(atMsgInfoModel.getSenderHeadImage());
                autoVideoItem.setThumb(thumbList);
                autoVideoItem.setTitle(atMsgInfoModel.getSenderContent());

                autoVideoItem.setVideoUrl(atMsgInfoModel.getVideoURL());
                int sourceType = atMsgInfoModel.getSourceType();
                // Source type 1 routes through the comment autoplay entry with open type 2 and the
                // comment uuid. Every other source type uses open type 1 and the post entry.
                if(sourceType == 1){
                    autoVideoItem.setOpenType(2);
                    NewAutoPlayActivity.startCommentAutoPlayActivity(context, atMsgInfoModel.getPostUuid(), atMsgInfoModel.getCommentUuid(), autoVideoItem);
                }else{
                    autoVideoItem.setOpenType(1);
                    NewAutoPlayActivity.startPostAutoPlay(context, atMsgInfoModel.getPostUuid(), autoVideoItem);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super method is not called, so the link colour is not applied either. The text
            // keeps the colour of the ForegroundColorSpan over the same range, just without an
            // underline.
            ds.setUnderlineText(false);
        }
    };

    /**
     * Passes the selected index, together with the base adapter's data, to the audio play logger.
     * Each voice view bound in convert reports its plays through this one shared callback.
     */
    private ListVoicePlayView.LogCallBack audioLogCallBack = new ListVoicePlayView.LogCallBack() {

        @Override
        public void onIndexSelected(int index) {
            AudioLogHelper.logAudioPlay(index, data);
        }
    };

    /**
     * Opens the image preview for a row's images. The plain tag holds the row position, and the
     * tag under the type_picture_layout_one key holds the tapped image index. For example, tapping
     * the third slot of the row at position 4 previews row 4 starting at image 2.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();
            AtMeMsgModel replyMsgModel = replyMsgModelList.get(index);
            if(replyMsgModel == null){
                return;
            }

            AtMsgInfoModel atMsgInfoModel = replyMsgModel.getAtInfo();
            if(atMsgInfoModel == null){
                return;
            }

            List<String> urlArray = atMsgInfoModel.getImageArray();
            if (urlArray != null && urlArray.size() > 0) {
                // For the single wide image this index is 0. For grid slots it is the slot number
                // 0 to 2, even when the list has more than three images.
                int showPos = (int) v.getTag(R.id.type_picture_layout_one);

                new ImagePreviewBuilder((Activity) context)
                        .setImages(urlArray)
                        .setCurrentIndex(showPos)
                        .setHeadImage(atMsgInfoModel.getSenderHeadImage())
                        .setNickName(atMsgInfoModel.getSenderName())
                        .setContent(atMsgInfoModel.getSenderContent())
                        .show();
            }
        }
    };

    /**
     * Plays the video attached to the mentioning comment or post. Source type 1 opens the comment
     * video in the vertical player. Source type 0 on a comment post opens the post in the vertical
     * player. Anything else falls back to post autoplay.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();
            AtMeMsgModel replyMsgModel = replyMsgModelList.get(index);
            if(replyMsgModel == null){
                return;
            }

            AtMsgInfoModel atMsgInfoModel = replyMsgModel.getAtInfo();
            if(atMsgInfoModel == null){
                return;
            }

            ListRelaVideoModel videoModel = new AutoVideoItem();
            videoModel.setPhotoUrl(atMsgInfoModel.getSenderHeadImage());
            videoModel.setPhotoName(atMsgInfoModel.getSenderName());
            List<String> thumbList = new ArrayList<>();
            thumbList.add(atMsgInfoModel.getSenderHeadImage());
            videoModel.setThumb(thumbList);
            videoModel.setTitle(atMsgInfoModel.getSenderContent());

            videoModel.setVideoUrl(atMsgInfoModel.getVideoURL());
            PostModel postModel = atMsgInfoModel.getPostInfo();
            int contentSourceType = atMsgInfoModel.getSourceType();
            if(contentSourceType == 1){
                videoModel.setOpenType(2);
                videoModel.setUuid(atMsgInfoModel.getCommentUuid());
                VerticalVideoPlayActivity.startCommentVideoIntent(context, atMsgInfoModel.getPostUuid(),
                        atMsgInfoModel.getCommentUuid(), null);
            }else if(contentSourceType == 0 && postModel != null && postModel.isCommentPost()){
                videoModel.setOpenType(1);
                videoModel.setUuid(atMsgInfoModel.getPostUuid());
                VerticalVideoPlayActivity.startPostVideoIntent(context, atMsgInfoModel.getPostUuid(), null);
            }else{
                videoModel.setOpenType(1);
                videoModel.setUuid(atMsgInfoModel.getPostUuid());
                NewAutoPlayActivity.startPostAutoPlay(context, atMsgInfoModel.getPostUuid(), null);
            }
        }
    };

    /**
     * Shared by the row, its content text and its quoted reply, each tagged with the adapter
     * position in convert. A tap on any of them reports the position to the external listener and
     * then opens the referenced content.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();

            if(onRecyclerItemClickListener != null){
                onRecyclerItemClickListener.onRecyclerItemClick(v, index);
            }

            // 打开帖子详情页
            openPostDetail(index);
        }
    };

    /**
     * Avatar and nickname carry the owner's MemberInfoModel under tag_object. A null tag makes the
     * tap a no-op; otherwise the member page opens for that uuid.
     */
    private View.OnClickListener toMemberClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MemberInfoModel memberInfoModel = (MemberInfoModel) v.getTag(R.id.tag_object);
            if(memberInfoModel == null){
                return;
            }

            startPersonalPageActivity(memberInfoModel.getUuid());
        }
    };

    /**
     * 打开个人主页
     */
    private void startPersonalPageActivity(String uuid) {
        MemberPageActivity.startIntent(context, uuid);
    }

    /**
     * 打开帖子详情
     */
    private void openPostDetail(int index){
        // Looks up the message at the tapped position and branches on its ref data type. It logs a
        // click and then opens the article, the video, or the post with the mentioning comment. A
        // missing message or missing ref info means no logging and no navigation.
        AtMeMsgModel atMeMsgModel = replyMsgModelList.get(index);
        if(atMeMsgModel == null){
            return;
        }

        MsgRefInfoModel refInfoModel = atMeMsgModel.getRefInfo();
        if(refInfoModel == null){
            return;
        }

        // The related post uuid only feeds log context. It comes from the mention's own post when
        // the mention has source type 0. It stays empty when no post qualifies.
        String relatedPostUuid = "";
        AtMsgInfoModel atInfo = atMeMsgModel.getAtInfo();
        if (atInfo != null && atInfo.getSourceType() == 0) {
            PostModel sourcePost = atInfo.getPostInfo();
            if (sourcePost != null) {
                relatedPostUuid = sourcePost.getUuid();
            }
        }

        // The parent reply's post is used only as a fallback, so a mention on a post takes
        // precedence over the reply's post.
        if(TextUtils.isEmpty(relatedPostUuid)){
            AtMsgInfoModel parentInfo = atMeMsgModel.getReplyInfo();
            if (parentInfo != null && parentInfo.getSourceType() == 0) {
                PostModel sourcePost = parentInfo.getPostInfo();
                if (sourcePost != null) {
                    relatedPostUuid = sourcePost.getUuid();
                }
            }
        }

        int dataType = refInfoModel.getDataType();
        if(dataType == 0){
            ArticleModel articleModel = refInfoModel.getArticleInfo();
            if(articleModel == null){
                return;
            }

            // The click is logged before the activity starts. Positions are 1-based in the log, so
            // the first row reports 1, and unused fields are filled with -1.
            String varParam = LogFormatter.joinStrings6(
                    articleModel.getUuid(), "-1", "-1", articleModel.getSourceType(),
                    relatedPostUuid, "-1");
            // The style code is derived from the article's show mode and redirect type. The video
            // branch uses a fixed style, and the post branch uses -1.
            String logValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index + 1), "-1", "-1",
                    ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()), articleModel.getMetaData());
            LogManager.logEvent(context, "at_page", "article_click", varParam, logValue);

            NewArticleDetailActivity.startIntent(context, articleModel.getUuid(), articleModel.getShowUrl());
        }else if(dataType == 1){
            VideoContentModel videoContentModel = refInfoModel.getVodInfo();
            if(videoContentModel == null){
                return;
            }

            String varParam = LogFormatter.joinStrings7(videoContentModel.getUuid(), "-1", "-1", videoContentModel.getSourceType(),
                    relatedPostUuid, "-1", "-1");
            String logValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index + 1), "-1", "-1",
                    ActionCodes.CODE_STATUS_20, videoContentModel.getMetaData());
            LogManager.logEvent(context, "at_page", "vod_click", varParam, logValue);

            // A video click is recorded three ways. The first is the legacy event. The second is a
            // base log whose label carries route info built from the video url, plus the source
            // and the related post. The third is an item click record with the same 1-based
            // position.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
            LogManager.recordBaseLog("at_page", "click",
                    LogVodShowClickLabelData.createDef(context, videoContentModel.getUuid(), routeLogInfo)
                            .setContextSourceId(videoContentModel.getSourceType())
                            .setContextCarrierId(relatedPostUuid),
                    LogFormatter.createLogValue(context)
                            .setSeq(index + 1)
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setRcmdId(videoContentModel.getMetaData()),
                    LogFormatter.createLogDetail(context));

            com.veldato.maiduidui.log.LogManager.INSTANCE.recordItemClick(context, "at_page", index + 1);

            JumpRouter.playVideoDefault(context, videoContentModel);
        }else{
            // Any data type other than 0 or 1 is handled as a post. When present, the comment uuid
            // from the mention lets the post detail open on that comment.
            String commentUuid = "";
            if (atInfo != null) {
                commentUuid = atInfo.getCommentUuid();
            }

            PostModel postModel = refInfoModel.getPostInfo();
            // Without a post model nothing is logged and no screen opens.
            if (postModel != null) {
                String varParam = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                String logValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index + 1), "-1", "-1",
                        "-1", postModel.getMetaData());
                LogManager.logEvent(context, "at_page", "topic_click", varParam, logValue);

                NewPostDetailActivity.startTopicComment(context, postModel.getUuid(), commentUuid, false);
            }
        }
    }

    /**
     * Keeps the same list reference as the base adapter, so later changes to dataList are seen by
     * the click handlers, the view type lookup and the item count.
     */
    public AtMeMsgAdapter(Context context, List<AtMeMsgModel> dataList) {
        super(dataList);
        this.context = context;
        this.replyMsgModelList = dataList;

        // Span clicks report a type. Type 1 opens the topic page for the given parameter and then
        // logs a topic click using the PostModel tagged on the text view. Type 2 opens the member
        // page, and other types are ignored.
        clickSpanUtil.setClickListener(new ViewEventListener() {

            @Override
            public void onViewEvent(View view, String param, int type) {
                if(type == 1){
                    TopicMainActivity.startIntent(context, param);
                    // The topic page has already been started here, so a missing PostModel only
                    // skips the log, not the navigation.
                    PostModel postModel = (PostModel) view.getTag(R.id.tag_object);
                    if(postModel == null){
                        return;
                    }

                    // @页点击话题埋点
                    String varParam1 = String.format("%s,%s", param, postModel.getUuid());
                    // The topic log joins the topic parameter and the post uuid with a comma. The
                    // position comes from the post's own item position rather than the adapter
                    // index, and the fourth field is fixed at 1.
                    String logValue1 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(postModel.getItemPosition()), "1", "-1",
                            "-1", "-1");
                    LogManager.logEvent(context, "at_page", "subj_click", varParam1, logValue1);
                }else if(type == 2){
                    MemberPageActivity.startIntent(context, param);
                }
            }
        });
        // Set once here so the spans built for every row share the same default colour.
        clickSpanUtil.setDefaultTextColor(Color.parseColor("#9A9AA2"));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the content type of the comment for source type 1, or of the post for any other
        // source type, so view types follow the content codes. A missing message, mention info or
        // model gives -1, which getLayoutRes maps to the text layout.
        if(replyMsgModelList != null && replyMsgModelList.size() > 0) {
            AtMeMsgModel commentAtMeModel = replyMsgModelList.get(position);
            if(commentAtMeModel == null){
                return -1;
            }

            AtMsgInfoModel atMsgInfoModel = commentAtMeModel.getAtInfo();
            if(atMsgInfoModel == null){
                return -1;
            }

            if (atMsgInfoModel.getSourceType() == 1) {
                CommentModel commentModel = atMsgInfoModel.getCommentInfo();
                if(commentModel != null){
                    return commentModel.getContentType();
                }
            } else {
                PostModel postModel = atMsgInfoModel.getPostInfo();
                if (postModel != null) {
                    return postModel.getContentType();
                }
            }
        }

        return -1;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Types 1 and 5 share the image layout, which holds both the picture grid and the big face
        // view. Unknown types, including -1, fall back to the text layout.
        if (viewType == 0) {
            return R.layout.layout_main_msg_adapter_item_text;
        } else if(viewType == 1 || viewType == 5){
            return R.layout.layout_main_msg_adapter_item_image;
        }
        else if (viewType == 2) {
            return R.layout.layout_main_msg_adapter_item_video;
        }else if (viewType == 3) {
            return R.layout.layout_main_msg_adapter_item_audio;
        }else {
            return R.layout.layout_main_msg_adapter_item_text;
        }
    }

    @Override
    public void convert(BaseHolder holder, AtMeMsgModel atMeMsgModel) {
        // Holders are recycled and keep their previous state. For that reason convert resets
        // visibility, text and listeners on each bind before the per-message branches set them
        // again.
        holder.getView(R.id.tv_reply).setVisibility(View.GONE);

        // The adapter position is stored as the plain tag on clickable views, and the listeners
        // read it back with an int cast. That tag must therefore hold an Integer.
        int index = holder.getAdapterPosition();
        holder.itemView.setTag(index);
        holder.itemView.setOnClickListener(onItemClickListener);

        // A null message still gets its row click wired up, but nothing else is filled in.
        if(atMeMsgModel == null){
            return;
        }
        if (atMeMsgModel.getIsRead() == 1) {
            holder.getView(R.id.tv_unread_tag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_unread_tag).setVisibility(View.VISIBLE);
        }

        String createTime = atMeMsgModel.getCreateTime();
        // A parse result of 0 means the timestamp could not be read, so the raw string is shown.
        // Otherwise it is replaced by a relative time.
        long lastTime = DateUtils2.parseDateTime(createTime);
        if(lastTime == 0){
            holder.setText(R.id.time_view, ""+createTime);
        }else{
            holder.setText(R.id.time_view, ""+DateUtils2.formatRelativeTime(lastTime));
        }

        VipCircleImageView avatarImageView = (VipCircleImageView) holder.getView(R.id.avatar_imageview);
        TextView nickNameView = (TextView) holder.getView(R.id.nickname_view);
        TextView contentView = (TextView) holder.getView(R.id.content_view);
        contentView.setTag(index);
        contentView.setOnClickListener(onItemClickListener);

        AtMsgInfoModel atMsgInfoModel = atMeMsgModel.getAtInfo();
        if(atMsgInfoModel == null){
            // Without mention info the tip is cleared and the content hidden. The time is also
            // blanked, overwriting the value set just above.
            holder.setText(R.id.action_tip_view, "");
            holder.setText(R.id.time_view, "");
            contentView.setVisibility(View.GONE);
        }else{
            // Runs before the getters below are read, and runs again for the parent reply further
            // down.
            atMsgInfoModel.initWrapData();

            int contentType = atMsgInfoModel.getContentType();
            String senderUuid = atMsgInfoModel.getSenderUuid();
            String senderName = atMsgInfoModel.getSenderName();
            String accepterUuid = atMsgInfoModel.getReceiverUuid();
            String accepterName = atMsgInfoModel.getReceiverName();
            String senderContent = atMsgInfoModel.getSenderContent();
            List<String> imageArray = atMsgInfoModel.getImageArray();
            String videoCoverImage = atMsgInfoModel.getVideoCoverImage();
            String audioURL = atMsgInfoModel.getAudioURL();
            long audioTime = atMsgInfoModel.getAudioTime();
            String faceUrl = atMsgInfoModel.getFaceUrl();

            MemberInfoModel memberInfo = null;
            int sourceType = atMsgInfoModel.getSourceType();
            // Owner info comes from the comment for source type 1 and from the post otherwise,
            // matching the choice made in getItemViewType.
            if(sourceType == 1){
                CommentModel commentModel = atMsgInfoModel.getCommentInfo();
                if(commentModel != null){
                    memberInfo = commentModel.getOwnerMemberInfo();
                }
            }else{
                PostModel postModel = atMsgInfoModel.getPostInfo();
                if(postModel != null){
                    memberInfo = postModel.getOwnerMemberInfo();
                }
            }

            // With a member, avatar and nickname are both tagged so toMemberClickListener can open
            // the profile. Without one, both are reset to defaults and their listeners removed, so
            // a recycled row cannot open an earlier member's profile.
            if(memberInfo != null){
                SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImageView, memberInfo.getHeadimgurl());
                avatarImageView.setTag(R.id.tag_object, memberInfo);
                avatarImageView.setOnClickListener(toMemberClickListener);
                // The VIP marker shows only for a VIP level above 0.
                avatarImageView.setVip(memberInfo.getVipLevel() > 0);
                avatarImageView.setBorderWidth(0);

                holder.setVisable(R.id.img_pay_vip, View.GONE);
                nickNameView.setText(memberInfo.getNickName());
                nickNameView.setTag(R.id.tag_object, memberInfo);
                nickNameView.setOnClickListener(toMemberClickListener);
            }else{
                holder.setVisable(R.id.img_pay_vip, View.GONE);
                avatarImageView.setImageResource(R.drawable.ic_default_logo);
                avatarImageView.setOnClickListener(null);
                avatarImageView.setBorderWidth(0);
                avatarImageView.setVip(false);
                nickNameView.setText("");
                nickNameView.setOnClickListener(null);
            }

            holder.setText(R.id.action_tip_view, TextUtils.isEmpty(atMsgInfoModel.getTips())?"":atMsgInfoModel.getTips());
            // When the receiver is the logged-in user, whose uuid is read from shared preferences,
            // the displayed name becomes the localised word for me.
            if(TextUtils.equals(accepterUuid, LegacySpUtil.getStringOrDefault("UUID", ""))){
                accepterName = context.getString(R.string.me);
            }

            // A receiver mention is built only when a name exists. An empty receiver name leaves
            // it null for the span builder.
            ClickSpanUtil.Mention accepterMention = null;
            if(!TextUtils.isEmpty(accepterName)) {
                accepterMention = new ClickSpanUtil.Mention(accepterUuid, accepterName, true);
            }

            // The plain text is set first, so the view still shows the content when neither a
            // comment nor a post model is available to build spans from.
            if(TextUtils.isEmpty(senderContent)){
                contentView.setVisibility(View.GONE);
            }else{
                contentView.setVisibility(View.VISIBLE);
            }
            contentView.setText(senderContent);

            if(sourceType == 1){
                // 评论
                CommentModel commentModel = atMsgInfoModel.getCommentInfo();
                if(commentModel != null){
                    // Comments pass no topic arrays, only their at-member list, while posts also
                    // pass topic names, uuids and original names. LinkMovementMethod is needed for
                    // the spans to receive taps.
                    SpannableStringBuilder charSequence = clickSpanUtil.buildWithListeners(commentModel.getUuid(), senderContent, null, null,
                            null, commentModel.getAtMemberList(), accepterMention, false, false);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(charSequence);
                }
            }else{
                PostModel postModel = atMsgInfoModel.getPostInfo();
                if(postModel != null){
                    SpannableStringBuilder charSequence1 = clickSpanUtil.buildWithListeners(postModel.getUuid(), senderContent, postModel.getTopicNameArray(), postModel.getTopicUuidArray(),
                            postModel.getOriTopicNameArray(), postModel.getAtMemberList(), accepterMention, false, false);
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setText(charSequence1);
                }
            }

            // Text-only messages need no media views.
            if(contentType == 0){

            }else if(contentType == 5){
                // Type 5 shows the face image in the big face view and hides every picture slot of
                // the shared image layout.
                int viewId = R.id.type_picture_layout_big_face;
                holder.getView(viewId).setVisibility(View.VISIBLE);
                ListGifImageView gifImageView = (ListGifImageView) holder.getView(viewId);
                gifImageView.setInitScaleType(1);
                gifImageView.loadUrl(faceUrl);

                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
            }else if(contentType == 1){
                // Image grid: one image uses the wide single view. Two or three images use that
                // many slots. More than three show the first three plus a total-count label. With
                // zero images every picture layout is hidden.
                int urlSize = (imageArray == null) ? 0 : imageArray.size();
                // A single image uses the wide view. It is loaded with a 99dp limit converted to
                // pixels, with Integer.MAX_VALUE as the other bound, and it stores image index 0
                // for the preview.
                if (urlSize == 1) {
                    String contentUrl = imageArray.get(0);
                    RatioImageView contentImageView = (RatioImageView) holder.getView(R.id.picture_imageview_one_wrap);
                    int maxSize = DisplayUtils.dpToPxCompat(context, 99.0F);
                    SvgaImageCache.getInstance().loadImage(context, contentUrl, contentImageView, maxSize, Integer.MAX_VALUE);

                    // The gif badge depends only on whether the url ends in .gif.
                    if (!TextUtils.isEmpty(contentUrl) && contentUrl.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.GONE);
                    }

                    // The plain tag is the row position. The tag keyed by type_picture_layout_one
                    // is the image index that onImageClickListener reads.
                    holder.getView(R.id.type_picture_layout_one_wrap).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one_wrap).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one_wrap).setOnClickListener(onImageClickListener);

                    holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
                }else if (urlSize == 2) {
                    // Two images fill slots one and two with image indexes 0 and 1. Slot three and
                    // the wide view are hidden.
                    String contentUrl1 = imageArray.get(0);
                    RatioImageView contentImageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView1, contentUrl1);

                    if (!TextUtils.isEmpty(contentUrl1) && contentUrl1.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    String contentUrl2 = imageArray.get(1);
                    RatioImageView contentImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView2, contentUrl2);

                    if (!TextUtils.isEmpty(contentUrl2) && contentUrl2.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_two).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_two).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_two).setTag(R.id.type_picture_layout_one, 1);
                    holder.getView(R.id.type_picture_layout_two).setOnClickListener(onImageClickListener);
                    holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
                }else if (urlSize == 3) {
                    // Three images fill all three slots with indexes 0, 1 and 2. The total-count
                    // label is hidden here because an earlier bind of a longer list may have shown
                    // it.
                    String contentUrl1 = imageArray.get(0);
                    RatioImageView contentImageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView1, contentUrl1);

                    if (!TextUtils.isEmpty(contentUrl1) && contentUrl1.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    String contentUrl2 = imageArray.get(1);
                    RatioImageView contentImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView2, contentUrl2);

                    if (!TextUtils.isEmpty(contentUrl2) && contentUrl2.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                    }

                    String contentUrl3 = imageArray.get(2);
                    RatioImageView contentImageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView3, contentUrl3);

                    if (!TextUtils.isEmpty(contentUrl3) && contentUrl3.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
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
                }else if (urlSize > 0) {
                    // With more than three images, say 7, the first three fill the slots and the
                    // label shows the total formatted from the list size, 7. Tapping a slot still
                    // previews the full list starting at that slot's index.
                    String contentUrl1 = imageArray.get(0);
                    RatioImageView contentImageView1 = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView1, contentUrl1);

                    if (!TextUtils.isEmpty(contentUrl1) && contentUrl1.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    String contentUrl2 = imageArray.get(1);
                    RatioImageView contentImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView2, contentUrl2);

                    if (!TextUtils.isEmpty(contentUrl2) && contentUrl2.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                    }

                    String contentUrl3 = imageArray.get(2);
                    RatioImageView contentImageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                    SvgaImageCache.getInstance().loadImageCircle(context, contentImageView3, contentUrl3);

                    if (!TextUtils.isEmpty(contentUrl3) && contentUrl3.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.image_size_view_three).setVisibility(View.VISIBLE);
                    holder.setText(R.id.image_size_view_three, context.getString(R.string.mine_msg_mention_me_pic_total, String.valueOf(imageArray.size())));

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
                    // Zero images, whether from an empty list or a null one, hides every picture
                    // layout.
                    holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
                }
            }else if(contentType == 2){
                // The cover loads into the video view, and the layout carries only the row
                // position. onVideoClickListener reads everything else from the list.
                RatioImageView contentImageView = (RatioImageView) holder.getView(R.id.video_imageview);
                SvgaImageCache.getInstance().loadImageCircle(context, contentImageView, videoCoverImage);

                holder.getView(R.id.type_video_layout).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_video_layout).setOnClickListener(onVideoClickListener);
            }else if(contentType == 3){
                ListVoicePlayView listVoicePlayView = (ListVoicePlayView) holder.getView(R.id.audio_play_view);
                // The voice view gets its url, a duration string from audioTime multiplied by
                // 1000, and the row position. The shared log callback reports that position as the
                // played index.
                listVoicePlayView.setPlayUrl(audioURL);
                listVoicePlayView.setVoiceTime(DateUtils2.formatDuration(audioTime * 1000));
                listVoicePlayView.setIndex(holder.getAdapterPosition());
                listVoicePlayView.setLogCallBack(audioLogCallBack);
            }
        }

        // The quoted parent reply is also a row click target. Its media span reads the parent info
        // stored under tag_object.
        TextView originContentView = (TextView) holder.getView(R.id.origin_reply_message_view);
        originContentView.setTag(index);
        originContentView.setOnClickListener(onItemClickListener);

        AtMsgInfoModel parentMsgInfo = atMeMsgModel.getReplyInfo();
        // A parent reply flagged as bad data is hidden, the same as a missing one.
        if(parentMsgInfo != null && !parentMsgInfo.isBadData()) {
            parentMsgInfo.initWrapData();
            originContentView.setVisibility(View.VISIBLE);
            originContentView.setTag(R.id.tag_object, parentMsgInfo);

            String parentContent = parentMsgInfo.getSenderContent();
            String senderUuid = parentMsgInfo.getSenderUuid();
            String senderName = parentMsgInfo.getSenderName();
            String accepterUuid = parentMsgInfo.getReceiverUuid();
            String accepterName = parentMsgInfo.getReceiverName();
            // Both sender and receiver are compared with the stored user uuid, so either one can
            // be replaced by the word for me.
            String currentUserUuid = LegacySpUtil.getStringOrDefault("UUID", "");

            if(TextUtils.equals(senderUuid, currentUserUuid)){
                senderName = context.getString(R.string.me);
            }

            if(TextUtils.equals(accepterUuid, currentUserUuid)){
                accepterName = context.getString(R.string.me);
            }

            String parentAction;
            // Without a receiver the prefix is just the sender. Otherwise it reads sender, reply
            // word and receiver, separated by single spaces.
            if(TextUtils.isEmpty(accepterName)){
                parentAction = senderName;
            }else{
                parentAction = senderName + " "+holder.itemView.getContext().getString(R.string.reply)+" "+accepterName;
            }

            String hintType = "";
            Drawable drawable = null;
            int parentContentType = parentMsgInfo.getContentType();
            // Types 1, 2 and 3 append a bracketed multimedia label plus a type word and choose a
            // matching icon. Any other type adds nothing and leaves the drawable null, which skips
            // the media spans below.
            if(parentContentType == 0){

            }else if(parentContentType == 1){
                hintType = " ["+context.getString(R.string.multimedia)+"]"+context.getResources().getString(R.string.picture);
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_image);
            } else if(parentContentType == 2){
                hintType = " ["+context.getString(R.string.multimedia)+"]"+MddApplication.app.getString(R.string.video);
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_video);
            }else if(parentContentType == 3){
                hintType = " ["+context.getString(R.string.multimedia)+"]"+context.getString(R.string.voice);
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_audio);
            }
            // The prefix and content are joined with a full-width colon. The content is shortened
            // to 55 characters before the media hint is added, so the hint stays at the end.
            String needTransformContent = parentAction+"\uff1a"+StringUtils2.ellipsize(parentContent, 55)+hintType;
            SpannableString spannableString = new SpannableString(needTransformContent);

            int actionLen = senderName.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(originContentView.getResources().getColor(R.color.def_t1_text_color));
            // The sender name is coloured from 0 to its length, for example 0 to 3 for a
            // three-character name.
            spannableString.setSpan(foregroundColorSpan, 0, actionLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int actionLen0 = 0;
            if(!TextUtils.isEmpty(accepterName)){
                actionLen0 = accepterName.length();
                foregroundColorSpan = new ForegroundColorSpan(originContentView.getResources().getColor(R.color.def_t1_text_color));
                // The receiver span starts four characters after the sender name. The offsets line
                // up with the text only when the reply word plus its two spaces takes four
                // characters. For a sender of length 3 and a receiver of length 2, the span covers
                // 7 to 9.
                spannableString.setSpan(foregroundColorSpan, actionLen+4, actionLen+4+actionLen0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(originContentView.getResources().getColor(R.color.def_t1_text_color));
            // lastIndexOf picks the label that was appended last, even if the content itself
            // contains the same bracketed text earlier.
            int multiMediaIndex = needTransformContent.lastIndexOf(" ["+context.getString(R.string.multimedia)+"]");
            if(multiMediaIndex >= 0 && drawable != null){
                // The icon span covers the first five characters from the label start, and the
                // rest up to the end is coloured and made clickable. This relies on the space,
                // brackets and label together taking five characters.
                spannableString.setSpan(foregroundColorSpan1, multiMediaIndex+5, needTransformContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableMediaSpan, multiMediaIndex+5, needTransformContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                spannableString.setSpan(imageSpan, multiMediaIndex, multiMediaIndex+5, 1);
            }

            // LinkMovementMethod lets the media span receive taps.
            originContentView.setMovementMethod(LinkMovementMethod.getInstance());
            originContentView.setText(spannableString);
        }else{
            originContentView.setVisibility(View.GONE);
        }

        // The reference card fields are reset to defaults because rows are recycled. The branches
        // below only switch on what applies to this ref.
        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.GONE);
        holder.getView(R.id.tv_desc_prefix).setVisibility(View.GONE);
        holder.getView(R.id.tv_desc).setVisibility(View.GONE);
        holder.setText(R.id.tv_title, "");
        ((RatioImageView) holder.getView(R.id.iv)).setImageResource(R.drawable.default_img_16_9);

        // 引用内容
        MsgRefInfoModel msgRefInfoModel = atMeMsgModel.getRefInfo();
        if(msgRefInfoModel == null){
            // A missing ref info shows the deleted-content text and keeps the placeholder image.
            holder.setText(R.id.tv_title, R.string.mine_msg_the_content_has_been_delete);
        }else{
            int dataType = msgRefInfoModel.getDataType();
            if(dataType == 0){
                // 资讯文章
                ArticleModel articleModel = msgRefInfoModel.getArticleInfo();
                if(articleModel != null){
                    SvgaImageCache.getInstance().loadImageCircle(context, (RatioImageView) holder.getView(R.id.iv), articleModel.getCoverImage());
                    holder.setText(R.id.tv_title, articleModel.getTitle());
                }
            }else if(dataType == 1){
                // 视频
                holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                // The play button is shown for every video ref, even when the video model is null.
                VideoContentModel videoModel = msgRefInfoModel.getVodInfo();
                if(videoModel != null){
                    SvgaImageCache.getInstance().loadImageCircle(context, (RatioImageView) holder.getView(R.id.iv), videoModel.getCoverImage());
                    holder.setText(R.id.tv_title, videoModel.getName());
                }
            }else{
                // 帖子
                PostModel postModel = msgRefInfoModel.getPostInfo();
                if(postModel != null){
                    String title = postModel.getTitle();
                    String content = postModel.getContent();
                    holder.getView(R.id.tv_desc_prefix).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                    // Post type 1 shows the vote flag. It prefers the image of the user's first
                    // chosen vote option and falls back to the post's head image when there is no
                    // choice or its image is empty.
                    if (postModel.getPostType() == 1) {
                        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.VISIBLE);
                        List<VoteChooseModel> list = postModel.getMyVoteChoose();
                        String imgSrc = "";
                        if (list != null && list.size() > 0) {
                            VoteChooseModel voteChooseModel = list.get(0);
                            if (voteChooseModel != null) {
                                imgSrc = voteChooseModel.getImage();
                            }
                        }

                        if (TextUtils.isEmpty(imgSrc)) {
                            imgSrc = postModel.getHeadImage();
                        }

                        // Loaded with a width option of 20, showing the default placeholder if the
                        // load fails.
                        ImageLoaderHelper.getInstance().loadImageWithOption(context, (RatioImageView) holder.getView(R.id.iv), imgSrc,
                                ImageLoaderOption.create().withWidth(20).withErrorRes(R.drawable.default_img_16_9));
                        // The description puts the formatted click count and the remaining text
                        // from NewTopicHolderUtil into the vote description string.
                        String explainStr = NewTopicHolderUtil.getRemainingTextOf(postModel);
                        explainStr = context.getString(R.string.mine_msg_post_vote_desc, LiveUtils.formatCountCnUnit(postModel.getClickNum()), explainStr);
                        holder.setText(R.id.tv_desc_prefix, postModel.getNickName());
                        holder.setText(R.id.tv_desc, explainStr);
                    } else {
                        holder.setText(R.id.tv_desc_prefix, postModel.getNickName());
                        holder.setText(R.id.tv_desc, R.string.mine_msg_post_other_desc);
                        // Other posts pick title and image by content type. An empty title falls
                        // back to the content. If that is also empty, it becomes a placeholder
                        // string for picture, video or audio, or an empty string for text and
                        // unknown types.
                        int contentType = postModel.getContentType();
                        if(contentType == 0){
                            if (TextUtils.isEmpty(title)) {
                                if (TextUtils.isEmpty(content)) {
                                    title = "";
                                } else {
                                    title = content;
                                }
                            }

                            SvgaImageCache.getInstance().loadDefaultLogo(context, (RatioImageView) holder.getView(R.id.iv), postModel.getHeadImage());
                        }else if(contentType == 1){
                            if (TextUtils.isEmpty(title)) {
                                if (TextUtils.isEmpty(content)) {
                                    title = context.getString(R.string.mine_msg_i_post_picture);
                                } else {
                                    title = content;
                                }
                            }

                            SvgaImageCache.getInstance().loadImageCircle(context, (RatioImageView) holder.getView(R.id.iv), postModel.getFirstImageURL());
                        }else if(contentType == 2){
                            if (TextUtils.isEmpty(title)) {
                                if (TextUtils.isEmpty(content)) {
                                    title = context.getString(R.string.mine_msg_i_post_video);
                                } else {
                                    title = content;
                                }
                            }
                            // Video posts show the play button and use the cover image, then the
                            // head image. If both are empty, the placeholder set above stays.
                            holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(postModel.getCoverImg())){
                                SvgaImageCache.getInstance().loadImageCircle(context, (RatioImageView) holder.getView(R.id.iv), postModel.getCoverImg());
                            }else if(!TextUtils.isEmpty(postModel.getHeadImage())){
                                SvgaImageCache.getInstance().loadDefaultLogo(context, (RatioImageView) holder.getView(R.id.iv), postModel.getHeadImage());
                            }
                        }else if(contentType == 3){
                            if (TextUtils.isEmpty(title)) {
                                if (TextUtils.isEmpty(content)) {
                                    title = context.getString(R.string.mine_msg_i_post_audio);
                                } else {
                                    title = content;
                                }
                            }

                            SvgaImageCache.getInstance().loadDefaultLogo(context, (RatioImageView) holder.getView(R.id.iv), postModel.getHeadImage());
                        }else{
                            if (TextUtils.isEmpty(title)) {
                                if (TextUtils.isEmpty(content)) {
                                    title = "";
                                } else {
                                    title = content;
                                }
                            }

                            SvgaImageCache.getInstance().loadDefaultLogo(context, (RatioImageView) holder.getView(R.id.iv), postModel.getHeadImage());
                        }
                    }

                    // The title is set once after the branches, so every fallback chosen above is
                    // applied here.
                    holder.setText(R.id.tv_title, title);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (replyMsgModelList!=null) ? replyMsgModelList.size() : 0;
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, because
     * onItemClickListener checks for null before calling it.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
