/*
 * Plays audio through one lazily created MddVodPlayerV4Impl owned by a process-wide singleton,
 * keeping a small playState and the duration reported by player events. play() builds the player
 * on demand through initPlayer, then stops, loads the url and prepares asynchronously. start,
 * pause, isPlaying and stop then move playState between the values listed on that field. The
 * callback is set to null before each teardown in initPlayer, destroy and stop.
 */
package com.veldato.maiduidui.util

import android.os.Bundle
import android.text.TextUtils
import app.common.AudioMediaUtil
import app.util5.LegacySpUtil
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.player.MDDPlayerPlaybackCallback
import com.veldato.maiduidui.player.MddVodPlayerConfig
import com.veldato.maiduidui.player.MddVodPlayerV4Impl
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager
import java.io.IOException

/**
 * Audio player backed by MddVodPlayerV4Impl.
 */
class MddMediaUtil : AudioMediaUtil {
    companion object {
        const val TAG: String = "MddMediaUtil"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance still
         * create only one MddMediaUtil.
         */
        private val instanceLazy = lazy { MddMediaUtil() }

        val instance: MddMediaUtil
            get() = instanceLazy.value
    }

    /**
     * Set only from event 2005's EVT_PLAY_DURATION extra; stop resets it to 0, destroy leaves it
     * as is.
     */
    private var duration = 0
    private var player: MddVodPlayerV4Impl? = null
    private var url: String? = null

    /**
     * Playback state:
     * 0: not started
     * 1: prepared, buffering
     * 2: playing
     * 3: paused
     */
    private var playState = 0

    /**
     * Player event listener object.
     */
    private val playbackCallback: MDDPlayerPlaybackCallback = object : MDDPlayerPlaybackCallback {
        override fun onNetStatus(bundle: Bundle?) {
        }

        override fun onPlayEvent(event: Int, bundle: Bundle?) {
            if (event == 2005) {
                // A null bundle yields 0 rather than keeping the previous duration.
                duration =
                    if (bundle != null) bundle.getInt("EVT_PLAY_DURATION") else 0
            }
        }
    }

    fun initPlayer() {
        playState = 0
        // An existing player is detached, stopped and destroyed first, so re-initialising replaces
        // the instance instead of adding a second one.
        if (null != player) {
            player?.setCallback(null)
            player?.stop()
            player?.destroy()
            player = null
        }
        player = MddVodPlayerV4Impl(MddApplication.getApp())
        player?.setCallback(playbackCallback)
        val videoPlayStyle = LegacySpUtil.getInt("VIDEO_DECODE_PLAY", 0)
        // Hardware decode is on only when VIDEO_DECODE_PLAY reads 0, which includes an unset value
        // because the default is 0.
        player?.enableHardwareDecode(videoPlayStyle == 0)
        player?.setRenderRotation(0)
        player?.setRenderMode(1)
        val mddVodPlayerConfig: MddVodPlayerConfig =
            PlayerConfigManager.getInstance().buildVodPlayerConfig(3)
        if (null != player) {
            player?.setOptions(mddVodPlayerConfig)
            player?.setAutoPlay(true)
        }
    }

    override fun destroy() {
        if (null != player) {
            player?.setCallback(null)
            player?.stop()
            player?.destroy()
            player = null
        }
        playState = 0
    }

    override fun isPlaying(): Boolean {
        // Besides answering, this moves playState to 2 when the player reports playing; a false
        // result leaves playState unchanged.
        if (player?.isPlaying() == true) {
            playState = 2
            return true
        }
        return false
    }

    override fun pause() {
        if (player?.isPlaying() == true) {
            player?.pause()
            playState = 3
        }
    }

    override fun play(url: String) {
        if (null == player) {
            initPlayer()
        }
        this.url = url
        // Reattached because stop() clears the callback, so a play after stop would otherwise miss
        // duration events.
        player?.setCallback(playbackCallback)
        try {
            player?.stop()
            player?.start(url)
            player?.prepareAsync()
            // Reached only when no IOException is thrown; on failure playState keeps its previous
            // value.
            playState = 1
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun start() {
        // Replays the stored url; does nothing after stop(), because stop clears url.
        if (null != player && !TextUtils.isEmpty(url)) {
            player?.start(this.url)
            playState = 2
        }
    }

    override fun stop() {
        // Teardown of the player runs only while it reports playing, but duration, url and
        // playState are cleared in every case.
        if (player?.isPlaying() == true) {
            player?.setCallback(null)
            player?.stop()
            player?.reset()
        }
        duration = 0
        url = null
        playState = 0
    }

    override fun getSource(): String? {
        return url
    }

    override fun getDuration(): Int {
        return duration
    }

    override fun isPrepared(): Boolean {
        // True only in state 1, so it turns false once start, pause or a positive isPlaying check
        // changes the state.
        return (playState == 1)
    }
}
