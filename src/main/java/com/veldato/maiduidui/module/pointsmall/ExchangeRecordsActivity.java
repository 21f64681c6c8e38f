/*
 * Shows the user's exchange records as a paged, pull-to-refresh list. initViews sets up the views
 * and the view model observer, then asks for the first page. Every later request goes through
 * loadData, which only hands a paging param to the view model; this covers pull-down, pull-up and
 * the error view's retry. Results come back through the observer. It replaces or extends mDatas,
 * keeps mStartRow equal to the number of records held, turns pull-up on or off by page size, and
 * keeps one "FOOTER" string at the end of the list it shares with the adapter.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.network.Resource;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.ExchangeRecord;
import com.veldato.maiduidui.http.params.GetCommodityFlowListParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录页
 */

public class ExchangeRecordsActivity extends BaseActivity {
    /**
     * The adapter reads this same list, so every change here must be followed by
     * notifyDataSetChanged. After each successful load it holds ExchangeRecord items plus one
     * trailing "FOOTER" string when non-empty.
     */
    private List mDatas = new ArrayList();
    private ErrorDataView mErrorDataView;
    private RecyclerView mRecyclerView;
    private ExchangeRecordAdapter mAdapter;
    private PullToRefreshRecyclerView pull;
    private PointsMallViewModel mViewModel;
    /**
     * Offset for the next pull-up request. It counts only records, not the footer string, and is
     * reset when a page starting at row 0 arrives.
     */
    private int mStartRow;
    /**
     * Page size sent with every request and compared against each result to decide whether more
     * pages may follow.
     */
    private final int ROWS = 20;
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeRecordsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_records);
        initViews();
    }

    private void initTopBar() {
        initCommonTopBarView();
        setTopBarTitle("兑换记录");

        View statusBarView = findViewById(R.id.status_bar_view);
        View topbarHolder = findViewById(R.id.topbar_holder);

        int color = Color.parseColor("#FD5F5F");
        statusBarView.setBackgroundColor(color);
        topbarHolder.setBackgroundColor(color);

        ImageView ivBack = findViewById(R.id.topbar_back_imageview);
        ivBack.setColorFilter(getResources().getColor(R.color.white));

        TextView textView  = findViewById(R.id.topbar_title_textview);
        textView.setTextColor(Color.parseColor("#FFFFFF"));

    }
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);
        mViewModel.getCommodityFlowListResult().observe(this, mCommodityFlowListResultObserver);
    }

    /**
     * The param echoed back in the resource tells which page arrived: a row-0 page replaces the
     * list, any other page appends to it.
     */
    private Observer<Resource<List<ExchangeRecord>>> mCommodityFlowListResultObserver = new Observer<Resource<List<ExchangeRecord>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ExchangeRecord>> resource) {
            GetCommodityFlowListParam param = (GetCommodityFlowListParam) resource.param;
            Status status = resource.status;
            // Stops the refresh indicator for every finished state, including error and token
            // expiry, but not while loading.
            if (status != Status.LOADING){
                pull.onRefreshComplete();
            }
            switch (status) {
                case SUCCESS:
                    List<ExchangeRecord> records = resource.data;
                    if (param.getStartRow() == 0) {
                        mStartRow = 0;
                        mDatas.clear();
                    }
                    if (records != null) {
                        mStartRow += records.size();
                        mDatas.addAll(records);
                    }

                    // A null or short page means the end was reached, so only pull-down stays
                    // enabled; a full page of 20 also enables pull-up. Example: pages of 20 then 5
                    // records give mStartRow 20 then 25, and pull-up is turned off after the
                    // second page.
                    if (records == null || records.size() < ROWS) {
                        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                    // Must run after addAll, because appended records land behind the old footer:
                    // [20 records, FOOTER, 5 records] becomes [25 records, FOOTER].
                    makesureFooter();

                    mAdapter.notifyDataSetChanged();

                    if (mDatas.isEmpty()) {
                        mErrorDataView.setVisibility(View.VISIBLE);
                        mErrorDataView.applyStatus(9);
                        mErrorDataView.setInfoText("暂无兑换记录");
                    } else {
                        mErrorDataView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING:
                    break;

                // Shows the message as a toast and reveals the error view; mDatas is left as it
                // was.
                case ERROR:
                    toastShort(ExchangeRecordsActivity.this, resource.message);
                    mErrorDataView.setVisibility(View.VISIBLE);
                    mErrorDataView.applyStatus(2);
                    break;

                case TOKEN_EXPIRED:
                    handleTokenExpired();
                    break;
            }
        }
    };

    /**
     * Only publishes the paging param; the result arrives later through the observer above.
     */
    private void loadData(int startRow) {
        GetCommodityFlowListParam param = new GetCommodityFlowListParam(startRow, ROWS);
        mViewModel.setCommodityFlowListParam(param);
    }

    /**
     * List.remove drops the first footer found, and a new one is appended only to a non-empty
     * list, so the footer ends up last and never alone.
     */
    private void makesureFooter() {
        mDatas.remove("FOOTER");
        if (mDatas.size() > 0) {
            mDatas.add("FOOTER");
        }
    }

    private void initViews() {
        initTopBar();

        mErrorDataView = findViewById(R.id.error_view);

        pull = (PullToRefreshRecyclerView) findViewById(R.id.pull);
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRecyclerView = pull.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExchangeRecordAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPadding(0, DisplayUtils.dpToPx(this, 2.0F), 0, 0);
        mRecyclerView.setClipToPadding(false);
        // Pull-down reloads from row 0; pull-up continues from the count of records already held.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData(mStartRow);
            }
        });

        mErrorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int status) {
                loadData(0);
            }
        });

        // The view model must exist before the first loadData call, which dereferences mViewModel.
        initViewModel();
        loadData(0);
        log("exchange_record_page_show");
    }

    private void log(String trace) {
        LogManager.logEvent(getApplicationContext(), "exchange_record_page", trace, "-1", LogFormatter.emptyLogRecord());
    }

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }
}
