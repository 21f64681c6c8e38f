/*
 * Skin block with uuid 102 that holds title and description color resource ids, with the same
 * defaults as the first two fields of TitleAccentBlock.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：标题与描述文字色。
 */
public final class TitleDescBlock extends SkinBlock {
    public int titleColor = R.color.def_t1_text_color;
    public int descColor = R.color.def_t3_text_color;

    public TitleDescBlock() {
        super(102);
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final int getDescColor() {
        return descColor;
    }

    public final void setDescColor(int value) {
        descColor = value;
    }
}
