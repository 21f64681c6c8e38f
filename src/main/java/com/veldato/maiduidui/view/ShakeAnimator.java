/*
 * Builds one shake animator per PointShape: the point swings between origin minus amplitude and
 * origin plus amplitude on a single axis for a random 2000 to 2999 ms, then back. The update
 * callback writes each animated value to that same axis.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import cell.PointShape;

public class ShakeAnimator extends AnimatorBuilder<PointShape> {
    public enum Direction {HORIZONTAL, VERTICAL}

    // 默认振幅
    public float amplitude = 50;

    // 默认动画时长
    public long minDuration = 2000;
    public long maxDuration = 3000;

    // 默认动画方向
    public Direction direction = Direction.HORIZONTAL;

    @Override
    public ValueAnimator newAnimator(PointShape line, int index, int total) {
        PointF origin = line.getOrigin();
        ValueAnimator animator = createAnimator(direction, origin);
        // 随机设定动画时长
        animator.setDuration(randomDuration(minDuration, maxDuration));
        // One repeat in REVERSE mode makes each run a trip out and back; origin.x 100 with
        // amplitude 50 runs 50 to 150 to 50, so the first frame sits 50 px left of the origin.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }

    // 动画变化：振幅
    public final ValueAnimator createAnimator(Direction direction, PointF origin) {
        ValueAnimator animator;
        if (direction.equals(Direction.HORIZONTAL)) {
            animator = ValueAnimator.ofFloat(origin.x - amplitude, origin.x + amplitude);
        } else {
            animator = ValueAnimator.ofFloat(origin.y - amplitude, origin.y + amplitude);
        }
        return animator;
    }

    @Override
    public UpdateCallback<PointShape> getUpdateCallback() {
        return new UpdateCallback<PointShape>() {
            @Override
            public void onUpdate(PointShape line, ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Reads the direction field on each frame, not the value the animator was built
                // with, so the direction must not change while animators run.
                if (direction.equals(Direction.HORIZONTAL)) {
                    line.setX(value);
                } else {
                    line.setY(value);
                }
            }
        };
    }

    // 随机时间
    public final long randomDuration(long min, long max) {
        // With the defaults, (int)(random times 1000) gives 0 to 999, so durations run from 2000
        // to 2999 ms and max itself is never returned.
        return min + (int) (Math.random() * (max - min));
    }
}
