/*
 * Applies theme-driven colors to the mine header's count and title texts and keeps a header
 * gradient aligned with the background view. The views are looked up from root on first use.
 * onCreate attaches a layout listener to v_bg, and onDestroy removes it. setScrollOffset stores
 * the offset that both it and the listener use to place the gradient, so a relayout keeps the last
 * scroll position.
 */
package com.veldato.maiduidui.viewcontroller

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.LifecycleListener
import app.common.ThemeManager
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.BaseFragmentMine
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.util.UserSession
import theme.ColorResolver

/**
 * Mine页面样式渲染控制器
 * 管理主题颜色、样式和布局变化的渲染逻辑
 */
@Deprecated("废弃,重构后不需要")
class FragmentMineStyleRenderController(
    val context: BaseActivity,
    val fragment: BaseFragmentMine,
    val root: View
) : LifecycleListener {

    // 顶部滚动偏移量，用于控制顶部背景渐变效果
    private var scrollOffset: Int = 0

    // 数字TextView列表
    private val numTextViews: ArrayList<TextView> by lazy {
        // Ids not found under root are skipped, so the list can hold fewer than three views.
        findViewsByIds(
            intArrayOf(
                R.id.my_follow_sum_view,
                R.id.tv_fans_num,
                R.id.tv_comment_num
            )
        )
    }

    // 标题TextView列表
    private val numTitleViews: ArrayList<TextView> by lazy {
        findViewsByIds(
            intArrayOf(
                R.id.tv_follow_text,
                R.id.tv_fans_text,
                R.id.tv_common_text
            )
        )
    }

    // 顶部底部背景渐变View
    private val headBottomBgGradient by lazy {
        root.findViewById<View>(R.id.mine_head_bottom_bg_gradient)
    }

    // 顶部背景View
    private val vBg by lazy {
        root.findViewById<View>(R.id.v_bg)
    }

    // 跟踪 v_bg 布局变化的 OnLayoutChangeListener
    private val layoutChangeListener = View.OnLayoutChangeListener {
            // Forwards to onLayoutChanged with all nine layout values.
            view, left, top, right, bottom,
            oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * 工具方法：根据ID列表查找View列表
     */
    private fun <T : View> findViewsByIds(ids: IntArray): ArrayList<T> {
        val list = ArrayList<T>()
        for (id in ids) {
            // A null lookup is dropped instead of added.
            root.findViewById<T>(id)?.let { v ->
                list.add(v)
            }
        }
        return list
    }

    /**
     * 获取当前配置的"个人中心"配置
     * 根据登录状态和VIP/年卡VIP状态选择合适的配置
     */
    fun getMineConfig(): ThemeConfigModel.MineConfig? {
        // 未登录状态直接返回null，使用默认颜色
        if (!UserSession.isLoggedIn()) {
            return null
        }
        
        // The same priority as the data controller: year-card config, then VIP, then default; a
        // logged-out user or no theme gives null.
        val config = ThemeManager.getCurrentConfig()
        if (config != null) {

            val mine = config.mine
            // 优先级：年卡VIP配置 > VIP配置 > 默认配置
            if (UserSession.isLoggedIn() && UserSession.isYearCardVip() && mine.yearVip != null) {
                return mine.yearVip
            }
            if (UserSession.isLoggedIn() && UserSession.isVodVip() && mine.vip != null) {
                return mine.vip
            }
            if (mine._default != null) {
                return mine._default
            }
        }
        return null
    }

    /**
     * 设置滚动偏移量
     * 用于控制顶部背景的渐变效果
     */
    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
        // Example: with v_bg 300 px tall and an offset of 40, scrollY becomes -260, which draws
        // the gradient's content 260 px lower.
        headBottomBgGradient.setScrollY(-vBg.height + scrollOffset)
    }

    /**
     * 应用数字颜色
     * 根据主题配置设置数字区域的颜色
     */
    fun applyNumberColor() {
        val mineConfig = getMineConfig()
        
        // 默认数字颜色
        val defaultNumberColor = ColorResolver.resolveColor(context,R.color.def_t2_text_color)
        
        // 如果没有配置数字颜色，恢复默认值
        if (mineConfig?.number == null) {
            // Reached when there is no number config, including when logged out, because
            // getMineConfig then returns null; every count text falls back to def_t2.
            numTextViews.forEach { tv ->
                tv.setTextColor(defaultNumberColor)
            }
            return
        }
        
        // 优先级：配置色 > 默认色
        val finalNumberColor = ViewStyleUtils.parseColorOrDefault(
            mineConfig.number?.numberColor,
            defaultNumberColor
        )
        numTextViews.forEach { textView ->
            textView.setTextColor(finalNumberColor)
        }
    }

    /**
     * 应用标题颜色
     * 根据主题配置设置标题文本的颜色
     */
    fun applyTitleColor() {
        val mineConfig = getMineConfig()
        
        // 根据用户VIP状态选择默认颜色
        val defaultTitleColor = if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                                // Vod VIPs default to t3 and everyone else, logged out included,
                                // to t2.
                                ContextCompat.getColor(context, R.color.def_t3_text_color)
                            } else {
                                ContextCompat.getColor(context, R.color.def_t2_text_color)
                            }
        
        // 如果没有配置标题颜色，恢复默认值
        if (mineConfig?.number == null) {
            // The check uses number, the same field as the count colors, and the title color is
            // read from number.textColor.
            numTitleViews.forEach { tv ->
                tv.setTextColor(defaultTitleColor)
            }
            return
        }
        // 优先级：配置色 > 默认色
        val finalTitleColor = ViewStyleUtils.parseColorOrDefault(
            mineConfig.number?.textColor,
            defaultTitleColor
        )
        numTitleViews.forEach { textView ->
            textView.setTextColor(finalTitleColor)
        }
    }

    /**
     * 应用所有颜色配置
     * 统一入口，调用各个具体的颜色应用方法
     */
    fun applyColors() {
        // Number colors are applied first, then title colors; each resolves the config again.
        applyNumberColor()
        applyTitleColor()
    }

    /**
     * Reapplies the stored offset so that a change in v_bg's size moves the gradient without a new
     * scroll event; unchanged bounds skip it.
     */
    fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // 检查布局是否真的发生了变化
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // 更新顶部背景渐变的位置（使用保存的scrollOffset）
            headBottomBgGradient.setScrollY(-vBg.height + scrollOffset)
        }
    }

    /**
     * This first use forces the vBg lookup; it must be paired with onDestroy, which removes the
     * same listener instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 添加布局变化监听器
        vBg.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroy() {
        // 移除布局变化监听器，防止内存泄漏
        vBg.removeOnLayoutChangeListener(layoutChangeListener)
    }

}
