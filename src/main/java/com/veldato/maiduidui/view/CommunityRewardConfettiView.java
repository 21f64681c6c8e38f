/*
 * Draws a one-shot confetti burst: once animation is started and the view has a size, particles
 * are placed evenly along a circular arc around a burst center, and each is launched outward along
 * its own arc angle with random speed, gravity, drag, lifetime, color and shape. Each onDraw
 * spawns the burst if it has not been spawned yet, measures the time since the previous frame
 * (capped), advances each particle's launch delay, physics and lifetime, removes finished or
 * off-screen particles, draws the rest with a computed alpha, and schedules another frame while
 * animating or while particles remain. The setters only store configuration, which
 * spawnBurstIfNeeded reads when it builds the particles, so they must be called before the burst
 * spawns to affect it. ConfettiParticle holds per-particle fixed shape and physics values plus
 * mutable motion state, and one Paint, Path and pair of RectFs are reused for every particle.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.random.Random;

import kotlin.random.RandomKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.math.MathUtils;
/**
 * 社区奖励彩纸动画：粒子沿圆弧排布后向外飞散，受重力与阻尼影响。
 */
public final class CommunityRewardConfettiView extends View {

    /**
     * Default horizontal burst center, as a fraction of the view width, used when no center has
     * been set.
     */
    public static final float CENTER_X_RATIO = 0.5F;
    /**
     * Drag factor given only to dot particles; other particles draw theirs from
     * LINEAR_DRAG_MIN..LINEAR_DRAG_MAX.
     */
    public static final float LINEAR_DRAG_DEFAULT = 0.975F;
    /**
     * Default vertical burst center as a fraction of the view height; for a view 1000 px tall the
     * center sits at y = 580.
     */
    public static final float CENTER_Y_RATIO = 0.58F;
    /**
     * Lower bound, in seconds, of the fade-out time a FADE_AFTER_APEX particle takes once it stops
     * at its apex.
     */
    public static final float APEX_FADE_DURATION_MIN_SEC = 0.35F;
    /**
     * Extra distance, in dp, a particle may travel past any view edge before updateParticleState
     * removes it.
     */
    public static final float OUT_OF_BOUNDS_MARGIN_DP = 12.0F;
    /**
     * Upper bound, in seconds, of the apex fade-out time.
     */
    public static final float APEX_FADE_DURATION_MAX_SEC = 0.55F;
    /**
     * A particle becomes a dot when its random roll in [0, 1) is below this value.
     */
    public static final float DOT_CHANCE = 0.0F;
    /**
     * Multiplier from degrees to radians (pi / 180).
     */
    public static final float DEG_TO_RAD = 0.017453292F;
    /**
     * Maximum random tilt, in degrees either way, added to each particle's base rotation.
     */
    public static final float ROTATION_JITTER_DEG = 4.0F;
    /**
     * Multiplier from radians to degrees (180 / pi).
     */
    public static final float RAD_TO_DEG = 57.29578F;
    /**
     * Lower bound of the spin speed magnitude, in degrees per second; the sign is chosen from the
     * launch direction.
     */
    public static final float ROTATION_VELOCITY_MIN = 40.0F;
    public static final float SCALE_10_0 = 10.0F;
    /**
     * Upper bound of the spin speed magnitude, in degrees per second.
     */
    public static final float ROTATION_VELOCITY_MAX = 85.0F;
    public static final float SCALE_22_0 = 22.0F;
    /**
     * Lower bound of the spin acceleration magnitude, in degrees per second squared.
     */
    public static final float ROTATION_ACCELERATION_MIN = 55.0F;
    public static final float SCALE_4_0 = 4.0F;
    /**
     * Upper bound of the spin acceleration magnitude, in degrees per second squared.
     */
    public static final float ROTATION_ACCELERATION_MAX = 105.0F;
    public static final float SCALE_8_0 = 8.0F;
    /**
     * Shortest particle lifetime in seconds, counted from launch, not from spawn.
     */
    public static final float LIFETIME_MIN_SEC = 3.0F;
    /**
     * Constant added to every non-dot particle's base rotation, in degrees.
     */
    public static final float BASE_ROTATION_OFFSET_DEG = 0.0F;
    /**
     * Longest particle lifetime in seconds.
     */
    public static final float LIFETIME_MAX_SEC = 4.2F;
    /**
     * Smallest dot diameter in dp.
     */
    public static final float DOT_SIZE_MIN_DP = 3.0F;
    /**
     * Fraction of the lifetime over which alpha ramps up from zero; with a 3.5 s lifetime the
     * fade-in lasts 0.42 s.
     */
    public static final float FADE_IN_PROGRESS = 0.12F;
    /**
     * Largest dot diameter in dp.
     */
    public static final float DOT_SIZE_MAX_DP = 5.0F;
    /**
     * Lowest base alpha of a non-dot particle, inclusive.
     */
    public static final int MIN_ALPHA = 140;
    /**
     * Smallest outer radius of a non-dot shape, in dp.
     */
    public static final float OUTER_RADIUS_MIN_DP = 9.0F;
    /**
     * Highest base alpha of a non-dot particle, inclusive because createParticle passes this value
     * plus one as the exclusive bound.
     */
    public static final int MAX_PARTICLE_ALPHA = 230;
    /**
     * Largest outer radius of a non-dot shape, in dp.
     */
    public static final float OUTER_RADIUS_MAX_DP = 15.0F;
    /**
     * Lowest base alpha of a dot, inclusive.
     */
    public static final int DOT_MIN_ALPHA = 238;
    /**
     * Thinnest band between outer and inner edge of a shape, in dp.
     */
    public static final float BAND_THICKNESS_MIN_DP = 4.0F;
    /**
     * Highest dot alpha and the ceiling the drawn alpha is clamped to.
     */
    public static final int MAX_ALPHA = 255;
    /**
     * Thickest band, in dp; since it is below the smallest outer radius, the inner radius stays at
     * least 2 dp before the 1 px floor.
     */
    public static final float BAND_THICKNESS_MAX_DP = 7.0F;
    /**
     * Smallest angular span of a shape, in degrees, centered on straight up in the particle's own
     * frame.
     */
    public static final float SWEEP_MIN_DEG = 52.0F;
    /**
     * Largest angular span of a shape, in degrees.
     */
    public static final float SWEEP_MAX_DEG = 78.0F;
    /**
     * Width and height of a non-dot particle as a multiple of its outer radius; a 12 dp radius
     * gives a 30 dp box.
     */
    public static final float SIZE_TO_RADIUS_RATIO = 2.5F;
    /**
     * Bound passed to nextInt, giving shape ids 0 to 3, which match the four SHAPE_ constants.
     */
    public static final int SHAPE_VARIANT_COUNT = 4;
    /**
     * Range, in degrees, by which the left and right ends of a shape are shifted independently.
     */
    public static final float ANGLE_OFFSET_MIN_DEG = -9.0F;
    public static final float ANGLE_OFFSET_MAX_DEG = 9.0F;
    /**
     * Range, in degrees, by which the inner edge is pulled in from each end so the inner edge is
     * shorter than the outer one.
     */
    public static final float TRIM_MIN_DEG = 3.0F;
    public static final float TRIM_MAX_DEG = 14.0F;
    /**
     * Range by which each outer endpoint's radius is scaled, making the two ends uneven.
     */
    public static final float RADIUS_SCALE_MIN = 0.82F;
    public static final float RADIUS_SCALE_MAX = 1.12F;
    /**
     * Range by which each inner endpoint's radius is scaled.
     */
    public static final float INNER_RADIUS_SCALE_MIN = 0.8F;
    public static final float INNER_RADIUS_SCALE_MAX = 1.08F;
    /**
     * Range for the radius of the outer curve's control point, relative to the outer radius.
     */
    public static final float OUTER_CURVE_SCALE_MIN = 0.84F;
    public static final float OUTER_CURVE_SCALE_MAX = 1.16F;
    /**
     * Range for the radius of the inner curve's control point, relative to the inner radius.
     */
    public static final float INNER_CURVE_SCALE_MIN = 0.58F;
    public static final float INNER_CURVE_SCALE_MAX = 0.96F;
    /**
     * Range, in degrees, by which the curve control points are swung away from straight up.
     */
    public static final float CURVE_BIAS_MIN_DEG = -12.0F;
    public static final float CURVE_BIAS_MAX_DEG = 12.0F;
    /**
     * Shape ids stored in ConfettiParticle.shapeVariant and dispatched in drawShapeByVariant; any
     * other value draws a ribbon.
     */
    public static final int SHAPE_RING = 0;
    public static final int SHAPE_WEDGE = 1;
    public static final int SHAPE_CURL = 2;
    public static final int SHAPE_RIBBON = 3;
    /**
     * Default distance, in dp, from the burst center to each particle's start point.
     */
    public static final float BURST_RADIUS_BASE = 100.0F;
    /**
     * Default arc start angle; with y pointing down, 135 degrees is down-left.
     */
    public static final float ARC_START_DEG = 135.0F;
    /**
     * Default arc sweep; from 135 to 405 degrees the particles cover left, up and right, leaving
     * the bottom 90 degrees empty.
     */
    public static final float ARC_SWEEP_DEG = 270.0F;
    /**
     * Base launch speed in dp per second; the random range adds up to 60, so speeds run from 185
     * up to LAUNCH_SPEED_MAX_DP before the offset.
     */
    public static final float LAUNCH_SPEED_BASE_DP = 185.0F;
    public static final float LAUNCH_SPEED_MAX_DP = 245.0F;
    /**
     * Lowest downward acceleration, in dp per second squared.
     */
    public static final float GRAVITY_MIN_DP = 145.0F;
    /**
     * Time step used for the first frame after a start or stop, one sixtieth of a second.
     */
    public static final float FRAME_DT_DEFAULT = 0.016666668F;
    /**
     * Highest downward acceleration, in dp per second squared.
     */
    public static final float GRAVITY_MAX_DP = 190.0F;
    /**
     * Cap on one frame's time step in milliseconds; after a 500 ms stall the particles advance
     * only 0.034 s.
     */
    public static final long MAX_FRAME_DT_MS = 34L;
    /**
     * Width of the random launch speed range in dp per second.
     */
    public static final float LAUNCH_SPEED_RANGE_DP = 60.0F;
    /**
     * Upper limit on particles per burst and the list's initial capacity.
     */
    public static final int MAX_BURST_COUNT = 36;
    /**
     * Lowest per-frame velocity retention factor, defined for a 1/60 s frame.
     */
    public static final float LINEAR_DRAG_MIN = 0.968F;
    /**
     * Particle count used until setBurstCount is called and after resetConfig.
     */
    public static final int DEFAULT_BURST_COUNT = 15;
    /**
     * Highest per-frame velocity retention factor.
     */
    public static final float LINEAR_DRAG_MAX = 0.978F;

    /**
     * Colors a non-dot particle is picked from, each with equal chance.
     */
    @NotNull
    public static final int[] PALETTE = new int[] {
            Color.parseColor("#FFD54F"),
            Color.parseColor("#FF8A65"),
            Color.parseColor("#81D4FA"),
            Color.parseColor("#80CBC4"),
            Color.parseColor("#F48FB1"),
            Color.parseColor("#B39DDB"),
            Color.parseColor("#AED581"),
            Color.parseColor("#FFCC80")
    };

    /**
     * Shared by every particle; color and alpha are set again right before each particle is drawn.
     */
    @NotNull
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the outer arc in a ring shape, refilled for each ring.
     */
    @NotNull
    public final RectF outerRect = new RectF();
    /**
     * Bounds of the inner arc in a ring shape, refilled for each ring.
     */
    @NotNull
    public final RectF innerRect = new RectF();
    /**
     * Outline of the current non-dot particle, reset before each shape is built.
     */
    @NotNull
    public final Path shapePath = new Path();
    /**
     * Live particles: filled by spawnBurstIfNeeded, trimmed by updateParticleState, emptied by
     * clearParticles and onSizeChanged.
     */
    @NotNull
    public final ArrayList<ConfettiParticle> confettiParticles = new ArrayList<>(MAX_BURST_COUNT);
    /**
     * Seeded from the uptime clock when the view is built, so each view instance gets its own
     * sequence.
     */
    @NotNull
    public final Random random = RandomKt.Random(SystemClock.elapsedRealtime());
    /**
     * While true, onDraw spawns and advances particles; while false, existing particles are only
     * drawn where they are.
     */
    public boolean animating;
    /**
     * Uptime of the previous animated frame; 0 means none, which makes the next frame use
     * FRAME_DT_DEFAULT.
     */
    public long lastFrameMs;
    /**
     * Set once a burst has been spawned so that an emptied list does not spawn another one; onDraw
     * also needs it before ending the animation.
     */
    public boolean burstTriggered;

    /**
     * Pixels per dp, read once at construction and used to scale every dp value.
     */
    public final float density;
    /**
     * Particle count for the next burst, kept within 1 to MAX_BURST_COUNT by the setter.
     */
    public int burstCount = DEFAULT_BURST_COUNT;
    /**
     * Optional overrides in pixels and degrees; null means spawnBurstIfNeeded falls back to its
     * defaults.
     */
    @Nullable
    public Float burstCenterX;
    @Nullable
    public Float burstCenterY;
    @Nullable
    public Float burstRadiusPx;
    @Nullable
    public Float burstArcStartDeg;
    @Nullable
    public Float burstArcSweepDeg;
    /**
     * Added to the base launch speed in dp per second; it is not clamped, so a negative value
     * slows particles.
     */
    public float speedOffsetDp;
    /**
     * Upper limit of each particle's random launch delay in seconds; 0 launches all particles
     * together.
     */
    public float launchDelayJitterSec;
    /**
     * Copied into each particle when it is created, so a change affects only later bursts.
     */
    @NotNull
    public ConfettiMotionMode motionMode;
    /**
     * Fraction of the view height below which falling particles fade out.
     */
    public float fadeStartRatio;

    /**
     * Delegates to the three-argument constructor with no attributes and no default style.
     */
    public CommunityRewardConfettiView(@NotNull Context context) {
        this(context, null, 0);
    }

    /**
     * Delegates with the given attributes and no default style.
     */
    public CommunityRewardConfettiView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the same defaults as resetConfig after reading the screen density; all shapes and dots
     * are filled, not stroked.
     */
    public CommunityRewardConfettiView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        density = getResources().getDisplayMetrics().density;
        burstCount = DEFAULT_BURST_COUNT;
        motionMode = ConfettiMotionMode.FALL_AFTER_APEX;
        fadeStartRatio = 1f / 3f;
    }

    /**
     * Clamps to 1..MAX_BURST_COUNT, so 0 becomes 1 and 50 becomes 36.
     */
    public final void setBurstCount(int count) {
        burstCount = Math.min(Math.max(count, 1), MAX_BURST_COUNT);
    }

    /**
     * Coordinates are in pixels relative to the view's own top-left corner.
     */
    public final void setBurstCenter(float centerX, float centerY) {
        burstCenterX = centerX;
        burstCenterY = centerY;
    }

    /**
     * A negative radius becomes 0, which puts every particle's start point on the center itself.
     */
    public final void setBurstRadiusPx(float radiusPx) {
        burstRadiusPx = Math.max(radiusPx, 0f);
    }

    /**
     * The start angle may be any value; a negative sweep becomes 0, which launches every particle
     * along the start angle.
     */
    public final void setBurstArc(float startAngleDeg, float sweepAngleDeg) {
        burstArcStartDeg = startAngleDeg;
        burstArcSweepDeg = Math.max(sweepAngleDeg, 0f);
    }

    /**
     * Stored as given; applied to each particle's speed in createParticle.
     */
    public final void setLaunchSpeedOffsetDp(float speedOffsetDp) {
        this.speedOffsetDp = speedOffsetDp;
    }

    /**
     * Negative values become 0, which gives every particle a delay of 0.
     */
    public final void setLaunchDelayJitterSec(float delayJitterSec) {
        launchDelayJitterSec = Math.max(delayJitterSec, 0f);
    }

    /**
     * Takes effect for particles created after the call.
     */
    public final void setMotionMode(@NotNull ConfettiMotionMode mode) {
        motionMode = mode;
    }

    /**
     * Kept within 0..1; at 1 the height-based fade never applies because its guard needs the
     * height above the fade line.
     */
    public final void setFadeStartRatio(float startRatio) {
        fadeStartRatio = MathUtils.clamp(startRatio, 0f, 1f);
    }

    /**
     * Restores only configuration; particles, animation flags and frame timing are left as they
     * are.
     */
    public final void resetConfig() {
        burstCount = DEFAULT_BURST_COUNT;
        burstCenterX = null;
        burstCenterY = null;
        burstRadiusPx = null;
        burstArcStartDeg = null;
        burstArcSweepDeg = null;
        speedOffsetDp = 0f;
        motionMode = ConfettiMotionMode.FALL_AFTER_APEX;
        launchDelayJitterSec = 0f;
        fadeStartRatio = 1f / 3f;
    }

    /**
     * Restarts the frame loop if the animating flag is still set when the view is attached again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            invalidate();
        }
    }

    /**
     * Stops advancing particles before detaching; the particle list is kept.
     */
    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Existing particles were placed for the old size, so they are dropped and the burst flag
     * cleared; if still animating, the next onDraw spawns a fresh burst for the new size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        confettiParticles.clear();
        burstTriggered = false;
    }

    /**
     * Runs one frame: spawn, step, draw, then request the next frame.
     */
    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // With no size nothing is drawn and no further frame is requested.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (animating) {
            // Spawns here as well as in startAnimation, because startAnimation may run before
            // layout gives the view a size.
            spawnBurstIfNeeded();

            long nowMs = SystemClock.elapsedRealtime();
            float dt;
            // No previous frame, so a nominal 1/60 s is used instead of a gap measured from 0.
            if (lastFrameMs == 0L) {
                dt = FRAME_DT_DEFAULT;
            } else {
                // A 16 ms gap gives dt = 0.016 s; a 120 ms gap is capped to 34 ms so particles do
                // not jump after a stall.
                long deltaMs = Math.min(nowMs - lastFrameMs, MAX_FRAME_DT_MS);
                dt = deltaMs / 1000f;
            }
            lastFrameMs = nowMs;

            updateParticleState(dt);
            // The animation ends only after a burst has been spawned and all of its particles
            // removed.
            if (burstTriggered && confettiParticles.isEmpty()) {
                animating = false;
            }
        }

        // Draws even when not animating, so particles left after stopAnimation stay visible where
        // they stopped.
        drawConfettiParticles(canvas);

        // Keeps requesting frames while animating or while any particle remains, including
        // particles frozen by stopAnimation.
        if (animating || !confettiParticles.isEmpty()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Ignored while already animating; a new burst spawns only if the particle list is empty, so
     * leftovers from a stopped run block it until clearParticles.
     */
    public final void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // Resetting the frame time makes the first frame use the default step instead of the gap
        // since the last run.
        lastFrameMs = 0L;
        burstTriggered = false;
        spawnBurstIfNeeded();
        invalidate();
    }

    /**
     * Physics stop advancing; particles stay in the list.
     */
    public final void stopAnimation() {
        animating = false;
        lastFrameMs = 0L;
    }

    /**
     * Drops all particles and clears the burst flag; if still animating, the next onDraw spawns a
     * new burst.
     */
    public final void clearParticles() {
        confettiParticles.clear();
        lastFrameMs = 0L;
        burstTriggered = false;
        invalidate();
    }

    /**
     * Builds the burst at most once per start: it needs a nonzero size, an empty list and the
     * burst flag clear.
     */
    public final void spawnBurstIfNeeded() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (!confettiParticles.isEmpty() || burstTriggered) {
            return;
        }
        // Set before the loop so a failure while creating particles cannot lead to a second burst.
        burstTriggered = true;

        // Clamped again here because burstCount is a public field that can be set without the
        // setter.
        int count = Math.min(Math.max(burstCount, 1), MAX_BURST_COUNT);
        // Each override falls back to its default: center at 50% width and 58% height, radius 100
        // dp, arc from 135 degrees over 270 degrees.
        float centerX = burstCenterX != null ? burstCenterX : w * CENTER_X_RATIO;
        float centerY = burstCenterY != null ? burstCenterY : h * CENTER_Y_RATIO;
        float radiusPx = burstRadiusPx != null ? burstRadiusPx : BURST_RADIUS_BASE * density;
        float arcStartDeg = burstArcStartDeg != null ? burstArcStartDeg : ARC_START_DEG;
        float arcSweepDeg = burstArcSweepDeg != null ? burstArcSweepDeg : ARC_SWEEP_DEG;
        float arcStartRad = arcStartDeg * DEG_TO_RAD;
        float arcSweepRad = arcSweepDeg * DEG_TO_RAD;
        // Dividing by count minus one puts the first and last particles exactly on the arc ends;
        // 15 particles over 270 degrees sit about 19.29 degrees apart, and a single particle sits
        // at the start angle.
        float angleStep = count > 1 ? (arcSweepRad / (count - 1)) : 0f;
        // 起点均匀分布在圆弧上，每个粒子沿所在角度向外飞出
        for (int i = 0; i < count; i++) {
            float angle = arcStartRad + (angleStep * i);
            // Start point on the circle; with y pointing down, a 200 px radius at 135 degrees
            // gives an offset of about (-141.4, +141.4).
            float startX = centerX + ((float) Math.cos(angle) * radiusPx);
            float startY = centerY + ((float) Math.sin(angle) * radiusPx);
            confettiParticles.add(createParticle(startX, startY, angle));
        }
    }

    /**
     * Builds one particle with random look and motion; its launch direction is the same angle as
     * its position on the arc.
     */
    @NotNull
    public final ConfettiParticle createParticle(float startX, float startY, float burstAngle) {
        // One roll decides between a dot and a shaped piece.
        float branchRoll = random.nextFloat();
        // Stays 0 for dots, which are drawn without rotation.
        float baseRotationDegrees = 0f;
        boolean dot = branchRoll < DOT_CHANCE;
        // With no offset and a roll of 0.5 the speed is 215 dp/s, which is 645 px/s at density 3.
        float launchSpeedDp = speedOffsetDp + LAUNCH_SPEED_BASE_DP + random.nextFloat() * LAUNCH_SPEED_RANGE_DP;
        float launchSpeed = density * launchSpeedDp;

        float sizePx;
        int alphaBase;
        int color;
        float cornerRadiusPx;
        float bandThicknessPx;
        float outerRadiusPx;
        float drag;
        float rotationVelocity;
        float rotationAcceleration;
        float sweepAngleDeg;
        int shapeVariant;
        float leftAngleOffsetDeg;
        float rightAngleOffsetDeg;
        float innerLeftTrimDeg;
        float innerRightTrimDeg;
        float leftRadiusScale;
        float rightRadiusScale;
        float innerLeftRadiusScale;
        float innerRightRadiusScale;
        float outerCurveScale;
        float innerCurveScale;
        float curveBiasDeg;

        // Dots are white circles: the shape fields get neutral values and no spin, and
        // cornerRadiusPx, bandThicknessPx and outerRadiusPx all equal half the diameter.
        if (dot) {
            sizePx = (random.nextFloat() * (DOT_SIZE_MAX_DP - DOT_SIZE_MIN_DP) + DOT_SIZE_MIN_DP) * density;
            // The exclusive upper bound of nextInt is MAX_ALPHA + 1, so 255 itself can be drawn.
            alphaBase = random.nextInt(DOT_MIN_ALPHA, MAX_ALPHA + 1);
            outerRadiusPx = sizePx / 2f;
            cornerRadiusPx = outerRadiusPx;
            bandThicknessPx = cornerRadiusPx;
            drag = LINEAR_DRAG_DEFAULT;
            color = Color.WHITE;
            rotationVelocity = 0f;
            rotationAcceleration = 0f;
            sweepAngleDeg = 360f;
            shapeVariant = SHAPE_RING;
            leftAngleOffsetDeg = 0f;
            rightAngleOffsetDeg = 0f;
            innerLeftTrimDeg = 0f;
            innerRightTrimDeg = 0f;
            leftRadiusScale = 1f;
            rightRadiusScale = 1f;
            innerLeftRadiusScale = 1f;
            innerRightRadiusScale = 1f;
            outerCurveScale = 1f;
            innerCurveScale = 1f;
            curveBiasDeg = 0f;
        } else {
            outerRadiusPx = (random.nextFloat() * (OUTER_RADIUS_MAX_DP - OUTER_RADIUS_MIN_DP) + OUTER_RADIUS_MIN_DP) * density;
            bandThicknessPx = (random.nextFloat() * (BAND_THICKNESS_MAX_DP - BAND_THICKNESS_MIN_DP) + BAND_THICKNESS_MIN_DP) * density;
            sweepAngleDeg = random.nextFloat() * (SWEEP_MAX_DEG - SWEEP_MIN_DEG) + SWEEP_MIN_DEG;
            // The box used for the off-screen test is 2.5 times the outer radius on each side of
            // the center point.
            sizePx = SIZE_TO_RADIUS_RATIO * outerRadiusPx;
            color = PALETTE[random.nextInt(PALETTE.length)];
            // Exclusive upper bound plus one makes 230 reachable.
            alphaBase = random.nextInt(MIN_ALPHA, MAX_PARTICLE_ALPHA + 1);
            // The burst angle in degrees plus a small jitter, so pieces at different arc positions
            // start in different orientations.
            baseRotationDegrees = RAD_TO_DEG * burstAngle + BASE_ROTATION_OFFSET_DEG
                    + randomInRange(-ROTATION_JITTER_DEG, ROTATION_JITTER_DEG);

            drag = randomInRange(LINEAR_DRAG_MIN, LINEAR_DRAG_MAX);

            // Spin is positive (clockwise on screen) for pieces launched toward the right half and
            // negative toward the left; at 135 degrees the cosine is about -0.707, so the spin is
            // negative.
            rotationVelocity = randomInRange(ROTATION_VELOCITY_MIN, ROTATION_VELOCITY_MAX)
                    * ((float) Math.cos(burstAngle) >= 0f ? 1f : -1f);
            // Acceleration takes the spin's sign, so the spin speeds up in its own direction
            // instead of reversing.
            rotationAcceleration = randomInRange(ROTATION_ACCELERATION_MIN, ROTATION_ACCELERATION_MAX)
                    * (rotationVelocity >= 0f ? 1f : -1f);

            // Uniform pick among ids 0 to 3.
            shapeVariant = random.nextInt(SHAPE_VARIANT_COUNT);
            // Independent random irregularities for each end and curve, so no two pieces share an
            // outline.
            leftAngleOffsetDeg = randomInRange(ANGLE_OFFSET_MIN_DEG, ANGLE_OFFSET_MAX_DEG);
            rightAngleOffsetDeg = randomInRange(ANGLE_OFFSET_MIN_DEG, ANGLE_OFFSET_MAX_DEG);
            innerLeftTrimDeg = randomInRange(TRIM_MIN_DEG, TRIM_MAX_DEG);
            innerRightTrimDeg = randomInRange(TRIM_MIN_DEG, TRIM_MAX_DEG);
            leftRadiusScale = randomInRange(RADIUS_SCALE_MIN, RADIUS_SCALE_MAX);
            rightRadiusScale = randomInRange(RADIUS_SCALE_MIN, RADIUS_SCALE_MAX);
            innerLeftRadiusScale = randomInRange(INNER_RADIUS_SCALE_MIN, INNER_RADIUS_SCALE_MAX);
            innerRightRadiusScale = randomInRange(INNER_RADIUS_SCALE_MIN, INNER_RADIUS_SCALE_MAX);
            outerCurveScale = randomInRange(OUTER_CURVE_SCALE_MIN, OUTER_CURVE_SCALE_MAX);
            innerCurveScale = randomInRange(INNER_CURVE_SCALE_MIN, INNER_CURVE_SCALE_MAX);
            curveBiasDeg = randomInRange(CURVE_BIAS_MIN_DEG, CURVE_BIAS_MAX_DEG);
            // Non-dot shapes have no corner radius.
            cornerRadiusPx = 0f;
        }

        // Width and height both equal the size; the velocity splits the launch speed by the arc
        // angle, so points above the center (negative sine) fly upward because y grows downward.
        // The trailing arguments start the particle unlaunched, unrotated, at age 0 and with no
        // apex fade; a zero delay jitter still yields a delay of 0.
        return new ConfettiParticle(
                startX,
                startY,
                sizePx,
                sizePx,
                (float) Math.cos(burstAngle) * launchSpeed,
                (float) Math.sin(burstAngle) * launchSpeed,
                (random.nextFloat() * (GRAVITY_MAX_DP - GRAVITY_MIN_DP) + GRAVITY_MIN_DP) * density,
                drag,
                random.nextFloat() * (LIFETIME_MAX_SEC - LIFETIME_MIN_SEC) + LIFETIME_MIN_SEC,
                color,
                alphaBase,
                cornerRadiusPx,
                baseRotationDegrees,
                rotationVelocity,
                rotationAcceleration,
                outerRadiusPx,
                bandThicknessPx,
                sweepAngleDeg,
                shapeVariant,
                leftAngleOffsetDeg,
                rightAngleOffsetDeg,
                innerLeftTrimDeg,
                innerRightTrimDeg,
                leftRadiusScale,
                rightRadiusScale,
                innerLeftRadiusScale,
                innerRightRadiusScale,
                outerCurveScale,
                innerCurveScale,
                curveBiasDeg,
                dot,
                motionMode,
                randomInRange(0f, launchDelayJitterSec),
                randomInRange(APEX_FADE_DURATION_MIN_SEC, APEX_FADE_DURATION_MAX_SEC),
                false,
                0f,
                0f,
                0f,
                false,
                false,
                0f
        );
    }

    /**
     * Advances every particle by dt and removes those that are done; the iterator allows removal
     * during the loop.
     */
    public final void updateParticleState(float dt) {
        Iterator<ConfettiParticle> iterator = confettiParticles.iterator();
        while (iterator.hasNext()) {
            ConfettiParticle particle = iterator.next();
            // Per-particle step, since a particle that launches mid-frame simulates only the
            // remaining part of the frame.
            float stepDt = dt;
            // During the launch delay only the delay clock runs; the particle neither moves nor
            // ages and is not drawn.
            if (!particle.getHasLaunched()) {
                particle.setLaunchElapsedSec(particle.getLaunchElapsedSec() + stepDt);
                if (particle.getLaunchElapsedSec() < particle.getLaunchDelaySec()) {
                    continue;
                }
                particle.setHasLaunched(true);
                // Time left over after the delay ends; with a 0.04 s delay and 1/60 s frames, the
                // clock reaches 0.05 s on the third frame, leaving 0.01 s to simulate.
                stepDt = particle.getLaunchElapsedSec() - particle.getLaunchDelaySec();
                // Pinned to the delay so the clock no longer matters once launched.
                particle.setLaunchElapsedSec(particle.getLaunchDelaySec());
                // Exactly at the delay there is no time left to simulate this frame.
                if (stepDt <= 0f) {
                    continue;
                }
            }

            // Age counts only launched time, so the lifetime starts at launch, not at spawn.
            particle.setAgeSec(particle.getAgeSec() + stepDt);
            updatePhysics(particle, stepDt);

            // After a FADE_AFTER_APEX particle freezes, its fade timer decides when it is removed
            // and its lifetime is no longer checked.
            if (particle.getMotionMode() == ConfettiMotionMode.FADE_AFTER_APEX
                    && particle.getApexFadeStarted()) {
                // A 0.45 s fade at 60 frames per second lasts about 27 frames.
                particle.setApexFadeElapsedSec(particle.getApexFadeElapsedSec() + stepDt);
                if (particle.getApexFadeElapsedSec() >= particle.getApexFadeDurationSec()) {
                    iterator.remove();
                    continue;
                }
            } else if (particle.getAgeSec() >= particle.getLifeTimeSec()) {
                iterator.remove();
                continue;
            }

            // Computed per particle from density; 12 dp is 36 px at density 3.
            float outOfBoundMarginPx = OUT_OF_BOUNDS_MARGIN_DP * density;
            // The full width or height is used on each side of the center; a 60 px wide piece with
            // a 36 px margin is removed once baseX drops below -96. The top edge counts too, so
            // fast pieces can leave upward.
            if (particle.getBaseY() - particle.getHeightPx() > getHeight() + outOfBoundMarginPx
                    || particle.getBaseY() + particle.getHeightPx() < -outOfBoundMarginPx
                    || particle.getBaseX() + particle.getWidthPx() < -outOfBoundMarginPx
                    || particle.getBaseX() - particle.getWidthPx() > getWidth() + outOfBoundMarginPx) {
                iterator.remove();
            }
        }
    }

    /**
     * Integrates one step: drag, then gravity and spin, then position from the new velocity.
     */
    public final void updatePhysics(@NotNull ConfettiParticle particle, float dt) {
        // Drag is defined per 1/60 s and raised to 60 times dt to stay frame-rate independent; at
        // dt = 1/30 s a factor of 0.975 becomes 0.975 squared, about 0.9506.
        float dragFactor = (float) Math.pow(particle.getLinearDrag(), 60f * dt);
        particle.setVelocityX(particle.getVelocityX() * dragFactor);
        particle.setVelocityY(particle.getVelocityY() * dragFactor);

        if (particle.getMotionMode() == ConfettiMotionMode.FADE_AFTER_APEX) {
            // Once frozen, the particle neither moves nor rotates.
            if (particle.getApexFadeStarted()) {
                return;
            }
            particle.setVelocityY(particle.getVelocityY() + particle.getGravity() * dt);
            // 到达最高点后停在原地，开始淡出
            if (particle.getVelocityY() >= 0f) {
                // The return skips position integration, so the particle stays where the previous
                // step left it.
                particle.setApexFadeStarted(true);
                particle.setVelocityX(0f);
                particle.setVelocityY(0f);
                return;
            }
        } else {
            // The same gravity step for every other motion mode.
            particle.setVelocityY(particle.getVelocityY() + particle.getGravity() * dt);
            // 越过最高点后才开始旋转
            if (!particle.getRotationStarted() && particle.getVelocityY() >= 0f) {
                particle.setRotationStarted(true);
            }
            if (particle.getRotationStarted()) {
                // Spin speed grows with acceleration; 60 deg/s with 80 deg/s squared reaches 140
                // deg/s after one second.
                particle.setRotationVelocity(particle.getRotationVelocity() + particle.getRotationAcceleration() * dt);
                particle.setRotation(particle.getRotation() + particle.getRotationVelocity() * dt);
            }
        }

        // Position uses the velocity already updated for this step.
        particle.setBaseX(particle.getBaseX() + particle.getVelocityX() * dt);
        particle.setBaseY(particle.getBaseY() + particle.getVelocityY() * dt);
    }

    /**
     * Draws every launched particle with an alpha from its fade-in, its apex fade or its height
     * below the fade line.
     */
    public final void drawConfettiParticles(@NotNull Canvas canvas) {
        // With a ratio of 1/3 and a height of 900 px the fade line is at y = 300.
        float fadeStartY = getHeight() * fadeStartRatio;

        for (ConfettiParticle particle : confettiParticles) {
            // Particles still in their launch delay are not drawn.
            if (!particle.getHasLaunched()) {
                continue;
            }
            // Fraction of the lifetime used; it only drives the fade-in here.
            float progress = particle.getAgeSec() / particle.getLifeTimeSec();
            float fade;
            if (particle.getMotionMode() == ConfettiMotionMode.FADE_AFTER_APEX
                    && particle.getApexFadeStarted()) {
                // Linear fade from 1 to 0 over the apex fade duration.
                float t = particle.getApexFadeElapsedSec() / particle.getApexFadeDurationSec();
                fade = 1f - t;
            } else {
                fade = progress < FADE_IN_PROGRESS
                        ? progress / FADE_IN_PROGRESS
                        : (particle.getRotationStarted() && particle.getBaseY() > fadeStartY && getHeight() > fadeStartY)
                        ? 1f - ((particle.getBaseY() - fadeStartY) / ((getHeight() - fadeStartY) * 0.95f))
                        : 1f;
            }
            // Values past the 95% point go negative and values from rounding can exceed 1, so the
            // fade is clamped.
            float alpha = MathUtils.clamp(fade, 0f, 1f);

            // Base alpha 200 at fade 0.474 gives 94 after the cast truncates 94.8.
            int finalAlpha = MathUtils.clamp((int) (particle.getBaseAlpha() * alpha), 0, MAX_ALPHA);
            // Fully transparent particles are skipped without touching the canvas.
            if (finalAlpha <= 0) {
                continue;
            }

            // Setting a color also sets the paint's alpha from that color, so the computed alpha
            // must be applied after it.
            paint.setColor(particle.getColor());
            paint.setAlpha(finalAlpha);

            // Save and restore keep one particle's translate and rotate from affecting the next.
            canvas.save();
            canvas.translate(particle.getBaseX(), particle.getBaseY());

            if (particle.isDot()) {
                // Dot radius is half the stored width, the random diameter.
                canvas.drawCircle(0f, 0f, particle.getWidthPx() / 2f, paint);
            } else {
                // Fixed base orientation plus the spin accumulated since the apex.
                canvas.rotate(particle.getBaseRotationDegrees() + particle.getRotation());
                drawShapeByVariant(canvas, particle);
            }
            canvas.restore();
        }
    }

    /**
     * Builds the outline for the particle's shape id into the shared path and fills it; ids
     * outside 0 to 2 fall through to the ribbon.
     */
    public final void drawShapeByVariant(@NotNull Canvas canvas, @NotNull ConfettiParticle particle) {
        // The path is shared, so the previous particle's outline must be cleared first.
        shapePath.reset();
        switch (particle.getShapeVariant()) {
            case SHAPE_RING:
                appendRingPath(particle);
                break;
            case SHAPE_WEDGE:
                appendWedgePath(particle);
                break;
            case SHAPE_CURL:
                appendCurlPath(particle);
                break;
            case SHAPE_RIBBON:
            default:
                appendRibbonPath(particle);
                break;
        }
        // The paint was already given this particle's color and alpha by drawConfettiParticles.
        canvas.drawPath(shapePath, paint);
    }

    /**
     * A band of an annulus centered on straight up: outer arc clockwise, inner arc back, then
     * closed; a 60 degree sweep runs from -120 to -60 degrees.
     */
    public final void appendRingPath(@NotNull ConfettiParticle particle) {
        float outerRadius = particle.getOuterRadiusPx();
        // The inner radius never drops below 1 px, so the inner arc keeps a nonzero size.
        float innerRadius = Math.max(outerRadius - particle.getBandThicknessPx(), 1f);
        float startDeg = -90f - (particle.getSweepAngleDeg() / 2f);

        outerRect.set(-outerRadius, -outerRadius, outerRadius, outerRadius);
        innerRect.set(-innerRadius, -innerRadius, innerRadius, innerRadius);

        // On an empty path arcTo starts a new contour at the arc's first point.
        shapePath.arcTo(outerRect, startDeg, particle.getSweepAngleDeg());
        // A negative sweep traces the inner arc in reverse, and arcTo joins it to the outer arc's
        // end with a straight line.
        shapePath.arcTo(innerRect, startDeg + particle.getSweepAngleDeg(), -particle.getSweepAngleDeg());
        shapePath.close();
    }

    /**
     * An irregular curved wedge: outer quadratic curve from left end to right end, straight line
     * inward, inner quadratic curve back, then closed.
     */
    public final void appendWedgePath(@NotNull ConfettiParticle particle) {
        // The ends sit half the sweep either side of straight up, each shifted by its own offset;
        // a 60 degree sweep with a -5 degree left offset starts at -125.
        float startDeg = -90f - (particle.getSweepAngleDeg() / 2f) + particle.getLeftAngleOffsetDeg();
        float endDeg = -90f + (particle.getSweepAngleDeg() / 2f) + particle.getRightAngleOffsetDeg();
        float innerRadius = Math.max(particle.getOuterRadiusPx() - particle.getBandThicknessPx(), 1f);
        // Trims move the inner ends toward the middle, so the inner edge spans less angle than the
        // outer.
        float innerStartDeg = startDeg + particle.getInnerLeftTrimDeg();
        float innerEndDeg = endDeg - particle.getInnerRightTrimDeg();

        shapePath.moveTo(
                polarX(particle.getOuterRadiusPx() * particle.getLeftRadiusScale(), startDeg),
                polarY(particle.getOuterRadiusPx() * particle.getLeftRadiusScale(), startDeg)
        );

        // The control point sits near straight up, swung by the bias; a quadratic curve only bends
        // toward its control point and does not pass through it.
        shapePath.quadTo(
                polarX(particle.getOuterRadiusPx() * particle.getOuterCurveScale(), -90f + particle.getCurveBiasDeg()),
                polarY(particle.getOuterRadiusPx() * particle.getOuterCurveScale(), -90f + particle.getCurveBiasDeg()),
                polarX(particle.getOuterRadiusPx() * particle.getRightRadiusScale(), endDeg),
                polarY(particle.getOuterRadiusPx() * particle.getRightRadiusScale(), endDeg)
        );

        shapePath.lineTo(
                polarX(innerRadius * particle.getInnerRightRadiusScale(), innerEndDeg),
                polarY(innerRadius * particle.getInnerRightRadiusScale(), innerEndDeg)
        );

        // The inner control point is swung by about half the bias in the opposite direction, so
        // the two edges bend unevenly.
        shapePath.quadTo(
                polarX(innerRadius * particle.getInnerCurveScale(), -90f - (particle.getCurveBiasDeg() * 0.55f)),
                polarY(innerRadius * particle.getInnerCurveScale(), -90f - (particle.getCurveBiasDeg() * 0.55f)),
                polarX(innerRadius * particle.getInnerLeftRadiusScale(), innerStartDeg),
                polarY(innerRadius * particle.getInnerLeftRadiusScale(), innerStartDeg)
        );
        shapePath.close();
    }

    /**
     * Same outline as the wedge with scaled parameters: smaller end offsets, larger inner trims
     * and unequal end radii, which give a lopsided, curled piece.
     */
    public final void appendCurlPath(@NotNull ConfettiParticle particle) {
        float startDeg = -90f - (particle.getSweepAngleDeg() / 2f) + (particle.getLeftAngleOffsetDeg() * 0.7f);
        float endDeg = -90f + (particle.getSweepAngleDeg() / 2f) + (particle.getRightAngleOffsetDeg() * 0.7f);
        float innerRadius = Math.max(particle.getOuterRadiusPx() - particle.getBandThicknessPx(), 1f);
        float innerStartDeg = startDeg + (particle.getInnerLeftTrimDeg() * 1.4f);
        float innerEndDeg = endDeg - (particle.getInnerRightTrimDeg() * 1.4f);

        // The left end is pulled in to 90% and the right end pushed out to 105% of their scaled
        // radii.
        float startRadius = particle.getOuterRadiusPx() * (particle.getLeftRadiusScale() * 0.90f);
        float endRadius = particle.getOuterRadiusPx() * (particle.getRightRadiusScale() * 1.05f);

        shapePath.moveTo(
                polarX(startRadius, startDeg),
                polarY(startRadius, startDeg)
        );

        // The outer control point is pulled in slightly and swung by under half the bias.
        shapePath.quadTo(
                polarX(particle.getOuterRadiusPx() * (particle.getOuterCurveScale() * 0.92f), -90f + (particle.getCurveBiasDeg() * 0.45f)),
                polarY(particle.getOuterRadiusPx() * (particle.getOuterCurveScale() * 0.92f), -90f + (particle.getCurveBiasDeg() * 0.45f)),
                polarX(endRadius, endDeg),
                polarY(endRadius, endDeg)
        );

        // Inner edge pulled further toward the center at the right end than at the left end (0.82
        // against 1.08).
        shapePath.lineTo(
                polarX(innerRadius * (particle.getInnerRightRadiusScale() * 0.82f), innerEndDeg),
                polarY(innerRadius * (particle.getInnerRightRadiusScale() * 0.82f), innerEndDeg)
        );

        shapePath.quadTo(
                polarX(innerRadius * (particle.getInnerCurveScale() * 0.82f), -90f - (particle.getCurveBiasDeg() * 0.40f)),
                polarY(innerRadius * (particle.getInnerCurveScale() * 0.82f), -90f - (particle.getCurveBiasDeg() * 0.40f)),
                polarX(innerRadius * (particle.getInnerLeftRadiusScale() * 1.08f), innerStartDeg),
                polarY(innerRadius * (particle.getInnerLeftRadiusScale() * 1.08f), innerStartDeg)
        );
        shapePath.close();
    }

    /**
     * Same outline as the wedge, but the outer curve bulges out 8% more and the inner curve bends
     * with the bias rather than against it, so both edges curve the same way.
     */
    public final void appendRibbonPath(@NotNull ConfettiParticle particle) {
        float startDeg = -90f - (particle.getSweepAngleDeg() / 2f) + particle.getLeftAngleOffsetDeg();
        float endDeg = -90f + (particle.getSweepAngleDeg() / 2f) + particle.getRightAngleOffsetDeg();
        float innerRadius = Math.max(particle.getOuterRadiusPx() - particle.getBandThicknessPx(), 1f);
        // Inner trims are 90% of the drawn values, slightly shorter than the wedge's.
        float innerStartDeg = startDeg + (particle.getInnerLeftTrimDeg() * 0.9f);
        float innerEndDeg = endDeg - (particle.getInnerRightTrimDeg() * 0.9f);

        shapePath.moveTo(
                polarX(particle.getOuterRadiusPx() * particle.getLeftRadiusScale(), startDeg),
                polarY(particle.getOuterRadiusPx() * particle.getLeftRadiusScale(), startDeg)
        );

        shapePath.quadTo(
                polarX(particle.getOuterRadiusPx() * (particle.getOuterCurveScale() * 1.08f), -90f + (particle.getCurveBiasDeg() * 0.95f)),
                polarY(particle.getOuterRadiusPx() * (particle.getOuterCurveScale() * 1.08f), -90f + (particle.getCurveBiasDeg() * 0.95f)),
                polarX(particle.getOuterRadiusPx() * particle.getRightRadiusScale(), endDeg),
                polarY(particle.getOuterRadiusPx() * particle.getRightRadiusScale(), endDeg)
        );

        shapePath.lineTo(
                polarX(innerRadius * particle.getInnerRightRadiusScale(), innerEndDeg),
                polarY(innerRadius * particle.getInnerRightRadiusScale(), innerEndDeg)
        );

        // Inner control point swung 30% of the bias in the same direction as the outer one.
        shapePath.quadTo(
                polarX(innerRadius * (particle.getInnerCurveScale() * 0.9f), -90f + (particle.getCurveBiasDeg() * 0.30f)),
                polarY(innerRadius * (particle.getInnerCurveScale() * 0.9f), -90f + (particle.getCurveBiasDeg() * 0.30f)),
                polarX(innerRadius * particle.getInnerLeftRadiusScale(), innerStartDeg),
                polarY(innerRadius * particle.getInnerLeftRadiusScale(), innerStartDeg)
        );

        shapePath.close();
    }

    /**
     * X of a point at the given radius and angle in degrees; with y pointing down, -90 degrees is
     * straight up, so polarX(10, -90) is about 0.
     */
    public final float polarX(float radius, float degrees) {
        float rad = degrees * DEG_TO_RAD;
        return (float) Math.cos(rad) * radius;
    }

    /**
     * Y of the same point; polarY(10, -90) is -10, ten pixels above the origin.
     */
    public final float polarY(float radius, float degrees) {
        float rad = degrees * DEG_TO_RAD;
        return (float) Math.sin(rad) * radius;
    }

    /**
     * Uniform value from min up to just below max; min equal to max returns min, and a roll of
     * 0.25 over -4..4 gives -2.
     */
    public final float randomInRange(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Holds one particle's fixed appearance and physics values plus the motion state the view
     * updates each frame. Equality and hash cover every field, mutable ones included, so a
     * particle's hash changes as it moves.
     */
    public static final class ConfettiParticle {
        /**
         * Center of the particle in view pixels, moved each step by its velocity.
         */
        public float baseX;
        public float baseY;
        /**
         * Size of the box used in the off-screen test; for dots, width is also the diameter.
         */
        public final float widthPx;
        public final float heightPx;
        /**
         * Velocity in pixels per second; positive y is downward.
         */
        public float velocityX;
        public float velocityY;
        /**
         * Downward acceleration in pixels per second squared.
         */
        public final float gravity;
        /**
         * Velocity retention per 1/60 s, applied scaled to the actual step.
         */
        public final float linearDrag;
        /**
         * Seconds after launch at which the particle is removed, unless an apex fade ends it
         * first.
         */
        public final float lifeTimeSec;
        public final int color;
        /**
         * Alpha before fading, later multiplied by the fade factor.
         */
        public final int baseAlpha;
        public final float cornerRadiusPx;
        /**
         * Orientation in degrees applied before the accumulated spin.
         */
        public final float baseRotationDegrees;
        /**
         * Spin speed in degrees per second; mutable because acceleration changes it after the
         * apex.
         */
        public float rotationVelocity;
        public final float rotationAcceleration;
        public final float outerRadiusPx;
        public final float bandThicknessPx;
        public final float sweepAngleDeg;
        /**
         * One of the SHAPE_ ids; chooses the outline in drawShapeByVariant.
         */
        public final int shapeVariant;
        public final float leftAngleOffsetDeg;
        public final float rightAngleOffsetDeg;
        public final float innerLeftTrimDeg;
        public final float innerRightTrimDeg;
        public final float leftRadiusScale;
        public final float rightRadiusScale;
        public final float innerLeftRadiusScale;
        public final float innerRightRadiusScale;
        public final float outerCurveScale;
        public final float innerCurveScale;
        public final float curveBiasDeg;
        public final boolean isDot;
        @NotNull
        public final ConfettiMotionMode motionMode;
        /**
         * Seconds to wait after spawn before the particle moves or is drawn.
         */
        public final float launchDelaySec;
        public final float apexFadeDurationSec;
        /**
         * Set on the first step where vertical velocity is no longer upward; spin and the height
         * fade only apply after it.
         */
        public boolean rotationStarted;
        /**
         * Spin accumulated since the apex, in degrees.
         */
        public float rotation;
        /**
         * Seconds simulated since launch.
         */
        public float ageSec;
        /**
         * Delay clock, pinned to launchDelaySec once the particle launches.
         */
        public float launchElapsedSec;
        public boolean hasLaunched;
        /**
         * Set when a FADE_AFTER_APEX particle stops at its apex; from then it stays still and
         * fades.
         */
        public boolean apexFadeStarted;
        /**
         * Seconds into the apex fade, compared with apexFadeDurationSec.
         */
        public float apexFadeElapsedSec;

        /**
         * Arguments are positional in field order; several neighbors are floats of the same type,
         * so a swapped pair still compiles.
         */
        public ConfettiParticle(
                float baseX,
                float baseY,
                float widthPx,
                float heightPx,
                float velocityX,
                float velocityY,
                float gravity,
                float linearDrag,
                float lifeTimeSec,
                int color,
                int baseAlpha,
                float cornerRadiusPx,
                float baseRotationDegrees,
                float rotationVelocity,
                float rotationAcceleration,
                float outerRadiusPx,
                float bandThicknessPx,
                float sweepAngleDeg,
                int shapeVariant,
                float leftAngleOffsetDeg,
                float rightAngleOffsetDeg,
                float innerLeftTrimDeg,
                float innerRightTrimDeg,
                float leftRadiusScale,
                float rightRadiusScale,
                float innerLeftRadiusScale,
                float innerRightRadiusScale,
                float outerCurveScale,
                float innerCurveScale,
                float curveBiasDeg,
                boolean isDot,
                @NotNull ConfettiMotionMode motionMode,
                float launchDelaySec,
                float apexFadeDurationSec,
                boolean rotationStarted,
                float rotation,
                float ageSec,
                float launchElapsedSec,
                boolean hasLaunched,
                boolean apexFadeStarted,
                float apexFadeElapsedSec
        ) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.gravity = gravity;
            this.linearDrag = linearDrag;
            this.lifeTimeSec = lifeTimeSec;
            this.color = color;
            this.baseAlpha = baseAlpha;
            this.cornerRadiusPx = cornerRadiusPx;
            this.baseRotationDegrees = baseRotationDegrees;
            this.rotationVelocity = rotationVelocity;
            this.rotationAcceleration = rotationAcceleration;
            this.outerRadiusPx = outerRadiusPx;
            this.bandThicknessPx = bandThicknessPx;
            this.sweepAngleDeg = sweepAngleDeg;
            this.shapeVariant = shapeVariant;
            this.leftAngleOffsetDeg = leftAngleOffsetDeg;
            this.rightAngleOffsetDeg = rightAngleOffsetDeg;
            this.innerLeftTrimDeg = innerLeftTrimDeg;
            this.innerRightTrimDeg = innerRightTrimDeg;
            this.leftRadiusScale = leftRadiusScale;
            this.rightRadiusScale = rightRadiusScale;
            this.innerLeftRadiusScale = innerLeftRadiusScale;
            this.innerRightRadiusScale = innerRightRadiusScale;
            this.outerCurveScale = outerCurveScale;
            this.innerCurveScale = innerCurveScale;
            this.curveBiasDeg = curveBiasDeg;
            this.isDot = isDot;
            this.motionMode = motionMode;
            this.launchDelaySec = launchDelaySec;
            this.apexFadeDurationSec = apexFadeDurationSec;
            this.rotationStarted = rotationStarted;
            this.rotation = rotation;
            this.ageSec = ageSec;
            this.launchElapsedSec = launchElapsedSec;
            this.hasLaunched = hasLaunched;
            this.apexFadeStarted = apexFadeStarted;
            this.apexFadeElapsedSec = apexFadeElapsedSec;
        }

        /**
         * Builds a new particle only from the arguments given; none of this particle's values are
         * read.
         */
        @NotNull
        public final ConfettiParticle copy(
                float baseX,
                float baseY,
                float widthPx,
                float heightPx,
                float velocityX,
                float velocityY,
                float gravity,
                float linearDrag,
                float lifeTimeSec,
                int color,
                int baseAlpha,
                float cornerRadiusPx,
                float baseRotationDegrees,
                float rotationVelocity,
                float rotationAcceleration,
                float outerRadiusPx,
                float bandThicknessPx,
                float sweepAngleDeg,
                int shapeVariant,
                float leftAngleOffsetDeg,
                float rightAngleOffsetDeg,
                float innerLeftTrimDeg,
                float innerRightTrimDeg,
                float leftRadiusScale,
                float rightRadiusScale,
                float innerLeftRadiusScale,
                float innerRightRadiusScale,
                float outerCurveScale,
                float innerCurveScale,
                float curveBiasDeg,
                boolean isDot,
                @NotNull ConfettiMotionMode motionMode,
                float launchDelaySec,
                float apexFadeDurationSec,
                boolean rotationStarted,
                float rotation,
                float ageSec,
                float launchElapsedSec,
                boolean hasLaunched,
                boolean apexFadeStarted,
                float apexFadeElapsedSec
        ) {
            return new ConfettiParticle(baseX, baseY, widthPx, heightPx, velocityX, velocityY, gravity, linearDrag,
                    lifeTimeSec, color, baseAlpha, cornerRadiusPx, baseRotationDegrees, rotationVelocity,
                    rotationAcceleration, outerRadiusPx, bandThicknessPx, sweepAngleDeg, shapeVariant,
                    leftAngleOffsetDeg, rightAngleOffsetDeg, innerLeftTrimDeg, innerRightTrimDeg, leftRadiusScale,
                    rightRadiusScale, innerLeftRadiusScale, innerRightRadiusScale, outerCurveScale, innerCurveScale,
                    curveBiasDeg, isDot, motionMode, launchDelaySec, apexFadeDurationSec, rotationStarted, rotation,
                    ageSec, launchElapsedSec, hasLaunched, apexFadeStarted, apexFadeElapsedSec);
        }

        /**
         * Positional accessors numbered in constructor order, from 1 for baseX to 41 for
         * apexFadeElapsedSec.
         */
        public final float component1() {
            return baseX;
        }

        public final float component2() {
            return baseY;
        }

        public final float component3() {
            return widthPx;
        }

        public final float component4() {
            return heightPx;
        }

        public final float component5() {
            return velocityX;
        }

        public final float component6() {
            return velocityY;
        }

        public final float component7() {
            return gravity;
        }

        public final float component8() {
            return linearDrag;
        }

        public final float component9() {
            return lifeTimeSec;
        }

        public final int component10() {
            return color;
        }

        public final int component11() {
            return baseAlpha;
        }

        public final float component12() {
            return cornerRadiusPx;
        }

        public final float component13() {
            return baseRotationDegrees;
        }

        public final float component14() {
            return rotationVelocity;
        }

        public final float component15() {
            return rotationAcceleration;
        }

        public final float component16() {
            return outerRadiusPx;
        }

        public final float component17() {
            return bandThicknessPx;
        }

        public final float component18() {
            return sweepAngleDeg;
        }

        public final int component19() {
            return shapeVariant;
        }

        public final float component20() {
            return leftAngleOffsetDeg;
        }

        public final float component21() {
            return rightAngleOffsetDeg;
        }

        public final float component22() {
            return innerLeftTrimDeg;
        }

        public final float component23() {
            return innerRightTrimDeg;
        }

        public final float component24() {
            return leftRadiusScale;
        }

        public final float component25() {
            return rightRadiusScale;
        }

        public final float component26() {
            return innerLeftRadiusScale;
        }

        public final float component27() {
            return innerRightRadiusScale;
        }

        public final float component28() {
            return outerCurveScale;
        }

        public final float component29() {
            return innerCurveScale;
        }

        public final float component30() {
            return curveBiasDeg;
        }

        public final boolean component31() {
            return isDot;
        }

        @NotNull
        public final ConfettiMotionMode component32() {
            return motionMode;
        }

        public final float component33() {
            return launchDelaySec;
        }

        public final float component34() {
            return apexFadeDurationSec;
        }

        public final boolean component35() {
            return rotationStarted;
        }

        public final float component36() {
            return rotation;
        }

        public final float component37() {
            return ageSec;
        }

        public final float component38() {
            return launchElapsedSec;
        }

        public final boolean component39() {
            return hasLaunched;
        }

        public final boolean component40() {
            return apexFadeStarted;
        }

        public final float component41() {
            return apexFadeElapsedSec;
        }

        /**
         * Plain accessors used by the view's update and draw code.
         */
        public final float getAgeSec() {
            return ageSec;
        }

        public final float getApexFadeDurationSec() {
            return apexFadeDurationSec;
        }

        public final float getApexFadeElapsedSec() {
            return apexFadeElapsedSec;
        }

        public final boolean getApexFadeStarted() {
            return apexFadeStarted;
        }

        public final float getBandThicknessPx() {
            return bandThicknessPx;
        }

        public final int getBaseAlpha() {
            return baseAlpha;
        }

        public final float getBaseRotationDegrees() {
            return baseRotationDegrees;
        }

        public final float getBaseX() {
            return baseX;
        }

        public final float getBaseY() {
            return baseY;
        }

        public final int getColor() {
            return color;
        }

        public final float getCornerRadiusPx() {
            return cornerRadiusPx;
        }

        public final float getCurveBiasDeg() {
            return curveBiasDeg;
        }

        public final float getGravity() {
            return gravity;
        }

        public final boolean getHasLaunched() {
            return hasLaunched;
        }

        public final float getHeightPx() {
            return heightPx;
        }

        public final float getInnerCurveScale() {
            return innerCurveScale;
        }

        public final float getInnerLeftRadiusScale() {
            return innerLeftRadiusScale;
        }

        public final float getInnerLeftTrimDeg() {
            return innerLeftTrimDeg;
        }

        public final float getInnerRightRadiusScale() {
            return innerRightRadiusScale;
        }

        public final float getInnerRightTrimDeg() {
            return innerRightTrimDeg;
        }

        public final float getLaunchDelaySec() {
            return launchDelaySec;
        }

        public final float getLaunchElapsedSec() {
            return launchElapsedSec;
        }

        public final float getLeftAngleOffsetDeg() {
            return leftAngleOffsetDeg;
        }

        public final float getLeftRadiusScale() {
            return leftRadiusScale;
        }

        public final float getLifeTimeSec() {
            return lifeTimeSec;
        }

        public final float getLinearDrag() {
            return linearDrag;
        }

        @NotNull
        public final ConfettiMotionMode getMotionMode() {
            return motionMode;
        }

        public final float getOuterCurveScale() {
            return outerCurveScale;
        }

        public final float getOuterRadiusPx() {
            return outerRadiusPx;
        }

        public final float getRightAngleOffsetDeg() {
            return rightAngleOffsetDeg;
        }

        public final float getRightRadiusScale() {
            return rightRadiusScale;
        }

        public final float getRotation() {
            return rotation;
        }

        public final float getRotationAcceleration() {
            return rotationAcceleration;
        }

        public final boolean getRotationStarted() {
            return rotationStarted;
        }

        public final float getRotationVelocity() {
            return rotationVelocity;
        }

        public final int getShapeVariant() {
            return shapeVariant;
        }

        public final float getSweepAngleDeg() {
            return sweepAngleDeg;
        }

        public final float getVelocityX() {
            return velocityX;
        }

        public final float getVelocityY() {
            return velocityY;
        }

        public final float getWidthPx() {
            return widthPx;
        }

        public final boolean isDot() {
            return isDot;
        }

        /**
         * Setters exist only for the mutable motion and state fields; shape and physics settings
         * are final.
         */
        public final void setAgeSec(float ageSec) {
            this.ageSec = ageSec;
        }

        public final void setApexFadeElapsedSec(float apexFadeElapsedSec) {
            this.apexFadeElapsedSec = apexFadeElapsedSec;
        }

        public final void setApexFadeStarted(boolean apexFadeStarted) {
            this.apexFadeStarted = apexFadeStarted;
        }

        public final void setBaseX(float baseX) {
            this.baseX = baseX;
        }

        public final void setBaseY(float baseY) {
            this.baseY = baseY;
        }

        public final void setHasLaunched(boolean hasLaunched) {
            this.hasLaunched = hasLaunched;
        }

        public final void setLaunchElapsedSec(float launchElapsedSec) {
            this.launchElapsedSec = launchElapsedSec;
        }

        public final void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public final void setRotationStarted(boolean rotationStarted) {
            this.rotationStarted = rotationStarted;
        }

        public final void setRotationVelocity(float rotationVelocity) {
            this.rotationVelocity = rotationVelocity;
        }

        public final void setVelocityX(float velocityX) {
            this.velocityX = velocityX;
        }

        public final void setVelocityY(float velocityY) {
            this.velocityY = velocityY;
        }

        /**
         * Compares all 41 fields; Float.compare treats two NaNs as equal and 0.0 as unequal to
         * -0.0, matching the bit-based hash.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConfettiParticle)) {
                return false;
            }
            ConfettiParticle that = (ConfettiParticle) other;
            if (Float.compare(baseX, that.baseX) != 0) {
                return false;
            }
            if (Float.compare(baseY, that.baseY) != 0) {
                return false;
            }
            if (Float.compare(widthPx, that.widthPx) != 0) {
                return false;
            }
            if (Float.compare(heightPx, that.heightPx) != 0) {
                return false;
            }
            if (Float.compare(velocityX, that.velocityX) != 0) {
                return false;
            }
            if (Float.compare(velocityY, that.velocityY) != 0) {
                return false;
            }
            if (Float.compare(gravity, that.gravity) != 0) {
                return false;
            }
            if (Float.compare(linearDrag, that.linearDrag) != 0) {
                return false;
            }
            if (Float.compare(lifeTimeSec, that.lifeTimeSec) != 0) {
                return false;
            }
            if (color != that.color) {
                return false;
            }
            if (baseAlpha != that.baseAlpha) {
                return false;
            }
            if (Float.compare(cornerRadiusPx, that.cornerRadiusPx) != 0) {
                return false;
            }
            if (Float.compare(baseRotationDegrees, that.baseRotationDegrees) != 0) {
                return false;
            }
            if (Float.compare(rotationVelocity, that.rotationVelocity) != 0) {
                return false;
            }
            if (Float.compare(rotationAcceleration, that.rotationAcceleration) != 0) {
                return false;
            }
            if (Float.compare(outerRadiusPx, that.outerRadiusPx) != 0) {
                return false;
            }
            if (Float.compare(bandThicknessPx, that.bandThicknessPx) != 0) {
                return false;
            }
            if (Float.compare(sweepAngleDeg, that.sweepAngleDeg) != 0) {
                return false;
            }
            if (shapeVariant != that.shapeVariant) {
                return false;
            }
            if (Float.compare(leftAngleOffsetDeg, that.leftAngleOffsetDeg) != 0) {
                return false;
            }
            if (Float.compare(rightAngleOffsetDeg, that.rightAngleOffsetDeg) != 0) {
                return false;
            }
            if (Float.compare(innerLeftTrimDeg, that.innerLeftTrimDeg) != 0) {
                return false;
            }
            if (Float.compare(innerRightTrimDeg, that.innerRightTrimDeg) != 0) {
                return false;
            }
            if (Float.compare(leftRadiusScale, that.leftRadiusScale) != 0) {
                return false;
            }
            if (Float.compare(rightRadiusScale, that.rightRadiusScale) != 0) {
                return false;
            }
            if (Float.compare(innerLeftRadiusScale, that.innerLeftRadiusScale) != 0) {
                return false;
            }
            if (Float.compare(innerRightRadiusScale, that.innerRightRadiusScale) != 0) {
                return false;
            }
            if (Float.compare(outerCurveScale, that.outerCurveScale) != 0) {
                return false;
            }
            if (Float.compare(innerCurveScale, that.innerCurveScale) != 0) {
                return false;
            }
            if (Float.compare(curveBiasDeg, that.curveBiasDeg) != 0) {
                return false;
            }
            if (isDot != that.isDot) {
                return false;
            }
            if (motionMode != that.motionMode) {
                return false;
            }
            if (Float.compare(launchDelaySec, that.launchDelaySec) != 0) {
                return false;
            }
            if (Float.compare(apexFadeDurationSec, that.apexFadeDurationSec) != 0) {
                return false;
            }
            if (rotationStarted != that.rotationStarted) {
                return false;
            }
            if (Float.compare(rotation, that.rotation) != 0) {
                return false;
            }
            if (Float.compare(ageSec, that.ageSec) != 0) {
                return false;
            }
            if (Float.compare(launchElapsedSec, that.launchElapsedSec) != 0) {
                return false;
            }
            if (hasLaunched != that.hasLaunched) {
                return false;
            }
            if (apexFadeStarted != that.apexFadeStarted) {
                return false;
            }
            // The last field decides the result once all earlier fields match.
            return Float.compare(apexFadeElapsedSec, that.apexFadeElapsedSec) == 0;
        }

        /**
         * Folds every field with a multiplier of 31, using float bit patterns to stay consistent
         * with equals; int overflow wraps around.
         */
        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(baseX);
            result = result * 31 + Float.floatToIntBits(baseY);
            result = result * 31 + Float.floatToIntBits(widthPx);
            result = result * 31 + Float.floatToIntBits(heightPx);
            result = result * 31 + Float.floatToIntBits(velocityX);
            result = result * 31 + Float.floatToIntBits(velocityY);
            result = result * 31 + Float.floatToIntBits(gravity);
            result = result * 31 + Float.floatToIntBits(linearDrag);
            result = result * 31 + Float.floatToIntBits(lifeTimeSec);
            result = result * 31 + color;
            result = result * 31 + baseAlpha;
            result = result * 31 + Float.floatToIntBits(cornerRadiusPx);
            result = result * 31 + Float.floatToIntBits(baseRotationDegrees);
            result = result * 31 + Float.floatToIntBits(rotationVelocity);
            result = result * 31 + Float.floatToIntBits(rotationAcceleration);
            result = result * 31 + Float.floatToIntBits(outerRadiusPx);
            result = result * 31 + Float.floatToIntBits(bandThicknessPx);
            result = result * 31 + Float.floatToIntBits(sweepAngleDeg);
            result = result * 31 + shapeVariant;
            result = result * 31 + Float.floatToIntBits(leftAngleOffsetDeg);
            result = result * 31 + Float.floatToIntBits(rightAngleOffsetDeg);
            result = result * 31 + Float.floatToIntBits(innerLeftTrimDeg);
            result = result * 31 + Float.floatToIntBits(innerRightTrimDeg);
            result = result * 31 + Float.floatToIntBits(leftRadiusScale);
            result = result * 31 + Float.floatToIntBits(rightRadiusScale);
            result = result * 31 + Float.floatToIntBits(innerLeftRadiusScale);
            result = result * 31 + Float.floatToIntBits(innerRightRadiusScale);
            result = result * 31 + Float.floatToIntBits(outerCurveScale);
            result = result * 31 + Float.floatToIntBits(innerCurveScale);
            result = result * 31 + Float.floatToIntBits(curveBiasDeg);
            result = result * 31 + Boolean.hashCode(isDot);
            result = result * 31 + motionMode.hashCode();
            result = result * 31 + Float.floatToIntBits(launchDelaySec);
            result = result * 31 + Float.floatToIntBits(apexFadeDurationSec);
            result = result * 31 + Boolean.hashCode(rotationStarted);
            result = result * 31 + Float.floatToIntBits(rotation);
            result = result * 31 + Float.floatToIntBits(ageSec);
            result = result * 31 + Float.floatToIntBits(launchElapsedSec);
            result = result * 31 + Boolean.hashCode(hasLaunched);
            result = result * 31 + Boolean.hashCode(apexFadeStarted);
            result = result * 31 + Float.floatToIntBits(apexFadeElapsedSec);
            return result;
        }

        /**
         * Lists every field by name in constructor order; the color is printed as a signed int, so
         * opaque colors appear negative.
         */
        @Override
        @NotNull
        public String toString() {
            return "ConfettiParticle(baseX=" + baseX + ", baseY=" + baseY + ", widthPx=" + widthPx + ", heightPx=" + heightPx
                    + ", velocityX=" + velocityX + ", velocityY=" + velocityY + ", gravity=" + gravity + ", linearDrag=" + linearDrag
                    + ", lifeTimeSec=" + lifeTimeSec + ", color=" + color + ", baseAlpha=" + baseAlpha + ", cornerRadiusPx=" + cornerRadiusPx
                    + ", baseRotationDegrees=" + baseRotationDegrees + ", rotationVelocity=" + rotationVelocity
                    + ", rotationAcceleration=" + rotationAcceleration + ", outerRadiusPx=" + outerRadiusPx
                    + ", bandThicknessPx=" + bandThicknessPx + ", sweepAngleDeg=" + sweepAngleDeg + ", shapeVariant=" + shapeVariant
                    + ", leftAngleOffsetDeg=" + leftAngleOffsetDeg + ", rightAngleOffsetDeg=" + rightAngleOffsetDeg
                    + ", innerLeftTrimDeg=" + innerLeftTrimDeg + ", innerRightTrimDeg=" + innerRightTrimDeg
                    + ", leftRadiusScale=" + leftRadiusScale + ", rightRadiusScale=" + rightRadiusScale
                    + ", innerLeftRadiusScale=" + innerLeftRadiusScale + ", innerRightRadiusScale=" + innerRightRadiusScale
                    + ", outerCurveScale=" + outerCurveScale + ", innerCurveScale=" + innerCurveScale
                    + ", curveBiasDeg=" + curveBiasDeg + ", isDot=" + isDot + ", motionMode=" + motionMode
                    + ", launchDelaySec=" + launchDelaySec + ", apexFadeDurationSec=" + apexFadeDurationSec
                    + ", rotationStarted=" + rotationStarted + ", rotation=" + rotation + ", ageSec=" + ageSec
                    + ", launchElapsedSec=" + launchElapsedSec + ", hasLaunched=" + hasLaunched
                    + ", apexFadeStarted=" + apexFadeStarted + ", apexFadeElapsedSec=" + apexFadeElapsedSec + ")";
        }
    }
}
