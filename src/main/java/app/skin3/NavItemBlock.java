/*
 * Skin block with uuid 118 for a list entry: title background and arrow drawables, title and
 * secondary color ids, an extra int and a bypass flag. Its canAccess and isBlocked mirror each
 * other as in DotIndicatorBlock, combining the flag with ColorResolver.isEnabled.
 */
package app.skin3;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.veldato.maiduidui.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import theme.ColorResolver;

/**
 * 皮肤块：带标题背景与箭头图标的条目配置。
 */
public final class NavItemBlock extends SkinBlock {
    /**
     * Annotated as a drawable resource id. arrowIcon also holds a drawable id, while titleColor
     * and secondaryColor hold R.color ids.
     */
    @DrawableRes
    public int titleBgRes = R.drawable.shape_module_contain_title_bg;
    public int arrowIcon = R.drawable.icon_common_right_arrow;
    public int titleColor = R.color.def_t1_text_color;
    public int secondaryColor = R.color.def_c1_n4;
    /**
     * Starts at zero, and bypassCheck starts at false. Nothing here reads extraValue except its
     * getter.
     */
    public int extraValue;
    public boolean bypassCheck;

    public NavItemBlock() {
        super(118);
    }

    public final int getTitleBgRes() {
        return titleBgRes;
    }

    public final void setTitleBgRes(int value) {
        titleBgRes = value;
    }

    public final int getArrowIcon() {
        return arrowIcon;
    }

    public final void setArrowIcon(int value) {
        arrowIcon = value;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final int getSecondaryColor() {
        return secondaryColor;
    }

    public final void setSecondaryColor(int value) {
        secondaryColor = value;
    }

    public final int getExtraValue() {
        return extraValue;
    }

    public final void setExtraValue(int value) {
        extraValue = value;
    }

    public final boolean isBypassCheck() {
        return bypassCheck;
    }

    public final void setBypassCheck(boolean value) {
        bypassCheck = value;
    }

    /**
     * Short-circuits: when bypassCheck is true it returns true and ColorResolver is never called.
     */
    public final boolean canAccess(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return bypassCheck || ColorResolver.isEnabled(context);
    }

    /**
     * Always the inverse of canAccess. bypassCheck false with the resolver disabled gives true,
     * and every other combination gives false.
     */
    public final boolean isBlocked(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return !bypassCheck && !ColorResolver.isEnabled(context);
    }
}
