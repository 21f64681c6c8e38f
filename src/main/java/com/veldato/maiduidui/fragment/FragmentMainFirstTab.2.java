package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.uicase.FirstTabFragmentSearchBarUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MainFirstTabViewModel;
import cell.BorderDrawable;
import java.util.List;

import app.util5.ColorGradient;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.util5.ListUtils;
import app.util5.StringUtils;
import app.util5.ViewHolder;

import app.theme.ColorResolver;

import app.analytics.LogManager;

import ui.dialog.SystemBarUtils;

import app.account.TabColorResolver;

import app.common.ViewUtils;
import app.common.RoleManager;
import app.common.ThemeManager;
import app.common.TabManager;

public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {


    /**
     * Holds the pair of tabs on either side of a page swipe, with the fraction scrolled between
     * them, for colour interpolation.
     */
    public static class TabSwitchInfo {
        public TabModel currentTab;
        public TabModel nextTab;
        public float offset;

        public TabSwitchInfo(float offset, TabModel currentTab, TabModel nextTab) {
            this.offset = offset;
            this.currentTab = currentTab;
            this.nextTab = nextTab;
        }
    }



    /**
     * This flag is static, so its value is shared by every instance of this fragment.
     */
    private static boolean hasLogin;
    private MainFirstTabViewModel mainFirstTabViewModel;
    private SysTabAdapter viewPagerAdapter;// viewpager适配器
    private HomeMainScrollRelativeLayout layoutListPage;
    private ViewHolder mFindViewUtils;// 辅助寻找view
    private NoScrollViewPager2 viewPager;// 列表的viewpager
    private LinearLayout ll_search;
    private SlidingTabLayout mSlidingTabLayout;// 系统tab指示器
    private LoginViewModel viewModel;
    private View rootView;// 整个视窗
    private List<BaseFragment> fragmentList;// 维护首页页面
    private boolean setOneTabSave = false;
    private boolean isTopbarSelectButtonShow = false;// 标记右上选型按钮是否显示
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
    private int lastPosition;// 上一个viewpager的索引
    private boolean isCurrentTabVisiable;
    private RelativeLayout childModelTitleBar;
    private ImageView imgFilterArrow;
    private View lazyViewVipSearch;
    private View vFilterGroup;
    private Runnable kongMeCoachMarkRequestRunnable;
    private View searchLayout;
    private View ivTopDownload;
    private View ivTopLive;
    private View ivTopCantoneseSlang;
    private View ivTopHistory;
    private View ivTopPublish;
    private View ivTopFilter;
    private Runnable kongMeCoachMarkTabStableRunnable;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private Boolean mLastStatusBarTextColorLame;
    private FirstTabFragmentSearchBarUiCase searchBarUiCase;
    private TabColorResolver firstTabUiStyleController;
    private boolean hasImmersiveBanner = false;
    private TabLogInfo lastTabLogInfo = null;

    /**
     * The status bar height plus an 8dp gap.
     */
    public static int getTopHeight() {
        return SystemBarUtils.instance.getStatusBarHeightRes(MddApplication.getApp()) + DisplayUtils.dpToPx(MddApplication.getApp(),
                8);
    }

    private void changeHeader(View view, int overHeight) {
        // Math.pow grows sub-linearly, so stretching the header background slows as the pull
        // grows. A negative overHeight gives NaN, and the int cast turns that into 0, leaving the
        // base 260dp size.
        int power = (int) Math.pow(overHeight, 0.8);
        int bgHeight = power + DisplayUtils.dpToPx(MddApplication.getApp(), 260);
        // Width keeps the 360:260 ratio of the base size. For example, at density 1 with
        // overHeight 100, power is 39, the height is 299 and the width is 414.
        int bgWidth = (int) (bgHeight / (float) DisplayUtils.dpToPx(MddApplication.getApp(), 260)
                * DisplayUtils.dpToPx(MddApplication.getApp(), 360));
        view.getLayoutParams().height = bgHeight;
        view.getLayoutParams().width = bgWidth;
        // Shifts left by half the extra width so the enlarged image stays centred on the 360dp
        // base. In the example above the shift is -(414 - 360) / 2 = -27.
        view.setTranslationX(-(bgWidth - DisplayUtils.dpToPx(MddApplication.getApp(), 360)) / 2);
        view.requestLayout();
    }

    private void checkTabInfoUpdate(TabModel tabModel) {
        // Tab info is only re-requested when the tab is flagged for update and was loaded for a
        // different role than the current one.
        if (tabModel != null && tabModel.isNeedUpdate() && RoleManager.getRoleId() != tabModel.getRoleUuid()) {
            viewModel.setTabInfoParam(new TabInfoParam(tabModel.getTabUuid(), tabModel,RoleManager.getRoleId()));
        }
    }


    private void fetchTab() {
        // 初始化tab和红点数据
        initTabsData();
        initTabRedPointData();
        // A null or empty adapter means there are no tabs to show, so the error view replaces the
        // pager.
        if (viewPagerAdapter == null || viewPagerAdapter.getCount() == 0) {
            showErrorView();
        } else {
            hideErrorView();
        }
    }

    private void changeFragmentUuid(TabModel tabModel) {
        TabModel oldTabModel = TabManager.getTopTabModel(getTabEntranceUuid());
        // The current tab is read before removeFragment(), so resetTabData() gets the tab that was
        // on screen before removal.
        TabModel currentTabModel = viewPagerAdapter.getTabModel(viewPager.getCurrentItem());
        String entranceUuid = getCurrentTabLogInfo().getEntranceUuid();
        // A null top tab means the top tab for this entrance was cancelled. It is logged as
        // "top_tab_cancel".
        if (oldTabModel == null) {
            viewPagerAdapter.removeFragment(); // 移除已经取消的该类型的fragment
            resetTabData(currentTabModel);
            if (tabModel != null && tabModel.getTabLogInfo() != null) {
                TabLogInfo tabLogInfo = tabModel.getTabLogInfo();
                String tabLogKey = LogFormatter.joinObjects3(tabLogInfo.getSysTabUuid(), tabLogInfo.getVirtualTabUuid(),
                        tabLogInfo.getActualTabUuid());
                LogManager.logEvent(context, entranceUuid, "top_tab_cancel", tabLogKey, "-1");
            }
        } else {
            //移除已经取消的该类型的fragment
            if (viewPagerAdapter.getTabModels() != null && ListUtils.isValidIndex(viewPagerAdapter.getTabModels().indexOf(oldTabModel), viewPagerAdapter.getFragmentList())) {
                viewPagerAdapter.removeFragment();
                resetTabData(currentTabModel);

                if (!setOneTabSave) {
                    TabLogInfo tabLogInfo = oldTabModel.getTabLogInfo();
                    String tabLogKey = LogFormatter.joinObjects3(tabLogInfo.getSysTabUuid(), tabLogInfo.getVirtualTabUuid(),
                            tabLogInfo.getActualTabUuid());
                    LogManager.logEvent(context, entranceUuid, "top_tab_finish", tabLogKey, "-1");
                }

            }
        }
    }

    /***
     * 颜色切换时，修改value
     */
    private void handleTabIndicatorColorWhenPageScroller(int position, float positionOffset) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;
        boolean forceVip = isVipEntrance();
        // Colours are left alone while a tap on a tab drives the scroll, because intermediate
        // pages would otherwise flash their colours.
        if (mSlidingTabLayout.isClickTabScrolling()) {
            return;
        }
        int color1 = (firstTabUiStyleController != null)
                ? firstTabUiStyleController.getIndicatorColor(currentTab, forceVip)
                : currentTab.getIndicatorColor(forceVip);
        int color2 = (firstTabUiStyleController != null)
                ? firstTabUiStyleController.getIndicatorColor(nextTab, forceVip)
                : nextTab.getIndicatorColor(forceVip);
        // The indicator is not blended. It jumps to the next tab's colour once the swipe passes
        // halfway.
        if (offset < 0.5) {
            mSlidingTabLayout.setIndicatorColor(color1);
        } else {
            mSlidingTabLayout.setIndicatorColor(color2);
        }
    }



    /***
     * 统一切换
     */
    private void handleTabColorWhenPageScroller(int position, float positionOffset) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;

        /******************************不要修改 ↓**********************************/
        if (currentTab == nextTab) {
            changeTabBgColor(currentTab.getMddBgColor(),
                    getMenuSelectedFontColor(currentTab),
                    getMenuIconColor(currentTab),
                    getSearchMenuBorderColor(currentTab),
                    getSearchMenuTextColor(currentTab),
                    positionOffset == 0, currentTab.getIsBlackGoldColor() == 1);
        } else {
            changeTabBgColor((int) argbEvaluator.evaluate(offset, currentTab.getMddBgColor(), nextTab.getMddBgColor()),
                    (int) argbEvaluator.evaluate(offset, getMenuSelectedFontColor(currentTab), getMenuSelectedFontColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getMenuIconColor(currentTab), getMenuIconColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getSearchMenuBorderColor(currentTab), getSearchMenuBorderColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getSearchMenuTextColor(currentTab), getSearchMenuTextColor(nextTab)),
                    positionOffset == 0, nextTab.getIsBlackGoldColor() == 1);
        }
        /********************************不要修改 ↑********************************/
    }

    private void handlerBottomVipPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;
        changeBottomVipThemeColor(offset, currentTab, nextTab, false);
    }

    private void changeTabBgColor(int bgColor, int selectedFontColor, int menuIconColor, int searchMenuBorderColor, int searchMenuTextColor, boolean isScrollIdle, boolean isBlackGold) {
        if (getActivity() == null) {
            return;
        }
        if (mFindViewUtils == null) {
            mFindViewUtils = new ViewHolder(rootView);
        }
        // 0 is fully transparent and -1 is opaque white as an ARGB int. Either value counts as "no
        // tab colour" and falls back to theme defaults below.
        boolean hasModifyBgColor = (bgColor == 0) || (bgColor == -1);
        // The status bar text colour only changes once the scroll settles (positionOffset == 0),
        // so it does not flicker while the page is dragged.
        if (isScrollIdle && getActivity() != null && !getActivity().isFinishing()) {
            if (hasModifyBgColor) {
                mLastStatusBarTextColorLame = !ColorResolver.isNightMode(getActivity());
            } else {
                mLastStatusBarTextColorLame = ColorGradient.isLightColor(bgColor);
            }

            // Only the entrance that is currently shown may drive the status bar, because other
            // entrances share the same activity window.
            if (isCurrentTabEntrance()) {
                changeSystemUiTextColor(mLastStatusBarTextColorLame);
            }
        }
        /** 处理搜索栏的文字颜色 */
        if (searchBarUiCase != null) {
            searchBarUiCase.setKeywordTextColor(searchMenuTextColor);
        }

        TextView childModelTitleTv = (TextView) mFindViewUtils.findView(R.id.tv_child_model_title);
        if (hasModifyBgColor || selectedFontColor == 0) {
            childModelTitleTv.setTextColor(Color.parseColor("#CC000000"));
        } else {
            childModelTitleTv.setTextColor(selectedFontColor);
        }
        TextView exitChildModelBtn = (TextView) mFindViewUtils.findView(R.id.tv_child_model_exit);
        if (hasModifyBgColor || menuIconColor == 0) {
            menuIconColor = ResourcesCompat.getColor(getResources(), R.color.theme_color, context.getTheme());
        }
        // 255 * 1F is an alpha of 255, fully opaque.
        exitChildModelBtn.setTextColor(ColorUtils.setAlphaComponent(menuIconColor, (int) (255 * 1F)));
        int defaultColor = ResourcesCompat.getColor(getResources(), R.color.theme_color, context.getTheme());
        int strokeColor = (hasModifyBgColor || menuIconColor == 0) ? defaultColor : menuIconColor;

        // The alpha of (int) (255 * 0.1F) is 25, a faint tint of the stroke colour behind the exit
        // button.
        DrawableUtils.applyBackground(
                mFindViewUtils.findView(R.id.tv_child_model_exit),
                DrawableUtils.roundedSolid(context,
                        ColorUtils.setAlphaComponent(
                                strokeColor,
                                (int) (255 * 0.1F)
                        ),
                        DisplayUtils.dpToPx(context, 19)
                )
        );
        BorderDrawable searchLayoutSearchBackground;
        // Reuses the existing BorderDrawable so repeated scroll frames only update stroke and fill
        // instead of allocating a new drawable.
        if (searchLayout.getBackground() instanceof BorderDrawable) {
            searchLayoutSearchBackground = (BorderDrawable) searchLayout.getBackground();
        } else {
            searchLayoutSearchBackground = new BorderDrawable();
            searchLayoutSearchBackground.setCornerRadius(DisplayUtils.dpToPx(getContext(), 16));
        }
        searchLayoutSearchBackground.setStroke(DisplayUtils.dpToPx(getContext(), 1), searchMenuBorderColor);
        searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_20, context.getTheme()));
        if (!isVipBlackGoldTab() && !TabModel.isNightStyle()) {
            if (firstTabUiStyleController != null) {
                if ((firstTabUiStyleController.getIconColor() == Color.WHITE) && isHasNoTopIconColor()) {
                    searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_70, context.getTheme()));
                }
            } else {
                if (isHasNoTopIconColor()) {
                    searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_70, context.getTheme()));
                }
            }
        }

        // In night mode with a skin page, the list background uses fixed colours and ignores
        // bgColor, so tab colours do not leak into the dark theme.
        if (getActivity() != null && getSkinPage() != null && ColorResolver.isNightMode(getActivity())) {
            if (isBlackGold) {
                SkinPage.setViewSkinFlag(layoutListPage, 0);
                layoutListPage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1D212A));
            } else {
                SkinPage.setViewSkinFlag(layoutListPage, 0);
                layoutListPage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.def_page_bg));
            }
        } else {
            SkinPage.setViewSkinFlag(layoutListPage, 0);
            layoutListPage.setBackgroundColor(bgColor);
        }

        searchLayout.setBackground(searchLayoutSearchBackground);
    }


    private void checkFilterVisiable() {
        if (mSlidingTabLayout != null && imgFilterArrow != null && mSlidingTabLayout != null && vFilterGroup != null && getContext() != null) {
            if (viewPagerAdapter == null) {
                return;
            }
            // The filter arrow appears only when there are 8 or more tabs.
            isTopbarSelectButtonShow = (viewPagerAdapter.getCount() >= 8);
            if (isVipBlackGoldColor() && isVipEntrance()) {
                isTopbarSelectButtonShow = false;
            }
            // A ViewStub can be inflated only once, so the null check on lazyViewVipSearch keeps
            // this branch from inflating twice. INVISIBLE keeps the filter group's space in the
            // layout.
            if (isVipBlackGoldColor() && isVipEntrance()) {
                if (lazyViewVipSearch == null) {
                    lazyViewVipSearch = ((ViewStub) mFindViewUtils.findView(R.id.layout_vip_black_search)).inflate();
                    lazyViewVipSearch.setVisibility(View.VISIBLE);
                    lazyViewVipSearch.findViewById(R.id.img_vip_search_arrow).setOnClickListener(this);
                }
                vFilterGroup.setVisibility(View.INVISIBLE);
            } else {
                vFilterGroup.setVisibility(View.VISIBLE);
                imgFilterArrow.setVisibility(isTopbarSelectButtonShow ? View.VISIBLE : View.GONE);
            }
            refreshTabLayoutForTabAnim(false, 0);
            // Waits 100ms after the tab layout refresh so the scroll to the current tab uses the
            // new layout before the coach mark check is scheduled.
            mSlidingTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMSlidingTabLayout(FragmentMainFirstTab.this).scrollToCurrentTab();
                    callScheduleKongMeCoachMarkTabStableCheck(FragmentMainFirstTab.this);
                }
            }, 100);
        }
    }

    private void changeSystemUiTextColor(boolean isLight) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SystemBarUtils.instance.setStatusBarLightMode(activity, isLight);
        }
    }

    private void checkChildModelExitGuide() {
        if (!UserSession.isChildModel()) {
            return;
        }
        // The flag defaults to true, so the guide shows until something stores false. It is posted
        // 100ms later so the title bar has been laid out.
        if (isAdded() && LegacySpUtil.getBoolean("FIRST_GUIDE_EXIT_CHILD_MODEL", true) && isCurrentTabVisiable) {
            if (childModelTitleBar != null) {
                childModelTitleBar.postDelayed(() -> showChildModelExitGuide(), 100);
            }
        }
    }

    private void checkRoleChange() {
        if (isCurrentTabVisiable && fragmentList != null && viewPager != null && viewPagerAdapter != null) {
            checkTabInfoUpdate(mTabManager.getTabModelAt(viewPager.getCurrentItem()));
        }
    }

    private void clearKongMeCoachMarkTabStableCheck() {
        if (rootView != null && kongMeCoachMarkTabStableRunnable != null) {
            // Pending callbacks are removed from rootView's queue before the references are
            // dropped. Otherwise they could still run after being cleared.
            rootView.removeCallbacks(kongMeCoachMarkTabStableRunnable);
        }
        kongMeCoachMarkTabStableRunnable = null;
        if (rootView != null && kongMeCoachMarkRequestRunnable != null) {
            rootView.removeCallbacks(kongMeCoachMarkRequestRunnable);
        }
        kongMeCoachMarkRequestRunnable = null;
    }

    /**
     * The total height is 40dp of content plus the status bar area plus bottomPadding. The top
     * padding equals getTopHeight(), so the 40dp row sits just below the status bar.
     */
    private void compatStatusBarHeight(int bottomPadding) {
        int height = DisplayUtils.dpToPx(getContext(), 40) + getTopHeight() + bottomPadding;
        ViewUtils.changeViewGroupLayoutHeight(ll_search, height);
        ViewUtils.changeViewGroupLayoutHeight(childModelTitleBar, height);
        ll_search.setPadding(ll_search.getPaddingLeft(), getTopHeight(), ll_search.getPaddingRight(), bottomPadding);
        childModelTitleBar.setPadding(childModelTitleBar.getPaddingLeft(), getTopHeight(),
                childModelTitleBar.getPaddingRight(), bottomPadding);
    }

    private void fetchBannerColor() {
        TabModel tabModel = mTabManager.getTabModelAt(viewPager.getCurrentItem());
        BaseFragment fragment = fragmentList.get(viewPager.getCurrentItem());
        if (fragment instanceof BaseInnerTabFragment) {
            BaseInnerTabFragment innerTabFragment = (BaseInnerTabFragment) fragment;
            // Without an immersive banner the temporary colour is reset to null, so a stale banner
            // colour does not stay on the tab.
            tabModel.setTempBannerColor(hasImmersiveBanner ? getBannerColor(innerTabFragment.getCurrentBannerColor()) : null);
        }
    }

    private void fetchLastLogInfo() {
        if (viewPager == null) {
            return;
        }
        BaseInnerTabFragment currentInnerTabFragment = getCurrentInnerTabFragment();
        if (currentInnerTabFragment != null) {
            // If the current page is not an inner tab fragment, lastTabLogInfo keeps its previous
            // value. lastPosition is always updated.
            lastTabLogInfo = currentInnerTabFragment.getTabLogInfo();
        }
        lastPosition = viewPager.getCurrentItem();
    }

    /**
     * 优先使用banner颜色，否则使用当前tab的原始底色
     */
    private String getBannerColor(String bannerColor) {
        // An empty banner colour falls back to the tab's original bottom colour, and to null when
        // there is no tab model.
        if (StringUtils.isNotEmpty(bannerColor)) {
            return bannerColor;
        }
        TabModel tabModel = mTabManager.getTabModelAt(viewPager.getCurrentItem());
        if (tabModel != null) {
            return tabModel.getOriBottomColor();
        }
        return null;
    }

    @Nullable
    private ThemeConfigModel.TopTab getCurrentThemeTopTabConfig() {
        ThemeConfigModel themeConfig = ThemeManager.getCurrentThemeConfig();
        if (themeConfig != null) {
            return themeConfig.getTopTab();
        }
        return null;
    }

    @Nullable
    private ThemeConfigModel.TopTab getDarkThemeTopTabConfig() {
        ThemeConfigModel themeConfig = ThemeManager.getDarkThemeConfig();
        if (themeConfig != null) {
            return themeConfig.getTopTab();
        }
        return null;
    }

    /**
     * 待跳转tab的索引，按uuid查找，找不到时使用记录的索引；无跳转返回-1
     */
    private int getJumpTabIndex() {
        TabJumpInfo tabJumpData = TabManager.getPendingJump();
        int jumpIndex = -1;
        // The pending jump applies only to the entrance it was recorded for, and only once.
        if (tabJumpData != null && !tabJumpData.isJumped() && tabJumpData.getIndexOfTab() >= 0
                && TabEntrance.equals(getTabEntrance(), tabJumpData.getTabEntrance())) {
            if (getTabEntrance() == null) {
                return -1;
            }
            List<TabModel> tabModels = viewPagerAdapter.getTabModels();
            int foundIndex = -1;
            if (tabModels != null && !tabModels.isEmpty()) {
                for (int i = 0; i < tabModels.size(); i++) {
                    if (tabModels.get(i).getTabUuid().equals(tabJumpData.getJumpTabUuid())) {
                        foundIndex = i;
                        break;
                    }
                }
            }
            // A uuid match takes priority. If no tab matches, the recorded index is returned
            // unchanged.
            jumpIndex = foundIndex == -1 ? tabJumpData.getIndexOfTab() : foundIndex;
            // The jump is marked consumed even when only the fallback index was used, so later
            // calls return -1.
            tabJumpData.setJumped(true);
        }
        return jumpIndex;
    }

    @NonNull
    private String getSearchInputText() {
        if (searchBarUiCase == null) {
            // Returns an empty string rather than null when the search bar has not been set up.
            return "";
        }
        return searchBarUiCase.getInputText();
    }

    /**
     * Types 2, 5 and 6 all map to ivTopFilter. The sub-type is stored in the view's tag, so
     * calling this for those types also overwrites that tag.
     */
    private View getTopBtnByType(int type) {
        switch (type) {
            case 0:
                return ivTopHistory;
            case 1:
                return ivTopDownload;
            case 2:
                ivTopFilter.setTag(R.id.iv_top_filter, 0);
                return ivTopFilter;
            case 3:
                return ivTopLive;
            case 4:
                return ivTopPublish;
            case 5:
                ivTopFilter.setTag(R.id.iv_top_filter, 1);
                return ivTopFilter;
            case 6:
                ivTopFilter.setTag(R.id.iv_top_filter, 2);
                return ivTopFilter;
            case 7:
                return ivTopCantoneseSlang;
            default:
                return null;
        }
    }

    private int getTopBtnType(View view) {
        if (view == ivTopHistory) {
            return 0;
        }
        if (view == ivTopDownload) {
            return 1;
        }
        if (view == ivTopCantoneseSlang) {
            return 7;
        }
        // This is the inverse of getTopBtnByType: tag 0 gives type 2, tag 1 gives 5, and tag 2
        // gives 6. Any other tag value is passed through unchanged.
        if (view == ivTopFilter) {
            // 筛选按钮的类型记录在tag中
            int filterType = getTopFilterType();
            if (filterType == 0) {
                return 2;
            }
            if (filterType == 1) {
                return 5;
            }
            if (filterType == 2) {
                return 6;
            }
            return filterType;
        }
        if (view == ivTopLive) {
            return 3;
        }
        if (view == ivTopPublish) {
            return 4;
        }
        // Views that are not recognised report type 0, the same as the history button.
        return 0;
    }

    private int getTopFilterType() {
        Object tag = ivTopFilter == null ? null : ivTopFilter.getTag(R.id.iv_top_filter);
        // A missing or non-Integer tag counts as 0, so ivTopFilter reports type 2 by default.
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    private void handleSyncTopTab() {
        // A sync is requested only when logged in and this fragment has a non-empty entrance uuid.
        if (hasLogin && mainFirstTabViewModel != null && !TextUtils.isEmpty(getTabEntranceUuid())) {
            mainFirstTabViewModel.getGetTopTabParam().setValue(getTabEntranceUuid());
        }
    }


}
