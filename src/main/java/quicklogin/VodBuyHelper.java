/*
 * Drives buying a video or one of its sections. It reads and writes purchase lists kept in
 * preferences and picks which purchase dialog to show from order-check and pay results. It also
 * turns the selected goods into orders on a shared PayManager. Every controller access goes
 * through getConfiguredController, which creates the manager once and binds payStateListener and a
 * PayViewCallback to it. Those callbacks call back into onBuySuccess, showPayPopup, showScanDialog
 * and the loading dialogs. The video fields and listeners are read at call time, so set them
 * before the popup and pay methods run.
 */
package quicklogin;

import android.text.TextUtils;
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
import com.veldato.maiduidui.http.model.TicketVodSactionListModel;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.log.VideoPlayActivityLog;

import java.util.List;

import app.common2.JsonUtil;
import app.util5.AlipayChecker;
import app.common2.PreferenceUtils;
import app.image.placeholder.Toaster;
import dialog2.BuyVodRetainDialog;
import app.pay.PayManager;
import app.pay.PayResultListener;
import app.pay.PayView;
import ui.dialog2.LoadingDialog;

/**
 * Holds the purchase state for one video and sits between the play activity and a PayManager.
 * The controller is created lazily and is re-wired with this helper's listeners on every
 * getConfiguredController call.
 */
public class VodBuyHelper {

    public BaseVideoPlayActivity activity;
    public PayManager vodController;
    public LoadingDialog loadingDialog;
    public PayScanDialog scanDialog;
    public VideoPlayActivityLog log;
    public BuyVodRetainDialog payPopup;

    // 视频信息
    public String vodUuid;
    public String vodName;
    public String coverImage;
    /**
     * -1 stands for no specific section. isSectionBought uses it to match only whole-video
     * purchases.
     */
    public int sectionNum = -1;
    public int playMode;
    public int playSource;
    /**
     * Only stored and returned by the accessors; nothing here changes it.
     */
    public int ticketCount;

    // 回调接口
    public PayFinishListener payFinishListener;
    public BalanceListener balanceListener;
    public ProgressListener progressListener;

    public VodBuyHelper(BaseVideoPlayActivity context, VideoPlayActivityLog log) {
        this.activity = context;
        this.log = log;
    }

    /**
     * 回调接口
     */
    public interface PayFinishListener {
        void onPayFinished();
    }

    public interface BalanceListener {
        void onBalanceChanged(long balance);
    }

    public interface ProgressListener {
        void onProgress(int state);
    }

    /**
     * 静态工具方法
     */
    @Deprecated
    public static boolean isVodBought(String vodUuid) {
        if (TextUtils.isEmpty(vodUuid)) return false;

        // Expects a JSON string array. The default "[]" makes a first run with nothing saved parse
        // to an empty array and return false.
        String list = PreferenceUtils.getString("BUY_VOD_UUID_LIST", "[]");
        String[] vodList = JsonUtil.fromJson2(String[].class, list);

        if (vodList != null && vodList.length > 0) {
            for (String uuid : vodList) {
                if (vodUuid.equals(uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A saved entry for this video counts as bought when isAll is 1 or when one of its section
     * numbers equals sectionNum as text. For example, sectionNum 3 matches "3" but not "03".
     */
    public static boolean isSectionBought(String vodUuid, int sectionNum) {
        if (TextUtils.isEmpty(vodUuid)) return false;

        String listStr = PreferenceUtils.getString("BUY_VOD_NUM_LIST", "");
        // An empty stored value means no purchases, so no parsing is attempted.
        if (listStr.length() > 0) {
            List<TicketVodSactionListModel> models = JsonUtil.fromJsonList(TicketVodSactionListModel.class, listStr);
            if (models == null || models.size() <= 0) {
                return false;
            }

            for (TicketVodSactionListModel model : models) {
                if (vodUuid.equals(model.getVodUuid())) {
                    if (model.isAll() == 1) {
                        return true;
                    }
                    // With no specific section requested, only a whole-video entry can match. The
                    // loop therefore moves on rather than scanning this entry's sections.
                    if (sectionNum == -1) {
                        continue;
                    }
                    for (String num : model.getSactionNums()) {
                        if (num.compareTo("" + sectionNum) == 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void saveSectionList(String listStr) {
        // Null and empty input are both stored as "", which isSectionBought treats as nothing
        // bought.
        if (TextUtils.isEmpty(listStr) || listStr.length() <= 0) {
            PreferenceUtils.putString("BUY_VOD_NUM_LIST", "");
        } else {
            PreferenceUtils.putString("BUY_VOD_NUM_LIST", listStr);
        }
    }

    @Deprecated
    public static void saveVodUuidList(String[] vodUuids) {
        // Null is stored as "[]" so isVodBought still parses a valid empty array.
        if (vodUuids == null) {
            PreferenceUtils.putString("BUY_VOD_UUID_LIST", "[]");
        } else {
            PreferenceUtils.putString("BUY_VOD_UUID_LIST", JsonUtil.toJson4(vodUuids));
        }
    }

    /**
     * 公开方法：dismiss加载弹窗
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 公开方法：处理订单检查结果
     */
    public final void onOrderChecked() {
        // The scan dialog is a fragment, so it is only dismissed while it is attached.
        if (scanDialog != null && scanDialog.isAdded()) {
            scanDialog.dismiss();
        }
        // Order status 1 means bought. Pay types 101 and 102 leave the screen as it is. Any other
        // unpaid order, or no order at all, shows the retain popup so the user can try again.
        CheckOrderModel orderModel = getConfiguredController().getCheckOrder();
        if (orderModel == null) {
            showPayPopup();
        } else if (orderModel.getOrderStatus() == 1) {
            onBuySuccess();
        } else if (orderModel.getPayType() != 101
                && orderModel.getPayType() != 102) {
            showPayPopup();
        }
    }

    /**
     * The manager is created and initialised once, on first use. Later calls return the same
     * instance, so order caches and goods persist across calls.
     */
    public PayManager obtainVodController() {
        if (vodController == null) {
            vodController = new PayManager();
            vodController.init(activity, activity, 1);
        }
        return vodController;
    }

    /**
     * 初始化支付加载弹窗
     */
    public final void initLoadingDialog() {
        // Built once. showPayLoading reuses it and resets its tip on every show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setTip(activity.getString(R.string.vip_pay_scanning));
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * 公开方法：确保数据已加载
     */
    public void ensureLogin() {
        // Loads the pay help configs only when they are missing. A second call after they load is a
        // no-op.
        if (getConfiguredController().getPayHelpConfigs() == null) {
            getConfiguredController().fetchPayHelpUrlConfig();
        }
    }

    /**
     * 公开方法：购买成功后处理
     */
    public final void onBuySuccess() {
        // Order caches are cleared before the success toast and activity handling, so a later
        // order check does not see the finished order.
        getConfiguredController().clearOrderCaches();
        activity.toastShort(activity, "成功购买《" + vodName + "》");
        activity.handleBuyVodSuccess();
    }

    /**
     * 公开方法：显示购买弹窗
     */
    public final void showBuyPopup() {

        // 使用商品信息构造弹窗数据
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        // Nothing is shown until the goods have been fetched; refreshVodStatus requests them.
        if (dynamicGood == null) return;

        // 补充视频信息
        dynamicGood.setVodName(vodName);
        // The goods model is changed in place, so the video name and cover also stay on the cached
        // model held by the controller.
        dynamicGood.setCoverImage(coverImage);

        activity.showBuyVodPopupView(dynamicGood);
    }

    /**
     * 公开方法：显示支付弹窗
     */
    public final void showPayPopup() {
        // The failure is reported every time the popup is shown, even when it was already open.
        log.reportVipPayFailTips(vodUuid, sectionNum);
        
        if (payPopup == null) {
            payPopup = new BuyVodRetainDialog(activity);
        }

        // 使用商品信息更新弹窗
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        // Without fetched goods the popup keeps whatever goods it was last given.
        if (dynamicGood != null) {
            payPopup.setVodTicketGood(dynamicGood.getLocationVodTicketGoods());
        }

        payPopup.show();
        payPopup.setVodName(vodName);
        payPopup.loadVodImage(coverImage);
        // confirmClickListener dismisses the popup, reports a continue-pay click and opens the buy
        // popup. cancelClickListener dismisses it and reports a pay-over click only.
        payPopup.setCancelListener(confirmClickListener);
        payPopup.setConfirmListener(cancelClickListener);
    }

    /**
     * 公开方法：显示支付确认面板
     */
    public void showMddSubmitDialog() {
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) {
            Toaster.showShortToast(activity, "请选择购买的商品");
            return;
        }

        MddGoodsModel goodsModel = dynamicGood.getLocationVodTicketGoods();
        if (goodsModel == null) {
            Toaster.showShortToast(activity, "请选择购买的商品");
            return;
        }

        // 余额不足主动拉起充值界面
        Long duibPrice = goodsModel.getDuibPrice();
        // Missing or negative prices and balances count as 0. For example, price 50 with balance
        // 30 opens top-up with 30, while a null price with balance -5 gives 0 < 0, which is false,
        // so the submit dialog opens.
        if (duibPrice == null || duibPrice < 0) {
            duibPrice = 0L;
        }
        long balance = getConfiguredController().getBalanceAmount();
        if (balance < 0) {
            balance = 0;
        }
        if (balance < duibPrice) {
            TopUpActivity.startIntent(activity, balance);
            return;
        }

        PayMddSubmitDialog dialog = new PayMddSubmitDialog();
        if (progressListener != null) {
            // Progress states: 1 while the submit dialog is open, 2 after submit, 0 after close.
            progressListener.onProgress(1);
        }
        dialog.setGoodsData(goodsModel.getDuibPrice(), goodsModel.getGoodsName());
        dialog.setListener(new PayMddSubmitDialog.ActionListener() {
            @Override
            public void onSubmit() {
                // The finish listener fires before the coin payment is requested, not after it
                // succeeds.
                if (payFinishListener != null) {
                    payFinishListener.onPayFinished();
                }
                if (progressListener != null) {
                    progressListener.onProgress(2);
                }
                payByMddCoin();
            }

            @Override
            public void onClose() {
                if (progressListener != null) {
                    progressListener.onProgress(0);
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 公开方法：显示支付中加载弹窗
     */
    public void showPayLoading() {
        initLoadingDialog();
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
        loadingDialog.setTipText(activity.getString(R.string.vip_pay_scanning));
    }

    /**
     * 公开方法：显示扫码弹窗
     */
    public void showScanDialog() {
        // A single dialog instance is reused. The visibility check stops a second show while it is
        // already on screen.
        if (scanDialog == null) {
            scanDialog = new PayScanDialog();
        }
        if (scanDialog.isVisible()) {
            return;
        }
        scanDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 公开方法：商品支持Mdd支付方式时请求Mdd支付
     */
    public void checkMddPay() {
        // Reads the field directly rather than calling getConfiguredController, so this does
        // nothing until some other call has created the manager.
        if (vodController == null) return;
        GetVodTicketGoodModel dynamicGood = vodController.getVodTicketGood();
        if (dynamicGood == null) return;

        MddGoodsModel goodsModel = dynamicGood.getLocationVodTicketGoods();
        if (goodsModel == null) return;

        if (goodsModel.getPayChannelList() == null) return;

        // The wallet is fetched only for goods that list pay channels and accept the coin pay
        // type. The result comes back through showRemainingTime and BalanceListener.
        if (goodsModel.hasMddPayType()) {
            getConfiguredController().fetchMyWalletInfo();
        }
    }

    /**
     * 公开方法：打开服务协议
     */
    public void openAgreement(int agreementType) {
        // Missing pay help configs start a reload and show a network error. The user has to tap
        // again once they have loaded.
        if (getConfiguredController().getPayHelpConfigs() == null) {
            getConfiguredController().fetchPayHelpUrlConfig();
            Toaster.showShortRes(activity, R.string.player_network_error_pls_tips);
            return;
        }

        PayHelpConfigModel payHelpConfigModel = getConfiguredController().getPayHelpConfig(agreementType);
        if (payHelpConfigModel == null) {
            Toaster.showShortRes(activity, R.string.player_network_error_pls_tips);
            return;
        }

        WebActivity.startIntent(activity, payHelpConfigModel.getAgreementUrl());
    }

    /**
     * 公开方法：支付宝支付
     */
    public void payByAlipay() {
        // Checks that the Alipay app is installed before reading goods, so a missing app always
        // gets the toast even with no goods selected.
        if (!AlipayChecker.isAlipayInstalled(activity)) {
            Toaster.showShortToast(activity, "请先安装支付宝");
            return;
        }
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        // Like the other order methods, this uses the goods and activity from the currently
        // selected goods, source location 4 and the current video. It returns silently when no
        // goods are selected.
        getConfiguredController().createAliOrder(
            9999,
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid
        );
    }

    public void payByDuibCoin() {
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        // Creates a QR-code Alipay order and also passes the sale price.
        getConfiguredController().createAliQrCodeOrder(
            9999,
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid,
            mddGoodsModel.getSalePrice()
        );
    }

    public void payByCoupon() {
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        // Goes through the same goods checks as payByAlipay but has no app-installed check.
        getConfiguredController().createHuaweiOrder(
            9999,
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid
        );
    }

    /**
     * 公开方法：Mdd币支付
     */
    public final void payByMddCoin() {
        // Unlike the order methods, this one tells the user when no goods are selected, because it
        // follows the submit dialog.
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) {
            Toaster.showShortToast(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) {
            Toaster.showShortToast(activity, "请选择购买的商品");
            return;
        }

        // The coin payment carries no price; the goods and activity uuids identify what is bought.
        PayByMddCoinParam params = new PayByMddCoinParam();
        params.setGoodsUuid(mddGoodsModel.getGoodsUuid());
        params.setSourceLocation(4);
        params.setActivityUuid(mddGoodsModel.getActivityUuid());
        params.setVodUuid(vodUuid);

        getConfiguredController().payByMddCoin(params);
    }

    public void payByOtherChannel() {
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        // The union pay order is the only order method that omits the leading 9999 argument.
        getConfiguredController().createUnionPayOrder(
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid
        );
    }

    /**
     * 公开方法：微信支付
     */
    public void payByWeChat() {
        // Availability comes from the controller, not from a package check here.
        if (!getConfiguredController().isWeChatPayAvailable()) {
            Toaster.showShortToast(activity, "请先安装微信");
            return;
        }

        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        getConfiguredController().createWeChatOrder(
            9999,
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid
        );
    }

    public void payByDuibCoinSale() {
        GetVodTicketGoodModel dynamicGood = getConfiguredController().getVodTicketGood();
        if (dynamicGood == null) return;
        MddGoodsModel mddGoodsModel = dynamicGood.getLocationVodTicketGoods();
        if (mddGoodsModel == null) return;

        // Creates a QR-code WeChat order with the sale price, and has no availability check.
        getConfiguredController().createWeChatQrCodeOrder(
            9999,
            mddGoodsModel.getGoodsUuid(),
            mddGoodsModel.getActivityUuid(),
            4,
            null,
            vodUuid,
            mddGoodsModel.getSalePrice()
        );
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public long getBalance() {
        // Comes straight from the controller, without the clamping to 0 that showMddSubmitDialog
        // applies.
        return getConfiguredController().getBalanceAmount();
    }

    public GetVodTicketGoodModel getVodTicketGoodModel() {
        return getConfiguredController().getVodTicketGood();
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setPayFinishListener(PayFinishListener payFinishListener) {
        this.payFinishListener = payFinishListener;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public void setBalanceListener(BalanceListener balanceListener) {
        this.balanceListener = balanceListener;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public final void onScanDialogRequested() {
        showScanDialog();
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlaySource() {
        return playSource;
    }

    public String getPayChannel() {
        // Returns the controller's current order uuid, not a channel code.
        return getConfiguredController().getCurrentOrderUuid();
    }

    public void refreshVodStatus() {
        // Results come back through the view callback; showBuyPopup and showPayPopup read the
        // goods it stores.
        getConfiguredController().fetchVodTicketGoods(vodUuid);
    }

    /**
     * 初始化PayManager并绑定监听器
     */
    public final PayManager getConfiguredController() {
        // The listeners, pay scene 1 and a cleared subscribe listener are reapplied on every call.
        // Anything else that sets these on the same manager is overwritten at the next call.
        vodController = obtainVodController();
        vodController.setPayCallback(payStateListener);
        vodController.setViewCallback(payViewListener);
        vodController.setPayScene(1);
        vodController.setPaySubscribeListener(null);
        return vodController;
    }

    // ===== 内部监听器实现 =====

    public PayView payViewListener = new PayViewCallback(this);

    public PayResultListener payStateListener = new PayResultListener() {
        @Override
        public void onPayFail(int processState) {
            // Any payment failure opens the scan dialog; onOrderChecked closes it once an order is
            // checked.
            onScanDialogRequested();
        }

        @Override
        public void onPaySuccess(int processState) {
            onBuySuccess();
        }

        @Override
        public void onPayCancel(int processState) {
            // 101、102 时不显示支付弹窗
            if (processState == 101
                    || processState == 102) {
                return;
            }
            showPayPopup();
        }
    };

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // payPopup is non-null here because the listener is only attached in showPayPopup
            // after the popup is created.
            payPopup.dismiss();
            log.reportVipContinuePayClick(vodUuid, sectionNum);
            showBuyPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only closes and logs; no further purchase step follows.
            payPopup.dismiss();
            log.reportVipPayOverClick(vodUuid, sectionNum);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
