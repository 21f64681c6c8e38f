/*
 * Holds an immutable container width and item gap in dp, with value-based equals, hashCode and
 * toString. copy makes a new instance from two explicit floats. copy$default keeps the existing
 * width when bit 1 of the mask is set and the existing gap when bit 2 is set. getWidthSpec and
 * getGapSpec return the same fields as the plain getters.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param containerWidthDp 容器宽度 Dp
 * @param itemGapDp 子项之间间隔 Dp
 * */
public final class RewardLayoutSpec {
    public RewardLayoutSpec(float containerWidthDp, float itemGapDp) {
        this.containerWidthDp = containerWidthDp;
        this.itemGapDp = itemGapDp;
    }

    public final float getContainerWidthDp() {
        return this.containerWidthDp;
    }

    public final float getItemGapDp() {
        return this.itemGapDp;
    }

    @NotNull
    public final RewardLayoutSpec copy(float containerWidthDp, float itemGapDp) {
        return new RewardLayoutSpec(containerWidthDp, itemGapDp);
    }

    /**
     * The mask picks which fields come from spec. For example, mask 1 on spec (300, 8) with
     * arguments (0, 12) gives (300, 12), and mask 3 returns an equal copy of spec.
     */
    public static RewardLayoutSpec copy$default(RewardLayoutSpec spec, float containerWidthDp, float itemGapDp, int mask, Object marker) {
        if ((mask & 1) != 0) {
            containerWidthDp = spec.containerWidthDp;
        }

        if ((mask & 2) != 0) {
            itemGapDp = spec.itemGapDp;
        }

        return spec.copy(containerWidthDp, itemGapDp);
    }

    @Override
    @NotNull
    public String toString() {
        return "RewardLayoutSpec(containerWidthDp=" + this.containerWidthDp + ", itemGapDp=" + this.itemGapDp + ")";
    }

    @Override
    public int hashCode() {
        int widthHash = Float.floatToIntBits(this.containerWidthDp);
        // The hash is derived from the raw float bits, so it agrees with the Float.compare checks
        // in equals, including for NaN and signed zero. Overflow wraps silently.
        return widthHash * 31 + Float.floatToIntBits(this.itemGapDp);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof RewardLayoutSpec) {
                RewardLayoutSpec spec = (RewardLayoutSpec)other;
                // Float.compare makes NaN equal to itself and separates 0.0f from -0.0f, matching
                // the bit-based hashCode.
                if (Float.compare(this.containerWidthDp, spec.containerWidthDp) != 0) {
                    return false;
                }

                if (Float.compare(this.itemGapDp, spec.itemGapDp) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final float getWidthSpec() {
        return this.containerWidthDp;
    }

    public final float getGapSpec() {
        return this.itemGapDp;
    }

    public final float containerWidthDp;
    public final float itemGapDp;
}
