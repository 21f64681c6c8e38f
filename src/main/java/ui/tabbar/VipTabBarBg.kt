/*
 * Paints the tab bar a solid colour: the black-gold colour for a selected VIP entrance or a
 * selected tab, white otherwise, and nothing at all while vipBlackGold is null.
 */
package ui.tabbar

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import app.common.TabManager

/**
 * describe：VIP界面tabbar的底部背景试图
 */
class VipTabBarBg(
    context: Context,
    ivTabBarBg: ImageView,
    provider: TabBarBgController.TabBarProvider
) : TabBarBgController(context, ivTabBarBg, provider) {

    override fun refreshView() {
        val blackGold = vipBlackGold ?: return

        ivTabBarBg.setImageResource(0)
        if (isVipSelected() || provider.isSelected()) {
            ivTabBarBg.setBackgroundColor(blackGold.tabBarBgColor)
        } else {
            ivTabBarBg.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * 是否是 vip tab
     * @return Boolean
     */
    private fun isVipSelected(): Boolean {
        val controllerEntrance = entrance ?: return false
        // The TabManager entry with the same uuid takes precedence. The controller's own flag is
        // used only when no entry is found or the two are equal.
        val findTabEntrance = TabManager.findEntryByUuid(controllerEntrance.uuid)
        if (findTabEntrance == null) {
            return controllerEntrance.isSelectVipTab
        }
        return if (findTabEntrance == controllerEntrance) {
            return controllerEntrance.isSelectVipTab
        } else findTabEntrance.isSelectVipTab
    }

}
