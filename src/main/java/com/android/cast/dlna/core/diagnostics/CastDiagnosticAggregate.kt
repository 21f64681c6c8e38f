/*
 * Serializable record counting one diagnostic code between its first and last timestamps.
 */
package com.android.cast.dlna.core.diagnostics

import java.io.Serializable

data class CastDiagnosticAggregate(
    val code: String,
    val count: Long,
    val firstTimestampMs: Long,
    val lastTimestampMs: Long,
    val attributes: Map<String, String>
) : Serializable
