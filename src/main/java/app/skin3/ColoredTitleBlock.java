/*
 * Skin block with uuid 107 for a title area, holding a two-entry background color list and title,
 * subtitle and description color ids. The fields are private and carry Gson names, so JSON keys
 * map onto them by those names.
 */
package app.skin3;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：标题 + 描述区域（支持渐变背景）。
 */
public final class ColoredTitleBlock extends SkinBlock {
    /**
     * Defaults to a start and end color resource pair. The setter accepts an array of any length.
     */
    @SerializedName("bottomBackgroundColors")
    @NotNull
    private Integer[] bottomBackgroundColors = new Integer[]{R.color.def_p1_g7_start, R.color.def_p1_g7_end};
    @SerializedName("titleColor")
    private int titleColor = R.color.def_t1_text_color;
    @SerializedName("subTitleColor")
    private int subTitleColor = R.color.def_t3_text_color;
    @SerializedName("descColor")
    private int descColor = R.color.def_t3_text_color;

    public ColoredTitleBlock() {
        super(107);
    }

    /**
     * Returns the stored array itself, so writing into it changes this block.
     */
    @NotNull
    public final Integer[] getBottomBackgroundColors() {
        return bottomBackgroundColors;
    }

    public final void setBottomBackgroundColors(@NotNull Integer[] value) {
        // Rejects null before the assignment, so the field stays non-null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        bottomBackgroundColors = value;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final int getSubTitleColor() {
        return subTitleColor;
    }

    public final void setSubTitleColor(int value) {
        subTitleColor = value;
    }

    public final int getDescColor() {
        return descColor;
    }

    public final void setDescColor(int value) {
        descColor = value;
    }
}
