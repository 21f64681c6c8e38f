/*
 * Shows the signed-in user's order records in a pull-to-refresh list, filtered by year. initViews
 * wires the views, the shared adapter list, the view model observer and a year picker, then starts
 * the first fetch. fetchData builds a paged request from selectYearList and startRaw, and
 * fetchOrderListObserver applies each result: it shows the spinner while loading, replaces or
 * appends rows on success, and shows a toast on error. Pull-down reloads from row 0 and pull-up
 * continues from startRaw; pull-up is enabled only after a full page arrives.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TransactionRecordAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.veldato.maiduidui.http.params.OrderFetchParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.OrderModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.login.LoginRouter;

public class TransactionRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private TransactionRecordAdapter mAdapter;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter; the observer changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<OrderModel> mDatas = new ArrayList<OrderModel>();

    /**
     * Offset for the next page, reset to mDatas.size() after each success: with 20 then 20 rows
     * loaded it becomes 40.
     */
    private int startRaw = 0;

    /**
     * Page size; a page holding at least this many rows is taken to mean more may exist.
     */
    private final int ROWS_LIMIT = 20;

    private View mEmptyView;

    private View btnOpenVip;

    private MemberPageViewModel mMemberViewModel;

    private final String mCategory = "my_order_page";

    private LinearLayout llDateSelect;

    /**
     * Years sent with every fetch; it starts as the previous and the current year, and a pick from
     * the sheet replaces it with that single year.
     */
    private List<String> selectYearList;

    private TextView tv_title_date;

    /**
     * Index of the picked sheet row, passed as the checked index; -1 until the user picks a year.
     */
    private int selectPosition = -1;



    private int getYear() {
        // Reads the current year from the device clock by formatting it as four digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.parseInt(sdf.format(new Date()));
    }

    private void initViews() {

        // Must run before the title setup and the first fetch below, which both read
        // selectYearList.
        processCurrentYear();

        mEmptyView = findViewById(R.id.empty_view);
        btnOpenVip = findViewById(R.id.btn_open_vip);
        llDateSelect = findViewById(R.id.ll_date_select);
        mPullToRefreshRecyclerView = findViewById(R.id.pull_to_refresh_recyclerview);
        tv_title_date = findViewById(R.id.tv_title_date);

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();

        mPullToRefreshRecyclerView.setOnRefreshListener(this);

        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new TransactionRecordAdapter(mDatas);

        mRecyclerView.setAdapter(mAdapter);

        // Only onChanged is overridden, so the empty view is updated by notifyDataSetChanged,
        // which is the only notification the observer sends.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                super.onChanged();
                mEmptyView.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        mMemberViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

        mMemberViewModel.getOrderFetchResult().observe(this, fetchOrderListObserver);
        btnOpenVip.setOnClickListener(v -> {
            logVipBuyBtn("vip_buy_btn_click");
            VipPayActivity.start(this);
        });
        llDateSelect.setOnClickListener(v -> {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            builder.setGravityCenter(true).setSkinManager(null).setAddCancelBtn(true).setAllowDrag(false)
                    .setNeedRightMark(true).setCheckedIndex(selectPosition).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    // Tapping the row that is already picked only closes the sheet; any other row
                    // narrows the filter to that year and reloads from row 0.
                    if(position!=selectPosition){
                        tv_title_date.setText(String.format("%s年",tag));
                        selectPosition = position;
                        selectYearList.clear();
                        selectYearList.add(tag);
                        fetchData(true);
                    }

                }
            });
            // Rows run from the current year down to 2019, capped at 11. If the current year is
            // four after 2019, i runs 0..4 and gives five rows. Index 0 is always the current
            // year, and each tag is the year's digits.
            int start = getYear();
            for (int i = 0; i <= Math.min(start - 2019, 10); i++) {
                int year = start - i;
                SpannableString text = new SpannableString(""+year+"年");
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.def_t1_text_color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                QMUIBottomSheetListItemModel resBean= new QMUIBottomSheetListItemModel(text, "" + year);
                builder.addItem(resBean);
            }
            builder.build().show();

        });
        // The check comes after the listeners are set; a signed-out user gets the login dialog,
        // the screen closes, and no fetch is made.
        if(!UserSession.isLoggedIn()){
            LoginRouter.showDefaultLoginDialog(this);
            finish();
            return;
        }

        // With the default two-entry list, the title reads previous year to current year.
        if(selectYearList!=null){
            if(selectYearList.size()>=2){
                tv_title_date.setText(String.format("%s年-%s年",selectYearList.get(0),selectYearList.get(1)));
            }else if(selectYearList.size()==1){
                tv_title_date.setText(String.format("%s年",selectYearList.get(0)));
            }
        }

        fetchData(true);
    }
    public void processCurrentYear(){
        int year = getYear();
        selectYearList = new ArrayList<>(Arrays.asList(""+(year-1),""+year));
    }

    private void logVipBuyBtn(String action) {
        String jsonValue;
        // Click actions log five fields and other actions log four; both go under mCategory.
        if(action.endsWith("click")){
            jsonValue = LogFormatter.joinObjects5(
                    "-1",
                    "-1",
                    "-1",
                    "3",
                    "-1"
            );
        } else {
            jsonValue = LogFormatter.joinObjects4(
                    "-1",
                    "-1",
                    "-1",
                    "3"
            );
        }

        LogManager.logEvent(
                getApplicationContext(),
                mCategory,
                action,
                jsonValue,
                LogFormatter.emptyLogRecord()
        );

    }

    /**
     * Returns nothing; the result arrives asynchronously through fetchOrderListObserver.
     * isFirst=true always requests row 0, otherwise the request continues at startRaw.
     */
    public void fetchData(boolean isFirst) {

        OrderFetchParam orderFetchParam = new OrderFetchParam();

        orderFetchParam.setStartRow(isFirst ? 0 : startRaw);

        orderFetchParam.setRows(ROWS_LIMIT);

        orderFetchParam.setYearList(selectYearList);

        mMemberViewModel.fetchOrderList(orderFetchParam);
    }


    public Observer<Resource<List<OrderModel>>> fetchOrderListObserver = new Observer<Resource<List<OrderModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<OrderModel>> listResource) {
            Status status = listResource.status;
            OrderFetchParam orderFetchParam = (OrderFetchParam) listResource.param;
            // Any finished state, success or error, ends the refresh indicator.
            if (Status.LOADING != status) mPullToRefreshRecyclerView.onRefreshComplete();
            // A load started by code (first fetch, year change) has no visible spinner yet, so one
            // is shown; a user pull is already in a refreshing state and is left as it is.
            if (Status.LOADING == status
                    && (mPullToRefreshRecyclerView.getState() != PullToRefreshBase.State.REFRESHING
                    && mPullToRefreshRecyclerView.getState() != PullToRefreshBase.State.MANUAL_REFRESHING)) {
                mPullToRefreshRecyclerView.setRefreshing();
            } else if (Status.SUCCESS == status) {
                // The start row echoed in the request param decides the case: 0 means a fresh
                // load, so old rows are dropped before the new ones are added.
                startRaw = orderFetchParam.getStartRow();
                if(startRaw == 0)mDatas.clear();
                List<OrderModel> result = listResource.data;
                int resultSize = 0;
                if (result != null) {
                    resultSize = result.size();
                    mDatas.addAll(result);
                }
                // Example: a pull-up from row 20 with 20 rows held and 15 returned leaves startRaw
                // at 35.
                startRaw = mDatas.size();
                // An empty result after success logs the VIP button as shown.
                if (mDatas.isEmpty()) logVipBuyBtn( "vip_buy_btn_show");

                mAdapter.notifyDataSetChanged();
                // A full page of 20 enables pull-up for the next page; a shorter page means the
                // end was reached, so only pull-down remains.
                if (resultSize >= ROWS_LIMIT) {
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else if (Status.ERROR == status) {
                // A failed fresh load turns pull-up off; a failed pull-up keeps the mode, so the
                // user can retry, and rows already loaded are kept.
                if (orderFetchParam.getStartRow() == 0) mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                toastShort(TransactionRecordActivity.this, listResource.message);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_transaction_record);
        initCommonTopBarView();
        setTopBarTitle("我的交易记录");
        initViews();
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Continues from startRaw, so the new rows are appended after those already loaded.
        fetchData(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
