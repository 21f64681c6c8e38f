/*
 * Shows a small-goods module: a cover that may be an SVGA animation or a still image, an optional
 * background, and a horizontal RecyclerView of goods items, all filled by bindData from a
 * ModuleDataWrapper. Every constructor runs initViews, which sets the lateinit views and the
 * adapter, so no other method may run before it. Clicks on the cover or on an item go through
 * MddRouter. Logging goes through the reporter given to setFragmentModuleLog, which must be set
 * before bindData for the cover pair log to be sent.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.findAppCompatActivity
import adapterlog.RecyclerItemClickListener
import app.common2.DensityUtils
import app.module.log.ModuleLogReporter
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.SmallGoodsModuleItemAdapter
import com.veldato.maiduidui.common.util.SpacesItemDecoration
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.common.view.RoundCornerLayout
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import app.navigation.MddRouter
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.GoodsItemBean
import skin.SkinUtils
import skin.SkinView
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel
import imageutil.ShapedPlaceholderDrawable
import app.common.ListUtils
import utils.SvgaLoader

class SmallGoodsModuleView : FrameLayout, SkinView {

    companion object {
        private val TAG = SmallGoodsModuleView::class.java.simpleName
        fun getTag() = TAG
    }

    private val goodsList: MutableList<GoodsItemBean> = ArrayList()
    private lateinit var adapter: SmallGoodsModuleItemAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var ivGoodsCover: SVGAImageView
    private lateinit var ivBackground: RatioImageView
    /**
     * Optional, and every log call uses ?., so without a reporter clicks and navigation still work
     * but nothing is logged.
     */
    private var fragmentModuleLog: ModuleLogReporter? = null
    private var moduleData: ModuleDataWrapper? = null

    /**
     * Public as a plain Java field; bindData sets it from the bean, and it is sent with the
     * cover's pair and simple logs.
     */
    @JvmField
    var coverUuid = ""
    /**
     * These three stay empty until bindData gets a non-null small-goods bean; while redirectRoute
     * is empty, openRedirectRoute does nothing.
     */
    private var coverUrl = ""
    private var backgroundUrl = ""
    private var redirectRoute = ""

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * Does nothing until bindData has stored module data; after that the background's round color
     * comes from the skin matching the module's skinUuid.
     */
    override fun applySkin() {
        moduleData?.let {
            val skinBean = SkinUtils.getSkinByUuid(it.skinUuid)
            ivBackground.setRoundColor(skinBean.roundColor)
        }
    }

    /**
     * Empties the list handed to the adapter in initViews and redraws it; moduleData and the cover
     * fields keep their values.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearGoodsList() {
        goodsList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Inflates without attaching, then adds the root by hand, wires the cover and item clicks, and
     * sets up the horizontal list; it runs once per constructor, before anything reads the
     * lateinit fields.
     */
    private fun initViews() {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_small_goods_module_view, this, false)
        addView(rootView)
        ivBackground = rootView.findViewById(R.id.ivBackground)
        ivGoodsCover = rootView.findViewById(R.id.ivGoodsCover)
        ivGoodsCover.setOnClickListener {
            openRedirectRoute(true)
        }
        val roundCornerLayout = rootView.findViewById<RoundCornerLayout>(R.id.vRoundCornerLayout)
        val ratio = DensityUtils.toPxFloat(context, 6f)
        roundCornerLayout.setRoundLayoutRadius(ratio)
        recyclerView = rootView.findViewById(R.id.recycle_view)
        // The pool comes from an activity-scoped ViewModel, requested with the adapter's class
        // name; when no AppCompatActivity is found from the context, the RecyclerView keeps its
        // default pool.
        val activity = context.findAppCompatActivity()
        if (activity != null) {
            val model = ViewModelProviders.of(activity)
                .get(RecycleViewPoolViewModel::class.java)
            recyclerView.setRecycledViewPool(model.getViewPool(SmallGoodsModuleItemAdapter::class.java.name))
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = SmallGoodsModuleItemAdapter(goodsList)
        // Clicks on items with an empty uuid are ignored. An item with its own route logs an
        // extended click, then opens the module route without a second log when routeId is "1000",
        // or else navigates to the item's route; an item without a route falls back to the module
        // route with a simple log. Example: a routeId of "2000" navigates to the item's own route.
        adapter.onRecyclerItemClickListener = object : RecyclerItemClickListener {
            override fun onRecyclerItemClick(view: View?, position: Int) {
                if (ListUtils.isValidIndex(position, goodsList)) {
                    if (goodsList[position].uuid.isEmpty()) {
                        return
                    }
                    val redirectRoute = goodsList[position].redirectRoute
                    if (redirectRoute.isNotEmpty()) {
                        val logInfo = MddRouter.buildLogInfo(redirectRoute, "-1", "-1")
                        fragmentModuleLog?.dispatchExtended(
                            moduleData,
                            goodsList[position].uuid,
                            redirectRoute,
                            goodsList[position].seq.toString()
                        )
                        if (logInfo.routeId == "1000") {
                            openRedirectRoute(false)
                        } else {
                            MddRouter.getInstance().createRequest(redirectRoute).navigate()
                        }
                    } else {
                        //商品没有路由数据，跳转到外层路由地址处理
                        openRedirectRoute(true)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        val itemDecoration = SpacesItemDecoration(DensityUtils.toPx(context, 7f), 0)
        recyclerView.addItemDecoration(itemDecoration)
        // Exposure is reported again on every onScrolled callback, so the same visible item can be
        // dispatched many times while the list moves.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportExposure()
            }
        })
    }

    /**
     * Walks the visible range from the layout manager and sends one full log per item; both
     * positions are -1 before layout or with no items, which skips the pass. The loop stops at the
     * end of goodsList, and an empty uuid returns from the whole method, so later visible items
     * are not reported. Example: visible positions 1..4 with 3 items logs items 1 and 2, then
     * breaks at 3.
     */
    private fun reportExposure() {
        val firstVisibilePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibilePosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisibilePosition >= 0 && lastVisibilePosition >= 0) {
            //判空处理
            if (goodsList.isEmpty()) {
                return
            }
            for (i in firstVisibilePosition..lastVisibilePosition) {
                if (i >= goodsList.size) {
                    break
                }
                val goodsItemBean = goodsList[i]
                val uuid = goodsItemBean.uuid
                if (uuid.isEmpty()) {
                    return
                }
                fragmentModuleLog?.dispatchFull(
                    moduleData,
                    uuid,
                    goodsItemBean.redirectRoute,
                    goodsItemBean.seq.toString()
                )
            }
        }
    }

    /**
     * Stores data even when it is null, so getSkinUuid and applySkin follow it; a wrapper without
     * a small-goods bean changes nothing else and leaves the previous list and images in place.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(data: ModuleDataWrapper?) {
        moduleData = data
        if (data == null) {
            return
        }
        val smallGoodsModuleBean = data.smallGoodsModuleBean
        if (smallGoodsModuleBean != null) {
            goodsList.clear()
            goodsList.addAll(smallGoodsModuleBean.itemList)
            adapter.notifyDataSetChanged()
            // Posted so that exposure runs after the RecyclerView has laid out the new items; run
            // directly, the visible positions would still come from the old layout.
            recyclerView.post {
                reportExposure()
            }
            coverUuid = smallGoodsModuleBean.coverUuid
            coverUrl = smallGoodsModuleBean.coverUrl
            backgroundUrl = smallGoodsModuleBean.backgroundUrl
            redirectRoute = smallGoodsModuleBean.redirectRoute
            // SVGA URLs go to the SVGA loader; any other URL goes to ImageLoader, with a
            // placeholder picked by whether the module's skin is the alternate one.
            if (SvgaLoader.isSvgaUrl(coverUrl)) {
                SvgaLoader.getInstance().loadSvga(
                    ivGoodsCover.context,
                    ivGoodsCover,
                    coverUrl
                )
            } else {
                ImageLoader.getInstance().loadUrl(
                    ivGoodsCover.context,
                    ivGoodsCover,
                    coverUrl,
                    ImageLoaderOption()
                        .prioritize()
                        .enableCrossFade()
                        .withPlaceholderDrawable(
                            ShapedPlaceholderDrawable.Factory.createVip(
                                ivGoodsCover.context,
                                SkinUtils.isAlternateSkin(getSkinUuid())
                            )
                        )
                )
            }
            // Logged on each bind that has a bean, whether or not the cover has loaded.
            fragmentModuleLog?.dispatchPair(moduleData, coverUuid, redirectRoute)
            // Without a background URL the image is hidden; with one, the placeholder color again
            // follows the alternate-skin check.
            if (backgroundUrl.isNotEmpty()) {
                ivBackground.visibility = VISIBLE
                ImageLoader.getInstance().loadUrl(
                    ivBackground.context,
                    ivBackground,
                    smallGoodsModuleBean.backgroundUrl,
                    ImageLoaderOption()
                        .enableCrossFade()
                        .prioritize()
                        .withPlaceholderId(if (SkinUtils.isAlternateSkin(getSkinUuid())) R.color.vip_style_loading_img_bg else R.color.biz_loading_img_bg)
                )
            } else {
                ivBackground.visibility = GONE
            }
            // Runs last, after moduleData is set, so the round color matches the module just
            // bound.
            applySkin()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ivGoodsCover.w()
    }

    override fun onDetachedFromWindow() {
        ivGoodsCover.C()
        super.onDetachedFromWindow()
    }

    override fun getSkinBlockUuid(): Int {
        return -1
    }

    /**
     * Returns -1 while no module data is bound; bindData's placeholder choices read this value.
     */
    override fun getSkinUuid(): Int {
        return moduleData?.skinUuid ?: -1
    }

    fun setFragmentModuleLog(fragmentModuleLog: ModuleLogReporter?) {
        this.fragmentModuleLog = fragmentModuleLog
    }

    /**
     * needReport is false when an item click has already sent its extended log; with an empty
     * route nothing is logged or opened.
     */
    private fun openRedirectRoute(needReport: Boolean) {
        if (redirectRoute.isNotEmpty()) {
            if (needReport) {
                fragmentModuleLog?.dispatchSimple(moduleData, coverUuid, redirectRoute)
            }
            MddRouter.getInstance().createRequest(redirectRoute).navigate()
        }
    }
}
