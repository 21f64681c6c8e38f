/*
 * Skin block with uuid 109 that holds seven color resource ids for text, border, icon, hint and
 * link. The fields are public and the setters store any int without checks, so each getter returns
 * the last value written or the default.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：多组颜色。
 */
public final class ColorSetBlock extends SkinBlock {
    /**
     * Each value is an R.color resource id. Several fields share one default resource: tertiary
     * text, hint and link all start as def_t3_text_color. Changing one field's default therefore
     * leaves the others as they are.
     */
    public int primaryTextColor = R.color.def_t1_text_color;
    public int secondaryTextColor = R.color.def_t3_text_color;
    public int tertiaryTextColor = R.color.def_t3_text_color;
    public int borderColor = R.color.def_p1_n5;
    public int iconColor = R.color.def_t1_text_color;
    public int hintColor = R.color.def_t3_text_color;
    public int linkColor = R.color.def_t3_text_color;

    public ColorSetBlock() {
        // Uuid 109 is the key for SkinProvider.findBlockSkin lookups.
        super(109);
    }

    public final int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public final void setPrimaryTextColor(int value) {
        primaryTextColor = value;
    }

    public final int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public final void setSecondaryTextColor(int value) {
        secondaryTextColor = value;
    }

    public final int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public final void setTertiaryTextColor(int value) {
        tertiaryTextColor = value;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final void setBorderColor(int value) {
        borderColor = value;
    }

    public final int getIconColor() {
        return iconColor;
    }

    public final void setIconColor(int value) {
        iconColor = value;
    }

    public final int getHintColor() {
        return hintColor;
    }

    public final void setHintColor(int value) {
        hintColor = value;
    }

    public final int getLinkColor() {
        return linkColor;
    }

    public final void setLinkColor(int value) {
        linkColor = value;
    }
}
