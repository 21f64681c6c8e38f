/*
 * Runs a discovery search as a numbered generation: starting one bumps a shared counter, cancels
 * the previous generation's scheduled tasks, runs any zero-delay phase at once and schedules the
 * other phases plus a finish task. Each scheduled task checks the counter before acting, so a
 * newer start silences older work, and the finish task advances the counter itself.
 */
package com.android.cast.dlna.dmc

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Schedules phased discovery searches by generation. The actual work is done by the callbacks.
 */
class DiscoverySearchCoordinator(
    private val scheduler: Scheduler,
    private val phaseDelaysMs: LongArray = longArrayOf(0, 700, 1800),
    private val finishDelayMs: Long = 3000L,
) {
    fun interface Scheduler {
        fun schedule(delayMs: Long, task: () -> Unit): CancelHandle
    }

    interface CancelHandle {
        fun cancel()
    }

    /**
     * Read without the lock by isCurrent and the scheduled tasks, and bumped by start,
     * nextGeneration and the finish task's compare-and-set.
     */
    private val generation = AtomicLong(0)
    private val lock = Any()
    /**
     * Holds handles for only the current generation, and is emptied whenever a generation starts
     * or finishes.
     */
    private val pendingTasks = ArrayList<CancelHandle>()
    fun nextGeneration(): Long = synchronized(lock) {
        val value = generation.incrementAndGet()
        cancelPending()
        value
    }

    fun cancelPending() {
        pendingTasks.forEach { it.cancel() }
        pendingTasks.clear()
    }

    fun isCurrent(gen: Long): Boolean = generation.get() == gen

    /**
     * Starts a new generation: the first phase without delay runs at once, the other phases are
     * scheduled, and [onFinish] runs after [finishDelayMs] unless a newer generation took over.
     */
    fun start(
        phased: Boolean,
        onStarted: (Long) -> Unit = {},
        onPhase: (index: Int, generation: Long) -> Unit,
        onFinish: (Long) -> Unit,
    ): Long {
        val generation = synchronized(lock) {
            val value = generation.incrementAndGet()
            cancelPending()
            onStarted(value)
            value
        }
        val delays = if (phased) phaseDelaysMs else longArrayOf(0L)
        // With the default delays [0, 700, 1800], index 0 fires now as phase 1, phases 2 and 3
        // follow at 700 and 1800 ms, and finish runs at 3000 ms. If no delay is zero or less, this
        // is -1 and every phase is scheduled.
        val immediateIndex = delays.indexOfFirst { it <= 0L }
        if (immediateIndex >= 0 && this.generation.get() == generation) {
            onPhase(immediateIndex + 1, generation)
        }
        synchronized(lock) {
            // A newer start during the immediate phase wins, and nothing is scheduled for this
            // stale generation.
            if (this.generation.get() != generation) return generation
            delays.forEachIndexed { index, delay ->
                if (index == immediateIndex) return@forEachIndexed
                val handle = scheduler.schedule(delay) {
                    if (this.generation.get() == generation) {
                        onPhase(index + 1, generation)
                    }
                }
                pendingTasks.add(handle)
            }
            val finishHandle = scheduler.schedule(finishDelayMs) {
                // Moving the counter past this generation makes leftover phase tasks and isCurrent
                // reject it, so onFinish runs at most once.
                if (this.generation.compareAndSet(generation, generation + 1)) {
                    synchronized(lock) {
                        cancelPending()
                    }
                    onFinish(generation)
                }
            }
            pendingTasks.add(finishHandle)
        }
        return generation
    }

    companion object {
        /**
         * Negative delays are clamped to zero, and cancel does not interrupt a task that is
         * already running.
         */
        fun scheduler(executor: ScheduledExecutorService): Scheduler = Scheduler { delayMs, task ->
            val future = executor.schedule(
                {
                    task()
                },
                delayMs.coerceAtLeast(0L),
                TimeUnit.MILLISECONDS,
            )
            object : CancelHandle {
                override fun cancel() {
                    future.cancel(false)
                }
            }
        }
    }
}
