/*
 * Shows the user's bill as two swipeable tabs, a top-up history list and a sent-gifts history
 * list, under a common top bar with a fixed title. Other screens open it through startIntent.
 * onCreate inflates the layout, then builds the two fragments, hands them with the matching titles
 * to a TabViewPagerAdapter, and binds the sliding tab strip to the pager.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TabViewPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.SendGiftHistoryFragment;
import com.veldato.maiduidui.fragment.TopUpHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity {

    private TabViewPagerAdapter pagerAdapter;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles in page order; index i must match fragmentList index i because both go to the
     * adapter together.
     */
    private String[] tabArray = new String[]{"充值记录", "送出礼物"};
    private List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Starts the screen with an Intent that carries no extras.
     */
    public static void startIntent(Context activity) {
        activity.startActivity(new Intent(activity, MyBillActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        initCommonTopBarView();
        showSeparateLineView(false);
        setTopBarTitle("我的账单");

        Fragment topUpHistoryFragment = TopUpHistoryFragment.create(true);
        fragmentList.add(topUpHistoryFragment);

        Fragment sendGiftHistoryFragment = SendGiftHistoryFragment.create(true);
        fragmentList.add(sendGiftHistoryFragment);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        // A limit of 2 covers both pages, so both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // Done after setAdapter so the tab strip is bound to a pager that already has its pages.
        slidingTabLayout.setViewPager(viewPager);

    }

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

    /**
     * Reports MODE_NIGHT_NO as this screen's default night mode.
     */
    @Override
    public int getDefLocalNightModel() {
        return AppCompatDelegate.MODE_NIGHT_NO;
    }
}
