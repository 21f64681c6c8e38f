/*
 * Skin block with uuid 114 that holds the selected and unselected tab text color resource ids.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：Tab 文字颜色。
 */
public final class TabTextBlock extends SkinBlock {
    /**
     * The defaults match the first two fields of TabBarBlock, but the two blocks are looked up by
     * different uuids.
     */
    public int tabSelectedTextColor = R.color.biz_module_tab_selected_text_color;
    public int tabUnselectedTextColor = R.color.biz_module_tab_unselected_text_color;

    public TabTextBlock() {
        super(114);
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
}
