/*
 * Skin block with uuid 101 that holds the tab background, normal text and selected text colors as
 * hex strings. Gson maps them from JSON by their names.
 */
package app.skin3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：背景色与普通/选中文字色。
 */
public final class TabColorBlock extends SkinBlock {
    /**
     * The JSON key is backgroudColor, spelled as shown, which is the same key PageColorBlock uses.
     * Keep it so stored data still matches.
     */
    @SerializedName("backgroudColor")
    @NotNull
    private String backgroundColor = "#FFFFFF";
    /**
     * Normal and selected text share one default, so the two tab states look the same until one of
     * them is set.
     */
    @SerializedName("normalTextColor")
    @NotNull
    private String normalTextColor = "#4A4A4A";
    @SerializedName("selectTextColor")
    @NotNull
    private String selectTextColor = "#4A4A4A";

    public TabColorBlock() {
        super(101);
    }

    @NotNull
    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(@NotNull String value) {
        // Null is rejected, and the string format is not checked.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        backgroundColor = value;
    }

    @NotNull
    public final String getNormalTextColor() {
        return normalTextColor;
    }

    public final void setNormalTextColor(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        normalTextColor = value;
    }

    @NotNull
    public final String getSelectTextColor() {
        return selectTextColor;
    }

    public final void setSelectTextColor(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectTextColor = value;
    }
}
