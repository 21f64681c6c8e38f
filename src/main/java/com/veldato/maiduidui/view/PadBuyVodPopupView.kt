/*
 * A bottom-sheet purchase popup that lets the user buy either a drama package or a single episode.
 * `show` fills the user and ticket views from a `GetVodTicketGoodModel`, slides the popup in and
 * starts a timer used for logging. The pay button checks the login state and the agreement state
 * before forwarding the chosen pay type to `PopupListener`. `dismiss` slides the popup out and
 * hides it once the animation ends. Several getters expose the shown goods and logging values for
 * the host.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.BuyVodListAdapter
import com.veldato.maiduidui.http.model.BuyVodInfoModel
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel
import com.veldato.maiduidui.http.model.VodTicketGoodModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession

import app.util5.ClickThrottle
import app.util5.SvgaImageCache
import app.util5.ViewStyleUtils

import app.image.placeholder.Toaster

import app.login.LoginRouter

/**
 * 购买单集弹窗（底部弹窗样式）
 */
class PadBuyVodPopupView : FrameLayout {

    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var closeView: ImageView? = null
    private var titleView: TextView? = null
    private var priceView: MddNumView? = null
    private var ticketNameView: TextView? = null
    private var timeLimitView: TextView? = null
    private var ticketInfoView: TextView? = null
    private var vodRecyclerView: RecyclerView? = null
    private var payActionLayout: LinearLayout? = null
    /**
     * Not bound in `initView` directly; `updatePayButton` picks one of two layout views for it
     * based on the A/B config, and it stays null if the chosen id is absent.
     */
    private var payRuleTipsView: VipPayRuleTipsABTestView? = null
    private var payButton: TextView? = null
    private var payTypeView: SelectPayTypeView? = null

    private val vodInfos = mutableListOf<BuyVodInfoModel>()//数据
    private var listener: PopupListener? = null//监听

    /**
     * Set in `show` and read by `getLogShowPayTime`; it stays 0 until the first successful `show`.
     */
    private var showStartTime = 0L
    private var ticketType: Int = 0// 1：剧包,2:单集
    private var ticketGoodModel: VodTicketGoodModel? = null
    /**
     * Stays empty until `bindData` receives a model whose `locationVodTicketGoods` is present.
     */
    private var goodsUuid: String = ""//商品id

    /**
     * The host implements this; the popup only reports events and never performs the payment
     * itself.
     */
    interface PopupListener {
        fun onPlanSelected(planIndex: Int)
        fun onClose()
        fun onPayClick(payType: Int, planId: Int)
        fun onDismiss()
        fun onShow()
        fun onPaySubmit(payType: Int)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun getVodTicketGoodModel(): VodTicketGoodModel? {
        return ticketGoodModel
    }

    fun getGoodsUuid(): String {
        return goodsUuid
    }

    fun getListener(): PopupListener? {
        return listener
    }

    /**
     * Inflates with this view as the parent, so every `findViewById` below searches the inflated
     * layout.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pad_buy_vod, this)

        avatarView = findViewById(R.id.ivAvatar)
        nameView = findViewById(R.id.tvName)
        closeView = findViewById(R.id.ivClose)
        titleView = findViewById(R.id.tvTitle)
        priceView = findViewById(R.id.vTicketPrice)
        ticketNameView = findViewById(R.id.tvTicketName)
        timeLimitView = findViewById(R.id.tvTimeLimit)
        ticketInfoView = findViewById(R.id.tvTicketInfo)
        vodRecyclerView = findViewById(R.id.rvVod)
        payActionLayout = findViewById(R.id.llPayAction)
        payButton = findViewById(R.id.tvPay)
        payTypeView = findViewById(R.id.vSelectPayType)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        vodRecyclerView?.layoutManager = layoutManager
        // The adapter is built once from `vodInfos`; `bindData` later refills that list in place
        // and then calls `notifyDataSetChanged`.
        val adapter = BuyVodListAdapter(context, vodInfos)
        vodRecyclerView?.adapter = adapter

        closeView?.setOnClickListener {
            dismiss()
        }

        // `onPayClick` is reported before the login and agreement checks, so it is logged even
        // when the payment is blocked; with no selected pay type nothing is reported at all.
        payButton?.setOnClickListener {
            val payType = payTypeView?.payType ?: return@setOnClickListener
            listener?.onPayClick(payType, payRuleTipsView?.logPlanId ?: -1)
            when {
                !UserSession.isLoggedIn() -> {
                    LoginRouter.showDefaultLoginDialog(context)
                }
                // Only a present tips view whose `isAgreementRequired` is exactly false blocks
                // payment with a toast; a null tips view falls through to submit.
                payRuleTipsView != null && payRuleTipsView?.isAgreementRequired == false -> {
                    Toaster.showShortRes(context, R.string.vip_pay_tips_warn)
                }
                else -> {
                    if (payType != 3) { // 支付方式为3时不关闭弹窗
                        dismiss()
                    }
                    // For pay types other than 3, `dismiss` has already fired `onDismiss` before
                    // this `onPaySubmit` call.
                    listener?.onPaySubmit(payType)
                }
            }
        }

        // Runs after `payButton` is bound, because `updatePayButton` sets its text.
        payTypeView?.setPadStyle(true)
        updatePayButton()
    }

    // 是否展示
    val isShowing: Boolean
        get() = this.visibility == View.VISIBLE

    /**
     * Calls within 300 ms under the shared "open" key are dropped, as is a null model; neither
     * case notifies the listener.
     */
    fun show(model: GetVodTicketGoodModel?) {
        if (!ClickThrottle.canClick("open", 300L)) {
            return
        }

        if (model == null) {
            return
        }

        // 加载用户信息
        bindUserInfo()
        // 加载数据
        bindData(model)

        //从底部滑入
        this.clearAnimation()
        // The Y offset goes from 1f to 0f relative to the view's own height, so the popup starts
        // one full height below its final position.
        val startAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f)
        startAnimation.duration = 300
        startAnimation.interpolator = DecelerateInterpolator()
        this.startAnimation(startAnimation)

        showStartTime = System.currentTimeMillis()
        this.visibility = View.VISIBLE

        listener?.onShow()
    }


    fun dismiss() {
        // onDismiss is sent on every call, even when the popup is already hidden.
        // 重置动画状态
        this.clearAnimation()
        //退出到底部
        val endAnimation = TranslateAnimation(0F, 0F, 0F, this.height.toFloat())
        endAnimation.duration = 300
        endAnimation.interpolator = DecelerateInterpolator()
        endAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                this@PadBuyVodPopupView.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        this.startAnimation(endAnimation)

        listener?.onDismiss()
    }


    @SuppressLint("SetTextI18n")
    private fun bindData(model: GetVodTicketGoodModel) {
        // The later `!!` reads depend on this assignment; when there are no goods the method
        // returns here and the other views keep their previous content.
        ticketGoodModel = model.locationVodTicketGoods ?: return
        timeLimitView?.text = "观看有效期至：${model.effectiveEndTime}"

        ticketType = ticketGoodModel!!.ticketType //1 剧包，2单集
        goodsUuid = ticketGoodModel!!.goodsUuid

        //多剧集
        val vodInfoList = ticketGoodModel!!.vodInfoList ?: listOf()

        // Only type 1 is treated as a package; any other value, including 0, takes the
        // single-episode branch.
        if (ticketType == 1) {
            titleView?.text = "购买剧包观看本剧"
            priceView?.setText("￥" + ticketGoodModel!!.salePrice)

            if (vodInfoList.isNotEmpty()) {
                ticketInfoView?.visibility = View.VISIBLE
                // For example, three dramas with "A" first produce "包含《A》等3部剧".
                ticketInfoView?.text = "包含《${vodInfoList[0].vodName}》等${vodInfoList.size}部剧"
            } else {
                ticketInfoView?.visibility = View.GONE
            }

            vodInfos.clear()
            vodInfos.addAll(vodInfoList)
            vodRecyclerView?.adapter?.notifyDataSetChanged()
        } else {
            titleView?.text = context.getString(R.string.player_buy_to_watch_vod)
            ticketInfoView?.visibility = View.GONE
            priceView?.setText("￥" + ticketGoodModel!!.salePrice)

            vodInfos.clear()
            // The single entry is built from the outer model's name and cover, with an empty uuid.
            vodInfos.add(BuyVodInfoModel().apply {
                setVodUuid("")
                setVodName(model.vodName)
                setCoverImage(model.coverImage)
            })


            vodRecyclerView?.adapter?.notifyDataSetChanged()
        }

        ticketNameView?.text = ticketGoodModel!!.ticketName
        ViewStyleUtils.setTextGradientColors(ticketNameView, intArrayOf(
                Color.parseColor("#F7E2BC"),
                Color.parseColor("#DBB57A"),
                Color.parseColor("#D8B173"))
        )

        // Clears the agreement checkbox on each bind, so the user must agree again every time the
        // popup is shown.
        payRuleTipsView?.uncheck()

        // 支付方式
        payTypeView?.updatePayChannels(ticketGoodModel?.payChannelList
                ?: listOf(), ticketGoodModel?.duibPrice ?: 0, true)
    }


    /**
     * When the user is logged out or has no user object, the avatar and name views keep whatever
     * they showed before.
     */
    private fun bindUserInfo() {
        if (!UserSession.isLoggedIn()) {
            return
        }
        val user = UserSession.getInstance().user ?: return
        SvgaImageCache.getInstance().loadImageSimple(context, avatarView, user.headimgurl)
        nameView?.text = user.nickName

        ViewStyleUtils.setTextGradientColors(nameView, intArrayOf(
                Color.parseColor("#F7E2BC"),
                Color.parseColor("#DBB57A"),
                Color.parseColor("#D8B173"))
        )
    }

    fun setListener(listener: PopupListener?) {
        this.listener = listener
    }

    /**
     * Maps 1 to 2 and every other value to 3, so it returns 3 before any data has been bound.
     */
    fun getLogGoodsType(): Int {
        // 商品类型 2 剧包 3 单集
        return if (ticketType == 1) 2 else 3
    }

    fun getLogPayType() = payTypeView?.payLogType ?: -1
    fun getLogPlanId() = payRuleTipsView?.logPlanId ?: -1

    /**
     * Integer division truncates, so 2,500 ms gives 2. Before the first `show`, `showStartTime` is
     * 0 and the result is the full epoch time in seconds.
     */
    fun getLogShowPayTime() = (System.currentTimeMillis() - showStartTime) / 1000


    /**
     * The tips view is looked up and wired only once, on the first call; later calls only restyle
     * it. Span clicks are forwarded to `onPlanSelected`.
     */
    private fun updatePayButton() {
        val isVipAbDef = AppInfoModel.isVipBuyTipsAbDefConfig()

        //根据AB测试，使用不同布局的view
        if (payRuleTipsView == null) {
            payRuleTipsView = if (isVipAbDef) {
                findViewById(R.id.vip_pay_rule_tips_plan_a_view)
            } else {
                findViewById(R.id.vip_pay_rule_tips_plan_b_view)
            }

            payRuleTipsView?.listener = object : VipPayRuleTipsABTestView.VipPayRuleListener {
                override fun onSpanClick(isPad: Int) {
                    listener?.onPlanSelected(isPad)
                }

                override fun onCheckedChanged(ischecked: Boolean) {
                    //默认不需要 noop
                }
            }
        }

        // Style A requires agreement and refreshes the tips view in that style, while style B
        // turns auto-renew off; both branches show the tips view.
        if (isVipAbDef) {
            payButton?.setText("确认协议并支付")
            payRuleTipsView?.refreshWithStyleA()
            payRuleTipsView?.visibility = View.VISIBLE

        } else {
            payButton?.setText("立即支付")
            payRuleTipsView?.visibility = View.VISIBLE
            payRuleTipsView?.updateAutoRenew(false)
        }
    }

}
