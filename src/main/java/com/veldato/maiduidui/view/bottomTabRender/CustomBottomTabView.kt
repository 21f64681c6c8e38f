/*
 * A bottom navigation tab inflates its own layout: a selected ImageView, an unselected
 * SVGAImageView, a name label, a badge and a top shadow. It hands icon and label drawing to
 * renderer objects picked by the tab's state. setupImageRender and setupTextRender choose a
 * renderer class by priority, and setImgRenderAdapter and setTextRenderAdapter reuse one cached
 * instance per class. Renderers read this view's fields through imageCallbacks and textCallbacks,
 * and swap icons through replaceImage (instant) or switchImageWithAnim (100 ms shrink then grow).
 * A selection change runs setChecked then resetTabView, which stops both renderers, reselects
 * them, pushes the names and switches state.
 */
package com.veldato.maiduidui.view.bottomTabRender

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.http.model.TabModel
import com.veldato.maiduidui.libs.repository.model.Size
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ThemeConfigModel.LocalTabBarVipBlackGold
import com.veldato.maiduidui.model.ThemeConfigModel.TabbarItem
import com.veldato.maiduidui.view.BaseBottomTabView
import com.veldato.maiduidui.view.BottomAnchorAnimView
import ad.reward.ItemCallback
import app.common.ThemeManager
import kotlin.math.abs
import theme.ColorResolver
import app.util5.ClickThrottle
import app.util5.ViewStyleUtils
import app.util5.DisplayUtils
import app.util5.DrawableUtils

/**
 * 底部 Tab 视图，图片与文字的渲染委托给各渲染器。
 */
class CustomBottomTabView : BaseBottomTabView {

    companion object {

        // 读取主题配置中 tabbar 项的 selectedTextColor / normalTextColor，未配置时返回 defaultColor。
        @JvmStatic
        fun resolveTabTextColor(
            selected: Boolean,
            paramId: String? = null,
            tab: TabModel? = null,
            vipGoldModel: LocalTabBarVipBlackGold? = null,
            defaultColor: Int
        ): Int {
            // Missing tab, gold model or paramId all fall back to defaultColor before any theme
            // lookup.
            if (tab == null) return defaultColor
            if (vipGoldModel == null) return defaultColor
            if (paramId == null) return defaultColor
            // When the theme manager is ready its config wins and vipGoldModel is ignored. The
            // dark config is used only if the tab is black-gold or night style and a dark config
            // exists. A plain tab in day style reads the light config even when a dark one is
            // present.
            if (ThemeManager.getInstance().isReady()) {
                // 黑金或夜间样式且存在暗色主题时使用暗色主题配置
                val theme = if (!tab.isBlackGoldColorTab() && !TabModel.isNightStyle() || ThemeManager.getDarkConfig() == null)
                    ThemeManager.getLightConfig() else ThemeManager.getDarkConfig()
                // A theme without a tabbar item for this paramId gives defaultColor, not the gold
                // model colours.
                val item = ThemeManager.findTabbarItem(theme, paramId) ?: return defaultColor
                if (selected) {
                    if (!item.selectedTextColor.isNullOrEmpty()) {
                        val colors = item.selectedTextColor
                        // Only the first colour in the list is used; an unparsable value falls
                        // back to defaultColor.
                        return ViewStyleUtils.parseColorOrDefault(colors?.firstOrNull(), defaultColor)
                    }
                    return defaultColor
                }
                if (!item.normalTextColor.isNullOrEmpty()) {
                    val colors = item.normalTextColor
                    return ViewStyleUtils.parseColorOrDefault(colors?.firstOrNull(), defaultColor)
                }
                return defaultColor
            }
            // Without a ready theme manager, only black-gold or night-style tabs take their
            // colours straight from vipGoldModel.
            if (tab.isBlackGoldColorTab() || TabModel.isNightStyle()) {
                return if (selected) vipGoldModel.selectedTextColor else vipGoldModel.normalTextColor
            }
            return defaultColor
        }
    }

    private val TAG = "CustomBottomTabView"

    private var selectedIconView: ImageView? = null
    private var unselectedIconView: SVGAImageView? = null
    private var nameView: TextView? = null
    private var redDotView: TextView? = null
    private var topShadowView: View? = null
    /**
     * Whether the badge may show; set in setTabIcon and read whenever an icon change recomputes
     * the badge.
     */
    private var badgeVisible = false

    /**
     * The running show and hide animations are kept so the next swap can cancel them; each clears
     * its own field when it ends.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    /**
     * Set only in initView here, so resetTabView's 500 ms window counts from construction.
     */
    private var lastCheckedTime: Long = 0

    // 可替换的渲染适配器
    private var textRenderAdapter: BottomTabRenderer? = null
    /**
     * imageCallbacks.shouldAnimate compares renderers against this field, so a cached renderer
     * that is no longer current gets false.
     */
    private var imageRenderAdapter: BaseTabRender? = null

    /**
     * Every constructor ends in initView; with no AttributeSet, no XML attributes are read.
     */
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    /**
     * False when there is no selected icon view. A visible selected icon passes only if its layout
     * height is at most 32 dp; a hidden one always passes. For example, a 120 px drawable becomes
     * 40 dp in computeIconSizeDp, which fails, so the badge is hidden.
     */
    fun isIconSizeValid(): Boolean {
        val iv = selectedIconView ?: return false
        if (iv.visibility == VISIBLE) {
            return iv.layoutParams.height <= getDefaultSize()
        }
        return true
    }

    /**
     * 按优先级选择图片渲染器，均不匹配时使用 [AnimationTabRender]。
     * 文字渲染器的选择由 [setupTextRender] 负责。
     */
    fun setupImageRender() {
        // Without a tab the current renderer is kept unchanged.
        val entranceSnapshot = tab ?: return
        when {
            // The first matching condition wins, so an icon-capable entrance uses IconTabRenderer
            // even if the VIP gold check would also match.
            IconTabRenderer.Companion.isIconAvailable(checked, entranceSnapshot) ->
                setImgRenderAdapter(IconTabRenderer::class.java)

            BottomTabIconRender.Companion.check(checked, hasTabImage()) ->
                setImgRenderAdapter(BottomTabIconRender::class.java)

            VipTabRender.isVipGoldEntrance(checked, entranceSnapshot) ->
                setImgRenderAdapter(VipTabRender::class.java)

            else ->
                setImgRenderAdapter(AnimationTabRender::class.java)
        }
    }

    /**
     * 按优先级选择文字渲染器：[TextTabRender]、[GoldTextTabRender]，其余情况使用 [TextTabRenderer]。
     */
    fun setupTextRender() {
        when {
            // The first match wins: the theme-colour check comes before the gold-colour check.
            TextTabRender.Companion.hasTextColor(checked, nightModel, vipGoldTheme, themeModel)
                -> setTextRenderAdapter(TextTabRender::class.java)

            GoldTextTabRender.Companion.hasGoldColor(checked, vipGoldTheme, vipGoldBlackModel)
                -> setTextRenderAdapter(GoldTextTabRender::class.java)

            else
                -> setTextRenderAdapter(TextTabRenderer::class.java)
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BottomTabView, 0, 0) ?: return
        normalIconPrefix = ta.getString(R.styleable.BottomTabView_frameImageNamePrefix)
        tabName = ta.getString(R.styleable.BottomTabView_tabName)
        // The checked state defaults to false when the attribute is absent.
        checked = ta.getBoolean(R.styleable.BottomTabView_checked, false)
        ta.recycle()
    }

    fun initView(attrs: AttributeSet?) {
        // Attributes are read before inflation so that tabName and checked are set before any
        // renderer is built.
        readAttributes(attrs)
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_custom, this, true)
        selectedIconView = findViewById(R.id.iv_tab_icon_selected)
        unselectedIconView = findViewById(R.id.iv_tab_icon_unselected)
        nameView = findViewById(R.id.tv_tab_name)
        redDotView = findViewById(R.id.v_red_dot_view)
        topShadowView = findViewById(R.id.v_top_shadow)

        // A fresh gold model here means textCallbacks.getVipBlackGoldConfig returns non-null from
        // the start.
        vipGoldBlackModel = LocalTabBarVipBlackGold()

        topShadowView?.background = DrawableUtils.ovalGradientOriented(
            Color.parseColor("#1A4A90E2"), Color.parseColor("#004A90E2"),
            GradientDrawable.Orientation.BOTTOM_TOP
        )

        lastCheckedTime = System.currentTimeMillis()

        // One listener serves both icons and the click-range view, so every hit area goes through
        // the same throttle.
        val clickListener = OnClickListener { onTabClick() }
        selectedIconView?.setOnClickListener(clickListener)
        unselectedIconView?.setOnClickListener(clickListener)
        findViewById<View>(R.id.v_click_range).setOnClickListener(clickListener)
    }

    // 已选中时只重新设置选中状态，未选中时先切换图片再更新选中状态
    private fun onTabClick() {
        // Clicks that ClickThrottle rejects for this key within the 300 ms window are dropped.
        if (!ClickThrottle.isActionAllowed("bottom_tab_click", 300L)) return
        val wasChecked = checked
        if (wasChecked) {
            // Tapping an already checked tab calls setChecked(true). That notifies the listener
            // again, but because nothing changed it skips resetTabView.
            setChecked(wasChecked)
            return
        }
        // setCheckedWithCallback leaves this.checked false. The callback's !checked is therefore
        // true, so setChecked(true) registers a change and runs resetTabView.
        setCheckedWithCallback(!wasChecked, ItemCallback { setChecked(!checked) })
    }

    private fun updateRedDotVisibility() {
        // The badge shows only if it is enabled and the selected icon passes the size check;
        // otherwise it is hidden.
        if (badgeVisible && isIconSizeValid()) {
            redDotView?.visibility = VISIBLE
        } else {
            redDotView?.visibility = GONE
        }
    }

    /**
     * This can only show the badge, never hide it, and it skips the size check. It is used when
     * the unselected icon is displayed.
     */
    private fun showRedDotIfEnabled() {
        if (badgeVisible) {
            redDotView?.visibility = VISIBLE
        }
    }

    /**
     * Cached text renderers keep their constructor names, so the current names are pushed before
     * select; any exception is swallowed.
     */
    fun refreshTextStyle() {
        try {
            setupTextRender()
            textRenderAdapter?.setDefaultName(tabName)
            textRenderAdapter?.setAlternativeName(unLoginTabName)
            textRenderAdapter?.select(checked)
        } catch (e: Exception) { /* 忽略 */ }
    }

    fun stopRenderers() {
        imageRenderAdapter?.finishSwitching()
        textRenderAdapter?.deselect()
    }

    /**
     * Restores scale and alpha that a cancelled 100 ms animation may have left partway.
     */
    fun resetViewTransform(view: ImageView?) {
        view?.scaleX = 1f
        view?.scaleY = 1f
        view?.alpha = 1f
    }

    private fun switchImageWithAnim(first: ImageView?, second: ImageView?, drawable: Drawable?) {
        // A null drawable gives 0×0, but animateImageIn applies a size only when the drawable is
        // non-null.
        val width = drawable?.intrinsicWidth ?: 0
        val height = drawable?.intrinsicHeight ?: 0
        val targetSize = computeIconSizeDp(width, height)
        animateImageOut(first, second, drawable, targetSize.width, targetSize.height)
    }

    fun animateImageOut(
        first: ImageView?, second: ImageView?,
        drawable: Drawable?, imgW: Int, imgH: Int
    ) {
        // Any earlier swap is cancelled first so two animations never drive the same views.
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null

        val lp = first?.layoutParams
        val showRunnable = Runnable { animateImageIn(first, drawable, lp, imgW, imgH) }
        // Both views: hide second, then show first. Only second: hide it. Only first: show
        // immediately. Neither: nothing runs.
        val parallel = first != null && second != null
        val onlyShow = first != null && second == null
        val onlyHide = first == null && second != null

        if (parallel || onlyHide) {
            // The view is made visible first so its shrink is seen even if it was gone.
            setViewVisible(second, true)
            val anim = AnimatorSet()
            hideAnimator = anim
            anim.duration = 100
            val sx = ObjectAnimator.ofFloat(second, "scaleX", 1f, 0f)
            val sy = ObjectAnimator.ofFloat(second, "scaleY", 1f, 0f)
            anim.play(ObjectAnimator.ofFloat(second, "alpha", 1f, 0f)).with(sx).with(sy)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    second?.visibility = GONE
                    // Hiding the unselected icon re-offers the badge without a size check.
                    if (unselectedIconView == second) showRedDotIfEnabled()
                    // In the parallel case the show step waits until the hide has finished.
                    if (parallel) showRunnable.run()
                    hideAnimator = null
                }
            })
            anim.start()
        } else if (onlyShow) {
            showRunnable.run()
        }
    }

    private fun animateImageIn(
        view: ImageView?, drawable: Drawable?,
        params: ViewGroup.LayoutParams?, imgW: Int, imgH: Int
    ) {
        if (view == null) return
        // Size and image change only when a drawable is given; otherwise the existing image just
        // grows back in.
        if (drawable != null) {
            params?.width = imgW
            params?.height = imgH
            view.layoutParams = params
            view.setImageDrawable(drawable)
        }
        val anim = AnimatorSet()
        showAnimator = anim
        anim.duration = 100
        val sx = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val sy = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        anim.play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)).with(sx).with(sy)
        setViewVisible(view, true)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showAnimator = null
            }
        })
        // The badge is rechecked against the new size only when the selected icon is shown.
        if (view === selectedIconView) updateRedDotVisibility()
        anim.start()
    }

    private fun replaceImage(first: ImageView?, second: ImageView?, drawable: Drawable?) {
        val width = drawable?.intrinsicWidth ?: 0
        val height = drawable?.intrinsicHeight ?: 0
        val targetSize = computeIconSizeDp(width, height)
        applyImageChange(first, second, drawable, targetSize.width, targetSize.height)
    }

    fun applyImageChange(
        first: ImageView?, second: ImageView?,
        drawable: Drawable?, imgW: Int, imgH: Int
    ) {
        // Unlike the animated path, this swap takes effect immediately after cancelling any
        // running animation.
        showAnimator?.cancel()
        hideAnimator?.cancel()

        if (second != null) {
            second.visibility = GONE
            val sp = second.drawable
            // A running frame animation is stopped before its drawable is detached.
            if (sp is AnimationDrawable) sp.stop()
            second.setImageDrawable(null)
        }
        if (first != null) {
            if (drawable != null) {
                val lp = first.layoutParams
                // Without layout params the image is replaced but its size is left unchanged.
                if (lp != null) {
                    lp.width = imgW
                    lp.height = imgH
                    first.layoutParams = lp
                }
                first.setImageDrawable(drawable)
            }
            resetViewTransform(first)
            setViewVisible(first, true)
            // The selected icon gets the size-checked badge; any other view gets
            // showRedDotIfEnabled.
            if (first === selectedIconView) updateRedDotVisibility() else showRedDotIfEnabled()
        }
    }

    private fun computeIconSizeDp(imgW: Int, imgH: Int): Size {
        // The intrinsic pixel size is divided by 3 with integer truncation and then treated as dp.
        // For example, 100×96 becomes 33×32 dp before DisplayUtils.dpToPx converts it.
        val w = imgW / 3
        val h = imgH / 3
        return Size(
            DisplayUtils.dpToPx(context, w.toFloat()),
            DisplayUtils.dpToPx(context, h.toFloat())
        )
    }

    // ====================  公共分发方法  ====================

    override fun refreshTheme() {
        // A checked tab is skipped, and only an AnimationTabRender gets switchState here.
        if (checked) return
        try {
            setupImageRender()
            val iar = imageRenderAdapter
            if (iar is AnimationTabRender) iar.switchState(checked)
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun updateTabState() {
        try {
            setupImageRender()
            // onBeforeSwitch always receives true here. switchState reaches only the three listed
            // renderer types, so an IconTabRenderer is prepared but not switched.
            imageRenderAdapter?.onBeforeSwitch(true)
            val iar = imageRenderAdapter
            if (iar is AnimationTabRender || iar is VipTabRender || iar is BottomTabIconRender)
                iar?.switchState(checked)
        } catch (e: Exception) { /* 忽略 */ }
    }

    override fun setCheckedWithCallback(checked: Boolean, runnable: ItemCallback<Boolean>?) {
        // this.checked is not changed here; the callback always receives true, and the caller
        // decides what to set.
        stopRenderers()
        setupImageRender()
        imageRenderAdapter?.setChecked(checked)
        runnable?.accept(true)
    }

    override fun resetTabView() {
        try {
            // Order matters: both renderers stop, are chosen again for the current state, get
            // fresh names, and only then switch.
            stopRenderers()
            setupImageRender()
            setupTextRender()
            textRenderAdapter?.setDefaultName(tabName)
            textRenderAdapter?.setAlternativeName(unLoginTabName)

            // abs keeps the 500 ms window meaningful even if the clock moves backwards.
            val isWithin500msAfterSwitch = abs(System.currentTimeMillis() - lastCheckedTime) < 500
            imageRenderAdapter?.onBeforeSwitch(nightMode || isWithin500msAfterSwitch)
            imageRenderAdapter?.switchState(checked)
            textRenderAdapter?.select(checked)
        } catch (e: Exception) { /* 忽略 */ }
        // This runs even after an exception, so a night-mode request affects only one reset.
        nightMode = false
    }

    override fun setTabIcon(iconText: String?, icon: Boolean) {
        val tv = redDotView ?: return
        val isVipGif = imageRenderAdapter is IconTabRenderer
        // The badge is suppressed while the current image renderer is an IconTabRenderer.
        badgeVisible = icon && !isVipGif
        val tabIsOld5 = tab?.entranceType == -100
        // An entranceType of -100 combined with the cached HK-area flag also hides the badge.
        val shouldHideRedDot = tabIsOld5 && AppInfoModel.isHKAreaFromCache()

        if (shouldHideRedDot) {
            badgeVisible = false
        }
        tv.visibility = if (badgeVisible && isIconSizeValid()) VISIBLE else GONE

        // The text and size are touched only when a badge is requested; a false request just hides
        // it.
        if (icon) {
            tv.text = iconText
            val lp = tv.layoutParams
            // Empty text gives an 8 dp square dot; any text wraps its content with a 13 dp minimum
            // width.
            if (TextUtils.isEmpty(iconText)) {
                lp.width = DisplayUtils.dpToPx(context, 8f)
                lp.height = lp.width
                tv.minWidth = 0
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tv.minWidth = DisplayUtils.dpToPx(context, 13f)
            }
            tv.layoutParams = lp
        }
    }

    override fun setChecked(checked: Boolean) {
        val change = this.checked != checked
        this.checked = checked
        // The listener fires even when the value is unchanged. darkMode is refreshed on every
        // call, but the tab is rebuilt only on a real change.
        checkedChangeListener?.onCheckedChanged(this, checked)
        this.darkMode = ColorResolver.isDarkMode(this.context)
        if (change) resetTabView()
    }

    private fun getDefaultSize(): Int {
        // This is the 32 dp limit used by isIconSizeValid.
        return DisplayUtils.dpToPx(context, 32f)
    }

    fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) VISIBLE else GONE
    }

    override fun setNameColor(color: Int) {
        nameView?.setTextColor(color)
    }

    override fun getBottomAnchorAnimView(): BottomAnchorAnimView? = null

    /**
     * Showing and hiding the VIP entrance both just re-run the text renderer selection.
     */
    override fun showVipEntrance() {
        refreshTextStyle()
    }

    override fun hideVipEntrance() {
        refreshTextStyle()
    }

    private fun setImgRenderAdapter(clazz: Class<out BaseTabRender?>) {
        // Without both icon views the current renderer is left as it is.
        val yesIcon = selectedIconView ?: return
        val nonIcon = unselectedIconView ?: return
        // Cleared before the lookup, so a class with no branch below leaves it null and nothing is
        // cached.
        imageRenderAdapter = null
        // Keyed by simple class name, each renderer class is built once per view and keeps its
        // state across switches.
        imageAdapterCache[clazz.simpleName]?.also {
            imageRenderAdapter = it
            return
        }
        when (clazz) {
            AnimationTabRender::class.java -> {
                imageRenderAdapter = AnimationTabRender(context, imageCallbacks, yesIcon, nonIcon)
            }
            MineTabRenderer::class.java -> {
                imageRenderAdapter = MineTabRenderer(context, imageCallbacks, yesIcon, nonIcon)
            }
            IconTabRenderer::class.java -> {
                imageRenderAdapter = IconTabRenderer(context, imageCallbacks, yesIcon, nonIcon)
            }
            BottomTabIconRender::class.java -> {
                imageRenderAdapter = BottomTabIconRender(context, imageCallbacks, yesIcon, nonIcon)
            }
            VipTabRender::class.java -> {
                imageRenderAdapter = VipTabRender(context, imageCallbacks, yesIcon, nonIcon)
            }
        }
        imageRenderAdapter?.also { imageAdapterCache[clazz.simpleName] = it }
    }

    private fun setTextRenderAdapter(clazz: Class<out BottomTabRenderer?>) {
        val nameView = this.nameView ?: return
        // Cached text renderers keep the names passed at construction, so callers push the current
        // names through setDefaultName and setAlternativeName after selecting one.
        textAdapterCache[clazz.simpleName]?.also {
            textRenderAdapter = it
            return
        }
        // Cleared only on a cache miss, so a class with no branch leaves it null.
        this.textRenderAdapter = null
        when (clazz) {
            TextTabRenderer::class.java -> {
                textRenderAdapter = TextTabRenderer(context, nameView, textCallbacks, tabName, unLoginTabName)
            }
            GoldTextTabRender::class.java -> {
                textRenderAdapter = GoldTextTabRender(context, nameView, textCallbacks, tabName, unLoginTabName)
            }
            TextTabRender::class.java -> {
                textRenderAdapter = TextTabRender(context, nameView, textCallbacks, tabName, unLoginTabName)
            }
        }
        textRenderAdapter?.also { textAdapterCache[clazz.simpleName] = it }
    }

    /** 文本渲染器缓存 */
    private val textAdapterCache = LinkedHashMap<String, BottomTabRenderer>()

    /** 图片渲染器缓存 */
    private val imageAdapterCache = LinkedHashMap<String, BaseTabRender>()

    /** 文本渲染器回调代理 */
    private val textCallbacks = object : BottomTabRenderer.TabProvider {
        override fun getTabName(): String? {
            // The name is read live on each call, not captured when the renderer is built.
            return this@CustomBottomTabView.tabName
        }

        override fun getVipBlackGoldConfig(): LocalTabBarVipBlackGold? {
            return vipGoldBlackModel
        }

        override fun isTabVisible(): Boolean {
            // This reports vipGoldTheme.
            return this@CustomBottomTabView.vipGoldTheme
        }

        override fun isEnabled(): Boolean {
            // This reports darkMode, which setChecked refreshes.
            return this@CustomBottomTabView.darkMode
        }

        override fun getUnselectedItem(): TabbarItem? {
            // The unselected item comes from themeModel and the selected item from nightModel.
            return themeModel
        }

        override fun getSelectedItem(): TabbarItem? {
            return nightModel
        }
    }

    /** 图片渲染器回调代理 */
    private val imageCallbacks = object : BaseTabRender.TabProvider {
        override fun getEntrance(): TabEntrance? {
            return this@CustomBottomTabView.tab
        }

        override val tabName: String?
            get() = this@CustomBottomTabView.tabName

        override fun drawIcons(yes: ImageView?, non: ImageView?, drawable: Drawable?) {
            // Renderers use drawIcons for an instant swap and setIcons for the animated one.
            replaceImage(yes, non, drawable)
        }

        override fun getActiveTabbarItem(): TabbarItem? {
            return this@CustomBottomTabView.themeModel
        }

        override fun setIcons(yesIcon: ImageView?, nonIcon: ImageView?, drawable: Drawable?) {
            switchImageWithAnim(first = yesIcon, second = nonIcon, drawable = drawable)
        }

        override fun measure(i: Int, i2: Int): Size {
            // This uses the same divide-by-3 sizing as the view's own icon swaps.
            return computeIconSizeDp(i, i2)
        }

        override val resourceName: String?
            get() = this@CustomBottomTabView.normalIconPrefix

        override fun getTabbarItem(): TabbarItem? {
            return this@CustomBottomTabView.nightModel
        }

        override val themeName: String?
            get() = this@CustomBottomTabView.nightNamePrefix

        override fun isTabShown(): Boolean {
            // This is always true.
            return true
        }

        override fun isAnimatedTab(): Boolean {
            // This reports darkMode.
            return this@CustomBottomTabView.darkMode
        }

        override fun isSvgaMode(): Boolean {
            // This reports vipGoldTheme.
            return this@CustomBottomTabView.vipGoldTheme
        }

        override fun isNightMode(): Boolean {
            // This reports the checked state.
            return this@CustomBottomTabView.checked
        }

        override fun shouldAnimate(adapter: BaseTabRender): Boolean {
            // Only the renderer currently held in imageRenderAdapter gets true; older cached ones
            // get false.
            return adapter == this@CustomBottomTabView.imageRenderAdapter
        }

        override fun isThemeEnabled(): Boolean {
            // This reports vipEntrance.
            return this@CustomBottomTabView.vipEntrance
        }

        override fun playSelectAnimation() {
            // Selecting rechecks the badge against the icon size; unselecting only re-offers it.
            updateRedDotVisibility()
        }

        override fun playUnselectAnimation() {
            showRedDotIfEnabled()
        }
    }
}
