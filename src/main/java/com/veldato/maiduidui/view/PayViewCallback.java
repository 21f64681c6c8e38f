/*
 * Adapts PayManager's view callbacks to one VipPayView: each method forwards to the view's loading
 * dialog, goods selection, logging or panel state. It also owns the root-device warning dialog,
 * which MissConfirmClickListener dismisses through getRootWarnDialog. After an order check it
 * schedules a DelayedOrderCheck 1.5 seconds later so the view can resolve the order.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import ad.shortvideo.pendant.UnionVipBannerAd;
import app.dialog2.CommonDialog;
import app.pay.PayView;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import com.veldato.maiduidui.http.model.CheckAliPayPageSignModel;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import java.util.List;

public class PayViewCallback implements PayView {

    public CommonDialog rootWarnDialog;
    public final VipPayView view;

    public PayViewCallback(VipPayView view) {
        this.view = view;
    }

    @Override
    public void showRemainingTime(long time) {
        // Only for pay type 3, the current card is reselected without exposure logging. That
        // reruns updateAutoRenewInfo with the controller's current balance.
        if (view.payTypeView != null && view.cardLayout != null && view.payTypeView.getPayType() == 3) {
            view.selectGoodsNoTracking(view.cardLayout.getSelectGoodsIndex(), false);
        }

    }

    @Override
    public void onPayStarted() {
        view.showScanLoading();
    }

    @Override
    public void showLoading() {
        view.activity.showLoadingDialog();
        view.allowRefreshPayView();
    }

    @Override
    public void hideLoading() {
        view.activity.hideLoadingDialog();
        view.allowRefreshPayView();
    }

    @Override
    public void setRefreshing(boolean isRoot) {
        if (!isRoot) {
            view.getPayController().refreshPayInfo();
            return;
        }
        // Built once and reused. It cannot be cancelled and shows only a confirm button, whose
        // listener hides the panel or finishes the activity.
        if (rootWarnDialog == null) {
            rootWarnDialog = new CommonDialog(view.activity);
        }
        rootWarnDialog.show();
        rootWarnDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
        rootWarnDialog.setCancelButtonVisible(false);
        rootWarnDialog.setConfirmText("确定");
        rootWarnDialog.setCancelable(false);
        rootWarnDialog.setOK(new MissConfirmClickListener(this));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortMessage(view.activity, msg);
    }

    @Override
    public void onPayTimeout() {
        // getPayControllerOf reads the raw field, so the controller must already exist here;
        // showPayView calls getPayController before it triggers this.
        User loginUser = VipPayView.getPayControllerOf(view).getUser();
        if (loginUser != null && UserSession.isLoggedIn()) {
            view.onUserLogin(loginUser);
            return;
        }
        view.onLoginRequired();
    }

    @Override
    public void onOrderChecked(CheckOrderModel checkOrderModel) {
        // WeChat entrust-status and Alipay page-sign results are skipped. Any other result leads
        // to handleOrderTimeout 1.5 s later on the view's handler, where release can cancel it.
        if (checkOrderModel instanceof WeChatAppEntrustStatusModel
                || checkOrderModel instanceof CheckAliPayPageSignModel
        ) {
            return;
        }
        ClickThrottle.isClickAllowed(1000);
        VipPayView.getHandlerOf(view).postDelayed(new DelayedOrderCheck(this), 1500);
    }

    @Override
    public void onPaySuccess() {
        // Type 0 logs against the selectedGoods saved in startPay; every other type logs against
        // the card selected now.
        if (view.vipViewType == 0) {
            VipPayView.reportBuyOf(view);
        } else {
            VipPayView.reportGoodsExposeOf(view);
        }
    }


    @Override
    public void onCheckOrderFailed() {
        view.ruleTipsController.refreshCountdownGoods();
        view.cardLayout.setGoods(VipPayView.getPayControllerOf(view).getMddGoodsList());
    }

    @Override
    public void showPayChannels(List<UnionVipBannerAd> bannerAdList) {
        if (bannerAdList == null || bannerAdList.isEmpty()) {
            view.mddAdView.setVisibility(View.GONE);
            view.divider.setVisibility(View.GONE);
            return;
        }
        view.mddAdView.setVisibility(View.VISIBLE);
        view.divider.setVisibility(View.VISIBLE);
        view.mddAdView.updateBannerAdList(bannerAdList);
    }

    public static CommonDialog getRootWarnDialog(PayViewCallback callback) {
        return callback.rootWarnDialog;
    }
}
