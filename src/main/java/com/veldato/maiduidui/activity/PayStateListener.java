package com.veldato.maiduidui.activity;

import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;

import java.util.List;

import app.common.ListUtils;

import ad.bean.UnionVipBannerAdBean;

import pay.ActionCallback;

import dialog2.CommonDialog;

/**
 * Pay controller callbacks for TopUpActivity. It keeps the activity reference for its whole
 * lifetime and drives that activity's goods list and dialogs.
 */
public class PayStateListener implements ActionCallback {
    private final TopUpActivity topUpActivity;

    private CommonDialog errorDialog;


    public PayStateListener(TopUpActivity topUpActivity) {
        this.topUpActivity = topUpActivity;
    }

    public static CommonDialog getErrorDialog(PayStateListener payStateListener) {
        return payStateListener.errorDialog;
    }

    /**
     * The general loading indicator replaces the pay-scanning tip, so both start and end hide the
     * tip.
     */
    @Override
    public void onLoadingStart() {
        topUpActivity.showLoadingDialog();
        topUpActivity.hidePayLoadingDialog();
    }

    @Override
    public void onLoadingEnd() {
        topUpActivity.hideLoadingDialog();
        topUpActivity.hidePayLoadingDialog();
    }

    @Override
    public void onAmountChanged(long newAmount) {

    }

    @Override
    public void onMessage(String msg) {
        topUpActivity.toastShort(topUpActivity, msg);
    }

    /**
     * Only non-rooted devices go on to load the pay config. Rooted ones get a dialog that cannot
     * be cancelled, only confirmed, and it is reused on later checks.
     */
    @Override
    public void onRootCheck(boolean isRoot) {
        if (!isRoot) {
            topUpActivity.getPayController().loadPayConfig();
        } else {
            if (errorDialog == null) {
                errorDialog = new CommonDialog(topUpActivity);
            }
            errorDialog.show();
            errorDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
            errorDialog.setCancelVisible(false);
            errorDialog.setConfirmText("确定");
            errorDialog.setCancelable(false);
            errorDialog.setConfirmListener(new ErrorDialogOkListener(this));
        }
    }

    /**
     * A null list keeps the current goods. The first good's pay channels are shown, but it is not
     * marked as selected.
     */
    @Override
    public void onGoodsLoaded() {
        List<TopUpGoodModel> mGoodList = topUpActivity.getPayController().getGoodList();
        if (mGoodList == null) {
            return;
        }
        TopUpActivity.getTopUpAmountModelList(topUpActivity).clear();
        TopUpActivity.getTopUpAmountModelList(topUpActivity).addAll(mGoodList);
        TopUpActivity.getTopUpAmountAdapter(topUpActivity).notifyDataSetChanged();
        if (ListUtils.isIndexValid(0, TopUpActivity.getTopUpAmountModelList(topUpActivity))) {
            TopUpActivity.callShowPayTypeList(topUpActivity, TopUpActivity.getTopUpAmountModelList(topUpActivity).get(0));
        }
    }

    @Override
    public void onUnionVipBannersLoaded(List<UnionVipBannerAdBean> banners) {

    }

    @Override
    public void onPayScanRequested() {
        topUpActivity.showPayLoadingDialog();
    }

    /**
     * The passed model is not used; hidePayScanDialog reads the result from the pay controller.
     */
    @Override
    public void onPayChecked(CheckOrderModel checkOrderModel) {
        TopUpActivity.callHidePayScanDialog(topUpActivity);
    }

    @Override
    public void onPayClosed() {

    }

    @Override
    public void onPayCancelled() {

    }
}
