/*
 * Builds a ValueAnimator for a PointShape and connects its frame updates to a callback. Subclasses
 * supply both the animator and the callback, and createAnimator joins them through an
 * UpdateListener that holds the target shape.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;

import cell.PointShape;

public abstract class AnimatorBuilder<T extends PointShape> {

    public ValueAnimator createAnimator(final T pointShape, int currentTime, int duration) {
        final ValueAnimator valueAnimator = newAnimator(pointShape, currentTime, duration);
        final UpdateCallback<T> afterUpdate = getUpdateCallback();
        // Each call makes a new listener bound to this shape and fetches the callback again rather
        // than caching it, so one builder can serve several shapes.
        valueAnimator.addUpdateListener(new UpdateListener(pointShape, afterUpdate));
        return valueAnimator;
    }

    public abstract ValueAnimator newAnimator(T pointShape, int currentTime, int duration);

    public abstract UpdateCallback<T> getUpdateCallback();

    public interface UpdateCallback<T> {
        void onUpdate(T pointShape, ValueAnimator a);
    }

    public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final T target;
        public final UpdateCallback callback;

        public UpdateListener(final T target, final UpdateCallback callback) {
            this.target = target;
            this.callback = callback;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            callback.onUpdate(target, animator);
        }
    }
}
