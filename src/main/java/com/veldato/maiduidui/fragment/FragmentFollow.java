/*
 * Shows the followed-content feed: a RecyclerView inside a SmartRefreshLayout, with a StateLayout
 * overlay for loading, error, empty and logged-out states. A FollowPagePresenter (the controller
 * field) does the loading and paging, and it calls back into the public show*, notify* and
 * onRefreshComplete methods here. The list switches between two adapters: FollowTopicAdapter for
 * followed posts and FollowRecommendAdapter for suggested members. onCreateView must run initView
 * before initContentPageController, because the second reads the controller and adapter that the
 * first creates. Loading is gated by wantLoad, and EventBus login and follow events trigger
 * reloads.
 */
package com.veldato.maiduidui.fragment;

import app.follow.FollowPagePresenter;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;
import ad.reward.TabChangeListener;
import ad.reward.VideoListPageListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.common.VideoAutoPlayer;
import app.event.FollowEvent;
import app.event.FollowEvent2;
import app.event.FollowTopicEvent;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.ModeEvent;
import app.login.LoginRouter;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.EventBusHelper;
import app.util6.BackStackManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.adapter.FollowRecommendAdapter;
import com.veldato.maiduidui.adapter.FollowTopicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

import kotlin.jvm.functions.Function1;

import ad.shortvideo.pendant.FeedEntry;

import kotlin.Unit;

import contentlist.ListExposureLogger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class FragmentFollow extends BaseInnerTabFragment implements TabChangeListener, VideoListPageListener {
    /**
     * Bundle keys written by create; only TYPE_AUTO_LOAD is read back directly in onCreateView.
     */
    public static final String TYPE_AUTO_LOAD = "TYPE_AUTO_LOAD";
    public static final String LOG_CATEGORY = "LOG_CATEGORY";
    public static final String LOG_TABID = "LOG_TABID";
    private static final String TAG = FragmentFollow.class.getName();
    private SmartRefreshLayout vRefreshLayout;
    private RecyclerView recycleView;
    private View vBottomMask;
    private MddRefreshHeader vRefreshHeader;
    private FollowTopicAdapter adapter;
    private FollowRecommendAdapter noneAdapter;
    private FollowPagePresenter controller;
    private boolean isVisibleToUser = false;
    private boolean isFirstLoad = true;
    private boolean isCreateView = false;
    private int mScrollY;//当前滚动的距离
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;
    /**
     * Read from the arguments in onCreateView; the value 1 makes initView mark the fragment
     * visible on its own.
     */
    private int typeAutoLoad = 0;
    public BaseActivity activity;
    public String mLogCategory;
    public String mTabId;
    private VideoAutoPlayer scrollListPlayUtil;
    private FeedListenerDispatcher mContentListenerAdapter;
    private PostListBase mContentPageController;
    private BaseLogReporter mContentPageLog;

    /**
     * Builds the fragment with its arguments. The TabLogInfo is stored under the literal key
     * "tab_log_info" as a Serializable.
     */
    public static FragmentFollow create(int typeAutoLoad, String logCategory, String tabId, TabLogInfo tabLogInfo) {
        FragmentFollow fragmentFollow = new FragmentFollow();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentFollow.TYPE_AUTO_LOAD, typeAutoLoad);
        bundle.putString(FragmentFollow.LOG_CATEGORY, logCategory);
        bundle.putString(FragmentFollow.LOG_TABID, tabId);
        bundle.putSerializable("tab_log_info", tabLogInfo);
        fragmentFollow.setArguments(bundle);
        return fragmentFollow;
    }

    /*回来刷新操作*/
    private void backToRefreshData() {
        if (isFirstLoad) return;//首次不操作回来刷新，走加载逻辑
        // A non-positive lastLoadTime means no load has been recorded yet, so there is no age to
        // compare against.
        if (controller.lastLoadTime <= 0) return;
        if (adapter == null) return;
        if (recycleView == null) return;
        // Throttles repeated calls (resume plus visibility change) so they don't fire twice within
        // one second.
        if (!ClickThrottle.isLongClickAllowed(1000)) return;
        // Age of the last load in whole seconds. For example, a load 4 hours ago gives 14400,
        // which exceeds 3*3600 = 10800, so the list jumps to the top and page 0 is reloaded.
        int curTime = (int) ((System.currentTimeMillis() - controller.lastLoadTime) / 1000);
        // 距上次加载超过3小时则回到顶部并刷新
        if (curTime > 3 * 3600) {
            if (recycleView != null) {
                recycleView.scrollToPosition(0);
            }
            controller.loadFollowPosts(0);
            DebugLog2.printToConsole(TAG, "页面回来啦:" + curTime);
            String joinArg = LogManager.joinSixDefault(-1, 0, -1, -1, -1, -1);
            LogManager.logEvent(
                    context, mLogCategory,
                    "auto_fresh",
                    "-1",
                    joinArg
            );
        } else {
            DebugLog2.printToConsole(TAG, "页面回来啦:不刷新");
        }
    }

    /**
     * Wires the shared post-list logic and its logging to this page. Every callback reads the
     * controller's live post list rather than a copy, so adapter positions and list indexes stay
     * aligned.
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getActualTabId() {
                return getTabLogInfo().getActualTabUuid();
            }

            @Override
            public String getLogCategory() {
                return mLogCategory;
            }

            @Override
            public Context getContext() {
                return getActivity();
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
                // Out-of-range positions return null instead of throwing, for example position 5
                // when only 5 items (0..4) exist.
                if (position < 0 || position >= controller.getPostItems().size()) {
                    return null;
                }
                return controller.getPostItems().get(position).post;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (adapter != null) {
                    // A position the adapter doesn't hold falls back to a full rebind rather than
                    // an invalid partial update.
                    if (position >= 0 && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public List getPostList() {
                return controller.getPostItems();
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        // Only the member-page and post view models are passed; the last two slots are left null.
        mContentPageController.bindViewModels(controller.memberPageViewModel, controller.postViewModel,
                null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        // Exposure logging for the list maps each FeedEntry row to its post model before
        // reporting.
        ListExposureLogger.bindFragmentList(this, recycleView, adapter, controller.getPostItems(),
                new ExposureReporter<FeedEntry>(mContentPageLog) {
                    @Override
                    public Object resolveModel(FeedEntry item, List<FeedEntry> dataSource, int position) {
                        return item.post;
                    }
                });
    }

    /**
     * Used by the login, logout and follow event handlers. It reloads page 0 when a session
     * exists, otherwise it shows the logged-out state.
     */
    private void initData() {
        //如果已经有登录，获取数据
        if (UserSession.isLoggedIn()) {
            controller.loadFollowPosts(0);
        } else {
            showNoLogin();
        }
    }

    private void initFollowList() {
        // The adapter wraps the controller's list object itself, so the controller's changes show
        // up after a notify call.
        adapter = new FollowTopicAdapter(getContext(), controller.getPostItems());

        // scrollListPlayUtil is created earlier in initView, so the adapter's data changes are
        // reported to the video auto-player.
        if (scrollListPlayUtil != null) {
            scrollListPlayUtil.registerAdapterObserver(adapter);
        }
    }

    /**
     * The recommendation adapter shows suggested members while there are no followed posts.
     */
    private void initNoneList() {
        noneAdapter = new FollowRecommendAdapter(getActivity(), controller.getFollowItems());
        noneAdapter.setLogListener(new FollowRecommendAdapter.LogListener() {
            @Override
            public void onItemLogged(PostModel item, int position) {
                if (item == null) {
                    return;
                }
                // The member impression is logged only when logTopicShow returns true for the same
                // item.
                if (controller.logTopicShow(item, position)) {
                    controller.logMemberShow(item, position);
                }
            }
        });
        noneAdapter.setOnItemClickListener(new FollowRecommendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, PostModel item) {

                // Rows without owner member info are ignored for both member navigation and follow
                // clicks.
                if (item.getOwnerMemberInfo() == null) {
                    return;
                }
                // The member click is logged with a one-based position; the topic click below
                // keeps the zero-based position.
                controller.logMemberClick(item, position + 1);
                MemberPageActivity.startIntent(context, item.getOwnerMemberUuid());
            }

            @Override
            public void onFollowClick(int position, PostModel item) {
                if (item.getOwnerMemberInfo() == null) {
                    return;
                }
                controller.followMember(position, item.getOwnerMemberUuid());
            }

            @Override
            public void onContentClick(int position, PostModel item) {
                NewPostDetailActivity.startIntent(context, item.getUuid());
                controller.logTopicClick(item, position);
            }

        });
    }

    /**
     * Creates the controller first, because every listener registered below calls into it.
     */
    private void initView(View v) {
        controller = new FollowPagePresenter(getTabLogInfo());
        controller.bind(this);
        vBottomMask = v.findViewById(R.id.vBottomMask);
        vRefreshLayout = v.findViewById(R.id.vRefreshLayout);
        vRefreshHeader = v.findViewById(R.id.vRefreshHeader);
        // The header stays hidden until the user first drags it; onHeaderMoving then reveals it.
        vRefreshHeader.setVisibility(View.INVISIBLE);
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                controller.loadFollowPosts(0);
            }
        });
        vRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (vRefreshHeader.getVisibility() != View.VISIBLE) {
                    vRefreshHeader.setVisibility(View.VISIBLE);
                }
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadFlag 0 means the recommendation list is being paged; any other value pages
                // the followed posts. Both request pageIndex + 1.
                if (controller.loadFlag == 0) {
                    //加载推荐的关注
                    controller.loadRecommendFollows(controller.pageIndex + 1);
                } else {
                    //加载关注的数据
                    controller.loadFollowPosts(controller.pageIndex + 1);
                }
            }
        });
        // Pads the refresh footer by the navigation bar height once that height is reported.
        NavigationBarUtil.INSTANCE.getNavBarHeightCallback(tagActivity, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                View refreshFooterView = v.findViewById(R.id.refresh_footer_view);
                NavigationBarUtil.INSTANCE.paddingByNavBar(refreshFooterView, integer);
                return Unit.INSTANCE;
            }
        });
        recycleView = v.findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);

        scrollListPlayUtil = new VideoAutoPlayer(recycleView, null, linearLayoutManager, (BaseActivity) getActivity());
        scrollListPlayUtil.setVisibilityChecker(new VideoAutoPlayer.VisibilityChecker() {
            @Override
            public boolean isVisible() {
                // Videos may auto-play only while this activity is on top of the back stack and
                // the tab is visible.
                if (!BackStackManager.getInstance().isTop(getActivity())) return false;
                return isVisibleToUser;
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Broadcasts ModeEvent(1) when a drag starts and ModeEvent(0) when scrolling
                // settles; other states post nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new ModeEvent(1));
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new ModeEvent(0));
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Running total of vertical offset. Scrolling 30 then -10 leaves 20, which is
                // passed on as the current scroll position.
                mScrollY += dy;
                onScrollChange(recyclerView, 0, mScrollY, 0, dy);
            }
        });


        stateLayout = v.findViewById(R.id.state_layout);
        stateLayout.setupMddRecyclerView(recycleView);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Shows state 1 only when a network is available, but the reload is requested
                // either way.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    stateLayout.setState(1);
                }
                controller.loadFollowPosts(0);
            }

            @Override
            public void onEmptyClick() {
                // The empty-state tap opens the login dialog.
                LoginRouter.showDefaultLoginDialog(getContext());
            }
        });
        EventBusHelper.register(this);
        initFollowList();
        initNoneList();
        // When typeAutoLoad is 1, the visible flag is set here. wantLoad does nothing yet because
        // isCreateView is still false, so the real load happens when onCreateView calls wantLoad.
        if (typeAutoLoad == 1) {
            setUserVisibleHint(true);
        }
    }

    /**
     * backToRefreshData runs first because it returns early while isFirstLoad is true. isFirstLoad
     * is cleared only when loadFollowPosts reports that it started, so a refused load is retried
     * on the next visibility.
     */
    private void tryToLoadData() {
        if (getUserVisibleHint()) {
            backToRefreshData();//回来刷新操作
        }
        if (UserSession.isLoggedIn()) {
            if (controller.loadFollowPosts(0)) {
                isFirstLoad = false;
            }
        } else {
            isFirstLoad = false;
            showNoLogin();
        }
    }


    //注意初始化时机
    private void wantLoad() {
        // Loads only after the view exists and while the tab is visible. A positive
        // FOLLOW_RED_DOT_COUNT forces a load on every visibility, not just the first.
        if (isCreateView && (isFirstLoad || AppInfoModel.FOLLOW_RED_DOT_COUNT > 0) && isVisibleToUser) {
            if (!UserSession.isLoggedIn()) {
                showNoLogin();
                vRefreshLayout.setVisibility(View.GONE);
            } else {
                vRefreshLayout.setVisibility(View.VISIBLE);
            }
            tryToLoadData();
        }
    }

    /**
     * After login, the refresh layout hidden by the logged-out path is shown again and page 0 is
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent message) {
        //如果已经有登录，获取数据
        vRefreshLayout.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * Both this method and LoginOutEvent below subscribe to LoginOutEvent, so a logout runs both.
     * This one empties the shared post list, rebinds, hides the refresh layout and shows the
     * logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginOutEvent message) {
        controller.getPostItems().clear();
        adapter.notifyDataSetChanged();
        vRefreshLayout.setVisibility(View.GONE);
        showNoLogin();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent message) {
        // On logout, initData finds no session and shows the logged-out state.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicFollow(FollowTopicEvent event) {
        initData();
    }

    // 关注成员的时候进行重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MemberFollowEvent(FollowEvent event) {
        if (controller != null) {
            controller.loadFollowPosts(0);
        }
    }

    @Override
    public void changeRefreshHeaderStyle(boolean isRefreshHeaderLightStyle) {
        super.changeRefreshHeaderStyle(isRefreshHeaderLightStyle);
        if (vRefreshHeader != null) {
            if (isRefreshHeaderLightStyle) {
                vRefreshHeader.disableDarkTheme();
            } else {
                vRefreshHeader.enableDarkTheme();
            }
        }
    }

    /**
     * Reports whichever adapter holds more rows. For example, 12 posts and 0 recommendations gives
     * 12; a missing adapter counts as 0.
     */
    public int getDataCount() {
        int val1 = adapter != null ? adapter.getItemCount() : 0;
        int val2 = noneAdapter != null ? noneAdapter.getItemCount() : 0;
        return Math.max(val1, val2);
    }

    @Nullable
    @Override
    public ViewStub getFloatViewStub() {
        // Returns null before the view exists or after it has been destroyed.
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.viewStubBrowseMission);
    }

    @Override
    public View getPullToRefreshBase() {
        return getView();
    }

    public SmartRefreshLayout getRefreshLayout() {
        return vRefreshLayout;
    }

    public BaseActivity getTagActivity() {
        return activity;
    }

    public void hideErrorView() {

    }

    public void notifyNoneAdapter() {
        if (noneAdapter != null) {
            noneAdapter.notifyDataSetChanged();
        }
    }

    public void notifyNoneAdapterItemChange(int index) {
        if (noneAdapter != null) {
            noneAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host isn't a BaseActivity, so getTagActivity can return
        // null.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated without a parent, so layout params from a container aren't applied.
        View view = layoutInflater.inflate(R.layout.fragment_follow, null);
        if (getArguments() != null) {
            typeAutoLoad = getArguments().getInt(TYPE_AUTO_LOAD, 0);
            mLogCategory = getTabLogInfo().getLogCategory();
            mTabId = getTabLogInfo().getSysTabUuid();
        }
        initView(view);
        initContentPageController();
        // Receives the saved-state bundle passed to onCreateView. isCreateView is set only after
        // setup, so an earlier wantLoad does nothing.
        mContentPageController.onCreate(bundle);
        isCreateView = true;
        wantLoad();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 value) {
        // Ignores follow results whose follow type equals this page's controller hash code, and
        // reloads only on a SUCCESS status.
        if (mContentPageController != null && mContentPageController.hashCode() != value.getFollowType()) {
            if (null != value.getResult() && value.getResult().status == Status.SUCCESS)
                initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
        videoListPageHide();
    }

    public void onRefreshComplete() {
        // Ends whichever gesture is active; a plain programmatic load with neither active leaves
        // the layout unchanged.
        if (vRefreshLayout.isRefreshing()) {
            vRefreshLayout.finishRefresh();
        } else if (vRefreshLayout.isLoading()) {
            vRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //只有可见时才做
        if (isVisibleToUser) {
            backToRefreshData();//回来刷新操作
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onTabChange(boolean isCurrent, int t1, int t2, int t3) {
        super.onTabChange(isCurrent, t1, t2, t3);
    }

    /**
     * Loads page 0 only when the list exists and is empty; a populated list is left as it is.
     */
    public void refreshData() {
        if (!UserSession.isLoggedIn()) {
            showNoLogin();
            return;
        }
        if (controller.getPostItems() == null) {
            return;
        }
        if (controller.getPostItems().size() <= 0) {
            controller.loadFollowPosts(0);
        }
    }

    public void refreshPostList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the StateLayout is in state 1. Otherwise it scrolls to the top and
     * triggers the layout's refresh, which reaches onRefresh and reloads page 0.
     */
    @Override
    public void scrollToTop() {
        //列表加载中时不处理
        if (stateLayout != null && stateLayout.getState() == 1) return;

        if (recycleView != null) {
            recycleView.scrollToPosition(0);
            if (vRefreshLayout != null) {
                vRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {

            DebugLog2.logTrace(TAG, "刷新item:" + isVisibleToUser);
        }
        wantLoad();
        if (isVisibleToUser) {
            videoListPageShow();
        } else {
            videoListPageHide();
        }
    }

    /**
     * These four methods each set a fixed StateLayout code: 3 for network error, 4 for no data, 5
     * for logged out and 0 for normal content.
     */
    public void showNetError() {
        stateLayout.setState(3);
    }

    public void showNoData() {
        stateLayout.setState(4);
    }

    public void showNoLogin() {
        stateLayout.setState(5);
    }

    /**
     * Swaps the list to the recommendation adapter on a white background; showTopicAdapter
     * reverses the swap.
     */
    public void showNoneAdapter() {
        recycleView.setAdapter(noneAdapter);
        recycleView.setBackgroundColor(Color.WHITE);

    }

    public void showNormal() {
        stateLayout.setState(0);
    }

    /**
     * Puts the followed-post adapter back with the topic background color.
     */
    public void showTopicAdapter() {
        recycleView.setAdapter(adapter);
        recycleView.setBackgroundColor(getResources().getColor(R.color.topic_bg));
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
    }
}
