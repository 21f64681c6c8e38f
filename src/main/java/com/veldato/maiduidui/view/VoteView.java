/*
 * Renders a post's vote block inside a vertical layout and picks one of five holder layouts for
 * each bound post. bind stores the post and position, then hands off to a LazyViewManager whose
 * createHolder and getHolderClass calls route back into this view, where getType classifies the
 * post by option count, choose type, vote type and the voted, answered and ended flags. Each
 * holder names a ViewStub, grabs its child views in onInflated and fills them in onBind, with
 * BaseVoteHolder filling the shared title and description first. Taps are forwarded to the
 * PostActionListener from setVoteListener. The PostItemView passed to bindWithCallback is read
 * during onBind, so it must be set before binding, and assignPercents writes whole-number
 * percentages onto the option models that the result views read.
 */
package com.veldato.maiduidui.view;

import ad.reward.PostActionListener;
import ad.reward.PostItemView;
import ad.reward.VoteChooser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import app.common.LiveUtils;

import app.common.toast.CenteredImageSpan;
import cell.ColoredTextSpan;

import app.lazyview.LazyViewHolder;
import app.lazyview.LazyViewManager;

import app.skin2.ThemeChangeListener;

import app.topic.holder.NewTopicHolderUtil;

import app.util5.ClickSpanUtil;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.comment.host.CommentViewHost;
import theme.ColorResolver;
import com.opensource.svgaplayer.SVGACallback;

/**
 * 投票视图，根据投票类型加载对应布局
 */
public class VoteView extends LinearLayout implements CommentViewHost<PostModel>, VoteChooser, ThemeChangeListener {

    /**
     * Picks, creates and binds the holder for the current post by calling back into getHolderClass
     * and createHolder below; it also supplies getViewMap and getViewStubMap for the
     * CommentViewHost contract.
     */
    LazyViewManager<PostModel> adapter;

    private TextView titleView;
    private TextView descView;

    private View titleTopView;
    private View bottomPaddingView;

    /**
     * Host item given by bindWithCallback. It may be null, and every use checks for that; its
     * isExpanded flag hides the description and sets the answer view's selected state.
     */
    private PostItemView callback;

    /**
     * Last bound position and post. bind writes both before the holder is chosen, because getType,
     * the holders and the click listeners all read them.
     */
    private int position;
    private PostModel postModel;

    /**
     * Layout codes returned by getType. createHolder and getHolderClass map typeMultiVote and
     * typeMultiVoted to the same MultiVoteHolder, which reads the vote state itself to decide
     * whether rows can be voted on.
     */
    private final int typeTwoVote = 0;
    private final int typeTwoVoted = 1;
    private final int typeMultiVote = 2;
    private final int typeMultiVoted = 3;
    private final int typeFold = 4;
    private final int typeMyChoice = 5;

    private PostActionListener voteListener;

    /**
     * Optional hook that MultiVoteHolder hands its cover SVGA view right after finding it, before
     * it sets the loop count, fill mode and callback.
     */
    private SvgaImageViewRestoreListener restoreListener;

    /**
     * Created lazily by FoldVoteHolder.buildTitleText on first use and reused for every later bind
     * of this view.
     */
    private ClickSpanUtil linkTextHelper;

    /**
     * Static, so it is shared by every VoteView. The prefix icon is loaded and given bounds once,
     * then reused until the weak reference is cleared, after which the next bind loads it again.
     */
    private static WeakReference<Drawable> prefixIconRef;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the common frame into this layout first, since initViews looks up the title,
        // description and padding views inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_view_vote, this, true);
        initViews();
    }

    private void initViews() {
        // Both overrides only delegate back to VoteView, so the holder choice lives in getType.
        // createHolder and getHolderClass must return matching types for any post.
        adapter = new LazyViewManager<PostModel>() {
            @Override
            public LazyViewHolder createHolder(PostModel data, int dataPos) {
                return VoteView.this.createHolder(data, dataPos);
            }

            @Override
            public Class<? extends LazyViewHolder> getHolderClass(PostModel data, int dataPos) {
                return VoteView.this.getHolderClass(data, dataPos);
            }
        };

        titleView = findViewById(R.id.vote_text_title);
        descView = findViewById(R.id.vote_text_desc);
        titleTopView = findViewById(R.id.view_vote_title_top);
        bottomPaddingView = findViewById(R.id.view_vote_inner_bottom_padding);
    }

    public SvgaImageViewRestoreListener getSvgaImageViewRestoreListener() {
        return restoreListener;
    }

    public void setSvgaImageViewRestoreListener(SvgaImageViewRestoreListener restoreListener) {
        this.restoreListener = restoreListener;
    }

    @Override
    public Map<Integer, View> getViewMap() {
        return adapter.getViewMap();
    }

    @Override
    public Map<Integer, ViewStub> getViewStubMap() {
        return adapter.getViewStubMap();
    }

    /**
     * 每次bind之前需要调用，防止复用
     */
    public void bindWithCallback(PostItemView model, PostModel data, int position) {
        // Stores the host before bind because BaseVoteHolder.onBind and several holders call into
        // callback while binding.
        this.callback = model;
        bind(data, position);
    }

    @Override
    public void bind(PostModel model, int position) {
        // Model and position are stored before adapter.bind, since holder selection through
        // getType and every onBind read these fields rather than the arguments.
        this.postModel = model;
        this.position = position;
        adapter.bind(model, position);
    }

    /**
     * 检测投票类型
     * 1. 二投票布局: 只有两个选项，非多选且 voteType 不为 1
     * 2. 多选投票布局: 其余情况
     */

    private int getType() {

        // With no post bound, the folded summary layout is used.
        if (postModel == null) {
            return typeFold;
        }

        // Flags are normalised so that only the value 1 counts as set; any other value is treated
        // as not voted or not answered.
        int hasAnswer = (postModel.getHasAnswer() == 1 ? 1 : 0);
        int hasVoted = (postModel.getIsVoted() == 1 ? 1 : 0);
        boolean isVoteOver = postModel.isVoteOver();
        int count = postModel.getVoteChooseNum();
        int isMultiSelect = postModel.getChooseType(); // 可以多选
        boolean type = postModel.getVoteType() == 1;

        // Any post with more than two options, a positive chooseType or voteType 1 takes the multi
        // path. For example, 4 options, chooseType 0, not voted and not over gives typeMultiVote;
        // after voting with hasAnswer 0 it gives typeMultiVoted. A voted and answered post gives
        // typeMyChoice unless chooseType is exactly 1.
        if (count > 2 || isMultiSelect > 0 || type) { // 多选、选项大于2个或 voteType 为 1
            if (hasVoted != 0 && hasAnswer != 0 && isMultiSelect != 1) {
                return typeMyChoice;
            } else {
                // 未投票且投票未结束时可投票，否则展示结果
                return hasVoted == 0 && !isVoteOver ? typeMultiVote : typeMultiVoted;
            }
        } else if (hasVoted != 0 && hasAnswer != 0) { // 已投票已回答
            return typeMyChoice;
        } else { // 未投票未回答、或已投票未回答
            // Two options, chooseType 0 and voteType not 1: the two-button picker shows while the
            // user has not voted and the vote is open; once either changes, the result bar layout
            // is used.
            return hasVoted != 0 || isVoteOver ? typeTwoVoted : typeTwoVote;
        }
    }

    @Override
    public LazyViewHolder createHolder(PostModel model, int pos) {
        // Returns null for a code outside the switch; getType only returns the six codes handled
        // here.
        int type = getType();
        switch (type) {
            case typeFold:
                return new FoldVoteHolder(this, this);
            case typeTwoVote:
                return new TwoVoteHolder(this, this);
            case typeTwoVoted:
                return new TwoVotedHolder(this, this);
            case typeMultiVoted:
            case typeMultiVote:
                return new MultiVoteHolder(this, this);
            case typeMyChoice:
                return new MyChoiceMultiHolder(this, this);

        }
        return null;
    }

    @Override
    public Class<? extends LazyViewHolder> getHolderClass(PostModel data, int dataPos) {
        int type = getType();
        switch (type) {
            case typeFold:
                return FoldVoteHolder.class;
            case typeTwoVote:
                return TwoVoteHolder.class;
            case typeTwoVoted:
                return TwoVotedHolder.class;
            case typeMultiVoted:
            case typeMultiVote:
                return MultiVoteHolder.class;
            case typeMyChoice:
                return MyChoiceMultiHolder.class;

        }
        return null;
    }

    @Override
    public boolean isVoteEnabled() {
        // Voting through the VoteChooser interface is refused only while a MultiVoteHolder shows
        // its cover over collapsed options; every other holder allows it.
        if (adapter.getCurrent() instanceof MultiVoteHolder) {
            return !((MultiVoteHolder) adapter.getCurrent()).isCoverVisible();
        }
        return true;
    }

    @Override
    public void onVoteChosen(VoteChooseModel model, int index) {
        // Restyles a single row after a choice, without rebinding the whole list; holders other
        // than MultiVoteHolder and its subclass ignore the call.
        if (adapter.getCurrent() instanceof MultiVoteHolder) {
            ((MultiVoteHolder) adapter.getCurrent()).bindOption(model, index);
        }
    }

    /**
     * 各投票布局的公共部分：标题与描述
     */
    private abstract class BaseVoteHolder extends LazyViewHolder<PostModel> {

        /**
         * View inflated from the holder's stub; onBind hides it when the post has no options.
         */
        protected View rootView;

        public BaseVoteHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            rootView = view;
        }

        @Override
        public void onBind(PostModel model, int position) {
            // The title reads "投票 | " plus the title plus a suffix, where the suffix is "（多选）" for
            // chooseType > 0 and gains " - " plus the expired string once the vote is over. For
            // title "AB" with chooseType 1 and an open vote, the string has 11 characters and the
            // grey span covers the last 4.
            if (!TextUtils.isEmpty(model.getTitle())) {
                String prefix = " - " + getContext().getString(R.string.post_vote_expired);
                String multi = model.getChooseType() > 0 ? "（多选）" : "";
                if (model.isVoteOver()) {
                    multi += prefix;
                }
                SpannableString string = new SpannableString("投票 | " + model.getTitle() + multi);
                int restart = 0;
                int end = string.length();

                if (multi.length() > 0) {
                    // The grey span is anchored at the string's end, so it covers exactly the
                    // suffix whatever the title length.
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.color_888C92));
                    string.setSpan(span, end - multi.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    if (model.isVoteOver()) {
                        // An extra ColoredTextSpan in the same grey, with its paint switched to
                        // the default typeface, covers only the expired part, the last
                        // prefix.length() characters.
                        ColoredTextSpan span2 = new ColoredTextSpan(12, ContextCompat.getColor(getContext(), R.color.color_888C92));
                        span2.getPaint().setTypeface(Typeface.DEFAULT);
                        string.setSpan(span2, end - prefix.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

                Drawable drawable;
                // Reuses the cached icon while it is still reachable; otherwise loads it, sets
                // bounds from (0, 2dp) to (40dp, 24dp) and caches it weakly for every VoteView.
                if (prefixIconRef != null && prefixIconRef.get() != null) {
                    drawable = prefixIconRef.get();
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_vote_prefix_icon);
                    drawable.setBounds(0, DisplayUtils.dpToPx(getContext(), 2), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 24));
                    prefixIconRef = new WeakReference<Drawable>(drawable);
                }
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                // The image span replaces the first four characters, "投票 |", leaving the following
                // space as a gap before the title text.
                string.setSpan(span, restart, restart + 4, 0);
                titleView.setText(string);
            }

            // Visibility is set outside the if block so that an empty title hides a view that may
            // still hold text from a previously bound post.
            titleView.setVisibility(TextUtils.isEmpty(model.getTitle()) ? View.GONE : View.VISIBLE);
            // Both limits are reset to 2 on each bind because FoldVoteHolder raises the shared
            // titleView to 6 lines.
            descView.setMaxLines(2);
            titleView.setMaxLines(2);
            descView.setText(model.getContent());
            // The description is hidden when it is empty or when the host item reports that it is
            // expanded.
            descView.setVisibility(TextUtils.isEmpty(model.getContent()) || isOptionsHidden() ? View.GONE : View.VISIBLE);

            if (callback != null) {
                // Re-registered on every bind, so a reused host reports taps with this view's
                // current position and post.
                callback.setOnItemViewClickListener(clickListener);
            }

            if (rootView != null) {
                // The holder's own stub layout is hidden when the option list is null or empty,
                // after the shared title was already filled.
                rootView.
                        setVisibility(model.getVoteChooseList() == null
                                || model.getVoteChooseList().isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        protected boolean isOptionsHidden() {
            // True only when a host is set and reports itself expanded; with no host nothing is
            // hidden.
            return callback != null && callback.isExpanded();
        }
    }

    /**
     * Lists the options as progress-bar rows, reusing row views across binds, and can lay a
     * tappable cover over all but three rows that either expands them in place or opens the post.
     * MyChoiceMultiHolder extends it to show only the user's own choice.
     */
    private class MultiVoteHolder extends BaseVoteHolder implements View.OnClickListener {

        protected View answerView;
        protected View coverView;
        protected TextView coverText;
        protected ImageView coverImage;
        protected SVGAImageView coverSvga;
        protected View mongoliaView;

        /**
         * List last passed to bindOptions; optionClickListener reads it to map a tapped row back
         * to the post's full option list.
         */
        protected List<VoteChooseModel> options;
        protected LinearLayout optionContainer;
        /**
         * Rows are added only while the container holds at most this many children, so it never
         * grows past nine rows.
         */
        private final int maxOptionCount = 8;
        /**
         * Child lookups keyed by row index and view id. The cache stays valid because rows are
         * only appended, never removed, and keep their index.
         */
        private final Map<String, View> cachedViews = new HashMap<>();

        public MultiVoteHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public int getViewStubId() {
            return R.id.view_stub_vote_muti;
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            super.onInflated(view, model, position);
            optionContainer = view.findViewById(R.id.id_common_muti_vote_view_container);

            answerView = view.findViewById(R.id.id_common_muti_vote_view_vote_answer);
            coverView = view.findViewById(R.id.id_common_muti_vote_view_cover);
            coverText = view.findViewById(R.id.tv_common_muti_vote_view_cover);
            coverImage = view.findViewById(R.id.iv_common_muti_vote_view_cover);
            coverSvga = view.findViewById(R.id.iv_common_muti_vote_view_cover_svg);

            mongoliaView = view.findViewById(R.id.id_common_muti_vote_view_cover_mongolia);

            // The gradient is set once the mask view exists; onRecycle sets it again so the light
            // or dark colours follow the current theme.
            applyCoverBackground();

            // Lets the owner restore the SVGA view before the loop count, fill mode and callback
            // below are applied.
            if (getSvgaImageViewRestoreListener() != null) {
                getSvgaImageViewRestoreListener().onRestore(coverSvga);
            }

            // Plays up to 200 loops and keeps the last frame on screen after the animation stops.
            coverSvga.setLoops(200);
            coverSvga.setClearsAfterStop(false);
            coverSvga.setFillMode(SVGAImageView.FillMode.Forward);
            coverSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onStep(int i, double v) {
                }

            });
        }

        @Override
        public void onRecycle() {
            super.onRecycle();
            applyCoverBackground();
        }

        @Override
        public void onBind(final PostModel data, int position) {
            super.onBind(data, position);
            // answerView starts hidden here; MyChoiceMultiHolder shows it after calling this
            // method. Its selected state follows the host's expanded flag.
            answerView.setVisibility(View.GONE);
            answerView.setSelected(isOptionsHidden());

            // When the cover is shown, only the first three options are bound; -1 means no cap.
            // With 7 options and a visible cover, rows 0 to 2 show and the rest are hidden.
            boolean cover = updateCoverState(true);
            bindOptions(data.getVoteChooseList(), true, cover ? 3 : -1);

            // The listener is created on each bind so it captures the post being bound now, not
            // one from an earlier bind.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // chooseType > 0 opens the detail page through onPostViewClick; otherwise the list
                    // expands in place.
                    if (data.getChooseType() > 0) {
                        // 多选需要进入详情页
                        if (voteListener != null) {
                            voteListener.onPostViewClick(v, VoteView.this.position, data);
                        }
                    } else {
                        // 单选在此展开，并不需要跳转
                        coverView.setVisibility(View.GONE);
                        // The expand flag is stored on the model, so a later bind of the same post
                        // sees isVotesExpand and updateCoverState keeps the cover hidden.
                        data.setVotesExpand(true);
                        bindOptions(data.getVoteChooseList(), true, -1);

                        if (voteListener != null) {
                            voteListener.onVoteAllChooseClick(VoteView.this.position, data);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (callback != null) {
                // Marks the host as selected for this post on every multi-option bind.
                callback.setPostSelected(true, data);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Paints the mask as a top-to-bottom gradient from a faint tint that depends on light mode
         * down to the page background. Before inflation mongoliaView is still null and nothing is
         * drawn.
         */
        private void applyCoverBackground() {
            int bg = ContextCompat.getColor(getContext(), R.color.def_page_bg);
            int startColor = ColorResolver.isLightMode(getContext())
                    ? Color.parseColor("#140F1115")
                    : Color.parseColor("#14FFFFFF");
            if (mongoliaView != null) {
                DrawableUtils.DrawableBuilder drawableBuilder = new DrawableUtils.DrawableBuilder(getContext())
                        .setColors(startColor, bg, bg)
                        .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                mongoliaView.setBackground(drawableBuilder.build());
            }
        }

        /**
         * Overridden to false by MyChoiceMultiHolder, which then shows the cover only when
         * chooseType is 1.
         */
        public boolean shouldShowCover() {
            return true;
        }

        /**
         * False before inflation, when coverView is still null; isVoteEnabled relies on this.
         */
        protected boolean isCoverVisible() {
            return coverView != null && coverView.getVisibility() == View.VISIBLE;
        }

        /**
         * The cover is shown when the holder allows a cover, there are more than five options and
         * they are not expanded, and always when chooseType is 1. For example, 6 options,
         * chooseType 0 and not expanded give a visible cover, while 5 options give none.
         */
        private boolean updateCoverState(boolean ignoreSvga) {
            int childCount = postModel.getVoteChooseList() != null ? postModel.getVoteChooseList().size() : 0;
            boolean hidden = shouldShowCover() && (childCount > 5)
                    && !postModel.isVotesExpand();

            if (postModel.getChooseType() == 1) {
                hidden = true;
            }

            coverView.setVisibility(hidden ? View.VISIBLE : View.GONE);

            if (hidden) {
                coverText.setTextColor(getResources().getColor(R.color.def_t6_text_color));

                // Picks the right-pointing animation for chooseType > 0 and the downward one
                // otherwise.
                boolean alreadyBlue = postModel.getChooseType() > 0;

                ViewGroup.LayoutParams svgaLayoutParams = coverSvga.getLayoutParams();
                coverSvga.C();

                // onBind always passes true, so the animated arrow is used there; the other branch
                // shows a static arrow, rotated 90 degrees for chooseType 0 or below.
                if (ignoreSvga) {
                    coverImage.setVisibility(View.GONE);
                    coverSvga.setVisibility(View.VISIBLE);

                    coverSvga.setRotation(0);
                    String cacheName;

                    if (alreadyBlue) {
                        cacheName = "svg_blue_right.svga";
                    } else {
                        cacheName = "svg_blue_down.svga";
                    }

                    svgaLayoutParams.width = DisplayUtils.dpToPx(getContext(), 12.0F);
                    svgaLayoutParams.height = DisplayUtils.dpToPx(getContext(), 12.0F);
                    coverSvga.setLayoutParams(svgaLayoutParams);
                    coverSvga.setTag(R.id.tag_chat_svga_cache_asset_fast, cacheName);

                    SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), coverSvga, cacheName, true);
                } else {
                    coverSvga.setVisibility(View.GONE);
                    coverSvga.setTag(R.id.tag_chat_svga_cache_asset_fast, "");
                    coverImage.setVisibility(View.VISIBLE);

                    coverImage.setImageResource(R.drawable.ic_vote_arrow_right);
                    coverImage.setRotation(postModel.getChooseType() > 0 ? 0 : 90);
                }
                // Cover text: for chooseType > 0 it offers the full results once voted, or entry
                // to the vote before; otherwise it offers to expand all options.
                coverText.setText(postModel.getChooseType() > 0
                        ? (postModel.getIsVoted() == 1 ? "查看全部投票结果" : "点击进入投票")
                        : "展开全部选项");
            }

            // Bottom padding of 23dp is applied only while the cover is visible; otherwise it is
            // reset to 0, so a reused container does not keep it.
            int topSpacing = DisplayUtils.dpToPx(getContext(), 8.0F);
            if (hidden) {
                optionContainer.setPadding(0, topSpacing, 0,
                        DisplayUtils.dpToPx(getContext(), 23.0F));
            } else {
                optionContainer.setPadding(0, topSpacing, 0, 0);
            }
            return hidden;
        }

        /**
         * Grows the row pool as needed, optionally assigns percentages, then fills each visible
         * row and hides the rest. limit caps the visible rows only when it is positive.
         */
        protected void bindOptions(List<VoteChooseModel> options, boolean shouldAssignPercentage, int limit) {
            this.options = options;
            int optionCount = options == null ? 0 : options.size();
            // Existing rows are reused; new ones are appended only when there are more options
            // than rows and the nine-row limit has not been passed.
            while (optionContainer.getChildCount() < optionCount && optionContainer.getChildCount() <= maxOptionCount) {
                // 如果现有的view不足， 则新添加view, 后续复用
                addOptionView();
            }

            // Percentages are recomputed from the given list unless the caller has already
            // assigned them, as MyChoiceMultiHolder does.
            if (shouldAssignPercentage) {
                VoteView.assignPercents(options);
            }

            final Context context = optionContainer.getContext();
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View child = optionContainer.getChildAt(i);
                // A row is shown only when it has an option and, with a positive limit, its index
                // is below that limit. Other rows are hidden but kept for reuse.
                if (i < optionCount && !(limit > 0 && i >= limit)) {
                    VoteChooseModel voteChooseModel = options.get(i);
                    child.setVisibility(View.VISIBLE);
                    ImageView iv_vote = findCachedView(i, R.id.iv_vote);
                    VoteProgressBar pb_vote = findCachedView(i, R.id.pb_vote);
                    TextView tv_vote_item = findCachedView(i, R.id.tv_vote_item);
                    TextView tv_vote_ratio = findCachedView(i, R.id.tv_vote_ratio);
                    View v_vote_ratio_divider = findCachedView(i, R.id.v_vote_ratio_divider);

                    final boolean hasImage = !TextUtils.isEmpty(voteChooseModel.getImage());
                    iv_vote.setVisibility(hasImage ? View.VISIBLE : View.GONE);
                    final ViewGroup.LayoutParams layoutParams_iv_vote = iv_vote.getLayoutParams();

                    SvgaImageCache.getInstance().loadImageWithPlaceholder(iv_vote.getContext(),
                            iv_vote, voteChooseModel.getImage(), PlaceholderDrawable2.createDefault(iv_vote.getContext()));

                    // Percentages, bar progress, ratio text and divider appear only after the user
                    // has voted or the vote is over; before that progress and the size limit are
                    // 0.
                    boolean percentageVisible = isVoteDisplayed();
                    pb_vote.setSizeLimit(percentageVisible ? DisplayUtils.dpToPx(context, 16.0F) : 0);
                    int percentage = voteChooseModel.percentNum;
                    pb_vote.setProgress(percentageVisible ? percentage : 0);
                    // bindOption applies the chosen or not-chosen styling and the width of the
                    // ratio column for this row.
                    bindOption(voteChooseModel, i);

                    // Rows with an image are 54dp tall and text-only rows 35dp.
                    int height = DisplayUtils.dpToPx(context, hasImage ? 54.0F : 35.0F);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_vote_item.getLayoutParams();
                    layoutParams.rightMargin = DisplayUtils.dpToPx(context, percentageVisible ? 6.0F : 10.0F);
                    tv_vote_item.setLayoutParams(layoutParams);

                    layoutParams = (ViewGroup.MarginLayoutParams) pb_vote.getLayoutParams();
                    layoutParams.height = height;

                    pb_vote.setLayoutParams(layoutParams);

                    tv_vote_item.setMaxLines(hasImage ? 2 : 1);
                    tv_vote_item.setText(voteChooseModel.getContent());
                    // For 34 percent and 12 votes this shows "34% (12票)"; with an image the
                    // percentage and count are split by a line break.
                    tv_vote_ratio.setText(String.format("%s%%%s (%s票)", percentage, hasImage ? "\n" : "", voteChooseModel.getVoteNum()));
                    tv_vote_ratio.setVisibility(percentageVisible ? View.VISIBLE : View.GONE);
                    v_vote_ratio_divider.setVisibility(percentageVisible ? View.VISIBLE : View.GONE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }

        /**
         * True when the user has voted or the vote is over.
         */
        protected boolean isVoteDisplayed() {
            return (postModel != null && postModel.getIsVoted() == 1) || postModel.isVoteOver();
        }

        /**
         * @param data  选项数据
         * @param index 选项下标
         */
        public void bindOption(VoteChooseModel data, int index) {
            // Views are fetched by row index; for an index with no row findCachedView returns
            // null.
            VoteProgressBar pb_vote = findCachedView(index, R.id.pb_vote);
            TextView tv_vote_item = findCachedView(index, R.id.tv_vote_item);
            TextView tv_vote_ratio = findCachedView(index, R.id.tv_vote_ratio);
            View v_vote_ratio_divider = findCachedView(index, R.id.v_vote_ratio_divider);
            View rl_vote_ratio = findCachedView(index, R.id.rl_vote_ratio);

            // A missing row or null option leaves the row untouched, so an out-of-range index from
            // onVoteChosen is ignored.
            if (pb_vote == null || tv_vote_item == null) {
                return;
            }

            if (data == null) {
                return;
            }

            MddApplication mddApplication = MddApplication.getApp();
            if (callback != null) {
                callback.isExpanded();
            }

            // Only getIsMyChoose equal to 1 gets the highlighted fill, border and larger text.
            boolean isMyChoose = data.getIsMyChoose() == 1;
            applyProgressStyle(isMyChoose, pb_vote);

            applyTextStyle(isMyChoose, tv_vote_item, tv_vote_ratio, v_vote_ratio_divider);

            ViewGroup.LayoutParams paramsOfDivider = rl_vote_ratio.getLayoutParams();
            // The ratio column is 68dp wide for a text-only option, 54dp with an image, and 0
            // before results are shown.
            paramsOfDivider.width = isVoteDisplayed() ? DisplayUtils.dpToPx(mddApplication, TextUtils.isEmpty(data.getImage()) ? 68.0F : 54.0F) : 0;
            rl_vote_ratio.setLayoutParams(paramsOfDivider);
        }

        /**
         * The chosen row gets primary text at 14 size and a gradient divider; other rows get
         * tertiary text at 12 size and a translucent divider.
         */
        private void applyTextStyle(boolean isMyChoose, TextView tv_vote_item, TextView tv_vote_ratio, View v_vote_ratio_divider) {
            if (isMyChoose) {
                SkinPage.Companion.setTextColor(tv_vote_item, R.color.def_t1_text_color);
                tv_vote_item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelOffset(R.dimen.def_14_text_size));

                SkinPage.Companion.setTextColor(tv_vote_ratio, R.color.def_t2_text_color);
                GradientDrawable barColor = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{
                                ContextCompat.getColor(getContext(), R.color.color_45FF99),
                                ContextCompat.getColor(getContext(), R.color.color_31DAE0)
                        });

                barColor.setShape(GradientDrawable.RECTANGLE);
                v_vote_ratio_divider.setBackground(barColor);
            } else {
                SkinPage.Companion.setTextColor(tv_vote_item, R.color.def_t3_text_color);
                tv_vote_item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelOffset(R.dimen.def_12_text_size));

                SkinPage.Companion.setTextColor(tv_vote_ratio, R.color.def_t3_text_color);

                v_vote_ratio_divider.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.biz_alpha_15_dcdfe6));
            }
        }

        /**
         * The border is 1dp in both states. The chosen row gets a two-colour progress fill with a
         * tinted background and border; other rows get a single default fill on a transparent
         * background.
         */
        private void applyProgressStyle(boolean isMyChoose, VoteProgressBar voteProgressBar) {
            voteProgressBar.setBoarderWidth(DisplayUtils.dpToPx(getContext(), 1.0F));
            if (isMyChoose) { //我的选择
                voteProgressBar.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_45FF99),
                        ContextCompat.getColor(getContext(), R.color.color_31DAE0));

                voteProgressBar.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.biz_vote_my_choose_bg));
                voteProgressBar.setBoarderColor(
                        ContextCompat.getColor(getContext(), R.color.biz_vote_my_choose_border_color));
            } else {
                voteProgressBar.setProgressColor(ContextCompat.getColor(getContext(), R.color.biz_vote_default_bg));
                voteProgressBar.setBackgroundColor(Color.TRANSPARENT);
                voteProgressBar.setBoarderColor(
                        ContextCompat.getColor(getContext(), R.color.biz_vote_default_border_color));
            }
        }

        /**
         * Appends one row and tags both the row and its image with the row index, so the shared
         * optionClickListener can tell which row was tapped.
         */
        private View addOptionView() {
            int index = optionContainer.getChildCount();
            View vote = LayoutInflater.from(optionContainer.getContext()).inflate(R.layout.view_item_muti_vote, optionContainer, false);
            optionContainer.addView(vote);
            vote.setTag(R.id.tag_index, index);
            vote.setOnClickListener(optionClickListener);

            View iv_vote = vote.findViewById(R.id.iv_vote);
            iv_vote.setTag(R.id.tag_index, index);
            iv_vote.setOnClickListener(optionClickListener);

            // 如果是第一个元素， 默认移除 topMargin
            if (index == 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vote.getLayoutParams();
                // Only the first row loses its top margin, so later rows keep their spacing from
                // the layout.
                layoutParams.topMargin = 0;
                vote.setLayoutParams(layoutParams);
            }

            return vote;
        }

        private View.OnClickListener optionClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int index = (int) v.getTag(R.id.tag_index);
                if (postModel == null || postModel.getVoteChooseList() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The row index refers to the list last bound, which may be a subset such as the
                // user's own choice; indexOf turns it into the position in the post's full list,
                // or -1 if the option is not found there.
                if (options != null && index >= 0 && index < options.size()) {
                    VoteChooseModel voteChooseModel = options.get(index);
                    index = postModel.getVoteChooseList().indexOf(voteChooseModel);
                }

                // A tap on the option image goes to onVotePicClick whatever the vote state. A
                // tap on the row votes only while the user has not voted and voting is open.
                if (v.getId() == R.id.iv_vote) {
                    if (voteListener != null) {
                        voteListener.onVotePicClick(VoteView.this, v, position, postModel, index);
                    }
                } else {
                    if (postModel.getIsVoted() != 1 && !postModel.isVoteOver()) {
                        if (voteListener != null) {
                            voteListener.onVoteChoose(VoteView.this, v, position, postModel, index);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        @SuppressWarnings("all")
        private <T extends View> T findCachedView(int childIndex, int id) {
            // Out-of-range indexes return null; otherwise the first lookup runs findViewById on
            // the row and later calls return the cached view.
            if (childIndex >= 0 && childIndex < optionContainer.getChildCount()) {
                // The key joins row index and view id, for example "2," then the id and a trailing
                // comma.
                String key = String.format("%s,%s,", childIndex, id);
                View view = cachedViews.get(key);
                if (view == null) {
                    view = optionContainer.getChildAt(childIndex).findViewById(id);
                    cachedViews.put(key, view);
                }
                return (T) view;
            }
            return null;
        }
    }

    /**
     * 二选项已投票或投票结束状态
     */
    private class TwoVotedHolder extends BaseVoteHolder {

        View holderView;
        View optionHolderView;
        TextView option1View;
        TextView option2View;
        VotingResultProgressBar resultBar;
        TextView info1View;
        TextView info2View;

        public TwoVotedHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public int getViewStubId() {
            return R.id.view_stub_vote_two_voted;
        }

        @Override
        public void onBind(PostModel model, int position) {
            super.onBind(model, position);
            if (callback != null) {
                callback.setPostSelected(true, model);
            }
            // Only a list of exactly two options is drawn; any other size leaves the views as they
            // were.
            if (model.getVoteChooseList() != null && model.getVoteChooseList().size() == 2) {
                VoteChooseModel op1 = model.getVoteChooseList().get(0);
                VoteChooseModel op2 = model.getVoteChooseList().get(1);
                option1View.setText(op1.getContent());
                option2View.setText(op2.getContent());

                // Percentages are assigned first, so the bar shows option one's share; a total of
                // zero votes marks the bar as empty.
                assignPercents(model.getVoteChooseList());
                resultBar.setEmpty(totalVoteNum(model.getVoteChooseList()) == 0);
                resultBar.setProgress(op1.percentNum);

                // For votes 3 and 2 this reads "60% 3票 - 已投" when the first option was the user's
                // choice, and the second reads "40% 2票".
                info1View.setText(String.format("%s%% %s票%s", op1.percentNum, op1.getVoteNum(),
                        (op1.getIsMyChoose() == 1 ? " - 已投" : "")));
                info2View.setText(String.format("%s%% %s票%s", op2.percentNum, op2.getVoteNum(),
                        (op2.getIsMyChoose() == 1 ? " - 已投" : "")));
            }
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            super.onInflated(view, model, position);
            holderView = view;
            optionHolderView = view.findViewById(R.id.v_vote_option_holder);
            option1View = view.findViewById(R.id.tv_vote_option1);
            option2View = view.findViewById(R.id.tv_vote_option2);
            resultBar = view.findViewById(R.id.pd_two_already_voted);
            info1View = view.findViewById(R.id.tv_vote_info1);
            info2View = view.findViewById(R.id.tv_vote_info2);
        }

    }

    /**
     * 二选项未投票状态
     */
    private class TwoVoteHolder extends BaseVoteHolder implements View.OnClickListener {

        View containerView;
        TextView redText;
        TextView blueText;
        ImageView redButton;
        ImageView blueButton;

        /**
         * Position of the last ACTION_DOWN on the container, written by the touch listener and
         * read by onClick.
         */
        float downX, downY;

        public TwoVoteHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public int getViewStubId() {
            return R.id.view_stub_vote_two;
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            super.onInflated(view, model, position);
            // These four views are looked up from the whole VoteView rather than from the inflated
            // stub view.
            redText = VoteView.this.findViewById(R.id.tv_two_vote_red);
            blueText = VoteView.this.findViewById(R.id.tv_two_vote_blue);
            redButton = VoteView.this.findViewById(R.id.iv_two_vote_btn_red);
            blueButton = VoteView.this.findViewById(R.id.iv_two_vote_btn_blue);
            containerView = view;
            containerView.setOnClickListener(this);
            containerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // 记录按下位置
                        downX = event.getX();
                        downY = event.getY();
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires and can use the recorded position.
                    return false;
                }
            });
        }

        @Override
        public void onBind(PostModel model, int position) {
            super.onBind(model, position);
            if (callback != null) {
                callback.setPostSelected(true, model);
            }

            if (model.getVoteChooseList() != null && model.getVoteChooseList().size() == 2) {
                redText.setText(model.getVoteChooseList().get(0).getContent());
                blueText.setText(model.getVoteChooseList().get(1).getContent());
            }
        }

        /**
         * 按下点位于斜向分割线左侧时选择第一个选项，否则选择第二个选项
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v == containerView && voteListener != null) {
                // The tap is tested against a slanted line: ft equals (h + K * w - downY) /
                // 4.6086955, and a press left of ft picks option 0. For a 100 by 50 container and
                // downY 25, ft is about 50.5, so downX 40 picks option 0 and downX 60 picks option
                // 1.
                int w = containerView.getWidth();
                int h = containerView.getHeight();
                final float K = 2.076945f;
                float c = -h - K * w;

                float ft = (-downY - c) / 4.6086955f;

                if (downX < ft) {
                    voteListener.onVoteChoose(VoteView.this, v, position, postModel, 0);
                } else {
                    voteListener.onVoteChoose(VoteView.this, v, position, postModel, 1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shows the user's own chosen option with its result text below the usual multi-option frame,
     * plus a link that opens the post through onPostClick.
     */
    private class MyChoiceMultiHolder extends MultiVoteHolder {

        private TextView resultText;
        private TextView otherAnswerText;

        public MyChoiceMultiHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public boolean shouldShowCover() {
            // With no cover from option count, a cover appears here only when chooseType is 1.
            return false;
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            super.onInflated(view, model, position);
            // answerView is found by the superclass onInflated, so that call must run first.
            resultText = answerView.findViewById(R.id.tv_common_muti_vote_view_vote_answer);
            otherAnswerText = answerView.findViewById(R.id.tv_common_muti_vote_view_vote_other_answer);
        }

        @Override
        public void onBind(final PostModel data, final int position) {
            super.onBind(data, position);

            answerView.setVisibility(View.VISIBLE);
            // Percentages are assigned on the full option list here; the following bindOptions
            // call skips assignment and shows at most one row, taken from getMyVoteChoose.
            assignPercents(data.getVoteChooseList());
            List<VoteChooseModel> chooses = data.getMyVoteChoose();
            bindOptions(chooses, false, 1);

            // With no recorded choice, the result text keeps whatever it held before.
            if (chooses != null && !chooses.isEmpty()) {
                VoteChooseModel choose = chooses.get(0);
                resultText.setText(choose.getChooseResult());
            }

            // 我的已选择
            if (callback != null) {
                callback.setPostSelected(true, data);
            }

            // Recreated on each bind so it captures this bind's post and position.
            otherAnswerText.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (voteListener != null) {
                        voteListener.onPostClick(position, data);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * Collapsed summary layout: a line saying the user started or joined a vote, listing any
     * chosen options, followed by an avatar, the title, the owner and counts.
     */
    private class FoldVoteHolder extends BaseVoteHolder {

        ImageView avatarView;
        /**
         * Shadows VoteView.titleView, so the shared title is reached through VoteView.this below.
         */
        TextView titleView;
        TextView ownerView;
        TextView statsView;

        public FoldVoteHolder(@NonNull View itemView, @NonNull CommentViewHost<PostModel> host) {
            super(itemView, host);
        }

        @Override
        public int getViewStubId() {
            return R.id.view_stub_vote_flod;
        }

        @Override
        public void onBind(PostModel data, final int position) {
            super.onBind(data, position);
            // The description is always hidden in the folded layout, overriding what
            // BaseVoteHolder set.
            descView.setVisibility(View.GONE);
            String partakeText = "";
            // If the user picked options A and B, the line becomes "我参与了一个投票，选择「A」、「B」"; with no
            // picked option it stays "我参与了一个投票", and a post not joined says "我发起了一个投票".
            if (data.isPartakeVote()) {
                partakeText = "我参与了一个投票";
                String selectText = "，选择";
                boolean selectItem = false;
                if (data.getVoteChooseList() != null && !data.getVoteChooseList().isEmpty()) {
                    int count = data.getVoteChooseList().size();
                    for (int i = 0; i < count; i++) {
                        VoteChooseModel model = data.getVoteChooseList().get(i);
                        if (model.getIsMyChoose() == 1) {
                            selectItem = true;
                            selectText += "「" + model.getContent() + "」" + "、";
                        }
                    }
                }
                if (selectItem) {
                    partakeText = "我参与了一个投票";
                    // Drops the separator after the last chosen option.
                    if (selectText.endsWith("、")) {
                        selectText = selectText.substring(0, selectText.length() - 1);
                    }
                    partakeText += selectText;
                }
            } else {
                partakeText = "我发起了一个投票";
            }
            VoteView.this.titleView.setVisibility(View.VISIBLE);
            // Raised to 6 lines here; BaseVoteHolder sets it back to 2 when another holder binds.
            VoteView.this.titleView.setMaxLines(6);
            CharSequence text = buildTitleText(VoteView.this.titleView, partakeText);
            VoteView.this.titleView.setText(text);

            // The first option's image is used as a circular avatar only for voteType 1 when it
            // has an image; otherwise the default square avatar is shown.
            if (data.getVoteType() == 1 && data.getVoteChooseList() != null
                    && !data.getVoteChooseList().isEmpty() && !TextUtils.isEmpty(data.getVoteChooseList().get(0).getImage())) {
                SvgaImageCache.getInstance().loadImageCircle(avatarView.getContext(), avatarView,
                        data.getVoteChooseList().get(0).getImage());
            } else {
                // 默认样式
                avatarView.setImageResource(R.drawable.vote_square_avatar);
            }

            titleView.setText(data.getTitle());

            // 发起人及统计信息
            StringBuilder statsText = new StringBuilder();

            MemberInfoModel ownerMemberInfo = data.getOwnerMemberInfo();
            // Falls back to the post's own nickname when there is no owner member info.
            String ownerName = ownerMemberInfo == null ? data.getNickName() : ownerMemberInfo.getNickName();

            ownerView.setText(ownerName + " ");
            // The stats read "发起", the click count formatted by formatCountWan, "埋堆", then the
            // text from NewTopicHolderUtil.getRemainingTextOf.
            statsText.append("发起  ").append(LiveUtils.formatCountWan(data.getClickNum())).append("埋堆  ").append(NewTopicHolderUtil.getRemainingTextOf(data));
            statsView.setText(statsText);

            if (callback != null) {
                // Unlike the other holders, the folded layout marks the host as not selected.
                callback.setPostSelected(false, data);
            }
        }

        @Override
        public void onInflated(View view, PostModel model, int position) {
            super.onInflated(view, model, position);

            avatarView = view.findViewById(R.id.iv_fold_vote);
            titleView = view.findViewById(R.id.tv_fold_vote_title);
            statsView = view.findViewById(R.id.tv_flod_vote_desc);
            // Found from the whole VoteView rather than from the inflated stub view.
            ownerView = VoteView.this.findViewById(R.id.tv_flod_vote_desc_prefix);
        }

        private CharSequence buildTitleText(TextView textView, String content) {
            // Built once per VoteView with five max lines, the link colour and the paint of the
            // text view passed on the first call.
            if (linkTextHelper == null) {
                linkTextHelper = new ClickSpanUtil();
                linkTextHelper.setMaxLines(5);
                linkTextHelper.setPaint(textView.getPaint());// 设置画笔参数
                linkTextHelper.setLinkColor(getContext().getResources().getColor(R.color.new_blue_link));
            }
            return linkTextHelper.buildWithListeners(null, content, null, null, null, null, null, true, true);
        }
    }

    /**
     * Writes a rounded percentage onto each option, then adds the rounding gap to the first
     * non-zero option so the shares sum to 100. For votes 1, 1 and 4, rounding gives 17, 17 and
     * 67, summing to 101, so the first becomes 16. When every count is 0 all shares stay 0 and
     * nothing is adjusted.
     */
    public static void assignPercents(List<VoteChooseModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        int size = data.size();
        int sum = 0;
        for (int i = 0; i < size; i++) {
            VoteChooseModel value = data.get(i);
            int num = value.getVoteNum();
            int percent = 0;
            if (num != 0) {
                // The total is recomputed for each non-zero option; an option with zero votes gets
                // 0 without a division.
                percent = Math.round(num * 100.0F / totalVoteNum(data));
            }
            value.percentNum = percent;

            sum += percent;
        }

        // The gap may be positive or negative: votes 1, 1 and 1 round to 33 each, so the first
        // option gets 34.
        if (sum != 100) {
            sum = 100 - sum;
            for (VoteChooseModel model : data) {
                if (model.percentNum != 0) {
                    model.percentNum = model.percentNum + sum;
                    break;
                }
            }
        }
    }

    /**
     * Returns 0 for a null list; TwoVotedHolder uses a zero total to draw its bar as empty.
     */
    private static int totalVoteNum(List<VoteChooseModel> data) {
        if (data == null) {
            return 0;
        }

        int sum = 0;
        for (VoteChooseModel model : data) {
            sum += model.getVoteNum();
        }

        return sum;
    }

    @Override
    public void onThemeUpdate() {
        // Recycles the current holder on a theme change; MultiVoteHolder's onRecycle repaints the
        // cover gradient with the new colours.
        if (adapter != null) {
            adapter.recycleCurrent();
        }
    }

    public void setVoteListener(PostActionListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Lets the owner act on the cover SVGA view each time a MultiVoteHolder inflates it.
     */
    public interface SvgaImageViewRestoreListener {
        void onRestore(SVGAImageView svgaImageView);
    }

    /**
     * Installed on the host item by BaseVoteHolder.onBind, and reads position and postModel when
     * tapped rather than when installed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A tap on the post body is forwarded as onPostViewClick with the current position and
            // model.
            if (voteListener != null) {
                voteListener.onPostViewClick(v, position, postModel);
            }
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
