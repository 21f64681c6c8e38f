/*
 * Renders the footer of a feed card: comment, like and share counts with their icons, a more
 * button, hot, top and recommend tags, a heat line, an optional comment input bar and an optional
 * hot comment block of up to two rows. The host binds a card by calling setContent, setIndex,
 * setItemView and setListener, then the display setters. Each click first turns the current
 * content into a fresh ContentModel and then forwards it to the ContentActionListener. Like taps
 * update the count and icon at once and mark the model as loading for five seconds, so repeat taps
 * in that window are dropped. The hot comment and comment input layouts are inflated from
 * ViewStubs on first use and kept afterwards.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.BaseContentModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.util.UserSession;

import ad.shortvideo.pendant.FeedItem;

import app.callback.ContentActionListener;
import app.common.EllipsizeTextUpdater;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.download5.FileSizeFormatter;
import app.login.LoginRouter;
import app.util5.ClickSpanUtil;
import app.util5.ClickThrottle;
import app.util5.ClickableLinkMovement;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own icons, the hot comment block, the avatar and name views
 * and the comment input bar. It also receives span taps from hot comment text through
 * ViewEventListener, since bindTextContent registers it with spanUtil.
 */
public class FlowBottomView extends RelativeLayout implements View.OnClickListener, ViewEventListener {
    public TextView commentText;
    public TextView likeText;
    public TextView shareText;
    public ImageView commentIcon;
    public ImageView likeIcon;
    public ImageView shareIcon;
    public ImageView moreIcon;
    public ContentActionListener listener;
    public View itemView;
    /**
     * Stays -1 until setIndex is called; it is copied into every ContentModel and passed to the
     * listener calls that take a position.
     */
    public int index = -1;
    /**
     * Only a PostModel, VideoContentModel or ArticleModel yields a model in buildContentModel; for
     * any other value, clicks reach the tracking call and nothing else.
     */
    public Object content;
    public boolean isPending = false;
    public View bottomContainer;
    public View bottomDivider;
    /**
     * Stays null until the first bindHotComments call that has a comment or post inflates
     * hotCommentStub; onClick matches clicks against this reference.
     */
    public View hotCommentView;
    public ViewStub hotCommentStub;
    public ViewStub commentStub;
    public TextView seenOnlyByOneselfText;
    public TextView heatText;
    /**
     * Holds child lookups made by findCachedView for the life of this view, keyed by the parent's
     * id (or hash) and the child id.
     */
    public Map<String, View> viewCache = new HashMap<>();
    public TextView topText;
    public TextView hotText;
    public TextView recommendText;
    public TextView guessYouLikeText;
    /**
     * Gates the top, hot and recommend tags; the setIsTop, setIsHot and setIsRecommend setters
     * read it when called, so it must be set before them to take effect.
     */
    public boolean showHotTopRecommend = true;

    /**
     * A single instance serves both hot comment rows; bindTextContent resets its default color and
     * click listener on each bind.
     */
    public ClickSpanUtil spanUtil = new ClickSpanUtil();
    public EllipsizeTextUpdater ellipsizeUpdater = new EllipsizeTextUpdater();

    public FlowBottomView(Context context) {
        this(context, null);
    }

    public FlowBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only positive counts reach this, because setCommentNum and setLikeNum show a text label for
     * zero or less.
     */
    public String formatCount(int count) {
        return FileSizeFormatter.formatTime(count);
    }

    /**
     * Inflation must come before the lookups, and bindClickListeners must come last because it
     * dereferences the icons found here. The three tag views are null-checked here before their
     * backgrounds are set.
     */
    public final void initViews() {
        // With attachToRoot true, the layout's views become direct children of this
        // RelativeLayout, so findViewById on this finds them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_flow_common_bottom, this, true);
        this.bottomContainer = this.findViewById(R.id.id_bottom_container);
        this.bottomDivider = this.findViewById(R.id.bottom_diviver);
        this.hotCommentStub = (ViewStub)this.findViewById(R.id.id_viewstub_hot_comment);
        this.commentStub = (ViewStub)this.findViewById(R.id.id_viewstub_comment);
        this.commentText = (TextView)this.findViewById(R.id.text_comment);
        this.likeText = (TextView)this.findViewById(R.id.text_like);
        this.shareText = (TextView)this.findViewById(R.id.text_share);
        this.commentIcon = (ImageView)this.findViewById(R.id.icon_comment);
        this.likeIcon = (ImageView)this.findViewById(R.id.icon_like);
        this.shareIcon = (ImageView)this.findViewById(R.id.icon_share);
        this.moreIcon = (ImageView)this.findViewById(R.id.icon_more);
        this.seenOnlyByOneselfText = (TextView)this.findViewById(R.id.tv_flow_bottom_seen_only_by_oneself);
        this.heatText = (TextView)this.findViewById(R.id.tv_flow_bottom_heat);
        this.guessYouLikeText = (TextView)this.findViewById(R.id.text_check_guess_you_like);
        this.topText = (TextView)this.findViewById(R.id.tv_top);
        this.hotText = (TextView)this.findViewById(R.id.tv_hot);
        this.recommendText = (TextView)this.findViewById(R.id.tv_recommend);
        if(this.topText != null) {
            // Each tag gets its own two-color gradient background in the orientation given;
            // hotText uses a right-to-left gradient and the other two run top to bottom.
            DrawableUtils.applyBackground(this.topText, DrawableUtils.roundedGradientDp(this.getContext(), Color.parseColor("#ff70adff"), Color.parseColor("#ff85c0ff"), 4, GradientDrawable.Orientation.TOP_BOTTOM));
        }

        if(this.hotText != null) {
            DrawableUtils.applyBackground(this.hotText, DrawableUtils.roundedGradientDp(this.getContext(), Color.parseColor("#ffff9280"), Color.parseColor("#fffd7a78"), 4, GradientDrawable.Orientation.RIGHT_LEFT));
        }

        if(this.recommendText != null) {
            DrawableUtils.applyBackground(this.recommendText, DrawableUtils.roundedGradientDp(this.getContext(), Color.parseColor("#ffffbc6a"), Color.parseColor("#ffffd676"), 4, GradientDrawable.Orientation.TOP_BOTTOM));
        }

        this.bindClickListeners();
    }

    /**
     * shareIcon, likeIcon and commentIcon must exist in the layout; moreIcon is optional, and
     * setMoreVisible and disableActions check it for null as well.
     */
    public void bindClickListeners() {
        this.shareIcon.setOnClickListener(this);
        this.likeIcon.setOnClickListener(this);
        this.commentIcon.setOnClickListener(this);
        if(this.moreIcon != null) {
            this.moreIcon.setOnClickListener(this);
        }

    }

    /**
     * Checks only each tag's own visibility flag, not isShown, so a tag counts even when an
     * ancestor is hidden. setHeat and updateHeatPadding use the result to choose between 5 dp and
     * zero left padding on heatText.
     */
    public final boolean isAnyHotTagVisible() {
        return this.topText.getVisibility() == View.VISIBLE || this.hotText.getVisibility() == View.VISIBLE || this.recommendText.getVisibility() == View.VISIBLE;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public void setListener(ContentActionListener listener) {
        this.listener = listener;
    }

    public void setShowHotTopRecommend(boolean showHotTopRecommend) {
        this.showHotTopRecommend = showHotTopRecommend;
    }

    /**
     * A value of 1 shows the selected drawable with the tint cleared so its own colors show; any
     * other value tints the normal drawable with the def_t3_text_color color.
     */
    public void setIsLike(int isLike) {
        if(isLike == 1) {
            this.likeIcon.setImageTintList((ColorStateList)null);
            SkinPage.Companion.setImageRes(this.likeIcon, R.drawable.ic_like_post_selected);
        } else {
            this.likeIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), R.color.def_t3_text_color)));
            SkinPage.Companion.setImageRes(this.likeIcon, R.drawable.ic_like_post_normal);
        }

    }

    /**
     * For example, 0 or -3 shows the plain comment label string, while 25 shows formatCount(25).
     */
    public void setCommentNum(int count) {
        if(count <= 0) {
            this.commentText.setText(R.string.comment);
        } else {
            this.commentText.setText(this.formatCount(count));
        }

    }

    /**
     * Same rule as setCommentNum: for zero or less the label string replaces the number, so a like
     * count that drops to 0 shows the label.
     */
    public void setLikeNum(int count) {
        if(count <= 0) {
            this.likeText.setText(R.string.mine_msg_thumbs_up);
        } else {
            this.likeText.setText(this.formatCount(count));
        }

    }

    public void setShareNum(int count) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A new model is built on every click from the current content and index, so it reflects
        // whatever setContent last stored.
        ContentModel model = this.buildContentModel();
        if(this.listener != null && model != null) {
            int uid;
            if(v == this.shareIcon) {
                // Youth and visitor mode both block sharing with the same toast, and the click is
                // still tracked before the early return.
                if (UserSession.isYouthOrVisitorMode()) {
                    ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 判断是否为本人的仅自己可见或部分看见
                if (model.getType() == 2) {
                    // A nonzero range type blocks sharing for type 2 content. The toast names the
                    // setting only when the current user's uuid matches the post owner's; other
                    // users get a generic publisher message.
                    PostModel postModel = model.getPostModel();
                    if (postModel != null && postModel.getRangeType() != 0) {
                        MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
                        // Uses the uuid from the owner info when present, and falls back to the
                        // post's own member uuid otherwise.
                        String uuid = memberInfoModel == null ? postModel.getMemberUuid() : memberInfoModel.getUuid();
                        String type = postModel.getRangeType() == 1 ? "仅自己可见" : "仅我关注的人可见";
                        if (TextUtils.equals(uuid, UserSession.getUuid())) {
                            ToastUtils.showShortMessage(getContext(), "由于您设置了" + type + "，该内容不可进行分享");
                        } else {
                            ToastUtils.showShortMessage(getContext(), "由于发布者设置，该内容不可进行分享");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // Reached only when sharing is allowed; the share icon hands the model to
                // listener.onDetailClick.
                this.listener.onDetailClick(model);
            } else if(v == this.likeIcon) {
                // Taps that ClickThrottle rejects for the 500 argument are tracked and dropped
                // before any session check.
                if(!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The youth-mode check runs before the login check, so a logged-in youth-mode user
                // sees the toast rather than the login dialog.
                if (UserSession.isYouthModeLoggedIn()) {
                    ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if(!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(this.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                BaseContentModel model1 = null;
                // Types 0, 1, 2 and 4 map to the article, video, post and video models; type 3 and
                // any unknown type leave model1 null, and the tap then ends without liking.
                uid = model.getType();
                switch(uid) {
                    case 0:
                        model1 = model.getArticleModel();
                        break;
                    case 1:
                        model1 = model.getVideoContentModel();
                        break;
                    case 2:
                        model1 = model.getPostModel();
                        break;
                    case 3:
                    default:
                        break;
                    case 4:
                        model1 = model.getVideoContentModel();
                }

                if(model1 == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A like already in flight blocks new taps for 5000 ms from its start time; after
                // that a new request is allowed even if the loading flag was never cleared.
                if (model1.isLikeLoad()) {
                    if (System.currentTimeMillis() - model1.getLikeStartTime() < 5000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // The flag and start time are set before the listener call, so a second tap during
                // the request hits the five-second check above.
                model1.setLikeLoad(true);
                model1.setLikeStartTime(System.currentTimeMillis());
                // The count and icon flip at once, before listener.onHideClick, but the model's isLike
                // and likeNum are not changed here. For example, likeNum 9 with isLike 0 shows 10.
                // likeNum 1 with isLike 1 shows 0, which setLikeNum renders as the label.
                if(model1.getIsLike() == 0) {
                    this.setLikeNum(model1.getLikeNum() + 1);
                    this.likeIcon.setImageTintList((ColorStateList)null);
                    SkinPage.Companion.setImageRes(this.likeIcon, R.drawable.ic_like_post_selected);
                } else {
                    this.setLikeNum(model1.getLikeNum() - 1);
                    this.likeIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), R.color.def_t3_text_color)));
                    SkinPage.Companion.setImageRes(this.likeIcon, R.drawable.ic_like_post_normal);
                }

                // The listener receives the ContentModel, not model1, and is expected to perform
                // the like request.
                this.listener.onHideClick(model);
            } else if(v == this.commentIcon) {
                if (UserSession.isYouthModeLoggedIn()) {
                    ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The comment icon calls listener.onShareClick, then simulates a tap on the whole
                // item below.
                this.listener.onShareClick(model);
                //add event
                if(this.itemView != null) {
                    // The item's source tag is swapped only for the duration of performClick,
                    // which runs the item's click listener synchronously. Restoring the old tag
                    // afterwards keeps later ordinary taps on the item from reading as
                    // comment-button taps.
                    Object tag = this.itemView.getTag(R.id.tag_source);
                    this.itemView.setTag(R.id.tag_source, "source_btn_comment");
                    this.itemView.performClick();
                    this.itemView.setTag(R.id.tag_source, tag);
                }
            } else if(v == this.moreIcon) {
                // The more icon passes the model together with the tapped view, for example so a
                // menu can be anchored to it.
                this.listener.onItemClick(model, v);
            } else if(v == this.hotCommentView) {
                if (UserSession.isYouthModeLoggedIn()) {
                    ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(this.listener != null) {
                    model = this.buildContentModel();
                    if(model != null) {
                        this.listener.onMoreClick(this.index, model, v);
                    }
                }
            } else if(v == this.commentInputLayout) {
                if(this.listener != null) {
                    model = this.buildContentModel();
                    if(model != null) {
                        this.listener.onPlayClick(this.index, model, v);
                    }
                }
            } else if(v.getId() == R.id.logo_layout || v.getId() == R.id.textName) {
                FeedItem data = (FeedItem)v.getTag(R.id.tag_data);
                if(this.listener != null) {
                    model = this.buildContentModel();
                    if(model != null) {
                        this.listener.onLikeClick(this.index, model, data, v);
                    }
                }
            }
            // Every path that does not return early reaches this one tracking call, and every
            // early return makes its own call, so each click is tracked once.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Returns null for content of any other type, including null. For a post that takes part in a
     * vote and has a repost, the repost is wrapped instead of the post itself.
     */
    public final ContentModel buildContentModel() {
        ContentModel model = null;
        if(this.content instanceof PostModel) {
            PostModel postModel = (PostModel)this.content;
            PostModel dataModelInfo = postModel;
            if(postModel.isPartakeVote() && postModel.getRepost() != null) {
                dataModelInfo = postModel.getRepost();
            }

            model = new ContentModel(dataModelInfo, this.index);
        } else if(this.content instanceof VideoContentModel) {
            model = new ContentModel((VideoContentModel)this.content, this.index);
        } else if(this.content instanceof ArticleModel) {
            model = new ContentModel((ArticleModel)this.content, this.index);
        }

        return model;
    }

    /**
     * The key joins the parent's id and the child id; for example, a parent id of 100 and a viewId
     * of 200 give "100:200". A parent with no id (-1) uses its hashCode instead, so the two hot
     * comment rows, which have different ids, never share entries.
     */
    public <T extends View> T findCachedView(View parent, @IdRes int viewId) {
        String key = (parent.getId() != -1?parent.getId():parent.hashCode()) + ":" + viewId;
        View view = this.viewCache.get(key);
        // A lookup that finds nothing stores null, which reads as absent next time, so a missing
        // view is searched again on every call.
        if(view == null) {
            view = parent.findViewById(viewId);
            this.viewCache.put(key, view);
        }

        return (T) view;
    }

    /**
     * Forwards comment text taps to the hot comment card, so plain text taps take the same
     * onMoreClick route as a tap on the card.
     */
    public OnClickListener textClickListener = new OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            hotCommentView.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Builds the span text for one hot comment row from its content, topic names, mentions and
     * reply target, then applies an ellipsis suffix. The stored params and spanUtil let later span
     * handling read what this row was built from.
     */
    public final void bindTextContent(TextView textView, FeedItem item) {
        textView.setTextColor(getContext().getResources().getColor(R.color.color_888C92));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(textClickListener);
        spanUtil.setDefaultTextColor(Color.parseColor("#9A9AA2"));
        ClickSpanUtil.Mention mention = item.getCommentMember();
        spanUtil.setClickListener(this);
        // A builder cached for the same content text is reused, and buildFromParams runs only when
        // none exists.
        SpannableStringBuilder ssb = spanUtil.getCached(item.getContent());
        ClickSpanUtil.SpanParams params = new ClickSpanUtil.SpanParams();
        params.content = item.getContent();
        params.atNames = item.getTopicNames();
        params.mentions = item.getAtMembers();
        params.replyTo = mention;
        // Content type 1 adds an image marker and type 2 a video marker, each with its own
        // drawable; any other type adds no media span.
        int mediaType = item.getContentType();
        String hotTag = "";
        Drawable spanDra = null;
        if (mediaType == 1) {
            hotTag = "多" + "图片" + " ";
            spanDra = getResources().getDrawable(R.drawable.ic_hot_comment_img);
        } else if (mediaType == 2) {
            hotTag = "多" + "视频" + " ";
            spanDra = getResources().getDrawable(R.drawable.ic_hot_comment_video);
        }
        if (!TextUtils.isEmpty(hotTag)) {
            ClickSpanUtil.SpanInfo spanInfo = new ClickSpanUtil.SpanInfo();
            params.media = spanInfo;
            spanInfo.tagObject =  item;
            spanInfo.url = item.getContent();
            spanInfo.text = hotTag;
            spanInfo.drawable = spanDra;
            // The marker span covers characters 0 to 1 of the built text, and the FeedItem is
            // attached as its tag object.
            spanInfo.range = new int[]{0, 1};
            spanInfo.drawMode = DisplayUtils.dpToPx(getContext(), 1.0F);
        }
        if (ssb == null) {
            ssb = spanUtil.buildFromParams(params);
        }

        textView.setTag(R.id.tag_data_1, params);
        textView.setTag(R.id.tag_data_2, spanUtil);

        ClickableLinkMovement movement;
        // Each TextView keeps one ClickableLinkMovement under tag_second, so rebinding the same
        // view reuses it instead of creating a new one.
        if (textView.getTag(R.id.tag_second) != null) {
            movement = (ClickableLinkMovement) textView.getTag(R.id.tag_second);
        } else {
            movement = new ClickableLinkMovement(Color.parseColor("#eeeeee"), Color.parseColor("#00000000"));
            textView.setTag(R.id.tag_second, movement);
        }
        textView.setMovementMethod(movement);
        textView.setText(ssb);

        // Runs after setText, since the suffix is applied to the text now in the view, which is
        // limited to two lines with an end ellipsis above.
        ellipsizeUpdater.applyEllipsisSuffix(textView, "详情", Color.parseColor("#4A90E2"));
    }

    /**
     * Turns content into at most two FeedItems: the main comment or post, and its sub comment if
     * any. These fill the two fixed row layouts. Content of any other type, or null, hides the
     * block instead.
     */
    public void bindHotComments(Object content) {
        int count = 0;
        List<FeedItem> datas = null;
        CommentModel oriCommentModel = null;
        PostModel post = null;
        // The list is created only for non-null content; null content always falls into the hide
        // branch below before the list would be read.
        if (content != null) {
            datas = new ArrayList<>();
        }
        FeedItem item;
        if (content instanceof CommentModel) {
            oriCommentModel = (CommentModel) content;
            datas.add(FeedItem.ofCommentItem(oriCommentModel));
            if (oriCommentModel.getSubPostComment() != null) {
                datas.add(FeedItem.ofCommentItem(oriCommentModel.getSubPostComment()));
            }
        } else if (content instanceof PostModel) {
            post = (PostModel) content;
            datas.add(FeedItem.ofPostModel(post));
            if (post.getSubPostComment() != null) {
                datas.add(FeedItem.ofCommentAndUuid(post.getSubPostComment(),post.getUuid()));
            }
        }

        // Hides the block only if it was inflated before, and never inflates the stub just to hide
        // it.
        if (oriCommentModel == null && post == null) {
            if (hotCommentView != null) {
                hotCommentView.setVisibility(View.GONE);
            }
            return;
        }
        // A ViewStub can be inflated only once, so the inflated view is kept in hotCommentView and
        // reused on every later bind.
        if (hotCommentView == null) {
            hotCommentView = hotCommentStub.inflate();
            hotCommentView.setOnClickListener(this);
        }

        // hot comment
        View hotCommentLayout1 = findCachedView(hotCommentView, R.id.layout_hot_comment);
        View hotCommentLayout2 = findCachedView(hotCommentView, R.id.layout_hot_comment_reply);
        // The array has exactly two slots, and the list above never holds more than two items, so
        // the loop index stays in range.
        View[] hotCommentViews = new View[2];
        hotCommentViews [0] = hotCommentLayout1;
        hotCommentViews [1] = hotCommentLayout2;
        count = datas.size();

        // With one item the reply row and both left connector lines are hidden; with two, all
        // three show.
        hotCommentLayout2.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        View hotCommentHelperlLeftLine = findCachedView(hotCommentView, R.id.layout_hot_comment_left_helper_line);
        View hotCommentLeftLine = findCachedView(hotCommentView, R.id.layout_hot_comment_left_line);
        hotCommentHelperlLeftLine.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        hotCommentLeftLine.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < count; i++){
            item = datas.get(i);

            // user vip
            ImageView imgPayVip = findCachedView(hotCommentViews[i], R.id.img_pay_vip);
            ImageView imgUserVip = findCachedView(hotCommentViews[i], R.id.img_user_vip);
            ImageView imgVipHead = findCachedView(hotCommentViews[i], R.id.vip_user_logo);
            ImageView imgPlateForm = findCachedView(hotCommentViews[i], R.id.img_platform_level);
            ImageView imgMedal = findCachedView(hotCommentViews[i], R.id.img_medal_pendant);
            ImageView imgHeadPendant = findCachedView(hotCommentViews[i], R.id.img_top_head_bg);
            TextView textView = findCachedView(hotCommentViews[i], R.id.textName);

            ImageView imgHotComment = (ImageView)findCachedView(hotCommentViews[i], R.id.img_hot_comment);
            // The hot badge shows only when the item's hot reply state is 1.
            imgHotComment.setVisibility(item.getHotReplyState() == 1 ? View.VISIBLE : View.GONE);
            MemberInfoModel memberInfoModel = item.getOwnerMember();
            // When the item has no owner member, the badge, avatar and name views are not touched
            // and keep whatever an earlier bind set.
            if (memberInfoModel != null) {
                // The pay badge, artist badge, platform level icon and medal are considered only
                // for the first row; the second row always gets the plain vip drawable when its
                // level is above zero.
                if ((i == 0) && memberInfoModel.getIsVodVip() == 1) {
                    imgPayVip.setVisibility(View.VISIBLE);
                } else {
                    imgPayVip.setVisibility(View.GONE);
                }
                if ((i == 0) && memberInfoModel.getVipLevel() == 3) {
                    imgUserVip.setImageResource(R.drawable.ic_artist_auth);
                } else {
                    imgUserVip.setImageResource(R.drawable.ic_user_vip);
                }
                imgUserVip.setVisibility(memberInfoModel.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
                SvgaImageCache.getInstance().loadDefaultLogo(getContext(), imgVipHead, memberInfoModel.getHeadimgurl());
                textView.setText(memberInfoModel.getNickName());

                String uuid = memberInfoModel.getUuid();

                String pendantUrl = memberInfoModel.getHeadPendantUrl();
                if (TextUtils.isEmpty(pendantUrl)) {
                    imgHeadPendant.setVisibility(View.GONE);
                } else {
                    imgHeadPendant.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadImageWithResId(imgHeadPendant.getContext(), imgHeadPendant, pendantUrl, -1);
                }

                String platformLevelUrl = memberInfoModel.getPlatformLevelIcon();
                if (i == 0 && !TextUtils.isEmpty(platformLevelUrl)) {
                    ViewGroup.LayoutParams lp = imgPlateForm.getLayoutParams();
                    // The width follows the icon's aspect ratio from the fixed layout height; for
                    // example, height 40 px and a ratio of 2.5 give width 100 px.
                    lp.width = (int) (lp.height * memberInfoModel.getPlatFromRatioSize());
                    imgPlateForm.setLayoutParams(lp);
                    imgPlateForm.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadImage(getContext(), imgPlateForm, platformLevelUrl);
                } else {
                    imgPlateForm.setVisibility(View.GONE);
                }

                String medalPendaUrl = memberInfoModel.getMedalIcon();
                if ((i == 0) && !TextUtils.isEmpty(medalPendaUrl)) {
                    imgMedal.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadImage(getContext(), imgMedal, medalPendaUrl);
                } else {
                    imgMedal.setVisibility(View.GONE);
                }
            }
            // comment content
            TextView commentTextView = (TextView)findCachedView(hotCommentViews[i], R.id.text_content);
            bindTextContent(commentTextView, item);
            TextView tvGood = (TextView) findCachedView(hotCommentViews[i], R.id.textGood);
            // The like count is shown even when it is zero, unlike the footer's like label.
            tvGood.setText(FileSizeFormatter.formatTime(item.getLikeCount()));

            LinearLayout commentLinearLayout = (LinearLayout)findCachedView(hotCommentViews[i], R.id.likeLayout);
            LikeView imgLike = (LikeView) findCachedView(hotCommentViews[i], R.id.imgLike);
            if (item.getLikeState() == 1) {
                imgLike.showCommentLikeState(true);
            } else {
                imgLike.showCommentLikeState(false);
            }
            // likeClickListener reads these four tags back: the item, its row index, the LikeView
            // and the count TextView.
            commentLinearLayout.setTag(R.id.tag_data, item);
            commentLinearLayout.setTag(R.id.tag_index, i);
            commentLinearLayout.setTag(R.id.tag_first, imgLike);
            commentLinearLayout.setTag(R.id.tag_second, tvGood);
            commentLinearLayout.setOnClickListener(likeClickListener);

            // user logo
            View logoLayout = findCachedView(hotCommentViews[i], R.id.logo_layout);
            // Both views carry the item so that onClick can pass it to listener.onLikeClick for
            // avatar and name taps.
            logoLayout.setTag(R.id.tag_data, item);
            textView.setTag(R.id.tag_data, item);
            textView.setOnClickListener(this);
            logoLayout.setOnClickListener(this);
        }
        // Visibility is set only after every row is filled, so a reused block never shows with a
        // partly updated row.
        hotCommentView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the like button of a hot comment row. It updates the row's count, color and icon at
     * once, then reports through listener.onDislikeClick with true for like and false for unlike.
     */
    public OnClickListener likeClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dropped if ClickThrottle reports a recent action or rejects the tap for the 500
            // argument; both checks run before the session checks.
            if (ClickThrottle.isRecentAction() || !ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (UserSession.isYouthModeLoggedIn()) {
                ToastUtils.showShortMessage(getContext(), UserSession.getVisitorUnusableText());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            BaseContentModel model = null;
            int index = (int) v.getTag(R.id.tag_index);
            FeedItem item = (FeedItem) v.getTag(R.id.tag_data);
            if (item == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The post takes priority when an item carries both a post and a comment.
            if (item.post != null) {
                model = item.post;
            } else if (item.comment != null) {
                model = item.comment;
            }
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Likes on a deleted comment (isDel 1) are ignored with no visual change.
            if (item.comment != null && item.comment.getIsDel() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LikeView imgLike = (LikeView) v.getTag(R.id.tag_first);
            TextView tvGood = (TextView) v.getTag(R.id.tag_second);
            // Here a tap exactly 5000 ms after the start still counts as in flight, since the
            // comparison is <= rather than the footer's <.
            if (model.isLikeLoad()) {
                if (System.currentTimeMillis() - model.getLikeStartTime() <= 5000) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            model.setLikeLoad(true);
            model.setLikeStartTime(System.currentTimeMillis());
            // The model's isLike and likeNum are left unchanged here. For example, likeNum 12 with
            // isLike 0 shows formatTime(13) in the like color and plays the animation, while
            // isLike 1 shows formatTime(11) in grey.
            if (model.getIsLike() == 0) {
                tvGood.setText(FileSizeFormatter.formatTime(model.getLikeNum() + 1));
                tvGood.setTextColor(getContext().getResources().getColor(R.color.like_color));
                imgLike.startLikeAnim();
                if (listener != null) {
                    ContentModel contentModel = buildContentModel();
                    if (contentModel != null) {
                        listener.onDislikeClick(FlowBottomView.this.index, contentModel, item, true, v);
                    }
                }
            } else {
                tvGood.setText(FileSizeFormatter.formatTime(model.getLikeNum() - 1));
                tvGood.setTextColor(Color.parseColor("#888B90"));
                imgLike.showCommentLikeState(false);
                if (listener != null) {
                    ContentModel contentModel = buildContentModel();
                    if (contentModel != null) {
                        listener.onDislikeClick(FlowBottomView.this.index, contentModel, item, false, v);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The container and divider are opposites: when the action row is shown the divider is hidden,
     * and the reverse.
     */
    public void setBottomVisible(boolean visible) {
        this.bottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.bottomDivider.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /** Unhooks like, comment, share and more, for lists where the item only shows its counts. */
    public void disableActions() {
        this.shareIcon.setOnClickListener(null);
        this.likeIcon.setOnClickListener(null);
        this.commentIcon.setOnClickListener(null);
        if(this.moreIcon != null) {
            this.moreIcon.setOnClickListener(null);
        }
    }

    /** An anonymous post offers no share action. */
    public void setAnonymous(boolean anonymous) {
        this.shareIcon.setVisibility(anonymous ? View.GONE : View.VISIBLE);
        if(this.shareText != null) {
            this.shareText.setVisibility(anonymous ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Showing this label hides heatText, but hiding it does not bring the heat back; setHeat must
     * be called again for that.
     */
    public void setSeenOnlyVisible(boolean visible) {
        this.seenOnlyByOneselfText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible) {
            this.heatText.setVisibility(View.GONE);
        }

    }

    /**
     * A count of zero or less hides the heat line. Otherwise LiveUtils.formatCountWan formats the
     * count and a fixed suffix is appended.
     */
    public void setHeat(long heatNum) {
        if (heatNum <= 0) {
            heatText.setVisibility(View.GONE);
        } else {
            this.heatText.setVisibility(View.VISIBLE);
            this.heatText.setText(LiveUtils.formatCountWan(heatNum) + "人埋堆");
            // A 5 dp left gap separates the heat from a visible hot, top or recommend tag; without
            // a tag the padding is zero.
            this.heatText.setPadding(isAnyHotTagVisible() ? DisplayUtils.dpToPx(getContext(), 5.0F) : 0, 0, 0, 0);
        }
    }

    public View commentInputLayout;
    public View commentInputView;
    public ImageView commentAvatar;

    /**
     * The stub is inflated on the first visible request and kept, and the input bar's taps go to
     * onClick. Hiding before the first inflation does nothing.
     */
    public void setCommentInputVisible(boolean isVisible) {
        if (isVisible) {
            if (commentInputLayout == null) {
                commentInputLayout = commentStub.inflate();
                commentInputView = commentInputLayout.findViewById(R.id.rl_comment_input);
                commentAvatar = commentInputLayout.findViewById(R.id.iv_comment_avatar);
                commentInputLayout.setOnClickListener(this);
            }
            // The avatar is reloaded on every show so it follows the current login state; when
            // logged out, headUrl stays empty.
            String headUrl = "";
            if (UserSession.isLoggedIn()) {
                headUrl = UserSession.getHeadUrl();
            }
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), commentAvatar, headUrl);
            commentInputLayout.setVisibility(View.VISIBLE);
        } else if (commentInputLayout != null) {
            commentInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tag shows only when both the flag and showHotTopRecommend are true; the heat padding is
     * then recomputed to match.
     */
    public void setIsHot(boolean isHot) {
        this.hotText.setVisibility(isHot && showHotTopRecommend ? View.VISIBLE : View.GONE);
        updateHeatPadding();
    }

    public void setIsRecommend(boolean isRecommend) {
        this.recommendText.setVisibility(isRecommend && showHotTopRecommend ? View.VISIBLE : View.GONE);
        updateHeatPadding();
    }

    public void setIsTop(boolean isTop) {
        this.topText.setVisibility(isTop && showHotTopRecommend ? View.VISIBLE : View.GONE);
        updateHeatPadding();
    }

    /**
     * isShown is true only when heatText and all its ancestors are visible and it is attached to a
     * window, so a detached card keeps its old padding until setHeat sets it directly.
     */
    public final void updateHeatPadding() {
        if (heatText.isShown()) {
            heatText.setPadding(isAnyHotTagVisible() ? DisplayUtils.dpToPx(getContext(), 5.0F) : 0, 0, 0, 0);
        }
    }

    /**
     * The more icon is optional in the layout, so a missing icon is skipped.
     */
    public void setMoreVisible(boolean visible) {
        if(this.moreIcon != null) {
            this.moreIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing when the layout lacks the view. An empty or null text hides it; any other text
     * is shown as given.
     */
    public void setTextCheckGuessYouLike(String guessYouLike) {
        if (this.guessYouLikeText == null) {
            return;
        }

        if (TextUtils.isEmpty(guessYouLike)) {
            this.guessYouLikeText.setVisibility(GONE);
        } else {
            this.guessYouLikeText.setVisibility(VISIBLE);
            this.guessYouLikeText.setText(guessYouLike);
        }
    }

    // type 1 opens a topic, type 2 a member page, type 3 a link inside a hot comment
    @Override
    public void onViewEvent(View view, String data, int type) {
        if (type == 1) {
            TopicMainActivity.startIntent(getContext(), data);
        } else if (type == 2) {
            MemberPageActivity.startIntent(getContext(), data);
        } else if (type == 3 && listener != null) {
            // Type 3 acts only when the tapped view carries a FeedItem under
            // tag_link_clickable_data and the content yields a model; otherwise the event is
            // ignored.
            if (view.getTag(R.id.tag_link_clickable_data) instanceof FeedItem) {
                FeedItem item = (FeedItem) view.getTag(R.id.tag_link_clickable_data);
                ContentModel contentModel = buildContentModel();
                if (contentModel != null) {
                    listener.onCommentClick(index, contentModel, item, view);
                }
            }
        }
    }
}
