/*
 * Moves a shape in a straight line across its container, from just beyond one edge to just beyond
 * the opposite edge. newAnimator uses createAnimator to build a float ValueAnimator over the pixel
 * range for the chosen direction. It then gives it a random duration and the interpolator. The
 * callback from getUpdateCallback writes each animated value to the shape's X for horizontal
 * directions and to its Y otherwise. The callback reads the direction field on every frame. If
 * direction is changed after an animator is built, values computed for one axis will be written to
 * the other.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import cell.PointShape;

public class SideToSideAnimator extends AnimatorBuilder<PointShape> {

    /**
     * The end value will add or decrease the extra offset.
     */
    public static final int EXTRA_OFFSET = 50;
    /**
     * Duration bounds in milliseconds; randomDuration picks a value from min up to, but not
     * including, max.
     */
    public long minDuration = 1500;
    public long maxDuration = 3000;
    public Direction direction = Direction.UP_TO_DOWN;
    public Interpolator interpolator = new AccelerateInterpolator();

    @Override
    public ValueAnimator newAnimator(PointShape shape, int containerWidth, int containerHeight) {
        ValueAnimator animator = createAnimator(direction, containerWidth, containerHeight);
        animator.setDuration(randomDuration(minDuration, maxDuration));
        // A repeat count of 1 plays the sweep twice in total; with the default restart mode the
        // second pass jumps back to the starting edge.
        animator.setRepeatCount(1);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }

    public final ValueAnimator createAnimator(Direction direction, int containerWidth, int containerHeight) {
        switch (direction) {
            case LEFT_TO_RIGHT:
                // Example: width 1080 gives a range of -50 to 1130, so the shape's coordinate
                // starts and ends 50 px outside the container.
                return ValueAnimator.ofFloat(-EXTRA_OFFSET, containerWidth + EXTRA_OFFSET);
            case RIGHT_TO_LEFT:
                return ValueAnimator.ofFloat(containerWidth + EXTRA_OFFSET, -EXTRA_OFFSET);
            case UP_TO_DOWN:
                return ValueAnimator.ofFloat(-EXTRA_OFFSET, containerHeight + EXTRA_OFFSET);
            case DOWN_TO_UP:
                return ValueAnimator.ofFloat(containerHeight + EXTRA_OFFSET, -EXTRA_OFFSET);
            // A null direction never reaches here, because a Java switch on a null enum throws
            // NullPointerException.
            default:
                return ValueAnimator.ofFloat(-EXTRA_OFFSET, containerWidth + EXTRA_OFFSET);
        }
    }

    /**
     * get the animation moving direction.
     *
     * @return Direction enum
     */
    public static Direction getDirection(SideToSideAnimator ma) {
        return ma.direction;
    }

    @Override
    public UpdateCallback<PointShape> getUpdateCallback() {
        return new UpdateCallback<PointShape>() {
            @Override
            public void onUpdate(PointShape shape, ValueAnimator animator) {
                // ofFloat animators yield a Float, which is unboxed here.
                float value = (float) animator.getAnimatedValue();
                // The direction is read on every frame rather than captured when the animator was
                // built.
                if (getDirection(SideToSideAnimator.this).equals(Direction.LEFT_TO_RIGHT)
                        || getDirection(SideToSideAnimator.this).equals(Direction.RIGHT_TO_LEFT)) {
                    shape.setX(value);
                } else {
                    shape.setY(value);
                }
            }
        };
    }

    public final long randomDuration(long min, long max) {
        // Example: min 1500 and max 3000 scale a random number in [0, 1) to 0–1499.99. After
        // truncation the result is 1500–2999 ms.
        return min + (long) (Math.random() * (max - min));
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * 支持的视图运动方向。
     */
    public enum Direction {
        /**
         * Left to right direction.
         */
        LEFT_TO_RIGHT,
        /**
         * Right to left direction.
         */
        RIGHT_TO_LEFT,
        /**
         * Up to down direction.
         */
        UP_TO_DOWN,
        /**
         * Down to up direction.
         */
        DOWN_TO_UP
    }
}
