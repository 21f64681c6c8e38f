/*
 * Binds post data from a PostModel into recycled list holders and routes every click on those
 * holders to a listener or a screen. Callers build the object with a Context, which sets up the
 * screen size, the PostOption and DotProvider, and a shared ClickSpanUtil for linked text. The
 * bind methods write the model and its adapter position into each clickable view under
 * R.id.tag_data and R.id.tag_index, and the click listeners read them back to decide what to do.
 * Clicks first go to the optional PostActionCallback, which can take over the action, and the
 * ListVoiceListener is told about them. The time of the last link click is kept so that the
 * whole-item click listener can drop a click that follows within 300 ms.
 */
package app.topic.holder;

import ad.reward.FeedListenerDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CityPostListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicLinkModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.PostLinkTextView;
import com.veldato.maiduidui.view.post.component.SimplePostGuessComponentView;
import com.veldato.maiduidui.view.post.component.SimplePostQuestionComponentView;
import com.veldato.maiduidui.view.post.component.SimplePostVoteComponentView;

import app.callback.ContentActionListener;
import app.callback.ListVoiceListener;
import app.callback.PostActionCallback;
import app.callback.SearchKeywordFilter;

import app.common.ContentStatementOptions;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;

import app.login.LoginRouter;
import app.navigation.MddRouter;

import app.util5.ClickSpanUtil;
import app.util5.ClickThrottle;
import app.util5.ClickableLinkMovement;
import app.util5.DateUtils2;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.StringCache;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import theme.ColorResolver;

import cell.ColoredTextSpan;

import option.DotProvider;
import option.PostOption;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds shared state for all the holders it binds: the listeners, the span builder
 * and its cache, and the time of the last click.
 */
public class NewTopicHolderUtil {
    public static final String TAG = "NewTopicHolderUtil";
    /**
     * When false, bindSource returns at once and leaves the source block as it is.
     */
    public boolean showSource = true;
    /**
     * Written by the link span handler and read by itemClickListener, so a tap on a link is not
     * also taken as a tap on the whole item.
     */
    public long lastClickTime = 0;
    public final int sideMarginDp = 26;
    /**
     * When true, link spans do nothing on tap and bindPostItem gives the content text a fixed grey
     * color instead of the themed one.
     */
    public boolean grayText = false;
    /**
     * When set, it may consume link data on a post-link tap before NewPostDetailActivity would
     * open.
     */
    public SearchKeywordFilter postHelper;

    public FeedListenerDispatcher feedListener;
    public PostActionCallback itemListener;
    public ClickSpanUtil textLinkBuilder;
    public Context context;
    public PostOption postOption;
    public int screenWidth;
    public DotProvider dotProvider;
    public int screenHeight;
    public ListVoiceListener callback;

    public ContentActionListener topBottomListener;

    /**
     * Passed to each ListVoicePlayView in bindVoiceData; it sends the selected index to both the
     * voice callback and the item listener, each only if it is set.
     */
    public ListVoicePlayView.LogCallBack voiceLogCallBack = new ListVoicePlayView.LogCallBack() {
        @Override
        public void onIndexSelected(int index) {
            if (callback != null) {
                callback.onVoicePlay(index);
            }
            if (itemListener != null) {
                itemListener.onPositionAction(index);
            }
        }
    };

    public NewTopicHolderUtil(Context context) {
        init(context);
    }

    /**
     * The order matters: context must be assigned before setTopicContext builds its PostOption and
     * before initTextLinks reads the link color from its resources.
     */
    public final void init(Context context) {
        this.context = context;
        this.setTopicContext(new PostOption(this.context));
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        this.screenWidth = screenSize[0];
        this.screenHeight = screenSize[1];
        this.initTextLinks();
    }

    /**
     * Builds the single ClickSpanUtil that bindLinkText uses for every text view. Its click
     * handler works only on views that bindLinkText has tagged with an Integer position under
     * tag_first, a ClickableLinkMovement under tag_second and a PostModel under tag_data.
     */
    public final void initTextLinks() {
        this.textLinkBuilder = new ClickSpanUtil();
        this.textLinkBuilder.setLinkColor(this.context.getResources().getColor(R.color.new_blue_link));
        this.textLinkBuilder.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View srcView, String data, int linkType) {

                // Grey text turns off every link span action, including the lastClickTime update,
                // so a tap on the text then reaches itemClickListener without being dropped.
                if (isGrayText()) {
                    return;
                }
                // A view without an Integer position tag, or without a ClickableLinkMovement tag,
                // returns early below, so spans on text not bound by bindLinkText never navigate.
                int index = -1;
                if (srcView.getTag(R.id.tag_first) != null && srcView.getTag(R.id.tag_first) instanceof Integer) {
                    index = (int) srcView.getTag(R.id.tag_first);
                }

                ClickableLinkMovement textLinkMovement = null;
                if (srcView.getTag(R.id.tag_second) != null && srcView.getTag(R.id.tag_second) instanceof ClickableLinkMovement) {
                    textLinkMovement = (ClickableLinkMovement) srcView.getTag(R.id.tag_second);
                }

                if (index == -1) {
                    return;
                }

                if (textLinkMovement == null) {
                    return;
                }
                DebugLog2.printToConsole(TAG, "点击类型" + textLinkMovement.isEnabled());

                long cur = System.currentTimeMillis();

                // The cast assumes tag_data holds a PostModel; bindLinkText always writes it
                // together with the other two tags.
                PostModel clickModel = (PostModel) srcView.getTag(R.id.tag_data);
                // linkType 0 opens a post; for a comment post it opens the model's data source
                // instead. That branch does not update lastClickTime, so a following item click is
                // not dropped.
                if (linkType == 0) {
                    if (clickModel.isCommentPost()) {
                        openDataSource(context, clickModel);
                    } else {
                        lastClickTime = cur;
                        // A postHelper that handles the link data stops the detail page from opening.
                        // With no postHelper set, the page always opens.
                        if (postHelper == null || !postHelper.onSpanClick(data)) {
                            NewPostDetailActivity.startIntent(context, data);
                        }
                    }

                } else if (linkType == 1) {
                    // For linkType 1 the item listener may handle the topic itself. Only when it
                    // does not, or is not set, does TopicMainActivity open and the voice callback
                    // receive onTopicClick.
                    boolean isExecuted = false;
                    if (itemListener != null) {
                        isExecuted = itemListener.onSubjectClick(index, data, clickModel);
                    }

                    if (isExecuted) {
                        // The time is recorded whether the listener handled the topic or
                        // TopicMainActivity is started below.
                        lastClickTime = cur;

                    } else {
                        lastClickTime = cur;
                        TopicMainActivity.startIntent(context, data);
                        if (callback != null) {
                            callback.onTopicClick(data, index);
                        }
                    }
                } else if (linkType == 2) {
                    lastClickTime = cur;
                    MemberPageActivity.startIntent(context, data);
                }
            }

        });
    }

    public void setShowSource(boolean showSource) {
        this.showSource = showSource;
    }

    public void setPostHelper(SearchKeywordFilter postHelper) {
        this.postHelper = postHelper;
    }

    public void setGrayText(boolean grayText) {
        this.grayText = grayText;
    }

    public long getLastClickTime() {return this.lastClickTime;}

    public void setItemListener(PostActionCallback itemListener) {
        this.itemListener = itemListener;
    }

    public void setCallback(ListVoiceListener callback) {
        this.callback = callback;
    }

    public ClickSpanUtil getTextLinkBuilder() {
        return this.textLinkBuilder;
    }

    /**
     * Only a PostImageView gets the flag; other ImageView types are left as they are.
     */
    public final void setGifFlag(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The check is a case-sensitive suffix test: "a.gif" gives true, "a.GIF" and a null or
        // empty url give false.
        boolean isGif = TextUtils.isEmpty(url) ? false : url.endsWith(".gif");
        if (imageView instanceof PostImageView) {
            ((PostImageView) imageView).setGif(isGif);
        }

    }

    public View.OnClickListener getContentClickListener() {
        return this.contentClickListener;
    }

    /**
     * Returns true only when the DotProvider has a non-empty owner uuid, a user is logged in, and
     * the two uuids are equal.
     */
    public boolean isCurrentUser() {
        if (TextUtils.isEmpty(this.dotProvider.getOwnerVipUuid())) {
            return false;
        } else if (!UserSession.isLoggedIn()) {
            return false;
        } else {
            return TextUtils.equals(this.dotProvider.getOwnerVipUuid(), UserSession.getUuid());
        }
    }

    public boolean isGrayText() {
        return this.grayText;
    }

    public void bindBaseItem(ViewGroup parent, int viewType, BaseHolder holder) {
        bindBase(parent, viewType, holder);
    }

    /**
     * Sets group_content to a 16:9 height based on the shorter screen side minus 26 dp. For a 1080
     * x 2340 screen at density 3, the width is 1080 - 78 = 1002 and the height is 1002 * 9 / 16 =
     * 563 after integer division.
     */
    public void bindPhotoItem(ViewGroup parent, int viewType, BaseHolder holder) {
        bindBase(parent, viewType, holder);
        int width;
        // Using the shorter side keeps the height the same in landscape, where the width would
        // otherwise make the block too tall.
        if (this.screenHeight > this.screenWidth) {
            width = this.screenWidth;
        } else {
            width = this.screenHeight;
        }

        width -= DisplayUtils.dpToPx(this.context, 26.0F);
        View contentView = holder.getView(R.id.group_content);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = width * 9 / 16;
        contentView.setLayoutParams(layoutParams);
        // text_photo_num is optional in the layout; when present it gets a rounded background with
        // the radius 30.
        TextView photoNumView = (TextView) holder.getView(R.id.text_photo_num);
        if (photoNumView != null) {
            DrawableUtils.applyBackground(photoNumView, DrawableUtils.strokedRoundedColored(this.context, Color.parseColor("#66000000"), Color.parseColor("#66000000"), 0.0F, 30.0F));
        }

    }

    /**
     * Same 16:9 sizing as bindPhotoItem, but applied to the R.id.img view instead of
     * group_content; the layout must contain that view.
     */
    public void bindImageItem(ViewGroup parent, int viewType, BaseHolder holder) {
        this.bindBase(parent, viewType, holder);
        int width;
        if (this.screenHeight > this.screenWidth) {
            width = this.screenWidth;
        } else {
            width = this.screenHeight;
        }

        width -= DisplayUtils.dpToPx(this.context, 26.0F);
        View imageView = holder.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = width * 9 / 16;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Same 16:9 sizing as bindPhotoItem, applied to group_content, with no photo count badge.
     */
    public void bindRatioItem(ViewGroup parent, int viewType, BaseHolder holder) {
        this.bindBase(parent, viewType, holder);
        int width;
        if (this.screenHeight > this.screenWidth) {
            width = this.screenWidth;
        } else {
            width = this.screenHeight;
        }

        width -= DisplayUtils.dpToPx(this.context, 26.0F);
        View contentView = holder.getView(R.id.group_content);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = width * 9 / 16;
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Same 16:9 sizing on group_content as bindRatioItem; the content block is not made square
     * here.
     */
    public void bindSquareItem(ViewGroup parent, int viewType, BaseHolder holder) {
        this.bindBase(parent, viewType, holder);
        int width;
        if (this.screenHeight > this.screenWidth) {
            width = this.screenWidth;
        } else {
            width = this.screenHeight;
        }

        width -= DisplayUtils.dpToPx(this.context, 26.0F);
        View contentView = holder.getView(R.id.group_content);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = width * 9 / 16;
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * The layout must contain a ListVoicePlayView under voicePlayView, which is switched to its
     * compact layout when the holder is created.
     */
    public void bindVoiceItem(ViewGroup parent, int viewType, BaseHolder holder) {
        this.bindBase(parent, viewType, holder);
        DisplayUtils.dpToPx(this.context, 26.0F);
        ListVoicePlayView voicePlayView = (ListVoicePlayView) holder.getView(R.id.voicePlayView);
        voicePlayView.applyCompactLayout();
    }

    public final void bindBase(ViewGroup parent, int viewType, BaseHolder holder) {
    }

    /**
     * Replacing the PostOption also replaces the DotProvider taken from it, so the two always
     * belong together.
     */
    public void setTopicContext(@NonNull PostOption postOption) {
        this.postOption = postOption;
        this.dotProvider = postOption.getDotProvider();
    }

    public void bindPostBase(BaseHolder holder, PostModel model) {
        if (model == null) {
            return;
        }
        this.bindPostItemDefault(holder, model);
    }

    public void bindPostItemDefault(BaseHolder holder, PostModel model) {
        this.bindPostItem(holder, model,false);
    }

    /**
     * Binds the shared parts of a post: action icons, the flow header, title and content text,
     * spacers, voice margin, VIP badges, and then the extras through bindPostExtras. isDetail
     * makes the title and content carry the owner mention and link spans.
     */
    public void bindPostItem(BaseHolder holder, PostModel model, boolean isDetail) {
        if (model == null) {
            return;
        }

        ImageView moreView = (ImageView) holder.getView(R.id.icon_more);
        ImageView shareView = (ImageView) holder.getView(R.id.icon_share);
        View likeView = holder.getView(R.id.icon_like);
        ImageView commentView = (ImageView) holder.getView(R.id.icon_comment);
        if (moreView != null) {
            moreView.setVisibility(this.dotProvider.isShowMore() ? View.VISIBLE : View.GONE);
        }

        // When the post is liked the tint is cleared so the selected drawable keeps its own
        // colors; otherwise a theme text color is used as the tint.
        if (likeView instanceof ImageView) {
            ImageView likeImageView = (ImageView) likeView;
            if (model.getIsLike() == 1) {
                likeImageView.setImageTintList(null);
                SkinPage.setImageRes(likeImageView, R.drawable.ic_like_post_selected);
            } else {
                likeImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(likeImageView.getContext(), R.color.def_t3_text_color)));
                SkinPage.setImageRes(likeImageView, R.drawable.ic_like_post_normal);
            }
        }

        // Runs before the flow check below, so any visibility this call gives v_flow_top counts
        // when the spacers and voice margin are chosen.
        FlowContentBinder.bindFlowHolder(holder, model, this.postOption, this.topBottomListener);
        holder.getConvertView().setOnClickListener(this.itemClickListener);
        // The whole item is tagged with its position and model so that itemClickListener can read
        // them on a tap.
        holder.getConvertView().setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.getConvertView().setTag(R.id.tag_data, model);
        TextView titleView = (TextView) holder.getView(R.id.text_title);
        TextView contentView = (TextView) holder.getView(R.id.text_content);
        if (grayText) {
            contentView.setTextColor(Color.parseColor("#9598A5"));
        } else {
            contentView.setTextColor(ColorResolver.getColor(context, R.color.def_t2_text_color));
        }

        View flowTop = holder.getView(R.id.v_flow_top);
        // A holder counts as flow only if it has a v_flow_top view and that view is visible right
        // now.
        boolean isFlow = flowTop != null && flowTop.getVisibility() == View.VISIBLE;
        boolean hasTitle = !TextUtils.isEmpty(model.getTitle());
        boolean hasContent = !TextUtils.isEmpty(model.getContent());
        // Any content type other than 0 counts as a topic here.
        boolean isTopic = model.getContentType() != 0;
        boolean hasPostComp = model.getComponentModel() != null;
        if (titleView != null) {
            titleView.setHighlightColor(this.context.getResources().getColor(R.color.separate_line_normal));
            // Outside the detail view the title is plain text with no spans, so it has no link
            // handling.
            if (!hasTitle) {
                titleView.setVisibility(View.GONE);
            } else {
                if (isDetail) {
                    this.bindLinkText(titleView, model, true, model.getTitle(), holder.getAdapterPosition(), isDetail);
                } else {
                    titleView.setText(model.getTitle());
                }
                titleView.setVisibility(View.VISIBLE);
            }
        }

        if (contentView != null) {
            contentView.setHighlightColor(this.context.getResources().getColor(R.color.separate_line_normal));
            if (!hasContent) {
                contentView.setVisibility(View.GONE);
            } else {
                this.bindLinkText(contentView, model, false, model.getContent(), holder.getAdapterPosition(), isDetail);
                contentView.setVisibility(View.VISIBLE);
            }
        }

        // The title spacer is hidden when there is no title, or when a flow item is not a topic.
        // Example: flow, contentType 0, with title → hidden; not flow, with title → shown.
        holder.setVisable(R.id.view_title_top, (isFlow && !isTopic) || !hasTitle ? View.GONE : View.VISIBLE);
        // Equivalent to hasContent && (hasTitle || isTopic || hasPostComp || !isFlow). Example: a
        // flow item of type 0 with content, no title and no component gets no spacer; the same
        // item outside a flow gets one.
        holder.setVisable(R.id.view_content_top, hasContent && hasTitle || (isTopic && !hasTitle && hasContent) || (hasPostComp && !hasTitle && hasContent) || (!isFlow && hasContent) ? View.VISIBLE : View.GONE);
        View voicePlayView = holder.getView(R.id.voicePlayView);
        if (voicePlayView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) voicePlayView.getLayoutParams();
            // In a flow the voice player's top margin becomes -6 dp, which pulls it up; otherwise
            // it is 4 dp.
            if (isFlow) {
                layoutParams.topMargin = DisplayUtils.dpToPx(this.context, -6.0F);
            } else {
                layoutParams.topMargin = DisplayUtils.dpToPx(this.context, 4.0F);
            }

            voicePlayView.setLayoutParams(layoutParams);
        }

        // Badges are shown only on the owner's own posts, and each is reset to false for others so
        // that a recycled view keeps no stale badge.
        if (holder.getView(R.id.logo) instanceof VipCircleImageLayout) {
            VipCircleImageLayout logoView = (VipCircleImageLayout) holder.getView(R.id.logo);
            if (TextUtils.equals(model.getMemberUuid(), this.dotProvider.getOwnerVipUuid())) {
                logoView.setVipMdd(this.dotProvider.isVipMdd());
                // The topic badge is shown only when the VIP badge is not, so at most one of the
                // two is on.
                logoView.setVipTopic(this.dotProvider.isVipTopic() && !this.dotProvider.isVipMdd());
            } else {
                logoView.setVipMdd(false);
                logoView.setVipTopic(false);
            }
        }

        bindPostExtras(holder, model);
    }

    /**
     * Runs the default post binding first, then shows the video cover. The layout must contain
     * img_video, which is used without a null check.
     */
    public void bindVideoItem(BaseHolder holder, PostModel model) {
        if (model == null) {
            return;
        }

        bindPostItemDefault(holder, model);
        ImageView videoView = (ImageView) holder.getView(R.id.img_video);
        videoView.setVisibility(View.VISIBLE);
        // With no cover url a placeholder image is shown and the play icon is hidden; with one,
        // the cover loads and the play icon shows.
        if (TextUtils.isEmpty(model.getCoverImg())) {
            videoView.setImageResource(R.mipmap.bg_topic_load_vod);
            holder.setVisable(R.id.icon_to_play, View.GONE);
        } else {
            SvgaImageCache.getInstance().loadImageCircle(this.context, videoView, model.getCoverImg());
            holder.setVisable(R.id.icon_to_play, View.VISIBLE);
        }

        View coverView = (ImageView) holder.getView(R.id.img_cover);
        if (coverView != null) {
            coverView.setOnClickListener(this.contentClickListener);
            coverView.setTag(R.id.tag_data, model);
            coverView.setTag(R.id.tag_index, holder.getAdapterPosition());
        }

        videoView.setOnClickListener(this.contentClickListener);
        videoView.setTag(R.id.tag_data, model);
        videoView.setTag(R.id.tag_index, holder.getAdapterPosition());
    }

    /**
     * Builds linked text through the shared ClickSpanUtil and tags the view so that the span
     * handler and itemClickListener can find the position and model. In the detail view the text
     * is prefixed with "@", the owner name plus a full-width colon, and a tab.
     */
    public void bindLinkText(TextView textView, PostModel model, boolean isTitle, String text, int position, boolean isDetail) {
        String ownerName = model.getOwnerMemberName() + "：";
        List atMembers = model.getAtMemberList();
        if (isDetail) {
            if (atMembers == null) {
                atMembers = new ArrayList();
            }

            // The owner mention is put at index 0 unless the first mention already has the post's
            // member uuid. A null member uuid always gets a new mention.
            if (atMembers.isEmpty() || model.getMemberUuid() == null || !model.getMemberUuid().equals(((ClickSpanUtil.Mention) atMembers.get(0)).userId)) {
                atMembers.add(0, new ClickSpanUtil.Mention(model.getMemberUuid(), ownerName, false));
            }
        }

        // Line limit: 3 by default, 5 for content type 0, and 2 whenever getPost() is non-null,
        // which wins over the type.
        byte maxLines = 3;
        if (model.getContentType() == 0) {
            maxLines = 5;
        }

        if (model.getPost() != null) {
            maxLines = 2;
        }

        this.textLinkBuilder.setPaint(textView.getPaint());
        this.textLinkBuilder.setLineWidth(this.screenWidth);
        this.textLinkBuilder.setMaxLines(maxLines);
        // The key adds the member uuid in the detail view, so detail and list text for the same
        // post are cached apart. Example: uuid "p1" with hashCode 42 gives "p142" in a list.
        String cacheKey = isDetail ? model.getUuid() + model.getMemberUuid() : model.getUuid();
        cacheKey = cacheKey + model.hashCode();
        // The lookup runs before buildSpan, so it tells whether the key already existed before
        // this call.
        boolean isCached = this.textLinkBuilder.getCached(cacheKey) != null;
        SpannableStringBuilder spannable = this.textLinkBuilder.buildSpan(model.getUuid(), isDetail ? "@" + ownerName + "\t" + text : text, model.getTopicNameArray(), model.getTopicUuidArray(), model.getOriTopicNameArray(), atMembers, null, this.dotProvider.isLinkClickable(), this.dotProvider.isLinkClickable(), cacheKey);
        if (spannable == null) {
            textView.setVisibility(View.GONE);
        } else {
            String ownerMention;
            // The owner span is added only to a first build, for a detail title; content text and
            // spans rebuilt from the cache are left as they are.
            if (!isCached && isDetail && isTitle) {
                ownerMention = "@" + ownerName;
                ColoredTextSpan ownerSpan = new ColoredTextSpan(14, this.textLinkBuilder.getHighlightColor());
                ownerSpan.getPaint().setTypeface(Typeface.DEFAULT);
                ownerSpan.setTextColor(this.textLinkBuilder.getHighlightColor());
                // The span covers "@" plus the owner name and colon; for owner "Ann" that is
                // "@Ann：", 5 chars. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                spannable.setSpan(ownerSpan, 0, ownerMention.length(), 18);
            }

            textView.setVisibility(View.VISIBLE);
            textView.setText(spannable);
            ClickableLinkMovement linkMovement;
            // One ClickableLinkMovement is kept per TextView in tag_second and reused across
            // rebinds, so no new instance is created for each bind.
            if (textView.getTag(R.id.tag_second) != null) {
                linkMovement = (ClickableLinkMovement) textView.getTag(R.id.tag_second);
            } else {
                linkMovement = new ClickableLinkMovement(Color.parseColor("#eeeeee"), Color.parseColor("#00000000"));
                textView.setTag(R.id.tag_second, linkMovement);
            }

            textView.setMovementMethod(linkMovement);
            // The position is stored under both tag_first, read by the span handler, and
            // tag_index, read by itemClickListener.
            textView.setTag(R.id.tag_first, position);
            textView.setOnClickListener(this.itemClickListener);
            textView.setTag(R.id.tag_index, position);
            textView.setTag(R.id.tag_data, model);
        }
    }

    /**
     * The order is AI hint, then the play and hyperlink rows, then the source block.
     */
    public void bindPostExtras(BaseHolder holder, PostModel model) {
        bindAiHint(holder, model);
        bindLinks(holder, model);
        bindSource(holder, model);
    }

    /**
     * All three component views are hidden and their click handlers cleared first, so a recycled
     * holder shows only the component of the current model. A null or unknown component type
     * leaves them all hidden.
     */
    public void bindComponent(BaseHolder holder, PostModel model,boolean isDetail) {
        hideComponents(holder);
        PostComponentModel componentModel = model.getComponentModel();
        if (componentModel != null) {
            if (componentModel.getComponentType() == null) {
                return;
            }

            int componentType = componentModel.getComponentType();
            switch (componentType) {
                case 1:
                    this.bindVoteComponent(holder, model,isDetail);
                    break;
                case 2:
                    this.bindQuestionComponent(holder, model,isDetail);
                    break;
                case 3:
                    this.bindGuessComponent(holder, model,isDetail);
            }
        }

    }

    public void hideComponents(BaseHolder holder) {
        SimplePostVoteComponentView voteView = (SimplePostVoteComponentView) holder.getView(R.id.vPostVoteComponent);
        if (voteView != null) {
            voteView.setVisibility(View.GONE);
            voteView.setComponentClick(null);
        }

        SimplePostQuestionComponentView questionView = (SimplePostQuestionComponentView) holder.getView(R.id.vPostQuestionComponent);
        if (questionView != null) {
            questionView.setVisibility(View.GONE);
            questionView.setComponentClick(null);
        }

        SimplePostGuessComponentView guessView = (SimplePostGuessComponentView) holder.getView(R.id.vPostGuessComponent);
        if (guessView != null) {
            guessView.setVisibility(View.GONE);
            guessView.setComponentClick(null);
        }

    }

    public final void bindVoteComponent(BaseHolder holder, PostModel model,boolean isDetail) {
        // inflate is called only when the stub is still found, so a holder that has already
        // inflated it goes straight to the component view.
        ViewStub viewStub = (ViewStub) holder.getView(R.id.id_viewstub_vote_component_view, false);
        if (viewStub != null) {
            viewStub.inflate();
        }

        SimplePostVoteComponentView voteView = (SimplePostVoteComponentView) holder.getView(R.id.vPostVoteComponent);
        voteView.setVisibility(View.VISIBLE);
        voteView.bind(model, isDetail);
        // The model is tagged on the component view so that onComponentClick can read it from that
        // view.
        voteView.setComponentClick((View view) -> this.onComponentClick(view));
        voteView.setTag(R.id.tag_data, model);
    }

    public final void bindQuestionComponent(BaseHolder holder, PostModel model,boolean isDetail) {
        ViewStub viewStub = (ViewStub) holder.getView(R.id.id_viewstub_question_component_view, false);
        if (viewStub != null) {
            viewStub.inflate();
        }

        SimplePostQuestionComponentView questionView = (SimplePostQuestionComponentView) holder.getView(R.id.vPostQuestionComponent);
        questionView.setVisibility(View.VISIBLE);
        questionView.bind(model, isDetail);
        questionView.setComponentClick((View view) -> this.onComponentClick(view));
        questionView.setTag(R.id.tag_data, model);
    }

    public final void bindGuessComponent(BaseHolder holder, PostModel model,boolean isDetail) {
        ViewStub viewStub = (ViewStub) holder.getView(R.id.id_viewstub_guess_component_view, false);
        if (viewStub != null) {
            viewStub.inflate();
        }

        SimplePostGuessComponentView guessView = (SimplePostGuessComponentView) holder.getView(R.id.vPostGuessComponent);
        guessView.setVisibility(View.VISIBLE);
        guessView.bind(model, isDetail);
        guessView.setComponentClick((View view) -> this.onComponentClick(view));
        guessView.setTag(R.id.tag_data, model);
    }

    /**
     * Every return path calls trackViewOnClick, so each tap is reported to Sensors Analytics even
     * when it is ignored.
     */
    @SensorsDataInstrumented
    public final void onComponentClick(View view) {
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        if (model == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Taps on any post component share one throttle key with a 300 ms window; extra taps
        // within the window are only tracked.
        if (!ClickThrottle.isActionAllowed("clickPostComponent", 300L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        MddRouter.getService().postDetail(model.getUuid(), false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The play row is shown only when the model has a redirect vod uuid. The hyperlink row is
     * shown when a hyperlink model exists, and its exposure is reported on every bind.
     */
    public void bindLinks(BaseHolder holder, PostModel model) {
        View toPlayLayout = holder.getView(R.id.layout_to_play);
        TextView toPlayText = (TextView) holder.getView(R.id.text_to_play);
        if (toPlayLayout != null && toPlayText != null) {
            // Both the row and its text view must be present; if either is missing, neither is
            // touched.
            if (TextUtils.isEmpty(model.getRedirectVodUuid())) {
                toPlayLayout.setVisibility(View.GONE);
            } else {
                toPlayLayout.setVisibility(View.VISIBLE);
                toPlayText.setText("马上看《" + model.getRedirectVodName() + "》");
                toPlayLayout.setTag(R.id.tag_data, model);
                toPlayLayout.setTag(R.id.tag_index, holder.getAdapterPosition());
                toPlayLayout.setOnClickListener(this.contentClickListener);
            }
        }

        TopicLinkModel topicLink = model.getPostInfoHyperlink();
        PostLinkTextView linkView = (PostLinkTextView) holder.getView(R.id.layout_to_link);
        if (linkView != null) {
            if (topicLink == null) {
                linkView.setVisibility(View.GONE);
            } else {
                linkView.setVisibility(View.VISIBLE);
                linkView.setTag(R.id.tag_index, holder.getAdapterPosition());
                linkView.setTag(R.id.tag_data, model);
                linkView.setOnClickListener(this.contentClickListener);
                linkView.setText(topicLink.getTitle());
                // If the item listener returns true from onHyperLinkShow it has taken over the
                // exposure, and callback.onLinkExposure is skipped. With no item listener, the
                // exposure goes to the callback if one is set.
                boolean reportExposure = true;
                if (this.itemListener != null) {
                    reportExposure = !this.itemListener.onHyperLinkShow(holder.getAdapterPosition(), model);
                }

                if (reportExposure && this.callback != null) {
                    this.callback.onLinkExposure(holder.getAdapterPosition());
                }
            }
        }

    }

    /**
     * Chooses which source views to show by data source type: 2, 3, 0, 1 (split by vod type) and 5
     * (split by repost status). Any other type, a null data source, or a DotProvider refusal hides
     * the block.
     */
    public void bindSource(BaseHolder holder, PostModel model) {
        if (!this.showSource) {
            return;
        }
        View sourceLayout = holder.getView(R.id.layout_source);
        // The layout must contain layout_source, which is used without a null check.
        if (this.dotProvider.showItemPostSource(model, holder.getAdapterPosition())) {
            sourceLayout.setVisibility(View.VISIBLE);

            ImageView linkImage = (ImageView) holder.getView(R.id.img_link);
            ImageView linkBgImage = (ImageView) holder.getView(R.id.img_link_bg);
            ImageView episodeLinkImage = (ImageView) holder.getView(R.id.img_episode_link);
            ImageView episodePlayImage = (ImageView) holder.getView(R.id.img_episode_play);
            TextView linkTitle = (TextView) holder.getView(R.id.text_link_title);
            TextView linkInfo = (TextView) holder.getView(R.id.text_link_info);
            TextView articleLinkTitle = (TextView) holder.getView(R.id.text_article_link_title);
            // In the typed branches below, every view here except img_episode_play is used without
            // a null check, so a layout that shows sources must contain them all.
            FrameLayout invalidPostLayout = (FrameLayout) holder.getView(R.id.flInvalidPost);
            sourceLayout.setTag(R.id.tag_data, model);
            sourceLayout.setTag(R.id.tag_index, holder.getAdapterPosition());
            sourceLayout.setOnClickListener(this.contentClickListener);
            if (episodePlayImage != null) {
                episodePlayImage.setVisibility(View.GONE);
            }

            // The block was made visible above, and is hidden again here when the model has no
            // data source.
            if (model.getDataSource() == null) {
                sourceLayout.setVisibility(View.GONE);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
                // Type 2 shows the round image with a title and intro line.
                if (model.getDataSource().getDataType() == 2) {
                    linkBgImage.setVisibility(View.GONE);
                    episodeLinkImage.setVisibility(View.GONE);
                    linkImage.setVisibility(View.VISIBLE);
                    articleLinkTitle.setVisibility(View.GONE);
                    linkInfo.setVisibility(View.VISIBLE);
                    linkTitle.setVisibility(View.VISIBLE);
                    invalidPostLayout.setVisibility(View.GONE);
                    SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getDataSource().getHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                    linkTitle.setText(model.getDataSource().getName());
                    linkInfo.setText(model.getDataSource().getIntroduction());
                } else if (model.getDataSource().getDataType() == 3) {
                    linkBgImage.setVisibility(View.GONE);
                    episodeLinkImage.setVisibility(View.GONE);
                    linkImage.setVisibility(View.VISIBLE);
                    articleLinkTitle.setVisibility(View.GONE);
                    linkInfo.setVisibility(View.VISIBLE);
                    linkTitle.setVisibility(View.VISIBLE);
                    invalidPostLayout.setVisibility(View.GONE);
                    SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getDataSource().getHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                    linkTitle.setText("#" + model.getDataSource().getName() + "#");
                    linkInfo.setText(model.getDataSource().getIntroduction());
                } else if (model.getDataSource().getDataType() == 0) {
                    linkBgImage.setVisibility(View.GONE);
                    episodeLinkImage.setVisibility(View.GONE);
                    linkImage.setVisibility(View.VISIBLE);
                    articleLinkTitle.setVisibility(View.VISIBLE);
                    linkInfo.setVisibility(View.GONE);
                    linkTitle.setVisibility(View.GONE);
                    invalidPostLayout.setVisibility(View.GONE);
                    SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                    SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getDataSource().getHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                    articleLinkTitle.setText(model.getDataSource().getName());
                } else if (model.getDataSource().getDataType() == 1) {
                    int vodType = model.getDataSource().getVodType();
                    if (episodePlayImage != null) {
                        episodePlayImage.setVisibility(View.VISIBLE);
                    }

                    if (vodType == 0) {
                        linkBgImage.setVisibility(View.VISIBLE);
                        episodeLinkImage.setVisibility(View.VISIBLE);
                        linkImage.setVisibility(View.GONE);
                        articleLinkTitle.setVisibility(View.GONE);
                        linkInfo.setVisibility(View.VISIBLE);
                        linkTitle.setVisibility(View.VISIBLE);
                        invalidPostLayout.setVisibility(View.GONE);
                        SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                        SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, episodeLinkImage, model.getDataSource().getHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                        linkTitle.setText(model.getDataSource().getName());
                        linkInfo.setText(model.getDataSource().getIntroduction());
                    } else {
                        linkImage.setVisibility(View.VISIBLE);
                        linkBgImage.setVisibility(View.GONE);
                        episodeLinkImage.setVisibility(View.GONE);
                        articleLinkTitle.setVisibility(View.GONE);
                        linkInfo.setVisibility(View.VISIBLE);
                        linkTitle.setVisibility(View.VISIBLE);
                        invalidPostLayout.setVisibility(View.GONE);
                        SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                        SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getDataSource().getHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                        linkTitle.setText(model.getDataSource().getName());
                        linkInfo.setText(model.getDataSource().getIntroduction());
                    }
                } else if (model.getDataSource().getDataType() == 5) {
                    linkBgImage.setVisibility(View.GONE);
                    episodeLinkImage.setVisibility(View.GONE);
                    articleLinkTitle.setVisibility(View.GONE);
                    if (model.getDataSource().getRepostStatus() != 0 && model.getDataSource().getRepostStatus() != 1) {
                        linkImage.setVisibility(View.GONE);
                        linkInfo.setVisibility(View.GONE);
                        linkTitle.setVisibility(View.GONE);
                        invalidPostLayout.setVisibility(View.VISIBLE);
                        SkinPage.setBackgroundRes(sourceLayout, R.drawable.shape_topic_source_invalid_state);
                    } else {
                        linkImage.setVisibility(View.VISIBLE);
                        linkInfo.setVisibility(View.VISIBLE);
                        linkTitle.setVisibility(View.VISIBLE);
                        invalidPostLayout.setVisibility(View.GONE);
                        SkinPage.setBackgroundRes(sourceLayout, R.drawable.bg_link_click_bg);
                        // The info line is the repost nickname and a space if there is one, then a
                        // fixed label. For repost type 1 it adds the click count and the
                        // remaining-time text from getRemainingText.
                        StringBuilder infoBuilder = new StringBuilder();
                        String repostNickName = model.getDataSource().getRepostNickName();
                        if (repostNickName != null) {
                            infoBuilder.append(repostNickName).append(" ");
                        }

                        infoBuilder.append("发起");
                        if (model.getDataSource().getRepostType() == 1) {
                            infoBuilder.append("  ").append(model.getDataSource().getRepostClickNum() + "埋堆  ");
                            infoBuilder.append(getRemainingText(model.getDataSource().getRepostEffectiveDays(), model.getDataSource().getLeftRepostTimestamps(), model.getDataSource().getRepostStatus()));
                        }

                        // Image choice in order: repost type 1 uses a fixed drawable; otherwise
                        // status other than 1 uses another fixed drawable; otherwise the repost
                        // face url if non-empty, else the data source's repost head image.
                        if (model.getDataSource().getRepostType() == 1) {
                            linkImage.setImageResource(R.drawable.vote_square_avatar);
                        } else if (model.getDataSource().getRepostStatus() != 1) {
                            linkImage.setImageResource(R.drawable.ic_normal_post);
                        } else if (model.getDataSource().getDataType() == 5 && model.getRepost() != null && !TextUtils.isEmpty(model.getRepost().getFaceUrl())) {
                            SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getRepost().getFaceUrl(), PlaceholderDrawable2.createDefault(this.context));
                        } else {
                            SvgaImageCache.getInstance().loadImageWithPlaceholder(this.context, linkImage, model.getDataSource().getRepostHeadImage(), PlaceholderDrawable2.createDefault(this.context));
                        }

                        linkTitle.setText(model.getDataSource().getRepostTitle());
                        linkInfo.setText(infoBuilder);
                    }
                } else {
                    sourceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            sourceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Null-tolerant wrapper that reads the remaining-time inputs from the model itself and returns
     * "" for a null model.
     */
    public static String getRemainingTextOf(PostModel model) {
        if (model == null) {
            return "";
        } else {
            int effectiveDays = model.getEffectiveDays();
            Long leftTimestamps = model.getLeftTimestamps();
            int status = model.getStatus();
            return getRemainingText(effectiveDays, leftTimestamps, status);
        }
    }

    /**
     * Formats the time left on an item. A status other than 1 gives ""; effectiveDays 99999 or a
     * null timestamp gives the permanently-valid string. Otherwise it gives expired, about-to-end,
     * or a day and hour text.
     */
    public static String getRemainingText(int effectiveDays, Long leftTimestamps, int status) {
        if (status != 1) {
            return "";
        } else {
            String text = MddApplication.app.getString(R.string.remaining);
            long leftMillis;
            // The null case is replaced by 0 here only to make the arithmetic work; the branch
            // below still checks the original null value.
            if (leftTimestamps == null) {
                leftMillis = 0L;
            } else {
                leftMillis = (long) leftTimestamps;
            }

            // Milliseconds become whole seconds, truncated: 90,000,000 ms gives 90000 s.
            long leftSeconds = (long) ((float) leftMillis / 1000.0F);
            if (99999 != effectiveDays && leftTimestamps != null) {
                // Zero or negative time left gives the expired string, which wins over every other
                // case.
                if (leftMillis <= 0L) {
                    return MddApplication.getApp().getString(R.string.post_expired);
                } else if (leftSeconds < 3600L) {
                    return text + MddApplication.app.getString(R.string.mine_msg_about_to_end);
                } else {
                    // Days are counted only above one full day, and the remainder carries on to
                    // the hour step. Example: 100000 s gives 1 day and 13600 s left, then 3 hours;
                    // exactly 86400 s gives "0" days.
                    if (leftSeconds > 86400L) {
                        text = text + MddApplication.app.getString(R.string.mine_msg_validity_days, "" + leftSeconds / 86400L);
                        leftSeconds %= 86400L;
                    } else {
                        text = text + MddApplication.app.getString(R.string.mine_msg_validity_days, "0");
                    }

                    // The hour count needs more than 3600 s: 90000 s gives 1 day with 3600 s left,
                    // which is not above 3600, so the hours read "0".
                    if (leftSeconds > 3600L) {
                        text = text + MddApplication.app.getString(R.string.mine_msg_validity_hours, "" + leftSeconds / 3600L);
                        long leftRest = leftSeconds % 3600L;
                    } else {
                        text = text + MddApplication.app.getString(R.string.mine_msg_validity_hours, "0");
                    }

                    return text;
                }
            } else {
                return MddApplication.app.getString(R.string.post_vote_permanently_valid);
            }
        }
    }

    public void bindCoverClick(BaseHolder holder, PostModel model) {
        View coverView = (ImageView) holder.getView(R.id.img_cover);
        if (coverView != null) {
            coverView.setOnClickListener(this.contentClickListener);
            coverView.setTag(R.id.tag_data, model);
            coverView.setTag(R.id.tag_index, holder.getAdapterPosition());
        }

    }

    /**
     * Binds the default post parts, then the voice player with its position, log callback, url and
     * duration. The layout must contain voicePlayView.
     */
    public void bindVoiceData(BaseHolder holder, PostModel model) {
        if (model == null) {
            return;
        }

        bindPostItemDefault(holder, model);
        ListVoicePlayView voicePlayView = (ListVoicePlayView) holder.getView(R.id.voicePlayView);
        voicePlayView.setIndex(holder.getAdapterPosition());
        voicePlayView.setLogCallBack(this.voiceLogCallBack);
        voicePlayView.setPlayUrl(model.getAudioUrl());
        // The audio time is in seconds and is scaled to milliseconds for formatting; 75 becomes
        // 75000 ms.
        voicePlayView.setVoiceTime(DateUtils2.formatDuration(model.getAudioTime() * 1000L));
        voicePlayView.setCloseVisible(false);
        // The callback gets the bound player last, once index, url and duration are set.
        if (this.callback != null) {
            this.callback.onVoiceBind(voicePlayView, model, holder.getAdapterPosition());
        }
    }

    /**
     * Opens the screen for a post's data source by type: 2 a people page, 3 a topic, 0 an article,
     * 1 a video, 5 the reposted post. A null source or any other type does nothing.
     */
    public static void openDataSource(Context context, PostModel model) {
        if (model.getDataSource() == null) {
            return;
        }

        if (model.getDataSource().getDataType() == 2) {
            PeopleHomeActivity.startIntent(context, model.getDataSource().getUuid(), model.getDataSource().getName());
        } else if (model.getDataSource().getDataType() == 3) {
            // For type 3 the topic name is cached under its uuid before TopicMainActivity starts.
            StringCache.getInstance().putCached(model.getDataSource().getUuid(), model.getDataSource().getName());
            TopicMainActivity.startIntent(context, model.getDataSource().getUuid());
        } else if (model.getDataSource().getDataType() == 0) {
            // For type 0 the one data source uuid is copied into the article's uuid, vod uuid and
            // service uuid.
            ArticleModel articleModel = new ArticleModel();
            articleModel.setRedirectType(model.getDataSource().getRedirectType());
            articleModel.setUuid(model.getDataSource().getUuid());
            articleModel.setVodUuid(model.getDataSource().getUuid());
            articleModel.setServiceUuid(model.getDataSource().getUuid());
            articleModel.setShowUrl(model.getDataSource().getShowUrl());
            JumpRouter.openArticleDefault(context, articleModel);
        } else if (model.getDataSource().getDataType() == 1) {
            VideoContentModel videoModel = new VideoContentModel();
            videoModel.setVodType(model.getDataSource().getVodType());
            videoModel.setUuid(model.getDataSource().getUuid());
            JumpRouter.playVideoDefault(context, videoModel);
        } else if (model.getDataSource().getDataType() == 5) {
            NewPostDetailActivity.startTopicIntent(context, model.getDataSource().getRepostUuid(), false);
        }

    }

    /**
     * A hint from the user's statement type takes precedence. Only when that gives resource 0 does
     * compliance mark type 1 show the AI hint; otherwise the view is hidden.
     */
    public static void bindAiHint(BaseHolder holder, PostModel model) {
        TextView hintView = (TextView) holder.getView(R.id.text_ai_hint);
        if (hintView != null) {
            int hintRes = ContentStatementOptions.getHintRes(model.getUserStatementType());
            if (hintRes != 0) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hintRes);
            } else if (model.getComplianceMarkType() == 1) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(R.string.post_detail_ai_hint);
            } else {
                hintView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Gives the item listener the first chance, through onCommentPostClick, to handle a tap on the
     * source block. Otherwise it tells the voice callback and opens the data source.
     */
    public final void onSourceClick(View view) {
        if (view.getTag(R.id.tag_data) == null) {
            return;
        }

        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        if (model == null) {
            return;
        }

        if (this.itemListener == null) {
            return;
        }

        DataSourceModel dataSource = model.getDataSource();
        if (dataSource == null) {
            return;
        }

        // A type 5 source with a repost status other than 0 or 1 is ignored, which matches the
        // invalid state bindSource shows for it.
        if (dataSource.getDataType() == 5 && dataSource.getRepostStatus() != 0 && dataSource.getRepostStatus() != 1) {
            return;
        }

        // Returning here also skips the voice callback, so it hears only about taps that this
        // class handles.
        if (this.itemListener.onCommentPostClick(position, model)) {
            return;
        }

        if (this.callback != null) {
            this.callback.onSourceClick(position);
        }

        openDataSource(this.context, model);
    }

    public void setOnTopBottomViewHolderListener(ContentActionListener listener) {
        this.topBottomListener = listener;
    }

    /**
     * The view needs Integer and PostModel tags; the unboxing cast throws if tag_index is missing.
     * With no item listener nothing happens; a listener returning true stops the member page from
     * opening.
     */
    public final void onAvatarClick(View view) {
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        int position = (int) view.getTag(R.id.tag_index);
        PostActionCallback listener = this.itemListener;
        if (listener == null) {
            return;
        }

        if (listener.onPostAction(position, model)) {
            return;
        }

        MemberPageActivity.startIntent(this.context, model.getMemberUuid());
    }

    /**
     * Needs tag_index and tag_img_index as Integers and a PostModel. Posts with no images are
     * ignored, and the preview opens only when the item listener does not handle the tap.
     */
    public final void onImageClick(View view) {
        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        int imageIndex = (int) view.getTag(R.id.tag_img_index);
        if (this.itemListener == null) {
            return;
        }

        if (model.getImageArraySize() == 0) {
            return;
        }

        // The voice callback is told before the item listener is asked, so it hears about the tap
        // even when the listener then handles it.
        if (this.callback != null) {
            this.callback.onImageClick(position, imageIndex);
        }

        if (this.itemListener.onPostPicClick(position, model, imageIndex)) {
            return;
        }

        boolean isFollowed = false;
        // A follow type above 0 counts as followed for the preview.
        if (model.getOwnerMemberInfo() != null && model.getOwnerMemberInfo().getFollowType() > 0) {
            isFollowed = true;
        }

        // The preview builder takes an Activity, so this path requires the Context passed at
        // construction to be an Activity; any other Context makes the cast throw.
        new ImagePreview.ImagePreviewBuilder((Activity) this.context)
                .setPageType(0)
                .setImages(model.getImageArray())
                .setCurrentIndex(imageIndex)
                .setEnterType(1)
                .setPostUuid(model.getUuid())
                .setMemberUuid(model.getMemberUuid())
                .setVodVip(model.getIsVodVip())
                .setFollowed(isFollowed)
                .setLiked(model.getIsLike() > 0)
                .setCommentNum(model.getCommentNum())
                .setLikeNum(model.getLikeNum())
                .setHeadImage(model.getHeadImage())
                .setNickName(model.getNickName())
                .setContent(model.getContent())
                .setServiceUuid(model.getServiceUuid())
                .setDotModel(this.dotProvider.getDotModel(position))
                .show();
    }

    /**
     * Returns early when tag_index is missing. Otherwise the voice callback is always told, and
     * the auto-play screen opens only when an item listener is set and does not handle the tap.
     */
    public final void onVideoClick(View view) {
        if (view.getTag(R.id.tag_index) == null) {
            return;
        }

        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        if (this.callback != null) {
            this.callback.onVideoClick(position);
        }

        if (this.itemListener == null) {
            return;
        }

        if (this.itemListener.onPostVideoClick(position, model)) {
            return;
        }

        AutoVideoItem videoItem = AutoVideoItem.parse(model);
        NewAutoPlayActivity.startPostAutoPlay(this.context, model.getUuid(), videoItem);
    }

    /**
     * Here the item listener is asked first and the voice callback is told only when it declines,
     * before the vod redirect fields are passed to JumpRouter.
     */
    public final void onPlayClick(View view) {
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        int position = (int) view.getTag(R.id.tag_index);
        PostActionCallback listener = this.itemListener;
        if (listener == null) {
            return;
        }

        if (listener.onVodClick(position, model)) {
            return;
        }

        if (this.callback != null) {
            this.callback.onPlayClick(position);
        }

        JumpRouter.playVodByType(this.context, model.getRedirectVodType(), model.getRedirectVodUuid(), model.getPostRedirectTimes(), model.getRedirectSactionNum());
    }

    /**
     * Only notifies the voice callback with the position; no screen is opened here.
     */
    public final void onCommentClick(View view) {

        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        if (this.callback != null) {
            this.callback.onCommentClick(position);
        }
    }

    /**
     * The 500 ms click throttle runs before the login check, so rapid taps do not show repeated
     * login prompts.
     */
    public final void onLikeClick(View view) {
        if (!ClickThrottle.isClickAllowed(500)) {
            return;
        }

        // A logged-out user gets a toast and the login dialog, and no like state changes.
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShortMessage(context, context.getResources().getText(R.string.login_no_login_tips));
            LoginRouter.showDefaultLoginDialog(this.context);
            return;
        }

        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        if (this.itemListener == null) {
            return;
        }

        // a like request started within the last 5 seconds is still pending
        if (model.isLikeLoad() && System.currentTimeMillis() - model.getLikeStartTime() <= 5000) {
            DebugLog2.printToConsole("点赞动画","点赞return");
            return;
        }
        // The pending flag and start time are set before the view checks below, so they stay set
        // even when the method then returns because the view is not a LikeView.
        model.setLikeLoad(true);
        model.setLikeStartTime(System.currentTimeMillis());

        // tag_first on the like view, when set, must hold a BaseHolder; it is used to find the
        // like count text.
        BaseHolder likeHolder = null;
        if (view.getTag(R.id.tag_first) != null) {
            likeHolder = (BaseHolder) view.getTag(R.id.tag_first);
        }

        TextView likeCountView = null;
        if (likeHolder != null) {
            likeCountView = (TextView) likeHolder.getView(R.id.text_like);
        }

        int likeNum = model.getLikeNum();
        LikeView likeView = view instanceof LikeView ? (LikeView) view : null;
        if (likeView == null) {
            return;
        }

        // Only the views change here: the animation or default icon, and the shown count. The
        // model's like number and like state are read but not written.
        if (this.dotProvider.isLikeEnabled()) {
            if (model.getIsLike() == 0) {
                likeView.startLikeAnim();
                ++likeNum;
            } else {
                likeView.showLikeIconDefault(false);
                --likeNum;
                // Unliking from 0 shows 0, not -1; a count of 0 or less hides the count view, but
                // it still gets the formatted text.
                if (likeNum < 0) {
                    likeNum = 0;
                }
            }

            if (likeCountView != null) {
                if (likeNum <= 0) {
                    likeCountView.setVisibility(View.GONE);
                } else {
                    likeCountView.setVisibility(View.VISIBLE);
                }

                likeCountView.setText(LiveUtils.formatCountCnUnit(likeNum));
            }
        }

    }

    public final void onMoreClick(View view) {
        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);

    }

    public final void onShareClick(View view) {
        int position = (int) view.getTag(R.id.tag_index);
        PostModel model = (PostModel) view.getTag(R.id.tag_data);

    }

    /**
     * Needs tag_data and tag_index. Returns when the model has no hyperlink; the item listener is
     * optional and may handle the tap before the callback is told and the link opens.
     */
    public final void onLinkClick(View view) {
        PostModel model = (PostModel) view.getTag(R.id.tag_data);
        int position = (int) view.getTag(R.id.tag_index);
        TopicLinkModel topicLink = model.getPostInfoHyperlink();
        if (topicLink == null) {
            return;
        }

        PostActionCallback listener = this.itemListener;
        if (listener != null && listener.onHyperLinkClick(position, model)) {
            return;
        }

        if (this.callback != null) {
            this.callback.onLinkClick(position);
        }

        JumpRouter.openTopicLink(this.context, topicLink);
    }

    /**
     * Sends taps on content views to the handler for each view id, and tracks every tap
     * afterwards. Ids it does not match are only tracked.
     */
    public View.OnClickListener contentClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.layout_source) {
                NewTopicHolderUtil.this.onSourceClick(view);
            } else if (view.getId() != R.id.img && view.getId() != R.id.img1 && view.getId() != R.id.img2 && view.getId() != R.id.img3) {
                if (view.getId() == R.id.logo || view.getId() == R.id.text_name) {
                    NewTopicHolderUtil.this.onAvatarClick(view);
                } else if (view.getId() == R.id.layout_to_play) {
                    NewTopicHolderUtil.this.onPlayClick(view);
                } else if (view.getId() == R.id.layout_to_link) {
                    onLinkClick(view);
                } else if (view.getId() != R.id.img_video && view.getId() != R.id.img_cover) {
                    if (view.getId() == R.id.icon_more) {
                        NewTopicHolderUtil.this.onMoreClick(view);
                    } else if (view.getId() == R.id.icon_share) {
                        NewTopicHolderUtil.this.onShareClick(view);
                    } else if (view.getId() == R.id.icon_like) {
                        NewTopicHolderUtil.this.onLikeClick(view);
                    } else if (view.getId() == R.id.icon_comment) {
                        NewTopicHolderUtil.this.onCommentClick(view);
                    }
                } else {
                    NewTopicHolderUtil.this.onVideoClick(view);
                }
            } else {
                NewTopicHolderUtil.this.onImageClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    };

    /**
     * Lets the item listener handle a location tap first; otherwise it opens the city post list
     * only for a non-empty city.
     */
    public View.OnClickListener cityClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            PostModel model = (PostModel) view.getTag(R.id.tag_data);
            int position = (int) view.getTag(R.id.tag_index);
            if (itemListener != null) {
                boolean handled = itemListener.onLocationClick(position, model);
                if (handled) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }


            if (!TextUtils.isEmpty(model.getCity())) {
                CityPostListActivity.start(view.getContext(), model.getCity());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Handles a tap on the whole item or its text. Order: drop taps within 300 ms of
     * lastClickTime, tell the voice callback, require an item listener, let it handle the tap,
     * then follow the route url or open the post.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {


            // 防抖，判断点击间隔
            long current = System.currentTimeMillis();
            // lastClickTime is set by link span taps, so the item tap that follows a link tap is
            // dropped. Example: span at t=1000, item click at t=1200, difference 200, dropped.
            if(current - lastClickTime <=300){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            int position = (int) view.getTag(R.id.tag_index);
            PostModel model = (PostModel) view.getTag(R.id.tag_data);
            if (callback != null) {
                callback.onItemClick(position);
            }

            if (itemListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // tag_source is passed on only when it is a String; any other value is passed as null.
            Object source = view.getTag(R.id.tag_source);
            boolean handled;
            if (source instanceof String) {
                handled = itemListener.onPostContentClick(position, model, (String) source);
            } else {
                handled = itemListener.onPostContentClick(position, model, (String) null);
            }

            if (handled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // A non-empty route url wins over the comment-post and detail paths.
            String routeUrl = model.getRouteUrl();
            if (!TextUtils.isEmpty(routeUrl)) {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                if (model.isCommentPost()) {

                    openDataSource(context, model);
                } else {

                    // The detail screen gets true for the last argument only when tag_source
                    // equals "source_btn_comment".
                    NewPostDetailActivity.startIntent(context, model.getUuid(), "source_btn_comment".equals(source));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        }
    };
}
