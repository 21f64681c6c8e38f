/*
 * Runs one custom content tab as a paged RecyclerView feed with pull-to-refresh, auto-load on
 * scroll, video autoplay and exposure logging. loadData asks ArticleInfoViewModel for a page.
 * listContentObserver gets each result, and showListData removes duplicate uuids and appends the
 * rows to the shared datas list. executeLoadTopData fetches up to three header items on a
 * background executor: a live list, a vote ranking and followed live anchors. handleShowTopView
 * puts those items back on top of datas, and topDataVersion discards results that finish after the
 * header state was cleared. Visibility callbacks drive autoplay, a reload when data is three hours
 * old, and header animations, and a pin-this-tab tip fades in once the list is scrolled far
 * enough.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;
import ad.reward.TabChangeListener;
import ad.reward.VideoListPageListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ListContentAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.ListContentListModel;
import com.veldato.maiduidui.http.model.ListContentModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.ListContentListParam;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.http.params.VoteScrollContentParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.ListVoteAnimView;
import com.veldato.maiduidui.view.LiveHorizontalListView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.AutoLoadHelper;
import app.common.DebugLog2;
import app.common.OtherLiveManager;
import app.common.VideoAutoPlayer;
import app.common.toast.ToastUtils;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.ResetEvent;
import app.network.Resource;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;
import app.util5.NumberUtils2;
import app.util6.BackStackManager;

import contentlist.ListExposureLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onTabChange comes from TabChangeListener, and videoListPageShow and videoListPageHide come from
 * VideoListPageListener.
 */
public class FragmentCustomList extends BaseInnerTabFragment implements TabChangeListener, VideoListPageListener {

    private BaseLogReporter mContentPageLog;//页面埋点
    private FeedListenerDispatcher mContentListenerAdapter;//内容交互监听
    private PostListBase mContentPageController;//内容页控制器，用于交互和调用ViewModel请求逻辑处理
    private MemberPageViewModel mMemberPageViewModel;//会员页面所有逻辑处理控制
    private MyFollowViewModel myFollowViewModel; //关注直播列表
    private MainHomeViewModel mainHomeViewModel;
    private VideoPlayViewModel mVideoViewModel;//视频列表控制器
    private PostViewModel mPostViewModel;//帖子控制器
    public static final String LOG_CATEGORY = "LOG_CATEGORY";
    private final String TAG = FragmentCustomList.class.getSimpleName();

    /**
     * Argument key for the tab uuid, which initView reads into themeUuid. startIntent writes the
     * same key as an Intent extra.
     */
    public static final String UUID = "UUID";
    public static final String TITLE = "TITLE";
    public static final String IS_SHOW_SCROLL = "IS_SHOW_SCROLL";

    private RecyclerView recyclerView;
    private ListContentAdapter adapter;
    /**
     * One list instance is shared with the adapter, AutoLoadHelper, ListExposureLogger and the
     * controller's getPostList. It must never be reassigned, and every change must be followed by
     * an adapter notify.
     */
    private List<ListContentListModel> datas = new ArrayList<>();
    private ArticleInfoViewModel viewModel;
    /**
     * Stamped on every observer callback, LOADING included. Zero means no reply has arrived yet,
     * and backToRefreshData then does nothing.
     */
    private long dataLastTime = 0L;
    private boolean isVisibleToUser = false;
    /**
     * Stays "-1" until initView reads the UUID argument, and is sent as the tab uuid with every
     * list, live and vote request.
     */
    private String themeUuid = "-1";
    private String titlle;
    private VideoAutoPlayer scrollListPlayUtil;
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;
    private SmartRefreshLayout vRefreshLayout;
    private MddRefreshHeader vRefreshHeader;
    private AutoLoadHelper autoLoadUtil;

    private int isTabShowLiveList;//0 不 1 显示
    private LiveRoomViewModel liveViewModel;
    /**
     * The page most recently requested. The observer reads it to decide whether to clear the list
     * (page 0) and whether to toast an error (page above 0). The worker in executeLoadTopData also
     * reads it, to load the live and vote headers only for page 0.
     */
    private int indexPage = 0;
    /**
     * Rows per request. startRow is page times this, so page 2 asks for rows from 20. A reply
     * shorter than 10 rows turns load-more off.
     */
    private int PAGE_SIZE = 10;
    /**
     * Footer row with layout type 7. loadData appends it while a page above 0 is loading, and it
     * is removed again on success or error.
     */
    private ListContentListModel loadItem = new ListContentListModel();
    private ListContentListModel endItem = new ListContentListModel();
    /**
     * Uuids accepted since the last page-0 load, used by deduplicationData so the same row is
     * never shown twice across pages.
     */
    private List<String> lastDataUuids = new ArrayList<>();
    private int currentLoadingPosition = -1;

    /**
     * The worker posts LOADING to it, and the main thread sets SUCCESS once the header fields are
     * updated. The observer in initView only reacts to SUCCESS.
     */
    private MutableLiveData<Status> loadTopData = new MutableLiveData<>();//请求第一页数据 顶部数据

    /**
     * Header items shown at the top of the list: vote ranking (type 100), followed live anchors
     * (type 5000) and live list (type 101). Only handleShowTopView inserts them into datas.
     */
    private ListContentListModel voteHeadScrollItem = null;
    private ListContentListModel followLiveAnchorItem = null;
    private ListContentListModel topLiveItem = null;
    /**
     * Bumped whenever header state is cleared. A background load captures the value when it starts
     * and applies its live or follow item only if the value is unchanged. For example, a load
     * starts at 3, the follow card is closed and the value becomes 4, and the late result is not
     * applied. voteHeadScrollItem is written by the worker directly and is not checked against it.
     */
    private int topDataVersion = 0;
    private static final int TOP_TIPS = 163;
    private View topSetView;
    /**
     * Bound to the main looper, so runnables posted from the IO worker in executeLoadTopData touch
     * views and fields on the UI thread. A TOP_TIPS message shows the pin tip and logs its
     * display.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TOP_TIPS) {
                //展示
                topSetView.setVisibility(View.VISIBLE);
                //日志
                LogManager.logEvent(context, themeUuid, "top_tab_tips_show", "-1", "-1");
            }
        }
    };

    /**
     * Running sum of every dy reported by onScrolled, used as the distance from the top of the
     * list when deciding whether to show the pin tip.
     */
    private int mScrollY;

    /**
     * 刷新请求数据说标
     */
    private String listTabPos = "";
    /**
     * Receives every page result. LOADING starts the auto-load flag. Any other status ends the
     * refresh spinner, the auto-load flag and the dialog, then fills the list on success or
     * removes the footer on error.
     */
    public Observer listContentObserver = new Observer<Resource<ListContentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ListContentModel> resource) {
            dataLastTime = System.currentTimeMillis();

            if (resource.status == Status.LOADING) {
                autoLoadUtil.startLoading();
            }
            if (resource.status != Status.LOADING) {
                if (vRefreshLayout != null) {
                    vRefreshLayout.finishRefresh();
                }
                autoLoadUtil.finishLoading();
                hideLoadingDialog();

                // Resets the state layout to 0 before the result is handled. showListData or
                // showNetError may then change it to the empty or error state.
                stateLayout.setState(0);
            }
            if (resource.status == Status.SUCCESS) {
                // A SUCCESS resource is expected to carry non-null data, and its _pos becomes the
                // cursor for the next page.
                listTabPos = resource.data.get_pos();
                List<ListContentListModel> listContentListModelList = resource.data.getList();
                showListData(listContentListModelList);
                // After a success, auto-load no longer checks the network. After an error, it
                // does.
                autoLoadUtil.setCheckNetwork(false);


            } else if (resource.status == Status.ERROR) {
                // Drops the footer placeholder, if any, so a failed page leaves no spinner row
                // behind.
                boolean success = datas.remove(loadItem);
                if (success) {
                    adapter.notifyDataSetChanged();
                }
                autoLoadUtil.setCheckNetwork(true);
                // Only later pages toast the error. A failed first page is shown through the state
                // layout instead.
                if (indexPage > 0) {
                    ToastUtils.showShortMessage(context, resource.message);
                }
                // An empty list after an error shows state 3. Otherwise the rows already loaded
                // stay visible.
                if (datas.isEmpty()) {
                    showNetError();
                } else {
                    adapter.notifyDataSetChanged();
                    stateLayout.setState(0);
                }
            }
        }
    };
    /**
     * True while no fade-in is running. onAnimationStart clears it and onAnimationEnd sets it
     * again, so repeated scroll events don't restart the same fade. The next field does the same
     * for the fade-out.
     */
    private boolean mStartTopSetViewAnimator = true;
    private boolean mEndTopSetViewAnimator = true;

    public static void startIntent(Context context, String columnUuid, String title) {
        Intent intent = new Intent(context, FragmentCustomList.class);
        intent.putExtra(UUID, columnUuid);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for the login, logout and ResetEvent subscriptions below. onDestroy
        // unregisters.
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_list_tab, null);
        int toolBarHeight = DisplayUtils.dpToPx(context, 40f);
        view.setPadding(0, toolBarHeight, 0, 0);

        // initView must run first, because initContentPageController uses the adapter,
        // recyclerView, datas and view models created there.
        initView(view);
        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);
        return view;
    }


    /**
     * A ResetEvent removes the followed-anchor header. Bumping topDataVersion also stops an
     * in-flight follow result from putting it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCloseFollowAnchorEvent(ResetEvent event) {
        //关闭今日关注提示
        if (datas == null || datas.isEmpty()) {
            return;
        }
        ListContentListModel delTarget = null;
        followLiveAnchorItem = null;
        topDataVersion++;
        // Finds the first row with layout type 5000, which is the followed-anchor header built in
        // executeLoadTopData.
        for (ListContentListModel listContentListModel : datas) {
            if (listContentListModel.getLayoutType() == 5000) {
                delTarget = listContentListModel;
                break;
            }
        }
        datas.remove(delTarget);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the row should be skipped. The uuid is recorded before the bad-data check,
     * so a bad row also blocks later copies of itself. For example, uuid A arrives bad and is
     * skipped, and a good A on the next page is skipped as a duplicate.
     */
    private boolean deduplicationData(ListContentListModel item) {
        if (lastDataUuids.contains(item.getUuid())) {
            return true;
        }
        lastDataUuids.add(item.getUuid());
        if (item.isBadData()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing until initView has set up the view model and RecyclerView. Page 0 also resets
     * the paging state and starts all three header loads before the rows are requested.
     */
    private void loadData(int indexPage) {
        if (viewModel == null || recyclerView == null) {
            return;
        }
        // Stored before the request so the observer and the header worker see the page this reply
        // belongs to.
        this.indexPage = indexPage;
        if (indexPage == 0) {
            autoLoadUtil.resetPages();
            autoLoadUtil.recordPage(0);
            autoLoadUtil.setCanLoadMore(true);

            executeLoadTopData(true, true, true);
        }
        ListContentListParam param = new ListContentListParam();
        param.setTabUuid(themeUuid);
        param.setRows(PAGE_SIZE);
        param.setStartRow(indexPage * PAGE_SIZE);
        param.set_pos(listTabPos);

        viewModel.listContentList(param);
        if (indexPage > 0) {

            // Adds the footer on the next UI pass rather than during the scroll callback. The
            // contains check keeps overlapping loads from adding a second footer.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (datas.contains(loadItem)) {
                        return;
                    }
                    datas.add(loadItem);

                    // Remembers where the footer was inserted so only that one row is animated in.
                    currentLoadingPosition = datas.size() - 1;
                    adapter.notifyItemInserted(currentLoadingPosition);
                }
            });
        }
    }

    /**
     * Builds the view models, views, listeners and helpers. Because the adapter and AutoLoadHelper
     * both wrap datas, that list must already exist here.
     */
    private void initView(View view) {

        loadItem.setLayoutType(7);
        endItem.setLayoutType(8);
        // These view models are scoped to this fragment. MainHomeViewModel is scoped to the
        // activity, so the pin request set by the tip's settings button reaches the host activity.
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        viewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        viewModel.listContentListResult().observe(this, listContentObserver);
        myFollowViewModel = ViewModelProviders.of(this).get(MyFollowViewModel.class);
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);

        //监听直播列表和投票排行榜 顶部加载结果
        loadTopData.observe(this, new Observer<Status>() {
            @Override
            public void onChanged(Status status) {
                if (status == Status.SUCCESS) {
                    if (datas.isEmpty()) {
                        return;
                    }
                    handleShowTopView();

                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Requires arguments carrying UUID and TITLE, otherwise getArguments() returns null and
        // this line throws.
        themeUuid = getArguments().getString(UUID);
        titlle = getArguments().getString(TITLE);

        isTabShowLiveList = getArguments().getInt("is_tab_show_live_list", 0);

        vRefreshLayout = view.findViewById(R.id.vRefreshLayout);
        vRefreshHeader = view.findViewById(R.id.vRefreshHeader);
        // The refresh header stays invisible until the user first drags, when onHeaderMoving makes
        // it visible.
        vRefreshHeader.setVisibility(View.INVISIBLE);
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(0);
            }
        });
        vRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (vRefreshHeader.getVisibility() != View.VISIBLE) {
                    vRefreshHeader.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView = view.findViewById(R.id.recyclerview);

        // Pads the list by the navigation bar height once that height is known, so the last rows
        // are not hidden behind the bar.
        NavigationBarUtil.INSTANCE.getNavBarHeightCallback(tagActivity, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer navBarH) {
                NavigationBarUtil.INSTANCE.paddingByNavBar(recyclerView, navBarH);
                return Unit.INSTANCE;
            }
        });

        // The pool comes from an activity-scoped view model keyed by the adapter's class name, so
        // it is shared with other fragments that ask for the same key.
        RecycleViewPoolViewModel recycleViewPoolViewModel = ViewModelProviders.of(getActivity()).get(RecycleViewPoolViewModel.class);
        recyclerView.setRecycledViewPool(recycleViewPoolViewModel.getViewPool(ListContentAdapter.class.getName()));
        linearLayoutManager = new LinearLayoutManager(context);
        // Returns views to the shared pool when the list is detached, so other tabs can reuse
        // them.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListContentAdapter(context, datas, themeUuid, getTabLogInfo());
        recyclerView.setAdapter(adapter);
        scrollListPlayUtil = new VideoAutoPlayer(recyclerView, adapter, linearLayoutManager, (BaseActivity) getActivity());
        scrollListPlayUtil.setPageTag(TAG);
        scrollListPlayUtil.setTabLogInfo(getTabLogInfo());
        // Autoplay runs only while this activity is on top of BackStackManager and the tab is
        // marked visible to the user.
        scrollListPlayUtil.setVisibilityChecker(new VideoAutoPlayer.VisibilityChecker() {
            @Override
            public boolean isVisible() {
                if (!BackStackManager.getInstance().isTop(getActivity())) {
                    return false;
                }
                return isVisibleToUser;
            }
        });

        // Pages in chunks of PAGE_SIZE over the same datas list, starting in the refreshing state.
        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, datas, context);
        autoLoadUtil.setPageSize(PAGE_SIZE);
        autoLoadUtil.setRefreshing(true);
        autoLoadUtil.setItemCountHint(1000);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public boolean canLoadPage(int page) {
                return false;
            }

            @Override
            public void onPageRequested(int page, int totalItemCount) {
                String extArg = LogFormatter.joinStrings9Padded("-1", getTabLogInfo().getSysTabUuid(), "-1", "-1", "-1", "-1", "-1", getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
                LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "up_refresh", "-1", extArg);

                loadData(page);

            }


        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollListPlayUtil.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll event so the next page is requested as soon as the helper
                // decides the end is near.
                autoLoadUtil.checkLoadMore();
                scrollListPlayUtil.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                onScrollChange(recyclerView, 0, mScrollY, 0, dy);
                if (topSetView != null) {
                    // The pin tip is asked to appear once the list has moved more than 1200 px
                    // down and to hide when back above that.
                    hideAndShowTopTips(mScrollY > 1200);
                }
            }
        });
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setupMddRecyclerView(recyclerView);
        // Shows the loading state only when a network is connected, but always retries page 0.
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    stateLayout.setState(1);
                }
                loadData(0);
            }
        });

        // The tip ViewStub is set up last, after the list listeners that read topSetView.
        initSetTopBar(view);
    }


    /**
     * The preference TAB_SET_TOP_WITHIN_7_DAYS holds 0 if the tip was never dismissed, -1 if it
     * should never show again, and otherwise the time the seven-day snooze was chosen.
     */
    private void initSetTopBar(View view) {

        long setTopWithin7DaysTime = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
        boolean needShowSetTop = isNeedShowTopTips(themeUuid);
        if (needShowSetTop) {
            ViewStub setTopViewStub = view.findViewById(R.id.viewStubTopSet);
            // A ViewStub loses its parent once inflated, so this inflates the tip only once.
            if (setTopViewStub.getParent() != null) {
                topSetView = setTopViewStub.inflate();
                AppCompatButton btnNotips = topSetView.findViewById(R.id.btnNotips);
                // With no saved time the button offers the seven-day snooze. With any saved value
                // it offers to stop the tips for good.
                if (setTopWithin7DaysTime == 0) {
                    btnNotips.setText("7天内不提示");
                } else {
                    btnNotips.setText("不再提示");
                }
                btnNotips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long dismissSetTopTime = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
                        String extInfo1 = "-1";
                        // The first tap records the current time (log value "2"). Later taps store
                        // -1, which hideAndShowTopTips treats as never show again (log value "3").
                        if (dismissSetTopTime == 0) {
                            //表示7 日内不提示
                            LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS", System.currentTimeMillis());
                            extInfo1 = "2";
                        } else {
                            LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1L);
                            extInfo1 = "3";
                        }
                        LogManager.logEvent(context, themeUuid, "top_tab_tips_click", extInfo1, "-1");

                        topSetView.setVisibility(View.GONE);
                        // With topSetView null, hideAndShowTopTips returns at once, so the
                        // dismissed tip is not shown again while this view exists.
                        topSetView = null;
                    }
                });
                topSetView.findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mainHomeViewModel != null) {
                            // Asks the activity-scoped view model to pin this tab under its
                            // parent, then stores -1 so the tip is never offered again.
                            mainHomeViewModel.getSetTopBar().setValue(new TopTabSaveParam(themeUuid, getParentFragmentUuid()));
                        }
                        LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1L);

                        LogManager.logEvent(context, themeUuid, "top_tab_tips_click", "1", "-1");
                    }
                });

            }

            // The tip starts hidden, and scrolling past 1200 px fades it in.
            if (topSetView != null) {
                topSetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the pin tip, but only when it was never snoozed or the snooze is over.
     */
    private void hideAndShowTopTips(boolean show) {
        if (topSetView == null) {
            return;
        }
        long cacheTime = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
        if (cacheTime == -1L) {
            //不展示
            topSetView.setVisibility(View.GONE);
            topSetView = null;
            return;
        }
        // Whole days since the saved time, used to test whether the seven-day snooze has run out.
        int days = DateUtils2.daysSince(cacheTime);

        //未设置过本地缓存时间，或已不在7天内，才处理展示和隐藏
        if (cacheTime == 0 || days < 0 || days > 6) {
            if (show) {
                if (topSetView.getVisibility() != View.VISIBLE) {
                    if (mStartTopSetViewAnimator) {
                        topSetViewAnimator(true);
                    }
                }
            } else {
                if (topSetView.getVisibility() != View.GONE) {
                    if (mEndTopSetViewAnimator) {
                        topSetViewAnimator(false);
                    }
                }
            }
        }
    }

    /**
     * Fades the tip over 500 ms, first cancelling any running fade and resetting alpha to the
     * start value. tipView holds the view so a fade-out still hides it if topSetView is cleared
     * meanwhile.
     */
    private void topSetViewAnimator(boolean isShow) {
        float endAlphaValue = isShow ? 1f : 0f;
        final View tipView = topSetView;
        topSetView.animate().cancel();
        topSetView.setAlpha(isShow ? 0f : 1f);
        topSetView.animate().alpha(endAlphaValue).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShow) {
                    mStartTopSetViewAnimator = true;
                    LogManager.logEvent(context, themeUuid, "top_tab_tips_show", "-1", "-1");
                } else {
                    mEndTopSetViewAnimator = true;
                    tipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isShow) {
                    mStartTopSetViewAnimator = false;
                    topSetView.setVisibility(View.VISIBLE);
                } else {
                    mEndTopSetViewAnimator = false;
                }
            }
        }).start();
    }

    /**
     * State 3 is set only when an error leaves the list empty.
     */
    private void showNetError() {
        stateLayout.setState(3);
    }


    /**
     * Logs an auto_fresh event with the same nine-field layout as the up_refresh event.
     */
    private void autoRefreshLog() {
        String extInfo = LogFormatter.joinStrings9Padded("-1",
                getTabLogInfo().getSysTabUuid(),
                "-1", "-1", "-1", "-1", "-1",
                getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
        LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "auto_fresh", "-1", extInfo);
    }

    /**
     * Reloads page 0 and jumps to the top when the last reply is more than three hours (10800 s)
     * old. For example, a reply 4 hours ago gives 14400 s and reloads, while a call within 1000 ms
     * of the last allowed one is ignored.
     */
    private void backToRefreshData() {
        if (recyclerView == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (dataLastTime <= 0) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        if (!ClickThrottle.isLongClickAllowed(1000)) {
            return;
        }
        // Whole seconds since the last reply.
        int duration = (int) ((System.currentTimeMillis() - dataLastTime) / 1000);
        if (duration > 60 * 60 * 3) {
            // 超过三小时 清空刷新
            loadData(0);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            autoRefreshLog();

        }
    }

    /**
     * For each visible row of layout type 101, the live list header, allows its animation only
     * while the fragment is shown on screen and resumed, then updates it.
     */
    private void startOrStopRecommendLiveAnim() {
        if (this.recyclerView == null) {
            return;
        }
        if (linearLayoutManager != null) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                int size = lastVisibleItemPosition - firstVisibleItemPosition;
                // Counts from the first to the last visible position. isValidIndex skips positions
                // that are no longer in datas.
                for (int i = 0; i <= size; ++i) {
                    int item = firstVisibleItemPosition + i;
                    if (NumberUtils2.isValidIndex(item, datas)) {
                        if (datas.get(item).getLayoutType() == 101) {
                            BaseHolder baseItemViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(item);
                            if (baseItemViewHolder != null) {
                                LiveHorizontalListView liveHorizontalListView = (LiveHorizontalListView) baseItemViewHolder.getView(R.id.live_horizontal_list_view);
                                if (liveHorizontalListView != null) {
                                    liveHorizontalListView.setCanShowAnim(isShowInScreen && isResumed());
                                    liveHorizontalListView.updateAnim();
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * A tab switch updates the vote header animation and the live list animation.
     */
    @Override
    public void onTabChange(boolean isCurrentSelectedChange, int tabChangeAction, int oldPosition, int newPosition) {
        super.onTabChange(isCurrentSelectedChange, tabChangeAction, oldPosition, newPosition);
        changeScrollAnimStatus();
        startOrStopRecommendLiveAnim();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryToLoadData();
        DebugLog2.printToConsole(ListVoteAnimView.TAG, "setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            videoListPageShow();
        } else {
            videoListPageHide();
        }
    }

    /**
     * The first time the tab is visible with an empty list, shows loading and fetches page 0. In
     * either case, a visible tab also gets the three-hour reload check.
     */
    private void tryToLoadData() {
        if (getUserVisibleHint() && getView() != null) {
            if (datas.isEmpty()) {
                stateLayout.setState(1);

                loadData(0);
            }
        }
        if (this.isVisibleToUser && getView() != null) {
            backToRefreshData();

        }
        changeScrollAnimStatus();
    }

    /**
     * Covers a visible hint that arrived before the view existed, when tryToLoadData had returned
     * without loading.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tryToLoadData();
    }

    @Override
    public View getPullToRefreshBase() {
        return getView();
    }

    @Override
    public void scrollToTop() {
        if (this.stateLayout != null && this.stateLayout.getState() == 1) {
            return;
        }
        if (this.recyclerView != null) {
            videoListPageHide();
            this.recyclerView.scrollToPosition(0);
            if (this.vRefreshLayout != null) {
                this.vRefreshLayout.autoRefresh();
            }
        }


    }

    @Override
    public void onChangeTabViewRecycled() {
        super.onChangeTabViewRecycled();
        if (datas != null && adapter != null) {
            followLiveAnchorItem = null;
            topLiveItem = null;
            topDataVersion++;
            datas.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowInScreen && isVisibleToUser && getView() != null) {
            Logger2.u(TAG, "自定义列表页面显示了 onResume");
            backToRefreshData();
            videoListPageShow();
        }
        startOrStopRecommendLiveAnim();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoListPageHide();
        startOrStopRecommendLiveAnim();
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog2.printToConsole(ListVoteAnimView.TAG, "onStop" + isVisibleToUser);
    }

    @Override
    public void setFragmentVisible(boolean isVisible) {
        super.setFragmentVisible(isVisible);

        if (getView() != null) {
            if (isVisible) {
                backToRefreshData();
                videoListPageShow();
            } else {
                videoListPageHide();
            }
        }
    }


    @Override
    @Nullable
    public ViewStub getFloatViewStub() {
        View view = this.getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.viewStubBrowseMission);
    }

    @Override
    public void videoListPageHide() {
        if (scrollListPlayUtil != null) {
            scrollListPlayUtil.onPageHide();
        }
    }

    @Override
    public void videoListPageShow() {
        if (scrollListPlayUtil != null) {
            scrollListPlayUtil.onPageShow();
        }
        executeLoadTopData(false, true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentPageController.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);

        mContentPageLog = null;
        mContentListenerAdapter = null;
    }

    /**
     * Builds the page log reporter from the tab log info, a PostListBase controller that reads and
     * updates datas by position, and the exposure logger bound to the same list and adapter.
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getActualTabId() {
                return getTabLogInfo().getActualTabUuid();
            }

            @Override
            public String getLogCategory() {
                return getTabLogInfo().getLogCategory();
            }

            @Override
            public Context getContext() {
                return FragmentCustomList.this.getActivity();
            }

            @Override
            public String getTabId() {
                return getTabLogInfo().getSysTabUuid();
            }

            @Override
            public String getVirtualTabId() {
                return getTabLogInfo().getVirtualTabUuid();
            }
        };
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                if (position >= 0 && position < datas.size()) {
                    ListContentListModel contentModel = datas.get(position);
                    int type = contentModel.getContentType();
                    if (type == 0) {
                        return contentModel.getArticleInfo();
                    } else if (type == 1) {
                        return contentModel.getVodInfo();
                    } else if (type == 2) {
                        return contentModel.getThemeInfo();
                    } else if (type == 3) {
                        return contentModel.getPostInfo();
                    }
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (adapter != null) {
                    // Positions outside the adapter's range fall back to refreshing the whole
                    // list.
                    if (position >= 0 && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public List getPostList() {
                // Returns the live list rather than a copy, so the controller sees every later
                // change.
                return datas;
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        mContentPageController.bindViewModels(mMemberPageViewModel, mPostViewModel, mVideoViewModel, viewModel);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        ListExposureLogger.bindFragmentList(this, recyclerView, adapter, datas, new ExposureReporter<ListContentListModel>(mContentPageLog) {
            @Override
            public Object resolveModel(ListContentListModel data, List<ListContentListModel> dataList, int postion) {
                int contentType = data.getContentType();
                if (contentType == 0) {
                    if (data.getArticleInfo() != null) {
                        data.getArticleInfo().setSourceType(data.getDataSource());
                        data.getArticleInfo().setMetaData(data.getMetaData());
                    }
                    return data.getArticleInfo();
                } else if (contentType == 1) {
                    if (data.getVodInfo() != null) {
                        data.getVodInfo().setSourceType(data.getDataSource());
                        data.getVodInfo().setMetaData(data.getMetaData());
                    }
                    return data.getVodInfo();
                } else if (contentType == 2) {
                    if (data.getThemeInfo() != null) {
                        data.getThemeInfo().setMetaData(data.getMetaData());
                        data.getThemeInfo().setDataSource(data.getDataSource());
                    }
                    return data.getThemeInfo();
                } else if (contentType == 3) {
                    if (data.getPostInfo() != null) {
                        data.getPostInfo().setSourceType(data.getDataSource());
                        data.getPostInfo().setMetaData(data.getMetaData());
                    }
                    return data.getPostInfo();
                } else {
                    return null;
                }

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        listTabPos = "";
        if (datas.size() <= 0) {
            return;
        }
        loadData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        listTabPos = "";
        if (datas.size() <= 0) {
            return;
        }
        loadData(0);
    }

    /**
     * Copies the row uuid onto the first non-null nested model, checking article, then video, then
     * post.
     */
    private void setItemId(ListContentListModel item, ArticleModel article, VideoContentModel vodInfo, PostModel post) {
        if (article != null) {
            article.setUuid(item.getUuid());
        } else if (vodInfo != null) {
            vodInfo.setVodUuid(item.getUuid());
        } else if (post != null) {
            post.setUuid(item.getUuid());
        }
    }


    /**
     * Null rows leave the current list as it is, and show the empty state if it has nothing. A
     * page of 7 rows, below PAGE_SIZE, turns load-more off.
     */
    private void showListData(List<ListContentListModel> listContentListModelList) {
        if (listContentListModelList == null) {
            if (datas.isEmpty()) {
                showNoData();
            }
            return;
        }
        if (listContentListModelList.size() < PAGE_SIZE) {
            autoLoadUtil.setCanLoadMore(false);
        } else {
            autoLoadUtil.setCanLoadMore(true);
        }
        List<ListContentListModel> deduplicationDatas = new ArrayList<>();
        // Page 0 replaces the whole list. Headers are inserted first, so the new rows follow them.
        if (indexPage == 0) {
            datas.clear();
            lastDataUuids.clear();
            handleShowTopView();
        }
        for (ListContentListModel item : listContentListModelList) {
            ArticleModel article = item.getArticleInfo();
            VideoContentModel vodInfo = item.getVodInfo();
            PostModel postInfo = item.getPostInfo();
            // Gives the nested model the row uuid, the same as setItemId, so taps and logs on it
            // carry the row's id.
            if (article != null) {
                article.setUuid(item.getUuid());
            } else if (vodInfo != null) {
                vodInfo.setVodUuid(item.getUuid());
            } else if (postInfo != null) {
                postInfo.setUuid(item.getUuid());
            }
            boolean isRepeat = deduplicationData(item);
            if (isRepeat) {
                continue;
            }
            deduplicationDatas.add(item);
        }

        // New rows land after the footer, so removing it afterwards leaves the rows together at
        // the end.
        datas.addAll(deduplicationDatas);
        datas.remove(loadItem);

        adapter.notifyDataSetChanged();
        // State 4 appears when nothing survived de-duplication and no header was added.
        if (datas.isEmpty()) {
            showNoData();
        } else {
            stateLayout.setState(0);
        }

    }

    @Override
    public void changeRefreshHeaderStyle(boolean isLightStyle) {
        super.changeRefreshHeaderStyle(isLightStyle);
        if (vRefreshHeader != null) {
            if (isLightStyle) {
                vRefreshHeader.disableDarkTheme();
            } else {
                vRefreshHeader.enableDarkTheme();
            }
        }

    }

    /**
     * Runs the enabled header loads as blocking network calls on IoExecutor, then hands the new
     * items to the main thread.
     */
    public void executeLoadTopData(boolean isLoadLive, boolean isloadFollowLive, boolean isLoadVote) {
        //加载顶部的直播列表、关注的开播主播和投票排行
        final int version = topDataVersion;
        final ListContentListModel currentFollowItem = followLiveAnchorItem;
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadTopData.postValue(Status.LOADING);
                boolean canShow = false;
                boolean liveLoaded = false;
                ListContentListModel newTopLiveItem = null;
                boolean followLoaded = false;
                ListContentListModel newFollowItem = null;
                //加载直播列表
                if (isLoadLive && isTabShowLiveList == 1 && indexPage == 0) {//第一次进入展示

                    ResponseModel<CurrentLiveListOnTabResultModel> currentLiveListOnTabResultModelResponseModel = liveViewModel.getLiveRoomRepository().fetchCurrentListOnTabSync(new CurrentLiveListOnTabParam(themeUuid));
                    if (currentLiveListOnTabResultModelResponseModel != null && currentLiveListOnTabResultModelResponseModel.getData() != null && currentLiveListOnTabResultModelResponseModel.getData().getLiveAnchorList() != null && currentLiveListOnTabResultModelResponseModel.getData().getLiveAnchorList().size() > 0) {
                        newTopLiveItem = new ListContentListModel();
                        newTopLiveItem.setLayoutType(101);
                        newTopLiveItem.setCurrentLiveAnchorList(currentLiveListOnTabResultModelResponseModel.getData().getLiveAnchorList());
                    } else {
                        newTopLiveItem = null;
                    }
                    liveLoaded = true;
                    canShow = true;
                }
                //加载关注的开播主播
                boolean isDefaultTab = isLiveDefaultTab(themeUuid);
                // The named throttle skips this section if it ran in the last second. The live and
                // vote sections still run.
                if (isloadFollowLive && isDefaultTab && ClickThrottle.isActionAllowed("loadFollowLiveAnchor", 1000L)) {
                    ResponseModel<List<FollowLiveAnchorModel>> responseModel = myFollowViewModel.getRepository().fetchFollowLiveAnchorsSync(new NoneParam());
                    if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                        // Passes the whole reply to OtherLiveManager, then keeps only the anchors
                        // its filter returns.
                        OtherLiveManager.getInstance().setClosedAnchors(FollowLiveAnchorModel.changeModel(responseModel.getData()));
                        List<FollowLiveAnchorModel> filterFollowLiveList = OtherLiveManager.getInstance().filterClosedAnchors(responseModel.getData());
                        if (filterFollowLiveList != null && !filterFollowLiveList.isEmpty()) {
                            boolean isSaveList = false;
                            // The follow header is replaced only when the filtered anchor set
                            // differs from the one it had at call time. If the set is the same,
                            // followLoaded stays false and the current item is kept.
                            if (currentFollowItem != null) {
                                isSaveList = !OtherLiveManager.getInstance().isSameAnchorSet(currentFollowItem.getFollowLiveAnchorModels(), filterFollowLiveList);
                            } else {
                                isSaveList = true;
                            }
                            if (isSaveList) {
                                newFollowItem = new ListContentListModel();
                                newFollowItem.setLayoutType(5000);
                                newFollowItem.setFollowLiveAnchorModels(filterFollowLiveList);
                                followLoaded = true;
                            }
                            canShow = true;
                        } else {
                            newFollowItem = null;
                            followLoaded = true;
                            canShow = true;
                        }
                    } else {
                        newFollowItem = null;
                        followLoaded = true;
                        canShow = true;
                    }
                }
                //加载投票排行
                if (isLoadVote && indexPage == 0) {
                    VoteScrollContentParam param = new VoteScrollContentParam();
                    param.setRows(200);
                    param.setStartRow(0);
                    param.setTabUuid(themeUuid);
                    param.setType(0);
                    ResponseModel<List<VoteScrollContentModel>> responseModel = mPostViewModel.getRepository().listScrollContentSync(param);
                    if (responseModel != null && responseModel.isSuccessful() && responseModel.getData() != null && responseModel.getData().size() >= 3) {
                        voteHeadScrollItem = new ListContentListModel();
                        voteHeadScrollItem.setVoteScrollContentModels(responseModel.getData());
                        voteHeadScrollItem.setLayoutType(100);
                    } else {
                        voteHeadScrollItem = null;
                    }
                    canShow = true;
                }
                // When none of the three sections ran, nothing is posted and the header observer
                // does not fire.
                if (canShow) {
                    final boolean applyLive = liveLoaded;
                    final ListContentListModel liveItem = newTopLiveItem;
                    final boolean applyFollow = followLoaded;
                    final ListContentListModel followItem = newFollowItem;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A stale version skips only the live and follow fields. SUCCESS is
                            // still set, so the observer rebuilds the headers from the current
                            // fields.
                            if (version == topDataVersion) {
                                if (applyLive) {
                                    topLiveItem = liveItem;
                                }
                                if (applyFollow) {
                                    followLiveAnchorItem = followItem;
                                }
                            }
                            loadTopData.setValue(Status.SUCCESS);
                        }
                    });
                }

            }
        });
    }

    /**
     * Removes every row of type 101, 100 and 5000, then inserts each non-null header at index 0 in
     * reverse order. With all three present, the list starts live, vote, follow, followed by the
     * content rows.
     */
    private void handleShowTopView() {
        DebugLog2.printToConsole(TAG, "handleShowTopView:" + System.currentTimeMillis());
        // 移除旧的直播列表、投票排行和关注主播条目，再按顺序插回顶部
        List<ListContentListModel> followLiveList = new ArrayList<>();
        for (ListContentListModel listContentListModel : datas) {
            if (listContentListModel.getLayoutType() == 101) {
                followLiveList.add(listContentListModel);
            } else if (listContentListModel.getLayoutType() == 100) {
                followLiveList.add(listContentListModel);
            } else if (listContentListModel.getLayoutType() == 5000) {
                followLiveList.add(listContentListModel);
            }
        }
        datas.removeAll(followLiveList);

        if (followLiveAnchorItem != null) {
            datas.add(0, followLiveAnchorItem);
        }
        if (voteHeadScrollItem != null) {
            datas.add(0, voteHeadScrollItem);
        }
        if (topLiveItem != null) {
            datas.add(0, topLiveItem);
        }

    }

    /**
     * State 4 is the empty state used when a load leaves the list empty.
     */
    private void showNoData() {
        stateLayout.setState(4);
    }


    /**
     * Sets the vote header's animation flag from tab and container visibility. If the vote header
     * is row 0 and its holder is bound, it is updated right away.
     */
    public void changeScrollAnimStatus() {
        if (voteHeadScrollItem == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (voteHeadScrollItem != null) {
            voteHeadScrollItem.isShowAnim = this.isVisibleToUser && this.isContainerVisiable;
        }
        ListContentListModel listContentListModel = datas.get(0);
        if (listContentListModel.getLayoutType() != 100) {
            return;
        }
        BaseHolder baseItemViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(0);
        if (baseItemViewHolder != null) {
            adapter.showListVoteAnimItem(baseItemViewHolder, listContentListModel);
            return;
        }

    }

}
