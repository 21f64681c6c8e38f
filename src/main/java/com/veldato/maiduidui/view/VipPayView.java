/*
 * Abstract purchase panel: subclasses supply the type, the layout and the login handling, while
 * this class turns the selected goods card and pay type into an order request on a lazily built
 * PayManager and reacts to its results. Every getPayController call re-registers three callbacks:
 * payCallback for success, failure and cancel, payViewListener for loading, toasts and order
 * checks, and payListener for subscription results. Delayed follow-ups and a 30-second scan
 * timeout share one handler, and the timeout ends in handleOrderTimeout. showPayView and
 * hidePayView bracket a logging session whose duration reportPayDuration records once, and release
 * tears down the handler work, the controller and the activity reference.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.activity.PaySuccessActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.PayScanDialog;
import com.veldato.maiduidui.dialog.PaySuccessDialog;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.dialog.VipMissInfoDialog;
import com.veldato.maiduidui.dialog.popview.PayMddSubmitDialog;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel;
import com.veldato.maiduidui.http.model.PayFailInfoModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.http.model.PolicyTyingGoodsModel;
import com.veldato.maiduidui.http.params.CreatePayOrderParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.config13.AppConfigManager;
import app.config13.TaskReporter;
import app.dialog2.VipHelpTipsDialog;
import app.dialog.LoadingDialog;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.pay.PayManager;
import app.pay.PayResultListener;
import app.pay.PayView;
import app.vip.pay.VipBuyPageLogger;
import app.vip.pay.VipTipsTracker;
import app.common.toast.ToastUtils;
import app.ui.home.GoodsCountdownUi;
import app.util5.ClickThrottle;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class VipPayView extends FrameLayout implements View.OnClickListener {

    public final String tag = VipPayView.class.getSimpleName();
    /**
     * Values for vipViewType. isPageTypeDrama treats TYPE_VIP_OPEN and TYPE_MDD alike, and
     * checkAutoRenewAgreement refuses to pay for TYPE_MDD while the rule box is unchecked.
     */
    public static final int TYPE_VIP_OPEN = 0;
    public static final int TYPE_VIP_RENEW = 1;
    public static final int TYPE_MDD = 2;
    public static final int TYPE_OTHER = 3;


    /**
     * Only the first attachActivity call sets this, and release sets it back to null, so several
     * callbacks check it before use.
     */
    public BaseActivity activity;
    public NestedScrollView scrollView;
    public PayScanDialog scanDialog;
    public VipMissInfoDialog missInfoDialog;
    public VipCardLayoutView cardLayout;
    /**
     * Reach this through getPayController, which creates and configures it. The static
     * getPayControllerOf returns the raw field, which is null before the first getPayController
     * call and after release.
     */
    public PayManager payController;
    public ClosePayViewListener closePayViewListener;
    public VipPayActionView actionView;
    public SelectPayTypeView payTypeView;
    public VipPayAttachListView attachListView;
    public StrategyAdditionalGoodsListView strategyListView;
    public VipPayMddAdView mddAdView;
    public View divider;
    public TextView tvAutoRenewDesc;
    public LoadingDialog loadingDialog;
    /**
     * Overwritten by getType at the start of initView, before any subclass hook runs.
     */
    public int vipViewType = TYPE_VIP_OPEN;


    public abstract int getType();

    public abstract void initInternal(Context context);

    public abstract void initLayout(Context context);

    public abstract void applyPayCheckBox(boolean showCheckBox);

    public VipBuyPageLogger payLogger;
    public GoodsCountdownUi ruleTipsController = null;
    /**
     * Message code for the 30-second scan timeout; handleMessage and handleOrderTimeout both
     * remove pending copies so that the timeout resolves once.
     */
    public final int timeoutWhat = 22;

    public abstract void onUserLogin(User loginUser);

    public abstract void onLoginRequired();


    public boolean needRefreshAfterPay() {
        return false;
    }

    /**
     * Three gates in order: login, then phone binding for third-party accounts, then a valid card
     * selection. Only when all three pass does startPay run.
     */
    public void tryStartPay() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getContext());
            return;
        }

        // A third-party login that must bind a number gets a binding dialog instead of a payment.
        // If no activity is attached, nothing is shown, but payment is still blocked.
        if (AppInfoModel.getThirdTempMemberNeedNumBuyVip() && UserSession.isThirdLogin()) {
            if (activity != null) {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setTitle(activity.getString(R.string.warm_tips));
                builder.setMessage(activity.getString(R.string.bind_phone_tips_dialog_content_long));
                builder.setOkText(activity.getString(R.string.bind_phone_tips_dialog_go_bind));
                builder.setNoText(activity.getString(R.string.cancel));
                builder.setShowCloseButton(true);
                builder.setOkClickListener(dialog -> {
                    MddRouter.getService().thirdBindingPhone();
                });
                builder.build().show(activity.getSupportFragmentManager());
            }
            return;
        }

        // With no valid card index the tap does nothing and shows no message.
        if (hasSelectedGoods()) {
            startPay();
        }
    }

    public void releaseAndClose() {
        // Passing true also destroys the controller's order state, unlike release(false).
        release(true);
    }

    public final void reportPayDuration() {
        // Elapsed milliseconds become whole seconds: opened 12,500 ms ago gives 12. The success
        // and clicked flags go in as 1 or 0. Clearing logPending afterwards keeps the session from
        // being logged twice by both hidePayView and release.
        if (payLogger != null && logPending) {
            payLogger.onPayResult((int) (System.currentTimeMillis() - openTime) / 1000, isPaySuccess ? 1 : 0, hasClickBuy ? 1 : 0);
            payLogger.logPageStayStatistics((int) (System.currentTimeMillis() - openTime) / 1000, isPaySuccess ? 1 : 0, hasClickBuy ? 1 : 0);
        }
        logPending = false;
    }

    /**
     * Set by startPay. hidePayView clears the goods list when this is set, passes it to the close
     * listener and resets it, but only when a close listener is present.
     */
    public boolean isRealViewClose = false;
    public boolean isPaySuccess = false;
    /**
     * True from initView or showPayView until reportPayDuration first runs; it limits duration
     * logging to once per session.
     */
    public boolean logPending = false;
    public boolean hasClickBuy = false;
    /**
     * Snapshot of the card chosen when startPay ran; reportBuyClick logs this rather than whatever
     * is selected later.
     */
    public MddGoodsModel selectedGoods = null;
    /**
     * Start of the current session in epoch milliseconds, reset by initView and showPayView; every
     * duration here is measured from it in whole seconds.
     */
    public long openTime = 0L;
    public boolean filterYearCard = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. It carries
     * the timeout message and every delayed runnable here, all of which release removes at once.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pending duplicates are dropped before handling, so a second timeout queued by
            // another scan does not run the check again.
            if (msg.what == timeoutWhat) {
                handler.removeMessages(timeoutWhat);
                handleOrderTimeout();
            }
        }
    };

    /**
     * Forwards subscription events to the external paySubscribeListener, if one is set. A flag or
     * state of 1 also marks the session as paid, and the channel or description string is recorded
     * with the countdown controller.
     */
    public PayManager.PaySubscribeListener payListener = new PayManager.PaySubscribeListener() {
        @Override
        public void onPayResult(int resultFlag, String payChannel) {
            if (resultFlag == 1) {
                isPaySuccess = true;
            }
            if (paySubscribeListener != null) {
                paySubscribeListener.onPayResult(resultFlag, payChannel);
            }
            if (ruleTipsController != null) {
                ruleTipsController.recordPaidGoods(payChannel);
            }
        }

        @Override
        public void onPayStateChanged(int state, String desc) {
            if (state == 1) {
                isPaySuccess = true;
            }
            if (paySubscribeListener != null) {
                paySubscribeListener.onPayStateChanged(state, desc);
            }
            if (ruleTipsController != null) {
                ruleTipsController.recordPaidGoods(desc);
            }
        }
    };

    /**
     * Registered on the controller by every getPayController call; it routes loading, toast and
     * order-check events back to this view.
     */
    public PayView payViewListener = new PayViewCallback(this);

    public VipCardLayoutView.GoodsSelectListener goodsSelectListener = new VipCardLayoutView.GoodsSelectListener() {
        @Override
        public void onSelected(int index, boolean fromClick) {
            // When the index is outside the goods list, the per-goods updates are skipped, but
            // selectGoodsNoTracking still runs below and returns early on the same check.
            if (NumberUtils2.isValidIndex(index, payController.getMddGoodsList())) {
                MddGoodsModel goods = payController.getMddGoodsList().get(index);
                goods.changeAutoPayDescribe();
                // Pay channels are recomputed for each new card, and the strategy-goods flag
                // changes which channels or price the type view offers.
                payTypeView.updatePayChannels(goods.getPayChannelList(), goods.getDuibPrice(), isCheckStrategyGoods(goods));
                String autoRenewDesc = goods.getAutoRenewDesc();
                if (TextUtils.isEmpty(autoRenewDesc)) {
                    tvAutoRenewDesc.setVisibility(GONE);
                } else {
                    tvAutoRenewDesc.setVisibility(VISIBLE);
                    String autoRenew = goods.getGoodsName() + "："
                            + autoRenewDesc;
                    SpannableString spannableString = new SpannableString(autoRenew);
                    // The text is rendered as the goods name, a full-width colon and the
                    // description. The grey span runs from 0 to one past the first colon; for name
                    // Month and description D it covers Month and the colon and leaves D in the
                    // default color. A colon inside the name would end the span early.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")), 0, autoRenew.indexOf("：") + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvAutoRenewDesc.setText(spannableString);
                }

                if (attachListView != null) {
                    attachListView.bindGoods(goods);
                }
                if (strategyListView != null) {
                    strategyListView.showGoodsList(goods);
                }
                // Subclass hook, called only for a valid index and after the attach and strategy
                // lists are rebound.
                onGoodsChanged(goods);
            }
            VipPayView.this.selectGoodsNoTracking(index, fromClick);
        }

        @Override
        public void onGoodsVisible(List<MddGoodsModel> goodsList) {
            payLogger.logPayItemShow(goodsList);
        }
    };

    /**
     * Result handler passed to the controller. Each result path waits 1 s on the handler before
     * showing UI, so release can still cancel it.
     */
    public PayResultListener payCallback = new PayResultListener() {
        @Override
        public void onPayFail(int code) {
            ClickThrottle.isClickAllowed(1000);
            isPaySuccess = false;
            // Code 3 only refreshes the wallet and code 12 is ignored. Any other failure code
            // shows the scan dialog and arms the 30-second order check after a 1-second delay.
            if (code == 3) {
                payController.fetchMyWalletInfo();
                return;
            }
            if (code == 12) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showScanDialogWithTimeout();
                }
            }, 1000);
        }

        @Override
        public void onPaySuccess(int payType) {
            ClickThrottle.isClickAllowed(1000);
            // Records the paid goods for the countdown controller before order caches are cleared,
            // while the controller still has order data.
            handlePayCallbackCode(payType);
            AppConfigManager.getInstance().fetchMemberInfo();
            getPayController().clearOrderCaches();
            isPaySuccess = true;
            TaskReporter.getInstance().refreshSession();

            // For types 0 and 2 the panel just hides. Other types wait 1 s and then go to
            // handlePaySuccess, which may open a success page and finish the activity.
            if (isPageTypeDrama()) {
                hidePayView();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handlePaySuccess(payType);
                    }
                }, 1000);
            }
        }

        @Override
        public void onPayCancel(final int code) {
            isPaySuccess = false;
            // Code 101 re-queries the WeChat entrust status, code 102 is silent, and any other
            // cancel shows the controller's failure info 1 s later.
            if (code == 101) {
                getPayController().queryWeChatEntrustStatus();
                return;
            }
            if (code == 102) {
                return;
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PayFailInfoModel payFailInfo = getPayController().getPayFailInfo();
                    showMissInfo(payFailInfo);
                }
            }, 1000);

        }
    };

    public VipPayActionView.ActionListener actionListener = new VipPayActionView.ActionListener() {
        @Override
        public void onPayClick() {
            // Logs the seconds since openTime with the action view's plan id before the login and
            // selection gates run, so a blocked tap is still logged.
            int logPlanId = actionView.getLogPlanId();
            if (payLogger != null) {
                payLogger.onTabChanged((int) (System.currentTimeMillis() - openTime) / 1000, logPlanId);
            }
            tryStartPay();
        }

        @Override
        public void onRuleTipsSelected(int code) {
            openHelpPage(code);
        }

        @Override
        public void onRuleTipsChecked(boolean checked) {
            updateActionState(checked);
        }
    };


    /**
     * External listener set by setPaySubscribeListener; payListener forwards to it, and release
     * sets it to null.
     */
    public PayManager.PaySubscribeListener paySubscribeListener;

    public void handlePayCallbackCode(int code) {
        // These pay types record the goods UUID the controller keeps for that type. Type 3 instead
        // records the card selected now, and any other code records nothing.
        if (code == 0 || code == 1 || code == 2 || code == 101 || code == 102 || code == 14) {
            String goodsUuidByPayType = getPayController().getGoodsUuidByPayType(code);
            if (ruleTipsController != null) {
                ruleTipsController.recordPaidGoods(goodsUuidByPayType);
            }
        } else if (code == 3) {
            int currentIndex = cardLayout.getSelectGoodsIndex();
            if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
                return;
            }
            MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
            if (ruleTipsController != null) {
                ruleTipsController.recordPaidGoods(selected.getGoodsUuid());
            }
        }

    }


    /**
     * Base scene is 0. getPayController pushes this value into the controller on each call, and
     * isCurrentPayScene compares against it.
     */
    public int getPaySceneType() {
        return 0;
    }

    public void setLogPageName(String pageName) {
        if (payLogger != null) {
            payLogger.setPageName(pageName);
        }
    }

    public void setLogSource(String source, int sourceType, int sourceIndex) {
        if (payLogger != null) {
            payLogger.setPageParams(source, sourceType, sourceIndex, getContext());
        }
    }

    public void setPaySubscribeListener(PayManager.PaySubscribeListener payListener) {
        this.paySubscribeListener = payListener;
    }

    /**
     * Each constructor runs initView, so the abstract hooks run inside the superclass constructor.
     * At that point, field initializers declared in a subclass have not run yet.
     */
    public VipPayView(Context context) {
        super(context);
        initView(context, null);
    }

    public VipPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VipPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setFilterYearCardGoods(boolean isFilterYear) {
        this.filterYearCard = isFilterYear;
    }

    public boolean isFilterYearCard() {
        return filterYearCard;
    }

    public void attachActivity(BaseActivity activity) {
        // A second attach keeps the first activity, but the root check still runs each time.
        if (this.activity == null) {
            this.activity = activity;
        }
        getPayController().checkRootEnable();
    }

    public PayManager getPayController() {
        // Created once with the attached activity as both arguments. This must follow
        // attachActivity, because a controller built while activity is null keeps that null.
        if (payController == null) {
            payController = new PayManager();
            payController.init(activity, activity, getPaySceneType(), payCallback);
        }
        // Filter, scene and all three callbacks are reapplied on every call, so a controller
        // injected through setPayController also reports to this view.
        payController.setYearCardFilter(filterYearCard);
        payController.setPayScene(getPaySceneType());

        payController.setPayCallback(payCallback);
        payController.setViewCallback(payViewListener);
        payController.setPaySubscribeListener(payListener);
        return payController;
    }

    public boolean isCurrentPayScene() {
        PayManager controller = payController;
        // False while no controller exists; it does not build one, unlike getPayController.
        return controller != null && controller.getPayScene() == getPaySceneType();
    }

    /**
     * The type is set before the subclass initInternal so subclass code can read vipViewType.
     * payLogger and ruleTipsController are created afterwards, so the subclass initInternal must
     * not use them. GoodsCountdownUi needs cardLayout, which the subclass initLayout has to assign.
     */
    public final void initView(Context context, AttributeSet attributeSet) {
        vipViewType = getType();
        initInternal(context);

        payLogger = new VipBuyPageLogger();

        // The session starts at construction and logPending arms the first duration log;
        // showPayView restarts both.
        openTime = System.currentTimeMillis();
        logPending = true;
        hasClickBuy = false;

        initLayout(context);


        ruleTipsController = new GoodsCountdownUi(this, cardLayout);

        // Only wired when the subclass layout created a strategy list; its selection goes through
        // onAdditionalGoodsSelected.
        if (strategyListView != null) {
            strategyListView.setOnSelectListener((goodsModel, strategyGoods) -> onAdditionalGoodsSelected(goodsModel, strategyGoods));
        }
    }

    /**
     * Goods are fetched only when the list is null or empty, but the channel request always runs.
     */
    public void loadGoodsIfEmpty() {
        if (getPayController().getMddGoodsList() == null || getPayController().getMddGoodsList().size() == 0) {
            getPayController().refreshPayInfo();
        }
        requestPayChannelInfo();
    }

    public void loadGoodsDelayed(int delayMillis) {
        // Both the goods refresh and the channel request wait, and they are posted only when the
        // list is empty; release cancels them if the view closes first.
        if (getPayController().getMddGoodsList() == null || getPayController().getMddGoodsList().size() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPayController().refreshPayInfo();
                    requestPayChannelInfo();
                }
            }, delayMillis);
        }
    }

    public void refreshCards() {
        if (cardLayout != null) {
            cardLayout.selectDefaultCard();
        }
    }

    public void setSelectFirstYearCard(boolean isSelectFirstYearCard) {
        if (cardLayout != null) {
            cardLayout.setSelectFirstYearCard(isSelectFirstYearCard);
        }
    }

    /**
     * Wallet info is fetched only when a valid card is selected and that goods offers the coin pay
     * type.
     */
    public void checkMddPayType() {
        if (cardLayout == null) {
            return;
        }
        if (!NumberUtils2.isValidIndex(cardLayout.getSelectGoodsIndex(), getPayController().getMddGoodsList())) {
            return;
        }
        MddGoodsModel selectedGoods = getPayController().getMddGoodsList().get(cardLayout.getSelectGoodsIndex());
        if (selectedGoods.hasMddPayType()) {
            getPayController().fetchMyWalletInfo();
        }
    }

    public final void requestPayChannelInfo() {
        // Each subscription state from the controller is passed to the subclass's
        // applyPayCheckBox.
        getPayController().bindVipSubscribeCallback(subState -> applyPayCheckBox(subState));
        getPayController().requestVipPayAd();
    }

    /**
     * Event type 0 logs a cancel, 1 a dialog show, and any other value a confirm. Nothing is
     * logged without a valid card selection.
     */
    public final void reportPayClick(final int eventType) {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            return;
        }
        MddGoodsModel goodsModel = getPayController().getMddGoodsList().get(currentIndex);
        // Page id is the drama detail page for types 0 and 2 and the VIP buy page otherwise.
        String pPid = isPageTypeDrama() ? "drama_detail_page" : "vip_buy_page";
        if (eventType == 0) {
            VipTipsTracker.trackVipTipsCancel(pPid,
                    payLogger.getContentUuid(),
                    payLogger.getContentType(),
                    payLogger.getVodNum(),
                    1,
                    payTypeView.getPayLogType(),
                    goodsModel.getGoodsUuid());
        } else if (eventType == 1) {
            VipTipsTracker.trackVipTipsShow(pPid,
                    payLogger.getContentUuid(),
                    payLogger.getContentType(),
                    payLogger.getVodNum(),
                    1,
                    payTypeView.getPayLogType(),
                    goodsModel.getGoodsUuid());
        } else {
            VipTipsTracker.trackVipTipsSure(pPid,
                    payLogger.getContentUuid(),
                    payLogger.getContentType(),
                    payLogger.getVodNum(),
                    1,
                    payTypeView.getPayLogType(),
                    goodsModel.getGoodsUuid());
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops the timeout message and every delayed runnable. The
     * duration log here is skipped for types 0 and 2, which rely on hidePayView to log. Afterwards
     * the activity and controller fields are null, so a later getPayController builds a new
     * controller.
     */
    public void release(boolean clearOrder) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (payController != null) {
            payController.unregisterWeChatPay();
            if (clearOrder) {
                payController.destroy();
            }
        }
        if (!isPageTypeDrama()) {
            reportPayDuration();
        }
        closePayViewListener = null;
        paySubscribeListener = null;
        payController = null;
        activity = null;

    }

    public void startPay() {
        // Taps are throttled to one per 2 s. The agreement dialog's OK button resets the throttle
        // before calling back in, so that second call is not swallowed.
        if (!ClickThrottle.isClickAllowed(2000)) return;
        if (activity == null) {
            return;
        }
        // A false result means an agreement dialog or a warning is showing instead; the dialog's
        // OK button starts the payment again.
        if (!checkAutoRenewAgreement()) {
            return;
        }
        // Both flags are set before any order is created. isRealViewClose makes the next
        // hidePayView clear the goods list.
        hasClickBuy = true;
        isRealViewClose = true;
        // Dispatch by pay type: 0 WeChat, 1 Alipay, 2 channel 2, 3 coin confirmation dialog, 101
        // and 102 QR-code orders, 14 channel 14. Any other value shows a prompt to choose a pay
        // method.
        int payType = payTypeView.getPayType();
        saveSelectedGoods();
        if (payType == 0) {
            payByWechat();
        } else if (payType == 1) {
            payByAlipay();
        } else if (payType == 2) {
            payByMddChannel();
        } else if (payType == 3) {
            payByMddSubmit();
        } else if (payType == 101) {
            payByDuibaCoin();
        } else if (payType == 102) {
            payByMddBalance();
        } else if (payType == 14) {
            payByOrderChannel();
        } else {
            ToastUtils.showShortMessage(getContext(), "请选择支付方式");
        }
    }

    public final void payByOrderChannel() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        // Like the other payBy methods, this shows a prompt when no valid card is selected and
        // creates no order.
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        List<CreatePayOrderParam.StrategyAdditionalGoods> strategyParams = buildStrategyGoodsParams(selected);
        // With no checked strategy goods the plain order is created; otherwise the variant also
        // carries the position list UUID and each checked item.
        if (strategyParams == null || strategyParams.isEmpty()) {
            getPayController().createHuaweiOrder(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType());
        } else {
            getPayController().createHuaweiOrderWithGoods(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType(), selected.getPositionListUuid(), strategyParams);
        }
    }

    /**
     * @return 是否有选中商品
     */
    public boolean hasSelectedGoods() {
        final int currentIndex = cardLayout.getSelectGoodsIndex();
        return NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList());
    }

    public final void saveSelectedGoods() {
        final int currentIndex = cardLayout.getSelectGoodsIndex();
        if (NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            selectedGoods = getPayController().getMddGoodsList().get(currentIndex);
        }
    }

    public final void payByMddBalance() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        // QR-code order for the sale price, with both optional arguments null and no strategy
        // goods.
        getPayController().createAliQrCodeOrder(
                currentIndex,
                selected.getGoodsUuid(),
                selected.getActivityUuid(),
                selected.getLocationType(),
                null,
                null,
                selected.getSalePrice()
        );
    }

    public final void payByDuibaCoin() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        // Same argument shape as payByMddBalance, but it uses the controller's WeChat QR-code
        // order call.
        getPayController().createWeChatQrCodeOrder(
                currentIndex,
                selected.getGoodsUuid(),
                selected.getActivityUuid(),
                selected.getLocationType(),
                null,
                null,
                selected.getSalePrice()
        );
    }

    public final void payByMddSubmit() {
        // The dialog is built before the index check, so it is discarded when no card is valid.
        PayMddSubmitDialog feedbackDialog = new PayMddSubmitDialog();

        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        // 判断金额
        Long needBalance = getPayController().getMddGoodsList().get(currentIndex).getDuibPrice();
        long userEnergy = 0L;
        // A null or negative price counts as 0, and a negative balance also counts as 0. Example:
        // a price of 300 against a balance of 200 opens top-up with 200; a price of 150 continues
        // to the confirmation dialog.
        if (needBalance == null || needBalance < 0) {
            needBalance = 0L;
        }
        long contractCodeValue = getPayController().getBalanceAmount();
        if (contractCodeValue >= 0) {
            userEnergy = contractCodeValue;
        }

        if (needBalance > userEnergy) { // 余额不足，打开充值页
            TopUpActivity.startIntent(getContext(), userEnergy);
            return;
        }

        MddGoodsModel goods = getPayController().getMddGoodsList().get(currentIndex);
        feedbackDialog.setGoodsData(goods.getDuibPrice(), goods.getGoodsName());

        // Logs the dialog show. Submit pays and then logs a confirm, and close logs a cancel.
        reportPayClick(1);
        feedbackDialog.setListener(new PayMddSubmitDialog.ActionListener() {
            @Override
            public void onSubmit() {
                payByMddCoin();
                reportPayClick(2);
            }

            @Override
            public void onClose() {
                reportPayClick(0);
            }
        });
        feedbackDialog.show(activity.getSupportFragmentManager());
    }

    public final void payByMddChannel() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        // The card index and location type are not passed; the order uses the goods and activity
        // UUIDs with source 0.
        getPayController().createUnionPayOrder(selected.getGoodsUuid(), selected.getActivityUuid(), 0, null, null);
    }

    public final void payByAlipay() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        List<CreatePayOrderParam.StrategyAdditionalGoods> strategyParams = buildStrategyGoodsParams(selected);
        if (strategyParams == null || strategyParams.isEmpty()) {
            getPayController().createAliOrder(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType());
        } else {
            getPayController().createAliOrderWithGoods(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType(), selected.getPositionListUuid(), strategyParams);
        }

    }

    public final void payByWechat() {
        // The app check comes first, so a missing WeChat app is reported even when no card is
        // selected.
        if (!getPayController().isWeChatPayAvailable()) {
            ToastUtils.showShortMessage(activity, "请先安装微信");
            return;
        }
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        List<CreatePayOrderParam.StrategyAdditionalGoods> strategyParams = buildStrategyGoodsParams(selected);
        if (strategyParams == null || strategyParams.isEmpty()) {
            getPayController().createWeChatOrder(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType());
        } else {
            getPayController().createWeChatOrderWithGoods(currentIndex, selected.getGoodsUuid(), selected.getActivityUuid(), selected.getLocationType(), selected.getPositionListUuid(), strategyParams);
        }
    }

    public final void payByMddCoin() {
        int currentIndex = cardLayout.getSelectGoodsIndex();
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            ToastUtils.showShortMessage(activity, "请选择购买的商品");
            return;
        }
        MddGoodsModel selected = getPayController().getMddGoodsList().get(currentIndex);
        // Coin payment from this panel uses source location 0.
        PayByMddCoinParam remit = new PayByMddCoinParam();
        remit.setGoodsUuid(selected.getGoodsUuid());
        remit.setSourceLocation(0);
        remit.setActivityUuid(selected.getActivityUuid());
        getPayController().payByMddCoin(remit);
    }

    public void setPayController(PayManager payController) {
        // The injected controller gets this view's callbacks and scene on the next
        // getPayController call, not here.
        this.payController = payController;
    }

    public void setClosePayViewListener(ClosePayViewListener listener) {
        this.closePayViewListener = listener;
    }

    @CallSuper
    public void onGoodsChanged(MddGoodsModel goods) {
    }

    @CallSuper
    public void onStrategyChanged(MddStrategyAdditionalGoodsModel strategyGoods) {
    }

    /**
     * Returns null for null goods or when there are no strategy goods at all, but an empty list
     * when none are checked; callers test for both.
     */
    public final List<MddStrategyAdditionalGoodsModel> getCheckedStrategyGoods(MddGoodsModel goods) {
        if (goods == null) return null;
        List<MddStrategyAdditionalGoodsModel> strategyList = goods.getStrategyAdditionalGoodsList();
        if (strategyList == null || strategyList.isEmpty()) return null;
        List<MddStrategyAdditionalGoodsModel> checkedList = new ArrayList<>();
        for (MddStrategyAdditionalGoodsModel item : strategyList) {
            if (item != null && item.isChecked()) {
                checkedList.add(item);
            }
        }
        return checkedList;
    }

    public final List<CreatePayOrderParam.StrategyAdditionalGoods> buildStrategyGoodsParams(MddGoodsModel goods) {
        List<MddStrategyAdditionalGoodsModel> checkedList = getCheckedStrategyGoods(goods);
        if (checkedList == null || checkedList.isEmpty()) return null;
        List<CreatePayOrderParam.StrategyAdditionalGoods> params = new ArrayList<>();
        for (MddStrategyAdditionalGoodsModel item : checkedList) {
            // The checked test repeats the filter already applied by getCheckedStrategyGoods. Each
            // parameter pairs the strategy item's UUID with its goods UUID.
            if (item != null && item.isChecked()) {
                params.add(new CreatePayOrderParam.StrategyAdditionalGoods(item.getUuid(), item.getGoodsUuid()));
            }
        }
        return params;
    }

    public final boolean checkAutoRenewAgreement() {
        // A checked rule box lets payment go ahead at once, whatever the view type.
        if (actionView.isRuleTipsChecked()) {
            return true;
        }

        // Type 2 cannot show the agreement dialog; it shows a warning and blocks payment until the
        // box is checked.
        if (vipViewType == TYPE_MDD) {
            ToastUtils.showResString(getContext(), R.string.vip_pay_tips_warn);
            return false;
        }

        int currentIndex = cardLayout.getSelectGoodsIndex();
        // Without a valid card there is nothing to agree to, so true is returned and the payBy
        // method shows its own prompt.
        if (!NumberUtils2.isValidIndex(currentIndex, getPayController().getMddGoodsList())) {
            return true;
        }

        if (payLogger != null) {
            payLogger.logAgreementTipsShow();
        }
        MddGoodsModel goods = getPayController().getMddGoodsList().get(currentIndex);
        VipPayRuleTipsABTestView.VipPayRuleBean ruleTips = buildRuleTips(goods);
        VipHelpTipsDialog autoRenew = new VipHelpTipsDialog(this.getContext());
        autoRenew.setRuleShown(goods.isAutoRenewGood());
        // The rule row is enabled only for auto-renew goods paid with type 12 or type 1.
        if (payTypeView != null && goods.isAutoRenewGood() && (payTypeView.getPayType() == 12 || payTypeView.getPayType() == 1)) {
            autoRenew.setRuleEnabled(true);
        }
        // A union merchant agreement from buildRuleTips replaces the dialog's rule title and link.
        if (ruleTips.isUnionMchShown() == 1) {
            autoRenew.setRuleTitle(ruleTips.getUnionMchName());
            autoRenew.setRuleTip(ruleTips.getUnionMchUrl());
        }
        autoRenew.show();
        autoRenew.setSelectListener(new VipHelpTipsDialog.RuleSelectListener() {
            @Override
            public void onRuleSelected(int code) {
                openHelpPage(code);
            }
        });

        autoRenew.setOK(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Order matters: the rule state is refreshed as updateActionState does for a
                // checked box, then the 2-second throttle is reset, so the re-entered startPay
                // passes both the agreement check and the throttle.
                actionView.refreshRuleTipsState();
                ClickThrottle.resetClickTime();
                startPay();
                autoRenew.dismiss();
                if (payLogger != null) {
                    payLogger.logAgreementTipsSure();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        autoRenew.setNo(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                autoRenew.dismiss();
                if (payLogger != null) {
                    payLogger.logAgreementTipsCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The first tap never pays; payment continues only from the dialog's OK button.
        return false;
    }


    private void onAdditionalGoodsSelected(MddGoodsModel goods, MddStrategyAdditionalGoodsModel strategyGoods) {
        List<MddGoodsModel> list = payController.getMddGoodsList();
        int selectIndex = -1;
        // Linear search by goods UUID in the controller's list; the first match wins, and -1 means
        // the goods is not in the list.
        for (int i = 0; i < list.size(); i++) {
            MddGoodsModel item = list.get(i);
            if (item.getGoodsUuid().equals(goods.getGoodsUuid())) {
                selectIndex = i;
                break;
            }
        }
        // When no match is found, the channels and selection stay as they were; the strategy hook
        // below still runs.
        if (selectIndex != -1) {
            payTypeView.updatePayChannels(goods.getPayChannelList(), goods.getDuibPrice(), isCheckStrategyGoods(goods));
            selectGoods(selectIndex, false, true);
        }
        onStrategyChanged(strategyGoods);
    }

    public final boolean isCheckStrategyGoods(MddGoodsModel goods) {
        if (goods == null) return false;
        return goods.isCheckStrategyAdditionalGoods();
    }

    public void selectGoods(int position, boolean logReport, boolean fromFetch) {
        // Invalid or stale positions, including -1, are ignored.
        if (!NumberUtils2.isValidIndex(position, payController.getMddGoodsList())) {
            return;
        }
        MddGoodsModel goods = payController.getMddGoodsList().get(position);
        // Exposure is logged only on request, but the order parameters are refreshed on every
        // valid selection.
        if (logReport && payLogger != null) {
            payLogger.onGoodsShown(goods);
        }
        if (payLogger != null) {
            payLogger.setOrderParams(payTypeView.getPayLogType(), 1, goods.getGoodsUuid(), goods.getActivityUuid(),
                    goods.getActivityGoodsUuid(), goods.getStrategyUuid());
        }
        // The action view is redrawn for the current pay type and the controller's balance.
        updateAutoRenewInfo(goods, payTypeView.getPayType(), payController.getBalanceAmount());
    }


    /**
     * Trims trailing zeros after a point: 12.00 and 12.0 become 12, 12.50 becomes 12.5, and 100
     * stays 100 because it has no point. Null or empty input is returned as is.
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        if (price.endsWith(".00")) {
            price = price.replace(".00", "");
        } else if (price.endsWith(".0")) {
            price = price.replace(".0", "");
        } else if (price.endsWith("0") && price.contains(".")) {
            price = price.substring(0, price.length() - 1);
        }
        return price;

    }

    public void showScanDialog() {
        // Throttled under its own key; a second request within 1 s is dropped.
        if (!ClickThrottle.isActionAllowed("scan", 1000)) {
            return;
        }
        if (scanDialog == null) {
            scanDialog = new PayScanDialog();
        }
        // The dialog instance is reused, and a visible dialog is not shown twice. If the context
        // is not a BaseActivity, nothing is shown.
        if (scanDialog.isVisible()) {
            return;
        }
        if (getContext() instanceof BaseActivity) {
            BaseActivity a = (BaseActivity) getContext();
            scanDialog.show(a.getSupportFragmentManager());
        }
    }

    // 显示扫码弹框，30 秒后检查订单结果
    public final void showScanDialogWithTimeout() {
        showScanDialog();
        // Message 22 later runs handleOrderTimeout; posting a second scan queues a second message,
        // which handleMessage removes after the first fires.
        handler.sendEmptyMessageDelayed(timeoutWhat, 30000L);
    }

    public final void dismissDialogs() {
        // isAdded guards against dismissing a fragment that was never shown. The failure dialog
        // allows state loss, so dismissing it after the activity has saved its state does not
        // throw.
        if (scanDialog != null && scanDialog.isAdded()) {
            scanDialog.dismiss();
        }
        if (missInfoDialog != null && missInfoDialog.isAdded()) {
            missInfoDialog.dismissAllowingStateLoss();
        }
    }

    public void clearCardSelection() {
        if (cardLayout != null) {
            cardLayout.hideNoneVipLayout();
        }
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void showScanLoading() {

        // The loading dialog is created lazily and reused; its tip text is set again on each show.
        ensureLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.showDefault();
            loadingDialog.setTipText(getContext().getString(R.string.vip_pay_scanning));
        }
    }

    public void dismissScanDialogDelayed(int delayMillis) {
        // Acts on the loading dialog, not the scan dialog. A delay of 0 or less dismisses at once;
        // a positive delay dismisses later unless the hosting activity is finishing.
        if (loadingDialog == null) {
            return;
        }
        if (delayMillis <= 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && getContext() != null) {
                        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                            return;
                        }
                        loadingDialog.dismiss();
                    }
                }
            }, delayMillis);
        }
    }

    public final void ensureLoadingDialog() {
        if (loadingDialog == null) {
            // Bound to the activity attached at creation time and kept for the life of the view.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setDefaultTip(getContext().getString(R.string.vip_pay_scanning));
            loadingDialog.setCancelable(true);
        }
    }

    public final boolean isPageTypeDrama() {
        // True for TYPE_VIP_OPEN (0) and TYPE_MDD (2). Those types close the panel in place, while
        // the others finish the activity or open a page.
        return vipViewType == TYPE_VIP_OPEN || vipViewType == TYPE_MDD;
    }

    public void showPayView() {
        // Uses the same open throttle key as hidePayView, with a 300 ms window.
        if (!ClickThrottle.isActionAllowed("open", 300)) {
            return;
        }
        Logger2.log(tag, "h :" + getHeight());

        clearAnimation();
        // Slides in from one parent height below to its resting place over 300 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        // A new logging session starts here, so the next reportPayDuration logs it once.
        openTime = System.currentTimeMillis();
        isPaySuccess = false;
        logPending = true;
        hasClickBuy = false;
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        startAnimation(animation);
        setVisibility(View.VISIBLE);

        // WeChat callbacks are registered while the panel is open; hidePayView and release
        // unregister them.
        getPayController().registerWeChatPay();
        getPayController().refreshMemberInfo();
        getPayController().clearOrderCaches();
        if (closePayViewListener != null) {
            closePayViewListener.onPayViewRefresh();
        }
        // Routes through PayViewCallback to onUserLogin when a user is logged in, or
        // onLoginRequired otherwise.
        payViewListener.onPayTimeout();
        scrollToTop();
        reportShow();
    }


    public void reportShow() {
        if (payLogger != null) {
            payLogger.logPageShow();
        }
    }

    public void hidePayView() {
        // A 600 ms window on the open key shared with showPayView.
        if (!ClickThrottle.isActionAllowed("open", 600)) {
            return;
        }
        Logger2.log(tag, "h :" + getHeight());
        // Visibility drops to GONE before the slide-down starts, and the animation moves the view
        // down by its own height.
        setVisibility(View.GONE);
        clearAnimation();
        Animation animation = new TranslateAnimation(0, 0, 0, getHeight());
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        startAnimation(animation);
        getPayController().unregisterWeChatPay();
        if (closePayViewListener != null) {
            // Only a close that follows a startPay clears the goods list, and the listener
            // receives that flag as its argument.
            if (isRealViewClose) {
                getPayController().clearGoodsList();
            }
            closePayViewListener.onPayViewClosed(isRealViewClose);
            isRealViewClose = false;
        }
        // Logs the session duration unless release or an earlier hide already did.
        reportPayDuration();
    }

    public void selectGoodsNoTracking(int position, boolean logReport) {
        selectGoods(position, logReport, false);
    }

    public void refreshSelectedGoods(long time) {
        if (cardLayout == null) {
            return;
        }
        // Reselects the current card without exposure logging; the time argument is not read.
        selectGoodsNoTracking(cardLayout.getSelectGoodsIndex(), false);
    }

    public void setPaySuccess(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void resetPayListener() {
        // Repeats the login routing that showPayView performs.
        payViewListener.onPayTimeout();
    }


    public void refreshPayConfig() {
        getPayController().queryWeChatEntrustStatus();
    }

    public void allowRefreshPayView() {
        // Both showLoading and hideLoading in PayViewCallback call this, so the loading dialog
        // closes about 1 s after either one.
        dismissScanDialogDelayed(1000);
    }

    public void clearPaySelection() {
        getPayController().clearGoodsList();
        if (cardLayout != null) {
            // The card layout is cleared as well as the controller's list, so no stale card keeps
            // a selection.
            cardLayout.setGoods(null);
        }
    }

    /**
     * Code 4 opens chat without config. A missing help config is fetched and the user must tap
     * again. Code 3 (questions) also logs a question click.
     */
    public void openHelpPage(int code) {
        if (code == 4) {
            HelpChatWebActivity.startIntent(activity);
            if (payLogger != null) {
                payLogger.hideLoading();
            }
            return;
        }
        if (getPayController().getPayHelpConfigs() == null) {
            getPayController().fetchPayHelpUrlConfig();
            ToastUtils.showResString(activity, R.string.player_network_error_pls_tips);
            return;
        }
        // A null result means the loaded configs have no entry for this code; the user sees the
        // network-error toast instead of a page.
        PayHelpConfigModel helpConfig = getPayController().getPayHelpConfig(code);
        if (helpConfig == null) {
            ToastUtils.showResString(activity, R.string.player_network_error_pls_tips);
            return;
        }
        if (code == 3 && payLogger != null) {
            payLogger.showEmpty();
        }
        WebActivity.startIntent(activity, helpConfig.getAgreementUrl());
    }

    public final void handleOrderTimeout() {
        // This method also runs from DelayedOrderCheck, so a pending 30-second message is removed
        // to stop a second check.
        handler.removeMessages(timeoutWhat);
        if (scanDialog != null && scanDialog.isAdded()) {
            scanDialog.dismiss();
        }
        dismissDialogs();
        CheckOrderModel result = getPayController().getCheckOrder();
        // No check result means the order status is unknown, and the failure info is shown.
        if (result == null) {
            showMissInfo(getPayController().getPayFailInfo());
        } else {
            // Status 1 is a paid order: types 0 and 2 hide the panel, and other types open the
            // success page and finish the activity.
            if (result.getOrderStatus() == 1) {
                isPaySuccess = true;
                if (isPageTypeDrama()) {
                    hidePayView();
                } else {
                    PaySuccessActivity.start(activity, getPayController().getCurrentPayType());
                    activity.finish();
                }
            } else if (result.getPayType() != 101 && result.getPayType() != 102) {
                showMissInfo(getPayController().getPayFailInfo());
            }
        }
    }

    public final void handlePaySuccess(int payType) {
        // Pay types 12 and 11 skip all success UI here.
        if (payType == 12 || payType == 11) {
            return;
        }

        PaySuccessRedirectConfigModel payRedirecConfig = getPayController().getPaySuccessRedirectConfig();
        // setType defaults to 0 when there is no redirect config. Then 1 shows a toast and
        // refreshes membership, 2 shows the redirect dialog, and any other non-zero value does
        // nothing.
        int setType = 0;
        if (payRedirecConfig != null) {
            setType = payRedirecConfig.getSetType();
        }
        if (setType != 0) {
            if (setType == 1) {
                ToastUtils.showLong(activity, "成功购买");
                getPayController().refreshMemberInfo();
            } else if (setType == 2) {
                PaySuccessDialog paySucessDialog = new PaySuccessDialog();
                paySucessDialog.setPayLog(payLogger);
                paySucessDialog.setConfigModel(getPayController().getPaySuccessRedirectConfig());
                paySucessDialog.show(activity.getSupportFragmentManager());
                if (payLogger != null) {
                    payLogger.logPushPopExposure(payRedirecConfig);
                }
            }

        } else { // 默认打开支付成功页
            // The success page opens first and the activity finishes 500 ms later. The runnable
            // checks activity because release may have cleared it in the meantime.
            PaySuccessActivity.start(activity, payType);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }, 500);
        }
    }

    public final void showMissInfo(PayFailInfoModel payFailInfoModel) {
        // A null model shows the network-error toast instead of the dialog.
        if (payFailInfoModel == null) {
            ToastUtils.showResString(activity, R.string.player_network_error_pls_tips);
            return;
        }
        // Shares the 1-second click throttle with the result handlers, so a repeat within that
        // window is dropped.
        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        // The dialog and its listener are created once; later calls reuse them.
        if (missInfoDialog == null) {

            missInfoDialog = new VipMissInfoDialog();
            missInfoDialog.setVipMissListener(new VipMissInfoDialog.VipMissListener() {

                @Override
                public void onCloseClick() {
                    if (payLogger != null) {
                        payLogger.showLoading();
                    }
                }

                @Override
                public void onCancelClick() {
                    if (payLogger != null) {
                        payLogger.refreshView();
                    }

                }

                @Override
                public void onSureClick() {
                    // Confirming leaves the purchase: types 0 and 2 hide the panel and other types
                    // finish the activity.
                    if (isPageTypeDrama()) {
                        hidePayView();
                    } else if (activity != null) {
                        activity.finish();
                    }
                    if (payLogger != null) {
                        payLogger.onBackPressed();
                    }
                }

                @Override
                public void onVodClick() {
                }
            });
        }
        // Data is refreshed even while the dialog is visible, so an open dialog shows the latest
        // failure info.
        missInfoDialog.setData(payFailInfoModel);
        if (missInfoDialog.isVisible()) {
            return;
        }

        // Shown only when the context is a BaseActivity; the retry log still runs otherwise.
        if (getContext() instanceof BaseActivity) {
            BaseActivity a = (BaseActivity) getContext();
            missInfoDialog.show(a.getSupportFragmentManager());
        }

        if (payLogger != null) {
            payLogger.onRetry();
        }
    }

    public interface ClosePayViewListener {
        /**
         * hidePayView passes isRealViewClose as this argument.
         */
        void onPayViewClosed(boolean isPaySuccess);

        void onPayViewRefresh();
    }


    @CallSuper
    public void updateAutoRenewInfo(MddGoodsModel goods, int fixPayType, long fixContractCodeValue) {
        VipPayRuleTipsABTestView.VipPayRuleBean ruleTips = buildRuleTips(goods);
        // Auto-renew counts as open for pay type 12, or for pay type 1 when the goods has the
        // Alipay auto-renew flag set to 1.
        boolean isAutoRenewOpenForAlipay = fixPayType == 1 && goods.getIsAlipayAutoRenew() == 1;
        boolean isAutoRenewOpenForWeChat = fixPayType == 12;

        actionView.showPayAction(goods.isAutoRenewGood(), isAutoRenewOpenForWeChat || isAutoRenewOpenForAlipay, ruleTips);

        actionView.updatePriceDisplay(fixPayType, fixContractCodeValue, goods);

    }

    public VipPayRuleTipsABTestView.VipPayRuleBean buildRuleTips(MddGoodsModel goods) {

        // A unity agreement flag of 1 takes priority over every per-merchant agreement.
        if (goods.getUseUnityAgreement() == 1) {
            return new VipPayRuleTipsABTestView.VipPayRuleBean(goods.getUseUnityAgreement(), goods.getUnityAgreementName(), goods.getUnityAgreementUrl());
        }

        // Candidate agreements are the checked strategy goods plus one entry for each non-null
        // tying or present-merchant item, the last two copied into strategy models for comparison.
        List<MddStrategyAdditionalGoodsModel> policyGoodsList = new ArrayList<>();
        List<MddStrategyAdditionalGoodsModel> checkedStrategyGoods = getCheckedStrategyGoods(goods);
        if (checkedStrategyGoods != null && !checkedStrategyGoods.isEmpty()) {
            policyGoodsList.addAll(checkedStrategyGoods);
        }

        if (goods.getPolicyTyingVoList() != null && !goods.getPolicyTyingVoList().isEmpty()) {
            for (PolicyTyingGoodsModel item : goods.getPolicyTyingVoList()) {
                if (item == null) {
                    continue;
                }
                MddStrategyAdditionalGoodsModel temp = new MddStrategyAdditionalGoodsModel();
                temp.setShowUnionMchAgreement(item.getShowUnionMchAgreement());
                temp.setUnionMchAgreementName(item.getUnionMchAgreementName());
                temp.setUnionMchAgreementUrl(item.getUnionMchAgreementUrl());
                policyGoodsList.add(temp);
            }
        }

        if (goods.getPolicyPresentMchVoList() != null && !goods.getPolicyPresentMchVoList().isEmpty()) {
            for (PolicyTyingGoodsModel item : goods.getPolicyPresentMchVoList()) {
                if (item == null) {
                    continue;
                }
                MddStrategyAdditionalGoodsModel temp = new MddStrategyAdditionalGoodsModel();
                temp.setShowUnionMchAgreement(item.getShowUnionMchAgreement());
                temp.setUnionMchAgreementName(item.getUnionMchAgreementName());
                temp.setUnionMchAgreementUrl(item.getUnionMchAgreementUrl());
                policyGoodsList.add(temp);
            }
        }

        // With no candidates, the goods' own union merchant flag, name and link are used
        // unchanged.
        if (policyGoodsList.isEmpty()) {
            return new VipPayRuleTipsABTestView.VipPayRuleBean(goods.getShowUnionMchAgreement(), goods.getUnionMchAgreementName(), goods.getUnionMchAgreementUrl());
        }

        int isShowed = goods.getShowUnionMchAgreement();
        String name = goods.getUnionMchAgreementName();
        String url = goods.getUnionMchAgreementUrl();

        // Starting from the goods' own agreement, the first shown agreement is kept, and a second
        // one with a different name switches to the unity agreement. Example: goods shows A and an
        // item shows B, which gives the unity bean; goods hidden, item A then item A gives A.
        for (MddStrategyAdditionalGoodsModel item : policyGoodsList) {
            if (item.getShowUnionMchAgreement() == 1) {
                if (isShowed == 1) {
                    // 多份不同的联合商户协议时改用统一协议
                    if (!TextUtils.equals(name, item.getUnionMchAgreementName())) {
                        return new VipPayRuleTipsABTestView.VipPayRuleBean(1, goods.getUnityAgreementName(), goods.getUnityAgreementUrl());
                    }
                } else {
                    isShowed = item.getShowUnionMchAgreement();
                    name = item.getUnionMchAgreementName();
                    url = item.getUnionMchAgreementUrl();
                }
            }
        }

        // When no shown agreement was found, a bean with flag 0 and no name or link is returned.
        return isShowed == 1 ? new VipPayRuleTipsABTestView.VipPayRuleBean(isShowed, name, url) : new VipPayRuleTipsABTestView.VipPayRuleBean(0, "", "");
    }

    public void updateActionState(boolean isAutoRenewOpen) {

        // A checked box refreshes the rule tips state and an unchecked one resets it;
        // checkAutoRenewAgreement reads that state when pay is tapped.
        if (isAutoRenewOpen) {
            actionView.refreshRuleTipsState();
        } else {
            actionView.resetRuleTipsState();
        }

    }


    public final void reportBuyClick() {
        // Logs against the goods saved in startPay, with seconds since openTime. The card position
        // is logged 1-based, so the first card is 1.
        if (payLogger != null && selectedGoods != null) {
            int payType = actionView.getLogPlanId();
            payLogger.onVipBuyClick(selectedGoods, (int) (System.currentTimeMillis() - openTime) / 1000, getPaySceneType(), payType, payController.getCurrentOrderUuid());
            payLogger.logPayFinishToSc(selectedGoods, cardLayout.getSelectGoodsIndex() + 1, payController.getCurrentOrderUuid());
        }
    }


    public final void reportGoodsExpose() {
        // Logs against the card selected now, and only when that index is valid; like
        // reportBuyClick, it logs the position 1-based.
        if (payLogger != null && NumberUtils2.isValidIndex(cardLayout.getSelectGoodsIndex(), getPayController().getMddGoodsList())) {
            MddGoodsModel goodsModel = payController.getMddGoodsList().get(cardLayout.getSelectGoodsIndex());
            int payType = actionView.getLogPlanId();
            payLogger.onBuyClick(goodsModel, (int) (System.currentTimeMillis() - openTime) / 1000, payType, getPaySceneType(), payController.getCurrentOrderUuid());
            payLogger.logPayFinishToSc(goodsModel, cardLayout.getSelectGoodsIndex() + 1, payController.getCurrentOrderUuid());
        }
    }

    /**
     * Static accessors that return fields or forward calls unchanged; getHandlerOf and
     * getPayControllerOf do not create anything.
     */
    public static Handler getHandlerOf(VipPayView view) {
        return view.handler;
    }

    public static PayManager getPayControllerOf(VipPayView view) {
        return view.payController;
    }

    public static LoadingDialog getLoadingDialogOf(VipPayView view) {
        return view.loadingDialog;
    }

    public static void payByMddCoinOf(VipPayView view) {
        view.payByMddCoin();
    }

    public static void handlePaySuccessOf(VipPayView view, int payType) {
        view.handlePaySuccess(payType);
    }

    public static void onOrderTimeout(VipPayView view) {
        view.handleOrderTimeout();
    }

    public static boolean isCheckStrategyGoodsOf(VipPayView view, MddGoodsModel goods) {
        return view.isCheckStrategyGoods(goods);
    }

    public static boolean isDramaOrVipScene(VipPayView view) {
        return view.isPageTypeDrama();
    }

    public static void requestPayChannelInfoOf(VipPayView view) {
        view.requestPayChannelInfo();
    }

    public static void reportPayClickOf(VipPayView view, int eventType) {
        view.reportPayClick(eventType);
    }

    public static void showMissInfoOf(VipPayView view, PayFailInfoModel payFailInfoModel) {
        view.showMissInfo(payFailInfoModel);
    }

    public static void showScanDialogWithTimeoutOf(VipPayView view) {
        view.showScanDialogWithTimeout();
    }

    public static void reportGoodsExposeOf(VipPayView view) {
        view.reportGoodsExpose();
    }

    public static void reportBuyOf(VipPayView view) {
        view.reportBuyClick();
    }

}
