/*
 * Base class for a tab fragment hosted inside a parent tab container. onTabChange sets
 * isShowInScreen, and that flag gates the banner, transparency and scroll callbacks passed on to
 * listeners. The view is padded below the parent's anchor height. Banner paging runs through one
 * lazily built ViewPager2 callback, which setupBanner registers and onDestroyView removes. When
 * the pending tab jump's browse mission targets this tab's uuid, a lazily created
 * BrowseMissionController is updated, paused or resumed from the lifecycle and visibility hooks. A
 * reward dialog shown through MissionHost is dismissed 3 seconds later, or when the view is
 * destroyed.
 */
package com.veldato.maiduidui.base;

import ad.reward.TabChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.account.MissionHost;
import app.common.TabManager;
import app.dialog2.TaskAwardDialog;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.controller.BrowseMissionController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.fragment.FragmentMainFirstTab;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.TabLogInfo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * tab 基类
 */
public abstract class BaseInnerTabFragment extends BaseFragment implements TabChangeListener, MissionHost {

    /**
     * Height in pixels handed down by the parent through setParentFragmentAnchorHeight; it stays 0
     * until then and is added to the top padding in getTotalTopPaddingByState.
     */
    private int mParentFragmentAnchorHeight = 0;
    /**
     * Only stored by setOnTouchPullZoomListener; nothing in this class invokes it.
     */
    public OnTouchPullZoomListener mOnTouchPullZoomListener;
    public boolean isRefreshHeaderLightStyle = true;
    /**
     * Filled lazily by getTabLogInfo from the arguments, or with an empty instance, so it is
     * non-null after the first call.
     */
    private TabLogInfo mTabLogInfo;

    @Override
    @Nullable
    public ViewStub getFloatViewStub() {
        return null;
    }

    /**
     * The view that pulls to refresh in this tab; tabs that have one override this.
     */
    @Nullable
    public View getPullToRefreshBase() {
        return null;
    }

    /**
     * Uses the view lifecycle, so calling it when the fragment has no view throws
     * IllegalStateException.
     */
    @NotNull
    @Override
    public final LifecycleOwner getLifecycleOwner() {
        return getViewLifecycleOwner();
    }

    @NotNull
    @Override
    public String getPageLogCategory() {
        return "home_page";
    }

    public static interface OnTouchPullZoomListener {
        void onPullZoom(float offset);
    }

    // 扩展：监听 banner 翻页
    public static interface OnBannerPageChangeListener {
        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see ViewPager2#SCROLL_STATE_IDLE
         * @see ViewPager2#SCROLL_STATE_DRAGGING
         * @see ViewPager2#SCROLL_STATE_SETTLING
         */
        void onBannerScrollStateChanged(int currentPosition, List<MultiBannerModel> models, @ViewPager2.ScrollState int state);

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        void onBannerScrolled(int currentPosition, List<MultiBannerModel> models, int position, float positionOffset, @Px int positionOffsetPixels);

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        void onBannerSelected(int currentPosition, List<MultiBannerModel> models, int position);

        /**
         * Called when the banner is set up while the page is showing.
         */
        void onBannerReady();
    }

    /**
     * 扩展：监听滚动位置
     */
    public interface OnScrollChangeListener {
        void onScrollChange(BaseInnerTabFragment fragment, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnInnerInteractiveEventCallback {
        void onTransparentChanged(boolean transparent);
    }

    /**
     * Set by setupBanner and cleared in onDestroyView; every banner callback checks it first, so
     * events arriving after teardown are ignored.
     */
    private MultiBannerView mBannerViewPager;
    /**
     * A single lazily created instance, so the remove-then-add in setupBanner always deals with
     * the same object and never registers it twice.
     */
    private ViewPager2.OnPageChangeCallback mOriBannerOnPageChangeListener;
    private TaskAwardDialog taskAwardSuccessDialog;
    private OnScrollChangeListener mOnScrollChangeListener;
    /**
     * Last vertical offset passed to onScrollChange; it stays 0 until the first call.
     */
    private int mScrollY;
    private boolean isTransparent;
    private OnInnerInteractiveEventCallback mOnInnerInteractiveEventCallback;

    /**
     * When set, setupBanner skips the onBannerReady and initial-scroll notifications.
     */
    private boolean isFinishing;

    /**
     * Returns null when the fragment is detached or its activity is not a BaseActivity.
     */
    @Override
    public final BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    /**
     * Tab bar height plus the cached navigation bar height, where the navigation bar part counts
     * only while tagActivity is non-null.
     */
    public int getBottomSpaceHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.bottom_tabbar_height)
                + ((tagActivity != null) ? NavigationBarUtil.INSTANCE.getCachedNavBarHeight() : 0);
    }

    public boolean isFinishing() {
        return isFinishing;
    }

    public void setFinishing(boolean isFromMore) {
        this.isFinishing = isFromMore;
    }

    @Override
    @Nullable
    public final BrowseMissionInfo getMissionInfo() {
        TabJumpInfo pendingJump = TabManager.getPendingJump();
        if (pendingJump == null) return null;
        return pendingJump.browseMissionInfo;
    }

    /**
     * Equals main_padding_top_2 minus the transparent padding, that is main_padding_top_2 minus
     * (main_padding_top minus 14dp); for example 300px, 280px and 14dp = 42px at density 3 give
     * 300 - (280 - 42) = 62.
     */
    public int getTabLayoutStickyOffset() {
        return (int) (getResources().getDimension(R.dimen.main_padding_top_2) - getTopPaddingByState(true));
    }

    /**
     * The transparent style uses main_padding_top less 14dp, and the opaque style uses
     * main_padding_top_2; the int casts truncate fractional pixels.
     */
    public int getTopPaddingByState(boolean transparent) {
        if (transparent) {
            return (int) getResources().getDimension(R.dimen.main_padding_top) - DisplayUtils.dpToPx(getContext(), 14.0F);
        } else {
            return (int) getResources().getDimension(R.dimen.main_padding_top_2);
        }
    }

    /**
     * The anchor height from the parent plus the style padding; onViewCreated applies the opaque
     * (false) value.
     */
    public int getTotalTopPaddingByState(boolean transparent) {
        int paddingTop = getTopPaddingByState(transparent);
        return mParentFragmentAnchorHeight + paddingTop;
    }

    public int getScrollY() {
        return mScrollY;
    }

    /**
     * Called by whoever observes the scrolling view; it records scrollY for getScrollY before
     * forwarding to the optional listener.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.mScrollY = scrollY;
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    // for recycle
    @Override
    public void handleLowMemory() {
        super.handleLowMemory();
        if (!isShowInScreen) {

            onChangeTabViewRecycled();
        }
    }

    public void onChangeTabViewRecycled() {

    }

    /**
     * 是否只有一个页面
     */
    public boolean isSinglePage() {
        // A missing "fragment_count" argument reads as 0, so only an explicit count of 1 makes
        // this true.
        return getArguments() != null && (getArguments().getInt("fragment_count") == 1);
    }

    public boolean isShowing() {
        return isShowInScreen;
    }

    public boolean isSupportTabNestedScroll() {
        return false;
    }


    /**
     * Returns true only when the parent has no top tab model, the seven-day window is clear, the
     * parent is a FragmentMainFirstTab showing its top filter button, and the tab matching uuid
     * has topStatus 1.
     */
    public boolean isNeedShowTopTips(String uuid) {
        TabModel topTabModel = TabManager.getTopTabModel(getParentFragmentUuid());
        if (topTabModel == null) {
            // 7日内的频率控制
            final long start = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
            // A stored value of -1 suppresses the tip regardless of time.
            if (start == -1)
                return false;

            if (start != 0) {
                // Days 0 to 6 since the stored time suppress the tip. A stored time 3 days back
                // gives 3 and returns false, while one 7 days back gives 7 and falls through; a
                // negative result also falls through.
                int days = DateUtils2.daysSince(start);
                if ((days >= 0 && days <= 6))
                    return false;
            }

            if (getParentFragment() instanceof FragmentMainFirstTab) {
                FragmentMainFirstTab parent = (FragmentMainFirstTab) getParentFragment();
                if (parent.getTabEntrance() != null) {
                    if (!parent.getTopFilterButtonShow()) {
                        return false;
                    }
                    TabEntrance tabEntrance = parent.getTabEntrance();
                    if (tabEntrance.getSystemTabList() != null && !tabEntrance.getSystemTabList().isEmpty()) {
                        Iterator<TabModel> iterator = tabEntrance.getSystemTabList().iterator();
                        while (iterator.hasNext()) {
                            TabModel next = iterator.next();
                            ListTabResultModel dynamicTabInfo = next.getDynamicTabInfo();
                            // The search stops with false at the first tab lacking dynamic info,
                            // even when a later tab would match uuid.
                            if (dynamicTabInfo == null) return false;
                            if (TextUtils.equals(uuid, dynamicTabInfo.getUuid())) {
                                return dynamicTabInfo.getTopStatus() == 1;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null unless the parent is a FragmentMainFirstTab.
     */
    public String getParentFragmentUuid() {
        if (getParentFragment() instanceof FragmentMainFirstTab) {
            FragmentMainFirstTab parent = (FragmentMainFirstTab) getParentFragment();
            return parent.getTabEntranceUuid();
        }
        return null;
    }

    /**
     * Kept current by setupBanner and onPageSelected, even while no banner listener is set or the
     * tab is hidden.
     */
    public String getCurrentBannerColor() {
        return mCurrentBannerColor;
    }

    private String mCurrentBannerColor;

    @Override
    public void onDestroyView() {
        // The view is read before super.onDestroyView so the pending dismiss can still be removed
        // from it. Running hideRewardDialog first closes any dialog that is showing now.
        View decorView = getView();
        hideRewardDialog.run();
        if (decorView != null) decorView.removeCallbacks(hideRewardDialog);

        super.onDestroyView();
        // Unregisters the shared callback and drops all listeners. Nulling the callback makes the
        // next setupBanner build a new one for the new view.
        if (mBannerViewPager != null && mOriBannerOnPageChangeListener != null) {
            mBannerViewPager.removePageChangeCallback(mOriBannerOnPageChangeListener);
        }
        mOriBannerOnPageChangeListener = null;
        mOnBannerPageChangeListener = null;
        mOnScrollChangeListener = null;
        mBannerViewPager = null;
    }

    private OnBannerPageChangeListener mOnBannerPageChangeListener;

    /**
     * Each of the three callbacks drops the event when the banner is gone, no listener is set, the
     * position is outside the banner list, or the tab is not showing.
     */
    public ViewPager2.OnPageChangeCallback getOriBannerOnPageChangeListener() {
        if (mOriBannerOnPageChangeListener == null) {
            mOriBannerOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(@ViewPager2.ScrollState int state) {
                    if (mBannerViewPager == null) return;

                    if (mOnBannerPageChangeListener == null)
                        return;
                    // This callback receives no position, so the pager's current item is validated
                    // instead.
                    if (!isPositionValidate(mBannerViewPager.getCurrentItem()))
                        return;
                    if (isShowing()) {
                        mOnBannerPageChangeListener.onBannerScrollStateChanged(mBannerViewPager.getCurrentItem(), mBannerViewPager.getBannerList(), state);
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

                    if (mBannerViewPager == null) return;
                    if (mOnBannerPageChangeListener == null)
                        return;
                    if (!isPositionValidate(position))
                        return;

                    if (isShowing()) {

                        mOnBannerPageChangeListener.onBannerScrolled(mBannerViewPager.getCurrentItem(), mBannerViewPager.getBannerList(), position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (mBannerViewPager == null) return;
                    // The color is updated before the listener and visibility checks, so
                    // getCurrentBannerColor follows selection at all times.
                    mCurrentBannerColor = mBannerViewPager.getBannerColor(position);
                    if (mOnBannerPageChangeListener == null)
                        return;

                    if (!isPositionValidate(position))
                        return;
                    if (isShowing()) {
                        mOnBannerPageChangeListener.onBannerSelected(mBannerViewPager.getCurrentItem(), mBannerViewPager.getBannerList(), position);
                    }
                }
            };
        }
        return mOriBannerOnPageChangeListener;
    }


    private boolean isPositionValidate(int position) {
        if (mBannerViewPager == null) return false;
        // An index is checked against the current banner list, so events for pages beyond a
        // shrunken list are dropped.
        return NumberUtils2.isValidIndex(position, mBannerViewPager.getBannerList());
    }

    /**
     * Registers the shared page callback and seeds the banner color from the current item. While
     * the tab is showing and not finishing, it also tells the listener the banner is ready and
     * replays an onPageScrolled at the current item with zero offset, giving the listener an
     * initial state.
     */
    public void setupBanner(MultiBannerView bannerView) {
        if (bannerView == null) return;
        mBannerViewPager = bannerView;

        // Removing before adding keeps a single registration when setupBanner is called again with
        // the same view.
        mBannerViewPager.removePageChangeCallback(getOriBannerOnPageChangeListener());
        mBannerViewPager.addPageChangeCallback(getOriBannerOnPageChangeListener());

        final int currentItem = bannerView.getCurrentItem();
        mCurrentBannerColor = mBannerViewPager.getBannerColor(currentItem);
        if (isShowing() && !isFinishing()) {

            if (mOnBannerPageChangeListener != null) {
                mOnBannerPageChangeListener.onBannerReady();
            }

            getOriBannerOnPageChangeListener().onPageScrolled(currentItem, 0f, 0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        onBrowseMissionPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        onBrowseMissionPagePause();
    }

    @Override
    public void onTabChange(boolean onShowingTabContainer, int oldPosition, int tabPosition, int selectedTabPosition) {
        isContainerVisiable = onShowingTabContainer;
        isShowInScreen = (onShowingTabContainer && tabPosition == selectedTabPosition);

        if (isMissionPage() && !isBrowseLifecycleChildSelfManaged()) {
            if (isShowInScreen) {
                getBrowseMissionController().updateTask();
            } else {

                getBrowseMissionController().pauseTask();
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Left, right and bottom padding are set to 0, replacing any padding from the layout.
        view.setPadding(0, getTotalTopPaddingByState(false), 0, 0);
    }

    //是否透明样式
    public boolean isTransparent() {
        return isTransparent;
    }

    /**
     * 更新透明状态，显示中时通知回调
     */
    public void onTabBarConfigEvent(boolean transparent) {
        this.isTransparent = transparent;
        if (mOnInnerInteractiveEventCallback != null && isShowing()) {
            mOnInnerInteractiveEventCallback.onTransparentChanged(transparent);
        }
    }

    public void changeRefreshHeaderStyle(boolean isLightStyle) {
        isRefreshHeaderLightStyle = isLightStyle;
    }

    public void setOnBannerPageChangeListener(OnBannerPageChangeListener listener) {
        this.mOnBannerPageChangeListener = listener;
    }

    public void setOnInnerInteractiveEventCallback(OnInnerInteractiveEventCallback callback) {
        this.mOnInnerInteractiveEventCallback = callback;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    public void setOnTouchPullZoomListener(OnTouchPullZoomListener listener) {
        this.mOnTouchPullZoomListener = listener;
    }

    /**
     * 父Fragment传递heightPx
     */
    public void setParentFragmentAnchorHeight(int heightPx) {
        this.mParentFragmentAnchorHeight = heightPx;
    }

    public boolean isContainerVisiable;
    public boolean isShowInScreen = false;

    private BrowseMissionController browseMissionController;

    /**
     * Created on first use with this fragment as its MissionHost and reused afterwards.
     */
    private BrowseMissionController getBrowseMissionController() {
        if (browseMissionController == null) {
            browseMissionController = new BrowseMissionController(this);
        }
        return browseMissionController;
    }

    /**
     * Subclasses return true to drive mission updates themselves; onTabChange and
     * onFragmentVisibleToUserChange then leave the controller alone.
     */
    public Boolean isBrowseLifecycleChildSelfManaged() {
        return false;
    }

    //离开浏览任务页面
    public final void onBrowseMissionPageHide() {
        if (isMissionPage()) {
            getBrowseMissionController().pauseTask();
        }
    }

    public final void onBrowseMissionPagePause() {
        if (isMissionPage()) {
            getBrowseMissionController().pauseFloatTimer();
        }
    }

    public final void onBrowseMissionPageResume() {
        if (isMissionPage()) {
            getBrowseMissionController().resumeFloatTimer();
        }
    }

    //更新任务
    public final void onBrowseMissionPageShow() {
        if (isMissionPage()) {
            getBrowseMissionController().updateTask();
        }
    }

    @Override
    public void onFragmentVisibleToUserChange(boolean isVisibleToUser, boolean shownByParentTransaction) {
        super.onFragmentVisibleToUserChange(isVisibleToUser, shownByParentTransaction);
        if (isMissionPage() && !isBrowseLifecycleChildSelfManaged()) {
            if (shownByParentTransaction) {
                getBrowseMissionController().updateTask();
            } else {
                getBrowseMissionController().pauseTask();
            }
        }
    }

    /**
     * Closes the dialog only if one was ever created; it is posted with a delay by
     * showGetRewardDialog and run directly in onDestroyView.
     */
    private final Runnable hideRewardDialog = new Runnable() {
        @Override
        public void run() {
            if (taskAwardSuccessDialog != null) {
                taskAwardSuccessDialog.dismiss();
            }
        }
    };

    @Override
    public final void showGetRewardDialog(@NotNull TaskAwardResultModel resultModel) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (taskAwardSuccessDialog == null) {
            taskAwardSuccessDialog = new TaskAwardDialog(context);
        }
        taskAwardSuccessDialog.show();
        taskAwardSuccessDialog.bindAwards(resultModel, false);
        taskAwardSuccessDialog.updateSignSwitch(false);
        View view = getView();
        if (view != null) {
            view.removeCallbacks(hideRewardDialog);
            view.postDelayed(hideRewardDialog, 3000L);
        }
    }


    /**
     * Reads the "tab_log_info" argument only while nothing is cached, and falls back to an empty
     * TabLogInfo, so the result is never null and stays the same object afterwards.
     */
    @NonNull
    public TabLogInfo getTabLogInfo() {

        if (mTabLogInfo == null) {
            Serializable serializable = null;
            Bundle bundle = getArguments();
            if (bundle != null)
                serializable = bundle.getSerializable("tab_log_info");
            if (serializable instanceof TabLogInfo)
                mTabLogInfo = (TabLogInfo) serializable;
        }
        if (mTabLogInfo == null)
            mTabLogInfo = new TabLogInfo();

        return mTabLogInfo;
    }

    /**
     * Applies only when the parent is a FragmentMainFirstTab whose entrance type is 3. A single
     * system tab counts as default whatever uuid is passed. Otherwise the tab whose dynamic info
     * matches uuid decides through isDefault == 1, and tabs without dynamic info are skipped.
     */
    public boolean isLiveDefaultTab(String uuid) {
        if (getParentFragment() instanceof FragmentMainFirstTab) {
            FragmentMainFirstTab parent = (FragmentMainFirstTab) getParentFragment();
            if (parent.getTabEntrance() == null
                    || parent.getTabEntrance().getEntranceType() != 3) {
                return false;
            }
            TabEntrance tabEntrance = parent.getTabEntrance();
            if (tabEntrance.getSystemTabList() == null
                    || tabEntrance.getSystemTabList().isEmpty()) {
                return false;
            }
            if (tabEntrance.getSystemTabList().size() == 1) {
                return true;
            }
            for (TabModel model : tabEntrance.getSystemTabList()) {
                ListTabResultModel dynamicTabInfo = model.getDynamicTabInfo();
                if (dynamicTabInfo == null) continue;
                if (TextUtils.equals(uuid, dynamicTabInfo.getUuid())) {
                    return model.getIsDefault() == 1;
                }
            }
            TabModel tabModel = tabEntrance.getSystemTabList().get(0);
            if (tabModel.getDynamicTabInfo() == null) return false;
            if (TextUtils.equals(tabModel.getDynamicTabInfo().getUuid(), uuid)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean isMissionPage() {
        TabJumpInfo pendingJump = TabManager.getPendingJump();
        if (pendingJump == null) return false;
        BrowseMissionInfo missionInfo = pendingJump.browseMissionInfo;
        if (missionInfo == null) return false;

        return Objects.equals(missionInfo.getTabUuid(), getTabLogInfo().getActualTabUuid());
    }
}
