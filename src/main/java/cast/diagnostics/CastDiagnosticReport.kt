/*
 * Holds a finished diagnostic report: its file, creation and expiry times, size, and attempt and
 * event counts.
 */
package cast.diagnostics

import java.io.File

data class CastDiagnosticReport(
    val reportId: String,
    val file: File,
    val createdAtMs: Long,
    val expiresAtMs: Long,
    val sizeBytes: Long,
    val attemptCount: Int,
    val eventCount: Int,
)
