/*
 * Holds one immutable set of confetti animation settings: how many pieces to launch, the start and
 * sweep angles, a launch speed offset in dp, a delay jitter in seconds, a fade-start ratio and a
 * motion mode. Callers can read the values through the public final fields, the getters or the
 * positional componentN accessors, and all three return the same stored values. New variants are
 * made with copy or copy$default, never by changing an instance. equals and hashCode cover all
 * seven values, so two presets built from the same arguments are interchangeable as map keys.
 */
package app.dialog2;

import com.veldato.maiduidui.view.ConfettiMotionMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 撒花动画预设参数
 */
public final class ConfettiPreset {
    public final int burstCount;
    public final float startAngleDeg;
    public final float sweepAngleDeg;
    public final float launchSpeedOffsetDp;
    public final float launchDelayJitterSec;
    public final float fadeStartRatio;
    @NotNull
    public final ConfettiMotionMode motionMode;

    /**
     * Stores the arguments exactly as given, with no range checks; motionMode is only annotated as
     * non-null and is not checked at runtime.
     */
    public ConfettiPreset(int burstCount, float startAngleDeg, float sweepAngleDeg, float launchSpeedOffsetDp, float launchDelayJitterSec, float fadeStartRatio, @NotNull ConfettiMotionMode motionMode) {
        super();
        this.burstCount = burstCount;
        this.startAngleDeg = startAngleDeg;
        this.sweepAngleDeg = sweepAngleDeg;
        this.launchSpeedOffsetDp = launchSpeedOffsetDp;
        this.launchDelayJitterSec = launchDelayJitterSec;
        this.fadeStartRatio = fadeStartRatio;
        this.motionMode = motionMode;
    }

    public final int getBurstCount() {
        return this.burstCount;
    }

    public final float getStartAngleDeg() {
        return this.startAngleDeg;
    }

    public final float getSweepAngleDeg() {
        return this.sweepAngleDeg;
    }

    public final float getLaunchSpeedOffsetDp() {
        return this.launchSpeedOffsetDp;
    }

    public final float getLaunchDelayJitterSec() {
        return this.launchDelayJitterSec;
    }

    public final float getFadeStartRatio() {
        return this.fadeStartRatio;
    }

    @NotNull
    public final ConfettiMotionMode getMotionMode() {
        return this.motionMode;
    }

    /**
     * component1 to component7 return the fields in constructor order, so they support positional
     * destructuring.
     */
    public final int component1() {
        return this.burstCount;
    }

    public final float component2() {
        return this.startAngleDeg;
    }

    public final float component3() {
        return this.sweepAngleDeg;
    }

    public final float component4() {
        return this.launchSpeedOffsetDp;
    }

    public final float component5() {
        return this.launchDelayJitterSec;
    }

    public final float component6() {
        return this.fadeStartRatio;
    }

    @NotNull
    public final ConfettiMotionMode component7() {
        return this.motionMode;
    }

    /**
     * Takes no value from this instance; every field of the result comes from the arguments.
     */
    @NotNull
    public final ConfettiPreset copy(int burstCount, float startAngleDeg, float sweepAngleDeg, float launchSpeedOffsetDp, float launchDelayJitterSec, float fadeStartRatio, @NotNull ConfettiMotionMode motionMode) {
        return new ConfettiPreset(burstCount, startAngleDeg, sweepAngleDeg, launchSpeedOffsetDp, launchDelayJitterSec, fadeStartRatio, motionMode);
    }

    /**
     * Each set bit in mask keeps that field from preset instead of the passed argument: 1
     * burstCount, 2 startAngleDeg, 4 sweepAngleDeg, 8 launchSpeedOffsetDp, 16
     * launchDelayJitterSec, 32 fadeStartRatio, 64 motionMode. For example, mask 6 keeps both
     * angles from preset and uses the passed values for the other five fields; marker is not read.
     */
    public static ConfettiPreset copy$default(ConfettiPreset preset, int burstCount, float startAngleDeg, float sweepAngleDeg, float launchSpeedOffsetDp, float launchDelayJitterSec, float fadeStartRatio, ConfettiMotionMode motionMode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            burstCount = preset.burstCount;
        }

        if ((mask & 2) != 0) {
            startAngleDeg = preset.startAngleDeg;
        }

        if ((mask & 4) != 0) {
            sweepAngleDeg = preset.sweepAngleDeg;
        }

        if ((mask & 8) != 0) {
            launchSpeedOffsetDp = preset.launchSpeedOffsetDp;
        }

        if ((mask & 16) != 0) {
            launchDelayJitterSec = preset.launchDelayJitterSec;
        }

        if ((mask & 32) != 0) {
            fadeStartRatio = preset.fadeStartRatio;
        }

        if ((mask & 64) != 0) {
            motionMode = preset.motionMode;
        }

        return preset.copy(burstCount, startAngleDeg, sweepAngleDeg, launchSpeedOffsetDp, launchDelayJitterSec, fadeStartRatio, motionMode);
    }

    @NotNull
    public String toString() {
        // The label printed is CommunityRewardConfettiPreset rather than the class name, so
        // searches in logs must use that text.
        return "CommunityRewardConfettiPreset(burstCount=" + this.burstCount + ", startAngleDeg=" + this.startAngleDeg + ", sweepAngleDeg=" + this.sweepAngleDeg + ", launchSpeedOffsetDp=" + this.launchSpeedOffsetDp + ", launchDelayJitterSec=" + this.launchDelayJitterSec + ", fadeStartRatio=" + this.fadeStartRatio + ", motionMode=" + this.motionMode + ")";
    }

    public int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 step. Floats are
        // hashed by their bit patterns, which matches equals: 0.0f and -0.0f differ, and NaN
        // equals itself.
        int result = this.burstCount;
        result = result * 31 + Float.floatToIntBits(this.startAngleDeg);
        result = result * 31 + Float.floatToIntBits(this.sweepAngleDeg);
        result = result * 31 + Float.floatToIntBits(this.launchSpeedOffsetDp);
        result = result * 31 + Float.floatToIntBits(this.launchDelayJitterSec);
        result = result * 31 + Float.floatToIntBits(this.fadeStartRatio);
        result = result * 31 + this.motionMode.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        // Fields are compared in declaration order and the first mismatch returns false. Floats
        // are compared with Float.compare, not ==, and motionMode is compared by reference
        // identity.
        if (this == other) {
            return true;
        } else if (!(other instanceof ConfettiPreset)) {
            return false;
        } else {
            ConfettiPreset preset = (ConfettiPreset)other;
            if (this.burstCount != preset.burstCount) {
                return false;
            } else if (Float.compare(this.startAngleDeg, preset.startAngleDeg) != 0) {
                return false;
            } else if (Float.compare(this.sweepAngleDeg, preset.sweepAngleDeg) != 0) {
                return false;
            } else if (Float.compare(this.launchSpeedOffsetDp, preset.launchSpeedOffsetDp) != 0) {
                return false;
            } else if (Float.compare(this.launchDelayJitterSec, preset.launchDelayJitterSec) != 0) {
                return false;
            } else if (Float.compare(this.fadeStartRatio, preset.fadeStartRatio) != 0) {
                return false;
            } else {
                return this.motionMode == preset.motionMode;
            }
        }
    }
}
