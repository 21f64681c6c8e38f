/*
 * Shows a collection module: a fading banner switcher above a tab row and a ViewPager2 with one
 * list fragment per collection bean. The host calls setFragmentModuleLog and then bind. bind
 * applies the skin config, builds the fragments and the adapter, and links tabs to pages through
 * TabLayoutMediator, whose callback builds each custom tab view. Page changes go through
 * viewPagerChangeCallback, which records currentPage, sets the fragments' visibility flags, swaps
 * the banner and logs exposure. collectionDrameZaConfig, set by applySkin, is shared state read by
 * tab creation, the tab listener and the gradient helper; clearListener tears the fragments down
 * after bind.
 */
package com.veldato.maiduidui.view.collectionVod

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.LayoutCollectionVodModuleViewBinding
import com.veldato.maiduidui.databinding.TabViewFentaRaDarkBinding
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean
import com.veldato.maiduidui.skin.Skin
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2

import app.module.log.ModuleLogReporter
import app.skin3.SkinAware
import app.skin3.SkinBlock
import app.skin3.SkinProvider
import app.lifecycle.Recyclable
import app.common.ImageMatrixHelper
import app.image2.ResourceCallback
import app.util5.ViewStyleUtils
import drameza.CollectionDrameZaConfig

/**
 * 合集内容模组：
 * - 使用 TabLayout + ViewPager2 + Fragment 呈现
 * - 顶部动画 Banner：切换 TabLayout 时同步刷新
 * - Tab 选中/未选中状态样式
 * - 支持皮肤：背景、标签颜色、切换条
 */
class CollectionModuleView : FrameLayout, SkinAware, SkinProvider,
    View.OnClickListener, Recyclable {
    /**
     * TAB 下的列表 fragment
     */
    private val fragments: MutableList<CollectionVodListFragment> = ArrayList()
    /**
     * Built in bind over the fragments list, so clearListener and the page callback can only touch
     * it once bind has got past the null wrapper check.
     */
    lateinit var adapter: CollectionVodViewPageAdapter
    private var moduleDataWrapper: ModuleDataWrapper? = null
    private var fragmentModuleLog: ModuleLogReporter? = null
    /**
     * Copied from the wrapper in bind; tab titles, banner clicks and the page callback index into
     * it by tab position.
     */
    private var moduleBeans: List<CollectionVodModuleBean>? = null
    /**
     * Zero-based index of the selected page, written only by viewPagerChangeCallback and read by
     * the banner click handler.
     */
    private var currentPage: Int = 0
    /**
     * Assigned by applySkin, which bind always calls before it builds any tab, so tab creation and
     * the tab listener see an initialized value.
     */
    lateinit var collectionDrameZaConfig: CollectionDrameZaConfig

    private fun fitBannerDrawable(
        view: ImageView,
        drawable: Drawable?,
    ) {
        // Sets the drawable first so the crop matrix can be computed against it.
        view.setImageDrawable(drawable)
        val matrix = ImageMatrixHelper.computeCropMatrix(view, drawable)
        // A computed matrix takes priority; without one the image falls back to CENTER_CROP.
        if (matrix != null) {
            view.scaleType = ImageView.ScaleType.MATRIX
            view.imageMatrix = matrix
        } else {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    @SensorsDataInstrumented
    private fun onBannerClick(moduleDataWrapper: ModuleDataWrapper, v: View) {
        // Without beans the click opens nothing and is only passed to the tracking helper.
        moduleBeans?.let { beans ->
            fragmentModuleLog?.beginParentLog(moduleDataWrapper)
            // Reports the current collection together with its one-based position; for example,
            // page 0 is logged as "1".
            fragmentModuleLog?.reportThemeBannerClick(moduleDataWrapper, beans[currentPage],
                (currentPage + 1).toString())
            // Opens the full list at the tab the user is on, passing the module's item position
            // modulo 5.
            CollectionVodAllActivity.startActivity(context, beans, skinUuid,
                currentPage, moduleDataWrapper.moduleItemPosition % 5)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun applySkin() {
        // 读取合集皮肤配置
        collectionDrameZaConfig =
            SkinUtils.findBlockSkin(skinUuid, 112)
                ?: CollectionDrameZaConfig()

        // Tab 背景
        SkinPage.setBackgroundRes(binding.vTabViewBg, collectionDrameZaConfig.itemTabViewBg2Value)

        // 模组内容区域背景
        SkinPage.setBackgroundColor(binding.clFentaRaContentBg,
            collectionDrameZaConfig.itemBackgroundColorValue)

        // Tab/指示条的皮肤在 createTabView 与 tabSelectedListener 内处理
    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Every constructor inflates the layout and registers the view as its own click listener,
        // so a tap anywhere on the module is logged through onClick.
        initBinding()
        setOnClickListener(this)
    }

    constructor(content: Context) : super(content) {
        initBinding()
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)     {
        initBinding()
        setOnClickListener(this)
    }

    /**
     * 释放资源
     */
    override fun clearListener() {
        // Fragments are cleared and removed before the adapter is told of the change, so the pager
        // ends up with no pages. This needs adapter, so it can only run after bind has built it.
        fragmentModuleLog = null
        fragments.apply{
            forEach {
                it.clear()
            }
            clear()
        }
        adapter.notifyDataSetChanged()
    }

    private fun findRecyclerView(viewPager2: ViewPager2?): RecyclerView? {
        if (viewPager2 == null) {
            return null
        }

        // Looks at the direct children of the pager and returns the first RecyclerView it finds.
        for (i in 0 until viewPager2.childCount) {
            val child = viewPager2.getChildAt(i)
            if (child is RecyclerView) {
                return child
            }
        }

        // 无法找到 RecyclerView 子视图时
        return null
    }
    private fun createTabView(position: Int): View {
        // 自定义TabLayout view
        val tabItemBinding = TabViewFentaRaDarkBinding.inflate(
            LayoutInflater.from(context), binding.root, true)
        moduleBeans?.let { beans ->
            tabItemBinding.tvFentaRaTabItem.text =
                ellipsize(beans[position].name, 6)
            SkinPage.setTextColor(tabItemBinding.tvFentaRaTabItem,
                collectionDrameZaConfig.itemTabViewTvDefaultColorValue)
            SkinPage.setImageRes(tabItemBinding.ivIndicator,
                collectionDrameZaConfig.itemTabViewBg1Value)

        }
        // Clears the tab background so that only the skinned indicator image marks the selection.
        ViewCompat.setBackground(tabItemBinding.clFentaRaTabBg, null)
        return tabItemBinding.root
    }

    /**
     * 超过指定字符数时截断并追加省略号，非 ASCII 字符会影响截断位置
     */
    fun ellipsize(content: String, len: Int): String {
        // Empty or null-like input is returned unchanged before the loop.
        if (TextUtils.isEmpty(content)) return content
        var totalLen = 0
        var origin = 0
        val ab = content.toCharArray()
        // totalLen ends up as the string length. origin records the index where the count reaches
        // len, or, if the character there is non-ASCII, the index one further. For "abcdefgh" with
        // len 6, origin is 5 and the result is "abcde..."; if the seventh character is non-ASCII,
        // origin becomes 6 and the result is "abcdef...".
        repeat(ab.size) { i ->
            val c = content[i]
            totalLen++
            if (len == totalLen || c.code >= 128 && len + 1 == totalLen) {
                origin = i
            }
        }
        // Strings no longer than len, such as "abcdef" with len 6, are returned without an
        // ellipsis.
        if (totalLen <= len) return content
        return content.substring(0, origin) + "..."
    }

    lateinit var binding: LayoutCollectionVodModuleViewBinding

    private fun initBinding() {
        binding = LayoutCollectionVodModuleViewBinding.inflate(
            LayoutInflater.from(context), this,true)

        // The fade animations are attached right after inflation, so the first page switch already
        // animates.
        initBannerAnimations()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Logs the module click with whatever wrapper was last bound, including null before bind.
        fragmentModuleLog?.logModuleClick(moduleDataWrapper)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    fun loadBanner(imageView: ImageView?, imageUrl: String) {
        if (imageView == null) return
        // The placeholder is shown center-cropped until the loaded drawable arrives and
        // fitBannerDrawable picks the final scale mode.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoaderHelper.getInstance().loadUrlCallback(context, imageUrl,
            ImageLoaderOption.create()
                .animate()
                .withPlaceholder(PlaceholderDrawable2.createDark(context, SkinUtils.isVipSkinUuid(skinUuid))),
            object : ResourceCallback<Drawable> {
                override fun accept(drawable: Drawable?) = fitBannerDrawable(imageView, drawable)
            })
    }

    private fun initBannerAnimations() {
        binding.vsFentaRaBanner.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_250))
        binding.vsFentaRaBanner.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_out_250))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bind(moduleDataWrapper: ModuleDataWrapper?) {
        this.moduleDataWrapper = moduleDataWrapper
        // Runs before the null check so collectionDrameZaConfig is always set. createTabView and
        // the tab listener read it and would throw if it were never initialized. With no wrapper,
        // skinUuid is -1.
        applySkin()
        if (moduleDataWrapper == null) return

        moduleBeans = moduleDataWrapper.collectionVodModuleBeans

        binding.slidingTabLayout.apply {
            // 配置TabLayout
            tabGravity = TabLayout.GRAVITY_FILL
            // A provisional mode; it is overridden below once the bean count is known.
            tabMode = TabLayout.MODE_SCROLLABLE
            tabRippleColor = null

            // 添加标签切换监听
            addOnTabSelectedListener(tabSelectedListener)
        }

        // The tab row is shown only for two or more collections. More than four tabs scroll; four
        // or fewer share the width in fixed mode.
        moduleBeans?.let { beans ->
            binding.slidingTabLayout.visibility = if (beans.size > 1) View.VISIBLE else View.GONE

            if (beans.size > 4) {
                binding.slidingTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                binding.slidingTabLayout.tabMode = TabLayout.MODE_FIXED
            }

            // 初始化Fragment列表 - 每个合集一个fragment
            fragments.clear()
            // Warms the image loader with every tab's banner; each fragment gets its tab's theme
            // list, this view as skin provider, and a one-based tab position.
            beans.forEachIndexed { i, collectionTabBean ->
                ImageLoaderHelper.getInstance()
                    .preloadFileWithOption(context, collectionTabBean.moduleCollectionBanner,
                        ImageLoaderOption.create().fitCenter())
                val fragment = CollectionVodListFragment.create()
                fragment.setData(collectionTabBean.vodThemeList)
                fragment.setSkinProvider(this)
                // Requires setFragmentModuleLog to have been called with a non-null reporter
                // before bind when any beans exist.
                fragment.fragmentModuleLog = fragmentModuleLog!!
                fragment.moduleDataWrapper = moduleDataWrapper
                fragment.tabRankid = collectionTabBean.vodThemeUuid.toString() // 节目合集ID
                fragment.tabPosition = i + 1
                fragments.add(fragment)
            }
        }
        // The first collection's banner is shown at start, so bind expects a non-empty bean list.
        loadBanner(binding.ivFentaRaBanner1, moduleBeans!![0].moduleCollectionBanner)

        findRecyclerView(binding.vpFentaRaContents)?.let {
            it.setHasFixedSize(true)
        }

        // The context must be a FragmentActivity; the adapter shares the same fragments list that
        // bind filled above.
        adapter = CollectionVodViewPageAdapter(context as FragmentActivity, fragments,
            this@CollectionModuleView, fragmentModuleLog!!, moduleDataWrapper)
        binding.vpFentaRaContents.adapter = adapter

        // 添加页面变化监听回调
        binding.vpFentaRaContents.registerOnPageChangeCallback(viewPagerChangeCallback)

        // 连接ViewPager2和TabLayout
        TabLayoutMediator(binding.slidingTabLayout,
            binding.vpFentaRaContents) { tab, position ->
            // 配置Tab
            configureTab(tab, position)
        }.attach()

        // Banner clicks capture this bind's wrapper and read currentPage when the click happens.
        binding.vsFentaRaBanner.setOnClickListener { v: View ->
            onBannerClick(moduleDataWrapper, v)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(createTabView(position))
    }

    /**
     * Style toggles between two states on the same custom view: selected is bold 16sp with the
     * selected color and the indicator visible; unselected is normal 14sp with the default color
     * and the indicator gone.
     */
    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override
            fun
            onTabSelected(tab:
                          TabLayout.Tab) {
                // 选中状态
                val tvSelectedStyle = tab.customView?.findViewById<TextView?>(
                    R.id.tv_top_vod_tab_item)
                val tvSelectedIndicator = tab.customView?.findViewById<ImageView?>(
                    R.id.iv_indicator)

                tvSelectedStyle?.let {
                    SkinPage.setTextColor(it,
                        collectionDrameZaConfig.itemTabViewTvSelectColorValue)
                }
                // Typeface and size are set after the color, which comes from the skin config.
                tvSelectedStyle?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvSelectedStyle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                tvSelectedIndicator?.visibility = View.VISIBLE
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override
            fun onTabUnselected(tab: TabLayout.Tab) {
                // 未选中状态
                val tvUnselectedStyle = tab.customView?.findViewById<TextView>(
                    R.id.tv_top_vod_tab_item)
                val tvUnselectedIndicator = tab.customView?.findViewById<ImageView>(
                    R.id.iv_indicator)
                tvUnselectedStyle?.let {
                    SkinPage.setTextColor(it,
                        collectionDrameZaConfig.itemTabViewTvDefaultColorValue)
                }
                tvUnselectedStyle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvUnselectedStyle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                // Removes any gradient shader, such as the one setDefaultTextViewShaderStyles
                // installs, so the plain default color shows, then redraws.
                tvUnselectedStyle?.paint?.setShader(null)
                tvUnselectedStyle?.invalidate()
                tvUnselectedIndicator?.visibility = View.GONE
            }

            override
            fun onTabReselected(tab: TabLayout.Tab) {
                // 重复选中，可不处理
            }
        }

    private val viewPagerChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override
            fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stored first, so the exposure log at the end and later banner clicks use the new
                // page.
                currentPage = position
                // 切换标签时，更新对应fg显示状态
                moduleDataWrapper?.collectionVodModuleBeans?.let { beans ->
                    fragments.apply {
                        // Exactly one fragment, the one at position, is flagged visible. The
                        // fragment the manager holds under the tag "f" plus the adapter's item id
                        // is flagged too, in case it is a different instance from the list entry.
                        forEachIndexed { i, _ ->
                            fragments[i].isFragmentVisible = i == position
                            val fragmentTemp =
                                (context as FragmentActivity).supportFragmentManager
                                    .findFragmentByTag("f${adapter.getItemId(i)}")
                            if (fragmentTemp != null && fragmentTemp is CollectionVodListFragment) {
                                (fragmentTemp as CollectionVodListFragment).isFragmentVisible = i == position
                            }
                        }
                    }

                    // Logs the shown theme with a one-based position; for example, position 2 is
                    // logged as "3".
                    fragmentModuleLog?.reportThemeShow(moduleDataWrapper,
                        beans[position].vodThemeUuid.toString(), (position + 1).toString())

                    // banner切换时动画
                    if (position % 2 == 0) {
                        // Both branches load the new banner into the switcher's hidden child and
                        // then switch to it, which plays the fade-out/fade-in pair set in
                        // initBannerAnimations.
                        loadBanner(binding.vsFentaRaBanner.nextView as ImageView,
                            beans[position].moduleCollectionBanner)
                        binding.vsFentaRaBanner.showPrevious() // 走动画效果
                    } else {
                        loadBanner(binding.vsFentaRaBanner.nextView as ImageView,
                            beans[position].moduleCollectionBanner)
                        binding.vsFentaRaBanner.showNext() // 走动画效果
                    }

                    // Logs banner exposure for currentPage, which already equals position here.
                    fragmentModuleLog?.exposeCollectionBanner(moduleDataWrapper,
                        beans[currentPage], (currentPage + 1).toString())
                }
            }
        }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        return super.drawChild(canvas, child, drawingTime)
    }

    override
    fun <T : SkinBlock> findBlockSkin(blockUuid: Int): T? {
        // Always looks up block 112 of the current skin, whatever blockUuid is passed, matching
        // getSkinBlockUuid.
        return SkinUtils.findBlockSkin(skinUuid, 112)
    }

    override fun getSkinBlockUuid(): Int = 112

    override fun getSkin(): Skin? = SkinUtils.getSkin(skinUuid)

    /**
     * Falls back to -1 when no wrapper is bound.
     */
    override fun getSkinUuid(): Int = moduleDataWrapper?.skinUuid ?: -1

    fun setDefaultTextViewShaderStyles(tvTab: TextView?) {
        // Applies the config's title gradient colors to the given tab text; the config must
        // already be set by applySkin.
        ViewStyleUtils.setTextGradientColors(
            tvTab, collectionDrameZaConfig.itemTitleTextColorArrayValue.toIntArray())
    }

    fun setFragmentModuleLog(fragmentModuleLog: ModuleLogReporter?) {
        // Must be set before bind, which passes this reporter to every fragment and to the
        // adapter.
        this.fragmentModuleLog = fragmentModuleLog
    }

    companion object {
        val TAG: String = CollectionModuleView::class.java.simpleName
    }
}
