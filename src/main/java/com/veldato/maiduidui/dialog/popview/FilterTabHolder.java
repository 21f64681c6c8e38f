/*
 * Drives a shake effect for a list item: an ObjectAnimator rocks itemView's rotation between
 * +offset and -offset degrees, and cancelObjectAnimator stops it and levels the view.
 * setObjectAnimator builds and stores the animator once; on later calls it only cancels it and
 * resets the rotation. Nothing here starts the animator, so callers reach it through the getters.
 * The stored animator is the only state, and every method shares it.
 */
package com.veldato.maiduidui.dialog.popview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.veldato.maiduidui.common.adapter.BaseHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterTabHolder extends BaseHolder {

    /**
     * Peak tilt in degrees on each side of level, because the animator drives the rotation
     * property.
     */
    private final float offset = 2.8f;

    @Nullable
    private ObjectAnimator mObjectAnimator;

    public FilterTabHolder(@NotNull Context context, @NotNull View itemView) {
        super(context, itemView);
    }

    /**
     * Works when no animator exists yet; rotation is reset to 0 either way, so a cancelled shake
     * never leaves the item tilted.
     */
    public final void cancelObjectAnimator() {
        ObjectAnimator objectAnimator = this.mObjectAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }

        this.itemView.setRotation(0f);
    }

    public final void setObjectAnimator() {
        ObjectAnimator currentAnimator = this.mObjectAnimator;
        if (currentAnimator != null) {
            this.itemView.setRotation(0f);
            currentAnimator.cancel();
        }

        // Only build a new shake animator when none exists yet
        if (currentAnimator == null) {
            // The keyframes 2.8, 0, -2.8, 0, 2.8 are spread evenly over 300 ms: level at 75 ms,
            // fully left at 150 ms, level again at 225 ms and back right at 300 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.itemView, "rotation", new float[]{
                    offset,
                    0f,
                    -offset,
                    0f,
                    offset,
            });

            objectAnimator.setDuration(300L);
            // INFINITE with REVERSE plays the keyframes forward and then backward without end, so
            // only cancel() ends the shake.
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NotNull Animator animator) {

                }

                @Override
                public void onAnimationEnd(@NotNull Animator animator) {

                }

                @Override
                public void onAnimationCancel(@NotNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NotNull Animator animator) {
                    // Each repeat first snaps the view level before the next pass sets its
                    // rotation again.
                    itemView.setRotation(0f);
                }
            });
            this.mObjectAnimator = objectAnimator;
        }
    }

    @Nullable
    public final ObjectAnimator getMObjectAnimator() {
        return this.mObjectAnimator;
    }

    public final void setMObjectAnimator(@Nullable ObjectAnimator mObjectAnimator) {
        this.mObjectAnimator = mObjectAnimator;
    }

    @Nullable
    public final ObjectAnimator getObjectAnimator() {
        return this.mObjectAnimator;
    }
}
