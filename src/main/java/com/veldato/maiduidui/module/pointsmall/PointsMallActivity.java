/*
 * Shows a two-column grid of point-mall products and in-feed ads, with a member-points header row
 * and an optional ad block above it, and logs exposure of each item once. onCreate builds the list
 * and then requests ad slots. The ad observer stores them and starts the first page load. The
 * product observer rebuilds or extends the one shared beanList, slots each ad in at its configured
 * position, and starts a per-second countdown refresh if any product shows a timer.
 * Pull-to-refresh and load-more both go through loadData, and startRow carries the paging offset
 * between calls.
 */
package com.veldato.maiduidui.module.pointsmall;

import ad.reward.ExposureReporter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.UserState;

import app.mall.model.AdInfo2;
import app.mall.model.ItemListBean;
import app.mall.model.MarkerBean;
import app.mall.model.ProductItem;
import app.mall.model.SessionState;
import app.mall.model.SpacerBean;

import app.navigation.MddRouter;

import com.veldato.maiduidui.log.LogManager;

import app.analytics2.SensorsTracker;

import app.common.toast.ToastUtils;

import app.event2.LoginEvent;

import app.network.Resource;

import app.util5.DisplayUtils;

import app.bus.EventDispatcher;

import contentlist.ListExposureLogger;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.params.GetCommodityListParam;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.model.bean.Bean;
import com.veldato.maiduidui.model.bean.NoMoreDataBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import event.UpdateMemberPointsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PointsMallActivity extends BaseActivity {

    private SmartRefreshLayout vRefreshLayout;
    private ConstraintLayout clRoot;
    private GridLayoutManager layoutManager;

    private ProductAdapter adapter;

    /**
     * Page size sent with every product request; a page that returns fewer rows than this is
     * treated as the last page.
     */
    private final int ROWS = 20;
    /**
     * Offset of the next page, equal to the number of products received since the last refresh;
     * ads inserted into the list are not counted.
     */
    private int startRow;
    /**
     * Single header row instance reused across every rebuild of beanList, so indexOf can find it
     * to refresh just that row when points change.
     */
    private final SessionState memberBean = new SessionState();
    /**
     * Ad block returned by the ad request; it is placed at the top of the list on each refresh,
     * only if it has items.
     */
    private ItemListBean adBean = null;
    /**
     * Ads keyed by getSourceType, which combineAdapterData reads as the 1-based slot among
     * products and ads; an ad's trackable flag marks it as already placed in the current list.
     */
    private Map<Integer, AdInfo2> goodsAdMap = new HashMap<>();
    /**
     * Backing list shared by the adapter, span lookup, item decoration, exposure logger and
     * countdown; each change must be followed by an adapter notify so positions stay in step.
     */
    private final List<Bean> beanList = new ArrayList<>();
    private PointsMallViewModel viewModel;

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_mall);
        initCommonTopBarView();
        setTopBarTitle("\u5806\u8c46\u5546\u57ce");

        initViews();
    }

    @Override
    public boolean isSupportedSkin() {
        return super.isSupportedSkin();
    }

    /**
     * Load-more starts disabled and is only turned on once a full page of products arrives.
     */
    private void initViews() {
        clRoot = findViewById(R.id.clRoot);

        vRefreshLayout = findViewById(R.id.vRefreshLayout);
        vRefreshLayout.setEnableRefresh(true);
        vRefreshLayout.setEnableLoadMore(false);
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(layoutManager = new GridLayoutManager(context, 2));
        // Products and ads fill one of the two columns; every other row (header, ad block, empty
        // or error marker, end marker) spans both.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Bean bean = beanList.get(position);
                if (bean instanceof ProductItem || bean instanceof AdInfo2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // Gives grid items 15dp on the outer edge and 4dp toward the other column, so the gap
        // between columns is 8dp; the header row gets 5dp below it, and other rows get no offset.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                Bean bean = beanList.get(position);
                if (bean instanceof SessionState) {
                    outRect.set(0, 0, 0, DisplayUtils.dpToPxCompat(context, 5.0F));
                } else if (bean instanceof ProductItem || bean instanceof AdInfo2) {
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) (view.getLayoutParams());
                    if (layoutParams != null) {
                        if (layoutParams.getSpanIndex() == 0) {
                            outRect.set(DisplayUtils.dpToPxCompat(context, 15.0F), DisplayUtils.dpToPxCompat(context, 5.0F), DisplayUtils.dpToPxCompat(context, 4.0F), DisplayUtils.dpToPxCompat(context, 5.0F));
                        } else {
                            outRect.set(DisplayUtils.dpToPxCompat(context, 4.0F), DisplayUtils.dpToPxCompat(context, 5.0F), DisplayUtils.dpToPxCompat(context, 15.0F), DisplayUtils.dpToPxCompat(context, 5.0F));
                        }
                    }
                }
            }
        });
        adapter = new ProductAdapter(this, beanList);
        // Any retry from an error row reloads from the first page, whatever position was tapped.
        adapter.setErrorCallback(retryPosition -> loadData(0));

        // The header row is filled from the cached login and points state and added before the
        // adapter is attached, so the first frame already shows it.
        adjustMember();
        beanList.add(memberBean);
        rvList.setAdapter(adapter);

        // Refresh always restarts at offset 0, while load-more continues from startRow.
        vRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(startRow);
            }
        });

        // Each item's exposure is reported at most once, with dedupe keys kept in reportedIds; ads
        // use a "GoodsAd_" prefix so an ad's uuid cannot clash with a product's.
        ListExposureLogger.bindActivityList(this, rvList, adapter, beanList, new ExposureReporter<Bean>(null) {
            @Override
            public void reportExposure(Bean bean, List<Bean> models, int index) {
                if (bean instanceof ProductItem && !reportedIds.contains(String.valueOf(((ProductItem) bean).getUuid()))) {
                    reportedIds.add(String.valueOf(((ProductItem) bean).getUuid()));

                    // The extra id joins the product uuid with its sale status; getPosition is the
                    // 1-based slot that combineAdapterData assigned.
                    String extId = LogFormatter.joinObjects2(((ProductItem) bean).getUuid(), ((ProductItem) bean).getSaleStatus());

                    LogManager.logEvent(getApplicationContext(), "shopping_page", "shopping_item_show", extId, LogFormatter.joinStrings7Padded("-1", "-1", ((ProductItem) bean).getPosition() + "", "-1", "-1", "-1", "-1"));
                } else if (bean instanceof AdInfo2) {
                    AdInfo2 adInfo2 = (AdInfo2) bean;
                    String extId = "GoodsAd_" + adInfo2.getUuid();
                    if (!reportedIds.contains(extId)) {
                        reportedIds.add(extId);
                        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(adInfo2.getMddUrl(), "-1", "-1");
                        AdInternalLogBean b = new AdInternalLogBean(adInfo2.getUuid(), adInfo2.getSortIndex(), adInfo2.getPriority(), routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), adInfo2.getAdRequestLogId(), 8, "-1", adInfo2.getAdResourceId());
                        // The sequence number is the slot index that combineAdapterData stored
                        // through setRetryCount.
                        b.setSeq(adInfo2.getRetryCount());
                        b.setShowStyle(1);
                        b.setExperimentalGroupName(adInfo2.getExperimentalGroupName());
                        b.setExperimentalGroupUuid(adInfo2.getExperimentalGroupUuid());
                        AdInternalLogReporter.INSTANCE.reportShow(PointsMallActivity.this, "shopping_page", b, null);
                    }
                }
            }

            @Override
            public Object resolveModel(Bean bean, List<Bean> models, int index) {
                return null;
            }
        });

        // The ad request goes first, and products are requested only from its observer, so ad
        // slots are known before the first page is merged.
        initViewModel();
        loadAdData();

        // The page-show event records login state as "1" or "0".
        String status = UserSession.isLoggedIn() ? "1" : "0";
        LogManager.logEvent(getApplicationContext(), "shopping_page", "shopping_page_show", status, LogFormatter.emptyLogRecord());

        SensorsTracker.track2("shopping_page_show_sc");
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);
        viewModel.getCommodityListResult().observe(this, commodityListResultObserver);
        viewModel.getMemberPointsResult().observe(this, memberPointsResultObserver);
        viewModel.getGetFirstAdResults().observe(this, getFirstAdObserver);
    }

    private void loadAdData() {
        if (viewModel != null) {
            viewModel.requestGetFirstAd();
        }
    }

    private void loadData(int startRow) {
        // Member points are refetched only on a first-page load while logged in; later pages
        // request products only.
        if (startRow == 0 && UserSession.isLoggedIn()) {
            viewModel.setMemberPointsParam(new NoneParam());
        }

        GetCommodityListParam param = new GetCommodityListParam();
        param.setRows(ROWS);
        param.setStartRow(startRow);
        viewModel.setCommodityListParam(param);
    }

    //获取广告位数据观察者
    private final Observer<Resource<List<Bean>>> getFirstAdObserver = new Observer<Resource<List<Bean>>>() {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onChanged(Resource<List<Bean>> resource) {
            if (resource == null) {
                return;
            }

            // Products load after either success or error, so a failed ad request still leaves the
            // page usable, just without ads.
            if (resource.status == Status.SUCCESS) {
                List<Bean> data = resource.data;
                if (data != null && !data.isEmpty()) {
                    for (Bean bean : data) {
                        if (bean instanceof ItemListBean) {
                            adBean = (ItemListBean) bean;
                        } else if (bean instanceof AdInfo2) {
                            AdInfo2 adInfo2 = (AdInfo2) bean;
                            // A later ad with the same source type replaces the earlier one, so
                            // each slot holds at most one ad.
                            goodsAdMap.put(adInfo2.getSourceType(), adInfo2);
                        }
                    }
                }
                loadData(0);
            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShortMessage(PointsMallActivity.this, resource.message);
                loadData(0);
            }
        }
    };

    //获取我的积分观察者
    private final Observer<Resource<MemberPoints>> memberPointsResultObserver = new Observer<Resource<MemberPoints>>() {

        @Override
        public void onChanged(@Nullable Resource<MemberPoints> resource) {
            if (resource == null)
                return;

            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    // Updates the shared points state and the header row, then posts an event so
                    // other subscribers can refresh their own display.
                    UserState.setMemberPoints(resource.data);

                    memberBean.setTimestamp(resource.data.getPoint());
                    int index = beanList.indexOf(memberBean);
                    if (index != -1) {
                        adapter.notifyItemChanged(index);
                    }

                    EventDispatcher.getDefault().post(new UpdateMemberPointsEvent());
                }

            }
        }
    };

    //获取商品列表观察者
    private final Observer<Resource<List<ProductModel>>> commodityListResultObserver = new Observer<Resource<List<ProductModel>>>() {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onChanged(@Nullable Resource<List<ProductModel>> resource) {
            if (resource == null)
                return;

            // Every finished request, successful or not, stops both the refresh and the load-more
            // spinners.
            if (resource.status != Status.LOADING) {
                vRefreshLayout.finishRefresh();
                vRefreshLayout.finishLoadMore();
            }

            switch (resource.status) {
                case SUCCESS:
                    // A request made with offset 0 is a refresh: the list is rebuilt from scratch
                    // and every ad is marked unplaced so it can be slotted in again.
                    if (((GetCommodityListParam) resource.param).getStartRow() == 0) {//刷新操作
                        startRow = 0;
                        beanList.clear();
                        //清空广告位已输出状态
                        for (Map.Entry<Integer, AdInfo2> entry : goodsAdMap.entrySet()) {
                            entry.getValue().setTrackable(false);
                        }
                        if (adBean != null && adBean.getItems() != null && !adBean.getItems().isEmpty()) {
                            beanList.add(adBean);
                        }
                        beanList.add(memberBean);

                    }

                    // Merging happens before startRow advances. With ROWS 20, a full first page
                    // moves startRow to 20 and enables load-more; a second page of 7 then moves it
                    // to 27 and ends paging.
                    combineAdapterData(resource.data);
                    if (resource.data != null) {
                        startRow += resource.data.size();
                    }

                    if (resource.data != null && resource.data.size() >= ROWS) {
                        vRefreshLayout.setEnableLoadMore(true);
                    } else {
                        vRefreshLayout.setEnableLoadMore(false);

                        //把剩余的输出
                        for (Map.Entry<Integer, AdInfo2> entry : goodsAdMap.entrySet()) {
                            // On the last page, ads whose slot numbers were never reached are
                            // appended after the products, in map order, before the end marker.
                            if (!entry.getValue().isTrackable()) {
                                entry.getValue().setTrackable(true);
                                beanList.add(entry.getValue());
                            }
                        }

                        beanList.add(new NoMoreDataBean());
                    }
                    //如果列表中不包含商品，替换成商品数据为空的数据
                    if (!isContainsProduct()) {
                        // When no product ended up in the list, the ad block and any ads are
                        // dropped and only the header and an empty-state spacer remain.
                        startRow = 0;
                        beanList.clear();
                        beanList.add(memberBean);
                        beanList.add(new SpacerBean());
                    }
                    adapter.notifyDataSetChanged();
                    checkCountDown();
                    break;
                case ERROR:
                    // On failure the list keeps just the header and an error marker, and paging
                    // restarts from 0.
                    startRow = 0;
                    beanList.clear();
                    beanList.add(memberBean);
                    beanList.add(new MarkerBean());
                    adapter.notifyDataSetChanged();

                    clRoot.setBackgroundColor(Color.parseColor("#ffffff"));
                    toastShort(PointsMallActivity.this, resource.message);
                    break;
                // An expired session is passed to handleTokenExpired, and the list is left
                // unchanged.
                case TOKEN_EXPIRED:
                    handleTokenExpired();
                    break;
                default:
                    break;
            }
        }
    };

    //判断列表中是否包含商品数据
    private boolean isContainsProduct() {
        // Ads do not count; only a ProductItem makes this true.
        boolean isContains = false;
        for (Bean bean : beanList) {
            if (bean instanceof ProductItem) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    //组装要输出的列表中的数据
    private void combineAdapterData(List<ProductModel> goods) {
        // Models that the factory cannot convert (it returns null) are skipped.
        if (goods != null && !goods.isEmpty()) {
            for (ProductModel data : goods) {
                ProductItem model = ProductItem.FACTORY.fromProductModel(data);
                if (model != null) {
                    beanList.add(model);
                }
            }
        }

        // Counts products and ads in order and inserts the ad whose slot equals the count. With
        // products P1, P2, P3 and an ad keyed 2: at P2 the count is 2, so the ad goes in before
        // P2. P2 then moves to the next index, is visited again, and gets count 3, which keeps the
        // count equal to the slot number. P3 gets 4.
        int count = 0;
        for (int i = 0; i < beanList.size(); i++) {
            Bean bean = beanList.get(i);
            if (bean instanceof ProductItem || bean instanceof AdInfo2) {
                count++;
                AdInfo2 adInfo2 = goodsAdMap.get(count);
                if (adInfo2 != null && !adInfo2.isTrackable()) {
                    // Marking the ad as placed stops it being inserted again on later pages, since
                    // goodsAdMap persists between loads.
                    beanList.add(i, adInfo2);
                    adInfo2.setTrackable(true);
                }
            }
        }
        //输出最后一个广告位的数据
        AdInfo2 adInfo2 = goodsAdMap.get(count + 1);
        // An ad keyed one past the final count belongs right after the last item, so it is
        // appended here rather than waiting for the next page.
        if (adInfo2 != null && !adInfo2.isTrackable()) {
            beanList.add(adInfo2);
            adInfo2.setTrackable(true);
        }

        //只给商品和广告位依次编号
        int index = 1;
        // Numbers products and ads 1, 2, 3… in list order; header and marker rows are skipped and
        // do not advance the index.
        for (Bean bean : beanList) {
            if (bean instanceof AdInfo2) {
                ((AdInfo2) bean).setRetryCount(index);
            } else if (bean instanceof ProductItem) {
                ((ProductItem) bean).setPosition(index);
            } else {
                continue;
            }
            index++;
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Skipped if the views are not built yet; otherwise the header is refreshed and
        // autoRefresh triggers onRefresh, which now also fetches points because the user is logged
        // in.
        if (vRefreshLayout != null) {
            adjustMember();
            vRefreshLayout.autoRefresh();
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onUpdateMemberPointsEvent(UpdateMemberPointsEvent event) {
        // Only the cached points value is reapplied here; no request is made.
        if (UserState.getMemberPoints() != null) {
            memberBean.setTimestamp(UserState.getMemberPoints().getPoint());
        }

        if (adapter != null) {
            int index = beanList.indexOf(memberBean);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }

    }

    /**
     * Header state comes from the current session: enabled when logged in, with points from the
     * cached state and the head URL passed to setToken only while logged in.
     */
    private void adjustMember() {
        memberBean.setEnabled(UserSession.isLoggedIn());
        if (UserState.getMemberPoints() != null) {
            memberBean.setTimestamp(UserState.getMemberPoints().getPoint());
        }

        if (UserSession.isLoggedIn()) {
            memberBean.setToken(UserSession.getHeadUrl());
        }
    }

    private void stopCountDown() {
        if (vRefreshLayout != null) {
            vRefreshLayout.removeCallbacks(mCountDownRunnable);
        }
    }

    private void startCountDown() {
        // Any pending tick is removed first, so at most one countdown callback is ever queued.
        stopCountDown();

        if (vRefreshLayout != null) {
            vRefreshLayout.postDelayed(mCountDownRunnable, 1000);
        }
    }


    //每秒刷新可见商品的倒计时
    private final Runnable mCountDownRunnable = new Runnable() {

        @Override
        public void run() {
            // An empty adapter ends the loop without rescheduling.
            if (adapter.getItemCount() <= 0) {
                return;
            }

            // Only visible rows are checked, which keeps each tick limited to what is on screen.
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            boolean shouldCheck = false;
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                Bean bean = beanList.get(i);
                if (bean instanceof ProductItem) {
                    ProductItem productItem = (ProductItem) bean;
                    int oldStyle = productItem.getStyleFlag();
                    int newStyle = productItem.computeDisplayStyle();
                    // Rows showing a timer get a "countDown" payload update each tick; a row whose
                    // style changed is also updated so it can switch layout.
                    if (productItem.isShowTimeStyle() || newStyle != oldStyle) {
                        adapter.notifyItemChanged(i, "countDown");
                        if (newStyle != oldStyle) {
                            shouldCheck = true;
                        }
                    }
                }
            }

            // After a style change the whole list is rescanned, which stops the loop when no timer
            // rows remain; otherwise the next tick is posted one second later.
            if (shouldCheck) {
                checkCountDown();
            } else {
                if (vRefreshLayout != null) {
                    vRefreshLayout.postDelayed(mCountDownRunnable, 1000);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The countdown is restarted on every resume based on the current list.
        checkCountDown();
    }

    private void checkCountDown() {
        // Counts products currently in timer style; any count above zero keeps the per-second loop
        // running, and zero cancels it.
        int count = 0;
        for (Bean bean : beanList) {
            if (bean instanceof ProductItem) {
                if (((ProductItem) bean).isShowTimeStyle()) {
                    count++;
                }
            }
        }

        if (count > 0) {
            startCountDown();
        } else {
            stopCountDown();
        }
    }
}
