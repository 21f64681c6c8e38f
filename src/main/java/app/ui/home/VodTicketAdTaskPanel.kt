/*
 * Drives the ticket ad-task UI of a video play activity: a reward dialog with a dimmed background
 * and a floating entry view, both inflated from a ViewStub on first access through getDialogView
 * or getFloatView. onTaskUpdated decides each update: hide everything when there is no task and
 * shown is false; show the dialog when it has not yet been shown on the current server day or by
 * this panel, in portrait and outside picture-in-picture; otherwise schedule the float. Dismissing
 * the dialog fades the background and brings up the float. Exposure logs are deduplicated by keys
 * from buildLogKey, kept until clearLogKeys, while click logs are sent each time.
 */
package app.ui.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import app.common.DeviceProfile
import app.common.ServerTimeHolder
import app.common.toast.ToastUtils
import app.util2.SpHelper
import app.util5.DateUtils2
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.dialog.VodTicketAdTaskLimitDialog
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.log.VideoPlayActivityLog
import com.veldato.maiduidui.view.vod.VodTickAdTaskFloatView
import com.veldato.maiduidui.view.vod.VodTicketAdTaskDialogView
import com.veldato.maiduidui.viewcontroller.VodTicketAdTaskController

class VodTicketAdTaskPanel(private val activity: BaseVideoPlayActivity) {
    /**
     * Turns false once the dialog is shown or the stored date equals today's server date, and
     * nothing in this class sets it back to true.
     */
    private var canShowReward = true
    private var container: FrameLayout? = null
    private var dialogBackground: View? = null
    private var dialogView: VodTicketAdTaskDialogView? = null
    private var floatView: VodTickAdTaskFloatView? = null
    /**
     * Holds the buildLogKey results of exposures already reported; contains is a linear scan.
     */
    private val loggedLogKeys = ArrayList<String>()

    companion object {
        val TAG = VodTicketAdTaskController::class.java.simpleName
        // Trigger codes are sent with each log report and form the last part of the log key.
        const val TRIGGER_DIALOG = 1
        const val TRIGGER_FLOAT = 2
        const val TRIGGER_ORIENTATION = 3
        const val TRIGGER_PLAYER = 4
    }

    /**
     * Dismissing with true takes the animated path that also brings up the float; with no dialog
     * showing, the background is just hidden.
     */
    private fun onDialogBgClick(view: View) {
        if (dialogView?.isShowing() == true) {
            dialogView?.dismiss(true)
        } else {
            dialogBackground?.visibility = View.GONE
        }
    }

    private fun animateDialog(show: Boolean, duration: Long) {
        animateDialogAlpha(show, duration)
    }

    /**
     * The background is made visible before both directions so a fade-out is seen, and on hide it
     * becomes GONE on end or cancel so it stops catching clicks.
     */
    private fun animateDialogAlpha(show: Boolean, duration: Long) {
        val animator = if (show) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        dialogBackground?.visibility = View.VISIBLE
        dialogBackground?.alpha = if (show) 0f else 1f
        animator.addUpdateListener { valueAnimator ->
            dialogBackground?.alpha = valueAnimator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                if (!show) dialogBackground?.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) dialogBackground?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.duration = duration
        animator.start()
    }

    private fun updateFloatMarginDelayed() {
        updateFloatMargin()
    }

    /**
     * The dialogView check keeps this to one run, which matters because a ViewStub replaces itself
     * on inflate, so a second findViewById of the stub would return null and the !! would throw.
     */
    private fun inflateViews() {
        if (dialogView != null) return
        container = activity.findViewById<ViewStub>(R.id.video_ticket_ad_task_viewstub)!!.inflate() as FrameLayout
        dialogView = container!!.findViewById(R.id.video_ticket_ad_task_dialog_view)
        floatView = container!!.findViewById(R.id.video_ticket_ad_task_float_view)
        dialogBackground = container!!.findViewById<View>(R.id.view_ticket_ad_task_dialog_bg)
        dialogBackground?.setOnClickListener { this.onDialogBgClick(it) }
        dialogView?.listener = object : VodTicketAdTaskDialogView.DialogListener {
            // dismissed true fades the background out and shows the float; false, as sent by
            // hideAll, only hides the background.
            override fun onDismiss(dismissed: Boolean) {
                if (dismissed) {
                    animateDialog(false, 300L)
                    showFloat()
                } else {
                    dialogBackground?.visibility = View.GONE
                }
            }

            override fun onConfirm() {
                activity.vodTicketAdTaskController?.onTicketRewardVodClick(0)
                logClick(TRIGGER_DIALOG)
            }

            // The fade-in runs in any orientation, but the exposure is logged only in portrait.
            override fun onShow() {
                animateDialog(true, 300L)
                if (DisplayUtils.isPortrait(activity)) {
                    logShow(TRIGGER_DIALOG)
                }
            }
        }
        floatView?.listener = object : VodTickAdTaskFloatView.FloatListener {
            override fun onAdClick() {
                activity.vodTicketAdTaskController?.onTicketRewardVodClick(0)
                logClick(TRIGGER_FLOAT)
            }

            override fun onCloseClick() {}
            override fun onShown() {
                if (DisplayUtils.isPortrait(activity)) {
                    logShow(TRIGGER_FLOAT)
                }
            }
        }
    }

    /**
     * The top margin is recomputed only in portrait; the episode end time is passed to the float
     * before it shows.
     */
    private fun refreshFloatView(view: VodTickAdTaskFloatView) {
        if (DisplayUtils.isPortrait(activity)) {
            updateFloatMargin()
        }
        view.setData(getEpisodeEndTime())
        view.show()
    }

    /**
     * 记录点击埋点日志
     */
    fun logClick(trigger: Int) {
        // Float and orientation clicks are reported only after the episode end time has passed,
        // while dialog and player clicks always are; ids the controller lacks are sent as 0.
        if ((trigger == TRIGGER_FLOAT || trigger == TRIGGER_ORIENTATION) && !isExpired) return
        buildLogKey(trigger)

        val controller = activity.vodTicketAdTaskController
        val missionGroupId = controller?.findMissionGroupUuid() ?: 0L
        val missionId = controller?.findMissionUuid() ?: 0L
        val provideId = controller?.findProvideUuid() ?: 0
        VideoPlayActivityLog.reportThirdPartAdEntranceClick(
            activity.vodData,
            trigger,
            missionGroupId,
            missionId,
            provideId
        )
    }

    /**
     * 记录曝光埋点日志
     */
    fun logShow(trigger: Int) {
        // An exposure is dropped when the controller exists but has no ticket task, in
        // picture-in-picture, when the user closed the float, for float or orientation triggers
        // before expiry, or when its key was already logged.
        val views = activity.vodTicketAdTaskController
        if (views != null && !views.hasTicketTask()) return
        if (activity.isInPictureInPicture) return
        if (trigger == TRIGGER_FLOAT && floatView != null && floatView!!.isClosedByUser()) return
        if (trigger == TRIGGER_FLOAT || trigger == TRIGGER_ORIENTATION) {
            if (!isExpired) return
        }

        val key = buildLogKey(trigger)
        if (loggedLogKeys.contains(key)) return
        loggedLogKeys.add(key)

        val controller = activity.vodTicketAdTaskController
        val missionGroupId = controller?.findMissionGroupUuid() ?: 0L
        val missionId = controller?.findMissionUuid() ?: 0L
        val provideId = controller?.findProvideUuid() ?: 0
        VideoPlayActivityLog.reportThirdPartAdEntranceShow(
            activity.vodData,
            trigger,
            missionGroupId,
            missionId,
            provideId
        )
    }

    /**
     * For vod uuid abc, episode number 3, a null episode uuid and trigger 2, this yields
     * ticket_log_abc_3_-1_2.
     */
    fun buildLogKey(trigger: Int): String {
        val vodData = activity.vodData
        return String.format(
            "ticket_log_%s_%s_%s_%s",
            vodData.getVodUuid() ?: "-1",
            vodData.playingEpisodeNum,
            vodData.currentEpisodeUuid ?: "-1",
            trigger
        )
    }

    /**
     * Posting to the container defers the refresh until after pending layout, so updateFloatMargin
     * reads a measured height; nothing happens when the float view is missing.
     */
    fun showFloatWhenReady() {
        val lazyFloatView = getFloatView() ?: return
        container?.post { refreshFloatView(lazyFloatView) }
    }

    /**
     * A null task with shown true falls through to the float branch instead of hiding.
     */
    fun onTaskUpdated(task: TaskItemModel?, shown: Boolean) {
        if (task == null && !shown) {
            hideAll()
            return
        }
        // The stored date and today's formatted server date match only if the dialog was already
        // shown today, which disables it for the rest of the day.
        if (canShowReward && TextUtils.equals(
                SpHelper.getString("VOD_TICKET_REWARD_DIALOG_TIME", ""),
                DateUtils2.formatDateOnly(ServerTimeHolder.getServerTime())
            )
        ) {
            canShowReward = false
        }
        // Showing the dialog records today's server date so later updates the same day fall back
        // to the float.
        if (task != null && canShowReward && !shown && DisplayUtils.isPortrait(activity) && !activity.isInPictureInPicture) {
            showRewardDialog(task)
            canShowReward = false
            SpHelper.putString2(
                "VOD_TICKET_REWARD_DIALOG_TIME",
                DateUtils2.formatDateOnly(ServerTimeHolder.getServerTime())
            )
        } else {
            showFloatWhenReady()
        }
    }

    private fun showRewardDialog(task: TaskItemModel?) {
        val view = getDialogView()
        view?.setTitleAndInfo(
            task?.missionName,
            task?.describeInfo?.text
        )
        view?.show()
    }

    /**
     * Type 1 marks the ticket as invalid on the player; any other type shows a toast in landscape,
     * or in portrait a limit dialog whose callback opens the VIP pay view.
     */
    fun showTicketLimitReached(type: Int) {
        if (type == 1) {
            activity.videoView?.setTicketVisibleInvalid("今天次数已用完")
            return
        }
        if (!DisplayUtils.isPortrait(activity)) {
            ToastUtils.showShortMessage(activity, "今天免费次数已用完")
            return
        }
        VodTicketAdTaskLimitDialog().apply {
            setCallBack(object : VodTicketAdTaskLimitDialog.CallBack {
                override fun onCallBack() {
                    this@VodTicketAdTaskPanel.activity.showVipPayView()
                }
            })
        }.show(activity.supportFragmentManager)
    }

    // True when the episode has no end time or the server time is past it
    private val isExpired: Boolean
        get() {
            val endTime = getEpisodeEndTime() ?: return true
            if (TextUtils.isEmpty(endTime)) return true
            val endDate = DateUtils2.parseDateTime(endTime)
            return ServerTimeHolder.getServerTime() > endDate
        }

    private fun showFloat() {
        showFloatWhenReady()
    }

    private fun getEpisodeEndTime(): String? {
        return activity.vodData?.currentEpisode?.getEffectiveEndTime()
    }

    /**
     * dismiss(false) makes the dialog listener only hide the background, so the float is not
     * brought back after hiding it.
     */
    fun hideAll() {
        if (dialogView?.isShowing() == true) {
            dialogView?.dismiss(false)
        }
        if (floatView != null) {
            floatView!!.hide()
        }
        dialogBackground?.visibility = View.GONE
    }

    /**
     * In portrait the margin is recomputed 500 ms later, and only if the float is visible, to run
     * after the rotated layout settles.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                logShow(TRIGGER_FLOAT)
                if (floatView?.visibility == View.VISIBLE) {
                    floatView?.postDelayed({ this.updateFloatMarginDelayed() }, 500L)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> logShow(TRIGGER_ORIENTATION)
        }
    }

    /**
     * The return value tells the caller whether this call closed a showing dialog.
     */
    fun hideDialogIfShowing(): Boolean {
        if (dialogView?.isShowing() == true) {
            dialogView?.dismiss(true)
            return true
        }
        return false
    }

    fun release() {}

    /**
     * After clearing, every exposure can be reported again once.
     */
    fun clearLogKeys() {
        loggedLogKeys.clear()
    }

    fun hideLoading() {
        activity.hideLoadingDialog()
    }

    fun showLoading() {
        activity.showLoadingDialog()
    }

    /**
     * With no episode-list top height, a 1800 px container at density 3 gives (1800 - 450) / 2 =
     * 675 px, falling back to 100 dp when the difference is not positive; narrow screens override
     * either result with 160 dp.
     */
    private fun updateFloatMargin() {
        val halfWindowHeight: Int
        if (container == null) return
        val topLimit = activity.findEpisodesListTopItemHeight()
        if (topLimit > 0) {
            halfWindowHeight = activity.resources.getDimension(R.dimen.video_play_tab_height)
                .toInt() - DisplayUtils.dpToPx(activity, 10.0f) + topLimit
        } else {
            val halfHeight = container!!.measuredHeight - DisplayUtils.dpToPx(activity, 150.0f)
            halfWindowHeight = if (halfHeight <= 0) DisplayUtils.dpToPx(activity, 100.0f) else halfHeight / 2
        }
        val adjustedMargin = if (DeviceProfile.getInstance().isNarrowScreen(activity)) {
            DisplayUtils.dpToPx(activity, 160.0f)
        } else {
            halfWindowHeight
        }

        if (floatView != null) {
            val layoutParams = floatView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = adjustedMargin
            floatView!!.layoutParams = layoutParams
        }
    }

    /**
     * Inflates the views on first call, so callers never need to call inflateViews first.
     */
    fun getDialogView(): VodTicketAdTaskDialogView? {
        inflateViews()
        return dialogView
    }

    fun getFloatView(): VodTickAdTaskFloatView? {
        inflateViews()
        return floatView
    }
}
