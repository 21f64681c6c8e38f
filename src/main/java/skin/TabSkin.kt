/*
 * Selected and unselected text colors and a card background for the tab block, uuid 115.
 */
package skin

import com.veldato.maiduidui.R

class TabSkin : SkinBlock(115) {
    var selectedTextColor = R.color.biz_module_tab_selected_text_color
    var unselectedTextColor = R.color.biz_module_tab_unselected_text_color

    var cardBackgroundColor = R.color.biz_module_theater_card_bg
}
