/*
 * Skin block with uuid 108 that holds title, description and accent color resource ids.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：标题与描述的主辅色。
 */
public final class TitleAccentBlock extends SkinBlock {
    /**
     * Title and accent share one default resource, while description uses def_t3_text_color. Each
     * setter stores any int without checks.
     */
    public int titleColor = R.color.def_t1_text_color;
    public int descriptionColor = R.color.def_t3_text_color;
    public int accentColor = R.color.def_t1_text_color;

    public TitleAccentBlock() {
        super(108);
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final int getDescriptionColor() {
        return descriptionColor;
    }

    public final void setDescriptionColor(int value) {
        descriptionColor = value;
    }

    public final int getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(int value) {
        accentColor = value;
    }
}
