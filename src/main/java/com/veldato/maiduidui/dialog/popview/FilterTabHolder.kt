/*
 * Item holder that owns a looping rotation wobble used in edit mode. The adapter calls
 * setObjectAnimator once when the holder is created, then starts the animator or calls
 * cancelObjectAnimator, which also levels the view.
 */
package com.veldato.maiduidui.dialog.popview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.veldato.maiduidui.common.adapter.BaseHolder

class FilterTabHolder(context: Context, itemView: View) : BaseHolder(context, itemView) {

    var mObjectAnimator: ObjectAnimator? = null


    val objectAnimator: ObjectAnimator?
        get() = mObjectAnimator


    /**
     * Peak tilt in degrees on each side of level.
     */
    private val offset = 2.8f
    fun cancelObjectAnimator() {
        if (mObjectAnimator != null) {
            mObjectAnimator?.cancel()
        }
        itemView.setRotation(0f)
    }


    fun setObjectAnimator() {
        // A local copy shadows the field. If an animator already exists, it is cancelled and the
        // view is levelled instead of a new one being built.
        var mObjectAnimator = mObjectAnimator
        if (mObjectAnimator != null) {
            itemView.setRotation(0f)
            mObjectAnimator.cancel()
            return
        }
        // The keyframes swing +2.8°, 0, -2.8°, 0, +2.8° over 300 ms, repeating forever and
        // reversing each cycle. The repeat listener snaps rotation to 0 at each turn.
        mObjectAnimator = ObjectAnimator.ofFloat(
            itemView,
            "rotation",
            offset, 0f, -offset, 0f, offset
        )


        with(requireNotNull(mObjectAnimator)) {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    itemView.setRotation(0f)
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
        }
        // Stores the new animator so objectAnimator and cancelObjectAnimator can reach it.
        this.mObjectAnimator = mObjectAnimator


    }
}
