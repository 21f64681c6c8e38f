/*
 * Runs the home first-tab search bar: it rotates hot keywords, opens a hot keyword's redirect, and
 * plays a scroll-linked animation that changes widths, alphas and colors. Keywords are requested
 * through SearchViewModel, and the observer fills the switcher or falls back to the default tip.
 * animateSearchBar records start colors and widths only when playing forward, then replays one
 * shared animator whose frames go through updateAnimationFrame into setAnimatedWidth and
 * updateColors. A backward call reuses the values from the last forward call, so a forward call
 * should come first. While inMagicWindow is true, no animation runs.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import api.Resource
import app.common.JumpRouter
import app.util5.DisplayUtils
import app.runtime.AppRuntime
import app.util.HkKeysKt.isRemapEnabled
import com.veldato.maiduidui.R
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher
import com.veldato.maiduidui.viewmodel.SearchViewModel
import cell.BorderDrawable

class FirstTabFragmentSearchBarUiCase(
    private val hostFragment: FragmentMainFirstTab,
    /**
     * 关键词切换
     */
    private val tvCurrentKeyword: SearchHotKeyWordSwitcher,

    /**
     * 搜索栏所在 Layout
     */
    private val searchLayout: View,

    /**
     * tab 背景
     */
    private val topTab: View,

    /**
     * 所有分类列
     */
    private val topAllColumn: View,

    /**
     * 搜索栏动画背景
     */
    private val searchAnimBg: View,

    /**
     * 搜索输入框
     */
    private val searchInput: View,

    /**
     * 搜索图标
     */
    private val searchIcon: ImageView,

    /**
     * 从右到左第二个 View
     */
    private val searchRightView: View,

    /**
     * 从左到右第一个 View
     */
    private val searchLeftView: View,

    /**
     * 搜索 ViewModel
     */
    private val searchViewModel: SearchViewModel,
) {
    /**
     * 搜索栏开始播放动画时的文字颜色
     */
    private var startTextColor = 0

    /**
     * 搜索栏开始播放动画时的图标颜色
     */
    private var startIconTint = 0

    /**
     * 搜索栏开始播放动画时的搜索栏背景颜色
     */
    private var startBgColor = 0

    /**
     * 搜索栏开始播放动画时的搜索栏渐变背景终点颜色
     */
    private var startBgEndColor = 0

    /**
     * 搜索栏动画背景结束颜色
     */
    private var endBgEndColor = 0

    /**
     * 搜索栏动画开始时的左侧视图宽度
     */
    private var leftStartWidth = 0

    /**
     * 搜索栏动画结束时的左侧视图宽度
     */
    private var leftEndWidth = 0


    /**
     * 搜索栏动画开始时的右侧视图宽度
     */
    private var rightStartWidth = 0

    /**
     * Falls back to the AppRuntime context when the fragment has no context, so a color can still
     * be resolved while the fragment is detached.
     */
    fun getColorRes(@ColorRes colorRes: Int): Int {
        val context = hostFragment.context ?: AppRuntime.getInstance().getContext()
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * 获取搜索关键词
     * 三种不需要携带:
     * 1.空字符
     * 2.null
     * 3.包含 @string/home_search_tips 内容
     */
    fun getSearchKeyword(): String {
        // The tip text is what showDefaultKeyword puts into the switcher. Comparing against it
        // keeps the placeholder from being returned as a real keyword.
        val currentKeyWord = tvCurrentKeyword.currentKeyWord
        if (TextUtils.isEmpty(currentKeyWord)
            || TextUtils.equals(hostFragment.getString(R.string.home_search_tips), currentKeyWord)
        ) {
            return ""
        }
        return currentKeyWord
    }

    /**
     * 打开热词拦截
     */
    fun openHotKeyword(): Boolean {
        // Returns true only after handing the fields to JumpRouter, so false means no jump was
        // made.
        val keyWordData =
            tvCurrentKeyword.currentHotKeyWordData ?: return false
        if (!keyWordData.isAppointRedirect) {
            return false
        }

        // A positive redirectType is enough without a route URL. With redirectType 0 and a blank
        // routeUrl the method returns false, while redirectType 2 with a blank routeUrl still
        // jumps.
        if (keyWordData.redirectType <= 0) {
            if (keyWordData.routeUrl.isNullOrBlank()) {
                return false
            }
        }

        val context = hostFragment.context ?: return false
        JumpRouter.openContentByFields(
            context,
            // redirectType
            keyWordData.redirectType,
            // redirectValue
            keyWordData.redirectValue,
            // routeUrl
            keyWordData.routeUrl
        )
        return true
    }

    /**
     * 搜索栏是否可见
     */
    fun isSearchBarVisible(): Boolean {
        // The bar counts as visible only when both conditions hold, so INVISIBLE or GONE on
        // searchLayout gives false even when the fragment is shown.
        return (hostFragment.isFragmentVisibleToUser() && searchLayout.visibility == View.VISIBLE).also {
            hostFragment.isFragmentVisibleToUser()
            searchLayout.visibility
        }
    }

    /**
     * 是否在小窗中
     */
    var inMagicWindow = false

    /**
     * 获取热搜词观察者
     */
    private var hotKeywordObserver = Observer<Resource<List<HotKeywordModel>>> {
        // Loading and any other status fall to the empty branch and change nothing. Only SUCCESS
        // and ERROR update the switcher.
        when (it.status) {
            Status.SUCCESS -> {
                if (it.data.isNullOrEmpty()) {
                    showDefaultKeyword()
                } else {
                    // At most the first 10 models are used. A null keyword becomes an empty
                    // string, and only an isAppointRedirect value of 1 maps to true.
                    tvCurrentKeyword.setHotKeyWords(it.data.orEmpty().take(10)
                        .map { model ->
                            SearchHotKeyWordSwitcher.HotKeyWordData(
                                model.keyword ?: "",
                                model.iconImg,
                                model.isAppointRedirect == 1,
                                model.redirectType,
                                model.redirectValue,
                                model.routeUrl
                            )
                        })

                    // The keywords are set even when the bar is hidden, and rotation is then left
                    // for startKeywordSwitch or the end of a backward animation.
                    if (!isSearchBarVisible()) {
                        return@Observer
                    }

                    tvCurrentKeyword.startRotation()
                }
            }
            Status.ERROR -> {
                showDefaultKeyword()
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG = "FirstTabFragmentSearchBarUiCase"

        /**
         * 更新动画某一帧
         * @property forward 是否正向播放动画
         */
        private fun updateAnimationFrame(
            forward: Boolean,
            ui: FirstTabFragmentSearchBarUiCase,
            currentIndexView: TextView,
            animator: ValueAnimator
        ) {

            // Backward playback reverses the fraction over the same start and end values. For
            // example, an animatedFraction of 0.25 becomes 0.75, so the views move back toward
            // their recorded state.
            val fraction = if (forward) {
                animator.animatedFraction
            } else {
                1 - animator.animatedFraction
            }


            // 左侧宽度调整
            ui.setAnimatedWidth(
                ui.searchLeftView,
                fraction,
                ui.leftStartWidth,
                ui.leftEndWidth
            )

            // 右侧宽度调整
            ui.setAnimatedWidth(
                ui.searchRightView,
                fraction,
                ui.rightStartWidth,
                ui.rightNewWidth
            )
            // 颜色变化
            ui.updateColors(currentIndexView, fraction)

            // The right view and the top tabs fade out as the animated background fades in. At
            // fraction 1 they are at alpha 0 and the background is at alpha 1.
            ui.searchRightView.alpha = (1 - fraction)
            ui.searchAnimBg.alpha = fraction

            ui.topTab.alpha = 1 - fraction
            ui.topAllColumn.alpha = 1 - fraction

        }
    }

    /**
     * 加载热搜词
     */
    fun loadHotKeywords() {
        // With remap enabled, no observer is registered and no request is sent. Only the default
        // keyword is shown.
        if (isRemapEnabled()) {
            showDefaultKeyword()
            return
        }

        // 监听热搜结果变更
        searchViewModel
            .getHotKeywordResult()
            .observe(hostFragment.viewLifecycleOwner, hotKeywordObserver)
        // The observer is registered on viewLifecycleOwner before the request is made, so it is
        // detached when the fragment's view is destroyed.
        searchViewModel
            .hotKeywordParam(HotKeywordParam(10))
    }

    /**
     * 当配置改变时
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // While the fragment has no activity, the previous inMagicWindow value is kept.
        if (hostFragment.activity == null) {
            return
        }
        // The window mode is read from the configuration's text form, and any match of
        // magicWindowRegex counts as magic window.
        inMagicWindow = newConfig
            .toString()
            .let {
                magicWindowRegex.containsMatchIn(it)
            }
    }

    /**
     * 开始关键词轮播
     */
    fun startKeywordSwitch() {
        // Does nothing while the bar is hidden, so rotation never runs behind another screen.
        if (!isSearchBarVisible()) return
        tvCurrentKeyword.startRotation()
    }

    // 匹配 MAGIC-WINDOW 窗口模式
    private val magicWindowRegex = "mWindowingMode=(.*?)-?magic-windows?".toRegex()

    // 初始化时赋值正确状态
    fun updateMagicWindowState() {
        // Applies the same regex to the activity's current configuration. It leaves inMagicWindow
        // unchanged when there is no activity.
        hostFragment.activity?.let {
            inMagicWindow = magicWindowRegex.containsMatchIn(it.resources.configuration.toString())
        }
    }

    /**
     * 显示默认搜索词
     */
    fun showDefaultKeyword() {
        // With remap enabled, a single empty keyword is set and refreshViews is not called.
        // Otherwise the tip text is set, and getSearchKeyword later maps it to an empty string.
        if (isRemapEnabled()) {
            tvCurrentKeyword.setHotKeyWords(listOf(
                SearchHotKeyWordSwitcher.HotKeyWordData(
                    ""
                )
            ))
            return
        }

        tvCurrentKeyword.setHotKeyWords(listOf(
            SearchHotKeyWordSwitcher.HotKeyWordData(
                hostFragment.getString(R.string.home_search_tips)
            )
        ))
        tvCurrentKeyword.refreshViews()
    }

    /**
     * 暂停搜索栏关键词轮播
     */
    fun pauseKeywordSwitch() {
        tvCurrentKeyword.stopRotation()
    }

    /**
     * 搜索栏动画
     * @property forward 是否正向执行动画, 为 false 时执行复位动画
     */
    fun animateSearchBar(
        forward: Boolean,
        startTime: Long
    ) {
        // Returns before any state is recorded or rotation is stopped, so in magic window the bar
        // stays exactly as it is.
        if (inMagicWindow) {
            // 小窗模式下不进行动画
            return
        }


        // 记录起始颜色状态
        if (forward) {
            // The start values are captured only on forward runs. The icon tint comes from the
            // R.id.tag_data tag and defaults to WHITE when that tag is not an Int. Both background
            // colors default to 0 when the background is not a BorderDrawable.
            startTextColor = tvCurrentKeyword.textColor
            startIconTint = searchIcon.getTag(R.id.tag_data) as? Int ?: Color.WHITE
            startBgColor = (searchInput.background as? BorderDrawable)?.getColor() ?: 0
            startBgEndColor = (searchInput.background as? BorderDrawable)?.getStrokeColor() ?: 0
            // 起始视图
            leftStartWidth = searchLeftView.measuredWidth
            rightStartWidth = searchRightView.measuredWidth

            // The animated background gets its starting alpha before the first frame: 0 when going
            // forward and 1 when going back.
            searchAnimBg.alpha = 0f

        } else {
            searchAnimBg.alpha = 1f
        }

        // Rotation stays stopped during the animation. It restarts only at the end of a backward
        // run, and only if the bar is then visible.
        tvCurrentKeyword.stopRotation()

        // 当前关键词 currentView
        val currentIndexView = tvCurrentKeyword.getCurrentView()
            .findViewById<TextView>(R.id.hotKeyWordText)

        // The single animator is cancelled and stripped of its old listeners before reuse, so
        // frames from now on drive only this run's direction and view.
        val animator = valueAnimator.apply {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
            // Seeks by the time elapsed since startTime. For example, a startTime 100 ms ago
            // begins at play time 100 of the 350 ms.
            currentPlayTime = System.currentTimeMillis() - startTime
            addUpdateListener {
                updateAnimationFrame(forward, this@FirstTabFragmentSearchBarUiCase, currentIndexView, it)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!forward && isSearchBarVisible()) {
                        tvCurrentKeyword.startRotation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }

    }

    /**
     * 更新颜色
     */
    fun updateColors(currentIndexView: TextView, fraction: Float) {
        with(currentIndexView.layoutParams as ConstraintLayout.LayoutParams) {
            // 使左侧对齐改变宽度向右
            horizontalBias = 0f
            currentIndexView.layoutParams = this
        }

        // Each color is blended per ARGB channel from its recorded start value toward its resource
        // target. At fraction 0.5, each value is halfway between the two.
        val changeTextColor =
            this@FirstTabFragmentSearchBarUiCase.argbEvaluator.evaluate(
                fraction, startTextColor, this@FirstTabFragmentSearchBarUiCase.getKeywordTextColor()
            ) as Int

        currentIndexView.setTextColor(changeTextColor)

        // 图标色
        this.argbEvaluator.evaluate(
            fraction,
            startIconTint,
            getIconTintColor()
        ).run {
            searchIcon.setColorFilter(this as Int)
        }

        val changeBgColor =
            this.argbEvaluator.evaluate(
                fraction,
                startBgColor,
                getBgGradientColor()
            ) as Int

        // The stroke color blends from the recorded startBgEndColor toward endBgEndColor rather
        // than toward a resource color.
        val changeBgGradientEndColor =
            this.argbEvaluator.evaluate(
                fraction,
                startBgEndColor,
                endBgEndColor
            ) as Int

        (searchInput.background as? BorderDrawable)?.setColor(changeBgColor)
        (searchInput.background as? BorderDrawable)?.setStrokeColor(changeBgGradientEndColor)
    }

    /**
     * 设置带动画的宽度变化
     * @param view
     * @param fraction 当前进度
     * @param start 开始宽度
     * @param end 结束宽度
     */
    fun setAnimatedWidth(
        view: View,
        fraction: Float,
        start: Int,
        end: Int
    ) {

        // The width is interpolated linearly and truncated by toInt. For example, start 100, end
        // 40 and fraction 0.5 give 70.
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams

        // 计算新的宽度
        val newWidth = start + (end - start) * fraction

        // 设置新的宽度
        layoutParams.width = newWidth.toInt()
        view.layoutParams = layoutParams
    }

    /**
     * 设置搜索栏关键词文字颜色
     */
    fun setKeywordTextColor(@ColorInt color: Int) {
        tvCurrentKeyword.textColor = color
    }

    /**
     * 获取背景渐变色
     */
    fun getBgGradientColor() = getColorRes(R.color.def_p1_n5)

    /**
     * 获取图标色
     */
    fun getIconTintColor() = getColorRes(R.color.biz_search_icon_tint)

    fun getKeywordTextColor() = getColorRes(R.color.def_t5_text_color)


    /**
     * 新宽度
     */
    private val rightNewWidth by lazy {
        // 38 dp is converted with the application context and computed only once.
        DisplayUtils.dpToPxCompat(AppRuntime.getInstance().getContext(), 38f)
    }

    /**
     * 属性动画
     */
    private val valueAnimator: ValueAnimator by lazy {
        // Animates from 0 to 1 over 350 ms. It is created on the first animateSearchBar call and
        // then shared by every later run.
        ValueAnimator.ofFloat(0f, 1f).setDuration(350L)
    }
    /**
     * 颜色计算器
     */
    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
}
