/*
 * Shows the user's play history as tabs in a swipeable pager, with an edit toggle in the top bar.
 * The toggle only turns on while the current page reports at least one record, and it can always
 * be turned off. While editing, the tab strip and swiping are locked, and the new edit state is
 * posted on the event bus. Each page change logs a tab click that pairs the new tab's id with the
 * previous one. A login guide shows until the user is logged in.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PlayHistoryTabAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.NoScrollViewPager2;

import app.event.BooleanUpdateEvent;
import app.event2.LoginEvent;

import app.util5.DisplayUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.OnTabSelectListener;

import com.veldato.maiduidui.log.LogManager;

import app.bus.EventDispatcher;

/**
 * 播放历史
 */

public class PlayHistoryActivity extends BaseActivity {

    //是否在编辑
    private boolean isEditable = false;
    /**
     * Stays true until a page's record count says otherwise. It is recomputed on each page change
     * and before each edit tap, and keeps its last value while the adapter has no current page.
     */
    private boolean canEdit = true;
    private SlidingTabLayout mSlidingTabLayout;
    private NoScrollViewPager2 vpSearchResult;
    private PlayHistoryTabAdapter mPlayHistoryTabAdapter;

    private ErrorDataView errorView;
    private View layoutLoginGuide;

    /**
     * Log tab id of the previously selected page, starting at 1. Each tab-click log sends it as
     * the previous tab and then overwrites it, with -1 if there was no current page.
     */
    private int beforeTabId = 1;

    @Override
    public String getLogPageName() {
        return "vhistory_page";
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //检查是否可以编辑
    private void checkCanEdit() {
        if (mPlayHistoryTabAdapter.getCurrent() != null) {
            canEdit = mPlayHistoryTabAdapter.getCurrent().getRecordCount() > 0;
        }
    }

    private void initView() {
        initCommonTopBarView();
        findViewById(R.id.topbar_separate_line_view).setVisibility(View.GONE);
        setTopBarTitle(getString(R.string.watch_history));
        setTopBarRightText(getString(R.string.edit));
        errorView = findViewById(R.id.error_view);
        errorView.setTopHeight(DisplayUtils.dpToPx(this,80));
        mSlidingTabLayout = findViewById(R.id.tl_tab);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
            }

            @Override
            public void onTabReselect(int index) {
            }
        });
        vpSearchResult = findViewById(R.id.vp_play_history);
        mPlayHistoryTabAdapter = new PlayHistoryTabAdapter(getSupportFragmentManager());
        vpSearchResult.setAdapter(mPlayHistoryTabAdapter);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        vpSearchResult.setOffscreenPageLimit(6);
        // Swiping starts enabled. clickEditButton turns it off for the length of edit mode.
        vpSearchResult.setNoScroll(false);
        vpSearchResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection logs first and then re-derives canEdit from the page now
                // returned as current.
                logTabClick();
                if (mPlayHistoryTabAdapter.getCurrent() != null) {
                    canEdit = mPlayHistoryTabAdapter.getCurrent().getRecordCount() > 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSlidingTabLayout.setViewPager(vpSearchResult);
        layoutLoginGuide = findViewById(R.id.layout_login_guide);
        // Decided once at creation. The LoginEvent handler only ever hides the guide and never
        // shows it again.
        layoutLoginGuide.setVisibility(UserSession.isLoggedIn() ? View.GONE : View.VISIBLE);
        layoutLoginGuide.setOnClickListener(this);
    }

    private void logTabClick() {
        int tabid = -1;
        if (mPlayHistoryTabAdapter.getCurrent() != null) {
            tabid = mPlayHistoryTabAdapter.getCurrent().getLogTabidType();
        }
        // Example: moving from tab 1 to tab 2 logs a value built from "2", -1, -1 and a detail
        // whose second of seven slots is "1", with the rest "-1". beforeTabId then becomes 2.
        String logValue = LogFormatter.joinObjects3("" + tabid, -1, -1);
        String logDetail = LogFormatter.joinStrings7Padded("-1", beforeTabId + "", "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, "vhistory_page", "tab_click", logValue, logDetail);
        beforeTabId = tabid;
    }


    private void showNoLogin() {
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(4);
        errorView.setInfoText(getString(R.string.watch_history_need_login));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {

        if (UserSession.isLoggedIn()) {
            layoutLoginGuide.setVisibility(UserSession.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 编辑按钮点击事件
     */
    public void clickEditButton() {
        // Flips the mode. Entering edit disables the tab strip and swiping and relabels the button
        // to cancel. Leaving edit restores both and the edit label.
        if (isEditable) {
            isEditable = false;
            mSlidingTabLayout.setEnabled(true);
            setTopBarRightText(getString(R.string.edit));
            if (vpSearchResult != null) {
                vpSearchResult.setNoScroll(false);
            }
        } else {
            isEditable = true;
            mSlidingTabLayout.setEnabled(false);
            setTopBarRightText(getString(R.string.cancel));
            if (vpSearchResult != null) {
                vpSearchResult.setNoScroll(true);
            }
        }
        // Posted in both directions, so subscribers receive true on entering edit mode and false
        // on leaving it.
        EventDispatcher.getInstance().post(new BooleanUpdateEvent(isEditable));

    }

    /**
     * Returns a new DisplayMetrics filled from the window manager's default display.
     */
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    @Override
    public void onClick(View v) {
        // Base class click handling runs before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topbar_right_textview:
                // The count is refreshed first, so the button does nothing while the current page
                // has no records. Leaving edit mode is always allowed.
                checkCanEdit();
                if (canEdit || isEditable) {
                    clickEditButton();
                }
                break;
            // The login button and the whole guide area both open the login screen.
            case R.id.to_login_button:
            case R.id.layout_login_guide:
                toLoginActivity();
                break;
        }

    }

}
