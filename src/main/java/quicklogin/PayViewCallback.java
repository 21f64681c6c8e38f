package quicklogin;

import com.veldato.maiduidui.http.model.CheckOrderModel;

import java.util.List;

import ad.bean.UnionVipBannerAdBean;
import dialog2.CommonDialog;
import pay.PayViewListener;

/**
 * Passes controller view events to VodBuyHelper and its activity. It also owns the root-warning
 * dialog.
 */
public class PayViewCallback implements PayViewListener {

    /**
     * Public because DismissClickListener dismisses it directly.
     */
    public CommonDialog riskDialog;
    private final VodBuyHelper vodBuyHelper;

    public PayViewCallback(VodBuyHelper views) {
        this.vodBuyHelper = views;
    }

    @Override
    public void onGoodsLoaded(List<UnionVipBannerAdBean> banner) {
    }

    @Override
    public void onBalanceChanged(long balance) {
        if (vodBuyHelper.balanceListener != null) {
            vodBuyHelper.balanceListener.onBalanceChanged(balance);
        }
    }

    @Override
    public void onPayStart() {
        // The activity's loading dialog replaces the helper's scanning dialog while a payment
        // starts.
        vodBuyHelper.activity.showLoadingDialog();
        vodBuyHelper.dismissLoading();
    }

    @Override
    public void onPayScanning() {
        vodBuyHelper.showPayLoading();
    }

    @Override
    public void onPayEnd() {
        vodBuyHelper.activity.hideLoadingDialog();
        vodBuyHelper.dismissLoading();
    }

    @Override
    public void onBuyPopupRequested() {
        vodBuyHelper.showBuyPopup();
    }

    @Override
    public void onRootCheck(boolean isRoot) {
        // Video status is refreshed only on a non-rooted device. On a rooted device the flow stops
        // at the warning.
        if (!isRoot){
            vodBuyHelper.refreshVodStatus();
            return;
        }
        // 展示弹窗
        if (riskDialog == null) {
            // One dialog is reused for repeated checks. It has no cancel button and cannot be
            // cancelled, so confirm is the only way out.
            riskDialog = new CommonDialog(vodBuyHelper.activity);
        }
        riskDialog.show();
        riskDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
        riskDialog.setCancelVisible(false);
        riskDialog.setConfirmText("确定");
        riskDialog.setCancelable(false);
        riskDialog.setConfirmListener(new DismissClickListener(this));
    }

    @Override
    public void onPayError(String message) {
        vodBuyHelper.activity.toastShort(vodBuyHelper.activity, message);
    }

    @Override
    public void onPayCancelled() {
    }

    @Override
    public void onOrderChecked(CheckOrderModel orderModel) {
        vodBuyHelper.onOrderChecked();
    }

    @Override
    public void onPayTimeout() {
    }

}
