/*
 * Shows the wallet balance above two tabbed history lists, top-up history and gifts sent. onCreate
 * runs initView, which creates the view model, subscribes the balance observer and builds both
 * fragments. onResume then runs initData each time the screen returns to the foreground, which
 * asks the view model for fresh wallet info and reloads the top-up list. The observer writes a
 * successful balance into walletValueView, and the top-up button reads that text back to pass the
 * balance on. Clicks from the back and both action buttons all go through this activity's onClick.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TabViewPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.SendGiftHistoryFragment;
import com.veldato.maiduidui.fragment.TopUpHistoryFragment;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.MyWalletViewModel;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

public class MyWalletActivity extends BaseActivity {

    private TopUpHistoryFragment topUpHistoryFragment;
    private String tabArray[] = {"充值记录", "送出礼物"};
    private ImageView backButton;
    private TextView walletValueView;
    private TextView toGiftHistoryBtn;
    private TextView toWithdrawBtn;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    private MyWalletViewModel myWalletViewModel;

    /**
     * Relies on initView having run in onCreate, since myWalletViewModel is dereferenced without a
     * check. The wallet request is keyed by the "UUID" string read from LegacySpUtil.
     */
    private void initData() {
        myWalletViewModel.getMyWalletInfo(new MyWalletParam(LegacySpUtil.getString("UUID")));
        if (topUpHistoryFragment != null) {
            topUpHistoryFragment.getTopUpHistoryList(false);
        }
    }

    private void initView() {
        DisplayUtils.matchScreenHeight(findViewById(R.id.status_bar));
        //初始化ViewModel
        myWalletViewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        // Observing with the activity as lifecycle owner means results reach the observer only
        // while the activity is active. The subscription is dropped when the activity is
        // destroyed.
        myWalletViewModel.getMyWalletInfoResults().observe(this, getMyWalletInfoObserver);
        topUpHistoryFragment = TopUpHistoryFragment.create(false);
        // The fragment order here must match tabArray: top-up history first, gifts sent second.
        fragmentList.add(topUpHistoryFragment);
        SendGiftHistoryFragment sendGiftHistoryFragment = SendGiftHistoryFragment.create(false);
        fragmentList.add(sendGiftHistoryFragment);

        backButton = (ImageView) findViewById(R.id.back_imageview);
        // The back button and both action buttons share this activity as click listener, so
        // onClick must tell them apart by view id.
        backButton.setOnClickListener(this);
        walletValueView = (TextView) findViewById(R.id.wallet_value_view);

        toGiftHistoryBtn = (TextView) findViewById(R.id.to_bill_history_btn);
        toGiftHistoryBtn.setOnClickListener(this);
        toWithdrawBtn = (TextView) findViewById(R.id.to_top_up_btn);
        toWithdrawBtn.setOnClickListener(this);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout.setViewPager(viewPager);
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public int getDefLocalNightModel() {
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // super.onClick runs first. The tracking call at the end runs for every click, including
        // ids not matched below.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back_imageview) {
            finish();
        } else if (id == R.id.to_bill_history_btn) {
            MyBillActivity.startIntent(this);
        } else if (id == R.id.to_top_up_btn) {
            if (walletValueView.getText() != null) {
                // The balance is taken from the displayed text, not from the model. After a
                // response with balance 250, the text is "250" and parseLongSafe turns it back
                // into 250 for the top-up page. Before any successful response, the text is
                // whatever the layout initially shows.
                TopUpActivity.startIntent(this, NumberUtils2.parseLongSafe(walletValueView.getText().toString()));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only SUCCESS and ERROR are handled; any other status leaves the screen unchanged.
     */
    private Observer<Resource<MyWalletModel>> getMyWalletInfoObserver = new Observer<Resource<MyWalletModel>>() {
        @Override
        public void onChanged(Resource<MyWalletModel> resource) {
            if (resource.status == Status.SUCCESS) {
                MyWalletModel walletModel = resource.data;
                // A successful response without data keeps the previously shown balance.
                if (walletModel == null) {
                    return;
                }

                walletValueView.setText(String.valueOf(walletModel.getBalanceAmount()));

            } else if (resource.status == Status.ERROR) {
                // Failures only toast the server message, so the last shown balance stays on
                // screen.
                toastShort(MyWalletActivity.this, resource.message);

            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
