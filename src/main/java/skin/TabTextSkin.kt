/*
 * Selected and unselected text colors for tab text, block uuid 114.
 */
package skin

import com.veldato.maiduidui.R

class TabTextSkin : SkinBlock(114) {
    var selectedTextColor = R.color.biz_module_tab_selected_text_color

    var unselectedTextColor = R.color.biz_module_tab_unselected_text_color
}
