/*
 * Shows a paged list of the posts a member has liked, using the member UUID read from the host
 * activity. loadPostData records the page index and asks MemberPageViewModel for one page; the
 * result arrives in memberLikePostObserver, which passes it to showDataList to build FeedEntry
 * items in topicData. topicData is the one list shared by the adapter, the PostListBase controller
 * and the exposure logger, so it is changed in place and never reassigned. Paging comes from the
 * scroll listener and pull-up, guarded by isWaitLoad and isMore, while pull-down resets both and
 * reloads page 0.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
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

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberLikeActivity;
import com.veldato.maiduidui.adapter.MemberLikePoseAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import ad.shortvideo.pendant.FeedEntry;

import app.event.PostSendEvent;

import java.util.ArrayList;
import java.util.List;

import app.util5.DateUtils2;
import app.util5.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.Resource;

import app.common.toast.ToastUtils;

import quicklogin.PostListBase;

import app.common.AudioPlayer;

import contentlist.ListExposureLogger;

import ui.state.StateAdapter;

import org.greenrobot.eventbus.EventBus;

public class MemberLikePostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    /**
     * Used both as the rows per request and as the size below which a page is taken to be the last
     * one.
     */
    private static final int PAGE_SIZE = 20;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MemberLikePoseAdapter adapter;
    private PostViewModel viewModel;
    private MemberPageViewModel mMemberPageViewModel;
    private List<FeedEntry> topicData = new ArrayList<>();
    private List<String> uuidLogList = new ArrayList<>();
    private StateLayout stateLayout;
    /**
     * Zero-based page last requested; showDataList and the error branch of memberLikePostObserver
     * read it and may roll it back.
     */
    private int indexPage = 0;
    /**
     * Set after a scroll-triggered request and cleared by memberLikePostObserver on success or
     * error, so scrolling issues one request at a time.
     */
    private boolean isWaitLoad = false;
    /**
     * Cleared after a short or empty page to stop scroll paging; only pull-down sets it back to
     * true.
     */
    private boolean isMore = true;
    /**
     * Fraction of the entry count at which the next page is prefetched, e.g. with 41 entries the
     * threshold is (int)(41 * 0.8) = 32, so a request fires once position 32 becomes visible.
     */
    private float nextPage = 0.8f;
    private int currentLoadingPosition = -1;
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    private boolean isInit = false;
    private String memberUuid;//当前成员UUID

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusHelper.register(this);
        // Requires the host to be a MemberLikeActivity, or the cast throws; it must run before
        // loadPostData because the request carries memberUuid.
        memberUuid = ((MemberLikeActivity)getActivity()).getMemberUuid();
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        viewModel.followTopicResult().observe(this, followTopicObserver);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.memberLikePostResult().observe(this, memberLikePostObserver);
        View view = inflater.inflate(R.layout.fragment_member_page, null);
        // The adapter must exist before initView, which attaches it to the RecyclerView.
        initFollowList();
        initView(view);
        // Marks the data as requested so setUserVisibleHint does not send a second page-0 request.
        isDataLoaded = true;
        loadPostData(0);
        isInit = true;
        // Placed after initView because the controller setup uses recyclerView and adapter.
        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);
        return view;
    }

    private void initView(View view) {
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        refreshRecyclerView = view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager == null) {
                    return;
                }
                if (isWaitLoad) {
                    return;
                }
                if (!isMore) {
                    return;
                }
                // Counts every FeedEntry, including the header entry and the like-time entries,
                // not just posts.
                int totalItemCount = topicData.size();
                int currentPage = (int) (totalItemCount * nextPage);
                int firstVisibileItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (firstVisibileItem < 0 || lastVisibleItem < 0) {
                    return;
                }
                // When offline, no request is sent and isWaitLoad stays false, so a later scroll
                // can try again.
                if (lastVisibleItem >= currentPage) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        return;
                    }
                    loadPostData(indexPage + 1);
                    isWaitLoad = true;
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // checkNetworkState returns true when there is no network; the refresh indicator is then
        // closed at once.
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        // Clears both paging guards so scrolling works again after a fresh first page.
        isMore = true;
        isWaitLoad = false;
        loadPostData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        // A scroll-triggered page is still pending, so pull-up only closes the indicator.
        if (isWaitLoad) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        loadPostData(indexPage + 1);
    }

    /**
     * Returns true when the network is unavailable, after showing a short toast.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "网络异常，请检查网络设置");
            return true;
        } else {
            return false;
        }

    }

    private void initFollowList() {
        adapter = new MemberLikePoseAdapter(getContext(), topicData);
    }

    /**
     * Stores the page index before requesting so the response is read against it, e.g. page 2 asks
     * for 20 rows from row 40.
     */
    private void loadPostData(int indexPage) {
        this.indexPage = indexPage;
        MemberPostParam param = new MemberPostParam();
        param.setMemberUuid(memberUuid);
        param.setStartRow(this.indexPage * PAGE_SIZE);
        param.setRows(PAGE_SIZE);
        mMemberPageViewModel.memberLikePost(param);
    }

    private void showDataList(List<PostModel> data) {
        // A null or empty later page rolls the page index back and stops paging.
        if ((data == null || data.size() == 0) && indexPage > 0) {
            indexPage = indexPage - 1;
            isMore = false;
            return;
        }
        // A null or empty first page shows the empty state, and the list is left as it was.
        if (data != null && data.size() > 0) {
            hideNoData();
            // The first page replaces the list and restarts numbering at 1.
            if (indexPage == 0) {
                seq = 1;
                topicData.clear();
            } else if (data.size() == 0) {
                if (indexPage > 0) {
                    indexPage = indexPage - 1;
                    isMore = false;
                    return;
                }
            }
            // A short page means the member has no more liked posts, so scrolling stops
            // requesting.
            if (data.size() < PAGE_SIZE) {
                isMore = false;
            }
            // Numbering continues across pages, so with full pages the second page gets seq 21 to
            // 40.
            for (PostModel post : data) {
                post.setSeq(seq);
                seq = seq + 1;
            }
            // The header entry of type 400 goes only at the head of an empty list, so it is added
            // again after a page-0 clear.
            if (topicData.isEmpty()) {
                FeedEntry feedEntryLogo = new FeedEntry(400);
                topicData.add(feedEntryLogo);
            }
            for (PostModel post : data) {
                // A time entry is added only when the formatted like time is non-empty, so each
                // post takes one or two entries.
                String likeTime = DateUtils2.formatPublishTime(post.getLikeTime());
                if (!TextUtils.isEmpty(likeTime)) {
                    FeedEntry feedEntryTime = new FeedEntry(300, likeTime, getString(R.string.already_thumbs_up));
                    topicData.add(feedEntryTime);
                }
                topicData.add(new FeedEntry(post));
            }
            adapter.notifyDataSetChanged();
        } else {
            showNoData();
        }
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    /**
     * Hiding the fragment stops the shared AudioPlayer; showing it loads page 0 only if the view
     * exists and no load has been marked yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            AudioPlayer.getInstance().stop();
        }
        if (isVisibleToUser && getView() != null && isDataLoaded == false) {
            isDataLoaded = true;
            loadPostData(0);
        }
    }

    /**
     * A successful follow toasts only when isFollow is 1, an error toasts the server message, and
     * an expired token opens login.
     */
    public Observer followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> resource) {
            if (resource.status == Status.SUCCESS) {  //成功关注话题
                if (resource.data != null && resource.data.getIsFollow() == 1) {
                    toastShort(getActivity(), context.getString(R.string.follow_success_tips));
                }

            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShortMessage(getActivity(), resource.message);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                toLoginActivity();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendPostEvent(PostSendEvent event) {
    }

    public int seq = 1;

    private PostListBase mContentPageController;
    private BaseLogReporter mContentPageLog;
    private FeedListenerDispatcher mContentListenerAdapter;

    /**
     * Builds the log reporter, then a PostListBase over topicData, then one FeedListenerDispatcher
     * shared by the controller and the adapter, and finally binds exposure logging to the list.
     */
    private void initContentPageController() {
        // ── 日志 ─────────────────────────────────────────────────────────────
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "member_like_page";
            }

            @Override
            public Context getContext() {
                return MemberLikePostFragment.this.getActivity();
            }

            @Override
            public String getTabId() {
                return "1";
            }

            @Override
            public int getSeq(int index) {
                // Halves the list index, since posts can be interleaved with time entries; e.g.
                // index 5 gives seq 2.
                return index / 2;
            }

        };

        // ── 数据源 ────────────────────────────────────────────────────────────
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public List getPostList() {
                return topicData;
            }

            @Override
            public Object getPostItem(int index) {
                // Out-of-range indexes return null instead of throwing, otherwise the entry's post
                // field is returned.
                if (index < 0 || index >= topicData.size()) return null;
                FeedEntry e = topicData.get(index);
                return e.post;
            }

            @Override
            public void notifyItemChanged(int index) {
                if (adapter == null) return;
                // An index outside the adapter's range falls back to a full refresh.
                if (index >= 0 && index < adapter.getItemCount()) {
                    adapter.notifyItemChanged(index);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        };

        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        mContentPageController.bindViewModels(mMemberPageViewModel, viewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        // Exposure logging reports each entry's post rather than the FeedEntry wrapper.
        ListExposureLogger.bindFragmentList(this, recyclerView, adapter, topicData, new ExposureReporter<FeedEntry>(mContentPageLog) {
            @Override
            public Object resolveModel(FeedEntry item, List<FeedEntry> list, int index) {
                return item.post;
            }
        });
    }

    /**
     * Tears down the controller and unregisters this fragment from the default EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentPageController.onDestroy();
        isInit = false;
        EventBus.getDefault().unregister(this);
    }

    //加载贴贴成功之后 更新列表数据
    public Observer memberLikePostObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> resource) {
            String msg = resource.message;
            // On success the paging guard and the refresh indicator are cleared before the data is
            // applied; any status other than success or error is ignored.
            if (resource.status == Status.SUCCESS) {
                isWaitLoad = false;
                refreshRecyclerView.onRefreshComplete();
                showDataList(resource.data);
            } else if (resource.status == Status.ERROR) {
                isWaitLoad = false;
                // Rolling the page index back makes the next scroll or pull-up retry the same
                // page; page 0 stays at 0.
                if (indexPage > 0) {
                    indexPage = indexPage - 1;
                }
                refreshRecyclerView.onRefreshComplete();
                toastShort(getActivity(), msg);
            }
        }
    };
}
