/*
 * Shows a fan-management screen with two swipeable tabs, the user's fans and a fan club, plus a
 * back button. Callers open it through startIntent, which passes the fan club id as an intent
 * extra. onCreate inflates the layout, then initView reads that id, builds one fragment per tab in
 * tabArray order, and gives both to a pager adapter that the sliding tab strip follows.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TabViewPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.AudienceListFragment;
import com.veldato.maiduidui.fragment.FansGroupFragment;

import ad.shortvideo.pendant.LiveConfig;
import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FansManagerActivity extends BaseActivity {

    private ImageView backButton;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    private TabViewPagerAdapter pagerAdapter;
    private FansGroupFragment fansGroupFragment;

    /**
     * Titles match fragmentList by index, so a new tab needs a title here and a fragment in
     * initView at the same position.
     */
    private String[] tabArray = {"我的粉丝", "粉丝团"};

    /**
     * Read from the launching intent, and 0 when the extra is absent.
     */
    private long fanClubId;

    private List<Fragment> fragmentList = new ArrayList<>();


    // view布局初始化
    private void initView() {
        DisplayUtils.matchScreenHeight(findViewById(R.id.status_bar));
        // This must run before the fan club fragment is created, because that fragment receives
        // this id.
        fanClubId = getIntent().getLongExtra("fanClubId", 0);

        AudienceListFragment fansFragment = AudienceListFragment.create(3);
        fragmentList.add(fansFragment);

        // The live title and stream URL are read from LiveConfig once, when the fragment is
        // created, so later changes to those fields do not reach it.
        fansGroupFragment = FansGroupFragment.create(1, fanClubId, LiveConfig.liveTitleText, LiveConfig.liveStreamUrl);
        fragmentList.add(fansGroupFragment);

        backButton = findViewById(R.id.back_imageview);
        backButton.setOnClickListener(this);

        slidingTabLayout = findViewById(R.id.sliding_tab_layout);
        viewPager = findViewById(R.id.tabs_viewpager);

        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs rebuilds
        // neither.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    public static void startIntent(Context context, long fanClubId) {
        Intent intent = new Intent(context, FansManagerActivity.class);
        // The extra key must stay equal to the one read in initView.
        intent.putExtra("fanClubId", fanClubId);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Only the back image reacts here, but every click still reaches the base class and the
        // tracking call.
        if (v.getId() == R.id.back_imageview) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because each findViewById there depends on it.
        setContentView(R.layout.activity_fans_manager);
        initView();
        initData();
    }

    private void initData() {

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
}
