/*
 * Shows the current user's gift income as a paged list, with pull-down refresh and loading of the
 * next page while scrolling. getTotalGiftHistoryList builds a request from the stored "UUID"
 * string, an offset and a page size of 20, and passes it to the view model. Results come back
 * through the LiveData observer, which fills the shared liveGiftModels list that the adapter
 * reads. The fields startRow, isLoadingData and hasMoreData are shared by the request method, the
 * observer and the scroll listener, so each result must reach the observer for paging to go on.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AnchorIncomeAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.LiveGiftStateModel;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.AnchorCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.Logger2;
import app.util5.LegacySpUtil;

import app.network.Resource;

/**
 * 直播收礼记录页
 */
public class AnchorGiftHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    private AnchorCenterViewModel anchorCenterViewModel;
    private AnchorIncomeAdapter incomeAdapter;
    private LinearLayoutManager linearLayoutManager;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private TextView totalIncomeView;
    /**
     * Backing list handed to the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so assigning a new list would leave the adapter showing the old one.
     */
    private List<LiveGiftStateModel> liveGiftModels = new ArrayList<>();
    /**
     * Offset of the latest request; the observer also reads it to tell a first page (0) from a
     * later one before moving it to the new list size.
     */
    private int startRow = 0;
    /**
     * Page size sent to the server, and also the threshold for hasMoreData: a page with fewer than
     * 20 rows ends paging.
     */
    private final int rowsLimit = 20;
    /**
     * True only while the view model reports LOADING, which keeps the scroll listener from sending
     * another page request meanwhile.
     */
    private boolean isLoadingData = false;
    private boolean hasMoreData = true;

    private List<LiveGiftStateModel> getLiveGiftStateModels(){
        List<LiveGiftStateModel> testList = new ArrayList<>();
        for(int i = 0 ; i < rowsLimit ;i++){
            LiveGiftStateModel giftModel  = new LiveGiftStateModel();
            giftModel.setNickName("送给 用户名…招财猫米米 x "+i);
            giftModel.setCreateTime("2010.10.10 23:53");
            giftModel.setSettleValue(10L);
            testList.add(giftModel);
        }
        return testList;
    }
    /**
     * 直播收益明细
     */
    private void getTotalGiftHistoryList(boolean isLoadMore) {
        // Load-more uses the count of rows held as the offset, e.g. 20 rows held gives startRow
        // 20; a refresh starts again at 0.
        if (isLoadMore) {
            startRow = liveGiftModels.size();
        } else {
            startRow = 0;
        }
        // The user id is read from LegacySpUtil under the key "UUID" on every request.
        GetAnchorParam getAnchorParam = new GetAnchorParam(LegacySpUtil.getString("UUID"));
        getAnchorParam.setStartRow(startRow);
        getAnchorParam.setRows(rowsLimit);
        anchorCenterViewModel.getTotalGiftHistoryList(getAnchorParam);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("收礼记录");
        anchorCenterViewModel = ViewModelProviders.of(this).get(AnchorCenterViewModel.class);
        // The observer is registered here, before initData sends the first request, so the first
        // result reaches this activity.
        anchorCenterViewModel.getTotalGiftHistoryListResults().observe(this, getTotalGiftHistoryListObserver);
        stateLayout =  findViewById(R.id.state_layout);
        stateLayout.setEmptyText("暂无收入明细");
        totalIncomeView = findViewById(R.id.total_income_view);
        refreshRecyclerView = findViewById(R.id.recycler_view);
        // Only pulling from the top is enabled; loading at the bottom is done by onScrollListener,
        // which is why onPullUpToRefresh does nothing.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        incomeAdapter = new AnchorIncomeAdapter(this, liveGiftModels);
        recyclerView.setAdapter(incomeAdapter);
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AnchorGiftHistoryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_gift_history);
        initView();
        initData();
    }

    private void initData() {
        getTotalGiftHistoryList(false);
    }

    private Observer<Resource<LiveGiftIncomeModel>> getTotalGiftHistoryListObserver = new Observer<Resource<LiveGiftIncomeModel>>() {
        @Override
        public void onChanged(Resource<LiveGiftIncomeModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    LiveGiftIncomeModel giftIncomeModel = resource.data;
                    if (giftIncomeModel == null) {
                        break;
                    }
                    // startRow still holds the request offset here, so the total is only refreshed
                    // by a first-page result.
                    if (startRow == 0) {
                        totalIncomeView.setText(String.valueOf(giftIncomeModel.getTotalEarnings()));
                    }
                    List<LiveGiftStateModel> giftList = giftIncomeModel.getGiftList();
                    if (giftList == null) {
                        break;
                    }
                    // A full page means more may follow: 20 rows sets true, 7 rows sets false and
                    // stops further scroll loading.
                    if(giftList.size() >= rowsLimit){
                        hasMoreData = true;
                    }else{
                        hasMoreData = false;
                    }
                    // An offset below one page, such as 0 from a refresh, replaces the list; an
                    // offset of 20 or more appends to it.
                    if (startRow < rowsLimit) {
                        liveGiftModels.clear();
                    }
                    liveGiftModels.addAll(giftList);
                    // Moving the offset to the new size keeps the empty-state check below and the
                    // next load-more in step with the list.
                    startRow = liveGiftModels.size();
                    incomeAdapter.notifyDataSetChanged();
                    // The StateLayout state is picked by whether the list is empty after merging
                    // this page.
                    if(startRow == 0){
                        stateLayout.setState(4);
                    }else{
                        stateLayout.setState(0);
                    }
                    break;
                case ERROR:
                    toastShort(AnchorGiftHistoryActivity.this, resource.message);
                    break;
            }
            // This runs after the switch, so every non-LOADING result, including SUCCESS with null
            // data, clears the flag and ends the refresh animation.
            if (resource.status == Status.LOADING) {
                isLoadingData = true;
            } else {
                isLoadingData = false;
                refreshRecyclerView.onRefreshComplete();
            }
        }

    };

    /**
     * 监听滑动
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Asks for the next page once the last visible position is within 5 of the end, e.g. with
        // 20 rows held, position 15 triggers a request at offset 20.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!hasMoreData) {
                return;
            }
            int itemCount = liveGiftModels.size();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (!isLoadingData && lastVisibleItemPosition >= itemCount - 5) {
                Logger2.i("===getTotalGiftHistoryList===", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                getTotalGiftHistoryList(true);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * A pull-down reloads from offset 0, so the observer replaces the list and updates the total.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getTotalGiftHistoryList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
