/*
 * Records each stage of a playback attempt in CastDiagnostics under the PLAYBACK attempt type.
 * beginAttempt opens an attempt and returns a generated ID, and the stage methods record progress
 * against that ID. onPlaybackStarted completes the attempt as a success, reportFailure as a
 * failure, and terminateAttempt as superseded or cancelled. Methods taking a nullable ID do
 * nothing when it is null, while those taking a non-null ID need the caller to already hold one.
 */
package app.cast.discovery

import cast.diagnostics.CastRuntimeEnvironment
import com.android.cast.dlna.core.diagnostics.CastAttemptResult
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import java.util.UUID

/**
 * Bridge from playback orchestration to shared playback diagnostics.
 */
internal object PlaybackDiagnostics {
    /**
     * Prepended to every ID that beginAttempt generates.
     */
    const val ATTEMPT_ID_PREFIX = "playback-"

    /**
     * Starts a new playback attempt in shared diagnostics. Returns the attempt ID
     * used to correlate subsequent diagnostics calls.
     */
    @JvmStatic
    fun beginAttempt(
        serviceReady: Boolean,
        registryDeviceCount: Int,
    ): String {
        // Keeps the first 12 characters of a random UUID, dash included; a UUID starting
        // "123e4567-e89b" yields "playback-123e4567-e89".
        val attemptId = "$ATTEMPT_ID_PREFIX${UUID.randomUUID().toString().take(12)}"
        // The control-point flag is reported with the same value as serviceReady, since no separate
        // value is passed in.
        CastDiagnostics.startAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            initialStage = CastFunnelStage.PLAYBACK_REQUESTED,
            environment =
                CastDiagnostics.captureEnvironment(
                    CastRuntimeEnvironment(
                        serviceReady = serviceReady,
                        controlPointReady = serviceReady,
                        registryDeviceCount = registryDeviceCount,
                    ),
                ),
        )
        return attemptId
    }

    /**
     * Terminates a playback attempt explicitly in shared diagnostics (superseded
     * or cancelled). Does nothing when no attempt ID is given.
     */
    @JvmStatic
    fun terminateAttempt(
        attemptId: String?,
        terminalState: String,
        superseded: Boolean,
    ) {
        val id = attemptId ?: return
        // superseded=true maps to SUPERSEDED with source code ATTEMPT_SUPERSEDED; false maps to
        // CANCELLED with ATTEMPT_CANCELLED.
        CastDiagnostics.completeAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            result = if (superseded) CastAttemptResult.SUPERSEDED else CastAttemptResult.CANCELLED,
            terminalState = terminalState,
            sourceEventCode =
                if (superseded) {
                    "ATTEMPT_SUPERSEDED"
                } else {
                    "ATTEMPT_CANCELLED"
                },
        )
    }

    /**
     * Completes the attempt as a failure at the given stage. It returns false without recording
     * when the ID is null, and otherwise returns whatever completeAttempt returns.
     */
    @JvmStatic
    @JvmOverloads
    fun reportFailure(
        attemptId: String?,
        failureStage: CastFunnelStage,
        canonicalErrorCode: String,
        sourceEventCode: String,
        terminalState: String,
        attributes: Map<String, String> = emptyMap(),
    ): Boolean {
        val id = attemptId ?: return false
        return CastDiagnostics.completeAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            result = CastAttemptResult.FAILURE,
            terminalState = terminalState,
            failureStage = failureStage,
            canonicalErrorCode = canonicalErrorCode,
            sourceEventCode = sourceEventCode,
            attributes = attributes,
        )
    }

    /**
     * Records the playback-started stage and completes the attempt as a success.
     */
    @JvmStatic
    fun onPlaybackStarted(attemptId: String) {
        // The stage is recorded before the attempt is completed, so PLAYBACK_STARTED precedes the
        // success result in the attempt's record.
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            stage = CastFunnelStage.PLAYBACK_STARTED,
            code = "PLAYBACK_STARTED",
        )
        CastDiagnostics.completeAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            result = CastAttemptResult.SUCCESS,
            terminalState = "playback_started",
            sourceEventCode = "PLAYBACK_STARTED",
        )
    }

    /**
     * Records the PLAY_REQUESTED stage without completing the attempt; the ID must be non-null.
     */
    @JvmStatic
    fun onPlayRequested(attemptId: String) {
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            stage = CastFunnelStage.PLAY_REQUESTED,
            code = "PLAY_REQUESTED",
        )
    }

    /**
     * Stays on the PLAYBACK_REQUESTED stage and marks the wait only through its code and a
     * "waiting" result.
     */
    @JvmStatic
    fun onReadinessWaitStarted(attemptId: String) {
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            stage = CastFunnelStage.PLAYBACK_REQUESTED,
            code = "PLAYBACK_READINESS_WAIT_STARTED",
            attributes =
                mapOf(
                    "readinessWaitAttempted" to "true",
                    "readinessResult" to "waiting",
                ),
        )
    }

    /**
     * Shares the PLAYBACK_REQUESTED stage with the wait start; negative durations are clamped, so
     * -5 becomes "0".
     */
    @JvmStatic
    fun onReadinessWaitFinished(
        attemptId: String?,
        result: String,
        durationMs: Long,
    ) {
        val id = attemptId ?: return
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            stage = CastFunnelStage.PLAYBACK_REQUESTED,
            code = "PLAYBACK_READINESS_WAIT_FINISHED",
            attributes =
                mapOf(
                    "readinessWaitAttempted" to "true",
                    "readinessResult" to result,
                    "readinessWaitDurationMs" to durationMs.coerceAtLeast(0L).toString(),
                ),
        )
    }

    /**
     * Names the selectionRecoveryCount counter on start only; the finish call passes no counter.
     */
    @JvmStatic
    fun onSelectionRecoveryStarted(attemptId: String) {
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            stage = CastFunnelStage.SELECTION_RECOVERY_STARTED,
            code = "SELECTION_RECOVERY_STARTED",
            counter = "selectionRecoveryCount",
            attributes =
                mapOf(
                    "selectionRecoveryAttempted" to "true",
                    "selectionRecoveryResult" to "waiting",
                ),
        )
    }

    /**
     * Reports the result under the same selectionRecoveryResult key that the start call set to
     * "waiting".
     */
    @JvmStatic
    fun onSelectionRecoveryFinished(
        attemptId: String,
        result: String,
    ) {
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = attemptId,
            stage = CastFunnelStage.SELECTION_RECOVERY_FINISHED,
            code = "SELECTION_RECOVERY_FINISHED",
            attributes =
                mapOf(
                    "selectionRecoveryAttempted" to "true",
                    "selectionRecoveryResult" to result,
                ),
        )
    }

    /**
     * Records a set-URI request for the given playback attempt.
     *
     * Requests after the first are recorded with the retry stage code.
     */
    @JvmStatic
    fun onSetUriRequested(
        attemptId: String?,
        metadataProfile: String,
        metadataAttemptCount: Int,
    ) {
        val id = attemptId ?: return
        // A count of 1, or of 0 or below, gives SET_URI_REQUESTED, while 2 or more gives
        // SET_URI_RETRY_REQUESTED. The count itself is not sent, only the counter name.
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            stage = CastFunnelStage.SET_URI_REQUESTED,
            code =
                if (metadataAttemptCount > 1) {
                    "SET_URI_RETRY_REQUESTED"
                } else {
                    "SET_URI_REQUESTED"
                },
            counter = "metadataAttemptCount",
            attributes = mapOf("metadataProfile" to metadataProfile),
        )
    }

    /**
     * Records that the set-URI request succeeded.
     */
    @JvmStatic
    fun onSetUriSucceeded(
        attemptId: String?,
        metadataProfile: String,
    ) {
        val id = attemptId ?: return
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            stage = CastFunnelStage.SET_URI_SUCCEEDED,
            code = "SET_URI_SUCCEEDED",
            attributes = mapOf("metadataProfile" to metadataProfile),
        )
    }

    @JvmStatic
    fun onSetUriStateRecovery(
        attemptId: String?,
        transportState: String?,
        result: String,
    ) {
        val id = attemptId ?: return
        // Only a result of exactly "started" names the stateRecoveryCount counter; any other
        // result is recorded without a counter.
        CastDiagnostics.recordStageForAttempt(
            type = CastAttemptType.PLAYBACK,
            attemptId = id,
            stage = CastFunnelStage.SET_URI_STATE_RECOVERY,
            code = "SET_URI_STATE_RECOVERY",
            counter = if (result == "started") "stateRecoveryCount" else null,
            attributes =
                buildMap {
                    put("stateRecoveryAttempted", "true")
                    put("stateRecoveryResult", result)
                    // transportState is left out when null, so result "recovered" with no state
                    // gives just stateRecoveryAttempted and stateRecoveryResult.
                    if (transportState != null) {
                        put("transportState", transportState)
                    }
                },
        )
    }

    /** Returns the current playback attempt ID, or null if none is active. */
    @JvmStatic
    fun getCurrentAttemptId(): String? = CastDiagnostics.activeAttemptId(CastAttemptType.PLAYBACK)
}
