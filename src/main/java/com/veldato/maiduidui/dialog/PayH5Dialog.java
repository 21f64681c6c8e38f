/*
 * Shows a centered payment dialog for the goods described by a GoodsPayInfo, lets the user pick a
 * pay channel and accept merchant terms, then hands the payment itself to an H5PayListener.
 * setPayParam must run before the view is bound, because bindView reads payParam to fill in the
 * name, price, channel list and agreement view. Channel toggles, onResume and updateUserDuibi all
 * refresh the submit button text through showSubmitText. A submit click goes through toPay, which
 * checks the agreement and parameters and then dispatches on the selected pay type. Close and
 * submit clicks are also reported to an optional H5PayLogListener.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.PolicyTyingGoodsModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.MddNumView;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;
import com.veldato.maiduidui.view.VipPayView;

import ad.shortvideo.pendant.GoodsPayInfo;

import app.callback.ToggleListener;
import app.common.toast.ToastUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class PayH5Dialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView textDuibiPrice;
    private View imgClose;
    private View layoutPayMoney;
    private SelectPayTypeView selectPayTypeView;
    private MddNumView textPrice;
    private TextView textGoodsName;
    private View layoutMain;
    private TextView textSubmit;
    /**
     * User's coin balance. -1 is the unset value from the constructor, and showSubmitText clamps
     * any negative value to 0 before comparing it with the coin price.
     */
    public long userMddCoinSize;

    private GoodsPayInfo payParam;
    private VipPayRuleTipsABTestView vipPayRuleTipsABTestView;
    /**
     * Millisecond timestamp set by resetShowStartTime. 0 means it was never set, and
     * getLastShowTime then reports 0.
     */
    private long showStartTime;

    public PayH5Dialog() {
        userMddCoinSize = -1;
        showStartTime = 0;
    }

    /**
     * Receives payment dispatch, resume and plan-selection callbacks. Every use is null-checked,
     * so without it the dialog still shows but submit does nothing.
     */
    private H5PayListener h5PayListener;
    /**
     * Optional logger for close and submit clicks, given the selected pay type and the rule view's
     * plan id.
     */
    private H5PayLogListener h5PayLogListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_pay_h5;
    }

    @Override
    public void bindView(View rootView) {
        textPrice = rootView.findViewById(R.id.text_price);
        textGoodsName = rootView.findViewById(R.id.text_goods_name);
        View layoutParent = rootView.findViewById(R.id.layout_parent);
        View scrollView = rootView.findViewById(R.id.scrollView);
        ViewGroup.LayoutParams layoutParamsParent = layoutParent.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsScrollView = scrollView.getLayoutParams();
        // Portrait lets both the parent and the scroll view wrap their content. Otherwise the
        // parent height is fixed at 305dp and the scroll view height is set to 0. Both branches
        // are skipped when the fragment has no context.
        if (getContext() != null) {
            if (DisplayUtils.isPortrait(getContext())) {
                //手机竖屏
                layoutParamsParent.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParent.setLayoutParams(layoutParamsParent);

                layoutParamsScrollView.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.setLayoutParams(layoutParamsScrollView);
            } else {
                //横屏或ipad
                layoutParamsParent.height = DisplayUtils.dpToPxCompat(getContext(), 305f);
                layoutParent.setLayoutParams(layoutParamsParent);

                layoutParamsScrollView.height = 0;
                scrollView.setLayoutParams(layoutParamsScrollView);
            }
        }
        textSubmit = rootView.findViewById(R.id.text_submit);
        layoutMain = rootView.findViewById(R.id.layout_main);
        selectPayTypeView = rootView.findViewById(R.id.select_pay_type_view);
        layoutPayMoney = rootView.findViewById(R.id.layout_pay_money);
        imgClose = rootView.findViewById(R.id.img_close);
        textDuibiPrice = rootView.findViewById(R.id.text_duibi_price);
        vipPayRuleTipsABTestView = rootView.findViewById(R.id.vip_pay_rule_tips_ab_test_view);

        selectPayTypeView.setPadStyle(AppInfoModel.isPad());

        DrawableUtils.applyBackground(layoutParent, DrawableUtils.strokedRoundedColored(getContext(), Color.WHITE, Color.WHITE, 0f, DisplayUtils.dpToPx(getContext(), 3f)));


        // layoutMain gets this listener too, but onClick acts only on imgClose and textSubmit, so
        // taps on it are only tracked.
        layoutMain.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        if (payParam != null) {
            textGoodsName.setText(payParam.getGoodName());
            textPrice.setText("￥" + VipPayView.formatPrice(payParam.getTotalPayPrice()));
        }

        // 防御性处理
        boolean containCoin = false;
        // A null channel list is replaced with a two-entry default and written back to payParam.
        // The loop below, setPayChannels and later reads then all see a non-null list.
        if (payParam.getPayChannelList() == null) {
            List<PayChannelModel> list = new ArrayList<>();
            list.add(new PayChannelModel("微信支付", "0"));
            list.add(new PayChannelModel("支付宝支付", "1"));
            payParam.setPayChannelList(list);
        }
        textDuibiPrice.setVisibility(View.GONE);
        // The coin price label shows only when payParam has a coin price and at least one channel
        // has pay type 3. A type 3 channel without a price leaves the label hidden.
        if (payParam.getDuibPrice() != null) {
            for (PayChannelModel channelModel : payParam.getPayChannelList()) {
                if (channelModel.getPayType() == 3) {
                    containCoin = true;
                }
            }
            if (containCoin) {
                textDuibiPrice.setVisibility(View.VISIBLE);
                textDuibiPrice.setText(String.format("(或%s堆币)", payParam.getDuibPrice()));
            }
        }

        selectPayTypeView.setPayChannels(payParam.getPayChannelList(), payParam.getDuibPrice());

        // Called once here so the button text matches the initial selection before any toggle.
        showSubmitText();


        selectPayTypeView.setListener(new ToggleListener() {
            @Override
            public void onToggle(int type, boolean isChecked) {
                // Selecting type 3 fires the listener's onPageResumed, the same hook onResume
                // uses, before the text refresh. The Ali auto-renew flag is set only for type 1
                // when autoRenew is 1.
                if (type == 3) {
                    if (h5PayListener != null) {
                        h5PayListener.onPageResumed();
                    }
                }
                showSubmitText();

                if (vipPayRuleTipsABTestView != null && payParam != null) {
                    vipPayRuleTipsABTestView.updateAliAutoRenew(type == 1
                            && payParam.getAutoRenew() == 1);
                }
            }
        });

        vipPayRuleTipsABTestView.setListener(new VipPayRuleTipsABTestView.VipPayRuleListener() {
            @Override
            public void onCheckedChanged(boolean checked) {

            }

            @Override
            public void onSpanClick(int type) {
                if (h5PayListener != null) {
                    h5PayListener.onPlanSelected(type);
                }
            }
        });

        // The agreement bean combines payParam's main and tying agreement fields with both goods
        // lists. combineUnionMchAgreement decides which single agreement wins.
        VipPayRuleTipsABTestView.VipPayRuleBean model = combineUnionMchAgreement(payParam.getUseUnityAgreement(),
                payParam.getUnityAgreementName(),
                payParam.getUnityAgreementUrl(),
                payParam.getShowUnionMchAgreement(),
                payParam.getUnionMchAgreementName(),
                payParam.getUnionMchAgreementUrl(),
                payParam.getPolicyTyingList(),
                payParam.getPolicyPresentMchVoList());
        boolean showAuto = payParam != null && payParam.getAutoRenew() == 1;
        int selectType = selectPayTypeView.getPayType();
        // True for type 12, or for type 1 when autoRenew is 1. For example, type 1 with autoRenew
        // 0 gives false.
        boolean useAli = selectType == 12
                || (selectType == 1
                && payParam.getAutoRenew() == 1);
        // The same AppInfoModel check, with the same argument, picks style A here and the fixed
        // submit text in showSubmitText, so the layout style and the button text stay in step.
        if (AppInfoModel.isVipBuyTipsAbDefConfig(showAuto)) {
            vipPayRuleTipsABTestView.bindStyleA(showAuto, useAli, model);
        } else {
            vipPayRuleTipsABTestView.bindStyleB(showAuto, useAli, model);
        }
    }

    /**
     * Reduces the main, tying and per-goods merchant agreements to one bean for the rule view. A
     * main type of 1 wins outright. Otherwise the tying and present goods are copied into one
     * list, skipping nulls, and an empty list returns the tying agreement passed in. Each goods
     * entry flagged 1 becomes the current agreement if none is set yet. If a different name is
     * already set, the method returns type 1 with the main name and URL. Example with main 0 and
     * tying 0: goods A then B, both flagged, give the main agreement; A then A give A; no flagged
     * goods give type 0 with empty strings.
     */
    public VipPayRuleTipsABTestView.VipPayRuleBean combineUnionMchAgreement(int mainPolicyAgreementType,
                                                                            String mainPolicyAgreementName,
                                                                            String mainPolicyAgreementUrl,
                                                                            int tyingPolicyAgreementType,
                                                                            String tyingPolicyAgreementName,
                                                                            String tyingPolicyAgreementUrl,
                                                                            List<PolicyTyingGoodsModel> tyingInfoList,
                                                                            List<PolicyTyingGoodsModel> presentInfoList
    ) {
        if (mainPolicyAgreementType == 1) {
            //主协议需要用户同意，直接使用主协议
            return new VipPayRuleTipsABTestView.VipPayRuleBean(mainPolicyAgreementType,
                    mainPolicyAgreementName,
                    mainPolicyAgreementUrl);
        }
        List<MddStrategyAdditionalGoodsModel> newList = new ArrayList<>();
        if (tyingInfoList != null && !tyingInfoList.isEmpty()) {
            for (PolicyTyingGoodsModel model : tyingInfoList) {
                if (model == null) {
                    continue;
                }
                MddStrategyAdditionalGoodsModel additionalGoodsModel = new MddStrategyAdditionalGoodsModel();
                additionalGoodsModel.setShowUnionMchAgreement(model.getShowUnionMchAgreement());
                additionalGoodsModel.setUnionMchAgreementName(model.getUnionMchAgreementName());
                additionalGoodsModel.setUnionMchAgreementUrl(model.getUnionMchAgreementUrl());
                newList.add(additionalGoodsModel);
            }
        }
        if (presentInfoList != null && !presentInfoList.isEmpty()) {
            for (PolicyTyingGoodsModel model : presentInfoList) {
                if (model == null) {
                    continue;
                }
                MddStrategyAdditionalGoodsModel additionalGoodsModel = new MddStrategyAdditionalGoodsModel();
                additionalGoodsModel.setShowUnionMchAgreement(model.getShowUnionMchAgreement());
                additionalGoodsModel.setUnionMchAgreementName(model.getUnionMchAgreementName());
                additionalGoodsModel.setUnionMchAgreementUrl(model.getUnionMchAgreementUrl());
                newList.add(additionalGoodsModel);
            }
        }
        if (newList.isEmpty()) {
            //无附加商品，使用传入的搭售协议信息
            return new VipPayRuleTipsABTestView.VipPayRuleBean(tyingPolicyAgreementType,
                    tyingPolicyAgreementName,
                    tyingPolicyAgreementUrl);
        } else {
            //合并附加商品中需要用户同意的商户协议
            for (MddStrategyAdditionalGoodsModel model : newList) {
                // TextUtils.equals treats two nulls as equal, so goods without names do not count
                // as different brands.
                if (model.getShowUnionMchAgreement() == 1) {
                    // Once the first flagged entry sets the tying type to 1, later flagged entries
                    // only compare names against it.
                    if (tyingPolicyAgreementType == 1) {
                        if (!TextUtils.equals(tyingPolicyAgreementName,
                                model.getUnionMchAgreementName())) {
                            // 多个不同品牌，指向多品牌协议
                            return new VipPayRuleTipsABTestView.VipPayRuleBean(1,
                                    mainPolicyAgreementName,
                                    mainPolicyAgreementUrl);
                        }
                    } else {
                        //当前仅有一个品牌需要同意
                        tyingPolicyAgreementType = model.getShowUnionMchAgreement();
                        tyingPolicyAgreementName = model.getUnionMchAgreementName();
                        tyingPolicyAgreementUrl = model.getUnionMchAgreementUrl();
                    }
                }
            }
            //存在需要用户同意的商户协议
            if (tyingPolicyAgreementType == 1) {
                return new VipPayRuleTipsABTestView.VipPayRuleBean(tyingPolicyAgreementType,
                        tyingPolicyAgreementName,
                        tyingPolicyAgreementUrl);
            }
            //无需用户同意
            return new VipPayRuleTipsABTestView.VipPayRuleBean(0,
                    "",
                    "");
        }
    }

    /**
     * Picks the submit label. The style A config overrides everything with a fixed agree-and-pay
     * text. For pay type 3, the coin price is compared with the user's balance, both floored at 0.
     * With price 500 and balance 800, the label offers coin purchase and shows the balance
     * formatted by formatCountWan. With price 500 and balance 300, it shows a top-up text short by
     * 200. Other types show the total price. Both views are null before bindView, so early calls
     * return without effect.
     */
    private void showSubmitText() {
        if (AppInfoModel.isVipBuyTipsAbDefConfig(payParam != null && payParam.getAutoRenew() == 1)) {
            if (textSubmit != null) {
                textSubmit.setText("确认协议并支付");
            }
            return;
        }
        if (textSubmit == null || selectPayTypeView == null) {
            return;
        }
        if (payParam == null) {
            textSubmit.setText("立即支付");
            return;
        }
        Long mddCoinSize = payParam.getDuibPrice();
        if (mddCoinSize == null || mddCoinSize < 0) {
            mddCoinSize = 0L;
        }
        // Writes back to the field, so the constructor's -1 becomes 0 after the first call.
        if (userMddCoinSize < 0) {
            userMddCoinSize = 0;
        }
        if (selectPayTypeView.getPayType() == 3) {
            if (userMddCoinSize >= mddCoinSize) {
                textSubmit.setText(String.format("%s堆币购买(剩余%s堆币)", mddCoinSize, NumberUtils2.formatCountWan(userMddCoinSize)));
            } else {

                textSubmit.setText(String.format("充值堆币后购买(还差%s堆币)", mddCoinSize - userMddCoinSize));
            }
        } else {
            textSubmit.setText(String.format("立即支付%s元", payParam.getTotalPayPrice()));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Close dismisses before logging. Submit runs toPay before logging, whether or not a
        // payment was dispatched. Both log calls read the pay type and plan id after the action
        // has run.
        if (v == imgClose) {
            dismiss();
            if (h5PayLogListener != null) {
                h5PayLogListener.onCloseLog(selectPayTypeView.getPayType(), vipPayRuleTipsABTestView.getLogPlanId());
            }
        } else if (v == textSubmit) {
            toPay();
            if (h5PayLogListener != null) {
                h5PayLogListener.onSubmitLog(selectPayTypeView.getPayType(), vipPayRuleTipsABTestView.getLogPlanId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(0x00000000);
    }

    /**
     * Guards run in order: the listener and payParam must exist, the rule view must report
     * isAgreementRequired as true or a warning toast is shown, and checkPayParam must pass. The
     * selected type then picks the listener method. Type 3 keeps the dialog open when
     * payWithMddCoin returns false. An unknown type shows a toast and stays open. Every other
     * dispatched type dismisses.
     */
    private void toPay() {
        if (h5PayListener == null) {
            return;
        }
        if (payParam == null) {
            return;
        }
        if (vipPayRuleTipsABTestView != null && !vipPayRuleTipsABTestView.isAgreementRequired()) {
            ToastUtils.showResString(getContext(), R.string.vip_pay_tips_warn);
            return;
        }
        if (!h5PayListener.checkPayParam(payParam)) {
            return;
        }

        int payType = selectPayTypeView.getPayType();
        if (payType == 1) {
            h5PayListener.payWithAlipay(payParam);
        } else if (payType == 0) {
            h5PayListener.payWithWechat(payParam);
        } else if (payType == 102) {
            h5PayListener.payWithType102(payParam);
        } else if (payType == 101) {
            h5PayListener.payWithType101(payParam);
        } else if (payType == 2) {
            h5PayListener.payWithType2(payParam);
        } else if (payType == 3) {
            if (!h5PayListener.payWithMddCoin(payParam)) {
                return;
            }
        } else if (payType == 14) {
            h5PayListener.payWithType14(payParam);
        } else {
            ToastUtils.showShortMessage(getContext(), "请选择支付方式");
            return;
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (h5PayListener != null) {
            h5PayListener.onPageResumed();
        }
        showSubmitText();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window transparent and full screen, so the visible card comes from the layout
        // and the background set in bindView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Must be called before the view is bound, because bindView reads payParam directly.
     */
    public void setPayParam(GoodsPayInfo payParam, long coinSize) {
        this.payParam = payParam;
        this.userMddCoinSize = coinSize;
    }

    public void resetShowStartTime() {
        showStartTime = System.currentTimeMillis();
    }

    /**
     * Returns the milliseconds elapsed since resetShowStartTime, or 0 if it was never called.
     */
    public long getLastShowTime() {
        if (showStartTime <= 0) {
            return 0;
        }
        return System.currentTimeMillis() - showStartTime;
    }

    public void setH5PayListener(H5PayListener h5PayListener) {
        this.h5PayListener = h5PayListener;
    }

    public void setH5PayLogListener(H5PayLogListener h5PayLogListener) {
        this.h5PayLogListener = h5PayLogListener;
    }

    /**
     * Payment hooks: the type-numbered methods match the pay type values dispatched in toPay. When
     * payWithMddCoin or checkPayParam returns false, toPay stops without dismissing.
     */
    public interface H5PayListener {

        void payWithAlipay(GoodsPayInfo payInfo);

        void payWithWechat(GoodsPayInfo payInfo);

        boolean payWithMddCoin(GoodsPayInfo payInfo);

        void payWithType102(GoodsPayInfo payInfo);

        void payWithType101(GoodsPayInfo payInfo);

        void payWithType2(GoodsPayInfo payInfo);

        void payWithType14(GoodsPayInfo payInfo);

        void onPageResumed();

        void onPlanSelected(int type);

        boolean checkPayParam(GoodsPayInfo payInfo);
    }

    /**
     * Stores the new balance and redraws the submit text at once.
     */
    public void updateUserDuibi(long coinSize) {
        this.userMddCoinSize = coinSize;
        showSubmitText();
    }

    public interface H5PayLogListener {

        void onCloseLog(int payType, int planId);

        void onSubmitLog(int payType, int planId);
    }

    /**
     * Reads the rule view directly, so bindView must have run first.
     */
    public int getLogPlanId() {
        return vipPayRuleTipsABTestView.getLogPlanId();
    }
}
