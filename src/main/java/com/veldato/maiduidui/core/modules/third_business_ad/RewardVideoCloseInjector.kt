/*
 * Adds a close button on top of a configured reward-video activity and reports whether the user
 * pressed it. startWatch registers an activity lifecycle callback and starts a 3-second timeout.
 * If an activity whose class name is in the configured set is created before the timeout fires,
 * the state moves from WATCHING to INJECTED and a button is added to that activity's decor view.
 * Clicking the button runs the close callback and finishes the activity. When that activity is
 * destroyed the button is removed, onRelease runs only after a manual close, and all state resets
 * to IDLE.
 */
package com.veldato.maiduidui.core.modules.third_business_ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import app.util5.Logger2

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.lang.ref.WeakReference

/**
 * Every field lives in this single object, so only one watch can be active at a time, and a new
 * startWatch tears down the previous one first.
 */
object RewardVideoCloseInjector {

    private const val TAG = "RewardVideoCloseInjector"

    /** 关闭按钮距离顶部的默认距离（dp） */
    private const val CLOSE_BUTTON_MARGIN_TOP_DP = 160

    /** 每次 onResume 后提前关闭按钮的延迟（ms） */
    private const val BRING_TO_FRONT_DELAY_MS = 300L

    /** 激励视频 Activity 在多久内必须出现，超时则放弃监听 */
    private const val WATCH_TIMEOUT_MS = 3000L

    /** 关闭按钮 View 的固定 Z 轴值 */
    private const val CLOSE_BUTTON_Z_ORDER = 100f

    /**
     * This is set to true only by the injected button's click and is read in onActivityDestroyed
     * to decide whether onRelease runs. Because it is public and mutable, writes from outside
     * change that decision.
     */
    var isClickManualAdClose: Boolean = false
    /**
     * This becomes true once the button is added and is cleared on every reset, so it reads false
     * again after the activity is destroyed, after stopWatch, or when startWatch begins.
     */
    var isShowAdCloseButton:Boolean = false
    // ─────────────────────── 状态机 ───────────────────────

    enum class State { IDLE, WATCHING, INJECTED }

    /**
     * Only the WATCHING state lets onActivityCreated inject, so each watch gives a button to at
     * most one activity.
     */
    private var state: State = State.IDLE
    private var application: Application? = null

    /** 配置的目标 Activity 完整类名集合 */
    private var classNames: Set<String> = emptySet()

    /** 点击关闭按钮时触发的业务回调 */
    private var onAdCloseClick: (() -> Unit)? = null

    /**
     * This is invoked only from onActivityDestroyed after a click. stopWatch and the timeout clear
     * it without calling it.
     */
    private var onRelease: (() -> Unit)? = null

    /** 注入时记录的 Activity，用于精确匹配 onDestroy */
    private var injectedActivityRef: WeakReference<Activity>? = null

    /**
     * The reference is weak so that holding the button here does not keep a destroyed activity's
     * view tree reachable. Removal is skipped if the button has already been collected.
     */
    private var closeButtonRef: WeakReference<View>? = null

    /** 注册的生命周期回调，unregisterAndReset() 时统一反注册，防止内存泄漏 */
    private var lifecycleCallback: CallbackImpl? = null

    // ─────────────────────── Handler ───────────────────────

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The timeout is kept so it can be removed when a match arrives or the watch ends. Otherwise a
     * stale timeout, which checks only for WATCHING, could stop a later watch.
     */
    private var timeoutRunnable: Runnable? = null

    private var bringToFrontRunnable: Runnable? = null

    /**
     * Lets the host supply its own close view. buildCloseButton passes the ad activity as the
     * Context.
     */
    interface CloseViewCreator{
        fun createCloseView(context: Context):View
    }

    private var closeViewCreator: CloseViewCreator? = null


    // ═══════════════════════════════════════════════════════════
    // 公开 API
    // ═══════════════════════════════════════════════════════════

    /**
     * 反注册生命周期回调，清除注入引用，重置状态机。
     */
    private fun unregisterAndReset() {
        // Pending runnables are removed first, so neither the timeout nor a bring-to-front can run
        // after the references below are cleared.
        cancelTimeout()
        cancelBringToFront()
        lifecycleCallback?.let {
            application?.unregisterActivityLifecycleCallbacks(it)
        }
        onAdCloseClick = null
        onRelease = null
        injectedActivityRef = null
        closeButtonRef = null
        isClickManualAdClose = false
        isShowAdCloseButton = false
        application = null
        classNames = emptySet()
        lifecycleCallback = null
        state = State.IDLE
    }

    fun startWatch(
        application: Application,
        activityClassNames: List<String>,
        onAdCloseClick: () -> Unit,
        onRelease: () -> Unit
    ) {
        // Restarting while WATCHING or INJECTED removes any existing button and unregisters the
        // old callback, so two callbacks never run together.
        if (state != State.IDLE) {
            stopWatch()
        }
        this.application = application
        // The membership test in onActivityCreated uses the exact runtime class name, so a
        // subclass of a listed activity does not match.
        this.classNames = activityClassNames.toSet()
        this.onAdCloseClick = onAdCloseClick
        this.onRelease = onRelease

        isClickManualAdClose = false
        isShowAdCloseButton = false

        val callback = CallbackImpl()
        lifecycleCallback = callback
        application.registerActivityLifecycleCallbacks(callback)

        state = State.WATCHING

        // The timeout starts only after the state is WATCHING. Once a button is injected the
        // timeout is cancelled, and the watch then lasts until that activity is destroyed or
        // stopWatch is called.
        scheduleTimeout()

        Logger2.e(TAG, "startWatch: 注册监听，类名清单大小=${classNames.size}")
    }


    fun stopWatch() {
        // The button is removed only if both the activity and the button are still reachable. The
        // reset below runs in every case.
        injectedActivityRef?.get()?.let { activity ->
            closeButtonRef?.get()?.let { closeBtn ->
                closeBtn.setOnClickListener(null)
                // 从 DecorView 中移除关闭按钮
                val decorView = activity.window?.decorView
                if (decorView is ViewGroup) {
                    decorView.removeView(closeBtn)
                }
            }
        }

        unregisterAndReset()
    }

    private fun adjustCloseButtonLayoutParams(closeButton: View) {
        val context = closeButton.context
        val marginTopPx = dpToPx(context, CLOSE_BUTTON_MARGIN_TOP_DP)
        val lp = closeButton.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This runs before addView, so a view without layout params gets wrap-content
        // MarginLayoutParams; only MarginLayoutParams receive the margin.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = marginTopPx
            closeButton.layoutParams = lp
        }
    }

    private fun buildCloseButton(activity: Activity): View {
        // A configured creator takes priority. Otherwise the default is a plain Button with fixed
        // text.
        return closeViewCreator?.createCloseView(activity) ?: Button(activity).apply {
            text = "关闭激励广告"
        }
    }

    fun clearCloseViewCreator(){
        closeViewCreator = null
    }

    fun configCloseViewCreator(creator: CloseViewCreator) {
        closeViewCreator = creator
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val metrics = context.resources.displayMetrics
        // applyDimension multiplies by the display density and toInt truncates the result. For
        // example, 160 dp at density 2.625 gives a top margin of 420 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            metrics
        ).toInt()
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    private fun cancelBringToFront() {
        bringToFrontRunnable?.let { mainHandler.removeCallbacks(it) }
        bringToFrontRunnable = null
    }

    private fun scheduleTimeout() {
        val runnable = Runnable {
            // The watch stops only if nothing matched in time. After an injection the state is
            // INJECTED, so a late run leaves the button alone.
            if (state == State.WATCHING) {
                stopWatch()
            }
        }
        timeoutRunnable = runnable
        mainHandler.postDelayed(runnable, WATCH_TIMEOUT_MS)
    }

    // ═══════════════════════════════════════════════════════════
    // 内部生命周期回调
    // ═══════════════════════════════════════════════════════════

    class CallbackImpl : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (state != State.WATCHING) return
            // A second matching activity created while the state is INJECTED is ignored, because
            // the state is no longer WATCHING.
            if (activity.javaClass.name !in classNames) return

            // ── 命中！立即停止超时计时器 ───────────────────────
            cancelTimeout()
            state = State.INJECTED

            // ── 在 DecorView 上动态添加关闭按钮 ────────────────────
            injectedActivityRef = WeakReference(activity)

            val closeButton = buildCloseButton(activity)
            closeButtonRef = WeakReference(closeButton)
            adjustCloseButtonLayoutParams(closeButton)

            val decorView = activity.window.decorView as ViewGroup
            decorView.addView(closeButton)
            isShowAdCloseButton = true
            // The raised elevation together with bringToFront keeps the button drawn above its
            // sibling views in the decor view.
            closeButton.z = CLOSE_BUTTON_Z_ORDER
            closeButton.bringToFront()

            closeButton.setOnClickListener {
                // The listener is removed first, so a second tap before finish completes cannot
                // run the callback again. The flag is set before finish so that
                // onActivityDestroyed sees it.
                it.setOnClickListener(null)
                isClickManualAdClose = true
                onAdCloseClick?.invoke()
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            Logger2.e(TAG, "命中激励视频 Activity：${activity.javaClass.name}，已注入关闭按钮")
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            // The activity is compared by identity, so only the injected instance reschedules the
            // bring-to-front.
            if (injectedActivityRef?.get() !== activity) return

            // Resume 后延迟一段时间，确保关闭按钮位于最上层。
            cancelBringToFront()
            // The old runnable is cancelled first, so only one is ever pending. The runnable
            // checks the activity again because a reset during the 300 ms delay may have cleared
            // the references.
            val runnable = Runnable {
                if (injectedActivityRef?.get() === activity) {
                    closeButtonRef?.get()?.bringToFront()
                }
            }
            bringToFrontRunnable = runnable
            mainHandler.postDelayed(runnable, BRING_TO_FRONT_DELAY_MS)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The watch ends only when the injected activity itself is destroyed, and every other
            // activity passes through unchanged.
            if (injectedActivityRef?.get() !== activity) return

            closeButtonRef?.get()?.let { closeBtn ->
                closeBtn.setOnClickListener(null)
                // 从 DecorView 中移除关闭按钮
                val decorView = activity.window?.decorView
                if (decorView is ViewGroup) {
                    decorView.removeView(closeBtn)
                }
            }
            // onRelease is read before unregisterAndReset clears it, so swapping these two steps
            // would drop the callback.
            if(isClickManualAdClose)
                onRelease?.invoke()
            unregisterAndReset()
        }
    }


}
