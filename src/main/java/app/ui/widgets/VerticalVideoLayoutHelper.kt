/*
 * Keeps the container of a vertical short-video item sized and placed, and passes player events on
 * to that item's view. bindVideoView attaches four listeners to a VerticalMddVideoView. Their
 * callbacks hide covers, update progress and post refreshLayout or postAdjustToVideo. Both of
 * those end in adjustVodLayout, which picks a video size, stores the fit in the shared
 * videoLayoutState and hands off to applyScrollLayout. Scrolling reaches the same layout code
 * through onPlayItemScroll. containerView and videoLayoutState must be set before any layout is
 * done, and playItem's uuid gates the cover and readiness calls.
 */
package app.ui.widgets

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.util5.ClickThrottle
import app.common2.DebugLog
import app.common2.DensityUtils
import ad.bean.AutoPlayManager
import ad.bean.VerticalRenderParam
import app.player3.EmptyPlayerEventListener
import app.player3.SettingChangeListener
import app.callback2.VideoPlayerCallbackAdapter
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView
import com.veldato.maiduidui.view.VerticalVideoPlayContentView

/**
 * 封装竖屏短视频内容视图的视频布局与状态管理
 */
class VerticalVideoLayoutHelper(val itemView: VerticalVideoPlayContentView) {

    companion object {
        /**
         * Size in dp that is subtracted from a landscape video's centred top margin, so the video
         * sits above the exact middle.
         */
        const val TOP_MARGIN_DP = 63f
    }

    private val TAG = VerticalVideoLayoutHelper::class.java.simpleName

    /**
     * Source of currentUuid; isPlayItemReady and updateCoverDrawable act only when the caller's
     * uuid matches it. TextUtils.equals treats two nulls as equal.
     */
    var playItem: AutoPlayManager? = null
    /**
     * Must be set from outside, with MarginLayoutParams, or the casts in the layout methods throw
     * ClassCastException; while it is null every layout call returns early.
     */
    var containerView: ViewGroup? = null
    private var videoView: VerticalMddVideoView? = null

    /**
     * Shared layout state: adjustVodLayout writes the source size and fit into it, and the scroll
     * layout methods read displayHeight and marginTop from it.
     */
    var videoLayoutState: VerticalRenderParam? = null

    private val toastTipsShowListener: SettingChangeListener = object : SettingChangeListener {
        override fun onSettingChanged(code: Int, changed: Boolean) {
            // Only code 99 is forwarded to the item's toast tips; every other code is dropped.
            if (code == 99) {
                itemView.showToastTips(code, changed)
            }
        }
    }

    private val videoViewCallback: VideoPlayerCallbackAdapter = object : VideoPlayerCallbackAdapter() {
        override fun canShowNext(): Boolean {
            return itemView.hasWatermark()
        }

        override fun isDanmuEnabled(): Boolean {
            videoView?.replayPlayer()
            return true
        }

        // Hides the cover and then posts refreshLayout, so the relayout runs on a later
        // main-thread pass and not inside the player callback.
        override fun onBufferStart() {
            itemView.setVideoCoverViewVisible(false)
            isPlayItemReady(itemView.contentUuid)
            itemView.post {
                refreshLayout()
            }
            itemView.onPlayStarted()
        }

        override fun onTipShow(args: String, what: Int) {
            itemView.onVideoMessage(what, args)
        }
    }

    private val playerEventListener: MddVideoView.PlayerEventListener = object : MddVideoView.PlayerEventListener {
        override fun onSnapshotStart(result: Int) {
            // ClickThrottle decides under this key and a 5000 ms window whether the reset and
            // replay run; if it refuses, the event is ignored.
            if (ClickThrottle.isAllowed("readFrameOutTimeCallBack", 5000L)) {
                videoView?.resetPlayer()
                videoView?.replayPlayer()
            }
        }

        override fun onPlayReady() {
            videoView?.clearCenterBg()
            if (itemView.isCoverVisible()) {
                itemView.updateCoverVisibility(false, true)
            }
            itemView.playButton?.visibility = View.GONE
            itemView.enableSeekBar()
            isPlayItemReady(itemView.contentUuid)
        }

        override fun onPlayerError(what: Int) {
        }

        override fun onStateChanged(playerState: Int) {
            videoView?.postHideCenterBg(2500L)
            // States -1 and 7 relayout from the last known or player size after a zero delay,
            // state 3 passes the player's two stream values to setRenderSize, and states 5 and 1
            // end or show controls.
            if (playerState == -1 || playerState == 7) {
                postAdjustToVideo(0L)
                itemView.setVideoCoverViewVisible(false)
                isPlayItemReady(itemView.contentUuid)
            } else if (playerState == 3) {
                val from = videoView?.mediaPlayer?.streamSwitchParam1 ?: -1
                val to = videoView?.mediaPlayer?.streamSwitchParam2 ?: -1
                itemView.setRenderSize(from, to)
            } else if (playerState == 5) {
                itemView.onPlayFinished()
            } else if (playerState == 1) {
                videoView?.showControllerView()
            }
        }

        override fun onCheckRetry(netendSource: String?, mddSource: String?, fragApi: String?): Boolean {
            return false
        }

        override fun shouldInterceptUrl(url: String?): Boolean {
            return false
        }

        override fun onNetworkInfo(infoType: Int, info: Map<String, String>?, extra: String?) {
        }

        override fun onBufferProgress(percent: Int, durationMs: Int) {
        }

        override fun onProgressUpdate(currentMs: Int, totalMs: Int, progressMs: Int) {
            itemView.updateProgress(currentMs, totalMs, progressMs)
        }

        override fun getPlayerStatus(): Int {
            return 0
        }

        override fun onStreamSwitchSuccess() {
        }

        override fun onErrorMessage(msg: String?) {
        }

        override fun onPlayEvent(event: Int, params: Bundle?) {
            // Only event 2009 leads to a relayout; it is posted like the one in onBufferStart.
            if (event == 2009) {
                itemView.post {
                    refreshLayout()
                }
            }
        }

        override fun onStart3() {
        }

        override fun onPauseEvent(): Boolean {
            return false
        }

        override fun onResumeEvent() {
        }

        override fun onPlayFlagChanged(startFlag: Int, paused: Boolean) {
        }
    }

    private val verticalListener = object : EmptyPlayerEventListener() {
        override fun onPlayPause() {
            itemView.onLikeTriggered()
        }
    }

    /** 绑定视频视图 */
    fun bindVideoView(videoView: VerticalMddVideoView?) {
        // The listeners read the videoView field when they fire, so after a rebind they act on the
        // newly bound view.
        this.videoView = videoView
        videoView?.setOnVideoViewCallback(videoViewCallback)
        this.videoView?.setOnPlayerEventListener(playerEventListener)
        this.videoView?.onVerticalVideoViewListener = verticalListener
        this.videoView?.setToastTipsShowProxyListener(toastTipsShowListener)
    }

    /** 解绑视频视图 */
    fun unbindVideoView() {
        videoView?.setOnVideoViewCallback(null)
        videoView?.setOnPlayerEventListener(null)
        videoView = null
        videoView?.hideWaterLogo()
        videoView?.setToastTipsShowProxyListener(null)
        videoView?.unregisterNetworkReceiver()
    }

    /** 处理滚动时的布局动画 */
    fun onPlayItemScroll(statusBar2u3: Int, contentUuid: String?, topAnimValue: Float) {
        // The outside progress is recorded even when the uuid does not match; layout is applied
        // only for this item and only when it is not fullscreen, and it counts as animated only
        // while the video view is visible.
        videoLayoutState?.outSideTopAnimValue = topAnimValue
        if (TextUtils.equals(itemView.contentUuid, contentUuid)) {
            if (!itemView.isFullScreen()) {
                applyScrollLayout(statusBar2u3, topAnimValue, videoView?.visibility == View.VISIBLE)
            }
        }
    }

    /**
     * statusBar2u3 is the collapsed height floor. renderModeType 1 picks the fullscreen variant,
     * and any other value or a null state picks layoutAnimated. updateOverlays runs only when
     * animated.
     */
    fun applyScrollLayout(statusBar2u3: Int, topAnimValue: Float, animated: Boolean) {
        videoLayoutState?.scrollTopAnimValue = topAnimValue
        if (videoLayoutState?.renderModeType == 1) {
            layoutFullscreenAnimated(statusBar2u3, topAnimValue, animated)
        } else {
            layoutAnimated(statusBar2u3, topAnimValue, animated)
        }
        if (animated) {
            videoView?.updateOverlays()
        }
    }

    fun layoutFullscreenAnimated(statusBar2u3: Int, topAnimValue: Float, animated: Boolean) {
        val container = containerView ?: return
        val vp = videoLayoutState ?: return
        container.layoutParams ?: return
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams

        // Worked example: displayHeight 1000, statusBar2u3 100, marginTop 200, progress 0.25 give
        // weight 0.75, height 100 + 900 × 0.75 = 775 and topMargin 150. Progress 0 keeps the full
        // size, and progress 1 shrinks it to 100 with margin 0.
        val weight = 1 - topAnimValue
        lp.height = statusBar2u3 + ((vp.displayHeight - statusBar2u3) * weight).toInt()
        lp.topMargin = (vp.marginTop * weight).toInt()
        container.layoutParams = lp

        // The video view takes the same height as the container, and the render height is capped
        // at displayHeight.
        val videoLp = videoView?.layoutParams
        videoLp?.height = lp.height

        videoView?.setMaxRenderHeight(vp.displayHeight)
        videoView?.setRenderHeight(lp.height)
        videoView?.setLayoutParams(videoLp)

        itemView.onScrollProgress(lp.height, topAnimValue)
        itemView.onScaleChanged(lp.height, topAnimValue)
        itemView.updateCoverSize(topAnimValue)
    }

    /**
     * Does the same arithmetic as layoutFullscreenAnimated, but also calls requestLayout
     * explicitly on both the container and the video view.
     */
    fun layoutAnimated(statusBar2u3: Int, topAnimValue: Float, animated: Boolean) {
        val container = containerView ?: return
        val vp = videoLayoutState ?: return
        container.layoutParams ?: return
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams

        val weight = 1 - topAnimValue
        lp.topMargin = (vp.marginTop * weight).toInt()
        lp.height = statusBar2u3 + ((vp.displayHeight - statusBar2u3) * weight).toInt()
        container.layoutParams = lp

        val vvLp = videoView?.layoutParams
        vvLp?.height = lp.height

        videoView?.setMaxRenderHeight(vp.displayHeight)
        videoView?.setRenderHeight(lp.height)
        videoView?.setLayoutParams(vvLp)

        container.requestLayout()
        videoView?.requestLayout()

        itemView.onScrollProgress(lp.height, topAnimValue)
        itemView.onScaleChanged(lp.height, topAnimValue)
        itemView.updateCoverSize(topAnimValue)
    }

    fun isPlayItemReady(playItemUuid: String?): Boolean {
        // Returns false on a uuid mismatch or an unbound view; otherwise it returns whatever
        // postHideCenterBgDefault reports.
        if (!TextUtils.equals(playItem?.currentUuid, playItemUuid)) return false
        val vv = videoView ?: return false
        return vv.postHideCenterBgDefault()
    }

    /** 更新封面图片 */
    fun updateCoverDrawable(playItemUuid: String?, coverDrawable: Drawable?, width: Int, height: Int): Boolean {
        // A cover for a stale uuid is not shown and gives false; a null view also gives false.
        if (TextUtils.equals(playItem?.currentUuid, playItemUuid)) {
            return videoView?.showCenterBg(coverDrawable, width, height) ?: false
        }
        return false
    }

    /**
     * 计算并应用视频布局
     * @param defVodWidth 默认视频宽度
     * @param defVodHeight 默认视频高度
     * @param isShowVod 是否显示视频视图
     * @param limitScrollTopAnimValue 滚动动画进度，小于0时使用已记录的进度
     * @param playerReady 播放器是否就绪，就绪时可从播放器读取视频尺寸
     * @return 0 表示成功，负数表示失败原因
     */
    fun adjustVodLayout(defVodWidth: Int, defVodHeight: Int, isShowVod: Boolean, limitScrollTopAnimValue: Float, playerReady: Boolean): Int {
        // A local copy so the null check further down can smart-cast it for setting visibility.
        val videoView = videoView
        // Each early exit has its own negative code: -2 state, -3 context, -4 container, -5 bad
        // sizes, -6 no layout params.
        val vp = videoLayoutState ?: return -2
        val context = itemView.context ?: return -3
        val container = containerView ?: return -4
        var vodWidth = defVodWidth
        var vodHeight = defVodHeight
        val vodInfo = itemView.autoVideoItem
        val svWidth = vodInfo?.renderVodWidth ?: -1
        val svHeight = vodInfo?.renderVodHeight ?: -1
        var videoFrameWidth = svWidth
        var videoFrameHeight = svHeight
        // Size precedence: the given defaults, replaced by the item's render size when it is
        // positive. If playerReady is set, a missing item size is first filled from the player's
        // stream values. Example: refreshLayout passes 0×0, the item has -1 and the player reports
        // 720×1280, so 720×1280 is used.
        if (playerReady) {
            if (videoFrameWidth <= 0) videoFrameWidth = videoView?.mediaPlayer?.streamSwitchParam1 ?: 0
            if (videoFrameHeight <= 0) videoFrameHeight = videoView?.mediaPlayer?.streamSwitchParam2 ?: 0
        }
        if (videoFrameWidth > 0) vodWidth = videoFrameWidth
        if (videoFrameHeight > 0) vodHeight = videoFrameHeight

        val renderWidth = itemView.width
        val renderHeight = itemView.height
        if (vodHeight <= 0 || vodWidth <= 0 || renderWidth <= 0 || renderHeight <= 0) {
            DebugLog.printLine(TAG, "adjustVodLayout error $vodWidth $vodHeight $renderWidth $renderHeight")
            return -5
        }

        val statusBar = DensityUtils.dp2px(context, 44f)
        vp.videoSrcWidth = vodWidth
        vp.videoSrcHeight = vodHeight
        vp.renderWidth = renderWidth

        container.layoutParams ?: return -6
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams

        // A square video is not wider than it is tall, so it takes the portrait branch.
        val isLandscapeType = vodWidth > vodHeight
        if (isLandscapeType) {
            val viewHeightInScreen = DensityUtils.dp2px(context, TOP_MARGIN_DP)
            // Landscape example: render 1080×2340 and video 1920×1080 give height 1080 × 1080 /
            // 1920 = 607 by integer division, and topMargin (2340 − 607) / 2 = 866 minus 63 dp.
            lp.height = renderWidth * vodHeight / vodWidth
            lp.topMargin = (renderHeight - lp.height) / 2 - viewHeightInScreen
            vp.renderType = 0
        } else {
            // Portrait fills the item, less the seek bar's bottom margin and a 44 dp top band that
            // also serves as the top margin.
            lp.height = renderHeight - itemView.seekBarMarginBottom - statusBar
            lp.topMargin = statusBar
            vp.renderType = 1
        }

        vp.renderHeight = lp.height
        vp.topMargin = lp.topMargin

        // A negative progress means the recorded scrollAnimValue is reused; computeRenderHeight
        // then supplies the collapsed-height floor for applyScrollLayout.
        val animateValue = if (limitScrollTopAnimValue < 0f) vp.scrollAnimValue else limitScrollTopAnimValue
        val maxVideoHeight = vp.computeRenderHeight(context)
        applyScrollLayout(maxVideoHeight, animateValue, isShowVod)
        videoView?.setMaxRenderHeight(vp.displayHeight)

        // The view is only made visible here, never hidden; with isShowVod false its visibility
        // stays as it is.
        if (isShowVod && videoView != null) {
            videoView.visibility = View.VISIBLE
        }
        return 0
    }

    /** 执行布局，并执行runnable执行器 */
    fun postAdjustLayout(vodWidth: Int, vodHeight: Int, animValue: Float, isShowVod: Boolean, runnable: Runnable?, flag: Int, playerReady: Boolean) {
        // adjustVodLayout runs on a later main-thread pass, and the runnable runs right after it
        // whatever code adjustVodLayout returns.
        itemView.post {
            adjustVodLayout(vodWidth, vodHeight, isShowVod, animValue, playerReady)
            runnable?.run()
        }
    }

    /** 延迟按已记录或播放器的视频尺寸重新布局，都没有时按1600x900 */
    fun postAdjustToVideo(delayMillis: Long) {
        itemView.postDelayed({
            // If there is no media player, the recorded last size is used; the player's values win
            // only when positive. If both are zero or less, the size falls back to 1600×900, which
            // is landscape. The item's render size still overrides all of this inside
            // adjustVodLayout.
            var vodWidth = videoLayoutState?.lastVodWidth ?: 0
            var vodHeight = videoLayoutState?.lastVodHeight ?: 0
            val playerWidth = videoView?.mediaPlayer?.streamSwitchParam1 ?: vodWidth
            val playerHeight = videoView?.mediaPlayer?.streamSwitchParam2 ?: vodHeight
            if (playerWidth > 0) vodWidth = playerWidth
            if (playerHeight > 0) vodHeight = playerHeight
            adjustVodLayout(
                if (vodWidth > 0) vodWidth else 1600,
                if (vodHeight > 0) vodHeight else 900,
                true,
                -1f,
                false
            )
        }, delayMillis)
    }

    fun postRefreshDelayed(delayMillis: Long) {
        itemView.postDelayed({
            refreshLayout()
        }, delayMillis)
    }

    fun refreshLayout() {
        // Zero defaults with playerReady true make the size come from the item or, failing that,
        // from the player. If neither has one, adjustVodLayout returns -5 and the layout is left
        // unchanged.
        adjustVodLayout(0, 0, true, -1f, true)
    }

    /** 返回视频容器的上边距 */
    fun getTopMargin(): Int {
        // Reads marginTop, not the topMargin that adjustVodLayout stores; 0 when there is no
        // state.
        return videoLayoutState?.marginTop ?: 0
    }

    fun releaseRenderer() {
        videoView?.refreshControllerState()
    }

    fun restartPlayback() {
        videoView?.replayPlayer()
    }

    fun isVideoPlaying(): Boolean {
        return videoView?.isPlaying() ?: false
    }

}
