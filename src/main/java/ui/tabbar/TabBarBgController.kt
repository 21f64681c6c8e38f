/*
 * Base for tab-bar background logic. Subclasses draw into ivTabBarBg in refreshView, and update is
 * the public entry that triggers it. All state comes live from the provider.
 */
package ui.tabbar

import android.content.Context
import android.widget.ImageView
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.view.BottomTabBar

abstract class TabBarBgController(
    protected open val context: Context,
    protected open val ivTabBarBg: ImageView,
    protected open val provider: TabBarProvider
) {
    protected val tag = TabBarBgController::class.java.simpleName

    /**
     * These getters query the provider on each access, so values are never stale or cached here.
     */
    protected val tabBar: BottomTabBar? get() = provider.getTabBar()
    protected val vipBlackGold: ThemeConfigModel.LocalTabBarVipBlackGold? get() = provider.getVipBlackGold()
    protected val entrance: TabEntrance? get() = provider.getTabEntrance()

    interface TabBarProvider {
        fun getTabBar(): BottomTabBar?
        fun getVipBlackGold(): ThemeConfigModel.LocalTabBarVipBlackGold?
        fun getTabEntrance(): TabEntrance?
        fun isSelected(): Boolean
    }

    /**
     * The only public way to run the subclass's refreshView.
     */
    fun update() {
        this.refreshView()
    }

    protected abstract fun refreshView()

}
