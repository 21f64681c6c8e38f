/*
 * Shows a user's total top-up amount and a list of top-up records in one of two modes, chosen by
 * the showAllDetail argument. In full mode the list loads 20 rows per page: pulling down reloads
 * from row 0, and scrolling near the end asks for the next page. In recent mode paging and
 * pull-to-refresh are off, and one request is made. Requests go through MyWalletViewModel. Every
 * result comes back through a single observer, which shares startRow, isLoadingData and
 * hasMoreData with the request and scroll code.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TopUpHistoryAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.model.TopUpModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MyWalletViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.Logger2;
import app.util5.LegacySpUtil;

import app.network.Resource;

public class TopUpHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private TextView totalTopUpView;
    private TextView descriptionView;
    private LinearLayoutManager linearLayoutManager;
    private TopUpHistoryAdapter topUpHistoryAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<TopUpModel> topUpModelList = new ArrayList<>();
    private MyWalletViewModel myWalletViewModel;
    private boolean showAllDetail = false;
    /**
     * Offset of the page being requested. It is set before each request and read again by the
     * observer to decide whether the response replaces the list or extends it.
     */
    private int startRow = 0; // 仅仅在 "全部充值记录" 页面有效
    private final int rowsLimit = 20; // 仅仅在 "全部充值记录" 页面有效
    private boolean isLoadingData = false; // // 仅仅在 "全部充值记录" 页面合效
    private boolean hasMoreData = true; // // 仅仅在 "全部充值记录" 页面有效

    /**
     * Stores the mode in the arguments bundle, where initView reads it back. A fragment built with
     * the plain constructor has no arguments and stays in recent mode.
     */
    public static TopUpHistoryFragment create(boolean showAllDetail) {
        TopUpHistoryFragment fragment = new TopUpHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("showAllDetail", showAllDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up_history, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in initView because getTopUpHistoryList returns early
        // while getView() is still null, which is the case during onCreateView.
        initData();
    }

    private void initView(View view) {
        // The mode must be read first because the rest of the setup branches on it. The observer
        // is bound to this fragment's lifecycle, so it only receives results while the fragment is
        // active.
        if ((getArguments() != null)) {
            showAllDetail = getArguments().getBoolean("showAllDetail");
        }
        myWalletViewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        myWalletViewModel.getTopUpHistoryListResults().observe(this, getTopUpHistoryListObserver);
        totalTopUpView = view.findViewById(R.id.total_top_up_view);
        descriptionView = view.findViewById(R.id.description_view);
        refreshRecyclerView = view.findViewById(R.id.recycler_view);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        topUpHistoryAdapter = new TopUpHistoryAdapter(topUpModelList);
        recyclerView.setAdapter(topUpHistoryAdapter);
        if (showAllDetail) {
            descriptionView.setText("全部充值记录");
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Only full mode gets the pull listener and the scroll listener, so load-more paging
            // never runs in recent mode.
            refreshRecyclerView.setOnRefreshListener(this);
            recyclerView.addOnScrollListener(onScrollListener);
        } else {
            descriptionView.setText("最近充值记录");
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void initData() {
        getTopUpHistoryList(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getTopUpHistoryList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * LOADING sets isLoadingData, which blocks scroll-triggered requests. Every other status,
     * success or error, clears the flag and stops the refresh indicator.
     */
    private Observer<Resource<TopUpHistoryModel>> getTopUpHistoryListObserver = new Observer<Resource<TopUpHistoryModel>>() {
        @Override
        public void onChanged(Resource<TopUpHistoryModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) {
                isLoadingData = true;
            } else {
                isLoadingData = false;
                refreshRecyclerView.onRefreshComplete();
            }
            if (status == Status.SUCCESS) {
                TopUpHistoryModel data = resource.data;
                // A success with no data leaves everything unchanged. A success with no record
                // list still updates the total but leaves the list as it was.
                if (data == null) {
                    return;
                }
                totalTopUpView.setText(String.valueOf(data.getTotalAmount()));
                List<TopUpModel> recordModels = data.getIncomeRecordList();
                if (recordModels == null) {
                    return;
                }
                // A full page of 20 rows means more may exist. A shorter page sets hasMoreData to
                // false, which stops the scroll listener from requesting more.
                if (recordModels.size() >= rowsLimit) {
                    hasMoreData = true;
                } else {
                    hasMoreData = false;
                }
                // startRow still holds the request's offset. It is 0 for a first load, a refresh,
                // or any recent-mode load, so the list is replaced. For later pages it is 20, 40
                // and so on, so rows are appended. Example: the first page returns 20 rows and
                // startRow becomes 20; the next request from row 20 returns 20 rows, which are
                // appended, and startRow becomes 40.
                if (startRow < rowsLimit) {
                    topUpModelList.clear();
                }
                topUpModelList.addAll(recordModels);
                startRow = topUpModelList.size();
                topUpHistoryAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 获取 充值记录
     * showAllDetail 是否显示全部充值记录
     */
    public void getTopUpHistoryList(boolean addStartRow) {
        // Skips the request when the view does not exist, since the observer's handling of the
        // result updates views.
        if (getView() == null) {
            return;
        }
        String uuid = LegacySpUtil.getString("UUID");
        MyWalletParam walletParam = new MyWalletParam(uuid);
        if (showAllDetail) {
            // A load-more request starts at the current list size; a refresh restarts at 0.
            if (addStartRow) {
                startRow = topUpModelList.size();
            } else {
                startRow = 0;
            }
            walletParam.setStartRow(startRow);
            walletParam.setRows(rowsLimit);
        } else {
            // Recent mode sends no paging fields. It only resets startRow so the observer replaces
            // the list.
            startRow = 0;
        }
        myWalletViewModel.getTopUpHistoryList(walletParam);
    }

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!hasMoreData) {
                return;
            }
            // Loading starts early, once the last visible item is within five of the end: with 20
            // rows the trigger position is 15. With fewer than five rows the trigger is negative,
            // so any scroll qualifies. The isLoadingData check stops repeated scroll events from
            // firing duplicate requests while one is in flight.
            int TriggerPosition = topUpModelList.size() - 5;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (!isLoadingData && (lastVisibleItemPosition >= TriggerPosition)) {
                Logger2.i("===getTopUpHistoryList===", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                getTopUpHistoryList(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


}
