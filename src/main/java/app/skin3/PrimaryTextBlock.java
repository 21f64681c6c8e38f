/*
 * Skin block with uuid 116 that holds a single title text color resource id, which can be freely
 * read and written.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：标题级文字色。
 */
public final class PrimaryTextBlock extends SkinBlock {
    public int primaryTextColor = R.color.def_t1_text_color;

    public PrimaryTextBlock() {
        super(116);
    }

    public final int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public final void setPrimaryTextColor(int value) {
        primaryTextColor = value;
    }
}
