/*
 * Styles a title bar for a host activity. The close view gets a rounded solid background and a top
 * margin below the status bar. The title background gets a top-to-bottom gradient whose colour
 * pair depends on isDarkMode. An optional root view gets bottom padding for the navigation bar.
 * applyDefaultStyle fixes the mode to false, and applyStyleWithMode passes no root, so its padding
 * is left alone.
 */
package app.ui.widgets

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import app.common2.DensityUtils
import app.common2.DrawableUtil
import app.systembar.SystemBarUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import theme.ThemeUtils

class TitleBarStyler(val hostActivity: Activity) {
    /**
     * Does nothing; the styler keeps no state between calls.
     */
    fun reset() {}

    fun applyTitleBarStyle(
        vCloseView: View,
        vTitleBg: View,
        layoutRoot: View?,
        isDarkMode: Boolean,
    ) {
        vCloseView.background = DrawableUtil.createRoundedSolid(
            hostActivity,
            Color.parseColor("#66000000"),
            14f,
        )
        var statusBarHeight = SystemBarUtil.getStatusBarHeight(vCloseView.context)
        vCloseView.layoutParams.let {
            it as? ViewGroup.MarginLayoutParams
        }?.apply {
            // The margin is the status bar height plus 14dp, and it is only set when the close
            // view's layout params are margin params.
            topMargin = statusBarHeight + DensityUtils.dp2px(hostActivity, 14f)
        }

        vTitleBg.background = DrawableUtil.createGradientRect(
            if (isDarkMode) {
                // When isDarkMode is true, the force_light_mode variants of both gradient colours
                // are chosen.
                ThemeUtils.getColor(hostActivity, R.color.biz_login_page_title_bg_start_color_force_light_mode)
            } else {
                ThemeUtils.getColor(hostActivity, R.color.biz_login_page_title_bg_start_color)
            },
            if (isDarkMode) {
                ThemeUtils.getColor(hostActivity, R.color.biz_login_page_title_bg_end_color_force_light_mode)
            } else {
                ThemeUtils.getColor(hostActivity, R.color.biz_login_page_title_bg_end_color)
            },
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        // The height is only set when layout params already exist.
        vTitleBg.layoutParams?.height = DensityUtils.dp2pxSize(hostActivity, 30f)

        layoutRoot?.let {
            // Bottom padding is the navigation bar height, at least 34dp.
            val bottom = NavigationBarUtil.getCachedNavBarHeight().coerceAtLeast(
                DensityUtils.dp2px(hostActivity, 34f)
            )
            // Only the bottom padding changes: with a 48px navigation bar and 34dp at density 3
            // (102px), the padding becomes 102px; left, top and right are kept.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom)
        }
    }

    fun applyDefaultStyle(
        vCloseView: View,
        vTitleBg: View,
        layoutRoot: View?,
    ) {
        applyTitleBarStyle(vCloseView, vTitleBg, layoutRoot, false)
    }

    fun applyStyleWithMode(
        vCloseView: View,
        vTitleBg: View,
        isDarkMode: Boolean,
    ) {
        applyTitleBarStyle(vCloseView, vTitleBg, null, isDarkMode)
    }
}
