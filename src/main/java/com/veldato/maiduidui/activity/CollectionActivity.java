/*
 * Shows the user's collected items in four swipeable tabs, each a CollectionVodListFragment, with
 * a top-bar right button that toggles an edit mode. The button's text color reflects whether the
 * current tab has items and is updated on every page change. isEditMode is shared between the
 * button handler and changeEditMode. While editing, the tabs and swiping are disabled so the
 * edited page cannot change, and the current fragment is told to enter or leave edit mode.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.CollectionPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.OnPageChangeDefListener;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.CollectionVodListFragment;
import com.veldato.maiduidui.view.NoScrollViewPager2;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {

    /**
     * Tab titles. Their order must match the fragments list, since the same position indexes both
     * through the pager adapter.
     */
    private String[] tabArray;
    private SlidingTabLayout vTabs;
    private NoScrollViewPager2 vViewPager;
    private CollectionPagerAdapter mCollectionPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True while the current tab is in edit mode; only changeEditMode sets it.
     */
    private boolean isEditMode = false;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        tabArray = new String[]{getString(R.string.episode),
                getString(R.string.variety), getString(R.string.short_video), getString(R.string.movie)};

        initCommonTopBarView();
        showSeparateLineView(false);
        setTopBarTitle(getString(R.string.mine_collect));

        // The right text starts as the edit label; changeEditMode later swaps it with the cancel
        // label.
        setTopBarRightText(getString(R.string.edit));

        initView();
    }


    private void initView() {
        vTabs = findViewById(R.id.follow_tabs);
        vViewPager = findViewById(R.id.viewpager);
        // Swiping starts enabled; changeEditMode turns it off while editing.
        vViewPager.setNoScroll(false);
        // Four fragments, one per tab in tabArray order; the two arguments are passed to
        // newInstance as they stand.
        fragments.add(CollectionVodListFragment.Companion.newInstance(0, 1));
        fragments.add(CollectionVodListFragment.Companion.newInstance(2, 0));
        fragments.add(CollectionVodListFragment.Companion.newInstance(3, 0));
        fragments.add(CollectionVodListFragment.Companion.newInstance(1, 1));

        mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), tabArray, fragments);
        vViewPager.setAdapter(mCollectionPagerAdapter);
        vViewPager.setOffscreenPageLimit(4);    // 缓存全部4个页签列表
        vTabs.setViewPager(vViewPager);
        vViewPager.addOnPageChangeListener(new OnPageChangeDefListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The cast holds because every entry added above is a CollectionVodListFragment.
                // The edit label is drawn dark only when the newly selected tab has items.
                CollectionVodListFragment fragment = (CollectionVodListFragment) fragments.get(position);
                enableEditMode(fragment.hasCollectedVod());
            }
        });

        // The edit label starts grey, before any tab has been selected and checked.
        enableEditMode(false);
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }


    @Override
    public String getLogPageName() {
        return "my_collection_mod_page";
    }

    /**
     * Toggles edit mode for the current tab. Leaving edit mode is always allowed, but entering it
     * needs at least one collected item, so a tap on an empty tab does nothing. Nothing happens
     * either if the adapter's current fragment is not a CollectionVodListFragment.
     */
    private void handleClickEditButton() {
        Fragment currentFragment = mCollectionPagerAdapter.getCurrentFragment();
        if (currentFragment instanceof CollectionVodListFragment) {
            CollectionVodListFragment cvlFragment = (CollectionVodListFragment) currentFragment;
            if (isEditMode) {
                changeEditMode(false);
            } else {
                if (cvlFragment.hasCollectedVod()) {
                    changeEditMode(true);
                }
            }
        }
    }

    /**
     * Disables the tab strip and pager swiping while editing so the user cannot switch tabs
     * mid-edit. It swaps the label between edit and cancel, then forwards the flag to the current
     * fragment.
     */
    public void changeEditMode(boolean isEdit) {
        isEditMode = isEdit;
        vTabs.setEnabled(!isEdit);
        vViewPager.setNoScroll(isEditMode);
        setTopBarRightText(getString(isEdit ? R.string.cancel : R.string.edit));
        Fragment currentFragment = mCollectionPagerAdapter.getCurrentFragment();
        if (currentFragment instanceof CollectionVodListFragment) {
            CollectionVodListFragment cvlFragment = (CollectionVodListFragment) currentFragment;
            cvlFragment.changeEditMode(isEdit);
        }
    }

    /**
     * Only recolors the edit label, dark #222222 when usable and grey #909399 otherwise; it does
     * not block taps. In night mode it returns early and leaves the color unchanged.
     */
    public void enableEditMode(boolean enabled) {
        if (isNight()) {
            return;
        }
        setTopBarRightTextColor(enabled ? "#222222" : "#909399");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        // The right top-bar text is the edit button, and the login button and login guide both
        // open login. Other views go to the base handler.
        if (v.getId() == R.id.topbar_right_textview) {
            handleClickEditButton();
        } else if (v.getId() == R.id.to_login_button || v.getId() == R.id.layout_login_guide) {
            toLoginActivity();
        } else {
            super.onClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
