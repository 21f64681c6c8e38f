/*
 * Holds an immutable width and height in dp and compares, hashes and prints by value. copy builds
 * a new instance from two explicit floats. copy$default lets a caller keep either current field by
 * setting bits in a mask. getWidthValue and getHeightValue return the same fields as getWidthDp
 * and getHeightDp.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 全宽背景图规格
 *
 * @param widthDp 宽度（Dp）
 * @param heightDp 高度（Dp）
 * */
public final class FullWidthBackgroundSpec {
    /**
     * @param widthDp 宽度（Dp）
     * @param heightDp 高度（Dp）
     * */
    public FullWidthBackgroundSpec(float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public final float getWidthDp() {
        return this.widthDp;
    }

    public final float getHeightDp() {
        return this.heightDp;
    }

    @NotNull
    public final FullWidthBackgroundSpec copy(float widthDp, float heightDp) {
        return new FullWidthBackgroundSpec(widthDp, heightDp);
    }

    /**
     * Bit 1 keeps this spec's width and bit 2 keeps its height; the matching argument is then
     * ignored. For example, with spec (360, 200), copy$default(spec, 10f, 50f, 2, null) yields
     * (10, 200).
     */
    public static FullWidthBackgroundSpec copy$default(FullWidthBackgroundSpec spec, float widthDp, float heightDp, int mask, Object marker) {
        if ((mask & 1) != 0) {
            widthDp = spec.widthDp;
        }

        if ((mask & 2) != 0) {
            heightDp = spec.heightDp;
        }

        return spec.copy(widthDp, heightDp);
    }

    @Override
    @NotNull
    public String toString() {
        return "FullWidthBackgroundSpec(widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ")";
    }

    @Override
    public int hashCode() {
        int widthHash = Float.floatToIntBits(this.widthDp);
        // Int overflow in the multiply simply wraps. Using the raw float bits keeps the hash
        // consistent with equals: both treat NaN as equal to NaN and 0.0f as different from -0.0f.
        return widthHash * 31 + Float.floatToIntBits(this.heightDp);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof FullWidthBackgroundSpec) {
                FullWidthBackgroundSpec spec = (FullWidthBackgroundSpec)other;
                // Float.compare is used instead of ==, so NaN fields compare equal and the two
                // zero signs differ, which matches hashCode.
                if (Float.compare(this.widthDp, spec.widthDp) != 0) {
                    return false;
                }

                if (Float.compare(this.heightDp, spec.heightDp) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final float getWidthValue() {
        return this.widthDp;
    }

    public final float getHeightValue() {
        return this.heightDp;
    }

    // 宽度
    public final float widthDp;
    // 高度
    public final float heightDp;
}
