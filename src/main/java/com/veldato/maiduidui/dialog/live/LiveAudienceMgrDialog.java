/*
 * Shows the live room's audience lists in a dialog: one AudienceListFragment per tab, held in a
 * ViewPager that is linked to a SlidingTabLayout, with the BottomDialog style in portrait and
 * DialogRight in landscape. bindView reads the arguments that create packed, builds the tab titles
 * and fragments in step, picks the starting page and registers with EventBus; onDestroyView
 * unregisters it. The position of the "贵族" tab, kept in mNobleIndex, drives the tab text colors,
 * the animated container background, the back icon tint and an analytics event on selection. A
 * CloseLiveEvent dismisses the dialog.
 */
package com.veldato.maiduidui.dialog.live;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;
import app.util5.ViewStyleUtils;
import app.event.CloseLiveEvent;
import app.common2.DensityUtils;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AudienceListAdapter;
import com.veldato.maiduidui.adapter.LiveAudienceMgrPagerAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.AudienceListFragment;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAudienceMgrDialog extends BaseBottomDialog implements View.OnClickListener {

	private ImageView back;
	private ImageView topbar_close_imageview;
	private SlidingTabLayout tabs;
	private ViewPager viewPager;
	private String[] tabArray;

	private int liveUuid;
	private String liveMemberUuid;
	private QMUIRelativeLayout mLayoutContanier;
	private View vTabline;
	private List<Fragment> fragmentList;
	private List<String> tabsList = new ArrayList<>();
	private LiveAudienceMgrPagerAdapter pagerAdapter;
	/**
	 * Position of the "贵族" tab, recomputed in bindView; it becomes -1 when that tab is absent in a
	 * replay, so no tab or page then matches it.
	 */
	private int mNobleIndex = 1;
	/**
	 * Handed to every list fragment during bindView, so setHidePageViewListener must be called
	 * before the view is bound for the fragments to receive it.
	 */
	private AudienceListAdapter.HidePageViewListener hidePageViewListener = null;
    /**
     * Requested start page from the "index" argument; -1 means none was given, and bindView then
     * chooses one.
     */
    private int mCurrentIndex;

	/**
	 * Packs the arguments that bindView reads back under the same keys; currentIndex is a tab
	 * position and falls back to page 0 when it is out of range.
	 */
	public static LiveAudienceMgrDialog create(int liveUuid, String liveMemberUuid, int currentIndex) {
		LiveAudienceMgrDialog liveAudienceMgrDialog = new LiveAudienceMgrDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("liveUuid", liveUuid);
		bundle.putString("liveMemberUuid", liveMemberUuid);
		bundle.putInt("index", currentIndex);
		liveAudienceMgrDialog.setArguments(bundle);
		return liveAudienceMgrDialog;
	}

	@Override
	public void bindView(View v) {
		Bundle bundle = getArguments();
		liveUuid = bundle.getInt("liveUuid");
		liveMemberUuid = bundle.getString("liveMemberUuid");
		// Defaults to -1 when the key is missing, which triggers the automatic tab choice further
		// down.
		mCurrentIndex = bundle.getInt("index", -1);

		fragmentList = new ArrayList<>();
		mLayoutContanier = v.findViewById(R.id.layout_container);
		vTabline = v.findViewById(R.id.v_line);

		tabs = v.findViewById(R.id.tabs);
		tabs.setTabSpaceEqual(true);
		viewPager = v.findViewById(R.id.viewpager);
		FrameLayout fl_bg = v.findViewById(R.id.fl_bg);
		back = v.findViewById(R.id.topbar_back_imageview);
		topbar_close_imageview = v.findViewById(R.id.topbar_close_imageview);
		if (topbar_close_imageview != null) {
			topbar_close_imageview.setOnClickListener(this);
		}

		// Titles and fragments are appended in pairs, so tabsList.get(i) titles
		// fragmentList.get(i); a replay gets neither the "本场榜" nor the "贵族" tab, so "在线观众" comes
		// first.
		if (!LiveSessionManager.getInstance().isReplay()) {
			//主播/用户端 观众列表
			tabsList.add("本场榜");
			fragmentList.add(AudienceListFragment.create(liveUuid, liveMemberUuid, 0));
			tabsList.add("贵族");
			fragmentList.add(AudienceListFragment.create(liveUuid, liveMemberUuid, 7));
		}
		tabsList.add("在线观众");
		fragmentList.add(AudienceListFragment.create(liveUuid, liveMemberUuid, 1));
		if (LiveSessionManager.getInstance().isAnchorSelf()) {
			//主播
			tabsList.add("黑名单");
			fragmentList.add(AudienceListFragment.create(liveUuid, liveMemberUuid, 2));
		}
		// The cast holds because every fragment added above is an AudienceListFragment.
		for (Fragment f : fragmentList) {
			((AudienceListFragment) f).setHidePageViewListener(hidePageViewListener);
		}
		tabArray = new String[tabsList.size()];
		tabsList.toArray(tabArray);
		mNobleIndex = tabsList.indexOf("贵族");
		pagerAdapter = new LiveAudienceMgrPagerAdapter(getChildFragmentManager(), tabArray, fragmentList);
		viewPager.setAdapter(pagerAdapter);
		// With at most four tabs, a limit of 3 keeps every page alive once it has been created, so
		// switching tabs does not rebuild the lists.
		viewPager.setOffscreenPageLimit(3);
		tabs.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {
			@Override
			public void onTabSelected(int position) {

			}


			@Override
			public void onTabStyleUpdated(View tabContentView, int currentPosition, int selectedPosition) {
				// Colors follow the selected position: while "贵族" is selected, the current tab
				// gets one fixed hex color and the others a second; otherwise all tabs use
				// color_222222. The selected tab wraps its height, the others are fixed at 20dp,
				// and the text sits at the bottom.
				boolean isNobleIndex = selectedPosition == mNobleIndex;
				TextView textView = tabContentView.findViewById(R.id.tv_tab_title);
				if (isNobleIndex) {
					textView.setTextColor(Color.parseColor(selectedPosition == currentPosition ? "#E7EBEF" : "#999999"));
				} else {
					textView.setTextColor(getResources().getColor(R.color.color_222222));
				}
				ViewStyleUtils.setViewHeight(textView,
						currentPosition == selectedPosition ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtils.dpToPx(getContext(), 20f));
				textView.setGravity(Gravity.BOTTOM);
			}

			@Override
			public View createTabView2(int position) {
				// Each tab inflates layout_tab, which must contain tv_tab_title for
				// onTabStyleUpdated to find it.
				return (ViewGroup) View.inflate(getContext(), R.layout.layout_tab, null);
			}
		});
		//如果是竖屏，有圆角（左上右上）
		if (DensityUtils.isPortrait(getActivity())) {
			mLayoutContanier.setHideRadiusSide(3);
		} else {
			mLayoutContanier.setHideRadiusSide(2);
		}
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Starts at 0, so the first selection is animated from the page-0 color; for example,
			// moving from 0 to "贵族" at 1 fades #FFFFFF to #1B1B1B.
			private int previousPosition;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				// Colors change only outside a replay, where the "贵族" tab exists; the back icon
				// tint and the divider alpha use the same test.
				if (!LiveSessionManager.getInstance().isReplay()) {
					//设置背景颜色变化
					int colorFrom = Color.parseColor(previousPosition == mNobleIndex ? "#1B1B1B" : "#FFFFFF");
					int colorTo = Color.parseColor(position == mNobleIndex ? "#1B1B1B" : "#FFFFFF");
					changeBackgroundColor(mLayoutContanier, colorFrom, colorTo);
					back.setColorFilter(getResources().getColor(position == mNobleIndex ? R.color.white : R.color.black));
					vTabline.setAlpha(position == mNobleIndex ? 0.1f : 1.0f);
				}
				if (position == mNobleIndex) {
					//单击贵族页
					String timeslot = LiveSessionManager.getInstance().getLiveUuid3() + "";
					LogManager.logEvent(getContext(), "live_page", "privilege_member_click", timeslot, LogFormatter.emptyLogRecord());
				}
				// Recorded last, so the next selection knows which color to animate from.
				previousPosition = position;

			}
		});
		//用于绑定滚动视图(SlidingTabLayout与ViewPager)
		tabs.setViewPager(viewPager);
		//先判断显示的Tab
		if (mCurrentIndex == -1 && !LiveSessionManager.getInstance().isReplay()) {
			// With no requested index, viewers whose getNobleLevel is above 0 open on "贵族" and the
			// others on "在线观众"; in a replay mCurrentIndex stays -1.
			if (LiveSessionManager.getInstance().getNobleLevel() > 0) {
				mCurrentIndex = tabsList.indexOf("贵族");
			} else {
				mCurrentIndex = tabsList.indexOf("在线观众");
			}
		}
		// Any index outside the page range, including -1, falls back to page 0; for example, index
		// 3 with only three tabs opens page 0.
		if (mCurrentIndex >= 0 && mCurrentIndex < fragmentList.size()) {
			viewPager.setCurrentItem(mCurrentIndex);
		} else {
			viewPager.setCurrentItem(0);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// A tap on fl_bg closes the dialog as well.
		fl_bg.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Paired with the unregister in onDestroyView; a CloseLiveEvent posted between the two
		// reaches onCloseLiveEvent.
		EventBusHelper.register(this);
	}

	@Override
	public float getDimAmount() {
		return 0;
	}

	@Override
	public int getLayoutRes() {
		// Orientation is checked when the layout is chosen, so the landscape layout is used
		// whenever the device is not in portrait.
		if (!DensityUtils.isPortrait(getContext().getApplicationContext())) {
			return R.layout.activity_audience_mgr_land;
		} else {
			return R.layout.activity_audience_mgr;
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.topbar_back_imageview || id == R.id.topbar_close_imageview) {
			dismiss();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusHelper.unregister(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		//横屏全屏
		if (!DensityUtils.isPortrait(getActivity())) {
			// Only in landscape is the window stretched to fill the screen, with the system bars
			// hidden in immersive mode, a transparent background and no dimming.
			if (getDialog() != null && getDialog().getWindow() != null) {
				Window window = getDialog().getWindow();
				View decorView = window.getDecorView();
				//布局位于状态栏下方
				//全屏
				//隐藏导航栏
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE;
				decorView.setSystemUiVisibility(uiOptions);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(params);
				window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
				WindowManager.LayoutParams dimParams = window.getAttributes();
				dimParams.dimAmount = 0f;
				window.setAttributes(dimParams);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		if (null != getDialog()) {
			// In both orientations a tap outside the content cancels the dialog.
			getDialog().setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public void setStyle(int style, int theme) {
		//获取上层应用，看是否全屏，然后再判断是否全屏展示dialog
		if (!DensityUtils.isPortrait(getActivity())) {
			// The style and theme passed in are replaced by STYLE_NO_TITLE and a theme chosen by
			// orientation.
			super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
		} else {
			super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
		}

	}

	/**
	 * 设置一个颜色,然后由当前一个背景颜色渐变渐展示过去.
	 */
	private void changeBackgroundColor(View view, int startColor, int endColor) {
		// ArgbEvaluator blends each color channel over the 300 ms, so the in-between frames are
		// real colors rather than steps of the packed int.
		ObjectAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", startColor, endColor);
		colorAnim.setDuration(300);
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseLiveEvent(CloseLiveEvent event) {
		// dismissAllowingStateLoss lets the event close the dialog even after the host has saved
		// its state.
		dismissAllowingStateLoss();
	}

	public void setHidePageViewListener(AudienceListAdapter.HidePageViewListener hidePageViewListener) {
		this.hidePageViewListener = hidePageViewListener;
	}
}
