package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NobleRightAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRankSubModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.NobleRightModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.NobleRankDataHandler;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.NobleRankValueView;
import com.veldato.maiduidui.viewmodel.NobleRightViewModel;

import com.veldato.maiduidui.log.LogManager;
import app.dialog2.NobleWealthProtectionDialog;
import app.network.Resource;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

public class MyNobleRightActivity extends BaseActivity
{

	private NobleRightViewModel nobleRightViewModel;
	private ConstraintLayout containerConstraintLayout;
	private ConstraintSet containerConstraintSet;
	private RatioImageView topbgView;
	private RatioImageView bottombgView;
	private CircleImageView memberImageView;
	private TextView myNobleValueView;
	private TextView myNobleNameView;
	private SVGAImageView memberNobleRankImageView;
	private TextView rankTimeLimitView;
	private SVGAImageView topInfoContainerView;
	private Group rankProgressViewGroup;
	private SVGAImageView leftNobleRightImageView;
	private TextView leftNobleRightValueView;
	private SVGAImageView rightNobleRightImageView;
	private TextView rightNobleRightValueView;
	private ProgressBar rankValueProgressView;
	/**
	 * Progress runs on a 0–10000 scale so that fractions keep four digits of resolution.
	 */
	private int maxProgress = 10000;
	private View rankProgressCursorView;
	private TextView rankProgressValueView;
	private LinearLayout toProtectionLayout;
	private TextView currentWealthProtectionView;
	private TextView wealthProtectionView;
	private TextView nobleRightTitleView;
	private TextView toAllNobleRightBtn;
	private ConstraintLayout nobleRankListLayout;
	private RecyclerView nobleRightRecyclerView;
	private NobleRightAdapter nobleRightAdapter;

	private NobleRankSubModel currentNobleRankModel;
	private NobleRankSubModel nextNobleRankModel;
	private List<NobleRightModel> nobleRightModelList = new ArrayList<>();
	private List<NobleRightModel> myNobleRightModels;

	private NobleWealthProtectionDialog wealthProtectionDialog;

	public static void startIntent(Context context)
	{
		// The default "0" means no intro page is configured, so the native screen opens. Any other
		// value is treated as a URL and opened in the web view.
		String url = LegacySpUtil.getStringOrDefault("NOBLE_INTRODUCE_ENTER", "0");
		if ("0".equals(url))
		{
			context.startActivity(new Intent(context, MyNobleRightActivity.class));
		}
		else
		{
			WebActivity.startIntent(context, url);
		}
	}

	@Override
	public String getLogPageName()
	{
		return "privilege_page";
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_noble_right);
		initView();
		initData();
	}

	private Observer<Resource<NobleRightBasicInfo>> getNobleBasicInfoObserver = new Observer<Resource<NobleRightBasicInfo>>()
	{
		@Override
		public void onChanged(@Nullable Resource<NobleRightBasicInfo> resource)
		{
			// Only SUCCESS is handled. Loading and error results leave the privilege grid as it
			// was.
			if (resource.status == Status.SUCCESS)
			{
				NobleRightBasicInfo customResponse = resource.data;
				if (customResponse == null)
				{
					return;
				}

				List<NobleRightModel> nobleRightModels = customResponse.getNoblePrivilegeList();
				if (nobleRightModels != null)
				{
					nobleRightModelList.clear();
					nobleRightModelList.addAll(nobleRightModels);
					// The placeholder entry is always appended last, after the server list. It is
					// marked without the right unless a held privilege has the same code.
					nobleRightModelList.add(new NobleRightModel("更多特权待上线"));
					nobleRightAdapter.notifyDataSetChanged();
				}

				// Both responses can arrive in either order. This call updates entitlements when
				// the rank data is already here. If it is not, the call returns early and the rank
				// observer repeats it later.
				updateNobleRightListView();
			}
		}
	};
	private Observer<Resource<NobleRankModel>> getMyNobleRankInfoObserver = new Observer<Resource<NobleRankModel>>()
	{
		@Override
		public void onChanged(@Nullable Resource<NobleRankModel> resource)
		{
			if (resource.status == Status.SUCCESS)
			{
				NobleRankModel customResponse = resource.data;
				if (customResponse == null)
				{
					return;
				}

				long nobleUuid = customResponse.getUuid();
				long wealth = customResponse.getWealth();
				myNobleValueView.setText(String.valueOf(wealth));
				nobleRightAdapter.setNobleRankUuid(nobleUuid);
				// Ranks whose uuid is above level id 5 show wealth in units of ten thousand with a
				// "w" suffix. For example, 123456 is formatted from 12.3456. Lower ranks show the
				// raw number.
				if (nobleUuid > NobleRankDataHandler.getInstance().getLevelId(5))
				{
					rankProgressValueView.setText((NumberUtils2.formatTwoDecimalsDown(wealth / 10000.0f) + "w"));
				}
				else
				{
					rankProgressValueView.setText(String.valueOf(wealth));
				}

				List<NobleRankSubModel> nobleInfoList = customResponse.getNobleInfoList();
				int infoSize = 0;
				if (nobleInfoList != null)
				{
					infoSize = nobleInfoList.size();
					if (infoSize > 0)
					{
						// The first entry is the user's current rank and the second is the next
						// rank. These fields are only assigned here, never cleared.
						currentNobleRankModel = nobleInfoList.get(0);
					}

					if (infoSize > 1)
					{
						nextNobleRankModel = nobleInfoList.get(1);
					}
				}

				long wealthLinmitLeft = 0, wealthLimitRight = 0;
				if (currentNobleRankModel != null)
				{
					wealthLinmitLeft = currentNobleRankModel.getWealthLimit();
					if (StringUtils2.isSvgaFile(currentNobleRankModel.getNobleMedalUrl()))
					{
						SvgaImageCache.getInstance().loadSvgaDefault(MyNobleRightActivity.this, memberNobleRankImageView, currentNobleRankModel.getNobleMedalUrl());
					}
					else
					{
						SvgaImageCache.getInstance().loadImage(MyNobleRightActivity.this, memberNobleRankImageView, currentNobleRankModel.getNobleMedalUrl());
					}
					String nobleName = currentNobleRankModel.getNobleTitle();
					// Titles of four or more characters are shown as they are. Shorter ones get
					// the "贵族·" prefix.
					if (nobleName.length() >= 4)
					{
						myNobleNameView.setText(nobleName);
					}
					else
					{
						myNobleNameView.setText("贵族·" + nobleName);
					}
					rankTimeLimitView.setText("有效期至 " + currentNobleRankModel.getNobleEndTime());

					currentWealthProtectionView.setText(String.valueOf(currentNobleRankModel.getWealthCurrentProtection()));
					wealthProtectionView.setText("/" + currentNobleRankModel.getWealthProtection());
					nobleRightTitleView.setText("贵族·" + nobleName + "特权");

					if (nobleUuid > NobleRankDataHandler.getInstance().getLevelId(5))
					{
						leftNobleRightValueView.setText(NumberUtils2.formatTwoDecimalsDown(currentNobleRankModel.getWealthLimit() / 10000.0f) + "w");
					}
					else
					{
						leftNobleRightValueView.setText(String.valueOf(currentNobleRankModel.getWealthLimit()));
					}
					if (StringUtils2.isSvgaFile(currentNobleRankModel.getNobleMedalUrl()))
					{
						SvgaImageCache.getInstance().loadSvgaDefault(MyNobleRightActivity.this, leftNobleRightImageView, currentNobleRankModel.getNobleMedalUrl());
					}
					else
					{
						SvgaImageCache.getInstance().loadImage(MyNobleRightActivity.this, leftNobleRightImageView, currentNobleRankModel.getNobleMedalUrl());
					}

					final List<NobleRightModel> myNobleRightModels = currentNobleRankModel.getPrivilegeList();
					MyNobleRightActivity.this.myNobleRightModels = myNobleRightModels;
					// This is the other half of the ordering above. Once the current rank's
					// privileges are known, the full privilege list is re-marked.
					updateNobleRightListView();
				}

				if (nextNobleRankModel != null)
				{
					wealthLimitRight = nextNobleRankModel.getWealthLimit();
					if (nobleUuid > NobleRankDataHandler.getInstance().getLevelId(5))
					{
						rightNobleRightValueView.setText(NumberUtils2.formatTwoDecimalsDown(nextNobleRankModel.getWealthLimit() / 10000.0f) + "w");
					}
					else
					{
						rightNobleRightValueView.setText(String.valueOf(nextNobleRankModel.getWealthLimit()));
					}
					if (StringUtils2.isSvgaFile(nextNobleRankModel.getNobleMedalUrl()))
					{
						SvgaImageCache.getInstance().loadSvgaDefault(MyNobleRightActivity.this, rightNobleRightImageView, nextNobleRankModel.getNobleMedalUrl());
					}
					else
					{
						SvgaImageCache.getInstance().loadImage(MyNobleRightActivity.this, rightNobleRightImageView, nextNobleRankModel.getNobleMedalUrl());
					}
				}

				float progressProportion = 0.0f;
				float moneyTotal = wealthLimitRight - wealthLinmitLeft;

				// Fraction of the way from the current rank's threshold to the next one. For
				// example, thresholds of 1000 and 5000 with wealth 2000 give 1000 / 4000 = 0.25,
				// so the bar shows 2500 of 10000 and the cursor sits a quarter of the way along.
				progressProportion = (wealth - wealthLinmitLeft) / moneyTotal;
				// keep a small visible minimum once any progress has been made
				if (progressProportion > 0 && progressProportion < 8.0f / 180)
				{
					// 8/180 is about 0.044, which is 444 of 10000. Any real progress below that is
					// raised to this floor so the bar and cursor stay visible. Zero or negative
					// progress is left unchanged.
					progressProportion = 8.0f / 180;
				}

				// The cast truncates, so 0.2999 becomes 2999 rather than 3000.
				int moveDistance = (int) (maxProgress * progressProportion);

				rankValueProgressView.setProgress(moveDistance);
				// The cursor's horizontal bias uses the same fraction as the bar, so the cursor
				// tracks the bar's end. applyTo re-applies every constraint cloned in initView,
				// including the card size set there.
				containerConstraintSet.setHorizontalBias(R.id.noble_rank_progress_cursor_view, progressProportion);
				containerConstraintSet.applyTo(containerConstraintLayout);

				// The progress row needs both the current and the next rank. INVISIBLE keeps its
				// space so the layout below does not shift.
				if (nobleInfoList != null && nobleInfoList.size() >= 2)
				{
					rankProgressViewGroup.setVisibility(View.VISIBLE);
				}
				else
				{
					rankProgressViewGroup.setVisibility(View.INVISIBLE);
				}


				List<NobleRankModel> nobleRankList = customResponse.getNobleRankList();
				updataNobleRankListView(nobleRankList);
			}
			else if (resource.status == Status.ERROR)
			{
				// Rank errors surface as a toast with the server message, and the current views
				// are left unchanged.
				toastShort(MyNobleRightActivity.this, resource.message);
			}
		}
	};

	private void initView()
	{
		initCommonTopBarView();
		setTopBarTitle("贵族特权");
		setTopBarRightText("规则说明");
		setTopBarRightTextColor("#888C92");
		setTopBarRightTextSize(12);

		nobleRightViewModel = ViewModelProviders.of(this).get(NobleRightViewModel.class);
		// The observers are registered here, before initData starts both requests, so no result is
		// missed.
		nobleRightViewModel.getNobleBasicInfoResult().observe(this, getNobleBasicInfoObserver);
		nobleRightViewModel.getMyNobleRankInfoResult().observe(this, getMyNobleRankInfoObserver);

		containerConstraintLayout = findViewById(R.id.container_constraint_layout);
		containerConstraintSet = new ConstraintSet();
		// The set must be cloned from the inflated layout before any edit. applyTo replaces the
		// layout's constraints with this set's.
		containerConstraintSet.clone(containerConstraintLayout);

		topbgView = findViewById(R.id.noble_rank_right_bg_top_view);
		bottombgView = findViewById(R.id.noble_rank_right_bg_bottom_view);
		memberImageView = findViewById(R.id.member_imageview);
		myNobleValueView = findViewById(R.id.noble_value_view);
		myNobleNameView = findViewById(R.id.noble_name_view);
		memberNobleRankImageView = findViewById(R.id.member_noble_rank_imageview);

		rankTimeLimitView = findViewById(R.id.rank_time_limit_view);
		topInfoContainerView = findViewById(R.id.top_info_container_view);
		// card spans the screen width minus margins, height keeps the card ratio
		int cardWidth = DeviceInfo.getScreenSize(getResources())[0] - DisplayUtils.dpToPxCompat(this, 38.0f);
		containerConstraintSet.constrainWidth(R.id.top_info_container_view, cardWidth);
		containerConstraintSet.constrainHeight(R.id.top_info_container_view, (int) (cardWidth * 0.528));
		containerConstraintSet.applyTo(containerConstraintLayout);

		rankProgressViewGroup = findViewById(R.id.rank_progress_view_group);

		leftNobleRightImageView = findViewById(R.id.left_noble_right_icon_view);
		leftNobleRightValueView = findViewById(R.id.left_noble_right_value_view);
		rightNobleRightImageView = findViewById(R.id.right_noble_right_icon_view);
		rightNobleRightValueView = findViewById(R.id.right_noble_right_value_view);

		rankValueProgressView = (ProgressBar) findViewById(R.id.noble_rank_value_progress_view);
		rankValueProgressView.setMax(maxProgress);

		rankProgressCursorView = findViewById(R.id.noble_rank_progress_cursor_view);
		rankProgressValueView = findViewById(R.id.noble_rank_progress_value_view);

		toProtectionLayout = findViewById(R.id.to_protection_layout);
		toProtectionLayout.setOnClickListener(this);
		currentWealthProtectionView = findViewById(R.id.current_wealth_protection_view);
		wealthProtectionView = findViewById(R.id.wealth_protection_view);

		nobleRightTitleView = findViewById(R.id.noble_right_title_view);
		toAllNobleRightBtn = findViewById(R.id.to_all_noble_right_button);
		toAllNobleRightBtn.setOnClickListener(this);

		nobleRankListLayout = findViewById(R.id.noble_rank_list_layout);

		nobleRightRecyclerView = findViewById(R.id.noble_right_recyclerview);
		nobleRightRecyclerView.setNestedScrollingEnabled(false);

		nobleRightRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		nobleRightAdapter = new NobleRightAdapter(nobleRightModelList);
		nobleRightRecyclerView.setAdapter(nobleRightAdapter);

		SvgaImageCache.getInstance().loadImage(this, memberImageView, UserSession.getInstance().getUser().getHeadimgurl());
	}

	private void initData()
	{
		nobleRightViewModel.getNobleBasicInfo();
		nobleRightViewModel.getMyNobleRankInfo();
	}

	private void updataNobleRankListView(List<NobleRankModel> nobleRankList)
	{
		if (nobleRankList == null || nobleRankList.size() <= 0)
		{
			return;
		}

		// -1 stands for "no current rank" when colours, backgrounds and the highlight are chosen.
		long currentNobleId = -1;
		if (currentNobleRankModel != null)
		{
			currentNobleId = currentNobleRankModel.getNobleRankUuid();
		}

		updateNobleRankInfoBgView(currentNobleId);

		NobleRankModel model;
		NobleRankValueView child;
		int count = nobleRankList.size();
		String nobleRankName = "";
		for (int i = 0; i < count; i++)
		{
			model = nobleRankList.get(i);
			if (model != null)
			{
				if (currentNobleId == model.getUuid())
				{
					nobleRankName = model.getRankName();
				}

				// Only as many ranks are shown as the layout has child rows. Extra ranks are
				// ignored, although their names are still matched above. Each child must be a
				// NobleRankValueView or the cast fails.
				if (i >= nobleRankListLayout.getChildCount())
				{
					break;
				}

				child = (NobleRankValueView) nobleRankListLayout.getChildAt(i);
				if (child != null)
				{
					child.setVisibility(View.VISIBLE);
					child.setRankName(model.getRankName());
					child.setRankValue(model.getWealthLimit());
					child.setRankImageView(model.getUuid());
					if (currentNobleId == model.getUuid())
					{
						child.setGoldBackground();
					}
				}
			}
		}

		// This stays empty when no rank in the list has the current rank's uuid.
		nobleRightAdapter.setNobleRankName(nobleRankName);
	}

	private void updateNobleRankInfoBgView(long nobleRankUuid)
	{
		containerConstraintLayout.setBackgroundColor(Color.parseColor(NobleRankDataHandler.getInstance().getRankColor(nobleRankUuid)));

		topbgView.setImageResource(NobleRankDataHandler.getInstance().getTopBgRes(nobleRankUuid));

		topInfoContainerView.setImageResource(NobleRankDataHandler.getInstance().getRightBgRes(nobleRankUuid));
		int bgRightRes = NobleRankDataHandler.getInstance().getRightBgRes(nobleRankUuid);
		// negative values mark ranks whose card background is an SVGA animation
		if (bgRightRes == -1)
		{
			SvgaImageCache.getInstance().loadSvgaSimple(this, topInfoContainerView,
					"noble_rank_card_bg_7.svga");
		}
		else if (bgRightRes == -2)
		{
			SvgaImageCache.getInstance().loadSvgaSimple(this, topInfoContainerView,
					"noble_rank_card_bg_8.svga");
		}
		else
		{
			topInfoContainerView.setImageResource(bgRightRes);
		}

		int nobleLevel = NobleRankDataHandler.getInstance().getIndex(nobleRankUuid);
		// Only rank indices 6 and 7 have a bottom background image. Every other rank hides it with
		// GONE, which frees its space.
		if (nobleLevel == 6 || nobleLevel == 7)
		{
			bottombgView.setVisibility(View.VISIBLE);
			if (nobleLevel == 6)
			{
				bottombgView.setImageResource(R.drawable.noble_rank_right_bg_bottom_1);
			}
			else
			{
				bottombgView.setImageResource(R.drawable.noble_rank_right_bg_bottom_2);
			}
		}
		else
		{
			bottombgView.setVisibility(View.GONE);
		}

		int color = Color.parseColor(NobleRankDataHandler.getInstance().getAccentColor(nobleRankUuid));
		myNobleNameView.setTextColor(color);
		rankTimeLimitView.setTextColor(color);
		leftNobleRightValueView.setTextColor(color);
		rightNobleRightValueView.setTextColor(color);
		// The progress drawable changes with the rank. Because it is set again on each update, the
		// bar keeps the style of the latest rank.
		rankValueProgressView.setProgressDrawable(getResources().getDrawable(NobleRankDataHandler.getInstance().getProgressStyleRes(nobleRankUuid)));
	}

	private void updateNobleRightListView()
	{
		if (myNobleRightModels == null || myNobleRightModels.size() <= 0)
		{
			return;
		}

		NobleRightModel serverNobleRightModel;
		NobleRightModel nobleRightModel;

		for (int i = 0; i < nobleRightModelList.size(); i++)
		{
			nobleRightModel = nobleRightModelList.get(i);
			if (nobleRightModel == null)
			{
				continue;
			}

			// Every flag is reset before matching, so a privilege held under an earlier rank
			// response does not stay marked. Matching is by code only, and null entries on either
			// side are skipped.
			nobleRightModel.setHasRight(false);

			for (int j = 0; j < myNobleRightModels.size(); j++)
			{
				serverNobleRightModel = myNobleRightModels.get(j);
				if (serverNobleRightModel == null)
				{
					continue;
				}

				if (TextUtils.equals(serverNobleRightModel.getCode(), nobleRightModel.getCode()))
				{
					nobleRightModel.setHasRight(true);
					break;
				}
			}
		}

		nobleRightAdapter.notifyDataSetChanged();
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.topbar_right_textview:
				String urlTemp = LegacySpUtil.getStringOrDefault("NOBLE_RULE", "0");
				// Without a configured rule URL, the click is only tracked. The early return skips
				// the tracking call at the end of the method, so tracking is done here instead.
				if (TextUtils.isEmpty(urlTemp) || "0".equals(urlTemp))
				{
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				WebActivity.startIntent(this, urlTemp);
				break;
			case R.id.to_protection_layout:
				if (wealthProtectionDialog == null)
				{
					// The dialog is created on first use and reused by every later click.
					wealthProtectionDialog = new NobleWealthProtectionDialog(this);
				}
				wealthProtectionDialog.show();
				break;
			case R.id.to_all_noble_right_button:
				LogManager.trackEvent(this, "privilege_page", "all_privilege_click", "-1", LogFormatter.getCommonParams());
				AllNobleRightActivity.startIntent(this);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void finish()
	{
		super.finish();

		// Each SVGA view is released after finish. The null checks cover a finish that happens
		// before initView has assigned the views.
		if (memberNobleRankImageView != null)
		{
			memberNobleRankImageView.D(true);
			memberNobleRankImageView.m();
			memberNobleRankImageView.setImageDrawable(null);
		}

		if (topInfoContainerView != null)
		{
			topInfoContainerView.D(true);
			topInfoContainerView.m();
			topInfoContainerView.setImageDrawable(null);
		}

		if (leftNobleRightImageView != null)
		{
			leftNobleRightImageView.D(true);
			leftNobleRightImageView.m();
			leftNobleRightImageView.setImageDrawable(null);
		}
		if (rightNobleRightImageView != null)
		{
			rightNobleRightImageView.D(true);
			rightNobleRightImageView.m();
			rightNobleRightImageView.setImageDrawable(null);
		}
	}
}
