/*
 * Colors a tab label from the VIP black-gold theme. Before each refresh it sets the selected or
 * normal text color from the provider's black-gold config. When there is no config, the current
 * color stays.
 */
package ui.tabbar

import android.content.Context
import android.widget.TextView
import com.veldato.maiduidui.model.ThemeConfigModel

class VipGoldTabTextColor(
    context: Context,
    tvTabName: TextView,
    provider: TabTextController.TabTextProvider,
    tabName: String? = null,
    unLoginTabName: String? = null
) : TabTextController(context, tvTabName, provider, tabName, unLoginTabName) {

    companion object {
        fun isVipGoldThemeAvailable(
            isTabChecked: Boolean,
            isVipGoldTheme: Boolean,
            localTabBarVipBlackGold: ThemeConfigModel.LocalTabBarVipBlackGold? = null
        ): Boolean {
            // False with the default null config, even when the gold theme flag is on.
            return isVipGoldTheme && localTabBarVipBlackGold != null
        }
    }

    override fun onPreRefresh(selected: Boolean) {
        val vipBlackGold = provider.getVipBlackGold()
        if (vipBlackGold != null) {
            val color = if (selected) {
                vipBlackGold.selectedTextColor
            } else {
                vipBlackGold.normalTextColor
            }
            tvTabName.setTextColor(color)
        }
    }
}
