/*
 * Drives buying a video ticket from the play page. It creates one PayManager lazily, and every
 * getPayApi call registers payCallback for payment results and a PayCallback for view events, so
 * both kinds of event come back into this presenter. Each pay method reads the selected ticket
 * goods from getVodTicketGood and creates an order for one channel, while the coin path checks the
 * balance, confirms in a dialog and then pays. Success clears order caches, shows a toast and
 * informs the activity. Failure opens a scan dialog, and cancel opens a retain dialog that can
 * lead back to the purchase popup.
 */
package app.account;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.dialog.PayScanDialog;
import com.veldato.maiduidui.dialog.popview.PayMddSubmitDialog;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.log.VideoPlayActivityLog;

import app.common.toast.ToastUtils;
import app.dialog.LoadingDialog;
import app.dialog2.BuyVodRetainDialog;
import app.pay.PayManager;
import app.pay.PayResultListener;
import app.pay.PayView;
import app.ticket.TicketCache;
import app.util5.AlipayChecker;

public class VodPayPresenter {
    public BaseVideoPlayActivity activity;
    /**
     * Created by obtainPayApi. Only checkMddPayType reads it directly; every other method goes
     * through getPayApi.
     */
    public PayManager payApi;
    /**
     * Created on the first showScanDialog call and reused after that.
     */
    public PayScanDialog scanDialog;
    /**
     * Retain dialog, created on the first showPayDialog call and reused after that.
     */
    public BuyVodRetainDialog confirmDialog;
    public int pageType;
    public int episodeNum;
    public String vodName;
    public String coverImage;
    public int retryCount;
    /** The playing episode's ticket state as the play page last received it (1 = ticket grants it). */
    public int isVodTicketAuth;
    public int isVodTicketBuy;
    public int leftEffectiveDays;
    /**
     * Created once by showScanHint; until then dismissLoading does nothing.
     */
    public LoadingDialog loadingDialog;
    public VideoPlayActivityLog log;
    public String vodUuid;
    public PayCompleteListener paySuccessListener;
    public PayBalanceListener balanceListener;
    /**
     * Gets 1 when the coin confirm dialog opens, 2 on submit and 0 on close.
     */
    public PayStatusListener statusListener;

    /**
     * Result listener that getPayApi registers on the manager on every call.
     */
    public PayResultListener payCallback = new PayResultListener() {
        @Override
        public void onPaySuccess(int payType) {
            VodPayPresenter.this.onPaySuccess();
        }

        @Override
        public void onPayFail(int payType) {
            showScanDialogSafely();
        }

        @Override
        public void onPayCancel(int payType) {
            // A cancel with pay type 101 or 102 does not open the retain dialog, the same rule
            // handleOrderCheck applies to unpaid orders.
            if (payType != 101 && payType != 102) {
                showPayDialog();
            }
        }
    };

    /**
     * Built during field initialisation with this presenter, so it is ready before the constructor
     * body runs.
     */
    public PayView payListener = new PayCallback(this);

    public VodPayPresenter(BaseVideoPlayActivity activity, VideoPlayActivityLog log) {
        this.activity = activity;
        this.log = log;
    }

    /**
     * Returns the shared manager after reapplying both callbacks, pay scene 1 and a null subscribe
     * listener. These steps run on every call, so no caller gets a manager with other callbacks in
     * place.
     */
    public final PayManager getPayApi() {
        payApi = obtainPayApi();
        payApi.setPayCallback(payCallback);
        payApi.setViewCallback(payListener);
        payApi.setPayScene(1);
        payApi.setPaySubscribeListener(null);
        return payApi;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs when a checked order arrives. It closes the scan dialog if it is attached, then reads
     * the cached result: no result opens the retain dialog, status 1 counts as paid, and any other
     * status opens it too unless the pay type is 101 or 102.
     */
    public final void handleOrderCheck() {
        if (scanDialog != null && scanDialog.isAdded()) {
            scanDialog.dismiss();
        }
        CheckOrderModel model = getPayApi().getCheckOrder();
        if (model == null) {
            showPayDialog();
            return;
        }
        if (model.getOrderStatus() == 1) {
            onPaySuccess();
        } else if (model.getPayType() != 101 && model.getPayType() != 102) {
            showPayDialog();
        }
    }

    /**
     * Creates and initialises the manager once, passing the activity twice and mode 1; later calls
     * return the same instance.
     */
    public PayManager obtainPayApi() {
        if (payApi == null) {
            payApi = new PayManager();
            payApi.init(activity, activity, 1);
        }
        return payApi;
    }

    /**
     * Only builds the cancellable scanning dialog the first time; startScan is what shows it.
     */
    public final void showScanHint() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setDefaultTip(activity.getString(R.string.vip_pay_scanning));
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * Starts a fetch only while no help configs are cached.
     */
    public void refreshPayInfo() {
        if (getPayApi().getPayHelpConfigs() == null) {
            getPayApi().fetchPayHelpUrlConfig();
        }
    }

    /**
     * Reached from a success result and from an order check with status 1. It clears the manager's
     * order caches before the toast and the activity's success handling.
     */
    public final void onPaySuccess() {
        getPayApi().clearOrderCaches();
        activity.toastShort(activity, "成功购买《" + vodName + "》");
        activity.handleBuyVodSuccess();
    }

    /**
     * Writes vodName and coverImage onto the cached goods model itself, then has the activity show
     * the purchase popup. Without cached goods nothing happens.
     */
    public final void showVipPopup() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        model.setVodName(vodName);
        model.setCoverImage(coverImage);
        activity.showBuyVodPopupView(model);
    }

    public final void showPayDialog() {
        // The failure tip is logged on every call, before the dialog is shown.
        log.reportVipPayFailTips(vodUuid, getCurrentEpisodeNum());
        if (confirmDialog == null) {
            confirmDialog = new BuyVodRetainDialog(activity);
        }
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        // Without cached goods the reused dialog keeps whatever goods it was given before.
        if (model != null) {
            confirmDialog.setTicketGoodModel(model.getLocationVodTicketGoods());
        }
        confirmDialog.show();
        confirmDialog.setVodName(vodName);
        confirmDialog.loadVodImage(coverImage);
        confirmDialog.setOnCloseClickListener(closeClickListener);
        confirmDialog.setOnConfirmClickListener(confirmClickListener);
    }

    /**
     * Closing leads back to the purchase popup after a continue-pay click is logged.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            confirmDialog.dismiss();
            log.reportVipContinuePayClick(vodUuid, getCurrentEpisodeNum());
            showVipPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Confirming only dismisses and logs; nothing else opens.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            confirmDialog.dismiss();
            log.reportVipPayOverClick(vodUuid, getCurrentEpisodeNum());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Coin purchase entry. Selected goods are required. A missing or negative price counts as 0,
     * and so does a negative balance. For example, price 300 and balance 120 send the user to top
     * up with 120, while a balance of 300 or more opens the confirm dialog.
     */
    public void submitMddPay() {
        GetVodTicketGoodModel goodModel = getPayApi().getVodTicketGood();
        if (goodModel == null) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel goods = goodModel.getLocationVodTicketGoods();
        if (goods == null) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        Long price = goods.getDuibPrice();
        if (price == null || price < 0) {
            price = 0L;
        }
        long balance = getPayApi().getBalanceAmount();
        if (balance < 0) {
            balance = 0L;
        }
        if (balance < price) {
            TopUpActivity.startIntent(activity, balance);
            return;
        }
        PayMddSubmitDialog dialog = new PayMddSubmitDialog();
        // Status 1 is reported before the dialog is shown.
        if (statusListener != null) {
            statusListener.onStatus(1);
        }
        dialog.setGoodsData(goods.getDuibPrice(), goods.getGoodsName());
        dialog.setListener(new PayMddSubmitDialog.ActionListener() {
            @Override
            public void onSubmit() {
                if (paySuccessListener != null) {
                    paySuccessListener.onComplete();
                }
                if (statusListener != null) {
                    statusListener.onStatus(2);
                }
                payByMddCoin();
            }

            @Override
            public void onClose() {
                if (statusListener != null) {
                    statusListener.onStatus(0);
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * PayCallback calls this when a payment starts. It builds the scanning dialog if needed, shows
     * it and sets its tip text again.
     */
    public void startScan() {
        showScanHint();
        if (loadingDialog != null) {
            loadingDialog.showDefault();
            loadingDialog.setTipText(activity.getString(R.string.vip_pay_scanning));
        }
    }

    /**
     * The dialog instance is reused, and it is not shown again while it is already visible.
     */
    public void showScanDialog() {
        if (scanDialog == null) {
            scanDialog = new PayScanDialog();
        }
        if (scanDialog.isVisible()) {
            return;
        }
        scanDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Fetches wallet info only when the selected goods have a pay channel list and include the
     * coin pay type. It reads payApi directly, so it does nothing before the manager has been
     * created elsewhere.
     */
    public void checkMddPayType() {
        if (payApi == null) {
            return;
        }
        GetVodTicketGoodModel goodModel = payApi.getVodTicketGood();
        if (goodModel == null) {
            return;
        }
        MddGoodsModel mddGoodsModel = goodModel.getLocationVodTicketGoods();
        if (mddGoodsModel == null) {
            return;
        }
        if (mddGoodsModel.getPayChannelList() == null) {
            return;
        }
        if (mddGoodsModel.hasMddPayType()) {
            getPayApi().fetchMyWalletInfo();
        }
    }

    /**
     * With no help configs cached, it starts a fetch and shows an error toast, so the agreement
     * opens only on a later call once configs are cached. With configs cached, it opens the
     * channel's agreement page, or shows the toast if that channel has no config.
     */
    public void openAgreement(int channelType) {
        if (getPayApi().getPayHelpConfigs() == null) {
            getPayApi().fetchPayHelpUrlConfig();
            ToastUtils.showResString(activity, R.string.player_network_error_pls_tips);
            return;
        }
        PayHelpConfigModel config = getPayApi().getPayHelpConfig(channelType);
        if (config == null) {
            ToastUtils.showResString(activity, R.string.player_network_error_pls_tips);
        } else {
            WebActivity.startIntent(activity, config.getAgreementUrl());
        }
    }

    /**
     * Checks that Alipay is installed, then creates an order for the selected goods. The fixed
     * arguments 9999, 4 and null repeat in the other order methods.
     */
    public void payByAlipay() {
        if (!AlipayChecker.isAlipayInstalled(activity)) {
            ToastUtils.showShortMessage(activity, "请先安装支付宝");
            return;
        }
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createAliOrder(
                9999,
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid
        );
    }

    /**
     * Creates a QR-code order through createAliQrCodeOrder, adding the goods' sale price to the
     * shared arguments.
     */
    public void payByCoupon() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createAliQrCodeOrder(
                9999,
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid,
                goods.getSalePrice()
        );
    }

    /**
     * Creates an order through createHuaweiOrder with the shared arguments.
     */
    public void payByDuibCoin() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createHuaweiOrder(
                9999,
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid
        );
    }

    /**
     * Sends a coin payment for the selected goods with source location 4 and the current vodUuid;
     * the confirm dialog's submit leads here.
     */
    public final void payByMddCoin() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        PayByMddCoinParam param = new PayByMddCoinParam();
        param.setGoodsUuid(goods.getGoodsUuid());
        param.setSourceLocation(4);
        param.setActivityUuid(goods.getActivityUuid());
        param.setVodUuid(vodUuid);
        getPayApi().payByMddCoin(param);
    }

    /**
     * Uses createUnionPayOrder, which takes the shared arguments without the leading 9999.
     */
    public void payByWallet() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createUnionPayOrder(
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid
        );
    }

    /**
     * Stops with a toast when the manager reports WeChat pay as unavailable.
     */
    public void payByWechat() {
        if (!getPayApi().isWeChatPayAvailable()) {
            ToastUtils.showShortMessage(activity, "请先安装微信");
            return;
        }
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createWeChatOrder(
                9999,
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid
        );
    }

    /**
     * Creates a QR-code order through createWeChatQrCodeOrder with the goods' sale price.
     */
    public void payByBalance() {
        GetVodTicketGoodModel model = getPayApi().getVodTicketGood();
        if (model == null) {
            return;
        }
        MddGoodsModel goods = model.getLocationVodTicketGoods();
        if (goods == null) {
            return;
        }
        getPayApi().createWeChatQrCodeOrder(
                9999,
                goods.getGoodsUuid(),
                goods.getActivityUuid(),
                4,
                null,
                vodUuid,
                goods.getSalePrice()
        );
    }

    /**
     * Returns -1 when there is no activity; log reports use this value.
     */
    public final int getCurrentEpisodeNum() {
        if (activity == null) {
            return -1;
        }
        return activity.getCurrentEpisodeNum();
    }

    /**
     * Static lookup in the shared ticket cache for this vod and episode; it needs no presenter
     * state.
     */
    public static boolean canPayWith(String uuid, int episode) {
        return TicketCache.INSTANCE.hasTicketFor(uuid, episode);
    }

    public interface PayCompleteListener {
        void onComplete();
    }

    public interface PayBalanceListener {
        void onBalance(long balance);
    }

    public interface PayStatusListener {
        void onStatus(int status);
    }

    /**
     * The stored episodeNum, separate from getCurrentEpisodeNum, which asks the activity.
     */
    public int getEpisodeNum() {
        return episodeNum;
    }

    /**
     * Raw manager balance, without the clamping to 0 that submitMddPay applies.
     */
    public long getBalance() {
        return getPayApi().getBalanceAmount();
    }

    public GetVodTicketGoodModel getTicketGood() {
        return getPayApi().getVodTicketGood();
    }

    public void setCoverImage(String url) {
        coverImage = url;
    }

    public void setPaySuccessListener(PayCompleteListener listener) {
        paySuccessListener = listener;
    }

    public void setBalanceListener(PayBalanceListener listener) {
        balanceListener = listener;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setPageType(int type) {
        pageType = type;
    }

    public void setStatusListener(PayStatusListener listener) {
        statusListener = listener;
    }

    public void setEpisodeNum(int num) {
        episodeNum = num;
    }

    public void setVodName(String name) {
        vodName = name;
    }

    public void setVodUuid(String uuid) {
        vodUuid = uuid;
    }

    /**
     * Called when a payment fails; it only delegates to showScanDialog.
     */
    public final void showScanDialogSafely() {
        showScanDialog();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getIsVodTicketAuth() {
        return isVodTicketAuth;
    }

    public void setIsVodTicketAuth(int isVodTicketAuth) {
        this.isVodTicketAuth = isVodTicketAuth;
    }

    public void setIsVodTicketBuy(int isVodTicketBuy) {
        this.isVodTicketBuy = isVodTicketBuy;
    }

    public void setLeftEffectiveDays(int leftEffectiveDays) {
        this.leftEffectiveDays = leftEffectiveDays;
    }

    public int getPageType() {
        return pageType;
    }

    public String getVodName() {
        return getPayApi().getCurrentOrderUuid();
    }

    /**
     * Refetches ticket goods for vodUuid; PayCallback calls this when setRefreshing gets false.
     */
    public void payRefresh() {
        getPayApi().fetchVodTicketGoods(vodUuid);
    }
}
