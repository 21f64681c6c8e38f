/*
 * Returns the first visible muster item to its normal style after a delay. scheduleAutoHide
 * re-posts one shared Runnable on the host activity's UI queue with a 15-second delay and sets
 * running. When the Runnable fires, resetFirstItemStyle runs the adapter's style animation on the
 * first child's holder and clears running.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.adapter.ShortVideoMusterAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseHolder

/**
 * 应急集合回到正常样式！
 */
@SuppressLint("VisibleForTests")
class MusterAutoHideHelper(
    private val hostActivity: BaseActivity,
    private val musterRecyclerview: RecyclerView,
    private val musterAdapter: ShortVideoMusterAdapter,
) {

    private val hideTask = Runnable {
        // 回到正常样式
        resetFirstItemStyle()
    }

    var running: Boolean = false

    /**
     * Restarts the countdown only while one is pending, so calls after the reset has run do
     * nothing.
     */
    fun refreshAutoHide() {
        if (running) {
            scheduleAutoHide()
        }
    }

    fun scheduleAutoHide() {
        // Removing before posting means repeated calls restart the delay instead of queuing
        // several resets.
        hostActivity.removeUiTask(hideTask)
        hostActivity.postUiTask(hideTask, AUTO_HIDE_DELAY_MS)
        running = true
    }

    fun cancelAutoHide() {
        if (running) {
            hostActivity.removeUiTask(hideTask)
        }
    }

    fun resetFirstItemStyle() {
        if (musterRecyclerview.childCount > 0) {
            val firstView = musterRecyclerview.getChildAt(0)
            val firstViewHolder = musterRecyclerview.getChildViewHolder(firstView)
            if (firstViewHolder is BaseHolder) {
                musterAdapter.playRelationVoidToNormalStyleAnim(firstViewHolder)
            }
        }
        running = false
    }

    companion object {
        private const val AUTO_HIDE_DELAY_MS = 15_000L
    }
}
