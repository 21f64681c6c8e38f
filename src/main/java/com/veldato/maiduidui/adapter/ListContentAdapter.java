/*
 * Binds a mixed recommendation feed of articles, videos, live playbacks, topic cards, posts, vote
 * tickers, live lists and article banners into one RecyclerView. getItemViewType maps each
 * ListContentListModel to an integer view type and caches it on the model. getLayoutRes picks the
 * layout for that type, createBaseHolder sizes the new views once, and convert dispatches each
 * bind to a per-type show method before setCommonData runs. Click handlers are shared fields that
 * read what the bind step stored in view tags (uuid, title, adapter position, model objects), open
 * a screen and write analytics events. The FeedListenerDispatcher is handed to article, video and
 * post views on bind and to post views again on window attach.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.http.model.ListContentListModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.FlowLiveView;
import com.veldato.maiduidui.view.ListVoteAnimView;
import com.veldato.maiduidui.view.LiveHorizontalListView;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.banner.ArticleBannerAdapter;
import com.veldato.maiduidui.view.banner.BannerPageSnapHelper;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VideoItemView;

import app.download5.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

import app.util5.ScreenUtil;
import app.util5.StringUtils2;
import app.util5.DisplayUtils;
import app.util5.DeviceInfo;
import app.util5.SvgaImageCache;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import option.PostOption;

import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.TabManager;

import app.topic.holder.FlowContentBinder;

import ad.reward.FeedListenerDispatcher;

/**
 * 推荐列表的内容的适配器(包括文章)
 */
public class ListContentAdapter extends BaseAdapter<ListContentListModel> {

    /**
     * Used to inflate resources, convert dp values, start activities and write logs, both during
     * binding and later inside the click handlers.
     */
    private Context context;
    /**
     * Screen size in pixels read once in the constructor; only the shorter of the two is used, to
     * size 16:9 media.
     */
    private int viewPortWidth, viewPortHeight;
    /**
     * Uuids of articles opened from a topic card; each uuid is added once, and only a new entry
     * triggers a full refresh.
     */
    private List<String> uuidReadList = new ArrayList<>();
    /**
     * Tab identifiers copied into every analytics event; the constructor replaces null with an
     * empty TabLogInfo, so the handlers can call its getters without a null check.
     */
    private TabLogInfo tabLogInfo;
    /**
     * Forwarded to the vote ticker view together with its vote list.
     */
    private String themeUuid;
    /**
     * One PostOption built from the context and shared by every article, video and post view this
     * adapter binds.
     */
    private PostOption mOption;
    /**
     * Dispatcher for content interactions; it stays null until setContentListenerAdapter is
     * called, and the bind methods pass along whatever value it holds at that moment.
     */
    private FeedListenerDispatcher mContentListenerAdapter;


    /**
     * Needs a Context that can reach its Resources, because the screen size is read here; datas
     * becomes the adapter's backing list through the superclass.
     */
    public ListContentAdapter(Context context, List<ListContentListModel> datas, String themeUuid, TabLogInfo tabLogInfo) {
        super(datas);
        this.context = context;
        this.themeUuid = themeUuid;
        this.tabLogInfo = tabLogInfo;
        if (this.tabLogInfo == null) {
            this.tabLogInfo = new TabLogInfo();
        }
        // Index 0 is taken as the width and index 1 as the height.
        int[] displaySize = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = displaySize[0];
        viewPortHeight = displaySize[1];

        mOption = new PostOption(context);
        // Its parity is fixed here for the adapter's lifetime and decides which rows show the
        // guess-you-like label in showVideo.
        createTime = System.currentTimeMillis();
    }


    //创建VIEW，返回视图  界面配置
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        // Runs once per new holder, not once per bind, so sizing done here holds for every later
        // item recycled into this holder.
        super.createBaseHolder(holder, parent, viewType);
        // Despite the name, this is the shorter side of the screen, so media keep the same width
        // in portrait and landscape.
        int viewPortMax = viewPortHeight > viewPortWidth ? viewPortWidth : viewPortHeight;
        // Example: a 1080 px wide screen at 3x density gives 1080 - 78 = 1002, and 1002 * 9 / 16 =
        // 563 px after integer division.
        int itemWidth = viewPortMax - DisplayUtils.dpToPx(context, 26.0F);
        if (viewType == ITEM_VIDEO) {
            // Marks the item view as video content through the tag_video tag; code outside this
            // adapter can check that tag.
            holder.itemView.setTag(R.id.tag_video, true);
        } else if (viewType == 100000) {
            holder.itemView.setTag(R.id.tag_video, true);
        } else if (viewType == ITEM_LIVE_PLAY_BACK) {
            // A layout without an img view is left unsized; the early return is safe because this
            // is the last step for this type.
            View view = holder.getView(R.id.img);
            if (view == null) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = itemWidth * 9 / 16;
            view.setLayoutParams(params);
        } else if (viewType == ITEM_SPECIAL_SMALL) {
            // For the small topic card the whole content container gets the 16:9 height, not just
            // the image.
            View view = holder.getView(R.id.content_container_view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = itemWidth * 9 / 16;
            view.setLayoutParams(params);
            final ListGifImageView imageView = holder.getView(R.id.img);
            if (imageView != null) {
                // The placeholder is set once here so that every later image load in this holder
                // starts from it.
                imageView.setDefaultDrawable(PlaceholderDrawable2.createDefault(imageView.getContext()));
            }
        }
    }


    /**
     * 获取各种类型布局【因为一个列表视图中会存在多个类型】
     * 获取 Item 类型
     * 根据不同类型来去对应的布局【ListContentAdapter】
     */

    @Override
    public int getLayoutRes(int viewType) {
        // The article and post checks go through ItemTypeUtils because those cover ranges of types
        // rather than a single constant; the article test runs first, so it wins over every other
        // branch.
        if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (viewType == ITEM_VIDEO) {
            return R.layout.item_new_list_video;
        } else if (viewType == ITEM_LIVE_PLAY_BACK) {
            return R.layout.item_new_recommend_live_play_back;
        } else if (viewType == ITEM_SPECIAL_BIG) {
            return R.layout.item_new_recommend_special_big;
        } else if (viewType == ITEM_SPECIAL_SMALL) {
            return R.layout.item_new_recommend_special_small;
        } else if (viewType == STATUS_LOAD) {
            return R.layout.item_load_more_data;
        } else if (viewType == STATUS_END) {
            return R.layout.item_no_more_data_style_simple;
        } else if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (viewType == ITEM_VOTE_SCROLL) {
            return R.layout.item_new_recommend_vote_scroll_content;
        } else if (viewType == ITEM_LIVE_HORIZONTAL_LIST) {
            return R.layout.item_recommend_live_horizontal_list;
        } else if (257 == viewType) {
            return R.layout.item_recommend_article_banner_container;
        } else if (TYPE_MEMBER_LIVE_BANNER == viewType) {
            return R.layout.item_member_live_banner;
        } else if (TYPE_MEMBER_LIVE_DEF == viewType) {
            return R.layout.item_member_live_def_style;
        } else if (ITEM_RECOMMEND_LIVE_ANCHOR_ANIM == viewType){
            return R.layout.item_recommend_live_anchor_anim;
        } else {
            // Any type not matched above falls back to the single-article layout.
            return R.layout.item_new_recommend_article_one;
        }
    }


    /**
     * 根据Pos位置获取对应的Type
     * 不同的模块，每个模块实现对应的Item布局
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes from the model at this position, so the data list must stay in step with
        // what the adapter has been told.
        final ListContentListModel item = data.get(position);

        // A stored type other than -1 is returned at once; this is also the only way a preset type
        // such as a footer status or a banner row reaches the adapter.
        int itemType = item.getLayoutType();
        if (itemType != -1) {
            return itemType;
        }
        // Kept for content types other than 0 to 3, which are cached with this value.
        itemType = 200000;
        if (item.getContentType() == 0) {
            // Article rows return without caching, so ItemTypeUtils is asked again on every call
            // for them.
            return ItemTypeUtils.getType(item.getArticleInfo());
        } else if (item.getContentType() == 1) {
            final VideoContentModel vod = item.getVodInfo();
            // A video row without video info is treated as a plain video, and that choice is not
            // cached.
            if (vod == null) {
                return ITEM_VIDEO;
            }

            // A vod type of 4 is shown as a live playback card; every other vod type uses the
            // video layout.
            if (vod.getVodType() == 4) {
                itemType = ITEM_LIVE_PLAY_BACK;
            } else {
                itemType = ITEM_VIDEO;
            }
        } else if (item.getContentType() == 2) {
            SpecialThemeModel themeModel = item.getThemeInfo();
            // A missing theme defaults to the big topic card without caching, and showSpecialBig
            // then leaves the row unbound.
            if (themeModel == null) {
                return ITEM_SPECIAL_BIG;
            }
            int createType = themeModel.getType();
            // A theme type of 1 gives the small single-image card; every other value, including 0,
            // gives the big two-entry card.
            if (createType == 1) {
                itemType = ITEM_SPECIAL_SMALL;
            } else {
                itemType = ITEM_SPECIAL_BIG;
            }

        } else if (item.getContentType() == 3) {
            itemType = ItemTypeUtils.getType(item.getPostInfo());
        }

        // Writing the result back makes later calls, including the repeated ones in convert,
        // return through the fast path above.
        item.setLayoutType(itemType);
        return itemType;
    }


    //绑定VIEW和数据
    //各种item布局的绑定，视频类、文章类，加载更多类。。。
    @Override
    public void convert(BaseHolder holder, ListContentListModel item) {

        // The type is looked up from the holder's current adapter position rather than from item;
        // the cached layout type keeps the repeated lookups in this chain cheap.
        if (ItemTypeUtils.isArticleType(getItemViewType(holder.getAdapterPosition()))) {
            final ArticleView articleView = holder.getView(R.id.article_view);
            // The adapter position is passed so the article view can report which row was acted on
            // through the dispatcher.
            articleView.bindWithListener(mOption.getArticleOption(), mContentListenerAdapter, item.getArticleInfo(), holder.getAdapterPosition());
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_VIDEO) {
            showVideo(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_LIVE_PLAY_BACK) {
            showLivePlayBack(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_SPECIAL_BIG) {
            showSpecialBig(holder, item);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_SPECIAL_SMALL) {
            showSpecialSmall(holder, item);
        } else if (ItemTypeUtils.isPostType(getItemViewType(holder.getAdapterPosition()))) {
            final PostModel post = item.getPostInfo();
            final PostView postView = holder.getView(R.id.post_view);
            // Posts use the getter here while the other branches read the field directly; both
            // give the same dispatcher.
            postView.bindItem(holder, post, holder.getAdapterPosition(), getContentListenerAdapter(), mOption);
        } else if (getItemViewType(holder.getAdapterPosition()) == ITEM_VOTE_SCROLL) {
            showListVoteAnimItem(holder, item);
        } else if (257 == getItemViewType(holder.getAdapterPosition())) {

            // Only this branch checks for a null item; the other branches assume the base class
            // passes a model.
            if (item == null) {
                return;
            }

            //轮播图设置内容
            final List<ArticleModel> mBannerList = item.getArticleModelArrayList();
            RecyclerView recyclerView = holder.getView(R.id.ariticle_banner);
            // A new banner adapter is made on every bind, so a recycled holder never shows the
            // previous row's articles.
            ArticleBannerAdapter articleBannerAdapter = new ArticleBannerAdapter(mBannerList, context);
            recyclerView.setAdapter(articleBannerAdapter);

            //跳转到详情页   点击事件
            articleBannerAdapter.setiArticleListener(new ArticleBannerAdapter.ArticleClickListener() {
                @Override
                public void onItemClick(View view, ArticleModel model, int position) {
                    // A tap on a banner card opens the article directly; no analytics event is
                    // written here.
                    JumpRouter.openArticleDefault(context, model);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            // The cast needs the banner's parent to supply margin-capable layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // A single banner is centred as a 334dp card: on a 1080 px, 3x screen, (1080 - 1002) /
            // 2 = 39 px left margin, plus 10dp above and 11dp below.
            if (mBannerList.size()==1){
                layoutParams.leftMargin= (ScreenUtil.getDisplayWidth(context)-DisplayUtils.dpToPxCompat(context,334.0F))/2;
                layoutParams.topMargin=  DisplayUtils.dpToPx(context,10.0F);
                layoutParams.bottomMargin=DisplayUtils.dpToPx(context,11.0F);
            } else {
                // The margins are reset to zero explicitly, because a holder that last showed a
                // one-item banner would otherwise keep the centring margins.
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            recyclerView.setLayoutParams(layoutParams);



            //使滑动有滚动效果
            bannerPageSnapHelper.setInfinite(false);
            // The same helper instance, held in a public field, is attached to the banner
            // RecyclerView of each row as it is bound.
            bannerPageSnapHelper.attachToRecyclerView(recyclerView);


        } else if (ITEM_LIVE_HORIZONTAL_LIST == getItemViewType(holder.getAdapterPosition())) {
            //直播横向列表设置内容
            LiveHorizontalListView listView = holder.getView(R.id.live_horizontal_list_view);
            // The tab info is set before the anchor list so the list view has its logging context
            // when the items arrive.
            listView.setTabLogInfo(tabLogInfo);
            listView.setAnchorList(item.getCurrentLiveAnchorList());
        } else if (TYPE_MEMBER_LIVE_BANNER == getItemViewType(holder.getAdapterPosition())) {
            showMemberLiveBannerItem(holder, item);
        } else if (TYPE_MEMBER_LIVE_DEF == getItemViewType(holder.getAdapterPosition())) {
            showMemberLiveDefItem(holder, item);
        } else if (ITEM_RECOMMEND_LIVE_ANCHOR_ANIM == getItemViewType(holder.getAdapterPosition())) {
            showRecommendLiveAnchorAnim(holder, item);

        }

        // Runs after every type-specific bind, whatever the type, so its work adds to and can
        // override what the branches above set.
        setCommonData(holder, item);

    }


    private void showMemberLiveBannerItem(BaseHolder holder, ListContentListModel item) {
    }

    /**
     * Java runs field initializers before the constructor body, so the constructor's assignment
     * replaces this -1 even though the field is declared further down.
     */
    private long createTime = -1;

    // 会员直播两列样式
    private void showMemberLiveDefItem(BaseHolder holder, ListContentListModel item) {

        List<SearchLiveInfo> mSearchLiveInfoList = new ArrayList<>();


        //背景颜色的切换
        final QMUIFrameLayout flLeft = holder.getView(R.id.fl_left);
        final QMUIFrameLayout flRight = holder.getView(R.id.fl_right);

        //直播vod组件
        final FlowLiveView vodLiveLeft = holder.getView(R.id.vod_item_left);
        final FlowLiveView vodLiveRight = holder.getView(R.id.vod_item_right);

        if (mSearchLiveInfoList.size() <= 0) {
            vodLiveLeft.setVisibility(View.GONE);
            vodLiveRight.setVisibility(View.GONE);
            flLeft.setRadiusAndShadow(0, 0, 0f);
            flRight.setRadiusAndShadow(0, 0, 0f);
            return;
        } else if (mSearchLiveInfoList.size() == 1) {
            vodLiveLeft.setVisibility(View.VISIBLE);
            vodLiveRight.setVisibility(View.GONE);
            vodLiveLeft.bindSearchLiveInfo(mSearchLiveInfoList.get(0));
            vodLiveRight.setVisibility(View.GONE);
            vodLiveLeft.setTag(R.id.tag_first, mSearchLiveInfoList.get(0));
            vodLiveLeft.setOnClickListener(clickMemberLiveListener);
            vodLiveRight.setOnClickListener(null);
            flLeft.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
            flRight.setRadiusAndShadow(0, 0, 0f);
        } else {
            vodLiveLeft.bindSearchLiveInfo(mSearchLiveInfoList.get(0));
            vodLiveRight.bindSearchLiveInfo(mSearchLiveInfoList.get(1));
            vodLiveLeft.setTag(R.id.tag_first, mSearchLiveInfoList.get(0));
            vodLiveRight.setTag(R.id.tag_first, mSearchLiveInfoList.get(1));
            vodLiveRight.setVisibility(View.VISIBLE);
            vodLiveLeft.setVisibility(View.VISIBLE);
            vodLiveLeft.setOnClickListener(clickMemberLiveListener);
            vodLiveRight.setOnClickListener(clickMemberLiveListener);
            flLeft.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
            flRight.setRadiusAndShadow(DisplayUtils.dpToPx(context, 6.0F), 0, 0f);
        }
    }


    private void showRecommendLiveAnchorAnim(BaseHolder holder, ListContentListModel item) {
        // The anchor list is handed over as is; the view owns any animation.
        TopFollowAnchorAnimView topFollowAnchorAnimView = holder.getView(R.id.top_follow_anchor_view);
        topFollowAnchorAnimView.setAnchors(item.getFollowLiveAnchorModels());
    }


    // 投票滚动内容展示
    public void showListVoteAnimItem(BaseHolder holder, ListContentListModel item) {
        // Returns quietly when the layout has no vote view, so the type can be reused with a
        // layout that lacks it.
        final ListVoteAnimView voteAnimView = holder.getView(R.id.list_vote_anim_view);
        if (voteAnimView == null) {
            return;
        }
        // The flag is copied before setVoteList, and the animation starts only after the data is
        // bound.
        voteAnimView.autoScrollEnabled = item.isShowAnim;
        // The tab info and theme uuid go in before the vote list is bound, ahead of any
        // auto-scroll start.
        voteAnimView.setTabLogInfo(tabLogInfo);
        voteAnimView.setVoteList(item.getVoteScrollContentModels(), themeUuid);
        if (item.isShowAnim) {
            voteAnimView.startAutoScroll();
        }
    }


    // 处理视频展示
    private void showVideo(BaseHolder holder, ListContentListModel item) {
        // Without video info the row stays as the holder last showed it, because nothing is bound.
        if (item.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = item.getVodInfo();
        VideoItemView videoItemView = holder.getView(R.id.vod_view);


        // The adapter position and the shared dispatcher let the video view report interactions
        // for this row.
        videoItemView.bind(holder, vodInfo, holder.getAdapterPosition(), mContentListenerAdapter, mOption);

        //视频在布局  显示 “猜你喜欢”
        if (TabManager.isSpecialLayout()) {
            // Rows past absolute position 20 never get the label; the text is set to an empty
            // string rather than skipped, because a recycled holder may still show it from an
            // earlier row.
            if (holder.getAbsoluteAdapterPosition() > 20) {
                videoItemView.setGuessYouLikeText(holder, "");
            } else {
                // With an even createTime the label goes on positions 0, 3, 6, 9 and so on; with
                // an odd one it goes on 0, 2, 4 and so on. Position 9 therefore shows it only in
                // the even case.
                if (createTime % 2 == 0) {
                    videoItemView.setGuessYouLikeText(holder, holder.getAbsoluteAdapterPosition() % 3 == 0 ? "猜你喜欢" : "");
                } else {
                    videoItemView.setGuessYouLikeText(holder, holder.getAbsoluteAdapterPosition() % 2 == 0 ? "猜你喜欢" : "");
                }
            }
        }
    }


    // 处理直播回放展示
    private void showLivePlayBack(BaseHolder holder, ListContentListModel item) {
        if (item.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = item.getVodInfo();
        TextView title = holder.getView(R.id.text_title);
        // The cover image view was given its 16:9 height in createBaseHolder, so here only the URL
        // is loaded.
        ListGifImageView coverView = holder.getView(R.id.img);
        ImageView logoView = holder.getView(R.id.img_logo);
        TextView sourceView = holder.getView(R.id.text_source);
        TextView playNumView = holder.getView(R.id.text_play_num);
        title.setText(vodInfo.getName());
        sourceView.setText(vodInfo.getServiceName());
        // The play count is formatted by LiveUtils.formatCountWan and followed by the play suffix.
        playNumView.setText(LiveUtils.formatCountWan(vodInfo.getPlayNum()) + " 播放");
        SvgaImageCache.getInstance().loadImageCircle(context, logoView, vodInfo.getServiceHeadImage());
        coverView.loadUrl(vodInfo.getCoverImage());
        // clickLiveBackItem reads these two tags; the index is the position at bind time and
        // selects the row in data for logging.
        holder.itemView.setTag(R.id.tag_first, vodInfo.getUuid());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickLiveBackItem);
    }


    private void setCommonData(BaseHolder holder, ListContentListModel item) {
        // Only video-content rows, type 1, which covers both plain videos and live playbacks, pass
        // through FlowContentBinder after their own bind.
        if (item.getContentType() == 1) {
            FlowContentBinder.bindFlowHolder(holder, item.getVodInfo(), mOption, mContentListenerAdapter);
        }
    }


    /**
     * Shared by every small topic card; it reads the uuid, title and index tags that
     * showSpecialSmall put on the item view.
     */
    private View.OnClickListener clickSpecial = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String uuid = (String) v.getTag(R.id.tag_first);
            String title = (String) v.getTag(R.id.tag_second);
            // Unboxing this tag throws if a view reaches this listener without tag_index set.
            int index = (int) v.getTag(R.id.tag_index);

            // The topic screen opens before any logging, so a failure in logging cannot stop
            // navigation.
            MoreSpecialActivity.startIntent(context, uuid, title);

            ListContentListModel item = data.get(index);
            if (item != null && item.getThemeInfo() != null) {
                SpecialThemeModel themeModel = item.getThemeInfo();
                // The figure part pairs the theme uuid with its data source, and tlist carries the
                // 1-based row position, the theme's log style and the three tab ids.
                String figure = LogFormatter.joinStrings2(themeModel.getUuid(), themeModel.getDataSource());
                String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (index+1),
                        "-1", "-1", themeModel.getLogStyle(),"-1",tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());

                LogManager.logEvent(context, tabLogInfo.getLogCategory(), "st_click", figure, tlist);
            }
            // Every path through each handler in this class ends with this call, including the
            // early returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    /**
     * Needs tag_first, a uuid, and tag_data, a VideoContentModel, to both be set; when either is
     * missing it only records the tap.
     */
    private View.OnClickListener clickVodItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (v.getTag(R.id.tag_data) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            String uuid = (String) v.getTag(R.id.tag_first);
            VideoContentModel vodInfo = (VideoContentModel) v.getTag(R.id.tag_data);
            JumpRouter.playVideoDefault(context, vodInfo);

            //点击视频事件
            int index = (int) v.getTag(R.id.tag_index);
            // The vod_click event is written only when tag_source is absent, so views that carry a
            // source tag skip this event.
            if (v.getTag(R.id.tag_source) == null) {
                String figure = LogFormatter.joinStrings7(vodInfo.getUuid(), "-1", "-1", data.get(index).getDataSource(), "-1", "-1", "-1");
                String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (index + 1),
                        "-1", "-1", "20",data.get(index).getMetaData(),tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());
                LogManager.logEvent(context, tabLogInfo.getLogCategory(), "vod_click", figure, tlist);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    /**
     * Reads the uuid and index tags set in showLivePlayBack.
     */
    private View.OnClickListener clickLiveBackItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String vodUuid = (String) v.getTag(R.id.tag_first);
            //点击视频事件
            int index = (int) v.getTag(R.id.tag_index);

            // Two events go out for one tap: the vod_click event and a structured click record
            // whose label, value and detail parts carry the same uuid, 1-based position, style 20
            // and recommendation metadata.
            String figure = LogFormatter.joinStrings7(vodUuid, "-1", "-1", data.get(index).getDataSource(), "-1", "-1", "-1");
            String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (index + 1),
                    "-1", "-1", "20",data.get(index).getMetaData(),tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());
            LogManager.logEvent(context, tabLogInfo.getLogCategory(), "vod_click", figure, tlist);

            LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, vodUuid, null).setContextSourceId(data.get(index).getDataSource());
            LogValueJsonData jsonData = LogFormatter.createLogValue(context)
                    .setTabId(tabLogInfo.getSysTabUuid())
                    .setSeq(index + 1)
                    .setStyle(ActionCodes.CODE_STATUS_20)
                    .setRcmdId(data.get(index).getMetaData())
                    .setVirtualTabId(tabLogInfo.getVirtualTabUuid())
                    .setActualTabId(tabLogInfo.getActualTabUuid());
            LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(tabLogInfo.getLogCategory(),
                    "click",
                    labelData,
                    jsonData,
                    detailData);

            // The playback screen opens only after both events are written.
            LivePlayBackActivity.start(context, vodUuid, 0);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * The tag_first tag here holds a whole SearchLiveInfo object, not a uuid string; the live room
     * opens by the member uuid it carries.
     */
    private View.OnClickListener clickMemberLiveListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SearchLiveInfo searchLiveInfo = (SearchLiveInfo) v.getTag(R.id.tag_first);
            LiveRoomActivity.startPlay(context, searchLiveInfo.getMemberUuid());

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * One helper instance shared by every banner row; it is public, so code outside this adapter
     * can reach it.
     */
    public BannerPageSnapHelper bannerPageSnapHelper = new BannerPageSnapHelper();


    // 处理专题item1 展示(大专题)
    private void showSpecialBig(BaseHolder holder, ListContentListModel item) {
        // A null item or a missing theme leaves the holder as it was last bound.
        if (item == null) {
            return;
        }
        SpecialThemeModel themeModel = item.getThemeInfo();
        if (themeModel == null) {
            return;
        }

        // 标题样式设置
        TextView title1 = holder.getView(R.id.text_title);
        // Titles are shortened through StringUtils2.ellipsize with a limit of 15.
        title1.setText(StringUtils2.ellipsize(themeModel.getTitle(), 15));


        //专题进入  样式显示
        View toSpecial = holder.getView(R.id.text_to_special);
        toSpecial.setTag(R.id.tag_first, themeModel.getUuid());
        toSpecial.setTag(R.id.tag_second, themeModel.getTitle());
        toSpecial.setTag(R.id.tag_index, holder.getAdapterPosition());
        toSpecial.setOnClickListener(clickMoreSpecial);

        //item 1 显示设置
        title1.setTag(R.id.tag_first, themeModel.getUuid());
        title1.setTag(R.id.tag_second, themeModel.getTitle());
        title1.setTag(R.id.tag_index, holder.getAdapterPosition());
        title1.setOnClickListener(clickMoreSpecial);
        ImageView imageView1 = holder.getView(R.id.img1);


        //item 2 显示设置
        ImageView articleImage2 = holder.getView(R.id.img2);

        //播放按钮
        ImageView ivVideoTag1 = holder.getView(R.id.play_icon_view_1);
        ImageView ivVideoTag2 = holder.getView(R.id.play_icon_view_2);
        // Both play icons and both type tags start hidden on every bind; initSpecialItemView turns
        // back on only the ones an entry needs, so a recycled holder does not keep the previous
        // row's state.
        ivVideoTag1.setVisibility(View.GONE);
        ivVideoTag2.setVisibility(View.GONE);
        TextView textArticleTitle1 = holder.getView(R.id.text_article_title);
        TextView tvVideoTag1 = holder.getView(R.id.tv_video_tag);
        tvVideoTag1.setVisibility(View.GONE);
        TextView textArticleTitle2 = holder.getView(R.id.text_article_title_2);
        TextView tvVideoTag2 = holder.getView(R.id.tv_video_tag2);
        tvVideoTag2.setVisibility(View.GONE);
        TextView tvUserName1 = holder.getView(R.id.tv_user_name);
        TextView tvViewCount1 = holder.getView(R.id.tv_view_count);
        TextView tvCommentCount1 = holder.getView(R.id.tv_comment_count);

        TextView tvDot1 = holder.getView(R.id.first_dot);

        TextView tvUserName2 = holder.getView(R.id.tv_user_name_2);
        TextView tvViewCount2 = holder.getView(R.id.tv_view_count_2);
        TextView tvCommentCount2 = holder.getView(R.id.tv_comment_count_2);
        TextView tvDot2 = holder.getView(R.id.textView4_2);
        // With no entries both slots show the 16:9 placeholder, lose their click listeners and
        // clear their titles, and the second slot's byline is hidden.
        if (themeModel.getEntries() == null || themeModel.getEntries().isEmpty()) {
            imageView1.setImageResource(R.drawable.default_img_16_9);
            articleImage2.setImageResource(R.drawable.default_img_16_9);
            setSpecialItemListener(imageView1, null, holder.getAdapterPosition());
            setSpecialItemListener(articleImage2, null, holder.getAdapterPosition());
            textArticleTitle1.setText("");
            textArticleTitle2.setText("");
            tvUserName2.setVisibility(View.GONE);
            tvViewCount2.setVisibility(View.GONE);
            tvCommentCount2.setVisibility(View.GONE);
            tvDot2.setVisibility(View.GONE);
        } else {
            // With one entry the second slot is cleared as in the empty case and only the first
            // slot is filled.
            if (themeModel.getEntries().size() == 1) {
                articleImage2.setImageResource(R.drawable.default_img_16_9);
                setSpecialItemListener(articleImage2, null, holder.getAdapterPosition());
                textArticleTitle2.setText("");
                tvUserName2.setVisibility(View.GONE);
                tvViewCount2.setVisibility(View.GONE);
                tvCommentCount2.setVisibility(View.GONE);
                tvDot2.setVisibility(View.GONE);


                initCommentInfo(tvUserName1, tvViewCount1, tvCommentCount1, tvVideoTag1, tvDot1, themeModel.getEntries().get(0));
                initSpecialItemView(holder.getAdapterPosition(), imageView1, textArticleTitle1, tvVideoTag1, ivVideoTag1, themeModel.getEntries().get(0));
            } else {
                // With two or more entries only the first two are shown; the rest are ignored.
                initCommentInfo(tvUserName1, tvViewCount1, tvCommentCount1, tvVideoTag1, tvDot1, themeModel.getEntries().get(0));
                initCommentInfo(tvUserName2, tvViewCount2, tvCommentCount2, tvVideoTag2, tvDot2, themeModel.getEntries().get(1));
                initSpecialItemView(holder.getAdapterPosition(), imageView1, textArticleTitle1, tvVideoTag1, ivVideoTag1, themeModel.getEntries().get(0));
                initSpecialItemView(holder.getAdapterPosition(), articleImage2, textArticleTitle2, tvVideoTag2, ivVideoTag2, themeModel.getEntries().get(1));
            }
        }
    }

    /**
     * Fills one entry slot by entry type: 2 shows a post with its column name, 0 an article, 1 a
     * video; the click listener is attached before the type checks, so any non-null entry is
     * clickable.
     */
    private void initSpecialItemView(int index, ImageView mBigSpecialImg, TextView mBigSpecialReadText, TextView tvVideoTag,
                                     ImageView imageView, SpecialThemeItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        // The slot's index tag is the row position, which clickSpecialItem uses to find the topic
        // row in data.
        setSpecialItemListener(mBigSpecialImg, itemModel, index);
        if (itemModel.getType() == 2) {
            tvVideoTag.setVisibility(View.VISIBLE);
            tvVideoTag.setText(R.string.post);
            Drawable top = context.getResources().getDrawable(R.drawable.ic_special_post_muti_image);
            tvVideoTag.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(
                    context,
                    mBigSpecialImg,
                    itemModel.getCoverImage(),
                    PlaceholderDrawable2.createDefault(context)
            );
            // Post entries use the column name as their text line, not a title.
            mBigSpecialReadText.setText(itemModel.getColumnName());
        } else if (itemModel.getType() == 0) {
            ArticleModel article = itemModel.getArticle();
            // Without an article object the slot shows the placeholder image and empty text, and
            // the type tag stays hidden as showSpecialBig left it.
            if (article != null) {
                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, mBigSpecialImg, article.getCoverImage(), PlaceholderDrawable2.createDefault(context));
                mBigSpecialReadText.setText(article.getTitle());

                tvVideoTag.setVisibility(View.VISIBLE);
                tvVideoTag.setText("文章");
                Drawable top = context.getResources().getDrawable(R.drawable.ic_spacial_article_tag);
                tvVideoTag.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);

            } else {
                mBigSpecialImg.setImageResource(R.drawable.default_img_16_9);
                mBigSpecialReadText.setText("");
            }
        } else if (itemModel.getType() == 1) {
            tvVideoTag.setVisibility(View.VISIBLE);
            tvVideoTag.setText(R.string.video);
            Drawable top = context.getResources().getDrawable(R.drawable.ic_big_special_video_tag);
            tvVideoTag.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            imageView.setVisibility(View.GONE);
            VideoContentModel vod = itemModel.getVod();
            if (vod != null) {

                SvgaImageCache.getInstance().loadImageWithPlaceholder(context, mBigSpecialImg, vod.getCoverImage(), PlaceholderDrawable2.createDefault(context));
                mBigSpecialReadText.setText(vod.getTitle());

            } else {
                mBigSpecialImg.setImageResource(R.drawable.default_img_16_9);
                mBigSpecialReadText.setText("");
            }
        }
    }


    /**
     * Expects tag_first to hold a SpecialThemeModel and tag_index to hold the row position.
     */
    private View.OnClickListener clickTitleSpecial = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SpecialThemeModel themeModel = (SpecialThemeModel) v.getTag(R.id.tag_first);
            int position = (int) v.getTag(R.id.tag_index);
            MoreSpecialActivity.startIntent(context, themeModel.getUuid(), themeModel.getTitle());

            String figure = String.format("%s", themeModel.getUuid());
            String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (position + 1),
                    "-1", "-1", themeModel.getLogStyle(),"-1",tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());

            LogManager.logEvent(context, tabLogInfo.getLogCategory(), "st_click", figure, tlist);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    private View.OnClickListener clickMoreSpecial = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String uuid = (String) v.getTag(R.id.tag_first);
            String title = (String) v.getTag(R.id.tag_second);
            // The position is the row index stored at bind time and is reported 1-based to the
            // logs.
            int position = (int) v.getTag(R.id.tag_index);
            if (tabLogInfo != null) {
                //统计App列表中专题标题点击
                LogManager.INSTANCE.recordClick(context, tabLogInfo.getLogCategory(), position + 1);
            }

            MoreSpecialActivity.startIntent(context, uuid, title);

            //专题点击事件
            if (data != null
                    && data.size() > 0) {
                ListContentListModel item = data.get(position);

                if (item.getThemeInfo() != null){
                    // Unlike clickSpecial, this event uses -1 for the style field instead of the
                    // theme's log style.
                    String figure = LogFormatter.joinStrings2(uuid, item.getThemeInfo().getDataSource());
                    String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (position + 1),
                            "-1", "-1", "-1", "-1",tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());

                    LogManager.logEvent(context, tabLogInfo.getLogCategory(), "st_click", figure, tlist);
                }


            }


            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    /**
     * Reads an entry model from tag_first and its row position from tag_second, both set by
     * setSpecialItemListener, and acts by entry type; types other than 0, 1 and 2 only record the
     * tap.
     */
    private View.OnClickListener clickSpecialItem = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SpecialThemeItemModel item = (SpecialThemeItemModel) v.getTag(R.id.tag_first);
            if (item == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int type = item.getType();
            if (type == 0) {
                ArticleModel article = item.getArticle();
                if (article == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                JumpRouter.openArticleDefault(context, article);
                // Opening an article already in the read list adds nothing and skips the full
                // refresh.
                if (!uuidReadList.contains(article.getUuid())) {
                    uuidReadList.add(article.getUuid());
                    // The whole list is refreshed rather than one row, because the same article
                    // can appear in more than one row.
                    notifyDataSetChanged();
                }

                int index = (int) v.getTag(R.id.tag_second);

                ListContentListModel listContentModel = data.get(index);
                // Returns after the article has already opened when the row has no theme; only the
                // log event is lost.
                if (listContentModel == null || listContentModel.getThemeInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }

                String figure = LogFormatter.joinStrings6(article.getUuid(), "-1", listContentModel.getThemeInfo().getUuid(),
                        data.get(index).getDataSource(),listContentModel.getThemeInfo().getUuid(),"-1");
                // The style field comes from ActionCodes.codeFor, using the article's show mode
                // and redirect type.
                String tlist = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), "" + (index + 1),
                        "-1", "-1", "" + ActionCodes.codeFor(article.getShowModeEnum(), article.getRedirectType()),
                        data.get(index).getMetaData(),tabLogInfo.getVirtualTabUuid(),tabLogInfo.getActualTabUuid());

                LogManager.logEvent(context, tabLogInfo.getLogCategory(), "article_click", figure, tlist);

            } else if (type == 1) {
                VideoContentModel video = item.getVod();
                if (video == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int index = (int) v.getTag(R.id.tag_second);
                // The dispatcher is told about the video before playback starts, with the row
                // index as its position.
                mContentListenerAdapter.onVideoAction(index, video);
                JumpRouter.playVideoDefault(context, video);
            } else if (type == 2) {
                PostModel post = item.getPost();
                if (post == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int index = (int) v.getTag(R.id.tag_second);

                Object source = v.getTag(R.id.tag_source);
                // tag_source is forwarded only when it holds a String; any other tag value is
                // passed as null.
                mContentListenerAdapter.onPostContentClick(index, post, (source instanceof String) ? (String) source : null);
                NewPostDetailActivity.startIntent(context, post.getUuid());
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    /**
     * Passing a null entry removes the click listener but leaves any old tags on the view; they
     * are not read, because no listener is attached.
     */
    private void setSpecialItemListener(View view, SpecialThemeItemModel special, int index) {
        if (view == null) {
            return;
        }
        if (special == null) {
            view.setOnClickListener(null);
        } else {
            view.setTag(R.id.tag_first, special);
            view.setTag(R.id.tag_second, index);
            view.setOnClickListener(clickSpecialItem);
        }
    }

    /**
     * Shows the byline, view count, comment count and dot for an entry; an entry without an
     * article hides all four and returns.
     */
    private void initCommentInfo(TextView tv_user_name, TextView tv_view_count, TextView tv_comment_count, TextView textView,
                                 TextView textView2, SpecialThemeItemModel specialModel) {
        ArticleModel articleModel = specialModel.getArticle();
        if (articleModel == null) {
            tv_user_name.setVisibility(View.GONE);
            tv_view_count.setVisibility(View.GONE);
            tv_comment_count.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            return;
        }
        tv_user_name.setVisibility(View.VISIBLE);
        tv_view_count.setVisibility(View.VISIBLE);
        tv_comment_count.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        // The type tag is switched on only for type 1 entries; for other types it keeps the
        // visibility the caller gave it.
        if (specialModel.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
        }
        MemberInfoModel ownerMemberInfo = articleModel.getOwnerMemberInfo();
        int commentQty = articleModel.getCommentQty();
        // The hot value and the comment count are both formatted through
        // FileSizeFormatter.formatTime before their suffix is added.
        tv_view_count.setText(String.format("%s围观", FileSizeFormatter.formatTime(articleModel.getHotValue())));
        if (ownerMemberInfo == null || tv_user_name == null) {
            tv_user_name.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        } else {
            String userName = ownerMemberInfo.getNickName();
            tv_user_name.setText(userName);
            // A nickname of only whitespace keeps the name view visible but hides the dot.
            if (TextUtils.isEmpty(userName.trim())) {
                textView2.setVisibility(View.GONE);
            }
        }
        tv_comment_count.setText(String.format("%s评论", FileSizeFormatter.formatTime(commentQty)));
    }


    // 处理专题item2展示
    private void showSpecialSmall(BaseHolder holder, ListContentListModel item) {
        if (item == null) {
            return;
        }
        SpecialThemeModel themeModel = item.getThemeInfo();
        if (themeModel == null) {
            return;
        }
        final ListGifImageView imgView = holder.getView(R.id.img);
        // The image view received its 16:9 size and placeholder in createBaseHolder, so only the
        // URL is loaded here.
        imgView.loadUrl(themeModel.getCoverImage());
        final TextView title = holder.getView(R.id.text_title);
        title.setText(StringUtils2.ellipsize(themeModel.getTitle(), 15));
        String desc = themeModel.getDescription();
        // The description view is set to visible or gone on every bind, because the holder may be
        // reused for a theme whose description differs.
        if (TextUtils.isEmpty(desc)) {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.big_special_item_textview).setVisibility(View.VISIBLE);
            holder.setText(R.id.big_special_item_textview, desc);
        }
        // The whole card is the click target; clickSpecial reads these three tags.
        holder.itemView.setTag(R.id.tag_first, themeModel.getUuid());
        holder.itemView.setTag(R.id.tag_second, themeModel.getTitle());
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());

        holder.itemView.setOnClickListener(clickSpecial);

    }

    // 内容交互监听器
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mContentListenerAdapter;
    }


    /**
     * A new dispatcher reaches views only on their next bind or, for posts, on their next attach;
     * views already on screen keep the one they were given.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher mContentListenerAdapter) {
        this.mContentListenerAdapter = mContentListenerAdapter;
    }


    // 帖子视图挂载时绑定监听器
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The holder's own view type is used here because attach can happen without a new bind.
        if (ItemTypeUtils.isPostType(holder.getItemViewType())) {
            final PostView postView = holder.getView(R.id.post_view);
            postView.setContentListenerAdapter(getContentListenerAdapter());
        }

    }


    // 帖子视图移出时解除监听器
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Post views drop the dispatcher reference while off screen, and onViewAttachedToWindow
        // gives it back when they return.
        if (ItemTypeUtils.isPostType(holder.getItemViewType())) {
            final PostView postView = holder.getView(R.id.post_view);
            postView.setContentListenerAdapter(null);
        }
    }


    /**
     * Numeric values matter: getLayoutRes and getItemViewType compare against them, and models can
     * carry them as preset layout types.
     */
    public static final int ITEM_VIDEO = 3;
    public static final int ITEM_LIVE_PLAY_BACK = 4;
    /**
     * 大专题
     */
    public static final int ITEM_SPECIAL_BIG = 6;
    /**
     * 小专题
     */
    public static final int ITEM_SPECIAL_SMALL = 5;

    /**
     * The branches of getItemViewType never assign these footer statuses themselves; they arrive
     * through a preset layout type or ItemTypeUtils.
     */
    public static final int STATUS_LOAD = 7;
    public static final int STATUS_END = 8;
    public static final int ITEM_VOTE_SCROLL = 100;
    public static final int ITEM_LIVE_HORIZONTAL_LIST = 101;    // 推荐直播的横向列表
    public static final int TYPE_MEMBER_LIVE_BANNER = 3000;     // 会员直播banner
    public static final int TYPE_MEMBER_LIVE_DEF = 4000;        // 会员直播div流样式
    public static final int ITEM_RECOMMEND_LIVE_ANCHOR_ANIM = 5000; // 推荐直播主播显示 动画

}
