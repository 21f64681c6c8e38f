/*
 * Shows one SVGA animation tip over the activity's rootView, placed relative to an anchor view,
 * and removes it after a timeout, on a tap or on request. show either waits for the anchor to get
 * a size by posting postShow to the anchor, or releases any earlier tip, stores a layout snapshot,
 * loads the asset and attaches the single reused SVGAImageView with margins from computeOffset.
 * The fields showing, snapshot, dismissCallback and the pending runnables tie show, fadeOut,
 * release and scheduleUpdatePosition together. release clears everything at once, while fadeOut
 * clears showing at once but detaches the view only after a 200 ms alpha animation.
 */
package com.veldato.maiduidui.uicase

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity

/**
 * CantoneseTalkVideoActivity 内 SVGA 提示的 UI 用例类。
 *
 * 负责在 anchorView 附近显示一张 SVGA 提示、刷新其位置以及淡出 / 移除，
 * 全程复用同一个常驻的 [tipsImage]。
 */
internal class CantoneseTalkFirstTipsUiCase(val activity: CantoneseTalkVideoActivity) {

    companion object {
        private const val FADE_DURATION_MS = 200L
        // 位置刷新的防抖延迟
        private const val POSITION_DELAY_MS = 200L
    }

    /**
     * Created on first use and reused for every tip; with clearsAfterStop false,
     * stopAnimation(false) in fadeOut leaves the current frame visible while it fades.
     */
    private val tipsImage: SVGAImageView by lazy {
        SVGAImageView(activity).apply {
            clearsAfterStop = false
        }
    }
    /**
     * The deferred show task and the view it was posted to; release needs both because the task
     * sits in the anchor's queue, not in tipsImage's.
     */
    private var showRunnable: Runnable? = null
    private var pendingAnchor: View? = null
    private var hideRunnable: Runnable? = null
    private var positionRunnable: Runnable? = null
    /**
     * True from a completed show until fadeOut starts or release runs, so it is already false
     * while a fade is still running.
     */
    private var showing = false
    private var snapshot: TipsLayoutSnapshot? = null
    /**
     * Each reader takes this callback and nulls it before running it, so one onDismiss runs at
     * most once.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * 显示提示动画，自动计算位置。
     *
     * 同一时刻只显示一张提示：再次调用会先释放上一张（并触发其消失回调）。
     * anchorView 尚未完成布局时，会在 anchorView.post 中延后显示。
     *
     * @param svgaAssetName SVGA 文件名
     * @param anchorView 动画所属的容器 View（坐标系来源）
     * @param widthDp 提示宽度（dp）
     * @param heightDp 提示高度（dp）
     * @param gravity 相对 anchorView 的对齐方式（对应 Gravity 常量），默认左上
     * @param offsetLeftDp 向右偏移（dp）
     * @param offsetTopDp 向下偏移（dp）
     * @param offsetRightDp 向左偏移（dp）
     * @param offsetBottomDp 向上偏移（dp）
     * @param durationMs 显示的时间，<= 0 时常驻显示，后续需要 dismiss
     * @param loops 播放的次数
     * @param onDismiss 消失时的回调
     */
    fun show(
        svgaAssetName: String,
        anchorView: View,
        widthDp: Int,
        heightDp: Int,
        gravity: Int = Gravity.START or Gravity.TOP,
        offsetLeftDp: Float = 0f,
        offsetTopDp: Float = 0f,
        offsetRightDp: Float = 0f,
        offsetBottomDp: Float = 0f,
        durationMs: Long = -1L,
        loops: Int = 1,
        onDismiss: (() -> Unit)? = null
    ) {
        // anchorView 尚未布局：先清除现有状态，等布局后再显示
        if (anchorView.width <= 0 || anchorView.height <= 0) {
            // The earlier tip's onDismiss fires here, even if postShow later gives up on this
            // request.
            release(fireCallback = true)
            val runnable = Runnable {
                postShow(
                    svgaAssetName, anchorView, widthDp, heightDp, gravity,
                    offsetLeftDp, offsetTopDp, offsetRightDp, offsetBottomDp, durationMs, loops, onDismiss
                )
            }
            showRunnable = runnable
            pendingAnchor = anchorView
            // The post runs after the current message, normally after a layout pass; postShow does
            // not post again.
            anchorView.post(runnable)
            return
        }
        release(fireCallback = true)

        dismissCallback = onDismiss
        showing = true
        // Keeps the inputs that updatePosition needs to recompute the margins; the pixel size is
        // read back from the layout params instead.
        snapshot = TipsLayoutSnapshot(anchorView, gravity, offsetLeftDp, offsetTopDp, offsetRightDp, offsetBottomDp)

        // 加载 SVGA 到常驻 View
        tipsImage.post { loadSvga(svgaAssetName) }
        // Loading is posted to the view's queue, so it runs after this method has attached
        // tipsImage; loops is set before that.
        tipsImage.loops = loops

        // 定位
        val widthPx = DisplayUtils.dpToPx(activity, widthDp.toFloat())
        val heightPx = DisplayUtils.dpToPx(activity, heightDp.toFloat())
        val offset = computeOffset(anchorView, widthPx, heightPx, gravity, offsetLeftDp, offsetTopDp, offsetRightDp, offsetBottomDp)

        // 从原父容器移除后添加到根布局
        (tipsImage.parent as? ViewGroup)?.removeView(tipsImage)
        val params = FrameLayout.LayoutParams(widthPx, heightPx)
        params.leftMargin = offset.first
        params.topMargin = offset.second
        (activity.rootView as ViewGroup).addView(tipsImage, params)

        // 点击提示时转发给 anchorView 并淡出
        tipsImage.setOnClickListener {
            // The anchor's own click handling runs first, then the tip fades and onDismiss runs
            // once the fade ends.
            anchorView.performClick()
            fadeOut()
        }

        // 自动隐藏
        if (durationMs > 0) {
            // Posted on tipsImage, so fadeOut and release can both remove it before it fires.
            hideRunnable = Runnable { fadeOut() }
            tipsImage.postDelayed(hideRunnable!!, durationMs)
        }
    }

    /**
     * 立即移除提示，不触发消失回调
     */
    fun dismiss() {
        // Unlike fadeOut, there is no animation and onDismiss is dropped without being called.
        release(fireCallback = false)
    }

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean = showing

    /**
     * 清除所有状态并释放 SVGA bitmap，幂等
     */
    private fun release(fireCallback: Boolean) {
        // 取消未执行的延迟显示任务
        showRunnable?.let { pendingAnchor?.removeCallbacks(it) }
        showRunnable = null
        pendingAnchor = null
        // 取消定时隐藏
        hideRunnable?.let { tipsImage.removeCallbacks(it) }
        hideRunnable = null
        // 取消位置更新
        positionRunnable?.let { tipsImage.removeCallbacks(it) }
        positionRunnable = null
        snapshot = null
        // 取消动画，停止播放
        tipsImage.animate().cancel()
        tipsImage.alpha = 1f
        tipsImage.stopAnimation(true)
        // Clears the drawable so the SVGA bitmap is no longer held by the reused view.
        tipsImage.setImageResource(0) // 释放 SVGA 底图 bitmap
        // 从容器移除
        (tipsImage.parent as? ViewGroup)?.removeView(tipsImage)
        val callback = dismissCallback
        dismissCallback = null
        showing = false
        // The callback runs last, after all state is cleared, so a callback that calls show again
        // starts from a clean state.
        if (fireCallback) {
            callback?.invoke()
        }
    }

    fun fadeOut() {
        // Returns at once during a fade or after release, so the timer and repeated taps cannot
        // start a second fade.
        if (!showing) {
            return
        }
        // 取消定时隐藏
        hideRunnable?.let { tipsImage.removeCallbacks(it) }
        hideRunnable = null
        // 停止播放，保留当前帧
        tipsImage.stopAnimation(false)

        showing = false
        // If show or dismiss runs during the fade, release cancels the animation, and this
        // callback is never invoked.
        val callback = dismissCallback
        dismissCallback = null
        tipsImage.animate()
            .alpha(0f)
            .setDuration(FADE_DURATION_MS)
            .withEndAction { onFadeOutFinished(callback) }
            .start()
    }

    /**
     * Runs only when the 200 ms fade ends without being cancelled.
     */
    private fun onFadeOutFinished(callback: (() -> Unit)?) {
        // removeView 只从容器移除，不释放 SVGA bitmap，需手工清除
        (tipsImage.parent as? ViewGroup)?.removeView(tipsImage)
        tipsImage.alpha = 1f       // 恢复 alpha 供下一轮使用
        tipsImage.stopAnimation(true)
        tipsImage.setImageResource(0) // 释放 SVGA 底图 bitmap
        callback?.invoke()
    }

    /**
     * anchorView 位置变化后，延迟重新计算 tipsImage 坐标
     */
    fun scheduleUpdatePosition() {
        if (!showing || snapshot == null) {
            return
        }
        // 防抖：取消排队中的 updatePosition，防止累积
        positionRunnable?.let { tipsImage.removeCallbacks(it) }
        // Each call replaces the queued runnable, so a burst of calls gives one update 200 ms
        // after the last call.
        positionRunnable = Runnable {
            updatePosition()
        }
        tipsImage.postDelayed(positionRunnable, POSITION_DELAY_MS)
    }

    private fun updatePosition() {
        // Cleared first so that release, which runs after this, has no stale runnable left to
        // remove.
        positionRunnable = null
        if (!showing) {
            return
        }
        val snap = snapshot ?: return
        // An anchor that currently has no size keeps the tip at its last position.
        if (snap.anchorView.width <= 0 || snap.anchorView.height <= 0) {
            return
        }
        // The pixel width and height set in show are reused, so only the margins change.
        val params = tipsImage.layoutParams as? FrameLayout.LayoutParams ?: return
        val offset = computeOffset(
            snap.anchorView, params.width, params.height, snap.gravity,
            snap.offsetLeftDp, snap.offsetTopDp, snap.offsetRightDp, snap.offsetBottomDp
        )
        params.leftMargin = offset.first
        params.topMargin = offset.second
        // Changing the margin fields alone does not move the view; requestLayout applies them.
        tipsImage.requestLayout()
    }

    private fun loadSvga(svgaAssetName: String) {
        SvgaImageCache.getInstance().loadSvgaSimple(activity, tipsImage, svgaAssetName)
    }

    private fun postShow(
        svgaAssetName: String,
        anchorView: View,
        widthDp: Int,
        heightDp: Int,
        gravity: Int,
        offsetLeftDp: Float,
        offsetTopDp: Float,
        offsetRightDp: Float,
        offsetBottomDp: Float,
        durationMs: Long,
        loops: Int,
        onDismiss: (() -> Unit)?
    ) {
        showRunnable = null
        pendingAnchor = null
        // The activity may have finished while the post was waiting.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Still no size after one layout pass (e.g. hidden anchor): give up instead of posting again.
        if (anchorView.width <= 0 || anchorView.height <= 0) {
            return
        }
        show(
            svgaAssetName, anchorView, widthDp, heightDp, gravity,
            offsetLeftDp, offsetTopDp, offsetRightDp, offsetBottomDp, durationMs, loops, onDismiss
        )
    }

    private fun computeOffset(
        anchorView: View,
        widthPx: Int,
        heightPx: Int,
        gravity: Int,
        offsetLeftDp: Float,
        offsetTopDp: Float,
        offsetRightDp: Float,
        offsetBottomDp: Float
    ): Pair<Int, Int> {
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val rootLoc = IntArray(2)
        (activity.rootView as ViewGroup).getLocationOnScreen(rootLoc)
        // Both positions are on screen, so their difference gives the anchor's position inside
        // rootView, the same space as the tip's margins.
        var left = anchorLoc[0] - rootLoc[0]
        var top = anchorLoc[1] - rootLoc[1]
        val right = left + anchorView.width
        val bottom = top + anchorView.height

        // horizontal: 默认靠左（CENTER_HORIZONTAL / RIGHT）
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            // Example: anchor from 100 to 300 with a tip 80 px wide gives (100+300-80)/2 = 160
            // when centred, or 300-80 = 220 for RIGHT, and integer division truncates. Gravity.END
            // masks to the same value as RIGHT, while START and LEFT fall through to left
            // alignment.
            Gravity.CENTER_HORIZONTAL -> left = (left + right - widthPx) / 2
            Gravity.RIGHT -> left = right - widthPx
            else -> {}
        }
        // vertical
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> top = (top + bottom - heightPx) / 2
            Gravity.BOTTOM -> top = bottom - heightPx
            else -> {}
        }

        // Each dp offset is converted to pixels on its own, and opposite sides cancel out:
        // offsetLeft 10 with offsetRight 4 moves the tip right by 10 dp less 4 dp, in pixels.
        left += DisplayUtils.dpToPx(activity, offsetLeftDp)
        top += DisplayUtils.dpToPx(activity, offsetTopDp)
        left -= DisplayUtils.dpToPx(activity, offsetRightDp)
        top -= DisplayUtils.dpToPx(activity, offsetBottomDp)
        return Pair(left, top)
    }

    /**
     * tips 位置快照。
     *
     * @property anchorView 定位参照
     * @property gravity 对齐方式（对应 Gravity 常量）
     * @property offsetLeftDp 展示位置偏移（左 dp）
     * @property offsetTopDp 展示位置偏移（上 dp）
     * @property offsetRightDp 展示位置偏移（右 dp）
     * @property offsetBottomDp 展示位置偏移（下 dp）
     */
    private data class TipsLayoutSnapshot(
        val anchorView: View,
        val gravity: Int,
        val offsetLeftDp: Float,
        val offsetTopDp: Float,
        val offsetRightDp: Float,
        val offsetBottomDp: Float
    )
}
