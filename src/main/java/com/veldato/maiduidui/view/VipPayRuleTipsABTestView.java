/*
 * Builds and shows the tappable agreement line on a VIP purchase page, in one of two A/B styles.
 * The style comes from a layout attribute, or from the bind and refresh methods. Every path ends
 * in updateText, which rebuilds the whole text from the stored flags (styleA, showPrefixTip,
 * checkedRule, autoRenew, aliAutoRenew) and the rule bean. The agreement links report a numeric
 * type through the listener, and the union merchant link opens a WebActivity. In style B, a
 * leading checkbox image and its prefix toggle checkedRule and tell the listener.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.model.AppInfoModel;

import app.common.toast.CenteredImageSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipPayRuleTipsABTestView extends FrameLayout {
    public boolean autoRenew;
    public boolean aliAutoRenew;
    public boolean checkedRule;
    /**
     * This default is overwritten by initView in every constructor, so the value that sticks is
     * whatever readTipsStyle returns.
     */
    public boolean styleA = true;
    /**
     * Only updateText reads this flag, so changing it shows nothing until the next rebuild.
     */
    public boolean showPrefixTip = true;

    public final boolean isAutoRenew() {
        return autoRenew;
    }

    public final void setAutoRenew(boolean value) {
        this.autoRenew = value;
    }

    public final boolean isAliAutoRenew() {
        return aliAutoRenew;
    }

    public final void setAliAutoRenew(boolean value) {
        this.aliAutoRenew = value;
    }

    public final boolean isCheckedRule() {
        return checkedRule;
    }

    /**
     * Same result as isCheckedRule; both read checkedRule.
     */
    public final boolean isRuleChecked() {
        return checkedRule;
    }

    /**
     * Sets the flag only; it neither redraws the checkbox icon nor notifies the listener, which
     * check, uncheck and toggleChecked do.
     */
    public final void setCheckedRule(boolean value) {
        this.checkedRule = value;
    }

    public final boolean getShowPrefixTip() {
        return showPrefixTip;
    }

    public final void setShowPrefixTip(boolean value) {
        this.showPrefixTip = value;
    }

    public final boolean isStyleA() {
        return styleA;
    }

    public final void setStyleA(boolean value) {
        this.styleA = value;
    }

    @Nullable
    public VipPayRuleListener listener;

    @Nullable
    public final VipPayRuleListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable VipPayRuleListener value) {
        this.listener = value;
    }

    public VipPayRuleTipsABTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(readTipsStyle(attrs, 0));
    }

    public VipPayRuleTipsABTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(readTipsStyle(attrs, defStyleAttr));
    }

    public VipPayRuleTipsABTestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(readTipsStyle(attrs, defStyleAttr));
    }

    /**
     * With no attributes, readTipsStyle returns false, so a view built in code starts in style B.
     */
    public VipPayRuleTipsABTestView(Context context) {
        super(context);
        initView(readTipsStyle(null, 0));
    }

    /**
     * Holds the last bean given to updateText or a bind method. unionMchSpan reads its URL at tap
     * time.
     */
    @Nullable
    public VipPayRuleBean vipRuteBean;

    @Nullable
    public final VipPayRuleBean getVipRuteBean() {
        return vipRuteBean;
    }

    public final void setVipRuteBean(@Nullable VipPayRuleBean value) {
        this.vipRuteBean = value;
    }

    @Nullable
    public TextView tvVipRoute;

    @Nullable
    public final TextView getTvVipRoute() {
        return tvVipRoute;
    }

    public final void setTvVipRoute(@Nullable TextView value) {
        this.tvVipRoute = value;
    }

    /**
     * Returns true (style A) only when attrs is non-null and vip_pay_tips_style reads 0. An absent
     * attribute also reads as 0. Any other value, or null attrs, gives false (style B).
     */
    public final boolean readTipsStyle(AttributeSet attrs, int defStyleAttr) {
        boolean defaultStyle = false;
        if (attrs != null) {
            TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.VipPayRuleTipsABTestView, defStyleAttr, 0);
            int integer = type.getInteger(R.styleable.VipPayRuleTipsABTestView_vip_pay_tips_style, 0);
            type.recycle();
            defaultStyle = (integer == 0);
        }
        return defaultStyle;
    }

    public final void initView(boolean isStyleA) {
        this.styleA = isStyleA;

        // Inflates with this view as root, so the layout's children attach directly to this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_pay_rule_tips_ab_test, this);
        tvVipRoute = findViewById(R.id.tvVipRule);
        if (tvVipRoute != null) {
            // LinkMovementMethod lets taps on ClickableSpans reach their onClick. The transparent
            // highlight keeps a tapped span from staying tinted.
            tvVipRoute.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (tvVipRoute != null) {
            tvVipRoute.setHighlightColor(Color.TRANSPARENT);
        }
        // In the layout editor only, renders a sample with auto-renew on. The bean's show flag is
        // 1 but its name is empty, so the union merchant part is skipped.
        if (isInEditMode()) {
            updateText(true, false, new VipPayRuleBean(1, "", ""));
        }
    }

    /**
     * Stores the three arguments, then rebuilds the text from scratch. stringBuilder receives
     * every piece that spannableString does, so its length gives each span's start and end; text
     * added to only one of them would shift the spans. Order: prefix (style A) or checkbox plus
     * prefix (style B), membership agreement, auto-renew rule, payment authorization, union
     * merchant name and sentence.
     */
    public final void updateText(boolean isAutoRenew, boolean isAliPayAutoRenew, @Nullable VipPayRuleBean ruleBean) {
        this.autoRenew = isAutoRenew;
        this.aliAutoRenew = isAliPayAutoRenew;
        this.vipRuteBean = ruleBean;

        StringBuilder stringBuilder = new StringBuilder();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int currIndex = 0;
        if (styleA) {
            if (showPrefixTip) {
                stringBuilder.append("我已阅读并同意了");
                spannableString.append("我已阅读并同意了");
            }
        } else {
            stringBuilder.append("{check}");
            spannableString.append("{check}");
            // "{check}" is 7 characters, so the image span over 0..7 replaces the placeholder with
            // the checked or unchecked icon. The icon is chosen from checkedRule at build time and
            // changes only on the next updateText.
            spannableString.setSpan(new CenteredImageSpan(getContext(), isCheckedRule() ? R.drawable.icon_vip_buy_ab_tips_true : R.drawable.icon_vip_buy_ab_tips_false), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //toggle文案
            if (showPrefixTip) {
                stringBuilder.append(" 我已阅读并同意了");
                spannableString.append(" 我已阅读并同意了");
            }
            // Covers everything built so far. With the prefix that is 7 + 9 = 16 characters, so
            // tapping the icon or the prefix flips the check; without the prefix, only the icon.
            spannableString.setSpan(toggleSpan, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //会员协议
        currIndex = stringBuilder.length();
        stringBuilder.append("《会员服务协议》");
        spannableString.append("《会员服务协议》");
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after a link outside that link's span.
        spannableString.setSpan(membershipAgreementSpan, currIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isAutoRenew) {
            //自动续费服务规则
            currIndex = stringBuilder.length();
            stringBuilder.append("《自动续费服务规则》");
            spannableString.append("《自动续费服务规则》");
            spannableString.setSpan(autoRenewRuleSpan, currIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Nested, so the payment authorization link appears only when both isAutoRenew and
            // isAliPayAutoRenew are true.
            if (isAliPayAutoRenew) {
                //付款授权服务协议
                currIndex = stringBuilder.length();
                stringBuilder.append("《付款授权服务协议》");
                spannableString.append("《付款授权服务协议》");
                spannableString.setSpan(payAuthSpan, currIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Needs the show flag to be exactly 1 and a non-empty name; a null name counts as empty.
        // Only the name is clickable. The sentence after it is appended past the span end and
        // stays plain.
        if (ruleBean != null && ruleBean.isUnionMchShown() == 1) {
            if ((ruleBean.getUnionMchName() != null ? ruleBean.getUnionMchName() : "").length() > 0) {
                currIndex = stringBuilder.length();
                stringBuilder.append(ruleBean.getUnionMchName() != null ? ruleBean.getUnionMchName() : "");
                spannableString.append(ruleBean.getUnionMchName() != null ? ruleBean.getUnionMchName() : "");
                spannableString.setSpan(unionMchSpan, currIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String unquoteStr = "，同意示例平台将通过本人绑定的手机号，向联合会员账号发放权益。";
                spannableString.append(unquoteStr);
                stringBuilder.append(unquoteStr);
            }
        }
        // If the layout has no tvVipRule, the state is still stored but nothing is shown.
        if (tvVipRoute != null) {
            tvVipRoute.setText(spannableString);
        }
    }

    public final void toggleChecked() {
        // Routes through check and uncheck so both directions redraw the icon and notify the
        // listener.
        if (isCheckedRule()) {
            this.uncheck();
        } else {
            this.check();
        }
    }

    public final void uncheck() {
        // Does nothing when already unchecked, so the listener hears only real changes. A null
        // bean is replaced by one with show flag 0, and updateText then stores that bean in
        // vipRuteBean.
        if (this.isCheckedRule()) {
            this.checkedRule = false;
            boolean isAutoRenew = this.autoRenew;
            boolean isAliRenew = this.aliAutoRenew;
            //更新配置，目的是为了更新提示文案
            this.updateText(isAutoRenew, isAliRenew, vipRuteBean == null ? new VipPayRuleBean(0, "", "") : vipRuteBean);
            if (this.listener != null) {
                this.listener.onCheckedChanged(false);
            }
        }
    }

    public final void check() {
        // Mirror of uncheck: it acts only on a real change, rebuilds the text so the icon shows
        // the checked state, then notifies the listener.
        if (!this.isCheckedRule()) {
            this.checkedRule = true;
            boolean isAutoRenew = this.autoRenew;
            boolean isAliRenew = this.aliAutoRenew;
            //更新配置，目的是为了更新提示文案
            this.updateText(isAutoRenew, isAliRenew, vipRuteBean == null ? new VipPayRuleBean(0, "", "") : vipRuteBean);
            if (this.listener != null) {
                this.listener.onCheckedChanged(true);
            }
        }
    }

    public final boolean isAgreementRequired() {
        // True whenever AppInfoModel.isVipBuyTipsAbDefConfig(autoRenew) is true, whatever the
        // checkbox state; otherwise it is the current checkedRule.
        return AppInfoModel.isVipBuyTipsAbDefConfig(this.autoRenew) ? true : isCheckedRule();
    }

    public final int getLogPlanId() {
        // 1 when that same config check is true, otherwise 2 if checked and 3 if not. For example,
        // config false and unchecked gives 3.
        return AppInfoModel.isVipBuyTipsAbDefConfig(this.autoRenew) ? 1 : (isCheckedRule() ? 2 : 3);
    }

    @NotNull
    public final ClickableSpan toggleSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NotNull View widget) {
            toggleChecked();
            // The analytics click is recorded after the action has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    @NotNull
    public final ClickableSpan membershipAgreementSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NotNull View widget) {
            if (listener != null) {
                // Reports type 2; showing the agreement is left to the listener.
                listener.onSpanClick(2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @NotNull
    public final ClickableSpan autoRenewRuleSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NotNull View widget) {
            if (listener != null) {
                // Reports type 5 for the auto-renew rule link.
                listener.onSpanClick(5);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    @NotNull
    public final ClickableSpan payAuthSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NotNull View widget) {
            if (listener != null) {
                // Reports type 7 for the payment authorization link.
                listener.onSpanClick(7);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @NotNull
    public final ClickableSpan unionMchSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NotNull View widget) {
            // Opens the page only when vipRuteBean, read at tap time, is non-null, has show flag 1
            // and has a non-empty URL.
            if (vipRuteBean != null && vipRuteBean.isUnionMchShown() == 1 && vipRuteBean.getUnionMchUrl() != null && vipRuteBean.getUnionMchUrl().length() > 0) {
                WebActivity.startIntent(getContext(), vipRuteBean == null ? "" : vipRuteBean.getUnionMchUrl() != null ? vipRuteBean.getUnionMchUrl() : "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public final void updateAutoRenew(boolean isAutoRenew) {
        // Switches to style B as a side effect and keeps aliAutoRenew and the bean.
        this.styleA = false;//AB样式B
        this.autoRenew = isAutoRenew;
        boolean isAliAuth = this.aliAutoRenew;
        //更新配置，目的是为了更新提示文案
        this.updateText(isAutoRenew, isAliAuth, vipRuteBean);
    }

    /**
     * Keeps the current style, autoRenew and bean, changing only the payment authorization flag.
     */
    public final void updateAliAutoRenew(boolean isAliAuth) {
        this.aliAutoRenew = isAliAuth;
        boolean isAutoRenew = this.autoRenew;
        //更新配置，目的是为了更新提示文案
        this.updateText(isAutoRenew, isAliAuth, vipRuteBean);
    }

    /**
     * Rebuilds in style A from the stored flags and bean.
     */
    public final void refreshWithStyleA() {
        this.styleA = true;//AB样式A
        //更新配置，目的是为了更新提示文案
        this.updateText(this.autoRenew, this.aliAutoRenew, vipRuteBean);
    }

    /**
     * Differs from bindStyleB only in the styleA value it sets.
     */
    public final void bindStyleA(boolean isAutoRenew, boolean isAliPayAutoRenew, @NotNull VipPayRuleBean ruleBean) {
        this.styleA = true;//AB样式A
        this.autoRenew = isAutoRenew;
        this.aliAutoRenew = isAliPayAutoRenew;
        this.vipRuteBean = ruleBean;
        //更新配置，目的是为了更新提示文案
        this.updateText(this.autoRenew, this.aliAutoRenew, vipRuteBean);
    }

    public final void bindStyleB(boolean isAutoRenew, boolean isAliPayAutoRenew, @NotNull VipPayRuleBean ruleBean) {
        this.styleA = false;//AB样式B
        this.autoRenew = isAutoRenew;
        this.aliAutoRenew = isAliPayAutoRenew;
        this.vipRuteBean = ruleBean;
        //更新配置，目的是为了更新提示文案
        this.updateText(this.autoRenew, this.aliAutoRenew, vipRuteBean);
    }

    /**
     * onSpanClick receives 2, 5 or 7 from the three agreement spans. Of the methods shown, only
     * check and uncheck call onCheckedChanged.
     */
    public static interface VipPayRuleListener {
        public abstract void onSpanClick(int type);

        public abstract void onCheckedChanged(boolean checked);
    }

    /**
     * Data holder with value equality over all three fields. Its setters mutate it in place, and
     * that does not redraw the view until updateText runs.
     */
    public static final class VipPayRuleBean {
        public int showUnionMchAgreement;
        @Nullable
        public String unionMchAgreementName;
        @Nullable
        public String unionMchAgreementUrl;

        public VipPayRuleBean(int showUnionMchAgreement, @Nullable String unionMchAgreementName, @Nullable String unionMchAgreementUrl) {
            this.showUnionMchAgreement = showUnionMchAgreement;
            this.unionMchAgreementName = unionMchAgreementName;
            this.unionMchAgreementUrl = unionMchAgreementUrl;
        }

        // mask第0位为1时showUnionMchAgreement取默认值0
        public VipPayRuleBean(int showUnionMchAgreement, String unionMchAgreementName, String unionMchAgreementUrl, int mask, DefaultConstructorMarker marker) {
            // Bit 0 of mask set replaces the show flag with 0; the name and URL pass through as
            // given.
            this((mask & 1) != 0 ? 0 : showUnionMchAgreement, unionMchAgreementName, unionMchAgreementUrl);
        }

        public final int component1() {
            return this.showUnionMchAgreement;
        }

        @Nullable
        public final String component2() {
            return this.unionMchAgreementName;
        }

        @Nullable
        public final String component3() {
            return this.unionMchAgreementUrl;
        }

        @NotNull
        public final VipPayRuleBean copy(int showUnionMchAgreement, @Nullable String unionMchAgreementName, @Nullable String unionMchAgreementUrl) {
            return new VipPayRuleBean(showUnionMchAgreement, unionMchAgreementName, unionMchAgreementUrl);
        }

        // mask中置位的参数取原对象的值
        public static VipPayRuleBean copy$default(VipPayRuleBean bean, int showUnionMchAgreement, String unionMchAgreementName, String unionMchAgreementUrl, int mask, Object marker) {
            // Each set bit (1, 2, 4) takes that field from bean instead of the argument. For
            // example, mask 6 keeps bean's name and URL and uses the new show flag.
            if ((mask & 1) != 0) {
                showUnionMchAgreement = bean.showUnionMchAgreement;
            }

            if ((mask & 2) != 0) {
                unionMchAgreementName = bean.unionMchAgreementName;
            }

            if ((mask & 4) != 0) {
                unionMchAgreementUrl = bean.unionMchAgreementUrl;
            }

            return bean.copy(showUnionMchAgreement, unionMchAgreementName, unionMchAgreementUrl);
        }

        @Override
        @NotNull
        public String toString() {
            return "VipPayRuleBean(showUnionMchAgreement=" + this.showUnionMchAgreement + ", unionMchAgreementName=" + this.unionMchAgreementName + ", unionMchAgreementUrl=" + this.unionMchAgreementUrl + ")";
        }

        @Override
        public int hashCode() {
            // Computes ((show * 31) + nameHash) * 31 + urlHash, with a null string counting 0; it
            // uses the same fields as equals.
            int result = this.showUnionMchAgreement * 31;
            String name = this.unionMchAgreementName;
            int hash = (result + (name != null ? name.hashCode() : 0)) * 31;
            String url = this.unionMchAgreementUrl;
            return hash + (url != null ? url.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Identical references are equal at once; otherwise the type and all three fields must
            // match, with null-aware string comparison.
            if (this != other) {
                if (other instanceof VipPayRuleBean) {
                    VipPayRuleBean bean = (VipPayRuleBean) other;
                    if (this.showUnionMchAgreement == bean.showUnionMchAgreement && Intrinsics.areEqual(this.unionMchAgreementName, bean.unionMchAgreementName) && Intrinsics.areEqual(this.unionMchAgreementUrl, bean.unionMchAgreementUrl)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * 是否显示联合会员协议,0不显示，1显示
         */
        public final int isUnionMchShown() {
            return showUnionMchAgreement;
        }

        public final void setShowUnionMchAgreement(int showUnionMchAgreement) {
            this.showUnionMchAgreement = showUnionMchAgreement;
        }

        /**
         * 联合会员协议名称
         */
        @Nullable
        public final String getUnionMchName() {
            return unionMchAgreementName;
        }

        public final void setUnionMchAgreementName(@Nullable String unionMchAgreementName) {
            this.unionMchAgreementName = unionMchAgreementName;
        }

        /**
         * 联合会员协议URL
         */
        @Nullable
        public final String getUnionMchUrl() {
            return unionMchAgreementUrl;
        }

        public final void setUnionMchAgreementUrl(@Nullable String unionMchAgreementUrl) {
            this.unionMchAgreementUrl = unionMchAgreementUrl;
        }
    }
}
