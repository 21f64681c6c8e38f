/*
 * Shows the viewing-history screen: a tab strip bound to a pager whose pages come from
 * HKViewingHistoryTabAdapter, plus a top-bar text button that toggles an edit mode. onCreate sets
 * up the top bar with the edit label and then builds the pager and tabs. Each page selection logs
 * a tab click carrying both the new tab id and the previous one. A top-bar tap toggles edit mode
 * only while the adapter reports records. The toggle enables or disables the tab strip and paging,
 * then posts an event whose type depends on the class of the current page's fragment.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.HKViewingHistoryTabAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.HKViewingGoodsHistoryFragment;
import com.veldato.maiduidui.fragment.HKViewingVideoHistoryFragment;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.NoScrollViewPager2;

import app.event.BooleanStateEvent;
import app.event.BooleanUpdateEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.veldato.maiduidui.log.LogManager;

import app.bus.EventDispatcher;

public final class HKViewingHistoryActivity extends BaseActivity {
    @Nullable
    private NoScrollViewPager2 mNoScrollViewPager;
    @Nullable
    private HKViewingHistoryTabAdapter hkViewingHistoryTabAdapter;
    @Nullable
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Edit-mode flag flipped only by clickEditButton; it starts false to match the edit label set
     * in onCreate.
     */
    private boolean isEditable;

    /**
     * Tab id logged by the previous tab click, sent as the "before" value of the next one; it is
     * -1 until the first page selection.
     */
    private int beforeTabId = -1;

    /**
     * Looks up views, so it must run after setContentView. The pager gets its adapter and listener
     * before setViewPager binds the tab strip to it.
     */
    private void initView() {
        setTopBarRightTextSizePx(this.getResources().getDimensionPixelOffset(R.dimen.def_14_text_size));

        mSlidingTabLayout = (SlidingTabLayout)this.findViewById(R.id.viewing_tabs);
        mNoScrollViewPager = (NoScrollViewPager2)this.findViewById(R.id.viewpager);

        FragmentManager fm = this.getSupportFragmentManager();

        this.hkViewingHistoryTabAdapter = new HKViewingHistoryTabAdapter(this, fm);

        if (this.mNoScrollViewPager != null) {
            this.mNoScrollViewPager.setAdapter(this.hkViewingHistoryTabAdapter);
        }

        if (this.mNoScrollViewPager != null) {
            // Keeps up to three pages on each side of the current one alive, so their fragments
            // are not rebuilt when switching tabs.
            this.mNoScrollViewPager.setOffscreenPageLimit(3);
        }

        if (this.mNoScrollViewPager != null) {
            this.mNoScrollViewPager.setNoScroll(false);
        }

        if (this.mNoScrollViewPager != null) {
            this.mNoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Runs on each page selection, whether it comes from a swipe or a tab tap.
                    HKViewingHistoryActivity.this.logTabClick();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        if (this.mSlidingTabLayout != null) {
            this.mSlidingTabLayout.setViewPager(this.mNoScrollViewPager);
        }
    }

    /**
     * Reads the page now shown, which is the newly selected one when called from onPageSelected.
     */
    private void logTabClick() {
        int position = -1;
        if (this.mNoScrollViewPager != null)
            position = this.mNoScrollViewPager.getCurrentItem();

        // Page index to logged tab id; any other page is logged as -1
        int tab_id = -1;

        // Example: moving from page 1 to page 2 logs content starting with "2" and an extra whose
        // second value is "6".
        switch (position) {
            case 1:
                tab_id = 6;
                break;
            case 2:
                tab_id = 2;
                break;
        }

        String content = LogFormatter.joinObjects3(String.valueOf(tab_id), -1, -1);
        String extra =LogFormatter.joinStrings7Padded("-1", String.valueOf(beforeTabId), "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, "vhistory_page", "tab_click", content, extra);

        // Updated after logging so the next event reports this tab as its predecessor.
        beforeTabId = tab_id;
    }

    /**
     * Entering edit mode disables the tab strip, shows the cancel label and calls
     * setNoScroll(true); leaving reverses all three. The current fragment is then told the new
     * mode.
     */
    public final void clickEditButton() {
        if (this.isEditable) {
            this.isEditable = false;
            if (this.mSlidingTabLayout != null) {
                this.mSlidingTabLayout.setEnabled(true);
            }

            this.setTopBarRightText(this.getString(R.string.edit));

            if (this.mNoScrollViewPager != null) {
                this.mNoScrollViewPager.setNoScroll(false);
            }
        } else {
            this.isEditable = true;
            if (this.mSlidingTabLayout != null) {
                this.mSlidingTabLayout.setEnabled(false);
            }

            this.setTopBarRightText(this.getString(R.string.cancel));

            if (this.mNoScrollViewPager != null) {
                this.mNoScrollViewPager.setNoScroll(true);
            }
        }

        BaseFragment fragment = null;
        if (this.hkViewingHistoryTabAdapter != null) {
            fragment = this.hkViewingHistoryTabAdapter.getCurrentFragment();
        }

        // The video page gets a BooleanUpdateEvent and the goods page a BooleanStateEvent, both
        // carrying the new mode. Any other fragment, or no adapter, gets no event, though the mode
        // and top bar still change.
        if (fragment instanceof HKViewingVideoHistoryFragment) {
            EventDispatcher.getInstance().post(new BooleanUpdateEvent(this.isEditable));
        } else if (fragment instanceof HKViewingGoodsHistoryFragment) {
            EventDispatcher.getInstance().post(new BooleanStateEvent(this.isEditable));
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status-bar font in day mode, light font in night mode.
        return !this.isNight();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    /**
     * True only when the adapter exists and reports a positive record count. With zero records a
     * tap neither enters nor leaves edit mode.
     */
    private boolean checkCanEdit() {
        int recordCount = 0;
        if (this.hkViewingHistoryTabAdapter != null) {
            recordCount = this.hkViewingHistoryTabAdapter.getRecordCount();
        }

        return recordCount > 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NotNull View v) {
        super.onClick(v);
        // Taps on other views only reach super.onClick. trackViewOnClick runs exactly once on
        // every path.
        if (v.getId() == R.id.topbar_right_textview) {
            if (!this.checkCanEdit()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            this.clickEditButton();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hkviewing_history);
        // The top bar is initialised before initView, which sets the size of its right-hand text.
        this.initCommonTopBarView();
        this.showSeparateLineView(false);
        this.setTopBarTitle(this.getString(R.string.mine_view_history));
        this.setTopBarRightText(this.getString(R.string.edit));
        this.initView();
    }
}
