/*
 * Builds the scrolling list for a special-topic page. Position 0 is always a header filled from a
 * separately set SpecialThemeModel. Every later position maps a SpecialThemeItemModel to a
 * category bar, an article, a post, or a one- or two-video row. getItemViewType picks the row
 * kind, getLayoutRes maps it to a layout, createBaseHolder sizes views once per holder, and
 * convert sets spacing and binds data. Video rows store their model and position as view tags, so
 * one shared click listener can play the video and report the click to an optional LogListener.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.JumpRouter;
import app.util5.StringUtils2;
import app.common2.DensityUtils;
import app.topic.holder.FlowContentBinder;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.RecommendEpisodeView;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.post.PostView;

import java.util.List;

import option.PostOption;

public class MoreSpecialAdapter extends BaseAdapter<SpecialThemeItemModel> {

    /**
     * Public footer type codes, which getLayoutRes maps to the load-more and no-more layouts.
     */
    public static final int ITEM_LOAD = 1110;
    public static final int ITEM_END = 1111;
    private Context context;
    /**
     * Private row type codes produced by getItemViewType; ITEM_TYPE_NONE falls through to
     * none_layout in getLayoutRes.
     */
    private final int ITEM_TYPE_TOP_INFO = 100;
    private final int ITEM_TYPE_CATEGORY = 101;
    private final int ITEM_TYPE_NONE = -1;
    private final int ITEM_TYPE_VOD_ONE = 10;
    private static final int ITEM_TYPE_VOD_TWO = 11;

    /**
     * Header data for position 0, kept apart from the item list; when it is null, convert hides
     * the description block and binds nothing else in the header.
     */
    private SpecialThemeModel topSpecialThemeModel;
    private FeedListenerDispatcher mContentListenerAdapter;

    /**
     * Screen size read once in the constructor; createBaseHolder uses it to size the banner and
     * video views.
     */
    private int viewPortWidth;
    private int viewPortHeight;
    /**
     * One option object handed to every article, post and flow binder.
     */
    private PostOption mOption;

    public SpecialThemeModel getTopSpecialThemeModel() {
        return topSpecialThemeModel;
    }

    public MoreSpecialAdapter(Context context, List<SpecialThemeItemModel> specialItemModels) {
        super(specialItemModels);
        this.context = context;

        int[] results = DeviceInfo.getScreenSize(context.getResources());
        this.viewPortWidth = results[0];
        this.viewPortHeight = results[1];

        mOption = new PostOption(context);
        // Enabled before any binding, since every row binder receives this same option object.
        mOption.getFlowDisplayPolicy().setEnabled(true);
    }

    public void setTopSpecialThemeModel(SpecialThemeModel topSpecialThemeModel) {
        this.topSpecialThemeModel = topSpecialThemeModel;
        // Full refresh because the header sits at position 0 and reads this field only during
        // convert.
        notifyDataSetChanged();
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
        // The shorter screen side minus 26dp, so the single-video box fits either orientation;
        // e.g. 1080x2340 at density 3 gives 1080 - 78 = 1002.
        int moduleViewSize = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
        moduleViewSize -= DisplayUtils.dpToPx(context, 26.0f);
        if (viewType == ITEM_TYPE_TOP_INFO) {
            ImageView view = (ImageView) baseHolder.getView(R.id.banner_imageview);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // 16:9 banner from the full screen width: 1080 * 9 / 16 = 607 after integer division.
            layoutParams.height = viewPortWidth * 9 / 16;
            view.setLayoutParams(layoutParams);
        } else if (viewType == ITEM_TYPE_CATEGORY) {
            // The background is built once per holder here rather than on every bind.
            DrawableUtils.applyBackground(baseHolder.getView(R.id.module_flag_view), DrawableUtils.strokedRoundedColored(context, Color.parseColor("#ffc400"), Color.parseColor("#ffc400"), 0.0f, 8.0f));
        } else if (viewType == ITEM_TYPE_VOD_ONE) {
            View view = baseHolder.getView(R.id.group_content);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // 16:9 height from the reduced size above: 1002 * 9 / 16 = 563.
            layoutParams.height = moduleViewSize * 9 / 16;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Order matters: the article and post checks defer to ItemTypeUtils and run before the
        // video checks, so any code they accept wins over ITEM_TYPE_VOD_ONE and ITEM_TYPE_VOD_TWO.
        if (viewType == ITEM_TYPE_TOP_INFO) {
            return R.layout.layout_item_special_theme_info;
        } else if (viewType == ITEM_TYPE_CATEGORY) {
            return R.layout.layout_item_special_category_bar;
        } else if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (viewType == ITEM_LOAD) {
            return R.layout.item_load_more_data;
        } else if (viewType == ITEM_END) {
            return R.layout.item_no_more_data;
        } else if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (viewType == ITEM_TYPE_VOD_ONE) {
            return R.layout.item_new_recommend_article_one;
        } else if (viewType == ITEM_TYPE_VOD_TWO) {
            return R.layout.layout_item_special_theme_vod;
        } else {
            return R.layout.none_layout;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of data, so the list item at index 0 is never mapped
        // by its type.
        if (position == 0) {
            return ITEM_TYPE_TOP_INFO;
        }

        // Out-of-range and null items become ITEM_TYPE_NONE instead of throwing. This includes the
        // next-position lookup that convert makes at the last row.
        if (data == null || data.size() <= position || data.get(position) == null) {
            return ITEM_TYPE_NONE;
        }

        SpecialThemeItemModel itemModel = data.get(position);
        int type = itemModel.getType();
        // Item type 3 maps to a category bar, 0 to an article, 1 to video and 2 to a post.
        // Articles and posts take their exact view type from ItemTypeUtils, and a missing nested
        // model gives ITEM_TYPE_NONE.
        if (type == 3) {
            return ITEM_TYPE_CATEGORY;
        } else if (type == 0) {
            ArticleModel articleItemModel = itemModel.getArticle();
            if (articleItemModel == null) {
                return ITEM_TYPE_NONE;
            }
            return ItemTypeUtils.getType(articleItemModel);
        } else if (type == 1) {
            // A second video selects the two-column layout; e.g. vod set with secondVod null gives
            // ITEM_TYPE_VOD_ONE.
            if (itemModel.getSecondVod() == null) {
                return ITEM_TYPE_VOD_ONE;
            } else {
                return ITEM_TYPE_VOD_TWO;
            }
        } else if (type == 2) {
            PostModel postModel = itemModel.getPost();
            if (postModel == null) {
                return ITEM_TYPE_NONE;
            }
            return ItemTypeUtils.getType(postModel);
        }
        return ITEM_TYPE_NONE;
    }

    @Override
    public void convert(BaseHolder holder, SpecialThemeItemModel data) {
        if (data == null) {
            return;
        }

        int position = holder.getAdapterPosition();
        int type = getItemViewType(holder.getAdapterPosition());

        // The first row after the header gets 8dp top padding unless it is a category bar. Any row
        // directly above a category bar gets 8dp bottom padding. All other rows are reset to zero,
        // which matters because holders are reused.
        if (position == 1 && type != ITEM_TYPE_TOP_INFO && type != ITEM_TYPE_CATEGORY) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(context, 8f), 0, 0);
        } else if (getItemViewType(holder.getAdapterPosition() + 1) == ITEM_TYPE_CATEGORY) {
            holder.itemView.setPadding(0, 0, 0, DensityUtils.dp2px(context, 8f));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        if (type == ITEM_TYPE_TOP_INFO) {
            // Without header data only the description block is hidden; the banner, title and read
            // count are not set here.
            if (topSpecialThemeModel == null) {
                holder.getView(R.id.descript_layout).setVisibility(View.GONE);
                return;
            }
            ImageView imageView = (ImageView) holder.getView(R.id.banner_imageview);
            SvgaImageCache.getInstance().loadImageCircle(context, imageView, topSpecialThemeModel.getTopCoverImage());

            String title = topSpecialThemeModel.getTitle();
            holder.setText(R.id.title_textview, title);

            String clickNumString = "阅读 " + topSpecialThemeModel.getClickNum();
            holder.setText(R.id.read_num_textview, clickNumString);

            String descript = topSpecialThemeModel.getDescription();
            if (TextUtils.isEmpty(descript)) {
                holder.getView(R.id.descript_layout).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.descript_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.descript_textview, descript);
            }
        } else if (type == ITEM_TYPE_CATEGORY) {
            // A category directly under the header hides its separator.
            if (position == 1) {
                holder.getView(R.id.separate_layout_view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.separate_layout_view).setVisibility(View.VISIBLE);
            }
            String categoryTitle = data.getColumnName();
            holder.setText(R.id.module_title_view, categoryTitle);
        } else if (ItemTypeUtils.isArticleType(type)) {
            ArticleView articleView = (ArticleView) holder.getView(R.id.article_view);
            articleView.bindWithListener(mOption.getArticleOption(), mContentListenerAdapter, data.getArticle(), holder.getAdapterPosition());
        } else if (ItemTypeUtils.isPostType(type)) {
            PostView postView = (PostView) holder.getView(R.id.post_view);
            postView.bindItem(holder, data.getPost(), holder.getAdapterPosition(), mContentListenerAdapter, mOption);
        } else if (type == ITEM_TYPE_VOD_ONE) {
            handleOneVodView(holder, data.getVod());
        } else if (type == ITEM_TYPE_VOD_TWO) {
            handleTwoVodView(holder, data.getVod(), data.getSecondVod());
        }
    }

    public void setContentListenerAdapter(FeedListenerDispatcher contentListenerAdapter) {
        mContentListenerAdapter = contentListenerAdapter;
    }

    public FeedListenerDispatcher getContentListenerAdapter() {
        return mContentListenerAdapter;
    }

    /**
     * A null video returns before touching the holder. The tags set here feed onVodClickListener,
     * and FlowContentBinder then binds the flow parts with the same option and listener.
     */
    private void handleOneVodView(BaseHolder holder, VideoContentModel videoData) {
        if (videoData == null) {
            return;
        }

        View videoPlayImgView = holder.getView(R.id.icon_to_play);
        videoPlayImgView.setVisibility(View.VISIBLE);

        ListGifImageView coverView = (ListGifImageView) holder.getView(R.id.img);
        TextView titleView = (TextView) holder.getView(R.id.text_title);
        TextView sourceView = (TextView) holder.getView(R.id.text_source);
        titleView.setText(videoData.getName());
        // A null or empty service name falls back to a fixed source label.
        String serviceName = StringUtils2.isNullOrEmpty(videoData.getServiceName()) ? "转自网络" : videoData.getServiceName();
        sourceView.setText(serviceName);
        coverView.loadUrl(videoData.getCoverImage());

        holder.itemView.setTag(R.id.tag_object, videoData);
        // The position is stored boxed and the click listener unboxes it, so it must be set
        // whenever tag_object is set.
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onVodClickListener);

        FlowContentBinder.bindFlowHolder(holder, videoData, mOption, mContentListenerAdapter);
    }

    /**
     * Each column is bound on its own, so a null model leaves that side untouched while the other
     * side still binds and gets the shared click listener.
     */
    private void handleTwoVodView(BaseHolder holder, VideoContentModel vodVodData, VideoContentModel secondVodData) {
        if (vodVodData != null) {
            RecommendEpisodeView recommendEpisodeView = (RecommendEpisodeView) holder.getView(R.id.left_vod_item);
            recommendEpisodeView.bindVideo(vodVodData);
            recommendEpisodeView.setTag(R.id.tag_object, vodVodData);
            recommendEpisodeView.setTag(R.id.tag_second, holder.getAdapterPosition());
            recommendEpisodeView.setOnClickListener(onVodClickListener);
        }

        if (secondVodData != null) {
            RecommendEpisodeView recommendEpisodeView2 = (RecommendEpisodeView) holder.getView(R.id.right_vod_item);
            recommendEpisodeView2.bindVideo(secondVodData);
            recommendEpisodeView2.setTag(R.id.tag_object, secondVodData);
            recommendEpisodeView2.setTag(R.id.tag_second, holder.getAdapterPosition());
            recommendEpisodeView2.setOnClickListener(onVodClickListener);
        }
    }

    /**
     * One listener serves every video view. It reads the model and position from tags, logs the
     * page event and opens playback. It then reports to logListener unless the view carries a
     * tag_source tag. The auto-track call runs on both exits.
     */
    private View.OnClickListener onVodClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            VideoContentModel videoData = (VideoContentModel) view.getTag(R.id.tag_object);
            if (videoData == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            LogManager.INSTANCE.logPageEvent(context, "st_detail_page", -1);
            JumpRouter.playVideoDefault(context, videoData);

            int position = (int) view.getTag(R.id.tag_second);
            if (logListener != null && null == view.getTag(R.id.tag_source)) {
                logListener.onVideoClick(position, videoData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Click-reporting callbacks set through setLogListener; when none is set, nothing is reported.
     */
    public interface LogListener {
        void onArticleClick(int position, ArticleModel articleModel);
        void onVideoClick(int position, VideoContentModel videoModel);
    }

    private LogListener logListener;

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }
}
