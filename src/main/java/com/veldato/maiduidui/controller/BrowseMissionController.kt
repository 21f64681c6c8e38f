/*
 * Runs a browse task for a page that implements MissionHost, keeping progress in the host's
 * mission info flags taskStarted, taskCompleted and taskFinished. For a DURATION mission,
 * toggleTask(true) inflates a countdown overlay, starts it and reports milestone 1. Finishing the
 * countdown reports milestone 2, and a click on the overlay goes through claimReward to
 * TaskCenterViewModel, whose observer resets the overlay and shows the reward dialog. A COUNT
 * mission is marked started, completed and finished in one step and reported once. Two companion
 * flags, shared by every controller instance, can stop pauseTask from ending a task.
 */
package com.veldato.maiduidui.controller

import com.veldato.maiduidui.log.LogManager
import android.app.Activity
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.WelcomeActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.entry.BrowseMissionInfo
import com.veldato.maiduidui.entry.BrowseMissionType
import com.veldato.maiduidui.http.params.TaskAwardParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.view.BrowseMissionFloatView
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel
import app.account.MissionHost
import app.analytics2.SafeJsonObject
import app.analytics2.SensorsTracker
import app.config13.TaskReporter
import app.common.toast.ToastUtils

/**
 * 浏览任务控制器
 *
 * 管理任务浮层、任务状态流转、领取奖励与 Session 上报。
 */
class BrowseMissionController(private val page: MissionHost) {

    /**
     * 浏览任务 ViewModel（惰性初始化）
     *
     * 首次访问时通过 Activity 级别作用域获取，并订阅领奖结果。
     */
    private val taskCenterViewModel by lazy {
        // Without a host activity, a standalone ViewModel is created that no other component of
        // the activity shares.
        val activity = page.baseActivity

        val viewModel = if (activity == null) {
            TaskCenterViewModel()
        } else {
            ViewModelProviders.of(activity).get(TaskCenterViewModel::class.java)
        }

        // This observer is registered only once, when taskCenterViewModel is first touched, which
        // is the first claimReward call that passes its checks. It is bound to the page's
        // lifecycle owner.
        viewModel.acceptTaskAwardResults()
            .observe(page.lifecycleOwner) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // A success with null data is shown as a toast, the same as an error.
                        result.data?.let {
                            ensureFloatView(false)?.reset()
                            page.showGetRewardDialog(it)
                            // Marking the task finished here makes a later updateTask call
                            // toggleTask(false) for a DURATION mission.
                            page.getMissionInfo()?.taskFinished = true
                        } ?: run {
                            ToastUtils.showShortMessage(
                                MddApplication.getApp(),
                                result.message
                            )
                        }
                    }
                    Status.ERROR -> ToastUtils.showShortMessage(
                        MddApplication.getApp(),
                        result.message
                    )
                    Status.TOKEN_EXPIRED -> {
                        // The activity here is the one captured when the ViewModel was first
                        // created.
                        activity?.handleTokenExpired()
                    }
                    else -> {}
                }
            }

        viewModel
    }

    /** 浏览任务浮层视图（ViewStub 首次触发时惰性初始化） */
    private var browseMissionFloatView: BrowseMissionFloatView? = null

    /**
     * 确保浮层视图已初始化
     *
     * [force] 为 false 时不会主动 inflate，仅返回已有实例。
     */
    fun ensureFloatView(force: Boolean): BrowseMissionFloatView? {
        // Inflation happens at most once and the result is cached, because a ViewStub cannot
        // inflate twice. The result stays null if the stub is absent or the inflated view is
        // another type.
        if (browseMissionFloatView == null && force) {
            browseMissionFloatView = page.floatViewStub?.inflate() as? BrowseMissionFloatView
        }
        return browseMissionFloatView
    }

    /**
     * 启动/停止浏览任务
     */
    fun toggleTask(start: Boolean) {
        val missionInfo = page.getMissionInfo() ?: return

        if (start) {
            // This guard prevents a second start from restarting the countdown.
            if (missionInfo.taskStarted) return

            // taskStarted is set only when an overlay exists, so a failed inflation leaves the
            // task unstarted and open to another try.
            ensureFloatView(true)?.let { floatView ->
                missionInfo.taskStarted = true
                floatView.setOnClickListener { claimReward() }
                floatView.setOnCompleteListener {
                    missionInfo.taskCompleted = true
                    reportTaskProgress(missionInfo, 2)
                }
                floatView.start(missionInfo.totalSeconds)
                reportTaskProgress(missionInfo, 1)
            }
        } else {
            page.getMissionInfo()?.taskFinished = true
            // The stop path does not clear taskStarted, so pause and resume checks keep treating
            // the task as started but finished.
            ensureFloatView(false)?.reset()
        }
    }

    /**
     * 领取浏览任务奖励
     */
    fun claimReward() {
        val missionInfo = page.getMissionInfo() ?: return
        // A reward is requested only for a DURATION mission whose countdown was started and has
        // completed.
        if (missionInfo.browseMissionType != BrowseMissionType.DURATION
            || !missionInfo.taskStarted
            || !missionInfo.taskCompleted
        ) {
            return
        }

        val taskAwardParam = TaskAwardParam().apply {
            this.missionUuid = missionInfo.missionUuid
        }
        // This first access also registers the result observer before the request is sent.
        taskCenterViewModel.acceptTaskAward(taskAwardParam)

        // Source value 3 matches the "3" sent as task_source_type to the analytics tracker below.
        val mtp = LogFormatter.joinObjects2(
            missionInfo.missionUuid,             // missionUuid
            3                                    // 任务来源
        )
        val mrp = LogFormatter.emptyLogRecord()
        LogManager.logEvent(
            page.baseActivity,
            page.pageLogCategory,
            "get_prize_click",
            mtp,
            mrp
        )

        //神策埋点
        val property = SafeJsonObject()
            .put("task_uuid", missionInfo.missionUuid)
            .put("task_source_type", "3")
        SensorsTracker.trackWithProperties("get_prize_click_to_sc", property)
    }

    /**
     * 满足条件时停止浏览任务
     */
    fun pauseTask() {
        val missionInfo = page.getMissionInfo() ?: return

        if (!page.isMissionPage()) {
            return
        }

        // Either companion flag being true blocks the stop, as does a task that is not running or
        // not a DURATION task.
        if (missionInfo.taskCompleted
            || missionInfo.taskFinished
            || !missionInfo.taskStarted
            || isSuppressed
            || isRestricted
            || missionInfo.browseMissionType != BrowseMissionType.DURATION
        ) {
            return
        }
        // Unlike pauseFloatTimer, this ends the task for good by setting taskFinished.
        toggleTask(false)
    }

    /**
     * 暂停浮层计时器，但不置 taskFinished 标记
     *
     * 与 [pauseTask] 的区别在于后者会将任务标记为已结束。
     */
    fun pauseFloatTimer() {
        val missionInfo = page.getMissionInfo() ?: return

        if (!page.isMissionPage()) {
            return
        }

        if (missionInfo.taskCompleted
            || missionInfo.taskFinished
            || !missionInfo.taskStarted
            || missionInfo.browseMissionType != BrowseMissionType.DURATION
        ) {
            return
        }
        // Only the countdown is cancelled and the flags stay untouched, so resumeFloatTimer can
        // restart it.
        ensureFloatView(false)?.cancelCountDown()
    }

    /**
     * 恢复浮层计时器
     *
     * 与 [pauseFloatTimer] 配对。
     */
    fun resumeFloatTimer() {
        val missionInfo = page.getMissionInfo() ?: return

        if (!page.isMissionPage()) {
            return
        }

        if (missionInfo.taskCompleted
            || missionInfo.taskFinished
            || !missionInfo.taskStarted
            || missionInfo.browseMissionType != BrowseMissionType.DURATION
        ) {
            return
        }
        ensureFloatView(false)?.restart()
    }

    /**
     * 启动或检测任务
     */
    fun updateTask() {
        val missionInfo = page.getMissionInfo() ?: return

        if (!page.isMissionPage()) {
            return
        }

        // Only a mission that has not begun is started here.
        if (!missionInfo.taskCompleted && !missionInfo.taskFinished && !missionInfo.taskStarted) {
            if (missionInfo.browseMissionType == BrowseMissionType.DURATION) {
                toggleTask(true)
            } else {
                missionInfo.taskStarted = true
                missionInfo.taskCompleted = true
                missionInfo.taskFinished = true
                // With no milestone given, only the COUNT branch of reportTaskProgress reports;
                // other non-DURATION types report nothing.
                reportTaskProgress(missionInfo)
            }
        } else if (missionInfo.taskFinished && missionInfo.browseMissionType == BrowseMissionType.DURATION) {
            // A DURATION task that is already finished has its overlay reset again on every
            // update.
            toggleTask(false)
        }
    }

    /**
     * 上报任务 Session 进度至 TaskReporter
     *
     * DURATION 任务按里程碑类型上报时长；
     * COUNT 任务直接上报浏览。
     */
    private fun reportTaskProgress(
        missionInfo: BrowseMissionInfo,
        milestoneType: Int? = null
    ) {
        // A DURATION report needs both a sessionId and a milestone; without either, nothing is
        // sent.
        when {
            missionInfo.browseMissionType == BrowseMissionType.DURATION
                && missionInfo.sessionId != null
                && milestoneType != null -> {
                TaskReporter.instance.browsePageDuration(
                    missionInfo.missionUuid.toString(),
                    missionInfo.sessionId,
                    milestoneType
                )
            }
            missionInfo.browseMissionType == BrowseMissionType.COUNT -> {
                TaskReporter.instance.browsePage(missionInfo.missionUuid.toString())
            }
        }
    }

    /**
     * isSuppressed and isRestricted are companion state, so every controller in the process reads
     * the same values.
     */
    companion object {
        const val TAG = "BrowseMissionController"

        /** 为 true 时 [pauseTask] 不结束任务 */
        private var isSuppressed: Boolean = false

        /** 为 true 时 [pauseTask] 不结束任务 */
        private var isRestricted: Boolean = false

        @JvmStatic
        fun clearSuppression(activity: Activity) {
            if (isSuppressed) {
                isSuppressed = false
            }
        }

        @JvmStatic
        fun updateSuppression(activity: Activity, activityCount: Int) {
            // For example, an activityCount of 1 gives 0, which is at most 0, so suppression is
            // on; a count of 2 turns it off.
            isSuppressed = activityCount - 1 <= 0
        }

        @JvmStatic
        fun updateRestriction(activity: Activity, hasFocus: Boolean) {
            // Focus changes of WelcomeActivity are ignored; for any other activity, isRestricted
            // follows whether that activity has focus.
            if (activity !is WelcomeActivity) {
                isRestricted = hasFocus
            }
        }
    }
}
