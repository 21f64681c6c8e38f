/*
 * Binds each forwarded-message row: the sender's avatar and nickname, an unread tag, a relative
 * time, and a summary of the reposted post. That summary's cover, title and description depend on
 * whether the post is a vote and on its content type. convert first hides or resets the shared
 * widgets and then fills them, so a recycled row does not keep the previous item's visibility. Row
 * taps open the forwarding post and taps on the origin area open the reposted post; both turn the
 * position stored in the view's tag back into a model from the same list the adapter was built
 * with, then log a click event. Avatar and nickname taps read the member model stored under
 * R.id.tag_object and open that member's page.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ForwardMsgModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import adapterlog.RecyclerItemClickListener;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveUtils;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.DateUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

// 转发消息 (Forward message)
public class ForwardMsgAdapter extends BaseAdapter<ForwardMsgModel> {

    /**
     * Used for image loading, starting activities and logging events.
     */
    private Context context;
    /**
     * The same list handed to BaseAdapter; getItemCount and both post click listeners index into
     * it, so it must stay in step with what the rows display.
     */
    private List<ForwardMsgModel> messageModelList;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * Keeps its own reference to the list because the click listeners need to resolve a tapped
     * position back to a model.
     */
    public ForwardMsgAdapter(Context context, List<ForwardMsgModel> messageModelList) {
        super(messageModelList);
        this.context = context;
        this.messageModelList = messageModelList;
    }

    /**
     * Runs on every bind, including recycled holders, which is why views that only some items show
     * are hidden first and re-shown below only when the item needs them.
     */
    @Override
    public void convert(BaseHolder holder, final ForwardMsgModel model) {
        // 隐藏其他不相关的 View
        holder.getView(R.id.tv_reply).setVisibility(View.GONE);
        holder.getView(R.id.content_view).setVisibility(View.GONE);
        TextView tvOriginalMsg = (TextView) holder.getView(R.id.origin_reply_message_view);
        tvOriginalMsg.setVisibility(View.GONE);

        // 查看原贴内容
        LinearLayout toOriginContent = (LinearLayout) holder.getView(R.id.to_origin_content_layout);

        // 点击item, 前往帖子详情
        holder.itemView.setTag(holder.getAdapterPosition());
        // The tag holds the adapter position at bind time; onForwardPostClickListener casts it
        // back to int and uses it to index messageModelList.
        holder.itemView.setOnClickListener(onForwardPostClickListener);
        // 查看原贴内容
        toOriginContent.setTag(holder.getAdapterPosition());
        // The origin area gets the same position tag, so both listeners resolve to the same model
        // for a row.
        toOriginContent.setOnClickListener(onOriginClickListener);

        // A null model stops binding here, after the hidden views and click wiring above are
        // already set; a tap on such a row finds the null model and returns.
        if (model == null) return;

        // ########## 设置用户头像：开始 ##########
        final VipCircleImageView vipAvatar = (VipCircleImageView) holder.getView(R.id.avatar_imageview);
        // Avatar and nickname share one listener that reads the MemberInfoModel tagged under
        // R.id.tag_object, so the tags set below decide which page a tap opens.
        vipAvatar.setOnClickListener(onHeadClickListener); // 点击用户头像事件接口
        // 设置点击事件
        TextView nicknameView = (TextView) holder.getView(R.id.nickname_view);
        nicknameView.setOnClickListener(onHeadClickListener);
        final MemberInfoModel memberInfoModel = model.getMemberInfo();
        if (memberInfoModel != null) {
            nicknameView.setTag(R.id.tag_object, memberInfoModel);
            vipAvatar.setTag(R.id.tag_object, memberInfoModel);
            SvgaImageCache.getInstance().loadDefaultLogo(context, vipAvatar, memberInfoModel.getHeadimgurl());
            // Any VIP level above 0 turns on the VIP look; for example, level 2 gives true and
            // level 0 gives false.
            vipAvatar.setVip(memberInfoModel.getVipLevel() > 0);
            nicknameView.setText(memberInfoModel.getNickName());
        } else {
            // Clearing both tags makes onHeadClickListener return early, so a recycled row cannot
            // open the previous member's page.
            nicknameView.setTag(R.id.tag_object, null);
            vipAvatar.setTag(R.id.tag_object, null);
            vipAvatar.setImageResource(R.drawable.ic_default_logo);
            vipAvatar.setVip(false);
            nicknameView.setText("");
        }
        // 重置边框
        vipAvatar.setBorderWidth(0);
        // 隐藏付费会员标识
        holder.setVisable(R.id.img_pay_vip, View.GONE);
        // ########## 设置用户头像：结束 ##########

        // 设置 "未查看" 标签
        if (model.getIsRead() == 1) {
            // Only an isRead value of exactly 1 hides the unread tag; 0 or any other value shows
            // it.
            holder.getView(R.id.tv_unread_tag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_unread_tag).setVisibility(View.VISIBLE);
        }

        // 设置时间
        holder.setText(R.id.time_view, DateUtils2.formatRelativeTime(model.getCreateTimestamp()));

        // 播放按钮
        holder.getView(R.id.play_button_view).setVisibility(View.GONE);
        // 投票标识
        holder.getView(R.id.vote_msg_flag_view).setVisibility(View.GONE);

        // 使用比例ImageView
        RatioImageView iv = (RatioImageView) holder.getView(R.id.iv);
        // 设置原贴信息
        PostModel repostPost = model.getRepostPostInfo();
        // Each branch below only settles the title, cover and description; the title view is
        // written once after all branches.
        if (repostPost != null) {
            String repostTitle0 = repostPost.getTitle();
            String repostContent = repostPost.getContent();
            // 1 - 投票
            if (repostPost.getPostType() == 1) {
                // 设置文本：我转发了投票
                holder.setText(R.id.action_tip_view, R.string.my_repost_from_vote);
                // 显示投票标识
                holder.getView(R.id.vote_msg_flag_view).setVisibility(View.VISIBLE);

                // The cover falls back in order: the image of the first entry in getMyVoteChoose,
                // then the post's head image. For example, an empty choice list, or a first choice
                // with a blank image, uses getHeadImage.
                String repostCoverImg = "";
                List<VoteChooseModel> listVotes = repostPost.getMyVoteChoose();
                if (listVotes != null && listVotes.size() > 0) {
                    VoteChooseModel voteBean = listVotes.get(0);
                    if (voteBean != null) {
                        repostCoverImg = voteBean.getImage();
                    }
                }
                if (TextUtils.isEmpty(repostCoverImg)) {
                    repostCoverImg = repostPost.getHeadImage();
                }

                // 加载帖子封面图片
                ImageLoaderHelper.getInstance().loadImageWithOption(context, iv, repostCoverImg,
                        ImageLoaderOption.create().withWidth(20).withPlaceholderRes(R.drawable.default_img_16_9));

                // The description joins the formatted click count and the remaining-time text
                // around fixed labels, while the poster's nickname goes into the separate prefix
                // view.
                String prettyTimeDuration = NewTopicHolderUtil.getRemainingTextOf(repostPost);
                String prettyNumberOfClick = LiveUtils.formatCountCnUnit(repostPost.getClickNum());
                String desc = " 发起" + "   " + prettyNumberOfClick + "埋堆" + "   " + prettyTimeDuration;

                holder.setText(R.id.tv_desc_prefix, repostPost.getNickName());
                holder.setText(R.id.tv_desc, desc);
            } else {
                // 设置文本：我转发了帖子
                holder.setText(R.id.action_tip_view, R.string.my_repost_from_post);
                // 设置信息：发起人
                holder.setText(R.id.tv_desc_prefix, repostPost.getNickName());
                // Non-vote posts show only the nickname and the fixed label, with no count or
                // remaining time.
                holder.setText(R.id.tv_desc, " 发起");

                // The content type picks the cover source and the fallback title. Each branch
                // replaces only an empty title: first with the content text, then with a fixed
                // string for types 1 to 3, or with an empty string for type 5 and any other type.
                int repostContentType = repostPost.getContentType();
                String repostCoverImg = "";
                // 图片贴
                if (repostContentType == 1) {
                    if (TextUtils.isEmpty(repostTitle0)) {
                        if (TextUtils.isEmpty(repostContent)) {
                            repostTitle0 = "我发布了图片";
                        } else {
                            repostTitle0 = repostContent;
                        }
                    }
                    List<String> repostImageArray = repostPost.getImageArray();
                    // Only the first image becomes the cover; with a null or empty list the loader
                    // gets an empty URL and shows the placeholder.
                    if (repostImageArray != null && repostImageArray.size() > 0) {
                        repostCoverImg = repostImageArray.get(0);
                    }
                    // 加载帖子封面图片
                    ImageLoaderHelper.getInstance().loadImageWithOption(context, iv, repostCoverImg,
                            new ImageLoaderOption().withPlaceholder(PlaceholderDrawable2.createDefault(context)));
                } else if (repostContentType == 2) { // 视频贴
                    if (TextUtils.isEmpty(repostTitle0)) {
                        if (TextUtils.isEmpty(repostContent)) {
                            repostTitle0 = "我发布了视频";
                        } else {
                            repostTitle0 = repostContent;
                        }
                    }
                    // 显示播放按钮
                    holder.getView(R.id.play_button_view).setVisibility(View.VISIBLE);

                    // The cover image is preferred and loaded circular; otherwise the head image
                    // is used. If both are empty, no load is started for iv.
                    if (!TextUtils.isEmpty(repostPost.getCoverImg())) {
                        SvgaImageCache.getInstance().loadImageCircle(context, iv, repostPost.getCoverImg());
                    } else if (!TextUtils.isEmpty(repostPost.getHeadImage())) {
                        SvgaImageCache.getInstance().loadDefaultLogo(context, iv, repostPost.getHeadImage());
                    }
                } else if (repostContentType == 3) { // 音频贴
                    if (TextUtils.isEmpty(repostTitle0)) {
                        if (TextUtils.isEmpty(repostContent)) {
                            repostTitle0 = "我发布了音频";
                        } else {
                            repostTitle0 = repostContent;
                        }
                    }
                    SvgaImageCache.getInstance().loadDefaultLogo(context, iv, repostPost.getHeadImage());
                } else if (repostContentType == 5) {
                    if (TextUtils.isEmpty(repostTitle0)) {
                        if (!TextUtils.isEmpty(repostContent)) {
                            repostTitle0 = repostContent;
                        } else {
                            repostTitle0 = "";
                        }
                    }
                    // Type 5 takes its cover from getFaceUrl rather than the head image the other
                    // branches use.
                    SvgaImageCache.getInstance().loadDefaultLogo(context, iv, repostPost.getFaceUrl());
                } else { // 其他类型
                    if (TextUtils.isEmpty(repostTitle0)) {
                        if (!TextUtils.isEmpty(repostContent)) {
                            repostTitle0 = repostContent;
                        } else {
                            repostTitle0 = "";
                        }
                    }
                    SvgaImageCache.getInstance().loadDefaultLogo(context, iv, repostPost.getHeadImage());
                }
            }

            holder.setText(R.id.tv_title, repostTitle0);
        } else {
            // With no reposted post, the image falls back to the default logo and all four summary
            // texts are cleared, so nothing from a recycled row remains.
            iv.setImageResource(R.drawable.ic_default_logo);

            // 设置 text View 为空
            holder.setText(R.id.action_tip_view, "");
            holder.setText(R.id.tv_title, "");
            holder.setText(R.id.tv_desc_prefix, "");
            holder.setText(R.id.tv_desc, "");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return messageModelList != null ? messageModelList.size() : 0;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every row uses one layout regardless of view type.
        return R.layout.layout_forward_msg_adapter_item;
    }

    private View.OnClickListener onHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MemberInfoModel memberInfo = (MemberInfoModel) v.getTag(R.id.tag_object);
            if (memberInfo == null) return;
            startPersonalPageActivity(memberInfo.getUuid());
        }

    };

    private void startPersonalPageActivity(String partnerUuid) {
        MemberPageActivity.startIntent(context, partnerUuid);
    }

    // ===== 帖子事件：开始 =====
    // 查看原贴
    private View.OnClickListener onOriginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the Integer set at bind time, so the lookup uses the position the
            // row had when it was last bound.
            int itemPosition = (int) v.getTag();
            // 获取帖子模型
            ForwardMsgModel postModel = messageModelList.get(itemPosition);
            if (postModel == null) {
                return;
            }
            PostModel tmpPostModel = postModel.getRepostPostInfo();
            // A forward whose reposted post is missing does nothing on tap.
            if (tmpPostModel == null) {
                return;
            }
            // 评论贴不跳转
            if (tmpPostModel.isCommentPost()) {
                return;
            } else {
                // 前往原帖Activity
                NewPostDetailActivity.startIntent(context, tmpPostModel.getUuid());
            }
            // Logging runs only after navigation has started; comment posts and missing models
            // return before this, so they log nothing.
            String param = LogFormatter.joinStringsSafe3(tmpPostModel.getUuid(),
                    tmpPostModel.getContentFlag(), tmpPostModel.getSourceType());
            // index 从 0 开始
            int index = itemPosition + 1;
            // The logged index is one-based: the row at position 0 is logged as "1".
            String tmpExtraParam2 = String.valueOf(index);
            // The index goes in the third of seven fields and the post's metadata in the last,
            // with "-1" filling the unused slots.
            String extra2Param = LogFormatter.joinStrings7Padded("-1", "-1",
                    tmpExtraParam2, "-1", "-1", "-1", tmpPostModel.getMetaData());
            LogManager.logEvent(context, "msg_share_page", "topic_click", param, extra2Param);
        }
    };

    // 点击帖子
    private View.OnClickListener onForwardPostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemPosition = (int) v.getTag();
            // 获取帖子模型
            ForwardMsgModel postModel = messageModelList.get(itemPosition);
            if (postModel == null) {
                return;
            }

            // 前往指定帖子
            NewPostDetailActivity.startIntent(context, postModel.getPostUuid());

            // Row clicks log only the forwarding post's uuid, putting "-1" where the origin click
            // logs the content flag and source type.
            String param = LogFormatter.joinStringsSafe3(postModel.getPostUuid(),
                    "-1", "-1");
            // index 从 0 开始
            int index = itemPosition + 1;
            String tmpExtraParam2 = String.valueOf(index);
            // Apart from the index, every slot including the metadata is "-1", unlike the origin
            // click.
            String extra2Param = LogFormatter.joinStrings7Padded("-1", "-1",
                    tmpExtraParam2, "-1", "-1", "-1", "-1");

            LogManager.logEvent(context, "msg_share_page", "topic_click", param, extra2Param);
        }
    };
    // ===== 帖子事件：结束 =====

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        // Stores the listener; the row and avatar taps in this class use their own listeners
        // instead.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

}
