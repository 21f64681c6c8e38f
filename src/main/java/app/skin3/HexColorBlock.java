/*
 * Skin block with uuid 104 that holds a shadow color and a background color as hex strings, both
 * starting from fixed eight-digit defaults.
 */
package app.skin3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 皮肤块：以十六进制字符串描述的两项颜色。
 */
public final class HexColorBlock extends SkinBlock {
    @NotNull
    public String shadowColor = "#99FFFFFF";
    @NotNull
    public String backgroundColor = "#FFFFFFFF";

    public HexColorBlock() {
        super(104);
    }

    @NotNull
    public final String getShadowColor() {
        return shadowColor;
    }

    public final void setShadowColor(@NotNull String value) {
        // The setters reject null but do not check the string format, so any text is stored as
        // given.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        shadowColor = value;
    }

    @NotNull
    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        backgroundColor = value;
    }
}
