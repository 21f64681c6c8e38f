/*
 * Skin block with uuid 105 that holds a shadow color and a list of gradient colors as hex strings,
 * not resource ids.
 */
package app.skin3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：一组颜色与一个单色，均为十六进制字符串。
 */
public final class GradientShadowBlock extends SkinBlock {
    @NotNull
    public String shadowColor = "#22000000";
    /**
     * The default list has one entry. The setter accepts any length, including empty, and the
     * getter returns the same array object.
     */
    @NotNull
    public String[] gradientColors = new String[]{"#00A9FF"};

    public GradientShadowBlock() {
        super(105);
    }

    @NotNull
    public final String getShadowColor() {
        return shadowColor;
    }

    public final void setShadowColor(@NotNull String value) {
        // Null is rejected before the assignment.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        shadowColor = value;
    }

    @NotNull
    public final String[] getGradientColors() {
        return gradientColors;
    }

    public final void setGradientColors(@NotNull String[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        gradientColors = value;
    }
}
