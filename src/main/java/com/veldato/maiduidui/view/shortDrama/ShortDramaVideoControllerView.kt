/*
 * Adjusts the shared video controller for the short-drama player. A tap that toggles the
 * controller also pauses or resumes playback once the video has started, the centre play button
 * comes back whenever the controls hide while paused, and showController only hides the screenshot
 * button. Network changes update play-time stats and, from the second positive report on, may pass
 * tip states to a proxy listener, which also receives every left-button tip.
 */
package com.veldato.maiduidui.view.shortDrama

import android.content.Context
import android.util.AttributeSet
import app.callback2.StateListener2
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import kotlin.lazy

class ShortDramaVideoControllerView : VideoControllerView {
    private var doubleTapListener: DoubleTapListener? = null
    private var toastTipsListener: StateListener2? = null
    private var toastTipsEnabled = false
    /**
     * The loading view is looked up by id on first access and cached after that.
     */
    private val loadingViewLazy = lazy { findViewById<ShortDramaVodLoadingView>(R.id.video_loading) }
    val mLoadingView: ShortDramaVodLoadingView by loadingViewLazy


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun toggleController() {
        super.toggleController()

        // Before playback has started, a tap only toggles the controller and leaves play state
        // alone.
        val p = videoView ?: return
        if (p.hasStarted()) {
            togglePlayPause()
        }
    }


    override fun hideController() {
        super.hideController()

        val p = videoView?.mediaPlayer ?: return
        if (p.isPaused) {
            centerPlayButton.visibility = VISIBLE
        }
    }

    interface DoubleTapListener {
        fun onDoubleTap(): Boolean
    }

    override fun hideOptionPanels(): Boolean {
        // A double-tap listener that returns true consumes the event, so the base class never
        // closes its option panels.
        if (doubleTapListener?.onDoubleTap() == true) {
            return true
        }
        return super.hideOptionPanels()
    }

    override fun showController(timeoutMs: Int, hideCenterPlayButton: Boolean) {
        // super is not called, so this override never shows the controls; it only keeps the
        // screenshot button gone.
        screenshotButton.visibility = GONE
    }

    override fun handleNetworkChange(
        state: Boolean,
        isCellular: Boolean,
        isReSuccess: Boolean,
        canPlay: Boolean,
    ): Boolean {
        // Without a media player the call returns at once, and toastTipsEnabled is not changed.
        val p = mediaPlayer ?: return true
        p.playTimeStats?.updateNetState(isCellular, isReSuccess, canPlay)

        // Tips are only shown after the first network status report
        if (state && toastTipsEnabled) {
            // On a later positive report, status 99 is forwarded only if the video view is showing
            // its limit tips.
            if (videoView?.isLimitTipsShowing() == true) {
                showLeftButtonTips(99, false)
            }
        }

        if (state) {
            toastTipsEnabled = true
        }
        return true
    }

    override fun isNetworkTipsDisabled(): Boolean {
        return false
    }

    override fun showLeftButtonTips(status: Int, isAutoPlay: Boolean): Boolean {
        // Until the first positive network report, tips are dropped; true is returned either way.
        if (toastTipsEnabled) {
            toastTipsListener?.onStateUpdate(status, isAutoPlay)
        }
        return true
    }

    fun getOnDoubleTapListener(): DoubleTapListener? {
        return doubleTapListener
    }

    fun getToastTipsShowProxyListener(): StateListener2? {
        return toastTipsListener
    }

    fun setOnDoubleTapListener(listener: DoubleTapListener?) {
        this.doubleTapListener = listener
    }

    fun setToastTipsShowProxyListener(listener: StateListener2?) {
        this.toastTipsListener = listener
    }
}
