/*
 * Adapts the base video controller for the vertical player. Tapping toggles play/pause once
 * playback has started, and pausing or resuming hides or shows the loading view through its alpha.
 * Network changes arm tip messages only after the first available report, and tips then go to a
 * proxy listener instead of the base display. Loading updates are dropped during buffering in the
 * first second after the player records its attach time.
 */
package com.veldato.maiduidui.videoplayer.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.callback2.StateListener2
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import kotlin.math.abs

class VerticalVideoControllerView(context:Context?, attributeSet: AttributeSet?): VideoControllerView(context, attributeSet) {

    private val tag = VerticalVideoControllerView::class.java.simpleName

    val mLoadingView: VerticalVideoLoadingView by lazy { findViewById<VerticalVideoLoadingView>(R.id.video_loading) }

    fun interface OnDoubleTapListener {
        fun onDoubleTap() : Boolean
    }

    var onDoubleTapListener: OnDoubleTapListener? = null

    /**
     * After the base toggle, a started video also switches between play and pause, so a tap acts
     * as play/pause.
     */
    override fun toggleController() {
        super.toggleController()
        if (videoView?.hasStarted() == true) {
            togglePlayPause()
        }
    }

    /**
     * Replaces the base behaviour entirely; it only keeps the screenshot button hidden.
     */
    override fun showController(code: Int, animated: Boolean) {
        screenshotButton.visibility = View.GONE
    }

    override fun pausePlayer() {
        super.pausePlayer()
        setControllerAlpha(0f)
    }

    override fun togglePlayback() {
        super.togglePlayback()
        setControllerAlpha(1f)
    }

    override fun isSameEpisode(): Boolean {
        return true;
    }

    override fun setLoadingVisible(firstFrame : Boolean, loading: Boolean) {
        // skip this update when it comes within a second of attaching and the player is still buffering
        if (firstFrame == false) {
            val currentMddVideoView = videoView
            val currentVerticalVideoView = if (currentMddVideoView is VerticalMddVideoView) currentMddVideoView else null
            val verticalPlayTime = currentVerticalVideoView?.attachePlayTime ?: 0L
            // abs counts the one-second window on either side of attachePlayTime; an unset time of
            // 0 never skips.
            val isHappenInOneSecond = verticalPlayTime > 0L && abs(System.currentTimeMillis() - verticalPlayTime) < 1000
            val isBuffering = videoView?.mediaPlayer?.isBuffering ?: false
            if (isHappenInOneSecond && videoView?.mediaPlayer?.isBuffering == true) {
                return
            }
        }
        super.setLoadingVisible(firstFrame, loading)
    }

    fun setControllerAlpha(alpha: Float) {
        loadingView?.alpha = alpha
    }

    fun refreshControllerState() {
        if (videoView?.hasStarted() == true) {
            togglePlayPause()
        }
    }

    /**
     * Stays false until the first available report, so the first network report after creation
     * raises no tip.
     */
    private var toastTipsEnabled = false

    override fun handleNetworkChange(
        available: Boolean,
        connected: Boolean,
        isMobileInternet: Boolean,
        isWifiInternet: Boolean
    ): Boolean {
        // Without a media player it returns before arming the tips.
        val player = mediaPlayer ?: return true
        player.playTimeStats?.updateNetState(connected, isMobileInternet, isWifiInternet)
        if (available == true && toastTipsEnabled == true) {
            if (videoView?.isPlaying == true) {
                // Tip code 99 is shown only while playing and only on reports after the first
                // available one.
                showLeftButtonTips(99, false)
            }
        }
        if (available == true) {
            toastTipsEnabled = true
        }
        return true
    }

    var toastTipsShowProxyListener : StateListener2? = null

    /**
     * Tips go only to the proxy listener, and only after arming; the base tip display is never
     * called.
     */
    override fun showLeftButtonTips(code: Int, showToast: Boolean): Boolean {
        if (toastTipsEnabled == true) {
            toastTipsShowProxyListener?.onStateUpdate(code, showToast)
        }
        return true
    }

    override fun hideOptionPanels(): Boolean {
        // A double-tap listener that returns true consumes the hide request; otherwise the base
        // panels are hidden.
        val listener = onDoubleTapListener ?: return super.hideOptionPanels()
        return if (listener.onDoubleTap()) {
            true
        } else super.hideOptionPanels()
    }
}
