/*
 * Shows one activity pool's page. It reads the pool id from the launching intent, asks
 * TorveTiaInfoViewModel for the pool info and collects the result in lifecycleScope. Each result
 * goes to handleTorveTiaInfo, which fills the top image, announcement, rules and a two-column
 * goods grid. While the page scrolls, the top image fades out and the page background fades in.
 * GoodsListAdapter binds each product and, when it is rebound with a payload, refreshes only the
 * countdown text. initData must run before initView and the request, because both read
 * torveTiaUuid.
 */
package com.veldato.maiduidui.pages.activity_pool_info

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mall.model.ProductItem
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.DrawableUtils

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetTorveTiaInfoParam
import com.veldato.maiduidui.module.pointsmall.MyPrizeExchangeActivity
import com.veldato.maiduidui.module.pointsmall.ProductAdapter
import com.veldato.maiduidui.pages.activity_product_detail.ActivityProductDetailActivity
import com.veldato.maiduidui.view.GridSpacingItemDecoration
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.ProductCountDownTextView

import torvetia.TorveTiaBean
import torvetia.PrizeLogReporter

import api.Resource

import java.util.concurrent.CancellationException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TorveTiaInfoActivity : BaseActivity() {
    companion object{
        private const val GOODS_SPAN_COUNT = 2
        /**
         * A null id returns without starting anything; the "torveTiaUuid" extra key must match the
         * one read in initData.
         */
        fun startActivity(context: Context, torveTiaUuid: Long?) {
            torveTiaUuid ?: return
            val intent = Intent(context, TorveTiaInfoActivity::class.java)
            intent.putExtra("torveTiaUuid", torveTiaUuid)
            context.startActivity(intent)
        }
    }
    /**
     * Each view is looked up with findViewById on first access, so none may be touched before
     * setContentView in onCreate.
     */
    private val ivPageBg: ImageView by lazy { findViewById<ImageView>(R.id.ivPageBg) }
    private val vMockStatusBar: View by lazy { findViewById<View>(R.id.vMockStatusBar) }
    private val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.ivBack) }
    private val tvPrize: TextView by lazy { findViewById<TextView>(R.id.tvPrize) }
    private val llTitleBar: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llTitleBar) }
    private val vNestedScrollView: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.vNestedScrollView) }
    private val rvGoodsList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvGoodsList) }
    private val ivRulesBg: ImageView by lazy { findViewById<ImageView>(R.id.ivRulesBg) }
    private val vRulesTitle: View by lazy { findViewById<View>(R.id.vRulesTitle) }
    private val tvRules: TextView by lazy { findViewById<TextView>(R.id.tvRules) }
    private val ivTopImage: ImageView by lazy { findViewById<ImageView>(R.id.ivTopImage) }
    private val vAnnouncementMask: View by lazy { findViewById<View>(R.id.vAnnouncementMask) }
    private val llAnnouncement: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llAnnouncement) }
    private val tvAnnouncement: TextView by lazy { findViewById<TextView>(R.id.tvAnnouncement) }
    private val vm by viewModels<TorveTiaInfoViewModel>()
    /**
     * Stays -1 when the intent carries no id, and that -1 is sent to the request unchanged.
     */
    private var torveTiaUuid: Long = -1
    private var torveTiaInfo: TorveTiaBean? =null
    /**
     * Filled by handleTorveTiaInfo and handed to GoodsListAdapter in initView.
     */
    private val goodsList = mutableListOf<ProductItem>()
    private var goodsListAdapter: GoodsListAdapter? =null
    /**
     * Reports the page-show event and the prize-button and product-click events, each tagged with
     * torveTiaUuid.
     */
    private val activityLog = PrizeLogReporter()

    override fun getDefLocalNightModel(): Int {
        return 1
    }

    override fun isSupportedSkin(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_pool_info)
        // initData must run before initView and the request below, because both read
        // torveTiaUuid and the adapter copies it at construction.
        initData()
        initView()

        val param = GetTorveTiaInfoParam(torveTiaUuid = torveTiaUuid)
        val torveTia = vm.getTorveTia(param)
        lifecycleScope.launch {
            torveTia.collect { result ->
                handleTorveTiaInfo(result)
            }
        }
    }

    override fun onDestroy() {
        // Cancels lifecycleScope before super.onDestroy, which ends the collection started in
        // onCreate.
        lifecycleScope.cancel(CancellationException("页面关闭，清理协程"))
        super.onDestroy()
    }

    fun initData() {
        torveTiaUuid = intent.getLongExtra("torveTiaUuid", -1)
    }

    fun initView() {
        // Gives the placeholder view the real status bar height; if layoutParams is null, the step
        // is skipped.
        vMockStatusBar.layoutParams?.let {
            it.height = DisplayUtils.getStatusBarHeight(this)
            vMockStatusBar.layoutParams = it
        }
        NavigationBarUtil.applyPaddingBottomByNavBar(tvRules)

        // The back button and the prize button get the same translucent, white-bordered, rounded
        // background, each built separately.
        ivBack.background =
            DrawableUtils.DrawableBuilder(this)
                .setColors(Color.parseColor("#66000000"))
                .setStrokeColorRes(R.color.white)
                .setStrokeWidth(1f)
                .setCornerRadiusDp(10f)
                .build()
        ivBack.setOnClickListener {
            finish()
        }
        tvPrize.background =
            DrawableUtils.DrawableBuilder(this)
                .setColors(Color.parseColor("#66000000"))
                .setStrokeColorRes(R.color.white)
                .setStrokeWidth(1f)
                .setCornerRadiusDp(10f)
                .build()
        tvPrize.setOnClickListener {
            // The click is reported before the prize exchange page opens.
            activityLog.reportMyPrizeClick(torveTiaUuid)
            MyPrizeExchangeActivity.start(this)
        }

        rvGoodsList.layoutManager = GridLayoutManager(context, GOODS_SPAN_COUNT)
        // The adapter keeps torveTiaUuid as it is at construction time, so a later change to the
        // field does not reach product clicks.
        goodsListAdapter = GoodsListAdapter(torveTiaUuid,goodsList)
        // This listener only reports the click; the adapter itself opens the product detail page.
        goodsListAdapter?.itemClickListener = object : GoodsListAdapter.OnItemClickListener{
            override fun onItemClick(bean: ProductItem) {
                activityLog.reportPrizeItemClick(torveTiaUuid,bean)
            }
        }
        rvGoodsList.adapter = goodsListAdapter
        rvGoodsList.addItemDecoration(initView5())
        // A vertical gradient that runs from a fully transparent colour to the same colour fully
        // opaque.
        vAnnouncementMask.background = DrawableUtils.DrawableBuilder(this)
            .setColors(Color.parseColor("#00F9F9F9"),Color.parseColor("#FFF9F9F9"))
            .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        llAnnouncement.background = DrawableUtils.DrawableBuilder(this)
            .setCornerRadiusDp(6f)
            .setStrokeColor(Color.parseColor("#80ffffff"))
            .setStrokeWidth(1f)
            .setColorsRes(R.color.def_p1_g4_start, R.color.def_p1_g4_end)
            .setColors(Color.parseColor("#26FFBC76"), Color.parseColor("#26FF3553"))
            .setOrientation(GradientDrawable.Orientation.TL_BR)
            .build()
        // 顶图随滚动渐隐，页面背景图随之渐显
        vNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val minValue = ivTopImage.measuredHeight - llTitleBar.measuredHeight
            // minValue is the scroll distance over which the top image fades. Example: top image
            // 600px and title bar 150px give minValue 450. scrollY 0 gives alpha 1, scrollY 225
            // gives 0.5, and any scrollY of 450 or more gives 0 because of coerceAtLeast.
            val alpha = (minValue - scrollY).coerceAtLeast(0) * 1.0f / minValue
            val invertAlpha = 1-alpha

            ivTopImage.alpha = alpha
            ivPageBg.alpha = invertAlpha
            // The background is GONE only while its alpha is exactly 0, which is when the page is
            // scrolled to the top.
            ivPageBg.visibility = if (invertAlpha > 0f) View.VISIBLE else View.GONE
        })
        // Deferred through postUiTask so that ivPageBg.width is read after initView returns. The
        // same scale is used on both axes, anchored top-left. Example: a drawable 750px wide in a
        // 1080px view gives scale 1.44, so any height beyond the view is cut off at the bottom.
        postUiTask {
            val drawable = ivPageBg.drawable
            drawable?.let {
                val intrinsicWidth = it.intrinsicWidth
                // 按控件宽度等比缩放背景图
                val width = ivPageBg.width
                val widthScale = width*1.0f/intrinsicWidth
                val matrix = Matrix().apply {
                    setTranslate(0f,0f)
                    postScale(widthScale,widthScale)
                }
                ivPageBg.scaleType = ImageView.ScaleType.MATRIX
                ivPageBg.imageMatrix = matrix
            }
        }
    }

    // The goods grid's spacing, through the project's grid decoration.
    private fun initView5(): RecyclerView.ItemDecoration = GridSpacingItemDecoration(
        GOODS_SPAN_COUNT, DisplayUtils.dpToPxCompat(this, 8.0f), DisplayUtils.dpToPxCompat(this, 10.0f), 0, false)

    /**
     * Maps each Resource status to the loading dialog, the views or an error path; every status
     * other than LOADING hides the dialog.
     */
    private fun handleTorveTiaInfo(result: Resource<TorveTiaBean>) {
        when(result.status){
            Status.LOADING -> {
                showLoadingDialog()
            }
            Status.SUCCESS ->{
                hideLoadingDialog()
                // When data is null, the method returns after hiding the dialog and leaves every
                // view unchanged.
                torveTiaInfo = result.data?: return
                //顶部背景图
                if (torveTiaInfo!!.topImage.length > 0) {
                    ImageLoaderHelper.getInstance().loadImageWithOption(this, ivTopImage, torveTiaInfo!!.topImage,
                        ImageLoaderOption.newOption().withPlaceholder(PlaceholderDrawable2.createDefault(this))
                    )
                }
                if ((torveTiaInfo!!.announcement.length) > 0) {
                    llAnnouncement.visibility = View.VISIBLE
                    tvAnnouncement.visibility = View.VISIBLE
                    tvAnnouncement.text = torveTiaInfo!!.announcement
                    // Posted so that focus is requested on a later pass of the message queue,
                    // after the new text is set.
                    tvAnnouncement.post {
                        tvAnnouncement.requestFocus()
                    }
                }else{
                    llAnnouncement.visibility = View.GONE
                    tvAnnouncement.visibility = View.GONE
                }
                //规则
                tvRules.text = torveTiaInfo!!.rule
                // The rules background, title and text are shown or hidden together, based only on
                // whether rule is empty.
                ivRulesBg.visibility = if ((torveTiaInfo!!.rule.length) > 0) View.VISIBLE else View.GONE
                vRulesTitle.visibility = if ((torveTiaInfo!!.rule.length) > 0) View.VISIBLE else View.GONE
                tvRules.visibility = if ((torveTiaInfo!!.rule.length) > 0) View.VISIBLE else View.GONE
                //商品列表
                goodsList.addAll(torveTiaInfo!!.commodityList)
                goodsListAdapter?.notifyDataSetChanged()
                // Reported only once a non-null result has filled the page.
                activityLog.reportPageShow(torveTiaUuid)
            }
            Status.ERROR ->{
                hideLoadingDialog()
                toastShort(result.message)
            }
            Status.TOKEN_EXPIRED ->{
                hideLoadingDialog()
                handleTokenExpired()
            }
            else ->{
                hideLoadingDialog()
            }
        }
    }

    /**
     * Binds products into layout_item_exchange_goods_item and keeps the pool id that goes with
     * each product-detail launch.
     */
    class GoodsListAdapter: BaseAdapter<ProductItem> {
        val torveTiaUuid: Long
        var itemClickListener: OnItemClickListener? = null
        constructor(torveTiaUuid: Long, dataList: List<ProductItem>) : super(R.layout.layout_item_exchange_goods_item, dataList) {
            this.torveTiaUuid = torveTiaUuid
        }
        override fun convert(helper: BaseHolder, item: ProductItem?) {
            item?.let { convertProduct(helper,it) }
        }

        /**
         * An empty payload list takes the full bind path through super.onBindViewHolder. Any
         * payload only recomputes the countdown text, leaving the image, name and tags as they
         * are.
         */
        override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
            val item = data[position]
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position)
            }else{
                setCountdownTime(holder, item)
            }
        }
        private fun convertProduct(holder: BaseHolder, item: ProductItem) {

            val goodsImage: ImageView = holder.getView(R.id.ivGoodsImage)
            val goodsTag: ImageView = holder.getView(R.id.ivGoodsTag)
            val goodsName: TextView = holder.getView(R.id.tvGoodsName)
            val vipIcon: AppCompatImageView = holder.getView(R.id.ivVipIcon)

            ImageLoaderHelper.getInstance().loadImageWithOption(goodsImage.context, goodsImage,  item.imageUrl,
                ImageLoaderOption.newOption().withPlaceholder(PlaceholderDrawable2.createDefault(goodsImage.context))
            )
            goodsName.text = item.name
            setCountdownTime(holder, item)

            // saleStatus 1 shows the sold-out tag and 2 shows the not-unlocked tag; any other
            // value hides the tag.
            when(item.saleStatus){
                1->{
                    goodsTag.visibility = View.VISIBLE
                    goodsTag.setImageResource(R.drawable.ic_sell_out)
                }
                2->{
                    goodsTag.visibility = View.VISIBLE
                    goodsTag.setImageResource(R.drawable.ic_not_unlock)
                }
                else->{
                    goodsTag.visibility = View.GONE
                }
            }
            // The corner image loads only when its URL is non-empty, while its visibility depends
            // only on exchangeUserType being 1; the two checks are independent.
            if (!TextUtils.isEmpty(item.cornerImageUrl))
                ImageLoaderHelper.getInstance().loadImage(vipIcon.context, vipIcon, item.cornerImageUrl)
            vipIcon.visibility = if (item.exchangeUserType == 1) View.VISIBLE else View.GONE

            // A view with no context does nothing. Otherwise the listener is told first, then the
            // detail page opens with the product's uuid and torveTiaUuid.
            holder.itemView.setOnClickListener(View.OnClickListener {
                val context = it?.context
                if (context != null) {
                    itemClickListener?.onItemClick(item)
                    ActivityProductDetailActivity.startActivity(context, item.uuid, torveTiaUuid)
                }
            })
        }

        /**
         * The text is computed once per bind, so it moves forward only when the row is bound
         * again. Example: an opening time 90,000ms ahead of now passes 90000 to
         * formatPaddedDuration, and once that time has passed the interval is negative.
         */
        private fun setCountdownTime(holder: BaseHolder, item: ProductItem) {
            val productCountDownTextView: ProductCountDownTextView = holder.getView(R.id.vCountDown)
            if (item.isShowTimeStyle) {
                productCountDownTextView.visibility = View.VISIBLE
                if (item.isCountDownStyle) {
                    val timeInterval: Long = item.openingTimeLong - System.currentTimeMillis()
                    productCountDownTextView.setCountDownText("开抢倒计时 ${DateUtils2.formatPaddedDuration(timeInterval)}")
                }else {
                    productCountDownTextView.setCountDownText(ProductAdapter.formatDate(item.openingTimeLong) + "开兑")
                }
            }else {
                productCountDownTextView.visibility = View.GONE
            }
        }
        /**
         * Callback the activity sets to report product clicks; it runs before the detail page
         * opens.
         */
        interface OnItemClickListener {
            fun onItemClick(bean: ProductItem)
        }

    }
}
