/*
 * Binds a RecyclerView list of reply messages. Each row shows who replied and when, an unread
 * mark, an optional quoted original message, the reply body with its images, sticker, video or
 * audio, and a thumbnail card for the post or data source the reply belongs to. getItemViewType
 * picks a layout from the reply content type, and convert fills one holder per row, storing the
 * row position and the model as view tags. The shared click listeners and the single clickable
 * media span read those tags back to find their model, then open an image preview, the video
 * player, a member page or a detail screen through openPostDetail, which also records click logs.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.http.model.ReplyMsgPostCommentInfo;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.view.ListVoicePlayView;

import adapterlog.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.toast.CenteredImageSpan;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.ClickSpanUtil;
import app.util5.DateUtils2;
import util.DefaultLogDispatcher;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import preview.ImagePreview;

/**
 * 回复的消息列表
 */

public class ReplyMsgAdapter extends BaseAdapter<ReplyMsgModel> {
    /**
     * Every screen launch uses this context, and both image previews cast it to Activity, so the
     * adapter must be built with an Activity context for image taps to work.
     */
    private Context context;
    /**
     * This is the same list handed to the base adapter. Click listeners index into it with the
     * position stored in each view's tag, so it has to match what the RecyclerView currently
     * shows.
     */
    private List<ReplyMsgModel> replyMsgModelList;
    /**
     * Optional outside callback. When it is null, item clicks still open the detail screen.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Turns reply text into spans with clickable mentions and topics. Its tap listener and gray
     * default color are set in the constructor.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    /**
     * One span instance is shared by all rows, so it cannot hold a position. It finds its row's
     * model in the R.id.tag_object tag that convert puts on the quoted-message TextView.
     */
    private ClickableSpan clickableMediaSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            // The widget is the TextView whose span was tapped. Without a model tag the tap does
            // nothing.
            ReplyMsgModel replyMsgModel = (ReplyMsgModel) widget.getTag(R.id.tag_object);
            if (replyMsgModel == null) {
                return;
            }
            // Branches on the original message's content type, not the reply's: 1 previews images,
            // 2 plays a video and 3 opens the post detail. Any other value does nothing.
            int contentType = replyMsgModel.getContentType();
            if (contentType == 1) {
                //多图
                List<String> mImageArray = replyMsgModel.getImageArray();
                if (mImageArray == null || mImageArray.size() <= 0) {
                    return;
                }
                // The preview starts at the first image and shows the original author's head
                // image, nickname and text.
                new ImagePreview.ImagePreviewBuilder((Activity) context)
                        .setImages(mImageArray)
                        .setCurrentIndex(0)
                        .setHeadImage(replyMsgModel.getHeadImage())
                        .setNickName(replyMsgModel.getNickName())
                        .setContent(replyMsgModel.getContent())
                        .show();
            } else if (contentType == 2) {
                //视频帖子
                AutoVideoItem autoVideoItem = new AutoVideoItem();
                // The video item is keyed by the original comment uuid. The author's head image
                // serves both as the photo and as the one-element thumb list.
                autoVideoItem.setUuid(replyMsgModel.getPostCommentUuid());
                autoVideoItem.setPhotoUrl(replyMsgModel.getHeadImage());
                autoVideoItem.setPhotoName(replyMsgModel.getNickName());

                List<String> mMemberHeadImgs = new ArrayList<>();
                mMemberHeadImgs.add(replyMsgModel.getHeadImage());
                autoVideoItem.setThumb(mMemberHeadImgs);
                autoVideoItem.setTitle(replyMsgModel.getContent());
                autoVideoItem.setVideoUrl(replyMsgModel.getVideoUrl());
                autoVideoItem.setOpenType(2);
                // Opens the player for this post and comment, passing the prepared item along.
                NewAutoPlayActivity.startCommentAutoPlayActivity(context, replyMsgModel.getPostUuid(), replyMsgModel.getPostCommentUuid(), autoVideoItem);
            } else if (contentType == 3) {
                //音频需要跳转详情
                NewPostDetailActivity.startTopicComment(context, replyMsgModel.getPostUuid(), replyMsgModel.getPostCommentUuid(), false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skipping super stops ClickableSpan from applying the link color, so the
            // ForegroundColorSpan set on the same range decides the text color.
            ds.setUnderlineText(false);    //去掉下划线
        }
    };
    /**
     * Each audio view in the list reports its selected index here. The index is passed, with the
     * base adapter's data field, to DefaultLogDispatcher.
     */
    private ListVoicePlayView.LogCallBack audioLogCallBack = new ListVoicePlayView.LogCallBack() {
        @Override
        public void onIndexSelected(int position) {
            DefaultLogDispatcher.dispatch(position, data);
        }
    };
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The plain tag holds the adapter position set in convert. The tag keyed by
            // R.id.type_picture_layout_one holds which image (0, 1 or 2) was tapped.
            int position = (int) v.getTag();
            ReplyMsgModel replyMsgModel = replyMsgModelList.get(position);
            if (replyMsgModel == null) {
                return;
            }
            // Uses the reply's own images, while clickableMediaSpan uses the original message's
            // images. A null or empty list does nothing.
            List<String> mImageArray = replyMsgModel.getReplyImageArray();
            if (mImageArray == null || mImageArray.size() <= 0) {
                return;
            }
            int currentItem = (int) v.getTag(R.id.type_picture_layout_one);
            // For example, tapping the third tile of a five-image reply opens a preview of all
            // five images at index 2, headed by the reply author.
            new ImagePreview.ImagePreviewBuilder((Activity) context)
                    .setImages(mImageArray)
                    .setCurrentIndex(currentItem)
                    .setHeadImage(replyMsgModel.getReplyHeadImage())
                    .setNickName(replyMsgModel.getReplyNickName())
                    .setContent(replyMsgModel.getReplyContent())
                    .show();
        }
    };
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag convert sets on type_video_layout.
            int position = (int) v.getTag();
            ReplyMsgModel replyMsgModel = replyMsgModelList.get(position);
            if (replyMsgModel == null) {
                return;
            }
            // The item carries the reply's like count, comment count and like status, so the
            // player starts with the reply's own figures.
            AutoVideoItem autoVideoItem = new AutoVideoItem();
            autoVideoItem.setUuid(replyMsgModel.getReplyCommentUuid());
            autoVideoItem.setPhotoUrl(replyMsgModel.getReplyHeadImage());
            autoVideoItem.setPhotoName(replyMsgModel.getReplyNickName());
            autoVideoItem.setLikeQty(replyMsgModel.getReplyLikeNum());
            autoVideoItem.setCommentQty(replyMsgModel.getReplyCommentNum());

            List<String> mMemberHeadImgs = new ArrayList<>();
            mMemberHeadImgs.add(replyMsgModel.getReplyHeadImage());
            autoVideoItem.setThumb(mMemberHeadImgs);
            autoVideoItem.setTitle(replyMsgModel.getReplyContent());
            autoVideoItem.setVideoUrl(replyMsgModel.getReplyVideoUrl());
            autoVideoItem.setOpenType(2);
            autoVideoItem.setPostLikeStatus(replyMsgModel.getReplyIsLike());
            NewAutoPlayActivity.startCommentAutoPlayActivity(context, replyMsgModel.getPostUuid(), replyMsgModel.getReplyCommentUuid(), autoVideoItem);
        }
    };
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // The outside listener is told first. Then the row opens its target with the input box
            // hidden.
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            openPostDetail(true, false, position);
        }
    };
    private View.OnClickListener onReplyButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the same target as an item click, but with showInput true so a reply box is
            // requested.
            int position = (int) v.getTag();
            openPostDetail(true, true, position);
        }
    };
    private View.OnClickListener toMemberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The avatar and the nickname both carry the model under R.id.tag_object. The page
            // opened belongs to the reply's author.
            ReplyMsgModel replyMsgModel = (ReplyMsgModel) v.getTag(R.id.tag_object);
            if (replyMsgModel == null) {
                return;
            }
            startPersonalPageActivity(replyMsgModel.getReplyMemberUuid());
        }

    };

    /**
     * Keeps the list that the base class also receives, then registers how ClickSpanUtil reports
     * taps on links inside reply text.
     */
    public ReplyMsgAdapter(Context context, List<ReplyMsgModel> replyMsgModelList) {
        super(replyMsgModelList);
        this.replyMsgModelList = replyMsgModelList;
        this.context = context;
        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View view, String s, int i) {
                // Event code 1 opens TopicMainActivity with the given string, and code 2 opens
                // MemberPageActivity with it. Other codes are ignored.
                if (i == 1) {
                    // The topic screen opens before the tag check, so a view without a PostModel
                    // tag only skips the click log.
                    TopicMainActivity.startIntent(context, s);
                    PostModel mPostModel = (PostModel) view.getTag(R.id.tag_object);
                    if (mPostModel == null) {
                        return;
                    }
                    String subjUuid = s;
                    String topicUuid = mPostModel.getUuid();
                    // The click key is the tapped string and the post uuid joined by a comma, for
                    // example "s1,p9".
                    String clickUuid = String.format("%s,%s", subjUuid, topicUuid);
                    // The third slot carries the post's item position and the fourth is 1. Every
                    // other slot is -1.
                    String extraValue = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(mPostModel.getItemPosition()), "1", "-1", "-1", "-1");

                    LogManager.logEvent(context, "__page", "subj_click", clickUuid, extraValue);
                } else if (i == 2) {
                    MemberPageActivity.startIntent(context, s);
                }
            }
        });
        // Text outside the links is drawn in this gray.
        clickSpanUtil.setDefaultTextColor(Color.parseColor("#9A9AA2"));
    }

    /**
     * Logs a click and opens the target of the row at position. The data type decides the target:
     * 0 opens an article, 1 plays a video, and anything else opens the post. Each log records
     * position + 1 as a 1-based list place, so the first row logs 1. A null item, or a missing
     * data source for types 0 and 1, returns before any log or navigation.
     */
    private void openPostDetail(boolean gotoDetail, boolean showInput, int position) {
        ReplyMsgModel item = replyMsgModelList.get(position);
        if (item == null) {
            return;
        }
        PostModel postInfo = item.getPostInfo();
        // Without post info, the topic uuid in every log of this call is empty.
        String topicUuid = postInfo != null ? postInfo.getUuid() : "";
        int dataType = item.getDataType();
        String extraValue;
        if (dataType == 0) {
            DataSourceModel dataSource = item.getDataSource();
            if (dataSource == null) {
                return;
            }
            // The article log carries the data source uuid first and the topic uuid fifth, with -1
            // elsewhere.
            extraValue = LogFormatter.joinStrings6(dataSource.getUuid(), "-1", "-1", "-1", topicUuid, "-1");
            LogManager.logEvent(context, "msg_topic_page",
                    "article_click",
                    extraValue,
                    LogFormatter.joinStrings7Padded("-1", "-1",
                            String.valueOf(position + 1), "-1", "-1", "-1", "-1"));
            NewArticleDetailActivity.startIntent(context, dataSource.getUuid(), dataSource.getShowUrl());
        } else if (dataType == 1) {
            DataSourceModel dataSource = item.getDataSource();
            if (dataSource == null) {
                return;
            }
            extraValue = LogFormatter.joinStrings7(dataSource.getUuid(), "-1", "-1", "-1", topicUuid, "-1", "-1");
            String extraValue2 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1),
                    "-1", "-1", "-1", "-1");
            LogManager.logEvent(context, "msg_topic_page", "vod_click", extraValue, extraValue2);

            // The same 1-based sequence goes to the base log and to recordClick, so the three
            // video logs agree on the row.
            int seq = position + 1;
            LogManager.recordBaseLog("msg_topic_page", "click",
                    LogVodShowClickLabelData.createDef(context, dataSource.getUuid(), dataSource.getVodType())
                            .setContextCarrierId(topicUuid)
                    , LogFormatter.createLogValue(context).setSeq(seq)
                    , LogFormatter.createLogDetail(context));

            LogManager.INSTANCE.recordClick(context, "msg_topic_page", seq);
            // The player needs only the vod type and uuid, both copied from the data source.
            VideoContentModel videoContentModel = new VideoContentModel();
            videoContentModel.setVodType(dataSource.getVodType());
            videoContentModel.setUuid(dataSource.getUuid());
            JumpRouter.playVideoDefault(context, videoContentModel);
        } else {
            // The three post log fields stay -1 when the row has no post info. Otherwise they take
            // the post's content flag, source type and meta data.
            String st1 = "-1";
            String st2 = "-1";
            String st3 = "-1";
            if (postInfo != null) {
                st1 = postInfo.getContentFlag();
                st2 = postInfo.getSourceType();
                st3 = postInfo.getMetaData();
            }
            extraValue = LogFormatter.joinStringsSafe3(item.getPostUuid(), st1, st2);
            String extraValue2 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1),
                    "-1", "-1", "-1", st3);
            LogManager.logEvent(context, "msg_topic_page", "topic_click", extraValue, extraValue2);
            // With gotoDetail, the post opens at the reply comment and showInput is passed on.
            // Otherwise the post opens without a comment target.
            if (gotoDetail) {
                NewPostDetailActivity.startTopicComment(context, item.getPostUuid(), item.getReplyCommentUuid(), showInput);
            } else {
                NewPostDetailActivity.startIntent(context, item.getPostUuid());
            }
        }
    }

    /**
     * The view type is the reply's content type. It is -1 for an empty list or a null row, and
     * getLayoutRes maps -1 to the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (replyMsgModelList == null || replyMsgModelList.size() <= 0) {
            //No data
            return -1;
        }
        ReplyMsgModel replyMsgModel = replyMsgModelList.get(position);
        if (replyMsgModel == null) {
            return -1;
        }
        /**
         * 0-文本
         * 1-图片
         * 2-视频
         * 3-音频
         */
        int replyContentType = replyMsgModel.getReplyContentType();
        return replyContentType;
    }

    @Override
    public int getLayoutRes(int viewType) {
        /**
         * 0-文本
         * 1-图片 / 5-大表情
         * 2-视频
         * 3-音频
         *
         */
        int layoutResId = 0;
        // Static images (1) and big stickers (5) share the image layout. Type -1 and any unknown
        // type get the text layout.
        switch (viewType) {
            case 0:
                layoutResId = R.layout.layout_main_msg_adapter_item_text;
                break;
            case 1:
            case 5:
                layoutResId = R.layout.layout_main_msg_adapter_item_image;
                break;
            case 2:
                layoutResId = R.layout.layout_main_msg_adapter_item_video;
                break;
            case 3:
                layoutResId = R.layout.layout_main_msg_adapter_item_audio;
                break;
            default:
                layoutResId = R.layout.layout_main_msg_adapter_item_text;
                break;
        }
        return layoutResId;
    }

    /**
     * Fills one recycled row. Each part is set or hidden on every call, because a holder keeps
     * whatever the row it last showed left behind. The adapter position is stored as a plain tag
     * on clickable views and the model under R.id.tag_object, and that is how the shared listeners
     * find their row.
     */
    @Override
    public void convert(BaseHolder holder, ReplyMsgModel model) {
        int position = holder.getAdapterPosition();
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemClickListener);

        //回复按钮
        holder.getView(R.id.tv_reply).setTag(position);
        holder.getView(R.id.tv_reply).setOnClickListener(onReplyButtonClickListener);

        //未读标签
        int status = model.getStatus();
        // Any status other than 1 counts as unread, including 0 and unknown values.
        if (status == 1) {
            //已读
            holder.getView(R.id.tv_unread_tag).setVisibility(View.GONE);
        } else {
            //未读
            holder.getView(R.id.tv_unread_tag).setVisibility(View.VISIBLE);
        }

        //加载头像
        VipCircleImageView avatarImageView = (VipCircleImageView) holder.getView(R.id.avatar_imageview);
        // The model is tagged here for toMemberClickListener, which opens the reply author's page.
        avatarImageView.setTag(R.id.tag_object, model);
        avatarImageView.setOnClickListener(toMemberClickListener);
        SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImageView, model.getReplyHeadImage());
        // Any VIP level above 0 turns on the VIP look, and the border width is forced to 0 for
        // every row.
        avatarImageView.setVip(model.getVipLevel() > 0);
        avatarImageView.setBorderWidth(0);
        // The pay VIP badge is always hidden in this list.
        holder.setVisable(R.id.img_pay_vip, View.GONE);

        //加载昵称
        TextView nicknameView = (TextView) holder.getView(R.id.nickname_view);
        nicknameView.setText(model.getReplyNickName());
        nicknameView.setTag(R.id.tag_object, model);
        nicknameView.setOnClickListener(toMemberClickListener);

        //时间
        long time = DateUtils2.parseDateTime(model.getReplyTime());
        // When parseDateTime yields 0, the reply time is shown exactly as received. Otherwise it
        // is shown as a relative time.
        if (time == 0) {
            holder.setText(R.id.time_view, model.getReplyTime() + "");
        } else {
            holder.setText(R.id.time_view, DateUtils2.formatRelativeTime(time) + "");
        }
        // The current member's uuid is read from LegacySpUtil under the key UUID. When it matches
        // the original author, the author is shown as 我 instead of the nickname.
        String mUuid = LegacySpUtil.getStringOrDefault("UUID", "");
        String memberUuid = model.getMemberUuid();
        String myName = model.getNickName();
        if (TextUtils.equals(memberUuid, mUuid)) {
            myName = "我";
        }

        //原始消息
        TextView originMsgView = (TextView) holder.getView(R.id.origin_reply_message_view);
        // The quoted message opens the row like an item click. It also carries the model that
        // clickableMediaSpan reads.
        originMsgView.setTag(position);
        originMsgView.setOnClickListener(onItemClickListener);
        originMsgView.setTag(R.id.tag_object, model);
        //@消息或评论帖子时显示原始消息
        int sourceType = model.getSourceType();
        // sourceType 1 always shows the quote. Other source types show it only when the post info
        // marks a comment post.
        if (sourceType == 1) {
            originMsgView.setVisibility(View.VISIBLE);
        } else {
            PostModel postInfo = model.getPostInfo();
            if (postInfo != null && postInfo.isCommentPost()) {
                originMsgView.setVisibility(View.VISIBLE);
            } else {
                originMsgView.setVisibility(View.GONE);
            }
        }

        // Builds a line shaped like "author 回复 target：text [多媒体]label". The marker is later drawn
        // as an icon, and the label after it is tappable.
        if (originMsgView.getVisibility() == View.VISIBLE) {
            //原始消息/图片
            int oldContentType = model.getContentType();
            String fixTips = "";
            Drawable drawable = null;
            // Original content types 1, 2 and 3 add a media suffix and an icon. Other types add no
            // suffix, so no icon or click span is set.
            if (oldContentType == 1) {
                fixTips = " [多媒体]" + MddApplication.app.getString(R.string.picture) + "";
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_image);
            } else if (oldContentType == 2) {
                fixTips = " [多媒体]" + MddApplication.app.getString(R.string.video) + "";
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_video);
            } else if (oldContentType == 3) {
                fixTips = " [多媒体]" + context.getString(R.string.voice) + "";
                drawable = context.getResources().getDrawable(R.drawable.icon_reply_audio);
            }

            String fixedFlag = "";

            //处理原始@消息
            ReplyMsgPostCommentInfo replyPostCommentInfo = model.getPostCommentComment();
            // When the original was itself a reply to a comment, the target name is added. It
            // reads 我 when that target is the current member.
            if (replyPostCommentInfo != null) {
                String memberUuidFixed = replyPostCommentInfo.getMemberUuid();
                String memberNameFixed = replyPostCommentInfo.getMemberName();
                if (TextUtils.equals(memberUuidFixed, mUuid)) {
                    fixedFlag = "我";
                } else {
                    //被回复人不是自己
                    fixedFlag = memberNameFixed;
                }
            }
            // Without a target, the prefix is just the author name.
            String displayMsg = TextUtils.isEmpty(fixedFlag) ? myName : myName + " " + holder.itemView.getContext().getString(R.string.reply) + " " + fixedFlag;

            final int ranged = 55;
            // The original text is cut by StringUtils2.ellipsize with a limit of 55, and only then
            // is the media suffix appended, so the suffix always stays visible.
            String mContentShow = StringUtils2.ellipsize(model.getContent(), ranged);
            String contentInfo = displayMsg + "：" + mContentShow + fixTips;

            // Only the author name, from index 0 to its length, gets the dark color.
            int flagEndIndex = (myName).length();
            SpannableString mSpanableStyle = new SpannableString(contentInfo);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#222222"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#222222"));
            mSpanableStyle.setSpan(foregroundColorSpan1, 0, flagEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(fixedFlag)) {
                // The offset skips the four characters of " 回复 ". For example, author 我 (length 1)
                // and target xy give start 1 + 4 = 5 and end 5 + 2 = 7.
                int start = flagEndIndex + " 回复 ".length();
                int end = start + fixedFlag.length();
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#222222"));
                mSpanableStyle.setSpan(foregroundColorSpan3, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //drawable
            int drawableStart = contentInfo.lastIndexOf("[多媒体]");
            if (drawableStart >= 0 && drawable != null) {
                int drawableEndIndex = drawableStart + "[多媒体]".length();
                // The label after the marker gets the dark color and the click span. The marker
                // characters are covered by the centered icon.
                mSpanableStyle.setSpan(foregroundColorSpan2, drawableEndIndex, contentInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpanableStyle.setSpan(clickableMediaSpan, drawableEndIndex, contentInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpanableStyle.setSpan(new CenteredImageSpan(drawable), drawableStart, drawableEndIndex, 1);
            }
            // LinkMovementMethod is what passes taps on to the ClickableSpan. Without it, the
            // media label would not respond.
            originMsgView.setMovementMethod(LinkMovementMethod.getInstance());
            originMsgView.setText(mSpanableStyle);
        }

        // The reply text is hidden when empty. Otherwise ClickSpanUtil builds spans for its
        // mentions from the at-member list.
        String contentInfo = model.getReplyContent();
        TextView contentView = (TextView) holder.getView(R.id.content_view);
        contentView.setTag(position);
        contentView.setOnClickListener(onItemClickListener);


        //消息
        if (TextUtils.isEmpty(contentInfo)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            ClickSpanUtil.Mention atReplyMsgTopicReferred = null;
            // For sourceType 1, the original author is passed as a Mention using the displayed
            // name, which may be 我.
            if (sourceType == 1) {
                atReplyMsgTopicReferred = new ClickSpanUtil.Mention(memberUuid, myName, true);
            }
            SpannableStringBuilder contentBuilder = clickSpanUtil.buildWithListeners(model.getUuid(),
                    contentInfo,
                    null,
                    null,
                    null,
                    model.getAtMemberList(),
                    atReplyMsgTopicReferred,
                    false,
                    false);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(contentBuilder);
        }
        //内容类型，0-文本 1-图片 2-视频 3-音频 5-动态表情
        int contentType = model.getReplyContentType();
        // Type 1 lays out up to three image tiles, 5 shows a sticker, 2 a video cover and 3 an
        // audio player. Other types change none of these views.
        if (contentType == 1) {
            //图片
            List<String> imageArray = model.getReplyImageArray();
            int imageSize = imageArray == null ? 0 : imageArray.size();
            // A single image uses the larger wrap view, loaded with 99dp converted to pixels, and
            // hides all grid tiles. Its GIF badge depends only on the URL ending in .gif.
            if (imageSize == 1) {
                final String imageUrl = imageArray.get(0);

                RatioImageView ratioImageView = (RatioImageView) holder.getView(R.id.picture_imageview_one_wrap);
                int ratio = DisplayUtils.dpToPxCompat(context, 99.0F);
                SvgaImageCache.getInstance().loadImage(context, imageUrl, ratioImageView, ratio, Integer.MAX_VALUE);
                //gif
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.GONE);
                }

                // The position tag plus image index 0 let onImageClickListener open the preview on
                // this image.
                holder.getView(R.id.type_picture_layout_one_wrap).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one_wrap).setTag(R.id.type_picture_layout_one, 0);

                holder.getView(R.id.type_picture_layout_one_wrap).setOnClickListener(onImageClickListener);

                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            } else if (imageSize == 2) {
                //第一张图片
                final String imageUrl = imageArray.get(0);

                // Two images use tiles one and two with indexes 0 and 1. The single view, the
                // third tile and the sticker are hidden.
                RatioImageView ratioImageView = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, imageUrl);
                //gif
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                }
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);
                //第二张图片
                final String imageUrl2 = imageArray.get(1);

                RatioImageView ratioImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView2, imageUrl2);

                //gif
                if (!TextUtils.isEmpty(imageUrl2) && imageUrl2.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                }

                //父布局
                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.VISIBLE);
                holder.getView(R.id.type_picture_layout_two).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_two).setTag(R.id.type_picture_layout_one, 1);
                holder.getView(R.id.type_picture_layout_two).setOnClickListener(onImageClickListener);
                //第三张图片
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            } else if (imageSize == 3) {
                //第一张图片
                final String imageUrl = imageArray.get(0);

                // Three images fill all three tiles with indexes 0 to 2 and hide the count label.
                RatioImageView ratioImageView = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, imageUrl);

                //gif
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                }
                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                //第二张图片
                final String imageUrl2 = imageArray.get(1);

                RatioImageView ratioImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView2, imageUrl2);

                //gif
                if (!TextUtils.isEmpty(imageUrl2) && imageUrl2.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                }

                //第三张图片
                final String imageUrl3 = imageArray.get(2);
                RatioImageView ratioImageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView3, imageUrl3);

                //gif
                if (!TextUtils.isEmpty(imageUrl3) && imageUrl3.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                }

                //父布局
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

            } else if (imageSize > 0) {
                //第一张图片
                final String imageUrl = imageArray.get(0);

                // More than three images show only the first three and a count label. For example,
                // five images give "共5图". Tapping the third tile still previews the whole list
                // from index 2.
                RatioImageView ratioImageView = (RatioImageView) holder.getView(R.id.picture_imageview_one);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, imageUrl);

                //gif
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                }
                holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                //第二张图片
                final String imageUrl2 = imageArray.get(1);

                RatioImageView ratioImageView2 = (RatioImageView) holder.getView(R.id.picture_imageview_two);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView2, imageUrl2);

                //gif
                if (!TextUtils.isEmpty(imageUrl2) && imageUrl2.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                }

                //第三张图片
                final String imageUrl3 = imageArray.get(2);
                RatioImageView ratioImageView3 = (RatioImageView) holder.getView(R.id.picture_imageview_three);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView3, imageUrl3);

                //gif
                if (!TextUtils.isEmpty(imageUrl3) && imageUrl3.endsWith(".gif")) {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                }

                //父布局
                holder.getView(R.id.image_size_view_three).setVisibility(View.VISIBLE);
                holder.setText(R.id.image_size_view_three, "共" + imageArray.size() + "图");
                //父布局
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
                // With no images (a null or empty list), every image view is hidden.
                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
            }
        } else if (contentType == 5) {
            //动态表情
            String imageUrl = model.getReplyFaceUrl();

            // The sticker URL comes from the reply face field, and the grid views are hidden.
            ListGifImageView gifImageView = (ListGifImageView) holder.getView(R.id.type_picture_layout_big_face);
            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setInitScaleType(1);
            gifImageView.loadUrl(imageUrl);

            holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
            holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
        } else if (contentType == 2) {
            //视频
            RatioImageView ratioImageView2 = (RatioImageView) holder.getView(R.id.video_imageview);
            // The tile shows the reply's cover image. Tapping it plays the reply video through
            // onVideoClickListener.
            SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView2, model.getReplyCoverImg());

            // The video tile keeps the position that onVideoClickListener looks up.
            holder.getView(R.id.type_video_layout).setTag(holder.getAdapterPosition());
            holder.getView(R.id.type_video_layout).setOnClickListener(onVideoClickListener);
        } else if (contentType == 3) {
            //音频
            ListVoicePlayView audioPlayView = (ListVoicePlayView) holder.getView(R.id.audio_play_view);

            audioPlayView.setPlayUrl(model.getReplyAudioUrl());
            // Audio time is in seconds and is converted to milliseconds before formatting, so 15
            // becomes 15000.
            audioPlayView.setVoiceTime(DateUtils2.formatDuration(model.getReplyAudioTime() * 1000L));
            // The index is the row position, which the shared audioLogCallBack reports when this
            // view is selected.
            audioPlayView.setIndex(holder.getAdapterPosition());

            audioPlayView.setLogCallBack(audioLogCallBack);
        }

        // The post card is reset on every bind: play icon and vote flag hidden, thumbnail back to
        // the default logo and title cleared. Only then does the data type decide what to show.
        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.GONE);
        //小图
        RatioImageView iv = (RatioImageView) holder.getView(R.id.iv);
        iv.setImageResource(R.drawable.ic_default_logo);
        //标题
        holder.setText(R.id.tv_title, "");
        int dataType = model.getDataType();
        // Data types 0 and 1 show a data source card with its head image and name and no
        // description. Type 1 also shows the play icon, matching the video target in
        // openPostDetail.
        if (dataType == 0 || dataType == 1) {
            //模板外
            holder.setVisable(R.id.tv_desc_prefix, View.GONE);
            holder.setVisable(R.id.tv_desc, View.GONE);

            DataSourceModel dataSource = model.getDataSource();
            String headImage = "";
            String title = "";
            if (dataSource != null) {
                headImage = dataSource.getHeadImage();
                title = dataSource.getName();
            }
            SvgaImageCache.getInstance().loadImageCircle(context, iv, headImage);
            holder.setText(R.id.tv_title, title);
            if (dataType == 1) {
                holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
            }
        } else {
            //模板内
            holder.setVisable(R.id.tv_desc_prefix, View.VISIBLE);
            holder.setVisable(R.id.tv_desc, View.VISIBLE);
            PostModel postInfo = model.getPostInfo();
            if (postInfo != null) {
                String title = postInfo.getTitle();
                String topicContent = postInfo.getContent();
                // Vote posts (post type 1) show the vote flag and use the image of the member's
                // first vote choice. If that is missing or empty, they fall back to the post head
                // image.
                if (postInfo.getPostType() == 1) {
                    holder.getView(R.id.vote_msg_flag_view).setVisibility(View.VISIBLE);

                    String imageUrl = "";
                    List<VoteChooseModel> myVoteChooses = postInfo.getMyVoteChoose();
                    if (myVoteChooses != null && myVoteChooses.size() > 0) {
                        VoteChooseModel myVoteChoose = myVoteChooses.get(0);
                        if (myVoteChoose != null) {
                            imageUrl = myVoteChoose.getImage();
                        }
                    }
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = postInfo.getHeadImage();
                    }
                    // The thumbnail loads with width 20 and the 16:9 default image as placeholder.
                    ImageLoaderHelper.getInstance().loadImageWithOption(context, iv, imageUrl, ImageLoaderOption.create().withWidth(20).withPlaceholderRes(R.drawable.default_img_16_9));

                    String endTimeText = NewTopicHolderUtil.getRemainingTextOf(postInfo);
                    // The description reads " 发起   <count>埋堆   <remaining time>", with the click
                    // count formatted by LiveUtils.
                    String contentText = " 发起" + "   " + LiveUtils.formatCountCnUnit(postInfo.getClickNum()) + "埋堆" + "   " + endTimeText;
                    holder.setText(R.id.tv_desc_prefix, postInfo.getNickName());
                    holder.setText(R.id.tv_desc, contentText);
                } else {
                    final String prefix = postInfo.getNickName();
                    String desc = " 发起";
                    holder.setText(R.id.tv_desc_prefix, prefix);
                    holder.setText(R.id.tv_desc, desc);
                    // Other posts get " 发起" after the author. Image, video and audio posts with an
                    // empty title fall back to the post text, then to a fixed 我发布了… title.
                    int contentType2 = postInfo.getContentType();
                    if (contentType2 == 1) {
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(topicContent)) {
                                title = "我发布了图片";
                            } else {
                                title = topicContent;
                            }
                        }
                        // Image posts show their first image, otherwise the post head image.
                        if (!TextUtils.isEmpty(postInfo.getFirstImageURL())) {
                            SvgaImageCache.getInstance().loadImageCircle(context, iv, postInfo.getFirstImageURL());
                        } else {
                            SvgaImageCache.getInstance().loadDefaultLogo(context, iv, postInfo.getHeadImage());
                        }
                    } else if (contentType2 == 2) {
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(topicContent)) {
                                title = "我发布了视频";
                            } else {
                                title = topicContent;
                            }
                        }
                        // Video posts show the play icon and the cover image, otherwise the head
                        // image. With neither, the default logo stays.
                        holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(postInfo.getCoverImg())) {
                            SvgaImageCache.getInstance().loadImageCircle(context, iv, postInfo.getCoverImg());
                        } else if (!TextUtils.isEmpty(postInfo.getHeadImage())) {
                            SvgaImageCache.getInstance().loadDefaultLogo(context, iv, postInfo.getHeadImage());
                        }
                    } else if (contentType2 == 3) {
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(topicContent)) {
                                title = "我发布了音频";
                            } else {
                                title = topicContent;
                            }
                        }
                        SvgaImageCache.getInstance().loadDefaultLogo(context, iv, postInfo.getHeadImage());
                    } else {
                        // For other content types the title is the title if non-empty, else the
                        // post text, else empty. For example, an empty title with text hi gives
                        // hi.
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(topicContent)) {
                                topicContent = "";
                            }
                        } else {
                            topicContent = title;
                        }
                        SvgaImageCache.getInstance().loadDefaultLogo(context, iv, postInfo.getHeadImage());
                        title = topicContent;
                    }
                }
                holder.setText(R.id.tv_title, title);
            }
        }
    }

    /**
     * Shared by the avatar and nickname taps through toMemberClickListener.
     */
    private void startPersonalPageActivity(String memberUuid) {
        //个人中心
        MemberPageActivity.startIntent(context, memberUuid);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return replyMsgModelList != null ? replyMsgModelList.size(): 0;
    }

    /**
     * The listener is read at click time, so replacing or clearing it takes effect on the next
     * item click.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
