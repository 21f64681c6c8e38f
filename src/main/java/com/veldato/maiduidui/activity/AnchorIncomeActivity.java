/*
 * Shows two earnings figures and a list of gift rows for the current user, plus buttons that open
 * the gift history, open a web page or close the screen. initData sends a single request with the
 * stored "UUID". The observer registered in initView writes the figures and appends rows to
 * liveGiftModels, which the adapter reads by reference. There is no refresh or paging on this
 * screen.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.veldato.maiduidui.viewmodel.AnchorCenterViewModel;

import ad.shortvideo.pendant.LiveConfig;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import app.network.Resource;

public class AnchorIncomeActivity extends BaseActivity {

    private AnchorCenterViewModel anchorCenterViewModel;
    private ImageView backButton;
    private AnchorIncomeAdapter incomeAdapter;
    private List<LiveGiftStateModel> liveGiftModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView totalIncomeView;
    private TextView recentIncomeView;
    private TextView toGiftHistoryBtn;
    private TextView toWithdrawBtn;

    private void initView() {
        DisplayUtils.matchScreenHeight(findViewById(R.id.status_bar));
        anchorCenterViewModel = ViewModelProviders.of(this).get(AnchorCenterViewModel.class);
        anchorCenterViewModel.getAnchorIncomeResults().observe(this, getAnchorIncomeObserver);
        backButton = findViewById(R.id.back_imageview);
        // The activity itself is the click listener for the back, history and withdraw views;
        // onClick tells them apart by view id.
        backButton.setOnClickListener(this);
        totalIncomeView = findViewById(R.id.total_income_view);
        recentIncomeView = findViewById(R.id.recent_income_view);
        toGiftHistoryBtn = findViewById(R.id.to_gift_history_btn);
        toGiftHistoryBtn.setOnClickListener(this);
        toWithdrawBtn = findViewById(R.id.to_withdraw_btn);
        toWithdrawBtn.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        incomeAdapter = new AnchorIncomeAdapter(this, liveGiftModels);
        recyclerView.setAdapter(incomeAdapter);
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AnchorIncomeActivity.class));
    }

    private void testData() {
        for (int i = 0; i < 10; i++) {
            LiveGiftStateModel giftModel = new LiveGiftStateModel();
            giftModel.setNickName("我是观众 " + i);
            giftModel.setCreateTime("2010.10.10 23:53");
            giftModel.setSettleValue(10L);
            liveGiftModels.add(giftModel);
        }
        incomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first, then the id checks below.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.back_imageview) {
            finish();
        } else if (viewId == R.id.to_gift_history_btn) {
            AnchorGiftHistoryActivity.startIntent(this);
        } else if (viewId == R.id.to_withdraw_btn) {
            // Opens WebActivity with LiveConfig.liveValueY as its argument.
            WebActivity.startIntent(this, LiveConfig.liveValueY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_income);
        initView();
        initData();
    }

    private void initData() {
        // A single income request; initView must run first so the observer is already attached
        // when the result arrives.
        anchorCenterViewModel.getAnchorIncome(new GetAnchorParam(LegacySpUtil.getString("UUID")));
    }

    private Observer<Resource<LiveGiftIncomeModel>> getAnchorIncomeObserver = new Observer<Resource<LiveGiftIncomeModel>>() {
        @Override
        public void onChanged(Resource<LiveGiftIncomeModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    LiveGiftIncomeModel giftIncomeModel = resource.data;
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    if (giftIncomeModel == null) {
                        return;
                    }
                    // The view named total shows getCurrentEarnings, and the recent view below
                    // shows getTotalEarnings.
                    totalIncomeView.setText(String.valueOf(giftIncomeModel.getCurrentEarnings()));
                    recentIncomeView.setText(String.valueOf(giftIncomeModel.getTotalEarnings()));
                    List<LiveGiftStateModel> giftList = giftIncomeModel.getGiftList();
                    if (giftList == null) {
                        return;
                    }
                    // Rows are appended without clearing, so each SUCCESS delivery adds its rows
                    // to those already shown.
                    liveGiftModels.addAll(giftList);
                    incomeAdapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    toastShort(AnchorIncomeActivity.this, resource.message);
                    break;
            }
        }
    };
}
