/*
 * Shows a pageable list of followed topics, either the signed-in user's own or another member's,
 * as chosen by the hosting MyFollowActivity, and shows recommended topics instead when the user's
 * own list comes back empty. loadData picks the request and page offset, and the LiveData
 * observers registered in onActivityCreated merge each result into topicInfoModelList, the list
 * object handed to both the adapter and AutoLoadHelper. Marker items with item types 2, 3 and 4
 * sit in that same list to draw the loading, end and switch rows. Follow clicks go through the
 * view model, and follow results and EventBus events update the matching item in place. Topics are
 * logged as exposure events at most once each while the fragment is visible.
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

import com.veldato.maiduidui.log.LogManager;
import app.callback.TopicFollowDetailListener;
import app.common.AutoLoadHelper;
import app.event.FollowTopicEvent;
import app.navigation.MddRouter;
import app.network.Resource;
import playback.NetworkUtils;
import ui.state.StateAdapter;
import app.util5.EventBusHelper;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.adapter.TopicFollowAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.params.GetFollowListParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 关注的话题列表
 */
public class TopicFollowFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener , TopicFollowDetailListener{

    private StateLayout stateLayout;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TopicFollowAdapter topicFollowAdapter;
    /**
     * The adapter and AutoLoadHelper both hold this list object, so it is only ever mutated in
     * place with clear, add and remove, never reassigned.
     */
    private List<TopicInfoModel> topicInfoModelList=new ArrayList<>();

    private AutoLoadHelper autoLoadUtil;
    /**
     * Marker rows matched by identity, not by content: loadItem is appended while a further page
     * is requested, endItem closes a list with no more pages, and switchItem trails the
     * recommendations.
     */
    private TopicInfoModel loadItem = new TopicInfoModel();
    private TopicInfoModel endItem = new TopicInfoModel();
    private TopicInfoModel switchItem = new TopicInfoModel();
    /**
     * Set to the index at which the loading row was inserted.
     */
    private int currentLoadingPosition = -1;

    private MyFollowViewModel viewModel;

    /**
     * Saved when a follow request is sent, because the error branch of followTopicObserver has no
     * model to tell it which topic and row failed.
     */
    private String currentFollowUuid;
    private int currentFollowIsFollow;
    private int currentFollowIndex;

    private TextView noFollowTipsView;//没有关注时显示的提示
    private MemberPageViewModel mMemberPageViewModel;
    /**
     * Log category: "my_follow_page" for the user's own follows and "member_follow_page" for
     * another member. The adapter also reports it through getCategory.
     */
    private String category;
    private boolean isShowFollow;

    /**
     * Entries are only ever added, so each topic is logged at most once for the life of this
     * fragment instance.
     */
    private List<String> uuidLogList = new ArrayList<>();//已记录曝光日志的话题uuid

    /**
     * Page size. loadRecommendData sets it to 4 and loadData sets it back to 20 before each
     * request. observer compares the size of each result against it to decide whether more pages
     * may exist.
     */
    private int rowsLimit = 20;
    /**
     * Zero-based page index, shared by the follow and recommendation requests. The start row is
     * indexPage*rowsLimit, so page 2 of 20 starts at row 40.
     */
    private int indexPage = 0;
    /**
     * Module id written into log labels and passed to the adapter: 2 when the list is empty, 3
     * when it has items, and -1 whenever this is not the user's own follow list.
     */
    private int logModuleID = 2;
    private boolean isVisibleToUser = false;
    /**
     * Together with isVisibleToUser, this makes the first load happen exactly once, from whichever
     * of setUserVisibleHint or onActivityCreated first sees the fragment visible with a view.
     */
    private boolean isDataLoaded = false;
    private boolean isMember;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_topic, null);
        // The casts tie this fragment to MyFollowActivity, and any other host fails with a
        // ClassCastException.
        isMember = ((MyFollowActivity)getActivity()).getIsMember();
        isShowFollow = ((MyFollowActivity)getActivity()).getIsShowFollow();
        category = isShowFollow ? "my_follow_page":"member_follow_page";
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so follow events keep arriving
        // while the view is recreated.
        EventBusHelper.register(this);
    }

    private void initView(View view) {
        loadItem.setItemType(2);
        endItem.setItemType(3);

        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        // Retry moves the state layout to state 1 only when a network is available, but reloads
        // the first page either way.
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                boolean hasNet = NetworkUtils.isNetworkAvailable(getContext());
                if (hasNet) {
                    stateLayout.setState(1);
                }
                loadData(false);
            }
        });

        refreshRecyclerView = view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        stateLayout.setupMddRecyclerView(recyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gets the same list and layout manager as the RecyclerView, so its load-more check sees
        // the marker rows too.
        autoLoadUtil = new AutoLoadHelper(linearLayoutManager, topicInfoModelList, context);
        autoLoadUtil.setPageSize(rowsLimit);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {

            @Override
            public boolean canLoadPage(int pageIndex) {
                return false;
            }

            @Override
            public void onPageRequested(int startPage, int currentPage) {
                // Each page request advances indexPage through loadData(true).
                loadData(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll both checks whether to fetch the next page and logs any newly
                // visible topics.
                autoLoadUtil.checkLoadMore();
                saveItemShowLog();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        topicFollowAdapter = new TopicFollowAdapter(context, topicInfoModelList, isMember) {
            @Override
            public String getCategory() {
                return category;
            }
        };
        topicFollowAdapter.setOnTopicItemListener(this);
        recyclerView.setAdapter(topicFollowAdapter);

        noFollowTipsView = view.findViewById(R.id.no_follow_tips_view);
        // The switch row asks for the next batch of recommendations, and isLoadMore true moves
        // indexPage forward one step.
        topicFollowAdapter.setOnSwitchListener(new ActionCallback2() {
            @Override
            public void run() {
                loadRecommendData(true);
            }
        });
    }


    /**
     * A list holding only loadItem or endItem counts as empty, while switchItem counts as data.
     * The check uses reference comparison.
     */
    private boolean isDataEmpty() {
        for (TopicInfoModel t : topicInfoModelList) {
            if (t != loadItem && t != endItem)
                return false;
        }
        return true;
    }

    /**
     * Recommendations come in batches of 4, so the third request (indexPage 2) starts at row 8.
     * rowsLimit is also set to 4 here, and loadData puts it back to 20.
     */
    private void loadRecommendData(boolean isLoadMore) {
        if (!isLoadMore) {
            indexPage = 0;
        } else {
            indexPage++;
        }
        int recommendPageSize = 4;
        rowsLimit = recommendPageSize;
        viewModel.getRecommendTopicList(new GetListEmptyParam(indexPage*recommendPageSize,recommendPageSize));
    }

    private void saveItemShowLog() {
        // Logs only while the fragment is the visible page.
        if (!getUserVisibleHint()) return;

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem<0 || lastVisibleItem<0){
            return;
        }
        // The visible range is inclusive: if the first visible position is 3 and the last is 7,
        // itemCount is 4 and positions 3 through 7 are logged.
        int itemCount = lastVisibleItem - firstVisibleItem;
        for (int i = 0; i <= itemCount; i++) {
            int position = firstVisibleItem + i;
            if (topicInfoModelList == null || topicInfoModelList.size() == 0) {
                break;
            }
            TopicInfoModel model = topicInfoModelList.get(position);
            if (model != null) {
                String uuid = model.getUuid();
                // Rows with an empty uuid are skipped. The logged position is 1-based.
                if (!uuidLogList.contains(uuid) && !TextUtils.isEmpty(uuid)) {
                    uuidLogList.add(uuid);
                    String detail = LogFormatter.joinObjects4(uuid,"-1","-1","-1");
                    String label = LogFormatter.joinStrings7Padded("-1", "1",String.valueOf(position + 1),String.valueOf(logModuleID), "-1", "-1","-1");
                    LogManager.logEvent(context, category, "subj_show", detail, label);
                }
            }
        }

    }

    /**
     * Replaces the whole list with each batch of recommendations. An empty batch keeps the current
     * rows and only shows a toast.
     */
    public Observer<Resource<List<TopicInfoModel>>> getRecommendTopicListObserver = new Observer<Resource<List<TopicInfoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopicInfoModel>> listResource) {
            String msg = listResource.message;
            if (listResource.status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<TopicInfoModel> list = listResource.data;
                if (list != null && list.size() > 0) {
                    showRecommend(list);
                } else {
                    toastShort(getActivity(), "没有更多推荐话题了哦");
                }
            } else if (listResource.status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                toastShort(getActivity(), msg);
            }
        }
    };

    private void showRecommend(List<TopicInfoModel> list) {
        topicInfoModelList.clear();
        topicInfoModelList.addAll(list);
        // The switch row is appended after every batch, so it always sits at the tail.
        switchItem.setItemType(4);
        topicInfoModelList.add(switchItem);
        topicFollowAdapter.notifyDataSetChanged();
    }

    /**
     * Handles both the member follow list and the own follow list, because onActivityCreated
     * attaches this same observer to both LiveData sources.
     */
    public Observer<Resource<List<TopicInfoModel>>> observer = new Observer<Resource<List<TopicInfoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopicInfoModel>> listResource) {
            String msg = listResource.message;
            if (listResource.status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<TopicInfoModel> list = listResource.data;
                if (list != null) {
                    // A full page suggests more data may follow, which turns on pull-up and
                    // auto-load. For example, 20 rows out of a limit of 20 enables BOTH, while 7
                    // rows turns paging off.
                    if (list.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        autoLoadUtil.setCanLoadMore(true);
                    } else {
                        autoLoadUtil.setCanLoadMore(false);
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (indexPage == 0) {//顶部下拉刷新或者初始化数据
                        topicInfoModelList.clear();
                    }
                    // New rows are appended before loadItem is removed, and loadItem was added by
                    // the posted runnable in loadData.
                    topicInfoModelList.addAll(list);
                    //移除加载中的标识
                    topicInfoModelList.remove(loadItem);
                    // endItem is removed first and then added again, so exactly one end row sits
                    // at the tail, and only when paging has ended and the list has rows.
                    if (!autoLoadUtil.canLoadMore() && !topicInfoModelList.isEmpty()) {
                        topicInfoModelList.remove(endItem);
                        topicInfoModelList.add(endItem);
                    } else
                        topicInfoModelList.remove(endItem);
                    topicFollowAdapter.notifyDataSetChanged();

                    if (topicInfoModelList.size() <= 0) {
                        if (!isMember && isShowFollow){//自己关注的没有数据
                            refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                            noFollowTipsView.setVisibility(View.VISIBLE);
                            // The user's own empty follow list turns off pulling, shows the tip
                            // and starts a first-page recommendation request, which replaces the
                            // list when it returns.
                            loadRecommendData(false);
                        } else
                            showNoData();
                        logModuleID = 2;
                    } else {
                        logModuleID = 3;
                        noFollowTipsView.setVisibility(View.GONE);
                    }
                    // Applied after the branch above, so any other member's list always logs -1.
                    if (!isShowFollow) logModuleID = -1;
                    topicFollowAdapter.setLogModuleID(logModuleID);
                }
            } else if (listResource.status == Status.ERROR) {
                // On failure the loading row is dropped and the page index rolls back, so a failed
                // load of page 3 leaves indexPage at 2 and the next pull-up asks for page 3 again.
                if (topicInfoModelList.remove(loadItem)) {
                    topicFollowAdapter.notifyDataSetChanged();
                }
                if (indexPage > 0) {
                    indexPage--;
                }
                autoLoadUtil.setCheckNetwork(true);
                refreshRecyclerView.onRefreshComplete();
                // The full-screen error state is shown only when no real rows exist; otherwise the
                // message appears as a toast.
                if (isDataEmpty()) {
                    stateLayout.setState(2);
                } else {
                    toastShort(getActivity(), msg);
                }
            }

            // Runs after any non-loading result, so a list holding real rows always clears the
            // state layout to state 0.
            if (listResource.status != Status.LOADING && !isDataEmpty()) {
                hideNoData();
            }
        }
    };

    private void hideNoData() {
        stateLayout.setState(0);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    /**
     * On success, only the first row with a matching uuid is updated, marked to animate and
     * logged. The event name is subj_follow when the new state is following and c_subj_follow
     * otherwise, and the position is logged 1-based.
     */
    public Observer<Resource<FollowTopicModel>> followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> listResource) {
            if (listResource.status == Status.SUCCESS) {
                FollowTopicModel model = listResource.data;
                if (model == null) return;
                if (model.getIsFollow()==1)
                    toastShort(getActivity(),context.getString(R.string.follow_success_tips));
                String uuid = model.getUuid();
                if (TextUtils.isEmpty(uuid)) return;

                for (int i = 0; i < topicInfoModelList.size(); i++) {
                    if (topicInfoModelList.get(i) == null) continue;
                    if (uuid.equals(topicInfoModelList.get(i).getUuid())) {
                        topicInfoModelList.get(i).setIsFollow(model.getIsFollow());
                        topicInfoModelList.get(i).setFollowNum(model.getFollowNum());
                        topicInfoModelList.get(i).setShowFollowAnim(true);

                        String detail = LogFormatter.joinObjects2(uuid, 1);
                        String label = LogFormatter.joinStrings7Padded("-1", "1",String.valueOf(i+1),String.valueOf(logModuleID), "-1", "-1","-1");
                        if (model.getIsFollow() == 1){
                            LogManager.logEvent(context, category, "subj_follow", detail, label);
                        } else {
                            LogManager.logEvent(context, category, "c_subj_follow", detail, label);
                        }
                        break;
                    }
                }
                topicFollowAdapter.notifyDataSetChanged();
                FollowTopicEvent.postFromModel(model);
            } else if (listResource.status == Status.ERROR) {
                String msg = listResource.message;
                toastShort(getActivity(), msg);
                // The error log uses flag 0 and the topic and row saved at click time. The event
                // name comes from the follow state recorded when the button was clicked.
                String detail = LogFormatter.joinObjects2(currentFollowUuid, 0);
                String label = LogFormatter.joinStrings7Padded("-1", "1",String.valueOf(currentFollowIndex+1),String.valueOf(logModuleID), "-1", "-1","-1");
                if (currentFollowIsFollow == 1){
                    LogManager.logEvent(context, category, "c_subj_follow", detail, label);
                } else {
                    LogManager.logEvent(context, category, "subj_follow", detail, label);
                }
            } else if (listResource.status == Status.TOKEN_EXPIRED) {
                // An expired session sends the user to login and changes nothing in the list.
                toLoginActivity();
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This hint can arrive before the view exists. In that case nothing loads here, and
        // onActivityCreated does the first load instead.
        if (isVisibleToUser && getView() != null && !isDataLoaded){
            isDataLoaded = true;
            loadData(false);
            saveItemShowLog();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to this fragment. Which LiveData delivers to observer
        // depends on the branch loadData takes.
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.memberFollowTopicResult().observe(this,observer);
        viewModel = ViewModelProviders.of(this).get(MyFollowViewModel.class);
        viewModel.getTopicFollowListResults().observe(this, observer);
        viewModel.getRecommendTopicListResult().observe(this, getRecommendTopicListObserver);
        viewModel.followTopicResult().observe(this, followTopicObserver);

        if (isVisibleToUser && getView() != null && !isDataLoaded){
            isDataLoaded = true;
            loadData(false);
        }
    }

    public void loadData(boolean isLoadMore) {
        // Returns without doing anything once the fragment is detached, because the body needs the
        // host activity.
        if (!isAdded()) return;
        if (!isLoadMore) {
            // A first-page load also resets AutoLoadHelper's page record and allows loading more
            // again.
            indexPage = 0;
            if (autoLoadUtil != null){
                autoLoadUtil.resetPages();
                autoLoadUtil.recordPage(0);
                autoLoadUtil.setCanLoadMore(true);
            }
        } else {
            indexPage++;
        }
        rowsLimit = 20;

        // Reads the member flag from the activity again rather than from the cached isMember
        // field.
        if (((MyFollowActivity)getActivity()).getIsMember()){
            MemberPostParam param = new MemberPostParam();
            param.setMemberUuid(((MyFollowActivity) getActivity()).getMemberUuid());
            param.setStartRow(indexPage*rowsLimit);
            param.setRows(rowsLimit);
            mMemberPageViewModel.memberFollowTopic(param);
        }else {
            GetFollowListParam param = new GetFollowListParam();
            param.setStartRow(indexPage*rowsLimit);
            param.setRows(rowsLimit);
            viewModel.getTopicFollowList(param);
        }

        if (isLoadMore) {
            // The loading row is added on a later pass of the view's queue, not during the current
            // scroll callback. The contains check keeps only one loading row when several
            // load-more calls come before a response.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (topicInfoModelList.contains(loadItem))
                        return;
                    topicInfoModelList.add(loadItem);
                    currentLoadingPosition = topicInfoModelList.size() - 1;
                    topicFollowAdapter.notifyItemInserted(currentLoadingPosition);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and adapter are touched only on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowTopicEvent event) {
        updateFollowStatus(event.getUuid(), event.getFollow(),event.getFollowNum());
    }

    /**
     * Updates only the first row whose uuid matches, but refreshes the whole adapter even when no
     * row matches.
     */
    private void updateFollowStatus(String uuid, int isFollow, int followNum) {
        if (TextUtils.isEmpty(uuid)) return;
        for (int i = 0; i < topicInfoModelList.size(); i++) {
            if (topicInfoModelList.get(i) == null) continue;
            if (uuid.equals(topicInfoModelList.get(i).getUuid())) {
                topicInfoModelList.get(i).setIsFollow(isFollow);
                topicInfoModelList.get(i).setFollowNum(followNum);
                break;
            }
        }
        topicFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(true);
    }

    @Override
    public void onTopicFollowBtnClick(int index,String uuid, int isFollow) {
        if (!UserSession.isLoggedIn()){
            toLoginActivity();
            return;
        }
        if (isFollow > 0){
            MddRouter.getService().topic(uuid);
        }else {
            currentFollowIndex = index;
            currentFollowUuid = uuid;
            currentFollowIsFollow = isFollow;
            viewModel.followTopicParam(new UuidParam(uuid));
        }
    }

    @Override
    public void onTopicFollowBtnClick(String msg) {
    }
}
