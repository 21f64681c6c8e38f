/*
 * Shows search results as a row of tabs over a pager, with an "All" tab first and one tab per
 * result type that RouteIdRegistry knows. getAllSearchResult sets both statuses in the
 * activity-scoped SearchDataViewModel to LOADING, then sends the full-result request and the top
 * internal ad request. Each observer stores its status and data there and calls
 * handleSearchResult, which goes on only once neither status is LOADING. It then rebuilds the tab
 * list, shows or hides the state view and posts a SearchResultEvent. A 1500 ms timer marks the ad
 * request as ERROR, so a slow ad response cannot keep the results waiting.
 */
package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.SearchTabModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.SearchStateView;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.SearchDataViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;

import contentlist.SearchReportHelper;

import ad.shortvideo.pendant.SearchTopInternalAdBean;

import app.event.SearchResultEvent;
import app.event.IntStateEvent;

import app.network.Resource;


import app.util5.StringUtils2;
import app.util5.EventBusHelper;

import app.common.RouteIdRegistry;
import app.common.SearchKeywordHelper;
import app.common.AudioPlayer;
import app.common.DebugLog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.bus.EventDispatcher;

/**
 * Event-bus registration happens in onCreateView and is undone in onDestroy; both observers are
 * bound to the view lifecycle owner.
 */
public class SearchResultParantFragment extends BaseFragment {
    public static final String TAG = "SearchFragment";
    private NoScrollViewPager2 vpSearchResult;
    private SlidingTabLayout tlTab;
    private SearchStateView mSearchStateView;
    private SearchViewModel searchViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Tab models for the pager, handed to SearchTabAdapter in initView and rebuilt in place by
     * handleSearchResult before notifyDataSetChanged; index i here is pager page i.
     */
    public List<SearchTabModel> datas = new ArrayList<>();


    private SearchTabAdapter searchTabAdapter;

    private boolean isFirstIn = true;
    private Handler uiHandle = new Handler(Looper.getMainLooper());

    private SearchDataViewModel dataViewModel;
    /**
     * Tab type of each pager page, in the same order as datas, used to turn a type into a page
     * index and back; for example [0, 3, 7] puts type 7 on page 2.
     */
    public List<Integer> tabTypeList = new ArrayList<>();
    private HashMap<Integer, String> defaultTab = new HashMap<>();


    /**
     * The status is written to dataViewModel before handleSearchResult runs, because that method
     * reads both statuses back from there to decide whether to wait.
     */
    public Observer getAllSearchResultObserver = new Observer<api.Resource<List<SearchResultModel>>>() {

        @Override
        public void onChanged(@Nullable api.Resource<List<SearchResultModel>> listResource) {
            Status status = listResource.status;
            if (dataViewModel == null) {
                return;
            }
            dataViewModel.setSearchResultRequestStatus(status);
            if (status == Status.LOADING) {
                dataViewModel.setSearchResultModelLists(null);
            } else {
                // The state view is shown with state 3 as soon as the result request settles;
                // handleSearchResult hides it on success or switches it to state 0 on error, but
                // only once the ad request has settled too.
                SearchResultParantFragment.this.displaySearchErrorView(true, 3);
                if (status == Status.SUCCESS) {
                    dataViewModel.setSearchResultModelLists(listResource.data);
                    if (listResource.param instanceof SearchAllParam) {
                        SearchAllParam param = (SearchAllParam) listResource.param;
                        // The request parameters are kept so handleSearchResult can put their
                        // keyword on the SearchResultEvent it posts.
                        dataViewModel.setSearchRequestTransformHK(param);
                    }
                } else {
                    dataViewModel.setSearchResultModelLists(null);
                }
                handleSearchResult();
            }
        }
    };

    /**
     * Settles the ad half of the pair; a LOADING status starts the timeout, and any other status
     * cancels it and records the outcome.
     */
    public Observer<Resource<SearchTopInternalAdBean>> searchResultTopInternalAdObserver = new Observer<Resource<SearchTopInternalAdBean>>() {

        @Override
        public void onChanged(@Nullable Resource<SearchTopInternalAdBean> searchTopInternalAdRes) {
            if (searchTopInternalAdRes == null) {
                return;
            }
            if (dataViewModel == null) {
                return;
            }
            Status status = searchTopInternalAdRes.status;
            if (status == Status.LOADING) {
                dataViewModel.setSearchResultTopInternalAdRequestStatus(status);
                // If no final ad status arrives within 1500 ms,
                // requestTopInternalAdOvertimeMonitor marks the ad as ERROR and lets the results
                // show without it.
                uiHandle.postDelayed(requestTopInternalAdOvertimeMonitor, 1500);
            } else {
                uiHandle.removeCallbacks(requestTopInternalAdOvertimeMonitor);
                // An ERROR already stored here means the timeout fired first, so a late ad
                // response is dropped and handleSearchResult does not run a second time for it.
                if (dataViewModel.getSearchResultTopInternalAdRequestStatus() == Status.ERROR) {
                    return;
                }

                dataViewModel.setSearchResultTopInternalAdRequestStatus(status);

                if (status == Status.SUCCESS) {
                    dataViewModel.setSearchResultTopInternalAd(searchTopInternalAdRes.data);
                } else {
                    dataViewModel.setSearchResultTopInternalAd(null);
                }
                handleSearchResult();
            }
        }
    };

    /**
     * Timeout for the ad request: it marks the ad status as ERROR so that handleSearchResult stops
     * waiting on it.
     */
    private final Runnable requestTopInternalAdOvertimeMonitor = new Runnable() {
        @Override
        public void run() {
            if (dataViewModel != null) {
                dataViewModel.setSearchResultTopInternalAdRequestStatus(Status.ERROR);
                handleSearchResult();
            }
            uiHandle.removeCallbacks(this);
        }
    };


    /**
     * Starts a full search for the current keyword. Both statuses are reset to LOADING first, so
     * handleSearchResult waits for both responses of this round and not for stale ones.
     */
    private void getAllSearchResult() {
        // 根据输入关键词请求全部结果,输入关键词为空不发请求
        if (TextUtils.isEmpty(getCurrentSearchKeyword())){
            return;
        }
        if (searchViewModel  == null){
            return;
        }
        // Page 1 is announced before the request goes out, so listeners can reset their paging.
        SearchResultEvent resultEvent = new SearchResultEvent();
        resultEvent.setPage(1);
        EventDispatcher.getDefault().postEvent(resultEvent);
        if (dataViewModel != null) {
            dataViewModel.setSearchResultModelLists(null);
            dataViewModel.setSearchResultRequestStatus(Status.LOADING);
            dataViewModel.setSearchResultTopInternalAd(null);
            dataViewModel.setSearchResultTopInternalAdRequestStatus(Status.LOADING);

        }

        // The keyword is sent together with the HK-area flag of the current context.
        SearchAllParam param = new SearchAllParam(getCurrentSearchKeyword(), AppInfoModel.isHKArea(context));

        searchViewModel.getAllSearchParam(param);
        commonViewModel.getSearchResultTopInternalAd(getCurrentSearchKeyword());
    }

    /**
     * Called by both observers and by the timeout, in whatever order they happen. For example, if
     * results arrive at 300 ms while the ad is still LOADING, the first call returns early; the ad
     * reply at 800 ms then does the work.
     */
    private void handleSearchResult() {
        if (dataViewModel == null) {
            return;
        }

        Status searchRequestState = dataViewModel.getSearchResultRequestStatus();
        Status internalAdRequestState = dataViewModel.getSearchResultTopInternalAdRequestStatus();

        if (searchRequestState == Status.LOADING || internalAdRequestState == Status.LOADING) {
            return;
        }

        hideLoadingDialog();
        List<SearchResultModel> searchResultModels = dataViewModel.getSearchResultModelList();
        SearchAllParam param = dataViewModel.getSearchRequestTransformHK();
        if (searchRequestState == Status.SUCCESS) {
            // The report helper's result list is cleared before the tabs are rebuilt for a
            // successful response.
            SearchReportHelper.getInstance().clearResultList();
            displaySearchErrorView(false, -1);
            if (searchResultModels != null && searchResultModels.size() > 0) {

                List<SearchTabModel> searchTabModels = new ArrayList<>();
                for (SearchResultModel searchResultModel : searchResultModels) {
                    SearchTabModel searchModel;
                    // Only types that RouteIdRegistry knows become tabs; any other type in the
                    // response gets no page.
                    if (RouteIdRegistry.isKnownRouteId(searchResultModel.getType())) {
                        searchModel = new SearchTabModel();
                        searchModel.setName(searchResultModel.getTypeName() == null ? "" : searchResultModel.getTypeName());
                        if (!TextUtils.isEmpty(searchModel.getName())) {
                            searchModel.setName(StringUtils2.ellipsizeByWidth(searchModel.getName(), 5, true));
                        }
                        searchModel.setType(searchResultModel.getType());

                        searchTabModels.add(searchModel);
                    }
                }
                // If no type is known, datas and tabTypeList are left as they were, so the earlier
                // tabs stay on screen.
                if (searchTabModels.size() > 0) {
                    datas.clear();
                    tabTypeList.clear();
                    // The "All" tab always takes type 0 at page 0. For example, known types 3 and
                    // 7 give datas All, 3, 7 and tabTypeList [0, 3, 7].
                    datas.add(addTab(0, getString(R.string.search_tab_all)));
                    datas.addAll(searchTabModels);
                    for (SearchTabModel searchTabModel : datas) {
                        tabTypeList.add(searchTabModel.getType());
                    }
                    // Setting the adapter again returns the pager to page 0, so currentPage is
                    // reset and its type is reported as the tab id after the tab list is rebuilt.
                    currentPage = 0;
                    if(tabTypeList!=null && tabTypeList.size()>0 && currentPage<tabTypeList.size()){
                        SearchReportHelper.getInstance().setTabId(String.valueOf(tabTypeList.get(currentPage)));
                    }

                    if (searchTabAdapter != null) {
                        vpSearchResult.setAdapter(searchTabAdapter);
                        // The offscreen limit equals the page count, so every tab page stays alive
                        // when the user swipes between them.
                        vpSearchResult.setOffscreenPageLimit(searchTabAdapter.getCount());
                        searchTabAdapter.notifyDataSetChanged();


                    }

                    if (tlTab != null) {
                        tlTab.notifyDataSetChanged();
                    }
                }
            } else {
                // A successful but empty response shows state 1 and asks the activity to hide the
                // result area; this cast assumes the host is SearchActivity.
                displaySearchErrorView(false, 1);
                ((SearchActivity) getActivity()).hideSearchResultView();
            }
        } else if (searchRequestState == Status.ERROR) {
            displaySearchErrorView(true, 0);
        }


        // Posted for every settled round, success or error, with the status, the list (possibly
        // null) and the keyword of the stored request.
        SearchResultEvent searchResultEvent = new SearchResultEvent();
        searchResultEvent.setStatus(searchRequestState);
        searchResultEvent.setResults(searchResultModels);
        if (param != null) {
            searchResultEvent.setKeyword(param.getKeyWord());
        }
        EventDispatcher.getDefault().postEvent(searchResultEvent);
    }


    /**
     * SearchViewModel and SearchDataViewModel are scoped to the activity and shared with anything
     * else that uses that scope; CommonViewModel is scoped to this fragment.
     */
    private void initViewModel() {
        searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        searchViewModel.getAllSearchResult().observe(getViewLifecycleOwner(), getAllSearchResultObserver);
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        commonViewModel.getSearchResultTopInternalAdResult().observe(getViewLifecycleOwner(), searchResultTopInternalAdObserver);
        dataViewModel = ViewModelProviders.of(getActivity()).get(SearchDataViewModel.class);
    }

    /**
     * State types used in this class are 0 after a failed request, 1 for an empty result, 2 before
     * a reload or retry, and 3 when the result request settles.
     */
    public void displaySearchErrorView(boolean isDisplay, int stateType) {
        if (mSearchStateView == null) {
            return;
        }
        mSearchStateView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        mSearchStateView.showState(stateType, getCurrentSearchKeyword());

    }

    /**
     * Settles which keyword to use. If both the stored query and the activity's input are
     * non-empty and differ, the input wins; if the stored query is empty, the input is used. The
     * choice is written back to SearchKeywordHelper. For example, stored "cat" and input "dog"
     * give "dog". Outside a SearchActivity it returns " " and leaves the helper untouched.
     */
    public String getCurrentSearchKeyword() {
        String keyWord;
        if (getActivity() == null || !(getActivity() instanceof SearchActivity)) {
            return " ";
        }
        keyWord = SearchKeywordHelper.getInstance().getQuery();
        String inputKeyword = ((SearchActivity) getActivity()).getInputKeyword();
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(inputKeyword) || TextUtils.equals(keyWord, inputKeyword)) {
            if (TextUtils.isEmpty(keyWord)) {
                if (getActivity() != null && getActivity() instanceof SearchActivity) {
                    keyWord = ((SearchActivity) getActivity()).getInputKeyword();
                }
            }
        } else {
            keyWord = inputKeyword;
        }
        SearchKeywordHelper.getInstance().setQuery(keyWord);
        return keyWord;
    }


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * initViewModel runs before initView, so the observers are attached before the pager and tabs
     * are built.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_parent, container, false);
        EventBusHelper.register(this);
        initViewModel();
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending ad timeout so it cannot call handleSearchResult after the fragment is
        // destroyed.
        uiHandle.removeCallbacks(requestTopInternalAdOvertimeMonitor);
        EventBusHelper.unregister(this);
        DebugLog2.printMessage(TAG, "onDestroy  ");
    }

    /**
     * When shown, this reports the current page's type as the tab id; when hidden, it reports
     * "-1". When hidden on the "All" tab (type 0), the first added child fragment whose
     * currentPageType is 0 is told that it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && vpSearchResult != null) {
            if(tabTypeList!=null && tabTypeList.size()>0 && vpSearchResult.getCurrentItem()<=tabTypeList.size()){
                SearchReportHelper.getInstance().setTabId(String.valueOf(tabTypeList.get(vpSearchResult.getCurrentItem())));
            }
        }else{
            SearchReportHelper.getInstance().setTabId("-1");
        }
        if(hidden && this.isAdded() &&
            vpSearchResult.getCurrentItem() < datas.size()&&datas.get(vpSearchResult.getCurrentItem()).getType()==0){
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment childFragment : fragments) {
                if(childFragment instanceof SearchResultChildFragment && childFragment.isAdded()){
                    if(((SearchResultChildFragment) childFragment).currentPageType==0){
                        ((SearchResultChildFragment) childFragment).requestFragmentHiddenCallByParentFragment();

                        break;
                    }
                }
            }
        }
    }


    /**
     * Hiding the tabs also turns off swiping, so the page cannot change while no tab strip is
     * shown; -6 turns both back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResultEvent(IntStateEvent event) {
        // -5 hides the tab layout, -6 shows it again, any other value selects the tab of that type
        if (event.getValue() == -5) {
            tlTab.setVisibility(View.GONE);
            vpSearchResult.setNoScroll(true);
        } else if (event.getValue() == -6) {
            tlTab.setVisibility(View.VISIBLE);
            vpSearchResult.setNoScroll(false);
        } else {
            if(tabTypeList!=null && tabTypeList.size()>0 && tabTypeList.contains(event.getValue())){
                int index = tabTypeList.indexOf(event.getValue());
                int size = vpSearchResult.getAdapter().getCount();
                index = size > index ? index : size;
                vpSearchResult.setCurrentItem(index);

                String moduleName = String.valueOf(event.getValue());
                // The selected type fills four of the seven padded fields, and "-1" fills the
                // other three.
                String eParam = LogFormatter.joinStrings7Padded("-1", moduleName,
                        "-1", moduleName, moduleName, "-1", "-1");

                SearchReportHelper.getInstance().reportAllResultClick(moduleName,eParam);
            }
        }
    }

    /**
     * The argument is matched against tabTypeList values, so it is a tab type and not a page
     * index; for example, with [0, 3, 7] an argument of 7 selects page 2, and a type that is not
     * in the list does nothing.
     */
    public void selectPage(int position) {

        if (vpSearchResult != null) {
            if(tabTypeList!=null && tabTypeList.size()>0 && tabTypeList.contains(position)){

                int index = tabTypeList.indexOf(position);
                int size = vpSearchResult.getAdapter().getCount();
                index = size > index ? index : size;
                vpSearchResult.setCurrentItem(index);

            }


        }
    }

    /**
     * Index of the last selected pager page, set in onPageSelected and reset to 0 when
     * handleSearchResult rebuilds the tabs.
     */
    private int currentPage = 0;

    private void initView(View view) {
        mSearchStateView = view.findViewById(R.id.search_error_view);
        tlTab = view.findViewById(R.id.tl_tab);
        mSearchStateView.setOnErrorViewListener(new SearchStateView.OnErrorViewListener() {
            @Override
            public void onRetry() {
                // Switches a visible state view to state 2 while the retry request runs.
                if (mSearchStateView.isShown()) {
                    displaySearchErrorView(true, 2);
                }

                getAllSearchResult();

            }
        });

        tlTab.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {


            @Override
            public void onTabSelected(int position) {


            }

            @Override
            public View createTabView2(int position) {
                return View.inflate(getActivity(), R.layout.layout_search_result_tab, null);
            }

            @Override
            public void onTabStyleUpdated(View view, int position, int state) {

            }

        });
        vpSearchResult = view.findViewById(R.id.vp_search_result);

        vpSearchResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page, reports its type as the tab id, moves the activity's current
                // page type from the old to the new type and reports that switch.
                currentPage  = position;
                if(tabTypeList!=null && tabTypeList.size()>0 &&position<=tabTypeList.size()){
                    int type = tabTypeList.get(position);
                    SearchReportHelper.getInstance().setTabId(String.valueOf(type));
                    String oldPageType = ""+((SearchActivity) getActivity()).getCurrentPageType();
                    ((SearchActivity) getActivity()).setCurrentPageType(type);// 设置当前显示的Tab页类型
                    SearchReportHelper.getInstance().reportSearchTabClick(oldPageType, ""+type);

                    AudioPlayer.getInstance().stop();// 在tab发生切换的时候停止播放
                }



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One "All" tab exists before any result arrives, so the pager has a page to show.
        datas.add(addTab(0, getString(R.string.search_tab_all)));

        searchTabAdapter = new SearchTabAdapter(getChildFragmentManager(), datas);

        vpSearchResult.setAdapter(searchTabAdapter);
        // This starts at 8; handleSearchResult later sets it to the adapter's page count.
        vpSearchResult.setOffscreenPageLimit(8);
        vpSearchResult.setNoScroll(false);
        // The tab strip is bound only after the adapter is set, so it builds its tabs from the
        // pager's current pages.
        tlTab.setViewPager(vpSearchResult);
    }

    @NotNull
    private SearchTabModel addTab(int type, String name) {
        SearchTabModel fragment = new SearchTabModel();
        fragment.setType(type);
        fragment.setName(name);
        return fragment;
    }


    public void clearLastSearchResult() {

    }


    /**
     * The type is looked up in tabTypeList to find the pager index. Type 0 is the "All" tab and starts
     * a full reload. Other types only post an empty SearchResultEvent.
     */
    public void selectTabByType(int type) {
        // When the type is not in tabTypeList no page changes, but the reload or the event below
        // still happens.
        if (vpSearchResult != null) {
            selectPage(type);
        }
        if (type == 0) {
            // As with a retry, state 2 is shown before the full reload starts.
            displaySearchErrorView(true, 2);
            getAllSearchResult();
        }else{
            EventDispatcher.getDefault().postEvent(new SearchResultEvent());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
