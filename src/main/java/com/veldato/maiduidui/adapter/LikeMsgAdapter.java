/*
 * Renders a list of "like" messages as RecyclerView rows and routes taps on them to other screens.
 * Each row picks its layout from the item's content type, then convert fills in the liker's
 * avatar, name and action tip, the content text with tappable spans, a media preview, and a source
 * card chosen by the item's data type. The click listeners are created once and shared by all
 * rows. Each listener reads the row position from the tag that convert stored on the tapped view
 * and looks that position up in messageModelList, so a row must be bound before its taps can
 * resolve. Image cells also carry a second keyed tag that holds the index of the image they show.
 * Row, video and image taps log events and then open article, video, post or image-preview
 * screens.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.LikeMsgModel;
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
import preview.ImagePreview;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.ClickSpanUtil;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

/**
 * Layout choice comes from getItemViewType and getLayoutRes, and each row's views are filled by
 * convert; the holder's views are looked up by id, so every layout returned by getLayoutRes must
 * contain the ids that convert touches for that content type.
 */
public class LikeMsgAdapter extends BaseAdapter<LikeMsgModel> {
    /**
     * This is the list passed to the constructor, and getItemViewType, getItemCount and all three
     * click listeners index into it. Positions saved in view tags at bind time point into it, so
     * changing its order without rebinding would send a tap to a different item.
     */
    private List<LikeMsgModel> messageModelList;
    /**
     * Used to start screens, load images and log events. onImageClickListener casts it to
     * Activity, so the image preview only works when an Activity is passed in.
     */
    private Context context;
    /**
     * One span builder is shared by every row. Its tap listener is set once in the constructor, so
     * topic and member links in all rows go through the same callback.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    private RecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * The same list reference goes to the base class and to messageModelList, so both see the same
     * items.
     */
    public LikeMsgAdapter(Context context, List<LikeMsgModel> data) {
        super(data);
        this.context = context;
        this.messageModelList = data;
        // Handles taps on spans built by buildWithListeners. The span type picks the target, and
        // data carries the id to open.
        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View v, String data, int type) {
                // Type 1 opens the topic screen first. It then logs the tap only if the tapped
                // view carries a PostModel under R.id.tag_object, so the navigation still happens
                // when no such tag is present.
                if (type == 1) {
                    TopicMainActivity.startIntent(context, data);
                    Object postModelObj = v.getTag(R.id.tag_object);
                    if (postModelObj == null) {
                        return;
                    }
                    PostModel postModel = (PostModel) postModelObj;
                    // Joins the span data and the post uuid with a comma; for example, data "t1"
                    // and uuid "p9" give "t1,p9".
                    String clicks = String.format("%s,%s", data, postModel.getUuid());
                    // Seven detail fields are built: the third is the post's item position, the
                    // fourth is the constant "1", and the rest are "-1".
                    String detail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(postModel.getItemPosition()), "1", "-1", "-1", "-1");
                    LogManager.logEvent(context, "__page", "subj_click", clicks, detail);
                } else if (type == 2) {
                    // Type 2 opens a member page using data as the member id. Any other type does
                    // nothing.
                    MemberPageActivity.startIntent(context, data);
                }
            }
        });
    }

    /**
     * Returns the item's content type. It returns -1 when the list is null or empty or the item is
     * null, and getLayoutRes maps -1 to the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (messageModelList == null || messageModelList.size() <= 0) {
            return -1;
        }
        LikeMsgModel message = messageModelList.get(position);
        if (message == null) {
            return -1;
        }
        return message.getContentType();
    }

    /**
     * Types 1 and 5 share the image layout because type 5 shows its animated face in a view inside
     * that layout. Any unknown type, including -1, falls back to the text layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.layout_main_msg_adapter_item_text;
        } else if (viewType == 1 || viewType == 5) {
            return R.layout.layout_main_msg_adapter_item_image;
        } else if (viewType == 2) {
            return R.layout.layout_main_msg_adapter_item_video;
        } else if (viewType == 3) {
            return R.layout.layout_main_msg_adapter_item_audio;
        } else {
            return R.layout.layout_main_msg_adapter_item_text;
        }
    }

    /**
     * Binds one row. Rows are recycled, so each branch sets the visibility of every optional view
     * it owns instead of relying on the layout's defaults. The position tag and row click listener
     * are set before the null check, so a null item still leaves a clickable row, and a tap on it
     * returns early in onOriginClickListener.
     */
    @Override
    public void convert(BaseHolder holder, LikeMsgModel item) {
        // Reply views exist in the shared layouts but are always hidden in this list.
        holder.getView(R.id.origin_reply_message_view).setVisibility(View.GONE);
        holder.getView(R.id.tv_reply).setVisibility(View.GONE);
        // onOriginClickListener reads this tag as the index into messageModelList.
        holder.itemView.setTag(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onOriginClickListener);
        if (item == null) {
            return;
        }
        // Only status 1 hides the unread marker; every other status shows it.
        if (item.getStatus() == 1) {
            holder.getView(R.id.tv_unread_tag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_unread_tag).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.time_view, item.getLikeTime());// 日期
        VipCircleImageView headImageView = holder.getView(R.id.avatar_imageview);
        // 头像显示
        SvgaImageCache.getInstance().loadDefaultLogo(context, headImageView, item.getLikeHeadImage());
        // A VIP level above 0 turns on the avatar's VIP look. The border width and the pay-VIP
        // badge are reset on every bind.
        headImageView.setVip(item.getVipLevel() > 0);
        headImageView.setBorderWidth(0);
        holder.setVisable(R.id.img_pay_vip, View.GONE);
        // Both the avatar and the nickname open the liker's member page through
        // startPersonalPageActivity.
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startPersonalPageActivity(item.getLikeMemberUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView nickNameTextView = holder.getView(R.id.nickname_view);
        nickNameTextView.setText(item.getLikeNickName());// 昵称
        nickNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startPersonalPageActivity(item.getLikeMemberUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The tip is cleared first. For a non-comment item whose post info is null, it stays
        // empty.
        holder.setText(R.id.action_tip_view, "");// 用户做了什么动作
        // These lists feed the content spans and the image preview. All stay null for vote posts
        // and for items without post info, so those rows get plain text and no images.
        List<String> topicName = null, topicUuid = null, oriTopicName = null;
        List<ClickSpanUtil.Mention> atMemberList = null;
        List<String> imageList = null;
        // Source type 1 is a like on a comment, so mentions and images come from the item itself.
        // Topics stay null for this case. Any other source type takes its data from the attached
        // post.
        if (item.getSourceType() == 1) {
            holder.setText(R.id.action_tip_view, R.string.my_like_from_comment);
            atMemberList = item.getAtMemberList();
            imageList = item.getImageArray();
        } else {
            PostModel postModel = item.getPostInfo();
            if (postModel != null) {
                // A vote post only sets the tip, so its content gets no topic or mention spans and
                // an image-type row shows no pictures.
                if (postModel.getPostType() == 1) {// 投票
                    holder.setText(R.id.action_tip_view, R.string.my_like_from_vote);
                } else {
                    topicUuid = postModel.getTopicUuidArray();
                    topicName = postModel.getTopicNameArray();
                    oriTopicName = postModel.getOriTopicNameArray();
                    atMemberList = postModel.getAtMemberList();
                    imageList = postModel.getImageArray();

                    // The tip tells a comment post apart from an ordinary post; both share the
                    // post's topics, mentions and images.
                    if (postModel.isCommentPost()) {
                        holder.setText(R.id.action_tip_view, R.string.my_like_from_comment);
                    } else {
                        holder.setText(R.id.action_tip_view, R.string.my_like_from_post);
                    }
                }
            }
        }

        String content = item.getContent();
        TextView contentTextView = holder.getView(R.id.content_view);
        // The content view gets the same position tag and row listener as the row. Tapping its
        // plain text opens the same target as tapping the row, while link spans handle their own
        // taps.
        contentTextView.setTag(holder.getAdapterPosition());
        contentTextView.setOnClickListener(onOriginClickListener);
        // Empty or null content hides the text view and skips building spans.
        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);// 内容
        } else {
            contentTextView.setVisibility(View.VISIBLE);// 内容
            // The item uuid is passed with the topic names, topic uuids, original topic names and
            // mentions gathered above. Any of these lists may be null, as in vote rows.
            SpannableStringBuilder ssb = clickSpanUtil.buildWithListeners(item.getUuid(), content, topicName, topicUuid, oriTopicName, atMemberList, null, false, false);
            // LinkMovementMethod is what lets clickable spans in a TextView receive taps; without
            // it the topic and member links would not respond.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(ssb);
        }

        String url;
        int size;
        // 类型0：文本，1：图片，2：视频，3：语音，5：动图
        switch (item.getContentType()) {
            // Type 0 has no media preview. Types 2 and 3 only touch views in their own layouts.
            // Types 1 and 5 share the image layout, so each of their branches sets all the picture
            // containers.
            case 0:
                break;
            // The number of images picks the arrangement. One image uses a single wide cell. Two
            // or three images fill that many small cells. More than three fill three cells and add
            // a total-count badge. Zero images, from a null or empty list, hide every cell.
            case 1:// 图片
                if (imageList == null) {
                    size = 0;
                } else {
                    size = imageList.size();
                }
                if (size == 1) {
                    url = imageList.get(0);
                    RatioImageView ratioImageView = holder.getView(R.id.picture_imageview_one_wrap);
                    // The single image is requested at a width of 99dp converted to pixels by
                    // DisplayUtils, with Integer.MAX_VALUE passed as the height argument.
                    int width = DisplayUtils.dpToPxCompat(context, 99.0F);
                    SvgaImageCache.getInstance().loadImage(context, url, ratioImageView, width, Integer.MAX_VALUE);
                    // The GIF badge is shown only when the url ends with ".gif". The check is
                    // case-sensitive, so a url ending in ".GIF" gets no badge.
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one_wrap).setVisibility(View.GONE);
                    }

                    // Each image cell carries two tags. The plain tag holds the adapter position,
                    // and the tag keyed by R.id.type_picture_layout_one holds the image index that
                    // onImageClickListener uses as the preview's start index.
                    holder.getView(R.id.type_picture_layout_one_wrap).setTag(holder.getAdapterPosition());
                    // The id R.id.type_picture_layout_one serves only as a tag key here, on every
                    // cell, not as a reference to that view.
                    holder.getView(R.id.type_picture_layout_one_wrap).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one_wrap).setOnClickListener(onImageClickListener);
                    holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
                } else if (size == 2) {
                    url = imageList.get(0);
                    RatioImageView ratioImageView = holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    url = imageList.get(1);
                    ratioImageView = holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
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
                } else if (size == 3) {
                    url = imageList.get(0);
                    RatioImageView ratioImageView = holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    url = imageList.get(1);
                    ratioImageView = holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                    }

                    url = imageList.get(2);
                    ratioImageView = holder.getView(R.id.picture_imageview_three);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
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
                } else if (size > 0) {
                    url = imageList.get(0);
                    RatioImageView ratioImageView = holder.getView(R.id.picture_imageview_one);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_one).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.type_picture_layout_one).setTag(holder.getAdapterPosition());
                    holder.getView(R.id.type_picture_layout_one).setTag(R.id.type_picture_layout_one, 0);
                    holder.getView(R.id.type_picture_layout_one).setOnClickListener(onImageClickListener);

                    url = imageList.get(1);
                    ratioImageView = holder.getView(R.id.picture_imageview_two);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_two).setVisibility(View.GONE);
                    }

                    url = imageList.get(2);
                    ratioImageView = holder.getView(R.id.picture_imageview_three);
                    SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, url);
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.gif_flag_view_three).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.image_size_view_three).setVisibility(View.VISIBLE);
                    // The count is imageList.size(), not the three images shown; for example, a
                    // list of 5 gives a badge reading 5.
                    holder.setText(R.id.image_size_view_three, "共" + imageList.size() + "图");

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
                    holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                    holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.GONE);
                }
                break;
            case 2:// 视频
                // The cover comes from the item's own cover image. The container gets the row
                // position so that onVideoClickListener can find the item.
                RatioImageView ratioImageView = holder.getView(R.id.video_imageview);
                SvgaImageCache.getInstance().loadImageCircle(context, ratioImageView, item.getCoverImg());
                holder.getView(R.id.type_video_layout).setTag(holder.getAdapterPosition());
                holder.getView(R.id.type_video_layout).setOnClickListener(onVideoClickListener);
                break;
            case 3:// 音频
                ListVoicePlayView voicePlayView = holder.getView(R.id.audio_play_view);
                // The audio view receives the url and the row position, and playback is left to
                // it.
                voicePlayView.setPlayUrl(item.getAudioUrl());
                voicePlayView.setIndex(holder.getAdapterPosition());
                break;
            case 5: {
                // Type 5 shows a single animated face from getFaceUrl and hides the four picture
                // containers of the shared image layout.
                url = item.getFaceUrl();
                holder.getView(R.id.type_picture_layout_big_face).setVisibility(View.VISIBLE);
                ListGifImageView gifImageView = holder.getView(R.id.type_picture_layout_big_face);
                gifImageView.setInitScaleType(1);
                gifImageView.loadUrl(url);
                holder.getView(R.id.type_picture_layout_one_wrap).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_one).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_two).setVisibility(View.GONE);
                holder.getView(R.id.type_picture_layout_three).setVisibility(View.GONE);
                break;
            }
        }
        // Resets the source card before the data type fills it: play icon and vote flag hidden,
        // thumbnail back to the default logo, title cleared. A branch that loads nothing therefore
        // leaves the default logo in place.
        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.GONE);
        RatioImageView imageView = holder.getView(R.id.iv);
        imageView.setImageResource(R.drawable.ic_default_logo);
        holder.setText(R.id.tv_title, "");
        // Data types 0 (article) and 1 (video) describe the card from the item's data source. Type
        // 2 and every other value describe it from the attached post.
        int type = item.getDataType();
        switch (type) {
            case 0:// 文章
            case 1: {// 视频
                // Article and video cards show only a thumbnail and title, so both description
                // lines are hidden.
                holder.setVisable(R.id.tv_desc_prefix, android.view.View.GONE);
                holder.setVisable(R.id.tv_desc, android.view.View.GONE);
                // If the data source is null, an empty image url and title are used, so the card
                // shows a blank title.
                String headImage = "";
                String title = "";
                DataSourceModel dataSourceModel = item.getDataSource();
                if (dataSourceModel != null) {
                    headImage = dataSourceModel.getHeadImage();
                    title = dataSourceModel.getName();
                }
                SvgaImageCache.getInstance().loadImageCircle(context, imageView, headImage);
                holder.setText(R.id.tv_title, title);
                // The play icon marks video cards; article cards keep it hidden from the reset
                // above.
                if (type == 1) {
                    holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2:
            default: {// 动态
                holder.setVisable(R.id.tv_desc_prefix, android.view.View.VISIBLE);
                holder.setVisable(R.id.tv_desc, android.view.View.VISIBLE);
                // If the post info is null, the description lines stay visible but are not given
                // new text here.
                PostModel postModel = item.getPostInfo();
                if (postModel != null) {
                    String title = postModel.getTitle();
                    String content1 = postModel.getContent();
                    // A vote card uses the image of the first option the user chose, and falls
                    // back to the post's head image when that image is empty or no choice exists.
                    if (postModel.getPostType() == 1) {// 投票
                        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.VISIBLE);
                        List<VoteChooseModel> voteChooseModelList = postModel.getMyVoteChoose();
                        String coverImage = "";
                        if (voteChooseModelList != null && voteChooseModelList.size() > 0) {
                            VoteChooseModel tmpModel = voteChooseModelList.get(0);
                            if (tmpModel != null) {
                                coverImage = tmpModel.getImage();
                            }
                        }
                        if (TextUtils.isEmpty(coverImage)) {
                            coverImage = postModel.getHeadImage();
                        }
                        // This card uses ImageLoaderHelper with a width of 20 and a 16:9 error
                        // image, unlike the other thumbnails, which go through SvgaImageCache.
                        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, coverImage, ImageLoaderOption.create().withWidth(20).withErrorRes(R.drawable.default_img_16_9));
                        String remaining = NewTopicHolderUtil.getRemainingTextOf(postModel);
                        // The description joins a fixed prefix, the click count formatted by
                        // LiveUtils.formatCountCnUnit, a fixed label and the remaining text from
                        // NewTopicHolderUtil.
                        String desc = " 发起   " + LiveUtils.formatCountCnUnit(postModel.getClickNum()) + "埋堆   " + remaining;
                        holder.setText(R.id.tv_title, title);
                        holder.setText(R.id.tv_desc_prefix, postModel.getNickName());
                        holder.setText(R.id.tv_desc, desc);
                    } else {
                        // 类型：类型0：文本，1：图片，2：视频，3：语音
                        switch (postModel.getContentType()) {
                            // For posts other than votes, an empty title falls back to the post
                            // content, then to a fixed text for the type. An image post with no
                            // title and content "hi" shows "hi"; with both empty it shows the
                            // fixed image text.
                            case 1: {// 第一张图片的缩略图
                                if (TextUtils.isEmpty(title)) {
                                    if (TextUtils.isEmpty(content1)) {
                                        title = "我发布了图片";
                                    } else {
                                        title = content1;
                                    }
                                }
                                // The thumbnail is the post's first image. When there are no
                                // images, an empty url is passed to the loader.
                                List<String> imageList3 = postModel.getImageArray();
                                String imageUrl = "";
                                if (imageList3 != null && imageList3.size() > 0) {
                                    imageUrl = imageList3.get(0);
                                }
                                SvgaImageCache.getInstance().loadImageCircle(context, imageView, imageUrl);
                                break;
                            }
                            case 2: {// 视频的封面
                                if (TextUtils.isEmpty(title)) {
                                    if (TextUtils.isEmpty(content1)) {
                                        title = "我发布了视频";
                                    } else {
                                        title = content1;
                                    }
                                }
                                // The cover comes from the like item, not the post. If the cover
                                // is empty, the item's head image is loaded as a default logo. If
                                // both are empty, the thumbnail keeps the default logo set in the
                                // reset.
                                holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(item.getCoverImg())) {
                                    SvgaImageCache.getInstance().loadImageCircle(context, imageView, item.getCoverImg());
                                } else if (!TextUtils.isEmpty(item.getHeadImage())) {
                                    SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, item.getHeadImage());
                                }
                                break;
                            }
                            case 3: {// 默认头像
                                if (TextUtils.isEmpty(title)) {
                                    if (TextUtils.isEmpty(content1)) {
                                        title = "我发布了音频";
                                    } else {
                                        title = content1;
                                    }
                                }
                                // Audio posts have no picture, so the item's head image is shown
                                // through the default-logo loader.
                                SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, item.getHeadImage());
                                break;
                            }
                            case 0:
                            default:// 默认头像
                                // Text posts and unknown content types have no fixed fallback, so
                                // the title stays empty when both title and content are empty.
                                if (TextUtils.isEmpty(title)) {
                                    if (TextUtils.isEmpty(content1)) {
                                        title = "";
                                    } else {
                                        title = content1;
                                    }
                                }
                                SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, item.getHeadImage());
                                break;
                        }
                        // Every post that is not a vote gets the same fixed description text after
                        // the author's nickname.
                        holder.setText(R.id.tv_title, title);
                        holder.setText(R.id.tv_desc_prefix, postModel.getNickName());
                        holder.setText(R.id.tv_desc, " 发起");
                    }
                }
            }
            break;
        }

    }


    /**
     * Opens the image preview for a tapped cell. It chooses the image list by the same source-type
     * rule that convert used, so the stored index points at the same image. The preview also shows
     * the item's head image, nickname and content. If the list is null or empty, nothing opens.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This tag is the adapter position that convert stored on the cell.
            int position = (int) v.getTag();
            LikeMsgModel likeMsgModel = messageModelList.get(position);
            if (likeMsgModel == null) {
                // The tracking call runs on the early return as well, so every tap is tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            List<String> picList = null;
            if (likeMsgModel.getSourceType() == 1) {
                picList = likeMsgModel.getImageArray();
            } else {
                PostModel postModel = likeMsgModel.getPostInfo();
                if (postModel != null) {
                    picList = postModel.getImageArray();
                }
            }
            if (picList != null && picList.size() > 0) {
                // The keyed tag holds the cell's image index; tapping the third cell gives 2, so
                // the preview starts at the third url of picList.
                int imgPosition = (Integer) v.getTag(R.id.type_picture_layout_one);
                // The cast to Activity fails if the adapter was built with a non-Activity context.
                new ImagePreview.ImagePreviewBuilder((Activity) context).setImages(picList).setCurrentIndex(imgPosition)// imageList中开始显示的图片的索引
                        .setHeadImage(likeMsgModel.getHeadImage()).setNickName(likeMsgModel.getNickName()).setContent(likeMsgModel.getContent()).show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens the video screen that matches where the liked video lives.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            LikeMsgModel likeMsgModel = messageModelList.get(position);
            if (likeMsgModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Fills a video item with the head image as photo and thumbnail, the content as title,
            // and the video url. Its open type and uuid are then set in the branch below.
            ListRelaVideoModel listVideoModel = new AutoVideoItem();
            listVideoModel.setPhotoUrl(likeMsgModel.getHeadImage());
            listVideoModel.setPhotoName(likeMsgModel.getNickName());
            List<String> list = new ArrayList<>();
            list.add(likeMsgModel.getHeadImage());
            listVideoModel.setThumb(list);
            listVideoModel.setTitle(likeMsgModel.getContent());
            listVideoModel.setVideoUrl(likeMsgModel.getVideoUrl());
            PostModel postInfo = likeMsgModel.getPostInfo();
            int type = likeMsgModel.getSourceType();
            // Source type 1 is a comment video, so the vertical player opens with both the post
            // uuid and the comment uuid.
            if (type == 1) {
                listVideoModel.setOpenType(2);
                listVideoModel.setUuid(likeMsgModel.getPostCommentUuid());
                VerticalVideoPlayActivity.startCommentVideoIntent(context, likeMsgModel.getPostUuid(), likeMsgModel.getPostCommentUuid(), null);
            } else {
                // A comment post opens in the vertical player only when the source type is exactly
                // 0. Any other source type, or a normal post, goes to the auto-play screen.
                if (type == 0 && postInfo != null && postInfo.isCommentPost()) {
                    listVideoModel.setOpenType(1);
                    listVideoModel.setUuid(likeMsgModel.getPostUuid());
                    VerticalVideoPlayActivity.startPostVideoIntent(context, likeMsgModel.getPostUuid(), null);
                } else {
                    listVideoModel.setOpenType(1);
                    listVideoModel.setUuid(likeMsgModel.getPostUuid());
                    NewAutoPlayActivity.startPostAutoPlay(context, likeMsgModel.getPostUuid(), null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Handles taps on the row and on the content text. It dispatches on data type as convert's
     * source card does, logs the tap under "msg_like_page" with a 1-based sequence number
     * (position 0 logs "1"), and then opens the article, video or post.
     */
    private View.OnClickListener onOriginClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            LikeMsgModel likeMsgModel = messageModelList.get(position);
            if (likeMsgModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PostModel postModel = likeMsgModel.getPostInfo();
            // Falls back to an empty string when there is no post info; this value is logged as
            // the post id in the article and video events.
            String postUuid = "";
            if (postModel != null) {
                postUuid = postModel.getUuid();
            }


            int type = likeMsgModel.getDataType();
            switch (type) {
                // With no data source, an article tap does nothing: no log and no navigation.
                case 0: {
                    DataSourceModel dataSourceModel = likeMsgModel.getDataSource();
                    if (dataSourceModel != null) {
                        String acName = "article_click";
                        String itemData = LogFormatter.joinObjects6(dataSourceModel.getUuid(), "-1", "-1", "-1", postUuid, "-1");
                        // The third detail field is the 1-based row number. Every other field is
                        // "-1".
                        String itemDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                        LogManager.logEvent(context, "msg_like_page", acName, itemData, itemDetail);
                        NewArticleDetailActivity.startIntent(context, dataSourceModel.getUuid(), dataSourceModel.getShowUrl());
                    }
                }
                break;
                // A video tap is recorded three times: logEvent, recordBaseLog with the vod uuid
                // and type and the post uuid as carrier, and recordClick. All three use the same
                // showSeq.
                case 1: {
                    DataSourceModel dataSourceModel = likeMsgModel.getDataSource();
                    if (dataSourceModel != null) {
                        String acName = "vod_click";
                        String itemData = LogFormatter.joinObjects7(dataSourceModel.getUuid(), "-1", "-1", "-1", postUuid, "-1", "-1");
                        String itemDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                        LogManager.logEvent(context, "msg_like_page", acName, itemData, itemDetail);
                        int showSeq = position + 1;
                        LogManager.recordBaseLog(
                                "msg_like_page",
                                "click",
                                LogVodShowClickLabelData.createDef(context, dataSourceModel.getUuid(), dataSourceModel.getVodType())
                                        .setContextCarrierId(postUuid),
                                LogFormatter.createLogValue(context)
                                        .setSeq(showSeq),
                                LogFormatter.createLogDetail(context)
                        );
                        LogManager.INSTANCE.recordClick(context, "msg_like_page", showSeq);
                        // Only the vod type and uuid are copied into the model handed to
                        // JumpRouter.playVideoDefault.
                        VideoContentModel videoContentModel = new VideoContentModel();
                        videoContentModel.setVodType(dataSourceModel.getVodType());
                        videoContentModel.setUuid(dataSourceModel.getUuid());
                        JumpRouter.playVideoDefault(context, videoContentModel);
                    }
                }
                break;
                case 2:
                // Post rows and unknown data types log only when post info exists, but they always
                // open the post detail screen using the item's own post uuid.
                default: {
                    if (postModel != null) {
                        String acName = "topic_click";
                        String itemData = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                        // Unlike the other cases, the last detail field carries the post's
                        // metadata instead of "-1".
                        String itemDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", postModel.getMetaData());
                        LogManager.logEvent(context, "msg_like_page", acName, itemData, itemDetail);
                    }
                    NewPostDetailActivity.startIntent(context, likeMsgModel.getPostUuid());
                }
                break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Shared by the avatar and nickname listeners so that both open the same member page.
     */
    private void startPersonalPageActivity(String memberUuid) {
        MemberPageActivity.startIntent(context, memberUuid);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, matching the null guard in getItemViewType.
        return messageModelList != null ? messageModelList.size() : 0;
    }

    /**
     * RecyclerView Item点击监听器
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener listener) {
        // Replaces any previously set listener.
        onRecyclerItemClickListener = listener;
    }
}
