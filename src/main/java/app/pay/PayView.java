/*
 * Screen contract that a payment flow drives: loading and refresh indicators, toasts, a countdown
 * display, order-check results, success, timeout and the list of channel banner ads.
 */
package app.pay;

import com.veldato.maiduidui.http.model.CheckOrderModel;

import ad.shortvideo.pendant.UnionVipBannerAd;

import java.util.List;

public interface PayView {

    void showRemainingTime(long remaingTime);

    void showLoading();

    void onPayStarted();

    void hideLoading();

    void setRefreshing(boolean isRefreshing);

    void showToast(String msg);

    void onCheckOrderFailed();

    void onOrderChecked(CheckOrderModel checkOrderModel);

    void onPaySuccess();

    void onPayTimeout();

    void showPayChannels(List<UnionVipBannerAd> unionvipList);
}
