/*
 * Runs in-app purchases for one screen by binding to the pay, wallet, user-centre and common view
 * models, observing their LiveData results and passing the outcomes to the PayView and
 * PayResultListener callbacks. A purchase starts in a createXxxOrder method, which clears the
 * current orders, builds an order key and then either reuses a cached order or asks PayViewModel
 * to create one. The matching order observer stores the order, caches it and hands it to a lazily
 * built channel helper. Helper outcomes come back through PayCallbackAdapter, which flags the
 * orders as paid or unpaid and starts a status check; the check's observer fills checkOrder and
 * notifies the view. init must run before any method that uses payViewModel, and destroy releases
 * the helpers, listeners and caches.
 */
package app.pay;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.AliOrderModel;
import com.veldato.maiduidui.http.model.AliQrCodeOrderModel;
import com.veldato.maiduidui.http.model.CheckAliPayPageSignModel;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.DuibiOrderModel;
import com.veldato.maiduidui.http.model.GetPaySubscribeInfoModel;
import com.veldato.maiduidui.http.model.GetPayTicketGoodModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.HuaweiOrderModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.PayFailInfoModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.http.model.UnionPayOrderModel;
import com.veldato.maiduidui.http.model.VipSubscribeInfoItemModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.http.model.WeChatOrderModel;
import com.veldato.maiduidui.http.model.WeChatQrCodeOrderModel;
import com.veldato.maiduidui.http.params.CheckAliPayPageSignParam;
import com.veldato.maiduidui.http.params.CheckOrderParam;
import com.veldato.maiduidui.http.params.CreatePayOrderParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.GetVipGoodsParam;
import com.veldato.maiduidui.http.params.LocationLiveGoodsFetchParam;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.http.params.PayFailInfoParam;
import com.veldato.maiduidui.http.params.PayTicketParam;
import com.veldato.maiduidui.http.params.VodParam;
import com.veldato.maiduidui.http.params.WeChatAppEntrustStatusParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.MyWalletViewModel;
import com.veldato.maiduidui.viewmodel.PayViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import ad.shortvideo.pendant.UnionVipBannerAd;

import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.common.DebugLog2;
import app.util5.ViewStyleUtils;
import app.common.toast.ToastUtils;
import dialog2.VipSuccessDialog;
import app.event2.PayActionEvent;
import app.network.Resource;
import app.security.RootDetector;
import pay.PayHandler;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LiveData delivers to the observers below on the main thread, and the Handler field binds to the
 * Looper of the thread that builds this object. Only detectRootAsync does work on another thread,
 * and it returns to the main thread through refreshTrigger.
 */
public class PayManager {
    public static final String TAG = "h";
    public BaseActivity activity;
    /**
     * Created on the first showPayDialog call with the activity held at that moment, then reused;
     * each call replaces its listener.
     */
    public VipSuccessDialog payDialog;
    public PayViewModel payViewModel;
    public MyWalletViewModel myWalletViewModel;
    public UserCenterViewModel userCenterViewModel;
    public CommonViewModel commonViewModel;
    /**
     * Makes destroy run only once; init sets it back to false only on the call that actually binds
     * the view models.
     */
    public boolean destroyed;
    public PayView viewCallback;
    public PayResultListener payCallback;
    public SubscribeCallback subscribeCallback;
    public PaySubscribeListener signResultListener;
    /**
     * Each channel helper stays null until its getXxx accessor first runs. The accessor builds it
     * with the current activity and re-attaches internalPayCallback on every call.
     */
    public MddCoinPayPresenter mddCoinPayHelper;
    public UnionPayStarter unionPayHelper;
    public AliPayHelper aliPayHelper;
    public PayHandler huaweiPayHelper;
    public WeChatPayHelper weChatEntrustHelper;
    public QrCodePayManager payStateHelper;
    /**
     * Single result sink shared by all helpers: it updates the paid flags on the orders, starts a
     * status check where the pay type calls for one, and then forwards to payCallback.
     */
    public PayCallbackAdapter internalPayCallback = new PayCallbackAdapter();
    /**
     * Records the coin order the coin presenter creates, so that pay type 3 lookups can find it.
     */
    public MddCoinPayCallback duibiOrderCallback = new DuibiOrderCallbackAdapter();
    // 商品列表
    public List<MddGoodsModel> goodsList;
    // 用户信息
    public User user;
    /**
     * Stays -1 until walletInfoObserver receives a SUCCESS carrying a non-null model, so -1 means
     * no balance has been loaded yet.
     */
    public long balanceAmount = -1L;
    //跳转配置
    public PaySuccessRedirectConfigModel paySuccessRedirectConfig;
    /**
     * Latest status result. checkOrderStatus sets it to null, an ERROR leaves it null, and each
     * observer tags it with its pay type: 0, 1, 2, 14, 101 or 102 after an order check, 11 after a
     * contract check, 12 after a page-sign check.
     */
    public CheckOrderModel checkOrder;
    public List<PayHelpConfigModel> payHelpConfigs;
    /**
     * Carries the end of the background root check back to the main thread; the posted string is
     * ignored and only the delivery matters.
     */
    public MutableLiveData<String> refreshTrigger = new MutableLiveData<>();
    public UnionPayOrderModel unionPayOrder;
    /**
     * Every cache is keyed by String.valueOf(orderKey). Each cached value is the same object as
     * the current order field, so paid flags set later on the field also show on the cached entry.
     * Entries last until clearOrderCaches runs, except that aliOrderCache is emptied after a
     * page-sign result and the current WeChat key is set to null after a contract check.
     */
    public Map<String, AliOrderModel> aliOrderCache = new HashMap<>();
    public Map<String, WeChatOrderModel> weChatOrderCache = new HashMap<>();
    public Map<String, HuaweiOrderModel> huaweiOrderCache = new HashMap<>();
    public Map<String, UnionPayOrderModel> unionPayOrderCache = new HashMap<>();
    public Map<String, WeChatQrCodeOrderModel> weChatQrCodeOrderCache = new HashMap<>();
    public Map<String, AliQrCodeOrderModel> aliQrCodeOrderCache = new HashMap<>();
    /**
     * resetOrders sets all of these to null before each create, so a fresh purchase normally has
     * one set. Several readers below check them in fixed orders, and those orders differ from one
     * reader to the next.
     */
    public AliOrderModel aliOrder;
    public AliQrCodeOrderModel aliQrCodeOrder;
    public WeChatOrderModel weChatOrder;
    public WeChatQrCodeOrderModel weChatQrCodeOrder;
    public DuibiOrderModel duibiOrder;
    public HuaweiOrderModel huaweiOrder;
    /**
     * Written on the executor thread and read on the main thread. When true, refreshPayInfo and
     * every fetchXxxGoods method return without requesting goods.
     */
    public boolean rootDetected = false;
    /**
     * When true, the next gated call starts a root check and returns. refreshObserver clears it
     * once that check finishes, so only a later call gets past the gate.
     */
    public boolean rootCheckRequired = false;
    /**
     * goodsUuid, then skuUuid, then for some channels the additional-goods suffix, all joined
     * without separators. It stays null until the first create call, and String.valueOf turns null
     * into the key "null".
     */
    public String orderKey = null;
    /**
     * goodsUuid from the latest create call. The order observers stamp it onto the order they
     * receive, and they read it when the result arrives, not when the request was sent.
     */
    public String goodsUuid = null;
    public boolean walletInfoEnabled = true;
    /**
     * Taken from init's from argument and sent with every order request and analytics event. In
     * the success dialogs, any value other than 1 also reloads the pay info when the user
     * confirms.
     */
    public int payScene = 1;
    public PayFailInfoModel payFailInfo;
    public List<TopUpGoodModel> topUpGoods;
    public GetVodTicketGoodModel vodTicketGood;
    public GetPayTicketGoodModel payTicketGood;
    /**
     * Sent as 1 or 0 in GetVipGoodsParam by refreshPayInfo.
     */
    public boolean yearCardFilter = false;
    public Observer walletInfoObserver = new Observer<Resource<MyWalletModel>>() {
        @Override
        public void onChanged(Resource<MyWalletModel> resource) {
            Status status = resource.status;
            // Loading is hidden for every non-LOADING state, ERROR included, and only a SUCCESS
            // carrying data changes the balance.
            if (status != Status.LOADING && viewCallback != null) {
                viewCallback.hideLoading();
            }
            if (status == Status.SUCCESS) {
                MyWalletModel model = resource.data;
                if (model == null) return;
                balanceAmount = model.getBalanceAmount();
                if (viewCallback != null) {
                    viewCallback.showRemainingTime(balanceAmount);
                }
            } else if (status == Status.ERROR) {

            }
        }
    };
    /**
     * The list follows the last result: replaced with the data on SUCCESS (possibly null), cleared
     * on ERROR, left as it was on TOKEN_EXPIRED. Every non-loading result ends with
     * onCheckOrderFailed on the view.
     */
    public Observer goodsListObserver = new Observer<Resource<List<MddGoodsModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<MddGoodsModel>> resource) {
            if (resource.status == Status.LOADING) {
                if (viewCallback != null) {
                    viewCallback.showLoading();
                }
                return;
            }
            if (viewCallback != null) {
                viewCallback.hideLoading();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                goodsList = resource.data;
            } else if (status == Status.ERROR) {
                goodsList = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
            if (viewCallback != null) {
                viewCallback.onCheckOrderFailed();
            }
        }
    };
    /**
     * Same flow as goodsListObserver, storing topUpGoods instead, but it calls viewCallback here
     * and on the next hideLoading without a null check.
     */
    public Observer topUpGoodsObserver = new Observer<Resource<List<TopUpGoodModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopUpGoodModel>> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.showLoading();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                topUpGoods = resource.data;
            } else if (status == Status.ERROR) {
                topUpGoods = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
            if (viewCallback != null) {
                viewCallback.onCheckOrderFailed();
            }
        }
    };
    public Observer paySuccessRedirectObserver = new Observer<Resource<PaySuccessRedirectConfigModel>>() {
        @Override
        public void onChanged(Resource<PaySuccessRedirectConfigModel> resource) {
            // Only SUCCESS overwrites the config, so loading and error results keep whatever was
            // loaded before.
            if (resource.status == Status.SUCCESS) {
                paySuccessRedirectConfig = resource.data;
            }
        }
    };
    public Observer vipSubscribeObserver = new Observer<Resource<GetPaySubscribeInfoModel>>() {
        @Override
        public void onChanged(Resource<GetPaySubscribeInfoModel> resource) {
            if (resource.status == Status.SUCCESS) {
                // hasSubscribe becomes true only when data exists and its subscribe list has at
                // least one entry. Non-SUCCESS results never reach subscribeCallback, so a failed
                // request sends it no answer at all.
                boolean hasSubscribe = false;
                GetPaySubscribeInfoModel get = resource.data;
                if (get != null) {
                    List<VipSubscribeInfoItemModel> subscribeList = get.getSubscribeList();
                    if (subscribeList != null && subscribeList.size() > 0) {
                        hasSubscribe = true;
                    }
                }
                if (subscribeCallback != null) {
                    subscribeCallback.onSubscribeChecked(hasSubscribe);
                }
            }
        }
    };
    /**
     * Same loading, success, error and token flow as goodsListObserver, applied to vodTicketGood.
     */
    public Observer vodTicketObserver = new Observer<Resource<GetVodTicketGoodModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetVodTicketGoodModel> resource) {
            if (resource.status == Status.LOADING) {
                if (viewCallback != null) {
                    viewCallback.showLoading();
                }
                return;
            }
            if (viewCallback != null) {
                viewCallback.hideLoading();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                vodTicketGood = resource.data;
            } else if (status == Status.ERROR) {
                vodTicketGood = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
            if (viewCallback != null) {
                viewCallback.onCheckOrderFailed();
            }
        }
    };
    /**
     * Same flow again, applied to payTicketGood.
     */
    public Observer payTicketObserver = new Observer<Resource<GetPayTicketGoodModel>>() {
        @Override
        public void onChanged(Resource<GetPayTicketGoodModel> resource) {
            if (resource.status == Status.LOADING) {
                if (viewCallback != null) {
                    viewCallback.showLoading();
                }
                return;
            }
            if (viewCallback != null) {
                viewCallback.hideLoading();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                payTicketGood = resource.data;
            } else if (status == Status.ERROR) {
                payTicketGood = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
            if (viewCallback != null) {
                viewCallback.onCheckOrderFailed();
            }
        }
    };
    /**
     * Handles status checks for app-based weChatOrder payments. The SUCCESS part reports analytics
     * and tells the view about a paid order before the isPaySuccess test, so a paid order produces
     * onPaySuccess even when the rest is skipped.
     */
    public Observer weChatOrderStatusObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckOrderModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            // Every delivered result lowers the splash flag that the pay launchers raised.
            MddApplication.isFilterShowSplash = false;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            if (status == Status.SUCCESS) {
                // reportPaySuccess sends an event only when the data is non-null and the order
                // uuid is not empty.
                reportPaySuccess(param.getOrderUuid(), resource.data);
                if (viewCallback != null) {
                    if (resource.data != null && resource.data.getOrderStatus() == 1) {
                        viewCallback.onPaySuccess();
                    }
                }
            }
            // When the param reports isPaySuccess, checkOrder keeps the null that checkOrderStatus
            // set, and the view gets no onOrderChecked.
            if (param.isPaySuccess()) {
                logPayState("微信支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    // Tag 0 marks this as an app-based weChatOrder check for whoever reads
                    // checkOrder.
                    checkOrder.setPayType(0);
                }
                viewCallback.onOrderChecked(resource.data);
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Handles status checks for weChatQrCodeOrder. Polling requests from refreshQrCodePayState
     * take the early branch below, and every other request follows the weChatOrderStatusObserver
     * flow with tag 101, except that it never calls onPaySuccess.
     */
    public Observer weChatQrCheckObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckOrderModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            // A polling result only forwards "orderStatus == 1" to the QR manager and returns
            // before the splash flag, analytics or checkOrder are touched. A polling ERROR with no
            // data is dropped silently.
            if (param != null && param.isJustCheckPayState()) {
                if (payStateHelper != null && resource.data != null) {
                    payStateHelper.onPayResult(resource.data.getOrderStatus() == 1);
                }
                return;
            }
            MddApplication.isFilterShowSplash = false;
            if (status == Status.SUCCESS) {
                reportPaySuccess(param.getOrderUuid(), resource.data);
            }
            if (param.isPaySuccess()) {
                logPayState("微信扫码支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    checkOrder.setPayType(101);
                }
                viewCallback.onOrderChecked(resource.data);
                // The order description, or a fallback text when the data is null, goes to
                // logPayState.
                StringBuilder builder = new StringBuilder();
                builder.append("微信扫码支付订单：");
                if (resource.data != null) {
                    builder.append(resource.data.getOrderDesc());
                } else {
                    builder.append("获取失败");
                }
                logPayState(builder.toString());
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Handles contract-sign status for both the app and QR WeChat flows; status 1 means signed, 0
     * pending and 2 failed.
     */
    public Observer weChatEntrustObserver = new Observer<Resource<WeChatAppEntrustStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<WeChatAppEntrustStatusModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            WeChatAppEntrustStatusParam param = (WeChatAppEntrustStatusParam) resource.param;
            // A polling request forwards only "status == 1" to the QR manager and skips everything
            // else.
            if (param != null && param.isJustCheckContractState()) {
                WeChatAppEntrustStatusModel model = resource.data;
                if (payStateHelper != null && model != null) {
                    payStateHelper.onPayResult(model.getStatus() == 1);
                }
                return;
            }
            MddApplication.isFilterShowSplash = false;
            if (status == Status.SUCCESS) {
                WeChatAppEntrustStatusModel model = resource.data;
                if (model != null) {
                    if (model.getStatus() == 1) {
                        // Reported under the contract code instead of an order uuid;
                        // reportContractPaySuccess sends "-1" as the order id.
                        reportContractPaySuccess(String.valueOf(param.getContractCode()), model);
                        // Asks for the subscribe info again and keeps the same callback, so its
                        // owner learns about the new subscription.
                        bindVipSubscribeCallback(subscribeCallback);
                        // Read now because weChatOrder is set to null at the end of this callback,
                        // before the dialog's hide fires. For example, a QR-only sign gives the QR
                        // order's goodsUuid, and no order at all gives "".
                        String goodsUuid = weChatOrder != null ? weChatOrder.getGoodsUuid() : (weChatQrCodeOrder != null ? weChatQrCodeOrder.getGoodsUuid() : "");
                        showPayDialog(new VipSuccessDialog.SuccessListener() {
                            @Override
                            public void onConfirm() {
                                refreshMemberInfo();
                                if (payScene != 1) {
                                    refreshPayInfo();
                                }
                            }

                            @Override
                            public void hide() {
                                if (signResultListener != null) {
                                    signResultListener.onPayStateChanged(1, goodsUuid);
                                }
                            }
                        });
                        // The model is also what onOrderChecked receives below, so marking it 1
                        // lets the view see the sign as paid.
                        model.setOrderStatus(1);
                        // The paid flag blocks a repeat payment on any cached order that shares
                        // the same object.
                        updatePaySuccessState(true);
                        if (viewCallback != null) {
                            viewCallback.onPaySuccess();
                        }
                    } else if (model.getStatus() == 0) {
                        ToastUtils.showShortMessage(activity, "申请签约中");
                    } else if (model.getStatus() == 2) {
                        // A failed sign goes straight to the outer listener as a cancel with type
                        // 11, because internalPayCallback ignores cancels of type 11.
                        ToastUtils.showShortMessage(activity, "签约失败");
                        if (payCallback != null) {
                            payCallback.onPayCancel(11);
                        }
                    }
                }
                // After any SUCCESS result the current key maps to null, so the next
                // createWeChatOrder with the same goods and sku asks the server for a new order.
                weChatOrderCache.put(String.valueOf(orderKey), null);
                // The entrust model is stored as the check result with tag 11, and the view is
                // notified even when the model is null.
                checkOrder = model;
                if (checkOrder != null) {
                    checkOrder.setPayType(11);
                }
                viewCallback.onOrderChecked(model);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
                checkOrder = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
            // LOADING already returned earlier, so weChatOrder is cleared for every delivered
            // result, and getCurrentPayType stops reporting 11 or 0.
            if (status != Status.LOADING) {
                weChatOrder = null;
            }
        }
    };
    /**
     * Handles the page-sign status that aliPaySignCallback requests after a page-sign auth.
     */
    public Observer aliPageSignObserver = new Observer<Resource<CheckAliPayPageSignModel>>() {
        @Override
        public void onChanged(Resource<CheckAliPayPageSignModel> resource) {
            // Uses the activity's own loading dialog, not the view callback, and needs the
            // activity to still be set.
            if (resource.status == Status.LOADING) {
                activity.showLoadingDialog();
                return;
            } else {
                activity.hideLoadingDialog();
            }
            CheckAliPayPageSignModel model = resource.data;
            // Any non-loading result without data, ERROR included, ends here with the network
            // toast, so checkOrder and the view stay as they were.
            if (model == null) {
                ToastUtils.showShortMessage(activity, "网络错误");
                return;
            }
            Status status = resource.status;
            MddApplication.isFilterShowSplash = false;
            CheckAliPayPageSignParam param = (CheckAliPayPageSignParam) resource.param;
            model = resource.data;
            if (status == Status.SUCCESS) {
                int signStatus = model.getStatus();
                // Status 1 runs the same success sequence as the WeChat contract path but reports
                // through onPayResult; 0 and 2 only show a toast, and any other value goes
                // straight to the bookkeeping below.
                switch (signStatus) {
                    case 1:
                        reportContractPaySuccess(param.getExternalAgreementNo(), resource.data);
                        bindVipSubscribeCallback(subscribeCallback);
                        // Read at result time, so aliOrder must still hold the signed order when
                        // this result arrives.
                        String goodsUuid = aliOrder.getGoodsUuid();
                        showPayDialog(new VipSuccessDialog.SuccessListener() {
                            @Override
                            public void onConfirm() {
                                refreshMemberInfo();
                                if (payScene != 1) {
                                    refreshPayInfo();
                                }
                            }

                            @Override
                            public void hide() {
                                if (signResultListener != null) {
                                    signResultListener.onPayResult(1, goodsUuid);
                                }
                            }
                        });
                        model.setOrderStatus(1);
                        updatePaySuccessState(true);
                        if (viewCallback != null) {
                            viewCallback.onPaySuccess();
                        }
                        break;
                    case 0:
                        ToastUtils.showShortMessage(activity, "签约失败");
                        break;
                    case 2:
                        ToastUtils.showShortMessage(activity, "已经解约");
                        break;
                }
                // The whole aliOrderCache is emptied, not just the current key, so any earlier
                // aliOrder has to be requested again.
                aliOrderCache.clear();
                checkOrder = model;
                if (checkOrder != null) {
                    // Tag 12 marks a page-sign result in checkOrder.
                    checkOrder.setPayType(12);
                }
                viewCallback.onOrderChecked(model);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
                checkOrder = null;
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Handles unionPayOrder status checks: the same flow as weChatOrderStatusObserver, with tag 2.
     */
    public Observer unionPayStatusObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckOrderModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            MddApplication.isFilterShowSplash = false;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            if (status == Status.SUCCESS) {
                reportPaySuccess(param.getOrderUuid(), resource.data);
                if (viewCallback != null) {
                    if (resource.data != null && resource.data.getOrderStatus() == 1) {
                        viewCallback.onPaySuccess();
                    }
                }
            }
            if (param.isPaySuccess()) {
                logPayState("银联支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    checkOrder.setPayType(2);
                }
                viewCallback.onOrderChecked(resource.data);
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    public Observer refreshObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Runs on the main thread after detectRootAsync posts. It clears the gate so the next
            // refreshPayInfo or fetch call can proceed, but it does not call them itself.
            rootCheckRequired = false;
            // Passes the detection result to the view, which decides whether to refresh again.
            viewCallback.setRefreshing(rootDetected);
        }
    };
    public Observer payFailObserver = new Observer<Resource<PayFailInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PayFailInfoModel> resource) {
            if (resource.status == Status.SUCCESS) {
                // Once info has been stored, checkOrderStatus stops asking for it.
                MddApplication.isFilterShowSplash = false;
                payFailInfo = resource.data;
            }
        }
    };
    /**
     * Handles huaweiOrder status checks: the same flow as weChatOrderStatusObserver, with tag 14.
     */
    public Observer huaweiStatusObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(Resource<CheckOrderModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            MddApplication.isFilterShowSplash = false;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            if (status == Status.SUCCESS) {
                reportPaySuccess(param.getOrderUuid(), resource.data);
                if (viewCallback != null) {
                    if (resource.data != null && resource.data.getOrderStatus() == 1) {
                        viewCallback.onPaySuccess();
                    }
                }
            }
            if (param.isPaySuccess()) {
                logPayState("支付宝支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    checkOrder.setPayType(14);
                }
                viewCallback.onOrderChecked(resource.data);
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Handles aliOrder status checks: the same flow as weChatOrderStatusObserver, with tag 1.
     */
    public Observer aliStatusObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckOrderModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) return;
            MddApplication.isFilterShowSplash = false;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            if (status == Status.SUCCESS) {
                reportPaySuccess(param.getOrderUuid(), resource.data);
                if (viewCallback != null) {
                    if (resource.data != null && resource.data.getOrderStatus() == 1) {
                        viewCallback.onPaySuccess();
                    }
                }
            }
            if (param.isPaySuccess()) {
                logPayState("支付宝支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    checkOrder.setPayType(1);
                }
                viewCallback.onOrderChecked(resource.data);
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Handles aliQrCodeOrder status checks: the same polling branch and flow as
     * weChatQrCheckObserver, with tag 102.
     */
    public Observer aliQrStatusObserver = new Observer<Resource<CheckOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckOrderModel> resource) {
            if (resource.status == Status.LOADING) return;
            CheckOrderParam param = (CheckOrderParam) resource.param;
            if (param != null && param.isJustCheckPayState()) {
                if (payStateHelper != null && resource.data != null) {
                    payStateHelper.onPayResult(resource.data.getOrderStatus() == 1);
                }
                return;
            }
            MddApplication.isFilterShowSplash = false;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                reportPaySuccess(param.getOrderUuid(), resource.data);
            }
            if (param.isPaySuccess()) {
                logPayState("支付宝扫码支付成功，订单检查不处理");
                return;
            }
            status = resource.status;
            if (status == Status.SUCCESS) {
                checkOrder = resource.data;
                if (checkOrder != null) {
                    checkOrder.setPayType(102);
                }
                viewCallback.onOrderChecked(resource.data);
                StringBuilder builder = new StringBuilder();
                builder.append("支付宝扫码支付订单：");
                if (resource.data != null) {
                    builder.append(resource.data.getOrderDesc());
                } else {
                    builder.append("获取失败");
                }
                logPayState(builder.toString());
            } else if (status == Status.ERROR) {
                checkOrder = null;
                viewCallback.onOrderChecked(null);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Receives a newly created weChatOrder. For example, with goodsUuid "g1", skuUuid "s1" and no
     * extra goods, the order is cached under "g1s1", and a second createWeChatOrder for the same
     * goods reuses it without a network call.
     */
    public Observer weChatOrderObserver = new Observer<Resource<WeChatOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<WeChatOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // The order is stored before handling, so getCurrentPayType and checkOrderStatus
                // can see it while the payment is open.
                weChatOrder = resource.data;
                if (weChatOrder != null) {
                    weChatOrder.setGoodsUuid(goodsUuid);
                }
                // A null result is cached as well; a later lookup then returns null, and the order
                // is requested again.
                weChatOrderCache.put(String.valueOf(orderKey), resource.data);
                // handleWeChatOrder shows an invalid-order toast for null data, so that case needs
                // no separate check here.
                handleWeChatOrder(resource.data);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Same create flow as weChatOrderObserver, for unionPayOrder; the helper starts with the
     * order's tn.
     */
    public Observer unionPayOrderObserver = new Observer<Resource<UnionPayOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UnionPayOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                unionPayOrder = resource.data;
                if (unionPayOrder != null) {
                    unionPayOrder.setGoodsUuid(goodsUuid);
                }
                unionPayOrderCache.put(String.valueOf(orderKey), unionPayOrder);
                handleUnionPayOrder(unionPayOrder);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Same create flow, for weChatQrCodeOrder; the handler shows a QR code instead of leaving the
     * app.
     */
    public Observer weChatQrOrderObserver = new Observer<Resource<WeChatQrCodeOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<WeChatQrCodeOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                weChatQrCodeOrder = resource.data;
                if (weChatQrCodeOrder != null) {
                    weChatQrCodeOrder.setGoodsUuid(goodsUuid);
                }
                weChatQrCodeOrderCache.put(String.valueOf(orderKey), resource.data);
                handleWeChatQrCode(resource.data);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Same create flow, for aliQrCodeOrder.
     */
    public Observer aliQrOrderObserver = new Observer<Resource<AliQrCodeOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<AliQrCodeOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                aliQrCodeOrder = resource.data;
                if (aliQrCodeOrder != null) {
                    aliQrCodeOrder.setGoodsUuid(goodsUuid);
                }
                aliQrCodeOrderCache.put(String.valueOf(orderKey), resource.data);
                handleAliQrCode(resource.data);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    /**
     * Its only job is the delayed splash reset, so destroy and scheduleSplashReset can remove
     * everything queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Same create flow, for aliOrder; the handler chooses between the page-sign auth and a direct
     * payment.
     */
    public Observer aliOrderObserver = new Observer<Resource<AliOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<AliOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                aliOrder = resource.data;
                if (aliOrder != null) {
                    aliOrder.setGoodsUuid(goodsUuid);
                }
                aliOrderCache.put(String.valueOf(orderKey), resource.data);
                handleAliOrder(resource.data);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    // 支付帮助信息
    public Observer payHelpObserver = new Observer<Resource<List<PayHelpConfigModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PayHelpConfigModel>> resource) {
            // Only a SUCCESS with a non-empty list replaces payHelpConfigs. An empty list keeps
            // the old value, and while the field is null refreshPayInfo asks for it again.
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null && resource.data.size() != 0) {
                    payHelpConfigs = resource.data;
                }
            }
        }
    };
    /**
     * Same create flow, for huaweiOrder.
     */
    public Observer huaweiOrderObserver = new Observer<Resource<HuaweiOrderModel>>() {
        @Override
        public void onChanged(Resource<HuaweiOrderModel> resource) {
            if (resource.status == Status.LOADING) {
                viewCallback.onPayStarted();
                return;
            }
            viewCallback.hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                huaweiOrder = resource.data;
                if (huaweiOrder != null) {
                    huaweiOrder.setGoodsUuid(goodsUuid);
                }
                huaweiOrderCache.put(String.valueOf(orderKey), resource.data);
                handleHuaweiOrder(resource.data);
            } else if (status == Status.ERROR) {
                viewCallback.showToast(resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (activity != null) {
                    activity.handleTokenExpired();
                }
            }
        }
    };
    public Observer userInfoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> resource) {
            // Stores the user here and in UserSession, so getUser and other readers of the session
            // see the same data, then calls onPayTimeout on the view.
            if (resource.status == Status.SUCCESS && resource.data != null) {
                if (resource.data != null) {
                    user = resource.data;
                    UserSession.getInstance().setUser(user);
                }
                if (viewCallback != null) {
                    viewCallback.onPayTimeout();
                }
            }
        }
    };
    public Observer vipPayAdObserver = new Observer<Resource<List<UnionVipBannerAd>>>() {
        @Override
        public void onChanged(Resource<List<UnionVipBannerAd>> resource) {
            // The list is passed through even when it is null, and the view decides how to show
            // the channels.
            if (resource.status == Status.SUCCESS) {
                List<UnionVipBannerAd> list = resource.data;
                if (viewCallback != null) {
                    viewCallback.showPayChannels(list);
                }
            }
        }
    };
    public AliPayHelper.AliPayCallback aliPaySignCallback = new AliPayHelper.AliPayCallback() {
        @Override
        public void onAuthResult(String authCode) {
            if (payViewModel != null) {
                payViewModel.getAliPaySignStatus(new CheckAliPayPageSignParam(authCode));
            }
        }
    };

    /**
     * Same as the full init, with no outer pay result listener.
     */
    public void init(BaseActivity ctx, LifecycleOwner owner, int from) {
        init(ctx, owner, from, null);
    }

    /**
     * 支付模块初始化
     *
     * @param from 场景
     */
    public void init(BaseActivity ctx, LifecycleOwner owner, int from, PayResultListener callback) {
        // 防止重复初始化
        if (payViewModel != null) return;
        // Reached only while payViewModel is null. destroy does not clear payViewModel, so calling
        // init again on the same instance after destroy returns at once.
        destroyed = false;
        payScene = from;
        payCallback = callback;
        activity = ctx;
        // Every view model comes from the owner's provider, so other code using the same owner
        // gets these same instances and their LiveData.
        payViewModel = ViewStyleUtils.getViewModelProvider(owner).get(PayViewModel.class);
        userCenterViewModel = ViewStyleUtils.getViewModelProvider(owner).get(UserCenterViewModel.class);
        myWalletViewModel = ViewStyleUtils.getViewModelProvider(owner).get(MyWalletViewModel.class);
        commonViewModel = ViewStyleUtils.getViewModelProvider(owner).get(CommonViewModel.class);
        // Each result is observed with the owner's lifecycle, so delivery pauses while the owner
        // is inactive and stops when it is destroyed; LiveData also hands each observer the latest
        // value already held when it subscribes.
        myWalletViewModel.getMyWalletInfoResults().observe(owner, walletInfoObserver);
        userCenterViewModel.getInfoResults().observe(owner, userInfoObserver);
        payViewModel.getGoodsListResults().observe(owner, goodsListObserver);
        payViewModel.getPayHelpUrlConfigResults().observe(owner, payHelpObserver);
        payViewModel.createUnionPayOrderResults().observe(owner, unionPayOrderObserver);
        payViewModel.createAliOrderResults().observe(owner, aliOrderObserver);
        payViewModel.createHuaweiOrderResults().observe(owner, huaweiOrderObserver);
        payViewModel.createWeChatOrderResults().observe(owner, weChatOrderObserver);
        payViewModel.createWeChatQrCodeOrderResults().observe(owner, weChatQrOrderObserver);
        payViewModel.createAliQrCodeOrderResults().observe(owner, aliQrOrderObserver);
        payViewModel.checkAliOrderStatusResults().observe(owner, aliStatusObserver);
        payViewModel.checkHuaweiOrderStatusResults().observe(owner, huaweiStatusObserver);
        payViewModel.checkAliQrCodeOrderResults().observe(owner, aliQrStatusObserver);
        payViewModel.checkWeChatOrderStatusResults().observe(owner, weChatOrderStatusObserver);
        payViewModel.checkWeChatQrCodeOrderResults().observe(owner, weChatQrCheckObserver);
        payViewModel.checkWeChatEntrustStatusResult().observe(owner, weChatEntrustObserver);
        payViewModel.checkUnionPayOrderStatusResults().observe(owner, unionPayStatusObserver);
        payViewModel.getPayFailInfoResults().observe(owner, payFailObserver);
        payViewModel.fetchLocationLiveGoodsResult().observe(owner, topUpGoodsObserver);
        payViewModel.getLocationVodTicketGoodsResult().observe(owner, vodTicketObserver);
        payViewModel.getLocationPayTicketGoodsResult().observe(owner, payTicketObserver);
        payViewModel.getVipSubscribeInfoResult().observe(owner, vipSubscribeObserver);
        payViewModel.paySuccessRedirectConfigResult().observe(owner, paySuccessRedirectObserver);
        commonViewModel.getVipPayAdResult().observe(owner, vipPayAdObserver);
        refreshTrigger.observe(owner, refreshObserver);
        payViewModel.getAliPaySignStatusResult().observe(owner, aliPageSignObserver);
        // The root flag is read before the first refreshPayInfo, so that call can start the root
        // check.
        checkRootEnable();
        requestVipPayAd();
    }

    public void requestVipPayAd() {
        if (commonViewModel != null) {
            // The ad result arrives in vipPayAdObserver, which passes the list to the view.
            commonViewModel.getVipPayAd(10);
        }
    }

    public void checkRootEnable() {
        String rootEnable = LegacySpUtil.getString("ROOT_ENABLE");
        // Only the stored value "false" turns on the root gate; any other stored string turns it
        // off.
        if (rootEnable.equals("false")) {
            rootCheckRequired = true;
        } else {
            rootCheckRequired = false;
        }
    }

    /**
     * The steps run in this order: member info and help config always come first, then the root
     * gate can stop the call before the wallet and goods requests.
     */
    public void refreshPayInfo() {
        if (UserSession.isLoggedIn()) {
            // A logged-in session with no cached user or an empty app token starts a member
            // refresh, whose result arrives in userInfoObserver.
            if (user == null || TextUtils.isEmpty(user.getAppToken())) {
                refreshMemberInfo();
            }
        } else {
            viewCallback.onPayTimeout();
        }
        if (payHelpConfigs == null) {
            fetchPayHelpUrlConfig();
        }
        // The first call with the gate set only starts detection and returns, so the caller has to
        // call refreshPayInfo again once refreshObserver has cleared the gate.
        if (rootCheckRequired) {
            detectRootAsync();
            return;
        }
        if (rootDetected) return;
        if (walletInfoEnabled) {
            fetchMyWalletInfo();
        }
        if (payViewModel != null) {
            GetVipGoodsParam param = new GetVipGoodsParam();
            // The year-card filter goes to the server as 1 or 0.
            param.setFilterYearCardGoods(yearCardFilter ? 1 : 0);
            payViewModel.getGoodsList(param);
        }
    }

    /**
     * Safe to call more than once; only the first call does anything.
     */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        // Drops any pending splash reset; the flag is lowered right away on the next line.
        handler.removeCallbacksAndMessages(null);
        MddApplication.isFilterShowSplash = false;
        // The activity goes first, so a root check still running on the executor sees null and
        // posts nothing.
        activity = null;
        if (weChatEntrustHelper != null) {
            weChatEntrustHelper.unregisterOnDestroy();
        }
        if (mddCoinPayHelper != null) {
            mddCoinPayHelper.release();
        }
        if (aliPayHelper != null) {
            aliPayHelper.unregister();
        }
        if (huaweiPayHelper != null) {
            huaweiPayHelper.cancelPendingResult();
        }
        viewCallback = null;
        payCallback = null;
        signResultListener = null;
        // The caches are emptied, so no later create on this instance can reuse an order made
        // earlier.
        clearOrderCaches();
    }

    /**
     * Acts only when weChatOrder is a sign order with a non-empty pre-entrust id. The check is not
     * a polling one, so its result takes the full path through weChatEntrustObserver.
     */
    public void checkWeChatEntrustStatus() {
        if (weChatOrder != null && !TextUtils.isEmpty(weChatOrder.getPreEntrustWebId())) {
            WeChatAppEntrustStatusParam param = new WeChatAppEntrustStatusParam(weChatOrder.getContractCode());
            param.setOrderUuid(weChatOrder.getOrderUuid());
            payViewModel.checkWeChatEntrustStatus(param);
        }
    }

    /**
     * Clears every channel order, so getCurrentPayType falls through to 3. The coin order is
     * recorded later through duibiOrderCallback.
     */
    public void payByMddCoin(PayByMddCoinParam param) {
        MddApplication.isFilterShowSplash = true;
        resetOrders();
        getMddCoinPayHelper().pay(param);
    }

    /**
     * Does nothing until getWeChatPayHelper has created the helper.
     */
    public void registerWeChatPay() {
        if (weChatEntrustHelper != null) {
            weChatEntrustHelper.register();
        }
    }

    public void unregisterWeChatPay() {
        if (weChatEntrustHelper != null) {
            weChatEntrustHelper.unregisterOnDestroy();
        }
    }

    /**
     * Removes everything queued on the handler before posting, so each cancel restarts the 800 ms
     * delay. For example, two cancels 500 ms apart lower the flag 1300 ms after the first.
     */
    public final void scheduleSplashReset() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MddApplication.isFilterShowSplash = false;
            }
        }, 800L);
    }

    /**
     * The helper keeps the activity and payViewModel from its first creation, and only its result
     * listener is set again on each call.
     */
    public final AliPayHelper getAliPayHelper() {
        if (aliPayHelper == null) {
            aliPayHelper = new AliPayHelper(activity, payViewModel, internalPayCallback, aliPaySignCallback);
        }
        aliPayHelper.setPayResultListener(internalPayCallback);
        return aliPayHelper;
    }

    /**
     * When the activity is null or finishing, the listener is still replaced but the dialog is not
     * shown, so none of its callbacks fire.
     */
    public final void showPayDialog(final VipSuccessDialog.SuccessListener callback) {
        if (payDialog == null) {
            payDialog = new VipSuccessDialog(activity);
        }
        payDialog.setListener(callback);
        if (activity != null && !activity.isFinishing()) {
            payDialog.show();
        }
    }

    /**
     * A non-empty page-sign string sends the user through the auth flow with the external
     * agreement number; otherwise the order string is paid directly. A paid order, including a
     * cached one, only shows a toast.
     */
    public final void handleAliOrder(AliOrderModel order) {
        if (order == null) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            MddApplication.isFilterShowSplash = true;
            if (!TextUtils.isEmpty(order.getPageSignString())) {
                getAliPayHelper().openAlipayAuth(order.getExternalAgreementNo(), order.getPageSignString());
            } else {
                getAliPayHelper().pay(order.getOrderString());
            }
        }
    }

    /**
     * launchPay raises the splash flag, and the QR content here is the order string with pay type
     * 102.
     */
    public final void handleAliQrCode(AliQrCodeOrderModel order) {
        if (order == null) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            DebugLog2.printToConsole(TAG, "微信支付参数:" + order);
            launchPay(order.getOrderUuid(), 102, order.getOrderString());
        }
    }

    /**
     * The presenter is built with the view callback held at its first creation; the result and
     * order listeners are set again on each call.
     */
    public final MddCoinPayPresenter getMddCoinPayHelper() {
        if (mddCoinPayHelper == null) {
            mddCoinPayHelper = new MddCoinPayPresenter(activity, payViewModel, viewCallback);
        }
        mddCoinPayHelper.setResultListener(internalPayCallback);
        mddCoinPayHelper.setOrderCallback(duibiOrderCallback);
        return mddCoinPayHelper;
    }

    /**
     * An order with an empty order string counts as invalid, the same as a null order.
     */
    public final void handleHuaweiOrder(HuaweiOrderModel order) {
        if (order == null || TextUtils.isEmpty(order.getOrderStr())) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            MddApplication.isFilterShowSplash = true;
            getHuaweiPayHelper().startPay(order.getOrderStr());
        }
    }

    /**
     * 发起支付
     *
     * @param orderId 订单Id
     * @param payway  支付方式
     */
    public final void launchPay(String orderId, int payway, String content) {
        // Nulls become empty strings, so the QR manager always receives non-null text.
        if (content == null) content = "";
        if (orderId == null) orderId = "";
        MddApplication.isFilterShowSplash = true;
        getQrCodePayManager().showQrCode(orderId, payway, content);
    }

    /**
     * Returns the first config whose type matches. It returns null when the configs have not
     * loaded yet or nothing matches.
     */
    public PayHelpConfigModel getPayHelpConfig(int type) {
        if (payHelpConfigs == null) {
            return null;
        }
        for (PayHelpConfigModel config : payHelpConfigs) {
            if (config.getType() == type) {
                return config;
            }
        }
        return null;
    }

    public final void handleUnionPayOrder(UnionPayOrderModel order) {
        if (order == null) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            MddApplication.isFilterShowSplash = true;
            getUnionPayHelper().startPay(order.getTn());
        }
    }

    /**
     * An empty pre-entrust id means a one-off app payment; a non-empty one starts contract
     * signing, whose outcome is read back through checkWeChatEntrustStatus.
     */
    public final void handleWeChatOrder(WeChatOrderModel order) {
        if (order == null) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            MddApplication.isFilterShowSplash = true;
            DebugLog2.printToConsole(TAG, "微信支付参数:" + order);
            if (TextUtils.isEmpty(order.getPreEntrustWebId())) {
                getWeChatPayHelper().pay(order);
            } else {
                //签约
                getWeChatPayHelper().startContractSign(order.getPreEntrustWebId());
            }
        }
    }

    public final PayHandler getHuaweiPayHelper() {
        if (huaweiPayHelper == null) {
            huaweiPayHelper = new PayHandler(activity);
        }
        huaweiPayHelper.setListener(internalPayCallback);
        return huaweiPayHelper;
    }

    /**
     * Shows the order's code content as a QR code with pay type 101.
     */
    public final void handleWeChatQrCode(WeChatQrCodeOrderModel order) {
        if (order == null) {
            viewCallback.showToast("无效支付信息,请重新尝试");
        } else if (order.isPaySuccess()) {
            viewCallback.showToast("您已成功购买，无法重新支付");
        } else {
            DebugLog2.printToConsole(TAG, "微信支付参数:" + order);
            launchPay(order.getOrderUuid(), 101, order.getCodeContent());
        }
    }

    /**
     * The refresh listener is attached only when the manager is created. It routes the QR screen's
     * refresh request into refreshQrCodePayState.
     */
    public final QrCodePayManager getQrCodePayManager() {
        if (payStateHelper == null) {
            payStateHelper = new QrCodePayManager(activity);
            payStateHelper.setRefreshPayStateListener(new QrCodePayManager.RefreshPayStateListener() {
                @Override
                public void onRefresh(String orderId) {
                    PayManager.this.onRefreshPayState(orderId);
                }
            });
        }
        payStateHelper.setPayResultListener(internalPayCallback);
        return payStateHelper;
    }

    // 银联支付助手
    public final UnionPayStarter getUnionPayHelper() {
        // Built with the activity current at its first creation and reused after that.
        if (unionPayHelper == null) {
            unionPayHelper = new UnionPayStarter(activity);
        }
        unionPayHelper.setPayResultListener(internalPayCallback);
        return unionPayHelper;
    }

    // 微信支付助手
    public final WeChatPayHelper getWeChatPayHelper() {
        // The helper is registered once, when it is created; unregisterWeChatPay or destroy undo
        // that, and registerWeChatPay registers it again.
        if (weChatEntrustHelper == null) {
            weChatEntrustHelper = new WeChatPayHelper(activity, internalPayCallback);
            weChatEntrustHelper.register();
        }
        weChatEntrustHelper.setPayResultListener(internalPayCallback);
        return weChatEntrustHelper;
    }

    public void detectRootAsync() {
        // Runs on the I/O executor. postValue hands the result to refreshObserver on the main
        // thread, and several posts made before delivery arrive as one.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // After destroy the activity is null, so nothing is posted and rootCheckRequired
                // stays set.
                if (activity == null) return;
                RootDetector detector = new RootDetector(activity);
                detector.prepare();
                rootDetected = detector.isRooted();
                refreshTrigger.postValue("");
            }
        });
    }

    /**
     * Sets the flag on every current channel order that is not null; the coin order is not
     * covered. The cached entries are the same objects, so they carry the flag too.
     */
    public final void updatePaySuccessState(boolean disabled) {
        if (aliOrder != null) {
            aliOrder.setPaySuccess(disabled);
        }
        if (aliQrCodeOrder != null) {
            aliQrCodeOrder.setPaySuccess(disabled);
        }
        if (weChatOrder != null) {
            weChatOrder.setPaySuccess(disabled);
        }
        if (weChatQrCodeOrder != null) {
            weChatQrCodeOrder.setPaySuccess(disabled);
        }
        if (unionPayOrder != null) {
            unionPayOrder.setPaySuccess(disabled);
        }
        if (huaweiOrder != null) {
            huaweiOrder.setPaySuccess(disabled);
        }
    }

    /**
     * Starts at most one check, choosing the first non-null order in this sequence: aliOrder,
     * weChatOrder, unionPayOrder, weChatQrCodeOrder, aliQrCodeOrder, huaweiOrder. checkOrder is
     * cleared first, so getCheckOrder returns null until a result arrives.
     */
    public final void checkOrderStatus(boolean justCheck) {
        checkOrder = null;
        if (aliOrder != null) {
            payViewModel.checkAliOrder(new CheckOrderParam(aliOrder.getOrderUuid(), justCheck));
        } else if (weChatOrder != null) {
            payViewModel.checkWeChatOrder(new CheckOrderParam(weChatOrder.getOrderUuid(), justCheck));
        } else if (unionPayOrder != null) {
            payViewModel.checkUnionPayOrderStatus(new CheckOrderParam(unionPayOrder.getOrderUuid(), justCheck));
        } else if (weChatQrCodeOrder != null) {
            payViewModel.checkWeChatQrCodeOrder(new CheckOrderParam(weChatQrCodeOrder.getOrderUuid(), justCheck));
        } else if (aliQrCodeOrder != null) {
            payViewModel.checkAliQrCodeOrder(new CheckOrderParam(aliQrCodeOrder.getOrderUuid(), justCheck));
        } else if (huaweiOrder != null) {
            payViewModel.checkHuaweiOrder(new CheckOrderParam(huaweiOrder.getOrderUuid(), justCheck));
        }
        // Pay-fail info is requested on every check until one request succeeds.
        if (payFailInfo == null) {
            fetchPayFailInfo();
        }
    }

    /**
     * The QR screen's polling step. A WeChat QR order with a contract code is polled through the
     * contract status; any other QR order is polled through an order check built with both flags
     * true, which its observer handles on the polling branch.
     */
    public final void refreshQrCodePayState() {
        if (weChatQrCodeOrder != null) {
            if (weChatQrCodeOrder.getContractCode() != 0L) {
                queryWeChatEntrustStatus(true);
            } else {
                payViewModel.checkWeChatQrCodeOrder(new CheckOrderParam(weChatQrCodeOrder.getOrderUuid(), true, true));
            }
        } else if (aliQrCodeOrder != null) {
            payViewModel.checkAliQrCodeOrder(new CheckOrderParam(aliQrCodeOrder.getOrderUuid(), true, true));
        }
    }

    /**
     * Clears the listener only if it is the same instance, so one caller cannot remove a listener
     * that another caller registered.
     */
    public void removePayCallback(PayResultListener callback) {
        if (payCallback == callback) {
            payCallback = null;
        }
    }

    /**
     * The caches are left alone, so a following create can still reuse an order built earlier for
     * the same key.
     */
    public final void resetOrders() {
        aliOrder = null;
        aliQrCodeOrder = null;
        weChatOrder = null;
        weChatQrCodeOrder = null;
        unionPayOrder = null;
        duibiOrder = null;
        huaweiOrder = null;
    }

    /**
     * Adds "_" plus the uuid for each non-null item. For example, items with uuids "a" and "b"
     * give "_a_b", and a null or empty list gives "".
     */
    public final String buildOrderKeySuffix(List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        StringBuilder key = new StringBuilder();
        if (strategyAdditionalGoodsList == null || strategyAdditionalGoodsList.isEmpty()) {
            return key.toString();
        }
        for (CreatePayOrderParam.StrategyAdditionalGoods item : strategyAdditionalGoodsList) {
            if (item != null) {
                key.append("_").append(item.getUuid());
            }
        }
        return key.toString();
    }

    public void setPaySubscribeListener(PaySubscribeListener listener) {
        signResultListener = listener;
    }

    public void setPayCallback(PayResultListener callback) {
        payCallback = callback;
    }

    public void setViewCallback(PayView callback) {
        viewCallback = callback;
    }

    public void setYearCardFilter(boolean filter) {
        yearCardFilter = filter;
    }

    public void setRootCheckRequired(boolean required) {
        rootCheckRequired = required;
    }

    public void setWalletInfoEnabled(boolean enabled) {
        walletInfoEnabled = enabled;
    }

    /**
     * Clears the view only if it is the same instance, for the same reason as removePayCallback.
     */
    public void removeViewCallback(PayView callback) {
        if (viewCallback == callback) viewCallback = null;
    }

    /**
     * Calling this creates and registers the WeChat helper if it does not exist yet.
     */
    public boolean isWeChatPayAvailable() {
        boolean available = getWeChatPayHelper().isWeChatInstalled();
        return available && getWeChatPayHelper().isPaySupported();
    }

    /**
     * Each shorter overload fills the missing trailing arguments with null and ends in the
     * nine-argument createAliOrder.
     */
    public void createAliOrder(int payType, String goodsUuid, String skuUuid, int strategy) {
        createAliOrder(payType, goodsUuid, skuUuid, strategy, null);
    }

    public void createAliOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner) {
        createAliOrder(payType, goodsUuid, skuUuid, strategy, banner, null);
    }

    public void createAliOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position) {
        createAliOrder(payType, goodsUuid, skuUuid, strategy, banner, position, null, null);
    }

    public void createAliOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, Integer strategyType, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        createAliOrder(payType, goodsUuid, skuUuid, strategy, banner, position, strategyType, strategyAdditionalGoodsList, null);
    }

    public void createAliOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, Integer strategyType, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList, Integer extraFlag) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        // For example, goodsUuid "g1", skuUuid "s1" and extra goods "a" give the key "g1s1_a"; a
        // null skuUuid would add the text "null".
        orderKey = goodsUuid + skuUuid + buildOrderKeySuffix(strategyAdditionalGoodsList);
        AliOrderModel order = aliOrderCache.get(orderKey);
        aliOrder = order;
        // A cache hit skips the server, and handleAliOrder refuses a cached order that has already
        // been marked paid.
        if (order != null) {
            handleAliOrder(order);
        } else {
            // A miss requests a new order, which arrives in aliOrderObserver and is cached under
            // the key set above.
            payViewModel.createAliOrder(new CreatePayOrderParam(goodsUuid, skuUuid, strategy, banner, position, payScene, strategyType, strategyAdditionalGoodsList, extraFlag));
        }
    }

    /**
     * Same key-and-cache flow as createAliOrder, for weChatOrder.
     */
    public void createWeChatOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, Integer strategyType, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList, Integer extraFlag) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        orderKey = goodsUuid + skuUuid + buildOrderKeySuffix(strategyAdditionalGoodsList);
        WeChatOrderModel order = weChatOrderCache.get(orderKey);
        weChatOrder = order;
        if (order != null) {
            handleWeChatOrder(order);
        } else {
            payViewModel.createWeChatOrder(new CreatePayOrderParam(goodsUuid, skuUuid, strategy, banner, position, payScene, strategyType, strategyAdditionalGoodsList, extraFlag));
        }
    }

    /**
     * Same key-and-cache flow, for huaweiOrder.
     */
    public void createHuaweiOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, Integer strategyType, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList, Integer extraFlag) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        orderKey = goodsUuid + skuUuid + buildOrderKeySuffix(strategyAdditionalGoodsList);
        HuaweiOrderModel order = huaweiOrderCache.get(orderKey);
        huaweiOrder = order;
        if (order != null) {
            handleHuaweiOrder(order);
        } else {
            payViewModel.createHuaweiOrder(new CreatePayOrderParam(goodsUuid, skuUuid, strategy, banner, position, payScene, strategyType, strategyAdditionalGoodsList, extraFlag));
        }
    }

    public void createHuaweiOrder(int payType, String goodsUuid, String skuUuid, int strategy) {
        createHuaweiOrder(payType, goodsUuid, skuUuid, strategy, null);
    }

    public void createHuaweiOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner) {
        createHuaweiOrder(payType, goodsUuid, skuUuid, strategy, banner, null);
    }

    public void createHuaweiOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position) {
        createHuaweiOrder(payType, goodsUuid, skuUuid, strategy, banner, position, null, null, null);
    }

    public void createHuaweiOrderWithGoods(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        createHuaweiOrder(payType, goodsUuid, skuUuid, strategy, null, null, banner, strategyAdditionalGoodsList, null);
    }

    public void createUnionPayOrder(String goodsUuid, String skuUuid, int payment, Integer banner, String position, Integer strategyType) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        // The key here has no additional-goods suffix; it is just goodsUuid followed by skuUuid.
        orderKey = goodsUuid + skuUuid;
        UnionPayOrderModel order = unionPayOrderCache.get(orderKey);
        unionPayOrder = order;
        if (order != null) {
            handleUnionPayOrder(order);
        } else {
            payViewModel.createUnionPayOrder(new CreatePayOrderParam(goodsUuid, skuUuid, payment, banner, position, payScene, strategyType));
        }
    }

    public void createWeChatQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, String actionUrl, Integer strategyType) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        // Same suffix-less key as the unionPayOrder flow.
        orderKey = goodsUuid + skuUuid;
        // The description is set before the cache lookup, so a reused order also shows the current
        // actionUrl; a null or empty url becomes "".
        getQrCodePayManager().setPayDescription(TextUtils.isEmpty(actionUrl) ? "" : actionUrl);
        WeChatQrCodeOrderModel order = weChatQrCodeOrderCache.get(orderKey);
        weChatQrCodeOrder = order;
        if (order != null) {
            handleWeChatQrCode(order);
        } else {
            payViewModel.createWechatQrCodeOrder(new CreatePayOrderParam(goodsUuid, skuUuid, strategy, banner, position, payScene, strategyType));
        }
    }

    /**
     * Maps the current order to a pay type: 11 for a WeChat sign order, 0 for a WeChat app order,
     * 12 for an Ali order with an agreement number, 1 for a plain Ali order, 101 and 102 for the
     * QR orders, 2 for the union order, 14 for the Huawei order. When no channel order is set, it
     * returns 3, the coin path.
     */
    public int getCurrentPayType() {
        if (weChatOrder != null && !TextUtils.isEmpty(weChatOrder.getPreEntrustWebId())) {
            return 11;
        } else if (weChatOrder != null) {
            return 0;
        } else if (aliOrder != null && !TextUtils.isEmpty(aliOrder.getExternalAgreementNo())) {
            return 12;
        } else if (aliOrder != null) {
            return 1;
        } else if (weChatQrCodeOrder != null) {
            return 101;
        } else if (aliQrCodeOrder != null) {
            return 102;
        } else if (unionPayOrder != null) {
            return 2;
        } else if (huaweiOrder != null) {
            return 14;
        } else {
            return 3;
        }
    }

    /**
     * Returns a goods uuid only when the requested type matches the current order's shape. For
     * example, payType 11 with a WeChat order that has no pre-entrust id gives "".
     */
    public String getGoodsUuidByPayType(int payType) {
        if (payType == 11 && weChatOrder != null && !TextUtils.isEmpty(weChatOrder.getPreEntrustWebId())) {
            return weChatOrder.getGoodsUuid();
        } else if (payType == 0 && weChatOrder != null) {
            return weChatOrder.getGoodsUuid();
        } else if (payType == 12 && aliOrder != null && !TextUtils.isEmpty(aliOrder.getExternalAgreementNo())) {
            return aliOrder.getGoodsUuid();
        } else if (payType == 1 && aliOrder != null) {
            return aliOrder.getGoodsUuid();
        } else if (payType == 101 && weChatQrCodeOrder != null) {
            return weChatQrCodeOrder.getGoodsUuid();
        } else if (payType == 102 && aliQrCodeOrder != null) {
            return aliQrCodeOrder.getGoodsUuid();
        } else if (payType == 2 && unionPayOrder != null) {
            return unionPayOrder.getGoodsUuid();
        } else if (payType == 3 && duibiOrder != null) {
            return duibiOrder.getGoodsUuid();
        } else if (payType == 14 && huaweiOrder != null) {
            return huaweiOrder.getGoodsUuid();
        }
        return "";
    }

    public void createAliOrderWithGoods(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        createAliOrder(payType, goodsUuid, skuUuid, strategy, null, null, banner, strategyAdditionalGoodsList);
    }

    public void createWeChatQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy) {
        createWeChatQrCodeOrder(payType, goodsUuid, skuUuid, strategy, null);
    }

    public void createWeChatQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner) {
        createWeChatQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, null);
    }

    public void createWeChatQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position) {
        createWeChatQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, position, "");
    }

    public void createWeChatQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, String actionUrl) {
        createWeChatQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, position, actionUrl, null);
    }

    /**
     * The order id is ignored; the state to poll comes again from the current QR order.
     */
    private void onRefreshPayState(String orderId) {
        refreshQrCodePayState();
    }

    public static void logPayState(String message) {}

    public void setPayScene(int payScene) {
        this.payScene = payScene;
    }

    /**
     * Sends a fixed pay_amount of 1 with the scene and the order uuid, and only when the model
     * exists and the uuid is not empty.
     */
    public final void reportPaySuccess(String orderUuid, CheckOrderModel model) {
        if (model != null && !TextUtils.isEmpty(orderUuid)) {
            SensorsTracker.trackWithProperties("PaySuccess_sc", new SafeJsonObject().put("pay_amount", 1).put("scene", payScene).put("order_id", orderUuid));
        }
    }

    public final void reportContractPaySuccess(String contractId, CheckOrderModel model) {
        if (model != null && !TextUtils.isEmpty(contractId)) {
            SensorsTracker.trackWithProperties("PaySuccess_sc", new SafeJsonObject().put("pay_amount", 1).put("scene", payScene).put("order_id", "-1"));
        }
    }

    /**
     * Its result arrives in payFailObserver.
     */
    public void fetchPayFailInfo() {
        PayFailInfoParam param = new PayFailInfoParam();
        payViewModel.getPayFailInfo(param);
    }

    public void fetchMyWalletInfo() {
        if (myWalletViewModel != null) {
            // The wallet is requested with the "UUID" string kept in shared preferences, and the
            // result arrives in walletInfoObserver.
            myWalletViewModel.getMyWalletInfo(new MyWalletParam(LegacySpUtil.getString("UUID")));
        }
    }

    public void clearGoodsList() {
        goodsList = null;
    }

    public void fetchLocationLiveGoods() {
        // Same root gate as refreshPayInfo: the first gated call only starts detection.
        if (rootCheckRequired) {
            detectRootAsync();
            return;
        }
        if (rootDetected) return;
        if (payViewModel != null) {
            payViewModel.fetchLocationLiveGoods(new LocationLiveGoodsFetchParam());
        }
    }

    public void createAliQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy) {
        createAliQrCodeOrder(payType, goodsUuid, skuUuid, strategy, null);
    }

    public void createAliQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner) {
        createAliQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, null);
    }

    public void createAliQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position) {
        createAliQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, position, "");
    }

    public void createAliQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, String actionUrl) {
        createAliQrCodeOrder(payType, goodsUuid, skuUuid, strategy, banner, position, actionUrl, null);
    }

    /**
     * Same suffix-less key and description handling as createWeChatQrCodeOrder, for
     * aliQrCodeOrder.
     */
    public void createAliQrCodeOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, String actionUrl, Integer strategyType) {
        resetOrders();
        this.goodsUuid = goodsUuid;
        orderKey = goodsUuid + skuUuid;
        getQrCodePayManager().setPayDescription(TextUtils.isEmpty(actionUrl) ? "" : actionUrl);
        AliQrCodeOrderModel order = aliQrCodeOrderCache.get(orderKey);
        aliQrCodeOrder = order;
        if (order != null) {
            handleAliQrCode(order);
        } else {
            payViewModel.createAliQrCodeOrder(new CreatePayOrderParam(goodsUuid, skuUuid, strategy, banner, position, payScene, strategyType));
        }
    }

    public GetPayTicketGoodModel getPayTicketGood() {
        return payTicketGood;
    }

    public PaySuccessRedirectConfigModel getPaySuccessRedirectConfig() {
        return paySuccessRedirectConfig;
    }

    public CheckOrderModel getCheckOrder() {
        return checkOrder;
    }

    public List<TopUpGoodModel> getTopUpGoods() {
        return topUpGoods;
    }

    public GetVodTicketGoodModel getVodTicketGood() {
        return vodTicketGood;
    }

    public List<MddGoodsModel> getMddGoodsList() {
        return goodsList;
    }

    public PayFailInfoModel getPayFailInfo() {
        return payFailInfo;
    }

    public List<PayHelpConfigModel> getPayHelpConfigs() {
        return payHelpConfigs;
    }

    public int getPayScene() {
        return payScene;
    }

    public long getBalanceAmount() {
        return balanceAmount;
    }

    /**
     * Checks in this sequence: aliOrder, aliQrCodeOrder, weChatOrder, weChatQrCodeOrder,
     * unionPayOrder, huaweiOrder. It ignores the coin order and returns null when none is set,
     * while getCurrentOrderUuid returns "".
     */
    public String getOrderUuid() {
        if (aliOrder != null) {
            return aliOrder.getOrderUuid();
        } else if (aliQrCodeOrder != null) {
            return aliQrCodeOrder.getOrderUuid();
        } else if (weChatOrder != null) {
            return weChatOrder.getOrderUuid();
        } else if (weChatQrCodeOrder != null) {
            return weChatQrCodeOrder.getOrderUuid();
        } else if (unionPayOrder != null) {
            return unionPayOrder.getOrderUuid();
        } else if (huaweiOrder != null) {
            return huaweiOrder.getOrderUuid();
        }
        return null;
    }

    public String getCurrentOrderUuid() {
        // Any pay type not listed here, 3 included, falls to the coin order.
        int payType = getCurrentPayType();
        if (payType == 0 || payType == 11) {
            if (weChatOrder != null) {
                return weChatOrder.getOrderUuid();
            }
        } else if (payType == 1 || payType == 12) {
            if (aliOrder != null) {
                return aliOrder.getOrderUuid();
            }
        } else if (payType == 101) {
            if (weChatQrCodeOrder != null) {
                return weChatQrCodeOrder.getOrderUuid();
            }
        } else if (payType == 102) {
            if (aliQrCodeOrder != null) {
                return aliQrCodeOrder.getOrderUuid();
            }
        } else if (payType == 2) {
            if (unionPayOrder != null) {
                return unionPayOrder.getOrderUuid();
            }
        } else if (payType == 14) {
            if (huaweiOrder != null) {
                return huaweiOrder.getOrderUuid();
            }
        } else {
            if (duibiOrder != null) {
                return duibiOrder.getOrderUuid();
            }
        }
        return "";
    }

    /**
     * Acts only for a WeChat QR order with a non-zero contract code. The flag chooses between the
     * polling branch and the full branch of weChatEntrustObserver.
     */
    public void queryWeChatEntrustStatus(boolean justCheckContractState) {
        if (weChatQrCodeOrder != null && weChatQrCodeOrder.getContractCode() != 0L) {
            WeChatAppEntrustStatusParam param = new WeChatAppEntrustStatusParam(weChatQrCodeOrder.getContractCode());
            param.setOrderUuid(weChatQrCodeOrder.getOrderUuid());
            param.setJustCheckContractState(justCheckContractState);
            payViewModel.checkWeChatEntrustStatus(param);
        }
    }

    public boolean isRootCheckRequired() {
        return rootCheckRequired;
    }

    public boolean isRootDetected() {
        return rootDetected;
    }

    /**
     * Takes the user from UserSession again when no user is cached or the cached user has an empty
     * uuid.
     */
    public User getUser() {
        if (user == null) {
            user = UserSession.getInstance().getUser();
        } else if (TextUtils.isEmpty(user.getUuid())) {
            user = UserSession.getInstance().getUser();
        }
        return user;
    }

    public void fetchPayHelpUrlConfig() {
        if (payViewModel != null) {
            payViewModel.getPayHelpUrlConfig();
        }
    }

    /**
     * Gated by the root check like refreshPayInfo; its result arrives in vodTicketObserver.
     */
    public void fetchVodTicketGoods(String goodsUUid) {
        if (rootCheckRequired) {
            detectRootAsync();
            return;
        }
        if (rootDetected) return;
        if (payViewModel != null) {
            payViewModel.getLocationVodTicketGoods(new VodParam(goodsUUid));
        }
    }

    public void fetchPaySuccessRedirect() {
        if (payViewModel != null) {
            payViewModel.getPaySuccessRedirect();
        }
    }

    /**
     * Gated the same way; its result arrives in payTicketObserver.
     */
    public void fetchPayTicketGoods(String goodsUUid, int strategy) {
        if (rootCheckRequired) {
            detectRootAsync();
            return;
        }
        if (rootDetected) return;
        if (payViewModel != null) {
            payViewModel.getLocationPayTicketGoods(new PayTicketParam(goodsUUid, strategy));
        }
    }

    public void clearOrderCaches() {
        aliOrderCache.clear();
        aliQrCodeOrderCache.clear();
        weChatOrderCache.clear();
        weChatQrCodeOrderCache.clear();
        unionPayOrderCache.clear();
        huaweiOrderCache.clear();
    }

    public void refreshMemberInfo() {
        if (userCenterViewModel != null) {
            // Its result arrives in userInfoObserver, which updates user and UserSession.
            userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
        }
    }

    public void createWeChatOrder(int payType, String goodsUuid, String skuUuid, int strategy) {
        createWeChatOrder(payType, goodsUuid, skuUuid, strategy, null);
    }

    public void createWeChatOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner) {
        createWeChatOrder(payType, goodsUuid, skuUuid, strategy, banner, null);
    }

    public void createWeChatOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position) {
        createWeChatOrder(payType, goodsUuid, skuUuid, strategy, banner, position, null, null);
    }

    public void createWeChatOrder(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, String position, Integer strategyType, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        createWeChatOrder(payType, goodsUuid, skuUuid, strategy, banner, position, strategyType, strategyAdditionalGoodsList, null);
    }

    public void createWeChatOrderWithGoods(int payType, String goodsUuid, String skuUuid, int strategy, Integer banner, List<CreatePayOrderParam.StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        createWeChatOrder(payType, goodsUuid, skuUuid, strategy, null, null, banner, strategyAdditionalGoodsList);
    }

    public void createUnionPayOrder(String goodsUuid, String skuUuid, int payment, Integer banner, String position) {
        createUnionPayOrder(goodsUuid, skuUuid, payment, banner, position, null);
    }

    /**
     * The callback is stored before the request, so vipSubscribeObserver sends its answer to it.
     * The contract success paths pass in the current callback, so the same one is reused.
     */
    public void bindVipSubscribeCallback(SubscribeCallback callback) {
        subscribeCallback = callback;
        if (payViewModel != null) {
            payViewModel.getVipSubscribeInfo();
        }
    }

    public void queryWeChatEntrustStatus() {
        queryWeChatEntrustStatus(false);
    }

    /**
     * The one listener shared by all channel helpers. It keeps the order flags and status checks
     * in step with what the helper reports, then forwards the result to payCallback.
     */
    public class PayCallbackAdapter implements PayResultListener {
        @Override
        public void onPayFail(int payType) {
            updatePaySuccessState(false);
            // Pay type 3 (coin) and 12 (page sign) skip the order check, because 12 is settled in
            // aliPageSignObserver. Any other failure starts a full check, whose observer passes
            // the result to the view.
            if (payType != 3 && payType != 12) {
                checkOrderStatus(false);
            }
            if (payCallback != null) {
                payCallback.onPayFail(payType);
            }
        }

        @Override
        public void onPaySuccess(int payType) {
            // The pay event is posted before the status check and before the orders are flagged as
            // paid.
            PayActionEvent.Companion.post(true);
            if (payType != 3 && payType != 12) {
                checkOrderStatus(true);
            }
            updatePaySuccessState(true);
            if (payCallback != null) {
                payCallback.onPaySuccess(payType);
            }
        }

        @Override
        public void onPayCancel(int payType) {
            updatePaySuccessState(false);
            // Cancels of type 11 and 12 only clear the flags, because the contract observers
            // report those outcomes themselves.
            if (payType != 11 && payType != 12) {
                if (payCallback != null) {
                    payCallback.onPayCancel(payType);
                }
                // A cancelled QR payment still gets a check, since the user may have paid from
                // another device. That covers the Ali QR order, and the WeChat QR order only when
                // it has no contract code.
                if (payType == 101 || payType == 102) {
                    if (aliQrCodeOrder != null) {
                        checkOrderStatus(false);
                    } else if (weChatQrCodeOrder != null && weChatQrCodeOrder.getContractCode() == 0L) {
                        checkOrderStatus(false);
                    }
                }
                scheduleSplashReset();
            }
        }
    }

    /**
     * Keeps only the latest coin order, so getCurrentOrderUuid and getGoodsUuidByPayType(3) can
     * return its data.
     */
    public class DuibiOrderCallbackAdapter implements MddCoinPayCallback {
        @Override
        public void onOrderCreated(DuibiOrderModel order) {
            duibiOrder = order;
        }
    }

    public interface SubscribeCallback {
        /**
         * Receives true when the subscribe info lists at least one subscription.
         */
        void onSubscribeChecked(boolean hasTicket);
    }

    public interface PaySubscribeListener {
        /**
         * Called with state 1 and the goods uuid when the success dialog for an Ali page sign
         * hides.
         */
        void onPayResult(int state, String goodsUuid);

        /**
         * Called with state 1 and the goods uuid when the success dialog for a WeChat contract
         * sign hides.
         */
        void onPayStateChanged(int state, String goodsUuid);
    }
}
