/*
 * Holds the state of a Cantonese follow-along detail screen: timed segments, the current play
 * index, task and mode flags, and a timer for playing back the learner's recording. Every segment
 * lookup reads seekSegments and returns null instead of throwing when nothing matches. Only the
 * start and stop callbacks change the recording flag, and they also set or clear the start time
 * that the 500 ms limit check reads.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel

import app.followup.FollowUpDetailBean
import kotlin.math.abs

/**
 * 广东话学习Model
 */
class CantoneseDetailData {

    /**
     * 跟读内容seek段落索引
     */
    val seekSegments = arrayListOf<SeekSegmentBean>()

    /**
     * Starts at -1, which is outside any valid seekSegments position.
     */
    var playSegmentIndex = -1 //播放段落索引

    var goldenPhrasesUuid: Long = -1

    /**
     * 模块uuid
     */
    var moduleUuid: String? = null
    /**
     * 日期模块
     */
    var dateModel: CantonesePracticeModel? = null

    /**
     * 是否从任务跳转的
     */
    var isTaskRouter = false

    /**
     * 任务的数据
     */
    var taskData: FollowUpDetailBean? = null

    /**
     * 今日任务
     */
    var toDayMission: FollowUpModuleModel.LadderMissionModel? = null

    /**
     * 今日的任务状态
     */
    var toDayMissionStatus = 0

    /**
     * 是否是练习模式的开关
     */
    var isPracticeMode = false

    /**
     * 是否是从教材页面跳转过来的
     */
    var isTeachModel = false

    /**
     * 开始播放录音的时间
     */
    private var startPlayUserAudioCacheTime = -1L
    var isPlayUserAudioCache: Boolean = false
        private set

    /**
     * 根据当前播放进度找到对应的SeekSegmentBean
     */
    fun findSeekSegmentByProgress(progress: Long): SeekSegmentBean? {
        // Because && binds tighter than ||, a segment matches if its inclusive range holds
        // progress or its start is within 500 ms of progress. For example, 9,600 matches a segment
        // starting at 10,000. Since find stops at the first hit, an earlier segment ending at
        // 10,000 wins over one starting there.
        return seekSegments.find { progress >= it.startMs && progress <= it.endMs || abs(progress - it.startMs) < 500 }
    }

    /**
     * 开始播放学员录音
     */
    fun startPlayUserAudioCacheCb() {
        isPlayUserAudioCache = true
        startPlayUserAudioCacheTime = System.currentTimeMillis()
    }

    /**
     * 停止播放学员录音
     */
    fun stopPlayUserAudioCacheCb() {
        isPlayUserAudioCache = false
        startPlayUserAudioCacheTime = -1L
    }

    /**
     * 距开始播放录音是否不足500毫秒
     */
    fun isPlayUserAudioCacheLimit(): Boolean {
        // After stop, or before any start, the start time is -1, so the difference is roughly the
        // current epoch time and the result is false.
        return abs(System.currentTimeMillis() - startPlayUserAudioCacheTime) < 500
    }

    /**
     * 根据seekSegments找到下一个SeekSegmentBean
     */
    fun findNextSeekSegment(index: Int): SeekSegmentBean? {
        // With the initial -1 this returns the first segment, and it gives null after the last
        // one.
        return seekSegments.getOrNull(index + 1)
    }

    /**
     * 找到第一个练习句的SeekSegmentBean
     */
    fun findPracticeSentenceSegment(): SeekSegmentBean? {
        return seekSegments.firstOrNull { it.isPracticeSentence }
    }

    /**
     * 根据index找到对应的SeekSegmentBean
     */
    fun findSeekSegmentByIndex(index: Int): SeekSegmentBean? {
        // Out-of-range values, including the initial -1, return null.
        return seekSegments.getOrNull(index)
    }

    /**
     * The lookups above use list position, not this index field.
     */
    data class SeekSegmentBean(
        val uuid: Long,
        val index: Int,
        val isPracticeSentence: Boolean,
        val startMs: Long,
        val endMs: Long,
    )
}
