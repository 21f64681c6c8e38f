/*
 * Renders one poster ad into a container chosen by the caller, in a way set by adType. Type 0
 * attaches a UMTFeedAd media view, type 1 shows an image loaded by ImageLoader, and types 2 and 3
 * play the URL through the shared PlayerManager instance in an MDDPlayerDisplayer. Player
 * callbacks and, for type 1, a once-per-second ticker started by startCountdown report time,
 * impression, clicks and end states to the PosterAdPlayListener. adType must be set before show,
 * since show, pause, resume, setMuted, release and destroy all branch on it. release and destroy
 * set the listener to null, so later callbacks report nothing.
 */
package ad.poster

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.player2.PlayerManager
import app.callback2.PlayerCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.player.MDDPlayerDisplayer
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedExtraInfo
import com.ubimax.feed.api.UMTFeedAdView
import poster.ad.PosterAdPlayListener

class PosterAdView {
    /**
     * Uses the main looper, so ticks run on the UI thread and removeCallbacks(r) cancels any
     * pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val r = ProgressTicker()
    private var feedAd: UMTFeedAd? = null
    var listener: PosterAdPlayListener? = null
    private var displayer: MDDPlayerDisplayer? = null

    /**
     * Set when the player reaches an end state or the countdown runs out. It is cleared by show,
     * setup and startCountdown.
     */
    private var finished = false
    private var durationSeconds = 0
    private var elapsedSeconds = 0
    /**
     * Toggled by activate and deactivate; resume ignores calls while it is false.
     */
    private var active = true
    var adType = 3

    private inner class ProgressTicker : Runnable {
        override fun run() {
            // Ticks only for adType 1: each run adds one second and reposts itself until
            // elapsedSeconds reaches durationSeconds. For example, startCountdown(5) reports 1000
            // through 5000 ms at seconds 1 to 5. The run at second 6 sets finished and calls
            // onAdMuteChanged(false) without reposting.
            if (adType == 1) {
                if (elapsedSeconds >= durationSeconds) {
                    finished = true
                    listener?.onAdMuteChanged(false)
                    return
                }
                elapsedSeconds++
                listener?.onAdTimeUpdate(elapsedSeconds * 1000L)
                handler.postDelayed(this, 1000L)
            }
        }
    }

    fun startCountdown(seconds: Int) {
        durationSeconds = seconds
        elapsedSeconds = 0
        finished = false
        // Removing first stops a repeated start from running two tick chains at once.
        handler.removeCallbacks(r)
        handler.postDelayed(r, 1000L)
    }

    /**
     * Configures the shared PlayerManager instance in this order: new displayer, unmuted audio,
     * this view's callback, then the URL. After that the displayer is attached to adRoot.
     */
    private fun setup(context: Context, adUrl: String?, adRoot: ViewGroup?) {
        finished = false
        active = true
        displayer = PlayerManager.getInstance().createDisplayer(context)
        PlayerManager.getInstance().init(context.applicationContext)
        PlayerManager.getInstance().setMuted(false)
        PlayerManager.getInstance().setDisplayer(displayer)
        PlayerManager.getInstance().setListener(object : PlayerCallback {
            override fun onPreStartPlayTimeCb(): Int = -1

            override fun onMddCheckFreePreProxyCache(videoURL: String?): Boolean {
                return false
            }

            override fun onPlayBegin() {}

            override fun onMddPlayerProxyCreate(videoURL: String?, pcdnUrl: String?, proxyUrl: String?): Boolean {
                return false
            }

            override fun onStreamSwitchSuccess() {}

            override fun onProgressUpdate(position: Int, duration: Int, bufferPercent: Int) {
                // Only a position not beyond the duration reaches the listener.
                if(position > duration){
                    return
                }

                // Positions are multiplied by 1000 before reaching onAdTimeUpdate. Types 0 and 1
                // get no player time here.
                if (adType == 3 || adType == 2) {
                    listener?.onAdTimeUpdate(position * 1000L)
                }
            }

            override fun setHeaderCb(type: Int, millis: MutableMap<String, String>?, realUrl: String?) {}
            override fun onMddPlayerAdTsTagChange(floatCost: Int, intervalBytes: Int) {}
            override fun onVideoPlayerLog(code: Int, message: String?) {}
            override fun onReceiveFirstFrame() {
                if (adType == 3 || adType == 2) {
                    listener?.onAdImpressed()
                }
            }

            override fun readFrameOutTimeCallBack(position: Int) {}
            override fun resumeVodCallBack(isFullScreen: Boolean) {}
            override fun pauseVodCallBack(isFullScreen: Boolean, isAutoPlceed: Boolean) {}
            override fun loadDNSError(title: String?) {}
            override fun onPlayEvent(code: Int, bundle: Bundle?) {}
            override fun onStateChanged(state: Int) {
                // Listener calls are made only for types 2 and 3, but finished is set for any
                // type. States -1 and 7 report onAdMuteChanged(true), state 5 reports
                // onAdMuteChanged(false), and state 1 reports onAdClosed. Other states are
                // ignored.
                when (state) {
                    -1, 7 -> {
                        finished = true
                        if (adType == 3 || adType == 2) {
                            listener?.onAdMuteChanged(true)
                        }
                    }

                    1 -> {
                        if (adType == 3 || adType == 2) {
                            listener?.onAdClosed()
                        }
                    }

                    5 -> {
                        finished = true
                        if (adType == 3 || adType == 2) {
                            listener?.onAdMuteChanged(false)
                        }
                    }
                }
            }

            override fun onStreamSwitchBegin() {}
            override fun onStreamSwitchBefore() {}
            override fun initPcdnUrlResult(interruptState: Int, isAudioOpen: Boolean) {}
            override fun onSnapshotSaveResult(result: Boolean) {}
            override fun onMddProxyUrlPreCreate(url: String?): String? = null
        })
        // Only player-backed types are made clickable, and their clicks go to onPlayerClick.
        if (adType == 3 || adType == 2) {
            (displayer as FrameLayout).setOnClickListener { v -> onPlayerClick(v) }
        }
        PlayerManager.getInstance().setUrl(adUrl)
        // The container is emptied and the displayer is detached from any earlier parent, because
        // Android will not add a view that already has a parent.
        adRoot?.removeAllViews()

        if ((displayer as FrameLayout).parent != null) {
            val parent = (displayer as FrameLayout).parent as ViewGroup
            parent.removeView(displayer as FrameLayout)
        }

        adRoot?.addView(displayer as FrameLayout)
    }

    private fun onPlayerClick(v: View) {
        listener?.onAdClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Resets finished and active and keeps the feed ad for pause, resume, mute and destroy, then
     * attaches content by adType. adRoot may be null; nothing is then attached, but types 2 and 3
     * still set up the player.
     */
    fun show(context: Context, ad: UMTFeedAd?, adRoot: ViewGroup?, extraInfo: UMTFeedExtraInfo?, adUrl: String?) {
        feedAd = ad
        finished = false
        active = true
        when (adType) {
            0 -> {
                // For SDK types the whole container is the click area passed to the SDK through
                // extraInfo. When adRoot is null, an empty list is passed.
                val clickViews: MutableList<View> = ArrayList<View>()
                if (adRoot != null) {
                    clickViews.add(adRoot)
                }
                extraInfo?.setClickViewList(clickViews)
                val adView = ad?.material?.adMediaView
                if (adView != null) {
                    // -1 is MATCH_PARENT, so the media view fills the container and is centered.
                    // It is detached from any previous parent before being added.
                    val lp = FrameLayout.LayoutParams(-1, -1)
                    lp.gravity = Gravity.CENTER
                    adView.layoutParams = lp
                    if (adView.parent != null) {
                        val parent = adView.parent as ViewGroup
                        parent.removeView(adView)
                    }
                    adRoot?.addView(adView, lp)
                }
            }

            1 -> {
                val clickViews: MutableList<View> = ArrayList()
                if (adRoot != null) {
                    clickViews.add(adRoot)
                }
                extraInfo?.setClickViewList(clickViews)
                val adView = ImageView(context)
                val lp = FrameLayout.LayoutParams(-1, -1)
                adView.layoutParams = lp
                // Type 1 needs an Activity context, and the image is loaded and added only while
                // that activity is not finishing. The countdown does not start here;
                // startCountdown must be called separately.
                val a = context as Activity
                if (!a.isFinishing()) {
                    ImageLoader.getInstance().loadSimple(context, adView, adUrl)
                    adRoot?.addView(adView, lp)
                }
            }

            2 -> {
                val clickViews: MutableList<View> = ArrayList()
                if (adRoot != null) {
                    clickViews.add(adRoot)
                }
                extraInfo?.setClickViewList(clickViews)
                setup(context, adUrl, adRoot)
            }

            3 -> setup(context, adUrl, adRoot)
        }
    }

    fun deactivate() {
        active = false
    }

    fun activate() {
        active = true
    }

    fun setMuted(context: Context, fullScreen: Boolean) {
        when (adType) {
            0 -> feedAd?.setVideoMute(fullScreen)
            2, 3 -> PlayerManager.getInstance().setLooping(fullScreen)
        }
    }

    /**
     * Sets the listener to null and either stops type 1 ticking or resets the player for types 2
     * and 3. Unlike destroy, it does not release the PlayerManager instance. Type 0 only loses its
     * listener.
     */
    fun release(context: Context, posterRootLayout: UMTFeedAdView?) {
        listener = null
        when (adType) {
            1 -> handler.removeCallbacks(r)
            2, 3 -> PlayerManager.getInstance().reset()
        }
    }

    fun pause(context: Context) {
        when (adType) {
            0 -> feedAd?.pauseVideo()
            // Cancels the pending tick but keeps elapsedSeconds, so resume continues the count.
            1 -> handler.removeCallbacks(r)
            2, 3 -> PlayerManager.getInstance().stopIfActive()
        }
    }

    fun resume(context: Context) {
        // Does nothing once finished or while deactivated, so a resume after an end state does not
        // restart playback.
        if (finished || !active) {
            return
        }
        when (adType) {
            0 -> feedAd?.resumeVideo()
            // Removing before reposting keeps a single tick chain, and the next tick comes a full
            // second after resume.
            1 -> { handler.removeCallbacks(r); handler.postDelayed(r, 1000L) }
            2, 3 -> PlayerManager.getInstance().resume()
        }
    }

    /**
     * Sets the listener to null, then frees resources by type. Types 2 and 3 release the
     * PlayerManager instance and set the displayer to null. Types 0 to 2 destroy any feed ad.
     */
    fun destroy(context: Context) {
        listener = null
        when (adType) {
            0 -> {
                feedAd?.destroy()
                feedAd = null
            }

            1 -> {
                handler.removeCallbacks(r)
                feedAd?.destroy()
                feedAd = null
            }

            2 -> {
                PlayerManager.releaseInstance()
                feedAd?.destroy()
                displayer = null
                feedAd = null
            }

            3 -> {
                PlayerManager.releaseInstance()
                displayer = null
                feedAd = null
            }
        }
    }
}
