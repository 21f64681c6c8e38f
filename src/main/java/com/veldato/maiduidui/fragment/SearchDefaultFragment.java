/*
 * Builds and runs the search screen's default view, shown before any search is done: a vertical
 * list of an info-flow ad, search history and hot keywords, plus a rank/library tab pager.
 * View-model observers turn history, hot-keyword, rank and ad results into TempSearchResultModel
 * rows. Each row goes into the inner SearchResultBuilder, whose setters rebuild defaultLists and
 * rebind the adapter. Scrolls and adapter changes are debounced on the main handler into one
 * exposure pass that reports visible rank cards. The banner and rank observers each store a 0/1
 * load result in the shared SearchDataViewModel, and both results together decide whether the rank
 * tab is shown.
 */
package com.veldato.maiduidui.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchAdapter;
import com.veldato.maiduidui.adapter.SearchEpisodeRankAndLibAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.bean.SearchPageRankBean;
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.SearchDataViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;

import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import ad.shortvideo.pendant.SearchHistoryInternalAdBean;

import com.veldato.maiduidui.log.LogManager;

import api.Resource;

import app.callback.SearchHistoryListener;

import app.common.DebugLog2;
import app.common.SearchKeywordHelper;
import app.common.VideoListPlayer;

import app.util.HkKeysKt;

import contentlist.SearchReportHelper;

import app.SearchKeys;

import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;
import app.util5.SoftKeyboardWatcher;
import app.util5.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchDefaultFragment extends BaseFragment {

    public static final String TAG = "SearchFragment";
    /**
     * 未搜索的默认页面
     */
    private RecyclerView rvDefaultView;
    /**
     * Rows shown by mSearchAdapter; only SearchResultBuilder.refreshList clears and refills this
     * same list object, after which it notifies the adapter.
     */
    private List<TempSearchResultModel> defaultLists = new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read once in initView, so it only takes effect when set through setShowEnterAnim before the
     * view is created.
     */
    private boolean isShowEnterAnim = false;
    /**
     * Starts true so the first vertical scroll hides the keyboard; the SoftKeyboardWatcher
     * registered in initView keeps it in step afterwards.
     */
    private boolean isKeyBoardShow = true;

    private SearchViewModel searchViewModel;
    private SearchDataViewModel dataViewModel;
    private InfoFlowAdViewModel infoFlowAdViewModel;

    private List<VideoSearchKeyword> searchKeywordList = new ArrayList<>();
    private List<HotKeywordModel> hotKeywordList = new ArrayList<>();
    private List<BannerAdBean> searchAdList = new ArrayList<>();
    private List<SearchPageRankBean> rankList = new ArrayList<>();

    private LinearLayout rankAndLibTab;
    private TextView tvRank;
    private TextView tvLib;
    private ConsecutiveViewPager viewpager;
    private SearchEpisodeRankAndLibAdapter mSearchEpisodeRankAndLibAdapter;

    /**
     * Holds one row model per section and rebuilds defaultLists whenever any of them is replaced.
     */
    private SearchResultBuilder mBuilder = new SearchResultBuilder();

    /**
     * Info-flow ad state created by initTopOnAd and reset to null in onDestroyView, so a recreated
     * view builds a fresh ad.
     */
    private InfoFlowAdAutoShowController adAutoShowController = null;
    private VideoListPlayer moduleListPlayUtil = null;
    private InfoFlowAdConfig adConfig = null;
    private String tagPageId = null;

    /**
     * Bound to the main looper so the debounced exposure pass runs on the UI thread, where the
     * views it measures may be touched.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Any full data change reschedules the exposure pass: removing the pending runnable before
     * posting means a burst of changes gives one pass, 50 ms after the last.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);
            uiHandler.postDelayed(handleSearchInfoShowDotRunnable, 50);
        }
    };

    /**
     * Scroll events use the same 50 ms debounce as dataObserver, so a fling reports exposure once
     * after it settles, not on every frame.
     */
    private RecyclerView.OnScrollListener dataScrollerListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The keyboard is hidden at most once per shown state: the flag is cleared here and
            // set again only when the keyboard watcher reports it shown.
            if (isKeyBoardShow && dy != 0) {
                isKeyBoardShow = false;
                KeyboardUtil.hideKeyboard(getActivity());
            }
            uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);
            uiHandler.postDelayed(handleSearchInfoShowDotRunnable, 50);
        }
    };

    private Runnable handleSearchInfoShowDotRunnable = () -> handleSearchInfoShowDot();

    /**
     * Walks the rows currently on screen in the outer list and, for each row of item type 266 (the
     * type the rank observer gives its model), passes the nested rank carousel to
     * handleSearchRankShowDot for exposure reporting.
     */
    private void handleSearchInfoShowDot() {

        RecyclerView.LayoutManager lm = rvDefaultView.getLayoutManager();
        if (!( lm instanceof  LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) lm;

        // 当前屏幕可见的第一条位置和最后一条位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (defaultLists == null || defaultLists.size() == 0) {
            return;
        }

        // findFirst/LastVisibleItemPosition return a negative value when nothing is laid out, so
        // there is nothing to report.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }

        // 循环从第一个可见位置到最后一个可见位置
        for (int index = 0; index <= lastVisibleItemPosition - firstVisibleItemPosition; index++) {
            // index counts from the first visible row, e.g. first=2 and last=5 gives index 0..3
            // and positions 2..5; the same index is used below as the attached child's slot.
            int pos = firstVisibleItemPosition + index ;
            // 超出列表范围，结束
            if (pos >= defaultLists.size()) {
                // Visible positions past the data can occur while the list is being rebuilt; later
                // positions would be out of range too, so the walk stops here.
                return;
            }

            TempSearchResultModel tempSearchResultModel = defaultLists.get(pos);
            if (tempSearchResultModel == null) {
                continue;
            }

            SearchReportHelper.getInstance().getTabId();
            if (tempSearchResultModel.getItemType() == 266) {
                // getChildAt uses the attached-child index, which lines up with index only while
                // the first attached child is the first visible row.
                View childView = rvDefaultView.getChildAt(index);
                if (childView == null) {
                    continue;
                }

                RecyclerView rvChild = childView.findViewById(R.id.rvVodRank);
                if (rvChild == null) {
                    continue;
                }

                handleSearchRankShowDot(rvChild, tempSearchResultModel);
            } 

        }
    }

    /**
     * Reports exposure for the rank page shown first in the horizontal carousel: one event for the
     * rank itself, then one per vod card that is at least partly inside the outer list's vertical
     * bounds. Also called directly by the adapter through the rank-show listener.
     */
    private void handleSearchRankShowDot(RecyclerView rvChild, TempSearchResultModel tempSearchResultModel) {

        List<SearchPageRankBean> rankBeans = tempSearchResultModel.getRankList();

        if (rankBeans == null || rankBeans.isEmpty()) {
            return;
        }
        // With no attached children there is no card view to measure yet.
        if (rvChild.getChildCount() == 0) {
            return;
        }


        // 榜单part区域的LayoutManager为横向LinearLayoutManager
        RecyclerView.LayoutManager ll = rvChild.getLayoutManager();
        if (!(ll instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager partLayoutManager = (LinearLayoutManager) ll;

        // 榜单part区域 当前屏幕可见的第一条位置
        int partFirstVisibleItemPosition = partLayoutManager.findFirstVisibleItemPosition();

        if (partFirstVisibleItemPosition < 0) {
            return;
        }

        // The carousel can hold more pages than the model after a data change; such a position has
        // no rank bean to report.
        if (partFirstVisibleItemPosition >= rankBeans.size()) {
            return;
        }

        SearchPageRankBean rankBean = rankBeans.get(partFirstVisibleItemPosition);

        // 榜单part区域 当前屏幕可见的第一个position对应的View
        View childView = rvChild.getChildAt(0);

        // Card slots of one rank page; only the first ten vods have a matching view, so later ones
        // stop the loop below.
        int[] vItemIds = new int[]{
                R.id.vItem1,
                R.id.vItem2,
                R.id.vItem3,
                R.id.vItem4,
                R.id.vItem5,
                R.id.vItem6,
                R.id.vItem7,
                R.id.vItem8,
                R.id.vItem9,
                R.id.vItem10
        };

        // Reused buffer for getLocationOnScreen; index 1 holds the vertical screen coordinate.
        int[] loc = new int[2];

        // 当前榜单曝光打点
        if (rankBean != null) {

            // Rank position is sent 1-based, so the first carousel page is reported as "1".
            SearchReportHelper.getInstance().reportRankTabShow(
                    SearchKeys.searchPageName,
                    rankBean.getVodRankUuid(),
                    rankBean.getName(),
                    (partFirstVisibleItemPosition+1)+"");

            List<SearchPageRankVodBean> vods = rankBean.getVodList();

            if (vods.isEmpty()) {
                return;
            }

            // The outer list's screen bounds, e.g. top 300 and height 1000 give a visible band
            // from 300 to 1300.
            rvDefaultView.getLocationOnScreen(loc);
            int parentViewOffsetTop = loc[1];
            int parentViewOffsetBottom = parentViewOffsetTop + rvDefaultView.getHeight();
            // Each vod i is matched to the i-th card slot; the loop ends at the first slot that is
            // missing or not VISIBLE, since later slots are not shown either.
            for (int i = 0; i < vods.size(); i++) {
                SearchPageRankVodBean vod = vods.get(i);

                View rankItem = null;
                if (i < 10) {
                    rankItem = childView.findViewById(vItemIds[i]);
                }

                if (rankItem == null) {
                    break;
                }
                if (rankItem.getVisibility() != View.VISIBLE) {
                    break;
                }


                rankItem.getLocationOnScreen(loc);
                int curItemOffsetTop = loc[1];
                // Skips a card lying wholly above the list: with top 300 and card height 120, a
                // card at y=170 (170 <= 180) is skipped, while one at y=190 is partly visible and
                // reported.
                if (curItemOffsetTop <= parentViewOffsetTop - rankItem.getHeight()) {
                    continue;
                }
                // A card whose top is at or below the list's bottom edge is off screen.
                if (curItemOffsetTop >= parentViewOffsetBottom) {
                    continue;
                }

                // Vod rank is reported 1-based, matching its card slot.
                SearchReportHelper.getInstance().reportRankVodShow(
                        SearchKeys.searchPageName,
                        vod,
                        (i+1)+""
                );
            }
        }
    }

    /**
     * 加载搜索广告
     */
    public Observer<app.network.Resource<List<AdvertModel>>> searchAdObserver = new Observer<app.network.Resource<List<AdvertModel>>>() {
        // Handles the two ad position types requested by loadSearchAd: type 3 becomes the banner
        // list and type 19 becomes the ad placed inside the search history row. When not loading,
        // it records whether a banner loaded and may set up the rank/library tabs.
        @Override
        public void onChanged(app.network.Resource<List<AdvertModel>> listResource) {
            if (listResource ==null) return;
            // Stays 0 on error, on empty banner data, or when no type-3 model arrives; it becomes
            // the banner half of the rank-tab decision.
            int loadBanner = 0;
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data == null) return;
                for (AdvertModel advertModel : listResource.data) {
                    // If several type-3 models arrive, each clears searchAdList, so only the last
                    // one's banners are kept.
                    if (advertModel.getPositionType() == 3) {
                        advertModel.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                        List<BannerAdBean> bannerAdBeans = BannerAdBean.Companion.fromAdvert(advertModel);
                        searchAdList.clear();
                        if (!bannerAdBeans.isEmpty()) {
                            loadBanner = 1;
                            int index = 0;
                            for (BannerAdBean bannerAdBean : bannerAdBeans) {
                                // Banner positions are 1-based in list order: three beans get 1, 2
                                // and 3.
                                bannerAdBean.setItemPosition(++index);
                            }
                            searchAdList.addAll(bannerAdBeans);
                        }
                        // searchAdList itself is handed to both the view model and the row model,
                        // so a later clear here also empties what they hold.
                        dataViewModel.setSearchBannerAd(searchAdList);
                        // 同步到列表-banner广告
                        TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
                        tempSearchResultModel.setItemType(260);
                        tempSearchResultModel.setSearchAdList(searchAdList);
                        // The adapter's banner show counter is reset because a new banner set
                        // replaces the old one.
                        mSearchAdapter.cleanBannerShowedCount();
                        mBuilder.setBannerModel(tempSearchResultModel);
                    } else if (advertModel.getPositionType() == 19) {
                        advertModel.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                        SearchHistoryInternalAdBean searchHistoryInternalAdBean = SearchHistoryInternalAdBean.FACTORY.fromAdvertModel(advertModel);
                        if (searchHistoryInternalAdBean != null) {
                            dataViewModel.setSearchHistoryInternalAd(searchHistoryInternalAdBean);
                            // The internal ad is set on the first history row of type 258 already
                            // in the list, and only that row is rebound; if no such row exists
                            // yet, searchKeywordObserver picks the ad up from dataViewModel when
                            // it builds the row.
                            for (int i = 0; i <defaultLists.size() ; i++) {
                                TempSearchResultModel tempSearchResultModel = defaultLists.get(i);
                                if (tempSearchResultModel.getItemType() == 258) {
                                    tempSearchResultModel.setSearchHistoryInternalAd(searchHistoryInternalAdBean);
                                    mSearchAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            // Only a final state (success or error) counts as a banner result; LOADING updates
            // must not record a 0 before the data arrives.
            if (listResource.status != Status.LOADING) {
                dataViewModel.setLoadBannerResult(loadBanner);
                // The tabs are set up only when the rank result read back is 0 or more; then the
                // rank tab shows if at least one of banner and rank loaded, e.g. 1+0 shows it,
                // while 0+0 hides it and selects the library tab.
                if (dataViewModel.getLoadRankResult() >= 0) {
                    boolean isCanShowRank = dataViewModel.getLoadBannerResult() +
                            dataViewModel.getLoadRankResult() >= 1;
                    initRankAndLibTab(isCanShowRank);
                }
            }
        }
    };


    /**
     * 搜索页榜单
     */

    public Observer<Resource<List<SearchPageRankModel>>> getSearchPageRankObserver = resource -> {

        // Stays 0 unless at least one rank is built; it becomes the rank half of the rank-tab
        // decision.
        int isLoadRank = 0;

        if (resource.status == Status.SUCCESS && resource.data !=null) {

            // The previous ranks are dropped only on a successful result with data; errors leave
            // the old list in place.
            rankList.clear();

            // 榜单长度
            int rankLengthForPart = 10;

            // Zero-based index of the rank in the response; each vod bean stores it 1-based as its
            // rank position string.
            int pos = 0;
            for(SearchPageRankModel rankModel : resource.data) {

                // Missing fields are replaced by defaults so the bean never holds a null string;
                // metaData, vodRankUuid and vodRankName fall back to "-1" and the others to "".
                String rankUuid = StringUtils2.defaultIfEmpty(rankModel.getUuid(), "");
                String rankName = StringUtils2.defaultIfEmpty(rankModel.getName(), "");
                List<SearchPageRankVodBean> vodList = new ArrayList<>();

                if (rankModel.getVodList() != null) {
                    for (VodItemModel vodItemModel:rankModel.getVodList()) {


                        String vodUuid = StringUtils2.defaultIfEmpty(vodItemModel.getUuid(), "");
                        int vodType = vodItemModel.getVodType();
                        String logoCload = StringUtils2.defaultIfEmpty(vodItemModel.getDownImage(), "");
                        String vodName = StringUtils2.defaultIfEmpty(vodItemModel.getName(), "");
                        String materialName = StringUtils2.defaultIfEmpty(vodItemModel.getMaterialName(), "");
                        String metaData = StringUtils2.defaultIfEmpty(vodItemModel.getMetaData(), "-1");
                        String starring = StringUtils2.defaultIfEmpty(vodItemModel.getStarring(), "");
                        String vodRankUuid = StringUtils2.defaultIfEmpty(rankModel.getVodRankUuid(), "-1");
                        String vodRankName = StringUtils2.defaultIfEmpty(rankModel.getName(), "-1");
                        SearchPageRankVodBean vodBean = new SearchPageRankVodBean(
                                vodUuid,
                                logoCload,
                                vodName,
                                materialName,
                                starring,
                                vodRankUuid,
                                (pos + 1) + "",
                                vodRankName,
                                metaData,
                                vodType
                        );

                        vodList.add(vodBean);
                    }
                }

                // Tracks the shortest vod list across all ranks, capped at 10, e.g. sizes 12, 8
                // and 15 give 8; one empty rank gives 0.
                rankLengthForPart = Math.min(rankLengthForPart, vodList.size());

                SearchPageRankBean rank = new SearchPageRankBean(rankUuid, rankName, rankModel.getVodRankUuid(), vodList);

                rankList.add(rank);
                ++pos;
            }

            if (rankList.size() > 0) {
                isLoadRank = 1;
                for(SearchPageRankBean rank : rankList) {
                    // 若rank中榜单集合大于rankLengthForPart，则减为rankLengthForPart
                    if (rank.getVodList().size() > rankLengthForPart) {
                        // Every rank is cut to the same length so all carousel pages show the same
                        // number of cards; with the shortest at 8, a 12-item rank keeps its first
                        // 8.
                        rank.setVodList(rank.getVodList().subList(0, rankLengthForPart));
                    }
                }
                // 同步到列表-搜索页榜单
                TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
                // Rank rows use item type 266, the type handleSearchInfoShowDot looks for when
                // reporting exposure.
                tempSearchResultModel.setItemType(266);
                tempSearchResultModel.setRankList(rankList);
                mBuilder.setRankModel(tempSearchResultModel);
                dataViewModel.setSearchPageRank(rankList);
            }
        }
        // As in the banner observer, only a final state records the rank result; the tabs are set
        // up once the banner result read back is 0 or more, using the same sum rule.
        if (resource.status != Status.LOADING) {
            dataViewModel.setLoadRankResult(isLoadRank);
            if (dataViewModel.getLoadBannerResult() >= 0) {
                boolean isCanShowRank = dataViewModel.getLoadBannerResult() +
                        dataViewModel.getLoadRankResult() >= 1;
                initRankAndLibTab(isCanShowRank);
            }
        }
    };

    /**
     * Creates the rank/library pager adapter on the first call only, so whether it has a rank tab
     * is fixed by that first decision; later calls only update the tab header.
     */
    private void initRankAndLibTab(boolean isCanShowRank) {
        if (mSearchEpisodeRankAndLibAdapter == null) {
            mSearchEpisodeRankAndLibAdapter = new SearchEpisodeRankAndLibAdapter(getChildFragmentManager(),isCanShowRank);
            viewpager.setAdapter(mSearchEpisodeRankAndLibAdapter);
        }

        rankAndLibTab.setVisibility(View.VISIBLE);
        // Hiding the rank header leaves only the library tab to choose.
        tvRank.setVisibility(isCanShowRank? View.VISIBLE : View.GONE);
        // Without a rank tab the library tab is selected; otherwise the rank tab is.
        selectRankOrLibTab(!isCanShowRank);
    }

    public Observer hotKeywordObserver = new Observer<Resource<List<HotKeywordModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<HotKeywordModel>> resource) {
            // Non-success results are ignored, so a failed load keeps whatever hot keywords were
            // shown.
            if (resource.status == Status.SUCCESS) {
                if (resource.data == null) {
                    return;
                }
                // On an empty list, hotKeywordList is cleared but the builder and view model keep
                // the row model they already had.
                hotKeywordList.clear();
                hotKeywordList.addAll(resource.data);
                if (hotKeywordList.size() > 0) {
                    // 同步到列表-热门关键词
                    TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
                    tempSearchResultModel.setItemType(259);
                    tempSearchResultModel.setHotKeywordList(hotKeywordList);
                    mBuilder.setHotKeywordModel(tempSearchResultModel);
                    dataViewModel.setHotKeywordList(hotKeywordList);
                    List<String> keywordList = new ArrayList<>();
                    for (HotKeywordModel keywordModel : hotKeywordList) {
                        keywordList.add(keywordModel.getKeyword());
                    }
                    // Every keyword in the hot list is reported as shown, tagged with flag1;
                    // history keywords use flag0.
                    SearchReportHelper.getInstance().reportKeywordListShow(SearchKeys.searchPageName, keywordList, SearchKeys.flag1);
                }
            }
        }
    };

    public Observer searchKeywordObserver = new Observer<List<VideoSearchKeyword>>() {
        @Override
        public void onChanged(@Nullable List<VideoSearchKeyword> videoKeywordList) {
            // A null value leaves the current history untouched.
            if (videoKeywordList != null) {
                searchKeywordList.clear();
                searchKeywordList.addAll(videoKeywordList);

                // Each history keyword is also added to SearchKeywordHelper.
                updateKeywordContainer();

                // 同步到列表-历史搜索关键词
                int tempSearchType = searchKeywordList.size()>0? 258 : 255;
                // A non-empty history becomes a type 258 row and an empty one a type 255 row; the
                // history ad stored by searchAdObserver is attached either way.
                TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
                tempSearchResultModel.setItemType(tempSearchType);
                tempSearchResultModel.setSearchKeywordList(searchKeywordList);
                // LiveData tied to the view lifecycle owner delivers only once that owner is
                // started, which follows onViewCreated, so dataViewModel is already set here.
                tempSearchResultModel.setSearchHistoryInternalAd(dataViewModel.getSearchHistoryInternalAd());

                mBuilder.setSearchKeywordModel(tempSearchResultModel);

                // Exposure is reported only when there are history keywords to show.
                if (searchKeywordList.size() > 0) {
                    List<String> keywordList = new ArrayList<>();
                    for (VideoSearchKeyword keyword : searchKeywordList) {
                        keywordList.add(keyword.getKeyword());
                    }
                    SearchReportHelper.getInstance().reportKeywordListShow(SearchKeys.searchPageName, keywordList, SearchKeys.flag0);
                }
            }
        }
    };

    public MySlidingTabLayout.OnTabSelectListener onTabSelectListener = new MySlidingTabLayout.OnTabSelectListener() {
        @Override
        public void onTabReselect(MySlidingTabLayout tabLayout, int position) {
        }

        @Override
        public void onTabSelect(MySlidingTabLayout tabLayout, int position) {
            // Switches pages without the smooth-scroll animation.
            viewpager.setCurrentItem(position, false);
        }
    };

    private void updateKeywordContainer() {
        for (VideoSearchKeyword videoSearchKeyword : searchKeywordList) {
            SearchKeywordHelper.getInstance().addKeyword(videoSearchKeyword.getKeyword());
        }
    }

    /**
     * Finds the views and wires the list, adapter, tab clicks, history callbacks, optional fade-in
     * and keyboard watcher. It must run before initViewModel and initTopOnAd, which use the
     * adapter, pager and VideoListPlayer set here.
     */
    private void initView(View currentView) {
        rvDefaultView = currentView.findViewById(R.id.rv_default_view);

        rankAndLibTab = currentView.findViewById(R.id.rankAndLibTab);
        tvRank = currentView.findViewById(R.id.tvRank);
        tvLib = currentView.findViewById(R.id.tvLib);
        viewpager = currentView.findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so switching between the
        // rank and library pages does not recreate them.
        viewpager.setOffscreenPageLimit(2);

        // Default vertical LinearLayoutManager; handleSearchInfoShowDot reports exposure only when
        // the list uses a LinearLayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());
        rvDefaultView.addOnScrollListener(dataScrollerListener);
        rvDefaultView.setLayoutManager(layoutManager);

        // Built over defaultLists, which SearchResultBuilder.refreshList refills before notifying
        // this adapter.
        mSearchAdapter = new SearchAdapter(getActivity(), defaultLists, false, SearchKeys.searchPageName);
        mSearchAdapter.registerAdapterDataObserver(dataObserver);

        // Lets the adapter trigger rank exposure itself, for example when a rank card is bound,
        // without waiting for a scroll.
        mSearchAdapter.setOnRankShowDotListener(new SearchAdapter.RankShowDotListener() {
            @Override
            public void onRankShow(RecyclerView rvChild, TempSearchResultModel data) {
                handleSearchRankShowDot(rvChild, data);
            }
        });

        // Rank tab clicks are logged with tabid 2 and library clicks with tabid 1 before the
        // selection changes.
        tvRank.setOnClickListener(view1 -> {
            LogManager.recordTyped2(SearchKeys.searchPageName, "search_page_tab_click",
                    LogLabelJsonData.create(1).putParam0("tabid", 2),
                    LogFormatter.newLogValue(), LogFormatter.newLogDetail());

            selectRankOrLibTab(false);
        });
        tvLib.setOnClickListener(view1 -> {
            LogManager.recordTyped2(SearchKeys.searchPageName, "search_page_tab_click",
                    LogLabelJsonData.create(1).putParam0("tabid", 1),
                    LogFormatter.newLogValue(), LogFormatter.newLogDetail());

            selectRankOrLibTab(true);
        });

        mSearchAdapter.setSearchCallBack(new SearchHistoryListener() {
            @Override
            public void onDelSearchKeyword(String keyword, boolean isFromSearchHistory) {
                // A deletion is applied to both the stored keywords and SearchKeywordHelper; it is
                // reported only when it comes from the history section.
                searchViewModel.deleteSearchKeyword(keyword);
                SearchKeywordHelper.getInstance().removeKeyword(keyword);
                if (isFromSearchHistory) {
                    SearchReportHelper.getInstance().reportDeleteHistoryKeywordClick(keyword);
                }
            }

            @Override
            public void onSearchByKeyword(String keyword, String pgcId) {
                ((SearchActivity) getActivity()).onSearchByKeyword(keyword, ((SearchActivity) getActivity()).getCurrentSearchType(),pgcId);
            }

            @Override
            public void onWipeHistory() {
                SearchReportHelper.getInstance().reportDeleteFinishClick();
                searchViewModel.wipeSearchKeyword();
                SearchKeywordHelper.getInstance().clearKeywords();
                // Reloading after the wipe lets searchKeywordObserver rebuild the history row,
                // which becomes a type 255 row once the list is empty.
                refreshSearchKeywords();
            }

        });

        rvDefaultView.setAdapter(mSearchAdapter);

        // Alpha is set to 0 before the animator starts so the list does not flash during the 200
        // ms start delay; it then fades to 1 over 300 ms.
        if(isShowEnterAnim){
            // 0-1渐现淡入
            rvDefaultView.setAlpha(0f);
            ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    rvDefaultView.setAlpha(alpha);
                }
            });
            mAnimator.setStartDelay(200);
            mAnimator.start();
        }

        // Created after the adapter is attached; initTopOnAd passes it to the info-flow ad
        // controller.
        moduleListPlayUtil = new VideoListPlayer(rvDefaultView, mSearchAdapter, layoutManager);

        /**
         * 键盘
         */
        SoftKeyboardWatcher.createWithKeyboard(getActivity(), new SoftKeyboardWatcher.OnSoftKeyBoardChangeListener() {
            // Keeps isKeyBoardShow in step with the real keyboard, so the scroll listener hides it
            // only while it is open.
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isKeyBoardShow =false;
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                isKeyBoardShow =true;
            }
        });
    }

    /**
     * 合集-剧集-榜单的tab切换
     */
    private void selectRankOrLibTab(boolean isSelectLib) {
        // The chosen tab is drawn bold and selected and the other plain; requires the pager
        // adapter to exist, as it does after initRankAndLibTab.
        if (isSelectLib) {
            tvRank.getPaint().setFakeBoldText(false);
            tvRank.setSelected(false);
            tvLib.getPaint().setFakeBoldText(true);
            tvLib.setSelected(true);
        } else {
            tvRank.getPaint().setFakeBoldText(true);
            tvRank.setSelected(true);
            tvLib.getPaint().setFakeBoldText(false);
            tvLib.setSelected(false);
        }
        // Without a rank tab the pager has only the library page, so the page index is not
        // changed.
        if (!mSearchEpisodeRankAndLibAdapter.getHasRankTab()) return;
        viewpager.setCurrentItem(isSelectLib?1:0);
    }

    /**
     * Rebinds every row after a configuration change; posting to the list runs it after the
     * pending layout pass.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rvDefaultView.post(()->{
            mSearchAdapter.notifyDataSetChanged();
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.layout_default_view, container, false);
        // Order matters: initView creates the adapter and pager the observers use, and
        // initViewModel sets infoFlowAdViewModel, which initTopOnAd reads.
        initView(currentView);
        initViewModel();

        initTopOnAd();

        if (getActivity() == null) {
            return currentView;
        }
        String defaultKeyword = ((SearchActivity) getActivity()).getDefaultKeyword();
        int currentType = ((SearchActivity) getActivity()).getCurrentSearchType();
        // A non-empty default keyword starts a search right away unless the activity's current
        // type is 111; otherwise the search type is reset to 0.
        if (!TextUtils.isEmpty(defaultKeyword) && currentType != 111) {
            realSearch(defaultKeyword);
        } else {
            ((SearchActivity) getActivity()).setCurrentSearchType(0);
        }
        return currentView;
    }

    /**
     * Search history is always loaded; hot keywords (requested with 10), the rank list and ads are
     * loaded only when remapping is off, so the rank/library tabs are set up only in that case.
     */
    private void initViewModel() {
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        searchViewModel.getSearchKeywords().observe(getViewLifecycleOwner(), searchKeywordObserver);
        searchViewModel.loadSearchKeywords();
        if (!HkKeysKt.isRemapEnabled()) {
            searchViewModel.getHotKeywordResult().observe(getViewLifecycleOwner(), hotKeywordObserver);
            searchViewModel.hotKeywordParam(new HotKeywordParam(10));

            // 搜索页榜单
            searchViewModel.getSearchPageRankResult().observe(getViewLifecycleOwner(), getSearchPageRankObserver);
            searchViewModel.getSearchPageRank();

            searchViewModel.getSearchAdResults().observe(getViewLifecycleOwner(),searchAdObserver);
            loadSearchAd();
        }


        // Scoped to the activity, so this ad view model is shared with other fragments of the same
        // activity.
        infoFlowAdViewModel = ViewModelProviders.of(getActivity()).get(InfoFlowAdViewModel.class);

    }

    private void loadSearchAd() {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        // Requests the two position types, 3 and 19, handled by searchAdObserver.
        param.setPageType(2);
        List<Integer> pt = new ArrayList<>();
        pt.add(3);
        pt.add(19);
        param.setPositionTypes(pt);
        searchViewModel.setGetSearchAdParams(param);
    }

    /**
     * Sets up the search-box info-flow ad: reports the sensor group, builds an InfoFlowAdConfig,
     * creates the auto-show controller over the list, loads the ad at the list's content width and
     * puts a type 263 row first through the builder. It stops early if the row already exists or
     * any id is missing.
     */
    private void initTopOnAd() {

        // 上报搜索框广告的神策分组
        AdSensorGroupManager.INSTANCE.uploadSensorGroup(
                "TYPE_SEARCH_BOX_AD_GROUP_CONFIG",
                SearchKeys.searchPageName);


        // The row model is cleared in onDestroyView, so this only skips a second setup for the
        // same view.
        if (mBuilder.getInfoFlowAdModel() != null ) {
            return;
        }
        Integer ret1 = infoFlowAdViewModel.getSearchBoxAdSource();
        String mddAdId = infoFlowAdViewModel.getSearchBoxMddId();
        String adTopOnPosId = infoFlowAdViewModel.getSearchBoxAdPosIdAnd();
        // Mode defaults to 1 when the view model gives none.
        int curAdMode = 1;
        if (infoFlowAdViewModel.getSearchBoxAdMode()!=null) {
            curAdMode = infoFlowAdViewModel.getSearchBoxAdMode();
        }
        // Source, mdd id and position id must all be present and non-empty; otherwise no ad is set
        // up and no row is added.
        if (mddAdId == null || adTopOnPosId == null || ret1 == null || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adTopOnPosId)) {
            DebugLog2.printMessage(TAG,"initTopOnAd mddAdId is empty or adTopOnPosId is empty");
            return;
        }

        // The fragment's hash code identifies this page to the ad controller.
        tagPageId = String.valueOf(hashCode());
        // The request id joins the two ids with the current millisecond time, so each setup gets
        // its own id that the lookup below matches on.
        adConfig = new InfoFlowAdConfig(
                mddAdId,
                adTopOnPosId,
                mddAdId+"-"+adTopOnPosId+"-"+System.currentTimeMillis(),
                tagPageId,
                false,
                "-1",
                "-1",
                "-1",
                "-1",
                4,
                infoFlowAdViewModel.getSearchBoxSensorsData());
        adAutoShowController = new InfoFlowAdAutoShowController(
                infoFlowAdViewModel,
                rvDefaultView,
                moduleListPlayUtil,
                s -> {
                    // Resolves a config by request id: only the current adConfig matches; any
                    // other id, or a config already cleared, gives null.
                    if (adConfig != null) {
                        if (adConfig.getSdRequestId2().equals(s)) {
                            return adConfig;
                        }
                    }
                    return null;
                }, tagPageId
        );
        // 神策上报的页面
        adAutoShowController.getAdConfigManager().setLogPageId(SearchKeys.searchPageName);
        adAutoShowController.getAdConfigManager().setPositionId("-1");
        adAutoShowController.initAd(getActivity(), infoFlowAdViewModel.getSearchBoxMddUuid(), adConfig.getMddPlacementId2(), adConfig.getToponAdPosId2(),false,curAdMode,ret1);
        // 调整适配宽度再创建
        int spaceW = 14+14;
        // Ad width is the window width minus 14 dp on each side, e.g. a 1080 px window at 3 px per
        // dp gives 1080 - 84 = 996 px.
        int w = DisplayUtils.getWindowWidth(getActivity()) - DisplayUtils.dpToPxCompat(getActivity(),spaceW);
        adAutoShowController.loadAd(adConfig,w,0);
        // Setting this row through the builder rebuilds the list with the ad first.
        TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
        tempSearchResultModel.setItemType(263);
        tempSearchResultModel.setInfoFlowAdConfig(adConfig);
        mBuilder.setInfoFlowAdModel(tempSearchResultModel);
    }

    /**
     * Releases the ad and controller, clears the builder's ad row so initTopOnAd can rebuild it,
     * and detaches the debounce observer, pending runnable and scroll listener so no exposure pass
     * runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is released and destroyed only when both config and controller exist; destroyAd
        // also needs the activity.
        if (adConfig != null) {
            if (adAutoShowController != null) {
                adAutoShowController.releaseAd(adConfig);
                if (getActivity() != null) {
                    adAutoShowController.destroyAd(adConfig.getMddPlacementId2(), adConfig.getToponAdPosId2());
                }
            }
        }
        if (adAutoShowController != null) {
            adAutoShowController.onDestroy();
        }
        adAutoShowController = null;
        adConfig = null;
        mBuilder.infoFlowAdModel = null;

        if (mSearchAdapter != null) {
            mSearchAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // A pass posted in the last 50 ms would otherwise run after the view is gone.
        uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);

        if (rvDefaultView != null) {
            rvDefaultView.removeOnScrollListener(dataScrollerListener);
        }

    }

    /**
     * Forwards the fragment's visibility to the ad controller so ad playback follows it.
     */
    @Override
    public void onFragmentVisibleToUserChange(boolean isVisible, boolean isInVisibleTimer) {
        super.onFragmentVisibleToUserChange(isVisible, isInVisibleTimer);
        if (adAutoShowController != null) {
            adAutoShowController.updatePlayState(true, isVisible);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped so the banner and rank load results and stored ads are shared with the
        // activity's other users of this view model.
        if (getActivity() != null) {
            dataViewModel = ViewModelProviders.of(getActivity()).get(SearchDataViewModel.class);
        }
    }

    /**
     * Starts a search for keyword through the activity's UI task queue; nothing happens if the
     * fragment is detached.
     */
    private void realSearch(String keyword) {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity == null) {
            return;
        }
        searchActivity.postUiTask(new Runnable() {
            @Override
            public void run() {
                // The search type is read when the task runs, not when it is posted, and the pgc
                // id is "-1".
                int curType = searchActivity.getCurrentSearchType();
                searchActivity.onSearchByKeyword(keyword, curType, "-1");
            }
        });
    }

    /**
     * Inner class, so it writes straight into the fragment's defaultLists and mSearchAdapter;
     * every setter stores its model and rebuilds the whole list.
     */
    public class SearchResultBuilder{
        public TempSearchResultModel bannerModel;
        public TempSearchResultModel hotKeywordModel;
        public TempSearchResultModel searchKeywordModel;
        public TempSearchResultModel rankModel;
        public TempSearchResultModel infoFlowAdModel;

        public void refreshList() {
            // Rebuilt from scratch in a fixed order (info-flow ad, search history, hot keywords)
            // whichever section changed, skipping any model still null.
            defaultLists.clear();
            // 1.信息流
            if (infoFlowAdModel != null) {
                defaultLists.add(infoFlowAdModel);
            }

            // 2.搜索历史
            if (searchKeywordModel != null) {
                defaultLists.add(searchKeywordModel);
            }
            // 3.热门搜索
            if (hotKeywordModel != null) {
                defaultLists.add(hotKeywordModel);
            }

            // A full rebind also fires dataObserver, which schedules the exposure pass.
            mSearchAdapter.notifyDataSetChanged();
        }

        public void setInfoFlowAdModel(TempSearchResultModel infoFlowAdModel) {
            this.infoFlowAdModel = infoFlowAdModel;
            refreshList();
        }

        public TempSearchResultModel getInfoFlowAdModel() {
            return this.infoFlowAdModel ;
        }
        public void setBannerModel(TempSearchResultModel bannerModel) {
            this.bannerModel = bannerModel;
            refreshList();
        }

        public void setHotKeywordModel(TempSearchResultModel hotKeywordModel) {
            this.hotKeywordModel = hotKeywordModel;
            refreshList();
        }

        public void setRankModel(TempSearchResultModel rankModel) {
            this.rankModel = rankModel;
            refreshList();
        }

        public void setSearchKeywordModel(TempSearchResultModel searchKeywordModel) {
            this.searchKeywordModel = searchKeywordModel;
            refreshList();
        }
    }

    /**
     * 刷新搜索历史词
     */
    public void refreshSearchKeywords() {
        // Does nothing before initViewModel has run; otherwise reloads history, which reaches
        // searchKeywordObserver.
        if (searchViewModel == null) {
            return;
        }
        searchViewModel.loadSearchKeywords();
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public void checkIsHideDelete() {
        if (mSearchAdapter == null) {
            return;
        }
        mSearchAdapter.checkIsHideDelete();
    }

    /**
     * Must be called before the view is created; initView reads the flag only once.
     */
    public void setShowEnterAnim(boolean showEnterAnim) {
        this.isShowEnterAnim = showEnterAnim;
    }

}
