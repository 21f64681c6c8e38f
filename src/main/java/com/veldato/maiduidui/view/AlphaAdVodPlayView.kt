/*
 * Plays one ad video in a layout-inflated view and exposes play, pause, resume, stop and mute
 * while forwarding player events to an AdPlayListener. play() stops the current playback and
 * resets the URL state, then resolveUrl picks either the given URL or a proxy-cache path and sets
 * urlChanged. The player callback reads urlChanged: when a proxied URL reaches log code 2103 or a
 * failure state, a play is recorded for the original URL, so later resolveUrl calls for it return
 * it directly.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.callback2.PlayerCallback
import app.callback2.VideoPlayerListenerAdapter
import app.common.ProxyCacheManager
import plugins.PluginRegistry
import com.veldato.maiduidui.R
import com.veldato.maiduidui.player.MddVodPlayerImpl
import com.veldato.maiduidui.player.widget.MddCloudVideoView
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import config.ActiveCacheRegistry

class AlphaAdVodPlayView : FrameLayout {
    private var videoView: MddCloudVideoView? = null
    private var player: MddVideoPlayer? = null
    private var adLogView: TextView? = null
    /**
     * True only when resolveUrl chose a proxy path that differs from playUrl; it gates recordPlay
     * in the callback.
     */
    private var urlChanged: Boolean = false
    private var playUrl: String? = null
    private var resolvedUrl: String? = null
    var playListener: AdPlayListener? = null
    private val TAG = AlphaAdVodPlayView::class.java.simpleName
    var useCache: Boolean = true

    constructor(context: Context) : super(context) {
        initPlayer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        initPlayer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initPlayer()
    }

    /**
     * Each constructor runs this, so the layout, player and callback exist before any public
     * method is used; looping is disabled so playback ends instead of repeating.
     */
    private fun initPlayer() {
        LayoutInflater.from(context).inflate(R.layout.view_alpha_ad_vod_play_view, this, true)
        videoView = findViewById(R.id.alpha_video_view)
        player = MddVideoPlayer(context, videoView, true)
        player?.setPlayerCallback(playerListener)
        (player?.player as MddVodPlayerImpl).run {
            setLooping(false)
            setRenderType(1)
        }
        adLogView = findViewById(R.id.tv_ad_log)
    }

    /**
     * Returns the URL unchanged when caching is off, for https URLs, or when the URL already has a
     * recorded play count; otherwise it asks ActiveCacheRegistry for a proxy path.
     */
    private fun resolveUrl(url: String): String {
        if (!useCache) return url
        if (url.startsWith("https")) {
            return url
        }
        ProxyCacheManager.get().resetCacheLimits()
        PluginRegistry.loadProxyCacheSdk()
        if (ProxyCacheManager.get().getPlayCount(url) > 0) {
            //by url
            return url
        }
        //by proxy server
        var path = ActiveCacheRegistry.getInstance().getProxyUrl(
            url,
            true,
            true,
            MddVideoPlayer.getFormatName(
                MddVideoPlayer.getStreamFormat(url)
            )
        )
        if (!TextUtils.isEmpty(path) && path!!.startsWith("file:///")) {
            // drop the "file://" scheme but keep the leading slash of the path
            path = path.substring(7)
        }
        this.resolvedUrl = path
        urlChanged = !TextUtils.equals(path, playUrl)
        return path!!
    }

    fun release() {
        videoView?.onDestroy()
        player?.release()
    }

    fun play(playUrl: String) {
        stop()
        this.playUrl = playUrl
        // Resetting urlChanged before resolveUrl runs keeps a previous URL's flag from causing a
        // play to be recorded for this one.
        this.resolvedUrl = playUrl
        this.urlChanged = false
        player?.setDisplayer(videoView)
        player?.open(resolveUrl(playUrl))
    }

    fun pause() {
        player?.pauseNoArg()
    }

    fun resume() {
        player?.resume()
    }

    fun stop() {
        player?.stopPlayback()
    }

    fun setMute(mute: Boolean) {
        player?.setMute(mute)
    }

    interface AdPlayListener {
        fun onAdBegin()
        fun onProgress(progress: Int, max: Int, secondary: Int)
        fun onPlayEnd()
        fun playError()
    }

    /**
     * Only onPlayBegin is posted to the view's UI thread; progress, end and error reach
     * playListener on the thread the player calls back on.
     */
    private val playerListener: PlayerCallback = object : VideoPlayerListenerAdapter() {
        override fun onPlayBegin() {
            super.onPlayBegin()
            post {
                playListener?.onAdBegin()
            }
        }

        override fun onProgressUpdate(progress: Int, max: Int, secondary: Int) {
            super.onProgressUpdate(progress, max, secondary)
            playListener?.onProgress(progress, max, secondary)
        }

        override fun onVideoPlayerLog(code: Int, message: String?) {
            super.onVideoPlayerLog(code, message)
            // A play is recorded only for proxied URLs; once one is recorded, getPlayCount makes
            // resolveUrl skip the proxy for that URL.
            if (code == 2103 && urlChanged) {
                ProxyCacheManager.get().recordPlay(playUrl)
            }
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            // -1 and 7 report a failure, 5 ends the playback
            when (state) {
                -1,
                7 -> {
                    // A failed proxied play is recorded as well, so a retry of the same URL opens
                    // it directly.
                    if (urlChanged) {
                        ProxyCacheManager.get().recordPlay(playUrl)
                    }
                    playListener?.playError()
                }

                5 -> {
                    playListener?.onPlayEnd()
                }
            }
        }
    }
}
