/*
 * Offers a lower bitrate when playback stalls on a weak network. A caller passes video data with
 * setVideoData, then show asks showLowerBitrateTips to pick the lower bitrate model. If none
 * applies, show returns early and leaves visibility as it was. The chosen model is held in
 * pendingBitrateModel until a tap sends it to actionListener or dismiss clears it.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.bean.VideoInfo

import app.util5.ClickThrottle

class VodLowNetTipsView : VodLeftItemTipsBaseView {
    private var videoInfo: VideoInfo? = null
    private var videoEpisode: VideoEpisode? = null
    private var bitrateItems: List<MddBitrateItem>? = null
    private var watchedCount = 0
    private var totalCount = 0

    /**
     * Set only by showLowerBitrateTips and cleared on dismiss or after a tap; while null, taps do
     * nothing.
     */
    private var pendingBitrateModel: MddBitrateModel? = null

    override fun getTipsType(): Int {
        return 50
    }
    
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    
    /**
     * Taps are throttled to one per second under a shared key. The pending model is sent once and
     * then cleared, so a second tap before the next show is ignored.
     */
    override fun onActionClick() {
        if (!ClickThrottle.canClick("changeMultiBitrate", 1000L)) {
            return
        }
        val bitrateModel = pendingBitrateModel ?: return
        viewListener?.onTipsClick(this)
        actionListener?.onBitrateSelect(bitrateModel)
        fadeOut()
        pendingBitrateModel = null
    }

    override fun show(animate: Boolean) {
        // 显示码率切换界面
        if (!showLowerBitrateTips()) return
        
        if (animate) fadeIn()
        visibility = View.VISIBLE
        textTipsActionButton?.visibility = View.VISIBLE
    }

    override fun dismiss(animate: Boolean) {
        if (animate) fadeOut()
        visibility = View.GONE
        pendingBitrateModel = null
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
     * Null unless info and episode are both set, multi-bitrate is allowed for them, and the
     * episode is not a trial (isTryWatch 0).
     */
    private fun getLowerBitrate(): MddBitrateModel? {
        val info = videoInfo ?: return null
        val episode = videoEpisode ?: return null
        if (!VideoInfo.canUseMultiBitrate(info, episode)) return null
        
        // 仅正片显示切换流码率的弹窗
        if (episode.isTryWatch == 0) {
            return info.lowerBitrateModel
        }
        return null
    }

    /**
     * Clears the pending model first, so a failed lookup leaves nothing for a tap to send.
     */
    fun showLowerBitrateTips(): Boolean {
        pendingBitrateModel = null
        val lower = getLowerBitrate() ?: return false
        pendingBitrateModel = lower
        
        textTitleTipsView?.setText(context.getString(R.string.player_network_jam_switch_tips, pendingBitrateModel?.toBitrateCN()))
        textTipsActionButton?.setText(context.getString(R.string.player_network_jam_switch_tips_action))
        return true
    }

}
