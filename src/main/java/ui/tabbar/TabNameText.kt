/*
 * Colours the tab label according to the checked state and the provider's isSelected() flag.
 */
package ui.tabbar

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.veldato.maiduidui.R

/**
 * describe：tabbar的文案控制
 */
class TabNameText(
    context: Context,
    tvTabName: TextView,
    provider: TabTextController.TabTextProvider,
    tabName: String?,
    unLoginTabName: String? = null
) : TabTextController(context, tvTabName, provider, tabName, unLoginTabName) {

    /**
     * 选中的文字颜色
     */
    private val selectedTextColor = Color.parseColor("#CCFFFFFF")

    /**
     * isSelected() 时未选中的文字颜色
     */
    private val selectedTint = Color.parseColor("#80FFFFFF")

    /**
     * 未选中的文字颜色
     */
    private val unselectedTint = Color.parseColor("#8E8E93")

    /**
     * 选中时文字的颜色
     */
    private val textColor: Int
        get() {
            // White at about 80% alpha when isSelected(); otherwise the color_4A4A4A resource,
            // resolved against the current theme.
            return if (isSelected())
                selectedTextColor
            else ResourcesCompat.getColor(context.resources, R.color.color_4A4A4A, context.theme)
        }

    /**
     * 未选中时文字的颜色
     */
    private val iconTint: Int
        get() {
            // White at about 50% alpha when isSelected(); otherwise a fixed grey.
            return if (isSelected()) selectedTint else unselectedTint
        }

    override fun onPreRefresh(checked: Boolean) {
        // Four cases: checked and selected gives 80% white, checked only gives the resource
        // colour, unchecked and selected gives 50% white, and unchecked only gives #8E8E93.
        tvTabName?.setTextColor(if (checked) textColor else iconTint)
    }
}
