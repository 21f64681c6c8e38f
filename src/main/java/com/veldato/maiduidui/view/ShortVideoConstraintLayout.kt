/*
 * Records that a touch reached this layout: isUserTouch becomes true at the start of every touch
 * dispatch, including events bound for child views, and nothing here sets it back to false.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ShortVideoConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    var isUserTouch = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        isUserTouch = true
        return super.dispatchTouchEvent(ev)
    }

}
