/*
 * Drives a pay button plus two alternative rule-tip panels, keeping one panel selected by the A/B
 * config check and forwarding its events to `listener`. Call `selectRuleTipsView` or
 * `showRuleTips` first: until then `vVipPayRuleTipsView` is null, so the methods that use it do
 * nothing or return defaults. `updatePayActionText` builds the button label from the pay channel,
 * the user's balance and the selected goods plus any checked add-ons. Button clicks and panel
 * events all reach the caller through the same `listener`.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.MddGoodsModel
import com.veldato.maiduidui.model.AppInfoModel
import java.math.BigDecimal

class SimpleVipPayActionView : LinearLayout, View.OnClickListener {
    /**
     * Looked up lazily, so it must first be read after `initView` has inflated the layout. The
     * first read also registers this view as its click handler.
     */
    val tvPayAction: TextView by lazy {
        findViewById<TextView>(R.id.tvPayAction)!!.apply {
            setOnClickListener(this@SimpleVipPayActionView)
        }
    }

    // Plan A and plan B rule tip views, in that order
    val payRuleTipsViewArr = ArrayList<VipPayRuleTipsABTestView>()
    /**
     * Holds whichever of the two panels `selectRuleTipsView` last chose, or null before any
     * choice.
     */
    var vVipPayRuleTipsView: VipPayRuleTipsABTestView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * With no panel selected, this returns true.
     */
    fun isAgreementChecked(): Boolean {
        return vVipPayRuleTipsView?.isAgreementRequired ?: true
    }

    var listener: VipPayActionView.ActionListener? = null

    @SuppressLint("SetTextI18n")
    fun updatePayActionText(
        payChannel: Int,
        userDuibAmount: Long,
        selectGoods: MddGoodsModel
    ) {
        // The flag is true for channel 12, or for channel 1 when the goods' `isAlipayAutoRenew` is
        // 1.
        vVipPayRuleTipsView?.updateAliAutoRenew(payChannel == 12 || (payChannel == 1 && selectGoods.isAlipayAutoRenew == 1))
        if (payChannel == 3) {
            val totalAmount = selectGoods.duibPrice ?: 0L
            // A negative balance counts as zero. For example, a price of 100 with a balance of 30
            // gives a 70 shortfall, shown in a trailing 12sp span after the main text.
            val currentBalance = if (userDuibAmount < 0L) 0L else userDuibAmount
            val suffix = "确认协议并支付" + totalAmount + "堆币"
            if (currentBalance < totalAmount) {
                val diffAmount = totalAmount - currentBalance
                val tips = "$suffix (还差${diffAmount}堆币)"
                val ss = SpannableString(tips)
                ss.setSpan(AbsoluteSizeSpan(12, true), suffix.length, tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvPayAction.text = ss
            } else {
                tvPayAction.text = suffix
            }
            return
        }
        // Each checked add-on's sale price is added to the main price. For example, "19.9" plus
        // "5" gives 24.90.
        val addGoods = selectGoods.strategyAdditionalGoodsList ?: emptyList()
        val hasSelectAdd = addGoods.isNotEmpty() && addGoods.any { it.isChecked }
        val priceStr = if (hasSelectAdd) {
            var total = parsePrice(selectGoods.salePrice)
            var addTotal = BigDecimal.valueOf(0L)
            val checkAddGoods = addGoods.filter { it.isChecked }
            checkAddGoods.forEach {
                addTotal = addTotal.add(parsePrice(it.salePrice))
            }
            total = total.add(addTotal)
            total = total.setScale(2)
            total.toString()
        } else {
            // With no checked add-ons, price formatting is left to `VipPayView.formatPrice`.
            VipPayView.formatPrice(selectGoods.salePrice)
        }
        val suffix = "确认协议并支付" + priceStr + "元"
        tvPayAction.text = suffix
    }

    /**
     * Null, empty or malformed text all give zero, so one bad price cannot abort the total.
     */
    fun parsePrice(priceStr: String?): BigDecimal {
        if (priceStr.isNullOrEmpty()) {
            return BigDecimal.ZERO
        }
        return try {
            BigDecimal(priceStr)
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }

    fun initView(context: Context) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_simple_vip_pay_action, this, true)
        // The list order matters: index 0 is plan A and index 1 is plan B, as `selectRuleTipsView`
        // expects.
        payRuleTipsViewArr.add(findViewById(R.id.vip_pay_rule_tips_plan_a_view)!!)
        payRuleTipsViewArr.add(findViewById(R.id.vip_pay_rule_tips_plan_b_view)!!)
    }

    /**
     * The binding reuses the chosen panel's current `isAliAutoRenew`, so it shows whatever
     * `updatePayActionText` last set on that panel.
     */
    fun showRuleTips(isDefUI: Boolean, module: VipPayRuleTipsABTestView.VipPayRuleBean) {
        selectRuleTipsView(isDefUI)
        if (AppInfoModel.isVipBuyTipsAbDefConfig(isDefUI)) {
            vVipPayRuleTipsView?.let { it.bindStyleA(isDefUI, it.isAliAutoRenew, module) }
            vVipPayRuleTipsView?.visibility = View.VISIBLE
        } else {
            vVipPayRuleTipsView?.let { it.bindStyleB(isDefUI, it.isAliAutoRenew, module) }
            vVipPayRuleTipsView?.visibility = View.VISIBLE
        }
    }

    fun selectRuleTipsView(isDefUI: Boolean) {
        // If both panels were not found, the previous selection stays untouched.
        if (payRuleTipsViewArr.size != 2) {
            return
        }
        // Both panels are hidden first so that only the chosen one ends up visible.
        payRuleTipsViewArr.forEach {
            it.visibility = View.GONE
        }
        vVipPayRuleTipsView = if (AppInfoModel.isVipBuyTipsAbDefConfig(isDefUI)) {
            payRuleTipsViewArr[0]
        } else {
            payRuleTipsViewArr[1]
        }
        vVipPayRuleTipsView?.visibility = View.VISIBLE
        vVipPayRuleTipsView?.listener = ruleTipsListener
    }

    /**
     * Returns -1 when no panel is selected.
     */
    fun getLogPlanId(): Int {
        return vVipPayRuleTipsView?.logPlanId ?: -1
    }

    /**
     * Uses screen coordinates and the measured size, so it gives a zero-size rect before layout
     * has run.
     */
    fun getPayActionScreenRect(): Rect {
        val locations = IntArray(2)
        tvPayAction.getLocationOnScreen(locations)
        val left = locations[0]
        val top = locations[1]
        val right = left + tvPayAction.measuredWidth
        val bottom = top + tvPayAction.measuredHeight
        return Rect(left, top, right, bottom)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the pay button notifies `listener`, while click tracking runs for any view.
        if (v == tvPayAction) {
            listener?.onPayClick()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Connected to the selected panel in `selectRuleTipsView`, so a panel that is not selected
     * reports nothing.
     */
    private val ruleTipsListener = object : VipPayRuleTipsABTestView.VipPayRuleListener {
        override fun onSpanClick(remainCount: Int) {
            listener?.onRuleTipsSelected(remainCount)
        }

        override fun onCheckedChanged(newValue: Boolean) {
            listener?.onRuleTipsChecked(newValue)
        }
    }

    fun resetRuleTips() {
        vVipPayRuleTipsView?.uncheck()
    }

    fun stopRuleTips() {
        vVipPayRuleTipsView?.check()
    }

}
