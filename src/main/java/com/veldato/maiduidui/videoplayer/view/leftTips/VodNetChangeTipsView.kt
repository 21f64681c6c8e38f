/*
 * Tells the viewer about a network change: an offline message, a Wi-Fi notice, or on mobile data
 * an estimate of how much data the rest of playback will use. On mobile data, show calls
 * canShowBitrateSwitch, which picks the default bitrate type and passes it through showBitrateTips
 * to showTrafficTips, which writes the estimate into the title. setVideoData must be called first
 * for an estimate to appear, and setTryCounts scales it. Taps do nothing.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import playback.NetworkUtils
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.bean.VideoInfo

import app.common.ListUtils

class VodNetChangeTipsView : VodLeftItemTipsBaseView {
    private var videoInfo: VideoInfo? = null
    private var videoEpisode: VideoEpisode? = null
    private var bitrateItems: List<MddBitrateItem>? = null
    private var watchedCount = 0
    private var totalCount = 0
    
    override fun getTipsType(): Int {
        return 99
    }
    
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    
    override fun onActionClick() {
    
    }

    override fun show(animate: Boolean) {
        if (animate) fadeIn()
        // 显示网络情况状态
        if (!NetworkUtils.isConnected(context)) {
            // 无网络
            textTitleTipsView?.setText(R.string.mdd_network_error_toast)
        } else {
            // 网络已连接
            if (NetworkUtils.isWifi(context)) {
                // WiFi
                textTitleTipsView?.setText("已切换至WiFi状态")
            } else {
                // 非WiFi
                if (!canShowBitrateSwitch()) {
                    // Every branch sets the title. When canShowBitrateSwitch returns true,
                    // showTrafficTips has already written the estimate, so only the false case
                    // needs this generic warning.
                    textTitleTipsView?.setText("非WiFi环境，注意流量消耗！")
                }
            }
        }
        
        textTipsActionButton?.visibility = View.GONE
        visibility = View.VISIBLE
    }

    override fun dismiss(animate: Boolean) {
        if (animate) fadeOut()
        visibility = View.GONE
    }

    fun setVideoData(info: VideoInfo?, episode: VideoEpisode?, items: List<MddBitrateItem>?) {
        this.videoInfo = info
        this.videoEpisode = episode
        this.bitrateItems = items
    }

    fun setTryCounts(watched: Int, total: Int) {
        this.watchedCount = watched
        this.totalCount = total
    }

    /**
     * True only when multiRateOpen is 1, any bitrate can play, the episode is not a trial, and
     * showBitrateTips succeeds. A missing default model falls back to type 0.
     */
    fun canShowBitrateSwitch(): Boolean {
        val info = videoInfo ?: return false
        val episode = videoEpisode ?: return false
        if (info.multiRateOpen == 1) {
            if (info.canPlayAnyBitrate()) {
                if (episode.isTryWatch == 0) { // 仅播放正片
                    return showBitrateTips(info.getDefaultBitrateModel(context, true)?.type ?: 0)
                }
            }
        }
        return false
    }
    
    /**
     * Maps types 0 to 6 to the episode's per-type sizes, with 5 and 6 both reading realSizeFour.
     * Any other type returns false and sets no text.
     */
    fun showBitrateTips(bitrateType: Int): Boolean { // 仅流量播放才有提示
        val episode = videoEpisode ?: return false
        when(bitrateType) {
            0 -> { // 流畅码率
                return showTrafficTips(episode.realSizeFlu)
            }
            1 -> { // 标清码率
                return showTrafficTips(episode.realSizeSd)
            }
            2 -> { // 高清码率
                return showTrafficTips(episode.realSizeHd)
            }
            3 -> { // 全高清码率
                return showTrafficTips(episode.realSizeFhd)
            }
            4 -> { // 蓝光码率
                return showTrafficTips(episode.realSizeBlue)
            }
            5 -> { // 4K码率
                return showTrafficTips(episode.realSizeFour)
            }
            6 -> {
                return showTrafficTips(episode.realSizeFour)
            }
        }
        return false
    }

    /**
     * The estimate is the size in MB scaled by the share of tries left. With 200 MB, tryTimes 4
     * and watchedCount 1, it is 200 * 3 / 4 = 150 MB. watchedCount is capped at tryTimes, which
     * also rewrites the field. If nothing remains, or tryTimes is 0 or less, the full size is
     * shown. Trial episodes take tryTimes from the episode instead of totalCount.
     */
    fun showTrafficTips(byteSizeOfCurrentPlayer: Long): Boolean {
        val episode = videoEpisode ?: return false
        var videoSize = byteSizeOfCurrentPlayer
        // A size of zero or less means this bitrate has none, so the episode's general size is
        // used instead. If that is also non-positive, no tip text is set and the method returns
        // false.
        if (videoSize <= 0) {
            videoSize = episode.size.toLong()//当该码率无size值时取格式化前的size值
        }
        val fSize = videoSize / 1024f / 1024f
        if (fSize <= 0.0f) {
            return false
        } else {
            var tryTimes = totalCount
            if (episode.isTryWatch == 1) { // 仅包含试看时
                tryTimes = episode.tryTimes
            }
            if (watchedCount >= tryTimes) {
                watchedCount = tryTimes
            }
            var totalSize = if (tryTimes > 0) fSize * (tryTimes - watchedCount) / tryTimes else fSize
            if (totalSize <= 0.0f) {
                totalSize = fSize
            }
            textTitleTipsView?.text = "非WiFi播放，预计消耗${ListUtils.formatFloat(totalSize.toDouble())}M!"
            return true
        }
    }

}
