/*
 * Shows the user's episodes in two swipeable pages, single episodes and packs, under a sliding tab
 * strip. Both fragments are built once in initView and handed to a shared pager adapter. The start
 * page comes from the "tab" intent extra. Each later page selection marks the chosen fragment
 * visible and the other hidden, then calls initData on the chosen one, so its data is reloaded
 * every time its tab is selected.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TabViewPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.MyVodPacketFragment;
import com.veldato.maiduidui.fragment.MyVodSingleFragment;

import java.util.ArrayList;
import java.util.List;

public class MyVodActivity extends BaseActivity {
    /**
     * Tab titles passed to the adapter together with fragmentList, in the same order: index 0 is
     * the single-episode fragment and index 1 the pack fragment.
     */
    private String tabArray[] = {"单剧", "剧包"};
    private SlidingTabLayout slidingTabLayout;
    private TabViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MyVodSingleFragment myVodSingleFragment;
    private MyVodPacketFragment myVodPacketFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initView() {
        initCommonTopBarView();
        showSeparateLineView(false);
        setTopBarTitle("我的剧集");
        myVodSingleFragment = MyVodSingleFragment.newInstance();
        fragmentList.add(myVodSingleFragment);
        myVodPacketFragment = MyVodPacketFragment.newInstance();
        fragmentList.add(myVodPacketFragment);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout.setViewPager(viewPager);

        // Only the exact value "packet" opens the pack tab; a missing extra or any other value
        // opens the first tab. Both flags are set in each branch so exactly one fragment is marked
        // visible.
        if ("packet".equals(getIntent().getStringExtra("tab"))) {
            viewPager.setCurrentItem(1);
            myVodSingleFragment.setFragmentVisible(false);
            myVodPacketFragment.setFragmentVisible(true);
        }else {
            myVodSingleFragment.setFragmentVisible(true);
            myVodPacketFragment.setFragmentVisible(false);
        }
    }

    /**
     * Adds no "tab" extra, so a screen opened this way always starts on the first tab.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyVodActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vod);
        initView();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 change nothing.
            if (position == 0) {
                myVodSingleFragment.setFragmentVisible(true);
                myVodPacketFragment.setFragmentVisible(false);
                if (myVodSingleFragment != null) {
                    myVodSingleFragment.initData();
                }
            } else if (position == 1) {
                myVodSingleFragment.setFragmentVisible(false);
                myVodPacketFragment.setFragmentVisible(true);
                if (myVodPacketFragment != null) {
                    myVodPacketFragment.initData();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
