/*
 * Shows a paged list of MyVodTicketModel entries, fetched through MyVodTicketViewModel 20 rows at
 * a time. initView connects the ViewModel observer, the pull-to-refresh wrapper and a scroll
 * listener, and initData then asks for the first page once the view exists. Every request goes
 * through getVideoModelList, and every result comes back through the observer, which resets or
 * extends videoModelList, moves startRow on and updates the state layout. Pulling down restarts
 * from row 0, and scrolling near the end asks for the next page while the last page was full and
 * no load is running.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MyVodSingleAdapter;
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

import app.network.Resource;

public class MyVodSingleFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;
    /**
     * The same list object is handed to the adapter's constructor; it is only cleared and appended
     * in place, never reassigned, followed by notifyDataSetChanged.
     */
    private List<MyVodTicketModel> videoModelList = new ArrayList<>();

    private MyVodTicketViewModel myVodViewModel;
    private MyVodSingleAdapter myVodSingleAdapter;

    /**
     * Offset of the next page to request; after each successful page it is set to the number of
     * rows held.
     */
    private int startRow = 0;
    private final int rowsLimit = 20;
    private boolean isLoadingData = false;   //当前是否正在加载数据
    private boolean hasMoreData = true;     //是否还有更多数据
    /**
     * Makes initData issue its request only once per fragment instance.
     */
    private boolean isDataInited = false;

    public static MyVodSingleFragment newInstance() {
        return new MyVodSingleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_vod_single, null);

        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs here rather than in onCreateView because it checks getView(), which is
        // only non-null after onCreateView has returned.
        initData();
    }

    private void initView(View view) {
        myVodViewModel = ViewModelProviders.of(this).get(MyVodTicketViewModel.class);
        // The observer is registered before any request is made, so no result arrives without a
        // listener.
        myVodViewModel.getMyVodTicketListResults().observe(this, getMyVodTicketListObserver);

        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setEmptyIconRes(R.drawable.icon_state_no_data_new_12);
        stateLayout.setEmptyText("你还没购买过相关内容哦");

        refreshRecyclerView = view.findViewById(R.id.recycler_view);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);

        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        myVodSingleAdapter = new MyVodSingleAdapter(getContext(), videoModelList);
        recyclerView.setAdapter(myVodSingleAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }


    //获取视频列表
    public void getVideoModelList(boolean isLoadData) {
        View view = getView();
        if (view == null) {
            return;
        }

        // false restarts from row 0, as pull-down refresh does; true continues from startRow for
        // the next page.
        if (!isLoadData) {
            startRow = 0;
        }

        MyVodTicketParam param = new MyVodTicketParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        param.setTicketType(0);
        myVodViewModel.getMyVodTicketList(param);
    }

    public void initData() {
        // Returns without loading while the fragment is not visible; being public, initData can be
        // called again later, and only the first pass that gets past all three checks sends a
        // request.
        if (!isFragmentVisible())
            return;

        if (isDataInited)
            return;

        if (getView() == null)
            return;

        isDataInited = true;
        getVideoModelList(false);
    }


    //视频列表查询接口
    private Observer<Resource<List<MyVodTicketModel>>> getMyVodTicketListObserver = new Observer<Resource<List<MyVodTicketModel>>>() {
        @Override
        public void onChanged(Resource<List<MyVodTicketModel>> tBaseResource) {
            Status status = tBaseResource.status;
            // isLoadingData stays true from LOADING until the next SUCCESS or ERROR, which keeps
            // the scroll listener from requesting the same page twice.
            if (status == Status.LOADING) {
                isLoadingData = true;
            } else {
                isLoadingData = false;

                //刷新完成,错误的时候也需要刷新完成
                refreshRecyclerView.onRefreshComplete();
            }

            if (status == Status.SUCCESS) {
                List<MyVodTicketModel> data = tBaseResource.data;
                // A successful result with null data stops here, leaving the list, paging flags
                // and state layout as they were.
                if (data == null) {
                    return;
                }

                // A full page means another may follow; a short page ends paging until the next
                // refresh.
                if (data.size() >= rowsLimit) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }

                // Only a response to a request made from row 0 replaces the list. Example: first
                // page of 20 gives startRow 0 < 20, so it clears and then holds 20; the next
                // request uses startRow 20, and 7 more rows are appended, giving startRow 27.
                if (startRow < rowsLimit) {
                    videoModelList.clear();
                }

                videoModelList.addAll(data);
                startRow = videoModelList.size();
                myVodSingleAdapter.notifyDataSetChanged();

                // State 4 is set only when no rows were loaded; otherwise, and on error, state 0
                // is set.
                if (startRow == 0) {
                    stateLayout.setState(4);
                } else {
                    stateLayout.setState(0);
                }

            } else if (status == Status.ERROR) {
                stateLayout.setState(0);
                String errmsg = tBaseResource.message;
                toastShort(getActivity(), errmsg);
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getVideoModelList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }


    //监听recycleview滚动事件
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!hasMoreData) {
                return;
            }
            int itemCount = videoModelList.size();
            int firstPos = linearLayoutManager.findLastVisibleItemPosition();
            // Starts the next page when the last visible position is within 5 of the end; with 20
            // rows held, scrolling to position 15 triggers it.
            if (!isLoadingData && firstPos >= itemCount - 5) {
                getVideoModelList(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
}
