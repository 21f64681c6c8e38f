/*
 * Shows a paged history of live PK matches for the member whose UUID is stored under "UUID",
 * fetched through AnchorCenterViewModel in pages of rowsLimit rows. The initial load and pull-down
 * request the first page, and scrolling near the end requests the next one. Both go through
 * getAnchorPkHistoryModelList, which sets startRow before the history observer reads it to decide
 * between replacing and appending. Expanding an item requests that match's rankings, and the
 * ranking observer writes them into the row at the position carried in the request param. Member
 * clicks go to a listener set by the host.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LivePKHistoryAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.LivePKHistoryModel;
import com.veldato.maiduidui.http.params.LivePKHistoryParam;
import com.veldato.maiduidui.http.params.LivePKRankingParam;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.live.PKUserGroupView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.AnchorCenterViewModel;

import app.network.Resource;
import app.util5.Logger2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class LivePKHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    private AnchorCenterViewModel anchorCenterViewModel;
    private View emptyView;
    private LinearLayoutManager linearLayoutManager;
    private PKUserGroupView.PKUserClickListener onPKUserClickListener;
    private LivePKHistoryAdapter pkHistoryAdapter;
    /**
     * Passed to the adapter in initView; the code only mutates it in place with clear and addAll,
     * then calls notifyDataSetChanged.
     */
    private List<LivePKHistoryModel> pkHistoryModelList = new ArrayList<>();
    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshRecyclerView;

    /**
     * Offset of the next request. It is set before each request and reset to the list size after
     * each successful page, so the history observer can tell a first-page load (below rowsLimit)
     * from an appended one.
     */
    private int startRow = 0;
    private final int rowsLimit = 20;
    /**
     * Set while the history request reports LOADING; the scroll listener checks it so repeated
     * onScrolled calls do not stack requests.
     */
    private boolean isLoadingData = false;  // 是否正在加载数据
    /**
     * Becomes false once a page returns fewer than rowsLimit rows, which stops scroll-triggered
     * paging until a later full page sets it back.
     */
    private boolean hasMoreData = true; // 是否有更多数据

    private LivePKHistoryAdapter.OnPKHistoryItemListener onPKHistoryItemListener = new LivePKHistoryAdapter.OnPKHistoryItemListener() {
        @Override
        public void onItemExpand(int itemPosition, long pkUuid) {
            LivePKRankingParam livePKRankingParam = new LivePKRankingParam();
            livePKRankingParam.setPkUuid(pkUuid);
            livePKRankingParam.setPosition(itemPosition);
            anchorCenterViewModel.getLivePKRanking(livePKRankingParam);
        }

        @Override
        public void onMemberClick(String memberId) {
            // Clicks are dropped when no host listener has been set through
            // setOnPKUserClickListener.
            if (onPKUserClickListener != null) {
                onPKUserClickListener.onUserClick(memberId);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_pk_history, container, false);
        // initView must run first, because it creates anchorCenterViewModel, which initData uses
        // to issue the first request.
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        anchorCenterViewModel = ViewModelProviders.of(this).get(AnchorCenterViewModel.class);
        // Both observers use this fragment as lifecycle owner, so results are delivered only while
        // it is active, and observation ends when it is destroyed.
        anchorCenterViewModel.getLivePKHistoryListResults().observe(this, getLivePKHistoryListObserver);
        anchorCenterViewModel.getLivePKRankingResults().observe(this, getLivePKRankingObserver);

        emptyView = rootView.findViewById(R.id.no_data_view);
        refreshRecyclerView = rootView.findViewById(R.id.recycler_view);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);    // 下拉刷新，第一页
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        pkHistoryAdapter = new LivePKHistoryAdapter(getContext(), pkHistoryModelList);
        pkHistoryAdapter.setOnPKHistoryItemListener(onPKHistoryItemListener);
        recyclerView.setAdapter(pkHistoryAdapter);
    }

    private void initData() {
        getAnchorPkHistoryModelList(false);
    }

    private void getAnchorPkHistoryModelList(boolean isPullUp) {
        // Example: with 40 rows loaded, a pull-up asks for rows starting at 40.
        if (isPullUp) { // 上拉刷新 - 下一页，startRow起始
            startRow = pkHistoryModelList.size();
        } else {    // 下拉刷新 - 第一页
            startRow = 0;
        }

        LivePKHistoryParam livePKHistoryParam = new LivePKHistoryParam();
        livePKHistoryParam.setMemberUuid(LegacySpUtil.getString("UUID"));
        livePKHistoryParam.setStartRow(startRow);
        livePKHistoryParam.setRows(rowsLimit);
        anchorCenterViewModel.getLivePKHistoryList(livePKHistoryParam);
    }

    private List<LivePKHistoryModel> getAnchorPkHistoryModels() {
        List<LivePKHistoryModel> pkHistoryModels = new ArrayList<>();
        for (int i = 0; i < rowsLimit; i++) {
            LivePKHistoryModel livePKHistoryModel = new LivePKHistoryModel();
            pkHistoryModels.add(livePKHistoryModel);
        }
        return pkHistoryModels;
    }

    /**
     * 直播PK历史列表
     */
    private Observer<Resource<List<LivePKHistoryModel>>> getLivePKHistoryListObserver = new Observer<Resource<List<LivePKHistoryModel>>>() {
        @Override
        public void onChanged(Resource<List<LivePKHistoryModel>> resource) {
            // Any non-LOADING status ends loading and closes the pull-to-refresh indicator,
            // whether the request succeeded or failed.
            if (resource.status == Status.LOADING) {
                isLoadingData = true;
            } else {
                isLoadingData = false;
                refreshRecyclerView.onRefreshComplete();
            }
            if (resource.status == Status.SUCCESS) {
                if (resource.data == null) {
                    return;
                }
                List<LivePKHistoryModel> anchorPkHistoryModels = resource.data;
                // A full page of 20 rows means more may follow; a page of 12 rows means the end
                // was reached.
                if (anchorPkHistoryModels.size() >= rowsLimit) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }

                // After pull-down startRow is 0, so the old rows are cleared, while with 40 rows
                // loaded the next page is appended. A pull-up on a list of 15 rows also has
                // startRow 15 < 20, so that result replaces the list as well.
                if (startRow < rowsLimit) {
                    pkHistoryModelList.clear();
                }
                pkHistoryModelList.addAll(anchorPkHistoryModels);
                // Resyncs the offset to what is actually held, so the next pull-up starts after
                // the last received row.
                startRow = pkHistoryModelList.size();
                pkHistoryAdapter.notifyDataSetChanged();

                // startRow now equals the list size, so 0 means there is nothing to show.
                if (startRow == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

            } else if (resource.status == Status.ERROR) {
                toastShort(getActivity(), resource.message);
                // On failure, existing rows stay visible; the empty view shows only when the list
                // holds nothing.
                if (pkHistoryModelList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * PK历史Top排名
     */
    private Observer<Resource<LivePKHistoryModel>> getLivePKRankingObserver = new Observer<Resource<LivePKHistoryModel>>() {
        @Override
        public void onChanged(Resource<LivePKHistoryModel> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data == null) {
                    return;
                }
                LivePKHistoryModel anchorPkHistoryModel = resource.data;
                List<PKRanking> sponsorRankingList = anchorPkHistoryModel.getSponsorRanking();
                List<PKRanking> invitedRankingList = anchorPkHistoryModel.getInvitedRanking();

                // Without a LivePKRankingParam the target row is unknown, so the rankings are
                // discarded.
                if (resource.param instanceof LivePKRankingParam) {
                    LivePKRankingParam livePKRankingParam = (LivePKRankingParam)resource.param;
                    int pkItemPosition = livePKRankingParam.getPosition();
                    // The position is checked against the current list because a pull-down refresh
                    // may have cleared or reloaded it between the expand and the response.
                    if (NumberUtils2.isValidIndex(pkItemPosition, pkHistoryModelList) && pkHistoryModelList.get(pkItemPosition) != null) {
                        // Marks the row as loaded and stores both sides' rankings before
                        // refreshing the whole adapter.
                        pkHistoryModelList.get(pkItemPosition).setMoreDataLoaded(true);
                        pkHistoryModelList.get(pkItemPosition).setSponsorRanking(sponsorRankingList);
                        pkHistoryModelList.get(pkItemPosition).setInvitedRanking(invitedRankingList);
                        pkHistoryAdapter.notifyDataSetChanged();
                    }
                }

            } else if (resource.status == Status.ERROR) {
                toastShort(getActivity(), resource.message);
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getAnchorPkHistoryModelList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getAnchorPkHistoryModelList(true);
    }

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!hasMoreData) {
                return;
            }
            int itemTotalCount = pkHistoryModelList.size();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Preloads once the last visible item is within five of the end: with 20 items,
            // reaching position 15 requests page two. isLoadingData blocks a second request while
            // one is pending.
            if (!isLoadingData && lastVisibleItemPosition >= itemTotalCount - 5) {
                Logger2.i("===getAnchorPkHistoryModelList===", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                getAnchorPkHistoryModelList(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * The host calls this to receive member clicks from expanded PK items. The click handler reads
     * the field on every click, so it can be set at any time.
     */
    public void setOnPKUserClickListener(PKUserGroupView.PKUserClickListener onPKUserClickListener) {
        this.onPKUserClickListener = onPKUserClickListener;
    }

}
