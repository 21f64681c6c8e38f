/*
 * A deprecated pager fragment that shows a paged list of content modules in a pull-to-refresh
 * RecyclerView. Page requests go through FragmentModuleViewModel in pages of ROWS, keyed by tab
 * uuid when listType is 4 and by list type otherwise. A single observer merges each response into
 * moduleCategoryList, and that same list object is read by position by the adapter, the impression
 * log reporter and the PostListBase controller. startRow carries the paging offset between that
 * observer and the request methods. The first load waits until the fragment is both visible and
 * has a view; later loads come from pulls, stale data on return, or a change in the stored
 * refresh-date string.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.FeedListenerDispatcher;
import ad.reward.TabChangeListener;
import ad.reward.VideoListPageListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.params.ListModulesParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.bus.EventDispatcher;
import app.callback.OnTopicFollowListener;
import app.common.AudioPlayer;
import app.common.ModuleDataBuilder;
import app.common.VideoAutoPlayer;
import quicklogin.PostListBase;
import app.event.FollowTopicEvent;
import app.event.LoginOutEvent;
import event.LoginSuccessEvent;
import app.event.UserEvent;
import app.util6.BackStackManager;
import app.network.Resource;
import app.module.log.ModuleLogReporter;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.EventBusHelper;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pulls call onPullDownToRefresh and onPullUpToRefresh, onTabChange feeds isContainerVisiable, and
 * the video-page callbacks pause or resume list autoplay; the adapter is given this fragment as
 * its listener.
 */
@Deprecated
public class FragmentModule extends BaseInnerTabFragment implements PullToRefreshBase.OnRefreshListener2, TabChangeListener, OnTopicFollowListener, VideoListPageListener {

    /**
     * Issues list and follow requests; its two list LiveData both feed the shared observer below.
     */
    private FragmentModuleViewModel viewModel;
    private CacheDataViewModel cacheDataViewModel;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView fragmentModuleRecycle;
    private FragmentModuleAdapter moduleAdapter;
    private ErrorDataView netDataView;
    /**
     * Created in initView and handed to the adapter and controllers by reference, so every change
     * here must be followed by an adapter notify; it is null until onCreateView runs.
     */
    private List<ModuleDataWrapper> moduleCategoryList;
    /**
     * Overwritten from the arguments; it selects the request kind (4 pages by tab uuid), the
     * placeholder image and the preference keys.
     */
    private int listType = 1;
    private Activity mActivity;
    private String logCategory = "home_page";
    private String logTabID = "-1";
    private boolean isVisibleToUser = false;
    /**
     * Guards the first load so that tryToLoadData and onActivityCreated call initData at most once
     * per fragment instance.
     */
    private boolean isDataLoaded = false;
    /**
     * Time of the last observed list response of any status, LOADING included; backToRefreshData
     * measures staleness from it, and 0 means nothing has arrived yet, which blocks that
     * auto-refresh.
     */
    private long mDataTime = 0l;
    /**
     * Running sum of vertical scroll deltas, passed on to onScrollChange.
     */
    public int mScrollY;
    private MemberPageViewModel mMemberPageController;
    private ArticleInfoViewModel mArticleInfoViewModel;
    private VideoPlayViewModel mVideoPlayViewModel;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Offset of the next page. The observer reads it back from each answered request, so a
     * response to a request with offset 0 replaces the list instead of appending.
     */
    private int startRow = 0;
    /**
     * Page size; a response with fewer entries than this is treated as the last page.
     */
    private final int ROWS = 10;
    private ModuleLogReporter fragmentModuleLog;
    private PostViewModel postViewModel;
    private String mTabUuid;
    private VideoAutoPlayer listPlayUtil;
    private LoadDefaultView imgLoad;

    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private FeedListenerDispatcher mContentListenerAdapter;
    /**
     * Last container visibility reported by onTabChange; the adapter's isPageDisplaying reads it.
     */
    public boolean isContainerVisiable;

    /**
     * Leaves moduleTabUuid unset, so onCreateView reads mTabUuid as null.
     */
    public static FragmentModule newInstance(int type, String pageId, String logTabID) {
        FragmentModule fragment = new FragmentModule();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleListType", type);
        bundle.putString("logCategory", pageId);
        bundle.putString("logTabID", logTabID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab uuid is used by listType 4 requests and by the cache lookup.
     */
    public static FragmentModule newInstance(int type, String tabUuid, String pageId, String logTabID) {
        FragmentModule fragment = new FragmentModule();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleListType", type);
        bundle.putString("moduleTabUuid", tabUuid);
        bundle.putString("logCategory", pageId);
        bundle.putString("logTabID", logTabID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks the cache view model for the stored list of this tab; the result arrives asynchronously
     * in moduleListCacheObserver. It is only called after an ERROR while nothing is shown.
     */
    private void initCacheData() {
        cacheDataViewModel.getModuleListCacheData(mTabUuid);
    }

    /**
     * Cached modules fill the list only while it is still empty, so a cached result never
     * overwrites network data that arrived first.
     */
    public Observer<List<ModuleDataWrapper>> moduleListCacheObserver = new Observer<List<ModuleDataWrapper>>() {
        @Override
        public void onChanged(@Nullable List<ModuleDataWrapper> moduleList) {
            if (moduleList != null && moduleList.size() != 0) {
                if (FragmentModule.this.moduleCategoryList.size() == 0) {
                    FragmentModule.this.moduleCategoryList.clear();
                    FragmentModule.this.moduleCategoryList.addAll(moduleList);
                    FragmentModule.this.moduleAdapter.notifyDataSetChanged();
                    FragmentModule.this.netDataView.setVisibility(View.GONE);
                }
            } else {
                // An empty or null cache result shows the no-data view only when nothing is on
                // screen; otherwise existing rows stay visible.
                if (FragmentModule.this.moduleCategoryList == null || FragmentModule.this.moduleCategoryList.isEmpty()) {
                    showNoData();
                } else {
                    FragmentModule.this.netDataView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Rebinds every row so that login-dependent or member-dependent state is redrawn; the guards
     * skip events that arrive before the view exists or after it is gone.
     */
    private void refreshListState() {
        if (this.isAdded() && getView() != null && this.moduleAdapter != null) {
            this.moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread and is delivered because onCreate registers this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginSuccessEvent loginSuccessEvent) {
        refreshListState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LoginOutEvent loginOutEvent) {
        refreshListState();
    }

    /**
     * Shared by the plain and the tab list LiveData, so both request kinds go through the same
     * merge, paging and end-of-list logic.
     */
    public Observer<Resource<List<ModuleCategoryModel>>> observer = new Observer<Resource<List<ModuleCategoryModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ModuleCategoryModel>> mResource) {
            String message = mResource.message;
            Status status = mResource.status;
            mDataTime = System.currentTimeMillis();

            // Any finished status stops the refresh spinner and fades out the placeholder;
            // visibility is set to GONE before the fade starts.
            if (status != Status.LOADING) {
                pullToRefreshRecyclerView.onRefreshComplete();
                if (imgLoad != null && imgLoad.getVisibility() == View.VISIBLE) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(1000);
                    imgLoad.setVisibility(View.GONE);
                    imgLoad.startAnimation(alphaAnimation);
                }
            }

            if (status == Status.SUCCESS) {
                // The offset is taken from the request that was answered, not from the current
                // field. A pull-down sends 0, so its response sets startRow to 0 and the page
                // replaces the list.
                RemoteParam param = mResource.param;
                if (param instanceof ListModulesParam) {
                    ListModulesParam listRecommendAuthorParam = (ListModulesParam) param;
                    startRow = listRecommendAuthorParam.getStartRow();
                } else if (param instanceof TabListModulesParam) {
                    TabListModulesParam listRecommendAuthorParam = (TabListModulesParam) param;
                    startRow = listRecommendAuthorParam.getStartRow();
                }
                int len = 0;
                // Stores the refresh-date string for this listType; refreshDataWhenDayPass
                // compares against it.
                LegacySpUtil.putString("ModulesLastRefreshDate:" + listType, DateUtils2.formatNowWithPattern(1));
                List<ModuleCategoryModel> listModuleCategory = mResource.data;
                if (listModuleCategory != null && listModuleCategory.size() > 0) {
                    // len is counted before entries without a uuid are removed, so the offset
                    // advances by the server's count. Example: startRow 0 with 10 entries gives a
                    // first load, clears the list and sets startRow to 10. A pull-up then sends
                    // 10; a reply with 7 entries sets startRow to 17, appends them, adds the
                    // footer because 7 < 10, and limits pulling to the start.
                    boolean firstLoad = (startRow == 0);
                    len = listModuleCategory.size();
                    startRow += len;
                    if (firstLoad) {
                        moduleCategoryList.clear();
                        // Clears the impression bookkeeping so the rows of the new first page are
                        // logged again.
                        fragmentModuleLog.resetShownState();
                    }
                    // Entries with an empty uuid are removed in place from the response list
                    // before they are wrapped.
                    Iterator<ModuleCategoryModel> iterator = listModuleCategory.iterator();
                    while (iterator.hasNext()) {
                        ModuleCategoryModel next = iterator.next();
                        if (TextUtils.isEmpty(next.getUuid())) {
                            iterator.remove();
                        }
                    }
                    moduleCategoryList.addAll(ModuleDataBuilder.buildModuleDataWrappers(listModuleCategory, 0, 1));
                    // A short page means the end of the list, so a footer item is appended
                    if (len < ROWS) {
                        ModuleDataWrapper moduleDataWrapper = new ModuleDataWrapper();
                        moduleDataWrapper.setItemType(30000);
                        moduleCategoryList.add(moduleDataWrapper);
                    }
                    moduleAdapter.notifyDataSetChanged();
                    // Persists the whole list, footer included, as JSON under a key prefixed by
                    // the stored "APP_USING_AREA" value.
                    LegacySpUtil.putString(LegacySpUtil.getString("APP_USING_AREA") + "ContentListModules:" + listType, JsonUtils2.toJson4(moduleCategoryList));

                    // The list can only be empty here when every entry of a full page lacked a
                    // uuid, because a short page always adds the footer.
                    if (moduleCategoryList.isEmpty()) {
                        showNoData();
                    } else {
                        netDataView.setVisibility(View.GONE);
                    }
                    // Logs impressions for the rows that are visible after the update.
                    saveItemShowLog();
                }
                // An empty but non-null page gives len 0, so it also disables pull-up while
                // leaving the list and startRow unchanged. Null data leaves the mode as it is.
                if (listModuleCategory != null && len < ROWS) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else if (status == Status.ERROR) {
                toastShort(mActivity, message);
                if (moduleCategoryList.isEmpty()) {
                    initCacheData();
                }
            }

        }
    };

    /**
     * Observes follow results from both viewModel and postViewModel, so follows started from the
     * list rows and from the post controller end up here.
     */
    public Observer<Resource<FollowTopicModel>> followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> mResource) {
            if (mResource.status == Status.SUCCESS) {
                FollowTopicModel followTopicModel = mResource.data;
                if (followTopicModel == null) {
                    return;
                }
                // The rows here are updated, then a FollowTopicEvent is posted; followEvent
                // applies the same update for events posted elsewhere.
                updateFollowStatus(followTopicModel.getUuid(), followTopicModel.getIsFollow());
                FollowTopicEvent.postFromModel(followTopicModel);
                if (followTopicModel != null && followTopicModel.getIsFollow() == 1) {
                    ToastUtils.showResString(getActivity(), R.string.follow_success_tips);
                }
            } else if (mResource.status == Status.ERROR) {
                toastShort(getActivity(), mResource.message);
            } else if (mResource.status == Status.TOKEN_EXPIRED) {
                toLoginActivity();
            }

            // Success logs state 1, and every other finished status (error, expired token or
            // other) logs state 0.
            if (mResource.status == Status.SUCCESS) {
                handleFollowSubjLog(1, mResource.param);
            } else if (mResource.status != Status.LOADING) {
                handleFollowSubjLog(0, mResource.param);

            }
        }
    };

    /**
     * Scans every row without stopping at the first match, so a topic shown in several rows is
     * updated in each. Module type 6 matches on getTopicInfoModel and type 7 on
     * getHotTopicInfoModel; each match triggers a full rebind.
     */
    private void updateFollowStatus(String uuid, int isFollow) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        for (int i = 0; i < moduleCategoryList.size(); i++) {
            ModuleDataWrapper moduleDataWrapper = moduleCategoryList.get(i);
            if (moduleDataWrapper == null) {
                continue;
            }
            int moduleType = moduleDataWrapper.getModuleType();
            if (moduleType == 6) {
                TopicInfoModel topicInfoModel = moduleDataWrapper.getTopicInfoModel();
                if (topicInfoModel == null) {
                    continue;
                }
                if (uuid.equals(topicInfoModel.getUuid())) {
                    moduleCategoryList.get(i).getTopicInfoModel().setIsFollow(isFollow);
                    moduleAdapter.notifyDataSetChanged();
                }
            } else if (moduleType == 7) {
                TopicInfoModel hotTopicInfoModel = moduleDataWrapper.getHotTopicInfoModel();
                if (hotTopicInfoModel == null) {
                    continue;
                }
                if (uuid.equals(hotTopicInfoModel.getUuid())) {
                    moduleCategoryList.get(i).getHotTopicInfoModel().setIsFollow(isFollow);
                    moduleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Keeps follow flags in step with follow changes broadcast on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowTopicEvent followTopicEvent) {
        updateFollowStatus(followTopicEvent.getUuid(), followTopicEvent.getFollow());
    }

    /**
     * The stored activity is later used for the adapter, the layout manager and the error toasts.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);

    }

    /**
     * Covers the case where the fragment was already marked visible before its view existed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryToLoadData();

    }

    /**
     * listPlayUtil is null until initView runs, so these calls do nothing before the view is
     * built.
     */
    @Override
    public void videoListPageHide() {
        if (listPlayUtil != null) {
            listPlayUtil.onPageHide();
        }
    }

    @Override
    public void videoListPageShow() {
        if (listPlayUtil != null) {
            listPlayUtil.onPageShow();
        }
    }


    /**
     * This may be called before onCreateView, so each step that touches views checks for a view or
     * a null field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            AudioPlayer.getInstance().stop();
            this.isVisibleToUser = false;
        }
        // The field is set to true only once a view exists. onResume and refreshDataWhenDayPass rely on it
        // to skip work before the layout is ready.
        if (isVisibleToUser && getView() != null) {
            this.isVisibleToUser = isVisibleToUser;
            backToRefreshData();
        }
        // The order matters: the visibility field is updated first, because refreshDataWhenDayPass
        // reads it. A single call can therefore issue a stale-data reload, a first load and a
        // date-change reload.
        tryToLoadData();
        refreshDataWhenDayPass();
        Logger2.info(TAG, "setUserVisibleHint:" + isVisibleToUser + "  " + listType);
        if (isVisibleToUser) {
            videoListPageShow();
        } else {
            videoListPageHide();
        }
    }

    /**
     * Uses the framework's visibility hint rather than the field, so it also works when the hint
     * was set before a view existed.
     */
    private void tryToLoadData() {
        if (getUserVisibleHint() && getView() != null) {
            if (!isDataLoaded) {
                isDataLoaded = true;
                // Writing the date string before the first request keeps the
                // refreshDataWhenDayPass call that follows from issuing a second request for the
                // same page.
                LegacySpUtil.putString("ModulesLastRefreshDate:" + listType, DateUtils2.formatNowWithPattern(1));
                initData();
            }
        }
    }

    /**
     * The field is only true after setUserVisibleHint(true) ran while a view existed, and the same
     * load-once guard applies.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisibleToUser && getView() != null) {
            if (!isDataLoaded) {
                isDataLoaded = true;
                LegacySpUtil.putString("ModulesLastRefreshDate:" + listType, DateUtils2.formatNowWithPattern(1));
                initData();

            }
        }
    }

    private static final String TAG = FragmentModule.class.getSimpleName();

    /**
     * The arguments are read before initView, which uses listType, logCategory and logTabID.
     * mContentPageController is created inside initView, so its onCreate must come after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_module, null);
        if (getArguments() != null) {
            listType = getArguments().getInt("moduleListType");
            mTabUuid = getArguments().getString("moduleTabUuid");
            logCategory = getArguments().getString("logCategory");
            logTabID = getArguments().getString("logTabID");
        }
        fragmentModuleLog = new ModuleLogReporter(getContext());
        fragmentModuleLog.setCategory(logCategory);
        fragmentModuleLog.setTabId6(logTabID);
        initView(inflate);

        mContentPageController.onCreate(savedInstanceState);

        return inflate;
    }

    /**
     * Returns null before onCreateView has run.
     */
    @Override
    public View getPullToRefreshBase() {
        return pullToRefreshRecyclerView;
    }

    /**
     * Member info changes rebind all rows, in the same way as login and logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberInfoEvent(UserEvent event) {
        refreshListState();
    }

    /**
     * The order matters. moduleCategoryList must exist before the adapter that receives it, and
     * the adapter before initContentPageController, which hands it a listener. The host activity
     * must be a BaseActivity for the autoplayer cast.
     */
    private void initView(View inflate) {
        viewModel = ViewModelProviders.of(this).get(FragmentModuleViewModel.class);
        cacheDataViewModel = ViewModelProviders.of(this).get(CacheDataViewModel.class);

        mMemberPageController = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mVideoPlayViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        mArticleInfoViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);

        // Observers are bound to this fragment's lifecycle, so responses are delivered only while
        // it is at least started.
        viewModel.getResults().observe(this, observer);
        viewModel.getTabListResults().observe(this, observer);
        viewModel.followTopicResult().observe(this, followTopicObserver);
        cacheDataViewModel.getModuleListCacheDataResult().observe(this, moduleListCacheObserver);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.followTopicResult().observe(this, followTopicObserver);
        netDataView = inflate.findViewById(R.id.netErrorView);
        // The retry button calls initData, which uses the current offset (see its doc).
        netDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int status) {
                initData();

            }
        });
        pullToRefreshRecyclerView = inflate.findViewById(R.id.refreshable_recyclerview);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        // Starts by allowing both pulls; the observer narrows this to pull-from-start after a
        // short page, and each pull-down widens it again.
        resetRefreshMode();

        fragmentModuleRecycle = pullToRefreshRecyclerView.getRefreshableView();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        fragmentModuleRecycle.setLayoutManager(mLinearLayoutManager);
        fragmentModuleRecycle.setNestedScrollingEnabled(false);
        moduleCategoryList = new ArrayList<>();
        // The adapter treats the page as displayed only when the fragment is visible, its activity
        // is on top of BackStackManager, and the container was last reported visible.
        moduleAdapter = new FragmentModuleAdapter(mActivity, getChildFragmentManager(), moduleCategoryList, fragmentModuleLog) {
            @Override
            public boolean isPageDisplaying() {
                return getUserVisibleHint() && getActivity() == BackStackManager.getInstance().getTopActivity() && isContainerVisiable;
            }
        };
        moduleAdapter.setOnFragmentModuleListener(this);
        moduleAdapter.setLogCategory(logCategory);
        moduleAdapter.setLogTabID(logTabID);
        fragmentModuleRecycle.setAdapter(moduleAdapter);
        fragmentModuleRecycle.addOnScrollListener(onScrollListener);

        imgLoad = inflate.findViewById(R.id.img_load);
        // The placeholder stays visible until the first finished response fades it out.
        imgLoad.setVisibility(View.VISIBLE);
        imgLoad.setTagInfo("module_" + this.listType);
        imgLoad.setLazyLoad(true);
        listPlayUtil = new VideoAutoPlayer(fragmentModuleRecycle, null, mLinearLayoutManager, (BaseActivity) getActivity());
        listPlayUtil.setPageTag(FragmentModule.class.getSimpleName());
        listPlayUtil.setTabLogInfo(getTabLogInfo());
        initContentPageController();
        // Picks the placeholder image by listType; other values get no image from this code.
        if (listType == 2) {
            imgLoad.setImageResource(R.drawable.bg_default_discover);
        } else if (listType == 3) {
            imgLoad.setImageResource(R.drawable.bg_default_video_live);
        } else if (listType == 1) {
            imgLoad.setImageResource(R.drawable.bg_default_hot);
        }else if (listType == 0) {
            imgLoad.setImageResource(R.drawable.bg_default_episode);
        }else if (listType == 4) {
            imgLoad.setImageResource(R.drawable.bg_default_discover);
        }
    }

    /**
     * The log reporter maps adapter positions to row fields. It returns "-1" or -1 when the list
     * is null, the position is out of range or the row is null, so logging never throws on stale
     * positions.
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getModuleId(int position) {
                if (moduleCategoryList == null) {
                    return "-1";
                }
                if (position < 0 || position >= moduleCategoryList.size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = moduleCategoryList.get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }
                return moduleDataWrapper.getUuid();
            }

            @Override
            public String getModuleSeq(int position) {
                if (moduleCategoryList == null) {
                    return "-1";
                }
                if (position < 0 || position >= moduleCategoryList.size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = moduleCategoryList.get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }

                return String.valueOf(moduleDataWrapper.getModuleItemPosition());
            }

            @Override
            public int getSeq(int position) {
                if (moduleCategoryList == null) {
                    return -1;
                }
                if (position < 0 || position >= moduleCategoryList.size()) {
                    return -1;
                }
                ModuleDataWrapper moduleDataWrapper = moduleCategoryList.get(position);
                if (moduleDataWrapper == null) {
                    return -1;
                }
                return moduleDataWrapper.getItemPosition();
            }

            @Override
            public String getLogCategory() {
                return logCategory;
            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public String getTabId() {
                return logTabID;
            }
        };
        // The controller reads rows through these overrides. getPostItem returns the article info
        // for content type 0, the video info for type 1, null for other types, and the post model
        // when the row has no hot content.
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int adapterPosition) {
                if (adapterPosition < 0 || adapterPosition >= moduleCategoryList.size()) {
                    return null;
                }
                ModuleDataWrapper moduleDataWrapper = moduleCategoryList.get(adapterPosition);
                if (moduleDataWrapper == null) {
                    return null;
                }
                HotContentModel model = moduleDataWrapper.getHotContentModel();
                if (model != null) {
                    int contentType = model.getContentType();
                    if (contentType == 0) return model.getArticleInfo();
                    if (contentType == 1) return model.getVodInfo();
                } else {
                    if (moduleDataWrapper.getPostModel() != null) {
                        return moduleDataWrapper.getPostModel();
                    }
                }
                return null;
            }

            // Positions outside the adapter's range fall back to a full rebind instead of being
            // dropped.
            @Override
            public void notifyItemChanged(int position) {
                if (moduleAdapter != null) {
                    if (position >= 0 && position < moduleAdapter.getItemCount()) {
                        moduleAdapter.notifyItemChanged(position);
                    } else {
                        moduleAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Returns the live list, so the controller sees every later merge.
            @Override
            public List getPostList() {
                return moduleCategoryList;
            }
        };
        // A post click runs the base handling and then opens the auto-play screen with the post's
        // uuid and parsed video item; returning true reports the click as consumed.
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog) {
            @Override
            public boolean onPostClick(int adapterPosition, PostModel model) {
                super.onPostClick(adapterPosition, model);
                NewAutoPlayActivity.startPostAutoPlay(context, model.getUuid(), AutoVideoItem.parse(model));
                return true;
            }
        };

        // The controller shares the fragment-scoped view models, so follow results it triggers
        // through postViewModel reach followTopicObserver as well.
        mContentPageController.bindViewModels(mMemberPageController, postViewModel, mVideoPlayViewModel, mArticleInfoViewModel);

        mContentPageController.attachListener(mContentListenerAdapter);

        moduleAdapter.setContentListenerAdapter(mContentListenerAdapter);

    }

    /**
     * The current startRow is reused. A retry from the error view therefore requests the page at
     * the current offset, not necessarily the first page; the stale-data and day-change reloads
     * reset startRow first. listType 4 pages by tab uuid; other types page by list type.
     */
    private void initData() {

        if (listType == 4) {
            TabListModulesParam listModulesParam = new TabListModulesParam();
            listModulesParam.setTabUuid(mTabUuid);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(startRow);
            viewModel.getTabListEntity(listModulesParam);
        } else {
            ListModulesParam listModulesParam = new ListModulesParam();
            listModulesParam.setType(listType);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(startRow);
            viewModel.getHotCategoryEntity(listModulesParam);
        }
    }

    /**
     * BOTH enables pull-down refresh and pull-up paging.
     */
    private void resetRefreshMode() {
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Logs the pull, then requests offset 0 without touching startRow; the observer resets
     * startRow from the answered request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String queryString = LogFormatter.joinStrings7Padded("-1", logTabID, "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
        LogManager.logEvent(getContext(), logCategory, "down_refresh", "-1", queryString);
        resetRefreshMode();
        if (listType == 4) {
            TabListModulesParam listModulesParam = new TabListModulesParam();
            listModulesParam.setTabUuid(mTabUuid);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(0);
            viewModel.getTabListEntity(listModulesParam);
        } else {
            ListModulesParam listModulesParam = new ListModulesParam();
            listModulesParam.setType(listType);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(0);
            viewModel.getHotCategoryEntity(listModulesParam);
        }
    }

    /**
     * Requests the page at startRow, which the observer advanced by the length of the last page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (listType == 4) {
            TabListModulesParam listModulesParam = new TabListModulesParam();
            listModulesParam.setTabUuid(mTabUuid);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(startRow);
            viewModel.getTabListEntity(listModulesParam);
        } else {
            ListModulesParam listModulesParam = new ListModulesParam();
            listModulesParam.setType(listType);
            listModulesParam.setRows(ROWS);
            listModulesParam.setStartRow(startRow);
            viewModel.getHotCategoryEntity(listModulesParam);
        }
    }

    /**
     * Also resets the pull-to-refresh view's own scroll tracking so it matches the list.
     */
    @Override
    public void scrollToTop() {
        if (fragmentModuleRecycle != null) {
            fragmentModuleRecycle.scrollToPosition(0);
            pullToRefreshRecyclerView.resetScrollPosition();
        }
    }

    /**
     * Pausing only suspends audio temporarily, unlike hiding the tab, which stops it.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pauseTemporarily();
        videoListPageHide();
    }

    /**
     * Each scroll step logs the visible rows and passes the running vertical offset and the latest
     * delta to onScrollChange.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            saveItemShowLog();
            onScrollChange(recyclerView, 0, mScrollY += dy, 0, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Reloads from the first page when the last response is too old. It is skipped before the view
     * is built, before any response has arrived, or when ClickThrottle.isLongClickAllowed(1000)
     * returns false.
     */
    private void backToRefreshData() {
        if (fragmentModuleRecycle == null) {
            return;
        }
        if (moduleAdapter == null) {
            return;
        }
        if (mDataTime <= 0) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        if (!ClickThrottle.isLongClickAllowed(1000)) return;
        long l = System.currentTimeMillis();
        // Reload when the data is older than three hours
        if ((int) ((l - mDataTime) / 1000) > 60 * 60 * 3) {
            // Resetting the offset makes the response replace the list, and the view jumps to the
            // top to show it.
            startRow = 0;
            initData();
            Logger2.info(TAG, "页面回来啦:" + (int) ((l - mDataTime) / 1000) + "  " + listType);
            if (fragmentModuleRecycle != null) {
                fragmentModuleRecycle.scrollToPosition(0);
            }
            autoRefreshLog();
        } else {
            Logger2.info(TAG, "页面回来啦:不刷新" + "  " + listType);
        }
    }

    private void autoRefreshLog() {
        String queryString = LogFormatter.joinStrings7Padded("-1",
                logTabID, "-1", "-1", "-1", "-1", "-1");

        LogManager.logEvent(context, logCategory, "auto_fresh", "-1", queryString);

    }

    /**
     * Both the date-change reload and the stale-data reload can issue a request during the same
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshDataWhenDayPass();
        if (isVisibleToUser && getView() != null) {
            backToRefreshData();
        }
    }

    /**
     * The key is written on each first load and on each successful page. A stored string that
     * differs from the current one, including the "" default when nothing was stored, reloads from
     * offset 0.
     */
    public void refreshDataWhenDayPass() {
        if (isVisibleToUser && getView() != null) {
            String lastRefreshDate = LegacySpUtil.getStringOrDefault("ModulesLastRefreshDate:" + listType, "");
            String todayDate = DateUtils2.formatNowWithPattern(1);
            if (!lastRefreshDate.equals(todayDate)) {
                startRow = 0;
                initData();
            }
        }
    }


    /**
     * Pairs with the controller's onCreate in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentPageController.onDestroy();
    }

    /**
     * Stops and destroys the shared AudioPlayer instance, not just this fragment's use of it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    private void showNoData() {
        netDataView.setVisibility(View.VISIBLE);
        netDataView.applyStatus(3);
    }

    private void showNetError() {
        netDataView.setVisibility(View.VISIBLE);
        netDataView.applyStatus(2);
    }

    /**
     * Logs only when the request carried a UuidParam, and looks up the row at the position saved
     * at click time. Seq, module id and module seq stay -1 when that position is not valid for the
     * current list. A topic that was followed at click time logs c_subj_follow; otherwise it logs
     * subj_follow.
     */
    private void handleFollowSubjLog(int state, RemoteParam param) {
        UuidParam uuidParam = null;
        if (param instanceof UuidParam) {
            uuidParam = (UuidParam) param;
        }
        if (uuidParam == null) {
            return;
        }
        int position = uuidParam.getPosition();
        ModuleDataWrapper moduleDataWrapper = null;
        int seq = -1;
        String moduleId = "-1";
        int moduleSeq = -1;
        if (NumberUtils2.isValidIndex(position, moduleCategoryList)) {
            moduleDataWrapper = moduleCategoryList.get(position);
            if (moduleDataWrapper != null) {
                seq = moduleDataWrapper.getItemPosition();
                moduleId = moduleDataWrapper.getUuid();
                moduleSeq = moduleDataWrapper.getModuleItemPosition();
            }
        }
        String value1 = LogFormatter.joinObjects2(uuidParam.getUuid(), state);
        String value2 = LogFormatter.joinStrings7Padded("-1", logTabID, String.valueOf(seq), moduleId, String.valueOf(moduleSeq), ActionCodes.CODE_UNKNOWN, "-1");
        if (uuidParam.getOriginFollow() == 1) {
            LogManager.logEvent(context, logCategory, "c_subj_follow", value1, value2);
        } else {
            LogManager.logEvent(context, logCategory, "subj_follow", value1, value2);
        }
    }

    /**
     * Nothing is sent unless checkLogin passes. The topic's follow state at click time and the row
     * position travel in the request so that the response log can tell a follow from an unfollow
     * and find its row.
     */
    @Override
    public void onTopicFollowBtnClick(int position, TopicInfoModel topicInfo) {
        if (!checkLogin())
            return;
        if (topicInfo == null) {
            return;
        }
        UuidParam uuidParam = new UuidParam();
        uuidParam.setUuid(topicInfo.getUuid());
        uuidParam.setOriginFollow(topicInfo.getIsFollow());
        uuidParam.setPosition(position);
        viewModel.followTopicParam(uuidParam);
    }

    /**
     * Builds the list's screen rectangle from its on-screen location and measured size and passes
     * it with the visible range. It returns early when no row is visible or the list is empty.
     */
    private void saveItemShowLog() {
        if (mLinearLayoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || moduleCategoryList == null || moduleCategoryList.size() == 0)
            return;
        Rect recyclerviewRect = new Rect();
        int[] location = new int[2];
        fragmentModuleRecycle.getLocationOnScreen(location);

        recyclerviewRect.left = location[0];
        recyclerviewRect.top = location[1];
        recyclerviewRect.right = recyclerviewRect.left + fragmentModuleRecycle.getMeasuredWidth();
        recyclerviewRect.bottom = recyclerviewRect.top + fragmentModuleRecycle.getMeasuredHeight();
        fragmentModuleLog.logVisibleItems(recyclerviewRect, mLinearLayoutManager, this.moduleCategoryList, firstVisibleItemPosition, lastVisibleItemPosition);
    }

    /**
     * Only the container visibility is kept; the indexes and the state are not used here.
     */
    @Override
    public void onTabChange(boolean isContainerVisiable, int index, int previousIndex, int state) {
        this.isContainerVisiable = isContainerVisiable;
    }

}
