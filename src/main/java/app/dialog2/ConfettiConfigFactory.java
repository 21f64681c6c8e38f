/*
 * Builds confetti presets from a fixed set of public constants, with one shared instance exposed
 * for callers. The fall and burst methods differ only in the speed, spin and launch-centre ratio
 * they pass, and both forward to createConfig. createConfig turns a spread width into a start
 * angle so that the spread is centred on spreadAngle. It then packs everything into a
 * ConfettiPreset.
 */
package app.dialog2;

import com.veldato.maiduidui.view.ConfettiMotionMode;

import org.jetbrains.annotations.NotNull;

public final class ConfettiConfigFactory {
    public static final int defaultCount = 15;
    public static final float defaultAngle = 270f;
    public static final int burstCount = 15;
    public static final float burstAngle = 270f;
    public static final float spreadAngle = 270f;
    public static final float minSpeed = 0f;
    public static final float maxSpeed = 24f;
    public static final float minSpin = 0.12f;
    public static final float maxSpin = 0.12f;
    public static final float fadeRatio = 0.5f;
    public static final float driftRatio = 0.33333334f;
    public static final ConfettiMotionMode fallMode = ConfettiMotionMode.FALL_AFTER_APEX;
    public static final ConfettiMotionMode burstMode = fallMode;

    /**
     * Shared instance for callers; the class keeps no mutable state, so every call with the same
     * arguments builds an equal preset.
     */
    public static final ConfettiConfigFactory instance = new ConfettiConfigFactory();


    @NotNull
    public final ConfettiPreset createFallConfig() {
        // Fall preset: 15 pieces over a 270 degree spread, speed 0, spin 0.12, launch-centre ratio
        // 0.5.
        return this.createConfig(
                defaultCount,
                defaultAngle,
                minSpeed,
                minSpin,
                fadeRatio,
                fallMode
        );
    }

    @NotNull
    public final ConfettiPreset createBurstConfig() {
        // Burst preset: the same count, spread and spin as the fall preset, but speed 24 and a
        // launch-centre ratio of about one third. burstMode is the same FALL_AFTER_APEX mode as
        // fallMode.
        return this.createConfig(
                burstCount,
                burstAngle,
                maxSpeed,
                maxSpin,
                driftRatio,
                burstMode
        );
    }

    public final ConfettiPreset createConfig(
            int count,
            float spreadAngleRange,
            float speed,
            float spin,
            float launchCenterRatio,
            ConfettiMotionMode motionMode
    ) {
        // the spread range is centred on 270 degrees
        float launchStartAngle = spreadAngle - spreadAngleRange / 2f;
        // Example: spreadAngleRange 270 gives a start of 270 - 135 = 135, so the arc runs from 135
        // to 405 degrees. A range of 0 starts and ends at 270.
        return new ConfettiPreset(count, launchStartAngle, spreadAngleRange, speed, spin, launchCenterRatio, motionMode);
    }

}
