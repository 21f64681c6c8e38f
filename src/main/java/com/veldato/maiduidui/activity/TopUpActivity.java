/*
 * Runs a recharge screen that shows the balance passed in through the intent, a three-column grid
 * of top-up goods, a pay-channel picker and an ad banner. Tapping a good stores its index in
 * selectedGoodIndex, marks it selected, opens an amount dialog for custom-amount goods and reloads
 * that good's pay channels. The confirm button then picks one of four order methods by pay type,
 * and each method calls a PayManager that getPayController builds lazily. PayManager answers
 * through payActionListener and mddPayListener, which drive the scan-wait, success and risk
 * dialogs and refill the goods list. After a success, the bought amount is added to the balance on
 * the device only, and each banner show or click is logged in an old and a new format.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TopUpAmountAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.PayScanDialog;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogFormatter.LogRecordBuilder;
import com.veldato.maiduidui.log.LogFormatter.LogJsonBuilder;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import adapterlog.RecyclerItemClickListener;

import com.veldato.maiduidui.log.LogManager;
import app.dialog.LoadingDialog;
import app.dialog2.CommonDialog;
import app.dialog2.TopUpInputDialog;
import app.dialog2.TopUpSuccessDialog;
import app.navigation.MddRouter;
import app.network.Resource;
import app.pay.PayManager;
import app.pay.PayResultListener;
import app.pay.PayView;
import app.pay.UnionPayStarter;
import app.util5.AlipayChecker;
import app.util5.NumberUtils2;
import app.common.toast.ToastUtils;

import ad.shortvideo.pendant.SmallBannerAdBean;
import ad.shortvideo.pendant.TrackedAdInfo;
import ad.shortvideo.pendant.UnionVipBannerAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
public class TopUpActivity extends BaseActivity {

    /**
     * Balance label, customer-service entry and confirm button, all found in initView; the last
     * two send their clicks to onClick.
     */
    private TextView balanceView, toServiceBtn, confirmBtn;

    private ADBannerView activityBannerView;
    private RecyclerView amountRecyclerView;

    /**
     * Backing list for topUpAmountAdapter. The field is never reassigned, and onCheckOrderFailed
     * changes it only in place with clear and addAll, so notifying the adapter is enough to redraw
     * it.
     */
    List<TopUpGoodModel> topUpAmountModelList = new ArrayList<>();
    TopUpAmountAdapter topUpAmountAdapter;
    private CommonViewModel commonViewModel;

    /**
     * Starts from the intent extra and is raised locally by showTopUpSuccessDialog after each
     * successful payment.
     */
    private long balanceAmount; // 余额
    /**
     * Index of the picked good in topUpAmountModelList, or -1 when nothing is picked. Every reader
     * checks it with NumberUtils2.isValidIndex before using it.
     */
    private int selectedGoodIndex = -1;

    private SelectPayTypeView selectPayTypeView;
    private PayScanDialog payScanDialog;
    private PayManager payController;
    private List<SmallBannerAdBean> bannerAdList;
    /**
     * Number of onBannerSelected calls per banner uuid since the last successful ad load. A count
     * of exactly 1 marks a banner's first show in both the show and click logs.
     */
    private final Map<String, Integer> bannerShowedCountMap = new HashMap<>();

    private TopUpSuccessDialog topUpSuccessDialog;
    private LoadingDialog payLoadingDialog;

    /**
     * Handles the banner list from CommonViewModel. Loading states and null resources are ignored,
     * and errors show only a toast.
     */
    private Observer getAdListObserver = new Observer<Resource<List<SmallBannerAdBean>>>() {
        @Override
        public void onChanged(Resource<List<SmallBannerAdBean>> listResource) {
            if (listResource == null) {
                return;
            }
            if (listResource.status == Status.SUCCESS) {
                List<SmallBannerAdBean> ads = listResource.data;
                // Clearing the counts before the new data arrives means every banner of a fresh
                // load is reported as a first show again.
                bannerShowedCountMap.clear();
                activityBannerView.setData(ads);
            } else if (listResource.status == Status.ERROR) {
                ToastUtils.showShortMessage(TopUpActivity.this, listResource.message);
            }
        }
    };

    /**
     * Keeps the selection, item highlight and confirm-button look in step with the tapped cell.
     */
    private RecyclerItemClickListener onAmountItemClickListener = new RecyclerItemClickListener() {

        @Override
        public void onRecyclerItemClick(View view, int position) {
            // 校验
            boolean isIndexLegal = NumberUtils2.isValidIndex(position, topUpAmountModelList);
            if (!isIndexLegal) {
                return;
            }
            TopUpGoodModel good = topUpAmountModelList.get(position);
            if (good == null) {
                return;
            }

            // The index is stored before the custom-amount dialog opens, so that dialog's callback
            // and the order methods both see the same good.
            selectedGoodIndex = position;
            updateAmountItemState(position);
            updateConfimBtnView();
            // For a custom-amount good the dialog opens and showPayTypeList still runs right after
            // it, so the channels refresh while the dialog is on screen.
            if (good.getBuyNumStatus() == 1) {
                // 需要自己输入数值
                showAmountEditTextDialog(good);
            }

            showPayTypeList(good);
        }
    };

    /**
     * The extra key must match the one read by getLongExtra in initView; without the extra, the
     * balance shows 0.
     */
    public static void startIntent(Context context, long balanceAmount) {
        Intent intent = new Intent(context, TopUpActivity.class);
        intent.putExtra("balanceAmount", balanceAmount);
        context.startActivity(intent);
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }

    @Override
    public int getDefLocalNightModel(){
        // Fixed value handed to BaseActivity; its meaning is set there.
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // initView must run first because it creates commonViewModel, which initData calls
        // straight away.
        initView();
        initData();
    }

    private void initData() {
        // The result comes back through getAdListObserver, which initView has already registered.
        commonViewModel.getAdSmallBannerList(6);
        // The first getPayController call here builds and wires the PayManager.
        // fetchLocationLiveGoods fills the goods grid through mddPayListener.onCheckOrderFailed.
        getPayController().refreshPayInfo();
        getPayController().fetchLocationLiveGoods();
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("充值");
        Intent intent = getIntent();
        balanceAmount = intent.getLongExtra("balanceAmount", 0L);

        // The observer is bound to this activity's lifecycle, so banner results arrive only while
        // the screen is active.
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        commonViewModel.getSmallBannerAdListResult().observe(this, getAdListObserver);

        selectPayTypeView = (SelectPayTypeView) findViewById(R.id.select_pay_type_view);
        activityBannerView = (ADBannerView) findViewById(R.id.activity_banner_view);
        activityBannerView.setOnClickListener(this);

        // 充值金额列表
        amountRecyclerView = (RecyclerView) findViewById(R.id.amount_recyclerview);
        // 设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        amountRecyclerView.setLayoutManager(gridLayoutManager);
        topUpAmountAdapter = new TopUpAmountAdapter(topUpAmountModelList);
        topUpAmountAdapter.setOnRecyclerItemClickListener(onAmountItemClickListener);
        amountRecyclerView.setAdapter(topUpAmountAdapter);

        toServiceBtn = (TextView) findViewById(R.id.to_service_btn);
        toServiceBtn.setOnClickListener(this);
        confirmBtn = (TextView) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(this);

        balanceView = (TextView) findViewById(R.id.balance_view);
        // The balance is shown as a whole number with no formatting.
        balanceView.setText(String.valueOf(balanceAmount));

        // 广告展示与点击事件
        activityBannerView = (ADBannerView) findViewById(R.id.activity_banner_view);
        // Each callback sends the old page event through logPageEvent and the new one through
        // recordBaseLog, both under the page key my_money_bag_page.
        activityBannerView.setOnBannerListener(new ADBannerView.BannerListener() {

            @Override
            public void onBannerSelected(int position, TrackedAdInfo bannerModel) {
                if (bannerModel == null) {
                    return;
                }
                String isFirstShow = "0";
                // The count goes up on every show. For example, the first show stores 1 and gives
                // isFirstShow "1", and the second stores 2 and gives "0".
                if (!bannerShowedCountMap.containsKey(bannerModel.getUuid())) {
                    bannerShowedCountMap.put(bannerModel.getUuid(), 1);
                } else {
                    int currentCount = bannerShowedCountMap.get(bannerModel.getUuid());
                    bannerShowedCountMap.put(bannerModel.getUuid(), currentCount + 1);
                }
                Integer count = bannerShowedCountMap.get(bannerModel.getUuid());
                if (count != null && count == 1) {
                    // 第一次展示
                    isFirstShow = "1";
                }

                LogRecordBuilder logBuilder = new LogRecordBuilder()
                        .setLogValue3(String.valueOf(bannerModel.getItemPosition()))
                        .setLogValue10(bannerModel.getAdResourceId());
                String bannerId = bannerModel.getUuid();
                // Banner type 5 is written both here and as the text "5" in the new log. Keep the
                // two in step.
                int bannerType = 5;
                String uniqueId = bannerModel.getRequestLogId();
                RouteLogInfo logInfo = MddRouter.buildLogInfo(bannerModel.getMddUrl(), "", "");
                String experimentalGroupId = bannerModel.getExperimentalGroupUuid();
                Integer resourcePosition = bannerModel.getDataSourceType();
                String dotEventData = LogFormatter.joinObjects8(bannerId, bannerType, logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow, uniqueId,
                        experimentalGroupId, resourcePosition);

                String dotEventData2 = logBuilder.toLogString();
                LogJsonBuilder builder = LogFormatter.newLogJsonBuilder();
                if (!TextUtils.isEmpty(bannerModel.getExperimentalGroupName())) {
                    builder.putText("experimental_group_name", bannerModel.getExperimentalGroupName());
                }
                LogManager.logPageEvent(TopUpActivity.this,
                        "my_money_bag_page",
                        "banner_show",
                        dotEventData, dotEventData2, builder.toString());

                // 新埋点数据收集
                LogManager.recordBaseLog(
                        "my_money_bag_page",
                        "exposure",
                        LogBannerData.createDef(context, logInfo)
                                .setBannerId(bannerModel.getUuid())
                                .setBannerType("5")
                                .setIsFirstShow(isFirstShow)
                                .setIsUniqueId(bannerModel.getRequestLogId())
                                .setExperimentalGroupId(bannerModel.getExperimentalGroupUuid()+"")
                                .setExperimentalGroupName(bannerModel.getExperimentalGroupName())
                                .setResourcePosition(bannerModel.getDataSourceType() == null ? 0 : bannerModel.getDataSourceType())
                        ,
                        LogFormatter.createLogValue(context)
                                .setSeq(Integer.valueOf(bannerModel.getItemPosition()))
                                .setPositionId(bannerModel.getAdResourceId()),
                        LogFormatter.createLogDetail(context));
            }

            @Override
            public void onBannerClicked(int position, TrackedAdInfo bannerModel) {
                if (bannerModel == null) {
                    return;
                }
                String isFirstShow = "0";
                // Unlike onBannerSelected, this only reads the count without raising it. A click
                // counts as a first show only if the banner has been shown exactly once.
                Integer count = bannerShowedCountMap.get(bannerModel.getUuid());
                if (count != null && count == 1) {
                    // 第一次展示
                    isFirstShow = "1";
                }

                LogRecordBuilder logBuilder = new LogRecordBuilder()
                        .setLogValue3(String.valueOf(bannerModel.getItemPosition()))
                        .setLogValue10(bannerModel.getAdResourceId());
                String bannerId = bannerModel.getUuid();
                int bannerType = 5;
                String uniqueId = bannerModel.getRequestLogId();
                RouteLogInfo logInfo = MddRouter.buildLogInfo(bannerModel.getMddUrl(), "", "");
                String experimentalGroupId = bannerModel.getExperimentalGroupUuid();
                Integer resourcePosition = bannerModel.getDataSourceType();
                String dotEventData = LogFormatter.joinObjects8(bannerId, bannerType, logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow, uniqueId,
                        experimentalGroupId, resourcePosition);

                String dotEventData2 = logBuilder.toLogString();
                LogJsonBuilder builder = LogFormatter.newLogJsonBuilder();
                if (!TextUtils.isEmpty(bannerModel.getExperimentalGroupName())) {
                    builder.putText("experimental_group_name", bannerModel.getExperimentalGroupName());
                }
                LogManager.logPageEvent(TopUpActivity.this,
                        "my_money_bag_page",
                        "banner_click",
                        dotEventData, dotEventData2, builder.toString());

                // 新数据埋点
                LogManager.INSTANCE.recordClick(context, "my_money_bag_page", bannerModel.getItemPosition());
                LogManager.recordBaseLog(
                        "my_money_bag_page",
                        "click",
                        LogBannerData.createDef(context, logInfo)
                                .setBannerId(bannerModel.getUuid())
                                .setBannerType("5")
                                .setIsFirstShow(isFirstShow)
                                .setIsUniqueId(bannerModel.getRequestLogId())
                                .setExperimentalGroupId(bannerModel.getExperimentalGroupUuid()+"")
                                .setExperimentalGroupName(bannerModel.getExperimentalGroupName())
                                .setResourcePosition(bannerModel.getDataSourceType() == null ? 0 : bannerModel.getDataSourceType())
                        ,
                        LogFormatter.createLogValue(context)
                                .setSeq(Integer.valueOf(bannerModel.getItemPosition()))
                                .setPositionId(bannerModel.getAdResourceId()),
                        LogFormatter.createLogDetail(context));
                // 活动跳转
                MddRouter.getInstance()
                        .createRequest(bannerModel.getMddUrl()).navigate();
            }

            @Override
            public void onBannerCloseClicked(int position, TrackedAdInfo bannerModel) {
                // Defers to the interface's default behaviour, so closing a banner logs nothing
                // here.
                ADBannerView.BannerListener.super.onBannerCloseClicked(position, bannerModel);
            }
        });
    }

    /**
     * Logs the pay-button event for a good. Custom-amount goods report their totals from the
     * amount dialog, and fixed goods report their unit count and sale price.
     */
    private void toPayLog(TopUpGoodModel item) {
        String goodId = item.getGoodsUuid();
        long number;
        String price;
        if (item.getBuyNumStatus() == 1) {
            // 自定义金额
            number = item.getTotalSaleNum();
            price = String.valueOf(item.getTotalSalePrice());
        } else {
            number = item.getNum();
            price = String.valueOf(item.getSalePrice());
        }
        int payTypeCode = selectPayTypeView.getPayLogType();
        int unionPayInstalled = 0;
        // The availability flag is only checked for log pay type 5. Any other type, or an
        // unavailable service, logs 0.
        if (payTypeCode == 5) {
            // 类型为5时，需要获取是否可用
            if (UnionPayStarter.isUnionPayAvailable(context)) {
                unionPayInstalled = 1;
            }
        }
        String data1 = LogFormatter.joinObjects5(number, price, payTypeCode, goodId, unionPayInstalled);
        LogManager.logEvent(context, "setting_page", "duibi_pay_btn_click", data1, LogFormatter.emptyLogRecord());
    }

    void showPayTypeList(TopUpGoodModel good) {
        if (selectPayTypeView != null) {
            // Swaps the picker to the given good's channels and price. With no picker view,
            // nothing happens.
            selectPayTypeView.updatePayChannels(good.getPayChannelList(), good.getDuibPrice(), true);
        }
    }

    /**
     * Asks for a custom amount and accepts only whole multiples of the unit sale price. Each call
     * builds a new dialog and stores it in topUpInputDialog.
     */
    public void showAmountEditTextDialog(TopUpGoodModel good) {
        final double salePrice = NumberUtils2.parseDouble(good.getSalePrice());
        topUpInputDialog = new TopUpInputDialog(this);
        topUpInputDialog.setOnTopUpAmountListener(new TopUpInputDialog.TopUpAmountListener() {
            @Override
            public void onAmountConfirmed(long amount) {
                // With a price of zero or below, or one that cannot be parsed, the input is
                // ignored silently and the dialog stays open.
                if (salePrice <= 0) {
                    return;
                }
                // Example with salePrice 6: 30 gives count 5 and 30/6.0 = 5.0, so it is accepted.
                // 20 gives count 3 but 3.33 ≠ 3, and 3 is less than 6, so both are rejected with a
                // toast.
                int count = (int) (amount / salePrice);
                if (amount < salePrice || count != amount / salePrice) {
                    toastShort(TopUpActivity.this, "请输入" + NumberUtils2.formatFull(salePrice) + "的整数倍");
                    return;
                }
                topUpInputDialog.dismiss();
                // Cached order data is cleared before the good changes, so the next order is built
                // from the new amount.
                getPayController().clearOrderCaches();
                good.setBuyCount(count);
                // The totals are written into the good itself. toPayLog, the order methods and
                // showTopUpSuccessDialog read them later through the selected index.
                good.setTotalSaleNum(good.getNum() * count);
                good.setTotalSalePrice(amount);
                topUpAmountAdapter.notifyDataSetChanged();
            }
        });
        topUpInputDialog.showDialog();
        // The description is set after showDialog, so it is applied to a dialog that is already
        // showing.
        String descript = NumberUtils2.formatFull(salePrice) + "元=" + good.getNum() + "堆币，请输入" + NumberUtils2.formatFull(salePrice) + "的整数倍";
        topUpInputDialog.setDescript(descript);
    }

    private TopUpInputDialog topUpInputDialog;

    /**
     * Clears order caches and shows the reused success dialog. If the selection is no longer
     * valid, the dialog shows without amounts and the balance stays the same.
     */
    private void showTopUpSuccessDialog() {
        getPayController().clearOrderCaches();
        if (topUpSuccessDialog == null) {
            topUpSuccessDialog = new TopUpSuccessDialog(TopUpActivity.this);
        }
        topUpSuccessDialog.show();
        topUpSuccessDialog.setOKListener(onPaySuccessOKClickListener);
        // 选择的数值
        if (!NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList)) {
            return;
        }
        TopUpGoodModel good = topUpAmountModelList.get(selectedGoodIndex);
        if (good == null) {
            return;
        }
        long netNumber = 0L;
        // Example: a fixed good of 50 on a balance of 100 shows 50 bought and a total of 150. A
        // custom good uses getTotalSaleNum from the amount dialog instead.
        if (good.getBuyNumStatus() == 1) {
            // 需要自己输入数值
            netNumber = good.getTotalSaleNum();
        } else {
            netNumber = good.getNum();
        }
        topUpSuccessDialog.setTopUpAmount(String.valueOf(netNumber));
        topUpSuccessDialog.setTotalAmount(String.valueOf(balanceAmount + netNumber));
        // 手动更新余额
        balanceAmount += netNumber;
        balanceView.setText(String.valueOf(balanceAmount));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base class handles the click first. The tracking call at the end runs for every
        // click, whatever the branch.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.to_service_btn) {
            HelpChatWebActivity.startIntent(this);
        } else if (viewId == R.id.confirm_button) {
            // 判断支付方式
            int payType = selectPayTypeView.getPayType();
            // Pay type -1, meaning nothing chosen, and any code other than 0, 1, 2 or 14 all fall
            // through to the toast.
            if (payType == 0) {
                // 微信支付
                createWeChatOrder();
            } else if (payType == 1) {
                // 支付宝支付
                createAliOrder();
            } else if (payType == 2) { // 银联支付
                createUnionPayOrder();
            } else if (payType == 14) { // 华为支付
                createHuaweiOrder();
            } else {
                // 其它
                ToastUtils.showShortMessage(TopUpActivity.this, "请选择支付方式");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更新确认按钮的状态
     */
    private void updateConfimBtnView() {
        // Only the colours and background change here. Clicks still reach onClick, which runs its
        // own checks.
        int payType = selectPayTypeView.getPayType();
        if (payType == -1 || !NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList)) {
            confirmBtn.setTextColor(Color.parseColor("#FFC5CAD2"));
            confirmBtn.setBackgroundResource(R.drawable.btn_start_cert_shape_unable);
        } else {
            confirmBtn.setTextColor(Color.parseColor("#FF4A4A4A"));
            confirmBtn.setBackgroundResource(R.drawable.btn_start_cert_shape);
        }
    }

    /**
     * 更新金额列表的选中状态
     */
    private void updateAmountItemState(int position) {
        // Passing -1 or any index out of range deselects every good.
        for (int i = 0; i < topUpAmountModelList.size(); i++) {
            TopUpGoodModel good = topUpAmountModelList.get(i);
            if (good != null) {
                good.setSelected(i == position);
            }
        }
        topUpAmountAdapter.notifyDataSetChanged();
    }

    private void initPayLoadingDialog() {
        // Built once and then reused. Because it is cancelable, the user can dismiss it while a
        // payment is still pending.
        if (payLoadingDialog == null) {
            payLoadingDialog = new LoadingDialog(this);
            payLoadingDialog.setDefaultTip(getString(R.string.vip_pay_scanning));
            payLoadingDialog.setCancelable(true);
        }
    }

    public void showPayLoadingDialog() {
        initPayLoadingDialog();
        if (payLoadingDialog != null) {
            payLoadingDialog.showDefault();
            payLoadingDialog.setTipText(getString(R.string.vip_pay_scanning));
        }
    }

    public void hidePayLoadingDialog() {
        if (payLoadingDialog != null) {
            payLoadingDialog.dismiss();
        }
    }

    /**
     * Checks in order that the app is available, that a good is picked and, for custom goods, that
     * a count above 0 was entered. Any failure stops with a toast and no order is created.
     */
    private void createWeChatOrder() {
        if (!getPayController().isWeChatPayAvailable()) {
            ToastUtils.showShortMessage(this, "请先安装微信");
            return;
        }
        boolean isIndexLegal = NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList);
        if (!isIndexLegal) {
            ToastUtils.showShortMessage(this, "请选择购买的商品");
            return;
        }
        TopUpGoodModel good = topUpAmountModelList.get(selectedGoodIndex);
        if (good == null) {
            return;
        }
        // 充值场景
        int scene = 3;
        // Fixed goods send their list index as the type. Custom goods send a negative value built
        // from the index and the price.
        int vipType = selectedGoodIndex;
        Integer num = null;
        if (good.getBuyNumStatus() == 1) {
            // 自定义金额
            num = good.getBuyCount();
            if (num <= 0) {
                ToastUtils.showShortMessage(this, "请输入自定义金额");
                return;
            }
            // 充值标识
            vipType = -selectedGoodIndex - (int) good.getTotalSalePrice();
        }
        getPayController().createWeChatOrder(vipType, good.getGoodsUuid(), good.getActivityUuid(), scene, num);
        // The pay-button log is written only once the order request has been sent.
        toPayLog(good);
    }

    private void createAliOrder() {
        // Same flow as createWeChatOrder, except that availability is checked with AlipayChecker
        // rather than PayManager.
        boolean supportPayAli = AlipayChecker.isAlipayInstalled(this);
        if (!supportPayAli) {
            ToastUtils.showShortMessage(TopUpActivity.this, "请先安装支付宝");
            return;
        }
        boolean isIndexLegal = NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList);
        if (!isIndexLegal) {
            ToastUtils.showShortMessage(this, "请选择购买的商品");
            return;
        }
        TopUpGoodModel good = topUpAmountModelList.get(selectedGoodIndex);
        if (good == null) {
            return;
        }
        // 充值场景
        int scene = 3;
        int type = selectedGoodIndex;
        Integer num = null;
        if (good.getBuyNumStatus() == 1) {
            // 自定义金额
            num = good.getBuyCount();
            if (num <= 0) {
                ToastUtils.showShortMessage(this, "请输入自定义金额");
                return;
            }
            // 充值标识
            type = -selectedGoodIndex - (int) good.getTotalSalePrice();
        }
        getPayController().createAliOrder(type, good.getGoodsUuid(), good.getActivityUuid(), scene, num);
        toPayLog(good);
    }

    /**
     * Same flow as the other order methods, but without any check that the app is installed.
     */
    private void createHuaweiOrder() {
        boolean isIndexLegal = NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList);
        if (!isIndexLegal) {
            ToastUtils.showShortMessage(this, "请选择购买的商品");
            return;
        }
        TopUpGoodModel good = topUpAmountModelList.get(selectedGoodIndex);
        if (good == null) {
            return;
        }
        // 充值场景
        int scene = 3;
        int type = selectedGoodIndex;
        Integer num = null;
        if (good.getBuyNumStatus() == 1) {
            // 自定义金额
            num = good.getBuyCount();
            if (num <= 0) {
                ToastUtils.showShortMessage(this, "请输入自定义金额");
                return;
            }
            // 充值标识
            type = -selectedGoodIndex - (int) good.getTotalSalePrice();
        }
        getPayController().createHuaweiOrder(type, good.getGoodsUuid(), good.getActivityUuid(), scene, num);
        toPayLog(good);
    }

    /**
     * No type value is sent here. Only goods id, activity id, scene and count are passed, with
     * null as the last argument.
     */
    public void createUnionPayOrder() {
        boolean isIndexLegal = NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList);
        if (!isIndexLegal) {
            ToastUtils.showShortMessage(this, "请选择购买的商品");
            return;
        }
        TopUpGoodModel good = topUpAmountModelList.get(selectedGoodIndex);
        if (good == null) {
            return;
        }
        // 充值场景
        int scene = 3;
        Integer num = null;
        if (good.getBuyNumStatus() == 1) {
            // 自定义金额
            num = good.getBuyCount();
            if (num <= 0) {
                ToastUtils.showShortMessage(this, "请输入自定义金额");
                return;
            }
            good.getTotalSalePrice();
        }
        getPayController().createUnionPayOrder(good.getGoodsUuid(), good.getActivityUuid(), scene, num, null);
        toPayLog(good);
    }

    /**
     * Every caller goes through this getter, so only one PayManager exists per activity. Both
     * listeners are attached before it is first returned.
     */
    public PayManager getPayController() {
        if (payController == null) {
            payController = new PayManager();
            // This activity is passed in both of the first two positions, and -1 is passed on
            // unchanged.
            payController.init(this, this, -1, payActionListener);
            payController.setViewCallback(mddPayListener);
        }
        return payController;
    }

    /**
     * 支付成功弹框的确定按钮点击事件
     */
    private View.OnClickListener onPaySuccessOKClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Closes the dialog and nothing more. The balance was already updated when the dialog
            // was shown.
            topUpSuccessDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // 支付完成通知监听
    private PayResultListener payActionListener = new PayResultListener() {

        // A failure is treated as waiting for a scan payment. The scan-wait dialog opens instead
        // of an error.
        @Override
        public void onPayFail(int orderId) {
            // 扫码支付等待
            showPayScanEvent();
        }

        @Override
        public void onPaySuccess(int orderId) {
            showTopUpSuccessDialog();
        }

        @Override
        public void onPayCancel(int orderId) {
            toastShort(TopUpActivity.this, "支付已取消");
        }
    };

    private void showPayScanEvent() {
        showPayScanDialog();
    }

    /**
     * 显示扫码等待框
     */
    public void showPayScanDialog() {
        // Built once and reused. If it is already visible, a second show is skipped.
        if (payScanDialog == null) {
            payScanDialog = new PayScanDialog();
        }
        if (payScanDialog.isVisible()) {
            return;
        }
        payScanDialog.show(getSupportFragmentManager());
    }

    /**
     * 隐藏扫码等待框
     */
    void hidePayScanDialog() {
        // The dismiss call is guarded by isAdded so that it runs only while the dialog fragment is
        // attached.
        if (payScanDialog != null && payScanDialog.isAdded()) {
            payScanDialog.dismiss();
        }
        // Reads the result stored in PayManager rather than a passed-in value. If there is no
        // result, it returns without any message.
        CheckOrderModel model = getPayController().getCheckOrder();
        if (model == null) {
            return;
        }
        // Order status 1 counts as paid. Any other status asks the user to retry.
        if (model.getOrderStatus() == 1) {
            // 展示支付成功弹框
            showTopUpSuccessDialog();
        } else {
            // 还没付款成功
            toastShort(TopUpActivity.this, "未支付成功，请重试");
        }
    }

    private PayView mddPayListener = new PayView() {

        // Built on the first risk report and reused after that.
        private CommonDialog riskDialog;

        @Override
        public void showLoading() {
            // Shows the general loading dialog and closes the pay-scanning one, so the two are
            // never shown together from this path.
            showLoadingDialog();
            hidePayLoadingDialog();
        }

        @Override
        public void hideLoading() {
            hideLoadingDialog();
            hidePayLoadingDialog();
        }

        @Override
        public void showToast(String msg) {
            toastShort(TopUpActivity.this, msg);
        }

        @Override
        public void showPayChannels(List<UnionVipBannerAd> vipBannerAds) {
        }

        // This is the only path that opens the pay-scanning loading dialog. showLoading and
        // hideLoading both close it.
        @Override
        public void onPayStarted() {
            // 展示支付加载框
            showPayLoadingDialog();
        }

        @Override
        public void onPaySuccess() {
        }

        @Override
        public void onPayTimeout() {
        }

        @Override
        public void setRefreshing(boolean isRefresh) {
            // false reloads the goods, which come back through onCheckOrderFailed. true shows a
            // risk notice with one confirm button that cannot be cancelled.
            if (!isRefresh) {
                // 重新获取商品
                getPayController().fetchLocationLiveGoods();
            } else {
                // 设备存在越狱或root风险时，展示对话框
                if (riskDialog == null) {
                    riskDialog = new CommonDialog(TopUpActivity.this);
                }
                riskDialog.show();
                riskDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
                riskDialog.setCancelButtonVisible(false);
                riskDialog.setConfirmText("确定");
                riskDialog.setCancelable(false);
                // The OK listener is set again on every show, but it always just dismisses the
                // same dialog.
                riskDialog.setOK(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        riskDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public void showRemainingTime(long time) {
        }

        @Override
        public void onOrderChecked(CheckOrderModel result) {
            // The passed result is not used. hidePayScanDialog reads the stored order from
            // PayManager instead.
            hidePayScanDialog();
        }

        // This is where the shown code fills the goods list. selectedGoodIndex follows the picked
        // good; if the new contents no longer hold it, a good must be picked again.
        @Override
        public void onCheckOrderFailed() {
            List<TopUpGoodModel> topUpGoodModelList = getPayController().getTopUpGoods();
            // A null list keeps the current goods and selection. An empty list clears the grid and
            // resets the selection to -1.
            if (topUpGoodModelList == null) {
                return;
            }
            TopUpGoodModel selectedGood = NumberUtils2.isValidIndex(selectedGoodIndex, topUpAmountModelList) ? topUpAmountModelList.get(selectedGoodIndex) : null;
            topUpAmountModelList.clear();
            topUpAmountModelList.addAll(topUpGoodModelList);
            // indexOf matches with TopUpGoodModel's equals. If the old good is not found, the
            // result is -1 and every cell is deselected.
            selectedGoodIndex = selectedGood == null ? -1 : topUpAmountModelList.indexOf(selectedGood);
            updateAmountItemState(selectedGoodIndex);
            updateConfimBtnView();
            topUpAmountAdapter.notifyDataSetChanged();
            // 更新支付通道
            if (NumberUtils2.isValidIndex(0, topUpAmountModelList)) {
                TopUpGoodModel item = topUpAmountModelList.get(0);
                showPayTypeList(item);
            }
        }
    };

}
