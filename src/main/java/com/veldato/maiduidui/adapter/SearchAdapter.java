/*
 * Binds the rows of the search page's RecyclerView from TempSearchResultModel items: search
 * history, hot keywords, banners, the rank strip, feed and internal ads, and video, drama,
 * article, service, topic, member, live and post results. getItemViewType takes each model's item
 * type, or a post type derived from its post model, and getLayoutRes maps that type to a layout.
 * createBaseHolder wires listeners that live as long as a holder, and convert sends each bind to a
 * per-type method that fills views and stores models in view tags. Click handlers read those tags
 * back, open screens or routes, send search reports, and pass follow and search actions to
 * listeners set from outside. Banner show counts, the history keyword adapter, the rank adapter
 * and a looper handler for ad rows are state shared across binds.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.BannerAdInfo;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import ad.shortvideo.pendant.SearchHistoryInternalAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;

import app.analytics.ActionCodes;

import app.bus.EventDispatcher;

import app.callback.SearchHistoryListener;
import app.callback.ServiceFollowListener;
import app.callback.TopicFollowListener;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.custom.cyclepager.BannerCircleView2;
import com.veldato.maiduidui.dialog.SearchListVodCustomDialog;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.lib.ui.button.MddButton;
import com.veldato.maiduidui.lib.ui.dialog.MddDialog;
import com.veldato.maiduidui.libs.repository.model.Actor;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.model.SearchAllResultBeanFactory;
import com.veldato.maiduidui.model.TitleInfo;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.ExLinearSnapHelper;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.HistoryKeywordLayout;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.PredictionVideoView;
import com.veldato.maiduidui.view.SearchLiveView;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.view.VodItemView;
import com.veldato.maiduidui.view.post.PostView;

import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.SearchKeywordHelper;
import app.util5.ViewStyleUtils;

import app.util.HkKeysKt;

import app.download5.FileSizeFormatter;

import app.event.IntStateEvent;

import ad.reward.FeedListenerDispatcher;

import app.image2.DrawableLoadAdapter;

import app.common.toast.CenteredImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.navigation.MddRouter;

import app.common2.DensityUtils;
import app.playback.TimeFormatter;

import option.PostOption;

import contentlist.SearchReportHelper;

import app.GridLayoutUtils;
import app.SearchKeys;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.KeyboardUtil;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.ScreenUtil;
import app.util5.StringCache;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

/**
 * 搜索结果列表适配器
 */
public class SearchAdapter extends BaseAdapter<TempSearchResultModel> {
    
    /**
     * Tag for the debug message that onBindViewHolder prints for each partial-bind payload.
     */
    private String TAG = SearchAdapter.class.getSimpleName();

    /**
     * True when this adapter shows the combined all-results list. It decides whether module ids
     * and module positions go into click reports, where "-1" is sent otherwise, and whether the
     * look-all button and the common titles are bound at all.
     */
    private boolean isAllResult = false;
    /**
     * Used for resources, image loading and starting screens. Some paths cast it to SearchActivity
     * and others to Activity, so those rows need the adapter to be built with the hosting
     * SearchActivity as its context.
     */
    private Context context;
    /**
     * Caps on episodes per row: titleEllipsisMaxIndex is used when episode titles are long,
     * numEllipsisMaxIndex when they are number-style. convert resets both on every bind, to 5 and
     * 10 on narrow screens and 3 and 6 otherwise, so these starting values only hold until the
     * first bind.
     */
    private int titleEllipsisMaxIndex = 3;
    private int numEllipsisMaxIndex = 6;
    /**
     * Display options shared by every post row. They are built once in the constructor and passed
     * to PostView.bindItem on each bind, so a change here affects all post rows.
     */
    private PostOption mOption;

    /**
     * Receives article and post actions. When it is null, article clicks reach only the auto-track
     * call and post rows get a null dispatcher.
     */
    private FeedListenerDispatcher mContentListenerAdapter;

    /**
     * Follow callbacks for actor and live-member rows. The first argument is
     * FollowListener.actorKey or liveInfoKey, and those same strings come back later as payloads
     * to refresh the button in place. When it is null, follow clicks on those rows only track.
     */
    private FollowListener mOnFollowListener;
    /**
     * Follow callback for plain member rows (types 8 and 200). It gets the FansListModel and the
     * adapter position read at click time.
     */
    private FansListListener mIFansList;
    private ServiceFollowListener mOnServiceFollowListener;
    private TopicFollowListener mOnTopicFollowListener;
    /**
     * Asked for a play URL when a prediction row binds a preview uuid that differs from
     * fentaRaUuid.
     */
    private VodPlayUrlListener mOnVodPlayUrlListener;
    /**
     * Preview uuid last passed to mOnVodPlayUrlListener. convertPrediction compares against it, so
     * rebinding the same prediction row does not request the URL again. The field is public, so
     * the owner can set it back to null to force a new request.
     */
    public String fentaRaUuid = null;


    /**
     * Runs keyword searches and history wipes and deletes for the history and hot-keyword rows.
     * Without it, keyword clicks do nothing except open redirect keywords and send their reports.
     */
    private SearchHistoryListener searchCallBack;
    /**
     * Page category used in reports and by convertSpaceContent: the spacer is 40dp when it equals
     * SearchKeys.searchPageName and 50dp otherwise.
     */
    private String categorySearchResultPage;

    /**
     * The one keyword adapter for the history row. It is created on the first bind with that
     * model's list and reused afterwards. The complete button and checkIsHideDelete switch its
     * edit mode.
     */
    private VideoSearchKeywordAdapter tagSearchHistoryAdapter;
    /**
     * Holder of the history row, kept so checkIsHideDelete can reach its delete and complete views
     * from outside a bind. It is set only while it is still null.
     */
    private BaseHolder historyBaseHolder = null;//历史数据

    private boolean isRefreshOtherAdapter;//是否需要刷新其他adapter的数据


    /**
     * Adapter of the rank strip. createBaseHolder creates one for each type-266 holder and
     * overwrites this field, so it refers to the strip of the most recently created rank holder.
     * convertVodRank feeds data through it.
     */
    private SearchPageRankAdapter rankAdapter;
    /**
     * Told when the rank strip stops scrolling, with the row model that convertVodRank tagged on
     * the strip.
     */
    private RankShowDotListener onRankShowDotListener;

    /**
     * Keeps the list through BaseAdapter and builds the post options shared by every post row.
     */
    public SearchAdapter(Context context, List<TempSearchResultModel> data, boolean isAllResult, String categorySearchResultPage) {
        super(data);
        this.context = context;
        this.isAllResult = isAllResult;
        this.categorySearchResultPage = categorySearchResultPage;
        // Post rows hide the follow button, the recommend tag, the more menu and share, and show
        // the time.
        mOption = new PostOption(context);
        mOption.getFlowDisplayPolicy().setFollowAllowed(false).setShowTime(true).setRecommendTagEnabled(false);
        mOption.getDotProvider().setShowMore(false);
        mOption.getFlowDisplayPolicy().setShowShare(false);
    }

    /**
     * Maps a view type to its layout. The order of the tests matters: the explicit numbers are
     * checked before ItemTypeUtils.isPostType, so a post type equal to one of them takes that
     * earlier layout. Several types share a layout: 3, 12 and 13 use the vod item; 8, 10, 200 and
     * 206 use item_search_user; 203 and 262 use the common title; 263 and 264 use the flow ad.
     * Unmatched types fall back to none_search_item_layout.
     */
    @Override
    public int getLayoutRes(int type) {
        if (type == 258) {
            return R.layout.layout_search_type_search_history_content;
        } else if (type == 259) {
            return R.layout.layout_search_type_hot_search_content;
        } else if (type == 260) {
            return R.layout.layout_search_type_banner;
        } else if (type == 261) {
            return R.layout.item_look_all_result_btn;
        } else if (type == 262 || type == 203) {
            return R.layout.layout_search_common_title;
        } else if (type == 1) {
            return R.layout.layout_search_result_video;
        } else if (type == 205) {
            return R.layout.layout_search_result_video_category;
        } else if (type == 213) {
            return R.layout.layout_search_result_hk_video;
        } else if (type == 2) {
            return R.layout.item_article_search;
        } else if (type == 3
                || type == 12
                || type == 13) {
            return R.layout.item_search_result_vod;
        } else if (type == 4) {
            return R.layout.layout_search_result_arts;
        } else if (type == 5) {
            return R.layout.layout_search_result_service;
        } else if (type == 204) {
            return R.layout.item_search_user_horizontal;
        } else if (type == 6) {
            return R.layout.layout_search_result_topic;
        } else if (ItemTypeUtils.isPostType(type)) {
            return R.layout.item_post_common;
        } else if (type == 256) {
            return R.layout.layout_search_result_no_data;
        } else if (type == 357) {
            return R.layout.layout_search_result_space;
        } else if (type == 9) {
            return R.layout.layout_search_result_live;
        } else if (type == 200 || type == 8 || type == 206) {
            return R.layout.item_search_user;
        } else if (type == 201) {
            return R.layout.item_search_result_vod_exact;
        } else if (type == 202) {
            return R.layout.item_search_result_arts_exact;
        } else if (type == 10) {
            return R.layout.item_search_user;
        } else if (type == 263
                || type == 264) {
            return R.layout.item_video_top_on_flow_banner_ad;
        } else if (type == 11) {
            return R.layout.item_search_result_vod_collection;
        } else if (type == 210) {
            return R.layout.layout_search_tips;
        } else if (type == 207
                || type == 208
                || type == 209) {
            return R.layout.item_search_result_exact_new;
        } else if (type == 211) {
            return R.layout.item_search_result_recommend_vod;
        } else if (type == 212) {
            return R.layout.item_search_video_prediction;
        } else if (type == 266) {
            return R.layout.layout_search_type_search_vod_rank_content;
        } else if (type == 267) {
            return R.layout.layout_search_result_top_internal_ad;
        } else {
            return R.layout.none_search_item_layout;
        }
    }

    /**
     * Runs once per created holder, not on each bind, so it only wires views and listeners. The
     * listeners read their data from view tags that convert sets later. Only type 266 (rank
     * strip), 259 (hot keywords) and 258 (history) get setup here.
     */
    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parentView, int viewType) {

        if (viewType == 266) {
            RecyclerView rvVodRank = baseHolder.getView(R.id.rvVodRank);
            // Horizontal list with a new rank adapter for each holder. The adapter is stored in
            // rankAdapter so convertVodRank can feed it.
            rvVodRank.setLayoutManager(new LinearLayoutManager(rvVodRank.getContext(), RecyclerView.HORIZONTAL, false));
            rankAdapter = new SearchPageRankAdapter(new ArrayList<>());
            rvVodRank.setAdapter(rankAdapter);

            // Example on a 360dp-wide screen at density 3 (1080 px): rvWidth is 798 px,
            // itemLeftMargin is 42 px, and itemRightMargin is 1080 - 798 - 42 = 240 px. That is
            // the screen width left of a card and its left margin.
            int rvWidth = DisplayUtils.dpToPx(rvVodRank.getContext(), 266.0F);
            int itemLeftMargin = DisplayUtils.dpToPx(rvVodRank.getContext(), 14.0F);
            int itemRightMargin = ScreenUtil.getScreenWidth(rvVodRank.getContext()) - rvWidth - itemLeftMargin;
            // Card width and left margin go to the rank adapter. The right margin stays here for
            // the snap helper and the decoration below.
            rankAdapter.setRankLayoutWidth(rvWidth, itemLeftMargin);
            // Snaps each card to a point left of the true centre, because the container centre
            // leaves out itemRightMargin. With the numbers above, total space 1080 and no padding
            // give a container centre of 420. A card whose decorated span, margin included, runs
            // from 0 to 840 has centre 420 and needs no scroll.
            ExLinearSnapHelper snapHelper = new ExLinearSnapHelper() {
                @Override
                public int distanceToCenter(@NonNull View view, OrientationHelper orientationHelper) {
                    int childCenter = orientationHelper.getDecoratedStart(view) + (orientationHelper.getDecoratedMeasurement(view) / 2);
                    int containerCenter = orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() - itemRightMargin) / 2;
                    return childCenter - containerCenter;
                }
            };
            snapHelper.attachToRecyclerView(rvVodRank);
            // When scrolling settles, reports the rank row now in view, using the model that
            // convertVodRank tagged on this strip. Nothing is sent before the first bind or
            // without a listener.
            rvVodRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        TempSearchResultModel bean = (TempSearchResultModel) recyclerView.getTag(R.id.module_item_object);
                        if (onRankShowDotListener != null && bean != null) {
                            onRankShowDotListener.onRankShow(recyclerView, bean);
                        }
                    }
                }
            });
            // Only the last item gets a right offset of itemRightMargin, so the final card can
            // scroll to the same snap point as the others. Every other item gets zero offsets.
            rvVodRank.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter<?> adapter = parent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    // The adapter position is compared with the item count at layout time, so the
                    // offset moves to whichever item is last after the data changes.
                    if (childAdapterPosition == adapter.getItemCount() - 1) {
                        outRect.set(0, 0, itemRightMargin, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            });

        } else if (viewType == 259) {
            // Collects the six keyword texts and the six hot-flag icons. All twelve share one
            // listener, which reads the HotKeywordModel that convertHostSearchContentItem tagged
            // on each view. Slots whose tag was cleared only track.
            List<View> hotKeywordViews = new ArrayList<>();
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword1));
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword2));
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword3));
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword4));
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword5));
            hotKeywordViews.add(baseHolder.getView(R.id.tvKeyword6));

            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag1));
            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag2));
            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag3));
            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag4));
            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag5));
            hotKeywordViews.add(baseHolder.getView(R.id.ivHotFlag6));
            View.OnClickListener onClickListener = v -> {
                Object tag = v.getTag(R.id.tag_data_1);
                if (tag instanceof HotKeywordModel) {
                    HotKeywordModel record = (HotKeywordModel) tag;
                    // A keyword with isAppointRedirect equal to 1 opens its target through a
                    // PushModel built from its redirect type, value and route URL. Any other
                    // keyword starts a search.
                    boolean isAppointRedirect = record.getIsAppointRedirect() == 1;
                    String key = record.getKeyword();
                    if (isAppointRedirect) {
                        PushModel pushModel = new PushModel<>();
                        pushModel.setRedirectType(record.getRedirectType());
                        pushModel.setDataUuid(record.getRedirectValue());
                        pushModel.setAndroidUrl(record.getRedirectValue());
                        pushModel.setMddUrl(record.getRouteUrl());
                        JumpRouter.openPush(baseHolder.itemView.getContext(), pushModel);
                    } else {
                        // A search runs only when a callback is set. The cast needs the context to
                        // be a SearchActivity, and the flag is set before the search starts.
                        if (searchCallBack != null) {
                            ((SearchActivity) context).setSaveSearchClickDot(false);
                            searchCallBack.onSearchByKeyword(key, SearchKeys.flag1);
                        }
                    }

                    // The click report is sent for both paths, using the route id and log value
                    // built from the keyword's route URL, redirect type and redirect value.
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(record.getRouteUrl(), record.getRedirectType(), record.getRedirectValue());
                    SearchReportHelper.getInstance().reportHotKeywordClick(categorySearchResultPage, key, routeLogInfo.getRouteId(), routeLogInfo.getLogValue());
                }
                // Tracked on every click, including clicks on slots that hold no keyword.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
            for (View keywordView : hotKeywordViews) {
                keywordView.setOnClickListener(onClickListener);
            }

            TextView tvRefresh = baseHolder.getView(R.id.tvRefresh);
            ImageView iVRefresh = baseHolder.getView(R.id.ivRefresh);
            // The refresh click reads the next start index from tag_data_2, set by
            // convertHostSearchContentItem, and the row position from tag_data_1, set by
            // convertHotSearchContent. Both tags must be set before the first click, because
            // unboxing a missing tag into int fails.
            View.OnClickListener onRefreshListener = v -> {
                int nextStart = (int) v.getTag(R.id.tag_data_2);
                int clickIndex = (int) v.getTag(R.id.tag_data_1);

                // The position was captured at bind time, so it is checked against the current
                // list. The new start is stored only if that row is still a hot-keyword row.
                if (clickIndex >= 0 && clickIndex < data.size()) {
                    TempSearchResultModel searchResultModel = data.get(clickIndex);
                    if (searchResultModel.getItemType() == 259) {
                        searchResultModel.setHotKeywordStartPosition(nextStart);
                    }

                    // Rebinding the row makes convertHostSearchContentItem show the next page of
                    // keywords from the stored start.
                    notifyItemChanged(clickIndex);
                    SearchReportHelper.getInstance().reportRefreshClick(categorySearchResultPage);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
            tvRefresh.setOnClickListener(onRefreshListener);
            iVRefresh.setOnClickListener(onRefreshListener);

        } else if (viewType == 258) {
            // History row: a delete entry that wipes all history, a complete button that ends edit
            // mode, a collapsible keyword layout, an expand switch, and an optional ad image.
            LinearLayout llDelSearchHistory = baseHolder.getView(R.id.ll_del_search_history);
            TextView tvComplete = baseHolder.getView(R.id.tv_complete);
            llDelSearchHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Wipes all history through the callback, reports the delete click, and puts
                    // the keyword layout back in collapsed mode 3.
                    if (searchCallBack != null) {
                        searchCallBack.onWipeHistory();
                        SearchReportHelper.getInstance().reportDeleteButtonClick();
                        ((HistoryKeywordLayout) baseHolder.getView(R.id.vHistoryKeywordLayout)).setExpandMode(3);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //完成编辑事件
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Leaves edit mode: hides complete, shows the delete entry again, and turns
                    // off edit mode on the keyword adapter. The adapter is created in
                    // convertHistoryContent, so this click needs the row to have been bound once.
                    if (searchCallBack != null) {
                        tvComplete.setVisibility(View.GONE);
                        llDelSearchHistory.setVisibility(View.VISIBLE);
                        tagSearchHistoryAdapter.setEditMode(false);
                        SearchReportHelper.getInstance().reportDeleteFinishClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            HistoryKeywordLayout historyKeywordLayout = baseHolder.getView(R.id.vHistoryKeywordLayout);
            // Starts in mode 3. The expand switch below toggles between 3 and 2, and the wipe
            // handler above resets to 3.
            historyKeywordLayout.setExpandMode(3);
            // Reports each keyword view when it is shown, reading the text from its tv_tag child.
            // History keywords are reported with "-1" as route id and log value, and false for the
            // hot flag.
            historyKeywordLayout.setDotCallBack(dotView -> {
                TextView tvKeyword = dotView.findViewById(R.id.tv_tag);
                if (tvKeyword != null) {
                    String keyword = tvKeyword.getText().toString();
                    SearchReportHelper.getInstance().reportKeywordShow(categorySearchResultPage, keyword, false, "-1", "-1", SearchKeys.flag0);
                }
            });

            View vExpandBg = baseHolder.getView(R.id.vExpandSwitchBg);
            vExpandBg.setBackground(DrawableUtils.roundedSolid(vExpandBg.getContext(), Color.parseColor("#26dcdfe6"), 14.0F));

            // Toggles the layout between mode 3 (arrow down) and mode 2 (arrow up). The mode is
            // kept by the layout, not the model, so it lasts across rebinds of this holder.
            baseHolder.getView(R.id.vExpandSwitch).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    HistoryKeywordLayout historyKeywordLayout = baseHolder.getView(R.id.vHistoryKeywordLayout);
                    ImageView expandSwitchArrow = baseHolder.getView(R.id.ivExpandSwitchArrow);
                    if (historyKeywordLayout.getExpandMode() == 3) {
                        historyKeywordLayout.setExpandMode(2);
                        expandSwitchArrow.setImageResource(R.drawable.ic_arrow_up_48);
                    } else {
                        historyKeywordLayout.setExpandMode(3);
                        expandSwitchArrow.setImageResource(R.drawable.ic_arrow_down_48);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Opens the history ad tagged by convertHistoryContent. It logs the click with the
            // ad's ids, route info and experiment group, hides the keyboard, then navigates to the
            // ad's route URL. A view with no ad tag only tracks.
            baseHolder.getView(R.id.ivSearchHistoryAd).setOnClickListener(v -> {
                SearchHistoryInternalAdBean internalAdBean = (SearchHistoryInternalAdBean) v.getTag(R.id.tag_data_1);
                if (internalAdBean != null) {
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(internalAdBean.getMddUrl(), "-1", "-1");
                    AdInternalLogBean bean =
                            new AdInternalLogBean(internalAdBean.getUuid(), internalAdBean.getAdvertType(), internalAdBean.getSpreadType(),
                                    routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), internalAdBean.getRequestLogId(), 2, "-1", internalAdBean.getAdResourceId());
                    bean.setExperimentalGroupName(internalAdBean.getExperimentalGroupName());
                    bean.setExperimentalGroupUuid(internalAdBean.getExperimentalGroupUuid());
                    AdInternalLogReporter.INSTANCE.reportClick(v.getContext(), SearchKeys.searchPageName, bean, null);
                    KeyboardUtil.hideKeyboardView(v.getContext(), v);
                    MddRouter.getInstance().createRequest(internalAdBean.getMddUrl()).navigate();

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Returns 256 when data is null or empty, or when the item at the position is null. A non-null
     * post model overrides the stored item type with the type ItemTypeUtils derives from it.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = 256;
        if (data != null && data.size() > 0) {
            TempSearchResultModel searchResultModel = data.get(position);
            if (searchResultModel == null) {
                return itemType;
            }
            itemType = searchResultModel.getItemType();
            if (searchResultModel.getPostModel() != null) {
                itemType = ItemTypeUtils.getType(searchResultModel.getPostModel());
            }
        }
        return itemType;
    }

    /**
     * Shorthand that can add the top or hot icon but never highlights the title.
     */
    public CharSequence getTagPrefixStr(boolean isTop, boolean isHotRank, String title) {
        return getTagPrefixStr(isTop, isHotRank, title, false, null);
    }

    /**
     * Returns the plain title when neither flag is set and no highlight is asked for, and a
     * highlighted span when only isResetColor is set. With isTop or isHotRank, a placeholder text
     * is covered by a centred image span and followed by a space, then the title is appended,
     * highlighted through highLightFields only when isResetColor is true. isTop wins over
     * isHotRank when picking the icon.
     */
    public CharSequence getTagPrefixStr(boolean isTop, boolean isHotRank, String title, boolean isResetColor, List<String> highLightFields) {
        if (isTop || isHotRank) {
            int iconId = isTop ? R.drawable.ic_search_article_top : R.drawable.ic_search_article_hot;

            // The placeholder text is never shown; the image span covers it completely.
            String prefixStr = "[prefix]";
            SpannableString iconPrefixStr = new SpannableString(prefixStr + " ");
            Drawable iconDrawable = context.getResources().getDrawable(iconId);
            // Icon bounds run from the origin to 29dp wide and 15dp tall; CenteredImageSpan draws
            // the icon at this size in place of the placeholder.
            iconDrawable.setBounds(0, DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 29.0F), DisplayUtils.dpToPx(context, 15));
            CenteredImageSpan span = new CenteredImageSpan(iconDrawable);
            // The span covers the placeholder only, not the trailing space, so a gap stays between
            // the icon and the title. Flag 0 applies no inclusive or exclusive marker.
            iconPrefixStr.setSpan(span, 0, prefixStr.length(), 0);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(iconPrefixStr);
            if (isResetColor) {
                builder.append(SearchKeywordHelper.highlight(title, highLightFields));
            } else {
                builder.append(title);
            }
            return builder;
        } else if (isResetColor) {
            return SearchKeywordHelper.highlight(title, highLightFields);
        } else {
            return title;
        }
    }

    /**
     * An empty payload list means a full bind through BaseAdapter. Otherwise only the first
     * payload is read, as a String key naming which follow button to refresh in place without
     * rebinding the row. Empty strings and unknown keys change nothing.
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            // Casting assumes every partial-update caller passes String payloads.
            String payload = (String) payloads.get(0);
            DebugLog2.printMessage(TAG, "onBindViewHolder--> payload:" + payload);
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            switch (payload) {
                // Live-member and actor keys both refresh service_follow_button from their model's
                // follow type. Each is skipped when the button or the model is missing.
                case FollowListener.liveInfoKey: {
                    TempSearchResultModel searchResultModel = data.get(position);
                    FollowButton btnFollow = holder.getView(R.id.service_follow_button);
                    if (btnFollow != null && searchResultModel.getLiveAnchor() != null) {
                        btnFollow.setFollowType(searchResultModel.getLiveAnchor().getFollowType());
                    }

                    break;
                }
                case FollowListener.actorKey: {
                    TempSearchResultModel searchResultModel = data.get(position);
                    FollowButton btnFollow = holder.getView(R.id.service_follow_button);
                    if (btnFollow != null && searchResultModel.getActor() != null && searchResultModel.getActor().getMemberInfo() != null) {
                        btnFollow.setFollowType(searchResultModel.getActor().getMemberInfo().getFollowType());
                    }

                    break;
                }
                // Member rows refresh the button from the FansListModel's follow type. The caller
                // updates the model before sending this payload.
                case "MEMBER_FOLLOW": {
                    FansListModel fansListModel = data.get(position).getFansListModel();
                    FollowButton followButton = holder.getView(R.id.service_follow_button);
                    followButton.setFollowType(fansListModel.getFollowType());
                    break;
                }
                // A followed topic loses its model tag and listener, so the button cannot be
                // pressed again. An unfollowed topic gets the model, position and shared listener
                // back. Both paths tag the position so the listener can pass it on.
                case "TOPIC_FOLLOW": {
                    TopicInfoModel topicInfoModel = data.get(position).getTopicInfoModel();
                    FollowButton btnFollow = holder.getView(R.id.topic_follow_button);
                    if (topicInfoModel.getIsFollow() == 1) {
                        btnFollow.setTag(R.id.module_item_object, null);
                        btnFollow.setTag(R.id.tag_second, position);
                        btnFollow.setOnClickListener(null);
                        btnFollow.setClickable(false);
                        btnFollow.updateFollowView(true, true);
                    } else {
                        btnFollow.setTag(R.id.module_item_object, topicInfoModel);
                        btnFollow.setTag(R.id.tag_second, position);
                        btnFollow.setOnClickListener(onTopicFollowBtnClickListener);
                        btnFollow.setClickable(true);
                        btnFollow.updateFollowView(topicInfoModel.getIsFollow() == 1, true);
                    }
                    // Clears the model's follow-animation flag once the button has been updated.
                    topicInfoModel.setShowFollowAnim(false);
                    break;
                }
                // Services follow the same pattern using toFollowMdd. A missing service model
                // returns before the button is touched.
                case "SERVICE_FOLLOW": {
                    ServiceInfoModel serviceInfoModel = data.get(position).getServiceInfoModel();
                    FollowButton btnFollow = holder.getView(R.id.topic_follow_button);
                    if (serviceInfoModel == null) {
                        return;
                    }
                    if (serviceInfoModel.getIsFollow() == 1) {
                        btnFollow.setTag(R.id.module_item_object, null);
                        btnFollow.setOnClickListener(null);
                        btnFollow.setClickable(false);
                        btnFollow.updateFollowView(true, true);
                    } else {
                        btnFollow.setTag(R.id.module_item_object, serviceInfoModel);
                        btnFollow.setOnClickListener(toFollowMdd);
                        btnFollow.setClickable(true);
                        btnFollow.updateFollowView(false, true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Restarts the looping SVGA noble badge when a badge URL was tagged at bind. Rows with such a
     * badge return here, so only the other rows get a skin refresh when a skin version above 0 is
     * active.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger2.log("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());
        SVGAImageView iv_noble = holder.getView(R.id.iv_noble);

        if (iv_noble != null && iv_noble.getTag(R.id.tag_chat_svga_cache) != null) {
            String svgaUrl = (String) iv_noble.getTag(R.id.tag_chat_svga_cache);
            SvgaImageCache.getInstance().loadSvgaLoop(iv_noble.getContext(), iv_noble, svgaUrl);
            return;
        }
        SkinPage skinPage = SkinPage.Companion.fromView(holder.itemView);
        if (skinPage != null && skinPage.currentSkinVersion() > 0) {
            skinPage.refreshSkin(holder.itemView);
        }
    }

    /**
     * Stops the animation of a tagged SVGA badge when the row leaves the window.
     * onViewAttachedToWindow restarts it from the same tag.
     */
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger2.log("用户聊天贵族svga: 停止svga动画:" + holder.getItemViewType());
        Logger2.log("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());
        SVGAImageView iv_noble = holder.getView(R.id.iv_noble);

        if (iv_noble != null && iv_noble.getTag(R.id.tag_chat_svga_cache) != null) {
            iv_noble.stopAnimation(true);
        }
    }

    /**
     * Binds one row by its stored item type. A null item is skipped. The post branch at the end
     * needs both a post item type and a non-null post model.
     */
    @Override
    public void convert(BaseHolder holder, TempSearchResultModel item) {
        if (item == null) {
            return;
        }
        // Narrow screens fit more episodes per row: 5 long titles or 10 numbers, against 3 and 6
        // otherwise. The values are recomputed on every bind, so a change in width is picked up.
        titleEllipsisMaxIndex = DeviceProfile.getInstance().isNarrowScreen(context) ? 5 : 3;
        numEllipsisMaxIndex = DeviceProfile.getInstance().isNarrowScreen(context) ? 10 : 6;
        switch (item.getItemType()) {
            case 256:
                convertEmptyData(holder, item);
                break;
            case 357:
                convertSpaceContent(holder, item);
                break;
            case 266:
                convertVodRank(holder, item);
                break;
            case 267:
                convertSearchResultTopInternalAd(holder, item);
                break;
            case 1:
                converVideoContent(holder, item);
                break;
            case 2:
                converArticleContent(holder, item);
                break;
            case 3:
                convertVodContent(holder, item);
                break;
            case 4:
                convertArtsContent(holder, item);
                break;
            case 5:
                converServiceContent(holder, item);
                break;
            case 6:
                converTopicContent(holder, item);
                break;
            case 8:
                converMemberContent(holder, item, false);
                break;
            case 9:
                converLiveContent(holder, item);
                break;
            case 10:
                converActorContent(holder, item);
                break;
            case 11:
                convertVodCollection(holder, item);
                break;
            case 12:
                convertMovieContent(holder, item);
                break;
            case 13:
                convertVodContent(holder, item);
                break;
            case 200:
                converMemberContent(holder, item, true);
                break;
            case 201:
                converExactVodContent(holder, item);
                break;
            case 202:
                converExactArtsContent(holder, item);
                break;
            case 203:
                converRelevantTitle(holder, item);
                break;
            case 204:
                converHorizontalMemberContent(holder, item);
                break;
            case 205:
                converWaterFlowVideoContent(holder, item);
                break;
            case 206:
                converLiveMemberContent(holder, item);
                break;
            case 207:
                convertExactNewContent(holder, item, 207);
                break;
            case 208:
                convertExactNewContent(holder, item, 208);
                break;
            case 209:
                convertExactNewContent(holder, item, 209);
                break;
            case 210:
                // Builds the tip shown when no drama matches. Titles longer than 8 characters are
                // cut to 8 and followed by "...", and the result is wrapped in quotes. The keyword
                // starts at index 3, after the three-character prefix.
                if (item.getTitleInfo() != null && !TextUtils.isEmpty(item.getTitleInfo().getTitle())) {
                    AppCompatTextView tvSearchKey = holder.getView(R.id.tvSearchKey);
                    String title = item.getTitleInfo().getTitle();
                    // Example: a 10-character title gives a 13-character keyword (quote, 8
                    // characters, "...", quote), so the colour and bold spans cover indices 3 to
                    // 16.
                    String keyword = "“" + (title.length() > 8 ? title.substring(0, 8) + "..." : title) + "”";
                    SpannableString tips = new SpannableString("搜索词" + keyword + "无相关影视作品，为您推荐以下内容");
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is
                    // Typeface.BOLD.
                    tips.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.def_t2_text_color)), 3, keyword.length() + 3, 33);
                    tips.setSpan(new StyleSpan(1), 3, keyword.length() + 3, 33);
                    tvSearchKey.setText(tips);
                }
                break;
            case 211:
                convertRecommendVod(holder, item);
                break;
            case 212:
                convertPrediction(holder, item);
                break;
            case 213:
                converHKVideoContent(holder, item);
                break;
            case 258:
                convertHistoryContent(holder, item);
                break;
            case 259:
                convertHotSearchContent(holder, item);
                break;
            case 260:
                convertBanner(holder, item);
                break;
            case 261:
                converLookAllResultBtn(holder, item);
                break;
            case 262:
                converCommonTitle(holder, item);
                break;
            case 263:
                // Both ad types share one layout and differ only in the custom type set on the ad
                // view, 2 here and 3 below.
                convertInfoFlowAd(holder, item.getInfoFlowAdConfig(), 2);
                break;
            case 264:
                // Type 264 also listens for the ad loading and closing. Each event cancels any
                // pending show or close work and posts its own runnable, so only the latest state
                // is applied and the list changes after the current bind returns.
                convertInfoFlowAd(holder, item.getInfoFlowAdConfig(), 3)
                        .setOnInfoFlowAdStateListener(new InfoFlowAdComprehensiveView.AdStateListener() {

                            @Override
                            public void onAdLoaded() {
                                removeAdCallBacks();
                                handler.post(showRun);
                            }

                            @Override
                            public void onAdClosed() {
                                removeAdCallBacks();
                                handler.post(closeRun);
                            }
                        });
                break;
            default:
                // Post rows are bound by PostView with the shared options. Passing !isLast() tells
                // it whether another item follows in the group.
                if (ItemTypeUtils.isPostType(item.getItemType()) && item.getPostModel() != null) {
                    PostView postView = holder.getView(R.id.post_view);
                    postView.bindItem(holder, item.getPostModel(), holder.getLayoutPosition(), mContentListenerAdapter, mOption);
                    postView.updateItemCount(!item.isLast(), -1, -1);
                }
                break;
        }
    }

    /**
     * Binds a plain video row: duration, play count, uploader, highlighted title with the hot icon
     * when the row is hot, and cover. The model and position go into tags for the shared
     * clickVideo handler.
     */
    private void converVideoContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel videoContentModel = item.getVideoContentModel();
        if (null == videoContentModel) {
            return;
        }

        ImageView iv = holder.getView(R.id.iv);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_play_count = holder.getView(R.id.tv_play_count);
        // Tints the play-count icon to match the count text.
        SvgaImageCache.tintDrawableWithTextColor(tv_play_count, holder.getView(R.id.iv_play_count));
        TextView tv_Author = holder.getView(R.id.tv_author);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        // The separator is always hidden for this row type.
        holder.setVisable(R.id.result_separate_view, View.GONE);

        tv_duration.setText(TimeFormatter.formatClock(videoContentModel.getDuration()));
        tv_play_count.setText(LiveUtils.formatCountWan(videoContentModel.getPlayNum()));
        tv_Author.setText(videoContentModel.getServiceName());
        tv_title.setText(getTagPrefixStr(false, item.isHot(), videoContentModel.getName(), true, item.getHighlightFields()));
        ImageLoaderHelper.getInstance().loadImageWithOption(context, iv, videoContentModel.getCoverImage(), ImageLoaderOption.create().placeholder(R.drawable.default_image));
        // clickVideo reads the model back from tag_first, so this tag must be set on every row
        // that uses that listener.
        holder.itemView.setTag(R.id.tag_first, videoContentModel);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickVideo);

    }

    /**
     * Colours the searched keyword inside the no-result tip. Nothing is set when the keyword is
     * empty.
     */
    private void convertEmptyData(BaseHolder holder, TempSearchResultModel item) {
        String currentSearchKey = item.getCurrentSearchKey();
        if (TextUtils.isEmpty(currentSearchKey)) {
            return;
        }
        String tips = holder.itemView.getContext().getString(R.string.search_no_result, currentSearchKey);
        SpannableString spannableTips = new SpannableString(tips);
        // 关键词在提示文案中从第 8 个字符开始
        int keywordEnd = currentSearchKey.length() + 8;
        // The span ends at keyword length plus 8; a 4-character keyword covers indices 8 to 12.
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableTips.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.def_t1_text_color)), 8, keywordEnd, 18);
        holder.setText(R.id.tv_tips, spannableTips);
    }

    /**
     * Sizes a cover for a two-column flow and returns whether it is vertical. The width is half of
     * the screen width minus 41dp. Landscape, square or unknown sizes get a 16:9 height (0.5625)
     * and return false; taller images keep their ratio, capped at 1.77, and return true.
     */
    private boolean measureWaterFlowVideoImageSize(RatioImageView imageView, int imageWidth, int imageHeight) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int dur = DisplayUtils.dpToPx(context, 41.0F);
        int w = (int) ((ScreenUtil.getScreenWidth(context) - dur) / 2.0F);
        int h;
        boolean isVertical = true;
        // Example at 1080 px and density 3: w = (1080 - 123) / 2 = 478. A 1920x1080 image gives h
        // = 268. A 0x0 size also takes this branch, which avoids dividing by zero below.
        if (imageWidth == 0 || imageHeight == 0 || imageHeight <= imageWidth) {
            h = (int) (w * 0.5625F);
            isVertical = false;
        } else {
            // A 1000x2000 image has ratio 2, which is capped to 1.77, so h = 846 for w = 478.
            h = (int) (Math.min(1.77F, 1.0F * imageHeight / imageWidth) * w);
        }
        layoutParams.width = w;
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);

        return isVertical;
    }

    /**
     * Binds a two-column flow video: highlighted name, sized cover, duration, white play mark,
     * play count, and author. It shares clickVideo with the plain video row.
     */
    private void converWaterFlowVideoContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();
        if (null == mData) {
            return;
        }
        holder.setText(R.id.tv_vod_name, SearchKeywordHelper.highlight(mData.getName(), item.getHighlightFields()));
        RatioImageView iv_conver = holder.getView(R.id.riv_conver);
        // The shape chosen here also picks the vertical or horizontal cover URL below, so the
        // image fits its box.
        boolean isVertical = measureWaterFlowVideoImageSize(iv_conver, mData.getWidth(), mData.getHeight());
        TextView tv_play_count = holder.getView(R.id.tv_play_count);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        TextView tv_author = holder.getView(R.id.tv_author);
        tv_duration.setText(TimeFormatter.formatClock(mData.getDuration()));//时间
        tv_play_count.setText(LiveUtils.formatCountWan(mData.getPlayNum()));//播放次数

        // The drawable is mutated before the white tint, so other users of the same drawable
        // resource are not tinted as well.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_standard_play_mark);
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        tv_play_count.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        String imageUrl = mData.getImage(isVertical);

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, iv_conver, imageUrl, PlaceholderDrawable2.createDefault(context));

        holder.itemView.setTag(R.id.tag_first, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickVideo);

        tv_author.setText(mData.getServiceName());
        // The author line is hidden when there is no service name, so an empty line takes no
        // space.
        tv_author.setVisibility(TextUtils.isEmpty(mData.getServiceName()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Forgets all banner show counts, so the next show of each banner is reported as a first show
     * again.
     */
    public void cleanBannerShowedCount() {
        bannerShowedCountMap.clear();
    }

    /**
     * Binds an article row. It has no result when the article model is missing.
     */
    private void converArticleContent(BaseHolder holder, TempSearchResultModel item) {
        ArticleModel article = item.getArticleModel();
        if (null == article) {
            return;
        }
        ListGifImageView gifImageView = holder.getView(R.id.gif_img);
        gifImageView.setDefaultDrawable(PlaceholderDrawable2.createDefault(gifImageView.getContext()));
        TextView tvTitle = holder.getView(R.id.text_title);
        TextView tvViewCount = holder.getView(R.id.tv_view_count);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
        //每条item都隐藏底线
        holder.setVisable(R.id.v_bottom_line, View.GONE);
        ImageView iv_join_discussion = holder.getView(R.id.iv_join_discussion);
        ImageView ivArticleTag = holder.getView(R.id.iv_article_tag);
        View v_dot = holder.getView(R.id.v_dot);
        iv_join_discussion.setVisibility(item.isHot() ? View.VISIBLE : View.GONE);
        // The thumbnail is the first entry of thumb when there is one, and the cover image
        // otherwise.
        String[] images = article.getThumb();
        if (images != null && images.length > 0) {
            String imgUrl = images[0];
            gifImageView.loadUrl(imgUrl);
        } else {
            gifImageView.loadUrl(article.getCoverImage());
        }
        // The corner tag shows a video icon for redirect type 2, a multi-image icon for show mode
        // 1 with more than one thumb, and nothing otherwise.
        if (article.getRedirectType() == 2) {//视频
            ivArticleTag.setVisibility(View.VISIBLE);
            ivArticleTag.setImageResource(R.drawable.ic_search_article_video);
        } else if (article.getShowModeEnum() == 1 && images != null && images.length > 1) {//多图
            ivArticleTag.setVisibility(View.VISIBLE);
            ivArticleTag.setImageResource(R.drawable.ic_search_article_muti_image);
        } else {
            ivArticleTag.setVisibility(View.GONE);
        }

        // The top icon comes from artTop, and the hot icon from the article's own hot flag or the
        // row's.
        tvTitle.setText(getTagPrefixStr(article.getArtTop() == 1, article.getHot() == 1 || item.isHot(), article.getTitle()));
        // Both counts go through FileSizeFormatter.formatTime before the suffix is added.
        tvViewCount.setText(String.format("%s埋堆", FileSizeFormatter.formatTime(article.getHotValue())));
        tvCommentCount.setText(String.format("%s评论", FileSizeFormatter.formatTime(article.getCommentQty())));

        // One listener serves the row, both counts and the dot. Throttled clicks are dropped but
        // still tracked, and nothing happens without mContentListenerAdapter.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mContentListenerAdapter != null) {
                    // A click on a count or the dot passes source_btn_comment, so the handler can
                    // tell it from a click on the row; a row click passes null.
                    boolean isComment = tvCommentCount == v || tvViewCount == v || v_dot == v;
                    mContentListenerAdapter.onItemAction(null, v, article, holder.getAdapterPosition(), isComment ? "source_btn_comment" : null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        holder.itemView.setOnClickListener(onClickListener);
        tvCommentCount.setOnClickListener(onClickListener);
        tvViewCount.setOnClickListener(onClickListener);
        v_dot.setOnClickListener(onClickListener);
    }

    /**
     * Sets up the ad view shared by types 263 and 264 and returns it, so type 264 can add its
     * state listener.
     */
    private InfoFlowAdComprehensiveView convertInfoFlowAd(BaseHolder holder, InfoFlowAdConfig adConfig, int customType) {
        InfoFlowAdComprehensiveView adView = holder.getView(R.id.vod_detail_flow_banner_ad);
        adView.setCustomType(customType);
        adView.setUserCloseAd(false);
        adView.setAdConfig(adConfig);
        // Marks the row with tag_video TRUE, the same tag set on prediction rows.
        holder.itemView.setTag(R.id.tag_video, Boolean.TRUE);
        return adView;
    }

    /**
     * Binds a service row. The row itself opens the service home through toPeopleHome, and the
     * follow button uses toFollowMdd.
     */
    private void converServiceContent(BaseHolder holder, TempSearchResultModel item) {
        final ServiceInfoModel serviceInfoModel = item.getServiceInfoModel();
        if (serviceInfoModel == null) {
            return;
        }

        ImageView iconHead = holder.getView(R.id.topic_imageview);
        TextView tvServiceName = holder.getView(R.id.topic_name_view);
        // Read here because the existing note below hides the line for the last adapter position
        // or for a row flagged as last.
        int adapterPosition = holder.getAdapterPosition();
        // 最后一行隐藏底线
        int v_bottom_line = adapterPosition == data.size() - 1 || item.isLast() ? View.GONE : View.VISIBLE;
        holder.setVisable(R.id.v_bottom_line, v_bottom_line);

        ImageLoaderHelper.getInstance().loadImageWithOption(context, iconHead, serviceInfoModel.getHeadImage(), ImageLoaderOption.create().placeholder(R.drawable.ic_default_logo));
        tvServiceName.setText(getTagPrefixStr(false, item.isHot(), serviceInfoModel.getName()));
        holder.setText(R.id.topic_intro_view, R.string.group_member_count, LiveUtils.formatCountWan(serviceInfoModel.getFollowNum()));
        holder.itemView.setTag(R.id.module_item_object, serviceInfoModel);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(toPeopleHome);
        FollowButton followButton = holder.getView(R.id.topic_follow_button);
        followButton.setStyle(3);
        followButton.setHotFollowStyle(item.isHot());
        // A followed service gets a button with no tag and no listener that cannot be clicked. An
        // unfollowed one carries the model that toFollowMdd reads. Both fields are reset on each
        // bind because holders are reused.
        if (serviceInfoModel.getIsFollow() == 1) {
            followButton.setTag(R.id.module_item_object, null);
            followButton.setOnClickListener(null);
            followButton.setClickable(false);
            followButton.setFollowView(true);
        } else {
            followButton.setTag(R.id.module_item_object, serviceInfoModel);
            followButton.setOnClickListener(toFollowMdd);
            followButton.setClickable(true);
            followButton.setFollowView(false);
        }
    }

    /**
     * Binds a topic row with its name wrapped in # marks. The row opens the topic through
     * onTopicItemClickListener.
     */
    private void converTopicContent(BaseHolder holder, TempSearchResultModel item) {
        final TopicInfoModel mData = item.getTopicInfoModel();
        if (mData == null) {
            return;
        }

        View separateView = holder.getView(R.id.result_separate_view);
        RatioImageView iconHead = holder.getView(R.id.topic_imageview);
        TextView tvTopicName = holder.getView(R.id.topic_name_view);

        ImageLoaderHelper.getInstance().loadImageWithOption(context, iconHead, mData.getHeadImage(), ImageLoaderOption.create().placeholder(R.drawable.ic_default_logo));
        tvTopicName.setText(getTagPrefixStr(false, item.isHot(), "#" + mData.getName() + "#"));
        holder.setText(R.id.topic_intro_view, mData.getIntroduction());

        holder.itemView.setTag(R.id.module_item_object, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onTopicItemClickListener);
        FollowButton ftb = holder.getView(R.id.topic_follow_button);
        // Hot rows use button style 4 and a height of 78dp; others use style 7 and 70dp.
        ftb.setStyle(item.isHot() ? 4 : 7);
        ViewStyleUtils.setViewHeight(holder.itemView, DisplayUtils.dpToPx(context, item.isHot() ? 78.0F : 70.0F));
        ftb.setTag(R.id.module_item_object, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        ftb.setTag(R.id.tag_second, holder.getAdapterPosition());
        // Unlike services, the follow button stays clickable even when the topic is followed. The
        // listener passes the current isFollow, and the outside handler decides what to do.
        ftb.setOnClickListener(onTopicFollowBtnClickListener);
        ftb.setClickable(true);
        // The separator is hidden after the last adapter position or a row flagged as last.
        ftb.setFollowView(mData.getIsFollow() == 1);
        if (holder.getAdapterPosition() == data.size() - 1 || item.isLast()) {
            separateView.setVisibility(View.GONE);
        } else {
            separateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads back the SpaceItemDecoration stored under tag_data_1. It returns null for a null view,
     * a missing tag, or a tag of another type.
     */
    private SpaceItemDecoration getSpaceItemDecorationFromView(View view) {
        if(view == null){
            return null;
        }
        Object r = view.getTag(R.id.tag_data_1);
        if(r == null){
            return null;
        }
        // The instanceof check keeps any other tag stored under the same key from being taken for
        // a decoration.
        if(view.getTag(R.id.tag_data_1) instanceof SpaceItemDecoration){
            return (SpaceItemDecoration) view.getTag(R.id.tag_data_1);
        }
        return null;
    }

    /**
     * Remembers the decoration just added, so the next bind of a reused list can remove it before
     * adding a new one. Without this, decorations would pile up and the offsets would grow with
     * each rebind.
     */
    private void setSpaceItemDecorationFromView(View view, SpaceItemDecoration decoration){
        if(view == null){
            return;
        }
        view.setTag(R.id.tag_data_1, decoration);
    }

    /**
     * Reuses the exact-drama binding, then hides update status, description and progress, and
     * shows the play count.
     */
    private void converExactArtsContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();
        if (null == mData) {
            return;
        }
        // Must run first; the lines below override visibility that converExactVodContent set.
        converExactVodContent(holder, item);
        TextView tv_update = holder.getView(R.id.tv_update);
        TextView tv_performer = holder.getView(R.id.tv_performer);
        TextView tv_play_progress = holder.getView(R.id.tv_play_progress);
        TextView tv_play_count = holder.getView(R.id.tv_play_count);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        tv_update.setVisibility(View.GONE);
        tv_desc.setVisibility(View.GONE);
        tv_play_progress.setVisibility(View.GONE);
        tv_play_count.setText(LiveUtils.formatCountWan(mData.getPlayNum()));
    }

    @Deprecated
    private void converExactVodContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel model = item.getVideoContentModel();
        final VideoContentModel mData = model;

        if (null == mData) {
            return;
        }

        RecyclerView episodesRecyclerView = holder.getView(R.id.episodes_recyclerview);
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageView iv_tag = holder.getView(R.id.iv_tag);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_play_progress = holder.getView(R.id.tv_play_progress);
        MddButton iv_play = holder.getView(R.id.iv_play);
        MddButton tv_mda = holder.getView(R.id.tv_mda);
        TextView tv_update = holder.getView(R.id.tv_update);
        TextView tv_performer = holder.getView(R.id.tv_performer);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        View topLineView = holder.getView(R.id.v_top_line);

        // The top line is hidden only for the first adapter position.
        topLineView.setVisibility(holder.getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);

        // Module id and module position appear in reports only in all-results mode, and are "-1"
        // otherwise.
        String moduleId = isAllResult ? String.valueOf(mData.getModuleId()) : "-1";
        String moduleItemPosition = isAllResult ? String.valueOf(mData.getModuleItemPosition()) : "-1";
        // Position string for the service-button click report, with STYLE_VOD as the style field.
        String contentPosition = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), String.valueOf(mData.getSeq()), moduleId, moduleItemPosition, ActionCodes.STYLE_VOD, "-1");

        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, mData.getUuid(), mData.getVodType());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                .setSeq(mData.getSeq())
                .setModuleId(moduleId)
                .setModuleSeq(moduleItemPosition)
                .setStyle(ActionCodes.STYLE_VOD);

        // The service button is shown only when the drama has a service uuid.
        boolean hasServiceNum = !TextUtils.isEmpty(mData.getServiceUuid());
        tv_mda.setVisibility(hasServiceNum ? View.VISIBLE : View.GONE);

        tv_mda.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the home of the drama's service, then reports with the service and drama
                // uuids.
                PeopleHomeActivity.startIntent(context, mData.getServiceUuid());
                String logCategory = LogFormatter.joinStrings2(model.getServiceUuid(), model.getUuid());
                SearchReportHelper.getInstance().reportDramaMdaClick(logCategory, contentPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Type 202 prefers the side image and falls back to the down image; other types prefer the
        // down image and fall back to the side image.
        String imageUrl;
        if (item.getItemType() == 202) {
            imageUrl = mData.getSideImage();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = mData.getDownImage();
            }
        } else {
            imageUrl = mData.getDownImage();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = mData.getSideImage();
            }
        }

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, iv_cover, imageUrl, PlaceholderDrawable2.createDefault(context));
        // The corner badge is shown only when a corner image URL exists.
        if (!TextUtils.isEmpty(mData.getCornerImage())) {
            iv_tag.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadUrlResizeView(context, mData.getCornerImage(), iv_tag, DisplayUtils.dpToPx(context, 30.0F), DisplayUtils.dpToPx(context, 170.0F), true, ImageLoaderOption.create());
        } else {
            iv_tag.setVisibility(View.GONE);
        }

        tv_name.setText(mData.getName());
        // The update line comes from VodItemView.bindEndStatus; this type passes no mask.
        VodItemView.bindEndStatus(tv_update, null, mData);
        holder.setText(R.id.tv_performer, R.string.search_vod_lead_actor, mData.getStarring());
        tv_performer.setVisibility(TextUtils.isEmpty(mData.getStarring()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_desc, R.string.search_vod_summary, mData.getIntroduction());
        tv_desc.setVisibility(TextUtils.isEmpty(mData.getIntroduction()) ? View.GONE : View.VISIBLE);

        // The play button resumes at the recorded episode number and time when a watching history
        // exists, and starts at 0 and 0 otherwise.
        PlayHistory vodWatchingHistory = model.getVodWatchingHistory();
        tv_play_progress.setVisibility(View.GONE);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int num = 0;
                int time = 0;

                if (vodWatchingHistory != null) {
                    num = vodWatchingHistory.getNum();
                    time = vodWatchingHistory.getTime();
                }

                // Parent log info (page, sequence, module) is set before VideoPlayActivity starts.
                // The same order is used in every play handler below.
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(moduleId).begin();
                }
                VideoPlayActivity.startIntent(context, model.getUuid(), num, time);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, model);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, model);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The episode strip is shown only when there are episodes and hidden otherwise, because
        // holders are reused.
        List<VideoEpisode> vodSactions = model.getVodSactions();
        if (vodSactions != null && !vodSactions.isEmpty()) {
            episodesRecyclerView.setVisibility(View.VISIBLE);
            boolean isLongStyle = VideoEpisode.isLongStyle(vodSactions);
            // Column count is min(episode count, cap). Example: 20 number-style episodes on a
            // normal screen give min(20, 6) = 6; 2 episodes give 2.
            int column = Math.min(model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex);  //每行个数
            // A new episode adapter is made on each bind; the context is cast to Activity here.
            SearchVideoEpisodesAdapter searchVideoEpisodesAdapter = new SearchVideoEpisodesAdapter((Activity) context, vodSactions);
            GridLayoutManager layoutManager = new GridLayoutManager(context, column);
            episodesRecyclerView.setLayoutManager(layoutManager);
            
            int divideWidth = DisplayUtils.dpToPx(context, 10.0F);
            // tag_data_1 records that the 10dp side offsets and padding were added to this list.
            // Holders are reused only within their view type, so later binds of this list skip
            // adding them again.
            if (episodesRecyclerView.getTag(R.id.tag_data_1) == null) {
                episodesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(divideWidth, 0, divideWidth, 0);
                    }
                });
                episodesRecyclerView.setPadding(divideWidth, 0, divideWidth, 0);
                episodesRecyclerView.setTag(R.id.tag_data_1, "added");
            }
            
            // The adapter shows at most one row of episodes, matching the column count.
            searchVideoEpisodesAdapter.setCountLimit(column);
            // The ellipsis index comes from the style, the full episode count and the same cap
            // used for the columns.
            searchVideoEpisodesAdapter.setEllipsisIndex(SearchVideoEpisodesAdapter.handlerTitleEllipsisIndex(isLongStyle, model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex));
            episodesRecyclerView.setAdapter(searchVideoEpisodesAdapter);
            // A null episode opens the play page with the episode picker (see the note below). Any
            // other episode plays from time 0 and reports with the episode's VIP flag added to the
            // search parameters.
            searchVideoEpisodesAdapter.setOnEpisodeItemClickListener(new SearchVideoEpisodesAdapter.OnEpisodeItemClickListener() {
                @Override
                public void onEpisodeItemClick(VideoEpisode episodeModel, int position, int clickLogPosition) {
                    MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                    if (mddParentLogCommonBean != null) {
                        mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(moduleId).begin();
                    }
                    // 没有具体集数时，进入播放页并打开选集
                    if (episodeModel == null) {
                        VideoPlayActivity.startIntent(context, model.getUuid(), 0, 0, true);
                        SearchReportHelper.getInstance().reportDramaNumOpen(model.getUuid(), contentPosition, model);
                    } else {
                        VideoPlayActivity.startIntent(context, model.getUuid(), episodeModel.getNum(), 0);
                        // The episode's VIP flag is added as vod_vip to the search parameters.
                        String logCategory = SearchReportHelper.getInstance().buildSearchParams(model).putInt("vod_vip", episodeModel.getIsVipSaction()).toString();
                        SearchReportHelper.getInstance().reportVodClickWithKeyword(labelData, valueJsonData, logCategory);
                        SearchReportHelper.getInstance().reportClickWithKeyword(labelData, valueJsonData, logCategory);

                    }
                }
            });
        } else {
            episodesRecyclerView.setVisibility(View.GONE);
        }
        // A click on the row plays from the start and sends the same pair of reports as the play
        // button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(moduleId).begin();
                }
                VideoPlayActivity.startIntent(context, model.getUuid(), 0, 0);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, model);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, model);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the newer exact-drama card for types 207, 208 and 209. itemType decides the episode
     * strip: 209 shows none, 207 shows a capped horizontal list, and 208 shows a reversed
     * horizontal list for variety titles or a capped list otherwise.
     */
    private void convertExactNewContent(BaseHolder holder, TempSearchResultModel item, final int itemType) {
        final VideoContentModel model = item.getVideoContentModel();
        final VideoContentModel mData = model;

        if (null == mData) {
            return;
        }
        // 视频剧集列表
        RecyclerView episodesRecyclerView = holder.getView(R.id.episodes_recyclerview);//剧集列表
        ImageView ivCover = holder.getView(R.id.ivCover2);
        TextView tvPerformer = holder.getView(R.id.tvPerformer);
        TextView tvDesc = holder.getView(R.id.tvDesc);
        ConstraintLayout lMore = holder.getView(R.id.lMore);
        MddButton btnPlay = holder.getView(R.id.btnPlay);
        MddButton btnPlay2 = holder.getView(R.id.btnPlay2);
        TextView tvName = holder.getView(R.id.tvName);

        View topLineView = holder.getView(R.id.vLine);
        // The top line is always shown for these types.
        topLineView.setVisibility(View.VISIBLE);

        AppCompatImageView ivMore = holder.getView(R.id.ivMore);
        SvgaImageCache.tintDrawableWithTextColor(holder.getView(R.id.tvMore), ivMore);

        // Sizes are derived from screen width so the card scales with the device.
        int width = ScreenUtil.getScreenWidth(btnPlay.getContext());
        ConstraintLayout.LayoutParams btnLayoutParams = (ConstraintLayout.LayoutParams) btnPlay.getLayoutParams();
        ConstraintLayout.LayoutParams btnPlay2LayoutParams = (ConstraintLayout.LayoutParams) btnPlay2.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();

        // At 1080 px both play buttons are 92 px tall (1080 x 0.08533333 = 92.16) and the cover is
        // 181 px wide (1080 x 0.168) and 271 px tall (181 x 1.5).
        btnPlay2LayoutParams.height = btnLayoutParams.height = (int) (width * 0.08533333F);
        layoutParams.width = (int) (width * 0.168F);
        layoutParams.height = (int) (layoutParams.width * 1.5F);

        AppCompatImageView ivEpisodeFlag = holder.getView(R.id.episode_flag_view);
        // The corner flag is shown only with a corner image URL and is hidden otherwise, because
        // holders are reused.
        if (!TextUtils.isEmpty(mData.getCornerImage())) {
            ivEpisodeFlag.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImage(context, ivEpisodeFlag, mData.getCornerImage());
        } else {
            ivEpisodeFlag.setVisibility(View.GONE);
        }

        if (isAllResult) {
            LogFormatter.joinObjects7(mData.getUuid(), -1, -1, -1, -1, -1, -1);
            LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), String.valueOf(mData.getSeq()), String.valueOf(mData.getModuleId()), String.valueOf(mData.getModuleItemPosition()), ActionCodes.STYLE_VOD, "-1");
        } else {
            LogFormatter.joinObjects7(mData.getUuid(), -1, -1, -1, -1, -1, -1);
            LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), String.valueOf(mData.getSeq()), "-1", "-1", ActionCodes.STYLE_VOD, "-1");
        }
        // Label and value data are built once per bind and captured by every click handler below.
        // Module id and module position are "-1" outside all-results mode.
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, mData.getUuid(), mData.getVodType());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                .setSeq(mData.getSeq())
                .setModuleId(isAllResult ? mData.getModuleId() + "" : "-1")
                .setModuleSeq(isAllResult ? mData.getModuleItemPosition() + "" : "-1")
                .setStyle(ActionCodes.STYLE_VOD);

        // The name is highlighted with the search fields but never gets the top or hot icon.
        CharSequence highlightName = getTagPrefixStr(false, false, mData.getName(), true, item.getHighlightFields());
        tvName.setText(highlightName);
        TextView tvUpdate = holder.getView(R.id.tvUpdate);
        // The info line depends on itemType, so the three types can show different text.
        VodItemView.bindInfoText(tvUpdate, itemType, mData);

        tvPerformer.setText(context.getString(R.string.search_vod_lead_actor, mData.getStarring()));
        tvPerformer.setVisibility(TextUtils.isEmpty(mData.getStarring()) ? View.GONE : View.VISIBLE);
        tvDesc.setText(context.getString(R.string.search_vod_summary, mData.getIntroduction()));
        tvDesc.setVisibility(TextUtils.isEmpty(mData.getIntroduction()) ? View.GONE : View.VISIBLE);

        // Prefers the down image and falls back to the side image.
        String imageUrl = TextUtils.isEmpty(mData.getDownImage()) ? mData.getSideImage() : mData.getDownImage();

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, ivCover, imageUrl, PlaceholderDrawable2.createDefault(context));

        // A second version uuid adds a second play button. Its label is chosen by whether
        // getLang2() is 0, and the first button gets a 10dp end margin to leave a gap.
        if (!TextUtils.isEmpty(mData.getVodUuid2())) {
            if (mData.getLang2() == 0) {
                btnPlay2.setText("粤语播放");
            } else {
                btnPlay2.setText("普通话播放");
            }
            btnLayoutParams.setMarginEnd(DisplayUtils.dpToPx(context, 10.0F));
            btnPlay2.setVisibility(View.VISIBLE);
            btnPlay2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Throttled clicks are dropped but still tracked.
                    if (!ClickThrottle.isClickAllowed(500)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                    if (mddParentLogCommonBean != null) {
                        mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                    }
                    VideoPlayActivity.startIntent(context, model.getVodUuid2(), 0, 0);
                    // This click plays and logs with the second uuid's label data, while the value
                    // data is shared with the first button.
                    LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, model.getVodUuid2(), model.getVodType());
                    SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, model);
                    SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // The margin is reset to 0 when there is no second button, because a reused holder may
            // still have the 10dp margin.
            btnLayoutParams.setMarginEnd(DisplayUtils.dpToPx(context, 0.0F));
            btnPlay2.setVisibility(View.GONE);
        }
        // Plays the main version from the start.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                }
                VideoPlayActivity.startIntent(context, model.getUuid(), 0, 0);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, model);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, model);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Type 209, or a drama with no episodes, hides the strip.
        if (model.getVodSactions() == null || model.getVodSactions().isEmpty() || itemType == 209) {
            episodesRecyclerView.setVisibility(View.GONE);
        } else if (itemType == 207) {
            lMore.setVisibility(View.GONE);
            boolean isLongStyle = VideoEpisode.isLongStyle(model.getVodSactions());
            int column = Math.min(model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex);  //每行个数
            SearchVideoEpisodesAdapter searchVideoEpisodesAdapter = new SearchVideoEpisodesAdapter((Activity) context, model.getVodSactions());
            // Uses a horizontal linear layout, not a grid; setGridLayout(false) below tells the
            // episode adapter the same.
            LinearLayoutManager hlm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            episodesRecyclerView.setLayoutManager(hlm);

            searchVideoEpisodesAdapter.setGridLayout(false);
            searchVideoEpisodesAdapter.setCountLimit(column);
            searchVideoEpisodesAdapter.setOnEpisodeItemClickListener(new SearchVideoEpisodesAdapter.OnEpisodeItemClickListener() {
                @Override
                public void onEpisodeItemClick(VideoEpisode episodeModel, int position, int clickLogPosition) {
                    if (!ClickThrottle.isClickAllowed(500)) {
                        return;
                    }
                    // A null episode opens the full-screen episode dialog for the drama instead of
                    // playing; the dialog is undimmed and cancelable.
                    if (episodeModel == null) {
                        MddDialog.builder(context).setContent(new SearchListVodCustomDialog()).setWidth(-1).setHeight(-1).setData(model).setDimAmount(0.0F).setCancelable(true).show();
                    } else {
                        MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                        if (mddParentLogCommonBean != null) {
                            mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                        }

                        VideoPlayActivity.startIntent(context, model.getUuid(), episodeModel.getNum(), 0);
                        String logCategory = SearchReportHelper.getInstance().buildSearchParams(model).putInt("vod_vip", episodeModel.getIsVipSaction()).toString();
                        SearchReportHelper.getInstance().reportVodClickWithKeyword(labelData, valueJsonData, logCategory);
                        SearchReportHelper.getInstance().reportClickWithKeyword(labelData, valueJsonData, logCategory);

                    }
                }
            });
            int divideWidth;
            // Wide screens with number-style episodes spread the spacing through getSpaceSize for
            // the column count and a 10dp base. Long titles and narrow screens use a fixed 10dp.
            if (!isLongStyle && !DeviceProfile.getInstance().isNarrowScreen(context)) {
                divideWidth = searchVideoEpisodesAdapter.getSpaceSize(column, DisplayUtils.dpToPx(context, 10.0F));
            } else {
                divideWidth = DisplayUtils.dpToPx(context, 10.0F);
            }
            // Ellipsis index from the style, the full episode count and the cap, as for the
            // columns.
            searchVideoEpisodesAdapter.setEllipsisIndex(SearchVideoEpisodesAdapter.handlerTitleEllipsisIndex(isLongStyle, model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex));


            // The previous decoration is removed before a new one is added, because spacing and
            // column count can differ between the dramas a reused list shows.
            SpaceItemDecoration lastDecoration = getSpaceItemDecorationFromView(episodesRecyclerView);
            if(lastDecoration != null){
                episodesRecyclerView.removeItemDecoration(lastDecoration);
            }

            // The new decoration is stored on the view so the next bind can find and remove it.
            SpaceItemDecoration newDecoration = new SpaceItemDecoration(divideWidth,column);
            episodesRecyclerView.addItemDecoration(newDecoration);

            setSpaceItemDecorationFromView(episodesRecyclerView, newDecoration);
            // The adapter gets the same spacing that the decoration uses.
            searchVideoEpisodesAdapter.setItemSpace(divideWidth);
            episodesRecyclerView.setAdapter(searchVideoEpisodesAdapter);
        }
        else if (itemType == 208
                && model.getVodSactions() != null && model.getVodSactions().size() > 0) {
            // Type 208 with episodes: the more entry appears only from three episodes up, and only
            // in the variety branch, because the other branch hides it again.
            lMore.setVisibility(View.VISIBLE);
            if (model.getVodSactions().size() < 3) {
                lMore.setVisibility(View.GONE);
            }
            // 综艺数字标题：左右滚动展示
            if (model.isShowVarietyNumTitle()) {
                // Copies before reversing, so the model's own episode list keeps its order.
                List<VideoEpisode> vodSactionList = new ArrayList<>(model.getVodSactions());
                Collections.reverse(vodSactionList);//反转数据
                if (vodSactionList.size() > 0) {
                    LinearLayoutManager hlm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    episodesRecyclerView.setLayoutManager(hlm);
                    // Variety titles use a separate horizontal adapter with no count limit and no
                    // spacing decoration.
                    SearchVideoEpisodesHorizontalAdapter adapter = new SearchVideoEpisodesHorizontalAdapter(context, vodSactionList);
                    adapter.setOnEpisodeItemClickListener(new SearchVideoEpisodesHorizontalAdapter.EpisodeItemClickListener() {
                        @Override
                        public void onItemClick(@Nullable VideoEpisode episodeModel, int position, int clickLogPosition) {
                            if (!ClickThrottle.isClickAllowed(500)) {
                                return;
                            }
                            MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                            if (mddParentLogCommonBean != null) {
                                mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                            }

                            VideoPlayActivity.startIntent(context, model.getUuid(), episodeModel.getNum(), 0);
                            String logCategory = SearchReportHelper.getInstance().buildSearchParams(model).putInt("vod_vip", episodeModel.getIsVipSaction()).toString();
                            SearchReportHelper.getInstance().reportVodClickWithKeyword(labelData, valueJsonData, logCategory);
                            SearchReportHelper.getInstance().reportClickWithKeyword(labelData, valueJsonData, logCategory);
                        }
                    });
                    episodesRecyclerView.setAdapter(adapter);
                } else {
                    lMore.setVisibility(View.GONE);
                }
            } else {
                // 其它样式
                lMore.setVisibility(View.GONE);

                // Other 208 dramas use the same capped horizontal list as type 207, with a fixed
                // 10dp spacing.
                boolean isLongStyle = VideoEpisode.isLongStyle(model.getVodSactions());
                int column = Math.min(model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex);  //每行个数
                SearchVideoEpisodesAdapter searchVideoEpisodesAdapter = new SearchVideoEpisodesAdapter((Activity) context, model.getVodSactions());
                LinearLayoutManager hlm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                episodesRecyclerView.setLayoutManager(hlm);
                searchVideoEpisodesAdapter.setGridLayout(false);
                searchVideoEpisodesAdapter.setCountLimit(column);
                searchVideoEpisodesAdapter.setOnEpisodeItemClickListener(new SearchVideoEpisodesAdapter.OnEpisodeItemClickListener() {
                    @Override
                    public void onEpisodeItemClick(VideoEpisode episodeModel, int position, int clickLogPosition) {
                        if (!ClickThrottle.isClickAllowed(500)) {
                            return;
                        }
                        if (episodeModel == null) {
                            MddDialog.builder(context).setContent(new SearchListVodCustomDialog()).setWidth(-1).setHeight(-1).setData(model).setDimAmount(0.0F).setCancelable(true).show();
                        } else {
                            MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                            if (mddParentLogCommonBean != null) {
                                mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                            }

                            VideoPlayActivity.startIntent(context, model.getUuid(), episodeModel.getNum(), 0);
                            String logCategory = SearchReportHelper.getInstance().buildSearchParams(model).putInt("vod_vip", episodeModel.getIsVipSaction()).toString();
                            SearchReportHelper.getInstance().reportVodClickWithKeyword(labelData, valueJsonData, logCategory);
                            SearchReportHelper.getInstance().reportClickWithKeyword(labelData, valueJsonData, logCategory);

                        }
                    }
                });
                // Spacing is a fixed 10dp here, without the getSpaceSize step that type 207 uses.
                int divideWidth = DisplayUtils.dpToPx(context, 10.0F);
                searchVideoEpisodesAdapter.setEllipsisIndex(SearchVideoEpisodesAdapter.handlerTitleEllipsisIndex(isLongStyle, model.getVodSactionSize(), isLongStyle ? titleEllipsisMaxIndex : numEllipsisMaxIndex));
                // The previous decoration is swapped out the same way as for type 207.
                SpaceItemDecoration lastDecoration = getSpaceItemDecorationFromView(episodesRecyclerView);
                if(lastDecoration != null){
                    episodesRecyclerView.removeItemDecoration(lastDecoration);
                }

                SpaceItemDecoration newDecoration = new SpaceItemDecoration(divideWidth, column);
                episodesRecyclerView.addItemDecoration(newDecoration);
                setSpaceItemDecorationFromView(episodesRecyclerView, newDecoration);

                episodesRecyclerView.setAdapter(searchVideoEpisodesAdapter);
            }

            // The more entry opens the same full-screen episode dialog as the null-episode slot.
            lMore.setOnClickListener(v -> {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MddDialog.builder(context).setContent(new SearchListVodCustomDialog()).setWidth(-1).setHeight(-1).setData(model).setDimAmount(0.0F).setCancelable(true).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // A click on the row plays the main version from the start and sends the play reports.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(model.getSeq()).setParentModuleId(isAllResult ? String.valueOf(model.getModuleId()) : "-1").begin();
                }
                VideoPlayActivity.startIntent(context, model.getUuid(), 0, 0);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, model);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, model);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds a variety row: shows and tints the play count, then uses the shared vod binding.
     */
    private void convertArtsContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();

        if (null == mData) {
            return;
        }

        TextView tv_play_count = holder.getView(R.id.tv_play_count);
        tv_play_count.setText(LiveUtils.formatCountWan(mData.getPlayNum()));
        ImageView iv_play_count = holder.getView(R.id.iv_play_count);
        SvgaImageCache.tintDrawableWithTextColor(tv_play_count, iv_play_count);
        // Runs after the count is set; convertVodContent does not touch the play-count views.
        convertVodContent(holder, item);
    }

    /**
     * Binds a movie row with the shared vod binding, then sets its updating status.
     */
    private void convertMovieContent(BaseHolder holder, TempSearchResultModel item) {
        TextView tv_update = holder.getView(R.id.tv_update);
        View mask = holder.getView(R.id.v_mask);
        VideoContentModel mData = item.getVideoContentModel();
        // It must come first: convertVodContent sets the end status on tv_update and the mask, and
        // the call below writes those views again.
        convertVodContent(holder, item);
        // Called even when the model is null; convertVodContent returns early in that case.
        VodItemView.bindUpdatingStatus(tv_update, mask, mData);
    }

    /**
     * Binds the ad banner, hidden when there are no ads.
     */
    private void convertBanner(BaseHolder holder, TempSearchResultModel item) {
        FrameLayout flBanner = holder.getView(R.id.fl_banner);
        // The item == null test here is unreachable from convert, which returns on null items
        // first.
        if (item == null || item.getSearchAdList() == null || item.getSearchAdList().size() <= 0) {
            flBanner.setVisibility(View.GONE);
            return;
        }
        flBanner.setVisibility(View.VISIBLE);
        int horizontalMargin = DensityUtils.dp2px(context, 0.0F);
        int verticalMargin = DensityUtils.dp2px(context, 0.0F);
        // Padding is 0dp on every side, so the banner spans the full display width.
        holder.itemView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        BannerCircleView2 banner = holder.getView(R.id.banner_view);
        // Width is the display width minus both margins, which are 0 here.
        int width = context.getResources().getDisplayMetrics().widthPixels - 2 * horizontalMargin;
        // Height is 350/750 of the width: at 1080 px, 1080 x 350 / 750 = 504 px.
        banner.getLayoutParams().height = width * 350 / 750;

        banner.setBanners(item.getSearchAdList(), 8, -1, mAdCycleViewListener);
    }

    /**
     * Show count per banner uuid for the life of this adapter, until cleanBannerShowedCount clears
     * it. A count of 1 marks the first show.
     */
    private Map<String, Integer> bannerShowedCountMap = new HashMap<>();
    /**
     * Handles loading, clicks and shows for every banner built by convertBanner.
     */
    private BannerCircleView2.BannerClickListener mAdCycleViewListener = new BannerCircleView2.BannerClickListener() {

        // Banner images are fitted inside their view, with the default placeholder.
        @Override
        public void loadImage(String imageUrl, ImageView ivB) {

            ImageLoaderHelper.getInstance().loadImageWithOption(context, ivB, imageUrl, ImageLoaderOption.create().fitCenter().placeholder(R.drawable.default_image));

        }

        @Override
        public void onBannerClick(BannerAdInfo banner, int pos, View view) {
            if (banner == null) {
                return;
            }
            Integer count = bannerShowedCountMap.get(banner.getUuid());
            String isFirstShow = count != null && count == 1 ? "1" : "0";
            // Position string with the tab id, the banner's position and its ad resource id; the
            // other slots are "-1".
            String pos1 = LogFormatter.joinStrings10("-1",
                    SearchReportHelper.getInstance().getTabId(),
                    String.valueOf(banner.getItemPosition()),
                    "-1", "-1", "-1", "-1", "-1", "-1", banner.getAdResourceId());
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(banner.getMddUrl(), "", "");
            String pos2 = LogFormatter.joinObjects8(banner.getUuid(), 5,
                    routeLogInfo.getRouteId(), routeLogInfo.getLogValue(),
                    isFirstShow,
                    banner.getRequestLogId(),
                    banner.getExperimentalGroupUuid(),
                    banner.getDataSourceType()
            );
            // The experiment group name is added to the extra JSON only when it is not empty.
            LogFormatter.LogJsonBuilder exJson = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(banner.getExperimentalGroupName())) {
                exJson.putText("experimental_group_name", banner.getExperimentalGroupName());
            }
            SearchReportHelper.getInstance().reportBannerClick(categorySearchResultPage, pos2, pos1, exJson.toString());


            // Click position report for the page, followed by the base click log.
            LogManager.Companion.reportClick(context, categorySearchResultPage, banner.getItemPosition());
            LogBannerData bannerData = LogBannerData.createDef(context, routeLogInfo)
                    .setBannerId(banner.getUuid())
                    .setBannerType(5)
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(banner.getRequestLogId())
                    .setExperimentalGroupId(banner.getExperimentalGroupUuid() + "")
                    .setExperimentalGroupName(banner.getExperimentalGroupName())
                    .setResourcePosition(banner.getDataSourceType() == null ? 0 : banner.getDataSourceType());
            LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                    .setSeq(banner.getItemPosition())
                    .setPositionId(banner.getAdResourceId());
            LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(categorySearchResultPage, "click", bannerData, valueJsonData, detailJsonData);

            // Navigation comes last, after all click logs have been built from the banner.
            MddRouter.getInstance().createRequest(banner.getMddUrl()).navigate();
        }

        @Override
        public void onBannerShow(BannerAdInfo banner) {
            if (banner == null) {
                return;
            }
            // A banner seen for the first time starts at 1.
            if (!bannerShowedCountMap.containsKey(banner.getUuid())) {
                bannerShowedCountMap.put(banner.getUuid(), 1);
            } else {
                int showCount = bannerShowedCountMap.get(banner.getUuid());
                bannerShowedCountMap.put(banner.getUuid(), showCount + 1);
            }
            // The count is read again after the update, so the first show reports "1".
            Integer count = bannerShowedCountMap.get(banner.getUuid());
            String isFirstShow = count != null && count == 1 ? "1" : "0";
            String pos1 = LogFormatter.joinStrings10("-1",
                    SearchReportHelper.getInstance().getTabId(),
                    String.valueOf(banner.getItemPosition()),
                    "-1", "-1", "-1", "-1", "-1", "-1", banner.getAdResourceId());
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(banner.getMddUrl(), "-1", "-1");
            String pos2 = LogFormatter.joinObjects8(banner.getUuid(), 5,
                    routeLogInfo.getRouteId(), routeLogInfo.getLogValue(),
                    isFirstShow,
                    banner.getRequestLogId(),
                    banner.getExperimentalGroupUuid(),
                    banner.getDataSourceType()
            );
            LogFormatter.LogJsonBuilder exJson = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(banner.getExperimentalGroupName())) {
                exJson.putText("experimental_group_name", banner.getExperimentalGroupName());
            }
            SearchReportHelper.getInstance().reportBannerShow(categorySearchResultPage,
                    pos2, pos1, exJson.toString());
            LogBannerData bannerData = LogBannerData.createDef(context, routeLogInfo)
                    .setBannerId(banner.getUuid())
                    .setBannerType(5)
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(banner.getRequestLogId())
                    .setExperimentalGroupId(banner.getExperimentalGroupUuid() + "")
                    .setExperimentalGroupName(banner.getExperimentalGroupName())
                    .setResourcePosition(banner.getDataSourceType() == null ? 0 : banner.getDataSourceType());
            LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                    .setSeq(banner.getItemPosition())
                    .setPositionId(banner.getAdResourceId());
            LogManager.recordBaseLog(categorySearchResultPage, "exposure", bannerData, valueJsonData, LogFormatter.createLogDetail(context));
        }
    };

    /**
     * Binds the hot-keyword row. It is hidden when the keyword list is null or empty.
     */
    private void convertHotSearchContent(BaseHolder holder, TempSearchResultModel mData) {
        if (mData == null) return;
        // Hidden rows keep their refresh tags from an earlier bind; the click handler checks the
        // row type before using them.
        if (mData.getHotKeywordList() == null || mData.getHotKeywordList().size() <= 0) {
            holder.getView(R.id.ll_hot_search_root).setVisibility(View.GONE);
            return;
        }
        holder.getView(R.id.ll_hot_search_root).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_search_common_title, R.string.search_hot_words);

        TextView tvRefresh = holder.getView(R.id.tvRefresh);
        ImageView iVRefresh = holder.getView(R.id.ivRefresh);

        SvgaImageCache.tintDrawableWithTextColor(tvRefresh, iVRefresh);
        // Fills the six keyword slots for the current page before the row position is tagged.
        convertHostSearchContentItem(holder, mData);

        // The row position is stored on both refresh views for the handler in createBaseHolder.
        // The absolute position is used so it matches indices into data.
        tvRefresh.setTag(R.id.tag_data_1, holder.getAbsoluteAdapterPosition());
        iVRefresh.setTag(R.id.tag_data_1, holder.getAbsoluteAdapterPosition());
    }

    /**
     * Shows up to six keywords from the model's start index and stores the start of the next page
     * for refresh. Every slot is first hidden and untagged, so slots beyond the page neither show
     * nor respond.
     */
    private void convertHostSearchContentItem(BaseHolder holder, TempSearchResultModel model) {
        List<HotKeywordModel> dataList = model.getHotKeywordList();

        List<TextView> keywordViewList = new ArrayList<>();
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword1));
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword2));
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword3));
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword4));
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword5));
        keywordViewList.add((TextView) holder.getView(R.id.tvKeyword6));

        List<ImageView> hotFlagViewList = new ArrayList<>();
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag1));
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag2));
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag3));
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag4));
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag5));
        hotFlagViewList.add((ImageView) holder.getView(R.id.ivHotFlag6));

        // INVISIBLE keeps the space of an empty keyword slot, so the others stay where they are.
        for (TextView keywordView : keywordViewList) {
            keywordView.setVisibility(View.INVISIBLE);
            keywordView.setTag(R.id.tag_data_1, null);
        }

        for (ImageView hotFlagView : hotFlagViewList) {
            hotFlagView.setVisibility(View.GONE);
            hotFlagView.setTag(R.id.tag_data_1, null);
        }

        // The start index is written by the refresh click and must be below the list size.
        int startPos = model.getHotKeywordStartPosition();
        // With 14 keywords: start 0 shows 6, start 6 shows 6, and start 12 shows min(14 - 12, 6) =
        // 2.
        int keywordSize = Math.min(dataList.size() - startPos, 6);
        for (int i = 0; i < keywordSize; i++) {
            TextView keywordView = keywordViewList.get(i);
            ImageView hotFlagView = hotFlagViewList.get(i);
            HotKeywordModel keywordRecord = dataList.get(i + startPos);
            String keyword = keywordRecord.getKeyword();
            String hotUrl = keywordRecord.getIconImg();
            keywordView.setText(keyword);
            keywordView.setVisibility(View.VISIBLE);
            // The hot flag is shown only for keywords that have an icon URL.
            if (!TextUtils.isEmpty(hotUrl)) {
                hotFlagView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().loadImageWithOption(hotFlagView.getContext(), hotFlagView, hotUrl, ImageLoaderOption.create());
            }

            // Both views of a slot carry the keyword, so a click on either runs the same action.
            keywordView.setTag(R.id.tag_data_1, keywordRecord);
            hotFlagView.setTag(R.id.tag_data_1, keywordRecord);
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(keywordRecord.getRouteUrl(), keywordRecord.getRedirectType(), keywordRecord.getRedirectValue());
            // A show report is sent for each visible keyword on every bind, with the hot flag set
            // when the keyword has an icon.
            SearchReportHelper.getInstance()
                    .reportKeywordShow(categorySearchResultPage,
                            keyword, !TextUtils.isEmpty(hotUrl), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), SearchKeys.flag1);
        }

        // Next page start. From start 12 with 2 shown, 12 + 2 reaches 14, so it wraps to 0; from
        // start 0 with 6 shown, it is 6.
        int nextStartPos = startPos + keywordSize >= dataList.size() ? 0 : startPos + keywordSize;

        LinearLayout llRefresh = holder.getView(R.id.llRefresh);
        TextView tvRefresh = holder.getView(R.id.tvRefresh);
        ImageView iVRefresh = holder.getView(R.id.ivRefresh);

        tvRefresh.setTag(R.id.tag_data_2, nextStartPos);
        iVRefresh.setTag(R.id.tag_data_2, nextStartPos);

        // Refresh is shown only with more than six keywords. INVISIBLE keeps its space, so the
        // title line does not move.
        if (dataList.size() > 6) {
            llRefresh.setVisibility(View.VISIBLE);
        } else {
            llRefresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the history row: the keyword layout with its shared adapter, and an optional ad image.
     */
    private void convertHistoryContent(BaseHolder holder, TempSearchResultModel model) {
        // Only the first holder bound is kept, for checkIsHideDelete.
        if (historyBaseHolder == null) {
            historyBaseHolder = holder;
        }
        LinearLayout root = holder.getView(R.id.ll_search_history_root);
        SvgaImageCache.tintDrawableWithTextColor(holder.getView(R.id.tvDeleteSearchHistory), holder.getView(R.id.ivDeleteSearchHistory));
        // An empty list hides the whole row and returns before the ad, so the ad is hidden with
        // it.
        if (model.getSearchKeywordList() == null || model.getSearchKeywordList().size() <= 0) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        final HistoryKeywordLayout historyKeywordLayout = holder.getView(R.id.vHistoryKeywordLayout);

        // The keyword adapter is created once with the first model's list. Later binds attach it to
        // any new keyword layout or call notifyDataSetChanged, so keyword updates must go into that
        // same list object.
        if (tagSearchHistoryAdapter == null) {
            tagSearchHistoryAdapter = new VideoSearchKeywordAdapter(context, model.getSearchKeywordList());
            tagSearchHistoryAdapter.setListener(new VideoSearchKeywordAdapter.SearchTagListener() {
                @Override
                public void onKeywordClick(String v) {
                    if (searchCallBack != null) {
                        TextView tvComplete = holder.getView(R.id.tv_complete);
                        //处于编辑状态下
                        if (tvComplete.getVisibility() == View.VISIBLE) return;
                        ((SearchActivity) context).setSaveSearchClickDot(false);
                        searchCallBack.onSearchByKeyword(v, SearchKeys.flag0);
                        SearchReportHelper.getInstance().reportHistoryKeywordClick(v);
                    }
                }

                @Override
                public void onKeywordsEmpty() {
                    if (searchCallBack != null) {
                        searchCallBack.onWipeHistory();
                    }
                }

                @Override
                public void onKeywordDelete(String keyword) {
                    if (searchCallBack != null) {
                        searchCallBack.onDelSearchKeyword(keyword, true);
                    }
                }
            });
            historyKeywordLayout.setAdapter(tagSearchHistoryAdapter);
            historyKeywordLayout.setTag(R.id.tag_data_1, tagSearchHistoryAdapter);
        } else if (historyKeywordLayout.getTag(R.id.tag_data_1) != tagSearchHistoryAdapter) {
            historyKeywordLayout.setAdapter(tagSearchHistoryAdapter);
            historyKeywordLayout.setTag(R.id.tag_data_1, tagSearchHistoryAdapter);
        } else {
            tagSearchHistoryAdapter.notifyDataSetChanged();
        }

        // The ad image is shown only when the ad has an image URL and the remap flag is off.
        SearchHistoryInternalAdBean searchHistoryInternalAdBean = model.getSearchHistoryInternalAd();
        String bannerUrl = searchHistoryInternalAdBean != null ? searchHistoryInternalAdBean.getImageUrl() : "";
        ImageView ivSearchHistoryAd = holder.getView(R.id.ivSearchHistoryAd);

        // A show report for the ad is sent on each bind that shows it.
        if (!TextUtils.isEmpty(bannerUrl) && !HkKeysKt.isRemapEnabled()) {
            SearchReportHelper.getInstance().reportSearchAdInternal(searchHistoryInternalAdBean);
            ivSearchHistoryAd.setVisibility(View.VISIBLE);
            ivSearchHistoryAd.setTag(R.id.tag_data_1, searchHistoryInternalAdBean);
            // Width is set after the image loads: the image's width-to-height ratio times the
            // view's current height, capped at 180dp.
            ImageLoaderHelper.getInstance().loadUrlCallback(context, bannerUrl, ImageLoaderOption.create(), resource -> {
                if (resource != null) {
                    ViewGroup.LayoutParams params = ivSearchHistoryAd.getLayoutParams();
                    int heightDp = DisplayUtils.dpToPx(ivSearchHistoryAd.getContext(), 180.0F);
                    float whFactor = 1f * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();//宽高比例因子
                    // Example: a 600x200 image with a view height of 120 px gives 360 px, under
                    // the 540 px cap at density 3.
                    int adWidth = Math.min((int) (whFactor * params.height), heightDp);
                    params.width = adWidth;
                    ivSearchHistoryAd.setLayoutParams(params);
                    ivSearchHistoryAd.setImageDrawable(resource);
                }
            });
        } else {
            // Hidden otherwise, so a reused holder does not keep an earlier ad.
            ivSearchHistoryAd.setVisibility(View.GONE);
        }


    }

    /**
     * Binds the look-all button, only in all-results mode. Each known type shows the button with
     * its type name, or a default string, and fixed margins.
     */
    private void converLookAllResultBtn(BaseHolder holder, TempSearchResultModel mData) {
        if (mData == null || !isAllResult) {
            return;
        }

        // Both views start hidden and only the known cases show them again.
        View viewSpace = holder.getView(R.id.view_space);
        TextView tvOperation = holder.getView(R.id.tv_operation);
        tvOperation.setVisibility(View.GONE);
        viewSpace.setVisibility(View.GONE);
        // Type sent by the click; unmatched non-post types send -1, and any post type sends 7.
        int type;
        // Some cases call setLayoutParams and others change the params in place; both set 13dp
        // sides and a 10dp bottom margin on the button.
        switch (mData.getType()) {
            case 12: //电影
                String movieString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.movie) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, movieString));
                LinearLayout.LayoutParams movieLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                movieLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(movieLayoutParams);
                viewSpace.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.VISIBLE);
                type = 12;
                break;
            case 1: //视频
                viewSpace.setVisibility(View.VISIBLE);
                String videoString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.video) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, videoString));
                tvOperation.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) tvOperation.getLayoutParams()).setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                type = 1;
                break;
            case 2: //文章
                String artString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.search_tab_article) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, artString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 2;
                ((LinearLayout.LayoutParams) tvOperation.getLayoutParams()).setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                viewSpace.setVisibility(View.VISIBLE);
                break;
            case 3: //剧集
                String episodeString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.episode) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, episodeString));
                LinearLayout.LayoutParams episodeLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                episodeLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(episodeLayoutParams);
                viewSpace.setVisibility(View.VISIBLE);
                tvOperation.setVisibility(View.VISIBLE);
                type = 3;
                break;
            case 4: //综艺
                viewSpace.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams actsLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                actsLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(actsLayoutParams);
                String artsString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.variety) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, artsString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 4;
                break;
            case 5: //服务号
                LinearLayout.LayoutParams mdaLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                mdaLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(mdaLayoutParams);
                viewSpace.setVisibility(View.VISIBLE);
                String mdaString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.search_tab_mda) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, mdaString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 5;
                break;
            case 6: //话题
                viewSpace.setVisibility(View.VISIBLE);
                String topicString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.topic) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, topicString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 6;
                ((LinearLayout.LayoutParams) viewSpace.getLayoutParams()).setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 12.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 11.0F));

                LinearLayout.LayoutParams topicLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                topicLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(topicLayoutParams);
                break;
            case 7: //帖子
                viewSpace.setVisibility(View.VISIBLE);
                String postString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.search_tab_post) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, postString));
                LinearLayout.LayoutParams postLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                postLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(postLayoutParams);
                tvOperation.setVisibility(View.VISIBLE);
                type = 7;
                break;
            case 8: //用户
                LinearLayout.LayoutParams humanLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                humanLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(humanLayoutParams);
                viewSpace.setVisibility(View.VISIBLE);
                String humanString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.user) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, humanString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 8;
                break;
            case 9: //直播
                viewSpace.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams liveLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                liveLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                tvOperation.setLayoutParams(liveLayoutParams);
                String liveString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.live) : mData.getTypeName();
                tvOperation.setText(context.getString(R.string.search_all_the_result, liveString));
                tvOperation.setVisibility(View.VISIBLE);
                type = 9;
                break;
            default:
                // Post types are grouped with case 7: the post label, and 7 as the event type.
                if (ItemTypeUtils.isPostType(mData.getType())) {
                    viewSpace.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams postTypeLayoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                    postTypeLayoutParams.setMargins(DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 0.0F), DensityUtils.dp2px(context, 13.0F), DensityUtils.dp2px(context, 10.0F));
                    tvOperation.setLayoutParams(postTypeLayoutParams);
                    String posString = TextUtils.isEmpty(mData.getTypeName()) ? context.getString(R.string.search_tab_post) : mData.getTypeName();
                    tvOperation.setText(context.getString(R.string.search_all_the_result, posString));
                    tvOperation.setVisibility(View.VISIBLE);
                    type = 7;
                    break;
                }
                // Unknown types leave both views hidden; the listener is still set and would post
                // -1.
                type = -1;
                break;
        }
        // Copied into a final local so the listener below can capture it.
        final int finalType = type;
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventDispatcher.getInstance().post(new IntStateEvent(finalType));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Binds a section title, only in all-results mode with title info. Type 265 hides the title
     * entirely.
     */
    private void converCommonTitle(BaseHolder holder, TempSearchResultModel mData) {
        if (mData == null || mData.getTitleInfo() == null || !isAllResult) {
            return;
        }
        View containerView = holder.getView(R.id.cl_common_title);
        View bottomView = holder.getView(R.id.bottom_line);
        View lineView = holder.getView(R.id.view_line);
        bottomView.setVisibility(View.GONE);
        // Type 265 returns before any text or listener is set.
        if (mData.getType() == 265) {
            containerView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            return;
        }
        containerView.setVisibility(View.VISIBLE);
        TitleInfo titleInfo = mData.getTitleInfo();
        ImageView tagImg = holder.getView(R.id.iv_search_common_tag);
        TextView tvTitle = holder.getView(R.id.tv_search_common_title);
        TextView tvTitleNum = holder.getView(R.id.tv_search_common_title_num);
        TextView tvMore = holder.getView(R.id.tv_more);
        ImageView ivMore = holder.getView(R.id.icon_more);
        if (mData.isShowDividerItem()) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        tvTitle.setText(titleInfo.getTitle());
        // The count shows as (n), capped to (99+) above 99 and blank at 0 or less: 150 gives
        // (99+), 5 gives (5), 0 gives an empty string.
        tvTitleNum.setText(titleInfo.getCount() > 0 ? String.format("(%s)", titleInfo.getCount() > 99 ? "99+" : titleInfo.getCount()) : "");
        tvMore.setVisibility(titleInfo.isShowMore() ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(titleInfo.isShowMore() ? View.VISIBLE : View.GONE);
        // The click posts the row's type through EventDispatcher, the same event the look-all
        // button sends.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventDispatcher.getInstance().post(new IntStateEvent(mData.getType()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The icon is shown only for a positive resource id and is hidden otherwise.
        if (titleInfo.getIconResId() > 0) {
            tagImg.setImageResource(titleInfo.getIconResId());
        }
        tagImg.setVisibility(titleInfo.getIconResId() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds a related-results title in any mode. It uses the common title layout, with the icon
     * and both lines hidden.
     */
    private void converRelevantTitle(BaseHolder holder, TempSearchResultModel mData) {
        TitleInfo titleInfo = mData.getTitleInfo();
        if (titleInfo == null) {
            return;
        }
        View containerView = holder.getView(R.id.cl_common_title);
        View bottomView = holder.getView(R.id.bottom_line);
        View lineView = holder.getView(R.id.view_line);

        // Lines and the icon are hidden on each bind, because type 262 may have shown them on a
        // reused holder of the same layout.
        bottomView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
        ImageView tagImg = holder.getView(R.id.iv_search_common_tag);
        tagImg.setVisibility(View.GONE);
        TextView tvTitle = holder.getView(R.id.tv_search_common_title);
        TextView tvTitleNum = holder.getView(R.id.tv_search_common_title_num);
        TextView tvMore = holder.getView(R.id.tv_more);
        ImageView ivMore = holder.getView(R.id.icon_more);
        tvTitle.setText(titleInfo.getTitle());
        tvTitleNum.setText(titleInfo.getCount() > 0 ? String.format("(%s)", titleInfo.getCount() > 99 ? "99+" : titleInfo.getCount()) : "");
        tvMore.setVisibility(titleInfo.isShowMore() ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(titleInfo.isShowMore() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventDispatcher.getInstance().post(new IntStateEvent(mData.getType()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Spacer row whose height depends on the page: 40dp on the search page and 50dp on result
     * pages.
     */
    private void convertSpaceContent(BaseHolder holder, TempSearchResultModel item) {

        View view = holder.itemView;
        int height;
        // Objects.equals also covers a null category, which gets the 50dp height.
        if (Objects.equals(categorySearchResultPage, SearchKeys.searchPageName)) {
            height = DisplayUtils.dpToPx(view.getContext(), 40.0F);
        } else {
            height = DisplayUtils.dpToPx(view.getContext(), 50.0F);
        }
        view.getLayoutParams().height = height;
    }

    /**
     * Binds a member cell in a grid and shifts it horizontally by its span column.
     */
    private void converHorizontalMemberContent(BaseHolder holder, TempSearchResultModel item) {
        final FansListModel mData = item.getFansListModel();
        if (mData == null) {
            return;
        }
        // Span count depends on the item type and on whether this is a single-category list.
        int spanCount = GridLayoutUtils.getSpanCount(item.getItemType(), !isAllResult);
        // spanIndex is the index within the segment modulo the span count. With 4 spans, index 5
        // gives 1 and index 7 gives 3.
        int spanIndex = item.getIndexInSegment() % spanCount;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Column 1 moves right by 9dp, column 3 moves left by 9dp, and the others have no shift.
        if (spanIndex == 1) {
            layoutParams.leftMargin = DisplayUtils.dpToPx(context, 9.0F);
        } else if (spanIndex == 3) {
            layoutParams.leftMargin = -DisplayUtils.dpToPx(context, 9.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        ImageView iv = holder.getView(R.id.iv_avatar);
        ImageView ivAuth = holder.getView(R.id.iv_auth);
        TextView tvName = holder.getView(R.id.tv_name);

        SvgaImageCache.getInstance().loadDefaultLogo(context, iv, mData.getHeadimgurl());
        tvName.setText(mData.getNickName());
        // The auth icon is shown for a positive VIP level: level 3 gets the artist badge, and
        // other positive levels get the VIP badge.
        ivAuth.setVisibility(mData.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
        ivAuth.setImageResource(mData.getVipLevel() == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Throttled clicks are dropped. Others open the member page and report with the
                // member's uuid, VOD VIP flag and VIP level.
                MemberPageActivity.startIntent(context, mData.getUuid());
                String logCategory = LogFormatter.joinObjects3(mData.getUuid(), (mData.getIsVodVip() == 1) ? "1" : "0", mData.getVipLevel());
                String contentPosition = LogFormatter.joinStrings7Padded("-1",
                        SearchReportHelper.getInstance().getTabId(),
                        mData.getSeq() + "",
                        isAllResult ? "10" : "-1",
                        isAllResult ? mData.getModuleItemPosition() + "" : "-1",
                        "-1",
                        "-1");
                SearchReportHelper.getInstance().reportMemberClick(logCategory, contentPosition, mData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds a member row for types 8 and 200. isExact picks follow style 4 over 5.
     */
    private void converMemberContent(BaseHolder holder, TempSearchResultModel item, boolean isExact) {
        final FansListModel mData = item.getFansListModel();
        if (mData == null) {
            return;
        }
        ImageView iv_cover = holder.getView(R.id.avatar_imageview);
        ImageView iv_auth = holder.getView(R.id.iv_auth);
        ImageView iv_level = holder.getView(R.id.img_platform_level);
        ImageView iv_vip = holder.getView(R.id.img_pay_vip);
        SVGAImageView iv_noble = holder.getView(R.id.iv_noble);
        SvgaImageCache.getInstance().loadDefaultLogo(context, iv_cover, mData.getHeadimgurl());
        // The bottom line is always hidden for member rows.
        holder.setVisable(R.id.v_bottom_line, View.GONE);

        // The platform level icon is shown only when its URL is present.
        String platformLevelIcon = mData.getPlatformLevelIcon();
        if (TextUtils.isEmpty(platformLevelIcon)) {
            iv_level.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = iv_level.getLayoutParams();
            // Width follows the icon's ratio: a 30 px tall slot with a ratio of 2.5 becomes 75 px
            // wide.
            layoutParams.width = (int) (layoutParams.height * mData.getPlatFromRatioSize());
            iv_level.setLayoutParams(layoutParams);
            iv_level.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(iv_level.getContext(), iv_level, platformLevelIcon, PlaceholderDrawable2.createDefault(iv_level.getContext()));
        }
        // A click on the row opens the member page and reports with module id "10" in all-results
        // mode.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MemberPageActivity.startIntent(context, mData.getUuid());
                String logCategory = LogFormatter.joinObjects3(mData.getUuid(), (mData.getIsVodVip() == 1) ? "1" : "0", mData.getVipLevel());
                String contentPosition = LogFormatter.joinStrings7Padded("-1",
                        SearchReportHelper.getInstance().getTabId(),
                        mData.getSeq() + "",
                        isAllResult ? "10" : "-1",
                        isAllResult ? mData.getModuleItemPosition() + "" : "-1",
                        "-1",
                        "-1");
                SearchReportHelper.getInstance().reportMemberClick(logCategory, contentPosition, mData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setText(R.id.nickname_view, mData.getNickName());

        FollowButton followButton = holder.getView(R.id.service_follow_button);
        followButton.setStyle(isExact ? 4 : 5);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Hot rows get a 2dp top margin and a 12dp avatar margin; other rows get 0 and 10dp.
        layoutParams1.topMargin = item.isHot() ? DisplayUtils.dpToPx(context, 2.0F) : 0;
        holder.itemView.setLayoutParams(layoutParams1);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) iv_cover.getLayoutParams();
        layoutParams2.topMargin = DisplayUtils.dpToPx(context, item.isHot() ? 12.0F : 10.0F);
        iv_cover.setLayoutParams(layoutParams2);

        // Auth badge rules match the grid cell: shown for a positive level, artist badge at level
        // 3.
        iv_auth.setVisibility(mData.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
        iv_auth.setImageResource(mData.getVipLevel() == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
        iv_vip.setVisibility(mData.getIsVodVip() == 1 ? View.VISIBLE : View.GONE);

        // The noble badge is shown only when there is a medal URL. SVGA URLs are tagged and loop
        // through the cache, so the attach and detach hooks can restart and stop them.
        if (mData.getNobleInfo() != null && !TextUtils.isEmpty(mData.getNobleInfo().getMemberPageMedalUrl())) {
            iv_noble.setVisibility(View.VISIBLE);
            String nobleUrl = mData.getNobleInfo().getMemberPageMedalUrl();
            if (StringUtils2.isSvgaFile(nobleUrl)) {
                iv_noble.setTag(R.id.tag_chat_svga_cache, nobleUrl);
                SvgaImageCache.getInstance().loadSvgaLoop(context, iv_noble, nobleUrl);
            } else {
                // A plain image stops any earlier animation and clears both cache tags, so a
                // reused holder does not restart an earlier SVGA.
                iv_noble.stopAnimation(true);
                iv_noble.setTag(R.id.tag_chat_svga_cache, null);
                iv_noble.setTag(R.id.tag_img_cache, null);
                ImageLoaderHelper.getInstance().loadImageWithOption(context, iv_noble, nobleUrl, ImageLoaderOption.create().withDrawableListener(new DrawableLoadAdapter() {
                    @Override
                    public boolean onLoadSuccess(Drawable resource) {
                        if (resource == null) {
                            return false;
                        }
                        // The static badge is drawn 17dp tall with its width scaled by the image
                        // ratio: a 90x30 image at density 3 is 51 px tall and 153 px wide.
                        float scale = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        iv_noble.getLayoutParams().width = (int) (DisplayUtils.dpToPx(SearchAdapter.this.context, 17.0F) * scale);
                        iv_noble.getLayoutParams().height = DisplayUtils.dpToPx(SearchAdapter.this.context, 17.0F);
                        return super.onLoadSuccess(resource);
                    }
                }));
            }
        } else {
            // With no badge both tags are cleared, so the attach hook skips this row.
            iv_noble.setTag(R.id.tag_chat_svga_cache, null);
            iv_noble.setTag(R.id.tag_img_cache, null);
            iv_noble.setVisibility(View.GONE);
        }

        // The follow button is hidden when the model asks, and otherwise hidden only for the
        // member whose uuid matches the stored "UUID" value.
        if (mData.isHideFollowBtn()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setFollowType(mData.getFollowType());
            followButton.setVisibility(!LegacySpUtil.getString("UUID").equals(mData.getUuid()) ? View.VISIBLE : View.GONE);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Follow type 0 follows, types 1 and 2 unfollow, and any other value does
                    // nothing. The position is read at click time.
                    if (mIFansList != null) {
                        if (mData.getFollowType() == 0) {
                            mIFansList.onFollow(mData, holder.getAdapterPosition());
                        } else if (mData.getFollowType() == 1) {
                            mIFansList.onUnfollow(mData, holder.getAdapterPosition());
                        } else if (mData.getFollowType() == 2) {
                            mIFansList.onUnfollow(mData, holder.getAdapterPosition());
                        }

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Binds an actor row: avatar, name shortened by character width, service button, auth line,
     * follow button and row click.
     */
    private void converActorContent(final BaseHolder holder, TempSearchResultModel item) {
        final Actor mData = item.getActor();

        ImageView iv_cover = holder.getView(R.id.avatar_imageview);
        ImageView iv_vip;
        ImageView iv_auth;
        View v_bottom_line;
        TextView tv_auth;
        ImageView iv_level;
        iv_vip = holder.getView(R.id.img_pay_vip);
        View tv_mda = holder.getView(R.id.tv_mda);
        iv_auth = holder.getView(R.id.iv_auth);
        v_bottom_line = holder.getView(R.id.v_bottom_line);
        tv_auth = holder.getView(R.id.tv_auth);
        iv_level = holder.getView(R.id.img_pay_vip);
        SVGAImageView iv_noble = holder.getView(R.id.iv_noble);
        SvgaImageCache.getInstance().loadDefaultLogo(context, iv_cover, mData.getHeadimgurl());
        // Names longer than a width of 6 are shortened before display.
        holder.setText(R.id.nickname_view, StringUtils2.ellipsizeByCharWidth(mData.getName(), 6));

        // 号主逻辑处理
        Actor.ServiceNum serviceNum = mData.getServiceNum();
        // A service number shows the service button, which opens that service's home and reports
        // with STYLE_SERVICE.
        if (serviceNum != null) {
            tv_mda.setVisibility(View.VISIBLE);
            tv_mda.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PeopleHomeActivity.startIntent(context, mData.getServiceNum().getUuid());
                    String seq = "" + mData.getSeq();
                    // The position string uses "10" for both module fields in all-results mode.
                    String logCategory = LogFormatter.joinStrings3(mData.getServiceNum().getUuid(), "-1", "-1");

                    String contentPosition = LogFormatter.joinStrings7Padded("-1",
                            SearchReportHelper.getInstance().getTabId(),
                            seq,
                            isAllResult ? "10" : "-1",
                            isAllResult ? "10" : "-1",
                            ActionCodes.STYLE_SERVICE,
                            "-1"
                    );
                    SearchReportHelper.getInstance().reportMdaClick(logCategory, contentPosition, mData);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tv_mda.setVisibility(View.GONE);
        }
        // The auth badge and text are set only for a member with a positive VIP level; level 3
        // gets the artist badge.
        if (mData.getMemberInfo() == null || mData.getMemberInfo().getVipLevel() <= 0) {
            iv_auth.setVisibility(View.GONE);
        } else {
            iv_auth.setVisibility(View.VISIBLE);
            iv_auth.setImageResource(mData.getMemberInfo().getVipLevel() == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
            tv_auth.setText(mData.getMemberInfo().getAuthInfo());
            tv_auth.setVisibility(TextUtils.isEmpty(mData.getMemberInfo().getAuthInfo()) ? View.GONE : View.VISIBLE);
        }
        // The bottom line is hidden only when the row is flagged as last.
        v_bottom_line.setVisibility(item.isLast() ? View.GONE : View.VISIBLE);
        FollowButton followButton = holder.getView(R.id.service_follow_button);
        followButton.setStyle(4);

        followButton.setFollowDrawable(R.drawable.ic_people_unfollow);
        // The follow button needs member info and is hidden for the signed-in user, compared
        // through UserSession.
        boolean showFollow = mData.getMemberInfo() != null && !TextUtils.equals(UserSession.getUuid(), mData.getMemberInfo().getUuid());
        followButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        if (showFollow) {
            // followType sets the button at bind; the click below follows or unfollows by the
            // model's current value.
            int followType = mData.getMemberInfo() == null ? 0 : mData.getMemberInfo().getFollowType();
            followButton.setFollowType(followType);
            // A second check hides the button when the member matches the stored "UUID" value.
            followButton.setVisibility(!LegacySpUtil.getString("UUID").equals(mData.getMemberInfo().getUuid()) ? View.VISIBLE : View.GONE);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // Without a listener or member info, the click only tracks.
                    if (mOnFollowListener == null || mData.getMemberInfo() == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Follow type 0 follows and any other value unfollows, both with the actor key
                    // so the caller can refresh through that payload.
                    if (mData.getMemberInfo().getFollowType() == 0) {
                        mOnFollowListener.onFollow(FollowListener.actorKey, mData, mData.getMemberInfo().getUuid(), holder.getAdapterPosition());
                    } else {
                        mOnFollowListener.onUnfollow(FollowListener.actorKey, mData, mData.getMemberInfo().getUuid(), holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        // A click on the row opens the member page and reports when there is member info.
        // Otherwise it opens the service home when there is a service number, and nothing else is
        // reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mData.getMemberInfo() != null) {
                    MemberPageActivity.startIntent(context, mData.getMemberInfo().getUuid());
                    String logCategory = LogFormatter.joinObjects3(mData.getMemberInfo().getUuid(), mData.getMemberInfo().getIsVodVip() == 1 ? "1" : "0", mData.getMemberInfo().getVipLevel());
                    String contentPosition = LogFormatter.joinStrings7Padded("-1",
                            SearchReportHelper.getInstance().getTabId(),
                            mData.getSeq() + "",
                            isAllResult ? "10" : "-1",
                            isAllResult ? mData.getModuleItemPosition() + "" : "-1",
                            "-1",
                            "-1"
                    );
                    SearchReportHelper.getInstance().reportMemberClick(logCategory, contentPosition, mData);

                } else if (mData.getServiceNum() != null) {
                    PeopleHomeActivity.startIntent(context, mData.getServiceNum().getUuid());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A 2dp top margin is set only when the params support margins.
        if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 2.0F);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds a drama card for types 3, 12 and 13 and, through convertArtsContent and
     * convertMovieContent, types 4 and 12.
     */
    private void convertVodContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();
        if (null == mData) {
            return;
        }

        ImageView iv_tag = holder.getView(R.id.iv_tag);
        TextView tv_update = holder.getView(R.id.tv_update);
        holder.setText(R.id.tv_vod_name, SearchKeywordHelper.highlight(mData.getName(), item.getHighlightFields()));
        RatioImageView riv_conver = holder.getView(R.id.riv_conver);
        View mask = holder.getView(R.id.v_mask);

        // The cover depends on type: 4 prefers the side image, 12 prefers the down image, 13 uses
        // getImage(true), and the rest use getImageV2(true).
        String realImage = mData.getImageV2(true);
        if (item.getItemType() == 4) {
            realImage = mData.getSideImage();
            if (TextUtils.isEmpty(realImage)) {
                realImage = mData.getDownImage();
            }
        } else if (item.getItemType() == 12) {
            realImage = mData.getDownImage();
            if (TextUtils.isEmpty(realImage)) {
                realImage = mData.getSideImage();
            }
        } else if (item.getItemType() == 13) {
            realImage = mData.getImage(true);
        }

        riv_conver.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads a static bitmap without animation, over an 8dp rounded placeholder.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, riv_conver, realImage, ImageLoaderOption.create().noAnimate().downloadOnly().asBitmap().withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(context, 8.0F)));
        // The corner badge is shown only with a corner image URL.
        if (TextUtils.isEmpty(mData.getCornerImage())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            iv_tag.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadUrlResizeView(context, mData.getCornerImage(), iv_tag, DisplayUtils.dpToPx(context, 30.0F), DisplayUtils.dpToPx(context, 170.0F), true, ImageLoaderOption.create());
        }

        // The click reads the model and position back from these tags.
        holder.itemView.setTag(R.id.module_item_object, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The model comes from the view tag at click time; a missing tag only tracks.
                VideoContentModel tagData = (VideoContentModel) v.getTag(R.id.module_item_object);
                if (tagData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int position = (int) v.getTag(R.id.tag_second);

                // Module fields are "-1" outside all-results mode.
                String moduleId = isAllResult ? String.valueOf(tagData.getModuleId()) : "-1";
                String moduleItemPosition = isAllResult ? String.valueOf(tagData.getModuleItemPosition()) : "-1";
                String seq = String.valueOf(tagData.getSeq());
                LogFormatter.joinObjects7(tagData.getUuid(), -1, -1, -1, -1, -1, -1);
                LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), seq, moduleId, moduleItemPosition, ActionCodes.STYLE_VOD, "-1");
                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, mData.getUuid(), mData.getVodType());
                LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                        .setSeq(seq)
                        .setStyle(ActionCodes.STYLE_VOD)
                        .setModuleId(moduleId)
                        .setModuleSeq(moduleItemPosition);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, tagData);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, tagData);
                // Parent log info is set before JumpRouter opens playback.
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(tagData.getSeq()).setParentModuleId(moduleId).begin();
                }
                JumpRouter.playVideoDefault(context, tagData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The end status is set last, after the click wiring.
        VodItemView.bindEndStatus(tv_update, mask, mData);
    }

    /**
     * Binds a collection row: highlighted name, cover and a click that plays the collection.
     */
    private void convertVodCollection(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();
        if (null == mData) {
            return;
        }

        TextView nameView = holder.getView(R.id.tvName);
        nameView.setText(SearchKeywordHelper.highlight(mData.getName(), item.getHighlightFields()));
        // In all-results mode the name has a 3dp top margin and a bottom margin of 0; otherwise
        // both are 10dp.
        if (isAllResult) {
            if (nameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) nameView.getLayoutParams();
                marginLayoutParams.topMargin = DisplayUtils.dpToPx(context, 3.0F);
                marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 3.0F);
                marginLayoutParams.bottomMargin = 0;
            }
        } else {
            if (nameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) nameView.getLayoutParams();
                marginLayoutParams.topMargin = DisplayUtils.dpToPx(context, 10.0F);
                marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 10.0F);
            }
        }

        RatioImageView conver = holder.getView(R.id.ivCover);


        // Prefers the down image and falls back to the side image.
        String imageUrl = TextUtils.isEmpty(mData.getDownImage()) ? mData.getSideImage() : mData.getDownImage();
        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, conver, imageUrl, PlaceholderDrawable2.createDefault(context));

        // The click reads this tagged model.
        holder.itemView.setTag(R.id.module_item_object, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The tagged model shadows the bound one inside the handler; a missing tag only
                // tracks.
                VideoContentModel mData = (VideoContentModel) v.getTag(R.id.module_item_object);
                if (mData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int position = (int) v.getTag(R.id.tag_second);
                String seq = String.valueOf(mData.getSeq());
                String modileId = isAllResult ? String.valueOf(mData.getModuleId()) : "-1";
                String moduleItemPosition = isAllResult ? String.valueOf(mData.getModuleItemPosition()) : "-1";
                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, mData.getUuid(), mData.getVodType());
                LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                        .setSeq(seq)
                        .setStyle(ActionCodes.STYLE_VOD)
                        .setModuleId(modileId)
                        .setModuleSeq(moduleItemPosition);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, mData);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, mData);
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    // The sequence string is parsed back to an int, with -1 if it cannot be
                    // parsed.
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(NumberUtils2.parseIntOrDefault(seq, -1)).setParentModuleId(modileId).begin();
                }
                JumpRouter.playVideoDefault(context, mData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds a video row in the HK layout: highlighted name, duration, play count, rounded cover
     * and corner badge. It shares clickVideo.
     */
    private void converHKVideoContent(BaseHolder holder, TempSearchResultModel item) {
        final VideoContentModel mData = item.getVideoContentModel();
        if (null == mData) {
            return;
        }

        holder.setText(R.id.tv_vod_name, SearchKeywordHelper.highlight(mData.getName(), item.getHighlightFields()));
        RatioImageView iv_conver = holder.getView(R.id.riv_conver);

        TextView tv_play_count = holder.getView(R.id.tv_play_count);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        RatioImageView iv_tag = holder.getView(R.id.iv_tag);
        tv_duration.setText(TimeFormatter.formatClock(mData.getDuration()));//时间
        tv_play_count.setText(LiveUtils.formatCountWan(mData.getPlayNum()));//播放次数

        // Mutated before the white tint, as in the flow row, so the shared drawable is not tinted.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_standard_play_mark);
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        tv_play_count.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        String imageUrl = mData.getImage(false);
        // The cover is a static bitmap with 6dp corners and a matching placeholder.
        ImageLoaderHelper.getInstance().loadImageWithOption(context, iv_conver, imageUrl, ImageLoaderOption.create().noAnimate().downloadOnly().asBitmap().roundedCorners(DisplayUtils.dpToPx(context, 6.0F), 0).withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(context, 6.0F)));
        holder.itemView.setTag(R.id.tag_first, mData);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        // clickVideo reads the model tagged just above.
        holder.itemView.setOnClickListener(clickVideo);

        if (TextUtils.isEmpty(mData.getCornerImage())) {
            iv_tag.setVisibility(View.GONE);
        } else {
            iv_tag.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadUrlResizeView(context, mData.getCornerImage(), iv_tag, DisplayUtils.dpToPx(context, 30.0F), DisplayUtils.dpToPx(context, 170.0F), true, ImageLoaderOption.create());
        }
    }

    /**
     * Binds a live card. The root view is a SearchLiveView sized as a square.
     */
    private void converLiveContent(BaseHolder holder, TempSearchResultModel item) {
        final SearchLiveInfo liveAnchor = item.getLiveAnchor();
        if (liveAnchor == null) {
            return;
        }
        SearchLiveView itemView = (SearchLiveView) holder.itemView;
        // Cell width from the item type and whether this is a single-category list; it is used for
        // both sides.
        int liveSize = GridLayoutUtils.getItemWidth(
                context,
                item.getItemType(),
                !isAllResult);
        itemView.setSize(liveSize, liveSize);
        itemView.bindInfo(liveAnchor);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Throttled clicks are dropped. Module id "9" is used in all-results mode.
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String contentPosition = LogFormatter.joinStrings7Padded("-1",
                        SearchReportHelper.getInstance().getTabId(),
                        liveAnchor.getSeq() + "",
                        isAllResult ? "9" : "-1",
                        isAllResult ? liveAnchor.getModuleItemPosition() + "" : "-1",
                        "-1",
                        "-1");

                // Type 0 opens the live room for the host. Type 1 opens playback of the recorded
                // video. Other types only track.
                if (liveAnchor.getType() == 0) {
                    LiveRoomActivity.startPlay(context, liveAnchor.getMemberUuid());
                    String logCategory = LogFormatter.joinObjects3(liveAnchor.getLiveUuid(), liveAnchor.getMemberUuid(), -1);
                    SearchReportHelper.getInstance().reportLiveClick(logCategory, contentPosition, liveAnchor);
                } else if (liveAnchor.getType() == 1) {
                    // Playback is reported with the vod uuid and six "-1" fields.
                    LivePlaybackPlayerActivity.startIntent(v.getContext(), liveAnchor.getVodUuid());
                    String logCategory = LogFormatter.joinStrings7(liveAnchor.getVodUuid(), "-1", "-1", "-1", "-1", "-1", "-1");

                    SearchReportHelper.getInstance().reportLiveReplayClick(logCategory, contentPosition, liveAnchor);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds a live host as a member row: avatar, badges, level icon, noble badge and a follow
     * button.
     */
    private void converLiveMemberContent(BaseHolder holder, TempSearchResultModel item) {
        final SearchLiveInfo liveAnchor = item.getLiveAnchor();
        if (liveAnchor == null) {
            return;
        }


        ImageView iv_cover = holder.getView(R.id.avatar_imageview);
        ImageView iv_auth = holder.getView(R.id.iv_auth);
        ImageView iv_vip = holder.getView(R.id.img_pay_vip);
        View v_bottom_line = holder.getView(R.id.v_bottom_line);
        SVGAImageView iv_noble = holder.getView(R.id.iv_noble);
        SvgaImageCache.getInstance().loadDefaultLogo(context, iv_cover, liveAnchor.getHeadimgurl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click opens the host's member page and reports with module id "10" in
                // all-results mode.
                MemberPageActivity.startIntent(context, liveAnchor.getMemberUuid());
                String logCategory = LogFormatter.joinObjects3(liveAnchor.getMemberUuid(), (liveAnchor.getIsVodVip() == 1) ? "1" : "0", liveAnchor.getVipLevel());

                String contentPosition = LogFormatter.joinStrings7Padded("-1",
                        SearchReportHelper.getInstance().getTabId(),
                        liveAnchor.getSeq() + "",
                        isAllResult ? "10" : "-1",
                        isAllResult ? liveAnchor.getModuleItemPosition() + "" : "-1",
                        "-1",
                        "-1");
                SearchReportHelper.getInstance().reportMemberClick(logCategory, contentPosition, liveAnchor);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setText(R.id.nickname_view, liveAnchor.getNickName());
        // Auth badge rules match the member row.
        iv_auth.setVisibility(liveAnchor.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
        iv_auth.setImageResource(liveAnchor.getVipLevel() == 3 ? R.drawable.ic_artist_auth : R.drawable.ic_user_vip);
        // The bottom line is always hidden.
        v_bottom_line.setVisibility(View.GONE);
        ImageView iv_level = holder.getView(R.id.img_platform_level);
        String platformLevelIcon = liveAnchor.getPlatformLevelIcon();
        if (TextUtils.isEmpty(platformLevelIcon)) {
            iv_level.setVisibility(View.GONE);
        } else {
            // Level icon width follows its ratio, as in converMemberContent.
            ViewGroup.LayoutParams layoutParams = iv_level.getLayoutParams();
            layoutParams.width = (int) (layoutParams.height * liveAnchor.getPlatFromRatioSize());
            iv_level.setLayoutParams(layoutParams);
            iv_level.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(iv_level.getContext(), iv_level, platformLevelIcon, PlaceholderDrawable2.createDefault(iv_level.getContext()));
        }
        iv_vip.setVisibility(liveAnchor.getIsVodVip() == 1 ? View.VISIBLE : View.GONE);

        // Noble badge handling matches converMemberContent: SVGA URLs loop and are tagged, and
        // static images are drawn 17dp tall.
        if (liveAnchor.getNobleInfo() != null && !TextUtils.isEmpty(liveAnchor.getNobleInfo().getMemberPageMedalUrl())) {
            iv_noble.setVisibility(View.VISIBLE);
            String nobleUrl = liveAnchor.getNobleInfo().getMemberPageMedalUrl();
            if (StringUtils2.isSvgaFile(nobleUrl)) {
                iv_noble.setTag(R.id.tag_chat_svga_cache, nobleUrl);
                SvgaImageCache.getInstance().loadSvgaLoop(context, iv_noble, nobleUrl);
            } else {
                iv_noble.stopAnimation(true);
                iv_noble.setTag(R.id.tag_chat_svga_cache, null);
                iv_noble.setTag(R.id.tag_img_cache, null);
                ImageLoaderHelper.getInstance().loadImageWithOption(context, iv_noble, nobleUrl, ImageLoaderOption.create()
                        .withDrawableListener(new DrawableLoadAdapter() {

                            @Override
                            public boolean onLoadSuccess(Drawable resource) {
                                if (resource == null || iv_noble == null) {
                                    return false;
                                }
                                // Example: a 90x30 badge is 51 px tall and 153 px wide at density
                                // 3.
                                float scale = 1.0F * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                iv_noble.getLayoutParams().width = (int) (DisplayUtils.dpToPx(context, 17.0F) * scale);
                                iv_noble.getLayoutParams().height = DisplayUtils.dpToPx(context, 17.0F);
                                return false;
                            }
                        }));
            }
        } else {
            iv_noble.setTag(R.id.tag_chat_svga_cache, null);
            iv_noble.setTag(R.id.tag_img_cache, null);
            iv_noble.setVisibility(View.GONE);
        }

        // 服务号搜索加入关注
        FollowButton followButton = holder.getView(R.id.service_follow_button);
        // Style 4 and visible, then hidden for the user matching the stored "UUID" value.
        followButton.setStyle(4);
        followButton.setVisibility(View.VISIBLE);
        followButton.setFollowType(liveAnchor.getFollowType());
        // This visibility replaces the one set two lines up.
        followButton.setVisibility(LegacySpUtil.getString("UUID").equals(liveAnchor.getMemberUuid()) ? View.GONE : View.VISIBLE);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnFollowListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Follow type 0 follows and any other value unfollows, with the live key so the
                // caller can refresh through that payload.
                if (liveAnchor.getFollowType() == 0) {
                    mOnFollowListener.onFollow(FollowListener.liveInfoKey, liveAnchor, liveAnchor.getMemberUuid(), holder.getAdapterPosition());
                } else {
                    mOnFollowListener.onUnfollow(FollowListener.liveInfoKey, liveAnchor, liveAnchor.getMemberUuid(), holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Feeds the rank strip. It returns without touching the strip when the rank list is null or
     * empty.
     */
    private void convertVodRank(final BaseHolder holder,TempSearchResultModel  mData){
        if(mData.getRankList() == null || mData.getRankList().isEmpty()){
            return;
        }

        // Uses the single rankAdapter field, the adapter of the most recently created rank holder.
        if(rankAdapter != null){
            rankAdapter.setData(mData.getRankList());
            rankAdapter.setLogCategory(categorySearchResultPage);
            rankAdapter.notifyItemRangeChanged(0,mData.getRankList().size());

        }

        // The strip is made non-focusable and tagged with the row model for the scroll-settled
        // report in createBaseHolder.
        RecyclerView rvVodRank = holder.getView(R.id.rvVodRank);
        if(rvVodRank != null){
            rvVodRank.setFocusable(false);
            rvVodRank.setTag(R.id.module_item_object,mData);
        }
    }

    /**
     * Binds the top internal ad. The row is hidden when the model has no ad and shown again
     * otherwise.
     */
    private void convertSearchResultTopInternalAd(final BaseHolder holder,TempSearchResultModel  mData){
        ImageView topInternalAdImg = holder.getView(R.id.ivTopInternalAd);
        SearchTopInternalAdBean searchResultTopInternalAdBean = mData.getSearchResultTopInternalAdBean();
        if(searchResultTopInternalAdBean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;

        }

        ImageLoaderHelper.getInstance().loadImageWithOption(topInternalAdImg.getContext(),
                topInternalAdImg,
                searchResultTopInternalAdBean.getImageUrl(),
                ImageLoaderOption.create()
                        .withPlaceholder(PlaceholderDrawable2.createWithRadiusDp(topInternalAdImg.getContext(), 8.0F))
                        .roundedCorners(DisplayUtils.dpToPx(topInternalAdImg.getContext(), 8.0F), 0));

        holder.itemView.setVisibility(View.VISIBLE);
        // The click reads the ad back from this tag.
        holder.itemView.setTag(R.id.module_item_object,searchResultTopInternalAdBean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if(!ClickThrottle.isClickAllowed(500)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The click logs with the ad's ids, route info and experiment group, then
                // navigates only when a route URL exists.
                SearchTopInternalAdBean bean = (SearchTopInternalAdBean)v.getTag(R.id.module_item_object);
                if(bean != null){
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(bean.getMddUrl(), "-1", "-1");
                    AdInternalLogBean adInternalLogBean =
                            new AdInternalLogBean(bean.getUuid(), bean.getAdvertType(), bean.getSpreadType(),
                                    routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), bean.getRequestLogId(), 3, "-1", bean.getAdResourceId());

                    adInternalLogBean.setExperimentalGroupName(bean.getExperimentalGroupName());
                    adInternalLogBean.setExperimentalGroupUuid(bean.getExperimentalGroupUuid());
                    AdInternalLogReporter.INSTANCE.reportClick(v.getContext(), SearchKeys.searchResultPageName, adInternalLogBean, null);
                    if (TextUtils.isEmpty(bean.getMddUrl())){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MddRouter.getInstance().createRequest(bean.getMddUrl()).navigate();

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Rows not at the first position get 10dp of bottom padding.
        int position = holder.getAbsoluteAdapterPosition();
        if (position != 0) {
            holder.itemView.setPadding(0, 0, 0, DisplayUtils.dpToPx(holder.itemView.getContext(), 10.0F));
        }
    }

    /**
     * Binds recommended dramas with a new adapter on each bind, using the row's list, type and
     * highlight fields.
     */
    private void convertRecommendVod(BaseHolder holder,TempSearchResultModel  mData){
        RecyclerView rvReCommend = holder.getView(R.id.rvReCommend);
        rvReCommend.setAdapter(new SearchRecommendAdapter(context,mData.getRecommendVodList(),mData.getType(),mData.getHighlightFields()));
    }

    /**
     * Binds a prediction row: full-width 16:9 size, preview cover, a one-time play URL request,
     * and a click that plays the drama.
     */
    private void convertPrediction(BaseHolder holder,TempSearchResultModel  mData){
        final VideoContentModel bean = mData.getVideoContentModel();
        // Tagged the same way as the ad rows.
        holder.itemView.setTag(R.id.tag_video, Boolean.TRUE);
        if (isAllResult) {
            LogFormatter.joinObjects7(bean.getUuid(), -1, -1, -1, -1, -1, -1);
            LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), String.valueOf(bean.getSeq()), String.valueOf(bean.getModuleId()), String.valueOf(bean.getModuleItemPosition()), ActionCodes.STYLE_VOD, "-1");
        } else {
            LogFormatter.joinObjects7(bean.getUuid(), -1, -1, -1, -1, -1, -1);
            LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), String.valueOf(bean.getSeq()), "-1", "-1", ActionCodes.STYLE_VOD, "-1");
        }

        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, bean.getUuid(), bean.getVodType());

        LogValueJsonData sensorDataJsonModel = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                .setSeq(bean.getSeq())
                .setModuleId(isAllResult ? bean.getModuleId() + "" : "-1")
                .setModuleSeq(isAllResult ? bean.getModuleItemPosition() + "" : "-1")
                .setStyle(ActionCodes.STYLE_VOD);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth((Activity) context);
        // Height is 16:9 of the width minus 28dp: at 1080 px, (1080 - 84) x 9 / 16 = 560.
        layoutParams.height = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dpToPx(context, 28.0F)) * 9 / 16;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setPadding(DisplayUtils.dpToPx(context, 14.0F), DisplayUtils.dpToPx(context, 10.0F), DisplayUtils.dpToPx(context, 14.0F), 0);

        PredictionVideoView predictionVideoView = holder.getView(R.id.prediction_view);
        predictionVideoView.setCoverImgUrl(bean.getImage(false));
        // The URL is requested only when the preview uuid differs from fentaRaUuid, which is
        // updated first.
        if (mOnVodPlayUrlListener != null && !TextUtils.equals(fentaRaUuid,bean.getFentaRaDataVo().getVodSactionUuid())){
            fentaRaUuid = bean.getFentaRaDataVo().getVodSactionUuid();
            mOnVodPlayUrlListener.onVodPlayUrl(bean.getFentaRaDataVo().getVodSactionUuid());
        }

        // Throttled clicks are dropped. Others set the parent log, play from the start, and send
        // the play reports.
        predictionVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed(500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
                if (mddParentLogCommonBean != null) {
                    mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(bean.getSeq()).setParentModuleId(isAllResult ? String.valueOf(bean.getModuleId()) : "-1").begin();
                }
                VideoPlayActivity.startIntent(context, bean.getUuid(), 0, 0);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, sensorDataJsonModel, bean);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, sensorDataJsonModel, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Listener for the rank strip's scroll-settled report.
     */
    public RankShowDotListener getOnRankShowDotListener() {
        return onRankShowDotListener;
    }

    /**
     * Replaces the listener; null stops the reports.
     */
    public void setOnRankShowDotListener(RankShowDotListener onRankShowDotListener) {
        this.onRankShowDotListener = onRankShowDotListener;
    }

    /**
     * Receives the rank strip and the row model tagged on it.
     */
    public interface RankShowDotListener{
        void onRankShow(RecyclerView recyclerView,TempSearchResultModel  mData);
    }

    /**
     * Receives the preview uuid whose play URL is needed.
     */
    public interface VodPlayUrlListener{
        void onVodPlayUrl(String uuid);
    }

    /**
     * Set before prediction rows bind; without it no URL is requested and fentaRaUuid stays
     * unchanged.
     */
    public void setmOnVodPlayUrlListener(VodPlayUrlListener mOnVodPlayUrlListener) {
        this.mOnVodPlayUrlListener = mOnVodPlayUrlListener;
    }


    /**
     * Returns the dispatcher used for article and post actions.
     */
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mContentListenerAdapter;
    }

    /**
     * Used by article clicks and passed to PostView on each post bind.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher mContentListenerAdapter) {
        this.mContentListenerAdapter = mContentListenerAdapter;
    }
    /**
     * Callback for follow clicks on plain member rows.
     */
    public interface FansListListener {
        void onFollow(FansListModel fansListModel, int position);

        void onUnfollow(FansListModel fansListModel, int position);
    }

    /**
     * Without it, member follow clicks only track.
     */
    public void setIFansList(FansListListener mIFansList) {
        this.mIFansList = mIFansList;
    }

    public interface PositionListener {
        void onPosition(int pos);
    }

    /**
     * Used by actor and live-member rows.
     */
    public void setOnFollowListener(FollowListener osfl) {
        this.mOnFollowListener = osfl;
    }

    /**
     * Callback for actor and live-member follow clicks. fromType is one of the keys below.
     */
    public interface FollowListener {
        void onFollow(String fromType, Object object, String uuid, int position);

        void onUnfollow(String fromType, Object object, String uuid, int position);

        /**
         * These keys are also the payloads onBindViewHolder handles to refresh the follow button
         * in place.
         */
        String liveInfoKey = "SearchLiveInfo";
        String actorKey = "Actor";
    }

    /**
     * Stores the flag passed in.
     */
    public void setRefreshOtherAdapter(boolean isRefreshOtherAdapter) {
        this.isRefreshOtherAdapter = isRefreshOtherAdapter;
    }

    //设置监听回调
    public void setOnServiceFollowListener(ServiceFollowListener mServiceFollowListener) {
        // Receives service follow clicks with the service uuid and sequence.
        this.mOnServiceFollowListener = mServiceFollowListener;
    }


    //设置关注按钮点击回调
    public void setOnTopicFollowListener(TopicFollowListener mOnTopicFollowListener) {
        // Receives topic follow clicks with the topic uuid, current follow state and position.
        this.mOnTopicFollowListener = mOnTopicFollowListener;
    }




    /**
     * Without it, history and hot-keyword searches do not run.
     */
    public void setSearchCallBack(SearchHistoryListener searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /**
     * Ends history edit mode from outside. If the keyword adapter is editing, it shows the delete
     * entry, hides complete and turns edit mode off on the stored holder. It does nothing before
     * the history row has been bound.
     */
    public void checkIsHideDelete() {
        if (null == tagSearchHistoryAdapter) return;

        // Nothing changes when edit mode is already off.
        if (tagSearchHistoryAdapter.isEditMode()) {
            BaseHolder holder = historyBaseHolder;
            if (holder == null) return;

            holder.getView(R.id.ll_del_search_history).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_complete).setVisibility(View.GONE);
            tagSearchHistoryAdapter.setEditMode(false);
        }
    }

    /**
     * Bound to the looper of the thread that builds the adapter, so construction needs a thread
     * with a Looper. Posted runnables run after the current bind returns.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    /**
     * Removes the ad rows from data through SearchAllResultBeanFactory, which returns their index
     * or -1.
     */
    private final Runnable closeRun = () -> {
        int removedLine = SearchAllResultBeanFactory.removeInfoFlowAdItemWithLine(data);
        if (removedLine != -1 && !data.isEmpty()) {
            // lastSize above 0 means the index is still inside the list.
            int lastSize = data.size() - removedLine;

            if (lastSize > 0) {
                // The removal notice covers two rows starting at removedLine.
                notifyItemRangeRemoved(removedLine, 2);
            }
        }
    };


    /**
     * Marks the ad row shown through the factory and refreshes that one row.
     */
    private final Runnable showRun = () -> {
        int showLine = SearchAllResultBeanFactory.showInfoFlowAdItemLine(data);

        // -1 means no ad row was found, so nothing is refreshed.
        if (showLine != -1) {
            notifyItemRangeChanged(showLine, 1);
        }
    };

    /**
     * Cancels both pending runnables, so a later ad event replaces an earlier one that has not run
     * yet.
     */
    private void removeAdCallBacks() {
        handler.removeCallbacks(closeRun);
        handler.removeCallbacks(showRun);
    }


    /**
     * Returns 0 for null data, matching the fallback in getItemViewType.
     */
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    /**
     * Shared by the plain, flow and HK video rows, which tag their model at tag_first. Article
     * videos are reported as article clicks; others get the vod click and exposure reports. Every
     * path then opens playback.
     */
    private View.OnClickListener clickVideo = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Rows without a tagged model only track.
            if (v.getTag(R.id.tag_first) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            VideoContentModel item = (VideoContentModel) v.getTag(R.id.tag_first);
            String contentPosition = String.valueOf(item.getSeq());
            String contentId = LogFormatter.joinObjects7(item.getUuid(), -1, -1, -1, -1, -1, -1);
            // In all-results mode the module id is "1", and "-1" otherwise.
            String modileId = isAllResult ? "1" : "-1";
            int modileItemPosition = item.getModuleItemPosition();
            // Article videos use "14" in the style slot of the position string.
            if (item.getIsArticleVod() == 1){
                String categoryId = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), contentPosition, modileId, isAllResult ? "1" : "-1", "14", "-1");
                SearchReportHelper.getInstance().reportArticleClick(contentId,categoryId,item);
            }else {
                LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, item.getUuid(), item.getVodType());
                LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(SearchReportHelper.getInstance().getTabId())
                        .setSeq(item.getSeq()).setModuleId(modileId).setModuleSeq(modileItemPosition).setStyle(ActionCodes.STYLE_VOD);
                SearchReportHelper.getInstance().reportVodClickWithSearchKey(labelData, valueJsonData, item);
                SearchReportHelper.getInstance().reportVodExposureClick(labelData, valueJsonData, item);
            }

            // Parent log info is set before JumpRouter opens playback.
            MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getCommonBean(context);
            if (mddParentLogCommonBean != null) {
                mddParentLogCommonBean.setParentCategory(SearchKeys.searchResultPageName).setParentSeq(item.getSeq()).setParentModuleId(modileId).begin();
            }
            JumpRouter.playVideoDefault(context, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * Opens a service home from a service row. It reads the ServiceInfoModel and position from
     * tags set in converServiceContent.
     */
    private View.OnClickListener toPeopleHome = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ServiceInfoModel infoModel = (ServiceInfoModel) v.getTag(R.id.module_item_object);
            if (infoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Module id "5" and the module position are used in all-results mode.
            int pos = (int) v.getTag(R.id.tag_second);
            String logCategory = LogFormatter.joinStrings3(infoModel.getUuid(), "-1", "-1");
            String contentPosition = LogFormatter.joinStrings7Padded("-1",
                    SearchReportHelper.getInstance().getTabId(),
                    infoModel.getSeq() + "",
                    isAllResult ? "5" : "-1",
                    isAllResult ? String.valueOf(infoModel.getModuleItemPosition()) : "-1",
                    ActionCodes.STYLE_SERVICE,
                    "-1"
            );
            SearchReportHelper.getInstance().reportMdaClick(logCategory, contentPosition, infoModel);
            // The home page gets the name, follower count, introduction and head image along with
            // the uuid.
            PeopleHomeActivity.startIntent(context, infoModel.getUuid(), infoModel.getName(), infoModel.getFollowNum(), infoModel.getIntroduction(), infoModel.getHeadImage());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Sends a service follow click to the outside listener. The model is present only while the
     * service is unfollowed.
     */
    private View.OnClickListener toFollowMdd = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            ServiceInfoModel infoModel = (ServiceInfoModel) v.getTag(R.id.module_item_object);
            if (infoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Without a listener the click only tracks.
            if (mOnServiceFollowListener != null) {
                mOnServiceFollowListener.onServiceFollowBtnClick(infoModel.getUuid(), infoModel.getSeq());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens a topic from a topic row. It reports, caches the topic name by uuid, then starts the
     * topic page.
     */
    private View.OnClickListener onTopicItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 话题点击跳转
            TopicInfoModel item = (TopicInfoModel) v.getTag(R.id.module_item_object);
            if (item == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String contentPosition = String.valueOf(item.getSeq());
            String categoryId = LogFormatter.joinStrings4(item.getUuid(), "-1", "-1", "-1");
            String logCategory = LogFormatter.joinStrings7Padded("-1", SearchReportHelper.getInstance().getTabId(), contentPosition, isAllResult ? "6" : "-1", !isAllResult ? "-1" : "6", "-1", "-1");
            SearchReportHelper.getInstance().reportSubjectClick(categoryId, logCategory, item);
            // The name is cached under the uuid before TopicMainActivity starts.
            StringCache.getInstance().putCached(item.getUuid(), item.getName());
            TopicMainActivity.startIntent(context, item.getUuid());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Sends a topic follow click with the tagged model and position.
     */
    private View.OnClickListener onTopicFollowBtnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            TopicInfoModel item = (TopicInfoModel) v.getTag(R.id.module_item_object);
            if (item == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The position was tagged at bind or by the TOPIC_FOLLOW payload refresh.
            int pos = (int) v.getTag(R.id.tag_second);
            if (mOnTopicFollowListener != null) {
                mOnTopicFollowListener.onTopicFollowBtnClick(item.getUuid(), item.getIsFollow(), pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
