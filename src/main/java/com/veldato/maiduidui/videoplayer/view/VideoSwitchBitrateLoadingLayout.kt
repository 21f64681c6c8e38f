/*
 * Shows a bitrate-switch loading overlay that hides itself after a given delay with a short fade.
 * showLoading schedules one shared hide task on the main looper, and hideLoading cancels it, so
 * only the latest request decides when the overlay goes away.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.videoplayer.R

class VideoSwitchBitrateLoadingLayout(context: Context, set: AttributeSet?) :
    FrameLayout(context, set) {
    /**
     * Bound to the main looper, so the hide task runs on the UI thread whichever thread calls
     * showLoading.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val bgImageView by lazy { findViewById<ImageView>(R.id.img_switch_bitrate_bg) }
    private val loadingView by lazy { findViewById<ImageView>(R.id.img_switch_bitrate_loading) }
    private val textSwitchBitrateTips by lazy { findViewById<TextView>(R.id.text_switch_bitrate_tips) }
    /**
     * One shared instance, so removeCallbacks can cancel a pending hide.
     */
    private val hideRunnable = Runnable { this.runHideLoading() }

    init {
        inflate(context, R.layout.video_switch_year_vip_bitrate_view, this)
    }

    /**
     * Each call restarts the timer: showLoading(3000) and then showLoading(1000) half a second
     * later hides about 1000 ms after the second call.
     */
    fun showLoading(delayMillis:Long){
        this.visibility = VISIBLE
        this.clearAnimation()
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, delayMillis)
    }

    private fun runHideLoading() {
        this.hideLoading()
    }

     fun hideLoading() {
         this.clearAnimation()
         // Cancels a pending delayed hide, so a manual hide is not followed by a second one.
         mainHandler.removeCallbacks(hideRunnable)
         val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
         alphaAnimation.setDuration(500)
         this.visibility = View.GONE
         this.startAnimation(alphaAnimation)
     }
}
