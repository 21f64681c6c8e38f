/*
 * Shows one tab of a waterfall feed. It pages items from FragmentModuleViewModel twenty rows at a
 * time, filters them, and renders them either as a single-column post list (tabType 2) or as a
 * two-column staggered grid (every other type). Tab 0 starts loading from onActivityCreated and
 * other tabs from initData; after that, onScrollChange, fed by an outer scroll container, asks for
 * the next page when the last visible item nears the end. staggeredModelList is shared with the
 * adapter and drives paging offsets, impression logs and like updates, while post tabs also keep a
 * parallel postDetialDataList for PostListBase. The log reporter and module wrapper setters must
 * run before onCreateView, because initView hands their values to the adapter.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.FeedListenerDispatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import quicklogin.PostListBase;
import app.callback.ProgressListener;
import app.common.toast.ToastUtils;
import app.event.TaskStateEvent;
import app.login.LoginRouter;
import app.module.log.ModuleLogReporter;
import app.network.Resource;
import ui.state.StateAdapter;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FragmentModuleStaggeredOtherAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.StaggeredModel;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.StaggeredParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.ModuleStaggeredViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import ad.shortvideo.pendant.FeedEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentModuleStaggeredOther extends BaseFragment {

    private final String TAG = FragmentModuleStaggeredOther.class.getSimpleName();

    private RecyclerView recyclerView;

    private StaggeredGridLayoutManager gridLayoutManager;

    //帖子
    private LinearLayoutManager linearLayoutManager;

    private StateLayout stateLayout;

    //加载更多
    private View loadMoreDataView;

    private View noMoreDataView;

    private ModuleDataWrapper moduleDataWrapper;

    private FragmentModuleViewModel viewModel;

    private ModuleStaggeredViewModel staggeredViewModel;

    //=======================帖子===========================

    private FragmentModuleStaggeredOtherAdapter staggeredAdapter;

    private ModuleLogReporter fragmentModuleLog;

    /**
     * The adapter is built over this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<StaggeredModel> staggeredModelList = new ArrayList<>();

    //帖子
    private List<FeedEntry> postDetialDataList = new ArrayList<>();

    /**
     * Server offset of the next page. It advances by the raw page size before filtering, so items
     * dropped by filterData still count toward the offset.
     */
    private int startRow = 0;

    /**
     * Page size sent with every request. A page with fewer rows than this ends paging.
     */
    private final int rowsLimit = 20;

    private int tabIndex;

    private int tabType;

    private long tabUuid;

    /**
     * Next sequence number given to a post. It continues across pages and restarts at 1 on a
     * refresh.
     */
    private int seqCount = 1;

    //===========================帖子end============================

    private PostListBase mContentPageController;

    private FeedListenerDispatcher mContentListenerAdapter;

    private BaseLogReporter mContentPageLog;

    private PostViewModel postViewModel;

    private MemberPageViewModel mMemberPageViewModel;

    /**
     * Set while a request is in flight so scroll events don't start a second one. The page
     * observer clears it on any non-LOADING result.
     */
    private boolean isLoadingData = false;

    //是否有更多数据
    private boolean hasMoreData = true;

    //已加载的数据, 不用每次都加载
    private boolean isDataLoaded = false;

    //用来防止重复记录日志
    private final List<String> uuidLogList = new ArrayList<>();

    /**
     * Stays "-1" until initView replaces it with the serialized tab type and uuid.
     */
    private String logExtendData = "-1";

    //是否显示顶部、底部item
    private boolean isTopEndItemShow = true;

    private LogFormatter.LogJsonBuilder mExtendData;

    private ProgressListener onModuleStaggeredCallback;

    /**
     * Handles each page result. A SUCCESS with startRow 0 counts as a refresh: it clears both
     * lists, restarts post numbering and scrolls to the top; any other success appends. A full
     * page of 20 keeps hasMoreData true and hides the end footer, while a page of 12 sets it false
     * and shows the footer.
     */
    private Observer<Resource<List<StaggeredModel>>> getTabListWaterfallObserver = new Observer<Resource<List<StaggeredModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<StaggeredModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<StaggeredModel> resultList = listResource.data;
                if (resultList != null) {
                    boolean isRefresh = startRow == 0;
                    int getSize = resultList.size();
                    startRow += getSize;
                    if (isRefresh) {
                        seqCount = 1;
                        staggeredModelList.clear();
                        postDetialDataList.clear();
                        recyclerView.scrollToPosition(0);
                    }
                    if (getSize >= rowsLimit) {
                        hasMoreData = true;
                        noMoreDataView.setVisibility(View.GONE);
                    } else {
                        hasMoreData = false;
                        noMoreDataView.setVisibility(View.VISIBLE);
                    }
                    //过滤数据
                    resultList = filterData(resultList);
                    staggeredModelList.addAll(resultList);

                    // loadData set positionStart to the list size before this page, so insertCount
                    // is the number of filtered items added. For example, 40 items held plus 18
                    // kept from the new page gives notifyItemRangeInserted(40, 18). On a refresh
                    // positionStart is 0, so the whole set is redrawn instead.
                    int insertCount = staggeredModelList.size() - positionStart;
                    if (insertCount > 0) {
                        if (isRefresh) {
                            staggeredAdapter.notifyDataSetChanged();
                        } else {
                            staggeredAdapter.notifyItemRangeInserted(positionStart, insertCount);
                        }
                    }
                    //帖子 转化
                    if (tabType == 2) {
                        for (StaggeredModel staggeredModel : resultList) {
                            if (staggeredModel == null) {
                                continue;
                            }
                            PostModel postModel = staggeredModel.getSourceData(PostModel.class);
                            if (postModel == null) {
                                continue;
                            }
                            postModel.setSeq(seqCount++);
                            postModel.setLogExtendData(logExtendData);
                            postDetialDataList.add(new FeedEntry(postModel));
                        }
                    }
                    //====================
                    recyclerView.postDelayed(saveItemShowLogRunnable, 300);
                }
                // State 4 shows whenever the list is empty after filtering, and state 0 otherwise.
                // State 2 marks a failed request, and it is the only state in which tapping
                // stateLayout retries.
                if (staggeredModelList.isEmpty()) {
                    stateLayout.setState(4);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    stateLayout.setState(0);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else if (listResource.status == Status.ERROR) {
                stateLayout.setState(2);
                recyclerView.setVisibility(View.GONE);
            }

            // Any non-LOADING result ends the request: it clears isLoadingData, hides the
            // load-more footer and reports tabIndex and hasMoreData to the callback. A LOADING
            // result sets the flag instead.
            if (listResource.status != Status.LOADING) {
                isLoadingData = false;
                setEnableLoadMore(false);
                if (onModuleStaggeredCallback != null) {
                    onModuleStaggeredCallback.onProgress(tabIndex, hasMoreData);
                }
            } else {
                isLoadingData = true;
            }
        }
    };

    /**
     * 视频点赞 监听
     */
    private Observer<Resource<LikeVodResultModel>> vodLikeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> listResource) {
            if (listResource.status == Status.SUCCESS) {
                LikeVodResultModel model = listResource.data;
                if (model == null) {
                    return;
                }
                boolean isLike = model.isLikeStatus();
                int likeNum = model.getLikeNum();
                updateLikeStatus(model.getVodUuid(), isLike?1:0, likeNum);
            } else if (listResource.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, listResource.message);
            } else if (listResource.status == Status.TOKEN_EXPIRED) {
            }
        }
    };

    //============================帖子================================

    private final FragmentModuleStaggered.OnStaggeredItemListener onStaggeredItemListener = new FragmentModuleStaggered.OnStaggeredItemListener() {

        @Override
        public void onVideoLike(VideoContentModel video) {
            // A logged-out user gets the login dialog and no request is made. Otherwise the like
            // param goes to staggeredViewModel, whose results vodLikeObserver receives.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            String vodUuid = video.getUuid();
            final LikeVodParam param = new LikeVodParam(vodUuid);
            staggeredViewModel.setLikeVodParam(param);
        }

        @Override
        public void onPostLike(PostModel postModel) {

        }
    };

    /**
     * 过滤数据
     */
    private List<StaggeredModel> filterData(List<StaggeredModel> resultList) {
        // Removes items from the list it is given in place, so the returned list is the caller's
        // own object. Every tab drops null items, negative uuids and items with no source data;
        // only tabs 3 and 4 check the video further.
        Iterator<StaggeredModel> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            StaggeredModel staggeredModel = iterator.next();
            if (staggeredModel == null || staggeredModel.getUuid() < 0 || staggeredModel.getSourceData() == null) {
                iterator.remove();
                continue;
            }
            // Video tabs keep an item only if it has a usable cover: types 0, 1 and 2 need either
            // image, type 3 needs the image that matches its shape, and any other type is dropped.
            // setVodModel runs before the null check, so updateLikeStatus can later find the model
            // on every kept item.
            if (tabType == 3 || tabType == 4) {
                final VideoContentModel vodModel = staggeredModel.getSourceData(VideoContentModel.class);
                //可以设置 点赞数据
                staggeredModel.setVodModel(vodModel);
                if (vodModel == null) {
                    iterator.remove();
                    continue;
                }

                final int vodType = vodModel.getVodType();
                if (vodType == 2) {
                    if (TextUtils.isEmpty(vodModel.getSideImage()) && TextUtils.isEmpty(vodModel.getDownImage())) {
                        iterator.remove();
                        continue;
                    } else {
                        continue;
                    }
                } else if (vodType == 0 || vodType == 1) {
                    if (TextUtils.isEmpty(vodModel.getDownImage()) && TextUtils.isEmpty(vodModel.getSideImage())) {
                        iterator.remove();
                        continue;
                    } else {
                        continue;
                    }
                } else if (vodType == 3) {
                    // Type 3 uses the side image for landscape sizes and the down image for
                    // portrait or square ones. For example, 1280x720 needs the side image and
                    // 720x1280 the down image; a width or height of 0 falls back to the side
                    // image.
                    int width = vodModel.getWidth();
                    int height = vodModel.getHeight();
                    String imgUrl = null;
                    if (width > 0 && height > 0) {
                        if (width > height) {
                            imgUrl = vodModel.getSideImage();
                        } else if (width <= height) {
                            imgUrl = vodModel.getDownImage();
                        }
                    } else {
                        imgUrl = vodModel.getSideImage();
                    }
                    if (TextUtils.isEmpty(imgUrl)) {
                        iterator.remove();
                        continue;
                    } else {
                        continue;
                    }
                } else {
                    iterator.remove();
                }
            }
        }
        return resultList;
    }

    /**
     * Runs only on post tabs, as the last step of initView's post branch, because it needs
     * staggeredAdapter and both post view models to exist already.
     */
    private void initContentPageController() {
        // Each getter looks up the wrapper or module log at call time, so setters called later
        // still take effect; each falls back to "-1" while its source is unset.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getModuleId(int layoutIndex) {
                if (moduleDataWrapper != null) {
                    return moduleDataWrapper.getUuid();
                }
                return "-1";
            }

            @Override
            public String getModuleSeq(int layoutIndex) {
                if (moduleDataWrapper != null) {
                    return String.valueOf(moduleDataWrapper.getModuleItemPosition());
                }
                return "-1";
            }

            @Override
            public String getTabId() {
                if (fragmentModuleLog != null) {
                    return fragmentModuleLog.getTabId();
                }
                return "-1";
            }

            @Override
            public String getActualTabId() {
                if (fragmentModuleLog != null) {
                    return fragmentModuleLog.getActualTabId();
                }
                return "-1";
            }

            @Override
            public String getVirtualTabId() {
                if (fragmentModuleLog != null) {
                    return fragmentModuleLog.getVirtualTabId();
                }
                return "-1";
            }

            @Override
            public String getLogCategory() {
                if (fragmentModuleLog != null) {
                    return fragmentModuleLog.getCategory();
                }
                return "-1";
            }

            @Override
            public LogFormatter.LogJsonBuilder getExtendParams() {
                return mExtendData;
            }

            @Override
            public Context getContext() {
                Activity activity = FragmentModuleStaggeredOther.this.getActivity();
                return activity;
            }
        };
        // The host context is cast to Activity. getPostItem returns null outside the post list,
        // and notifyItemChanged redraws everything when the position is not a valid adapter
        // position.
        mContentPageController = new PostListBase((Activity) getContext(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                if (position >= 0 && position < postDetialDataList.size()) {
                    return postDetialDataList.get(position).post;
                }
                return null;
            }

            @Override
            public List getPostList() {
                return postDetialDataList;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (staggeredAdapter != null) {
                    if (position >= 0 && position < staggeredAdapter.getItemCount()) {
                        staggeredAdapter.notifyItemChanged(position);
                    } else {
                        staggeredAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // One dispatcher is both attached to the controller and handed to the adapter, so the two
        // share the same listener.
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);

        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        staggeredAdapter.setContentListenerAdapter(mContentListenerAdapter);
    }

    //============================帖子==end==============================

    public static FragmentModuleStaggeredOther create(int tabIndex, int tabType, long tabUuid) {
        // Stores the tab identity in the arguments bundle; initView reads it back, using 0 for any
        // missing key.
        FragmentModuleStaggeredOther fragment = new FragmentModuleStaggeredOther();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("tabType", tabType);
        args.putLong("tabUuid", tabUuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tab arguments are read first because tabType fixes the layout manager, the view pool key
     * and whether the post controller is built.
     */
    private void initView(View view) {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 0);
            tabType = getArguments().getInt("tabType", 0);
            tabUuid = getArguments().getLong("tabUuid", 0);
        }

        // The view models are scoped to this fragment, and both observers are bound to the
        // fragment's own lifecycle.
        viewModel = ViewModelProviders.of(this).get(FragmentModuleViewModel.class);
        viewModel.getTabListWaterfallResults().observe(this, getTabListWaterfallObserver);
        staggeredViewModel = ViewModelProviders.of(this).get(ModuleStaggeredViewModel.class);
        staggeredViewModel.getLikeVodresults().observe(this, vodLikeObserver);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

        loadMoreDataView = view.findViewById(R.id.load_more_data_view);
        noMoreDataView = view.findViewById(R.id.no_more_data_view);

        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only the error state retries: it switches to state 1, hides the list and reloads
                // from the first row.
                if (stateLayout.getState() == 2) {
                    stateLayout.setState(1);
                    recyclerView.setVisibility(View.GONE);
                    loadData(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        staggeredAdapter = new FragmentModuleStaggeredOtherAdapter(getContext(), staggeredModelList, tabType);
        staggeredAdapter.setOnStaggeredItemListener(onStaggeredItemListener);
        staggeredAdapter.setModuleDataWrapper(moduleDataWrapper);
        staggeredAdapter.setFragmentModuleLog(fragmentModuleLog);
        recyclerView.setAdapter(staggeredAdapter);
        // The recycled view pool comes from an activity-scoped view model keyed by layout kind, so
        // tab fragments of the same kind in that activity share recycled views.
        if (tabType == 2) {
            RecycleViewPoolViewModel viewModel = ViewModelProviders.of(getActivity())
                    .get(RecycleViewPoolViewModel.class);
            recyclerView.setRecycledViewPool(viewModel.getViewPool("post_" + FragmentModuleStaggeredOtherAdapter.class.getName()));
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setPadding(0, 0, 0, 0);

            initContentPageController();
        } else {
            RecycleViewPoolViewModel viewModel = ViewModelProviders.of(getActivity())
                    .get(RecycleViewPoolViewModel.class);
            recyclerView.setRecycledViewPool(viewModel.getViewPool("other_" + FragmentModuleStaggeredOtherAdapter.class.getName()));
            // Two vertical columns. onScrollChange and saveItemShowLog read per-span positions
            // from this manager.
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // The tab type and uuid become the extend data for every impression and post log. Its
        // string form is also kept in logExtendData and passed to the adapter.
        mExtendData = LogFormatter.newLogJsonBuilder()
                .putInt("waterfall_tab_type", tabType)
                .putLong("waterfall_tab_id", tabUuid);

        logExtendData = mExtendData.toString();

        staggeredAdapter.setLogExtendData(logExtendData);
    }

    public void setOnModuleStaggeredCallback(ProgressListener onModuleStaggeredCallback) {
        this.onModuleStaggeredCallback = onModuleStaggeredCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first tab loads as soon as its activity exists; other tabs load when initData
        // is called.
        if (tabIndex == 0) {
            initData(false);
        }
    }

    /**
     * Clears isDataLoaded so the next initData call reloads. The new tab values do not reach an
     * adapter or layout manager that initView has already built.
     */
    public void initBaseData(int tabIndex, int tabType, long tabUuid) {
        this.tabIndex = tabIndex;
        this.tabType = tabType;
        this.tabUuid = tabUuid;
        isDataLoaded = false;
    }

    /**
     * Loads at most once until initBaseData clears the flag. Without a view it returns before
     * setting the flag, so a later call can still load.
     */
    public void initData(boolean isFristAutoLoad) {
        if (getView() == null || isDataLoaded) {
            return;
        }
        isDataLoaded = true;
        stateLayout.setState(1);
        recyclerView.setVisibility(View.GONE);
        loadData(false);
    }

    /**
     * A load-more keeps startRow, which the observer has already advanced, and records the current
     * list size as positionStart. A refresh resets both to 0, which the observer takes as the
     * signal to clear the lists. After two full pages startRow is 40, so the next request asks for
     * rows 40 to 59.
     */
    public void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            positionStart = staggeredModelList.size();
        } else {
            positionStart = 0;
            startRow = 0;
        }
        StaggeredParam param = new StaggeredParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        param.setWaterfallTabUuid(tabUuid);
        viewModel.getTabListWaterfall(param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy unregisters it; meanwhile like changes posted on the
        // bus reach onLikeVodEvent.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_staggered_other, null);
        initView(view);

        // The controller exists only on post tabs and is created inside initView, so its onCreate
        // must come after initView.
        if (mContentPageController != null) {
            mContentPageController.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }

    /**
     * Holds the scrollX value captured while isFirstDown is true; canTouchScrollEndLoad compares
     * it with the current scrollX.
     */
    private int downScrollY = -1;
    private boolean isFirstDown = true; //首次按下

    /**
     * 滑动监听
     *
     * @param scrollType 滚动状态（SCROLL_STATE_IDLE ：0 空闲状态）
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int scrollType) {
        // When top and end items are hidden, scroll events trigger neither paging nor impression
        // logging.
        if (!isTopEndItemShow) {
            return;
        }

        if (isFirstDown) {
            downScrollY = scrollX;
        }
        // 手指抬起后 重置 首次按下为true
        if (scrollType == 0) {
            isFirstDown = true;
        }
        // With no items, the method returns early when limitScrollLoad is true and the idle check
        // fails. For example, scrollX 100, scrollY 100 and scrollType 1 return early, because
        // scrollY is not below scrollX and the state is not idle.
        int itemCount = staggeredModelList != null ? staggeredModelList.size() : 0;
        //空数据的时候，不需要下滑加载，只允许触摸上滑加载
        if (itemCount <= 0 && limitScrollLoad(scrollX, scrollY) && !canTouchScrollEndLoad(downScrollY, scrollX, scrollType)) {
            return;
        }
        //加载更多数据

        if (tabType == 2) {
            // Asks for the next page once the last visible row is within five of the end and
            // nothing is loading; with 20 items, row 15 being visible triggers it. isLoadingData
            // is set right away so further scroll events don't send a duplicate before the
            // observer sees LOADING.
            if (hasMoreData && linearLayoutManager != null) {
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoadingData && lastVisiblePosition >= (itemCount - 5)) {
                    isLoadingData = true;
                    setEnableLoadMore(true);
                    loadData(true);
                }
            }
        } else {
            if (hasMoreData && gridLayoutManager != null) {
                int[] lastVisibleItemPositions = new int[gridLayoutManager.getSpanCount()];
                gridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                // Grid columns fill unevenly, so the largest last-visible position across the
                // spans is taken as the bottom of the view.
                int lastVisiblePosition = NumberUtils2.maxOf(lastVisibleItemPositions);
                if (!isLoadingData && lastVisiblePosition >= (itemCount - 5)) {
                    isLoadingData = true;
                    setEnableLoadMore(true);
                    loadData(true);
                }
            }
        }
        // Every scroll event that gets this far also runs an impression pass for newly visible
        // items.
        saveItemShowLog();
    }

    /**
     * 触摸滑动底部事件加载
     */
    private boolean canTouchScrollEndLoad(int downScrollY, int scrollX, int scrollType) {
        // True only when the scroll is idle and scrollX equals the captured downScrollY.
        if(scrollType == RecyclerView.SCROLL_STATE_IDLE && downScrollY == scrollX) {
            return true;
        }
        return false;
    }

    /**
     * 限制滚动加载
     */
    private boolean limitScrollLoad(int scrollX, int scrollY) {
        // Returns true when no activity is attached; otherwise it is true when scrollY is at least
        // scrollX, so (50, 80) gives true and (80, 50) gives false.
        if (getActivity() == null) {
            return true;
        }
        int flag = scrollY >= scrollX ? 1:-1;
        if (flag == 1) {
            return true;
        }
        return false;
    }

    /**
     * Logs one impression for each visible item. uuidLogList ensures each uuid is reported at most
     * once, and nothing here clears it on a refresh.
     */
    private void saveItemShowLog() {
        int start = -1, end = -1;
        RecyclerView.LayoutManager layoutManager;
        if (tabType == 2) {
            start = linearLayoutManager.findFirstVisibleItemPosition();
            end = linearLayoutManager.findLastVisibleItemPosition();
            layoutManager = linearLayoutManager;
        } else {
            int[] startPositions = gridLayoutManager.findFirstVisibleItemPositions(null);
            int[] endLastPositions = gridLayoutManager.findLastVisibleItemPositions(null);
            layoutManager = gridLayoutManager;
            // Passing null lets the manager allocate one slot per span. The range runs from the
            // smallest non-negative first position to the largest last position; first {4, 3} and
            // last {9, 10} give 3 to 10.
            if (startPositions == null || startPositions.length <= 0 || endLastPositions == null || endLastPositions.length <= 0) {
                start = end = -1;
            } else {
                for (int startPosition : startPositions) {
                    if (startPosition < 0) {
                        continue;
                    }
                    if (start < 0) {
                        start = startPosition;
                    } else {
                        start = Math.min(start, startPosition);
                    }
                }

                for (int endPosition : endLastPositions) {
                    if (end < 0) {
                        end = endPosition;
                    } else {
                        end = Math.max(end, endPosition);
                    }
                }
            }
        }

        // Child k of the layout manager is mapped to adapter position start + k, and a child
        // counts as shown when getLocalVisibleRect reports any visible part. The pass stops at the
        // first index past the end of the list.
        if (start >= 0 && end >= 0 && staggeredModelList != null && staggeredModelList.size() != 0) {
            final Rect rect = new Rect();
            int offset = end - start;
            for (int k = 0; k <= offset; k++) {
                View view = layoutManager.getChildAt(k);
                if (view != null && view.getLocalVisibleRect(rect)) {
                    int index = start + k;
                    if (index >= staggeredModelList.size()) {
                        return;
                    }
                    StaggeredModel staggeredModel = staggeredModelList.get(index);
                    if (staggeredModel != null) {
                        if (tabType == 3 || tabType == 4) {
                            final VideoContentModel vodModel = staggeredModel.getSourceData(VideoContentModel.class);
                            if (vodModel != null) {
                                String currentUuid = vodModel.getUuid();
                                if (!uuidLogList.contains(currentUuid)) {
                                    uuidLogList.add(currentUuid);
                                    if (fragmentModuleLog != null) {
                                        // Video and live impressions are reported with one-based
                                        // positions.
                                        fragmentModuleLog.logVodShow(index+1, moduleDataWrapper, vodModel, logExtendData);
                                    }
                                }
                            }
                        }else if (tabType == 1) {
                            HotLiveModel liveModel = staggeredModel.getSourceData(HotLiveModel.class);
                            if (liveModel != null) {
                                String tag = String.valueOf(liveModel.getLiveUuid());
                                if (!uuidLogList.contains(tag)) {
                                    uuidLogList.add(tag);
                                    if (fragmentModuleLog != null) {
                                        fragmentModuleLog.logLiveShow(index+1, moduleDataWrapper, liveModel, logExtendData);
                                    }
                                }
                            }
                        } else if (tabType == 2) {
                            PostModel postModel = staggeredModel.getSourceData(PostModel.class);
                            if (postModel != null) {
                                String currentUuid = postModel.getUuid();
                                if (!uuidLogList.contains(currentUuid)) {
                                    uuidLogList.add(currentUuid);
                                    if (mContentPageLog != null) {
                                        postModel.setLogExtendData(logExtendData);
                                        // Post impressions pass the zero-based index, and the
                                        // extend data is stamped on the model before logging.
                                        mContentPageLog.logPostShow(postModel, index);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps saveItemShowLog so the page observer can post it with a delay.
     */
    private Runnable saveItemShowLogRunnable = new Runnable() {
        @Override
        public void run() {
            saveItemShowLog();
        }
    };

    private void setEnableLoadMore(boolean enable) {
        if (enable) {
            loadMoreDataView.setVisibility(View.VISIBLE);
        } else {
            loadMoreDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter position where the current page's items begin. loadData writes it and the page
     * observer reads it.
     */
    private int positionStart = 0;

    /**
     * On tabs 3 and 4, updates every video item whose uuid matches, through the model filterData
     * stored, and redraws the whole adapter for each match. A like result of true with count 12
     * sets isLike to 1 and likeNum to 12. An empty uuid changes nothing.
     */
    private void updateLikeStatus(String vodUuid, int likeStatus, int likeNum) {
        if (staggeredAdapter == null || staggeredModelList == null || TextUtils.isEmpty(vodUuid)) {
            return;
        }
        for (int i=0; i<staggeredModelList.size(); i++) {
            StaggeredModel staggeredModel = staggeredModelList.get(i);
            if (staggeredModel == null) {
                continue;
            }
            if (tabType == 3 || tabType == 4) {
                final VideoContentModel vodModel = staggeredModel.getVodModel();
                if (vodModel != null && vodUuid.equals(vodModel.getUuid())) {
                    vodModel.setIsLike(likeStatus);
                    vodModel.setLikeNum(likeNum);

                    staggeredAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    /**
     * 点赞视频的 状态去更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeVodEvent(TaskStateEvent event) {
        // The event's name is used as the video uuid, enabled as the like state and count as the
        // like total. Delivery is on the main thread, so the adapter can be updated directly.
        if (event != null) {
            updateLikeStatus(event.getName(), event.getEnabled()?1:0, event.getCount());
        }
    }

    /**
     * Must be set before onCreateView for the adapter to receive it; the post log reporter reads
     * it anew on each call.
     */
    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    /**
     * Like the log reporter, this is handed to the adapter in initView, so it must be set before
     * the view is created.
     */
    public void setModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    /**
     * When false, onScrollChange returns at once, so scrolling triggers neither paging nor
     * impression logging.
     */
    public void setTopEndItemShow(boolean topEndItemShow) {
        isTopEndItemShow = topEndItemShow;
    }
}
