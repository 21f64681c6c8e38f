/*
 * Shows a paged list of followed ServiceNoModel rows, either for the signed-in user or for another
 * member, with pull-to-refresh and automatic loading of further pages. Requests go through
 * MyFollowViewModel or MemberPageViewModel, and both list results arrive at one shared observer.
 * That observer rebuilds serviceNoModelList, which the adapter and AutoLoadHelper also hold. When
 * the user's own follow list comes back empty, a tip is shown and recommendations are loaded four
 * at a time, with a switch row that fetches the next batch. Follow clicks update the matching row,
 * log an event and broadcast a PairLabelEvent. The fragment's own handler ignores that broadcast
 * once through isSkipFollowEvent.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ActionCallback2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.bus.EventDispatcher;
import app.event.PairLabelEvent;
import playback.NetworkUtils;
import app.common.AutoLoadHelper;
import app.network.Resource;
import ui.state.StateAdapter;
import app.util5.EventBusHelper;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.adapter.ServiceNoFollowAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetFollowListParam;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the pull-to-refresh listener and the adapter's follow-click listener. The first load
 * runs only when the view exists and the page is visible, whichever of those happens last.
 */
public class ServiceNoFollowFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, ServiceNoFollowAdapter.ServiceNoFollowListener {
    private StateLayout stateLayout;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private MyFollowViewModel viewModel;
    private MemberPageViewModel mMemberPageViewModel;

    /**
     * The same list object is passed to the adapter and to AutoLoadHelper, so every change here
     * must be followed by an adapter notify call. Data rows share it with the sentinel items
     * below.
     */
    private List<ServiceNoModel> serviceNoModelList = new ArrayList<ServiceNoModel>();
    /**
     * Three marker rows set up in initView and by showRecommend: loadItem (type 2) is a footer
     * while the next page loads, endItem (type 3) marks that no pages remain, and switchItem (type
     * 4) follows the recommendations. isDataEmpty tells them apart by reference.
     */
    private ServiceNoModel loadItem = new ServiceNoModel();
    private ServiceNoModel endItem = new ServiceNoModel();
    private ServiceNoModel switchItem = new ServiceNoModel();

    /**
     * Holds uuids already reported with mda_show. No shown code clears it, so each uuid is logged
     * at most once while the fragment lives.
     */
    private List<String> uuidLogList = new ArrayList<>();

    private AutoLoadHelper autoLoadUtil;
    /**
     * Index where loadItem was last inserted.
     */
    private int currentLoadingPosition = -1;
    /**
     * Shared between the follow list (20 rows) and recommendations (4 rows). Each load sets it
     * before its request, and the list observer compares the returned size against it.
     */
    private int rowsLimit = 20;
    /**
     * Zero-based page counter, also shared with loadRecommendData. A request starts at indexPage *
     * rowsLimit, so page 2 with 20 rows starts at row 40.
     */
    private int indexPage = 0;
    private ServiceNoFollowAdapter serviceNoFollowAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The last clicked row's index, uuid and follow flag are kept here so the error branch of
     * followServiceNoObserver can log which click failed.
     */
    private int currentFollowIndex;
    private String currentFollowUuid;
    private int currentFollowIsFollow;

    /**
     * Sent with every log and to the adapter. It is 1 when the follow list has rows, 0 when
     * recommendations are shown, and -1 whenever isShowFollow is false.
     */
    private int logModuleID = 0;
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    private String category;
    private boolean isMember = false;//是否是会员我的关注页面
    private boolean isShowFollow;
    private TextView noFollowTipsView;

    /**
     * Wires the state layout, refresh view, scroll handling, paging helper and adapter. It runs
     * from onCreateView after isMember and category are set, because the adapter reads both.
     */
    private void initView(View view) {
        loadItem.setItemType(2);
        endItem.setItemType(3);
        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        // On retry, the layout moves to state 1 only when a network is connected, but the reload
        // is sent either way. A failure with nothing shown then leads to state 2 in the observer.
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    stateLayout.setState(1);
                }
                loadData(false);
            }
        });

        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        stateLayout.setupMddRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                autoLoadUtil.checkLoadMore();
                saveItemShowLog();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        autoLoadUtil = new AutoLoadHelper(linearLayoutManager, serviceNoModelList, context);
        autoLoadUtil.setPageSize(rowsLimit);
        autoLoadUtil.setCanLoadMore(true);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public boolean canLoadPage(int pageIndex) {
                return false;
            }

            @Override
            public void onPageRequested(int pageNo, int pageSize) {
                loadData(true);
            }
        });
        // The anonymous subclass supplies this fragment's category to the adapter. category is set
        // in onCreateView before initView runs.
        serviceNoFollowAdapter = new ServiceNoFollowAdapter(context, serviceNoModelList, isMember) {
            @Override
            public String getCategory() {
                return category;
            }
        };
        serviceNoFollowAdapter.setOnServiceNoFollowListener(this);
        recyclerView.setAdapter(serviceNoFollowAdapter);
        noFollowTipsView = (TextView) view.findViewById(R.id.no_follow_tips_view);
        // The switch row asks for the next recommendation page, because isLoadMore is true and
        // indexPage is advanced.
        serviceNoFollowAdapter.setOnSwitchListener(new ActionCallback2() {
            @Override
            public void run() {
                loadRecommendData(true);
            }
        });
    }

    /**
     * 判断页面是否没有数据
     */
    private boolean isDataEmpty() {
        // Returns true when the list holds nothing or only loadItem and endItem. Recommended rows
        // and switchItem count as data.
        for (ServiceNoModel model : serviceNoModelList) {
            if (model != loadItem && model != endItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommendData(boolean isLoadMore) {
        // Uses the same indexPage as loadData, so a later loadData(false) resets it. Each switch
        // advances it by one page of 4.
        if (!isLoadMore) {
            indexPage = 0;
        } else {
            indexPage++;
        }
        rowsLimit = 4;
        viewModel.setServiceListRecommendParam(new RowParam(indexPage, rowsLimit));
    }

    /**
     * 上报页面显示
     */

    private void saveItemShowLog() {
        // Reports an mda_show event for each visible row whose uuid has not been reported yet.
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Either position is -1 when no rows are laid out.
        if (firstItemPosition < 0 || lastItemPosition < 0) return;

        // Covers first to last inclusive. For example, first 3 and last 5 visit positions 3, 4 and
        // 5, which are logged as 1-based positions 4, 5 and 6.
        for (int i = 0; i <= lastItemPosition - firstItemPosition; i++) {
            final int showItemPosition = firstItemPosition + i;
            if (serviceNoModelList == null || serviceNoModelList.size() == 0) return;
            ServiceNoModel model = serviceNoModelList.get(showItemPosition);
            if (model == null) continue;
            String uuid = model.getUuid();
            // Skips uuids already logged, the literal "-1" and empty uuids.
            if (uuidLogList.contains(uuid) || "-1".equals(uuid) || TextUtils.isEmpty(uuid)) continue;
            uuidLogList.add(uuid);
            String params1 = LogFormatter.joinStrings3(uuid, "-1", "-1");
            int itemPosition = showItemPosition + 1;
            String params3 = LogFormatter.joinStrings7Padded("-1",
                    "0",
                    String.valueOf(itemPosition),
                    String.valueOf(logModuleID),
                    "-1",
                    ActionCodes.CODE_STATUS_50,
                    "-1");
            LogManager.logEvent(context, category, "mda_show", params1, params3);
        }
    }

    /**
     * 展示推荐
     */
    private void showRecommend(List<ServiceNoModel> list) {
        // Replaces the whole list, including any follow rows and markers, with the recommendations
        // and places switchItem last.
        serviceNoModelList.clear();
        serviceNoModelList.addAll(list);
        switchItem.setItemType(4);
        serviceNoModelList.add(switchItem);
        serviceNoFollowAdapter.notifyDataSetChanged();
    }

    /**
     * 更新关注和粉丝量
     */


    private void updateFollowStatus(String uuid, int isFollow, int followNum) {
        // Updates only the first row whose uuid matches. The adapter is notified even when no row
        // matched.
        if (TextUtils.isEmpty(uuid)) return;
        for (int i = 0; i < serviceNoModelList.size(); i++) {
            if (serviceNoModelList.get(i) == null)
                continue;
            if (uuid.equals(serviceNoModelList.get(i).getUuid())) {
                serviceNoModelList.get(i).setIsFollow(isFollow);
                serviceNoModelList.get(i).setFollowNum(followNum);
                break;
            }
        }
        serviceNoFollowAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {
        if (isSkipFollowEvent) {
            isSkipFollowEvent = false;
            return;
        }
        updateFollowStatus(event.getLabel(), event.getFirst(), event.getSecond());
    }

    private boolean isSkipFollowEvent;//本页面已经更新了关注的情况下 需要跳过 关注事件

    /**
     * Does nothing until initView has created autoLoadUtil. A refresh (false) resets paging to
     * page 0, while a further load advances indexPage. Member pages use MemberPageViewModel and
     * the user's own page uses MyFollowViewModel, and both report to observer.
     */
    public void loadData(boolean isLoadMore) {
        if (autoLoadUtil == null) return;
        autoLoadUtil.startLoading();
        if (!isLoadMore) {
            indexPage = 0;
            if (autoLoadUtil != null) {
                autoLoadUtil.resetPages();
                autoLoadUtil.recordPage(0);
                autoLoadUtil.setCanLoadMore(true);
            }
        } else {
            indexPage++;
        }
        rowsLimit = 20;

        // Requires the host to be MyFollowActivity; any other host makes this cast fail.
        if (((MyFollowActivity) getActivity()).getIsMember()) {
            MemberPostParam memberPostParam = new MemberPostParam();
            memberPostParam.setMemberUuid(((MyFollowActivity) getActivity()).getMemberUuid());
            // With rowsLimit 20, page 0 requests rows 0–19 and page 1 starts at 20.
            memberPostParam.setStartRow(indexPage * rowsLimit);
            memberPostParam.setRows(rowsLimit);
            mMemberPageViewModel.memberFollowService(memberPostParam);
        } else {
            GetFollowListParam getFollowListParam = new GetFollowListParam();
            getFollowListParam.setStartRow(indexPage * rowsLimit);
            getFollowListParam.setRows(rowsLimit);
            viewModel.getServiceNoFollowList(getFollowListParam);
        }
        if (isLoadMore) {
            // A further load can be triggered from onScrolled, where RecyclerView does not allow
            // adapter changes, so the footer is added on a later frame. The contains check keeps a
            // single footer.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (serviceNoModelList.contains(loadItem)) return;
                    serviceNoModelList.add(loadItem);
                    currentLoadingPosition = serviceNoModelList.size() - 1;
                    serviceNoFollowAdapter.notifyItemInserted(currentLoadingPosition);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to this fragment. Their list LiveData both feed observer,
        // which therefore cannot tell which request produced a result.
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.memberFollowServiceResult().observe(this, observer);

        viewModel = ViewModelProviders.of(this).get(MyFollowViewModel.class);
        viewModel.getServiceNoFollowListResults().observe(this, observer);
        viewModel.getServiceRecommendResults().observe(this, getRecommendListObserver);
        viewModel.followServiceNoResults().observe(this, followServiceNoObserver);
        // Covers the case where the visibility hint arrived before the view existed. isDataLoaded
        // keeps this to a single first load.
        if (isVisibleToUser && getView() != null) {
            if (!isDataLoaded) {
                isDataLoaded = true;
                loadData(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent.
        View view = inflater.inflate(R.layout.fragment_follow_service_no, null);
        isMember = ((MyFollowActivity) getActivity()).getIsMember();
        isShowFollow = ((MyFollowActivity) getActivity()).getIsShowFollow();
        // Used as the log page for every event this fragment sends and returned to the adapter.
        category = isShowFollow ? "my_follow_page" : "member_follow_page";
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public void onFollowClick(int index, String serviceNoUUid, int isFollow) {
        // When the user is not logged in, the login screen opens and no request is sent.
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        currentFollowIndex = index;
        currentFollowUuid = serviceNoUUid;
        currentFollowIsFollow = isFollow;
        FollowServiceParam followServiceParam = new FollowServiceParam(serviceNoUUid);
        viewModel.followServiceNo(followServiceParam);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            if (!isDataLoaded) {
                isDataLoaded = true;
                loadData(false);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(true);
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    /**
     * Handles recommendation results. On success with an empty list it only shows a toast and
     * leaves the current rows. LOADING results change nothing.
     */
    public Observer getRecommendListObserver = new Observer<Resource<List<ServiceNoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ServiceNoModel>> listResource) {
            String errMsg = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<ServiceNoModel> recommendList = listResource.data;
                if (recommendList != null && recommendList.size() > 0) {
                    showRecommend(recommendList);
                } else {
                    toastShort(getActivity(), "没有更多推荐埋堆堆号了哦");
                }
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                toastShort(getActivity(), errMsg);
            }

        }
    };

    /**
     * Handles both follow-list sources. It keeps AutoLoadHelper's loading flag in step with the
     * status, merges pages into the list, places the markers and chooses between the list,
     * recommendations and the empty state.
     */
    public Observer observer = new Observer<Resource<List<ServiceNoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ServiceNoModel>> listResource) {
            String errMsg = listResource.message;
            Status status = listResource.status;
            if (status != Status.LOADING) {
                autoLoadUtil.finishLoading();
            } else {
                autoLoadUtil.startLoading();
            }
            if (status == Status.SUCCESS) {
                autoLoadUtil.setCheckNetwork(false);
                refreshRecyclerView.onRefreshComplete();
                List<ServiceNoModel> list = listResource.data;
                if (null != list) {
                    // A full page means more may exist. With rowsLimit 20, 20 rows allow both pull
                    // directions and further loading, while 7 rows stop paging and lead to endItem
                    // being shown.
                    if (list.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        autoLoadUtil.setCanLoadMore(true);
                    } else {
                        autoLoadUtil.setCanLoadMore(false);
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 0 replaces the list and later pages append. loadItem is removed after
                    // appending, so it never stays between pages.
                    if (indexPage == 0) {
                        serviceNoModelList.clear();
                    }
                    serviceNoModelList.addAll(list);
                    serviceNoModelList.remove(loadItem);
                    // endItem is moved to the very end only when paging has stopped and rows
                    // exist. Otherwise it is removed.
                    if (!autoLoadUtil.canLoadMore() && !serviceNoModelList.isEmpty()) {
                        serviceNoModelList.remove(endItem);
                        serviceNoModelList.add(endItem);
                    } else {
                        serviceNoModelList.remove(endItem);
                    }
                    serviceNoFollowAdapter.notifyDataSetChanged();
                    if (serviceNoModelList.size() <= 0) {
                        // An empty own follow list disables pulling, shows the tip and loads
                        // recommendations from page 0. A member page, or a page where isShowFollow
                        // is false, shows the no-data state instead.
                        if (!isMember && isShowFollow) {
                            refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                            noFollowTipsView.setVisibility(View.VISIBLE);
                            loadRecommendData(false);
                            logModuleID = 0;
                        } else {
                            showNoData();
                        }
                    } else {
                        logModuleID = 1;
                        noFollowTipsView.setVisibility(View.GONE);
                    }
                    if (!isShowFollow) {
                        logModuleID = -1;
                    }
                    serviceNoFollowAdapter.setLogModuleID(logModuleID);
                }
            } else if (status == Status.ERROR) {
                // On failure the loading footer is dropped. The error state appears only when
                // nothing is on screen; otherwise a toast shows the message.
                if (serviceNoModelList.remove(loadItem)) {
                    serviceNoFollowAdapter.notifyDataSetChanged();
                }
                autoLoadUtil.setCheckNetwork(true);
                refreshRecyclerView.onRefreshComplete();
                if (isDataEmpty()) {
                    stateLayout.setState(2);
                } else {
                    toastShort(getActivity(), errMsg);
                }
            }

            // Any finished result that leaves real rows in the list clears the state layout's
            // overlay.
            if (status != Status.LOADING) {
                if (!isDataEmpty()) {//有数据
                    hideNoData();
                }
            }
        }
    };

    /**
     * Handles the result of a follow click. TOKEN_EXPIRED opens the login screen.
     */
    public Observer followServiceNoObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> followServiceNoModelResource) {
            String errMsg = followServiceNoModelResource.message;
            Status status = followServiceNoModelResource.status;
            if (status == Status.SUCCESS) {
                FollowServiceResultModel followServiceResultModel = followServiceNoModelResource.data;
                if (null != followServiceResultModel) {
                    // A toast is shown only when the result is followed (1), not when the row was
                    // unfollowed.
                    if (followServiceResultModel.getIsFollow() == 1) {
                        toastShort(getActivity(), context.getString(R.string.follow_success_tips));
                    }
                    String uuid = followServiceResultModel.getServiceUuid();
                    if (TextUtils.isEmpty(uuid)) return;
                    // Updates the first matching row and marks it for the follow animation. It
                    // then logs mda_follow when the result is followed and c_mda_follow otherwise,
                    // with a success flag of 1 and a 1-based position.
                    for (int i = 0; i < serviceNoModelList.size(); i++) {
                        if (serviceNoModelList.get(i) == null)
                            continue;
                        if (uuid.equals(serviceNoModelList.get(i).getUuid())) {
                            serviceNoModelList.get(i).setIsFollow(followServiceResultModel.getIsFollow());
                            serviceNoModelList.get(i).setFollowNum(followServiceResultModel.getFollowNum());
                            serviceNoModelList.get(i).setShowFollowAnim(true);
                            String model_data = LogFormatter.joinObjects2(uuid, 1);
                            String appendParts = LogFormatter.joinStrings7Padded("-1",
                                    "0",
                                    String.valueOf(i + 1),
                                    String.valueOf(logModuleID),
                                    "-1",
                                    ActionCodes.CODE_STATUS_50,
                                    "-1");
                            if (followServiceResultModel.getIsFollow() == 1) {
                                LogManager.logEvent(context, category, "mda_follow", model_data, appendParts);
                            } else {
                                LogManager.logEvent(context, category, "c_mda_follow", model_data, appendParts);
                            }
                            break;
                        }
                    }
                    serviceNoFollowAdapter.notifyDataSetChanged();
                    // The flag is set before posting so that followEvent drops this fragment's own
                    // broadcast instead of applying it a second time.
                    isSkipFollowEvent = true;
                    PairLabelEvent.post(uuid, followServiceResultModel.getIsFollow(), followServiceResultModel.getFollowNum());
                }
            } else if (status == Status.ERROR) {
                toastShort(getActivity(), errMsg);
                // Logs the failed click with flag 0, using the index and uuid saved in
                // onFollowClick. It picks c_mda_follow when the clicked row's isFollow was 1 and
                // mda_follow otherwise.
                String model_data = LogFormatter.joinObjects2(currentFollowUuid, 0);
                String appendParts = LogFormatter.joinStrings7Padded("-1",
                        "0",
                        String.valueOf(currentFollowIndex + 1),
                        String.valueOf(logModuleID),
                        "-1",
                        ActionCodes.CODE_STATUS_50,
                        "-1");
                if (currentFollowIsFollow == 1) {
                    LogManager.logEvent(context, category, "c_mda_follow", model_data, appendParts);
                } else {
                    LogManager.logEvent(context, category, "mda_follow", model_data, appendParts);
                }
            } else if (status == Status.TOKEN_EXPIRED) {
                toLoginActivity();
            }


        }
    };
}
