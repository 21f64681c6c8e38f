/*
 * Shows one points-mall product: it reads the product and pool ids from the launching Intent, asks
 * the view model for the detail, and renders the result when the observer sees SUCCESS. render
 * fills the name, image, unlock condition, description and rules, then renderState picks the
 * bottom button from the sale status and wires its click action. For products that have not opened
 * yet, a self-posting runnable refreshes the countdown text and triggers one reload when the
 * product becomes purchasable. Login events, the error view's retry and that reload all go back
 * through loadData, which re-renders the whole page.
 */
package com.veldato.maiduidui.pages.activity_product_detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.dialog.BaseBottomDialog.OnDialogListener
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.http.model.ReceivingInfo
import com.veldato.maiduidui.http.params.GetCommodityDetailParam
import com.veldato.maiduidui.lib.ui.dialog.MddDialog
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment
import com.veldato.maiduidui.libs.repository.model.ProductModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.module.pointsmall.ProductAdapter
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.ErrorDataView
import app.config13.AppConfigManager
import dialog.DialogCallbacks
import app.event2.LoginEvent
import app.navigation.MddRouter
import app.network.Resource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prize.PrizeExchangeLogger
import prize.ReceivingInfoHolder
import app.util5.DateUtils2
import app.util5.DrawableUtils
import app.util5.KeyboardUtil
import app.util5.SvgaImageCache

/**
 * 商品详情页
 */
class ActivityProductDetailActivity : BaseActivity() {
    /**
     * All views are lazy findViewById lookups, so none may be touched before setContentView in
     * onCreate.
     */
    private val mScrollView: NestedScrollView by lazy { findViewById(R.id.scrollview) }
    private val layoutBottom: View by lazy { findViewById(R.id.layout_bottom) }
    private val mErrorDataView: ErrorDataView by lazy { findViewById(R.id.error_data_view) }
    private val ivBanner: ImageView by lazy { findViewById(R.id.iv_banner) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }

    private val conditionLayout: View by lazy { findViewById(R.id.condition_layout) }
    private val detailLayout: View by lazy { findViewById(R.id.detail_layout) }
    private val ruleLayout: View by lazy { findViewById(R.id.rule_layout) }
    private val ivMedal: ImageView by lazy { findViewById(R.id.iv_medal) }
    private val tvDetail: TextView by lazy { findViewById(R.id.tv_detail) }
    private val tvRule: TextView by lazy { findViewById(R.id.tv_rule) }
    private val tvLevel: TextView by lazy { findViewById(R.id.tv_level) }
    private val tvMedal: TextView by lazy { findViewById(R.id.tv_medal) }

    private val layoutExchangeOn: View by lazy { findViewById(R.id.layout_exchange_on) }
    /**
     * The exchange button inside the on-sale layout; its click listener is installed only by
     * renderState's else branch.
     */
    internal val tvExchange: TextView by lazy { findViewById(R.id.tv_exchange) }

    private val layoutExchangeOff: View by lazy { findViewById(R.id.layout_exchange_off) }
    private val tvBtnBottom: TextView by lazy { findViewById(R.id.tv_btn_bottom) }
    private val ivBottomArrow: ImageView by lazy { findViewById(R.id.iv_bottom_arrow) }
    private val viewGradually: View by lazy { findViewById(R.id.view_gradually) }
    private val ivVipIcon by lazy { findViewById<AppCompatImageView>(R.id.ivVipIcon) }

    private val viewModel by viewModels<ActivityProductDetailViewModel>()
    private var isDetailDot = false

    private val activityLog = PrizeExchangeLogger()

    /**
     * Product id from the Intent; while it stays 0, loadData does nothing and the page stays
     * hidden.
     */
    private var mPointsCommodityUuid: Long = 0

    /**
     * Pool id from the Intent; it is sent with the detail request, added to every exchange log and
     * handed to the exchange dialog.
     */
    private var torveTiaUuid: Long = 0

    /**
     * The latest rendered product, or null before the first success; the countdown runnable and
     * the click handlers read it at run time, not at render time.
     */
    private var mProductModel: ProductModel? = null
    /**
     * One-shot guard: the become-on-sale reload happens at most once per Activity instance,
     * because nothing in this class sets it back to true.
     */
    private var canReloadBecomeOnSaleState = true
    /**
     * Becomes true only after a successful receiving-info reply, so a failed request is retried on
     * the next successful detail load of a type-3 product.
     */
    private var isReceivingInfoRequested: Boolean = false

    /**
     * Re-posts itself only while the sale status is 3. It re-posts every 100 ms in countdown style
     * so the digits stay current, and every 1 s otherwise. The reload check runs after the
     * re-post, so the reload's render can still replace the pending tick through checkCountdown.
     */
    private val checkCountdownRunnable = object : Runnable {
        override fun run() {
            if (isFinishing) return
            updateCountdown()
            mProductModel?.let {
                // 未开始且是倒计时模式，需要展示实时倒计时
                if (it.getSaleStatus() == 3 && it.isCountDownStyle) {
                    // The countdown style re-posts itself every 100 ms. The date style re-posts
                    // itself every 1 s, which is enough for the reload check.
                    postUiTask(this, 100)
                } else if (it.getSaleStatus() == 3) {
                    postUiTask(this, 1000)
                }
            }
            // 即将开售的商品，到点重新拉取详情数据
            if (canReloadBecomeOnSaleState && mProductModel?.isBecomeOnSaleState == true) {
                canReloadBecomeOnSaleState = false
                loadData()
            }
        }
    }

    /**
     * Removes any pending tick before posting, so repeated renders keep a single ticker chain. The
     * first tick comes after 1 s even in countdown style; later ticks follow the runnable's own
     * interval.
     */
    private fun checkCountdown() {
        updateCountdown()
        removeUiTask(checkCountdownRunnable)
        mProductModel?.let {
            if (it.getSaleStatus() == 3) {
                postUiTask(checkCountdownRunnable, 1000)
            }
        }
    }

    /**
     * Sends a logged-out user to the login page and returns false so the caller stops.
     */
    private fun checkLogin(): Boolean {
        if (!UserSession.isLoggedIn()) {
            toLoginActivity()
            return false
        }
        return true
    }

    override fun getDefLocalNightModel(): Int {
        return 1
    }

    override fun isSupportedSkin(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because the lazy view properties resolve
        // against it.
        setContentView(R.layout.activity_activity_product_details)
        initViews()
    }

    private fun initViews() {
        initCommonTopBarView()
        setTopBarTitle("商品详情")
        // A missing extra yields 0, which leaves loadData as a no-op.
        mPointsCommodityUuid = intent?.getLongExtra("uuid", 0) ?: 0
        torveTiaUuid = intent?.getLongExtra(INTENT_KEY_ACTIVITY_POOL_UUID, 0) ?: 0

        // A translucent black to transparent gradient with no corner radius, drawn bottom to top
        // over the content.
        DrawableUtils.applyBackground(
            viewGradually,
            DrawableUtils.roundedGradientDp(
                context, Color.parseColor("#08000000"), Color.parseColor("#00000000"),
                0, GradientDrawable.Orientation.BOTTOM_TOP
            )
        )

        // Content stays hidden until the first successful detail with data; errors only reveal the
        // error view.
        showContent(false)
        // Retry hides the error view and requests the detail again.
        mErrorDataView.setCallBack {
            mErrorDataView.visibility = View.GONE
            loadData()
        }

        // The observers are attached before the first request is issued.
        initViewModel()
        loadData()
    }

    private fun showContent(isShow: Boolean) {
        mScrollView.visibility = if (isShow) View.VISIBLE else View.GONE
        layoutBottom.visibility = if (isShow) View.VISIBLE else View.GONE
        viewGradually.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun initViewModel() {
        viewModel.commodityDetailResult.observe(this, commodityDetailResultObserver)
        viewModel.memberReceivingInfoResult.observe(this, mMemberReceivingInfoResult)
    }

    private val commodityDetailResultObserver = object : Observer<Resource<ProductModel>> {
        override fun onChanged(resource: Resource<ProductModel>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    val data = resource.data
                    // A successful reply with no data is treated like an error; content already
                    // shown from an earlier load stays visible.
                    if (data == null) {
                        mErrorDataView.visibility = View.VISIBLE
                    } else {
                        showContent(true)
                        render(data)

                        // Type-3 products need the member's receiving info. It is requested only
                        // if no earlier reply succeeded and the shared holder is still empty.
                        if (data.commodityType == 3 && !isReceivingInfoRequested && ReceivingInfoHolder.getReceivingInfo() == null) {
                            viewModel.setMemberReceivingInfoParam(NoneParam())
                        }
                    }
                }

                Status.ERROR -> {
                    hideLoadingDialog()
                    mErrorDataView.visibility = View.VISIBLE
                    toastShort(this@ActivityProductDetailActivity, resource.message)
                }

                Status.LOADING -> {
                    showLoadingDialog()
                }

                // Token expiry is handed to the base class handler without touching the page
                // content.
                Status.TOKEN_EXPIRED -> {
                    hideLoadingDialog()
                    handleTokenExpired()
                }

                else -> hideLoadingDialog()
            }
        }
    }

    /**
     * Only SUCCESS is handled and failures are ignored. A successful reply with null data still
     * sets the flag but stores nothing in the holder.
     */
    private val mMemberReceivingInfoResult = Observer<Resource<ReceivingInfo>> { n ->
        if (n.status == Status.SUCCESS) {
            isReceivingInfoRequested = true
            n.data?.let {
                ReceivingInfoHolder.setReceivingInfo(it)
            }
        }
    }

    private fun render(productModel: ProductModel?) {
        // The model is stored before the null check, so a null argument clears the state seen by
        // the runnable and click handlers.
        mProductModel = productModel
        if (productModel == null) return
        setTopBarTitle(productModel.getName())

        // The corner icon is loaded only for a non-empty URL; its visibility depends only on
        // exchangeUserType being 1.
        if (!TextUtils.isEmpty(productModel.getCornerImage())) {
            ImageLoaderHelper.getInstance().loadImage(context, ivVipIcon, productModel.getCornerImage())
        }
        ivVipIcon.visibility = if (productModel.exchangeUserType == 1) View.VISIBLE else View.GONE

        // 名称
        tvName.text = productModel.getName()
        SvgaImageCache.getInstance().loadImageCircle(this, ivBanner, productModel.getBigImg())

        // 条件
        val unlockType = productModel.getUnlockType()

        // All condition views are reset first, because render runs again on every reload and an
        // earlier branch may have shown them.
        tvLevel.visibility = View.GONE
        tvMedal.visibility = View.GONE
        ivMedal.visibility = View.GONE

        // Unlock type 0 is a medal condition. The obtained icon is used when medalObtained is
        // non-null; without medalSub only the text stays visible.
        if (unlockType == 0) {
            tvMedal.visibility = View.VISIBLE
            ivMedal.visibility = View.VISIBLE

            if (productModel.medalSub != null) {
                val medalUrl = if (productModel.medalSub.medalObtained != null) {
                    productModel.medalSub.obtainedIcon
                } else {
                    productModel.medalSub.notObtainedIcon
                }
                SvgaImageCache.getInstance().loadImageCircle(this, ivMedal, medalUrl)
            } else {
                ivMedal.visibility = View.GONE
            }
            conditionLayout.visibility = View.VISIBLE
        } else if (unlockType == 1 && productModel.platformLevel != null) {
            tvLevel.visibility = View.VISIBLE
            tvLevel.text = String.format(
                "等级达到Lv.%s（当前等级Lv.%s）",
                productModel.platformLevel.level,
                productModel.platformLevel?.memberPlatformLevel?.level ?: 0
            )
            conditionLayout.visibility = View.VISIBLE
        } else {
            // Any other unlock type, or type 1 without platformLevel, hides the whole condition
            // block.
            conditionLayout.visibility = View.GONE
        }

        // 详情
        tvDetail.text = productModel.getDescribe()
        // The detail and rule sections are hidden when their text is empty.
        detailLayout.visibility = if (tvDetail.text.isNotEmpty()) View.VISIBLE else View.GONE

        // 规则
        tvRule.text = productModel.getExchangeRegulation()
        ruleLayout.visibility = if (tvRule.text.isNotEmpty()) View.VISIBLE else View.GONE

        // 底部情况
        renderState(productModel)
        if (!isDetailDot) {
            isDetailDot = true
        }
    }

    private fun renderState(productModel: ProductModel) {
        // A logged-out user is always treated as status 0, so the exchange button shows and its
        // click goes through checkLogin. onLoginEvent reloads to apply the real status.
        val saleStatus = if (!UserSession.isLoggedIn()) 0 else productModel.getSaleStatus()
        if (saleStatus == 0) {
            layoutExchangeOn.visibility = View.VISIBLE
            layoutExchangeOff.visibility = View.GONE
        } else {
            layoutExchangeOn.visibility = View.GONE
            layoutExchangeOff.visibility = View.VISIBLE
            // The off-sale bar is disabled by default; only statuses 6 to 8 re-enable it and show
            // the arrow.
            layoutExchangeOff.isEnabled = false
            ivBottomArrow.visibility = View.GONE
        }
        // 置空点击事件
        layoutExchangeOff.setOnClickListener(null)
        when (saleStatus) {
            1 -> tvBtnBottom.text = "已兑完"
            2 -> tvBtnBottom.text = "未解锁"
            // Status 3 gets its text from updateCountdown, which checkCountdown keeps refreshing.
            3 -> updateCountdown()
            4 -> tvBtnBottom.text = "已下架"
            5 -> tvBtnBottom.text = "已达兑换上限"
            6 -> {
                layoutExchangeOff.isEnabled = true
                ivBottomArrow.visibility = View.VISIBLE
                tvBtnBottom.text = "未获得勋章，了解更多"
                layoutExchangeOff.setOnClickListener {
                    // The medal page opens only for a positive medal uuid; otherwise the click
                    // does nothing.
                    val medalSub = mProductModel?.medalSub?.uuid?.takeIf { it > 0 }
                    medalSub?.let {
                        MddRouter.getService().medalDetail(
                            UserSession.getUuid(),
                            it.toString()
                        )
                    }
                }
            }

            7 -> {
                layoutExchangeOff.isEnabled = true
                ivBottomArrow.visibility = View.VISIBLE
                tvBtnBottom.text = "未达到等级，快速升级"
                layoutExchangeOff.setOnClickListener {
                    MddRouter.getService().taskCenter()
                }
            }

            8 -> {
                layoutExchangeOff.isEnabled = true
                ivBottomArrow.visibility = View.VISIBLE
                tvBtnBottom.text = "堆豆不足，快去挣堆豆"
                layoutExchangeOff.setOnClickListener {
                    MddRouter.getService().taskCenter()
                }
            }

            else -> {
                // The else branch covers status 0 and any status not listed above. The click is
                // logged first, before the login check, so logged-out taps are recorded too.
                tvExchange.setOnClickListener {
                    activityLog.logExchangeItemClick(
                        torveTiaUuid,
                        mProductModel?.getUuid() ?: -1,
                        mProductModel?.goodsUuid ?: "",
                        mProductModel?.commodityType ?: -1
                    )

                    if (!checkLogin()) return@setOnClickListener

                    // This check uses productModel from the render that installed the listener.
                    // The logs and the dialog use the current mProductModel.
                    if (productModel.exchangeUserType == 1 && !UserSession.isYearCardVip()) {
                        LogFormatter.joinObjects5(productModel.uuid, -1, -1, 24, -1)
                        MddDialog.builder(context)
                                .message("仅星辉会员可以兑换哦")
                                .btnCenter("购年卡升级星辉会员")
                                .setCallback(object : DialogCallbacks() {
                                    override fun onDialogDismiss(dialog: MddBaseDialogFragment) {
                                        // The VIP purchase route is opened from the dialog's
                                        // dismiss callback.
                                        MddRouter.getService().vipHalfPay(1, 0, null, "")
                                    }
                                })
                                .show()
                    } else {
                        ExchangeActivityProductDialog().also { d ->
                            d.setOnDialogListener(object : OnDialogListener {
                                override fun onShowError(e: Exception?) {

                                }

                                override fun onShow(di: DialogInterface?) {

                                }

                                override fun onDismiss(di: DialogInterface?) {
                                    // Hides the keyboard 100 ms after the exchange dialog is
                                    // dismissed.
                                    tvExchange.postDelayed({
                                        KeyboardUtil.hideKeyboardView(
                                            this@ActivityProductDetailActivity,
                                            tvExchange
                                        )
                                    }, 100)
                                }
                            })
                            // Logs a successful exchange, with the dialog's string or "" when it
                            // is null.
                            d.setLogListener {
                                activityLog.logExchangeItemSuccess(
                                    torveTiaUuid,
                                    mProductModel?.getUuid() ?: -1,
                                    mProductModel?.goodsUuid ?: "",
                                    mProductModel?.commodityType ?: -1,
                                    it ?: ""
                                )
                            }
                            // Listeners are attached before show; the pool id and the current
                            // model are set after it.
                            d.show(supportFragmentManager)
                            d.setTorveTiaUuid(torveTiaUuid)
                            d.setProductModel(mProductModel)
                        }
                    }
                }
            }
        }
        // Runs on every render, so the ticker starts for status 3 and has its pending tick removed
        // for any other status.
        checkCountdown()
    }

    /**
     * Called at startup, on error retry, on the become-on-sale tick and after login. A product
     * already loaded means this is a reload, which also triggers the config manager's delayed
     * request.
     */
    fun loadData() {
        if (mPointsCommodityUuid <= 0) {
            return
        }
        val param = GetCommodityDetailParam(mPointsCommodityUuid, torveTiaUuid)
        viewModel.setCommodityDetailParam(param)
        if (mProductModel != null) {
            AppConfigManager.getInstance().scheduleDelayedRequest()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        // Uses the model's raw sale status, so it keeps writing tvBtnBottom even while a
        // logged-out user sees the exchange layout. Countdown style formats the milliseconds left
        // until openingTimeLong; otherwise the opening date is shown.
        mProductModel?.let {
            if (it.getSaleStatus() != 3) return@let
            if (it.isCountDownStyle) {
                tvBtnBottom.text = "开抢倒计时 ${
                    DateUtils2.formatPaddedDuration(it.openingTimeLong - System.currentTimeMillis())
                }"
            } else {
                tvBtnBottom.text = "${ProductAdapter.formatDate(it.openingTimeLong)}开抢，请耐心等待"
            }
        }
    }

    override fun finish() {
        super.finish()
        // Removes the pending tick; the runnable also checks isFinishing in case a tick already
        // runs.
        removeUiTask(checkCountdownRunnable)
    }

    /**
     * Delivered on the main thread; reloading lets renderState replace the forced status 0 with
     * the real sale status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent?) {
        loadData()
    }

    companion object {
        private const val INTENT_KEY_ACTIVITY_POOL_UUID: String = "ACTIVITY_POOL_UUID"

        /**
         * Writes the same two extra keys that initViews reads back.
         */
        fun startActivity(context: Context, uuid: Long, torveTiaUuid: Long) {
            val intent = Intent(context, ActivityProductDetailActivity::class.java)
            intent.putExtra("uuid", uuid)
            intent.putExtra(INTENT_KEY_ACTIVITY_POOL_UUID, torveTiaUuid)
            context.startActivity(intent)
        }
    }
}
