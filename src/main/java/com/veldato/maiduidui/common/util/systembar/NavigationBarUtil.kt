/*
 * Tracks the bottom navigation-bar height and adjusts views and window colours to match. Height is
 * read from the root window insets, with the system dimension resources as a fallback, and most
 * paths write it into the two shared fields below. Views registered through the apply and padding
 * methods are kept in a weak map keyed by their root view. The first registration on a root
 * installs one insets listener, which recomputes each view's margin or padding from the value
 * saved at registration plus the new height. Observers add attach and layout listeners to the
 * decor view and report only changed heights; the listener they return serves purely as the
 * removal key.
 */
package com.veldato.maiduidui.common.util.systembar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.veldato.maiduidui.common.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 导航栏管理工具类（全局单例）
 *
 * 核心功能：
 * 1. 统一管理底部导航栏高度获取（WindowInsets 与系统资源两种方式）
 * 2. 设置导航栏颜色和图标明暗
 * 3. 根据导航栏高度自动调整视图的边距
 */
object NavigationBarUtil {

    // 缓存导航栏当前高度
    var currentNavBarHeight: Int = 0

    /**
     * Returns whatever the last dispatch, callback, observer or init wrote, or 0 if none has run
     * yet.
     */
    fun getCachedNavBarHeight(): Int = currentNavBarHeight

    // 导航栏是否可见（高度>0时为true）
    var isNavigationBarVisible: Boolean = false

    // 近乎透明的颜色
    const val TRANSPARENT_COLOR: Int = 0x01000000

    /**
     * 全局导航栏Insets分发监听器（Compat版本），注册在根视图上
     */
    private val insetsApplier = OnApplyWindowInsetsListener { view, insets ->
        ViewCompat.onApplyWindowInsets(view, dispatchNavBarInsets(view, insets))
    }

    /**
     * 记录被注册监听的视图及其注册时的原始排版信息
     */
    private val paddedViews = WeakHashMap<View, MutableList<NavigationViewInfo>>()

    /**
     * 记录原始视图的原始值，视图以及监听器的关系
     */
    data class NavigationViewInfo(
        val viewRef: WeakReference<View>,
        val rawBottom: Int,
        val onNavHeightChangeListener: (View, Int, Int) -> Unit
    )

    /**
     * Maps each decor view to its observers, keyed by the listener object returned from
     * observeNavBarHeight; keys are weak, so a discarded decor view drops its entries.
     */
    private val insetsObservers = WeakHashMap<View, MutableMap<OnApplyWindowInsetsListener, NavBarHeightObserver>>()

    /**
     * Holds both listeners so removal can detach exactly these instances; hasDispatched, not the
     * -1 sentinel, decides whether the first height is reported.
     */
    data class NavBarHeightObserver(
        val attachListener: View.OnAttachStateChangeListener,
        val layoutListener: View.OnLayoutChangeListener,
        var lastHeight: Int = -1,
        var hasDispatched: Boolean = false
    )

    // 原生应用 Margin 的逻辑
    private val actionMarginNavigation: (View, Int, Int) -> Unit = { view, rawBottom, inset ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Recomputed from the saved raw value, not accumulated: raw 16 with inset 48 gives 64,
            // and a later inset of 0 restores 16. Views whose params are not MarginLayoutParams
            // are skipped.
            it.bottomMargin = rawBottom + inset
            // Changing a margin field alone does not trigger layout, so it is requested
            // explicitly.
            view.requestLayout()
        }
    }

    // 原生应用 Padding 的逻辑
    private val actionPaddingNavigation: (View, Int, Int) -> Unit = { view, rawBottom, inset ->
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            rawBottom + inset
        )
    }

    /**
     * 执行 Inset 分发，并交由各视图各自的回调处理
     */
    private fun dispatchNavBarInsets(hostView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom edge is used, so a navigation bar on a side edge counts as height 0.
        val newHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val hasNav = newHeight > 0

        // Every dispatch overwrites the shared cache, including with 0.
        currentNavBarHeight = newHeight
        isNavigationBarVisible = hasNav

        // hostView is the root the listener was set on, which is the same key the registration
        // methods used.
        paddedViews[hostView]?.let { viewList ->
            val iterator = viewList.iterator()
            // The explicit iterator lets collected entries be removed during the walk without a
            // concurrent modification error.
            while (iterator.hasNext()) {
                val info = iterator.next()
                val view = info.viewRef.get()
                if (view != null) {
                    // Each entry receives its saved raw value and the new height; the callback
                    // decides whether to use them.
                    info.onNavHeightChangeListener(view, info.rawBottom, newHeight)
                } else {
                    iterator.remove()
                }
            }
            // The empty entry is dropped, but the listener stays on the root; a later registration
            // starts a new list and, being first again, sets the listener again.
            if (viewList.isEmpty()) {
                paddedViews.remove(hostView)
            }
        }
        // Insets are returned unconsumed, and the listener passes them to
        // ViewCompat.onApplyWindowInsets so the root's own handling still runs after the
        // registered views update.
        return insets
    }

    /**
     * 异步获取导航栏底部高度
     * 
     * 优先使用 WindowInsets，不可用时通过系统资源获取
     * 
     * @param context 上下文（需传入Activity）
     * @param callback 高度回调
     * @throws IllegalArgumentException 当传入的context不是Activity类型时抛出
     */
    fun getNavBarHeightCallback(context: Context, callback: (Int) -> Unit) {
        // Only a direct Activity passes; a ContextWrapper around one is rejected, because
        // findActivity is not used here.
        if (context !is Activity) {
            throw IllegalArgumentException("Context must be an instance of Activity")
        }
        // The callback can run synchronously, when insets already exist, or later on the UI
        // thread.
        fetchNavBarHeight(context) { height ->
            callback(height)
        }
    }

    /**
     * 同步获取导航栏底部高度（基于 WindowInsets）
     * 
     * @param context 上下文（需传入Activity）
     * @return 导航栏高度（像素值，Insets 不可用时返回0）
     * @throws IllegalArgumentException 当传入的context不是Activity类型时抛出
     */
    @JvmStatic
    fun getNavBarHeight(context: Context): Int {
        if (context !is Activity) {
            throw IllegalArgumentException("Context must be an instance of Activity")
        }
        val decorView = context.window.decorView
        // Before insets exist, for example before attach, this returns 0 with no resource fallback
        // and leaves the cache untouched.
        return ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    }

    /**
     * 通过系统资源获取导航栏高度（不判断导航栏是否显示）
     */
    @JvmStatic
    fun getNavBarResourceHeight(context: Context): Int {
        // Unlike the private resource fallback, this ignores config_showNavigationBar, so it can
        // return a non-zero height on a device that shows no bar.
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
    
    /**
     * 获取系统栏（状态栏 + 导航栏 + 标题栏）的总高度
     * 
     * @param context 上下文（需传入Activity）
     * @param callback 总高度回调
     */
    fun getSystemBarsHeight(context: Context, callback: (Int) -> Unit) {
        var navH = 0
        // Throws for a non-Activity context through getNavBarHeightCallback. Status and caption
        // heights come from resources, not insets: for example 48 + 24 + 0 = 72 px.
        getNavBarHeightCallback(context) {
            navH = it
            val statusH = getStatusBarHeight(context)
            val captionH = getCaptionBarHeight(context)
            callback(navH + statusH + captionH)
        }
    }

    /**
     * 判断是否存在导航栏（高度>0）
     */
    fun hasNavigationBar(activity: Activity, callback: (Boolean) -> Unit) {
        // Resolves the same way as the height callback, including the resource fallback, and
        // updates the cache before reporting.
        fetchNavBarHeight(activity) { height ->
            callback(height > 0)
        }
    }

    /**
     * 动态设置导航栏背景颜色（确保在UI线程执行）
     * 
     * 实现逻辑：
     * 1. Android O (API 26) 以下版本固定设置为黑色
     * 2. Android P (API 28) 及以上版本同时设置分割线颜色
     * 
     * @param activity 当前Activity实例
     * @param color 要设置的颜色值（例如Color.RED, 0xFF0000FF）
     */
    @JvmStatic
    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        // runOnUiThread runs at once when already on the UI thread, otherwise it posts.
        activity.runOnUiThread {
            applyNavigationBarColors(activity, color)
        }
    }

    /**
     * 通过导航栏占位视图的背景设置导航栏颜色。
     * 
     * @param color 要设置的颜色值
     */
    fun Activity.setNavigationBarViewColor(color: Int) {
        // Does nothing when the decor view has no view with this id.
        val view = window.decorView.findViewById<View>(R.id.navigation_bar_view)
        view?.also {
            // On API 23 and lower, fully transparent is replaced by half-opaque black; any other
            // colour is applied as given.
            val finalColor = if (color == Color.TRANSPARENT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                0x7F000000 // 低版本透明背景改用半透明黑色
            } else {
                color
            }
            it.setBackgroundColor(finalColor)
        }
    }

    /**
     * 将导航栏占位视图的背景设置为透明
     */
    fun Activity.setNavigationBarViewTransparent() {
        val view = window.decorView.findViewById<View>(R.id.navigation_bar_view)
        view?.setBackgroundColor(TRANSPARENT_COLOR)
    }

    /**
     * 动态设置导航栏图标和文字颜色（明暗模式）
     * 
     * @param window 目标Window
     * @param isLightIcons true表示设置深色图标，false表示设置浅色图标
     */
    fun setNavigationBarLightIcons(window: Window, isLightIcons: Boolean) {
        // true sets the light-appearance flag, which means dark icons on the bar.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightNavigationBars = isLightIcons
    }

    /**
     * 动态设置导航栏图标和文字颜色（明暗模式）
     * 
     * @param isLightIcons true表示设置深色图标，false表示设置浅色图标
     */
    fun Activity.setNavigationBarLightIcons(isLightIcons: Boolean) {
        val controller = WindowCompat.getInsetsController(
            window, 
            window.decorView
        )
        controller.isAppearanceLightNavigationBars = isLightIcons
    }

    /**
     * 将导航栏背景设置为黑色
     * 
     * @param activity 当前Activity实例
     */
    fun setNavigationBarBlack(activity: Activity) {
        setNavigationBarColor(activity, Color.BLACK)
    }

    /**
     * 将导航栏背景设置为白色
     * 
     * @param activity 当前Activity实例
     */
    fun setNavigationBarWhite(activity: Activity) {
        setNavigationBarColor(activity, Color.WHITE)
    }

    /**
     * 动态设置导航栏背景颜色模式
     * 
     * @param activity 当前Activity实例
     * @param isDark true表示设置黑色背景，false表示设置白色背景
     * @param isTransparent true表示设置透明背景（优先于 isDark）
     */
    fun setNavigationBarColorMode(activity: Activity, isDark: Boolean, isTransparent: Boolean) {
        // Transparency wins over isDark, so (true, true) yields TRANSPARENT_COLOR; below API 26
        // applyNavigationBarColors still forces black.
        val color = when {
            isTransparent -> TRANSPARENT_COLOR
            isDark -> Color.BLACK
            else -> Color.WHITE
        }
        setNavigationBarColor(activity, color)
    }

    /**
     * 初始化导航栏状态
     * 
     * @param activity 当前Activity实例
     */
    fun initNavBarState(activity: Activity) {
        val decorView = activity.window.decorView
        // 初次同步一次状态（如果已经 Attach）
        if (ViewCompat.isAttachedToWindow(decorView)) {
            // When insets are unavailable, the cached fields keep their previous values.
            val insets = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())
            insets?.let {
                currentNavBarHeight = it.bottom
                isNavigationBarVisible = currentNavBarHeight > 0
            }
        }
        
        // 当视图后续 Attach 时，再同步一次高度
        decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Fires on the next attach, syncs the cache, then removes itself so it runs once.
            override fun onViewAttachedToWindow(v: View) {
                ViewCompat.getRootWindowInsets(v)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.let { insets ->
                    currentNavBarHeight = insets.bottom
                    isNavigationBarVisible = currentNavBarHeight > 0
                }
                v.removeOnAttachStateChangeListener(this)
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /**
     * 以回调形式获取导航栏高度，Insets 不可用时回退到系统资源
     */
    private fun fetchNavBarHeight(activity: Activity, callback: (Int) -> Unit) {
        val decorView = activity.window.decorView

        // Fast path: insets already exist, so the callback runs synchronously and nothing is
        // posted or registered.
        getNavBarInsetHeightOrNull(decorView)?.let {
            notifyHeightCallback(callback, it)
            return
        }
        
        // Retries insets and falls back to resources when they are still null, so the callback is
        // invoked on either path.
        fun reportHeight(view: View) {
            getNavBarInsetHeightOrNull(view)?.let {
                notifyHeightCallback(callback, it)
            } ?: reportNavBarHeight(activity, callback)
        }

        when {
            // 如果已经 Attach，需要保证 Insets Layout 完成后执行，因此 post
            ViewCompat.isAttachedToWindow(decorView) -> {
                // Requesting insets and then posting lets the read happen after the queued insets
                // pass rather than before it.
                ViewCompat.requestApplyInsets(decorView)
                decorView.post { reportHeight(decorView) }
            }
            // 如果还没 Attach，等待 Attach 后再去请求
            else -> {
                // The attach listener stays registered until its posted read runs, so it reports
                // once.
                decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        ViewCompat.requestApplyInsets(v)
                        // 请求 Insets 后再等待下一帧
                        v.post { 
                            reportHeight(v)
                            v.removeOnAttachStateChangeListener(this)
                        }
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    /**
     * 观察 Activity 导航栏高度变化，返回值用于 [removeNavBarObserver]
     */
    fun observeNavBarHeight(activity: Activity, onHeightChanged: (Int) -> Unit): OnApplyWindowInsetsListener {
        val decorView = activity.window.decorView
        // The attach and layout listeners capture observer before it exists; they only read it
        // when they fire, and they are added after it is assigned.
        lateinit var observer: NavBarHeightObserver
        
        // This pass-through listener is never set on any view; it exists only as an identity key
        // for removeNavBarObserver.
        val listener = OnApplyWindowInsetsListener { _, insets -> insets }
        
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ViewCompat.requestApplyInsets(v)
                // If insets are still null here, dispatch returns false and a later layout
                // callback retries.
                dispatchHeightIfChanged(v, observer, onHeightChanged)
            }
            override fun onViewDetachedFromWindow(v: View) {}
        }

        // 通过 LayoutChangeListener 在布局变化时检查导航栏高度
        val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            dispatchHeightIfChanged(v, observer, onHeightChanged)
        }

        // lastHeight -1 and hasDispatched false mean the first readable height, even 0, is
        // reported.
        observer = NavBarHeightObserver(attachListener, layoutListener)
        
        // A decor view can hold several independent observers, one per returned listener.
        insetsObservers.getOrPut(decorView) { mutableMapOf() }[listener] = observer

        decorView.addOnAttachStateChangeListener(attachListener)
        decorView.addOnLayoutChangeListener(layoutListener)

        if (ViewCompat.isAttachedToWindow(decorView)) {
            // dispatchHeightIfChanged returns false only when the root insets are null.
            if (!dispatchHeightIfChanged(decorView, observer, onHeightChanged)) {
                // Insets 尚不可用，请求一次 Insets 后在下一帧重试
                ViewCompat.requestApplyInsets(decorView)
                // If insets are still null after the post, the layout listener keeps retrying on
                // later layouts.
                decorView.post { dispatchHeightIfChanged(decorView, observer, onHeightChanged) }
            }
        }
        return listener
    }

    /**
     * 取消监听 Activity 导航栏变化
     */
    fun removeNavBarObserver(activity: Activity, listener: OnApplyWindowInsetsListener) {
        val decorView = activity.window.decorView
        // An unknown listener removes nothing and detaches nothing.
        insetsObservers[decorView]?.remove(listener)?.let { observer ->
            decorView.removeOnAttachStateChangeListener(observer.attachListener)
            decorView.removeOnLayoutChangeListener(observer.layoutListener)
        }
        // The empty map is removed so the weak map does not keep a hollow entry.
        if (insetsObservers[decorView].isNullOrEmpty()) {
            insetsObservers.remove(decorView)
        }
    }

    /**
     * 手动分发当前高度。如果距离上一次没变化则拦截触发操作，节省回调开销。
     */
    private fun dispatchHeightIfChanged(view: View, observer: NavBarHeightObserver, onHeightChanged: (Int) -> Unit): Boolean {
        // Null insets report nothing and tell the caller to retry.
        val height = getNavBarInsetHeightOrNull(view) ?: return false
        // Duplicates are suppressed: heights 48, 48, 0 produce callbacks for 48 and 0 only.
        if (observer.hasDispatched && observer.lastHeight == height) return true
        
        observer.hasDispatched = true
        observer.lastHeight = height
        
        // 分发时同步更新全局缓存的高度
        updateNavBarState(height)
        // The shared cache is updated before the callback, so the callback sees the new value.
        onHeightChanged(height)
        return true
    }

    /**
     * 从根 Insets 查询导航栏高度，Insets 不可用时返回 null
     */
    private fun getNavBarInsetHeightOrNull(view: View): Int? {
        // Null before the view is attached or before insets are dispatched.
        val insets = ViewCompat.getRootWindowInsets(view)
        return if (insets != null) {
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        } else {
            null
        }
    }

    /**
     * 判断当前 View 的根 Insets 中导航栏高度是否大于0。
     */
    fun hasNavigationBarInsets(view: View): Boolean {
        // Missing insets count as no bar; there is no resource fallback here.
        return (ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0) > 0
    }

    /**
     * 【声明式 API】为指定 View 的下外边距叠加导航栏高度。
     * 通过根 View 的 Insets Listener 在导航栏高度变化时，
     * 基于注册时保存的原始下外边距重新计算。
     */
    fun applyBottomMarginNavBar(view: View) {
        // Views without MarginLayoutParams are neither adjusted nor registered.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Captured once; every later dispatch sets raw plus height, overwriting margin changes
        // made elsewhere in between.
        val rawBottomMargin = lp.bottomMargin
        // The same key resolution in every registration method makes all views in one window share
        // one list and one listener.
        val rootView = getRootContentView(view)
        
        val infoList = paddedViews.getOrPut(rootView) { mutableListOf() }
        infoList.add(NavigationViewInfo(WeakReference(view), rawBottomMargin, actionMarginNavigation))
        
        // Only the first entry for a root installs the listener; ViewCompat keeps one listener per
        // view, so this replaces any listener already set on that root.
        if (infoList.size == 1) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsApplier)
        }

        // Applies immediately when attached; otherwise waits for attach. That listener is never
        // removed, so it reapplies on each attach.
        if (rootView.isAttachedToWindow) {
            // Uses root insets when present, otherwise the config-checked resource height.
            lp.bottomMargin = rawBottomMargin + getNavBarHeightForView(rootView)
            view.requestLayout()
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    lp.bottomMargin = rawBottomMargin + getNavBarHeightForView(rootView)
                    view.requestLayout()
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * 【声明式 API】为多个 View 批量叠加下外边距。
     */
    fun applyBottomMarginToViews(vararg views: View) {
        // Each view is registered on its own, so views without margin params are skipped
        // individually.
        views.forEach { applyBottomMarginNavBar(it) }
    }

    /**
     * 【声明式 API】为指定 View 的下内边距叠加导航栏高度。
     */
    fun applyPaddingBottomByNavBar(view: View) {
        // Padding counterpart of the margin path, using the same raw-plus-height rule: raw 8 with
        // height 48 gives 56.
        val rawBottom = view.paddingBottom
        val rootView = getRootContentView(view)
        
        val infoList = paddedViews.getOrPut(rootView) { mutableListOf() }
        infoList.add(NavigationViewInfo(WeakReference(view), rawBottom, actionPaddingNavigation))
        
        if (infoList.size == 1) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsApplier)
        }

        if (rootView.isAttachedToWindow) {
            val navH = getNavBarHeightForView(rootView)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, rawBottom + navH)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val navH = getNavBarHeightForView(rootView)
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, rawBottom + navH)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * 【声明式 API】为指定 View 的下内边距叠加导航栏高度，同 [applyPaddingBottomByNavBar]。
     */
    fun fitNavigationBarPadding(view: View) {
        // Identical behaviour; it only delegates.
        applyPaddingBottomByNavBar(view)
    }

    /**
     * 【声明式 API】为 View 设置固定的下内边距，Insets 变化时保持该值
     */
    fun paddingByNavBar(view: View, paddingBottom: Int) {
        // Registers a fixed padding: the stored raw value and the inset are both ignored by the
        // callback, so every dispatch re-sets paddingBottom.
        val rootView = getRootContentView(view)
        
        val infoList = paddedViews.getOrPut(rootView) { mutableListOf() }
        infoList.add(NavigationViewInfo(WeakReference(view), paddingBottom) { v, _, _ ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
        })
        
        if (infoList.size == 1) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsApplier)
        }

        if (rootView.isAttachedToWindow) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * 从 Context 中查找 Activity
     */
    private fun findActivity(context: Context): Activity? {
        // Unwraps ContextWrapper layers until an Activity is found; an application context ends
        // the loop and yields null.
        var ctx: Context = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * 提取根层级视图
     */
    private fun getRootContentView(view: View): View {
        // The Activity is resolved first and used only when the view's own root lacks a content
        // view.
        val activity = findActivity(view.context)
        val ownRoot = view.rootView
        // When the view's own root is a window root with a content view (such as a dialog's), that
        // root is the key. Otherwise the key is the root of the Activity's content hierarchy. When
        // no Activity is in the context chain, or it has no content view, the view's own root is used.
        if (ownRoot.findViewById<View>(android.R.id.content) != null) {
            return ownRoot
        }
        return activity?.findViewById<View>(android.R.id.content)?.rootView ?: ownRoot
    }

    /**
     * Resource-based only; returns 0 when the dimension does not exist.
     */
    fun getCaptionBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("caption_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun reportNavBarHeight(activity: Activity, callback: (Int) -> Unit) {
        // The config-checked resource fallback used when insets never became available.
        notifyHeightCallback(callback, getNavBarHeightFromResources(activity))
    }

    /**
     * The only helper that writes both shared fields together, so they stay consistent on the
     * callback and observer paths.
     */
    private fun updateNavBarState(height: Int) {
        currentNavBarHeight = height
        isNavigationBarVisible = height > 0
    }

    private fun notifyHeightCallback(callback: (Int) -> Unit, height: Int) {
        // The cache is written before the callback, so getCachedNavBarHeight inside it returns the
        // reported value.
        updateNavBarState(height)
        callback(height)
    }

    private fun getNavBarHeightForView(view: View): Int {
        // When insets exist, their value is returned even if 0, with no resource fallback; the
        // cache is written only for positive heights, and the visibility flag is not touched.
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom?.let { height ->
            if (height > 0) {
                currentNavBarHeight = height
            }
            return height
        }
        // Reached only when root insets are null.
        return getNavBarHeightFromResources(view.context)
    }

    private fun getNavBarHeightFromResources(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Both the dimension and the config flag are needed: a 48 px dimension with the config
        // false yields 0.
        return if (resourceId > 0 && hasNavigationBarConfig(context)) resources.getDimensionPixelSize(resourceId) else 0
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 读取系统配置 config_showNavigationBar，判断是否显示导航栏
     */
    private fun hasNavigationBarConfig(context: Context): Boolean {
        val resources = context.resources
        val resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // A missing config resource counts as no navigation bar, so the fallback returns 0.
        return if (resourceId != 0) resources.getBoolean(resourceId) else false
    }

    private fun applyNavigationBarColors(activity: Activity, navColor: Int, dividerColor: Int = navColor) {
        // Below API 26 the requested colour is ignored and black is applied.
        val finalColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Color.BLACK
        } else navColor
        
        activity.window.navigationBarColor = finalColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The divider defaults to the bar colour and is set only on API 28 and up.
            activity.window.navigationBarDividerColor = dividerColor
        }
    }
}
