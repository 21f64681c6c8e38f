/*
 * Fills one row of a comment list from a FeedItem. The row is either a top-level entry (a post or
 * a comment) or a sub-comment, and this class wires the row's click and long-click handlers.
 * Context, the rich-text builder, the current item, the view holder, the reply listener and every
 * mode flag are read from commentView on each call rather than kept here. bindMainComment and
 * bindSubComment fill their own layouts and both hand text rendering to bindContent; the
 * apply*Theme methods recolour views afterwards. Listeners read positions, uuids and models back
 * from view tags that the bind pass sets, then forward events to the CommentItemClickListener
 * supplied by commentView.
 */
package app.comment.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.post.PostCommentView;

import app.common.AppUtil;

import app.util5.ClickThrottle;
import app.common2.ClickableMovementMethod;
import app.util5.DateUtils2;
import app.common2.DensityUtils;
import app.util5.SvgaImageCache;
import app.common2.RichTextBuilder;

import imageutil.ShapedPlaceholderDrawable;

import ad.shortvideo.pendant.FeedItem;
import ad.ui.CommentItemClickListener;
import ad.ui.ItemSelectionListener;

import base.BaseItemHolder;
import callback.ItemHost;
import app.login.LoginRouter;

/**
 * 评论列表Holder
 * 子评论 和 一级评论TAG 为 CommentModel
 * 帖子Level为 PostModel
 */
public abstract class PostCommentHolder extends BaseItemHolder<FeedItem> {

    /**
     * Backing view that every accessor at the end of the class delegates to. getContext, getHolder
     * and the mode checks dereference it without a null check, so it must be set before any bind
     * or click happens.
     */
    public PostCommentView commentView;
    public ItemSelectionListener actionListener;

    /**
     * Keeps the comment view for later delegation and passes the item view and host callback to
     * the base holder.
     */
    public PostCommentHolder(PostCommentView view, @NonNull View itemView, @NonNull ItemHost<FeedItem> callback) {
        super(itemView, callback);
        this.commentView = view;
    }

    @Override
    public void bindItem(View view, FeedItem data, int position) {
        // The two mode checks are independent. When both flags are true, both layout hooks run,
        // and the preview layout is applied last.
        if (isVerticalAutoPlay()) {
            bindVerticalLayout();
        }

        if (isPreviewMode()) {
            bindPreviewLayout();
        }
    }

    /**
     * 加载垂直自动播放的布局
     */
    public abstract void bindVerticalLayout();

    /**
     * 加载预览模式布局
     */
    public abstract void bindPreviewLayout();

    /**
     * 绑定评论内容
     *
     * @param textView
     * @param commentItem
     */
    public void bindContent(TextView textView, FeedItem commentItem) {

        // With no target view there is nothing to render or tag, so the method returns before
        // touching any state.
        if (textView == null) {
            return;
        }

        if (commentItem == null) {
            textView.setVisibility(View.GONE);
        }

        // A recycled TextView may still be hidden from an earlier bind, so visibility is reset
        // first. The null-item and empty-content checks below hide it again where needed.
        textView.setVisibility(View.VISIBLE);

        if (commentItem == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        // Empty or null content hides the view and skips span building and tagging entirely.
        if (TextUtils.isEmpty(commentItem.getContent())) {
            textView.setVisibility(View.GONE);
            return;
        }

        CommentModel commentModel = commentItem.comment;
        // A deleted comment (isDel == 1) shows its raw content with no spans and returns early.
        // The movement method and tags from any earlier bind of this recycled view are left in
        // place.
        if (commentModel != null && commentModel.getIsDel() == 1) {
            textView.setText(commentItem.getContent());
            return;
        }

        textView.setVisibility(View.VISIBLE);

        // The span click colour is set on the builder shared through commentView, so it has to be
        // set again before every build. A previous row may have left a different colour for the
        // other mode.
        if (isVerticalAutoPlay()) {
            getClickSpanUtil().setClickColor(Color.parseColor("#959293"));
        } else {
            getClickSpanUtil().setClickColor(Color.parseColor("#9A9AA2"));
        }

        // Click info is kept in a local because it also supplies the uuid stored in tag_data at
        // the end of this method.
        RichTextBuilder.ClickInfo beanS = commentItem.getClickInfo();
        textView.setText(getClickSpanUtil().build(commentItem.getReplyTarget(), commentItem.getContent(), commentItem.getMentionList(),
                commentItem.getTopicList(), commentItem.getEmojiList(), commentItem.getLinkList(), beanS, false, false));

        ClickableMovementMethod method = null;
        // The movement method is cached per TextView under tag_second, so each view creates one
        // only on its first bind. Its highlight colours are fixed at creation, so a later change
        // of auto-play mode does not recolour a cached instance.
        if (textView.getTag(R.id.tag_second) != null) {
            method = (ClickableMovementMethod) textView.getTag(R.id.tag_second);
        } else {
            if (isVerticalAutoPlay()) {
                // The first colour is a translucent white in vertical auto-play and a light grey
                // otherwise. The second colour is fully transparent in both cases.
                method = new ClickableMovementMethod(Color.parseColor("#11ffffff"), Color.parseColor("#00000000"));
            } else {
                method = new ClickableMovementMethod(Color.parseColor("#eeeeee"), Color.parseColor("#00000000"));
            }
            textView.setTag(R.id.tag_second, method);//给tv设置一个tag，下次使用时取出来用
        }

        textView.setMovementMethod(method);
        // tag_first and the untagged slot both receive the adapter position at bind time, and
        // tag_data receives the click-info uuid or null.
        textView.setTag(R.id.tag_first, getHolder().getAdapterPosition());

        String uuid = null;
        if (beanS != null) {
            uuid = beanS.uuid;
        }

        textView.setTag(getHolder().getAdapterPosition());
        textView.setTag(R.id.tag_data, uuid);
    }


    /**
     * Fills a top-level row: avatar with VIP and pendant decorations, badges, name, content, time,
     * IP region, like state, and every tag and listener the click handlers read back.
     */
    public void bindMainComment(FeedItem item, int position) {
        ImageView img_pay_vip = getHolder().getView(R.id.img_pay_vip);
        VipCircleImageLayout vipLayout = getHolder().getView(R.id.layout_user_logo);
        // Sets the avatar to 38 dp, converted to pixels for the current display density.
        vipLayout.setLogoSize(DensityUtils.dp2px(getContext(), 38.0F));
        ImageView img_isvip = vipLayout.getIcVipPeople();
        ImageView img_platform_level = getHolder().getView(R.id.img_platform_level);
        ImageView img_medal_pendant = getHolder().getView(R.id.img_medal_pendant);
        TextView name_text = (TextView) getHolder().getView(R.id.textName);

        ImageView view = getHolder().getView(R.id.img_hot_comment);

        // In the restricted Hong Kong area the hot badge is hidden whatever the value of isHot;
        // otherwise it shows only when isHot == 1.
        if (isHongKongArea()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(item.getIsHot() == 1 ? View.VISIBLE : View.GONE);
        }


        MemberInfoModel model = item.getMemberInfo();
        View bottomLine = getHolder().getView(R.id.view_bottom_line);
        View marginTop = getHolder().getView(R.id.view_margin_top);
        if (bottomLine != null) {
            // The row at commentView's top index hides both its divider and its top margin.
            // marginTop is only touched when the divider view exists in this layout.
            if (commentView.getTopIndex() == position) {
                bottomLine.setVisibility(View.GONE);
                marginTop.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
                marginTop.setVisibility(View.VISIBLE);
            }

            // This flag can force the divider hidden, but it leaves the top margin as the previous
            // branch set it.
            if (isBottomLineHidden()) {
                bottomLine.setVisibility(View.GONE);
            }
        }
        // "-1" is the uuid tagged for the user-click handler when the item has no member info.
        String uuid = "-1";
        if (model != null) {

            // The pay-VIP icon needs isVodVip == 1 and the Hong Kong area to be off.
            if (model.getIsVodVip() == 1 && !isHongKongArea()) {
                img_pay_vip.setVisibility(View.VISIBLE);
            } else {
                img_pay_vip.setVisibility(View.GONE);
            }

            // A vipLevel of 3 picks the artist icon and any other value picks the VIP icon. The
            // icon is only visible when vipLevel > 0.
            if (model.getVipLevel() == 3) {
                img_isvip.setImageResource(R.drawable.ic_artist_auth);
            } else {
                img_isvip.setImageResource(R.drawable.ic_vip_people);
            }

            img_isvip.setVisibility(model.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), vipLayout.getLogo(), model.getHeadimgurl());

            // Clearing the URL in the Hong Kong area sends it down the empty branch, which hides
            // the pendant frame.
            String url = model.getHeadPendantUrl();
            if (isHongKongArea()) {
                url = null;
            }

            if (TextUtils.isEmpty(url)) {
                vipLayout.getImgTopHeadBg().setVisibility(View.GONE);
            } else {
                vipLayout.getImgTopHeadBg().setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithResId(getContext(), vipLayout.getImgTopHeadBg(), url, -1);
            }

            name_text.setText(model.getNickName());
            uuid = model.getUuid();
            String img_medal_pendant_url = model.getMedalIcon();
            String img_platform_level_url = model.getPlatformLevelIcon();

            // The medal and platform-level icons are suppressed the same way: nulling their URLs
            // hides both views below.
            if (isHongKongArea()) {
                img_medal_pendant_url = null;
                img_platform_level_url = null;
            }

            if (!TextUtils.isEmpty(img_medal_pendant_url)) {
                img_medal_pendant.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), img_medal_pendant, img_medal_pendant_url,
                        ShapedPlaceholderDrawable.create(getContext()));
            } else {
                img_medal_pendant.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(img_platform_level_url)) {
                ViewGroup.LayoutParams layoutParams = img_platform_level.getLayoutParams();
                // The width follows the configured height times the server ratio, truncated to
                // int. For example, a height of 40 px with a ratio of 2.55 gives 102.0, so the
                // width becomes 102 px.
                layoutParams.width = (int) (layoutParams.height * model.getPlatFromRatioSize());
                img_platform_level.setLayoutParams(layoutParams);

                img_platform_level.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), img_platform_level, img_platform_level_url,
                        ShapedPlaceholderDrawable.create(getContext()));
            } else {
                img_platform_level.setVisibility(View.GONE);
            }
        } else {
            // Without member info, every member-driven view is reset. This stops a recycled row
            // from still showing the previous user's name, badges or avatar.
            name_text.setText(null);
            img_pay_vip.setVisibility(View.GONE);
            img_isvip.setVisibility(View.GONE);
            vipLayout.getLogo().setImageResource(R.drawable.ic_default_logo);
            vipLayout.getImgTopHeadBg().setVisibility(View.GONE);
            img_medal_pendant.setVisibility(View.GONE);
            img_platform_level.setVisibility(View.GONE);
        }

        TextView textLike = getHolder().getView(R.id.text_content);

        bindContent(textLike, item);

        // Content listeners read tag_index, which here is the adapter position. The reply and
        // avatar tags further down use the position argument instead.
        textLike.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        textLike.setOnLongClickListener(contentLongClickListener);
        textLike.setOnClickListener(contentClickListener);

        TextView textTime = getHolder().getView(R.id.text_comment_time);
        // The creation time string is parsed to epoch milliseconds and then shown as relative text
        // on the line that sets textTime.
        long createTime = DateUtils2.parseDateTime(item.getCreateTime());
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        if (TextUtils.isEmpty(item.getIpRegion())) {
            tvIpRegion.setVisibility(View.GONE);
        } else {
            tvIpRegion.setVisibility(View.VISIBLE);
            // Fills the IP view from a formatted string resource with the region as its argument,
            // and is only reached when the region is non-empty.
            getHolder().setText(R.id.text_comment_ip, R.string.post_ip_region_colon, item.getIpRegion());
        }
        textTime.setText(DateUtils2.formatRelativeTime(createTime));

        TextView textGood = getHolder().getView(R.id.textGood);
        textGood.setText(AppUtil.formatCount(item.getLikeNum()));

        LinearLayout likeLayout = getHolder().getView(R.id.likeLayout);

        LikeView img = getHolder().getView(R.id.imgLike);
        // A liked item shows the liked icon and colour. An unliked item gets a mode-specific tint
        // and text colour, and only this branch sets the unlike tint.
        if (item.getIsLike() == 1) {
            img.setLikeState(true);
            textGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
        } else {
            if (isVerticalAutoPlay()) {
                img.setUnLinkIconColorTintRes(R.color.vertical_auto_play_unlike_color);
                img.showAutoLikeIcon(false);
                textGood.setTextColor(Color.parseColor("#CCFFFFFF"));
            } else {
                img.setUnLinkIconColorTintRes(R.color.def_c2_n3);
                img.setCommentLikeState(false);
                textGood.setTextColor(Color.parseColor("#888B90"));
            }
        }


        // The untagged slot holds the bind position, and the like handlers read it with getTag().
        // tag_index holds the adapter position, and tag_first holds the holder.
        likeLayout.setTag(position);
        likeLayout.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        // A post takes priority over a comment when both are present. If the item has neither, the
        // click listener is cleared, but tag_data and tag_first keep whatever an earlier bind
        // stored.
        if (item.post != null) {
            likeLayout.setTag(R.id.tag_data, item.post);
            likeLayout.setTag(R.id.tag_first, getHolder());
            likeLayout.setOnClickListener(postLikeClickListener);
        } else if (item.comment != null) {
            likeLayout.setTag(R.id.tag_data, item.comment);
            likeLayout.setTag(R.id.tag_first, getHolder());
            likeLayout.setOnClickListener(commentLikeClickListener);
        } else {
            likeLayout.setOnClickListener(null);
        }

        // userClickListener reads the uuid from tag_data to open the member page. It is either the
        // member uuid or "-1".
        vipLayout.setTag(R.id.tag_data, uuid);
        name_text.setTag(R.id.tag_data, uuid);
        vipLayout.setTag(R.id.tag_index, position);
        name_text.setTag(R.id.tag_index, position);
        name_text.setOnClickListener(userClickListener);
        vipLayout.setOnClickListener(userClickListener);
        // A long press on the name or avatar is routed to the same handler as a long press on the
        // content.
        name_text.setOnLongClickListener(contentLongClickListener);
        vipLayout.setOnLongClickListener(contentLongClickListener);
        TextView replyView = getHolder().getView(R.id.text_to_reply);
        replyView.setTag(R.id.tag_index, position);
        replyView.setOnClickListener(replyClickListener);
        // The whole row shares the content handlers, and its tag_index is the bind position.
        getHolder().itemView.setTag(R.id.tag_index, position);
        getHolder().itemView.setOnLongClickListener(contentLongClickListener);
        getHolder().itemView.setOnClickListener(contentClickListener);
    }

    /**
     * Fills a sub-comment row from item.comment. A null item or null comment returns before any
     * view is touched, so a recycled row keeps its previous content.
     */
    public void bindSubComment(FeedItem item, int position) {
        if (item == null) {
            return;
        }

        CommentModel model = item.comment;
        if (model == null) {
            return;
        }

        // In preview mode the like and reply views keep their current visibility. Otherwise a
        // deleted comment hides both of them and a live one shows both.
        if (!isPreviewMode()) {
            if (model.getIsDel() == 0) {
                getHolder().getView(R.id.likeLayout).setVisibility(View.VISIBLE);
                getHolder().getView(R.id.text_to_reply).setVisibility(View.VISIBLE);
            } else {
                //已经删除不显示布局
                getHolder().getView(R.id.text_to_reply).setVisibility(View.GONE);
                getHolder().getView(R.id.likeLayout).setVisibility(View.GONE);
            }
        }

        VipCircleImageView ivLogo = getHolder().getView(R.id.vip_user_logo);
        TextView tvName = getHolder().getView(R.id.textName);
        // The avatar and name come from the comment model, not from member info, and no VIP or
        // badge decorations are applied here.
        SvgaImageCache.getInstance().loadImageSimple(getContext(), ivLogo, model.getMemberImage());
        tvName.setText(model.getMemberName());

        // Only tag_data is set on these views, which is all userClickListener reads.
        ivLogo.setTag(R.id.tag_data, model.getMemberUuid());
        tvName.setTag(R.id.tag_data, model.getMemberUuid());
        ivLogo.setOnClickListener(userClickListener);
        tvName.setOnClickListener(userClickListener);

        TextView textContent = getHolder().getView(R.id.text);

        bindContent(textContent, item);

        // A sub-comment long press goes through commentLongClickListener, which refuses deleted
        // comments.
        textContent.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        textContent.setOnLongClickListener(commentLongClickListener);

        TextView tvGood = getHolder().getView(R.id.textGood);
        // The count and like state come from the comment model, whereas bindMainComment reads them
        // from the FeedItem.
        tvGood.setText(AppUtil.formatCount(model.getLikeNum()));

        LinearLayout likeLayout = getHolder().getView(R.id.likeLayout);
        LikeView img = getHolder().getView(R.id.imgLike);

        if (model.getIsLike() == 1) {
            img.setLikeState(true);
            tvGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
        } else {
            if (isVerticalAutoPlay()) {
                img.showAutoLikeIcon(false);
                tvGood.setTextColor(Color.parseColor("#CCFFFFFF"));
            } else {
                img.setCommentLikeState(false);
                tvGood.setTextColor(Color.parseColor("#888B90"));
            }
        }

        // The tag layout matches bindMainComment so the same like handler can read it, and the
        // comment like handler is always attached here.
        likeLayout.setTag(position);
        likeLayout.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        likeLayout.setTag(R.id.tag_data, model);
        likeLayout.setTag(R.id.tag_first, getHolder());
        likeLayout.setOnClickListener(commentLikeClickListener);

        TextView replyView = getHolder().getView(R.id.text_to_reply);
        replyView.setTag(R.id.tag_index, position);
        // In sub-comment rows the reply view triggers deleteClickListener, which reports
        // onSubCommentClick to the listener.
        replyView.setOnClickListener(deleteClickListener);
        TextView time = getHolder().getView(R.id.text_comment_time);
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        // The time uses the comment's publish time, while the IP region still comes from the
        // FeedItem.
        time.setText(DateUtils2.formatRelativeTime(DateUtils2.parseDateTime(model.getPublishTime())));
        if (TextUtils.isEmpty(item.getIpRegion())) {
            tvIpRegion.setVisibility(View.GONE);
        } else {
            tvIpRegion.setVisibility(View.VISIBLE);
            getHolder().setText(R.id.text_comment_ip, R.string.post_ip_region_colon, item.getIpRegion());
        }
        // Only a long-press handler is attached to the row here; no row click listener is set in
        // this method.
        getHolder().itemView.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        getHolder().itemView.setOnLongClickListener(commentLongClickListener);
    }

    /**
     * 应用普通样式
     */
    public void applyNormalTheme() {
        // Dark-background palette for a top-level row. The avatar is reset to the default drawable
        // and the content text is white.
        ImageView vipLogo = (ImageView) getHolder().getView(R.id.vip_user_logo);
        TextView tvName = (TextView) getHolder().getView(R.id.textName);
        TextView tvContent = (TextView) getHolder().getView(R.id.text_content);
        TextView tvTime = (TextView) getHolder().getView(R.id.text_comment_time);
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        TextView tvDel = (TextView) getHolder().getView(R.id.text_to_reply);

        vipLogo.setImageResource(R.drawable.default_avatar);
        tvName.setTextColor(Color.parseColor("#929396"));
        tvContent.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setTextColor(Color.parseColor("#7B7B7B"));
        tvIpRegion.setTextColor(Color.parseColor("#7B7B7B"));
        tvDel.setTextColor(Color.parseColor("#FFFFFF"));
        // #14FFFFFF is white with an alpha of 0x14 out of 0xFF, a faint divider.
        int color = Color.parseColor("#14FFFFFF");
        View line = getHolder().getView(R.id.view_bottom_line);
        line.setBackgroundColor(color);
        // The flag can only hide the line. A line hidden earlier is not made visible again here.
        if (isBottomLineHidden()) {
            line.setVisibility(View.GONE);
        }
    }


    /**
     * 应用高亮样式
     */
    public void applyHighlightTheme() {
        // Highlight palette for a top-level row. The name turns gold, the content and time are
        // dimmed, and the reply view is hidden.
        TextView tvName = (TextView) getHolder().getView(R.id.textName);
        TextView tvContent = (TextView) getHolder().getView(R.id.text_content);
        TextView tvTime = (TextView) getHolder().getView(R.id.text_comment_time);
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        TextView tvDel = (TextView) getHolder().getView(R.id.text_to_reply);

        tvName.setTextColor(Color.parseColor("#FEDD9A"));
        tvContent.setTextColor(Color.parseColor("#9598A5"));
        tvTime.setTextColor(Color.parseColor("#3D3E49"));
        tvIpRegion.setTextColor(Color.parseColor("#3D3E49"));

        // No theme method sets this view back to VISIBLE. Only bindSubComment does, for live
        // comments outside preview mode.
        tvDel.setVisibility(View.GONE);
    }



    /**
     * 应用子评论普通样式
     */
    public void applyLightTheme() {
        // Dark palette for a sub-comment row. It targets the R.id.text content view used by
        // bindSubComment and also recolours the like count.
        ImageView vipLogo = (ImageView) getHolder().getView(R.id.vip_user_logo);
        TextView tvName = (TextView) getHolder().getView(R.id.textName);
        TextView tvGood = (TextView) getHolder().getView(R.id.textGood);
        TextView tvTime = (TextView) getHolder().getView(R.id.text_comment_time);
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        TextView tvDel = (TextView) getHolder().getView(R.id.text_to_reply);

        vipLogo.setImageResource(R.drawable.default_avatar);
        tvName.setTextColor(Color.parseColor("#929396"));
        tvGood.setTextColor(Color.parseColor("#505052"));


        TextView tvContent = (TextView) getHolder().getView(R.id.text);
        tvContent.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setTextColor(Color.parseColor("#7B7B7B"));
        tvIpRegion.setTextColor(Color.parseColor("#7B7B7B"));
        tvDel.setTextColor(Color.parseColor("#FFFFFF"));
        // Uses the same faint white divider as applyNormalTheme, with the same hide-only behaviour
        // for the line.
        int color = Color.parseColor("#14FFFFFF");

        View line = getHolder().getView(R.id.view_bottom_line);
        line.setBackgroundColor(color);
        if (isBottomLineHidden()) {
            line.setVisibility(View.GONE);
        }
    }


    /**
     * 应用子评论高亮样式
     */
    public void applyCollapsedTheme() {
        // Highlight palette for a sub-comment row. It mirrors applyHighlightTheme but recolours
        // R.id.text, and it likewise hides the reply view.
        TextView tvName = (TextView) getHolder().getView(R.id.textName);
        TextView tvTime = (TextView) getHolder().getView(R.id.text_comment_time);
        TextView tvIpRegion = (TextView) getHolder().getView(R.id.text_comment_ip);
        TextView tvDel = (TextView) getHolder().getView(R.id.text_to_reply);

        TextView tvContent = (TextView) getHolder().getView(R.id.text);

        tvName.setTextColor(Color.parseColor("#FEDD9A"));
        tvContent.setTextColor(Color.parseColor("#9598A5"));
        tvTime.setTextColor(Color.parseColor("#3D3E49"));
        tvIpRegion.setTextColor(Color.parseColor("#3D3E49"));

        tvDel.setVisibility(View.GONE);
    }

    /**
     * 内容点击事件
     */
    public View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            // Swallows the click that a long press produces on release. Every exit path still
            // records the click with the analytics helper before returning.
            if (ClickThrottle.isLongClickConsumed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The index comes from tag_index set during binding; unboxing a missing tag would
            // throw. The item passed on is commentView's current data, not a value from the tag.
            int index = (int) v.getTag(R.id.tag_index);
            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onContentClick(index, getCommentData(), getHolder());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 内容长按事件
     */
    public View.OnLongClickListener contentLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as handled. markLongClick then makes the click
            // handlers skip the following click.
            if (ClickThrottle.isLongClickConsumed()) {
                return true;
            }

            // This needs tag_index to have been set by the bind pass, like the click handler
            // above.
            int index = (int) v.getTag(R.id.tag_index);
            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onContentLongClick(index, getCommentData(), getHolder());
            }
            ClickThrottle.markLongClick();
            return true;
        }
    };

    /**
     * 子评论长按事件
     */
    public View.OnLongClickListener commentLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ClickThrottle.isLongClickConsumed()) {
                return true;
            }
            int index = (int) v.getTag(R.id.tag_index);
            // A deleted comment returns false without marking a long click, so the event is left
            // unconsumed and the following click is not suppressed.
            if (getCommentData() != null
                    && getCommentData().comment != null
                    && getCommentData().comment.getIsDel() == 1) {
                //评论已删除
                return false;
            }

            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onCommentLongClick(index, getCommentData(), getHolder());
            }
            ClickThrottle.markLongClick();
            return true;
        }
    };

    /**
     * 用户点击事件
     */
    public View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            // User clicks do nothing in preview mode or in the restricted Hong Kong area.
            if (isPreviewMode()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (isHongKongArea()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The uuid comes from tag_data, so a main row without member info passes "-1".
            String userId = (String) v.getTag(R.id.tag_data);
            MemberPageActivity.startIntent(getContext(), userId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 回复主评论
     */
    public View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This is the bind position from tag_index, not the adapter position.
            int position = (int) v.getTag(R.id.tag_index);

            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onReplyClick(position, getCommentData());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 子评论按钮点击
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);

            // Taps on a deleted comment are only recorded for analytics and never reach the
            // listener.
            if (getCommentData() != null
                    && getCommentData().comment != null
                    && getCommentData().comment.getIsDel() == 1) {
                //评论已删除
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onSubCommentClick(position, getCommentData());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * 帖子点赞
     */
    public View.OnClickListener postLikeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The checks run in order: long-press release, a 500 ms throttle, login (showing the
            // login dialog if needed), current data, then the in-flight window. Each early exit
            // still records the click.
            if (ClickThrottle.isLongClickConsumed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //防抖
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The untagged slot holds the bind position set in bindMainComment.
            int position = (int) v.getTag();
            if (getCommentData() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            final PostModel postModel = getCommentData().post;
            if (postModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            BaseHolder holder = getHolder();
            TextView textGood = holder.getView(R.id.textGood);
            LikeView img = holder.getView(R.id.imgLike);

            // A tap is dropped while a like is marked in flight and started no more than 5000 ms
            // ago. For example, with a start at t=10000, a tap at 14000 (4000 ms later) is
            // ignored, while a tap at 15500 (5500 ms later) goes through even if the flag is still
            // set.
            if (postModel.isLikeLoad() && System.currentTimeMillis() - postModel.getLikeStartTime() <= 5 * 1000) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The flag and start time are stamped before notifying, so repeat taps in the next
            // five seconds are ignored by the check above.
            postModel.setLikeLoad(true);
            postModel.setLikeStartTime(System.currentTimeMillis());
            // Only the shown count and icon change here, while isLike and likeNum on the model
            // stay as they were. For example, with likeNum 9 and isLike 0, the view shows
            // formatCount(10) and plays the like animation.
            if (postModel.getIsLike() == 0) {
                textGood.setText(AppUtil.formatCount(postModel.getLikeNum() + 1));
                textGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
                img.startLikeAnimation();
            } else {
                textGood.setText(AppUtil.formatCount(postModel.getLikeNum() - 1));
                if (isVerticalAutoPlay()) {
                    textGood.setTextColor(Color.parseColor("#CCFFFFFF"));
                    img.showAutoLikeIcon(false);
                } else {
                    textGood.setTextColor(Color.parseColor("#888B90"));
                    img.setCommentLikeState(false);
                }
            }

            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onPostLikeClick(position, getCommentData());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * 评论点赞
     */
    public View.OnClickListener commentLikeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            // Unlike the post handler, there is no long-press check here. The sequence starts with
            // the 500 ms throttle and then login.
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            int position = (int) v.getTag();

            if (getCommentData() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // There is no null check on the comment, so commentView's current data must carry a
            // comment when this handler is attached. Both bind paths attach it only in that case.
            CommentModel model = getCommentData().comment;

            if (model.getIsDel() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            BaseHolder holder = getHolder();
            TextView textGood = holder.getView(R.id.textGood);
            LikeView img = holder.getView(R.id.imgLike);
            // This uses the same five-second in-flight window as post likes, but it is tracked on
            // the comment model.
            if (model.isLikeLoad() && System.currentTimeMillis() - model.getLikeStartTime() <= 5 * 1000) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            model.setLikeLoad(true);
            model.setLikeStartTime(System.currentTimeMillis());
            // This is an optimistic display-only toggle, as with post likes. The listener is
            // notified with the bind position afterwards.
            if (model.getIsLike() == 0) {
                textGood.setText(AppUtil.formatCount(model.getLikeNum() + 1));
                textGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
                img.startLikeAnimation();
            } else {
                textGood.setText(AppUtil.formatCount(model.getLikeNum() - 1));
                if (isVerticalAutoPlay()) {
                    textGood.setTextColor(Color.parseColor("#CCFFFFFF"));
                    img.showAutoLikeIcon(false);
                } else {
                    textGood.setTextColor(Color.parseColor("#888B90"));
                    img.setCommentLikeState(false);
                }
            }

            if (getReplyCommentListener() != null) {
                getReplyCommentListener().onCommentLikeClick(position, getCommentData());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Stores the listener on this holder. The click handlers shown here use
     * getReplyCommentListener instead.
     */
    public void setActionListener(ItemSelectionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * All three conditions must hold: a comment view exists, it reports area restriction, and the
     * cached app info marks the Hong Kong area.
     */
    public boolean isHongKongArea() {
        return commentView != null && commentView.isAreaRestricted() && AppInfoModel.isHKAreaFromCache();
    }

    /**
     * This accessor and those below read through commentView on every call, so they always reflect
     * its current context, data, holder and flags.
     */
    public Context getContext() {
        return commentView.getContext();
    }

    public RichTextBuilder getClickSpanUtil() {
        return commentView.getClickSpanUtil();
    }

    /**
     * Returns the item commentView currently holds, which every click handler uses instead of
     * reading the item from a view tag.
     */
    public FeedItem getCommentData() {
        return commentView.getCommentData();
    }

    /**
     * Returns commentView's helper, which supplies every view lookup, the adapter position and the
     * itemView used in binding.
     */
    public BaseHolder getHolder() {
        return commentView.getHelper();
    }

    public CommentItemClickListener getReplyCommentListener() {
        return commentView.getReplyCommentListener();
    }

    /**
     * Selects dark-background colours and icons in bindContent, the bind methods and the like
     * handlers.
     */
    public boolean isVerticalAutoPlay() {
        return commentView.isVerticalAutoPlay();
    }

    public boolean isBottomLineHidden() {
        return commentView.isBottomLineHidden();
    }

    /**
     * Preview mode applies the preview layout, freezes like and reply visibility in sub-comments,
     * and disables user clicks.
     */
    public boolean isPreviewMode() {
        return commentView.isPreviewMode();
    }

    public boolean isSelectionMode() {
        return commentView.isSelectionMode();
    }
}
