package app.player

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.common2.DebugLog

/**
 * 音频焦点管理：申请/释放音频焦点，并记录焦点丢失状态。
 * */
class AudioFocusHelper(am: AudioManager) {

    val tag = "AudioFocusChangeUtil"

    /** 播放器控制回调，输出指示需要播放器进行暂停、恢复播放 */
    interface PlaybackCallback {
        fun pause()
        fun resume()
    }

    /** 定义使用[AudioFocusRequest]切换音频焦点时才需要使用  */
    private var focusRequest: AudioFocusRequest? = null

    /** 使用 [mainHandler] 实例化 [AudioFocusRequest]   */
    @SuppressLint("HandlerLeak")
    val mainHandler = Handler(Looper.getMainLooper())

    /** 音频焦点切换监听 */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onAudioFocusChange(focusChange)
    }

    /** 系统音频服务，在创建组件时初始化 */
    private val audioManager: AudioManager? = am

    /** 媒体用途的 [AudioAttributes]   */
    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()

    /** 播放器生命周期监听 */
    private var playbackCallback: PlaybackCallback? = null

    /**
     * AudioFocusRequest exists only from API 26. Below that, focusRequest stays null and the older
     * AudioManager calls are used.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pausing when ducked makes the system report a can-duck loss instead of lowering
            // volume itself. That loss pauses playback like a transient loss does. Delayed
            // gain means focus may arrive later through the listener, which runs on mainHandler.
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener,mainHandler)
                .setAudioAttributes(audioAttributes)
                .build()
        }
    }

    /** 丢失焦点状态记录 */
    var hasFocusLoss = false

    /**
     * 请求音频焦点，始终返回 true
     * */
    @Suppress("DEPRECATION")
    fun requestFocus():Boolean{
        // The requestAudioFocus result is ignored. True comes back even when focus is denied or
        // delayed, or when focusRequest is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager?.requestAudioFocus(it)
                true
            }
        } else {
            // Before API 26 this asks for transient focus on the music stream. From API 26 it asks
            // for permanent gain.
            audioManager?.requestAudioFocus(
                focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            true
        } ?: true
    }

    fun getPlaybackCallback(): PlaybackCallback? {
        return playbackCallback
    }

    /**
     * 设置播放器控制回调
     * */
    fun setPlaybackCallback(d:PlaybackCallback?) {
        playbackCallback = d
    }

    /** 释放音频焦点 */
    @Suppress("DEPRECATION")
    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager?.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager?.abandonAudioFocus(focusChangeListener)
        }
    }

    private fun onAudioFocusChange(focusChange: Int) {
        DebugLog.i("onAudioFocusChange", "focusChange = $focusChange")
        // Only a gain clears the flag and resumes playback paused by a loss; a full, transient or
        // can-duck loss sets it and pauses playback. Every other change leaves it as it was.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (hasFocusLoss) playbackCallback?.resume()
                hasFocusLoss = false
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasFocusLoss = true
                playbackCallback?.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                hasFocusLoss = true
                playbackCallback?.pause()
            }
            else -> {}
        }
    }
}
