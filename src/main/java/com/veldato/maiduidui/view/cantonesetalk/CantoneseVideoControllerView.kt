/*
 * A video controller subclass that changes a few VideoControllerView behaviours. It can suppress
 * the loading indicator through a flag, and it ignores show requests. It reports network tips as
 * not disabled for non-http sources. Retry shows a toast instead when offline, and an error view
 * can be shown with a custom message. Progress bars take the position in milliseconds from the
 * media player, while the duration comes from the seconds passed in.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import app.common.toast.ToastUtils
import playback.NetworkUtils
import app.playback.TimeFormatter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import com.veldato.maiduidui.videoplayer.view.VideoErrorView

class CantoneseVideoControllerView   : VideoControllerView {
    /**
     * While true, requests to show the loading indicator are dropped; requests to hide it still go
     * through.
     */
    var hideLoadingView = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun isNetworkTipsDisabled(): Boolean {
        // 获取当前播放地址，非 http 地址时不启用。
        val url = videoView?.getMediaPlayer()?.getOpenUrl() ?: ""
        // A non-empty URL not starting with "http" always returns false. An empty URL, or any http
        // or https URL, defers to super.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            return false
        }
        return super.isNetworkTipsDisabled()
    }

    override fun setLoadingVisible(show: Boolean, showNow: Boolean) {
        if (show && hideLoadingView) {
            return
        }
        super.setLoadingVisible(show, showNow)
    }

    override fun handleErrorRetry(errorCode: Int) {
        // 当前无网络，直接提示无网络错误。
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (errorView != null) {
                errorView!!.rotateRetryIcon()
            }
            ToastUtils.showResString(context, R.string.mdd_network_error_toast)
            return
        }
        if (errorView != null) {
            errorView!!.rotateRetryIcon()
        }
        if (controlListener != null) {
            controlListener!!.onRetry(errorCode)
        }
    }

    fun showErrorMessage(message: String?) {
        // The message is applied only when the error view is a CantoneseVideoErrorView; any other
        // error view is shown without it.
        showErrorView(1)
        // 展示错误视图并设置提示信息。
        if (getErrorView() is CantoneseVideoErrorView) {
            val errorView: VideoErrorView? = getErrorView()
            (errorView as CantoneseVideoErrorView).setErrorInfo(message)
        }
    }

    /**
     * Show requests are dropped; hiding (hideControllerView) is left to super.
     */
    override fun showController(timeoutMs: Int, animate: Boolean) {
    }

    /**
     * Returns early without a player or while the user is seeking. The bars use the player's
     * millisecond position against durationSeconds*1000. For example, with progressMax 1000,
     * 30000ms played of 120s gives 250, and 60s buffered gives a secondary value of 500. The bars
     * stay unchanged when the duration is 0.
     */
    override fun updateProgress(
        positionSeconds: Int,
        durationSeconds: Int,
        bufferedSeconds: Int
    ) {
        if (mediaPlayer == null) {
            return
        }
        if (seeking) {
            return
        }

        // 当前播放时间，使用视频播放进度
        val positionMs: Int =
            (videoView?.getMediaPlayer()?.getPositionMs()?:0)
        val durationMs: Int = durationSeconds * 1000

        if (durationMs > 0) {
            val progressMax: Int = progressMax
            val progress: Float = progressMax * (positionMs / durationMs.toFloat())
            val secondaryProgress: Float =
                progressMax * (bufferedSeconds.toFloat() * 1000 / durationMs.toFloat())

            seekBar?.setProgress(progress.toInt())
            seekBar?.setSecondaryProgress(secondaryProgress.toInt())

            // 同时更新横屏全屏进度条
            seekBarFullscreen?.setProgress(progress.toInt())
            seekBarFullscreen?.setSecondaryProgress(secondaryProgress.toInt())
        }

        // 记录总时长和当前播放进度。
        if (apiDuration <= 0) {
            // The reported duration replaces videoDuration only when apiDuration is not positive.
            videoDuration = durationSeconds
        }
        videoPlayProgress = positionSeconds.toInt()

        // 更新时间显示
        progressText.setText(TimeFormatter.formatClock(positionSeconds))
        durationText.setText(TimeFormatter.formatClock(durationSeconds))

        progressPortraitText.setText(TimeFormatter.formatClock(positionSeconds))
        portraitDurationText.setText(TimeFormatter.formatClock(durationSeconds))

        progressLandscapeText.setText(TimeFormatter.formatClock(positionSeconds))
        landscapeDurationText.setText(TimeFormatter.formatClock(durationSeconds))
    }
}
