/*
 * Drives an in-app web page: init sets up the WebView's settings, page and chrome clients, a JS
 * bridge exposed as "app" and LiveData observers, then measures where the view ends on screen so
 * InsetsListener can pad it for the keyboard. Calls from the page arrive through
 * BridgeCallBackImpl and go to payment (PayFlow), calendar, data-request forwarding or the host
 * Listener, and native results go back through jsBridge.callBackToJs. Bridge data requests are
 * answered on a worker thread and handed to the main thread through two LiveData channels, plain
 * and base64. EventBus events carry login state and live-room actions; onCreate registers for them
 * and releaseWebView unregisters.
 */
package quicklogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.controller.H5CollectionController;
import com.veldato.maiduidui.dialog.PayH5Dialog;
import com.veldato.maiduidui.dialog.ResourceShowH5View;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.popview.PayMddSubmitDialog;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.ConfigIpsecListModel;
import com.veldato.maiduidui.http.model.OpenFullScreenConfig;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.http.params.GetConfigIpsecParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPageViewModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import app.network.Resource;

import app.common.ImageSaver;
import app.common.Logger;
import app.common.SchemeRegistry;
import app.common.ServerClock;

import app.util5.ClickThrottle;
import app.common2.EventBusUtil;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.common2.ScreenUtil;
import app.common2.ThreadPoolManager;

import app.config13.TaskReporter;

import app.callback.SessionHolder;

import app.core.ActivityStack;

import app.event2.ConnectedEvent;
import app.event2.JsBridgeEvent;
import app.event2.StartEvent;

import app.payment.H5PayLogger;
import app.payment.VipBuyTipsLogger;

import ad.shortvideo.pendant.NoticeItem;
import ad.shortvideo.pendant.GoodsPayInfo;
import ad.shortvideo.pendant.BridgeCallData;
import ad.shortvideo.pendant.UnionVipBannerAd;

import ad.ui.PageLifecycle;

import dialog2.CommonDialog;

import app.pay.PayManager;
import app.pay.PayView;
import app.pay.PayResultListener;

import app.image.placeholder.Toaster;

import app.login.LoginRouter;

import app.navigation.MddRouter;

import app.net.http.HttpClientFactory;

import theme.ColorResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web页面控制器
 * 处理WebView的初始化、事件处理和Web与原生之间的交互
 */
public class WebViewController implements LifecycleListener, PageLifecycle {
    public final String tag = "WebViewController";
    /**
     * Web页面回调接口
     */
    public interface Listener {
        /** WebView加载完成的回调方法 */
        void onPageFinished2();

        /** WebView加载开始的回调方法 */
        void onPageStarted2();

        /**
         * Receives the URL the page passes through the bridge's onBackgroundImage call.
         */
        void onPageUrlChanged(String newUrl);

        /** 收到登录事件后的回调方法 */
        void onLoginSuccess();

        /** Web页面支付完成的回调方法 */
        void onPayDone();

        /**
         * Called when the page reports through the bridge that it is ready.
         */
        void onRefresh();
    }
    
    public BaseActivity activity;
    /**
     * Scopes the skin observer and picks the view model's scope. When it is a Fragment, the file
     * chooser is started from it. It is set to null in onDestroy.
     */
    public LifecycleOwner owner;
    public Listener listener;
    /**
     * Optional extra client: ChromeClient forwards progress, title and custom-view events to it
     * after its own handling.
     */
    public WebChromeClient chromeClient;
    public X5WebView webView;
    /**
     * Optional extra client that gets onPageStarted and onPageFinished after the built-in client
     * has done its own work.
     */
    public WebViewClient viewClient;
    public JsBridge jsBridge;
    /**
     * Pending file-chooser answer in single-Uri form, stored by the openFileChooser overloads.
     * onActivityResult answers it and clears it.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending file-chooser answer in array form, stored by onShowFileChooser and answered and
     * cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    public SessionHolder dataProvider = null;
    /**
     * Query parameter read from the URL on each page start; only the exact value "1" turns
     * insertEnabled on.
     */
    public static final String KEY_HANDLE_KEYBOARD_INSERT = "mddWebHandleKeyboardInsert";
    /**
     * When true, InsetsListener pads the WebView for any keyboard height. When false, it only lets
     * the padding shrink.
     */
    public boolean insertEnabled;
    /**
     * Pixels from the WebView's bottom edge to the real screen bottom, measured once in
     * setupInsetsListener after layout.
     */
    public int insetOffset;
    public JsBridge.H5RewardCallBack h5RewardCallback = null;
    public JsBridge.ScreenDirectionCallBack screenDirectionCallback = null;
    public ResourceShowH5View.H5AdListener resourceListener = null;
    /**
     * Built on the first calendar request and reused. Permission results are forwarded to it.
     */
    public H5CollectionController collectionController;
    public CommonViewModel viewModel;
    /**
     * Cached table that maps request keys to paths, filled by ipsecObserver. While it is
     * non-empty, onBridgeRequest answers from it without fetching again.
     */
    public List<ConfigIpsecListModel> ipsecConfigs;
    /**
     * Bound to the looper of the thread that builds the controller. Calendar work is posted
     * through it.
     */
    public Handler handler = new Handler();
    public ViewGroup container;
    /**
     * Set by each navigation that passes through shouldOverrideUrlLoading(String). The next
     * finished draw clears it and sends mddReady once.
     */
    public boolean waitingReady = false;

    /**
     * Sent to the page as "1" or "0" by notifyPageVisibility.
     */
    public boolean pageVisible;    // 页面是否可见
    /**
     * Set when a payment succeeds or a checked order reports status 1. refreshAfterPay posts
     * StartEvent only when it is true.
     */
    public boolean paySucceeded = false;   // 支付是否成功
    public H5PayLogger payLogger = null;
    /**
     * Last "type" value read from the JSON of an onGoBack call. It stays unchanged when that JSON
     * fails to parse.
     */
    public int bridgeType = 0;
    /**
     * Answers to plain bridge requests. callbackObserver forwards each value to the page as
     * mddBridgeRequestCallback.
     */
    public MutableLiveData<String> callbackLiveData = new MutableLiveData<>();
    /**
     * Answers to requests made in base64 mode, forwarded by base64CallbackObserver under the
     * base64 callback name.
     */
    public MutableLiveData<String> base64CallbackLiveData = new MutableLiveData<>();
    /**
     * Created on the first onPay. Until then, refreshPayState does nothing.
     */
    public PayFlow payFlow;
    /**
     * Maps URL fragments to an open type and is filled by setFullScreenConfigs. While it is null,
     * findFullScreenType returns null.
     */
    public Map<String, Integer> fullScreenUrlTypes = null;
    /**
     * Goods from the most recent onPay. The dialog, order creation, logging and the redirect after
     * success all read it.
     */
    public GoodsPayInfo currentGoods;
    /**
     * Resolved lazily by PayFlow.getPayController. It is either the data provider's session or a
     * PayManager built here.
     */
    public PayManager payController;
    public PayH5Dialog payDialog;
    /**
     * Warning dialog for the root check, built the first time it is needed and reused after that.
     */
    public CommonDialog actionDialog;
    public boolean requireExternalPay;
    /**
     * True only when getPayController built the PayManager itself. onDestroy destroys the
     * controller only in that case.
     */
    public boolean ownsPayController;
    /**
     * Kept so that init can hand it to the bridge when setLiveRoomVideoListener was called before
     * the bridge existed.
     */
    public JsBridge.LiveRoomVideoStateListener liveRoomVideoListener;
    public Runnable videoStartListener;

    /**
     * 支付流程控制类
     */
    public class PayFlow {
        /**
         * Order-index table: each distinct goods+activity key keeps the position where it was
         * first added. Keys are never removed, so an index stays stable for the life of this
         * PayFlow.
         */
        public List<String> payTypeKeys = new ArrayList<>();

        /**
         * Result callback that getPayController puts back on the pay controller on every call.
         */
        public PayResultListener payCallback = new PayResultListener() {
            @Override
            public void onPaySuccess(int payChannel) {
                dismissPayDialog();
                paySucceeded = true;
                if (resourceListener != null) {
                    resourceListener.onAdLoaded();
                }
                if (jsBridge != null) {
                    // The page gets 1 for success and 0 for failure or cancel, each time with the
                    // current order uuid and the pay type of the channel.
                    jsBridge.h5PayCallBack(1, getPayController().getCurrentOrderUuid(), PayChannelModel.getPayType(payChannel));
                }

                getPayController().refreshMemberInfo();

                // The redirect happens only when the goods carry a non-empty redirect URL.
                // listener.onPayDone sits inside this branch, so a success without a redirect URL
                // does not notify the host.
                if (currentGoods != null && !TextUtils.isEmpty(currentGoods.getRedirectUrl())) {
                    if (webView != null) {
                        webView.loadUrl(currentGoods.getRedirectUrl());
                        // Reports the same load to the analytics hook after the WebView has been
                        // told to load.
                        JSHookAop.loadUrl(webView, currentGoods.getRedirectUrl());
                    }

                    if (listener != null) {
                        listener.onPayDone();
                    }
                }

                // Source location 1 covers no goods as well as every H5 pay type other than 2 (see
                // getSourceLocation).
                if (getSourceLocation() == 1) {
                    TaskReporter.getInstance().refreshSession();
                }
            }

            @Override
            public void onPayFail(int payChannel) {
                dismissPayDialog();
                if (jsBridge != null) {
                    jsBridge.h5PayCallBack(0, getPayController().getCurrentOrderUuid(), PayChannelModel.getPayType(payChannel));
                }
            }

            @Override
            public void onPayCancel(int payChannel) {
                dismissPayDialog();
                if (jsBridge != null) {
                    jsBridge.h5PayCallBack(0, getPayController().getCurrentOrderUuid(), PayChannelModel.getPayType(payChannel));
                }
            }
        };
        /**
         * Callbacks on the view side that the pay controller drives: toasts, the loading dialog,
         * balance updates, the root-check result and order checks.
         */
        public PayView payStatusCallback = new PayView() {
            @Override
            public void showToast(String message) {
                Toaster.showShortToast(activity, message);
            }

            @Override
            public void showLoading() {
                activity.showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                activity.hideLoadingDialog();
            }

            @Override
            public void onPayStarted() {
            }

            @Override
            public void onPayTimeout() {
            }

            @Override
            public void onCheckOrderFailed() {
            }

            @Override
            public void showRemainingTime(long balance) {
                // Balance updates reach the pay dialog only while it is showing; otherwise they
                // are dropped.
                if (payDialog != null && payDialog.isVisible()) {
                    payDialog.updateUserDuibi(balance);
                }
            }

            @Override
            public void setRefreshing(boolean passed) {
                // When passed is false, the pay dialog opens. When it is true, root check is
                // marked as required, so later showPayDialog and pay-button calls restart the
                // async check instead of paying, and a warning with one button that cannot be
                // cancelled is shown.
                if (!passed) {
                    showPayDialog();
                    return;
                }

                getPayController().setRootCheckRequired(true);
                if (actionDialog == null) {
                    actionDialog = new CommonDialog(activity);
                }

                actionDialog.show();
                actionDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
                actionDialog.setCancelVisible(false);
                actionDialog.setConfirmText("确定");
                actionDialog.setCancelable(false);
                // The confirm button only closes the warning and reports the click to analytics.
                actionDialog.setConfirmListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        actionDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void showPayChannels(List<UnionVipBannerAd> banners) {
            }

            @Override
            public void onPaySuccess() {
                // The finish event is logged only when the dialog, the goods and the controller
                // all exist, because each supplies fields for it.
                if (payDialog == null) {
                    return;
                }

                if (currentGoods == null) {
                    return;
                }

                if (payController == null) {
                    return;
                }

                getPayLogger().logPayFinish(currentGoods.getGoodUuid(), currentGoods.getActivityUuid(),
                        currentGoods.getTotalPayPrice(), payDialog.getLastShowTime(), payController.getCurrentPayType(),
                        currentGoods.getLogExtra(), payDialog.getLogPlanId(), String.valueOf(payController.getPayScene()));
            }

            @Override
            public void onOrderChecked(CheckOrderModel checkModel) {
                // Entrust status models keep their state in getStatus and other models in
                // getOrderStatus, and only 1 counts as paid. Example: an entrust model with status
                // 1 reloads the redirect URL when one exists and sets paySucceeded; status 0
                // changes nothing.
                if (checkModel == null) {
                    return;
                }
                int status;
                if (checkModel instanceof WeChatAppEntrustStatusModel) {
                    status = ((WeChatAppEntrustStatusModel) checkModel).getStatus();
                } else {
                    status = checkModel.getOrderStatus();
                }

                if (status == 1) {
                    if (currentGoods != null && !TextUtils.isEmpty(currentGoods.getRedirectUrl())) {
                        if (webView != null) {
                            webView.loadUrl(currentGoods.getRedirectUrl());
                            JSHookAop.loadUrl(webView, currentGoods.getRedirectUrl());
                        }

                        if (listener != null) {
                            listener.onPayDone();
                        }
                    }

                    paySucceeded = true;
                }
            }
        };

        public H5PayLogger getPayLogger() {
            if (payLogger == null) {
                payLogger = new H5PayLogger();
            }

            return payLogger;
        }

        /**
         * Picks the controller on every call. With external pay on and a provider session present,
         * that session replaces whatever is held and is marked as not owned. Otherwise a held
         * controller is kept, then the provider's session is tried, and finally a new PayManager
         * owned by this controller is built.
         */
        public PayManager getPayController() {
            if (requireExternalPay && dataProvider != null && dataProvider.getSession() != null) {
                payController = dataProvider.getSession();
                ownsPayController = false;
            }

            if (payController == null) {
                if (dataProvider != null) {
                    payController = dataProvider.getSession();
                }

                if (payController == null) {
                    payController = new PayManager();
                    ownsPayController = true;
                    payController.init(activity, owner, 2, payCallback);
                }
            }

            // Every path sets scene 2 and both callbacks again, so a shared session is pointed
            // back at this page each time it is used, and no subscribe listener stays attached.
            payController.setPayScene(2);
            payController.setPayCallback(payCallback);
            payController.setViewCallback(payStatusCallback);
            payController.setPaySubscribeListener(null);
            return payController;
        }

        public final void showPayDialog() {
            // While root check is required, the async check starts again and no dialog is shown.
            if (getPayController().isRootCheckRequired()) {
                getPayController().detectRootAsync();
                return;
            }

            // Missing pay-help configs are requested, but the dialog still opens without them;
            // onPlanSelected covers the case where they have not arrived.
            if (getPayController().getPayHelpConfigs() == null) {
                getPayController().fetchPayHelpUrlConfig();
            }

            // The dialog is built once and its listeners are attached once; later calls reuse it.
            if (payDialog == null) {
                payDialog = new PayH5Dialog();
                payDialog.setH5PayListener(dialogCallback);
                payDialog.setH5PayLogListener(logCallback);
            }

            // Returning early while the dialog is visible avoids showing it twice.
            if (payDialog.isVisible()) {
                return;
            }

            // Goods and balance are set on every show, so a reused dialog shows the goods from the
            // latest onPay.
            payDialog.setPayParam(currentGoods, getPayController().getBalanceAmount());
            payDialog.show(activity.getSupportFragmentManager());
            // The start time is reset after show; the finish log later reads it back through
            // getLastShowTime.
            payDialog.resetShowStartTime();

            if (currentGoods != null) {
                getPayLogger().logPayPageShow(currentGoods.getPageName());
            }
        }

        /**
         * Each pay button handler skips null goods, defers to the root check when one is required,
         * then creates an order for its channel. Every channel except payWithType2 also passes an
         * order index from getOrAddIndex.
         */
        public PayH5Dialog.H5PayListener dialogCallback = new PayH5Dialog.H5PayListener() {
            @Override
            public void payWithAlipay(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                // Example: goods "g1" with activity "a1" gives the key "g1a1". The first key gets
                // index 0, a second distinct key gets 1, and "g1a1" again gives 0.
                int orderIndex = getOrAddIndex(goodsUuid + activityUuid);
                getPayController().createAliOrder(orderIndex, goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid());
            }

            @Override
            public void payWithType2(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                getPayController().createUnionPayOrder(goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid());
            }

            @Override
            public void payWithWechat(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                int orderIndex = getOrAddIndex(goodsUuid + activityUuid);
                getPayController().createWeChatOrder(orderIndex, goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid());
            }

            @Override
            public void payWithType14(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                int orderIndex = getOrAddIndex(goodsUuid + activityUuid);
                getPayController().createHuaweiOrder(orderIndex, goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid());
            }

            @Override
            public void payWithType102(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                int orderIndex = getOrAddIndex(goodsUuid + activityUuid);
                getPayController().createAliQrCodeOrder(orderIndex, goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid(), goodsInfo.getTotalPayPrice());
            }

            @Override
            public void payWithType101(GoodsPayInfo goodsInfo) {
                if (goodsInfo == null) {
                    return;
                }

                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                int orderIndex = getOrAddIndex(goodsUuid + activityUuid);
                getPayController().createWeChatQrCodeOrder(orderIndex, goodsUuid, activityUuid, getSourceLocation(), null, goodsInfo.getVodUuid(), goodsInfo.getTotalPayPrice());
            }

            @Override
            public boolean payWithMddCoin(GoodsPayInfo goodsInfo) {
                // Returns true when the root check blocks the payment, and false once the top-up
                // or confirm path has started.
                if (getPayController().isRootCheckRequired()) {
                    getPayController().detectRootAsync();
                    return true;
                }

                String goodsUuid = goodsInfo.getGoodUuid();
                String activityUuid = goodsInfo.getActivityUuid();
                showTopUpOrSubmit(activityUuid, goodsUuid);
                return false;
            }

            @Override
            public boolean checkPayParam(GoodsPayInfo goodsInfo) {
                // Returns false when the config requires a phone number to buy and the user signed
                // in through a third party, and shows a bind-phone dialog when an activity is
                // present. Otherwise it returns true and payment may go on.
                boolean need= AppInfoModel.getThirdTempMemberNeedNumBuyVip() && UserSession.isThirdLogin();
                if (need) {
                    if (activity != null) {
                        SimpleDialog.Builder builder = new SimpleDialog.Builder();
                        builder.setTitle(activity.getString(R.string.warm_tips));
                        builder.setMessage(activity.getString(R.string.bind_phone_tips_dialog_content_long));
                        builder.setOkText(activity.getString(R.string.bind_phone_tips_dialog_go_bind));
                        builder.setNoText(activity.getString(R.string.cancel));
                        builder.setShowCloseButton(true);
                        builder.setOkClickListener(fragment -> bindPhoneCallback(fragment));
                        SimpleDialog dialog = builder.build();
                        dialog.show(activity.getSupportFragmentManager());
                    }

                    return false;
                }

                return true;
            }

            public static void bindPhoneCallback(DialogFragment dialogFragment) {
                // Action of the bind-phone dialog's OK button: starts the third-party phone
                // binding flow.
                MddRouter.getService().thirdBindingPhone();
            }

            @Override
            public void onPageResumed() {
                // Only for goods with a type-3 channel: a negative balance shows the loading
                // dialog, and the wallet info is fetched again.
                if (currentGoods.hasPayType3Channel()) {
                    long userDuibi = getPayController().getBalanceAmount();
                    if (payStatusCallback != null) {
                        if (userDuibi < 0) {
                            payStatusCallback.showLoading();
                        }
                    }

                    getPayController().fetchMyWalletInfo();
                }
            }

            @Override
            public void onPlanSelected(int type) {
                // Without pay-help configs, a fetch starts and a network-error toast is shown. The
                // agreement page opens only when configs exist and one matches type.
                if (getPayController().getPayHelpConfigs() == null) {
                    getPayController().fetchPayHelpUrlConfig();
                    Toaster.showShortRes(activity, R.string.player_network_error_pls_tips);
                    return;
                }

                PayHelpConfigModel payHelpConfig = getPayController().getPayHelpConfig(type);
                if (payHelpConfig == null) {
                    Toaster.showShortRes(activity, R.string.player_network_error_pls_tips);
                    return;
                }

                WebActivity.startIntent(activity, payHelpConfig.getAgreementUrl());
            }
        };

        /**
         * Close and submit clicks in the dialog are logged with the page name of the goods; they
         * are skipped when there are no goods.
         */
        public PayH5Dialog.H5PayLogListener logCallback = new PayH5Dialog.H5PayLogListener() {
            @Override
            public void onCloseLog(int type, int channel) {
                if (currentGoods != null) {
                    getPayLogger().logCancelClick(currentGoods.getPageName(), type, channel);
                }
            }

            @Override
            public void onSubmitLog(int type, int channel) {
                if (currentGoods != null) {
                    getPayLogger().logPayClick(currentGoods.getPageName(), type, channel);
                }
            }
        };

        public final void dismissPayDialog() {
            if (payDialog == null) {
                return;
            }

            payDialog.dismiss();
        }

        public final void showTopUpOrSubmit(String activityUuid, final String goodsUuid) {
            // Registers the order key, then clamps price and balance to at least zero before
            // comparing them. Example: price 50 and balance -1 gives balance 0, and 50 > 0 opens
            // the top-up screen with 0. A null price gives 0, which is never above the balance, so
            // the confirm dialog opens.
            getOrAddIndex(goodsUuid + activityUuid);
            Long coinAmount = currentGoods.getDuibPrice();
            if (coinAmount == null || coinAmount < 0) {
                coinAmount = 0L;
            }

            long balance = getPayController().getBalanceAmount();
            if (balance < 0) {
                balance = 0L;
            }

            if (coinAmount > balance) {
                TopUpActivity.startIntent(activity, balance);
            } else {
                PayMddSubmitDialog dialog = new PayMddSubmitDialog();
                final int logAction = 1;
                // Logs the show action (1); the dialog's submit logs 2 and pays, and its close
                // logs 0.
                logPayEvent(logAction);
                dialog.setGoodsData(currentGoods.getDuibPrice(), currentGoods.getGoodName());
                dialog.setListener(new PayMddSubmitDialog.ActionListener() {
                    @Override
                    public void onSubmit() {
                        final int logAction = 2;
                        logPayEvent(logAction);
                        payByMddCoin(activityUuid, goodsUuid);
                    }

                    @Override
                    public void onClose() {
                        final int logAction = 0;
                        logPayEvent(logAction);
                    }
                });

                dialog.show(activity.getSupportFragmentManager());
            }
        }

        public final void logPayEvent(int action) {
            if (currentGoods == null) {
                return;
            }

            GoodsPayInfo goodsInfo = currentGoods;
            // Any action other than 0 or 1 is logged as a confirm.
            if (action == 0) { //H5内弹框关闭
                VipBuyTipsLogger.logBuyTipsCancel("H5_pay_page", null, -1,
                        -1, goodsInfo.getH5PayType(), 4,
                        goodsInfo.getGoodUuid());
            } else if (action == 1) { //H5内弹框显示
                VipBuyTipsLogger.logBuyTipsShow("H5_pay_page", null, -1,
                        -1, goodsInfo.getH5PayType(), 4,
                        goodsInfo.getGoodUuid());
            } else { //H5内弹框确定
                VipBuyTipsLogger.logBuyTipsSure("H5_pay_page", null, -1,
                        -1, goodsInfo.getH5PayType(), 4,
                        goodsInfo.getGoodUuid());
            }
        }

        /**
         * Returns 4 only for goods with H5 pay type 2. No goods, type 1 or any other type give 1.
         */
        public final int getSourceLocation() {
            if (currentGoods == null) {
                return 1;
            }

            int from = 1;
            if (currentGoods.getH5PayType() == 1) {
            } else if (currentGoods.getH5PayType() == 2) {
                from = 4;
            }

            return from;
        }

        public int getOrAddIndex(String flag) {
            int index;
            // Linear search over the list. contains and indexOf agree, so an existing key always
            // returns its first position.
            if (payTypeKeys.contains(flag)) {
                index = payTypeKeys.indexOf(flag);
            } else {
                index = payTypeKeys.size();
                payTypeKeys.add(flag);
            }

            return index;
        }

        public final void payByMddCoin(String activityUuid, String goodsUuid) {
            GoodsPayInfo goodsInfo = currentGoods;
            if (goodsInfo == null) {
                return;
            }

            // The parameters are taken from currentGoods. Nothing is sent when no goods are set.
            PayByMddCoinParam param = new PayByMddCoinParam();
            param.setActivityUuid(goodsInfo.getActivityUuid());
            param.setGoodsUuid(goodsInfo.getGoodUuid());
            param.setSourceLocation(getSourceLocation());

            getPayController().payByMddCoin(param);
        }
    }

    // 创建错误响应JSON并包含h5_sessionId
    public final String createErrorResponse(String h5SessionId) {
        Map<String, Object> errorResponse = new HashMap<>();
        // msgType -1 and status false mark the failure, and time is the server clock. The page
        // matches the answer by h5_sessionId.
        errorResponse.put("msgType", -1);
        errorResponse.put("time", ServerClock.nowServerTime());
        errorResponse.put("signType", "md5");
        errorResponse.put("status", false);
        errorResponse.put("h5_sessionId", h5SessionId);
        return JsonUtil.toJson4(errorResponse);
    }

    /**
     * Returns the type of the first configured fragment contained in the URL. A HashMap has no
     * fixed order, so when fragments overlap, which one matches is not fixed. Example: config
     * {"/mall": 0} and a URL with "/mall/item" give 0. An empty URL or no config gives null.
     */
    public final Integer findFullScreenType(String url) {
        if (!TextUtils.isEmpty(url) && fullScreenUrlTypes != null && !fullScreenUrlTypes.isEmpty()) {
            for (String key : fullScreenUrlTypes.keySet()) {
                if (url.contains(key)) {
                    return fullScreenUrlTypes.get(key);
                }
            }
        }

        return null;
    }

    /**
     * 按配置把H5桥接请求转发到对应接口，并将结果回传给JS
     */
    public final void loadIpsecConfig(List<ConfigIpsecListModel> ipsecListModels, BridgeCallData request) {
        if (request == null) {
            return;
        }

        final String h5SessionId = request.getSessionId();
        // A page that asked through mddBridgeRequestForBase64 gets its answer base64-encoded.
        final MutableLiveData<String> answer = request.isBase64() ? base64CallbackLiveData : callbackLiveData;
        // An empty table and an unknown key both answer at once through setValue, which LiveData
        // allows only on the main thread. The worker below uses postValue instead.
        if (ipsecListModels == null || ipsecListModels.isEmpty()) {
            answer.setValue(createErrorResponse(h5SessionId));
            return;
        }

        ConfigIpsecListModel model = null;
        for (ConfigIpsecListModel ipsecListModel : ipsecListModels) {
            // Compares each entry's num with the request key; the first match wins.
            if (TextUtils.equals(ipsecListModel.getNum(), request.getKey())) {
                model = ipsecListModel;
                break;
            }
        }
        if (model == null) {
            answer.setValue(createErrorResponse(h5SessionId));
            return;
        }

        String path = model.getValue();
        // The base is the mdd.server system property, or a built-in gateway when that property is
        // unset, joined to the matched entry's value as the path.
        final String url = System.getProperty("mdd.server", "https://gateway.example") + "/" + path;

        // The network call runs on the shared pool. Every outcome ends in postValue, so the answer
        // reaches the observers on the main thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() { // 子线程
                OkHttpClient httpClient = HttpClientFactory.getClient();

                // Without a view model or repository, no request body can be built, so an error is
                // sent back instead.
                if (viewModel == null || viewModel.getRepository() == null) {
                    answer.postValue(createErrorResponse(h5SessionId));
                    return;
                }

                // The repository builds the body from the path and the page's own params, and the
                // result is sent as JSON by POST.
                RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JsonUtil.toJson4(viewModel.getRepository().buildParam(path, request.getParams())));
                Request okHttpRequest = new Request.Builder()
                        .url(url)
                        .post(requestBody) // 使用POST方法
                        .build();

                try {
                    Response response = httpClient.newCall(okHttpRequest).execute();
                    if (response == null || response.body() == null) {
                        answer.postValue(createErrorResponse(h5SessionId));
                        return;
                    }

                    String jsonBody = response.body().string();
                    // The server JSON is passed through whole, with h5_sessionId added so the page
                    // can match the answer to its request. A body that is not JSON throws and ends
                    // as the error answer.
                    JSONObject originalJson = new JSONObject(jsonBody);
                    originalJson.put("h5_sessionId", request.getSessionId());
                    answer.postValue(originalJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    answer.postValue(createErrorResponse(h5SessionId));
                }
            }
        });
    }

    /**
     * IPSEC配置观察者
     */
    public Observer<Resource<List<ConfigIpsecListModel>>> ipsecObserver = new Observer<Resource<List<ConfigIpsecListModel>>>() {
        @Override
        public void onChanged(Resource<List<ConfigIpsecListModel>> listResource) {
            // Loading states are ignored. Both success and error go on, so an error or empty
            // result still answers the request, with the error response.
            if (listResource.status == Status.LOADING) {
                return;
            }

            if (listResource.param == null) {
                return;
            }

            // The original bridge request travels inside the fetch param; that is how the answer
            // gets its session id.
            GetConfigIpsecParam param = (GetConfigIpsecParam) listResource.param;
            if (param.getParam() == null) {
                return;
            }

            BridgeCallData request = param.getParam();
            // The cache is replaced even by null or empty data; in that case the next request
            // fetches again.
            ipsecConfigs = listResource.data;
            loadIpsecConfig(ipsecConfigs, request);
        }
    };

    /**
     * 初始化WebView配置和回调
     * 配置WebView的各种设置、事件监听和JS桥接
     * 
     * @param activity 宿主Activity
     * @param owner 生命周期所有者
     * @param webView WebView实例
     * @param container 容器视图
     * @param listener 回调监听器
     */
    public void init(BaseActivity activity, LifecycleOwner owner, X5WebView webView, ViewGroup container, Listener listener) {
        this.webView = webView;
        this.activity = activity;
        this.owner = owner;
        this.container = container;
        this.listener = listener;

        // Observers follow the activity's lifecycle, so answers posted while it is stopped are
        // held and only the latest one reaches the page when it is active again.
        callbackLiveData.observe(activity, callbackObserver);
        base64CallbackLiveData.observe(activity, base64CallbackObserver);

        // The view model's scope follows owner: a Fragment or AppCompatActivity owner gets its own
        // instance, and any other owner falls back to the activity.
        if (owner instanceof Fragment) {
            viewModel = ViewModelProviders.of((Fragment) owner).get(CommonViewModel.class);
        } else if (owner instanceof AppCompatActivity) {
            viewModel = ViewModelProviders.of((AppCompatActivity) owner).get(CommonViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(activity).get(CommonViewModel.class);
        }

        viewModel.getConfigIpsecListResults().observe(activity, ipsecObserver);

        LiveData<Integer> skinChange = ViewModelProviders.of(activity).get(SkinPageViewModel.class).getSkinChange();
        // distinctUntilChanged drops repeated values, so the page hears about the theme only when
        // the skin value actually changes.
        Transformations.distinctUntilChanged(skinChange).observe(owner, skinObserver);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";MddAndroid");
        this.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A long press goes to onImageLongClick, which offers to save an image.
        this.webView.setOnLongClickListener(v -> onImageLongClick(activity, v));
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new X5WebView.X5WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) { // 页面加载完成
                // Order: host listener first, then the current visibility sent to the page, then
                // the optional extra client.
                if (listener != null) {
                    listener.onPageFinished2();
                }

                notifyPageVisibility();
                if (viewClient != null) {
                    viewClient.onPageFinished(webView, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { // 页面开始加载
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted2();
                }

                if (viewClient != null) {
                    viewClient.onPageStarted(view, url, favicon);
                }

                // Each page start reads the flag again from the new URL, so pages without it reset
                // handling to false. Example: "...?mddWebHandleKeyboardInsert=1" gives true and
                // "=true" gives false. A URL that fails to parse keeps the last value.
                try {
                    Uri uri = Uri.parse(url);
                    String value = uri.getQueryParameter(KEY_HANDLE_KEYBOARD_INSERT);
                    insertEnabled = !TextUtils.isEmpty(value) && "1".equals(value);
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Set before any branch, so every navigation seen here leads to a new mddReady on
                // the next draw.
                waitingReady = true;

                // Router URIs are handled natively and never loaded in the page. Route ids 1053
                // and 1019 ask the screen-direction callback for direction 2 when one is set;
                // every other route navigates.
                if (MddRouter.isRouterUri(url)) {
                    RouteLogInfo info = MddRouter.buildLogInfo(url, "", "");
                    if (screenDirectionCallback != null && (TextUtils.equals(info.getRouteId(), "1053") || TextUtils.equals(info.getRouteId(), "1019"))) {
                        screenDirectionCallback.handleScreenDirection(2);
                    } else {
                        MddRouter.getInstance().createRequest(url).navigate();
                    }

                    return true;
                }

                // Whitelisted schemes are opened through the registry. Anything else returns false
                // and loads in the WebView.
                SchemeWhiteListModel model = SchemeRegistry.getInstance().getWhiteListModel(url);
                if (model != null) {
                    SchemeRegistry.getInstance().openScheme(activity.getApplicationContext(), url, model);
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                boolean isForeground = request.isForMainFrame();
                boolean hasGesture = request.hasGesture();
                String url = request.getUrl().toString();
                // Only main-frame links clicked by the user that are not router URIs are checked
                // against the full-screen table. Type 0 opens the mall route and type 1 a web
                // screen, and both return true; no match or any other type falls back to the
                // default.
                if (!MddRouter.isRouterUri(url) && isForeground && hasGesture) {
                    Integer result = findFullScreenType(url);
                    if (result == null) {
                        return super.shouldOverrideUrlLoading(webView, request);
                    }

                    if (result == 0) {
                        MddRouter.getService().mall(url);
                    } else if (result == 1) {
                        MddRouter.getService().web(url);
                    } else {
                        return super.shouldOverrideUrlLoading(webView, request);
                    }

                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, request);
            }
        });

        // 视频全屏播放参数
        try {
            // When getX5WebViewExtension returns null, the video params are skipped. Any failure
            // while setting them is only logged.
            if (this.webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", true);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 1);
                this.webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bridge is built after the clients are in place. A live-room listener set earlier is
        // attached here, and page JS reaches the bridge as the object "app".
        jsBridge = new JsBridge(this.activity, this.webView);
        jsBridge.setCallBack(new BridgeCallBackImpl());
        jsBridge.setLiveRoomVideoStateListener(liveRoomVideoListener);
        this.webView.addJavascriptInterface(this.jsBridge, "app");
        this.webView.setDf(new X5WebView.OnDrawListener() {
            @Override
            public void onDrawFinished() {
                // After a navigation has set waitingReady, the first finished draw sends mddReady
                // with os 1; later draws send nothing until the next navigation.
                if (waitingReady) {
                    waitingReady = false;

                    JSONObject json = new JSONObject();
                    try {
                        json.put("os", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsBridge != null) {
                        jsBridge.callBackToJs("mddReady", json);
                    }
                }
            }
        });

        // Posted so that the WebView is laid out before its screen position and height are
        // measured.
        postInsetsSetup();
    }

    /**
     * 监听器回调实现类
     * 处理JS桥接回调
     */
    private class BridgeCallBackImpl implements JsBridge.JsCallBack {
        @Override
        public void onWebPageReady() {
            if (listener != null) {
                listener.onRefresh();
            }
        }

        @Override
        public void onBackgroundImage(String url) {
            if (listener != null) {
                listener.onPageUrlChanged(url);
            }
        }

        private void addCalendarEvent(LifecycleOwner owner, BaseActivity activity, NoticeItem calendarInfo) {
            if (collectionController == null) {
                collectionController = new H5CollectionController(owner, activity);
            }

            collectionController.mddCalendar(calendarInfo);
        }

        @Override
        public void onCalendar(NoticeItem calendarInfo) {
            // A user who is not logged in sees the login dialog and the request is dropped, not
            // queued.
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity);
                return;
            }

            if (handler == null) {
                return;
            }

            if (calendarInfo == null || owner == null || activity == null) {
                return;
            }

            // Runs on the handler's looper, with the owner and activity captured at the time of
            // the call.
            handler.post(() -> addCalendarEvent(owner, activity, calendarInfo));
        }

        @Override
        public void onPay(GoodsPayInfo goodsInfo) {
            // Throttled, and login is required; the goods are stored before the dialog reads them.
            if (!ClickThrottle.canClick()) {
                return;
            }

            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity);
                return;
            }

            currentGoods = goodsInfo;

            if (payFlow == null) {
                payFlow = new PayFlow();
            }
            payFlow.showPayDialog();
        }

        @Override
        public void onBridgeRequest(BridgeCallData request) {
            // With a cached table, the request is answered directly. Otherwise a fetch starts, and
            // ipsecObserver finishes the request when the table arrives.
            if (ipsecConfigs != null && ipsecConfigs.size() > 0) {
                loadIpsecConfig(ipsecConfigs, request);
            } else {
                if (viewModel != null) {
                    viewModel.getConfigIpsecList(new GetConfigIpsecParam(request));
                }
            }
        }

        @Override
        public void onVideoStartPlay() {
            if (videoStartListener != null) {
                videoStartListener.run();
            }
        }

        @Override
        public void onGoBack(String res) {
            try {
                // Malformed JSON leaves bridgeType unchanged.
                JSONObject jsonObject = new JSONObject(res);
                bridgeType = jsonObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebLoginEvent(ConnectedEvent event) {
        // Sends the full user JSON only when the event is connected, the stored IS_LOGIN flag is
        // true and the token is non-empty. Otherwise it sends a blank user with status 1. The
        // host's onLoginSuccess runs in both cases.
        boolean log = event.connected;
        try {
            String isLogin = PreferenceUtils.getBoolean("IS_LOGIN", false) + "";
            String token = PreferenceUtils.getString("TOKEN", "");
            JSONObject userInfo;
            if (log && isLogin.equals("true") && !token.isEmpty()) {
                Logger.info("login success", "" + log);
                userInfo = UserSession.toJsonObject();
            } else {
                userInfo = new JSONObject();
                userInfo.put("status", 1);
                userInfo.put("id", "");
                userInfo.put("nickname", "");
                userInfo.put("mobile", "");
                userInfo.put("gender", 0);
                userInfo.put("iconurl", "");
                userInfo.put("visitorStatus", 0);
                userInfo.put("reservedField2", "");
                userInfo.put("reservedField1", "");
                userInfo.put("reservedField3", "");
            }

            if (jsBridge != null) {
                jsBridge.callBackToJs("loginCallback", userInfo);
            }

            if (listener != null) {
                listener.onLoginSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebMddGotoEvent(JsBridgeEvent event) {
        // Acts only on events meant for this page's bridge, and only when a live-room activity is
        // on the stack and not finishing. Type 23 shows the fans-group dialog, 24 the recharge
        // dialog, and any other type does nothing.
        if (!event.matchesBridge(jsBridge)) {
            return;
        }

        LiveRoomActivity liveRoomActivity = null;
        Activity foundActivity = ActivityStack.getInstance().getActivity(LiveRoomActivity.class);
        if (foundActivity instanceof LiveRoomActivity) {
            liveRoomActivity = (LiveRoomActivity) foundActivity;
        }

        if (liveRoomActivity != null && !liveRoomActivity.isFinishing()) {
            int type = event.getType();
            if (type != 23) {
                if (type == 24) {
                    liveRoomActivity.showDuibiRechargeDialog();
                }
            } else {
                liveRoomActivity.showFansGroupDialog();
            }
        }
    }

    /**
     * Returns true, which consumes the long press, only for image or image-link hits that have a
     * URL. Confirming the dialog runs saveImage.
     */
    private boolean onImageLongClick(BaseActivity activity, View view) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }

        int type = hitTestResult.getType();
        String url = hitTestResult.getExtra();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }

        CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        dialog.setMessageText("保存图片");
        dialog.setConfirmListener(v -> saveImage(activity, url, dialog, v));
        return true;
    }

    @SensorsDataInstrumented
    private void saveImage(BaseActivity activity, String url, CommonDialog dialog, View v) {
        // Without storage permission, the dialog stays open and nothing downloads. With it, the
        // download starts and the dialog closes. The click is reported to analytics on both paths.
        boolean permission = ImageSaver.checkStoragePermission(this.activity);
        if (!permission) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ImageSaver imageSaver = new ImageSaver(activity);
        imageSaver.setSuccessMessage(activity.getResources().getString(R.string.down_web_img_success_tips));
        imageSaver.download(url);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public Observer<String> callbackObserver = (new Observer<String>() {
        @Override
        public void onChanged(String callback) {
            if (jsBridge != null) {
                jsBridge.callBackToJs("mddBridgeRequestCallback", callback);
            }
        }
    });

    public Observer<String> base64CallbackObserver = (new Observer<String>() {
        @Override
        public void onChanged(String callback) {
            if (jsBridge != null) {
                jsBridge.callBackToJs(JsBridge.JsCallbackNames.mddBridgeRequestCallbackForBase64, callback, true);
            }
        }
    });

    /**
     * Forwards each distinct skin value to onSkinChanged.
     */
    public final Observer<Integer> skinObserver = (v) -> {
        onSkinChanged(v);
    };

    /**
     * All four file-chooser entry points store their callback and open the same chooser.
     * onShowFileChooser returns true to tell the WebView that the request will be answered.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.debug("test", "openFileChooser 4:" + filePathCallback.toString());
            fileChooserCallback = filePathCallback;
            openFileChooser2();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Logger.debug("test", "openFileChooser 1");
            filePathCallback = valueCallback;
            openFileChooser2();
        }

        public void openFileChooser(ValueCallback<Uri> callback) {
            Logger.debug("test", "openFileChooser 2");
            filePathCallback = callback;
            openFileChooser2();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Logger.debug("test", "openFileChooser 3");
            filePathCallback = valueCallback;
            openFileChooser2();
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Progress 100 also reports the page as finished, so the host's onPageFinished2 can
            // run twice for one load, once here and once from onPageFinished.
            if (i == 100 && listener != null) {
                listener.onPageFinished2();
            }

            if (chromeClient != null) {
                chromeClient.onProgressChanged(webView, i);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            // Each received title sends the current visibility to the page again.
            notifyPageVisibility();

            if (chromeClient != null) {
                chromeClient.onReceivedTitle(webView, s);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (chromeClient != null) {
                chromeClient.onShowCustomView(view, customViewCallback);
            }
        }

        @Override
        public void onHideCustomView() {

            super.onHideCustomView();
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
            }
        }
    }

    public final void notifyPageVisibility() {
        if (jsBridge != null) {
            jsBridge.callBackToJs("onWebPageVisiableChange", pageVisible ? "1": "0");
        }
    }
    
    /**
     * Returns true when the page history had a step to go back to, telling the caller the press
     * was used; false lets the host handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Balanced by the unregister call at the start of releaseWebView.
        EventBusUtil.register(this);
    }

    /**
     * 设置页面可见状态
     *
     * @param visible 是否可见
     */
    @Override
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
        notifyPageVisibility();
    }

    private void onSkinChanged(Integer style) {
        if (webView == null) {
            return;
        }

        // Pages tagged with tag_is_vip_style keep their look. Otherwise night mode sends the dark
        // theme and any other value the light one.
        Object normalTag = webView.getTag(R.id.tag_is_vip_style);
        if (Boolean.TRUE.equals(normalTag)) {
            return;
        }

        setThemeStyle(style == ColorResolver.MODE_NIGHT);
    }

    /**
     * 设置全局主题风格（深色/浅色）
     * @param darkStyle true表示深色主题，false表示浅色主题
     */
    public void setThemeStyle(boolean darkStyle) {
        if (jsBridge != null) {
            jsBridge.callBackToJs("mddSetThemeStyle", darkStyle ? "1" : "0");
        }
    }

    public void setVideoMute(String isMute) {
        if (jsBridge != null) {
            jsBridge.callBackToJs("mddSetVideoMute", isMute);
        }
    }

    public void setOnFinishWebCallback(JsBridge.FinishWebCallBack finishWebCallback) {
        if (jsBridge != null) {
            jsBridge.setOnFinishWebCallback(finishWebCallback);
        }
    }

    public void setOnH5RewardCallback(JsBridge.H5RewardCallBack rewardCallBack) {
        this.h5RewardCallback = rewardCallBack;
        if (jsBridge != null) {
            jsBridge.setOnH5GetRewordCallBack(rewardCallBack);
        }
    }

    public void setOnScreenDirectionCallback(JsBridge.ScreenDirectionCallBack screenDirectionCallBack) {
        this.screenDirectionCallback = screenDirectionCallBack;
        if (jsBridge != null) {
            jsBridge.setOnScreenDirectionCallBack(screenDirectionCallback);
        }
    }

    public void setWaterFallTabCallback(JsBridge.WaterFallTabIsTopCallBack waterFallTabIsTopCallBack) {
        if (jsBridge != null) {
            jsBridge.setWaterFallTabIsTopCallBack(waterFallTabIsTopCallBack);
        }
    }

    public void setAppInnerDataListener(JsBridge.GetAppInnerDataListener dataListener) {
        if (jsBridge != null) {
            jsBridge.setGetAppInnerDataListener(dataListener);
        }
    }

    public void refreshPayState() {
        // Does nothing until an onPay has created the PayFlow.
        if (payFlow != null) {
            payFlow.getPayController().refreshPayInfo();
        }
    }

    public void refreshAfterPay() {
        if (paySucceeded) {
            StartEvent.post();
        }
    }

    /**
     * 通知页面返回事件
     */
    public void notifyGoBack() {
        if (jsBridge != null) {
            jsBridge.callBackToJs("onGoBackCallback", "");
        }
    }

    /**
     * Called as the page closes, before onDestroy. The controller keeps no download of its own:
     * image saves run through ImageSaver and end on their own, so there is nothing to drop here.
     */
    public void clearDownloadTask() {
    }

    @Override
    public void onDestroy() {
        // Only a controller built here is destroyed; a session handed in by the host stays alive.
        if (payController != null && ownsPayController) {
            payController.destroy();
        }

        releaseWebView();
        owner = null;
    }

    public void releaseWebView() {
        EventBusUtil.unregister(this);
        // The page is told to drop its video before the bridge is cut. Every callback is then
        // cleared and the field set to null, so later callBackToJs paths in this class do nothing.
        if (jsBridge != null) {
            jsBridge.callBackToJs("mddDestroyVideo");
            jsBridge.setFinishJsBridge(true);
            jsBridge.setGetAppInnerDataListener(null);
            jsBridge.setCallBack(null);
            jsBridge.setOnScreenDirectionCallBack(null);
            jsBridge.setOnH5GetRewordCallBack(null);
            jsBridge = null;
        }

        if (webView != null) {
            // The interface and clients are removed before destroy. Afterwards the parent is
            // emptied, which removes every child of that parent, not only the WebView.
            webView.removeJavascriptInterface("app");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearListeners();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }

            webView = null;
        }

        if (callbackLiveData != null) {
            callbackLiveData.removeObserver(callbackObserver);
            base64CallbackLiveData.removeObserver(base64CallbackObserver);
        }

        // Dropped last, after both observers are removed, so no late callback reaches the host.
        listener = null;
    }

    /**
     * 打开文件选择器
     */
    public final void openFileChooser2() {
        // Accepts any openable file with request code 0. When the owner is a Fragment, the result
        // arrives at that fragment's onActivityResult, which must pass it on to this controller.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (owner instanceof Fragment) {
            ((Fragment)owner).startActivityForResult(Intent.createChooser(intent, "选择"), 0);
        } else {
            activity.startActivityForResult(Intent.createChooser(intent, "选择"), 0);
        }
    }

    /**
     * 处理用户选择文件后的结果回调
     * 
     * @param requestCode 请求码，标识请求类型
     * @param resultCode 结果码，标识结果状态
     * @param intent 包含结果数据的Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // OK with code 0 hands the picked Uri (null when there is no intent) to whichever callback
        // is pending, as a one-item array for the array form. Cancel answers null regardless of
        // the code. Each callback is answered once and then cleared.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (filePathCallback != null) {
                    Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }

                if (fileChooserCallback != null) {
                    Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
                    fileChooserCallback.onReceiveValue(new Uri[]{result});
                    fileChooserCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
        }
    }

    public void onPermissionsResult(final int permissionsRequestCode, @NonNull final String permissions[], @NonNull final int[] grantResults) {
        // Passes permission results to the calendar controller, which exists only after a calendar
        // request.
        if (collectionController != null) {
            collectionController.onRequestPermissionsResult(permissionsRequestCode, permissions, grantResults);
        }
    }

    /**
     * 设置数据提供者
     */
    public void setDataProvider(SessionHolder provider) {
        dataProvider = provider;
    }

    /**
     * With true, the pay controller is the one the data provider hands in, owned by the host:
     * it is asked for again on each use and is not destroyed with this controller.
     */
    public void setExternalPay(boolean requireExternalPay) {
        this.requireExternalPay = requireExternalPay;
    }

    /** Receives the play state of the live room video that the page reports. */
    public void setLiveRoomVideoListener(JsBridge.LiveRoomVideoStateListener listener) {
        this.liveRoomVideoListener = listener;
        if (jsBridge != null) {
            jsBridge.setLiveRoomVideoStateListener(listener);
        }
    }

    /** Runs when a video in the page starts to play. */
    public void setVideoStateListener(Runnable listener) {
        this.videoStartListener = listener;
    }

    public void setResourceListener(ResourceShowH5View.H5AdListener listener) {
        this.resourceListener = listener;
    }

    /**
     * 设置Chrome客户端
     */
    public void setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * 设置ViewClient
     */
    public void setViewClient(WebViewClient viewClient) {
        this.viewClient = viewClient;
    }

    public void setFullScreenConfigs(List<OpenFullScreenConfig> configs) {
        // Replaces the whole table on each call. A null or empty list leaves it empty rather than
        // null, and a repeated URL keeps the last type.
        if (fullScreenUrlTypes == null) {
            fullScreenUrlTypes = new HashMap<>();
        } else {
            fullScreenUrlTypes.clear();
        }

        if (configs != null && !configs.isEmpty()) {
            for (OpenFullScreenConfig config : configs) {
                fullScreenUrlTypes.put(config.getUrl(), config.getType());
            }
        }
    }

    public final void postInsetsSetup() {
        // Needs webView to be set; init calls it last.
        webView.post(() -> setupInsetsListener());
    }

    private void setupInsetsListener() {
        // Skipped when the activity is finishing or destroyed, or when the view has already been
        // released.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (webView == null) {
            return;
        }

        // Example: view top at 200 px, measured height 1600 and real screen height 1920 give
        // insetOffset 120. InsetsListener subtracts that from the keyboard height in its offset
        // branch.
        int[] loc = new int[2];
        webView.getLocationOnScreen(loc);
        int height = loc[1];
        height += webView.getMeasuredHeight();
        int offset = ScreenUtil.getRealHeight(activity) - height;
        insetOffset = offset;
        ViewCompat.setOnApplyWindowInsetsListener(webView, new InsetsListener(this));
    }
}
