/*
 * Skin block with uuid 113 that pairs a page background color resource id with a text color given
 * as a hex string. Gson maps both from JSON by their names.
 */
package app.skin3;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：页面底色与主字色。
 */
public final class PageColorBlock extends SkinBlock {
    /**
     * The JSON key is backgroudColor, spelled exactly so. Renaming it would stop data with that
     * key from filling this field.
     */
    @SerializedName("backgroudColor")
    private int backgroundColor = R.color.def_page_bg;
    @SerializedName("textColor")
    @NotNull
    private String textColor = "#C5CAD2";

    public PageColorBlock() {
        super(113);
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int value) {
        backgroundColor = value;
    }

    @NotNull
    public final String getTextColor() {
        return textColor;
    }

    public final void setTextColor(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        textColor = value;
    }
}
