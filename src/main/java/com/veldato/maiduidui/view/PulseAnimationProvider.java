/*
 * Builds a pulse animator for each circle: it animates a float from startValue to endValue and
 * back over a random duration. The update callback writes the current value into the circle's
 * radius as an int.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;

import cell.CircleShape;

public class PulseAnimationProvider extends AnimatorBuilder<CircleShape> {

    public long minDuration = 2000;
    public long maxDuration = 3000;
    public float startValue = 10;

    public float endValue = 20;

    @Override
    public ValueAnimator newAnimator(CircleShape element, int index, int realIndex) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(randomDuration(minDuration, maxDuration));
        // One repeat in REVERSE mode plays the range forward and then backward, so the radius ends
        // back at startValue.
        valueAnimator.setRepeatCount(1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return valueAnimator;
    }

    @Override
    public UpdateCallback<CircleShape> getUpdateCallback() {
        return new UpdateCallback<CircleShape>() {
            @Override
            public void onUpdate(CircleShape shape, ValueAnimator valueAnimator) {
                shape.setRadius((int) (float) valueAnimator.getAnimatedValue());
            }
        };
    }

    public final long randomDuration(long minDuration, long maxDuration) {
        // With the defaults, Math.random() stays below 1, so the duration falls between 2000 and
        // just under 3000.
        return minDuration + (int) (Math.random() * (maxDuration - minDuration));
    }
}
