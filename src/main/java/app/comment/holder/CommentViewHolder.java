/*
 * Binds comment rows and reply rows into the views of a PostCommentView's holder, and turns taps
 * on those rows into callbacks on the view's ItemActionListener. All shared state comes from
 * commentView through the small accessors at the bottom: context, holder, current data, listener
 * and style flags. The bind methods store positions and member ids as view tags, and the listener
 * fields read those tags back when a view is tapped. bindComment and bindSubComment both call
 * bindContent for the text. The like listeners update the count and icon at once, then notify the
 * listener.
 */
package app.comment.holder;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;
import ad.shortvideo.pendant.FeedItem;
import app.common.LiveUtils;
import app.lazyview.LazyViewHolder;
import app.login.LoginRouter;
import app.util5.ClickSpanUtil;
import app.util5.ClickThrottle;
import app.util5.ClickableLinkMovement;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;
import app.comment.host.CommentViewHost;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.SimpleLikeView;
import com.veldato.maiduidui.view.post.PostCommentView;

/**
 * 评论相关ViewHolder的基类，抽离公共逻辑
 */
public abstract class CommentViewHolder extends LazyViewHolder<FeedItem> {

    /**
     * Host view that every accessor below reads from; all of them except isHkRestricted
     * dereference it without a null check, so it has to be set before any binding or click.
     */
    public PostCommentView commentView;
    //单击文本的监听
    public View.OnClickListener textClickListener = new View.OnClickListener() {
        // Forwards a plain tap on the content or the whole row as onItemUnbind with the position
        // from tag_index and the data that commentView holds at tap time, not the item that was
        // bound.
        @Override
        public void onClick(View v) {
            // Skips the tap if a recent action was recorded, for example by a long press handled
            // just before.
            if (ClickThrottle.isRecentAction()) return;
            int position = (int) v.getTag(R.id.tag_index);
            if (getReplyListener() != null) {
                getReplyListener().onItemUnbind(position, getComment(),
                        getHolder());
            }
        }
    };

    // 长按文本的监听
    public View.OnLongClickListener textLongClickListener = new View.OnLongClickListener() {
        // Handles long presses on content, name, avatar and the row itself, and forwards them as
        // onItemExpose.
        @Override
        public boolean onLongClick(View v) {
            // Returns true even when throttled so the long press is still consumed.
            if (ClickThrottle.isRecentAction()) return true;
            int position = (int) v.getTag(R.id.tag_index);
            if (getReplyListener() != null) {
                getReplyListener().onItemExpose(position, getComment(),
                        getHolder());
            }
            // Records the action time after forwarding, so listeners here that check
            // isRecentAction ignore input for the throttle's window.
            ClickThrottle.markActionTime();
            return true;
        }
    };

    // 长按评论的监听
    public View.OnLongClickListener commentLongClickListener = new View.OnLongClickListener() {
        // Long press for reply rows; it reports onItemBind, but only for comments that are not
        // deleted.
        @Override
        public boolean onLongClick(View v) {
            if (ClickThrottle.isRecentAction()) return true;
            int position = (int) v.getTag(R.id.tag_index);
            if (getComment() != null && getComment().comment != null &&
                    getComment().comment.getIsDel() == 1) {
                // Returning false leaves the long press unconsumed for a deleted comment, so no
                // menu callback is made.
                return false;
            }
            if (getReplyListener() != null) {
                getReplyListener().onItemBind(position, getComment(),
                        getHolder());
            }
            ClickThrottle.markActionTime();
            return true;
        }
    };

    // 点击用户的监听
    public View.OnClickListener userClickListener = new View.OnClickListener() {
        // Opens the member page for the uuid stored in tag_data; bindComment stores "-1" there
        // when the item has no owner member.
        @Override
        public void onClick(View v) {
            // Read-only (pad style) and HK-restricted layouts never navigate to the member page.
            if (isReadOnly()) {
                return;
            }
            if (isHkRestricted()) {
                return;
            }
            String memberUuid = (String) v.getTag(R.id.tag_data);
            MemberPageActivity.startIntent(getContext(), memberUuid);
        }
    };

    // 处理头部回复的监听
    public View.OnClickListener replyClickListener = new View.OnClickListener() {
        // Reply button on a top-level comment; forwards onItemClick with the tag_index position.
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            if (getReplyListener() != null) {
                getReplyListener().onItemClick(position, getComment());
            }
        }
    };

    //回复评论
    public View.OnClickListener subReplyClickListener = new View.OnClickListener() {
        // Reply button on a reply row; deleted replies are ignored before the listener is called.
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            if (getComment() != null && getComment().comment != null &&
                    getComment().comment.getIsDel() == 1) {
                return;
            }
            if (getReplyListener() != null) {
                getReplyListener().onItemComment(position, getComment());
            }
        }
    };

    //  帖子点赞
    public View.OnClickListener postLikeClickListener = new View.OnClickListener() {
        // Like toggle for a post item; it changes the view first and leaves the network side to
        // whoever handles onItemHide.
        @Override
        public void onClick(View v) {
            // Two throttles apply: the shared recent-action check and a 500 ms click interval.
            if (ClickThrottle.isRecentAction()) return;
            // 防抖处理
            if (!ClickThrottle.isClickAllowed(500)) return;

            // Logged-out users get the login dialog and no like change.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                return;
            }

            // Reads the plain view tag, which bindComment sets to the position argument rather
            // than the adapter position.
            int position = (int) v.getTag();
            if (getComment() == null) {
                return;
            }
            PostModel post = getComment().post;
            if (post == null) {
                return;
            }
            BaseHolder holder = getHolder();
            TextView textView = holder.getView(R.id.textGood);
            SimpleLikeView like = holder.getView(R.id.imgLike);
            // Blocks a second toggle while one is pending. Example: likeStartTime 1000 and a tap
            // at 4000 gives 3000 ms, which is within 5000, so it returns; a tap at 7000 gives 6000
            // ms and goes on.
            if (post.isLikeLoad() && (System.currentTimeMillis()
                    - post.getLikeStartTime() <= 5000)) {
                return;
            }
            // Marks the post as pending before touching the views, so a quick repeat tap meets the
            // guard above.
            post.setLikeLoad(true);
            post.setLikeStartTime(System.currentTimeMillis());
            // Shows the count one above or below the model's likeNum; only the views change here,
            // while isLike and likeNum on the model are not modified in this method.
            if (post.getIsLike() == 0) {
                textView.setText(LiveUtils.formatCountWanPlus(post.getLikeNum() + 1));
                textView.setTextColor(getContext().getResources().getColor(R.color.like_color));
                like.changeLikeStatus(true);
            } else {
                textView.setText(LiveUtils.formatCountWanPlus(post.getLikeNum() - 1));
                // Unliked styling differs by theme: night uses a translucent white text and white
                // icon tint, day uses the t3 text color and the unlike tint.
                if (isNightMode()) {
                    textView.setTextColor(Color.parseColor("#CCFFFFFF"));
                    like.setUnLinkIconColorTintRes(R.color.white);
                    like.changeLikeStatus(false);
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
                    like.setUnLinkIconColorTintRes(R.color.biz_post_unlike_tint_color);
                    like.changeLikeStatus(false);
                }
            }
            // The listener gets the position and the current data so it can carry out the toggle.
            if (getReplyListener() != null) {
                getReplyListener().onItemHide(position,
                        getComment());
            }
        }
    };

    // 评论点赞
    public View.OnClickListener commentLikeClickListener = new View.OnClickListener() {
        // Like toggle for a comment item; it follows the post version step for step but only
        // checks the 500 ms click interval, not isRecentAction.
        @Override
        public void onClick(View v) {
            // 防抖处理
            if (!ClickThrottle.isClickAllowed(500)) return;

            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                return;
            }
            int position = (int) v.getTag();
            if (getComment() == null) {
                return;
            }
            // Assumes the current data has a comment; a deleted comment cannot be liked or
            // unliked.
            CommentModel comment = getComment().comment;
            if (comment.getIsDel() == 1)
                return;
            BaseHolder holder = getHolder();
            TextView textView = holder.getView(R.id.textGood);
            SimpleLikeView like = holder.getView(R.id.imgLike);

            // Same 5000 ms pending window as for posts, kept on the comment model.
            if (comment.isLikeLoad() && (System.currentTimeMillis() - comment.getLikeStartTime() <= 5000)) {
                return;
            }

            comment.setLikeLoad(true);
            comment.setLikeStartTime(System.currentTimeMillis());
            if (comment.getIsLike() == 0) {
                textView.setText(LiveUtils.formatCountWanPlus(comment.getLikeNum() + 1));
                textView.setTextColor(getContext().getResources().getColor(R.color.like_color));
                like.changeLikeStatus(true);
            } else {
                textView.setText(LiveUtils.formatCountWanPlus(comment.getLikeNum() - 1));
                if (isNightMode()) {
                    textView.setTextColor(Color.parseColor("#CCFFFFFF"));
                    like.setUnLinkIconColorTintRes(R.color.white);
                    like.changeLikeStatus(false);
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
                    like.setUnLinkIconColorTintRes(R.color.biz_post_unlike_tint_color);
                    like.changeLikeStatus(false);
                }
            }
            // Reports the toggle as onItemShare with the position and current data.
            if (getReplyListener() != null) {
                getReplyListener().onItemShare(position, getComment());
            }
        }
    };

    public ItemChangeListener listener;

    /**
     * Keeps the PostCommentView that supplies data, holder and styles; itemView and host go to
     * LazyViewHolder.
     */
    public CommentViewHolder(PostCommentView view, @NonNull View itemView, @NonNull CommentViewHost<FeedItem> host) {
        super(itemView, host);
        this.commentView = view;
    }

    @Override
    public void onInflated(View view, FeedItem item, int pos) {
        if (isNightMode()) {
            applyDarkTheme();
        }
        if (isReadOnly()) {
            applyReadOnlyState();
        }
    }

    /**
     * Fills a content TextView with clickable topic and mention spans and tags it for the click
     * listeners; null or empty content hides the view.
     */
    public void bindContent(TextView textView, FeedItem item) {
        if (textView == null) return;
        if (item == null) {
            textView.setVisibility(View.GONE);
        }
        textView.setVisibility(View.VISIBLE);

        if(item == null){
            textView.setVisibility(View.GONE);
            return;
        }
        if(TextUtils.isEmpty(item.getContent())){
            textView.setVisibility(View.GONE);
            return;
        }

        CommentModel comment=item.comment;
        // A deleted comment shows its raw content with no spans, movement method or tags.
        if(comment!=null&& comment.getIsDel()==1){
            textView.setText(item.getContent());
            return;
        }

        textView.setVisibility(View.VISIBLE);
        // Sets the color of the non-link text in the span helper for this theme before building
        // the spans.
        if(isNightMode()){
            getClickSpanHelper().setDefaultTextColor(Color.parseColor("#959293"));
        }else{
            getClickSpanHelper().setDefaultTextColor(Color.parseColor("#9A9AA2"));
        }
        ClickSpanUtil.Mention value = item.getCommentMember();

        // The span helper builds the text from topics, @members and the comment member, with
        // listeners attached; both trailing flags are passed as false.
        textView.setText(getClickSpanHelper().buildWithListeners(item.getUuid5(),
                item.getContent(), item.getTopicNames(), item.getTopicUuids(), item.getOriginalTopicNames(), item.getAtMembers(), value, false, false));
        //点击过程中会改变背景色，此处优化
        ClickableLinkMovement movement = null;
        // One ClickableLinkMovement is kept per TextView in tag_second and reused on later binds;
        // its two colors depend on the theme at the time it is first created, so a later theme
        // change does not replace it.
        if (textView.getTag(R.id.tag_second) != null) {
            movement = (ClickableLinkMovement) textView.getTag(R.id.tag_second);
        } else {
            if (isNightMode()) {
                movement = new ClickableLinkMovement(Color.parseColor("#11ffffff"), Color.parseColor("#00000000"));
            } else {
                movement = new ClickableLinkMovement(Color.parseColor("#eeeeee"), Color.parseColor("#00000000"));

            }
            textView.setTag(R.id.tag_second, movement);   //维护一个
        }
        textView.setMovementMethod(movement);
        // tag_first and the plain tag both get the adapter position; tag_data gets the mention's
        // userId, or null when there is no comment member.
        textView.setTag(R.id.tag_first, getHolder().getAdapterPosition());
        String memberUuid = value != null ? value.userId : null;
        // 会同时设置三个tag
        textView.setTag(getHolder().getAdapterPosition());
        textView.setTag(R.id.tag_data, memberUuid);
    }

    /**
     * 绑定评论内容
     */
    public void bindComment(FeedItem item, int position) {
        // Binds a top-level comment row: badges, divider lines, author info, content, time, IP
        // region, like state and all click targets.
        ImageView ivPayVip = getHolder().getView(R.id.img_pay_vip);
        VipCircleImageLayout ivUserLogo = getHolder().getView(R.id.layout_user_logo);
        ivUserLogo.layoutLogoAndVipBadge(DisplayUtils.dpToPx(getContext(), 38f));
        ImageView ivVipPeople = ivUserLogo.getIcVipPeople();
        ImageView ivLevel = getHolder().getView(R.id.img_platform_level);
        ImageView ivPendant = getHolder().getView(R.id.img_medal_pendant);
        TextView textViewName = getHolder().getView(R.id.textName);
        ImageView img_hot_comment = getHolder().getView(R.id.img_hot_comment);
        ImageView img_top_comment = getHolder().getView(R.id.img_top_comment);
        ImageView img_selected_comment = getHolder().getView(R.id.img_selected_comment);
        // Only one of the three badges shows, in the order top, selected, hot. For example,
        // topState 1 and hotReplyState 1 with top badges enabled shows only the top badge; in HK
        // restriction none show.
        if (isHkRestricted()) {
            img_hot_comment.setVisibility(View.GONE);
            img_top_comment.setVisibility(View.GONE);
            img_selected_comment.setVisibility(View.GONE);
        } else if (commentView.isShowTopComment() && item.getTopState() == 1) {
            img_top_comment.setVisibility(View.VISIBLE);
            img_selected_comment.setVisibility(View.GONE);
            img_hot_comment.setVisibility(View.GONE);
        } else if (commentView.isShowSelectedComment() && item.getSelectedState() == 1) {
            img_top_comment.setVisibility(View.GONE);
            img_selected_comment.setVisibility(View.VISIBLE);
            img_hot_comment.setVisibility(View.GONE);
        } else if (item.getHotReplyState() == 1) {
            img_top_comment.setVisibility(View.GONE);
            img_selected_comment.setVisibility(View.GONE);
            img_hot_comment.setVisibility(View.VISIBLE);
        } else {
            img_top_comment.setVisibility(View.GONE);
            img_selected_comment.setVisibility(View.GONE);
            img_hot_comment.setVisibility(View.GONE);
        }


        MemberInfoModel user = item.getOwnerMember();
        View lineBottom = getHolder().getView(R.id.view_bottom_line);
        View lineTop = getHolder().getView(R.id.view_margin_top);

        // The row at the view's top index has no divider lines; the hide-line flag then hides the
        // bottom line on every row, overriding the first check. Both lines are only touched when
        // the bottom line exists in the layout.
        if (lineBottom != null) {
            if (commentView.getTopIndex() == position) {
                lineBottom.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
            } else {
                lineBottom.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
            }
            if (isBottomLineHidden()) {
                lineBottom.setVisibility(View.GONE);
            }
        }

        // Stays "-1" when there is no owner member; it is what the name and avatar tags get in
        // that case.
        String memberUuid = "-1";
        if (user != null) {
            // The paid-VIP icon needs isVodVip equal to 1 and no HK restriction.
            if (user.getIsVodVip() == 1 && !isHkRestricted())
                ivPayVip.setVisibility(View.VISIBLE);
            else
                ivPayVip.setVisibility(View.GONE);
            // vipLevel 3 uses the artist icon, other levels the VIP icon, and level 0 or below
            // hides the icon.
            if (user.getVipLevel() == 3)
                ivVipPeople.setImageResource(R.drawable.ic_artist_auth);
            else
                ivVipPeople.setImageResource(R.drawable.ic_vip_people);
            ivVipPeople.setVisibility(user.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
            SvgaImageCache.getInstance().loadImageWithDefault(getContext(),
                    ivUserLogo.getLogo(), user.getHeadimgurl());

            String headPendantUrl = user.getHeadPendantUrl();
            // Under HK restriction the pendant URL is cleared, so the empty check below hides the
            // frame.
            if (isHkRestricted()) { // 香港地区，不显示装饰框
                headPendantUrl = null;
            }

            if (TextUtils.isEmpty(headPendantUrl)) {
                ivUserLogo.getImgTopHeadBg().setVisibility(View.GONE);
            } else {
                ivUserLogo.getImgTopHeadBg().setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithResId(getContext(),
                        ivUserLogo.getImgTopHeadBg(), headPendantUrl, -1);
            }
            textViewName.setText(user.getNickName());
            memberUuid = user.getUuid();
            String medalUrl = user.getMedalIcon();
            String levelUrl = user.getPlatformLevelIcon();
            // Under HK restriction the medal and level icons are also dropped.
            if (isHkRestricted()) { // 香港地区，不显示勋章
                medalUrl = null;
                levelUrl = null;
            }
            if (!TextUtils.isEmpty(medalUrl)) {
                ivPendant.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), ivPendant,
                        medalUrl, PlaceholderDrawable2.createDefault(getContext()));
            } else {
                ivPendant.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(levelUrl)) {
                ViewGroup.LayoutParams vg = ivLevel.getLayoutParams();
                // The level icon keeps its height and takes its width from the member's ratio.
                // Example: ratio 2.5 with height 40 px gives width 100; the int cast truncates
                // fractions.
                vg.width = (int) (user.getPlatFromRatioSize() * vg.height);
                ivLevel.setLayoutParams(vg);
                ivLevel.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithPlaceholder(getContext(), ivLevel, levelUrl,
                        PlaceholderDrawable2.createDefault(getContext()));
            } else {
                ivLevel.setVisibility(View.GONE);
            }
        } else {
            // With no owner member every author view is reset, so a reused row does not keep the
            // previous author's name, avatar or badges.
            textViewName.setText(null);
            ivPayVip.setVisibility(View.GONE);
            ivVipPeople.setVisibility(View.GONE);
            ivUserLogo.getLogo().setImageResource(R.drawable.ic_default_logo);
            ivUserLogo.getImgTopHeadBg().setVisibility(View.GONE);
            ivPendant.setVisibility(View.GONE);
            ivLevel.setVisibility(View.GONE);
        }

        //评论内容
        TextView textContent = getHolder().getView(R.id.text_content);
        bindContent(textContent, item);
        // tag_index is the adapter position, which textClickListener and textLongClickListener
        // read.
        textContent.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        textContent.setOnLongClickListener(textLongClickListener);
        textContent.setOnClickListener(textClickListener);

        TextView textTime = getHolder().getView(R.id.text_comment_time);
        long commentTime = DateUtils2.parseDateTime(item.getPublishTime());

        TextView mIPRegion = getHolder().getView(R.id.text_comment_ip);
        // A null or empty IP attribution hides the label; otherwise it is formatted with the
        // post_ip_region_colon string.
        if (TextUtils.isEmpty(item.getIpAttribution())) {
            mIPRegion.setVisibility(View.GONE);
        } else {
            mIPRegion.setVisibility(View.VISIBLE);
            getHolder().setText(R.id.text_comment_ip, R.string.post_ip_region_colon,
                    item.getIpAttribution());

        }

        textTime.setText(DateUtils2.formatRelativeTime(commentTime));
        TextView textGood = getHolder().getView(R.id.textGood);
        textGood.setText(LiveUtils.formatCountWanPlus(item.getLikeCount()));
        LinearLayout likeLayout = getHolder().getView(R.id.likeLayout);
        SimpleLikeView like = getHolder().getView(R.id.imgLike);

        // Like state comes from the item's likeState; 1 means liked. In both unliked themes the
        // text uses the t3 color and only the icon tint differs.
        if (item.getLikeState() == 1) {
            like.changeLikeStatus(true);
            textGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
        } else {
            if (isNightMode()) {
                like.setUnLinkIconColorTintRes(R.color.white);
                like.changeLikeStatus(false);
                textGood.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
            } else {
                like.setUnLinkIconColorTintRes(R.color.biz_post_unlike_tint_color);
                like.changeLikeStatus(false);
                textGood.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
            }
        }

        // The plain tag carries the position argument for the like listeners, while tag_index
        // carries the adapter position.
        likeLayout.setTag(position);
        likeLayout.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        // A post item gets the post like listener and only a comment item gets the comment one; an
        // item with both is treated as a post. With neither, taps on the like area do nothing.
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


        // Name and avatar share one uuid and position, open the member page on tap and use the
        // text long-press listener.
        ivUserLogo.setTag(R.id.tag_data, memberUuid);
        textViewName.setTag(R.id.tag_data, memberUuid);
        ivUserLogo.setTag(R.id.tag_index, position);
        textViewName.setTag(R.id.tag_index, position);
        textViewName.setOnClickListener(userClickListener);
        ivUserLogo.setOnClickListener(userClickListener);
        textViewName.setOnLongClickListener(textLongClickListener);
        ivUserLogo.setOnLongClickListener(textLongClickListener);


        TextView textToReply = getHolder().getView(R.id.text_to_reply);
        textToReply.setTag(R.id.tag_index, position);
        textToReply.setOnClickListener(replyClickListener);
        // The whole row also reacts to taps and long presses through the text listeners, using the
        // position argument as tag_index.
        getHolder().itemView.setTag(R.id.tag_index, position);//长按数据回调
        getHolder().itemView.setOnLongClickListener(textLongClickListener);
        getHolder().itemView.setOnClickListener(textClickListener);
    }

    /**
     * 绑定回复内容
     */
    public void bindSubComment(FeedItem item, int position) {
        // Binds a reply row; it does nothing when the item or its comment is null.
        if (item == null) {
            return;
        }
        CommentModel comment = item.comment;
        if (comment == null) {
            return;
        }
        // Outside read-only mode a deleted reply loses its like and reply buttons; in read-only
        // mode their visibility is left as it was.
        if (!isReadOnly()) {
            if (comment.getIsDel() == 0) {
                getHolder().getView(R.id.likeLayout).setVisibility(View.VISIBLE);
                getHolder().getView(R.id.text_to_reply).setVisibility(View.VISIBLE);
            } else {
                getHolder().getView(R.id.text_to_reply).setVisibility(View.GONE);
                getHolder().getView(R.id.likeLayout).setVisibility(View.GONE);
            }

        }
        VipCircleImageView image = getHolder().getView(R.id.vip_user_logo);
        TextView textViewName = getHolder().getView(R.id.textName);
        // Reply rows use the plain VIP avatar and the member fields of the comment model instead
        // of an owner MemberInfoModel.
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(),
                image, comment.getMemberImage());
        textViewName.setText(comment.getMemberName());
        image.setTag(R.id.tag_data, comment.getMemberUuid());
        textViewName.setTag(R.id.tag_data, comment.getMemberUuid());
        image.setOnClickListener(userClickListener);
        textViewName.setOnClickListener(userClickListener);
        TextView textContent = getHolder().getView(R.id.text);
        bindContent(textContent, item);
        textContent.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        // Reply content only gets a long-press listener, which ignores deleted replies.
        textContent.setOnLongClickListener(commentLongClickListener);

        TextView textGood = getHolder().getView(R.id.textGood);
        // Count and liked state come from the comment model's likeNum and isLike.
        textGood.setText(LiveUtils.formatCountWanPlus(comment.getLikeNum()));
        LinearLayout likeLayout = getHolder().getView(R.id.likeLayout);
        SimpleLikeView like = getHolder().getView(R.id.imgLike);

        if (comment.getIsLike() == 1) {
            like.changeLikeStatus(true);
            textGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
        } else {
            if (isNightMode()) {
                like.setUnLinkIconColorTintRes(R.color.white);
                like.changeLikeStatus(false);
                textGood.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
            } else {
                like.setUnLinkIconColorTintRes(R.color.biz_post_unlike_tint_color);
                like.changeLikeStatus(false);
                textGood.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
            }
        }

        // Reply rows always use the comment like listener, with the same tag layout as
        // bindComment.
        likeLayout.setTag(position);
        likeLayout.setTag(R.id.tag_index, getHolder().getAdapterPosition());
        likeLayout.setTag(R.id.tag_data, comment);
        likeLayout.setTag(R.id.tag_first, getHolder());
        likeLayout.setOnClickListener(commentLikeClickListener);

        TextView textToReply = getHolder().getView(R.id.text_to_reply);
        textToReply.setTag(R.id.tag_index, position);
        textToReply.setOnClickListener(subReplyClickListener);
        TextView textTime = getHolder().getView(R.id.text_comment_time);
        TextView ipTime = getHolder().getView(R.id.text_comment_ip);
        long commentTime = DateUtils2.parseDateTime(comment.getPublishTime());
        textTime.setText(DateUtils2.formatRelativeTime(commentTime));

        // Only a null attribution hides the IP label here.
        if (item.getIpAttribution() == null) {
            ipTime.setVisibility(View.GONE);
        } else {
            ipTime.setVisibility(View.VISIBLE);
            getHolder().setText(R.id.text_comment_ip, R.string.post_ip_region_colon, item.getIpAttribution());
        }

        // The whole reply row long-press uses the adapter position and the deleted-aware listener.
        getHolder().itemView.setTag(R.id.tag_index, getHolder().getAdapterPosition());//长按数据回调
        getHolder().itemView.setOnLongClickListener(commentLongClickListener);

    }

    /**
     * Subclass hook called from onInflated when night mode is on.
     */
    public abstract void applyDarkTheme();

    /**
     * Subclass hook called from onInflated when the view is in pad style.
     */
    public abstract void applyReadOnlyState();

    /**
     * Resets a top-level row to the default avatar and day colors and recolors the divider; the
     * reply button's visibility is not changed, so a button hidden by applyDarkStyle stays hidden.
     */
    public void applyDefaultStyle() {
        ImageView avatar = getHolder().getView(R.id.vip_user_logo);
        TextView nickname = getHolder().getView(R.id.textName);
        TextView commentText = getHolder().getView(R.id.text_content);
        TextView time = getHolder().getView(R.id.text_comment_time);
        TextView ip = getHolder().getView(R.id.text_comment_ip);
        TextView replyButton = getHolder().getView(R.id.text_to_reply);

        avatar.setImageResource(R.drawable.default_avatar);
        nickname.setTextColor(getContext().getResources().getColor(R.color.def_t2_text_color));
        commentText.setTextColor(getContext().getResources().getColor(R.color.def_t1_text_color));
        time.setTextColor(getContext().getResources().getColor(R.color.def_t4_text_color));
        ip.setTextColor(getContext().getResources().getColor(R.color.def_t4_text_color));
        replyButton.setTextColor(getContext().getResources().getColor(R.color.def_t2_text_color));
        View line = getHolder().getView(R.id.view_bottom_line);
        line.setBackgroundColor(getContext().getResources().getColor(R.color.def_divider_color));
        // The hide-line flag wins over any earlier visibility of the divider.
        if (isBottomLineHidden()) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Dark colors for a top-level row; unlike the day style it hides the reply button and leaves
     * the avatar and divider alone.
     */
    public void applyDarkStyle() {
        TextView nickname = getHolder().getView(R.id.textName);
        TextView commentText = getHolder().getView(R.id.text_content);
        TextView time = getHolder().getView(R.id.text_comment_time);
        TextView ip = getHolder().getView(R.id.text_comment_ip);
        View replyButton = getHolder().getView(R.id.text_to_reply);

        nickname.setTextColor(Color.parseColor("#FEDD9A"));
        commentText.setTextColor(Color.parseColor("#9598A5"));
        time.setTextColor(Color.parseColor("#3D3E49"));
        ip.setTextColor(Color.parseColor("#3D3E49"));

        replyButton.setVisibility(View.GONE);
    }

    /**
     * Same as applyDefaultStyle for the reply layout, whose content view is R.id.text, and it also
     * recolors the like count.
     */
    public void applyDefaultStyleWithContent() {
        ((ImageView) getHolder().getView(R.id.vip_user_logo)).setImageResource(R.drawable.default_avatar);
        TextView nickname = getHolder().getView(R.id.textName);
        TextView likeCount = getHolder().getView(R.id.textGood);
        TextView time = getHolder().getView(R.id.text_comment_time);
        TextView ip = getHolder().getView(R.id.text_comment_ip);
        TextView replyButton = getHolder().getView(R.id.text_to_reply);

        nickname.setTextColor(getContext().getResources().getColor(R.color.def_t2_text_color));
        likeCount.setTextColor(getContext().getResources().getColor(R.color.def_t3_text_color));
        ((TextView) getHolder().getView(R.id.text)).setTextColor(getContext().getResources().getColor(R.color.def_t1_text_color));
        time.setTextColor(getContext().getResources().getColor(R.color.def_t4_text_color));
        ip.setTextColor(getContext().getResources().getColor(R.color.def_t4_text_color));
        replyButton.setTextColor(getContext().getResources().getColor(R.color.def_t2_text_color));
        View line = getHolder().getView(R.id.view_bottom_line);
        line.setBackgroundColor(getContext().getResources().getColor(R.color.def_divider_color));
        if (isBottomLineHidden()) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Dark colors for the reply layout; it also hides the reply button.
     */
    public void applyDarkStyleWithContent() {
        TextView nickname = getHolder().getView(R.id.textName);
        TextView time = getHolder().getView(R.id.text_comment_time);
        TextView ip = getHolder().getView(R.id.text_comment_ip);
        View replyButton = getHolder().getView(R.id.text_to_reply);
        TextView commentText = getHolder().getView(R.id.text);

        nickname.setTextColor(Color.parseColor("#FEDD9A"));
        commentText.setTextColor(Color.parseColor("#9598A5"));
        time.setTextColor(Color.parseColor("#3D3E49"));
        ip.setTextColor(Color.parseColor("#3D3E49"));

        replyButton.setVisibility(View.GONE);
    }

    /**
     * Reply is reported as enabled when the host view uses its vertical style.
     */
    public boolean isReplyEnabled() {
        return commentView.isVerticalStyle();
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return commentView.getContext();
    }

    public ClickSpanUtil getClickSpanHelper() {
        return commentView.getClickSpanUtil();
    }

    public FeedItem getComment() {
        return  commentView.getCommentData();
    }

    public BaseHolder getHolder() {
        return commentView.getHelper();
    }

    public ItemActionListener getReplyListener() {
        return commentView.getReplyCommentListener();
    }

    public boolean isNightMode() {
        return commentView.isBlackStyle();
    }

    public boolean isBottomLineHidden() {
        return commentView.isHideLine();
    }

    public boolean isHkRestricted() {
        // True only when commentView is set, the view asks for the HK check and the cached app
        // info says the HK area.
        return commentView != null && commentView.isCheckHkArea() && AppInfoModel.isHKAreaFromCache();
    }

    public boolean isReadOnly() {
        // Read-only mode is the host view's pad style.
        return commentView.isPadStyle();
    }
}
