/*
 * Controls an activity's status and navigation bars: it hides and shows them, sets their colors
 * and icon appearance, makes them transparent so content draws beneath them, and turns window
 * insets into padding or margins on views. Most show, hide and appearance methods get a
 * WindowInsetsControllerCompat for the decor view and act on it directly. The inset methods share
 * one pattern. An applyXTo or applyXInsets method installs a listener on a view and calls
 * requestApplyInsets. The listener passes the work to a matching handler, which reads the insets,
 * writes padding or margins, and returns the insets unchanged so child views still receive them.
 * The transparency path depends on call order: the status bar step overwrites the decor view's
 * systemUiVisibility, and the navigation step then adds to it.
 */
package app.systembar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.veldato.maiduidui.common.R
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import app.common2.DebugLog
import kotlin.math.max

/**
 * Stateless singleton. Each method works only on the activity, window or view passed in, except
 * applyStatusBarPadding, which also reads NavigationBarUtil.getCachedNavBarHeight().
 */
object SystemBarUtil {

    /**
     * 隐藏导航栏（推荐兼容写法）
     *
     * @param activity 当前Activity
     */
    @JvmStatic
    fun hideNavigationBars(activity: Activity) {
        // 使用WindowInsetsControllerCompat进行向后兼容
        val windowInsetsController = ViewCompat.getWindowInsetsController(activity.window.decorView)
            ?: WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // ViewCompat.getWindowInsetsController can return null, for example before the view is
        // attached, so the elvis falls back to a controller built from the window, and the let
        // guards the nullable type. The swipe behavior lets the user pull the hidden bar back for
        // a moment, after which it hides again.
        windowInsetsController?.let {
            // 隐藏导航栏
            it.hide(WindowInsetsCompat.Type.navigationBars())
            // 设置初始行为，支持滑动显示
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * 隐藏状态栏（推荐兼容写法）
     *
     * @param activity 当前Activity
     */
    @JvmStatic
    fun hideStatusBars(activity: Activity) {
        // 使用WindowInsetsControllerCompat进行向后兼容
        val windowInsetsController = ViewCompat.getWindowInsetsController(activity.window.decorView)
            ?: WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // Uses the same lookup and behavior as hideNavigationBars, but hides only the status bar
        // type; the navigation bar keeps its current state.
        windowInsetsController?.let {
            // 隐藏状态栏
            it.hide(WindowInsetsCompat.Type.statusBars())
            // 设置初始行为，支持滑动显示
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * 隐藏导航栏（替代方案，使用更直接的方法）
     *
     * @param activity 当前Activity
     */
    @JvmStatic
    fun hideNavigationBarsDirect(activity: Activity) {
        val decorView = activity.window.decorView
        // Skips the ViewCompat lookup. WindowCompat.getInsetsController returns a non-null
        // controller, so no null check is needed before hide.
        val controller =
            WindowCompat.getInsetsController(activity.window, decorView)

        // 隐藏导航栏
        controller.hide(WindowInsetsCompat.Type.navigationBars())

        // 设置行为 - 使用BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE以支持滑动显示
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * 为视图添加状态栏高度的顶部内边距
     *
     * @param view 要添加内边距的视图
     */
    fun addStatusBarHeightPadding(view: View) {
        // Adds to the existing top padding instead of replacing it, so each call stacks another
        // status bar height. A view with 16px top padding and a 63px status bar gets 79px, and a
        // second call gives 142px.
        val statusBarHeight = getStatusBarHeight(view.context)
        val currentPaddingLeft = view.paddingLeft
        val currentPaddingTop = view.paddingTop
        val currentPaddingRight = view.paddingRight
        val currentPaddingBottom = view.paddingBottom

        // 设置新的内边距，在原有基础上添加状态栏高度
        view.setPadding(
            currentPaddingLeft,
            currentPaddingTop + statusBarHeight, // 在原有顶部内边距基础上加上状态栏高度
            currentPaddingRight,
            currentPaddingBottom
        )
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度（像素）
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's own status_bar_height dimen by name. getIdentifier returns 0
        // when the resource does not exist, which is why only a positive id is read and 0 is
        // returned otherwise.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0 // 默认为0
        }
    }

    /**
     * 通过系统资源获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度（像素），找不到资源时为0
     */
    fun getStatusBarHeightFromResources(context: Context): Int {
        // Same lookup and 0 fallback as getStatusBarHeight. It has no @JvmStatic, so Java callers
        // reach it through INSTANCE.
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Implemented by an Activity that wants to react to the keyboard. applyKeyboardAwarePadding
     * tests the activity with an is-check, calls this on every inset dispatch, and subtracts the
     * returned height from the IME bottom inset before it computes the bottom padding.
     */
    interface KeyboardChangeListener {
        /**
         * 处理键盘高度变化时的回调
         *
         * @param isVisibly 键盘是否可见
         * @param keyboardHeight 键盘高度
         * @return 消费的高度（用于调整padding）
         */
        fun onKeyBoardChangeConsumeHeight(isVisibly: Boolean, keyboardHeight: Int): Int
    }

    /**
     * 清除指定视图的所有内边距
     *
     * @param view 要清除内边距的视图
     */
    @JvmStatic
    fun clearPadding(view: View) {
        // Sets all four sides to 0, which drops both padding from XML and padding written earlier
        // by the inset handlers. A listener still installed on the view writes padding again on
        // its next dispatch.
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * 清除Activity内容视图的所有内边距
     *
     * @param activity 当前Activity
     */
    @JvmStatic
    fun clearContentPadding(activity: Activity) {
        // android.R.id.content is the FrameLayout that holds the layout passed to setContentView.
        // When it is not found, only an error is logged and no padding changes.
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        if (contentView != null) {
            clearPadding(contentView)
        } else {
            Log.e("SystemBarPadding", "无法获取内容视图")
        }
    }

    /**
     * 应用ContentInset内边距策略
     *
     * @param activity 目标Activity
     */
    @JvmStatic
    fun applyContentInsetPadding(activity: Activity) {
        // Returns early with a log when there is no content view, so no listener is installed.
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        if (contentView == null) {
            Log.e("SystemBarPadding", "无法获取内容视图")
            return
        }

        // 记录原始内边距
        val originalLeft = contentView.paddingLeft
        val originalTop = contentView.paddingTop
        val originalRight = contentView.paddingRight
        val originalBottom = contentView.paddingBottom

        // The original padding is only logged. The listener installed below writes new values
        // computed from the insets and does not restore these.
        Log.d(
            "SystemBarPadding",
            "原始内边距: 左: $originalLeft, 上: $originalTop, 右: $originalRight, 下: $originalBottom"
        )

        // setOnApplyWindowInsetsListener replaces any listener already on the content view. If
        // another applyXTo method targets the same view, the one installed last wins.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            applySystemBarInsetsPadding(view, insets)
        }

        // Requests a new inset dispatch so the listener runs now, not only at the next system bar
        // or keyboard change.
        ViewCompat.requestApplyInsets(contentView)
    }

    /**
     * 应用系统栏insets到视图的内边距
     *
     * @param view 要应用内边距的视图
     * @param insets 系统栏的insets
     * @return 消费后的insets
     */
    fun applySystemBarInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type.systemBars() combines status, navigation and caption bar insets, so top is normally
        // the status bar height and bottom the navigation bar height.
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 输出系统栏的详细信息
        Log.d(
            "SystemBarPadding",
            "系统栏 Insets - 左: ${systemBarInsets.left}, 上: ${systemBarInsets.top}, 右: ${systemBarInsets.right}, 下: ${systemBarInsets.bottom}"
        )

        // 检查是否存在状态栏和导航栏
        val hasStatusBar = WindowInsetsCompat.Type.statusBars() != 0
        val hasNavigationBar = WindowInsetsCompat.Type.navigationBars() != 0

        Log.d(
            "SystemBarPadding",
            "状态栏存在: $hasStatusBar, 导航栏存在: $hasNavigationBar"
        )

        // 只在需要的地方应用内边距
        val topPadding = if (hasStatusBar) systemBarInsets.top else view.paddingTop
        // In the navigation branch the bottom comes from the system bar insets; otherwise the view
        // keeps its current bottom padding.
        val bottomPadding = if (hasNavigationBar) systemBarInsets.bottom else view.paddingBottom

        // 设置新的内边距：左右水平方向和下方正常处理，上方设为0
        view.setPadding(
            systemBarInsets.left,
            0, // 上方不再由insets控制，避免重复
            systemBarInsets.right,
            bottomPadding
        )

        // Worked case: insets of left 0, top 63, right 0, bottom 48 give the content view padding
        // of 0, 0, 0, 48 through the navigation branch. The top stays 0, so content under the
        // status bar starts at the window edge and inner views must handle the top themselves.
        Log.d(
            "SystemBarPadding",
            "更新后的内边距 - 左: ${view.paddingLeft}, 上: ${view.paddingTop}, 右: ${view.paddingRight}, 下: ${view.paddingBottom}"
        )

        // The insets are returned unconsumed, so child views still receive the same values and may
        // add their own padding.
        return insets // 返回原始insets
    }

    /**
     * 显示导航栏
     *
     * @param activity 当前Activity
     * @param lightIcons 导航栏是否为浅色外观（深色图标）
     * @param color 导航栏颜色
     */
    @JvmStatic
    fun showNavigationBar(
        activity: Activity,
        lightIcons: Boolean = true,
        @ColorInt color: Int = Color.WHITE // 默认白色背景
    ) {
        // 设置装饰视图使其适应系统窗口
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        // 设置导航栏颜色
        activity.window.navigationBarColor = color
        // 使用WindowInsetsControllerCompat进行向后兼容
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(activity.window.decorView)
                ?: WindowCompat.getInsetsController(
                    activity.window,
                    activity.window.decorView
                )

        // setDecorFitsSystemWindows(true) above makes the window inset its content, so the bar is
        // drawn over the given color and not over content. A lightIcons value of true asks for
        // dark buttons on a light bar.
        windowInsetsController?.let {
            // 显示导航栏
            it.show(WindowInsetsCompat.Type.navigationBars())
            // 设置导航栏图标颜色
            it.isAppearanceLightNavigationBars = lightIcons
        }
    }

    /**
     * 显示状态栏
     *
     * @param activity 当前Activity
     */
    @JvmStatic
    fun showStatusBar(activity: Activity) {
        val decorView = activity.window.decorView

        // From API 30 the platform controller is used directly, and the ?. call does nothing when
        // it is null. Below API 30 the legacy bits are cleared with and/inv, which keeps every
        // other systemUiVisibility flag. This path also clears HIDE_NAVIGATION, so the navigation
        // bar reappears as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+（SDK ≥ 30）使用 WindowInsetsController
            decorView.windowInsetsController?.show(WindowInsets.Type.statusBars())
        } else {
            // 清除 FULLSCREEN 和 HIDE_NAVIGATION 标志
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        }
    }

    /**
     * 显示状态栏并设置样式
     *
     * @param activity 当前Activity
     * @param lightIcons 状态栏是否为浅色外观（浅色背景使用深色图标）
     * @param color 状态栏背景颜色
     */
    @JvmStatic
    fun setStatusBarStyle(
        activity: Activity,
        lightIcons: Boolean = true,
        @ColorInt color: Int = Color.WHITE // 默认白色背景
    ) {
        // 设置装饰视图使其适应系统窗口
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        // 设置状态栏颜色
        activity.window.statusBarColor = color
        // 使用 WindowInsetsController 兼容
        val windowInsetsController = ViewCompat.getWindowInsetsController(activity.window.decorView)
            ?: WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // Unlike showStatusBar, this uses the compat controller on every API level and also sets
        // decor fitting and color. A lightIcons value of true requests dark status icons, which
        // suits a light background such as the default white.
        if (windowInsetsController != null) {
            // 显示状态栏
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())

            // 根据背景颜色设置图标颜色（浅色背景用深色图标，深色背景用浅色图标）
            windowInsetsController.isAppearanceLightStatusBars = lightIcons
        }
    }

    /**
     * Shows the navigation bar without changing colors, icon appearance or decor fitting, so any
     * styling applied before is kept.
     */
    @JvmStatic
    fun showNavigationBarCompat(activity: Activity) {
        // 1. 获取 DecorView（视觉布局根视图）
        val decorView = activity.window.decorView

        // 2. 获取兼容的 InsetsController
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, decorView)

        // 3. 调用 show 方法显示导航栏
        windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * Does the work of setStatusBarStyle and showNavigationBar in one pass. It turns decor fitting
     * back on, which reverses that part of makeSystemBarsTransparent, sets both colors, shows both
     * bars through Type.systemBars(), and sets each icon appearance on its own.
     */
    @JvmStatic
    fun showSystemBars(
        activity: Activity,
        statusBarLightIcons: Boolean = true,
        navigationBarLightIcons: Boolean = true,
        @ColorInt statusBarColor: Int = Color.WHITE, // 默认白色背景
        @ColorInt navigationBarColor: Int = Color.WHITE // 默认白色背景
    ) {
        // 设置装饰视图使其适应系统窗口
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        // 设置状态栏和导航栏颜色
        activity.window.statusBarColor = statusBarColor
        activity.window.navigationBarColor = navigationBarColor
        // 使用WindowInsetsControllerCompat进行向后兼容
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(activity.window.decorView)
                ?: WindowCompat.getInsetsController(
                    activity.window,
                    activity.window.decorView
                )

        windowInsetsController?.let {
            // 显示系统栏
            it.show(WindowInsetsCompat.Type.systemBars())
            // 设置状态栏图标颜色
            it.isAppearanceLightStatusBars = statusBarLightIcons
            // 设置导航栏图标颜色
            it.isAppearanceLightNavigationBars = navigationBarLightIcons
        }
    }

    /**
     * 应用navigationBars insets的内边距策略
     *
     * @param activity 目标Activity
     */
    private fun applyNavigationInsetsToContent(activity: Activity) {
        val contentView: FrameLayout? = activity.findViewById(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView!!) { view, insets ->
            applyNavigationBarInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(contentView)
    }

    /**
     * 应用系统导航栏遮挡处理
     */
    fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 设置底部与导航栏间隔
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Left, right and bottom come from the navigation bar insets, while top keeps its current
        // value, so existing status bar padding survives. When the navigation bar sits at the side
        // in landscape, it shows up as left or right padding rather than bottom.
        view.setPadding(
            navigationInsets.left,
            view.paddingTop,
            navigationInsets.right,
            navigationInsets.bottom
        )
        return insets
    }

    fun applyStatusInsetsToContent(activity: Activity) {
        val contentView: FrameLayout? = activity.findViewById(android.R.id.content)
        // The bottom padding is captured once, before any dispatch, and restored at the start of
        // each callback. applyStatusBarPadding adds to the current bottom, so without this reset
        // every dispatch would add the navigation value again.
        val originalBottom = contentView!!.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, originalBottom)
            applyStatusBarPadding(view, insets)
        }

        ViewCompat.requestApplyInsets(contentView)
    }

    fun applyStatusBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Adds NavigationBarUtil.getCachedNavBarHeight() to the view's current bottom padding
        // instead of reading navigation insets from this dispatch. With an original bottom of 0
        // and a cached 48px, the result is 48px, provided the caller has reset the bottom first.
        val newBottom = view.paddingBottom + NavigationBarUtil.getCachedNavBarHeight()
        // Left, top and right are replaced by the status bar insets, so any earlier top padding is
        // dropped, not added to.
        view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, newBottom)
        return insets
    }

    /**
     * 根据系统栏（及可选的输入法）高度调整视图底部内边距
     *
     * @param activity 目标Activity
     * @param keyboardAware 是否同时关注键盘变化
     * @param targetView 目标视图，默认为android.R.id.content
     */
    fun applyKeyboardInsetsTo(
        activity: Activity,
        keyboardAware: Boolean,
        targetView: View? = null
    ) {
        // An explicit targetView takes priority; otherwise the content FrameLayout is used. When
        // neither exists, the call logs and returns without installing a listener.
        val contentView: View? = targetView ?: activity.findViewById(android.R.id.content)
        if (contentView == null) {
            DebugLog.logTag("SystemBarPadding", "无法获取内容视图")
            return
        }

        // The listener captures keyboardAware and activity, so every later dispatch uses the
        // values given here, including those sent when the keyboard opens or closes.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            applyKeyboardAwarePadding(keyboardAware, activity, view, insets)
        }

        ViewCompat.requestApplyInsets(contentView)
    }

    /**
     * 监听 insets 变化，对内容视图应用系统栏（及可选的输入法）底部内边距。
     * 在输入法（keyboard）弹出时，系统会通知这个 listener。
     *
     * @param activity 目标Activity
     * @param keyboardAware 是否同时关注键盘变化
     */
    fun applyKeyboardInsets(activity: Activity, keyboardAware: Boolean) {
        // Always targets the content view, because targetView keeps its null default.
        applyKeyboardInsetsTo(activity, keyboardAware)
    }

    /**
     * 应用键盘感知的padding策略。
     * insets 包含了各种系统栏的大小（包括 IME/keyboard 的大小）
     *
     * @param keyboardAware 是否同时关注键盘
     * @param activity 当前Activity
     * @param view 要应用padding的视图
     * @param insets 系统窗口insets
     * @return 经过处理的insets
     */
    fun applyKeyboardAwarePadding(
        keyboardAware: Boolean,
        activity: Activity,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The system bar bottom is the floor for the bottom padding in both branches.
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomPadding: Int = if (keyboardAware) {
            // 在输入法（keyboard）弹出时，系统会通知这个 listener。
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The IME insets describe how much of the window the keyboard covers from the bottom;
            // while no keyboard is shown, bottom is 0.
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            DebugLog.printDebug(
                "SystemBarPadding",
                "输入法 Insets - 左: ${imeInsets.left}, 上: ${imeInsets.top}, 右: ${imeInsets.right}, 下: ${imeInsets.bottom}"
            )

            // Example: keyboard bottom 900, activity consumes 100, system bar bottom 48 gives
            // max(800, 48) = 800. With the keyboard hidden and nothing consumed, the result is
            // max(0, 48) = 48, so the padding never drops below the system bar bottom. A consumed
            // value larger than the keyboard also falls back to 48.
            var keyboardHeightConsume = 0
            // The activity is asked only when it implements KeyboardChangeListener; otherwise
            // nothing is consumed. It is called on every dispatch, including with isVisible false
            // when the keyboard closes.
            if (activity is KeyboardChangeListener) {
                keyboardHeightConsume =
                    activity.onKeyBoardChangeConsumeHeight(isVisible, imeInsets.bottom)
            }

            // 取输入法剩余高度与系统栏inset中的较大者
            max(imeInsets.bottom - keyboardHeightConsume, systemBarsInsets.bottom)
        } else {
            // Without keyboard awareness, only the system bar bottom is used and the IME inset is
            // not considered.
            systemBarsInsets.bottom
        }


        // Only the bottom is replaced; left, top and right keep what earlier code set. Each
        // dispatch overwrites the bottom instead of adding to it.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomPadding
        )

        return insets
    }

    /**
     * 应用系统栏margin的策略（动态margin）
     *
     * @param targetView 目标视图
     */

    @JvmStatic
    fun applySystemBarMarginsTo(targetView: View) {
        // Installs applySystemBarMargins as the target's only insets listener and triggers a first
        // dispatch so the margins apply at once.
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
            applySystemBarMargins(view, insets)
        }
        ViewCompat.requestApplyInsets(targetView)
    }

    fun applySystemBarMargins(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Views whose layoutParams are not MarginLayoutParams are left untouched. All four margins
        // are assigned, not added, so repeated dispatches settle on the current insets, and any
        // margins from the layout XML are replaced.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.leftMargin = systemBars.left
            params.rightMargin = systemBars.right
            params.topMargin = systemBars.top  // 代替padding
            params.bottomMargin = systemBars.bottom  // 让底部按钮上移，不被导航栏遮挡
            // Assigning layoutParams back makes the view request a new layout, so the changed
            // margins take effect.
            v.layoutParams = params
        }
        return insets
    }

    /**
     * 应用状态栏padding策略
     *
     * @param targetView 目标视图
     */

    @JvmStatic
    fun applyStatusBarPaddingTo(targetView: View) {
        // Same install-and-request pattern as applySystemBarMarginsTo, but status bar insets are
        // written as padding.
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
            applyStatusBarInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(targetView)
    }

    fun applyStatusBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsDate = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // All four padding sides are replaced by the status bar insets, so any padding the view
        // had is discarded on each dispatch.
        v.setPadding(insetsDate.left, insetsDate.top, insetsDate.right, insetsDate.bottom)
        return insets
    }

    /**
     * 设置系统栏透明效果和图标颜色（统一调用）
     *
     * @param activity 当前Activity
     * @param lightStatus 状态栏图标和文字是否浅色（true：深色，false：浅色）
     * @param lightNav 导航栏按钮是否浅色（true：深色，false：浅色）
     * @param backgroundColorFallback 备用背景色（当前未使用，默认透明）
     */
    @JvmStatic
    fun makeSystemBarsTransparent(
        activity: Activity,
        lightStatus: Boolean = true,
        lightNav: Boolean = true,
        @ColorInt backgroundColorFallback: Int = Color.TRANSPARENT
    ) {
        // 让内容延伸到系统栏下
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        // 设置状态栏和导航栏透明
        makeBarsTransparent(activity)
        // 设置图标颜色
        setLightSystemBarIcons(activity, lightStatus, lightNav)
    }

    /**
     * 设置状态栏背景色（用于低版本兼容）
     *
     * @param activity 当前Activity
     * @param color 状态栏颜色
     */
    fun setStatusBarBackgroundColor(activity: Activity, @ColorInt color: Int) {
        // R.id.status_bar_view is searched for under the decor view, so this only has an effect
        // when the layout contains a view with that id; otherwise nothing happens.
        val statusBarView =
            activity.window.decorView.findViewById<View>(R.id.status_bar_view)
        statusBarView?.let {
            // A transparent request below API 23 is replaced with the constant below. Any other
            // color, and any request on API 23 and above, is used as given.
            val finalColor =
                if (color == Color.TRANSPARENT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    0x7F000000 // Android 6.0以下默认半透明黑
                } else {
                    color
                }
            it.setBackgroundColor(finalColor)
        }
    }

    /**
     * 导航窗口透明
     *
     * @param activity 当前Activity
     */
    fun makeNavigationBarTransparent(activity: Activity) {
        // The current flags are read first and the new flag is OR-ed in, so flags already set are
        // kept. This is why makeBarsTransparent runs the status step first: its direct assignment
        // would otherwise wipe LAYOUT_HIDE_NAVIGATION.
        val decorFlags = activity.window.decorView.systemUiVisibility

        // 设置导航栏透明
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that the
        // window itself draws navigationBarColor, set below.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // ✔ SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        //   让内容可以布局到系统导航栏后面（即延伸到底部），
        //   达到更沉浸式的效果。虚拟按键不隐藏，内容延伸到底部。
        activity.window.decorView.systemUiVisibility = (decorFlags
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        // Android 10 强制关闭导航栏对比
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without this, API 29 and above may draw a contrast scrim behind the navigation
            // buttons even though the bar color is transparent.
            activity.window.isNavigationBarContrastEnforced = false
        }

        // Android 8.0+: 透明导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.navigationBarColor = Color.TRANSPARENT
        } else {
            // 8.0 以下改为深色遮罩（保证桌面可读）
            activity.window.navigationBarColor = Color.BLACK
        }

        // Android 9.0+: 设置分割线也透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.navigationBarDividerColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置状态栏透明
     *
     * @param activity 当前Activity
     */
    fun makeStatusBarTransparent(activity: Activity): Int {
        // 清除半透明状态栏标志
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 让内容布局到状态栏后面并保持布局稳定
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // 由窗口绘制系统栏背景
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 修改系统UI可见性
        val uiFlags = (activity.window.decorView.systemUiVisibility
                // 或 SYSTEM_UI_FLAG_LAYOUT_STABLE，既能沉浸式延伸布局，又不隐藏状态栏。
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // 让状态栏透明，但内容延伸到状态栏后面（达到沉浸式效果）
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        // uiFlags re-reads the value just assigned and ORs in the same two flags, so it equals
        // LAYOUT_FULLSCREEN or LAYOUT_STABLE. Flags present on the decor view before this method
        // are not carried over.
        activity.window.decorView.systemUiVisibility = uiFlags
        // 状态栏透明
        activity.window.statusBarColor = Color.TRANSPARENT
        // Returning the flags lets a caller combine further systemUiVisibility bits with them;
        // makeBarsTransparent ignores the value.
        return uiFlags
    }

    /**
     * 为视图批量添加状态栏高度的顶部外边距
     *
     * @param views 可变数量的视图，用于批量添加顶部边距
     */
    fun addStatusBarTopMargins(vararg views: View) {
        // 遍历所有传入的视图，为每个视图添加状态栏高度的顶部边距
        for (view in views) {
            // 获取视图的布局参数
            val params = view.layoutParams
            // 检查布局参数是否为MarginLayoutParams类型（支持margin设置的布局参数）
            if (params is ViewGroup.MarginLayoutParams) {
                // Only views with MarginLayoutParams change; others are skipped without notice.
                // The height is added to the current top margin, so two calls on the same view add
                // it twice.
                val marginParams: ViewGroup.MarginLayoutParams = params
                // 增加当前顶部边距值（新增的状态栏高度）
                marginParams.topMargin += getStatusBarHeight(view.context)
                // 重新布局视图以应用新的边距
                view.requestLayout()
            }
        }
    }

    /**
     * 批量设置亮色/暗色图标
     * @param activity 当前Activity
     * @param isLight 是否为亮色背景
     */
    fun setLightStatusBarIcons(
        activity: Activity,
        isLight: Boolean
    ) {
        // A value of true for isAppearanceLightStatusBars asks for dark icons and text suited to a
        // light background. The navigation bar appearance is left as it was.
        val controller =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // 状态栏
        controller.isAppearanceLightStatusBars =
            isLight
    }

    /**
     * 初始化系统 UI 样式（透明并显示背景）
     *
     * @param activity 当前 Activity
     */
    private fun makeBarsTransparent(activity: Activity) {
        // 状态栏透明
        makeStatusBarTransparent(activity)
        // 导航栏透明
        makeNavigationBarTransparent(activity)
    }

    /**
     * 设置系统栏透明 + 图标颜色（包含导航栏图标颜色）
     *
     * @param activity 当前Activity
     * @param isLightStatusBarIcons 状态栏图标和文字是否为浅色
     * @param isLightNavigationBarIcons 导航栏按钮是否为浅色
     */
    fun setLightSystemBarIcons(
        activity: Activity,
        isLightStatusBarIcons: Boolean,
        isLightNavigationBarIcons: Boolean
    ) {
        // Both appearances are set from one controller. A value of true for either requests dark
        // icons on a light bar, which matches the true defaults that makeSystemBarsTransparent
        // passes in.
        val controller =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // 设置状态栏图标颜色和导航栏
        controller.isAppearanceLightNavigationBars = isLightNavigationBarIcons
        controller.isAppearanceLightStatusBars = isLightStatusBarIcons
    }

    /**
     * 获取Activity实例
     *
     * @param view 视图
     * @return Activity实例，如果上下文不是Activity则返回null
     */
    fun getActivity(view: View): Activity? {
        val context = view.context
        // Only a context that is itself an Activity is returned. A view inflated with a
        // ContextWrapper around an activity yields null, because wrappers are not unwrapped.
        return if (context is Activity) context else null
    }
}
