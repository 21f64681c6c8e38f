/*
 * Turns pay manager view events into VodPayPresenter actions: scan start, order-check results,
 * check failures, loading dialogs and remaining time go to the presenter or its activity.
 * setRefreshing either refetches goods or opens a notice dialog that cannot be cancelled.
 * showPayChannels, onPayTimeout and onPaySuccess have empty bodies.
 */
package app.account;

import app.dialog2.CommonDialog;
import app.pay.PayView;

import com.veldato.maiduidui.http.model.CheckOrderModel;

import java.util.List;

import ad.shortvideo.pendant.UnionVipBannerAd;

public class PayCallback implements PayView {
    private final VodPayPresenter presenter;
    public CommonDialog riskDialog;

    public PayCallback(VodPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayStarted() {
        presenter.startScan();
    }

    @Override
    public void showPayChannels(List<UnionVipBannerAd> list) {
    }

    @Override
    public void onPayTimeout() {
    }

    @Override
    public void onOrderChecked(CheckOrderModel model) {
        presenter.handleOrderCheck();
    }

    @Override
    public void onCheckOrderFailed() {
        presenter.showVipPopup();
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void showToast(String message) {
        presenter.activity.toastShort(presenter.activity, message);
    }

    @Override
    public void showLoading() {
        presenter.activity.showLoadingDialog();
        presenter.dismissLoading();
    }

    @Override
    public void hideLoading() {
        presenter.activity.hideLoadingDialog();
        presenter.dismissLoading();
    }

    @Override
    public void showRemainingTime(long seconds) {
        // The balance listener is optional; without one the remaining time is dropped.
        if (presenter.balanceListener != null) {
            presenter.balanceListener.onBalance(seconds);
        }
    }

    // true: the device is rooted or jailbroken, so paying is refused
    @Override
    public void setRefreshing(boolean shaking) {
        // False skips the dialog and refetches the ticket goods through payRefresh.
        if (!shaking) {
            presenter.payRefresh();
            return;
        }
        // The dialog is created once and reused; each later call shows it again and reapplies the
        // same text and settings.
        if (riskDialog == null) {
            riskDialog = new CommonDialog(presenter.activity);
        }
        riskDialog.show();
        riskDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
        riskDialog.setCancelButtonVisible(false);
        riskDialog.setConfirmText("确定");
        // With no cancel button and no cancelling, the OK button, wired to DismissClickListener,
        // is the only way to close it.
        riskDialog.setCancelable(false);
        riskDialog.setOK(new DismissClickListener(this));
    }
}
