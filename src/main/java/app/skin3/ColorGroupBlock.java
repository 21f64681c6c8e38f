/*
 * Skin block with uuid 103 that holds four color resource ids with defaults. Each field can be
 * read and written directly or through its getter and setter, and no value is checked.
 */
package app.skin3;

import com.veldato.maiduidui.R;

/**
 * 皮肤块：颜色族。
 */
public final class ColorGroupBlock extends SkinBlock {
    /**
     * These fields hold R.color resource ids, not ARGB values, so they must be resolved through
     * Android resources before use. Primary and secondary start from the same resource.
     */
    public int primaryColor = R.color.def_t1_text_color;
    public int secondaryColor = R.color.def_t1_text_color;
    public int tertiaryColor = R.color.def_t3_text_color;
    public int accentColor = R.color.def_c1_n4;

    public ColorGroupBlock() {
        // Fixes uuid 103, which SkinBlock stores in a final field.
        super(103);
    }

    public final int getPrimaryColor() {
        return primaryColor;
    }

    public final void setPrimaryColor(int value) {
        primaryColor = value;
    }

    public final int getSecondaryColor() {
        return secondaryColor;
    }

    public final void setSecondaryColor(int value) {
        secondaryColor = value;
    }

    public final int getTertiaryColor() {
        return tertiaryColor;
    }

    public final void setTertiaryColor(int value) {
        tertiaryColor = value;
    }

    public final int getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(int value) {
        accentColor = value;
    }
}
