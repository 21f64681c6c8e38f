/*
 * Fits a vertical, full-screen video player into its container and adapts a base player view for
 * that use. It routes taps, progress and play-start events to an optional listener. It sizes and
 * shows a cover image over the video, and hides it later through one shared runnable, so at most
 * one hide is pending at a time. For portrait video it works out the watermark and text margins
 * itself; landscape video uses the base layout. It also turns the active network state into flags
 * for the controller.
 */
package com.veldato.maiduidui.videoplayer.vertical

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback2.StateListener2
import app.callback2.VerticalVideoListener
import app.util5.DisplayUtils
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.R
import kotlin.math.max
import kotlin.math.min

class VerticalMddVideoView(context: Context, visible: Boolean) : MddVideoView(context, visible) {

    val videoControllerView: VerticalVideoControllerView by lazy {
        findViewById<VerticalVideoControllerView>(R.id.video_controller)
    }
    private val icWaterLogo: ImageView by lazy { findViewById<ImageView>(R.id.ic_water_logo) }

    /**
     * Shared so that each removeCallbacks call cancels the one pending hide before a new one is
     * posted or a new image is shown.
     */
    private val hideCenterBgTask = Runnable { hideCenterBg() }

    var onVerticalVideoViewListener: VerticalVideoListener? = null

    /**
     * -1 means no render height is set; applyWaterLogoLayout then uses a scale of 1 and falls back
     * to the layout or view height.
     */
    var renderHeight = -1
    var maxRenderHeight = 0
    /**
     * Read by VerticalVideoControllerView.setLoadingVisible, which skips loading updates during
     * buffering in the first second after this time.
     */
    var attachePlayTime = 0L

    /**
     * Returns false without change when the controller has no center image view. The w and h
     * arguments win only when both are positive; otherwise the drawable's own size is used.
     */
    fun showCenterBg(bitmap: Drawable?, w: Int, h: Int): Boolean {
        val videoCenterBgImgView = videoControllerView.getVideoCenterBgImgView() ?: return false

        val viewWidth = measuredWidth
        val viewHeight = measuredHeight

        val w2 = if (w > 0 && h > 0) w else bitmap?.intrinsicWidth ?: -1
        val h2 = if (w > 0 && h > 0) h else bitmap?.intrinsicHeight ?: -1

        val lp = videoCenterBgImgView.layoutParams as RelativeLayout.LayoutParams
        // Any unknown size falls back to filling the parent with the image fitted and centered.
        if (w2 <= 0 || h2 <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            lp.width = MATCH_PARENT
            lp.height = MATCH_PARENT
            videoCenterBgImgView.scaleType = ImageView.ScaleType.FIT_CENTER
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        } else {
            if (w2 >= h2) {
                lp.width = MATCH_PARENT
                // Height keeps the image ratio at full width: a 1920x1080 image in a 1080-wide
                // view gives 1080*1080/1920 = 607 px.
                lp.height = viewWidth * h2 / w2
                videoCenterBgImgView.scaleType = ImageView.ScaleType.CENTER_CROP
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                lp.width = MATCH_PARENT
                // A 720x1280 image in a 1080-wide view gives 1080*1280/720 = 1920 px, which can be
                // taller than the view.
                lp.height = viewWidth * h2 / w2
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                videoCenterBgImgView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        videoCenterBgImgView.layoutParams = lp

        // Cancels any hide that is still pending, so an earlier postHideCenterBg cannot hide the
        // new image.
        videoCenterBgImgView.removeCallbacks(hideCenterBgTask)
        videoCenterBgImgView.clearAnimation()
        videoCenterBgImgView.alpha = 1f
        videoCenterBgImgView.setImageDrawable(bitmap)
        videoCenterBgImgView.visibility = View.VISIBLE

        return true
    }

    fun postHideCenterBgDefault(): Boolean {
        val videoCenterBgImgView = videoControllerView.getVideoCenterBgImgView() ?: return false
        videoCenterBgImgView.removeCallbacks(hideCenterBgTask)
        // Posting on the image view ties the 300 ms hide to that view's handler; removeCallbacks
        // keeps it to one pending hide.
        videoCenterBgImgView.postDelayed(hideCenterBgTask, 300)
        return true
    }

    fun postHideCenterBg(delay: Long) {
        val videoCenterBgImgView = videoControllerView.getVideoCenterBgImgView() ?: return
        videoCenterBgImgView.removeCallbacks(hideCenterBgTask)
        videoCenterBgImgView.postDelayed(hideCenterBgTask, delay)
    }

    /**
     * Forces the view back to full size and hides the controller buttons on each configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutParams.width = MATCH_PARENT
        layoutParams.height = MATCH_PARENT

        requestLayout()

        videoControllerView.hideControllerView(false)
        videoControllerView.setCanShowButtonView(false)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onVerticalVideoViewListener?.onSingleTap(true)
        return super.onSingleTapConfirmed(e)
    }

    /**
     * Returns true without calling super, so the base double-tap handling never runs here.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        onVerticalVideoViewListener?.onDoubleTap()
        return true
    }

    override fun setControllerVisibility(show: Boolean, animated: Boolean) {
        // While a cover is shown, animated visibility changes are dropped; non-animated ones still
        // pass through.
        if (isShowingCover() && animated) {
            return
        }
        super.setControllerVisibility(show, animated)
    }

    override fun onPlaybackProgress(position: Int) {
        onVerticalVideoViewListener?.onSeek(position)
    }

    override fun onPlayStateChanged(playState: Int) {
        // Only play state 1 is forwarded; other states reach no listener.
        if (playState == 1) {
            onVerticalVideoViewListener?.onPlayStart()
        }
    }

    override fun onConfigurationSizeChanged() {
        layoutParams.width = MATCH_PARENT
        layoutParams.height = MATCH_PARENT

        requestLayout()
    }

    override fun restoreLayoutSize(mode: Int) {
        layoutParams.width = MATCH_PARENT
        layoutParams.height = MATCH_PARENT

        requestLayout()
    }

    /**
     * Portrait video only: the logo size and top margin scale by renderHeight/maxRenderHeight. For
     * example, 800/1600 gives 0.5, and 1 is used when either value is unset.
     */
    override fun applyWaterLogoLayout(videoWidth: Int, videoHeight: Int, videoLayoutParams: RelativeLayout.LayoutParams?) {
        if (videoLayoutParams == null) return
        if (videoWidth > videoHeight) {
            super.applyWaterLogoLayout(videoWidth, videoHeight, videoLayoutParams)
            return
        }

        val scale = if (renderHeight > 0 && maxRenderHeight > 0) {
            renderHeight * 1.0f / maxRenderHeight
        } else 1f

        // Prefers a fixed layout height, then renderHeight, then the measured height.
        val viewHeight = if (layoutParams.height > 0) {
            layoutParams.height
        } else if (renderHeight > 0) {
            renderHeight
        } else height

        val viewWidth = width
        val videoRatio = videoWidth * 1f / videoHeight

        // margins proportional to the view size
        val margin1 = (0.022222223f * max(viewWidth.toDouble(), viewHeight.toDouble())).toInt()
        val margin2 = (0.14802632f * min(viewWidth.toDouble(), viewHeight.toDouble())).toInt()

        // A video relatively wider than the view fills its width, so the logo sits margin1 from
        // the edge. Otherwise it sits inside the pillarbox. For example, a 540x1280 video in a
        // 1080x1920 view renders 810 px wide, margin1 is 42, and the left margin is
        // (1080-810)/2+42 = 177.
        if (videoRatio > 1f * viewWidth / viewHeight) {
            videoLayoutParams.leftMargin = margin1
        } else {
            videoLayoutParams.leftMargin = ((viewWidth - (viewHeight * videoRatio).toInt()) / 2) + margin1
        }

        videoLayoutParams.topMargin = (margin2 * scale).toInt()

        // With scale 1 and a 608 px wide view this gives width 114 and height 31.
        videoLayoutParams.width = (scale * viewWidth * 114.0 / 608.0f).toInt()
        videoLayoutParams.height = (videoLayoutParams.width * 0.27755103f).toInt()
    }

    /**
     * Portrait video gets a fixed 7dp right margin for both the danmu area and the broadcast tip;
     * nothing changes if either params object is null.
     */
    override fun applyTextLayout(videoWidth: Int, videoHeight: Int, danmuLayoutParams: RelativeLayout.LayoutParams?, fl_broadcast_tip: RelativeLayout.LayoutParams?) {
        if (videoWidth > videoHeight) {
            super.applyTextLayout(videoWidth, videoHeight, danmuLayoutParams, fl_broadcast_tip)
            return
        }

        if (danmuLayoutParams == null) return
        if (fl_broadcast_tip == null) return

        val horizontalMargin =
            DisplayUtils.dpToPx(context, 7f)

        danmuLayoutParams.rightMargin = horizontalMargin
        fl_broadcast_tip.rightMargin = horizontalMargin
    }

    override fun clearDanmus() {
        super.clearDanmus()
        danmuView?.clearCache()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun hideErrorAndNotify() {
        videoControllerView.hideErrorAndNotify()
    }

    fun setToastTipsShowProxyListener(listener: StateListener2?) {
        videoControllerView.toastTipsShowProxyListener = listener
    }

    fun hideWaterLogo() {
        waterLogoView.visibility = View.GONE
    }

    fun clearCenterBg() {
        // Only acts while playing and while the center image is showing, so a cover shown before
        // playback stays in place.
        if (isPlaying() && videoControllerView.isCenterBgShowing()) {
            videoControllerView.videoCenterBgImgView?.visibility = View.GONE
            videoControllerView.videoCenterBgImgView?.setImageDrawable(null)
        }
    }

    private fun hideCenterBg() {
        val videoCenterBgImgView = videoControllerView.getVideoCenterBgImgView() ?: return
        videoCenterBgImgView.setImageDrawable(null)

        videoCenterBgImgView.visibility = View.GONE
    }

    fun refreshControllerState() {
        videoControllerView.refreshControllerState()
    }

    fun showControllerView() {
        videoControllerView.setControllerAlpha(1f)
    }

    override fun updateNetworkStatus() {
        super.updateNetworkStatus()

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        // Any exception from the connectivity query leaves networkInfo null, which is then
        // reported as not connected.
        try {
            networkInfo = manager.activeNetworkInfo
        } catch (e: Exception) {
        }

        if (networkInfo == null) {
            // The flags follow handleNetworkChange's order: available, connected, mobile, wifi.
            // Here available is always true.
            videoControllerView.handleNetworkChange(true, false, false, false)
        } else {
            if (networkInfo.isConnected) {
                // A connected network that is neither Wi-Fi nor mobile does not call the
                // controller at all.
                if (networkInfo!!.type == ConnectivityManager.TYPE_WIFI) {
                    videoControllerView.handleNetworkChange(true, true, false, true)
                } else if (networkInfo!!.type == ConnectivityManager.TYPE_MOBILE) {
                    videoControllerView.handleNetworkChange(true, true, true, false)
                }
            } else {
                videoControllerView.handleNetworkChange(true, false, false, false)
            }
        }
    }

    fun resetController() {
        videoControllerView.hideControllerView(false)
        videoControllerView.setCanShowButtonView(false)
    }
}
