/*
 * Receives PayView callbacks and passes them on to a VipPayView and its activity, controller,
 * goods cards and ad views. Order check results other than WeChat entrust or Alipay sign status
 * schedule another check 1.5 seconds later through OrderCheckRunnable. A rooted flag opens a
 * blocking dialog, created once and reused, whose confirm button runs CloseClickListener.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import com.veldato.maiduidui.http.model.CheckAliPayPageSignModel;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import java.util.List;

import ad.shortvideo.pendant.UnionVipBannerAd;

import app.util5.ClickThrottle;

import dialog2.CommonDialog;

import app.pay.PayView;

import app.image.placeholder.Toaster;

public class PayPageListener implements PayView {
    public final VipPayView payView;
    /**
     * Null until the first rooted report, then reused; CloseClickListener dismisses it on drama
     * pages.
     */
    public CommonDialog rootDialog;

    @Override
    public void showRemainingTime(long countdownMillis) {
        // Both views are needed before reading the pay type; pay type 3 reselects the current
        // card's goods index with false as the second argument.
        if (payView.payTypeView != null && payView.cardLayout != null) {
            if (payView.payTypeView.getPayType() == 3) {
                payView.selectGoodsAndReport(payView.cardLayout.getSelectGoodsIndex(), false);
            }
        }

    }

    @Override
    public void showLoading() {
        payView.activity.showLoadingDialog();
        payView.dismissScanLoadingLater();
    }

    @Override
    public void onPayStarted() {
        payView.showScanPayLoading();
    }

    @Override
    public void hideLoading() {
        payView.activity.hideLoadingDialog();
        payView.dismissScanLoadingLater();
    }

    @Override
    public void setRefreshing(boolean isRooted) {
        // When not rooted, the controller only refreshes pay info and no dialog appears.
        if (!isRooted) {
            payView.getPayController().refreshPayInfo();
            return;
        }

        if (rootDialog == null) {
            rootDialog = new CommonDialog(payView.activity);
        }
        rootDialog.show();
        rootDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
        // With the cancel button hidden and back-cancel disabled, confirm is the only way out of
        // the dialog.
        rootDialog.setCancelVisible(false);
        rootDialog.setConfirmText("确定");
        rootDialog.setCancelable(false);
        rootDialog.setConfirmListener(new CloseClickListener(this));
    }

    @Override
    public void showToast(String message) {
        Toaster.showShortToast(payView.activity, message);
    }

    @Override
    public void onPayTimeout() {
        User user = payView.payController.getUser();
        // This path needs both a cached user and a logged-in session; if either is missing, the
        // view asks for login.
        if (user != null && UserSession.isLoggedIn()) {
            payView.onUserLoaded(user);
            return;
        }
        payView.onLoginRequired();
    }

    @Override
    public void onOrderChecked(CheckOrderModel checkOrderModel) {
        // These two status models stop here, so no further check is scheduled for them.
        if (checkOrderModel instanceof WeChatAppEntrustStatusModel || checkOrderModel instanceof CheckAliPayPageSignModel) {
            return;
        }
        ClickThrottle.isAllowed(1000);
        // The re-check runs on the view's handler 1500 ms later.
        payView.handler.postDelayed(new OrderCheckRunnable(this), 1500);
    }

    @Override
    public void onPaySuccess() {
        // The drama detail scene reports only the selected goods; every other scene reports goods
        // exposure.
        if (payView.sceneType == VipPayView.SCENE_DRAMA_DETAIL) {
            payView.reportSelectedGoodsExposure();
        } else {
            payView.reportGoodsExposure();
        }
    }

    @Override
    public void onCheckOrderFailed() {
        // Countdown goods are updated first, then the cards reload the controller's goods list.
        payView.statPresenter.updateCountdownGoods();
        payView.cardLayout.setGoodsList(payView.payController.getMddGoodsList());
    }

    @Override
    public void showPayChannels(List<UnionVipBannerAd> bannerAdBeans) {
        // A null or empty list hides both the ad view and its divider; otherwise both are shown
        // and the ad view gets the list.
        if (bannerAdBeans == null || bannerAdBeans.isEmpty()) {
            payView.mddAdView.setVisibility(View.GONE);
            payView.mddAdDivider.setVisibility(View.GONE);
            return;
        }
        payView.mddAdView.setVisibility(View.VISIBLE);
        payView.mddAdDivider.setVisibility(View.VISIBLE);
        payView.mddAdView.updateBannerAdList(bannerAdBeans);
    }

    public PayPageListener(VipPayView payView) {
        this.payView = payView;
    }
}
