/*
 * Hosts a single SeekBar child and centers it. Every touch on the holder is redirected to that bar
 * with the Y coordinate pinned to the holder's vertical middle, so a touch anywhere across the
 * holder's height still drives the bar.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.util5.Logger2

class SeekBarHolder : FrameLayout {
    /**
     * A null context throws at the !! before the FrameLayout constructor runs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    )

    var seekBar: SeekBar? = null
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeekBar()
    }

    fun initSeekBar() {
        // Only a first child that is a SeekBar is adopted. The touch listener is installed either
        // way, and forwardTouchToSeekBar returns false while seekBar is null.
        if (childCount > 0 && getChildAt(0) is SeekBar) {
            seekBar = getChildAt(0) as SeekBar
            val lp =
                seekBar!!.layoutParams as LayoutParams
            lp.gravity = Gravity.CENTER //居中
            seekBar!!.layoutParams = lp
        }

        setOnTouchListener { v, event -> forwardTouchToSeekBar(this,v,event)}
    }

    companion object {
        private fun forwardTouchToSeekBar(holder : SeekBarHolder, v: View, event: MotionEvent): Boolean {

            if (holder.seekBar == null) {
                return false
            }

            //Y轴放在中央
            val me = MotionEvent.obtain(
                event.downTime, event.eventTime,
                event.action, event.x, holder.height / 2f, event.metaState
            )
            // The X coordinate is passed through unchanged, and the bar's own result decides
            // whether the holder consumes the event.
            val result: Boolean = holder.seekBar!!.onTouchEvent(me)

            Logger2.e("SeekBarHolder", result.toString() + "")
            return result
        }
    }
}
