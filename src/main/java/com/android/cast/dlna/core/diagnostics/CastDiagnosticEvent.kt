/*
 * One serializable diagnostic record whose schemaVersion defaults to 3; the attempt, stage,
 * canonical error and snapshot fields may be null, but code and attributes are required.
 */
package com.android.cast.dlna.core.diagnostics

import java.io.Serializable

data class CastDiagnosticEvent(
    val schemaVersion: Int = 3,
    val timestampMs: Long,
    val attemptId: String?,
    val attemptType: CastAttemptType?,
    val stage: CastFunnelStage?,
    val code: String,
    val canonicalErrorCode: String?,
    val environmentSnapshotId: String?,
    val attributes: Map<String, String>
) : Serializable
