/*
 * Base for a tab's label. refresh marks the controller as applied, runs the onPreRefresh hook, and
 * then updateText picks the name to show. When a separate logged-out name is set, the choice
 * depends on the login state at call time.
 */
package ui.tabbar

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.util.UserSession

/**
 * 文本控制器
 */
abstract class TabTextController(
    protected open val context: Context,
    protected open val tvTabName: TextView,
    protected open val provider: TabTextProvider,
    protected open var tabName: String?,
    protected open var unLoginTabName: String? = null
) {
    /**
     * Set by refresh and cleared only by resetApplied.
     */
    var applied = false

    protected fun isSelected(): Boolean {
        return provider.getIsSelected()
    }

    protected fun resetApplied() {
        this.applied = false
    }



    interface TabTextProvider {
        fun getTabbarItem(): ThemeConfigModel.TabbarItem?
        fun getVipBlackGold(): ThemeConfigModel.LocalTabBarVipBlackGold?
        fun getTabName(): String?
        fun getIsSelected(): Boolean
    }

    protected val tag = TabTextController::class.java.simpleName

    /**
     * applied is set before the hooks run, so a subclass that calls resetApplied in a hook leaves
     * it false.
     */
    open fun refresh(selected: Boolean) {
        this.applied = true
        this.onPreRefresh(selected)
        this.updateText(selected)
    }

    protected open fun onPreRefresh(selected: Boolean) {}

    /**
     * Example: with tabName "Me" and unLoginTabName "Sign in", a logged-out user sees "Sign in".
     * With unLoginTabName null or empty, "Me" is always shown.
     */
    protected open fun updateText(selected: Boolean) {
        if (TextUtils.isEmpty(unLoginTabName)) {
            tvTabName.text = tabName
        } else {
            if (UserSession.isLoggedIn()) {
                tvTabName.text = tabName
            } else {
                tvTabName.text = unLoginTabName
            }
        }
    }

}
