/*
 * Skin block with uuid 115 that holds the selected and unselected tab text colors and a theater
 * card background, all as R.color resource ids.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：Tab 文字色与剧场卡片背景色。
 */
public final class TabBarBlock extends SkinBlock {
    /**
     * Uses the same tab defaults as TabTextBlock (uuid 114). The two are separate blocks, so
     * changing one does not affect the other.
     */
    public int tabSelectedTextColor = R.color.biz_module_tab_selected_text_color;
    public int tabUnselectedTextColor = R.color.biz_module_tab_unselected_text_color;
    public int theaterCardBgColor = R.color.biz_module_theater_card_bg;

    public TabBarBlock() {
        super(115);
    }

    public final int getTabSelectedTextColor() {
        return tabSelectedTextColor;
    }

    public final void setTabSelectedTextColor(int value) {
        tabSelectedTextColor = value;
    }

    public final int getTabUnselectedTextColor() {
        return tabUnselectedTextColor;
    }

    public final void setTabUnselectedTextColor(int value) {
        tabUnselectedTextColor = value;
    }

    public final int getTheaterCardBgColor() {
        return theaterCardBgColor;
    }

    public final void setTheaterCardBgColor(int value) {
        theaterCardBgColor = value;
    }
}
