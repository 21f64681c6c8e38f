/*
 * Shows a poster ad inside a FrameLayout in one of three ways, chosen by posterAdPlayerType: an
 * SDK native ad bound through WMNativeAdData, a static image whose length is set by a one-second
 * countdown, or a video URL played through the shared MddAdVideoPlayerManager. The caller sets the
 * type and the listener, builds the layout (directly or through createView), then drives it with
 * pauseVideo, resumeVideo and setVideoMute, and ends with clear or destroy. Events go to one
 * OnPosterAdPlayEventListener. The isPlayEnd and isResume flags are shared by the image timer, the
 * player callback and resumeVideo, and decide whether a resume may restart anything.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.callback2.PlayerCallback
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdPlayEventListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.MddAdVideoPlayerManager
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import com.veldato.maiduidui.player.MDDPlayerDisplayer
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdRender
import com.velrilio.sdk.natives.WMVideoOption
import java.util.ArrayList
import java.util.Objects

/**
 * Renders one ad. adBean feeds types 0 and 1, mddVideoUrl feeds types 2 and 3, and context is used
 * to build every view, so a null context ends the ad at build time.
 */
class PosterAdRender(
    val context: Context?,
    private var adBean: WMNativeAdData?,
    val mddVideoUrl: String? = null
) : WMNativeAdRender<WMNativeAdData> {
    /**
     * Player view from MddAdVideoPlayerManager. Only createVideoView sets it, and destroy drops it
     * for the video types.
     */
    private var videoView: MDDPlayerDisplayer? = null
    /**
     * Set when the image countdown or the player reaches an end state; while it is true,
     * resumeVideo does nothing. It is reset to false each time a layout, video view or countdown
     * is created.
     */
    private var isPlayEnd = false
    /**
     * Host-lifecycle gate flipped by onPause and onResume; resumeVideo is ignored while it is
     * false.
     */
    private var isResume = true

    // 0: ToBid native ad, 1: image ad, 2 and 3: ad video played by the own player
    var posterAdPlayerType: Int = 3
    /**
     * Receives progress, start, end, impression and click events. clear and destroy set it to null
     * so no event reaches the caller after teardown.
     */
    private var onPosterAdPlayEventListener: OnPosterAdPlayEventListener? = null
    /**
     * Seconds already counted for the image ad. It survives pauseVideo, so resumeVideo continues
     * from it.
     */
    private var imageProgress = 0
    /**
     * Total seconds the image ad is shown, set by createImageAdCountDown.
     */
    private var imageCountDown = 0
    /**
     * Main-looper handler, so countdown ticks and the listener calls they make run on the UI
     * thread.
     */
    private val handlerImageProgress = Handler(Looper.getMainLooper())
    /**
     * One tick per second while the type is 1. With a countdown of 3, ticks at 1 s, 2 s and 3 s
     * report 1000, 2000 and 3000, and the tick at 4 s ends the ad with onAdPlayEnd(false). A
     * countdown of 0 ends on the first tick. Under any other type a tick stops silently without
     * rescheduling.
     */
    private val runImageProgress: Runnable = object : Runnable {
        override fun run() {
            if (posterAdPlayerType == 1) {
                if (imageProgress >= imageCountDown) {
                    isPlayEnd = true
                    onPosterAdPlayEventListener?.apply {
                        onAdPlayEnd(false)
                    }
                } else {
                    imageProgress++
                    onPosterAdPlayEventListener?.apply {
                        onAdProgress(imageProgress * 1000L)
                    }
                    handlerImageProgress.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Starts the image countdown from zero. Pending ticks are removed first so repeated calls
     * never run two chains that would double the rate; the first tick comes one second later.
     */
    fun createImageAdCountDown(imageAdCountDown: Int) {
        imageCountDown = imageAdCountDown
        imageProgress = 0
        isPlayEnd = false
        handlerImageProgress.removeCallbacks(runImageProgress)
        handlerImageProgress.postDelayed(runImageProgress, 1000)
    }

    // Handed to connectAdToView as the render: the SDK's view is the layout built below, which
    // binds the ad itself, so there is nothing left to fill in renderAdView.
    override fun createView(context: Context, adPatternType: Int): View? = buildAdLayoutView()

    override fun renderAdView(view: View?, data: WMNativeAdData?) {}

    /**
     * Builds a fresh FrameLayout tagged R.id.pre_ad_layout and fills it for the current type. A
     * null context reports onAdPlayEnd(true) and returns null. A missing adBean or mddVideoUrl
     * reports the same end but still returns the empty layout. An unlisted type returns the layout
     * empty with no event.
     */
    fun buildAdLayoutView(): View? {
        if (context == null) {
            onPosterAdPlayEventListener?.onAdPlayEnd(true)
            return null
        }
        val adLayoutView = FrameLayout(context)
        adLayoutView.id = R.id.pre_ad_layout
        val clickViews: MutableList<View> = ArrayList()
        // Resetting both flags here lets a rebuilt layout be resumed even after an earlier play
        // ended or the host was paused.
        isPlayEnd = false
        isResume = true
        when (posterAdPlayerType) {
            0 -> {
                // apply returns its non-null receiver, so the elvis branch runs only when adBean
                // is null.
                adBean?.apply {
                    //广告素材
                    val adContent = FrameLayout(context)
                    adContent.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    adLayoutView.addView(adContent)
                    clickViews.add(adContent)
                    val cView = customizeVideo
                    val videoUrl = cView?.videoUrl
                    bindToToBidAd(context, this, adContent, adContent, clickViews)
                } ?: onPosterAdPlayEventListener?.onAdPlayEnd(true)
            }

            1 -> {
                adBean?.apply {
                    val adContent = FrameLayout(context)
                    adContent.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val imageView = ImageView(context)

                    adContent.addView(
                        imageView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )

                    // The context must be an Activity here or the cast throws. When the Activity
                    // is finishing, the image is not loaded and the container is not added to the
                    // layout, yet it is still bound below.
                    if (!(context as Activity).isFinishing) {
                        // Loads the first entry in imageList whose imageUrl is not null.
                        ImageLoaderHelper.getInstance().loadImage(
                            context,
                            imageView,
                            this.imageList.firstNotNullOfOrNull { it.imageUrl })
                        adLayoutView.addView(adContent, adContent.layoutParams)
                    }

                    //广告素材
                    clickViews.add(adContent)
                    bindToToBidAd(context, this, adContent, adContent, clickViews)
                } ?: onPosterAdPlayEventListener?.onAdPlayEnd(true)

            }

            // Types 3 and 2 build the same way; they differ only in clear and destroy.
            3 -> {
                mddVideoUrl?.apply {
                    createVideoView(context, this, adLayoutView)
                } ?: onPosterAdPlayEventListener?.onAdPlayEnd(true)
            }

            2 -> {
                mddVideoUrl?.apply {
                    createVideoView(context, this, adLayoutView)
                } ?: onPosterAdPlayEventListener?.onAdPlayEnd(true)
            }
        }
        return adLayoutView
    }


    /**
     * Sets up the shared player: it creates the view and a player on the application context,
     * binds them, installs the callback and starts the URL, then moves the view into rootView. The
     * callback is installed before start(url) so it is in place when playback events begin.
     */
    private fun createVideoView(context: Context, url: String, rootView: ViewGroup?) {
        isPlayEnd = false
        isResume = true
        videoView = MddAdVideoPlayerManager.getInstance().createPlayerView(context)
        MddAdVideoPlayerManager.getInstance().createPlayer(context.applicationContext)
        MddAdVideoPlayerManager.getInstance().clearHeader(false)
        MddAdVideoPlayerManager.getInstance().bindToPlayerView(videoView)
        MddAdVideoPlayerManager.getInstance().setPlayStatusCallBack(object : PlayerCallback {
            override fun initPcdnUrlResult(code: Int, isSucc: Boolean) {

            }

            override fun onPreStartPlayTimeCb(): Int {
                return -1
            }

            // Positions past the duration are dropped. Others are multiplied by 1000, the same
            // scaling the image countdown applies to its second count.
            override fun onProgressUpdate(curPosition: Int, duration: Int, bufferPosition: Int) {
                if (curPosition > duration) {
                    return
                }
                if (posterAdPlayerType == 3 ||
                    posterAdPlayerType == 2
                ) {
                    onPosterAdPlayEventListener?.onAdProgress(curPosition * 1000L)
                }
            }

            override fun onPlayBegin() {

            }

            override fun onPlayEvent(event: Int, param: Bundle?) {

            }

            override fun onSnapshotSaveResult(success: Boolean) {

            }

            override fun onVideoPlayerLog(level: Int, msg: String?) {

            }

            // Only four states matter. States 7 and -1 end with onAdPlayEnd(true), state 5 ends
            // with onAdPlayEnd(false), and state 1 reports onAdPlayStart. Each end also sets
            // isPlayEnd, so later resumeVideo calls are ignored; every other state is ignored.
            override fun onStateChanged(state: Int) {
                when (state) {
                    7 -> {
                        isPlayEnd = true
                        if (posterAdPlayerType == 3 ||
                            posterAdPlayerType == 2
                        ) {
                            onPosterAdPlayEventListener?.onAdPlayEnd(true)
                        }
                    }

                    5 -> {
                        isPlayEnd = true
                        if (posterAdPlayerType == 3 ||
                            posterAdPlayerType == 2
                        ) {
                            onPosterAdPlayEventListener?.onAdPlayEnd(false)
                        }
                    }

                    -1 -> {
                        isPlayEnd = true
                        if (posterAdPlayerType == 3 ||
                            posterAdPlayerType == 2
                        ) {
                            onPosterAdPlayEventListener?.onAdPlayEnd(true)
                        }
                    }

                    1 -> {
                        if (posterAdPlayerType == 3 ||
                            posterAdPlayerType == 2
                        ) {
                            onPosterAdPlayEventListener?.onAdPlayStart()
                        }
                    }
                }
            }

            override fun loadDNSError(url: String?) {

            }

            override fun readFrameOutTimeCallBack(cmd: Int) {

            }

            override fun onMddProxyUrlPreCreate(url: String?): String? {
                return null
            }

            override fun onMddPlayerProxyCreate(
                proxyUrl: String?,
                realUrl: String?,
                v3Url: String?
            ): Boolean {
                return false
            }

            override fun onMddCheckFreePreProxyCache(url: String?): Boolean {
                return false
            }

            override fun setHeaderCb(code: Int, header: MutableMap<String, String>?, url: String?) {

            }

            override fun onMddPlayerAdTsTagChange(resultCode: Int, seq: Int) {

            }

            // For the own-player types, the first rendered frame is what counts as the impression.
            override fun onReceiveFirstFrame() {
                if (posterAdPlayerType == 3 ||
                    posterAdPlayerType == 2
                ) {
                    onPosterAdPlayEventListener?.onAdImpressed()
                }
            }

            override fun pauseVodCallBack(isBuffering: Boolean, isPause: Boolean) {

            }

            override fun resumeVodCallBack(isBufferingToPlay: Boolean) {

            }

            override fun onStreamSwitchBegin() {
            }

            override fun onStreamSwitchSuccess() {
            }

            override fun onStreamSwitchBefore() {
            }

        })
        // The click listener is attached only when the player view is a FrameLayout.
        if (posterAdPlayerType == 2 ||
            posterAdPlayerType == 3
        ) {
            videoView?.apply {
                if (this is FrameLayout) {
                    setOnClickListener {
                        onPosterAdPlayEventListener?.onAdClicked()
                    }
                }
            }
        }
        MddAdVideoPlayerManager.getInstance().start(url)
        // Clears whatever rootView held before the player view is inserted.
        rootView?.removeAllViews()

        // A View may have only one parent, so the player view is detached from any earlier parent
        // before addView, which would otherwise throw.
        if ((videoView as? FrameLayout)?.parent != null) {
            ((videoView as? FrameLayout)?.parent as? ViewGroup)?.apply {
                removeView(videoView as FrameLayout)
            }
        }
        rootView?.apply {
            addView(videoView as FrameLayout)
        }
    }

    /**
     * Stops event delivery and releases per-type playback: the shared player is cleared for types
     * 2 and 3, and the image timer is stopped for type 1. Unlike destroy, it keeps adBean and
     * videoView.
     */
    fun clear() {
        onPosterAdPlayEventListener = null
        when (posterAdPlayerType) {
            3 -> {
                MddAdVideoPlayerManager.getInstance().clear()
            }

            1 -> {
                handlerImageProgress.removeCallbacks(runImageProgress)
            }

            0 -> {
                Objects.toString(adBean)
            }

            2 -> {
                MddAdVideoPlayerManager.getInstance().clear()
            }
        }
    }

    /**
     * Registers adContent and views with the SDK for interaction, passing an empty list and null
     * for the remaining arguments. For every type except the image one, it also binds the SDK
     * media view into clickAbleContentGroup with user control turned off.
     */
    private fun bindToToBidAd(
        context: Context,
        nAd: WMNativeAdData,
        adContent: View,
        clickAbleContentGroup: ViewGroup,
        views: List<View>,
    ) {
        nAd.bindViewForInteraction(
            context,
            adContent,
            views,
            emptyList(),
            null
        )

        if (posterAdPlayerType != 1) {
            val videoViewOption = WMVideoOption.Builder()
                .setEnableUserControl(false)
                .build()
            nAd.setMediaViewOption(videoViewOption)
            nAd.bindMediaView(context, clickAbleContentGroup)
        }
    }

    /**
     * Final teardown. The listener is nulled first, then the player manager is destroyed for types
     * 2 and 3 and the image timer is stopped for type 1, and the references are dropped.
     * adBean.destroy() is called for types 0, 1 and 2; type 3 only drops the reference.
     */
    fun destroy() {
        onPosterAdPlayEventListener = null
        when (posterAdPlayerType) {
            3 -> {
                MddAdVideoPlayerManager.destroy()
                videoView = null
                adBean = null
            }

            1 -> {
                handlerImageProgress.removeCallbacks(runImageProgress)
                adBean?.destroy()
                adBean = null
            }

            0 -> {
                Objects.toString(adBean)
                adBean?.destroy()
                adBean = null
            }

            2 -> {
                MddAdVideoPlayerManager.destroy()
                adBean?.destroy()
                videoView = null
                adBean = null
            }
        }
    }

    /**
     * Pausing the image ad only removes the pending tick, so imageProgress keeps its value for
     * resumeVideo.
     */
    fun pauseVideo() {
        when (posterAdPlayerType) {
            3 -> {
                MddAdVideoPlayerManager.getInstance().onPause()
            }

            1 -> {
                handlerImageProgress.removeCallbacks(runImageProgress)
            }

            0 -> {
                adBean?.pauseVideo()
            }

            2 -> {
                MddAdVideoPlayerManager.getInstance().onPause()
            }
        }
    }

    /**
     * Does nothing after the ad has ended or while the host is paused through onPause. For the
     * image ad it reposts the tick a full second later, so a pause partway through a second
     * restarts that second.
     */
    fun resumeVideo() {
        if (isPlayEnd || !isResume) {
            return
        }
        when (posterAdPlayerType) {
            3 -> {
                MddAdVideoPlayerManager.getInstance().onResume()
            }

            1 -> {
                handlerImageProgress.removeCallbacks(runImageProgress)
                handlerImageProgress.postDelayed(runImageProgress, 1000)
            }

            0 -> {
                adBean?.resumeVideo()
            }

            2 -> {
                MddAdVideoPlayerManager.getInstance().onResume()
            }
        }
    }

    /**
     * Muting has no effect on the image ad. The video types forward it to the player and the
     * native type forwards it to adBean.
     */
    fun setVideoMute(isMute: Boolean) {
        when (posterAdPlayerType) {
            3 -> {
                MddAdVideoPlayerManager.getInstance().setMute(isMute)
            }

            1 -> {
            }

            0 -> {
                adBean?.setVideoMute(isMute)
            }

            2 -> {
                MddAdVideoPlayerManager.getInstance().setMute(isMute)
            }
        }
    }

    /**
     * Only marks the host as paused; playback itself is paused through pauseVideo.
     */
    fun onPause() {
        isResume = false
    }

    fun onResume() {
        isResume = true
    }

    fun setOnPosterAdPlayEventListener(onPosterAdPlayEventListener: OnPosterAdPlayEventListener) {
        this.onPosterAdPlayEventListener = onPosterAdPlayEventListener
    }

    companion object {
        const val TAG = "PosterAdRender"
    }
}
