/*
 * Plays a preview video in a rounded frame, showing a cover image while nothing is playing and a
 * mute button while video is visible. The PlayControl methods drive it: stop() marks the view
 * active and starts playback, and pause() deactivates it and detaches the player. play() inflates
 * one of two displayer stubs once, takes a player from PlayerPool and gives it playerListener. The
 * listener then switches the cover, stops playback that began after deactivation, and asks
 * PlayCallback to request play again while playCount is below 2. setPlayUrl counts calls and
 * restarts playback when the view is active.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import com.veldato.maiduidui.R
import com.veldato.maiduidui.databinding.ViewVideoPredictionBinding
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.player.MDDPlayerDisplayer
import com.veldato.maiduidui.player.widget.MddCloudVideoView
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl

import app.AppLaunchState
import app.callback.PlayControl
import app.callback2.VideoPlayerListenerAdapter
import app.event.PipEvent
import app.playback.PlayerPool
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

import kotlin.jvm.JvmOverloads

/**
 * 预告片播放view
 */
class PredictionVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayControl {
    companion object {
        const val TAG = "PredictionVideoView"

    }

    private var mddPlayerStub: ViewStub? = null
    private var txPlayerStub: ViewStub? = null
    private var playUrl: String? = null
    private var isActive = false
    private var player: MddVideoPlayer? = null
    private var displayer: MDDPlayerDisplayer? = null
    private var muteController: MuteController? = null
    private var playCallback: PlayCallback? = null
    private var binding: ViewVideoPredictionBinding? = null

    private var playCount = 0
    /**
     * Shared by every player this view binds; pause() and setPlayUrl unset it so a detached pooled
     * player stops reporting here.
     */
    private val playerListener: VideoPlayerListenerAdapter = object : VideoPlayerListenerAdapter() {
        override fun onPlayBegin() {
            // The view may have been paused between obtaining the player and the first frame, so
            // playback is stopped and the cover kept.
            if (!isActive) {
                player?.stopPlayback()
                setCoverVisible(true)
            } else {
                setCoverVisible(false)
            }
        }

        override fun onStateChanged(state: Int) {
            when (state) {
                -1, 7 -> {
                    // playCount counts setPlayUrl calls since the last pause(). After one call it
                    // is 1, so a new play is requested; after a second call it is 2, and no
                    // request is made.
                    setCoverVisible(true)
                    //显示封面循环播放
                    if (isActive && playCount < 2) {
                        // 重新请求播放
                        playCallback?.onPlayRequested()
                    }
                }

                // Stops playback only while the view is active.
                4 -> {
                    if (isActive && player != null) {
                        player?.stopPlayback()
                    }
                }

                5 -> {
                    if (player != null) {
                        player?.replay()
                    }
                }
            }

        }

        override fun onVideoPlayerLog(code: Int, extra: String) {
            super.onVideoPlayerLog(code, extra)

        }
    }

    /**
     * Does nothing without a MuteController; PipEvent is told only on unmute, and the player's
     * mute is set from the controller's new state.
     */
    private fun onMuteClick(view: View?) {
        muteController?.let {
            it.toggleMute()
            updateMuteIcon()
            if (!it.isMute()) {
                PipEvent.sender.onUnmute()
            }
            player?.setMute(it.isMute())
        }

    }

    override fun start() {
    }

    /**
     * Resets playCount so the retry limit starts again at the next setPlayUrl.
     */
    override fun pause() {
        playCount = 0
        isActive = false
        setCoverVisible(true)
        player?.let {
            it.stopPlayback()
            it.setDisplayer(null)
            it.setPlayerCallback(null)
            player = null
        }

    }

    /**
     * Despite its name, this activates the view and starts playback; play()'s result is ignored.
     */
    override fun stop() {
        isActive = true
        play()
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun release() {

    }

    init {
        // Inflated with attachToParent true, so the binding exists before initViews runs.
        binding = ViewVideoPredictionBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }


    private fun updateMuteIcon() {
        muteController?.let {
            if (binding?.imgMute != null) {
                if (it.isMute()) {
                    binding?.imgMute?.setImageResource(R.drawable.ic_video_mute)
                } else {
                    binding?.imgMute?.setImageResource(R.drawable.ic_video_mute_false)
                }
            }

        }
    }

    /**
     * The cover and mute icon always take opposite visibility; hiding the cover runs an 800 ms
     * fade before it goes GONE.
     */
    private fun setCoverVisible(visible: Boolean) {
        if (visible) {
            binding?.ivCover?.visibility = VISIBLE
            binding?.imgMute?.visibility = GONE
        } else {
            binding?.ivCover?.clearAnimation()
            val alphaAni = AlphaAnimation(1f, 0f)
            alphaAni.duration = 800
            binding?.ivCover?.animation = alphaAni
            binding?.ivCover?.visibility = GONE
            binding?.imgMute?.visibility = VISIBLE
        }
    }

    /**
     * Returns false for a null or blank URL, an inactive view or no pooled player. The displayer
     * is created first because its type decides which kind of player the pool hands out.
     */
    private fun play(): Boolean {
        playUrl?.let {
            if (it.isBlank()) {
                return false
            }
            createDisplayer()
            if (isActive) {
                val playerTemp = PlayerPool.getInstance().obtainPlayerDefault(it, MddVideoPlayer.isCloudDisplayer(displayer))
                player = playerTemp
                player?.let {
                    // releaseAllPlayers is called after the player is obtained and before it is
                    // configured.
                    PlayerPool.getInstance().releaseAllPlayers("PredictionVideoView play")
                    it.resetRenderMode()
                    it.setDisplayer(displayer)
                    it.setPlayerCallback(playerListener)
                    bindPlayer(it)
                    PlayerPool.getInstance().playSelected(it, playUrl)
                    return true
                }
            } else {
                binding?.imgMute?.visibility = GONE
            }
        }
        return false
    }


    /**
     * With a controller set, every bind forces mute on and sets the global isVideoMuted flag,
     * whatever the controller reports. Without a controller, mute is left unchanged.
     */
    private fun bindPlayer(activePlayer: MddVideoPlayer?) {
        if (activePlayer == null) {
            binding?.imgMute?.visibility = GONE
            return
        }
        muteController?.let {
            AppLaunchState.isVideoMuted = true
            activePlayer.setMute(true)
            binding?.imgMute?.setImageResource(R.drawable.ic_video_mute)
        }
    }


    private fun initViews() {
        binding?.imgMute?.setOnClickListener { v: View? ->
            onMuteClick(v)
        }

        mddPlayerStub = findViewById(R.id.view_stub_mdd_player)
        txPlayerStub = findViewById(R.id.view_stub_tx_player)
        binding?.root?.let {
            // The root layout type must expose a radius property; 6 dp is converted to pixels
            // here.
            it.radius = DisplayUtils.dpToPxCompat(context, 6f)
        }
    }

    /**
     * A ViewStub can inflate only once, so the cached displayer stops a second inflate. The
     * AppInfoModel check is read only on the first call, and both stubs must exist in the layout
     * or !! throws.
     */
    private fun createDisplayer() {
        displayer?.let {
            return
        } ?: run {
            displayer = if (AppInfoModel.isUseListMddPlayer()) {
                mddPlayerStub!!.inflate() as MddCloudVideoView
            } else {
                txPlayerStub!!.inflate() as TXCloudVideoViewImpl
            }
        }

    }

    fun setCoverImgUrl(url: String) {
        SvgaImageCache.getInstance().loadImageWithPlaceholder(
            context, binding?.ivCover, url, PlaceholderDrawable2.createDefault(
                context
            )
        )
    }

    /**
     * When inactive, the URL is only stored for the next stop(). When active, any current player
     * is detached and playback restarts with the new URL.
     */
    fun setPlayUrl(url: String) {
        playCount++
        this.playUrl = url
        if (player == null && isActive) {
            stop()
        } else if (isActive) {
            player?.let {
                it.stopPlayback()
                it.setDisplayer(null)
                it.setPlayerCallback(null)
                player = null
            }
            stop()
        }
    }

    /**
     * 静音控制接口
     */
    interface MuteController {
        fun toggleMute()
        fun isMute(): Boolean
    }

    fun setMuteController(muteController: MuteController) {
        this.muteController = muteController
    }

    fun setOnPlayCallback(callback: PlayCallback) {
        this.playCallback = callback
    }

    /**
     * Called from the listener when playback ends or fails while the retry limit allows.
     */
    interface PlayCallback {
        fun onPlayRequested()
    }
}
