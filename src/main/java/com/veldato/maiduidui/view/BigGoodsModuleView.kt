/*
 * Shows one goods module card: a rounded cover image, an optional background image and a goods
 * list, and it routes clicks on the card or on single goods through MddRouter while reporting
 * exposures and clicks to an optional ModuleLogReporter. bindData is the entry point: it stores
 * the wrapper and its BigGoodsModuleBean, loads both images, fills vGoodsList and then calls
 * applySkin. The click handlers and applySkin read that stored state later, so they do nothing
 * useful before a bind. setFragmentModuleLog has to be called before bindData, or the cover
 * exposure report for that bind is skipped.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.BigGoodsModuleBean
import com.veldato.maiduidui.model.bean.GoodsItemBean
import app.common2.DensityUtils
import imageutil.ShapedPlaceholderDrawable
import app.module.log.ModuleLogReporter
import app.navigation.MddRouter
import com.veldato.maiduidui.skin.SkinUtils
import app.skin3.SkinAware

class BigGoodsModuleView : FrameLayout, SkinAware {
    private lateinit var ivBackground: RatioImageView
    private lateinit var ivGoodsCover: ImageView
    private lateinit var vGoodsList: GoodsListModuleItemView
    /**
     * Optional reporter; while it is null, every exposure and click report in this class is
     * skipped, but navigation still happens.
     */
    private var fragmentModuleLog: ModuleLogReporter? = null
    private var moduleData: ModuleDataWrapper? = null
    private var goodsModuleBean: BigGoodsModuleBean? = null

    /**
     * Every constructor ends in initViews, so the layout is inflated and listeners are wired
     * whichever constructor the framework or code uses.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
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
     * Does nothing until a bean is bound. The skin is looked up by the bean's own skinUuid, not by
     * getSkinUuid, which reads the wrapper.
     */
    override fun applySkin() {
        goodsModuleBean?.let {
            val skin =
                SkinUtils.getSkin(it.skinUuid)
            ivBackground.setRoundColor(skin.backgroundColor)
        }
    }

    /**
     * Whole-module jump, used by the card click and as the fallback for goods clicks. It runs only
     * when the bean's redirectRoute is non-empty, and it reports the click with the cover uuid (an
     * empty string if there is no bean) before it navigates.
     */
    private fun openRedirectRoute() {
        goodsModuleBean?.redirectRoute?.takeIf { it.isNotEmpty() }?.let { route ->
            fragmentModuleLog?.reportItemEvent(
                moduleData,
                goodsModuleBean?.coverUuid ?: "",
                route
            )
            MddRouter.getInstance().createRequest(route).navigate()
        }
    }

    private fun initViews() {
        // attachToRoot is true, so the layout's children become children of this FrameLayout; the
        // !! lookups throw if the layout lacks any of the three ids.
        LayoutInflater.from(context).inflate(R.layout.layout_big_goods_module_view, this, true)
        ivBackground = findViewById(R.id.ivBackground)!!
        ivGoodsCover = findViewById(R.id.ivGoodsCover)!!
        vGoodsList = findViewById(R.id.vGoodsList)!!
        setOnClickListener { openRedirectRoute() }
        vGoodsList.eventListener = object : GoodsListModuleItemView.GoodsEventListener {
            override fun onGoodsExposed(bean: GoodsItemBean) {
                // Each exposed goods item is reported with its uuid, its route and its seq turned
                // into a string.
                fragmentModuleLog?.reportItemEventExtra(
                    moduleData,
                    bean.uuid,
                    bean.redirectRoute,
                    bean.seq.toString()
                )
            }

            // A goods item with an empty route falls back to the module route. Otherwise the route
            // is parsed for its route id: id "1000" also uses the module route, and any other id
            // reports the item (seq before route, unlike the exposure call) and then navigates to
            // the item's own route.
            override fun onGoodsClicked(bean: GoodsItemBean) {
                val route = bean.redirectRoute
                if (route.isNotEmpty()) {
                    val routerInfo = MddRouter.buildLogInfo(route, "-1", "-1")
                    // 路由id为1000时按模块整体跳转处理
                    if (routerInfo.routeId == "1000") {
                        openRedirectRoute()
                    } else {
                        fragmentModuleLog?.reportItemEventSwapped(
                            moduleData,
                            bean.uuid,
                            bean.seq.toString(),
                            route
                        )
                        MddRouter.getInstance().createRequest(route).navigate()
                    }
                } else {
                    openRedirectRoute()
                }
            }
        }
    }

    /**
     * A null wrapper is still stored, so getSkinUuid returns -1 and later reports receive null,
     * but the views keep whatever they showed before. A wrapper without a bean clears
     * goodsModuleBean, which turns clicks and applySkin into no-ops while leaving the old images
     * and list visible.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(moduleData: ModuleDataWrapper?) {
        this.moduleData = moduleData
        if (moduleData == null) return
        this.goodsModuleBean = moduleData.bigGoodsModuleBean
        moduleData.bigGoodsModuleBean?.let { module ->
            this.goodsModuleBean = module

            ivGoodsCover.scaleType = ImageView.ScaleType.CENTER_CROP
            // The cover gets 6dp rounded corners on all sides and a placeholder that depends on
            // the VIP skin. skinUuid here comes from the moduleData assigned above, so that
            // assignment must happen first.
            val loadOption = ImageLoaderOption()
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(ImageLoaderOption.DiskCacheStrategy.ALL)
                .asBitmap()
                .roundedCornersWithType(
                    DensityUtils.dp2px(
                        ivGoodsCover.context,
                        6f
                    ),
                    0,
                    ImageLoaderOption.CornerType.ALL
                )
                .placeholder(
                    ShapedPlaceholderDrawable.createVip(
                        ivGoodsCover.context,
                        SkinUtils.isVipSkinUuid(skinUuid)
                    )
                )

            ImageLoader.getInstance()
                .loadUrl(
                    ivGoodsCover.context,
                    ivGoodsCover,
                    module.coverUrl,
                    loadOption
                )
            // The cover exposure is reported once per bind, and only if a reporter was set
            // beforehand.
            fragmentModuleLog?.reportItemEventCompact(
                moduleData,
                module.coverUuid,
                module.redirectRoute
            )

            // An empty backgroundUrl sets the background to GONE, so it takes no space; any
            // non-empty URL makes it visible again, because views are reused across binds.
            if (module.backgroundUrl.isNotEmpty()) {
                ivBackground.visibility = View.VISIBLE
                ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader
                    .getInstance()
                    .loadUrl(
                        ivBackground.context,
                        ivBackground,
                        module.backgroundUrl,
                        ImageLoaderOption()
                            .centerCrop()
                            .asBitmap()
                            .dontAnimate()
                            .diskCacheStrategy(ImageLoaderOption.DiskCacheStrategy.ALL)
                            .withPlaceholderRes(
                                if (SkinUtils.isVipSkinUuid(skinUuid)
                                ) R.color.vip_style_loading_img_bg else R.color.biz_loading_img_bg
                            )
                    )
            } else {
                ivBackground.visibility = View.GONE
            }

            // The list receives the VIP flag so that its styling follows the same skin check as
            // the images.
            vGoodsList.setData(
                module.title,
                module.titleColor,
                module.subtitle,
                module.subtitleColor,
                module.showEndTime,
                module.endTime,
                module.showType, module.shortItemList, module.longItemList,
                SkinUtils.isVipSkinUuid(skinUuid)
            )
        }
        // Runs after the bean is replaced, so the background's round color follows the newly bound
        // module.
        applySkin()
    }

    override fun getSkinUuid(): Int {
        // -1 means that no wrapper has been bound yet.
        return moduleData?.skinUuid ?: -1
    }

    override fun getSkinBlockUuid(): Int {
        return -1
    }

    fun setFragmentModuleLog(fragmentModuleLog: ModuleLogReporter?) {
        this.fragmentModuleLog = fragmentModuleLog
    }

    companion object {
        /**
         * Simple class name, usable as a log or fragment tag.
         */
        val TAG : String =  BigGoodsModuleView::class.java.simpleName
    }
}
