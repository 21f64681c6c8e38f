/*
 * ArticleView is a list row that shows an article title, counts and thumbnails. The constructor
 * reads the title_bold attribute, inflates the row layout and wires a LazyViewManager delegate
 * that picks SingleImageHolder or TripleImageHolder from the item's type code. A caller normally
 * goes through bindWithListener, which stores the action listener and read record and then binds
 * the model and position. Both holders read the outer view's shared fields (titleBold, model,
 * position, listener, readRecord). Clicks are forwarded to the ArticleActionListener, and opening
 * an article marks its uuid as read so its title is redrawn in the secondary text color.
 */
package com.veldato.maiduidui.view.article;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.LogLinearLayout;

import app.download5.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.article.listener.ArticleActionListener;
import app.article.listener.ArticleClickListener;

import app.lazyview.LazyViewHolder;
import app.lazyview.LazyViewManager;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.comment.host.CommentViewHost;

import uo.ReadRecord;

import app.lifecycle.Recyclable;

public class ArticleView extends LogLinearLayout implements CommentViewHost<ArticleModel>, ArticleClickListener, Recyclable {

    /**
     * Set once from the title_bold XML attribute. Every holder's onBind reads it to choose a bold
     * or normal title typeface.
     */
    public boolean titleBold;
    /**
     * Looked up by id after inflation and may be null, which is why setSeparateLineVisible checks
     * it first.
     */
    public View separateLine;
    /**
     * Created in initPaint. Its createHolder and getHolderClass callbacks go back to this view's
     * methods of the same names.
     */
    public LazyViewManager<ArticleModel> itemDelegate;
    /**
     * Set by bind and read by the click handlers and updateTitleColor. It stays null until the
     * first bind, and those users check for that.
     */
    public ArticleModel model;
    public int position;

    /**
     * Set by bindWithListener and nulled by clearListener. Every use checks for null, so an
     * unbound or recycled row ignores clicks.
     */
    public ArticleActionListener listener;
    public ReadRecord readRecord;

    public ArticleView(Context context) {
        this(context, null);
    }

    public ArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaint must run after inflate because it calls findViewById on the inflated children. A
     * one- or two-argument constructor ends here with defStyleAttr 0.
     */
    public ArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_article, this, true);
        initPaint();
    }

    /**
     * With null attrs (the one-argument constructor) no TypedArray is obtained and titleBold falls
     * back to false. When an array is obtained, it is recycled only after the value is read.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleView);
        }
        titleBold = getBooleanOrDefault(typedArray, R.styleable.ArticleView_title_bold, false);
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * Lets readAttributes share a single path for the case with attributes and the case without
     * them.
     */
    public static boolean getBooleanOrDefault(TypedArray typedArray, int styleableId, boolean defValue) {
        if (typedArray == null) {
            return defValue;
        }
        return typedArray.getBoolean(styleableId, defValue);
    }

    @Override
    public Map<Integer, View> getViewMap() {
        return itemDelegate.getViewMap();
    }

    @Override
    public Map<Integer, ViewStub> getViewStubMap() {
        return itemDelegate.getViewStubMap();
    }

    public void setSeparateLineVisible(boolean visible) {
        if (separateLine != null) {
            separateLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Marks the view's own bound model as read, not the argument. The uuid is added only if
     * absent, and the title color is refreshed only then. The add must come before
     * updateTitleColor so that the holder sees the new read state.
     */
    @Override
    public void onArticleClick(ArticleModel articleModel) {
        if (readRecord != null) {
            if (!readRecord.getReadUuids().contains(this.model.getUuid())) {
                readRecord.getReadUuids().add(this.model.getUuid());
                LazyViewHolder holder = itemDelegate.getCurrent();
                if (holder instanceof BaseHolder2) {
                    ((BaseHolder2) holder).updateTitleColor();
                }
            }
        }
    }

    /**
     * Drops the listener and read record so that a recycled row holds neither and its click
     * handlers do nothing.
     */
    @Override
    public void clearListener() {
        listener = null;
        readRecord = null;
    }

    /**
     * Non-static inner class, so its methods read ArticleView's fields directly. Subclasses must
     * assign titleView, the count views and containerView in onInflated before onBind runs,
     * because onBind dereferences them.
     */
    public abstract class BaseHolder2 extends LazyViewHolder<ArticleModel> {

        public AlignTextView titleView;
        public TextView userNameView;
        public TextView viewCountView;
        public TextView commentCountView;
        public View firstDotView;
        public View containerView;

        public BaseHolder2(@NonNull View itemView, @NonNull CommentViewHost<ArticleModel> commentViewHost) {
            super(itemView, commentViewHost);
        }

        @Override
        public void onBind(ArticleModel item, int position) {
            if (!ArticleView.this.titleBold) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // Only type codes 200002 and 200003 force a one-line title. Any other type leaves the
            // line settings as they are.
            int type = ItemTypeUtils.getType(item);
            switch (type) {
                case 200002:
                case 200003:
                    titleView.setSingleLine(true);
                    titleView.setMaxLines(1);
                    break;
            }
            item.getOwnerMemberInfo();
            int commentCount = item.getCommentQty();
            // Each flag counts only when it equals 1, and at most one tag is added, with the
            // priority pin, then recommend, then hot. For example, an item with artTop 0,
            // recommend 1 and hot 1 gets only the recommend tag. With no flag the list stays empty
            // and the title is set without a tag.
            boolean showTop = item.getArtTop() == 1;
            boolean isHot = item.getHot() == 1;
            boolean isRecommend = item.getRecommend() == 1;
            // The number shown in viewCountView comes from getHotValue. Both counts pass through
            // FileSizeFormatter.formatTime and then get a fixed text suffix.
            long viewCount = item.getHotValue();
            List<String> patterns = new ArrayList<>();
            if (showTop) {
                patterns.add(ArticleView.this.getContext().getString(R.string.post_top_info_pin));
                setTitleAndTag(item, patterns);
            } else if (isRecommend) {
                patterns.add(ArticleView.this.getContext().getString(R.string.recommond));
                setTitleAndTag(item, patterns);
            } else if (isHot) {
                patterns.add(ArticleView.this.getContext().getString(R.string.post_top_info_hot));
                setTitleAndTag(item, patterns);
            } else {
                setTitleAndTag(item, patterns);
            }
            viewCountView.setText(String.format("%s埋堆", FileSizeFormatter.formatTime(viewCount)));
            commentCountView.setText(String.format("%s评论", FileSizeFormatter.formatTime(commentCount)));
            // The container is visible only when a read record exists and it reports that
            // reporting is enabled, so a row bound without a read record always hides it.
            containerView.setVisibility(readRecord != null && readRecord.isReportEnabled() ? View.VISIBLE : View.GONE);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the outer model and position, not the bound item, and passes the
                    // iv_report view looked up across the whole row.
                    if (listener != null && model != null) {
                        listener.onItemClick(ArticleView.this, ArticleView.this.findViewById(R.id.iv_report), model, ArticleView.this.position);
                    }
                }
            });
            // Runs last so the title color matches the read state for the item just bound.
            updateTitleColor();
        }

        @Override
        public void onInflated(View view, ArticleModel item, int position) {

        }

        /**
         * A read uuid uses def_t2_text_color and anything else uses def_t1_text_color. It does
         * nothing before the first bind or before titleView has been inflated.
         */
        public void updateTitleColor() {
            if (model != null && titleView != null) {
                if (readRecord != null && readRecord.getReadUuids().contains(model.getUuid())) {
                    titleView.setTextColor(ContextCompat.getColor(ArticleView.this.getContext(), R.color.def_t2_text_color));
                } else {
                    titleView.setTextColor(ContextCompat.getColor(ArticleView.this.getContext(), R.color.def_t1_text_color));
                }
            }
        }

        public final void setTitleAndTag(ArticleModel item, List<String> pattern) {
            titleView.setContentAndTag(item.getTitle(), pattern);
        }
    }

    /**
     * Holder for type codes 200000 and 200001, inflated from the one-image view stub.
     */
    public class SingleImageHolder extends BaseHolder2 {

        public QMUIRelativeLayout layoutImage;
        public ListGifImageView gifImage;
        public ImageView tagImage;
        public View dotView;

        public SingleImageHolder(@NonNull View itemView, @NonNull CommentViewHost<ArticleModel> commentViewHost) {
            super(itemView, commentViewHost);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_article_one;
        }

        @Override
        public void onBind(ArticleModel item, int position) {
            super.onBind(item, position);
            // The image layout gets a 6dp corner radius converted to pixels, with no shadow.
            layoutImage.setRadiusAndShadow(DisplayUtils.dpToPx(ArticleView.this.getContext(), 6f), 0, 0.0f);
            // Uses the first thumbnail when there is one and otherwise the cover image.
            // isSameImageTag skips reloading when a recycled view already shows that url.
            String[] images = item.getThumb();
            if (images != null && images.length > 0) {
                if (!isSameImageTag(gifImage, images[0])) {
                    gifImage.loadUrl(images[0]);
                }
                gifImage.setTag(R.id.tag_img_cache, images[0]);
            } else {
                String url = item.getCoverImage();
                if (!isSameImageTag(gifImage, url)) {
                    gifImage.loadUrl(url);
                }
                gifImage.setTag(R.id.tag_img_cache, url);
            }
            // Redirect type 2 shows the video icon first. Otherwise show mode 1 with more than one
            // thumbnail shows the multi-image icon, and any other case hides the tag. For example,
            // redirect type 2 with three thumbnails still shows the video icon.
            if (item.getRedirectType() == 2) {
                tagImage.setVisibility(VISIBLE);
                tagImage.setImageResource(R.drawable.ic_search_article_video);
            } else if (item.getShowModeEnum() == 1 && images != null && images.length > 1) {
                tagImage.setVisibility(VISIBLE);
                tagImage.setImageResource(R.drawable.ic_search_article_muti_image);
            } else {
                tagImage.setVisibility(GONE);
            }
            // One listener is shared by the two count views and the dot. A click on any of them
            // reports the source "source_btn_comment" with the item and position captured at this
            // bind.
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ArticleView.this.listener != null) {
                        boolean isOtherClick = commentCountView == v
                                || viewCountView == v
                                || dotView == v;
                        ArticleView.this.listener.onItemAction(ArticleView.this, v, item, position, isOtherClick ? "source_btn_comment" : null);
                    }
                }
            };
            commentCountView.setOnClickListener(listener);
            viewCountView.setOnClickListener(listener);
            dotView.setOnClickListener(listener);
        }

        /**
         * Looks up every view that onBind uses. The title and count views must be found here,
         * because BaseHolder2.onBind uses them.
         */
        @Override
        public void onInflated(View view, ArticleModel item, int position) {
            super.onInflated(view, item, position);
            layoutImage = view.findViewById(R.id.layout_img);
            gifImage = view.findViewById(R.id.gif_img);
            titleView = view.findViewById(R.id.text_title);
            viewCountView = view.findViewById(R.id.tv_view_count);
            commentCountView = view.findViewById(R.id.tv_comment_count);
            tagImage = view.findViewById(R.id.iv_article_tag);
            userNameView = view.findViewById(R.id.tv_user_name);
            dotView = view.findViewById(R.id.v_dot);
            containerView = view.findViewById(R.id.fl_container);
        }
    }

    /**
     * Holder for type codes 200002 and 200003, inflated from the three-image view stub.
     */
    public class TripleImageHolder extends BaseHolder2 {

        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;

        public TripleImageHolder(@NonNull View itemView, @NonNull CommentViewHost<ArticleModel> commentViewHost) {
            super(itemView, commentViewHost);
        }

        @Override
        public int getViewStubId() {
            return R.id.id_viewstub_article_three;
        }

        @Override
        public void onBind(ArticleModel item, int position) {
            super.onBind(item, position);
            String[] images = item.getThumb();
            // With no thumbnails, all three slots get the placeholder and their cache tags are
            // cleared. The next bind with real urls then finds a null tag and loads them.
            if (images == null || images.length == 0) {
                firstImage.setImageResource(R.drawable.default_img_16_9);
                secondImage.setImageResource(R.drawable.default_img_16_9);
                thirdImage.setImageResource(R.drawable.default_img_16_9);
                firstImage.setTag(R.id.tag_img_cache, null);
                secondImage.setTag(R.id.tag_img_cache, null);
                thirdImage.setTag(R.id.tag_img_cache, null);
                return;
            }

            // With three or more thumbnails only the first three are used: the outer two get
            // one-sided rounded corners and the middle one goes through loadImageCircle. For
            // example, five thumbnails fill the slots from indexes 0, 1 and 2.
            if (images.length >= 3) {
                if (!isSameImageTag(firstImage, images[0])) {
                    loadCornerImage(firstImage, images[0], ImageLoaderOption.CornerType.LEFT);
                }
                if (!isSameImageTag(secondImage, images[1])) {
                    SvgaImageCache.getInstance().loadImageCircle(ArticleView.this.getContext(), secondImage, images[1]);
                }
                if (!isSameImageTag(thirdImage, images[2])) {
                    loadCornerImage(thirdImage, images[2], ImageLoaderOption.CornerType.RIGHT);
                }
            } else if (images.length >= 2) {
                if (!isSameImageTag(firstImage, images[0])) {
                    SvgaImageCache.getInstance().loadImageCircle(ArticleView.this.getContext(), firstImage, images[0]);
                }
                if (!isSameImageTag(secondImage, images[1])) {
                    SvgaImageCache.getInstance().loadImageCircle(ArticleView.this.getContext(), secondImage, images[1]);
                }
                thirdImage.setImageResource(R.drawable.default_img_16_9);
                thirdImage.setTag(R.id.tag_img_cache, null);
            } else if (images.length >= 1) {
                if (!isSameImageTag(firstImage, images[0])) {
                    SvgaImageCache.getInstance().loadImageCircle(ArticleView.this.getContext(), firstImage, images[0]);
                }
                secondImage.setImageResource(R.drawable.default_img_16_9);
                thirdImage.setImageResource(R.drawable.default_img_16_9);
            }
        }

        @Override
        public void onInflated(View view, ArticleModel item, int position) {
            super.onInflated(view, item, position);
            userNameView = view.findViewById(R.id.tv_user_name);
            viewCountView = view.findViewById(R.id.tv_view_count);
            commentCountView = view.findViewById(R.id.tv_comment_count);
            firstDotView = view.findViewById(R.id.first_dot);
            titleView = view.findViewById(R.id.text_title);
            containerView = view.findViewById(R.id.fl_container);
            firstImage = view.findViewById(R.id.img1);
            secondImage = view.findViewById(R.id.img2);
            thirdImage = view.findViewById(R.id.img3);
        }

        /**
         * Loads the url as a bitmap, shows default_image_v4 while loading, and rounds 6dp corners
         * on the side given by type.
         */
        public final void loadCornerImage(ImageView imageView, String url, ImageLoaderOption.CornerType type) {
            ImageLoaderHelper.getInstance().loadImageWithOption(ArticleView.this.getContext(), imageView, url,
                    ImageLoaderOption.create()
                            .asBitmap()
                            .downloadOnly()
                            .withPlaceholderRes(R.drawable.default_image_v4)
                            .roundedCornersWithType(DisplayUtils.dpToPx(ArticleView.this.getContext(), 6f), 0, type));
        }
    }

    /**
     * Called once from the constructor after inflation. The root click listener reads a tag_source
     * string from the clicked view, which here is this row. Any non-string tag becomes null before
     * the listener gets it.
     */
    public final void initPaint() {
        separateLine = findViewById(R.id.article_separate_line_view);
        itemDelegate = new LazyViewManager<ArticleModel>() {
            @Override
            public LazyViewHolder createHolder(ArticleModel articleModel, int i) {
                return ArticleView.this.createHolder(articleModel, i);
            }

            @Override
            public Class getHolderClass(ArticleModel articleModel, int i) {
                return ArticleView.this.getHolderClass(articleModel, i);
            }
        };
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object source = v.getTag(R.id.tag_source);

                if (source instanceof String) {
                    source = (String) source;
                } else {
                    source = null;
                }

                // Both the listener and the model must be present, so clicks before the first bind
                // or after clearListener are dropped.
                if (listener != null && model != null) {
                    listener.onItemAction(ArticleView.this, v, model, position, (String) source);
                }
            }
        });
        onInit();
    }

    public final void onInit() {

    }

    /**
     * Stores model and position before delegating, so that the holders' click handlers and
     * updateTitleColor see the item being bound.
     */
    @Override
    public void bind(ArticleModel model, int position) {
        this.model = model;
        this.position = position;
        itemDelegate.bind(model, position);
    }

    /**
     * Both holders receive this view as their item view and as their comment host. Any type code
     * other than 200000 to 200003 returns null.
     */
    @Override
    public LazyViewHolder createHolder(ArticleModel articleModel, int i) {
        int type = ItemTypeUtils.getType(articleModel);
        LazyViewHolder holder = null;
        switch (type) {
            case 200000:
            case 200001:
                holder = new SingleImageHolder(this, this);
                break;
            case 200002:
            case 200003:
                holder = new TripleImageHolder(this, this);
                break;
        }
        return holder;
    }

    /**
     * Uses the same type-to-holder mapping as createHolder. The two switches must be changed
     * together when a type code is added.
     */
    @Override
    public Class<? extends LazyViewHolder> getHolderClass(ArticleModel articleModel, int i) {
        int type = ItemTypeUtils.getType(articleModel);
        Class holder = null;
        switch (type) {
            case 200000:
            case 200001:
                holder = SingleImageHolder.class;
                break;
            case 200002:
            case 200003:
                holder = TripleImageHolder.class;
                break;
        }
        return holder;
    }

    /**
     * The listener and read record are assigned before bind so that onBind already sees them when
     * it sets containerView visibility and the title color.
     */
    public void bindWithListener(ReadRecord readRecord, FeedListenerDispatcher listener, ArticleModel model, int position) {
        this.listener = listener;
        this.readRecord = readRecord;
        bind(model, position);
    }

    // Stores the url as the view's cached image tag and reports whether it was already the cached one.
    public final boolean isSameImageTag(View view, String tag) {
        // A view with no cached tag stores the url and returns false, so the caller loads it. With
        // "a" stored, a call with "a" returns true and the load is skipped. A call with "b"
        // returns false and stores "b". A null url never matches a stored non-null url.
        if (view.getTag(R.id.tag_img_cache) == null) {
            view.setTag(R.id.tag_img_cache, tag);
            return false;
        }
        // The stored tag is compared through its toString value.
        boolean isSameUrl = TextUtils.equals(tag, view.getTag(R.id.tag_img_cache).toString());
        view.setTag(R.id.tag_img_cache, tag);
        return isSameUrl;
    }
}
