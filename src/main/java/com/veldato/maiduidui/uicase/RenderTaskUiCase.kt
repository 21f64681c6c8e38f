/*
 * Runs first-render tasks one by one on the main thread, in ascending order value, after start is
 * called. Tasks wait in pending, sorted by order. Each step of nextRunnable runs the head task and
 * posts the next step, so other main-thread work can run between tasks. A timeout message per
 * task, keyed on the task item, runs it early if it is still pending. reset empties everything and
 * allows a new start, while release makes every later call do nothing.
 */
package com.veldato.maiduidui.uicase

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.common2.DebugLog

/**
 * 错开渲染：我的页把各块的首次渲染登记为任务，start 后按 order 逐个放到主线程执行，
 * 每个任务最迟在 start 之后 timeout 毫秒执行。
 */
class RenderTaskUiCase {

    companion object {
        private const val TAG = "RenderTaskUiCase"
    }

    private class RenderTask(
        val runnable: Runnable,
        val order: Int,
        val timeout: Long,
        /**
         * true: runTask 提前执行后仍留在队列中，轮到时再执行一次
         */
        val keepAfterRun: Boolean
    )

    private val handler = Handler(Looper.getMainLooper())

    private val pending = ArrayList<RenderTask>()

    private var started = false

    private var released = false

    private val nextRunnable = Runnable { runNext() }

    fun postTask(task: Runnable, order: Int, timeout: Int) {
        postTask(task, order, timeout, false)
    }

    fun postTask(task: Runnable, order: Int, timeout: Int, keepAfterRun: Boolean) {
        if (released) return
        removeTask(task)
        pending.add(RenderTask(task, order, timeout.toLong(), keepAfterRun))
        // sortBy is stable, so tasks with the same order keep the order in which they were posted.
        pending.sortBy { it.order }
        if (started) {
            // For a task posted after start, the timeout counts from this post and not from start.
            scheduleTimeout(pending.first { it.runnable === task })
            handler.removeCallbacks(nextRunnable)
            handler.post(nextRunnable)
        }
    }

    /**
     * 立刻执行；未登记的任务也执行
     */
    fun runTask(task: Runnable, name: String) {
        if (released) return
        DebugLog.debug(TAG, "runTask: $name")
        val item = pending.firstOrNull { it.runnable === task }
        // A keepAfterRun task stays in pending with its timeout still scheduled, so it runs again
        // when its turn or its timeout comes.
        if (item != null && !item.keepAfterRun) {
            removeTask(task)
        }
        task.run()
    }

    fun removeTask(task: Runnable) {
        val item = pending.firstOrNull { it.runnable === task } ?: return
        pending.remove(item)
        handler.removeCallbacksAndMessages(item)
    }

    fun start() {
        if (released || started) return
        started = true
        for (item in pending) {
            scheduleTimeout(item)
        }
        handler.post(nextRunnable)
    }

    /**
     * 清空未执行的任务，可以重新 postTask 和 start
     */
    fun reset() {
        handler.removeCallbacksAndMessages(null)
        pending.clear()
        started = false
    }

    fun release() {
        reset()
        released = true
    }

    /**
     * The task item is the token, so removeTask and runNext also cancel its timeout.
     */
    private fun scheduleTimeout(item: RenderTask) {
        handler.postAtTime({
            // remove returns false once runNext or removeTask has taken the item, so the timeout
            // never repeats a task that already left the queue.
            if (pending.remove(item)) {
                item.runnable.run()
            }
        }, item, SystemClock.uptimeMillis() + item.timeout)
    }

    /**
     * 每次只执行一个，执行完再把下一个放进主线程队列
     */
    private fun runNext() {
        if (released || pending.isEmpty()) return
        // Example: pending orders [1, 3, 5]. This run takes 1, cancels its timeout and posts the
        // next step for 3.
        val item = pending.removeAt(0)
        handler.removeCallbacksAndMessages(item)
        item.runnable.run()
        if (pending.isNotEmpty()) {
            handler.removeCallbacks(nextRunnable)
            handler.post(nextRunnable)
        }
    }
}
