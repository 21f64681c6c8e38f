/*
 * Report settings: an optional feedback id, a lookback window in minutes, and caps on attempts and
 * events.
 */
package cast.diagnostics

data class CastDiagnosticReportOptions @JvmOverloads constructor(
    val feedbackId: String? = null,
    val lookbackMinutes: Int = 30,
    val maxAttempts: Int = 30,
    val maxEvents: Int = 1000,
)
