/*
 * Renders the rows of a post-detail list on top of TopicDefaultAdapter. getLayoutRes picks a
 * detail layout for each view type, createBaseHolder adjusts shared views and sizes once per new
 * holder, and convert binds each row as head, then content through NewTopicHolderUtil, then any
 * vote, question or guess component. Clicks in rows go to anonymous listeners that read the row
 * position and PostModel from view tags and forward them to whichever callbacks the setters
 * installed, so those setters should run before rows bind. Some adapter state is used once and
 * then cleared: isAutoPlay for the first bound video row and lastSelectVote for the first bound
 * vote row. selectType and tagLocationY, written by the comment tab listener, shape the comment
 * title and the end-line height.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.callback.EmptyListVoiceListener;
import app.callback.PostActionCallback;
import app.common.DebugLog2;
import app.common.NineGridImageAdapter;
import playback.NetworkUtils;
import app.playback.PlayerPool;
import app.playback.VideoViewConfig;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import ad.shortvideo.pendant.FeedEntry;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CityPostListActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.MinuteBitDownloadLogger;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.PostDetialSelectTabView;
import com.veldato.maiduidui.view.VoiceSVGAImage;
import com.veldato.maiduidui.view.VoteDetailView;
import com.veldato.maiduidui.view.post.component.PostGuessComponentView;
import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;
import com.veldato.maiduidui.view.post.component.PostVoteComponentView;

import option.PostOption;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TopicDetialAdapter extends TopicDefaultAdapter {
    /**
     * Stored by both setServiceInfo overloads.
     */
    private boolean isFollow;

    /**
     * serviceName, serviceInfo and serviceHead fill the top follow row in showTopFollow, and
     * serviceUuid is only read back through getServiceUuid.
     */
    private String serviceUuid;
    private String serviceName;
    private String serviceInfo;
    private String serviceHead;
    private SortClickListener clickSortListener;
    private FollowCallBack followCallBack;
    private PostActionCallback adapterListener;
    private VoteEventListener voteListener;

    /**
     * Selection handed to the next vote row that binds. showVoteText, showVoteImg and
     * showVoteSimple apply it and then set it to null, so only one bind consumes it.
     */
    public List<String> lastSelectVote;

    /**
     * Binds the post body for most row types and holds the content click listener and the item
     * callback.
     */
    private NewTopicHolderUtil holderUtil;

    /**
     * When true, the next video row to bind starts playing, and convert then clears the flag.
     */
    private boolean isAutoPlay = false;
    private boolean isSelectMineAnswer;

    /**
     * Index of the selected comment sort tab. showCommentTitle reads it when it styles the tab
     * view, and onTabSelected writes it.
     */
    public int selectType = 0;

    /**
     * 配置item回调事件
     */
    private EmptyListVoiceListener newTopicLogCallBack = new EmptyListVoiceListener() {
        @Override
        public void onHeaderClick(int position) {
            if (topicLogCallBack != null) {
                topicLogCallBack.onHeaderClick(position);
            }
        }

        @Override
        public void onMoreClick(int position) {
            if (topicLogCallBack != null) {
                topicLogCallBack.onMoreClick(position);
            }
        }

        @Override
        public void onTopicClick(String uuid, int position) {
            if (topicLogCallBack != null) {
                topicLogCallBack.onLinkClick(uuid, position);
            }
        }

        @Override
        public void onActionClick(int position) {
            // Only the base behaviour runs here, so action clicks are not reported to
            // topicLogCallBack.
            super.onActionClick(position);
        }

        @Override
        public void onItemClick(int position) {
            // The base handling runs before the event is forwarded.
            super.onItemClick(position);
            if (topicLogCallBack != null) {
                topicLogCallBack.onItemClick(position);
            }
        }

        @Override
        public void onVideoPause(int position) {
            if (topicLogCallBack != null) {
                topicLogCallBack.onVideoPause(position);
            }
        }

        @Override
        public void onVideoClick(int position) {
            super.onVideoClick(position);
            if (topicLogCallBack != null) {
                topicLogCallBack.onVideoPlay(position);
            }
        }

        @Override
        public void onVoiceBind(ListVoicePlayView listVoicePlayView, PostModel postModel, int position) {
        }
    };

    /**
     * Builds a PostOption with its flow display policy switched off and hands it to the holder
     * util, together with the bridging callback, so that bindings made through the util report
     * back through this adapter.
     */
    public TopicDetialAdapter(Context context, List<FeedEntry> data) {
        super(context, data);
        holderUtil = new NewTopicHolderUtil(context);
        PostOption topicContext = new PostOption(context);
        topicContext.getFlowDisplayPolicy().setEnabled(false);
        holderUtil.setTopicContext(topicContext);
        holderUtil.setCallback(newTopicLogCallBack);
    }

    /**
     * Video (0), big face (5), one photo (2) and text (4) each get their own detail layout. Types
     * 1 and 500 share the multi-photo layout, and types 700, 701 and 702 share the text vote
     * layout. Any other type falls back to the base adapter.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.item_new_topic_video_detial;
        } else if (viewType == 5) {
            return R.layout.item_new_topic_big_face_detial;
        } else if (viewType == 2) {
            return R.layout.item_new_topic_one_photo_detial;
        } else if (viewType == 500) {
            return R.layout.item_new_topic_more_photo_detial;
        } else if (viewType == 3) {
            return R.layout.item_new_topic_voice_detial;
        } else if (viewType == 1) {
            return R.layout.item_new_topic_more_photo_detial;
        } else if (viewType == 4) {
            return R.layout.item_new_topic_text_detial;
        } else if (viewType == 700) {
            return R.layout.item_new_vote_text_detial;
        } else if (viewType == 701) {
            return R.layout.item_new_vote_text_detial;
        } else if (viewType == 702) {
            return R.layout.item_new_vote_text_detial;
        }
        return super.getLayoutRes(viewType);
    }

    /**
     * Runs once per newly created holder, so the visibility, background and size changes made here
     * last for every later bind of that holder. Types 0, 1, 2, 3, 4 and 500 return without calling
     * the base method. Type 702 and every other type continue to super.createBaseHolder.
     */
    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        // 处理列表item共用模块
        View layoutBottom = baseHolder.getView(R.id.layout_bottom);
        // On rows that have them, the bottom action bar and the group header are hidden and the
        // bottom divider is shown.
        View lineBottom = baseHolder.getView(R.id.line_botton);
        View groupHead = baseHolder.getView(R.id.group_head);
        if (layoutBottom != null) {
            layoutBottom.setVisibility(View.GONE);
        }
        if (lineBottom != null) {
            lineBottom.setVisibility(View.VISIBLE);
        }
        if (groupHead != null) {
            groupHead.setVisibility(View.GONE);
        }

        // item背景色
        final View itemView = baseHolder.itemView;
        // Each rounded container type is given the page background colour and has its corners
        // turned off through its own method, so detail rows draw flat.
        int itemBgColour = context.getResources().getColor(R.color.def_page_bg);
        if (itemView instanceof FastRatioLinearLayout) {
            ((FastRatioLinearLayout) itemView).setRoundColor(itemBgColour);
            ((FastRatioLinearLayout) itemView).disableCorners();
        } else if (itemView instanceof FastRatioConstraintLayout) {
            ((FastRatioConstraintLayout) itemView).setRoundColor(itemBgColour);
            ((FastRatioConstraintLayout) itemView).disableRound();
        } else if (itemView instanceof FastRatioRelativeLayout) {
            ((FastRatioRelativeLayout) itemView).setRoundColor(itemBgColour);
            ((FastRatioRelativeLayout) itemView).disableCorners();
        } else if (itemView instanceof FastRatioFrameLayout) {
            ((FastRatioFrameLayout) itemView).setRoundColor(itemBgColour);
            ((FastRatioFrameLayout) itemView).disableAllCorners();
        }

        // 配置item通用头像昵称等view
        ViewStub viewStub = baseHolder.getView(R.id.layout_detail_head);
        // The shared head stub is inflated only here, at holder creation. For a stub lookup that
        // returns null, headView stays null.
        ViewGroup headView = null;
        if (viewStub != null) {
            headView = (ViewGroup) viewStub.inflate();
        }

        // 语音帖子的头部左右留出间距
        if (viewType == 3) {
            // For voice rows the head view's parent must be a LinearLayout, because the layout
            // params are cast to LinearLayout.LayoutParams before 13dp side margins are set.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dpToPx(context, 13);
            layoutParams.leftMargin = DisplayUtils.dpToPx(context, 13);
            headView.setLayoutParams(layoutParams);
        }

        // 计算内容区域最大宽度
        int lineWidth = this.viewPortHeight > this.viewPortWidth ? this.viewPortWidth : this.viewPortHeight;
        int topPader = DisplayUtils.dpToPx(context, 26);
        int maxWidth = lineWidth - topPader;
        if (viewType == 0) {
            // 视频区域按16:9设置高度
            View groupContent = baseHolder.getView(R.id.group_content);
            ViewGroup.LayoutParams contentLayoutParams = groupContent.getLayoutParams();
            // With maxWidth 1002, integer division gives 1002 * 9 / 16 = 563 pixels of height.
            contentLayoutParams.height = maxWidth * 9 / 16;
            groupContent.setLayoutParams(contentLayoutParams);
            return;
        } else if (viewType == 2) {
            // 一张大图帖子无需处理，上面已经处理了
            return;
        } else if (viewType == 500) {
            // 三张图片帖子无需处理，上面已经处理了
            return;
        } else if (viewType == 3) {
            // 语音来源区域左右留出间距
            ListVoicePlayView voiceView = baseHolder.getView(R.id.voicePlayView);
            // The voice player view is switched to its full layout, and the source area then gets
            // the same 13dp side margins as the head.
            voiceView.applyFullLayout();
            View sourceView = baseHolder.getView(R.id.layout_source);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) sourceView.getLayoutParams();
            layoutParams2.leftMargin = DisplayUtils.dpToPx(context, 13);
            layoutParams2.rightMargin = DisplayUtils.dpToPx(context, 13);
            sourceView.setLayoutParams(layoutParams2);


            // 设置圆角阴影和比例问题
            QMUILinearLayout topLayout = baseHolder.getView(R.id.layout_top_voice);
            // The top voice card has a fixed height ratio of 108:334 to width. With maxWidth 1002
            // the height is 1002 * 108 / 334 = 324 pixels.
            topLayout.setRadiusAndShadow(20, 20, 0.4F);
            ViewGroup.LayoutParams voiceLayoutParams = topLayout.getLayoutParams();
            voiceLayoutParams.height = maxWidth * 108 / 334;
            topLayout.setLayoutParams(voiceLayoutParams);
            return;

        } else if (viewType == 1) {
            // 多张图片帖子无需处理，上面已经处理了
            return;
        } else if (viewType == 4) {
            // 文本帖子无需处理，上面已经处理了
            return;
        } else if (viewType == 702) {
            VoteDetailView voteDetailView = baseHolder.getView(R.id.vote_detail_view);
            // The simple vote view receives the content width and then still goes through the base
            // holder setup below.
            voteDetailView.showSimpleVote(maxWidth);

        }


        super.createBaseHolder(baseHolder, parent, viewType);
    }

    /**
     * Each row type binds its head and content and then the post component, and returns before the
     * base method. Types 700, 701 and 702, and any unmatched type, skip the component step and end
     * in super.convert. For types 500 and 1 the content is bound before the head, and for the
     * other types the head comes first.
     */
    @Override
    public void convert(BaseHolder baseHolder, FeedEntry data) {
        // 以下为绑定某个item的数据
        if (getItemViewType(baseHolder.getAdapterPosition()) == 0) {
            // 配置头像，昵称，关注等元素
            showDetailHead(baseHolder, data);
            // 配置视频帖子内容
            holderUtil.bindVideoItem(baseHolder, data.post);

            // 配置帖子组件
            showPostComponent(baseHolder, data);

            // 自动开始播放
            if (isAutoPlay) {
                // Clearing the flag after the first video row binds keeps later video rows, and
                // rebinds of this one, from starting on their own.
                toAutoPlay(baseHolder, data);
                isAutoPlay = false;
            }
            return;


        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 5) {
            // 配置头像，昵称，关注等元素
            showDetailHead(baseHolder, data);
            // 配置图片类帖子内容
            holderUtil.bindPostItemDefault(baseHolder, data.post);

            // 大表情帖子配置表情
            showBigFace(baseHolder, data);

            showPostComponent(baseHolder, data);
            return;

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 2) {
            // 配置头像，昵称，关注等元素
            showDetailHead(baseHolder, data);
            // 配置图片类帖子内容
            holderUtil.bindPostItemDefault(baseHolder, data.post);

            // 一张
            showOnePhoto(baseHolder, data);
            showPostComponent(baseHolder, data);
            return;

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 500) {
            // 配置图片类帖子内容
            holderUtil.bindPostItemDefault(baseHolder, data.post);
            // 配置头像，昵称，关注等元素
            showDetailHead(baseHolder, data);

            // 三张
            showDetialNinePhoto(baseHolder, data);

            showPostComponent(baseHolder, data);
            return;

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 1) {
            // 配置图片类帖子内容
            holderUtil.bindPostItemDefault(baseHolder, data.post);
            // 配置头像，昵称，关注等元素
            showDetailHead(baseHolder, data);

            // 多张
            showDetialNinePhoto(baseHolder, data);

            showPostComponent(baseHolder, data);
            return;

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 4) {
            showDetailHead(baseHolder, data);
            // 配置文本内容
            holderUtil.bindPostBase(baseHolder, data.post);
            showPostComponent(baseHolder, data);
            return;

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 3) {
            showDetailHead(baseHolder, data);

            // 配置语音内容
            holderUtil.bindVoiceData(baseHolder, data.post);
            showPostComponent(baseHolder, data);

            // The voice animation view gets the post's audio URL only when both the view and the
            // post exist.
            VoiceSVGAImage voiceSVGAImage = baseHolder.getView(R.id.svg_voice);
            if (voiceSVGAImage != null && data.post != null) {
                voiceSVGAImage.setUrl(data.post.getAudioUrl());

            }
            return;
        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 700) {
            showDetailHead(baseHolder, data);
            showVoteText(baseHolder, data);
            // Vote rows bind only the post extras through the util, not the full post body the
            // other types bind.
            holderUtil.bindPostExtras(baseHolder, data.post);


        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 701) {

            showDetailHead(baseHolder, data);
            showVoteImg(baseHolder, data);
            holderUtil.bindPostExtras(baseHolder, data.post);

        } else if (getItemViewType(baseHolder.getAdapterPosition()) == 702) {
            showDetailHead(baseHolder, data);
            showVoteSimple(baseHolder, data);
            holderUtil.bindPostExtras(baseHolder, data.post);

        }

        super.convert(baseHolder, data);
    }

    /**
     * 设置关注的服务号信息
     */
    public void setServiceInfo(String uuid, String name, String info, String head, boolean follow) {
        this.serviceUuid = uuid;
        this.serviceName = name;
        this.serviceInfo = info;
        this.serviceHead = head;
        this.isFollow = follow;
    }

    /**
     * Updates only the follow flag and leaves the service details as they are.
     */
    public void setServiceInfo(boolean follow) {
        this.isFollow = follow;
    }

    // 设置item点击接口回调
    public void setTopicAdapterListener(PostActionCallback topicAdapterListener) {
        // The listener is also handed to the holder util, so content clicks and head clicks in
        // this adapter reach the same callback.
        this.adapterListener = topicAdapterListener;
        holderUtil.setItemListener(this.adapterListener);
    }

    /**
     * 显示详情头部
     */
    private void showDetailHead(BaseHolder baseHolder, FeedEntry data) {
        if (data == null) {
            return;
        }
        PostModel headData = data.post;
        if (headData == null) {
            return;
        }

        View viewTopLine = baseHolder.getView(R.id.view_top_line);

        if (viewTopLine != null) {
            // The top line shows only on the row at adapter position 0.
            if (baseHolder.getAdapterPosition() == 0) {
                viewTopLine.setVisibility(View.VISIBLE);
            } else {
                viewTopLine.setVisibility(View.GONE);
            }
        }


        // 用户头像等view
        VipCircleImageLayout userLayout = baseHolder.getView(R.id.layout_user_vip_main);
        if (userLayout != null) {
            userLayout.setVipBadgeMargins();
        }

        ImageView imgPayVip = baseHolder.getView(R.id.img_pay_vip);
        ImageView medalPendant = baseHolder.getView(R.id.img_medal_pendant);
        ImageView platFormImageView = baseHolder.getView(R.id.img_platform_level);
        TextView nameText = baseHolder.getView(R.id.detail_text_name);
        TextView timeText = baseHolder.getView(R.id.detail_head_time);
        TextView textIP = baseHolder.getView(R.id.detail_head_ip);
        FollowButton follow = baseHolder.getView(R.id.v_follow);
        FrameLayout fl_follow = (FrameLayout) baseHolder.getView(R.id.fl_follow);


        follow.setStyle(6);
        MemberInfoModel memberInfo = headData.getOwnerMemberInfo();
        if (memberInfo != null) {
            // The follow button is given the owner's follow type and the change flag. The flag is
            // then cleared on the model, so a later rebind of the same post passes false.
            follow.applyFollowType(memberInfo.getFollowType(), memberInfo.isFollowTypeChange());
            memberInfo.setFollowTypeChange(false);
            // The follow button and its frame are hidden when the post's owner is the logged-in
            // user, and shown otherwise.
            follow.setVisibility(UserSession.getUuid().equals(memberInfo.getUuid()) ? View.GONE : View.VISIBLE);
            fl_follow.setVisibility(follow.getVisibility());
            // 使用工具类加载勋章和等级
            String medalUrl = memberInfo.getMedalIcon();
            String platFormLevelUrl = memberInfo.getPlatformLevelIcon();

            if (!TextUtils.isEmpty(medalUrl)) {
                medalPendant.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, medalPendant, medalUrl,
                        PlaceholderDrawable2.createDefault(context));
            } else {
                medalPendant.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(platFormLevelUrl)) {
                // The level icon keeps its layout height and takes its width from the member's
                // ratio. For example, a height of 42 pixels and a ratio of 2.5 give (int) 105.0 =
                // 105 pixels.
                ViewGroup.LayoutParams layoutParams = platFormImageView.getLayoutParams();
                int height = layoutParams.height;
                // 获取宽高比
                float ratio = memberInfo.getPlatFromRatioSize();
                // 计算宽度
                int width = (int) (height * ratio);
                layoutParams.width = width;
                platFormImageView.setLayoutParams(layoutParams);

                platFormImageView.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, platFormImageView, platFormLevelUrl,
                        PlaceholderDrawable2.createDefault(context));
            } else {
                platFormImageView.setVisibility(View.GONE);
            }
        }

        ImageView vipPeople = userLayout.getIcVipPeople();
        if (vipPeople != null) {
            // The VIP mark shows for any level above 0. Level 3 swaps in the artist auth drawable,
            // and every other level uses the plain VIP drawable.
            vipPeople.setVisibility(headData.getMemberVipLevel() > 0 ? View.VISIBLE : View.GONE);

            if (headData.getMemberVipLevel() == 3) {
                vipPeople.setImageResource(R.drawable.ic_artist_auth);
            } else {
                vipPeople.setImageResource(R.drawable.ic_vip_people);
            }
        }

        if (headData.isOwmerMemberVodVip()) {
            imgPayVip.setVisibility(View.VISIBLE);
        } else {
            imgPayVip.setVisibility(View.GONE);
        }

        TextView textCity = baseHolder.getView(R.id.tv_bottom_location);
        View viewCityLine = baseHolder.getView(R.id.view_city_line);

        if (viewCityLine != null) {
            // The city divider is hidden when the post has a data source that can show, and shown
            // in every other case, including a null source.
            if (headData.getDataSource() != null && headData.getDataSource().canShow()) {
                viewCityLine.setVisibility(View.GONE);
            } else {
                viewCityLine.setVisibility(View.VISIBLE);
            }
        }
        // 城市
        if (TextUtils.isEmpty(headData.getCity())) {
            textCity.setVisibility(View.GONE);
        } else {
            textCity.setVisibility(View.VISIBLE);
            textCity.setText(headData.getCity());
        }

        // 加载头像
        SvgaImageCache.getInstance().loadImageWithDefault(context, userLayout.getLogo(), headData.getHeadImage());
        // A head pendant frame loads only when the owner info carries a non-empty pendant URL.
        // Otherwise the frame view is hidden so a recycled row shows no old pendant.
        String headPendantUrl = headData.getOwnerMemberInfo() != null ? headData.getOwnerMemberInfo().getHeadPendantUrl() : null;
        if (TextUtils.isEmpty(headPendantUrl)) {
            userLayout.getImgTopHeadBg().setVisibility(View.GONE);
        } else {
            userLayout.getImgTopHeadBg().setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithResId(context, userLayout.getImgTopHeadBg(), headPendantUrl, -1);
        }


        // 昵称
        nameText.setText(headData.getNickName());


        // 发布时间

        long timestamp = DateUtils2.parseDateTime(headData.getPublishTime());
        // 解析失败时直接显示原始时间字符串
        if (timestamp == 0) {
            timeText.setText(headData.getPublishTime());
        } else {
            timeText.setText(DateUtils2.formatWith(timestamp, DateUtils2.DATE_MINUTE_FORMAT));
        }

        if (headData.getIpAttribution() != null) {
            textIP.setVisibility(View.VISIBLE);
            // The IP text uses a formatted string resource with the attribution as its argument. A
            // null attribution hides the view, but an empty one still shows it.
            baseHolder.setText(R.id.detail_head_ip, R.string.post_ip_region_colon, headData.getIpAttribution());
        } else {
            textIP.setVisibility(View.GONE);
        }
        baseHolder.setVisable(R.id.layout_bottom, View.GONE);


        // 配置点击回调所需的索引和对应的帖子
        userLayout.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        userLayout.setTag(R.id.tag_data, headData);

        userLayout.setOnClickListener(clickMember);
        nameText.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
        nameText.setTag(R.id.tag_data, headData);
        follow.setTag(R.id.tag_data, headData);

        nameText.setOnClickListener(clickMember);
        follow.setOnClickListener(clickFollowPersonal);
        textCity.setTag(R.id.tag_data, headData);
        textCity.setOnClickListener(clickLocation);
    }

    /**
     * 显示大表情
     */
    private void showBigFace(BaseHolder baseHolder, FeedEntry data) {
        // Loads the face image URL into the GIF view. It does nothing when the entry or post is
        // null.
        if (data != null && data.post != null) {
            PostModel post = data.post;
            ListGifImageView gifImageView = baseHolder.getView(R.id.list_gif_image_view);
            gifImageView.loadUrl(post.getFaceUrl());
        }
    }

    /**
     * 显示一张图片
     */

    private void showOnePhoto(BaseHolder baseHolder, FeedEntry data) {

        // Returns early when there is no entry or no post.
        if (data == null || data.post == null) {
            return;
        }
        PostModel post = data.post;
        PostImageView img = baseHolder.getView(R.id.img);

        // With no images only the default picture is set, and this branch sets no click listener;
        // the recorded tag is cleared.
        if (post.getImageArray() == null || post.getImageArray().size() == 0) {
            img.setImageResource(R.drawable.default_img);
            img.setTag(R.id.tag_first, null);
        } else {


            String url = null;
            // The thumbnail for index 0 is preferred, and the first full image is used when it is
            // empty.
            String srcUrl = post.getThumbnailByIndex(0);
            if (TextUtils.isEmpty(srcUrl)) {
                url = post.getImageArray().get(0);
            } else {
                url = srcUrl;
            }

            // The GIF flag depends only on whether the URL ends in "gif".
            img.setGif(url.endsWith("gif"));
            // R.id.tag_first remembers the last URL loaded into this view, so rebinding a recycled
            // view with the same URL skips the reload.
            if (img.getTag(R.id.tag_first) != null && img.getTag(R.id.tag_first).toString().equals(url)) {
                DebugLog2.printToConsole("img", "缓存使用");
            } else {
                DebugLog2.printToConsole("img", "缓存使用" + "nnnnnn");
                img.setTag(R.id.tag_first, url);
                int viewDefaultHegith = 231;
                int viewDefaultWidth = 99;
                int fix_height = DisplayUtils.dpToPx(context, viewDefaultHegith);
                int fix_width = DisplayUtils.dpToPx(context, viewDefaultWidth);

                // The drawable is cleared before the asynchronous load, so a recycled view does
                // not show the previous row's picture while it waits. The load is sized to 99dp
                // wide by 231dp high.
                img.setImageResource(0);
                SvgaImageCache.getInstance().loadImage(img.getContext(), url, img, fix_width, fix_height);
            }
            // The shared content click listener uses these three tags to find the row, the post
            // and image 0.
            img.setOnClickListener(holderUtil.getContentClickListener());

            img.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
            img.setTag(R.id.tag_data, post);
            img.setTag(R.id.tag_img_index, 0);
        }

    }

    /**
     * 显示多张图片
     */
    private void showDetialNinePhoto(BaseHolder baseHolder, FeedEntry data) {
        // Returns early when the post or its image list is null.
        PostModel headData = data.post;
        if (headData == null) {
            return;
        }
        if (headData.getImageArray() == null) {
            return;
        }

        NinePhotoView galleryPhoto = baseHolder.getView(R.id.gallery);
        // Reuses a NineGridImageAdapter kept in the holder's tag 0 when one exists, and otherwise
        // builds one with 24dp padding.
        NineGridImageAdapter adapter = (NineGridImageAdapter) baseHolder.getTag(0);

        List<String> imageArray = new ArrayList<>();
        List<String> srcList = headData.getImageArray();
        // Each image is replaced by its thumbnail when one exists for that index. For example,
        // images [a, b, c] with thumbnails [t0, "", t2] become [t0, b, t2].
        for (int i = 0; i < srcList.size(); i++) {
            String srcUrl = headData.getThumbnailByIndex(i);
            if (TextUtils.isEmpty(srcUrl)) {
                imageArray.add(srcList.get(i));
            } else {
                imageArray.add(srcUrl);
            }
        }


        if (adapter == null) {
            adapter = new NineGridImageAdapter(context, imageArray);
            adapter.setPaddingDp(24);
        }
        adapter.setItems(imageArray);
        galleryPhoto.setAdapter(adapter);
        // The adapter position passed here comes back as the tag in itemImageClick, where it
        // indexes the data list.
        galleryPhoto.setPhotoClickListener(baseHolder.getAdapterPosition(), itemImageClick);
    }

    /**
     * 显示帖子组件：投票、提问、竞答
     */
    private void showPostComponent(BaseHolder baseHolder, FeedEntry data) {
        // 无论有无组件，都先隐藏组件的顶部、底部间距区
        changePostComponentSpaceVisible(baseHolder, false);
        // 数据为空或当前帖子没有组件，直接返回
        if (data == null || data.post == null || data.post.getComponentModel() == null) {
            // Only component views that were already inflated are found and hidden. Views still
            // held in stubs need nothing.
            for (int id : new int[]{R.id.vPostVoteComponentView, R.id.vPostQuestionComponentView, R.id.vPostGuessComponentView}) {
                View view = baseHolder.getView(id);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            return;
        }
        // 展示顶部、底部间距区
        changePostComponentSpaceVisible(baseHolder, true);
        PostComponentModel componentModel = data.post.getComponentModel();
        // 加载组件
        if (componentModel.getComponentType() != null) {
            int type = componentModel.getComponentType();
            // 1：投票
            if (type == 1) {
                ViewStub viewStub = baseHolder.getView(R.id.vsPostVoteComponentView);
                if (viewStub != null) {
                    // After inflation the stub no longer has a parent, and inflating it again
                    // would throw. This check lets a rebound holder reuse the inflated view.
                    if (viewStub.getParent() != null) {
                        viewStub.inflate();
                    }
                    PostVoteComponentView view = baseHolder.getView(R.id.vPostVoteComponentView);
                    view.setVisibility(View.VISIBLE);
                    view.bindData(data);
                    view.setListener(voteComponentListener);
                }
                // 2：提问
            } else if (type == 2) {
                ViewStub viewStub = baseHolder.getView(R.id.vsPostQuestionComponentView);
                if (viewStub != null) {
                    if (viewStub.getParent() != null) {
                        viewStub.inflate();
                    }
                    PostQuestionComponentView view = baseHolder.getView(R.id.vPostQuestionComponentView);
                    view.setVisibility(View.VISIBLE);
                    view.bindData(data);
                    view.setListener(questionComponentListener);
                }
                // 3：竞答

            } else if (type == 3) {
                ViewStub viewStub = baseHolder.getView(R.id.vsPostGuessComponentView);
                if (viewStub != null) {
                    if (viewStub.getParent() != null) {
                        viewStub.inflate();
                    }
                    PostGuessComponentView view = baseHolder.getView(R.id.vPostGuessComponentView);
                    view.setVisibility(View.VISIBLE);
                    // The guess component binds through bindDetail, while the vote and question
                    // components use bindData.
                    view.bindDetail(data);
                    view.setListener(guessComponentListener);
                }

            }
            // 隐藏其他类型的组件
            if (type != 1) {
                PostVoteComponentView view = baseHolder.getView(R.id.vPostVoteComponentView);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if (type != 2) {
                PostQuestionComponentView view = baseHolder.getView(R.id.vPostQuestionComponentView);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if (type != 3) {
                PostGuessComponentView view = baseHolder.getView(R.id.vPostGuessComponentView);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示或隐藏帖子组件背后的顶部、底部间距区
     */
    private void changePostComponentSpaceVisible(BaseHolder baseHolder, boolean visible) {
        // Either spacer may be missing from a given layout, so each one is checked for null on its
        // own.
        View topSpaceView = baseHolder.getView(R.id.vPostComponentTopSpace);
        if (topSpaceView != null) {
            topSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        View bottomSpaceView = baseHolder.getView(R.id.vPostComponentBottomSpace);
        if (bottomSpaceView != null) {
            bottomSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // 点击了用户头像
    private View.OnClickListener clickMember = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row index and post that showDetailHead tagged onto the avatar and name
            // views, and passes both to the item callback.
            int index = (int) v.getTag(R.id.tag_index);
            PostModel topic = (PostModel) v.getTag(R.id.tag_data);
            if (adapterListener != null) {
                adapterListener.onPostAction(index, topic);
            }
        }
    };

    // 点击了城市
    private View.OnClickListener clickLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the city post list only for a post with a non-empty city. The city view is
            // also hidden in showDetailHead when the city is empty.
            PostModel post = (PostModel) v.getTag(R.id.tag_data);
            if (!TextUtils.isEmpty(post.getCity())) {
                CityPostListActivity.start(v.getContext(), post.getCity());
            }
        }
    };

    // 关注用户点击事件
    private View.OnClickListener clickFollowPersonal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The post's member UUID is passed to the follow callback.
            PostModel post = (PostModel) v.getTag(R.id.tag_data);
            if (followCallBack != null) {
                followCallBack.onFollowPersonal(post.getMemberUuid());
            }
        }
    };

    // 顶部关注点击事件
    private View.OnClickListener followTopClick = new View.OnClickListener() {
        // Attached to the top follow button in showTopFollow.
        @Override
        public void onClick(View v) {
            if (followCallBack != null) {
                followCallBack.onFollowTop();
            }
        }
    };

    // 大图点击事件
    public NinePhotoView.NinePhotoClickListener itemImageClick = new NinePhotoView.NinePhotoClickListener() {
        @Override
        public void onPhotoClick(NinePhotoView ninePhotoView, int position, Object tag,
                      View imageView) {

            // The tag is the adapter position set through setPhotoClickListener, and the page
            // change is reported with that position and the photo index.
            int index = (int) tag;
            FeedEntry bean = data.get(index);
            if (topicLogCallBack != null) {
                topicLogCallBack.onPageChanged(index, position);
            }

            if (bean.post != null) {
                List<String> images = bean.post.getImageArray();
                if (images == null || images.isEmpty()) {
                    return;
                }
                // This local follow state comes from the owner's followType being above 0. It is
                // separate from the adapter's isFollow field.
                boolean isFollow = bean.post.getOwnerMemberInfo() != null
                        && bean.post.getOwnerMemberInfo().getFollowType() > 0;

                new ImagePreview.ImagePreviewBuilder((Activity) context)
                        .setPageType(0)
                        .setPostUuid(bean.post.getUuid())
                        .setEnterType(1)
                        .setMemberUuid(bean.post.getMemberUuid())
                        .setVodVip(bean.post.getIsVodVip())
                        .setFollowed(isFollow)
                        .setLiked(bean.post.getIsLike() > 0)
                        .setCommentNum(bean.post.getCommentNum())
                        .setLikeNum(bean.post.getLikeNum())
                        .setImages(images)
                        .setCurrentIndex(position)
                        .setHeadImage(bean.post.getHeadImage())
                        .setNickName(bean.post.getNickName())
                        .setContent(bean.post.getContent())
                        .show();

            } else if (bean.comment != null) {
                // Comment entries open a lighter preview with only the images, the author's image
                // and name, and the text.
                List<String> images = bean.comment.getImageArray();
                if (images == null || images.isEmpty()) {
                    return;
                }
                new ImagePreview.ImagePreviewBuilder((Activity) context)
                        .setImages(images)
                        .setCurrentIndex(position)
                        .setHeadImage(bean.comment.getMemberImage())
                        .setNickName(bean.comment.getMemberName())
                        .setContent(bean.comment.getContent())
                        .show();
            }
        }
    };

    // 设置关注调用
    public interface FollowCallBack {
        void onFollowPersonal(String uuid);

        void onFollowTop();
    }

    public interface SortClickListener {
        // 选择最热或者最新
        void onSortClick(View v);

        // 选中最热或者最新
        void onSortSelected(int index);
    }

    /**
     * 显示评论标题时，展示最热、最新选项TAB
     */
    @Override
    public void showCommentTitle(BaseHolder baseHolder, FeedEntry data) {
        super.showCommentTitle(baseHolder, data);
        PostDetialSelectTabView layoutTab = baseHolder.getView(R.id.layout_tab_select);
        layoutTab.setShowIndicatorView(false);
        layoutTab.updateTabStyle(selectType);
        layoutTab.setListener(postSelectTabListener);
    }

    /**
     * Y position reported by the comment tab through onTabLocated or setTagLocationY. It starts at
     * -1 until one of them sets it.
     */
    private int tagLocationY = -1;

    /**
     * 显示到底的提示
     */
    @Override
    public void showHotEndLine(BaseHolder baseHolder, FeedEntry data) {
        super.showHotEndLine(baseHolder, data);
        View viewEmpty = baseHolder.getView(R.id.line_empty);
        if (viewEmpty != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewEmpty.getLayoutParams();

            int score = viewPortHeight - tagLocationY - DisplayUtils.dpToPx(context, 100);
            int needScore = viewPortHeight - DisplayUtils.dpToPx(context, 200);

            boolean voteMIsHave = false;
            for (FeedEntry entry : this.data) {
                if (entry.getType() == 103) {
                    voteMIsHave = true;
                }
            }
            if (voteMIsHave) {
                // 存在类型为103的条目时，改用348dp
                needScore = viewPortHeight - DisplayUtils.dpToPx(context, 348);
            }
            int viewHeight = score > needScore ? needScore : score;
            params.height = viewHeight;
            viewEmpty.setLayoutParams(params);
        }
    }

    @Override
    public void showTopFollow(BaseHolder baseHolder, FeedEntry data) {
        // The service name, info and head image come from setServiceInfo. The top follow button is
        // reset to style 6 and follow type 0 on every bind.
        super.showTopFollow(baseHolder, data);

        ImageView imgLogo = baseHolder.getView(R.id.logo);
        TextView textName = baseHolder.getView(R.id.textName);
        TextView textInfo = baseHolder.getView(R.id.textInfo);
        textName.setText(serviceName);
        textInfo.setText(serviceInfo);
        SvgaImageCache.getInstance().loadDefaultLogo(context, imgLogo, serviceHead);
        // 顶部关注按钮
        FollowButton layoutHead = baseHolder.getView(R.id.layoutFollow);
        layoutHead.setStyle(6);
        layoutHead.setFollowType(0);
        layoutHead.setOnClickListener(followTopClick);
    }

    /**
     * 选中类型改变
     */
    public PostDetialSelectTabView.OnTabSelectListener postSelectTabListener = new PostDetialSelectTabView.OnTabSelectListener() {
        @Override
        public void onSelectClick(View view) {
            if (clickSortListener != null) {
                clickSortListener.onSortClick(view);
            }
        }

        @Override
        public void onTabSelected(int type) {
            // The selection is stored before notifyDataSetChanged, so the rebind of the title row
            // styles the tabs with the new type. Then the sort listener is told.
            selectType = type;
            notifyDataSetChanged();
            if (clickSortListener != null) {
                clickSortListener.onSortSelected(selectType);
            }
        }

        @Override
        public void onTabLocated(int y) {
            // Only records the position. showHotEndLine reads it on its next bind.
            tagLocationY = y;
        }
    };

    /**
     * 显示文字类型的投票
     */
    private void showVoteText(BaseHolder baseHolder, FeedEntry feedEntry) {
        VoteDetailView voteDetailView = baseHolder.getView(R.id.vote_detail_view);
        if (lastSelectVote != null) {
            voteDetailView.setSelectVote(lastSelectVote);
            lastSelectVote = null;
        }
        voteDetailView.setVoteAnswerHeights(voteAnswerheights);
        voteDetailView.setShowMineSelectVoteResult(isSelectMineAnswer);
        voteDetailView.bindTextVote(feedEntry);
        voteDetailView.setListener(voteDetailListener);

    }

    /**
     * 显示通用的投票类型
     */
    private void showVoteSimple(BaseHolder baseHolder, FeedEntry feedEntry) {
        VoteDetailView voteDetailView = baseHolder.getView(R.id.vote_detail_view);
        if (lastSelectVote != null) {
            voteDetailView.setSelectVote(lastSelectVote);
            lastSelectVote = null;
        }
        voteDetailView.setVoteAnswerHeights(voteAnswerheights);
        voteDetailView.setShowMineSelectVoteResult(isSelectMineAnswer);
        voteDetailView.bindSimpleVote(feedEntry);
        voteDetailView.setListener(voteDetailListener);
    }

    /**
     * 显示图片类型投票
     */
    private void showVoteImg(BaseHolder baseHolder, FeedEntry feedEntry) {
        VoteDetailView voteDetailView = baseHolder.getView(R.id.vote_detail_view);
        if (lastSelectVote != null) {
            voteDetailView.setSelectVote(lastSelectVote);
            lastSelectVote = null;
        }
        voteDetailView.setVoteAnswerHeights(voteAnswerheights);
        voteDetailView.setShowMineSelectVoteResult(isSelectMineAnswer);
        voteDetailView.bindImageVote(feedEntry);
        voteDetailView.setListener(voteDetailListener);
    }


    /**
     * Forwards detail vote actions to voteListener when it is set. A refresh request rebinds every
     * row through notifyDataSetChanged.
     */
    public VoteDetailView.VoteActionListener voteDetailListener = new VoteDetailView.VoteActionListener() {
        @Override
        public void onSubmit(int id, List<String> uuids) {
            if (voteListener != null) {
                voteListener.onVoteSelected(id, uuids);
            }

        }

        @Override
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public void onSelectionChanged(List<String> uuids) {
            if (voteListener != null) {
                voteListener.onVoteSubmitted(uuids);
            }
        }
    };

    /**
     * Forwards vote component actions. Button updates pass the vote count with an empty id, while
     * the question and guess components pass -1 with their own id, so the receiver can tell the
     * sources apart.
     */
    public PostVoteComponentView.VoteActionListener voteComponentListener = new PostVoteComponentView.VoteActionListener() {
        @Override
        public void onVoteSubmit(@NonNull String id, @NonNull List<String> uuids) {
            if (voteListener != null) {
                voteListener.onVoteComponentSelected(id, uuids);
            }

        }

        @Override
        public void updateSubmitButton(int voteNum, boolean enable) {
            if (voteListener != null) {
                voteListener.onComponentToggled(voteNum, "", enable);
            }
        }
    };

    /**
     * Forwards question component actions. Submits go to onQuestionSelected, and button state goes
     * to onComponentToggled with -1 as the count.
     */
    public PostQuestionComponentView.SubmitListener questionComponentListener = new PostQuestionComponentView.SubmitListener() {
        @Override
        public void onSubmit(@NonNull String id, @NonNull List<String> uuids) {
            if (voteListener != null) {
                voteListener.onQuestionSelected(id, uuids);
            }
        }

        @Override
        public void setSubmitButton(@NotNull String id, boolean enable) {
            if (voteListener != null) {
                voteListener.onComponentToggled(-1, id, enable);
            }
        }
    };

    /**
     * Forwards guess component actions: submits, button state with -1 as the count, award record
     * taps and contact info submits.
     */
    public PostGuessComponentView.OnGuessListener guessComponentListener = new PostGuessComponentView.OnGuessListener() {
        @Override
        public void onSubmit(@NonNull String uuid, @NonNull List<String> picGuess) {
            if (voteListener != null) {
                voteListener.onGuessSelected(uuid, picGuess);
            }
        }

        @Override
        public void updateSubmitButton(String id, boolean btn) {
            if (voteListener != null) {
                voteListener.onComponentToggled(-1, id, btn);
            }
        }

        @Override
        public void onAwardRecordClick(@NonNull String uuid) {
            if (voteListener != null) {
                voteListener.onGuessTapped(uuid);
            }
        }

        @Override
        public void onContactInfoSubmit(@NonNull String s, @NonNull String uuid, @NonNull String s1, @NonNull String s2) {
            if (voteListener != null) {
                voteListener.onGuessSubmitted(s, uuid, s1, s2);
            }
        }
    };

    /**
     * 自动播放视频
     */
    private void toAutoPlay(BaseHolder holder, FeedEntry item) {
        if (item == null) {
            return;
        }
        if (item.post == null) {
            return;
        }
        if (listVideoPlayUtil == null) {
            return;
        }
        View iconToPlay = holder.getView(R.id.icon_to_play);
        String videoUrl = item.post.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The play icon and cover image are hidden before the player is attached. This happens
        // even when the method later returns because the video view has no controller.
        iconToPlay.setVisibility(View.GONE);
        ImageView imgVideo = holder.getView(R.id.img_video);

        FastRatioFrameLayout group_content = holder.getView(R.id.group_content);
        MddVideoView videoView = listVideoPlayUtil.createDefaultVideoView(context);
        videoView.getViewConfig().setPageType(VideoViewConfig.PAGE_LIST);
        videoView.setDanmuOn(true);

        VideoEpisode episode = new VideoEpisode();
        episode.setOriUrl(videoUrl);
        videoView.setCurrentEpisode(episode);

        // The video view is detached from any previous parent before it is added here, because
        // adding a view that still has a parent throws.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group_content.addView(videoView, layoutParams);
        imgVideo.setVisibility(View.GONE);
        MddVideoPlayer mddVideoPlayer = videoView.getMediaPlayer();
        videoView.setVideoPlayer(mddVideoPlayer);
        if (videoView.getVideoControllerView() == null) {
            return;
        }
        // Download logging is attached to the player before playback begins, under a fixed tag and
        // the post UUID.
        MinuteBitDownloadLogger.companion.attach("Topic_statistic", item.post.getUuid(), -1, mddVideoPlayer);

        // On Wi-Fi playback starts at once. On other networks it starts only if the controller
        // allows mobile playback, and otherwise the no-Wi-Fi tip is shown.
        if (NetworkUtils.isWifi(context)) {
            PlayerPool.getInstance().playSelected(mddVideoPlayer, videoUrl);
        } else {
            if (videoView.getVideoControllerView().isMobilePlayAllowed()) {
                PlayerPool.getInstance().playSelected(mddVideoPlayer, videoUrl);
            } else {
                videoView.getVideoControllerView().showNoWifiTips();
            }
        }
    }

    public void setFollowCallBack(FollowCallBack followCallBack) {
        this.followCallBack = followCallBack;
    }

    public void setVoteListener(VoteEventListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Shared map of vote answer heights handed to each VoteDetailView as it binds.
     */
    public void setVoteAnswerheights(Map<Integer, Integer> voteAnswerheights) {
        this.voteAnswerheights = voteAnswerheights;
    }

    public Map<Integer, Integer> getVoteAnswerheights() {
        return voteAnswerheights;
    }

    private Map<Integer, Integer> voteAnswerheights;


    /**
     * Read by the vote rows when they next bind, through setShowMineSelectVoteResult.
     */
    public void setSelectMineAnswer(boolean selectMineAnswer) {
        isSelectMineAnswer = selectMineAnswer;
    }

    /**
     * Arms autoplay for the next video row that convert binds.
     */
    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setClickSortListener(SortClickListener clickSortListener) {
        this.clickSortListener = clickSortListener;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Changes the stored tab without a refresh. The new style appears when the comment title next
     * binds.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Feeds the end-line height calculation in showHotEndLine.
     */
    public void setTagLocationY(int tagLocationY) {
        this.tagLocationY = tagLocationY;
    }

    /**
     * Implemented by the host to receive vote, question and guess events. The listeners above call
     * it and skip the call when it is null.
     */
    public interface VoteEventListener {
        void onVoteSelected(int id, List<String> uuids);

        void onVoteSubmitted(List<String> uuids);

        void onQuestionSelected(String s, List<String> uuids);

        void onGuessSubmitted(String sss, String uuid, String s1, String s2);

        void onVoteComponentSelected(String uuid, List<String> uuids);

        void onGuessSelected(String uuid, List<String> picGuessList);

        void onGuessTapped(String uuid);

        void onComponentToggled(@StringRes int voteNum, String s, boolean enableVoteSubmitButton);
    }



}
