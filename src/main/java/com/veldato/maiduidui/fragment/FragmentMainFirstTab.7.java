package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;

import android.animation.ArgbEvaluator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.GradientImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.uicase.ChangeAreaTipsUiCase;
import com.veldato.maiduidui.uicase.FirstTabFragmentSearchBarUiCase;
import com.veldato.maiduidui.uicase.KongMeCommunityCoachMarkUiCase;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.viewmodel.MainFirstTabViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

import app.event.BooleanEvent;
import app.event.DownloadCountEvent;
import app.event.FinishSearchEvent;
import event.MemberMissionInfoUpdateEvent;
import app.event.ModelChangeEvent;
import app.event.OpenEvent;
import app.event.RoleChangeEvent;

import cell.PublishPopup;
import java.util.List;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog2.FilterPopup;

import app.network.Resource;

import app.account.TabColorResolver;

import member.MemberTaskEvent;

import app.ui.home.TopBarController;
import app.common.MenuRedDotManager;
import app.common.ViewUtils;
import app.common.SlidingTabPagerBinder;
import app.common.TabManager;

public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {
 
	private TopBarController sortTopBarUiCase;
	/**
	 * Runs during construction, so getTabType() must not depend on fields that are not yet
	 * assigned.
	 */
	public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
	private int mLastOnTabChangeCurrentTab;
	private MainFirstTabViewModel mainFirstTabViewModel;
	private TabColorResolver firstTabUiStyleController;
	private MainHomeViewModel mainHomeViewModel;

	private FirstTabFragmentSearchBarUiCase searchBarUiCase;
	private FilterPopup mFilterPopupWindow = new FilterPopup();
	private PublishPopup mPublishPopupWindow;
	private SVGAImageView ivBtnLeft;
	private View ivTopDownload;
	private TextView tvTopDownloadNum;
	private View vAnchor;
	
	private RelativeLayout childModelTitleBar;
	private View rootView;
	//当前tab
	private TabModel mCurrentTabModel;

	private NoScrollViewPager2 viewPager;
	private SysTabAdapter viewPagerAdapter;
	private SlidingTabLayout mSlidingTabLayout;
	private ImageView imgTabRightSearchIcon;
	private GradientImageView gradient1;
	private GradientImageView gradient2;

	private String selectTabUuid = null;

	private boolean setOneTabSave = false;
	/**
	 * Static, so the value is shared by every instance of this fragment.
	 */
	private static boolean hasLogin ;
	private boolean isFirst = true;
	private boolean isTopbarSelectButtonShow = false;

	private SlidingTabPagerBinder mImageSlidingTabHelper;

	private HomeMainScrollRelativeLayout layoutListPage;
	private KongMeCommunityCoachMarkUiCase kongMeCommunityCoachMarkUiCase;
	private List<BaseFragment>fragmentList;

	 private ChangeAreaTipsUiCase changeAreaTipsUiCase;
	 private MainHomeActivity mActivity;
	 //当前选择位置
	private int mCurrentIndex;
	private boolean mLastOnTabChangeContainerVisiable;
	private int mLastOnTabChangeToTab;

	private int mLastOnTabChangeMineIndex;

	 private boolean isCurrentTabVisiable;

	private boolean canHideMsgRedPoint = false;

	/**
	 * One evaluator is reused for every scroll frame instead of being allocated per callback.
	 */
	private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
	private int lastPosition;
	// 当前页是否有沉浸式大图banner
	private boolean hasImmersiveBanner = false;
	private TabLogInfo lastTabLogInfo = null;

	private boolean isResumeMoreTabCache = false;

	@Deprecated
	public void setHasImmersiveBanner(boolean hasImmersiveBanner, boolean needResetTabActionBarColor) {
		this.hasImmersiveBanner = hasImmersiveBanner;
		fetchBannerColor();
		mImageSlidingTabHelper.updateSelectedTabColors();
		if (needResetTabActionBarColor) {
			makesureTabColor();
		}
		// Only a single-tab layout, outside the black-gold VIP style, moves the anchor and drops
		// the status-bar inset.
		if (viewPagerAdapter.getCount() == 1&&!isVipBlackGoldColor()) {//如果有banner需要沉浸式
			// With a banner this is 13.5dp plus getTopHeight(), e.g. about 27px plus the top
			// height at density 2. Without one it is just getTopHeight().
			int topMargin = DisplayUtils.dpToPx(getContext(), hasImmersiveBanner ? 6 + 7.5f : 0) + getTopHeight();
			ViewUtils.setTopMargin(vAnchor, topMargin);
			//把沉浸式去掉
			compatStatusBarHeight(0);
		}
	}

	public int showRedDotByType(int sysType) {
		int tabIndex = mTabManager.indexOfSysType(sysType);
		// -1 means no tab has this sysType. Nothing is shown and -1 is returned to the caller.
		if (tabIndex != -1) {
			mSlidingTabLayout.showDot(tabIndex);
			markRedDotState(tabIndex, true);
		}
		return tabIndex;
	}

	/**
	 * 更新顶部按钮
	 **/
	public void updateTopBar() {
		int lastPosition = viewPager.getCurrentItem();
		if (viewPagerAdapter == null || viewPagerAdapter.getTabModels() == null) {
			return;
		}
		// The current item can lag behind a refreshed tab list, so an out-of-range position leaves
		// the top bar untouched.
		if (!NumberUtils2.isValidIndex(lastPosition, viewPagerAdapter.getTabModels())) {
			return;
		}
		TabModel tabModel = (TabModel) viewPagerAdapter.getTabModels().get(lastPosition);
		ListTabResultModel tabResultModel = tabModel.getDynamicTabInfo();
		// 重新配置顶部栏按钮
		if (sortTopBarUiCase != null){
			sortTopBarUiCase.updateTopBar(viewPager,getTopBtnByType(tabResultModel.getFuncEntrance01()), getTopBtnByType(tabResultModel.getFuncEntrance02()));
		}
		//打印图标的显示
		logTopBar();
	}

	private void updateDownloadNum(boolean newDownSuccess, int downingNum) {
		if(tvTopDownloadNum == null) {
			return;
		}
		// A badge shows the running download count first, then "NEW" for a finished download,
		// otherwise it is cleared.
		if (downingNum > 0) {
			showTopButtonRedPoint(tvTopDownloadNum, downingNum + "");
			// The badge is only revealed while the download icon is visible, but it is always
			// hidden when there is nothing to show.
			if (ivTopDownload.getVisibility() == View.VISIBLE) {
				tvTopDownloadNum.setVisibility(View.VISIBLE);
			}
		} else {
			if (newDownSuccess) {
				showTopButtonRedPoint(tvTopDownloadNum, "NEW");
				if (ivTopDownload.getVisibility() == View.VISIBLE) {
					tvTopDownloadNum.setVisibility(View.VISIBLE);
				}
			} else {
				showTopButtonRedPoint(tvTopDownloadNum, "");
				tvTopDownloadNum.setVisibility(View.GONE);
			}
		}
	}

	private void checkIsShowRedDot() {
		MenuRedDotManager.getInstance().checkRedDot();
	}

	private String getCurrentTabId(int index) {
		return mTabManager.getTabIdAt(index);
	}

	private boolean isTabDataLoaded() {
		return viewPagerAdapter != null && viewPagerAdapter.getCount() > 0;
	}

	private boolean onSlidingTabTouch(View view, MotionEvent event) {
		// Returns false so the touch is not consumed and the tab layout still handles it.
		mSlidingTabLayout.setAllawResetScrollToTabCenterWhenPageSelect(true);
		return false;
	}

	private void onViewPagerSettled() {
		updateEnableScrollByPageIndex(viewPager.getCurrentItem());
	}

	private boolean onCreateViewTapRequest() {
		requestData();
		return false;
	}

	private static void onCreateViewResource(Resource resource) {

	}

	private boolean onFragmentVisibleUpdateBtnTask() {
		//更新
		updateBtnTaskUI();
		return  false;
	}

	private void onMemberTaskEventFirst(MemberTaskEvent event) {
		// Posted through the view so the update runs on the UI thread after the current message.
		// ivBtnLeft must already be bound.
		ivBtnLeft.post(()-> {
					runBtnTaskUiFirst();
		}
				);
	}

	private void onMemberTaskEventSecond(MemberTaskEvent event) {
		ivBtnLeft.post(()-> {
					runBtnTaskUiSecond();
		});
	}

	//上一次onTabChange中的参数，用于当错过tab改变时候，重新执行一次onTabChange
	private void makeSureTabChangeEvent() {
		// Replays the arguments recorded by the last onTabChange, for when a tab change was
		// missed.
		onTabChange(mLastOnTabChangeContainerVisiable, mLastOnTabChangeCurrentTab, mLastOnTabChangeToTab, mLastOnTabChangeMineIndex);
	}

	private void zoomView(GradientImageView view, float scale) {
		view.setScale(scale);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishSearchEvent(FinishSearchEvent event) {
	}

	public int getCurrentTabIndex() {
		return mCurrentIndex;
	}

	public View getKongMeCoachMarkRetryHost() {

		return rootView;
	}

	public TabEntrance getTabEntrance() {

		return TabManager.getEntranceByUuid(getTabEntranceUuid());
	}

	public int getTabType() {
		return 0;
	}

	public boolean getTopFilterButtonShow() {
		return isTopbarSelectButtonShow;
	}

	public ImageView getTopLeftImageView() {
		return ivBtnLeft;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void mainMenuIsOpen(BooleanEvent event) {
		checkIsShowRedDot();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigInfoEvent(OpenEvent event) {
		requestKongMeCommunityCoachMark();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public void onJump(TabJumpInfo jumpInfo) {
		jumpTab();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMemberMissionInfoUpdateEvent(MemberMissionInfoUpdateEvent event) {
		updateBtnTaskUI();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onModelChangeEvent(ModelChangeEvent event) {
		updateModel();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshDownNumEvent(DownloadCountEvent event) {
		updateDownloadNum(event.getNewDownSuccess(),event.getDowningNum());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRoleChangeEvent(RoleChangeEvent event) {
		checkRoleChange();
	}

	public void setCurrentTabModel(TabModel currentTabModel) {
		mCurrentTabModel = currentTabModel;
	}

	public void updateCurrentTabIndex(int index) {
		mCurrentIndex = index;
	}

	public void updateLogPageStay() {
		logPageStay(getCurrentTabIndex());
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		public int lastSelectedPosition = -1;
		/**
		 * 是否正在用手滑动ViewPager
		 */
		public boolean isDragging;

		public PageChangeListener() {
		}

		public final void updateBannerForPage(int position, boolean needChange) {
			if (NumberUtils2.isValidIndex(position, fragmentList)) {
				BaseFragment currentFragment = fragmentList.get(position);
				if (currentFragment instanceof BaseInnerTabFragment) {
					BaseInnerTabFragment currentInnerFragment = (BaseInnerTabFragment) currentFragment;
					setHasImmersiveBanner(currentInnerFragment.isTransparent(), needChange);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// isDragging is true only during a finger drag. Settling and idle both clear it.
			if (state == ViewPager.SCROLL_STATE_SETTLING) {
				isDragging = false;
			}
			else if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				isDragging = true;
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				isDragging = false;
				// The banner is re-applied with needChange true only once scrolling has settled.
				// onPageSelected passes false, so tab and bar colors are not reset mid-swipe.
				updateBannerForPage(viewPager.getCurrentItem(), true);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Called on every scroll frame, so the bottom VIP area, indicator and tab colors
			// follow the swipe offset continuously.
			handlerBottomVipPageScrolled(position, positionOffset, positionOffsetPixels);
			handleTabIndicatorColorWhenPageScroller(position, positionOffset);
			handleTabColorWhenPageScroller(position, positionOffset);
		}

		@Override
		public void onPageSelected(int position) {
			// 切换过一次页面后，缓存全部tab页
			if(!isResumeMoreTabCache && viewPagerAdapter != null){
				// -1 means no page has been selected yet, so the first selection alone never
				// widens the cache.
				if(lastSelectedPosition != -1 && lastSelectedPosition != position){
					isResumeMoreTabCache = true;
					viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
				}
			}
			isDragging = false;
			TabModel newSelectTabModel = mTabManager.getTabAt(position);
			// 检查标签是否需要更新
			checkTabInfoUpdate(newSelectTabModel);
			//当前fragment，刷新标题样式
			changeCurrentFragmentRefreshHeaderStyle(position, newSelectTabModel);
			// Must run before lastSelectedPosition is overwritten below, so it still receives the
			// previously selected tab.
			changeBottomVipThemeColor(0, newSelectTabModel,
					mTabManager.getTabAt(lastSelectedPosition), true);
			lastSelectedPosition = position;
			mCurrentTabModel = newSelectTabModel;
			updateBannerForPage(position, false);
			// Only the entrance currently shown reports page changes to the activity.
			if (FragmentMainFirstTab.this.isCurrentTabEntrance() && mActivity != null) {
				mActivity.onChildFragmentPageSelected(getTabEntranceUuid(), isSelectDefaultTab());
			}
		}
	}

	/**
	 * Carries the swipe offset together with the tab being left and the tab being approached.
	 */
	public static class TabSwitchInfo {
		public float offset;
		public TabModel currentTab;
		public TabModel nextTab;

		public TabSwitchInfo(float offset, TabModel currentTab, TabModel nextTab) {
			this.offset = offset;
			this.currentTab = currentTab;
			this.nextTab = nextTab;
		}
	}


}
