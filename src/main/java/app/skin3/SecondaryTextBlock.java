/*
 * Skin block with uuid 106 that holds one secondary text color resource id, defaulting to
 * def_t2_text_color.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：辅助文字颜色。
 */
public final class SecondaryTextBlock extends SkinBlock {
    public int secondaryTextColor = R.color.def_t2_text_color;

    public SecondaryTextBlock() {
        super(106);
    }

    public final int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public final void setSecondaryTextColor(int value) {
        secondaryTextColor = value;
    }
}
