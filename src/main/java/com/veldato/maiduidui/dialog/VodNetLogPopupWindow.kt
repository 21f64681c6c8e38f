/*
 * Builds a live diagnostics popup over the playback activity. It collects network, loading, codec,
 * bitrate, plugin, ad and danmaku state from the current video view into one text block. Buttons
 * in bindViews fire test actions on the video view or its player, toggle volume gain in the player
 * config and flip the shared player log flag. showAtCenter starts a refresh loop by posting
 * refreshTask to a main-looper handler. updateLogText rebuilds the whole text and reposts itself
 * while the popup is showing, and the dismiss listener from setupPopup removes any pending post.
 * Retries recorded through the companion object appear in the start-performance section.
 */
package com.veldato.maiduidui.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.toast.PopupDialog
import app.playback.VodNetAnalysisHelper
import app.util5.CodecSupport
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.player.MddVodPlayerConfig
import com.veldato.maiduidui.player.MddVodPlayerImpl
import com.veldato.maiduidui.player.widget.MddCloudVideoView
import com.veldato.maiduidui.player.widget.MddPlayerLogView
import com.veldato.maiduidui.util.SilentCheckLogBgTask
import com.veldato.maiduidui.util.VodUploadErrorRecordHelper
import com.veldato.maiduidui.util.QnPcdnLogger
import com.veldato.maiduidui.util.log.LoadEndNetSpeedUtil
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.view.LeftButtonLimitTipsV2View
import app.download5.FileSizeFormatter
import anim.AnimDrawable
import util.ProxyStats
import util.CacheHelper

/**
 * The constructor activity is the fallback source for the video view and the source for
 * controllers, vodData and the fragment manager.
 */
class VodNetLogPopupWindow(val activity: BaseVideoPlayActivity) : PopupDialog(activity) {

    /**
     * Stays null until bindViews runs, and updateLogText writes to it with a safe call, so a
     * refresh that runs before binding builds the text but shows nothing.
     */
    private var logView: TextView? = null
    /**
     * Bound to the main looper so updateLogText, which sets TextView text, always runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in updateLogText and in the dismiss listener
     * cancels exactly the pending refresh.
     */
    private val refreshTask = Runnable { updateLogText() }
    /**
     * Milliseconds in one day, 86,400,000. It is used with % to fold a millisecond count into one
     * day before formatClock; for example, 90,000,000 % 86,400,000 = 3,600,000, which is one hour.
     */
    private val dayMillis = 24 * 60 * 60 * 1000

    override fun getLayoutId(): Int = R.layout.pop_vod_net_low_log_window

    /**
     * Each findViewById here uses !!, so a layout that lacks any of these ids throws during
     * binding.
     */
    override fun bindViews(contentView: View?) {
        contentView ?: return
        logView = contentView.findViewById(R.id.text_net_log)
        contentView.findViewById<View>(R.id.btn_net_low_test)!!.setOnClickListener {
            // Each test button looks up the video view again at click time and does nothing when
            // there is none.
            val videoView = getVideoView2() ?: return@setOnClickListener
            videoView.testNetLow()
        }
        contentView.findViewById<View>(R.id.btn_net_change_test)!!.setOnClickListener {
            val videoView = getVideoView2() ?: return@setOnClickListener
            // The key 99 is the same one updateLogText reads back through
            // LeftButtonLimitTipsV2View.getSavedTime(99) for the 网络切换tips line, so showing this
            // tip can be checked in the log text.
            videoView.showLeftButtonTips(99, true)
        }
        contentView.findViewById<View>(R.id.btn_net_disable_tips)!!.setOnClickListener {
            val videoView = getVideoView2() ?: return@setOnClickListener
            videoView.showLeftButtonTips(99, false)
        }
        contentView.findViewById<View>(R.id.btn_net_disable_test)!!.setOnClickListener {
            val videoView = getVideoView2() ?: return@setOnClickListener
            // testNetDisable runs before showNetDisableTips, so the tip is shown after the player
            // has been put into that test state.
            videoView.testNetDisable()
            videoView.showNetDisableTips()
        }
        contentView.findViewById<View>(R.id.btn_net_error_test)!!.setOnClickListener {
            val videoView = getVideoView2() ?: return@setOnClickListener
            // Feeds the event code -10000 with a null bundle straight into onPlayEvent, as though
            // the player had reported it.
            videoView.mediaPlayer.onPlayEvent(-10000, null)
        }
        contentView.findViewById<View>(R.id.btn_set_out_time)!!.setOnClickListener {
            val videoView = getVideoView2() ?: return@setOnClickListener
            // Seeks to 10 * 1000 = 10,000, measured in whatever unit seekTo takes.
            videoView.mediaPlayer.seekTo(10 * 1000)
        }
        contentView.findViewById<View>(R.id.btn_volume_test)!!.setOnClickListener {
            // Dismissing the popup first also fires the dismiss listener, which stops the refresh
            // loop before the volume test dialog opens.
            dismiss()
            val dialog = TsAdVolumeTestConfigDialog()
            dialog.show(activity.supportFragmentManager)
        }
        // The label reflects the current flag only when the player options are an
        // MddVodPlayerConfig. Otherwise the button keeps its layout text, and its click handler
        // below does nothing.
        val btnPlayerVolume = contentView.findViewById<View>(R.id.btn_player_volume) as Button
        btnPlayerVolume.visibility = View.GONE
        val volumeOptions = getVideoView2()?.mediaPlayer?.options
        if (volumeOptions is MddVodPlayerConfig) {
            // The label names the action, not the state: when volume gain is on, the button reads
            // 音量增益:关.
            btnPlayerVolume.text = if (volumeOptions.isEnableVolumeFilter) "音量增益:关" else "音量增益:开"
        }
        btnPlayerVolume.visibility = View.VISIBLE
        btnPlayerVolume.setOnClickListener {
            // 切换音量增益开关
            val videoView = getVideoView2()

            val videoPlayer = videoView?.mediaPlayer
            val videoPlayerConfig = videoPlayer?.options

            if (videoPlayerConfig is MddVodPlayerConfig) {
                // The flag is flipped in the config object first, so the setVolumeFilter call and
                // the label below both read the new value; for example, true becomes false, the
                // player gets 0 and the label becomes 音量增益:开.
                videoPlayerConfig.isEnableVolumeFilter = !videoPlayerConfig.isEnableVolumeFilter

                // Passes 1 or 0 depending on isEnableVolumeFilter after the flip above.
                getVideoView2()?.mediaPlayer?.setVolumeFilter(if (videoPlayerConfig.isEnableVolumeFilter) 1 else 0)

                // 更新按钮显示
                val volumeBtn = it as Button
                volumeBtn.text = if (videoPlayerConfig.isEnableVolumeFilter) "音量增益:关" else "音量增益:开"
            }
        }
        val btnCloseLog = contentView.findViewById<Button>(R.id.btn_player_close_log)!!
        // MddCloudVideoView.isLog is a static flag, so the label reflects the log state shared by
        // all player views, not only this one.
        btnCloseLog.text = if (MddCloudVideoView.isLog) "关闭日志" else "开启日志"
        btnCloseLog.setOnClickListener {
            // showAdTs gets the inverse of isLog, and isLog then copies it, so both flags end
            // equal; for example, if isLog was true, both become false and the label reads 开启日志.
            MddPlayerLogView.showAdTs = !MddCloudVideoView.isLog
            MddCloudVideoView.isLog = MddPlayerLogView.showAdTs
            btnCloseLog.text = if (MddCloudVideoView.isLog) "关闭日志" else "开启日志"
        }
    }

    /**
     * Despite the name, the popup is anchored at the bottom of the window and raised 100 dp, and
     * nothing is shown when the anchor is null.
     */
    override fun showAtCenter(anchorView: View?) {
        anchorView ?: return
        // Dismissing any current showing first also removes a pending refresh through the dismiss
        // listener, so showing the popup again never leaves two refresh posts queued.
        popupWindow.dismiss()
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 100f))
        // Only the first refresh is posted here; every later one is reposted by updateLogText
        // itself.
        handler.postDelayed(refreshTask, 500L)
    }

    override fun setupPopup() {
        super.setupPopup()
        // PopupWindow keeps one dismiss listener, so setting it after super.setupPopup() replaces
        // any listener set there. Removing refreshTask ends the loop once the popup closes.
        popupWindow.setOnDismissListener {
            handler.removeCallbacks(refreshTask)
        }
    }

    /**
     * Either early return below also skips the repost at the end, so a refresh with no video view
     * or no analysis helper stops the loop until the popup is shown again.
     */
    private fun updateLogText() {
        val videoView = activity.videoView ?: return
        val helper = videoView.netAnalysisHelper ?: return
        val textBuilder = java.lang.StringBuilder()
        // Integer division truncates bytes to whole KB; for example, 1,500,000 bytes prints as
        // 1464 KB.
        textBuilder.append("累计下载数量 ").append(videoView.mediaPlayer.trafficStatisticByteCount / 1024).append(" KB \n")
        textBuilder.append("当前速度 ").append(videoView.mediaPlayer.tcpSpeed/1024).append(" KB/s \n")
        textBuilder.append("\n")
        // The proxy block appears only when ProxyStats.logEnabled is set. Traffic and cache are
        // each shown as a formatted size followed by the raw byte count, and the trailing t is the
        // wall-clock time in milliseconds, so successive refreshes can be told apart.
        if (ProxyStats.logEnabled) {
            textBuilder.append(
                String.format(
                    "[示例代理日志]: 连接次数=%s \t TS下载数量=%s \n网络流量=[%s - %s]\n缓存流量=[%s-%s]\nkey缓存[%s-%s] t=%s",
                    ProxyStats.getConnectCount(),
                    ProxyStats.getTsDownloadCount(),
                    FileSizeFormatter.format(ProxyStats.getTrafficBytes()),
                    ProxyStats.getTrafficBytes(),
                    FileSizeFormatter.format(ProxyStats.getCacheBytes()),
                    ProxyStats.getCacheBytes(),
                    CacheHelper.keyCacheHits(),
                    CacheHelper.keyCacheMisses(),
                    System.currentTimeMillis()
                )
            ).append(" \n")
            textBuilder.append("\n")
        }
        // The smooth switch line prints true only when the stored int is exactly 1; a missing key
        // falls back to 0 and prints false.
        textBuilder.append("是否开启多码率无缝切换 ")
            .append(LegacySpUtil.getInt("MDDPLAYER_SMOOTH_SWITCH_ANDROID", 0) == 1)
            .append(" \n")
        textBuilder.append("\n")
        // isXlogEnabled is nullable and prints as null when the activity has no
        // videoPlayController.
        val isXlogEnabled = activity.videoPlayController?.isNativeLogEnabled()
        val isSilentTaskEnabled = SilentCheckLogBgTask.isUploadScheduled()
        val isQnLogEnabled = QnPcdnLogger.isQnLogEnabled()
        textBuilder.append(
            "日志开启状态 静默任务=$isSilentTaskEnabled , " +
                "XLog=$isXlogEnabled , QnLog=$isQnLogEnabled\n"
        )
        textBuilder.append("\n")
        val vodUploadErrorRecordHelper = VodUploadErrorRecordHelper
        textBuilder.append("是否自动切换CDN ")
            .append(vodUploadErrorRecordHelper.isOpen)
            .append(" ，最小卡顿时间:${vodUploadErrorRecordHelper.MIN_STUCK_TIME} ms")
            .append(" \n")
        textBuilder.append("\n")
        textBuilder.append("当前时间 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(DateUtils2.formatWith(System.currentTimeMillis(), DateUtils2.DATE_TIME_FORMAT))
        textBuilder.append("\n")

        textBuilder.append("网络是否连接 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.isNetworkAvailable)
        textBuilder.append("\n")

        textBuilder.append("WiFi网络 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.isWifiConnected)
        textBuilder.append("\n")

        textBuilder.append("移动网络 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.isMobileConnected)
        textBuilder.append("\n")

        textBuilder.append("单集累计卡顿次数 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.frameCount)
        textBuilder.append("\n")

        textBuilder.append("单集累计加载次数 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.loadCount)
        textBuilder.append("\n")
        textBuilder.append("==========================\n")

        textBuilder.append("显示当前日志时间 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(DateUtils2.formatClock(android.os.SystemClock.elapsedRealtime() % dayMillis))
        textBuilder.append("\n")

        // Seconds elapsed since weak-network counting began; Math.abs keeps the value
        // non-negative. For example, with now at 125,000 and lowStartTime at 120,000, it shows 5,
        // and it shows the string 0 when lowStartTime is not positive.
        val startSecond =
            if (helper.lowStartTime > 0) Math.abs(android.os.SystemClock.elapsedRealtime() - helper.lowStartTime) / 1000 else "0"
        textBuilder.append("卡顿统计开始时间 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(DateUtils2.formatClock(helper.lowStartTime % dayMillis))
            .append(" [")
            .append(startSecond)
            .append("]")
        textBuilder.append("\n")

        textBuilder.append("本次统计卡顿次数 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.lowCount)
        textBuilder.append("\n")
        textBuilder.append("==========================\n")

        textBuilder.append("是否加载中 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(helper.isLoading)
        textBuilder.append("\n")
        if (helper.isLoading) {
            // Load time so far is compared with VodNetAnalysisHelper.timeoutMs; for example, if
            // loadStartTime is 10,000, now is 25,000 and timeoutMs were 10,000, then diff is
            // 15,000 and the line shows [超时] 耗时[15000].
            val diff = Math.abs(android.os.SystemClock.elapsedRealtime() - helper.loadStartTime)
            val isPassTimeOut = diff >= VodNetAnalysisHelper.timeoutMs
            textBuilder.append("是否加载超时 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append(if (isPassTimeOut) "[超时]" else "[未超时]")
                .append(" 耗时[").append(diff).append("]")
        } else {
            textBuilder.append("是否加载超时 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append("[否]")
        }

        textBuilder.append("\n")
        textBuilder.append("开始加载时间 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(DateUtils2.formatClock(helper.loadStartTime % dayMillis))
        textBuilder.append("\n")
        textBuilder.append("==========================\n")

        textBuilder.append("progress=").append(helper.speedLevel)
            .append(" \t duration=").append(helper.quality)
            .append(" \t playable=").append(helper.qualityLevel)
        textBuilder.append("\n")
        textBuilder.append("==========================\n")

        appendCodecLog(textBuilder)
        textBuilder.append("当前时间 \t\t\t\t\t\t\t\t\t\t\t\t\t ")
            .append(DateUtils2.formatWith(System.currentTimeMillis(), DateUtils2.MINUTE_SECOND_FORMAT))
        textBuilder.append("\n")

        // getSavedTime can return null, which becomes 0. Only a positive saved time is formatted;
        // anything else prints [未显示].
        val netToastTime = LeftButtonLimitTipsV2View.getSavedTime(99) ?: 0L
        if (netToastTime > 0L) {
            textBuilder.append("网络切换tips \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append(DateUtils2.formatWith(netToastTime, DateUtils2.MINUTE_SECOND_FORMAT))
        } else {
            textBuilder.append("网络切换tips \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append("[未显示]")
        }
        textBuilder.append("\n")

        // Same check as the tip above, but for the tip saved under key 50, shown as the 弱网提示tips
        // line.
        val netLowToastTime = LeftButtonLimitTipsV2View.getSavedTime(50) ?: 0L
        if (netLowToastTime > 0L) {
            textBuilder.append("弱网提示tips \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append(DateUtils2.formatWith(netLowToastTime, DateUtils2.MINUTE_SECOND_FORMAT))
        } else {
            textBuilder.append("弱网提示tips \t\t\t\t\t\t\t\t\t\t\t\t\t ")
                .append("[未显示]")
        }

        textBuilder.append("\n")

        // The sections below print in this order. Each one adds its own separator lines and skips
        // its output when its data is missing, so a missing section does not stop the ones after
        // it.
        appendStartPerformanceLog(textBuilder)
        appendPluginLog(textBuilder)
        appendFlowOptimizeLog(textBuilder)
        appendVolumeLog(textBuilder)
        appendLShapeAdLog(textBuilder)
        appendBitrateLog(textBuilder)
        appendDanmakuLog(textBuilder)
        logView?.text = textBuilder.toString()

        // The pending post is removed before reposting, so at most one refresh is ever queued,
        // even if showAtCenter has just posted one.
        if (isShowing) {
            handler.removeCallbacks(refreshTask)
            handler.postDelayed(refreshTask, 500L)
        }
    }

    /**
     * The danmaku values come from getHostActivity(), which is null unless the popup context is a
     * BaseVideoPlayActivity, in which case the line prints null.
     */
    private fun appendDanmakuLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        textBuilder.append("==========================\n")
        textBuilder.append("弹幕日志:").append("\n")
        textBuilder.append("[playerProgress] -> ").append(videoView.playerProgress).append(" \n")
        textBuilder.append("[当前Gif动画数量] -> ").append(AnimDrawable.getAnimCount()).append(" \n")
        textBuilder.append("[当前静图弹幕数量] -> ").append(getHostActivity()?.videoPlayOtherController?.danmuAnimTime)
            .append(" \n")
        textBuilder.append(getHostActivity()?.videoPlayOtherController?.nullString).append(" \n")
    }

    private fun appendLShapeAdLog(textBuilder: StringBuilder) {
        textBuilder.append("==========================\n")
        textBuilder.append("L型广告日志:").append("\n")
        // Reports no advert when the activity has no L-shape ad controller, and the trigger
        // position prints -1 when that controller disappears between the two reads.
        val hasAd = activity.videoLShapeAdController?.hasAdvert() ?: false
        textBuilder.append("[是否有广告] -> ").append(hasAd).append(" \n")
        if (hasAd) {
            val duration = activity.videoView?.duration
            val endTimes = activity.videoView?.videoEpisode?.endTimes
            textBuilder.append("[广告展示时间点] -> ").append(activity.videoLShapeAdController?.adTriggerPosition ?: -1)
                .append(" \n")
            textBuilder.append("[剧集总时长] -> ").append(duration).append(" \n")
            textBuilder.append("[跳过片尾] -> ").append(endTimes).append(" \n")
        }
    }

    /**
     * Open and first-frame times print whenever a media player exists. If the player is not an
     * MddVodPlayerImpl, or its event helper, performance bean or event list is missing, the method
     * returns early, and the retry and brand-ad lines are skipped too.
     */
    private fun appendStartPerformanceLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        textBuilder.append("==========================\n")

        if (videoView.mediaPlayer != null) {
            textBuilder.append("[准备播放] -> 耗时[").append(videoView.mediaPlayer.getFirstOpenTime()).append("] \n")
            textBuilder.append("[首帧总耗时] -> 耗时[").append(videoView.mediaPlayer.getFirstFrameMs()).append("] \n")
        }
        val vodPlayerImpl = getVodPlayerImpl(videoView) ?: return
        val eventAnalysisHelper = vodPlayerImpl.eventAnalysisHelper ?: return
        val performanceBean = eventAnalysisHelper.performanceBean ?: return
        val pairs = performanceBean.events ?: return

        // -1 marks that no event has been seen yet, so the first event shows 耗时[0] and each later
        // one shows the gap from the event before it; for example, times 100, 130 and 190 print 0,
        // 30 and 60.
        var lastTime = -1L

        // Maps the player event codes found in the performance bean to readable names; any code
        // not listed prints as 未知状态.
        fun eventToStr(int: Int): String {
            return when (int) {
                101 -> "av_find_input_format"
                200 -> "prepared"
                407 -> "avformat_open_input"
                408 -> "avformat_find_stream_info"
                409 -> "stream_component_open"
                1102 -> "select_parse_list_stream"
                402 -> "video_image_display2"
                0 -> "起始状态"
                else -> "未知状态"
            }
        }

        pairs.forEach {
            val event = it.event
            val name = eventToStr(event)
            if (lastTime < 0L) {
                lastTime = it.time
            }

            textBuilder.append("[$name][$event] -> 耗时[${it.time - lastTime}] \n")

            lastTime = it.time
        }

        textBuilder.append("==========================\n")
        // retryCount and lastRetryTime live in the companion object, so they add up across all
        // popups in the process. lastRetryTime is 0 until recordRetry has been called.
        textBuilder.append("累计重试次数 ").append(retryCount)
            .append(" ")
            .append(DateUtils2.formatDateTime(lastRetryTime))
            .append(" \n")

        textBuilder.append("==========================\n")
        textBuilder.append("品牌广告时长=${videoView.getAdTotalDuration()}")
            .append(" 起播=${videoView.getMddFirstAdTsInsertTime()}")
            .append(" 当前tag=${videoView.getCurrentSegTag()}")
            .append("\n")
    }

    /**
     * Prints 未开启 and stops when the video view has no smart bitrate plugin; otherwise it prints
     * each history entry on its own line.
     */
    private fun appendSmartBitrateLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        textBuilder.append("==========================\n")
        if (videoView.smartBitratePlugin == null) {
            textBuilder.append("智能码率 未开启\n")
            return
        }
        val smartBitratePlugin = videoView.smartBitratePlugin ?: return
        textBuilder.append("智能码率日志:\n")
        smartBitratePlugin.getHistory().forEach {
            textBuilder.append(it + "\n")
        }
    }

    private fun appendBitrateLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        textBuilder.append("==========================\n")
        textBuilder.append("多码率数据:").append("\n")

        textBuilder.append("[bitrateIndex] -> ").append(videoView.mediaPlayer.bitrateIndex)
            .append(" \n")
        val supportedBitrates = videoView.mediaPlayer.supportedBitrates
        // supportedBitrates may be null, in which case the count prints as null and no entries
        // follow.
        textBuilder.append("[播放器返回码率] -> 数量(").append(supportedBitrates?.size)
            .append(") \n")
        supportedBitrates?.forEach {
            textBuilder.append("\t\t")
                .append(JsonUtils2.toJson4(it))
                .append("\n")
        }
        textBuilder.append("\n")

        textBuilder.append("显示码率").append(" [ ").append("\n")
        videoView.videoInfo?.bitrateModels?.forEach {
            textBuilder.append("\t\t").append(it.toLogString())
                .append("\n")
        }
        textBuilder.append("]").append(" \n")

        // If either the current or the user-selected bitrate model is missing, neither the actual
        // nor the user bitrate line is printed.
        val currentBitrate = videoView.getCurrentBitrateModel() ?: return
        val userSelectBitrateModel = videoView.getUserSelectBitrateModel() ?: return
        textBuilder.append("[实际码率] -> [").append(JsonUtils2.toJson4(currentBitrate)).append("]")
            .append(" \n")
        textBuilder.append("\n")
            .append("[用户码率] -> [").append(JsonUtils2.toJson4(userSelectBitrateModel)).append("]")
            .append(" \n")
            .append("\n")
    }

    /**
     * Prints the buffer-control settings only for an MddVodPlayerConfig. The labels give their
     * units: milliseconds for durations, KB for the per-second limit and percent for the download
     * trigger.
     */
    private fun appendFlowOptimizeLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        val mediaOptions = videoView.mediaPlayer.options ?: return
        if (mediaOptions !is MddVodPlayerConfig) {
            return
        }
        textBuilder.append("==========================\n")
        textBuilder.append("流量优化配置:").append("\n")
            .append("是否开启 ").append(mediaOptions.isBufferControlEnable)
            .append(" \n").append("最大缓冲时长 ").append(mediaOptions.maxBufferTimeMs)
            .append(" 毫秒\n").append("每秒最高流量 ").append(mediaOptions.perSecByteLimit)
            .append(" KB\n").append("触发下载百分比 ").append(mediaOptions.bufferCheckPercent)
            .append(" %\n").append("兜底缓存时间 ").append(mediaOptions.limitMinCacheDuration)
            .append(" 毫秒")
            .append("\n")
        // Without buffer-limit data, the speed-test switch lines are left out entirely.
        val limitConfig = videoView.mediaPlayer.bufferLimitData ?: return
        // The global speed-test switch prints true only when the stored int is exactly 1.
        textBuilder.append("测速全局开关 ").append(LegacySpUtil.getInt("CDN_SPEED_TEST_SWITCH_ANDROID", 0) == 1)
            .append(" \n")
        textBuilder.append("测速AB开关 ").append(limitConfig.isEnableTag)
            .append(" \n")
        textBuilder.append("最后一次测速时间 [").append(LoadEndNetSpeedUtil.getFormattedLastTestTime())
            .append("] ")
            .append("\n")

    }

    private fun appendVolumeLog(textBuilder: java.lang.StringBuilder) {
        if (getVideoView2() == null) {
            return
        }
        val videoView = getVideoView2()

        val videoPlayer = videoView?.mediaPlayer
        val videoPlayerConfig = videoPlayer?.options

        // The volume section, including the TS volume config from appendVolumeConfigLog, appears
        // only when the options are an MddVodPlayerConfig.
        if (videoPlayerConfig is MddVodPlayerConfig) {
            textBuilder.append("==========================\n")
            textBuilder.append("音量增益配置:").append("\n")
                .append(if (videoPlayerConfig.isEnableVolumeFilter) {
                    "音量增益当前状态:开"
                } else {
                    "音量增益当前状态:关"
                }).append("\n")
                .append("剧集默认 volumeFilter = ").append(videoPlayerConfig.volumeFilter).append("\n")

            appendVolumeConfigLog(textBuilder)
        }
    }

    private fun appendCodecLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        val mediaInfo = videoView.mediaInfo
        // The source block needs both mediaInfo and its mMeta; without them only the decoder
        // capability block below is printed.
        if (mediaInfo != null) {
            val meta = mediaInfo.mMeta
            if (meta != null) {
                textBuilder.append("=============片源信息=============\n")
                textBuilder.append(
                    "是否为HDR = ${
                        CodecSupport.isFrameRateSupported(
                            meta.colorSpace, meta.colorPrimaries, meta.colorTransfer
                        )
                    }\n"
                )
                textBuilder.append(
                    "当前是否使用硬解 = ${
                        videoView.mediaPlayer.isUseMediaCodec
                    }\n"
                )
                val param = videoView.mediaPlayer.selectCodecParam
                if (param != null) {
                    textBuilder.append("selectCodec = ${JsonUtils2.toJson4(param)}\n")
                }
                textBuilder.append("colorSpace = ${meta.colorSpace}\n")
                textBuilder.append("colorPrimaries = ${meta.colorPrimaries}\n")
                textBuilder.append("colorTransfer = ${meta.colorTransfer}\n")
                textBuilder.append("==========================\n")
            }
        }

        textBuilder.append("\n")
        textBuilder.append("=============解码能力嗅探=============\n")
        // The capability block queries HDR support and H.265 decoder names at three sizes on every
        // refresh, so it runs again every 500 ms while the popup is open.
        val codecSupport = CodecSupport.support
        textBuilder.append("是否支持HDR = ${codecSupport.isHdr10Supported(activity)}\n")
        textBuilder.append(
            "支持1080解码器(H265) = ${
                JsonUtils2.toJson4(
                    codecSupport.findCodecNames(
                        codecSupport.hevcMime,
                        codecSupport.fullHdSize.width,
                        codecSupport.fullHdSize.height,
                        30
                    )
                )
            }\n"
        )
        textBuilder.append(
            "支持2K解码器(H265) = ${
                JsonUtils2.toJson4(
                    codecSupport.findCodecNames(
                        codecSupport.hevcMime,
                        codecSupport.qhdSize.width,
                        codecSupport.qhdSize.height,
                        30
                    )
                )
            }\n"
        )
        textBuilder.append(
            "支持4K解码器(H265) = ${
                JsonUtils2.toJson4(
                    codecSupport.findCodecNames(
                        codecSupport.hevcMime,
                        codecSupport.uhdSize.width,
                        codecSupport.uhdSize.height,
                        30
                    )
                )
            }\n"
        )
        textBuilder.append("==========================\n")
        textBuilder.append("\n")
    }

    private fun appendPluginLog(textBuilder: java.lang.StringBuilder) {
        val videoView = getVideoView2() ?: return
        val vodData = activity.vodData
        val episode = vodData?.currentEpisode
        textBuilder.append("=============播放器插件=============\n")
        // Integer division turns the progress in milliseconds into whole seconds; for example,
        // 65,432 shows as [65]. Missing intro and outro times print as 0.
        textBuilder.append("当前片源播放时间 \t [${videoView.mddTsAdSourceProgressMs / 1000}] ${videoView.duration} \n")
        textBuilder.append("片头片尾配置 \t [${episode?.startTimes ?: 0}] [${episode?.endTimes ?: 0}] \n")
        // The plugin controller appends its own debug lines into the same builder, so its output
        // lands between this header and the flow-optimization section.
        activity.playerUiPluginController.appendPluginDebugInfo(textBuilder)
    }

    /**
     * Prefers the video view of the popup context when that context is a BaseVideoPlayActivity,
     * and otherwise falls back to the activity passed to the constructor.
     */
    private fun getVideoView2(): MddVideoView? {
        val host = context
        if (host is BaseVideoPlayActivity) {
            return host.videoView
        }
        return activity.videoView
    }

    private fun getHostActivity(): BaseVideoPlayActivity? {
        return context as? BaseVideoPlayActivity
    }

    /**
     * Returns the underlying player only when it is an MddVodPlayerImpl, and null when there is no
     * video view, no media player, no player or a player of another type.
     */
    private fun getVodPlayerImpl(videoView: MddVideoView?): MddVodPlayerImpl? {
        if (videoView == null) {
            return null
        }
        if (videoView.mediaPlayer == null || videoView.mediaPlayer.getPlayer() == null) {
            return null
        }
        val player = videoView.mediaPlayer.getPlayer()
        if (player is MddVodPlayerImpl) {
            return player
        }
        return null
    }

    private fun appendVolumeConfigLog(textBuilder: java.lang.StringBuilder) {
        // The config is printed through string templating, so it shows whatever its toString
        // returns, or null.
        val config = activity.tsAdController.getVolumeSoundConfig()
        textBuilder.append("TS音量配置 = ").append(" $config ").append("\n")
    }

    companion object {
        /**
         * Kept in the companion object, so the count outlives any single popup and is shared by
         * every instance.
         */
        private var retryCount = 0

        private var lastRetryTime: Long = 0

        /**
         * Each call adds one to the count and stamps the current wall-clock time, which the
         * start-performance section formats as the time of the last retry.
         */
        fun recordRetry() {
            retryCount++
            lastRetryTime = System.currentTimeMillis()
        }
    }
}
