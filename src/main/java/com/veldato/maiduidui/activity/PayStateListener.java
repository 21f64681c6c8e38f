/*
 * Forwards pay-flow callbacks to the owning TopUpActivity, driving its loading and pay-loading
 * dialogs, toasts, scan dialog and top-up goods list. setRefreshing either re-fetches goods or
 * shows a blocking error dialog when its flag is true. Several callbacks do nothing.
 */
package com.veldato.maiduidui.activity;

import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;

import java.util.List;

import app.common.ListUtils;

import ad.shortvideo.pendant.UnionVipBannerAd;

import app.pay.PayView;

import dialog2.CommonDialog;

public class PayStateListener implements PayView {
    private final TopUpActivity topUpActivity;

    /**
     * Built lazily on the first setRefreshing(true) and reused after that.
     */
    private CommonDialog errorDialog;


    public PayStateListener(TopUpActivity topUpActivity) {
        this.topUpActivity = topUpActivity;
    }

    /**
     * Static accessor lets ErrorDialogOkListener reach this private field.
     */
    public static CommonDialog getErrorDialog(PayStateListener payStateListener) {
        return payStateListener.errorDialog;
    }

    @Override
    public void showLoading() {
        // The general loading dialog is shown while any pay-loading dialog is hidden.
        topUpActivity.showLoadingDialog();
        topUpActivity.hidePayLoadingDialog();
    }

    @Override
    public void hideLoading() {
        topUpActivity.hideLoadingDialog();
        topUpActivity.hidePayLoadingDialog();
    }

    @Override
    public void showRemainingTime(long newAmount) {

    }

    @Override
    public void showToast(String msg) {
        topUpActivity.toastShort(topUpActivity, msg);
    }

    @Override
    public void setRefreshing(boolean isRoot) {
        if (!isRoot) {
            topUpActivity.getPayController().fetchLocationLiveGoods();
        } else {
            // Repeated true calls reuse one dialog, re-apply the same settings and attach a fresh
            // confirm listener.
            if (errorDialog == null) {
                errorDialog = new CommonDialog(topUpActivity);
            }
            errorDialog.show();
            errorDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
            errorDialog.setCancelVisible(false);
            errorDialog.setConfirmText("确定");
            // With cancel hidden and back/outside dismissal off, the confirm button is the only
            // way to close the dialog.
            errorDialog.setCancelable(false);
            errorDialog.setConfirmListener(new ErrorDialogOkListener(this));
        }
    }

    @Override
    public void onCheckOrderFailed() {
        List<TopUpGoodModel> mGoodList = topUpActivity.getPayController().getTopUpGoods();
        // A null goods list leaves the current list and adapter untouched.
        if (mGoodList == null) {
            return;
        }
        topUpActivity.topUpAmountModelList.clear();
        topUpActivity.topUpAmountModelList.addAll(mGoodList);
        topUpActivity.topUpAmountAdapter.notifyDataSetChanged();
        // An empty list just clears the view, and no pay types are shown.
        if (ListUtils.isIndexValid(0, topUpActivity.topUpAmountModelList)) {
            topUpActivity.showPayTypeList(topUpActivity.topUpAmountModelList.get(0));
        }
    }

    @Override
    public void showPayChannels(List<UnionVipBannerAd> banners) {

    }

    @Override
    public void onPayStarted() {
        topUpActivity.showPayLoadingDialog();
    }

    @Override
    public void onOrderChecked(CheckOrderModel checkOrderModel) {
        topUpActivity.hidePayScanDialog();
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayTimeout() {

    }
}
