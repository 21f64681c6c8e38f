/*
 * Shows the payment-rule links and a consent checkbox in one of two layouts, inline or dialog,
 * picked once at construction from a styleable integer. Each constructor calls isDefaultStyle and
 * then inflateLayout, which inflates a layout and applies resetToDefaultLayout or
 * setupDialogLayout(true). The bind and setup methods can later rewrite which rows are visible.
 * Clicks on the view itself and on its child rows go to onClick, which either toggles the checkbox
 * (its state lives in the check image's tag) or reports a rule code to listener. After each layout
 * pass, the auto-pay text is split so its overflow continues in a second view, and
 * updateUnionMchLayout keeps the shared row visible only while one of its children is.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.model.AppInfoModel

class VipPayRuleTipsABTestView : FrameLayout, View.OnClickListener {
    private val simpleName = VipPayRuleTipsABTestView::class.java.simpleName

    /**
     * The union agreement row is shown only when showUnionMchAgreement is 1 and both the name and
     * the URL are non-null and non-blank.
     */
    data class VipPayModule(
        var showUnionMchAgreement: Int = 0,
        var unionMchAgreementName: String?,
        var unionMchAgreementUrl: String?
    )

    /**
     * onRuleClick gets 2 for the service rule, 5 for either auto-pay view and 7 for the Ali
     * subscription rule; onAutoRenewChanged fires only when the check state actually changes.
     */
    interface PayRuleListener {
        fun onRuleClick(ruleCode: Int)
        fun onAutoRenewChanged(checked: Boolean)
    }


    /**
     * Each lazy view is looked up on first access. That first access happens inside inflateLayout,
     * after inflation, and the clickable views are wired to this view's onClick at that moment.
     */
    private val imgTipsCheck by lazy<ImageView> {
        findViewById<ImageView>(R.id.img_tips_check).apply {
            setOnClickListener(viewClickListener)
        }
    }
    private val textVipServiceRule by lazy<TextView> {
        findViewById<TextView>(R.id.text_vip_service_rule).apply {
            setOnClickListener(viewClickListener)
        }
    }
    private val textAutoPayRule by lazy<TextView> {
        findViewById<TextView>(R.id.text_auto_pay_rule).apply {
            setOnClickListener(viewClickListener)
        }
    }
    private val textUnionRule by lazy<TextView> {
        // After a bind call with a valid module, the lambda set there replaces this listener.
        findViewById<TextView>(R.id.text_union_mch_rule).apply {
            setOnClickListener(viewClickListener)
        }
    }
    private val textVipPayRuleOther by lazy<TextView> {
        // This view gets no click listener, so tapping it does nothing.
        findViewById<TextView>(R.id.text_vip_pay_rule_other)
    }
    private val textTipsCheck by lazy<TextView> {
        findViewById<TextView>(R.id.text_tips_check).apply {
            setOnClickListener(viewClickListener)
        }
    }
    private val textAutoPayRuleEnd by lazy<TextView> {
        findViewById<TextView>(R.id.text_auto_pay_rule_end).apply {
            setOnClickListener(viewClickListener)
        }
    }
    /**
     * The container that holds the auto-pay end text, the union rule and the Ali subscription
     * rule.
     */
    private val llUnionMchRule by lazy<LinearLayout> {
        findViewById<LinearLayout>(R.id.ll_union_mch_rule)
    }
    private val textAliSubPayRul: TextView by lazy {
        findViewById<TextView>(R.id.text_ali_sub_pay_rul).apply {
            setOnClickListener(viewClickListener)
        }
    }

    var listener: PayRuleListener? = null
    /**
     * Set by the bind and setup methods and read by logPlanId and shouldShowVipTips;
     * resetToDefaultLayout leaves it unchanged.
     */
    var autoRenew: Boolean = false

    constructor(context: Context) : super(context) {
        // With no attributes, isDefaultStyle returns true, so the inline layout is used.
        inflateLayout(isDefaultStyle(null, 0))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(isDefaultStyle(attrs, defStyleAttr))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(isDefaultStyle(attrs, 0))
    }

    /**
     * Returns 1 when the default A/B config applies for autoRenew, otherwise 2 if the box is
     * checked, otherwise 3. That branch takes priority, so a checked box still yields 1 if the
     * config call returns true.
     */
    val logPlanId: Int
        get() = when {
            AppInfoModel.isVipBuyTipsAbDefConfig(autoRenew) -> 1
            isChecked() -> 2
            else -> 3
        }

    fun isDefaultStyle(attrs: AttributeSet?, defStyleAttr: Int): Boolean {
        if (null == attrs) {
            return true
        }

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VipPayRuleTipsABTestView,
            defStyleAttr,
            0
        )

        // Falls back to 0 when the attribute is absent; any non-zero value selects the dialog
        // layout.
        val tipsStyle =
            typedArray.getInteger(R.styleable.VipPayRuleTipsABTestView_vip_pay_tips_style, 0)

        typedArray.recycle()

        return tipsStyle == 0
    }

    /**
     * 重置成默认的信息
     */
    fun resetToDefaultLayout() {
        // Leaves textAutoPayRuleEnd alone, because scheduleEndTextUpdate decides its visibility
        // after layout.
        imgTipsCheck.visibility = GONE
        textVipServiceRule.visibility = VISIBLE
        textTipsCheck.visibility = VISIBLE
        textVipPayRuleOther.visibility = VISIBLE
        textAutoPayRule.visibility = VISIBLE
        textUnionRule.visibility = VISIBLE
        textAliSubPayRul.visibility = View.GONE

        // Must run after the visibilities above are set, since the container's visibility is
        // derived from them.
        updateUnionMchLayout()
        textTipsCheck.text = "开通前请阅读"
    }

    /**
     * 显示合作机构的协议信息
     */
    fun bindModule(autoRenew: Boolean, module: VipPayModule) {
        this.autoRenew = autoRenew

        imgTipsCheck.visibility = GONE
        textVipServiceRule.visibility = VISIBLE
        textTipsCheck.visibility = VISIBLE
        textVipPayRuleOther.visibility = VISIBLE
        textAutoPayRule.visibility = VISIBLE
        textUnionRule.visibility = VISIBLE

        // 是否有合作机构信息
        if (module.showUnionMchAgreement == 1 && module.unionMchAgreementName != null && module.unionMchAgreementUrl != null &&
            module.unionMchAgreementName!!.isNotBlank() && module.unionMchAgreementUrl!!.isNotBlank()
        ) {
            // For example, flag 1 with name "X" but a blank URL falls to the else branch and hides
            // the row.
            textUnionRule.visibility = View.VISIBLE
            textUnionRule.text = module.unionMchAgreementName
            // Replaces the onClick routing for this view, opens the agreement URL and reports the
            // click to tracking itself.
            textUnionRule.setOnClickListener {
                WebActivity.startIntent(context, module.unionMchAgreementUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            textUnionRule.visibility = View.GONE
        }

        updateUnionMchLayout()
        textTipsCheck.text = "开通前请阅读"
    }

    /**
     * 重置成弹窗显示的信息
     */
    fun setupDialogLayout(autoRenew: Boolean) {
        this.autoRenew = autoRenew

        textVipServiceRule.visibility = VISIBLE
        textTipsCheck.visibility = VISIBLE
        imgTipsCheck.visibility = View.VISIBLE

        // When autoRenew is false, both auto-pay views are hidden.
        textVipPayRuleOther.visibility = if (autoRenew) View.VISIBLE else View.GONE
        textAutoPayRule.visibility = if (autoRenew) View.VISIBLE else View.GONE
        // The end view is hidden here only when the auto-pay text is gone; otherwise the posted
        // split decides.
        if (textAutoPayRule.visibility == View.GONE) {
            textAutoPayRuleEnd.visibility = View.GONE
        }

        textAliSubPayRul.visibility = View.GONE
        // Without a module, the union row simply follows autoRenew.
        textUnionRule.visibility = if (autoRenew) View.VISIBLE else View.GONE

        updateUnionMchLayout()
        textTipsCheck.text = context.getString(R.string.vip_pay_tips_rule_dialog_name)
    }

    /**
     * 重置成弹窗显示信息，并加上了合作机构的协议信息
     */
    fun bindDialogModule(autoRenew: Boolean, module: VipPayModule) {
        // Same as setupDialogLayout, except the union row depends on the module rather than on
        // autoRenew, and the Ali subscription row keeps its current visibility.
        this.autoRenew = autoRenew

        textVipServiceRule.visibility = VISIBLE
        textTipsCheck.visibility = VISIBLE
        imgTipsCheck.visibility = View.VISIBLE

        textVipPayRuleOther.visibility = if (autoRenew) View.VISIBLE else View.GONE
        textAutoPayRule.visibility = if (autoRenew) View.VISIBLE else View.GONE
        if (textAutoPayRule.visibility == View.GONE) {
            textAutoPayRuleEnd.visibility = View.GONE
        }

        // 是否有合作机构信息
        if (module.showUnionMchAgreement == 1 && module.unionMchAgreementName != null && module.unionMchAgreementUrl != null &&
            module.unionMchAgreementName!!.isNotBlank() && module.unionMchAgreementUrl!!.isNotBlank()
        ) {
            textUnionRule.visibility = View.VISIBLE
            textUnionRule.text = module.unionMchAgreementName
            textUnionRule.setOnClickListener {
                WebActivity.startIntent(context, module.unionMchAgreementUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            textUnionRule.visibility = View.GONE
        }

        updateUnionMchLayout()
        textTipsCheck.text = context.getString(R.string.vip_pay_tips_rule_dialog_name)
    }

    /**
     * True in exactly the cases where logPlanId is 1 or 2.
     */
    fun shouldShowVipTips(): Boolean =
        when {
            AppInfoModel.isVipBuyTipsAbDefConfig(autoRenew) -> true
            isChecked() -> true
            else -> false
        }

    fun inflateLayout(isDefaultStyle: Boolean) {
        if (isDefaultStyle) {
            LayoutInflater.from(context)
                .inflate(R.layout.view_vip_pay_rule_tips_ab_test, this)
            resetToDefaultLayout()
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.view_vip_pay_rule_tips_ab_test_dialog, this)
            // The dialog layout starts with autoRenew set to true, so the auto-pay and union rows
            // are shown.
            setupDialogLayout(true)
        }

        // Any change in the auto-pay text's bounds re-runs the split of the end text.
        textAutoPayRule.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            scheduleEndTextUpdate()
        }

        // Makes the whole view a tap target that toggles the checkbox.
        setOnClickListener(this)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs the split after every layout pass, including the first one, where the width becomes
        // known.
        scheduleEndTextUpdate()
    }

    /**
     * A getter that returns this, so the lazy initializers attach this view as the listener when
     * they run.
     */
    private val viewClickListener: View.OnClickListener get() = this

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            // A tap on the view itself is tracked here and returns early, so it is not tracked
            // twice.
            if (v == this) {
                /// 点击自己，反选
                toggleChecked()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            when (v.id) {
                R.id.img_tips_check -> {
                    /// 点击单选框，反选
                    toggleChecked()
                }
                R.id.text_vip_service_rule -> {
                    listener?.onRuleClick(2)
                }

                // 自动
                R.id.text_auto_pay_rule -> {
                    listener?.onRuleClick(5)
                }
                R.id.text_auto_pay_rule_end -> {
                    listener?.onRuleClick(5)
                }

                // Reached only while the view still has the listener set by its lazy initializer,
                // in which case the tap is only tracked.
                R.id.text_union_mch_rule -> {
                    // 合作机构协议的跳转由绑定时设置的点击事件处理
                }

                // 标题
                R.id.text_tips_check -> {
                    /// 点击标题，反选
                    toggleChecked()
                }

                // 支付宝周期
                R.id.text_ali_sub_pay_rul -> {
                    listener?.onRuleClick(7)
                }
            }
        }

        // Also runs when v is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Does nothing, and does not call the listener, when the box is already unchecked.
     */
    fun setUnchecked() {
        if (isChecked()) {
            imgTipsCheck.tag = null
            imgTipsCheck.setImageResource(R.drawable.icon_vip_buy_ab_tips_false)

            listener?.onAutoRenewChanged(false)
        }
    }

    fun setChecked() {
        if (!isChecked()) {
            // Any non-null tag counts as checked; a null tag means unchecked.
            imgTipsCheck.tag = true
            imgTipsCheck.setImageResource(R.drawable.icon_vip_buy_ab_tips_true)

            listener?.onAutoRenewChanged(true)
        }
    }

    /**
     * Calls onAutoRenewChanged exactly once, with the new state.
     */
    fun toggleChecked() {
        when {
            isChecked() -> setUnchecked()
            else -> setChecked()
        }
    }

    fun isChecked(): Boolean {
        return imgTipsCheck.tag != null
    }

    fun scheduleEndTextUpdate() {
        // 自动续费关闭后，结尾个性化文本不需要显示
        if (textAutoPayRule.visibility == View.GONE) {
            // With no auto-pay text there is nothing to split, so the end view is hidden right
            // away without posting.
            textAutoPayRuleEnd.visibility = View.GONE
            updateUnionMchLayout()
            return
        }

        // Posting waits until after the current layout, so textAutoPayRule.width holds its
        // laid-out value.
        post {
            updateAutoPayRuleEnd()
        }
    }

    /**
     * Splits the auto-pay rule text so the part that overflows one line continues in
     * textAutoPayRuleEnd. The width per character is an average, so the cut point is approximate.
     * For example, if the string is 20 characters measuring 200px, each is about 10px. A 150px
     * wide textAutoPayRule then holds 15 characters, and the end view shows characters 15 to 19.
     */
    private fun updateAutoPayRuleEnd() {
        val endString =
            context.resources.getString(R.string.vip_pay_tips_rule_dialog_name_end)

        // 每个字符占的宽度
        val endStringWidth: Float = textAutoPayRule.paint.measureText(endString)
        // The average character width is taken from the end string itself, drawn with the auto-pay
        // view's paint.
        val oneWordWidth = endStringWidth / endString.length

        // 一行可容纳的字符数
        val endStringStart =
            (textAutoPayRule.width / oneWordWidth).toInt()
        // When the first line holds the whole string, nothing is
        // shown in the end view.
        if (endStringStart >= endString.length) {
            /// 不需要显示
            textAutoPayRuleEnd.text = ""
            textAutoPayRuleEnd.visibility = View.GONE
            updateUnionMchLayout()
        } else {
            // 不足以包容整体内容
            textAutoPayRuleEnd.text =
                endString.subSequence(endStringStart, endString.length)
            // Before the first layout the width is 0, so endStringStart is 0 and the whole string
            // goes into the end view.
            textAutoPayRuleEnd.visibility = View.VISIBLE
            updateUnionMchLayout()
        }

        // Asks for a redraw so the new text shows.
        textAutoPayRuleEnd.postInvalidate()
    }

    /**
     * 更新合作机构布局信息
     */
    fun updateUnionMchLayout() {
        // For example, setupDialogLayout(false) hides the end view, the union rule and the Ali
        // rule, so this hides the container too.
        llUnionMchRule.visibility =
            if (textAutoPayRuleEnd.visibility == View.VISIBLE ||
                textUnionRule.visibility == View.VISIBLE ||
                textAliSubPayRul.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
    }

    /**
     * 设定支付宝周期的显示状态
     */
    fun setAliSubPayVisible(isVisible: Boolean) {
        // Any call to this also refreshes the container's visibility.
        textAliSubPayRul.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        updateUnionMchLayout()
    }
}
