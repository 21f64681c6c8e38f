/*
 * Holds eight millisecond timings for a reward illustration animation as an immutable value, with
 * per-field getters, positional componentN accessors, copy helpers and value-based equality.
 * getDelayForItem is the only derived value: it staggers reward items by adding a per-item step to
 * a base delay. copyWithDefaults builds on copy and takes each field from either the existing spec
 * or the caller's argument, chosen by a bit mask.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunityRewardIllustrationAnimationSpec {

    /**
     * Delay before the first reward item starts; getDelayForItem(0) returns exactly this.
     */
    public final long rewardBaseDelayMs;
    /**
     * Added once per item index on top of rewardBaseDelayMs to stagger the items.
     */
    public final long rewardItemStepDelayMs;
    public final long rewardItemFadeDurationMs;
    public final long rewardItemSpringDurationMs;
    public final long trailingTextDelayMs;
    public final long titleDelayMs;
    public final long subTitleDelayMs;
    public final long confirmDelayMs;

    public CommunityRewardIllustrationAnimationSpec(
            long rewardBaseDelayMs,
            long rewardItemStepDelayMs,
            long rewardItemFadeDurationMs,
            long rewardItemSpringDurationMs,
            long trailingTextDelayMs,
            long titleDelayMs,
            long subTitleDelayMs,
            long confirmDelayMs
    ) {
        this.rewardBaseDelayMs = rewardBaseDelayMs;
        this.rewardItemStepDelayMs = rewardItemStepDelayMs;
        this.rewardItemFadeDurationMs = rewardItemFadeDurationMs;
        this.rewardItemSpringDurationMs = rewardItemSpringDurationMs;
        this.trailingTextDelayMs = trailingTextDelayMs;
        this.titleDelayMs = titleDelayMs;
        this.subTitleDelayMs = subTitleDelayMs;
        this.confirmDelayMs = confirmDelayMs;
    }

    /**
     * Each getXValue accessor returns its field unchanged, with no unit conversion.
     */
    public final long getRewardBaseDelayValue() {
        return rewardBaseDelayMs;
    }

    public final long getRewardItemStepDelayValue() {
        return rewardItemStepDelayMs;
    }

    public final long getRewardItemFadeDurationValue() {
        return rewardItemFadeDurationMs;
    }

    public final long getRewardItemSpringDurationValue() {
        return rewardItemSpringDurationMs;
    }

    public final long getTrailingTextDelayValue() {
        return trailingTextDelayMs;
    }

    public final long getTitleDelayValue() {
        return titleDelayMs;
    }

    public final long getSubTitleDelayValue() {
        return subTitleDelayMs;
    }

    public final long getConfirmDelayValue() {
        return confirmDelayMs;
    }

    /**
     * Linear stagger: with base 200 and step 50, index 0 gives 200 and index 3 gives 200 + 50 * 3
     * = 350. Negative indexes give delays below the base, and no bound is applied.
     */
    public final long getDelayForItem(int index) {
        return rewardBaseDelayMs + rewardItemStepDelayMs * (long) index;
    }
    /**
     * component1 to component8 return the fields in constructor parameter order, so positional
     * destructuring depends on that order staying fixed.
     */
    public final long component1() {
        return rewardBaseDelayMs;
    }

    public final long component2() {
        return rewardItemStepDelayMs;
    }

    public final long component3() {
        return rewardItemFadeDurationMs;
    }

    public final long component4() {
        return rewardItemSpringDurationMs;
    }

    public final long component5() {
        return trailingTextDelayMs;
    }

    public final long component6() {
        return titleDelayMs;
    }

    public final long component7() {
        return subTitleDelayMs;
    }

    public final long component8() {
        return confirmDelayMs;
    }

    /**
     * Returns a new instance built only from the arguments; the current fields are not read, so
     * callers wanting partial changes go through copyWithDefaults.
     */
    @NotNull
    public final CommunityRewardIllustrationAnimationSpec copy(long rewardBaseDelayMs, long rewardItemStepDelayMs, long rewardItemFadeDurationMs, long rewardItemSpringDurationMs, long trailingTextDelayMs, long titleDelayMs, long subTitleDelayMs, long confirmDelayMs) {

        return new CommunityRewardIllustrationAnimationSpec(rewardBaseDelayMs, rewardItemStepDelayMs, rewardItemFadeDurationMs, rewardItemSpringDurationMs, trailingTextDelayMs, titleDelayMs, subTitleDelayMs, confirmDelayMs);
    }

    // Each set bit in mask keeps the spec's current value for the matching argument.
    public static CommunityRewardIllustrationAnimationSpec copyWithDefaults(CommunityRewardIllustrationAnimationSpec spec, long rewardBaseDelayMs, long rewardItemStepDelayMs, long rewardItemFadeDurationMs, long rewardItemSpringDurationMs, long trailingTextDelayMs, long titleDelayMs, long subTitleDelayMs, long confirmDelayMs, int mask, Object ignored) {
        // Bit n (values 1 through 128) maps to the n-th parameter in constructor order. Example:
        // mask 5 = 1 | 4 keeps the spec's base delay and fade duration and takes the other six
        // values from the arguments; mask 0 takes all eight from the arguments.
        return spec.copy((mask & 1) != 0 ? spec.rewardBaseDelayMs : rewardBaseDelayMs, (mask & 2) != 0 ? spec.rewardItemStepDelayMs : rewardItemStepDelayMs, (mask & 4) != 0 ? spec.rewardItemFadeDurationMs : rewardItemFadeDurationMs, (mask & 8) != 0 ? spec.rewardItemSpringDurationMs : rewardItemSpringDurationMs, (mask & 16) != 0 ? spec.trailingTextDelayMs : trailingTextDelayMs, (mask & 32) != 0 ? spec.titleDelayMs : titleDelayMs, (mask & 64) != 0 ? spec.subTitleDelayMs : subTitleDelayMs, (mask & 128) != 0 ? spec.confirmDelayMs : confirmDelayMs);
    }

    @NotNull
    public java.lang.String toString() {
        // Lists all eight fields by name in constructor order.
        return "CommunityRewardIllustrationAnimationSpec(rewardBaseDelayMs=" + rewardBaseDelayMs + ", rewardItemStepDelayMs=" + rewardItemStepDelayMs + ", rewardItemFadeDurationMs=" + rewardItemFadeDurationMs + ", rewardItemSpringDurationMs=" + rewardItemSpringDurationMs + ", trailingTextDelayMs=" + trailingTextDelayMs + ", titleDelayMs=" + titleDelayMs + ", subTitleDelayMs=" + subTitleDelayMs + ", confirmDelayMs=" + confirmDelayMs + ")";
    }

    public int hashCode() {
        // Folds the eight fields in constructor order with multiplier 31, covering the same fields
        // equals compares, so equal specs hash equally.
        int result = Long.hashCode(rewardBaseDelayMs);
        result = result * 31 + Long.hashCode(rewardItemStepDelayMs);
        result = result * 31 + Long.hashCode(rewardItemFadeDurationMs);
        result = result * 31 + Long.hashCode(rewardItemSpringDurationMs);
        result = result * 31 + Long.hashCode(trailingTextDelayMs);
        result = result * 31 + Long.hashCode(titleDelayMs);
        result = result * 31 + Long.hashCode(subTitleDelayMs);
        result = result * 31 + Long.hashCode(confirmDelayMs);
        return result;
    }

    public boolean equals(@Nullable java.lang.Object other) {
        // Checks identity first, then type, which also rejects null, then compares the fields one
        // by one in constructor order and stops at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommunityRewardIllustrationAnimationSpec)) {
            return false;
        }
        CommunityRewardIllustrationAnimationSpec that = (CommunityRewardIllustrationAnimationSpec) other;
        if (rewardBaseDelayMs != that.rewardBaseDelayMs) {
            return false;
        }
        if (rewardItemStepDelayMs != that.rewardItemStepDelayMs) {
            return false;
        }
        if (rewardItemFadeDurationMs != that.rewardItemFadeDurationMs) {
            return false;
        }
        if (rewardItemSpringDurationMs != that.rewardItemSpringDurationMs) {
            return false;
        }
        if (trailingTextDelayMs != that.trailingTextDelayMs) {
            return false;
        }
        if (titleDelayMs != that.titleDelayMs) {
            return false;
        }
        if (subTitleDelayMs != that.subTitleDelayMs) {
            return false;
        }
        return confirmDelayMs == that.confirmDelayMs;
    }
}
