/*
 * Keeps a bounded budget of GENA resubscribe retries and runs them through a pluggable Scheduler.
 * scheduleRetry takes the next delay from the budget and schedules the task; markEstablished
 * cancels any pending retry and, if retries were used, schedules a stability check that zeroes the
 * budget later. A new scheduleRetry cancels that check, so a subscription that drops again keeps
 * its used attempts. reset zeroes the state at once; cancel also releases the coordinator for
 * good. All mutable state is guarded by one lock, while scheduling and logging run outside it, and
 * scheduled tasks compare their slot by identity so stale ones do nothing.
 */
package com.android.cast.dlna.dmc.control

import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import app.dlna.control.SessionMetadataFilter
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit

/**
 * Schedules bounded GENA resubscribe retries, at most one pending at a time.
 *
 * The number of attempts is capped by [retryDelaysMs]; the retry budget is reset once a recovered
 * subscription has stayed established for [stableRecoveryDelayMs].
 */
internal class SubscriptionRetryCoordinator(
    private val scheduler: Scheduler,
    private val retryDelaysMs: LongArray = longArrayOf(1000L, 3000L, 10000L),
    private val stableRecoveryDelayMs: Long = 30000L,
    private val jitterProvider: (Long) -> Long = { delay ->
        val bound = (delay / 5L).coerceAtLeast(1L)
        ThreadLocalRandom.current().nextLong(-bound, bound + 1L)
    },
    private val telemetryProvider: () -> Map<String, String> = { emptyMap() }
) {
    private val logger = Logger.create("SubscriptionRetryCoordinator")

    private val lock = Any()
    // Number of retries taken from the budget; it is also the index of the next delay in
    // retryDelaysMs.
    private var attempts = 0
    private var pendingRetry: RetrySlot? = null
    private var pendingRecovery: RecoverySlot? = null
    // Set only by cancel() and never cleared, not even by reset().
    private var released = false

    fun scheduleRetry(task: () -> Unit): Boolean {
        val exhausted: Boolean
        val newSlot: RetrySlot?
        val delayMs: Long
        synchronized(lock) {
            // Any retry request means the subscription has degraded again, so a pending stability
            // check is dropped even when this call then returns false.
            pendingRecovery?.cancellable?.cancel()
            pendingRecovery = null
            // Returns false without using budget when released or when a retry is already waiting.
            if (released || pendingRetry != null) {
                return false
            }
            // With the default three delays, the fourth request lands here and keeps failing until
            // reset() or a stability check zeroes attempts.
            if (attempts >= retryDelaysMs.size) {
                exhausted = true
                newSlot = null
                delayMs = 0L
            } else {
                val retryAttempt = attempts + 1
                val baseDelay = retryDelaysMs[attempts]
                attempts = retryAttempt
                // Example with the default jitter: attempts 0 gives base 1000, bound 200, jitter
                // in [-200, 200], so a delay of 800 to 1200 ms; base 10000 gives 8000 to 12000 ms.
                // The floor at 0 covers a custom jitterProvider that returns a larger negative
                // value.
                delayMs = (baseDelay + jitterProvider(baseDelay)).coerceAtLeast(0L)
                newSlot = RetrySlot(retryAttempt = retryAttempt, delayMs = delayMs)
                pendingRetry = newSlot
                exhausted = false
            }
        }
        if (exhausted) {
            log(
                phase = LogPhase.SUBSCRIPTION,
                context = "SUBSCRIBE_RETRY_EXHAUSTED",
                message = "GENA resubscribe retry budget exhausted",
                telemetry = buildTelemetry(retryAttempt = retryDelaysMs.size, delayMs = null)
            )
            return false
        }
        val slot = requireNotNull(newSlot)
        log(
            phase = LogPhase.SUBSCRIPTION,
            context = "SUBSCRIBE_RETRY_SCHEDULED",
            message = "scheduled bounded GENA resubscribe retry",
            telemetry = buildTelemetry(slot.retryAttempt, delayMs)
        )

        return try {
            val scheduled = scheduler.schedule(delayMs) {
                synchronized(lock) {
                    // The task claims its slot under the lock; if it was cancelled, reset or
                    // replaced, it exits without running.
                    if (released || pendingRetry !== slot) {
                        return@schedule
                    }
                    pendingRetry = null
                }
                log(
                    phase = LogPhase.SUBSCRIPTION,
                    context = "SUBSCRIBE_RETRY_STARTED",
                    message = "starting bounded GENA resubscribe retry",
                    telemetry = buildTelemetry(slot.retryAttempt, slot.delayMs)
                )
                try {
                    task()
                } catch (e: RuntimeException) {
                    // pendingRetry is already null here, so the recursive call takes the next
                    // delay or logs that the budget is exhausted.
                    reportTaskFailure(e)
                    // A failed task schedules the next bounded retry.
                    scheduleRetry(task)
                }
            }
            // The handle is stored only after schedule returns, so a reset, markEstablished or
            // cancel in between found no handle to cancel; the check under the lock cancels the
            // task in that case.
            slot.cancellable = scheduled
            synchronized(lock) {
                if (pendingRetry !== slot) {
                    scheduled.cancel()
                }
            }
            true
        } catch (e: RuntimeException) {
            // When the scheduler throws, the attempt is given back only if this slot is still the
            // current one.
            synchronized(lock) {
                if (pendingRetry === slot) {
                    pendingRetry = null
                    attempts = (attempts - 1).coerceAtLeast(0)
                }
            }
            log(
                phase = LogPhase.SUBSCRIPTION,
                context = "SUBSCRIBE_RETRY_SCHEDULE_REJECTED",
                message = "GENA resubscribe retry could not be scheduled",
                telemetry = buildTelemetry(slot.retryAttempt, delayMs),
                throwable = e
            )
            false
        }
    }

    // Logs the current attempt count without scheduling anything.
    fun reportTaskFailure(throwable: RuntimeException) {
        log(
            phase = LogPhase.SUBSCRIPTION,
            context = "SUBSCRIBE_RETRY_TASK_FAILED",
            message = "GENA resubscribe task failed before producing a subscription callback",
            telemetry = buildTelemetry(retryAttempt = attempts, delayMs = null),
            throwable = throwable
        )
    }

    fun markEstablished() {
        val retrySlot: RetrySlot?
        val recoverySlot: RecoverySlot?
        synchronized(lock) {
            if (released) {
                return
            }
            retrySlot = pendingRetry
            pendingRetry = null
            pendingRecovery?.cancellable?.cancel()
            pendingRecovery = null
            // A stability check is needed only when budget was used; with attempts at 0 there is
            // nothing to reset.
            recoverySlot = if (attempts > 0) RecoverySlot(retryAttempt = attempts).also { pendingRecovery = it } else null
        }
        // Cancelled outside the lock, after the slot was already cleared under it.
        retrySlot?.cancellable?.cancel()
        val slot = recoverySlot ?: return
        log(
            phase = LogPhase.SUBSCRIPTION,
            context = "SUBSCRIBE_RECOVERY_STABILIZING",
            message = "GENA subscription recovered; waiting for stability before resetting retry budget",
            telemetry = buildTelemetry(slot.retryAttempt, stableRecoveryDelayMs)
        )
        try {
            // Fires after stableRecoveryDelayMs (30000 ms by default) and zeroes attempts only if
            // no scheduleRetry, reset or cancel replaced this slot in the meantime.
            val scheduled = scheduler.schedule(stableRecoveryDelayMs) {
                synchronized(lock) {
                    if (released || pendingRecovery !== slot) {
                        return@schedule
                    }
                    pendingRecovery = null
                    attempts = 0
                }
                log(
                    phase = LogPhase.SUBSCRIPTION,
                    context = "SUBSCRIBE_RETRY_RESET",
                    message = "GENA resubscribe retry state reset after stable subscription recovery",
                    telemetry = buildTelemetry(0, null)
                )
            }
            slot.cancellable = scheduled
            // Same race as the retry path: the handle may have been stored after the slot was
            // already cleared.
            synchronized(lock) {
                if (pendingRecovery !== slot) {
                    scheduled.cancel()
                }
            }
        } catch (e: RuntimeException) {
            // If the check cannot be scheduled, attempts keeps its value and the budget is not
            // restored.
            synchronized(lock) {
                if (pendingRecovery === slot) {
                    pendingRecovery = null
                }
            }
            log(
                phase = LogPhase.SUBSCRIPTION,
                context = "SUBSCRIBE_RECOVERY_CONFIRMATION_REJECTED",
                message = "GENA stable-recovery confirmation could not be scheduled",
                telemetry = buildTelemetry(slot.retryAttempt, stableRecoveryDelayMs),
                throwable = e
            )
        }
    }

    // Zeroes the budget at once, cancels both pending tasks and logs even when nothing was
    // pending; it does not undo cancel().
    fun reset() {
        val retrySlot: RetrySlot?
        val recoverySlot: RecoverySlot?
        synchronized(lock) {
            retrySlot = pendingRetry
            pendingRetry = null
            recoverySlot = pendingRecovery
            pendingRecovery = null
            attempts = 0
        }
        retrySlot?.cancellable?.cancel()
        recoverySlot?.cancellable?.cancel()
        log(
            phase = LogPhase.SUBSCRIPTION,
            context = "SUBSCRIBE_RETRY_RESET",
            message = "GENA resubscribe retry state reset after subscription recovery",
            telemetry = buildTelemetry(retryAttempt = 0, delayMs = null)
        )
    }

    // After this, scheduleRetry returns false and markEstablished returns early.
    fun cancel() {
        val retrySlot: RetrySlot?
        val recoverySlot: RecoverySlot?
        val currentAttempts: Int
        synchronized(lock) {
            released = true
            retrySlot = pendingRetry
            pendingRetry = null
            recoverySlot = pendingRecovery
            pendingRecovery = null
            currentAttempts = attempts
        }
        retrySlot?.cancellable?.cancel()
        recoverySlot?.cancellable?.cancel()
        // Reports the pending retry's attempt and delay, or the bare counter when no retry was
        // waiting.
        log(
            phase = LogPhase.SUBSCRIPTION,
            context = "SUBSCRIBE_RETRY_CANCELLED",
            message = "GENA resubscribe retries cancelled for released control session",
            telemetry = buildTelemetry(
                retryAttempt = retrySlot?.retryAttempt ?: currentAttempts,
                delayMs = retrySlot?.delayMs
            )
        )
    }

    private fun log(
        phase: LogPhase,
        context: String,
        message: String,
        telemetry: Map<String, String>,
        throwable: RuntimeException? = null
    ) = try {
        // A diagnostics stage is recorded only when the telemetry carries a non-blank
        // castSessionId. For example, SUBSCRIBE_RECOVERY_CONFIRMATION_REJECTED contains RECOVERY
        // and maps to established, while SUBSCRIBE_RETRY_SCHEDULED maps to degraded.
        val sessionId = telemetry["castSessionId"]?.takeIf { it.isNotBlank() }
        if (sessionId != null) {
            CastDiagnostics.recordStageForAttempt(
                code = context,
                type = CastAttemptType.CONNECTION,
                attemptId = sessionId,
                stage = if (context.contains("RECOVERY") || context.endsWith("RESET")) {
                    CastFunnelStage.SUBSCRIPTION_ESTABLISHED
                } else {
                    CastFunnelStage.SUBSCRIPTION_DEGRADED
                },
                attributes = telemetry
            )
        }
        val category = Logger.layerFor(throwable, NetworkLayer.PROTOCOL)
        if (throwable == null) {
            logger.logEvent(category, phase, context, message, telemetry)
        } else {
            logger.logEventError(category, phase, context, message, telemetry, throwable)
        }
    } catch (ignored: RuntimeException) {
        // Logging failures are ignored.
    }

    private fun buildTelemetry(retryAttempt: Int, delayMs: Long?): Map<String, String> {
        // Example: attempt 2 with delay 3100 adds retryAttempt "2", retryBudget "3" and
        // retryDelayMs "3100". Keys on the right side of the plus override provider keys of the
        // same name.
        val base = currentTelemetry() + mapOf(
            "retryAttempt" to retryAttempt.toString(),
            "retryBudget" to retryDelaysMs.size.toString()
        )
        return if (delayMs == null) base else base + ("retryDelayMs" to delayMs.toString())
    }

    private fun currentTelemetry(): Map<String, String> = try {
        SessionMetadataFilter.filterKnownKeys(telemetryProvider())
    } catch (ignored: RuntimeException) {
        // Telemetry failures fall back to an empty map.
        emptyMap()
    }

    fun interface Scheduler {
        fun schedule(delayMs: Long, task: () -> Unit): Cancellable
    }

    fun interface Cancellable {
        fun cancel()
    }

    private class RetrySlot(
        val retryAttempt: Int,
        val delayMs: Long
    ) {
        var cancellable: Cancellable? = null
    }

    private class RecoverySlot(val retryAttempt: Int) {
        var cancellable: Cancellable? = null
    }

    companion object {
        /**
         * cancel(false) stops a task that has not started but does not interrupt one that is
         * already running, which is why the tasks also check their slot.
         */
        fun createScheduler(executor: ScheduledExecutorService): Scheduler = Scheduler { delayMs, task ->
            val future = executor.schedule(Runnable { task() }, delayMs, TimeUnit.MILLISECONDS)
            Cancellable {
                future.cancel(false)
            }
        }
    }
}
