/*
 * Colors a tab label from the tab bar theme item. Before each refresh it applies the selected or
 * normal color string as a text gradient. hasTextColor tells callers whether the theme supplies a
 * color for a given state, and returns false when there is no theme item.
 */
package ui.tabbar

import android.content.Context
import android.widget.TextView
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.model.ThemeConfigModel

class TabbarItemTextColor(
    context: Context,
    tvTabName: TextView,
    provider: TabTextController.TabTextProvider,
    tabName: String? = null,
    unLoginTabName: String? = null
) : TabTextController(context, tvTabName, provider, tabName, unLoginTabName) {

    companion object {
        fun hasTextColor(isChecked: Boolean, themeModel: ThemeConfigModel.TabbarItem? = null): Boolean {
            return themeModel?.let {
                (isChecked && it.getSelectedTextColor() != null) || (!isChecked && it.getNormalTextColor() != null)
            } ?: false
        }
    }

    override fun onPreRefresh(selected: Boolean) {
        val color = if (selected) {
            provider.getTabbarItem()?.selectedTextColor
        } else {
            provider.getTabbarItem()?.normalTextColor
        }
        // With no color for the state, the label keeps whatever it had.
        color?.let {
            ViewStyleUtils.setTextGradientFromStrings(tvTabName, it)
        }
    }
}
