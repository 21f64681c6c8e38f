/*
 * Lists the user's purchased video tickets (ticket type 1) in pages of 20, reloading on pull-down
 * and loading more as the user scrolls near the end. The view model's LiveData drives
 * isLoadingData, hasMoreData, startRow and the shared videoModelList, and the scroll listener
 * reads those flags to decide when to request the next page. The first load waits until the view
 * exists and isFragmentVisible() is true, and runs at most once per instance.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.Resource;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MyVodPacketAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.http.params.MyVodTicketParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MyVodTicketViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyVodPacketFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private MyVodTicketViewModel myVodTicketViewModel;

    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MyVodPacketAdapter myVodPacketAdapter;
    private StateLayout stateLayout;

    private int startRow = 0;
    private final int rowsLimit = 20;
    /**
     * Set only while the view model reports LOADING. It keeps scrolling from firing another
     * request while a page is in flight.
     */
    private boolean isLoadingData = false;
    /**
     * False once a page shorter than rowsLimit arrives, and set again by the next full page.
     */
    private boolean hasMoreData = true;
    private boolean isDataInited = false;

    private List<MyVodTicketModel> videoModelList = new ArrayList<>();

    public static MyVodPacketFragment newInstance() {
        return new MyVodPacketFragment();
    }

    /**
     * LOADING only raises the busy flag. Any other status clears it and ends the pull spinner
     * before the result is handled.
     */
    private Observer getMyVodTicketListObserver = new Observer<Resource<List<MyVodTicketModel>>>() {

        @Override
        public void onChanged(Resource<List<MyVodTicketModel>> listResource) {
            Status requestStatus = listResource.status;
            if (requestStatus == Status.LOADING) {
                isLoadingData = true;
            } else {
                isLoadingData = false;
                refreshRecyclerView.onRefreshComplete();
            }
            if(requestStatus == Status.SUCCESS) {
                List<MyVodTicketModel> list = listResource.data;
                if(list == null) {
                    return;
                }
                // For example, a first page of 20 keeps loading on. A later page of 15 sets
                // startRow to 35 and stops further scroll loads.
                if(list.size() >= rowsLimit) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                // A refresh sets startRow to 0, so the old rows are cleared. A load-more call
                // keeps startRow at the list size, so the new page is appended.
                if (startRow < rowsLimit) { // 表示刷新
                    videoModelList.clear();
                }
                videoModelList.addAll(list);
                startRow = videoModelList.size();
                myVodPacketAdapter.notifyDataSetChanged();
                if (startRow == 0 ) {
                    stateLayout.setState(4);
                } else {
                    stateLayout.setState(0);
                }
            } else if(requestStatus == Status.ERROR) {
                // On error the layout is set to 0, the same value used for a non-empty list, and
                // the message is shown as a toast.
                stateLayout.setState(0);
                String errorMsg = listResource.message;
                toastShort(getActivity(), errorMsg);
            }
        }
    };

    private void initView(View rootView) {
        myVodTicketViewModel = ViewModelProviders.of(this).get(MyVodTicketViewModel.class);
        // The observer is attached in onCreateView, before onViewCreated runs initData, so the
        // first response is never missed.
        myVodTicketViewModel.getMyVodTicketListResults().observe(this, getMyVodTicketListObserver);
        stateLayout = rootView.findViewById(R.id.state_layout);
        stateLayout.setEmptyIconRes(R.drawable.icon_state_no_data_new_12);
        stateLayout.setEmptyText("你还没购买过相关内容哦");
        refreshRecyclerView = rootView.findViewById(R.id.recycler_view);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        myVodPacketAdapter = new MyVodPacketAdapter(getContext(), videoModelList);
        recyclerView.setAdapter(myVodPacketAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Prefetches once the last visible row is within five of the end. For example, with 20
            // rows, last visible position 15 triggers a request starting at row 20.
            if(!hasMoreData) return;
            int totalItemsCount = videoModelList.size();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            if(!isLoadingData && (lastVisibleItem >= totalItemsCount - 5)) {  // 触发上拉动作
                getVideoModelList(true);
            }
        }
    };

    public void getVideoModelList(boolean loadMore) {

        // Requests are skipped when there is no view, because the observer updates views.
        if (getView() == null) {
            return;
        }

        if (!loadMore) {
            startRow = 0;
        }
        MyVodTicketParam param = new MyVodTicketParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        param.setTicketType(1);
        myVodTicketViewModel.getMyVodTicketList(param);
    }

    public void initData() {
        if (!isFragmentVisible() || isDataInited) return;
        if (getView() == null) {
            return;
        }
        isDataInited = true;
        // isDataInited is set before the request, so repeated calls never reload, even if this
        // first request fails.
        getVideoModelList(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_vod_packet, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getVideoModelList(false);
    }

    /**
     * Does nothing: more pages come from onScrollListener, and the pull view is only set to
     * pull-from-start.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
