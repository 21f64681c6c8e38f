/*
 * Skin block with uuid 117 for an indicator row: a title background drawable, default and selected
 * dot colors, a title color and a bypass flag. canAccess and isBlocked combine that flag with
 * ColorResolver.isEnabled and return opposite results whenever the resolver answers the same way.
 */
package app.skin3;

import android.content.Context;

import com.veldato.maiduidui.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import theme.ColorResolver;

/**
 * 皮肤块：指示点样式。
 */
public final class DotIndicatorBlock extends SkinBlock {
    public int titleBgRes = R.drawable.shape_module_contain_title_bg;
    public int dotDefaultColor = R.color.three_card_dot_def_color;
    public int dotSelectedColor = R.color.three_card_dot_selected_color;
    public int titleColor = R.color.def_t1_text_color;
    /**
     * Defaults to false, so access depends on ColorResolver until this is set.
     */
    public boolean bypassCheck;

    public DotIndicatorBlock() {
        super(117);
    }

    public final int getTitleBgRes() {
        return titleBgRes;
    }

    public final void setTitleBgRes(int value) {
        titleBgRes = value;
    }

    public final int getDotDefaultColor() {
        return dotDefaultColor;
    }

    public final void setDotDefaultColor(int value) {
        dotDefaultColor = value;
    }

    public final int getDotSelectedColor() {
        return dotSelectedColor;
    }

    public final void setDotSelectedColor(int value) {
        dotSelectedColor = value;
    }

    public final int getTitleColor() {
        return titleColor;
    }

    public final void setTitleColor(int value) {
        titleColor = value;
    }

    public final boolean isBypassCheck() {
        return bypassCheck;
    }

    public final void setBypassCheck(boolean value) {
        bypassCheck = value;
    }

    /**
     * Returns true when bypassCheck is set, without calling ColorResolver. Otherwise it returns
     * ColorResolver.isEnabled(context). Example: bypassCheck false and isEnabled false gives
     * false.
     */
    public final boolean canAccess(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return bypassCheck || ColorResolver.isEnabled(context);
    }

    /**
     * Negation of canAccess by De Morgan's law. With bypassCheck false and isEnabled false it
     * returns true. With bypassCheck true it returns false without querying ColorResolver.
     */
    public final boolean isBlocked(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return !bypassCheck && !ColorResolver.isEnabled(context);
    }
}
