/*
 * A video view for short dramas that snaps back to match-parent size after configuration, size or
 * screen-mode changes, and places the watermark and text overlays itself for videos that are not
 * wider than tall. Landscape videos are passed to the parent's layout instead. Lifecycle overrides
 * reach the controller overlay through a lazily found child view, hiding the controller, loading
 * indicator or button view around the parent's own steps.
 */
package com.veldato.maiduidui.view.shortDrama

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.callback2.StateListener2
import app.util5.DisplayUtils
import com.veldato.maiduidui.player.MddVodPlayerConfig
import com.veldato.maiduidui.videoplayer.MddVideoView
import kotlin.math.max
import kotlin.math.min

class MddShortDramaVideoView : MddVideoView {

    /**
     * Looked up once on first access and then cached, so the controller child must already be
     * inflated before anything touches videoControllerView.
     */
    private val videoControllerViewLazy = lazy {
        findViewById<ShortDramaVideoControllerView>(com.veldato.maiduidui.R.id.video_controller)
    }

    val videoControllerView: ShortDramaVideoControllerView
        get() = videoControllerViewLazy.value

    /**
     * -1 means unset; applyWaterLogoLayout only uses positive values.
     */
    var renderHeight: Int = -1
    /**
     * Paired with renderHeight: the watermark is scaled by renderHeight / maxRenderHeight only
     * when both values are positive.
     */
    var maxRenderHeight: Int = 0

    constructor(context: Context, flag: Boolean) : super(context, flag) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {

    }


    /**
     * Black behind the video, as the list players have.
     */
    fun setBackground() {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Hides the controller and turns off its button view before stretching to fill the parent.
     */
    fun setFullScreenLayout() {
        videoControllerView.hideController()
        videoControllerView.setCanShowButtonView(false)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
    }

    /**
     * The loading animation is started before the parent releases the player.
     */
    override fun release() {
        videoControllerView.startLoadingAnim()
        super.release()
    }

    override fun onPlayerPrepared() {
        waterLogoView?.visibility = View.GONE
        super.onPlayerPrepared()
    }

    override fun onConfigurationSizeChanged() {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
    }


    /**
     * For portrait or square videos, h falls back from a positive layout height to renderHeight
     * and then to the measured height. Example: w=1080, h=1920, video 720x1280, ratio 1; the
     * aspect ratios match, so targetWidth=1080, leftMargin=96, topMargin=71, width=202 and
     * height=56.
     */
    override fun applyWaterLogoLayout(
        videoWidth: Int,
        videoHeight: Int,
        coverParams: RelativeLayout.LayoutParams?
    ) {
        coverParams ?: return
        if (videoWidth > videoHeight) {
            super.applyWaterLogoLayout(videoWidth, videoHeight, coverParams)
            return
        }

        // E.g. renderHeight 960 with maxRenderHeight 1920 gives 0.5, which halves the top margin
        // and the width.
        val ratio = if (renderHeight > 0 && maxRenderHeight > 0) {
            renderHeight * 1f / maxRenderHeight
        } else {
            1f
        }

        val h = layoutParams.height.let {
            if (it > 0) it else renderHeight
        }.let {
            if (it > 0) it else height
        }
        val w = width

        val videoRadio = videoWidth * 1f / videoHeight
        val screenRadio = w * 1f / h

        //左边距是固定的
        val leftMargin = (0.05f * max(w.toDouble(), h.toDouble())).toInt()
        val topMarginOfSingleRadio = ((25f / 380f) * min(w.toDouble(), h.toDouble())).toInt()

        // A video relatively wider than the view spans its full width, so only the fixed margin
        // applies; otherwise the video is centred and its side gap (w - targetWidth) / 2 is added
        // to the margin.
        if (videoRadio > screenRadio) {
            coverParams.leftMargin = leftMargin
        } else {
            val targetWidth = (h * videoRadio).toInt()
            val marginStart = (w - targetWidth) / 2
            coverParams.leftMargin = marginStart + leftMargin
        }
        coverParams.topMargin = (topMarginOfSingleRadio * ratio).toInt()
        coverParams.width = (ratio * w * 114.0 / 608f).toInt()
        coverParams.height = (coverParams.width * 0.27755103f).toInt() // 根据图片比例设置高
    }

    /**
     * Beyond the resize done in onConfigurationSizeChanged, a configuration change also hides the
     * controller and its button view.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()

        videoControllerView.hideController()
        videoControllerView.setCanShowButtonView(false)
    }

    /**
     * For portrait or square videos both overlays get the same 7dp right margin; nothing changes
     * if either params object is null.
     */
    override fun applyTextLayout(
        videoWidth: Int,
        videoHeight: Int,
        mControllerParams: RelativeLayout.LayoutParams?,
        mCoverParams: RelativeLayout.LayoutParams?
    ) {
        if (videoWidth > videoHeight) {
            super.applyTextLayout(
                videoWidth,
                videoHeight,
                mControllerParams,
                mCoverParams
            )
            return
        }
        mControllerParams ?: return
        mCoverParams ?: return

        mControllerParams.rightMargin = DisplayUtils.dpToPx(context, 7f)
        mCoverParams.rightMargin = mControllerParams.rightMargin
    }

    override fun onSeek(progress: Int) {

    }

    /**
     * The loading indicator is hidden before the parent stops playback.
     */
    override fun stopPlayback() {
        videoControllerView.setLoadingVisible(false)
        super.stopPlayback()
    }

    override fun onGestureEnd(gestureType: Int) {

    }


    //子类重写，修改逻辑
    override fun restoreLayoutSize(screenMode: Int) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
    }

    fun setLoadingProxy(visibilityProxy: ShortDramaVodLoadingView.LoadingVisibilityProxy?) {
        videoControllerView.mLoadingView.setChangeVisibilityProxy(visibilityProxy)
    }

    fun setOnDoubleTapListener(listener: ShortDramaVideoControllerView.DoubleTapListener?) {
        videoControllerView.setOnDoubleTapListener(listener)
    }

    /**
     * Does nothing when there is no player or its options are not an MddVodPlayerConfig.
     */
    fun setEnableMddSwitchStream(enableSwitchStream: Boolean) {
        val playerConfig = mediaPlayer?.getOptions() ?: return
        if (playerConfig is MddVodPlayerConfig) {
            playerConfig.setEnableMddSwitchStream(enableSwitchStream)
        }
    }

    fun setToastTipsShowProxyListener(toastTipsShowProxy: StateListener2?) {
        videoControllerView.setToastTipsShowProxyListener(toastTipsShowProxy);
    }

}
