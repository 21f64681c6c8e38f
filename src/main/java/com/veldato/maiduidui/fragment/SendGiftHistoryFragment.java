/*
 * Lists gifts the user has sent, either as a short recent list or, when created with showAllDetail
 * true, as a full history with pull-down refresh and scroll-triggered paging. The adapter renders
 * liveGiftModels and the result observer fills it. startRow, isLoadingData and hasMoreData are
 * shared by the request builder, the scroll listener and the observer. initView must run before
 * the first request, because it registers the observer and reads the mode flag that decides
 * whether paging parameters are sent.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SendGiftHistoryAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.LiveGiftStateModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MyWalletViewModel;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;
import app.util5.LegacySpUtil;
import app.util5.Logger2;

/**
 * Description: 送出礼物记录 页面
 */
public class SendGiftHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private SendGiftHistoryAdapter incomeAdapter;
    private LinearLayoutManager linearLayoutManager;

    private PullToRefreshRecyclerView refreshRecyclerView;
    /**
     * Stores the mode flag in the arguments bundle so it survives fragment recreation; initView
     * reads it back under the same "showAllDetail" key.
     */
    public static SendGiftHistoryFragment create(boolean showAllDetail){
        SendGiftHistoryFragment sendGiftHistoryFragment = new SendGiftHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAllDetail", showAllDetail);
        sendGiftHistoryFragment.setArguments(bundle);
        return sendGiftHistoryFragment;
    }

    private TextView totalTopUpView,descriptionView;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so the observer changes it in place and then
     * calls notifyDataSetChanged rather than replacing it.
     */
    private List<LiveGiftStateModel> liveGiftModels = new ArrayList<>();
    private boolean showAllDetail = false;


    private MyWalletViewModel myWalletViewModel;

    /**
     * Offset of the next page. After each successful load the observer sets it to the list size,
     * so a value of 0 marks a first load or refresh, which also updates the total.
     */
    private int startRow = 0;
    private final int rowsLimit = 20;
    /**
     * Set only when the observer sees a LOADING status and cleared by any other status; the scroll
     * listener sends no request while it is set.
     */
    private boolean isLoadingData = false;
    /**
     * Becomes false when a page returns fewer than 20 items, which stops the scroll listener from
     * asking for more until a later page of 20 or more sets it back.
     */
    private boolean hasMoreData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_gift_history,null);
        initView(rootView);
        return rootView;
    }

    /**
     * In full-detail mode, paging continues from the current list size and a refresh restarts at
     * 0, both with the 20-row limit. In recent mode no start row or row count is set on the param.
     */
    private void getSendGiftHistoryList(boolean pullToUp){
        MyWalletParam param = new MyWalletParam(LegacySpUtil.getString("UUID"));
        if(showAllDetail){
            if(pullToUp){
                startRow = liveGiftModels.size();
            }else{
                startRow = 0;
            }
            param.setStartRow(startRow);
            param.setRows(rowsLimit);

        }else{
            startRow = 0;
        }
        myWalletViewModel.getSendGiftHistoryList(param);
    }

    private void initView(View rootView) {
        // Arguments are absent when the fragment is built without create, and the recent-list mode
        // (false) then stays.
        if(getArguments()!=null){
            showAllDetail = getArguments().getBoolean("showAllDetail");
        }
        myWalletViewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        // With this fragment as lifecycle owner, LiveData delivers results only while the fragment
        // is at least started.
        myWalletViewModel.getSendGiftHistoryListResults().observe(this,getSendGiftHistoryListObserver);
        totalTopUpView = rootView.findViewById(R.id.total_top_up_view);
        descriptionView = rootView.findViewById(R.id.description_view);
        refreshRecyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        incomeAdapter = new SendGiftHistoryAdapter(getContext(),liveGiftModels);

        recyclerView.setAdapter(incomeAdapter);
        // Only full-history mode enables pull-down refresh and scroll paging; the recent list is
        // loaded once and the user cannot refresh it.
        if(showAllDetail){
            descriptionView.setText("送出礼物记录");
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refreshRecyclerView.setOnRefreshListener(this);
            recyclerView.addOnScrollListener(onScrollListener);
        }else{
            descriptionView.setText("最近送礼记录");
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    public  RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(!hasMoreData){
                return;
            }
            // Prefetches when the last visible row is within five of the end: with 20 items
            // loaded, reaching position 15 requests the page starting at row 20.
            int itemCount = liveGiftModels.size();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if(!isLoadingData && lastVisibleItemPosition >= (itemCount - 5)){
                Logger2.printMessage("===getTopUpHistoryList===", "lastVisibleItemPosition = " +lastVisibleItemPosition);
                getSendGiftHistoryList(true);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    } ;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {
        getSendGiftHistoryList(false);
    }


    private Observer getSendGiftHistoryListObserver = new Observer<Resource<LiveGiftIncomeModel>>() {
        @Override
        public void onChanged(Resource<LiveGiftIncomeModel> liveGiftModelResource) {
            // Any non-LOADING status, errors included, clears the loading flag and ends the
            // refresh animation, so a failed request does not leave the list stuck refreshing.
            final Status status = liveGiftModelResource.status;
            if(status == Status.LOADING){
                isLoadingData = true;
            }else{
                isLoadingData = false;
                refreshRecyclerView.onRefreshComplete();

            }
            if(status == Status.SUCCESS){
                LiveGiftIncomeModel data = liveGiftModelResource.data;
                if(data == null)return;
                // startRow is 0 only for a first load or refresh, because every success sets it to
                // the list size.
                if(startRow == 0){
                    //! 刷新时 更新总收益累计值
                    totalTopUpView.setText(String.valueOf(data.getTotalEarnings()));
                }
                List<LiveGiftStateModel> giftList = data.getGiftList();
                if(giftList == null)return;
                // A full page of 20 means more rows may exist; a shorter page ends paging.
                if(giftList.size() >= 20){
                    hasMoreData = true;
                }else{
                    hasMoreData = false;
                }
                // An offset below 20 counts as a first page and replaces the list. A refresh
                // (offset 0) clears the old items, while the second page (offset 20) is appended.
                if(startRow < 20){
                    liveGiftModels.clear();
                }
                liveGiftModels.addAll(giftList);
                // Keeps startRow equal to the loaded count, e.g. 20 after the first page and 40
                // after the second.
                startRow = liveGiftModels.size();
                incomeAdapter.notifyDataSetChanged();

            }



        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getSendGiftHistoryList(false);
    }

    /**
     * Left empty: the mode set in initView is PULL_FROM_START, and further pages come from
     * onScrollListener.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }
}
