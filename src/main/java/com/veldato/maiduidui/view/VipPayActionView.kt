/*
 * A bottom pay bar that inflates its own layout, shows one of two rule-tip views chosen by an A/B
 * config, and passes pay clicks and rule-tip events to an ActionListener. Every constructor runs
 * initView first, which fills payRuleTipsViewArr and reads the starting top margin into
 * paddingSize. selectRuleTipsView, called from showPayAction, then sets vipPayRuleTipsView. The
 * agreement, log id, check and uncheck helpers all act on that view. updatePriceDisplay switches
 * the price text between 堆币 and 元.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util5.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.veldato.maiduidui.http.model.MddGoodsModel
import com.veldato.maiduidui.model.AppInfoModel

class VipPayActionView : FrameLayout, View.OnClickListener {
    /**
     * Overwritten in initView with the bottom bar's inflated top margin, and set to 0 by
     * applyEndStyle.
     */
    var paddingSize = 100
    var vipPayRuleTipsView: VipPayRuleTipsABTestView? = null
    var listener: ActionListener? = null
    val payRuleTipsViewArr = ArrayList<VipPayRuleTipsABTestView>()
    /**
     * Relays events from the selected rule-tip view; selectRuleTipsView attaches it only to the
     * visible view and clears it from the others.
     */
    val vipPayRuleTipsClickListener = object : VipPayRuleTipsABTestView.VipPayRuleListener {
        override fun onSpanClick(index: Int) {
            listener?.onRuleTipsSelected(index)
        }

        override fun onCheckedChanged(isChecked: Boolean) {
            listener?.onRuleTipsChecked(isChecked)
        }
    }
    
    /**
     * The click listener is attached only when this property is first read, which showPayAction
     * does.
     */
    val textPay: TextView by lazy {
        findViewById<TextView>(R.id.img_pay)!!.apply{
            setOnClickListener(this@VipPayActionView)
        }
    }

    private val layoutBottomPayAction: QMUILinearLayout by lazy {
        findViewById(R.id.layout_bottom_pay_action)!!
    }

    val layoutPayAction: View by lazy {
        findViewById(R.id.layout_pay_action)!!
    }

    /**
     * The color filter and pad style are applied once, on first access.
     */
    val textGoodsSumPrice: MddNumView by lazy {
        findViewById<MddNumView>(R.id.text_goods_sum_price)!!.apply {
            this.setColorFilter(Color.parseColor("#FFFFEBC7"))
            this.setPadStyle(true)
        }
    }

    val textPriceLeft: View by lazy {
        findViewById(R.id.text_price_left)!!
    }

    val textPayLeft: TextView by lazy {
        findViewById(R.id.text_pay_left)!!
    }

    val textPayGoodsUnit: TextView by lazy {
        findViewById(R.id.text_pay_goods_unit)!!
    }

    val textGoodsPreferentialPrice: TextView by lazy {
        findViewById(R.id.text_goods_preferential_price)!!
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    // 获取协议勾选状态
    val isRuleTipsChecked: Boolean
        get() {
            // Falls back to true until selectRuleTipsView has chosen a view.
            return vipPayRuleTipsView?.isAgreementRequired ?: true
        }

    val logPlanId: Int
        get() {
            // Returns -1 until a rule-tip view has been chosen.
            return vipPayRuleTipsView?.logPlanId ?: -1
        }

    /**
     * Turns the bar into its end style: it removes the bottom bar's top margin, hides the left
     * price label, shows the left pay text, uses the pad button background on a dark bar, and adds
     * a 1dp bottom margin under the sum price.
     */
    fun applyEndStyle() {
        paddingSize = 0
        val lpTopPay = layoutBottomPayAction.layoutParams as LayoutParams
        lpTopPay.topMargin = 0
        layoutBottomPayAction.layoutParams = lpTopPay

        textPriceLeft.visibility = View.GONE
        textPayLeft.visibility = View.VISIBLE
        textPayLeft.setTextColor(Color.parseColor("#FFEBCFA0"))
        layoutPayAction.setBackgroundResource(R.drawable.bg_pay_end_btn_for_pad)
        setBottomBackgroundColor(Color.parseColor("#1E1E20"))

        val lp = textGoodsSumPrice.layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = DisplayUtils.dpToPx(context, 1f)
        textGoodsSumPrice.layoutParams = lp

    }

    /**
     * payType 3 shows the 堆币 price with a balance note, and any other value shows the calculated
     * total in 元. For example, price 500 with balance 300 gives 还差200堆币. A negative balance counts
     * as 0, and a null duibPrice counts as 0, which always shows the remaining balance.
     */
    fun updatePriceDisplay(payType: Int, totalDuibi: Long, selectGoods: MddGoodsModel) {
        if (payType == 3) { // 堆币购买
            val duibiPrice = selectGoods.duibPrice ?: 0L
            val duibiBalance = if (totalDuibi < 0) 0L else totalDuibi
            textGoodsSumPrice.setText(duibiPrice.toString())
            textGoodsPreferentialPrice.visibility = View.VISIBLE
            textPayGoodsUnit.text = "堆币"
            if (duibiBalance >= duibiPrice) {
                textGoodsPreferentialPrice.text = "剩余${duibiBalance}堆币"
            } else {
                textGoodsPreferentialPrice.text = "充值堆币后购买(还差${(duibiPrice - duibiBalance)}堆币)"
            }
        } else {
            textGoodsSumPrice.setText(selectGoods.calculateTotalPrice())
            textGoodsPreferentialPrice.visibility = View.GONE
            textPayGoodsUnit.text = "元"
        }
    }

    /**
     * The layout must be inflated before any lazy lookup, because each lookup uses !! and throws
     * if its view is missing. The array order matters: index 0 is plan A and index 1 is plan B,
     * and selectRuleTipsView depends on this.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_vip_pay_action_layout, this)
        val lp = layoutBottomPayAction.layoutParams as LayoutParams
        paddingSize = lp.topMargin
        layoutBottomPayAction.setRadiusAndShadow(
            30,
            IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM,
            50,
            0.9f
        )
        payRuleTipsViewArr.add(findViewById(R.id.vip_pay_rule_tips_plan_a_view)!!)
        payRuleTipsViewArr.add(findViewById(R.id.vip_pay_rule_tips_plan_b_view)!!)
    }

    /**
     * It uses the same config check as selectRuleTipsView, so the style bound here (A or B)
     * matches the view that method made visible.
     */
    fun showPayAction(
        isAbDefConfig: Boolean,
        isShowAutoRenew: Boolean,
        module: VipPayRuleTipsABTestView.VipPayRuleBean,
    ) {
        layoutPayAction.visibility = View.VISIBLE
        selectRuleTipsView(isAbDefConfig)
        if (AppInfoModel.isVipBuyTipsAbDefConfig(isAbDefConfig)) {
            // 实验 A 组
            textPay.text = "确认协议并支付"
            vipPayRuleTipsView?.bindStyleA(isAbDefConfig, isShowAutoRenew, module)
            vipPayRuleTipsView?.visibility = View.VISIBLE

        } else {
            // 实验 B 组
            textPay.text = "立即支付"
            vipPayRuleTipsView?.visibility = View.VISIBLE
            vipPayRuleTipsView?.bindStyleB(isAbDefConfig, isShowAutoRenew, module)
        }
    }

    /**
     * Unchecks the selected view and also every view that is currently GONE, so after a selection
     * both views end up unchecked.
     */
    fun resetRuleTipsState() {
        vipPayRuleTipsView?.uncheck()
        payRuleTipsViewArr.forEach {
            if (it.visibility == GONE) {
                it.uncheck()
            }
        }
    }

    /**
     * Does nothing unless exactly two views were collected. Otherwise it hides both and detaches
     * their listeners, then shows and listens to only the chosen one.
     */
    fun selectRuleTipsView(isAbDefConfig: Boolean) {
        if (payRuleTipsViewArr.size != 2) return
        payRuleTipsViewArr.forEach {
            it.visibility = View.GONE
            it.listener = null
        }
        vipPayRuleTipsView = if (AppInfoModel.isVipBuyTipsAbDefConfig(isAbDefConfig)) {
            payRuleTipsViewArr[0]
        } else {
            payRuleTipsViewArr[1]
        }
        vipPayRuleTipsView?.visibility = View.VISIBLE
        vipPayRuleTipsView?.listener = vipPayRuleTipsClickListener
    }

    /**
     * The mirror of resetRuleTipsState: it checks the selected view and all hidden ones.
     */
    fun refreshRuleTipsState() {
        vipPayRuleTipsView?.check()
        payRuleTipsViewArr.forEach {
            if (it.visibility == GONE) {
                it.check()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the pay text triggers onPayClick, but the tracking call below runs for every click.
        if (v == textPay) {
            listener?.onPayClick()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setBottomBackgroundColor(color: Int) {
        layoutBottomPayAction.setBackgroundColor(color)
    }

    interface ActionListener {
        fun onPayClick()
        fun onRuleTipsSelected(index: Int)
        fun onRuleTipsChecked(isChecked: Boolean)
    }
}
