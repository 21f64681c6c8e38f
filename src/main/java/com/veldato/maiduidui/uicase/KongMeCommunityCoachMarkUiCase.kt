/*
 * Shows a one-time coach mark overlay that points at a configured top tab of the home screen's
 * first-tab fragment. requestShowIfNeeded resolves the target tab and polls every 300 ms, up to
 * ten times, until the host is visible, the tabs are stable and the anchor tab is fully on screen.
 * It then asks the popup controller to enable the key, and the controller's callback runs
 * showIfReady. showIfReady attaches the overlay to the activity content frame, and bindAndShow
 * re-checks the same conditions frame by frame before calling show. Once shown, an 8 s
 * auto-dismiss timer runs, which can be paused and resumed around the sensors popup.
 * removeCoachMark is the single teardown path, and finishAndRemove blocks any later show through
 * the finished flag.
 */
package com.veldato.maiduidui.uicase

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.CoachMarkDebug
import app.event.ModeEvent2
import app.util5.LegacySpUtil
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.http.model.TabModel
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.view.KongMeCommunityCoachMarkView
import com.veldato.maiduidui.viewmodel.MainHomeViewModel

internal class KongMeCommunityCoachMarkUiCase(
    private val fragment: FragmentMainFirstTab,
    private val mainHomeViewModel: MainHomeViewModel
) {
    /**
     * Cached overlay, reused across show attempts; it is cleared only inside removeCoachMark once
     * the removal finishes and only if the field still holds that same instance.
     */
    private var coachMarkView: KongMeCommunityCoachMarkView? = null
    /**
     * -1 means no target has been resolved yet; showIfReady re-resolves in that case.
     */
    private var targetTabIndex = -1
    /**
     * Kept alongside the index so isTargetTab can compare by uuid against whatever tab model sits
     * at a selected position.
     */
    private var targetTabUuid: String? = null
    /**
     * Each pending Runnable is stored so it can be removed with removeCallbacks; a non-null value
     * means a post is outstanding.
     */
    private var autoDismissRunnable: Runnable? = null
    private var retryRunnable: Runnable? = null
    private var showRunnable: Runnable? = null
    /**
     * Counts 300 ms condition retries; it is reset only when the popup is enabled, so failures in
     * showIfReady and bindAndShow keep adding to the same budget.
     */
    private var retryCount = 0
    /**
     * Counts 16 ms waits for the overlay's own layout within one bind attempt.
     */
    private var bindRetryCount = 0
    private var autoDismissStartTime = 0L
    /**
     * Time left on the auto-dismiss timer, reduced on pause and restored to the full delay by
     * cancelAutoDismiss.
     */
    private var remainingAutoDismissMillis = AUTO_DISMISS_DELAY_MS
    private var pausedBySensorsPopup = false
    private var autoDismissPaused = false
    /**
     * Set once by finishAndRemove and never cleared, so the instance cannot show again afterwards.
     */
    private var finished = false

    fun requestShowIfNeeded() {
        if (finished) {
            return
        }
        logDebug(
            "requestShowIfNeeded consumed=${isGuideConsumed}, currentTabIndex=${getCurrentTabIndex()}, " +
                "retryCount=$retryCount, config=${AppOptionConfig.instance.kongMeCoachTabUuidList}, " +
                "tabs=${describeTabs()}"
        )
        // An already-consumed guide reports without-show status so the controller does not wait
        // for this popup.
        if (isGuideConsumed) {
            logDebug("requestShowIfNeeded skip consumed")
            cancelRetry()
            markPopupWithoutShow()
            return
        }
        val target = findTargetTab()
        if (target == null) {
            logDebug("requestShowIfNeeded wait targetNotFound")
            scheduleRetry("targetNotFound")
            return
        }
        // Target found: any pending retry is dropped so later checks can schedule a fresh one
        // under their own reason.
        cancelRetry()
        applyTargetTab(target)
        logDebug("requestShowIfNeeded target index=$targetTabIndex uuid=$targetTabUuid name=${target.second.tabName}")
        if (!fragment.isKongMeCoachMarkHostVisible) {
            logDebug("requestShowIfNeeded wait hostNotVisible")
            scheduleRetry("hostNotVisible")
            return
        }
        if (!fragment.isKongMeCoachMarkTabStable) {
            logDebug("requestShowIfNeeded wait tabNotStable ${fragment.kongMeCoachMarkTabStableDebugInfo}")
            scheduleRetry("tabNotStable")
            return
        }
        val anchor = fragment.getKongMeCoachMarkTabView(targetTabIndex)
        if (anchor == null || !isViewFullyVisible(anchor)) {
            logDebug("requestShowIfNeeded wait anchorNotReady ${describeAnchor(anchor)}")
            scheduleRetry("anchorNotReady")
            return
        }
        logDebug("requestShowIfNeeded enablePopup")
        // Resets the budget so the retries triggered from showIfReady and bindAndShow start from
        // zero.
        retryCount = 0
        // showIfReady is not called directly; the controller invokes it when this key is allowed
        // to show.
        mainHomeViewModel.popupController.changeToEnableStatus("KEY_KONG_ME_COMMUNITY_COACH_MARK") {
            showIfReady()
        }
    }

    /**
     * Allows at most one pending retry. retryCount increments only when the runnable runs, so the
     * tenth run's failure hits MAX_RETRY_COUNT and reports without-show instead of posting again.
     */
    fun scheduleRetry(reason: String) {
        if (retryCount >= MAX_RETRY_COUNT) {
            logDebug("retryRequest giveUp reason=$reason retryCount=$retryCount")
            markPopupWithoutShow()
            return
        }
        if (retryRunnable != null) {
            logDebug("retryRequest alreadyPending reason=$reason retryCount=$retryCount")
            return
        }
        val runnable = Runnable {
            retryRunnable = null
            retryCount += 1
            logDebug("retryRequest run reason=$reason retryCount=$retryCount")
            requestShowIfNeeded()
        }
        // Without a retry host nothing can be posted, so the popup gives up immediately.
        val host = fragment.kongMeCoachMarkRetryHost
        if (host == null) {
            logDebug("retryRequest giveUp reason=$reason retryHostNull")
            markPopupWithoutShow()
            return
        }
        retryRunnable = runnable
        host.postDelayed(runnable, RETRY_DELAY_MS)
        logDebug("retryRequest scheduled reason=$reason nextRetry=${retryCount + 1}")
    }

    /**
     * Every failure branch both schedules a retry and reports finish status, freeing the
     * controller slot; the retry re-enters requestShowIfNeeded, which can enable the key again.
     */
    fun showIfReady() {
        if (finished) {
            finishPopupStatus()
            return
        }
        logDebug("showIfReady consumed=${isGuideConsumed}, currentTabIndex=${getCurrentTabIndex()}, target=$targetTabIndex")
        if (isGuideConsumed) {
            logDebug("showIfReady skip consumed")
            markPopupWithoutShow()
            return
        }
        // The target can still be unresolved if the controller callback arrives without a prior
        // successful requestShowIfNeeded.
        if (targetTabIndex < 0) {
            val target = findTargetTab()
            if (target == null) {
                logDebug("showIfReady skip targetNotFound")
                finishPopupStatus()
                return
            }
            applyTargetTab(target)
            logDebug("showIfReady refill target index=$targetTabIndex uuid=$targetTabUuid")
        }
        if (!fragment.isKongMeCoachMarkHostVisible) {
            logDebug("showIfReady finish hostNotVisible")
            scheduleRetry("showHostNotVisible")
            finishPopupStatus()
            return
        }
        if (!fragment.isKongMeCoachMarkTabStable) {
            logDebug("showIfReady finish tabNotStable ${fragment.kongMeCoachMarkTabStableDebugInfo}")
            scheduleRetry("showTabNotStable")
            finishPopupStatus()
            return
        }
        val anchor = fragment.getKongMeCoachMarkTabView(targetTabIndex)
        if (anchor == null) {
            logDebug("showIfReady finish anchorNull target=$targetTabIndex")
            scheduleRetry("showAnchorNull")
            finishPopupStatus()
            return
        }
        if (!isViewFullyVisible(anchor)) {
            logDebug(
                "showIfReady finish anchorNotFullyVisible target=$targetTabIndex " +
                    describeAnchor(anchor)
            )
            scheduleRetry("showAnchorNotFullyVisible")
            finishPopupStatus()
            return
        }
        val decorView = getHostFrameLayout()
        if (decorView == null) {
            logDebug("showIfReady finish decorNull")
            scheduleRetry("showDecorNull")
            finishPopupStatus()
            return
        }
        // Reuses the cached overlay when one exists, otherwise creates it with the content frame's
        // context.
        val coachMarkCommunityCoachMarkView = coachMarkView ?: KongMeCommunityCoachMarkView(
            decorView.context
            ).also {
                coachMarkView = it
            }
        coachMarkCommunityCoachMarkView.tag = VIEW_TAG
        // Attaches only when detached, sized -1 by -1 (MATCH_PARENT) so it covers the whole
        // content frame.
        if (coachMarkCommunityCoachMarkView.parent == null) {
            logDebug("showIfReady addView")
            decorView.addView(coachMarkCommunityCoachMarkView, FrameLayout.LayoutParams(-1, -1))
        }
        bindRetryCount = 0
        scheduleBind(coachMarkCommunityCoachMarkView)
    }

    fun applyTargetTab(target: Pair<Int, TabModel>) {
        val index = target.first
        targetTabIndex = index
        targetTabUuid = target.second.tabUuid
    }

    /**
     * Configured order wins over tab order: with config [B, A] and tabs [A, B], the result is
     * index 1 for B. Blank and duplicate uuids are dropped, and only the first MAX_TAB_COUNT tabs
     * are searched; an empty config or null tab list gives null.
     */
    fun findTargetTab(): Pair<Int, TabModel>? {
        val uuidList = AppOptionConfig.instance.kongMeCoachTabUuidList
            .filterNot { it.isBlank() }
            .distinct()
        if (uuidList.isEmpty()) return null
        val tabModels = fragment.kongMeCoachMarkTabModels ?: return null
        val maxIndex = minOf(MAX_TAB_COUNT, tabModels.size)
        for (uuid in uuidList) {
            for (index in 0 until maxIndex) {
                val tabModel = tabModels[index]
                if (tabModel.tabUuid == uuid) {
                    logDebug(
                        "findTargetTab matchedByConfigOrder uuid=$uuid " +
                            "index=$index name=${tabModel.tabName}"
                    )
                    return index to tabModel
                }
            }
        }
        return null
    }

    fun describeTabs(): String {
        val tabs = fragment.kongMeCoachMarkTabModels ?: return "null"
        return tabs.take(MAX_TAB_COUNT).mapIndexed { index, tab ->
            "$index:${tab.tabName}/${tab.tabUuid}"
        }.joinToString(prefix = "[", postfix = "]")
    }

    /**
     * Requires the global visible rect to cover the whole view. A tab 120 px wide with only 80 px
     * on screen fails, as does any view with a pending layout or zero size.
     */
    fun isViewFullyVisible(view: View): Boolean {
        if (!view.isShown || view.width <= 0 || view.height <= 0 || view.isLayoutRequested) {
            return false
        }
        val visibleRect = Rect()
        return view.getGlobalVisibleRect(visibleRect) &&
            visibleRect.width() >= view.width &&
            visibleRect.height() >= view.height
    }

    /**
     * Used only to build log text; it has no effect on control flow.
     */
    fun describeAnchor(anchor: View?): String {
        if (anchor == null) {
            return "anchor=null"
        }
        val visibleRect = Rect()
        val hasRect = anchor.getGlobalVisibleRect(visibleRect)
        return "anchorShown=${anchor.isShown}, width=${anchor.width}, height=${anchor.height}, " +
            "hasVisibleRect=$hasRect, visibleRect=$visibleRect"
    }

    /**
     * Cancels the previous bind post first, so at most one bindAndShow is queued; delay 0 runs it
     * on the next message loop pass.
     */
    private fun scheduleBind(view: KongMeCommunityCoachMarkView, delayMillis: Long = 0L) {
        cancelShowRunnable(view)
        val runnable = Runnable {
            showRunnable = null
            bindAndShow(view)
        }
        showRunnable = runnable
        if (delayMillis > 0L) {
            view.postDelayed(runnable, delayMillis)
        } else {
            view.post(runnable)
        }
    }

    /**
     * Runs after the overlay was added, so every readiness condition is checked again because
     * layout or visibility may have changed in between.
     */
    private fun bindAndShow(view: KongMeCommunityCoachMarkView) {
        if (finished) {
            removeCoachMark(animated = true, completePopup = true)
            return
        }
        if (view.parent == null || isGuideConsumed) {
            logDebug("bindAndShow skip parentNull=${view.parent == null}, consumed=${isGuideConsumed}")
            removeCoachMark(animated = true, completePopup = true)
            return
        }
        // The overlay itself must be laid out before it can point at the anchor. After
        // MAX_BIND_RETRIES waits of 16 ms, the attempt hands back to the 300 ms retry loop and
        // removes the overlay.
        if (!isViewFullyVisible(view)) {
            logDebug("bindAndShow wait overlayNotReady ${describeAnchor(view)}")
            if (bindRetryCount >= MAX_BIND_RETRIES) {
                bindRetryCount = 0
                scheduleRetry("bindOverlayNotReady")
                removeCoachMark(animated = true, completePopup = true)
                return
            }
            bindRetryCount += 1
            scheduleBind(view, FRAME_DELAY_MS)
            return
        }
        if (!fragment.isKongMeCoachMarkHostVisible) {
            logDebug("bindAndShow retry hostNotVisible")
            scheduleRetry("bindHostNotVisible")
            removeCoachMark(animated = true, completePopup = true)
            return
        }
        if (!fragment.isKongMeCoachMarkTabStable) {
            logDebug("bindAndShow retry tabNotStable ${fragment.kongMeCoachMarkTabStableDebugInfo}")
            scheduleRetry("bindTabNotStable")
            removeCoachMark(animated = true, completePopup = true)
            return
        }
        val anchor = fragment.getKongMeCoachMarkTabView(targetTabIndex)
        if (anchor == null || !isViewFullyVisible(anchor)) {
            logDebug("bindAndShow retry anchorNotReady ${describeAnchor(anchor)}")
            scheduleRetry("bindAnchorNotReady")
            removeCoachMark(animated = true, completePopup = true)
            return
        }
        logDebug("bindAndShow")
        bindRetryCount = 0
        // Both a click on the target and a click on empty space go to the target tab.
        view.show(
            target = anchor,
            onTargetClick = { jumpToTargetTab() },
            onEmptyClick = { jumpToTargetTab() }
        )
        // Running status is reported only after show, which is the only path that reaches it.
        mainHomeViewModel.popupController.changeToRunningStatus("KEY_KONG_ME_COMMUNITY_COACH_MARK")
        // Starts the auto-dismiss timer for this showing.
        onCoachMarkAttached(view)
    }

    /**
     * Consumes the guide in both branches but switches tabs only for a resolved index; removal
     * skips the animation.
     */
    fun jumpToTargetTab() {
        val index = targetTabIndex
        logDebug("jumpToTargetTab index=$index")
        if (index >= 0) {
            consumeGuide()
            fragment.setCurrentItem(index)
        } else {
            consumeGuide()
        }
        removeCoachMark(animated = false, completePopup = true)
    }

    /**
     * Persistent flag read back by isGuideConsumed; once true, every show path exits early.
     */
    fun consumeGuide() {
        LegacySpUtil.putBoolean("MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840", true)
        logDebug("consume true")
    }

    /**
     * Stores the flag, then freezes or resumes the auto-dismiss countdown.
     */
    fun setSensorsPopupShowing(showing: Boolean) {
        pausedBySensorsPopup = showing
        if (showing) {
            pauseAutoDismissForSensorsPopup()
        } else {
            resumeAutoDismissForSensorsPopup()
        }
    }

    /**
     * Consumes the guide if the overlay was visible or the user reached the target by index or
     * uuid; the overlay is always dismissed, with consume false to avoid a second write.
     */
    fun onTopTabSelected(position: Int) {
        logDebug(
            "onTopTabSelected position=$position target=$targetTabIndex " +
                "targetUuid=$targetTabUuid showing=${isCoachMarkShown}"
        )
        if (isCoachMarkShown || position == targetTabIndex || isTargetTab(position)) {
            consumeGuide()
        }
        dismissCoachMark(consume = false)
    }

    /**
     * completePopup is false here, so the controller gets no finish status from this removal; a
     * later controller callback sees finished and reports it through showIfReady.
     */
    fun finishAndRemove() {
        finished = true
        cancelRetry()
        removeCoachMark(animated = true, completePopup = false)
    }

    /**
     * Matches by uuid at the given position, so it is false when no target was resolved or the
     * index is out of range.
     */
    fun isTargetTab(index: Int): Boolean {
        val uuid = targetTabUuid ?: return false
        return fragment.kongMeCoachMarkTabModels?.getOrNull(index)?.tabUuid == uuid
    }

    /**
     * Restarts from the full 8 s. When ModeEvent2.mode is not 2 the timer starts paused and only
     * runs after resumeAutoDismissForSensorsPopup.
     */
    fun onCoachMarkAttached(view: KongMeCommunityCoachMarkView) {
        cancelAutoDismiss(view)
        remainingAutoDismissMillis = AUTO_DISMISS_DELAY_MS
        pausedBySensorsPopup = ModeEvent2.mode != 2
        if (pausedBySensorsPopup) {
            autoDismissPaused = true
            logDebug("scheduleAutoDismiss pausedBySensorsPopup")
            return
        }
        startAutoDismiss(view, remainingAutoDismissMillis)
    }

    /**
     * A non-positive delay removes the overlay at once instead of posting.
     */
    fun startAutoDismiss(view: KongMeCommunityCoachMarkView, delayMillis: Long) {
        if (delayMillis <= 0L) {
            removeCoachMarkIfShown()
            return
        }
        val runnable = Runnable {
            autoDismissRunnable = null
            removeCoachMarkIfShown()
        }
        autoDismissRunnable = runnable
        autoDismissStartTime = SystemClock.uptimeMillis()
        view.postDelayed(runnable, delayMillis)
    }

    /**
     * Acts only after a pause. If the overlay is already detached it just clears timer state, and
     * an already pending runnable is left alone rather than doubled.
     */
    fun resumeAutoDismissForSensorsPopup() {
        if (!autoDismissPaused) return
        autoDismissPaused = false
        val view = coachMarkView
        if (view == null || view.parent == null) {
            cancelAutoDismiss(view)
            return
        }
        if (autoDismissRunnable == null) {
            logDebug("resumeAutoDismissForSensorsPopup remaining=$remainingAutoDismissMillis")
            startAutoDismiss(view, remainingAutoDismissMillis)
        }
    }

    /**
     * Example: remaining 8000 ms, paused after 5000 ms leaves 3000 ms; paused after 7950 ms leaves
     * 50 ms, raised to MIN_REMAINING_MS (100 ms). The paused flag is set even when no runnable is
     * pending.
     */
    private fun pauseAutoDismissForSensorsPopup() {
        if (!isCoachMarkShown) return
        autoDismissPaused = true
        val view = coachMarkView ?: return
        val runnable = autoDismissRunnable ?: return
        val elapsed = SystemClock.uptimeMillis() - autoDismissStartTime
        remainingAutoDismissMillis = (remainingAutoDismissMillis - elapsed).coerceAtLeast(MIN_REMAINING_MS)
        view.removeCallbacks(runnable)
        autoDismissRunnable = null
        logDebug("pauseAutoDismissForSensorsPopup remaining=$remainingAutoDismissMillis")
    }

    /**
     * A timeout counts as seeing the guide, so it is consumed before removal.
     */
    fun removeCoachMarkIfShown() {
        if (!isCoachMarkShown) return
        consumeGuide()
        removeCoachMark(animated = false, completePopup = true)
    }

    /**
     * When ModeEvent2.mode is not 2 the overlay stays and its timer is paused; otherwise it is
     * dismissed and consumed.
     */
    fun dismissOrKeepForSensorsPopup() {
        if (ModeEvent2.mode != 2) {
            setSensorsPopupShowing(true)
            logDebug("dismissAndConsumeUnlessSensorsPopupVisible keepBySensorsPopup")
            return
        }
        dismissAndConsume()
    }

    fun dismissAndConsume() {
        if (!isCoachMarkShown) return
        consumeGuide()
        dismissCoachMark(consume = true)
    }

    /**
     * Also cancels the retry loop so a dismissed overlay is not brought back.
     */
    fun dismissCoachMark(consume: Boolean = false) {
        if (consume) {
            consumeGuide()
        }
        cancelRetry()
        removeCoachMark(animated = true, completePopup = true)
    }

    /**
     * Pending bind and timeout posts are cancelled first so neither fires during removal. An
     * animated dismiss runs removeView as its completion; detaching is posted on the parent, and
     * the parent check skips removal if the view moved. With no cached view it returns before
     * reporting any status.
     */
    fun removeCoachMark(animated: Boolean, completePopup: Boolean) {
        val view = coachMarkView ?: return
        bindRetryCount = 0
        cancelShowRunnable(view)
        cancelAutoDismiss(view)
        val removeView: () -> Unit = {
            val parent = view.parent as? ViewGroup
            view.clearCallbacks()
            view.visibility = View.GONE
            val finishRemove = {
                if (coachMarkView === view) {
                    coachMarkView = null
                }
                if (completePopup) {
                    mainHomeViewModel.popupController.changeToFinishStatus("KEY_KONG_ME_COMMUNITY_COACH_MARK")
                }
            }
            if (parent == null) {
                finishRemove()
            } else {
                parent.post {
                    if (view.parent === parent) {
                        parent.removeView(view)
                    }
                    finishRemove()
                }
            }
        }
        if (view.parent == null) {
            removeView()
        } else {
            view.dismiss(animated, removeView)
        }
    }

    /**
     * Besides removing the post, this restores the full delay and clears the paused flag, so the
     * next showing starts fresh.
     */
    fun cancelAutoDismiss(view: KongMeCommunityCoachMarkView? = coachMarkView) {
        val runnable = autoDismissRunnable
        if (runnable != null) {
            view?.removeCallbacks(runnable)
            autoDismissRunnable = null
        }
        autoDismissStartTime = 0L
        remainingAutoDismissMillis = AUTO_DISMISS_DELAY_MS
        autoDismissPaused = false
    }

    /**
     * Nothing to do when no retry is pending; a null host leaves the post in place but still
     * clears the field.
     */
    fun cancelRetry() {
        val runnable = retryRunnable ?: return
        fragment.kongMeCoachMarkRetryHost?.removeCallbacks(runnable)
        retryRunnable = null
    }

    /**
     * Removes the queued bindAndShow from the given view's queue and clears the field.
     */
    fun cancelShowRunnable(view: KongMeCommunityCoachMarkView? = coachMarkView) {
        showRunnable?.let {
            view?.removeCallbacks(it)
            showRunnable = null
        }
    }

    fun markPopupWithoutShow() {
        mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_KONG_ME_COMMUNITY_COACH_MARK")
    }

    fun finishPopupStatus() {
        mainHomeViewModel.popupController.changeToFinishStatus("KEY_KONG_ME_COMMUNITY_COACH_MARK")
    }

    private fun getCurrentTabIndex(): Int {
        return fragment.kongMeCoachMarkCurrentTabIndex
    }

    /**
     * Looks up android.R.id.content on the fragment's activity; returns null when the fragment has
     * no activity.
     */
    fun getHostFrameLayout(): FrameLayout? {
        return (fragment.activity as? MainHomeActivity ?: fragment.activity as? Activity ?: return null)
            .findViewById(android.R.id.content)
    }

    /**
     * Read from preferences on every access, so a write from any path takes effect at once.
     */
    private val isGuideConsumed: Boolean
        get() = LegacySpUtil.getBooleanOrDefault(
            "MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840",
            false
        )

    /**
     * Attachment is treated as shown, including while a dismiss animation is still running.
     */
    val isCoachMarkShown: Boolean
        get() = coachMarkView?.parent != null

    fun logDebug(message: String) {
        CoachMarkDebug.trace("UiCase", message)
    }

    companion object {
        const val TAG = "KongMeCoachMarkUiCase"
        const val MAX_TAB_COUNT = 5
        /**
         * Full auto-dismiss duration in milliseconds, restored on every new showing.
         */
        const val AUTO_DISMISS_DELAY_MS = 8_000L
        const val MIN_REMAINING_MS = 100L
        const val RETRY_DELAY_MS = 300L
        const val FRAME_DELAY_MS = 16L
        const val MAX_BIND_RETRIES = 5
        const val MAX_RETRY_COUNT = 10
        const val VIEW_TAG = "KongMeCommunityCoachMarkView"
    }
}
