/*
 * Runs the video player on a Cantonese dialogue practice screen. It sizes the video and subtitle
 * containers, loads the practice video URL and wires player callbacks, and in practice or teach
 * mode keeps playback inside timed segments. setupPlayer lays out the views, attaches the lazily
 * built player view, registers listeners, and either plays or shows a tip. After that, buffering
 * rebuilds vodData.seekSegments from the practice sentences, and each progress tick may seek back
 * into a segment before updating subtitles. The class shares state with vodData (mode flags,
 * seekSegments, playSegmentIndex) and the activity (recording, audio, logging), and release() ends
 * the player's life.
 */
package com.veldato.maiduidui.uicase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.callback2.VideoLogCallback
import app.callback2.VideoPlayerCallbackAdapter
import app.common.CacheManager
import app.common.ProxyCacheManager
import app.common.DeviceProfile
import app.hls.cache.M3u8Utils
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.bean.CantoneseDetailData
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.view.cantonesetalk.MddCantoneseTalkVideoView
import kotlin.math.min

/**
 * Holds the screen's activity and its detail data; vodData is read and mutated here, notably
 * playSegmentIndex and seekSegments, so its state is shared with the activity.
 */
class CantoneseTalkVideoPlayUiCase constructor(
    val activity: CantoneseTalkVideoActivity,
    val vodData: CantoneseDetailData
) {
    private val logTag = "CantoneseTalkTag-player"

    // 粤语对话视频播放视图
    private val videoView: MddCantoneseTalkVideoView by lazy {
        // The flag is read once when the view is first accessed and is passed both to the view
        // constructor and to its config, so the two always agree.
        val useShortMasterMddPlayer = AppInfoModel.isUseShortMasterMddPlayer()
        MddCantoneseTalkVideoView(activity, useShortMasterMddPlayer).apply {
            // 播放器类型与显示样式配置
            this.viewConfig.also { cfg ->
                cfg.setUseOwnPlayer(useShortMasterMddPlayer)
                cfg.setPageType(4)
            }
            this.createVideoPlayer()
            // 按当前配置初始化控制面板
            videoControllerView.reset()
            resetVideoControllerView()
            initViewListeners()
            setLimitMenuBtn(false)
            setEnableP2pProxy(true)
            // Proxy pre-creation works with onMddProxyUrlPreCreate in playerEventListener, which
            // decides which URL the player receives.
            mediaPlayer.setProxyPreCreate(true)
            setHideLoadingView2(true)
        }
    }

    // 播放区域容器
    private val layoutVideo: FrameLayout by lazy {
        activity.findViewById(R.id.layout_video)
    }

    // 字幕区容器
    private val layoutParentSubtitle: ViewGroup by lazy {
        activity.findViewById(R.id.layout_parent_subtitle)
    }

    /**
     * A getter rather than a stored field, so each access asks the activity again.
     */
    private val audioMediaUtil
        get() = activity.getAudioMediaUtil()


    /**
     * 设置播放器交互回调，处理暂停/分段播放等逻辑
     */
    private val viewCallback = object : VideoPlayerCallbackAdapter() {

        // Returning true swallows the touch. While a user recording replays, every touch is
        // blocked. Otherwise a touch first pauses the activity's audio and is blocked only while
        // recording.
        override fun shouldInterceptTouch(view: View?): Boolean {
            if (vodData.isPlayUserAudioCache) return true
            activity.pauseAudio()
            return activity.isRecording()
        }

        override fun onBufferStart() {
            super.onBufferStart()
            // 重新构建分段进度
            buildSeekSegments()
        }

        override fun onSpeedPanelToggle(visible: Boolean) {
            super.onSpeedPanelToggle(visible)
            activity.log.onVideoProgress(videoView, 2, false)
        }

        override fun onRetry(retryType: Int) {
            super.onRetry(retryType)

            // 点击重试按钮：类型 1 重新加载数据，否则重新播放
            if (retryType == 1) {
                activity.reLoadData()
            } else {
                videoView.play()
            }
        }

        override fun onProgressDrag(progress: Int) {
            super.onProgressDrag(progress)
            activity.log.onVideoProgress(videoView, 1, true)
        }

        /**
         * 视频播放日志回调
         * @param level 日志级别
         * @param message 日志内容
         */
        override fun onVideoPlayerLog(level: Int, message: String?) {
            super.onVideoPlayerLog(level, message)
        }

    }

    private val logCallback: VideoLogCallback = DefaultVideoLogCallback()

    /**
     * 播放器事件回调，处理分段播放、字幕更新及缓存代理等逻辑
     */
    private val playerEventListener = object : MddVideoView.PlayerEventListener {
        // Passing 0 as the position means that in either mode the segment logic treats the start
        // of the video as outside the current segment. A successful seek then loops playback
        // instead of ending it.
        override fun onPlayComplete() {
            activity.log.onVideoProgress(videoView, 5, true)
            activity.log.onVideoStart(videoView)

            // 跟读或教学模式下跳回分段开始位置后继续播放
            if (vodData.isPracticeMode && seekPracticeSegment(0)) {
                videoView.resumePlayback()
            } else if (vodData.isTeachModel && seekTeachSegment(0)) {
                videoView.resumePlayback()
            } else {
                videoView.onPlaybackEnd()
            }
        }

        override fun onProgressUpdate(
            type: Int,
            bufferData: Int,
            bufferRequestData: Int
        ) {
            // 播放退到后台时暂停
            if (MddApplication.isRunInBackground) {
                if (videoView.isPlaying()) {
                    videoView.pausePlayer()
                }
            }

            // 用户录音回放结束后恢复视频声音与倍速
            if (vodData.isPracticeMode && vodData.isPlayUserAudioCache && !vodData.isPlayUserAudioCacheLimit()
                && !audioMediaUtil.isPlaying
                && !audioMediaUtil.isPrepared) {
                vodData.stopPlayUserAudioCacheCb()
                videoView.setVoiceBtnEnabled(true)
                videoView.setVoiceStatus(true)
                // 恢复当前倍速
                videoView.mediaPlayer?.setPlaybackRate(activity.getPlaybackSpeed())
                return
            }

            // 当前播放时间
            val currentTime = videoView.progressMs.toLong()

            // 教学模型：超出当前分段时跳转
            if (vodData.isTeachModel && videoView.currentState == 3
                && seekTeachSegment(currentTime)
            ) {
                // 已跳转，不再更新字幕
                return
            }

            // 跟读模式：超出练习句分段时跳回练习句开始位置
            if (vodData.isPracticeMode && videoView.currentState == 3
                && seekPracticeSegment(currentTime)
            ) {
                // 已跳转，不再更新字幕
                return
            }

            // Practice mode updates its subtitle through updatePracticeSubtitle in
            // enterPracticeMode instead of on each tick.
            if (!vodData.isPracticeMode) {
                activity.updateSubtitle(currentTime)
            }
        }


        override fun onSeekTo(type: Int) {
            activity.log.onVideoProgress(videoView, 1, true)
        }

        override fun onSnapshotSaveResult(success: Boolean) {
        }

        override fun loadDNSError(host: String?) {
        }

        override fun initPcdnUrlResult(result: Int, enabled: Boolean) {
        }

        override fun onStateChanged(state: Int) {
            // For states -1 and 7 the original URL's play is recorded with ProxyCacheManager; this
            // play count is what onMddProxyUrlPreCreate checks later. State 5 resets the cache
            // limits.
            when (state) {
                -1, 7 -> {
                    ProxyCacheManager.get().run {
                        recordPlay(vodData.dateModel?.getPlayOriUrl())
                    }
                }
                5 -> {
                    ProxyCacheManager.get().run {
                        resetCacheLimits()
                    }
                }
            }
        }

        override fun onPlayBegin() {
        }

        override fun isActive(): Boolean {
            return false
        }

        override fun onNetworkChanged() {
        }

        override fun setHeaderCb(
            type: Int,
            headMap: Map<String, String>?,
            dataUrl: String?
        ) {
        }

        override fun onStreamSwitchSuccess() {
        }

        // The timeout is set to 10000 in setupPlayer. When it fires, the state is forced to 7, the
        // same value onStateChanged handles, and then playback stops.
        override fun readFrameOutTimeCallBack(timeOut: Int) {
            // 设置播放器状态
            videoView.mediaPlayer?.setState(7)
            // 停止播放
            videoView.stopPlayback()
        }

        override fun onMddCheckFreePreProxyCache(oriUrl: String?): Boolean {
            return false
        }

        /**
         * 代理创建回调
         */
        override fun onMddPlayerProxyCreate(oriUrl: String?, returnUrl: String?, debugString: String?): Boolean {
            return false
        }

        override fun onPreStartPlayTimeCb(): Int {
            return 0
        }

        // Example: a URL already played is cleared and re-cached in the background, and the same
        // URL is returned. An M3U8 URL returns null. Any other URL is cached synchronously and
        // then returned.
        override fun onMddProxyUrlPreCreate(oriUrl: String?): String? {
            return CacheManager.run {
                val proxyHelper = ProxyCacheManager.get()
                when {
                    // 已有记录的播放url
                    proxyHelper.getPlayCount(oriUrl) > 0 -> {
                        clearUrl(oriUrl)
                        cacheUrlAsync(oriUrl)
                        oriUrl
                    }
                    M3u8Utils.isM3u8Url(oriUrl) -> {
                        null
                    }
                    else -> {
                        cacheUrl(oriUrl)
                        oriUrl
                    }
                }
            }
        }

        override fun onPlayEvent(eventId: Int, eventBundle: Bundle?) {
        }

        override fun onMddPlayerAdTsTagChange(recentAdTsTag: Int, lastAdTsTag: Int) {
        }


    }


    /**
     * 跳转后播放，并关闭语音状态
     */
    private fun playAfterSeekNoVoice() {
        // Called 150 ms after a seek, so playback resumes only once the seek has had time to take
        // effect.
        videoView.resumePlayback()
        videoView.setVoiceStatus(false)
    }

    /**
     * 跳转后播放，并将播放器静音
     */
    private fun playAfterSeekMuted() {
        videoView.resumePlayback()
        videoView.mediaPlayer.setMute(true)
    }

    /**
     * 如果当前不在录音，继续播放视频
     */
    fun playIfNotRecording() {
        // The `!= true` check treats a missing mediaPlayer as not paused by the user, so only
        // recording can then block the resume.
        if (videoView.mediaPlayer?.isPausedByUser != true && !activity.isRecording()) {
            videoView.resumePlayback()
        }
    }

    /**
     * 播放器暂停时，记录日志
     */
    fun onPlayerPaused() {
        activity.log.onVideoProgress(videoView, 3, false)
        activity.log.reportVodPlay(videoView)
    }

    /**
     * 重置教学模型到第一个分段
     */
    @Deprecated("废弃业务")
    fun resetTeachSegment() {
        if (vodData.isTeachModel) {
            activity.log.reportOpenTeachingMode()
            val segment = vodData.seekSegments.firstOrNull()
            if (segment != null) {
                vodData.playSegmentIndex = segment.index
                videoView.seekToMs(segment.startMs.toInt())
                videoView.setSeekBarEnabled(false)
                // 立即更新字幕
                activity.updateSubtitle(segment.startMs)
                videoView.resumePlayback()
            }
        } else {
            vodData.playSegmentIndex = -1
            videoView.setSeekBarEnabled(true)
        }
    }

    /**
     * 设置语音开关
     * @param enable true-开启语音功能，false-关闭语音功能
     */
    fun setVoiceEnabled(enable: Boolean) {
        // The same flag drives both visibility arguments, so the two toggles are always shown or
        // hidden together.
        videoView.setToggleVisibility(enable, enable)
        videoView.setVoiceBtnEnabled(enable)
        activity.log.onVideoProgress(videoView, 2, false)
    }

    /**
     * 禁用扩展功能按钮
     */
    fun disableExtraFeatures() {
        videoView.setAudioSwitchEnabled(false)
        videoView.setRecordBtnEnabled(false)
        videoView.setReciteBtnEnabled(false)
        videoView.setDanmakuBtnEnabled(false)
        videoView.setSpeedBtnEnabled(false)
    }

    /**
     * 设置播放速度
     * @param speed 播放倍速
     */
    fun setPlaybackSpeed(speed: Float) {
        videoView.mediaPlayer?.setPlaybackRate(speed)
    }

    /**
     * 查找并跳转到练习句分片，同时关闭语音状态
     */
    fun seekToPracticeSentence() {
        // The voice is switched off even when no practice segment is found and no seek happens.
        videoView.setVoiceStatus(false)
        val segment = vodData.findPracticeSentenceSegment()
        segment?.let {
            videoView.seekToMs(segment.startMs.toInt())
            videoView.postDelayed({ playAfterSeekNoVoice() }, 150)
        }
    }

    /**
     * 初始化播放器布局、回调与播放内容
     */
    fun setupPlayer(
        data: CantonesePracticeModel?,
        tips: String?
    ) {

        // Layout is sized first. The listeners are registered before play(), so the first player
        // events already reach them.
        updateLayoutSize()

        // 加载视频信息
        val valueLoad = loadVideoInfo(data)

        // 保证videoView在容器内
        attachVideoView(layoutVideo)

        // 播放回调
        videoView.setOnVideoViewCallback(viewCallback)
        videoView.setOnVideoLogCallback(logCallback)
        videoView.setOnPlayerEventListener(playerEventListener)

        // 有播放地址则播放，否则显示提示
        if (valueLoad) {
            videoView.play()
        } else {
            videoView.showCustomTip(tips)
        }

        // The read-frame timeout is applied after play() or the tip, and in both cases.
        videoView.mediaPlayer?.setReadFrameOutTime(10000)

        // 禁用扩展功能
        disableExtraFeatures()
    }

    /**
     * 开启语音功能
     */
    fun enableVoice() {
        videoView.setVoiceStatus(true)
        videoView.setVoiceBtnEnabled(true)
    }

    /**
     * 动态调整播放区域和字幕区域尺寸，适配不同屏幕
     */
    fun updateLayoutSize() {
        // Example: a narrow 1080 px screen with a 340 dp cap of 1020 px gives a 1020×573 video.
        // Otherwise the full width minus 28 dp (84 px at density 3) gives a height of 996*9/16 =
        // 560.
        val layoutMaxWidth = DisplayUtils.dpToPxCompat(activity, 340F)
        val screenWidth = DisplayUtils.getWindowWidth(activity)

        // layout_video
        val videoLp = layoutVideo.layoutParams as LinearLayout.LayoutParams
        if (DeviceProfile.getInstance().isNarrowScreen(activity) && screenWidth >= layoutMaxWidth) {
            // 固定宽度，按16:9设置高度
            videoLp.width = layoutMaxWidth
            videoLp.height = layoutMaxWidth * 9 / 16
        } else {
            // 宽度填满，高度按16:9设置
            videoLp.width = LinearLayout.LayoutParams.MATCH_PARENT
            videoLp.height = (DisplayUtils.getWindowWidth(activity) - DisplayUtils.dpToPx(activity, 28F)) * 9 / 16
        }
        // 小屏时顶部无间距，否则为8dp
        if (activity.isSmallScreen()) {
            videoLp.topMargin = 0
        } else {
            videoLp.topMargin = DisplayUtils.dpToPx(activity, 8F)
        }
        layoutVideo.layoutParams = videoLp

        // layout_parent_subtitle
        val subLp = layoutParentSubtitle.layoutParams as LinearLayout.LayoutParams
        // The same condition as for the video box is used, so the subtitle area keeps the video's
        // width.
        if (DeviceProfile.getInstance().isNarrowScreen(activity) && screenWidth >= layoutMaxWidth) {
            // 固定宽度，无左右边距
            subLp.leftMargin = 0
            subLp.rightMargin = 0
            subLp.width = layoutMaxWidth
        } else {
            // 宽度填满，左右各14dp边距
            subLp.width = LinearLayout.LayoutParams.MATCH_PARENT
            subLp.leftMargin = DisplayUtils.dpToPx(activity, 14F)
            subLp.rightMargin = DisplayUtils.dpToPx(activity, 14F)
        }
        // 小屏时顶部距离设置为4dp，否则为14dp
        if (activity.isSmallScreen()) {
            subLp.topMargin = DisplayUtils.dpToPx(activity, 4F)
        } else {
            subLp.topMargin = DisplayUtils.dpToPx(activity, 14F)
        }
        layoutParentSubtitle.layoutParams = subLp
    }


    /**
     * 根据当前视频时长计算练习句分段在进度条上的位置
     */
    private fun buildSeekSegments() {
        // Both lists are cleared before any early return, so segments never outlive a missing
        // model, an empty list or an unknown duration.
        videoView.clearProgressSegments()
        vodData.seekSegments.clear()
        val data = vodData.dateModel ?: return
        val goldenList = data.cantoneseGoldenPhrasesSentence ?: return

        if (goldenList.isEmpty()) {
            return
        }

        // The duration is multiplied by 1000 before it is compared with and divided into the
        // sentence times.
        val duration = videoView.duration * 1000F
        if (duration <= 0) {
            return
        }

        var segmentIndex = 0
        for (sentence in goldenList) {
            // Only sentences whose flag is 0 are skipped. Other nonzero values are kept, but their
            // stored flag is true only for 1.
            if (sentence.isPracticeSentence == 0) {
                continue
            }

            if (sentence.playStartTime > duration) {
                continue
            }

            // Ranges that are empty or reversed are dropped, so every stored segment has start <
            // end.
            if (sentence.playStartTime >= sentence.playEndTime) {
                continue
            }

            // Example: duration 60000, start 15000 and end 70000 give 25 and min(116.7, 100) =
            // 100, so the bar mark is clamped to the bar.
            val start = min(sentence.playStartTime * 100f / duration, 100F)
            val end = min(sentence.playEndTime * 100f / duration, 100F)

            val segmentModel = CantoneseDetailData.SeekSegmentBean(
                sentence.uuid,
                segmentIndex++,
                sentence.isPracticeSentence == 1, sentence.playStartTime, sentence.playEndTime
            )
            vodData.seekSegments.add(segmentModel)
            videoView.addProgressSegment(start, end)
        }

    }

    /**
     * 将视频控制器放入容器中，避免重复添加
     */
    private fun attachVideoView(layoutVideo: FrameLayout): Boolean {
        // Returns false without changes when the view is already in this container, which avoids
        // re-adding it.
        if (videoView.parent == layoutVideo) {
            return false
        }

        // 先从旧的父布局中移除
        videoView.parent?.let {
            (it as ViewGroup).removeView(videoView)
        }

        // 添加到新容器，四周留2dp边距
        layoutVideo.addView(
            videoView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = DisplayUtils.dpToPxCompat(activity, 2F)
                rightMargin = DisplayUtils.dpToPxCompat(activity, 2F)
                topMargin = DisplayUtils.dpToPxCompat(activity, 2F)
                bottomMargin = DisplayUtils.dpToPxCompat(activity, 2F)
            })

        return true
    }

    /**
     * 跟读模式下，若当前位置不在播放中的分段内则跳回练习句，跳转时返回 true
     */
    private fun seekPracticeSegment(currentMs: Long): Boolean {
        // Returns true only when a seek was issued. Both checks below let a negative
        // playSegmentIndex turn the behaviour off.
        if (!vodData.isPracticeMode) {
            return false
        }

        // 没有正在播放的分段
        if (vodData.playSegmentIndex < 0) {
            return false
        }

        val segmentCurrent = vodData.findSeekSegmentByProgress(currentMs)
        // Example: the practice segment has index 2, and the position falls in segment 3 or in no
        // segment. The player seeks to the practice sentence's start.
        if (segmentCurrent == null || segmentCurrent.index != vodData.playSegmentIndex) {
            val segmentPlay = vodData.findPracticeSentenceSegment()
            segmentPlay?.let {
                videoView.seekToMs(it.startMs.toInt())
                return true
            }

        }

        return false
    }

    /**
     * 教学模式下按分段播放，如果当前位置需要跳转则返回 true
     */
    private fun seekTeachSegment(currentMs: Long): Boolean {
        if (!vodData.isTeachModel) {
            return false
        }

        // 没有正在播放的分段
        if (vodData.playSegmentIndex < 0) {
            return false
        }

        // If the position is outside every segment, playback moves to the segment after the
        // current one, or wraps to index 0 when none is left. If it is inside another segment,
        // that segment's index is adopted without a seek, and false is returned.
        val segment = vodData.findSeekSegmentByProgress(currentMs)
        if (segment == null) {
            // 当前位置不在任何分段内：跳到下一个分段
            val nextSegment = vodData.findNextSeekSegment(vodData.playSegmentIndex)
            val currentSegment = nextSegment ?: run {
                // 没有下一个则从第一个分段开始
                vodData.playSegmentIndex = 0
                vodData.findSeekSegmentByIndex(vodData.playSegmentIndex)
            }

            currentSegment?.let {
                videoView.seekToMs(it.startMs.toInt())
                return true
            }

        } else if (segment.index != vodData.playSegmentIndex) {
            vodData.playSegmentIndex = segment.index
        }

        return false
    }

    /**
     * 从练习模型中读取播放地址，返回是否有可播放地址
     */
    private fun loadVideoInfo(
        data: CantonesePracticeModel?
    ): Boolean {
        // An empty VideoInfo is set together with the episode that carries the URL.
        val tvkPlayerVideoInfo = VideoInfo()
        // 视频
        val videoEpisode = VideoEpisode()
        // A null model or null practiceVod leaves the URL null, so false is returned and
        // setupPlayer shows the tip instead.
        if (data?.practiceVod != null) {
            videoEpisode.oriUrl = data.practiceVod!!.oriUrl
        } else {
            videoEpisode.oriUrl = null
        }

        videoView.setVodInfo(tvkPlayerVideoInfo)
        videoView.setCurrentEpisode(videoEpisode)

        return !TextUtils.isEmpty(videoEpisode.oriUrl)
    }

    /**
     * 按录音时的倍速静音播放练习句片段
     */
    fun restartPractice() {
        // The video plays at the speed of the last recording and is muted before the seek.
        // playAfterSeekMuted mutes it again after resuming 150 ms later.
        videoView.mediaPlayer?.setPlaybackRate(activity.getLastRecordSpeed())
        videoView.mediaPlayer.setMute(true)
        val segment = vodData.findPracticeSentenceSegment()
        segment?.let {
            videoView.seekToMs(it.startMs.toInt())
            videoView.postDelayed({ playAfterSeekMuted() }, 150)

        }
    }

    /**
     * Playback is stopped before the view is released, and then the activity's audio helper is
     * destroyed.
     */
    fun release() {
        videoView.stopPlayback()
        videoView.release()
        activity.getAudioMediaUtil().destroy()
    }

    fun onPlayerResumed() {
        activity.log.onVideoProgress(
            videoView,
            4, true
        )
        activity.log.reportVodPlay(videoView)
    }

    fun disableVoiceAndControls() {
        setVoiceEnabled(false)
    }

    fun enterPracticeMode() {
        // Outside practice mode, index -1 makes seekPracticeSegment return false, so playback runs
        // freely with the seek bar unlocked.
        if (vodData.isPracticeMode) {
            activity.log.reportFollowMode()

            val segment = vodData.findPracticeSentenceSegment()
            segment?.let {
                vodData.playSegmentIndex = segment.index
                videoView.seekToMs(segment.startMs.toInt())
                // 练习句播放时不可拖动进度
                videoView.setSeekBarEnabled(false)
                // 立即更新字幕
                activity.updatePracticeSubtitle()
                videoView.resumePlayback()
            }
        } else {
            vodData.playSegmentIndex = -1
            videoView.setSeekBarEnabled(true)
        }
        // In both branches the video is unmuted and any user audio is stopped, which undoes the
        // muting done by restartPractice.
        videoView.mediaPlayer.setMute(false)
        activity.getAudioMediaUtil().stop()
    }

    fun disableVoice() {
        videoView.setVoiceStatus(false)
    }

    private class DefaultVideoLogCallback : VideoLogCallback()
}
