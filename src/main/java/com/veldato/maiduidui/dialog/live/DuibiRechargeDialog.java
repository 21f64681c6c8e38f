/*
 * Shows a bottom-sheet dialog that lists top-up goods in a horizontal list, picks a default item,
 * and takes the user through choosing a pay channel and paying. bindView builds the views and
 * creates the inner RechargeController, whose resetPayState asks PayManager for goods. The goods
 * come back through the PayView callback onCheckOrderFailed, which refills the shared mDatas list
 * and chooses the default item from mRechargeSource. Goods with buyNumStatus 1 take a custom
 * amount: the container slides away and a DuibiRechargeInputDialog opens. Pay results come back
 * through payListener, which shows a scan dialog, checks the order and, on success, shows
 * TopUpSuccessDialog and sets isPaySucc.
 */
package com.veldato.maiduidui.dialog.live;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.adapter.RechargeAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.PayScanDialog;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.LiveGiftsFetchModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.RechargeSource;
import com.veldato.maiduidui.view.SelectPayTypeView;

import ad.shortvideo.pendant.UnionVipBannerAd;
import com.veldato.maiduidui.log.LogManager;
import app.guide3.AnimationEndListener;
import app.callback.ToggleListener;
import app.dialog.LoadingDialog;
import app.pay.PayManager;
import app.pay.PayResultListener;
import app.pay.PayView;
import app.pay.UnionPayStarter;
import app.dialog2.CommonDialog;
import app.dialog2.TopUpSuccessDialog;
import app.common.toast.ToastUtils;
import app.util5.AlipayChecker;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class DuibiRechargeDialog extends BaseBottomDialog implements View.OnClickListener {
    private final String TAG = DuibiRechargeDialog.class.getSimpleName();

    /**
     * Set to true once a payment is confirmed or its success dialog is acknowledged. Callers read
     * it through isPaySucc() after the dialog closes.
     */
    private boolean isPaySucc;
    private View spaceView;
    private View vContainer;
    /**
     * The same list instance is handed to RechargeAdapter in bindView, so the controller clears
     * and refills it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<TopUpGoodModel> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RechargeAdapter mAdapter;
    private TextView tvBalance;
    private SelectPayTypeView selectPayTypeView;
    private TextView tvRecharge;
    private TextView tvRechargeTips;
    private PayScanDialog payScanDialog;
    private LoadingDialog payLoadingDialog;
    private TopUpSuccessDialog topUpSuccessDialog;
    /**
     * Non-null only while a custom-amount input is in progress. showAmountInput uses it as a guard
     * against opening a second input.
     */
    private DuibiRechargeInputDialog inputDialog;

    /**
     * Stays an empty default unless a "MemberPurse" argument is supplied. Its amount is added to
     * the purchased amount in the success dialog.
     */
    private LiveGiftsFetchModel.BalanceAmount balanceAmount = new LiveGiftsFetchModel.BalanceAmount();

    private RechargeController mController;
    /**
     * Can be set before the view exists; bindView applies it again once tvRechargeTips is bound.
     */
    private RechargeSource mRechargeSource;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_duibi_recharge;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void bindView(View view) {
        int bg = Color.parseColor("#FFFFFF");
        int radius = DisplayUtils.dpToPx(getContext(), 10);
        // Eight radii in x/y pairs per corner, in Android's corner order. Only the first two
        // corners (top-left, top-right) get the 10dp radius, so the bottom of the sheet stays
        // square.
        float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
        DrawableUtils.applyBackground(view.findViewById(R.id.content_layout), DrawableUtils.strokedSolidRadii(getContext(), bg, bg, 0, radii));
        spaceView = view.findViewById(R.id.space_view);
        // A tap on the space outside the content reaches onClick, which dismisses the dialog.
        spaceView.setOnClickListener(this);

        vContainer = view.findViewById(R.id.container);

        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);

        tvRechargeTips = (TextView) view.findViewById(R.id.tv_recharge_tips);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mAdapter = new RechargeAdapter(getContext(), mDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.tv_help).setOnClickListener(this);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        selectPayTypeView = (SelectPayTypeView) view.findViewById(R.id.select_pay_type_view);
        // Toggles need no handling here; dispatchPay reads the chosen pay type from this view at
        // the moment of payment.
        selectPayTypeView.setListener(new ToggleListener() {
            @Override
            public void onToggle(int index, boolean check) {
            }
        });

        mAdapter.setOnActionListener(new RechargeAdapter.OnActionListener() {
            @Override
            public void onItemSelected(int index) {
                final TopUpGoodModel topUpGoodModel = mDatas.get(index);
                // A custom-amount item opens the amount input first. The pay channels are
                // refreshed for every selected item, custom or fixed.
                if (topUpGoodModel.getBuyNumStatus() == 1) {
                    showAmountInput(topUpGoodModel);
                }
                showPayTypeList(topUpGoodModel);
            }
        });

        // The balance is taken from the "MemberPurse" argument only when that argument is present;
        // otherwise the empty default stays.
        if (getArguments() != null) {
            if (getArguments().getSerializable("MemberPurse") != null) {
                balanceAmount = (LiveGiftsFetchModel.BalanceAmount) getArguments().getSerializable("MemberPurse");
            }
        }
        tvBalance.setText(String.valueOf(balanceAmount.getBalanceAmount()));
        // Re-applies a source set before the view existed; on that earlier call the tips view was
        // still null, so the text wasn't set.
        setRechargeSource(mRechargeSource);

        // The controller must exist before any click can reach dispatchPay. resetPayState lazily
        // builds PayManager, which casts the host activity to BaseActivity, then clears cached
        // orders and requests the goods list.
        mController = new RechargeController();
        mController.resetPayState();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_help) {
            HelpChatWebActivity.startIntent(getContext());
        } else if (id == R.id.tv_recharge) {
            mController.dispatchPay();
        } else if (id == R.id.space_view) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment isn't shown as a dialog. Stretching the window to
        // full height gives the space view the area above the content.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    private void showAmountInput(final TopUpGoodModel topUpGoodModel) {
        // A second selection while an input is open is ignored.
        if (inputDialog != null) {
            return;
        }
        // This is the unit price. The entered amount must be a whole multiple of it.
        final double price = NumberUtils2.parseDouble(topUpGoodModel.getSalePrice());
        // The hint states the price-to-coin ratio taken from getSalePrice and getNum, and asks for
        // a multiple of the price.
        String hintText = NumberUtils2.formatFull(price) + "元=" + topUpGoodModel.getNum() + "堆币，请输入" + NumberUtils2.formatFull(price) + "的整数倍";
        inputDialog = new DuibiRechargeInputDialog();
        inputDialog.setListener(new DuibiRechargeInputDialog.InputListener() {
            @Override
            public void onAmountConfirm(Editable amountText) {
                long amount;
                try {
                    amount = Long.valueOf(amountText.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Empty or non-numeric text becomes 0. With a positive price, 0 fails the
                    // check below and shows the toast.
                    amount = 0;
                }
                //金额须不小于单价，且为单价的整数倍，否则弹 toast
                if (price <= 0) {
                    // A non-positive price ends here silently, so the division below never runs
                    // with a zero divisor.
                    return;
                }
                // Worked example with price 6: amount 30 gives 5.0, so divide is 5 and the amount
                // is accepted. Amount 32 gives 5.33, which differs from 5, so the toast is shown.
                // Amount 3 is below the price and is also rejected.
                int divide = (int) (amount / price);
                if (amount < price || divide != amount / price) {
                    ToastUtils.showShortMessage(getContext(), "请输入" + NumberUtils2.formatFull(price) + "的整数倍");
                } else {
                    hideAmountInput();

                    RechargeController controller = mController;
                    if (controller != null) {
                        // Drops cached order data before the item's totals change, so the next pay
                        // request is built from the new amount.
                        controller.getPayManager().clearOrderCaches();
                    }

                    // Worked example with num 10 and an amount of 30 at price 6: buyCount becomes
                    // 5, totalSaleNum 50 and totalSalePrice 30. The pay methods and showPaySuccess
                    // read these fields later.
                    topUpGoodModel.setBuyCount(divide);
                    topUpGoodModel.setTotalSaleNum(topUpGoodModel.getNum() * divide);
                    topUpGoodModel.setTotalSalePrice(amount);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDismiss() {
                // The child dialog can close after this fragment is detached, so the container is
                // only animated while it is still added. The container slides back up from its own
                // height over 200ms. Clearing inputDialog lets the next custom selection open a
                // new input.
                if (isAdded()) {
                    Animation animationRemove = new TranslateAnimation(0,
                            0, vContainer.getMeasuredHeight(), 0);
                    animationRemove.setDuration(200);
                    vContainer.startAnimation(animationRemove);
                    vContainer.setVisibility(View.VISIBLE);
                    DuibiRechargeDialog.this.inputDialog = null;
                }
            }
        });

        // Slides the container down by its measured height. The input dialog is shown only when
        // the animation ends, so the two never overlap on screen.
        Animation animationRemove = new TranslateAnimation(0,
                0, 0, vContainer.getMeasuredHeight());
        animationRemove.setDuration(200);
        animationRemove.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The animation can finish after the fragment is detached, and
                // getChildFragmentManager needs an attached fragment. The hint and price are set
                // after show() is called.
                if (isAdded()) {
                    vContainer.setVisibility(View.GONE);
                    inputDialog.show(getChildFragmentManager(), "DuibiRechargeInputDialog");
                    inputDialog.setEditDescript(hintText);
                    inputDialog.setTotalSalePrice(topUpGoodModel.getTotalSalePrice());
                    inputDialog.setBgRound(10);
                }
            }
        });
        vContainer.startAnimation(animationRemove);

    }

    /**
     * Safe to call before bindView. It stores the source, and the text is applied only once
     * tvRechargeTips exists.
     */
    public void setRechargeSource(RechargeSource rechargeSource) {
        mRechargeSource = rechargeSource;
        if (tvRechargeTips == null) {
            return;
        }
        if (rechargeSource != null) {
            // Fills the two placeholders with the count still needed and the gift's name.
            tvRechargeTips.setText(String.format("还差%s堆币可赠送%s", rechargeSource.getCountAtLeastRecharge(), rechargeSource.getLiveGiftModel().getName()));
        } else {
            tvRechargeTips.setText("请选择充值金额");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is null if bindView never ran. Otherwise the pay manager is released
        // together with the view.
        RechargeController controller = mController;
        if (controller != null) {
            controller.releasePayManager();
        }
    }

    public boolean isPaySucc() {
        return isPaySucc;
    }

    private void showPayTypeList(TopUpGoodModel topUpGoodModel) {
        // Passes the item's channel list and price to the selector. It runs for fixed and custom
        // items alike.
        if (selectPayTypeView != null) {
            selectPayTypeView.updatePayChannels(topUpGoodModel.getPayChannelList(), topUpGoodModel.getDuibPrice(), true);
        }
    }

    private void hideAmountInput() {
        // Safe to call repeatedly. Once inputDialog is cleared, later calls do nothing.
        if (inputDialog != null) {
            inputDialog.dismissAllowingStateLoss();
            inputDialog = null;
        }
    }


    /**
     * An inner class, so it reads and writes the dialog's fields (mDatas, mAdapter, the dialogs,
     * isPaySucc) directly. It owns the single PayManager, which getPayManager builds on first use.
     */
    public class RechargeController {
        public PayManager payManager;
        /**
         * Package-private so RiskDialogDismissListener can reach it to dismiss it.
         */
        CommonDialog riskDialog;

        /**
         * 支付成功弹框确定按钮
         */
        public View.OnClickListener onOkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismissing, so whoever reads isPaySucc after the
                // dismissal sees the success.
                isPaySucc = true;
                if (topUpSuccessDialog != null) {
                    topUpSuccessDialog.dismiss();
                }
                dismiss();
            }
        };
        /**
         * PayManager reports here. Success opens the scan dialog, failure checks the cached order
         * result, and cancellation only shows a toast.
         */
        public PayResultListener payListener = new PayResultListener() {
            @Override
            public void onPaySuccess(int amount) {
                triggerShowScanDialog();
            }

            @Override
            public void onPayFail(int amount) {
                triggerCheckOrder();
            }

            @Override
            public void onPayCancel(int amount) {
                ToastUtils.showShortMessage(getContext(), "支付已取消");
            }
        };

        public PayView payCallback = new PayView() {
            @Override
            public void showLoading() {
                notifyPayCancelled();
                dismissLoadingDialog();
            }

            @Override
            public void hideLoading() {
                callOnPayFailed();
                dismissLoadingDialog();
            }

            @Override
            public void setRefreshing(boolean banPay) {
                // When banPay is false, the goods list is requested again. When it is true, a
                // blocking message is shown that has no cancel button and can't be cancelled; its
                // confirm button only dismisses it.
                if (!banPay) {
                    getPayManager().fetchLocationLiveGoods();
                    return;
                }
                // The dialog is created once and reused on later risk results.
                if (riskDialog == null) {
                    riskDialog = new CommonDialog(getContext());
                }
                riskDialog.show();
                riskDialog.setMessageText("暂不支持越狱、root的设备使用，请检查后重试");
                riskDialog.setCancelButtonVisible(false);
                riskDialog.setConfirmText("确定");
                riskDialog.setCancelable(false);
                riskDialog.setOK(new RiskDialogDismissListener(RechargeController.this));
            }

            @Override
            public void onCheckOrderFailed() {
                // A null goods list leaves the current list and selection untouched.
                List<TopUpGoodModel> datas = getPayManager().getTopUpGoods();
                if (datas == null) {
                    return;
                }
                mDatas.clear();
                mDatas.addAll(datas);

                RechargeSource rechargeSource = mRechargeSource;
                // Without a recharge source, the first item (if any) drives the pay channels; the
                // adapter's selection isn't changed on this path.
                if (rechargeSource == null || mDatas.isEmpty()) {
                    if (NumberUtils2.isValidIndex(0, mDatas)) {
                        ToastUtils.showPlaceholder(getContext(), "默认选择:0");
                        showPayTypeList(mDatas.get(0));
                    }
                } else {
                    int maxIdx = -1;
                    int diamondRechargeIdx = -1;
                    int canSentGiftIdx = -1;
                    // Worked example with a source needing 200 and items A (fixed, 60), B (fixed,
                    // 300), C (custom) and D (fixed, 980). maxIdx ends at D, diamondRechargeIdx at
                    // C, and canSentGiftIdx at B, the smallest fixed item above 200.
                    for (int i = 0, size = mDatas.size(); i < size; i++) {
                        TopUpGoodModel goodModel = mDatas.get(i);
                        // Custom items set diamondRechargeIdx; later ones overwrite earlier ones.
                        // Any other status seeds maxIdx with the first such item.
                        if (goodModel.getBuyNumStatus() == 1) {
                            diamondRechargeIdx = i;
                        } else if (maxIdx < 0) {
                            maxIdx = i;
                        }
                        // The maxIdx != i check skips comparing the seeding item with itself. Once
                        // a max is seeded, custom items are compared by getNum here too.
                        if (maxIdx != i && maxIdx >= 0) {
                            if (mDatas.get(maxIdx).getNum() < goodModel.getNum()) {
                                maxIdx = i;
                            }
                        }
                        if (goodModel.getBuyNumStatus() == 0) {
                            // The comparison is strict, so an item with exactly the needed count
                            // doesn't qualify. Because of >= below, the last of several equal
                            // smallest items wins.
                            if (goodModel.getNum() > mRechargeSource.getCountAtLeastRecharge()) {
                                if (canSentGiftIdx < 0 || mDatas.get(canSentGiftIdx).getNum() >= goodModel.getNum()) {
                                    canSentGiftIdx = i;
                                }
                            }
                        }
                    }

                    /*
                     * 默认选中数量足以赠送礼物的最小档位，若没有，则选中数量最大的固定档位；
                     * 若存在堆币自定义充值入口且所选档位数量不足，则选中该入口
                     */
                    if (canSentGiftIdx < 0) {
                        // In the same example with 2000 needed, no item qualifies, so the
                        // selection falls back to D (980). Since 980 is below 2000 and C exists, C
                        // is chosen instead.
                        canSentGiftIdx = maxIdx;
                    }
                    if (canSentGiftIdx < 0) {
                        canSentGiftIdx = diamondRechargeIdx;
                    } else if (diamondRechargeIdx != -1) {
                        TopUpGoodModel maxGoodModel = mDatas.get(canSentGiftIdx);
                        if (maxGoodModel.getNum() < mRechargeSource.getCountAtLeastRecharge()) {
                            canSentGiftIdx = diamondRechargeIdx;
                        }
                    }
                    // The list is non-empty on this branch, and each item sets either
                    // diamondRechargeIdx or maxIdx, so a valid index always reaches the adapter.
                    mAdapter.setSelectIndex(canSentGiftIdx);

                    if (NumberUtils2.isValidIndex(canSentGiftIdx, mDatas)) {
                        ToastUtils.showPlaceholder(getContext(), "默认选择:" + canSentGiftIdx);
                        showPayTypeList(mDatas.get(canSentGiftIdx));
                    }
                }

                // The adapter is notified after the selection is set, so the redraw shows it.
                mAdapter.notifyDataSetChanged();

                if (mRecyclerView != null) {
                    // Scrolls only when the selection is past the first item, which is already
                    // visible.
                    if (getSelectIndex() > 0) {
                        mRecyclerView.scrollToPosition(getSelectIndex());
                    }
                }
            }

            @Override
            public void showRemainingTime(final long leftTime) {
            }

            @Override
            public void onPayStarted() {
                startPayProgress();
            }

            @Override
            public void showToast(String tips) {
                ToastUtils.showShortMessage(getActivity(), tips);
            }

            @Override
            public void onPayTimeout() {
            }

            @Override
            public void onOrderChecked(CheckOrderModel checkOrderModel) {
                triggerCheckOrder();
            }

            @Override
            public void onPaySuccess() {
            }

            @Override
            public void showPayChannels(List<UnionVipBannerAd> channels) {
            }
        };

        public PayManager getPayManager() {
            // Built on first use. The host activity must be a BaseActivity, or the cast fails. The
            // manager reports to payCallback and payListener.
            if (payManager == null) {
                payManager = new PayManager();
                payManager.setViewCallback(payCallback);
                BaseActivity act = (BaseActivity) getActivity();
                payManager.init(act, DuibiRechargeDialog.this, -1, payListener);
            }
            return payManager;
        }

        public void releasePayManager() {
            if (payManager != null) {
                // Called from onDestroyView, with the WeChat registration undone before destroy.
                payManager.unregisterWeChatPay();
                payManager.destroy();
            }
        }

        public final void notifyPayCancelled() {

        }

        public final void callOnPayFailed() {

        }

        public void startPayProgress() {
            // getString needs an attached fragment, so nothing runs once it is detached. The
            // loading dialog is created if needed, then shown with the scanning tip.
            if (!isAdded()) {
                return;
            }
            showLoadingDialog();
            if (payLoadingDialog != null) {
                payLoadingDialog.showDefault();
                payLoadingDialog.setTipText(getString(R.string.vip_pay_scanning));
            }
        }

        /**
         * Only creates and configures the loading dialog; startPayProgress shows it. Being
         * cancelable lets the user back out of the wait.
         */
        public final void showLoadingDialog() {
            if (!isAdded()) {
                return;
            }
            if (payLoadingDialog == null) {
                payLoadingDialog = new LoadingDialog(getContext());
                payLoadingDialog.setDefaultTip(getString(R.string.vip_pay_scanning));//设置默认的提示文字
                payLoadingDialog.setCancelable(true);
            }
        }

        public final void dispatchPay() {
            // Each recognised code goes to one of the four pay methods. Any other value shows a
            // toast asking the user to choose a pay method.
            int payType = selectPayTypeView.getPayType();
            if (payType == 0) {
                payWithWechat();
            } else if (payType == 1) {
                payWithAlipay();
            } else if (payType == 2) {
                payWithBalance();
            } else if (payType == 14) {
                payWithPaymentCode();
            } else {
                ToastUtils.showShortMessage(getContext(), "请选择支付方式");
            }
        }

        public final void payWithWechat() {
            // WeChat availability is checked before the selection, so an uninstalled client is
            // reported first.
            if (!getPayManager().isWeChatPayAvailable()) {
                ToastUtils.showShortMessage(getContext(), "请先安装微信");
                return;
            }
            if (!NumberUtils2.isValidIndex(getSelectIndex(), mDatas)) {
                ToastUtils.showShortMessage(getContext(), "请选择购买的商品");
                return;
            }
            TopUpGoodModel model = mDatas.get(getSelectIndex());
            if (model == null) {
                return;
            }
            // A fixed item sends its adapter index as buyCount, and totalPrice stays null.
            int buyCount = getSelectIndex();
            Integer totalPrice = null;
            if (model.getBuyNumStatus() == 1) {
                // For a custom item, totalPrice carries the multiple set by the amount input (5 in
                // the earlier example). A count of zero or less stops here with a toast.
                totalPrice = model.getBuyCount();
                if (totalPrice <= 0) {
                    ToastUtils.showShortMessage(getContext(), "请输入自定义金额");
                    return;
                }
                // Worked example: index 2 with totalSalePrice 30 gives -2 - 30 = -32.
                buyCount = -getSelectIndex() - (int) model.getTotalSalePrice();
            }
            getPayManager().createWeChatOrder(buyCount,
                    model.getGoodsUuid(),
                    model.getActivityUuid(),
                    3, totalPrice);
            //记录点击日志
            toPayLog(model);
        }

        public final void payWithAlipay() {
            // Checks that Alipay is installed before the selection; the rest follows the same
            // steps as payWithWechat.
            if (!AlipayChecker.isAlipayInstalled(getContext())) {
                ToastUtils.showShortMessage(getContext(), "请先安装支付宝");
                return;
            }
            if (!NumberUtils2.isValidIndex(getSelectIndex(), mDatas)) {
                ToastUtils.showShortMessage(getContext(), "请选择购买的商品");
                return;
            }
            TopUpGoodModel model = mDatas.get(getSelectIndex());
            if (model == null) {
                return;
            }
            int buyCount = getSelectIndex();
            Integer totalPrice = null;
            if (model.getBuyNumStatus() == 1) {
                totalPrice = model.getBuyCount();
                if (totalPrice <= 0) {
                    ToastUtils.showShortMessage(getContext(), "请输入自定义金额");
                    return;
                }
                // Custom items use the negative encoding.
                buyCount = -getSelectIndex() - (int) model.getTotalSalePrice();
            }
            getPayManager().createAliOrder(buyCount,
                    model.getGoodsUuid(),
                    model.getActivityUuid(),
                    3, totalPrice);
            //记录点击日志
            toPayLog(model);
        }

        /**
         * The order goes through createUnionPayOrder with the goods and activity ids, 3 and
         * totalPrice; totalPrice is null for fixed items.
         */
        public void payWithBalance() {
            if (!NumberUtils2.isValidIndex(getSelectIndex(), mDatas)) {
                ToastUtils.showShortMessage(getContext(), "请选择购买的商品");
                return;
            }
            TopUpGoodModel model = mDatas.get(getSelectIndex());
            if (model == null) {
                return;
            }
            int buyCount = getSelectIndex();
            Integer totalPrice = null;
            if (model.getBuyNumStatus() == 1) {
                totalPrice = model.getBuyCount();
                if (totalPrice <= 0) {
                    ToastUtils.showShortMessage(getContext(), "请输入自定义金额");
                    return;
                }
                buyCount = -getSelectIndex();
                long ctAmount = (long) model.getTotalSalePrice();
            }

            getPayManager().createUnionPayOrder(model.getGoodsUuid(),
                    model.getActivityUuid(),
                    3, totalPrice, null);
            //记录点击日志
            toPayLog(model);
        }

        public final void payWithPaymentCode() {
            // Only custom items are checked for a positive count. The negative buyCount below is
            // built for fixed items as well.
            if (!NumberUtils2.isValidIndex(getSelectIndex(), mDatas)) {
                ToastUtils.showShortMessage(getContext(), "请选择购买的商品");
                return;
            }
            TopUpGoodModel model = mDatas.get(getSelectIndex());
            if (model == null) {
                return;
            }
            int buyCount = getSelectIndex();
            Integer totalPrice = null;
            if (model.getBuyNumStatus() == 1) {
                totalPrice = model.getBuyCount();
                if (totalPrice <= 0) {
                    ToastUtils.showShortMessage(getContext(), "请输入自定义金额");
                    return;
                }
            }
            // The negative encoding is applied to every item here.
            buyCount = -getSelectIndex() - (int) model.getTotalSalePrice();

            getPayManager().createHuaweiOrder(buyCount,
                    model.getGoodsUuid(),
                    model.getActivityUuid(),
                    3, totalPrice);
            //记录点击日志
            toPayLog(model);
        }

        /**
         * Runs on pay failure and when an order is checked. It closes any scan dialog, then reads
         * PayManager's cached result: status 1 shows success, any other status shows a retry
         * toast, and a null result ends silently.
         */
        public final void checkPayOrderResult() {
            if (!isAdded()) {
                return;
            }
            if (payScanDialog != null && payScanDialog.isAdded()) {
                payScanDialog.dismiss();
            }
            CheckOrderModel result = getPayManager().getCheckOrder();
            if (result == null) {
                return;
            }
            if (result.getOrderStatus() == 1) {
                showPaySuccess();
            } else {
                ToastUtils.showShortMessage(getActivity(), "未支付成功，请重试");
            }
        }

        public void dismissLoadingDialog() {
            // Does nothing once the fragment is detached, or when no loading dialog was ever
            // created.
            if (!DuibiRechargeDialog.this.isAdded()) {
                return;
            }
            if (payLoadingDialog != null) {
                payLoadingDialog.dismiss();
            }
        }

        public final void resetPayState() {
            // Caches are cleared before the goods are requested, so the refreshed list isn't
            // paired with an earlier order.
            getPayManager().clearOrderCaches();
            getPayManager().fetchLocationLiveGoods();
        }

        public void showPayScanDialog() {

            if (!isAdded()) {
                return;
            }

            // A single scan dialog is reused. The visibility check stops it from being shown twice
            // when success is reported again.
            if (payScanDialog == null) {
                payScanDialog = new PayScanDialog();
            }
            if (payScanDialog.isVisible()) {
                return;
            }

            payScanDialog.show(getChildFragmentManager());
        }

        public final int getSelectIndex() {
            // The selection lives in the adapter. Each caller checks it with isValidIndex before
            // indexing mDatas.
            return mAdapter.getSelectIndex();
        }

        private void triggerCheckOrder() {
            checkPayOrderResult();
        }

        private void triggerShowScanDialog() {
            showScanDialogIfAdded();
        }

        public final void showScanDialogIfAdded() {
            if (!isAdded()) {
                return;
            }

            showPayScanDialog();
        }

        public final void showPaySuccess() {
            // The flag is set before the isAdded check, so a success that arrives after detaching
            // is still recorded.
            isPaySucc = true;
            if (!isAdded()) {
                return;
            }

            if (topUpSuccessDialog == null) {
                topUpSuccessDialog = new TopUpSuccessDialog(getContext());
            }
            // The OK listener is attached on each show; it dismisses both this dialog and the
            // success dialog.
            topUpSuccessDialog.show();
            topUpSuccessDialog.setOKListener(onOkClickListener);

            if (!NumberUtils2.isValidIndex(getSelectIndex(), mDatas)) {
                return;
            }
            TopUpGoodModel model = mDatas.get(getSelectIndex());
            if (model == null) {
                return;
            }
            long amount = 0;
            // Worked example: with a balance of 100 and a fixed item of num 60, the dialog shows
            // 60 and 160. A custom item shows totalSaleNum instead of num.
            if (model.getBuyNumStatus() == 1) {
                amount = model.getTotalSaleNum();
            } else {
                amount = model.getNum();
            }
            topUpSuccessDialog.setTopUpAmount(String.valueOf(amount));
            topUpSuccessDialog.setTotalAmount(String.valueOf(amount + balanceAmount.getBalanceAmount()));
        }

        private void triggerPaySuccess() {
            showPaySuccess();
        }
    }


    /**
     * Logs the pay click. A custom item reports totalSaleNum and totalSalePrice, and a fixed item
     * reports num and salePrice. isUnionPay is 1 only when the log pay type is 5 and UnionPay is
     * available.
     */
    private void toPayLog(TopUpGoodModel topUpGoodModel) {
        String goodsUuid = topUpGoodModel.getGoodsUuid();
        long amount = 0;
        String total = "";
        if (topUpGoodModel.getBuyNumStatus() == 1) {
            amount = topUpGoodModel.getTotalSaleNum();
            total = String.valueOf(topUpGoodModel.getTotalSalePrice());
        } else {
            amount = topUpGoodModel.getNum();
            total = String.valueOf(topUpGoodModel.getSalePrice());
        }
        int payType = selectPayTypeView.getPayLogType();
        int isUnionPay = payType == 5 && UnionPayStarter.isUnionPayAvailable(getContext()) ? 1 : 0;
        LogManager.logEvent(
                getContext(),
                "live_page",
                "duibi_pay_btn_click",
                LogFormatter.joinObjects5(amount, total, payType, goodsUuid, isUnionPay),
                LogFormatter.emptyLogRecord());
    }

    /**
     * Hiding the keyboard closes any open custom-amount input. The height argument isn't used.
     */
    public void onkeyBoardHide(int keyBoardHeight) {
        hideAmountInput();
    }
}
