package com.android.cast.dlna.core.diagnostics

import java.io.Serializable

/** Summary of a completed cast attempt. */
data class CastAttemptSummary(
    val schemaVersion: Int = 3,
    val attemptId: String,
    val attemptType: CastAttemptType,
    val startedAtMs: Long,
    val endedAtMs: Long,
    val durationMs: Long,
    val result: CastAttemptResult,
    val terminalState: String,
    val highestStage: CastFunnelStage,
    val failureStage: CastFunnelStage?,
    val canonicalErrorCode: String?,
    val sourceEventCode: String?,
    val environmentSnapshotId: String,
    val counters: Map<String, Long>,
    val attributes: Map<String, String>
) : Serializable
