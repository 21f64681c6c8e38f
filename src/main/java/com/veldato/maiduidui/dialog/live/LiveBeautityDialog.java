/*
 * Shows a two-tab effects panel, "美颜" and "滤镜", in a pager that cannot be swiped, together with a
 * seek bar whose value is passed to the beauty fragment. bindView creates the two fragments once
 * and keeps them, with their titles, in parallel lists; initView then wires the seek bar, the
 * pager and the tab layout. Picking a beauty item decides whether the bar can be dragged and moves
 * it to that item's default value, while the filter page hides the bar, its label and the
 * quick-beauty button.
 */
package com.veldato.maiduidui.dialog.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveEffectTabAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.LiveBeautifyFragment;
import com.veldato.maiduidui.fragment.LiveFilterFragment;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.view.IndicatorSeekBar;
import com.veldato.maiduidui.view.NoScrollViewPager2;

import java.util.ArrayList;
import java.util.List;

public class LiveBeautityDialog extends BaseBottomDialog implements View.OnClickListener {

	private IndicatorSeekBar indicatorSeekBar;
	private TextView tvValue;

	private LiveBeautifyFragment liveBeautifyFragment;
	private LiveFilterFragment liveFilterFragment;

	/**
	 * Parallel lists fed to LiveEffectTabAdapter; the same index gives a fragment and its title.
	 */
	private List<Fragment> fragments = new ArrayList<>(4);
	private List<String> titles = new ArrayList<>(4);

	private void initSeekBar(View v) {
		tvValue = v.findViewById(R.id.tv_value);
		indicatorSeekBar = v.findViewById(R.id.is_beauty);
		// The label's params object is reused, and only its left margin changes, so the label
		// moves along by the progressFloat value that the bar reports.
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvValue.getLayoutParams();
		indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
			@Override
			public void onIndicatorChanged(SeekBar seekBar, int progress, float progressFloat) {
				// For example, progress 30 shows "+30" and passes 30 to updateBeautityParams.
				String tip = "+" + progress;
				tvValue.setText(tip);
				params.leftMargin = (int) progressFloat;
				tvValue.setLayoutParams(params);
				if (liveBeautifyFragment != null) {
					liveBeautifyFragment.updateBeautityParams(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tvValue.setVisibility(View.VISIBLE);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tvValue.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initView(final View view) {
		initSeekBar(view);

		NoScrollViewPager2 viewPager = view.findViewById(R.id.no_scroll_viewpager);
		SlidingTabLayout tabLayout = view.findViewById(R.id.tl_tab);

		final TextView fastBeautifyView = view.findViewById(R.id.tv_fast_beautity);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Position 1 is the filter tab, because bindView adds the beauty fragment first.
				if (position == 1) {
					fastBeautifyView.setVisibility(View.INVISIBLE);
					indicatorSeekBar.setVisibility(View.INVISIBLE);
					tvValue.setVisibility(View.INVISIBLE);
				} else {
					fastBeautifyView.setVisibility(View.VISIBLE);
					indicatorSeekBar.setVisibility(View.VISIBLE);
					tvValue.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		LiveEffectTabAdapter adapter = new LiveEffectTabAdapter(getChildFragmentManager(), fragments, titles);

		// Swipe paging is off, so pages change only through the tab layout.
		viewPager.setNoScroll(true);
		viewPager.setAdapter(adapter);

		tabLayout.setViewPager(viewPager);

		fastBeautifyView.setOnClickListener(this);
	}

	@Override
	public void bindView(View v) {
		// The fragments and lists live on the dialog rather than the view, so the null and
		// contains checks stop a second bindView from creating or appending a duplicate page.
		if (liveBeautifyFragment == null) {
			liveBeautifyFragment = new LiveBeautifyFragment();
			liveBeautifyFragment.setOnBeautyItemClickListener(new LiveBeautifyFragment.OnBeautyItemClickListener() {
				@Override
				public void onBeautyItemClick(View view, int position, LiveBeautyModel model) {
					// A value of 0 locks the bar and any other value unlocks it; either way the
					// bar is then set to the model's default value.
					if (model.getIsAllowModify() == 0) {
						indicatorSeekBar.setCanTouchable(false);
					} else {
						indicatorSeekBar.setCanTouchable(true);
					}
					indicatorSeekBar.setProgress(model.getDefaultValue());
				}
			});
		}
		if (liveFilterFragment == null) {
			liveFilterFragment = new LiveFilterFragment();
		}
		if (!fragments.contains(liveBeautifyFragment)) {
			fragments.add(liveBeautifyFragment);
			titles.add("美颜");
		}
		if (!fragments.contains(liveFilterFragment)) {
			fragments.add(liveFilterFragment);
			titles.add("滤镜");
		}
		initView(v);
	}

	@Override
	public int getLayoutRes() {
		if (!DensityUtils.isPortrait(getContext())) {
			return R.layout.dialog_live_beautify_landscape;
		} else {
			return R.layout.dialog_live_beautify;
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.text_submit) {

		} else if (id == R.id.tv_fast_beautity) {
			// The quick-beauty button asks the beauty fragment to apply its effect; nothing
			// happens if that fragment has not been created.
			if (liveBeautifyFragment != null) {
				liveBeautifyFragment.setBeautityEffect();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
