/*
 * Connects a PayManager's view events to a VodBuyHelper. It routes loading, balance, order-check
 * and refresh events to the helper and its activity. When setRefreshing reports a rooted device,
 * it shows a blocking warning dialog instead of refreshing.
 */
package quicklogin;

import com.veldato.maiduidui.http.model.CheckOrderModel;

import java.util.List;

import ad.shortvideo.pendant.UnionVipBannerAd;
import dialog2.CommonDialog;
import app.pay.PayView;

public class PayViewCallback implements PayView {

    /**
     * Created on the first rooted-device report and then reused. It is public so
     * DismissClickListener can close it.
     */
    public CommonDialog riskDialog;
    private final VodBuyHelper vodBuyHelper;

    public PayViewCallback(VodBuyHelper views) {
        this.vodBuyHelper = views;
    }

    @Override
    public void showPayChannels(List<UnionVipBannerAd> banner) {
    }

    @Override
    public void showRemainingTime(long balance) {
        // Balance updates are dropped when no listener is registered.
        if (vodBuyHelper.balanceListener != null) {
            vodBuyHelper.balanceListener.onBalanceChanged(balance);
        }
    }

    @Override
    public void showLoading() {
        // Shows the activity's own loading dialog and closes the helper's pay-loading dialog, so
        // the two are never both left open by this path.
        vodBuyHelper.activity.showLoadingDialog();
        vodBuyHelper.dismissLoading();
    }

    @Override
    public void onPayStarted() {
        vodBuyHelper.showPayLoading();
    }

    @Override
    public void hideLoading() {
        vodBuyHelper.activity.hideLoadingDialog();
        vodBuyHelper.dismissLoading();
    }

    @Override
    public void onCheckOrderFailed() {
        vodBuyHelper.showBuyPopup();
    }

    @Override
    public void setRefreshing(boolean isRoot) {
        // false means the device passed the check: the video's goods are fetched again instead of
        // showing the dialog.
        if (!isRoot){
            vodBuyHelper.refreshVodStatus();
            return;
        }
        // 展示弹窗
        if (riskDialog == null) {
            riskDialog = new CommonDialog(vodBuyHelper.activity);
        }
        riskDialog.show();
        // Text, buttons and listener are set again after each show, so a reused dialog is always
        // reconfigured. With no cancel button and cancelable false, the confirm button is the only
        // way out.
        riskDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
        riskDialog.setCancelVisible(false);
        riskDialog.setConfirmText("确定");
        riskDialog.setCancelable(false);
        riskDialog.setConfirmListener(new DismissClickListener(this));
    }

    @Override
    public void showToast(String message) {
        vodBuyHelper.activity.toastShort(vodBuyHelper.activity, message);
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onOrderChecked(CheckOrderModel orderModel) {
        vodBuyHelper.onOrderChecked();
    }

    @Override
    public void onPayTimeout() {
    }

}
