/*
 * Skin block with uuid 100 for a membership title area: background and icon drawables, a list of
 * title colors, and title and subtitle color ids. It has no field defaults; every value comes from
 * the constructor and can later be replaced through the setters.
 */
package app.skin3;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：会员标题区域配色。
 */
public final class VipTitleBlock extends SkinBlock {
    @DrawableRes
    public int backgroundDrawable;
    @DrawableRes
    public int iconDrawable;
    @ColorRes
    @NotNull
    public Integer[] vipTitleColors;
    @ColorRes
    public int titleColor;
    @ColorRes
    public int subtitleColor;

    /**
     * 构造会员皮肤配置块。
     */
    public VipTitleBlock(
            @DrawableRes int backgroundDrawable,
            @DrawableRes int iconDrawable,
            @NotNull Integer[] itemTitleTextVipColorArray,
            int titleColor,
            @ColorRes int subtitleColor
    ) {
        // Java requires super to run first, so the array null check comes after the uuid is set. A
        // null array still aborts construction.
        super(100);
        Intrinsics.checkNotNullParameter(itemTitleTextVipColorArray, "itemTitleTextVipColorArray");
        this.backgroundDrawable = backgroundDrawable;
        this.iconDrawable = iconDrawable;
        // Stores the caller's array itself, so later changes to that array show through
        // getVipTitleColors.
        this.vipTitleColors = itemTitleTextVipColorArray;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public final int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public final void setBackgroundDrawable(int value) {
        backgroundDrawable = value;
    }

    public final int getIconDrawable() {
        return iconDrawable;
    }

    public final void setIconDrawable(int value) {
        iconDrawable = value;
    }

    @NotNull
    public final Integer[] getVipTitleColors() {
        return vipTitleColors;
    }

    public final void setVipTitleColors(@NotNull Integer[] value) {
        // Rejects null, so getVipTitleColors never returns null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        vipTitleColors = value;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final int getSubtitleColor() {
        return subtitleColor;
    }

    public final void setSubtitleColor(int value) {
        subtitleColor = value;
    }
}
