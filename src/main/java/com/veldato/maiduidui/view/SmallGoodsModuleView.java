/*
 * Shows a horizontally scrolling strip of small goods next to a cover image, drawn over an
 * optional background image, and routes clicks and exposure events from it. bindData copies a
 * ModuleDataWrapper's small-goods bean into the shared goodsList and the cover, background and
 * route fields, then loads images, applies the skin and schedules an exposure report. The adapter
 * reads goodsList directly, so every change to that list must be followed by a notify call.
 * Logging goes through fragmentModuleLog, which is optional; each report is skipped while it is
 * null.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SmallGoodsModuleItemAdapter;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.RoundCornerLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.GoodsItemBean;
import com.veldato.maiduidui.model.bean.SmallGoodsModuleBean;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import adapterlog.RecyclerItemClickListener;

import common.ContextUtils;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.skin3.SkinAware;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmallGoodsModuleView extends FrameLayout implements SkinAware {

	public RatioImageView ivBackground;
	public SVGAImageView ivGoodsCover;

	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public SmallGoodsModuleItemAdapter adapter;

	@Nullable
	public ModuleLogReporter fragmentModuleLog;

	/**
	 * Empty-string defaults let navigateToRoute and the click handler call isEmpty safely before
	 * any data is bound.
	 */
	public String coverUuid = "";
	public String coverUrl = "";
	public String backgroundUrl = "";
	public String redirectRoute = "";
	/**
	 * The adapter is built around this same list instance, so it is mutated in place and never
	 * reassigned.
	 */
	public final List<GoodsItemBean> goodsList = new ArrayList<>();
	@Nullable
	public ModuleDataWrapper moduleData;

	public SmallGoodsModuleView(@NotNull Context context) {
		super(context);
		initViews();
	}

	public SmallGoodsModuleView(@NotNull Context context, @NotNull AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SmallGoodsModuleView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public SmallGoodsModuleView(@NotNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	@Override
	public int getSkinBlockUuid() {
		// This view does not belong to a skin block, so it always answers -1.
		return -1;
	}

	@Override
	public int getSkinUuid() {
		return moduleData != null ? moduleData.getSkinUuid() : -1;
	}

	@Override
	public void applySkin() {

		// Tints the rounded background image with the skin background colour. Before any data is
		// bound it does nothing.
		if (moduleData != null) {
			int skinUuid = moduleData.getSkinUuid();
			Skin skin = SkinUtils.INSTANCE.getSkin(skinUuid);
			ivBackground.setRoundColor(skin.getBackgroundColor());
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	public final void clearGoods() {
		goodsList.clear();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens the module-level route. An empty route means neither a report nor navigation happens.
	 * The flag lets a caller that already logged its own item event skip the cover event.
	 */
	public final void navigateToRoute(boolean reportCoverRedirect) {
		if (redirectRoute.isEmpty()) {
			return;
		}
		if (reportCoverRedirect && fragmentModuleLog != null) {
			fragmentModuleLog.reportItemEventBasic(moduleData, coverUuid, redirectRoute);
		}
		MddRouter.getInstance().createRequest(redirectRoute).navigate();
	}

	public final void initViews() {
		// The layout is inflated with attachToRoot false and then added by hand, so the inflated
		// root becomes this FrameLayout's single child.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_small_goods_module_view, this, false);
		addView(view);
		ivBackground = view.findViewById(R.id.ivBackground);
		ivGoodsCover = view.findViewById(R.id.ivGoodsCover);
		ivGoodsCover.setOnClickListener(v -> {
			navigateToRoute(true);
		});

		RoundCornerLayout vRoundCornerLayout = view.findViewById(R.id.vRoundCornerLayout);
		vRoundCornerLayout.setRoundLayoutRadius(DisplayUtils.dpToPx(getContext(), 6.0F));

		recyclerView = view.findViewById(R.id.recycle_view);
		AppCompatActivity activity = ContextUtils.getActivity(getContext());
		// When the context resolves to an activity, all instances of this view in that activity
		// share one recycled view pool, taken from an activity-scoped ViewModel and keyed by the
		// adapter class name. Otherwise the RecyclerView keeps its own pool.
		if (activity != null) {
			RecycleViewPoolViewModel factory = ViewModelProviders.of(activity).get(RecycleViewPoolViewModel.class);
			recyclerView.setRecycledViewPool(factory.getViewPool(SmallGoodsModuleItemAdapter.class.getName()));
		}

		layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new SmallGoodsModuleItemAdapter(goodsList);
		adapter.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
			@Override
			public void onRecyclerItemClick(@Nullable View view, int position) {
				// Guards against stale positions, for example a click delivered after clearGoods
				// emptied the list. Items with an empty uuid are not clickable at all.
				if (!NumberUtils2.isValidIndex(position, goodsList)) {
					return;
				}
				if (goodsList.get(position).getUuid().isEmpty()) {
					return;
				}

				String redirectRoute = goodsList.get(position).getRedirectRoute();
				if (!redirectRoute.isEmpty()) {
					RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(redirectRoute, "-1", "-1");
					if (null != fragmentModuleLog) {
						fragmentModuleLog.reportItemEventDetail(moduleData, goodsList.get(position).getUuid(), redirectRoute,
								String.valueOf(goodsList.get(position).getSeq()));
					}

					// A route whose log id is "1000" does not open the item's own route. It opens
					// the module's redirectRoute through navigateToRoute(false), so no cover event
					// is reported on top of the item event just logged.
					if ("1000".equals(routeLogInfo.getRouteId())) {
						navigateToRoute(false);
					} else {
						MddRouter.getInstance().createRequest(redirectRoute).navigate();
					}
				} else {
					//处理跳转
					navigateToRoute(true);
				}

			}
		});
		recyclerView.setAdapter(adapter);
		// Adds 7dp of spacing between items, converted to pixels.
		recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 7.0F), 0));
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Every scroll step re-reports the whole visible range, so the same item can be
				// reported many times.
				reportVisibleItems();
			}
		});
	}

	/**
	 * Reports the currently visible goods items, stopping at the first item without a uuid.
	 */
	public final void reportVisibleItems() {
		// Visible positions come from the layout manager. They can be -1 before layout or when the
		// adapter is empty, so the loop only runs after that is checked.
		int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
		int lastVisiblePos = layoutManager.findLastVisibleItemPosition();

		if (firstVisiblePos < 0 || lastVisiblePos < 0) {
			return;
		}
		if (goodsList.isEmpty()) {
			return;
		}
		if (lastVisiblePos < firstVisiblePos) {
			return;
		}
		// The loop is bounded by both the list size and lastVisiblePos. For example, with first=2,
		// last=4 and 10 items, it reports 2, 3 and 4; if last is 12 but only 10 items exist, it
		// stops after item 9.
		for (int pos = firstVisiblePos; pos < goodsList.size(); pos++) {
			GoodsItemBean moduleItem = goodsList.get(pos);
			String itemUuid = moduleItem.getUuid();
			if (itemUuid.isEmpty()) {
				break;
			}
			if (fragmentModuleLog != null) {
				fragmentModuleLog.reportItemEventTyped(moduleData, itemUuid, moduleItem.getRedirectRoute(),  String.valueOf(moduleItem.getSeq()));
			}
			if (pos == lastVisiblePos) {
				break;
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	public final void bindData(@Nullable ModuleDataWrapper moduleData) {
		this.moduleData = moduleData;
		// The wrapper is stored even when null, so getSkinUuid falls back to -1. The previous
		// goods, cover and background stay on screen.
		if (moduleData == null) {
			return;
		}
		SmallGoodsModuleBean smallGoodsModuleBean = moduleData.getSmallGoodsModuleBean();
		if (smallGoodsModuleBean != null) {
			goodsList.clear();
			goodsList.addAll(smallGoodsModuleBean.getItemList());
			adapter.notifyDataSetChanged();
			// Posted so the report runs after the RecyclerView lays out the new items; before
			// that, the visible positions would still describe the old data.
			recyclerView.post(this::reportVisibleItems);
			coverUuid = smallGoodsModuleBean.getCoverUuid();
			coverUrl = smallGoodsModuleBean.getCoverUrl();
			backgroundUrl = smallGoodsModuleBean.getBackgroundUrl();
			redirectRoute = smallGoodsModuleBean.getRedirectRoute();

			//----封面
			if (SvgaImageCache.isSvgaUrl(coverUrl)) {
				SvgaImageCache.getInstance().loadSvgaDefault(ivGoodsCover.getContext(), ivGoodsCover, coverUrl);
			} else {
				ImageLoaderOption option = new ImageLoaderOption().centerCrop().dontAnimate().diskCacheAll().noTransition();
				option = option.placeholder(PlaceholderDrawable2.Companion.createDark(ivGoodsCover.getContext(), SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));
				ImageLoaderHelper.getInstance().loadImageWithOption(ivGoodsCover.getContext(), ivGoodsCover, coverUrl, option);
			}
			// A cover exposure is reported on each bind that has a bean, independent of the goods
			// items.
			if (fragmentModuleLog != null) {
				fragmentModuleLog.reportItemEventPlain(moduleData, coverUuid, redirectRoute);
			}

			//----背景图
			if (backgroundUrl.length() > 0) {
				ivBackground.setVisibility(View.VISIBLE);
				ImageLoaderOption option = new ImageLoaderOption().dontAnimate().noTransition().centerCrop().diskCacheAll().placeholder(
						SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()) ? R.color.vip_style_loading_img_bg : R.color.biz_loading_img_bg);
				ImageLoaderHelper.getInstance().loadImageWithOption(ivBackground.getContext(), ivBackground, smallGoodsModuleBean.getBackgroundUrl(), option);
			} else {
				ivBackground.setVisibility(View.GONE);
			}
			// Applied last, so the skin colour is set after the background request has been
			// issued.
			applySkin();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		ivGoodsCover.w();
	}

	@Override
	public void onDetachedFromWindow() {
		ivGoodsCover.C();
		super.onDetachedFromWindow();
	}

	/**
	 * Can be set before or after bindData. A reporter set later only receives events raised after
	 * it is set.
	 */
	public final void setFragmentModuleLog(@Nullable ModuleLogReporter fragmentModuleLog) {
		this.fragmentModuleLog = fragmentModuleLog;
	}

	public static final String TAG = SmallGoodsModuleView.class.getSimpleName();

	public static final Companion companion = new Companion();

	/**
	 * Exposes the class simple name as a log tag through a static holder instance.
	 */
	public static final class Companion {
		public Companion() {
		}

		public final String getLogTag() {
			return TAG;
		}
	}
}
